/*
 * Checks, on a started device, the key mapping, a once-played sprite animation against a looping
 * one, and how readLine splits a text.
 */
import java.io.StringReader;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules that the jobs rest on: keys, sprite animations and the text books' lines. */
public class RulesTest {
	@BeforeClass
	public static void startTheDevice() throws Exception {
		Phone.start();
		// Waits for the logo so the MIDlet has started before coreGame's statics and the images
		// are used.
		Phone.waitFor(States.LOGO_STATE);
	}

	@Test
	public void keysMapToTheGamesBits() {
		assertEquals(coreGame.key_SOFT_LEFT, coreGame.getKey(coreGame.key_SOFT_LEFT_PHONE));
		assertEquals(coreGame.key_SOFT_RIGHT, coreGame.getKey(coreGame.key_SOFT_RIGHT_PHONE));
		assertEquals(coreGame.key_UP, coreGame.getKey(coreGame.key_UP_PHONE));
		assertEquals(coreGame.key_FIRE, coreGame.getKey(coreGame.key_FIRE_PHONE));
		assertEquals(coreGame.key_2, coreGame.getKey('2'));
		assertEquals(coreGame.key_8, coreGame.getKey('8'));
		assertEquals(coreGame.key_5, coreGame.getKey('5'));
		assertEquals(coreGame.ANOTHER_KEY, coreGame.getKey('a'));
		// '5' carries a bit of the menu-select mask, so a menu that tests this mask takes it as
		// select.
		assertTrue((coreGame.getKey('5') & coreGame.keys_MENU_SELECT) != 0);
	}

	@Test
	public void anAnimationPlayedOnceEndsAndALoopingOneDoesNot() throws Exception {
		Image sheet = Image.createImage("/image/interface.png");
		osSprite once = new osSprite(sheet, MatrixSprites.MODULE_SPRITE_INTERFACE, MatrixSprites.FRAMES_SPRITE_INTERFACE, MatrixSprites.ANIMES_SPRITE_INTERFACE);
		osSprite looping = new osSprite(sheet, MatrixSprites.MODULE_SPRITE_INTERFACE, MatrixSprites.FRAMES_SPRITE_INTERFACE, MatrixSprites.ANIMES_SPRITE_INTERFACE);
		once.setAnim(3, 0, 1);
		looping.setAnim(3, 0, 0);
		// Animation 3 has three frames of time 3, each shown 4 updates, so one pass takes 12
		// updates.
		for (int i = 0; i < 12; i++) {
			assertFalse(once.isAnimOver());
			once.updateAnim();
			looping.updateAnim();
		}
		assertTrue(once.isAnimOver());
		// The once-played sprite stays on its last frame, 2, while the looping one has wrapped to
		// 0.
		assertEquals(2, once.getCurrentFrameInAnim());
		assertFalse(looping.isAnimOver());
		assertEquals(0, looping.getCurrentFrameInAnim());
	}

	@Test
	public void readLineDropsCarriageReturnsAndGivesNullForEmptyLines() throws Exception {
		StringReader book = new StringReader("Yes\r\nNo\n\nEnd");
		assertEquals("Yes", coreGame.readLine(book));
		assertEquals("No", coreGame.readLine(book));
		// An empty line gives null, as does the end of the text, so null alone can't tell them
		// apart.
		assertNull(coreGame.readLine(book));
		assertEquals("End", coreGame.readLine(book));
		assertNull(coreGame.readLine(book));
	}
}
