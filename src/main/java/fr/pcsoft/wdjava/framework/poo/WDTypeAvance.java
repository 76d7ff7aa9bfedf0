// Base of the runtime's advanced types (Notification ...): a type code, a title and the properties they list.
package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;

public abstract class WDTypeAvance extends WDObjet
{
	protected abstract int getTypeCode();

	@Override
	public int getTypeVar()
	{
		return getTypeCode();
	}

	public EWDPropriete[] getTabProprieteDINO()
	{
		return new EWDPropriete[0];
	}

	public WDChaine getTitre()
	{
		return new WDChaine();
	}

	public void setTitre(String titre)
	{
	}

	protected boolean isEvaluable()
	{
		return true;
	}
}
