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
		if (ruptureLayout.rupture != null && ruptureLayout.zoneLayout.getCurrentIndex() >= 0) {
			WDZoneRepetee zoneRepetee = ruptureLayout.rupture.getZoneRepetee();
			zoneRepetee.basculerEnroulementRupture(zoneRepetee.getIndiceLiaisonRupture(ruptureLayout.rupture), ruptureLayout.zoneLayout.getCurrentIndex());
		}
	}
}
