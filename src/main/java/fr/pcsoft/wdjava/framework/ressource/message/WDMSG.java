package fr.pcsoft.wdjava.framework.ressource.message;

import fr.pcsoft.wdjava.framework.projet.WDPropManager;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class WDMSG
{
	// Resource Bundle Virtuel
	private static ResourceBundle	FORMATTED_MESSAGES;
	private static ResourceBundle	RAW_MESSAGES_EC;
	private static ResourceBundle	RAW_MESSAGES;
	private static ResourceBundle	FORMATTED_MESSAGES_NO_SUBST;
	private static ResourceBundle	RAW_MESSAGES_BIS;
	private static ResourceBundle	FORMATTED_MESSAGES_BIS;

	private static final String[]	BUNDLE_RESOURCE	= new String[] {
			decryptString(toDecodedChars( "" )),
			decryptString(toDecodedChars( "" )),
			decryptString(toDecodedChars( "" )),
			decryptString(toDecodedChars( "" )),
			decryptString(toDecodedChars( "" )),
			decryptString(toDecodedChars( "" )) };

	/**
	 * locale to use for the resource bundle
	 */
	private static Locale			locale			= new Locale( decryptString(toDecodedChars( "" )) );

	static
	{
		String code = WDPropManager.getValeurString( WDPropManager.PropType.BUILD, decryptString(toDecodedChars( "" )) );
		if( code == null )
		{
			DebugLog.info( decryptString(toDecodedChars( "" )) );
			code = decryptString(toDecodedChars( "" ));
		}
		locale = new Locale( code );
	}

	/**
	 * Gets the local message text for a message identifier according the locale and one string parameter.
	 */
	static public String getMessageWithArg( String code, String p1 )
	{
		Object[] p = new Object[] { p1 };
		String message = "";
		try
		{
			if( FORMATTED_MESSAGES == null )
			{
				FORMATTED_MESSAGES = ResourceBundle.getBundle( BUNDLE_RESOURCE[ 0 ], locale );
			}
			message = MessageFormat.format( FORMATTED_MESSAGES.getString( code ), p );
		}
		catch( MissingResourceException e )
		{
		}
		return message;
	}

	/**
	 * Gets the local message text for a message identifier according the locale and two string parameters.
	 */
	static public String getMessageWithTwoArgs( String code, String p1, String p2 )
	{
		Object[] p = new Object[] { p1, p2 };
		String message = "";
		try
		{
			if( FORMATTED_MESSAGES_BIS == null )
			{
				FORMATTED_MESSAGES_BIS = ResourceBundle.getBundle( BUNDLE_RESOURCE[ 3 ], locale );
			}
			message = MessageFormat.format( FORMATTED_MESSAGES_BIS.getString( code ), p );
		}
		catch( MissingResourceException e )
		{
		}
		return message;
	}

	/**
	 * Gets the local message text for a message identifier according the locale and three string parameters.
	 */
	static public String getMessageWithThreeArgs( String code, String p1, String p2, String p3 )
	{
		Object[] p = new Object[] { p1, p2, p3 };
		String message = "";
		try
		{
			if( FORMATTED_MESSAGES == null )
			{
				FORMATTED_MESSAGES = ResourceBundle.getBundle( BUNDLE_RESOURCE[ 0 ], locale );
			}
			message = MessageFormat.format( FORMATTED_MESSAGES.getString( code ), p );
		}
		catch( MissingResourceException e )
		{
		}
		return message;
	}

	/**
	 * Gets the local message text for a message identifier according the locale and four string parameters.
	 */
	static public String getMessageWithFourArgs( String code, String p1, String p2, String p3, String p4 )
	{
		Object[] p = new Object[] { p1, p2, p3, p4 };
		String message = "";
		try
		{
			if( FORMATTED_MESSAGES == null )
			{
				FORMATTED_MESSAGES = ResourceBundle.getBundle( BUNDLE_RESOURCE[ 0 ], locale );
			}
			message = MessageFormat.format( FORMATTED_MESSAGES.getString( code ), p );
		}
		catch( MissingResourceException e )
		{
		}
		return message;
	}

	/**
	 * Gets the raw local message text for a message identifier according the locale, without formatting.
	 */
	static public String getRawMessage( String code )
	{
		String message = "";
		try
		{
			if( RAW_MESSAGES == null )
			{
				RAW_MESSAGES = ResourceBundle.getBundle( BUNDLE_RESOURCE[ 1 ], locale );
			}
			message = RAW_MESSAGES.getString( code );
		}
		catch( MissingResourceException e )
		{
		}
		return message;
	}

	/**
	 * Gets the local message text for a message identifier according the locale, formatted without parameters.
	 */
	static public String getMessage( String code )
	{
		String message = "";
		try
		{
			if( FORMATTED_MESSAGES_BIS == null )
			{
				FORMATTED_MESSAGES_BIS = ResourceBundle.getBundle( BUNDLE_RESOURCE[ 3 ], locale );
			}
			message = MessageFormat.format( FORMATTED_MESSAGES_BIS.getString( code ), (Object[])null );
		}
		catch( MissingResourceException e )
		{
		}
		return message;
	}

	/**
	 * Gets the raw local text for a message identifier according the locale, without formatting.
	 */
	static public String getRawString( String code )
	{
		String message = "";
		try
		{
			if( RAW_MESSAGES_BIS == null )
			{
				RAW_MESSAGES_BIS = ResourceBundle.getBundle( BUNDLE_RESOURCE[ 2 ], locale );
			}
			message = RAW_MESSAGES_BIS.getString( code );
		}
		catch( MissingResourceException e )
		{

		}
		return message;
	}

	/**
	 * Gets the local message text for a message identifier according the locale, formatted without parameters.
	 */
	static public String getPlainMessage( String code )
	{
		String message = "";
		try
		{
			if( FORMATTED_MESSAGES == null )
			{
				FORMATTED_MESSAGES = ResourceBundle.getBundle( BUNDLE_RESOURCE[ 0 ], locale );
			}
			message = MessageFormat.format( FORMATTED_MESSAGES.getString( code ), (Object[])null );
		}
		catch( MissingResourceException e )
		{
		}
		return message;
	}

	/**
	 * Gets the local message text for a message identifier according the locale and one string parameter.
	 */
	static public String getMessageWithArgAlt( String code, String p1 )
	{
		Object[] p = new Object[] { p1 };
		String message = "";
		try
		{
			if( FORMATTED_MESSAGES_BIS == null )
			{
				FORMATTED_MESSAGES_BIS = ResourceBundle.getBundle( BUNDLE_RESOURCE[ 3 ], locale );
			}
			message = MessageFormat.format( FORMATTED_MESSAGES_BIS.getString( code ), p );
		}
		catch( MissingResourceException e )
		{
		}
		return message;
	}

	/**
	 * Gets the local message text for a message identifier according the locale and two string parameters.
	 */
	static public String getMessageWithTwoArgsAlt( String code, String p1, String p2 )
	{
		Object[] p = new Object[] { p1, p2 };
		String message = "";
		try
		{
			if( FORMATTED_MESSAGES == null )
			{
				FORMATTED_MESSAGES = ResourceBundle.getBundle( BUNDLE_RESOURCE[ 0 ], locale );
			}
			message = MessageFormat.format( FORMATTED_MESSAGES.getString( code ), p );
		}
		catch( MissingResourceException e )
		{
		}
		return message;
	}

	/**
	 * Gets the local text for resource identifier according the current locale.
	 * 
	 * @return the local text for resource identifier
	 */
	static public String getResourceString( String key )
	{
		String message = "";
		try
		{
			if( RAW_MESSAGES_EC == null )
			{
				RAW_MESSAGES_EC = ResourceBundle.getBundle( BUNDLE_RESOURCE[ 5 ], locale );
			}
			message = RAW_MESSAGES_EC.getString( key );
		}
		catch( MissingResourceException e )
		{
		}
		return message;
	}

	/**
	 * Gets the local text for resource identifier according the current locale. The text is run through
	 * MessageFormat without arguments.
	 * 
	 * @return the local text for resource identifier
	 */
	static public String getFormattedString( String key )
	{
		String message = "";
		try
		{
			if( FORMATTED_MESSAGES_NO_SUBST == null )
			{
				FORMATTED_MESSAGES_NO_SUBST = ResourceBundle.getBundle( BUNDLE_RESOURCE[ 4 ], locale );
			}
			message = MessageFormat.format( FORMATTED_MESSAGES_NO_SUBST.getString( key ), (Object[])null );
		}
		catch( MissingResourceException e )
		{

		}
		return message;
	}

	private static String decryptString( char[] enc )
	{
		int nLen = enc.length;
		for( int i = 0; nLen > i; i++ )
		{
			enc[ i ] ^= decryptKey( i );
		}
		return new String( enc ).intern();
	}

	private static int decryptKey( int len )
	{
		switch( len % 5 )
		{
			case 0:
				return 39;
			case 1:
				return 71;
			case 2:
				return 109;
			case 3:
				return 27;
			default:
				return 20;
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
			tmpCh[ 0 ] ^= 20;
		}
		return tmpCh;
	}

}
