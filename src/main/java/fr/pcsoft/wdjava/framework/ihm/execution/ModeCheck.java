// How the runtime runs: the code of the windows goes to the 4GL thread, later UI work to the main thread;
// always the graphical (Android) mode, never an abort request.
package fr.pcsoft.wdjava.framework.ihm.execution;

import fr.pcsoft.wdjava.framework.thread.ThreadHelper;

public class ModeCheck
{
	public static void executer(final Runnable code)
	{
		ThreadHelper.executer4GL(code);
	}

	public static void runLater(final Runnable code)
	{
		ThreadHelper.runOnUiThread(code);
	}

	public static boolean isActive()
	{
		return false;
	}

	public static boolean isAbortRequested(final int option)
	{
		return false;
	}
}
