/*
 * Adapts the generic SQL dialect to one JDBC driver by forwarding value conversion, query
 * building, column description and table creation to StandardSql. It supplies its own connection
 * URL building, error-code mapping and two metadata queries run on the inherited connection. The
 * text spliced into URLs and queries comes from a numbered static table that the static block
 * fills at class load. Query failures are stored in the inherited errorCode and errorMessage
 * fields, which getLastErrorCode reports.
 */
package fr.pcsoft.wdjava.framework.hf.dialect;

import fr.pcsoft.wdjava.framework.hyperfile.HFColumn;
import fr.pcsoft.wdjava.framework.hyperfile.HFConstants;
import fr.pcsoft.wdjava.framework.hyperfile.HFRecord;
import fr.pcsoft.wdjava.framework.hf.standard.StandardSql;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import java.sql.SQLException;
import java.sql.Statement;

public class DefaultSqlDialect extends AbstractSqlDialect implements HFConstants {

	/**
	 * Eleven fragments read only by index; adding one means growing the array and assigning it in
	 * the static block.
	 */
	private static final String[] strings=new String[11];

	/**
	 * XORs each char in place with a key that repeats every five positions (55, 16, 55, 82, 38),
	 * then interns the result.
	 */
	private static String decode(char[] buf) {
	    int i=0,n=buf.length;
	    while(n>i) {
	      char c = buf[i];
	      int xor;
	      switch(i % 5) {
	        case 0: xor = 55; break;
	        case 1: xor = 16; break;
	        case 2: xor = 55; break;
	        case 3: xor = 82; break;
	        default: xor = 38;break;
	      }
	      buf[i]=(char)(c ^ xor);
	      ++i;
	    }
	    return new String(buf).intern();
	  }

	/**
	 * A one-char input is XORed with 38 here, and decode then applies its position-0 key as well.
	 */
	private static char[] toCharArray(String s) {
	    char[] a = s.toCharArray();
	    if (a.length == 1) {
	      a[0] ^= 38;
	    }
	    return a;
	  }
	
	@Override
	protected int mapErrorCode(SQLException e) {
		int i;
		String s=e.getMessage();
		s=s.toLowerCase();
		if (s.startsWith(strings[5])) {
			i=70018;
		} else if (s.indexOf(strings[6])>=0) {
			i=1;
		} else {
			i=99;
		}
		return i;
	}

	@Override
	public Object convertValue(Object obj,int columnType) {
		return StandardSql.convertValue(obj,columnType);
	}

	@Override
	public String buildSql(String sql,String tableName,String clauseWhere,String finalOrder,int columnCount) {
		return StandardSql.buildSql(sql,tableName,clauseWhere,finalOrder,columnCount);
	}

	@Override
	public String buildRangeSql(String sql,String tableName,String clauseWhere,String finalOrder,long offset,long limit,String orderBy,boolean selectAll) {
		return StandardSql.buildRangeSql(sql,tableName,clauseWhere,finalOrder,offset,limit,orderBy,selectAll);
	}

	@Override
	public boolean openConnection(String urlBD, String user, String password, String dbName,String extra) {
		String url;
		String tempDbName = dbName;
		// An empty URL means a local database: an empty dbName falls back to the application name
		// plus fragment 4, and a name without a dot gets fragment 4 appended. The resolved name is
		// also passed to the parent.
		if (urlBD.equals("")) {
			if (tempDbName.equals("")) {
				tempDbName=WDProjet.getInstance().getNomApplication()+strings[4];
			}
			if (tempDbName.indexOf('.')==-1) {
				tempDbName+=strings[4];
			}
			url=strings[3]+tempDbName;
			dbName = tempDbName;
		} else {
			// The test is case-insensitive; a URL not starting with fragment 2 gets fragment 3
			// prefixed, otherwise it is used as given.
			if (!urlBD.toLowerCase().startsWith(strings[2])) {
				url=strings[3]+urlBD;
			} else {
				url=urlBD;
			}
		}
		return super.openConnection(url, user, password, dbName,extra);
	}

