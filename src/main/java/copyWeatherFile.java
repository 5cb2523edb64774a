/*
 * Copies one weather file to in.epw in the working directory, replacing any earlier copy.
 */
import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryNotEmptyException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;

public class copyWeatherFile {

	public static void main(String[] args) {

	}

	public static void methodcopyWeatherFile(String workingDirectory, String weatherFile) {
                File source = new File (weatherFile);
                String mergedFilePath = workingDirectory + "/in.epw";
                File dest = new File (mergedFilePath);
                try {
                    // Files.copy without REPLACE_EXISTING fails when the target exists, so the old
                    // in.epw is removed first; a missing one is ignored.
                    Files.delete(dest.toPath());
                } catch (NoSuchFileException | DirectoryNotEmptyException x) {
                } catch (IOException x) {
                    // File permission problems are caught here.
                }
                
                try {
                    Files.copy(source.toPath(), dest.toPath());
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
    }

}
