// Kinds of data access looked up by name in the HF context.
package fr.pcsoft.wdjava.framework.hyperfile;

public enum DataAccessType
{
	REQUETE, OVERRIDE, CONNEXION, AUTRE
}
