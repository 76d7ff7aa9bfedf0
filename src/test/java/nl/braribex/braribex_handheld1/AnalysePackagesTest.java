package nl.braribex.braribex_handheld1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Spinner;

import fr.pcsoft.wdjava.framework.ihm.ChampZR;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDZoneRepetee;
import fr.pcsoft.wdjava.framework.ihm.ecran.WDInitialisationEcran;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import nl.braribex.braribex_handheld1.wdgen.GWDPBrariBex_handheld2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// After the sync: the packages window of order row 6001 shows its saved material and source, its profiles drawn
// red (not chosen) for the ground type; another material and source are chosen (stored on the order row); the source's
// profile gets a new package, tapping it adds the OPDRACHTANALYSE row and opens its extra information, the button is
// drawn green; tapping it again and confirming removes the row and its information; all queued for sync.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "nl.braribex.braribex_handheld1.wdgen")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnalysePackagesTest
{
	@After
	public void fin() throws Exception
	{
		AppDriver.finLabo();
	}

	static String choisi(final WDFenetre fenetre, final String combo)
	{
		return String.valueOf(((Spinner) ParcelDataTest.champ(fenetre, combo).getCompPrincipal()).getSelectedItem());
	}

	/** The colour drawn in a row (from 1) of the packages looper, just inside the frame of its button. */
	static int couleur(final ChampZR zone, final int ligne)
	{
		final AbsListView liste = (AbsListView) zone.getCompPrincipal();
		final View rij = liste.getChildAt(ligne - 1 - liste.getFirstVisiblePosition());
		final Bitmap image = Bitmap.createBitmap(rij.getWidth(), rij.getHeight(), Bitmap.Config.ARGB_8888);
		rij.draw(new Canvas(image));
		return image.getPixel(WDInitialisationEcran.versPixels(6), WDInitialisationEcran.versPixels(6));
	}

	/** Step 1 of the order row in this place of the list, then its packages window. */
	static WDFenetre pakketten(final AppDriver app, final int ligne)
	{
		ParcelDataTest.etape1(app, ligne);
		app.repondreTout();
		app.cliquer(ParcelDataTest.champ(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelData, "BTN_GoAnalysePackages"));
		return GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelDataAnalysePackages;
	}

	@Test
	public void chooseMaterialAndSourceThenAddAndRemoveAPackage() throws Exception
	{
		final AppDriver app = new AppDriver();
		final WDFenetre f = pakketten(app, 1);
		final ChampZR liste = ParcelDataTest.champ(f, "LOOP_AnalizePackages");
		assertEquals("Arable soil", choisi(f, "COMBO_Matno"));
		assertEquals("Arable farming", choisi(f, "COMBO_Scode"));
		assertEquals("Nitrogen (Nmin)", AppDriver.valeur(liste, 1, "AnaDescr"));
		assertEquals(Color.RED, couleur(liste, 1));
		AppDriver.png(app.devant(), new File("target/AnalysePackagesTest-red.png"));

		app.choisir(ParcelDataTest.champ(f, "COMBO_Matno"), "Grassland soil");
		app.choisir(ParcelDataTest.champ(f, "COMBO_Scode"), "Grassland");
		assertEquals(Arrays.asList("M02 | S02"), AppDriver.sql("Main.db", "SELECT MATNO, SCODE FROM opdrachtregel WHERE OpdrachtregelID = 6001"));
		assertEquals(1, ((WDZoneRepetee) liste).getNbElement());
		assertEquals("Grassland\r\nSand grassland (1000)", AppDriver.valeur(liste, 1, "AnaDescr"));
		final String pakket = AppDriver.valeur(liste, 1, "HH_AnalysePakketID");
		assertEquals(Arrays.asList("0 | S02 | 1"), AppDriver.sql("AnalyseVarious.db", "SELECT AnalysePakketID, SCODE, SoortOpdrachtID FROM analysepakket WHERE PROFNO = 1000"));

		app.toucher(liste, 1, "BTN_ChooseAnalysePackage");
		assertSame(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelDataAnalysePackagesInfo, ParcelDataTest.devant(app));
		final String ligne = AppDriver.sql("Main.db", "SELECT HH_OpdrachtAnalyseID FROM opdrachtanalyse WHERE ProfNo = 1000").get(0);
		assertEquals(Arrays.asList("0 | 5001 | 6001 | 0 | " + pakket), AppDriver.sql("Main.db", "SELECT OpdrachtAnalyseID, OpdrachtID, OpdrachtregelID, AnalysePakketID, HH_AnalysePakketID FROM opdrachtanalyse WHERE ProfNo = 1000"));
		app.cliquer(ParcelDataTest.champ(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelDataAnalysePackagesInfo, "BTN_Save"));
		assertSame(f, ParcelDataTest.devant(app));
		assertEquals(Color.GREEN, couleur(liste, 1));
		AppDriver.png(app.devant(), new File("target/AnalysePackagesTest-green.png"));
		assertEquals(Arrays.asList("ANALYSEPAKKET | 0 | " + pakket + " | 0", "OPDRACHTANALYSE | 0 | " + ligne + " | 0", "OPDRACHTREGEL | 6001 | 1 | 0"),
			AppDriver.sql("Main.db", "SELECT TableName, RecID, HH_RecID, Deleted FROM synctable WHERE UpdateNeeded = 1 AND TableName IN ('ANALYSEPAKKET', 'OPDRACHTANALYSE', 'OPDRACHTREGEL') ORDER BY TableName"));

		app.toucher(liste, 1, "BTN_ChooseAnalysePackage");
		assertEquals("Weet u zeker dat u dit analyse pakket wilt verwijderen (Grassland\r\nSand grassland (1000))?", AppDriver.texte(app.dialogue()));
		app.repondre(AlertDialog.BUTTON_POSITIVE);
		assertEquals(Color.RED, couleur(liste, 1));
		assertEquals(Collections.emptyList(), AppDriver.sql("Main.db", "SELECT * FROM opdrachtanalyse WHERE ProfNo = 1000"));
		assertEquals(Collections.emptyList(), AppDriver.sql("Main.db", "SELECT * FROM analysepakket_info WHERE HH_OpdrachtAnalyseID = ?", ligne));
		assertEquals(Arrays.asList("1 | 1"), AppDriver.sql("Main.db", "SELECT UpdateNeeded, Deleted FROM synctable WHERE TableName = 'OPDRACHTANALYSE' AND HH_RecID = ?", ligne));
	}
}
