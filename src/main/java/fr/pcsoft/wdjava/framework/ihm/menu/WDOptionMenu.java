// An option of a menu: its caption, state, visibility and tick; selecting it runs its selection code.
package fr.pcsoft.wdjava.framework.ihm.menu;

import fr.pcsoft.wdjava.framework.ihm.ControlBase;

public class WDOptionMenu extends ControlBase implements OptionMenu
{
	volatile String libelle = "";
	volatile int etat = 0;
	volatile boolean visible = true;
	volatile boolean cochee = false;

	public WDOptionMenu(final boolean actif)
	{
		etat = actif ? 0 : 4;
	}

	public void setConteneurMenu(final WDMenuContextuel menu)
	{
	}

	@Override
	public void setLibelle(final String libelle)
	{
		this.libelle = libelle;
	}

	public void setEtat(final int etat)
	{
		this.etat = etat;
	}

	public void setImage(final String image)
	{
	}

	public void setVisible(final boolean visible)
	{
		this.visible = visible;
	}

	public void setCochee(final boolean cochee)
	{
		this.cochee = cochee;
	}

	public void setNumero(final int numero)
	{
	}

	public void setAffichageDansActionBar(final boolean actionBar)
	{
	}

	/**
	 * Selecting the option always runs its selection code (WDMenuContextuel).
	 */
	public void activerEcouteurSelectionMenu()
	{
	}

	/**
	 * The code run when the user selects the option.
	 */
	public void selectionOptionMenu()
	{
	}

	@Override
	protected void executerPCode(final int type)
	{
		if (type == PCODE_CLIC) {
			selectionOptionMenu();
		}
		else {
			super.executerPCode(type);
		}
	}
}
