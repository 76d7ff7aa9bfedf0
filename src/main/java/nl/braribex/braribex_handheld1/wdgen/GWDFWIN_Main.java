/*
 * Drives the main screen for one order row. On opening it checks the row's step flags against
 * their child records. It then shows a check image per completed step, reveals the fifth step
 * button once steps one to four are done, and looks up a local map data set for the row's parcel.
 * The current row comes from the session structure in project globals: OpdrachtregelID locates the
 * opdrachtregel record, or HH_OpdrachtRegelID when that is 0. init runs
 * fWD_checkChecksAndOtherData before fWD_setButtons, and fWD_setButtons ends with
 * fWD_fixInconsistentData. The step buttons open child windows, and the fifth also records the lab
 * request.
 */
package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIToast;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDate;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDImage;
import fr.pcsoft.wdjava.framework.ihm.WDJauge;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.fichier.WDParcoursFichier;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

@SuppressWarnings("unused")
public class GWDFWIN_Main extends WDFenetre
{
	/**
	 * Controls are instantiated in creerChamps and registered in initialiserObjet. The step
	 * methods toggle their visibility, and the ToLabDone images also serve as the in-memory record
	 * of which steps count as done.
	 */
	public GWDBTN_Back mWD_BTN_Back;
	public GWDBTN_SetButtons2 mWD_BTN_SetButtons2;
	public GWDBTN_Step1 mWD_BTN_Step1;
	public GWDBTN_Step2 mWD_BTN_Step2;
	public GWDBTN_Step3 mWD_BTN_Step3;
	public GWDBTN_Step4 mWD_BTN_Step4;
	public GWDBTN_Step5 mWD_BTN_Step5;
	/**
	 * The five ToLabDone images are the check marks beside steps 1 to 5. fWD_setButtons derives
	 * Step5's visibility from the first four, and fWD_fixInconsistentData tests the first.
	 */
	public GWDIMG_ToLabDone1 mWD_IMG_ToLabDone1;
	public GWDIMG_ToLabDone2 mWD_IMG_ToLabDone2;
	public GWDIMG_ToLabDone3 mWD_IMG_ToLabDone3;
	public GWDIMG_ToLabDone4 mWD_IMG_ToLabDone4;
	public GWDIMG_ToLabDone5 mWD_IMG_ToLabDone5;
	/**
	 * The five download images are positioned at x 360 to 520 and y -40, outside the
	 * 320-pixel-wide window area.
	 */
	public GWDIMG_ic_download_0 mWD_IMG_ic_download_0;
	public GWDIMG_ic_download_100 mWD_IMG_ic_download_100;
	public GWDIMG_ic_download_25 mWD_IMG_ic_download_25;
	public GWDIMG_ic_download_50 mWD_IMG_ic_download_50;
	public GWDIMG_ic_download_75 mWD_IMG_ic_download_75;
	public GWDPROGBAR_Busy mWD_PROGBAR_Busy;
	public GWDSTC_ParcelNotNeeded1 mWD_STC_ParcelNotNeeded1;
	public GWDSTC_ParcelNotNeeded2 mWD_STC_ParcelNotNeeded2;
	public GWDSTC_Step1 mWD_STC_Step1;
	public GWDSTC_Step2 mWD_STC_Step2;
	public GWDSTC_Step3 mWD_STC_Step3;
	public GWDSTC_Step4 mWD_STC_Step4;
	/**
	 * Binds the Android activity to the WIN_Main instance held on the project object, so the
	 * activity and the methods below act on the same window and controls.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Main;
		}
	}
	/**
	 * Returns the MapDataSetID of the first data set that holds the whole coordinate box of the
	 * current parcel and whose local folder has a MapData.INF naming that ID, or -1. The parcel ID
	 * is read from the opdrachtregel record buffer, so the caller must position that record first,
	 * as fWD_setButtons does. The steps run in order: existence check, four bound queries,
	 * data-set query, then per-candidate local checks.
	 */
	public WDObjet fWD_findValidMapDataSetID( WDObjet vWD_ShowError)
	{
		// Opens the procedure's local execution context. The finally block at the end closes it,
		// including on the early -1 return inside the try.
		initExecProcLocale("FindValidMapDataSetID");
		// The four bounds start at the WDReel default and keep it when their query fails or
		// returns no row, so the data-set query still runs with whatever values they hold.
		WDObjet vWD_MinLong=new WDReel();
		WDObjet vWD_MinLat=new WDReel();
		WDObjet vWD_MaxLong=new WDReel();
		WDObjet vWD_MaxLat=new WDReel();
		WDObjet vWD_PerceelIDVeld=new WDChaineA();
		WDObjet vWD_PerceelIDWaarde=new WDEntier();
		WDObjet vWD_ParcelFound=new WDBooleen();
		WDObjet vWD_Query=new WDChaineA();
		WDObjet vWD_ResultMapDataSetID=new WDEntier();
		WDObjet vWD_ExtMapDataDir=new WDChaineA();
		WDObjet vWD_MapDataSetDir=new WDChaineA();
		WDObjet vWD_MapDataInf=new WDChaineA();
		try
		{
			// Normalises the ShowError argument as parameter 1 before it is compared near the end.
			vWD_ShowError=WDParametre.traiterParametre( vWD_ShowError, 1, true,0 );
			// A zero PerceelID switches the lookup to HH_PerceelID and its value, and the chosen
			// field name is spliced into every filter and query below. Example: PerceelID 0 and
			// HH_PerceelID 17 give the filter text "HH_PerceelID = 17".
			if (WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelid").opEgal(0))
			{
				vWD_PerceelIDVeld.setValeur("HH_PerceelID");
				vWD_PerceelIDWaarde.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_perceelid"));
			}
			else
			{
				vWD_PerceelIDVeld.setValeur("PerceelID");
				vWD_PerceelIDWaarde.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelid"));
			}
			// ParcelFound starts false, so a cursor that finds no row leaves it false.
			vWD_ParcelFound.setValeur(false);
			IWDParcours parcours=null;
			try
			{
				// Only tests whether any perceellokatie row matches. finParcours in the finally
				// releases the cursor whether or not a row was found.
				parcours=WDParcoursFichier.pourTout( WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"), null, vWD_PerceelIDVeld.opPlus(" = ").opPlus(vWD_PerceelIDWaarde).getString(), true);
				if(parcours.testParcours())
				{
					vWD_ParcelFound.setValeur(true);
				}
			}
			finally
			{
				if(parcours!=null)
					parcours.finParcours();
			}
			// With no location points there is no box to match, so the search stops with -1 and
			// shows neither the dialog nor the toast.
			if (vWD_ParcelFound.opEgal(false))
			{
				return new WDEntier(-1);
			}
			// Each bound has its own global query variable and is read back by the alias its own
			// SQL declares. On success only the first row is read, because an aggregate returns a
			// single row. On failure the HF error text is shown and the bound keeps its initial
			// value.
			vWD_Query.setValeur(new WDChaineA("SELECT MIN(PerceelLon) AS MinLng FROM PERCEELLOKATIE WHERE ").opPlus(vWD_PerceelIDVeld).opPlus(" = ").opPlus(vWD_PerceelIDWaarde).opPlus(" "));
			if (WDAPIHF.hExecuteRequeteSQL(GWDPBrariBex_handheld2.vWD_SearchNeededMaps1, vWD_Query.getString()).getBoolean())
			{
				WDAPIHF.hLitPremier(GWDPBrariBex_handheld2.vWD_SearchNeededMaps1);
				if (!WDAPIHF.hEnDehors(GWDPBrariBex_handheld2.vWD_SearchNeededMaps1).getBoolean())
				{
					vWD_MinLong.setValeur(GWDPBrariBex_handheld2.vWD_SearchNeededMaps1.get("MinLng"));
				}
			}
			else
			{
				WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
			}
			vWD_Query.setValeur(new WDChaineA("SELECT MIN(PerceelLat) AS MinLat FROM PERCEELLOKATIE WHERE ").opPlus(vWD_PerceelIDVeld).opPlus(" = ").opPlus(vWD_PerceelIDWaarde).opPlus(" "));
			if (WDAPIHF.hExecuteRequeteSQL(GWDPBrariBex_handheld2.vWD_SearchNeededMaps2, vWD_Query.getString()).getBoolean())
			{
				WDAPIHF.hLitPremier(GWDPBrariBex_handheld2.vWD_SearchNeededMaps2);
				if (!WDAPIHF.hEnDehors(GWDPBrariBex_handheld2.vWD_SearchNeededMaps2).getBoolean())
				{
					vWD_MinLat.setValeur(GWDPBrariBex_handheld2.vWD_SearchNeededMaps2.get("MinLat"));
				}
			}
			else
			{
				WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
			}
			// The maximum longitude is read back under the MinLng alias this statement declares.
			vWD_Query.setValeur(new WDChaineA("SELECT MAX(PerceelLon) AS MinLng FROM PERCEELLOKATIE WHERE ").opPlus(vWD_PerceelIDVeld).opPlus(" = ").opPlus(vWD_PerceelIDWaarde).opPlus(" "));
			if (WDAPIHF.hExecuteRequeteSQL(GWDPBrariBex_handheld2.vWD_SearchNeededMaps3, vWD_Query.getString()).getBoolean())
			{
				WDAPIHF.hLitPremier(GWDPBrariBex_handheld2.vWD_SearchNeededMaps3);
				if (!WDAPIHF.hEnDehors(GWDPBrariBex_handheld2.vWD_SearchNeededMaps3).getBoolean())
				{
					vWD_MaxLong.setValeur(GWDPBrariBex_handheld2.vWD_SearchNeededMaps3.get("MinLng"));
				}
			}
			else
			{
				WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
			}
			// The maximum latitude is likewise read back under the MinLng alias written in this
			// statement.
			vWD_Query.setValeur(new WDChaineA("SELECT MAX(PerceelLat) AS MinLng FROM PERCEELLOKATIE WHERE ").opPlus(vWD_PerceelIDVeld).opPlus(" = ").opPlus(vWD_PerceelIDWaarde).opPlus(" "));
			if (WDAPIHF.hExecuteRequeteSQL(GWDPBrariBex_handheld2.vWD_SearchNeededMaps4, vWD_Query.getString()).getBoolean())
			{
				WDAPIHF.hLitPremier(GWDPBrariBex_handheld2.vWD_SearchNeededMaps4);
				if (!WDAPIHF.hEnDehors(GWDPBrariBex_handheld2.vWD_SearchNeededMaps4).getBoolean())
				{
					vWD_MaxLat.setValeur(GWDPBrariBex_handheld2.vWD_SearchNeededMaps4.get("MinLng"));
				}
			}
			else
			{
				WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
			}
			// -1 stays the result unless some data set passes every check in the loop below.
			vWD_ResultMapDataSetID.setValeur(-1);
			// Both the minimum and the maximum corner of the parcel must fall inside one data set.
			// Longitudes must lie between LeftTopLng and RightBottomLng, and latitudes between
			// RightBottomLat and LeftTopLat. Example: a parcel spanning lon 5.10–5.12 and lat
			// 52.00–52.01 matches a set with LeftTopLng 5.0, RightBottomLng 5.2, LeftTopLat 52.1
			// and RightBottomLat 51.9. Each bound is inserted between single quotes.
			vWD_Query.setValeur(new WDChaineA("SELECT * FROM MapDataSet WHERE LeftTopLng <= '").opPlus(vWD_MinLong).opPlus("' AND RightBottomLng >= '").opPlus(vWD_MinLong).opPlus("' AND LeftTopLat >= '").opPlus(vWD_MinLat).opPlus("' AND RightBottomLat <= '").opPlus(vWD_MinLat).opPlus("' AND LeftTopLng <= '").opPlus(vWD_MaxLong).opPlus("' AND RightBottomLng >= '").opPlus(vWD_MaxLong).opPlus("' AND LeftTopLat >= '").opPlus(vWD_MaxLat).opPlus("' AND RightBottomLat <= '").opPlus(vWD_MaxLat).opPlus("' "));
			if (WDAPIHF.hExecuteRequeteSQL(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet, vWD_Query.getString()).getBoolean())
			{
				WDAPIHF.hLitPremier(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet);
				// Candidates are tried in result order. The first one to pass the local checks
				// wins and break leaves the loop, so later candidates are not considered.
				while (!WDAPIHF.hEnDehors(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet).getBoolean())
				{
					// A candidate counts only if localmapsets has a row for its MapDataSetID. That
					// lookup also positions the localmapsets buffer from which fromsdext is read
					// on this pass.
					if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("localmapsets"), WDAPIHF.getRubriqueSansCasseNiAccent("mapdatasetid"), GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet.get("MapDataSetID"), 524288L ).opEgal(true))
					{
						// The external location is used only when the set is flagged fromsdext and
						// that location string is non-empty. Otherwise the internal location is
						// the base folder. The & evaluates both sides.
						if ((WDAPIHF.getFichierSansCasseNiAccent("localmapsets").getRubriqueSansCasseNiAccent("fromsdext").opEgal(true)) & (GWDPBrariBex_handheld2.vWD_AndroidMapdataLocationExt.opDiff("")))
						{
							vWD_ExtMapDataDir.setValeur(GWDPBrariBex_handheld2.vWD_AndroidMapdataLocationExt);
						}
						else
						{
							vWD_ExtMapDataDir.setValeur(GWDPBrariBex_handheld2.vWD_AndroidMapdataLocation);
						}
						// "Map_" is appended directly to the base text and then completed with a
						// trailing separator. Example: base "maps/" and ID 12 give "maps/Map_12/",
						// to which MapData.INF is later appended.
						vWD_MapDataSetDir.setValeur(WDAPIChaine.completeRep(vWD_ExtMapDataDir.opPlus("Map_").opPlus(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet.get("MapDataSetID")).getString()));
						// Both the folder and its MapData.INF must exist. The non-short-circuit &
						// runs the file check even when the folder test fails.
						if (WDAPIFichier.fRepertoireExiste(vWD_MapDataSetDir.getString()).getBoolean() & WDAPIFichier.fFichierExiste(vWD_MapDataSetDir.opPlus("MapData.INF").getString()).getBoolean())
						{
							vWD_MapDataInf.setValeur(WDAPIFichier.fChargeTexte(vWD_MapDataSetDir.opPlus("MapData.INF").getString()));
							// The INF text must carry this set's ID as its second tab-separated
							// field, so a folder whose file names a different ID is skipped.
							// Example: text starting "x<TAB>12<TAB>" accepts only set 12.
							if (WDAPIChaine.extraitChaine(vWD_MapDataInf, 2, new WDChaineA("\t")).opEgal(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet.get("MapDataSetID")))
							{
								// A match publishes three values: the returned ID, the set's
								// TilePixelSize in the project global, and whether the set sits on
								// the external card. The last is read from the localmapsets record
								// found on this pass.
								vWD_ResultMapDataSetID.setValeur(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet.get("MapDataSetID"));
								GWDPBrariBex_handheld2.vWD_CurMapTilePixelSize.setValeur(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet.get("TilePixelSize"));
								GWDPBrariBex_handheld2.vWD_MapDataSetOnExtSd.setValeur(WDAPIHF.getFichierSansCasseNiAccent("localmapsets").getRubriqueSansCasseNiAccent("fromsdext"));
								break;
							}
						}
					}
					// Reached for each candidate that failed a check, advancing the query result
					// to its next row.
					WDAPIHF.hLitSuivant(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet);
				}
			}
			else
			{
				WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
			}
			// The not-found dialog appears only when ShowError is false, which is what the
			// no-argument overload passes. fWD_setButtons passes true and gets no dialog. A found
			// set is announced by a toast in either case.
			if (vWD_ResultMapDataSetID.opEgal(-1))
			{
				if (vWD_ShowError.opEgal(false))
				{
					WDAPIDialogue.erreur(new WDChaineA("No valid MapDataSet found on device!").getString());
				}
			}
			else
			{
				WDAPIToast.toastAffiche(new WDChaineA("MapDataSet found: ").opPlus(vWD_ResultMapDataSetID).getString(), 0, 0, 1);
			}
		}
		finally
		{
			finExecProcLocale();
		}
		// Returns the same WDEntier variable, holding either -1 or the matched ID.
		return vWD_ResultMapDataSetID;
	}
	/**
	 * Overload that passes false, so a failed search shows the "No valid MapDataSet" dialog.
	 */
	public WDObjet fWD_findValidMapDataSetID()
	{
		return fWD_findValidMapDataSetID( new WDBooleen(false) );
	}
	/**
	 * Undoes step 1 when its check image is visible but no opdrachtanalyse row of this order row
	 * has a matching analysepakket_info row. In that case it deletes those analysis rows, clears
	 * perceeldata1paraaf, saves the record, queues it for sync and hides the first check image. It
	 * relies on fWD_setButtons having just set that image from the stored flag, and changes
	 * nothing while the image is hidden.
	 */
	public void fWD_fixInconsistentData()
	{
		try
		{
			// Declared before the local context opens so the deletion loop's finally can release
			// it.
			IWDParcours parcours=null;
			initExecProcLocale("FixInconsistentData");
			WDObjet vWD_Veld=new WDChaineA();
			WDObjet vWD_Waarde=new WDEntier();
			WDObjet vWD_Gevonden=new WDBooleen();
			WDObjet vWD_VeldAnalyse=new WDChaineA();
			WDObjet vWD_WaardeAnalyse=new WDEntier();
			try
			{
				// A zero OpdrachtregelID in the session switches the lookup to HH_OpdrachtregelID,
				// using the session's handheld ID as the value.
				if (((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0))
				{
					vWD_Veld.setValeur("HH_OpdrachtregelID");
					vWD_Waarde.setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);
				}
				else
				{
					vWD_Veld.setValeur("OpdrachtregelID");
					vWD_Waarde.setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);
				}
				vWD_Gevonden.setValeur(false);
				if (mWD_IMG_ToLabDone1.getVisible().opEgal(true))
				{
					IWDParcours parcoursAnalyse=null;
					try
					{
						// Walks every analysis row of this order row on the chosen field. Each
						// row's own ID field is chosen by the same rule: if OpdrachtAnalyseID is
						// zero, the HH_ field and value are used instead.
						parcoursAnalyse=WDParcoursFichier.pourTout( WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"), vWD_Veld, vWD_Waarde, 1,true);
						while(parcoursAnalyse.testParcours())
						{
							if (WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid").opEgal(0))
							{
								vWD_VeldAnalyse.setValeur("HH_OpdrachtAnalyseID");
								vWD_WaardeAnalyse.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid"));
							}
							else
							{
								vWD_VeldAnalyse.setValeur("OpdrachtAnalyseID");
								vWD_WaardeAnalyse.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid"));
							}
							IWDParcours parcoursPakket=null;
							try
							{
								// Only existence matters, so the package cursor is released right
								// after the first test.
								parcoursPakket=WDParcoursFichier.pourTout( WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"), vWD_VeldAnalyse, vWD_WaardeAnalyse, 1,true);
								if(parcoursPakket.testParcours())
								{
									vWD_Gevonden.setValeur(true);
								}
							}
							finally
							{
								if(parcoursPakket!=null)
									parcoursPakket.finParcours();
							}
							// One analysis row with a package is enough to keep step 1, so the
							// scan stops at the first hit.
							if (vWD_Gevonden.opEgal(true))
							{
								break;
							}
						}
					}
					finally
					{
						if(parcoursAnalyse!=null)
							parcoursAnalyse.finParcours();
					}
				}
				// Deletion runs only when the scan ran and found no package. An order row with no
				// analysis rows at all leaves Gevonden false, so its step 1 is cleared as well.
				if((vWD_Gevonden.opEgal(false)) & (mWD_IMG_ToLabDone1.getVisible().opEgal(true)))
				{
					try
					{
						parcours=WDParcoursFichier.pourTout( WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"), vWD_Veld, vWD_Waarde, 1,true);
						while(parcours.testParcours())
						{
							// Removes each opdrachtanalyse row of this order row, since none of
							// them has a package.
							WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"));
						}
					}
					finally
					{
						if(parcours!=null)
							parcours.finParcours();
					}
					// The flag is cleared only if the opdrachtregel row is found and still has it
					// set, so running this again does not save or queue another sync entry.
					if(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), vWD_Veld, vWD_Waarde, 524288L ).opEgal(true) && WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceeldata1paraaf").opEgal(true)){
						WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceeldata1paraaf").setValeur(false);
						// If the save fails, the error is shown and the image stays visible. If it
						// succeeds, the row is queued for sync under OPDRACHTREGEL with both IDs,
						// and the image is hidden so the screen matches the record.
						if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel")).opEgal(false))
						{
							WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Found that there are no analyse packages are choosen but step 1 is checked, tryed to fix this but got an error: ", "Er was geconstateerd dat er geen analyse pakketten waren gekozen en stap 1 wel afgevinkt was, dit geprobeerd op te lossen maar kreeg een fout:")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
						}
						else
						{
							WDAPIDialogue.info(WDChaineMultilangue.getString("Step 1 was checked but no analyse packages where choosen, step 1 is unchecked now!", "Er was geconstateerd dat er geen analyse pakketten waren gekozen en stap 1 wel afgevinkt was, stap 1 is weer op status niet klaar gezet."));
							GWDCPSET_GlobalProcedures.fWD_updateSyncTable( new WDChaineA("OPDRACHTREGEL"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"));
							mWD_IMG_ToLabDone1.setVisible(false);
						}
					}
				}
			}
			finally
			{
				finExecProcLocale();
			}
		}
		catch(Throwable e)
		{
			// Any throwable from the body is passed to relancer and leaves unchanged.
			throw relancer(e);
		}
	}
	/**
	 * Re-reads the current opdrachtregel and clears step flags that child records no longer back.
	 * perceeldata1paraaf is cleared when the row has no opdrachtanalyse row. perceelmonsterparaaf
	 * is cleared when there is no perceelmonstlok row for this order row and its PerceelID. All
	 * changes are written with a single hModifie, and only if at least one flag was cleared. If
	 * the row is not found, nothing changes.
	 */
	public void fWD_checkChecksAndOtherData()
	{
		IWDParcours parcours=null;
		initExecProcLocale("CheckChecksAndOtherData");
		WDObjet vWD_OpdrachtregelVeld=new WDChaineA();
		WDObjet vWD_OpdrachtregelWaarde=new WDEntier();
		WDObjet vWD_Save=new WDBooleen();
		WDObjet vWD_Found=new WDBooleen();
		WDObjet vWD_SampleLocationFound=new WDBooleen();
		try
		{
			// Same zero-ID rule as elsewhere: a zero OpdrachtregelID selects the HH_ field and
			// handheld value.
			if (((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0))
			{
				vWD_OpdrachtregelVeld.setValeur("HH_OpdrachtregelID");
				vWD_OpdrachtregelWaarde.setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);
			}
			else
			{
				vWD_OpdrachtregelVeld.setValeur("OpdrachtregelID");
				vWD_OpdrachtregelWaarde.setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);
			}
			if(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), vWD_OpdrachtregelVeld, vWD_OpdrachtregelWaarde, 524288L ).opEgal(true))
			{
				// Save records whether any flag was cleared, so the record is written at most
				// once.
				vWD_Save.setValeur(false);
				if (WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceeldata1paraaf").opEgal(true))
				{
					vWD_Found.setValeur(false);
					IWDParcours parcoursAnalyse=null;
					try
					{
						// Existence test only; a single analysis row keeps step 1 set.
						parcoursAnalyse=WDParcoursFichier.pourTout( WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"), vWD_OpdrachtregelVeld, vWD_OpdrachtregelWaarde, 1,true);
						if(parcoursAnalyse.testParcours())
						{
							vWD_Found.setValeur(true);
						}
					}
					finally
					{
						if(parcoursAnalyse!=null)
							parcoursAnalyse.finParcours();
					}
					if (vWD_Found.opEgal(false))
					{
						vWD_Save.setValeur(true);
						WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceeldata1paraaf").setValeur(false);
					}
				}
				if ((WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelcoordinatenparaaf").opEgal(true)) && (WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelnietnodig").opEgal(false)))
				{
				}
				if ((WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelgepubliceerd").opEgal(true)) && (WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelnietnodig").opEgal(false)))
				{
				}
				if (WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelmonsterparaaf").opEgal(true))
				{
					vWD_SampleLocationFound.setValeur(false);
					try
					{
						// Joins the chosen order-row field with the record's PerceelID. Example:
						// "HH_OpdrachtregelID = 9 AND PerceelID = 4".
						parcours=WDParcoursFichier.pourTout( WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok"), null, vWD_OpdrachtregelVeld.opPlus(" = ").opPlus(vWD_OpdrachtregelWaarde).opPlus(" AND PerceelID = ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelid")).getString(), true);
						if(parcours.testParcours())
						{
							vWD_SampleLocationFound.setValeur(true);
						}
					}
					finally
					{
						if(parcours!=null)
							parcours.finParcours();
					}
					// No matching sample location means step 4 is cleared in the buffer and marked
					// for saving.
					if (vWD_SampleLocationFound.opEgal(false))
					{
						vWD_Save.setValeur(true);
						WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelmonsterparaaf").setValeur(false);
					}
				}
				// With &&, hModifie runs only when something was cleared. A failed write shows the
				// HF error text, while the cleared values stay in the buffer.
				if ((vWD_Save.opEgal(true)) && (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel")).opEgal(false)))
				{
					WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Couldn't modify Opdrachtregel!", "Kon opdrachtregel niet aanpassen!")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
				}
			}
		}
		finally
		{
			finExecProcLocale();
		}
	}
	/**
	 * Refreshes the screen from the stored opdrachtregel. Rows marked perceelnietnodig get the
	 * parcel steps hidden; other rows get their parcel IDs copied to the session and a map data
	 * set looked up if none is set. It then sets the check images and Step5, and finally runs
	 * fWD_fixInconsistentData. It is called from init and from the hidden SetButtons2 button.
	 */
	public void fWD_setButtons()
	{
		initExecProcLocale("SetButtons");
		WDObjet vWD_Veld=new WDChaineA();
		WDObjet vWD_OpdrachtregelID=new WDEntier();
		try
		{
			// Returns before any lookup while vWD_NotOnTestSimuMode is false, leaving every
			// control as it was.
			if (GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.opEgal(false))
			{
				return;
			}
			if (((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0))
			{
				vWD_Veld.setValeur("HH_OpdrachtregelID");
				vWD_OpdrachtregelID.setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);
			}
			else
			{
				vWD_Veld.setValeur("OpdrachtregelID");
				vWD_OpdrachtregelID.setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);
			}
			// When no row matches, nothing below runs and the controls keep their earlier
			// visibility.
			if(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), vWD_Veld, vWD_OpdrachtregelID, 524288L ).opEgal(true))
			{
				// A perceelnietnodig row hides the Parcel and Stratificeer buttons and shows the
				// two "No parcel" labels at those rows.
				if (WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelnietnodig").opEgal(true))
				{
					mWD_BTN_Step2.setVisible(false);
					mWD_BTN_Step3.setVisible(false);
					mWD_STC_ParcelNotNeeded1.setVisible(true);
					mWD_STC_ParcelNotNeeded2.setVisible(true);
				}
				else
				{
					((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelid"));
					((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_perceelid"));
					// The parcel IDs have just been copied into the session. A stored MapDataSetID
					// below 1 (0 or a previous -1) triggers a new search. The call passes true, so
					// a failed search shows no dialog; its -1 is stored, which makes the next
					// refresh search again.
					if (((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID.opInf(1))
					{
						((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID.setValeur(fWD_findValidMapDataSetID( new WDBooleen(true) ));
					}
				}
				// Image 1 mirrors the stored perceeldata1paraaf flag; fWD_fixInconsistentData
				// reads this visibility later.
				if (WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceeldata1paraaf").opEgal(true))
				{
					mWD_IMG_ToLabDone1.setVisible(true);
				}
				else
				{
					mWD_IMG_ToLabDone1.setVisible(false);
				}
				// Steps 2 and 3 count as done when their flag is set or no parcel is needed.
				// Example: perceelnietnodig true with perceelcoordinatenparaaf false still makes
				// image 2 visible at this point.
				if ((WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelcoordinatenparaaf").opEgal(true)) | (WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelnietnodig").opEgal(true)))
				{
					mWD_IMG_ToLabDone2.setVisible(true);
				}
				else
				{
					mWD_IMG_ToLabDone2.setVisible(false);
				}
				if ((WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelgepubliceerd").opEgal(true)) | (WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelnietnodig").opEgal(true)))
				{
					mWD_IMG_ToLabDone3.setVisible(true);
				}
				else
				{
					mWD_IMG_ToLabDone3.setVisible(false);
				}
				// Image 4 mirrors perceelmonsterparaaf, which fWD_checkChecksAndOtherData may
				// already have cleared during init.
				if (WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelmonsterparaaf").opEgal(true))
				{
					mWD_IMG_ToLabDone4.setVisible(true);
				}
				else
				{
					mWD_IMG_ToLabDone4.setVisible(false);
				}
				// Step5 is shown only when all four images are visible at this moment. Its own
				// image then follows tolabrequested; otherwise both are hidden.
				if ((mWD_IMG_ToLabDone1.getVisible().opEgal(true)) & (mWD_IMG_ToLabDone2.getVisible().opEgal(true)) & (mWD_IMG_ToLabDone3.getVisible().opEgal(true)) & (mWD_IMG_ToLabDone4.getVisible().opEgal(true)))
				{
					mWD_BTN_Step5.setVisible(true);
					if (WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("tolabrequested").opEgal(true))
					{
						mWD_IMG_ToLabDone5.setVisible(true);
					}
					else
					{
						mWD_IMG_ToLabDone5.setVisible(false);
					}
				}
				else
				{
					mWD_IMG_ToLabDone5.setVisible(false);
					mWD_BTN_Step5.setVisible(false);
				}
				// Images 2 and 3 are hidden only after the Step5 test. A no-parcel row therefore
				// still counts those steps as done for Step5, while no check mark is shown for
				// them.
				if (WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelnietnodig").opEgal(true))
				{
					mWD_IMG_ToLabDone2.setVisible(false);
					mWD_IMG_ToLabDone3.setVisible(false);
				}
				// Runs last because it tests image 1's visibility as just set from the record.
				fWD_fixInconsistentData();
			}
		}
		finally
		{
			finExecProcLocale();
		}
	}
	/**
	 * Resets the project-wide external-card flag to false whenever the window declares its
	 * globals. fWD_findValidMapDataSetID sets it again when it finds a set.
	 */
	@Override
	public void declarerGlobale(WDObjet []p)
	{
		super.declarerGlobale(p);
		if(p!=null)
		{
			int dim=p.length;
		}
		GWDPBrariBex_handheld2.vWD_MapDataSetOnExtSd.setValeur(false);
	}
	/**
	 * Shows the loading window as a child while the two checks run. fWD_checkChecksAndOtherData
	 * goes first so the icons set by fWD_setButtons reflect any flags it cleared. The loading
	 * window is then closed and the title set. The title uses the session's OpdrachtregelID, which
	 * is 0 for a row located by its HH_ ID.
	 */
	@Override
	public void init()
	{
		super.init();
		WDAPIFenetre.ouvreFille( GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading, new WDEntier(1));
		WDAPIVM.multitache(-20);
		fWD_checkChecksAndOtherData();
		fWD_setButtons();
		WDAPIFenetre.ferme(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading);
		WDContexte.getMoiMeme().setTitre(new WDChaineU(WDChaineMultilangue.getString("Main screen", "Hoofdscherm")).opPlus(" - Monstername ID: ").opPlus(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID).getString());
	}
	/**
	 * The window itself enables no event listeners; each clickable control enables its own.
	 */
	@Override
	public void activerEcoute()
	{
	}
	/**
	 * Instantiates every control field. This must happen before initialiserObjet, which calls
	 * initialiserObjet on each field.
	 */
	@Override
	protected void creerChamps()
	{
		mWD_BTN_Step1=new GWDBTN_Step1();
		mWD_BTN_Step2=new GWDBTN_Step2();
		mWD_BTN_Step3=new GWDBTN_Step3();
		mWD_BTN_Step4=new GWDBTN_Step4();
		mWD_STC_Step1=new GWDSTC_Step1();
		mWD_STC_Step2=new GWDSTC_Step2();
		mWD_STC_Step3=new GWDSTC_Step3();
		mWD_STC_Step4=new GWDSTC_Step4();
		mWD_IMG_ic_download_75=new GWDIMG_ic_download_75();
		mWD_IMG_ic_download_100=new GWDIMG_ic_download_100();
		mWD_IMG_ic_download_50=new GWDIMG_ic_download_50();
		mWD_IMG_ic_download_25=new GWDIMG_ic_download_25();
		mWD_IMG_ic_download_0=new GWDIMG_ic_download_0();
		mWD_BTN_Back=new GWDBTN_Back();
		mWD_PROGBAR_Busy=new GWDPROGBAR_Busy();
		mWD_BTN_Step5=new GWDBTN_Step5();
		mWD_IMG_ToLabDone1=new GWDIMG_ToLabDone1();
		mWD_IMG_ToLabDone2=new GWDIMG_ToLabDone2();
		mWD_IMG_ToLabDone3=new GWDIMG_ToLabDone3();
		mWD_IMG_ToLabDone4=new GWDIMG_ToLabDone4();
		mWD_IMG_ToLabDone5=new GWDIMG_ToLabDone5();
		mWD_STC_ParcelNotNeeded1=new GWDSTC_ParcelNotNeeded1();
		mWD_STC_ParcelNotNeeded2=new GWDSTC_ParcelNotNeeded2();
		mWD_BTN_SetButtons2=new GWDBTN_SetButtons2();
	}
	/**
	 * Sets the window's fixed properties, then initialises each control and registers it under its
	 * name with ajouter. terminerInitialisation is called only after all controls are added.
	 */
	@Override
	public void initialiserObjet()
	{
		setQuid(3371998095661141371L);
		setChecksum("843538715");
		setNom("WIN_Main");
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("", ""));
		setCouleur(0);
		setCouleurFond(1644825);
		setPositionInitiale(0, 0);
		// Designed at 320 by 483 pixels; the control positions below use this coordinate space.
		setTailleInitiale(320, 483);
		setTitre(WDChaineMultilangue.getString("Main screen", "Hoofdscherm"));
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
		setVisibleInitial(true);
		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(0);
		setImageFond(WDChaineMultilangue.getString("", ""), 4, 0, 1);
		activerEcoute();
		mWD_BTN_Step1.initialiserObjet();
		ajouter("BTN_Step1",mWD_BTN_Step1);
		mWD_BTN_Step2.initialiserObjet();
		ajouter("BTN_Step2",mWD_BTN_Step2);
		mWD_BTN_Step3.initialiserObjet();
		ajouter("BTN_Step3",mWD_BTN_Step3);
		mWD_BTN_Step4.initialiserObjet();
		ajouter("BTN_Step4",mWD_BTN_Step4);
		mWD_STC_Step1.initialiserObjet();
		ajouter("STC_Step1",mWD_STC_Step1);
		mWD_STC_Step2.initialiserObjet();
		ajouter("STC_Step2",mWD_STC_Step2);
		mWD_STC_Step3.initialiserObjet();
		ajouter("STC_Step3",mWD_STC_Step3);
		mWD_STC_Step4.initialiserObjet();
		ajouter("STC_Step4",mWD_STC_Step4);
		mWD_IMG_ic_download_75.initialiserObjet();
		ajouter("IMG_ic_download_75",mWD_IMG_ic_download_75);
		mWD_IMG_ic_download_100.initialiserObjet();
		ajouter("IMG_ic_download_100",mWD_IMG_ic_download_100);
		mWD_IMG_ic_download_50.initialiserObjet();
		ajouter("IMG_ic_download_50",mWD_IMG_ic_download_50);
		mWD_IMG_ic_download_25.initialiserObjet();
		ajouter("IMG_ic_download_25",mWD_IMG_ic_download_25);
		mWD_IMG_ic_download_0.initialiserObjet();
		ajouter("IMG_ic_download_0",mWD_IMG_ic_download_0);
		mWD_BTN_Back.initialiserObjet();
		ajouter("BTN_Back",mWD_BTN_Back);
		mWD_PROGBAR_Busy.initialiserObjet();
		ajouter("PROGBAR_Busy",mWD_PROGBAR_Busy);
		mWD_BTN_Step5.initialiserObjet();
		ajouter("BTN_Step5",mWD_BTN_Step5);
		mWD_IMG_ToLabDone1.initialiserObjet();
		ajouter("IMG_ToLabDone1",mWD_IMG_ToLabDone1);
		mWD_IMG_ToLabDone2.initialiserObjet();
		ajouter("IMG_ToLabDone2",mWD_IMG_ToLabDone2);
		mWD_IMG_ToLabDone3.initialiserObjet();
		ajouter("IMG_ToLabDone3",mWD_IMG_ToLabDone3);
		mWD_IMG_ToLabDone4.initialiserObjet();
		ajouter("IMG_ToLabDone4",mWD_IMG_ToLabDone4);
		mWD_IMG_ToLabDone5.initialiserObjet();
		ajouter("IMG_ToLabDone5",mWD_IMG_ToLabDone5);
		mWD_STC_ParcelNotNeeded1.initialiserObjet();
		ajouter("STC_ParcelNotNeeded1",mWD_STC_ParcelNotNeeded1);
		mWD_STC_ParcelNotNeeded2.initialiserObjet();
		ajouter("STC_ParcelNotNeeded2",mWD_STC_ParcelNotNeeded2);
		mWD_BTN_SetButtons2.initialiserObjet();
		ajouter("BTN_SetButtons2",mWD_BTN_SetButtons2);
		terminerInitialisation();
	}
	/**
	 * Fixed window traits: maximised, with title bar, system bar and automatic scrollbars, and no
	 * action bar.
	 */
	@Override
	public boolean isMaximisee()
	{
		return true;
	}
	@Override
	public boolean isAvecBarreDeTitre()
	{
		return true;
	}
	@Override
	public boolean isAvecBarreSysteme()
	{
		return true;
	}
	@Override
	public boolean isAvecAscenseurAuto()
	{
		return true;
	}
	@Override
	public boolean isAvecActionBar()
	{
		return false;
	}
	/**
	 * Names the UI template this window's styles come from.
	 */
	@Override
	public String getNomGabarit()
	{
		return  "150 ActivAndroid 2";
	}
	/**
	 * "To LAB" button at row y 299. It is hidden at start and shown by fWD_setButtons only when
	 * steps one to four are checked.
	 */
	class GWDBTN_Step5 extends WDBouton
	{
		public GWDBTN_Step5()
		{
			super();
		}
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// Each control binds itself to the enclosing window before setting its properties, and
			// ends with activerEcoute and terminerInitialisation.
			setFenetre(GWDFWIN_Main.this.getWDFenetreThis());
			setQuid(3405399512433761261L);
			setChecksum("-1876325411");
			setNom("BTN_Step5");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("To LAB", "Naar LAB"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(46, 299);
			setTailleInitiale(156, 48);
			setPlan(0);
			setAncrage(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(16);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(6);
			setLettreAppel(0xffff);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("", ""), 0, 2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(255, creerPolice("Droid Sans", -9.0, 1));
			setStyleLibelleSurvol(255, creerPolice("Droid Sans", -9.0, 1));
			setStyleLibelleEnfonce(255, creerPolice("Droid Sans", -9.0, 1));
			setStyleCadreRepos(2, 0xcecece, 0x191919, 0, 4, 4);
			setStyleCadreSurvol(2, 0xcecece, 0x191919, 0, 4, 4);
			setStyleCadreEnfonce(2, 0xcecece, 0x191919, 0, 4, 4);
			setImageFond9Images(new int[] { 1,4,1,2,2,2,1,4,1}, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"),1, 0, 1, 1);
			activerEcoute();
			terminerInitialisation();
		}
		/**
		 * After a yes to "sample finished", marks the order row as sent to the lab and queues an
		 * ORDERTOLAB sync entry. If the user then says no to "done with this customer", it also
		 * creates a new parcel and order row for the same order. The window closes and the
		 * order-row list is refreshed only if the lab flag was saved.
		 */
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDObjet vWD_Terug=new WDBooleen();
			WDObjet vWD_OpdrachtID=new WDEntier();
			WDObjet vWD_NietNodigBijSync=new WDBooleen();
			if (WDAPIDialogue.ouiNon(new WDBooleen(true),new String[]{WDChaineMultilangue.getString("Is this sample finisched?", "Bent u klaar met deze monstername?")}).opEgal(true))
			{
				vWD_Terug.setValeur(false);
				// This lookup uses the session's HH_OpdrachtRegelID field directly.
				if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_opdrachtregelid"), ((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID, 524288L ).opEgal(true))
				{
					WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("tolabrequested").setValeur(true);
					// Terug becomes true only on a successful save. A failed save shows the error,
					// still asks the customer question and leaves this window open.
					if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel")).opEgal(true))
					{
						vWD_Terug.setValeur(true);
						GWDCPSET_GlobalProcedures.fWD_updateSyncTable( new WDChaineA("ORDERTOLAB"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"),new WDBooleen(false));
					}
					else
					{
						WDAPIDialogue.erreur(new WDChaineA("Fout met naar lab zenden registratie!\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
					}
					// The default answer passed is false. Answering no starts a new sample for the
					// same order; answering yes goes straight to the closing step.
					if (WDAPIDialogue.ouiNon(new WDBooleen(false),new String[]{WDChaineMultilangue.getString("Are all actions done with this customer?", "Bent u klaar met deze klant?")}).opEgal(false))
					{
						// OpdrachtID and perceelnietnodig are copied out before hRaz resets the
						// opdrachtregel buffer; reading them afterwards would give reset values.
						vWD_OpdrachtID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtid"));
						vWD_NietNodigBijSync.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelnietnodig"));
						WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("perceel"));
						// The new parcel gets the current date and time, aktueel true and
						// statusperceelid 2. Its name is "New: " plus today's date, formatted
						// yyyy-mm-dd in the first language and dd-mm-yyyy in the second.
						WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("datum").setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
						WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("aktueel").setValeur(true);
						WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelsnaam").setValeur(new WDChaineU(WDChaineMultilangue.getString("New: ", "Nieuw: ")).opPlus(WDAPIDate.dateVersChaine( WDAPIDate.dateSys(), WDChaineMultilangue.getString("yyyy-mm-dd", "dd-mm-yyyy"))));
						WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("statusperceelid").setValeur(2);
						// The parcel is added even when the new row will have no parcel. Its sync
						// entry is written only once the new row is added too.
						if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("perceel")).opEgal(false))
						{
							WDAPIDialogue.erreur(new WDChaineA("Error creating parcel: \r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
						}
						// The new order row takes the creation time, the user and sampler IDs from
						// the session, the saved OpdrachtID, one sample, and the old row's
						// perceelnietnodig.
						WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"));
						WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("aanmaakdatum").setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
						WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("gemaaktdoorgebruikerid").setValeur(((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID);
						WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("monsternemerid").setValeur(((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_MonsterNemerID);
						WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtid").setValeur(vWD_OpdrachtID);
						// The new parcel's HH_PerceelID is linked only for rows that need a
						// parcel; a no-parcel row keeps the reset value.
						if (vWD_NietNodigBijSync.opEgal(false))
						{
							WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_perceelid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"));
						}
						WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("aantalmonsters").setValeur(1);
						WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelnietnodig").setValeur(vWD_NietNodigBijSync);
						// Sync entries for the parcel and the order row are written only after
						// both adds succeed. If the order row cannot be added, the error is shown
						// and the parcel record just added is deleted.
						if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel")).opEgal(true))
						{
							GWDCPSET_GlobalProcedures.fWD_updateSyncTable( new WDChaineA("PERCEEL"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"));
							GWDCPSET_GlobalProcedures.fWD_updateSyncTable( new WDChaineA("OPDRACHTREGEL"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"));
						}
						else
						{
							WDAPIDialogue.erreur(new WDChaineA("Error adding sample: \r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
							WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("perceel"));
						}
					}
					// Runs two WIN_ChooseOrderRow procedures by name, so that list is checked for
					// sync and reloaded before this window closes.
					if (vWD_Terug.opEgal(true))
					{
						WDAPIVM.executeTraitement( new WDChaineA("WIN_ChooseOrderRow.CheckForSyncNeeded"), 10);
						WDAPIVM.executeTraitement( new WDChaineA("WIN_ChooseOrderRow.LoadScreen"), 10);
						WDAPIFenetre.ferme();
					}
				}
				else
				{
					WDAPIDialogue.erreur(new WDChaineA("Opdracht niet meer gevonden!?\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
				}
			}
		}
		/**
		 * Enables the click listener so clicSurBoutonGauche is delivered.
		 */
		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}
	}
	/**
	 * Number label "1" beside BTN_Step1 at y 79. STC_Step2 to STC_Step4 repeat it at y 129, 179
	 * and 229; none of them listens to events.
	 */
	class GWDSTC_Step1 extends WDLibelle
	{
		public GWDSTC_Step1()
		{
			super();
		}
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Main.this.getWDFenetreThis());
			setQuid(3372284136340276421L);
			setChecksum("990645419");
			setNom("STC_Step1");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
			setLibelle(WDChaineMultilangue.getString("1", "1"));
			setNote(WDChaineMultilangue.getString("", ""));
			setEtatInitial(0);
			setPositionInitiale(15, 79);
			setTailleInitiale(29, 42);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(5);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(0xffffff, -1, creerPolice("Droid Sans", -11.0, 1), 3);
			setCadreExterieur(1, -1, 0x191919, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
	/**
	 * Check image beside To LAB at y 299, hidden at start. fWD_setButtons shows it when Step5 is
	 * shown and tolabrequested is set.
	 */
	class GWDIMG_ToLabDone5 extends WDImage
	{
		public GWDIMG_ToLabDone5()
		{
			super();
		}
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Main.this.getWDFenetreThis());
			setQuid(3405400483108983193L);
			setChecksum("-1863710325");
			setNom("IMG_ToLabDone5");
			setType(30001);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setEtatInitial(0);
			setPositionInitiale(204, 299);
			setTailleInitiale(41, 48);
			setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\check.gif", "E:\\My Mobile Projects\\BrariBex_handheld2\\check.gif"));
			setPlan(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(21);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setTransparence(1);
			setParamImage(2, 0, true, 2500);
			setZoneClicage(true);
			setPCodeMultitouch(false);
			setSymetrie(0);
			setPresenceLibelle(false);
			setStyleLibelle(0xffffff, creerPolice("Droid Sans", -9.0, 0), 0);
			setCadreExterieur(1, -1, 0x191919, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
	/**
	 * Check image for step 4 at y 229, hidden at start and driven by perceelmonsterparaaf.
	 */
	class GWDIMG_ToLabDone4 extends WDImage
	{
		public GWDIMG_ToLabDone4()
		{
			super();
		}
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Main.this.getWDFenetreThis());
			setQuid(3405400465928585119L);
			setChecksum("-1864239219");
			setNom("IMG_ToLabDone4");
			setType(30001);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setEtatInitial(0);
			setPositionInitiale(204, 229);
			setTailleInitiale(41, 48);
			setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\check.gif", "E:\\My Mobile Projects\\BrariBex_handheld2\\check.gif"));
			setPlan(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(20);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setTransparence(1);
			setParamImage(2, 0, true, 2500);
			setZoneClicage(true);
			setPCodeMultitouch(false);
			setSymetrie(0);
			setPresenceLibelle(false);
			setStyleLibelle(0xffffff, creerPolice("Droid Sans", -9.0, 0), 0);
			setCadreExterieur(1, -1, 0x191919, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
	/**
	 * "Samples" button at y 229, always visible from the start.
	 */
	class GWDBTN_Step4 extends WDBouton
	{
		public GWDBTN_Step4()
		{
			super();
		}
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Main.this.getWDFenetreThis());
			setQuid(3372284016080705504L);
			setChecksum("990159218");
			setNom("BTN_Step4");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Samples", "Monsters"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(46, 229);
			setTailleInitiale(156, 48);
			setPlan(0);
			setAncrage(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(4);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(4);
			setLettreAppel(0xffff);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("", ""), 0, 2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleCadreRepos(2, 0xcecece, 0x191919, 0, 4, 4);
			setStyleCadreSurvol(2, 0xcecece, 0x191919, 0, 4, 4);
			setStyleCadreEnfonce(2, 0xcecece, 0x191919, 0, 4, 4);
			setImageFond9Images(new int[] { 1,4,1,2,2,2,1,4,1}, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"),1, 0, 1, 1);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Opens WIN_SampleData as a child window without arguments.
			WDAPIFenetre.ouvreFille( GWDPBrariBex_handheld2.ms_Project.mWD_WIN_SampleData);
		}
		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}
	}
	/**
	 * "Stratificeer" button at y 179. fWD_setButtons hides it for no-parcel rows.
	 */
	class GWDBTN_Step3 extends WDBouton
	{
		public GWDBTN_Step3()
		{
			super();
		}
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Main.this.getWDFenetreThis());
			setQuid(3372283955950689912L);
			setChecksum("989685756");
			setNom("BTN_Step3");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Stratificeer", "Stratificeer"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(46, 179);
			setTailleInitiale(156, 48);
			setPlan(0);
			setAncrage(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(3);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(3);
			setLettreAppel(0xffff);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("", ""), 0, 2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleCadreRepos(2, 0xcecece, 0x191919, 0, 4, 4);
			setStyleCadreSurvol(2, 0xcecece, 0x191919, 0, 4, 4);
			setStyleCadreEnfonce(2, 0xcecece, 0x191919, 0, 4, 4);
			setImageFond9Images(new int[] { 1,4,1,2,2,2,1,4,1}, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"),1, 0, 1, 1);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Opens WIN_ParcelStratificeer as a child window without arguments.
			WDAPIFenetre.ouvreFille( GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelStratificeer);
		}
		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}
	}
	/**
	 * "Parcel" button at y 129. fWD_setButtons hides it for no-parcel rows.
	 */
	class GWDBTN_Step2 extends WDBouton
	{
		public GWDBTN_Step2()
		{
			super();
		}
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Main.this.getWDFenetreThis());
			setQuid(3372283904410612251L);
			setChecksum("989215635");
			setNom("BTN_Step2");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Parcel", "Perceel"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(46, 129);
			setTailleInitiale(156, 48);
			setPlan(0);
			setAncrage(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(2);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(2);
			setLettreAppel(0xffff);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("", ""), 0, 2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleCadreRepos(2, 0xcecece, 0x191919, 0, 4, 4);
			setStyleCadreSurvol(2, 0xcecece, 0x191919, 0, 4, 4);
			setStyleCadreEnfonce(2, 0xcecece, 0x191919, 0, 4, 4);
			setImageFond9Images(new int[] { 1,4,1,2,2,2,1,4,1}, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"),1, 0, 1, 1);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Opens WIN_DrawParcel as a child window without arguments.
			WDAPIFenetre.ouvreFille( GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel);
		}
		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}
	}
	/**
	 * Download image at x 360, y -40, beyond the 320-pixel window width. The four other download
	 * images sit on the same line at x 400 to 520.
	 */
	class GWDIMG_ic_download_0 extends WDImage
	{
		public GWDIMG_ic_download_0()
		{
			super();
		}
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Main.this.getWDFenetreThis());
			setQuid(3372296033459930821L);
			setChecksum("1050894949");
			setNom("IMG_ic_download_0");
			setType(30001);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setEtatInitial(0);
			setPositionInitiale(360, -40);
			setTailleInitiale(25, 25);
			setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ic_stat_notify_download_0.png", "E:\\My Mobile Projects\\BrariBex_handheld2\\ic_stat_notify_download_0.png"));
			setPlan(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(13);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setTransparence(1);
			setParamImage(6, 0, true, 2500);
			setZoneClicage(true);
			setPCodeMultitouch(false);
			setSymetrie(0);
			setPresenceLibelle(false);
			setStyleLibelle(0xffffff, creerPolice("Droid Sans", -9.0, 0), 0);
			setCadreExterieur(1, -1, 0x191919, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
	/**
	 * Download image at x 480 on the same off-window line as the other download images.
	 */
	class GWDIMG_ic_download_75 extends WDImage
	{
		public GWDIMG_ic_download_75()
		{
			super();
		}
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Main.this.getWDFenetreThis());
			setQuid(3372296033458882182L);
			setChecksum("1049846310");
			setNom("IMG_ic_download_75");
			setType(30001);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setEtatInitial(0);
			setPositionInitiale(480, -40);
			setTailleInitiale(25, 25);
			setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ic_stat_notify_download_75.png", "E:\\My Mobile Projects\\BrariBex_handheld2\\ic_stat_notify_download_75.png"));
			setPlan(0);
			setAncrage(4);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(9);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setTransparence(1);
			setParamImage(6, 0, true, 2500);
			setZoneClicage(true);
			setPCodeMultitouch(false);
			setSymetrie(0);
			setPresenceLibelle(false);
			setStyleLibelle(0xffffff, creerPolice("Droid Sans", -9.0, 0), 0);
			setCadreExterieur(1, -1, 0x191919, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
	/**
	 * Download image at x 440 on the same off-window line.
	 */
	class GWDIMG_ic_download_50 extends WDImage
	{
		public GWDIMG_ic_download_50()
		{
			super();
		}
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Main.this.getWDFenetreThis());
			setQuid(3372296033459406501L);
			setChecksum("1050370629");
			setNom("IMG_ic_download_50");
			setType(30001);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setEtatInitial(0);
			setPositionInitiale(440, -40);
			setTailleInitiale(25, 25);
			setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ic_stat_notify_download_50.png", "E:\\My Mobile Projects\\BrariBex_handheld2\\ic_stat_notify_download_50.png"));
			setPlan(0);
			setAncrage(4);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(11);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setTransparence(1);
			setParamImage(6, 0, true, 2500);
			setZoneClicage(true);
			setPCodeMultitouch(false);
			setSymetrie(0);
			setPresenceLibelle(false);
			setStyleLibelle(0xffffff, creerPolice("Droid Sans", -9.0, 0), 0);
			setCadreExterieur(1, -1, 0x191919, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
	/**
	 * Download image at x 520 on the same off-window line.
	 */
	class GWDIMG_ic_download_100 extends WDImage
	{
		public GWDIMG_ic_download_100()
		{
			super();
		}
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Main.this.getWDFenetreThis());
			setQuid(3372296033459144342L);
			setChecksum("1050108470");
			setNom("IMG_ic_download_100");
			setType(30001);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setEtatInitial(0);
			setPositionInitiale(520, -40);
			setTailleInitiale(25, 25);
			setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ic_stat_notify_download_100.png", "E:\\My Mobile Projects\\BrariBex_handheld2\\ic_stat_notify_download_100.png"));
			setPlan(0);
			setAncrage(4);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(10);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setTransparence(1);
			setParamImage(6, 0, true, 2500);
			setZoneClicage(true);
			setPCodeMultitouch(false);
			setSymetrie(0);
			setPresenceLibelle(false);
			setStyleLibelle(0xffffff, creerPolice("Droid Sans", -9.0, 0), 0);
			setCadreExterieur(1, -1, 0x191919, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
	/**
	 * Check image for step 2 at y 129. It is shown when perceelcoordinatenparaaf is set or no
	 * parcel is needed, then hidden again for no-parcel rows after the Step5 test.
	 */
	class GWDIMG_ToLabDone2 extends WDImage
	{
		public GWDIMG_ToLabDone2()
		{
			super();
		}
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Main.this.getWDFenetreThis());
			setQuid(3405400453042631519L);
			setChecksum("-1865290934");
			setNom("IMG_ToLabDone2");
			setType(30001);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setEtatInitial(0);
			setPositionInitiale(204, 129);
			setTailleInitiale(41, 48);
			setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\check.gif", "E:\\My Mobile Projects\\BrariBex_handheld2\\check.gif"));
			setPlan(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(18);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setTransparence(1);
			setParamImage(2, 0, true, 2500);
			setZoneClicage(true);
			setPCodeMultitouch(false);
			setSymetrie(0);
			setPresenceLibelle(false);
			setStyleLibelle(0xffffff, creerPolice("Droid Sans", -9.0, 0), 0);
			setCadreExterieur(1, -1, 0x191919, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
	/**
	 * Download image at x 400 on the same off-window line.
	 */
	class GWDIMG_ic_download_25 extends WDImage
	{
		public GWDIMG_ic_download_25()
		{
			super();
		}
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Main.this.getWDFenetreThis());
			setQuid(3372296033459668661L);
			setChecksum("1050632789");
			setNom("IMG_ic_download_25");
			setType(30001);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setEtatInitial(0);
			setPositionInitiale(400, -40);
			setTailleInitiale(25, 25);
			setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ic_stat_notify_download_25.png", "E:\\My Mobile Projects\\BrariBex_handheld2\\ic_stat_notify_download_25.png"));
			setPlan(0);
			setAncrage(4);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(12);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setTransparence(1);
			setParamImage(6, 0, true, 2500);
			setZoneClicage(true);
			setPCodeMultitouch(false);
			setSymetrie(0);
			setPresenceLibelle(false);
			setStyleLibelle(0xffffff, creerPolice("Droid Sans", -9.0, 0), 0);
			setCadreExterieur(1, -1, 0x191919, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
	/**
	 * Check image for step 3 at y 179. It is tied to perceelgepubliceerd in the same way as image
	 * 2 is tied to its flag.
	 */
	class GWDIMG_ToLabDone3 extends WDImage
	{
		public GWDIMG_ToLabDone3()
		{
			super();
		}
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Main.this.getWDFenetreThis());
			setQuid(3405400457338124928L);
			setChecksum("-1864764820");
			setNom("IMG_ToLabDone3");
			setType(30001);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setEtatInitial(0);
			setPositionInitiale(204, 179);
			setTailleInitiale(41, 48);
			setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\check.gif", "E:\\My Mobile Projects\\BrariBex_handheld2\\check.gif"));
			setPlan(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(19);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setTransparence(1);
			setParamImage(2, 0, true, 2500);
			setZoneClicage(true);
			setPCodeMultitouch(false);
			setSymetrie(0);
			setPresenceLibelle(false);
			setStyleLibelle(0xffffff, creerPolice("Droid Sans", -9.0, 0), 0);
			setCadreExterieur(1, -1, 0x191919, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
	/**
	 * Check image for step 1 at y 79, hidden at start. fWD_fixInconsistentData reads its
	 * visibility as the stored step-1 state, so fWD_setButtons sets it before that method runs.
	 */
	class GWDIMG_ToLabDone1 extends WDImage
	{
		public GWDIMG_ToLabDone1()
		{
			super();
		}
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Main.this.getWDFenetreThis());
			setQuid(3405400427272035445L);
			setChecksum("-1866083238");
			setNom("IMG_ToLabDone1");
			setType(30001);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setEtatInitial(0);
			setPositionInitiale(204, 79);
			setTailleInitiale(41, 48);
			setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\check.gif", "E:\\My Mobile Projects\\BrariBex_handheld2\\check.gif"));
			setPlan(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(17);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setTransparence(1);
			setParamImage(2, 0, true, 2500);
			setZoneClicage(true);
			setPCodeMultitouch(false);
			setSymetrie(0);
			setPresenceLibelle(false);
			setStyleLibelle(0xffffff, creerPolice("Droid Sans", -9.0, 0), 0);
			setCadreExterieur(1, -1, 0x191919, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
	/**
	 * Number label "4" beside the Samples button.
	 */
	class GWDSTC_Step4 extends WDLibelle
	{
		public GWDSTC_Step4()
		{
			super();
		}
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Main.this.getWDFenetreThis());
			setQuid(3372284312435221894L);
			setChecksum("991931797");
			setNom("STC_Step4");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
			setLibelle(WDChaineMultilangue.getString("4", "4"));
			setNote(WDChaineMultilangue.getString("", ""));
			setEtatInitial(0);
			setPositionInitiale(15, 229);
			setTailleInitiale(29, 42);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(8);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(0xffffff, -1, creerPolice("Droid Sans", -11.0, 1), 3);
			setCadreExterieur(1, -1, 0x191919, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
	/**
	 * Back button at the top left, showing only an image and no text.
	 */
	class GWDBTN_Back extends WDBouton
	{
		public GWDBTN_Back()
		{
			super();
		}
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Main.this.getWDFenetreThis());
			setQuid(3375599528820991571L);
			setChecksum("842168150");
			setNom("BTN_Back");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(2, 18);
			setTailleInitiale(56, 54);
			setPlan(0);
			setAncrage(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(14);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(5);
			setLettreAppel(0xffff);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\extra's\\return.png", "E:\\My Mobile Projects\\BrariBex_handheld2\\extra's\\return.png"), 0, 2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleCadreRepos(1, -1, 0xcecece, 0xb7fe, 4, 4);
			setStyleCadreSurvol(1, -1, 0xcecece, 0xb7fe, 4, 4);
			setStyleCadreEnfonce(1, -1, 0xcecece, 0xb7fe, 4, 4);
			setImageFond(WDChaineMultilangue.getString("", ""), 1, 0, 2, 1);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Closes this window without saving or refreshing anything.
			WDAPIFenetre.ferme();
		}
		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}
	}
	/**
	 * Busy gauge across the top of the window, 318 by 14 pixels, hidden at start.
	 */
	class GWDPROGBAR_Busy extends WDJauge
	{
		public GWDPROGBAR_Busy()
		{
			super();
		}
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Main.this.getWDFenetreThis());
			setRectCompPrincipal(0, 0, 318, 14);
			setQuid(3375599623310622461L);
			setChecksum("842521286");
			setNom("PROGBAR_Busy");
			setType(10);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(false);
			setEtatInitial(0);
			setPositionInitiale(2, 2);
			setTailleInitiale(318, 14);
			setPlan(0);
			setAncrage(8);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(15);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(-1);
			setPresenceLibelle(false);
			setStyleLibelle(0xffffff, creerPolice("Droid Sans", -9.0, 0), 4);
			setCadreExterieur(1, -1, 0x191919, 0, 4, 4);
			setCadreInterne(1, 0x191919, 0x191919, 0, 4, 4);
			setParamJauge(0, 100, 0, 0, false);
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Activ.png?_3NP_4_4_4_4", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Activ.png?_3NP_4_4_4_4"), 3, 0, 1);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Bg.png?_3NP_4_4_4_4", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Bg.png?_3NP_4_4_4_4"), 3, 0, 1);
			setStyleJauge(0xc000, 0xff, 0xb7fe, 0x191919, true);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
	/**
	 * "Parceldata" button at y 79, the first step.
	 */
	class GWDBTN_Step1 extends WDBouton
	{
		public GWDBTN_Step1()
		{
			super();
		}
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Main.this.getWDFenetreThis());
			setQuid(3372283766971298417L);
			setChecksum("988855241");
			setNom("BTN_Step1");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Parceldata", "Perceeldata"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(46, 79);
			setTailleInitiale(156, 48);
			setPlan(0);
			setAncrage(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(1);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(1);
			setLettreAppel(0xffff);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("", ""), 0, 2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleCadreRepos(2, 0xcecece, 0x191919, 0, 4, 4);
			setStyleCadreSurvol(2, 0xcecece, 0x191919, 0, 4, 4);
			setStyleCadreEnfonce(2, 0xcecece, 0x191919, 0, 4, 4);
			setImageFond9Images(new int[] { 1,4,1,2,2,2,1,4,1}, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"),1, 0, 1, 1);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Opens WIN_ParcelData as a child window with the session's OpdrachtID as its
			// argument.
			WDAPIFenetre.ouvreFille( GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelData, ((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtID);
		}
		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}
	}
	/**
	 * Number label "3" beside the Stratificeer button.
	 */
	class GWDSTC_Step3 extends WDLibelle
	{
		public GWDSTC_Step3()
		{
			super();
		}
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Main.this.getWDFenetreThis());
			setQuid(3372284243715335671L);
			setChecksum("991522294");
			setNom("STC_Step3");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
			setLibelle(WDChaineMultilangue.getString("3", "3"));
			setNote(WDChaineMultilangue.getString("", ""));
			setEtatInitial(0);
			setPositionInitiale(15, 179);
			setTailleInitiale(29, 42);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(7);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(0xffffff, -1, creerPolice("Droid Sans", -11.0, 1), 3);
			setCadreExterieur(1, -1, 0x191919, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
	/**
	 * "No parcel" label on the Parcel button's row, hidden at start. fWD_setButtons shows it when
	 * perceelnietnodig hides that button.
	 */
	class GWDSTC_ParcelNotNeeded1 extends WDLibelle
	{
		public GWDSTC_ParcelNotNeeded1()
		{
			super();
		}
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Main.this.getWDFenetreThis());
			setQuid(3405401634183751483L);
			setChecksum("-1840179375");
			setNom("STC_ParcelNotNeeded1");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
			setLibelle(WDChaineMultilangue.getString("No parcel", "Geen perceel"));
			setNote(WDChaineMultilangue.getString("", ""));
			setEtatInitial(0);
			setPositionInitiale(52, 129);
			setTailleInitiale(156, 29);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(1);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(22);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(0xff, -1, creerPolice("Droid Sans", -9.0, 2), 3);
			setCadreExterieur(1, -1, 0x191919, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
	/**
	 * Number label "2" beside the Parcel button.
	 */
	class GWDSTC_Step2 extends WDLibelle
	{
		public GWDSTC_Step2()
		{
			super();
		}
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Main.this.getWDFenetreThis());
			setQuid(3372284222240166394L);
			setChecksum("991189492");
			setNom("STC_Step2");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
			setLibelle(WDChaineMultilangue.getString("2", "2"));
			setNote(WDChaineMultilangue.getString("", ""));
			setEtatInitial(0);
			setPositionInitiale(15, 129);
			setTailleInitiale(29, 42);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(6);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(0xffffff, -1, creerPolice("Droid Sans", -11.0, 1), 3);
			setCadreExterieur(1, -1, 0x191919, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
	/**
	 * "No parcel" label on the Stratificeer button's row, shown together with its twin for
	 * no-parcel rows.
	 */
	class GWDSTC_ParcelNotNeeded2 extends WDLibelle
	{
		public GWDSTC_ParcelNotNeeded2()
		{
			super();
		}
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Main.this.getWDFenetreThis());
			setQuid(3405402063681564525L);
			setChecksum("-1839095833");
			setNom("STC_ParcelNotNeeded2");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
			setLibelle(WDChaineMultilangue.getString("No parcel", "Geen perceel"));
			setNote(WDChaineMultilangue.getString("", ""));
			setEtatInitial(0);
			setPositionInitiale(52, 179);
			setTailleInitiale(156, 29);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(1);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(23);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(0xff, -1, creerPolice("Droid Sans", -9.0, 2), 3);
			setCadreExterieur(1, -1, 0x191919, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
	/**
	 * Button hidden at start whose click reruns fWD_setButtons.
	 */
	class GWDBTN_SetButtons2 extends WDBouton
	{
		public GWDBTN_SetButtons2()
		{
			super();
		}
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Main.this.getWDFenetreThis());
			setQuid(3405671732082589466L);
			setChecksum("-1549621601");
			setNom("BTN_SetButtons2");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("SetButtons", "SetButtons"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(198, 18);
			setTailleInitiale(120, 48);
			setPlan(0);
			setAncrage(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(24);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(7);
			setLettreAppel(0xffff);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("", ""), 0, 2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleCadreRepos(2, 0xcecece, 0x191919, 0, 4, 4);
			setStyleCadreSurvol(2, 0xcecece, 0x191919, 0, 4, 4);
			setStyleCadreEnfonce(2, 0xcecece, 0x191919, 0, 4, 4);
			setImageFond9Images(new int[] { 1,4,1,2,2,2,1,4,1}, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"),1, 0, 1, 1);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Refreshes the buttons, images and map lookup from the stored record without
			// reopening the window.
			GWDFWIN_Main.this.fWD_setButtons();
		}
		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}
	}
	// Rethrows any throwable without declaring it
	private static <T extends Throwable>RuntimeException relancer(Throwable t) throws T
	{
		// The unchecked cast to T lets a checked throwable leave without a throws clause. Callers
		// write "throw relancer(e)" so the compiler also treats that path as ending.
		throw (T)t;
	}
}
