// The phone functions the app calls: the dialer opened with a number, ready to call. The runtime's PhoneCaller has
// its intent action and number scheme among its hidden strings, so this uses Android's dial intent in its place.
package fr.pcsoft.wdjava.api.WDCOM;

import android.content.Intent;
import android.net.Uri;
import android.telecom.PhoneAccount;

import fr.pcsoft.wdjava.framework.execution.ContexteFonction;
import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class WDAPITel
{
	public static void telDialerCompose(final String numero)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("telDialerCompose");
		try {
			CurrentActivity.get().startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts(PhoneAccount.SCHEME_TEL, numero, null)));
		}
		finally {
			contexte.finExecFoncWL();
		}
	}
}
