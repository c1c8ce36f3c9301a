import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The game's text drawing, on the device's small system face: font 0 is the plain text and font 1
 * the selected text, bold. Each font draws in its own colour, the two greens of Menu.drawMenu.
 */
public class FontSystem {

	private static final Font[] DEVICE_FONTS = {
		Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL),
		Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL)
	};
	public static final int[] FONT_HEIGHT = {DEVICE_FONTS[0].getHeight(), DEVICE_FONTS[1].getHeight()};
	private static final int[] FONT_COLOR = {0x78BD16, 0xB7F653};
	/**
	 * A slot stays null until loadFont fills it, and again after unloadFont; drawString and
	 * drawPage use whatever slot currentFont names.
	 */
	private static Font[] fonts = new Font[2];
	public static int currentFont;

	public static void loadFont(int font) {
		fonts[font] = DEVICE_FONTS[font];
	}

	public static void unloadFont(int font) {
		fonts[font] = null;
	}

	public static void setFont(int font) {
		currentFont = font;
	}

	/**
	 * Places the text by the anchor's bits; VCENTER, which Graphics.drawString refuses, centres the
	 * font's height on y. A missing horizontal or vertical bit counts as LEFT or TOP.
	 */
	public static void drawString(Graphics g, String text, int x, int y, int anchor) {
		g.setFont(fonts[currentFont]);
		g.setColor(FONT_COLOR[currentFont]);
		if ((anchor & Graphics.VCENTER) != 0) {
			// Moves y up by half the font's height, e.g. 13 px high gives y - 6. VCENTER is then
			// cleared, so the check below adds TOP.
			y -= FONT_HEIGHT[currentFont] >> 1;
			anchor &= ~Graphics.VCENTER;
		}
		if ((anchor & (Graphics.TOP | Graphics.BASELINE | Graphics.BOTTOM)) == 0) anchor |= Graphics.TOP;
		if ((anchor & (Graphics.LEFT | Graphics.HCENTER | Graphics.RIGHT)) == 0) anchor |= Graphics.LEFT;
		g.drawString(text, x, y, anchor);
	}

	/**
	 * Word-wraps the text to width w and draws its lines from y down, each placed across the box
	 * by the anchor's horizontal bit; a line that would pass y+h is not drawn.
	 */
	public static void drawPage(Graphics g, String text, int x, int y, int w, int h, int anchor) {
		g.setFont(fonts[currentFont]);
		// Widths are measured in the font read back from g, the same one drawString draws with.
		Font font = g.getFont();
		// The x each line is drawn at, with its own horizontal anchor bit: the middle of the box
		// for HCENTER, the right edge for RIGHT, else x.
		int lineX = (anchor & Graphics.HCENTER) != 0 ? x + (w >> 1) : ((anchor & Graphics.RIGHT) != 0 ? x + w : x);
		int bottom = y + h;
		int start = 0;
		// A line is drawn only if its full height fits above bottom.
		while (start < text.length() && y + FONT_HEIGHT[currentFont] <= bottom) {
			int end = text.indexOf(' ', start);
			if (end < 0) end = text.length();
			// A word wider than the page stands alone on its line.
			while (end < text.length()) {
				int next = text.indexOf(' ', end + 1);
				if (next < 0) next = text.length();
				// Measures from the line's start through the next word, so a line grows one word
				// at a time until the next word would pass w.
				if (font.substringWidth(text, start, next - start) > w) break;
				end = next;
			}
			drawString(g, text.substring(start, end), lineX, y, anchor & (Graphics.LEFT | Graphics.HCENTER | Graphics.RIGHT));
			y += FONT_HEIGHT[currentFont];
			// Skips the space that ended the line; after the last word, start passes the text's
			// length and the loop ends.
			start = end + 1;
		}
	}
}
