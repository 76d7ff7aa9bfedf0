// Base of every object of the interface (window or control): its identity as the generated code gives it.
package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.WDObjet;

public abstract class ObjetIHM extends WDObjet
{
	protected String nom = "";
	protected long quid = 0;
	protected int typeObjet = 0;
	protected String checksum = "";

	public void setNom(final String nom)
	{
		this.nom = nom;
	}

	public String _getNom()
	{
		return nom;
	}

	public void setQuid(final long quid)
	{
		this.quid = quid;
	}

	public void setType(final int type)
	{
		typeObjet = type;
	}

	public void setChecksum(final String checksum)
	{
		this.checksum = checksum;
	}

	public String getChecksum()
	{
		return checksum;
	}

	public long getQUID()
	{
		return quid;
	}

	public void setNote(final String note)
	{
	}

	public void setMenuContextuelSysteme()
	{
	}

	public void setPersistant(final boolean persistant)
	{
	}
}
