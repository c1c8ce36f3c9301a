/*
 * Entry point for the MIDP lifecycle: creates one coreGame canvas on first start, shows and starts
 * it, resumes or pauses it on later lifecycle calls, and on destroy saves and stops sound.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class VisionNocturnaMIDlet extends MIDlet {
    private boolean firstLaunch = true;
    /**
     * Static so other classes, such as Sonidos when loading its resources, can reach the MIDlet.
     */
    public static VisionNocturnaMIDlet myMIDlet;
    public static coreGame myGame;
    
    public void startApp() {
        if (myGame == null) {
            myMIDlet=this;                       
            myGame = new coreGame();            
            Display.getDisplay(this).setCurrent(myGame);
            myGame.startGame();
            firstLaunch = false;
        } else {
            myGame.resumeGame();
        }
    }
   
    public void pauseApp() {
        myGame.pauseGame();
    }
 
    public void destroyApp(boolean unconditional) {
        if (myGame != null) {
            myGame.RecordStore( true );
            if(coreGame.currentState != States.EXIT_STATE) coreGame.currentState = States.EXIT_STATE ;
            if(myGame.sonidos != null) {
                myGame.sonidos.stopSound();
            }
            myGame = null;
        }
        notifyDestroyed();
    }
}
