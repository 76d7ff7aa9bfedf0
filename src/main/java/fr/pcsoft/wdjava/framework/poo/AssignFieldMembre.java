package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDTableauInterface;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;

import java.lang.reflect.Field;

/**
 * <br/><br/>
 *
 * AssignFieldMembre.java<br/>
 *<br/><br/>
 *
 */
class AssignFieldMembre extends WDClasse.Membre {
	private static final String[] encodedStrings = new String[] {
		decodeChars(toCharArrayForDecode("")),
		decodeChars(toCharArrayForDecode("")),};
	final WDClasse				owner;
	/**
	 * Initialise une nouvelle instance de la classe AssignFieldMembre
	 *
	 */
	AssignFieldMembre(WDClasse p_classe){
		super();
		owner = p_classe;
	}
	// Déchiffre une chaîne par XOR avec une clé cyclique de 5 valeurs
	private static String decodeChars(char[] input) {
	    int i = 0; 
	    for(int len = input.length; len > i; i++) {
	      char c = input[i];
	      int mod = i % 5;
	      int xor_key = 0x1C;
	      xor_key = ((mod) == 3 ? 0x18 : xor_key);
	      xor_key = ((mod) == 2 ? 0x48 : xor_key);
	      xor_key = ((mod) == 1 ? 0x6A : xor_key);
	      xor_key = ((mod) == 0 ? 0x1F : xor_key);
	      input[i] = (char)(c ^ xor_key);
	    }
	    return (new String(input)).intern();
	}
	
	private static char[] toCharArrayForDecode(String paramString) {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length == 1)
      arrayOfChar[0] = (char)(arrayOfChar[0] ^ 7 * 4);
    return arrayOfChar;
}
	@Override
	protected void action(){
		Field field = WDReflectionHelper.getDeclaredField(owner.getClass(),m_strNomMembre);
		try{
			if(m_refMembre instanceof WDTableauInterface&&!((WDTableauInterface)m_refMembre).isInstanceLocale()){
				if(!(owner instanceof WDStructureObjet)&&!((WDTableauInterface)m_refMembre).isTableauAssociatif()){
					field.set(owner,m_refMembre);
					return;
				}
			}
			if(m_refMembre!=WDVarNonAllouee.ref){
				if(m_refMembre!=null&&m_refMembre.isAllloue()){
					field.set(owner,m_refMembre.getClone());
				} else {
					// La source n'est pas allouée donc on s'assure que la cible ne
					// l'est pas
					// non plus. L'idée étant de se comporter comme s'il n'y avait
					// pas eu d'allocation.
					((WDObjet)field.get(owner)).liberer();
				}
			}
		} catch(IllegalAccessException e){
			DebugLog.error(encodedStrings[0]+m_strNomMembre+encodedStrings[1],e);
		}
	}
}

/***************************************************************/
/***************************************************************/
/*                       AssignFieldMembre.java                */
/***************************************************************/
/***************************************************************/
