/*
 * Draws a vertical list of text options below an optional title and moves a highlighted selection
 * with the down, up and select keys, scrolling a fixed-size window when the list is longer than
 * MAXIMO_DE_OPCIONES_VISIBLES. All state lives in static fields, so only one menu is active at a
 * time. setMenu must run before updateMenu because it fixes the visible window, the screen y of
 * the first row and the arrow positions. updateMenu is then called every frame; it draws through
 * drawMenu and returns true once select is pressed, leaving the chosen index in optionMenu.
 */
import javax.microedition.lcdui.Graphics;

public class Menu {
   
    public static int[] menu;
    public static int optionMenu;
    /**
     * Read only by setMenu, so a new limit takes effect at the next setMenu call.
     */
    public static int MAXIMO_DE_OPCIONES_VISIBLES = 7;//esto lo cambio dependiendo de que menu sea 
    public static boolean needScrollMenu;
    public static int numeroDeOpcionesAMostrar;
    public static int opcionInicial;
    public static int opcionFinal;
    /**
     * Screen y of the centre of option 0's row; while scrolled it is kept equal to yInicial minus
     * opcionInicial rows, so option opcionInicial lands in the first visible slot.
     */
    public static int yy;
    public static int yInicial;
    public static int numeroDeOpcionesRestantes;
    public static int yArrowUp;
    public static int yArrowDown;
    public static final int arrowHeight = 9;
    /**
     * Height of one option row: font 1 height plus 7 pixels of padding; every row step in this
     * class is this plus SPACE_BEETWEN_OPTIONS.
     */
    public static final int SELECTOR_HEIGHT = FontSystem.FONT_HEIGHT[1] + 7;
    public static final int SPACE_BEETWEN_OPTIONS = 0;
    public static int MENU_HEIGHT;
    public static boolean redrawOldOption;
    public static boolean redrawAllOptions;
    public static int lastOption;
    public static int titleMenu;
    public static boolean optionMenuChanged;
    public final static int[] titleImages = new int[]{
        coreGame.INDEX_LOGO_INGLES_IMAGE,
        coreGame.INDEX_LOGO_ESPANIOL_IMAGE,
        coreGame.INDEX_LOGO_INGLES_IMAGE,
        coreGame.INDEX_LOGO_INGLES_IMAGE,
        coreGame.INDEX_LOGO_INGLES_IMAGE
    };
    
     public static void loadMenu() {
     }
    
    /**
     * Top edge of the selected row, before any title offset: the centre of row optionMenu minus
     * half a row. With yy 100, SELECTOR_HEIGHT 20 and optionMenu 2 the result is 100 + 40 - 10 =
     * 130.
     */
    public static int getCurrentY() {
        return yy + optionMenu * (SELECTOR_HEIGHT + SPACE_BEETWEN_OPTIONS) - (SELECTOR_HEIGHT >> 1);
    }
    
    public static void setMenu(int[] options, int option, int title) {

        // The array is kept by reference; a null array throws at menu.length below.
        menu = options;
        optionMenu = option;
        // With 10 options and a limit of 7, scrolling is on, 7 rows are shown as window 0..6,
        // MENU_HEIGHT is 7 rows and 3 options start hidden.
        needScrollMenu = MAXIMO_DE_OPCIONES_VISIBLES < menu.length;
        numeroDeOpcionesAMostrar = MAXIMO_DE_OPCIONES_VISIBLES < menu.length ? MAXIMO_DE_OPCIONES_VISIBLES : menu.length;
        opcionInicial = 0;
        opcionFinal = numeroDeOpcionesAMostrar - 1;
        MENU_HEIGHT = numeroDeOpcionesAMostrar * SELECTOR_HEIGHT + ((numeroDeOpcionesAMostrar - 1) * SPACE_BEETWEN_OPTIONS);        
        titleMenu = title;
        // Centres the visible block in the area below ALTO_TITULO, then adds half a row, so yy is
        // the centre of the first row rather than the block's top edge.
        yy = screenConstants.ALTO_TITULO + ((screenConstants.SCREEN_HEIGHT - screenConstants.ALTO_TITULO) >> 1) - (MENU_HEIGHT >> 1) + (SELECTOR_HEIGHT >> 1);
        yInicial = yy;
        // A title takes an extra row above the options, as drawMenu does, so both arrows shift
        // down one row when a title is set; the up arrow ends 2 pixels above the first row's top
        // edge and the down arrow starts 2 pixels below the last visible row's bottom edge.
        yArrowUp = yInicial + (titleMenu == StringsConstants.STRING_VOID ? 0 : SELECTOR_HEIGHT + SPACE_BEETWEN_OPTIONS) - (SELECTOR_HEIGHT >> 1) - 2 - arrowHeight;
        yArrowDown = yInicial + (titleMenu == StringsConstants.STRING_VOID ? 0 : SELECTOR_HEIGHT + SPACE_BEETWEN_OPTIONS) + ((numeroDeOpcionesAMostrar - 1) * (SELECTOR_HEIGHT + SPACE_BEETWEN_OPTIONS)) + (SELECTOR_HEIGHT >> 1) + 2;
        numeroDeOpcionesRestantes = MAXIMO_DE_OPCIONES_VISIBLES < menu.length ? menu.length - MAXIMO_DE_OPCIONES_VISIBLES : 0;
        optionMenuChanged = false;

    }
    
