/*
 * Runs the extra predefined actions that WDActionPredefinie hands over: AFFICHER_AIDE shows help
 * for the current activity, JOURNAL_MESSAGE opens a URL, and any other id returns false.
 */
package fr.pcsoft.wdjava.framework.ihm.action;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;
import fr.pcsoft.wdjava.framework.ihm.gestion.WDGestionAffichage;
import fr.pcsoft.wdjava.framework.network.WebLinkHelper;

public class WDActionPredefinieEtendue extends WDActionPredefinie
{
	public static boolean executeActionEtendue( int _idAction , WDObjet[] _parms )
	{
		// Starts true, so only the default branch reports failure; JOURNALISER, though routed
		// here, falls into it.
		boolean _bExecute = true;
		
		switch( _idAction )
		{
			case AFFICHER_AIDE :
				WDGestionAffichage.afficherAide(CurrentActivity.getActivity());
				break;
			case JOURNAL_MESSAGE : 
				// Throws through WDErreurManager before _parms[0] is read if no argument was
				// passed.
				verifierArguments( 1 , _parms );
		        WebLinkHelper.openUrl(_parms[0].toString());
				break;
			default : _bExecute = false; break;
		}
		
		return _bExecute;
	}
}
