import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class SearchEngineTest {

	@Test
	public void goOpensTheQueryOfTheEngineInTheMiddleOfTheCarousel() throws Exception {
		Emulator.start();
		Emulator.command("Search Engine");
		Emulator.waitFor("SEARCH ENGINE");
		Emulator.type(0, "phones");
		Emulator.key(Canvas.DOWN);
		String[] expected = {
			"http://search.aol.com/aol/search?s_it=topsearchbox.search&v_t=topsearchbox.nrf&q=phones",
			"http://www.google.co.in/m?q=phones",
			"http://www.ask.com/web?qsrc=1&o=0&l=dir&q=phones",
			"http://www.bing.com/search?q=phones&go=&form=QBLH&filt=all&qs=n&sk="
		};
		for (int i = 0; i < expected.length; i++) {
			Emulator.command("Go");
			assertEquals(expected[i], Emulator.nextUrl());
			Emulator.key(Canvas.RIGHT);
		}
		Emulator.command("Home");
		Emulator.waitFor("HOME");
	}
}
