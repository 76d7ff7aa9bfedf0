/*
 * The which argument is ignored, so the listener acts the same on any button it is attached to.
 */
package fr.pcsoft.wdjava.framework.dialog;

import android.content.DialogInterface;

import fr.pcsoft.wdjava.framework.projet.WDProjet;

/**
 * Dismisses the dialog and terminates the application
 */
class ExitOnClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        dialog.dismiss();
        WDProjet.getInstance().terminerApplication();
    }
}
