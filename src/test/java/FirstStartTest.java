/*
 * Walks one start from the language screen through the sound screen to the splash and the main
 * menu. Each job takes up the state the one before it left, which the name order keeps.
 */
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The screens of a first start, in their order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FirstStartTest {
	@Test
	public void job2_languageSwitchesToTheRussianBook() throws Exception {
		Phone.start();
		Phone.waitFor(States.IDIOMA_STATE);
		// BACK on the language screen does nothing: the state stays.
		Phone.press(Phone.BACK);
		assertEquals(States.IDIOMA_STATE, coreGame.currentState);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.SELECT);
		Phone.waitFor(States.SOUND_STATE);
		assertEquals(1, coreGame.lenguaje);
		assertEquals("Да", coreGame.Strings[StringsConstants.SI]);
	}

	@Test
	public void job3_soundYesTurnsItOn() throws Exception {
		// Sound starts at 1, and UP picks the first answer, which sets it to 0.
		assertEquals(1, coreGame.sonido);
		Phone.press(Phone.UP);
		Phone.press(Phone.SELECT);
		Phone.waitFor(States.SPLASH_SCREEN);
		assertEquals(0, coreGame.sonido);
	}

	@Test
	public void job4_splashLastsTwoSecondsThenTheMainMenu() throws Exception {
		long shown = System.currentTimeMillis();
		Phone.waitFor(States.MAIN_MENU);
		// The clock starts only after job3's last wait, so the bound sits below the splash's two
		// seconds.
		assertTrue(System.currentTimeMillis() - shown >= 1500);
		assertEquals(6, Menu.menu.length);
		assertEquals("Выход", coreGame.Strings[Menu.menu[5]]);
	}
}
