// Error of an FTP session function; its message is the one shown to the user.
package fr.pcsoft.wdjava.framework.ftp;

import fr.pcsoft.wdjava.framework.exception.FrameworkException;

public class SessionException extends FrameworkException {

	public SessionException(String message) {

		super(message);
	}
}
