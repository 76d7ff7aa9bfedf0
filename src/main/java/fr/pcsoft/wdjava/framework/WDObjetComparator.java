/*
 * Sorts WDObjet values directly with opEgal and opSup, flipping the sign for descending order.
 */
package fr.pcsoft.wdjava.framework;

import java.util.Comparator;

class WDObjetComparator implements Comparator
{
	private boolean ascending = true;
	public WDObjetComparator( boolean orderAsc )
	{
		ascending = orderAsc;
	}
	public int compare( Object a,Object b )
	{
		// Example: ascending, comparing 3 with 7 is neither equal nor greater, so the result is -1
		// and 3 comes first.
		int result = 1;
		WDObjet e1 = (WDObjet)a;
		WDObjet e2 = (WDObjet)b;
		if( e1.opEgal( e2 ) )
		{
			result = 0;
		}
		else if( e1.opSup( e2 ) )
		{
			if( !ascending )
			{
				result = -1;
			}
		}
		else
		{
			if( ascending )
			{
				result = -1;
			}
		}
		return result;
	}
}
