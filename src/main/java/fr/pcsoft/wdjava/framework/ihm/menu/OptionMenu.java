// An option of a menu (WDOptionMenu), as the window hosting the menu sees it.
package fr.pcsoft.wdjava.framework.ihm.menu;

public interface OptionMenu
{
}
