// What a control's context menu is built from (a WDMenuContextuel).
package fr.pcsoft.wdjava.framework.ihm.menu;

public interface MenuSpec
{
}
