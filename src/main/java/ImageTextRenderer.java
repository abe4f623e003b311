import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws a label in a large system font, used to write a name's first letter on an icon.
 */
public class ImageTextRenderer {

	public ImageTextRenderer() {
	}

	/**
	 * Draws text with its top-left corner at (x, y) in the given colour and font style
	 * (Font.STYLE_*), then restores the colour and font of g.
	 */
	public void drawString(Graphics g, String text, int x, int y, int color, int fontStyle) {
		int oldColor = g.getColor();
		Font oldFont = g.getFont();
		g.setColor(color);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, fontStyle, Font.SIZE_LARGE));
		g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
		g.setColor(oldColor);
		g.setFont(oldFont);
	}
}
