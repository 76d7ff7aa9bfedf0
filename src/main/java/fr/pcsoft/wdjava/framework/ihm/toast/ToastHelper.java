package fr.pcsoft.wdjava.framework.ihm.toast;

import fr.pcsoft.wdjava.framework.thread.ThreadHelper;

public class ToastHelper {
	public static final void show( final String strMessage, final int nDureeAffichage, final int nCadrageVertical, final int nCadrageHorizontal ){
		ThreadHelper.runOnUiThread( new ToastRunnable(strMessage, nDureeAffichage, nCadrageVertical, nCadrageHorizontal ));
	}
}
