/*
 * RadioButton view that reports key and touch events as unhandled while its WDBoutonRadio's
 * conteneur exists and returns 1 from _getEtat(); otherwise the events go through normal
 * RadioButton dispatch.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RadioButton;

class RadioButtonView extends RadioButton
{
final private WDBoutonRadio	bt;

RadioButtonView(WDBoutonRadio bt,Context context)
{
	super(context);
	this.bt=bt;
}

@Override
public boolean dispatchKeyEvent(KeyEvent event)
{
	return bt.conteneur!=null&&bt.conteneur._getEtat()==1?false:super.dispatchKeyEvent(event);
}

@Override
public boolean dispatchTouchEvent(MotionEvent ev)
{
	return bt.conteneur!=null&&bt.conteneur._getEtat()==1?false:super.dispatchTouchEvent(ev);
}
}
