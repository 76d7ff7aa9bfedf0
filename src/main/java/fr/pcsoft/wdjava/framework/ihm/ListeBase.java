// Base of the controls showing a list of elements (combo, looper): element count, selection and the selection code.
package fr.pcsoft.wdjava.framework.ihm;

public abstract class ListeBase extends ChampZR
{
	public static final int PCODE_SELECTION_LIGNE = 33;

	protected boolean selectionBloquee = false;
	private boolean modifie = false;

	public abstract int getNbElement();

	/**
	 * The selected element (from 1), -1 when there is none.
	 */
	public abstract int getElementSelectionne();

	public abstract int getNbLigneAffichee();

	/**
	 * The number of lines the control shows at once (only whole lines when asked).
	 */
	public abstract int getNbLigneVisible(boolean entieres);

	protected abstract void activerEcouteurLongPress();

	/**
	 * A greyed list takes no touch.
	 */
	public boolean isBloqueTouchEvent()
	{
		return etat == ETAT_GRISE;
	}

	public void setModifie(final boolean modifie)
	{
		this.modifie = modifie;
	}

	/**
	 * A selection always runs the selection code (SelectionListBase).
	 */
	public void activerEcouteurSelection()
	{
	}

	/**
	 * The code run when the user selects an element.
	 */
	public void selectionLigne()
	{
	}

	@Override
	protected void executerPCode(final int type)
	{
		if (type == PCODE_SELECTION_LIGNE) {
			selectionLigne();
		}
		else {
			super.executerPCode(type);
		}
	}
}
