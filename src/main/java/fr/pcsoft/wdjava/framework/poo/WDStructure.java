// Base of the project's structures (GWDC...Struct).
package fr.pcsoft.wdjava.framework.poo;

public abstract class WDStructure extends WDStructureObjet
{
	@Override
	public int getTypeVar()
	{
		return 36;
	}
}
