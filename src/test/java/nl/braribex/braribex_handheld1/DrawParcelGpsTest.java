package nl.braribex.braribex_handheld1;

import static nl.braribex.braribex_handheld1.DrawParcelTest.champ;
import static nl.braribex.braribex_handheld1.DrawParcelTest.outil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.framework.WDEntier;

import fr.pcsoft.wdjava.framework.ihm.ChampZR;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;

import nl.braribex.braribex_handheld1.wdgen.GWDFWIN_DrawParcel;
import nl.braribex.braribex_handheld1.wdgen.GWDPBrariBex_handheld2;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

// On a new sample for the customer (its parcel has no corners yet, so no map set): WIN_DrawParcel follows
// the device's GPS receiver (Robolectric's location manager), the GPS switch of the IW_GPS pane stops and starts
// that; the first fix chooses the map set that holds it (downloaded from the stand-in's sync) and its map is
// loaded there; "To GPS" and "Draw point on GPS loc." put a corner at each position walked to. Refused on the
// way: the area of one corner, the sign-off of two (saved all the same). Also on the way: the window follows the
// device turned to landscape and back.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "nl.braribex.braribex_handheld1.wdgen")
public class DrawParcelGpsTest
{
	@After
	public void fin() throws Exception
	{
		AppDriver.finLabo();
	}

	private static String texte(final WDFenetre fenetre, final String nom)
	{
		return ((TextView) champ(fenetre, nom).getVue()).getText().toString();
	}

	/** Where the control's view is drawn: "left,top widthxheight". */
	private static String plaats(final WDFenetre fenetre, final String nom)
	{
		final View v = champ(fenetre, nom).getVue();
		return v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight();
	}

