/*
 * Supplies a ListResourceBundle whose key/value rows are rebuilt from encoded literals while the
 * class initializes. Each literal goes through toDecodedChars, which turns it into a char array
 * and applies an extra mask to one-character strings. It then goes through decryptString, which
 * XORs every char with a key chosen by its position modulo 5 and interns the result. The finished
 * table is held in a static array that getContents hands to ListResourceBundle for lookup.
 */
package fr.pcsoft.wdjava.framework.ressource.message;

import java.util.ListResourceBundle;

/**
 * The _en suffix follows ResourceBundle's naming rule for locale variants, so a getBundle call
 * with a matching base name and an English locale can resolve to this class.
 */
public class WDResType_en extends ListResourceBundle
{
	/**
	 * Each inner array is one {key, value} pair, and both entries are computed in the static
	 * initializer. The whole table is therefore decoded once, when the class is initialized, and
	 * any exception thrown during decoding aborts class initialization.
	 */
	static final Object[][]	contents	= new Object[][] {

			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },
			{ decryptString(toDecodedChars( "" )), decryptString(toDecodedChars( "" )) },

	};
	
	/**
	 * Works in place on the array it is given, so that array ends up holding the decoded chars.
	 * Every call here receives a fresh array from toCharArray in toDecodedChars, so the mutation
	 * touches nothing shared.
	 */
	private static String decryptString( char[] enc )
	{
		int nLen = enc.length;
		for( int i = 0; nLen > i; i++ )
		{
			// The key depends only on the index, not on earlier chars, so it repeats every five
			// positions: indexes 0 and 5 both use 32, and index 7 uses 7 % 5 = 2, giving 74. XOR
			// is its own inverse, so applying the same key twice restores the input char.
			enc[ i ] ^= decryptKey( i );
		}
		// intern() returns the pooled instance, so equal decoded keys or values share one String
		// object across the bundle and the rest of the JVM.
		return new String( enc ).intern();
	}

	/**
	 * The parameter is a char index, not a length. These five constants differ from those in the
	 * sibling bundle classes in this package, so the encoded literals only make sense with this
	 * class's key.
	 */
	private static int decryptKey( int len )
	{
		// Java's % keeps the sign of the dividend, but the only caller passes non-negative loop
		// indexes, so the remainder is always 0 to 4.
		switch( len % 5 )
		{
			case 0:
				return 32;
			case 1:
				return 25;
			case 2:
				return 74;
			case 3:
				return 27;
			// Remainder 4 falls through to default, returning 54, the same value toDecodedChars
			// uses for one-character strings.
			default:
				return 54;
		}
	}

	/**
	 * Conversion de chaine UNICODE -> char []. Cachage de la chaine d'origine pour eviter de la voir dans le code
	 * source.
	 */
	private static char[] toDecodedChars( String... strings )
	{
		// Only the first vararg is read; every call site passes exactly one literal.
		char[] tmpCh = strings[ 0 ].toCharArray();
		// A one-character string gets an extra XOR with 54 before decryptString applies 32 at
		// index 0. Its net mask is therefore 54 ^ 32 = 22, instead of the plain 32 used for the
		// first char of longer strings.
		if( tmpCh.length == 1 )
		{
			// chaine de taille < 2
			tmpCh[ 0 ] ^= 54;
		}
		return tmpCh;
	}

	/**
	 * Called by ListResourceBundle to build its lookup; it returns the shared static array itself
	 * rather than a copy, so every instance of this bundle reads the same rows.
	 */
	@Override
	public Object[][] getContents()
	{
		return contents;
	}

}
