/**
 * Indexes into the loaded string table coreGame.Strings, plus the resource paths of the text files
 * and the STRING_VOID sentinel.
 */
public interface StringsConstants {
   public static final String[] NAMES_FOR_FILES_TEXT=
    {
        "/text/gtbEN.b",//INGLES            
        "/text/gtbRU.b",//RUSO                        
    };  
   
    public static final int NUMERO_DE_CADENAS_IN_BOOK=378;
    /**
     * Never a valid index: Menu treats it as no title, and using it as an option would index
     * coreGame.Strings at -1 and throw.
     */
    public static final int STRING_VOID=-1;
    public static final int INGLES=0;
    public static final int POLACO=1;
    public static final int ESPAÑOL=2;
    public static final int FRANCES=3;
    public static final int ITALIANO=4;
    public static final int PORTUGUES=5;
    public static final int RUSO=6;
    public static final int SI=7;
    public static final int NO=8;
    public static final int SONIDO=9;
    public static final int CARGANDO=10;
    public static final int PULSA_TECLA=11;
    public static final int MENU_PRINCIPAL=12;
    public static final int ENCENDER_CAMARA=13;
    public static final int INSTRUCCIONES=14;
    public static final int OPCIONES=15;
    public static final int MAS_JUEGOS=16;
    public static final int CREDITOS=17;
    public static final int SALIR=18;
    public static final int SALIR_DEL_JUEGO=19;
    public static final int COPYRIGHT=20;
    public static final int IDIOMA=21;
        
    public static final int INSTRUCCIONES_DESCRIPCION = 22;
}
