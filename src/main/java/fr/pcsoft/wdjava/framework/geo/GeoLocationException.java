// An error of the location service (no provider, no permission).
package fr.pcsoft.wdjava.framework.geo;

import fr.pcsoft.wdjava.framework.exception.FrameworkException;

public class GeoLocationException extends FrameworkException
{
	public GeoLocationException(String message)
	{
		super(message);
	}

	public GeoLocationException(String message, String detail)
	{
		super(message, detail);
	}
}
