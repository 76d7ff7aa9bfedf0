/*
 * Carries a non-fatal error as an unchecked Error: its message, an identifier for looking up a
 * translated message, an optional detail and code, and a flag for errors raised only inside an HF
 * function. It also holds a return value and a stack level. getValeurRetour throws the error
 * itself while that level is above zero, lowering it by one each time, and returns the stored
 * value only once it reaches zero.
 */
package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public class WDErreurNonFatale extends Error
   {

   private String idFonctionWL="";
   private String detail = null;
   private boolean conditionnel = false;
   
   private WDObjet valeurRetour=null;
   
   private int code = 0;
   
   /**
    * niveau de la pile ou on est
    */
   public int m_nNiveauPile = 0;
   
   public WDErreurNonFatale(String messageErreur, String idFonctionWL)
         {
      super(messageErreur);
      this.idFonctionWL = idFonctionWL;
      }

   public WDErreurNonFatale(String messageErreur, String idFonctionWL, int code)
         {
      super(messageErreur);
      this.idFonctionWL = idFonctionWL;
      this.code = code;
      }

   public WDErreurNonFatale(String messageErreur, String idFonctionWL,
         String detail)
         {
      this(messageErreur, idFonctionWL);
      this.detail = detail;
      }

   public WDErreurNonFatale(String messageErreur, String idFonctionWL, String detail,
         boolean conditionnel)
         {
      this(messageErreur, idFonctionWL, detail);
      this.conditionnel = conditionnel;
      }

   public final String getDetail()
         {
      // A missing detail reads as an empty string, so callers can test it against "".
      return detail!=null?detail:""; //$NON-NLS-1$
   }
   
   public final void setNiveauPile(int niveauPile)
         {
      m_nNiveauPile = niveauPile;
   }
   
   public void setReturnValue(WDObjet valeurRetour) {
      this.valeurRetour = valeurRetour;
   }
   
   public final boolean isConditional()
         {
      return conditionnel;
   }

   public final int getNiveauPile()
         {
      return m_nNiveauPile;
   }

   public final int getCode()
         {
      return code;
   }

   public final String getTranslatedMessage()
         {
      // An empty identifier skips the lookup and yields an empty translated message.
      return !idFonctionWL.equals("")?WDMSG.getRawMessage(idFonctionWL):""; //$NON-NLS-1$
         }

   public WDObjet getValeurRetour() {
      // With a level of 2, the first two calls throw (2 to 1, then 1 to 0) and the third returns
      // the value.
      if (m_nNiveauPile > 0) {
         m_nNiveauPile--;
         throw this;
      }

      return valeurRetour;
   }
   }
