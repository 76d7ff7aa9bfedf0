/*
 * Drives the extra-information window of an analysis package for order row 6001 and checks the
 * looper's labels, values and mandatory marks, the refusal messages and the stored rows. velden
 * turns the looper into one comparable string, and dieptes reads every stored depth, so the copy
 * to the other package shows as two equal values.
 */
package nl.braribex.braribex_handheld1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import fr.pcsoft.wdjava.framework.ihm.ChampZR;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;

import java.util.Arrays;

import nl.braribex.braribex_handheld1.wdgen.GWDPBrariBex_handheld2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// After the sync: adding the Nmin package to order row 6001 opens its extra information (fields of source S01):
// the ground type and parcel fields come filled in; the mandatory depth ("!") left empty, then given with decimals
// (whole numbers only), is refused; given right, the values are stored, the parcel's name follows. Editing the other
// package's information (chosen packages, "Bewerk info") starts from these values and a change there is copied back.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "nl.braribex.braribex_handheld1.wdgen")
public class AnalysePackagesInfoTest
{
	/**
	 * The message shown each time Save is pressed while a mandatory field is empty.
	 */
	private static final String VERPLICHT = "U moet alle verplichte velden (achter het veld staat een uitroepteken) invullen voor u verder kunt!";

	@After
	public void fin() throws Exception
	{
		AppDriver.finLabo();
	}

	/**
	 * Builds "label=value" for each row, adds "!" when the row's Mandatory attribute is "1", and
	 * separates the rows by spaces; for example, an empty mandatory depth gives "DIEPTE=!".
	 */
	private static String velden(final ChampZR lus)
	{
		final StringBuilder b = new StringBuilder();
		// Looper rows count from 1 up to getNbElement, inclusive.
		for (int i = 1; i <= ((fr.pcsoft.wdjava.framework.ihm.WDZoneRepetee) lus).getNbElement(); i++) {
			b.append(AppDriver.valeur(lus, i, "STC_Label1")).append('=').append(AppDriver.valeur(lus, i, "EDT_Value1"))
				.append(AppDriver.valeur(lus, i, "Mandatory").equals("1") ? "!" : "").append(' ');
		}
		// trim drops the space left after the last row.
		return b.toString().trim();
	}

	private static String dieptes()
	{
		// Depth values of all packages in insert order, so "25,25" means both packages hold 25.
		return String.join(",", AppDriver.sql("Main.db", "SELECT Veldwaarde FROM analysepakket_info WHERE Veldnaam = 'DIEPTE' ORDER BY HH_ANALYSEPAKKET_INFO"));
	}

	@Test
	public void mandatoryAndTypeChecksThenSaveAndCopyToTheOtherPackage()
	{
		final AppDriver app = new AppDriver();
		final WDFenetre pakketten = AnalysePackagesTest.pakketten(app, 1);
		// Tapping the package's button on row 1 adds it and opens its information window.
		app.toucher(ParcelDataTest.champ(pakketten, "LOOP_AnalizePackages"), 1, "BTN_ChooseAnalysePackage");
		final WDFenetre info = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelDataAnalysePackagesInfo;
		ChampZR lus = ParcelDataTest.champ(info, "LOOP_AnalysePackageInfo");
		assertEquals("Analysepakket info -> Nitrogen (Nmin)", app.devant().getTitle().toString());
		assertEquals("GRONDSOORT=Sand! OPP_PROD=2.5 PERCEELSBENAMING=Behind the barn DIEPTE=!", velden(lus));

		app.cliquer(ParcelDataTest.champ(info, "BTN_Save"));
		assertEquals(Arrays.asList(VERPLICHT), app.repondreTout());
		app.saisir(lus, 4, "EDT_Value1", "2.5");
		app.cliquer(ParcelDataTest.champ(info, "BTN_Save"));
		// The decimal depth is refused by the type check, and the mandatory message follows, since
		// the refused value is not kept.
		assertEquals(Arrays.asList("Veld  (DIEPTE) mag alleen numeriek zijn zonder decimalen! (0123456789)! Dit veld wordt niet opgeslagen zolang deze niet aan deze voorwaarde voldoet...", VERPLICHT),
			app.repondreTout());
		assertSame(info, ParcelDataTest.devant(app));

		app.saisir(lus, 4, "EDT_Value1", "30");
		// Row 3 is the parcel name, which the parcel table takes on save.
		app.saisir(lus, 3, "EDT_Value1", "North field");
		app.cliquer(ParcelDataTest.champ(info, "BTN_Save"));
		assertSame(pakketten, ParcelDataTest.devant(app));
		// Only info rows with a handheld package-row id above zero are read; the depth is stored
		// as 30 with its mandatory flag set to 1.
		assertEquals(Arrays.asList("GRONDSOORT | Sand | 1", "OPP_PROD | 2.5 | 0", "PERCEELSBENAMING | North field | 0", "DIEPTE | 30 | 1"),
			AppDriver.sql("Main.db", "SELECT Veldnaam, Veldwaarde, Verplicht FROM analysepakket_info WHERE HH_OpdrachtAnalyseID > 0 ORDER BY HH_ANALYSEPAKKET_INFO"));
		assertEquals(Arrays.asList("North field | Sand"), AppDriver.sql("Main.db", "SELECT PerceelsNaam, GrondsoortEigen FROM perceel WHERE PerceelID = 7001"));

		app.cliquer(ParcelDataTest.champ(pakketten, "BTN_ChoosenAnalysePackages"));
		// Row 1 of the chosen packages is now the other package, as the title checked next shows.
		app.menu(ParcelDataTest.champ(ParcelDataTest.devant(app), "LOOP_AnalizePackages"), 1, "Bewerk info");
		assertEquals("Analysepakket info -> Standard soil analysis / (pH, P, K, organic matter)", app.devant().getTitle().toString());
		// The looper is looked up again for the reopened window.
		lus = ParcelDataTest.champ(info, "LOOP_AnalysePackageInfo");
		assertEquals("GRONDSOORT=Sand! OPP_PROD=2.5 PERCEELSBENAMING=North field DIEPTE=30!", velden(lus));
		app.saisir(lus, 4, "EDT_Value1", "25");
		app.cliquer(ParcelDataTest.champ(info, "BTN_Save"));
		// Changing the depth here also updates the first package's depth, so both stored values
		// are 25.
		assertEquals("25,25", dieptes());
	}
}
