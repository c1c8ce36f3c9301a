/**
 * Integer ids for the game's top-level states and, separately, for sub-states within gameplay. The
 * two sets reuse the same values, 1 to 11 appearing in both, so a value only has meaning together
 * with the set it is compared against.
 */
public interface States {
 /*************************************************************************
  *   
  * COMIENZO DEL SET DE DEFINESDE ESTADOS  
  *    
 *************************************************************************/
 public static final int EXIT_STATE = -1;
 /**
  * Top-level ids start at 1; EXIT_STATE is -1 and is the value destroyApp writes into
  * coreGame.currentState.
  */
 public static final int LOGO_STATE = 1;
 public static final int IDIOMA_STATE = 2;
 public static final int SOUND_STATE = 3;
 public static final int SPLASH_SCREEN = 4;
 public static final int MAIN_MENU = 5;
 public static final int CONFIRMAR_SALIR_DEL_JUEGO = 6;
 public static final int INFO = 7;
 public static final int SENSIBILIDAD = 8;
 public static final int COPYRIGHT = 9;
 public static final int HISTORIA = 10;
 public static final int COMO_JUGARLO = 11;
 public static final int MENU_EMPEZAR = 12;
 
 public static final int PRESENTACION = 13;
 public static final int GAMEPLAY = 14;
 public static final int MOSTRAR_GMG = 15;
 public static final int OPCIONES = 16;
 public static final int INSTRUCCIONES = 17;
 public static final int AJUSTES_CAMARA = 18;
 public static final int ESPANTO = 19;
 
  /*************************************************************************
  *   
  * FIN DEL SET DE DEFINESDE ESTADOS  
  *    
 *************************************************************************/
 
 //estados del gameplay
 public final static int EMPEZAR_GAMEPLAY = 0;  
 /**
  * Gameplay sub-states start at 0 with EMPEZAR_GAMEPLAY, so GAMEPLAY_PAUSE_MENU shares the value 1
  * with LOGO_STATE.
  */
 public final static int GAMEPLAY_PAUSE_MENU = 1;
 public final static int CONECTANDO_ESPIRITUS = 2;
 public final static int GAMEPLAY_CONFIRMACION_REGRESAR_MAIN_MENU = 3;  
 public final static int GAMEPLAY_CONFIRMACION_SALIR_DEL_JUEGO = 4;
 public final static int GAMEPLAY_ESPIRITU_CONECTADO = 5;
 public final static int ILUMINANDO_TABLA = 6;
 public final static int GAMEPLAY_PREGUNTAR = 7;
 public final static int GAMEPLAY_MENU_PREGUNTAS = 8;
 public final static int GAMEPLAY_PREGUNTAR_HAY_ALGUIEN = 9;
 public final static int GAMEPLAY_CONTESTAR = 10;
 public final static int GAMEPLAY_EDITAR_PREGUNTA = 11;
}
