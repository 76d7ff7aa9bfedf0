package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.api.WDHF.HFRemoteService;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.exception.WDDatabaseException;
import fr.pcsoft.wdjava.framework.exception.WDHFException;
import fr.pcsoft.wdjava.framework.hf.rmi.RmiResult;
import fr.pcsoft.wdjava.framework.conversion.StringUtils;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * Accès à un fichier HyperFileSQL (WLanguage)
 */
public class HFRecord extends WDDataAccess implements HFAccessible, HFConstants
{
	/**
	 * Messages de la classe.
	 */
	private static final String[]	messages;
	/**
	 * Nom du fichier.
	 */
	protected String	name				= ""; //$NON-NLS-1$
	/**
	 * Le nom décrit de la structure si tel est le cas.
	 */
	private String fallbackName= ""; //$NON-NLS-1$
	/**
	 * Nom de la connexion (si fichier externe).
	 */
	protected String					connectionName = ""; //$NON-NLS-1$
        protected String	defaultName;
	/**
	 * Contexte englobant les rubriques du fichier.
	 */
	protected LinkedHashMap columns = new LinkedHashMap();
	/**
	 * Rubrique courante (dans le cas ou l'on travail sur une rubrique spécifique).
	 */
	protected HFColumn			currentField = null;
	protected int currentIndex = 0;
        protected boolean		dirty	= false;
	/**
	 * Indicateur de fin de fichier.
	 */
	protected boolean			atEnd			= false;
	/**
	 * Indicateur de début de fichier.
	 */
	protected boolean			atBeginning			= true;
        protected Object[] originalValues = null;
        protected	Object[]					values = null;
        protected Object[]keyValues = null;
        protected HFConnectionKey cursor=null;
        /**
         * Indique si les filtres intègre les bornes de l'index.
         */
        protected boolean		boundsEnabled	= false;
        protected HFColumn defaultColumn = null;
        protected HFColumn	childRecord = null;
	/**
	 * Cache contenant des données en relation avec le cache courant.
	 */
	protected HashMap	cache	= null;
	/**
	 * Indique la prise en compte du cache.
	 */
	protected Boolean	cachedFlag	= null;
	protected boolean	inTransaction	= false;
	protected boolean			connected	= false;        
        protected byte state = 0;
        long handle;
	/**
	 * Mode d'auto-commit de la transaction.
	 */
	protected boolean					autoCommit;
	private ArrayList pendingList;
	/**
	 * La structure parente si tel est le cas.
	 */
	protected HFRecord parent;
	protected boolean			connected2;                
                    private String	abbreviation = null;
                        private boolean needsRefresh;
                        private int mode;
                        
                        /**
   * Réinitialise l'ensemble des propriétés du fichier courant.
   *
   * @param userCall à <code>true</code> pour réinitialiser aussi le nom par défaut et le nom de connexion.
   */
  public void reset(boolean userCall)
  {
	try
    {
      // Locks are released before the fields are cleared, while the record still holds the state
      // they depend on.
      releaseLocks();
	  // defaultName and connectionName survive an internal reset; only a user call clears them.
	  if(userCall) {
		  this.defaultName = null;
		  this.connectionName = ""; //$NON-NLS-1$
      }
    
      this.currentIndex = 0 ;
      this.dirty = false;
      this.atEnd = false ;
      this.atBeginning = true;
      this.boundsEnabled = false;
      this.state = 3;
      this.mode = 1;
      this.autoCommit = false;
      this.inTransaction = false;
      this.connected = false;
      this.connected2 = false;
	  this.needsRefresh = true;

	  // On vide les colonnes.
      if(this.columns!=null) {
        for(Iterator iter = this.columns.values().iterator();iter.hasNext();) {
          HFColumn col = (HFColumn) iter.next();
          if(col!=null) {
            col.reset();
          }
        }
      }
      
      this.currentField = null;
      
      // Elements are cleared before the array is dropped, so any other holder of the same array
      // also loses the references.
      if(this.originalValues != null) {
        for (int i=0,len=this.originalValues.length;i<len;i++)
        {
            this.originalValues[i] = null;
        }
        this.originalValues = null;
      }

      if(this.values!=null) {
        for (int i=0,len=this.values.length;i<len;i++)
        {
            this.values[i] = null;
        }
        this.values = null;
      }

      if(this.keyValues!=null) {
        for (int i=0,len=this.keyValues.length;i<len;i++)
        {
            this.keyValues[i] = null;
        }
        this.keyValues = null;
      }
      
      this.cursor = null;
      this.defaultColumn = null;
      this.childRecord = null;
      if(this.cache != null) {
        this.cache.clear();
        this.cache = null;
      }
      this.cachedFlag = null;
    }
	catch (WDHFException e) {
        throw e;
	}
  }
  
