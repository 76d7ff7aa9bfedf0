// FOR EACH row of a looper: while it runs, the looper's attributes stand for the row visited.
package fr.pcsoft.wdjava.framework.pourtout.champ;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.WDZoneRepetee;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;

/**
 * Drives FOR EACH over a looper by keeping a row counter and handing it to the looper as its walk
 * index. Call testParcours before each pass; past the last row it resets the index to -1, as
 * finParcours and release also do.
 */
public class WDParcoursChamp implements IWDParcours
{
	private final WDZoneRepetee zoneRepetee;
	private int ligne = 0;

	private WDParcoursChamp(final WDZoneRepetee zoneRepetee)
	{
		this.zoneRepetee = zoneRepetee;
	}

	public static IWDParcours pourTout(final WDObjet champ, final int mode)
	{
		return new WDParcoursChamp(champ.checkType(WDZoneRepetee.class));
	}

	@Override
	public boolean testParcours()
	{
		// Rows count from 1: ligne starts at 0, so with 3 rows the calls give 1, 2, 3, and the
		// fourth returns false.
		if (++ligne > zoneRepetee.getNbElement()) {
			finParcours();
			return false;
		}
		zoneRepetee.setIndiceParcours(ligne);
		return true;
	}

	@Override
	public void finParcours()
	{
		zoneRepetee.setIndiceParcours(-1);
	}

	@Override
	public WDObjet getVariableParcours()
	{
		return zoneRepetee.get(ligne);
	}

	@Override
	public void release()
	{
		finParcours();
	}
}
