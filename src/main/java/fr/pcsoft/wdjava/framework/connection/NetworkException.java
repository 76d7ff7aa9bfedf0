package fr.pcsoft.wdjava.framework.connection;

import fr.pcsoft.wdjava.framework.exception.FrameworkException;

/**
 * Exception raised by the networking layer.
 */
public class NetworkException extends FrameworkException {

    /**
     * Creates an exception with the given message.
     *
     * @param message detailed error message
     */
    public NetworkException(String message) {
        super(message);
    }

    /**
     * Creates an exception with the given message and detail.
     *
     * @param message detailed error message
     * @param cause additional detail
     */
    public NetworkException(String message, String cause) {
        super(message, cause);
    }
}
