/*
 * Runs a MIDP canvas as a screen-by-screen state machine on its own thread. run paces frames at
 * framesPerSecond, and each frame serviceRepaints drives paint, which first folds queued key
 * events into bitmasks via UpdateKey and then dispatches on currentState to one update method that
 * both draws and moves the flow on. setState records the previous state and raises
 * needStateConfig, so the next update method called does its one-time setup and then clears the
 * flag. Images sit in a shared static array loaded by index, text lines come from a UTF-8 resource
 * chosen by language, and five setting bytes persist in a record store through a shared offset
 * cursor.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Mixes per-instance loop and screen code with static state (keys, images, strings, settings,
 * timer) that the static helpers and other classes read and write directly.
 */
public class coreGame extends Canvas implements Runnable{
	
	/**
	 * Created in the constructor; run still checks it for null before updating sound each frame.
	 */
	public Sonidos sonidos;
	public static boolean soportaVibracion = false;
 	/**
 	 * Raised on every state change and on resume; screens that draw a one-off background clear it
 	 * after that draw.
 	 */
 	public static boolean redrawAll;
	public static int currentState;
	/**
	 * Lets screens reached from more than one place (language, sound) pick their next state and
	 * soft keys by where they came from.
	 */
	public static int lastState;
	/**
	 * Starts true, so the loop thread sleeps without painting until startGame or resumeGame clears
	 * it.
	 */
	private boolean gamePaused;
	/**
	 * Target frame time is 1000 / 16 = 62 ms in integer division.
	 */
	private int framesPerSecond;
	private long timeInitFrame;
	/**
	 * Counts only unpaused frames and is never reset here.
	 */
	public static int frameCounter;
	/**
	 * One-shot setup flag: set by setState, cleared by whichever update method runs its setup
	 * block first.
	 */
	private static boolean needStateConfig;

	public static int currentStepLoad;
	/**
	 * Only the two-argument setState writes this.
	 */
	public static int nextState;

	/**
	 * The loop thread is not started here; startGame does that.
	 */
	coreGame() {
		gamePaused = true;
		framesPerSecond = 16;
		setFullScreenMode(true);
		sonidos = new Sonidos();		
	}
	/**
	 * Order matters: lastState must take the old value before currentState is overwritten.
	 */
	public static void setState(int newState) {
		lastState = currentState;
		currentState = newState;
		needStateConfig = true;
		redrawAll = true;
	}

	/**
	 * Same as setState(int) but also stores a follow-on state for screens that need one.
	 */
	public static void setState(int newState, int estadoSiguiente) {
		lastState = currentState;
		currentState = newState;
		nextState = estadoSiguiente;
		needStateConfig = true;
		redrawAll = true;
	}


	/**
	 * Clears the pause flag before the thread starts, so the first loop pass already paints.
	 */
	public void startGame() {
		gamePaused = false;
		new Thread(this).start();
	}

	/**
	 * Only clears the flag; it relies on the thread from startGame still looping, and forces a
	 * full redraw.
	 */
	public void resumeGame() {
		gamePaused = false;
		redrawAll = true;
	}

	/**
	 * The loop keeps running and sleeping while paused; only painting and sound updates stop.
	 */
	public void pauseGame() {
		gamePaused = true;
		sonidos.stopSound();
	}

	public void run() {
		// The game starts on the logo. While currentState is not EXIT_STATE the loop keeps
		// running; setting EXIT_STATE ends it and destroys the MIDlet.
		setState(States.LOGO_STATE);
		screenConstants.updateSize();
		timeInitFrame = System.currentTimeMillis();
		while (currentState != States.EXIT_STATE) {
			// Sleep is the frame budget minus the time spent since timeInitFrame, which was taken
			// right after the last sleep and so covers the previous paint, sound update and GC
			// check. Example: work took 20 ms, so 62 - 20 = 42 ms sleep; work took 70 ms, so -8,
			// clamped below.
			int timeSleep = 1000 / framesPerSecond - (int) (System.currentTimeMillis() - timeInitFrame);
			// At least 1 ms, so the loop always sleeps and never spins when a frame runs over
			// budget.
			timeSleep = timeSleep > 1 ? timeSleep : 1;
			try {
			Thread.yield();
			Thread.sleep(timeSleep);
			} catch (Exception ex) {}
			timeInitFrame = System.currentTimeMillis();
			// A paused pass still sleeps a full frame, so resuming needs no restart of the thread.
			if (gamePaused) {
				continue;
			}
			frameCounter++;
			// serviceRepaints blocks until paint has run, so the state update for this frame
			// finishes before the sound update below.
			repaint();
			serviceRepaints();
			if(sonidos!=null){
				sonidos.updateSound();
			}	
			// Collects when free memory is at most a quarter of the heap. Example: total 2,000,000
			// bytes and free 400,000 is below 500,000, so System.gc runs.
			if(Runtime.getRuntime().freeMemory() <= (Runtime.getRuntime().totalMemory()/4)){
				System.gc();
			}
			
		}
		// Reached only after some state handler sets EXIT_STATE; any exception from destroyApp is
		// ignored.
		try {
			VisionNocturnaMIDlet.myMIDlet.destroyApp(true);
		} catch (Exception e) {
		}

		
	}
	
	
	
	
	/**
	 * Runs on the platform event thread. The gap since the previous press feeds WasKeyDoubleClick,
	 * and the mapped bit goes into KeyPressed, overwriting it, so two presses between frames leave
	 * only the later one.
	 */
	public void keyPressed(int key)
	{		
			keyPress = key;
			timeBeetwenClick = System.currentTimeMillis() - timeInLastClick;
			timeInLastClick = System.currentTimeMillis();
			KeyPressed = getKey(key);
	}
	/**
	 * The released key code is not used: the whole held set in KeyCurrent is queued, so the next
	 * UpdateKey clears every held bit.
	 */
	public void keyReleased(int key)
	{
		KeyReleased = KeyCurrent;
	}

	/**
	 * Raw device code of the latest press, before mapping.
	 */
	int keyPress;
	int keyDown;
	int keyUp;
	

	/**
	 * One bit per logical key (bits 0 to 19) so keys can be ORed into masks and tested with a
	 * single AND.
	 */
	public static final int key_0          = 1 << 0;
	public static final int key_1          = 1 << 1; 
	public static final int key_2          = 1 << 2 ;
	public static final int key_3          = 1 << 3 ;
	public static final int key_4          = 1 << 4 ;
	public static final int key_5          = 1 << 5;
	public static final int key_6          = 1 << 6 ;
	public static final int key_7          = 1 << 7 ;
	public static final int key_8          = 1 << 8 ;
	public static final int key_9          = 1 << 9 ;
	public static final int key_STAR       = 1 << 10;
	public static final int key_POUND      = 1 << 11;
	
	public static final int key_UP         = 1 << 12;
	public static final int key_DOWN       = 1 << 13;
	public static final int key_LEFT       = 1 << 14;
	public static final int key_RIGHT      = 1 << 15;
	public static final int key_FIRE       = 1 << 16;
	public static final int key_SOFT_LEFT  = 1 << 17;
	public static final int key_SOFT_RIGHT = 1 << 18;
	public static final int ANOTHER_KEY    = 1 << 19;

