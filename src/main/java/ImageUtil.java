/**
 * Pixel helpers for ARGB images held as int arrays.
 */
public final class ImageUtil {

	private ImageUtil() {
	}

	/**
	 * Scales src (srcWidth x srcHeight ARGB pixels) by nearest neighbour into the first
	 * newWidth * newHeight entries of dest. Each pixel's alpha becomes its alpha * alpha / 255, so
	 * fully transparent pixels stay transparent. Nothing is done when newWidth or newHeight is 0
	 * or less.
	 */
	public static void scale(int alpha, int[] src, int newWidth, int newHeight, int srcWidth, int srcHeight, int[] dest) {
		if (newWidth <= 0 || newHeight <= 0) {
			return;
		}
		// source steps per destination pixel in 16.16 fixed point
		int stepX = (srcWidth << 16) / newWidth;
		int stepY = (srcHeight << 16) / newHeight;
		int d = 0;
		int sy = 0;
		for (int row = 0; row < newHeight; row++) {
			int base = (sy >> 16) * srcWidth;
			int sx = 0;
			for (int col = 0; col < newWidth; col++) {
				int pixel = src[base + (sx >> 16)];
				dest[d++] = (((pixel >>> 24) * alpha / 255) << 24) | (pixel & 0xFFFFFF);
				sx += stepX;
			}
			sy += stepY;
		}
	}

	/**
	 * Sets the alpha byte of every pixel to alpha. With keepTransparent, fully transparent pixels
	 * are left alone. The alpha is set, not multiplied, so calling it again on the same pixels
	 * with another value gives that value.
	 */
	public static void setAlpha(int alpha, int[] pixels, boolean keepTransparent) {
		int bits = alpha << 24;
		for (int i = 0; i < pixels.length; i++) {
			int pixel = pixels[i];
			if (keepTransparent && (pixel >>> 24) == 0) {
				continue;
			}
			pixels[i] = bits | (pixel & 0xFFFFFF);
		}
	}
}
