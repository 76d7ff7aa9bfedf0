// The local (desktop) HF engine: a native library reached through JNI, loaded by HFNativeLoader. Android has no such library.
package fr.pcsoft.wdjava.api.WDHF;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDDatabaseException;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.exception.WDHFException;
import fr.pcsoft.wdjava.framework.hf.rmi.RmiColumnInfo;
import fr.pcsoft.wdjava.framework.hf.rmi.RmiItem;
import fr.pcsoft.wdjava.framework.hf.rmi.RmiResult;
import fr.pcsoft.wdjava.framework.hyperfile.HFColumn;

import java.util.Iterator;

/**
 * Every method is native, so the class holds no Java logic: the JVM binds each call by its JNI
 * name to a function in a loaded library, and wherever no such library is loaded, any call throws
 * UnsatisfiedLinkError. Because WDHF implements HFRemoteService, code holding that interface can
 * reach these natives without naming this class.
 */
public class WDHF implements HFRemoteService
{
	/** Name of the engine library, its full path once loaded, the lowest JRE version it runs on (not known here), and whether it is loaded. */
	public static String m_sAccesHF = "";
	/**
	 * Public, static and not final, so one value is shared by every instance and any class may
	 * overwrite it; it starts empty, and nothing in this class assigns it.
	 */
	public static String m_sNomCompletAccesHF = "";
	/**
	 * Shared in the same way as the names above; it stays an empty string unless other code
	 * assigns it.
	 */
	public static String minimumValue = "";
	/**
	 * Nothing in this class sets or reads this flag, so it stays false until other code assigns
	 * it; the natives do not update it themselves.
	 */
	public static boolean loaded = false;

	/**
	 * The three count overloads are chosen by the argument's static type: count(5) and count(5L)
	 * both go to count(long), because an int widens to long, and count("x") goes to count(String).
	 */
	public native int count() throws WDDatabaseException, WDHFException;

	public native long count(long nItemType_p) throws WDDatabaseException, WDHFException;

	public native long count(String sItemName_p) throws WDDatabaseException, WDHFException;

	public native int countItems() throws WDDatabaseException, WDHFException;

	/**
	 * The array comes from native code, so nothing on the Java side guarantees its length, or that
	 * it is not null.
	 */
	public native RmiItem[] listItems(long nItemType_p) throws WDHFException, WDDatabaseException;

	/**
	 * Unlike most of its neighbours, it declares only WDDatabaseException, and it returns an
	 * HFRemoteService, so the caller sees only the interface's methods.
	 */
	public native HFRemoteService lock() throws WDDatabaseException;

	public native boolean isLocked(long nItemType_p) throws WDDatabaseException, WDHFException;

	public native boolean isMarked(long nItemType_p) throws WDDatabaseException, WDHFException;

	public native String[] listNames() throws WDDatabaseException, WDHFException;

	/**
	 * next() returns int but next(long) returns RmiResult; next(3) resolves to next(long), since
	 * there is no next(int), and the four-argument next among the query overloads is a third form.
	 */
	public native int next() throws WDDatabaseException, WDHFException;

	public native RmiResult next(long nItemType_p) throws WDDatabaseException, WDHFException;

	public native long obtain(long nItemType_p) throws WDDatabaseException, WDHFException;

	public native boolean isOpen() throws WDDatabaseException, WDHFException;

	public native String prepare() throws WDDatabaseException, WDHFException;

	public native boolean isPrepared(long nItemType_p) throws WDDatabaseException, WDHFException;

	public native String resolve() throws WDDatabaseException, WDHFException;

	public native boolean isResolved(long nItemType_p) throws WDDatabaseException, WDHFException;

	/**
	 * Being void, it can report a failure only by throwing.
	 */
	public native void reset() throws WDDatabaseException, WDHFException;

	public native boolean isReset(long nItemType_p) throws WDDatabaseException, WDHFException;

	public native String describe() throws WDDatabaseException, WDHFException;

	public native boolean isSelected(long nItemType_p) throws WDDatabaseException, WDHFException;

	/**
	 * Declares only WDDatabaseException.
	 */
	public native boolean test() throws WDDatabaseException;

	public native int length() throws WDDatabaseException, WDHFException;

	/**
	 * The modify overloads differ in return type as well as in parameters, so the argument types
	 * decide what comes back: modify(1L, 2) matches (long, int) and returns int, while modify(1L,
	 * 2L) matches (long, long) further down and returns boolean.
	 */
	public native int modify(long nItemType_p, int nOffset_p) throws WDDatabaseException, WDHFException;

