package fr.pcsoft.wdjava.framework;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WDChaineMultilangueTest
{
	@Test
	public void leTexteSuitLaLangueCourante()
	{
		// The project's languages {2, 12}, starting in 12; the texts come in that order
		WDChaineMultilangue.setLangueProjet(new int[]{2, 12}, new int[]{0, 0}, 12);
		assertEquals("Nieuw: ", WDChaineMultilangue.getString("New: ", "Nieuw: "));
		WDChaineMultilangue.nation(2);
		assertEquals("New: ", WDChaineMultilangue.getString("New: ", "Nieuw: "));
		// A language the project lacks (the login's Nation(3)) falls back to its first language
		WDChaineMultilangue.nation(3);
		assertEquals("New: ", WDChaineMultilangue.getString("New: ", "Nieuw: "));
		WDChaineMultilangue.nation(12);
		assertEquals("Nieuw: ", new WDChaineU(WDChaineMultilangue.getString("New: ", "Nieuw: ")).getString());
	}
}
