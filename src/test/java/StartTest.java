/*
 * Checks a first start: the logo shows for at least 1.5 s, then the language screen lists English
 * and Russian with the English book loaded.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest {
	@Test
	public void startShowsTheLogoThenTheLanguageScreenInEnglish() throws Exception {
		Phone.start();
		Phone.waitFor(States.LOGO_STATE);
		long shown = System.currentTimeMillis();
		Phone.waitFor(States.IDIOMA_STATE);
		assertTrue(System.currentTimeMillis() - shown >= 1500);
		assertEquals("English", coreGame.Strings[Menu.menu[0]]);
		assertEquals("Русский", coreGame.Strings[Menu.menu[1]]);
		assertEquals("Turn on camera", coreGame.Strings[StringsConstants.ENCENDER_CAMARA]);
	}
}
