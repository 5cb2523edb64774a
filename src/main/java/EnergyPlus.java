/*
 * Runs one simulation for each pairing of an input file (.idf) from the input directory tree with
 * a weather file (.epw) from the weather directory tree. For each pair, the files are copied into
 * the working directory, the run and post-processing steps are called, and the outputs are moved
 * away. The directory paths come from Main's static fields, which the GUI fills before it calls
 * main. The current pair, its location name and the counters are static fields: the tree walks set
 * them and runSimulations reads them, so calls must stay sequential.
 */
import java.io.File;
import java.nio.file.Path;

import javax.swing.JOptionPane;

public class EnergyPlus {
           
	static String EnergyPlusVersion = null;
	static String workingDirectory = null;
	static String inputDirectory = null;
	static String weatherDataDirectory = null;
	static String outputDirectory = null;
	
	static String inputFile = null;
	static String weatherFilewithLocation = null;
	static String location = null;
	static String postProcessDirectory = null;
	
	static long time = 0;
	/**
	 * Pairs started so far; feeds both the percentage and the final report.
	 */
	static int simcounts = 0;
	static int totalInputDataFiles = 0;
	static int totalWeatherFiles = 0;
	static int totalnumofSimulations = 0;
	/**
	 * Whole-number percent from 0 to 100; Main's progress worker polls it from another thread and
	 * stops once it reaches 100.
	 */
	static int percentfractiocompleted = 0;

    public static void main(String[] args) {
        // Reset here because the GUI can call main again for a later batch in the same process.
        simcounts = 0;
        percentfractiocompleted = 0;
        time = System.currentTimeMillis();
        // Backslashes become forward slashes so the '/'-joined paths built here and in the copy
        // helpers use one separator.
        workingDirectory = Main.EnergyPlusDirectory.replace("\\", "/");
        inputDirectory = Main.InputFilesDirectory.replace("\\", "/");
        weatherDataDirectory = Main.WeatherDataDirectory.replace("\\", "/");
        outputDirectory = Main.OutputDirectory.replace("\\", "/");
        postProcessDirectory = workingDirectory +"/PostProcess";
        
        starttheProgram();

        reportExecutionTime(simcounts);
     
    }

    public static void starttheProgram() {
        File inputDirectoryFiles = new File(inputDirectory);
        File weatherDataDirectoryFiles = new File(weatherDataDirectory);
        
        totalInputDataFiles = countFilesInDirectory(inputDirectoryFiles, "idf");
        totalWeatherFiles = countFilesInDirectory(weatherDataDirectoryFiles, "epw");
        // Each input runs once with each weather file; for example, 3 inputs and 4 weather files
        // give 12.
        totalnumofSimulations = totalInputDataFiles * totalWeatherFiles;
        
        selectInputFile(inputDirectoryFiles);
    }

    public static int countFilesInDirectory(File directory, String filetype) {
        int count = 0;
        // Recurses into subdirectories. A file counts when its lower-cased name contains the
        // dotted extension anywhere, not only at the end, so the select methods use the same test
        // for the total to match the runs.
        for (File file : directory.listFiles()) {
            if (file.isFile()) {
                Path FilePath = file.toPath();
                String FileName = FilePath.getFileName().toString();
                if (FileName.toLowerCase().contains(".idf".toLowerCase()) && "idf".equals(filetype)){
                    count++;
                }else if (FileName.toLowerCase().contains(".epw".toLowerCase()) && "epw".equals(filetype)){
                	count++;
                }
            }
            if (file.isDirectory()) {
                count += countFilesInDirectory(file, filetype);
            }
        }
        return count;
    }

    public static void selectInputFile(File inputdirectory) {

        // Depth-first; for each input the whole weather tree is walked, so all weather files run
        // with one input before the next input. The order follows listFiles, which does not sort.
        for (File file : inputdirectory.listFiles()) {

            if (file.isFile()) {
                Path FilePath = file.toPath();
                String FileName = FilePath.getFileName().toString();
                if (FileName.toLowerCase().contains(".idf".toLowerCase())){
                    inputFile = FilePath.toString();
                    
                    File weatherdirectory = new File(weatherDataDirectory);
                    selectWeatherFile(weatherdirectory);
                }
            }
            if(file.isDirectory()) {
                    selectInputFile(file);
            }
        }
    }

    public static void selectWeatherFile(File weatherdirectory) {
        for (File file : weatherdirectory.listFiles()) {
            if (file.isFile()) {
                Path FilePath = file.toPath();
                String FileName = FilePath.getFileName().toString();
                if (FileName.toLowerCase().contains(".epw".toLowerCase())){
                    weatherFilewithLocation = FilePath.toString();
                    // The location must be set before runSimulations, which passes it to
                    // moveOutputFiles.
                    getWeatherFileName();
                    runSimulations();
                    
                }
            }
            if(file.isDirectory()) {
                    selectWeatherFile(file);
            }
        }
    }

