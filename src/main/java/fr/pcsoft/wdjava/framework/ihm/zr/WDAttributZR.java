// An attribute of a looper: one value per row, shown as a property (value, caption, visibility, state...) of one
// of the looper's controls. As a value it is the attribute in the looper's current row.
package fr.pcsoft.wdjava.framework.ihm.zr;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.ChampZR;
import fr.pcsoft.wdjava.framework.ihm.ControlBase;
import fr.pcsoft.wdjava.framework.ihm.WDZoneRepetee;

public class WDAttributZR extends ControlBase
{
	private WDZoneRepetee zoneRepetee = null;
	private int indice = -1;
	private ChampZR champAssocie = null;
	private EWDPropriete propriete = EWDPropriete.PROP_VALEUR;
	private WDObjet valeurDefaut = new WDChaineU("");

	public void setChampAssocie(final ChampZR champ)
	{
		champAssocie = champ;
	}

	public ChampZR getChampAssocie()
	{
		return champAssocie;
	}

	public void setProprieteAssocie(final EWDPropriete propriete)
	{
		this.propriete = propriete;
	}

	public EWDPropriete getProprieteAssocie()
	{
		return propriete;
	}

	/**
	 * The looper takes the attribute as its attribute number (from 0).
	 */
	public void setZoneRepetee(final WDZoneRepetee zoneRepetee, final int indice)
	{
		this.zoneRepetee = zoneRepetee;
		this.indice = indice;
	}

	public WDZoneRepetee getZoneRepetee()
	{
		return zoneRepetee;
	}

	public int getIndiceAttribut()
	{
		return indice;
	}

	/**
	 * The value a new row takes: the property of the control as the looper was described.
	 */
	public void memoriserValeurDefaut()
	{
		if (champAssocie != null) {
			valeurDefaut = champAssocie.getValeurPropriete(propriete).getClone();
		}
	}

	public WDObjet getValeurDefaut()
	{
		return valeurDefaut;
	}

	/**
	 * Shows a row's value on a control (the associated one or its edit copy).
	 */
	public void affecterValeurChampAssocie(final ChampZR champ, final WDObjet valeur)
	{
		if (champ != null) {
			champ.setProp(propriete, valeur);
		}
	}

	@Override
	public WDObjet getValeur()
	{
		return zoneRepetee.getValeurAttribut(zoneRepetee.getIndiceCourant(), this);
	}

	@Override
	public void setValeur(final WDObjet valeur)
	{
		zoneRepetee.setValeurAttribut(zoneRepetee.getIndiceCourant(), this, valeur);
	}
}
