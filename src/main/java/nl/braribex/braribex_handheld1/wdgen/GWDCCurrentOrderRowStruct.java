/*
 * Holds six integer values as a WDStructure that the framework can look up at run time, either by
 * lower-case name through getMembreByName or by position through getMembreByIndex. Both lookups
 * hand back the same field objects, so a value written through one is seen through the other.
 * Names or positions not listed here go to the WDStructure base class.
 */
package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.poo.WDClasse;
import fr.pcsoft.wdjava.framework.poo.WDStructure;

class GWDCCurrentOrderRowStruct extends WDStructure
{
	/**
	 * Each member starts as its own WDEntier, and the lookups return these objects themselves, so
	 * callers read and write the field in place.
	 */
	public WDObjet mWD_HH_OpdrachtRegelID = new WDEntier();
	public WDObjet mWD_OpdrachtregelID = new WDEntier();
	public WDObjet mWD_PerceelID = new WDEntier();
	public WDObjet mWD_HH_PerceelID = new WDEntier();
	public WDObjet mWD_OpdrachtID = new WDEntier();
	public WDObjet mWD_MapDataSetID = new WDEntier();

	public GWDCCurrentOrderRowStruct()
	{
	}

	@Override
	protected WDObjet getMembreByName(String pNom)
	{
		// Names are compared exactly with equals, so only the lower-case form matches; "PerceelID"
		// misses every branch and reaches the base class.
		if (pNom.equals("hh_opdrachtregelid"))
		{
			return mWD_HH_OpdrachtRegelID;
		}
		else if (pNom.equals("opdrachtregelid"))
		{
			return mWD_OpdrachtregelID;
		}
		else if (pNom.equals("perceelid"))
		{
			return mWD_PerceelID;
		}
		else if (pNom.equals("hh_perceelid"))
		{
			return mWD_HH_PerceelID;
		}
		else if (pNom.equals("opdrachtid"))
		{
			return mWD_OpdrachtID;
		}
		else if (pNom.equals("mapdatasetid"))
		{
			return mWD_MapDataSetID;
		}
		else  {
			return super.getMembreByName(pNom);
		
		}
	}

	@Override
	protected boolean getMembreByIndex(int pIndice, WDClasse.Membre pMembre)
	{
		boolean bReturn = true;
		// Positions 0 to 5 follow declaration order. The name stored for each is the Java field
		// name, not the lower-case lookup name.
		switch(pIndice)
		{
			case	0 :
				pMembre.m_refMembre = mWD_HH_OpdrachtRegelID;
				pMembre.m_strNomMembre = "mWD_HH_OpdrachtRegelID";
				pMembre.m_bStatique = false;
				break;
			case	1 :
				pMembre.m_refMembre = mWD_OpdrachtregelID;
				pMembre.m_strNomMembre = "mWD_OpdrachtregelID";
				pMembre.m_bStatique = false;
				break;
			case	2 :
				pMembre.m_refMembre = mWD_PerceelID;
				pMembre.m_strNomMembre = "mWD_PerceelID";
				pMembre.m_bStatique = false;
				break;
			case	3 :
				pMembre.m_refMembre = mWD_HH_PerceelID;
				pMembre.m_strNomMembre = "mWD_HH_PerceelID";
				pMembre.m_bStatique = false;
				break;
			case	4 :
				pMembre.m_refMembre = mWD_OpdrachtID;
				pMembre.m_strNomMembre = "mWD_OpdrachtID";
				pMembre.m_bStatique = false;
				break;
			case	5 :
				pMembre.m_refMembre = mWD_MapDataSetID;
				pMembre.m_strNomMembre = "mWD_MapDataSetID";
				pMembre.m_bStatique = false;
				break;
		
			default : 
				// Subtracting 6 renumbers the remaining indices from zero for the base class, so
				// index 6 asks the base for its member 0.
				bReturn = super.getMembreByIndex(pIndice - 6, pMembre);
				break;
		}
		return bReturn;
	}

}
