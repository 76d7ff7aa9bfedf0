package fr.pcsoft.wdjava.framework.ihm.toast;

import fr.pcsoft.wdjava.framework.thread.ThreadHelper;

public class ToastHelper {
	// Toasts shown so far (WDFenetre.demanderFermeture: a closing code that answers with a toast keeps its window).
	private static volatile int nbAffiches = 0;

	public static int getNbAffiches(){
		return nbAffiches;
	}

	public static final void show( final String strMessage, final int nDureeAffichage, final int nCadrageVertical, final int nCadrageHorizontal ){
		nbAffiches++;
		ThreadHelper.runOnUiThread( new ToastRunnable(strMessage, nDureeAffichage, nCadrageVertical, nCadrageHorizontal ));
	}
}
