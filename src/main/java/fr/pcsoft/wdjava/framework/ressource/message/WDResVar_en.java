/*
 * Uses the same decode-on-load scheme as WDResType_en, with its own key constants, to build a
 * small ListResourceBundle table of {key, value} rows that getContents returns.
 */
package fr.pcsoft.wdjava.framework.ressource.message;

import java.util.ListResourceBundle;

public class WDResVar_en extends ListResourceBundle
{
	static final Object[][]	contents	=
	{

	{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
	};

	private static String decryptString( char[] enc )
	{
		int nLen = enc.length;
		for( int i = 0; nLen > i; i++ )
		{
			enc[ i ] ^= decryptKey( i );
		}
		return new String( enc ).intern();
	}

	/**
	 * Keys repeat every five indexes: index 6 uses 6 % 5 = 1, giving 98. One-character strings
	 * also get 39 from toDecodedChars, for a net mask of 96 ^ 39 = 71.
	 */
	private static int decryptKey( int len )
	{
		switch( len % 5 )
		{
			case 0:
				return 96;
			case 1:
				return 98;
			case 2:
				return 118;
			case 3:
				return 78;
			default:
				return 39;
		}
	}

	/**
	 * Conversion de chaine UNICODE -> char []. Cachage de la chaine d'origine pour eviter de la voir dans le code
	 * source.
	 */
	private static char[] toDecodedChars( String... strings )
	{
		char[] tmpCh = strings[ 0 ].toCharArray();
		if( tmpCh.length == 1 )
		{
			// chaine de taille < 2
			tmpCh[ 0 ] ^= 39;
		}
		return tmpCh;
	}

	/**
	 * Returns the shared static array, not a copy.
	 */
	@Override
	public Object[][] getContents()
	{
		return contents;
	}

}
