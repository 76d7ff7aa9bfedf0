// Opens the execution context of a WL function: notes the running function on the calling thread's context.
package fr.pcsoft.wdjava.framework.execution;

import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class ContexteFonction
{
	public static WDContexte ouvrirContexteFonction(final String idFonction, final boolean fonctionHF)
	{
		final WDContexte contexte = WDAppelContexte.getContexte();
		contexte.notifExecFoncWL(idFonction, false, fonctionHF);
		return contexte;
	}

	public static WDContexte ouvrirContexte(final String idFonction)
	{
		return ouvrirContexteFonction(idFonction, false);
	}

	public static WDContexte beginExecution(final String idFonction)
	{
		return ouvrirContexteFonction(idFonction, false);
	}

	public static WDContexte getContexte(final String idFonction)
	{
		return ouvrirContexteFonction(idFonction, false);
	}
}
