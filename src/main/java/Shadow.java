import javax.microedition.lcdui.Graphics;

/**
 * A drop shadow: the area in one colour, shifted right and down by the offsets and cut to the
 * area, so the item painted on top appears to cast it.
 */
public class Shadow extends Background {

	private final int color;
	private final int offsetX;
	private final int offsetY;

	public Shadow(int color, int offsetX, int offsetY) {
		this.color = color;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	public void paint(int x, int y, int width, int height, Graphics g) {
		g.setColor(color);
		g.fillRect(x + offsetX, y + offsetY, width - offsetX, height - offsetY);
	}
}
