// What shows a drawing surface and must be refreshed after drawing on it (all of it, or a part).
package fr.pcsoft.wdjava.framework.ihm;

public interface DisplayRefresher
{
	void majAffichage();

	void majAffichage(int x, int y, int largeur, int hauteur);
}
