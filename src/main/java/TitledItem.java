import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An item with a picture and a label under it, both centred. Either may be missing.
 */
public class TitledItem extends Item {

	private final String labelText;
	private final Image image;
	private boolean showTitle = true;

	public TitledItem(String labelText, Image image, Style style) {
		super(style);
		this.labelText = labelText;
		this.image = image;
	}

	public String getLabelText() {
		return labelText;
	}

	/**
	 * Whether the label is drawn; a view that shows the label elsewhere turns it off.
	 */
	public void setShowTitle(boolean showTitle) {
		this.showTitle = showTitle;
	}

	public boolean isFocusable() {
		return true;
	}

	private boolean labelShown() {
		return showTitle && labelText != null;
	}

	protected int[] measureContent(int firstLineWidth, int availWidth, int availHeight) {
		int w = image != null ? image.getWidth() : 0;
		int h = image != null ? image.getHeight() : 0;
		if (labelShown()) {
			Font font = shown().getFont();
			w = Math.max(w, font.stringWidth(labelText));
			h += font.getHeight();
		}
		return new int[] { w, h };
	}

	protected void paintContent(int x, int y, int width, int height, Graphics g) {
		int center = x + (width >> 1);
		if (image != null) {
			g.drawImage(image, center, y, Graphics.TOP | Graphics.HCENTER);
			y += image.getHeight();
		}
		if (labelShown()) {
			Style s = shown();
			g.setFont(s.getFont());
			g.setColor(s.getFontColor());
			g.drawString(labelText, center, y, Graphics.TOP | Graphics.HCENTER);
		}
	}
}
