// The 4GL geolocation functions the app calls, over Android's WGS84 distance computation.
package fr.pcsoft.wdjava.api.WDCOM;

import android.location.Location;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;

public class WDAPIGeo
{
	/** Distance en mètres entre deux positions. */
	public static WDReel geoDistance(WDObjet position1, WDObjet position2)
	{
		return new WDReel(calculer(position1, position2)[0]);
	}

	/** Direction de la première position vers la seconde, en degrés depuis le nord (-180 à 180). */
	public static WDReel geoAzimut(WDObjet position1, WDObjet position2)
	{
		return new WDReel(calculer(position1, position2)[1]);
	}

	private static float[] calculer(WDObjet position1, WDObjet position2)
	{
		float[] res = new float[2];
		Location.distanceBetween(position1.getProp(EWDPropriete.PROP_LATITUDE).getDouble(),
				position1.getProp(EWDPropriete.PROP_LONGITUDE).getDouble(),
				position2.getProp(EWDPropriete.PROP_LATITUDE).getDouble(),
				position2.getProp(EWDPropriete.PROP_LONGITUDE).getDouble(), res);
		return res;
	}
}
