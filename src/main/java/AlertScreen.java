/*
 * Shows a message box over a dark screen: start plays the alert type's sound and starts a timer,
 * and after the timeout, a key press or a tap, dismiss shows the screen given to setNext. The
 * timer thread and the input handlers both call dismiss, so it takes the ScreenManager's lock and
 * acts only while this alert is current.
 */
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A message in a box over the screen. A key or a tap dismisses it, or it goes by itself after a
 * few seconds; then the screen given to ScreenManager.showAlert is shown.
 */
public class AlertScreen extends Screen {

	private static final long TIMEOUT_MILLIS = 3000;

	private final String title;
	private final String text;
	private final Image image;
	private final AlertType type;
	private final Style style;
	private Screen next;
	private Timer timer;

	public AlertScreen(String title, String text, Image image, AlertType type, Style style) {
		this.title = title;
		this.text = text;
		this.image = image;
		this.type = type;
		// A null style falls back to the registry's default style.
		this.style = style != null ? style : StyleRegistry.defaultStyle;
	}

	public String getText() {
		return text;
	}

	void setNext(Screen next) {
		this.next = next;
	}

	public void paint(Graphics g) {
		int width = getScreenWidth();
		int height = getScreenHeight();
		Font font = style.getFont();
		int margin = 8;
		// The text wraps four margins narrower than the screen; the box is two margins narrower,
		// leaving one margin of padding on each side.
		String[] lines = TextWrapper.wrap(text, font, width - 4 * margin, width - 4 * margin);
		int imageHeight = image != null ? image.getHeight() + margin : 0;
		// The extra line is the title. With 2 lines, a 12-pixel font and a 20-pixel image: 3 * 12
		// + 28 + 24 = 88.
		int boxHeight = (lines.length + 1) * font.getHeight() + imageHeight + 3 * margin;
		// This centres the box: on a 320-pixel screen, an 88-pixel box gets top 116.
		int top = (height - boxHeight) >> 1;
		g.setColor(0x333333);
		g.fillRect(0, 0, width, height);
		if (style.background != null) {
			style.background.paint(margin, top, width - 2 * margin, boxHeight, g);
		} else {
			g.setColor(0xFFFFFF);
			g.fillRect(margin, top, width - 2 * margin, boxHeight);
		}
		if (style.border != null) {
			style.border.paint(margin, top, width - 2 * margin, boxHeight, g);
		}
		g.setFont(font);
		g.setColor(style.getFontColor());
		int y = top + margin;
		g.drawString(title, width >> 1, y, Graphics.TOP | Graphics.HCENTER);
		y += font.getHeight() + margin;
		if (image != null) {
			g.drawImage(image, width >> 1, y, Graphics.TOP | Graphics.HCENTER);
			y += imageHeight;
		}
		for (int i = 0; i < lines.length; i++) {
			g.drawString(lines[i], width >> 1, y, Graphics.TOP | Graphics.HCENTER);
			y += font.getHeight();
		}
	}

	/**
	 * Goes on to the next screen, once.
	 */
	public void dismiss() {
		ScreenManager manager = ScreenManager.getInstance();
		synchronized (manager) {
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			// A second dismiss, such as the timer firing after a key, finds another screen current
			// and does nothing.
			if (manager.getCurrent() == this && next != null) {
				manager.show(next);
			}
		}
	}

	public void onKeyPressed(int keyCode) {
		dismiss();
	}

	public void onRelease(int keyCode) {}

	public void onRepeat(int keyCode) {}

	public void onPointerPressed(int x, int y) {
		dismiss();
	}

	public void onPointerReleased(int x, int y) {}

	public void onPointerDragged(int x, int y) {}

	public void sizeChanged(int width, int height) {
		requestRepaint();
	}

	public void start() {
		setActive(true);
		if (type != null) {
			type.playSound(ScreenManager.getInstance().getDisplay());
		}
		// Each start makes a new timer, which dismiss cancels.
		timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				dismiss();
			}
		}, TIMEOUT_MILLIS);
	}

	public void stop() {
		setActive(false);
	}
}
