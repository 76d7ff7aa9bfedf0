// A variable holding an instance of a runtime object type (geoPosition ...): every use goes to that object.
package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.framework.WDObjet;

public class WDInstance extends WDObjet
{
	private WDObjet objet;

	public WDInstance(WDObjet objet)
	{
		this.objet = objet;
	}

	@Override
	public WDObjet getValeur()
	{
		return objet;
	}

	/** Une autre instance: cette variable désigne désormais son objet; sinon l'objet reçoit la valeur. */
	@Override
	public void setValeur(WDObjet valeur)
	{
		if (valeur instanceof WDInstance)
		{
			objet = ((WDInstance) valeur).objet;
		}
		else
		{
			objet.setValeur(valeur);
		}
	}

	@Override
	public WDObjet getClone()
	{
		return new WDInstance(objet.getClone());
	}
}
