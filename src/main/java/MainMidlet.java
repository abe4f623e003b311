import javax.microedition.midlet.MIDlet;

/**
 * The program's start: shows the splash screen, which builds the application through initApp
 * and then opens its home menu.
 */
public class MainMidlet extends MIDlet implements AppLauncher {

	/** The background of the splash, the program's green. */
	private static final int SPLASH_COLOR = 0x8EF091;

	private MainController controller;
	private boolean started;

	protected void startApp() {
		ScreenManager manager = ScreenManager.getInstance(this);
		if (started) {
			return;
		}
		started = true;
		manager.show(new SplashScreen(manager, ResourceLoader.getImage("logo"), SPLASH_COLOR, null, 0, this));
	}

	public Application initApp() {
		controller = new MainController(this);
		return controller.homeMenu;
	}

	protected void pauseApp() {}

	protected void destroyApp(boolean unconditional) {
		ScreenManager.getInstance(this).stopAnimation();
	}
}
