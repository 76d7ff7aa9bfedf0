package nl.braribex.braribex_handheld1.wdgen;
import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDMAT.WDAPIMath;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDessin;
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
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.geo.WDGeoPosition;
import fr.pcsoft.wdjava.framework.hyperfile.WDSourceDonnees;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.poo.WDInstance;
import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

class GWDCPSET_GlobalProcedures extends WDCollProcAndroid {

	/**
	 * Fills the window's map image with a grid of tiles read from MapData. It also records each
	 * tile's coordinates in the window's arrays and updates the progress bar, markers and tool
	 * menus. Returns false only when the first SQL query fails.
	 */
	public static WDObjet fWD_map_Load(
			final WDObjet param_LeftTopCoordinate,
			final WDObjet param_MapWidth,
			final WDObjet param_MapHeight,
			final WDObjet param_TilePixelSize,
			final WDObjet param_ZoomLevel,
			final WDObjet param_MapLoadDirection,
			final WDObjet param_WindowToRefresh,
			final WDObjet param_MapDataset,
			final WDObjet param_OptionalNumCallFrom) {
		initExecProcGlobale("Map_Load");
		// Initialisation des variables locales
		WDObjet vG_TilePath = new WDChaineA();
		WDObjet vL_TmpPixelSize = new WDEntier();
		WDObjet vL_PanX = new WDEntier();
		WDObjet vL_SubQuery1 = new WDChaineA();
		WDObjet vL_TmpTilesWide = new WDEntier();
		WDObjet vL_TmpTilesHigh = new WDEntier();
		WDObjet vL_TilesPerProgressStep = new WDEntier();
		WDObjet vL_ProgressSteps = new WDEntier();
		WDObjet vL_MapDataQuery = new WDSourceDonnees("MyMapDataQuery");
		WDObjet vL_CenterLong = new WDReel();
		WDObjet vL_CenterLat = new WDReel();
		WDObjet vL_NewStartLat = new WDChaineA();
		WDObjet vL_LastCenterLong = new WDChaineA();
		WDObjet vL_Counter = new WDEntier();
		WDObjet vL_StartLat = new WDChaineA();
		WDObjet vL_Query2string = new WDChaineA();
		WDObjet vL_LoadSuccessFul = new WDBooleen();
		WDObjet vL_MapDataQuery2 = new WDSourceDonnees("MyMapDataQuery2");
		WDObjet vL_PasteSuccesfull = new WDBooleen();
		WDObjet vL_PasteEmptySucces = new WDBooleen();
		WDObjet vL_PasteSuccesful2 = new WDBooleen();
		WDObjet vL_PasteSuccesful4 = new WDBooleen();
		WDObjet vL_PasteSuccesful3 = new WDBooleen();
		WDObjet vL_Longitude = new WDReel();
		WDObjet vL_Latitude = new WDReel();
		WDVarNonAllouee ref = WDVarNonAllouee.ref;
		try {
			// Initialisations des paramètres de la procédure
			WDObjet param_LeftTopCoordinate_local = WDParametre.traiterParametre(param_LeftTopCoordinate, 1, true, 0);
			WDObjet param_MapWidth_local = WDParametre.traiterParametre(param_MapWidth, 2, true, 0);
			WDObjet param_MapHeight_local = WDParametre.traiterParametre(param_MapHeight, 3, true, 0);
			WDObjet param_TilePixelSize_local = WDParametre.traiterParametre(param_TilePixelSize, 4, true, 0);
			WDObjet param_ZoomLevel_local = WDParametre.traiterParametre(param_ZoomLevel, 5, true, 0);
			WDObjet param_MapLoadDirection_local = WDParametre.traiterParametre(param_MapLoadDirection, 6, true, 0);
			WDObjet param_WindowToRefresh_local = WDParametre.traiterParametre(param_WindowToRefresh, 7, true, 0);
			WDObjet param_MapDataset_local = WDParametre.traiterParametre(param_MapDataset, 8, true, 0);
			WDObjet param_OptionalNumCallFrom_local = WDParametre.traiterParametre(param_OptionalNumCallFrom, 9, true, 0);
			// Set before any work. It is cleared at the end of the load and in the WDException
			// handler.
			GWDPBrariBex_handheld2.vWD_MapLoadBusy.setValeur(true);
			try {
				// Tiles come from the external storage when the map data set is stored there
				if (GWDPBrariBex_handheld2.vWD_MapDataSetOnExtSd.opEgal(true)
						&  GWDPBrariBex_handheld2.vWD_AndroidMapdataLocationExt.opDiff("")) {
					vG_TilePath.setValeur(WDAPIChaine.completeRep(GWDPBrariBex_handheld2.vWD_AndroidMapdataLocationExt
							.opPlus("Map_")
							.opPlus(param_MapDataset_local).getString()));
				} else {
					vG_TilePath.setValeur(WDAPIChaine.completeRep(GWDPBrariBex_handheld2.vWD_AndroidMapdataLocation
							.opPlus("Map_")
							.opPlus(param_MapDataset_local).getString()));
				}
				// During the load the tool menus are set to state 4. The block near the end sets
				// them back to 0.
				if (param_WindowToRefresh_local.opEgal("WIN_DrawParcel")  |  param_WindowToRefresh_local
						.opEgal("WIN_ParcelStratificeer")) {
					WDIndirection.get(param_WindowToRefresh_local.opPlus(".IMG_Locator").getString(), 4)
							.setProp(EWDPropriete.PROP_VISIBLE, false);
					WDIndirection.get(param_WindowToRefresh_local.opPlus(".IW_Tools1").getString(), 4)
							.setProp(EWDPropriete.PROP_ETAT, 4);
					WDIndirection.get(param_WindowToRefresh_local.opPlus(".IW_Tools2").getString(), 4)
							.setProp(EWDPropriete.PROP_ETAT, 4);
					WDIndirection.get(param_WindowToRefresh_local.opPlus(".IW_Tools3").getString(), 4)
							.setProp(EWDPropriete.PROP_ETAT, 4);
				}
				// Smallest of the map height and width
				vL_TmpPixelSize.setValeur(param_MapHeight_local);
				if (param_MapWidth_local.opInf(vL_TmpPixelSize)) {
					vL_TmpPixelSize.setValeur(param_MapWidth_local);
				}
				if (param_WindowToRefresh_local.opEgal("WIN_DrawParcel")) {
					// The zoom image becomes a square of half the smaller map side. PanX is its
					// old width minus that new size, never below 0. Example: old width 300 on a
					// 480 x 640 map gives a new size of 240 and PanX = 60.
					vL_PanX.setValeur(WDIndirection
							.get(param_WindowToRefresh_local.opPlus(".IMG_Zoom").getString(), 4)
							.getProp(EWDPropriete.PROP_LARGEUR).opMoins(vL_TmpPixelSize.opDiv(2)));
					if (vL_PanX.opInf(0)) {
						vL_PanX.setValeur(0);
					}
					// The shift by PanX is applied only when the position is above 10.
					if (WDIndirection.get(param_WindowToRefresh_local.opPlus(".IMG_Zoom").getString(), 4)
							.getProp(EWDPropriete.PROP_COLONNE).opSup(10)) {
						WDIndirection.get(param_WindowToRefresh_local.opPlus(".IMG_Zoom").getString(), 4)
								.setProp(EWDPropriete.PROP_COLONNE, WDIndirection
										.get(param_WindowToRefresh_local.opPlus(".IMG_Zoom").getString(), 4)
										.getProp(EWDPropriete.PROP_COLONNE).opPlus(vL_PanX));
					}
					if (WDIndirection.get(param_WindowToRefresh_local.opPlus(".IMG_Zoom").getString(), 4)
							.getProp(EWDPropriete.PROP_LIGNE).opSup(10)) {
						WDIndirection.get(param_WindowToRefresh_local.opPlus(".IMG_Zoom").getString(), 4)
								.setProp(EWDPropriete.PROP_LIGNE, WDIndirection
										.get(param_WindowToRefresh_local.opPlus(".IMG_Zoom").getString(), 4)
										.getProp(EWDPropriete.PROP_LIGNE).opPlus(vL_PanX));
					}
					WDIndirection.get(param_WindowToRefresh_local.opPlus(".IMG_Zoom").getString(), 4)
							.setProp(EWDPropriete.PROP_LARGEUR, vL_TmpPixelSize.opDiv(2));
					WDIndirection.get(param_WindowToRefresh_local.opPlus(".IMG_Zoom").getString(), 4)
							.setProp(EWDPropriete.PROP_HAUTEUR, WDIndirection
									.get(param_WindowToRefresh_local.opPlus(".IMG_Zoom").getString(), 4)
									.getProp(EWDPropriete.PROP_LARGEUR));
					WDIndirection.get(param_WindowToRefresh_local.opPlus(".IMG_ZoomCopy").getString(), 4)
							.setProp(EWDPropriete.PROP_LARGEUR, WDIndirection
									.get(param_WindowToRefresh_local.opPlus(".IMG_Zoom").getString(), 4)
									.getProp(EWDPropriete.PROP_LARGEUR));
					WDIndirection.get(param_WindowToRefresh_local.opPlus(".IMG_ZoomCopy").getString(), 4)
							.setProp(EWDPropriete.PROP_HAUTEUR, WDIndirection
									.get(param_WindowToRefresh_local.opPlus(".IMG_Zoom").getString(), 4)
									.getProp(EWDPropriete.PROP_HAUTEUR));
					if (WDIndirection.get(param_WindowToRefresh_local.opPlus(".IMG_Zoom").getString(), 4)
							.getProp(EWDPropriete.PROP_COLONNE).opSup(WDIndirection
									.get(param_WindowToRefresh_local.opPlus(".IMG_Map").getString(), 4)
									.getProp(EWDPropriete.PROP_COLONNE)
									.opPlus(WDIndirection
											.get(param_WindowToRefresh_local.opPlus(".IMG_Map").getString(), 4)
											.getProp(EWDPropriete.PROP_LARGEUR))
									.opMoins(WDIndirection
											.get(param_WindowToRefresh_local.opPlus(".IMG_Map").getString(), 4)
											.getProp(EWDPropriete.PROP_LARGEUR)))) {
						WDIndirection.get(param_WindowToRefresh_local.opPlus(".IMG_Zoom").getString(), 4)
								.setProp(EWDPropriete.PROP_COLONNE, WDIndirection
										.get(param_WindowToRefresh_local.opPlus(".IMG_Map").getString(), 4)
										.getProp(EWDPropriete.PROP_COLONNE)
										.opPlus(WDIndirection
												.get(param_WindowToRefresh_local.opPlus(".IMG_Map").getString(), 4)
												.getProp(EWDPropriete.PROP_LARGEUR))
										.opMoins(WDIndirection
												.get(param_WindowToRefresh_local.opPlus(".IMG_Map").getString(), 4)
												.getProp(EWDPropriete.PROP_LARGEUR)));
					}
					// Keep the zoom image above the bottom edge of the map
					if (WDIndirection.get(param_WindowToRefresh_local.opPlus(".IMG_Zoom").getString(), 4)
							.getProp(EWDPropriete.PROP_LIGNE).opSup(WDIndirection
									.get(param_WindowToRefresh_local.opPlus(".IMG_Map").getString(), 4)
									.getProp(EWDPropriete.PROP_HAUTEUR)
									.opPlus(WDIndirection
											.get(param_WindowToRefresh_local.opPlus(".IMG_Map").getString(), 4)
											.getProp(EWDPropriete.PROP_LIGNE))
									.opMoins(WDIndirection
											.get(param_WindowToRefresh_local.opPlus(".IMG_Zoom").getString(), 4)
											.getProp(EWDPropriete.PROP_HAUTEUR)))) {
						WDIndirection.get(param_WindowToRefresh_local.opPlus(".IMG_Zoom").getString(), 4)
								.setProp(EWDPropriete.PROP_LIGNE, WDIndirection
										.get(param_WindowToRefresh_local.opPlus(".IMG_Map").getString(), 4)
										.getProp(EWDPropriete.PROP_HAUTEUR)
										.opPlus(WDIndirection
												.get(param_WindowToRefresh_local.opPlus(".IMG_Map").getString(), 4)
												.getProp(EWDPropriete.PROP_LIGNE))
										.opMoins(WDIndirection
												.get(param_WindowToRefresh_local.opPlus(".IMG_Zoom").getString(), 4)
												.getProp(EWDPropriete.PROP_HAUTEUR)));
					}
					// Draw a red frame around the zoom image
					WDAPIDessin
							.dDebutDessin(WDIndirection
									.get(param_WindowToRefresh_local.opPlus(".IMG_Zoom").getString(), 4), 0);
					// Four 5-pixel red lines trace the top, right, left and bottom edges, set 1 or
					// 2 pixels inside the image.
					WDAPIDessin.dLigne(1, 1, WDIndirection
									.get(param_WindowToRefresh_local.opPlus(".IMG_Zoom").getString(), 4)
									.getProp(EWDPropriete.PROP_LARGEUR).getInt(),
							1, WDAPIDessin.rvb(255, 0, 0).getInt(), 5);
					WDAPIDessin.dLigne(WDIndirection
									.get(param_WindowToRefresh_local.opPlus(".IMG_Zoom").getString(), 4)
									.getProp(EWDPropriete.PROP_LARGEUR).opMoins(2)
									.getInt(),
							1, WDIndirection
									.get(param_WindowToRefresh_local.opPlus(".IMG_Zoom").getString(), 4)
									.getProp(EWDPropriete.PROP_LARGEUR).opMoins(2)
									.getInt(),
							WDIndirection
									.get(param_WindowToRefresh_local.opPlus(".IMG_Zoom").getString(), 4)
									.getProp(EWDPropriete.PROP_HAUTEUR)
									.getInt(),
							WDAPIDessin.rvb(255, 0, 0).getInt(), 5);
					WDAPIDessin.dLigne(1, 1, 1,
							WDIndirection
									.get(param_WindowToRefresh_local.opPlus(".IMG_Zoom").getString(),
											4)
									.getProp(EWDPropriete.PROP_HAUTEUR)
									.opMoins(2).getInt(),
							WDAPIDessin.rvb(255, 0, 0).getInt(), 5);
					WDAPIDessin.dLigne(1,
							WDIndirection
									.get(param_WindowToRefresh_local.opPlus(".IMG_Zoom").getString(), 4)
									.getProp(EWDPropriete.PROP_HAUTEUR)
									.opMoins(2)
									.getInt(),
							WDIndirection.get(param_WindowToRefresh_local
											.opPlus(".IMG_Zoom")
											.getString(), 4)
									.getProp(EWDPropriete.PROP_LARGEUR).getInt(),
							WDIndirection.get(param_WindowToRefresh_local.opPlus(".IMG_Zoom").getString(), 4)
									.getProp(EWDPropriete.PROP_HAUTEUR)
									.opMoins(2).getInt(),
							WDAPIDessin.rvb(255, 0, 0).getInt(), 5);
				}
				// LeftTopCoordinate is read as "lat,lng": part 1 is compared with MapLatTop and
				// part 2 with MapLngLeft. CENTER uses OFFSET 1, so it takes the second matching
				// tile in that order rather than the first.
				if (param_MapLoadDirection_local.opEgal("CENTER")) {
					vL_SubQuery1
							.setValeur(new WDChaineA("MapDataSetID = ").opPlus(param_MapDataset_local)
									.opPlus(" AND ")
									.opPlus("ZoomLevel = ")
									.opPlus(param_ZoomLevel_local).opPlus(" AND ")
									.opPlus("MapLatTop <= '")
									.opPlus(WDAPIChaine.extraitChaine(param_LeftTopCoordinate_local, 1, new WDChaineA(",")))
									.opPlus("' AND ")
									.opPlus("MapLngLeft >= '")
									.opPlus(WDAPIChaine.extraitChaine(param_LeftTopCoordinate_local, 2, new WDChaineA(",")))
									.opPlus("'  ")
									.opPlus("ORDER BY ")
									.opPlus("MapLatTop DESC, MapLngLeft ")
									.opPlus(" LIMIT 1")
									.opPlus(" OFFSET 1"));

				} else if (param_MapLoadDirection_local.opEgal("UP")) {
					// UP keeps only tiles strictly above the latitude and sorts ascending, so the
					// nearest one above comes first.
					vL_SubQuery1.setValeur(new WDChaineA("MapDataSetID = ")
							.opPlus(param_MapDataset_local)
							.opPlus(" AND ")
							.opPlus("ZoomLevel = ")
							.opPlus(param_ZoomLevel_local)
							.opPlus(" AND ")
							.opPlus("MapLatTop > '")
							.opPlus(WDAPIChaine.extraitChaine(param_LeftTopCoordinate_local, 1, new WDChaineA(",")))
							.opPlus("' AND ")
							.opPlus("MapLngLeft >= '")
							.opPlus(WDAPIChaine.extraitChaine(param_LeftTopCoordinate_local, 2, new WDChaineA(",")))
							.opPlus("' ")
							.opPlus("ORDER BY MapLatTop ASC, ")
							.opPlus("MapLngLeft ")
							.opPlus(" LIMIT 1"));

				} else if (param_MapLoadDirection_local.opEgal("LEFT")) {
					// LEFT keeps only tiles strictly left of the longitude and sorts MapLngLeft
					// descending, so the nearest one to the left comes first.
					vL_SubQuery1.setValeur(new WDChaineA("MapDataSetID = ")
							.opPlus(param_MapDataset_local)
							.opPlus(" AND ")
							.opPlus("ZoomLevel = ")
							.opPlus(param_ZoomLevel_local)
							.opPlus(" AND ")
							.opPlus("MapLatTop <= '")
							.opPlus(WDAPIChaine.extraitChaine(param_LeftTopCoordinate_local, 1, new WDChaineA(",")))
							.opPlus("' AND ")
							.opPlus("MapLngLeft < '")
							.opPlus(WDAPIChaine.extraitChaine(param_LeftTopCoordinate_local, 2, new WDChaineA(",")))
							.opPlus("' ")
							.opPlus("ORDER BY MapLatTop DESC, ")
							.opPlus("MapLngLeft DESC ")
							.opPlus("LIMIT 1"));

				} else if (param_MapLoadDirection_local.opEgal("RIGHT")) {
					vL_SubQuery1.setValeur(new WDChaineA("MapDataSetID = ")
							.opPlus(param_MapDataset_local)
							.opPlus(" AND ")
							.opPlus("ZoomLevel = ")
							.opPlus(param_ZoomLevel_local)
							.opPlus(" AND ")
							.opPlus("MapLatTop <= '")
							.opPlus(WDAPIChaine.extraitChaine(param_LeftTopCoordinate_local, 1, new WDChaineA(",")))
							.opPlus("' AND ")
							.opPlus("MapLngLeft >= '")
							.opPlus(WDAPIChaine.extraitChaine(param_LeftTopCoordinate_local, 2, new WDChaineA(",")))
							.opPlus("' ")
							.opPlus("ORDER BY MapLatTop DESC, ")
							.opPlus("MapLngLeft ")
							.opPlus(" LIMIT 1"));

				} else if (param_MapLoadDirection_local.opEgal("DOWN")) {
					vL_SubQuery1.setValeur(new WDChaineA("MapDataSetID = ")
							.opPlus(param_MapDataset_local)
							.opPlus(" AND ")
							.opPlus("ZoomLevel = ")
							.opPlus(param_ZoomLevel_local)
							.opPlus(" AND ")
							.opPlus("MapLatTop <= '")
							.opPlus(WDAPIChaine.extraitChaine(param_LeftTopCoordinate_local, 1, new WDChaineA(",")))
							.opPlus("' AND ")
							.opPlus("MapLngLeft >= '")
							.opPlus(WDAPIChaine.extraitChaine(param_LeftTopCoordinate_local, 2, new WDChaineA(",")))
							.opPlus("' ")
							.opPlus("ORDER BY MapLatTop DESC, ")
							.opPlus("MapLngLeft ")
							.opPlus(" LIMIT 1"));

				} else  {
					// Any other direction looks for the tile that contains the point: bottom
					// latitude at or below it, and the longitude between MapLngLeft and
					// MapLngTopRight.
					vL_SubQuery1.setValeur(new WDChaineA("MapDataSetID = ")
							.opPlus(param_MapDataset_local)
							.opPlus(" AND ")
							.opPlus("ZoomLevel = ")
							.opPlus(param_ZoomLevel_local)
							.opPlus(" AND ")
							.opPlus("MapLatLeftBottom")
							.opPlus(" <= '")
							.opPlus(WDAPIChaine.extraitChaine(param_LeftTopCoordinate_local, 1, new WDChaineA(",")))
							.opPlus("' AND ")
							.opPlus(" MapLngLeft <= '")
							.opPlus(WDAPIChaine.extraitChaine(param_LeftTopCoordinate_local, 2, new WDChaineA(",")))
							.opPlus("' AND ")
							.opPlus(" MapLngTopRight >= '")
							.opPlus(WDAPIChaine.extraitChaine(param_LeftTopCoordinate_local, 2, new WDChaineA(",")))
							.opPlus("' ")
							.opPlus("ORDER BY MapLatTop DESC, MapLngLeft ")
							.opPlus(" LIMIT 1"));
				}
				// Store the number of tiles fitting in the Map viewport
				vL_TmpTilesWide.setValeur(WDAPIMath.arrondiSuperieur(
						WDAPIChaine.val(param_MapWidth_local)
								.opDiv(WDAPIChaine.val(param_TilePixelSize_local))));
				vL_TmpTilesHigh.setValeur(WDAPIMath.arrondiSuperieur(
						WDAPIChaine.val(param_MapHeight_local)
								.opDiv(WDAPIChaine.val(param_TilePixelSize_local))));
				fWD_addLog(new WDChaineA("NumberOfTilesX: ")
						.opPlus(vL_TmpTilesWide)
						.opPlus(", NumberOfTilesY: ")
						.opPlus(vL_TmpTilesHigh), new WDChaineA("Map_Load"));
				// The progress bar advances once per vL_TilesPerProgressStep loaded tiles
				vL_TilesPerProgressStep.setValeur(3);
				// Worked examples: 6 x 5 = 30 tiles lies between 20 and 50, giving round(30 / 3) =
				// 10 steps of 3 tiles. 60 tiles gives round(7.5) = 8 steps of 8 tiles. Exactly 20
				// tiles or fewer gives one step per tile, and exactly 50 falls into the /8 branch.
				vL_ProgressSteps.setValeur(vL_TmpTilesWide.opMult(vL_TmpTilesHigh));
				if (vL_ProgressSteps.opSup(20) & vL_ProgressSteps.opInf(50)) {
					vL_ProgressSteps.setValeur(WDAPIMath.arrondi(vL_ProgressSteps.opDiv(3)));
					vL_TilesPerProgressStep.setValeur(3);
				} else if (vL_ProgressSteps.opSupEgal(50)) {
					vL_ProgressSteps.setValeur(WDAPIMath.arrondi(vL_ProgressSteps.opDiv(8)));
					vL_TilesPerProgressStep.setValeur(8);
				} else {
					vL_TilesPerProgressStep.setValeur(1);
				}
				WDIndirection.get(param_WindowToRefresh_local.opPlus(".PROGBAR_Busy").getString(), 4)
						.setProp(EWDPropriete.PROP_BORNEMAX, vL_ProgressSteps);
				WDIndirection.get(param_WindowToRefresh_local.opPlus(".PROGBAR_Busy").getString(), 4)
						.setProp(EWDPropriete.PROP_VALEUR, 1);
				WDIndirection.get(param_WindowToRefresh_local.opPlus(".PROGBAR_Busy").getString(), 4)
						.setProp(EWDPropriete.PROP_VISIBLE, true);
				// Lets pending UI events run, so the progress bar shows before the queries start.
				WDAPIVM.multitache(-10);
				fWD_addLog(
						new WDChaineA("Starting Map_Load, " + "LeftTopCoord=")
								.opPlus(param_LeftTopCoordinate_local)
								.opPlus(",  Query: ")
								.opPlus("SELECT * FROM MapData WHERE ")
								.opPlus(vL_SubQuery1),
						new WDChaineA("Map_Load"));
				// On a failed query the error is shown and false is returned before any drawing.
				if ( !WDAPIHF.hExecuteRequeteSQL(vL_MapDataQuery, new WDChaineA("SELECT * FROM MapData WHERE ").opPlus(vL_SubQuery1).getString()).getBoolean()) {
					WDAPIDialogue.erreur(
							(new WDChaineA("Error while finding the coordinates!" + "\r\n")
									.opPlus(WDAPIHF.hErreurInfo()))
									.getString());
					return new WDBooleen(false);
				}
				// Get first record of the resultset and move cursor to first.
				WDAPIHF.hLitPremier(vL_MapDataQuery);
				// When the first query finds nothing, the grid, the arrays and IMG_Map are left as
				// they were. The closing steps below still run.
				if (!WDAPIHF.hEnDehors(vL_MapDataQuery).getBoolean()) {
					WDAPIDessin.dDebutDessin(WDIndirection.get(param_WindowToRefresh_local.opPlus(".IMG_Map_FullCopy").getString(), 4), 0);
					fWD_addLog(new WDChaineA("At least one record found!"), new WDChaineA("Map_Load"));
					WDIndirection.get(param_WindowToRefresh_local.opPlus(".LoadingMap").getString(), 5)
							.setValeur(true);
					// Despite its name, vL_CenterLat holds MapLatTop. vL_CenterLong is matched
					// against MapLngCenter in the row queries.
					vL_CenterLong.setValeur(vL_MapDataQuery.get("MapLngCenter"));
					vL_CenterLat.setValeur(vL_MapDataQuery.get("MapLatTop"));
					// Keep track of original coordinates
					GWDPBrariBex_handheld2.vWD_MapLeftTopCoordBeforeRotate.setValeur(param_LeftTopCoordinate_local);
					WDIndirection.get(param_WindowToRefresh_local.opPlus(".MapLeftTopCoord").getString(), 5)
							.setValeur(vL_MapDataQuery.get("MapLatTop").opPlus(",")
									.opPlus(vL_MapDataQuery.get("MapLngLeft")));
					WDIndirection.get(param_WindowToRefresh_local.opPlus(".GridXnum").getString(), 5)
							.setValeur(vL_TmpTilesWide);
					WDIndirection.get(param_WindowToRefresh_local.opPlus(".GridYnum").getString(), 5)
							.setValeur(vL_TmpTilesHigh);

					// The map image and all six arrays are emptied first, so they are refilled
					// from scratch with one entry per tile.
					WDIndirection.get(param_WindowToRefresh_local.opPlus(".IMG_Map").getString(), 4).setValeur("");
					WDAPITableau.tableauSupprimeTout(WDIndirection.get(param_WindowToRefresh_local.opPlus(".MapArrayLng_X").getString(), 5));
					WDAPITableau.tableauSupprimeTout(WDIndirection.get(param_WindowToRefresh_local.opPlus(".MapArrayLng_X_end").getString(), 5));
					WDAPITableau.tableauSupprimeTout(WDIndirection.get(param_WindowToRefresh_local.opPlus(".MapArrayLat_Y").getString(), 5));
					WDAPITableau.tableauSupprimeTout(WDIndirection.get(param_WindowToRefresh_local.opPlus(".MapArrayLat_Y_end").getString(), 5));
					WDAPITableau.tableauSupprimeTout(WDIndirection.get(param_WindowToRefresh_local.opPlus(".MapArrayMapDataID").getString(), 5));
					WDAPITableau.tableauSupprimeTout(WDIndirection.get(param_WindowToRefresh_local.opPlus(".MapArrayTileXandYstring").getString(), 5));

					vL_Counter.setValeur(1);

					// One pass per row of tiles
					WDObjet vl_Xforx = new WDEntier(1);
					while (vl_Xforx.opInfEgal(vL_TmpTilesHigh)) {
						// When reaching a new row restart scanning from the row's start latitude
						if (vl_Xforx.opEgal(1)) {
							// First row: start latitude of the first record
							vL_StartLat.setValeur(vL_CenterLat);
						} else {
							// Other rows: bottom latitude of the previous row
							vL_StartLat.setValeur(vL_NewStartLat);
						}
						// Build the Query
						vL_Query2string.setValeur(new WDChaineA("MapDataSetID = ")
								.opPlus(param_MapDataset_local)
								.opPlus(" AND ")
								.opPlus("TilePixelsize = ")
								.opPlus(param_TilePixelSize_local)
								.opPlus(" AND ")
								.opPlus("ZoomLevel = ")
								.opPlus(param_ZoomLevel_local)
								.opPlus(" AND ")
								.opPlus("MapLatTop")
								.opPlus("= '")
								.opPlus(vL_StartLat)
								.opPlus("' AND ")
								.opPlus("MapLngCenter")
								.opPlus("= '")
								.opPlus(vL_CenterLong)
								.opPlus("' ")
								.opPlus("ORDER BY MapLngLeft ")
								.opPlus("LIMIT ")
								.opPlus(vL_TmpTilesWide.opPlus(1)));

						// One pass per tile of the row
						WDObjet vl_Yforx = new WDEntier(1);
						while (vl_Yforx.opInfEgal(vL_TmpTilesWide)) {
							// Reset for every cell, so a result from the previous cell can never
							// count for this one.
							vL_LoadSuccessFul.setValeur(false);
							if (!WDAPIHF.hExecuteRequeteSQL(vL_MapDataQuery2, new WDChaineA("SELECT * FROM MapData WHERE ")
									.opPlus(vL_Query2string).getString()).getBoolean()) {
								WDAPIDialogue.erreur((new WDChaineA("Error while finding the coordinates!" + "\r\n").opPlus(WDAPIHF.hErreurInfo())).getString());
							} else {
								// move to the first row in the resultset
								WDAPIHF.hLitPremier(vL_MapDataQuery2);
								if (!WDAPIHF.hEnDehors(vL_MapDataQuery2).getBoolean()) {
									// The tile image is pasted in the full copy
									WDIndirection
											.get(param_WindowToRefresh_local.opPlus(".IMG_TmpTile").getString(), 4)
											.setValeur(vG_TilePath.opPlus(vL_MapDataQuery2.get("MapPicFile")));
									WDIndirection
											.get(param_WindowToRefresh_local.opPlus(".SuccessFulMapLoaded").getString(), 5)
											.setValeur(true);
									vL_LoadSuccessFul.setValeur(true);
									// Each found tile is pasted whole, from 0,0 at TilePixelSize
									// square, into the full copy at x = (vl_Yforx - 1) *
									// TilePixelSize and y = (vl_Xforx - 1) * TilePixelSize. So
									// vl_Yforx is the column and vl_Xforx the row. With 256-pixel
									// tiles, column 3 of row 2 lands at x = 512, y = 256.
									vL_PasteSuccesfull.setValeur(WDAPIDessin.dCopieImage(WDIndirection.get(param_WindowToRefresh_local.opPlus(".IMG_TmpTile").getString(), 4),
											WDIndirection.get(param_WindowToRefresh_local.opPlus(".IMG_Map_FullCopy").getString(), 4),
											-1,
											0,
											0,
											param_TilePixelSize_local.getInt(),
											param_TilePixelSize_local.getInt(),
											vl_Yforx.opMult(param_TilePixelSize_local).opMoins(param_TilePixelSize_local).getInt(),
											vl_Xforx.opMult(param_TilePixelSize_local).opMoins(param_TilePixelSize_local).getInt()));

									// Register the tile coordinates in the window's arrays
									WDAPITableau.tableauAjoute(WDIndirection.get(param_WindowToRefresh_local.opPlus(".MapArrayLng_X").getString(), 5), vL_MapDataQuery2.get("MapLngLeft"));
									WDAPITableau.tableauAjoute(WDIndirection.get(param_WindowToRefresh_local.opPlus(".MapArrayLng_X_end").getString(), 5), vL_MapDataQuery2.get("MapLngTopRight"));
									WDAPITableau.tableauAjoute(WDIndirection.get(param_WindowToRefresh_local.opPlus(".MapArrayLat_Y").getString(), 5), vL_MapDataQuery2.get("MapLatTop"));
									WDAPITableau.tableauAjoute(WDIndirection.get(param_WindowToRefresh_local.opPlus(".MapArrayLat_Y_end").getString(), 5), vL_MapDataQuery2.get("MapLatLeftBottom"));
									WDAPITableau.tableauAjoute(WDIndirection.get(param_WindowToRefresh_local.opPlus(".MapArrayMapDataID").getString(), 5), vL_MapDataQuery2.get("MapDataID"));
									// Stored as "column,row", in the order vl_Yforx, vl_Xforx,
									// which matches the paste offsets above.
									WDAPITableau.tableauAjoute(WDIndirection.get(param_WindowToRefresh_local.opPlus(".MapArrayTileXandYstring").getString(), 5), vl_Yforx.opPlus(",").opPlus(vl_Xforx));

									// The last tile found supplies the next row's start latitude
									// and the longitude used in the next tile's filter.
									vL_NewStartLat.setValeur(vL_MapDataQuery2.get("MapLatLeftBottom"));
									vL_LastCenterLong.setValeur(vL_MapDataQuery2.get("MapLngCenter"));

									// Update the progressbar
									if (vL_Counter.opEgal(vL_TilesPerProgressStep)) {
										WDIndirection
												.get(param_WindowToRefresh_local.opPlus(".PROGBAR_Busy").getString(), 4)
												.opIncProp(EWDPropriete.PROP_VALEUR, null);
										WDAPIVM.multitache(-1);
										vL_Counter.setValeur(1);
									} else {
										vL_Counter.opInc();
									}
								}
							}
							// This is also reached when the SQL call failed, not only when no
							// record matched. Either way the cell gets the empty tile and
							// placeholder entries.
							if (vL_LoadSuccessFul.opEgal(false)) {
								vL_PasteEmptySucces.setValeur(WDAPIDessin.dCopieImage(
										WDIndirection.get(param_WindowToRefresh_local
												.opPlus(".IMG_EmptyTile")
												.getString(), 4),
										WDIndirection.get(param_WindowToRefresh_local
												.opPlus(".IMG_Map_FullCopy")
												.getString(), 4),
										-1,
										0,
										0,
										param_TilePixelSize_local.getInt(),
										param_TilePixelSize_local.getInt(),
										vl_Yforx.opMult(param_TilePixelSize_local).opMoins(param_TilePixelSize_local).getInt(),
										vl_Xforx.opMult(param_TilePixelSize_local).opMoins(param_TilePixelSize_local).getInt()));
								// Insert a dummy in the arrays for the tiles that are not found
								WDAPITableau.tableauAjoute(WDIndirection.get(param_WindowToRefresh_local.opPlus(".MapArrayLng_X").getString(), 5),
										new WDEntier(0));
								WDAPITableau.tableauAjoute(WDIndirection.get(param_WindowToRefresh_local.opPlus(".MapArrayLng_X_end").getString(), 5),
										new WDEntier(0));
								WDAPITableau.tableauAjoute(WDIndirection.get(param_WindowToRefresh_local.opPlus(".MapArrayLat_Y").getString(), 5),
										new WDEntier(0));
								WDAPITableau.tableauAjoute(WDIndirection.get(param_WindowToRefresh_local.opPlus(".MapArrayLat_Y_end").getString(), 5),
										new WDEntier(0));
								WDAPITableau.tableauAjoute(WDIndirection.get(param_WindowToRefresh_local.opPlus(".MapArrayMapDataID").getString(), 5),
										new WDEntier(-1));
								WDAPITableau.tableauAjoute(WDIndirection.get(param_WindowToRefresh_local.opPlus(".MapArrayTileXandYstring").getString(), 5),
										new WDChaineA("-1,-1"));
							}
							// The filter for the next tile in the row. It keeps the row's start
							// latitude and compares MapLngLeft against the MapLngCenter of the
							// last tile found.
							vL_Query2string.setValeur(new WDChaineA("TilePixelsize = ")
									.opPlus(param_TilePixelSize_local)
									.opPlus(" AND ")
									.opPlus("ZoomLevel = ")
									.opPlus(param_ZoomLevel_local)
									.opPlus(" AND ")
									.opPlus("MapLatTop")
									.opPlus("= '")
									.opPlus(vL_StartLat)
									.opPlus("' AND ")
									.opPlus("MapLngLeft")
									.opPlus("= '")
									.opPlus(vL_LastCenterLong)
									.opPlus("' ")
									.opPlus("ORDER BY MapLngLeft ")
									.opPlus("LIMIT ").opPlus(vL_TmpTilesWide.opPlus(1)));

							vl_Yforx.opInc();
						}
						vl_Xforx.opInc();
					}

					// From here on drawing goes to IMG_Map. WIN_DrawParcel receives the full copy
					// before LoadParcelData runs, and WIN_ParcelStratificeer only after it.
					WDAPIDessin.dDebutDessin(WDIndirection.get(param_WindowToRefresh_local.opPlus(".IMG_Map").getString(), 4), 0);

					if (param_WindowToRefresh_local.opEgal("WIN_DrawParcel")) {
						vL_PasteSuccesful2.setValeur(WDAPIDessin
								.dCopieImage(WDIndirection
												.get(param_WindowToRefresh_local
														.opPlus(".IMG_Map_FullCopy")
														.getString(), 4),
										WDIndirection
												.get(param_WindowToRefresh_local.opPlus(".IMG_Map").getString(), 4)
						));
					}
					WDAPIVM.multitache(-1);
					WDAPIVM.executeTraitement(
							param_WindowToRefresh_local.opPlus(".LoadParcelData"),
							10,
							new WDObjet[] {
									param_ZoomLevel_local,
									param_MapDataset_local,
									param_OptionalNumCallFrom_local, new WDBooleen(true) });
					// Every cell adds an entry, so this holds whenever the grid has at least one
					// cell.
					if (WDAPITableau.tableauOccurrence(
							WDIndirection.get(param_WindowToRefresh_local.opPlus(".MapArrayLng_X").getString(), 5))
							.opSup(0)) {
						WDAPIVM.executeTraitement(new WDChaineA("RecalculateMarkerPixels"), 10,
								new WDObjet[] { param_WindowToRefresh_local });
					}

					if (WDIndirection.get(param_WindowToRefresh_local.opPlus(".ParcelComplete").getString(), 5).opEgal(true)) {
						fWD_map_Complete(param_WindowToRefresh_local);
					}

					if (param_WindowToRefresh_local.opEgal("WIN_ParcelStratificeer")) {
						vL_PasteSuccesful4.setValeur(WDAPIDessin.dCopieImage(
								WDIndirection.get(param_WindowToRefresh_local.opPlus(".IMG_Map_FullCopy").getString(), 4),
								WDIndirection.get(param_WindowToRefresh_local.opPlus(".IMG_Map").getString(), 4)));
					}

					WDIndirection.get(param_WindowToRefresh_local.opPlus(".LoadingMap").getString(), 5)
							.setValeur(false);
					// The zoom image is rebuilt at the last zoom point only in WIN_DrawParcel, and
					// only after a zoom position has been stored.
					if ((param_WindowToRefresh_local.opEgal("WIN_DrawParcel")) && WDIndirection
							.get(param_WindowToRefresh_local.opPlus(".LastZoomX").getString(), 5).opSup(0)) {
						WDAPIVM.executeTraitement(param_WindowToRefresh_local.opPlus(".CreateZoomImg"), 10,
								new WDObjet[] {
										WDIndirection.get(param_WindowToRefresh_local
														.opPlus(".LastZoomX").getString(), 5),
										WDIndirection.get(param_WindowToRefresh_local
														.opPlus(".LastZoomY").getString(), 5) });
					}
				}

				// This runs even when the first query found no tile. IMG_MapCopy gets IMG_Map's
				// size and contents before the strat points are drawn.
				if (param_WindowToRefresh_local.opEgal("WIN_ParcelStratificeer")) {
					WDAPIDessin.dDebutDessin(param_WindowToRefresh_local.opPlus(".IMG_MapCopy"), 0);
					WDIndirection.get(param_WindowToRefresh_local.opPlus(".IMG_MapCopy").getString(), 4)
							.setProp(EWDPropriete.PROP_LARGEUR,
									WDIndirection.get(param_WindowToRefresh_local.opPlus(".IMG_Map").getString(), 4)
											.getProp(EWDPropriete.PROP_LARGEUR));
					WDIndirection.get(param_WindowToRefresh_local.opPlus(".IMG_MapCopy").getString(), 4)
							.setProp(EWDPropriete.PROP_HAUTEUR,
									WDIndirection.get(param_WindowToRefresh_local.opPlus(".IMG_Map").getString(), 4)
											.getProp(EWDPropriete.PROP_HAUTEUR));
					vL_PasteSuccesful3.setValeur(
							WDAPIDessin.dCopieImage(
									WDIndirection.get(param_WindowToRefresh_local.opPlus(".IMG_Map").getString(), 4),
									WDIndirection.get(param_WindowToRefresh_local.opPlus(".IMG_MapCopy").getString(), 4)
							)
					);
					WDAPIDessin.dDebutDessin(param_WindowToRefresh_local.opPlus(".IMG_Map"), 1);
					WDAPIVM.executeTraitement(param_WindowToRefresh_local.opPlus(".DrawStratPoints"), 10,
							new WDObjet[] {new WDBooleen(true)});

				}

				// Tool menus back to state 0 in the parcel viewer and the stratification window
				if ((param_WindowToRefresh_local.opEgal("WIN_DrawParcel")) | (param_WindowToRefresh_local.opEgal("WIN_ParcelStratificeer"))) {
					WDIndirection.get(param_WindowToRefresh_local.opPlus(".IW_Tools1").getString(), 4)
							.setProp(EWDPropriete.PROP_ETAT, 0);
					WDIndirection.get(param_WindowToRefresh_local.opPlus(".IW_Tools2").getString(), 4)
							.setProp(EWDPropriete.PROP_ETAT, 0);
					WDIndirection.get(param_WindowToRefresh_local.opPlus(".IW_Tools3").getString(), 4)
							.setProp(EWDPropriete.PROP_ETAT, 0);

					// The last GPS position is stored as "longitude#latitude"
					if (WDAPIChaine.position(GWDPBrariBex_handheld2.vWD_LastGPSLngLat, new WDChaineA("#")).opSup(0)) {
						vL_Longitude.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastGPSLngLat, 1, new WDChaineA("#")));
						vL_Latitude.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastGPSLngLat, 2, new WDChaineA("#")));
						WDObjet postion = new WDInstance(new WDGeoPosition());
						postion.setProp(EWDPropriete.PROP_LONGITUDE, vL_Longitude);
						postion.setProp(EWDPropriete.PROP_LATITUDE, vL_Latitude);
						WDAPIVM.executeTraitement(param_WindowToRefresh_local.opPlus("._GetPosition"), 10,
								new WDObjet[] { postion, new WDBooleen(true) });
					}	else {
						// Without a stored GPS position the locator stays hidden.
						WDIndirection.get(param_WindowToRefresh_local.opPlus(".IMG_Locator").getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, false);
					}
				}
				WDIndirection.get(param_WindowToRefresh_local.opPlus(".PROGBAR_Busy").getString(), 4)
						.setProp(EWDPropriete.PROP_VISIBLE, false);
				// Close the mapdata file
				WDAPIHF.hFerme(WDAPIHF.getFichierSansCasseNiAccent("mapdata"));
				GWDPBrariBex_handheld2.vWD_MapLoadBusy.setValeur(false);
				GWDPBrariBex_handheld2.vWD_MapLoaded.setValeur(true);

				return new WDBooleen(true);
			} catch (WDException e) {
				// Manage Exception: toast using exception information
				WDAPIToast.toastAffiche(
						new WDChaineA("Fout met laden van de map! ")
								.opPlus(WDAPIVM.erreurInfo())
								.getString(), 0, 0, 1);
				GWDPBrariBex_handheld2.vWD_MapLoadBusy.setValeur(false);
				return new WDBooleen(true);
			} finally {
				// Clears the stored exception state whether the load ended normally or not.
				WDException.reset();
			}
		} finally {
			// Pairs with initExecProcGlobale at the start and runs on every exit path, including
			// the early return.
			finExecProcGlobale();
		}
	}
}
