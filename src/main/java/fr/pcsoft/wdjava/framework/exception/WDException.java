/*
 * Runtime exception that records error details in static fields shared by all instances. It builds
 * a display text from the message, the execution context and the first matching stack frame, then
 * shows that text as a dialog or writes it to an error file. Every constructor calls reset first,
 * so a new WDException wipes the previous one's message, code, function name and location, and the
 * static getters describe only the latest exception. Constructors store the message and any code
 * or function name before buildStackText runs, because that method reads them.
 */
package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.conversion.NumberPadder;
import fr.pcsoft.wdjava.framework.dialog.DialogBase;
import fr.pcsoft.wdjava.framework.ihm.WDFenetreBase;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;

public class WDException extends RuntimeException {
	private static String detail;
	private static int lineNumber;
	private static String fileName;
	private static String className;
	private static String message;
	private static String methodName;
	/**
	 * Set by reset to the call context's current window each time an exception is constructed.
	 */
	public static WDFenetreBase m_fenetreEnCours = null;
	private static final String strings[] = {
		decode( prepare( "" )),
		decode( prepare( "" )),
		decode( prepare( "" )),
		decode( prepare( "" )),
		decode( prepare( "" )),
		decode( prepare( "" )),
		decode( prepare( "" )),
		decode( prepare( "" )),
		decode( prepare( "" )),
		decode( prepare( "" )),
		decode( prepare( "" )),
		decode( prepare( "" )),
		decode( prepare( "" )),
		decode( prepare( "" ))
		,decode( prepare( "" ))
	};

	private static int code = 0;
	private static String functionName = null;
	/**
	 * Stays empty when a constructor receives plantage false, so the error-file path then writes
	 * an empty text.
	 */
	private String traceText = "";
	/**
	 * Holds the frames from the first matching one onward, one per line; only buildStackText fills
	 * it.
	 */
	private String stackText = "";

	public WDException(String msg)
	{
		super(msg);
		reset();
		WDException.message = msg;
		this.traceText = buildStackText(getStackTrace());
	}

	/**
	 * The code is set before buildStackText runs: code 500 skips the context prefix, while the
	 * default code 0 gets it.
	 */
	public WDException(String msg, int code)
	{
		super(msg);
		reset();
		WDException.message = msg;
		WDException.code = code;
		this.traceText = buildStackText(getStackTrace());
	}

	public WDException(String msg, String fonction)
	{
		super(msg);
		reset();
		WDException.message = msg;
		WDException.functionName = fonction;
		this.traceText = buildStackText(getStackTrace());
	}

	/**
	 * With plantage false, buildStackText is skipped, so no context prefix is added and the file,
	 * class, method and line fields keep their reset values.
	 */
	public WDException(String msg, String detail, int numErreur, boolean plantage)
	{
		super(msg);
		reset();
		WDException.message = msg;
		WDException.detail = detail;
		WDException.code = numErreur;
		if (plantage)
			this.traceText = buildStackText(getStackTrace());
	}

	public WDException(String msg, String detail, String fonction, int numErreur, boolean plantage)
	{
		super(msg);
		reset();
		WDException.message = msg;
		WDException.detail = detail;
		WDException.functionName = fonction;
		WDException.code = numErreur;
		if (plantage)
			this.traceText = buildStackText(getStackTrace());
	}

	public WDException(String msg, String detail, String fonction, boolean plantage)
	{
		super(msg);
		reset();
		WDException.message = msg;
		WDException.detail = detail;
		WDException.functionName = fonction;
		if (plantage)
			this.traceText = buildStackText(getStackTrace());
	}

	public WDException(String msg, String detail, boolean plantage)
	{
		super(msg);
		reset();
		WDException.message = msg;
		WDException.detail = detail;
		if (plantage) {
			this.traceText = buildStackText(getStackTrace());
		}
	}

	public WDException(String msg, boolean plantage)
	{
		super(msg);
		reset();
		WDException.message = msg;
		if (plantage)
			this.traceText = buildStackText(getStackTrace());
	}

