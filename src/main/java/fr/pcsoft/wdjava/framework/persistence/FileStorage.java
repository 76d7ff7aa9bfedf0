/*
 * Persists control values, window geometry and application-wide flags to one key/value file at
 * filePath, sending every read and write through KeyValueStore under a node path built from the
 * control hierarchy. Writers store a value together with the control's QUID and checksum, and
 * readers return data only when the stored entries match the live control, so data saved for a
 * different control definition is ignored. Line breaks are replaced by marker strings from the key
 * table on write, and marker strings are turned back into line breaks on read. Entry names and the
 * root node come from static fields filled when the class loads, before any method can run.
 */
package fr.pcsoft.wdjava.framework.persistence;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.conversion.FileUtil;
import fr.pcsoft.wdjava.framework.conversion.StringUtils;
import fr.pcsoft.wdjava.framework.store.KeyValueStore;
import fr.pcsoft.wdjava.framework.ihm.ChampZR;
import fr.pcsoft.wdjava.framework.ihm.ControlBase;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;

import java.io.File;

public class FileStorage extends StorageBase { 
	
	/**
	 * Platform-normalised path set once by the constructor; every KeyValueStore call passes it, so
	 * all nodes land in the same file.
	 */
	private String filePath = "";    
	
	protected FileStorage(String file) {
		filePath = FileUtil.toPlatformPath(file);
	} 
	
	/**
	 * Returns null unless the stored keys[2] entry equals the control's current checksum; a
	 * missing entry reads as the default and matches only an equal checksum.
	 */
	@Override
	public WDEntier readEntier(ChampZR wdChamp)
	{
		WDEntier res = null;
		String nodePath = buildNodeKey((ControlBase) wdChamp);
		String checksum = KeyValueStore.readValue(nodePath, keys[2], "", filePath);
		if(checksum.equals(wdChamp.getChecksum())) {
			// Reads the keys[15] entry, which writeRecord fills when isFull is false.
			String str = KeyValueStore.readValue(nodePath, keys[15], null, filePath);   
			WDChaine cs = new WDChaine(str);
			if(cs != null) { 
				String wdChaine = cs.getString();
  			res = new WDEntier(wdChaine);
			}        		
		}
		return res;
	}

	/**
	 * Reuses the node name cached on the control only when it is set and was built for this
	 * storage type; otherwise it rebuilds the name and caches it, so a field first saved by
	 * another storage kind is not written under that kind's path.
	 */
	@Override
	public void writeValue(ChampZR wdChamp, String value) {
		String nodePath = wdChamp.getNomNoeudPersistance();
		if(nodePath.equals("") || wdChamp.getTypeSupportPersistance() != getStorageType()) {
			nodePath = buildNodeKey((ControlBase) wdChamp);
			wdChamp.setNomNoeudPersistance(nodePath, getStorageType());
		}
		// \n is replaced before \r, so the stored value holds neither character and fits in one
		// entry.
		value = value.replaceAll("\n", keys[11]).replaceAll("\r", keys[12]);
		// Value, QUID and checksum are written together because readValue needs both the QUID and
		// the checksum to match before it returns the value.
		KeyValueStore.writeValue(nodePath, new WDChaine(keys[13]), new WDChaine(value), filePath);
  	KeyValueStore.writeValue(nodePath, new WDChaine(keys[14]), new WDChaine(wdChamp.getQUID()+""), filePath);
  	KeyValueStore.writeValue(nodePath, new WDChaine(keys[2]), new WDChaine(wdChamp.getChecksum()), filePath);
	}
  
	/**
	 * Writes under a free-form key: splitKey gives the parent node and entry name, and the value
	 * gets the same line-break escaping as in writeValue.
	 */
	@Override
	public void writeNodeValue(String str, String value) {
		String[] path = splitKey(str);
		value = value.replaceAll("\n", keys[11]).replaceAll("\r", keys[12]);
		KeyValueStore.writeValue(path[0], new WDChaine(path[1]), new WDChaine(value), filePath); 
	}
	
	/**
	 * Each geometry string is a separate call on the same file: height under keys[3], width under
	 * keys[1], top under keys[0] and left under keys[2].
	 */
	@Override
	public void writeTuple(String nodePath, String height, String width, String top, String left) {
		KeyValueStore.writeValue(nodePath, new WDChaine(keys[3]), new WDChaine(height), filePath);
		KeyValueStore.writeValue(nodePath, new WDChaine(keys[3]), new WDChaine(height), filePath);
		KeyValueStore.writeValue(nodePath, new WDChaine(keys[1]), new WDChaine(width), filePath);
		KeyValueStore.writeValue(nodePath, new WDChaine(keys[0]), new WDChaine(top), filePath);
  	KeyValueStore.writeValue(nodePath, new WDChaine(keys[2]), new WDChaine(left), filePath);
	}

