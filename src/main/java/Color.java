/**
 * A colour attribute value: an RGB colour. dynamic means the colour is to be taken from the device
 * at run time; it is stored and nothing reads it yet.
 */
public class Color {

	public final int rgb;
	public final boolean dynamic;

	public Color(int rgb, boolean dynamic) {
		this.rgb = rgb;
		this.dynamic = dynamic;
	}
}
