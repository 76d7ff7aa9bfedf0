package fr.pcsoft.wdjava.framework.conversion;

import java.io.File;

/**
 * Classe specialisee memorisant une liste de fichiers. <br>
 */
class FileListing
{
	private static FileListing INSTANCE =  new FileListing();

	/**
	 * Retourne l'instance unique.
	 * @return
	 */
	static FileListing getInstance()
	{
		return INSTANCE;
	}

	File[]	files		= null;													// la liste des fichiers courants

	/**
	 * L'index courant.
	 */
	int		index		= 0;

	boolean	needsRefresh	= true;												// doit-on recharger la liste

	private FileListing()
	{
		super();
	};

}
// FIN DE LA CLASSE FileListing
