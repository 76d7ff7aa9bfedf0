/*
 * Sorts class instances by a list of reflected fields, each with its own direction. compare reads
 * the current field from both objects. On a tie it moves to the next non-null field and recurses;
 * otherwise the direction flag sets the sign. The key position is state held in the comparator, so
 * calls on one instance must not overlap.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.poo.ClasseWDSource;

import java.lang.reflect.Field;
import java.util.Comparator;

class FieldComparator implements Comparator<WDObjet>
{
	private int position = 0;
	private final Field[] fields;
	private final boolean[] ascending;
	private Field currentField;
	private boolean currentAscending;
	public FieldComparator( Field[] field,boolean[] orderAsc )
	{
		fields = field;
		ascending = orderAsc;
		currentField = fields[0];
		currentAscending = ascending[0];
	}
	public int compare( WDObjet o1,WDObjet o2 )
	{
		try
		{
			// checkType gives the ClasseWDSource view of each object, and the field value is read
			// from it as a WDObjet.
			WDObjet e1 = (WDObjet)currentField.get( o1.checkType( ClasseWDSource.class ) );
			WDObjet e2 = (WDObjet)currentField.get( o2.checkType( ClasseWDSource.class ) );
			if( e1.opEgal( e2 ) )
			{
				if( position < fields.length-1 )
				{
					position++;
					currentField = fields[position];
					// Skip the missing fields
					while( currentField == null && position < fields.length-1 )
					{
						position++;
						currentField = fields[position];
					}
					// Reached only when every remaining field is null, so the two objects count as
					// equal.
					if( currentField == null )
					{
						return 0;
					}
					currentAscending = ascending[position];
					return compare( o1,o2 );
				}
				else
				{
					return 0;
				}
			}
			else if( e1.opSup( e2 ) )
			{
				// Example: with e1 greater, ascending gives 1 and descending gives -1.
				return currentAscending ? 1 : -1;
			}
			else
			{
				return currentAscending ? -1 : 1;
			}
		}
		catch( IllegalAccessException e )
		{
		}
		finally
		{
			// The next comparison starts again from the first key
			position = 0;
			currentField = fields[0];
			currentAscending = ascending[0];
		}
		// Reached only after an IllegalAccessException, which is treated as equality.
		return 0;
	}
}
