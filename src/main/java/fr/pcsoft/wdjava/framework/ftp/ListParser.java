// Parser of the lines of an FTP LIST reply.
package fr.pcsoft.wdjava.framework.ftp;

public abstract class ListParser {

	/**
	 * @param item entrée à renseigner, ou null pour en créer une
	 * @param line ligne de la réponse LIST
	 * @return l'entrée, ou null si la ligne n'est pas reconnue
	 */
	public abstract FtpEntry parseLine(FtpEntry item, String line);

	public abstract boolean isUnixFormat();

	public void release() {
	}
}
