package fr.pcsoft.wdjava.api.WDSTD;

import android.os.Build;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.execution.ContexteFonction;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.version.WDInfoVersion;

public class WDAPIExe {

   private static final String NOM_CONTEXTE = DECHIFFRER(CHIFFRER(""));

   private static final String SUFFIXE_NOM_APP = DECHIFFRER(CHIFFRER(""));
   private static final String CONS_NOM_APP = DECHIFFRER(CHIFFRER(""));
   private static final String CONS_VERSION_OS = DECHIFFRER(CHIFFRER(""));
   private static final String CONS_NUMERO_VERSION = DECHIFFRER(CHIFFRER(""));
   private static final String CONS_VERSION_APP = DECHIFFRER(CHIFFRER(""));


   /**
    * <p>Extrait les informations sur l'exécutable.</p>
    * <p>
    * Selon la constante, retourne le nom de l'application suivi d'un suffixe,
    * la version de l'application, le numéro de version ou la version du
    * système d'exploitation de l'appareil. Une chaîne vide est retournée
    * pour toute autre constante.
    * </p>
    *
    * @param sConstante
    *       la constante indiquant l'information à obtenir.
    *
    * @return l'information demandée
    */
   public static WDChaine exeInfo(String sConstante) {
      WDContexte ctx = ContexteFonction.getContexte(NOM_CONTEXTE);
      try {
         if (sConstante.equalsIgnoreCase(CONS_NOM_APP)) {
            return new WDChaine(WDProjet.getInstance().getNomApplication()+SUFFIXE_NOM_APP);
         }
         else if (sConstante.equalsIgnoreCase(CONS_VERSION_APP)) {
            return new WDChaine(WDProjet.getInstance().getVersionApplication());
         }
         else if (sConstante.equalsIgnoreCase(CONS_NUMERO_VERSION)) {
            return new WDChaine(WDInfoVersion.getNumeroVersion());
         }
         else if (sConstante.equalsIgnoreCase(CONS_VERSION_OS)) {
            return new WDChaine(Build.VERSION.RELEASE);
         }
         return new WDChaine("");
      }
      finally {
         ctx.finExecFoncWL();
      }
   }

   static private String DECHIFFRER( char[] ch )
   {
      int nLen=ch.length;
      for( int i=0;nLen>i;i++ )
      {
         switch( i%5 )
         {
            case 0: ch[i]=(char)(ch[i]^0x13);break;
            case 1: ch[i]=(char)(ch[i]^0x4e);break;
            case 2: ch[i]=(char)(ch[i]^0x5a);break;
            case 3: ch[i]=(char)(ch[i]^0x1);break;
            default: ch[i]=(char)(ch[i]^0x66);break;
         }
      }
      return (new String( ch )).intern();
   }
   static private char[] CHIFFRER(String s){
      char[] ch=s.toCharArray();
      if( ch.length == 1 )
         ch[0]^=0x66;
      return ch;
   }
}
