/*
 * Pins down how StyleRegistry resolves a StyleSelector to a Style. It tries keys built from the
 * selector's name, its element's name and its parents, and caches results in the shared styles
 * table. It also checks how loadImage caches images until clearCaches. The tests share that static
 * table, so each one uses its own element names to keep keys apart.
 */
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class StyleRegistryTest {

	@BeforeClass
	public static void start() throws Exception {
		// the registry's commands need the emulator's device
		Emulator.start();
	}

	/**
	 * Registers a style under a raw key, so a test can tell which key form styleFor tried; the
	 * entry stays in the shared table.
	 */
	private static Style style(String name) {
		Style style = new Style(name, 0, null, null, null, null);
		StyleRegistry.styles.put(name, style);
		return style;
	}

	private static Style styleFor(String name, String element, StyleSelector parent) {
		return StyleRegistry.styleFor(new StyleSelector(name, new Element(element, null), parent));
	}

	@Test
	public void withoutParentTheElementFormWinsAndIsCached() {
		// With neither element nor parent, even a name that has its own style resolves to
		// defaultStyle.
		assertSame(StyleRegistry.defaultStyle, StyleRegistry.styleFor(new StyleSelector("title", null, null)));
		assertSame(StyleRegistry.titleStyle, styleFor("title", "a1", null));
		assertSame(StyleRegistry.titleStyle, StyleRegistry.styles.get("a1>title"));
		Style specific = style("a2 title");
		assertSame(specific, styleFor("title", "a2", null));
		StyleRegistry.styles.remove("a2 title");
		// After the source key is removed, the entry cached under a2>title still answers.
		assertSame(specific, styleFor("title", "a2", null));
		// a miss is cached as the default style
		assertSame(StyleRegistry.defaultStyle, styleFor("nothing", "a3", null));
		assertSame(StyleRegistry.defaultStyle, StyleRegistry.styles.get("a3>nothing"));
	}

	@Test
	public void withOneParentElementFormsComeBeforeParentForms() {
		StyleSelector parent = new StyleSelector("b1", null, null);
		Style parentSpace = style("b1 menu");
		assertSame(parentSpace, styleFor("menu", "e1", parent));
		Style parentChild = style("b1>menu");
		assertSame(parentChild, styleFor("menu", "e2", parent));
		Style star = style("e3*menu");
		// For e3, the element form e3*menu wins over the b1 forms registered above, so element
		// forms are tried first.
		assertSame(star, styleFor("menu", "e3", parent));
		Style space = style("e3 menu");
		// Parent b2 has no forms, so the element's space form answers and is cached under
		// element>parent>name.
		assertSame(space, styleFor("menu", "e3", new StyleSelector("b2", null, null)));
		assertSame(space, StyleRegistry.styles.get("e3>b2>menu"));
		// a parent without a name is known by its fallback name
		Style named = style("f1>menu");
		assertSame(named, styleFor("menu", "e4", new StyleSelector(null, new Element("f1", null), null)));
		assertSame(named, StyleRegistry.styles.get("e4>f1>menu"));
	}

	@Test
	public void withTwoParentsOnlyThePlainNameIsLookedUpAndNothingCached() {
		StyleSelector parent = new StyleSelector("c1", null, new StyleSelector("c2", null, null));
		style("g1 menu");
		int size = StyleRegistry.styles.size();
		// With two parents, the registered g1 menu form is not tried; the plain name gives
		// menuStyle, and a null name gives defaultStyle.
		assertSame(StyleRegistry.menuStyle, styleFor("menu", "g1", parent));
		assertSame(StyleRegistry.defaultStyle, styleFor(null, "g1", parent));
		assertSame(size, StyleRegistry.styles.size());
	}

	@Test
	public void styleForElementLooksUpTheNameOnly() {
		assertSame(StyleRegistry.titleStyle, StyleRegistry.styleForElement(new Element("title", null)));
		// The element name is taken whole as a key, so a name shaped like a compound key matches
		// nothing.
		assertSame(StyleRegistry.defaultStyle, StyleRegistry.styleForElement(new Element("h1 title", null)));
	}

	@Test
	public void loadImageKeepsCachedImagesUntilClearCaches() throws Exception {
		Image plain = StyleRegistry.loadImage("/gmail.png", null, false);
		// An uncached load returns a new Image each time and puts nothing in imageCache, which may
		// still be null.
		assertNotSame(plain, StyleRegistry.loadImage("/gmail.png", null, false));
		assertNull(StyleRegistry.imageCache == null ? null : StyleRegistry.imageCache.get("/gmail.png"));
		Image cached = StyleRegistry.loadImage("/gmail.png", null, true);
		// Once an image is cached, a load with the flag false also returns the cached image.
		assertSame(cached, StyleRegistry.loadImage("/gmail.png", null, false));
		assertSame(cached, StyleRegistry.loadImage("/gmail.png", null, true));
		StyleRegistry.clearCaches();
		assertNotSame(cached, StyleRegistry.loadImage("/gmail.png", null, false));
	}
}
