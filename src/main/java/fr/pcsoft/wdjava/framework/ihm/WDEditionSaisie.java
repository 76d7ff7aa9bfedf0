// The editing part of an edit control as its view reads it: the text view, the masks used while typing and on
// leaving, and the flags that guard text updates.
package fr.pcsoft.wdjava.framework.ihm;

import android.widget.EditText;

import fr.pcsoft.wdjava.framework.ihm.mask.TextMaskEditor;
import fr.pcsoft.wdjava.framework.ihm.painter.Painter;

class WDEditionSaisie
{
	int inputType;
	TextMaskEditor mask;
	TextMaskEditor secondaryMask;
	EditText editText;
	boolean settingText;
	boolean updatingText;
	boolean clearFocusOnBack;
	boolean contextMenuEnabled;
	Painter backgroundDrawer;

	boolean isEditable()
	{
		return editText.isEnabled();
	}

	String getTexteAffiche()
	{
		return editText.getText().toString();
	}
}
