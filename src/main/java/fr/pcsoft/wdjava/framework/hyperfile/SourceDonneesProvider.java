// An object standing for a data source (a data file, a query, a data source variable).
package fr.pcsoft.wdjava.framework.hyperfile;

public interface SourceDonneesProvider
{
	SourceDonneesProvider getSourceDonnees();
}
