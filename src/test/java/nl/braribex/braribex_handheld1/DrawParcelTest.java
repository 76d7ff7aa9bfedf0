package nl.braribex.braribex_handheld1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.ChampZR;
import fr.pcsoft.wdjava.framework.ihm.WDChampFenetreInterne;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;

import java.util.Arrays;
import java.util.List;

import nl.braribex.braribex_handheld1.wdgen.GWDFWIN_DrawParcel;
import nl.braribex.braribex_handheld1.wdgen.GWDPBrariBex_handheld2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// Drawing a parcel on the map set downloaded from the stand-in's sync: sample 6001 (parcel 7001, a blocked
// parcel of four corners) opened from WIN_ChooseOrderRow, WIN_Main step 2. The outline is edited as a user does it
// (zoom, centre, pan, undo, a tap on the map, a tap in the magnifier), closed with "Perceel compleet" (its area
// shown), signed off and saved ("Next"): a copy of the blocked parcel takes the corners, and step 3 opens. Then step 2
// again: the copy's corners and the stratification points step 3 made are replaced. Rules checked on the way: pixel
// to lng/lat and back (web-mercator tiles of 100 px), the area of the outline.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "nl.braribex.braribex_handheld1.wdgen")
public class DrawParcelTest
{
	@After
	public void fin() throws Exception
	{
		AppDriver.finLabo();
	}

	static ChampZR champ(final WDFenetre fenetre, final String nom)
	{
		return (ChampZR) fenetre.getChamp(nom);
	}

	/** A control of the tool pane, after cycling the pane ("<>") to the internal window holding it. */
	static ChampZR outil(final AppDriver app, final GWDFWIN_DrawParcel carte, final String fenetreInterne, final String nom)
	{
		final WDChampFenetreInterne outils = (WDChampFenetreInterne) carte.getChamp("IW_Tools1");
		for (int i = 0; i < 4 && !outils.getFenetreInterne()._getNom().equals(fenetreInterne); i++) {
			app.cliquer(champ(carte, "BTN_Switch1"));
		}
		return (ChampZR) outils.get(nom);
	}

	private static double v(final WDObjet tableau, final int i)
	{
		return tableau.get(new WDEntier(i)).getDouble();
	}

	private static int n(final WDObjet tableau)
	{
		return WDAPITableau.tableauOccurrence(tableau).getInt();
	}

	// web-mercator tile coordinates at a zoom level, as the stand-in cuts its tiles
	private static double tuileX(final double lng, final int z)
	{
		return (lng + 180) / 360 * (1 << z);
	}

