package nl.braribex.braribex_handheld1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import fr.pcsoft.wdjava.framework.ihm.ChampZR;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;

import java.util.Arrays;

import nl.braribex.braribex_handheld1.wdgen.GWDFWIN_ChooseOrderRow;
import nl.braribex.braribex_handheld1.wdgen.GWDFWIN_Main;
import nl.braribex.braribex_handheld1.wdgen.GWDFWIN_OrderRowInfo;
import nl.braribex.braribex_handheld1.wdgen.GWDPBrariBex_handheld2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The long-press menu "Informatie" of a synced row opens WIN_OrderRowInfo with
// the parcel, order date, relation, the three sign-offs and the customer's phone; its menu "Bellen: <number>" opens
// the phone dialer with that number; "Kies monstername" opens WIN_Main on that row (the second way to
// open a row, besides the long-press menu "Monstername openen").
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "nl.braribex.braribex_handheld1.wdgen")
public class OrderRowInfoTest
{
	@After
	public void fin() throws Exception
	{
		AppDriver.finLabo();
	}

	@Test
	public void informationThenCallTheCustomer()
	{
		AppDriver.labo();
		final AppDriver app = new AppDriver();
		app.preparer("127.0.0.1");
		app.synchroniser("demo", "demo");
		final GWDFWIN_ChooseOrderRow choix = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ChooseOrderRow;
		assertEquals(Arrays.asList("Informatie", "Monstername openen", "Nieuw voor deze klant", "Exit"),
				app.menu((ChampZR) choix.getChamp("LOOP_Parcels"), 1, "Informatie"));

		final GWDFWIN_OrderRowInfo info = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_OrderRowInfo;
		assertSame(info, ((WDActivite) app.devant()).getWDFenetre());
		assertEquals("Monstername - Monstername ID: 6001", app.devant().getTitle().toString());
		final ChampZR regels = (ChampZR) info.getChamp("LOOP_Info");
		assertEquals(Arrays.asList("Perceelsnaam | Behind the barn", "Datum monstername: | 11-03-2024", "Relatie: | De Vries Farm",
				"Perceel data paraaf: | Nee", "Perceel paraaf: | Nee", "Perceel stratificatie paraaf: | Nee", "Telefoonnummer:  | 0317123456"),
				AppDriver.lignes(regels, "Label", "Value"));

		assertEquals(Arrays.asList("Bellen: 0317123456", "Exit"), app.menu(regels, 7, "Bellen"));
		final Intent bellen = app.intentions.get(0);
		assertEquals(Intent.ACTION_DIAL, bellen.getAction());
		assertEquals("tel:0317123456", bellen.getDataString());
		assertSame(info, ((WDActivite) app.devant()).getWDFenetre());

		app.cliquer((ChampZR) info.getChamp("BTN_OpenOrderRow"));
		final GWDFWIN_Main main = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Main;
		assertSame(main, ((WDActivite) app.devant()).getWDFenetre());
		assertEquals("Hoofdscherm - Monstername ID: 6001", app.devant().getTitle().toString());
	}
}
