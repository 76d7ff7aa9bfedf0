// The 4GL encryption functions the app calls: AES-GCM with a key drawn from the password (PBKDF2 over a random salt)
// and a random IV; salt, IV and the authenticated cipher text are written together as Base64.
package fr.pcsoft.wdjava.api.WDSTD;

import android.util.Base64;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class WDAPICrypt
{
	private static final int SEL = 16;
	private static final int IV = 12;
	private static final int ITERATIONS = 100000;

	private static final SecureRandom hasard = new SecureRandom();

	/** Crypte le texte avec le mot de passe; le résultat est du texte sans tabulation ni fin de ligne. */
	public static WDChaine crypte(WDObjet source, String motDePasse, int mode)
	{
		byte[] octets = new byte[SEL + IV];
		hasard.nextBytes(octets);
		try
		{
			byte[] chiffre = chiffreur(Cipher.ENCRYPT_MODE, motDePasse, octets).doFinal(source.getString().getBytes(StandardCharsets.UTF_8));
			octets = Arrays.copyOf(octets, SEL + IV + chiffre.length);
			System.arraycopy(chiffre, 0, octets, SEL + IV, chiffre.length);
		}
		catch (GeneralSecurityException e)
		{
			throw new IllegalStateException(e);
		}
		return new WDChaine(Base64.encodeToString(octets, Base64.NO_WRAP));
	}

	/** Décrypte un texte produit par crypte avec le même mot de passe; "" si ce n'en est pas un. */
	public static WDChaine decrypte(WDObjet source, String motDePasse, int mode)
	{
		try
		{
			byte[] octets = Base64.decode(source.getString(), Base64.NO_WRAP);
			byte[] texte = chiffreur(Cipher.DECRYPT_MODE, motDePasse, octets).doFinal(octets, SEL + IV, octets.length - SEL - IV);
			return new WDChaine(new String(texte, StandardCharsets.UTF_8));
		}
		catch (IllegalArgumentException | IndexOutOfBoundsException | GeneralSecurityException e)
		{
			return new WDChaine("");
		}
	}

	/** The cipher keyed from the password and the salt, with the IV that follow each other at the start of the bytes. */
	private static Cipher chiffreur(int sens, String motDePasse, byte[] octets) throws GeneralSecurityException
	{
		byte[] cle = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
				.generateSecret(new PBEKeySpec(motDePasse.toCharArray(), Arrays.copyOf(octets, SEL), ITERATIONS, 256)).getEncoded();
		Cipher chiffreur = Cipher.getInstance("AES/GCM/NoPadding");
		chiffreur.init(sens, new SecretKeySpec(cle, "AES"), new GCMParameterSpec(128, Arrays.copyOfRange(octets, SEL, SEL + IV)));
		return chiffreur;
	}
}
