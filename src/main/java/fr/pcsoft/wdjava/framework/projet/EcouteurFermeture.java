// Told when the project closes, to free what a module holds.
package fr.pcsoft.wdjava.framework.projet;

public interface EcouteurFermeture
{
	public abstract void onFermetureProjet();
}
