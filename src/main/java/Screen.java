import javax.microedition.lcdui.Graphics;

/**
 * One full screen of the program, shown by ScreenManager on its canvas. The manager hands it the
 * paints, keys and pointer events while it is shown.
 */
public abstract class Screen {

	private boolean active;

	public abstract void paint(Graphics g);

	/** A key was pressed. */
	public abstract void onKeyPressed(int keyCode);

	public abstract void onRelease(int keyCode);

	public abstract void onRepeat(int keyCode);

	public abstract void onPointerPressed(int x, int y);

	public abstract void onPointerReleased(int x, int y);

	public abstract void onPointerDragged(int x, int y);

	public abstract void sizeChanged(int width, int height);

	/** Called each time the screen is shown. */
	public abstract void start();

	/** Called when another screen replaces this one. */
	public abstract void stop();

	public int getScreenWidth() {
		return ScreenManager.getInstance().getWidth();
	}

	public int getScreenHeight() {
		return ScreenManager.getInstance().getHeight();
	}

	/**
	 * Repaints the screen while it is active (shown).
	 */
	public void requestRepaint() {
		if (active) {
			ScreenManager.getInstance().repaint();
		}
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
