package nl.braribex.braribex_handheld1;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import fr.pcsoft.wdjava.framework.ihm.ChampZR;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.braribex.braribex_handheld1.wdgen.GWDFWIN_ChooseOrderRow;
import nl.braribex.braribex_handheld1.wdgen.GWDPBrariBex_handheld2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// After the first sync from the stand-in, WIN_ChooseOrderRow lists the open order rows of sample taker 7 (oldest
// order first; the row that needs no parcel as "Geen perceel"), offers their cities and orders in the combos behind
// "<geen filter>", and a chosen order or city keeps only its rows until "<geen filter>" is chosen again.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "nl.braribex.braribex_handheld1.wdgen")
public class ChooseOrderRowTest
{
	private static List<String> elements(final ChampZR combo)
	{
		final Spinner liste = (Spinner) combo.getCompPrincipal();
		final List<String> elements = new ArrayList<String>();
		for (int i = 0; i < liste.getAdapter().getCount(); i++) {
			elements.add(String.valueOf(liste.getAdapter().getItem(i)));
		}
		return elements;
	}

	@After
	public void fin() throws Exception
	{
		AppDriver.finLabo();
	}

	@Test
	public void browseAndFilterTheOpenRows()
	{
		AppDriver.labo();
		final AppDriver app = new AppDriver();
		app.preparer("127.0.0.1");
		app.synchroniser("demo", "demo");
		final GWDFWIN_ChooseOrderRow choix = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ChooseOrderRow;
		final ChampZR lijst = (ChampZR) choix.getChamp("LOOP_Parcels");
		final ChampZR plaats = (ChampZR) choix.getChamp("COMBO_City");
		final ChampZR order = (ChampZR) choix.getChamp("COMBO_OrderNr");
		final String[] kolommen = { "PerceelID", "PerceelsNaam", "PerceelDatum", "PerceelPlaats", "OpdrachtID" };
		final List<String> alle = Arrays.asList("7001 | Behind the barn | 11/03/24 | Wageningen | 5001", "7002 | Long field | 11/03/24 | Wageningen | 5001",
				"0 | Geen perceel | 12/03/24 | Wageningen | 5002");
		assertEquals(alle, AppDriver.lignes(lijst, kolommen));
		assertEquals(Arrays.asList("<geen filter>", "Wageningen"), elements(plaats));
		assertEquals(Arrays.asList("<geen filter>", "5001 - De Vries Farm", "5002 - Bakker Holding"), elements(order));
		assertEquals("<geen filter>", ((Spinner) order.getCompPrincipal()).getSelectedItem());

		app.choisir(order, "5002 - Bakker Holding");
		assertEquals(Arrays.asList("0 | Geen perceel | 12/03/24 | Wageningen | 5002"), AppDriver.lignes(lijst, kolommen));
		app.choisir(plaats, "Wageningen");
		assertEquals(Arrays.asList("0 | Geen perceel | 12/03/24 | Wageningen | 5002"), AppDriver.lignes(lijst, kolommen));
		app.choisir(order, "<geen filter>");
		assertEquals(alle, AppDriver.lignes(lijst, kolommen));
		assertEquals(3, elements(order).size());
	}
}
