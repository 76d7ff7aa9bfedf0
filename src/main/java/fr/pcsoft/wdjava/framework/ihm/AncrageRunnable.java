/*
 * Deferred anchoring step: when run, applies the stored width and height changes to the window's
 * parent, clears its pending flag, then notifies each registered anchoring listener in turn.
 */
package fr.pcsoft.wdjava.framework.ihm;

class AncrageRunnable implements Runnable {
	final WDFenetreAncrage fenetre;
	final int modifLargeur, modifHauteur;

	AncrageRunnable(WDFenetreAncrage fenetre, int p_iModifLargeur, int p_iModifHauteur) {
		this.fenetre = fenetre;
		this.modifLargeur = p_iModifLargeur;
		this.modifHauteur = p_iModifHauteur;
	}

	@Override
	public void run() {
		fenetre.parent.appliquerAncrage( modifLargeur, modifHauteur, 0, 0 );
		fenetre.parent.ancragePending = false;
		if (fenetre.parent.ecouteursAncrage != null) {
			for (WDFenetre.EcouteurAncrageFenetre e : fenetre.parent.ecouteursAncrage) {
				e.onAncrage();
			}
		}
	}
}
