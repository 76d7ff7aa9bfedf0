// Standard SQL text of the JDBC dialects; Android has no JDBC driver, so none is built here.
package fr.pcsoft.wdjava.framework.hf.standard;

import fr.pcsoft.wdjava.framework.hyperfile.HFColumn;
import fr.pcsoft.wdjava.framework.hyperfile.HFConnectionFacade;
import fr.pcsoft.wdjava.framework.hyperfile.HFRecord;

/**
 * Each static method throws the error HFConnectionFacade.nonDisponible returns for its own name,
 * so no caller gets a result. None declares a checked exception, so that error is unchecked. Names
 * and parameters match the like-named methods of AbstractSqlDialect, which throw in the same way.
 */
public class StandardSql
{
	public static Object convertValue(Object valeur, int type)
	{
		throw HFConnectionFacade.nonDisponible("convertValue");
	}

	/**
	 * Throws before reading any argument, so null or empty text changes nothing.
	 */
	public static String buildSql(String sql, String table, String where, String ordre, int nbColonnes)
	{
		throw HFConnectionFacade.nonDisponible("buildSql");
	}

	public static String buildRangeSql(String sql, String table, String where, String ordre, long debut, long nombre, String tri, boolean tout)
	{
		throw HFConnectionFacade.nonDisponible("buildRangeSql");
	}

	public static String describeColumn(HFRecord fichier, HFColumn rubrique)
	{
		throw HFConnectionFacade.nonDisponible("describeColumn");
	}

	public static String quoteIdentifier(String nom)
	{
		throw HFConnectionFacade.nonDisponible("quoteIdentifier");
	}

	public static String[] buildCreateTableSql(HFRecord fichier)
	{
		throw HFConnectionFacade.nonDisponible("buildCreateTableSql");
	}
}
