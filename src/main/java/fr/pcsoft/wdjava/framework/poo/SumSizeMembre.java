/*
 * Adds the size of each non-null member's type to a running total held in the caller's one-element
 * array nTaille.
 */
package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.framework.conversion.SizeUtils;

/**
 * <br/>
 * <br/>
 * SumSizeMembre.java<br/>
 * <br/>
 * <br/>
 */
class SumSizeMembre extends WDClasse.Membre {
	
	final WDClasse	owner;
	final int[]		nTaille;
	/**
	 * Initialise une nouvelle instance de la classe SumSizeMembre
	 */
	SumSizeMembre(WDClasse p_classe,int[] p_nTailleFinale){
		super();
		owner = p_classe;
		nTaille = p_nTailleFinale;
	}
	@Override
	protected void action(){
		if(m_refMembre!=null){
			// Example: members whose types give sizes 4 and 8 raise nTaille[0] by 12, and a null
			// member adds nothing.
			nTaille[0] += SizeUtils.getTypeSize(m_refMembre.getTypeVar());
		}
	}
}

/***************************************************************/
/***************************************************************/
/*                    SumSizeMembre.java                */
/***************************************************************/
/***************************************************************/