    // The location name is the last "_" separated part before the station suffix (or the first dot).
    public static void getWeatherFileName() {
    	// the rule reads the file's name only, not the folders above it
    	String weatherFilewithLocation = new File(EnergyPlus.weatherFilewithLocation).getName();
    	String delimeter1;
    	// The first suffix found wins, in this order.
    	if (weatherFilewithLocation.toLowerCase().contains(".Intl".toLowerCase())) {
    		delimeter1 = ".Intl";
        }else if (weatherFilewithLocation.toLowerCase().contains(".Harbor".toLowerCase())) {
        	delimeter1 = ".Harbor";
        }else if (weatherFilewithLocation.toLowerCase().contains(".Air".toLowerCase())) {
        	delimeter1 = ".Air";
        }else if (weatherFilewithLocation.toLowerCase().contains(".Rgnl".toLowerCase())) {
        	delimeter1 = ".Rgnl";
        }else if (weatherFilewithLocation.toLowerCase().contains(".Field".toLowerCase())) {
        	delimeter1 = ".Field";
        }else if (weatherFilewithLocation.toLowerCase().contains(".Intercontinental".toLowerCase())) {
        	delimeter1 = ".Intercontinental";
        }else {
        	// The dot is escaped because split takes a regular expression; in the suffixes above,
        	// the leading dot is unescaped and matches any character.
        	delimeter1 = "\\.";
        }
    	String delimeter2 = "_";
        String[] Temp1 = weatherFilewithLocation.split(delimeter1);
        // Example: USA_CO_Denver.Intl.AP.725650_TMY3.epw splits at .Intl into USA_CO_Denver, then
        // at underscores, so location is Denver. A name with none of the suffixes, such as
        // USA_CA_Fresno.723890_TMY3.epw, splits at its first dot and gives Fresno.
        String[] Temp2 = Temp1[0].split(delimeter2);
        location =Temp2[Temp2.length-1];
                
       	
    }
    public static void runSimulations() {
        
        
        // Counted before the steps run; the percentage below is updated only after they return.
        simcounts++;

        // Both copies go to fixed names in the working directory before the run and
        // post-processing steps that are given that directory; outputs are moved last.
        copyInputFile.methodcopyInputFile(workingDirectory, inputFile, EnergyPlusVersion);
        
        copyWeatherFile.methodcopyWeatherFile(workingDirectory, weatherFilewithLocation);
        
        runEnergyPlus.methodrunEnergyPlus(workingDirectory, inputFile, weatherFilewithLocation);
        
        runPostProcessing.methodrunPostProcessing(workingDirectory, postProcessDirectory);
        
        moveOutputFiles.methodmoveOutputFiles(inputFile, location, workingDirectory, outputDirectory);
        
        if (totalnumofSimulations>0){
        	// Integer division truncates first, so 3 of 8 gives 300/8 = 37. The guard avoids
        	// dividing by zero when no files were counted.
        	percentfractiocompleted = Math.round(simcounts*100/totalnumofSimulations);
        }
        
    }

    public static void reportExecutionTime(int simcounts) {

        long seconds = 0;
        long minutes = 0;
        long hours = 0;
        long days = 0;
        long completedIn = System.currentTimeMillis() - time;
        // Each unit is the truncated total of the one below it, and the % terms give the
        // remainders. For example, 3,725,000 ms gives 3725 s, 62 min and 1 h, printed as 1 hours,2
        // minutes,5 seconds.
        seconds = completedIn / 1000;
        minutes = seconds / 60;
        hours = minutes/60;
        days = hours/24;
        
        String timestring = null;

        if(days >= 1)
            timestring = ("Completion Time: " + days + " days," + hours % 24 + " hours" + "," + minutes % 60 + " minutes" + "," + seconds % 60 + " seconds.");
        else if(hours >= 1)
            timestring = ("Completion Time: " + hours % 24 + " hours" + "," + minutes % 60 + " minutes" + "," + seconds % 60 + " seconds.");
        else if(minutes >= 1)
            timestring = ("Completion Time: " + minutes % 60 + " minutes" + "," + seconds % 60 + " seconds.");
        else
            timestring = ("Completion Time: " + seconds % 60 + " seconds.");
            
      
        String label = "Number of simulations completed: "+ simcounts + "\n" + timestring;
        String Message = "completion message";
        // Modal, so it blocks the calling thread until it is closed; OK and Cancel both just close
        // it.
        JOptionPane.showConfirmDialog(null, label, Message, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
    }

}
