import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class LockTest {

	private static void expectAlert(String command, String text, String back) throws Exception {
		Emulator.command(command);
		assertEquals(text, ((AlertScreen)Emulator.screen()).getText());
		Emulator.key(Canvas.FIRE);
		Emulator.waitFor(back);
	}

	@Test
	public void lockedIconsNeedThePasswordSetWithTheFirstOne() throws Exception {
		Emulator.start();
		Emulator.addIcon("Bank", "bank.example.org", true);
		Emulator.waitFor("PASSWORD");
		expectAlert("Add", "PLEASE SET SOME PASSWORD", "PASSWORD");
		Emulator.type(0, "1234");
		Emulator.command("Add");
		Emulator.waitFor("HOME");
		assertEquals("Lock", Emulator.labels()[8]);

		Emulator.select(8);
		Emulator.waitFor("CHECK PASSWORD");
		Emulator.type(0, "9999");
		expectAlert("Submit", "PLEASE ENTER CORRECT PASSWORD", "CHECK PASSWORD");
		Emulator.command("Back");
		Emulator.waitFor("HOME");

		Emulator.select(8);
		Emulator.waitFor("CHECK PASSWORD");
		Emulator.type(0, "1234");
		Emulator.command("Submit");
		Emulator.waitFor("LOCK ICON");
		assertArrayEquals(new String[] { "  Bank" }, Emulator.labels());
		Emulator.key(Canvas.FIRE);
		assertEquals("http://bank.example.org", Emulator.nextUrl());
		Emulator.command("Home");
		Emulator.waitFor("HOME");
	}
}
