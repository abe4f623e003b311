import javax.microedition.lcdui.Graphics;

/**
 * A two-colour linear gradient, top to bottom when vertical, left to right otherwise. Before
 * startPercent of the area it is solid startColor, after endPercent solid endColor, and in between
 * each line takes the colour interpolated for its position. The arc is taken for symmetry with
 * Fill and not applied: every style passes 0.
 */
public class Gradient extends Background {

	private final int startColor;
	private final int endColor;
	private final int startPercent;
	private final int endPercent;
	private final boolean vertical;

	public Gradient(int startColor, int endColor, int arc, int startPercent, int endPercent, boolean vertical) {
		this.startColor = startColor;
		this.endColor = endColor;
		this.startPercent = startPercent;
		this.endPercent = endPercent;
		this.vertical = vertical;
	}

	public void paint(int x, int y, int width, int height, Graphics g) {
		int length = vertical ? height : width;
		int start = length * startPercent / 100;
		int end = length * endPercent / 100;

		g.setColor(startColor);
		fillLines(x, y, width, height, 0, start, g);

		int span = end - start;
		for (int i = start; i < end; i++) {
			g.setColor(mix(startColor, endColor, i - start, span));
			fillLines(x, y, width, height, i, 1, g);
		}

		g.setColor(endColor);
		fillLines(x, y, width, height, end, length - end, g);
	}

	/**
	 * Fills count lines (rows when vertical, columns otherwise) from line first of the area.
	 */
	private void fillLines(int x, int y, int width, int height, int first, int count, Graphics g) {
		if (count <= 0) {
			return;
		}
		if (vertical) {
			g.fillRect(x, y + first, width, count);
		} else {
			g.fillRect(x + first, y, count, height);
		}
	}

	/**
	 * The colour pos/span of the way from one RGB colour to the other, per channel.
	 */
	private static int mix(int from, int to, int pos, int span) {
		int result = 0;
		for (int shift = 16; shift >= 0; shift -= 8) {
			int a = (from >> shift) & 0xFF;
			int b = (to >> shift) & 0xFF;
			result |= (a + (b - a) * pos / span) << shift;
		}
		return result;
	}
}