    public static boolean updateMenu(Graphics g) {        
        // Cleared first, so it is true only during the call after a move.
        if (optionMenuChanged) optionMenuChanged = false;        
        // Draws before reading keys: a move made in this call shows on the next one, and the
        // redraw flags set below survive until that draw clears them.
        drawMenu(g);        
        // Keys are tested in the order down, up, select; only the first one pressed is acted on in
        // a call.
        if (coreGame.WasKeyPressed(coreGame.keys_MOVE_DOWN)) {//abajo
            redrawOldOption = true;
            optionMenuChanged = true;
            coreGame.redrawAll = true;
            lastOption = optionMenu;            
            optionMenu = (optionMenu < menu.length - 1) ? optionMenu + 1 : 0;
            if (needScrollMenu) {               
                // Wrapping from the last option to 0 puts the window back at the top and restores
                // yy.
                if (optionMenu == 0) {//reseteo el menu                 
                    opcionInicial = 0;
                    opcionFinal = numeroDeOpcionesAMostrar - 1;
                    yy = yInicial;                   
                    redrawAllOptions = true;
                } 
                else if (optionMenu > opcionFinal) {//Estaba en la ultima opción y quiero bajar a la siguiente                  
                    opcionFinal = optionMenu;
                    opcionInicial = opcionFinal - numeroDeOpcionesAMostrar + 1;
                    yy -= SELECTOR_HEIGHT + SPACE_BEETWEN_OPTIONS;                   
                    redrawAllOptions = true;                  
                }
            }
        } 
        else if (coreGame.WasKeyPressed(coreGame.keys_MOVE_UP)) {//arriba
            redrawOldOption = true;
            optionMenuChanged = true;
            coreGame.redrawAll = true;
            lastOption = optionMenu;
            optionMenu = (optionMenu > 0) ? optionMenu - 1 : menu.length - 1;
            if (needScrollMenu) {
                // Wrapping from 0 to the last option shows the final window: with 10 options and 7
                // visible this is window 3..9, with yy moved up by numeroDeOpcionesRestantes, here
                // 3 rows.
                if (optionMenu == menu.length - 1) {//estaba en la primera opcion y quiero subir al final                  
                    opcionFinal = menu.length - 1;
                    opcionInicial = opcionFinal - numeroDeOpcionesAMostrar + 1;
                    yy = yInicial - (numeroDeOpcionesRestantes * (SELECTOR_HEIGHT + SPACE_BEETWEN_OPTIONS));                   
                    redrawAllOptions = true;
                } 
                else if (optionMenu < opcionInicial) {                  
                    opcionInicial = optionMenu;
                    opcionFinal = opcionInicial + numeroDeOpcionesAMostrar - 1;
                    yy += SELECTOR_HEIGHT + SPACE_BEETWEN_OPTIONS;                   
                    redrawAllOptions = true;
                }
            }
        }
        else if (coreGame.WasKeyPressed(coreGame.keys_MENU_SELECT)) {//seleccionar
            // The caller reads optionMenu to learn which option was chosen.
            return true;
        }
        return false;
    }
    
    private static void drawMenu(Graphics g) {
        drawMenuBackGround(g);
        // STRING_VOID means no title; otherwise the title is paged into the band between
        // ALTO_TITULO and yInicial with a 10-pixel margin on each side.
        if (titleMenu != StringsConstants.STRING_VOID) {
            FontSystem.setFont(1);
            FontSystem.drawPage( g, coreGame.Strings[titleMenu], 10, screenConstants.ALTO_TITULO,  screenConstants.SCREEN_WIDTH - 20, yInicial - screenConstants.ALTO_TITULO, Graphics.HCENTER);
        }               
        // With a title, options start one row lower so the title keeps its slot.
        int yyy = yy + (titleMenu == StringsConstants.STRING_VOID ? 0 : SELECTOR_HEIGHT);
        for (int i = opcionInicial; i <= opcionFinal; i++) {
            // The selected option blinks: on even frameCounter values it gets the brighter colour
            // and font 1, on odd ones the base colour and font 0 like the others.
            g.setColor( i == optionMenu ? ((coreGame.frameCounter % 2 == 0) ? 0xB7F653 : 0x78BD16) : 0x78BD16 );
            // The frame runs from half of SCREEN_QUARTER_WIDTH to SCREEN_WIDTH minus that amount,
            // centred on the row and 4 pixels taller than the current font.
            g.drawRect( (screenConstants.SCREEN_QUARTER_WIDTH)>>1,  yyy + ((SELECTOR_HEIGHT + SPACE_BEETWEN_OPTIONS) * i) -  (FontSystem.FONT_HEIGHT[FontSystem.currentFont]>>1) - 2, screenConstants.SCREEN_WIDTH-screenConstants.SCREEN_QUARTER_WIDTH, FontSystem.FONT_HEIGHT[FontSystem.currentFont] + 4);          
            FontSystem.setFont( i == optionMenu ?  ((coreGame.frameCounter % 2 == 0) ? 1 :  0) :  0);
            FontSystem.drawString( g, coreGame.Strings[menu[i]], screenConstants.SCREEN_HALF_WIDTH, yyy + ((SELECTOR_HEIGHT + SPACE_BEETWEN_OPTIONS) * i) , Graphics.HCENTER | Graphics.VCENTER);
        }
        // Flags are cleared only after the draw that honours them.
        if(coreGame.redrawAll) coreGame.redrawAll = false;
        if(redrawOldOption) redrawOldOption = false;
        if(redrawAllOptions) redrawAllOptions = false;
    }
    
    public static void drawMenuBackGround(Graphics g) {
        coreGame.drawDefaultBackGround(g);
    }
}
