package nl.braribex.braribex_handheld1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import fr.pcsoft.wdjava.framework.ihm.ChampZR;
import fr.pcsoft.wdjava.framework.ihm.WDChampFenetreInterne;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDImage;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;

import java.io.File;
import java.util.List;

import nl.braribex.braribex_handheld1.wdgen.GWDPBrariBex_handheld2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// Stratifying a parcel on the data of the stand-in's sync (demo's order row 6002, parcel 7002 "Long field" of 1.6 ha, map set
// 3 downloaded): WIN_Main Step3 opens WIN_ParcelStratificeer, which stratifies by itself (no points yet): 20-25 random
// points in the parcel's outline (by StratCalc's rule, see opRij), stored and queued for sync, drawn on the map; IW_Strat
// "Stratificeer" makes a new set; the 5 ha method (the parcel is under 5 ha) stores method5ha and deletes the points, switching it off again
// computes new ones.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "nl.braribex.braribex_handheld1.wdgen")
public class ParcelStratificeerTest
{
	@After
	public void fin() throws Exception
	{
		AppDriver.finLabo();
	}

	/** After the sync, opens the order row of this parcel (menu "Monstername openen"), then Step3; waits for the map load. */
	static WDFenetre stratificeer(final AppDriver app, final String perceel)
	{
		AppDriver.labo();
		app.preparer("127.0.0.1");
		app.synchroniser("demo", "demo", "map data set");
		final ChampZR lijst = (ChampZR) GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ChooseOrderRow.getChamp("LOOP_Parcels");
		int rij = 1;
		while (!AppDriver.valeur(lijst, rij, "STC_PerceelNaam").equals(perceel)) {
			rij++;
		}
		app.menu(lijst, rij, "Monstername openen");
		app.cliquer((ChampZR) GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Main.getChamp("BTN_Step3"));
		app.wachten(4000);
		final WDFenetre venster = ((WDActivite) app.devant()).getWDFenetre();
		assertEquals("WIN_ParcelStratificeer", venster._getNom());
		return venster;
	}

	/** A control of the tool pane shown (IW_Tools1), after pressing "<>" until this internal window shows. */
	static ChampZR gereedschap(final AppDriver app, final WDFenetre venster, final String iw, final String naam)
	{
		while (!((WDChampFenetreInterne) venster.getChamp("IW_Tools1")).getFenetreInterne()._getNom().equals(iw)) {
			app.cliquer((ChampZR) venster.getChamp("BTN_Switch1"));
		}
		return (ChampZR) ((WDChampFenetreInterne) venster.getChamp("IW_Tools1")).getFenetreInterne().getChamp(naam);
	}

	/** The stratification points stored for the order row: lat | lon | done | comment. */
	static List<String> punten(final String opdrachtregel)
	{
		return AppDriver.sql("Main.db", "SELECT CAST(PerceelLat AS TEXT), CAST(PerceelLon AS TEXT), Done, Comment FROM opdrachtstratificatie WHERE OpdrachtregelID = ?", opdrachtregel);
	}

	/** Whether the place lies inside the parcel's outline (its corners "lat | lon" in drawing order). */
	private static boolean binnen(final double lat, final double lon, final List<String> hoeken)
	{
		boolean binnen = false;
		for (int i = 0, j = hoeken.size() - 1; i < hoeken.size(); j = i++) {
			final double ai = Double.parseDouble(hoeken.get(i).split(" \\| ")[0]), oi = Double.parseDouble(hoeken.get(i).split(" \\| ")[1]);
			final double aj = Double.parseDouble(hoeken.get(j).split(" \\| ")[0]), oj = Double.parseDouble(hoeken.get(j).split(" \\| ")[1]);
			if ((ai > lat) != (aj > lat) && lon < (oj - oi) * (lat - ai) / (aj - ai) + oi) {
				binnen = !binnen;
			}
		}
		return binnen;
	}

