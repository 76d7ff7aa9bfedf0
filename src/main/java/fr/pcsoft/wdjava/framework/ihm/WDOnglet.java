// A tab control as its panes see it: the panes (from 1), the one selected (set through its value), the view of each
// pane and the controls it holds.
package fr.pcsoft.wdjava.framework.ihm;

public abstract class WDOnglet extends ChampZR
{
	public abstract void ajouter(String nomControle, ChampZR champ);

	public abstract int getNbVoletTotal();

	/** The selected pane (from 0). */
	public abstract int getIndiceVoletSelectionne();

	/** The view of a pane (from 0). */
	public abstract Object getVoletUI(int indice);
}
