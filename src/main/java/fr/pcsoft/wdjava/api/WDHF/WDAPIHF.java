// The HF functions of the 4GL (connections, data files, items, queries), on the SQLite databases of the app's connections.
package fr.pcsoft.wdjava.api.WDHF;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.conversion.StringUtils;
import fr.pcsoft.wdjava.framework.hyperfile.HFConnectionFacade;
import fr.pcsoft.wdjava.framework.hyperfile.HFRecord;
import fr.pcsoft.wdjava.framework.hyperfile.WDContext;

public class WDAPIHF
{
	/** The data file or query named or held by the object (the current one for null); the last error is cleared. */
	private static HFRecord getSource(final WDObjet fichier)
	{
		final WDContext contexte = WDContext.getInstance();
		contexte.reset();
		return HFConnectionFacade.getSourceDonnees2(contexte, fichier, false);
	}

	/** A data file (or query) of the analysis by its name, whatever its case and accents. */
	public static HFRecord getFichierSansCasseNiAccent(final String nom)
	{
		final HFRecord fichier = WDContext.getInstance().findWindowByName(nom);
		if (fichier == null) {
			WDObjet.erreur(nom + ": unknown data file.");
		}
		return fichier;
	}

	/** An item named for the file of the call it is given to (a search key, a FOR EACH key). */
	public static WDObjet getRubriqueSansCasseNiAccent(final String nom)
	{
		return new WDChaineU(nom);
	}

	/** The server of a native access is the path of its SQLite database file. */
	public static WDBooleen hDecritConnexion(final String nom, final String utilisateur, final String motDePasse, final String serveur, final String base, final String acces, final int modeAcces)
	{
		return new WDBooleen(HFConnectionFacade.createConnexion(nom, utilisateur, motDePasse, serveur, base, acces, modeAcces, "", 0));
	}

	public static WDBooleen hChangeConnexion(final WDObjet fichier, final WDObjet connexion)
	{
		return new WDBooleen(HFConnectionFacade.deconnecteConnexion(fichier, connexion));
	}

	public static WDBooleen hFermeConnexion(final WDObjet connexion)
	{
		return new WDBooleen(HFConnectionFacade.isDeconnecte(connexion));
	}

	public static WDBooleen hOuvre(final WDObjet fichier)
	{
		return new WDBooleen(getSource(fichier).ouvrir());
	}

	public static WDBooleen hCreation(final WDObjet fichier)
	{
		return new WDBooleen(getSource(fichier).creer());
	}

	/** "*" closes every data file. */
	public static WDBooleen hFerme(final WDObjet fichier)
	{
		return new WDBooleen(HFConnectionFacade.isConnexionActive(fichier.getString().equals("*") ? new WDChaineU("") : fichier));
	}

	/** Reads the first record whose key equals the value (the option asks for that exact value). */
	public static WDBooleen hLitRecherche(final WDObjet fichier, final WDObjet rubrique, final WDObjet valeur, final long option)
	{
		final HFRecord source = getSource(fichier);
		return new WDBooleen(source.lireRecherche(HFConnectionFacade.getRubrique(WDContext.getInstance(), rubrique, false), valeur));
	}

	public static WDBooleen hLitRecherchePremier(final WDObjet fichier, final WDObjet rubrique, final WDObjet valeur)
	{
		return hLitRecherche(fichier, rubrique, valeur, 0);
	}

	public static WDBooleen hLitPremier(final WDObjet fichier)
	{
		return new WDBooleen(getSource(fichier).lirePremier());
	}

	public static WDBooleen hLitSuivant(final WDObjet fichier)
	{
		return new WDBooleen(getSource(fichier).lireSuivant());
	}

	/** Whether the last read of the data file (the last one read, without a file) found no record. */
	public static WDBooleen hEnDehors(final WDObjet fichier)
	{
		return new WDBooleen(HFConnectionFacade.getSourceDonnees2(WDContext.getInstance(), fichier, false).isEnDehors());
	}

	public static WDBooleen hEnDehors()
	{
		return hEnDehors(null);
	}

	public static WDBooleen hRaz(final WDObjet fichier)
	{
		return new WDBooleen(getSource(fichier).reset());
	}

	public static WDBooleen hAjoute(final WDObjet fichier)
	{
		return new WDBooleen(getSource(fichier).ajouter());
	}

	public static WDBooleen hModifie(final WDObjet fichier)
	{
		return new WDBooleen(getSource(fichier).modifier());
	}

	public static WDBooleen hSupprime(final WDObjet fichier)
	{
		return new WDBooleen(getSource(fichier).supprimer());
	}

	/** Runs the SQL as given on the connection of the first data file it reads. */
	public static WDBooleen hExecuteRequeteSQL(final WDObjet requete, final String sql)
	{
		return new WDBooleen(HFConnectionFacade.setSourceDonnees(requete, sql, 0, ""));
	}

	/** Runs the SQL as given on the named connection. */
	public static WDBooleen hExecuteRequeteSQL(final WDObjet requete, final String connexion, final int mode, final String sql)
	{
		return new WDBooleen(HFConnectionFacade.setSourceDonnees(requete, sql, 0, connexion));
	}

	public static WDBooleen hAnnuleDeclaration(final WDObjet requete)
	{
		WDContext.getInstance().removeRequete(StringUtils.normalizeName(requete.getString().toLowerCase()));
		return new WDBooleen(true);
	}

	/** The message and detail of the last error of an HF function. */
	public static WDChaineU hErreurInfo()
	{
		return new WDChaineU(WDContext.getInstance().getProperty(1070));
	}
}
