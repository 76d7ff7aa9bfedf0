package nl.braribex.braribex_handheld1.wdgen;
import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDMAT.WDAPIMath;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDSTD.WDAPICrypt;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDate;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.geo.WDGeoPosition;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.poo.WDInstance;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.fichier.WDParcoursFichier;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

public class GWDFWIN_ParcelStratificeer extends WDFenetre
{
	public GWDIMG_Arrow mWD_IMG_Arrow;
	public GWDIMG_DirectionArrow mWD_IMG_DirectionArrow;
	public GWDIMG_Map mWD_IMG_Map;
	public GWDIMG_MapCopy mWD_IMG_MapCopy;
	public GWDIMG_Map_FullCopy mWD_IMG_Map_FullCopy;
	public WDObjet vWD_LastStratinfo = WDVarNonAllouee.ref;
	public WDObjet vWD_ClosestDistance = WDVarNonAllouee.ref;
	public WDObjet vWD_EnterPointDistance = WDVarNonAllouee.ref;
	public WDObjet vWD_LastArrowAngle = WDVarNonAllouee.ref;
	public WDObjet vWD_LastTargetArrowAngle = WDVarNonAllouee.ref;
	/**
	 * -1 means no point is tracked; otherwise this is a 1-based index into the StratPoint arrays.
	 */
	public WDObjet vWD_CurrentTrackingI = WDVarNonAllouee.ref;
	public WDObjet vWD_RegisterStratPointPossible = WDVarNonAllouee.ref;
	public WDObjet vWD_DefaultSizeInPixelsX = WDVarNonAllouee.ref;
	public WDObjet vWD_DefaultSizeInPixelsY = WDVarNonAllouee.ref;
	/**
	 * Map bounds: longitude runs from the first element here to the last of vWD_MapArrayLng_X_end,
	 * latitude from the first of vWD_MapArrayLat_Y down to the last of vWD_MapArrayLat_Y_end.
	 */
	public WDObjet vWD_MapArrayLng_X = WDVarNonAllouee.ref;
	public WDObjet vWD_MapArrayLng_X_end = WDVarNonAllouee.ref;
	public WDObjet vWD_MapArrayLat_Y = WDVarNonAllouee.ref;
	public WDObjet vWD_MapArrayLat_Y_end = WDVarNonAllouee.ref;
	/**
	 * Counts every matched record, including those outside the map, so it can exceed the size of
	 * the StratPoint arrays.
	 */
	public WDObjet vWD_TotalStratPoints = WDVarNonAllouee.ref;
	/**
	 * Four parallel arrays filled together, so one index addresses the same point in each.
	 */
	public WDObjet vWD_StratPoint_Lng_X = WDVarNonAllouee.ref;
	public WDObjet vWD_StratPoint_Lat_Y = WDVarNonAllouee.ref;
	public WDObjet vWD_StratPoint_Done = WDVarNonAllouee.ref;
	public WDObjet vWD_StratPoint_HH_ID = WDVarNonAllouee.ref;
	public WDObjet vWD_SetMarkerAsDoneBusy = WDVarNonAllouee.ref;
	public WDObjet vWD_TilePixelSize = WDVarNonAllouee.ref;
	public WDObjet vWD_MarkerMapNumberOfTilesX = WDVarNonAllouee.ref;
	public WDObjet vWD_MarkerMapNumberOfTilesY = WDVarNonAllouee.ref;
	public WDObjet vWD_VisibleMapXoffset = WDVarNonAllouee.ref;
	public WDObjet vWD_VisibleMapYoffset = WDVarNonAllouee.ref;

