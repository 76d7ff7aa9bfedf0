// The socket* WL functions, over the named connections of NetworkSettings.
package fr.pcsoft.wdjava.api.WDCOM;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.connection.Connection;
import fr.pcsoft.wdjava.framework.connection.NetworkSettings;
import fr.pcsoft.wdjava.framework.connection.TcpClientConnection;
import fr.pcsoft.wdjava.framework.conversion.NumberPadder;

import java.io.IOException;

/**
 * Each function looks its connection up by name in NetworkSettings, and an unknown name gives
 * false or an empty string rather than an error.
 */
public class WDAPISocket {

	public static WDBooleen socketConnecte(String nom, int port, String adresse, int timeout) {

		try {

			// The connection is built before it is registered, so when TcpClientConnection's
			// constructor throws IOException nothing is stored under the name and false is
			// returned.
			NetworkSettings.ajouterSocket(nom, new TcpClientConnection(port, adresse, timeout));
			return new WDBooleen(true);
		}
		catch( IOException _ex ) {

			return new WDBooleen(false);
		}
	}

	public static WDBooleen socketExiste(String nom) {

		return new WDBooleen(NetworkSettings.getSocket(nom) != null);
	}

	public static WDBooleen socketChangeModeTransmission(String nom, int mode, String terminateur) {

		Connection _socket = NetworkSettings.getSocket(nom);
		// An unknown name returns false before either setting is touched.
		if( _socket == null ) {

			return new WDBooleen(false);
		}
		_socket.setSendMode(mode);
		_socket.setTerminator(terminateur);
		return new WDBooleen(true);
	}

	public static WDBooleen socketEcrit(String nom, WDObjet donnees) {

		Connection _socket = NetworkSettings.getSocket(nom);
		if( _socket == null ) {

			return new WDBooleen(false);
		}
		try {

			// The data is turned into its string form, then into bytes by
			// NumberPadder.getBytesDefault; a failed send returns false and leaves the connection
			// registered.
			_socket.send(NumberPadder.getBytesDefault(donnees.getString()));
			return new WDBooleen(true);
		}
		catch( IOException _ex ) {

			return new WDBooleen(false);
		}
	}

	/**
	 * @param attente vrai : attend les données sans limite de temps
	 * @param timeout temps maximum d'attente en millisecondes
	 */
	public static WDChaine socketLit(String nom, boolean attente, int timeout) {

		Connection _socket = NetworkSettings.getSocket(nom);
		if( _socket == null ) {

			return new WDChaine("");
		}
		try {

			// With attente true the wait passed is 0, which the doc comment gives as no time
			// limit; a null result, an IOException and an unknown name all give an empty string,
			// so the caller cannot tell them apart.
			byte[] _donnees = _socket.receive(attente ? 0 : timeout, 0);
			return new WDChaine(_donnees != null ? NumberPadder.decodeBytes(_donnees) : "");
		}
		catch( IOException _ex ) {

			return new WDChaine("");
		}
	}

	public static WDBooleen socketFerme(String nom) {

		// The entry is removed before close2 runs, so a failed close still frees the name and
		// socketExiste then gives false, even though this call returns false.
		Connection _socket = NetworkSettings.supprimerSocket(nom);
		if( _socket == null ) {

			return new WDBooleen(false);
		}
		try {

			_socket.close2();
			return new WDBooleen(true);
		}
		catch( IOException _ex ) {

			return new WDBooleen(false);
		}
	}
}
