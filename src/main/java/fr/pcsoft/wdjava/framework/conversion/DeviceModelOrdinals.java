/*
 * Maps each DeviceModel ordinal to a fixed case number: ARCHOS_101_IT is 1, KINDLE_FIRE is 2 and
 * GALAXY_SII is 3.
 */
package fr.pcsoft.wdjava.framework.conversion;

/**
 * Switch indexes of the {@link DeviceModel} constants.
 */
class DeviceModelOrdinals{

	static final int ordinalMap[] = new int[DeviceModel.values().length];

	static
	{
		// A NoSuchFieldError is swallowed, so a constant missing at run time leaves its slot 0, a
		// value no case number uses.
		try{
			ordinalMap[DeviceModel.ARCHOS_101_IT.ordinal()] = 1;
		}
		catch(NoSuchFieldError nosuchfielderror)
		{
			// ignore
		}
		try{
			ordinalMap[DeviceModel.KINDLE_FIRE.ordinal()] = 2;
		}
		catch(NoSuchFieldError nosuchfielderror1){

		}
		try{
			ordinalMap[DeviceModel.GALAXY_SII.ordinal()] = 3;
		}
		catch(NoSuchFieldError nosuchfielderror2){

		}
	}
}
