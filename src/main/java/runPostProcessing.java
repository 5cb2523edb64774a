/*
 * Copies eplusout.eso from the working directory into the post-processing directory, runs
 * ReadVarsESO there, and appends its standard output to Main.taskOutput. It then copies the
 * resulting eplusout.csv back to the working directory and deletes both post-processing copies.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.DirectoryNotEmptyException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;

public class runPostProcessing {

	public static void main(String[] args) {
	}
	
	public static void methodrunPostProcessing(String workingDirectory, String postProcessDirectory) {
				 
		File source_eso = new File(workingDirectory + "/eplusout.eso");
    	File dest_eso = new File(postProcessDirectory + "/eplusout.eso");
		
		// Files.copy without options throws if the target exists, so a leftover copy is deleted
		// first.
		if(dest_eso.exists()) {
	    	dest_eso.delete();
	    } 

		// Copy failures are ignored
		try {
			Files.copy(source_eso.toPath(), dest_eso.toPath());
		} catch (NoSuchFileException | DirectoryNotEmptyException e2) {
		} catch (IOException e2) {
		}
		
		// Run ReadVarsESO and forward its output to the task output
		try {
			String[] cmdArray = new String[] {postProcessDirectory + "/ReadVarsESO"};
			ProcessBuilder probuilder = new ProcessBuilder(cmdArray);
			probuilder.directory(new File(postProcessDirectory));
			// Only standard output is read, and the loop ends when the process closes it.
			Process p = probuilder.start(); 
			BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String line = null;
			while ((line = in.readLine()) != null) {
				Main.taskOutput.append(line + "\n");
			}
		} catch (IOException e1) {
			Main.taskOutput.append(e1 + "\n");
		}

		File source = new File(postProcessDirectory + "/eplusout.csv");
    	File dest = new File(workingDirectory + "/eplusout.csv");

		// Same pre-delete so an existing CSV does not make the copy back throw.
		if(dest.exists()) {
	    	dest.delete();
	    }

		// Copy the result back and clean up the post-processing copies; failures are ignored
		try {
			Files.copy(source.toPath(), dest.toPath());
			// These deletes run only if the copy succeeded, since an exception skips them.
			source.delete();
			dest_eso.delete();
		} catch (NoSuchFileException | DirectoryNotEmptyException e1) {
		} catch (IOException e1) {
		}
		
	}

}
