// Listens for the one position a single request waits for: the first position found ends the request with it.
package fr.pcsoft.wdjava.framework.geo.location;

import android.location.Location;
import android.location.LocationListener;

class SingleFixListener implements LocationListener
{
	private final SingleFixRequest requete;

	SingleFixListener(final SingleFixRequest requete)
	{
		this.requete = requete;
	}

	@Override
	public void onLocationChanged(final Location location)
	{
		requete.setResult(location);
		requete.finish();
	}
}
