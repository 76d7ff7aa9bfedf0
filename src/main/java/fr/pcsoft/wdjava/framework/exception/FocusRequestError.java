/*
 * An Error that carries a control meant to receive focus. focusTarget either gives that control
 * focus at once or, when the current context reports p-code execution for it, queues a FocusTask
 * through ModeCheck.runLater. Its message and printed line come from a static string table, and
 * the no-argument and PrintWriter printStackTrace overloads print nothing.
 */
package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.ihm.ControlBase;
import fr.pcsoft.wdjava.framework.ihm.execution.ModeCheck;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;

import java.io.PrintStream;
import java.io.PrintWriter;

public class FocusRequestError extends Error {
	private static final String[] strings = {
			decode( prepare( "" )),
			decode( prepare( "" ))
	};

	private ControlBase target = null;

	public FocusRequestError(ControlBase cible) {
		this.target = cible;
	}

	private static String decode(char[] cStr)
	{
		int len = cStr.length;
		for(int i=0;len>i; ++i) {
			int c;
			switch( i%5) {
				case 0: c = 0x17; break;
				case 1: c = 0x4a; break;
				case 2: c = 0x13; break;
				case 3: c = 0x11; break;
				default:c = 0x2b; break;
			}
			cStr[i] = (char)(cStr[i] ^ c);
		}
		return (new String(cStr)).intern();
	}

	private static char[] prepare(String s)
	{
		char result[] = s.toCharArray();
		if( result.length == 1) {
			result[0] = (char)(0x2b ^ result[0]);
		}
		return result;
	}

	/**
	 * Does nothing when the error was built with null or after releaseTarget has cleared the
	 * target.
	 */
	public void focusTarget() {
		if (this.target != null) {
			if (WDAppelContexte.getContexte().isExecPCode(16, this.target)
					|| WDAppelContexte.getContexte().isExecPCode(16, this.target))
				ModeCheck.runLater(new FocusTask(this, this.target));
			else
				this.target.prendreFocus();
		}
	}

	/**
	 * Drops the control reference, so a later focusTarget call has no effect.
	 */
	public void releaseTarget() {
		this.target = null;
	}

	public String getMessage() {
		return strings[1];
	}

	public void printStackTrace() {
	}

	public void printStackTrace(PrintStream s) {
		s.println(strings[0]);
	}

	public void printStackTrace(PrintWriter s) {
	}
}
