package nl.braribex.braribex_handheld1.wdgen;
import fr.pcsoft.wdjava.api.WDCOM.WDAPIGeo;
import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDMAT.WDAPIMath;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPILed;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIToast;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPITimer;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.geo.WDGeoPosition;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.poo.WDInstance;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.WDParcoursFactory;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

/**
 * Window that shows the current GPS position on a map set and guides the user to the nearest
 * stratification point that is not done.
 */
public class GWDFWIN_ParcelStratificeer extends WDFenetre
{
	public GWDIMG_Locator mWD_IMG_Locator;
	public GWDIMG_Map mWD_IMG_Map;
	public GWDSTC_GpsStatus mWD_STC_GpsStatus;
	public GWDSTC_MeterDistance mWD_STC_MeterDistance;

	// ---------------------------------------------------------------------
	//                             VARIABLES
	// ---------------------------------------------------------------------
	public WDObjet vWD_LastStratinfo=WDVarNonAllouee.ref;
	public WDObjet vWD_ClosestDistance=WDVarNonAllouee.ref;
	/**
	 * Distance below which the user is asked once to mark the tracked point as done.
	 */
	public WDObjet vWD_EnterPointDistanceForQuestion=WDVarNonAllouee.ref;
	/**
	 * Distance below which the mark button is shown for the tracked point.
	 */
	public WDObjet vWD_EnterPointDistance=WDVarNonAllouee.ref;
	public WDObjet vWD_IW_ToolsNum=WDVarNonAllouee.ref;
	public WDObjet vWD_IW_Tools_CurrentIWC_Array=WDVarNonAllouee.ref;
	public WDObjet vWD_GpsFindaMapDataSetIDbusy=WDVarNonAllouee.ref;
	public WDObjet vWD_SuccessFulMapLoaded=WDVarNonAllouee.ref;
	public WDObjet vWD_ParcelLocationPointsFound=WDVarNonAllouee.ref;
	public WDObjet vWD_MapDataSetNrString=WDVarNonAllouee.ref;
	/**
	 * Recent walking angles in 0..360, at most 5, oldest first.
	 */
	public WDObjet vWD_LastWalkingAngle=WDVarNonAllouee.ref;
	public WDObjet vWD_LastTargetArrowAngle=WDVarNonAllouee.ref;
	/**
	 * Index of the tracked stratification point, 0 when none.
	 */
	public WDObjet vWD_CurrentTrackingI=WDVarNonAllouee.ref;
	public WDObjet vWD_MarkPointQuestionDone=WDVarNonAllouee.ref;
	public WDObjet vWD_MarkPointQuestionBusy=WDVarNonAllouee.ref;
	public WDObjet vWD_RegisterStratPointPossible=WDVarNonAllouee.ref;
	public WDObjet vWD_DefaultSizeInPixelsX=WDVarNonAllouee.ref;
	public WDObjet vWD_DefaultSizeInPixelsY=WDVarNonAllouee.ref;
	/**
	 * Parallel 1-based arrays holding longitude, latitude and done state per stratification point.
	 */
	public WDObjet vWD_StratPoint_Lng_X=WDVarNonAllouee.ref;
	public WDObjet vWD_StratPoint_Lat_Y=WDVarNonAllouee.ref;
	public WDObjet vWD_StratPoint_Done=WDVarNonAllouee.ref;
	public WDObjet vWD_SetMarkerAsDoneBusy=WDVarNonAllouee.ref;
	public WDObjet vWD_TilePixelSize=WDVarNonAllouee.ref;
	public WDObjet vWD_MapLeftTopCoord=WDVarNonAllouee.ref;
	public WDObjet vWD_InitBusy=WDVarNonAllouee.ref;
	public WDObjet vWD_MarkerMapNumberOfTilesX=WDVarNonAllouee.ref;
	public WDObjet vWD_MarkerMapNumberOfTilesY=WDVarNonAllouee.ref;
	public WDObjet vWD_VisibleMapXoffset=WDVarNonAllouee.ref;
	public WDObjet vWD_VisibleMapYoffset=WDVarNonAllouee.ref;

