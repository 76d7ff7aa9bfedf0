// Persistence in an INI file: the key/value file storage under its own name.
package fr.pcsoft.wdjava.framework.persistence;

class IniStorage extends FileStorage {
	IniStorage(String file) {
		super(file);
	}
}
