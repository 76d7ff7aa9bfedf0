package fr.pcsoft.wdjava.framework.conversion;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVoid;
import fr.pcsoft.wdjava.framework.exception.FrameworkException2;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.execution.ModeCheck;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Fonctions utilitaires de gestion des fichiers et des chemins.
 */
public final class FileUtil
{
	/**
	 * Constante indiquant l'encodage UTF8
	 */
	public static final int ENCODAGE_UTF_8             				= 0x04;
	/**
	 * Constante indiquant l'encodage UNICODE_LITTLE_ENDIAN
	 */
	public static final int ENCODAGE_UNICODE_LE      		= 0x01;
	/**
	 * Constante indiquant l'encodage UNICODE_BIG_ENDIAN
	 */
	public static final int ENCODAGE_UNICODE_BE         	= 0x02;
	/**
	 * Constante indiquant l'encodage UNDEF
	 */
	public static final int ENCODAGE_UNDEF         			= 0x00;
	/**
	 * Constante indiquant le séparateur utilisé par la plateforme
	 */
	public static final int SEPARATEUR_PLATEFORME 		= 0;
	/**
	 * Constante indiquant le séparateur Windows
	 */
	public static final int SEPARATEUR_WINDOWS   		= 1;
	/**
	 * Constante indiquant le séparateur Unix
	 */
	public static final int SEPARATEUR_UNIX   			= 2;

	/**
	 * Taille maximale du tampon de lecture
	 */
	private static final int BUFFER_SIZE = 8192;

	private static final String EMPTY_STRING = "";
	