	/**
	 * isFull picks the entry set: false writes the value under keys[15] (read by readEntier) and
	 * qf6 under keys[2]; true writes qf1 to qf5 under keys[9], 6, 7, 8 and 10, the order in which
	 * readFieldEntiers fills slots 0 to 4.
	 */
	@Override
	public void writeRecord(String nodePath,String value,String qf1,String qf2,String qf3,String qf4, 
							String qf5,String qf6,boolean isFull) {
		if(!isFull) {
    	KeyValueStore.writeValue(nodePath, new WDChaine(keys[15]), new WDChaine(value), filePath);
    	KeyValueStore.writeValue(nodePath, new WDChaine(keys[2]), new WDChaine(qf6), filePath);
		} else {
  		KeyValueStore.writeValue(nodePath, new WDChaine(keys[9]), new WDChaine(qf1), filePath);
  		KeyValueStore.writeValue(nodePath, new WDChaine(keys[6]), new WDChaine(qf2), filePath);
  		KeyValueStore.writeValue(nodePath, new WDChaine(keys[7]), new WDChaine(qf3), filePath);
  		KeyValueStore.writeValue(nodePath, new WDChaine(keys[8]), new WDChaine(qf4), filePath);
  		KeyValueStore.writeValue(nodePath, new WDChaine(keys[10]), new WDChaine(qf5), filePath);
		}
	}
	
	/**
	 * Writes to the shared root node rather than a per-window node; readRootEntiers reads the same
	 * entries back.
	 */
	@Override
	public void writeFlags(String iHeight,String iWidth,boolean isMaximized,boolean hasDockBar,boolean hasMainWindow,boolean isFullScreen) {
		// Height, width and maximized state are saved only when isFullScreen is true; the three
		// boolean flags below are written on every call.
		if(isFullScreen) {
			KeyValueStore.writeValue(rootNode, new WDChaine(keys[3]), new WDChaine(iHeight), filePath);
			KeyValueStore.writeValue(rootNode, new WDChaine(keys[1]), new WDChaine(iWidth), filePath);
			KeyValueStore.writeValue(rootNode, new WDChaine(keys[0]), new WDChaine(isMaximized), filePath);							
		}
		KeyValueStore.writeValue(rootNode, new WDChaine(keys[18]), new WDChaine(hasDockBar), filePath);							
		KeyValueStore.writeValue(rootNode, new WDChaine(keys[17]), new WDChaine(hasMainWindow), filePath);	
		KeyValueStore.writeValue(rootNode, new WDChaine(keys[16]), new WDChaine(isFullScreen), filePath);
	}
	
	/**
	 * First tries the joined key as a whole node with null name and value; only if that write
	 * reports failure does it null the single entry path[1] under path[0]. The result of the last
	 * write tried is returned.
	 */
	@Override
	public boolean removeNode(String nodePath) {
		boolean ret = false;
		String[] path = splitKey(nodePath);
		ret = KeyValueStore.writeValue(path[0]+""+path[1], WDObjet.NULL, WDObjet.NULL, filePath);
		if(!ret) {
			ret = KeyValueStore.writeValue(path[0], new WDChaine(path[1]), WDObjet.NULL, filePath);
		}
		return ret;
	}	
	
	/**
	 * A window uses its own name; a column appends its name to its parent's key by recursion; a
	 * field joins its window's name, the super-field chain from buildPath and its own name. Any
	 * other control kind normalises an empty string. The result is also cached on the control with
	 * this storage type, which writeValue checks.
	 */
	@Override
	public String buildNodeKey(ControlBase wdObj) {
		StringBuffer result = new StringBuffer("");
		if(wdObj.isFenetre()) {
			result.append(wdObj._getNom());
		} else if(wdObj.isColonne()) {
			result.append(buildNodeKey(wdObj.getMonParent()));
			result.append("").append(wdObj._getNom());
		} else if (wdObj.isChamp()) {
			result.append(wdObj.getFenetreMere().getNomFenetre());
			result.append(buildPath("",(ChampZR)wdObj,""));
			result.append("").append(wdObj._getNom());
		}
		String res = StringUtils.normalize(result.toString());
		wdObj.setNomNoeudPersistance(res, getStorageType());
		return res;
	}

