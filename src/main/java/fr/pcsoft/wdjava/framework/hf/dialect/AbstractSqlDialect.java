// Base of the JDBC dialects: the JDBC connection and its last error. Android has no JDBC driver, so its operations are not available.
package fr.pcsoft.wdjava.framework.hf.dialect;

import fr.pcsoft.wdjava.framework.db.requete.SqlRequeteBuilder;
import fr.pcsoft.wdjava.framework.hyperfile.HFColumn;
import fr.pcsoft.wdjava.framework.hyperfile.HFConnectionFacade;
import fr.pcsoft.wdjava.framework.hyperfile.HFFieldEvent;
import fr.pcsoft.wdjava.framework.hyperfile.HFRecord;
import fr.pcsoft.wdjava.framework.hyperfile.SqlDialect;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Every method here throws the error that HFConnectionFacade.nonDisponible returns for its own
 * method name, so none returns normally. Since no method but readTimestamp declares a checked
 * exception, that error is unchecked. A subclass gets working behaviour only for the methods it
 * overrides, and the rest keep throwing. A new method added here should pass its own name, as each
 * existing one does, so the error names the call that was made.
 */
public abstract class AbstractSqlDialect extends SqlDialect
{
	/**
	 * Starts null, and no method of this class assigns it, since each throws first; a subclass
	 * that opens a JDBC connection has to store it here itself.
	 */
	protected Connection connection = null;
	/**
	 * Code 0 and an empty message are the starting values of the last error; no method of this
	 * class writes either field.
	 */
	protected int errorCode = 0;
	protected String errorMessage = "";

	/**
	 * Throws before looking at any argument, so a null or empty url makes no difference, and no
	 * boolean result is ever produced.
	 */
	public boolean openConnection(String url, String utilisateur, String motDePasse, String base, String infos)
	{
		throw HFConnectionFacade.nonDisponible("openConnection");
	}

	/**
	 * Protected, so only this class and its subclasses can call it; it takes the SQLException a
	 * JDBC call raised and returns an int, but this body throws without reading the exception.
	 */
	protected int mapErrorCode(SQLException e)
	{
		throw HFConnectionFacade.nonDisponible("mapErrorCode");
	}

	public String buildSql(String sql, String table, String where, String ordre, int nbColonnes)
	{
		throw HFConnectionFacade.nonDisponible("buildSql");
	}

	public String describeColumn(HFRecord fichier, HFColumn rubrique)
	{
		throw HFConnectionFacade.nonDisponible("describeColumn");
	}

	public String quoteIdentifier(String nom)
	{
		throw HFConnectionFacade.nonDisponible("quoteIdentifier");
	}

	public String[] buildCreateTableSql(HFRecord fichier)
	{
		throw HFConnectionFacade.nonDisponible("buildCreateTableSql");
	}

	public boolean isAutoIncrement(HFRecord fichier, HFColumn rubrique)
	{
		throw HFConnectionFacade.nonDisponible("isAutoIncrement");
	}

	public long getMaxValue(HFRecord fichier, HFColumn rubrique)
	{
		throw HFConnectionFacade.nonDisponible("getMaxValue");
	}

	public boolean supportsSavepoints()
	{
		throw HFConnectionFacade.nonDisponible("supportsSavepoints");
	}

	public String getDriverClass()
	{
		throw HFConnectionFacade.nonDisponible("getDriverClass");
	}

	public int getLastErrorCode()
	{
		throw HFConnectionFacade.nonDisponible("getLastErrorCode");
	}

	public boolean isRowLimited()
	{
		throw HFConnectionFacade.nonDisponible("isRowLimited");
	}

	/**
	 * The throws clause lets an override call ResultSet getters, which declare SQLException; this
	 * body throws only the unchecked unavailability error, never an SQLException.
	 */
	protected Object readTimestamp(HFColumn rubrique, ResultSet resultat, int colonne) throws SQLException
	{
		throw HFConnectionFacade.nonDisponible("readTimestamp");
	}

	public String typeName(int type)
	{
		throw HFConnectionFacade.nonDisponible("typeName");
	}

	public String buildConstraintSql(String contrainte, String table)
	{
		throw HFConnectionFacade.nonDisponible("buildConstraintSql");
	}

	public boolean executeStatement(String instruction, Object[] parametres)
	{
		throw HFConnectionFacade.nonDisponible("executeStatement");
	}

	public Object getDefaultValue()
	{
		throw HFConnectionFacade.nonDisponible("getDefaultValue");
	}

	/**
	 * No SqlRequeteBuilder is created; the declared return type is never produced by this body.
	 */
	public SqlRequeteBuilder createQueryBuilder()
	{
		throw HFConnectionFacade.nonDisponible("createQueryBuilder");
	}

	public String buildExtraColumnSql(HFRecord fichier, HFColumn rubrique)
	{
		throw HFConnectionFacade.nonDisponible("buildExtraColumnSql");
	}

