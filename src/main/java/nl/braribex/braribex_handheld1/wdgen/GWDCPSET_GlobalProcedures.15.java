package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDMAT.WDAPIMath;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDate;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.fichier.WDParcoursFichier;
import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

// Global procedures of the handheld app: map marker bounds and centre,
// longitude/latitude to map cell coordinates, and sync table updates.
class GWDCPSET_GlobalProcedures extends WDCollProcAndroid
{
	/**
	 * Overloads fill the missing trailing arguments with defaults: pbTarra false, piCO2Target 0
	 * and the last argument 0.
	 */
	public static WDObjet fWD_oppCalc(	WDObjet vWD1_sNetto, 
		WDObjet vWD1_sBron, 
		WDObjet vWD1_psVatCode)
	{
		return (fWD_oppCalc(vWD1_sNetto,vWD1_sBron,vWD1_psVatCode,new WDBooleen(false),new WDEntier(0),new WDEntier(0)));
	}


	public static WDObjet fWD_oppCalc(	WDObjet vWD1_sNetto, 
		WDObjet vWD1_sBron, 
		WDObjet vWD1_psVatCode, 
		WDObjet vWD1_pbTarra)
	{
		return (fWD_oppCalc(vWD1_sNetto,vWD1_sBron,vWD1_psVatCode,vWD1_pbTarra,new WDEntier(0),new WDEntier(0)));
	}


	public static WDObjet fWD_oppCalc(	WDObjet vWD1_sNetto, 
		WDObjet vWD1_sBron, 
		WDObjet vWD1_psVatCode, 
		WDObjet vWD1_pbTarra, 
		WDObjet vWD1_piCO2Target)
	{
		return (fWD_oppCalc(vWD1_sNetto,vWD1_sBron,vWD1_psVatCode,vWD1_pbTarra,vWD1_piCO2Target,new WDEntier(0)));
	}


	/**
	 * Defaults plByPerceel to true, which takes the marker-array branch, not the stored parcel
	 * locations.
	 */
	public static WDObjet fWD_findCenterOfMarkerBounds(	WDObjet vWD1_pobjMap)
	{
		return (fWD_findCenterOfMarkerBounds(vWD1_pobjMap,new WDBooleen(true)));
	}


