/*
 * Click handler on a break header or footer. It toggles the folding of that break in the repeated
 * zone for the row the layout is currently showing.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.view.View;

class RuptureFoldClickListener implements android.view.View.OnClickListener {
	final RuptureLayout ruptureLayout;
	final RepeatedZoneLayout zoneLayout;

	RuptureFoldClickListener(RuptureLayout ruptureLayout, RepeatedZoneLayout zoneLayout) {
		this.ruptureLayout = ruptureLayout;
		this.zoneLayout = zoneLayout;
	}

	@Override
	public void onClick(View v) {
		// Does nothing when the layout has no break or no current row (index below 0).
		if (RuptureLayout.getRupture(ruptureLayout) != null && zoneLayout.getCurrentIndex() >= 0) {
			WDZoneRepetee zoneRepetee = RuptureLayout.getRupture(ruptureLayout).getZoneRepetee();
			zoneRepetee.basculerEnroulementRupture(zoneRepetee.getIndiceLiaisonRupture(RuptureLayout.getRupture(ruptureLayout)), zoneLayout.getCurrentIndex());
		}
	}
}
