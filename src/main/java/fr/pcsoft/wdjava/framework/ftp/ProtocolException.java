// Error in an FTP server reply.
package fr.pcsoft.wdjava.framework.ftp;

public class ProtocolException extends Exception {

	public ProtocolException(String message) {

		super(message);
	}
}
