package fr.pcsoft.wdjava.framework.connection;

import fr.pcsoft.wdjava.framework.runtime.DebugLog;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.util.Iterator;
import java.util.Set;

/**
 * Un objet Traitement connexion de serveur permet de gérer des connexions
 * individuelles, coordonner la communication sur les différentes connexions et
 * interagir avec les clients. Le concept de connexion socket peut être étendu
 * de manière à permettre la détermination d'un concept de connexion socket
 *〈server side〉.
 * <p>
 * Un objet Traitement de connexion traite l'aspect serveur du processus de
 * connexion sur des postes distants en faisant un bind sur un port et en
 * attendant des demandes de connexion de clients potentiels.
 * </p>
 * <p>
 * Class qui étend l'abstract class {@link Connection }.
 * </p>
 * 
 */
public class TcpServerConnection extends Connection {

	private static final String	message	= decode(toChars(""));

	private static String				decode(char[] bytes) {

		int _nLength = bytes.length;

		for( int i = 0; _nLength > i; i++ ) {

			int _i = 0;
			switch( i % 5 ) {

				case 0:
					_i = 0x25;
					break;
				case 1:
					_i = 0x44;
					break;
				case 2:
					_i = 0x53;
					break;
				case 3:
					_i = 0x67;
					break;
				default:
					_i = 0x07;
			}

			bytes[i] ^= _i;
		}
		return new String(bytes).intern();
	}

	private static char[] toChars(String s) {

		char[] _chars = s.toCharArray();
		if( _chars.length == 1 ) {

			_chars[0] ^= 0x07;
		}
		return _chars;
	}

	private ServerSocket	serverSocket	= null;

	private Selector			selector			= null;

	private Socket				socket				= null;

	/**
	 * constructeur d'une connection TCP server
	 * 
	 * @param port
	 *          port d'ouverture du socket.
	 * @param ipAdress
	 *          adresse IP d'écoute.
	 * @throws IOException
	 * 
	 */
	public TcpServerConnection(int port, String ipAdress) throws IOException {

		ServerSocketChannel _serverSocketChannel = ServerSocketChannel.open();
		_serverSocketChannel.configureBlocking(false);
		InetSocketAddress _address = new InetSocketAddress(InetAddress.getByName(ipAdress), port);
		// Socket
		serverSocket = _serverSocketChannel.socket();
		serverSocket.setReuseAddress(NetworkSettings.ms_bReutilisationAdresse);
		serverSocket.bind(_address);

		selector = Selector.open();
		_serverSocketChannel.register(selector, SelectionKey.OP_ACCEPT);
	}

	//-------------------------------------------------------------------------

	/**
	 * <p>
	 * Modifier le temps d'attente pour la réception de données
	 * </p>
	 * 
	 * @param nTimeOut
	 *          temps d'attente
	 * @throws SocketException
	 *           la connection n'est pas ouverte
	 */
	@Override
	public void setTimeout(int nTimeOut) throws SocketException {

		if( socket != null ) {

			socket.setSoTimeout(nTimeOut);
		}
	}

	//-------------------------------------------------------------------------

	@Override
	public boolean poll() throws IOException {

		if( selector == null || serverSocket == null ) {

			return true;
		}
		selector.selectNow();
		Set<SelectionKey> _keysSet = selector.selectedKeys();
		if( _keysSet != null && _keysSet.size() > 0 ) {

			// Parcours des clés
			Iterator<SelectionKey> _it = _keysSet.iterator();
			while( _it.hasNext() ) {

				// Récupération de la prochaine clé du keySet.
				SelectionKey _sk = _it.next();
				// Suppression de la clé du keySet.
				_it.remove();

				if( _sk.isAcceptable() ) {

					Socket _socketServerClient = serverSocket.accept();
					_socketServerClient.close();
				}
			}
		}
		return true;
	}

	//-------------------------------------------------------------------------

	@Override
	public boolean waitForData(int nTimeOut) throws IOException {

		return selector != null && selector.select(nTimeOut) > 0;
	}

	//-------------------------------------------------------------------------

