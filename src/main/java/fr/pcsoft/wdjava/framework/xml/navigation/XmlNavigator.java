/*
 * Defines navigation over a DOM document. A search is set up with an element name, a path mode, a
 * position, a child-node flag and a result limit. The navigator is then moved with reset and
 * moveToNode, and can report its name, depth, current value, count and end state.
 */
package fr.pcsoft.wdjava.framework.xml.navigation;

import fr.pcsoft.wdjava.framework.xml.XmlException;
import org.w3c.dom.Node;

/** 
 * 
 * Interface de navigation dans un document XML.
 */
public interface XmlNavigator {

	public String getName() throws XmlException;
	
	public void setElementProperties( String name , boolean isAbsolutePath , int columnNum , int lineNum , boolean childNodes , int resultLimit) throws XmlException;
	
	/**
	 * The position here is given as line then column, the reverse of the column-then-line order in
	 * setElementProperties.
	 */
	public boolean containsPosition(int pos_ligne, int pos_colonne) throws XmlException;
	
	public boolean matchesNode(Node ele) throws XmlException;
	
	public void reset();
	
	public boolean moveToNode(Node ele) throws XmlException;
	
	public boolean hasNext() throws XmlException;
	
	public boolean isAtEnd() throws XmlException;
	
	public int getDepth() throws XmlException;
	
	public String getCurrentValue() throws XmlException;
	
	public boolean isEmpty() throws XmlException;
	
	public int getCount() throws XmlException;
	
}
