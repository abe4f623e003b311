import java.util.Vector;

/**
 * Orders visit counts, kept as Strings of decimal numbers, and maps the order back to indexes.
 */
public class SortUtil {

	private static final SortUtil instance = new SortUtil();

	private SortUtil() {
	}

	public static SortUtil getInstance() {
		return instance;
	}

	/**
	 * A new Vector of the same Strings, ascending by integer value (stable insertion sort).
	 */
	public Vector sort(String[] numbers) {
		Vector sorted = new Vector(numbers.length);
		for (int i = 0; i < numbers.length; i++) {
			int value = Integer.parseInt(numbers[i]);
			int at = sorted.size();
			// move before every larger value; equal values keep their order
			while (at > 0 && Integer.parseInt((String)sorted.elementAt(at - 1)) > value) {
				at--;
			}
			sorted.insertElementAt(numbers[i], at);
		}
		return sorted;
	}

	/**
	 * For each value of sorted, in order, the index (as a String) of the first equal value in
	 * original not taken yet, so the result is a permutation of 0..n-1.
	 */
	public Vector indexOrder(int[] original, int[] sorted) {
		Vector order = new Vector(sorted.length);
		boolean[] taken = new boolean[original.length];
		for (int i = 0; i < sorted.length; i++) {
			for (int j = 0; j < original.length; j++) {
				if (!taken[j] && original[j] == sorted[i]) {
					taken[j] = true;
					order.addElement(String.valueOf(j));
					break;
				}
			}
		}
		return order;
	}
}
