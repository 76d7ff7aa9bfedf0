// The screen facts the project gives for the device it was designed for.
package fr.pcsoft.wdjava.framework.projet;

public enum EWDInfoPlateforme
{
	DPI_ECRAN,
	HAUTEUR_ACTION_BAR,
	HAUTEUR_BARRE_BAS,
	HAUTEUR_BARRE_SYSTEME,
	HAUTEUR_BARRE_TITRE,
	HAUTEUR_ECRAN,
	LARGEUR_ECRAN
}
