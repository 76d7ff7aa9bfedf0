// Looks up the desktop HF server over RMI; java.rmi is not part of Android, so there is none to find.
package fr.pcsoft.wdjava.framework.rmi;

public class WDNaming
{
	public static WDRemote lookup(String url) throws Exception
	{
		throw new Exception(url + ": RMI is not available on Android.");
	}
}
