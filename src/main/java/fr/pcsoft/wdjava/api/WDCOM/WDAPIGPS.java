// The 4GL GPS functions the app calls, over the runtime's location service: the provider, its state, following
// the moves (the app's procedure, named, gets each new position as 4GL code), and the end of it all.
package fr.pcsoft.wdjava.api.WDCOM;

import android.location.LocationManager;

import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.execution.ContexteFonction;
import fr.pcsoft.wdjava.framework.geo.location.LocationService;
import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class WDAPIGPS
{
	/**
	 * The location service, given the system's location manager.
	 */
	private static LocationService service()
	{
		final LocationService service = LocationService.getInstance();
		service.setLocationManager(CurrentActivity.get().getSystemService(LocationManager.class));
		return service;
	}

	/**
	 * Chooses the provider (its type, and for type 4 the wanted accuracy and power); a type whose provider name
	 * is hidden gets the one the manager finds best.
	 */
	public static void gpsInitParametre(final int fournisseur, final int options)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("gpsInitParametre");
		try {
			service().selectProvider(fournisseur, options);
			service();
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * 1: the provider is on, 2: it is off.
	 */
	public static WDEntier gpsEtat()
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("gpsEtat");
		try {
			return new WDEntier(service().getStatus());
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * The procedure is called with each new state of the provider.
	 */
	public static void gpsEtat(final WDObjet procedure)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("gpsEtat");
		try {
			service().startLocationUpdates(new WDChaineU(procedure.getString()));
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * The procedure is called with each new position, at most every intervalle hundredths of a second and
	 * after a move of at least distance metres.
	 */
	public static void gpsSuitDeplacement(final WDObjet procedure, final int intervalle, final double distance)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("gpsSuitDeplacement");
		try {
			service().startPositionUpdates(new WDChaineU(procedure.getString()), intervalle, distance);
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * Stops following the moves.
	 */
	public static void gpsSuitDeplacement()
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("gpsSuitDeplacement");
		try {
			service().stopPositionUpdates();
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	public static void gpsTermine()
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("gpsTermine");
		try {
			service().release();
		}
		finally {
			contexte.finExecFoncWL();
		}
	}
}
