import javax.microedition.lcdui.Graphics;

/**
 * Paints the area behind an item or a group. A background that animates would override update;
 * none of the current ones does.
 */
public abstract class Background {

	/**
	 * Paints the background into the given area.
	 */
	public abstract void paint(int x, int y, int width, int height, Graphics g);

	/**
	 * Advances an animation by one step and tells whether the background needs repainting. No
	 * background animates, so this returns false.
	 */
	public boolean update() {
		return false;
	}
}
