/*
 * Wraps the text into lines when the item is measured, keeps those lines in a field, and paints
 * them one font height apart. Paint draws only what the last measure stored, so text set through
 * setText shows after the next layout.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text wrapped to the available width, in its style's font and colour, aligned by its layout.
 */
public class Label extends Item {

	private String text;
	private String[] lines = new String[0];

	public Label(String text, Style style) {
		super(style);
		this.text = text;
	}

	public void setText(String text) {
		this.text = text;
	}

	protected int[] measureContent(int firstLineWidth, int availWidth, int availHeight) {
		Font font = shown().getFont();
		lines = TextWrapper.wrap(text, font, firstLineWidth, availWidth);
		int widest = 0;
		for (int i = 0; i < lines.length; i++) {
			widest = Math.max(widest, font.stringWidth(lines[i]));
		}
		return new int[] { widest, lines.length * font.getHeight() };
	}

	protected void paintContent(int x, int y, int width, int height, Graphics g) {
		Style s = shown();
		Font font = s.getFont();
		g.setFont(font);
		g.setColor(s.getFontColor());
		// The masked value is compared exactly: 3 is centre, 2 is right, and any other value, such
		// as 0 or 1, draws left.
		int align = s.layout & Item.LAYOUT_HORIZONTAL;
		for (int i = 0; i < lines.length; i++) {
			if (align == Item.LAYOUT_CENTER) {
				g.drawString(lines[i], x + (width >> 1), y, Graphics.TOP | Graphics.HCENTER);
			} else if (align == Item.LAYOUT_RIGHT) {
				g.drawString(lines[i], x + width, y, Graphics.TOP | Graphics.RIGHT);
			} else {
				g.drawString(lines[i], x, y, Graphics.TOP | Graphics.LEFT);
			}
			// Lines are stacked by the font height alone, with no spacing between them.
			y += font.getHeight();
		}
	}
}
