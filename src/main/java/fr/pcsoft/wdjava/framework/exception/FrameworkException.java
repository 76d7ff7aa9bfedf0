// An error raised by the runtime's engines (and the value types), with an optional technical detail.
package fr.pcsoft.wdjava.framework.exception;

public class FrameworkException extends RuntimeException
{
	private final String detail;

	public FrameworkException(String message)
	{
		this(message, "");
	}

	public FrameworkException(String message, String detail)
	{
		super(message);
		this.detail = detail == null ? "" : detail;
	}

	public String getDetail()
	{
		return detail;
	}
}
