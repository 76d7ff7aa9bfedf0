// A running FOR EACH walk (over a file, a string, controls...).
package fr.pcsoft.wdjava.framework.pourtout;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.liberation.IReleasable;

public interface IWDParcours extends IReleasable
{
	public abstract boolean testParcours();

	public abstract void finParcours();

	public abstract WDObjet getVariableParcours();
}
