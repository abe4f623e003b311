/**
 * What StyleRegistry.styleFor resolves: a style name inside an element, optionally nested in a
 * parent selector.
 */
public class StyleSelector {

	public final String name;
	public final Element element;
	public final StyleSelector parent;

	public StyleSelector(String name, Element element, StyleSelector parent) {
		this.name = name;
		this.element = element;
		this.parent = parent;
	}

	/**
	 * The name used for a selector that has none: its element's name, or that of the default
	 * style.
	 */
	public String fallbackName() {
		return element != null ? element.name : StyleRegistry.defaultStyle.name;
	}
}
