// The 4GL file functions the app calls, over the FileUtil engine; lists are full paths separated by CR LF.
package fr.pcsoft.wdjava.api.WDSTD;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.conversion.CharsetLocaleMapper;
import fr.pcsoft.wdjava.framework.conversion.FileUtil;
import fr.pcsoft.wdjava.framework.conversion.NumberPadder;
import fr.pcsoft.wdjava.framework.conversion.RegexFilenameFilter;
import fr.pcsoft.wdjava.framework.exception.FrameworkException2;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.execution.ContexteFonction;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class WDAPIFichier_Commun
{
	/** Ce que fLitLigne renvoie une fois la fin du fichier atteinte. */
	private static final String EOT = "\u0004";

	/** Option des listes : pas de recherche dans les sous-répertoires. */
	private static final int NON_RECURSIF = 2;

	/** Les fichiers ouverts par fOuvre; le numéro d'un fichier est son indice + 1; null une fois lu jusqu'au bout (fermé). */
	private static final ArrayList<BufferedReader> fichiers = new ArrayList<BufferedReader>();

	public static WDChaine fChargeTexte(String chemin)
	{
		WDContexte contexte = ContexteFonction.getContexte("fChargeTexte");
		try
		{
			return new WDChaine(NumberPadder.decodeBytes(FileUtil.readFileBytes(chemin, null)));
		}
		catch (FrameworkException2 e)
		{
			WDErreurManager.notifyNonFatal(contexte, e.getMessage(), e.getDetail());
			return new WDChaine("");
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	/** Les parties du chemin : 1 disque, 2 répertoire, 4 nom, 8 extension (cumulables). */
	public static WDChaine fExtraitChemin(String chemin, int parties)
	{
		return new WDChaine(FileUtil.extractPathPart(chemin, parties));
	}

	public static WDBooleen fFichierExiste(String chemin)
	{
		return new WDBooleen(FileUtil.isRegularFile(chemin));
	}

	public static WDBooleen fRepertoireExiste(String chemin)
	{
		return new WDBooleen(FileUtil.isDirectory(chemin));
	}

	/** Les fichiers qui correspondent au masque du chemin (ex. rep/*.*), sous-répertoires compris sauf option 2. */
	public static WDChaine fListeFichier(String chemin, WDObjet options)
	{
		StringBuilder res = new StringBuilder();
		File rep = FileUtil.resolveFile(FileUtil.extractPathPart(chemin, 1 + 2));
		lister(rep, new RegexFilenameFilter(FileUtil.extractPathPart(chemin, 4 + 8)),
				(options.getInt() & NON_RECURSIF) == 0, res);
		return new WDChaine(res.toString());
	}

	public static WDChaine fListeRepertoire(String chemin)
	{
		return fListeRepertoire(chemin, new WDEntier(0));
	}

	/** Les sous-répertoires du répertoire, à tous les niveaux sauf option 2. */
	public static WDChaine fListeRepertoire(String chemin, WDObjet options)
	{
		StringBuilder res = new StringBuilder();
		lister(FileUtil.resolveFile(chemin), null, (options.getInt() & NON_RECURSIF) == 0, res);
		return new WDChaine(res.toString());
	}

	/** Ajoute à la liste les fichiers acceptés par le filtre, ou les répertoires si le filtre est null. */
	private static void lister(File rep, RegexFilenameFilter filtre, boolean recursif, StringBuilder res)
	{
		File[] liste = rep.listFiles();
		if (liste == null)
		{
			return;
		}
		Arrays.sort(liste, new Comparator<File>()
		{
			@Override
			public int compare(File f1, File f2)
			{
				return f1.getPath().compareToIgnoreCase(f2.getPath());
			}
		});
		for (File f : liste)
		{
			if (f.isDirectory() ? filtre == null : filtre != null && filtre.accept(rep, f.getName()))
			{
				res.append(res.length() > 0 ? "\r\n" : "").append(f.getPath());
			}
			if (recursif && f.isDirectory())
			{
				lister(f, filtre, true, res);
			}
		}
	}

	/** Ouvre un fichier texte en lecture; renvoie son numéro, ou -1 en cas d'erreur. */
	public static WDEntier fOuvre(String chemin, int mode)
	{
		WDContexte contexte = ContexteFonction.getContexte("fOuvre");
		try
		{
			BufferedReader lecteur = new BufferedReader(new InputStreamReader(
					new FileInputStream(FileUtil.resolveFile(chemin)), CharsetLocaleMapper.getDefaultCharsetName()));
			synchronized (fichiers)
			{
				fichiers.add(lecteur);
				return new WDEntier(fichiers.size());
			}
		}
		catch (IOException e)
		{
			WDErreurManager.notifyNonFatal(contexte, e.getMessage());
			return new WDEntier(-1);
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	/** La ligne suivante sans sa fin de ligne; EOT à la fin du fichier. */
	public static WDChaine fLitLigne(int numero)
	{
		WDContexte contexte = ContexteFonction.getContexte("fLitLigne");
		try
		{
			BufferedReader lecteur;
			synchronized (fichiers)
			{
				lecteur = fichiers.get(numero - 1);
			}
			String ligne = lecteur == null ? null : lecteur.readLine();
			if (ligne == null && lecteur != null)
			{
				// la fin du fichier : il est fermé (l'application ne ferme pas ses fichiers)
				lecteur.close();
				synchronized (fichiers)
				{
					fichiers.set(numero - 1, null);
				}
			}
			return new WDChaine(ligne == null ? EOT : ligne);
		}
		catch (IOException e)
		{
			WDErreurManager.notifyNonFatal(contexte, e.getMessage());
			return new WDChaine(EOT);
		}
		catch (IndexOutOfBoundsException e)
		{
			WDErreurManager.notifyNonFatal(contexte, e.getMessage());
			return new WDChaine(EOT);
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	public static WDBooleen fRenomme(String source, String destination)
	{
		WDContexte contexte = ContexteFonction.getContexte("fRenomme");
		try
		{
			return new WDBooleen(FileUtil.renameFile(source, destination));
		}
		catch (FrameworkException2 e)
		{
			WDErreurManager.notifyNonFatal(contexte, e.getMessage(), e.getDetail());
			return new WDBooleen(false);
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	/** Le nom du premier fichier (attributs 0x27) ou répertoire (0x37) qui correspond au masque, "" sinon. */
	public static WDChaine fRep(String masque, int attributs)
	{
		return new WDChaine(FileUtil.findNextFile(masque, attributs));
	}

	/** Crée le répertoire et ses parents; vrai s'il existe à la fin. */
	public static WDBooleen fRepCree(String chemin)
	{
		WDContexte contexte = ContexteFonction.getContexte("fRepCree");
		try
		{
			return new WDBooleen(FileUtil.createDirectories(chemin));
		}
		catch (FrameworkException2 e)
		{
			WDErreurManager.notifyNonFatal(contexte, e.getMessage(), e.getDetail());
			return new WDBooleen(false);
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	/** Supprime le fichier, ou les fichiers qui correspondent au masque. */
	public static WDBooleen fSupprime(String chemin)
	{
		WDContexte contexte = ContexteFonction.getContexte("fSupprime");
		try
		{
			return new WDBooleen(FileUtil.deleteMatching(chemin, 0));
		}
		catch (FrameworkException2 e)
		{
			WDErreurManager.notifyNonFatal(contexte, e.getMessage(), e.getDetail());
			return new WDBooleen(false);
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}
}