	public String getQuoteString()
	{
		throw HFConnectionFacade.nonDisponible("getQuoteString");
	}

	/**
	 * Throws as well, so a caller that closes the dialect in cleanup code gets the unavailability
	 * error rather than a silent return.
	 */
	public void close()
	{
		throw HFConnectionFacade.nonDisponible("close");
	}

	public Object getConnection()
	{
		throw HFConnectionFacade.nonDisponible("getConnection");
	}

	/**
	 * isConnected, isOpen, isValid and isAvailable cannot be used to probe the dialect, because
	 * each throws instead of returning false.
	 */
	public boolean isConnected()
	{
		throw HFConnectionFacade.nonDisponible("isConnected");
	}

	public boolean isOpen()
	{
		throw HFConnectionFacade.nonDisponible("isOpen");
	}

	public String[] listColumns(HFRecord _hfrecord)
	{
		throw HFConnectionFacade.nonDisponible("listColumns");
	}

	public boolean setEnabled(String _string, boolean _boolean)
	{
		throw HFConnectionFacade.nonDisponible("setEnabled");
	}

	public boolean isReadOnly()
	{
		throw HFConnectionFacade.nonDisponible("isReadOnly");
	}

	public boolean tableExists(String _string, int _int)
	{
		throw HFConnectionFacade.nonDisponible("tableExists");
	}

	/**
	 * Throws without touching the array, so a null array or out-of-range bounds raise the same
	 * unavailability error as a valid call.
	 */
	public Object[] copyRange(Object[] _aobj, int _int, int _int2)
	{
		throw HFConnectionFacade.nonDisponible("copyRange");
	}

	public String buildColumnSql(HFRecord _hfrecord, HFColumn _hffield)
	{
		throw HFConnectionFacade.nonDisponible("buildColumnSql");
	}

	public Integer toInteger(int _int, boolean __boolean)
	{
		throw HFConnectionFacade.nonDisponible("toInteger");
	}

	public Object convertValue(Object _object, int _int)
	{
		throw HFConnectionFacade.nonDisponible("convertValue");
	}

	public boolean executeWithArgs(String _string, int _int, Object[] _aobj)
	{
		throw HFConnectionFacade.nonDisponible("executeWithArgs");
	}

	public boolean createIndex(String _string, String __string, String ___string, String _string1, String __string1)
	{
		throw HFConnectionFacade.nonDisponible("createIndex");
	}

	public String quoteName(String _string)
	{
		throw HFConnectionFacade.nonDisponible("quoteName");
	}

	public boolean supportsColumn(HFRecord _hfrecord, HFColumn _hffield)
	{
		throw HFConnectionFacade.nonDisponible("supportsColumn");
	}

	public long countRows(HFRecord _hfrecord, HFColumn _hffield)
	{
		throw HFConnectionFacade.nonDisponible("countRows");
	}

	public boolean isValid()
	{
		throw HFConnectionFacade.nonDisponible("isValid");
	}

	public String getUrl()
	{
		throw HFConnectionFacade.nonDisponible("getUrl");
	}

	public boolean isTransactionActive()
	{
		throw HFConnectionFacade.nonDisponible("isTransactionActive");
	}

	public int runStatement(HFRecord _hfrecord, HFFieldEvent _hffetchstate)
	{
		throw HFConnectionFacade.nonDisponible("runStatement");
	}

	public boolean executeQuery(String _string, Object[] _aobj)
	{
		throw HFConnectionFacade.nonDisponible("executeQuery");
	}

	public boolean executeBatch(String[] _aString)
	{
		throw HFConnectionFacade.nonDisponible("executeBatch");
	}

	public String buildPattern(String _string, String __string)
	{
		throw HFConnectionFacade.nonDisponible("buildPattern");
	}

	public String buildIndexSql(String _string, String __string, String ___string, String _string1, int _int)
	{
		throw HFConnectionFacade.nonDisponible("buildIndexSql");
	}

	/**
	 * Takes eight parameters in the same order as StandardSql.buildRangeSql, and both throw before
	 * reading any of them.
	 */
	public String buildRangeSql(String _string, String __string, String ___string, String _string1, long _long, long _long2, String __string1, boolean __boolean)
	{
		throw HFConnectionFacade.nonDisponible("buildRangeSql");
	}

	public boolean isAvailable()
	{
		throw HFConnectionFacade.nonDisponible("isAvailable");
	}

	public boolean isEmpty()
	{
		throw HFConnectionFacade.nonDisponible("isEmpty");
	}

	public boolean hasResults()
	{
		throw HFConnectionFacade.nonDisponible("hasResults");
	}

	public String getDriverName()
	{
		throw HFConnectionFacade.nonDisponible("getDriverName");
	}

	public String getDefaultSchema()
	{
		throw HFConnectionFacade.nonDisponible("getDefaultSchema");
	}

	public int getType()
	{
		// Throws too, so even the kind of dialect cannot be read from an instance that has no
		// override.
		throw HFConnectionFacade.nonDisponible("getType");
	}
}
