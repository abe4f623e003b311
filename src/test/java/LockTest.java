/*
 * Walks the lock flow. Adding the first locked icon asks for a password, and that password then
 * guards the Lock entry shown in HOME. A wrong password is refused with an alert, while the right
 * one lists the locked icons, which open their address.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;


import org.junit.Test;

public class LockTest {

	@Test
	public void lockedIconsNeedThePasswordSetWithTheFirstOne() throws Exception {
		Emulator.start();
		Emulator.addIcon("Bank", "bank.example.org", true);
		Emulator.waitFor("PASSWORD");
		Emulator.expectAlert("Add", "PLEASE SET SOME PASSWORD", "PASSWORD");
		Emulator.type(0, "1234");
		Emulator.command("Add");
		Emulator.waitFor("HOME");
		// Lock takes index 8, right after the eight built-in sites, where ADD stood before.
		assertEquals("Lock", Emulator.labels()[8]);

		Emulator.select(8);
		Emulator.waitFor("CHECK PASSWORD");
		Emulator.type(0, "9999");
		Emulator.expectAlert("Submit", "PLEASE ENTER CORRECT PASSWORD", "CHECK PASSWORD");
		Emulator.command("Back");
		Emulator.waitFor("HOME");

		Emulator.select(8);
		Emulator.waitFor("CHECK PASSWORD");
		Emulator.type(0, "1234");
		Emulator.command("Submit");
		Emulator.waitFor("LOCK ICON");
		assertArrayEquals(new String[] { "  Bank" }, Emulator.labels());
		Emulator.select(0);
		assertEquals("http://bank.example.org", Emulator.nextUrl());
		Emulator.command("Home");
		Emulator.waitFor("HOME");
	}
}
