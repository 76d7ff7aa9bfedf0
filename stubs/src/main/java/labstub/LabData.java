// The lab stand-in's data: TSV tables under the work folder, and the work behind each web-service operation.
package labstub;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

/**
 * Loads TSV tables from a work folder into memory, keyed by lower-cased file name, and answers
 * web-service operations from them: login and version rows come back as CR- and TAB-separated
 * text, while order, package, various and map data are written as zip archives of IDF and INF
 * files under the FTP root, and the folder or archive name is returned. The constructor must run
 * first: with reset it deletes the work folder, then copies in only the data files not already
 * there, loads every .tsv and zips one update archive per versions row. Table keeps each file's
 * comment lines, header and case-insensitive rows, and save rewrites the whole file in header
 * column order. syncRec and orderRowToLab change rows, raise the record's SyncCode in synctable,
 * save the tables and append the request and the answer to received.tsv. Idf gathers IDF lines and
 * per-type counts for the INF file, and png caches tile images by size and colour across calls.
 */
final class LabData {
	static final Charset ANSI = Charset.forName("windows-1252");
	/** Record layouts of the client's IDF importer: type name, then these columns ("-" = a column it skips). */
	static final Map<String, List<String>> IDF = new LinkedHashMap<>();
	/** Field order of the RecFileString the client uploads with SyncRec, per table. */
	static final Map<String, List<String>> UPLOAD = new HashMap<>();
	static final List<String> ORDER_TYPES = List.of("OPDRACHTKOP", "OPDRACHTREGEL", "PERCEEL", "PERCEELLOKATIE", "PERCEELMONSTLOK", "OPDRACHTSTRATIFICATIE", "OPDRACHTANALYSE", "ANALYSEPAKKET_INFO");
	static final List<String> PACKAGE_TYPES = List.of("GRONDSOORT", "MATERIAL", "SOURCES", "PRODUCT_INFOFIELDS", "PROFILES", "ANALYSEPAKKET");
	static final List<String> USER_COLS = cols("GebruikersID Inlognaam Wachtwoord Naam GebruikersGroepID MonsterNemerID LanguageID MonsterNemerNaam RelatieOracle");
	static final List<String> VERSION_COLS = cols("VersionID VersionType ReleaseDate ArchivePath Description Mandatory Version ArchiveSize ApkName");
	static {
		IDF.put("SyncTable", cols("TableName RecID SyncCode SyncDateTime TerminalID"));
		IDF.put("OPDRACHTKOP", cols("OpdrachtID RelatieID AanmaakDatum ReferentieKlant SoortOpdrachtID MonsterNemerID IngaveDatum MonsterName MonsterLab MonsterRapport Afgewerkt Notitie RelatieHF DebiteurHF GemaaktDoorGebruikerID SoortOpdrachtTypeID GebruikersGroepID HH_RelationName HH_RelationPhone1"));
		IDF.put("OPDRACHTREGEL", cols("OpdrachtregelID PerceelID MonsterNemerID LabBarcode StatusMonstername StatusMonsternameDatum OpdrachtID AantalMonsters OpdrachtStatusID PerceelData1Paraaf PerceelData1ParaafNaam PerceelCoordinatenParaaf PerceelCoordinatenParaafNaam PerceelMonsterParaaf PerceelMonsterParaafNaam PerceelGepubliceerd PerceelGeplubliceerdNaam PerceelGepubliceerdDatum OpdrachtRegelKlaarParaaf OpdrachtRegelKlaarParaafNaam OpdrachtRegelKlaarParaafDatum Notitie MATNO SCODE AnalysePakketten GemaaktDoorGebruikerID AanmaakDatum PerceelNietNodig GrondsoortID Lab_LogDate Lab_SampleReceived"));
		IDF.put("PERCEEL", cols("PerceelID Datum Aktueel MiddelpuntXYZ PerceelsNaam PerceelsRef OpgegevenSlib Berekend_HA Opgegeven_HA GrondsoortID StatusPerceelID Straat Postcode Plaats KopieVanPerceelID GrondsoortEigen"));
		IDF.put("PERCEELMONSTLOK", cols("PerceelMonstLokID PerceelID OpdrachtregelID MonsterLabelCode MonsterDiepte"));
		IDF.put("PERCEELLOKATIE", cols("PerceelLokatieID PerceelID PerceelLat PerceelLon"));
		IDF.put("OPDRACHTSTRATIFICATIE", cols("OpdrachtStratificatieID OpdrachtregelID OpdrachtID PerceelID PerceelLat PerceelLon Comment"));
		IDF.put("ANALYSEPAKKET", cols("AnalysePakketID Omschrijving ExtraMonsterNodig GrondsoortCode SoortOpdrachtID SCODE PROFNO"));
		IDF.put("OPDRACHTANALYSE", cols("OpdrachtAnalyseID OpdrachtID OpdrachtregelID AnalysePakketID StatusMonsterLab StatusMonsterLabDatum StatusMonsterRapport StatusMonsterRapportDatum Afgewerkt ProfNo"));
		IDF.put("ANALYSEPAKKET_INFO", cols("AnalysePakket_InfoID OpdrachtAnalyseID Veldnaam Veldwaarde OpdrachtregelID Verplicht"));
		IDF.put("GRONDSOORT", cols("GrondsoortID Grondsoort GrondsoortCode"));
		IDF.put("MapDataSet", cols("MapDataSetID LeftTopLng LeftTopLat RightBottomLng RightBottomLat MapSetName MapSetDescription LastUpdate NewIdenticalMapSetID - VersionNum TilePixelSize"));
		IDF.put("BarcodeSet", cols("BarcodeSetID MonsterNemerID GebruikersID Barcode AanmaakDatum Geprint"));
		IDF.put("MATERIAL", cols("HOOFDGRP_ID MATNO MATNAM"));
		IDF.put("SOURCES", cols("MATNO SCODE SOURCE1"));
		IDF.put("PRODUCT_INFOFIELDS", cols("SCODE FieldName Info_Needed ShowField Caption FieldType"));
		IDF.put("PROFILES", cols("SCODE PROFNO MATNO PROFNAM"));
		UPLOAD.put("PERCEEL", cols("aktueel berekend_ha datum grondsoorteigen grondsoortid hh_perceelid kopievanperceelid middelpuntxyz opgegeven_ha opgegevenslib perceelid perceelsnaam perceelsref plaats postcode statusperceelid straat"));
		UPLOAD.put("PERCEELLOKATIE", cols("hh_perceellokatieid perceelid perceellat perceellokatieid perceellon"));
		UPLOAD.put("OPDRACHTREGEL", cols("aanmaakdatum aantalmonsters analysepakketten gemaaktdoorgebruikerid grondsoortid hh_opdrachtregelid lab_logdate lab_samplereceived labbarcode matno monsternemerid notitie opdrachtid opdrachtregelid opdrachtregelklaarparaaf opdrachtregelklaarparaafdatum opdrachtregelklaarparaafnaam opdrachtstatusid perceelcoordinatenparaaf perceelcoordinatenparaafnaam perceeldata1paraaf perceeldata1paraafnaam perceelgeplubliceerdnaam perceelgepubliceerd perceelgepubliceerddatum perceelid perceelmonsterparaaf perceelmonsterparaafnaam perceelnietnodig scode statusmonstername statusmonsternamedatum"));
		UPLOAD.put("OPDRACHTSTRATIFICATIE", cols("hh_opdrachtregelid hh_opdrachtstratificatieid opdrachtid opdrachtregelid opdrachtstratificatieid perceelid perceellat perceellon comment"));
		UPLOAD.put("PERCEELMONSTLOK", cols("hh_opdrachtregelid hh_perceelmonstlokid monsterdiepte monsterlabelcode opdrachtregelid perceelid"));
		UPLOAD.put("ANALYSEPAKKET", cols("analysepakketid extramonsternodig grondsoortcode hh_analysepakketid omschrijving profno scode soortopdrachtid"));
		UPLOAD.put("OPDRACHTANALYSE", cols("afgewerkt analysepakketid hh_opdrachtanalyseid hh_opdrachtregelid opdrachtanalyseid opdrachtid opdrachtregelid profno statusmonsterlab statusmonsterlabdatum statusmonsterrapport statusmonsterrapportdatum"));
		UPLOAD.put("ANALYSEPAKKET_INFO", cols("analysepakket_infoid hh_analysepakket_info hh_opdrachtanalyseid hh_opdrachtregelid opdrachtanalyseid opdrachtregelid veldnaam veldwaarde verplicht"));
	}

