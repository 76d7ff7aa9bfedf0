// The look of a selected element of a list (the hook SelectionListBase passes it to).
package fr.pcsoft.wdjava.framework.ihm.liste.style;

public class StyleSelection
{
}
