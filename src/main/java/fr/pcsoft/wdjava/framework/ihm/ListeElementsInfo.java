package fr.pcsoft.wdjava.framework.ihm;

/**
 * Extension de l'interface ListeElements ajoutant la méthode d'accès aux informations sur les lignes / colonnes.
 */
public interface ListeElementsInfo extends ListeElements {

   /**
    * Donne une information sur la liste à partir d'une position.
    *
    * @return l'info.
    */
   int getInfoXY(int pnZoneAInfo, int pnNumLigne, boolean bRetournerNbLigne);
}
