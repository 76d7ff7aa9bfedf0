/*
 * Declares a single action that takes no argument, returns nothing and runs through execute.
 */
package fr.pcsoft.wdjava.framework;

public interface Executable
{
	public void execute();
}
