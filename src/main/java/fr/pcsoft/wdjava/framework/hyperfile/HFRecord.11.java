package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.api.WDHF.HFRemoteService;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDDatabaseException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDHFException;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class HFRecord extends WDDataAccess implements HFAccessible, HFStorable {
	private static final String SEPARATOR;
	private static final String[] messages;
	protected String defaultName;
	protected String name = "";
	private String fallbackName = "";
	private String lastValue = null;
	protected String connectionName = "";
	private String abbreviation = null;
	protected LinkedHashMap columns = new LinkedHashMap<>();
	protected HFField currentField = null;
	protected int currentIndex = 0;
	protected boolean dirty = false;
	protected Object[] originalValues = null;
	protected Object[] values = null;
	protected Object[] keyValues = null;
	protected HFCursor cursor = null;
	protected boolean boundsEnabled = false;
	protected HFField defaultColumn = null;
	protected HFField childRecord = null;
	protected HashMap cache = null;
	protected boolean inTransaction = false;
	protected boolean connected = false;
	protected HFRemoteService connexionHandle = null;
	protected byte state = 0;
	long handle;
	private ArrayList pendingList;
	protected HFRecord parent;
	private int mode;

	public boolean writeRecords() {
		// Builds the statement from messages[77] and the WHERE text, then appends a value list
		// taken from originalValues, so originalValues must have a slot for every column index
		// used here.
		StringBuffer	requete		= new StringBuffer(messages[77]).append(getWhereClause());

		StringBuffer	listeValeurs	= new StringBuffer(messages[12]);

		boolean				first	= true;
		HFField 		col = null;
		for (Iterator<HFField> it = columns.values().iterator(); it.hasNext();) {
			col	= it.next();
			// Virtual and read-only columns never enter the value list.
			if (col.isVirtual() || col.isReadOnly()) {
				continue;
			}
			// The first key or unique column replaces whatever was collected and ends the loop, so
			// the list then holds that single value.
			if (col.isKey() || col.isUnique()) {
				// une seule colonne suffit : la liste est réduite à cette valeur
				listeValeurs	= new StringBuffer(messages[12]).append(formatColumnWithNull(col, originalValues[col.getIndex()], 1, true, true, true));
				break;
			} else {
				// Values of other columns are joined with messages[3]; no separator goes before
				// the first one.
				if (!first) {
					listeValeurs.append(messages[3]);
				}
				first	= false;
				listeValeurs.append(formatColumnWithNull(col, originalValues[col.getIndex()], 1, true, true, true));
			}
		}
		requete.append(listeValeurs.toString()).append(")");
		// Returns true only when a connection is found and the statement executes; an execution
		// failure is reported and gives false.
		WDHF_Connexion connexion = getConnexion2("", true, true);
		if (connexion != null) {
			if (!connexion.getDBAccess().execute((requete.toString()), 1)) {
				reportConnectionError(connexion, "");
			} else {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean isFichier() {
		return true;
	}

	@Override
	public boolean isSourceDonnees() {
		return true;
	}

	/**
	 * Retourne le nombre ligne sur la requête.
	 * 
	 * @return Le nombre de ligne sur la requête.
	 */
	public final int getRowCount() {
		return this.currentIndex;
	}

	/**
	 * Permet d'ajouter un segment de stackage à un descripteur.
	 * 
	 * @param segment Le segment de stackage à ajouter.
	 * 
	 * @return <code>true</code> si le segment a été ajouté avec succès.
	 */
	public boolean addPathSegment(String segment) {
		// Exceptions from the session are reported, not rethrown.
		boolean reusltat = true;
		if (isOpen()) {
			try {
				reusltat	= getSession().addSegment(this.handle, segment);
			} catch (WDDatabaseException e) {
				WDErreurManager.reportException(e);
			} catch (WDHFException e) {
				WDErreurManager.reportException(e);
			}
			if (!reusltat) {
				HFConnectionFacade.reportSessionError(getSession());
			}
		} else if (this.inTransaction) {
			return reusltat;
		}
		// An empty segment appends fallbackName instead.
		if (segment.equals("")) {
			appendPath(fallbackName);
		} else {
			appendPath(segment);
		}
		return reusltat;
	}

	public String getSelectText() {
		return getTableName(true, null);
	}
	public Object[] getValues() {
		HFField  col		= null;
		// Slots of virtual columns stay null; every index must be below the column count.
		Object[] values	= new Object[this.columns.size()];
		for (Iterator<HFField> it = columns.values().iterator(); it.hasNext();) {
			col = it.next();
			if (col.isVirtual()) 
				continue;
			values[col.getIndex()] = col.getValue();
		}
		return values;
	}

	/**
	 * Retourne l'état de la requête
	 * 
	 * @return l'état de la requête
	 */
	public final int getState() {
		return state;
	}

	public HFField getColumnByName(String columnName) {
		HFField col = (HFField) getItemAs(columnName);
		if (col == null) {
			WDErreurManager.throwMessage(WDMSG.getMessageWithTwoArgsAlt(messages[1], columnName, getName()));
		}
		return col;
	}

	@Override
	public HFRecord getSourceDonnees() {
		return this;
	}

	public void setSource(String connexionName) {
		// An empty name falls back to defaultName; if that is also empty the record gets state 1
		// and mode 1 without looking up a connection.
		this.connectionName = connexionName.equals("") ? this.defaultName : connexionName;
		if (this.connectionName.equals("")) { // aucune source de données spécifiée
			this.state	= 1;
			this.mode 	= 1;
			return;
		} else {
			HfContextStore contexte = HfContextStore.getInstance();
			WDHF_Connexion cnx = contexte.getConnection(this.connectionName);
			// An unknown connection name leaves state, mode and handle unchanged.
			if (cnx != null) {
				if (!cnx.isConnexionHyperFile()) {
					releaseLocks();
					this.connexionHandle	= null;
					this.handle	= -1;
					// Only base type 17 is accepted among other connection types, giving state 3;
					// any other type raises messages[78].
					if (cnx._getTypeBase() == 17) {
						this.state	= 3;
						this.mode = 17;
					} else {
						WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messages[78], getName()));
					}
				} else {
					if (contexte.isModeActive()) {
						WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messages[17], getName()));
					}
					// State 1 is raised to 2 only when an existing handle passes its test.
					this.state = 1;
					try {
						if (this.connexionHandle != null && this.connexionHandle.test()) { 
							this.state	= 2;
						}
					} catch (WDDatabaseException de) {
						WDErreurManager.reportException(de);
					}
					this.mode = cnx._getTypeBase();
				}
			}
		}
	}

	public final LinkedHashMap getColumns() {
		return this.columns;
	}

	public void appendPath(String path) {
		// Inside a transaction the path accumulates, starting from the record name, e.g. name,
		// SEP, a, SEP, b; outside one it is simply replaced.
		if (this.inTransaction) {
			if (this.lastValue == null) {
				this.lastValue = (getName() + SEPARATOR + path);
			} else {
				this.lastValue = (this.lastValue + SEPARATOR + path);
			}
		} else {
			this.lastValue = path;
		}
	}

	public HFField getMainColumn() {
		// The result is cached in childRecord; currentField takes priority, then the column with
		// the highest rank, the first one winning ties. With no columns the result is null.
		if (this.childRecord != null){ 
			return this.childRecord;
		}
		
		if (this.currentField != null) {
			this.childRecord = this.currentField;
			return this.childRecord;
		}
		
		HFField  current = null;
		for (Iterator<HFField> it = this.columns.values().iterator(); it.hasNext();) {
			current = it.next();
			if (this.childRecord == null)
				this.childRecord	= current;
			else if (current.getRank() > this.childRecord.getRank()) 
				this.childRecord	= current;
		}
		return this.childRecord;
	}

	public HFField getColumn(String columnName) {
		// An empty name selects defaultColumn, then the main column.
		if (!columnName.equals("")) {
			return (HFField)getItem(columnName);
		}
		if (this.defaultColumn != null) {
			return this.defaultColumn;
		}
		return getMainColumn();
	}
	
	public long getRecordId() {
		// 0 when not open, -1 when the session fails.
		long _long = 0;
		if (isOpen()) {
			_long	= -1;
			try {
				_long	= getSession().getRecordId(this.handle);
				if (_long == -1) {
					HFConnectionFacade.reportSessionError(getSession());
				}
			} catch (WDDatabaseException de) {
				WDErreurManager.reportException(de);
			} catch (WDHFException e) {
				WDErreurManager.reportException(e);
			}
		}
		return _long;
	}

	protected final boolean isCursorReady() {
		return this.cursor != null && this.boundsEnabled;
	}
	
	@Override
	public void release() {
		reset(true);
		this.name	= null;
		this.fallbackName	= null;
		this.lastValue	= null;
		this.abbreviation	= null;
		this.connexionHandle	= null;
		this.parent	= null;
		if (this.pendingList != null){
			this.pendingList.clear();
			this.pendingList = null;
		}
		if (this.columns != null) {
			for(Iterator<HFField> it = this.columns.values().iterator(); it.hasNext();){
				HFField col = it.next();
				if(col != null){
					col.release();
				}
			}
			this.columns.clear();
		}
		// columns is null afterwards, so the object cannot be used after release.
		this.columns	= null;
	}
	
	public final boolean isOpen(){
		// States 1 and 2 both count as open.
		boolean	open	= this.state == 1 || this.state == 2;
		if(open){
			WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messages[17], getName()));
		}
		return open;
	}

	@Override
	public void setConnexion(String connexionName) {
		WDHF_Connexion cnx	= HfContextStore.getInstance().getConnection(connexionName);
		if(cnx == null){
			WDErreurManager.throwMessage(new String[]{WDMSG.getMessageWithArg(messages[28], connexionName)});
		} else {
			reset();
			HFConnectionFacade.deconnecteConnexion(this, cnx);	
		}
	}
	

	@Override
	public void setValeur(WDObjet valeurAImposer) {
		WDMSG.getMessageWithArg(messages[63], getName());
	}

	public String getWhereClause() {
		return getTableName(true, null);
	}
	
	public boolean reset() {
		for (Iterator<HFField> it = this.columns.values().iterator(); it.hasNext();) {
			HFField col = (HFField) it.next();
			col.clearValue();
			col.setModified(false);
		}
		this.connected = false;
		this.currentIndex = 0;
		this.dirty			= false;
		this.keyValues		= null;
		this.cursor 			= null;
		this.boundsEnabled	= false;
		if(this.cache != null) {
			this.cache.clear();
		}
		if(this.lastValue != null) {
			// Drops everything up to the first SEPARATOR, so name SEP a SEP b becomes a SEP b.
			int pos	= this.lastValue.indexOf(SEPARATOR);
			if(pos != -1) {
				this.lastValue = this.lastValue.substring(pos+SEPARATOR.length(), this.lastValue.length());
			}
		}
		this.inTransaction	= false;
		return true;
	}
	public boolean hasConnexionHandle() {
		return this.connexionHandle != null;
	}

	/**
	 * Retourne le nombre d'enregistrements de la requête
	 * 
	 * @return le nombre d'enregistrements, négatif en cas d'erreur.
	 */
	public int getRecordCount() {
		// 0 when not open, negative on failure.
		int				retour	= 0;
		if (isOpen()) {
			retour = -1;
			try {
				retour = getSession().getRecordCount(this.handle);
			} catch (WDDatabaseException de) {
				WDErreurManager.reportException(de);
			} catch (WDHFException e) {
				WDErreurManager.reportException(e);
			}
			if (retour < 0) {
				HFConnectionFacade.reportSessionError(getSession());
			}
		}
		return retour;
	}
	
	public Object[] getCurrentValues() {
		// Returns the internal array itself; changes made by callers affect this record.
		return this.values;
	}
	
	public Object[] getOriginalValues() {
		return this.originalValues;
	}

	/**
	 * Passe à l'enregistrement suivant.
	 * 
	 * @return True en cas de réussite, false sinon.
	 */
	public boolean moveNext() {
		boolean result = true;
		if (isOpen()) { // cursor hyperFile
			result	= false;
			try {
				result	= getSession().moveNext(this.handle);
				if (!result) {
					HFConnectionFacade.reportSessionError(getSession());
				}
			} catch (WDDatabaseException e) {
				WDErreurManager.reportException(e);
			} catch (WDHFException e) {
				WDErreurManager.reportException(e);
			}
		} else if (this.cursor != null && !isCursorReady()) { // cursor SQL
			this.boundsEnabled = true;
			commitCurrent();
		}
	
		return result;
	}
}
