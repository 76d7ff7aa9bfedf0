/*
 * Declares a service contract made of many overloads grouped under a few verbs (count, modify,
 * open, fetch, store, flush, getStatus, query and others), followed by a block of operations that
 * mostly take a long as their first argument. In the read, update and write group at the end, a
 * boolean comes first and the long second. Values cross the contract as primitives, String,
 * String[], byte[] and the framework types RmiResult, RmiItem, RmiColumnInfo and WDChaine, and
 * failures surface as checked exceptions. Every method declares WDDatabaseException, and most also
 * declare WDHFException. The interface holds no fields, so any shared state or required call order
 * lives in the implementing classes.
 */
package fr.pcsoft.wdjava.api.WDHF;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.exception.WDDatabaseException;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.exception.WDHFException;
import fr.pcsoft.wdjava.framework.hf.rmi.RmiColumnInfo;
import fr.pcsoft.wdjava.framework.hf.rmi.RmiItem;
import fr.pcsoft.wdjava.framework.hf.rmi.RmiResult;
import fr.pcsoft.wdjava.framework.rmi.WDRemote;

/**
 * Extending Cloneable makes every implementing class Cloneable, so Object.clone on such an
 * instance does not throw CloneNotSupportedException. clone is not redeclared here, so it stays
 * protected and cannot be called through an HFRemoteService reference. The members of WDRemote are
 * inherited as they are.
 */
