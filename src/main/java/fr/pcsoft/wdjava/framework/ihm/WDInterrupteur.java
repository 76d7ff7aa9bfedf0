// A check-box control: its check boxes (options) one under the other. With one option its value is that box;
// ticking a box runs the control's modification code on the 4GL thread.
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import fr.pcsoft.wdjava.framework.WDObjet;

import java.util.ArrayList;

/**
 * Groups check boxes (WDCaseACocher) into one control. Each option added is tied to this control
 * and its window, initialised, and given any label style already set. creerVue stacks the options'
 * views vertically in a LinearLayout, and majVue refreshes each one. The control's value is read
 * from and written to its first option only. An initial value of "1" ticks that first option
 * whether setValeurInitiale runs before or after the option is added.
 */
public class WDInterrupteur extends ChampZR
{
	private final ArrayList<WDCaseACocher> options = new ArrayList<WDCaseACocher>();
	volatile boolean ignorerEvenement = false;
	private boolean modifie = false;
	private String valeurInitiale = null;
	private String imageCoche = null;
	private int couleurOption = -1;
	private Police policeOption = null;

	@Override
	protected View creerVue(final Context contexte)
	{
		final LinearLayout liste = new LinearLayout(contexte);
		liste.setOrientation(LinearLayout.VERTICAL);
		for (final WDCaseACocher option : options) {
			retirer(option.getVue());
			liste.addView(option.getVue());
		}
		return liste;
	}

	@Override
	protected void majVue(final View v)
	{
		super.majVue(v);
		for (final WDCaseACocher option : options) {
			option.majVue(option.getVue());
		}
	}

	public void ajouterOption(final WDCaseACocher option)
	{
		option.interrupteur = this;
		option.setFenetre(getFenetreMere());
		options.add(option);
		option.initialiserObjet();
		// A colour of -1 and a null font mean no label style has been set yet. Options added
		// before setStyleLibelleOption get their style from that method's loop instead.
		if (couleurOption != -1 || policeOption != null) {
			option.setStyleLibelleOption(couleurOption, policeOption);
		}
		// The stored initial value covers the case where setValeurInitiale ran before any option
		// existed. Only the first option added (size 1) takes it.
		if (valeurInitiale != null && options.size() == 1) {
			option.coche = valeurInitiale.equals("1");
		}
	}

	public void positionnerOptions()
	{
	}

	/**
	 * Ticking a box always runs the modification code (CheckedChangeListener).
	 */
	public void activerEcouteurModification()
	{
	}

	Drawable getImageCoche()
	{
		return imageCoche != null ? chargerImage(imageCoche) : null;
	}

	public void setImageCoche(final String image, final int nbEtats)
	{
		imageCoche = image;
	}

	public void setStyleLibelleOption(final int couleur, final Police police)
	{
		couleurOption = couleur;
		policeOption = police;
		for (final WDCaseACocher option : options) {
			option.setStyleLibelleOption(couleur, police);
		}
	}

	@Override
	public void setValeurInitiale(final String valeur)
	{
		valeurInitiale = valeur;
		if (!options.isEmpty()) {
			options.get(0).coche = valeur.equals("1");
		}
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

	public void setHauteurOption(final int hauteur)
	{
		for (final WDCaseACocher option : options) {
			option.setHauteurOption(hauteur);
		}
	}

	public void setModifie(final boolean modifie)
	{
		this.modifie = modifie;
	}

	// ---------------------------------------------------------------- valeur

	@Override
	public WDObjet get(final int indice)
	{
		// The 4GL index starts at 1, so get(1) returns the first option. An index of 0 or one past
		// the last option makes the ArrayList throw IndexOutOfBoundsException.
		return options.get(indice - 1);
	}

	@Override
	public WDObjet getValeur()
	{
		return options.get(0).getValeur();
	}

	@Override
	public void setValeur(final WDObjet valeur)
	{
		// Only the first box's state changes; rafraichir then brings the view up to date.
		options.get(0).coche = valeur.getBoolean();
		rafraichir();
	}
}
