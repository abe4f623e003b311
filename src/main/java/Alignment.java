/**
 * An alignment attribute value. It is stored in a style and not read by the framework.
 */
public class Alignment {

	public Alignment() {
	}
}
