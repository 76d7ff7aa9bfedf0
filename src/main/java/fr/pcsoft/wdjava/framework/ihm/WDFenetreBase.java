// What every window is for the runtime: a control that is a window, with a name, a title and an Android context.
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;

public abstract class WDFenetreBase extends ChampZR
{
	@Override
	public boolean isFenetre()
	{
		return true;
	}

	@Override
	public WDFenetreBase getFenetreMere()
	{
		return this;
	}

	public String getNomFenetre()
	{
		return nom;
	}

	public String getTitreFenetre()
	{
		return libelle;
	}

	public abstract boolean isFenetreCree();

	protected abstract Context getContexteAndroid();
}
