package fr.pcsoft.wdjava.api.WDSTD;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.conversion.DeviceInfo;
import fr.pcsoft.wdjava.framework.exception.FrameworkException2;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.execution.ContexteFonction;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.ressource.ResourceLookup;

public class WDAPIFichier extends WDAPIFichier_Commun {

   private static final String NOM_CONTEXTE = DECHIFFRER(CHIFFRER(""));

   /**
    * <p>
    * Extrait un fichier de la ressource de l'application.
    * </p>
    *
    * @param sNomRessource
    *    le nom de la ressource contenant le fichier
    *
    * @return true si l'extraction est terminée, false si elle a échouée
    */
   public static final WDBooleen fExtraitRessource(String sNomRessource) {
      return fExtraitRessource(sNomRessource, "");
   }


   /**
    * <p>
    * Extrait un fichier de la ressource de l'application dans le répertoire
    * spécifié.
    * </p>
    *
    * @param sNomRessource
    *       le nom de la ressource contenant le fichier
    * @param sRepertoire
    *       le répertoire où extraire le fichier.
    * @return true si l'extraction est terminée, false si elle a échouée
    */
   public static final WDBooleen fExtraitRessource(String sNomRessource,
                                                   String sRepertoire) {
      WDContexte contexte = ContexteFonction.getContexte(NOM_CONTEXTE);
      try {
         ResourceLookup.extract(sNomRessource, sRepertoire);
         return new WDBooleen(true);
      }
      catch (FrameworkException2 e) {
         WDErreurManager.notifyNonFatal(contexte,
                                        e.getMessage(),
                                        e.getDetail());
      }
      finally {
         contexte.finExecFoncWL();
      }
      return new WDBooleen(false);
   }


   /**
    * Retourne le chemin complet vers le répertoire contenant les fichiers de
    * données de l'application.
    *
    * @return le chemin complet vers le répertoire contenant les fichiers de
    * données de l'application.
    */
   public static final WDChaine fRepDonnees() {
      return new WDChaine(DeviceInfo.getDatabaseDir().getPath());
   }


   static private String DECHIFFRER( char[] ch ) {
      int nLen=ch.length;
      for( int i=0;nLen>i;i++ ) {
         switch( i%5 ) {
            case 0: ch[i]=(char)(ch[i]^0x7c);break;
            case 1: ch[i]=(char)(ch[i]^0x56);break;
            case 2: ch[i]=(char)(ch[i]^0x15);break;
            case 3: ch[i]=(char)(ch[i]^0x5c);break;
            default: ch[i]=(char)(ch[i]^0x9);break;
         }
      }
      return (new String( ch )).intern();
   }
   static private char[] CHIFFRER(String s) {
      char[] ch=s.toCharArray();
      if( ch.length == 1 ) {
         ch[0]^=0x9;
      }
      return ch;
   }

}
