/**
 * Gives the items of a shown screen the registry's styles where they have none of their own:
 * apply resolves a style for every unstyled item of a tree (the style of its element, or the
 * default style), and unapply takes back what apply gave, so the items follow the registry again
 * when they are shown next.
 */
public class Theme {

	public static void apply(Item item) {
		if (item == null) {
			return;
		}
		if (item.plainStyle() == null) {
			item.setStyle(item.element != null ? StyleRegistry.styleForElement(item.element) : StyleRegistry.defaultStyle);
			item.themed = true;
		}
		if (item instanceof ItemGroup) {
			Item[] items = ((ItemGroup)item).getItems();
			for (int i = 0; i < items.length; i++) {
				apply(items[i]);
			}
		}
	}

	public static void unapply(Item item) {
		if (item == null) {
			return;
		}
		if (item.themed) {
			item.setStyle(null);
			item.themed = false;
		}
		if (item instanceof ItemGroup) {
			Item[] items = ((ItemGroup)item).getItems();
			for (int i = 0; i < items.length; i++) {
				unapply(items[i]);
			}
		}
	}
}
