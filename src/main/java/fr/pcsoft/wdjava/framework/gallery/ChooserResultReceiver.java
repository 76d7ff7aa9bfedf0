/*
 * Receives the broadcast that carries the chooser's result, turns the picked content URI into a
 * file path and hands that path to the owning ChooserTask. On an OK result code, video picks and
 * no-copy picks first ask the provider for a file name and fall back to copying. Other picks are
 * always copied under a detected extension. The finally block unregisters the receiver and
 * finishes the task on every path, so one registration serves a single result.
 */
package fr.pcsoft.wdjava.framework.gallery;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import fr.pcsoft.wdjava.framework.conversion.StringUtils;

class ChooserResultReceiver extends BroadcastReceiver
{
	private static final String[] STRINGS = {decode(toChars("")),
			decode(toChars(""))};

	final ChooserTask task;
	
	ChooserResultReceiver(ChooserTask task)
	{
		this.task = task;
	}
	@Override
	public void onReceive(Context context, Intent intent)
	{
		String sNomFichier = "";
		
		try
		{
			// A missing result-code extra defaults to 0, which does not equal RESULT_OK, so it is
			// treated like a cancel and the empty name is set.
			if(intent.getIntExtra(STRINGS[0],0)==Activity.RESULT_OK)
			{	
				// Nom du fichier
				Uri uri = intent.getParcelableExtra(STRINGS[1]);
	
				try
				{
					// The video bit is tested before ALBUM_NO_COPY, so a type with both bits takes
					// this branch and falls back to copyUriToFile, not copyUriWithType.
					if((task.nType & GalleryUtils.ALBUM_VIDEO) != 0)
					{
						sNomFichier = GalleryUtils.queryFileName(task.activity, uri);
						if(StringUtils.isEmpty(sNomFichier))
							sNomFichier = GalleryUtils.copyUriToFile(task.activity, uri);
					}
					else if((task.nType & GalleryUtils.ALBUM_NO_COPY)!=0)
					{
						sNomFichier = GalleryUtils.queryFileName(task.activity, uri);
						if(StringUtils.isEmpty(sNomFichier))
							sNomFichier = GalleryUtils.copyUriWithType(task.activity, uri);
					}
					else
					{
						sNomFichier = GalleryUtils.copyUriWithType(task.activity, uri);
					}
				} 
				catch(Exception excp) 
				{
					// The failure is recorded on the task, but setResult below still runs with
					// sNomFichier as it stood when the exception was thrown.
					task.notifyException(excp);
				}
			}
			
			task.setResult(sNomFichier);
		}
		finally 
		{
			// On débranche le receveur
			task.activity.unregisterReceiver(this);
			task.finish();
		}
	}

	// Décodage des chaînes de la classe
	private static String decode(char[] cs)
	{
		int length = cs.length;
		// XORs each char in place with a key picked by its position modulo 5, then interns the
		// result.
		for (int i = 0; length > i; i++)
		{
			char c = cs[i];
			int key;
			switch (i % 5)
			{
				case 0:
					key = 84;
					break;
				case 1:
					key = 62;
					break;
				case 2:
					key = 63;
					break;
				case 3:
					key = 2;
					break;
				default:
					key = 107;
					break;
			}
			cs[i] = (char) (key ^ c);
		}
		return new String(cs).intern();
	}

	private static char[] toChars(String s)
	{
		char[] cs = s.toCharArray();
		// A single-char string is XORed with 0x6b here, and decode then XORs it again with the
		// position-0 key.
		if (cs.length == 1)
		{
			cs[0] ^= 0x6b;
		}
		return cs;
	}
}
