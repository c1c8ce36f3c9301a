/*
 * Draws animated sprites cut from one image through three tables: MODULES holds image rectangles
 * as x, y, width, height; FRAMES holds per frame the module placements as module, x offset, y
 * offset, flag; ANIM holds per animation the steps as frame, time, x offset, y offset, flag. Load
 * must get all four, or the sprite stays in an error state in which every animation and drawing
 * method returns at once. setAnim picks an animation, updateAnim advances it one tick per call,
 * and Render paints the current step, merging each module's flag with the step's flag into one
 * transform.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class osSprite{

	protected short [][]MODULES;
	protected short [][][]FRAMES;
	protected short [][][]ANIM;
		
	private boolean	errorSprite = true;

	private Image 	image;

	private int 	currentAnim;
	private int 	currentFrameInAmin;
	private int		initialFrameInAmin;
	private int 	loopAnim;
	private int		countLoopAnim;
	private int		frameCountAnim;

	private boolean	animOver;

	public static final int MODULE_X 	= 0;
	public static final int MODULE_Y 	= 1;
	public static final int MODULE_W 	= 2;
	public static final int MODULE_H 	= 3;

	public static final int FRAME_MODULE=0;
	public static final int FRAME_X		=1;
	public static final int FRAME_Y		=2;
	public static final int FRAME_FLAG	=3;

	public static final int ANIM_FRAME	=0;
	public static final int ANIM_TIME	=1;
	public static final int ANIM_X		=2;
	public static final int ANIM_Y		=3;
	public static final int ANIM_FLAG	=4;

	/**
	 * Indexed by a 3-bit flag, bit 1 mirroring horizontally, bit 2 flipping vertically and bit 4
	 * rotating 90 degrees, and holds the matching MIDP Sprite transform constants.
	 */
	public static final int[]J2MEtransforms = {Sprite.TRANS_NONE, Sprite.TRANS_MIRROR, Sprite.TRANS_MIRROR_ROT180, Sprite.TRANS_ROT180,
		Sprite.TRANS_ROT90, Sprite.TRANS_MIRROR_ROT90, Sprite.TRANS_MIRROR_ROT270, Sprite.TRANS_ROT270};

	private static final boolean DEBUG=false;

	public osSprite(Image p_image, short [][]p_MODULES, short [][][]p_FRAMES,short [][][]p_ANIM)
	{
		Load(p_image,p_MODULES,p_FRAMES,p_ANIM);
	}

	public void Load(Image p_image, short [][]p_MODULES, short [][][]p_FRAMES,short [][][]p_ANIM)
	{
		// The & operator evaluates all four checks; any null table or image leaves errorSprite
		// true.
		if( (p_image!=null) & (p_MODULES!=null) & (p_FRAMES!=null) & (p_ANIM!=null))
		{
			image 		=	p_image;
			errorSprite = 	false;
			MODULES		=	p_MODULES;
			FRAMES		=	p_FRAMES;
			ANIM		=	p_ANIM;
		}
		else{
			errorSprite 	=true;
		}

		// No animation is running until setAnim, so isAnimOver reports true until then.
		animOver = true;
	}

	public void unload()
	{
		// errorSprite is left as it is, so Load must run again before any other method is used.
		image 		= null;

		MODULES		= null;
		FRAMES		= null;
		ANIM		= null;
	}
	
	/**
	 * Swaps only the image; MODULES still points at the same rectangles, so the new image needs
	 * the same layout.
	 */
	public void setImage(Image i) {
		image = i;
	}

	public void setAnim(int Anim, int Frame, int loop)
	{
		if ( errorSprite){return;}

		// Only upper bounds are checked: an animation index past the end falls back to 0, and a
		// step past that animation's end falls back to step 0.
		currentAnim 		= (Anim>=ANIM.length)?0:Anim;
                currentFrameInAmin	= (Frame>=ANIM[currentAnim].length)?0:Frame;
                initialFrameInAmin	= currentFrameInAmin;

		// A loop of 0 repeats forever; n plays the animation n times and then holds its last step.
		loopAnim		= loop;
		frameCountAnim	= 0;
		countLoopAnim	= 0;

		animOver=false;
	}

	public void updateAnim( )
	{
    		if ( errorSprite){return;}

		// A step with time t lasts t + 1 calls: with t = 2 the counter reaches 1 and 2 without
		// advancing and advances on the third call.
		if(ANIM[currentAnim][currentFrameInAmin][ANIM_TIME] < ++frameCountAnim)
		{
  			frameCountAnim=0;

			// Looping restarts at step 0, not at the step given to setAnim; with loop 2 the first
			// wrap makes countLoopAnim 1 and restarts, the second makes it 2, so the last step is
			// held and animOver turns true.
			if( ++currentFrameInAmin > (ANIM[currentAnim].length -1))
			{
				// ANIM repeat
 		    	       	if( loopAnim == 0 || ++countLoopAnim < loopAnim )
 		    	    	{
 		    	    		currentFrameInAmin=0;
         				    animOver = false;
 		    	    	}
       			else
				{
 		    	    		currentFrameInAmin--;
 		    	    		animOver=true;
 		    	    }
			}
       	}
	}

	public void Render(Graphics g, int x, int y)
	{
		Render(g,x,y,false);
	}
	public void Render(Graphics g, int x, int y, boolean drawBackGroundGame)
	{
		if ( errorSprite){return;}
		// The current step supplies the frame to draw, an offset added to x and y, and the flag
		// passed on as the step's transform.
		int frame=ANIM[currentAnim][currentFrameInAmin][ANIM_FRAME];

		paintFrame(g, frame, x+ANIM[currentAnim][currentFrameInAmin][ANIM_X]
            ,y+ANIM[currentAnim][currentFrameInAmin][ANIM_Y]
            ,ANIM[currentAnim][currentFrameInAmin][ANIM_FLAG]
            , drawBackGroundGame );
	  }
	/*------------------------------------------------------------------------------------------*/
	public int getMask(int maskFrame, int maskAnime)
	{
		// Merges a module's flag with the step's flag into one index for J2MEtransforms. When both
		// rotate, it keeps the bits set in neither: 4 and 4 give 3, TRANS_ROT180. Otherwise the
		// flags are XORed, keeping the rotation bit when only the module rotates: module 1 with
		// step 1 gives 0, cancelling the mirror, and module 4 with step 1 first turns the step
		// flag into 6, giving (4 ^ 6) | 4 = 6.
		int mask =maskAnime;

		if( (maskFrame&4)!=0 && (maskAnime&4)==0 )
		{
			if( (maskAnime&1)!=0 && (maskAnime&2)==0 )	mask=(~maskAnime)&7;	// horizontal
			if( (maskAnime&2)!=0 && (maskAnime&1)==0 )	mask=(~maskAnime)&7;	// vertical
		}

		if( (maskFrame&4)!=0 && (maskAnime&4)!=0 )	{
			mask = (~maskAnime) & (~maskFrame) & 7;
			return mask;
		}
		mask=(maskFrame^mask)|(((maskFrame&4)!=0 && (maskAnime&4)==0)?4:0);
		return mask;
	}
	/*------------------------------------------------------------------------------------------*/
	public void paintFrame(Graphics g, int frame,int x,int y,int atransform)
	{paintFrame(g, frame, x, y, atransform, false );}
	/*------------------------------------------------------------------------------------------*/
	public void paintFrame(Graphics g, int frame,int x,int y,int atransform, boolean drawBackGroundGame)
	{
		if ( errorSprite){return;}

		for(int i = 0; i < FRAMES[frame].length;i++)
		{
			int xx=0,yy=0;

			// Both values are MIDP Sprite constants rather than table indexes, so the tests below
			// use MIDP values: 0 to 3 do not rotate, and a realMask of 0 to 3 means the module
			// keeps width W and height H on screen; otherwise the two swap.
			int realMask=J2MEtransforms[getMask(FRAMES[frame][i][FRAME_FLAG],atransform)];
			int transform=J2MEtransforms[atransform];

                	/* transform
                	0 normal
                	1 hspejadas
                	2 vertical espejadas
                	3 hv espejadas
                	4 rotadas 90
                	5 rotadas 90 a la izq
                	6 90 espejadas
                	7 90 izq espejadas*/

 loop1:
			for (;;) {
				// The loop runs once; its breaks only skip the rotated case. For non-rotating
				// transforms the x offset is mirrored for TRANS_MIRROR and TRANS_ROT180 and the y
				// offset for TRANS_MIRROR_ROT180 and TRANS_ROT180, measured from the far edge:
				// TRANS_ROT180 with offsets 5, 2 and an unrotated 10x4 module gives x - 15 and y -
				// 6.
				if (transform <= 3) {
                                    if (transform <= 1) {
                                        xx = x + FRAMES[frame][i][FRAME_X];
                                    } else {
                                        xx = x + (-FRAMES[frame][i][FRAME_X] - ((realMask <= 3) ? MODULES[FRAMES[frame][i][FRAME_MODULE]][MODULE_W] : MODULES[FRAMES[frame][i][FRAME_MODULE]][MODULE_H]));
                                    }

                                    if (((transform) % 2) == 0) {
                                        yy = y + FRAMES[frame][i][FRAME_Y];
                                    } else {
                                        yy = y + (-FRAMES[frame][i][FRAME_Y] - ((realMask <= 3) ? MODULES[FRAMES[frame][i][FRAME_MODULE]][MODULE_H] : MODULES[FRAMES[frame][i][FRAME_MODULE]][MODULE_W]));
                                    }
                                    break loop1;
				}

				// Rotating transforms swap axes: the frame's x offset moves y and its y offset
				// moves x, each negated with the module size subtracted when the transform flips
				// that side.
				if (transform <= 5) {
                                    yy = y + FRAMES[frame][i][FRAME_X];
				} else {
                                    yy = y + (-FRAMES[frame][i][FRAME_X] - ((realMask <= 3) ? MODULES[FRAMES[frame][i][FRAME_MODULE]][MODULE_H] : MODULES[FRAMES[frame][i][FRAME_MODULE]][MODULE_W]));
				}

				if (((transform) % 2) == 0) {
					xx = x + FRAMES[frame][i][FRAME_Y];
				} else {
					xx = x + (-FRAMES[frame][i][FRAME_Y] - ((realMask <= 3) ?
									MODULES[FRAMES[frame][i][FRAME_MODULE]][MODULE_W] : MODULES[FRAMES[frame][i][FRAME_MODULE]][MODULE_H]));
				}
				break loop1;
			}	// end for (;;)
			paintModule(g,FRAMES[frame][i][FRAME_MODULE],xx,yy,realMask, drawBackGroundGame);
		}
	}
	/*------------------------------------------------------------------------------------------*/
	public void paintModule(Graphics g, int module,int x,int y,int transform)
	{paintModule(g, module, x, y, transform, false);}
	/*------------------------------------------------------------------------------------------*/
	public void paintModule(Graphics g, int module,int x,int y,int transform, boolean drawBackGroundGame)
	{
		if ( errorSprite){return;}
        // Nothing is drawn when drawBackGroundGame is true.
        if(drawBackGroundGame) return;
  		coreGame.drawRegion( g, image
                  ,MODULES[module][MODULE_X]
                  ,MODULES[module][MODULE_Y]
                  ,MODULES[module][MODULE_W]
                  ,MODULES[module][MODULE_H]
                  ,transform
                  ,x
                  ,y
                  ,0
       );
	}

	public int getCurrentAnim() {return currentAnim;}
	public int getCurrentFrameInAnim() { return currentFrameInAmin; }
	public boolean isAnimOver() { return animOver; }
}