  public final boolean isOpened()
  {
    // The result is the inTransaction flag, which reset clears.
    return this.inTransaction;
  }
  
  public boolean fetchRange(int minRow, int maxRow) {
    HFRemoteService session = getSession();
    boolean ok = false ;
    try {
      // In state 2 the rows come from the session query and applyState; in any other state they
      // are read through the HF session.
      if (this.state == 2) {
        RmiResult result = session.query(this.handle,minRow, maxRow);
        ok = this.applyState(result,result.getData());
      }
      else {
        ok = getHFSession().readRange(this.handle, minRow, maxRow);

        // Values are reloaded only after a successful read, but the end and beginning flags are
        // refreshed either way.
        if (ok) {
            loadValues();
        }

        this.atEnd           = getHFSession().isAtEnd(this.handle);
        this.atBeginning     = getHFSession().isAtBeginning(this.handle);
      }

      if (!ok) HFConnectionFacade.reportErrorMessage(this.getSession());
    }
    catch(WDDatabaseException e)
    {
      WDErreurManager.reportException(e);
    }
    catch(WDHFException ex)
    {
      WDErreurManager.reportException(ex);
    }
    return ok;
  }
  
  public boolean fetchRecord(long recNum, long from) {
    boolean ok = false;
    try {
      if(this.isOpen()) {
        // from is narrowed to int, so values outside the int range are truncated.
        return seekRecord(recNum, (int) from);
      }
    }
    catch(WDHFException ex)
    {
    	throw ex;
    }

    try
    {
            // Without an open session only record 0 is accepted, and it restores the current
            // values from a copy of originalValues.
            if (recNum != 0)
              cancel(WDMSG.getMessageWithArg(messages[38],String.valueOf(recNum)));
            else
            {
              if (this.originalValues == null)
                cancel(WDMSG.getMessageWithArg(messages[15],getName()));
              else
              {
                this.values = copyArray(this.originalValues);
                ok = true;
              }
            }
    
            // Stays false when cancel returns instead of throwing.
            return ok;
    }
    catch(WDHFException ex)
    {
    	throw ex;
    }
  }
  
	  public boolean removeField(HFColumn col) {
		boolean ok = false;
		// A null column returns false with no report.
		if(col!=null) {
			if (isOpen()) {
				try {
                                    try {
					ok = this.getSession().fetch(this.handle, col.getId());
                                    }
                                    catch(IllegalArgumentException ex) {
                                        // Rubrique inconnue de la session : on l'enregistre puis on réessaie.
                                        col.register(getSession(), this.handle);
                                        // The retry is done only once; a second
                                        // IllegalArgumentException propagates to the caller.
                                        ok = this.getSession().fetch(this.handle, col.getId());
                                    }

                                    if (!ok)
                                    {
                                        HFConnectionFacade.reportErrorMessage(this.getSession());
                                    }
  				}
				catch (WDDatabaseException e) {
					WDErreurManager.reportException(e);
				}
				catch (WDHFException e) {
					WDErreurManager.reportException(e);
				}
			}
			else {
                            // On a closed record the column's fetch state is pointed at
                            // currentIndex and marked valid. The result is true even when there is
                            // no fetch state.
                            HFFetchState state = col.getFetchState();
                            if(state != null) {
                                try
                                {
                                    state.setName(null);
                                    state.setIndex(this.currentIndex);
                                    state.setValid(true);
                                }
                                catch(IllegalArgumentException ex) {
                                    throw ex;
                                }
                            }
                            ok = true;
			}
		}
		return ok;
	  }
	
