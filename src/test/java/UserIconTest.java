import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UserIconTest {

	@Test
	public void selectingAUserIconOpensItsAddressAndHomeOrdersIconsByVisits() throws Exception {
		Emulator.start();
		Emulator.addIcon("Ab", "a.example.org", false);
		Emulator.waitFor("HOME");
		Emulator.addIcon("Cd", "c.example.org", false);
		Emulator.waitFor("HOME");
		assertEquals("Ab", Emulator.labels()[8]);
		assertEquals("Cd", Emulator.labels()[9]);
		Emulator.select(9);
		assertEquals("http://c.example.org", Emulator.nextUrl());
		StorageManager storage = new StorageManager();
		assertEquals("[0, 1]", storage.store.load("aprioritydatabase").toString());
		// one visit records the name once, with the count of a first visit
		assertEquals("[Cd]", storage.store.load("recentdatabase").toString());
		assertEquals("[0]", storage.store.load("mostdatabase").toString());

		// HOME is built anew on the way back: the visited icon comes first
		Emulator.command("About");
		Emulator.command("Home");
		Emulator.waitFor("HOME");
		assertEquals("Cd", Emulator.labels()[8]);
		assertEquals("Ab", Emulator.labels()[9]);
		Emulator.select(9);
		assertEquals("http://a.example.org", Emulator.nextUrl());

		// History and Mostly Visit open a user icon's stored address
		Emulator.command("About");
		Emulator.command("Home");
		Emulator.waitFor("HOME");
		Emulator.command("History");
		Emulator.waitFor("HISTORY");
		Emulator.select(java.util.Arrays.asList(Emulator.labels()).indexOf("Cd"));
		assertEquals("http://c.example.org", Emulator.nextUrl());
		Emulator.command("Home");
		Emulator.waitFor("HOME");
		Emulator.command("Mostly Visit");
		Emulator.waitFor("MOSTLY VISIT");
		Emulator.select(java.util.Arrays.asList(Emulator.labels()).indexOf("Ab"));
		assertEquals("http://a.example.org", Emulator.nextUrl());
	}
}
