// An error of the HF client layer (session, remote call).
package fr.pcsoft.wdjava.framework.exception;

public class WDHFException extends FrameworkException
{
	public WDHFException(String message)
	{
		super(message);
	}

	public WDHFException(String message, String detail)
	{
		super(message, detail);
	}
}
