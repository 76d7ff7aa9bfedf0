/*
 * Copies a member value between an object and an item of an HFAccessible, in a direction fixed at
 * construction. With bFichierVersMemoire true the item's value is read into the member, and with
 * false the member's value is written into the item. The item is looked up by member name after
 * encodedPrefix is removed from the name when present.
 */
package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.hyperfile.HFAccessible;
import fr.pcsoft.wdjava.framework.hyperfile.HFItem;

class FileSyncMembre extends WDClasse.Membre {
	private static final String encodedPrefix = decodeChars(toCharArrayForDecode(""));	final WDClasse			owner;
	final HFAccessible fichier;
	final boolean				bFichierVersMemoire;
	/**
	 * Initialise une nouvelle instance de la classe FileSyncMembre
	 *
	 */
	FileSyncMembre(WDClasse p_classe,HFAccessible p_fichier,boolean p_bFichierVersMemoire){
		super();
		fichier = p_fichier;
		owner = p_classe;
		bFichierVersMemoire = p_bFichierVersMemoire;
	}
	// Déchiffre une chaîne par XOR avec une clé cyclique de 5 valeurs
	private static String decodeChars(char[] input) {
	    int i = 0; 
	    for(int len = input.length; len > i; i++) {
	      char c = input[i];
	      int mod = i % 5;
	      int xor_key = 0x46;
	      xor_key = ((mod) == 3 ? 0x72 : xor_key);
	      xor_key = ((mod) == 2 ? 0x1C : xor_key);
	      xor_key = ((mod) == 1 ? 0x5D : xor_key);
	      xor_key = ((mod) == 0 ? 0x11 : xor_key);
	      input[i] = (char)(c ^ xor_key);
	    }
	    return (new String(input)).intern();
	}
	
	private static char[] toCharArrayForDecode(String paramString) {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length == 1)
      arrayOfChar[0] = (char)(arrayOfChar[0] ^ 7 * 10);
    return arrayOfChar;
}
	@Override
	protected void action(){
		// Null members are skipped, and so are names that match no item, where getItem returns
		// null.
		if(m_refMembre!=null){
			String nomMembre = m_strNomMembre;
			if(nomMembre.startsWith(encodedPrefix)){
				nomMembre = nomMembre.substring(encodedPrefix.length());
			}
			HFItem base = fichier.getItem(nomMembre);
			if(base!=null){
				if(bFichierVersMemoire){
					// Only values move, through getValeur and setValeur; with the flag true and an
					// item holding 5, the member becomes 5 and the item is unchanged. The item is
					// cast to WDObjet, so it must be one.
					m_refMembre.setValeur(((WDObjet)base).getValeur());
				} else {
					((WDObjet)base).setValeur(m_refMembre.getValeur());
				}
			}
		}
	}
}

/***************************************************************/
/***************************************************************/
/*                         FileSyncMembre.java                 */
/***************************************************************/
/***************************************************************/
