/*
 * Framework exception that carries either a description alone or a message with a separate cause
 * string.
 */
package fr.pcsoft.wdjava.framework.failure;

import fr.pcsoft.wdjava.framework.exception.FrameworkException;

public class FailureException extends FrameworkException
{
	public FailureException(String desc)
	{
		super(desc);
	}

	public FailureException(String message,String cause)
	{
		super(message, cause);
	}
}