	/**
	 * DrawStratPoints
	 * @param vpResetArray	 if true the Stratification point arrays are rebuilt from the file
	 * @param vpDirectStretchOnly	 if true the map is first restored from its full copy
	 */
	public void fWD_drawStratPoints(WDObjet vpResetArray, WDObjet vpDirectStretchOnly)
	{
		IWDParcours parcours = null;
		initExecProcLocale("DrawStratPoints");

		WDObjet vlMapBackupLoaded = new WDBooleen();
		WDObjet vlMarker = new WDChaineA();
		WDObjet vlTilesXcount = new WDEntier();
		WDObjet vlTilesYcount = new WDEntier();
		WDObjet vlTargetMouseXYStr = new WDChaineA();
		WDObjet vlTargetMouseX = new WDEntier();
		WDObjet vlTargetMouseY = new WDEntier();

		try
		{
			vpResetArray = WDParametre.traiterParametre(vpResetArray, 1, true, 0);
			vpDirectStretchOnly = WDParametre.traiterParametre(vpDirectStretchOnly, 2, true, 0);

			// Restores the map from its full copy, dropping markers drawn earlier, before the
			// points are drawn again.
			if (vpDirectStretchOnly.opEgal(true))
			{
				WDAPIDessin.dDebutDessin(mWD_IMG_Map, 0);
				mWD_IMG_Map.setValeur("");
				vlMapBackupLoaded.setValeur(WDAPIDessin.dCopieImage(mWD_IMG_Map_FullCopy, mWD_IMG_Map));
			}

			if (vpResetArray.opEgal(true))
			{
				WDAPITableau.tableauSupprimeTout(vWD_StratPoint_Lng_X);
				WDAPITableau.tableauSupprimeTout(vWD_StratPoint_Lat_Y);
				WDAPITableau.tableauSupprimeTout(vWD_StratPoint_Done);
				WDAPITableau.tableauSupprimeTout(vWD_StratPoint_HH_ID);
				vWD_TotalStratPoints.setValeur(0);
				vWD_CurrentTrackingI.setValeur(-1); // no point tracked after the array reset
				// When OpdrachtregelID is 0 the points are matched on HH_OpdrachtregelID instead.
				if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0))
				{
					vlMarker.setValeur(new WDChaineA(" and HH_OpdrachtregelID = ").opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID));
				}
				else
				{
					vlMarker.setValeur(new WDChaineA(" and OpdrachtregelID = ").opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID));
				}
				try
				{
					parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie")
							, null
							, new WDChaineA("HH_PerceelID = ").opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID)
							.opPlus(" and PerceelID = ")
							.opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID)
							.opPlus(vlMarker).getString()
							, true);
					for (; parcours.testParcours(); )
					{
						// Operator precedence makes this the occurrence check && (all four
						// bounds), so on an empty map array the get(1) and last-element lookups
						// never run. Longitude must lie strictly between the first X and the last
						// X_end; latitude strictly between the last Y_end and the first Y, the
						// first Y being the larger.
						if ((WDAPITableau.tableauOccurrence(vWD_MapArrayLng_X).opSup(0))
								&& (WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceellon").opSup(vWD_MapArrayLng_X.get(1)))
								& (WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceellon").opInf(vWD_MapArrayLng_X_end.get(WDAPITableau.tableauOccurrence(vWD_MapArrayLng_X_end))))
								& (WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceellat").opSup(vWD_MapArrayLat_Y_end.get(WDAPITableau.tableauOccurrence(vWD_MapArrayLat_Y_end))))
								& (WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceellat").opInf(vWD_MapArrayLat_Y.get(1))))
						// only save points that lie within the map area
						{
							WDAPITableau.tableauAjoute(vWD_StratPoint_Lng_X, WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceellon"));
							WDAPITableau.tableauAjoute(vWD_StratPoint_Lat_Y, WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceellat"));
							WDAPITableau.tableauAjoute(vWD_StratPoint_Done, WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("done"));
							WDAPITableau.tableauAjoute(vWD_StratPoint_HH_ID, WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid"));
						}
						vWD_TotalStratPoints.opInc(); // we always count the total amount of points
					}
				}
				finally
				{
					if (parcours != null)
					{
						parcours.finParcours();
					}
				}
			}

			// Tile counts are rounded up, e.g. 1000 px with 256 px tiles gives ceil(3.9) = 4.
			vlTilesXcount.setValeur(WDAPIMath.arrondiSuperieur(WDAPIChaine.val(vWD_DefaultSizeInPixelsX)
					.opDiv(WDAPIChaine.val(vWD_TilePixelSize))));
			vlTilesYcount.setValeur(WDAPIMath.arrondiSuperieur(WDAPIChaine.val(vWD_DefaultSizeInPixelsY)
					.opDiv(WDAPIChaine.val(vWD_TilePixelSize))));

			// Loop over the stored points, not vWD_TotalStratPoints, because the total also counts
			// records skipped for lying outside the map.
			final WDEntier vlTotalStratPointsTableauSize = new WDEntier(WDAPITableau.tableauOccurrence(vWD_StratPoint_Lng_X));
			WDObjet vlStratPointIndex = new WDEntier(1);
			for (; vlStratPointIndex.opInfEgal(vlTotalStratPointsTableauSize); vlStratPointIndex.opInc())
			{
				vlTargetMouseXYStr.setValeur(GWDCPSET_GlobalProcedures.fWD_lngLatToMouseXy(new WDChaineA("WIN_ParcelStratificeer")
						, vWD_StratPoint_Lng_X.get(vlStratPointIndex)
						, vWD_StratPoint_Lat_Y.get(vlStratPointIndex)
						, vWD_MarkerMapNumberOfTilesX
						, vWD_MarkerMapNumberOfTilesY
						, vWD_TilePixelSize
						, new WDBooleen(true)));
				// The fWD_lngLatToMouseXy result is split on "#": field 1 is x, field 2 is y.
				vlTargetMouseX.setValeur(WDAPIChaine.extraitChaine(vlTargetMouseXYStr, 1, new WDChaineA("#")));
				vlTargetMouseY.setValeur(WDAPIChaine.extraitChaine(vlTargetMouseXYStr, 2, new WDChaineA("#")));
				if ((vlTargetMouseX.opSup(0)) & (vlTargetMouseY.opSup(0))) // validity check first, no draw under 0,0
				{
					// The visible map offset is added only after the check, so the check applies
					// to the unshifted coordinates.
					vlTargetMouseX.setValeur(vlTargetMouseX.opPlus(vWD_VisibleMapXoffset));
					vlTargetMouseY.setValeur(vlTargetMouseY.opPlus(vWD_VisibleMapYoffset));
					// & evaluates both sides, so Done is read for every point. A
					// vWD_CurrentTrackingI of -1 never matches, since indexes start at 1.
					if ((vlStratPointIndex.opEgal(vWD_CurrentTrackingI)) & (vWD_StratPoint_Done.get(vlStratPointIndex).opEgal(false)))// the tracked point gets the tracking marker, unless it is done
					{
						fWD_drawMapMarker(vlTargetMouseX
								, vlTargetMouseY
								, new WDBooleen(false)
								, new WDBooleen(false)
								, new WDBooleen(true)
								, new WDBooleen(true)
								, new WDBooleen(false));
					}
					else
					{
						fWD_drawMapMarker(vlTargetMouseX
								, vlTargetMouseY
								, new WDBooleen(false)
								, new WDBooleen(false)
								, new WDBooleen(true)
								, new WDBooleen(false)
								, vWD_StratPoint_Done.get(vlStratPointIndex));
					}
				}
			}
		}
		finally
		{
			finExecProcLocale();
		}
	}

	/**
	 * Both flags default to false: arrays kept, map not restored.
	 */
	public void fWD_drawStratPoints()
	{
		fWD_drawStratPoints(new WDBooleen(false), new WDBooleen(false));
	}

	public void fWD_drawStratPoints(WDObjet vp1)
	{
		fWD_drawStratPoints(vp1, new WDBooleen(false));
	}

	public void fWD_arrowAngleSmooth()
	{
		initExecProcLocale("ArrowAngleSmooth");

		WDObjet vlArrowAngleDelta = new WDReel();
		WDObjet vlCounter = new WDReel();
		WDObjet vlCopyReturn = new WDBooleen();

		try
		{
			vlArrowAngleDelta.setValeur(vWD_LastTargetArrowAngle.opMoins(vWD_LastArrowAngle));
			// A zero delta leaves the image untouched and also keeps the counter from being 0 in
			// the division below.
			if (vlArrowAngleDelta.opDiff(0))
			{
				if (vlArrowAngleDelta.opInf(0))
				{
					vlArrowAngleDelta.setValeur(vlArrowAngleDelta.opMult(-1));
				}
				// Worked example: target 95 with the arrow at 60 gives delta 35 and counter
				// ceil(3.5) = 4, so the arrow moves 8.75 to 68.75. A delta of 10 or less reaches
				// the target in one call.
				vlCounter.setValeur(WDAPIMath.arrondiSuperieur(vlArrowAngleDelta.opDiv(10)));// turn at most 10 degrees per step
				if (vWD_LastTargetArrowAngle.opSup(vWD_LastArrowAngle))
				{
					vWD_LastArrowAngle.setValeur(vWD_LastArrowAngle.opPlus(vlArrowAngleDelta.opDiv(vlCounter)));
				}
				else
				{
					vWD_LastArrowAngle.setValeur(vWD_LastArrowAngle.opMoins(vlArrowAngleDelta.opDiv(vlCounter)));
				}
				WDAPIDessin.dDebutDessin(mWD_IMG_DirectionArrow, 0);
				// The unrotated arrow is copied in before each rotation, so dRotation applies the
				// absolute angle rather than adding to the previous turn.
				vlCopyReturn.setValeur(WDAPIDessin.dCopieImage(mWD_IMG_Arrow, mWD_IMG_DirectionArrow, -1, 0, 0, mWD_IMG_DirectionArrow.getHauteur().getInt(), mWD_IMG_DirectionArrow.getLargeur().getInt(), 0, 0));
				WDAPIDessin.dRotation(mWD_IMG_DirectionArrow, vWD_LastArrowAngle.getDouble());
			}
		}
		finally
		{
			finExecProcLocale();
		}
	}

	public WDObjet fWD_setMarkerAsDone(WDObjet vpStratPoint)
	{
		initExecProcLocale("SetMarkerAsDone");

		WDObjet vlRelationKeyField = new WDChaineA();
		WDObjet vlRelationKey = new WDEntier();
		WDObjet vlCommentStr = new WDChaineA();
		WDObjet vlCopyReturn = new WDBooleen();
		WDObjet vlProjLng = new WDReel();
		WDObjet vlProjLat = new WDReel();

		try
		{
			// Index 0 addresses no point; the arrays are used from 1.
			if (vpStratPoint.opEgal(0))
			{
				return new WDBooleen(false);
			}
			// When registering is not possible, the message depends on whether the closest point
			// is farther away than the enter distance.
			if (vWD_RegisterStratPointPossible.opEgal(false))
			{
				if (vWD_ClosestDistance.opSup(vWD_EnterPointDistance))
				{
					WDAPIDialogue.info(new WDChaineU(WDChaineMultilangue.getString("Point can not be marked (too far away "
							, "Punt mag niet gemarkeerd worden (te ver weg ")).opPlus(vWD_ClosestDistance).opPlus(" m)!")
							.getString());
				}
				else
				{
					WDAPIDialogue.info(new WDChaineA("Punt  ").opPlus(vpStratPoint).opPlus(" kan (niet) meer gemarkeerd worden!")
							.getString());
				}
				return new WDBooleen(false);
			}
			else
			{
				vWD_SetMarkerAsDoneBusy.setValeur(true);
				// Same key choice as in DrawStratPoints: HH_OpdrachtregelID when OpdrachtregelID
				// is 0.
				if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0))
				{
					vlRelationKeyField.setValeur("HH_OpdrachtregelID");
					vlRelationKey.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);
				}
				else
				{
					vlRelationKeyField.setValeur("OpdrachtregelID");
					vlRelationKey.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);
				}
				// Finds the record by the handheld id stored for this index; it stays the current
				// record for the field writes and hModifie below.
				if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie")
						, WDAPIHF.getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid")
						, vWD_StratPoint_HH_ID.get(vpStratPoint)
						, 524288L).opEgal(true))
				{
					WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("done").setValeur(true);

					// Fields are tab separated; date and time are joined without a separator.
					vlCommentStr.setValeur(GWDPBrariBex_handheld2.vWD_LastGPSLngLat.opPlus("\t")
							.opPlus(WDAPIDate.dateSys())
							.opPlus(WDAPIDate.heureSys())
							.opPlus("\t")
							.opPlus(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_MonsterNemerID)); // where, when and by whom this Stratification point was marked
					WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("comment").setValeur(WDAPICrypt.crypte(GWDCPSET_GlobalProcedures.fWD_encrypt(vlCommentStr), new WDChaineA("").getString(), 0));

					// The sync table is updated only after the record has been saved.
					if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie")).opEgal(true))
					{
						GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("OPDRACHTSTRATIFICATIE")
								, WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtstratificatieid")
								, WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid"));
						// The in-memory Done flag follows the saved record, and tracking is
						// cleared so the redraw shows this point as done.
						vWD_StratPoint_Done.get(vpStratPoint).setValeur(true);
						vWD_CurrentTrackingI.setValeur(-1);// no point tracked anymore
						vWD_ClosestDistance.setValeur(0);
						vWD_LastStratinfo.setValeur(WDChaineMultilangue.getString("Updating...", "Updaten..."));
						WDAPIDessin.dDebutDessin(mWD_IMG_Map, 1);
						vlCopyReturn.setValeur(WDAPIDessin.dCopieImage(mWD_IMG_MapCopy, mWD_IMG_Map));
						if (WDAPIChaine.position(GWDPBrariBex_handheld2.vWD_LastGPSLngLat, new WDChaineA("#")).opSup(0)) // only when a GPS position is known
						{
							vlProjLng.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastGPSLngLat, 1, new WDChaineA("#")));
							vlProjLat.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastGPSLngLat, 2, new WDChaineA("#")));
							// position built from the last GPS coordinates
							WDObjet vlFakeProjPosition = new WDInstance(new WDGeoPosition());
							vlFakeProjPosition.setProp(EWDPropriete.PROP_LONGITUDE, vlProjLng);
							vlFakeProjPosition.setProp(EWDPropriete.PROP_LATITUDE, vlProjLat);
							fWD__GetPosition(vlFakeProjPosition, new WDBooleen(true));
						}
						// The arrays are not rebuilt from the file, since Done was already set in
						// memory; the map is restored from its full copy before drawing.
						this.fWD_drawStratPoints(new WDBooleen(false), new WDBooleen(true));
						vWD_SetMarkerAsDoneBusy.setValeur(false);
						return new WDBooleen(true);
					}
					else
					{
						WDAPIDialogue.erreur(new WDChaineA("Fout bij markeren van dit punt!\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
						vWD_SetMarkerAsDoneBusy.setValeur(false);
						return new WDBooleen(false);
					}
				}
				else
				{
					WDAPIDialogue.erreur(new WDChaineA("OPDRACHTSTRATIFICATIE record not found! (id: ").opPlus(vWD_StratPoint_HH_ID.get(vpStratPoint)).opPlus(")").getString());
					return new WDBooleen(false);
				}
			}
		}
		finally
		{
			finExecProcLocale();
		}
	}

}
