package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDDatabaseException;
import fr.pcsoft.wdjava.framework.exception.WDHFException;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class HFRecord extends WDDataAccess implements HFAccessible, HFStorable {
	private static final String[] messages;
	protected LinkedHashMap columns = new LinkedHashMap<>();
	protected int currentIndex = 0;
	protected boolean dirty = false;
	protected boolean atEnd = false;
	protected boolean atBeginning = true;
	protected Object[] originalValues = null;
	protected Object[] keyValues = null;
	protected HFCursor cursor = null;
	protected boolean cursorLocked = false;
	protected HashMap cache = null;
	protected boolean connected2;

	public boolean readRecords(HFField pHfField, boolean pReadNext, boolean pFetchValues, long pFlags)
	{
		HFFieldEvent lHFFieldEvent=null;
		// Bit 0x2000 asks to reuse the event already attached to the field; bit 0x4000 orders by
		// the cursor key even when the field is not that key.
		boolean lKeepKey=(pFlags & 0x2000L)==0x2000L;
		boolean lFetchOnly=(pFlags & 0x4000L)==0x4000L;

		if (pHfField==null) {
			return false; // Fin de fichier
		}

		if(isOpen()){
			// Only the low 32 bits of the flags are passed on.
			return readValue(pHfField, pReadNext, pFetchValues, (int)pFlags);
		}

		//Gestion optimisée du multibloc
		lHFFieldEvent=pHfField.getEvent();
		if(lKeepKey && lHFFieldEvent!=null){
			try{
				// The existing event is reused only when it has no key name, runs in the requested
				// direction and is single; otherwise a new query is built.
				if(lHFFieldEvent.getKeyName()==null && lHFFieldEvent.isForward()==pReadNext && lHFFieldEvent.isSingle()){
					Object[] lDatas=null;

					if(pReadNext==lHFFieldEvent.isForward()){
						lDatas=lHFFieldEvent.fetchNext(this);
					}else{
						lDatas=lHFFieldEvent.fetchPrev(this);
					}

					if(lDatas!=null){
						setValues(lDatas, pFetchValues);
					}else{
						return false;
					}
					return true;
				}
			} catch (WDHFException e) {
				throw e;
			}
		}else if(lHFFieldEvent!=null){
			// L'évènement existant est abandonné
			lHFFieldEvent.setPosition(currentIndex);
			pHfField.setEvent(null);
		}

		//Requete pour remplir cet evt
		WDHF_Connexion lConnexion=getConnexion2("",true,true);
		if(lConnexion==null){
			return false;
		}
		String lFieldString=lConnexion.getDBAccess().buildColumnList(this);

		//formatage de la clause where
		String lClause=buildClause(pHfField,pReadNext);

		String lOrder = "";
		String lGroupe = "";
		Object[] lColonnes=buildParamArray(pHfField);
		if(lColonnes!=null && lColonnes.length>0){
			// Si c'est le curseur
			if(isCursorReady() && (cursor.getKey().equals(pHfField.getName()) || lFetchOnly)){
				lOrder+=messages[2] + cursor.getKeyValue();
				pHfField.setModified(true);
			}else{
				if (cursor!=null && !pHfField.getName().equals(cursor.getKey())) {
					pHfField.setModified(false);
				}
			}
			lGroupe=formatParamValues(lColonnes, pReadNext);
		}

		//Création de l'évènement!
		HFFieldEvent lEvt = new HFFieldEvent(pHfField, this.currentIndex);

		// Passes -1 instead of the event's row count when connected2 is false.
		int lNbLignes = (connected2) ? lEvt.getCount() : -1;
		String lSQL = lConnexion.getDBAccess().buildIndexSql(lFieldString, lClause, lOrder, lGroupe, lNbLignes);

		// Execution de la requete
		if(!executeQuery(lSQL, lConnexion, true)){
			return false;
		}

		// Ajout de l'évènement dans le champ!
		pHfField.setEvent(lEvt);
		lEvt.setReverse(pReadNext);

		int lMaxRows = lEvt.getCount();
		int lRowCount = lConnexion.getDBAccess().runStatement(this,lEvt);
		// Fewer rows than asked is accepted if at least one came back; -1 is reported as a
		// connection error. If the event count is 0 or less, a result of 0 falls through to
		// fetchNext.
		if ((lRowCount<lMaxRows) && (lRowCount<=0)){
			if(lRowCount==-1){
				reportConnectionError(lConnexion, "");
			}

			// Aucune case lue
			atEnd=false;
			atBeginning=true;
			return false;
		}

		// Maintenant, ajout du premier enregistrement
		lEvt.setChanged(!connected2);
		Object[] lDatas=lEvt.fetchNext(this);
		if(lDatas==null){
			return false;
		}
		setValues(lDatas,pFetchValues);

		// After a successful fetch this returns the atEnd flag, not true.
		return atEnd;
	}

	public boolean readRecordsRange(HFField pHfField, boolean pReadNext, boolean pFetchValues, long pCount, long pFlags)
	{
		if (pHfField==null) {
			return false; // Fin de fichier
		}
		if(isOpen()){
			return updateValue(pHfField, pReadNext, pFetchValues, pCount, (int)pFlags);
		}

		HFFieldEvent lHFFieldEvent=pHfField.getEvent();
		if (lHFFieldEvent==null) {
			reportException(WDMSG.formatMessage(messages[16], pHfField.getName(), getName()));
		}

		// The direction is taken relative to the event, so a backward event flips the request.
		boolean lNext=pReadNext;
		if (!lHFFieldEvent.isForward()){
			lNext=!pReadNext;
		}

		// An event index at or past the current index means the rows are still loaded in the
		// event.
		if ( lHFFieldEvent.getIndex() >= currentIndex ) {
			// Lecture dans les enregistrements déjà chargés dans l'évènement
			Object[] lCached;
			if(pCount==1L){
				if(lNext){
					lCached=lHFFieldEvent.moveNext(this);
				}else{
					lCached=lHFFieldEvent.movePrevious(this);
				}
			}else if(lNext){
				lCached=lHFFieldEvent.skipForward((int)pCount, this);
			}else{
				lCached=lHFFieldEvent.skipBackward((int)pCount, this);
			}
			if(lCached!=null){
				setValues(lCached, pFetchValues);
				return true;
			}
			if(lHFFieldEvent.isEndReached() && lHFFieldEvent.isSingle()){
				return false;
			}

			// Bord du bloc atteint : sans clé, la requête n'est relancée que si le bloc est en cache et complet
			boolean lBlockDone=(lNext && lHFFieldEvent.isSingle())
					|| (!lNext && lHFFieldEvent.getStart()==0)
					|| (lHFFieldEvent.isCached() && !lHFFieldEvent.isCompleteSet());
			// At a block edge with no key name, the query is rerun only for a cached, complete
			// block; otherwise the read stops.
			if(lBlockDone && lHFFieldEvent.getKeyName()==null){
				if(!lHFFieldEvent.isCached() || !lHFFieldEvent.isCompleteSet()){
					return false;
				}
			}
			lHFFieldEvent.setPosition(currentIndex);
			lHFFieldEvent.setBound(-1);
			lHFFieldEvent.setReverse(pReadNext);
		}else{
			lHFFieldEvent.setPosition(currentIndex);
			lHFFieldEvent.setBound(-1);
			lHFFieldEvent.setReverse(pReadNext);
			if(dirty){// FICHIER MODIFIE, REMPLACEMENT DANS LE TABLEAU DES VALEURS
				// keyValues take precedence so the requery starts from the modified record.
				if(keyValues!=null){
					lHFFieldEvent.setItems(keyValues);
				}else{
					lHFFieldEvent.setItems(originalValues);
				}
			}
		}

		lHFFieldEvent.setDirty(false);

		// Il faut relancer la requete pour recharger l'évènement
		WDHF_Connexion lConnexion=getConnexion2("",true,true);
		if(lConnexion==null){
			return false;
		}
		String lFieldString=lConnexion.getDBAccess().buildColumnList(this);
		String lClause=buildClause(pHfField,lHFFieldEvent.isForward());

		String lOrder	="";
		String lGroupe	="";

		Object[] lColonnes	=buildParamArray(pHfField);
		if(lColonnes!=null && lColonnes.length>0){
			Object[] values;
			if(lHFFieldEvent.getValues()==null){
				values=originalValues;
			}else{
				values=lHFFieldEvent.getValues();
			}
			if (values==null) {
				return false;
			}
			lOrder =buildParamList(lColonnes, lHFFieldEvent.isForward(), values);

			if(isCursorReady() && pHfField.hasPendingChange()) {
				lOrder+=messages[3] + cursor.getKeyValue();
			}
			lGroupe =formatParamValues(lColonnes, lHFFieldEvent.isForward());
		}

		// Si changement de position, récupération d'élements précédents
		long lValues	=0;
		// The margin is pCount - 1, capped at 100: pCount 5 gives 4, and pCount 250 gives 100.
		if(pCount>1){
			lHFFieldEvent.setLimitReached(false);
			if(pCount<=100){
				// Marge
				lValues=pCount - 1;
			}else{
				// On prend une marge de 100
				lValues=100;
			}
		}

		String lSQL;
		if(pCount>1){
			// Requete en fonction du SGBD pour recaler l'évènement
			long lSourcePos	=pCount - lValues - 1;
			long lReturn	=lHFFieldEvent.getCount();

			DBAccess lDBAccess	= lConnexion.getDBAccess();
			if(lDBAccess.hasResults()){
				lSQL	=lDBAccess.buildRangeSql(lFieldString, lClause, lOrder, lGroupe, lSourcePos, lReturn, getCurrentField().getValueText(), pReadNext);
			}else{
				// A start of 0 needs no pre-read, so the query only uses the original order.
				if(lSourcePos!=0){
					// Lecture des valeurs de l'enregistrement de départ
					StringBuffer lLocalClause=new StringBuffer(" ");
					// Builds the select list from the key fields' current value texts, joined by
					// messages[27].
					for(int lIt=0;lIt<lColonnes.length;lIt++){
						if(lIt>0){
							lLocalClause.append(messages[27]);
						}
						lLocalClause.append(((HFField)lColonnes[lIt]).getValueText());
					}

					lSQL=lDBAccess.buildIndexSql(lLocalClause.toString(), lClause, lOrder, lGroupe, (int)lSourcePos);

					// Execution de la requete
					if(!executeQuery(lSQL, lConnexion, true)){
						return false;
					}
					Object[] lDatas=lDBAccess.copyRange(lColonnes, columns.size(), (int)lSourcePos);
					if(lDatas==null){
						// Aucune case lue
						atEnd	=false;
						atBeginning		=true;
						if(lDBAccess.getFlags()!=0){
							reportConnectionError(lConnexion, "");
						}
						return false;
					}
					// The order is rebuilt from the start record's values so the next query begins
					// there.
					lOrder	=buildParamList(lColonnes, pReadNext, lDatas);
				}
				lSQL	=lDBAccess.buildIndexSql(lFieldString, lClause, lOrder, lGroupe, (int)lReturn);
			}
		}else{
			lSQL	=lConnexion.getDBAccess().buildIndexSql(lFieldString, lClause, lOrder, lGroupe, lHFFieldEvent.getCount());
		}

		// Execution de la requete
		if(!executeQuery(lSQL, lConnexion, true)){
			return false;
		}

		// Ajout dans l'évènement
		int lMaxRows=lHFFieldEvent.getCount();
		int lRowCount=lConnexion.getDBAccess().runStatement(this,lHFFieldEvent);
		if (lRowCount<lMaxRows){
			if(lRowCount<=0){
				if(lRowCount==-1){
					reportConnectionError(lConnexion, "");
				}

				// Aucune case lue
				atEnd=false;
				atBeginning=true;
				return false;
			}else{
				if(lValues==0){
					if(lRowCount<=0){
						atBeginning=true;
						return false;
					}
				}else{
					// Il n'y a que la marge et l'enregistrement à retrouver
					if(lRowCount<=(1+lValues)){
						atBeginning=true;
						return false;
					}
				}
			}
		}

		if(lValues>0){
			// The bound is the last margin row: a margin of 4 gives 3.
			int lBound=(int)(lValues-1);
			lHFFieldEvent.setBound(lBound);
		}

		// Maintenant, ajout du premier enregistrement
		Object[] lRecord=lHFFieldEvent.moveNext(this);
		if(lRecord==null){
			return false;
		}
		setValues(lRecord, pFetchValues);

		return atEnd;
	}

	public boolean refreshRecord(Integer pId, HFIndex pHfIndex, int pFlags) {
		boolean res = true;
		// Bit 8 restores the cursor from the index, and bit 2 keeps the cache entry and is passed
		// to each field.
		boolean lRestoreCursor = (pFlags & 8) == 8;
		boolean lKeep = (pFlags & 2) == 2;
		if (pHfIndex.isEmpty()) {
			res = seekRecord(pId.intValue(), pFlags);
		} else {
			atBeginning = pHfIndex.isAtBeginning();
			atEnd = pHfIndex.isAtEnd();
			setValues(pHfIndex.getValues(), true);
			if (lRestoreCursor) {
				cursor = pHfIndex.getCursor();
				cursorLocked = pHfIndex.isCursorLocked();
			}
			for (HFField lField : (Collection<HFField>) columns.values()) {
				lField.restoreFromCache(pId, currentIndex, lKeep);
				if (lRestoreCursor && cursor != null) {
					// Only the field named by the cursor key stays marked as modified.
					lField.setModified(lField.getName().equals(cursor.getKey()));
				}
			}
		}
		if (!lKeep) {
			cache.remove(pId);
		}
		return res;
	}

	public final boolean deleteRecord(Integer pId, boolean bIsDeleted, boolean isRead) {
		boolean lResult;
		int lId = pId;
		// An id of -1 fails without touching the cache.
		if (lId == -1) {
			lResult = false;
		} else {
			lResult = true;
			if (bIsDeleted) {
				try {
					// If the lock check throws, the error is reported and the result stays true.
					lResult = getSession().isLocked(pId.intValue());
					if (!lResult && isRead) {
						HFConnectionFacade.isDeconnecte(getSession());
					}
				} catch (WDDatabaseException e) {
					WDErreurManager.reportException(e);
				} catch (WDHFException e) {
					WDErreurManager.reportException(e);
				}
			}
			if (cache != null) {
				cache.remove(pId);
			}
		}
		return lResult;
	}

	public boolean executeQuery(String pQuery, WDHF_Connexion pConnexion, boolean bForward) {
		boolean lResult=false;
		// Execution de la requete
		if(!pConnexion.getDBAccess().executeQuery(pQuery, bForward)){
			// A failed query also resets the position to the beginning.
			reportConnectionError(pConnexion, "");

			// Aucune case lue
			atEnd=false;
			atBeginning=true;
		}else{
			lResult=true;
		}

		return lResult;
	}
	
	public boolean createTable(String pCheckString1,String pCheckString2,String pTableName,int pActionType,boolean useBulkLoad) {
		boolean lTrouve;
		if (!reset()) {
			lTrouve = false;
		} else if (isOpen()) {
			boolean bCreationAuto=WDProjet.getInstance().isCreationAutoFichierDonnees();
			// empêcher la création automatique du fichier
			WDProjet.getInstance().setCreationAutomatiqueFichierDonnees(false);
			lTrouve = false;
			try {
				if (useBulkLoad) {
					lTrouve=getSession().createFileIfMissing(getHandle(), pCheckString1, pCheckString2, pTableName, pActionType);
				} else {
					lTrouve=getSession().createFile(getHandle(), pCheckString1, pCheckString2, pTableName, pActionType);
				}
				if(!lTrouve) {
					HFConnectionFacade.isDeconnecte(getSession());
				}
			} catch (WDDatabaseException e) {
				WDErreurManager.reportException(e);
			} catch (WDHFException e) {
				WDErreurManager.reportException(e);
			}finally{
				WDProjet.getInstance().setCreationAutomatiqueFichierDonnees(bCreationAuto);
			}
		} else {
			WDHF_Connexion lConnexion= getConnexion2("",true,false);
			if(lConnexion==null){
				lTrouve = false;
			} else{

				DBAccess lDBAccess = lConnexion.getDBAccess();
				String lSQL;
				if (!useBulkLoad) {
					lSQL = lDBAccess.listColumns(getTableName(true,lDBAccess));
					// Execution de le requete
					if (!lDBAccess.executeQuery(lSQL,false)) {
						reportConnectionError(lConnexion,"");
						return false;
					}
				} else {
					// Reads zero rows: in bulk mode, the query succeeding is enough to report the
					// table as present.
					lSQL = lDBAccess.buildIndexSql(messages[5], getTableName(true,lDBAccess), "", "",0);// 0 ligne à lire
					// Execution de le requete
					if (lDBAccess.executeQuery(lSQL,false)) {
						return true;
					}
				}
				if(!lDBAccess.readStructure(lDBAccess.buildStructureQuery(this))){
					reportConnectionError(lConnexion,"");
					lTrouve = false;
				} else {
					// originalValues is cleared once the structure has been read.
					originalValues = null;
					lTrouve = true;
				}
			}
		}
		return lTrouve;
	}
}