	/**
	 * Returns the centre of a bounding box as the string "lat,lon". When plByPerceel is false the
	 * box spans the perceellokatie records of the current order row's parcel. Otherwise it spans
	 * the map object's MarkerArrayLng_X / MarkerArrayLat_Y arrays.
	 */
	public static WDObjet fWD_findCenterOfMarkerBounds(	WDObjet vWD1_pobjMap, 
		WDObjet vWD1_plByPerceel)
	{
		initExecProcGlobale("FindCenterOfMarkerBounds");
		WDObjet vWD1_psCenter = new WDChaineA();
		WDObjet vWD1_prMaxX = new WDReel();
		WDObjet vWD1_prMinY = new WDReel();
		WDObjet vWD1_prMinX = new WDReel();
		WDObjet vWD1_prMaxY = new WDReel();
		WDObjet vWD1_plFirst = new WDBooleen();
		WDObjet vWD1_psFieldname = new WDChaineA();
		WDObjet vWD1_piFldnumber = new WDEntier();
		WDObjet vWD1_prCenterY = new WDReel();
		WDObjet vWD1_prCenterX = new WDReel();

		try
			{
				vWD1_pobjMap = WDParametre.traiterParametre(vWD1_pobjMap,1,true,0);
				vWD1_plByPerceel = WDParametre.traiterParametre(vWD1_plByPerceel,2,true,0);

				// A zero bound counts as unset. If no record or marker is found, all four stay 0
				// and the result is "0,0".
				vWD1_prMaxX.setValeur(0);
				vWD1_prMinY.setValeur(0);
				vWD1_prMinX.setValeur(0);
				vWD1_prMaxY.setValeur(0);

				if (vWD1_plByPerceel.opEgal(false))
				{
					vWD1_prMaxX.setValeur(0);
					vWD1_prMinY.setValeur(0);
					vWD1_prMinX.setValeur(0);
					vWD1_prMaxY.setValeur(0);

					vWD1_plFirst.setValeur(true);

					// A PerceelID of 0 means the parcel has no backend id yet, so the handheld's
					// local HH_PerceelID is used as the filter instead.
					if (((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID.opEgal(0))
					{
						vWD1_psFieldname.setValeur("HH_PerceelID");
						vWD1_piFldnumber.setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID);
					}
					else
					{
						vWD1_psFieldname.setValeur("PerceelID");
						vWD1_piFldnumber.setValeur(((GWDCCurrentOrderRowStruct)GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID);
					}

					// Bounding box over all stored locations of the current parcel
					IWDParcours vWD1_MonParcours=null;
					try
						{
							vWD1_MonParcours=WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"),vWD1_psFieldname,vWD1_piFldnumber,1,true);
							while (vWD1_MonParcours.testParcours())
							{

								// The first point seeds all four bounds, so later comparisons
								// never run against the initial zeros.
								if (vWD1_plFirst.opEgal(true))
								{
									vWD1_prMaxX.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellon"));
									vWD1_prMinY.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellat"));
									vWD1_prMinX.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellon"));
									vWD1_prMaxY.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellat"));
									vWD1_plFirst.setValeur(false);
								}
								else
								{

									// Despite the names, prMaxX/prMaxY keep the smaller value and
									// prMinX/prMinY the larger one. The midpoint below is the same
									// either way. A bound that currently equals exactly 0 is
									// always overwritten by the next point.
									if (vWD1_prMaxX.opEgal(0) | vWD1_prMaxX.opSup(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellon")))
									{
										vWD1_prMaxX.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellon"));
									}
									if (vWD1_prMinY.opEgal(0) | vWD1_prMinY.opInf(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellat")))
									{
										vWD1_prMinY.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellat"));
									}
									if (vWD1_prMinX.opEgal(0) | vWD1_prMinX.opInf(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellon")))
									{
										vWD1_prMinX.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellon"));
									}
									if (vWD1_prMaxY.opEgal(0) | vWD1_prMaxY.opSup(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellat")))
									{
										vWD1_prMaxY.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellat"));
									}
								}
							}
						}
					finally
						{
							if(vWD1_MonParcours!=null)
							{
								// Ending the browse in finally releases the perceellokatie
								// iteration even when a read throws.
								vWD1_MonParcours.finParcours();
							}
						}
				}
				else
				{
					// Bounding box over the marker arrays of the map object
					vWD1_plFirst.setValeur(true);
					// The count comes from MarkerArrayLat_Y only. MarkerArrayLng_X is read at the
					// same index, so it must hold at least as many entries.
					WDObjet vWD1__boucle2=new WDEntier(WDAPITableau.tableauOccurrence((WDIndirection.get(vWD1_pobjMap.opPlus(".MarkerArrayLat_Y").getString(),5))));
					WDObjet vWD1__boucle=new WDEntier(1);
					for(;;)
					{
						if(!vWD1__boucle.opInfEgal(vWD1__boucle2)){break;}
						 
						if (vWD1_plFirst.opEgal(true))
						{
							vWD1_prMaxX.setValeur(WDIndirection.get(vWD1_pobjMap.opPlus(".MarkerArrayLng_X").getString(),5).get(vWD1__boucle));
							vWD1_prMinY.setValeur(WDIndirection.get(vWD1_pobjMap.opPlus(".MarkerArrayLat_Y").getString(),5).get(vWD1__boucle));
							vWD1_prMinX.setValeur(WDIndirection.get(vWD1_pobjMap.opPlus(".MarkerArrayLng_X").getString(),5).get(vWD1__boucle));
							vWD1_prMaxY.setValeur(WDIndirection.get(vWD1_pobjMap.opPlus(".MarkerArrayLat_Y").getString(),5).get(vWD1__boucle));
							vWD1_plFirst.setValeur(false);
						}
						else
						{

							if (vWD1_prMaxX.opEgal(0) | vWD1_prMaxX.opSup(WDIndirection.get(vWD1_pobjMap.opPlus(".MarkerArrayLng_X").getString(),5).get(vWD1__boucle)))
							{
								vWD1_prMaxX.setValeur(WDIndirection.get(vWD1_pobjMap.opPlus(".MarkerArrayLng_X").getString(),5).get(vWD1__boucle));
							}
							if (vWD1_prMinY.opEgal(0) | vWD1_prMinY.opInf(WDIndirection.get(vWD1_pobjMap.opPlus(".MarkerArrayLat_Y").getString(),5).get(vWD1__boucle)))
							{
								vWD1_prMinY.setValeur(WDIndirection.get(vWD1_pobjMap.opPlus(".MarkerArrayLat_Y").getString(),5).get(vWD1__boucle));
							}
							if (vWD1_prMinX.opEgal(0) | vWD1_prMinX.opInf(WDIndirection.get(vWD1_pobjMap.opPlus(".MarkerArrayLng_X").getString(),5).get(vWD1__boucle)))
							{
								vWD1_prMinX.setValeur(WDIndirection.get(vWD1_pobjMap.opPlus(".MarkerArrayLng_X").getString(),5).get(vWD1__boucle));
							}
							if (vWD1_prMaxY.opEgal(0) | vWD1_prMaxY.opSup(WDIndirection.get(vWD1_pobjMap.opPlus(".MarkerArrayLat_Y").getString(),5).get(vWD1__boucle)))
							{
								vWD1_prMaxY.setValeur(WDIndirection.get(vWD1_pobjMap.opPlus(".MarkerArrayLat_Y").getString(),5).get(vWD1__boucle));
							}
						}
						vWD1__boucle.opInc();
					}
				}
				// This is the midpoint: max + (min - max) / 2. For bounds 52.0 and 52.2 it gives
				// 52.1.
				vWD1_prCenterY.setValeur(vWD1_prMaxY.opPlus(vWD1_prMinY.opMoins(vWD1_prMaxY).opDiv(2)));
				vWD1_prCenterX.setValeur(vWD1_prMaxX.opPlus(vWD1_prMinX.opMoins(vWD1_prMaxX).opDiv(2)));

				// Latitude comes first, then longitude, separated by a comma.
				vWD1_psCenter.setValeur(vWD1_prCenterY.opPlus(",").opPlus(vWD1_prCenterX));
			}
		finally
			{
				finExecProcGlobale();
			}
		return vWD1_psCenter;
	}


	/**
	 * Defaults plMarker to true, so the "Marker"-prefixed tile arrays are used.
	 */
	public static WDObjet fWD_lngLatToMouseXy(	WDObjet vWD1_pojbMap, 
		WDObjet vWD1_prLng, 
		WDObjet vWD1_prLat, 
		WDObjet vWD1_piAantalVakjesX, 
		WDObjet vWD1_piAantalVakjesY, 
		WDObjet vWD1_piSize)
	{
		return (fWD_lngLatToMouseXy(vWD1_pojbMap,vWD1_prLng,vWD1_prLat,vWD1_piAantalVakjesX,vWD1_piAantalVakjesY,vWD1_piSize,new WDBooleen(true)));
	}


	/**
	 * Finds the map tile that contains the point and converts the point to pixel coordinates over
	 * a grid of piAantalVakjesX by piAantalVakjesY tiles, each piSize pixels square. Returns
	 * "X#Y".
	 */
	public static WDObjet fWD_lngLatToMouseXy(	WDObjet vWD1_pojbMap, 
		WDObjet vWD1_prLng, 
		WDObjet vWD1_prLat, 
		WDObjet vWD1_piAantalVakjesX, 
		WDObjet vWD1_piAantalVakjesY, 
		WDObjet vWD1_piSize, 
		WDObjet vWD1_plMarker)
	{
		initExecProcGlobale("LngLatToMouseXy");
		WDObjet vWD1_sArrayMarker = new WDChaineA();
		WDObjet vWD1_piMouseX = new WDEntier();
		WDObjet vWD1_piMouseXMultiplies = new WDEntier();
		WDObjet vWD1_piMouseY = new WDEntier();
		WDObjet vWD1_piMouseYMultiplies = new WDEntier();
		WDObjet vWD1_piMapId = new WDEntier();
		WDObjet vWD1_piVakjeX = new WDEntier();
		WDObjet vWD1_piVakjeY = new WDEntier();
		WDObjet vWD1_prWidthKaartStuk = new WDReel();
		WDObjet vWD1_prWidthVakje = new WDEntier();
		WDObjet vWD1_prHeightKaartStuk = new WDReel();
		WDObjet vWD1_prHeightVakje = new WDEntier();

		try
			{
				vWD1_pojbMap = WDParametre.traiterParametre(vWD1_pojbMap,1,true,0);
				vWD1_prLng = WDParametre.traiterParametre(vWD1_prLng,2,true,0);
				vWD1_prLat = WDParametre.traiterParametre(vWD1_prLat,3,true,0);
				vWD1_piAantalVakjesX = WDParametre.traiterParametre(vWD1_piAantalVakjesX,4,true,0);
				vWD1_piAantalVakjesY = WDParametre.traiterParametre(vWD1_piAantalVakjesY,5,true,0);
				vWD1_piSize = WDParametre.traiterParametre(vWD1_piSize,6,true,0);
				vWD1_plMarker = WDParametre.traiterParametre(vWD1_plMarker,7,true,0);

				vWD1_sArrayMarker.setValeur("");

				if (vWD1_plMarker.opEgal(true))
				{
					// With the prefix the arrays read are ".MarkerMapArrayLng_X" and so on.
					// Without it they are ".MapArrayLng_X".
					vWD1_sArrayMarker.setValeur("Marker");
				}
				// If no tile contains the point, the result stays "-1#-1".
				vWD1_piMouseX.setValeur(-1);
				vWD1_piMouseY.setValeur(-1);
				 

				WDObjet vWD1__boucle2=new WDEntier(WDAPITableau.tableauOccurrence((WDIndirection.get(vWD1_pojbMap.opPlus(".").opPlus(vWD1_sArrayMarker).opPlus("MapArrayLng_X").getString(),5))));
				WDObjet vWD1__boucle=new WDEntier(1);
				for(;;)
				{
					if(!vWD1__boucle.opInfEgal(vWD1__boucle2)){break;}
					vWD1_piMapId.setValeur(vWD1__boucle);
					 
					// The bounds are strict: Lat_Y is the tile's top edge and Lat_Y_end its bottom
					// edge. A point lying exactly on any edge matches no tile.
					if (vWD1_prLng.opSup(WDIndirection.get(vWD1_pojbMap.opPlus(".").opPlus(vWD1_sArrayMarker).opPlus("MapArrayLng_X").getString(),5).get(vWD1__boucle)) & vWD1_prLng.opInf(WDIndirection.get(vWD1_pojbMap.opPlus(".").opPlus(vWD1_sArrayMarker).opPlus("MapArrayLng_X_end").getString(),5).get(vWD1__boucle)) 
						 && vWD1_prLat.opInf(WDIndirection.get(vWD1_pojbMap.opPlus(".").opPlus(vWD1_sArrayMarker).opPlus("MapArrayLat_Y").getString(),5).get(vWD1__boucle)) & vWD1_prLat.opSup(WDIndirection.get(vWD1_pojbMap.opPlus(".").opPlus(vWD1_sArrayMarker).opPlus("MapArrayLat_Y_end").getString(),5).get(vWD1__boucle)))
					{
						vWD1_piVakjeX.setValeur(1);
						vWD1_piVakjeY.setValeur(1);
						 
						// Step through the map tiles row by row up to this tile to get its pixel offset
						WDObjet vWD1__boucle4=new WDEntier(vWD1_piMapId);
						WDObjet vWD1__boucle3=new WDEntier(1);
						for(;;)
						{
							if(!vWD1__boucle3.opInfEgal(vWD1__boucle4)){break;}
							 
							// Tiles are numbered row by row, piAantalVakjesX per row. With 3 per
							// row and size 256, tile 5 ends with an X offset of 256 and a Y offset
							// of 256 (row 2, column 2).
							if (vWD1_piVakjeX.opInfEgal(vWD1_piAantalVakjesX))
							{
								vWD1_piMouseXMultiplies.setValeur((vWD1_piVakjeX.opMoins(1)).opMult(vWD1_piSize));
								vWD1_piVakjeX.opInc();
							}
							else
							{

								// On the last row the walk stops, and the offsets from the last
								// tile reached are kept.
								if (vWD1_piVakjeY.opSupEgal(vWD1_piAantalVakjesY))
								{
									break;
								}
								// Wrapping to a new row sets that row's first tile to X offset 0.
								// VakjeX becomes 2 because this pass already counted column 1.
								vWD1_piMouseYMultiplies.setValeur(vWD1_piVakjeY.opMult(vWD1_piSize));
								vWD1_piMouseXMultiplies.setValeur(0);
								vWD1_piVakjeX.setValeur(2);
								vWD1_piVakjeY.opInc();
							}
							vWD1__boucle3.opInc();
						}
						 
						// This gives the degrees of longitude per pixel. A tile from 5.0 to 5.256
						// at size 256 gives 0.001, so lng 5.1 lands on pixel 100 within the tile.
						vWD1_prWidthKaartStuk.setValeur((WDIndirection.get(vWD1_pojbMap.opPlus(".").opPlus(vWD1_sArrayMarker).opPlus("MapArrayLng_X_end").getString(),5).get(vWD1__boucle)).opMoins(WDIndirection.get(vWD1_pojbMap.opPlus(".").opPlus(vWD1_sArrayMarker).opPlus("MapArrayLng_X").getString(),5).get(vWD1__boucle)).opDiv(vWD1_piSize));
						vWD1_prWidthVakje.setValeur(WDAPIMath.arrondi(vWD1_prLng.opMoins((WDIndirection.get(vWD1_pojbMap.opPlus(".").opPlus(vWD1_sArrayMarker).opPlus("MapArrayLng_X").getString(),5)).get(vWD1__boucle)).opDiv(vWD1_prWidthKaartStuk)));
						vWD1_piMouseX.setValeur(vWD1_piMouseXMultiplies.opPlus(vWD1_prWidthVakje));
						 
						vWD1_prHeightKaartStuk.setValeur((WDIndirection.get(vWD1_pojbMap.opPlus(".").opPlus(vWD1_sArrayMarker).opPlus("MapArrayLat_Y").getString(),5).get(vWD1__boucle)).opMoins(WDIndirection.get(vWD1_pojbMap.opPlus(".").opPlus(vWD1_sArrayMarker).opPlus("MapArrayLat_Y_end").getString(),5).get(vWD1__boucle)).opDiv(vWD1_piSize));
						// The offset is flipped because pixel rows grow downward while latitude
						// grows upward. For a tile from 52.0 to 52.256 at size 256, lat 52.2 gives
						// 256 - 200 = 56.
						vWD1_prHeightVakje.setValeur(vWD1_piSize.opMoins(WDAPIMath.arrondi(vWD1_prLat.opMoins(WDIndirection.get(vWD1_pojbMap.opPlus(".").opPlus(vWD1_sArrayMarker).opPlus("MapArrayLat_Y_end").getString(),5).get(vWD1__boucle)).opDiv(vWD1_prHeightKaartStuk))));
						vWD1_piMouseY.setValeur(vWD1_piMouseYMultiplies.opPlus(vWD1_prHeightVakje));
						break;
					}
					vWD1__boucle.opInc();
				}

				// The result is formatted as "X#Y", for example "356#312".
				return (vWD1_piMouseX.opPlus("#").opPlus(vWD1_piMouseY));
			}
		finally
			{
				finExecProcGlobale();
			}
	}


	/**
	 * Defaults pbReload to false, which is what gets stored in the deleted field.
	 */
	public static WDObjet fWD_updateSyncTable(	WDObjet vWD1_psTableName, 
		WDObjet vWD1_plIdBackend, 
		WDObjet vWD1_plLocalID)
	{
		return (fWD_updateSyncTable(vWD1_psTableName,vWD1_plIdBackend,vWD1_plLocalID,new WDBooleen(false)));
	}


	/**
	 * Marks a record of psTableName as needing sync for the current user. It updates the matching
	 * synctable row, or adds one if none exists.
	 */
	public static WDObjet fWD_updateSyncTable(	WDObjet vWD1_psTableName, 
		WDObjet vWD1_plIdBackend, 
		WDObjet vWD1_plLocalID, 
		WDObjet vWD1_pbReload)
	{
		IWDParcours vWD1_MonParcours=null;
		
		initExecProcGlobale("UpdateSyncTable");
		WDObjet vWD1_sQuery = new WDChaineA();
		WDObjet vWD1_found = new WDBooleen();
		
		try
			{
				vWD1_psTableName = WDParametre.traiterParametre(vWD1_psTableName,1,true,0);
				vWD1_plIdBackend = WDParametre.traiterParametre(vWD1_plIdBackend,2,true,0);
				vWD1_plLocalID = WDParametre.traiterParametre(vWD1_plLocalID,3,true,0);
				vWD1_pbReload = WDParametre.traiterParametre(vWD1_pbReload,4,true,0);

				// A backend id of 0 means the record exists only on the handheld, so the lookup
				// uses the local HH_RecID instead of RecID.
				if (vWD1_plIdBackend.opEgal(0))
				{
					vWD1_sQuery.setValeur(new WDChaineA("TableName = '").opPlus(vWD1_psTableName).opPlus("' and HH_RecID = ").opPlus(vWD1_plLocalID).opPlus(" AND HH_GebruikersID = ").opPlus(((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID));
				}
				else
				{
					vWD1_sQuery.setValeur(new WDChaineA("TableName = '").opPlus(vWD1_psTableName).opPlus("' and RecID = ").opPlus(vWD1_plIdBackend).opPlus(" AND HH_GebruikersID = ").opPlus(((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID));
				}

				vWD1_found.setValeur(false);

				try
					{
						vWD1_MonParcours=WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("synctable"),null,vWD1_sQuery.getString(),true);
						// Only the first matching synctable row is updated.
						if (vWD1_MonParcours.testParcours())
						{
							// hh_recid is rewritten so that a row found by RecID also carries the
							// current local id.
							WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid").setValeur(vWD1_plLocalID);
							WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(true);
							WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").setValeur(vWD1_pbReload);
							// A failed update is reported only through the error dialog. The row
							// still counts as found, so no new row is added.
							if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable")).opEgal(false))
							{
								WDAPIDialogue.erreur(new WDChaineA("Fout met bijwerken synctable!\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
							}
							vWD1_found.setValeur(true);
						}
					}
				finally
					{
						if(vWD1_MonParcours!=null)
						{
							vWD1_MonParcours.finParcours(); 
						}
					}

				// No existing sync record: add a new one
				if (vWD1_found.opEgal(false))
				{
					// Clearing the record buffer first keeps field values from the last read row
					// out of the new row.
					WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
					WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_gebruikersid").setValeur(((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID);
					WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("monsternemerid").setValeur(((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_MonsterNemerID);
					WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("tablename").setValeur(vWD1_psTableName);
					WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid").setValeur(vWD1_plIdBackend);
					WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid").setValeur(vWD1_plLocalID);
					// Stores the current system date and time together.
					WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("syncdatetime").setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
					WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("terminalid").setValeur(GWDPBrariBex_handheld2.vWD_TerminalID);
					WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(true);
					WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").setValeur(vWD1_pbReload);
					if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("synctable")).opEgal(false))
					{
					}
				}
				// The procedure returns true whether or not the update or add succeeded.
				return (new WDBooleen(true));
			}
		finally
			{
				finExecProcGlobale();
			}
	}

}
