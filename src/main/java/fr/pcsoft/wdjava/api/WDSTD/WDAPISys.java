// The 4GL system functions the app calls: the device serial number, plus the screen size of WDAPISys_Commun.
package fr.pcsoft.wdjava.api.WDSTD;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.conversion.DeviceInfo;

public class WDAPISys extends WDAPISys_Commun
{
	public static WDChaine sysNumSerie()
	{
		return new WDChaine(DeviceInfo.getDeviceId());
	}
}
