// The zip* WL functions the app calls, over Apache Commons Compress.
package fr.pcsoft.wdjava.api.WDZIP;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/**
 * Archives are opened under a caller-chosen name and stay open in ms_archives until zipFerme;
 * listing and extraction look them up by that name, and status comes back as the int codes below,
 * which zipMsgErreur turns into text.
 */
public class WDAPIZip {

	public static final int ZIP_OK = 0;
	public static final int ZIP_FICHIER_INEXISTANT = 1;
	public static final int ZIP_ACCES_REFUSE = 2;
	public static final int ZIP_ARCHIVE_ENDOMMAGEE = 3;
	public static final int ZIP_ARCHIVE_NON_OUVERTE = 4;
	public static final int ZIP_ERREUR_EXTRACTION = 5;

	/**
	 * Les archives ouvertes, par nom.
	 */
	private static final Map<String, ZipFile> ms_archives = new HashMap<String, ZipFile>();

	public static WDEntier zipOuvre(String nom, String chemin) {

		File _fichier = new File(chemin);
		// isFile is false both for a missing path and for a directory, so either case gives
		// ZIP_FICHIER_INEXISTANT.
		if( !_fichier.isFile() ) {

			return new WDEntier(ZIP_FICHIER_INEXISTANT);
		}
		if( !_fichier.canRead() ) {

			return new WDEntier(ZIP_ACCES_REFUSE);
		}
		try {

			// A file that opens but cannot be read as a zip archive throws here and gives
			// ZIP_ARCHIVE_ENDOMMAGEE, so any archive already under this name stays registered.
			ZipFile _archive = new ZipFile(_fichier);
			ZipFile _precedente;
			synchronized( ms_archives ) {

				_precedente = ms_archives.put(nom, _archive);
			}
			// Reopening under a name already in use replaces the map entry and closes the older
			// archive outside the lock; a failure to close it is ignored.
			if( _precedente != null ) {

				try {

					_precedente.close();
				}
				catch( IOException _exFermeture ) {

				}
			}
			return new WDEntier(ZIP_OK);
		}
		catch( IOException _ex ) {

			return new WDEntier(ZIP_ARCHIVE_ENDOMMAGEE);
		}
	}

	/**
	 * @return les noms des fichiers de l'archive, séparés par CR LF
	 */
	public static WDChaine zipListeFichier(String nom) {

		ZipFile _archive = getArchive(nom);
		StringBuilder _liste = new StringBuilder();
		// An unknown name gives an empty string rather than an error code.
		if( _archive != null ) {

			for( Enumeration<ZipArchiveEntry> _it = _archive.getEntries(); _it.hasMoreElements(); ) {

				ZipArchiveEntry _entree = _it.nextElement();
				if( !_entree.isDirectory() ) {

					// The separator goes before every name but the first: entries a/, a/b.txt and
					// c.txt give "a/b.txt\r\nc.txt", and the directory is skipped.
					_liste.append(_liste.length() > 0 ? "\r\n" : "").append(_entree.getName());
				}
			}
		}
		return new WDChaine(_liste.toString());
	}

	public static WDEntier zipExtraitTout(String nom, WDObjet repertoire) {

		return zipExtraitTout(nom, repertoire, 0);
	}

	/**
	 * Extrait toutes les entrées de l'archive dans le répertoire, avec leur chemin relatif.
	 * 
	 * @param option non utilisée
	 */
	public static WDEntier zipExtraitTout(String nom, WDObjet repertoire, int option) {

		ZipFile _archive = getArchive(nom);
		if( _archive == null ) {

			return new WDEntier(ZIP_ARCHIVE_NON_OUVERTE);
		}
		File _destination = new File(repertoire.getString());
		for( Enumeration<ZipArchiveEntry> _it = _archive.getEntries(); _it.hasMoreElements(); ) {

			ZipArchiveEntry _entree = _it.nextElement();
			File _cible = new File(_destination, _entree.getName());
			// Both paths are made absolute and normalized before comparing, so an entry such as
			// ../x.txt resolves outside the destination and stops extraction with
			// ZIP_ERREUR_EXTRACTION.
			if( !_cible.toPath().toAbsolutePath().normalize().startsWith(_destination.toPath().toAbsolutePath().normalize()) ) {

				return new WDEntier(ZIP_ERREUR_EXTRACTION);
			}
			if( _entree.isDirectory() ) {

				_cible.mkdirs();
				continue;
			}
			// Parent folders are created here because a file entry can come without a directory
			// entry of its own before it.
			_cible.getParentFile().mkdirs();
			try( InputStream _in = _archive.getInputStream(_entree) ) {

				Files.copy(_in, _cible.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			catch( IOException _ex ) {

				// Extraction stops at the first failing entry, and files already written stay on
				// disk.
				return new WDEntier(ZIP_ERREUR_EXTRACTION);
			}
		}
		return new WDEntier(ZIP_OK);
	}

	public static void zipFerme(String nom) {

		ZipFile _archive;
		// The map is only touched under its own lock, which zipOuvre and getArchive share; the
		// close runs after the lock is released, and an unknown name does nothing.
		synchronized( ms_archives ) {

			_archive = ms_archives.remove(nom);
		}
		if( _archive != null ) {

			try {

				_archive.close();
			}
			catch( IOException _ex ) {

			}
		}
	}

	public static WDChaine zipMsgErreur(int code) {

		switch( code ) {

			case ZIP_OK:
				return new WDChaine("");
			case ZIP_FICHIER_INEXISTANT:
				return new WDChaine("The archive file does not exist.");
			case ZIP_ACCES_REFUSE:
				return new WDChaine("Access to the archive file is denied.");
			case ZIP_ARCHIVE_ENDOMMAGEE:
				return new WDChaine("The archive is damaged.");
			case ZIP_ARCHIVE_NON_OUVERTE:
				return new WDChaine("No archive is open under this name.");
			case ZIP_ERREUR_EXTRACTION:
				return new WDChaine("A file could not be extracted from the archive.");
			default:
				// Any other code, such as 9, gives "Unknown zip error 9.".
				return new WDChaine("Unknown zip error " + code + ".");
		}
	}

	private static ZipFile getArchive(String nom) {

		synchronized( ms_archives ) {

			return ms_archives.get(nom);
		}
	}
}
