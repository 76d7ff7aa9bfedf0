/*
 * Appends each non-null member reference to a shared StringBuffer. The one-element array nIndex is
 * a counter shared with the caller, so that strSeparateur goes only between values.
 */
package fr.pcsoft.wdjava.framework.poo;

/**
 * <br/><br/>
 *
 * AppendToBufferMembre.java<br/>
 *<br/><br/>
 *
 */
class AppendToBufferMembre extends WDClasse.Membre {
	final WDClasse		owner;
	final int[]			nIndex;
	final StringBuffer	buffer;
	final String		strSeparateur;
	/**
	 * Initialise une nouvelle instance de la classe AppendToBufferMembre
	 * 
	 */
	AppendToBufferMembre(WDClasse p_classe,int[] p_nIndex,StringBuffer p_buffer,String p_strSeparateur){
		super();
		owner = p_classe;
		nIndex = p_nIndex;
		buffer = p_buffer;
		strSeparateur = p_strSeparateur;
	}
	@Override
	protected void action(){
		if(m_refMembre!=null){
			// With separator "," and members a, null, b, the buffer ends as "a,b": a null member
			// adds neither a value nor a separator.
			if(nIndex[0]>0){
				buffer.append(strSeparateur);
			}
			buffer.append(m_refMembre);
			nIndex[0]++;
		}
	}
}

/***************************************************************/
/***************************************************************/
/*                      AppendToBufferMembre.java              */
/***************************************************************/
/***************************************************************/
