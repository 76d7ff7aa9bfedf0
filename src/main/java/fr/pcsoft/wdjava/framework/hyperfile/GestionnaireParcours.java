// The HF context as the rest of the framework sees it: data sources by name, connection strings, error details.
package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.hf.connection.ConnectionSpec;

public interface GestionnaireParcours
{
	WDDataAccess getDataAccess(String name, DataAccessType type);

	ConnectionSpec parseConnectionSpec(String name);

	ConnectionSpec createSimpleSpec(String x, String y);

	ConnectionSpec createFiveFieldSpec(String x0, String x1, String x2, String x3, String x4);

	ConnectionSpec createEightFieldSpec(String x0, String x1, String x2, String x3, String x4, String x5, String x6, String x7);

	String getProperty(int codePropriete);

	boolean isEnabled();

	boolean compareRubrique(int op, WDObjet dest, WDObjet src);

	void verifyEnabled();

	/** A button's predefined action (save, browse) on a data file browsed by a window. */
	boolean executerAction(int action, String fichier, String rubrique);

	void release();
}