	private final static String MESSAGES[] = {
		decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING)),
		decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING)),
		decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING)),
		decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING)),
		decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING)),		
		decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING)),
		decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING)),
		decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING)),
		decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING)),
		decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING)),
		decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING)),
		decodeChars(toCharArray(EMPTY_STRING)),decodeChars(toCharArray(EMPTY_STRING))
	};
	
	/**
	 * Répertoire principal de l'application
	 */
	private static String appDirectory = WDProjet.getInstance().getRepertoireApplication();
	/**
	 * Racine du système de fichiers contenant le répertoire de l'application
	 */
	private static String		rootPath	= null;
	/**
	 * Informations sur la dernière recherche de fichiers effectuée
	 */
	private static FileListing searchState	= null;

	
	/**
	 * Applique la callback à chaque fichier du répertoire, récursivement si demandé.
	 * 
	 * @return long le nombre de fichiers traités, négatif si le traitement a été interrompu
	 */
	private static long forEachFile(File file,WDCallback work,WDObjet lParam,boolean recurse,boolean bAllowStop)
	{
	  File[] files;
	  long i;
	  int first;
	  long nb = 0;
	  int nbParam = (work != null ? Math.min(work.getNbParametre(),4) : 0) ;
	  
	  int j  = 0 ;
	  
	  // Récupère la liste des fichiers
	  files = file.listFiles(new DirectoryFilter());
	  FileUtil.sortFiles(files);
	  int nbFiles = (files==null ? 0 : files.length) ;
	  for(i = 0; i < nbFiles; i++)
	  {
		if (bAllowStop && ModeCheck.isAbortRequested(0))
		{
		  nb = -nb;
		  return nb; // Arrêt demandé
		}
		
		first = (i == 0 ? 1 : 0);
		File current = files[(int)i];
		// incrémente nombre de fichiers traités
		nb++;
		
		// Lance le callback si il existe
		if (work != null)
		{
		  // Remplis un tableau de paramètres
		  WDObjet params[] = new WDObjet[nbParam];
		  
		  for(j = 1;j <= nbParam; j++)
		  {
			switch(j)
			{
			case 1: // Chemin du répertoire
			  params[j-1] = WDCallback.creerParamCallback(FileUtil.addTrailingSeparator(file.getPath()));
			  break;
			case 2: // Nom du fichier
			  params[j-1] = WDCallback.creerParamCallback(current.getName());
			  break;
			case 3: // Premier fichier
			  params[j-1] = WDCallback.creerParamCallback(first);
			  break;
			case 4: // Paramètre lambda si spécifié
			  if (lParam != null)
			    params[j-1] = lParam;
			  else
				params[j-1] = WDObjet.NULL;
			}
		  }
		  try
		  {
			WDObjet res = (WDObjet) work.executerProcedureCallback(params,0) ;
			if (res == null || res instanceof WDVoid)
				res = new WDBooleen(true);
			if (!res.getBoolean())
			{
				nb = -nb; 
				return nb;
			}
		  }
		  catch (Exception e) {
			WDErreurManager.throwMessage(e.getMessage());
		  }
		}
	  }
	  if (recurse && files != null)
	  {
		for(i = 0;i < files.length; i++)
		{
		  long res = forEachFile(files[(int)i],work,lParam,recurse,bAllowStop);
		  nb += Math.abs(res);
		  if (res<0) 
		  {
			nb = -nb; 
			return nb;
		  }
		}
	  }
	  return nb;
	}
	
	/**
	 * Applique la callback à chaque fichier du répertoire correspondant au masque, récursivement si demandé.
	 * 
	 * @return long le nombre de fichiers traités, négatif si le traitement a été interrompu
	 */
	private static long forEachFileMatching(File file,String pattern,WDCallback work,WDObjet lParam,boolean recurse,boolean bAllowStop,boolean topLevel)
	{  
	  long i;
	  int first;
	  long nb = 0;
	  int nbParam = (work != null ? Math.min(work.getNbParametre(),4) : 0) ;

	  int j  = 0 ;
	  
	  // Récupère la liste des fichiers
	  File[] files;
	  if (pattern.equals(EMPTY_STRING)) {
		  pattern = MESSAGES[41];
	  }
	  files = file.listFiles(new RegexFilenameFilter(pattern));
	  FileUtil.sortFiles(files);

	  int nbFiles = (files==null ? 0 : files.length) ;
	  for(i = 0; i < nbFiles; i++)
	  {
		if (bAllowStop && ModeCheck.isAbortRequested(0))
		{
		  nb = -nb;
		  return nb; // Arrêt demandé
		}
		
		first = (i == 0 ? (topLevel ? 2 : 1) : 0);
		File current = files[(int)i];
		// incrémente nombre de fichiers traités
		nb++;
		
		// Lance le callback si il existe
		if (work != null)
		{
		  // Remplis un tableau de paramètres
		  WDObjet params[] = new WDObjet[nbParam];
		  
		  for(j = 1;j <= nbParam; j++)
		  {
			switch(j)
			{
			case 1: // Chemin du répertoire
			  params[j-1] = WDCallback.creerParamCallback(FileUtil.addTrailingSeparator(file.getPath()));
			  break;
			case 2: // Nom du fichier
			  params[j-1] = WDCallback.creerParamCallback(current.getName());
			  break;
			case 3: // Premier fichier
			  params[j-1] = WDCallback.creerParamCallback(first);
			  break;
			case 4: // Paramètre lambda si spécifié
			  if (lParam != null)
			    params[j-1] = lParam;
			  else
				params[j-1] = WDObjet.NULL;
			}
		  }
		  try
		  {
			WDObjet res = (WDObjet) work.executerProcedureCallback(params,0) ;
			if (res == null || res instanceof WDVoid)
				res = new WDBooleen(true);
			if (!res.getBoolean())
			{
				nb = -nb; 
				return nb;
			}
		  }
		  catch (Exception e) {
			WDErreurManager.throwMessage(e.getMessage());
		  }
		}
	  }
	  
	  if (recurse)
	  {
		files = file.listFiles(new FolderFilter());
		nbFiles = (files==null ? 0 : files.length) ;
		for(i = 0; i < nbFiles; i++)
		{
		  if (bAllowStop && ModeCheck.isAbortRequested(0))
		  {
			nb = -nb;
			return nb; // Arrêt demandé
		  }
		  
		  long res = forEachFileMatching(files[(int)i],pattern,work,lParam,recurse,bAllowStop,false);
		  nb += Math.abs(res);
		  if (res<0) 
		  {
			nb = -nb; 
			return nb;
		  }
		}
	  }
	  
	  return nb;
	}
	
	/**
	 * Applique une fonction à chaque fichier d'un répertoire (avec ou sans recursivité)
	 * 
	 * @param pathSrc String
	 *            Le chemin du répertoire où appliquer la callback de recherche
	 * @param userCallback
	 *            La callback a appliquer
	 * @param lambdaParam
	 *            Le paramètre lambda à passer à la callback
	 * @param flags
	 *            Options de l'appel (2 : sans récursivité, 4 : interruption autorisée)
	 * 
	 * @return long Le nombre de fichiers traités
	 * @throws FrameworkException2
	 */
	public static final long applyCallbackToFiles(String pathSrc,String userCallback,WDObjet lambdaParam,int flags) throws FrameworkException2
	{
	  WDCallback work = WDCallback.chercherProcedure(userCallback,-1);
	  if (work == null)
		WDErreurManager.throwMessage(WDMSG.getMessageWithArg(MESSAGES[1],userCallback));

	  boolean bRecurse   = ((flags & 2) != 2);
	  boolean bAllowStop = ((flags & 4) == 4);

	  File file = FileUtil.resolveFile(pathSrc);
	  if (!file.exists())
		throw new FrameworkException2(WDMSG.getMessageWithArg(MESSAGES[0],file.getPath()));
	  
	  // Lance le traitement du répertoire
	  return Math.abs(forEachFile(file,work,lambdaParam,bRecurse,bAllowStop));
	}
	
	/**
	 * Applique une fonction à chaque fichier correspondant à un masque (avec ou sans recursivité)
	 * 
	 * @param path
	 *            Le chemin et le masque des fichiers à traiter
	 * @param userCallback
	 *            La callback a appliquer
	 * @param lambdaParam
	 *            Le paramètre lambda à passer à la callback
	 * @param flags
	 *            Options de l'appel (2 : sans récursivité, 4 : interruption autorisée)
	 * 
	 * @return long Le nombre de fichiers traités, 0 si le répertoire n'existe pas
	 */
	public static long applyCallbackToMatchingFiles(String path,String userCallback,WDObjet lambdaParam,int flags)
	{
	  WDCallback work = WDCallback.chercherProcedure(userCallback,-1);
	  if (work == null)
		WDErreurManager.throwMessage(WDMSG.getMessageWithArg(MESSAGES[1],userCallback));

	  boolean bRecurse   = ((flags & 2) != 2);
	  boolean bAllowStop = ((flags & 4) == 4);
	  
	  String driveNumPath = FileUtil.addTrailingSeparator(extractPathPart(path,1));
	  String rep = FileUtil.toPlatformPath(FileUtil.addTrailingSeparator(extractPathPart(path,2)));
	  // Complète un chemin relatif avec le répertoire de l'application ou la racine
	  String fullPath;
	  if (rep.equals(EMPTY_STRING))
		fullPath = FileUtil.getAppDirectory();
	  else if (driveNumPath.equals(EMPTY_STRING) && (!rep.startsWith(File.separator)))
		fullPath = getAppDirectory()+File.separator+rep;
	  else if (driveNumPath.equals(EMPTY_STRING))
		fullPath = getRootPath()+File.separator+rep;
	  else
		fullPath = driveNumPath+rep;
	  
	  String filenameMask = extractPathPart(path,4+8);
	  File file = FileUtil.resolveFile(fullPath);
	  
	  return file.exists() ? Math.abs(forEachFileMatching(file,filenameMask,work,lambdaParam,bRecurse,bAllowStop,true)) : 0;
	}
	  
	/**
	 * Retourne la taille totale (en octets) des fichiers du répertoire.
	 * 
	 * @param pathSrc
	 *            Le chemin du répertoire
	 * @param bRecurse
	 *            Est-ce que l'algorithme doit-être recursif sur les sous-répertoires
	 * @param bAllowCancel
	 *            Si le calcul peut être interrompu
	 * 
	 * @return long -1 si l'opération a été interrompue, sinon la taille totale des fichiers du répertoire
	 * @throws FrameworkException2
	 */
	public static long getSize(String pathSrc,boolean bRecurse,boolean bAllowCancel) throws FrameworkException2
	{
	  if (pathSrc == null || pathSrc.equals(EMPTY_STRING))
		throw new FrameworkException2(WDMSG.getPlainMessage(MESSAGES[4]));

	  File fp = FileUtil.resolveFile(pathSrc);
	  // Verifie si le répertoire existe
	  if (!fp.exists())
		throw new FrameworkException2(WDMSG.getMessageWithArg(MESSAGES[5], fp.toString()), WDMSG.getPlainMessage(MESSAGES[2]));
	  // S'assure que c'est un répertoire
	  if (!fp.isDirectory())
		throw new FrameworkException2(WDMSG.getMessageWithArg(MESSAGES[5], fp.toString()), WDMSG.getPlainMessage(MESSAGES[3]));
	  return getFolderSize(fp, bRecurse, bAllowCancel);
	}
	
	/**
	 * Calcule la taille des fichiers d'un répertoire en ignorant les liens symboliques.
	 * 
	 * @return long -1 si le calcul a été interrompu, sinon la taille en octets
	 */
	private static long getFolderSize(File file,boolean bRecurse,boolean bAllowCancel)
	{
	  File files[] = file.listFiles();
	  if (files == null)
		return 0;
	  
	  long size = 0;
	  for(int i = 0; i < files.length; i++)
	  {
		if (bAllowCancel && ModeCheck.isAbortRequested(0))
		  return -1;
		
		File f = files[i];
		if (!isSymbolicLink(f))
		{
		  if (f.isDirectory())
		  {
			if (bRecurse)
			{
			  long res = getFolderSize(f,bRecurse,bAllowCancel);
			  if (res < 0)
				return -1;
			  size += res;
			}
		  }
		  else
			size += f.length();
		}
	  }
	  return size;
	}
 
	/**
	 * Ajoute au log la liste des fichiers d'un dossier correspondant au masque.
	 * 
	 * @param log
	 *            Le tampon recevant la liste
	 * @param file
	 *            Le répertoire consideré
	 * @param pattern
	 *            Masque des fichiers que l'on doit inclure
	 * @param recurse
	 *            Si la recherche récursive doit être appliquée
	 * @param checkBreak
	 *            Si l'on doit autoriser l'interruption de la recherche
	 * @param withDetails
	 *            Si chaque fichier est décrit (taille, date, attributs) au lieu du seul chemin
	 * @param skipHidden
	 *            Si les fichiers cachés doivent être ignorés
	 * @param skipHiddenDir
	 *            Si les dossiers cachés doivent être ignorés
	 * 
	 * @return long Le nombre de fichiers trouvés, négatif si la recherche a été interrompue
	 */
	private static long listFilesRecursive(StringBuffer log,File file,String pattern,boolean recurse,boolean checkBreak,boolean withDetails,
	                                       boolean skipHidden,boolean skipHiddenDir)
	{
	  File files[];
	  int nbFiles;
	  StringBuffer sb;
	  long i;
	  long res;
	  long nbFile = 0;

	  if (pattern.equals(EMPTY_STRING)) {
		  pattern = MESSAGES[41];
	  }
	  // Si le répertoire est valide
	  if (file.isDirectory())
	  {
		// Récupère la liste des fichiers
		files = file.listFiles(new RegexFilenameFilter(pattern));
		FileUtil.sortFiles(files);
		nbFiles = (files==null ? 0 : files.length) ;
		// Si la liste n'est pas vide
		if (nbFiles > 0)
		{
		  for(i = 0; i < files.length; i++)
		  {
			// Si l'interruption est autorisée
			if (checkBreak)
			{
			  if (ModeCheck.isAbortRequested(0))
			  {
				return -nbFile;
			  }
			}
			
			File f = files[(int)i];
			nbFile++;

			// Ajoute le fichier au log
			if (!skipHidden || !f.isHidden()) {
				if (i != 0) {
					log.append(MESSAGES[42]);
				}
				if (withDetails) {
					log.append(describeFile(f));
				} else {
					log.append(f.getAbsolutePath());
				}
			}
		  }
		}
		
		// Si on effectue une recherche recursive
		if (recurse)
		{
		  // Récupère la liste des sous répertoires
		  files = file.listFiles(new DirectoryFilter());
		  if (files != null)
		  {
			// Si on a trouve des sous-répertoires
			if (files.length > 0)
			{
			  for(i = 0; i < files.length; i++)
			  {
				// Si l'interruption est autorisée
				if (checkBreak)
				{
				  if (ModeCheck.isAbortRequested(0))
				  {
					return -nbFile;
				  }
				}
				File f = files[(int)i];
				if (skipHiddenDir && f.isHidden()) {
					continue;
				}
				sb = new StringBuffer();
				// Effectue la recursion sur le sous repertoire
				res = listFilesRecursive(sb,f,pattern,recurse,checkBreak,withDetails,skipHidden,skipHiddenDir);
				// On concatene les paths entre eux
				if (nbFile != 0 && res != 0)
				{
					log.append(MESSAGES[42]);
				}
				log.append(sb);
				
				nbFile += Math.abs(res);
				// Recursion interrompue
				if (res < 0)
				{
				  return -nbFile;
				}
			  }
			}
		  }
		}
	  }
	  return nbFile;
	}
	
	/**
	 * Liste les sous fichiers d'un répertoire.
	 * 
	 * @param sb
	 *            Le tampon recevant la liste
	 * @param file
	 *            Le répertoire consideré
	 * @param recurse
	 *            Si la recherche récursive doit être appliquée
	 * @param checkBreak
	 *            Si l'on doit autoriser l'interruption de la recherche
	 * 
	 * @return long Le nombre de fichiers trouvés, négatif si la recherche a été interrompue
	 */
	private static long listSubfiles(StringBuffer sb,final File file,boolean recurse,boolean checkBreak)
	{
	  File files[];
	  long i;
	  long nb;
	  long nbFile = 0;
	  
	  // Récupère la liste des fichiers
	  files = file.listFiles(new DirectoryFilter());
	  FileUtil.sortFiles(files);
	  
	  // Si la liste n'est pas vide
	  if (files != null && files.length > 0)
	  {
		for(i = 0; i < files.length; i++)
		{
		  // Si l'interruption est autorisée
		  if (checkBreak)
		  {
			if (ModeCheck.isAbortRequested(0))
			{
			  return -nbFile;
			}
		  }
		  File f = files[(int)i];
		  nbFile++;
		  
		  // Ajoute le fichier au log
          if (i != 0) {
          	sb.append(MESSAGES[42]);
          }
          sb.append(f.getAbsolutePath());
		}
	  }
	  
	  // Si on effectue une recherche recursive
	  if (recurse && files != null)
	  {
		for(i = 0; i < files.length; i++)
		{
		  File f = files[(int)i];
		  StringBuffer res = new StringBuffer();
		  // Effectue la recursion sur le sous repertoire
		  nb = listSubfiles(res,f,recurse,checkBreak);
		  if (nbFile != 0 && nb != 0)
		  {
			  sb.append(MESSAGES[42]);
		  }
		  sb.append(res);
		  
		  nbFile += Math.abs(nb);
		  // Recursion interrompue
		  if (nb < 0)
		  {
			return -nbFile;
		  }
		}
	  }
	  return nbFile;
	}
	
	/**
	 * Detection de l'encodage d'un texte
	 * 
	 * @param tabArray
	 *            Le tableau d'octet représentant le texte à analyser
	 * 
	 * @return l'encodage détecté, null sinon
	 */
	public static CharsetInfo detectEncoding(byte[] tabArray)
	{
		if (CharsetInfo.UTF_32_LE.startsWith(tabArray)) {
			return CharsetInfo.UTF_32_LE;
		}
		
		if (CharsetInfo.UTF_32_BE.startsWith(tabArray)) {
			return CharsetInfo.UTF_32_BE;
		}

		if (CharsetInfo.UTF_16_LE.startsWith(tabArray)) {
			return CharsetInfo.UTF_16_LE;
		}
		
		if (CharsetInfo.UTF_16_BE.startsWith(tabArray)) {
			return CharsetInfo.UTF_16_BE;
		}
		
		return CharsetInfo.UTF_8.startsWith(tabArray)?CharsetInfo.UTF_8:null;
	}
	
	/**
	 * Retourne le répertoire indiqué par une propriété système.
	 * 
	 * @return String le répertoire, terminé par un séparateur
	 */
	public static final String getPropertyDirectory() throws FrameworkException2
	{
		String pathRac = System.getProperty(MESSAGES[9]);
		if(pathRac==null) throw new FrameworkException2(WDMSG.getPlainMessage(MESSAGES[10]));
		return addTrailingSeparator(pathRac);
	}
	
	/**
	 * Retourne le chemin du fichier/dossier donné sans ses caractères séparateurs.
	 * 
	 * @param file
	 *            File
	 * 
	 * @return String le chemin sans les séparateurs
	 */
	public static final String getPathWithoutSeparators(File file)
	{
		return removeSeparators(file.getPath());
	}
	
	/**
	 * Convertit le chemin de fichier passé en paramètre au format adapté pour la plateforme courante.
	 * 
	 * @param filePath
	 *            String le chemin de fichier à analyser
	 * 
	 * @return String le chemin du fichier formaté pour la plateforme
	 */
	public static final String toPlatformPath(String filePath)
	{
		return cleanPath(filePath, File.separator);
	}

	/**
	 * Retourne une partie du chemin spécifié sous forme de chaine de caractères.
	 * 
	 * @param path	      
	 *            Le chemin de fichier à analyser
	 * @param attributes   
	 *            Les parties désirées : 1 racine, 2 chemin, 4 nom de fichier, 8 extension
	 * 
	 * @return String l'information correspondante
	 */
	public static final String extractPathPart(String path,int attributes)
	{
	  path = FileUtil.toPlatformPath(path); // Passe le chemin au format de la plateforme
 
	  // Il ne doit pas dépasser 260 caractères
	  if (path.length()>260) return "";
	  StringBuffer result = new StringBuffer("");
	  
	  // Extrait le drive si demandé et UNC
	  if (path.startsWith(File.separator+File.separator))
	  {
	    int pos = path.indexOf(File.separator,2);
	    if (pos != -1)
	    {
	      pos = path.indexOf(File.separator,pos+1);
	      if (pos != -1)
	      {
		    if ((attributes & 1) == 1) // partie \\remoteDrive\xxx
			  result.append(path.substring(0,pos));
		    path =  path.substring(pos,path.length());
	      }
	      else
	      {
		    if ((attributes & 1) == 1) // partie \\remoteDrive
			  result.append(path.substring(0,path.length()));
		    path =  "";
	      }
	    }
	  }
	  else
	  {
	    // Traditionnel lecteur:\
	    if (path.length() > 1 && path.charAt(1) == ':')
	    {
	      if ((attributes & 1) == 1) // partie C:
	        result.append(path.substring(0,2));
	      
	      path = path.substring(2,path.length());
	    }
	  }
	  // Extrait la partie path  
	  if (path.lastIndexOf(File.separator) != -1)
	  {
	    int pos = path.lastIndexOf(File.separator);
	    if ((attributes & 2) == 2) // partie path
	      result.append(path.substring(0,pos+1));
	    path = path.substring(pos + 1,path.length());
	  
	  }
	  int pos = path.lastIndexOf(46); // .
	  if (pos != -1)
	  {
	    // extrait le nom du fichier
		if ((attributes & 4) == 4) // partie Filename
	      result.append(path.substring(0,pos));
	    // Extrait l'extention
		path = path.substring(pos,path.length());
		if ((attributes & 8) == 8) // partie Extension
		  result.append(path);
	  }
	  else
	  {
		if ((attributes & 4) == 4) // partie Filename
		  result.append(path.substring(pos+1,path.length()));
	  }
	  
	  return result.toString();
	}
	
	/**
	 * Crée un chemin de fichier temporaire dans le repertoire spécifié avec le préfixe indiqué.
	 * 
	 * @param prefix
	 *            Le préfixe du fichier (3 caractères au plus sont conservés)
	 * @param pathDir
	 *            Le répertoire de création. Si null ou vide, le répertoire par défaut est utilisé
	 * 
	 * @return String Le chemin du fichier de sortie
	 */
	public static final String createTempPath(String prefix,String pathDir)
	{
		if (pathDir == null || pathDir.equals(EMPTY_STRING))
	    {
		  // Le répertoire temporaire n'est pas spécifié
		  try {
			pathDir = FileUtil.getPropertyDirectory();
		  }
		  catch (FrameworkException2 e) {
			DebugLog.printException(MESSAGES[13],e);
		  }
		  if (pathDir == null || pathDir.equals(EMPTY_STRING))
		  {
			pathDir = FileUtil.getAppDirectory();
		  }
		}

	    // Vérifie si le répertoire passé est correct
		File file = FileUtil.resolveFile(pathDir);
	    if (!file.exists() || !file.isDirectory())
	    {
	      WDErreurManager.throwMessage(WDMSG.getMessageWithTwoArgsAlt(MESSAGES[12],pathDir,prefix) + "\n" + WDMSG.getPlainMessage(MESSAGES[3]));
	    }
	    // Vérifie si le préfixe a un nombre correct de caractères (3 maximum)
	    if (prefix.length() > 3)
	    	prefix = prefix.substring(0,3); // Prends les 3 premiers caractères du prefixe
		
	    // Crée un chemin de fichier temporaire valide
	    synchronized (FileUtil.class)
	    {
	      String s;
	      File tempFile;
	      do
	      {
	        // Tire un nombre aléatoire sur 16 bits
	        int n = (new Random()).nextInt();
	        n &= 65535;
	        s = FileUtil.addTrailingSeparator(file.getPath()) + prefix + Integer.toString(n) + MESSAGES[11];
	        // Vérifie si le fichier existe déjà ou non
	        tempFile = new File(s);
	      }
	      while (tempFile != null && tempFile.exists());
	      // Le fichier n'existe pas: renvoi le nom
	      return s;
	    }
	}
	
	/**
	 * Retourne ou définit la date de modification d'un fichier.
	 * 
	 * @param path
	 *            Le chemin du fichier à traiter
	 * @param dateStamp
	 *            La nouvelle date, ou null / vide pour la lire
	 * @param attributes
	 *            Le type de date (seule la valeur 0 est gérée)
	 * 
	 * @return String la date correspondante
	 */
	public static String getFileDate(String path, String dateStamp, int attributes)
	{
	  if (path == null || path.equals(EMPTY_STRING)) return "";
	  // Seule la date de modification est gérée
	  if (attributes != 0)
		WDErreurManager.throwMessage(WDMSG.getMessageWithArg(MESSAGES[14],String.valueOf(attributes)));
	  
	  String result = EMPTY_STRING;
	  if (attributes == 0)
	  {
		File file = FileUtil.resolveFile(FileUtil.toPlatformPath(path));
		if (file.exists())
		{
		  // Modifie le timestamp de dernière modification
		  if (dateStamp != null && !dateStamp.equals(EMPTY_STRING))
		  {
			WDDate oDate = new WDDate(dateStamp);
			if (oDate.estValide())
			{
			  result = oDate.getString();

			  Calendar cal = Calendar.getInstance();
			  cal.setTimeInMillis(file.lastModified());
			  cal.set(oDate._getAnnee(),oDate._getMois() - 1, oDate._getJour());
			  if (cal.getTimeInMillis()<0) return "";
			  file.setLastModified(cal.getTimeInMillis());
			}
		  }
		  else
			// Récupère le timestamp de dernière modification
		    result = NumberPadder.formatTimestamp(new Date(file.lastModified()));
		}
	  }
	
	  return result;
	}
	
	/**
	 * Normalise une chaine de caractère contenant un chemin de dossier.
	 * <ul>
	 * <li>supprime les dossiers parents (..)</li>
	 * <li>supprime les séparateurs redondants</li>
	 * </ul>
	 * 
	 * @param path
	 *            Le chemin de fichier à traiter
	 * @param replaceDrive
	 *            Non utilisé
	 * @return String le chemin d'accés normalisé
	 */
	public final static String normalizePath(String path,boolean replaceDrive)
	{
		File file = FileUtil.resolveFile(path);
		String absolutePath[] = file.getAbsolutePath().split(File.separator.equals(EMPTY_STRING) ? MESSAGES[33] : File.separator);
		StringBuffer sb = new StringBuffer(absolutePath[0]);
		String last = EMPTY_STRING;
		for (int i = 1, nb = absolutePath.length; i < nb; i++)
		{
			String s = absolutePath[i];
			if (s.equals(MESSAGES[32]))
			{
				last = EMPTY_STRING;
			}
			else if (!s.equals(EMPTY_STRING))
			{
				if (!last.equals(EMPTY_STRING))
					sb.append(File.separator).append(last);
				last = absolutePath[i];
			}
		}
		if (!last.equals(EMPTY_STRING))
			sb.append(File.separator).append(last);
		
		return sb.toString().indexOf(File.separator) < 0 ? sb.toString() + File.separator : sb.toString();
	}
	
	/**
	 * Ajoute à une liste le chemin d'un dossier et ceux de son contenu
	 * 
	 * @param file Le dossier dont il faut lister les chemins
	 * @param paths La liste des chemins
	 * @param recursive Si les sous-dossiers doivent être parcourus
	 */
	public static final void collectPaths(File file,ArrayList paths,boolean recursive)
	{
	  File files[] = file.listFiles();
	  if (files == null || files.length == 0) return;
	  
	  // Ajoute le dossier parent
	  paths.add(file.getAbsolutePath());
	  // Traitement des fichiers
	  for(int i = 0; i < files.length; i++ )
	  {
		File curFile = files[i];
		
		if (curFile.isDirectory() && recursive)
			collectPaths(curFile,paths,recursive);
		else
		  paths.add(curFile.getAbsolutePath());
	  }
	}
	
	/**
	 * Ecrit dans un fichier les octet d'un InputStream
	 * 
	 * @param fin
	 *            L'inputStream des données
	 * @param fichier
	 *            Le fichier destination
	 * @throws IOException 
	 */
	public static final void copyStreamToFile(InputStream fin,File fichier) throws IOException
	{
	  BufferedOutputStream  fout = null;
		
	  try
	  {
		fout = new BufferedOutputStream(new FileOutputStream(fichier));
		
		try
		{
		  byte[] data = new byte[4092];
		  int size;
		  // Copie le flux dans un fichier
		  while ((size = fin.read(data)) >=0)
		  {
			fout.write(data,0,size);
		  }
		  fout.flush();
		}
		catch (IOException e) {
		  throw e;
		}
	  }
	  finally
	  {
      if (fin != null)
      {
    	  try{
    		  fin.close();
    	  }
    	  catch(IOException e){
    		  // Ne pas afficher les IOException sur fermeture
    	  }
    	  
      }
      if (fout != null)
      {
    	  try{
    		  fout.close();
    	  }
    	  catch(IOException e){
    		  // Ne pas afficher les IOException sur fermeture
    	  }
      }
        
	  }
		
	}
	
	/**
	 * Sauvegarde du texte dans un fichier en utilisant l'encodage spécifié par l'utilisateur
	 * 
	 * @param content
	 *            Le contenu à écrire
	 * @param path
	 *            Le chemin du fichier à écrire
	 * @param encoding
	 *            L'encodage à utiliser, ou null pour l'encodage par défaut
	 * @throws FrameworkException2 
	 */
	public static final void writeTextFile(String content,String path, String encoding) throws FrameworkException2
	{
	  FileOutputStream fos = null;
	  ByteArrayInputStream bais = null;

	  File file = FileUtil.getOrCreateFile(path, true);
	  try
	  {
		bais = new ByteArrayInputStream(encoding != null?content.getBytes(encoding):NumberPadder.getBytesDefault(content));
		
		fos = new FileOutputStream(file);
        int nbByteRead=0;
        byte[] b={0};
        byte[] buffer=new byte[BUFFER_SIZE/2];
        
		while ((nbByteRead = bais.read(buffer)) >= 0)
		{
		  b = new byte[nbByteRead];
		  System.arraycopy(buffer, 0, b, 0, nbByteRead);
			fos.write(b);
		}
	  }
	  catch (IOException e)
	  {
		throw new FrameworkException2(WDMSG.getMessageWithArg(MESSAGES[20], path), e.getMessage());
	  }
	  finally
	  {
		if (fos != null)
		{
			try{
				fos.flush();
				fos.close();
			}
			catch(IOException e){
				// Ne pas afficher une erreur si elle survient sur un close
			}
		}
		if (bais != null)
		{
		  try
		  {
	        bais.close();
          }
          catch(IOException e)
          {
            // Ne pas afficher une erreur si elle survient sur un close
          }
		}
	  		  
	  }
	}
	
	/**
	 * Trie un tableau de File
	 * 
	 * @param files
	 *            Le tableau à traiter
	 */
	private static final void sortFiles(File files[])
	{
		if (files != null && files.length > 1)
		{
		  Arrays.sort(files,new PathComparator());
		}
	}
	
	/**
	 * Supprime un fichier ou un répertoire et tout son contenu.
	 * 
	 * @param	file		le fichier ou répertoire à supprimer
	 * @param	forceDelete	true pour supprimer aussi les fichiers en lecture seule
	 * @return	true si l'élément a été supprimé
	 * @exception	IOException
	 */
	private static boolean deleteRecursive(File file,boolean forceDelete) throws IOException
	{
	  boolean bDel = false;
	  
	  if(file.isDirectory())
	  {
		File files[] = file.listFiles();
		
		int nbFiles = (files==null ? 0 : files.length) ;
		for(int i = 0; i < nbFiles; i++)
		{
		  try
		  {
			deleteRecursive(files[i],forceDelete);
		  }
		  catch (IOException e) {
			throw e;
		  }
		}
	  }
	  // Un élément en lecture seule n'est supprimé que si la suppression est forcée
      if (!forceDelete && (file.canRead() && !file.canWrite()))
		return bDel;
	  
	  if (file.delete())
		bDel = true;
	
	  return bDel;
	}
	
	/**
	 * Extrait d'un JAR les entrées dont le nom figure dans la liste de noms de fichiers.
	 * 
	 * @param	jar		Le chemin du fichier JAR
	 * @param	fileNames		Les noms des fichiers à extraire
	 * @return	false si une erreur est survenue, sinon true
	 */
	public static boolean extractJarFiles(String jar,String fileNames[]) 
	{
	  boolean extracted = false;
	  try
	  {
		JarFile jarFile = new JarFile(FileUtil.toPlatformPath(jar));
		Enumeration<JarEntry> enumEntry = jarFile.entries();
		JarEntry jarEntry;
		File fileEntry;
		InputStream is;
		FileOutputStream fos;
		
		// Parcourt les entrées du JAR
		while (enumEntry.hasMoreElements()) 
		{
		  jarEntry = enumEntry.nextElement();
		  fileEntry = new File(jarEntry.getName());
		  if (fileNames != null)
		  {
			for(int i = 0;i < fileNames.length;i++)
			{
			  if (fileEntry.getName().equalsIgnoreCase(fileNames[i]))
			  {
				is = jarFile.getInputStream(jarEntry);

				// Ecrit le fichier sur le disque
				fos = new FileOutputStream(new File(fileNames[i]));
				
				try
				{
				  while (is.available() > 0) 
					fos.write(is.read());
				}
				catch (Exception e) {
				  throw e;
				}
				// Ferme les fichiers
				fos.close();
				is.close();
			  }
			}
		  }
		}
		extracted = true;
	  }
	  catch (Exception e) {
	  }
	  
	  return extracted;
	}
	
	/**
	 * Lit un nombre d'octets donné dans un flux puis ferme le flux.
	 * 
	 * @param inStream
	 * 			Le flux d'entré
	 * @param nbBytes
	 * 			Le nombre d'octets à lire, ou négatif pour lire les octets disponibles
	 * @return
	 *          Les octets lus
	 * @throws IOException
	 */
	public static final byte[] readBytes(InputStream inStream,long nbBytes) throws IOException
	{
	  boolean toRead = true;
	  byte[] b=null;
	  int read = 0;
	  int nbRead=0;
	  
	  try 
	  {
		if (nbBytes < 0) nbBytes = inStream.available();
			  
		b = new byte[(int)nbBytes];
		
		while (nbRead<b.length && toRead )
		{
		  read=inStream.read(b,nbRead,b.length-nbRead);
		  if (read>=0)
		    nbRead+=read;
		  else
			toRead=false;
		}
	  }
	  finally 
	  {
		if (inStream != null)
		{
			try
			{
				inStream.close();	
			}
			catch(IOException e)
			{
				// Ne pas afficher une erreur si elle survient sur un close
			}
		}
	  }
	  	  
	  return b;
	}
	
	/**
	 * Permet de charger un fichier dans un tableau d'octets
	 * 
	 * @param path
	 * 		    Le chemin du fichier à charger
	 * @param encodingCallback
	 *          Si non null, reçoit l'encodage détecté ; les octets de marque d'encodage sont alors exclus
	 * @return Le contenu du fichier au format byte
	 * @throws FrameworkException2 
	 */
	public static byte[] readFileBytes(String path,EncodingCallback<CharsetInfo> encodingCallback) throws FrameworkException2
	{
	  InputStream in = null;
	  try
	  {
		try
		{
		  long len;
		  // Ouvre le flux en lecture
		  in = FileUtils.openRawStream(path);
		  // Si l'on possède un flux
		  if (in != null)
		  {
			// Recupère la taille des données
			len = in.available();
		  }
		  else
		  {
			// On récupère le fichier à partir du chemin
			File file = FileUtil.resolveFile(path);
			if (!file.exists()) 
			  throw new FrameworkException2(WDMSG.getMessageWithArg(MESSAGES[23], file.toString()),
	              WDMSG.getPlainMessage(MESSAGES[16]));
			// Ouvre un flux en lecture
			in = FileUtil.openBufferedInput(file);
			// Taille en octet à lire
			len = file.length();
			
			if( len>Integer.MAX_VALUE)
			{
			  throw new FrameworkException2(MESSAGES[21]);
			}
		  }
		  
		  CharsetInfo ci = null;
		  if (encodingCallback!=null)
		  {
			in = new EncodingReader(in);
			((EncodingReader)in).detect();
			ci = ((EncodingReader)in).getEncoding();
			encodingCallback.set(ci);
			len -= ci != null ? ci.length() : 0l;
		  }
		  
		  byte b[] = new byte[(int)len];
		  int  nbRead=0;
		  int  read = 0;
		  
		  while (nbRead<b.length)
		  {
			read=in.read(b,nbRead,b.length-nbRead);
			if (read>=0)
			{
			  nbRead+=read; 
			}
			else break;
		  }
		  return b;
		}
		catch(IOException e)
		{
		  throw new FrameworkException2(WDMSG.getRawMessage(MESSAGES[22]),e.getMessage());
		}
	  }
	  finally
	  {
		try
		{
		  if (in != null)
			in.close();
		}
		catch (IOException ignored) {
		}
	  }
	}
	
	/**
	 * Liste les fichiers correspondant à un chemin avec masque.
	 * 
	 * @param path
	 *            Le chemin des fichiers à lister
	 * @param attributes
	 *            Un entier représentant les attributs de recherche de fichiers
	 *            <ul>
	 *            <li>2 : pas de recherche récursive sur les sous répertoires</li>
	 *            <li>4 : autorise l'interruption de la recherche</li>
	 *            <li>0x10 : décrit chaque fichier (taille, date, attributs)</li>
	 *            <li>0x100 : ignore les fichiers cachés (avec 0x10)</li>
	 *            <li>0x200 : ignore les dossiers cachés (avec 0x10)</li>
	 *            </ul>
	 * 
	 * @return La liste des fichiers trouvés
	 */
	public static String listPaths(String path,int attributes)
	{
	  boolean recurse = ((attributes & 2) != 2);
	  boolean checkAbort = ((attributes & 4) == 4);
	  
	  String driveNumPath = FileUtil.addTrailingSeparator(extractPathPart(path,1));
	  String rep = extractPathPart(path,2);
	  rep = FileUtil.toPlatformPath(FileUtil.addTrailingSeparator(rep));
	  // Complète un chemin relatif avec le répertoire de l'application ou la racine
	  String fullPath;
	  if (rep.equals(EMPTY_STRING)) {
		fullPath = FileUtil.getAppDirectory();
	  } else if (driveNumPath.equals(EMPTY_STRING) && (!rep.startsWith(File.separator)))
		fullPath = getAppDirectory()+File.separator+rep;
	  else if (driveNumPath.equals(EMPTY_STRING) && (rep.startsWith(File.separator)))
		fullPath = getRootPath()+File.separator+rep;
	  else fullPath = driveNumPath+rep;
	  
	  String filenameMask=extractPathPart(path,4+8); 
	  File file = FileUtil.resolveFile(fullPath);
	  
	  boolean withDetails = ((attributes & 0x10) == 0x10);
	  boolean skipHiddenDir =false;
	  boolean skipHidden = false;
	  if (withDetails)
	  {
		skipHidden = ((attributes & 0x100) == 0x100);
		skipHiddenDir = ((attributes & 0x200) == 0x200);
	  }
	  
	  StringBuffer log = new StringBuffer();
	  
	  try
	  {
		if (file.exists())
		{
		  listFilesRecursive(log,file,filenameMask,recurse,checkAbort,withDetails,skipHidden,skipHiddenDir);
		}
	  }
	  catch (IllegalArgumentException e1) {
		throw e1;
	  }
	  
	  return log.toString();
	}
	
	/**
	 * Transforme un chemin de fichier en fichier avec une éventuelle création de fichier.
	 * 
	 * @param path
	 *            le chemin du fichier
	 * @param createIfMissing
	 *            true si les dossiers parents doivent être créés s'ils n'existent pas
	 * @return le fichier correspondant au chemin.
	 * @throws FrameworkException2
	 */
	public static final File getOrCreateFile(String path, boolean createIfMissing) throws FrameworkException2
	{
	  File file = FileUtil.resolveFile(path);
	  try{
		if (!file.exists())
		{
		  if (createIfMissing)
		  {
		    // Crée les dossiers parents s'ils n'existent pas
			File target = file.getParentFile();
			try
		    {
			  if (!target.exists()) 
			    target.mkdirs();
			}
		    catch (Exception e1) 
		    {
			  throw e1;
			}
		  }
		  file.createNewFile();
		}
	  }
	  catch (Exception e) {
		throw new FrameworkException2(WDMSG.getMessageWithArg(MESSAGES[36],file.getPath()),e.getMessage());
    }
	return file;
	}
	
	/**
	 * Normalise le chemin avec le séparateur indiqué.
	 * 
	 * @param path
	 *            Le chemin à traiter
	 * @param separator
	 *            Le séparateur à utiliser
	 * @return le chemin traité, "" si le chemin est null
	 */
	public static final String cleanPath(String path, String separator)
	{
		return path != null ? StringUtils.replace(StringUtils.replace(path, "", separator), "", separator) : "";
	}
	
	/**
	 * Retourne ou définit la date et l'heure de modification d'un fichier.
	 * 
	 * @param path
	 *            Le chemin du fichier à traiter
	 * @param dateTimeStamp
	 *            La nouvelle date et heure, ou null / vide pour la lire
	 * @param attributes
	 *            Le type de date (seule la valeur 0 est gérée)
	 * 
	 * @return String la date et l'heure correspondantes
	 */
	public static String getFileDateTime(String path, String dateTimeStamp, int attributes)
	{
	  if (path == null || path.equals(EMPTY_STRING))
	    return "";
	  if (attributes != 0)
		WDErreurManager.throwMessage(WDMSG.getPlainMessage(MESSAGES[18]));
	  
	  String result = EMPTY_STRING;
	  File file = FileUtil.resolveFile(path);
	  if (file.exists())
	  {
		// Modifie le timestamp de dernière modification
		if (dateTimeStamp != null && !dateTimeStamp.equals(EMPTY_STRING))
		{
		  WDDateHeure oDateHeure = new WDDateHeure(dateTimeStamp);
		  result = oDateHeure.getString();
		  if (result.length() >= 14)
			result = result.substring(0, 14);
		  
		  Calendar cal = Calendar.getInstance();
		  cal.setTimeInMillis(file.lastModified());
		  cal.set(Calendar.HOUR_OF_DAY,oDateHeure._getHeure());
		  cal.set(Calendar.MINUTE,     oDateHeure._getMinute());
		  cal.set(Calendar.SECOND,     oDateHeure._getSeconde());
		  cal.set(oDateHeure._getAnnee(),oDateHeure._getMois() - 1, oDateHeure._getJour());
		  if (cal.getTimeInMillis()<0) return "";
		  file.setLastModified(cal.getTimeInMillis());
		  return result;
		}
		// Récupère le timestamp de dernière modification
		result = NumberPadder.formatDateTimeStamp(new Date(file.lastModified()));
	  }
	  
	  return result;
	}
	
	/**
	 * Calcule la racine du système de fichiers contenant le répertoire de l'application.
	 */
	private static final synchronized void computeRootPath()
	{
	  File file = FileUtil.resolveFile(getAppDirectory());
	  File parent;
	  // Remonte jusqu'au premier ancêtre sans parent
	  for (File current = file.getParentFile(); current != null; current = parent)
	  {
		parent = current.getParentFile();
		file = current;
	  }
	  String path = file.getPath();
	  rootPath = path.endsWith(MESSAGES[8]) ? path.substring(0, path.lastIndexOf("") + 1) : path;
	}
	
	/**
	 * Renvoie si le fichier passé en paramètre est un lien symbolique
	 * @param file
	 * @return boolean
	 */
	public static boolean isSymbolicLink(File file)
	{
		try
		{
			if (!WDProjet.OS_WINDOWS)
			{
				try
				{
					File canon;
					if (file.getParent() == null)
		            {
		                canon = file;
		            }
		            else
		            {
		                File canonDir = file.getParentFile().getCanonicalFile();
		                canon = new File(canonDir, file.getName());
		            }
					return !canon.getCanonicalFile().equals(canon.getAbsoluteFile());
				}
				catch(Exception e)
				{
					DebugLog.error(MESSAGES[17]+file.getPath(),e);
				}
			}
		}
		catch(Exception e)
		{
			throw e;
		}
		return false;
	}
	
	/**
	 * Vérifie si un fichier est accessible en lecture seule, ou non.
	 * 
	 * @param path
	 *            Le chemin du fichier à vérifier
	 * 
	 * @return Vrai si le fichier est lisible mais pas modifiable, faux sinon
	 */
	public static final boolean isReadOnly(String path) throws FrameworkException2
	{
		File file = FileUtil.resolveFile(path);
		try
		{
			if (!file.exists()) 
				throw new FrameworkException2(WDMSG.getMessageWithTwoArgsAlt(MESSAGES[15],
			                              String.valueOf(-1), path),WDMSG.getPlainMessage(MESSAGES[16]));
			else 
				return file.canRead() && !file.canWrite();
		}
		catch (FrameworkException2 e) 
		{
			throw e;
		}  
	}
	
	/**
	 * Retourne le file associé à un chemin.
	 * 
	 * Un chemin relatif commençant par un séparateur est résolu depuis la racine,
	 * les autres chemins relatifs depuis le répertoire de l'application.
	 * 
	 * @param path
	 *            Le chemin du fichier à récupérer
	 * 
	 * @return File le fichier trouvé
	 */
	public static File resolveFile(String path)
	{
	  File file;
	  path = FileUtil.toPlatformPath(path); // Convertit le chemin pour la plateforme
	  
	  file = new File(path);
	  
	  try
	  {
		  if (!file.isAbsolute())
		  {
			  // Lecteur seul (ex: C:) : ajoute le séparateur
			  if (!path.equals(EMPTY_STRING) && (path.lastIndexOf(':') == path.length() - 1))
				  return new File(path + File.separator);
		  
			  // Utilise la chemin du root pour un chemin commençant par un seul séparateur
			  if (path.indexOf(File.separator) == 0 && path.indexOf(File.separator,1) != 1)
				  return new File(getRootPath(),path);
			  
			  file = new File(getAppDirectory(),path);
		  }
	  }
	  catch(IllegalArgumentException e)
	  {
		  throw e;
	  }
	  
	  return file;
	}
	
	/**
	 * Retourne la racine utilisée pour les chemins relatifs commençant par un séparateur.
	 * 
	 * @return String le chemin récupéré
	 */
	public static String getRootPath()
	{
	  if (rootPath == null)
		computeRootPath();
      return rootPath;
    }
        
    /**
	 * Retourne une description d'un fichier (chemin, taille, date de modification et attributs).
	 * 
	 * @param file
	 *            Le fichier à décrire
	 * 
	 * @return String Une description, "" en cas d'erreur
	 */
	private static String describeFile(File file)
	{
	  StringBuffer sb = new StringBuffer();
	  
	  try {
		// Chemin
		sb.append(file.getAbsolutePath());
        // Taille
        sb.append("\t").append(file.length());
		// Date de modification
		Date date = new Date(file.lastModified());
	    sb.append("\t").append(NumberPadder.formatDateTimeStamp(date));
	    // Attributs
	    sb.append("\t").append(getFileAttributes(file));
	  }
	  catch (Exception e1) {
		DebugLog.printException(MESSAGES[29],e1);
		return "";
	  }
	  
	  return sb.toString();
	}
	
	/**
	 * Retourne ou définit l'heure de modification d'un fichier.
	 * 
	 * @param path
	 *            Le chemin du fichier à traiter
	 * @param timeStamp
	 *            La nouvelle heure, ou null / vide pour la lire
	 * @param attributes
	 *            Le type d'heure (seule la valeur 0 est gérée)
	 * 
	 * @return String l'heure correspondante
	 */
	public static String getFileTime(String path, String timeStamp, int attributes)
	{
	  if (path == null || path.equals(EMPTY_STRING))
	    return EMPTY_STRING;
	  // Seule l'heure de modification est gérée
	  if (attributes != 0) 
		WDErreurManager.throwMessage(WDMSG.getMessageWithArg(MESSAGES[27],WDMSG.getRawMessage(MESSAGES[26])) +
		                             "\n" + WDMSG.getMessageWithArg(MESSAGES[14],String.valueOf(attributes)));
	  
	  String result = EMPTY_STRING;
	  if (attributes == 0)
	  {
		File file = FileUtil.resolveFile(path);
		if (file.exists())
		{
		  // Modifie le timestamp de dernière modification
		  if (timeStamp != null && !timeStamp.equals(EMPTY_STRING))
		  {
			WDHeure oHeure = new WDHeure(timeStamp);
			if (oHeure.estValide())
			{
			  result = oHeure.getString();
			  if (result.length() >= 6) 
				result = result.substring(0, 6);
			  
			  Calendar cal = Calendar.getInstance();
			  cal.setTimeInMillis(file.lastModified());
			  cal.set(Calendar.HOUR_OF_DAY,oHeure._getHeure());
			  cal.set(Calendar.MINUTE,     oHeure._getMinute());
			  cal.set(Calendar.SECOND,     oHeure._getSeconde());
			  file.setLastModified(cal.getTimeInMillis());
			}
		  }
		  else
			// Récupère le timestamp de dernière modification
		    result = NumberPadder.formatYearMonth(new Date(file.lastModified()));
		}
	  }
	
	  return result;
	}
	
	/**
	 * Supprime un fichier/dossier.
	 * 
	 * @param path
	 *            Le chemin du fichier à supprimer
	 * @param attributes
	 *            0 fichier, 1 dossier, 8 fichier en forçant, 9 dossier et contenu en forçant
	 * 
	 * @return boolean élément supprimé avec succès
	 */
	public static final boolean deleteFile(String path, int attributes) throws FrameworkException2
	{
	  boolean bCascading = false;
	  boolean bDirectory = false;
	
	  // Suppression forcée d'un répertoire
	  if (attributes == 9)
	  {
		bCascading = true;
		bDirectory = true;
	  }
	  else
	    // Si l'on effectue une suppression de repertoire
	    if (attributes == 1)
		{
		  bCascading = false;
		  bDirectory = true;
		}
		else
		  // Suppression forcée d'un fichier
		if (attributes == 8)
		{
		  bCascading = true;
		  bDirectory = false;
		}
		else
		  // Si l'on effectue une suppression de fichier
		  if (attributes == 0)
		  {
		    bCascading = false;
		    bDirectory = false;
		  }
		  else
			WDErreurManager.throwMessage(WDMSG.getPlainMessage(MESSAGES[6]));

	  File file = FileUtil.resolveFile(path);
	  
	  // Opère la suppression spécifiée
	  try {
		if (bDirectory)
		{
	      if (!file.isDirectory())
		  	throw new FrameworkException2(WDMSG.getMessageWithArg(MESSAGES[0],file.toString()));
		
		  if (deleteRecursive(file,bCascading))
		    return true;
		  else 
			throw new FrameworkException2(WDMSG.getPlainMessage(MESSAGES[7]));
		}
		// Si l'on effectue une suppression de fichier
		if (!file.isDirectory())
		{
          if (bCascading)
          {
              if (file.delete())
                  return true;
          }
          else
          {
              if (file.canRead())
              {
                  if (file.canWrite())
                  {
                      if (file.delete())
                          return true;
                  }
              }
              else
              {
                  if (file.delete())
                      return true;
              }
          }

          throw new FrameworkException2(WDMSG.getPlainMessage(MESSAGES[7]));
        }
        else
          throw new FrameworkException2(WDMSG.getPlainMessage(MESSAGES[0]), file.toString());
      }
      catch (IOException e1) {
		throw new FrameworkException2(WDMSG.getPlainMessage(MESSAGES[7]),e1.getMessage());
	  }
    }

	/**
	 * Convertit une chaine en URL
	 * 
	 * @param path
	 *            La chaine a convertir
	 * @param basePath
	 *            URL de base si chemin relatif
	 * 
	 * @return L'url associé au chemin, null si elle est invalide
	 */
	public static final URL toUrl(String path, String basePath)
	{
	  URL url = null;
	  try
	  {
		if (basePath != null) 
			url = new URL(new URL(basePath), path);
		else 
			url = new URL(path);
	  }
	  catch (MalformedURLException e) {
		DebugLog.error(MESSAGES[24],e);
		url = null;
	  }
	  return url;
	}
	
	/**
	 * Crée un fichier temporaire dans le dossier temporaire
	 * 
	 * @param prefix
	 *            Le préfixe du fichier temporaire
	 * @param suffix
	 *            Le suffixe du fichier temporaire (ex: .suffix)
	 * 
	 * @return Le fichier temporaire créé
	 */
	public static final File createTempFile(String prefix,String suffix) throws IOException
	{
		File f = null;
	  
		try
		{
			f = File.createTempFile(prefix,suffix);
		}
		catch (Exception e) 
		{
			// En cas d'echec, crée le fichier relativement au répertoire de l'application
			f = FileUtil.resolveFile(prefix+System.currentTimeMillis()+suffix);
			f.createNewFile();
		}
		return f;
	}
	
	/**
	 * Retourne le répertoire de base de l'application.
	 * 
	 * @return Le répertoire de base de l'application
	 */
	public static final synchronized String getAppDirectory()
	{
		return appDirectory;
	}
	
	/**
	 * Retourne une chaine de caractères représentant quelques attributs d'un fichier.
	 * 
	 * @param file
	 *            Le fichier
	 * 
	 * @return String Chaine d'attributs du fichier
	 */
	public static String getFileAttributes(File file) throws FrameworkException2
	{
		StringBuffer sb = new StringBuffer();
		  
		try
		{
			// Attributs
			if (file.canRead() && !file.canWrite()) sb.append(""); // Fichier en lecture seule
			if (file.isHidden()) sb.append(""); // Fichier caché
			if (FileUtils.isExcluded(file)) sb.append("");
			if (file.isDirectory()) sb.append(""); // Dossier
		}
		catch(Exception e)
		{
			throw new FrameworkException2(WDMSG.getMessageWithTwoArgsAlt(MESSAGES[15],String.valueOf(-1),file.getPath()),e.getMessage());
		}
		
		return sb.toString();
	}
	
	/**
	 * Décode une chaine encodée au format URL.
	 * En cas de séquence invalide, la chaine est tronquée avant le caractère nul ou le premier '%' puis décodée.
	 * 
	 * @param url
	 *            L'url à décoder
	 * 
	 * @return L'url décodé
	 */
	public static final String decodeUrl(String url)
	{
	  if (url == null) url = EMPTY_STRING;
	  
	  String decoded = EMPTY_STRING;
	  try {
		decoded = URLDecoder.decode(url,MESSAGES[30]);
	  }
	  catch (IllegalArgumentException e1)
	  {
		int endPos = url.indexOf(0);
		boolean errorChar = false;
		
		if (endPos >= 0)
		{
		  errorChar = true;
		  url = url.substring(0,endPos);
		}
		
		endPos = url.indexOf('%');
		if (endPos >= 0)
		{
		  errorChar = true;
		  url = url.substring(0,endPos);
		}
		
		try
		{
		  decoded = errorChar ? decodeUrl(url) : EMPTY_STRING;
		}
		catch (IllegalArgumentException e2) {
		  throw e2;
		}
	  }
	  catch (UnsupportedEncodingException ignored) {
	  }
	  
	  return decoded;
	}
	
	
	/**
	 * Retourne le nom du fichier ou dossier suivant correspondant à la recherche.
	 * 
	 * @param pattern
	 *            Le critère de recherche, ou "" pour passer à l'élément suivant de la recherche en cours
	 * @param attributes
	 *            Le type d'élément à chercher (0x37 dossiers, 0x27 fichiers)
	 * 
	 * @return String le nom de l'élément trouvé, "" sinon
	 */
	public final static String findNextFile(String pattern,int attributes)
	{
	  boolean onlyFiles = false;
	
	  // Contrôle le paramètre de direction
	  if ((attributes & 0x37) == 0x37)
	  {
	    // Si l'on cherche uniquement les dossiers
		onlyFiles = false;
	  }
	  else
		if ((attributes & 0x27) == 0x27)
	    {
	      // Si l'on cherche uniquement les fichiers
		  onlyFiles = true;
	    }
	    else
	    {
	      WDErreurManager.throwMessage(WDMSG.getPlainMessage(MESSAGES[28]));
	      onlyFiles = true;
	    }
	    
	  //Effectue une synchronisation sur la methode
	  searchState = FileListing.getInstance();
	  synchronized(searchState.getClass())
	  {
		// Nouvelle recherche avec le chemin de fichier spécifié
		if (!pattern.equals(EMPTY_STRING))
		{
		  pattern = FileUtil.toPlatformPath(pattern);
		  
		  searchState.needsRefresh = onlyFiles;
		  // Récupère la liste des sous fichiers dans le répertoire
		  int pos=pattern.indexOf('*'); 
		  if (pos!=-1 || pattern.indexOf('?')!=-1)
		  {
			searchState.files = FileUtil.listMatchingFiles(pattern);
		  }
		  else
		  {
			// Si c'est un fichier unique
			searchState.files = new File[1];
			searchState.files[0] = FileUtil.resolveFile(pattern);
		  }
		  searchState.index = 0;
		}
		// Sinon on cherche l'élément suivant de la recherche en cours
		else
		{
		  searchState.index++;
		  onlyFiles = searchState.needsRefresh;
		}
		
		File file = null;
		
		if (searchState.files != null)
		{
		  if (onlyFiles)
		  {
			// Recherche un fichier
			int nbFile = searchState.files.length;
			while (searchState.index < nbFile)
			{
			  file = searchState.files[searchState.index];
			  if (file.isFile()) 
				break; // C'est un fichier: arrête la recherche
		
			  searchState.index++;
			}
			
			// Fichier trouvé
			if (file != null && file.isFile()) 
				return file.getName();
		  }
		  else
		  {
			// Recherche un répertoire
			int nbFile = searchState.files.length;
			while (searchState.index < nbFile)
			{
			  file = searchState.files[searchState.index];
			  if (file.isDirectory()) 
				  break; // C'est un répertoire: arrête la recherche
		
			  searchState.index++;
			}
			
			// Répertoire trouvé
			if (file != null && file.isDirectory()) 
				return file.getName();
		  }
		}
		
	    return EMPTY_STRING;
	  }
	}
	
	/**
	 * Ouvre un fichier en utilisant un tampon bufferisé
	 * 
	 * @param fichier
	 *            Le fichier à ouvrir
	 * @return Le InputStream associé au fichier
	 */
	public static final BufferedInputStream openBufferedInput(File fichier) throws FileNotFoundException
	{
	  long size = fichier.length();
      if (size <= 0) 
    	  size = 1;
	  
      FileInputStream bfin;
      try 
      {
    	bfin = new FileInputStream(fichier);
	    return new BufferedInputStream(bfin,(int)(size > BUFFER_SIZE ? BUFFER_SIZE : size));
	  }
	  catch (FileNotFoundException e) {
		throw e;
	  }
	}
	
	/**
	 * Vérifie qu'un chemin défini un fichier.
	 * 
	 * @param path
	 *            Le chemin du fichier à vérifier
	 * 
	 * @return boolean
	 */
	public static final boolean isRegularFile(String path)
	{
	  File file = FileUtil.resolveFile(path);

	  try {
	    // Vérifie le chemin du fichier
	    return file.exists() && file.isFile();
	  }
	  catch (IllegalArgumentException e) {
	    throw e;
	  }
	}
	
	/**
	 * Supprime les fichiers correspondant à un chemin ou un masque.
	 * Ne supprime pas les fichiers en lecture seule sauf si la suppression est forcée.
	 * 
	 * @param path
	 *            Le chemin ou le masque des fichiers à supprimer
	 * @param options
	 *            8 pour forcer la suppression des fichiers en lecture seule
	 * 
	 * @return boolean au moins un fichier supprimé
	 */
    public static final boolean deleteMatching(String path, int options) throws FrameworkException2
  {
    boolean forceDelete = (options & 8) == 8;
    
    int nbDelete = 0;
    //Si le pattern de selection des fichiers à supprimer n'est pas spécifié
    if (path.equals(EMPTY_STRING))
      return false;
    
	path = FileUtil.resolveFile(path).getAbsolutePath(); // Convertit le chemin pour la plateforme
	
	// Vérifie si le chemin contient un masque
	if (path.indexOf('*')!=-1 || path.indexOf('?')!=-1) 
	{
	  // Listage des fichiers pour pouvoir les supprimer individuellement
	  File files[] = FileUtil.listMatchingFiles(path);
	  if (files != null)
	  {
	    // Si l'on a trouve des fichiers, efface tous les fichiers
	    if (files.length > 0)
	    {
	      for(int i = 0;i < files.length; i++)
	      {
			if (files[i].isFile())
			{
				// Vérifie si le fichier est en lecture seule ou non
				File fic = files[i];
				if (!fic.canRead() || fic.canWrite() || forceDelete)
				{
					if (fic.delete()) {
						nbDelete++;
					} else {
						throw new FrameworkException2(WDMSG.getMessageWithArg(MESSAGES[38], fic.toString()));
					}
				} else {
					throw new FrameworkException2(WDMSG.getMessageWithArg(MESSAGES[38],fic.toString()),WDMSG.getPlainMessage(MESSAGES[37]));
				}
			}
	      }
	    }
	  }
	}
	else
	{
	  // Vérifie si le fichier est en lecture seule ou non
	  File fichier = FileUtil.resolveFile(path);
	  
	  if (fichier.exists())
	  {
	    if ((!fichier.canRead() || fichier.canWrite() || forceDelete) && fichier.isFile())
	    {
	      if (fichier.delete()) {
	    	  nbDelete++;
	      } else {
	    	  throw new FrameworkException2(WDMSG.getMessageWithArg(MESSAGES[38],fichier.toString()));
	      }
	    }
	    else {
	    	throw new FrameworkException2(WDMSG.getMessageWithArg(MESSAGES[38],fichier.toString()),WDMSG.getPlainMessage(MESSAGES[37]));
	    }
	  }
	  else {
		  throw new FrameworkException2(WDMSG.getMessageWithArg(MESSAGES[38],fichier.toString()),WDMSG.getPlainMessage(MESSAGES[16]));
		  
	  }
	}
	
	return nbDelete>0;
  }  
  
	public static final boolean renameFile(String srcPath, String dstPath) throws FrameworkException2
	{
	  File fSrc = FileUtil.resolveFile(srcPath);
	  File fDst = FileUtil.resolveFile(dstPath);
	  
	  // Les deux chemins doivent être spécifiés
	  if (srcPath.equals(EMPTY_STRING) || dstPath.equals(EMPTY_STRING))
	    throw new FrameworkException2(WDMSG.getPlainMessage(MESSAGES[4]));
	
	  // La source doit exister et la destination ne doit pas exister
	  if (!fSrc.exists())
	    throw new FrameworkException2(WDMSG.getMessageWithTwoArgsAlt(MESSAGES[44],fSrc.toString(),fDst.toString()),WDMSG.getPlainMessage(MESSAGES[16]));
	  if (fDst.exists())
	    throw new FrameworkException2(WDMSG.getMessageWithTwoArgsAlt(MESSAGES[44],fSrc.toString(),fDst.toString()),WDMSG.getPlainMessage(MESSAGES[43]));
	  
	  if (FileUtils.isUnderRoot(fSrc)!= FileUtils.isUnderRoot(fDst)) 
		throw new FrameworkException2(WDMSG.getMessageWithTwoArgsAlt(MESSAGES[44],fSrc.toString(),fDst.toString()),WDMSG.getPlainMessage(MESSAGES[45]));
	  try
	  {
		  return fSrc.renameTo(fDst);
	  }
	  catch (Exception e)
	  {
		  throw new FrameworkException2(WDMSG.getMessageWithTwoArgsAlt(MESSAGES[44],fSrc.toString(),fDst.toString()),e.getMessage());
	  }
	}
	
	/**
     * Compare deux fichiers
     * @param path1
     * @param path2
     * @return 0 si identiques, 1 si différents, -1 si le premier fichier n'existe pas, -2 si le deuxième fichier n'existe pas
	 * @throws FrameworkException2 
     */
	public static final int compareFiles(String path1, String path2) throws FrameworkException2 
	{
		BufferedInputStream input1 = null;
		BufferedInputStream input2 = null;
		
		File fic1 = FileUtil.resolveFile(path1);
		if (!fic1.exists()) return -1;
		File fic2 = FileUtil.resolveFile(path2);
		if (!fic2.exists()) return -2;
		if (fic1.equals(fic2)) return 0;
		
		if (fic1.length() != fic2.length()) return 1;
		
		// Compare le contenu par blocs
		byte[] data1 = new byte[65536];
		byte[] data2 = new byte[65536];
		boolean identical;
		try 
		{
			input1 = openBufferedInput(fic1);
			input2 = openBufferedInput(fic2);
			int read;
			do
			{
				read = input1.read(data1);
				identical = read == input2.read(data2) && Arrays.equals(data1, data2);
			}
			while (identical && read > -1);
	    }
	    catch (IOException e) {
	      throw new FrameworkException2(WDMSG.getMessageWithTwoArgsAlt(MESSAGES[31],fic1.toString(), fic2.toString()),e.getMessage());
	    }
		finally
		{
		  try
		  {
			if (input1 != null)
			  input1.close();
			if (input2 != null)
			  input2.close();
		  }
		  catch (IOException e1) {
		  }
		  
		}
		return identical ? 0 : 1;
	}
	
	/**
	 * Liste un arbre de fichier (Racine, sous fichiers et sous répertoires).
	 * 
	 * @param path
	 *            Le chemin du répertoire à afficher
	 * @param attributes
	 *            2 : pas de récursivité, 4 : interruption autorisée
	 * 
	 * @return String La liste des fichiers
	 */
	public final static String listTree(String path, int attributes) throws FrameworkException2
	{
	  boolean bRecurse = ((attributes & 2) != 2);
	  boolean checkAbort = ((attributes & 4) == 4);
	  
	  File file = FileUtil.resolveFile(path);
	  if (!file.exists())
	    throw new FrameworkException2(WDMSG.getMessageWithArg(MESSAGES[0],file.getPath()));

	  // Lance le traitement du répertoire
	  StringBuffer sb = new StringBuffer();
	  listSubfiles(sb,file,bRecurse,checkAbort);
  
	  return sb.toString();
    }
	
	/**
	 * Extrait une ressource du classpath dans un fichier portant le même nom et la même extension.
	 * 
	 * @param resourcename
	 *            La ressource à extraire
	 * 
	 * @return true si l'extraction a été possible, sinon false
	 */
    public static boolean extractResource(String resourcename)
	{
		boolean extracted = false;
		
	    InputStream is = null;
	    BufferedOutputStream fos = null;
	    String targetFilename = EMPTY_STRING;
		
    	resourcename = FileUtil.toPlatformPath(resourcename);
		
		is = ClassLoader.getSystemClassLoader().getResourceAsStream(resourcename);
		if (is == null)
			is = FileUtil.class.getClassLoader().getResourceAsStream(resourcename);

		if (is != null)
		{
			is = new BufferedInputStream(is);
		    targetFilename = extractPathPart(resourcename,4+8);
		    try		    
			{
			    fos = new BufferedOutputStream(new FileOutputStream(targetFilename));
			    byte[] data = new byte[4096];
			    int  nbRead = 0;
			    
			    // Copie le flux dans un fichier
			    while((nbRead = is.read(data)) > 0)
			    {
			    	fos.write(data,0,nbRead);
			    }
			    
			    fos.flush();
			    extracted = true;
	    	}
	    	catch(IOException e1)
	    	{
	    	}
	    	finally
	    	{
			    try
			    {
			    	is.close();
				    if (fos != null)
				    	fos.close();
			    }
			    catch(IOException e)
			    {
			    }
	    	}
		}
		
		return extracted;
	}
	
	/**
	 * Retourne les attributs d'un fichier.
	 * 
	 * @param path
	 *            Le chemin du fichier à décrire
	 * 
	 * @return String Les attributs du fichier
	 */
	public static final String getFileDescription(String path) throws FrameworkException2
	{
	  File file = FileUtil.resolveFile(path);
	  
	  if (path.equals(EMPTY_STRING) || !file.exists())
	    throw new FrameworkException2(WDMSG.getPlainMessage(MESSAGES[16]));
	  
	  return getFileAttributes(file);
	}
	
	/**
	 * Définit le répertoire de base de l'application.
	 * 
	 * @param dirPath
	 *            Le répertoire de base de l'application
	 * @return le chemin absolu du répertoire
	 */
	public static final synchronized String setAppDirectory(String dirPath) throws FrameworkException2
	{
	  File file = resolveFile(dirPath);
      try 
      {
        // Vérifie le chemin du répertoire
        if (file.exists() && file.isDirectory())
        {
          appDirectory = file.getAbsolutePath();
          // Recalcule la racine à partir du nouveau répertoire
          computeRootPath();
        }
        else
          throw new FrameworkException2(WDMSG.getPlainMessage(MESSAGES[25]));
      }
      catch (FrameworkException2 e) {
        throw e;
      }
      return appDirectory;
    }
	  
	/**
	 * Enleve le séparateur à la fin de la chaine si il existe
	 * 
	 * @param path
	 *            Le chemin de départ
	 * 
	 * @return Le chemin sans séparateur final
	 */
	public static final String trimTrailingSeparator(String path)
	{
	  path = path.trim();
	  
	  if (path.equals(EMPTY_STRING)) return EMPTY_STRING;
	  
	  int pos = path.length() - 1;
	  if (pos >= 0)
	  {
		switch(path.charAt(pos)){
			case '/':
			case '\\':
				path = path.substring(0,pos);
				break;
		}
	  }
	  
	  return path;
	}
	
	/**
	 * Créé des répertoires et des sous répertoires correspondant au nom de répertoire spécifié.
	 * 
	 * @param path
	 *            Le chemin du répertoire à créer
	 * 
	 * @return boolean true si le répertoire existe ou a été créé, sinon false
	 */
	public static final boolean createDirectories(String path) throws FrameworkException2
	{
	  File file = FileUtil.resolveFile(path);
	  
	  try
	  {
		return !file.exists() && !file.mkdirs() ? false : true;
	  }
	  catch (Exception e) {
		throw new FrameworkException2(WDMSG.getMessageWithArg(MESSAGES[19],file.toString()), e.getMessage());
	  }
	}
	
	/**
	 * Encode une chaine au format URL puis applique un remplacement sur le résultat.
	 * 
	 * @param url
	 *            String L'URL à encoder
	 * @return L'url encodée
	 */
	public static final String encodeUrl(String url)
	{
	  String encoded = EMPTY_STRING;
	  
	  try 
	  {
		encoded = URLEncoder.encode((url != null ? url : EMPTY_STRING),MESSAGES[30]);
		encoded = encoded.replaceAll(MESSAGES[35],MESSAGES[34]);
	  }
	  catch (UnsupportedEncodingException ignored) {
	  }
	  return encoded;
	}
	
	/**
	 * Retire les séparateurs de chemin.
	 * 
	 * @param value
	 *            Le String à purger
	 * 
	 * @return Le String purgé
	 */
	public final static String removeSeparators(String value)
	{
	  String sSep = File.separator;
	  if (!sSep.equals(EMPTY_STRING))
	    return StringUtils.replace(value, sSep, EMPTY_STRING);
	  
	  return value;
	}
	
	/**
	 * Renvoie la taille d'un fichier en octets.
	 * 
	 * @param path
	 *            Le chemin du fichier à traiter
	 * 
	 * @return long la taille en octets du fichier, -1 si le chemin est vide
	 */
	public static final long getFileLength(String path) throws FrameworkException2
	{
	  if (path != null && !path.equals(EMPTY_STRING))
	  {
	    File file = FileUtil.resolveFile(path);
	    try 
	    {
	      // Vérifie le chemin du fichier
	      if (!file.exists()) 
	    	  throw new FrameworkException2(WDMSG.getMessageWithArg(MESSAGES[40],file.toString()));
	    }
	    catch (Exception e) {
          throw e;
        }
	    
	    try {
		  return file.length();
	    }
	    catch (Exception e) {
          throw new FrameworkException2(WDMSG.getMessageWithArg(MESSAGES[39],file.toString()),e.getMessage());
        }
	  }
	
	  return -1;
	}
	
	/**
	 * Vérifie qu'un chemin défini un répertoire.
	 * 
	 * @param path
	 *            Le chemin du répertoire à vérifier
	 * 
	 * @return boolean
	 */
	public static final boolean isDirectory(String path)
	{
	  boolean validDir = false;
	  
	  File file = FileUtil.resolveFile(path);
	  try
	  {
		validDir = file.exists() && file.isDirectory();
	  }
	  catch (IllegalArgumentException e1) {
		throw e1;
	  }
	  
	  return validDir;
	}
	

	/**
	 * Construit la liste des fichiers correspondants à une chaine type wildcard (* et ?).
	 * 
	 * @param wildcard
	 *            La chaine à analyser
	 * 
	 * @return null si aucun masque n'est spécifié ou si le répertoire n'est pas valide, sinon la liste des fichiers
	 */
	public static File[] listMatchingFiles(String wildcard)
	{
	  File[] files=null;
	  
	  // Crée un chemin de base valide
	  wildcard = FileUtil.toPlatformPath(wildcard);
	  StringTokenizer st = new StringTokenizer(wildcard,File.separator);
	  
	  // Extrait le nom partiel du fichier
	  String valid = EMPTY_STRING;
	  String next = EMPTY_STRING;
	  while(st.hasMoreTokens())
	  {
		valid = st.nextToken();
		if (valid.compareTo(EMPTY_STRING) == 0) valid = next;
		
		next = valid;
	  }
	  // Il y a un nom de fichier spécifié dans le masque
	  if (valid.compareTo(EMPTY_STRING) != 0)
	  {
		// Supprime le nom du masque du chemin initial de recherche
		File rep = FileUtil.resolveFile(wildcard.substring(0,wildcard.lastIndexOf(valid)));
		
		try
		{
	      // Vérifie que le répertoire est valide
		  if (!rep.exists() || !rep.isDirectory()) return null;
		}
		catch (IllegalArgumentException e1) {
		  throw e1;
		}
		
		files = rep.listFiles(new RegexFilenameFilter(valid));
	  }
	
	  return files;
	}

	/**
	 * Renvoie un chemin de fichier terminé par un séparateur.
	 * 
	 * @param path
	 *            Le chemin du répertoire à vérifier
	 * 
	 * @return Le chemin normalisé
	 */
	public static final String addTrailingSeparator(String path)
	{
	  path = path.trim();
	  
	  if (path.equals(EMPTY_STRING)) 
		  return EMPTY_STRING;
	  
	  switch(path.charAt(path.length()-1))
	  {
	  case '/':
	  case '\\':
		break;
		// Ajoute le séparateur du système
      default:
   		  path = path+File.separator;
  		  break;
	  }
	  
	  return path;
	}
	
	/**
	 * Décode un tableau de caractères.
	 * 
	 * @param codeTexte
	 *            Le tableau à décoder.
	 * @return la chaine décodée.
	 */
	private static String decodeChars(char[] codeTexte)
	{
	    int longueur = codeTexte.length;
		char[] texteDecode = codeTexte;
		for (int i = 0; longueur > i; i++)
		{
			char code = codeTexte[i];
			int masque;
			switch (i % 5) {
				case 0:
					masque = 0x0d;
					break;
				case 1:
					masque = 0x4d;
					break;
				case 2:
					masque = 0x53;
					break;
				case 3:
					masque = 0x07;
					break;
				default:
					masque = 0x09;
					break;
			}
			texteDecode[i] = (char) (code ^ masque);
		}
		return new String(texteDecode).intern();
	}
	
	
	private static char[] toCharArray(String codeTexte)
	{
		char[] chars = codeTexte.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x09;
		}
		return chars;
	}
	
}
