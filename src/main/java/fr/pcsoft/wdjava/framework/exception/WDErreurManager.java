package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.conversion.NumberPadder;
import fr.pcsoft.wdjava.framework.conversion.StringUtils;
import fr.pcsoft.wdjava.framework.dialog.DialogBase;
import fr.pcsoft.wdjava.framework.hyperfile.GestionnaireParcours;
import fr.pcsoft.wdjava.framework.ihm.ControlBase;
import fr.pcsoft.wdjava.framework.ihm.WDFenetreBase;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationTargetException;

public class WDErreurManager {

   private static final String[] messages = { decodeChars(stringToChars("")), //0
         decodeChars(stringToChars("")), //1
         decodeChars(stringToChars("")), //2
         decodeChars(stringToChars("")), //3
         decodeChars(stringToChars("")), //4
         decodeChars(stringToChars("")), //5
         decodeChars(stringToChars("")), //6
         decodeChars(stringToChars("")), //7
         decodeChars(stringToChars("")), //8
         decodeChars(stringToChars("")), //9
         decodeChars(stringToChars("")), //10
         decodeChars(stringToChars("")), //11
         decodeChars(stringToChars("")), //12
         decodeChars(stringToChars("")), //13
         decodeChars(stringToChars("")), //14
         decodeChars(stringToChars("")), //15
         decodeChars(stringToChars("")), //16
         decodeChars(stringToChars("")) // 17
   };

   /**
    * Méthode permettant de déclancher une exception Windev dont le message
    * est construit à partir des arguments
    * 
    * @param arguments
    *           paramètres du message
    */
   public static final void throwFormattedMessage(String... arguments) {
      throwCodedError(0,
            arguments);
   }

   /**
    * Méthode permettant de déclancher une exception Windev dont le message
    * est construit à partir des arguments
    * 
    * @param detail
    *           détail transmis à l'exception
    * @param arguments
    *           paramètres du message
    */

   public static final void throwFormattedMessageWithDetail(String detail,
         String... arguments) {
      DebugLog.logIf(arguments.length > 0,
            messages[1]);
      throw new WDException(StringUtils.formatMessage(arguments),
            detail,
            true);
   }

   /**
    * Méthode permettant de déclancher une exception Windev avec un code
    * d'erreur
    * 
    * @param code
    *           code de l'erreur
    * @param arguments
    *           paramètres du message
    */

   public static final void throwCodedError(int code,
         String... arguments) {
      DebugLog.logIf(arguments.length > 0,
            messages[1]);
      throw new WDException(StringUtils.formatMessage(arguments),
            code);
   }

   /**
    * Traite une exception survenue pendant l'exécution
    * 
    * @param e
    *           l'exception à traiter
    * @throws WDException
    *            si jamais une problème apparait pendant le traitement
    */
   public static final void handleThrowable(Throwable e)
   {
      if (e instanceof WDException)
      {
         // si on reçoit une WDException il suffit de l'afficher si on est au
         // niveau "0"
         // sinon on la relance vers le niveau appelant
         displayIfTopLevel((WDException) e);
      }
      else if (e instanceof ControlError)
      {
         // l'erreur est relancée si l'objet du dernier PCode est absent, est
         // le contrôle concerné, a ce contrôle pour fenêtre mère ou a été
         // libéré
         final WDContexte contexte = WDAppelContexte.getContexte();
         if (contexte.getTaillePileAppel() > 1)
         {
            WDContexte.PCode pcLastError = contexte.getLastPCode();
            ControlBase cbErreur = pcLastError!=null?pcLastError.getObjetAPCode():null;
            ControlBase cbCurrent = ((ControlError) e).getControl();
            if (cbErreur == null || cbErreur == cbCurrent
                  || cbErreur.getFenetreMere() == cbCurrent || cbErreur.isReleased())
            {
               throw (ControlError) e;
            }
         }
         // sinon, l'erreur est ignorée
      }
      else if (e instanceof FocusRequestError)
      {
         ((FocusRequestError) e).focusTarget();
         ((FocusRequestError) e).releaseTarget();
      }
      else if (e instanceof InvocationTargetException) {
    	  handleThrowable(((InvocationTargetException) e).getTargetException());
      }
      else
      {
         if (e.getCause() != null && e.getCause() instanceof WDException)
         {
            displayIfTopLevel((WDException) e.getCause());
         }
         String toDisplay = e.getClass()
               .getName();
         if (e.getMessage() != null)
         {
            toDisplay = e.getMessage();
            toDisplay = messages[2] + //
                  toDisplay;
         }

         throwWithStack(toDisplay,
               e.getStackTrace());
      }
   }

