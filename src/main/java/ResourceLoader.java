import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Loads the PNG pictures from the jar resources and holds the built-in site addresses. A picture
 * that is not in the jar comes back as a flat grey placeholder.
 */
public class ResourceLoader {

	private static final int PLACEHOLDER_SIZE = 40;
	private static final int PLACEHOLDER_COLOR = 0x808080;
	private static final int CHOICE_SIZE = 24;

	private static final Hashtable images = new Hashtable(); // picture name -> Image

	private ResourceLoader() {
	}

	/**
	 * The picture "/" + name + ".png", loaded once and then kept. A missing picture gives a fresh
	 * placeholder, which is not kept.
	 */
	public static Image getImage(String name) {
		Image image = (Image)images.get(name);
		if (image == null) {
			try {
				image = Image.createImage("/" + name + ".png");
				images.put(name, image);
			} catch (IOException e) {
				image = createPlaceholder();
			}
		}
		return image;
	}

	/**
	 * The picture scaled to 24x24 (nearest neighbour) for the SELECT ICON choice.
	 */
	public static Image getChoiceImage(String name) {
		Image source = getImage(name);
		int width = source.getWidth();
		int height = source.getHeight();
		int[] pixels = new int[width * height];
		source.getRGB(pixels, 0, width, 0, 0, width, height);
		int[] scaled = new int[CHOICE_SIZE * CHOICE_SIZE];
		ImageUtil.scale(255, pixels, CHOICE_SIZE, CHOICE_SIZE, width, height, scaled);
		return Image.createRGBImage(scaled, CHOICE_SIZE, CHOICE_SIZE, true);
	}

	/**
	 * A fresh, uncached copy of the picture, or a placeholder when it is missing.
	 */
	public static Image createIconImage(String name) {
		try {
			return Image.createImage("/" + name + ".png");
		} catch (IOException e) {
			return createPlaceholder();
		}
	}

	/**
	 * The built-in addresses, without "http://", that the Search screen offers.
	 */
	public static String[] getSiteUrls() {
		String[] urls = {
			"m.facebook.com",
			"m.gmail.com",
			"m.youtube.com",
			"m.orkut.com",
			"touch.www.linkedin.com",
			"www.wikipedia.org",
			"mobile.twitter.com",
			"m.yahoo.com",
			"m.bbc.co.uk",
			"m.cnn.com",
			"m.msn.com",
			"m.espn.go.com",
			"m.imdb.com",
			"m.ebay.com",
			"m.amazon.com",
			"m.weather.com",
			"m.flickr.com",
			"mobile.reuters.com",
			"mobile.nytimes.com"
		};
		return urls;
	}

	/**
	 * A 40x40 mutable image filled with one flat grey.
	 */
	private static Image createPlaceholder() {
		Image image = Image.createImage(PLACEHOLDER_SIZE, PLACEHOLDER_SIZE);
		Graphics g = image.getGraphics();
		g.setColor(PLACEHOLDER_COLOR);
		g.fillRect(0, 0, PLACEHOLDER_SIZE, PLACEHOLDER_SIZE);
		return image;
	}
}
