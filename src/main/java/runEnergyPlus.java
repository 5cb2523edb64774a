import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class runEnergyPlus {

	public static void main(String[] args) {

	}

	/**
	 * Runs the energyplus executable in workingDirectory, with that directory as its current
	 * folder, and no command-line arguments.
	 */
	public static void methodrunEnergyPlus(String workingDirectory, String inputFile,
			String weatherFile) {

		try {
			// runs the energyplus executable located in the working directory

			String[] cmdArray = new String[1];
			cmdArray[0] =
				workingDirectory + "/energyplus";

			ProcessBuilder probuilder = new ProcessBuilder(cmdArray);
			// Sets directory where to run cmdArray from
			probuilder.directory(new File(workingDirectory));
			// Start cmd
			Process p = probuilder.start();

			// to get the output of energy plus and add it to the task output
			BufferedReader in =
				new BufferedReader(new InputStreamReader(p.getInputStream()));
			String line = null;

			// Reading to end of stream makes this method return only after energyplus closes its
			// standard output. The exit code is not checked.
			while ((line = in.readLine()) != null) {
				Main.taskOutput.append(line + "\n");
			}

		} catch (IOException e) {
			// An I/O error, such as a missing executable, is reported in the task output and not
			// thrown, so the caller continues.
			Main.taskOutput.append(e + "\n");
		}

	}

}
