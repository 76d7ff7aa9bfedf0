/*
 * Carries a message and, optionally, a detail string, both forwarded unchanged to
 * FrameworkException's constructors.
 */
package fr.pcsoft.wdjava.framework.exception;

public class DetailedException extends FrameworkException {

	public DetailedException(String message)
	{
		super(message);
	}

	public DetailedException(String message, String detail)
	{
		super(message, detail);
	}
}
