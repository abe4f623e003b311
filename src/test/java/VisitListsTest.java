/*
 * Visits three built-in sites a fixed number of times, once for the whole class. It then checks
 * that Mostly Visit orders names by visit count and History by latest visit, and that each entry
 * opens its site.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * Mostly Visit and History, offered once two sites were visited.
 */
public class VisitListsTest {

	/**
	 * Static, so only the first test to call visit makes the visits, and both tests read the
	 * records they leave.
	 */
	private static boolean visited;

	private static void visit() throws Exception {
		Emulator.start();
		if (!visited) {
			visited = true;
			// Before any visit, the menu has no Mostly Visit command.
			assertTrue(!Arrays.asList(commandLabels()).contains("Mostly Visit"));
			// Indexes 0, 2 and 6 are Facebook, Youtube and Wikipedia. Visiting them 1, 3 and 2
			// times gives the Mostly Visit order Youtube, Wikipedia, Facebook.
			int[] sites = { 0, 2, 2, 2, 6, 6 };
			for (int i = 0; i < sites.length; i++) {
				Emulator.select(sites[i]);
				// The opened address is taken and dropped, so it does not mix with the addresses
				// the tests check.
				Emulator.nextUrl();
			}
			// the menu commands come with the next build of HOME
			Emulator.command("About");
			Emulator.command("Home");
			Emulator.waitFor("HOME");
		}
	}

	private static String[] commandLabels() {
		javax.microedition.lcdui.Command[] commands = Emulator.app().getCommands();
		String[] labels = new String[commands.length];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = commands[i].getLabel();
		}
		return labels;
	}

	@Test
	public void mostlyVisitListsNamesByVisitCountAndOpensTheirAddress() throws Exception {
		visit();
		Emulator.command("Mostly Visit");
		Emulator.waitFor("MOSTLY VISIT");
		assertArrayEquals(new String[] { "Youtube", "Wikipedia", "Facebook" }, Emulator.labels());
		Emulator.select(1);
		assertEquals("http://m.wikipedia.com/", Emulator.nextUrl());
		Emulator.command("Home");
		Emulator.waitFor("HOME");
	}

	@Test
	public void historyListsNamesLastFirstAndOpensTheirAddress() throws Exception {
		visit();
		Emulator.command("History");
		Emulator.waitFor("HISTORY");
		// Latest first: the last visit was Wikipedia, then Youtube, then Facebook, and each name
		// appears once.
		assertArrayEquals(new String[] { "Wikipedia", "Youtube", "Facebook" }, Emulator.labels());
		Emulator.select(2);
		assertEquals("http://m.facebook.com/", Emulator.nextUrl());
		Emulator.command("Home");
		Emulator.waitFor("HOME");
	}
}