	public WDException(String msg, StackTraceElement[] stackTrace) {
		super(msg);
		reset();
		WDException.message = msg;
		this.traceText = buildStackText(stackTrace);
	}

	/**
	 * Returns the text that showError writes: the message, then strings[10], then the labeled
	 * file, class, method and line of the first frame whose file name starts with strings[12]. It
	 * also fills stackText and the static location fields.
	 */
	private String buildStackText(StackTraceElement[] stackTrace) {
		String result = "";
		StringBuffer stack = new StringBuffer();
		String text = "";
		boolean onlyGenericStack = false;

		// hors des codes 1 à 1000, le message est préfixé par le contexte d'exécution
		if (!(code > 0 && code <= 1000)) {
			String nomLastPCode = WDAppelContexte.getContexte().getNomLastPCode();
			if (!nomLastPCode.equals("")) {
				result = WDMSG.getMessageWithArg(strings[5], nomLastPCode) + "\n";
			}
			if (functionName == null || functionName.equals("")) {
				functionName = WDAppelContexte.getContexte().getNomFonctionWLEnCours();
			}
			if( !functionName.equals("")) {
				result += WDMSG.getMessageWithArg(strings[7],functionName) + "\n";

			}
			// Only code 73001 adds an extra line here.
			switch (code) {
				case 73001:
					result += WDMSG.getPlainMessage(strings[13]) + strings[2];

				break;
				default:
			}
			// Overwrites the static message, so getMessageException returns the prefixed text
			// while the inherited getMessage keeps the raw msg.
			message = result + message;
		}
		result = message + strings[10];
		if (stackTrace != null) {
			for (int i = 0, imax = stackTrace.length; i < imax; ++i) {
				if (!onlyGenericStack) {
					if (stackTrace[i] != null && stackTrace[i].getFileName() != null) {
						// Only the first match fills the fields. After it, onlyGenericStack stays
						// true, so later frames skip this test, and every frame from the match
						// onward, the match included, is appended to stackText.
						if(stackTrace[i].getFileName().startsWith(strings[12]))
						{
							onlyGenericStack = true;
							fileName =stackTrace[i].getFileName();
							text = result + strings[2] + WDMSG.getMessage(strings[11]) + strings[4] + fileName;
							className = stackTrace[i].getClassName();
							result = text + "\n" + WDMSG.getMessage(strings[8]) + strings[4] + className;
							methodName = stackTrace[i].getMethodName();
							text = result + "\n" + WDMSG.getMessage(strings[6]) + strings[4] + methodName;
							lineNumber = stackTrace[i].getLineNumber();
							result = text + "\n" + WDMSG.getMessage(strings[9]) + strings[4] + lineNumber;
						}
					}
				}

				if (onlyGenericStack)
					stack.append(stackTrace[i]).append("\n");

			}

			// If no frame matches, stackText stays empty and the location fields keep their reset
			// values.
			this.stackText = stack.toString();
		}

		return result;
	}

	private void showError(String text)
	{
		// Changes the static message, so each call for code 73001 adds the prefix again.
		switch (code) {
			case 73001:
				message = WDMSG.getPlainMessage(strings[3]) + strings[2] + message;
			break;
			default:
		}

		// Without a call context, only a dialog showing the message appears and the trace text is
		// not used.
		if (WDAppelContexte.getContexte() == null) {
			DialogBase.getInstance().showMessage(99, message, new String[0],0);

			return;
		}

		// With an error file configured, the trace text is written there in the default encoding
		// and the application is terminated; if writing throws, the exception is dropped and
		// termination does not happen.
		File fichierErrWL = WDProjet.getInstance().getFichierErrWL();

		if (fichierErrWL != null)
			try {
				FileOutputStream fos = new FileOutputStream(fichierErrWL);
				fos.write(NumberPadder.getBytesDefault(text));
				fos.close();

				WDProjet.getInstance().terminerApplication();
			} catch (Exception e) {
			}
		else {
			String titre = WDProjet.getInstance().getNom() + strings[0] + WDMSG.getMessage(strings[1]);
			// The dialog shows the message, not the trace text.
			DialogBase.getInstance().showMessage(99, message, new String[0],0);
		}
	}