	/**
	 * Handles a new GPS position: looks up a map data set for it when none is selected,
	 * shows the position on the map and tracks the closest stratification point.
	 *
	 * @param yParametre1 the GPS position (WDGeoPosition)
	 * @param yParametre2 true to update even while a map is loading
	 */
	public void fWD__GetPosition(WDObjet yParametre1, WDObjet yParametre2)
	{
		try
		{
			// This is paired with finExecProcLocale in the finally block, so it is ended on every
			// return path.
			initExecProcLocale("_GetPosition");

			WDObjet vWD_MapDataSetIDlocale = new WDEntier();
			WDObjet vWD_SQLlocale = new WDChaineA();
			WDObjet vWD_RecordNotFoundlocale = new WDBooleen();
			WDObjet vWD_MapLocationlocale = new WDChaineA();
			WDObjet vWD_MapDataSetFilelocale = new WDChaineA();
			WDObjet vWD_MapLocationFileDatalocale = new WDChaineA();
			WDObjet vWD_MouseXtilesLocalelocale = new WDEntier();
			WDObjet vWD_MouseYtilesLocalelocale = new WDEntier();
			WDObjet vWD_LatestGPSXYlocale = new WDChaineA();
			WDObjet vWD_MouseXYlocale = new WDChaineA();
			WDObjet vWD_MouseXlocale = new WDEntier();
			WDObjet vWD_MouseYlocale = new WDEntier();
			WDVarNonAllouee vWD_TotalParcellocale = WDVarNonAllouee.ref;
			WDVarNonAllouee vWD_TotalPersonlocale = WDVarNonAllouee.ref;
			WDObjet vWD_ClosestIlocale = new WDEntier();
			WDObjet vWD_TmpDistlocale = new WDReel();
			WDObjet vWD_MouseXYrclocale = new WDChaineA();
			WDObjet vWD_MouseXrclocale = new WDEntier();
			WDObjet vWD_MouseYrclocale = new WDEntier();
			WDObjet vWD_Questionlocale = new WDEntier();
			WDObjet vWD_Angle1locale = new WDReel();
			WDObjet vWD_TargetDistancelocale = new WDReel();
			WDObjet vWD_AngleSofrlocale = new WDReel();
			WDObjet vWD_Angle2locale = new WDReel();
			WDObjet vWD_MeanAnglelocale = new WDEntier();
			WDObjet vWD_AngleDifflocale = new WDEntier();

			try
			{
				WDObjet vWD_GpsPositionlocale = WDParametre.traiterParametreClasse(yParametre1, 1, false, WDGeoPosition.class, 111);
				WDObjet vWD_ForceUpdatelocale = WDParametre.traiterParametre(yParametre2, 2, true, 0);

				// Re-entry guard for the map set lookup below. The flag is set at the start of
				// that lookup and cleared after it, and any position that arrives in between is
				// dropped rather than queued.
				if(vWD_GpsFindaMapDataSetIDbusy.opEgal(true))
				{
					return;
				}

				// no map data set selected yet: look for one covering the current position
				if(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID.opInf(1))
				{
					vWD_GpsFindaMapDataSetIDbusy.setValeur(true);
					// -1 stays in place unless a matching set with a valid folder is found.
					vWD_MapDataSetIDlocale.setValeur(-1);
					vWD_SQLlocale.setValeur((new WDChaineA("SELECT * FROM MapDataSet WHERE LeftTopLng <= '")).opPlus(vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LONGITUDE)).opPlus("' AND RightBottomLng >= '").opPlus(vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LONGITUDE)).opPlus("' AND LeftTopLat >= '").opPlus(vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LATITUDE)).opPlus("' AND RightBottomLat <= '").opPlus(vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LATITUDE)).opPlus("' AND LeftTopLng <= '").opPlus(vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LONGITUDE)).opPlus("' AND RightBottomLng >= '").opPlus(vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LONGITUDE)).opPlus("' AND LeftTopLat >= '").opPlus(vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LATITUDE)).opPlus("' AND RightBottomLat <= '").opPlus(vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LATITUDE)).opPlus("' "));

					if((WDAPIHF.hExecuteRequeteSQL(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet, vWD_SQLlocale.getString()).getBoolean()))
					{
						WDAPIHF.hLitPremier(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet);
						while (!WDAPIHF.hEnDehors(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet).getBoolean())
						{
							// Only sets that also have a localmapsets record are checked.
							if((WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("localmapsets"), WDAPIHF.getRubriqueSansCasseNiAccent("mapdatasetid"), GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet.get("MapDataSetID"), 524288L).opEgal(true)))
							{
								vWD_RecordNotFoundlocale.setValeur(false);

								// set where to look
								if(((WDAPIHF.getFichierSansCasseNiAccent("localmapsets").getRubriqueSansCasseNiAccent("fromsdext").opEgal(true)) & (GWDPBrariBex_handheld2.vWD_AndroidMapdataLocationExt.opDiff(""))))
								{
									vWD_MapLocationlocale.setValeur(GWDPBrariBex_handheld2.vWD_AndroidMapdataLocationExt);
								}
								else
								{
									vWD_MapLocationlocale.setValeur(GWDPBrariBex_handheld2.vWD_AndroidMapdataLocation);
								}

								// first check if dir exists, then the mapdata.inf file
								vWD_MapDataSetFilelocale.setValeur(WDAPIChaine.completeRep((vWD_MapLocationlocale.opPlus("Map_").opPlus(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet.get("MapDataSetID"))).getString()));

								// Both the Map_<id> folder and its MapData.INF must exist before
								// the file is read.
								if((WDAPIFichier.fRepertoireExiste(vWD_MapDataSetFilelocale.getString()).getBoolean() & WDAPIFichier.fFichierExiste((vWD_MapDataSetFilelocale.opPlus("MapData.INF")).getString()).getBoolean()))
								{
									vWD_MapLocationFileDatalocale.setValeur(WDAPIFichier.fChargeTexte((vWD_MapDataSetFilelocale.opPlus("MapData.INF")).getString()));

									// the second tab-separated field of MapData.INF holds the set id
									if(WDAPIChaine.extraitChaine(vWD_MapLocationFileDatalocale, 2, new WDChaineA("\t")).opEgal(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet.get("MapDataSetID")))
									{
										WDAPIToast.toastAffiche((new WDChaineA("Nieuwe map gevonden voor huidige GPS lokatie (")).opPlus(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet.get("MapDataSetID")).opPlus(")...").getString(), 0, 0, 1);
										WDAPIVM.multitache(-1);
										vWD_MapDataSetIDlocale.setValeur(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet.get("MapDataSetID"));
										GWDPBrariBex_handheld2.vWD_CurMapTilePixelSize.setValeur(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet.get("TilePixelSize"));

										// change settings
										((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID.setValeur(vWD_MapDataSetIDlocale);
										vWD_TilePixelSize.setValeur(GWDPBrariBex_handheld2.vWD_CurMapTilePixelSize);
										vWD_MapDataSetNrString.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID);

										GWDPBrariBex_handheld2.vWD_MapDataSetOnExtSd.setValeur(WDAPIHF.getFichierSansCasseNiAccent("localmapsets").getRubriqueSansCasseNiAccent("fromsdext"));
										// create db-file folder
										WDAPIFichier.fRepCree(WDAPIChaine.completeRep((vWD_MapLocationlocale.opPlus("Map_").opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID)).getString()).getString());
										// connect the map data file to the SQLite database of this set
										WDAPIHF.hDecritConnexion(GWDPBrariBex_handheld2.vWD_MapDataDbName.getString(), new WDChaineA("").getString(), new WDChaineA("").getString(), (vWD_MapLocationlocale.opPlus(WDAPIChaine.completeRep(new WDChaineA("Map_").opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID).getString())).opPlus("MapData.db")).getString(), new WDChaineA("").getString(), new WDChaineA("WinDevSQLite").getString(), 3);
										WDAPIHF.hChangeConnexion(WDAPIHF.getFichierSansCasseNiAccent("mapdata"), GWDPBrariBex_handheld2.vWD_MapDataDbName);

										// When the map data file cannot be opened on the new
										// connection, it is created.
										if((WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("mapdata")).opEgal(false)))
										{
											WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("mapdata"));
										}

										vWD_MapLeftTopCoord.setValeur((vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LATITUDE).opPlus(",")).opPlus(vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LONGITUDE)));

										// Break stops at the first record whose folder and
										// MapData.INF both match.
										vWD_InitBusy.setValeur(true);
										break;
									}
								}
							}

							WDAPIHF.hLitSuivant(GWDPBrariBex_handheld2.vWD_SearchNeededMapsInSet);
						}
					}
					else
					{
						// When the query fails, the error is shown and the busy flag below is
						// still cleared.
						WDAPIDialogue.erreur(WDAPIHF.hErreurInfo().getString());
					}
					vWD_GpsFindaMapDataSetIDbusy.setValeur(false);
				}

				// Java's & binds tighter than &&, so this reads as id > 0 && (not loaded & no
				// points found). SuccessFulMapLoaded is set before the load so that it runs only
				// once.
				if(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID.opSup(0) && vWD_SuccessFulMapLoaded.opEgal(false) & vWD_ParcelLocationPointsFound.opEgal(false))
				{
					vWD_MapLeftTopCoord.setValeur((vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LATITUDE).opPlus(",")).opPlus(vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LONGITUDE)));
					vWD_SuccessFulMapLoaded.setValeur(true);

					// When a set was just selected above, InitBusy is true and the load call is
					// skipped on this position.
					if((vWD_InitBusy.opEgal(false)))
					{
						GWDCPSET_GlobalProcedures.fWD_map_Load(vWD_MapLeftTopCoord, vWD_DefaultSizeInPixelsX, vWD_DefaultSizeInPixelsY, vWD_TilePixelSize, GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel, new WDChaineA(""), new WDChaineA("WIN_ParcelStratificeer"), ((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID, new WDBooleen(false));
					}
				}

				// Map set selection and loading above still happen while a stratification
				// calculation runs; only the position display is skipped.
				if((GWDPBrariBex_handheld2.vWD_StratcalcBusy.opEgal(true)))
				{
					return;
				}

				// while a marker is being set as done, no markers are drawn
				if((vWD_SetMarkerAsDoneBusy.opEgal(true)))
				{
					return;
				}

				if((GWDPBrariBex_handheld2.vWD_MapLoadBusy.opEgal(false) | vWD_ForceUpdatelocale.opEgal(true)))
				{
					// number of tiles in the visible window
					vWD_MouseXtilesLocalelocale.setValeur(WDAPIMath.arrondiSuperieur((WDAPIChaine.val(vWD_DefaultSizeInPixelsX)).opDiv(WDAPIChaine.val(vWD_TilePixelSize))));
					vWD_MouseYtilesLocalelocale.setValeur(WDAPIMath.arrondiSuperieur((WDAPIChaine.val(vWD_DefaultSizeInPixelsY)).opDiv(WDAPIChaine.val(vWD_TilePixelSize))));
					// The previous "lng#lat" value is saved before it is overwritten, because the
					// walking direction further down is measured from this older position to the
					// current one.
					vWD_LatestGPSXYlocale.setValeur(GWDPBrariBex_handheld2.vWD_LastGPSLngLat);

					GWDPBrariBex_handheld2.vWD_LastGPSLngLat.setValeur((vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LONGITUDE).opPlus("#")).opPlus(vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LATITUDE)));

					if((GWDPBrariBex_handheld2.vWD_MapLoadBusy.opEgal(false) | vWD_ForceUpdatelocale.opEgal(true)))
					{
						// show latest position on the map with the locator image
						vWD_MouseXYlocale.setValeur(GWDCPSET_GlobalProcedures.fWD_lngLatToMouseXy(new WDChaineA("WIN_ParcelStratificeer"), vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LONGITUDE), vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LATITUDE), vWD_MouseXtilesLocalelocale, vWD_MouseYtilesLocalelocale, vWD_TilePixelSize, new WDBooleen(false)));
						// fWD_lngLatToMouseXy returns "x#y", which is split on "#".
						vWD_MouseXlocale.setValeur(WDAPIChaine.extraitChaine(vWD_MouseXYlocale, 1, new WDChaineA("#")));
						vWD_MouseYlocale.setValeur(WDAPIChaine.extraitChaine(vWD_MouseXYlocale, 2, new WDChaineA("#")));

						// The check is strict, so a position on the left or top edge (0) counts as
						// outside and the locator is hidden.
						if(((vWD_MouseXlocale.opSup(0) & vWD_MouseYlocale.opSup(0)) & (vWD_MouseXlocale.opInf(mWD_IMG_Map.getLargeur()) & vWD_MouseYlocale.opInf(mWD_IMG_Map.getHauteur()))))
						{
							//set left
							mWD_IMG_Locator.setColonne((mWD_IMG_Map.getColonne().opPlus(vWD_MouseXlocale.opMoins(mWD_IMG_Locator.getLargeur().opDiv(2)))).getInt());
							//set top
							mWD_IMG_Locator.setLigne((mWD_IMG_Map.getLigne().opPlus(vWD_MouseYlocale.opMoins(mWD_IMG_Locator.getHauteur().opDiv(2)))).getInt());
							mWD_IMG_Locator.setVisible(true);
						}
						else
						{
							//hide marker
							mWD_IMG_Locator.setVisible(false);
						}

						mWD_STC_GpsStatus.setValeur(((((WDAPIMath.arrondi(vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LONGITUDE), 6).opPlus(",")).opPlus(WDAPIMath.arrondi(vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LATITUDE), 6))).opPlus(" (MapSetID: ")).opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID)).opPlus(")"));

						//reset tools
						WDEntier vWD_IWCNrMaxlocale = new WDEntier(vWD_IW_ToolsNum);
						WDObjet vWD_IWCNrlocale = new WDEntier(1);
						while (vWD_IWCNrlocale.opInfEgal(vWD_IWCNrMaxlocale))
						{
							if((vWD_IW_Tools_CurrentIWC_Array.get(vWD_IWCNrlocale).opEgal("IW_GPS_S")))
							{
								(WDIndirection.get((new WDChaineA("IW_Tools").opPlus(vWD_IWCNrlocale).opPlus(".BTN_ToGps")).getString(), 4)).setProp(EWDPropriete.PROP_ETAT, 0);
							}
							vWD_IWCNrlocale.opInc();
						}
					}

					// look for the closest stratification point that has not been done yet
					WDObjet vWD_WGS84Coord1locale = new WDInstance(new WDGeoPosition());
					vWD_WGS84Coord1locale.setProp(EWDPropriete.PROP_LATITUDE, vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LATITUDE));
					vWD_WGS84Coord1locale.setProp(EWDPropriete.PROP_LONGITUDE, vWD_GpsPositionlocale.getProp(EWDPropriete.PROP_LONGITUDE));
					WDObjet vWD_WGS84Coord2locale = new WDInstance(new WDGeoPosition());
					// These are reset on every call. A ClosestI of 0 afterwards means no undone
					// point exists, and the whole tracking block below is skipped.
					vWD_ClosestIlocale.setValeur(0);
					vWD_ClosestDistance.setValeur(0);

					// The point count comes from the longitude array. The latitude and done arrays
					// are read with the same 1-based index and must be at least as long.
					WDEntier vWD_PointCountlocale = new WDEntier(WDAPITableau.tableauOccurrence(vWD_StratPoint_Lng_X));
					WDObjet vWD_PointIlocale = new WDEntier(1);
					// quit this loop if in the meantime another map is being loaded
					while (vWD_PointIlocale.opInfEgal(vWD_PointCountlocale) && !(GWDPBrariBex_handheld2.vWD_MapLoadBusy.opEgal(true) & vWD_ForceUpdatelocale.opEgal(false)))
					{
						if((vWD_StratPoint_Done.get(vWD_PointIlocale).opEgal(false)))
						{
							vWD_WGS84Coord2locale.setProp(EWDPropriete.PROP_LATITUDE, vWD_StratPoint_Lat_Y.get(vWD_PointIlocale));
							vWD_WGS84Coord2locale.setProp(EWDPropriete.PROP_LONGITUDE, vWD_StratPoint_Lng_X.get(vWD_PointIlocale));
							vWD_TmpDistlocale.setValeur(WDAPIGeo.geoDistance(vWD_WGS84Coord1locale, vWD_WGS84Coord2locale));

							// A ClosestDistance of 0 means "nothing found yet", so the first
							// undone point is always taken and later points replace it only when
							// they are nearer.
							if((vWD_TmpDistlocale.opInf(vWD_ClosestDistance) | vWD_ClosestDistance.opEgal(0)))
							{
								vWD_ClosestDistance.setValeur(vWD_TmpDistlocale);
								vWD_ClosestIlocale.setValeur(vWD_PointIlocale);
							}
						}
						vWD_PointIlocale.opInc();
					}

					if(vWD_ClosestIlocale.opSup(0))
					{
						// Markers are redrawn only when a different point becomes the closest.
						// Switching to a new point also re-arms the "mark as done" question.
						if(vWD_ClosestIlocale.opDiff(vWD_CurrentTrackingI))
						{
							if(vWD_CurrentTrackingI.opSup(0))
							{
								// redraw the previously tracked point as a normal marker
								vWD_MouseXYrclocale.setValeur(GWDCPSET_GlobalProcedures.fWD_lngLatToMouseXy(new WDChaineA("WIN_ParcelStratificeer"), vWD_StratPoint_Lng_X.get(vWD_CurrentTrackingI), vWD_StratPoint_Lat_Y.get(vWD_CurrentTrackingI), vWD_MarkerMapNumberOfTilesX, vWD_MarkerMapNumberOfTilesY, vWD_TilePixelSize, new WDBooleen(true)));
								vWD_MouseXrclocale.setValeur(WDAPIChaine.extraitChaine(vWD_MouseXYrclocale, 1, new WDChaineA("#")));
								vWD_MouseYrclocale.setValeur(WDAPIChaine.extraitChaine(vWD_MouseXYrclocale, 2, new WDChaineA("#")));

								// The point is drawn only when both converted coordinates are
								// above 0. The visible map offset is added before drawing.
								if(vWD_MouseXrclocale.opSup(0) & vWD_MouseYrclocale.opSup(0))
								{
									// add mapview offset
									vWD_MouseXrclocale.setValeur(vWD_MouseXrclocale.opPlus(vWD_VisibleMapXoffset));
									vWD_MouseYrclocale.setValeur(vWD_MouseYrclocale.opPlus(vWD_VisibleMapYoffset));
									// This is the same call as for the new closest point below,
									// except that the fourth flag is false.
									fWD_drawMapMarker(vWD_MouseXrclocale, vWD_MouseYrclocale, new WDBooleen(false), new WDBooleen(false), new WDBooleen(true), new WDBooleen(false), vWD_StratPoint_Done.get(vWD_CurrentTrackingI));
								}
							}

							// draw the new closest point as the tracked marker
							vWD_MouseXYrclocale.setValeur(GWDCPSET_GlobalProcedures.fWD_lngLatToMouseXy(new WDChaineA("WIN_ParcelStratificeer"), vWD_StratPoint_Lng_X.get(vWD_ClosestIlocale), vWD_StratPoint_Lat_Y.get(vWD_ClosestIlocale), vWD_MarkerMapNumberOfTilesX, vWD_MarkerMapNumberOfTilesY, vWD_TilePixelSize, new WDBooleen(true)));
							vWD_MouseXrclocale.setValeur(WDAPIChaine.extraitChaine(vWD_MouseXYrclocale, 1, new WDChaineA("#")));
							vWD_MouseYrclocale.setValeur(WDAPIChaine.extraitChaine(vWD_MouseXYrclocale, 2, new WDChaineA("#")));

							if(vWD_MouseXrclocale.opSup(0) & vWD_MouseYrclocale.opSup(0))
							{
								// add mapview offset
								vWD_MouseXrclocale.setValeur(vWD_MouseXrclocale.opPlus(vWD_VisibleMapXoffset));
								vWD_MouseYrclocale.setValeur(vWD_MouseYrclocale.opPlus(vWD_VisibleMapYoffset));
								fWD_drawMapMarker(vWD_MouseXrclocale, vWD_MouseYrclocale, new WDBooleen(false), new WDBooleen(false), new WDBooleen(true), new WDBooleen(true), vWD_StratPoint_Done.get(vWD_ClosestIlocale));
							}

							// current closest ID flag
							vWD_CurrentTrackingI.setValeur(vWD_ClosestIlocale);
							vWD_MarkPointQuestionDone.setValeur(false);
						}

						// when close enough, ask once to mark the point as done
						if(vWD_ClosestDistance.opInf(vWD_EnterPointDistanceForQuestion) & vWD_MarkPointQuestionDone.opEgal(false) & vWD_MarkPointQuestionBusy.opEgal(false))
						{
							// While the yes/no question is open, this flag keeps later positions
							// from opening a second question.
							vWD_MarkPointQuestionBusy.setValeur(true);

							if((WDAPIDialogue.ouiNon((new WDChaineA("Markeer huidig stratificatiepunt (")).opPlus(vWD_CurrentTrackingI).opPlus(") als gedaan?").getString()).opEgal(true)))
							{
								// The number is kept in a local so that the confirmation shows the
								// point that was asked about, whatever marking it changes.
								vWD_Questionlocale.setValeur(vWD_CurrentTrackingI);

								if((fWD_setMarkerAsDone(vWD_CurrentTrackingI).opEgal(true)))
								{
									WDAPIDialogue.info((new WDChaineA("Punt ")).opPlus(vWD_Questionlocale).opPlus(" gemarkeerd...").getString());
									WDAPILed.ledEteint();
								}
							}

							// This is set whatever the answer was, so a "no" is not asked again
							// until the user has moved away and come back.
							vWD_MarkPointQuestionDone.setValeur(true);
							vWD_MarkPointQuestionBusy.setValeur(false);
						}
						// moved away from the point again: allow the question once more
						else if(vWD_MarkPointQuestionDone.opEgal(true) & (vWD_ClosestDistance.opSupEgal(vWD_EnterPointDistanceForQuestion)))
						{
							vWD_MarkPointQuestionDone.setValeur(false);
						}

						// bearing from the current position to the tracked point, in 0..360
						vWD_WGS84Coord2locale.setProp(EWDPropriete.PROP_LATITUDE, vWD_StratPoint_Lat_Y.get(vWD_ClosestIlocale));
						vWD_WGS84Coord2locale.setProp(EWDPropriete.PROP_LONGITUDE, vWD_StratPoint_Lng_X.get(vWD_ClosestIlocale));
						vWD_Angle1locale.setValeur(WDAPIGeo.geoAzimut(vWD_WGS84Coord1locale, vWD_WGS84Coord2locale));

						// Normalises the bearing into 0..360. Example: -30 becomes 330.
						if(vWD_Angle1locale.opInf(0))
						{
							vWD_Angle1locale.setValeur((new WDEntier(360)).opPlus(vWD_Angle1locale));
						}

						vWD_TargetDistancelocale.setValeur(WDAPIGeo.geoDistance(vWD_WGS84Coord1locale, vWD_WGS84Coord2locale));

						// Within 3 m of the target the walking direction is unreliable, so the
						// arrow angle and the angle history are left unchanged.
						if(vWD_TargetDistancelocale.opSup(3))
						{
							// walking direction from the previous GPS position to the current one
							vWD_WGS84Coord2locale.setProp(EWDPropriete.PROP_LATITUDE, vWD_WGS84Coord1locale.getProp(EWDPropriete.PROP_LATITUDE));
							vWD_WGS84Coord2locale.setProp(EWDPropriete.PROP_LONGITUDE, vWD_WGS84Coord1locale.getProp(EWDPropriete.PROP_LONGITUDE));
							vWD_WGS84Coord1locale.setProp(EWDPropriete.PROP_LATITUDE, WDAPIChaine.extraitChaine(vWD_LatestGPSXYlocale, 2, new WDChaineA("#")));
							vWD_WGS84Coord1locale.setProp(EWDPropriete.PROP_LONGITUDE, WDAPIChaine.extraitChaine(vWD_LatestGPSXYlocale, 1, new WDChaineA("#")));
							vWD_Angle2locale.setValeur(WDAPIGeo.geoAzimut(vWD_WGS84Coord1locale, vWD_WGS84Coord2locale));

							if(vWD_Angle2locale.opInf(0))
							{
								vWD_Angle2locale.setValeur((new WDEntier(360)).opPlus(vWD_Angle2locale));
							}

							// mean of the last walking angles
							if(!WDAPITableau.tableauOccurrence(vWD_LastWalkingAngle).opEgal(0))
							{
								IWDParcours parcours = null;
								try
								{
									WDObjet vWD_WalkingAnglelocale = WDParcoursFactory.creerVariableParcours(vWD_LastWalkingAngle);
									parcours = WDParcoursFactory.pourTout(vWD_LastWalkingAngle, vWD_WalkingAnglelocale, null, null, null, 2);
									while (parcours.testParcours())
									{
										vWD_MeanAnglelocale.setValeur(vWD_MeanAnglelocale.opPlus(parcours.getVariableParcours()));
									}
								}
								finally
								{
									if(parcours != null)
									{
										parcours.finParcours();
									}
								}
								vWD_MeanAnglelocale.setValeur(vWD_MeanAnglelocale.opDiv(WDAPITableau.tableauOccurrence(vWD_LastWalkingAngle)));
							}
							else
							{
								vWD_MeanAnglelocale.setValeur(vWD_Angle2locale);
							}

							vWD_AngleDifflocale.setValeur(vWD_Angle2locale.opMoins(vWD_MeanAnglelocale));

							// if the difference is sharp, use only the last angle
							if((vWD_AngleDifflocale.opInf(40) & vWD_AngleDifflocale.opSup(-40)))
							{
								vWD_AngleSofrlocale.setValeur(vWD_Angle1locale.opMoins(vWD_MeanAnglelocale));
							}
							else
							{
								vWD_AngleSofrlocale.setValeur(vWD_Angle1locale.opMoins(vWD_Angle2locale));
							}

							// add it to array
							WDAPITableau.tableauAjoute(vWD_LastWalkingAngle, vWD_Angle2locale);

							// The history keeps at most 5 angles. Adding a sixth removes the
							// oldest one, at index 1.
							if(WDAPITableau.tableauOccurrence(vWD_LastWalkingAngle).opSup(5))
							{
								// remove first item
								WDAPITableau.tableauSupprime(vWD_LastWalkingAngle, new WDEntier(1));
							}
						}

						// Marking a point is offered only within EnterPointDistance and while a
						// point is being tracked.
						if((vWD_ClosestDistance.opInf(vWD_EnterPointDistance) & vWD_CurrentTrackingI.opSup(0)))
						{
							vWD_RegisterStratPointPossible.setValeur(true);
						}
						else
						{
							vWD_RegisterStratPointPossible.setValeur(false);
						}

						// At distance 0 the info text shows "Updating..." instead of the point
						// details.
						if((vWD_CurrentTrackingI.opSup(0) & vWD_ClosestDistance.opSup(0)))
						{
							vWD_LastStratinfo.setValeur((((((((((new WDChaineA("Point ")).opPlus(vWD_CurrentTrackingI).opPlus("\r\n")).opPlus(WDAPIMath.arrondi(vWD_StratPoint_Lng_X.get(vWD_CurrentTrackingI), 6))).opPlus(" , ")).opPlus(WDAPIMath.arrondi(vWD_StratPoint_Lat_Y.get(vWD_CurrentTrackingI), 6))).opPlus("\r\n")).opPlus(WDAPIMath.arrondi(vWD_ClosestDistance, 2))).opPlus(" m (max ")).opPlus(vWD_EnterPointDistance)).opPlus(" m)"));
						}
						else
						{
							vWD_LastStratinfo.setValeur((WDChaineMultilangue.getString("Updating...", "Updaten...")));
						}

						//reset tools
						WDEntier vWD_IWCNrMaxlocale = new WDEntier(vWD_IW_ToolsNum);
						WDObjet vWD_IWCNrlocale = new WDEntier(1);
						while (vWD_IWCNrlocale.opInfEgal(vWD_IWCNrMaxlocale))
						{
							if((vWD_IW_Tools_CurrentIWC_Array.get(vWD_IWCNrlocale).opEgal("IW_RegisterStratPoints")))
							{
								if((vWD_RegisterStratPointPossible.opEgal(true)))
								{
									(WDIndirection.get((new WDChaineA("IW_Tools").opPlus(vWD_IWCNrlocale).opPlus(".BTN_MarkPoint")).getString(), 4)).setProp(EWDPropriete.PROP_VISIBLE, true);
								}
								else
								{
									(WDIndirection.get((new WDChaineA("IW_Tools").opPlus(vWD_IWCNrlocale).opPlus(".BTN_MarkPoint")).getString(), 4)).setProp(EWDPropriete.PROP_VISIBLE, false);
								}

								(WDIndirection.get((new WDChaineA("IW_Tools").opPlus(vWD_IWCNrlocale).opPlus(".STC_StratInfo")).getString(), 4)).setValeur(vWD_LastStratinfo);
							}
							vWD_IWCNrlocale.opInc();
						}

						mWD_STC_MeterDistance.setValeur(((WDAPIMath.arrondi(vWD_ClosestDistance, 2)).opPlus(" m")));

						if(vWD_TargetDistancelocale.opSup(3))
						{
							// smooth the target arrow towards the new angle
							vWD_LastTargetArrowAngle.setValeur(vWD_AngleSofrlocale);
							try
							{
								// Exceptions from starting the smoothing timer are ignored, and
								// the error state is reset in every case.
								WDAPITimer.timerSys((new WDChaineA("fWD_arrowAngleSmooth")), 10, 3L);
							}
							catch(WDException e)
							{
							}
							finally
							{
								WDException.reset();
							}
						}
					}
				}
				else
				{
					// show nothing while the map is loading
					vWD_LastStratinfo.setValeur((WDChaineMultilangue.getString("Updating...", "Updaten...")));

					WDEntier vWD_IWCNrMaxlocale = new WDEntier(vWD_IW_ToolsNum);
					WDObjet vWD_IWCNrlocale = new WDEntier(1);
					while (vWD_IWCNrlocale.opInfEgal(vWD_IWCNrMaxlocale))
					{
						if((vWD_IW_Tools_CurrentIWC_Array.get(vWD_IWCNrlocale).opEgal("IW_RegisterStratPoints")))
						{
							(WDIndirection.get((new WDChaineA("IW_Tools").opPlus(vWD_IWCNrlocale).opPlus(".BTN_MarkPoint")).getString(), 4)).setProp(EWDPropriete.PROP_VISIBLE, false);
							(WDIndirection.get((new WDChaineA("IW_Tools").opPlus(vWD_IWCNrlocale).opPlus(".STC_StratInfo")).getString(), 4)).setValeur(vWD_LastStratinfo);
						}
						vWD_IWCNrlocale.opInc();
					}
				}
			}
			finally
			{
				finExecProcLocale();
			}
		}
		catch(Throwable undeclared$)
		{
			// Any throwable, checked or not, is passed to rethrow$ and the result is thrown.
			throw rethrow$(undeclared$);
		}
	}
}
