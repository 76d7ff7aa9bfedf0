package fr.pcsoft.wdjava.framework.conversion;

import android.text.ClipboardManager;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;

/**
 * Helper to access the clipboard.
 */
public class ClipboardHelper
{
	private static final String encodedService = decrypt( toKeyChars( "" ) );

	/**
	 * Test presence of text in clipboard.
	 *
	 * @return 1 if the clipboard holds text, -1 if not.
	 */
	public static synchronized int getTextState()
	{
		int nRet = -1;
		if( getClipboardManager().hasText() )
		{
			nRet = 1;
		}
		return nRet;
	}

	/**
	 * Replace clipboard content with the string value of provided object.
	 *
	 * @param obj WDObjet content to put in clipboard
	 * @return <b>true</b>
	 */
	public final synchronized static boolean setText2( WDObjet obj )
	{
		ClipboardManager clipboard = getClipboardManager();
		clipboard.setText( obj.getValeur().getString() );
		return true;
	}

	/**
	 * Get the text from the clipboard.
	 *
	 * @return text in clipboard or an empty string if there is none.
	 */
	public final synchronized static String getText()
	{
		ClipboardManager clipboard = getClipboardManager();
		return clipboard.hasText() ? clipboard.getText().toString() : "";
	}

	/**
	 * Retrieves application clipboard manager.
	 *
	 * @return the clipboard
	 */
	private final static ClipboardManager getClipboardManager()
	{
		return (ClipboardManager)CurrentActivity.get().getSystemService(encodedService);
	}

	/**
	 * Decrypt fixed String.
	 *
	 * @param ac
	 *            Temporary array of char
	 * @return Local String
	 */
	private static String decrypt(char[] ac)
	{
		int i = 0;
		for(int j = ac.length; j > i; i++){
			char c = ac[i];
			int k;
			switch(i % 5){
			case 3: // '\003'
				k = 104;
				break;
			case 0: // '\0'
				k = 49;
				break;
			case 1: // '\001'
				k = 57;
				break;
			case 2: // '\002'
				k = 34;
				break;
			case 4: // '\004'
			default:
				k = 40;
			}
			ac[i] = (char)(c ^ k);
		}
		return new String(ac).intern();
	}

	/**
	 * Translated string to char array.
	 *
	 * @param s
	 *            String to translate
	 * @return Char array
	 */
	private static char[] toKeyChars(String s)
	{
		char ac[] = s.toCharArray();
		if(ac.length == 1)
		{
			ac[0] = (char)(ac[0] ^ 0x28);
		}
		return ac;
	}

}
