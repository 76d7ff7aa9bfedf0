package nl.braribex.braribex_handheld1.wdgen;
import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.fichier.WDParcoursFichier;

// Window that decides whether stratification is needed for the current order row
// and runs the stratification calculation when it applies.
public class GWDFWIN_ParcelStratificeer extends WDFenetre
{  
	// Fields used by fWD_checkIfStratIsNeeded().
	public WDObjet vWD__5ha_methode=WDVarNonAllouee.ref;
	public WDObjet vWD_IW_ToolsNum=WDVarNonAllouee.ref;
	public WDObjet vWD_IW_Tools_CurrentIWC_Array=WDVarNonAllouee.ref;
	public WDObjet vWD_ParcelLocationPointsFound=WDVarNonAllouee.ref;
	public WDObjet vWD_NrOfParcelLocationPoints=WDVarNonAllouee.ref;
	public WDObjet vWD_Opp_ha=WDVarNonAllouee.ref;
	public WDObjet vWD_Opp_m2=WDVarNonAllouee.ref;


	// Local procedure CheckIfStratIsNeeded
	public void fWD_checkIfStratIsNeeded()
	{
		initExecProcLocale("CheckIfStratIsNeeded");
		WDObjet vl_KeyField=new WDChaineA();
		WDObjet vl_KeyContents=new WDEntier();
		WDObjet vl_Cnt=new WDEntier();
		WDObjet vl_KeyField2=new WDChaineA();
		WDObjet vl_KeyContents2=new WDEntier();
		WDObjet vl_OpdrachtID=new WDEntier();
		WDObjet vl_HH_OpdrachtregelID=new WDEntier();
		WDObjet vl_HH_PerceelID=new WDEntier();
		try
		{
			//Before starting the calculation we check in the "opdrachtstratificatie" table whether stratification layers are already present for the given "Perceel" and "OpdrachtRegel".
			//If yes we don't have to calculate them again.
			if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0))
			{
				// A zero OpdrachtregelID means the row is keyed by HH_OpdrachtregelID instead.
				// Both the layer filter and the order row lookup use this key.
				vl_KeyField.setValeur("HH_OpdrachtregelID");
				vl_KeyContents.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);
			}
			else
			{
				vl_KeyField.setValeur("OpdrachtregelID");
				vl_KeyContents.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);
			}
			
			//For the 5 hectare method there is no need to check anything else.
			//Only the state of the 5 ha checkbox on each stratification toolbar is set.
			if (vWD__5ha_methode.opEgal(true))
			{
				WDObjet vl_lp=new WDEntier(vWD_IW_ToolsNum);
				WDObjet vl_ButtonToolbarsCount=new WDEntier(1);
				while (vl_ButtonToolbarsCount.opInfEgal(vl_lp))
				{
					if (vWD_IW_Tools_CurrentIWC_Array.get(vl_ButtonToolbarsCount).opEgal("IW_Strat"))
					{
						// Only an area strictly between 0 and 5 ha sets state 0. Any other area,
						// including 0, sets state 4 and clears the box.
						if (vWD_Opp_ha.opSup(0) & vWD_Opp_ha.opInf(5))
						{
							WDIndirection.get((new WDChaineA("IW_Tools").opPlus(vl_ButtonToolbarsCount).opPlus(".CBOX_5haMethod")).getString(),4).setProp(EWDPropriete.PROP_ETAT,0);
						}
						else
						{
							WDIndirection.get((new WDChaineA("IW_Tools").opPlus(vl_ButtonToolbarsCount).opPlus(".CBOX_5haMethod")).getString(),4).setProp(EWDPropriete.PROP_ETAT,4);
							WDIndirection.get((new WDChaineA("IW_Tools").opPlus(vl_ButtonToolbarsCount).opPlus(".CBOX_5haMethod")).getString(),4).setValeur(false);
						}
					}
					vl_ButtonToolbarsCount.opInc();
				}
				return;
			}
			
			if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID.opEgal(0))
			{
				// The parcel key follows the same rule: use HH_PerceelID when PerceelID is 0.
				vl_KeyField2.setValeur("HH_PerceelID");
				vl_KeyContents2.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID);
			}
			else
			{
				vl_KeyField2.setValeur("PerceelID");
				vl_KeyContents2.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID);
			}
			
			IWDParcours lp_ParcelStratLayerTBSpecific=null;
			try {
				// The filter compares integer ids, so the values are joined in unquoted, e.g.
				// "OpdrachtregelID = 12 AND PerceelID = 7".
				lp_ParcelStratLayerTBSpecific =WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie"),null,(vl_KeyField.opPlus(" = ")).opPlus(vl_KeyContents).opPlus(" AND ").opPlus(vl_KeyField2).opPlus(" = ").opPlus(vl_KeyContents2).getString(),true);
				do {
					if (!lp_ParcelStratLayerTBSpecific.testParcours())
					{
						break;
					}
					// Counting stops at 3, because the only question is whether at least three
					// layers already exist. The finally block ends the file loop on that early
					// exit as well.
					vl_Cnt.opInc();
				} while (!vl_Cnt.opSup(2));
			} finally {
				if (lp_ParcelStratLayerTBSpecific!=null) {
					lp_ParcelStratLayerTBSpecific.finParcours();
				}
			}
			// Toolbars are updated only when the area is positive and location points were found.
			if (vWD_Opp_ha.opSup(0) & vWD_ParcelLocationPointsFound.opEgal(true))
			{
				WDObjet vl_lp=new WDEntier(vWD_IW_ToolsNum);
				WDObjet vl_ButtonToolbarsCount=new WDEntier(1);
				// Toolbars are numbered 1 to IW_ToolsNum inclusive, and only those currently
				// showing IW_Strat are touched.
				while (vl_ButtonToolbarsCount.opInfEgal(vl_lp))
				{
					if (vWD_IW_Tools_CurrentIWC_Array.get(vl_ButtonToolbarsCount).opEgal("IW_Strat"))
					{
						// The stored method5ha value is copied first, so the area check below can
						// still clear it when the area is 5 ha or more.
						if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"),vl_KeyField,vl_KeyContents,0x80000L).opEgal(true))
						{
							WDIndirection.get((new WDChaineA("IW_Tools").opPlus(vl_ButtonToolbarsCount).opPlus(".CBOX_5haMethod")).getString(),4).setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("method5ha"));
						}
						
						if (vWD_Opp_ha.opSup(0) & vWD_Opp_ha.opInf(5))
						{
							WDIndirection.get((new WDChaineA("IW_Tools").opPlus(vl_ButtonToolbarsCount).opPlus(".CBOX_5haMethod")).getString(),4).setProp(EWDPropriete.PROP_ETAT,0);
						}
						else
						{
							WDIndirection.get((new WDChaineA("IW_Tools").opPlus(vl_ButtonToolbarsCount).opPlus(".CBOX_5haMethod")).getString(),4).setProp(EWDPropriete.PROP_ETAT,4);
							WDIndirection.get((new WDChaineA("IW_Tools").opPlus(vl_ButtonToolbarsCount).opPlus(".CBOX_5haMethod")).getString(),4).setValeur(false);
						}
					}
					vl_ButtonToolbarsCount.opInc();
				}
			}
			// Fewer than three stored layers means stratification still has to be calculated for
			// this parcel and order row.
			if (vl_Cnt.opInf(3))
			{
				//Only calculate when the parcel has at least three location points
				if (vWD_NrOfParcelLocationPoints.opSup(2))
				{
					WDAPIFenetre.ouvreFille(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading, new WDObjet [] {new WDEntier(3)});
					// This yields to the UI so the loading window can appear before the
					// calculation starts.
					WDAPIVM.multitache(-20);
					if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"),vl_KeyField,vl_KeyContents,0x80000L).opEgal(true))
					{
						vl_OpdrachtID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtid"));
						vl_HH_OpdrachtregelID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"));
						// A non-zero HH_PerceelID in the session wins; otherwise it is taken from
						// the order row just read.
						if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID.opEgal(0))
						{
							vl_HH_PerceelID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_perceelid"));
						}
						else
						{
							vl_HH_PerceelID.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID);
						}
					}
					GWDCPSET_GlobalProcedures.fWD_stratCalc(vl_OpdrachtID,((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID,vl_HH_OpdrachtregelID,vl_HH_PerceelID,((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID,new WDChaineA("WIN_ParcelStratificeer"),vWD_Opp_m2,new WDBooleen(true));
					WDAPIFenetre.ferme(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading);
				}
			}
		}
		finally
		{
			finExecProcLocale();
		}
	}
}
