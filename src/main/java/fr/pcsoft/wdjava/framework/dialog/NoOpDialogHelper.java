/*
 * defaultResult ignores its three arguments and returns 0.
 */
package fr.pcsoft.wdjava.framework.dialog;

public class NoOpDialogHelper {
	/**
	 * @return toujours 0
	 */
	public static final int defaultResult(String module, String ressource, int dialogType) {
		return 0;
	}
}
