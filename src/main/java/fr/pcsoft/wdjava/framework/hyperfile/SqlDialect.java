/*
 * Serves as the base for SQL dialects: subclasses supply the connection, statement and metadata
 * operations, while this class builds the SQL text they share. formatValue turns a column value
 * into a SQL literal, handing text values to escapeString, which may in turn ask getDefaultSchema
 * for a clause to append. keywordFor maps numeric codes to entries of the STRINGS table, and
 * buildJoinClause builds a join fragment from a record and one of its columns. prefix, suffix and
 * flags are per-instance state that duplicate copies shallowly and that reset and resetFlags clear
 * in different ways.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.framework.conversion.StringUtils;
import fr.pcsoft.wdjava.framework.hf.dialect.EscapingDialect;
import fr.pcsoft.wdjava.framework.db.requete.SqlRequeteBuilder;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Collection;

public abstract class SqlDialect implements HFConstants, Cloneable
{
	/**
	 * A positional table: keywordFor, formatValue, buildJoinClause and duplicate pick entries by
	 * fixed index, with 38, the last entry, as the highest one used. Reordering the entries
	 * therefore changes the output of those methods.
	 */
	private static final String[] STRINGS = {decodeString(toCharArray("")),
			decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
			decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
			decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
			decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
			decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
			decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
			decodeString(toCharArray("")), decodeString(toCharArray(""))};
	/**
	 * prefix and suffix are read through getPrefix and getSuffix; after reset both are null, so
	 * code that reads them after a reset must handle null.
	 */
	protected String prefix = "";
	protected int flags = 0;
	protected String suffix = "";
	protected String prefix2 = null;

	public static String buildJoinClause(HFRecord _hfrecord, HFColumn _hffield)
	{
			int iNumCondition2 = 0;
			StringBuffer sBuf = new StringBuffer();
			// The table name is fetched both with and without the prefix flag, always with a null
			// dialect, so the fragment does not depend on any dialect instance.
			String sTablePrefixed = _hfrecord.getTableName(true, (SqlDialect) null);
			String sTableName = _hfrecord.getTableName(false, (SqlDialect) null);
			// Composite column: the fragment starts with STRINGS[34] when the join kind is 1 or
			// the column is a key, otherwise with STRINGS[37], and then names every composite
			// part.
			if (_hffield.isComposite())
			{
					if (_hffield.getJoinKind() != 1 && !_hffield.isKey())
						sBuf = new StringBuffer(STRINGS[37]);
					else
						sBuf = new StringBuffer(STRINGS[34]);
					sBuf.append(sTableName).append("").append(_hffield.getSeparator()).append(STRINGS[36]);
					sBuf.append(STRINGS[35]).append(sTablePrefixed).append("");
					// The parts follow the iteration order of the key set, each key is cast to
					// String, and STRINGS[38] is placed before every part after the first.
					for (Object sKey : _hffield.getCompositeParts().keySet())
					{
							if (iNumCondition2 > 0)
								sBuf.append(STRINGS[38]);
							sBuf.append((String) sKey);
							iNumCondition2++;
					}
					sBuf.append("");
			} else
			if (!_hffield.isKey() && !_hffield.isOptional() && _hffield.getJoinKind() != 1)
			{
					if (_hffield.getJoinKind() == 2)
					{
							sBuf = new StringBuffer(STRINGS[37]);
							sBuf.append(sTableName).append("").append(_hffield.getSeparator()).append(STRINGS[36]);
							sBuf.append(STRINGS[35]).append(sTablePrefixed);
							sBuf.append("").append(_hffield.getSeparator()).append("");
					}
			} else
			{
					// Key columns, optional columns and columns with join kind 1 always get the
					// STRINGS[34] form.
					sBuf = new StringBuffer(STRINGS[34]);
					sBuf.append(sTableName).append("").append(_hffield.getSeparator()).append(STRINGS[36]);
					sBuf.append(STRINGS[35]).append(sTablePrefixed);
					sBuf.append("").append(_hffield.getSeparator()).append("");
			}
			return sBuf.toString();
	}

	// Decodes an XOR-obfuscated string literal.
	private static String decodeString(char[] arr)
	{
			int i = arr.length;
			for (int i2 = 0 ; i > i2 ; i2++)
			{
				int key;
				switch (i2 % 5) {
					case 0:
						key = 67;
						break;
					case 1:
						key = 101;
						break;
					case 2:
						key = 123;
						break;
					case 3:
						key = 47;
						break;
					default:
						key = 19;
						break;
				}
				arr[i2] = (char) (key ^ arr[i2]);
			}
			return new String(arr).intern();
	}
	private static char[] toCharArray(String _string)
	{
			char[] arr = _string.toCharArray();
			if (arr.length == 1)
			{
			 	arr[0] ^= ((char)(19));
			}
			return arr;
	}

	/**
	 * Subclasses supply these operations; of the abstract methods, only getDriverName and
	 * getDefaultSchema are called by the code in this class.
	 */
	public abstract void close();
	public abstract Object getConnection();
	public abstract boolean isConnected();
	public abstract boolean isOpen();
	public abstract String[] listColumns(HFRecord _hfrecord);
	public abstract boolean setEnabled(String _string, boolean _boolean);
	public abstract boolean isReadOnly();
	public abstract boolean tableExists(String _string, int _int);
	public abstract Object[] copyRange(Object[] _aobj, int _int, int _int2);
	public abstract String buildColumnSql(HFRecord _hfrecord, HFColumn _hffield);
	public abstract Integer toInteger(int _int, boolean __boolean);
	public abstract Object convertValue(Object _object, int _int);
	public String keywordFor(int _int)
	{
			String __string;
			// Some codes share an entry, such as 50 and 51, 54 and 55, or 72 and 110, so
			// keywordFor(51) returns STRINGS[14] just like keywordFor(50). An unknown code logs
			// STRINGS[0] and yields an empty string instead of throwing.
			switch (_int)
			{
				case 22:
					__string = STRINGS[24];
					break;
				case 23:
					__string = STRINGS[25];
					break;
				case 24:
					__string = STRINGS[21];
					break;
				case 25:
					__string = STRINGS[1];
					break;
				case 26:
					__string = STRINGS[11];
					break;
				case 27:
					__string = STRINGS[17];
					break;
				case 28:
					__string = STRINGS[13];
					break;
				case 29:
					__string = STRINGS[4];
					break;
				case 30:
					__string = STRINGS[20];
					break;
				case 31:
					__string = STRINGS[8];
					break;
				case 32:
					__string = STRINGS[12];
					break;
				case 42:
					__string = STRINGS[2];
					break;
				case 43:
					__string = STRINGS[3];
					break;
				case 44:
					__string = STRINGS[6];
					break;
				case 45:
					__string = STRINGS[18];
					break;
				case 46:
					__string = STRINGS[23];
					break;
				case 50:
				case 51:
					__string = STRINGS[14];
					break;
				case 54:
				case 55:
					__string = STRINGS[15];
					break;
				case 56:
					__string = STRINGS[5];
					break;
				case 57:
					__string = STRINGS[19];
					break;
				case 59:
					__string = STRINGS[10];
					break;
				case 66:
					__string = STRINGS[16];
					break;
				case 67:
					__string = STRINGS[22];
					break;
				case 68:
					__string = STRINGS[27];
					break;
				case 72:
				case 110:
					__string = STRINGS[26];
					break;
				case 88:
					__string = STRINGS[7];
					break;
				case 97:
					__string = STRINGS[9];
					break;
				default:
					DebugLog.info(STRINGS[0]);
					__string = "";
					break;
			}
			return __string;
	}
	protected static final char escapeChar = '\\';
	public SqlDialect duplicate()
	{
			SqlDialect _sqldialect;
			try {
				// The clone is shallow, so the copy shares the same prefix and suffix strings; if
				// cloning fails, the exception is logged and this same instance is returned.
				_sqldialect = (SqlDialect) super.clone();
			} catch (CloneNotSupportedException __exception1)
			{
				DebugLog.printException(STRINGS[33], __exception1);
				_sqldialect = this;
			}
			return _sqldialect;
	}
	public abstract boolean executeWithArgs(String _string, int _int, Object[] _aobj);
	public abstract boolean createIndex(String _string, String __string, String ___string, String _string1, String __string1);
	public abstract String quoteName(String _string);
	public abstract boolean supportsColumn(HFRecord _hfrecord, HFColumn _hffield);
	public abstract long countRows(HFRecord _hfrecord, HFColumn _hffield);
	public String buildColumnList(HFRecord _hfrecord)
	{
			int iNumCondition1 = 0;
			StringBuffer __stringbuffer = new StringBuffer(" ");
			// Composite columns are skipped, and the others are appended in the iteration order of
			// getColumns().values(), with the separator literal placed before every column after
			// the first. A record that has only composite columns, or no columns, yields just the
			// leading space.
			for (HFColumn _hffield : (Collection<HFColumn>) _hfrecord.getColumns().values())
			{
					if (!_hffield.isComposite())
					{
							if (iNumCondition1 > 0)
								__stringbuffer.append("");
							__stringbuffer.append(_hffield.getColumnName());
							iNumCondition1++;
					}
			}
			return __stringbuffer.toString();
	}
	public String formatValue(HFColumn _hffield, Object _object, int _int)
	{
			String sValue = "";
			// A null value becomes STRINGS[29] whatever the column type.
			if (_object == null)
			{
					sValue = STRINGS[29];
			} else
			{
					sValue = _object.toString();
					// Numeric-display columns are neither quoted nor escaped: a Boolean in a
					// type-37 column is swapped for one of two literals, and an infinite Number is
					// swapped for the column's own infinity text.
					if (_hffield.isNumericDisplay())
					{
							if (sValue.equals(""))
							{
									sValue = "";
							} else
							if (_hffield.getType() == 37)
							{
									if (_object instanceof Boolean)
										sValue = ((Boolean) _object).booleanValue() ? "" : "";
							} else
							if (_object instanceof Number && Double.isInfinite(((Number) _object).doubleValue()))
							{
									// doubleValue is tested, so a Float infinity is caught as
									// well; for example, Double.NEGATIVE_INFINITY becomes
									// getNegativeInfinityText().toString().
									sValue = ((Number) _object).doubleValue() == Double.POSITIVE_INFINITY ? _hffield.getPositiveInfinityText().toString() : _hffield.getNegativeInfinityText().toString();
							}
					} else
					{
							// Types 11, 14 and 34 wrap matching date or time values between an
							// opening STRINGS entry and STRINGS[30] and return before escaping;
							// type 30 always returns STRINGS[29], the same text as a null value.
							switch (_hffield.getType())
							{
								case 11:
									if (_object instanceof Time)
										return STRINGS[31] + sValue + STRINGS[30];
									if (_object instanceof Timestamp)
										return STRINGS[32] + sValue + STRINGS[30];
								// A type-11 or type-14 value of any other class leaves the switch
								// and is escaped as ordinary text.
								break;
								case 14:
									if (_object instanceof Date)
										return STRINGS[28] + sValue + STRINGS[30];
									if (_object instanceof Timestamp)
										return STRINGS[32] + sValue + STRINGS[30];
								break;
								case 30:
									return STRINGS[29];
								case 34:
									if (_object instanceof Timestamp)
										return STRINGS[32] + sValue + STRINGS[30];
									// For type 34, a Date or Time is rebuilt as a Timestamp from
									// its millisecond value, so it is printed in Timestamp form
									// with the STRINGS[32] opening.
									if (_object instanceof Date)
										return STRINGS[32] + new Timestamp(((Date) _object).getTime()) + STRINGS[30];
									if (_object instanceof Time)
										return STRINGS[32] + new Timestamp(((Time) _object).getTime()) + STRINGS[30];
								break;
								default:
								break;
							}
							// The caller's mode is passed on, so a LIKE mode also escapes
							// wildcards in the text.
							sValue = escapeString(sValue, _int);
					}
			}
			return sValue;
	}
	public String surround(String _string)
	{
			// getDriverName must not return null, because trim runs before the emptiness check.
			// When the trimmed name is not empty it goes on both sides of the input, so a name X
			// turns abc into XabcX; a blank name returns the input unchanged.
			String sProvider = this.getDriverName().trim();
			if (!StringUtils.isNullOrEmpty(sProvider))
			{
					StringBuffer sBuf = new StringBuffer(_string.length() + sProvider.length() * 2);
					sBuf.append(sProvider).append(_string).append(sProvider);
					_string = sBuf.toString();
			}
			return _string;
	}
	// Quotes a value for SQL; in LIKE modes (2, 64, 128) '%' and '_' are escaped too.
	public final String escapeString(String _string, int _int)
	{
			boolean bNeedEscape = false;
			// Modes 64 and 128 add an extra literal before the text, and modes 2 and 64 add one
			// after it; any other mode wraps the text with only the outer literals.
			boolean bLikePattern = _int == 2 || _int == 64 || _int == 128;
			StringBuffer __stringbuffer = new StringBuffer(_string.length() + 2);
			__stringbuffer.append("");
			if (_int == 64 || _int == 128)
				__stringbuffer.append("");
			for (int i = 0; i < _string.length(); i++)
			{
					char c = _string.charAt(i);
					switch (c)
					{
						// A single quote is always doubled, so O'Neil becomes O''Neil in every
						// mode.
						case '\'':
							__stringbuffer.append(c).append(c);
						break;
						case '\\':
							// A backslash is doubled only for EscapingDialect subclasses; other
							// dialects copy it as is.
							if (this instanceof EscapingDialect)
								__stringbuffer.append(c).append(c);
							else
								__stringbuffer.append(c);
						break;
						case '%':
						case '_':
							if (bLikePattern)
							{
									__stringbuffer.append('\\').append(c);
									bNeedEscape = true;
							} else
							{
									__stringbuffer.append(c);
							}
						break;
						default:
							__stringbuffer.append(c);
					}
			}
			if (_int == 2 || _int == 64)
				__stringbuffer.append("");
			__stringbuffer.append("");
			// getDefaultSchema is consulted only when a % or _ was actually escaped, and a
			// non-empty result is appended after a space. In mode 2, the input a_b gives a\_b in
			// the body and adds the clause, while ab adds nothing.
			if (bNeedEscape)
			{
					String sEscapeClause = this.getDefaultSchema();
					if (!StringUtils.isNullOrEmpty(sEscapeClause))
						__stringbuffer.append(' ').append(sEscapeClause);
			}
			return __stringbuffer.toString();
	}
	public abstract boolean isValid();
	public abstract String getUrl();
	public abstract boolean isTransactionActive();
	public abstract int runStatement(HFRecord _hfrecord, HFFieldEvent _hffetchstate);
	public abstract boolean executeQuery(String _string, Object[] _aobj);
	public abstract boolean executeBatch(String[] _aString);
	public abstract String buildPattern(String _string, String __string);
	public abstract String buildIndexSql(String _string, String __string, String ___string, String _string1, int _int);
	public abstract String buildRangeSql(String _string, String __string, String ___string, String _string1, long _long, long _long2, String __string1, boolean __boolean);
	public abstract boolean isAvailable();
	public String getPrefix()
	{
		return prefix;
	}
	public abstract boolean isEmpty();
	public abstract boolean hasResults();
	public SqlRequeteBuilder newQueryBuilder()
	{
		// Each call returns a new builder bound to this dialect instance.
		return new SqlRequeteBuilder(this);
	}
	public String getSuffix()
	{
		return suffix;
	}
	public abstract String getDriverName();
	public abstract String getDefaultSchema();
	public int getFlags()
	{
		return flags;
	}
	public abstract int getType();
	public void reset()
	{
			// reset leaves flags as they are, whereas resetFlags zeroes flags and restores suffix
			// but leaves prefix null.
			prefix = null;
			suffix = null;
	}
	public void resetFlags()
	{
			flags = 0;
			suffix = "";
	}

	// Operations of the JDBC access that the present code calls and no dialect holds; Android has no JDBC driver.

	public boolean execute(String sql, Object[] parametres)
	{
		// Every method from here to the end throws the exception returned by
		// HFConnectionFacade.nonDisponible, passing its own name, so any call reaching them fails
		// rather than returning a result.
		throw HFConnectionFacade.nonDisponible("execute");
	}

	public boolean execute(String sql, boolean resultat)
	{
		throw HFConnectionFacade.nonDisponible("execute");
	}

	public boolean execute(String sql, int mode)
	{
		throw HFConnectionFacade.nonDisponible("execute");
	}

	public boolean execute(String sql, int mode, Object[] parametres)
	{
		throw HFConnectionFacade.nonDisponible("execute");
	}

	public boolean executeQuery(String sql, boolean resultat)
	{
		// This boolean overload is separate from the abstract executeQuery(String, Object[]) that
		// subclasses implement; only this variant throws here.
		throw HFConnectionFacade.nonDisponible("executeQuery");
	}

	public String prepareInsert(String sql, String table)
	{
		throw HFConnectionFacade.nonDisponible("prepareInsert");
	}

	public long getLastId(HFRecord fichier, HFColumn rubrique)
	{
		throw HFConnectionFacade.nonDisponible("getLastId");
	}

	public String buildQuery(String requete, String champs, String valeurs, String conditions, int mode)
	{
		throw HFConnectionFacade.nonDisponible("buildQuery");
	}

	public String buildStructureQuery(HFRecord fichier)
	{
		throw HFConnectionFacade.nonDisponible("buildStructureQuery");
	}

	public boolean readStructure(String sql)
	{
		throw HFConnectionFacade.nonDisponible("readStructure");
	}

	public String buildIndexQuery(String catalogue, String table, String index, String rubrique, int mode)
	{
		throw HFConnectionFacade.nonDisponible("buildIndexQuery");
	}

	public String getCatalog(HFRecord fichier)
	{
		throw HFConnectionFacade.nonDisponible("getCatalog");
	}

	public String listColumns(String table)
	{
		// This overload takes a table name and is distinct from the abstract
		// listColumns(HFRecord), which subclasses must implement.
		throw HFConnectionFacade.nonDisponible("listColumns");
	}

	public String getSource(HFRecord fichier)
	{
		throw HFConnectionFacade.nonDisponible("getSource");
	}

	public boolean exists(HFRecord fichier, HFColumn rubrique)
	{
		throw HFConnectionFacade.nonDisponible("exists");
	}

	public int fetch(HFRecord fichier, HFFieldEvent evenement)
	{
		throw HFConnectionFacade.nonDisponible("fetch");
	}

	public Integer readInteger(int colonne, boolean suivant)
	{
		// Unlike the abstract toInteger, which subclasses implement, readInteger is not abstract,
		// and calling it always throws.
		throw HFConnectionFacade.nonDisponible("readInteger");
	}

	public int getLastError()
	{
		throw HFConnectionFacade.nonDisponible("getLastError");
	}
}
