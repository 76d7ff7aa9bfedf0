// Base of a collection of global procedures: marks the running procedure on the 4GL context.
package fr.pcsoft.wdjava.framework.projet;

import android.content.Context;

import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;

public class WDCollProcAndroid
{
	protected static void initExecProcGlobale(final String nomProcedure)
	{
		WDAppelContexte.getContexte().initPCodeExecProcGlobale(nomProcedure);
	}

	protected static void finExecProcGlobale()
	{
		WDAppelContexte.getContexte().finPCode();
	}

	protected static Context getApplicationContext()
	{
		return CurrentActivity.getActivity().getApplicationContext();
	}
}
