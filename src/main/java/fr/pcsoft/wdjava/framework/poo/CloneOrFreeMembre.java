/*
 * Copies one member of owner into the matching field of another object, clone, by reflection. An
 * allocated value is stored as its getClone() copy, and an unallocated one makes the clone's field
 * be freed. The field is looked up on owner's class, so clone must be an instance of that class
 * for Field.set and Field.get to succeed.
 */
package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.annotation.NoClone;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;

import java.lang.reflect.Field;

/**
 * <br/>
 * <br/>
 * CloneOrFreeMembre.java<br/>
 * <br/>
 * <br/>
 */
class CloneOrFreeMembre extends
WDClasse.Membre {
	private static final String[] encodedStrings = new String[] {
		decodeChars(toCharArrayForDecode("")),
		decodeChars(toCharArrayForDecode("")),	};
	final WDClasse owner;
	final WDObjet clone;
	/**
	 * Initialise une nouvelle instance de la classe CloneOrFreeMembre
	 * 
	 * @param p_classe
	 * @param p_objetClone
	 */
	CloneOrFreeMembre(WDClasse p_classe,WDObjet p_objetClone){
		super();
		owner = p_classe;
		clone = p_objetClone;
	}
	// Déchiffre une chaîne par XOR avec une clé cyclique de 5 valeurs
	private static String decodeChars(char[] input) {
	    int i = 0; 
	    for(int len = input.length; len > i; i++) {
	      char c = input[i];
	      int mod = i % 5;
	      int xor_key = 0x11;
	      xor_key = ((mod) == 3 ? 0x8 : xor_key);
	      xor_key = ((mod) == 2 ? 0x1E : xor_key);
	      xor_key = ((mod) == 1 ? 0x41 : xor_key);
	      xor_key = ((mod) == 0 ? 0x48 : xor_key);
	      input[i] = (char)(c ^ xor_key);
	    }
	    return (new String(input)).intern();
	}
	
	private static char[] toCharArrayForDecode(String paramString) {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length == 1)
      arrayOfChar[0] = (char)(arrayOfChar[0] ^ 1 * 17);
    return arrayOfChar;
}
	@Override
	protected void action(){
		try{
			// getDeclaredField searches only owner's own class, not its parents. It returns null
			// when the name is missing, and then nothing is copied.
			Field field = WDReflectionHelper.getDeclaredField(owner.getClass(),m_strNomMembre);
			if(field!=null){
				// Fields marked NoClone, and members equal to the WDVarNonAllouee.ref marker, are
				// left untouched in the clone.
				if(field.getAnnotation(NoClone.class)==null&&m_refMembre!=WDVarNonAllouee.ref){
					if(m_refMembre!=null&&m_refMembre.isAllloue()){
						field.set(clone,m_refMembre.getClone());
					} else {
						// La source n'est pas allouée : on libère la valeur du
						// champ dans le clone.
						((WDObjet)field.get(clone)).liberer();
					}
				}
			}
		} catch(IllegalAccessException e){
			// Only IllegalAccessException is caught here; it is logged with the member name and
			// action then returns normally.
			DebugLog.error(encodedStrings[1]+m_strNomMembre+encodedStrings[0],e);
		}
	}
}

/***************************************************************/
/***************************************************************/
/*                      CloneOrFreeMembre.java                 */
/***************************************************************/
/***************************************************************/
