// The random generator behind hasard/initHasard.
package fr.pcsoft.wdjava.framework.conversion;

import java.util.Random;

public class RandomHelper
{
	private static Random generateur = new Random();

	/** Un entier entre les deux bornes, bornes comprises (dans un ordre quelconque). */
	public static synchronized int randomInt(int borne1, int borne2)
	{
		int min = Math.min(borne1, borne2);
		int max = Math.max(borne1, borne2);
		return (int) (min + (long) (generateur.nextDouble() * ((long) max - min + 1)));
	}

	/** Un réel entre 0 (compris) et 1 (exclu). */
	public static synchronized double randomDouble()
	{
		return generateur.nextDouble();
	}

	/** Réinitialise le générateur : la même graine donne la même suite (graines voisines: suites sans lien); -1 donne une suite quelconque. */
	public static synchronized void initSeed(int graine)
	{
		generateur = graine == -1 ? new Random() : new Random(graine * 0x9E3779B97F4A7C15L);
	}
}
