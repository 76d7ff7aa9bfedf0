/*
 * Records the outcome of a call as an error code, a message and several related text fields, plus
 * the name of the function that was running in the current WDAppelContexte when the object was
 * built. The short constructor fills code, message and file, while the long one also fills detail,
 * line, module, origin and extra; anything left unset keeps its empty-string or zero default.
 * duplicate gives a shallow copy, and flush sets every string field to null while keeping the
 * numbers.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;

public class CallInfo implements HFConstants, Cloneable
{

	private static final String CLONE_ERROR_MESSAGE = decodeString(toCharArray(""));

	// Decodes an XOR-obfuscated string literal.
	private static String decodeString(char[] arr)
	{
			// Each char is XORed with a key picked by its index mod 5, so index 5 reuses the key
			// of index 0; the result is interned.
			int i = arr.length;
			for (int i2 = 0 ; i > i2 ; i2++)
			{
				int key;
				switch (i2 % 5) {
					case 0:
						key = 51;
						break;
					case 1:
						key = 103;
						break;
					case 2:
						key = 64;
						break;
					case 3:
						key = 87;
						break;
					default:
						key = 120;
						break;
				}
				arr[i2] = (char) (key ^ arr[i2]);
			}
			return new String(arr).intern();
	}
	private static char[] toCharArray(String _string)
	{
			char[] arr = _string.toCharArray();
			// A one-char input gets an extra XOR here, so decodeString then applies a second XOR
			// to that same char.
			if (arr.length == 1)
			{
			 	arr[0] ^= ((char)(120));
			}
			return arr;
	}
	public String functionName()
	{
		return functionName;
	}
	public int errorCode()
	{
		return errorCode;
	}
	public String message()
	{
		return message;
	}
	public CallInfo(int _int, String __string, String ___string)
	{
		errorCode = _int;
		message = __string;
		file = ___string;
		// The name is captured at construction, so it reflects the function running when the
		// record was made, not when it is later read.
		functionName = WDAppelContexte.getContexte().getNomFonctionWLEnCours();
	}
	private int errorCode = 0;
	public CallInfo(int _int, String __string, int _int2, String ___string, String _string, String __string1, String _string1, String ___string1)
	{
		errorCode = _int;
		message = __string;
		detail = ___string;
		line = _int2;
		file = _string;
		module = __string1;
		origin = _string1;
		extra = ___string1;
		functionName = WDAppelContexte.getContexte().getNomFonctionWLEnCours();
	}
	private String functionName = "";
	public CallInfo duplicate()
	{
			CallInfo __instance1;
			try {
				// If cloning fails, the exception is logged and this same instance is returned, so
				// the caller may receive a shared object rather than a copy.
				__instance1 = (CallInfo) super.clone();
			} catch (CloneNotSupportedException __exception2)
			{
				DebugLog.printException(CLONE_ERROR_MESSAGE, __exception2);
				__instance1 = this;
			}
			return __instance1;
	}
	public int line()
	{
		return line;
	}
	private int line = 0;
	public void flush()
	{
		// After flush these getters return null rather than the empty-string defaults; errorCode
		// and line are not touched.
		detail = null;
		module = null;
		origin = null;
		message = null;
		file = null;
		functionName = null;
		extra = null;
	}
	public String extra()
	{
		return extra;
	}
	private String extra = "";
	public String origin()
	{
		return origin;
	}
	private String origin = "";
	public String detail()
	{
		return detail;
	}
	private String detail = "";
	public String file()
	{
		return file;
	}
	private String file = "";
	public String module()
	{
		return module;
	}
	private String module = "";
	private String message = "";
}
