/*
 * Moves the results of one simulation run out of a shared working directory into a per-location
 * folder, renaming them after the input file. methodmoveOutputFiles is the entry point: it makes
 * sure outputDirectory/location exists, strips the path and every ".idf" from inputFile to get a
 * base name, then hands both to movetoOutputFileFolder. That helper walks the working directory
 * once, deletes in.idf and in.epw, and moves each file whose name is in its fixed list into the
 * location folder under the base name plus a per-type suffix. Files not in the list, and
 * subfolders, stay where they are.
 */
import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryNotEmptyException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * Holds only static methods and no fields, so nothing is shared between calls and no instance is
 * needed.
 */
public class moveOutputFiles {

	public static void main(String[] args) {

	}

	/**
	 * Expects inputFile to be a path whose last element names the model file, and location to be a
	 * single folder name; all paths are built by joining strings with "/". It moves whatever is in
	 * workingDirectory at the moment of the call, so it belongs after a run has finished writing
	 * its results.
	 */
	public static void methodmoveOutputFiles(String inputFile, String location,
			String workingDirectory, String outputDirectory) {

		// a separate folder named after the weather file is used for each location
		// in outputDirectory; it is created if it does not exist yet
		boolean bool = false;
		// With outputDirectory "/out" and location "Berlin" this is "/out/Berlin"; the same string
		// is built again below as outputDirectoryforEachLocation.
		File LocationFolderinOutputDirectory = new File(outputDirectory + "/"
				+ location);
		bool = LocationFolderinOutputDirectory.exists();
		if (bool == false) {
			// mkdir creates only the last folder level, so outputDirectory itself must already
			// exist; if the location folder is already there, it and its earlier contents are left
			// as they are.
			new File(outputDirectory + "/" + location).mkdir();
		}

		// to get the name of the inputFile without path and extension
		Path inputFilePath = Paths.get(inputFile);
		// inputFileName is the name of the input file only, without path
		String inputFileName = inputFilePath.getFileName().toString();
		// replace removes every occurrence of ".idf", not only a trailing one: "/runs/office.idf"
		// gives "office", and a name without ".idf", such as "office.txt", is kept whole as the
		// base name.
		String inputFileNameWithoutExtension = inputFileName.replace(".idf", "");

		// folder for this location in which all the output files are saved
		String outputDirectoryforEachLocation = outputDirectory + "/"
				+ location;

		// to move the output files from working directory to the location folder
		// (inputFileNameWithoutExtension is used as the name of the output files,
		// so they have the same name as the input file)
		movetoOutputFileFolder(workingDirectory,
				outputDirectoryforEachLocation, inputFileNameWithoutExtension);

	}

