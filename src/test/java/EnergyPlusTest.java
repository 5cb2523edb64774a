/*
 * Checks that getWeatherFileName sets the static location from the weather file's own name, so
 * dots in folder names like runs.2026 are ignored.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EnergyPlusTest {

	@Test
	public void locationIsReadFromTheWeatherFileNameOnly() {
		String[][] cases = {
				{ "/data/weather/USA_CO_Denver.Intl.AP.725650_TMY3.epw", "Denver" },
				{ "/tmp/runs.2026/weather/FRA_Paris.Orly.071490_IWEC.epw", "Paris" },
				{ "/tmp/runs.2026/weather/Denver.epw", "Denver" } };
		for (String[] c : cases) {
			// The call takes no arguments, so each case passes its path through this static field
			// and reads the result back from location.
			EnergyPlus.weatherFilewithLocation = c[0];
			EnergyPlus.getWeatherFileName();
			assertEquals(c[0], c[1], EnergyPlus.location);
		}
	}
}