	public native int modify(long nItemType_p, int nOffset_p, int nSize_p) throws WDDatabaseException, WDHFException;

	public native int modify(String nSize_p) throws WDDatabaseException, WDHFException;

	public native RmiResult modify(RmiResult oData_p, int nSize_p, long sServiceName_p, int nLocation_p) throws WDDatabaseException, WDHFException;

	public native RmiResult modify(boolean bType_p, long nDescriptor_p, int nSize_p, int nLocation_p) throws WDDatabaseException, WDHFException;

	public native RmiResult modify(boolean bType_p, long nDescriptor_p, int nSize_p, String sItemName_p, int nLocation_p) throws WDDatabaseException, WDHFException;

	public native RmiResult modify(boolean bType_p, long nDescriptor_p, int nSize_p, byte[] sDescription_p, int nLocation_p) throws WDDatabaseException, WDHFException;

	public native String modify(long nItemType_p, long nDescriptor_p, int nSize_p) throws WDDatabaseException, WDHFException;

	public native String modify(long nItemType_p, long nDescriptor_p, byte[] data_p) throws WDDatabaseException, WDHFException;

	public native String modify(long nItemType_p, long nDescriptor_p, String[] data_p) throws WDDatabaseException, WDHFException;

	/**
	 * modify(7L) returns nothing, but modify(7) with an int matches modify(int) exactly and
	 * returns boolean, so changing a variable from int to long switches which native runs.
	 */
	public native void modify(long nItemType_p) throws WDDatabaseException, WDHFException;

	public native void modify(String sServiceName_p, int nItemType_p) throws WDDatabaseException, WDHFException;

	public native boolean modify() throws WDDatabaseException, WDHFException;

	public native boolean modify(int nItemType_p) throws WDDatabaseException, WDHFException;

	public native boolean modify(long nItemType_p, long nDescriptor_p) throws WDDatabaseException, WDHFException;

	public native boolean modify(long nItemType_p, String sServiceName_p) throws WDDatabaseException, WDHFException;

	public native boolean modify(long nItemType_p, String nSize_p, String sServiceName_p, String sItemName_p, int sDescription_p) throws WDDatabaseException, WDHFException;

	public native boolean modify(RmiResult oData_p, long nItemType_p, int nDescriptor_p) throws WDDatabaseException, WDHFException;

	public native boolean modify(String sServiceName_p, String sItemName_p) throws WDDatabaseException, WDHFException;

	/**
	 * The same applies to open: open(3) matches open(int) and returns boolean, while open(3L)
	 * comes here and returns int; open(3L, 2) picks (long, int) and returns long, and open(3L, 2L)
	 * picks (long, long) and returns boolean.
	 */
	public native int open(long nItemType_p) throws WDDatabaseException, WDHFException;

	public native long open(long nItemType_p, int nMode_p) throws WDDatabaseException, WDHFException;

	public native long open(long sResourceName_p, long nMode_p, int nParams_p) throws WDDatabaseException, WDHFException;

	public native long open(long nItemType_p, String sServiceName_p) throws WDDatabaseException, WDHFException;

	/**
	 * One of two natives that return the runtime's WDChaine instead of String; the other is
	 * buildValueList.
	 */
	public native WDChaine open(long nServiceItem_p, long nProp_p, String[] pValue_p) throws WDDatabaseException, WDHFException;

	public native RmiResult open(boolean bType_p, long nDescriptor_p, int nOffset_p, int nSize_p) throws WDDatabaseException, WDHFException;

	/**
	 * The result is Object, so the caller must cast it, and a wrong cast throws ClassCastException
	 * at the call site.
	 */
	public native Object open(String sKeyName_p, String sServiceName_p) throws WDDatabaseException, WDHFException;

	public native void open(String sIndexName_p, int nOption_p) throws WDDatabaseException, WDHFException;

	public native boolean open() throws WDDatabaseException, WDHFException;

	public native boolean open(int nItemType_p) throws WDDatabaseException, WDHFException;

	public native boolean open(long nItemType_p, long nMode_p) throws WDDatabaseException, WDHFException;

	public native boolean open(String nItemType_p) throws WDDatabaseException, WDHFException;

