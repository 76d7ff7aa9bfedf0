// Loads the image a control names: an associated file of the project (its drawable), else a file on the device.
package fr.pcsoft.wdjava.framework.ihm.image;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import java.io.File;

public class DrawableLoader
{
	private static final String PREFIXE_SYSTEME = "##SYSTEM##";

	public static Drawable load(final String nomImage)
	{
		return getDrawable(nomImage, 1, 0, false);
	}

	public static Drawable getDrawable(final String nomImage, final int mode, final int options, final boolean copie)
	{
		if (nomImage == null || nomImage.equals("")) {
			return null;
		}
		final String chemin = nomImage.startsWith(PREFIXE_SYSTEME) ? nomImage.substring(PREFIXE_SYSTEME.length()) : nomImage;
		final Activity activite = CurrentActivity.getActivity();
		final int id = WDProjet.getInstance() != null ? WDProjet.getInstance().getIdFichierAssocie(chemin) : 0;
		if (id != 0 && activite != null) {
			return activite.getResources().getDrawable(id, activite.getTheme());
		}
		final int fin = chemin.indexOf('?');
		final File fichier = new File(fin >= 0 ? chemin.substring(0, fin) : chemin);
		return fichier.isFile() ? Drawable.createFromPath(fichier.getAbsolutePath()) : null;
	}
}
