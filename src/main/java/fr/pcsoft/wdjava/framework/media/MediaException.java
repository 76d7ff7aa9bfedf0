/*
 * Framework exception for media errors with an optional numeric code; only the (String, int)
 * constructor sets it, so otherwise getCode returns 0.
 */
package fr.pcsoft.wdjava.framework.media;

import fr.pcsoft.wdjava.framework.exception.FrameworkException;

public class MediaException extends FrameworkException
{
	private int code = 0;

	public MediaException(String desc)
	{
		super(desc);
	}

	public MediaException(String desc, int nCode)
	{
		super(desc);
		code = nCode;
	}

	public MediaException(String message,String cause)
	{
		super(message, cause);
	}

	public int getCode()
	{
		return code;
	}
}
