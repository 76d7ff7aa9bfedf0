/*
 * Provides a JDBC dialect that builds its own SQL text instead of delegating it, taking every
 * fixed fragment from a numbered static table and a quote format, both filled by the static block
 * at class load. Read queries get an optional row-count prefix, and range queries are produced
 * only without an offset. Table creation joins per-column descriptions from describeColumn into
 * one statement and appends any extra statements per column. Opening a connection also lowers the
 * transaction isolation to read-uncommitted when the driver supports it. Savepoints and
 * auto-increment detection are reported as unsupported.
 */
package fr.pcsoft.wdjava.framework.hf.dialect;

import fr.pcsoft.wdjava.framework.conversion.StringUtils;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.hyperfile.HFColumn;
import fr.pcsoft.wdjava.framework.hyperfile.HFConstants;
import fr.pcsoft.wdjava.framework.hyperfile.HFRecord;
import fr.pcsoft.wdjava.framework.db.requete.IsolatingRequeteBuilder;
import fr.pcsoft.wdjava.framework.db.requete.SqlRequeteBuilder;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;

public class IsolatingSqlDialect extends AbstractSqlDialect implements HFConstants {

	/**
	 * Format pattern for StringUtils.format in quoteIdentifier, given the stripped name as the
	 * first argument and the raw name as the second; assigned once in the static block.
	 */
	private static final String quoteFormat;
	/**
	 * Forty-two fragments read only by index.
	 */
	private static final String[] strings=new String[42];

	/**
	 * Same scheme as the other dialect but with the key sequence 50, 119, 13, 23, 70.
	 */
	private static String decode(char[] buf) {
	    int i=0,n=buf.length;
	    while(n>i) {
	      char c = buf[i];
	      int xor;
	      switch(i % 5) {
	        case 0: xor = 50; break;
	        case 1: xor = 119; break;
	        case 2: xor = 13; break;
	        case 3: xor = 23; break;
	        default: xor = 70;break;
	      }
	      buf[i]=(char)(c ^ xor);
	      ++i;
	    }
	    return new String(buf).intern();
	  }

	/**
	 * A one-char input is XORed with 70 here before decode applies its position-0 key of 50.
	 */
	private static char[] toCharArray(String s) {
	    char[] a = s.toCharArray();
	    if (a.length == 1) {
	      a[0] ^= 70;
	    }
	    return a;
	  }
	
	/**
	 * Wraps chn between two fragments chosen by the type code: 14, 11 and 34 each have their own
	 * pair. Any other code returns an empty string, not chn.
	 */
	public static String wrapForCode(String chn,int iSrc) {
		StringBuffer buffer=new StringBuffer();
		switch(iSrc) {
			case 14: {
				buffer.append(strings[7])
					.append(chn)
					.append(strings[11]);
				break;
			}
			case 11: {
				buffer.append(strings[9])
					.append(chn)
					.append(strings[8]);
				break;
			}
			case 34: {
				buffer.append(strings[10])
					.append(chn)
					.append(strings[12]);
				break;
			}
		}
		return buffer.toString();
	}
	
	@Override
	protected Object readTimestamp(HFColumn column,ResultSet resultSet,int columnIndex) throws SQLException {
		return resultSet.getTimestamp(columnIndex);
	}

	@Override
	public String typeName(int columnType) {
		String tpName;
		switch(columnType) {
		case 50:
		case 51:
			tpName=strings[2];
			break;
		case 54:
		case 55:
			tpName=strings[3];
			break;
		default:
			tpName=super.typeName(columnType);
			break;
		}
		return tpName;
	}

	@Override
	public String buildConstraintSql(String constraintName,String tableName) {
		// The table name appears twice, before and after the constraint name.
		return new StringBuffer(strings[39])
			.append(tableName)
			.append(strings[38])
			.append(constraintName)
			.append(strings[40])
			.append(tableName)
			.append(strings[41])
			.toString();
	}
	
	@Override
	public String buildSql(String sql, String tableName,String clauseWhere, String finalOrder,int columnCount) {
		StringBuffer buffer=new StringBuffer("");
		// Any count of 0 or more, 0 included, takes the count prefix; -1 or less gives fragment 35
		// instead. Nothing is inserted between tableName, clauseWhere and finalOrder, so callers
		// supply any separators.
		if (columnCount>-1) {
			buffer.append(strings[36])
				.append(columnCount);
		} else {
			buffer.append(strings[35]);
		}
		buffer.append(sql)
			.append(strings[37])
			.append(tableName)
			.append(clauseWhere)
			.append(finalOrder);
		return buffer.toString();
	}

