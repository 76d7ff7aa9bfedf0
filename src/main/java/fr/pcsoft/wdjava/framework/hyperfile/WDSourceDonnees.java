// A data source variable of the 4GL code: named after its query, it holds the query once hExecuteRequeteSQL ran it.
package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.framework.WDObjet;

public class WDSourceDonnees extends WDObjet implements SourceDonneesProvider
{
	private final String nom;
	private HFRecord source = null;

	public WDSourceDonnees(String nom)
	{
		this.nom = nom;
	}

	@Override
	public String getString()
	{
		return nom;
	}

	@Override
	public boolean isSourceDonnees()
	{
		return true;
	}

	@Override
	public SourceDonneesProvider getSourceDonnees()
	{
		return source;
	}

	/** Takes the query run under this name. */
	@Override
	public void setValeur(WDObjet valeur)
	{
		source = (HFRecord) valeur;
	}

	/** An item of the current row of the query. */
	@Override
	public WDObjet get(String rubrique)
	{
		if (source == null)
		{
			erreur(nom + ": the query has not been run.");
		}
		return source.get(rubrique);
	}
}
