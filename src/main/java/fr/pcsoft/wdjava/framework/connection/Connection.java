package fr.pcsoft.wdjava.framework.connection;

import fr.pcsoft.wdjava.framework.conversion.NumberPadder;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;

public abstract class Connection {

	private static final String[]	strings		= new String[] {
			Connection.decode(Connection.toChars("")),	// [0]
			Connection.decode(Connection.toChars("")),	// [1]
			Connection.decode(Connection.toChars("")),	// [2]
			Connection.decode(Connection.toChars("")),	// [3]
			Connection.decode(Connection.toChars("")),	// [4]
																									};
	private static final int			BUFFER_SIZE	= 4096;

	//-------------------------------------------------------------------------

	/**
	 * 
	 * <p>
	 * Mode d'envoi des données
	 * <ul>
	 * <li>0 => avec terminateur
	 * <li>1 => préfixé par la taille
	 * <li>2 => avec terminateur, sans log des données en surplus
	 * <li>3 => non identifié
	 */
	protected int										sendMode	= 1;

	/**
	 * <p>
	 * Terminateur de communication.
	 * </p>
	 */
	protected String								terminator	= strings[0];

	/**
	 * <p>
	 * Flux de données.
	 * </p>
	 */
	protected InputStream						input			= null;

	/**
	 * <p>
	 * Flux de données.
	 * </p>
	 */
	protected OutputStream					output		= null;

	//-------------------------------------------------------------------------

	/**
	 * 
	 * <p>
	 * Lecture des données préfixées.
	 * </p>
	 * 
	 * @return les données ou null sinon
	 * @throws SocketException
	 *           exception réseau
	 * @throws IOException
	 *           exception d'IO
	 */
	private byte[] readLengthPrefixed() throws IOException {

		InputStream _input = getInputStream();
		if( _input == null ) {

			throw new SocketException(WDMSG.getPlainMessage(strings[3]));
		}

		int _nbOfByte2Read = 0;
		DataInputStream _data = new DataInputStream(_input);
		String _length = _data.readLine();
		if( _length != null ) {

			_nbOfByte2Read = NumberPadder.parseInt(_length);
		}
		if( _nbOfByte2Read < 0 ) {

			throw new IOException();
		}
		setTimeout(0);
		// Lecture par blocs : la mémoire n'est allouée qu'au fur et à mesure de la réception
		ByteArrayOutputStream _result = new ByteArrayOutputStream(Math.min(_nbOfByte2Read, BUFFER_SIZE));
		byte[] _buffer = new byte[Math.min(_nbOfByte2Read, BUFFER_SIZE)];
		int _remaining = _nbOfByte2Read;
		while( _remaining > 0 ) {

			int _nbOfByteToRead = Math.min(_remaining, BUFFER_SIZE);
			_data.readFully(_buffer, 0, _nbOfByteToRead);
			_result.write(_buffer, 0, _nbOfByteToRead);
			_remaining -= _nbOfByteToRead;
		}
		return _result.toByteArray();
	}

	//-------------------------------------------------------------------------

