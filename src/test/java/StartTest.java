import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class StartTest {

	@Test
	public void startShowsHomeWithTheSitesAndAdd() throws Exception {
		Emulator.start();
		assertArrayEquals(new String[] { "Facebook", "Gmail", "Youtube", "Friendster", "Orkut", "linkedin", "Wikipedia", "Twitter", "ADD" }, Emulator.labels());
	}
}
