package fr.pcsoft.wdjava.framework.connection;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketException;

/**
 * UDP datagram socket wrapper.
 * <p>
 * Extends {@link Connection} with a {@link MulticastSocket} or a plain
 * {@link DatagramSocket}, depending on {@link NetworkSettings#ms_bReutilisationAdresse}.
 * </p>
 */
public class UdpSocket extends Connection {

    private static final int MAX_PACKET_SIZE = 65_000;

    private static final String[] encodedStrings = {decode(toChars("")), decode(toChars("")),
        decode(toChars("")), decode(toChars(""))};

    private DatagramSocket socket = null;
    private String remoteAddress = "";
    private int remotePort = 0;

    /**
     * Creates a datagram socket bound to the given endpoint.
     *
     * @param port the local port
     * @param bindAddress the local address to bind to
     * @throws IOException if the socket cannot be created or bound
     */
    public UdpSocket(int port, String bindAddress ) throws IOException {
        InetSocketAddress endpoint = new InetSocketAddress( bindAddress, port );
        try {
            if (NetworkSettings.ms_bReutilisationAdresse) {
                socket = new MulticastSocket(endpoint);
            } else {
                socket = new DatagramSocket( endpoint);
            }
        } catch (IOException e) {
            throw e;
        }
    }

    /** Decodes an obfuscated string resource. */
    private static String decode(char[] encoded) {
        int length = encoded.length;
        for (int i = 0 ; length > i ; i++) {
            char ch = encoded[ i ];
            int mask;

            switch(i % 5) {
                case 1:
                    mask = 't';
                    break;
                case 2:
                    mask = '8';
                    break;
                case 3:
                    mask = '>';
                    break;
                case 0:
                    mask = '9';
                    break;
                default:
                    mask = 'n';
                    break;
            }
            encoded[ i ] = (char)(ch ^ mask);
        }

        return new String(encoded).intern();
    }

    /** Converts a constant value to characters, applying a lightweight transformation. */
    private static char[] toChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length == 1) {
            chars[ 0 ] = (char)(chars[ 0 ] ^ (char)110);
        }

        return chars;
    }

    /** {@inheritDoc} */
    @Override
    public void setTimeout(int timeout) throws SocketException {
        try {
            if(socket != null) {
                socket.setSoTimeout(timeout);
            }
        } catch (SocketException e) {
            throw e;
        }
    }

    /** Sending without a destination is not supported. */
    @Override
    public void send(byte[] data) throws IOException {
        WDErreurManager.throwMessage(WDMSG.getPlainMessage(encodedStrings[2]));
    }

    /**
     * Sends a datagram to the given destination.
     *
     * @param data the payload (at most {@link #MAX_PACKET_SIZE} bytes)
     * @param dest the destination host
     * @param port the destination port
     * @throws IOException if the socket is not connected or the send fails
     */
    @Override
    public void sendChunk(byte[] data, String dest, int port) throws IOException {
        boolean connected;
        IOException cause;
        try {
            connected = isConnected();
        } catch (IOException e) {
            cause = e;
            throw cause;
        }
        if (!connected) {
            throw new SocketException(WDMSG.getPlainMessage(encodedStrings[1]));
        }
        try {
            if (data.length > MAX_PACKET_SIZE) {
                throw new SocketException(WDMSG.getPlainMessage(encodedStrings[3]));
            }
            DatagramPacket dgram = new DatagramPacket(data, data.length, InetAddress.getByName(dest), port);
            socket.send(dgram);
        } catch (IOException e) {
            cause = e;
            throw cause;
        }

    }

    /**
     * Receives a datagram payload.
     *
     * @param timeout receive timeout in milliseconds
     * @param unused not used
     * @return the received payload
     * @throws IOException if the socket is not connected or the receive fails/times out
     */
    @Override
    public byte[] receive( int timeout,  int unused) throws IOException {
        if(!isConnected()) {
            throw new SocketException(WDMSG.getPlainMessage(encodedStrings[1]));
        }
        setTimeout(timeout);

        byte[] buffer = new byte[MAX_PACKET_SIZE];
        DatagramPacket dgram = new DatagramPacket(buffer, buffer.length);
        socket.receive(dgram);

        byte[] payload;
        int length = dgram.getLength();
        if (length < buffer.length) {
            payload = new byte[length];
            System.arraycopy( dgram.getData(), 0 , payload, 0, length);
        } else {
            payload = dgram.getData();
        }
        this.remoteAddress = dgram.getAddress().getHostAddress();
        this.remotePort = dgram.getPort();
        return payload;
    }

    /** Unsupported for datagram sockets. */
    @Override
    public boolean poll() throws IOException {
        WDErreurManager.throwMessage(WDMSG.getPlainMessage(encodedStrings[0]));
        return false;
    }

    /** Unsupported for datagram sockets. */
    @Override
    public boolean waitForData( int timeout) throws IOException {
        WDErreurManager.throwMessage(WDMSG.getPlainMessage(encodedStrings[0]));
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public String getRemoteAddress() {
        return remoteAddress;
    }

    /** Unsupported for datagram sockets. */
    @Override
    public void setSendMode( int sendMode) {
        WDErreurManager.throwMessage(WDMSG.getPlainMessage(encodedStrings[0]));
    }

    /** Datagram sockets do not expose a stream. */
    @Override
    public InputStream getInputStream() throws SocketException {
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public int getPort() {
        return remotePort;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isConnected() throws IOException {
        return socket != null;
    }

    /** {@inheritDoc} */
    @Override
    public void reset() {
        super.reset();
        this.socket = null;
        this.remoteAddress = null;
    }

    /** Datagram sockets do not expose a stream. */
    @Override
    public OutputStream getOutputStream() throws SocketException {
        return null;
    }

    /** Datagram sockets cannot accept connections. */
    @Override
    public TcpClientConnection accept() throws IOException {
        WDErreurManager.throwMessage(WDMSG.getPlainMessage(encodedStrings[0]));
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public synchronized void close2() throws IOException {
        try {
            super.close2();
            if(socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            throw e;
        }
        this.remoteAddress = "";
        this.remotePort = 0;
    }

}
