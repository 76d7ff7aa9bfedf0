// One check box of a check-box control (WDInterrupteur): its caption and whether it is ticked.
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.ecran.WDInitialisationEcran;

/**
 * One check box whose state is kept in coche, which is the value the control gives and takes. A
 * tick by the user writes coche through the view's listener, and setValeur writes it and then
 * refreshes. majVue pushes coche into the CheckBox and takes the enabled state and tick image from
 * the owning interrupteur when there is one. While it does so, it raises the interrupteur's
 * ignorerEvenement.
 */
public class WDCaseACocher extends ChampZR
{
	WDInterrupteur interrupteur = null;
	/**
	 * Written by the view's listener and by setValeur and read by getValeur; volatile makes each
	 * write visible to the threads that read it.
	 */
	volatile boolean coche = false;
	private int hauteurOption = 0;

	@Override
	protected View creerVue(final Context contexte)
	{
		final CheckBox caseACocher = new CheckBox(contexte);
		// Built once, when the view is created; a box with no interrupteur still records its state
		// in coche.
		final CheckedChangeListener ecouteur = interrupteur != null ? new CheckedChangeListener(interrupteur) : null;
		caseACocher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final CompoundButton bouton, final boolean estCoche)
			{
				// coche is set before the interrupteur hears of the change, so getValeur already
				// gives the new state in its handler.
				coche = estCoche;
				if (ecouteur != null) {
					ecouteur.onCheckedChanged(bouton, estCoche);
				}
			}
		});
		return caseACocher;
	}

	@Override
	protected void majVue(final View v)
	{
		super.majVue(v);
		final CheckBox caseACocher = (CheckBox) v;
		if (interrupteur != null) {
			// The box is enabled only when the interrupteur's state is ETAT_ACTIF.
			caseACocher.setEnabled(interrupteur._getEtat() == ETAT_ACTIF);
			final Drawable imageCoche = interrupteur.getImageCoche();
			if (imageCoche != null) {
				caseACocher.setButtonDrawable(imageCoche);
			}
		}
		// setChecked is called only when the view differs from coche, so a refresh with nothing
		// changed fires no listener.
		if (caseACocher.isChecked() != coche) {
			if (interrupteur != null) {
				// setChecked fires the listener, so the flag marks the change as made by the code;
				// finally lowers it even if setChecked throws.
				interrupteur.ignorerEvenement = true;
			}
			try {
				caseACocher.setChecked(coche);
			}
			finally {
				if (interrupteur != null) {
					interrupteur.ignorerEvenement = false;
				}
			}
		}
	}

	@Override
	protected void placer(final View v)
	{
		// A height of zero or less gives WRAP_CONTENT; a positive height is converted with
		// versPixels.
		v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
			hauteurOption > 0 ? WDInitialisationEcran.versPixels(hauteurOption) : ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setHauteurOption(final int hauteur)
	{
		hauteurOption = hauteur;
	}

	public void setStyleLibelleOption(final int couleur, final Police police)
	{
		couleurTexte = couleur;
		this.police = police;
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDBooleen(coche);
	}

	@Override
	public void setValeur(final WDObjet valeur)
	{
		coche = valeur.getBoolean();
		// Pushes the new state into the view through majVue.
		rafraichir();
	}
}
