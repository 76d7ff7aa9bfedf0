// An error reported by the database engine (connection, query, file access).
package fr.pcsoft.wdjava.framework.exception;

public class WDDatabaseException extends FrameworkException
{
	public WDDatabaseException(String message)
	{
		super(message);
	}

	public WDDatabaseException(String message, String detail)
	{
		super(message, detail);
	}
}
