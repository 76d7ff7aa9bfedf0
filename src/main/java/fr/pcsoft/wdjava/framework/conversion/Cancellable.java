package fr.pcsoft.wdjava.framework.conversion;

/**
 * A task that can be cancelled.
 */
public interface Cancellable
{
	/**
	 * Cancels the task.
	 */
	void cancel();

	/**
	 * Check if task is cancelled.
	 *
	 * @return <b>true</b> if task is cancelled, <b>false</b> if not.
	 */
	boolean isCancelled();
}
