package nl.braribex.braribex_handheld1;

import static org.junit.Assert.assertEquals;

import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.ihm.execution.ModeCheck;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import nl.braribex.braribex_handheld1.wdgen.GWDFWIN_ParcelDataAnalysePackagesInfo;
import nl.braribex.braribex_handheld1.wdgen.GWDPBrariBex_handheld2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The rules a package's extra information rests on, through WIN_ParcelDataAnalysePackagesInfo's own procedures on the 4GL thread: which user
// group sees a field (ShowField: "*", group numbers, "!group"; the last entry that names the group wins) and the field
// type checks (1 whole numbers, 2 with a decimal point, 3 letters/digits/space/-_:, others free).
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "nl.braribex.braribex_handheld1.wdgen")
public class PackageInfoRulesTest
{
	private static final GWDFWIN_ParcelDataAnalysePackagesInfo INFO = GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelDataAnalysePackagesInfo;

	private static List<String> op4GL(final List<Supplier<String>> appels)
	{
		final List<String> resultats = new ArrayList<String>();
		new AppDriver().preparer("127.0.0.1");
		ModeCheck.executer(() -> appels.forEach(a -> resultats.add(a.get())));
		new AppDriver().attendre();
		return resultats;
	}

	private static Supplier<String> droits(final String droits, final int groupe)
	{
		return () -> INFO.fWD_checkRightsString(new WDChaineA(droits), new WDEntier(groupe)).getString();
	}

	private static Supplier<String> type(final String waarde, final int type)
	{
		return () -> INFO.fWD_checkFieldType(new WDChaineA(waarde), new WDEntier(type), new WDChaineA("(X) ")).getString().replaceAll("!.*", "!");
	}

	@Test
	public void showFieldRightsAndFieldTypes()
	{
		assertEquals(List.of("1", "1", "0", "1", "0", "1", "1",
				"", "Veld (X) mag alleen numeriek zijn zonder decimalen!", "", "Veld (X) mag alleen numeriek zijn met decimalen!", "", "Veld (X) mag alleen cijfers, letters, spaties en de tekens - _ bevatten!", "", ""),
			op4GL(List.of(droits("", 3), droits("3,5", 3), droits("5", 3), droits("*", 3), droits("*,!3", 3), droits("!3,3", 3), droits("*,!3", 2),
				type("30", 1), type("-5", 1), type("1.5", 2), type("1,5", 2), type("Zware klei-2_a:b", 3), type("klei/zand", 3), type("klei/zand", 0), type("", 1))));
	}
}
