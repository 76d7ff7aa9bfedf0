/*
 * Holds a binary memo as a WDChaine that can also carry a BufferedInputStream of raw bytes. The
 * stream constructor starts from an empty string and keeps the stream, which getFluxOctet hands
 * back. Each setValeur overload first stores the new value through the parent, then closes and
 * drops the stream, so a memo holds either an assigned value or a stream. finalize closes any
 * stream still held. getNomType and getTypeVar report the type name and the code 30.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.BufferedInputStream;
import java.io.IOException;

public class BinaryMemo extends WDChaine
{
	/**
	 * Byte source for a memo built from a stream; null when the memo was built from a plain value
	 * or once the stream has been closed.
	 */
	BufferedInputStream stream;

	/**
	 * Type-name key built once at class load through prepare and decode, then passed to WDMSG in
	 * getNomType.
	 */
	private final static String asd = decode( prepare( "" ) );

	public BinaryMemo()
	  {
		super();
	  }

	public BinaryMemo( double p_d )
	  {
		super( new WDReel( p_d ) );
	  }

	public BinaryMemo( int p_param )
	  {
		super( new WDEntier( p_param ) );
	  }

	public BinaryMemo( WDObjet p_wd )
	  {
		super( p_wd );
	  }

	public BinaryMemo( boolean p_param )
	  {
		super( new WDBooleen( p_param ) );
	  }

	public BinaryMemo( String p_param )
	  {
		super( p_param );
	  }

	public BinaryMemo( BufferedInputStream p_stream )
	  {
		super( "" );
		stream = p_stream;
	  }

	public BufferedInputStream getFluxOctet()
	  {
		return stream;
	  }

	public String getNomType()
	  {
		return WDMSG.getFormattedString( asd );
	  }

	public int getTypeVar()
	  {
		return 30;
	  }

	protected void finalize() throws Throwable
	  {
		if( stream != null )
		  {
			try
			  {
				stream.close();
				stream = null;
			  }
			catch( IOException e )
			  {
				stream = null;
			  }
		  }
		super.finalize();
	  }

	public boolean isMemoBinaire()
	  {
		return true;
	  }

	public void setValeur( double p_param )
	  {
		super.setValeur( p_param );
		if( stream != null )
		  {
			try
			  {
				stream.close();
				stream = null;
			  }
			catch( IOException e )
			  {
				// Dropped even when close throws, so a stream that failed to close is never closed
				// a second time.
				stream = null;
			  }
		  }
	  }

	public void setValeur( int p_param )
	  {
		super.setValeur( p_param );
		if( stream != null )
		  {
			try
			  {
				stream.close();
				stream = null;
			  }
			catch( IOException e )
			  {
				stream = null;
			  }
		  }
	  }

	public void setValeur( String p_param )
	  {
		super.setValeur( p_param );
		if( stream != null )
		  {
			try
			  {
				stream.close();
				stream = null;
			  }
			catch( IOException e )
			  {
				stream = null;
			  }
		  }
	  }

	public void setValeur( boolean p_param )
	  {
		super.setValeur( p_param );
		if( stream != null )
		  {
			try
			  {
				stream.close();
				stream = null;
			  }
			catch( IOException e )
			  {
				stream = null;
			  }
		  }
	  }

	/**
	 * Applies XOR to each character in place, using one of five keys picked by its position modulo
	 * 5, then returns the interned string.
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
					j = 23;
				break;
				case 1:
					j = 103;
				break;
				case 3:
					j = 89;
				break;
				case 2:
					j = 117;
				break;
				default:
					j = 107;
				break;
			  }
			data[ i ] = (char)( j ^ c );
		  }
		return new String( data ).intern();
	  }

	/**
	 * Copies the string into an array; only a one-character array gets its first character XORed
	 * with 107 before decode runs.
	 */
	private static char[] prepare( String data )
	  {
		char[] c = data.toCharArray();
		if( c.length == 1 )
			c[ 0 ] = (char)( c[ 0 ] ^ 107 );
		return c;
	  }
}