	/**
	 * Each output keeps its type but takes the base name: with base "office", eplusout.eso becomes
	 * office.eso and eplusmtr.csv becomes officemtr.csv. The directory is listed once, so files
	 * written into it after the listing are not seen by this call.
	 */
	private static void movetoOutputFileFolder(String workingDirectory,
			String outputDirectoryforEachLocation, String inputFileNameWithoutExtension) {
		// workingDirectory must name an existing directory; listFiles gives only its direct
		// entries, so nothing inside subfolders is touched.
		File workingDirectoryFiles = new File(workingDirectory);

		Path source = null;
		Path target = null;
		// source, target and bool live across loop iterations: a matching name sets all three, and
		// bool marks that the current file needs moving.
		boolean bool = false;
		// delete the input files in.idf and in.epw from the working directory and
		// move the known EnergyPlus output files, renamed after the input file
		for (File listOfworkingDirectoryFile : workingDirectoryFiles.listFiles()) {

			// Directories are skipped, so a subfolder whose name matches an output name stays in
			// place.
			if (listOfworkingDirectoryFile.isFile()) {

				// The fixed input names in.idf and in.epw are deleted, not moved, so only result
				// files reach the location folder.
				if (listOfworkingDirectoryFile.getName().equals("in.idf")) {

					// to delete in.idf
					source = listOfworkingDirectoryFile.toPath();
					try {
						// NoSuchFileException and DirectoryNotEmptyException are subclasses of
						// IOException and so must be caught before it; both are ignored silently,
						// and the loop goes on with the next file.
						Files.delete(source);
					} catch (NoSuchFileException x) {

					} catch (DirectoryNotEmptyException x) {

					} catch (IOException x) {
						// Printed for any other IOException, such as a permission failure, even
						// though the file was present in the listing; in.idf then stays in the
						// working directory.
						System.out.println("No in.idf to delete from workign directory.");
					}
				} else if (listOfworkingDirectoryFile.getName().equals("in.epw")) {

					// to delete in.epw
					source = listOfworkingDirectoryFile.toPath();
					try {
						// Same handling as for in.idf: a failed delete leaves in.epw in place and
						// at most prints a message, without stopping the loop.
						Files.delete(source);
					} catch (NoSuchFileException x) {

					} catch (DirectoryNotEmptyException x) {

					} catch (IOException x) {
						System.out.println("No in.epw to delete from workign directory.");
					}
				} else {
					// Names are matched exactly, case included, in this order, and the first match
					// wins; a name with no match leaves bool false, so that file stays in the
					// working directory.
					if (listOfworkingDirectoryFile.getName().equals("eplusout.eso")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						// target joins the location folder and the base name: "/out/Berlin" and
						// "office" give "/out/Berlin/office.eso".
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + ".eso");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.rdd")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + ".rdd");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.mdd")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + ".mdd");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.eio")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + ".eio");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.err")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + ".err");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.dxf")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + ".dxf");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.csv")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + ".csv");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.tab")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + ".tab");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.txt")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + ".txt");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusmtr.csv")) {
						// The eplusmtr files take "mtr" between base name and extension, so
						// eplusmtr.csv becomes officemtr.csv and eplusmtr.tab becomes
						// officemtr.tab.
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + "mtr" + ".csv");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusmtr.tab")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + "mtr" + ".tab");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.eplusmtr.txt")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + "mtr" + ".txt");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.sln")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + ".sln");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.epluszsz.csv")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + ".csv");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("epluszsz.csv")) {
						// The epluszsz files keep "zsz" as an infix: epluszsz.csv becomes
						// officezsz.csv and epluszsz.tab becomes officezsz.tab.
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + "zsz" + ".csv");
					} else if (listOfworkingDirectoryFile.getName().equals("epluszsz.tab")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + "zsz" + ".tab");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.epluszsz.txt")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + "zsz" + ".txt");
					} else if (listOfworkingDirectoryFile.getName().equals("epluszsz.txt")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + "zsz" + ".txt");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusssz.csv")) {
						// The eplusssz csv and tab files likewise carry "ssz": eplusssz.csv
						// becomes officessz.csv.
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + "ssz" + ".csv");
					} else if (listOfworkingDirectoryFile.getName().equals("eplusssz.csv")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + "ssz" + ".csv");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.eplusssz.tab")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + "ssz" + ".tab");
					} else if (listOfworkingDirectoryFile.getName().equals("eplusssz.tab")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + "ssz" + ".tab");
					} else if (listOfworkingDirectoryFile.getName().equals("eplusssz.txt")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + ".txt");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.mtr")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + ".mtr");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.mtd")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + ".mtd");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.bnd")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + ".bnd");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.dbg")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + ".dbg");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.sci")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + ".sci");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.eplusmap.csv")) {
						// Map outputs carry "map": both eplusout.eplusmap.csv and eplusmap.csv
						// become officemap.csv.
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + "map" + ".csv");
					} else if (listOfworkingDirectoryFile.getName().equals("eplusmap.csv")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + "map" + ".csv");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusmap.tab")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + "map" + ".tab");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.eplusmap.txt")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + "map" + ".txt");
					} else if (listOfworkingDirectoryFile.getName().equals("eplusmap.txt")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + "map" + ".txt");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.audit")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + ".audit");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.eplustbl.csv")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + ".csv");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplustbl.tab")) {
						// eplustbl.tab keeps "tbl" and becomes officetbl.tab, while eplustbl.htm
						// below takes no infix and becomes office.htm.
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + "tbl" + ".tab");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.eplustbl.txt")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + ".txt");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplustbl.htm")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + ".htm");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.eplustbl.xml")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + "tbl" + ".xml");
					} else if (listOfworkingDirectoryFile.getName().equals("eplustbl.xml")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + "tbl" + ".xml");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.delightin")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + ".delightin");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.delightout")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + ".delightout");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.delighteldmp")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + ".delighteldmp");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.delightdfdmp")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + ".delightdfdmp");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.svg")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + ".svg");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.shd")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + ".shd");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.wrl")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + ".wrl");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusscreen.csv")) {
						// eplusscreen.csv keeps "screen" as an infix and becomes officescreen.csv.
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + "screen" + ".csv");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.expandedidf.err")) {
						// eplusout.expandedidf.err is given the .audit extension, so its target
						// name, office.audit, is the same one eplusout.audit gets above.
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + ".audit");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("readvars.audit")) {
						// readvars.audit gets its own extension, .rvaudit, giving office.rvaudit.
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + ".rvaudit");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.sql")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + ".sql");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.edd")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + ".edd");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("eplusout.end")) {
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + ".end");
					} else if (listOfworkingDirectoryFile.getName()
							.equals("sqlite.err")) {
						// Here the whole source name is kept after a hyphen: sqlite.err becomes
						// office-sqlite.err.
						bool = true;
						source = listOfworkingDirectoryFile.toPath();
						target = Paths.get(outputDirectoryforEachLocation + "/"
								+ inputFileNameWithoutExtension + "-" + "sqlite.err");
					}
					// Only a matched file is moved; each match sets source and target in the same
					// step as bool, so both belong to the current file here.
					if (bool == true) {
						try {
							// REPLACE_EXISTING overwrites a file of the same name already in the
							// location folder, so a later call with the same base name and
							// location replaces the earlier results. An IOException is ignored,
							// and the file then stays in the working directory.
							Files.move(source, target,
									StandardCopyOption.REPLACE_EXISTING);
						} catch (IOException e) {
						}
						// The flag outlives the iteration, so it must be cleared here; otherwise
						// the next unmatched file would trigger a second move of the previous
						// source, which is already gone.
						bool = false;
					} // end if bool
				} // end else

			} // end if check
		} // end for loop

	}

}
