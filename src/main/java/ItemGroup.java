import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * An item that holds other items. It lays them out and paints them through its view: a fresh
 * instance of the view its style names (key 39), or the plain GroupView where the style names none
 * or that view does not take the group.
 */
public class ItemGroup extends Item {

	private final Vector items = new Vector();
	private Item[] itemArray;
	/** The index selected when the group is first laid out, -1 for the first focusable item. */
	public int defaultIndex = -1;
	private GroupView styleView;
	private GroupView plainView;
	private GroupView view;
	private int x;
	private int y;

	public ItemGroup(String title, Style style) {
		super(style);
		setTitle(title);
	}

	public Item[] getItems() {
		if (itemArray == null) {
			itemArray = new Item[items.size()];
			items.copyInto(itemArray);
		}
		return itemArray;
	}

	public int getItemCount() {
		return items.size();
	}

	/**
	 * Adds the item at the end; an item already in the group is not added again.
	 */
	public void append(Item item) {
		if (items.contains(item)) {
			return;
		}
		item.parent = this;
		items.addElement(item);
		itemArray = null;
		getView().clearCache();
		requestLayout(false);
	}

	public void removeAll() {
		for (int i = 0; i < items.size(); i++) {
			((Item)items.elementAt(i)).parent = null;
		}
		items.removeAllElements();
		itemArray = null;
		if (styleView != null) {
			styleView.onExit(null);
		}
		if (plainView != null) {
			plainView.onExit(null);
		}
		requestLayout(false);
	}

	/**
	 * The view that lays out the group now.
	 */
	public GroupView getView() {
		Style style = plainStyle();
		if (styleView == null && style != null && style.getView() != null) {
			try {
				styleView = (GroupView)style.getView().getClass().newInstance();
			} catch (Exception e) {
				// a view that cannot be made leaves the group with the plain view
				e.printStackTrace();
			}
		}
		GroupView chosen;
		if (styleView != null && styleView.isGroupItem(this, style)) {
			chosen = styleView;
		} else {
			if (plainView == null) {
				plainView = new GroupView();
			}
			chosen = plainView;
		}
		view = chosen;
		view.group = this;
		Item root = this;
		while (root.parent != null) {
			root = root.parent;
		}
		view.owner = root;
		return view;
	}

	/**
	 * The screen position the group was last painted at.
	 */
	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	/**
	 * Asks for a new layout before the next paint; with all, the view also drops what it computed
	 * from the items.
	 */
	public void requestLayout(boolean all) {
		if (all) {
			getView().clearCache();
		}
		ScreenManager manager = ScreenManager.getInstance();
		if (manager != null) {
			manager.repaint();
		}
	}

	/**
	 * Selects the item at index through the view.
	 */
	public void selectIndex(int index) {
		GroupView v = getView();
		Item[] list = getItems();
		if (index < 0 || index >= list.length) {
			return;
		}
		Item previous = v.selectedItem;
		int direction = index >= v.selectedIndex ? 1 : -1;
		v.selectItem(index, list[index], direction, null);
		if (previous != null && previous != list[index] && !previous.styleFixed) {
			previous.showStyle(previous.plainStyle());
		}
		requestLayout(false);
	}

	/**
	 * Whether the group's selected item is shown selected: the group is the screen's root or the
	 * selected item of its parent.
	 */
	public boolean hasFocus() {
		return parent == null || (parent.hasFocus() && parent.getView().selectedItem == this);
	}

	public void showStyle(Style style) {
		super.showStyle(style);
		if (view != null && view.selectedItem != null && !view.selectedItem.styleFixed && parent != null) {
			Item selected = view.selectedItem;
			if (hasFocus()) {
				ItemStyler.applyStyle(selected, 0, selected.plainStyle());
			} else {
				selected.showStyle(selected.plainStyle());
			}
		}
	}

	public boolean isFocusable() {
		Item[] list = getItems();
		for (int i = 0; i < list.length; i++) {
			if (list[i].isFocusable()) {
				return true;
			}
		}
		return false;
	}

	public boolean onFire() {
		Item selected = getView().selectedItem;
		return selected != null && selected.onFire();
	}

	/**
	 * Moves the selection for a game action; false when neither the selected item nor the view
	 * takes the key.
	 */
	public boolean handleKey(int gameAction) {
		return getView().handleKey(gameAction);
	}

	/**
	 * Pointer press at x, y relative to the group's top left corner.
	 */
	public boolean onPointerDown(int x, int y) {
		return getView().onPointerDown(x - contentLeft(), y - contentTop());
	}

	public boolean onDrag(int x, int y) {
		return getView().onDrag(x - contentLeft(), y - contentTop());
	}

	/**
	 * Runs one animation step of the group and of the groups inside it.
	 */
	public void animate(long time, RepaintRegion region) {
		getView().animate(time, region);
		Item[] list = getItems();
		for (int i = 0; i < list.length; i++) {
			if (list[i] instanceof ItemGroup) {
				((ItemGroup)list[i]).animate(time, region);
			}
		}
	}

	/**
	 * Tells the views of the tree that their screen is shown (true) or hidden.
	 */
	public void setShown(boolean shown) {
		GroupView v = getView();
		if (shown) {
			v.onShow(getStyle());
		} else {
			v.onHide(null, 0);
		}
		Item[] list = getItems();
		for (int i = 0; i < list.length; i++) {
			if (list[i] instanceof ItemGroup) {
				((ItemGroup)list[i]).setShown(shown);
			}
		}
	}

	protected int[] measureContent(int firstLineWidth, int availWidth, int availHeight) {
		GroupView v = getView();
		v.setupFor(this, firstLineWidth, availWidth, availHeight);
		return new int[] { v.width, v.height };
	}

	public void draw(int x, int y, int leftBorder, int rightBorder, Graphics g) {
		this.x = x;
		this.y = y;
		super.draw(x, y, leftBorder, rightBorder, g);
	}

	protected void paintContent(int x, int y, int width, int height, Graphics g) {
		getView().paintItems(this, getItems(), x, y, x, x + width, g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight(), g);
	}
}
