// A data source whose items are found by name.
package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.framework.WDEntier;

public interface HFAccessible
{
	<T extends HFItem> T getItem(String name);

	<T extends HFItem> T findItem(String key);

	/** The Type property of the data source. */
	WDEntier getType();
}
