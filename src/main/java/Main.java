/*
 * Builds the window that collects four directories and starts a batch. Each Browse button fills
 * one static directory field, which EnergyPlus.main reads, and one text copy that the Start check
 * tests. Start launches two things: a SwingWorker that polls EnergyPlus.percentfractiocompleted
 * and feeds the progress bar through property-change events, and a plain thread that runs the
 * whole batch and then restores the button. The copy helpers append their error text to the static
 * taskOutput area.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.text.DefaultCaret;

public class Main extends JPanel implements ActionListener, PropertyChangeListener {

	/**
	 * One chooser, limited to directories, is shared by all four Browse buttons.
	 */
	private JFileChooser fileChooser;
	private final JProgressBar progressBar;
	private JButton startButton;
	/**
	 * Static so that other classes can append messages without a reference to this panel.
	 */
	public static JTextArea taskOutput;
	private Task task;
	
	private final JButton button_4;
	private final JButton button_3;
	private final JButton button_2;
	private final JButton button_1;
	
	String textFieldLabel1;
	String textFieldLabel2;
	String textFieldLabel3;
	String textFieldLabel4;
	/**
	 * These copies are set only by the Browse listeners, so a path typed into a field by hand is
	 * seen neither by the Start check nor by the batch.
	 */
	String textField1text;
	String textField2text;
	String textField3text;
	String textField4text;
	
	/**
	 * Filled by the Browse listeners and read by EnergyPlus.main at the start of each batch.
	 */
	static String EnergyPlusDirectory;
	static String InputFilesDirectory;
	static String OutputDirectory;
	static String WeatherDataDirectory;
	
	/**
	 * Only reports batch progress; it does no simulation work itself.
	 */
	class Task extends SwingWorker<Void, Void> {

		@Override
		public Void doInBackground() {

			int progress = 0;
			setProgress(0);

			// Polls about once a millisecond and ends only when the batch reports 100 percent. The
			// min keeps the value inside the 0 to 100 range that setProgress accepts.
			while (progress < 100) {
				try {
					Thread.sleep(1);
				} catch (InterruptedException ignore) {
				}
				progress = EnergyPlus.percentfractiocompleted;
				setProgress(Math.min(progress, 100));
			}

			return null;
		}

		@Override
		public void done() {
			// Runs on the event thread after the polling loop ends.
			Toolkit.getDefaultToolkit().beep();
		}
	}

	public Main() {
		super(new BorderLayout());
		
		fileChooser = new JFileChooser();
	    fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

		startButton = new JButton("Start");
		startButton.setActionCommand("start");
		startButton.addActionListener(this);
		startButton.setForeground(new Color(0, 0, 128));
		startButton.setFont(new Font("Serif", Font.BOLD | Font.ITALIC, 22));
		startButton.setBackground(new Color(143, 188, 143));

		// The range 0 to 100 matches the percentage the worker publishes.
		progressBar = new JProgressBar(0, 100);
		progressBar.setValue(0);
		progressBar.setStringPainted(true);

		taskOutput = new JTextArea(5, 20);
		taskOutput.setFont(new Font("Serif", Font.PLAIN, 22));
		taskOutput.setMargin(new Insets(5, 5, 5, 5));
		taskOutput.setEditable(false);
		DefaultCaret caret = (DefaultCaret) taskOutput.getCaret();
		// ALWAYS_UPDATE moves the caret on every document change, including text appended from a
		// non-event thread, so the scroll pane follows the latest output.
		caret.setUpdatePolicy(DefaultCaret.ALWAYS_UPDATE);

		JPanel panel = new JPanel(new BorderLayout(3, 3));

		// Labels, fields and buttons go in three one-column grids side by side. Adding one of each
		// per row, in the same order, keeps each label, field and button on one line.
		JPanel labels = new JPanel(new GridLayout(0, 1));
		labels.setBackground(new Color(255, 255, 255));
		JPanel controls = new JPanel(new GridLayout(0, 1));
		JPanel buttons = new JPanel(new GridLayout(0, 1));
		JPanel runbutton = new JPanel(new BorderLayout());
		buttons.setBackground(new Color(255, 255, 255));
				
		panel.add(labels, BorderLayout.WEST);
		panel.add(controls, BorderLayout.CENTER);
		panel.add(buttons, BorderLayout.EAST);
		panel.add(runbutton, BorderLayout.SOUTH);
		runbutton.add(startButton, BorderLayout.WEST);
		runbutton.add(progressBar, BorderLayout.CENTER);


		button_1 = new JButton("Browse...");
		button_1.setForeground(new Color(0, 0, 128));
		button_1.setFont(new Font("SansSerif", Font.PLAIN, 17));
		
		final JTextField textField1 = new JTextField(30);
		textField1.setFont(new Font("SansSerif", Font.PLAIN, 18));
		
		textFieldLabel1 = "E+ working directory: ";
		JLabel label = new JLabel(textFieldLabel1);
		label.setForeground(new Color(0, 0, 128));
		label.setFont(new Font("SansSerif", Font.PLAIN, 17));
		labels.add(label);
		controls.add(textField1);
		buttons.add(button_1);
		button_1.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent evt) {
			   
		    	// The field, the static directory and the check text change only on Approve;
		    	// Cancel keeps the previous choice.
		    	if (fileChooser.showOpenDialog(textField1) == JFileChooser.APPROVE_OPTION) {
		    	        EnergyPlusDirectory = fileChooser.getSelectedFile().toString();
		    	        textField1.setText(EnergyPlusDirectory);
		    	        textField1text = textField1.getText();
		    	}
		    }
		});
		
		button_2 = new JButton("Browse...");
		button_2.setForeground(new Color(0, 0, 128));
		button_2.setFont(new Font("SansSerif", Font.PLAIN, 17));
		
		final JTextField textField2 = new JTextField(30);
		textField2.setFont(new Font("SansSerif", Font.PLAIN, 18));
		
		textFieldLabel2 = "Input data files directory: ";
		JLabel label_2 = new JLabel(textFieldLabel2);
		label_2.setBackground(new Color(255, 255, 255));
		label_2.setForeground(new Color(0, 0, 128));
		label_2.setFont(new Font("SansSerif", Font.PLAIN, 17));
		labels.add(label_2);
		controls.add(textField2);
		buttons.add(button_2);
		button_2.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent evt) {
			   
		    	if (fileChooser.showOpenDialog(textField2) == JFileChooser.APPROVE_OPTION) {
		    	        InputFilesDirectory = fileChooser.getSelectedFile().toString();
		    	        textField2.setText(InputFilesDirectory);
		    	        textField2text = textField2.getText();
		    	}
		    }
		});
		
		button_3 = new JButton("Browse...");
		button_3.setForeground(new Color(0, 0, 128));
		button_3.setFont(new Font("SansSerif", Font.PLAIN, 17));
		
		final JTextField textField3 = new JTextField(30);
		textField3.setFont(new Font("SansSerif", Font.PLAIN, 18));
		
		textFieldLabel3 = "Weather data directory: ";
		JLabel label_3 = new JLabel(textFieldLabel3);
		label_3.setForeground(new Color(0, 0, 128));
		label_3.setFont(new Font("SansSerif", Font.PLAIN, 17));
		labels.add(label_3);
		controls.add(textField3);
		buttons.add(button_3);
		button_3.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent evt) {
			   
		    	if (fileChooser.showOpenDialog(textField3) == JFileChooser.APPROVE_OPTION) {
		    	        WeatherDataDirectory = fileChooser.getSelectedFile().toString();
		    	        textField3.setText(WeatherDataDirectory);
		    	        textField3text = textField3.getText();
		    	}
		    }
		});
		
		button_4 = new JButton("Browse...");
		button_4.setForeground(new Color(0, 0, 128));
		button_4.setFont(new Font("SansSerif", Font.PLAIN, 17));
		
		final JTextField textField4 = new JTextField(30);
		textField4.setFont(new Font("SansSerif", Font.PLAIN, 18));
		
		textFieldLabel4 = "Output directory: ";
		JLabel label_4 = new JLabel(textFieldLabel4);
		label_4.setForeground(new Color(0, 0, 128));
		label_4.setFont(new Font("SansSerif", Font.PLAIN, 17));
		labels.add(label_4);
		controls.add(textField4);
		buttons.add(button_4);
		button_4.addActionListener(new ActionListener() {
		    public void actionPerformed(ActionEvent evt) {
			   
		    	if (fileChooser.showOpenDialog(textField4) == JFileChooser.APPROVE_OPTION) {
		    	        OutputDirectory = fileChooser.getSelectedFile().toString();
		    	        textField4.setText(OutputDirectory);
		    	        textField4text = textField4.getText();
		    	}
		    }
		});
		
		add(panel, BorderLayout.PAGE_START);
		
		
		add(new JScrollPane(taskOutput), BorderLayout.CENTER);
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
	}

	public void actionPerformed(ActionEvent evt) {
		String Message = "Missing directory!";
		String label = null;
		
		// Fields are checked in display order. Only the first missing one is reported, and the run
		// does not start.
		if (textField1text == null || textField1text.isEmpty()) {
			label = "\"" + this.textFieldLabel1 + "\" should be entered before running the program.";
			JOptionPane.showConfirmDialog(null, label, Message, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
			return;
		}
		if (textField2text == null || textField2text.isEmpty()) {
			label = "\"" + this.textFieldLabel2 + "\" should be entered before running the program.";
			JOptionPane.showConfirmDialog(null, label, Message, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
			return;
		}
		if (textField3text == null || textField3text.isEmpty()) {
			label = "\"" + this.textFieldLabel3 + "\" should be entered before running the program.";
			JOptionPane.showConfirmDialog(null, label, Message, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
			return;
		}
		if (textField4text == null || textField4text.isEmpty()) {
			label = "\"" + this.textFieldLabel4 + "\" should be entered before running the program.";
			JOptionPane.showConfirmDialog(null, label, Message, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
			return;
		}

		// The button stays disabled until runEPlus re-enables it, so a second batch cannot start
		// while EnergyPlus's static state is in use.
		startButton.setText("Running...");
		startButton.setEnabled(false);
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// The progress worker and the batch thread both run off the event thread, which stays free
		// to repaint.
		executeTask();
		Thread eplusexecutation = new Thread(runEPlus);
		eplusexecutation.start();

	}

	Runnable runEPlus = new Runnable() {
		public void run() {
			// EnergyPlus.main ignores its arguments; this call returns only after every pair has
			// run and the completion dialog has closed.
			EnergyPlus.main(null);
			startButton.setText("Start");
			startButton.setEnabled(true);
			setCursor(null);
			taskOutput.append("Done!" + "\n");
		}
	};

	public void executeTask() {
		task = new Task();
		// This panel receives the worker's progress events.
		task.addPropertyChangeListener(this);
		task.execute();
	}

	public void propertyChange(PropertyChangeEvent evt) {
		// SwingWorker delivers property changes on the event thread, so the bar can be set
		// directly; other events, such as state changes, are ignored.
		if ("progress".equals(evt.getPropertyName())) {
			int progress = (Integer) evt.getNewValue();
			progressBar.setValue(progress);
		}
	}

	private static void createAndShowGUI() {

		JFrame frame = new JFrame("E+ Batch Sim");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		JComponent newContentPane = new Main();
		newContentPane.setOpaque(true);
		frame.setContentPane(newContentPane);
		// Uses an icon image bundled with the Swing Metal look and feel.
		frame.setIconImage(Toolkit.getDefaultToolkit().getImage(Main.class.getResource("/javax/swing/plaf/metal/icons/ocean/homeFolder.gif")));
		frame.setForeground(new Color(210, 105, 30));
		frame.setBackground(new Color(60, 179, 113));
		frame.setFont(new Font("SansSerif", Font.BOLD, 30));
		frame.pack();
		frame.setVisible(true);
		// Called after pack so that centering uses the final window size.
		frame.setLocationRelativeTo(null);
	}

	public static void main(String[] args) {

		try {
			// Nimbus is chosen only when it is among the installed looks; otherwise nothing is
			// set.
			for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
				if ("Nimbus".equals(info.getName())) {
					UIManager.setLookAndFeel(info.getClassName());
					break;
				}
			}
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e) {
			// keep the default look and feel
		}

		// The window is built on the event dispatch thread, as Swing requires.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				createAndShowGUI();
			}
		});

	}
}
