// A context menu: its options in order; opened on a control, it shows its visible options and selecting one
// runs the option's code on the 4GL thread.
package fr.pcsoft.wdjava.framework.ihm.menu;

import android.view.Menu;
import android.view.MenuItem;

import fr.pcsoft.wdjava.framework.ihm.ControlBase;
import fr.pcsoft.wdjava.framework.ihm.Police;

import java.util.ArrayList;

public class WDMenuContextuel extends ControlBase implements MenuSpec
{
	private final ArrayList<WDOptionMenu> options = new ArrayList<WDOptionMenu>();

	public void ajouterMenu(final WDOptionMenu option)
	{
		options.add(option);
	}

	public void setStyleOptionRepos(final int couleur, final int couleurFond, final Police police)
	{
	}

	public void setStyleOptionSurvol(final int couleur, final int couleurFond, final Police police)
	{
	}

	/**
	 * Fills an Android menu with the visible options (on the main thread).
	 */
	public void remplir(final Menu menu)
	{
		for (int i = 0; i < options.size(); i++) {
			final WDOptionMenu option = options.get(i);
			if (!option.visible) {
				continue;
			}
			final MenuItem element = menu.add(Menu.NONE, i, i, option.libelle);
			element.setEnabled(option.etat == 0);
			if (option.cochee) {
				element.setCheckable(true).setChecked(true);
			}
			element.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(final MenuItem item)
				{
					option.appelPCode(PCODE_CLIC);
					return true;
				}
			});
		}
	}
}
