import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * Breaks text into lines that fit a width in a font: at spaces where possible, inside a word when
 * the word alone is wider than a line, and at every '\n'.
 */
public final class TextWrapper {

	private TextWrapper() {
	}

	/**
	 * Wraps text so the first line fits firstLineWidth and every later line fits lineWidth.
	 * Spaces at the breaks are dropped. null gives no lines, "" one empty line.
	 */
	public static String[] wrap(String text, Font font, int firstLineWidth, int lineWidth) {
		if (text == null) {
			return new String[0];
		}
		Vector lines = new Vector();
		int start = 0;
		while (true) {
			int newline = text.indexOf('\n', start);
			int end = (newline == -1) ? text.length() : newline;
			wrapParagraph(text, start, end, font, firstLineWidth, lineWidth, lines);
			if (newline == -1) {
				break;
			}
			start = newline + 1;
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

	/**
	 * Adds the lines of text from start to end (a stretch without '\n') to lines.
	 */
	private static void wrapParagraph(String text, int start, int end, Font font, int firstLineWidth, int lineWidth, Vector lines) {
		if (start == end) {
			lines.addElement("");
			return;
		}
		int lineStart = start;
		while (lineStart < end) {
			int maxWidth = lines.isEmpty() ? firstLineWidth : lineWidth;

			// take as many characters as fit, remembering the last space among them
			int lineEnd = lineStart;
			int lastSpace = -1;
			int width = 0;
			while (lineEnd < end) {
				char c = text.charAt(lineEnd);
				width += font.charWidth(c);
				if (width > maxWidth) {
					break;
				}
				if (c == ' ') {
					lastSpace = lineEnd;
				}
				lineEnd++;
			}

			int next;
			if (lineEnd == end || text.charAt(lineEnd) == ' ') {
				// the rest fits, or the line ends just before a space
				next = lineEnd;
			} else if (lastSpace != -1) {
				// break at the last space that fits
				lineEnd = lastSpace;
				next = lastSpace;
			} else {
				// a word wider than the line: break it, taking at least one character
				if (lineEnd == lineStart) {
					lineEnd++;
				}
				next = lineEnd;
			}

			// drop the spaces at the break
			int trimmedEnd = lineEnd;
			while (trimmedEnd > lineStart && text.charAt(trimmedEnd - 1) == ' ') {
				trimmedEnd--;
			}
			lines.addElement(text.substring(lineStart, trimmedEnd));
			while (next < end && text.charAt(next) == ' ') {
				next++;
			}
			lineStart = next;
		}
	}
}
