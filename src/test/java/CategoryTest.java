/*
 * Walks the Category menu as a user would: checks its labels, opens the second entry, picks its
 * third link and expects that address to be opened, then returns through Back and Home.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CategoryTest {

	@Test
	public void aCategoryListsItsLinksAndOpensTheChosenOne() throws Exception {
		Emulator.start();
		Emulator.command("Category");
		Emulator.waitFor("CONTENT");
		assertArrayEquals(new String[] { "News", "Sports", "Entertainment", "Technology" }, Emulator.labels());
		// Index 1, counted from zero, is Sports, whose links the next screen lists.
		Emulator.select(1);
		Emulator.waitFor("CONTENT ITEM PAGE");
		assertArrayEquals(new String[] { "m.espn.go.com", "m.bbc.co.uk/sport", "m.espncricinfo.com", "m.goal.com" }, Emulator.labels());
		Emulator.select(2);
		assertEquals("http://m.espncricinfo.com/", Emulator.nextUrl());
		Emulator.command("Back");
		Emulator.waitFor("CONTENT");
		Emulator.command("Home");
		Emulator.waitFor("HOME");
	}
}
