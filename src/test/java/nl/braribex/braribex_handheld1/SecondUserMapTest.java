/*
 * Runs a full sync as the second account and opens that account's first parcel, then checks both
 * map windows reachable from it. Step 2 is judged by the drawing window's tile array and
 * corner-marker arrays, and step 3 by the stratification window's tiles, the stored points and one
 * tool checkbox. Screenshots of both windows go under target. Each lab setup made by labo() is
 * torn down by fin after the test.
 */
package nl.braribex.braribex_handheld1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.ihm.ChampZR;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;

import java.io.File;

import nl.braribex.braribex_handheld1.wdgen.GWDFWIN_DrawParcel;
import nl.braribex.braribex_handheld1.wdgen.GWDPBrariBex_handheld2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// The map set, parcel drawing and stratification for the second user: jansen's full sync downloads map set 4 (Bennekom); his order row 6004 (parcel
// 7003) opens step 2 on its tiles with the stored outline (8009-8012) drawn, and step 3 on its tiles, stratifying by
// itself, its 5 ha method offered.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "nl.braribex.braribex_handheld1.wdgen")
public class SecondUserMapTest
{
	/**
	 * Runs after every test, even a failed one, so the next test does not inherit this lab state.
	 */
	@After
	public void fin() throws Exception
	{
		AppDriver.finLabo();
	}

	@Test
	public void jansensParcelOpensOnItsMapSet() throws Exception
	{
		// The lab must be set up before preparer and synchroniser, which work against it.
		AppDriver.labo();
		final AppDriver app = new AppDriver();
		app.preparer("127.0.0.1");
		// The sync's returned text must include the map download message, so the map set came down
		// during this sync.
		assertTrue(app.synchroniser("jansen", "veld2024", "map data set").contains("Map gedownload..."));
		// Menu entry on row 1 of LOOP_Parcels; the window in front afterwards holds the step
		// buttons and is kept as hoofd for both steps.
		app.menu((ChampZR) ((WDActivite) app.devant()).getWDFenetre().getChamp("LOOP_Parcels"), 1, "Monstername openen");
		final WDFenetre hoofd = ((WDActivite) app.devant()).getWDFenetre();
		app.cliquer((ChampZR) hoofd.getChamp("BTN_Step2"));
		// Gives the drawing window time to load its tiles before its arrays are read.
		app.wachten(3600);
		final GWDFWIN_DrawParcel carte = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel;
		AppDriver.png(app.devant(), new File("target/SecondUserMapTest_DrawParcel.png"));
		// 16 entries in the tile longitude array: the tiles covering this parcel.
		assertEquals(16, WDAPITableau.tableauOccurrence(carte.vWD_MapArrayLng_X).getInt());
		// the four corners drawn on the map (316 x 303 on this screen)
		assertEquals(4, WDAPITableau.tableauOccurrence(carte.vWD_MarkerArrayX).getInt());
		// The app's arrays are indexed from 1, so 1 to 4 covers every marker; each must lie
		// strictly inside the 316 x 303 map area.
		for (int i = 1; i <= 4; i++) {
			final int x = carte.vWD_MarkerArrayX.get(new WDEntier(i)).getInt(), y = carte.vWD_MarkerArrayY.get(new WDEntier(i)).getInt();
			assertTrue(x + "," + y, x > 0 && x < 316 && y > 0 && y < 303);
		}

		// Back to hoofd first, since BTN_Step3 lives there and not on the drawing window.
		app.retour();
		app.cliquer((ChampZR) hoofd.getChamp("BTN_Step3"));
		app.wachten(4000);
		final WDFenetre strat = ((WDActivite) app.devant()).getWDFenetre();
		AppDriver.png(app.devant(), new File("target/SecondUserMapTest_ParcelStratificeer.png"));
		// Same object, not merely the same kind of window: the project's single stratification
		// window is in front.
		assertEquals(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer, strat);
		assertEquals(16, WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer.vWD_MapArrayLng_X).getInt());
		// Points stored for order row 6004; a range of 20 to 25 is accepted instead of one exact
		// count.
		final int punten = ParcelStratificeerTest.punten("6004").size();
		assertTrue(punten + " points", punten >= 20 && punten <= 25);
		View vak = ParcelStratificeerTest.gereedschap(app, strat, "IW_Strat", "CBOX_5haMethod").getVue();
		// Follows first children down to the leaf view, whose enabled state shows whether the 5 ha
		// method can be chosen.
		while (vak instanceof ViewGroup) {
			vak = ((ViewGroup) vak).getChildAt(0);
		}
		assertTrue(vak.isEnabled());
	}
}
