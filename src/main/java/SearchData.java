/**
 * Fixed data of the search screens: the search engines and the content categories with their links.
 */
public final class SearchData {

	// order follows the cases of MainController.searchWeb: 0 AOL, 1 Google, 2 Ask, 3 Bing
	public static final String[] engineNames = {"AOL", "Google", "Ask", "Bing"};
	public static final String[] engineIcons = {"aol", "google", "ask", "bing"};

	// the CONTENT screen lists all but the last two categories
	public static final String[] categoryNames = {"News", "Sports", "Entertainment", "Technology", "Shopping", "Travel"};
	public static final String[] categoryCodes = {"0", "1", "2", "3", "4", "5"};
	public static final String[] categoryIcons = {"news", "sports", "entertainment", "technology", "shopping", "travel"};

	/**
	 * Row i starts with the code "i", then the links of category i.
	 */
	public static final String[][] categoryLinks = {
		{"0", "http://m.bbc.co.uk/news/", "http://m.cnn.com/", "http://mobile.reuters.com/", "http://mobile.nytimes.com/"},
		{"1", "http://m.espn.go.com/", "http://m.bbc.co.uk/sport/", "http://m.espncricinfo.com/", "http://m.goal.com/"},
		{"2", "http://m.imdb.com/", "http://m.youtube.com/", "http://m.eonline.com/", "http://m.rottentomatoes.com/"},
		{"3", "http://m.cnet.com/", "http://m.engadget.com/", "http://m.techcrunch.com/", "http://m.wired.com/"},
		{"4", "http://m.amazon.com/", "http://m.ebay.com/", "http://m.bestbuy.com/"},
		{"5", "http://m.tripadvisor.com/", "http://m.expedia.com/", "http://m.booking.com/"}
	};

	private SearchData() {
	}
}