	/**
	 * fetch(2) matches fetch(int) and returns String, while fetch(2L) comes here and returns int;
	 * fetch(1L, 2) matches (long, int) and returns RmiResult, and fetch(1L, 2L) matches (long,
	 * long) and returns boolean.
	 */
	public native int fetch() throws WDDatabaseException, WDHFException;

	public native int fetch(long nItemType_p) throws WDDatabaseException, WDHFException;

	public native int fetch(String sServiceName_p, String sElementName_p) throws WDDatabaseException, WDHFException;

	public native RmiResult fetch(long sElementName_p, int nSize_p) throws WDDatabaseException, WDHFException;

	public native RmiResult fetch(boolean bType_p, long nDescriptor_p, int nOffset_p, int nSize_p) throws WDDatabaseException, WDHFException;

	public native String fetch(int nSize_p) throws WDDatabaseException, WDHFException;

	public native String fetch(long sElementName_p, String nOffset_p) throws WDDatabaseException, WDHFException;

	public native String fetch(String sElementName_p, int nSize_p) throws WDDatabaseException, WDHFException;

	public native void fetch(String sElementName_p) throws WDDatabaseException, WDHFException;

	public native boolean fetch(long nItemType_p, long nDescriptor_p) throws WDDatabaseException, WDHFException;

	public native boolean fetch(long nItemType_p, long nDescriptor_p, int nCountMax_p) throws WDDatabaseException, WDHFException;

	/**
	 * store(1L, 2) matches (long, int) and returns long, whereas store(1L, 2L) matches (long,
	 * long) below and returns boolean.
	 */
	public native long store(long sResourceName_p, int nParams_p) throws WDDatabaseException, WDHFException;

	public native RmiResult store(long nData_p, long nOffset_p, int nSize_p) throws WDDatabaseException, WDHFException;

	public native String store(String nType_p, int nMode_p) throws WDDatabaseException, WDHFException;

	/**
	 * store() and store(long) declare WDException instead of WDHFException, as release(long) does,
	 * so a catch written for the other overloads may not cover them.
	 */
	public native void store() throws WDDatabaseException, WDException;

	public native void store(long nMode_p) throws WDDatabaseException, WDException;

	public native void store(String sData_p) throws WDDatabaseException, WDHFException;

	public native boolean store(long nData_p, long nFlag_p) throws WDDatabaseException, WDHFException;

	public native boolean store(String sElementName_p, String sValue_p) throws WDDatabaseException, WDHFException;

	/**
	 * flush(null) compiles and resolves to flush(String), the only one-argument form with a
	 * reference parameter.
	 */
	public native String flush(String nAccessMode_p, int nFileSection_p) throws WDDatabaseException, WDHFException;

	public native void flush(long sFileName_p, long nFlags_p) throws WDDatabaseException, WDHFException;

	public native void flush(String sIndexName_p) throws WDDatabaseException, WDHFException;

	public native boolean flush() throws WDDatabaseException, WDHFException;

	public native boolean flush(long nItemType_p) throws WDDatabaseException, WDHFException;

	public native boolean flush(long nItemType_p, long nCapacity_p, int nGrowthIncrement_p) throws WDDatabaseException, WDHFException;

	/**
	 * getStatus(5L) comes here and returns String, and getStatus() returns boolean; getStatus(h,
	 * 3) matches the (long, int) form near the end and returns int, while getStatus(h, 3L) matches
	 * (long, long) and returns boolean.
	 */
	public native String getStatus(long nCapacity_p) throws WDDatabaseException, WDHFException;

	public native void getStatus(String sFileName_p) throws WDDatabaseException, WDHFException;

	public native boolean getStatus() throws WDDatabaseException, WDHFException;

	public native boolean getStatus(long sFileName_p, long sBackupName_p) throws WDDatabaseException, WDHFException;

	public native boolean getStatus(long sSection_p, long sEntry_p, int nFlags_p) throws WDDatabaseException, WDHFException;

	public native boolean isHealthy() throws WDDatabaseException, WDHFException;

	public native boolean isHealthy(long nFlag_p) throws WDDatabaseException, WDHFException;

	/**
	 * isHealthy(null) resolves here, because the other overloads take no argument or a primitive.
	 */
	public native boolean isHealthy(String nType_p) throws WDDatabaseException, WDHFException;

	public native void release(long nOffset_p) throws WDDatabaseException, WDException;

