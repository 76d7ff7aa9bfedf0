package fr.pcsoft.wdjava.framework.geo.location;

import android.location.LocationManager;

import fr.pcsoft.wdjava.framework.conversion.WDActivityTask;

/**
 * Classe qui permet de réaliser une demande de position (géo-localisation)
 * unique.
 * 
 * Cette classe hérite de WDActivityTask.
 */
class SingleFixRequest
		extends WDActivityTask
{
	final LocationService locationService;
	final LocationManager manager;
	
	SingleFixRequest(LocationService locationService,LocationManager manager)
	{
		super();
		this.locationService = locationService;
		this.manager = manager;
	}
	
	/**
	 * Lance la demande de position : met en place l'écouteur de position unique
	 * du service de géo-localisation.
	 **/
	@Override
	protected void run()
	{
		int minTime = 0;
		float minDistance = 0;
		
		// Positionnement de l'écoute des positions (pour la détection de la
		// premiere géolocalisation).
		locationService.singleFixListener = new SingleFixListener(this);
		// Enregistrement de l'écoute des changement de position de l'utilisateur.
		manager.requestLocationUpdates(locationService.getProviderName(),minTime,minDistance,locationService.singleFixListener);
	}
}
