package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDMAT.WDAPIMath;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.fichier.WDParcoursFichier;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

/**
 * This window converts between screen pixels and longitude/latitude over a tile matrix. Marker
 * coordinates are kept in parallel 1-based arrays.
 */
public class GWDFWIN_DrawParcel extends WDFenetre
{
	///////////////////////////////////////////////////////////////////////////
	// Déclarations des champs
	
	// Déclaration des variables globales
	public WDObjet vWD_MarkerArrayLngLatLoadedFromDB = WDVarNonAllouee.ref;
	public WDObjet vWD_TilePixelSize = WDVarNonAllouee.ref;
	public WDObjet vWD_DefaultSizeInPixelsX = WDVarNonAllouee.ref;
	public WDObjet vWD_DefaultSizeInPixelsY = WDVarNonAllouee.ref;
	public WDObjet vWD_markerMapArrayLng_X = WDVarNonAllouee.ref;
	public WDObjet vWD_markerMapArrayLng_X_end = WDVarNonAllouee.ref;
	public WDObjet vWD_markerMapArrayLat_Y = WDVarNonAllouee.ref;
	public WDObjet vWD_markerMapArrayLat_Y_end = WDVarNonAllouee.ref;
	public WDObjet vWD_MarkerMapNumberOfTilesX = WDVarNonAllouee.ref;
	public WDObjet vWD_VisibleMapXoffset = WDVarNonAllouee.ref;
	public WDObjet vWD_VisibleMapYoffset = WDVarNonAllouee.ref;
	public WDObjet vWD_MapMostLeftTopMarkerLngX = WDVarNonAllouee.ref;
	public WDObjet vWD_MapMostLeftTopMarkerLatY = WDVarNonAllouee.ref;
	public WDObjet vWD_MapMostRightBottomMarkerLngX = WDVarNonAllouee.ref;
	public WDObjet vWD_MapMostRightBottomMarkerLatY = WDVarNonAllouee.ref;
	public WDObjet vWD_MapArrayLng_X_end = WDVarNonAllouee.ref;
	public WDObjet vWD_MapArrayLat_Y_end = WDVarNonAllouee.ref;
	/**
	 * These are parallel to MarkerArrayLat_Y and are filled from the database or from
	 * mouseXyToLngLatFromMarkerMap.
	 */
	public WDObjet vWD_MarkerArrayLng_X = WDVarNonAllouee.ref;
	public WDObjet vWD_MarkerArrayLat_Y = WDVarNonAllouee.ref;

