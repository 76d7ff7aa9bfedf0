package fr.pcsoft.wdjava.framework.conversion;

import java.io.File;
import java.io.FileFilter;

/**
 * Filtre ne retenant que les dossiers.
 */
final class HFSyncHelper implements FileFilter
{
	@Override
	public boolean accept( File pathname )
    {
        return pathname.isDirectory();
    }
}
