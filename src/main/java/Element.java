/**
 * A named part of a screen, such as its title bar. The name picks its style in StyleRegistry
 * (styleForElement) and the text is what the part shows.
 */
public class Element {

	public final String name;
	private String text;

	public Element(String name, String text) {
		this.name = name;
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
