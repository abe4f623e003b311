import javax.microedition.lcdui.Command;

/**
 * Receives the commands of an Application: soft keys, menu entries and the Select of a menu.
 */
public interface ActionListener {

	void handleCommand(Command cmd, Application comp);
}