	/**
	 * Retourne un élément contenu dans l'objet.
	 * @param element Nom de l'élément
	 * @return Objet correspondant à l'élément.
	 */
	@Override
	public WDObjet chercherSousElement(String element) {
		return (WDObjet) this.getItem(element);
	}         
	
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	/**
	 * Renseigne la rubrique de champ d'édition du fichier.
	 * @param column rubrique de champ d'édition.
	 */
	public void setEditField(HFColumn column) {
		this.defaultColumn = column;
	}      
        public void setAbbreviation(String value)
  {
    this.abbreviation = value;
  }
            
            
  public void setBoundsEnabled(boolean value)
  {
    try
    {
        // Without a cursor the call has no effect.
        if(this.cursor!=null)
            this.boundsEnabled=value;
    }
    catch (WDHFException e) {
        throw e;
    }
  }
          public boolean hasChildren() {
    try {
        return this.pendingList != null && !this.pendingList.isEmpty();
    } catch (WDHFException e) {
        throw e;
    }
  }
            /**
   * Add new column to manage.
   *
   * @param column the new column to add and to manage.
   */
  public void addField(HFColumn column)
  {
      
    // Keys are lowercased and normalized, so names differing only by case map to the same entry,
    // and the later column replaces the earlier one.
    final String key = StringUtils.normalize(column.getName().toLowerCase());
    try {
       // The index is the map size before insertion, so columns added to an empty record get 0, 1,
       // 2 and so on, matching their positions in values.
       column.setIndex(this.columns.size());
       this.columns.put(key,column);

    
      // The last identifier column added becomes currentField.
      if (column.isIdentifier()) this.currentField = column;
      
    }
    catch(WDHFException ex){
      throw ex;
    }
    column.setRecord(this);
  }      
	
	public void setPhysicalName(String fallbackName) {
		this.fallbackName = fallbackName ;
	}         
     public void setWritable(boolean atBeginning)
  {
    this.atBeginning = atBeginning;
  }
  
    public int findRow(HFColumn col) {
    int index = -1 ;

    if(this.isOpen()) {
      try {
        if (col == null) {
          index = this.getSession().getPosition(this.handle);
        }
        else {
          long colID = col.getId() ;
          try {
            index = getSession().query(this.handle, colID);
          }
          catch(IllegalArgumentException ex)
          {
            col.register(getSession(), this.handle);
            index = getSession().query(this.handle, colID);
          }
        }
          // -1 is the failure value from the session; any other index stores a default context
          // under that index.
          if (index != -1)
            this.putItem(new Integer(index),HFContext.createDefault());
          else
            HFConnectionFacade.reportErrorMessage(this.getSession());
      }
      catch(WDDatabaseException ex) {
          WDErreurManager.reportException(ex);
      }
	  catch(WDHFException ex) {
		  WDErreurManager.reportException(ex);
	  }
    } 
    else {
      // On a closed record, the position flags, original values and cursor are captured in a
      // context stored under a fresh counter key. That key is given to the column, or to every
      // column when col is null.
      HFContext context = new HFContext(
        this,this.atEnd,this.atBeginning,this.originalValues,
        this.cursor,this.boundsEnabled);

      index = HfContextStore.getInstance().nextCounter();
      final Integer indexKey = new Integer(index);
      try{
        this.putItem(indexKey,context);
        if (col != null)
          col.setContextKey(indexKey);
        else {
          Iterator iter = this.columns.values().iterator();
          while (iter.hasNext())
          {
            ((HFColumn) iter.next()).setContextKey(indexKey);
          }
        }
      }
      catch(IllegalArgumentException ex){
        throw ex;
      }
    }
    return index ;
  }

  /**
   * Crée une copie du fichier courant (mêmes rubriques) sous le nom donné.
   */
  protected HFRecord createSubTable(String physicalName) {
    HFRecord result = new HFRecord(physicalName);
    try {
      result.setSourceName(this.defaultName);
      // cachedFlag is copied only when set; otherwise the new record keeps its own value.
      if (this.cachedFlag != null)
        result.cachedFlag = this.cachedFlag;
    }
    catch (WDHFException e) {
      throw e;
    }
    result.setAutoCommit(this.autoCommit);
    for (Iterator iter = this.columns.values().iterator(); iter.hasNext();) {
      HFColumn col = (HFColumn) iter.next();
      // Columns are copied rather than shared, and addField reassigns their indexes from 0 in the
      // same order.
      result.addField(col.copy());
    }
    return result;
  }

