// The message boxes: error, information and yes/no, shown by the Android dialogs; each waits for the user.
package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.dialog.DialogBase;
import fr.pcsoft.wdjava.framework.execution.ContexteFonction;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class WDAPIDialogue
{
	/**
	 * Shows the message in an error dialog. The context opened first is ended in the finally
	 * block, so it is closed even when showing the dialog throws.
	 */
	public static void erreur(final String message)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("Erreur");
		try {
			DialogBase.getInstance().showMessage(DialogBase.DIALOG_ERREUR, message, null, 0);
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	public static void info(final String message)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("Info");
		try {
			DialogBase.getInstance().showMessage(DialogBase.DIALOG_INFO, message, null, 0);
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * Asks the question; true when the user answered yes.
	 */
	public static WDObjet ouiNon(final String question)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("OuiNon");
		try {
			// The code showMessage returns is compared with DialogBase.OUI. Any other code gives
			// false.
			return new WDBooleen(DialogBase.getInstance().showMessage(DialogBase.DIALOG_OUI_NON, question, null, 0) == DialogBase.OUI);
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	/**
	 * The default button is not used. The lines are joined with line breaks into one question, so
	 * {"Save?", "Changes are lost"} becomes "Save?\nChanges are lost", which goes to the
	 * one-argument form.
	 */
	public static WDObjet ouiNon(final WDObjet boutonParDefaut, final String[] lignes)
	{
		return ouiNon(String.join("\n", lignes));
	}
}
