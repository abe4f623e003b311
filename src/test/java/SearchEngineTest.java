/*
 * Types a keyword on the Search Engine screen and checks that Go on each engine opens that
 * engine's query, first with a plain keyword and then with one that needs encoding.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class SearchEngineTest {

	/**
	 * These are the engine addresses in carousel order; %s is replaced by the encoded keyword to
	 * give the expected address.
	 */
	private static final String[] QUERIES = {
		"http://search.aol.com/aol/search?s_it=topsearchbox.search&v_t=topsearchbox.nrf&q=%s",
		"http://www.google.co.in/m?q=%s",
		"http://www.ask.com/web?qsrc=1&o=0&l=dir&q=%s",
		"http://www.bing.com/search?q=%s&go=&form=QBLH&filt=all&qs=n&sk="
	};

	/**
	 * Types the keyword, then chooses Go on each engine of the carousel round to the first again.
	 */
	private static void goOnEachEngine(String keyword, String query) throws Exception {
		Emulator.type(0, keyword);
		// DOWN before the loop and UP after it leave the screen as it started, so a second call
		// can type into field 0 again.
		Emulator.key(Canvas.DOWN);
		for (int i = 0; i < QUERIES.length; i++) {
			Emulator.command("Go");
			assertEquals(QUERIES[i].replace("%s", query), Emulator.nextUrl());
			// RIGHT turns the carousel one engine on, so the next Go must match the next entry of
			// QUERIES.
			Emulator.key(Canvas.RIGHT);
		}
		Emulator.key(Canvas.UP);
	}

	@Test
	public void goOpensTheQueryOfTheEngineInTheMiddleOfTheCarousel() throws Exception {
		Emulator.start();
		Emulator.command("Search Engine");
		Emulator.waitFor("SEARCH ENGINE");
		goOnEachEngine("phones", "phones");
		// the whole keyword, encoded
		goOnEachEngine("rock & roll", "rock+%26+roll");
		Emulator.command("Home");
		Emulator.waitFor("HOME");
	}
}
