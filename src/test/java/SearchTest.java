import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.List;

import org.junit.Test;

public class SearchTest {

	@Test
	public void submitOpensTheAddressAndKeepsANewOneForTheSuggestions() throws Exception {
		Emulator.start();
		Emulator.command("Search");
		Emulator.waitFor("SEARCH FORM");
		Emulator.type(0, "m.example.org");
		Emulator.command("Submit");
		assertEquals("http://m.example.org", Emulator.nextUrl());
		assertEquals("[m.example.org]", new StorageManager().store.load("sf_url").toString());
		Emulator.command("Home");
		Emulator.waitFor("HOME");

		Emulator.command("Search");
		Emulator.waitFor("SEARCH FORM");
		Emulator.type(0, "m.");
		// While text is being typed, the current screen is the suggestion List, which is why the
		// cast holds here.
		List offered = (List)Emulator.display().getCurrent();
		assertEquals("m.", offered.getString(0));
		// the saved address first, then the built-in ones
		assertEquals("m.example.org", offered.getString(1));
		assertEquals("m.facebook.com", offered.getString(2));
		Emulator.pick("m.facebook.com");
		Emulator.waitFor("SEARCH FORM");
		Emulator.command("Submit");
		assertEquals("http://m.facebook.com", Emulator.nextUrl());
		// a built-in address is not saved again
		assertEquals("[m.example.org]", new StorageManager().store.load("sf_url").toString());
		assertTrue(Emulator.display().getCurrent() instanceof javax.microedition.lcdui.Canvas);
	}
}