	static List<String> cols(String s) {
		return List.of(s.split(" "));
	}

	/** A TSV file: '#' comment lines, a header line of column names, then one row per line. */
	static final class Table {
		final Path file;
		final List<String> comments = new ArrayList<>();
		final List<String> cols = new ArrayList<>();
		final List<Map<String, String>> rows = new ArrayList<>();

		Table(Path file) throws IOException {
			this.file = file;
			for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
				if (line.startsWith("#")) comments.add(line);
				else if (cols.isEmpty()) cols.addAll(Arrays.asList(line.split("\t")));
				else if (!line.isEmpty()) {
					String[] v = line.split("\t", -1);
					Map<String, String> row = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
					for (int i = 0; i < cols.size(); i++) row.put(cols.get(i), i < v.length ? v[i] : "");
					rows.add(row);
				}
			}
		}

		Map<String, String> find(String col, String value) {
			return rows.stream().filter(r -> r.getOrDefault(col, "").equals(value)).findFirst().orElse(null);
		}

		List<Map<String, String>> where(String col, Set<String> values) {
			return rows.stream().filter(r -> values.contains(r.getOrDefault(col, ""))).collect(Collectors.toList());
		}

		void save() throws IOException {
			List<String> out = new ArrayList<>(comments);
			out.add(String.join("\t", cols));
			for (Map<String, String> r : rows) out.add(cols.stream().map(c -> r.getOrDefault(c, "")).collect(Collectors.joining("\t")));
			Files.write(file, out, StandardCharsets.UTF_8);
		}
	}

	final Path ftpRoot;
	final Path receivedLog;
	final Map<String, Table> tables = new HashMap<>();

	/** Copies the data files into the work folder (those not there yet, or all with reset) and loads them. */
	LabData(Path dataDir, Path workDir, boolean reset) throws IOException {
		Path tableDir = workDir.resolve("tables");
		if (reset) deleteTree(workDir);
		Files.createDirectories(tableDir);
		try (Stream<Path> files = Files.list(dataDir)) {
			for (Path f : files.filter(f -> f.toString().endsWith(".tsv")).collect(Collectors.toList()))
				if (!Files.exists(tableDir.resolve(f.getFileName()))) Files.copy(f, tableDir.resolve(f.getFileName()));
		}
		try (Stream<Path> files = Files.list(tableDir)) {
			for (Path f : files.filter(f -> f.toString().endsWith(".tsv")).collect(Collectors.toList()))
				tables.put(f.getFileName().toString().replace(".tsv", "").toLowerCase(Locale.ROOT), new Table(f));
		}
		ftpRoot = workDir.resolve("ftp");
		receivedLog = workDir.resolve("received.tsv");
		Files.createDirectories(ftpRoot);
		buildUpdateArchives();
	}

	Table t(String name) {
		Table t = tables.get(name.toLowerCase(Locale.ROOT));
		if (t == null) throw new IllegalStateException("No data file " + name.toLowerCase(Locale.ROOT) + ".tsv");
		return t;
	}

	List<String> accounts(String kind) {
		return t("accounts").rows.stream().filter(r -> r.get("Kind").equals(kind)).map(r -> r.get("Name") + "\t" + r.get("Password")).collect(Collectors.toList());
	}

	static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
	}

	// ---------------------------------------------------------------- GetLoginData, GetVersion

	/** One CR-separated row per user, nine TAB-separated fields; the password as MD5 hex when asked for hashes. */
	String loginData(boolean hashPasswords) {
		return t("users").rows.stream().map(r -> USER_COLS.stream()
				.map(c -> hashPasswords && c.equals("Wachtwoord") ? md5(r.get(c).getBytes(ANSI)) : r.getOrDefault(c, ""))
				.collect(Collectors.joining("\t"))).collect(Collectors.joining("\r"));
	}

	/** Rows of the version type; with latest only the highest version. Field 4 is the archive's FTP path, 7 the version, 9 the APK name. */
	String version(String type, boolean latest) {
		List<Map<String, String>> rows = t("versions").rows.stream().filter(r -> r.get("VersionType").equalsIgnoreCase(type))
				.sorted((a, b) -> compareVersions(a.get("Version"), b.get("Version"))).collect(Collectors.toList());
		if (latest && rows.size() > 1) rows = rows.subList(rows.size() - 1, rows.size());
		return rows.stream().map(r -> VERSION_COLS.stream().map(c -> c.equals("ArchiveSize") ? archiveSize(r) : r.getOrDefault(c, ""))
				.collect(Collectors.joining("\t"))).collect(Collectors.joining("\r"));
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(i < x.length ? Integer.parseInt(x[i].trim()) : 0, i < y.length ? Integer.parseInt(y[i].trim()) : 0);
			if (d != 0) return d;
		}
		return 0;
	}

	private String archiveSize(Map<String, String> r) {
		try {
			return String.valueOf(Files.size(ftpFile(r.get("ArchivePath"))));
		} catch (IOException e) {
			return "0";
		}
	}

	/** Each version's update archive: a zip holding a placeholder package file named as the archive (the app renames it to ApkName). */
	private void buildUpdateArchives() throws IOException {
		for (Map<String, String> r : t("versions").rows) {
			Map<String, byte[]> entries = new LinkedHashMap<>();
			entries.put(ftpFile(r.get("ArchivePath")).getFileName().toString().replaceFirst("\\.zip$", ".apk"), ("Placeholder package of BrariBex_handheld1 version " + r.get("Version") + " (" + r.get("Description") + ")\n").getBytes(ANSI));
			zip(ftpFile(r.get("ArchivePath")), entries);
		}
	}

	Path ftpFile(String path) {
		return ftpRoot.resolve(path.replace('\\', '/').replaceFirst("^/+", ""));
	}

	// ---------------------------------------------------------------- archives of IDF/INF files

	/** Builds the text of one IDF file and the per-type counts of its INF file. */
	static final class Idf {
		final StringBuilder text = new StringBuilder();
		final Map<String, Integer> counts = new LinkedHashMap<>();

		void add(String type, Map<String, String> row) {
			text.append(type);
			for (String c : IDF.get(type)) {
				String v = c.equals("-") ? "" : row.getOrDefault(c, "");
				text.append('\t').append(type.equals("GRONDSOORT") && c.equals("Grondsoort") ? v.replace("\\", "\\\\") : v);
			}
			text.append("\r\n");
			counts.merge(type, 1, Integer::sum);
		}

		void addAll(String type, List<Map<String, String>> rows) {
			counts.putIfAbsent(type, 0);
			rows.forEach(r -> add(type, r));
		}

		byte[] bytes() {
			return text.toString().getBytes(ANSI);
		}

		/** "name^count" items joined by '#', led by "HASHMD5^<md5 of the IDF>" when asked. */
		String inf(boolean withHash) {
			String items = counts.entrySet().stream().map(e -> e.getKey() + "^" + e.getValue()).collect(Collectors.joining("#"));
			return withHash ? "HASHMD5^" + md5(bytes()) + "#" + items : items;
		}
	}

	/** Writes <name>.IDF and <name>.INF into <dir>/<name>.zip under the FTP root; returns the directory name. */
	private String publish(String dir, String name, Idf idf, boolean withHash) throws IOException {
		Map<String, byte[]> entries = new LinkedHashMap<>();
		entries.put(name + ".IDF", idf.bytes());
		entries.put(name + ".INF", idf.inf(withHash).getBytes(ANSI));
		zip(ftpRoot.resolve(dir).resolve(name + ".zip"), entries);
		return dir;
	}

	/** The sample taker's orders, order rows, their parcels, corner points, sample codes, strata, packages and fields, then their sync codes. */
	synchronized String parcelOrders(String monsterNemerId) throws IOException {
		List<Map<String, String>> rows = t("opdrachtregel").where("MonsterNemerID", Set.of(monsterNemerId));
		Set<String> rowIds = ids(rows, "OpdrachtregelID"), parcelIds = ids(rows, "PerceelID");
		Set<String> orderIds = ids(rows, "OpdrachtID");
		List<Map<String, String>> orders = t("opdrachtkop").rows.stream()
				.filter(r -> r.get("MonsterNemerID").equals(monsterNemerId) || orderIds.contains(r.get("OpdrachtID"))).collect(Collectors.toList());
		Map<String, List<Map<String, String>>> out = new LinkedHashMap<>();
		out.put("OPDRACHTKOP", orders);
		out.put("OPDRACHTREGEL", rows);
		out.put("PERCEEL", t("perceel").where("PerceelID", parcelIds));
		out.put("PERCEELLOKATIE", t("perceellokatie").where("PerceelID", parcelIds));
		for (String type : ORDER_TYPES.subList(4, ORDER_TYPES.size())) out.put(type, t(type).where("OpdrachtregelID", rowIds));
		Idf idf = new Idf();
		out.forEach(idf::addAll);
		for (Map.Entry<String, List<Map<String, String>>> e : out.entrySet())
			for (Map<String, String> r : e.getValue()) idf.add("SyncTable", syncRow(e.getKey(), r.get(IDF.get(e.getKey()).get(0)), false));
		return publish("ParcelOrders_" + monsterNemerId, "ParcelOrderOfUser", idf, false);
	}

	/** Soil types and the lab catalogue with the analysis packages, hashed so the client imports only changes. */
	synchronized String analysePackages() throws IOException {
		Idf idf = new Idf();
		for (String type : PACKAGE_TYPES) idf.addAll(type, t(type).rows);
		return publish("AnalysePackages", "AvailableAnalysePackages", idf, true);
	}

	/** The tables asked for as "{BarcodeSet}{MapDataSet}": the sample taker's barcodes and the map-set catalogue. */
	synchronized String variousData(String tablesParam, String monsterNemerId) throws IOException {
		Idf idf = new Idf();
		for (String name : tablesParam.replace("}", "").split("\\{")) {
			if (name.equalsIgnoreCase("BarcodeSet")) idf.addAll("BarcodeSet", t("barcodeset").where("MonsterNemerID", Set.of(monsterNemerId)));
			else if (name.equalsIgnoreCase("MapDataSet")) idf.addAll("MapDataSet", t("mapdataset").rows);
			else if (!name.isBlank()) throw new IllegalArgumentException("Unknown table " + name);
		}
		return publish("VariousData_" + monsterNemerId, "VariousData", idf, true);
	}

	private static Set<String> ids(List<Map<String, String>> rows, String col) {
		return rows.stream().map(r -> r.getOrDefault(col, "")).filter(v -> !v.isEmpty() && !v.equals("0")).collect(Collectors.toSet());
	}

	// ---------------------------------------------------------------- GetMapData

	/**
	 * Builds /DataMap/<name>: a zip with MapData.INF, MapData.IDF and one solid-colour PNG per web-mercator tile covering
	 * the set's box, for the asked zoom level (-1 = the set's levels) and tile size. The name has no ".zip" ending, so the
	 * client builds MapData.db from the IDF. MapLngCenter is written as the tile's right edge: the client walks a row of
	 * tiles by looking up the tile whose MapLngLeft equals the previous tile's MapLngCenter.
	 */
	synchronized String mapData(String setId, int tilePixels, int zoom) throws IOException {
		Map<String, String> set = t("mapdataset").find("MapDataSetID", setId);
		if (set == null) throw new IllegalArgumentException("Map data set " + setId + " not found");
		int px = tilePixels > 0 ? tilePixels : Integer.parseInt(set.get("TilePixelSize"));
		double left = d(set, "LeftTopLng"), top = d(set, "LeftTopLat"), right = d(set, "RightBottomLng"), bottom = d(set, "RightBottomLat");
		String[] levels = set.getOrDefault("ZoomLevels", "14-18").split("-");
		int zFrom = zoom > 0 ? zoom : Integer.parseInt(levels[0]), zTo = zoom > 0 ? zoom : Integer.parseInt(levels[levels.length - 1]);
		Map<String, byte[]> entries = new LinkedHashMap<>();
		StringBuilder idf = new StringBuilder();
		int count = 0;
		for (int z = zFrom; z <= zTo; z++) {
			for (int y = latToY(top, z); y <= latToY(bottom, z); y++) {
				for (int x = lngToX(left, z); x <= lngToX(right, z); x++) {
					String pic = "tiles/" + z + "/" + x + "_" + y + ".png";
					entries.put(pic, png(px, ((x + y) & 1) == 0 ? new Color(150, 190, 110 + 8 * (z - 14)) : new Color(120, 165, 90 + 8 * (z - 14))));
					String l = f6(xToLng(x, z)), r = f6(xToLng(x + 1, z)), tp = f6(yToLat(y, z)), b = f6(yToLat(y + 1, z));
					idf.append(String.join("\t", "MAPDATA", setId, pic, String.valueOf(z), String.valueOf(px), l, tp, r, b,
							f6((yToLat(y, z) + yToLat(y + 1, z)) / 2), r)).append("\r\n");
					count++;
				}
			}
		}
		StringBuilder info = new StringBuilder("MAPDATASETINFO");
		for (String c : IDF.get("MapDataSet")) info.append('\t').append(c.equals("-") ? "" : c.equals("TilePixelSize") ? String.valueOf(px) : set.getOrDefault(c, ""));
		entries.put("MapData.INF", (count + "\r\n" + info + "\r\n").getBytes(ANSI));
		entries.put("MapData.IDF", idf.toString().getBytes(ANSI));
		String name = "MapDataSet_" + setId + "_v" + set.get("VersionNum") + "_" + px + "px" + (zoom > 0 ? "_z" + zoom : "");
		zip(ftpRoot.resolve("DataMap").resolve(name), entries);
		return name;
	}

	static double d(Map<String, String> row, String col) {
		return Double.parseDouble(row.get(col));
	}

	static String f6(double v) {
		return String.format(Locale.ROOT, "%.6f", v);
	}

	static int lngToX(double lng, int z) {
		return (int) Math.floor((lng + 180) / 360 * (1 << z));
	}

	static int latToY(double lat, int z) {
		double r = Math.toRadians(lat);
		return (int) Math.floor((1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2 * (1 << z));
	}

	static double xToLng(int x, int z) {
		return x * 360.0 / (1 << z) - 180;
	}

	static double yToLat(int y, int z) {
		return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2.0 * y / (1 << z)))));
	}

	private final Map<String, byte[]> pngs = new HashMap<>();

	private byte[] png(int size, Color c) throws IOException {
		String key = size + ":" + c.getRGB();
		if (!pngs.containsKey(key)) {
			BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
			var g = img.createGraphics();
			g.setColor(c);
			g.fillRect(0, 0, size, size);
			g.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			pngs.put(key, out.toByteArray());
		}
		return pngs.get(key);
	}

	// ---------------------------------------------------------------- SyncRec, OrderRowToLab

	/** The server's sync row of a record (TableName, RecID, SyncCode, SyncDateTime, TerminalID); created with code 1 when asked. */
	private Map<String, String> syncRow(String table, String recId, boolean create) {
		Table sync = t("synctable");
		Map<String, String> row = sync.rows.stream().filter(r -> r.get("TableName").equalsIgnoreCase(table) && r.get("RecID").equals(recId)).findFirst().orElse(null);
		if (row == null) {
			row = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
			row.putAll(Map.of("TableName", table, "RecID", recId, "SyncCode", "1", "SyncDateTime", "20000101000000", "TerminalID", "LAB"));
			if (create) sync.rows.add(row);
		}
		return row;
	}

	/**
	 * Applies one uploaded record. Result fields: code, server SyncCode, server record date-time, table, server id, new id.
	 * Codes: 1 added, 3 modified or deleted, 99 server's SyncCode higher than the request's (not overwritten), 92 record to
	 * modify not found, 89 record to delete not found.
	 */
	synchronized String syncRec(String table, String recId, String recFileString, boolean isNew, long syncCode, String terminalId,
			boolean overwrite, boolean delete) throws IOException {
		List<String> upload = UPLOAD.get(table.toUpperCase(Locale.ROOT));
		if (upload == null) throw new IllegalArgumentException("Table " + table + " cannot be synchronised");
		String type = table.toUpperCase(Locale.ROOT), key = IDF.get(type).get(0);
		Table data = t(type);
		Map<String, String> row = data.find(key, recId);
		String result;
		if (delete) {
			if (row == null) result = "89\t0\t\t" + type + "\t" + recId + "\t0";
			else {
				data.rows.remove(row);
				Map<String, String> sync = syncRow(type, recId, true);
				t("synctable").rows.remove(sync);
				result = "3\t" + (Math.max(syncCode, Long.parseLong(sync.get("SyncCode"))) + 1) + "\t" + now() + "\t" + type + "\t" + recId + "\t" + recId;
			}
		} else if (isNew) {
			String id = String.valueOf(data.rows.stream().mapToLong(r -> parseLong(r.get(key))).max().orElse(0) + 1);
			row = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
			for (String c : data.cols) row.put(c, "");
			fill(row, data.cols, upload, recFileString);
			row.put(key, id);
			data.rows.add(row);
			Map<String, String> sync = syncRow(type, id, true);
			sync.putAll(Map.of("SyncCode", String.valueOf(Math.max(syncCode, 0) + 1), "SyncDateTime", now(), "TerminalID", terminalId));
			result = "1\t" + sync.get("SyncCode") + "\t" + sync.get("SyncDateTime") + "\t" + type + "\t" + id + "\t" + id;
		} else if (row == null) {
			result = "92\t0\t\t" + type + "\t" + recId + "\t0";
		} else {
			Map<String, String> sync = syncRow(type, recId, true);
			long serverCode = Long.parseLong(sync.get("SyncCode"));
			if (serverCode > syncCode && !overwrite) {
				result = "99\t" + serverCode + "\t" + sync.get("SyncDateTime") + "\t" + type + "\t" + recId + "\t" + recId;
			} else {
				fill(row, data.cols, upload, recFileString);
				row.put(key, recId);
				sync.putAll(Map.of("SyncCode", String.valueOf(Math.max(serverCode, syncCode) + 1), "SyncDateTime", now(), "TerminalID", terminalId));
				result = "3\t" + sync.get("SyncCode") + "\t" + sync.get("SyncDateTime") + "\t" + type + "\t" + recId + "\t" + recId;
			}
		}
		data.save();
		t("synctable").save();
		log("SyncRec", type, recId, (isNew ? "new " : "") + (overwrite ? "overwrite " : "") + (delete ? "delete" : ""), String.valueOf(syncCode), terminalId, result, recFileString);
		return result;
	}

	/** Copies the uploaded fields that the table has (the device's own HH ids are not kept); line breaks as [#_13_#]. */
	private static void fill(Map<String, String> row, List<String> tableCols, List<String> upload, String recFileString) {
		String[] v = recFileString.split("\t", -1);
		for (int i = 0; i < upload.size() && i < v.length; i++) {
			String col = upload.get(i);
			if (tableCols.stream().anyMatch(c -> c.equalsIgnoreCase(col)))
				row.put(col, LabStub.decodeEntities(v[i]).replace("[#_1310_#]", "[#_13_#]").replace("\r\n", "[#_13_#]").replace("\r", "[#_13_#]").replace("\n", "[#_13_#]").replace('\t', ' '));
		}
	}

	/** Marks the order row as handed to the lab (Lab_LogDate = now, SyncCode + 1). Codes: 1 saved, 99 order row not found. */
	synchronized String orderRowToLab(String rowId, String sampler, String groupId, String userId) throws IOException {
		Map<String, String> row = t("opdrachtregel").find("OpdrachtregelID", rowId);
		String result;
		if (row == null) result = "99";
		else {
			row.put("Lab_LogDate", now());
			Map<String, String> sync = syncRow("OPDRACHTREGEL", rowId, true);
			sync.putAll(Map.of("SyncCode", String.valueOf(Long.parseLong(sync.get("SyncCode")) + 1), "SyncDateTime", now(), "TerminalID", "LAB^" + userId));
			t("opdrachtregel").save();
			t("synctable").save();
			result = "1\t" + sync.get("SyncCode");
		}
		log("OrderRowToLab", "OPDRACHTREGEL", rowId, "", "", "", result, "MonsterNemerNaam=" + sampler + " GebruikersGroepID=" + groupId + " GebruikersID=" + userId);
		return result;
	}

	/** Appends what SyncRec/OrderRowToLab received, and the answer, to received.tsv in the work folder (TABs inside a field as \\t). */
	private void log(String... fields) throws IOException {
		if (!Files.exists(receivedLog))
			Files.writeString(receivedLog, "# Requests received by SyncRec and OrderRowToLab, one per line, with the answer sent.\n"
					+ "Received\tOperation\tTable\tRecID\tFlags\tSyncCode\tTerminalID\tResult\tData\n");
		String line = Arrays.stream(fields).map(f -> f.replace("\t", "\\t").replace("\r", "\\r").replace("\n", "\\n")).collect(Collectors.joining("\t"));
		Files.writeString(receivedLog, now() + "\t" + line + "\n", StandardCharsets.UTF_8, java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
	}

	// ---------------------------------------------------------------- helpers

	static long parseLong(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	static String md5(byte[] b) {
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(b));
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	static void zip(Path target, Map<String, byte[]> entries) throws IOException {
		Files.createDirectories(target.getParent());
		try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(target))) {
			for (Map.Entry<String, byte[]> e : entries.entrySet()) {
				zip.putNextEntry(new ZipEntry(e.getKey()));
				zip.write(e.getValue());
				zip.closeEntry();
			}
		}
	}

	static void deleteTree(Path dir) throws IOException {
		if (!Files.exists(dir)) return;
		try (Stream<Path> s = Files.walk(dir)) {
			for (Path p : s.sorted((a, b) -> b.compareTo(a)).collect(Collectors.toList())) Files.delete(p);
		}
	}
}