	/**
	 * release(String) declares WDHFException, while release(long) declares WDException.
	 */
	public native void release(String sDatabaseName_p) throws WDDatabaseException, WDHFException;

	public native boolean isInitialized() throws WDDatabaseException, WDHFException;

	/**
	 * With more than forty overloads, the exact argument types matter: query(1, 2) picks (int,
	 * int) and returns int, query(1L, 2) picks (long, int) and returns String, query(1L, 2L) picks
	 * (long, long) and returns int, and query(1) returns int while query(1L) returns boolean.
	 */
	public native int query(int nItemType_p) throws WDDatabaseException, WDHFException;

	public native int query(int nItemType_p, int nMode_p) throws WDDatabaseException, WDHFException;

	public native int query(long nItemType_p, long nDescriptor_p) throws WDDatabaseException, WDHFException;

	public native int query(long nItemType_p, long nDescriptor_p, int nMode_p) throws WDDatabaseException, WDHFException;

	/**
	 * All seven parameters are String, so arguments passed in the wrong order still compile.
	 */
	public native int query(String sFirst_p, String sSecond_p, String sThird_p, String sFourth_p, String sFifth_p, String sSixth_p, String sSeventh_p) throws WDDatabaseException, WDHFException;

	public native long query(long nItemType_p, int nMode_p, boolean bOption_p) throws WDDatabaseException, WDHFException;

	/**
	 * An overload of next, though it sits among the query forms.
	 */
	public native long next(long nRealCurrentLine_p, long nCurrentLine_p, long nInsertLine_p, int nReplaceType_p) throws WDDatabaseException, WDHFException;

	public native long query(String sItemName_p) throws WDDatabaseException, WDHFException;

	/**
	 * Declares only WDDatabaseException.
	 */
	public native long query(String sItemName_p, RmiColumnInfo[] tabColumns_p) throws WDDatabaseException;

	public native RmiResult query(long nItemType_p, int nOffset_p, int nSize_p) throws WDDatabaseException, WDHFException;

	public native RmiResult query(RmiResult oData_p, int nSize_p, long nDescriptor_p, int nLocation_p) throws WDDatabaseException, WDHFException;

	public native RmiResult query(RmiResult oData_p, int nSize_p, long nDescriptor_p, long nOffset_p, int nLocation_p) throws WDDatabaseException, WDHFException;

	public native RmiResult query(boolean bType_p, long nDescriptor_p, int nOffset_p, int nSize_p) throws WDDatabaseException, WDHFException;

	public native RmiResult query(boolean bType_p, long nDescriptor_p, int nSize_p, long nOffset_p, int nLocation_p) throws WDDatabaseException, WDHFException;

	public native RmiResult query(boolean bType_p, long nDescriptor_p, int nSize_p, String sItemName_p, int nLocation_p) throws WDDatabaseException, WDHFException;

	public native RmiResult query(boolean bType_p, long nDescriptor_p, int nSize_p, byte[] data_p, int nLocation_p) throws WDDatabaseException, WDHFException;

	public native String query(long nItemType_p, int nMode_p) throws WDDatabaseException, WDHFException;

	public native String query(long nCurrentLine_p, long nInsertLine_p, String sFirst_p, byte[] data_p, String sLast_p) throws WDDatabaseException, WDHFException;

	public native String query(long nCurrentLine_p, long nInsertLine_p, byte[] data_p, String sFirst_p, String sLast_p) throws WDDatabaseException, WDHFException;

	public native String query(long nItemType_p, String sFirst_p, String sSecond_p, int nMode_p) throws WDDatabaseException, WDHFException;

	public native boolean query(long nRealCurrentLine_p, String nCurrentLine_p, String nInsertLine_p, String nReplaceType_p, int nNextLine_p) throws WDDatabaseException, WDHFException;

	public native String query(long nCurrentLine_p, long nInsertLine_p, byte[] nReplaceType_p) throws WDDatabaseException, WDHFException;

	public native String query(int nLine_p, String nColumn_p, boolean sColumn_p) throws WDDatabaseException, WDHFException;

	/**
	 * query("a", true) comes here and returns String, whereas query("a", "b") returns boolean and
	 * query("a", 3) returns byte[].
	 */
	public native String query(String nType_p, boolean nServer_p) throws WDDatabaseException, WDHFException;

	public native String query(boolean nLine_p, boolean nColumn_p) throws WDDatabaseException, WDHFException;

