// What a data source holds under a name: its items.
package fr.pcsoft.wdjava.framework.hyperfile;

public interface HFItem
{
}
