/*
 * Copies one input file line by line into in.idf in the working directory, replacing any earlier
 * copy. Read and open errors are appended to Main's task output area.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.DirectoryNotEmptyException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;

public class copyInputFile {

	public static void main(String[] args) {

	}

	public static void methodcopyInputFile(String workingDirectory, String inputFile, String EnergyPlusVersion) {

                String mergedFilePath = workingDirectory + "/in.idf";
            
                try {
                    // Deleting first matters because the writer below opens in append mode; a
                    // missing file is the normal first-run case and is ignored.
                    Files.delete(Paths.get(mergedFilePath));
                } catch (NoSuchFileException | DirectoryNotEmptyException x) {
                } catch (IOException x) {
                    // File permission problems are caught here.
                    System.err.println(x);
                }
                

                File source = new File (inputFile);
                File mergedFile = new File (mergedFilePath);
                
                FileWriter fstream = null;
                BufferedWriter out = null;
                try {
                    fstream = new FileWriter(mergedFile, true);
                    out = new BufferedWriter(fstream);
                } catch (IOException ex) {
                   Main.taskOutput.append(ex + "\n");
                   return;
                }
                
                
                
                // Each line is written back with newLine, so line endings become the platform's
                // and the last line always ends with one.
                try (FileInputStream fis = new FileInputStream(source);
	                    BufferedReader in = new BufferedReader(new InputStreamReader(fis))) {
	                
	                String aLine;
	                while ((aLine = in.readLine()) != null) {
	                    out.write(aLine);
	                    out.newLine();
	                }
	                
	                } catch (IOException e) {
	                	Main.taskOutput.append(e + "\n");
                    }
                
                
               try{
                    // Closing flushes the buffered text to the file.
                    out.close();
                } catch (IOException ex) {
                	}
        
    }
}
