/*
 * Opens About and then Help from HOME, checks that each screen's root holds 11 items, and returns
 * HOME after each.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * About and Help.
 */
public class ScreensTest {

	@Test
	public void aboutAndHelpShowTheirTextAndGoHome() throws Exception {
		Emulator.start();
		Emulator.command("About");
		Emulator.waitFor("ABOUT");
		assertEquals(11, Emulator.app().root.getItemCount());
		Emulator.command("Home");
		Emulator.waitFor("HOME");
		Emulator.command("Help");
		Emulator.waitFor("HELP");
		assertEquals(11, Emulator.app().root.getItemCount());
		Emulator.command("Home");
		Emulator.waitFor("HOME");
	}
}
