package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.conversion.FileUtil;
import fr.pcsoft.wdjava.framework.conversion.StringUtils;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.hf.rmi.RmiResult;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class HFRecord extends WDDataAccess implements HFAccessible, HFStorable
{
	/**
	 * Table de chaînes utilisée par la classe
	 */
	private final static String[] messages;
	/**
	 * Le tableau des colonnes de cet enregistrement
	 */
	protected LinkedHashMap columns = new LinkedHashMap();
	/**
	 * La colonne courante
	 */
	protected HFField currentField = null;
	/**
	 * L'indice courant de l'enregistrement
	 */
	protected int currentIndex = 0;
	/**
	 * Etat de fin des enregistrements
	 */
	protected boolean atEnd = false;
	/**
	 * Etat de début des enregistrements
	 */
	protected boolean atBeginning = true;
	/**
	 * Le tableau des valeurs de l'enregistrement
	 */
	protected Object[] values = null;
	/**
	 * Le curseur de cet enregistrement
	 */
	protected HFLink cursor = null;
	/**
	 * Si vrai, la requête est limitée au nombre de lignes de l'évènement
	 */
	protected boolean connected2;
	/**
	 * Indicateur de verification d'existence de l'enregistrement <true si l'enregistrement est réellement présent dans HyperFile>
	 */
	protected Boolean cachedFlag = null;

	public boolean loadFrom(WDObjet aWDObject) {
		boolean result = true;
		HFRecord statusToApply;

		String nom = "";
		// A null object is treated as an empty name, which removes the requests.
		if(aWDObject!=null)
			nom = aWDObject.getString();
		try
		{
			if(nom.equals(""))
				return removeRequests(true, "");

			statusToApply = getStatus(nom);
			// An unknown status name fails without raising a message.
			if(statusToApply==null) return false;
		}
		catch (WDException e)
		{
			result = false;
			WDErreurManager.throwMessage(e.getMessage(), e.getMessageDetail(), WDMSG.getRawMessage(HFRecord.messages[62]));
			return result;
		}
		try
		{
			// The status is applied only to a data source. Any other object still returns true. A
			// failure here is reported, but the result stays true.
			if(aWDObject instanceof WDSourceDonnees)
			{
				((WDSourceDonnees)aWDObject).setValeur(statusToApply);
			}
		}
		catch (WDException e)
		{
			WDErreurManager.throwMessage(e.getMessage(), e.getMessageDetail(), WDMSG.getRawMessage(HFRecord.messages[62]));
		}
		return result;
	}
	/**
	 * Méthode permettant de récupérer l'état de l'élément HF
	 *
	 * @param aConnexion la connexion utilisée pour la vérification
	 * @return true si l'enregistrement existe
	 *
	 */
	public final boolean checkExists(WDHF_Connexion aConnexion) {
		// Existence is computed once and cached. Later calls never query again. Without an index
		// column it is always false.
		if(cachedFlag==null) {
			cachedFlag = hasIndexColumn()
				?new Boolean(aConnexion.getDBAccess().exists(this, currentField))
				:Boolean.FALSE;
		}
		return cachedFlag.booleanValue();
	}
	/**
	 * Met é jour les propriétés du fichier avec les paramètres passé aApplySetValues
	 *
	 * @param aApplySetValues
	 * @param aModifyClientSide
	 * @return boolean
	 *
	 */
	public boolean applyState(RmiResult aApplySetValues, boolean aModifyClientSide) {
		boolean result;

		result = false;
		// A null result leaves the state untouched and returns false.
		if(aApplySetValues!=null) {
			result = aApplySetValues.isSuccess();
			atEnd = aApplySetValues.isAtEnd();
			atBeginning = aApplySetValues.isAtBeginning();
			// Values are replaced only when the client side is to change and the result carries
			// values.
			if(aModifyClientSide && aApplySetValues.getValues()!=null) {
				values = aApplySetValues.getValues();
			}
		}
		return result;
	}
	/**
	 * Copie les valeurs des colonnes de "aRecord" dans l'enregistrement courant
	 *
	 * @param aRecord l'accédeur de données
	 * @return true si l'opération a réussie, false si elle a éché
	 */
	public boolean copyValues(HFRecord aRecord,String aDestinationColumnName,String aSourceColumnName,int aOptions)
	{
		// Bit 0x800 also copies protected columns. Bit 0x20 sets columns with no source to their
		// default value as a string.
		boolean fromAllFields = (0x800 & aOptions) == 0x800; /* Toutes les Colonnes */
		boolean copyWithConvertion = (0x20 & aOptions) == 0x20; /* Recopie avec convertion en chaine */
		boolean result = false;
		// With no destination list, columns are paired by name and only those present in the
		// source are copied.
		if(aDestinationColumnName==null) {
			ArrayList conversionTexte = new ArrayList();
			for (Iterator iterator = columns.values().iterator(); iterator.hasNext();) {
				HFField colonne = (HFField) iterator.next();
				HFField colonneSource = (HFField) aRecord.getItem(colonne.getFieldName());
				if(colonneSource!=null) {
					if(!colonne.isProtected() || fromAllFields) {
						if(!colonne.isComposite()) {
							WDObjet value = colonneSource.getValeur();
							// When the record does not support nulls, a null is replaced by an
							// empty integer for numeric columns and an empty string otherwise.
							if(value.isValeurNull() && !isNullSupported()) {
								if(colonne.isNumeric()) value = new WDEntier();
								else value = new WDChaine();
							}
							colonne.setValeur(value);
							result = true;
						}
					}
				} else if(copyWithConvertion) {
					conversionTexte.add(colonne);
				}
			}
			// Copying no column at all is reported as an error.
			if(!result) {
				WDErreurManager.throwMessage(WDMSG.getMessageWithArg(HFRecord.messages[70], WDMSG.getRawMessage(HFRecord.messages[76]))+"\n"+WDMSG.getMessageWithTwoArgsAlt(HFRecord.messages[73], getName(), aRecord.getName()));
			}
			if(copyWithConvertion) {
				for (Iterator iterator = conversionTexte.iterator(); iterator.hasNext();) {
					HFField colonne = (HFField) iterator.next();
					colonne.setValeur(colonne.getDefaultValue().toString());
				}
			}
		} else {
			ArrayList destinationColumns = null;
			ArrayList sourceColumns = null;
			// An empty destination list means every column of this record.
			if(aDestinationColumnName.equals(""))
				destinationColumns = new ArrayList(columns.values());
			else {
				// Names are split on the separator, then trimmed, lowercased and normalized before
				// lookup.
				String[] destinationColumnNames = StringUtils.split(aDestinationColumnName,HFRecord.messages[72]);
				destinationColumns = new ArrayList(destinationColumnNames.length);
				for(int i=0;i<destinationColumnNames.length;i++)
					destinationColumns.add(getColumnByName(StringUtils.normalize(destinationColumnNames[i].trim().toLowerCase())));
			}
			if(aSourceColumnName!=null) {
				if(aSourceColumnName.equals(""))
					destinationColumns = new ArrayList(aRecord.getColumns().values());
				else {
					String[] sourceColumnNames = StringUtils.split(aSourceColumnName,HFRecord.messages[72]);
					sourceColumns = new ArrayList(sourceColumnNames.length);
					for(int i=0;i<sourceColumnNames.length;i++)
						sourceColumns.add(aRecord.getColumnByName(StringUtils.normalize(sourceColumnNames[i].trim().toLowerCase())));
				}
				// Explicit lists are paired by position, so both must have the same length.
				if(sourceColumns==null || destinationColumns.size()!=sourceColumns.size())
					WDErreurManager.throwMessage(WDMSG.getMessageWithArg(HFRecord.messages[70], WDMSG.getRawMessage(HFRecord.messages[76]))+"\n"+WDMSG.getMessageWithTwoArgsAlt(HFRecord.messages[71], String.valueOf(destinationColumns.size()), String.valueOf(sourceColumns.size())));
			}
			for(int i=0;i<destinationColumns.size();i++) {
				HFField destination = (HFField) destinationColumns.get(i);
				if(destination.isProtected() && !fromAllFields) {
					WDErreurManager.throwMessage(WDMSG.getMessageWithArg(HFRecord.messages[70], WDMSG.getRawMessage(HFRecord.messages[76]))+"\n"+WDMSG.getMessageWithTwoArgsAlt(HFRecord.messages[75], getName(), destination.getFieldName()));
				}
				if(destination.isComposite())  {
					WDErreurManager.throwMessage(WDMSG.getMessageWithArg(HFRecord.messages[70], WDMSG.getRawMessage(HFRecord.messages[76]))+"\n"+WDMSG.getMessageWithArg(HFRecord.messages[74], destination.getFieldName()));
				}
				// Without a source list the source column is found by name. Otherwise the source
				// column at the same position is used.
				HFField colonneSource = sourceColumns==null?(HFField) aRecord.getItem(destination.getFieldName()):(HFField) sourceColumns.get(i);
				if(colonneSource!=null) {
					WDObjet value = colonneSource.getValeur();
					if(value.isValeurNull() && !isNullSupported()) {
						if(destination.isNumeric()) value = new WDEntier();
						else value = new WDChaine();
					}
					destination.setValeur(value);
					result = true;
				} else if(copyWithConvertion) {
					destination.setValeur(destination.getDefaultValue().toString());
				}
			}
			if(!result) {
				WDErreurManager.throwMessage(WDMSG.getMessageWithArg(HFRecord.messages[70], WDMSG.getRawMessage(HFRecord.messages[76]))+"\n"+WDMSG.getMessageWithTwoArgsAlt(HFRecord.messages[73], getName(), aRecord.getName()));
			}
			if(copyWithConvertion) {
				for (Iterator iterator = columns.values().iterator(); iterator.hasNext();) {
					HFField colonne = (HFField) iterator.next();
					// With conversion, every column outside the destination list is reset to its
					// default value as a string.
					if(destinationColumns==null || !destinationColumns.contains(colonne)) {
						colonne.setValeur(colonne.getDefaultValue().toString());
					}
				}
			}
		}
		return result;
	}
	/**
	 * Change la valeur de la colonne aHFField de cet enregistrement en considérant aValue pour sa nouvelle valeur
	 *
	 * @param aHFField la colonne
	 * @param aValue la nouvelle valeur
	 * @param aWriteFromHyperFile le sens de lecture
	 * @param aModifyClientSide <true si la valeur client doit être modifiée>
	 * @param aEventType les options de l'opération
	 */
	public boolean updateField(HFField aHFField, WDObjet aValue, boolean aWriteFromHyperFile, boolean aModifyClientSide, long aEventType) {
		boolean result;
		HFField colonne;
		WDObjet colonneValeur;
		String requete;
		String insertRequest;
		String champs;
		String conditions;
		StringBuffer msgBuffer;
		HFFieldEvent eventNotifier;
		boolean appellerControleur;
		boolean lordValue;
		WDHF_Connexion connexion;

		result = false;
		colonne = aHFField;
		// The controller is called only when bit 0x1000 is clear.
		appellerControleur = (0x1000L & aEventType) != 0x1000L;
		lordValue = (0x200000L & aEventType) == 0x200000L;
		colonneValeur = aValue;
		if(colonne!=null) {
			if(colonne.isComposite()) {
				colonneValeur = convertSeriesValue(colonne,aValue);
			}
		}
		// With bit 0x1000 set and an empty value, the call becomes a read: bits 0x200000 and
		// 0x1000 are removed before delegating. For example, 0x201000 becomes 0x0.
		if(!appellerControleur && colonneValeur.opEgal("")) {
			result = readRecords(aHFField, aWriteFromHyperFile, aModifyClientSide,(lordValue?aEventType-0x200000L:aEventType)-0x1000L);
		} else {
			if(colonne==null) return false;
			if(isOpen()) {
				// The event type is cast to int, so only its low 32 bits reach writeValue.
				result = writeValue(aHFField, colonneValeur, aWriteFromHyperFile, aModifyClientSide, (int)aEventType);
			} else {
				boolean appellerControleurSeulement;
				boolean seekBeforeOperation;
				HFFieldEvent keep;
				boolean rebuildCursor;
				int conditionMode;

				Object newValue = colonne.convertValue(colonneValeur);
				appellerControleurSeulement = (0x2000L & aEventType) == 0x2000L;
				seekBeforeOperation = (0x4000L & aEventType) == 0x4000L;
				// An event already attached to the column is reused only when bit 0x2000 is set
				// and it matches this call. Otherwise its record is cleared and it is detached so
				// that stale rows are not reused.
				if((keep=colonne.getEvent())!=null) {
					if(appellerControleurSeulement){
						String initialValue = keep.getInitialValue();
						// A match needs the same initial value (ignoring case), a valid event and
						// the same controller mode.
						if(initialValue.equalsIgnoreCase(newValue.toString()) && keep.isValid())
							if(keep.isCallController() == appellerControleur) {
								// Même valeur que lors de l'évènement précédent : on réutilise son résultat
								if(aWriteFromHyperFile==keep.isWriteFromHyperFile() || keep.isReusable()) {
									// The same read direction uses the event's record values. The
									// other direction needs a reusable event and uses its
									// alternate values.
									Object[] values = aWriteFromHyperFile==keep.isWriteFromHyperFile()?keep.getRecordValues(this):keep.getAlternateValues(this);
									if(values==null) return false;
									else setValues(values, aModifyClientSide);
									return true;
								}
							}
					} else {
						// On efface l'enregistrement du dernier évènement et 
						// on décroche l'évènement du champ
						keep.clear(currentIndex);
						colonne.setEvent((HFFieldEvent)null ); 
					}
				}
				connexion = getConnexion2("", true, true);
				if(connexion!=null) {
					insertRequest = connexion.getDBAccess().getSource(this);
					champs = describeColumn(colonne, aWriteFromHyperFile);
					msgBuffer = new StringBuffer(HFRecord.messages[12]);
					if(colonne.isComposite()) {
						// A composite value that starts with the series separator is a list of
						// values. Otherwise the linked column is used.
						if(newValue.toString().startsWith(String.valueOf(SERIES_SEPARATOR))) 
							// Cas d'une série de valeurs
							if(appellerControleur) 
								msgBuffer.append("(").append(formatFieldList(newValue.toString(), 1, aWriteFromHyperFile, true, null)).append(")");
							else 
								msgBuffer.append("(").append(formatFieldList(newValue.toString(), 2, aWriteFromHyperFile, true, null)).append(")");
						else {// Sinon on passe par la colonne liée
							HFField linkedColumn = (HFField) getItem(colonne.getLinkedFieldName());
							if(appellerControleur) {
								msgBuffer.append(formatColumnWithNull(linkedColumn, newValue, 1, aWriteFromHyperFile, true, false));
							} else {
								msgBuffer.append(formatColumnWithNull(linkedColumn, newValue, 2, aWriteFromHyperFile, true, false));
							}
							msgBuffer.append(HFRecord.messages[39])
							.append(formatColumnWithNull(linkedColumn, newValue, 4, aWriteFromHyperFile, true, false));
						}
					} else { // Cas normal.
						if(appellerControleur) {
							msgBuffer.append(formatColumnWithNull(colonne, newValue, 1, aWriteFromHyperFile, true, false));
						} else {
							msgBuffer.append(formatColumnWithNull(colonne, newValue, 2, aWriteFromHyperFile, true, false));
						}
						msgBuffer.append(HFRecord.messages[39])
						.append(formatColumnWithNull(colonne, newValue, 4, aWriteFromHyperFile, true, false));
					}
					/* Fin de la requête ... */
					msgBuffer.append(")");
					// Le curseur est ajouté s'il porte sur cette colonne ou si un positionnement est demandé
					rebuildCursor = true;
					// The cursor is kept only when it is ready and set on this column, or when bit
					// 0x4000 asks for a seek. Otherwise a cursor on another column is switched off
					// for this field.
					if(!isCursorReady() || !colonne.getFieldName().equals(cursor.getFieldName())) {
						if(!seekBeforeOperation) {
							if(cursor!=null&&!colonne.getFieldName().equals(cursor.getFieldName()))
								colonne.setUseCursor(false);
							rebuildCursor=false;
						}
					}
					if(rebuildCursor) {
						colonne.setUseCursor(true);
						msgBuffer.append(HFRecord.messages[3])
						.append(cursor.getIdentifier());
					}
					Object[] columnValues = getValues(colonne);
					conditions = columnValues!=null?buildConditions(columnValues, aWriteFromHyperFile):"";
					eventNotifier = new HFFieldEvent(colonne, currentIndex, newValue.toString(), appellerControleur, lordValue);
					// When connected2 is set, the query is limited to the event's row count. -1
					// means no limit.
					conditionMode = connected2?eventNotifier.getRowCount():-1;
					// The event is attached before the query runs so that a later call with the
					// same value can reuse its rows.
					colonne.setEvent(eventNotifier);
					eventNotifier.setWriteFromHyperFile(aWriteFromHyperFile);
					requete = connexion.getDBAccess().buildQuery(insertRequest, champs, msgBuffer.toString(), conditions, conditionMode);
					if(!executeQuery(requete, connexion, true)) return false;
					else {
						int index = -1;
						int total = eventNotifier.getRowCount();
						// The row counts as found when fetch returns an index of at least the
						// event's row count, or any positive index. An index of -1 is reported as
						// a connection error. Any other result resets the position to the
						// beginning.
						if((index=connexion.getDBAccess().fetch(this,eventNotifier))>=total || index>0) {
							eventNotifier.setComplete(!connected2);
							Object[] recordValues;
							if((recordValues = eventNotifier.getRecordValues(this))==null) {
								result = false;
							} else {
								setValues(recordValues, aModifyClientSide);
								// On success the result is the end-of-records state, not simply
								// true.
								result = atEnd;
							}
						} else {
							if(index==-1) reportConnectionError(connexion,"");
							atEnd = false;
							atBeginning = true;
							result = false;
						}
					}
				}
			}
		}
		return result;
	}
	/**
	 *Charge un fichier dans la colonne de cet enregistrement aColumn <colonne>
	 *
	 * @param aColumn la colonne récepteur des données
	 * @param aFile le handle <fichier> du fichier à charger
	 */
	public boolean loadFileIntoField(HFField aColumn,File aFile) {
		// The values array is filled lazily so that a column slot can be written.
		if(values==null) values = getValues();
		// Seules les colonnes de type 30 acceptent un fichier
		if(aColumn.getType() != 30) {
			WDErreurManager.throwMessage(WDMSG.getMessageWithTwoArgsAlt(HFRecord.messages[66], aColumn.getFieldName(), getName()));
		}
		if(aFile==null)
			values[aColumn.getIndex()] = aColumn.getDefaultValue(); // Sans fichier, on remet la valeur par défaut
		else {
			BufferedInputStream leFichier;
			try
			{
				// The file content is read through the stream into a string value stored at the
				// column's index.
				leFichier = FileUtil.openBufferedInput(aFile);
				WDChaine wdChaine = new WDChaine(leFichier);
				values[aColumn.getIndex()] = wdChaine;
			}
			catch(FileNotFoundException e)
			{
				// A missing file is reported and leaves the column value unchanged.
				WDErreurManager.throwMessage(WDMSG.getMessageWithArg(HFRecord.messages[65], aFile.getPath()));
				return false;
			}
		}
		return true;
	}
}
