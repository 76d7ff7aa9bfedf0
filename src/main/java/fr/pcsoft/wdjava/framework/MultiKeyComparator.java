/*
 * Sorts ObjetRow records by several columns listed in order. A negative entry means descending,
 * and its absolute value is the column index. On a tie, position moves to the next column and the
 * comparison recurses. Position returns to 0 once a result is found.
 */
package fr.pcsoft.wdjava.framework;

import java.util.Comparator;

class MultiKeyComparator implements Comparator
{
	private int position = 0;
	private final int[] order;
	public MultiKeyComparator( int[] field )
	{
		this.order = field;
	}

	public int compareFrom( Object a,Object b,int param,boolean orderAsc )
	{
		// Starts at 1, so a value left unchanged means a sorts after b.
		int result = 1;
		ObjetRow e1 = (ObjetRow)a;
		ObjetRow e2 = (ObjetRow)b;
		if( e1.get( param ).opEgal( e2.get( param ) ) )
		{
			if( position < order.length-1 )
			{
				position++;
				int iParam = order[position];
				// Example: with order {2, -5}, column 2 is compared ascending first, and on a tie
				// column 5 is compared descending.
				boolean bOrderAsc = iParam>=0;
				return compareFrom( a,b,Math.abs( iParam ),bOrderAsc );
			}
			else
			{
				position = 0;
				result = 0;
			}
		}
		else
		{
			position = 0;
			if( e1.get( param ).opSup( e2.get( param ) ) )
			{
				if( !orderAsc )
				{
					result = -1;
				}
			}
			else
			{
				if( orderAsc )
				{
					result = -1;
				}
			}
		}
		return result;
	}

	@Override
	public int compare( Object a,Object b )
	{
		int iParam = order[position];
		boolean orderAsc = iParam>=0;
		return compareFrom( a,b, Math.abs( iParam ),orderAsc );
	}
}
