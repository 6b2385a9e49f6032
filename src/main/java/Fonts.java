import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** Text styles: a phone font and the colour it is drawn in. */
public final class Fonts {
	static Fonts regular = new Fonts(Font.STYLE_PLAIN, Font.SIZE_MEDIUM, 0x000000);
	static Fonts plain = new Fonts(Font.STYLE_PLAIN, Font.SIZE_SMALL, 0xFFFFFF);
	static Fonts menuFont = new Fonts(Font.STYLE_BOLD, Font.SIZE_MEDIUM, 0xFFF0C0);
	static Fonts highlight = new Fonts(Font.STYLE_BOLD, Font.SIZE_MEDIUM, 0xFFFF00);
	static Fonts keyFont = new Fonts(Font.STYLE_BOLD, Font.SIZE_SMALL, 0x000000);
	static Fonts smallFont = new Fonts(Font.STYLE_PLAIN, Font.SIZE_SMALL, 0xFFFFFF);
	static Fonts goldFont = new Fonts(Font.STYLE_BOLD, Font.SIZE_MEDIUM, 0xFFD700);
	static Fonts titleFont = new Fonts(Font.STYLE_BOLD, Font.SIZE_LARGE, 0xFFFF00);

	Font font;
	int color;

	Fonts(int style, int size, int color) {
		font = Font.getFont(Font.FACE_PROPORTIONAL, style, size);
		this.color = color;
	}

	/** Draws with the Graphics anchors; VCENTER, which MIDP refuses for text, is placed here. */
	public final void drawString(Graphics g, String s, int x, int y, int anchor) {
		if ((anchor & Graphics.VCENTER) != 0) {
			y -= font.getHeight() / 2;
			anchor ^= Graphics.VCENTER;
		}
		if (anchor != 0 && (anchor & (Graphics.BOTTOM | Graphics.BASELINE)) == 0) {
			anchor |= Graphics.TOP;
		}
		g.setFont(font);
		g.setColor(color);
		g.drawString(s, x, y, anchor);
	}

	/** Splits the text at spaces into the lines that fit the width. */
	public final String[] wrap(String text, int width) {
		Vector lines = new Vector();
		String line = "";
		for (int start = 0; start < text.length();) {
			int end = text.indexOf(' ', start);
			if (end < 0) {
				end = text.length();
			}
			String word = text.substring(start, end);
			if (line.length() > 0 && font.stringWidth(line + " " + word) > width) {
				lines.addElement(line);
				line = word;
			} else {
				line = line.length() > 0 ? line + " " + word : word;
			}
			start = end + 1;
		}
		if (line.length() > 0) {
			lines.addElement(line);
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

	public final int getHeight() {
		return font.getHeight();
	}
}
