import javax.microedition.lcdui.Font;

/**
 * A named set of attributes: a layout (the MIDP Item layout bits), a background, a border and
 * attribute values stored under short keys. The keys the framework reads are the constants below;
 * any other key is kept and left unread.
 */
public class Style {

	/** Marker value: the item takes the font family of the device. */
	public static final Object fontFamily = new Object();
	/** Marker value: the attribute is inherited from the enclosing item's style. */
	public static final Object inheritMarker = new Object();

	public static final short KEY_FOCUSED = 1;
	public static final short KEY_LABEL = 3;
	public static final short KEY_VIEW = 39;
	public static final short KEY_PRESSED = 292;
	public static final short KEY_PADDING = -6;
	public static final short KEY_FONT_STYLE = -14;
	public static final short KEY_FONT_SIZE = -15;
	public static final short KEY_FONT_FACE = -16;
	public static final short KEY_FONT_COLOR = -17;

	public final String name;
	public final int layout;
	public final Background background;
	public final Border border;
	private final short[] keys;
	private final Object[] values;
	private Font font;

	public Style(String name, int layout, Background background, Border border, short[] keys, Object[] values) {
		this.name = name;
		this.layout = layout;
		this.background = background;
		this.border = border;
		this.keys = keys;
		this.values = values;
	}

	/**
	 * Returns the value stored under key, or null.
	 */
	public Object getAttribute(int key) {
		if (keys != null) {
			for (int i = 0; i < keys.length; i++) {
				if (keys[i] == key) {
					return values[i];
				}
			}
		}
		return null;
	}

	private int intAttribute(int key, int otherwise) {
		Object value = getAttribute(key);
		return (value instanceof Integer) ? ((Integer)value).intValue() : otherwise;
	}

	private Style styleAttribute(int key) {
		Object value = getAttribute(key);
		return (value instanceof Style) ? (Style)value : null;
	}

	public Style getFocusedStyle() {
		return styleAttribute(KEY_FOCUSED);
	}

	public Style getPressedStyle() {
		return styleAttribute(KEY_PRESSED);
	}

	public Style getLabelStyle() {
		return styleAttribute(KEY_LABEL);
	}

	/**
	 * The view prototype under key 39, or null for the plain view.
	 */
	public GroupView getView() {
		Object value = getAttribute(KEY_VIEW);
		return (value instanceof GroupView) ? (GroupView)value : null;
	}

	/**
	 * The padding on each side in pixels; a percent length is taken of the given width.
	 */
	public int getPadding(int width) {
		Object value = getAttribute(KEY_PADDING);
		return (value instanceof Length) ? ((Length)value).resolve(width) : 0;
	}

	public int getFontColor() {
		Object value = getAttribute(KEY_FONT_COLOR);
		return (value instanceof Color) ? ((Color)value).rgb : 0;
	}

	/**
	 * The font of the style, built once from its face, style and size attributes and kept until
	 * clearCache.
	 */
	public Font getFont() {
		if (font == null) {
			Font base = Font.getDefaultFont();
			font = Font.getFont(intAttribute(KEY_FONT_FACE, base.getFace()), intAttribute(KEY_FONT_STYLE, base.getStyle()), intAttribute(KEY_FONT_SIZE, base.getSize()));
		}
		return font;
	}

	/**
	 * Drops what the style computed, so it is built again on next use.
	 */
	public void clearCache() {
		font = null;
	}
}
