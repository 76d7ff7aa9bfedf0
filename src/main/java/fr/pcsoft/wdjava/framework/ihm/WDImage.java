// The image control: shows a picture (a file, or a picture of the project) or a surface the drawing functions
// draw on, one bitmap pixel per design pixel, stretched over the control; a click runs its click code, the touch
// position kept for sourisPosX/sourisPosY.
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.dessin.moteur.DrawingSource;
import fr.pcsoft.wdjava.framework.ihm.gesture.ZoomImageView;
import fr.pcsoft.wdjava.framework.ihm.image.DrawableLoader;
import fr.pcsoft.wdjava.framework.thread.ThreadHelper;

import java.util.concurrent.atomic.AtomicBoolean;

public class WDImage extends ChampZR implements DrawingSource, DisplayRefresher
{
	private String fichier = "";
	private volatile Bitmap image = null;
	private boolean ecouteClic = false;
	private final AtomicBoolean majDemandee = new AtomicBoolean(false);

	@Override
	protected View creerVue(final Context contexte)
	{
		final ZoomImageView vue = new ZoomImageView(contexte);
		vue.clearMode();
		vue.setScaleType(ImageView.ScaleType.MATRIX);
		if (ecouteClic) {
			vue.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v)
				{
					appelPCode(PCODE_CLIC);
				}
			});
		}
		return vue;
	}

	@Override
	protected void majVue(final View v)
	{
		super.majVue(v);
		final ZoomImageView vue = (ZoomImageView) v;
		vue.setImageBitmap(image);
		vue.applyScaleType(0);
	}

	public void activerEcouteurClic()
	{
		ecouteClic = true;
	}

	public void setParamImage(final int mode, final int option, final boolean redimensionnement, final int delai)
	{
	}

	public void setTransparence(final int transparence)
	{
	}

	public void setZoneClicage(final boolean zoneClicage)
	{
	}

	public void setPCodeMultitouch(final boolean multitouch)
	{
	}

	public void setSymetrie(final int symetrie)
	{
	}

	// ---------------------------------------------------------------- valeur: le fichier de l'image

	@Override
	public void setValeurInitiale(final String valeur)
	{
		fichier = valeur;
		image = DrawableLoader.getBitmap(valeur);
	}

	@Override
	public WDObjet getValeur()
	{
		return new WDChaineU(fichier);
	}

	@Override
	public void setValeur(final WDObjet valeur)
	{
		fichier = valeur.getString();
		image = DrawableLoader.getBitmap(fichier);
		rafraichir();
	}

	/**
	 * The picture shown (null for none).
	 */
	public Bitmap getImage()
	{
		return image;
	}

	// ---------------------------------------------------------------- dessin

	/**
	 * Starts a drawing on an empty (transparent) surface of the control's size.
	 */
	public void effacerDessin()
	{
		image = Bitmap.createBitmap(Math.max(1, largeur), Math.max(1, hauteur), Bitmap.Config.ARGB_8888);
	}

	@Override
	public Bitmap getImageDessin()
	{
		if (image == null) {
			effacerDessin();
		}
		else if (!image.isMutable()) {
			image = image.copy(Bitmap.Config.ARGB_8888, true);
		}
		return image;
	}

	@Override
	public void setImageDessin(final Bitmap image)
	{
		this.image = image;
	}

	/**
	 * Shows the drawing: the view is updated on the main thread, once for the drawing done until then.
	 */
	@Override
	public void majAffichage()
	{
		final View v = getVue();
		if (v != null && majDemandee.compareAndSet(false, true)) {
			ThreadHelper.runOnUiThread(new Runnable() {
				@Override
				public void run()
				{
					majDemandee.set(false);
					majVue(v);
				}
			});
		}
	}

	@Override
	public void majAffichage(final int x, final int y, final int largeur, final int hauteur)
	{
		majAffichage();
	}
}
