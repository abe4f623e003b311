import javax.microedition.lcdui.Graphics;

/**
 * A solid background: the band from startPercent to endPercent of the area (of the height when
 * vertical, of the width otherwise) in one colour, the rest of the area in an outer colour.
 * A positive arc rounds the corners of the area.
 */
public class Fill extends Background {

	private final int color;
	private final int outerColor;
	private final int arc;
	private final int startPercent;
	private final int endPercent;
	private final boolean vertical;

	public Fill(int color, int outerColor, int arc, int startPercent, int endPercent, boolean vertical) {
		this.color = color;
		this.outerColor = outerColor;
		this.arc = arc;
		this.startPercent = startPercent;
		this.endPercent = endPercent;
		this.vertical = vertical;
	}

	public void paint(int x, int y, int width, int height, Graphics g) {
		if (startPercent <= 0 && endPercent >= 100) {
			// the band covers the whole area
			g.setColor(color);
			fillArea(x, y, width, height, g);
			return;
		}
		g.setColor(outerColor);
		fillArea(x, y, width, height, g);

		// The band is the whole (rounded) area clipped to the band, so only the corners of the
		// area are rounded, not the edges of the band.
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipWidth = g.getClipWidth();
		int clipHeight = g.getClipHeight();
		if (vertical) {
			int start = height * startPercent / 100;
			g.clipRect(x, y + start, width, height * endPercent / 100 - start);
		} else {
			int start = width * startPercent / 100;
			g.clipRect(x + start, y, width * endPercent / 100 - start, height);
		}
		g.setColor(color);
		fillArea(x, y, width, height, g);
		g.setClip(clipX, clipY, clipWidth, clipHeight);
	}

	private void fillArea(int x, int y, int width, int height, Graphics g) {
		if (arc > 0) {
			g.fillRoundRect(x, y, width, height, arc, arc);
		} else {
			g.fillRect(x, y, width, height);
		}
	}
}
