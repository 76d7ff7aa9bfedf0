// A control made of a list of check or radio buttons; ComposantFocusListener raises its focus events.
package fr.pcsoft.wdjava.framework.ihm;

import android.widget.CompoundButton;

public abstract class ListeComposant extends ChampZR
{
	/** One button of the list. */
	public interface Composant
	{
		CompoundButton getComposant();
	}

	/** The window that holds the list. */
	WDFenetre fenetreMere;
	/** The buttons of the list. */
	Composant[] composants = new Composant[0];
	int nbComposants = 0;

	/** True when one of the buttons of the list has the focus. */
	public boolean hasFocus()
	{
		for (int i = 0; i < nbComposants; i++) {
			if (composants[i].getComposant().isFocused()) {
				return true;
			}
		}
		return false;
	}

	/** Called when an option of the list takes the focus. */
	protected void notifPriseFocusOption()
	{
	}

	/** Called when the list loses the focus. */
	protected void notifPerteFocus()
	{
	}
}
