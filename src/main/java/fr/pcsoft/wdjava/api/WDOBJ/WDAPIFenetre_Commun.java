// The window functions: open a window (child or sibling), use one in place of all others, close one, its state,
// show a data file's record in its bound controls.
package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.execution.ContexteFonction;
import fr.pcsoft.wdjava.framework.ihm.ChampZR;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import java.util.ArrayList;

public class WDAPIFenetre_Commun
{
	/**
	 * The window given as itself or by its name.
	 */
	protected static WDFenetre getFenetre(final WDObjet fenetre)
	{
		if (fenetre instanceof WDFenetre) {
			return (WDFenetre) fenetre;
		}
		final WDFenetre trouvee = WDProjet.getInstance().getFenetre(fenetre.getString());
		if (trouvee == null) {
			WDErreurManager.throwMessage(fenetre.getString() + ": unknown window.");
		}
		return trouvee;
	}

	public static void ouvreFille(final WDObjet fenetre, final WDObjet... parametres)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("OuvreFille");
		try {
			getFenetre(fenetre).ouvrir(parametres);
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	public static void ouvreSoeur(final WDObjet fenetre, final WDObjet... parametres)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("OuvreSoeur");
		try {
			getFenetre(fenetre).ouvrir(parametres);
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * Closes every open window (running their closing code) and opens this one anew.
	 */
	public static void utilise(final WDObjet fenetre, final WDObjet... parametres)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("Utilise");
		try {
			final WDFenetre aOuvrir = getFenetre(fenetre);
			final ArrayList<WDFenetre> ouvertes = new ArrayList<WDFenetre>();
			for (final WDFenetre f : WDProjet.getInstance().getFenetres()) {
				if (f.estOuverte()) {
					ouvertes.add(f);
				}
			}
			for (final WDFenetre f : ouvertes) {
				f.ferme(true, true, null);
			}
			aOuvrir.ouvrir(parametres);
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * Closes the window of the running code.
	 */
	public static void ferme()
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("Ferme");
		try {
			final WDFenetre fenetre = (WDFenetre) WDAppelContexte.getContexte().getFenetreEnCours();
			if (fenetre != null) {
				fenetre.ferme(true, true, null);
			}
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	public static void ferme(final WDObjet fenetre)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("Ferme");
		try {
			getFenetre(fenetre).ferme(true, true, null);
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * Shows the current record of a data file in the window's controls bound to its items.
	 */
	public static void fichierVersEcran(final WDObjet fenetre, final WDObjet fichier)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("FichierVersEcran");
		try {
			getFenetre(fenetre).afficherFichier(fichier instanceof WDDataAccess ? ((WDDataAccess) fichier).getNomSourceDonnees() : fichier.getString());
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * The state of a window: active (0) when open, 8 when it is not.
	 */
	public static WDEntier fenEtat(final WDObjet fenetre)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("FenEtat");
		try {
			final WDFenetre f = fenetre instanceof WDFenetre ? (WDFenetre) fenetre : WDProjet.getInstance().getFenetre(fenetre.getString());
			return new WDEntier(f != null && f.estOuverte() ? ChampZR.ETAT_ACTIF : WDFenetre.ETAT_FERMEE);
		}
		finally {
			contexte.finExecFoncWL();
		}
	}
}
