/*
 * Contract for a component hosting an options menu: name, bar height, default action-bar flag and
 * per-item menu initialisation.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.view.MenuItem;

import fr.pcsoft.wdjava.framework.ihm.menu.OptionMenu;

public interface OptionMenuHost extends WDComposant {

	String _getNom();

	int getHauteurBarre();

	boolean isActionBarDefaut();

	void onInitOptionMenu(OptionMenu menu, MenuItem item,
			int pos);

}
