import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

/**
 * Test helper: starts MainMidlet headless in this JVM (one MIDlet per JVM) and drives it as a user
 * would, through the emulator's display: keys, commands, typed text. Addresses the program opens
 * are read from the emulator's platformRequest line.
 */
public final class Emulator {

	private static final String URL_LINE = "the following URL: ";
	private static final Vector opened = new Vector();
	private static boolean started;

	private Emulator() {}

	/**
	 * Starts the program, once per JVM, and waits for HOME.
	 */
	public static synchronized void start() throws Exception {
		if (!started) {
			started = true;
			final PrintStream out = System.out;
			System.setOut(new PrintStream(new OutputStream() {
				private final StringBuffer line = new StringBuffer();

				public void write(int b) {
					out.write(b);
					if (b == '\n') {
						String text = line.toString();
						int at = text.indexOf(URL_LINE);
						if (at >= 0) {
							opened.addElement(text.substring(at + URL_LINE.length()).trim());
						}
						line.setLength(0);
					} else {
						line.append((char)b);
					}
				}
			}, true));
			org.microemu.app.Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "MainMidlet" });
			waitFor("HOME");
			// the splash opens HOME once more when its thread ends
			for (int i = 0; i < 200 && splashRunning(); i++) {
				Thread.sleep(25);
			}
		}
		waitFor("HOME");
	}

	private static boolean splashRunning() {
		java.util.Iterator stacks = Thread.getAllStackTraces().values().iterator();
		while (stacks.hasNext()) {
			StackTraceElement[] stack = (StackTraceElement[])stacks.next();
			for (int i = 0; i < stack.length; i++) {
				if (stack[i].getClassName().equals("SplashScreen")) {
					return true;
				}
			}
		}
		return false;
	}

	public static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	public static Screen screen() {
		ScreenManager manager = ScreenManager.getInstance();
		return manager == null ? null : manager.getCurrent();
	}

	public static Application app() {
		return (Application)screen();
	}

	public static String title() {
		Screen screen = screen();
		return screen instanceof Application ? ((Application)screen).getTitle() : null;
	}

	/**
	 * Waits until the application titled title is shown on the canvas.
	 */
	public static void waitFor(String title) throws InterruptedException {
		for (int i = 0; i < 200 && !(title.equals(title()) && display().getCurrent() instanceof Canvas); i++) {
			Thread.sleep(25);
		}
		// show() holds the manager while it starts the screen
		synchronized (ScreenManager.getInstance()) {
			if (!title.equals(title())) {
				throw new AssertionError("expected screen " + title + " but was " + title());
			}
		}
	}

	/**
	 * Presses and releases the key of a game action (Canvas.LEFT, Canvas.FIRE, ...).
	 */
	public static void key(int gameAction) {
		DisplayAccess display = display();
		int code = ((Canvas)display.getCurrent()).getKeyCode(gameAction);
		display.keyPressed(code);
		display.keyReleased(code);
		settle();
	}

	/**
	 * Waits until the events sent so far, and those they sent in turn (a new screen), are handled:
	 * the emulator queues them for its own thread.
	 */
	public static void settle() {
		drain();
		drain();
	}

	private static void drain() {
		final boolean[] done = new boolean[1];
		display().getDisplay().callSerially(new Runnable() {
			public void run() {
				synchronized (done) {
					done[0] = true;
					done.notifyAll();
				}
			}
		});
		synchronized (done) {
			for (int i = 0; i < 100 && !done[0]; i++) {
				try {
					done.wait(50);
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
			}
		}
	}

	/**
	 * Chooses the command with that label on the shown screen.
	 */
	public static void command(String label) {
		Command[] commands = app().getCommands();
		for (int i = 0; i < commands.length; i++) {
			if (commands[i].getLabel().equals(label)) {
				display().commandAction(commands[i], display().getCurrent());
				settle();
				return;
			}
		}
		throw new AssertionError("no command " + label + " on " + title());
	}

	/**
	 * Fires on the selected item of a form after moving down steps times, and types text into
	 * the text box that opens.
	 */
	public static void type(int steps, String text) {
		for (int i = 0; i < steps; i++) {
			key(Canvas.DOWN);
		}
		key(Canvas.FIRE);
		Displayable box = display().getCurrent();
		((TextBox)box).setString(text);
		display().commandAction(StyleRegistry.okCommand, box);
		settle();
	}

	/**
	 * Picks the entry with that text in the shown list of suggestions.
	 */
	public static void pick(String text) {
		List list = (List)display().getCurrent();
		for (int i = 0; i < list.size(); i++) {
			if (list.getString(i).equals(text)) {
				list.setSelectedIndex(i, true);
				display().commandAction(List.SELECT_COMMAND, list);
				settle();
				return;
			}
		}
		throw new AssertionError("no suggestion " + text);
	}

	/**
	 * Waits for the next address the program opens, and returns it.
	 */
	public static String nextUrl() throws InterruptedException {
		for (int i = 0; i < 200 && opened.isEmpty(); i++) {
			Thread.sleep(25);
		}
		if (opened.isEmpty()) {
			throw new AssertionError("no address opened");
		}
		String url = (String)opened.elementAt(0);
		opened.removeElementAt(0);
		return url;
	}

	/**
	 * The labels of the items of the shown menu.
	 */
	public static String[] labels() {
		IconMenu menu = (IconMenu)screen();
		String[] labels = new String[menu.getItemCount()];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = menu.getItemLabel(i);
		}
		return labels;
	}

	/**
	 * Moves the selection of the shown menu to index (right in a carousel, down in a list), then
	 * fires.
	 */
	public static void select(int index) {
		IconMenu menu = (IconMenu)screen();
		int step = menu.root.getView().focusable ? Canvas.DOWN : Canvas.RIGHT;
		for (int i = 0; i < menu.getItemCount() && menu.getSelectedIndex() != index; i++) {
			key(step);
		}
		if (menu.getSelectedIndex() != index) {
			throw new AssertionError("cannot select " + index);
		}
		key(Canvas.FIRE);
	}

	/**
	 * Chooses the command, expects an alert with that text, dismisses it with a key and expects
	 * the screen titled back again.
	 */
	public static void expectAlert(String command, String text, String back) throws Exception {
		command(command);
		if (!text.equals(((AlertScreen)screen()).getText())) {
			throw new AssertionError("expected alert " + text + " but was " + ((AlertScreen)screen()).getText());
		}
		key(Canvas.FIRE);
		waitFor(back);
	}

	/**
	 * On HOME: opens ADD NEW ICON, types name and url, picks UNLOCK or LOCK and the first picture,
	 * and chooses Add.
	 */
	public static void addIcon(String name, String url, boolean lock) throws Exception {
		select(labels().length - 1);
		waitFor("ADD NEW ICON");
		type(0, name);
		type(1, url);
		key(Canvas.DOWN);
		if (lock) {
			key(Canvas.DOWN);
		}
		key(Canvas.FIRE);
		command("Add");
	}
}
