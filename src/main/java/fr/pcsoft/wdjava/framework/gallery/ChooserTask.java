/*
 * Opens the system chooser for picking an image or a video and arranges for its answer to come
 * back as a broadcast. run() first checks that some activity can handle the pick intent; if none
 * can, it records a MediaException and registers nothing. Otherwise it registers a
 * ChooserResultReceiver on one action and then starts the chooser with request code 0x1008. The
 * receiver later sets the result, unregisters itself and finishes this task. The receiver reads
 * nType and activity to decide how the picked file is stored.
 */
package fr.pcsoft.wdjava.framework.gallery;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import fr.pcsoft.wdjava.framework.media.MediaException;
import fr.pcsoft.wdjava.framework.conversion.WDActivityTask;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.List;

final class ChooserTask extends WDActivityTask 
{
	private static final String[] STRINGS = {decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")),
			decode(toChars(""))};

	final int nType;
	final Activity activity;
	
	ChooserTask(int nType, Activity activity)
	{
		this.nType = nType;
		this.activity = activity;
	}

	// Permet au receveur de signaler une erreur à la tâche
	void notifyException(Exception e)
	{
		setException(e);
	}

	@Override
	protected void run()
	{
		Intent intent = new Intent(STRINGS[4]);
		boolean bIsVideo = (nType & GalleryUtils.ALBUM_VIDEO) != 0; 
		// Only the video bit chooses the MIME type, so ALBUM_NO_COPY or ALBUM_IMAGE alone get the
		// non-video type.
		intent.setType(bIsVideo ? STRINGS[2] : STRINGS[5]);
		
		// Vérification de la présence de composant pour la galerie
		PackageManager pm = activity.getPackageManager();
		List<ResolveInfo> lActivities = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

		// A null list and an empty list are handled alike, so the task ends with an error instead
		// of opening an empty chooser.
		if (lActivities==null || lActivities.isEmpty())
		{
			setException(new MediaException(WDMSG.getMessage(STRINGS[3])));
		}
		else
		{
			// On branche le receveur sur un Intent précis
			BroadcastReceiver receiver = new ChooserResultReceiver(this);
			IntentFilter filter = new IntentFilter(STRINGS[6]);
			// From API 33 the receiver is registered as not exported; older versions use the
			// two-argument overload.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
				activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
			else
				activity.registerReceiver(receiver, filter);
			
			// On ouvre le sélecteur
			String sTitre = WDProjet.getInstance().getTitreSuivant();
			// A pending title from the project takes precedence, and the resource string for the
			// media kind is used only when none is set.
			if(sTitre==null)
				sTitre = WDMSG.getResourceString(bIsVideo ? STRINGS[0] : STRINGS[1]);
			
			// The receiver is registered before the chooser starts, so the result broadcast cannot
			// arrive before anything listens for it.
			activity.startActivityForResult(Intent.createChooser(intent, sTitre), 0x1008);
		}
	}

	// Décodage des chaînes de la classe
	private static String decode(char[] cs)
	{
		int length = cs.length;
		// Same in-place XOR scheme as the receiver's decode, with keys cycling over five
		// positions, and the result is interned.
		for (int i = 0; length > i; i++)
		{
			char c = cs[i];
			int key;
			switch (i % 5)
			{
				case 0:
					key = 41;
					break;
				case 1:
					key = 11;
					break;
				case 2:
					key = 119;
					break;
				case 3:
					key = 75;
					break;
				default:
					key = 7;
					break;
			}
			cs[i] = (char) (key ^ c);
		}
		return new String(cs).intern();
	}

	private static char[] toChars(String s)
	{
		char[] cs = s.toCharArray();
		if (cs.length == 1)
		{
			cs[0] ^= 7;
		}
		return cs;
	}
}