	public static String getClasse()
	{
		return className;
	}

	public static int getCode() {
		return code;
	}

	public static String getFichier() {
		return fileName;
	}

	public static int getLigne() {
		return lineNumber;
	}

	public static String getMessageException() {
		return message;
	}

	public static String getMethode() {
		return methodName;
	}

	/**
	 * Clears every static field before a new exception records its own values, and reads the
	 * current window from the call context, which must exist at this point.
	 */
	public static void reset() {
		message = "";
		detail = "";
		lineNumber = 0;
		code = 0;
		methodName = "";
		fileName = "";
		className = "";
		functionName = null;
		m_fenetreEnCours = WDAppelContexte.getContexte().getFenetreEnCours();
	}

	private static String decode(char[] cStr)
	{
		int len = cStr.length;
		for(int i=0;len>i; ++i) {
			int c;
			switch( i%5) {
				case 0: c = 0x7a; break;
				case 1: c = 0x1f; break;
				case 2: c = 0x64; break;
				case 3: c = 0x2f; break;
				default:c = 0x27; break;
			}
			cStr[i] = (char)(cStr[i] ^ c);
		}
		return (new String(cStr)).intern();
	}

	private static char[] prepare(String s)
	{
		char result[] = s.toCharArray();
		if( result.length == 1) {
			result[0] = (char)(0x27 ^ result[0]);
		}
		return result;
	}

	public void afficher()
	{
		showError(this.traceText);
	}

	/**
	 * Looks up a procedure by name, runs it with no arguments, and uses its result to decide
	 * whether to rethrow, request focus or end the application.
	 */
	public void executerProcedureWL(String nomProcedure)
	{
		WDCallback cb = WDCallback.chercherProcedure(nomProcedure, 0);
		// Nothing happens when no procedure is found.
		if (cb != null)
		{
			Object ret=null;
			try
			{
				ret = cb.executerProcedureCallback(new WDObjet[0], 1);
			}
			catch (IllegalArgumentException e)
			{
				DebugLog.printException(strings[14] + nomProcedure, e);
			}
			catch (IllegalAccessException e)
			{
				DebugLog.printException(strings[14] + nomProcedure, e);
			}
			catch (InvocationTargetException e)
			{
				DebugLog.printException(strings[14] + nomProcedure, e);
				Throwable cause = e.getTargetException();
				// A WDException raised inside the procedure propagates instead of the application
				// being ended.
				if (cause instanceof WDException)
				{
					throw (WDException) cause;
				}
			}
			// Example: a numeric result of -2147483647 rethrows this exception, and -2147483645
			// throws a FocusRequestError with no target, so no control is focused. Any other
			// value, a non-numeric result, or a logged reflection failure reaches
			// terminerApplication.
			if ((ret != null) && ((ret instanceof WDObjet)) && (((WDObjet) ret).isNumerique()))
			{
				switch (((WDObjet) ret).getInt()) {
					case -2147483647:
						throw this;
					case -2147483645:
						throw new FocusRequestError(null);
					default:
						break;
				}
			}
			WDProjet.getInstance().terminerApplication();
		}
	}

	/**
	 * Displays the error through showError before returning the parent's cause.
	 */
	public Throwable getCause()
	{
		showError(this.traceText);
		return super.getCause();
	}

	public String getMessageDetail()
	{
		return detail;
	}

	public final String getNomFonctionWL() {
		return functionName != null ? functionName : "";
	}

	/**
	 * All three overloads ignore the stream argument and display the error instead.
	 */
	public void printStackTrace()
	{
		showError(this.traceText);
	}

	public void printStackTrace(PrintStream s)
	{
		showError(this.traceText);
	}

	public void printStackTrace(PrintWriter s)
	{
		showError(this.traceText);
	}

	public final void setNomFonctionWL(String nomFonction) {
		functionName = nomFonction;
	}
}
