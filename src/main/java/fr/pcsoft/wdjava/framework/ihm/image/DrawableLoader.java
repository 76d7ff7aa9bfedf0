// Loads the image a control names: an associated file of the project (its drawable), else a file on the device.
package fr.pcsoft.wdjava.framework.ihm.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DrawableLoader
{
	/**
	 * A name starting with this prefix is looked up without it.
	 */
	private static final String PREFIXE_SYSTEME = "##SYSTEM##";

	public static Drawable load(final String nomImage)
	{
		return getDrawable(nomImage, 1, 0, false);
	}

	public static Drawable getDrawable(final String nomImage, final int mode, final int options, final boolean copie)
	{
		// A null or empty name gives null before any lookup.
		if (nomImage == null || nomImage.equals("")) {
			return null;
		}
		final String chemin = nomImage.startsWith(PREFIXE_SYSTEME) ? nomImage.substring(PREFIXE_SYSTEME.length()) : nomImage;
		final Activity activite = CurrentActivity.getActivity();
		// An id of 0 means there is no project or no associated file of that name. An associated
		// file is chosen over a file of the same path on the device.
		final int id = WDProjet.getInstance() != null ? WDProjet.getInstance().getIdFichierAssocie(chemin) : 0;
		// Resources and theme come from the current activity. Without one the name is treated as a
		// file path instead.
		if (id != 0 && activite != null) {
			return activite.getResources().getDrawable(id, activite.getTheme());
		}
		// Everything from the first '?' is dropped before opening the file, so "photo.png?x=1"
		// opens "photo.png".
		final int fin = chemin.indexOf('?');
		final File fichier = new File(fin >= 0 ? chemin.substring(0, fin) : chemin);
		// A missing path or a directory gives null.
		return fichier.isFile() ? Drawable.createFromPath(fichier.getAbsolutePath()) : null;
	}

	/**
	 * The picture as a bitmap at its own size in pixels (not scaled to the screen's density), or null.
	 */
	public static Bitmap getBitmap(final String nomImage)
	{
		if (nomImage == null || nomImage.equals("")) {
			return null;
		}
		// The prefix and lookup rules are the same as in getDrawable.
		final String chemin = nomImage.startsWith(PREFIXE_SYSTEME) ? nomImage.substring(PREFIXE_SYSTEME.length()) : nomImage;
		final Activity activite = CurrentActivity.getActivity();
		final int id = WDProjet.getInstance() != null ? WDProjet.getInstance().getIdFichierAssocie(chemin) : 0;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// Without this, decodeResource would scale an image taken from a density-specific resource
		// folder to the screen's density.
		options.inScaled = false;
		if (id != 0 && activite != null) {
			return BitmapFactory.decodeResource(activite.getResources(), id, options);
		}
		final int fin = chemin.indexOf('?');
		// The stream is closed in every case. A file that can't be opened gives null through the
		// catch, and data that can't be decoded gives null from decodeStream.
		try (InputStream flux = new FileInputStream(fin >= 0 ? chemin.substring(0, fin) : chemin)) {
			return BitmapFactory.decodeStream(flux, null, options);
		}
		catch (final IOException e) {
			return null;
		}
	}
}