	/**
	 * <p>
	 * Retourne l'adresse du poste distant.
	 * </p>
	 */
	@Override
	public String getRemoteAddress() {

		return (socket != null ? socket.getInetAddress().getHostAddress() : "");
	}

	//-------------------------------------------------------------------------

	/**
	 * <p>
	 * Retourne le flux sur lequel on lit.
	 * </p>
	 * 
	 * @throws IOException
	 * 
	 */
	@Override
	public InputStream getInputStream() throws IOException {

		if( input == null && socket != null ) {

			input = new BufferedInputStream(socket.getInputStream());
		}
		return input;
	}

	//-------------------------------------------------------------------------

	/**
	 * <p>
	 * Retourne le port distant de la connexion acceptée.
	 * </p>
	 */
	@Override
	public int getPort() {

		return (socket != null ? socket.getPort() : -1);
	}

	//-------------------------------------------------------------------------

	/**
	 * <p>
	 * Retourner true si l'objet est connecté sinon false
	 * </p>
	 * 
	 * @throws IOException
	 */
	@Override
	public boolean isConnected() throws IOException {

		if( socket != null ) {

			if( socket.isClosed() || !socket.isConnected() ) {

				// Ferme la connection
				if( input != null ) {

					input.close();
					input = null;
				}
				if( output != null ) {

					output.close();
					output = null;
				}
				socket.close();
				socket = null;
			}
		} else if( selector != null && serverSocket != null ) {

			selector.select();
			Set<SelectionKey> _keysSet = selector.selectedKeys();
			if( _keysSet != null && _keysSet.size() > 0 ) {

				// Parcours des clés
				Iterator<SelectionKey> _it = _keysSet.iterator();
				while( _it.hasNext() ) {

					// Récupération de la prochaine clé du keySet.
					SelectionKey _sk = _it.next();
					// Suppression de la clé du keySet.
					_it.remove();
					if( _sk.isAcceptable() ) {

						socket = serverSocket.accept();
					}
				}
			}
		}
		return socket != null;
	}

	//-------------------------------------------------------------------------

	@Override
	public void reset() {

		super.reset();
		serverSocket = null;
		selector = null;
		socket = null;
	}

	//-------------------------------------------------------------------------

	/**
	 * <p>
	 * Retourne le flux sur lequel on écrit
	 * </p>
	 * 
	 * @throws IOException
	 * 
	 */
	@Override
	public OutputStream getOutputStream() throws IOException {

		if( output == null && socket != null ) {

			output = socket.getOutputStream();
		}
		return output;
	}

	//-------------------------------------------------------------------------

	/**
	 * Attend une connexion sur le port. Tentative de création d'une connexion avec
	 * les clients
	 * 
	 */
	@Override
	public TcpClientConnection accept() throws IOException {

		if( selector == null || serverSocket == null ) {

			return null;
		}
		Set<SelectionKey> _keysSet = selector.selectedKeys();
		if( _keysSet != null && _keysSet.size() > 0 ) {

			// Parcours des clés
			Iterator<SelectionKey> _it = _keysSet.iterator();
			while( _it.hasNext() ) {

				// Récupération de la prochaine clé du keySet.
				SelectionKey _sk = _it.next();
				// Suppression de la clé du keySet.
				_it.remove();
				if( _sk.isAcceptable() ) {

					Socket _socketServerClient = serverSocket.accept();
					if( _socketServerClient != null ) {

						TcpClientConnection _client = new TcpClientConnection(_socketServerClient);
						_client.setSendMode(sendMode);
						_client.setTerminator(terminator);
						return _client;
					}
				}
			}
		}
		return null;
	}

	//-------------------------------------------------------------------------

	/**
	 * <p>
	 * Ferme la connexion.
	 * </p>
	 */
	@Override
	public synchronized void close2() throws IOException {

		super.close2();

		if( serverSocket != null ) {

			if( serverSocket.getChannel() != null ) {

				serverSocket.getChannel().close();
			}
			serverSocket.close();
		}

		if( selector != null ) {

			try {
				selector.close();
			}
			catch( NullPointerException _ex ) {

				DebugLog.info(message);
			}
		}
		if( socket != null ) {

			socket.close();
		}
	}
}//Class
