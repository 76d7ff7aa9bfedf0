// Device models that DeviceInfo.isModel recognises.
package fr.pcsoft.wdjava.framework.conversion;

public enum DeviceModel
{
	ARCHOS_101_IT,
	KINDLE_FIRE,
	GALAXY_SII
}
