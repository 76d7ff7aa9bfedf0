// A multi-line edit control.
package fr.pcsoft.wdjava.framework.ihm;

public class WDChampSaisieMultiLigne extends WDChampSaisieSimple
{
	@Override
	protected boolean isMultiligne()
	{
		return true;
	}
}
