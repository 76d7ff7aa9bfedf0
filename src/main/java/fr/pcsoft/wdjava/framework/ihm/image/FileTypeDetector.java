// Tells the type of a file from its first bytes, as the usual extension of that type.
package fr.pcsoft.wdjava.framework.ihm.image;

import android.webkit.MimeTypeMap;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

public class FileTypeDetector
{
	/**
	 * The extension of the data of the stream (which must support mark), null when its type is not known. The
	 * kind asked for (1: image) is what the caller expects; the type found is given as it is.
	 */
	public static String detectExtension(final InputStream flux, final int genre) throws IOException
	{
		final String typeMime = URLConnection.guessContentTypeFromStream(flux);
		return typeMime != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(typeMime) : null;
	}
}
