/*
 * Mutable holder for a persistence node's name, status, last-modified time and checksum, starting
 * with an empty name, status 0, time 0 and checksum "0".
 */
package fr.pcsoft.wdjava.framework.persistence;

/**
 * Cette classe représente l'état d'un noeud de persistance.
 */
public class NodeState { 

	private String nodeName = "";  
  
	private int status;
	private long lastModified; 
  
	private String checksum;

	public NodeState() {
		status = 0;
		lastModified = 0;
		checksum = "0";
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	public int getStatus() {
   	return status;
	}

	public void setStatus(int status) {
   	this.status = status;
	}

	public long getLastModified() {
   	return lastModified;
	}

	public void setLastModified(long lastModified) {
   	this.lastModified = lastModified;
	}

	public String getChecksum() {
   	return checksum;
	}

	public void setChecksum(String checksum) {
   	this.checksum = checksum;
	}
	
	/**
	 * Sets name and checksum to null rather than their constructor defaults; status and
	 * lastModified keep their values.
	 */
	public void clear() {
		nodeName = null;
		checksum = null;
	}
	
}
