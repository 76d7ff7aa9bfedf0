// A part of a control that holds other controls (a pane of a tab control): its caption, image, state and visibility.
package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;

public interface IConteneur
{
	void ajouterFils(String nomControle, ChampZR fils);

	WDEntier getEtat();

	WDEntier getEtatInitial();

	WDChaine getImage();

	WDChaine getLibelle();

	WDChaine getNom();

	WDBooleen getVisible();

	WDBooleen getVisibleInitial();

	boolean isVoletOnglet();

	void setEtat(int etat);

	void setEtatInitial(int etat);

	void setImage(String image);

	void setIndice(int indice);

	void setVisible(boolean visible);

	void setVisibleInitial(boolean visible);

	/** Where the pane's controls start in the control (design pixels). */
	int[] getPositionVolet();
}
