// An error of the file and device helpers, with an optional technical detail.
package fr.pcsoft.wdjava.framework.exception;

public class FrameworkException2 extends FrameworkException
{
	public FrameworkException2(String message)
	{
		super(message);
	}

	public FrameworkException2(String message, String detail)
	{
		super(message, detail);
	}
}
