// Network options of the socket functions and the registry of the named sockets.
package fr.pcsoft.wdjava.framework.connection;

import fr.pcsoft.wdjava.framework.projet.WDProjet;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class NetworkSettings {

	/**
	 * Réutilisation de l'adresse (SO_REUSEADDR).
	 */
	public static boolean ms_bReutilisationAdresse = false;

	/**
	 * Optimisation des trames réseau (TCP_NODELAY).
	 */
	public static boolean ms_bOptimiseTrameReseau = false;

	/**
	 * Les sockets ouverts, par nom.
	 */
	private static final Map<String, Connection> ms_sockets = new HashMap<String, Connection>();

	static {
		// Abonnement à l'évènement de fermeture de projet.
		WDProjet.getInstance().ajouterEcouteurFermeture(new ProjectCloseListener());
	}

	private NetworkSettings() {
	}

	public static synchronized Connection getSocket(String nom) {

		return ms_sockets.get(nom);
	}

	public static synchronized void ajouterSocket(String nom, Connection socket) {

		ms_sockets.put(nom, socket);
	}

	public static synchronized Connection supprimerSocket(String nom) {

		return ms_sockets.remove(nom);
	}

	/**
	 * Ferme tous les sockets ouverts.
	 */
	public static synchronized void clear() {

		for( Connection _socket : ms_sockets.values() ) {

			try {

				_socket.close2();
			}
			catch( IOException _ex ) {

			}
		}
		ms_sockets.clear();
	}
}
