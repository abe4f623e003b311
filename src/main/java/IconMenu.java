import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

/**
 * A menu of icons with labels, laid out by the view of its style. Fire, or a tap, on an icon sends
 * the listener a command labelled "Select".
 */
public class IconMenu extends Application {

	private final Command selectCommand = new Command("Select", Command.ITEM, 1);
	/**
	 * type is the MIDP List type the menu acts as; an IconMenu always acts on the selected icon
	 * (List.IMPLICIT).
	 */
	public IconMenu(String title, int type, Style style) {
		super(title, style);
	}

	public void addItem(String label, Image image, Style style) {
		root.append(new TitledItem(label, image, style));
	}

	/**
	 * Adds a command to the screen's menu. The device draws its command menu, so the style is not
	 * used.
	 */
	public void addMenuCommand(Command command, Style style) {
		addCommand(command);
	}

	public void removeAllItems() {
		root.removeAll();
	}

	public int getSelectedIndex() {
		return root.getView().selectedIndex;
	}

	/**
	 * The label given to addItem for the item at index, the very same String.
	 */
	public String getItemLabel(int index) {
		return ((TitledItem)root.getItems()[index]).getLabelText();
	}

	public int getItemCount() {
		return root.getItemCount();
	}

	/**
	 * Drops the items, commands and listener of the menu.
	 */
	public void dispose() {
		removeAllItems();
		removeCommands();
		setActionListener(null);
	}

	protected void fire() {
		if (getSelectedIndex() != -1) {
			commandAction(selectCommand);
		}
	}
}
