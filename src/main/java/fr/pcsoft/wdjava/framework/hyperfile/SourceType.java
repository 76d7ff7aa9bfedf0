// Kinds of data source.
package fr.pcsoft.wdjava.framework.hyperfile;

public enum SourceType
{
	CONNEXION, FICHIER, REQUETE, RUBRIQUE
}
