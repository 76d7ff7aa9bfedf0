// A drawing surface: the bitmap drawn on (created when asked for, so always drawable) and its replacement.
package fr.pcsoft.wdjava.framework.ihm.dessin.moteur;

import android.graphics.Bitmap;

public interface DrawingSource
{
	Bitmap getImageDessin();

	void setImageDessin(Bitmap image);
}
