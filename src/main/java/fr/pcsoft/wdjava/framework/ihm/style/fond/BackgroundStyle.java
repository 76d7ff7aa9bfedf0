// The background of a control or a row: its colour (an Android colour, 0 for none).
package fr.pcsoft.wdjava.framework.ihm.style.fond;

public class BackgroundStyle
{
	private static final BackgroundStyle DEFAUT = new BackgroundStyle(0xFFFFFFFF);

	private final int couleurFond;

	public BackgroundStyle(final int couleurFond)
	{
		this.couleurFond = couleurFond;
	}

	public static BackgroundStyle getDefault()
	{
		return DEFAUT;
	}

	public int getCouleurFond()
	{
		return couleurFond;
	}
}
