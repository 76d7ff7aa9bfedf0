// A serializer of class instances: each member is written under its name.
package fr.pcsoft.wdjava.framework.serialisation;

import fr.pcsoft.wdjava.framework.WDObjet;

import java.io.IOException;

public interface AppDirectories
{
	void setNomCourant(String nom);

	void serialiserMembre(String nom, WDObjet membre) throws IOException;
}
