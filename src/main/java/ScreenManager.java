import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * Shows one Screen at a time on the MIDP Display through a single Canvas: paints it, passes it the
 * keys and pointer events, puts an Application's commands on the soft keys and hands a chosen
 * command to the application. While an Application is shown, a timer runs its animation.
 */
public class ScreenManager {

	private static final long FRAME_MILLIS = 50;

	private static ScreenManager instance;

	private final Display display;
	private final ScreenCanvas canvas = new ScreenCanvas();
	private final RepaintRegion region = new RepaintRegion();
	private Screen current;
	private Command[] shownCommands = new Command[0];
	private Timer timer;

	private ScreenManager(MIDlet midlet) {
		display = Display.getDisplay(midlet);
	}

	public static synchronized ScreenManager getInstance(MIDlet midlet) {
		if (instance == null) {
			instance = new ScreenManager(midlet);
		}
		return instance;
	}

	/**
	 * The manager made by getInstance(MIDlet), or null before.
	 */
	public static ScreenManager getInstance() {
		return instance;
	}

	public Display getDisplay() {
		return display;
	}

	public Screen getCurrent() {
		return current;
	}

	public int getWidth() {
		return canvas.getWidth();
	}

	public int getHeight() {
		return canvas.getHeight();
	}

	public int getGameAction(int keyCode) {
		try {
			return canvas.getGameAction(keyCode);
		} catch (IllegalArgumentException e) {
			return 0;
		}
	}

	public boolean hasPointerMotionEvents() {
		return canvas.hasPointerMotionEvents();
	}

	/**
	 * Shows the screen (again): the screen shown before is stopped, this one started.
	 */
	public synchronized void show(Screen screen) {
		if (current != null && current != screen) {
			current.stop();
		}
		current = screen;
		updateCommands(screen);
		display.setCurrent(canvas);
		screen.start();
		if (screen instanceof Application && timer == null) {
			timer = new Timer();
			timer.schedule(new TimerTask() {
				public void run() {
					animate();
				}
			}, FRAME_MILLIS, FRAME_MILLIS);
		}
		canvas.repaint();
	}

	/**
	 * Shows the canvas again after a native screen (a text box, a list) of the current screen.
	 */
	public void showCurrent() {
		display.setCurrent(canvas);
		canvas.repaint();
	}

	public void openApplication(Application application) {
		show(application);
	}

	/**
	 * Shows the alert; it goes back to next when it is dismissed or times out.
	 */
	public void showAlert(AlertScreen alert, Screen next) {
		alert.setNext(next);
		show(alert);
	}

	/**
	 * Puts the commands of the screen on the canvas, if it is the one shown. The canvas gets them
	 * on the display's event thread, which reads them when the canvas is shown.
	 */
	public synchronized void updateCommands(Screen screen) {
		if (screen != current) {
			return;
		}
		final Command[] removed = shownCommands;
		final Command[] added = screen instanceof Application ? ((Application)screen).getCommands() : new Command[0];
		shownCommands = added;
		display.callSerially(new Runnable() {
			public void run() {
				for (int i = 0; i < removed.length; i++) {
					canvas.removeCommand(removed[i]);
				}
				for (int i = 0; i < added.length; i++) {
					canvas.addCommand(added[i]);
				}
			}
		});
	}

	public void repaint() {
		canvas.repaint();
	}

	/**
	 * Ends the animation timer, when the program ends.
	 */
	public synchronized void stopAnimation() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	private synchronized void animate() {
		if (!(current instanceof Application)) {
			return;
		}
		region.reset();
		((Application)current).animate(System.currentTimeMillis(), region);
		if (region.dirty) {
			canvas.repaint(region.x, region.y, region.width, region.height);
		}
	}

	/**
	 * The one canvas every screen is drawn on.
	 */
	private class ScreenCanvas extends Canvas implements CommandListener {

		ScreenCanvas() {
			setCommandListener(this);
		}

		protected void paint(Graphics g) {
			synchronized (ScreenManager.this) {
				if (current != null) {
					current.paint(g);
				}
			}
		}

		protected void keyPressed(int keyCode) {
			synchronized (ScreenManager.this) {
				if (current != null) {
					current.onKeyPressed(keyCode);
				}
			}
		}

		protected void keyReleased(int keyCode) {
			synchronized (ScreenManager.this) {
				if (current != null) {
					current.onRelease(keyCode);
				}
			}
		}

		protected void keyRepeated(int keyCode) {
			synchronized (ScreenManager.this) {
				if (current != null) {
					current.onRepeat(keyCode);
				}
			}
		}

		protected void pointerPressed(int x, int y) {
			synchronized (ScreenManager.this) {
				if (current != null) {
					current.onPointerPressed(x, y);
				}
			}
		}

		protected void pointerReleased(int x, int y) {
			synchronized (ScreenManager.this) {
				if (current != null) {
					current.onPointerReleased(x, y);
				}
			}
		}

		protected void pointerDragged(int x, int y) {
			synchronized (ScreenManager.this) {
				if (current != null) {
					current.onPointerDragged(x, y);
				}
			}
		}

		protected void sizeChanged(int width, int height) {
			synchronized (ScreenManager.this) {
				if (current != null) {
					current.sizeChanged(width, height);
				}
			}
		}

		public void commandAction(Command c, Displayable d) {
			synchronized (ScreenManager.this) {
				if (current instanceof Application) {
					((Application)current).commandAction(c);
				}
			}
		}
	}
}
