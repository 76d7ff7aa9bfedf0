// FOR EACH over the elements of an array: the loop variable stands for the current element.
package fr.pcsoft.wdjava.framework.pourtout;

import fr.pcsoft.wdjava.framework.ObjetRow;
import fr.pcsoft.wdjava.framework.WDObjet;

public class WDParcoursFactory implements IWDParcours
{
	/** The loop variable: reads and writes go to the current element. */
	private static class VariableParcours extends WDObjet
	{
		private WDObjet element = null;

		@Override
		public WDObjet getValeur()
		{
			return element;
		}

		@Override
		public void setValeur(WDObjet valeur)
		{
			element.setValeur(valeur);
		}
	}

	private final ObjetRow tableau;
	private final VariableParcours variable;
	private int position = 0;

	private WDParcoursFactory(final ObjetRow tableau, final VariableParcours variable)
	{
		this.tableau = tableau;
		this.variable = variable;
	}

	public static WDObjet creerVariableParcours(final WDObjet tableau)
	{
		return new VariableParcours();
	}

	/** FOR EACH element OF array */
	public static IWDParcours pourTout(final WDObjet tableau, final WDObjet variable, final WDObjet debut, final WDObjet fin, final WDObjet pas, final int mode)
	{
		return new WDParcoursFactory(tableau.checkType(ObjetRow.class), (VariableParcours) variable);
	}

	@Override
	public boolean testParcours()
	{
		if (++position > tableau.getNbElementTotal()) {
			return false;
		}
		variable.element = tableau.getXiemeElement(position);
		return true;
	}

	@Override
	public void finParcours()
	{
		position = (int) tableau.getNbElementTotal();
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
