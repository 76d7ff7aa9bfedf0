/*
 * Carries only a message, handed unchanged to the FrameworkException constructor.
 */
package fr.pcsoft.wdjava.framework.exception;

public class BasicException extends FrameworkException {

	public BasicException(String message)
	{
		super(message);
	}
}
