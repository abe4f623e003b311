import javax.microedition.lcdui.Graphics;

/**
 * A rounded rectangle outline, width pixels thick, drawn inside the area. The four values are
 * public because Serializer writes and reads them.
 */
public class Outline extends Border {

	public final int color;
	public final int width;
	public final int arcWidth;
	public final int arcHeight;

	public Outline(int color, int width, int arcWidth, int arcHeight) {
		this.color = color;
		this.width = width;
		this.arcWidth = arcWidth;
		this.arcHeight = arcHeight;
	}

	public void paint(int x, int y, int width, int height, Graphics g) {
		g.setColor(color);
		// drawRoundRect covers width + 1 pixels, hence the - 1; each pass steps one pixel inward
		for (int i = 0; i < this.width; i++) {
			g.drawRoundRect(x + i, y + i, width - 1 - 2 * i, height - 1 - 2 * i, arcWidth, arcHeight);
		}
	}
}
