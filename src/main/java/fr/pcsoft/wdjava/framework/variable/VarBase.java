// A variable that stands for another object: every use goes to the object getRefProxy() gives.
package fr.pcsoft.wdjava.framework.variable;

import fr.pcsoft.wdjava.framework.WDObjet;

public abstract class VarBase extends WDObjet
{
	@Override
	public abstract WDObjet getRefProxy();

	@Override
	public WDObjet getValeur()
	{
		return getRefProxy().getValeur();
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		getRefProxy().setValeur(valeur);
	}
}
