// A FOR EACH walk over a source between bounds: the current element, and the checks made before the walk.
package fr.pcsoft.wdjava.framework.pourtout.iteration;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.source.IterationSource;

public abstract class ForEachIterator
{
	protected final IterationSource source;
	protected final WDObjet min;
	protected final WDObjet max;
	protected final WDObjet param;
	protected final boolean minEtendu;
	protected final boolean maxEtendu;
	protected WDObjet element = null;

	protected ForEachIterator(IterationSource source, WDObjet min, WDObjet max, WDObjet param, boolean minEtendu, boolean maxEtendu)
	{
		this.source = source;
		this.min = min;
		this.max = max;
		this.param = param;
		this.minEtendu = minEtendu;
		this.maxEtendu = maxEtendu;
	}

	/** Checks that the walked object exists (nothing more to check here). */
	protected void checkAllocation()
	{
	}

	/** Checks that the elements have the type of the loop variable (nothing more to check here). */
	protected void checkElementType()
	{
	}
}