	/**
	 * Returns null unless both the stored keys[14] QUID and keys[2] checksum equal the control's
	 * current values, or when the keys[13] value entry is absent.
	 */
	@Override
	public String readValue(ChampZR wdChamp) {
	  String ret = null;
	  String nodePath = buildNodeKey((ControlBase) wdChamp);  	
		String istructuralQUID = KeyValueStore.readValue(nodePath, keys[14], "", filePath);
  	String checksum = KeyValueStore.readValue(nodePath, keys[2], "", filePath);
  	if(istructuralQUID.equals(""+wdChamp.getQUID()) && checksum.equals(wdChamp.getChecksum())) {
  		ret = KeyValueStore.readValue(nodePath, keys[13], null, filePath);
			if(ret != null) {
				ret = ret.replaceAll(keys[4], "\n");
				ret = ret.replaceAll(keys[5], "\r");
			}
		}
		return ret;    		
	}     
	
	/**
	 * Returns false both when the file does not exist and when deletion fails.
	 */
	@Override
	public boolean deleteFile() {
		File file = new File(filePath);		
		if(file.exists()) {
			return file.delete();
		}		
		return false;
	}	
	
	/**
	 * Gated by the checksum like readEntier; on a match it returns five slots even if every entry
	 * is missing. Slots 0-1 come from the keys[3] entry, 2-3 from keys[1] and 4 from keys[0]; a
	 * pair entry must split into at least two parts or its slots stay null.
	 */
	@Override
	public WDEntier[] readWindowEntiers(WDFenetre wdWin) {
		WDEntier[] res = null;
		String nodePath = buildNodeKey(wdWin);
		String[] text = null;
		WDEntier[] mdi = new WDEntier[5];

		String checksum = KeyValueStore.readValue(nodePath, keys[2], "", filePath);
		if(checksum.equals(wdWin.getChecksum())) {
			String size = KeyValueStore.readValue(nodePath, keys[3], null, filePath);
			if(size != null) {
				text = size.split("");
				if(text.length >= 2) {
					mdi[0] = new WDEntier(text[0]);
					mdi[1] = new WDEntier(text[1]);
				}
			}
			String pos = KeyValueStore.readValue(nodePath, keys[1], null, filePath);
			if(pos != null) {
				text = pos.split("");
				if(text.length >= 2) {
					mdi[2] = new WDEntier(text[0]);
					mdi[3] = new WDEntier(text[1]);
				}
			}
			String state = KeyValueStore.readValue(nodePath, keys[0], null, filePath);
			if(state != null) {
				mdi[4] = new WDEntier(state);
			}
			res = mdi;
		}
		return res;
	}
	
	/**
	 * Removes every match of keys[19] (replaceAll treats it as a regex), then cuts at the last
	 * separator index: text before it becomes the parent node, text after it the entry name. A
	 * null key is handled as empty; when no index is found the whole key becomes the entry under
	 * defaultParent.
	 */
	@Override
	public String[] splitKey(String key) {
		String[] ret = null;
		String nodePath = key != null ? key : "";
		nodePath = nodePath.replaceAll(keys[19], "");		
		int index = nodePath.lastIndexOf("");
		if(index > -1) {
			String field = nodePath.substring(index+1, nodePath.length());
			String p = nodePath.substring(0,index);  				
			ret = new String[]{p,field};  				
		} else {
			ret = new String[]{defaultParent,nodePath};
		}
		return ret;
	} 

	@Override
	public String getSuffix() {
		return "";
	}

	/**
	 * Code 3 is compared with the storage type cached on a control in writeValue and is passed
	 * whenever a node name is cached.
	 */
	@Override
	public int getStorageType() {
		return 3;
	}

	/**
	 * Splits the key the same way as writeNodeValue and turns marker strings back into \n and \r;
	 * returns null when the entry is absent.
	 */
	@Override
	public String readNodeValue(String key) {
		String ret = null;
		String[] path = splitKey(key);
  	ret = KeyValueStore.readValue(path[0], path[1], null, filePath);
  	if(ret != null) {
  		ret = ret.replaceAll(keys[4], "\n").replaceAll(keys[5], "\r");
  	}    	
  	return ret;
	}

	/**
	 * No checksum check; always returns five slots, null wherever an entry is missing.
	 */
	@Override
	public WDEntier[] readFieldEntiers(ControlBase field) {
		String nodePath = buildNodeKey(field);
		WDEntier[] entiers = new WDEntier[5];
		String val = KeyValueStore.readValue(nodePath, keys[9], null, filePath);
		if(val != null) entiers[0] = new WDEntier(val);
		val = KeyValueStore.readValue(nodePath, keys[6], null, filePath);
		if(val != null) entiers[1] = new WDEntier(val);
		val = KeyValueStore.readValue(nodePath, keys[7], null, filePath);
		if(val != null) entiers[2] = new WDEntier(val);
		val = KeyValueStore.readValue(nodePath, keys[8], null, filePath);
		if(val != null) entiers[3] = new WDEntier(val);
		val = KeyValueStore.readValue(nodePath, keys[10], null, filePath);
		if(val != null) entiers[4] = new WDEntier(val);
		return entiers;
	}