	@Test
	public void cornersAtTheGpsPositionOnTheMapChosenForIt() throws Exception
	{
		AppDriver.labo();
		final AppDriver app = new AppDriver();
		app.preparer("127.0.0.1");
		app.synchroniser("demo", "demo", "map data set");
		app.menu(champ(((WDActivite) app.devant()).getWDFenetre(), "LOOP_Parcels"), 1, "Nieuw voor deze klant");
		assertEquals("Wilt u een nieuwe monstername toevoegen voor deze klant?", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		app.cliquer(champ(((WDActivite) app.devant()).getWDFenetre(), "BTN_Step2"));
		final GWDFWIN_DrawParcel carte = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel;
		app.wachten(3600);
		// the new parcel has no corners, so no map set yet: an empty map, the GPS on (the user's default setting)
		assertEquals("_NaN", carte.vWD_MapDataSetNrString.getString());
		assertEquals(0, WDAPITableau.tableauOccurrence(carte.vWD_MapArrayLng_X).getInt());
		assertEquals("GPS Enabled", texte(carte, "STC_GpsStatus"));
		assertEquals(false, GWDPBrariBex_handheld2.vWD_GpsLow_.getBoolean());
		final ChampZR gps = outil(app, carte, "IW_GPS", "CBOX_UseGPS");
		assertTrue(((CompoundButton) ((ViewGroup) gps.getVue()).getChildAt(0)).isChecked());

		// switched off, the receiver's positions are not followed; switched on again, they are
		app.aanvinken(gps);
		assertEquals("GPS gebruik uitgeschakeld!", texte(carte, "STC_GpsStatus"));
		app.positie(51.9700, 5.6500);
		assertEquals("", GWDPBrariBex_handheld2.vWD_LastGPSLngLat.getString());
		app.aanvinken(gps);
		assertEquals("GPS Enabled", texte(carte, "STC_GpsStatus"));

		// the first fix inside map set 3 chooses that set; the window's timer loads its map there
		app.positie(51.9800, 5.6400);
		assertTrue(ShadowToast.showedToast("Nieuwe map gevonden voor huidige GPS lokatie (3)..."));
		assertEquals("3", carte.vWD_MapDataSetNrString.getString());
		assertEquals("5.64,51.98 (MapSetID: 3)", texte(carte, "STC_GpsStatus"));
		app.wachten(3600);
		assertEquals(16, WDAPITableau.tableauOccurrence(carte.vWD_MapArrayLng_X).getInt());
		assertEquals("51.98488,5.625", carte.vWD_MapLeftTopCoord.getString());
		assertTrue(champ(carte, "IMG_Locator").getVue().isShown());

		// "Rotate" turns the device; the window takes the landscape screen (470 x 320) by its controls' anchors,
		// its timer lays the tools out again and reloads the map for the new size; turned back, portrait again
		app.cliquer(outil(app, carte, "IW_GPS", "BTN_Rotate"));
		app.draaien();
		app.wachten(3600);
		assertEquals(Arrays.asList("2,2 466x153", "62,180 256x138"), Arrays.asList(plaats(carte, "IMG_Map"), plaats(carte, "IW_Tools1")));
		assertEquals(10, WDAPITableau.tableauOccurrence(carte.vWD_MapArrayLng_X).getInt());
		AppDriver.png(app.devant(), new File("target/WIN_DrawParcel_landscape.png"));
		app.cliquer(outil(app, carte, "IW_GPS", "BTN_Rotate"));
		app.draaien();
		app.wachten(3600);
		assertEquals(Arrays.asList("2,2 316x303", "62,330 256x138"), Arrays.asList(plaats(carte, "IMG_Map"), plaats(carte, "IW_Tools1")));
		assertEquals(16, WDAPITableau.tableauOccurrence(carte.vWD_MapArrayLng_X).getInt());

		// "To GPS" (no maximum zoom), then a corner at each position walked to
		app.cliquer(outil(app, carte, "IW_GPS", "BTN_ToGps"));
		assertEquals("Wilt u maximaal inzoomen?", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_NEGATIVE);
		final double[][] hoeken = { { 5.6400, 51.9800 }, { 5.6440, 51.9790 } };
		final Vibrator trilling = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
		for (int i = 0; i < hoeken.length; i++) {
			if (i > 0) {
				app.positie(hoeken[i][1], hoeken[i][0]);
			}
			app.cliquer(outil(app, carte, "IW_GPS", "BTN_SetMarkerOnGPS"));
			assertTrue(shadowOf(trilling).getMilliseconds() > 0);
			shadowOf(trilling).reset();
			assertEquals(i + 1, WDAPITableau.tableauOccurrence(carte.vWD_MarkerArrayLng_X).getInt());
			// within a pixel of the fix (zoom 14: 0.00022 degrees of longitude, 0.00014 of latitude)
			assertEquals(hoeken[i][0], carte.vWD_MarkerArrayLng_X.get(new WDEntier(i + 1)).getDouble(), 0.00022);
			assertEquals(hoeken[i][1], carte.vWD_MarkerArrayLat_Y.get(new WDEntier(i + 1)).getDouble(), 0.00014);
			if (i == 0) {
				// one corner is no parcel: no area, the outline stays open
				app.cliquer(outil(app, carte, "IW_Complete", "BTN_CompleteParcel"));
				assertEquals(Arrays.asList("Stratificatiepunten kunnen alleen berekend worden als er meer als 2 punten aangegeven zijn!", "Oppervlakte perceel: 0 ha"), app.repondreTout());
				assertEquals(0, carte.vWD_ParcelComplete.getInt());
			}
		}
		// two corners cannot be signed off; they are saved all the same, and step 3 opens
		app.aanvinken(outil(app, carte, "IW_SaveAndBack", "CBOX_Done"));
		app.cliquer(outil(app, carte, "IW_SaveAndBack", "BTN_Next"));
		assertEquals(Arrays.asList("Je kan geen paraaf tekenen voor een onvolledig perceel! Wijzig het perceel om een paraaf te kunnen zetten!"), app.repondreTout());
		assertEquals(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer, ((WDActivite) app.devant()).getWDFenetre());
		final List<String> regel = AppDriver.sql("Main.db", "SELECT hh_perceelid, perceelcoordinatenparaaf FROM opdrachtregel WHERE opdrachtregelid = 0");
		assertEquals(1, regel.size());
		assertTrue(regel.get(0), regel.get(0).endsWith(" | 0"));
		final List<String> opgeslagen = AppDriver.sql("Main.db", "SELECT perceellon, perceellat FROM perceellokatie WHERE hh_perceelid = ? ORDER BY hh_perceellokatieid", regel.get(0).split(" ")[0]);
		assertEquals(2, opgeslagen.size());
		for (int i = 0; i < 2; i++) {
			assertEquals(hoeken[i][0], Double.parseDouble(opgeslagen.get(i).split(" \\| ")[0]), 0.00022);
			assertEquals(hoeken[i][1], Double.parseDouble(opgeslagen.get(i).split(" \\| ")[1]), 0.00014);
		}
	}
}
