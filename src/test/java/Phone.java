import java.lang.reflect.Proxy;

import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.app.Common;
import org.microemu.app.Headless;

import static org.junit.Assert.assertEquals;

/** Drives the real MIDlet in MicroEmulator's headless host, as the device does. */
public class Phone {
	/**
	 * The device's negative codes for the keys the game reads.
	 */
	static final int UP = -1, DOWN = -2, FIRE = -5, SELECT = -6, BACK = -7;
	static String requestedUrl;

	static void start() {
		// The system class loader makes the MIDlet's classes the same ones whose statics the tests
		// read.
		Headless.main(new String[] {"--usesystemclassloader", "VisionNocturnaMIDlet"});
	}

	/** Starts the MIDlet again in the same host, after it was destroyed. */
	static void restart() {
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
	}

	/** Holds the key about 200 ms, as a person does. */
	static void press(int key) throws InterruptedException {
		coreGame game = VisionNocturnaMIDlet.myGame;
		game.keyPressed(key);
		// 200 ms down and 100 ms up, so each press spans more than one update.
		Thread.sleep(200);
		game.keyReleased(key);
		Thread.sleep(100);
	}

	/** Waits for the state, then two frames more, so that it has set itself up. */
	static void waitFor(int state) throws InterruptedException {
		// Polls up to 20 s before failing.
		for (int i = 0; i < 1000 && coreGame.currentState != state; i++) Thread.sleep(20);
		assertEquals(state, coreGame.currentState);
		Thread.sleep(150);
	}

	/** A first start: English or Russian, sound on or off, then the splash, up to the main menu. */
	static void toMainMenu(boolean russian, boolean soundOn) throws InterruptedException {
		start();
		waitFor(States.IDIOMA_STATE);
		if (russian) press(DOWN);
		press(SELECT);
		waitFor(States.SOUND_STATE);
		// UP picks yes on the sound screen.
		if (soundOn) press(UP);
		press(SELECT);
		waitFor(States.MAIN_MENU);
	}

	/** Has the device answer platformRequest with the given answer, or fail when it is null. */
	static void deviceAnswers(final Boolean answer) {
		requestedUrl = null;
		final MicroEmulator host = MIDletBridge.getMicroEmulator();
		// The proxy passes every call but platformRequest on to the real host.
		MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(Phone.class.getClassLoader(),
				new Class[] {MicroEmulator.class}, (proxy, method, args) -> {
					if (!method.getName().equals("platformRequest")) return method.invoke(host, args);
					requestedUrl = (String) args[0];
					// A null answer makes the request throw instead of returning.
					if (answer == null) throw new IllegalStateException("no browser");
					return answer;
				}));
	}
}
