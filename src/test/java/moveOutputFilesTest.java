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
	public void sqlAndEddKeepTheirExtensions() throws Exception {
		File work = temp.newFolder("eplus");
		File output = temp.newFolder("output");
		MainTest.write(new File(work, "eplusout.sql"), "sql");
		MainTest.write(new File(work, "eplusout.edd"), "edd");
		MainTest.write(new File(work, "in.idf"), "Version,9.4;\n");

		moveOutputFiles.methodmoveOutputFiles("/data/input/office.idf", "Denver", work.getPath(), output.getPath());

		assertEquals("sql", MainTest.read(new File(output, "Denver/office.sql")));
		assertEquals("edd", MainTest.read(new File(output, "Denver/office.edd")));
		assertFalse(new File(work, "in.idf").exists());
	}
}
