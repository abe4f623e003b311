import javax.microedition.lcdui.Graphics;

/**
 * A translucent background: one ARGB colour blended over what is already painted, drawn row by
 * row from a single row of pixels.
 */
public class Margin extends Background {

	private final int argb;
	private int[] row; // one row of the colour, grown to the widest area painted

	public Margin(int argb) {
		this.argb = argb;
	}

	public void paint(int x, int y, int width, int height, Graphics g) {
		if (row == null || row.length < width) {
			row = new int[width];
			for (int i = 0; i < width; i++) {
				row[i] = argb;
			}
		}
		for (int i = 0; i < height; i++) {
			DrawUtil.drawRgb(row, x, y + i, width, 1, true, g);
		}
	}
}
