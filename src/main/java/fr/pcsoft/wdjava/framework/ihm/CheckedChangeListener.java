/*
 * Forwards a switch's checked-state change to the switch and then to its parent window as event
 * code 17, and marks the switch modified, unless ignorerEvenement is set.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
final private WDInterrupteur interrupteur;

CheckedChangeListener(WDInterrupteur interrupteur)
{
	this.interrupteur=interrupteur;
}

@Override
public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
{
	if (!interrupteur.ignorerEvenement)
	{
		interrupteur.appelPCode(17);
		if (interrupteur.parentWindow!=null)
			((ControlBase)interrupteur.parentWindow).appelPCode(17);
		interrupteur.setModifie(true);
	}
}
}
