// The link of a looper break: its band above the rows of a group and its band below them.
package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.ihm.zr.WDRuptureZR;

class LiaisonRupture
{
	private final WDRuptureZR haut;
	private final WDRuptureZR bas;
	boolean enroule = false;

	LiaisonRupture(final WDRuptureZR haut, final WDRuptureZR bas)
	{
		this.haut = haut;
		this.bas = bas;
	}

	WDRuptureZR getHautRupture()
	{
		return haut;
	}

	WDRuptureZR getBasRupture()
	{
		return bas;
	}
}
