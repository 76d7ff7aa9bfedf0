// A structure instance: a class without methods, which can also be filled from a list of strings, one per member.
package fr.pcsoft.wdjava.framework.poo;

public abstract class WDStructureObjet extends WDClasse
{
	/** Le membre i reçoit la chaîne i (les membres en trop gardent leur valeur). */
	public void chaineVersMembre(final String[] valeurs)
	{
		parcourirMembres(new Membre()
		{
			int i = 0;

			@Override
			protected void action()
			{
				if (i < valeurs.length && m_refMembre != null)
				{
					m_refMembre.setValeur(valeurs[i]);
				}
				i++;
			}
		});
	}
}
