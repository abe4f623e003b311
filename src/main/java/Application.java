import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A titled screen: a title bar in the title style over an ItemGroup in the screen's style, with
 * commands and a listener. The arrow keys move the selection through the group's view, fire acts
 * on the selected item, and the content scrolls to keep the selection in sight.
 */
public class Application extends Screen {

	private final String title;
	protected final Style style;
	protected final ItemGroup root;
	private final Element titleElement;
	private final Vector commands = new Vector();
	private ActionListener listener;
	private int scrollY;
	private int contentY;
	private Item pressedItem;
	private boolean dragged;

	public Application(String title, Style style) {
		this.title = title;
		this.style = style;
		titleElement = new Element("title", title);
		root = new ItemGroup(null, style);
		root.element = titleElement;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Adds the command; one already on the screen is not added again.
	 */
	public void addCommand(Command command) {
		if (!commands.contains(command)) {
			commands.addElement(command);
			commandsChanged();
		}
	}

	public void removeCommands() {
		commands.removeAllElements();
		commandsChanged();
	}

	private void commandsChanged() {
		ScreenManager manager = ScreenManager.getInstance();
		if (manager != null) {
			manager.updateCommands(this);
		}
	}

	public Command[] getCommands() {
		Command[] list = new Command[commands.size()];
		commands.copyInto(list);
		return list;
	}

	public void setActionListener(ActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Hands a command of this screen to the listener.
	 */
	public void commandAction(Command command) {
		if (listener != null) {
			listener.handleCommand(command, this);
		}
	}

	/**
	 * Measures the content for the screen below the title bar.
	 */
	protected void layout() {
		int width = getScreenWidth();
		int height = getScreenHeight() - titleHeight();
		root.measureWidth(width, width, height);
		root.measureHeight(width, width, height);
	}

	private int titleHeight() {
		return titleStyle().getFont().getHeight() + 4;
	}

	private Style titleStyle() {
		return StyleRegistry.styleForElement(titleElement);
	}

	public void paint(Graphics g) {
		layout();
		int width = getScreenWidth();
		int height = getScreenHeight();
		int top = titleHeight();
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, width, height);
		if (style != null && style.background != null) {
			style.background.paint(0, 0, width, height, g);
		}
		Style ts = titleStyle();
		if (ts.background != null) {
			ts.background.paint(0, 0, width, top, g);
		}
		Font font = ts.getFont();
		g.setFont(font);
		g.setColor(ts.getFontColor());
		g.drawString(titleElement.getText(), width >> 1, 2, Graphics.TOP | Graphics.HCENTER);
		int area = height - top;
		contentY = top;
		if ((root.getAlign() & Item.LAYOUT_VCENTER) == Item.LAYOUT_VCENTER && root.height < area) {
			// vertically centred content
			contentY += (area - root.height) >> 1;
		}
		g.setClip(0, top, width, area);
		root.draw(0, contentY - scrollY, 0, width, g);
		g.setClip(0, 0, width, height);
	}

	/**
	 * Key press: fire acts on the selected item, the arrows move the selection.
	 */
	public void onKeyPressed(int keyCode) {
		layout();
		int action = ScreenManager.getInstance().getGameAction(keyCode);
		if (action == Canvas.FIRE) {
			Item item = focusedItem();
			if (item != null) {
				pressedItem = item;
				Style pressed = item.plainStyle() != null ? item.plainStyle().getPressedStyle() : null;
				if (pressed != null && !item.styleFixed) {
					item.showStyle(pressed);
				}
			}
			fire();
		} else if (action != 0) {
			if (!root.handleKey(action) && root.getView().scrollable && (action == Canvas.UP || action == Canvas.DOWN)) {
				// nothing left to select that way: scroll the text
				scrollBy(action == Canvas.UP ? -titleHeight() : titleHeight());
			}
			keepInSight();
		}
		requestRepaint();
	}

	public void onRelease(int keyCode) {
		if (pressedItem != null) {
			Item item = pressedItem;
			pressedItem = null;
			if (item == focusedItem()) {
				ItemStyler.applyStyle(item, 0, item.plainStyle());
			}
			requestRepaint();
		}
	}

	/**
	 * A held arrow key keeps moving; a held fire key acts once.
	 */
	public void onRepeat(int keyCode) {
		if (ScreenManager.getInstance().getGameAction(keyCode) != Canvas.FIRE) {
			onKeyPressed(keyCode);
		}
	}

	/**
	 * Acts on the selected item; a screen whose item does not act on fire handles it itself.
	 */
	protected void fire() {
		root.onFire();
	}

	/**
	 * The innermost selected item, or null.
	 */
	protected Item focusedItem() {
		Item item = root.getView().selectedItem;
		while (item instanceof ItemGroup && ((ItemGroup)item).getView().selectedItem != null) {
			item = ((ItemGroup)item).getView().selectedItem;
		}
		return item;
	}

	private void scrollBy(int delta) {
		int max = Math.max(0, root.height - (getScreenHeight() - titleHeight()));
		scrollY = Math.max(0, Math.min(max, scrollY + delta));
	}

	/**
	 * Scrolls so that the selected item of the root is within the screen.
	 */
	private void keepInSight() {
		Item item = root.getView().selectedItem;
		if (item == null) {
			return;
		}
		int area = getScreenHeight() - titleHeight();
		int top = root.contentTop() + item.offsetY;
		if (top < scrollY) {
			scrollY = top;
		} else if (top + item.height > scrollY + area) {
			scrollY = Math.min(top, top + item.height - area);
		}
	}

	public void onPointerPressed(int x, int y) {
		layout();
		dragged = false;
		root.onPointerDown(x, y - contentY + scrollY);
		requestRepaint();
	}

	public void onPointerDragged(int x, int y) {
		if (root.onDrag(x, y - contentY + scrollY)) {
			dragged = true;
			requestRepaint();
		}
	}

	/**
	 * A release without a drag on the selected item is a tap: it fires the item.
	 */
	public void onPointerReleased(int x, int y) {
		if (dragged) {
			return;
		}
		Item item = focusedItem();
		if (item != null && contains(item, x, y - contentY + scrollY)) {
			fire();
			requestRepaint();
		}
	}

	private boolean contains(Item item, int x, int y) {
		// the item's position in the root's coordinates
		for (Item it = item; it != root && it.parent != null; it = it.parent) {
			x -= it.offsetX + it.parent.contentLeft();
			y -= it.offsetY + it.parent.contentTop();
		}
		return x >= 0 && x < item.width && y >= 0 && y < item.height;
	}

	public void sizeChanged(int width, int height) {
		root.requestLayout(true);
	}

	public void start() {
		setActive(true);
		layout();
		root.setShown(true);
	}

	public void stop() {
		setActive(false);
		root.setShown(false);
	}

	/**
	 * One animation step of the content.
	 */
	public void animate(long time, RepaintRegion region) {
		root.animate(time, region);
	}
}
