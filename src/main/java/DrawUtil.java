import javax.microedition.lcdui.Graphics;

/**
 * Drawing helpers.
 */
public final class DrawUtil {

	private DrawUtil() {
	}

	/**
	 * Draws width x height ARGB pixels (one row after another, width per row) at x, y. Nothing is
	 * drawn when pixels is null or the size is empty.
	 */
	public static void drawRgb(int[] pixels, int x, int y, int width, int height, boolean processAlpha, Graphics g) {
		if (pixels == null || width <= 0 || height <= 0) {
			return;
		}
		g.drawRGB(pixels, 0, width, x, y, width, height, processAlpha);
	}
}
