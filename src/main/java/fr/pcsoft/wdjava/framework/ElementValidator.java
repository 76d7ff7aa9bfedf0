/*
 * Extends the for-each iterator with two checks tied to an ObjetRow. After the parent's allocation
 * check, it rejects a row that is not allocated. After the parent's element-type check, it rejects
 * an element whose type code differs from the row's element type, naming the expected type through
 * NumberPadder. Both checks raise messages through WDErreurManager, using the two strings built
 * when the class loads.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.source.IterationSource;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.conversion.NumberPadder;
import fr.pcsoft.wdjava.framework.pourtout.iteration.ForEachIterator;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

class ElementValidator extends ForEachIterator
{
	final ObjetRow row;

	/**
	 * Index 0 is the not-allocated message; index 1 takes the expected type name as its argument.
	 */
	private final static String[] messages = new String[]{
	  decode( prepare( "" )	),
	  decode( prepare( "" ) ) 
	};

	ElementValidator( ObjetRow _row,IterationSource _type,WDObjet _min,WDObjet _max,WDObjet _param,boolean _minEtendu,boolean _maxEtendu )
	  {
		super( _type,_min,_max,_param,_minEtendu,_maxEtendu );
		this.row = _row;
	  }
	
	@Override
	protected void checkAllocation()
	  {
		// The parent check runs first, so a failure there is reported before the row's own check.
		super.checkAllocation();
		if( row.isAlloue() == false )
			WDErreurManager.throwMessage( WDMSG.getPlainMessage( messages[ 0 ] ) );
	  }
	
	@Override
	protected void checkElementType()
	  {
		super.checkElementType();
		// Compares integer type codes: the row's element type against the value from getTypeVar.
		if( row.getTypeElement() != element.getTypeVar() )
			WDErreurManager.throwMessage( WDMSG.getMessageWithArg( messages[ 1 ], NumberPadder.getErrorMessage( row.getTypeElement() ) ) );
	  }
	
	/**
	 * Applies XOR to each character in place, with a key chosen by its position modulo 5, and
	 * returns the interned result.
	 */
	private static String decode( char[] data )
	  {
		for( int i = 0, len = data.length; len > i; i++ )
		  {
			int j;
			char c = data[ i ];
			switch( i % 5 )
			  {
				case 0:
					j = 67;
				break;
				case 1:
					j = 87;
				break;
				case 3:
					j = 25;
				break;
				case 2:
					j = 110;
				break;
				default:
					j = 37;
				break;
			  }
			data[ i ] = (char)( j ^ c );
		  }
		return new String( data ).intern();
	  }

	private static char[] prepare( String data )
	  {
		char[] c = data.toCharArray();
		if( c.length == 1 )
			c[ 0 ] = (char)( c[ 0 ] ^ 37 );
		return c;
	  }
}
