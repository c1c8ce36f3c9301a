/*
 * Starts the device once, in English with sound on, then checks each main-menu option by its key
 * presses and the state it reaches. With no fixed order, every test first waits for the main menu,
 * and the static flag keeps later tests from starting a second MIDlet.
 */
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The jobs reached from the main menu; each begins and ends there. */
public class MainMenuTest {
	private static boolean started;

	@Before
	public void onTheMainMenu() throws Exception {
		if (!started) Phone.toMainMenu(false, true);
		started = true;
		Phone.waitFor(States.MAIN_MENU);
	}

	/** Moves down to the option, selects it and waits for the state it leads to. */
	private static void choose(int option, int state) throws Exception {
		// Presses only DOWN, so the cursor must sit at or above the option; otherwise no key is
		// pressed and the assert fails.
		for (int i = Menu.optionMenu; i < option; i++) Phone.press(Phone.DOWN);
		assertEquals(option, Menu.optionMenu);
		Phone.press(Phone.SELECT);
		Phone.waitFor(state);
	}

	private static void back(int state) throws Exception {
		Phone.press(Phone.BACK);
		Phone.waitFor(state);
	}

	@Test
	public void job5_menuWrapsRoundAndBackAsksToExit() throws Exception {
		Phone.press(Phone.UP);
		// From option 0, UP wraps to 5, the last of six entries, and DOWN wraps back.
		assertEquals(5, Menu.optionMenu);
		Phone.press(Phone.DOWN);
		assertEquals(0, Menu.optionMenu);
		back(States.CONFIRMAR_SALIR_DEL_JUEGO);
		// The prompt's second item declines and returns to the menu, where ExitTest's SELECT on
		// the first item exits.
		Phone.press(Phone.DOWN);
		Phone.press(Phone.SELECT);
		Phone.waitFor(States.MAIN_MENU);
	}

	@Test
	public void job6_cameraCalibratesThenScares() throws Exception {
		choose(0, States.AJUSTES_CAMARA);
		long calibrating = System.currentTimeMillis();
		Phone.waitFor(States.ESPANTO);
		assertTrue(System.currentTimeMillis() - calibrating >= 8000);
		back(States.MAIN_MENU);
	}

	@Test
	public void job7_instructions() throws Exception {
		choose(1, States.INSTRUCCIONES);
		back(States.MAIN_MENU);
	}

	@Test
	public void job8_optionsApplySoundAndLanguageAtOnce() throws Exception {
		choose(2, States.OPCIONES);
		Phone.press(Phone.SELECT);
		Phone.waitFor(States.SOUND_STATE);
		// BACK from the sound screen leaves sonido at 0, the sound-on setting chosen at the start.
		back(States.OPCIONES);
		assertEquals(0, coreGame.sonido);
		Phone.press(Phone.SELECT);
		Phone.waitFor(States.SOUND_STATE);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.SELECT);
		Phone.waitFor(States.OPCIONES);
		assertEquals(1, coreGame.sonido);
		choose(1, States.IDIOMA_STATE);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.SELECT);
		Phone.waitFor(States.OPCIONES);
		assertEquals(1, coreGame.lenguaje);
		assertEquals("Настройки", coreGame.Strings[StringsConstants.OPCIONES]);
		back(States.MAIN_MENU);
	}

	@Test
	public void job9_credits() throws Exception {
		choose(3, States.COPYRIGHT);
		back(States.MAIN_MENU);
	}

	@Test
	public void job10_moreGamesAsksTheDeviceThenComesBack() throws Exception {
		Phone.deviceAnswers(Boolean.FALSE);
		// Answering false, the game requests coreGame.urlGMG and stays on the main menu.
		choose(4, States.MAIN_MENU);
		assertEquals(coreGame.urlGMG, Phone.requestedUrl);
	}

	@Test
	public void job10_moreGamesShowsTheLinkWhereTheDeviceCannotOpenIt() throws Exception {
		// A null answer makes the proxy throw, and the game then shows the link screen.
		Phone.deviceAnswers(null);
		choose(4, States.MOSTRAR_GMG);
		back(States.MAIN_MENU);
	}

	@Test
	public void job13_pauseAndResumeGoOnWithTheSameGame() throws Exception {
		coreGame game = VisionNocturnaMIDlet.myGame;
		VisionNocturnaMIDlet.myMIDlet.pauseApp();
		VisionNocturnaMIDlet.myMIDlet.startApp();
		assertSame(game, VisionNocturnaMIDlet.myGame);
		int before = Menu.optionMenu;
		Phone.press(Phone.DOWN);
		// Holds unless the cursor was on the last entry, where DOWN wraps to 0.
		assertEquals(before + 1, Menu.optionMenu);
		assertEquals(States.MAIN_MENU, coreGame.currentState);
	}

	@Test
	public void pressAndReleaseWithinOneFrameStillCounts() throws Exception {
		int before = Menu.optionMenu;
		// Press and release arrive back to back, before any frame. The move seen after 300 ms
		// shows the press was kept until a frame read it.
		VisionNocturnaMIDlet.myGame.keyPressed(Phone.DOWN);
		VisionNocturnaMIDlet.myGame.keyReleased(Phone.DOWN);
		Thread.sleep(300);
		assertEquals(before + 1, Menu.optionMenu);
	}
}