	public native String query(long nCurrentLine_p, long nInsertLine_p, String nReplaceType_p, String nReplaceRealType_p, String sReplaceContent_p) throws WDDatabaseException, WDHFException;

	public native String query(long nCurrentLine_p, long nInsertLine_p, byte[] nReplaceType_p, byte[] nReplaceRealType_p, String sReplaceContent_p) throws WDDatabaseException, WDHFException;

	public native String query(long nCurrentLine_p, long nInsertLine_p, String[] nReplaceType_p) throws WDDatabaseException, WDHFException;

	public native void query(String sTitle_p, int nIdentifiant_p, String sText_p) throws WDDatabaseException, WDHFException;

	public native boolean query() throws WDDatabaseException, WDHFException;

	public native boolean query(long nColumn_p) throws WDDatabaseException, WDHFException;

	public native boolean query(long nCurrentLine_p, int nReplaceType_p, String nReplaceRealType_p) throws WDDatabaseException, WDHFException;

	public native boolean query(long nCurrentLine_p, int nReplaceType_p, String[] nReplaceRealType_p) throws WDDatabaseException, WDHFException;

	public native boolean query(long nCurrentLine_p, long nInsertLine_p, int nReplaceType_p, String nReplaceRealType_p) throws WDDatabaseException, WDHFException;

	public native boolean query(long nCurrentLine_p, long nInsertLine_p, int nReplaceType_p, String[] nReplaceRealType_p) throws WDDatabaseException, WDHFException;

	public native boolean query(long nCurrentLine_p, String nReplaceType_p) throws WDDatabaseException, WDHFException;

	public native boolean query(long nCurrentLine_p, String nReplaceType_p, int nReplaceRealType_p) throws WDDatabaseException, WDHFException;

	/**
	 * In this form and the next, nine mixed parameters with several adjacent String positions let
	 * swapped arguments compile unnoticed.
	 */
	public native boolean query(long nRealCurrentLine_p, String nCurrentLine_p, String nInsertLine_p, String nReplaceType_p, String nReplaceRealType_p, String sReplaceContent_p, int nNextLine_p, String sCriteria_p, int nCriteriaType_p) throws WDDatabaseException, WDHFException;

	public native boolean query(String nReplaceType_p, String nReplaceRealType_p, String nParameter_p, String sReplaceContent_p, String sItemName_p, String nColumn_p, int nNextLine_p, String sCriteria_p, int nCriteriaType_p) throws WDDatabaseException, WDHFException;

	public native boolean query(RmiResult nSource_p, long nCurrentLine_p, int nReplaceType_p) throws WDDatabaseException, WDHFException;

	public native boolean query(RmiResult nSource_p, long nCurrentLine_p, long nInsertLine_p, int nReplaceType_p) throws WDDatabaseException, WDHFException;

	public native boolean query(String sTitle_p, String sText_p) throws WDDatabaseException, WDHFException;

	public native boolean query(String sTitle_p, String nTitleWidth_p, String sText_p, String sContent_p, String sParent_p) throws WDDatabaseException, WDHFException;

	public native byte[] query(String nTitle_p, int nTitleWidth_p) throws WDDatabaseException, WDHFException;

	public native boolean hasErrorCode() throws WDDatabaseException, WDHFException;

	public native int keywordFor(int nCode_p) throws WDDatabaseException, WDHFException;

	public native boolean isActive() throws WDDatabaseException, WDHFException;

	public native boolean isEmpty() throws WDDatabaseException, WDHFException;

	public native boolean close() throws WDDatabaseException, WDHFException;

	public native void clearAll(long nHandle_p) throws WDDatabaseException, WDHFException;

	public native int countBy(long nHandle_p, int nMode_p) throws WDDatabaseException, WDHFException;

	public native boolean removeConnection(long nConnection_p) throws WDDatabaseException, WDHFException;

	public native boolean moveConnection(long nHandle_p, long nConnection_p) throws WDDatabaseException, WDHFException;

	public native long openRemote(String sFileName_p, RmiColumnInfo[] tabColumns_p) throws WDDatabaseException, WDHFException;

	public native boolean isConnected(long nHandle_p) throws WDDatabaseException, WDHFException;

	public native boolean isValidName(String sName_p) throws WDDatabaseException, WDHFException;

	public native boolean addSegment(long nHandle_p, String sSegment_p) throws WDDatabaseException, WDHFException;

