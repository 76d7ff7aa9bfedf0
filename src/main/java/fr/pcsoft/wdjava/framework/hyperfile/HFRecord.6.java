package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.conversion.StringUtils;
import fr.pcsoft.wdjava.framework.exception.WDDatabaseException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDHFException;
import fr.pcsoft.wdjava.framework.hf.dialect.IsolatingSqlDialect;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class HFRecord extends WDDataAccess implements HFAccessible, HFStorable {
	private static final String SEPARATOR;
	private static final String[] messages;
	protected String name = "";
	private String fallbackName = "";
	private String lastValue = null;
	protected LinkedHashMap columns = new LinkedHashMap<>();
	protected Object[] originalValues = null;
	protected Object[] values = null;
	protected boolean connected = false;
	long handle;
	private boolean needsRefresh;

	public String formatColumn(HFField field, Object val, int operator, boolean withTable, boolean forSelect) {
		StringBuffer sb = new StringBuffer();
		String name;
		if (forSelect) {
			name = field.getQualifiedName();
		} else {
			name = field.getName();
		}
		try {
			sb.append(name);
		} catch (WDHFException e) {
			throw e;
		}

		// A null value with withTable set never reaches the operator switch. It becomes
		// messages[21] for operator 1 and messages[20] for anything else.
		if (val != null || !withTable) {
			switch (operator) {
				case 1:
					try {
						sb.append(messages[18]);
					} catch (WDHFException e) {
						throw e;
					}
					break;
				case 2:
				case 64:
					try {
						if (field.ignoresPattern()) {
							sb.append(messages[18]);
						} else if (val != null) {
							if (field.needsConversion() && !isOpen() && findConnection()._getTypeBase() == 3) {
								// The buffer is replaced here, so the plain name appended above is
								// dropped in favour of the wrapped expression. This happens only
								// for a closed record whose connection reports base type 3.
								sb = new StringBuffer(IsolatingSqlDialect.wrapForCode(name, field.getType()));
							}

							sb.append(messages[25])
								.append(openDataAccess().formatValue(field, val.toString(), operator));
							return sb.toString();
						} else {
							sb.append(messages[21]);
							return sb.toString();
						}
						break;
					} catch (WDHFException e) {
						throw e;
					}
				case 4:
					sb.append(messages[24]);
					break;
				case 8:
					sb.append(messages[19]);
					break;
				case 16:
					sb.append(messages[23]);
					break;
				case 32:
					sb.append(messages[22]);
					break;
			}

			sb.append(openDataAccess().formatValue(field, val, operator));
		} else {
			try {
				if (operator == 1) {
					sb.append(messages[21]);
				} else {
					sb.append(messages[20]);
				}
			} catch (WDHFException e) {
				throw e;
			}
		}

		return sb.toString();
	}

	public String formatColumnWithNull(HFField field, Object val, int operator, boolean test, boolean withTable, boolean forSelect) {
		StringBuffer sb = new StringBuffer();
		String name;
		if (forSelect) {
			name = field.getQualifiedName();
		} else {
			name = field.getName();
		}
		try {
			sb.append(name);
		} catch (WDHFException e) {
			throw e;
		}

		if (val != null || !withTable) {
			if (operator == 1) {
				try {
					sb.append(messages[18]);
				} catch (WDHFException e) {
					throw e;
				}
			} else if (operator == 2 || operator == 64) {
				try {
					if (!field.supportsPattern()) {
						sb.append(messages[18]);
					} else if (val != null) {
						if (field.needsConversion() && findConnection()._getTypeBase() == 3) {
							sb = new StringBuffer(IsolatingSqlDialect.wrapForCode(name, field.getType()));
						}

						sb.append(messages[25])
							.append(openDataAccess().formatValue(field, val.toString(), operator));
						return sb.toString();
					} else {
						sb.append(messages[21]);
						return sb.toString();
					}
				} catch (WDHFException e) {
					throw e;
				}
			} else {
				try {
					// The connector depends on whether the caller's test flag matches the field's
					// own test condition. Operators 32 and 16 then add messages[43] and return
					// early. Any other operator adds a single space before the value.
					if (test == field.getTestCondition()) {
						sb.append(messages[44]);
					} else {
						sb.append(messages[42]);
					}
				} catch (WDHFException e) {
					throw e;
				}

				if (operator == 32 || operator == 16) {
					try {
						sb.append(messages[43]);
						sb.append(openDataAccess().formatValue(field, val, operator));
						return sb.toString();
					} catch (WDHFException e) {
						throw e;
					}
				} else {
					sb.append(" ");
				}
			}

			sb.append(openDataAccess().formatValue(field, val, operator));
		} else {
			try {
				if (operator == 1) {
					sb.append(messages[21]);
				} else {
					sb.append(messages[20]);
				}
			} catch (WDHFException e) {
				throw e;
			}
		}

		return sb.toString();
	}

	public String describeColumn(HFField field, boolean fullTable) {
		return getTableName(true, (DBAccess) null);
	}

	public String formatFieldList(String source, int operator, boolean test, boolean withTable, String[] tabNameManuelAlias) {
		StringBuffer sb = new StringBuffer("");
		// The first character of the source is always dropped. A trailing mark is stripped once
		// and then put back on every value, so each entry is compared with the same mark.
		String val = source.substring(1, source.length());
		String separator = "";
		if (val.endsWith(String.valueOf(TRAILING_MARK)) || val.endsWith(String.valueOf(TRAILING_MARK_ALT))) {
			separator = val.substring(val.length() - 1);
			val = val.substring(0, val.length() - 1);
		}

		String[] values = StringUtils.split(val, String.valueOf(FIELD_SEPARATOR));

		for (int i = 0; i < values.length; ++i) {
			// Each entry is an item name and a value. The name must resolve through getItem to an
			// HFField.
			String[] sTemp = StringUtils.split(values[i], String.valueOf(VALUE_SEPARATOR));
			if (i > 0) {
				try {
					sb.append(messages[3]);
				} catch (WDHFException e) {
					throw e;
				}
			}

			HFField x = (HFField) getItem(sTemp[0]);

			Object valeur = x.convertValue(new WDChaine(sTemp[1]));
			if (!separator.equals("")) {
				valeur = valeur.toString() + separator;
			}

			sb.append(formatColumnWithNull(x, valeur, operator, test, withTable, false));
		}

		return sb.toString();
	}

	public String formatFieldListSimple(String src, int operator, boolean withTable, String[] tabNameManuelAlias) {
		StringBuffer sb = new StringBuffer("");
		String val = src.substring(1, src.length());
		String separateur = "";
		if (val.endsWith(String.valueOf(TRAILING_MARK)) || val.endsWith(String.valueOf(TRAILING_MARK_ALT))) {
			separateur = val.substring(val.length() - 1);
			val = val.substring(0, val.length() - 1);
		}

		String[] values = StringUtils.split(val, String.valueOf(FIELD_SEPARATOR));

		for (int i = 0; i < values.length; ++i) {
			String[] sTemp = StringUtils.split(values[i], String.valueOf(VALUE_SEPARATOR));
			if (i > 0) {
				try {
					sb.append(messages[3]);
				} catch (WDHFException e) {
					throw e;
				}
			}

			sb.append(formatColumn((HFField) getItem(sTemp[0]), sTemp[1] + separateur, operator, withTable, false));
		}

		return sb.toString();
	}

	public String buildClause(String typeTableAlias, String tabNameManuelAlias, int typeClause) {
		if (isOpen()) {
			String sResult = "";

			try {
				sResult = getSession().buildClause(handle, typeTableAlias, tabNameManuelAlias, typeClause);
			} catch (WDDatabaseException e) {
				WDErreurManager.reportException(e);
			} catch (WDHFException e) {
				WDErreurManager.reportException(e);
			}

			return sResult;
		} else {
			// For a closed record the clause is built from the typeClause bits. For example 68 (4
			// | 64) gives where and sort, so only non-unique, non-composite key columns are
			// listed, sorted, because where stops the plain-list default.
			boolean where = (typeClause & 4) == 4;
			boolean find = (typeClause & 8) == 8;
			boolean incParams = (typeClause & 128) == 128;
			boolean ignoreAlias = (typeClause & 8192) == 8192;
			boolean set = (typeClause & 16) == 16;
			boolean values = (typeClause & 2) == 2;
			boolean allColumns = (typeClause & 32) == 32;
			boolean sort = (typeClause & 64) == 64;
			boolean sqlwhere = (typeClause & 256) == 256;
			// no column kind requested: default to the plain column list
			if (!sqlwhere && !set && !where && !find && !values && !allColumns) {
				sqlwhere = true;
			}

			ArrayList al = new ArrayList();
			Iterator it = columns.values().iterator();
			HFField field = null;

			boolean first;
			while (it.hasNext()) {
				// Each field lands in exactly one category, tested in this order: composite,
				// unique key, key, then plain. A composite that is also a key is listed only when
				// find or allColumns is set. The flag first is reused as a scratch variable until
				// the join below.
				first = (field = (HFField) it.next()).isComposite();
				if (first) {
					if (find || allColumns) {
						al.add(field.getColumnExpression(incParams, ignoreAlias));
					}
				} else if ((first = field.isUniqueKey())) {
					if (set || allColumns || sqlwhere) {
						al.add(field.getColumnExpression(incParams, ignoreAlias));
					}
				} else if ((first = field.isKey())) {
					if (where || allColumns || sqlwhere) {
						al.add(field.getColumnExpression(incParams, ignoreAlias));
					}
				} else if (sqlwhere || allColumns || values) {
					al.add(field.getColumnExpression(incParams, ignoreAlias));
				}
			}

			if (sort) {
				Collections.sort(al);
			}

			StringBuffer sb = new StringBuffer();
			first = true;

			Object val;
			for (Iterator ita = al.iterator(); ita.hasNext(); sb.append(val)) {
				if (!first) {
					sb.append(messages[69]);
				}

				val = ita.next();
				first = false;
			}

			return sb.toString();
		}
	}

	public String getTableName(boolean extension, DBAccess dba) {
		String result = name;
		if (isOpen()) {
			try {
				// Any session error yields an empty name, not the fallback. Only a null status
				// falls through to the cached names.
				result = getSession().getStatus(handle);
			} catch (WDDatabaseException e) {
				WDErreurManager.reportException(e);
				result = "";
			} catch (WDHFException e) {
				WDErreurManager.reportException(e);
				result = "";
			}

			if (result != null) {
				return result;
			}
		}

		result = lastValue;
		if (lastValue == null) {
			if (fallbackName.equals("")) {
				result = name;
			} else {
				result = fallbackName;
			}
		} else {
			// The cached value is cut at the first SEPARATOR. With no cached value the fallback
			// name wins when it is non-empty, otherwise the plain name.
			int curseur = lastValue.indexOf(SEPARATOR);
			if (curseur != -1) {
				result = lastValue.substring(0, curseur);
			}
		}

		if (extension) {
			if (dba == null) {
				WDHF_Connexion connexion = getConnexion2("", true, false);
				if (connexion != null) {
					dba = connexion.getDBAccess();
				}
			}

			// Without a connection the name is logged and returned unsurrounded.
			if (dba != null) {
				result = dba.surround(result);
			} else {
				DebugLog.info(messages[26]);
			}
		}

		return result;
	}

	public String buildParamList(Object[] all, boolean forSelect, Object[] values) {
		StringBuffer sb = new StringBuffer();
		sb.append(messages[12]);
		int nbParentheses = 0;
		HFField x2 = null;

		for (int i = 0; i < all.length; ++i) {
			HFField x = (HFField) all[i];
			boolean oldTestCondition;
			HashMap map;
			String key;
			if (x.isComposite()) {
				map = x.getComponents();
				Iterator iter = map.keySet().iterator();

				while (iter.hasNext()) {
					key = iter.next().toString();
					HFField wdColumn = (HFField) getItem(key);
					oldTestCondition = wdColumn.getTestCondition();

					try {
						wdColumn.setTestCondition(((Boolean) map.get(key)).booleanValue());
						if (x2 != null) {
							sb.append(messages[11]);
							// The test condition given by the composite's map applies only while
							// its component is being formatted. It is restored right after so
							// later callers see the field's own value.
							sb.append(formatColumnWithNull(x2, values[x2.getIndex()], 1, forSelect, true, false));
							sb.append(messages[6]);
							nbParentheses += 2;
						}
					} catch (WDHFException e) {
						throw e;
					}

					sb.append(formatColumnWithNull(wdColumn, values[wdColumn.getIndex()], 0, forSelect, true, false));
					wdColumn.setTestCondition(oldTestCondition);
					x2 = wdColumn;
				}
			} else {
				try {
					// Columns of type 100 add nothing. Type 6 is skipped unless it is the first
					// entry, so it never becomes the previous column used to wrap the next one.
					if (x.getType() != 100) {
						if (i > 0) {
							try {
								if (x.getType() == 6) {
									continue;
								}
							} catch (WDHFException e) {
								throw e;
							}
						}

						if (x2 != null) {
							try {
								sb.append(messages[11]);
								sb.append(formatColumnWithNull(x2, values[x2.getIndex()], 1, forSelect, true, false));
								sb.append(messages[6]);
								nbParentheses += 2;
							} catch (WDHFException e) {
								throw e;
							}
						}

						sb.append(formatColumnWithNull(x, values[x.getIndex()], 0, forSelect, true, false));
						x2 = x;
					}
				} catch (WDHFException e) {
					throw e;
				}
			}
		}

		// Each column after the first is wrapped as messages[11], the previous column with
		// operator 1, then messages[6], and two parentheses are left open per wrap. For columns A,
		// B and C that leaves 4 open, all closed here, plus the one closing messages[12] below.
		for (int i = 0; i < nbParentheses; ++i) {
			try {
				sb.append(")");
			} catch (WDHFException e) {
				throw e;
			}
		}

		sb.append(")");
		return sb.toString();
	}

	public void reportConnectionError(WDHF_Connexion connexion, String typeError) {
		WDErrorMessage wdErrorMessage = null;
		DBAccess dba = connexion.getDBAccess();
		// Types 1, 3 and 70018 each have their own message, and only type 1 also pauses the
		// context. Every other type is reported as 73001, with the driver suffix appended when it
		// is non-empty.
		switch (dba.getType()) {
			case 1:
				WDContext.getInstance().setPaused(true);
				wdErrorMessage = new WDErrorMessage(dba.getType(), WDMSG.getMessageWithArg(messages[37], getName()), dba.getFlags(), WDMSG.getMessageWithThreeArgs(messages[36], dba.getPrefix(), String.valueOf(dba.getFlags()), dba.getSuffix()), getName(), "", connexion.getDriverJDBC(), connexion._getSourceConnexion());
				WDContext.getInstance().setProject(wdErrorMessage);
				break;
			case 3:
				wdErrorMessage = new WDErrorMessage(dba.getType(), WDMSG.getMessageWithArg(messages[32], getName()), dba.getFlags(), WDMSG.getMessageWithThreeArgs(messages[36], dba.getPrefix(), String.valueOf(dba.getFlags()), dba.getSuffix()), getName(), "", connexion.getDriverJDBC(), connexion._getSourceConnexion());
				WDContext.getInstance().setProject(wdErrorMessage);
				break;
			case 70018:
				wdErrorMessage = new WDErrorMessage(dba.getType(), WDMSG.getMessageWithArg(messages[35], getName()), dba.getFlags(), WDMSG.getMessageWithThreeArgs(messages[36], dba.getPrefix(), String.valueOf(dba.getFlags()), dba.getSuffix()), getName(), "", connexion.getDriverJDBC(), connexion._getSourceConnexion());
				WDContext.getInstance().setProject(wdErrorMessage);
				break;
			default:
				String sLabel = dba.getSuffix();
				String messageErreur;
				if (!typeError.equals("")) {
					messageErreur = WDMSG.getMessageWithArg(messages[34], typeError);
				} else {
					messageErreur = WDMSG.getPlainMessage(messages[33]);
				}

				if (sLabel != null) {
					try {
						if (!sLabel.equals("")) {
							messageErreur = StringUtils.join(new String[]{messageErreur, sLabel});
						}
					} catch (WDHFException e) {
						throw e;
					}
				}

				wdErrorMessage = new WDErrorMessage(73001, messageErreur, dba.getFlags(), WDMSG.getMessageWithThreeArgs(messages[36], dba.getPrefix(), String.valueOf(dba.getFlags()), sLabel), getName(), "", connexion.getDriverJDBC(), connexion._getSourceConnexion());
				WDContext.getInstance().setProject(wdErrorMessage);
		}

	}

	public void setValues(Object[] tab, boolean duplicate) {
		try {
			// originalValues keeps the caller's array itself. values changes only when duplicate
			// is true, and then holds copyArray's result.
			originalValues = tab;
			needsRefresh = false;
			if (duplicate) {
				values = copyArray(tab);
			}

		} catch (WDHFException e) {
			throw e;
		}
	}

	public boolean executeQuery(long nbTuples) {
		// Bits 256 or 1024 limit the load to one tuple, and bit 64 asks for the query to be
		// regenerated. The cast to int below drops any bits above 31.
		boolean limitOneTuple = ((nbTuples & 256) == 256) || ((nbTuples & 1024) == 1024);
		boolean regenerateQuery = ((nbTuples & 64) == 64);
		try {
			if (values == null) {
				values = getValues();
			}
		} catch (WDHFException e) {
			throw e;
		}
		try {
			if (isOpen()) {
				return fetchRow((int) nbTuples, limitOneTuple);
			}
		} catch (WDHFException e) {
			throw e;
		}
		try {
			if (connected) {
				cancel(WDMSG.getMessageWithArg(messages[9], getName()));
			}
		} catch (WDHFException e) {
			throw e;
		}
		// On success the loaded values are snapshotted into originalValues before the state is
		// pushed. values keeps the working array.
		boolean res = loadRecord(values, limitOneTuple);
		if (res) {
			try {
				setValues(copyArray(values), false);
			} catch (WDHFException e) {
				throw e;
			}
		}
		if (res) {
			try {
				pushState(regenerateQuery);
			} catch (WDHFException e) {
				throw e;
			}
		}
		return res;
	}

	public boolean executeQueryWithLimit(long nombre, long nbTuples) {
		boolean res = false;
		boolean limitOneTuple = ((nbTuples & 256) == 256) || ((nbTuples & 1024) == 1024);
		boolean regenerateQuery = ((nbTuples & 64) == 64);
		try {
			if (values == null) {
				values = getValues();
			}
		} catch (WDHFException e) {
			throw e;
		}
		try {
			if (isOpen()) {
				return fetchRowAt(nombre, (int) nbTuples);
			}
		} catch (WDHFException e) {
			throw e;
		}
		try {
			// Without a prior snapshot, the limited form reports an error and returns false.
			if (originalValues == null) {
				WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messages[15], getName()));
				return res;
			}
		} catch (WDHFException e) {
			throw e;
		}
		// A negative count is reported as error 70500 and a positive one cancels. Zero goes
		// straight on to the save.
		if (nombre != 0) {
			if (nombre < 0) {
				try {
					reportError(70500, WDMSG.getMessageWithArg(messages[67], String.valueOf(nombre)), "");
				} catch (WDHFException e) {
					throw e;
				}
			} else {
				cancel(WDMSG.getMessageWithArg(messages[38], String.valueOf(nombre)));
			}
		}
		try {
			if (connected) {
				cancel(WDMSG.getMessageWithArg(messages[9], getName()));
			}
		} catch (WDHFException e) {
			throw e;
		}
		res = saveRecord(limitOneTuple);
		if (res) {
			try {
				setValues(copyArray(values), false);
				pushState(regenerateQuery);
			} catch (WDHFException e) {
				throw e;
			}
		}
		return res;
	}
}
