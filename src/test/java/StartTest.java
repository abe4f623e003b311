/*
 * Checks the state of HOME at start. It tests the labels, the way arrow keys and a pointer drag
 * move the selection round a ring of nine items, and that the splash screen shows the error thrown
 * by a failing AppLauncher.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class StartTest {

	@Test
	public void startShowsHomeWithTheSitesAndAdd() throws Exception {
		Emulator.start();
		assertArrayEquals(new String[] { "Facebook", "Gmail", "Youtube", "Friendster", "Orkut", "linkedin", "Wikipedia", "Twitter", "ADD" }, Emulator.labels());
	}

	@Test
	public void arrowsAndDragsMoveTheCentreRoundTheRing() throws Exception {
		Emulator.start();
		IconMenu home = (IconMenu)Emulator.screen();
		int start = home.getSelectedIndex();
		Emulator.key(Canvas.RIGHT);
		// Nine items wrap modulo 9. RIGHT gives start+1, and two LEFTs from there give start-1,
		// written start+8 to stay non-negative.
		assertEquals((start + 1) % 9, home.getSelectedIndex());
		Emulator.key(Canvas.LEFT);
		Emulator.key(Canvas.LEFT);
		assertEquals((start + 8) % 9, home.getSelectedIndex());
		// a drag to the left by more than one item's share selects the next item
		Emulator.display().pointerPressed(120, 80);
		Emulator.display().pointerDragged(60, 80);
		Emulator.display().pointerReleased(60, 80);
		Emulator.settle();
		// The drag from x 120 to x 60 moves one item on, from start-1 back to start.
		assertEquals(start, home.getSelectedIndex());
	}

	@Test
	public void splashShowsTheErrorOfAFailedStart() throws Exception {
		Emulator.start();
		ScreenManager manager = ScreenManager.getInstance();
		// The launcher throws at once, so the splash gets no Application and can only report the
		// exception.
		final SplashScreen splash = new SplashScreen(manager, ResourceLoader.getImage("logo"), 0, null, 0xFFFFFF, new AppLauncher() {
			public Application initApp() {
				throw new IllegalStateException("no data");
			}
		});
		splash.start();
		java.lang.reflect.Field error = SplashScreen.class.getDeclaredField("errorText");
		error.setAccessible(true);
		// errorText is private and filled in later, so it is read by reflection and polled up to
		// 100 times at 20 ms.
		for (int i = 0; i < 100 && error.get(splash) == null; i++) {
			Thread.sleep(20);
		}
		assertEquals("Error: java.lang.IllegalStateException: no data", error.get(splash));
	}
}