	/**
	 * Raw codes: digits, star and pound use their character codes as MIDP key codes do; the
	 * negative values are the directional, fire and soft key codes this mapping expects from the
	 * device.
	 */
	public static final int key_1_PHONE      = '1';
	public static final int key_2_PHONE      = '2';
	public static final int key_3_PHONE      = '3';
	public static final int key_4_PHONE      = '4';
	public static final int key_5_PHONE      = '5';
	public static final int key_6_PHONE      = '6';
	public static final int key_7_PHONE      = '7';
	public static final int key_8_PHONE      = '8';
	public static final int key_9_PHONE      = '9';
	public static final int key_0_PHONE      = '0';
	public static final int key_STAR_PHONE   = '*';
	public static final int key_POUND_PHONE  = '#';
	public static final int key_UP_PHONE     = -1;
	public static final int key_DOWN_PHONE   = -2;
	public static final int key_LEFT_PHONE   = -3;
	public static final int key_RIGHT_PHONE  = -4;
	public static final int key_FIRE_PHONE   = -5;
	public static final int key_SOFT_LEFT_PHONE     = -6;
	public static final int key_SOFT_RIGHT_PHONE    = -7;
	
	/**
	 * Merges keypad digits with directional keys. Example: WasKeyPressed(keys_MOVE_LEFT) is true
	 * for key_4 or key_LEFT.
	 */
	public static final int keys_MOVE_LEFT 	 = key_4 | key_LEFT ;
	public static final int keys_MOVE_RIGHT  = key_6 |  key_RIGHT;
	public static final int keys_MOVE_DOWN 	 = key_8 | key_DOWN;
	public static final int keys_MOVE_UP 	 = key_2 | key_UP;

	public static final int keys_MOVE_FIRE 	 = key_5 | key_FIRE;
	
	/**
	 * Select accepts centre digit, fire and the left soft key; back is only the right soft key.
	 */
	public static final int keys_MENU_SELECT  = key_5|key_FIRE|key_SOFT_LEFT;
	public static final int keys_MENU_BACK    = key_SOFT_RIGHT;	

    
    //soporte para la arquitectura de eventos 
	public static int KeyCurrent    = 0;
	/**
	 * KeyPressed and KeyReleased are queued by event callbacks between frames; UpdateKey moves
	 * them into the Last* fields, which are what handlers test during a frame.
	 */
	public static int KeyPressed    = 0;
	public static int KeyReleased   = 0;

	public static int LastKeyPressed     = 0;
	public static int LastKeyReleased        = 0;
	/**
	 * Latest nonzero press seen in an earlier frame, kept for double-click detection.
	 */
	private static int realLastKeyPressed = 0;

	/**
	 * Window in milliseconds between two presses for them to count as a double click.
	 */
	private static final int timeForDoubleClick = 1000;
	private static long timeBeetwenClick = System.currentTimeMillis();
	private static long timeInLastClick = System.currentTimeMillis();
	
	
	/**
	 * Drops all held, queued and edge state, including the double-click memory.
	 */
	public static void ClearKey()
	{
		KeyCurrent    = 0;
		KeyPressed    = 0;
		KeyReleased   = 0;
		
		LastKeyPressed     = 0;
		LastKeyReleased        = 0;
		realLastKeyPressed = 0;
	}
	
	/**
	 * Called once per frame at the start of paint. realLastKeyPressed must be updated first,
	 * before LastKeyPressed is overwritten, so it keeps the previous press. Presses are applied
	 * before releases, so a key pressed and released within one frame ends not held while
	 * LastKeyPressed still shows it. The queues are then cleared so each edge is seen for one
	 * frame only.
	 */
	public static void UpdateKey()
	{
		realLastKeyPressed = (LastKeyPressed != 0)?LastKeyPressed:realLastKeyPressed;
		KeyCurrent |= KeyPressed;
		KeyCurrent &= ~KeyReleased;

		LastKeyPressed = KeyPressed;
		LastKeyReleased = KeyReleased;

		KeyPressed    = 0;
		KeyReleased   = 0;
	}
	
	/**
	 * Same test as IsKeyHold; both read the held set built by UpdateKey.
	 */
	public static boolean isKeyHold(int key)
	{
		return ((key & KeyCurrent) != 0);
	}

	/**
	 * True only in the frame right after a press was queued.
	 */
	public static boolean WasAnyKeyPressed()
	{
		return (LastKeyPressed != 0);
	}

	public static boolean WasKeyPressed(int key)
	{
		return ((key & LastKeyPressed) != 0);
	}

	public static boolean WasKeyReleassed(int key)
	{
		return ((key & LastKeyReleased) != 0);
	}

	public static boolean IsKeyHold(int key)
	{
		return ((key & KeyCurrent) != 0);
	}

	/**
	 * Needs the key bit in both the earlier press and this frame's press, and a gap under 1000 ms.
	 * Example: key_5 pressed at t=0 and again at t=600 gives realLastKeyPressed with key_5,
	 * LastKeyPressed with key_5 and gap 600, so true.
	 */
	public static boolean WasKeyDoubleClick(int key)
	{
		return ((key & realLastKeyPressed) != 0) && WasKeyPressed(key) && timeBeetwenClick < timeForDoubleClick;
	}


	/**
	 * Maps a raw code to one logical bit. Soft keys are checked first by raw code; then the canvas
	 * game action is tried, and a digit the device assigns to a direction keeps its digit bit (for
	 * example '2' with action UP gives key_2, still covered by keys_MOVE_UP). Codes with no such
	 * action fall through to the digit table, then the negative codes, else ANOTHER_KEY.
	 */
	public static int getKey(int key )
	{
		if(key == key_SOFT_LEFT_PHONE){
			return key_SOFT_LEFT;
		}else if(key == key_SOFT_RIGHT_PHONE){
			return key_SOFT_RIGHT;
		}
		
		try{
			// getGameAction rejects codes it does not know with an exception; the catch sends
			// those codes on to the tables below.
			int gamekey =  VisionNocturnaMIDlet.myGame.getGameAction(key);
			if(gamekey == Canvas.UP){
				if(key == key_2_PHONE){
					return key_2;
				}
				return key_UP;
				
			}else if(gamekey ==Canvas.DOWN){
				if(key == key_8_PHONE){
					return key_8;
				}
				return key_DOWN;
				
			}else if(gamekey ==Canvas.LEFT){
				if(key == key_4_PHONE){
					return key_4;
				}
				return key_LEFT;
			}else if(gamekey == Canvas.RIGHT){
				if(key == key_6_PHONE){
					return key_6;
				}
				return key_RIGHT;
			}else if(gamekey == Canvas.FIRE){
				if(key == key_5_PHONE){
					return key_5;
				}
				return key_FIRE;
			}			
			
		}catch(Exception e){
			
		}
		
		// Reached when the game action was not a direction or fire, or the lookup threw.
		switch( key )
		{
		case key_1_PHONE:				return key_1;
		case key_2_PHONE:				return key_2;
		case key_3_PHONE:				return key_3;
		case key_4_PHONE:				return key_4;
		case key_5_PHONE:				return key_5;
		case key_6_PHONE:				return key_6;
		case key_7_PHONE:				return key_7;
		case key_8_PHONE:				return key_8;
		case key_9_PHONE:				return key_9;
		case key_0_PHONE:				return key_0;
		case key_STAR_PHONE:				return key_STAR;
		case key_POUND_PHONE:				return key_POUND;
		}

	
		if( key == key_UP_PHONE )
		{
			return key_UP;
		}
		else if( key == key_DOWN_PHONE )
		{       
			return key_DOWN;
		}
		else if( key == key_LEFT_PHONE  )
		{       
			return key_LEFT;
		}
		else if( key == key_RIGHT_PHONE )
		{       
			return key_RIGHT;
		}
		else if( key == key_FIRE_PHONE  )
		{       
			return key_FIRE;
		}
		else
		{	
			return ANOTHER_KEY;
		}
	}
	

