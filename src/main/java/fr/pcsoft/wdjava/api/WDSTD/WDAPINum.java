package fr.pcsoft.wdjava.api.WDSTD;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.conversion.NumberPadder;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.execution.ContexteFonction;
import fr.pcsoft.wdjava.framework.numerique.NumberOps;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

/**
 * Classe contenant les fonctions publiques du langage
 * liées à la gestion des nombres.
 */
public class WDAPINum
{
   private static final String[] CONS = new String[]{
         DECHIFFRER(CHIFFRER("")) // nom du contexte d'exécution
         , DECHIFFRER(CHIFFRER("")) // identifiant du message d'erreur
   };

   /**
    * Indique si un objet contient une valeur numérique
    *
    * @param aWDObjetNombre le nombre à tester
    *
    * @return true si l'objet contient une valeur numérique, Faux sinon.
    */
   public static WDBooleen estNumerique(WDObjet aWDObjetNombre)
   {
      boolean bIsNumerique=false;
      if (aWDObjetNombre!=null)
      {
         WDObjet object= aWDObjetNombre.getValeur();
         if( object.isChaine() )
         {
            String sValeur=object.getString();
            bIsNumerique= NumberPadder.isNumeric( sValeur );
         }else
         {
            bIsNumerique=object.isNumerique();
         }
      }
      return( new WDBooleen(bIsNumerique ));
   }

   /**
    * Retourne le maximum d'une liste de valeur.
    *
    * @return Le nombre le plus grand de la liste.
    */
   public static WDObjet max(WDObjet[] aArgListeNombre)
   {
      return NumberOps.max(aArgListeNombre);
   }

   /**
    * Retourne le minimum d'une liste de valeur.
    *
    * @return Le nombre le plus petit de la liste.
    */
   public static WDObjet min(WDObjet[] aArgListeNombre)
   {
      return NumberOps.min(aArgListeNombre);
   }

   /**
    * Retourne la valeur sous forme de chaîne.
    *
    * @param aValeurNumerique un objet quelconque.
    *
    * @return Une chaîne contenant la valeur convertie
    */
   public static WDChaine numeriqueVersChaine(WDObjet aValeurNumerique)
   {
      return numeriqueVersChaine(aValeurNumerique, "");
   }

   /**
    * Retourne la valeur sous forme de chaîne en suivant le masque indiqué.
    * Une valeur non numérique est retournée telle quelle sous forme de chaîne.
    *
    * @param aValeurNumerique un objet quelconque.
    * @param aMasque		  le masque à appliquer sur la valeur numérique
    *
    * @return Une chaîne contenant la valeur convertie
    */
   public static WDChaine numeriqueVersChaine(WDObjet aValeurNumerique, String aMasque)
   {
      WDContexte ctx = ContexteFonction.getContexte(CONS[0]);
      try
      {
         aValeurNumerique = aValeurNumerique.getValeur();
         if (false == aValeurNumerique.isNumerique())
         {
            return new WDChaine( aValeurNumerique );
         }
         double dValeur = aValeurNumerique.getDouble();
         return new WDChaine( NumberOps.formatDouble(dValeur, aMasque) );
      }
      catch( NumberFormatException e )
      {
         WDErreurManager.throwMessage(
            WDMSG.getMessageWithTwoArgsAlt(CONS[1],
                                        aMasque,
                                        WDMSG.getRawMessage(CONS[0]))
         );
      }
      finally
      {
         ctx.finExecFoncWL();
      }
      return( new WDChaine(""));
   }
   static private String DECHIFFRER( char[] ch ) {
      int nLen=ch.length;
      for( int i=0;nLen>i;i++ ) {
         switch( i%5 ) {
            case 0: ch[i]=(char)(ch[i]^0xf);break;
            case 1: ch[i]=(char)(ch[i]^0x2e);break;
            case 2: ch[i]=(char)(ch[i]^0x3d);break;
            case 3: ch[i]=(char)(ch[i]^0x4b);break;
            default: ch[i]=(char)(ch[i]^0x6b);break;
         }
      }
      return (new String( ch )).intern();
   }
   static private char[] CHIFFRER(String s) {
      char[] ch=s.toCharArray();
      if( ch.length == 1 ) {
         ch[0]^=0x6b;
      }
      return ch;
   }
}
