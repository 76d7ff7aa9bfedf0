// An error of the phone functions (dialing).
package fr.pcsoft.wdjava.framework.phone;

import fr.pcsoft.wdjava.framework.exception.FrameworkException;

public class WDPhoneException extends FrameworkException
{
	public WDPhoneException(String message)
	{
		super(message);
	}

	public WDPhoneException(String message, String detail)
	{
		super(message, detail);
	}
}
