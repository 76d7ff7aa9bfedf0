/*
 * Serializes a member through an AppDirectories serializer, under its name with encodedPrefix
 * removed when present. The current name is set on the serializer only for the length of that
 * call. An IOException is handed back through a one-element array instead of being thrown.
 */
package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.framework.serialisation.AppDirectories;

import java.io.IOException;

class SerializeMembre extends WDClasse.Membre {
	private static final String encodedPrefix = decodeChars(toCharArrayForDecode(""));	final WDClasse			owner;
	final AppDirectories serialiseur;
	final IOException[]			exception;
	/**
	 * Initialise une nouvelle instance de la classe SerializeMembre
	 *
	 */
	SerializeMembre(WDClasse p_classe,AppDirectories p_serialiseur,IOException[] p_refException){
		super();
		owner = p_classe;
		serialiseur = p_serialiseur;
		exception = p_refException;
	}
	// Déchiffre une chaîne par XOR avec une clé cyclique de 5 valeurs
	private static String decodeChars(char[] input) {
	    int i = 0; 
	    for(int len = input.length; len > i; i++) {
	      char c = input[i];
	      int mod = i % 5;
	      int xor_key = 0x1C;
	      xor_key = ((mod) == 3 ? 0x50 : xor_key);
	      xor_key = ((mod) == 2 ? 0x5E : xor_key);
	      xor_key = ((mod) == 1 ? 0x34 : xor_key);
	      xor_key = ((mod) == 0 ? 0x66 : xor_key);
	      input[i] = (char)(c ^ xor_key);
	    }
	    return (new String(input)).intern();
	}
	
	private static char[] toCharArrayForDecode(String paramString) {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length == 1)
      arrayOfChar[0] = (char)(arrayOfChar[0] ^ 0x1C);
    return arrayOfChar;
}
	@Override
	protected void action(){
		// Null members are skipped without touching the serializer.
		if(m_refMembre!=null){
			String nomMembre = m_strNomMembre;
			if(nomMembre.startsWith(encodedPrefix)){
				nomMembre = nomMembre.substring(encodedPrefix.length());
			}
			try{
				serialiseur.setNomCourant(nomMembre);
				serialiseur.serialiserMembre(nomMembre,m_refMembre);
			} catch(IOException e){
				// The IOException is stored, not rethrown, so action returns normally and the
				// caller must check exception[0]. A later failure written to the same array
				// replaces an earlier one.
				exception[0] = e;
			} finally {
				// Clearing the name in finally keeps a stale name from reaching the next
				// serialization, including after an IOException.
				serialiseur.setNomCourant(null);
			}
		}
	}
}

/***************************************************************/
/***************************************************************/
/*                      SerializeMembre.java                   */
/***************************************************************/
/***************************************************************/
