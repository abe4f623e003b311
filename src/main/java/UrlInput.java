import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * A text field for an address that offers the given addresses matching what was typed: after the
 * text box, a list of the matches (and the typed text itself when free text is allowed) lets the
 * user pick one, which becomes the text.
 */
public class UrlInput extends TextInput {

	private final String[] choices;
	private final boolean allowFreeText;
	private final boolean matchAnywhere;
	private final String listTitle;
	private List list;

	/**
	 * matchAnywhere offers addresses that hold the typed text anywhere, not only at their start;
	 * listTitle names the list of matches (the label when null).
	 */
	public UrlInput(String label, String text, int maxSize, int constraints, String[] choices, boolean allowFreeText, boolean matchAnywhere, String listTitle, Style style) {
		super(label, text, maxSize, constraints, style);
		this.choices = choices;
		this.allowFreeText = allowFreeText;
		this.matchAnywhere = matchAnywhere;
		this.listTitle = listTitle != null ? listTitle : (label != null ? label : "");
	}

	protected boolean typed() {
		String typed = getText();
		list = new List(listTitle, Choice.IMPLICIT);
		if (allowFreeText && typed.length() > 0) {
			list.append(typed, null);
		}
		for (int i = 0; i < choices.length; i++) {
			int at = choices[i].indexOf(typed);
			if ((matchAnywhere ? at >= 0 : at == 0) && !choices[i].equals(typed)) {
				list.append(choices[i], null);
			}
		}
		if (list.size() <= (allowFreeText && typed.length() > 0 ? 1 : 0)) {
			// nothing to offer
			return false;
		}
		list.addCommand(StyleRegistry.cancelCommand);
		list.setCommandListener(this);
		ScreenManager.getInstance().getDisplay().setCurrent(list);
		return true;
	}

	public void commandAction(Command c, Displayable d) {
		if (d == list) {
			if (c == List.SELECT_COMMAND) {
				setText(list.getString(list.getSelectedIndex()));
			}
			list = null;
			ScreenManager.getInstance().showCurrent();
			return;
		}
		super.commandAction(c, d);
	}
}
