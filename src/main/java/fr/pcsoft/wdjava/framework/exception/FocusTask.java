/*
 * Runnable queued by FocusRequestError.focusTarget that calls prendreFocus on its stored control
 * when it runs.
 */
package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.ihm.ControlBase;

/*
 * Tâche donnant le focus au contrôle cible
 */
class FocusTask implements Runnable {
	final FocusRequestError owner;
	final ControlBase target;

	FocusTask(FocusRequestError focusRequestError, ControlBase target) {
		this.owner = focusRequestError;
		this.target = target;
	}

	/**
	 * Relies on a non-null target, which focusTarget guarantees before queueing.
	 */
	public void run() {
		this.target.prendreFocus();
	}
}