	/**
	 * The rule of StratCalc: the parcel is scanned in rows from the top; a point's longitude is drawn inside the
	 * outline on its row, its latitude between that row and the previous point's row (strata of equal area). So the
	 * point's longitude is inside the outline at its latitude or a little below it.
	 */
	private static boolean opRij(final String punt, final List<String> hoeken)
	{
		final double lat = Double.parseDouble(punt.split(" \\| ")[0]), lon = Double.parseDouble(punt.split(" \\| ")[1]);
		for (double rij = lat; rij > lat - 0.001; rij -= 0.000005) {
			if (binnen(rij, lon, hoeken)) {
				return true;
			}
		}
		return false;
	}

	/** Pixels of the map drawn in a marker's blue (the tiles are green, the outline red). */
	private static int markeringen(final WDFenetre venster)
	{
		final Bitmap kaart = ((WDImage) venster.getChamp("IMG_Map")).getImage();
		int n = 0;
		for (int x = 0; x < kaart.getWidth(); x++) {
			for (int y = 0; y < kaart.getHeight(); y++) {
				n += Color.blue(kaart.getPixel(x, y)) > Color.green(kaart.getPixel(x, y)) + 40 ? 1 : 0;
			}
		}
		return n;
	}

	private static void controleer(final List<String> punten)
	{
		final List<String> hoeken = AppDriver.sql("Main.db", "SELECT CAST(PerceelLat AS TEXT), CAST(PerceelLon AS TEXT) FROM perceellokatie WHERE PerceelID = 7002 ORDER BY PerceelLokatieID");
		assertTrue(punten.toString(), punten.size() >= 20 && punten.size() <= 25);
		int binnen = 0;
		for (final String p : punten) {
			assertTrue(p + " off its row in " + hoeken, opRij(p, hoeken));
			binnen += binnen(Double.parseDouble(p.split(" \\| ")[0]), Double.parseDouble(p.split(" \\| ")[1]), hoeken) ? 1 : 0;
		}
		assertTrue(binnen + " of " + punten, binnen >= punten.size() * 3 / 4);
	}

	@Test
	public void stratifiesInsideTheParcelThenTheFiveHaMethod() throws Exception
	{
		final AppDriver app = new AppDriver();
		final WDFenetre venster = stratificeer(app, "Long field");
		final List<String> eerste = punten("6002");
		controleer(eerste);
		assertEquals(String.valueOf(eerste.size()), AppDriver.sql("Main.db", "SELECT count(*) FROM synctable WHERE TableName = 'OPDRACHTSTRATIFICATIE' AND UpdateNeeded = 1").get(0));
		assertTrue(markeringen(venster) > 0);
		AppDriver.png(app.devant(), new File("target/ParcelStratificeerTest.png"));

		// "Stratificeer": the old points go, a new random set comes
		app.cliquer(gereedschap(app, venster, "IW_Strat", "BTN_StratCalcTest"));
		assertEquals("Wilt u de oude stratificatiepunten verwijderen en opnieuw beginnen?", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		final List<String> tweede = punten("6002");
		controleer(tweede);
		assertNotEquals(eerste, tweede);

		// the 5 ha method: offered for this 1.6 ha parcel; on: no points; off again: new points
		final ChampZR methode = gereedschap(app, venster, "IW_Strat", "CBOX_5haMethod");
		View vak = methode.getVue();
		while (vak instanceof ViewGroup) {
			vak = ((ViewGroup) vak).getChildAt(0);
		}
		assertTrue(vak.isEnabled());
		app.aanvinken(methode);
		assertEquals("Wilt u het stratificeren overslaan omdat perceel kleiner dan 5ha is?", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		assertEquals("[1]", AppDriver.sql("Main.db", "SELECT Method5ha FROM opdrachtregel WHERE OpdrachtregelID = 6002").toString());
		assertEquals(0, punten("6002").size());
		assertEquals(0, markeringen(venster));
		app.aanvinken(methode);
		assertEquals("Wilt u het stratificeren weer inschakelen en stratificatiepunten berekenen?", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		assertEquals("[0]", AppDriver.sql("Main.db", "SELECT Method5ha FROM opdrachtregel WHERE OpdrachtregelID = 6002").toString());
		controleer(punten("6002"));
		assertTrue(markeringen(venster) > 0);
	}
}
