/*
 * Sorts ObjetRow records on the single column index, ascending or descending, using opEgal and
 * opSup on the column values.
 */
package fr.pcsoft.wdjava.framework;

import java.util.Comparator;

class RecordFieldComparator implements Comparator
{
	private boolean ascending = true;
	private int index = 0;
	public RecordFieldComparator( int idx,boolean orderAsc )
	{
		index = idx;
		ascending = orderAsc;
	}
	public int compare( Object a,Object b )
	{
		// The result stays 1 only when a is greater and ascending, or smaller and descending; the
		// other unequal cases give -1.
		int result = 1;
		ObjetRow e1 = (ObjetRow)a;
		ObjetRow e2 = (ObjetRow)b;
		if( e1.get( index ).opEgal( e2.get( index ) ) )
		{
			result = 0;
		}
		else if( e1.get( index ).opSup( e2.get( index ) ) )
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
