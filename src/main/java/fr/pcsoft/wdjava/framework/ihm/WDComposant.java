// A part of the interface that the runtime handles as a whole (a container, an option menu host).
package fr.pcsoft.wdjava.framework.ihm;

public interface WDComposant
{
}
