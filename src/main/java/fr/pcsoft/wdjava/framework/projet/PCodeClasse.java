// A PCode entry for code run on a class instance (constructor, destructor, method): keeps the instance and the element name.
package fr.pcsoft.wdjava.framework.projet;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.ControlBase;

class PCodeClasse extends WDContexte.PCode
{
	private WDObjet instance = null;
	private String nomElement = "";

	PCodeClasse(final int type, final ControlBase objet)
	{
		super(type, objet);
	}

	static WDObjet getInstance(final PCodeClasse pc)
	{
		return pc.instance;
	}

	static void setInstance(final PCodeClasse pc, final WDObjet instance)
	{
		pc.instance = instance;
	}

	static String getNom(final PCodeClasse pc)
	{
		return pc.nomElement;
	}

	static void setNom(final PCodeClasse pc, final String nom)
	{
		pc.nomElement = nom;
	}

	@Override
	public void release()
	{
		super.release();
		instance = null;
	}
}
