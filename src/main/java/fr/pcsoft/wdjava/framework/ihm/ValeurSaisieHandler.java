// What applies a value computed for an edit control to that control.
package fr.pcsoft.wdjava.framework.ihm;

class ValeurSaisieHandler
{
	final WDChampSaisieSimple champ;

	ValeurSaisieHandler(final WDChampSaisieSimple champ)
	{
		this.champ = champ;
	}
}
