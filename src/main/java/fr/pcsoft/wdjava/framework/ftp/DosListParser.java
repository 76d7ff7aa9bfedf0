// Parser of the DOS-style lines of an FTP LIST reply ("MM-DD-YY hh:mmAM <DIR> name").
package fr.pcsoft.wdjava.framework.ftp;

public class DosListParser extends ListParser {

	@Override
	public FtpEntry parseLine(FtpEntry item, String line) {

		// date, heure, <DIR> ou taille, nom
		String[] fields = line.trim().split("\\s+", 4);
		// The split limit of 4 keeps spaces inside the name in fields[3]; a line with fewer
		// fields, or whose date or time does not match (for example a header line), is rejected
		// with null.
		if( fields.length < 4 || !fields[0].matches("\\d\\d-\\d\\d-\\d\\d(\\d\\d)?") || !fields[1].matches("\\d\\d:\\d\\d[AaPp][Mm]") ) {

			return null;
		}
		FtpEntry entry = (item != null) ? item : new FtpEntry();
		// The third field is either "<DIR>" in any case or the size; a size that does not parse
		// makes the line rejected.
		entry.directory = fields[2].equalsIgnoreCase("<DIR>");
		if( !entry.directory ) {

			try {

				entry.size = Long.parseLong(fields[2]);
			}
			catch( NumberFormatException e ) {

				return null;
			}
		}
		entry.readable = true;
		entry.name = fields[3];
		String year = fields[0].substring(6);
		// Gives AAAAMMJJ: "03-15-24" becomes "20" + "24" + "03" + "15" = "20240315"; a four-digit
		// year is kept as it is.
		entry.date = (year.length() == 2 ? "20" + year : year) + fields[0].substring(0, 2) + fields[0].substring(3, 5);
		// 12-hour to 24-hour: "12:05AM" gives 0, "12:30PM" gives 0+12=12, "01:10PM" gives 13.
		int hour = Integer.parseInt(fields[1].substring(0, 2)) % 12;
		if( Character.toUpperCase(fields[1].charAt(5)) == 'P' ) {

			hour += 12;
		}
		// HHMMSSCC with seconds and hundredths at zero, for example "13100000".
		entry.time = UnixListParser.pad2(hour) + fields[1].substring(3, 5) + "0000";
		return entry;
	}

	@Override
	public boolean isUnixFormat() {

		return false;
	}
}
