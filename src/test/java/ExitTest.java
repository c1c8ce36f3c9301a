/*
 * Runs an exit from the main menu, then a new start in the same host. The name order lets job12
 * find the MIDlet that job11 destroyed, along with the Russian, sound-on choice job11 made.
 */
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ExitTest {
	@Test
	public void job11_exitEndsTheLoopAndDestroysTheMIDlet() throws Exception {
		Phone.toMainMenu(true, true);
		Phone.press(Phone.BACK);
		Phone.waitFor(States.CONFIRMAR_SALIR_DEL_JUEGO);
		Phone.press(Phone.SELECT);
		// Polls up to 250 times at 20 ms, five seconds in all, for myGame to become null.
		for (int i = 0; i < 250 && VisionNocturnaMIDlet.myGame != null; i++) Thread.sleep(20);
		assertNull(VisionNocturnaMIDlet.myGame);
		assertEquals(States.EXIT_STATE, coreGame.currentState);
	}

	@Test
	public void job12_theNextStartReadsTheSavedSettings() throws Exception {
		// The fields are scrambled before the restart, so the 1, 0 and 1 asserted afterwards, from
		// job11's choices, must have been read back; the restart also goes straight to the splash.
		coreGame.lenguaje = 0;
		coreGame.sonido = 1;
		coreGame.juegoEjecutado = 0;
		Phone.restart();
		Phone.waitFor(States.SPLASH_SCREEN);
		assertEquals(1, coreGame.lenguaje);
		assertEquals(0, coreGame.sonido);
		assertEquals(1, coreGame.juegoEjecutado);
		assertEquals("Да", coreGame.Strings[StringsConstants.SI]);
	}
}
