/*
 * Orders WDObjet elements by calling a user callback with the two elements and reading its result
 * as an int, with the sign convention of Comparator. An IllegalArgumentException from the callback
 * becomes a message through WDErreurManager. Any other exception is handled there too, and the
 * comparison then yields 0.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.Comparator;

class CallbackComparator implements Comparator 
{
	private final WDCallback callback;

	private final static String asd =  decode( prepare( "" ) );
	
	public CallbackComparator( WDCallback _callback )
	  {
		this.callback = _callback;
	  }
	
	@Override
	public int compare( Object a,Object b )
	  {
		WDObjet r;

		WDObjet e1 = (WDObjet)a;
		WDObjet e2 = (WDObjet)b;
		int result = 0;
		try 
		  {
			r = (WDObjet)callback.executerProcedureCallback(new WDObjet[]{ e1, e2 },1 );
		  }
		catch( IllegalArgumentException e ) 
		  {
			WDErreurManager.throwMessage( e.getMessage() );
			r = null;
		  }
		catch( Exception e )
		  {
			WDErreurManager.handleThrowable( e );
			return result;
		  }
		// A null result, whether the callback returned it or the IllegalArgumentException branch
		// set it, raises the message held in asd.
		if( r == null ) 
		  WDErreurManager.throwMessage( WDMSG.getPlainMessage( asd ) );
		// A negative value puts a first, a positive value puts b first, and zero treats them as
		// equal.
		result = r.getInt();
		return result;
	  }

	private static String decode( char[] data )
	  {
		for( int i = 0, len = data.length; len > i; i++ )
		  {
			int j;
			char c = data[ i ];
			switch( i % 5 )
			  {
				case 0:
					j = 115;
				break;
				case 1:
					j = 19;
				break;
				case 3:
					j = 5;
				break;
				case 2:
					j = 44;
				break;
				default:
					j = 20;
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
			c[ 0 ] = (char)( c[ 0 ] ^ 20 );
		return c;
	  }
}
