/*
 * Stops geo-location when the project closes: the static initializer of LocationService registers
 * this listener with the project, and onFermetureProjet releases the LocationService singleton
 * only if it was already built, logging any GeoLocationException instead of propagating it.
 */
package fr.pcsoft.wdjava.framework.geo.location;

import fr.pcsoft.wdjava.framework.geo.GeoLocationException;
import fr.pcsoft.wdjava.framework.projet.EcouteurFermeture;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;

/**
 * Listener de fermeture du projet pour demander l'arrêt du service de géo-localisation.
 */
final class ProjectCloseListener
		implements EcouteurFermeture
{
	// La chaîne chiffrée.
	private static final String logTag=decodeString(toKeyChars(""));
	
	ProjectCloseListener()
	{
		super();
	}
	
	@Override
	public void onFermetureProjet()
	{
		try
		{
			// hasInstance is checked first so that closing a project never constructs the service
			// just to release it.
			if(LocationService.hasInstance())
				LocationService.getInstance().release();
		}
		catch(GeoLocationException e)
		{
			// The failure is only logged, so project closing carries on.
			DebugLog.error(logTag,e);
		}
	}

	// Décryptage des chaines
	private static char[] toKeyChars(String p)
	{
		char[] r = p.toCharArray();
		if(r.length == 1)
			r[0] = (char)(r[0] ^ (char)0x26);
		return r;
	}

	private static String decodeString(char[] p)
	{
		char[] edc = p;
		int ehw = edc.length;
		char eiM;
		for(int eb6x = 0; ehw > eb6x; eb6x++)
		{
			eiM = (char)edc[eb6x];
			// This expression is eb6x mod 5, so character positions cycle through the five cases;
			// for example, index 7 takes case 2.
			switch(eb6x - (eb6x / 5) * 5)
			{
				case 0: eiM = (char)(eiM ^ 114); break;
				case 1: eiM = (char)(eiM ^ 127); break;
				case 2: eiM = (char)(eiM ^ 117); break;
				case 3: eiM = (char)(eiM ^ 7); break;
				default: eiM = (char)(eiM ^ 38); break;
			}
			edc[eb6x] = eiM;
		}
		return new String(edc).intern();
	}
}