	/**
	 * Soft key ids passed to drawSoftKeys; SOFTKEY_QUESTION shares CLEAR's value, and only SELECT
	 * and BACK are drawn.
	 */
	public static final int SOFTKEY_NONE=-1;
	public static final int SOFTKEY_SELECT=0;
	public static final int SOFTKEY_BACK=1;
	public static final int SOFTKEY_CLEAR=2;
	public static final int SOFTKEY_QUESTION=SOFTKEY_CLEAR;

	/**
	 * Each index names a slot in imagesForGame and the path at the same position in
	 * namesImageFromJad; 26 slots, matching TOTAL_IMAGES.
	 */
	public static final int INDEX_LOGOKITMAKER_IMAGE=0;
	public static final int INDEX_SOFTKEYS_IMAGE=1;
	public static final int INDEX_FONTSMALLNONSELECTED_IMAGE=2;
	public static final int INDEX_FONTSMALLSELECTED_IMAGE=3;
	public static final int INDEX_LOGO_INGLES_IMAGE=4;
	public static final int INDEX_LOGO_ESPANIOL_IMAGE=5;
	public static final int INDEX_NUBE_INFERIOR_IMAGE=6;
	public static final int INDEX_SPLASH_IMAGE=7;
	public static final int INDEX_SOUNDWAVE1_IMAGE=8;
	public static final int INDEX_SOUNDWAVE2_IMAGE=9;
	public static final int INDEX_SOUNDWAVE3_IMAGE=10;
	public static final int INDEX_BRIGHTNESS1_IMAGE=11;
	public static final int INDEX_BRIGHTNESS2_IMAGE=12;
	public static final int INDEX_BRIGHTNESS3_IMAGE=13;
	public static final int INDEX_CONTRAST1_IMAGE=14;
	public static final int INDEX_CONTRAST2_IMAGE=15;
	public static final int INDEX_CONTRAST3_IMAGE=16;
	public static final int INDEX_OBJECTS1_IMAGE=17;
	public static final int INDEX_OBJECTS2_IMAGE=18;
	public static final int INDEX_OBJECTS3_IMAGE=19;
	
	public static final int INDEX_SOUNDWAVE_IMAGE=20;
	public static final int INDEX_BRIGHTNESS_IMAGE=21;
	public static final int INDEX_CONTRAST_IMAGE=22;
	public static final int INDEX_OBJECTS_IMAGE=23;
	
	public static final int INDEX_INTERFACE_IMAGE=24;
	
	public static final int INDEX_SUSTO_IMAGE=25;
	 
	private static final int TOTAL_IMAGES=26;
	
	
	/**
	 * A null slot means not loaded; loadImage and unloadImage keep that meaning.
	 */
	public static Image[]imagesForGame  = new Image[TOTAL_IMAGES];
	
	/**
	 * Paths in the same order as the INDEX constants; adding an image means adding both a constant
	 * and a path at that position and raising TOTAL_IMAGES.
	 */
	private static final String namesImageFromJad[]={
															"/image/logoKitmaker.png",
															"/image/softkeys.png",
															"/image/fsn.png",
															"/image/fss.png",
															"/image/logo-en.png",
															"/image/logo-es.png",
															"/image/nube-verde.png",
															"/image/portada.png",
															"/image/soundwave1.png",
															"/image/soundwave2.png",
															"/image/soundwave3.png",
															"/image/bright1.png",
															"/image/bright2.png",
															"/image/bright3.png",
															"/image/contrast1.png",
															"/image/contrast2.png",
															"/image/contrast3.png",
															"/image/objects1.png",
															"/image/objects2.png",
															"/image/objects3.png",
															"/image/soundwaves.png",
															"/image/brightness.png",
															"/image/contrast.png",
															"/image/objects.png",
															"/image/interface.png",
															"/image/back-susto.png"
												};
	
	/**
	 * Ignores out-of-range indexes and slots already filled. A failed load is swallowed and leaves
	 * the slot null, so a later draw of that slot gets a null image.
	 */
	public static void loadImage( int  Index) 
	{
		if(Index >= imagesForGame.length || Index < 0)
			return;
			
		if(imagesForGame[Index] != null)
			return;		

		try
				{        
        			imagesForGame[Index] = Image.createImage(namesImageFromJad[Index]);
				}
				catch(Exception e)
				{
			
				}
				
	}

	/**
	 * Only drops the reference; the memory is freed when the collector runs.
	 */
	public static void unloadImage(int Index)
	{
		if(Index >= imagesForGame.length || Index < 0)
			return;
		
		if(imagesForGame[Index] == null)
			return;
		imagesForGame[Index] = null;
		
	}

	public static void loadSoftKeys(){
		//SOLO CARGA LA IMAGEN DE LOS SOFTKEYS 
		if(imagesForGame[INDEX_SOFTKEYS_IMAGE]==null) loadImage(INDEX_SOFTKEYS_IMAGE);
		
	}
	
	/**
	 * The soft key sheet is three equal columns. SELECT draws the middle column at bottom-left and
	 * BACK draws the first at bottom-right, whichever of l or r asks for it. Example: a 90x15
	 * sheet on 240x320 puts SELECT from x 30 at (0,305) and BACK from x 0 at (210,305). Anchor 0
	 * means top-left. The sheet must be loaded first.
	 */
	public static void drawSoftKeys(Graphics g,int l, int r)// el -1 es ninguno
	{
		if(l==SOFTKEY_SELECT || r==SOFTKEY_SELECT){
				drawRegion(g, imagesForGame[INDEX_SOFTKEYS_IMAGE],
				(imagesForGame[INDEX_SOFTKEYS_IMAGE].getWidth()/3) ,0,
				(imagesForGame[INDEX_SOFTKEYS_IMAGE].getWidth() / 3), imagesForGame[INDEX_SOFTKEYS_IMAGE].getHeight(),
				0, 0, (screenConstants.SCREEN_HEIGHT - imagesForGame[INDEX_SOFTKEYS_IMAGE].getHeight()),
				0);
		}
		if(l==SOFTKEY_BACK || r==SOFTKEY_BACK){
				drawRegion(g, imagesForGame[INDEX_SOFTKEYS_IMAGE],
				0, 0,
				(imagesForGame[INDEX_SOFTKEYS_IMAGE].getWidth() / 3), imagesForGame[INDEX_SOFTKEYS_IMAGE].getHeight(),
				0, (screenConstants.SCREEN_WIDTH - imagesForGame[INDEX_SOFTKEYS_IMAGE].getWidth() / 3),
				(screenConstants.SCREEN_HEIGHT - imagesForGame[INDEX_SOFTKEYS_IMAGE].getHeight()),

				0);
		}
	}

