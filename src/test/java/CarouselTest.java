/*
 * Checks the Carousel view of a group of titled items: where layout puts the selection and its
 * neighbours, that one item keeps the plain view, keys that wrap round and animation that slides
 * items home, a state round trip through writeState and readState, painting of a footer overlay,
 * and TextWrapper's line breaking.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class CarouselTest {

	/**
	 * Starts the emulator first, then builds count titled items and measures the group with 200
	 * for each bound, after which the tests read its view and item offsets.
	 */
	private static ItemGroup group(int count) throws Exception {
		Emulator.start();
		ItemGroup group = new ItemGroup(null, StyleRegistry.mainScreenStyle);
		for (int i = 0; i < count; i++) {
			group.append(new TitledItem("n" + i, ResourceLoader.getImage(String.valueOf(i)), StyleRegistry.mainCommandStyle));
		}
		group.measureWidth(200, 200, 200);
		return group;
	}

	private static int center(Item item) {
		return item.offsetX + (item.width >> 1);
	}

	/**
	 * Paints the view's items onto a 200 by 200 image and returns its pixels row by row.
	 */
	private static int[] paint(GroupView view) {
		Image image = Image.createImage(200, 200);
		view.paintItems(view.group, view.group.getItems(), 0, 0, 0, 200, 0, 0, 200, 200, image.getGraphics());
		int[] pixels = new int[200 * 200];
		image.getRGB(pixels, 0, 200, 0, 0, 200, 200);
		return pixels;
	}

	@Test
	public void layoutCentresTheSelectionWithItsNeighboursOnBothSides() throws Exception {
		ItemGroup group = group(5);
		Item[] items = group.getItems();
		assertTrue(group.getView() instanceof Carousel);
		assertEquals(0, group.getView().selectedIndex);
		// An item is centred when its offsetX plus half its width equals half the view's width.
		int middle = group.getView().width >> 1;
		assertEquals(middle, center(items[0]));
		// two on the right (1, 2), two round the ring on the left (4, 3)
		assertTrue(middle < items[1].offsetX && items[1].offsetX < items[2].offsetX);
		assertTrue(items[3].offsetX < items[4].offsetX && items[4].offsetX < middle);
		// the title of the selected item is shown under it
		assertEquals(40 + ((Carousel)group.getView()).titleLabel.height, group.getView().height);
	}

	@Test
	public void aGroupOfOneItemUsesThePlainView() throws Exception {
		assertSame(GroupView.class, group(1).getView().getClass());
	}

	@Test
	public void selectionWrapsRoundAndItemsSlideToTheirTargets() throws Exception {
		ItemGroup group = group(4);
		GroupView view = group.getView();
		// With four items, LEFT from index 0 wraps to 3; RIGHT twice then goes 3, 0, 1.
		assertTrue(group.handleKey(Canvas.LEFT));
		assertEquals(3, view.selectedIndex);
		assertTrue(group.handleKey(Canvas.RIGHT));
		group.handleKey(Canvas.RIGHT);
		assertEquals(1, view.selectedIndex);
		RepaintRegion region = new RepaintRegion();
		// Fifty animation steps bring item 1 to the centre and mark the region dirty.
		for (int i = 0; i < 50; i++) {
			view.animate(i, region);
		}
		assertTrue(region.dirty);
		assertEquals(view.width >> 1, center(group.getItems()[1]));
	}

	@Test
	public void stateWrittenIsTheStateRead() throws Exception {
		GroupView home = group(6).getView();
		home.selectItem(2, home.group.getItems()[2], 1, StyleRegistry.mainCommandStyle);
		ByteArrayOutputStream first = new ByteArrayOutputStream();
		home.writeState(new DataOutputStream(first));
		Carousel copy = new Carousel();
		copy.readState(new DataInputStream(new ByteArrayInputStream(first.toByteArray())));
		ByteArrayOutputStream second = new ByteArrayOutputStream();
		copy.writeState(new DataOutputStream(second));
		// The copy writes the same bytes it read, so nothing writeState wrote is lost by
		// readState.
		assertArrayEquals(first.toByteArray(), second.toByteArray());
		assertEquals(2, copy.selectedIndex);

		// the restored view lays out, animates and paints the group
		copy.setupFor(home.group, home.width, home.width, 200);
		for (int i = 0; i < 50; i++) {
			copy.animate(i, new RepaintRegion());
		}
		assertEquals(copy.width >> 1, center(home.group.getItems()[2]));
		paint(copy);
	}

	@Test
	public void theFrameOfTheSelectionIsPaintedWithoutVerticalPositions() throws Exception {
		ItemGroup group = group(5);
		// The overlay becomes a 0xFF00FF outline, so pixels of that colour after painting come
		// from the frame of the selection.
		Carousel framed = new Carousel() {
			public Border createFooterOverlay(Item item) {
				return new Outline(0xFF00FF, 1, 0, 0);
			}
		};
		framed.setupFor(group, 200, 200, 200);
		framed.selectItem(1, group.getItems()[1], 1, null);
		int[] pixels = paint(framed);
		int framePixels = 0;
		for (int i = 0; i < pixels.length; i++) {
			if ((pixels[i] & 0xFFFFFF) == 0xFF00FF) {
				framePixels++;
			}
		}
		assertTrue(framePixels > 0);
	}

	@Test
	public void textWrapsAtSpacesWithinTheWidth() throws Exception {
		Emulator.start();
		javax.microedition.lcdui.Font font = javax.microedition.lcdui.Font.getDefaultFont();
		int width = font.stringWidth("alpha beta");
		// The width is that of "alpha beta", so those two words fill the first line, "gamma" goes
		// alone, the newline starts "delta", and the long word is broken inside to fit.
		String[] lines = TextWrapper.wrap("alpha beta gamma\ndelta " + "x" + "yyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyyy", font, width, width);
		assertEquals("alpha beta", lines[0]);
		assertEquals("gamma", lines[1]);
		assertEquals("delta", lines[2]);
		for (int i = 0; i < lines.length; i++) {
			assertTrue(lines[i], font.stringWidth(lines[i]) <= width);
		}
	}
}
