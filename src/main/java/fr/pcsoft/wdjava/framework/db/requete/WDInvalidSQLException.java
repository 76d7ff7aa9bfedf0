// A compiled query that cannot be turned into SQL.
package fr.pcsoft.wdjava.framework.db.requete;

public class WDInvalidSQLException extends Exception
{
	public WDInvalidSQLException(String message)
	{
		super(message);
	}
}
