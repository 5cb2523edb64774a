/*
 * Checks that moveOutputFiles renames each fixed output name after the input's base name, files it
 * under the output folder in a subfolder named for the location, and removes the staged in.idf.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class moveOutputFilesTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void eachOutputIsFiledUnderItsOwnName() throws Exception {
		File work = temp.newFolder("eplus");
		File output = temp.newFolder("output");
		// Pairs of produced and expected names: the eplus prefix becomes the input's base name, so
		// eplusmtr.csv becomes officemtr.csv, and readvars.audit becomes office.rvaudit.
		String[][] files = { { "eplusout.sql", "office.sql" }, { "eplusout.edd", "office.edd" },
				{ "eplusout.csv", "office.csv" }, { "eplusmtr.csv", "officemtr.csv" },
				{ "eplusscreen.csv", "officescreen.csv" }, { "readvars.audit", "office.rvaudit" },
				{ "eplustbl.tab", "officetbl.tab" }, { "eplusmap.tab", "officemap.tab" } };
		for (String[] file : files) {
			// Each file holds its own name, so the check below shows which source file landed at
			// each target.
			MainTest.write(new File(work, file[0]), file[0]);
		}
		MainTest.write(new File(work, "in.idf"), "Version,9.4;\n");

		moveOutputFiles.methodmoveOutputFiles("/data/input/office.idf", "Denver", work.getPath(), output.getPath());

		for (String[] file : files) {
			assertEquals(file[0], MainTest.read(new File(output, "Denver/" + file[1])));
		}
		assertFalse(new File(work, "in.idf").exists());
	}
}
