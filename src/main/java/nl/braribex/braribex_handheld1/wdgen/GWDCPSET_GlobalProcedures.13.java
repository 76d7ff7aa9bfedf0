package nl.braribex.braribex_handheld1.wdgen;
import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIToast;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.hyperfile.WDSourceDonnees;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.WDParcoursFactory;
import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

/**
 * Global map procedures. Each one wraps its body in initExecProcGlobale/finExecProcGlobale inside
 * try/finally, so the end call also runs on an early return or an exception.
 */
class GWDCPSET_GlobalProcedures extends WDCollProcAndroid
{
	/**
	 * Finds the map data sets that cover the parcels of all order rows and asks the user to
	 * download the first one that is missing or, if init_bNeedUpToDateMaps is true, outdated.
	 */
	public static WDObjet fWD_checkForNewOrUpdatedMaps(WDObjet init_bNeedUpToDateMaps, WDObjet init_sIndicatorControl)
	{
		initExecProcGlobale("CheckForNewOrUpdatedMaps");
		try
		{
			init_bNeedUpToDateMaps = WDParametre.traiterParametre(init_bNeedUpToDateMaps, 1, true, 0);
			init_sIndicatorControl = WDParametre.traiterParametre(init_sIndicatorControl, 2, true, 0);
			WDVarNonAllouee _vWD_ret = WDVarNonAllouee.ref;
			WDObjet _vWD_ReQueSQLPerceelID = new WDSourceDonnees("SearchNeededMaps");
			WDObjet _vWD_sQuery = new WDChaineA();
			WDVarNonAllouee _vWD_lLeftCoord = WDVarNonAllouee.ref;
			WDVarNonAllouee _vWD_lRightCoord = WDVarNonAllouee.ref;
			WDObjet _vWD_lBottomLon = new WDReel();
			WDObjet _vWD_lBottomLat = new WDReel();
			WDObjet _vWD_lUpperRightLon = new WDReel();
			WDObjet _vWD_lUpperRightLat = new WDReel();
			WDObjet _vWD_iMapDataSetID = new WDEntier();
			WDObjet _vWD_bRequestedID = new WDBooleen();
			WDObjet _vWD_bIsUpdated = new WDBooleen();
			WDObjet _vWD_sMapDataSetName = new WDChaineA();
			WDObjet _vWD_sAskMapText = new WDChaineA(); 
			// The status label is reached as "<window>.STC_Update", so it is only written for
			// these window names. Callers passing "" skip it.
			if (GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean() && init_sIndicatorControl.opEgal("WIN_Main") | init_sIndicatorControl.opEgal("WIN_ChooseOrderRow") | init_sIndicatorControl.opEgal("WIN_Settings_Expert"))
			{
				WDIndirection.get(init_sIndicatorControl.opPlus(".STC_Update").getString(), 4).setValeur("Searching for needed maps... ");
			}
			WDTableauSimple _vWD_aPerceelIds = new WDTableauSimple(1, new int[]{0}, 0, 8);
			// One row per distinct PerceelID. If the query fails the list stays empty and the
			// function returns false.
			if (WDAPIHF.hExecuteRequeteSQL(_vWD_ReQueSQLPerceelID, new WDChaineA("SELECT PerceelID FROM OPDRACHTREGEL GROUP BY PerceelID").getString()).getBoolean())
			{
				WDAPIHF.hLitPremier(_vWD_ReQueSQLPerceelID);
				while (!WDAPIHF.hEnDehors(_vWD_ReQueSQLPerceelID).getBoolean())
				{
					WDAPITableau.tableauAjoute(_vWD_aPerceelIds, _vWD_ReQueSQLPerceelID.get("PerceelID"));
					WDAPIHF.hLitSuivant(_vWD_ReQueSQLPerceelID);
				}
			}
			WDTableauSimple _vWD_aDataSetIds = new WDTableauSimple(1, new int[]{0}, 0, 8);
			WDTableauSimple _vWD_aDataSetFoundInList = new WDTableauSimple(1, new int[]{0}, 0, 19);
			IWDParcours _vWD_parcoursPerceelIds = null;
			try
			{
				_vWD_parcoursPerceelIds = WDParcoursFactory.pourTout(_vWD_aPerceelIds, WDParcoursFactory.creerVariableParcours(_vWD_aPerceelIds),  null,  null,  null,  2);
				while (_vWD_parcoursPerceelIds.testParcours())
				{
					//Lees min, max Lon,Lat
					_vWD_sQuery.setValeur(new WDChaineA("SELECT MIN(PerceelLon) AS MinLng FROM PERCEELLOKATIE WHERE PerceelID = ").opPlus(_vWD_parcoursPerceelIds.getVariableParcours()).opPlus(" "));
					if (WDAPIHF.hExecuteRequeteSQL(GWDPBrariBex_handheld2.vWD_SearchNeededMaps1, _vWD_sQuery.getString()).getBoolean())
					{
						WDAPIHF.hLitPremier(GWDPBrariBex_handheld2.vWD_SearchNeededMaps1);
						if (!WDAPIHF.hEnDehors(GWDPBrariBex_handheld2.vWD_SearchNeededMaps1).getBoolean())
						{
							_vWD_lBottomLon.setValeur(GWDPBrariBex_handheld2.vWD_SearchNeededMaps1.get("MinLng"));
						}
					}
					else
					{
						WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
					}
					// Releases the shared global source so the next parcel's query can reuse it.
					WDAPIHF.hAnnuleDeclaration(GWDPBrariBex_handheld2.vWD_SearchNeededMaps1);
					_vWD_sQuery.setValeur(new WDChaineA("SELECT MIN(PerceelLat) AS MinLat FROM PERCEELLOKATIE WHERE PerceelID = ").opPlus(_vWD_parcoursPerceelIds.getVariableParcours()).opPlus(" "));
					if (WDAPIHF.hExecuteRequeteSQL(GWDPBrariBex_handheld2.vWD_SearchNeededMaps2, _vWD_sQuery.getString()).getBoolean())
					{
						WDAPIHF.hLitPremier(GWDPBrariBex_handheld2.vWD_SearchNeededMaps2);
						if (!WDAPIHF.hEnDehors(GWDPBrariBex_handheld2.vWD_SearchNeededMaps2).getBoolean())
						{
							_vWD_lBottomLat.setValeur(GWDPBrariBex_handheld2.vWD_SearchNeededMaps2.get("MinLat"));
						}
					}
					else
					{
						WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
					}
					WDAPIHF.hAnnuleDeclaration(GWDPBrariBex_handheld2.vWD_SearchNeededMaps2);
					_vWD_sQuery.setValeur(new WDChaineA("SELECT MAX(PerceelLon) AS MinLng FROM PERCEELLOKATIE WHERE PerceelID = ").opPlus(_vWD_parcoursPerceelIds.getVariableParcours()).opPlus(" "));
					if (WDAPIHF.hExecuteRequeteSQL(GWDPBrariBex_handheld2.vWD_SearchNeededMaps3, _vWD_sQuery.getString()).getBoolean())
					{
						WDAPIHF.hLitPremier(GWDPBrariBex_handheld2.vWD_SearchNeededMaps3);
						if (!WDAPIHF.hEnDehors(GWDPBrariBex_handheld2.vWD_SearchNeededMaps3).getBoolean())
						{
							_vWD_lUpperRightLon.setValeur(GWDPBrariBex_handheld2.vWD_SearchNeededMaps3.get("MinLng"));
						}
					}
					else
					{
						WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
					}
					WDAPIHF.hAnnuleDeclaration(GWDPBrariBex_handheld2.vWD_SearchNeededMaps3);
					_vWD_sQuery.setValeur(new WDChaineA("SELECT MAX(PerceelLat) AS MinLng FROM PERCEELLOKATIE WHERE PerceelID = ").opPlus(_vWD_parcoursPerceelIds.getVariableParcours()).opPlus(" "));
					if (WDAPIHF.hExecuteRequeteSQL(GWDPBrariBex_handheld2.vWD_SearchNeededMaps4, _vWD_sQuery.getString()).getBoolean())
					{
						WDAPIHF.hLitPremier(GWDPBrariBex_handheld2.vWD_SearchNeededMaps4);
						if (!WDAPIHF.hEnDehors(GWDPBrariBex_handheld2.vWD_SearchNeededMaps4).getBoolean())
						{
							// The column read must match the alias in the query text above, here
							// MinLng.
							_vWD_lUpperRightLat.setValeur(GWDPBrariBex_handheld2.vWD_SearchNeededMaps4.get("MinLng"));
						}
					}
					else
					{
						WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
					}
					WDAPIHF.hAnnuleDeclaration(GWDPBrariBex_handheld2.vWD_SearchNeededMaps4);
					_vWD_iMapDataSetID.setValeur(-1);
					//Zoeken naar dataset die nodig is
					_vWD_sQuery.setValeur(new WDChaineA("SELECT * FROM MapDataSet WHERE LeftTopLng <= '").opPlus(_vWD_lBottomLon).opPlus("' AND RightBottomLng >= '").opPlus(_vWD_lBottomLon).opPlus("' AND LeftTopLat >= '").opPlus(_vWD_lBottomLat).opPlus("' AND RightBottomLat <= '").opPlus(_vWD_lBottomLat).opPlus("' AND LeftTopLng <= '").opPlus(_vWD_lUpperRightLon).opPlus("' AND RightBottomLng >= '").opPlus(_vWD_lUpperRightLon).opPlus("' AND LeftTopLat >= '").opPlus(_vWD_lUpperRightLat).opPlus("' AND RightBottomLat <= '").opPlus(_vWD_lUpperRightLat).opPlus("' ORDER BY LastUpdate DESC"));
					if (WDAPIHF.hExecuteRequeteSQL(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet, _vWD_sQuery.getString()).getBoolean())
					{
						WDAPIHF.hLitPremier(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet);
						if (!WDAPIHF.hEnDehors(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet).getBoolean())
						{
							_vWD_iMapDataSetID.setValeur(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet.get("MapDataSetID"));
						}
					}
					else
					{
						WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
					}
					WDAPIHF.hAnnuleDeclaration(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet);
					// Each dataset ID is added once, however many parcels share it. The "#" form
					// (7 becomes "#7#") is kept only for this lookup, and the plain ID goes into
					// _vWD_aDataSetIds for the second loop.
					if (WDAPITableau.tableauCherche(_vWD_aDataSetFoundInList, 2, new WDObjet[]{new WDChaineA("#").opPlus(_vWD_iMapDataSetID).opPlus("#")}).opEgal(-1) & _vWD_iMapDataSetID.opDiff(-1))
					{
						WDAPITableau.tableauAjoute(_vWD_aDataSetFoundInList, new WDChaineA("#").opPlus(_vWD_iMapDataSetID).opPlus("#"));
						WDAPITableau.tableauAjoute(_vWD_aDataSetIds, _vWD_iMapDataSetID);
					}
				}
			}
			finally
			{
				if (_vWD_parcoursPerceelIds != null)
				{
					_vWD_parcoursPerceelIds.finParcours();
				}
			}

			IWDParcours _vWD_parcoursDataSetIds = null;
			try
			{
				_vWD_parcoursDataSetIds = WDParcoursFactory.pourTout(_vWD_aDataSetIds, WDParcoursFactory.creerVariableParcours(_vWD_aDataSetIds),  null,  null,  null,  2);
				while (_vWD_parcoursDataSetIds.testParcours())
				{
					_vWD_bRequestedID.setValeur(false);
					_vWD_bIsUpdated.setValeur(false);
					// Found in localmapsets means the set is already on the device, so it only
					// counts when mapdataset has a later lastupdate. Not found means it was never
					// downloaded and is always offered.
					if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("localmapsets"), WDAPIHF.getRubriqueSansCasseNiAccent("mapdatasetid"), _vWD_parcoursDataSetIds.getVariableParcours(), 524288L).opEgal(true))
					{
						if (init_bNeedUpToDateMaps.opEgal(true)
							&& WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("mapdataset"), WDAPIHF.getRubriqueSansCasseNiAccent("mapdatasetid"), _vWD_parcoursDataSetIds.getVariableParcours(), 524288L).opEgal(true)
							&& WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("lastupdate").opSup(WDAPIHF.getFichierSansCasseNiAccent("localmapsets").getRubriqueSansCasseNiAccent("lastupdate")))
						{
							_vWD_bIsUpdated.setValeur(true);
							_vWD_sMapDataSetName.setValeur(WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("mapsetname"));						
						}
					}
					else
					{
						if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("mapdataset"), WDAPIHF.getRubriqueSansCasseNiAccent("mapdatasetid"), _vWD_parcoursDataSetIds.getVariableParcours(), 524288L).opEgal(true))
						{
							_vWD_sMapDataSetName.setValeur(WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("mapsetname"));						
						}
						_vWD_bRequestedID.setValeur(true);
					}
					if (init_bNeedUpToDateMaps.opEgal(false)) 
					{
						_vWD_bIsUpdated.setValeur(false);
					}				
					if (_vWD_bRequestedID.opEgal(true) | _vWD_bIsUpdated.opEgal(true))
					{
						//Er is een nieuwe map beschikbaar, nu downloaden?
						if (_vWD_bRequestedID.opEgal(true))
						{
							_vWD_sAskMapText.setValeur(new WDChaineA("U heeft een map data set met ID ").opPlus(_vWD_parcoursDataSetIds.getVariableParcours()).opPlus(" (").opPlus(_vWD_sMapDataSetName).opPlus(") nodig, nu downloaden?"));
						}
						if (_vWD_bIsUpdated.opEgal(true))
						{
							_vWD_sAskMapText.setValeur(new WDChaineA("U heeft een map data set met ID ").opPlus(_vWD_parcoursDataSetIds.getVariableParcours()).opPlus(" (").opPlus(_vWD_sMapDataSetName).opPlus("), maar er is een update, wilt u deze downloaden?"));
						}
						if (WDAPIDialogue.ouiNon(new WDEntier(1), new String[] {_vWD_sAskMapText.getString()}).opEgal(true))
						{
							WDAPIToast.toastAffiche(new WDChaineA("Requesting map... ").getString(), 1);
							if (GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean() && init_sIndicatorControl.opEgal("WIN_Main") | init_sIndicatorControl.opEgal("WIN_ChooseOrderRow") | init_sIndicatorControl.opEgal("WIN_Settings_Expert"))
							{
								WDIndirection.get(init_sIndicatorControl.opPlus(".STC_Update").getString(), 4).setValeur("Requesting map... ");
							}
							// Lets the toast and status text show before the sync call starts.
							WDAPIVM.multitache(200);
							fWD_syncMapData(init_sIndicatorControl, _vWD_parcoursDataSetIds.getVariableParcours());
						} 
						// Returns true as soon as the first dataset needing a download is found,
						// whether the user answers yes or no. Datasets later in the list are only
						// looked at on the next call.
						return new WDBooleen(true);
					}
				}
				return new WDBooleen(false);
			}
			finally
			{
				// Runs on the early return above as well, so the iteration is always ended.
				if (_vWD_parcoursDataSetIds != null)
				{
					_vWD_parcoursDataSetIds.finParcours();
				}
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}	
	/**
	 * Defaults: up-to-date maps needed, no status label.
	 */
	public static WDObjet fWD_checkForNewOrUpdatedMaps()
	{
		return fWD_checkForNewOrUpdatedMaps(new WDBooleen(true), new WDChaineA(""));
	}
	public static WDObjet fWD_checkForNewOrUpdatedMaps(WDObjet init_bNeedUpToDateMaps)
	{
		return fWD_checkForNewOrUpdatedMaps(init_bNeedUpToDateMaps, new WDChaineA(""));
	}
	
	//Herteken alleen veld indicatoren van de kaart
	public static void fWD_recalculateMarkerPixels(WDObjet init_sControl)
	{
		initExecProcGlobale("RecalculateMarkerPixels");
		try
		{
			init_sControl = WDParametre.traiterParametre(init_sControl, 1, true, 0);
			WDObjet _vWD_sPixels = new WDChaineA();
			WDObjet _vWD_iX = new WDEntier();
			WDObjet _vWD_iY = new WDEntier();
			// The pixel arrays are cleared before the early return, so no stale marker positions
			// stay behind when the map has no offset yet.
			WDAPITableau.tableauSupprimeTout(WDIndirection.get(init_sControl.opPlus(".MarkerArrayX").getString(), 5));
			WDAPITableau.tableauSupprimeTout(WDIndirection.get(init_sControl.opPlus(".MarkerArrayY").getString(), 5));

			//Pixels voor alle markers gaan berekenen
			if (WDIndirection.get(init_sControl.opPlus(".VisibleMapXoffset").getString(), 5).opEgal(-1))
			{
				return;
			}
			// The loop is 1-based and driven by the Lng_X count, so MarkerArrayLat_Y must hold at
			// least as many entries.
			WDEntier _vWD_iNextnumberid = new WDEntier(WDAPITableau.tableauOccurrence(
					WDIndirection.get(init_sControl.opPlus(".MarkerArrayLng_X").getString(), 5)
					));
			for(WDObjet _vWD_idx=new WDEntier(1) ; _vWD_idx.opInfEgal(_vWD_iNextnumberid); _vWD_idx.opInc()) 
			{
				// The result is an "x#y" string, split below.
				_vWD_sPixels.setValeur(fWD_lngLatToMouseXy(init_sControl,WDIndirection.get(init_sControl.opPlus(".MarkerArrayLng_X").getString(), 5).get(_vWD_idx),WDIndirection.get(init_sControl.opPlus(".MarkerArrayLat_Y").getString(), 5).get(_vWD_idx),WDIndirection.get(init_sControl.opPlus(".MarkerMapNumberOfTilesX").getString(), 5),WDIndirection.get(init_sControl.opPlus(".MarkerMapNumberOfTilesY").getString(), 5),WDIndirection.get(init_sControl.opPlus(".TilePixelSize").getString(), 5)));
				//Plaats nog niet de juiste x
				_vWD_iX.setValeur(WDAPIChaine.extraitChaine(_vWD_sPixels, 1, new WDChaineA("#")));
				_vWD_iY.setValeur(WDAPIChaine.extraitChaine(_vWD_sPixels, 2, new WDChaineA("#")));
				// Only markers with both pixels above 0 are drawn.
				if (_vWD_iX.opSup(0) & _vWD_iY.opSup(0))
				{
					// Shifts map pixels into the visible area. For example, x 120 with offset -40
					// draws at 80.
					_vWD_iX.setValeur(_vWD_iX.opPlus(WDIndirection.get(init_sControl.opPlus(".VisibleMapXoffset").getString(), 5)));
					_vWD_iY.setValeur(_vWD_iY.opPlus(WDIndirection.get(init_sControl.opPlus(".VisibleMapYoffset").getString(), 5)));				
					WDAPIVM.executeTraitement(init_sControl.opPlus(".DrawMapMarker"),10,
									new WDObjet[] {_vWD_iX, _vWD_iY, new WDBooleen(false)});
				}
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}
	public static void fWD_recalculateMarkerPixels()
	{
		fWD_recalculateMarkerPixels(new WDChaineA(""));
	}
	//Geef huidige pixels midden van scherm
	public static WDObjet fWD_getCurrentCenterLngLat(WDObjet init_sControl, WDObjet init_rXoffSet, WDObjet init_rYOffSet)
	{
		initExecProcGlobale("GetCurrentCenterLngLat");
		try
		{
			init_sControl = WDParametre.traiterParametre(init_sControl, 1, true, 0);
			init_rXoffSet = WDParametre.traiterParametre(init_rXoffSet, 2, true, 12);
			init_rYOffSet = WDParametre.traiterParametre(init_rYOffSet, 3, true, 12);
			WDObjet _vWD_iX = new WDEntier();
			WDObjet _vWD_iY = new WDEntier();
			WDObjet _vWD_sPixels = new WDChaineA();
			WDObjet _vWD_lX = new WDReel();
			WDObjet _vWD_lY = new WDReel();

			// The centre of the map image, for example 240 for a width of 480.
			_vWD_iX.setValeur(WDIndirection.get(init_sControl.opPlus(".IMG_Map").getString(), 4).getProp(EWDPropriete.PROP_LARGEUR).opDiv(2));
			_vWD_iY.setValeur(WDIndirection.get(init_sControl.opPlus(".IMG_Map").getString(), 4).getProp(EWDPropriete.PROP_HAUTEUR).opDiv(2));
			_vWD_sPixels.setValeur(WDAPIVM.executeTraitement(init_sControl.opPlus(".MouseXyToLngLat"),10,
										new WDObjet[] { _vWD_iX, _vWD_iY }));
			_vWD_lX.setValeur(WDAPIChaine.extraitChaine(_vWD_sPixels,1,new WDChaineA("#")));
			// The first value has the X offset subtracted, and the second value has the Y offset
			// added.
			_vWD_lX.setValeur(_vWD_lX.opMoins(init_rXoffSet));
			_vWD_lY.setValeur(WDAPIChaine.extraitChaine(_vWD_sPixels, 2, new WDChaineA("#")));
			_vWD_lY.setValeur(_vWD_lY.opPlus(init_rYOffSet));
			// The order is swapped in the result. For example, "4.9#52.3" with zero offsets gives
			// "52.3,4.9".
			return _vWD_lY.opPlus(",").opPlus(_vWD_lX);
		}
		finally
		{
			finExecProcGlobale();
		}
	}
	public static WDObjet fWD_getCurrentCenterLngLat(WDObjet init_sControl)
	{
		// Both offsets default to 0.
		return fWD_getCurrentCenterLngLat(init_sControl, new WDReel(0), new WDReel(0));
	}
	public static WDObjet fWD_getCurrentCenterLngLat(WDObjet init_sControl, WDObjet init_rXoffSet)
	{
		return fWD_getCurrentCenterLngLat(init_sControl, init_rXoffSet, new WDReel(0));
	}
	
}
