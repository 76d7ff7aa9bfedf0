/*
 * Base for storage back ends: a static factory builds a concrete storage from a type code, and
 * no-op or simple defaults cover the hooks that subclasses may override. buildPath is shared by
 * subclasses to prefix a field's key with its chain of enclosing fields.
 */
package fr.pcsoft.wdjava.framework.persistence;

import fr.pcsoft.android.AndroidVersion;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.ChampZR;
import fr.pcsoft.wdjava.framework.ihm.ControlBase;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public abstract class StorageBase implements Storage { 

	protected StorageBase() {}
	
	/**
	 * Codes 1 and 2 build file-based storages from data's string form; codes 3 and 4 build
	 * RegistryStorage in mode 0 or 1, first reporting an error when the project is not compatible
	 * with the FROYO Android version. Any other code reports an error and leaves st null.
	 */
	public static Storage createStorage(int type,Object data) {
		StorageBase st = null; 
		switch(type) {
			case 1 			: st = new IniStorage(data.toString());				break;
			case 2 			: st = new FileStorage(data.toString());			break;
			case 3		: if (!WDProjet.getInstance().isVersionCompatible(AndroidVersion.FROYO.getNumero())) {	
																WDErreurManager.throwFormattedMessage(new String[]{WDMSG.getPlainMessage(msg[0])});
															}
															st = new RegistryStorage(data,0);
															break;
			case 4			: if (!WDProjet.getInstance().isVersionCompatible(AndroidVersion.FROYO.getNumero())) {
																WDErreurManager.throwFormattedMessage(new String[]{WDMSG.getPlainMessage(msg[0])}); 
															}
															st = new RegistryStorage(data,1);
															break;
			default:
				WDErreurManager.throwFormattedMessage(new String[]{WDMSG.getPlainMessage(msg[1])}); 
		}
		return st;
	}
	
	
	@Override
	public void setFieldPersist(ChampZR field,boolean isEnabled) {} 
	
	@Override
	public String getPrefix(ControlBase obj) { return ""; }
	@Override
	public String buildPath(String prefix,ChampZR field,String suffix) {
		ChampZR mere = field.getSuperChamp();
		if(mere != null) {
			return buildPath(suffix+mere._getNom()+prefix,mere,suffix);
		}
		return prefix;		
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void flush() {}
	
	@Override
	public void handleWindow(WDFenetre window) {}
	
	/**
	 * Message identifiers for createStorage: index 0 for the version check, index 1 for an unknown
	 * type code.
	 */
	private static final String[] msg = { 
		decodeChars(toXorChars("")),
		decodeChars(toXorChars(""))
	};
	
	/**
	 * Same in-place XOR over index modulo 5 as in FileStorage, with its own five constants.
	 */
	private static String decodeChars(char[] charArray) {
		int len=charArray.length;
		char cur;
		for(int i=0;i<len;i++) {
			cur=(char)(charArray[i]);
			switch(i % 5) {
				case 0: cur = (char)(cur ^ 0x41);break;
				case 1: cur = (char)(cur ^ 0x43);break;
				case 2: cur = (char)(cur ^ 0x21);break;
				case 3: cur = (char)(cur ^ 0x4E);break;
				default:cur = (char)(cur ^ 0x6B);
			}
			charArray[i]=cur;
		}
		return new String(charArray).intern();
	}
	
	private static char[] toXorChars(String str) {
		char[] cur = str.toCharArray();
		if(cur.length == 1) {
			cur[0]=(char)(cur[0] ^ 0x6B);
		}		
		return cur;
	}
}
