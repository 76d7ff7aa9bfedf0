package fr.pcsoft.wdjava.framework.connection;

import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

/**
 * <p>
 * Détermine le concept de connexion socket pour les applications client
 * <p>
 * <p>
 * Class qui étend l'abstract class {@link Connection }.
 * </p>
 * 
 */
public class TcpClientConnection extends Connection {
  
  private static final String[]  strings  = new String[] {
      TcpClientConnection.decode(TcpClientConnection.toChars("")),  // [0]
      TcpClientConnection.decode(TcpClientConnection.toChars("")),  // [1]
                                          };
  
  /**
   * <p>
   * Establishes a connection.
   * </p>
   * 
   * @param port
   *          port IP d'ouverture de socket
   * @param ipAdress
   *          spécifie l'adresse IP
   * @param timeOut
   *          temps maxi d'attente lors de la tentative de connection au serveur
   * */
  public TcpClientConnection(int port, String ipAdress, int timeOut) throws IOException {
    String _ipAdress = ipAdress;
    if(ipAdress.equals("")) {
    	
    	_ipAdress = strings[1];
    }
    
    socket = new Socket();
    socket.setReuseAddress(NetworkSettings.ms_bReutilisationAdresse);
    socket.setTcpNoDelay(NetworkSettings.ms_bOptimiseTrameReseau);
    InetSocketAddress _address = new InetSocketAddress(_ipAdress, port);
    socket.connect(_address, timeOut);
  }
  
  /**
   * <p>
   * Utilisé lors d'un accept sur une connexion serveur
   * </p>
   * 
   * @param socket
   *          socket de connection
   */
  public TcpClientConnection(Socket socket) {
    this.socket = socket;
  }
  
  private static String decode(char[] bytes) {
    
    int _nLength = bytes.length;
    for (int i = 0; _nLength > i; i++) {
      
      int _i=0;
      switch (i % 5) {
        case 0:
          _i=0x42;
          break;
        case 1:
          _i=0x2A;
           break;
        case 2:
          _i=0x11;
          break;
        case 3:
          _i=0x1A;
          break;
        default :
          _i=0x2B;
      }

      
      bytes[i] ^= _i;
    }
    return new String(bytes).intern();
  }
  
  private static char[] toChars(String s) {
    
    char[] _chars = s.toCharArray();
    if (_chars.length == 1) {
      
      _chars[0] ^= 0x2B;
    }
    return _chars;
  }
  
  private Socket socket = null;
  
  /**
   * <p>
   * Modifier le temps d'attente pour la réception de données
   * </p>
   * 
   * @param timeOut
   *          temps d'attente
   * @throws SocketException
   *           la connexion n'est pas ouverte
   */
  @Override
  public void setTimeout(int timeOut) throws SocketException {
    if (socket != null) {
      socket.setSoTimeout(timeOut);
    }
  }
  
  @Override
  public boolean poll() throws IOException {
    return true;
  }
  
  /**
   * <p>
   * Non supporté pour une connexion cliente.
   * </p>
   * 
   * @param timeOut
   *          temps d'attente
   */
  @Override
  public boolean waitForData(int timeOut) throws IOException {
    throw new SocketException(WDMSG.getPlainMessage(strings[0]));
  }
  
  /**
   * <p>
   * Retourne l'adresse du poste distant.
   * </p>
   */
  @Override
  public String getRemoteAddress() {
    return (socket != null ? socket.getInetAddress().getHostAddress() : "");
  }
  
  /**
   * <p>
   * Retourne le flux sur lequel on lit.
   * </p>
   */
  @Override
  public InputStream getInputStream() throws IOException {
    if (input == null && socket != null) {
      input = new BufferedInputStream(socket.getInputStream());
    }
    return input;
  }
  
  /**
   * <p>
   * Retourne le port distant de la connexion.
   * </p>
   */
  @Override
  public int getPort() {
    return (socket != null ? socket.getPort() : -1);
  }
  
  /**
   * Retourne true si l'objet est connecté sinon false
   */
  @Override
  public boolean isConnected() throws IOException {
    
    return socket != null;
  }
  
  @Override
  public void reset() {
    
    super.reset();
    socket = null;
  }
  
  /**
   * <p>
   * Retourne le flux sur lequel on écrit
   * </p>
   */
  @Override
  public OutputStream getOutputStream() throws IOException {
    if (output == null && socket != null) {
      output = socket.getOutputStream();
    }
    return output;
  }
  
  /**
   * <p>
   * Non supporté pour une connexion cliente.
   * </p>
   */
  @Override
  public TcpClientConnection accept() throws IOException {
    throw new SocketException(WDMSG.getPlainMessage(strings[0]));
  }
  
  /**
   * <p>
   * Ferme la connexion.
   * </p>
   */
  @Override
  public synchronized void close2() throws IOException {
    
    super.close2();
    if (socket != null) {
      
      socket.close();
    }
  }
}
