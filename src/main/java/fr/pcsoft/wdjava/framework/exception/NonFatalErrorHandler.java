/*
 * Contract for handlers of WDErreurNonFatale objects, each one exposing an integer level.
 */
package fr.pcsoft.wdjava.framework.exception;

public interface NonFatalErrorHandler {
	public abstract int getLevel();

	public abstract void handleError(WDErreurNonFatale errorInfos);
}