   /**
    * Affiche une exception si on est au premier niveau de la pile d'appel
    * 
    * @param ex
    *           exception à afficher
    * @throws WDException
    *            l'exception elle-même si la pile d'appel a plus d'un niveau
    */
   private static final void displayIfTopLevel(WDException ex)
   {
      if (WDAppelContexte.getContexte()
            .getTaillePileAppel() > 1)
      {
         throw ex;
      }

      ex.afficher();
   }

   /**
    * Lève une exception avec le message donné
    * 
    * @param msgToDisplay
    *           le message à afficher
    */
   public static void throwMessage(String msgToDisplay)
   {
      throw new WDException(msgToDisplay);
   }

   public static void throwDetailedError(String message,
         String detail) throws WDException
   {
      throw new WDException(message,
            detail,
            true);
   }

   public static void throwDetailedError(String message,
         String detail,
         int code) throws WDException
   {
      throw new WDException(message,
            detail,
            code,
            true);
   }

   public static void throwDetailedError(String message,
         String detail,
         String complement) throws WDException
   {
      throw new WDException(message,
            detail,
            complement,
            true);
   }

   public static void throwDetailedError(String message,
         String detail,
         String complement,
         int code) throws WDException
   {
      throw new WDException(message,
            detail,
            complement,
            code,
            true);
   }

   /**
    * Permet de générer une exception et d'afficher la pile qui lui est
    * associé
    * 
    * @param messageToDisplay
    *           le message qui précède la pile
    * @param stackTrace
    *           la pile associé au problème
    * @throws WDException
    */
   public static void throwWithStack(String messageToDisplay,
         StackTraceElement[] stackTrace) throws WDException
   {
      String toDisplay = WDMSG.getPlainMessage(messages[14]) + //
            "\n" + messageToDisplay;

      // trace de la pile
      DebugLog.printStack(toDisplay,
            stackTrace);

      WDException ex = new WDException(toDisplay,
            stackTrace);
      ex.afficher();
   }

   // lève une exception portant le message et la pile donnés
   public static void throwWithStack2(String messageToDisplay,
         StackTraceElement[] stackTrace)
   {
      throw new WDException(messageToDisplay,
            stackTrace);
   }

   /**
    * Signale une erreur de génération et termine l'application le cas
    * échéant
    * 
    * @param msgToDisplay
    *           le message à afficher
    */
   public static void erreurGeneration(String msgToDisplay)
   {
	   WDContexte contexte = WDAppelContexte.getContexte();

	   // stockage du message dans le fichier d'erreur de génération
	   File fErrWL = WDProjet.getInstance()
			   .getFichierErrWL();
	   if (fErrWL != null)
	   {
		   try
		   {
			   FileOutputStream foutput = new FileOutputStream(fErrWL);
			   foutput.write(NumberPadder.getBytesDefault(msgToDisplay));
			   foutput.close();

			   WDProjet.getInstance()
			   .terminerApplication();
		   }
		   catch (Exception e)
		   {
			   // erreur ignorée
		   }
	   }
	   else
	   {
		   // on vérifie le nom de la fenêtre en cours
		   WDFenetreBase fenetre = contexte.getFenetreEnCours();
		   if (fenetre == null || !fenetre.getNomFenetre().equals(messages[17]))
		   {
			   if (DialogBase.getInstance()
					   .showMessage(
							   2,
							   WDMSG.getMessageWithArgAlt(
									   messages[16],
									   msgToDisplay),
									   new String[0],
									   1) == 0)
				   WDProjet.getInstance()
				   .terminerApplication();
		   }
	   }

   }

   /**
    * Lève une exception dont le message est un préfixe traduit suivi du
    * message de l'exception
    * 
    * @param e
    *           l'exception à traduire
    * @throws WDException
    *            toujours
    */
   public static void reportException(Exception e)
   {
      String msgStr = WDMSG.getPlainMessage(messages[15]) + //
            "\n" + e.getMessage();
      WDErreurManager.throwMessage(msgStr);
   }

   public static void reportException(WDException e)
   {
      String msgStr = WDMSG.getPlainMessage(messages[0]) + //
            "\n" + e.getMessage();
      WDErreurManager.throwMessage(msgStr);
   }

   public static final void rethrowAsWDException(FrameworkException exception)
   {
      throw new WDException(exception.getMessage(),
            exception.getDetail(),
            true);
   }

   /**
    * Notification d'erreur non fatale
    * 
    * @param ctx
    *           contexte d'appel
    * @param message
    *           message d'erreur
    */
   public static void notifyNonFatal(WDContexte ctx,
         String message)
   {
      WDErreurNonFatale nonFatalError = new WDErreurNonFatale(message,
            ctx.getIdFonctionWLEnCours());
      ctx.notifErreurNonFatale(nonFatalError);
      ctx.executerTraitementErreurNonFatale(nonFatalError,
            0);
   }

