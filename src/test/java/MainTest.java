/*
 * Drives Main's Swing window end to end: it launches the window, clicks its buttons, picks folders
 * through its file choosers, and reads and closes the dialogs it shows. The batch test copies a
 * stubs folder into a temporary working directory and writes two inputs and two weather files. It
 * then checks that each of the four input and weather pairs leaves csv, eso and err files under a
 * folder named for the location. The helpers poll the live window list, since windows and dialogs
 * appear on the event thread, not at once. The static Main.taskOutput is shared by two of the
 * tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.plaf.synth.SynthButtonUI;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void startShowsTheWindow() throws Exception {
		// The frame is found by polling for a showing frame with this title, since it may not be
		// showing yet when main returns.
		Main.main(new String[0]);
		Frame frame = waitFor(() -> {
			for (Frame f : Frame.getFrames()) {
				if (f.isShowing() && "E+ Batch Sim".equals(f.getTitle())) {
					return f;
				}
			}
			return null;
		});
		// the window is built after the look and feel is set
		assertTrue(buttons(frame, "Start").get(0).getUI() instanceof SynthButtonUI);
		// Disposed on the event thread so the window does not stay open into later tests.
		SwingUtilities.invokeAndWait(frame::dispose);
	}

	@Test
	public void startWithNoFolderShowsMissingDirectory() throws Exception {
		Main main = new Main();
		JButton start = buttons(main, "Start").get(0);
		// invokeLater rather than invokeAndWait: the click opens a modal dialog, and waiting for
		// it would block this thread before it could close the dialog.
		SwingUtilities.invokeLater(start::doClick);
		String message = closeDialog("Missing directory!");
		assertTrue(message, message.contains("E+ working directory: "));
		// An empty invokeAndWait lets events queued before it run first, so any re-enabling done
		// after the dialog closed has happened before the check.
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(start.isEnabled());
	}

	@Test
	public void batchRunFilesEveryInputWithEveryWeatherFile() throws Exception {
		File work = temp.newFolder("eplus");
		Path stubs = Paths.get("stubs");
		try (Stream<Path> paths = Files.walk(stubs)) {
			// The walk visits a parent before its children, so folders are created before their
			// files; the root maps to work itself, which already exists and is skipped.
			for (Path p : (Iterable<Path>) paths::iterator) {
				Path target = work.toPath().resolve(stubs.relativize(p).toString());
				if (!Files.isDirectory(target)) {
					Files.copy(p, target, StandardCopyOption.COPY_ATTRIBUTES);
				}
			}
		}
		File input = temp.newFolder("input");
		write(new File(input, "office.idf"), "Version,9.4;\nBuilding,Office;\n");
		// A nested input checks that inputs in subfolders are found too; write creates the sub
		// folder.
		write(new File(input, "sub/school.idf"), "! school\nVersion,9.4;\n");
		File weather = temp.newFolder("weather");
		// Each weather file gets its own temperatures, so the csv checks below show which weather
		// file each run used.
		write(new File(weather, "USA_CO_Denver.Intl.AP.725650_TMY3.epw"), epw("-3.5", "-4.1"));
		write(new File(weather, "FRA_Paris.Orly.071490_IWEC.epw"), epw("7.25", "6.75"));
		File output = temp.newFolder("output");

		Main main = new Main();
		List<JButton> browse = buttons(main, "Browse...");
		File[] folders = { work, input, weather, output };
		// The four Browse buttons are taken in component order and matched to the working, input,
		// weather and output folders.
		for (int i = 0; i < 4; i++) {
			SwingUtilities.invokeLater(browse.get(i)::doClick);
			JFileChooser chooser = inDialog(JFileChooser.class, null);
			File folder = folders[i];
			// Approving on the event thread closes the chooser dialog, which lets the click queued
			// above finish.
			SwingUtilities.invokeAndWait(() -> {
				chooser.setSelectedFile(folder);
				chooser.approveSelection();
			});
		}
		JButton start = buttons(main, "Start").get(0);
		SwingUtilities.invokeLater(start::doClick);

		String report = closeDialog("completion message");
		// Two inputs times two weather files gives 4 runs.
		assertTrue(report, report.startsWith("Number of simulations completed: 4\nCompletion Time: "));
		// Closing the report does not wait for the run to wind down, so the test waits for the
		// closing Done! line before checking Start.
		waitFor(() -> Main.taskOutput.getText().endsWith("Done!\n") ? start : null);
		assertTrue(start.isEnabled());
		JProgressBar progress = find(main, JProgressBar.class).get(0);
		waitFor(() -> progress.getValue() == 100 ? progress : null);

		for (String location : new String[] { "Denver", "Paris" }) {
			for (String name : new String[] { "office", "school" }) {
				// 2 locations, 2 inputs and 3 extensions make 12 files that must exist.
				for (String ext : new String[] { ".csv", ".eso", ".err" }) {
					assertTrue(location + "/" + name + ext, new File(output, location + "/" + name + ext).isFile());
				}
			}
		}
		String csv = read(new File(output, "Denver/school.csv"));
		// Denver's -3.5 and -4.1 appear at hours 1 and 2, not Paris's 7.25 and 6.75, so the school
		// run used the Denver weather.
		assertTrue(csv, csv.contains(" 01/01  01:00:00,-3.5\n 01/01  02:00:00,-4.1"));
		csv = read(new File(output, "Paris/office.csv"));
		assertTrue(csv, csv.contains(" 01/01  01:00:00,7.25\n 01/01  02:00:00,6.75"));
		// The staged in.idf and in.epw must be gone once the batch ends.
		assertFalse(new File(work, "in.idf").exists());
		assertFalse(new File(work, "in.epw").exists());
	}

	@Test
	public void failuresOfARunAreShownInTheOutputArea() throws Exception {
		// A fresh text area so only lines from this test are counted.
		Main.taskOutput = new JTextArea();
		File work = temp.newFolder("empty");
		File missing = new File(work, "missing");
		// Each call fails differently: a source folder that does not exist, an input that does not
		// exist, no energyplus program, and no ReadVarsESO program.
		copyInputFile.methodcopyInputFile(missing.getPath(), work + "/office.idf", null);
		copyInputFile.methodcopyInputFile(work.getPath(), work + "/office.idf", null);
		runEnergyPlus.methodrunEnergyPlus(work.getPath(), work + "/office.idf", work + "/x.epw");
		runPostProcessing.methodrunPostProcessing(work.getPath(), work + "/PostProcess");

		String[] lines = Main.taskOutput.getText().split("\n");
		// Each failing call must add exactly one line that names the missing path.
		assertEquals(4, lines.length);
		assertTrue(lines[0], lines[0].contains(missing + "/in.idf"));
		assertTrue(lines[1], lines[1].contains(work + "/office.idf"));
		assertTrue(lines[2], lines[2].contains(work + "/energyplus"));
		assertTrue(lines[3], lines[3].contains(work + "/PostProcess/ReadVarsESO"));
	}

	/**
	 * Builds a minimal weather file: eight header lines, then one data row per value with hours
	 * counted from 1. For example, epw("7.25", "6.75") gives rows for hours 1 and 2, with each
	 * value as the seventh field.
	 */
	static String epw(String... drybulb) {
		StringBuilder epw = new StringBuilder("LOCATION,x\nDESIGN CONDITIONS,0\nTYPICAL/EXTREME PERIODS,0\n"
				+ "GROUND TEMPERATURES,0\nHOLIDAYS/DAYLIGHT SAVINGS,No,0,0,0\nCOMMENTS 1,\nCOMMENTS 2,\n"
				+ "DATA PERIODS,1,1,Data,Sunday, 1/ 1,12/31\n");
		for (int hour = 1; hour <= drybulb.length; hour++) {
			epw.append("1999,1,1," + hour + ",60,A7A7," + drybulb[hour - 1] + ",-9.0\n");
		}
		return epw.toString();
	}

	static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	// reads the message of the showing dialog with this title and closes it
	static String closeDialog(String title) throws Exception {
		// Setting a value on the option pane closes its dialog; waiting until it stops showing
		// keeps a later lookup from finding this same dialog.
		JOptionPane pane = inDialog(JOptionPane.class, title);
		SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
		waitFor(() -> pane.isShowing() ? null : pane);
		return String.valueOf(pane.getMessage());
	}

	// waits for a showing dialog, with this title if one is given, that holds a component of this type
	static <T> T inDialog(Class<T> type, String title) throws Exception {
		// A null title matches any showing dialog.
		return waitFor(() -> {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && w instanceof JDialog && (title == null || title.equals(((JDialog) w).getTitle()))) {
					List<T> found = find((JDialog) w, type);
					if (!found.isEmpty()) {
						return found.get(0);
					}
				}
			}
			return null;
		});
	}

	static List<JButton> buttons(Container root, String text) {
		List<JButton> buttons = new ArrayList<>();
		for (JButton b : find(root, JButton.class)) {
			if (text.equals(b.getText())) {
				buttons.add(b);
			}
		}
		return buttons;
	}

	static <T> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		// Depth first, a component before its own children; buttons are containers too, so every
		// branch is searched.
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(find((Container) c, type));
			}
		}
		return found;
	}

	static <T> T waitFor(Callable<T> check) throws Exception {
		// Polls up to 300 times, 100 ms apart, about 30 seconds; a null result means not yet.
		for (int i = 0; i < 300; i++) {
			T value = check.call();
			if (value != null) {
				return value;
			}
			Thread.sleep(100);
		}
		// fail throws, so the return after it is never reached.
		fail("timed out");
		return null;
	}
}