	private static double tuileY(final double lat, final int z)
	{
		final double r = Math.toRadians(lat);
		return (1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2 * (1 << z);
	}

	/** Map pixel (x, y) of a point, counted from the top left of the map's first tile. */
	private static double[] pixel(final GWDFWIN_DrawParcel carte, final double lng, final double lat, final int z)
	{
		return new double[] { (tuileX(lng, z) - Math.round(tuileX(v(carte.vWD_MapArrayLng_X, 1), z))) * 100,
			(tuileY(lat, z) - Math.round(tuileY(v(carte.vWD_MapArrayLat_Y, 1), z))) * 100 };
	}

	// within a pixel (and a half for a corner tapped in the magnifier, whose scale is only about two)
	private static void assertPixel(final GWDFWIN_DrawParcel carte, final int marqueur, final int z)
	{
		final double[] p = pixel(carte, v(carte.vWD_MarkerArrayLng_X, marqueur), v(carte.vWD_MarkerArrayLat_Y, marqueur), z);
		assertEquals(p[0], v(carte.vWD_MarkerArrayX, marqueur), 1.5);
		assertEquals(p[1], v(carte.vWD_MarkerArrayY, marqueur), 1.5);
	}

	/** Area in ha of a polygon of lng/lat corners (plane through the mean latitude, earth radius 6371 km). */
	private static double hectares(final double[] lng, final double[] lat)
	{
		final double m = Math.PI / 180 * 6371008.8, cos = Math.cos(Math.toRadians(Arrays.stream(lat).average().getAsDouble()));
		double s = 0;
		for (int i = 0, j = lng.length - 1; i < lng.length; j = i++) {
			s += (lng[j] * cos * m) * (lat[i] * m) - (lng[i] * cos * m) * (lat[j] * m);
		}
		return Math.abs(s) / 2 / 10000;
	}

	@Test
	public void drawCompleteAndSaveTheParcelOutline() throws Exception
	{
		AppDriver.labo();
		final AppDriver app = new AppDriver();
		app.preparer("127.0.0.1");
		assertTrue(app.synchroniser("demo", "demo", "map data set").contains("Map gedownload..."));
		final WDFenetre choix = ((WDActivite) app.devant()).getWDFenetre();
		app.menu(champ(choix, "LOOP_Parcels"), 1, "Monstername openen");
		app.cliquer(champ(((WDActivite) app.devant()).getWDFenetre(), "BTN_Step2"));
		final GWDFWIN_DrawParcel carte = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel;
		assertEquals("Perceel - Demo Sampling", app.devant().getTitle().toString());
		// the map is loaded by the window's timer, around the stored outline, at zoom 14
		app.wachten(3600);
		assertEquals(16, n(carte.vWD_MapArrayLng_X));
		assertEquals(Arrays.asList(5.656, 5.662, 5.662, 5.656), Arrays.asList(v(carte.vWD_MarkerArrayLng_X, 1), v(carte.vWD_MarkerArrayLng_X, 2), v(carte.vWD_MarkerArrayLng_X, 3), v(carte.vWD_MarkerArrayLng_X, 4)));
		assertEquals(27, v(carte.vWD_MarkerArrayX, 2) - v(carte.vWD_MarkerArrayX, 1), 1);
		// the four corners are drawn on the map (set 3 has no tile row below the map's bottom row)
		for (int i = 1; i <= 4; i++) {
			assertTrue(v(carte.vWD_MarkerArrayX, i) > 0 && v(carte.vWD_MarkerArrayX, i) < 316 && v(carte.vWD_MarkerArrayY, i) > 0 && v(carte.vWD_MarkerArrayY, i) < 303);
		}
		assertEquals(1, carte.vWD_ParcelComplete.getInt());

		// zoom in twice (the outline's pixels follow: four times as wide), centre the parcel (no maximum zoom),
		// pan right and back; between actions the user looks a moment (the map takes no taps in the second after a load)
		app.cliquer(outil(app, carte, "IW_Navigate", "BTN_ZoomIn"));
		app.wachten(1200);
		app.cliquer(outil(app, carte, "IW_Navigate", "BTN_ZoomIn"));
		assertEquals(16, GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel.getInt());
		assertEquals(110, v(carte.vWD_MarkerArrayX, 2) - v(carte.vWD_MarkerArrayX, 1), 1);
		app.wachten(1200);
		app.cliquer(outil(app, carte, "IW_Complete", "BTN_CenterParcel"));
		assertEquals("Wilt u maximaal inzoomen?", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_NEGATIVE);
		for (int i = 1; i <= 4; i++) {
			assertTrue(v(carte.vWD_MarkerArrayX, i) > 0 && v(carte.vWD_MarkerArrayX, i) < 316 && v(carte.vWD_MarkerArrayY, i) > 0 && v(carte.vWD_MarkerArrayY, i) < 316);
			assertPixel(carte, i, 16);
		}
		final double x1 = v(carte.vWD_MarkerArrayX, 1), y1 = v(carte.vWD_MarkerArrayY, 1), y4 = v(carte.vWD_MarkerArrayY, 4);
		app.wachten(1200);
		app.cliquer(outil(app, carte, "IW_Navigate", "BTN_PanRight"));
		assertEquals(x1 - 100, v(carte.vWD_MarkerArrayX, 1), 0);
		app.wachten(1200);
		app.cliquer(outil(app, carte, "IW_Navigate", "BTN_PanLeft"));
		assertEquals(x1, v(carte.vWD_MarkerArrayX, 1), 0);
		app.wachten(1200);

		// undo: first the outline is opened again, then its last corner goes; a tap sets a new fourth corner
		app.cliquer(outil(app, carte, "IW_Navigate", "BTN_Undo"));
		assertEquals(0, carte.vWD_ParcelComplete.getInt());
		assertEquals(4, n(carte.vWD_MarkerArrayLng_X));
		app.cliquer(outil(app, carte, "IW_Navigate", "BTN_Undo"));
		assertEquals(3, n(carte.vWD_MarkerArrayLng_X));
		app.toucher(champ(carte, "IMG_Map"), (int) x1 + 13, (int) y4 + 11);
		assertEquals(4, n(carte.vWD_MarkerArrayLng_X));
		assertEquals(Arrays.asList(x1 + 13, y4 + 11), Arrays.asList(v(carte.vWD_MarkerArrayX, 4), v(carte.vWD_MarkerArrayY, 4)));
		assertPixel(carte, 4, 16);

		// the magnifier shows twice the map around a tap; a tap in it sets a fifth corner, west of the outline
		app.cliquer(champ(carte, "BTN_ZoomSwitch"));
		app.toucher(champ(carte, "IMG_Map"), (int) x1 - 20, (int) (y1 + y4) / 2);
		assertTrue(champ(carte, "IMG_Zoom").getVue().isShown());
		final int zx = carte.vWD_ZoomMapX.get(new WDEntier(1)).getInt(), zy = carte.vWD_ZoomMapY.get(new WDEntier(1)).getInt();
		app.toucher(champ(carte, "IMG_Zoom"), 30, 70);
		app.cliquer(champ(carte, "BTN_ZoomSwitch"));
		assertEquals(5, n(carte.vWD_MarkerArrayLng_X));
		assertEquals(zx + 15.0, v(carte.vWD_MarkerArrayX, 5), 1);
		assertEquals(zy + 35.0, v(carte.vWD_MarkerArrayY, 5), 1);
		assertPixel(carte, 5, 16);

		// a tap just right of the magnifier moves it to the map's right edge; a tap at the map's top leaves it there,
		// and so does a load of the map (pan right and back)
		final ChampZR zoom = champ(carte, "IMG_Zoom"), kaart = champ(carte, "IMG_Map");
		final int rechts = kaart._getX() + kaart._getLargeur() - zoom._getLargeur();
		app.cliquer(champ(carte, "BTN_ZoomSwitch"));
		app.toucher(kaart, zoom._getX() + zoom._getLargeur() + 10 - kaart._getX(), zoom._getY() + 10 - kaart._getY());
		app.toucher(kaart, 20, 20);
		assertEquals(rechts, zoom._getX());
		app.cliquer(champ(carte, "BTN_ZoomSwitch"));
		app.cliquer(outil(app, carte, "IW_Navigate", "BTN_PanRight"));
		app.wachten(1200);
		app.cliquer(outil(app, carte, "IW_Navigate", "BTN_PanLeft"));
		assertEquals(rechts, zoom._getX());
		app.wachten(1200);

		// the outline closed, its area shown
		final double[] lng = new double[5], lat = new double[5];
		for (int i = 0; i < 5; i++) {
			lng[i] = v(carte.vWD_MarkerArrayLng_X, i + 1);
			lat[i] = v(carte.vWD_MarkerArrayLat_Y, i + 1);
		}
		final double ha = hectares(lng, lat);
		app.cliquer(outil(app, carte, "IW_Complete", "BTN_CompleteParcel"));
		final String oppervlakte = AppDriver.texte(app.dialogue());
		assertTrue(oppervlakte, oppervlakte.matches("Oppervlakte perceel: \\d+\\.\\d\\d ha"));
		final double getoond = Double.parseDouble(oppervlakte.replaceAll("[^0-9.]", ""));
		assertEquals(ha, getoond, ha * 0.02);
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, carte.vWD_ParcelComplete.getInt());

		// sign off and save; the blocked parcel 7001 is copied (HH id 3), the copy takes the five corners and
		// the area, the order row its signature, all queued for the sync; step 3 opens
		app.aanvinken(outil(app, carte, "IW_SaveAndBack", "CBOX_Done"));
		app.cliquer(outil(app, carte, "IW_SaveAndBack", "BTN_Next"));
		assertEquals(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer, ((WDActivite) app.devant()).getWDFenetre());
		assertEquals(Arrays.asList("7001 | 0", "0 | 1"), AppDriver.sql("Main.db", "SELECT perceelid, aktueel FROM perceel WHERE perceelid = 7001 OR kopievanperceelid = 7001 ORDER BY hh_perceelid"));
		final List<String> kopie = AppDriver.sql("Main.db", "SELECT hh_perceelid, statusperceelid, berekend_ha FROM perceel WHERE kopievanperceelid = 7001");
		assertTrue(kopie.get(0), kopie.get(0).startsWith("3 | 3 | "));
		assertEquals(getoond, Double.parseDouble(kopie.get(0).substring(8)), 0.01);
		final List<String> hoeken = AppDriver.sql("Main.db", "SELECT printf('%.7f,%.7f', perceellon, perceellat) FROM perceellokatie WHERE hh_perceelid = 3 ORDER BY hh_perceellokatieid");
		assertEquals(5, hoeken.size());
		for (int i = 0; i < 5; i++) {
			assertEquals(String.format(java.util.Locale.ROOT, "%.7f,%.7f", lng[i], lat[i]), hoeken.get(i));
		}
		assertEquals(Arrays.asList("0 | 3 | 1 | Demo Sampling"), AppDriver.sql("Main.db", "SELECT perceelid, hh_perceelid, perceelcoordinatenparaaf, perceelcoordinatenparaafnaam FROM opdrachtregel WHERE opdrachtregelid = 6001"));
		assertEquals(Arrays.asList("OPDRACHTREGEL | 1", "PERCEEL | 2", "PERCEELLOKATIE | 5"), AppDriver.sql("Main.db", "SELECT tablename, count(*) FROM synctable WHERE updateneeded = 1 AND tablename IN ('OPDRACHTREGEL', 'PERCEEL', 'PERCEELLOKATIE') GROUP BY tablename"));
		// step 3 puts its stratification points on the copy
		app.wachten(3600);
		final List<String> punten = AppDriver.sql("Main.db", "SELECT hh_opdrachtstratificatieid FROM opdrachtstratificatie WHERE hh_perceelid = 3");
		assertTrue(punten.toString(), punten.size() >= 20);

		// step 2 again: the copy's outline loads complete; undo opens it and drops the fifth corner; unticked, Next withdraws
		// the sign-off, replaces the corners (the copy is not blocked) and removes the stratification points of the old outline
		app.retour();
		app.cliquer(champ(((WDActivite) app.devant()).getWDFenetre(), "BTN_Step2"));
		app.wachten(3600);
		assertEquals(5, n(carte.vWD_MarkerArrayLng_X));
		app.cliquer(outil(app, carte, "IW_Navigate", "BTN_Undo"));
		app.cliquer(outil(app, carte, "IW_Navigate", "BTN_Undo"));
		app.aanvinken(outil(app, carte, "IW_SaveAndBack", "CBOX_Done"));
		app.cliquer(outil(app, carte, "IW_SaveAndBack", "BTN_Next"));
		assertEquals(Arrays.asList("0"), AppDriver.sql("Main.db", "SELECT perceelcoordinatenparaaf FROM opdrachtregel WHERE opdrachtregelid = 6001"));
		assertEquals(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer, ((WDActivite) app.devant()).getWDFenetre());
		assertEquals(hoeken.subList(0, 4), AppDriver.sql("Main.db", "SELECT printf('%.7f,%.7f', perceellon, perceellat) FROM perceellokatie WHERE hh_perceelid = 3 ORDER BY hh_perceellokatieid"));
		assertEquals(Arrays.asList("5"), AppDriver.sql("Main.db", "SELECT count(*) FROM synctable WHERE tablename = 'PERCEELLOKATIE' AND deleted = 1"));
		for (final String punt : punten) {
			assertEquals(Arrays.asList(), AppDriver.sql("Main.db", "SELECT * FROM opdrachtstratificatie WHERE hh_opdrachtstratificatieid = ?", punt));
			assertEquals(Arrays.asList("1"), AppDriver.sql("Main.db", "SELECT deleted FROM synctable WHERE tablename = 'OPDRACHTSTRATIFICATIE' AND hh_recid = ?", punt));
		}
		final double ha4 = hectares(Arrays.copyOf(lng, 4), Arrays.copyOf(lat, 4));
		assertEquals(ha4, Double.parseDouble(AppDriver.sql("Main.db", "SELECT berekend_ha FROM perceel WHERE hh_perceelid = 3").get(0)), ha4 * 0.02);
	}
}
