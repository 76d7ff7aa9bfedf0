/*
 * Contract for a control that supplies file-link cell values and is notified when a ChampZR loses
 * focus.
 */
package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.WDObjet;

public interface FileLinkValueProvider extends IChamp {
    WDObjet[] getValeurCelluleLiaisonFichier();

    void notifFinFocus(ChampZR p_champ);
}
