/**
 * Switches an item to the look it has while selected.
 */
public final class ItemStyler {

	private ItemStyler() {}

	/**
	 * Shows the item in the focused form of style: the style's focused style (key 1), or the
	 * style itself when it has none. direction tells where the selection came from (1 forward,
	 * -1 back, 0 none); the look is the same either way.
	 */
	public static void applyStyle(Item item, int direction, Style style) {
		if (style == null) {
			return;
		}
		Style focused = style.getFocusedStyle();
		item.showStyle(focused != null ? focused : style);
	}
}
