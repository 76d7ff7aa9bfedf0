// A query compiled into the project (WDR); this project declares none.
package fr.pcsoft.wdjava.framework.db.requete;

public class WdrRequete
{
	private final String nom;

	public WdrRequete(String nom)
	{
		this.nom = nom;
	}

	public String getNom()
	{
		return nom;
	}
}
