// A mask that shows a value one way while it is typed and another way once the control is left.
package fr.pcsoft.wdjava.framework.ihm.mask;

public interface TextMask
{
	String toEditText(String texte);

	String toDisplayText(String texte);
}
