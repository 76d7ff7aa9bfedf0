/*
 * Holds error state in static fields shared by every caller: the last message, info, detail and a
 * non-fatal flag. reportNonFatal records the message, raises the global error-detected flag and
 * hands a WDErreurNonFatale to the current call context. reset clears all four fields and lowers
 * that flag.
 */
package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;

public class ErrorState
{
  private static String lastMessage = "";
  private static String lastInfo = "";
  private static String lastDetail = "";
  private static boolean nonFatal = false;

  public static void setDetail(String detail) {
    lastDetail = detail;
  }

  public static void setNonFatal(boolean value){
    nonFatal = value;
  }

  public static boolean isNonFatal(){
    return nonFatal ;
  }

  public static String getInfo(){
    return lastInfo;
  }

  /**
   * Updates only lastMessage, leaving info, detail and the non-fatal flag as they were.
   */
  public static void reportNonFatal(String message){
    WDObjet.ErreurDetectee.setValeur(true);
    lastMessage = message;
    WDAppelContexte.getContexte().executerTraitementErreurNonFatale(new WDErreurNonFatale(message, ""), 0);
  }

  public static String getLastMessage()
  {
    return lastMessage;
  }

  public static void setInfo(String info) {
    lastInfo = info;
  }

  public static String getDetail() {
    return lastDetail;
  }

  public static void reset() {
    lastMessage = "";
    lastInfo = "";
    lastDetail = "";
    nonFatal = false;
    WDObjet.ErreurDetectee.setValeur(false);
  }
}