  public void loadValues() {
    try {
      this.values = getHFSession().readValues(this.handle, this.columns.values().iterator(), this.columns.size());
    }
    catch (WDHFException e) {
      WDErreurManager.reportException(e);
    }
  }

  public void setAtEnd(boolean atEnd) {
    this.atEnd = atEnd;
  }

              public HFRecord createTable(String physicalName) throws WDException {

	  try {
          // A name already known to the context store is rejected before anything is created.
          if (HfContextStore.getInstance().findWindowByName(physicalName) != null) {
              WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messages[7],physicalName));
          }
      }
      catch (WDException e) {
          throw e;
      }
	  
	  HFRecord result = this.createSubTable(physicalName);
	  // On renseigne le parent.
	  result.setParent(this);
	  this.registerRequest(result);
      
	  return result;
  }     
  
  public final String getAbbreviationText()
  {
    try
    {
        // A missing abbreviation reads as an empty string.
        if(this.abbreviation==null)
            return "";
    }
    catch (WDHFException e) {
        throw e;
    }
    return this.abbreviation;
  }
        
  public boolean setFieldValue(HFColumn column) {
    boolean ok = true ;
    try {
        // values is filled lazily from getValues on first use.
        if (this.values == null)
          this.values = this.getValues();
    }
    catch (WDHFException e) {
        throw e;
    }

    try {
        // An open record hands the whole update to processRecord.
        if (this.isOpen()) return this.processRecord(column);
    }
    catch (WDHFException e) {
        throw e;            
    }

    // A null column refreshes every value; otherwise only the slot at the column's index is
    // overwritten.
    if (column == null) {
        try {
            this.values = this.getValues();
        }
        catch (WDHFException e) {
            throw e;            
        }
    }
    else
      this.values[column.getIndex()] = column.getValue();

    // While the record is closed, this flag is what getNouvelEnregistrement returns.
    this.needsRefresh = true;
    return ok ;
  }  
  
        @Override
        public WDChaine getAbreviation()
  {
    return new WDChaine(this.abbreviation==null?"":this.abbreviation);
  }
          
        @Override
        public WDChaine getBaseDeDonnees()
  {
    final WDHF_Connexion connexion = getConnexion2(this.connectionName,false,false);
    return new WDChaine(connexion!=null?connexion._getBaseDeDonneesConnexion():"");
  }
   @Override
   public WDObjet getBorneMax()
  {
    return new WDChaine(this.cursor!=null?this.cursor.getMaxBound():"");
  } 
   @Override
   public WDObjet getBorneMin()
  {
    return new WDChaine(this.cursor!=null?this.cursor.getMinBound():"");
  }     
    @Override
    public WDChaine getConditionFiltre()
  {
    return new WDChaine(this.isCursorReady()?this.cursor.getCondition():"");
  }
     @Override
     public WDChaine getConnexion() {
        return new WDChaine(this.getConnectionName());
    }  
     
     
      @Override
      public WDObjet getElement(String cle)
  {
    WDObjet obj = this.chercherSousElement(cle);
    if(obj==null)
    {
        WDErreurManager.throwMessage(WDMSG.getMessageWithTwoArgsAlt(messages[1],
                cle,getName()));
      // Reached only if throwMessage returns, in which case the caller gets null.
      obj = null;
    }
      return obj;
  }
      
      @Override
      public WDBooleen getFiltreAvecBornes()
  {
    return new WDBooleen(this.cursor!=null && this.cursor.isWithBounds());
  }     
     

    @Override
    public String getMessageAccesPropieteInterdite(String attribute)
  {
    return WDMSG.getMessageWithTwoArgsAlt(messages[8],
        attribute,getName());
  }
    
    @Override
    public String getMessageLecturePropieteInterdite(String valueName) {
         return WDMSG.getMessageWithTwoArgsAlt(messages[64],
                 valueName, getName());
     }  

      @Override
      public WDEntier getNbRubrique()
  {
    return new WDEntier(this.columns.size());
  }   
      @Override
      public WDEntier getNbRubriqueCle()
  {
    int nb = 0;
    for (Iterator iter=this.columns.values().iterator();iter.hasNext();)
    {
       final HFColumn col = (HFColumn) iter.next();
       try
       {
          if (col.isKey())
            nb++;
       }
       catch (WDHFException e){
          throw e;
        }
    }
    return new WDEntier(nb);
  } 
      
      @Override
      public WDEntier getNbRubriqueMemo()
  {
    int nb = 0;
    for (Iterator iter=this.columns.values().iterator();iter.hasNext();)
    {
       final HFColumn col = (HFColumn) iter.next();
       try
       {
          if (col.isMemo())
            nb++;
       }
       catch (WDHFException e){
          throw e;
        }
    }
    return new WDEntier(nb);
  }    
    
      @Override
      public WDChaine getNom()
  {
    final String str = this.getName();
    return new WDChaine(str);
  }
      
      
            @Override
            public WDChaine getNomDecrit() {
    try
    {
      // A record with a parent reports the parent's name instead of its own.
      if (this.hasParent() && this.parent != null)
       return new WDChaine(this.parent.getName());
    }
    catch (WDHFException e){
        throw e;
    }
     
      return new WDChaine(this.getName());
}      
            @Override
            public WDChaine getNomPhysique()
  {
    return new WDChaine(this.getTableName(false,null));
  }    
  @Override
  public WDChaine getNomPhysiqueDecrit()
  {
    return new WDChaine(this.fallbackName);
  }
    @Override
    public String getNomSourceDonnees()
  {
    return this.getName();
  }
    
  @Override
  public WDBooleen getNouvelEnregistrement()
  {
    // When closed, the answer is needsRefresh. When open, the session's flush result replaces it,
    // and on error the needsRefresh value is kept.
    boolean ret = this.needsRefresh;
    if(this.isOpen())
    {
      try
      {
        ret = this.getSession().flush(this.handle);
      }
      catch(WDDatabaseException ex)
      {
        WDErreurManager.reportException(ex);
      }
	  catch(WDHFException ex)
	  {
		  WDErreurManager.reportException(ex);
	  }
    }
    return new WDBooleen(ret);
  }      
  
  @Override
  public WDBooleen getNullSupporte()
  {
    return new WDBooleen(this.isNullSupported());
  }
  
      @Override
      public WDChaine getRubriqueFiltree()
  {
	 String 	str="";
	 if (this.cursor != null)
   str = this.cursor.getFilteredField();
	 
	 return new WDChaine(str);
  }
      
