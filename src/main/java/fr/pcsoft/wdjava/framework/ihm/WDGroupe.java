// A group of controls of a window, known by its name.
package fr.pcsoft.wdjava.framework.ihm;

public class WDGroupe extends ControlBase
{
	public void init(final String nomGroupe)
	{
		setNom(nomGroupe);
	}
}