	/**
	 * 
	 * <p>
	 * Lecture des données jusqu'à la présence d'un terminateur.
	 * </p>
	 * 
	 * @param bLogException
	 *          indique si les données en surplus doivent être logguées en cas
	 *          d'erreur
	 * @throws SocketException
	 *           exception réseau
	 * @throws IOException
	 *           exception d'IO
	 */
	private byte[] readUntilTerminator(boolean bLogException) throws IOException {

		ByteArrayOutputStream _data = null;
		try {

			BufferedInputStream _input = (BufferedInputStream) getInputStream();
			if( _input == null ) {

				throw new SocketException(WDMSG.getPlainMessage(strings[3]));
			}

			_data = new ByteArrayOutputStream();
			byte[] _buffer = new byte[BUFFER_SIZE];
			byte[] _bufferNext = null;

			int _match = 0;
			int _nbOfByteRead = 0;
			byte[] _tabOfByteTerminator = NumberPadder.getBytesDefault(terminator);
			byte _terminatorToFind = _tabOfByteTerminator[0];

			boolean _bFinishRead = false;
			_input.mark(BUFFER_SIZE);
			while( (_nbOfByteRead = _input.read(_buffer, 0, BUFFER_SIZE)) >= 0 ) {

				int _index;
				for( _index = 0; _index < _nbOfByteRead; _index++ ) {

					if( _buffer[_index] == _terminatorToFind ) {

						_match++;
						if( _match >= _tabOfByteTerminator.length ) {

							_bFinishRead = true;
							if( _index < _nbOfByteRead - 1 ) {

								// Des données suivent le terminateur, on regarde si bLogException est à vrai
								if( bLogException ) {

									byte[] _allData = new byte[_nbOfByteRead];
									System.arraycopy(_buffer, 0, _allData, 0, _nbOfByteRead);
									WDErreurManager.throwMessage(WDMSG.getMessageWithArg(strings[4], NumberPadder.decodeBytes(_allData)));
								}
								_input.reset();
								_input.skip(_index + 1);
								_bFinishRead = true;
							}
							break;
						}
						_terminatorToFind = _tabOfByteTerminator[_match];
					} else {

						if( _match > 0 ) {

							if( _bufferNext != null ) {

								_data.write(_bufferNext);
								_bufferNext = null;
							}
							_match = 0;
							_terminatorToFind = _tabOfByteTerminator[0];
							// Ce byte peut commencer le terminateur : il est relu
							_index--;
						}
					}
				}//_nbOfByteRead

				_input.mark(BUFFER_SIZE);
				if( _bFinishRead ) {

					_data.write(_buffer, 0, Math.max(0, _index - _match + 1));
					break;
				}
				if( _match > 0 ) {

					// Cas où le terminateur est incomplet : on le sauvegarde pour le placer dans le buffer suivant
					_bufferNext = new byte[_match];
					System.arraycopy(_tabOfByteTerminator, 0, _bufferNext, 0, _match);
				}
				_data.write(_buffer, 0, Math.max(0, _nbOfByteRead - _match));
			}//_input.read

			return _data.toByteArray();
		}
		finally {

			if( _data != null ) {

				_data.close();
			}
		}
	}

	//-------------------------------------------------------------------------

	/**
	 * 
	 * <p>
	 * Lecture d'un nombre donné de bytes.
	 * </p>
	 * 
	 * @param nLen
	 *          nombre de byte à lire
	 * @throws SocketException
	 *           exception réseau
	 * @throws IOException
	 *           exception d'IO
	 */
	private byte[] readBytes(int nLen) throws IOException {

		byte[] _bufferResult = null;
		if( nLen > 0 ) {

			BufferedInputStream _input = (BufferedInputStream) getInputStream();
			if( _input == null ) {

				throw new SocketException(WDMSG.getPlainMessage(strings[3]));
			}

			byte[] _buffer = new byte[nLen];
			int _nbOfByteRead = _input.read(_buffer, 0, nLen);
			if( _nbOfByteRead >= 0 ) {

				if( _nbOfByteRead < nLen ) {

					_bufferResult = new byte[_nbOfByteRead];
					System.arraycopy(_buffer, 0, _bufferResult, 0, _nbOfByteRead);
				} else {

					_bufferResult = _buffer;
				}
			}
		}
		return _bufferResult;
	}

	//-------------------------------------------------------------------------

	/**
	 * 
	 * <p>
	 * Décodage de données.
	 * </p>
	 * 
	 * @return données.
	 */
	private static String decode(char[] bytes) {

		int _nLength = bytes.length;
		for( int i = 0; _nLength > i; i++ ) {

			int _i= 0;
			switch( i % 5 ) {
				case 0: _i = 0x6B; break;
				case 1: _i = 0x07; break;
				case 2: _i = 0x39; break;
				case 3: _i = 0x45; break;	
				default: _i = 0x46;
			}

			bytes[i] ^= _i;
		}
		return new String(bytes).intern();
	}
	
	private static char[] toChars(String s) {
		
		char[] _chars = s.toCharArray();
		if(_chars.length == 1) {
			
			_chars[0] ^= 0x46;
		}
		return _chars;
	}

	//-------------------------------------------------------------------------

	/**
	 * <p>
	 * Modifier le temps max d'attente lors de la lecture des données
	 * </p>
	 * 
	 * @param timeOut
	 *          temps d'attente
	 * @throws SocketException
	 *           exception réseau
	 */
	public abstract void setTimeout(int timeOut) throws SocketException;

	//-------------------------------------------------------------------------

	/**
	 * 
	 * <p>
	 * Définit le terminateur pour la connexion
	 * </p>
	 * 
	 * @param term
	 */
	public void setTerminator(String term) {

		terminator = term;
	}

	//-------------------------------------------------------------------------

