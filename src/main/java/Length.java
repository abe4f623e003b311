/**
 * A length attribute value: a number of pixels, or a percentage of a total.
 */
public class Length {

	public final int value;
	public final boolean percent;

	public Length(int value, boolean percent) {
		this.value = value;
		this.percent = percent;
	}

	/**
	 * The length in pixels; a percentage is taken of total.
	 */
	public int resolve(int total) {
		return percent ? total * value / 100 : value;
	}
}
