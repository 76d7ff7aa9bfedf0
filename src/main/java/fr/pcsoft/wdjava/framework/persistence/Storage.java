// Where the values of persistent controls and windows are kept (INI file, file, registry).
package fr.pcsoft.wdjava.framework.persistence;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.ihm.ChampZR;
import fr.pcsoft.wdjava.framework.ihm.ControlBase;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;

/**
 * Declares the store that persistent controls and windows are saved to and read back from; it has
 * no state or behaviour of its own. Values are addressed through a control, a window or a node
 * path string. Writes take every value as text, while reads return text or WDEntier values.
 */
public interface Storage {
	void setFieldPersist(ChampZR field, boolean isEnabled);
	String getPrefix(ControlBase obj);
	String buildPath(String prefix, ChampZR field, String suffix);
	void flush();
	void handleWindow(WDFenetre window);
	WDEntier readEntier(ChampZR wdChamp);
	void writeValue(ChampZR wdChamp, String value);
	void writeNodeValue(String str, String value);
	/**
	 * The four geometry values all arrive as strings in height, width, top, left order, so a
	 * swapped argument still compiles.
	 */
	void writeTuple(String nodePath, String height, String width, String top, String left);
	void writeRecord(String nodePath, String value, String qf1, String qf2, String qf3, String qf4, String qf5, String qf6, boolean isFull);
	void writeFlags(String iHeight, String iWidth, boolean isMaximized, boolean hasDockBar, boolean hasMainWindow, boolean isFullScreen);
	boolean removeNode(String nodePath);
	String buildNodeKey(ControlBase wdObj);
	String readValue(ChampZR wdChamp);
	boolean deleteFile();
	WDEntier[] readWindowEntiers(WDFenetre wdWin);
	String[] splitKey(String key);
	String getSuffix();
	int getStorageType();
	String readNodeValue(String key);
	WDEntier[] readFieldEntiers(ControlBase field);
	WDEntier[] readRootEntiers();
}
