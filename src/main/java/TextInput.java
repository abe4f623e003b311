import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * A one-line text field with its label above it. Fire opens the device's text box with the
 * field's constraints (a password is typed hidden); OK keeps the typed text and returns to the
 * screen.
 */
public class TextInput extends Item implements CommandListener {

	private final String label;
	private final StringBuffer text = new StringBuffer();
	private final int maxSize;
	private final int constraints;

	public TextInput(String label, String text, int maxSize, int constraints, Style style) {
		super(style);
		this.label = label;
		this.maxSize = maxSize;
		this.constraints = constraints;
		setTitle(label);
		if (text != null) {
			this.text.append(text);
		}
	}

	public String getText() {
		return text.toString();
	}

	public int getLength() {
		return text.length();
	}

	public void deleteText(int offset, int length) {
		text.delete(offset, offset + length);
	}

	/**
	 * Replaces the text with what the user typed.
	 */
	protected void setText(String value) {
		text.setLength(0);
		text.append(value);
	}

	public boolean isFocusable() {
		return true;
	}

	/**
	 * Opens the text box to type the text.
	 */
	public boolean onFire() {
		TextBox box = new TextBox(label != null ? label : "", null, maxSize, constraints);
		box.setString(getText());
		box.addCommand(StyleRegistry.okCommand);
		box.addCommand(StyleRegistry.cancelCommand);
		box.setCommandListener(this);
		ScreenManager.getInstance().getDisplay().setCurrent(box);
		return true;
	}

	public void commandAction(Command c, Displayable d) {
		if (c == StyleRegistry.okCommand) {
			setText(((TextBox)d).getString());
			if (typed()) {
				return;
			}
		}
		ScreenManager.getInstance().showCurrent();
	}

	/**
	 * Called when the user has typed a new text; returns true when it shows a screen of its own.
	 */
	protected boolean typed() {
		return false;
	}

	private String shownText() {
		if ((constraints & TextField.PASSWORD) == 0) {
			return getText();
		}
		StringBuffer hidden = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			hidden.append('*');
		}
		return hidden.toString();
	}

	protected int[] measureContent(int firstLineWidth, int availWidth, int availHeight) {
		return new int[] { availWidth, shown().getFont().getHeight() + 4 };
	}

	protected void paintContent(int x, int y, int width, int height, Graphics g) {
		Style s = shown();
		Font font = s.getFont();
		g.setColor(0xFFFFFF);
		g.fillRect(x, y, width, height);
		g.setColor(s.getFontColor());
		g.drawRect(x, y, width - 1, height - 1);
		g.setFont(font);
		g.drawString(shownText(), x + 2, y + 2, Graphics.TOP | Graphics.LEFT);
	}
}