	@Override
	public String buildRangeSql(String sql,String tableName,String clauseWhere,String finalOrder,long offset,long limit,String orderBy,boolean selectAll) {
		String res="";
		// Offset 0 becomes a count-limited query with limit narrowed to int, so a limit of -1
		// means no count. Any other offset returns an empty string, and orderBy and selectAll are
		// never used.
		if (offset==0) {
			// Seules les requêtes sans décalage sont gérées.
			res=buildSql(sql,tableName,clauseWhere,finalOrder,(int)limit);
		}
		return res;
	}
	
	@Override
	public boolean openConnection(String urlBD, String user, String password, String dbName,String extra) {
		boolean res=super.openConnection(urlBD, user, password, dbName,extra);
		if (res) {
			try {
				// Runs only after the parent reports success; drivers lacking read-uncommitted
				// keep their default isolation.
				if (connection!=null && connection.getMetaData().supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED)) {
					connection.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
				}
			} catch (SQLException ex) {
				// Combines two messages: fragment 5 formatted with the URL and database name, and
				// fragment 4 with the name, driver error code and driver text.
				WDErreurManager.throwMessage(WDMSG.getMessageWithTwoArgs(strings[5],urlBD,dbName)+"\n"+WDMSG.getMessageWithThreeArgs(strings[4],dbName,String.valueOf(ex.getErrorCode()),ex.getMessage()));
			}
		}
		return res;
	}

	@Override
	public boolean executeStatement(String instruction,Object[] parameterValues) {
		return super.executeStatement(instruction,parameterValues);
	}
	
	@Override
	public String describeColumn(HFRecord hfRecord, HFColumn hfColumn) {
		StringBuffer buffer=new StringBuffer("");
		// Nom de la colonne
		buffer.append(hfColumn.getName()).append(" ");
		// Correspondance type des données
		switch(hfColumn.getType()) {
			case 2:
				buffer.append(strings[29])
					.append(hfColumn.getSize())
					.append("");
				break;
			case 3:
				buffer.append(strings[18]);
				break;
			case 4:
				buffer.append(strings[19]);
				break;
			case 5:
				buffer.append(strings[33]);
				break;
			case 6:
				buffer.append(strings[28]);
				break;
			case 7:
			case 41:
				buffer.append(strings[16]);
				break;
			case 9:
				buffer.append(strings[18]);
				break;
			case 11:
				buffer.append(strings[27]);
				break;
			case 12:
				buffer.append(strings[20]);
				break;
			case 14:
				buffer.append(strings[27]);
				break;
			case 17:
				buffer.append(strings[26]);
				break;
			case 24:
				buffer.append(strings[15]);
				break;
			case 25:
				buffer.append(strings[25]);
				break;
			case 26:
				buffer.append(strings[33]);
				break;
			case 27:
				buffer.append(strings[25]);
				break;
			case 28:
				buffer.append(strings[32])
					.append(hfColumn.getSize())
					.append("");
				break;
			case 29:
				buffer.append(strings[31]);
				break;
			case 30:
				buffer.append(strings[24]);
				break;
			case 34:
				buffer.append(strings[27]);
				break;
			case 35:
				buffer.append(strings[25]);
				break;
			case 36:
				buffer.append(strings[17]);
				break;
			case 37:
				buffer.append(strings[23]);
				break;
			case 38:
				buffer.append(strings[22]);
				break;
		}
		// The default goes through formatValue with 0 as its last argument and is skipped when the
		// column marks it as ignored.
		if (hfColumn.getDefaultValue()!=null && !hfColumn.isDefaultValueIgnored()) {
			buffer.append(strings[30])
				.append(formatValue(hfColumn,hfColumn.getDefaultValue(),0));
		}
		// Caractéristiques particulières.
		if (!hfColumn.isNullable() && !hfColumn.isOptional()) {
			// Added only when the column is neither nullable nor optional.
			buffer.append(strings[21]);
		}
		return buffer.toString();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String quoteIdentifier(String identifierName) {
		String pre=getQuoteString();
		// Strips one char from each end when the identifier starts and ends with the quote string;
		// with a quote string of " the name "Client" becomes Client. A one-char identifier equal
		// to the quote string is kept, because the length test fails.
		String nom=(pre!=null && !pre.equals("") && identifierName.startsWith(pre) && identifierName.endsWith(pre) && identifierName.length()>1)?identifierName.substring(1,identifierName.length()-1):identifierName;
		return StringUtils.format(quoteFormat, new String[]{nom,identifierName});
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String[] buildCreateTableSql(HFRecord hfRecord) {
		ArrayList<String> liste=new ArrayList<String>();
		String valeur=null;
		// The first element returned is the creation statement; extra per-column statements follow
		// in column iteration order.
		StringBuffer result=new StringBuffer(strings[1]);
		result.append(hfRecord.getTableName(true,this)).append("");
		HFColumn hfColumn;
		Iterator<HFColumn> it=hfRecord.getColumns().values().iterator();
		while(it.hasNext()) {
			hfColumn=it.next();
			// Virtual columns are left out of the statement but still get a chance to produce
			// extra SQL.
			if(!hfColumn.isVirtual()) {
				result.append(describeColumn(hfRecord, hfColumn)); 
				result.append(strings[0]);
			}
			valeur=buildExtraColumnSql(hfRecord,hfColumn);
			if(valeur!=null && !valeur.equals("")) {
				liste.add(valeur.toString());
			}
		}
		// On traite la requete pour enlever les éventuelles virgules.
		String d=result.toString().trim();
		// Removes at most one comma, and only when it is the last char of the trimmed text.
		int position=d.lastIndexOf(',');
		if(position==d.length()-1) {
			d=d.substring(0,d.length()-1);
		}
		liste.add(0,d+"");
		liste.trimToSize();
		String[] liste2=new String[liste.size()];
		position=0;
		Iterator<String> itListe=liste.iterator();
		while(itListe.hasNext()) {
			liste2[position]=itListe.next();
			position++;
		}
		return liste2;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isAutoIncrement(HFRecord hfRecord,HFColumn hfColumn) {
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public long getMaxValue(HFRecord hfRecord,HFColumn hfColumn) {
		StringBuffer buf = new StringBuffer ();
		buf.append(strings[13])
			.append(hfColumn.getName())
			.append(strings[14])
			.append(hfRecord.getTableName(true,this));
		long res = 0;
		Statement st = null;
		try{
			st = connection.createStatement ( );
			st.executeQuery ( buf.toString() );
			// No row or SQL NULL gives 0 and a failed query gives -1; a failed close also returns
			// -1 from finally.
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
					return -1;
				}
			}
		}
		return res;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getDefaultValue() {
		return null;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getDriverClass() {
		return strings[34];
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean supportsSavepoints() {
		return false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public SqlRequeteBuilder createQueryBuilder() {
		// Hands this dialect to the builder so it can use the methods above.
		return new IsolatingRequeteBuilder(this);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getLastErrorCode() {
		return 0;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isRowLimited() {
		return false;
	}
	
	public String getDefaultSchema() {
		return strings[6];
	}

	/*
	 * Chaînes chiffrées utilisées par le dialecte
	 */
	static {
		// quoteFormat is final and must be assigned exactly once, here; quoteIdentifier and every
		// indexed fragment depend on this block having run.
		quoteFormat = decode (toCharArray(""));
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
		strings[ 11 ] = decode (toCharArray(""));
		strings[ 12 ] = decode (toCharArray(""));
		strings[ 13 ] = decode (toCharArray(""));
		strings[ 14 ] = decode (toCharArray(""));
		strings[ 15 ] = decode (toCharArray(""));
		strings[ 16 ] = decode (toCharArray(""));
		strings[ 17 ] = decode (toCharArray(""));
		strings[ 18 ] = decode (toCharArray(""));
		strings[ 19 ] = decode (toCharArray(""));
		strings[ 20 ] = decode (toCharArray(""));
		strings[ 21 ] = decode (toCharArray(""));
		strings[ 22 ] = decode (toCharArray(""));
		strings[ 23 ] = decode (toCharArray(""));
		strings[ 24 ] = decode (toCharArray(""));
		strings[ 25 ] = decode (toCharArray(""));
		strings[ 26 ] = decode (toCharArray(""));
		strings[ 27 ] = decode (toCharArray(""));
		strings[ 28 ] = decode (toCharArray(""));
		strings[ 29 ] = decode (toCharArray(""));
		strings[ 30 ] = decode (toCharArray(""));
		strings[ 31 ] = decode (toCharArray(""));
		strings[ 32 ] = decode (toCharArray(""));
		strings[ 33 ] = decode (toCharArray(""));
		strings[ 34 ] = decode (toCharArray(""));
		strings[ 35 ] = decode (toCharArray(""));
		strings[ 36 ] = decode (toCharArray(""));
		strings[ 37 ] = decode (toCharArray(""));
		strings[ 38 ] = decode (toCharArray(""));
		strings[ 39 ] = decode (toCharArray(""));
		strings[ 40 ] = decode (toCharArray(""));
		strings[ 41 ] = decode (toCharArray(""));
	}
}
