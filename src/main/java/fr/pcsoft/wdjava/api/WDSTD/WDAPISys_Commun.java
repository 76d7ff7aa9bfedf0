package fr.pcsoft.wdjava.api.WDSTD;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.ihm.ecran.FileTypeDetector;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

public class WDAPISys_Commun
{
   /**
    * Indique la version du système d'exploitation sur lequel s'exécute l'application.
    *
    * @return La version du système d'exploitation.
    */
   public static WDChaine sysVersionWindows()
   {
      return new WDChaine(WDProjet.getInstance().getVersionOS());
   }

   /**
    * Retourner la largeur de l'écran principal.
    *
    * @return la largeur en points de l'écran principal.
    */
   public static WDEntier sysXRes()
   {
      return new WDEntier(FileTypeDetector.getDisplay().getWidth());
   }

   /**
    * Retourner la hauteur de l'écran principal.
    *
    * @return la hauteur en points de l'écran principal.
    */
   public static WDEntier sysYRes()
   {
      return new WDEntier(FileTypeDetector.getDisplay().getHeight());
   }
}
