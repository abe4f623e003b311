/*
 * Checks that stored Vectors are read back through other StorageManager instances, and that the
 * sort helpers order counts numerically.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class ServicesTest {

	@Test
	public void aStoreSavedIsReadBackByAnotherStorageManager() throws Exception {
		Emulator.start();
		Vector names = new Vector();
		names.addElement("one");
		names.addElement("two");
		new StorageManager().store.save(names, "testdatabase");
		names.addElement("three");
		// The second save under the same name is the one read back, with all three elements.
		new StorageManager().store.save(names, "testdatabase");
		StorageManager other = new StorageManager();
		assertTrue(other.store.exists("testdatabase"));
		assertEquals(names, other.store.load("testdatabase"));
		assertFalse(other.store.exists("nodatabase"));
		// A store that was never saved reads as null, not as an empty Vector.
		assertNull(other.store.load("nodatabase"));
	}

	@Test
	public void sortIsNumericAndIndexOrderKeepsEqualCountsApart() {
		String[] counts = { "3", "10", "0", "3" };
		assertEquals("[0, 3, 3, 10]", SortUtil.getInstance().sort(counts).toString());
		// indexOrder gives each sorted count's original position: 0 was at 2, the two 3s at 0 and
		// 3, and 10 at 1, so equal counts get distinct indexes.
		assertEquals("[2, 0, 3, 1]", SortUtil.getInstance().indexOrder(new int[] { 3, 10, 0, 3 }, new int[] { 0, 3, 3, 10 }).toString());
	}
}
