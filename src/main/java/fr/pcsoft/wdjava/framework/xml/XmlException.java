// An error of the XML document functions.
package fr.pcsoft.wdjava.framework.xml;

import fr.pcsoft.wdjava.framework.exception.FrameworkException;

public class XmlException extends FrameworkException
{
	public XmlException(String message)
	{
		super(message);
	}

	public XmlException(String message, String detail)
	{
		super(message, detail);
	}
}
