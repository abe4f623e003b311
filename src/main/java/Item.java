import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The base of everything shown inside a screen. An item measures itself from its content and its
 * style (font, padding, an optional title line above the content), paints its background, border
 * and content, and can render itself into pixels. Selection switches it to a focused style.
 */
public abstract class Item {

	/** MIDP Item layout bits read here: horizontal and vertical alignment, expand. */
	public static final int LAYOUT_HORIZONTAL = 0x3;
	public static final int LAYOUT_VCENTER = 0x30;
	public static final int LAYOUT_BOTTOM = 0x20;
	public static final int LAYOUT_CENTER = 0x3;
	public static final int LAYOUT_RIGHT = 0x2;
	public static final int LAYOUT_EXPAND = 0x800;

	/** Unused pixels of a render get this colour first and become transparent afterwards. */
	private static final int KEY_COLOR = 0xFF00FF;

	public int width;
	public int height;
	/** Position inside the content area of the parent group. */
	public int offsetX;
	public int offsetY;
	/** The alignment bits of the item's layout. */
	public int alignFlags;
	/** The item keeps its style when it is selected. */
	public boolean styleFixed;
	public ItemGroup parent;
	/** The named screen part this item stands for, if any. */
	public Element element;
	/** The style came from the Theme, not from the item's owner. */
	boolean themed;

	private String title;
	private Style plainStyle;
	private Style style;
	private int availableWidth;
	private int availableHeight;
	private int titleHeight;

	protected Item(Style style) {
		setStyle(style);
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * The style the item shows now: its focused or pressed style while selected, else its own.
	 */
	public Style getStyle() {
		return style;
	}

	/**
	 * The item's own style, whatever it shows now.
	 */
	public Style plainStyle() {
		return plainStyle;
	}

	public void setStyle(Style style) {
		plainStyle = style;
		showStyle(style);
	}

	/**
	 * Shows another style (focused, pressed) without changing the item's own.
	 */
	public void showStyle(Style style) {
		this.style = style;
		Style s = shown();
		alignFlags = s.layout & (LAYOUT_HORIZONTAL | LAYOUT_VCENTER);
	}

	public int getAlign() {
		return shown().layout;
	}

	protected Style shown() {
		return style != null ? style : StyleRegistry.defaultStyle;
	}

	public boolean isFocusable() {
		return false;
	}

	/**
	 * Acts on the fire key; returns whether the item used it.
	 */
	public boolean onFire() {
		return false;
	}

	/**
	 * Advances the item's animation; returns whether it changed.
	 */
	public boolean update() {
		Background background = shown().background;
		return background != null && background.update();
	}

	public int getAvailableWidth() {
		return availableWidth;
	}

	public int getAvailableHeight() {
		return availableHeight;
	}

	public int getHeightPad() {
		return 2 * shown().getPadding(availableWidth);
	}

	/**
	 * The distance from the item's top to its content: padding and title.
	 */
	public int contentTop() {
		return shown().getPadding(availableWidth) + titleHeight;
	}

	public int contentLeft() {
		return shown().getPadding(availableWidth);
	}

	public int measureWidth(int firstLineWidth, int availWidth, int availHeight) {
		layout(firstLineWidth, availWidth, availHeight);
		return width;
	}

	public int measureHeight(int firstLineWidth, int availWidth, int availHeight) {
		layout(firstLineWidth, availWidth, availHeight);
		return height;
	}

	private void layout(int firstLineWidth, int availWidth, int availHeight) {
		availableWidth = availWidth;
		availableHeight = availHeight;
		Style s = shown();
		int pad = s.getPadding(availWidth);
		int inner = availWidth - 2 * pad;
		int titleWidth = 0;
		titleHeight = 0;
		if (title != null) {
			Font font = titleStyle().getFont();
			String[] lines = TextWrapper.wrap(title, font, inner, inner);
			for (int i = 0; i < lines.length; i++) {
				titleWidth = Math.max(titleWidth, font.stringWidth(lines[i]));
			}
			titleHeight = lines.length * font.getHeight();
		}
		int[] size = measureContent(Math.min(firstLineWidth, availWidth) - 2 * pad, inner, availHeight - 2 * pad - titleHeight);
		int w = Math.max(size[0], titleWidth) + 2 * pad;
		if ((s.layout & LAYOUT_EXPAND) != 0 || w > availWidth) {
			w = availWidth;
		}
		width = w;
		height = titleHeight + size[1] + 2 * pad;
	}

	private Style titleStyle() {
		Style label = shown().getLabelStyle();
		return label != null ? label : shown();
	}

	/**
	 * Returns the content's width and height for the given room.
	 */
	protected abstract int[] measureContent(int firstLineWidth, int availWidth, int availHeight);

	/**
	 * Paints the content into the box at x, y.
	 */
	protected abstract void paintContent(int x, int y, int width, int height, Graphics g);

	/**
	 * Paints background, border, title and content at x, y, clipped to the columns from
	 * leftBorder to rightBorder.
	 */
	public void draw(int x, int y, int leftBorder, int rightBorder, Graphics g) {
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipWidth = g.getClipWidth();
		int clipHeight = g.getClipHeight();
		g.clipRect(leftBorder, y, rightBorder - leftBorder, height);
		Style s = shown();
		if (s.background != null) {
			s.background.paint(x, y, width, height, g);
		}
		if (s.border != null) {
			s.border.paint(x, y, width, height, g);
		}
		int pad = s.getPadding(availableWidth);
		if (title != null) {
			Style ts = titleStyle();
			Font font = ts.getFont();
			g.setFont(font);
			g.setColor(ts.getFontColor());
			String[] lines = TextWrapper.wrap(title, font, width - 2 * pad, width - 2 * pad);
			for (int i = 0; i < lines.length; i++) {
				g.drawString(lines[i], x + pad, y + pad + i * font.getHeight(), Graphics.TOP | Graphics.LEFT);
			}
		}
		paintContent(x + pad, y + pad + titleHeight, width - 2 * pad, height - 2 * pad - titleHeight, g);
		g.setClip(clipX, clipY, clipWidth, clipHeight);
	}

	/**
	 * Returns the item's pixels, width * height ARGB values. With transparent, what the item does
	 * not paint stays transparent; every painted pixel gets the given alpha.
	 */
	public int[] render(boolean transparent, int alpha) {
		if (width <= 0 || height <= 0) {
			return new int[0];
		}
		Image image = Image.createImage(width, height);
		Graphics g = image.getGraphics();
		if (transparent) {
			g.setColor(KEY_COLOR);
			g.fillRect(0, 0, width, height);
		}
		draw(0, 0, 0, width, g);
		int[] pixels = new int[width * height];
		image.getRGB(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++) {
			int rgb = pixels[i] & 0xFFFFFF;
			pixels[i] = (transparent && rgb == KEY_COLOR) ? 0 : (alpha << 24) | rgb;
		}
		return pixels;
	}
}
