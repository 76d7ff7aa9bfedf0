// Values kept in an INI file ([section], then key=value lines): a NULL key removes the section, a NULL value the key.
package fr.pcsoft.wdjava.framework.store;

import fr.pcsoft.wdjava.framework.WDObjet;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class KeyValueStore
{
	/**
	 * The default comes back when the file is missing or unreadable, or the section or key is
	 * absent; section and key match exactly, case included.
	 */
	public static String readValue(String section, String cle, String defaut, String fichier)
	{
		final Map<String, Map<String, String>> ini = lire(fichier);
		final Map<String, String> valeurs = ini != null ? ini.get(section) : null;
		final String valeur = valeurs != null ? valeurs.get(cle) : null;
		return valeur != null ? valeur : defaut;
	}

	/**
	 * Reads the whole file, changes the map, then rewrites every section in read order; false when
	 * the file can't be read, the section or key to remove is absent, or the write fails.
	 */
	public static boolean writeValue(String section, WDObjet cle, WDObjet valeur, String fichier)
	{
		final Map<String, Map<String, String>> ini = lire(fichier);
		if (ini == null) {
			return false;
		}
		// Identity test: only the NULL object itself removes the whole section.
		if (cle == WDObjet.NULL) {
			if (ini.remove(section) == null) {
				return false;
			}
		}
		else if (valeur == WDObjet.NULL) {
			if (!ini.containsKey(section) || ini.get(section).remove(cle.getString()) == null) {
				return false;
			}
		}
		else {
			if (!ini.containsKey(section)) {
				ini.put(section, new LinkedHashMap<String, String>());
			}
			ini.get(section).put(cle.getString(), valeur.getString());
		}
		// Only sections and key=value lines are rebuilt, so lines before the first section, lines
		// without '=' and blank lines are not written back.
		final List<String> lignes = new ArrayList<String>();
		for (final Map.Entry<String, Map<String, String>> s : ini.entrySet()) {
			lignes.add("[" + s.getKey() + "]");
			for (final Map.Entry<String, String> v : s.getValue().entrySet()) {
				lignes.add(v.getKey() + "=" + v.getValue());
			}
		}
		try {
			// Files.write with no options creates the file or truncates it; its folder must
			// already exist.
			Files.write(new File(fichier).toPath(), lignes, StandardCharsets.UTF_8);
			return true;
		}
		catch (final IOException e) {
			return false;
		}
	}

	private static Map<String, Map<String, String>> lire(String fichier)
	{
		final Map<String, Map<String, String>> ini = new LinkedHashMap<String, Map<String, String>>();
		final File f = new File(fichier);
		// A missing file gives an empty map rather than null, so writeValue goes on and creates
		// the file.
		if (!f.isFile()) {
			return ini;
		}
		try {
			Map<String, String> section = null;
			for (final String ligne : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
				final String l = ligne.trim();
				final int egal = l.indexOf('=');
				// The bracket test comes first, so "[a=b]" is read as a section; a repeated
				// section name replaces the earlier section's map, dropping its keys.
				if (l.startsWith("[") && l.endsWith("]")) {
					section = new LinkedHashMap<String, String>();
					ini.put(l.substring(1, l.length() - 1), section);
				}
				else if (section != null && egal > 0) {
					// Split at the first '=': "a=b=c" gives key "a" and value "b=c"; a line
					// starting with '=' (egal 0) is skipped, and a repeated key keeps its last
					// value.
					section.put(l.substring(0, egal), l.substring(egal + 1));
				}
			}
		}
		catch (final IOException e) {
			// an unreadable file yields null, so its content is never overwritten
			return null;
		}
		return ini;
	}
}
