/**
 * Builds the application while the splash screen is shown.
 */
public interface AppLauncher {

	/**
	 * Creates the application and returns the screen to open first.
	 */
	Application initApp();
}
