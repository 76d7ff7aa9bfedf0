// A radio-button control: its options one under the other, one of them chosen. Its value is the chosen option
// (from 1); choosing another runs the control's modification code on the 4GL thread.
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;

import java.util.ArrayList;

public class WDSelecteur extends ChampZR
{
	/**
	 * Options in display order: the option at position i is choice i + 1.
	 */
	private final ArrayList<WDBoutonRadio> options = new ArrayList<WDBoutonRadio>();
	/**
	 * The chosen option, counted from 1; 0 means none. It is volatile because the main thread and
	 * the 4GL thread both read and write it.
	 */
	private volatile int valeur = 0;
	/**
	 * True only while majVue checks an option itself, so the listener ignores that change.
	 */
	private boolean ignorerEvenement = false;
	private String imageCoche = null;

	@Override
	protected View creerVue(final Context contexte)
	{
		final RadioGroup groupe = new RadioGroup(contexte);
		groupe.setOrientation(RadioGroup.VERTICAL);
		for (final WDBoutonRadio option : options) {
			// The option's view is detached from any former parent first, because Android refuses
			// to add a view that already has a parent.
			retirer(option.getVue());
			groupe.addView(option.getVue());
		}
		groupe.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final RadioGroup g, final int id)
			{
				// The checked id is matched against the option views. After clearCheck the id is
				// -1, so choisie stays 0 and nothing runs.
				int choisie = 0;
				for (int i = 0; i < options.size(); i++) {
					if (options.get(i).getVue().getId() == id) {
						choisie = i + 1;
					}
				}
				// Code runs only for a user's change to a different option: first the control's
				// modification code, then the window's. For example, going from option 2 to 3 runs
				// it once, and tapping option 2 again does not.
				if (!ignorerEvenement && choisie != 0 && choisie != valeur) {
					valeur = choisie;
					appelPCode(PCODE_MODIFICATION);
					if (parentWindow != null) {
						parentWindow.appelPCode(PCODE_MODIFICATION);
					}
				}
			}
		});
		return groupe;
	}

	@Override
	protected void majVue(final View v)
	{
		super.majVue(v);
		// With no check image set, each radio button keeps its default drawable.
		final Drawable image = imageCoche != null ? chargerImage(imageCoche) : null;
		for (int i = 0; i < options.size(); i++) {
			final WDBoutonRadio option = options.get(i);
			option.majVue(option.getVue());
			// Options accept taps only when the control is in the active state.
			option.getVue().setEnabled(etat == ETAT_ACTIF);
			if (image != null) {
				((RadioButton) option.getVue()).setButtonDrawable(chargerImage(imageCoche));
			}
		}
		// The flag is raised before check or clearCheck fires the listener, and the finally block
		// lowers it even if they throw.
		ignorerEvenement = true;
		try {
			// A value outside 1..count, such as 0 or one left over after options change, clears
			// every option.
			if (valeur >= 1 && valeur <= options.size()) {
				((RadioGroup) v).check(options.get(valeur - 1).getVue().getId());
			}
			else {
				((RadioGroup) v).clearCheck();
			}
		}
		finally {
			ignorerEvenement = false;
		}
	}

	public void ajouterOption(final WDBoutonRadio option)
	{
		// The container and window are set before initialiserObjet, which may need them.
		option.conteneur = this;
		option.setFenetre(getFenetreMere());
		options.add(option);
		option.initialiserObjet();
	}

	public void positionnerOptions()
	{
	}

	/**
	 * Choosing an option always runs the modification code.
	 */
	public void activerEcouteurModification()
	{
	}

	public void setRectCompPrincipal(final int x, final int y, final int largeur, final int hauteur)
	{
	}

	public void setNombreColonne(final int nombre)
	{
	}

	public void setColonneProportionnelle(final boolean proportionnelle)
	{
	}

	public void setLibelleMultiligne(final boolean multiligne)
	{
	}

	public void setHauteurOptionAuto(final boolean auto)
	{
	}

	public void setValeurRenvoyeeParProgrammation(final boolean valeurRenvoyee)
	{
	}

	public void setImageCoche(final String image, final int nbEtats)
	{
		imageCoche = image;
	}

	@Override
	public void setValeurInitiale(final String valeurInitiale)
	{
		// An empty initial value means no choice. A non-numeric one makes parseInt throw
		// NumberFormatException.
		valeur = valeurInitiale.equals("") ? 0 : Integer.parseInt(valeurInitiale);
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDEntier(valeur);
	}

	@Override
	public void setValeur(final WDObjet nouvelle)
	{
		// The number is stored with no range check; majVue later shows an out-of-range number as
		// no choice.
		valeur = nouvelle.getInt();
		rafraichir();
	}
}