	/**
	 * Text lines of the current language, indexed by StringsConstants values; replaced as a whole
	 * by openBook.
	 */
	public static String[] Strings;

	/**
	 * Builds a new array, then reads one line per slot; blank or missing lines stay null and the
	 * others are trimmed. If the resource cannot be opened, the error is printed and every slot
	 * stays null.
	 */
	public void openBook(int book){
		Strings = new String[StringsConstants.NUMERO_DE_CADENAS_IN_BOOK];
		try {
			//lee las lineas de texto del idioma
			InputStream is = this.getClass().getResourceAsStream(StringsConstants.NAMES_FOR_FILES_TEXT[book]);
			Reader r = new InputStreamReader(is, "UTF-8");
			try {
				for(int i=0; i<StringsConstants.NUMERO_DE_CADENAS_IN_BOOK; i++) {
					Strings[i] = readLine(r);
					if(Strings[i] != null) {
						Strings[i] = Strings[i].trim();
					} 
				}
			} catch(IOException e) {
				e.printStackTrace();
			} finally {
				try {
					// Closes the reader before the stream under it, whether or not reading failed.
					r.close(); r = null; is.close(); is = null;
				} catch (Exception e) {}
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Reads chars up to a newline or end of stream and drops carriage returns, so CRLF files give
	 * the same lines. An empty line and end of stream both return null.
	 */
	public static String readLine( Reader r) throws IOException {
		String res = null;
		StringBuffer linea = new StringBuffer();
		try {
			while(true) {
				int c = r.read();
				if(c == '\n' || c == -1) {
					break;
				}
				if(c == '\r') {
					continue;
				}
				linea.append((char)c);
			}
			if(linea.length() == 0) {
				res = null;
			} else {
				res = linea.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		linea = null;
		return res;
	}
	
	/**
	 * Restores default settings in memory only; nothing is written to the store here.
	 */
	public void reiniciarValores(){
		sonidos.stopSound();
		lenguaje=0;
		sonido=1;
		juegoJugado=0;
		juegoEjecutado = 0;
		sensibilidadCursor = 1;
	}


	/**
	 * Persisted settings, stored in this order one byte each. For sonido, 0 plays sound, matching
	 * the yes/no order of menuSonido.
	 */
	public static byte lenguaje=0;
	public static byte sonido=1;
	public static byte juegoJugado=0;
	public static byte juegoEjecutado=0;
	public static byte sensibilidadCursor = 1;
	
	
	String _sRecordStoreName = "VINOCKMGR";
	/**
	 * Shared read/write cursor for the Set and Get helpers; each call moves it by the width it
	 * handles, so it must be reset to 0 before each record.
	 */
	private static int offsetRMS;

/**
 * One byte for each of the five settings.
 */
static final int        RECORD_STORE_LEN = 5;	
	/**
	 * Opens or creates the store and works on the first record the enumeration returns. Writing
	 * replaces that record or adds one when the store is empty; reading does nothing on an empty
	 * store, so the defaults stay. The store is closed afterwards even if reading failed.
	 */
	public void RecordStore( boolean bWrite  ) {

		RecordStore rs = null;
		
		try {
			rs = javax.microedition.rms.RecordStore.openRecordStore(_sRecordStoreName, true);
			RecordEnumeration re = rs.enumerateRecords(null, null, false);

			if( bWrite  ) {
				int recID;
				byte[] _record = new byte[RECORD_STORE_LEN];
			
				offsetRMS=0;

				SetByte(_record, lenguaje );
				SetByte(_record, sonido );
				SetByte(_record, juegoJugado );
				SetByte(_record, juegoEjecutado );
				SetByte(_record, sensibilidadCursor );

				
				if (re.hasNextElement()) {
					recID = re.nextRecordId();
					rs.setRecord(recID, _record, 0, _record.length);
				} else {
					rs.addRecord(_record, 0, _record.length);
				}
			} else {
				if (re.hasNextElement()) {
					int recID = re.nextRecordId();
					byte[] _record = rs.getRecord(recID);
					
					offsetRMS=0;

					lenguaje = GetByte( _record );
					sonido = GetByte( _record );
					juegoJugado = GetByte( _record );
					juegoEjecutado = GetByte( _record );
					sensibilidadCursor = GetByte( _record );
					// sensibilidadCursor is used as an index here, so a stored value outside
					// mouseAcelerationVelocity's range throws. That exception is caught below,
					// after the earlier fields have already been read.
					screenConstants.mouseAceleration = screenConstants.mouseAcelerationVelocity[sensibilidadCursor];
				}

			}

			// Skipped when an exception jumps to the catch; the store is still closed below.
			re.destroy();
		}
		catch( Exception e ) {
			e.printStackTrace();

		}

		try {
			if( rs!=null ) {
				rs.closeRecordStore(); rs = null;
			}
		} catch( Exception e ) {

		}
		System.gc();
	}

	/**
	 * All Set and Get helpers use little-endian order. Example: SetShort with 0x1234 writes 0x34
	 * then 0x12.
	 */
	static void SetByte( byte[] dst, byte src ) {
		dst[offsetRMS++] = (byte)(src & 0xFF);
	}
	
	static void SetShort( byte[] dst, short src ) {
		dst[offsetRMS++] = (byte)(src & 0xFF);
		dst[offsetRMS++] = (byte)((src >>>  8) & 0xFF);
	}
	
	static void SetInt( byte[] dst, int src   ) {
		dst[offsetRMS++] = (byte)(src & 0xFF);
		dst[offsetRMS++] = (byte)((src >>>  8) & 0xFF);
		dst[offsetRMS++] = (byte)((src >>> 16) & 0xFF);
		dst[offsetRMS++] = (byte)((src >>> 24) & 0xFF);
	}
	
	static void SetLong( byte[] dst, long src )  {
		dst[offsetRMS++] = (byte)(src & 0xFF);
		dst[offsetRMS++] = (byte)((src >>> 8) & 0xFF);
		dst[offsetRMS++] = (byte)((src >>> 16) & 0xFF);
		dst[offsetRMS++] = (byte)((src >>> 24) & 0xFF);
		dst[offsetRMS++] = (byte)((src >>> 32) & 0xFF);
		dst[offsetRMS++] = (byte)((src >>> 40) & 0xFF);
		dst[offsetRMS++] = (byte)((src >>> 48) & 0xFF);
		dst[offsetRMS++] = (byte)((src >>> 56) & 0xFF);
	}
	

	/**
	 * Masking and casting back to byte gives the same signed value: a stored 0xFF reads as -1.
	 */
	static byte GetByte( byte[] src ) {
		return (byte)((src[offsetRMS++]) & 0xFF);
	}
	
	/**
	 * The first byte read is the low byte, matching SetShort.
	 */
	static short GetShort( byte[] src ) {
		return (short)((src[offsetRMS++] & 0xFF)
	    		| (src[offsetRMS++] & 0xFF) << 8);
	}
	
	/**
	 * Example: bytes 0x78, 0x56, 0x34, 0x12 read as 0x12345678.
	 */
	static int GetInt( byte[] src ) {
		return (src[offsetRMS++] & 0xFF)
		      | (src[offsetRMS++] & 0xFF) << 8
		      | (src[offsetRMS++] & 0xFF) << 16 
		      | (src[offsetRMS++] & 0xFF) << 24;
	}
	
	
	
	/**
	 * Each byte is widened to long before shifting, since an int shift by 32 or more would wrap
	 * the shift count and lose the upper bytes.
	 */
	static long GetLong( byte[] src ) {
		return ((long)src[offsetRMS++] & 0xFF)
		      | ((long)src[offsetRMS++] & 0xFF) << 8
		      | ((long)src[offsetRMS++] & 0xFF) << 16 
		      | ((long)src[offsetRMS++] & 0xFF) << 24
		      | ((long)src[offsetRMS++] & 0xFF) << 32
		      | ((long)src[offsetRMS++] & 0xFF) << 40
		      | ((long)src[offsetRMS++] & 0xFF) << 48
		      | ((long)src[offsetRMS++] & 0xFF) << 56;
	}
	
	/**
	 * One timer shared by every screen; a new setTimer call replaces any running countdown.
	 */
	private static long timer;
	private static long timeToCount;
	public static boolean startTimer;
	/**
	 * Stores the duration and stops the timer; updateTimer returns false until startTimer.
	 */
	public static void setTimer(int time)
	{
		timeToCount = time;
		startTimer = false;
	}
	
	public static void startTimer()
	{
		startTimer = true;
		timer = System.currentTimeMillis();
	}
	
	/**
	 * Stays true on every call once the time has passed, until setTimer resets it. Example:
	 * setTimer(2000) then startTimer makes it true after about 32 frames of 62 ms.
	 */
	public static boolean updateTimer()
	{
		if(!startTimer)return false;
		if((System.currentTimeMillis() - timer) >= timeToCount )
		{
			return true;
		}
		return false;
	}
	
	
	/**
	 * Title image is picked by language through Menu.titleImages.
	 */
	public static void loadBackGround()
	{
		if(imagesForGame[INDEX_NUBE_INFERIOR_IMAGE] == null)loadImage(INDEX_NUBE_INFERIOR_IMAGE);
		if(imagesForGame[Menu.titleImages[coreGame.lenguaje]] == null)loadImage(Menu.titleImages[coreGame.lenguaje]);
	}
	
	
	/**
	 * Loads the title on demand, so screens can draw it after it was freed.
	 */
	public static void drawTitle(Graphics g)
	{
		if(imagesForGame[Menu.titleImages[coreGame.lenguaje]] == null)loadImage(Menu.titleImages[coreGame.lenguaje]);
		g.drawImage(imagesForGame[Menu.titleImages[coreGame.lenguaje]], screenConstants.SCREEN_HALF_WIDTH, 
			0 , Graphics.HCENTER | Graphics.TOP);
	}

	
	public static void drawDefaultDarkBackGround(Graphics g)
	{
		if(imagesForGame[Menu.titleImages[coreGame.lenguaje]] == null)loadImage(Menu.titleImages[coreGame.lenguaje]);
		g.setColor(0,0,0);
		g.fillRect(0, 0, screenConstants.SCREEN_WIDTH, screenConstants.SCREEN_HEIGHT);
		g.drawImage(imagesForGame[Menu.titleImages[coreGame.lenguaje]], screenConstants.SCREEN_HALF_WIDTH, 
				0 , Graphics.HCENTER | Graphics.TOP);
	}

	
	/**
	 * The cloud image is TOP-anchored at y = screen height minus its height, so its bottom edge
	 * sits on the screen bottom.
	 */
	public static void drawDefaultBackGround(Graphics g)
	{
		if(imagesForGame[Menu.titleImages[coreGame.lenguaje]] == null)loadImage(Menu.titleImages[coreGame.lenguaje]);
		if(imagesForGame[INDEX_NUBE_INFERIOR_IMAGE] == null)loadImage(INDEX_NUBE_INFERIOR_IMAGE);
		g.setColor(0,0,0);
		g.fillRect(0, 0, screenConstants.SCREEN_WIDTH, screenConstants.SCREEN_HEIGHT);
		g.drawImage(imagesForGame[INDEX_NUBE_INFERIOR_IMAGE], 
				screenConstants.SCREEN_HALF_WIDTH, screenConstants.SCREEN_HEIGHT - imagesForGame[INDEX_NUBE_INFERIOR_IMAGE].getHeight(),
				Graphics.HCENTER | Graphics.TOP);
		g.drawImage(imagesForGame[Menu.titleImages[coreGame.lenguaje]], screenConstants.SCREEN_HALF_WIDTH, 
				0 , Graphics.HCENTER | Graphics.TOP);
	}
	
	/**
	 * Does no on-demand load; the cloud image must already be in its slot.
	 */
	public static void drawDefaultBackGroundWithuotTitle(Graphics g)
	{
		
		
		g.setColor(0,0,0);
		g.fillRect(0, 0, screenConstants.SCREEN_WIDTH, screenConstants.SCREEN_HEIGHT);
		g.drawImage(imagesForGame[INDEX_NUBE_INFERIOR_IMAGE], screenConstants.SCREEN_HALF_WIDTH, 
					screenConstants.SCREEN_HEIGHT - imagesForGame[INDEX_NUBE_INFERIOR_IMAGE].getHeight() , Graphics.HCENTER | Graphics.TOP);
	}
	

	public static void drawRegion(Graphics g, Image i, int x_src, int y_src, int w, int h, int t, int x_dest, int y_dest, int anchor) {
		g.drawRegion(i, x_src, y_src, w, h, t, x_dest, y_dest, anchor);
	}


	
	/**
	 * Keys are updated first so the state handler sees this frame's edges. The clip is set to the
	 * logical screen, then widened afterwards so any canvas area beyond it is filled with whatever
	 * color the handler left set. Example: a 240x320 canvas with a 240x300 logical screen fills a
	 * 240x20 strip at y=300.
	 */
	public void paint(Graphics g) {
		UpdateKey();
		
		g.setClip(0,0,screenConstants.SCREEN_WIDTH,screenConstants.SCREEN_HEIGHT);
		
		//Logica de Etapas
				switch (currentState) {
					case States.LOGO_STATE: updateLogoState(g); break;
					case States.IDIOMA_STATE: updateIdioma(g); break;
					case States.SOUND_STATE: updateSound(g); break;
					case States.SPLASH_SCREEN: updateSplash(g); break;
					case States.MAIN_MENU: updateMainMenu(g); break;
					case States.CONFIRMAR_SALIR_DEL_JUEGO: updateConfirmacionSalirDelJuego(g);break;
					case States.COPYRIGHT: updateCopyright(g); break;
					case States.MOSTRAR_GMG: updateMostrarGMG(g); break;
					case States.OPCIONES: updateOpciones(g); break;
					case States.INSTRUCCIONES: updateInstrucciones(g); break;
					case States.AJUSTES_CAMARA: updateAjustesCamara(g); break;
					case States.ESPANTO: updateEspanto(g); break;
					default: break;
				}
				g.setClip(0,0,this.getWidth(),this.getHeight());
				if(screenConstants.SCREEN_WIDTH < this.getWidth()){
					g.fillRect(screenConstants.SCREEN_WIDTH, 0, this.getWidth()-screenConstants.SCREEN_WIDTH, this.getHeight());
				}
				if(screenConstants.SCREEN_HEIGHT < this.getHeight()){
					g.fillRect(0, screenConstants.SCREEN_HEIGHT, this.getWidth(), this.getHeight()-screenConstants.SCREEN_HEIGHT);
				}

	}

	/**
	 * Only exists while the logo state is playing.
	 */
	private osSprite logo;
	/**
	 * Plays the logo animation once, then loads menus, background, stored settings, strings and
	 * fonts and moves to language choice. RecordStore(false) must run before openBook(lenguaje),
	 * so the text matches the stored language.
	 */
	public void updateLogoState(Graphics g)
	{
		if(needStateConfig){
			loadImage(INDEX_LOGOKITMAKER_IMAGE);
			loadSoftKeys();
			logo = new osSprite(imagesForGame[INDEX_LOGOKITMAKER_IMAGE],MatrixSprites.MODULE_SPRITE_LOGO_KITMAKER,MatrixSprites.FRAMES_SPRITE_LOGO_KITMAKER,MatrixSprites.ANIMES_SPRITE_LOGO_KITMAKER);
			logo.setAnim(0,0,1);
			needStateConfig = false;
		}
		
		// Guards frames after the animation ended and the sprite was dropped.
		if(logo == null) return;
		g.setColor(0);
		g.fillRect(0, 0, screenConstants.SCREEN_WIDTH, screenConstants.SCREEN_HEIGHT);
		
		logo.Render(g, screenConstants.SCREEN_HALF_WIDTH,screenConstants.SCREEN_HALF_HEIGHT);
		logo.updateAnim();
		
		if(logo.isAnimOver()){
			logo = null;
			unloadImage(INDEX_LOGOKITMAKER_IMAGE);
			Menu.loadMenu();
			loadBackGround();
			RecordStore(false);
			openBook(lenguaje);
			FontSystem.loadFont(0);
			FontSystem.loadFont(1);
			screenConstants.updateSize();
			setState(States.IDIOMA_STATE);
		}
	}
	 /**
	  * Option index equals the language value stored in lenguaje.
	  */
	 int [] menuIdioma = {StringsConstants.INGLES,StringsConstants.RUSO};
	 
	/**
	 * Shown from the logo on first run and from the Options menu; the menu is set up even when
	 * this frame goes straight on to the splash.
	 */
	public void updateIdioma(Graphics g)   {
		if(needStateConfig){
			Menu.setMenu(menuIdioma, coreGame.lenguaje, StringsConstants.STRING_VOID);
			needStateConfig = false;
		}
	 
		// A nonzero juegoEjecutado read from the store skips language and sound choice on launch.
		if( coreGame.juegoEjecutado != 0 && lastState == States.LOGO_STATE ) { 
			setState(States.SPLASH_SCREEN);
			return; 
		}

		// Swaps the title image and reloads the text for the chosen language before leaving.
		if(Menu.updateMenu(g)){
			unloadImage(Menu.titleImages[coreGame.lenguaje] );
			coreGame.lenguaje = (byte)Menu.optionMenu;
			loadImage(Menu.titleImages[coreGame.lenguaje]);
			openBook(lenguaje);
			// Coming from the logo leads on to the sound choice; otherwise the Options menu opened
			// this screen and it returns there.
			if(lastState==States.LOGO_STATE)
			{
				setState(States.SOUND_STATE);
			}
			else{
				setState(States.OPCIONES);
			}
		}
		// Back only applies when Options opened this screen; the launch path has no way back.
		if(  WasKeyPressed(keys_MENU_BACK )&& lastState != States.LOGO_STATE) {
			setState(States.OPCIONES);
		}
		if(lastState==States.LOGO_STATE || currentState==States.SOUND_STATE)drawSoftKeys(g, SOFTKEY_SELECT, SOFTKEY_NONE);
		else drawSoftKeys(g, SOFTKEY_SELECT, SOFTKEY_BACK);
	}
	
	/**
	 * Yes/no options; also reused by the exit confirmation.
	 */
	int [] menuSonido ={StringsConstants.SI,StringsConstants.NO};
	 
	public static int stepLoading;
	
	/**
	 * From the language screen this is launch setup and goes on to the splash; from Options the
	 * choice is applied at once and control returns there.
	 */
	public void updateSound(Graphics g)   {
		if(needStateConfig){
			Menu.setMenu(menuSonido, coreGame.sonido, StringsConstants.SONIDO);
			needStateConfig = false;
		}
		 
		if(Menu.updateMenu(g)){

			coreGame.sonido = (byte)Menu.optionMenu;

			if(lastState==States.IDIOMA_STATE) {
				setState(States.SPLASH_SCREEN);
			
			} else {

				if(sonido == 0)
					sonidos.PlaySound( Sonidos.INTRO, true );
				else
					sonidos.stopSound();

				setState(States.OPCIONES);
			}
		}
		if(  WasKeyPressed( keys_MENU_BACK )&& lastState != States.IDIOMA_STATE) {
			setState(States.OPCIONES);
		}
		if(lastState==States.IDIOMA_STATE || currentState==States.SPLASH_SCREEN)drawSoftKeys(g, SOFTKEY_SELECT, SOFTKEY_NONE);
		else drawSoftKeys(g, SOFTKEY_SELECT, SOFTKEY_BACK);
	}
	
	
	/**
	 * Plays the intro, shows the splash and title for 2000 ms, then goes to the main menu and
	 * frees the splash image.
	 */
	public void updateSplash(Graphics g)
	{
		
		if(needStateConfig){
			this.sonidos.PlaySound(Sonidos.INTRO, true);
			setTimer(2000);
			startTimer();
			loadImage(INDEX_SPLASH_IMAGE);
			needStateConfig = false;
		}
		g.drawImage(imagesForGame[INDEX_SPLASH_IMAGE],
				screenConstants.SCREEN_HALF_WIDTH, screenConstants.SCREEN_HALF_HEIGHT, Graphics.HCENTER
				| Graphics.VCENTER);
		drawTitle(g);
		
		if(updateTimer())
		{
			setState(States.MAIN_MENU);
			unloadImage(INDEX_SPLASH_IMAGE);
		}	
	}
	
	
	 /**
	  * Entry order matches the cases in updateMainMenu's switch, 0 to 5.
	  */
	 int [] mainMenu = {StringsConstants.ENCENDER_CAMARA,StringsConstants.INSTRUCCIONES,StringsConstants.OPCIONES,StringsConstants.CREDITOS,StringsConstants.MAS_JUEGOS,StringsConstants.SALIR};

	public static final String urlGMG = "http://wap.games.example";

	/**
	 * Setup marks the game as having reached the menu, restarts the intro music, resets the menu
	 * to its first entry and loads both fonts.
	 */
	public void updateMainMenu(Graphics g)
	{
		if(needStateConfig)
		{	
		        if(juegoEjecutado < 1)juegoEjecutado = 1;
				this.sonidos.PlaySound( Sonidos.INTRO,true );
				Menu.setMenu(mainMenu,0,StringsConstants.STRING_VOID);
				FontSystem.loadFont(0);
				FontSystem.loadFont(1);
				needStateConfig = false;
		}
		
		if(Menu.updateMenu(g)){
			switch (Menu.optionMenu) {
			// Frees menu images and fonts before the camera sequence loads its own images.
			case 0:
				unloadImage(INDEX_NUBE_INFERIOR_IMAGE);
				unloadImage(Menu.titleImages[coreGame.lenguaje]);
				FontSystem.unloadFont(0);
				FontSystem.unloadFont(1);
				setState(States.AJUSTES_CAMARA);
				
				break;
			case 1: setState(States.INSTRUCCIONES); break;
			case 2: setState(States.OPCIONES); break;
			case 3: setState(States.COPYRIGHT); break;
			case 4: 
				try {
					// platformRequest returning true means the platform needs the MIDlet to exit
					// before it can open the link, so the state is set to EXIT_STATE to end the loop.
					boolean bContinue = VisionNocturnaMIDlet.myMIDlet.platformRequest( urlGMG );
					if( bContinue ) {
						setState(States.EXIT_STATE);
					}
					else 	{
						setState(States.MAIN_MENU);
					}
				}	catch( Exception e ) {
					// The device cannot open the link at all: the link is shown on its own page.
					setState(States.MOSTRAR_GMG);
				}
			 break; 
			case 5:setState(States.CONFIRMAR_SALIR_DEL_JUEGO); break;

			default:
				break;
			}
		}
		// Back asks for exit confirmation instead of quitting at once.
		if(  WasKeyPressed( keys_MENU_BACK )) {
			setState(States.CONFIRMAR_SALIR_DEL_JUEGO);
		}
		drawSoftKeys(g, SOFTKEY_SELECT, SOFTKEY_BACK);
	}
	
	/**
	 * Uses the yes/no list: option 0 (yes) ends the loop through EXIT_STATE.
	 */
	public void updateConfirmacionSalirDelJuego(Graphics g) {
		if(needStateConfig){
			Menu.setMenu(menuSonido,0, StringsConstants.SALIR_DEL_JUEGO);
			needStateConfig = false;
		}
		
		if(Menu.updateMenu(g))
		{
			switch (Menu.optionMenu) {
			case 0:
				setState(States.EXIT_STATE);	
				break;

			case 1: setState(States.MAIN_MENU);
				break;
			default:
				break;
			}
		}
		
		if(  WasKeyPressed( keys_MENU_BACK )) {
			setState(States.MAIN_MENU);
		}
		 drawSoftKeys(g, SOFTKEY_SELECT, SOFTKEY_BACK);
	}


	/**
	 * Redraws the full background each frame and prints the link centred with only a back soft
	 * key.
	 */
	public void updateMostrarGMG(Graphics g) {
	  
		if(redrawAll)
		{
			drawDefaultBackGround( g );
			redrawAll = false;
		}
		
		drawDefaultBackGround( g );
		
		if(  WasKeyPressed( keys_MENU_BACK )) {
			setState(States.MAIN_MENU);
		}
		FontSystem.setFont(1);
		 FontSystem.drawString(g,urlGMG,screenConstants.SCREEN_HALF_WIDTH,
					 			screenConstants.SCREEN_HALF_HEIGHT,
					 			Graphics.HCENTER  | Graphics.VCENTER);
		  
		 drawSoftKeys(g, SOFTKEY_NONE, SOFTKEY_BACK);
	}
	
	
	public void updateCopyright(Graphics g)
	{
		if(redrawAll)
		{
			drawDefaultBackGround( g );
			redrawAll = false;
		}
		
		drawDefaultBackGround( g );
		
		if(  WasKeyPressed( keys_MENU_BACK )) {
			setState(States.MAIN_MENU);
		}
		 FontSystem.setFont(1);
		 	FontSystem.drawPage(g, Strings[StringsConstants.COPYRIGHT],10,screenConstants.ALTO_TITULO, screenConstants.SCREEN_WIDTH-20,screenConstants.SCREEN_HEIGHT-screenConstants.ALTO_TITULO,Graphics.HCENTER);
		 drawSoftKeys(g,SOFTKEY_NONE,SOFTKEY_BACK);
	}
	

	 
	 /**
	  * Option order matches the switch below: 0 sound, 1 language.
	  */
	 int [] menuOpciones = {StringsConstants.SONIDO,StringsConstants.IDIOMA};
	 
	 public void updateOpciones(Graphics g) {
			if(needStateConfig){
				Menu.setMenu(menuOpciones,0,StringsConstants.OPCIONES);
				needStateConfig = false;
			}
		
			
			if(Menu.updateMenu(g)){
				switch (Menu.optionMenu) {
				case 0:
					setState(States.SOUND_STATE); 
					break;
				case 1: setState(States.IDIOMA_STATE);
				break;
					default:
					break;
				}			

			}

			if(  WasKeyPressed( keys_MENU_BACK )) {
				setState(States.MAIN_MENU);
			}
			 
			drawSoftKeys(g, SOFTKEY_SELECT, SOFTKEY_BACK);
	}
	
	public void updateInstrucciones(Graphics g) {
			if(redrawAll)
			{
				drawDefaultBackGround( g );
				redrawAll = false;
			}
			
			drawDefaultBackGround( g );
			
			if(  WasKeyPressed( keys_MENU_BACK )) {
				setState(States.MAIN_MENU);
			}
			FontSystem.setFont(1);
			 FontSystem.drawPage(g, Strings[StringsConstants.INSTRUCCIONES_DESCRIPCION],10,screenConstants.ALTO_TITULO, screenConstants.SCREEN_WIDTH-20,screenConstants.SCREEN_HEIGHT-screenConstants.ALTO_TITULO - 10,Graphics.HCENTER);
			drawSoftKeys(g,SOFTKEY_NONE,SOFTKEY_BACK);
	}

	
	 
	 /**
	  * One caption image per group of three entries in imagenesParaAjustes, so indexTexto always
	  * equals indexImage / 3.
	  */
	 public int [] textosParaImagenesAjustes={// imagenes que informan al cliente que parte del proceso se encuentra;
			 INDEX_SOUNDWAVE_IMAGE,
			 INDEX_BRIGHTNESS_IMAGE,
			 INDEX_CONTRAST_IMAGE,
			 INDEX_OBJECTS_IMAGE
			 };
	 
	 /**
	  * Twelve frames of the sequence, shown in order, three per caption.
	  */
	 public int [] imagenesParaAjustes={
			 INDEX_SOUNDWAVE1_IMAGE,
			 INDEX_SOUNDWAVE2_IMAGE,
			 INDEX_SOUNDWAVE3_IMAGE,
				
			 INDEX_BRIGHTNESS1_IMAGE,
			 INDEX_BRIGHTNESS2_IMAGE,
			 INDEX_BRIGHTNESS3_IMAGE,
				
			 INDEX_CONTRAST1_IMAGE,
			 INDEX_CONTRAST2_IMAGE,
			 INDEX_CONTRAST3_IMAGE,
				
			 INDEX_OBJECTS1_IMAGE,
			 INDEX_OBJECTS2_IMAGE,
			 INDEX_OBJECTS3_IMAGE
				};
	 
		/**
		 * All four sprites share the interface image and differ only by the animation index set in
		 * setup.
		 */
		osSprite interfaceSup;
		osSprite interfaceInf;
		osSprite tablero;
		osSprite calibringBar;
		
		int indexImage= 0;
		int indexTexto = 0;
		int counter = 0;
		/**
		 * Steps through the twelve images, one every 12 frames, changing caption every third
		 * image, and goes to ESPANTO after the last. That is 12 x 12 = 144 frames, about 9 s at 62
		 * ms a frame. Only the current image and caption are kept loaded.
		 */
		public void updateAjustesCamara(Graphics g) {
			
			if(needStateConfig)
			{
				indexImage= 0;
				counter = 0;
				indexTexto = 0;
				
				
				loadImage(INDEX_INTERFACE_IMAGE);
				loadImage(textosParaImagenesAjustes[indexTexto]);
				loadImage(imagenesParaAjustes[indexImage]);
				
				interfaceSup = new osSprite(imagesForGame[INDEX_INTERFACE_IMAGE],MatrixSprites.MODULE_SPRITE_INTERFACE,MatrixSprites.FRAMES_SPRITE_INTERFACE,MatrixSprites.ANIMES_SPRITE_INTERFACE);
				interfaceSup.setAnim(1,0,0);
				
				interfaceInf = new osSprite(imagesForGame[INDEX_INTERFACE_IMAGE],MatrixSprites.MODULE_SPRITE_INTERFACE,MatrixSprites.FRAMES_SPRITE_INTERFACE,MatrixSprites.ANIMES_SPRITE_INTERFACE);
				interfaceInf.setAnim(0,0,0);
				
				tablero = new osSprite(imagesForGame[INDEX_INTERFACE_IMAGE],MatrixSprites.MODULE_SPRITE_INTERFACE,MatrixSprites.FRAMES_SPRITE_INTERFACE, MatrixSprites.ANIMES_SPRITE_INTERFACE);
				tablero.setAnim(2,0,0);
				
				calibringBar = new osSprite(imagesForGame[INDEX_INTERFACE_IMAGE],MatrixSprites.MODULE_SPRITE_INTERFACE,MatrixSprites.FRAMES_SPRITE_INTERFACE, MatrixSprites.ANIMES_SPRITE_INTERFACE);
				calibringBar.setAnim(3,0,0);
				
				
				needStateConfig = false;
				
			}

			// The left copy is RIGHT-anchored at the centre line and the right copy is mirrored
			// and LEFT-anchored there, giving a symmetric picture.
			g.drawImage(imagesForGame[imagenesParaAjustes[indexImage]], -3, 0, 0);
		
			
			
			g.drawRegion(imagesForGame[imagenesParaAjustes[indexImage]],0,0,
					imagesForGame[imagenesParaAjustes[indexImage]].getWidth(),
					imagesForGame[imagenesParaAjustes[indexImage]].getHeight(),
					Sprite.TRANS_NONE, screenConstants.SCREEN_HALF_WIDTH,0, Graphics.RIGHT  | Graphics.TOP);
			
			
			g.drawRegion(imagesForGame[imagenesParaAjustes[indexImage]],0,0,
					imagesForGame[imagenesParaAjustes[indexImage]].getWidth(),
					imagesForGame[imagenesParaAjustes[indexImage]].getHeight(),
					Sprite.TRANS_MIRROR, screenConstants.SCREEN_HALF_WIDTH,0 , Graphics.LEFT  | Graphics.TOP);
			
			
			
			
			interfaceSup.Render(g, screenConstants.SCREEN_HALF_WIDTH,10);
			interfaceInf.Render(g, screenConstants.SCREEN_HALF_WIDTH + 10, screenConstants.SCREEN_HEIGHT - 10);
			tablero.Render(g, screenConstants.SCREEN_HALF_WIDTH, screenConstants.SCREEN_HALF_HEIGHT);
			calibringBar.Render(g, screenConstants.SCREEN_HALF_WIDTH, screenConstants.SCREEN_HALF_HEIGHT);
			
			g.drawImage(imagesForGame[textosParaImagenesAjustes[indexTexto]], screenConstants.SCREEN_HALF_WIDTH, 
					screenConstants.SCREEN_HALF_HEIGHT - 7, Graphics.HCENTER | Graphics.VCENTER);
		
			
			interfaceSup.updateAnim();
			interfaceInf.updateAnim();
			tablero.updateAnim();
			calibringBar.updateAnim();
			
				counter++;
				// Example: counter 12 gives indexImage 1, swapping image 0 for 1; counter 36 gives
				// indexImage 3, also moving to caption 1; counter 144 gives indexImage 12 and
				// leaves the state.
				if(counter % 12 == 0 ){
					//cambiar de imagen
					indexImage++;	
					
					if(indexImage < imagenesParaAjustes.length)
					{
						unloadImage(imagenesParaAjustes[indexImage -1]);
						loadImage(imagenesParaAjustes[indexImage]);
						//cambiar de texto
						if(indexImage % 3 == 0)
						{
							unloadImage(textosParaImagenesAjustes[indexTexto]);
							loadImage(textosParaImagenesAjustes[++indexTexto]);
						}
					}	
					else if(indexImage >= imagenesParaAjustes.length)
					{
						// This frees everything this state loaded before moving on, so ESPANTO
						// starts with only its own image to load.
						unloadImage(imagenesParaAjustes[indexImage -1]);
						unloadImage(textosParaImagenesAjustes[indexTexto]);
						interfaceSup = null;
						interfaceInf = null;
						tablero = null;
						calibringBar = null;
						unloadImage(INDEX_INTERFACE_IMAGE);
						setState(States.ESPANTO);
					}
				}
		}
		
		/**
		 * Plays the scream once on entry and shows the image until back is pressed.
		 */
		public void updateEspanto(Graphics g)
		{
			if(needStateConfig)
			{
				this.sonidos.PlaySound(Sonidos.GRITO);
				loadImage(INDEX_SUSTO_IMAGE);
				needStateConfig = false;
			}
			g.drawImage(imagesForGame[INDEX_SUSTO_IMAGE], screenConstants.SCREEN_HALF_WIDTH, screenConstants.SCREEN_HALF_HEIGHT, Graphics.HCENTER | Graphics.VCENTER);
			drawSoftKeys(g,SOFTKEY_NONE,SOFTKEY_BACK);
			
			if(  WasKeyPressed( keys_MENU_BACK )) {
				// Reloads the fonts freed on leaving the main menu; the title and cloud images are
				// reloaded on demand by the menu drawing code.
				FontSystem.loadFont(0);
				FontSystem.loadFont(1);
				setState(States.MAIN_MENU);
			}
			
			
		}

}
