/*
 * Plays MIDI sounds whose bytes are read from resources into memory once, at construction, one
 * array per entry of sounds. PlaySound only records a request; the next updateSound call plays it
 * through realPlaySound, which stops and closes any current Player and builds a new one from the
 * stored bytes, so at most one Player is held at a time. stopSound takes a Player down through its
 * states and drops it.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class Sonidos {
    private Player player;
    /**
     * The index constants below must match positions in this array, INTRO at 0 and GRITO at 1.
     */
    private String[] sounds =
    {
                "/audio/titulo.mid",//INTRO
                "/audio/grito.mid",
    };    
    public static final int NO_CURRENT_SOUND    = -2;
    /**
     * PlaySound routes VIBRATE to realVibrate, so it is never used as an index into sounds or
     * soundsByte.
     */
    public static final int VIBRATE             = -1;//no agregar el vinbrate al vector de sonidos!!!
    public static final int INTRO               =  0;
    public static final int GRITO               =  1;
    public byte[][] soundsByte;
    public int num_sounds;
    private boolean tryNewSound;
    private int indexToPlay;
    private int currentIndex;
    public boolean needLoop;
    
    public Sonidos() {
        loadSonidos();
    }    
    
    public void loadSonidos() {
        tryNewSound =false;
        num_sounds = sounds.length;
        loadByteSounds();  
    }
    
    public void loadByteSounds() {
        soundsByte = new byte[num_sounds][];
        byte[] buffer;        
        final int num_bytes = 40;                       
        try {
            // If a resource is missing, getResourceAsStream returns null and the outer catch ends
            // the loop, leaving that entry and every later one null.
            for (int j = 0; j < num_sounds; j++) {
                InputStream SoundByte = VisionNocturnaMIDlet.myMIDlet.getClass().getResourceAsStream(sounds[j]);
                ByteArrayOutputStream bytesFromSoundFile = new ByteArrayOutputStream();
                buffer = new byte[num_bytes];
                int bytesReading = 0;
                while (bytesReading != -1) {
                    Thread.yield();
                    for (int i = 0; i < num_bytes; i++)
                        buffer[i] = 0;
                    try {
                        // Reads at most 40 bytes per pass; -1 marks end of stream, and only the
                        // bytesReading bytes actually read are copied out.
                        bytesReading = SoundByte.read(buffer, 0, num_bytes);
                    } catch (Exception e) {}
                    if (bytesReading == -1)
                        break;
                    bytesFromSoundFile.write(buffer, 0, bytesReading);
                }
                soundsByte[j] = bytesFromSoundFile.toByteArray();
                SoundByte.close();
            }
        } catch (Exception ex) {
        }
    }
    
    public void updateSound() {
        // Only the last request made since the previous call is played, because PlaySound
        // overwrites indexToPlay.
        if(tryNewSound) {
            tryNewSound =false;
            realPlaySound(indexToPlay); 
        }
    }      
       
    public void LoadSound(int id) {
        try {
            ByteArrayInputStream SoundByte = new ByteArrayInputStream(soundsByte[id]);
            // Reached after stopSound has set player to null, so if createPlayer fails or the
            // entry is null the exception is dropped, player stays null and playback is skipped.
            player = Manager.createPlayer(SoundByte, "audio/midi");
            player.realize();
            if (player.getState() != Player.REALIZED) {
                Thread.yield();
            }
            SoundByte.close();
            SoundByte = null;             
        } catch (Exception ex) {
        }
    }
    
    
    public void PlaySound( int id)
    {
        PlaySound( id, false );
    }
    
    public void PlaySound( int id, boolean loop)
    {
        if(id != VIBRATE) {
            tryNewSound =true;
            indexToPlay = id;
            needLoop = loop;
        }
        else {
            realVibrate(id);
        }
    }
    
    public void realVibrate(int id) {
    }
    boolean fromPlaySound = false; 
    public void realPlaySound( int id)
    {
        // Plays nothing when coreGame.sonido is 1 or the id is outside the loaded range, which
        // also rules out VIBRATE and NO_CURRENT_SOUND.
        if (coreGame.sonido == 1 || id < 0 || id >= this.num_sounds) {
            return;
        }
        if (player != null) {
            stopSound();
        }
        LoadSound(id);
        try {
            if (player != null) {                
                
                // A loop count of -1 makes the MMAPI Player repeat indefinitely; INTRO always
                // loops, other sounds only on request, and needLoop is reset so a request applies
                // once.
                if(id == INTRO || needLoop ) {
                    needLoop = false;
                    player.setLoopCount(-1);
                }
                
                if (player.getState() != Player.PREFETCHED) {
                    player.prefetch();
                }
                player.start();
                currentIndex = id;
            }
        } catch (Exception e) {
        }
    }
    
    public void stopSound() {
        // Set first so the index is cleared even if the teardown throws.
        currentIndex = NO_CURRENT_SOUND;
        if (player!= null) {
            try {
                // Steps the Player down its MMAPI states, STARTED to PREFETCHED to REALIZED to
                // CLOSED, yielding once where a transition has not yet shown; each check reads the
                // state again, so a Player that never started is still closed.
                if (player.getState() == Player.STARTED) {
                    player.stop();
                    if(player.getState() != Player.PREFETCHED) Thread.yield();
                }                  
                
                if (player.getState() == Player.PREFETCHED) {
                    player.deallocate();
                    if(player.getState() != Player.REALIZED) Thread.yield();
                }                
                
                if (player.getState() == Player.REALIZED || player.getState() == Player.UNREALIZED) {
                    player.close();
                    if(player.getState() != Player.CLOSED) Thread.yield();
                }                
            } catch (Exception ex) {
                if (player != null) {
                    player.close();
                }
            } finally {
                // Always dropped, so realPlaySound builds a fresh Player next time.
                if (player != null) {
                    player = null;
                }
            }
        }
    }
}
