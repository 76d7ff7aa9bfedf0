/*
 * A database dialect whose overrides mostly answer with a fixed value: null, false, 0, an empty
 * driver name, or no action. A few members do real work. `formatValue` turns a column value into
 * text. `convertValue` passes values through unchanged. `newQueryBuilder` hands out a
 * `DefaultRequeteContext` bound to this instance. A private XOR routine builds the text that
 * `formatValue` uses for null values once, when the class loads.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.framework.db.requete.DefaultRequeteContext;
import fr.pcsoft.wdjava.framework.db.requete.SqlRequeteBuilder;

public class NoOpHfContext extends SqlDialect
{

   /**
    * XORs every char of the array in place with a five-char key, cycling through the key by index
    * modulo 5, then interns the result. The caller's array is overwritten, so it cannot be reused
    * afterwards.
    */
   private static String xorDecode( char[] bytes ) {

      int n = bytes.length;
      for( int i=0; n > i; ++i )
         bytes[i] ^= (char) ("\u0075\u0044\u0038\u0030\u005b".charAt(i % 5));

      return (new String( bytes )).intern();
   }

   /**
    * Copies the key into a fresh char array for `xorDecode`. Only a one-char input gets an extra
    * XOR with '[' first; inputs of any other length pass through unchanged.
    */
   private static char[] prepareKey( String key ) {
      char[] bytes = key.toCharArray();
      if( bytes.length == 1 )
         bytes[0] ^= '[';
      return bytes;
   }

   /**
    * Computed once at class load. `formatValue` returns this for a null value, whatever the
    * column.
    */
   private static final String defaultText = xorDecode( prepareKey( "" ) );

   @Override public String getUrl() {
      return null;
   }

   @Override public boolean isConnected() {
      return false;
   }

   @Override public boolean isEmpty() {
      return false;
   }

   @Override public Object getConnection() {
      return null;
   }


   @Override public boolean isAvailable() {
      return false;
   }

   @Override public boolean hasResults() {
      return false;
   }

   @Override public String getDriverName() {
      return "";
   }

   @Override public boolean isOpen() {
      return false;
   }

   @Override public Object[] copyRange( Object[] src, int start, int end ) {
      return null;
   }

   /**
    * Final, and it ignores the column index: every value comes back as the same object it was
    * given.
    */
   @Override public final Object convertValue( Object value, int col ) {
		return value;
	}

   @Override public String quoteName( String name ) {
      return null;
   }

   @Override public Integer toInteger( int val, boolean b ) {
      return null;
   }

   @Override public int runStatement( HFRecord wdrRequete, HFFieldEvent xRequeteBuilder ) {		return 0;
   }

   @Override public void close() {	}

   /**
    * A null value yields `defaultText`. Otherwise the value's `toString` text is used. For a
    * non-numeric column that text goes through `escapeString` with index j; a numeric column keeps
    * it as is. For example, Integer 42 in a numeric column gives "42", while a String in a text
    * column is escaped first.
    */
   @Override public String formatValue(HFColumn field, Object name, int j) {
		String _res;
		
		if (name == null)
			_res = defaultText;
		else
		{
			_res = name.toString();
			if (!field.isNumeric())
				_res = escapeString(_res, j);
			else
				if (_res.equals(""))
					_res = "";
		}
		
		return _res;
   }

	@Override public String[] listColumns( HFRecord windowList) {
		return null;
	}

	@Override public boolean supportsColumn( HFRecord windowList, HFColumn liste ) {
		return false;
	}

	@Override public boolean executeQuery( String s, Object[] a ) {
		return false;
	}

	@Override public boolean executeWithArgs( String mode, int serverId, Object[] args ) {
   		return false;
	}


	@Override public boolean createIndex( String idxName, String tableName, String colName, String idxType, String unique ) {
		return false;
	}

	@Override public boolean setEnabled( String mode, boolean value ) {
		return false;
	}

	@Override public long countRows( HFRecord req, HFColumn windowList ) {
		return 0;
	}

	/**
	 * The builder receives this dialect, so any SQL it builds draws on the stubbed answers above.
	 */
	@Override public SqlRequeteBuilder newQueryBuilder() {
		return new DefaultRequeteContext(this);
	}

	@Override public boolean executeBatch( String[] versionMax ) {
		return false;
	}

	@Override public String buildColumnSql( HFRecord wdrRequete, HFColumn xRequeteBuilder) {
		return null;
	}

	@Override public String buildPattern( String _mask, String quoteValue) {
		return null;
	}

	@Override public String buildIndexSql( String colName, String clause, String idxName, String tableName, int type ) {
		return null;
	}

	@Override public String buildRangeSql( String mode, String sqlName, String unused, String tableName, long v1, long v2, String clause, boolean setFlag) {
		return null;
	}

	@Override public boolean isReadOnly() {
		return false;
	}

	@Override public String getDefaultSchema() {
		return null;
	}

	@Override public boolean tableExists( String name, int flags ) {
		return false;
	}

  @Override
  public int getType() {
    return 0;
  }

	@Override public boolean isTransactionActive()
	{
		return false;
	}

	@Override public boolean isValid()
	{
		return false;
	}
}
