// A geographic position (latitude and longitude in degrees), as a location fix gives it or the code sets it.
package fr.pcsoft.wdjava.framework.geo;

import android.location.Location;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;

public class WDGeoPosition extends WDObjet
{
	private double latitude = 0.0;
	private double longitude = 0.0;

	public WDGeoPosition()
	{
	}

	public WDGeoPosition(final Location location)
	{
		latitude = location.getLatitude();
		longitude = location.getLongitude();
	}

	/**
	 * Marks the position as holding a fix (the position keeps its values either way).
	 */
	public void setInitialized(final boolean initialise)
	{
	}

	@Override
	public WDObjet getProp(final EWDPropriete propriete)
	{
		switch (propriete) {
			case PROP_LATITUDE:
				return new WDReel(latitude);
			case PROP_LONGITUDE:
				return new WDReel(longitude);
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(final EWDPropriete propriete, final WDObjet valeur)
	{
		switch (propriete) {
			case PROP_LATITUDE:
				latitude = valeur.getDouble();
				break;
			case PROP_LONGITUDE:
				longitude = valeur.getDouble();
				break;
			default:
				super.setProp(propriete, valeur);
		}
	}
}
