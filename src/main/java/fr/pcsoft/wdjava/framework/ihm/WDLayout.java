// A layout of the runtime that places its children at their control's position (a FrameLayout).
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.widget.FrameLayout;

public class WDLayout extends FrameLayout
{
	public WDLayout(final Context context)
	{
		super(context);
	}
}
