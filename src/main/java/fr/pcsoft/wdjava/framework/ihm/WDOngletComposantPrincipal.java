// The view of a tab control: the caption and the image of each tab (from 0).
package fr.pcsoft.wdjava.framework.ihm;

import android.graphics.drawable.Drawable;

public interface WDOngletComposantPrincipal
{
	void setLibelle(int indice, String libelle);

	void setImage(int indice, Drawable image);
}
