import javax.microedition.lcdui.Graphics;

/**
 * Paints the frame of an item or a group, over its content.
 */
public abstract class Border {

	/**
	 * Paints the border inside the given area.
	 */
	public abstract void paint(int x, int y, int width, int height, Graphics g);
}
