package fr.pcsoft.wdjava.framework.gallery;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import fr.pcsoft.wdjava.framework.exception.FrameworkException2;
import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;
import fr.pcsoft.wdjava.framework.ihm.image.FileTypeDetector;
import fr.pcsoft.wdjava.framework.media.MediaException;
import fr.pcsoft.wdjava.framework.conversion.StringUtils;
import fr.pcsoft.wdjava.framework.conversion.WDActivityTask;
import fr.pcsoft.wdjava.framework.conversion.FileUtil;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;

/**
 * Cette classe contient les méthodes pour sélectionner des images/videos dans le galerie. 
 */
public class GalleryUtils
{
	/**
	 * Constante pour spécifier que l'utilisateur peut sélectionner une image 
	 */
	public static final int ALBUM_IMAGE      = 1;
	/**
	 * Constante pour spécifier que l'utilisateur peut sélectionner une vidéo
	 */
	public static final int ALBUM_VIDEO = 2;
	/**
	 * Constante à combiner avec ALBUM_IMAGE pour que le média sélectionné ne soit pas copié
	 * lorsque le système fournit directement son nom.
	 */
	public static final int ALBUM_NO_COPY    = 0x80000000;

	private static final String[] STRINGS = {decode(toChars("")), decode(toChars("")),
			decode(toChars("")), decode(toChars("")), decode(toChars(""))};

	/**
	 * Ouvre le sélecteur pour sélectionner une image/video
	 * @param nType Le type de média à choisir
	 * @return Le nom du fichier complet (chemin + nom + extension) 
	 * @throws MediaException En cas d'erreur
	 */
	public static final String chooseMedia(int nType) throws MediaException
	{
		WDActivityTask tache = new ChooserTask(nType, CurrentActivity.get());

		try 
		{
			tache.executeAndWait(0, "", 0);
		} 
		catch(Exception e) 
		{
			throw new MediaException(WDMSG.getMessage(STRINGS[1]), e.getMessage());
		}
		
		return tache.getResult().toString();
	}

	final static String copyUriToFile(Context context, Uri uri) throws IOException, FrameworkException2
	{
		BufferedInputStream bis = null;
		try 
		{
			ContentResolver resolver = context.getContentResolver();
			bis = new BufferedInputStream(resolver.openInputStream(uri), 8192);
			File file = FileUtil.createTempFile(STRINGS[4], "");
			FileUtil.copyStreamToFile(bis, file);
			return file.getPath();
		} 
		finally 
		{
			if (bis != null) 
			{
				try
				{
					bis.close();
				}
				catch (IOException e)
				{
					// ne rien faire
				}
			}
		}
	}
	
	protected static final String createFileName(String sExt)
	{
		return StringUtils.format(STRINGS[2], new String[]{String.valueOf(System.currentTimeMillis()),sExt.toLowerCase()});
	}

	final static String copyUriWithType(Context context, Uri uri) throws IOException, FrameworkException2
	{
		BufferedInputStream bis = null;
		try 
		{
			ContentResolver resolver = context.getContentResolver();
			bis = new BufferedInputStream(resolver.openInputStream(uri), 8192);
			bis.mark(Integer.MAX_VALUE);
			String ext = FileTypeDetector.detectExtension(bis, 1);
			if(StringUtils.isEmpty(ext))
				throw new IOException(WDMSG.getMessage(STRINGS[0]));
			
			bis.reset();
			File file = FileUtil.getOrCreateFile(createFileName(ext), false);
			FileUtil.copyStreamToFile(bis, file);
			return file.getPath();
		} 
		finally 
		{
			if (bis != null) 
			{
				try
				{
					bis.close();
				}
				catch (IOException e)
				{
					// ne rien faire
				}
			}
		}
	}
	
	static String queryFileName(Context context, Uri uri)
	{
		Cursor cursor = null;
		String[] projection = { STRINGS[3] };
		try 
		{
			cursor = context.getContentResolver().query(uri, projection, null, null, null);
			if (cursor == null) 
			{
				return null;
			}
			
			if (!cursor.moveToFirst()) 
			{
				return null;
			}
			
			int column_index = cursor.getColumnIndex(STRINGS[3]);
			if(column_index<0)
				return null;
			
			return cursor.getString(column_index);
		} 
		finally 
		{
			if (cursor != null && !cursor.isClosed()) 
			{
				cursor.close();
			}
		}
	}

	// Décodage des chaînes de la classe
	private static String decode(char[] cs)
	{
		int length = cs.length;
		for (int i = 0; length > i; i++)
		{
			char c = cs[i];
			int key;
			switch (i % 5)
			{
				case 0:
					key = 36;
					break;
				case 1:
					key = 30;
					break;
				case 2:
					key = 117;
					break;
				case 3:
					key = 3;
					break;
				default:
					key = 58;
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
			cs[0] ^= 0x3a;
		}
		return cs;
	}
}
