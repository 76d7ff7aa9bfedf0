// Creates the elements of an array of class or structure instances.
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDObjet;

public interface IWDAllocateur
{
	int getTypeWL();

	Class getClasseWD();

	WDObjet creerObjet();
}
