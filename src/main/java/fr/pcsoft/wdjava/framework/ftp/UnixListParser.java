// Parser of the Unix-style ("ls -l") lines of an FTP LIST reply.
package fr.pcsoft.wdjava.framework.ftp;

import java.util.Calendar;

public class UnixListParser extends ListParser {

	private static final String MONTHS = "JanFebMarAprMayJunJulAugSepOctNovDec";

	/**
	 * @return vrai si la ligne est au format Unix
	 */
	public static boolean accepts(String line) {

		return line != null && line.matches("[-dlbcps][-rwxsStT]{9}.*");
	}

	@Override
	public FtpEntry parseLine(FtpEntry item, String line) {

		// droits, liens, propriétaire, groupe, taille, mois, jour, heure ou année, nom
		String[] fields = line.trim().split("\\s+", 9);
		if( !accepts(line) || fields.length < 9 ) {

			return null;
		}
		int month = (MONTHS.indexOf(fields[5]) + 3) / 3;
		if( month < 1 ) {

			return null;
		}
		FtpEntry entry = (item != null) ? item : new FtpEntry();
		try {

			entry.size = Long.parseLong(fields[4]);
		}
		catch( NumberFormatException e ) {

			return null;
		}
		entry.attributes = fields[0];
		entry.directory = fields[0].charAt(0) == 'd';
		entry.readable = fields[0].charAt(1) == 'r';
		entry.name = fields[8];
		String year;
		if( fields[7].indexOf(':') >= 0 ) {

			Calendar now = Calendar.getInstance();
			year = String.valueOf(now.get(Calendar.YEAR) - (month > now.get(Calendar.MONTH) + 1 ? 1 : 0));
			entry.time = fields[7].replace(":", "") + "0000";
		} else {

			year = fields[7];
			entry.time = "00000000";
		}
		entry.date = year + pad2(month) + pad2(Integer.parseInt(fields[6]));
		return entry;
	}

	@Override
	public boolean isUnixFormat() {

		return true;
	}

	static String pad2(int n) {

		return (n < 10 ? "0" : "") + n;
	}
}
