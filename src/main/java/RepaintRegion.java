/**
 * Collects the screen areas that an animation step changed, as one bounding rectangle.
 */
public class RepaintRegion {

	public int x;
	public int y;
	public int width;
	public int height;
	public boolean dirty;

	public void invalidate(int x, int y, int width, int height) {
		if (!dirty) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			dirty = true;
			return;
		}
		int right = Math.max(this.x + this.width, x + width);
		int bottom = Math.max(this.y + this.height, y + height);
		this.x = Math.min(this.x, x);
		this.y = Math.min(this.y, y);
		this.width = right - this.x;
		this.height = bottom - this.y;
	}

	public void reset() {
		dirty = false;
	}
}
