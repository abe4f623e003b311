import javax.microedition.lcdui.Graphics;

/**
 * A background of one solid colour over the whole area.
 */
public class Padding extends Background {

	private final int color;

	public Padding(int color) {
		this.color = color;
	}

	public Padding(Color color) {
		this.color = color.rgb;
	}

	public void paint(int x, int y, int width, int height, Graphics g) {
		g.setColor(color);
		g.fillRect(x, y, width, height);
	}
}
