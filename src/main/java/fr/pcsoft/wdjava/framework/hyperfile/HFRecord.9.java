package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDDatabaseException;
import fr.pcsoft.wdjava.framework.exception.WDHFException;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * Columns are kept in insertion order, and insertRow and resolveFields walk them in that order, so
 * the order of registration decides the SQL column order.
 */
public class HFRecord extends WDDataAccess implements HFAccessible, HFConstants {
	private static final String[] messages;

	protected LinkedHashMap		columns			= new LinkedHashMap<>();
	protected HFColumn			currentField	= null;
	protected int				currentIndex	= 0;
	protected Object[]			originalValues	= null;
	protected Object[]			values			= null;
	protected HFCursor			cursor			= null;
	protected HFColumn			defaultColumn	= null;
	protected boolean			inTransaction	= false;
	protected boolean			connected		= false;
	/*package*/ long			handle;
	protected boolean			autoCommit;
	protected boolean			connected2;
	private int					position;

	/**
	 * Position courante, lue une seule fois auprès de la session.<br>
	 * Vaut 0 si l'enregistrement n'est pas ouvert.<br>
	 */
	public int fetchPosition() {
		// -1 marks a position not read yet; a failed read leaves it at -1 so the next call asks
		// the session again.
		if (position == -1) {
			if (isOpen()) {
				try {
					position = (int)getSession().open(getHandle(), 97);
				} catch (WDHFException e) {
					WDErreurManager.reportException(e);
				} catch (WDDatabaseException e) {
					WDErreurManager.reportException(e);
				}
			}
			else {
				position = 0;
			}
		}
		return position;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final <T extends HFItem> T findItem(String key) {
		// Returns null for an unknown key; the cast is unchecked, so a wrong T only fails where
		// the caller uses the result.
		return (T)columns.get(key);
	}

	public void setAutoCommit(boolean autoCommit) {
		this.autoCommit = autoCommit;
	}

	public void setValueArray(Object[] val) {
		values = val;
	}

	public boolean setItemValue(int index, int val) {
		Integer key = new Integer(index);
		HFContext ctx = getObjectById(key);
		if (ctx != null) {
			return refreshRecord(key, ctx, val);
		}
		return false;
	}

	/**
	 * Hors enregistrement ouvert ou en cas d'erreur, signale une erreur et renvoie false.
	 */
	public boolean isRecordAvailable(long accessMode) {
		if (isOpen()) {
			try {
				return getSession().modify(handle, accessMode);
			} catch (WDHFException exc) {
				WDErreurManager.reportException(exc);
			} catch (WDDatabaseException exc) {
				WDErreurManager.reportException(exc);
			}
		}
		WDContext.getInstance().setProject(new CallInfo(73001, WDMSG.getMessageWithArg(HFRecord.messages[40],WDMSG.getRawMessage(HFRecord.messages[41])), getName()));
		return false;
	}

	/**
	 * Hors enregistrement ouvert ou en cas d'erreur, signale une erreur et renvoie false.
	 */
	public boolean hasFieldAccess(long what, int typeAcces) {
		if (isOpen()) {
			try {
				return getSession().getStatus(handle, what, typeAcces);
			} catch (WDHFException exc) {
				WDErreurManager.reportException(exc);
			} catch (WDDatabaseException exc) {
				WDErreurManager.reportException(exc);
			}
		}
		WDContext.getInstance().setProject(new CallInfo(73001, WDMSG.getMessageWithArg(HFRecord.messages[40],WDMSG.getRawMessage(HFRecord.messages[49])), getName()));
		return false;
	}

	public boolean commitRecord(long numero, long etape) {
		boolean result = false;
		if (isOpen()) {
			try {
				result = getSession().fetch(handle, numero, (int) etape);
				if (!result) {
					// Tester si l'erreur indiquée par le driver n'est pas une déconnexion
					IsolatingSqlDialect.isDeconnecte(getSession());
				}
			} catch (WDHFException exc) {
				WDErreurManager.reportException(exc);
			} catch (WDDatabaseException dberr) {
				WDErreurManager.reportException(dberr);
			}
		}
		else {
			// A non-zero number on a closed record is refused, and the result stays false.
			if (numero != 0) {
				cancel(WDMSG.getMessageWithArg(HFRecord.messages[38],String.valueOf(numero)));
			}
			else {
				// This reports the problem but does not stop the write below.
				if (connected) {
					cancel(WDMSG.getMessageWithArg(HFRecord.messages[9],getName()));
				}
				if (originalValues == null) {
					cancel(WDMSG.getMessageWithArg(HFRecord.messages[15],getName()));
					return false;
				}
				result = writeRecords();
				if (result) {
					// The default column's binding is refreshed only after a successful write.
					if (defaultColumn != null && defaultColumn.getBinding() != null) {
						defaultColumn.getBinding().refresh();
					}
				}
			}
		}
		return result;
	}

	public boolean registerField(HFColumn column, int status) {
		boolean	result = true;
		// While closed, the column only gets its binding index and fetch state at currentIndex; no
		// session call is made.
		if (!isOpen()) {
		    if (column.getBinding() != null) {
			column.getBinding().setIndex(currentIndex);
		    }
		    HFFetchState callBack = new HFFetchState(column, currentIndex);
			column.setFetchState(callBack);
			callBack.setActive(true);
			
			if (status == 16384 && cursor != null) {
				column.setUpdatable(true);
			}
			return result;
		}
		
		try {
			long index = column.getId();
			try {
				result = getSession().setItemMode(handle,index,status);
            } catch (IllegalArgumentException e) {
                // not registered yet: register it, then retry
                column.register(getSession(),handle);
                result = getSession().setItemMode(handle,index,status);
            }
		}
		catch (WDHFException exc) {
			WDErreurManager.reportException(exc);
			result = false;
		}
        catch (WDDatabaseException exc) {
            WDErreurManager.reportException(exc);
            result = false;
        }

		if (!result) {
			// Tester si l'erreur indiquée par le driver n'est pas une déconnexion
			IsolatingSqlDialect.isDeconnecte(getSession());
		}
		
		return result;		
	}

	/**
	 * Ouvre la table.<br/>
	 * Si elle n'existe pas et que le projet l'autorise, la crée puis l'ouvre.
	 */
	public boolean openTable(String table, int open) {
		boolean result = true;
		if (isOpen()) {
			result = false;
			try {
				result = getSession().query(getHandle(), table, open);
				if (!result) {
					IsolatingSqlDialect.isDeconnecte(getSession()); // Teste si la connexion est toujours active
				}
			}
			catch (WDHFException e) {
				WDErreurManager.reportException(e);
			}
			catch (WDDatabaseException e) {
				WDErreurManager.reportException(e);
			}
		}
		else {
			// Once the table check has passed, inTransaction is set and later calls return true
			// without checking again.
			if (!inTransaction) {
				// Signale les champs dont le format n'est pas géré
				Iterator<HFColumn> iter = ((Collection<HFColumn>) columns.values()).iterator();
				HFColumn currColumn;
				while (iter.hasNext()) {
					currColumn = iter.next();
					if (currColumn.isUnsupportedFormat()) {
						// Every column with an unsupported format is reported before the table
						// check.
						WDErreurManager.throwMessage(WDMSG.getMessageWithTwoArgsAlt(HFRecord.messages[30], currColumn.getName(),getName()));
					}
				}

				connected = (open == 1);
				WDHF_Connexion conn = getConnexion2("", true, false);
				if (conn != null) {
					// Vérifie que la table existe
					SqlDialect sgbd = conn.getDBAccess();
					String tablePhy = getTableName(true, sgbd);
					String indexName = sgbd.buildIndexQuery(conn.getDBAccess().getCatalog(this), tablePhy, "", "", 1);
					if (!conn.getDBAccess().executeQuery(indexName,false)) {
						reportConnexionError(conn,"");
						// Only this error code can lead to creating the table. The recursive call
						// runs the whole check again on the new table.
						if (conn.getDBAccess().getLastError() == 70018) {
							// Tester si on autorise la création des tables manquantes
							if (WDProjet.getInstance().isCreationAutoFichierDonnees() && createTable(table, "", "", 1,false)) {
								// La table a été créée. On retourne une récursive pour ouvrir la table
								return openTable(table, open);
							}
						}
						return false;
					}
					// This is set only after the table check succeeds, so a failure lets the next
					// call try again.
					inTransaction = true;
				}
				else {
					result = false;
				}
			}
		}
		return result;
	}

	public boolean insertRow(Object[] rowValues, boolean usePrepared) {
		WDHF_Connexion conn = getConnexion2("", true, true);
		if (conn == null) {
			return false;
		}
		SqlDialect sgbd = conn.getDBAccess();
		StringBuffer result = new StringBuffer(HFRecord.messages[46]);
		result.append(getWhereClause()).append("(");
		StringBuffer fields = new StringBuffer(HFRecord.messages[45]);
		HFColumn identity = null;
		LinkedList<Object> params = new LinkedList<Object>();
		// Boucle sur tous les champs
		Iterator<HFColumn> iter = ((Collection<HFColumn>) columns.values()).iterator();
		HFColumn column;
		int cpt = 0;

		while (iter.hasNext()) {
			column = iter.next();
			if (column.isComposite()) {
				continue;
			}
			// Without a prepared statement the identity column is always left out and its value is
			// read back after the insert. With one, 0 is left out, a negative value is refused,
			// and a positive value is inserted as given.
			if ( column.isAutoIncrement() ) {
				long generatedValue;
				Object po = rowValues[column.getIndex()];
				if (po instanceof Number) {
					generatedValue = ((Number)po).longValue();
				} else {
					generatedValue =(new WDEntier(po.toString())).getInt();
				}
				if (!usePrepared) {
					identity = column;
					// do not add this field explicitely!
					continue;
				}
				if (generatedValue==0) {
					identity = column;
					// let the DB decide the new value
					continue;
				}
				if (generatedValue< 0 ) {
					cancel(WDMSG.getMessageWithTwoArgsAlt(messages[48], String.valueOf(generatedValue),getName()));
					return false;
				}
				identity = column;
			}
		    // The separator goes before every included column except the first. For example, with
		    // columns A (auto-increment), B and C and no prepared statement, the lists hold B and
		    // C with one separator.
		    if (cpt>0) {
				result.append(HFRecord.messages[27]);
				fields.append(HFRecord.messages[27]);
			}
		    cpt++;
			result.append(column.getColumnName());
			if (column.getType() == 30) {
				Object obj = values[column.getIndex()];
				if (obj != null) {
					if (obj instanceof WDChaine) {
						// The placeholder order matches params, so both must be added in the same
						// loop pass.
						fields.append("?");
						params.add(obj);
						continue;
					}
				}
				fields.append(HFRecord.messages[47]);
			}
			else {
				fields.append(sgbd.formatValue(column, rowValues[column.getIndex()], 0));
			}
		}
		result.append(")").append(fields.toString()).append(")");
		String str = result.toString();
		if (!sgbd.execute(usePrepared ? sgbd.prepareInsert(str, getTableName(true, sgbd)) : str,params.toArray())) {
			reportConnexionError(conn,"");
			return false;
		}
		Object lastidentity = null;
		if (checkExists(conn)) {
			lastidentity = sgbd.getConnection();
		}
		if (!usePrepared && identity !=null) {
			// The value from the connection takes precedence; getLastId is used only when none is
			// available.
			if (lastidentity != null) {
				values[identity.getIndex()] = lastidentity;
			}
			else {
				values[identity.getIndex()] = new Long(sgbd.getLastId(this,identity));
			}
		}

		return true;
	}

	public Object[] resolveFields(HFColumn f) {
		if (f == null) {
			return new HFColumn[0];
		}
		// When a current field is set, the result is always f, plus currentField if its name
		// differs.
		if (currentField != null) {
			if (currentField.getName().equals(f.getName())) {
				return new HFColumn[] { f };
			}
			return new HFColumn[] { f , currentField };
		}
		ArrayList<HFColumn> tbItem = new ArrayList<HFColumn>();
		ArrayList<String> tbItemName = new ArrayList<String>();
		tbItem.add(f);
		tbItemName.add(f.getName());

		// This stays true if a search key returns early. Otherwise it ends true only when a kind 1
		// item was seen.
		connected2 = true;

		boolean doneDeeper = false;
		int feedIndexAnchor = -1;
		for(HFColumn item : (Collection<HFColumn>) columns.values()) {
			if (item.getName().equals(f.getName())) {
				// item is the current field
				continue;
			}

			if (item.isSearchKey()) {
				// return the selected field and the required index field
				if (item.getName().equals(f.getName())) {
					return new HFColumn[] { f } ;
				}
				return new HFColumn[] { f, item } ;
			}

			if ( item.getKind() == 1 ) {
				// A composite is taken only if none of its components is already selected. Its
				// component names are then recorded, so those fields are skipped later.
				if (item.isComposite()) {
					// added only if none of its components is already selected
					boolean couldBeSuperseedByChildFieldValue = true;
					Iterator children = item.getComponents();
					while (children.hasNext()) {
						if (tbItemName.contains(children.next().toString())) {
							couldBeSuperseedByChildFieldValue = false;
							break;
						}
					}
					if (couldBeSuperseedByChildFieldValue) {
						// Inserting at 1 keeps f first and puts each later kind 1 item ahead of
						// the earlier ones.
						tbItem.add(1,item);
						children = item.getComponents();
						while (children.hasNext()) {
							tbItemName.add(children.next().toString());
						}
					}
				} else {
					if (!tbItemName.contains(item.getName())) {
						tbItem.add(1,item);
						tbItemName.add(item.getName());
					}
				}
				doneDeeper = true;
				continue;
			}

			if ( item.getKind() == 2 ) {
				if (item.isComposite()) {
					boolean couldBeSuperseedByChildFieldValue = true;
					Iterator children = item.getComponents();
					while (children.hasNext()) {
						if (tbItemName.contains(children.next().toString())) {
							couldBeSuperseedByChildFieldValue = false;
							break;
						}
					}
					if (couldBeSuperseedByChildFieldValue) {
						// Kind 2 items go just before the first plain field. For example, f, then
						// plain P, then kind 2 K gives [f, K, P].
						if (feedIndexAnchor==-1) {
							tbItem.add(item);
						} else {
							tbItem.add(feedIndexAnchor,item);
						}
						children = item.getComponents();
						while (children.hasNext()) {
							tbItemName.add(children.next().toString());
						}
					}
				} else {
					if (!tbItemName.contains(item.getName())) {
					    if (feedIndexAnchor==-1) {
					    	tbItem.add(item);
					    } else {
					        tbItem.add(feedIndexAnchor,item);
					    }
					    tbItemName.add(item.getName());
					}
				}
				continue;
			}

			if (item.getKind() == 0 && !item.isExcluded() && !tbItemName.contains(item.getName())) {
				// first plain field: later kind 2 fields are inserted before it
				if (feedIndexAnchor==-1) {
					feedIndexAnchor = tbItem.size();
				}
				tbItem.add(item);
				tbItemName.add(item.getName());
			}
		}

		connected2 = doneDeeper;

		return tbItem.toArray();
	}

	public String buildFieldList(Object[] liste, boolean doRenaming) {
		// Null and empty input both give an empty string.
		if (liste == null || liste.length==0) {
			return "";
		}
		StringBuffer tempout = new StringBuffer();
		tempout.append(HFRecord.messages[68]);
		int cptColumn = liste.length;
		for(int i=0;i<liste.length;i++) {
			cptColumn--;
			String colOut = ((HFColumn)liste[i]).getSqlExpression(doRenaming);
			tempout.append(colOut);
			// No separator follows the last element or an empty expression. For example, three
			// columns whose second expression is empty give e1, one separator, e3.
			if (cptColumn>0 && !colOut.equals("")) {
				tempout.append(HFRecord.messages[27]);
			}
		}
		return tempout.toString();
	}
}
