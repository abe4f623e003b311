import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A group of choices, each a picture and/or a text. Fire chooses the selected choice; in a view
 * that turns its items round (a carousel), the choice in the middle is the chosen one. Choices get
 * ids 0 to n-1 in the order they are added.
 */
public class ChoiceGroup extends ItemGroup {

	private int chosen = -1;
	/** The id of the chosen choice, -1 when none; brought up to date by getSelectedIndex. */
	public int selectedId = -1;

	/**
	 * type is the MIDP Choice type; a choice group chooses one choice at a time (Choice.EXCLUSIVE).
	 */
	public ChoiceGroup(String label, int type, Style style) {
		super(label, style);
	}

	public void addChoice(String text, Image image, Style style) {
		append(new TitledItem(text, image, style));
	}

	public void removeAllChoices() {
		removeAll();
		chosen = -1;
		selectedId = -1;
	}

	/**
	 * The index of the chosen choice, or -1; selectedId is set to its id.
	 */
	public int getSelectedIndex() {
		GroupView view = getView();
		int index = view.hasWrapBack() ? view.selectedIndex : chosen;
		selectedId = index;
		return index;
	}

	/**
	 * The id of the chosen choice, or -1.
	 */
	public int getSelectedValue() {
		return getSelectedIndex();
	}

	public boolean onFire() {
		int index = getView().selectedIndex;
		if (index == -1) {
			return false;
		}
		chosen = index;
		selectedId = index;
		requestLayout(false);
		return true;
	}

	/**
	 * Marks the chosen choice with a dot on its left.
	 */
	protected void paintContent(int x, int y, int width, int height, Graphics g) {
		super.paintContent(x, y, width, height, g);
		GroupView view = getView();
		if (chosen != -1 && !view.hasWrapBack() && chosen < getItemCount()) {
			Item item = getItems()[chosen];
			g.setColor(item.getStyle() != null ? item.getStyle().getFontColor() : 0);
			g.fillArc(x + item.offsetX + 1, y + item.offsetY + (item.height >> 1) - 3, 6, 6, 0, 360);
		}
	}
}
