/*
 * Answers every dialog request from its parent class without displaying anything. Most methods log
 * one entry from strings through DebugLog.info and return a fixed default: 0, -1, false, null or
 * "". showError, showWarning, showInfo and setDisplayMode write their text straight to standard
 * error or standard output instead. showFatalError prints the title and then ends the application
 * through WDProjet. The strings table is built once when the class loads, with each literal passed
 * through stringToChars and then decodeString.
 */
package fr.pcsoft.wdjava.framework.dialog;

import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;

import java.io.File;

public class DialogHandler extends DialogBase {

	@Override
	public int copyFile(DialogFactory factory, File from, File to) {
		DebugLog.info(strings[0]);
		return 0;
	}

	@Override
	protected int confirmYesNo(String title, int choiceType) {
		DebugLog.info(strings[0]);
		return 0;
	}
	@Override
	public int showCustomDialog(String message, WDObjet title, String[] choices, int[] actionIds, int count, int i, int choiceType, String extra) {
		DebugLog.info(strings[9]);
		// No choice is offered; the id at position i is returned as the outcome. i must be a valid
		// index into actionIds, or an ArrayIndexOutOfBoundsException is thrown.
		return actionIds[i];
	}
	@Override
	public int showListChoice(String[] items) {
		DebugLog.info(strings[8]);
		return -1;
	}
	@Override
	public WDDate pickDate(WDDate initial, String title) {
		DebugLog.info(strings[7]);
		return null;
	}
	@Override
	public WDHeure pickTime(WDHeure initial, boolean blocking, String title) {
		DebugLog.info(strings[2]);
		return null;
	}
	@Override
	public WDObjet promptInput(String message, WDObjet title) {
		DebugLog.info(strings[1]);
		return null;
	}
	@Override
	public String fetchText(DialogFactory factory, String prompt, String message, String submitLabel, String cancelLabel) {
		DebugLog.info(strings[4]);
		return "";
	}
	@Override
	public String fetchTextFull(DialogFactory factory, String message, String prompt, String submitLabel, String cancelLabel, String placeholder, int maxLength) {
		DebugLog.info(strings[3]);
		return "";
	}
	@Override
	protected void showError(String message) {
		// Goes to standard error, while showWarning and showInfo use standard output.
		System.err.println(message);
	}
	@Override
	public void showNotification(String title, String message, String type) {
		DebugLog.info(strings[5]);
	}
	@Override
	protected void showFatalError(String message, String title, String submitLabel, String cancelLabel) {
		System.err.println(title);
		// Runs after the title is printed; the message and the two labels are not used.
		WDProjet.getInstance().terminerApplication();
	}
	@Override
	public String fetchTextWithTitle(DialogFactory factory, String title, String message, String submitLabel, String cancelLabel, String placeholder, int maxLength) {
		DebugLog.info(strings[6]);
		return "";
	}
	@Override
	protected void showWarning(String message) {
		System.out.println(message);
	}
	@Override
	protected boolean askConfirmation(String message, int confirmType) {
		DebugLog.info(strings[0]);
		return false;
	}
	@Override
	protected void showInfo(String message) {
		System.out.println(message);
	}
	@Override
	public void setDisplayMode(String filePath, int mode) {
		System.err.println(filePath);
	}
	@Override
	protected int confirmYesNoCancel(String message, int confirmType) {
		DebugLog.info(strings[0]);
		return 0;
	}
	/**
	 * Each method selects its log text by index. copyFile, confirmYesNo, askConfirmation and
	 * confirmYesNoCancel all share index 0.
	 */
	private static final String[] strings = {decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars("")), decodeString(stringToChars(""))};
	/**
	 * Overwrites the array in place, then interns the result so equal texts share one String
	 * instance.
	 */
	private static String decodeString(char[] raw) {
		int decoded_len = raw.length;
		for (int i = 0; decoded_len > i; ++i) {
			char c = raw[i];
			int key;
			// The key cycles every five characters. For example, index 7 uses case 7 % 5 = 2,
			// which is key 32. XOR is its own inverse, so applying the same keys again restores
			// the input.
			switch (i % 5) {
				case 0:  key = 61;  break;
				case 1:  key = 46;  break;
				case 2:  key = 32;  break;
				case 3:  key = 9;  break;
				default: key = 6;  break;
			}
			raw[i] = (char) (c ^ key);
		}
		return new String(raw).intern();
	}
	private static char[] stringToChars(String literal) {
		char[] chars = literal.toCharArray();
		// Only a one-character literal gets this extra XOR with 6. decodeString then applies key
		// 61 at index 0, so that character ends up XORed with 6 ^ 61 = 59 in total.
		if (chars.length == 1) {
			chars[0] ^= 6;
		}
		return chars;
	}
}
