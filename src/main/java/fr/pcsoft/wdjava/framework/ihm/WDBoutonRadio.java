// One option of a radio-button control (WDSelecteur): its caption.
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.ecran.WDInitialisationEcran;

/**
 * One option of a selector, shown as a RadioButtonView with a generated view id. A RadioGroup
 * tracks its checked child by id, so each option needs an id of its own. placer lays the option
 * out as a RadioGroup child at full width, with either the described height or its content height.
 */
public class WDBoutonRadio extends ChampZR
{
	WDSelecteur conteneur = null;
	private int hauteurOption = 0;

	@Override
	protected View creerVue(final Context contexte)
	{
		final RadioButtonView bouton = new RadioButtonView(this, contexte);
		bouton.setId(View.generateViewId());
		return bouton;
	}

	@Override
	protected void placer(final View v)
	{
		// A height of zero or less gives WRAP_CONTENT; a positive height is converted with
		// versPixels.
		v.setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
			hauteurOption > 0 ? WDInitialisationEcran.versPixels(hauteurOption) : ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setHauteurOption(final int hauteur)
	{
		hauteurOption = hauteur;
	}

	public void setValeurRenvoyee(final WDObjet valeur)
	{
	}

	public void setStyleLibelleOption(final int couleur, final Police police)
	{
		couleurTexte = couleur;
		this.police = police;
	}
}
