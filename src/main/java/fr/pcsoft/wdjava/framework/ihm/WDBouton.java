// A button: caption, image and frame as described; a click runs the button's click code on the 4GL thread.
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Builds a platform Button for the control and keeps the described look in fields that the refresh
 * reads back. The click listener is attached in creerVue only if activerEcouteurClic ran before
 * the view was built. On each caption refresh majTexte adds the alignment and the image above the
 * caption after the inherited text update. The rest frame and rest caption style go into inherited
 * fields shared with the other controls.
 */
public class WDBouton extends ChampZR
{
	/**
	 * Read only once, in creerVue, so activerEcouteurClic must be called before the view is
	 * created or the button never gets a click listener.
	 */
	private boolean ecouteClic = false;
	private Drawable image = null;
	/**
	 * Passed as a pair to WDLibelle.versGravite on every caption refresh; both start at 1.
	 */
	private int alignementHorizontal = 1, alignementVertical = 1;
	private int typeBouton = 0;
	private int typeActionPredefinie = 0;

	@Override
	protected View creerVue(final Context contexte)
	{
		final Button bouton = new Button(contexte);
		// Keeps the caption's case as written, where a platform button style could otherwise show
		// it in capitals.
		bouton.setAllCaps(false);
		if (ecouteClic) {
			bouton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v)
				{
					appelPCode(PCODE_CLIC);
				}
			});
		}
		return bouton;
	}

	@Override
	protected void majTexte(final TextView v)
	{
		super.majTexte(v);
		// Runs after the inherited update, so alignment and image are set again on every caption
		// refresh.
		v.setGravity(WDLibelle.versGravite(alignementHorizontal, alignementVertical));
		// The image goes above the caption at its own size; a null image clears any top image set
		// before.
		v.setCompoundDrawablesWithIntrinsicBounds(null, image, null, null);
	}

	public void activerEcouteurClic()
	{
		ecouteClic = true;
	}

	/**
	 * A button holds no value: a looper row giving each of its controls the row's value leaves it as it is.
	 */
	@Override
	public void setValeur(final fr.pcsoft.wdjava.framework.WDObjet valeur)
	{
	}

	public void setImage(final String nomImage, final int mode, final int option)
	{
		// Only the name is loaded; the mode and option take no part in the result.
		image = chargerImage(nomImage);
	}

	public void setImageFond(final String nomImage, final int mode, final int option, final int etats, final int position)
	{
		// Stored in the inherited background image field rather than in image, so it is not the
		// top image.
		imageFond = chargerImage(nomImage);
	}

	public void setImageEtat(final int nbEtats)
	{
	}

	public void setImageFondEtat(final int nbEtats)
	{
	}

	public void setImageFond9Images(final int[] modes, final int gauche, final int haut, final int droite, final int bas)
	{
	}

	public void setStyleCadreRepos(final int style, final int couleurBord, final int couleurFond, final int option, final int rayonX, final int rayonY)
	{
		// The rest frame is the control's outer frame, with the same six arguments.
		setCadreExterieur(style, couleurBord, couleurFond, option, rayonX, rayonY);
	}

	public void setStyleCadreSurvol(final int style, final int couleurBord, final int couleurFond, final int option, final int rayonX, final int rayonY)
	{
	}

	public void setStyleCadreEnfonce(final int style, final int couleurBord, final int couleurFond, final int option, final int rayonX, final int rayonY)
	{
	}

	public void setStyleLibelleRepos(final int couleur, final Police police)
	{
		// Rest caption colour and font go into the inherited caption fields, which the inherited
		// majTexte reads.
		couleurTexte = couleur;
		this.police = police;
	}

	public void setStyleLibelleSurvol(final int couleur, final Police police)
	{
	}

	public void setStyleLibelleEnfonce(final int couleur, final Police police)
	{
	}

	public void setLibelleHAlign(final int alignement)
	{
		// Takes effect at the next caption refresh, through majTexte.
		alignementHorizontal = alignement;
	}

	public void setLibelleVAlign(final int alignement)
	{
		alignementVertical = alignement;
	}

	public void setTypeBouton(final int type)
	{
		typeBouton = type;
	}

	public void setTypeActionPredefinie(final int type)
	{
		typeActionPredefinie = type;
	}

	public void setBoutonOnOff(final boolean onOff)
	{
	}
}
