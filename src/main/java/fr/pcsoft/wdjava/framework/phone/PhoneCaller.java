/*
 * Opens the dialer for a phone number from the current activity, or places the call when bAppel is
 * true. Each character must pass PhoneNumberUtils.isDialable, and a scheme prefix is added unless
 * the number already starts with it. An empty number is accepted only for the dialer, which then
 * opens with no data.
 */
package fr.pcsoft.wdjava.framework.phone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;

import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public class PhoneCaller
{
	private static final String[] STRINGS = {decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")),
			decode(toChars(""))};

	public static void dial(String sTelephone,boolean bAppel)throws WDPhoneException
	{
		Intent intent= new Intent(bAppel ? STRINGS[3] : STRINGS[1]);		
		if(!sTelephone.equals(""))
		{			
			int nSize=sTelephone.length();
			// A single non-dialable character rejects the whole number, and the error message
			// carries the full input.
			for(int i=0;i<nSize;i++)
				if(!PhoneNumberUtils.isDialable(sTelephone.charAt(i)))
					throw new WDPhoneException(WDMSG.getMessageWithArg(STRINGS[4],sTelephone));
			String sPrefixe=STRINGS[2];
			// The prefix check runs on a lower-cased copy, so a prefix in any case is not added
			// twice, while the URI keeps the number's original text.
			intent.setData(Uri.parse(sTelephone.toLowerCase().startsWith(sPrefixe) ? sTelephone : sPrefixe+sTelephone));
		}
		else if(bAppel)
			throw new WDPhoneException(WDMSG.getMessage(STRINGS[0]));	
		
		Activity a=CurrentActivity.get();
		a.startActivity(intent);
	}

	// Décodage des chaînes de la classe
	private static String decode(char[] cs)
	{
		int length = cs.length;
		// XORs each char in place with a key chosen by its position modulo 5, then interns the
		// resulting string.
		for (int i = 0; length > i; i++)
		{
			char c = cs[i];
			int key;
			switch (i % 5)
			{
				case 0:
					key = 70;
					break;
				case 1:
					key = 80;
					break;
				case 2:
					key = 47;
					break;
				case 3:
					key = 50;
					break;
				default:
					key = 107;
					break;
			}
			cs[i] = (char) (key ^ c);
		}
		return new String(cs).intern();
	}

	private static char[] toChars(String s)
	{
		char[] cs = s.toCharArray();
		if (cs.length == 1)
		{
			cs[0] ^= 0x6b;
		}
		return cs;
	}
}
