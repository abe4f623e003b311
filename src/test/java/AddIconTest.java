/*
 * Drives the add-icon form through the emulator: an empty form and a missing security type each
 * raise an alert, a complete form saves the icon to the record stores and lists it on HOME just
 * before ADD, and a second icon with the same name is refused.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class AddIconTest {

	private static void openForm() throws Exception {
		Emulator.start();
		// ADD is the last label on HOME, so selecting it opens the form.
		Emulator.select(Emulator.labels().length - 1);
		Emulator.waitFor("ADD NEW ICON");
	}

	@Test
	public void addSavesTheIconAndHomeListsItBeforeAdd() throws Exception {
		openForm();
		Emulator.expectAlert("Add", "PLEASE ENTER NAME AND URL", "ADD NEW ICON");
		Emulator.type(0, "Mail");
		Emulator.type(1, "mail.example.org");
		Emulator.expectAlert("Add", "PLEASE SELECT SECURITY TYPE", "ADD NEW ICON");
		// security: UNLOCK, then the third picture
		Emulator.key(Canvas.DOWN);
		Emulator.key(Canvas.FIRE);
		Emulator.key(Canvas.DOWN);
		Emulator.key(Canvas.DOWN);
		Emulator.key(Canvas.DOWN);
		Emulator.key(Canvas.DOWN);
		Emulator.key(Canvas.FIRE);
		Emulator.command("Add");
		Emulator.waitFor("HOME");
		String[] labels = Emulator.labels();
		assertEquals("Mail", labels[8]);
		assertEquals("ADD", labels[9]);
		StorageManager storage = new StorageManager();
		assertEquals("[mail.example.org]", storage.store.load("aURLdatabase").toString());
		assertEquals("[2]", storage.store.load("aselecticondatabase").toString());

		// the same name again
		openForm();
		Emulator.type(0, "Mail");
		Emulator.type(1, "other.example.org");
		Emulator.key(Canvas.DOWN);
		Emulator.key(Canvas.FIRE);
		Emulator.expectAlert("Add", "ICON NAME ALREADY EXIST", "ADD NEW ICON");
		Emulator.command("Home");
		Emulator.waitFor("HOME");
		// The refused add leaves HOME's labels as they were after the first add.
		assertArrayEquals(labels, Emulator.labels());
	}
}
