// The type of a control, as the interfaces of the control parts extend it.
package fr.pcsoft.wdjava.framework.ihm;

public interface IChamp
{
}
