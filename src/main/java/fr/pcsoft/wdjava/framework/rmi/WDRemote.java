// An object served over RMI by the desktop HF server (java.rmi is not part of Android).
package fr.pcsoft.wdjava.framework.rmi;

public interface WDRemote
{
}
