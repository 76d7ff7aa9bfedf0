// Options of an element of a compiled query.
package fr.pcsoft.wdjava.framework.db.requete;

public enum EWDOptionRequete
{
	INDEX_RUB, LIKE_CASE_SENSITIVE, LIKE_COMMENCE_PAR, LIKE_CONTIENT, LIKE_FINI_PAR, NOT_BETWEEN, NOT_IN, NOT_LIKE, OPERATEUR_SOUS_REQUETE, SELECT, TRI, TYPE_SOUS_REQUETE
}
