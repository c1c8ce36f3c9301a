/**
 * Sprite data for osSprite. A module is {x, y, w, h} in its sheet; a frame is a list of
 * {module, x, y, transform}; an animation is a list of {frame, time, x, y, transform}, each frame
 * shown for time+1 updates at 16 updates a second.
 */
public class MatrixSprites {

	// /image/logoKitmaker.png, 120x40: one frame centred on the point drawn at, shown 32 updates (2 s).
	public static final short[][] MODULE_SPRITE_LOGO_KITMAKER = {
		{0, 0, 120, 40}
	};
	/**
	 * The -60, -20 offset is half of 120x40, so the logo centres on the point drawn at.
	 */
	public static final short[][][] FRAMES_SPRITE_LOGO_KITMAKER = {
		{{0, -60, -20, 0}}
	};
	public static final short[][][] ANIMES_SPRITE_LOGO_KITMAKER = {
		{{0, 31, 0, 0, 0}}
	};

	// /image/interface.png, 160x60: the top and bottom bars, the board and one calibration step.
	public static final short[][] MODULE_SPRITE_INTERFACE = {
		{0, 0, 160, 12},
		{0, 12, 160, 12},
		{0, 24, 120, 36},
		{120, 24, 10, 6}
	};
	public static final short[][][] FRAMES_SPRITE_INTERFACE = {
		{{0, -80, -6, 0}},
		{{1, -90, -6, 0}},
		{{2, -60, -18, 0}},
		{{3, -16, 20, 0}},
		{{3, -16, 20, 0}, {3, -5, 20, 0}},
		{{3, -16, 20, 0}, {3, -5, 20, 0}, {3, 6, 20, 0}}
	};
	/**
	 * Animation 3 shows one, two, then three steps, each for 4 updates, so one pass takes 12
	 * updates.
	 */
	public static final short[][][] ANIMES_SPRITE_INTERFACE = {
		{{1, 0, 0, 0, 0}},
		{{0, 0, 0, 0, 0}},
		{{2, 0, 0, 0, 0}},
		{{3, 3, 0, 0, 0}, {4, 3, 0, 0, 0}, {5, 3, 0, 0, 0}}
	};
}
