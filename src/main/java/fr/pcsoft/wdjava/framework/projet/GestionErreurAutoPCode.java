// Automatic handling of non-fatal errors set on one PCode: records the error; in the propagating modes (5, 6) passes it up.
package fr.pcsoft.wdjava.framework.projet;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.NonFatalErrorHandler;
import fr.pcsoft.wdjava.framework.exception.WDErreurNonFatale;

class GestionErreurAutoPCode implements NonFatalErrorHandler
{
	private final WDContexte contexte;
	private final int niveau;
	private final Object valeur;

	GestionErreurAutoPCode(final WDContexte contexte, final int niveau, final Object valeur, final WDContexte.PCode pcode)
	{
		this.contexte = contexte;
		this.niveau = niveau;
		this.valeur = valeur;
	}

	@Override
	public int getLevel()
	{
		return niveau;
	}

	@Override
	public void handleError(final WDErreurNonFatale erreur)
	{
		contexte.notifErreurNonFatale(erreur);
		if (valeur instanceof WDObjet) {
			erreur.setReturnValue((WDObjet) valeur);
		}
		if (niveau == 5 || niveau == 6) {
			throw erreur;
		}
	}
}
