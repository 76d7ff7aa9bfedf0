// An error tied to a control: it goes up the call stack while the failing code belongs to that control (or its window).
package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.ihm.ControlBase;

public class ControlError extends Error
{
	private final ControlBase control;

	public ControlError(ControlBase control)
	{
		this.control = control;
	}

	public ControlBase getControl()
	{
		return control;
	}
}
