// The 4GL encryption functions the app calls: the text is XORed with a key drawn from the password and written as Base64.
package fr.pcsoft.wdjava.api.WDSTD;

import android.util.Base64;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class WDAPICrypt
{
	/** Crypte le texte avec le mot de passe; le résultat est du texte sans tabulation ni fin de ligne. */
	public static WDChaine crypte(WDObjet source, String motDePasse, int mode)
	{
		byte[] octets = xor(source.getString().getBytes(StandardCharsets.UTF_8), motDePasse);
		return new WDChaine(Base64.encodeToString(octets, Base64.NO_WRAP));
	}

	/** Décrypte un texte produit par crypte avec le même mot de passe; "" si ce n'en est pas un. */
	public static WDChaine decrypte(WDObjet source, String motDePasse, int mode)
	{
		try
		{
			byte[] octets = xor(Base64.decode(source.getString(), Base64.NO_WRAP), motDePasse);
			return new WDChaine(new String(octets, StandardCharsets.UTF_8));
		}
		catch (IllegalArgumentException e)
		{
			return new WDChaine("");
		}
	}

	private static byte[] xor(byte[] octets, String motDePasse)
	{
		byte[] cle;
		try
		{
			cle = MessageDigest.getInstance("SHA-256").digest(motDePasse.getBytes(StandardCharsets.UTF_8));
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new IllegalStateException(e);
		}
		for (int i = 0; i < octets.length; i++)
		{
			octets[i] ^= cle[i % cle.length];
		}
		return octets;
	}
}
