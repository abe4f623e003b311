import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Lays out, paints and navigates the items of an ItemGroup. This plain view, the default one,
 * puts the items one under another, each aligned by its layout, and moves the selection with up
 * and down. Views such as Carousel override the hooks.
 */
public class GroupView {

	/** Items take the selection one by one with up and down; otherwise left and right move it round the ring. */
	public boolean focusable = true;
	/** The view may be taller than the screen and scrolls with the selection. */
	public boolean scrollable = true;
	public ItemGroup group;
	/** The root item of the screen the group belongs to. */
	public Item owner;
	public int selectedIndex = -1;
	public Item selectedItem;
	public boolean measured;
	public boolean active;
	/** Graphics anchor the items are aligned with (0 top left, or HCENTER | VCENTER). */
	public int anchor;
	public int itemGap;
	public int width;
	public int height;
	public int contentHeight;
	/** The items keep the styles they have; the Theme gives them none. */
	public boolean keepStyle;

	/**
	 * Runs one animation step of the items; the changed areas go into region.
	 */
	public void animate(long time, RepaintRegion region) {
		if (group == null) {
			return;
		}
		Item[] items = group.getItems();
		for (int i = 0; i < items.length; i++) {
			Item item = items[i];
			if (!(item instanceof ItemGroup) && item.update()) {
				region.invalidate(group.getX() + item.offsetX, group.getY() + item.offsetY, item.width, item.height);
			}
		}
	}

	/**
	 * Whether this view lays out the item; the plain view takes every group.
	 */
	protected boolean isGroupItem(Item item, Style option) {
		return item instanceof ItemGroup;
	}

	/**
	 * Measures the group's items for the given room, selects the default item when none is
	 * selected, and lays them out.
	 */
	protected void setupFor(Item item, int firstLineWidth, int availWidth, int availHeight) {
		group = (ItemGroup)item;
		active = true;
		Item[] items = group.getItems();
		int count = items.length;
		if (selectedIndex >= count) {
			selectedIndex = -1;
			selectedItem = null;
		}
		if (selectedIndex == -1) {
			int index = group.defaultIndex;
			for (int i = 0; index == -1 && i < count; i++) {
				if (items[i].isFocusable()) {
					index = i;
				}
			}
			if (index != -1) {
				selectItem(index, items[index], 0, null);
			}
		}
		int maxRight = 0;
		int maxHeight = 0;
		for (int i = 0; i < count; i++) {
			maxRight = Math.max(maxRight, items[i].measureWidth(firstLineWidth, availWidth, availHeight));
			maxHeight = Math.max(maxHeight, items[i].measureHeight(firstLineWidth, availWidth, availHeight));
		}
		layoutItems(availWidth, availHeight, items, count, maxRight, maxHeight);
		measured = true;
	}

	/**
	 * Places the measured items one under another across the available width.
	 */
	protected void layoutItems(int availableWidth, int availableHeight, Item[] items, int count, int maxRight, int maxHeight) {
		int y = 0;
		for (int i = 0; i < count; i++) {
			Item item = items[i];
			int align = item.getAlign() & Item.LAYOUT_HORIZONTAL;
			if (align == Item.LAYOUT_CENTER) {
				item.offsetX = (availableWidth - item.width) >> 1;
			} else if (align == Item.LAYOUT_RIGHT) {
				item.offsetX = availableWidth - item.width;
			} else {
				item.offsetX = 0;
			}
			item.offsetY = y;
			y += item.height + itemGap;
		}
		contentHeight = count == 0 ? 0 : y - itemGap;
		width = availableWidth;
		height = contentHeight;
	}

	/**
	 * Makes the item at index the selected one and shows it in the focused form of
	 * overrideLayout, or of its own style. Returns the style the item goes back to when it loses
	 * the selection.
	 */
	public Style selectItem(int index, Item outgoingItem, int direction, Style overrideLayout) {
		selectedIndex = index;
		selectedItem = outgoingItem;
		if (!outgoingItem.styleFixed && group != null && group.hasFocus()) {
			ItemStyler.applyStyle(outgoingItem, direction, overrideLayout != null ? overrideLayout : outgoingItem.plainStyle());
		}
		return outgoingItem.plainStyle();
	}

	/**
	 * Moves the selection for a game action. The selected item, when it is a group, gets the key
	 * first. Returns false when the key is not taken, so the enclosing group may take it.
	 */
	public boolean handleKey(int gameAction) {
		if (selectedItem instanceof ItemGroup && ((ItemGroup)selectedItem).handleKey(gameAction)) {
			return true;
		}
		Item[] items = group.getItems();
		int count = items.length;
		if (count == 0) {
			return false;
		}
		if (focusable) {
			if (gameAction != Canvas.UP && gameAction != Canvas.DOWN) {
				return false;
			}
			int step = gameAction == Canvas.UP ? -1 : 1;
			for (int i = selectedIndex + step; i >= 0 && i < count; i += step) {
				if (items[i].isFocusable()) {
					group.selectIndex(i);
					return true;
				}
			}
			return false;
		}
		if (gameAction != Canvas.LEFT && gameAction != Canvas.RIGHT) {
			return false;
		}
		int index = selectedIndex + (gameAction == Canvas.LEFT ? -1 : 1);
		if (index < 0) {
			index = count - 1;
		} else if (index >= count) {
			index = 0;
		}
		group.selectIndex(index);
		return true;
	}

