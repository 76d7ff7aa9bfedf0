// An entry (file or directory) of an FTP server listing.
package fr.pcsoft.wdjava.framework.ftp;

public class FtpEntry {

	String name = "";
	String path = "";
	long size = 0;
	String attributes = "";
	String date = "";
	String time = "";
	boolean directory = false;
	boolean readable = false;

	public String getName() {

		return name;
	}

	public void setName(String name) {

		this.name = name;
	}

	public String getPath() {

		return path;
	}

	public void setPath(String path) {

		this.path = path;
	}

	public long getSize() {

		return size;
	}

	/**
	 * @return les droits de l'entrée, tels que listés par le serveur
	 */
	public String getAttributes() {

		return attributes;
	}

	/**
	 * @return la date de l'entrée au format AAAAMMJJ
	 */
	public String getDate() {

		return date;
	}

	/**
	 * @return l'heure de l'entrée au format HHMMSSCC
	 */
	public String getTime() {

		return time;
	}

	public boolean isDirectory() {

		return directory;
	}

	public boolean isReadable() {

		return readable;
	}
}