	/**
	 * This method and createFileIfMissing have identical parameter lists, so only the name selects
	 * between them, and swapping one for the other still compiles.
	 */
	public native boolean createFile(long nHandle_p, String sCheck1_p, String sCheck2_p, String sTableName_p, int nAction_p) throws WDDatabaseException, WDHFException;

	public native boolean createFileIfMissing(long nHandle_p, String sCheck1_p, String sCheck2_p, String sTableName_p, int nAction_p) throws WDDatabaseException, WDHFException;

	public native boolean moveNext(long nHandle_p) throws WDDatabaseException, WDHFException;

	public native int getRecordCount(long nHandle_p) throws WDDatabaseException, WDHFException;

	public native long getRecordId(long nHandle_p) throws WDDatabaseException, WDHFException;

	/**
	 * getPosition(h) and getPosition(h, f, o) are separate natives, chosen by the number of
	 * arguments.
	 */
	public native int getPosition(long nHandle_p) throws WDDatabaseException, WDHFException;

	public native int getPosition(long nHandle_p, long nField_p, int nOption_p) throws WDDatabaseException, WDHFException;

	public native int getInfo(long nHandle_p, int nType_p, int nOption_p) throws WDDatabaseException, WDHFException;

	public native int getStatus(long nHandle_p, int nType_p) throws WDDatabaseException, WDHFException;

	public native long locate(long nHandle_p, int nValue_p) throws WDDatabaseException, WDHFException;

	public native boolean setItemMode(long nHandle_p, long nField_p, int nStatus_p) throws WDDatabaseException, WDHFException;

	public native String buildClause(long nHandle_p, String sTableAlias_p, String sManualAlias_p, int nClause_p) throws WDDatabaseException, WDHFException;

	public native String applyFilter(long nHandle_p, String sCondition_p) throws WDDatabaseException, WDHFException;

	/**
	 * Returns WDChaine, while formatValueList and formatKeyList, which take the same parameters,
	 * return String.
	 */
	public native WDChaine buildValueList(long nHandle_p, long nField_p, String[] tabValues_p) throws WDDatabaseException, WDHFException;

	public native String formatValueList(long nHandle_p, long nField_p, String[] tabValues_p) throws WDDatabaseException, WDHFException;

	public native String formatKeyList(long nHandle_p, long nField_p, String[] tabValues_p) throws WDDatabaseException, WDHFException;

	public native String formatBinaryValue(long nHandle_p, long nField_p, byte[] data_p) throws WDDatabaseException, WDHFException;

	public native String formatBinaryKey(long nHandle_p, long nField_p, byte[] data_p) throws WDDatabaseException, WDHFException;

	/**
	 * The four evaluate forms are chosen by whether each middle value is a String or a byte[];
	 * evaluate(h, f, null, null, s) does not compile, because null fits all four and none of them
	 * is more specific.
	 */
	public native String evaluate(long nHandle_p, long nField_p, String sExpr1_p, String sExpr2_p, String sFilter_p) throws WDDatabaseException, WDHFException;

	public native String evaluate(long nHandle_p, long nField_p, String sExpr1_p, byte[] data2_p, String sFilter_p) throws WDDatabaseException, WDHFException;

	public native String evaluate(long nHandle_p, long nField_p, byte[] data1_p, String sExpr2_p, String sFilter_p) throws WDDatabaseException, WDHFException;

	public native String evaluate(long nHandle_p, long nField_p, byte[] data1_p, byte[] data2_p, String sFilter_p) throws WDDatabaseException, WDHFException;

	/**
	 * These nine RmiResult natives share the layout (boolean, long, int, …, int); updateLength
	 * adds a long, and the others add a String or a byte[] value.
	 */
	public native RmiResult readLatestValue(boolean bRollback_p, long nHandle_p, int nField_p, int nTransaction_p) throws WDDatabaseException, WDHFException;

	public native RmiResult readStoredValue(boolean bRollback_p, long nHandle_p, int nField_p, int nTransaction_p) throws WDDatabaseException, WDHFException;

	public native RmiResult updateAndReload(boolean bRollback_p, long nHandle_p, int nField_p, int nTransaction_p) throws WDDatabaseException, WDHFException;

	public native RmiResult updateOnly(boolean bRollback_p, long nHandle_p, int nField_p, int nTransaction_p) throws WDDatabaseException, WDHFException;

