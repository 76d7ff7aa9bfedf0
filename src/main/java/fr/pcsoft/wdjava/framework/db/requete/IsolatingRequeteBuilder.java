// Query builder of the isolating JDBC dialect.
package fr.pcsoft.wdjava.framework.db.requete;

import fr.pcsoft.wdjava.framework.hyperfile.SqlDialect;

public class IsolatingRequeteBuilder extends SqlRequeteBuilder
{
	public IsolatingRequeteBuilder(SqlDialect dialecte)
	{
		super(dialecte);
	}
}
