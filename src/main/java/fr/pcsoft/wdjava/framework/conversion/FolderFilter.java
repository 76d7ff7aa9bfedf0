/*
 * Accepts only paths that exist as directories; regular files and missing paths are rejected.
 */
package fr.pcsoft.wdjava.framework.conversion;

import java.io.File;
import java.io.FileFilter;

final class FolderFilter
	implements FileFilter
{

	@Override
	public boolean accept( File pathname )
	{
		return pathname.isDirectory();
	}

}
