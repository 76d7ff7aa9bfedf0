// A list of values written between brackets ([a, b, c]), passed as one value.
package fr.pcsoft.wdjava.framework;

public class WDSerie extends WDObjet
{
	private final WDObjet[] valeurs;

	public WDSerie(WDObjet[] valeurs)
	{
		this.valeurs = valeurs;
	}

	public WDObjet[] getTabValeurs()
	{
		return valeurs;
	}

	@Override
	public boolean isSerie()
	{
		return true;
	}
}
