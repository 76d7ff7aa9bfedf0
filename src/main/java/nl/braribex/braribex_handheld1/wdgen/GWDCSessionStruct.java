/*
 * Holds nine values (five integers, three strings and one boolean) as a WDStructure whose members
 * the framework finds by lower-case name or by position. Both lookups return the same field
 * objects, and anything unmatched goes to the base class.
 */
package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.poo.WDClasse;
import fr.pcsoft.wdjava.framework.poo.WDStructure;

class GWDCSessionStruct extends WDStructure
{
	/**
	 * Declaration order matches positions 0 to 8 in getMembreByIndex. Adding a member means
	 * updating both lookups and the offset passed to the base.
	 */
	public WDObjet mWD_GebruikersID = new WDEntier();
	public WDObjet mWD_HH_GebruikersID = new WDEntier();
	public WDObjet mWD_GebruikersNaam = new WDChaineA();
	public WDObjet mWD_InlogNaam = new WDChaineA();
	public WDObjet mWD_GebruikersGroepID = new WDEntier();
	public WDObjet mWD_LanguageID = new WDEntier();
	public WDObjet mWD_MonsterNemerID = new WDEntier();
	public WDObjet mWD_RelatieOracle = new WDBooleen();
	public WDObjet mWD_MonsterNemerNaam = new WDChaineA();

	public GWDCSessionStruct()
	{
	}

	@Override
	protected WDObjet getMembreByName(String pNom)
	{
		// Matching is exact and case-sensitive: "inlognaam" returns mWD_InlogNaam, while
		// "InlogNaam" falls through to the base class.
		if (pNom.equals("gebruikersid"))
		{
			return mWD_GebruikersID;
		}
		else if (pNom.equals("hh_gebruikersid"))
		{
			return mWD_HH_GebruikersID;
		}
		else if (pNom.equals("gebruikersnaam"))
		{
			return mWD_GebruikersNaam;
		}
		else if (pNom.equals("inlognaam"))
		{
			return mWD_InlogNaam;
		}
		else if (pNom.equals("gebruikersgroepid"))
		{
			return mWD_GebruikersGroepID;
		}
		else if (pNom.equals("languageid"))
		{
			return mWD_LanguageID;
		}
		else if (pNom.equals("monsternemerid"))
		{
			return mWD_MonsterNemerID;
		}
		else if (pNom.equals("relatieoracle"))
		{
			return mWD_RelatieOracle;
		}
		else if (pNom.equals("monsternemernaam"))
		{
			return mWD_MonsterNemerNaam;
		}
		else  {
			return super.getMembreByName(pNom);
		
		}
	}

	@Override
	protected boolean getMembreByIndex(int pIndice, WDClasse.Membre pMembre)
	{
		boolean bReturn = true;
		switch(pIndice)
		{
			case	0 :
				pMembre.m_refMembre = mWD_GebruikersID;
				pMembre.m_strNomMembre = "mWD_GebruikersID";
				pMembre.m_bStatique = false;
				break;
			case	1 :
				pMembre.m_refMembre = mWD_HH_GebruikersID;
				pMembre.m_strNomMembre = "mWD_HH_GebruikersID";
				pMembre.m_bStatique = false;
				break;
			case	2 :
				pMembre.m_refMembre = mWD_GebruikersNaam;
				pMembre.m_strNomMembre = "mWD_GebruikersNaam";
				pMembre.m_bStatique = false;
				break;
			case	3 :
				pMembre.m_refMembre = mWD_InlogNaam;
				pMembre.m_strNomMembre = "mWD_InlogNaam";
				pMembre.m_bStatique = false;
				break;
			case	4 :
				pMembre.m_refMembre = mWD_GebruikersGroepID;
				pMembre.m_strNomMembre = "mWD_GebruikersGroepID";
				pMembre.m_bStatique = false;
				break;
			case	5 :
				pMembre.m_refMembre = mWD_LanguageID;
				pMembre.m_strNomMembre = "mWD_LanguageID";
				pMembre.m_bStatique = false;
				break;
			case	6 :
				pMembre.m_refMembre = mWD_MonsterNemerID;
				pMembre.m_strNomMembre = "mWD_MonsterNemerID";
				pMembre.m_bStatique = false;
				break;
			case	7 :
				pMembre.m_refMembre = mWD_RelatieOracle;
				pMembre.m_strNomMembre = "mWD_RelatieOracle";
				pMembre.m_bStatique = false;
				break;
			case	8 :
				pMembre.m_refMembre = mWD_MonsterNemerNaam;
				pMembre.m_strNomMembre = "mWD_MonsterNemerNaam";
				pMembre.m_bStatique = false;
				break;
		
			default : 
				// Indices from 9 up are shifted down by 9, so index 9 becomes the base class's
				// member 0 and its members continue after this structure's own.
				bReturn = super.getMembreByIndex(pIndice - 9, pMembre);
				break;
		}
		return bReturn;
	}

}