	@Override
	public String describeColumn(HFRecord hfRecord, HFColumn hfColumn) {
		return StandardSql.describeColumn(hfRecord, hfColumn);
	}

	@Override
	public String quoteIdentifier(String chn) {
		return StandardSql.quoteIdentifier(chn);
	}

	@Override
	public String[] buildCreateTableSql(HFRecord hfRecord) {
		return StandardSql.buildCreateTableSql(hfRecord);
	}

	@Override
	public boolean isAutoIncrement(HFRecord record, HFColumn column) {
		boolean bOk = false;
		Statement st = null;
		try {
			StringBuffer buf = new StringBuffer();
			// Wraps the column and qualified table names in fragments 7, 9 and 8 and reads only
			// the metadata of result column 1; any SQL failure leaves false and records the code
			// and message.
			buf.append(strings[7]).append(column.getName())
				.append(strings[9]).append(record.getTableName(true, this)).append(strings[8]);
			st = connection.createStatement();
			st.executeQuery(buf.toString());
			bOk = st.getResultSet().getMetaData().isAutoIncrement ( 1 );
		} catch (SQLException ex) {
			// Erreur et rien à faire...
			errorCode=ex.getErrorCode();
			errorMessage=ex.getLocalizedMessage();
		} finally {
			if (st!=null) {
				try{
					st.close();
				} catch(SQLException ex) {
					errorCode=ex.getErrorCode();
					errorMessage=ex.getLocalizedMessage();
				}
			}
		}
		return bOk;
	}

	@Override
	public long getMaxValue(HFRecord record, HFColumn column) {
		StringBuffer buf = new StringBuffer ();
		buf.append(strings[0])
			.append(column.getName())
			.append(strings[1])
			.append(record.getTableName(true,this));
		long res = 0;
		Statement st = null;
		try{
			st = connection.createStatement ( );
			st.executeQuery ( buf.toString() );
			// No row gives 0, and a SQL NULL also reads as 0 under JDBC getLong; a failed query
			// gives -1.
			res = ((st.getResultSet ( ).next()) ? st.getResultSet( ).getLong ( 1 ) : 0);
		} catch ( SQLException ex ) {
			errorCode=ex.getErrorCode();
			errorMessage=ex.getLocalizedMessage();
			res=-1;
		} finally	{
			if (st!=null){
				try{
					st.close ( );
				} catch(SQLException ex) {
					errorCode=ex.getErrorCode();
					errorMessage=ex.getLocalizedMessage();
					// Returning from finally overrides res, so a failed close reports -1 even
					// after a successful query.
					return -1;
				}
			}
		}
		return res;
	}

	@Override
	public boolean supportsSavepoints() {
		return true;
	}
	
	@Override
	public String getDriverClass() {
		return strings[10];
	}
	
	@Override
	public int getLastErrorCode() {
		return errorCode;
	}
	
	@Override
	public boolean isReadOnly() {
		return false;
	}

	@Override
	public boolean isRowLimited() {
		return false;
	}
	
	/*
	 * Chaînes chiffrées utilisées par le dialecte
	 */
	static {
		// Runs once at class load, after the array exists; the methods above read these entries by
		// index.
		strings[ 0 ] = decode (toCharArray(""));
		strings[ 1 ] = decode (toCharArray(""));
		strings[ 2 ] = decode (toCharArray(""));
		strings[ 3 ] = decode (toCharArray(""));
		strings[ 4 ] = decode (toCharArray(""));
		strings[ 5 ] = decode (toCharArray(""));
		strings[ 6 ] = decode (toCharArray(""));
		strings[ 7 ] = decode (toCharArray(""));
		strings[ 8 ] = decode (toCharArray(""));
		strings[ 9 ] = decode (toCharArray(""));
		strings[ 10 ] = decode (toCharArray(""));
	}
	
}