	///////////////////////////////////////////////////////////////////////////
	// Déclarations des procédures internes			
	public void fWD_loadParcelData(WDObjet pWD_MarkerMapCenterLngX, WDObjet pWD_MarkerMapCenterLatY, WDObjet pWD_ReloadAlsoIfPlotLocIsOnMap, WDObjet pWD_AlwaysReload)
	{
		try
		{
			initExecProcLocale("LoadParcelData");
			try
			{
				WDObjet pWD_MarkerMapCenterLngX_local = WDParametre.traiterParametre(pWD_MarkerMapCenterLngX, 1, true, 0);
				WDObjet pWD_MarkerMapCenterLatY_local = WDParametre.traiterParametre(pWD_MarkerMapCenterLatY, 2, true, 0);
				WDObjet pWD_ReloadAlsoIfPlotLocIsOnMap_local = WDParametre.traiterParametre(pWD_ReloadAlsoIfPlotLocIsOnMap, 3, true, 0);
				WDObjet pWD_AlwaysReload_local = WDParametre.traiterParametre(pWD_AlwaysReload, 4, true, 0);
				
				// Déclaration des variables Locales
				WDObjet wLOC_PlotLocToBigToFitOnOneTile = new WDBooleen();
				WDObjet wLOC_Firstmarker = new WDBooleen();
				WDObjet wLOC_Where = new WDChaineA();
				WDObjet wLOC_LngStart = new WDReel();
				WDObjet wLOC_LatStart = new WDReel();
				WDObjet wLOC_TileX = new WDEntier();
				WDObjet wLOC_TileY = new WDEntier();
				WDObjet wLOC_MouseXY = new WDChaineA();
				WDObjet LOC_i = new WDEntier();
				
				//;Posities al uit de database geladen, dan niet opnieuw lezen
				if (vWD_MarkerArrayLngLatLoadedFromDB.opEgal(true))
				{
					// Once the markers are in the arrays, this forces the branch that works only
					// from the arrays. The database is then read only while the flag is false.
					pWD_ReloadAlsoIfPlotLocIsOnMap_local.setValeur(true);
				}
				wLOC_PlotLocToBigToFitOnOneTile.setValeur(false);
				
				if (!pWD_ReloadAlsoIfPlotLocIsOnMap_local.opEgal(false))
				{
					vWD_MapMostLeftTopMarkerLngX.setValeur(0);
					vWD_MapMostLeftTopMarkerLatY.setValeur(0);
					vWD_MapMostRightBottomMarkerLngX.setValeur(0);
					vWD_MapMostRightBottomMarkerLatY.setValeur(0);
					wLOC_Firstmarker.setValeur(true);
					
					//;Bepaal Links|Top-Rechts|Bottom van alle huiskavels
					WDEntier LOC_Arrayend = new WDEntier(WDAPITableau.tableauOccurrence(vWD_MarkerArrayLat_Y));
					LOC_i.setValeur(1);
					while (LOC_i.opInfEgal(LOC_Arrayend))
					{
						if (wLOC_Firstmarker.opEgal(true))
						{
							//;Anders krijg je linksboven 0|0 en de rest klopt ook niet.
							vWD_MapMostLeftTopMarkerLngX.setValeur(vWD_MarkerArrayLng_X.get(LOC_i));
							vWD_MapMostLeftTopMarkerLatY.setValeur(vWD_MarkerArrayLat_Y.get(LOC_i));
							vWD_MapMostRightBottomMarkerLngX.setValeur(vWD_MarkerArrayLng_X.get(LOC_i));
							vWD_MapMostRightBottomMarkerLatY.setValeur(vWD_MarkerArrayLat_Y.get(LOC_i));
							wLOC_Firstmarker.setValeur(false);
						}
						else
						{
							// Zero stands for "not set yet", so a marker lying exactly on
							// longitude 0 or latitude 0 does not hold the bound and gets replaced
							// by the next marker.
							if (vWD_MapMostLeftTopMarkerLngX.opEgal(0) | vWD_MapMostLeftTopMarkerLngX.opSup(vWD_MarkerArrayLng_X.get(LOC_i)))
							{
								vWD_MapMostLeftTopMarkerLngX.setValeur(vWD_MarkerArrayLng_X.get(LOC_i));
							}
							if (vWD_MapMostLeftTopMarkerLatY.opEgal(0) | vWD_MapMostLeftTopMarkerLatY.opInf(vWD_MarkerArrayLat_Y.get(LOC_i)))
							{
								vWD_MapMostLeftTopMarkerLatY.setValeur(vWD_MarkerArrayLat_Y.get(LOC_i));
							}
							if (vWD_MapMostRightBottomMarkerLngX.opEgal(0) | vWD_MapMostRightBottomMarkerLngX.opInf(vWD_MarkerArrayLng_X.get(LOC_i)))
							{
								vWD_MapMostRightBottomMarkerLngX.setValeur(vWD_MarkerArrayLng_X.get(LOC_i));
							}
							if (vWD_MapMostRightBottomMarkerLatY.opEgal(0) | vWD_MapMostRightBottomMarkerLatY.opSup(vWD_MarkerArrayLat_Y.get(LOC_i)))
							{
								vWD_MapMostRightBottomMarkerLatY.setValeur(vWD_MarkerArrayLat_Y.get(LOC_i));
							}
						}
						LOC_i.opInc();
					}
				}
				else
				{
					wLOC_PlotLocToBigToFitOnOneTile.setValeur(true);
					vWD_MapMostLeftTopMarkerLngX.setValeur(0);
					vWD_MapMostLeftTopMarkerLatY.setValeur(0);
					vWD_MapMostRightBottomMarkerLngX.setValeur(0);
					vWD_MapMostRightBottomMarkerLatY.setValeur(0);
					wLOC_Firstmarker.setValeur(true);
					//;PerceelID niet gevuld, dan op HH_PerceelID filteren
					if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID.opEgal(0))
					{
						wLOC_Where.setValeur((new WDChaineA("HH_PerceelID =  ").opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID)));
					}
					else
					{
						wLOC_Where.setValeur((new WDChaineA("PerceelID =  ").opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID)));
					}
					IWDParcours taskvar_1 = null;
					try
					{
						taskvar_1 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"), null, wLOC_Where.getString(), true);
						while (taskvar_1.testParcours())
						{
							if (wLOC_Firstmarker.opEgal(true))
							{
								//;Anders krijg je linksboven 0|0 en de rest klopt ook niet.
								vWD_MapMostLeftTopMarkerLngX.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellon"));
								vWD_MapMostLeftTopMarkerLatY.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellat"));
								vWD_MapMostRightBottomMarkerLngX.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellon"));
								vWD_MapMostRightBottomMarkerLatY.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellat"));
								wLOC_Firstmarker.setValeur(false);
							}
							else
							{
								if (vWD_MapMostLeftTopMarkerLngX.opEgal(0) | vWD_MapMostLeftTopMarkerLngX.opSup(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellon")))
								{
									vWD_MapMostLeftTopMarkerLngX.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellon"));
								}
								if (vWD_MapMostLeftTopMarkerLatY.opEgal(0) | vWD_MapMostLeftTopMarkerLatY.opInf(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellat")))
								{
									vWD_MapMostLeftTopMarkerLatY.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellat"));
								}
								if (vWD_MapMostRightBottomMarkerLngX.opEgal(0) | vWD_MapMostRightBottomMarkerLngX.opInf(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellon")))
								{
									vWD_MapMostRightBottomMarkerLngX.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellon"));
								}
								if (vWD_MapMostRightBottomMarkerLatY.opEgal(0) | vWD_MapMostRightBottomMarkerLatY.opSup(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellat")))
								{
									vWD_MapMostRightBottomMarkerLatY.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellat"));
								}
							}
							// Both arrays get one entry per row in the same order, which keeps
							// index i of each array pointing at the same location.
							WDAPITableau.tableauAjoute(vWD_MarkerArrayLng_X, WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellon"));
							WDAPITableau.tableauAjoute(vWD_MarkerArrayLat_Y, WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellat"));
						}
					}
					finally
					{
						// This ends the file traversal even when reading a row throws.
						if (taskvar_1 != null)
						{
							taskvar_1.finParcours();
						}
					}
					vWD_MarkerArrayLngLatLoadedFromDB.setValeur(true);
				}
				// This skips the on-screen check below and reloads whenever the bounds were found.
				if (pWD_AlwaysReload_local.opEgal(true))
				{
					wLOC_PlotLocToBigToFitOnOneTile.setValeur(true);
				}
				if (wLOC_PlotLocToBigToFitOnOneTile.opEgal(false))
				{
					//;Valt de laatste kavelpositie buiten het scherm, dan opnieuw laden
					if (WDAPITableau.tableauOccurrence(vWD_MarkerArrayLng_X).opSup(0))
					{
						wLOC_LngStart.setValeur(vWD_MarkerArrayLng_X.get(WDAPITableau.tableauOccurrence(vWD_MarkerArrayLng_X)));
						wLOC_LatStart.setValeur(vWD_MarkerArrayLat_Y.get(WDAPITableau.tableauOccurrence(vWD_MarkerArrayLat_Y)));
						// This is the number of tiles needed to cover the default view, rounded
						// up. For example, 800 / 256 = 3.125 becomes 4.
						wLOC_TileX.setValeur(WDAPIMath.arrondiSuperieur(WDAPIChaine.val(vWD_DefaultSizeInPixelsX).opDiv(WDAPIChaine.val(vWD_TilePixelSize))));
						wLOC_TileY.setValeur(WDAPIMath.arrondiSuperieur(WDAPIChaine.val(vWD_DefaultSizeInPixelsY).opDiv(WDAPIChaine.val(vWD_TilePixelSize))));
						wLOC_MouseXY.setValeur(GWDCPSET_GlobalProcedures.fWD_lngLatToMouseXy(new WDChaineA("WIN_DrawParcel"), wLOC_LngStart, wLOC_LatStart, wLOC_TileX, wLOC_TileY, vWD_TilePixelSize));
						// The result is split on "#" into x and y. A value below 1 on either axis
						// means the last parcel position lies left of or above the visible map,
						// which forces a reload.
						if ((WDAPIChaine.val(WDAPIChaine.extraitChaine(wLOC_MouseXY, 1, new WDChaineA("#"))).opInf(1)) | (WDAPIChaine.val(WDAPIChaine.extraitChaine(wLOC_MouseXY, 2, new WDChaineA("#"))).opInf(1)))
						{
							wLOC_PlotLocToBigToFitOnOneTile.setValeur(true);
						}
					}
					else
					{
						// With no markers there is nothing to place on screen, so a reload is
						// requested.
						wLOC_PlotLocToBigToFitOnOneTile.setValeur(true);
					}
				}
				// This widens the right-bottom bound to at least the last tile end of the current
				// map. It always reads the last element of the end arrays.
				if (vWD_MapMostRightBottomMarkerLngX.opInf(vWD_MapArrayLng_X_end.get(WDAPITableau.tableauOccurrence(vWD_MapArrayLng_X_end))))
				{
					vWD_MapMostRightBottomMarkerLngX.setValeur(vWD_MapArrayLng_X_end.get(WDAPITableau.tableauOccurrence(vWD_MapArrayLng_X_end)));
				}
				if (vWD_MapMostRightBottomMarkerLatY.opSup(vWD_MapArrayLat_Y_end.get(WDAPITableau.tableauOccurrence(vWD_MapArrayLat_Y_end))))
				{
					vWD_MapMostRightBottomMarkerLatY.setValeur(vWD_MapArrayLat_Y_end.get(WDAPITableau.tableauOccurrence(vWD_MapArrayLat_Y_end)));
				}
				// A left-top longitude of 0 means no marker set the bounds, so nothing is loaded
				// for an empty result.
				if (wLOC_PlotLocToBigToFitOnOneTile.opEgal(true) && vWD_MapMostLeftTopMarkerLngX.opDiff(0))
				{
					//;Laad huiskavels buiten het view_map gebied.
					GWDPBrariBex_handheld2.vWD_MapLoaded.setValeur(false);
					GWDCPSET_GlobalProcedures.fWD_loadMarkerBoundLatLngArrays(vWD_MapMostLeftTopMarkerLngX, vWD_MapMostLeftTopMarkerLatY, vWD_MapMostRightBottomMarkerLngX, vWD_MapMostRightBottomMarkerLatY,
							pWD_MarkerMapCenterLngX_local, pWD_MarkerMapCenterLatY_local, vWD_TilePixelSize, new WDChaineA("WIN_DrawParcel"));
				}
			}
			finally
			{
				finExecProcLocale();
			}
		}
		catch (Throwable thrown)
		{
			throw rethrow$(thrown);
		}
	}
	public void fWD_loadParcelData(WDObjet pWD_MarkerMapCenterLngX, WDObjet pWD_MarkerMapCenterLatY)
	{
		// With the defaults the bounds come from the arrays already held in memory, and the
		// database is not read.
		fWD_loadParcelData(pWD_MarkerMapCenterLngX,pWD_MarkerMapCenterLatY, new WDBooleen(true), new WDBooleen(false));
	}
	public void fWD_loadParcelData(WDObjet pWD_MarkerMapCenterLngX, WDObjet pWD_MarkerMapCenterLatY, WDObjet pWD_ReloadAlsoIfPlotLocIsOnMap)
	{
		fWD_loadParcelData(pWD_MarkerMapCenterLngX,pWD_MarkerMapCenterLatY,pWD_ReloadAlsoIfPlotLocIsOnMap, new WDBooleen(false));
	}
	/**
	 * This converts a mouse pixel position on the marker map into "lng#lat".
	 */
	public WDObjet fWD_mouseXyToLngLatFromMarkerMap(WDObjet pWD_X, WDObjet pWD_Y, WDObjet pWD_MarkMapcenterCoord)
	{
		initExecProcLocale("MouseXyToLngLatFromMarkerMap");
		try
		{
			WDObjet pWD_X_local = WDParametre.traiterParametre(pWD_X, 1, true, 0);
			WDObjet pWD_Y_local = WDParametre.traiterParametre(pWD_Y, 2, true, 0);
			WDObjet pWD_MarkMapcenterCoord_local = WDParametre.traiterParametre(pWD_MarkMapcenterCoord, 3, true, 0);
			
			// Déclaration des variables Locales
			WDObjet wLOC_PixelInMatrixX = new WDEntier();
			WDObjet wLOC_PixelInMatrixY = new WDEntier();
			WDObjet wLOC_Tile = new WDEntier();
			WDObjet wLOC_RestLngX = new WDReel();
			WDObjet wLOC_RestLatY = new WDReel();
			
			//Bereken de locatie van de muis, niet de locatie van de tegel in te matrix
			pWD_X_local.setValeur(pWD_X_local.opMoins(vWD_VisibleMapXoffset));
			pWD_Y_local.setValeur(pWD_Y_local.opMoins(vWD_VisibleMapYoffset));
			wLOC_PixelInMatrixX.setValeur(WDAPIMath.arrondiSuperieur(pWD_X_local.opDiv(vWD_TilePixelSize)));
			// A point on the first pixel or just left of the offset rounds up to 0. Clamping to 1
			// keeps the tile index 1-based.
			if (wLOC_PixelInMatrixX.opEgal(0))
			{
				wLOC_PixelInMatrixX.setValeur(1);
			}
			wLOC_PixelInMatrixY.setValeur(WDAPIMath.arrondiSuperieur(pWD_Y_local.opDiv(vWD_TilePixelSize)));
			if (wLOC_PixelInMatrixY.opEgal(0))
			{
				wLOC_PixelInMatrixY.setValeur(1);
			}
			// Tiles are numbered row by row from 1. With 3 tiles across, column 2 and row 3 give
			// tile 2 + 3*(3-1) = 8.
			wLOC_Tile.setValeur(wLOC_PixelInMatrixX.opPlus(vWD_MarkerMapNumberOfTilesX.opMult(wLOC_PixelInMatrixY.opMoins(1))));
			//x muis = lng_start + (lngend-lngstart)/TilePixelSize*(pWD_X-TilePixelSize*(wLOC_PixelInMatrixX-1))
			if (WDAPITableau.tableauOccurrence(vWD_markerMapArrayLng_X).opSupEgal(wLOC_Tile) && vWD_markerMapArrayLng_X.get(wLOC_Tile).opSup(0))
			{
				// Linear interpolation inside the tile. With TilePixelSize 256 and column 2, x =
				// 300 lies 300 - 256 = 44 pixels into the tile, so 44/256 of the tile's longitude
				// span is added to its start.
				wLOC_RestLngX.setValeur((vWD_markerMapArrayLng_X_end.get(wLOC_Tile).opMoins(vWD_markerMapArrayLng_X.get(wLOC_Tile))).opDiv(vWD_TilePixelSize).opMult(pWD_X_local.opMoins(vWD_TilePixelSize.opMult(wLOC_PixelInMatrixX.opMoins(1)))));
				wLOC_RestLngX.setValeur(wLOC_RestLngX.opPlus(vWD_markerMapArrayLng_X.get(wLOC_Tile)));
				if (pWD_MarkMapcenterCoord_local.opEgal(true))
				{
					// Only when this is a map-centre coordinate is the point stored as a marker.
					// It then takes part in the bounds computed by loadParcelData.
					WDAPITableau.tableauAjoute(vWD_MarkerArrayLng_X, wLOC_RestLngX);
				}
				//y muis = lat_start - (latstart-latend)/TilePixelSize*(pWD_Y-TilePixelSize*(wLOC_PixelInMatrixY-1))
				wLOC_RestLatY.setValeur((vWD_markerMapArrayLat_Y.get(wLOC_Tile).opMoins(vWD_markerMapArrayLat_Y_end.get(wLOC_Tile))).opDiv(vWD_TilePixelSize).opMult(pWD_Y_local.opMoins(vWD_TilePixelSize.opMult(wLOC_PixelInMatrixY.opMoins(1)))));
				wLOC_RestLatY.setValeur(vWD_markerMapArrayLat_Y.get(wLOC_Tile).opMoins(wLOC_RestLatY));
				if (pWD_MarkMapcenterCoord_local.opEgal(true))
				{
					WDAPITableau.tableauAjoute(vWD_MarkerArrayLat_Y, wLOC_RestLatY);
				}
			}
			// When the tile is outside the array or its start longitude is not above 0, both parts
			// keep their unset defaults and the result is built from those.
			return (wLOC_RestLngX.opPlus("#")).opPlus(wLOC_RestLatY);
		}
		finally
		{
			finExecProcLocale();
		}
	}
	public WDObjet fWD_mouseXyToLngLatFromMarkerMap(WDObjet pWD_X, WDObjet pWD_Y)
	{
		return fWD_mouseXyToLngLatFromMarkerMap(pWD_X,pWD_Y, new WDBooleen(false));
	}

}
