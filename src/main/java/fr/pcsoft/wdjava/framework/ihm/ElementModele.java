// One row of a looper: its attribute values (in attribute order) and whether it is shown. In 4GL code,
// LOOP[n] is this row, and LOOP[n].NAME the cell of an attribute or of a control of the row.
package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR;

import java.util.ArrayList;

public class ElementModele extends WDObjet
{
	public static final int STYLE_FOND = 3;

	private final WDZoneRepetee zoneRepetee;
	private final ArrayList<WDObjet> valeurs = new ArrayList<WDObjet>();
	private boolean visible = true;

	ElementModele(final WDZoneRepetee zoneRepetee)
	{
		this.zoneRepetee = zoneRepetee;
	}

	/**
	 * The looper of the row.
	 */
	public WDZoneRepetee getZR()
	{
		return zoneRepetee;
	}

	/**
	 * The row's value of an attribute (the attribute's initial value until one is set).
	 */
	public synchronized WDObjet getValeurAttribut(final int indice)
	{
		final WDObjet valeur = indice < valeurs.size() ? valeurs.get(indice) : null;
		return valeur != null ? valeur : zoneRepetee.getAttribut(indice).getValeurDefaut();
	}

	public synchronized void setValeurAttribut(final int indice, final WDObjet valeur)
	{
		while (valeurs.size() <= indice) {
			valeurs.add(null);
		}
		final WDObjet v = valeur.getValeur();
		valeurs.set(indice, v.getClone());
	}

	/**
	 * The row's own style of a kind: its background (STYLE_FOND) is the selection's when the row is selected.
	 */
	public Object getInfoStyle(final int type)
	{
		return type == STYLE_FOND && zoneRepetee.estSelectionne(this) ? zoneRepetee.styleSelection : null;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setVisible(final boolean visible)
	{
		this.visible = visible;
		zoneRepetee.rafraichirLignes();
	}

	/**
	 * The cell of an attribute, or of a control of the row (its value attribute), by name.
	 */
	@Override
	public Cellule get(final String nom)
	{
		final WDAttributZR attribut = zoneRepetee.getAttribut(nom);
		if (attribut != null) {
			return new Cellule(attribut.getChampAssocie(), attribut);
		}
		final ChampZR champ = zoneRepetee.getChampZR(nom);
		if (champ == null) {
			erreur(zoneRepetee._getNom() + ": unknown attribute or control " + nom + ".");
		}
		return new Cellule(champ, zoneRepetee.getAttribut(champ, EWDPropriete.PROP_VALEUR));
	}

	/**
	 * A cell of the row: reading or writing its value or a property of its control reads or writes the row.
	 */
	public class Cellule extends WDObjet
	{
		private final ChampZR champ;
		private final WDAttributZR attribut;

		Cellule(final ChampZR champ, final WDAttributZR attribut)
		{
			this.champ = champ;
			this.attribut = attribut;
		}

		@Override
		public WDObjet getValeur()
		{
			return zoneRepetee.lire(ElementModele.this, attribut);
		}

		@Override
		public void setValeur(final WDObjet valeur)
		{
			zoneRepetee.ecrire(ElementModele.this, attribut, valeur);
		}

		@Override
		public WDObjet getProp(final EWDPropriete propriete)
		{
			if (champ == null || propriete == attribut.getProprieteAssocie()) {
				return getValeur();
			}
			return zoneRepetee.lire(ElementModele.this, zoneRepetee.getAttribut(champ, propriete));
		}

		@Override
		public void setProp(final EWDPropriete propriete, final WDObjet valeur)
		{
			if (champ == null || propriete == attribut.getProprieteAssocie()) {
				setValeur(valeur);
			}
			else {
				zoneRepetee.ecrire(ElementModele.this, zoneRepetee.getAttribut(champ, propriete), valeur);
			}
		}

		public WDObjet getCouleurFond()
		{
			return getProp(EWDPropriete.PROP_COULEURFOND);
		}

		public void setCouleurFond(final int couleur)
		{
			setProp(EWDPropriete.PROP_COULEURFOND, couleur);
		}

		public WDObjet getLibelle()
		{
			return getProp(EWDPropriete.PROP_LIBELLE);
		}
	}
}