	/**
	 * Reads what writeFlags stores on the root node into eight slots: 0-3 from two pair entries, 4
	 * from keys[0], and 5-7 the dock-bar, main-window and full-screen flags. Missing entries leave
	 * null slots.
	 */
	@Override
	public WDEntier[] readRootEntiers() {
		WDEntier[] res = new WDEntier[8];
		String[] text = null;
		String val = KeyValueStore.readValue(rootNode, keys[3], null, filePath);
		if(val != null) {
			text = val.split("");
			if(text.length >= 2) {
				res[0] = new WDEntier(text[0]);
				res[1] = new WDEntier(text[1]);
			}
		}
		val = KeyValueStore.readValue(rootNode, keys[1], null, filePath);
		if(val != null) {
			text = val.split("");
			if(text.length >= 2) {
				res[2] = new WDEntier(text[0]);
				res[3] = new WDEntier(text[1]);
			}			
		}
		val = KeyValueStore.readValue(rootNode, keys[0], null, filePath);
		if(val != null) { 
			res[4] = new WDEntier(val);
		}
		val = KeyValueStore.readValue(rootNode, keys[18], null, filePath);
		if(val != null) res[5] = new WDEntier(val);
		val = KeyValueStore.readValue(rootNode, keys[17], null, filePath);
		if(val != null) res[6] = new WDEntier(val);
		val = KeyValueStore.readValue(rootNode, keys[16], null, filePath);
		if(val != null) res[7] = new WDEntier(val);
		return res;
	}

	/**
	 * Node holding application-wide geometry and flags, shared by writeFlags and readRootEntiers.
	 */
	private static final String rootNode = decodeChars(toXorChars(""));
	/**
	 * Parent node that splitKey returns when a key has no separator.
	 */
	private static final String defaultParent = decodeChars(toXorChars(""));
	
	/**
	 * Entry names and line-break markers addressed by index; the static block below fills all 20
	 * slots when the class loads.
	 */
	private static final String[] keys = new String[20];	
	static {
		keys[0] = decodeChars(toXorChars(""));
		keys[1] = decodeChars(toXorChars(""));
		keys[2] = decodeChars(toXorChars(""));
		keys[3] = decodeChars(toXorChars(""));
		keys[4] = decodeChars(toXorChars(""));
		keys[5] = decodeChars(toXorChars(""));
		keys[6] = decodeChars(toXorChars(""));
		keys[7] = decodeChars(toXorChars(""));
		keys[8] = decodeChars(toXorChars(""));
		keys[9] = decodeChars(toXorChars(""));
		keys[10] = decodeChars(toXorChars(""));
		keys[11] = decodeChars(toXorChars(""));
		keys[12] = decodeChars(toXorChars(""));
		keys[13] = decodeChars(toXorChars(""));
		keys[14] = decodeChars(toXorChars(""));
		keys[15] = decodeChars(toXorChars(""));
		keys[16] = decodeChars(toXorChars(""));
		keys[17] = decodeChars(toXorChars(""));
		keys[18] = decodeChars(toXorChars(""));
		keys[19] = decodeChars(toXorChars(""));
	}

	/**
	 * XORs each char in place with one of five constants picked by index modulo 5 (index 7 gives 7
	 * % 5 = 2, so 0x59), then interns the result so equal keys share one String instance.
	 */
	private static String decodeChars(char[] charArray) {
		int len=charArray.length;
		char cur;
		for(int i=0;i<len;i++) {
			cur=(char)(charArray[i]);
			switch(i % 5) {
				case 0: cur = (char)(cur ^ 0x55);break;
				case 1: cur = (char)(cur ^ 0x56);break;
				case 2: cur = (char)(cur ^ 0x59);break;
				case 3: cur = (char)(cur ^ 0x2c);break;
				default:cur = (char)(cur ^ 0x53);
			}
			charArray[i]=cur;
		}
		return new String(charArray).intern();
	}

	/**
	 * A one-char string is XORed with 0x53 here before decodeChars XORs it again with 0x55 at
	 * index 0; longer strings are copied unchanged.
	 */
	private static char[] toXorChars(String str) {
		char[] cur = str.toCharArray();
		if(cur.length == 1) {
			cur[0]=(char)(cur[0] ^ 0x53);
		}		
		return cur;
	}   	
	
}
