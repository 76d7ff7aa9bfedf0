// Base of the HF objects seen as values: data files, queries, items and connections, with the properties a data file has.
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.hyperfile.SourceDonneesProvider;

/**
 * Every property getter reports an error through proprieteInterdite by default, and setConnexion
 * does the same, so a subclass overrides only the properties its kind of data source has.
 */
public abstract class WDDataAccess extends WDObjet implements SourceDonneesProvider
{
	public WDObjet chercherSousElement(String element)
	{
		return null;
	}

	public WDObjet getElement(String cle)
	{
		// getElement only forwards to chercherSousElement, so a subclass that overrides
		// chercherSousElement serves both; here both give null.
		return chercherSousElement(cle);
	}

	public SourceDonneesProvider getSourceDonnees()
	{
		return null;
	}

	public boolean isFichier()
	{
		return false;
	}

	public void setConnexion(String connexion)
	{
		// setConnexion uses the access message, while the getters go through the read message.
		erreur(getMessageAccesPropieteInterdite("Connexion"));
	}

	public String getNomSourceDonnees()
	{
		return "";
	}

	public String getMessageAccesPropieteInterdite(String propriete)
	{
		return getNomType() + ": property " + propriete + " is not available.";
	}

	/**
	 * Read errors use the access message unless a subclass overrides this, which changes the
	 * getters only and not setConnexion.
	 */
	public String getMessageLecturePropieteInterdite(String propriete)
	{
		return getMessageAccesPropieteInterdite(propriete);
	}

	private WDChaine proprieteInterdite(String propriete)
	{
		// The null is typed WDChaine, so the WDChaine and WDObjet getters return it directly; the
		// WDBooleen and WDEntier getters call this and return their own null, because a WDChaine
		// cannot be returned as those types.
		erreur(getMessageLecturePropieteInterdite(propriete));
		return null;
	}

	public WDChaine getAbreviation()
	{
		return proprieteInterdite("Abreviation");
	}

	public WDChaine getBaseDeDonnees()
	{
		return proprieteInterdite("BaseDeDonnees");
	}

	public WDObjet getBorneMax()
	{
		return proprieteInterdite("BorneMax");
	}

	public WDObjet getBorneMin()
	{
		return proprieteInterdite("BorneMin");
	}

	public WDChaine getConditionFiltre()
	{
		return proprieteInterdite("ConditionFiltre");
	}

	public WDChaine getConnexion()
	{
		return proprieteInterdite("Connexion");
	}

	public WDBooleen getFiltreAvecBornes()
	{
		proprieteInterdite("FiltreAvecBornes");
		return null;
	}

	public WDEntier getNbRubrique()
	{
		proprieteInterdite("NbRubrique");
		return null;
	}

	public WDEntier getNbRubriqueCle()
	{
		proprieteInterdite("NbRubriqueCle");
		return null;
	}

	public WDEntier getNbRubriqueMemo()
	{
		proprieteInterdite("NbRubriqueMemo");
		return null;
	}

	public WDChaine getNom()
	{
		return proprieteInterdite("Nom");
	}

	public WDChaine getNomDecrit()
	{
		return proprieteInterdite("NomDecrit");
	}

	public WDChaine getNomPhysique()
	{
		return proprieteInterdite("NomPhysique");
	}

	public WDChaine getNomPhysiqueDecrit()
	{
		return proprieteInterdite("NomPhysiqueDecrit");
	}

	public WDBooleen getNouvelEnregistrement()
	{
		proprieteInterdite("NouvelEnregistrement");
		return null;
	}

	public WDBooleen getNullSupporte()
	{
		proprieteInterdite("NullSupporte");
		return null;
	}

	public WDChaine getRubriqueFiltree()
	{
		return proprieteInterdite("RubriqueFiltree");
	}
}
