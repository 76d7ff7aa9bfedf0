// Persistence "in the registry": on the device, a key/value file in the application's private directory.
package fr.pcsoft.wdjava.framework.persistence;

import fr.pcsoft.wdjava.framework.projet.WDProjet;

import java.io.File;

class RegistryStorage extends FileStorage {
	RegistryStorage(Object data, int mode) {
		super(new File(WDProjet.getInstance().getRepertoireApplication(), data.toString()).getPath());
	}
}