   /**
    * Notification d'erreur non fatale
    * 
    * @param ctx
    *           contexte d'appel
    * @param message
    *           message d'erreur
    */
   public static void notifyNonFatal(WDContexte ctx,
         String message, int code)
   {
      WDErreurNonFatale nonFatalError = new WDErreurNonFatale(message,
            ctx.getIdFonctionWLEnCours(),
            code);
      ctx.notifErreurNonFatale(nonFatalError);
      ctx.executerTraitementErreurNonFatale(nonFatalError,
            0);
   }

   /**
    * Notification d'erreur non fatale
    * 
    * @param ctx
    *           contexte d'appel
    * @param message
    *           message d'erreur
    * @param detail
    *           détail du message
    */
   public static void notifyNonFatal(WDContexte ctx,
         String message, String detail)
   {
      WDErreurNonFatale nonFatalError = new WDErreurNonFatale(message,
            ctx.getIdFonctionWLEnCours(),
            detail);
      ctx.notifErreurNonFatale(nonFatalError);
      ctx.executerTraitementErreurNonFatale(nonFatalError,
            0);
   }

   /**
    * Notification d'erreur non fatale
    * 
    * @param ctx
    *           contexte d'appel
    * @param message
    *           message d'erreur
    * @param conditionnel
    *           si <code>true</code>, ne sera déclanché qu'à l'intérieur
    *           d'une fonction HF
    */
   public static void notifyNonFatalConditional(WDContexte ctx,
         String message, boolean conditionnel)
   {
      if (conditionnel
            && !ctx.isFonctionHFEnCours())
      {
         return;
      }

      WDErreurNonFatale err = new WDErreurNonFatale(message,
            ctx.getIdFonctionWLEnCours(),
            null,
            conditionnel);
      ctx.notifErreurNonFatale(err);
      ctx.executerTraitementErreurNonFatale(err,
            0);
   }

   public static final String formatLastError(WDContexte ctx,
         int param)
   {
      WDErreurNonFatale derniereErreur = ctx.getDerniereErreurNonFatale();
      if (derniereErreur == null)
      {
         derniereErreur = new WDErreurNonFatale("",
               "");
      }
      StringBuffer message = new StringBuffer("");
      if (param == 19)
      {
         // erreur HF conditionnelle
         if (derniereErreur.isConditional())
         {
            return WDAppelContexte.getContexte(GestionnaireParcours.class)
                  .getProperty(1089);
         }

         message.append(messages[3])
               .append(WDMSG.getMessage(messages[9]))
               .append(messages[13])
               .append(derniereErreur.getTranslatedMessage())
               .append(messages[4]);
         message.append(messages[3])
               .append(WDMSG.getMessage(messages[11]))
               .append("\n");
         if (!derniereErreur.getDetail()
               .equals(""))
         {
            message.append(messages[3])
                  .append(WDMSG.getMessage(messages[12]))
                  .append(messages[10])
                  .append(derniereErreur.getDetail())
                  .append("\n");
         }
         else
         {
            message.append(messages[3])
                  .append(WDMSG.getMessage(messages[5]))
                  .append("\n");
         }
         message.append(messages[3])
               .append(WDMSG.getMessage(messages[7]))
               .append(messages[8])
               .append(derniereErreur.getMessage())
               .append("\n");
      }
      else if (param == 2)
      {
         message.append(derniereErreur.getMessage());
      }
      else if (param == 17)
      {
         message.append(derniereErreur.getDetail());
      }
      else if (param == 4)
      {
         message.append(derniereErreur.getTranslatedMessage());
      }
      else if (param == 0)
      {
         message.append(derniereErreur.getCode());
      }
      else if (param == 1)
      {
         message.append(derniereErreur.getMessage());
         if (!derniereErreur.getDetail()
               .equals(""))
         {
            message.append("\n")
                  .append(WDMSG.getMessage(messages[6]))
                  .append(messages[2]);
            message.append(derniereErreur.getDetail());
         }
      }
      return message.toString();
   }

   
   private static String decodeChars(char[] chars)
   {
      char c;
      int k;
      int o;
      int l = chars.length;
      for (int i = 0; l > i; i++)
      {
         c = chars[i];
         switch (i % 5)
         {
            case 0:
               k = 85;
               break;
            case 1:
               k = 64;
               break;
            case 2:
               k = 84;
               break;
            case 3:
               k = 115;
               break;
            default:
               k = 96;
               break;
         }
         o = c ^ k;
         chars[i] = (char) o;
      }
      return new String(chars).intern();
   }

   private static char[] stringToChars(String s)
   {
      char[] c = s.toCharArray();
      if (c.length == 1)
      {
         // chaîne courte : seul le premier caractère est masqué ici
         c[0] ^= 96;
      }
      return c;
   }
}
