// Image names as the controls give them back.
package fr.pcsoft.wdjava.framework.ihm.image;

public class ImageUtils
{
	/** The name of an image as set (none: empty). */
	public static String getNomImage(final String nomImage)
	{
		return nomImage != null ? nomImage : "";
	}
}
