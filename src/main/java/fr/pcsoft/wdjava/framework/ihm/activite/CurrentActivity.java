// The activity in front: the one the last started or resumed window runs in.
package fr.pcsoft.wdjava.framework.ihm.activite;

import android.app.Activity;

public class CurrentActivity
{
	private static volatile Activity activite = null;

	public static void setActivity(final Activity a)
	{
		activite = a;
	}

	public static Activity getActivity()
	{
		return activite;
	}

	public static Activity get()
	{
		return activite;
	}

	public static Activity getCurrent()
	{
		return activite;
	}

	public static Activity getActivite()
	{
		return activite;
	}

	public static Activity getCurrentActivity()
	{
		return activite;
	}

	public static Activity getCurrentActivity(final boolean premierPlan)
	{
		return activite;
	}
}
