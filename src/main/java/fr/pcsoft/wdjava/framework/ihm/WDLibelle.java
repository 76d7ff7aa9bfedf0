// A static text control: its value is its text.
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDObjet;

public class WDLibelle extends ChampZR
{
	/**
	 * Alignment codes as the setters receive them: 1 centres, 2 means right (horizontal) or bottom
	 * (vertical), and any other value means left or top.
	 */
	private int cadrageHorizontal = 0;
	private int cadrageVertical = 0;

	@Override
	protected View creerVue(final Context contexte)
	{
		return new TextView(contexte);
	}

	@Override
	protected void majTexte(final TextView v)
	{
		super.majTexte(v);
		// The alignment is turned into a gravity on each text update, so a change made through the
		// cadrage setters shows only at the next majTexte.
		v.setGravity(versGravite(cadrageHorizontal, cadrageVertical));
	}

	static int versGravite(final int horizontal, final int vertical)
	{
		// Horizontal and vertical flags are OR-ed into one gravity. For example, (2, 1) gives
		// RIGHT | CENTER_VERTICAL, and (7, 0) gives LEFT | TOP.
		return (horizontal == 1 ? Gravity.CENTER_HORIZONTAL : horizontal == 2 ? Gravity.RIGHT : Gravity.LEFT)
			| (vertical == 1 ? Gravity.CENTER_VERTICAL : vertical == 2 ? Gravity.BOTTOM : Gravity.TOP);
	}

	public void setStyleLibelle(final int couleur, final int couleurFond, final Police police, final int option)
	{
		// Colour, font and option go through the three-argument overload; only the background
		// colour is kept here.
		setStyleLibelle(couleur, police, option);
		this.couleurFond = couleurFond;
	}

	@Override
	public void setCadrageHorizontal(final int cadrage)
	{
		cadrageHorizontal = cadrage;
	}

	@Override
	public void setCadrageVertical(final int cadrage)
	{
		cadrageVertical = cadrage;
	}

	public void setMasqueSaisie(final WDChaine masque)
	{
	}

	public void setTypeSaisie(final int type)
	{
	}

	@Override
	public WDObjet getValeur()
	{
		// A new Unicode string is built from the caption on each read.
		return new WDChaineU(libelle);
	}

	@Override
	public void setValeur(final WDObjet valeur)
	{
		// Any value is written as its string form, so setting 12 shows the caption "12".
		setLibelle(valeur.getString());
	}
}