public WDDataAccess getRubriqueSansCasseNiAccent(String nom)
  {
    final HFColumn col = (HFColumn) findByNormalizedName(nom);
    if(col==null)
    {
        WDErreurManager.throwMessage(WDMSG.getMessageWithTwoArgsAlt(messages[1],
            nom,getName()));
    }
    return col;
  }
  @Override
  public WDObjet getValeur() {
            return new WDChaine(getName());
      }  
  
    /**
	   * Retourne le nom de la table.
	   * @return nom de la table.
	   */
	  public final String getName() {
		  return this.name ;
	  }          


    public boolean existsInParent(String tableName) {
    boolean result = false;
    try {
      HFRecord parent = this.getParent();
      if (parent != null) result = parent.removeRequests(false, tableName);
    }
    catch (WDException e) {
        WDErreurManager.throwMessage(e.getMessage(), e.getMessageDetail(), WDMSG.getRawMessage(messages[62]));                
    }
    return result;
  }

    public boolean saveRecord(boolean lockWrite) {

    final StringBuffer query = new StringBuffer(messages[83]);
	query.append(this.getSelectText());
	  query.append(messages[79]);
                StringBuffer validated = new StringBuffer(messages[12]);
                LinkedList<Object> extras = new LinkedList<>();
                boolean needsKey = false;
                int ok = 0 ;

                for (Iterator iter = this.columns.values().iterator();iter.hasNext();) {
                    HFColumn col = (HFColumn) iter.next();

                    boolean autogen = true;
                    try {
                        autogen = col.isAutoGenerated();
                    }
                    catch (WDHFException e) { 
                        throw e;                        
                    }
                    if(!autogen) {
                    // An identifier column never goes into the assignment list. With lockWrite, a
                    // negative value cancels the save; otherwise its original value becomes the
                    // whole condition.
                    if(col.isIdentifier()) {
                        long num = 0 ;
                        // A value that is not a Number is read through its string form, so an
                        // identifier held as text still yields a long.
                        if (this.values[col.getIndex()] instanceof Number)
                          num = ((Number) this.values[col.getIndex()]).longValue();
                        else
                          num = new WDEntier(this.values[col.getIndex()].toString()).getInt();

                        if(lockWrite && num < 0)
                        {
                            try
                            {
                                this.cancel(WDMSG.getMessageWithTwoArgsAlt(messages[48],
                                String.valueOf(num),this.getName()));
                                return false;
                            }
                            catch (WDHFException e) {
                                throw e;
                            }
                        }
                        else if (!lockWrite)
                        {
                            // Restarting from messages[12] drops any conditions gathered from
                            // earlier columns, so this key alone selects the row.
                            validated = new StringBuffer(messages[12]);
                            validated.append(
                                this.formatColumnWithNull(col,this.originalValues[col.getIndex()],1,true,true,true));
                            needsKey = true;
                            // continue skips ok++, so the next column written is still treated as
                            // the first and gets no messages[27] separator.
                            continue;
                        }
                    }

                    // messages[27] separates assignments and is added only once at least one
                    // column has been written.
                    if (ok > 0) {
                        try {
                            query.append(messages[27]);
                        }
                        catch (WDHFException e) {
                            throw e;                            
                        }
                    }

                    // For type 30, a WDChaine value is not inlined but passed in extras as a
                    // parameter, in column order. Any other value, including null, uses the
                    // messages[80] form.
                    if(col.getType()==30) {
                      Object begin = values[col.getIndex()];
                      try {
                          if(begin==null || !(begin instanceof WDChaine)) {
                              query.append(col.getQualifiedName()).append(messages[80]);
                          }
                          else {
                              extras.add(begin);
                              query.append(col.getQualifiedName()).append(messages[82]);
                          }
                      }
                      catch (WDHFException e) {
                          throw e;                          
                      }
                    }
                    else {
                        query.append(this.formatColumnWithNull(
                          col,this.values[col.getIndex()],1,true,false,true));
                    }

                    try {
                        // Plain columns add their original value to the condition until a key has
                        // been seen. An identifier or unique key replaces the whole condition, so
                        // the last such column in iteration order wins.
                        if (!col.isIdentifier() && !col.isUniqueKey()) {
                            if (!needsKey && col.getType() != 30) {
                                if (ok != 0)
                                    validated.append(messages[3]);

                                validated.append(
                                        this.formatColumnWithNull(col, this.originalValues[col.getIndex()], 1, true, true, true));
                            }
                        } 
                        else {
                            validated = new StringBuffer(messages[12]);
                            validated.append(
                                    this.formatColumnWithNull(col, this.originalValues[col.getIndex()], 1, true, true, true));
                            needsKey = true;
                        }
                    } 
                    catch (WDHFException e) {
                        throw e;                        
                    }

                    ok++;
                }
                }
                // The closing parenthesis is appended after the condition in every case, even when
                // no column contributed to it.
                query.append(validated.toString()).append(")");

                boolean bOk = false;
                
                    // Without a connection the method returns false without reporting anything.
                    final WDHF_Connexion connexion = getConnexion2("",true,true);
                    if(connexion==null)
                        bOk = false;
                    else
                    {
                         try{
                        // A write lock on base type 3 is refused before the query is sent.
                        if(lockWrite && connexion._getTypeBase()==3) {
                            this.cancel(WDMSG
                                    .getPlainMessage(messages[81]));
                            return false;
                        }
                         }
                         catch (WDHFException e) {
                            throw e;                         
                         }
                        // extras holds the parameters in the same order as their fragments were
                        // appended to the query.
                        if(!connexion.getDBAccess().execute(
                          query.toString(),1,extras.toArray()))
                        {
                            this.reportConnectionError(connexion,"");
                            bOk=false;
                        }
                        else
                            bOk = true;
                    }
                
                return bOk;
    }      
        public void setSourceName(String path)
  {
	try {
	  // defaultName follows the path only for records with no connection name; the source is set
	  // in every case.
	  if (this.connectionName.equals("")) //$NON-NLS-1$
		  this.defaultName = path ;
	}
    catch (WDHFException e) {
        throw e;                 
    }
     this.setSource(path);
  }      
}