	/**
	 * <p>
	 * Envoi des données sur le réseau
	 * </p>
	 * 
	 * @param data
	 *          données à envoyer
	 * @throws SocketException
	 *           si la connexion n'est pas ouverte
	 */
	public void send(byte[] data) throws IOException {

		if( !isConnected() ) {

			throw new SocketException(WDMSG.getPlainMessage(strings[3]));
		}
		OutputStream _output = getOutputStream();

		if( _output == null ) {

			throw new SocketException(WDMSG.getPlainMessage(strings[3]));
		}

		switch( sendMode ) {

			case 0: // Avec terminateur
			case 2: // Avec terminateur, sans log en réception
				_output.write(data);
				_output.write(NumberPadder.getBytesDefault(terminator));
				_output.flush();
				break;

			case 1: // Préfixé
				_output.write(NumberPadder.getBytesDefault(String.valueOf(data.length) + strings[2]));
				_output.write(data);
				_output.flush();
				break;

			case 3: // Non identifié
				_output.write(data);
				_output.flush();
				break;

			default:
				throw new SocketException(strings[1]);
		}
	}

	//-------------------------------------------------------------------------

	public void sendChunk(byte[] chunk,String razTermineCommande,int sizeSupported)throws IOException {}
	
	//-------------------------------------------------------------------------

	/**
	 * <p>
	 * Réception sur le flux. Cette méthode est bloquante.
	 * </p>
	 * 
	 * @param timeOut
	 *          temps d'attente de réception des données
	 * @param nLen
	 *          nombre de byte attendu minimum, mode connexion non identifié
	 * 
	 * @return les données reçues
	 * @throws SocketException
	 *           si la connexion n'est pas ouverte
	 */
	public byte[] receive(int timeOut, int nLen) throws IOException {

		if( !isConnected() ) {

			throw new SocketException(WDMSG.getPlainMessage(strings[3]));
		}

		byte[] _result = null;
		setTimeout(timeOut);
		switch( sendMode ) {

			case 2:
				_result = readUntilTerminator(false);
				break;

			case 0:
				_result = readUntilTerminator(true);
				break;

			case 1: // Préfixée
				_result = readLengthPrefixed();
				break;

			case 3:
				_result = readBytes(nLen);
				break;

			default:
				throw new SocketException(strings[1]);
		}
		return _result;
	}

	//-------------------------------------------------------------------------

	/**
	 * 
	 * <p>
	 * Poll la connexion.
	 * </p>
	 * 
	 * @return true
	 * 
	 * @throws SocketException
	 *           exception réseau
	 * @throws IOException
	 *           exception d'IO
	 */
	abstract public boolean poll() throws IOException;

	//-------------------------------------------------------------------------

	/**
	 * 
	 * <p>
	 * Attend la arrivée de données.
	 * </p>
	 * 
	 * @param timeOut
	 *          temps d'attente.
	 * @return true si des données sont disponibles sur le flux
	 * @throws SocketException
	 *           exception réseau
	 * @throws IOException
	 *           exception d'IO
	 */
	abstract public boolean waitForData(int timeOut) throws IOException;

	//-------------------------------------------------------------------------

	/**
	 * <p>
	 * Retourne l'adresse du poste distant
	 * </p>
	 * 
	 * 
	 */
	abstract public String getRemoteAddress();

	//-------------------------------------------------------------------------

	/**
	 * <p>
	 * Modifier le mode d'envoi des trames binaires
	 * </p>
	 * 
	 * @param mode
	 *          mode d'envoi
	 */
	public void setSendMode(int mode) {

		sendMode = mode;
	}

	//-------------------------------------------------------------------------

	public abstract InputStream getInputStream() throws IOException;

	//-------------------------------------------------------------------------

	/**
	 * <p>
	 * Retourne le port de la connection
	 * </p>
	 */
	public abstract int getPort();

	//-------------------------------------------------------------------------

	public abstract boolean isConnected() throws IOException;

	//-------------------------------------------------------------------------

	public void reset() {

		terminator = null;
		input = null;
		output = null;
	}

	//-------------------------------------------------------------------------

	public abstract OutputStream getOutputStream() throws IOException;

	//-------------------------------------------------------------------------

	public abstract TcpClientConnection accept() throws IOException;

	//-------------------------------------------------------------------------

	/**
	 * 
	 * <p>
	 * Ferme la connexion.
	 * </p>
	 * 
	 * @throws SocketException
	 *           exception réseau
	 * @throws IOException
	 */
	public synchronized void close2() throws IOException {

		if( input != null ) {

			try {

				input.close();
			}
			catch( IOException _ex ) {

			}
			input = null;
		}
		if( output != null ) {

			try {

				output.close();
			} catch( IOException _ex ) {
				
			}
			output = null;
		}
	}

	//-------------------------------------------------------------------------

}//Class
