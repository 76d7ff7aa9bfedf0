// The drawing functions the app calls: drawing on an image control (lines, text, font), copying a picture file or
// an image control, or a part of it, into an image control, resizing and turning an image; colours and list links.
package fr.pcsoft.wdjava.api.WDOBJ;

import android.graphics.Bitmap;
import android.graphics.Rect;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.execution.ContexteFonction;
import fr.pcsoft.wdjava.framework.ihm.WDImage;
import fr.pcsoft.wdjava.framework.ihm.dessin.ShapeDrawer;
import fr.pcsoft.wdjava.framework.ihm.dessin.moteur.DrawingFactory;
import fr.pcsoft.wdjava.framework.ihm.image.DrawableLoader;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class WDAPIDessin
{
	/** Separates the text of a list entry from the value gLien attaches to it. */
	public static final String SEPARATEUR_LIEN = "\u0001";

	/** dDebutDessin: the image is erased before drawing (otherwise the drawing goes over it). */
	private static final int EFFACER = 0;

	/** dCopieImage: the destination becomes the copied part, at its size (otherwise the part is put on it). */
	private static final int COPIE_REMPLACE = 10;

	private static ShapeDrawer dessin = null;

	private static WDImage champImage(final WDObjet image)
	{
		return WDAPIDivers_Commun.rechercherChamp(image, 0, WDImage.class);
	}

	public static void dDebutDessin(final WDObjet image)
	{
		dDebutDessin(image, EFFACER);
	}

	/**
	 * The following drawing functions draw on this image control.
	 */
	public static void dDebutDessin(final WDObjet image, final int option)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("dDebutDessin");
		try {
			final WDImage champ = champImage(image);
			if (option == EFFACER) {
				champ.effacerDessin();
				champ.majAffichage();
			}
			if (dessin != null) {
				dessin.release();
			}
			dessin = new ShapeDrawer(champ, champ);
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * A line from x1, y1 to x2, y2, of that colour and thickness.
	 */
	public static void dLigne(final int x1, final int y1, final int x2, final int y2, final int couleur, final int epaisseur)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("dLigne");
		try {
			dessin.drawRectangle(x1, y1, x2, y2, couleur, epaisseur);
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * A text with its top left corner at x, y, in the font of dPolice.
	 */
	public static void dTexte(final int x, final int y, final String texte, final int couleur)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("dTexte");
		try {
			dessin.drawText(x, y, texte, couleur, false);
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	public static void dPolice(final String nom, final int taille, final int style)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("dPolice");
		try {
			dessin.setFont(nom, taille, style, 0);
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	public static WDBooleen dCopieImage(final WDObjet source, final WDObjet destination)
	{
		return dCopieImage(source, destination, -1);
	}

	public static WDBooleen dCopieImage(final WDObjet source, final WDObjet destination, final int mode)
	{
		return dCopieImage(source, destination, mode, 0, 0, -1, -1, 0, 0);
	}

	/**
	 * Copies the part of the source (an image control or a picture file; a width below 0: all of it) into the
	 * image control: put with its top left corner at xDestination, yDestination, or, in mode 10, as the
	 * control's whole image. False when the source has no picture there.
	 */
	public static WDBooleen dCopieImage(final WDObjet source, final WDObjet destination, final int mode, final int xSource, final int ySource,
			final int largeur, final int hauteur, final int xDestination, final int yDestination)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("dCopieImage");
		try {
			final Bitmap image = source instanceof WDImage ? ((WDImage) source).getImage() : DrawableLoader.getBitmap(source.getString());
			if (image == null) {
				return new WDBooleen(false);
			}
			final Rect partie = largeur < 0 ? new Rect(0, 0, image.getWidth(), image.getHeight())
					: new Rect(xSource, ySource, xSource + largeur, ySource + hauteur);
			if (!partie.intersect(0, 0, image.getWidth(), image.getHeight())) {
				return new WDBooleen(false);
			}
			final WDImage champ = champImage(destination);
			if (mode == COPIE_REMPLACE) {
				champ.setImageDessin(Bitmap.createBitmap(image, partie.left, partie.top, partie.width(), partie.height()));
			}
			else {
				new DrawingFactory(champ).copierImage(image, partie, xDestination + partie.left - xSource,
						yDestination + partie.top - ySource);
			}
			champ.majAffichage();
			return new WDBooleen(true);
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * Stretches the image of the control to the new size.
	 */
	public static void dRedimensionne(final WDObjet image, final int largeur, final int hauteur)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("dRedimensionne");
		try {
			final WDImage champ = champImage(image);
			new ShapeDrawer(champ, champ).modifierSurface(largeur, hauteur, 0);
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * Turns the image of the control around its centre, by the angle in degrees (counter-clockwise).
	 */
	public static void dRotation(final WDObjet image, final double angle)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("dRotation");
		try {
			final WDImage champ = champImage(image);
			new DrawingFactory(champ).tourner(angle);
			champ.majAffichage();
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * A colour from its red, green and blue parts (0 to 255).
	 */
	public static WDEntier rvb(final int rouge, final int vert, final int bleu)
	{
		return new WDEntier((rouge & 0xFF) | (vert & 0xFF) << 8 | (bleu & 0xFF) << 16);
	}

	/**
	 * Attached to the text of a list entry: the value the entry keeps besides its text.
	 */
	public static WDChaineU gLien(final String valeur)
	{
		return new WDChaineU(SEPARATEUR_LIEN + valeur);
	}
}
