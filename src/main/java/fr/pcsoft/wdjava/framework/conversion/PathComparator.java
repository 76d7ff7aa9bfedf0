/*
 * Orders File objects by full path, ignoring case, so "A/x" and "a/X" compare equal; any non-File
 * argument throws ClassCastException.
 */
package fr.pcsoft.wdjava.framework.conversion;

import java.io.File;
import java.util.Comparator;

final class PathComparator
	implements Comparator {

	@Override
	public int compare(Object o1, Object o2)
	{
		return ((File) o1).getPath().compareToIgnoreCase(((File) o2).getPath());
	}

}
