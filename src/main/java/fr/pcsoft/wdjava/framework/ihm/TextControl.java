// The edit control as the input masks see it: its shown text, its selection, and its value as the mask sets it.
package fr.pcsoft.wdjava.framework.ihm;

public interface TextControl
{
	String getTexteAffiche();

	int getDebutSelection();

	int getFinSelection();

	void modifValeurInterne(String valeur);

	String getString();
}
