// A control whose context menu stays as it was built (it is not rebuilt each time it opens).
package fr.pcsoft.wdjava.framework.ihm;

public interface Lockable
{
}
