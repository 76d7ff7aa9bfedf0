// A progress bar: its value between its bounds, drawn by a GaugeFillView (fill image or colour over the frame).
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;

/**
 * Holds the gauge's value and bounds in volatile fields that the 4GL thread writes, and passes
 * this control to the GaugeFillView it draws with. The value setters end in repeindreChamp, which
 * asks for a redraw through postInvalidate, so the painting happens on the main thread. majVue
 * chooses the fill: the image from setImage when one is set, otherwise the colour from
 * setStyleJauge. The maximum bound can also be reached as the PROP_BORNEMAX property.
 */
public class WDJauge extends ChampZR
{
	volatile int valeur = 0;
	volatile int borneMin = 0;
	volatile int borneMax = 100;
	boolean vertical = false;
	private Drawable imageRemplissage = null;
	private int couleurRemplissage = -1;

	@Override
	protected View creerVue(final Context contexte)
	{
		return new GaugeFillView(this, contexte);
	}

	@Override
	protected void majVue(final View v)
	{
		super.majVue(v);
		final GaugeFillView vue = (GaugeFillView) v;
		// An image set by setImage takes precedence over the fill colour. Until setStyleJauge
		// runs, the colour passed to versCouleur is -1.
		if (imageRemplissage != null) {
			vue.setFillDrawable(imageRemplissage);
		}
		else {
			vue.setFillColor(versCouleur(couleurRemplissage));
		}
	}

	void repeindreChamp()
	{
		final View v = getVue();
		if (v != null) {
			// postInvalidate can be called from a thread other than the main one. Before the view
			// exists, nothing is repainted; only the fields change.
			v.postInvalidate();
		}
	}

	public void setParamJauge(final int min, final int max, final int valeurInitiale, final int option, final boolean estVertical)
	{
		// The values are stored as given, with no check that min is below max or that the value
		// lies within the bounds. No repaint is asked for here.
		borneMin = min;
		borneMax = max;
		valeur = valeurInitiale;
		vertical = estVertical;
	}

	public void setStyleJauge(final int couleur, final int couleur2, final int couleur3, final int couleurFond, final boolean option)
	{
		couleurRemplissage = couleur;
	}

	public void setImage(final String image, final int mode, final int option, final int position)
	{
		imageRemplissage = chargerImage(image);
	}

	public void setImageFond(final String image, final int mode, final int option, final int position)
	{
		imageFond = chargerImage(image);
	}

	public void setCadreInterne(final int style, final int couleurBord, final int couleurFond, final int option, final int rayonX, final int rayonY)
	{
	}

	public void setRectCompPrincipal(final int x, final int y, final int largeur, final int hauteur)
	{
	}

	public void setBorneMax(final WDObjet max)
	{
		borneMax = max.getInt();
		repeindreChamp();
	}

	public WDObjet getBorneMax()
	{
		return new WDEntier(borneMax);
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDEntier(valeur);
	}

	@Override
	public void setValeur(final WDObjet nouvelleValeur)
	{
		valeur = nouvelleValeur.getInt();
		repeindreChamp();
	}

	@Override
	public WDObjet getProp(final EWDPropriete propriete)
	{
		// Only PROP_BORNEMAX is handled here; every other property goes to ChampZR.
		return propriete == EWDPropriete.PROP_BORNEMAX ? getBorneMax() : super.getProp(propriete);
	}

	@Override
	public void setProp(final EWDPropriete propriete, final WDObjet valeurPropriete)
	{
		if (propriete == EWDPropriete.PROP_BORNEMAX) {
			setBorneMax(valeurPropriete);
		}
		else {
			super.setProp(propriete, valeurPropriete);
		}
	}
}
