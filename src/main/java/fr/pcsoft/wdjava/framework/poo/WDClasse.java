// A class or structure instance: members reached by name or by position; copy, assignment and reset walk the members.
package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.framework.WDObjet;

public abstract class WDClasse extends ClasseWDSource
{
	/** Un membre vu pendant un parcours: sa valeur, son nom Java et s'il est global à la classe. */
	public static class Membre
	{
		public WDObjet m_refMembre;
		public String m_strNomMembre;
		public boolean m_bStatique;

		protected void action()
		{
		}
	}

	/** Le membre de ce nom (en minuscules), null si la classe ne l'a pas. */
	protected WDObjet getMembreByName(String pNom)
	{
		return null;
	}

	/** Remplit pMembre avec le membre de cette position; faux après le dernier. */
	protected boolean getMembreByIndex(int pIndice, Membre pMembre)
	{
		return false;
	}

	/** Appelle l'action du visiteur pour chaque membre, dans l'ordre. */
	protected void parcourirMembres(Membre pMembre)
	{
		for (int i = 0; getMembreByIndex(i, pMembre); i++)
		{
			pMembre.action();
		}
	}

	@Override
	public WDObjet get(String nom)
	{
		WDObjet membre = getMembreByName(nom.toLowerCase());
		if (membre == null)
		{
			erreur(getNomType() + ": unknown member " + nom + ".");
		}
		return membre;
	}

	/** Copie membre à membre depuis une instance de la même classe. */
	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet source = valeur.getValeur();
		if (source == this)
		{
			return;
		}
		if (source == null || source.getClass() != getClass())
		{
			erreur(getNomType() + ": assignment from " + (source == null ? "" : source.getNomType()) + " is not possible.");
		}
		((WDClasse) source).parcourirMembres(new AssignFieldMembre(this));
	}

	@Override
	public WDObjet getClone()
	{
		WDObjet clone = super.getClone();
		parcourirMembres(new CloneOrFreeMembre(this, clone));
		return clone;
	}

	@Override
	public void razVariable()
	{
		parcourirMembres(new ResetVariableMembre(this));
	}

	/** Les valeurs des membres, séparées par pSeparateur. */
	public String membresVersChaine(String pSeparateur)
	{
		StringBuffer buffer = new StringBuffer();
		parcourirMembres(new AppendToBufferMembre(this, new int[]{0}, buffer, pSeparateur));
		return buffer.toString();
	}

	@Override
	public String getString()
	{
		return membresVersChaine("\t");
	}
}
