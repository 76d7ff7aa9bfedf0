// Moves the focus between the controls of the current window.
package fr.pcsoft.wdjava.framework.ihm.focus;

import android.view.View;

import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;

public class FocusManager
{
	private static final FocusManager instance = new FocusManager();
	private fr.pcsoft.wdjava.framework.ihm.ChampZR champFocus = null;

	public static FocusManager getInstance()
	{
		return instance;
	}

	/**
	 * Gives the focus to the control after the one that has it.
	 */
	public void transfererFocus()
	{
		final View vue = CurrentActivity.getActivity().getCurrentFocus();
		final View suivante = vue != null ? vue.focusSearch(View.FOCUS_FORWARD) : null;
		if (suivante != null) {
			suivante.requestFocus();
		}
	}

	/**
	 * Notes the control that has taken the focus.
	 */
	public void setChampFocus(fr.pcsoft.wdjava.framework.ihm.ChampZR champ)
	{
		champFocus = champ;
	}
}
