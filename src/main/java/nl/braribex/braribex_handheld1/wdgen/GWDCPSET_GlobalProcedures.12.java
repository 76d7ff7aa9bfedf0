package nl.braribex.braribex_handheld1.wdgen;
import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPITimer;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.hyperfile.WDSourceDonnees;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

/**
 * Global procedure collection: fills a window's marker bound arrays with the lat/lng edges of
 * every map tile row by row, from the top-left visible tile down to the requested bottom latitude.
 */
class GWDCPSET_GlobalProcedures extends WDCollProcAndroid
{
	// Method fWD_loadMarkerBoundLatLngArrays

	/**
	 * Loads the marker bound latitude and longitude arrays for each tile to draw in the map window.
	 * 
	 * @param lngTopRightIn  map longitude top right
	 * @param latTopIn       map latitude top
	 * @param lngLeftIn      map longitude left
	 * @param latBottomIn    map latitude bottom
	 * @param zoomIn         map zoom level
	 * @param dataSetIdIn    map data set id
	 * @param tileSizeIn     map tile size in pixels
	 * @param windowIn       name of the window
	 * @param loadingIn      default value : false
	 */
	public static void fWD_loadMarkerBoundLatLngArrays(WDObjet lngTopRightIn, WDObjet latTopIn, WDObjet lngLeftIn, WDObjet latBottomIn, WDObjet zoomIn, WDObjet dataSetIdIn, WDObjet tileSizeIn, WDObjet windowIn, WDObjet loadingIn)
	{
		// Initialisation de l'exécution de la procédure
		initExecProcGlobale("LoadMarkerBoundLatLngArrays");
		WDVarNonAllouee unallocatedRef1 = WDVarNonAllouee.ref;
		WDVarNonAllouee unallocatedRef2 = WDVarNonAllouee.ref;
		WDVarNonAllouee unallocatedRef3 = WDVarNonAllouee.ref;
		WDVarNonAllouee unallocatedRef4 = WDVarNonAllouee.ref;
		// Holds a condition fragment that ends with an opening quote and no closing one, so every
		// query that splices it in must supply the closing quote right after it.
		WDObjet lngToFindSQL = new WDChaineA();
		WDObjet sql = new WDChaineA();
		// The first query only finds the starting tile, and its fields are read once before the
		// loop.
		WDObjet mapData = new WDSourceDonnees("MyMapDataQuery");
		// Tiles counted in the current row; reset to 0 at the end of each row.
		WDObjet xCount = new WDEntier();
		// Row number, starting at 1; after the loop it is one past the number of rows written.
		WDObjet yCount = new WDEntier();
		WDObjet curLatBottom = new WDChaineA();
		WDObjet curLatTop = new WDChaineA();
		// Stays false until a tile in the window's MapArrayMapDataID list is met, so the visible
		// offsets are computed from the first match only.
		WDObjet firstPixel = new WDBooleen();
		WDObjet latToFind = new WDChaineA();
		// The row loop stops when a row ends below latBottomIn or when a row query returns no
		// records.
		WDObjet endLoop = new WDBooleen();
		WDObjet countRec = new WDBooleen();
		WDObjet sql2 = new WDChaineA();
		// Row queries run under their own name so that re-running them each row never replaces
		// MyMapDataQuery.
		WDObjet mapDataSQL = new WDSourceDonnees("MyMapDataQuery2");

		// The outer finally runs finExecProcGlobale on every exit path, including the early
		// returns.
		try
		{
			// Initialisation des valeurs des paramètres
			lngTopRightIn = WDParametre.traiterParametre(lngTopRightIn, 1, true, 0);
			// Parameters are processed by their position, 1 to 9, which must match the signature
			// order.
			latTopIn = WDParametre.traiterParametre(latTopIn, 2, true, 0);
			lngLeftIn = WDParametre.traiterParametre(lngLeftIn, 3, true, 0);
			latBottomIn = WDParametre.traiterParametre(latBottomIn, 4, true, 0);
			zoomIn = WDParametre.traiterParametre(zoomIn, 5, true, 0);
			dataSetIdIn = WDParametre.traiterParametre(dataSetIdIn, 6, true, 0);
			tileSizeIn = WDParametre.traiterParametre(tileSizeIn, 7, true, 0);
			windowIn = WDParametre.traiterParametre(windowIn, 8, true, 0);
			// With loadingIn false the loading child window is opened here and closed at the end.
			// With it true, nothing opens it here, but the zero-bound return below still calls
			// close.
			loadingIn = WDParametre.traiterParametre(loadingIn, 9, true, 0);

			// Début du traitement de la procédure

			// If loading = false Then  //Loading symbol
			if (loadingIn.opEgal(false))
			{
				// Ouvrir la fenêtre fille
				WDAPIFenetre.ouvreFille(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading, new WDObjet[]{new WDEntier(4)});

				// Faire les tâches en arrière-plan
				WDAPIVM.multitache(-20);
			}

			// If (lngTopRight = 0 or latTop = 0  or LngLeft = 0 or latBottom = 0 ) Then
			if (lngTopRightIn.opEgal(0)
				| latTopIn.opEgal(0)
				| lngLeftIn.opEgal(0)
				| latBottomIn.opEgal(0))
			{
				// Fermer la fenêtre fille de chargement
				WDAPIFenetre.ferme(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading);

				// End
				return;
			}

			// vWD_LoadingMarkerBoundsBusy = true
			GWDPBrariBex_handheld2.vWD_LoadingMarkerBoundsBusy.setValeur(true);

			// If window = "WIN_DrawParcel" or  window = "WIN_ParcelStratificeer" Then  //disable tools if map is loading
			if (windowIn.opEgal("WIN_DrawParcel")| windowIn.opEgal("WIN_ParcelStratificeer"))
			{
				// IW_Tools1{window}..Etat = 4
				WDIndirection.get(windowIn.opPlus(".IW_Tools1").getString(), 4).setProp(EWDPropriete.PROP_ETAT, 4);

				// IW_Tools2{window}..Etat = 4
				WDIndirection.get(windowIn.opPlus(".IW_Tools2").getString(), 4).setProp(EWDPropriete.PROP_ETAT, 4);

				// IW_Tools3{window}..Etat = 4
				WDIndirection.get(windowIn.opPlus(".IW_Tools3").getString(), 4).setProp(EWDPropriete.PROP_ETAT, 4);
			}

			// MapBoundLngStartArray = Table()  //array contains left lng             
			WDTableauSimple MapBoundLngStartArray = new WDTableauSimple(1, new int[]
			{
				0
			}, 0, 12);

			// MapBoundLngEndArray = Table()  //array contains right lng
			WDTableauSimple MapBoundLngEndArray = new WDTableauSimple(1, new int[]
			{
				0
			}, 0, 12);

			// MapBoundLatStartArray = Table()  //array contains top lat
			WDTableauSimple MapBoundLatStartArray = new WDTableauSimple(1, new int[]
			{
				0
			}, 0, 12);

			// MapBoundLatEndArray = Table()   //array contains bottom lat
			WDTableauSimple MapBoundLatEndArray = new WDTableauSimple(1, new int[]
			{
				0
			}, 0, 12);

			// lngToFindSQL = "MapLngTopRight >= '" + lngTopRight
			lngToFindSQL.setValeur((new WDChaineA("MapLngTopRight >= '")).opPlus(lngTopRightIn));

			// If {window}.MapArrayLng_X[1] < lngTopRight Then  //first tile NOT left bound of tile the is partly showed 
			if (WDIndirection.get(windowIn.opPlus(".MapArrayLng_X").getString(),5).get(1).opInf(lngTopRightIn))
			{
				// lngToFindSQL = "MapLngLeft >= '" + {window}.MapArrayLng_X[1]
				lngToFindSQL.setValeur((new WDChaineA("MapLngLeft >= '")).opPlus(WDIndirection.get(windowIn.opPlus(".MapArrayLng_X").getString(),5).get(1)));
			}

			// sql = "(TilePixelSize = " + TileSize + " AND MapDataSetID = " + DataSetID + " AND ZoomLevel = " + ZoomLevel + ") AND (MapLatTop >= '" + latTop + "' AND " + lngToFindSQL + "' AND MapLngLeft <= '" + lngLeft + "') ORDER BY MapLatTop, MapLngLeft  LIMIT 1 OFFSET 1"
			sql.setValeur(new WDChaineA("(TilePixelSize = ").opPlus(tileSizeIn).opPlus(" AND MapDataSetID = ").opPlus(dataSetIdIn).opPlus(" AND ZoomLevel = ").opPlus(zoomIn).opPlus(") AND (MapLatTop >= '"
						).opPlus(latTopIn).opPlus("' AND ").opPlus(lngToFindSQL).opPlus("' AND MapLngLeft <= '"
						).opPlus(lngLeftIn).opPlus("') ORDER BY MapLatTop, MapLngLeft  LIMIT 1 OFFSET 1"));

			// If NOT HExecuteRequête(MyMapDataQuery, "SELECT * FROM MapData WHERE " + sql) Then
			if (!WDAPIHF.hExecuteRequeteSQL(mapData,"SELECT * FROM MapData WHERE " + sql.getString()).getBoolean())
			{
				// Afficher un message d'erreur
				WDAPIDialogue.erreur("Error while finding the bounds coordinates!\r\n" + WDAPIHF.hErreurInfo().getString());

				// Fermer la fenêtre fille de chargement
				WDAPIFenetre.ferme(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading);

				// End
				return;
			}

			// HLitPremier(MyMapDataQuery)
			WDAPIHF.hLitPremier(mapData);

			// If Not HEnDehors() Then
			if (!WDAPIHF.hEnDehors().getBoolean())
			{
				// xCount = 0 //top left pixel = 0,0
				xCount.setValeur(0);

				// yCount = 1
				yCount.setValeur(1);

				// firstPixel = faux //check if first X,Y pixel is found off visibly map
				firstPixel.setValeur(false);

				// curLatBottom = MapLatLeftBottom  //current bottom lat in tile
				curLatBottom.setValeur(mapData.get("MapLatLeftBottom"));

				// {window}.VisibleMapXoffset = -1  //reset offset  
				WDIndirection.get(windowIn.opPlus(".VisibleMapXoffset").getString(),5).setValeur(-1);

				// {window}.VisibleMapYoffset = -1  //reset offset  
				WDIndirection.get(windowIn.opPlus(".VisibleMapYoffset").getString(),5).setValeur(-1);

				// curLatTop = MapLatTop //current top lat in tile
				curLatTop.setValeur(mapData.get("MapLatTop"));

				// endLoop = faux
				endLoop.setValeur(false);

				// TANTQUE endLoop = faux
				while (endLoop.opEgal(false))
				{
					// countRec=faux
					countRec.setValeur(false);

					// latToFind = " (TilePixelSize = " + TileSize + " AND MapDataSetID = " + DataSetID + " AND ZoomLevel = " + ZoomLevel + " AND MapLatTop = '" + curLatTop
					// + "') AND (MapLatLeftBottom <= '" + curLatBottom + "' AND " + lngToFindSQL + "'AND  MapLngLeft <= '" + lngLeft
					// + "')   ORDER BY MapLatTop DESC, MapLngLeft "
					latToFind.setValeur(new WDChaineA(" (TilePixelSize = ").opPlus(tileSizeIn).opPlus(" AND MapDataSetID = ").opPlus(dataSetIdIn).opPlus(" AND ZoomLevel = ").opPlus(zoomIn).opPlus(" AND MapLatTop = '").opPlus(curLatTop).opPlus("') "
							).opPlus("AND (MapLatLeftBottom <= '").opPlus(curLatBottom).opPlus("' AND ").opPlus(lngToFindSQL).opPlus("'AND "
									).opPlus(" MapLngLeft <= '").opPlus(lngLeftIn).opPlus("')"
							).opPlus("   ORDER BY MapLatTop DESC, MapLngLeft "));

					// IF NOT HExecuteRequête(MyMapDataQuery2, "SELECT * FROM MapData WHERE " + latToFind)  Then
					if (!WDAPIHF.hExecuteRequeteSQL(mapDataSQL,"SELECT * FROM MapData WHERE " + latToFind.getString()).getBoolean())
					{
						// Afficher un message d'erreur
						WDAPIDialogue.erreur("Error while finding the bounds coordinates!\r\n" + WDAPIHF.hErreurInfo().getString());

						// End
						return;
					}

					// HLitPremier(MyMapDataQuery2)
					WDAPIHF.hLitPremier(mapDataSQL);

					// POUR TOUT MyMapDataQuery2
					while (!WDAPIHF.hEnDehors(mapDataSQL).getBoolean())
					{
						// countRec=vrai
						countRec.setValeur(true);

						// If firstPixel = faux  //first tile check
						if (firstPixel.opEgal(false))
						{
							// tileSize = number of entries in {window}.MapArrayMapDataID
							WDEntier tileSize = new WDEntier(WDAPITableau.tableauOccurrence(WDIndirection.get(windowIn.opPlus(".MapArrayMapDataID").getString(),5)));

							// row = 1
							WDObjet row = new WDEntier(1);

							// Boucle de 1 à tileSize
							while (row.opInfEgal(tileSize))
							{
								// Si MapArrayMapDataID[row] = MyMapDataQuery2..MapDataID ALORS
								if (WDIndirection.get(windowIn.opPlus(".MapArrayMapDataID").getString(),5).get(row).opEgal(mapDataSQL.get("MapDataID")))
								{
									// {window}.VisibleMapXoffset = Val(ExtraitChaîne(MapArrayTileXandYstring[row] ,1 ,",")) - (xCount + 1)) * TileSize
									WDIndirection.get(windowIn.opPlus(".VisibleMapXoffset").getString(),5).setValeur(WDAPIChaine.val(WDAPIChaine.extraitChaine(WDIndirection.get(windowIn.opPlus(".MapArrayTileXandYstring").getString(),5).get(row),1, new WDChaineA(","))).opMoins(xCount.opPlus(1)
												).opMult(tileSizeIn));

									// {window}.VisibleMapyoffset = (Val(ExtraitChaîne(MapArrayTileXandYstring[row] ,2 ,",")) - yCount) * TileSize
									WDIndirection.get(windowIn.opPlus(".VisibleMapyoffset").getString(),5).setValeur(WDAPIChaine.val((WDAPIChaine.extraitChaine(WDIndirection.get(windowIn.opPlus(".MapArrayTileXandYstring").getString(),5).get(row),2, new WDChaineA(","))))
										.opMoins(yCount).opMult(tileSizeIn));

									// firstPixel = Vrai
									firstPixel.setValeur(true);

									// En sortant  
									break;
								}
								// Only reached when the entry does not match. On a match the break
								// leaves row on the matching index.
								row.opInc();
							}	//End Loop
						}

						// curLatBottom = MyMapDataQuery2..MapLatLeftBottom
						curLatBottom.setValeur(mapDataSQL.get("MapLatLeftBottom"));

						// curLatTop = MyMapDataQuery2..MapLatTop
						curLatTop.setValeur(mapDataSQL.get("MapLatTop"));

						// Ajoute MyMapDataQuery2..MapLngLeft DANS MapBoundLngStartArray
						WDAPITableau.tableauAjoute(MapBoundLngStartArray, mapDataSQL.get("MapLngLeft"));

						// Ajoute MyMapDataQuery2..MapLngTopRight DANS MapBoundLngEndArray
						WDAPITableau.tableauAjoute(MapBoundLngEndArray, mapDataSQL.get("MapLngTopRight"));

						// Ajoute MyMapDataQuery2..MapLatTop DANS MapBoundLatStartArray
						WDAPITableau.tableauAjoute(MapBoundLatStartArray, mapDataSQL.get("MapLatTop"));

						// Ajoute MyMapDataQuery2..MapLatLeftBottom DANS MapBoundLatEndArray
						WDAPITableau.tableauAjoute(MapBoundLatEndArray, mapDataSQL.get("MapLatLeftBottom"));

						// xCount = xCount + 1
						xCount.opInc();

						// HLitSuivant(MyMapDataQuery2)
						WDAPIHF.hLitSuivant(mapDataSQL);
					}

					// If curLatBottom < latBottom Then  //End bottom lat
					if (curLatBottom.opInf(latBottomIn))
					{
						// endLoop = true
						endLoop.setValeur(true);
					}

					// If countRec = faux Then  //no more locations, end
					if (countRec.opEgal(false))
					{
						// endLoop = true
						endLoop.setValeur(true);
					}

					// curLatTop = curLatBottom
					curLatTop.setValeur(curLatBottom);

					// Nettoyer le fichier de données mapdata
					WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("mapdata"));

					// {window}.MarkerMapNumberOfTilesX = xCount  //number of tiles in x direction per row visible in screen
					WDIndirection.get(windowIn.opPlus(".MarkerMapNumberOfTilesX").getString(),5).setValeur(xCount);

					// {window}.MarkerMapNumberOfTilesy = yCount  //number of rows visible in screen
					WDIndirection.get(windowIn.opPlus(".MarkerMapNumberOfTilesy").getString(),5).setValeur(yCount);

					// xCount = 0
					xCount.setValeur(0);

					// yCount = yCount +1
					yCount.opInc();
				}

			}   //if found first tile

			// {window}.markerMapArrayLng_X = MapBoundLngStartArray
			WDIndirection.get(windowIn.opPlus(".markerMapArrayLng_X").getString(),5).setValeur(MapBoundLngStartArray);

			// {window}.markerMapArrayLng_X_end = MapBoundLngEndArray
			WDIndirection.get(windowIn.opPlus(".markerMapArrayLng_X_end").getString(),5).setValeur(MapBoundLngEndArray);

			// {window}.markerMapArrayLat_Y = MapBoundLatStartArray
			WDIndirection.get(windowIn.opPlus(".markerMapArrayLat_Y").getString(),5).setValeur(MapBoundLatStartArray);

			// {window}.markerMapArrayLat_Y_end = MapBoundLatEndArray
			WDIndirection.get(windowIn.opPlus(".markerMapArrayLat_Y_end").getString(),5).setValeur(MapBoundLatEndArray);

			// If window = "WIN_DrawParcel" or  window = "WIN_ParcelStratificeer" Then //enable tools if map is loaded 
			if (windowIn.opEgal("WIN_DrawParcel")| windowIn.opEgal("WIN_ParcelStratificeer"))
			{
				// IW_Tools1{window}..Etat = 0
				WDIndirection.get(windowIn.opPlus(".IW_Tools1").getString(), 4).setProp(EWDPropriete.PROP_ETAT, 0);

				// IW_Tools2{window}..Etat = 0
				WDIndirection.get(windowIn.opPlus(".IW_Tools2").getString(), 4).setProp(EWDPropriete.PROP_ETAT, 0);

				// IW_Tools3{window}..Etat = 0
				WDIndirection.get(windowIn.opPlus(".IW_Tools3").getString(), 4).setProp(EWDPropriete.PROP_ETAT, 0);
			}

			// TimerSys("GWDCPSET_GlobalProcedures.fWD_setMarkerBoundsBusyBool", 100, 2)
			WDAPITimer.timerSys(new WDChaineA("GWDCPSET_GlobalProcedures.fWD_setMarkerBoundsBusyBool"), 100, 2L);

			// Ferme la fenêtre fille de chargement, en ignorant les erreurs
			try
			{
				// If loading = false Then 
				if (loadingIn.opEgal(false))
				{
					// Fermer la fenêtre fille de chargement
					WDAPIFenetre.ferme(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading);

				}
			}
			catch (WDException e)
			{

			}
			finally
			{
				// Effacer les exceptions
				WDException.reset();
			}
		}
		finally
		{
			// Finalisation de l'exécution de la procédure
			finExecProcGlobale();
		}
	}

	// Default tile size, no window and loading = false
	public static void fWD_loadMarkerBoundLatLngArrays(WDObjet lngTopRightIn, WDObjet latTopIn, WDObjet lngLeftIn, WDObjet latBottomIn, WDObjet zoomIn, WDObjet dataSetIdIn)
	{
		// Passing an empty window name makes both window-name checks fail, so the tool states are
		// never changed. The tile size comes from the project-wide current value.
		fWD_loadMarkerBoundLatLngArrays(lngTopRightIn, latTopIn, lngLeftIn, latBottomIn, zoomIn, dataSetIdIn,
				GWDPBrariBex_handheld2.vWD_CurMapTilePixelSize, new WDChaineA(""), new WDBooleen(false));
	}

	// No window and loading = false
	public static void fWD_loadMarkerBoundLatLngArrays(WDObjet lngTopRightIn, WDObjet latTopIn, WDObjet lngLeftIn, WDObjet latBottomIn, WDObjet zoomIn, WDObjet dataSetIdIn, WDObjet tileSizeIn)
	{
		// Same as the full form with an empty window name and loading false, so the loading window
		// is opened and closed.
		fWD_loadMarkerBoundLatLngArrays(lngTopRightIn, latTopIn, lngLeftIn, latBottomIn, zoomIn, dataSetIdIn, tileSizeIn,
				new WDChaineA(""), new WDBooleen(false));
	}

	// Loading = false
	public static void fWD_loadMarkerBoundLatLngArrays(WDObjet lngTopRightIn, WDObjet latTopIn, WDObjet lngLeftIn, WDObjet latBottomIn, WDObjet zoomIn, WDObjet dataSetIdIn, WDObjet tileSizeIn, WDObjet windowIn)
	{
		// With loading false the loading child window is opened at the start and closed at the
		// end.
		fWD_loadMarkerBoundLatLngArrays(lngTopRightIn, latTopIn, lngLeftIn, latBottomIn, zoomIn, dataSetIdIn, tileSizeIn, windowIn,
				new WDBooleen(false));
	}

}