public interface HFRemoteService
  extends WDRemote, Cloneable {
  /**
   * Returns an int, while the count overloads taking a long or a String return a long. Because no
   * count(int) exists, an int argument such as count(3) widens and resolves to count(long).
   */
  public int count()
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public long count(long nItemType_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public long count(String sItemName_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public int countItems()
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public RmiItem[] listItems(long nItemType_p)
      throws WDHFException, WDDatabaseException;
  //----------------------------------------------------------------------------
  public HFRemoteService lock()
      throws WDDatabaseException;
  //----------------------------------------------------------------------------
  public boolean isLocked(long nItemType_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean isMarked(long nItemType_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public String[] listNames()
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public int next()
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public RmiResult next(long nItemType_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public long obtain(long nItemType_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean isOpen()
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public String prepare()
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean isPrepared(long nItemType_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public String resolve()
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean isResolved(long nItemType_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public void reset()
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean isReset(long nItemType_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public String describe()
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean isSelected(long nItemType_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean test()
      throws WDDatabaseException;
  //----------------------------------------------------------------------------
  public int length()
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public int modify(long nItemType_p, int nOffset_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public int modify(long nItemType_p, int nOffset_p, int nSize_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public int modify(String nSize_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public RmiResult modify(RmiResult oData_p, int nSize_p, long sServiceName_p, int nLocation_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public RmiResult modify(boolean bType_p, long nDescriptor_p, int nSize_p, int nLocation_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public RmiResult modify(boolean bType_p, long nDescriptor_p, int nSize_p, String sItemName_p, int nLocation_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public RmiResult modify(boolean bType_p, long nDescriptor_p, int nSize_p, byte[] sDescription_p, int nLocation_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public String modify(long nItemType_p, long nDescriptor_p, int nSize_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public String modify(long nItemType_p, long nDescriptor_p, byte[] data_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public String modify(long nItemType_p, long nDescriptor_p, String[] data_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public void modify(long nItemType_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public void modify(String sServiceName_p, int nItemType_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean modify()
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean modify(int nItemType_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean modify(long nItemType_p, long nDescriptor_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean modify(long nItemType_p, String sServiceName_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean modify(long nItemType_p, String nSize_p, String sServiceName_p, String sItemName_p,
                        int sDescription_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean modify(RmiResult oData_p, long nItemType_p, int nDescriptor_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean modify(String sServiceName_p, String sItemName_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public int open(long nItemType_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public long open(long nItemType_p, int nMode_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public long open(long sResourceName_p, long nMode_p, int nParams_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public long open(long nItemType_p, String sServiceName_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public WDChaine open(long nServiceItem_p, long nProp_p, String[] pValue_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public RmiResult open(boolean bType_p, long nDescriptor_p, int nOffset_p, int nSize_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public Object open(String sKeyName_p, String sServiceName_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public void open(String sIndexName_p, int nOption_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean open()
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean open(int nItemType_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean open(long nItemType_p, long nMode_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean open(String nItemType_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public int fetch()
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public int fetch(long nItemType_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public int fetch(String sServiceName_p, String sElementName_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public RmiResult fetch(long sElementName_p, int nSize_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public RmiResult fetch(boolean bType_p, long nDescriptor_p, int nOffset_p, int nSize_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public String fetch(int nSize_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public String fetch(long sElementName_p, String nOffset_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public String fetch(String sElementName_p, int nSize_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public void fetch(String sElementName_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean fetch(long nItemType_p, long nDescriptor_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean fetch(long nItemType_p, long nDescriptor_p, int nCountMax_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public long store(long sResourceName_p, int nParams_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public RmiResult store(long nData_p, long nOffset_p, int nSize_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public String store(String nType_p, int nMode_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public void store()
      throws WDDatabaseException, WDException;
  //----------------------------------------------------------------------------
  public void store(long nMode_p)
      throws WDDatabaseException, WDException;
  //----------------------------------------------------------------------------
  public void store(String sData_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean store(long nData_p, long nFlag_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean store(String sElementName_p, String sValue_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public String flush(String nAccessMode_p, int nFileSection_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public void flush(long sFileName_p, long nFlags_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public void flush(String sIndexName_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean flush()
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean flush(long nItemType_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean flush(long nItemType_p, long nCapacity_p, int nGrowthIncrement_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public String getStatus(long nCapacity_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public void getStatus(String sFileName_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean getStatus()
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean getStatus(long sFileName_p, long sBackupName_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean getStatus(long sSection_p, long sEntry_p, int nFlags_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean isHealthy()
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean isHealthy(long nFlag_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean isHealthy(String nType_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public void release(long nOffset_p)
      throws WDDatabaseException, WDException;
  //----------------------------------------------------------------------------
  public void release(String sDatabaseName_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean isInitialized()
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public int query(int nItemType_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public int query(int nItemType_p, int nMode_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public int query(long nItemType_p, long nDescriptor_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public int query(long nItemType_p, long nDescriptor_p, int nMode_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public int query(String sFirst_p, String sSecond_p, String sThird_p, String sFourth_p, String sFifth_p,
                   String sSixth_p, String sSeventh_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public long query(long nItemType_p, int nMode_p, boolean bOption_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public long next(long nRealCurrentLine_p, long nCurrentLine_p, long nInsertLine_p, int nReplaceType_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public long query(String sItemName_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public long query(String sItemName_p, RmiColumnInfo[] tabColumns_p)
      throws WDDatabaseException;
  //----------------------------------------------------------------------------
  public RmiResult query(long nItemType_p, int nOffset_p, int nSize_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public RmiResult query(RmiResult oData_p, int nSize_p, long nDescriptor_p, int nLocation_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public RmiResult query(RmiResult oData_p, int nSize_p, long nDescriptor_p, long nOffset_p, int nLocation_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public RmiResult query(boolean bType_p, long nDescriptor_p, int nOffset_p, int nSize_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public RmiResult query(boolean bType_p, long nDescriptor_p, int nSize_p, long nOffset_p, int nLocation_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public RmiResult query(boolean bType_p, long nDescriptor_p, int nSize_p, String sItemName_p, int nLocation_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public RmiResult query(boolean bType_p, long nDescriptor_p, int nSize_p, byte[] data_p, int nLocation_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public String query(long nItemType_p, int nMode_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public String query(long nCurrentLine_p, long nInsertLine_p, String sFirst_p, byte[] data_p, String sLast_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public String query(long nCurrentLine_p, long nInsertLine_p, byte[] data_p, String sFirst_p, String sLast_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public String query(long nItemType_p, String sFirst_p, String sSecond_p, int nMode_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean query(long nRealCurrentLine_p, String nCurrentLine_p, String nInsertLine_p, String nReplaceType_p,
                       int nNextLine_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public String query(long nCurrentLine_p, long nInsertLine_p, byte[] nReplaceType_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public String query(int nLine_p, String nColumn_p, boolean sColumn_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public String query(String nType_p, boolean nServer_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public String query(boolean nLine_p, boolean nColumn_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public String query(long nCurrentLine_p, long nInsertLine_p, String nReplaceType_p, String nReplaceRealType_p,
                      String sReplaceContent_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public String query(long nCurrentLine_p, long nInsertLine_p, byte[] nReplaceType_p, byte[] nReplaceRealType_p,
                      String sReplaceContent_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public String query(long nCurrentLine_p, long nInsertLine_p, String[] nReplaceType_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public void query(String sTitle_p, int nIdentifiant_p, String sText_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean query()
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean query(long nColumn_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean query(long nCurrentLine_p, int nReplaceType_p, String nReplaceRealType_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean query(long nCurrentLine_p, int nReplaceType_p, String[] nReplaceRealType_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean query(long nCurrentLine_p, long nInsertLine_p, int nReplaceType_p, String nReplaceRealType_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean query(long nCurrentLine_p, long nInsertLine_p, int nReplaceType_p, String[] nReplaceRealType_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean query(long nCurrentLine_p, String nReplaceType_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean query(long nCurrentLine_p, String nReplaceType_p, int nReplaceRealType_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean query(long nRealCurrentLine_p, String nCurrentLine_p, String nInsertLine_p, String nReplaceType_p,
                       String nReplaceRealType_p, String sReplaceContent_p, int nNextLine_p, String sCriteria_p,
                       int nCriteriaType_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean query(String nReplaceType_p, String nReplaceRealType_p, String nParameter_p, String sReplaceContent_p,
                       String sItemName_p, String nColumn_p, int nNextLine_p, String sCriteria_p,
                       int nCriteriaType_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean query(RmiResult nSource_p, long nCurrentLine_p, int nReplaceType_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean query(RmiResult nSource_p, long nCurrentLine_p, long nInsertLine_p, int nReplaceType_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean query(String sTitle_p, String sText_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public boolean query(String sTitle_p, String nTitleWidth_p, String sText_p, String sContent_p, String sParent_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  public byte[] query(String nTitle_p, int nTitleWidth_p)
      throws WDDatabaseException, WDHFException;
  //----------------------------------------------------------------------------
  // Called by HFRecord and HFConnectionFacade.
  public boolean hasErrorCode() throws WDDatabaseException, WDHFException;
  /**
   * Takes an int code and returns an int, with no handle argument. Like the other methods here, it
   * can report failure only through WDDatabaseException or WDHFException, because it declares no
   * other checked exception.
   */
  public int keywordFor(int nCode_p) throws WDDatabaseException, WDHFException;
  /**
   * Takes no argument, so its boolean answer can depend only on the state the implementing object
   * holds or reaches, not on a handle passed by the caller.
   */
  public boolean isActive() throws WDDatabaseException, WDHFException;
  /**
   * Another argument-free boolean check. As with isActive, the caller cannot name a target, so the
   * result is tied to the implementing instance.
   */
  public boolean isEmpty() throws WDDatabaseException, WDHFException;
  /**
   * Reports its outcome as a boolean rather than returning void, so a caller can test the result
   * as well as catch the declared exceptions. No other close overload is declared.
   */
  public boolean close() throws WDDatabaseException, WDHFException;
  /**
   * Returns void, so the only way it can signal failure to the caller is by throwing one of the
   * two declared exceptions.
   */
  public void clearAll(long nHandle_p) throws WDDatabaseException, WDHFException;
  /**
   * Returns an int, unlike count(long) and count(String), which return a long. A count above
   * Integer.MAX_VALUE (2,147,483,647) cannot be represented by this method.
   */
  public int countBy(long nHandle_p, int nMode_p) throws WDDatabaseException, WDHFException;
  /**
   * Takes a single long and answers with a boolean. An int argument widens to long, so
   * removeConnection(5) compiles without a cast.
   */
  public boolean removeConnection(long nConnection_p) throws WDDatabaseException, WDHFException;
  /**
   * Both arguments are long, so passing them swapped still compiles and the compiler cannot catch
   * it. The declared order is handle first, then connection.
   */
  public boolean moveConnection(long nHandle_p, long nConnection_p) throws WDDatabaseException, WDHFException;
  /**
   * Has the same parameter types as query(String, RmiColumnInfo[]) above, but also declares
   * WDHFException, which that query does not. It returns a long, the same type the neighbouring
   * methods take as their first argument.
   */
  public long openRemote(String sFileName_p, RmiColumnInfo[] tabColumns_p) throws WDDatabaseException, WDHFException;
  /**
   * Takes one long and returns a boolean, the same shape as moveNext and removeConnection, so only
   * the method name tells these calls apart.
   */
  public boolean isConnected(long nHandle_p) throws WDDatabaseException, WDHFException;
  /**
   * One of the few methods in this block without a long first argument: it takes only a String and
   * answers with a boolean.
   */
  public boolean isValidName(String sName_p) throws WDDatabaseException, WDHFException;
  /**
   * Takes a long followed by one String. The String is the only value the caller supplies besides
   * the long.
   */
  public boolean addSegment(long nHandle_p, String sSegment_p) throws WDDatabaseException, WDHFException;
  /**
   * sCheck1_p, sCheck2_p and sTableName_p are three consecutive Strings, so passing them in the
   * wrong order still compiles. The int action comes last and an int literal fits it directly.
   */
  public boolean createFile(long nHandle_p, String sCheck1_p, String sCheck2_p, String sTableName_p, int nAction_p) throws WDDatabaseException, WDHFException;
  /**
   * Has exactly the same parameter list and exceptions as createFile, so a caller chooses between
   * the two only by the method name, never by argument types.
   */
  public boolean createFileIfMissing(long nHandle_p, String sCheck1_p, String sCheck2_p, String sTableName_p, int nAction_p) throws WDDatabaseException, WDHFException;
  /**
   * Takes only a long and returns a boolean. Any iteration state between calls has to be held by
   * the implementation, because nothing else is passed in.
   */
  public boolean moveNext(long nHandle_p) throws WDDatabaseException, WDHFException;
  /**
   * Returns an int, so a value above 2,147,483,647 cannot be reported here, while getRecordId
   * returns a long.
   */
  public int getRecordCount(long nHandle_p) throws WDDatabaseException, WDHFException;
  /**
   * Returns a long, the widest integral result among these single-handle methods. getRecordCount
   * and getPosition return an int.
   */
  public long getRecordId(long nHandle_p) throws WDDatabaseException, WDHFException;
  /**
   * getPosition is overloaded by arity. A call with one long resolves here, and a call with three
   * arguments resolves to the next declaration.
   */
  public int getPosition(long nHandle_p) throws WDDatabaseException, WDHFException;
  /**
   * nField_p is a long, so an int passed for it widens. For example, getPosition(h, 2, 0) resolves
   * to this overload with nField_p = 2L.
   */
  public int getPosition(long nHandle_p, long nField_p, int nOption_p) throws WDDatabaseException, WDHFException;
  /**
   * Two trailing ints, type before option. Both share a type, so the compiler cannot catch them
   * when swapped.
   */
  public int getInfo(long nHandle_p, int nType_p, int nOption_p) throws WDDatabaseException, WDHFException;
  /**
   * The second argument's static type picks the getStatus overload, and with it the return type.
   * getStatus(h, 1) resolves here and returns an int, because (long, int) is more specific than
   * (long, long). getStatus(h, 1L) resolves to the boolean overload, and getStatus(h) alone to the
   * one returning a String.
   */
  public int getStatus(long nHandle_p, int nType_p) throws WDDatabaseException, WDHFException;
  /**
   * Takes an int value after the long and returns a long, so the result has a wider range than the
   * input.
   */
  public long locate(long nHandle_p, int nValue_p) throws WDDatabaseException, WDHFException;
  /**
   * Mixes a long field and an int status after the long handle. An int field argument widens to
   * long, while a long status would need an explicit cast.
   */
  public boolean setItemMode(long nHandle_p, long nField_p, int nStatus_p) throws WDDatabaseException, WDHFException;
  /**
   * sTableAlias_p and sManualAlias_p are adjacent Strings, so the compiler cannot catch them when
   * swapped. The trailing int selects among clause kinds passed as plain numbers.
   */
  public String buildClause(long nHandle_p, String sTableAlias_p, String sManualAlias_p, int nClause_p) throws WDDatabaseException, WDHFException;
  /**
   * Takes one condition String after the long and returns a String, so a caller receives text
   * rather than a status flag.
   */
  public String applyFilter(long nHandle_p, String sCondition_p) throws WDDatabaseException, WDHFException;
  /**
   * Has the same parameters as formatValueList and formatKeyList but returns a WDChaine instead of
   * a String, so its result cannot be assigned to a String variable without converting.
   */
  public WDChaine buildValueList(long nHandle_p, long nField_p, String[] tabValues_p) throws WDDatabaseException, WDHFException;
  /**
   * The String[] counterpart of formatBinaryValue. The values travel as an array of text, while
   * the binary variant takes a single byte[].
   */
  public String formatValueList(long nHandle_p, long nField_p, String[] tabValues_p) throws WDDatabaseException, WDHFException;
  /**
   * Has the same parameter list as formatValueList, so only the name selects between the two. Its
   * byte[] counterpart is formatBinaryKey.
   */
  public String formatKeyList(long nHandle_p, long nField_p, String[] tabValues_p) throws WDDatabaseException, WDHFException;
  /**
   * Takes the raw value as a byte[] where formatValueList takes a String[]. A caller holding text
   * must encode it to bytes first.
   */
  public String formatBinaryValue(long nHandle_p, long nField_p, byte[] data_p) throws WDDatabaseException, WDHFException;
  /**
   * The byte[] counterpart of formatKeyList, with the same leading long handle and long field.
   */
  public String formatBinaryKey(long nHandle_p, long nField_p, byte[] data_p) throws WDDatabaseException, WDHFException;
  /**
   * The four evaluate overloads cover every String/byte[] pairing of the third and fourth
   * arguments, and the static types of those arguments pick the overload. A bare null in either
   * position matches more than one overload and does not compile; a cast such as (String) null is
   * needed.
   */
  public String evaluate(long nHandle_p, long nField_p, String sExpr1_p, String sExpr2_p, String sFilter_p) throws WDDatabaseException, WDHFException;
  /**
   * The first expression is a String and the second is a byte[]. The trailing filter is a String
   * in all four overloads.
   */
  public String evaluate(long nHandle_p, long nField_p, String sExpr1_p, byte[] data2_p, String sFilter_p) throws WDDatabaseException, WDHFException;
  /**
   * The mirror of the previous overload: the first value is a byte[] and the second is a String.
   */
  public String evaluate(long nHandle_p, long nField_p, byte[] data1_p, String sExpr2_p, String sFilter_p) throws WDDatabaseException, WDHFException;
  /**
   * Both values are passed as byte[]. A call such as evaluate(h, f, a, b, s), with a and b
   * declared as byte[], resolves here.
   */
  public String evaluate(long nHandle_p, long nField_p, byte[] data1_p, byte[] data2_p, String sFilter_p) throws WDDatabaseException, WDHFException;
  /**
   * Shares the (boolean, long, int, int) parameter list with readStoredValue, updateAndReload and
   * updateOnly. Here nField_p is an int, whereas the methods above take the field as a long. A
   * long field value therefore needs a cast, which drops the high bits of values outside the int
   * range.
   */
  public RmiResult readLatestValue(boolean bRollback_p, long nHandle_p, int nField_p, int nTransaction_p) throws WDDatabaseException, WDHFException;
  /**
   * Has the same parameter list as readLatestValue, so only the method name chooses between the
   * two reads.
   */
  public RmiResult readStoredValue(boolean bRollback_p, long nHandle_p, int nField_p, int nTransaction_p) throws WDDatabaseException, WDHFException;
  /**
   * Has the same parameter list as the two reads and updateOnly. The call still returns an
   * RmiResult that the caller can inspect.
   */
  public RmiResult updateAndReload(boolean bRollback_p, long nHandle_p, int nField_p, int nTransaction_p) throws WDDatabaseException, WDHFException;
  /**
   * Has the same parameters and return type as updateAndReload, so nothing in the signature
   * distinguishes the two beyond the name.
   */
  public RmiResult updateOnly(boolean bRollback_p, long nHandle_p, int nField_p, int nTransaction_p) throws WDDatabaseException, WDHFException;
  /**
   * Adds a long nLength_p just before the transaction argument. An int length widens
   * automatically, so updateLength(b, h, 3, 10, t) compiles with nLength_p = 10L.
   */
  public RmiResult updateLength(boolean bRollback_p, long nHandle_p, int nField_p, long nLength_p, int nTransaction_p) throws WDDatabaseException, WDHFException;
  /**
   * The String-valued update. updateBinaryValue takes the same arguments with a byte[] in place of
   * sValue_p.
   */
  public RmiResult updateStringValue(boolean bRollback_p, long nHandle_p, int nField_p, String sValue_p, int nTransaction_p) throws WDDatabaseException, WDHFException;
  /**
   * The byte[] counterpart of updateStringValue. A null literal for data_p compiles here because
   * no other updateBinaryValue overload exists to make it ambiguous.
   */
  public RmiResult updateBinaryValue(boolean bRollback_p, long nHandle_p, int nField_p, byte[] data_p, int nTransaction_p) throws WDDatabaseException, WDHFException;
  /**
   * Has the same parameter list as updateStringValue, so writing and updating a String value
   * differ only by the method name.
   */
  public RmiResult writeStringValue(boolean bRollback_p, long nHandle_p, int nField_p, String sValue_p, int nTransaction_p) throws WDDatabaseException, WDHFException;
  /**
   * The byte[] counterpart of writeStringValue, with the same boolean, long handle, int field and
   * int transaction in the same order.
   */
  public RmiResult writeBinaryValue(boolean bRollback_p, long nHandle_p, int nField_p, byte[] data_p, int nTransaction_p) throws WDDatabaseException, WDHFException;
}
