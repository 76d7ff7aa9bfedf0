package fr.pcsoft.wdjava.api.WDHF;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.exception.WDDatabaseException;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.exception.WDHFException;
import fr.pcsoft.wdjava.framework.hf.rmi.RmiColumnInfo;
import fr.pcsoft.wdjava.framework.hf.rmi.RmiItem;
import fr.pcsoft.wdjava.framework.hf.rmi.RmiResult;
import fr.pcsoft.wdjava.framework.rmi.WDRemote;

public interface HFRemoteService
  extends WDRemote, Cloneable {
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
}
