package fr.pcsoft.wdjava.framework.projet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;

import org.junit.Test;

public class WDParametreTest
{
	// A procedure in the generated style: parameters go through traiterParametre, the last one has a default
	private static WDObjet fWD_decaler(WDObjet pX, WDObjet pDecalage)
	{
		WDObjet x = WDParametre.traiterParametre(pX, 1, true, 0);
		WDObjet decalage = WDParametre.traiterParametre(pDecalage, 2, true, 0);
		x.setValeur(x.opMoins(decalage));
		return x;
	}

	private static WDObjet fWD_decaler(WDObjet pX)
	{
		return fWD_decaler(pX, new WDEntier(7));
	}

	@Test
	public void parametreParAdresseEtValeurParDefaut()
	{
		WDObjet x = new WDEntier(100);
		assertSame(x, fWD_decaler(x));
		assertEquals(93, x.getInt());
		assertEquals(90, fWD_decaler(x, new WDChaineA("3")).getInt());
		// A typed parameter receives a converted copy
		WDObjet n = WDParametre.traiterParametre(new WDChaineA("12"), 1, true, 8);
		assertEquals(8, n.getTypeVar());
		assertEquals(12, n.getInt());
	}
}
