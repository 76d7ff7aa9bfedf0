/*
 * Resets the member it is run on by calling razVariable on the member reference.
 */
package fr.pcsoft.wdjava.framework.poo;

class ResetVariableMembre extends WDClasse.Membre {
	final WDClasse owner;
	/**
	 * Initialise une nouvelle instance de la classe ResetVariableMembre
	 */
	ResetVariableMembre(WDClasse p_classe){
		super();
		owner = p_classe;
	}
	@Override
	protected void action(){
		// No null check is made here, so m_refMembre must be non-null when action runs.
		m_refMembre.razVariable();
	}
}

/***************************************************************/
/***************************************************************/
/*                      ResetVariableMembre.java               */
/***************************************************************/
/***************************************************************/
