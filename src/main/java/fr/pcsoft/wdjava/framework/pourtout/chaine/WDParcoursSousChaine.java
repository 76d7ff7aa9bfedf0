// FOR EACH STRING: the parts of a string between separators, each given in turn to the loop variable.
package fr.pcsoft.wdjava.framework.pourtout.chaine;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;

public class WDParcoursSousChaine implements IWDParcours
{
	private final WDObjet variable;
	private final String chaine;
	private final String separateur;
	/** Where the next part starts; -1 once the last part was given. */
	private int debut;

	private WDParcoursSousChaine(final WDObjet variable, final String chaine, final String separateur)
	{
		this.variable = variable;
		this.chaine = chaine;
		this.separateur = separateur;
		this.debut = chaine.equals("") ? -1 : 0;
	}

	/** FOR EACH STRING variable OF chaine SEPARATED BY separateur */
	public static IWDParcours pourTout(final WDObjet variable, final String chaine, final String separateur, final int mode)
	{
		return new WDParcoursSousChaine(variable, chaine, separateur);
	}

	@Override
	public boolean testParcours()
	{
		if (debut < 0) {
			return false;
		}
		final int fin = separateur.equals("") ? -1 : chaine.indexOf(separateur, debut);
		variable.setValeur(fin < 0 ? chaine.substring(debut) : chaine.substring(debut, fin));
		debut = fin < 0 ? -1 : fin + separateur.length();
		return true;
	}

	@Override
	public void finParcours()
	{
		debut = -1;
	}

	@Override
	public WDObjet getVariableParcours()
	{
		return variable;
	}

	@Override
	public void release()
	{
		finParcours();
	}
}
