/*
 * Declares read access to a value as an int and as a double.
 */
package fr.pcsoft.wdjava.framework;

public interface NumericValue
  {
	public int getInt();
	public double getDouble();
  }
