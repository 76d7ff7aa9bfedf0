// Opens the FTP socket in its own thread so that FtpClient can give up after its time-out.
package fr.pcsoft.wdjava.framework.ftp;

import java.io.IOException;
import java.net.Socket;

class SocketOpenerThread extends Thread {

	private final Socket[] socketPointer;
	private final String host;
	private final int port;

	SocketOpenerThread(FtpClient client, Socket[] socketPointer, String host, int port) {

		this.socketPointer = socketPointer;
		this.host = host;
		this.port = port;
	}

	@Override
	public void run() {

		try {

			socketPointer[0] = new Socket(host, port);
		}
		catch( IOException e ) {

			socketPointer[0] = null;
		}
	}
}
