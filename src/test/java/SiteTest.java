/*
 * Selects built-in sites on HOME, checks the address each one opens, and checks what the recent
 * and most visited stores record.
 */
import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

public class SiteTest {

	@Test
	public void selectingABuiltInSiteOpensItAndRecordsTheVisit() throws Exception {
		Emulator.start();
		Emulator.select(1);
		assertEquals("http://m.gmail.com/", Emulator.nextUrl());
		Emulator.select(5);
		assertEquals("http://touch.www.linkedin.com/mobile.html", Emulator.nextUrl());
		Emulator.select(1);
		assertEquals("http://m.gmail.com/", Emulator.nextUrl());
		StorageManager storage = new StorageManager();
		// Gmail was visited twice but appears once, in the order of its first visit.
		assertEquals("[Gmail, linkedin]", storage.store.load("recentdatabase").toString());
		// the first visit counts 0, each later one adds one
		assertEquals("[1, 0]", ((Vector)storage.store.load("mostdatabase")).toString());
	}
}