	public native RmiResult updateLength(boolean bRollback_p, long nHandle_p, int nField_p, long nLength_p, int nTransaction_p) throws WDDatabaseException, WDHFException;

	public native RmiResult updateStringValue(boolean bRollback_p, long nHandle_p, int nField_p, String sValue_p, int nTransaction_p) throws WDDatabaseException, WDHFException;

	public native RmiResult updateBinaryValue(boolean bRollback_p, long nHandle_p, int nField_p, byte[] data_p, int nTransaction_p) throws WDDatabaseException, WDHFException;

	public native RmiResult writeStringValue(boolean bRollback_p, long nHandle_p, int nField_p, String sValue_p, int nTransaction_p) throws WDDatabaseException, WDHFException;

	public native RmiResult writeBinaryValue(boolean bRollback_p, long nHandle_p, int nField_p, byte[] data_p, int nTransaction_p) throws WDDatabaseException, WDHFException;

	// ---------------------------------------------------------------- the local engine's own entry points

	public native void initialize();

	/**
	 * The only static native here, so it can be called without an instance; like the entry points
	 * that follow, it has no throws clause, so the compiler does not prompt callers to handle a
	 * failure.
	 */
	public static native void jniUnLoadHF();

	/**
	 * Returns a primitive long, so it cannot signal failure with null, and no value on the Java
	 * side is marked as a failure.
	 */
	public native long openHandle(String sFileName_p);

	public native void closeHandle(long nHandle_p);

	/**
	 * Takes an array, and a null argument compiles and reaches native code unchecked.
	 */
	public native void releaseItems(long[] tabHandles_p);

	public native long findFieldPosition(long nHandle_p, String sFieldName_p);

	public native boolean readRecord(long nHandle_p);

	/**
	 * An overload of readRecord(long) with an extra int; the arity alone decides which native is
	 * called.
	 */
	public native boolean readRecord(long nHandle_p, int nRecord_p);

	public native boolean readRecordAt(long nHandle_p, long nPosition_p, int nRecord_p);

	public native boolean readRange(long nHandle_p, int nMin_p, int nMax_p);

	public native boolean readField(long nHandle_p, long nPosition_p);

	/**
	 * The result is Object, so the caller must cast it to the expected type.
	 */
	public native Object getFieldValue(long nHandle_p, HFColumn field_p);

	/**
	 * A raw Iterator leaves the element type unchecked at compile time, and nothing on the Java
	 * side ties nCount_p to how many elements the iterator yields.
	 */
	public native Object[] readValues(long nHandle_p, Iterator fields_p, int nCount_p);

	public native boolean seek(long nHandle_p, long nPosition_p, int nDirection_p);

	public native boolean isAtEnd(long nHandle_p);

	public native boolean isAtBeginning(long nHandle_p);

	/**
	 * The compiler checks neither the element types nor the lengths of the two Object arrays, nor
	 * that they match each other.
	 */
	public native void bindColumns(long nHandle_p, Object[] tabColumns_p, Object[] tabValues_p);

	public native int getIntValue(long nColumnHandle_p);

	/**
	 * Takes the same parameter as getIntValue, so only the method name decides the width of the
	 * result.
	 */
	public native long getLongValue(long nColumnHandle_p);

	/**
	 * These field-level natives mirror the RmiResult forms above, but take a long position where
	 * those take an int and return boolean.
	 */
	public native boolean readLatestFieldValue(boolean bRollback_p, long nHandle_p, long nPosition_p, int nTransaction_p);

	public native boolean readStoredFieldValue(boolean bRollback_p, long nHandle_p, long nPosition_p, int nTransaction_p);

	public native boolean updateAndReloadField(boolean bRollback_p, long nHandle_p, long nPosition_p, int nTransaction_p);

	public native boolean updateFieldOnly(boolean bRollback_p, long nHandle_p, long nPosition_p, int nTransaction_p);

	public native boolean updateFieldLength(boolean bRollback_p, long nHandle_p, long nPosition_p, long nLength_p, int nTransaction_p);

	/**
	 * This method and writeFieldValue are the only natives that take a runtime WDObjet as the
	 * value.
	 */
	public native boolean updateFieldValue(boolean bRollback_p, long nHandle_p, long nPosition_p, WDObjet value_p, int nTransaction_p);

	public native boolean writeFieldValue(boolean bRollback_p, long nHandle_p, long nPosition_p, WDObjet value_p, int nTransaction_p);
}
