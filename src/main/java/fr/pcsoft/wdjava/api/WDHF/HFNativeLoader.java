/*
 * Loads the native library named by WDHF.m_sAccesHF through the Cancellable callbacks: isCancelled
 * loads it and cancel unloads it. isCancelled first tries the library search path. If that fails,
 * it builds a full path from the execution directory, a platform-chosen subfolder and a rewritten
 * file name, and records that path in WDHF.m_sNomCompletAccesHF. The message keys, subfolders and
 * name fragments all come from encodedStrings, which is decoded once when the class is
 * initialised.
 */
package fr.pcsoft.wdjava.api.WDHF;

import fr.pcsoft.wdjava.framework.conversion.Cancellable;
import fr.pcsoft.wdjava.framework.conversion.FileUtil;
import fr.pcsoft.wdjava.framework.conversion.StringUtils;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.File;

class HFNativeLoader implements Cancellable {

	private final static String[] encodedStrings = {
			decrypt(toCharArray("")),
			decrypt(toCharArray("")),
			decrypt(toCharArray("")),
			decrypt(toCharArray("")),
			decrypt(toCharArray("")),
			decrypt(toCharArray("")),
			decrypt(toCharArray("")),
			decrypt(toCharArray("")),
			decrypt(toCharArray("")),
			decrypt(toCharArray("")),
			decrypt(toCharArray("")),
			decrypt(toCharArray("")),
			decrypt(toCharArray("")) };

	// XOR with a key that cycles over five positions
	static private String decrypt(char[] sChaine_p) {
		int iChainLen_l = sChaine_p.length;
		char cKey_l;
		for (int i = 0; iChainLen_l > i; i++) {
			switch (i % 5) {
			case 0:
				cKey_l = '`';
				break;
			case 1:
				cKey_l = 's';
				break;
			case 2:
				cKey_l = '\'';
				break;
			case 3:
				cKey_l = '+';
				break;
			default:
				cKey_l = '+';
				break;
			}
			// XOR undoes itself, so one key cycle both encodes and decodes. Index 7 uses key
			// position 7 % 5 = 2. The caller's array is changed in place.
			sChaine_p[i] = (char) (cKey_l ^ sChaine_p[i]);
		}
		return (new String(sChaine_p)).intern();
	}

	private static char[] toCharArray(String sChaine_p) {
		char[] sChainResult_l = sChaine_p.toCharArray();
		// A one-character input is XORed with '+' here and then with '`' at index 0 in decrypt.
		if (sChainResult_l.length == 1) {
			sChainResult_l[0] = (char) (sChainResult_l[0] ^ '+');
		}
		return sChainResult_l;
	}

	@Override
	public boolean isCancelled() {

		// Stays true unless an UnsatisfiedLinkError reaches the outer catch. The Mac version check
		// never sets it to false.
		boolean m_bResult = true;
		try {
			if (WDProjet.OS_MAC) {
				String sProperty_l = System.getProperty(encodedStrings[3]);
				if (sProperty_l != null && StringUtils.compare(sProperty_l, WDHF.minimumValue, 128) < 0) {
					WDErreurManager.throwFormattedMessage(WDMSG.getMessageWithTwoArgsAlt(encodedStrings[5], sProperty_l, WDHF.minimumValue));
				}
			}
			try {
				System.loadLibrary(WDHF.m_sAccesHF);
			} catch (UnsatisfiedLinkError ule) {

				// Fall back to loading the library from the execution directory
				String aLib = WDProjet.getInstance().getRepertoireExecution();
				File oFile = new File(aLib);
				if (!oFile.exists()) {
					// Falls back to the JVM's current working directory.
					aLib = (new File("")).getAbsolutePath();
				}
				aLib = FileUtil.addTrailingSeparator(aLib);

				String libPath;
				if (WDProjet.OS_MAC) {
					libPath = encodedStrings[6];
				} else if (WDProjet.OS_UNIX) {
					if (WDProjet.JRE_64) {
						libPath = encodedStrings[1];
					} else {
						libPath = encodedStrings[0];
					}
				} else if (WDProjet.JRE_64) {
					libPath = encodedStrings[7];
				} else {
					libPath = encodedStrings[2];
				}

				// The platform subfolder is used only if it exists; otherwise the base directory
				// is used as it is.
				aLib = (new File(aLib + libPath)).exists() ? aLib + libPath : aLib;

				libPath = System.mapLibraryName(WDHF.m_sAccesHF);
				if (libPath.startsWith(encodedStrings[4])) {
					libPath = libPath.substring(3);
				}
				if (libPath.toLowerCase().endsWith(encodedStrings[8])) {
					libPath = libPath.substring(0, libPath.length() - 6);
					libPath += encodedStrings[9];
				}
				// Set before System.load, so it keeps the attempted path even when that load
				// fails.
				WDHF.m_sNomCompletAccesHF = FileUtil.addTrailingSeparator(aLib) + libPath;
				System.load(WDHF.m_sNomCompletAccesHF);
			}
		} catch (UnsatisfiedLinkError ule) {
			// Also reached when the fallback System.load fails, because an error thrown inside the
			// inner catch block is not caught by that block.
			WDErreurManager.throwFormattedMessage(
					WDMSG.getMessageWithArg(encodedStrings[10], WDHF.m_sAccesHF) + "\n" + ule.getMessage() + "\n" + ule.toString());

			m_bResult = false;
		}
		return m_bResult;
	}

	@Override
	public void cancel() {

		if (WDHF.loaded) {

			// Cleared before unloading, so a second call skips jniUnLoadHF even if the first
			// unload failed.
			WDHF.loaded = false;
			try {
				WDHF.jniUnLoadHF();
			} catch (UnsatisfiedLinkError ule) {
				WDErreurManager.throwFormattedMessage(WDMSG.getMessageWithTwoArgsAlt(encodedStrings[12], encodedStrings[11],
						WDHF.m_sAccesHF) + "\n" + ule.getMessage() + "\n" + ule.getCause());
			}
		}
	}
}
