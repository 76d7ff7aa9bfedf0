// The user's answer for a file of unknown type: the file goes to the intent. The kinds offered are named by hidden
// strings, so the chosen kind cannot be told apart and the file is given as of any type.
package fr.pcsoft.wdandroid.fileopen;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

class FileTypeChoiceListener implements DialogInterface.OnClickListener
{
	private final Intent intent;
	private final File fichier;

	FileTypeChoiceListener(final Intent intent, final File fichier)
	{
		this.intent = intent;
		this.fichier = fichier;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int choix)
	{
		intent.setDataAndType(Uri.fromFile(fichier), "*/*");
	}
}
