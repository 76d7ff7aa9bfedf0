/*
 * Builds a four-part dotted version string from BUILD properties in WDPropManager, with an
 * optional suffix. Property keys and the suffix come from strings, which toChars and decrypt
 * produce at class load.
 */
package fr.pcsoft.wdjava.framework.version;

import fr.pcsoft.wdjava.framework.projet.WDPropManager;

public final class WDInfoVersion {
	private static final String[] strings = {decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars(""))};

	/**
	 * The version
	 * @return the version
	 */
	public static String getNumeroVersion() {
		// The parts are read in key order 1, 3, 2, 4. The capacity of 8 is only the starting size;
		// the builder grows as needed.
		String ver = new StringBuilder(8).append(WDPropManager.getValeurString(WDPropManager.PropType.BUILD, strings[1])).append('.').append(WDPropManager.getValeurString(WDPropManager.PropType.BUILD, strings[3])).append('.').append(WDPropManager.getValeurString(WDPropManager.PropType.BUILD, strings[2])).append('.').append(WDPropManager.getValeurString(WDPropManager.PropType.BUILD, strings[4])).toString();
		if (WDPropManager.getValeurBooleen(WDPropManager.PropType.BUILD, strings[5])) {
			// Appended only when the BUILD boolean under key 5 is true.
			ver += strings[0];
		}
		return ver;
	}

	private static String decrypt(char[] raw) {
		int decoded_len = raw.length;
		for (int i = 0; decoded_len > i; ++i) {
			char c = raw[i];
			int key;
			switch (i % 5) {
				// The keys 49, 122, 73, 39 and 66 repeat by index modulo 5. For example, index 6
				// uses key 122.
				case 0:  key = 49;  break;
				case 1:  key = 122;  break;
				case 2:  key = 73;  break;
				case 3:  key = 39;  break;
				default: key = 66;  break;
			}
			raw[i] = (char) (c ^ key);
		}
		return new String(raw).intern();
	}

	private static char[] toChars(String literal) {
		char[] chars = literal.toCharArray();
		if (chars.length == 1) {
			// 0x42 is 66, applied only to one-character literals before decrypt runs.
			chars[0] ^= 0x42;
		}
		return chars;
	}
}
