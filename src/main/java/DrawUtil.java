import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Drawing helpers.
 */
public final class DrawUtil {

	private DrawUtil() {
	}

	/**
	 * Draws width x height ARGB pixels (one row after another, width per row) at x, y. Nothing is
	 * drawn when pixels is null or the size is empty. The pixels go through an RGB image, which is
	 * drawn in the translation and clip of g (the emulator's drawRGB ignores both).
	 */
	public static void drawRgb(int[] pixels, int x, int y, int width, int height, boolean processAlpha, Graphics g) {
		if (pixels == null || width <= 0 || height <= 0) {
			return;
		}
		g.drawImage(Image.createRGBImage(pixels, width, height, processAlpha), x, y, Graphics.TOP | Graphics.LEFT);
	}
}