	/**
	 * The index of the item at x, y (relative to the content origin), the selected one first, or
	 * -1.
	 */
	public int indexAt(int x, int y) {
		if (selectedItem != null && contains(selectedItem, x, y)) {
			return selectedIndex;
		}
		Item[] items = group.getItems();
		for (int i = 0; i < items.length; i++) {
			if (contains(items[i], x, y)) {
				return i;
			}
		}
		return -1;
	}

	private static boolean contains(Item item, int x, int y) {
		return x >= item.offsetX && x < item.offsetX + item.width && y >= item.offsetY && y < item.offsetY + item.height;
	}

	protected void onShow(Style current) {
		active = true;
	}

	public void onHide(Style next, int offset) {
		active = false;
	}

	/**
	 * The group's items are gone: the selection and what was computed from the items are dropped.
	 */
	protected void onExit(Style next) {
		active = false;
		selectedIndex = -1;
		selectedItem = null;
		clearCache();
	}

	protected void paintItems(ItemGroup items, Item[] list, int x, int y, int leftBorder, int rightBorder, int cx, int cy, int cw, int ch, Graphics g) {
		for (int i = 0; i < list.length; i++) {
			Item item = list[i];
			int ix = x + item.offsetX;
			paintItem(item, i, ix, y + item.offsetY, ix, ix + item.width, cx, cy, cw, ch, g);
		}
	}

	/**
	 * Paints one item at x, y between leftBorder and rightBorder when it meets the clip area.
	 */
	protected void paintItem(Item item, int index, int x, int y, int leftBorder, int rightBorder, int clipX, int clipY, int clipWidth, int clipHeight, Graphics g) {
		if (y + item.height <= clipY || y >= clipY + clipHeight || x + item.width <= clipX || x >= clipX + clipWidth) {
			return;
		}
		item.draw(x, y, leftBorder, rightBorder, g);
	}

	public void clearCache() {
		measured = false;
	}

	/**
	 * Pointer drag at x, y relative to the content origin; the plain view hands it to its selected
	 * group and does not follow drags itself.
	 */
	public boolean onDrag(int x, int y) {
		if (selectedItem instanceof ItemGroup) {
			return ((ItemGroup)selectedItem).onDrag(x - selectedItem.offsetX, y - selectedItem.offsetY);
		}
		return false;
	}

	/**
	 * Pointer press at x, y relative to the content origin: selects the focusable item there.
	 */
	public boolean onPointerDown(int x, int y) {
		int index = indexAt(x, y);
		if (index == -1) {
			return false;
		}
		Item item = group.getItems()[index];
		if (!item.isFocusable()) {
			return false;
		}
		if (index != selectedIndex) {
			group.selectIndex(index);
		}
		if (item instanceof ItemGroup) {
			((ItemGroup)item).onPointerDown(x - item.offsetX, y - item.offsetY);
		}
		return true;
	}

	public void readState(DataInputStream dis) throws IOException {
		selectedIndex = dis.readInt();
		itemGap = dis.readInt();
		anchor = dis.readInt();
		width = dis.readInt();
		height = dis.readInt();
		contentHeight = dis.readInt();
		focusable = dis.readBoolean();
		scrollable = dis.readBoolean();
		keepStyle = dis.readBoolean();
	}

	public void writeState(DataOutputStream dos) throws IOException {
		dos.writeInt(selectedIndex);
		dos.writeInt(itemGap);
		dos.writeInt(anchor);
		dos.writeInt(width);
		dos.writeInt(height);
		dos.writeInt(contentHeight);
		dos.writeBoolean(focusable);
		dos.writeBoolean(scrollable);
		dos.writeBoolean(keepStyle);
	}

	/**
	 * The screen part that shows the selection's title when the view does not draw it itself.
	 */
	public Element getElement() {
		return owner != null ? owner.element : null;
	}

	/**
	 * Whether the selection runs from the last item round to the first.
	 */
	public boolean hasWrapBack() {
		return !focusable;
	}

	/**
	 * The background drawn behind the selected item; the plain view draws none.
	 */
	public Background createHeaderOverlay(Item item) {
		return null;
	}

	/**
	 * The border drawn round the selected item; the plain view draws none.
	 */
	public Border createFooterOverlay(Item item) {
		return null;
	}
}
