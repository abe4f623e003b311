/**
 * A form: lines of text and input items one under another.
 */
public class DisplayForm extends Application {

	public DisplayForm(String title) {
		this(title, StyleRegistry.defaultStyle);
	}

	public DisplayForm(String title, Style style) {
		super(title, style);
	}

	public void addText(String text) {
		root.append(new Label(text, StyleRegistry.defaultStyle));
	}

	public void addStyledText(String text, Style style) {
		root.append(new Label(text, style));
	}

	/**
	 * Adds the item at the end; an item already on the form is not added again.
	 */
	public void appendItem(Item item) {
		root.append(item);
	}

	public void deleteAll() {
		root.removeAll();
	}
}
