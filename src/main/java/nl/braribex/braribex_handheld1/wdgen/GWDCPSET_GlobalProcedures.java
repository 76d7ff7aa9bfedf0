package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDCOM.WDAPIFtp;
import fr.pcsoft.wdjava.api.WDCOM.WDAPISocket;
import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIToast;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDate;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.api.WDZIP.WDAPIZip;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;
import fr.pcsoft.wdjava.framework.projet.WDParametre;
import fr.pcsoft.wdjava.api.WDMAT.WDAPIMath;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDSTD.WDAPICrypt;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDiversSTD;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIExe;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPITimer;
import fr.pcsoft.wdjava.api.WDXML.WDAPIXml;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.geo.WDGeoPosition;
import fr.pcsoft.wdjava.framework.hyperfile.WDSourceDonnees;
import fr.pcsoft.wdjava.framework.poo.WDInstance;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.WDParcoursFactory;
import fr.pcsoft.wdjava.framework.pourtout.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.framework.pourtout.fichier.WDParcoursFichier;

class GWDCPSET_GlobalProcedures extends WDCollProcAndroid
{
	/**
	 * <p>
	 * Get a map dataset from the remote server. Creates the right folder structure locally, downloads and extracts the dataset files and runs the 'importMapData' to import the new data into the local .db database <br/>
	 * <b>Params:</b><br/><br/>
	 * LeftTopCoord=<br/>
	 * Coordinate of the upper left corner of the view<br/><br/>
	 * RightBottomCoord=<br/>
	 * Coordinate of the lower right corner of the view<br/><br/>
	 * TilePixelsize=<br/>
	 * Pixel width and height of the tiles<br/><br/>
	 * ZoomLevel=<br/>
	 * Zoom level of the requested map data<br/><br/>
	 * WindowName=<br/>
	 * Name of the window whose controls show the progress of this procedure<br/><br/>
	 * MapDataSetId=<br/>
	 * Id of the map data set to download<br/><br/>
	 * </p>
	 * @param E_LeftTopCoord Coordinate of the upper left corner of the view
	 *  
	 * @param E_RightBottomCoord Coordinate of the lower right corner of the view
	 *  
	 * @param E_TilePixelsize Initial value=GWDPBrariBex_handheld2.vWD_CurMapTilePixelSize. Pixel width and height of the tiles
	 *  
	 * @param E_ZoomLevel Initial value=-1. Zoom level of the requested map data
	 *  
	 * @param E_WindowName Initial value="". Name of the window whose controls show the progress of this procedure
	 *  
	 * @param E_MapDataSetId Initial value=-1. Id of the map data set to download
	 *  
	 * 
	 */
	public static void fWD_getMapDataSet(WDObjet E_LeftTopCoord, WDObjet E_RightBottomCoord, WDObjet E_TilePixelsize, WDObjet E_ZoomLevel, WDObjet E_WindowName, WDObjet E_MapDataSetId) {
		initExecProcGlobale("GetMapDataSet");

		/* Procedure code */
		WDObjet wdL_szMapDbRoot = new WDChaineA();
		WDObjet wdL_szMapSuffix = new WDChaineA();
		WDObjet wdL_szPostBody = new WDChaineA();
		WDObjet wdL_szPostHeader = new WDChaineA();
		WDObjet wdL_szRequest = new WDChaineA();
		WDObjet wdL_szResponse = new WDChaineA();
		WDObjet wdL_szFileName = new WDChaineA();
		WDObjet wdL_szFault = new WDChaineA();
		WDObjet wdL_bFtpResult = new WDBooleen();
		WDObjet wdL_szFtpRemoteFileName = new WDChaineA();
		WDObjet wdL_nFtpConnId = new WDEntier();
		WDChaineA wdL_szZipError = new WDChaineA();
		WDObjet wdL_szZipHandle = new WDChaineA();
		WDObjet wdL_nZipResult = new WDEntier();
		WDObjet wdL_szZipFilePath = new WDChaineA();
		WDObjet wdL_szMapDataRootLocal = new WDChaineA();
		WDObjet wdL_nUnzipResult = new WDEntier();
		WDObjet wdL_bNewMapDataSet = new WDBooleen();
		WDObjet wdL_szErrorTxt = new WDChaineA();
	try {
		E_LeftTopCoord = WDParametre.traiterParametre(E_LeftTopCoord, 1, true, 0);
		E_RightBottomCoord = WDParametre.traiterParametre(E_RightBottomCoord, 2, true, 0);
		E_TilePixelsize = WDParametre.traiterParametre(E_TilePixelsize, 3, true, 0);
		E_ZoomLevel = WDParametre.traiterParametre(E_ZoomLevel, 4, true, 0);
		E_WindowName = WDParametre.traiterParametre(E_WindowName, 5, true, 0);
		E_MapDataSetId = WDParametre.traiterParametre(E_MapDataSetId, 6, true, 0);
		
		// Local dir or sdcard?
		wdL_szMapDbRoot.setValeur(GWDPBrariBex_handheld2.vWD_AndroidMapdataLocationExt);
		if (GWDPBrariBex_handheld2.vWD_AndroidMapdataLocationExt.opEgal("")) {
			wdL_szMapDbRoot.setValeur(GWDPBrariBex_handheld2.vWD_AndroidMapdataLocation);
		}
		// Folder suffix for the map database
		wdL_szMapSuffix.setValeur("_"+"NaN");
		// Create dir
		WDAPIFichier.fRepCree(WDAPIChaine.completeRep(wdL_szMapDbRoot.opPlus("Map_").opPlus(wdL_szMapSuffix).getString()).getString());
		WDAPIHF.hDecritConnexion(GWDPBrariBex_handheld2.vWD_MapDataDbName.getString(), new WDChaineA("").getString(), new WDChaineA("").getString(), wdL_szMapDbRoot.opPlus(WDAPIChaine.completeRep(new WDChaineA("Map_").opPlus(wdL_szMapSuffix).getString())).opPlus("MapData.db").getString(), new WDChaineA("").getString(), new WDChaineA("WinDevSQLite").getString(), 3);
		
		WDAPIHF.hChangeConnexion(WDAPIHF.getFichierSansCasseNiAccent("mapdata"), GWDPBrariBex_handheld2.vWD_MapDataDbName);
		if (WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("mapdata")).opEgal(false)) {
			// Determine whether we need to create the db
			WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("mapdata"));
		}
		
		// Local sub dir for dataset;
		wdL_szMapDataRootLocal.setValeur(WDAPIChaine.completeRep(wdL_szMapDbRoot.opPlus("Map_").opPlus(E_MapDataSetId).getString()));
		if (WDAPIFichier.fRepCree(wdL_szMapDataRootLocal.getString()).opEgal(false)) {
			
			WDAPIDialogue.erreur(WDChaineMultilangue.getString("Could not create map folder!","Kon map folder niet aanmaken!"));
			return;
		}
		// Request PostData
		if (fWD_createWebServiceSocket().opEgal(true)) {
			wdL_szPostBody.setValeur(new WDChaineA("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:LabWebservice\">\r\n").opPlus("<soapenv:Header/>\r\n").opPlus("<soapenv:Body>\r\n").opPlus("<urn:GetMapData>\r\n").opPlus("<urn:UseTestEnvironment_>").opPlus(GWDPBrariBex_handheld2.vWD_UseTestEnvironment).opPlus("</urn:UseTestEnvironment_>\r\n").opPlus("<urn:Password>WEBSERVICE_PASSWORD</urn:Password>\r\n").opPlus("<urn:LeftTopCoord>").opPlus(E_LeftTopCoord).opPlus("</urn:LeftTopCoord>\r\n").opPlus("<urn:RightBottomCoord>").opPlus(E_RightBottomCoord).opPlus("</urn:RightBottomCoord>\r\n").opPlus("<urn:TilePixelsize>").opPlus(E_TilePixelsize).opPlus("</urn:TilePixelsize>\r\n").opPlus("<urn:ZoomLevel>").opPlus(E_ZoomLevel).opPlus("</urn:ZoomLevel>\r\n").opPlus("<urn:AndroidCompatible>"+"1"+"</urn:AndroidCompatible>\r\n").opPlus("<urn:UseFtp>"+"True"+"</urn:UseFtp>\r\n").opPlus("<urn:DataMapSetNr>").opPlus(E_MapDataSetId).opPlus("</urn:DataMapSetNr>\r\n").opPlus("</urn:GetMapData>\r\n").opPlus("</soapenv:Body>\r\n").opPlus("</soapenv:Envelope>"));
			WDAPIToast.toastAffiche(new WDChaineA("Creating map data and records on remote server..").getString(),1);
			if (E_WindowName.opEgal("WIN_Main")|E_WindowName.opEgal("WIN_ChooseOrderRow")|E_WindowName.opEgal("WIN_Settings")|E_WindowName.opEgal("WIN_Settings_Expert")) {
				WDIndirection.get(E_WindowName.opPlus(".STC_Update").getString(), 4).setValeur("Creating map data and records on remote server..");
			}
			WDAPIVM.multitache(-20);
			wdL_szPostHeader.setValeur(fWD_sOAP_CreatePostHeader(new WDChaineA("/LABWEBSERVICE_WEB/awws/LabWebservice.awws"), new WDChaineA("urn:LabWebservice/GetMapData"), GWDPBrariBex_handheld2.vWD_WebserviceHost, WDAPIChaine.taille(wdL_szPostBody)));
			wdL_szRequest.setValeur(wdL_szPostHeader.opPlus(wdL_szPostBody));
			if (WDAPISocket.socketChangeModeTransmission(new WDChaineA("WebServiceSocket").getString(), 0, "\r\n").opEgal(true)) {
				if (WDAPISocket.socketEcrit(new WDChaineA("WebServiceSocket").getString(), wdL_szRequest).opEgal(true)) {
					wdL_szResponse.setValeur(fWD_readSocketData(new WDChaineA("</SOAP-ENV:Envelope>"), new WDEntier(300000)));
					wdL_szFileName.setValeur(WDAPIChaine.extraitChaine(wdL_szResponse,  2, new WDChaineA("<GetMapDataResult>")));
					wdL_szFileName.setValeur(WDAPIChaine.extraitChaine(wdL_szFileName,  1, new WDChaineA("</GetMapDataResult>")));
					
					wdL_szFileName.setValeur(WDAPIChaine.remplace(wdL_szFileName, new WDChaineA("200").opPlus(WDAPIChaine.caract(13)), new WDChaineA("")));
					//Android;
					
					wdL_szFileName.setValeur(WDAPIChaine.remplace(wdL_szFileName, WDAPIChaine.caract(10), new WDChaineA("")));
					wdL_szFileName.setValeur(WDAPIChaine.remplace(wdL_szFileName, new WDChaineA("200&#13;").opPlus(WDAPIChaine.caract(10)), new WDChaineA("")));
					wdL_szFileName.setValeur(WDAPIChaine.remplace(wdL_szFileName, new WDChaineA("&#13;"), WDAPIChaine.caract(13)));
					
					if (wdL_szFileName.opEgal("")|wdL_szFileName.opEgal("\u0004")) {
						wdL_szFault.setValeur(WDAPIChaine.extraitChaine(wdL_szResponse,  2, new WDChaineA("<faultstring>")));
						wdL_szFault.setValeur(WDAPIChaine.extraitChaine(wdL_szFault,  1, new WDChaineA("</faultstring>")));
						
						WDAPIDialogue.erreur(new WDChaineA("Error: \r\n").opPlus(wdL_szFault).getString());
						return;
					}
					
					//Get the data set using FTP
					wdL_bFtpResult.setValeur(false);
					wdL_szFtpRemoteFileName.setValeur(wdL_szFileName.opPlus("\\"));
					wdL_nFtpConnId.setValeur(WDAPIFtp.ftpConnecte(GWDPBrariBex_handheld2.vWD_WebserviceHost.getString(), new WDChaineA("FTP_USER").getString(), new WDChaineA("FTP_PASSWORD").getString(), 60100, true, 20));
					if (wdL_nFtpConnId.opDiff(-1)) {
						WDAPIToast.toastAffiche(new WDChaineA("Downloading the data set from server...").getString(),1);
						if (E_WindowName.opEgal("WIN_Main")|E_WindowName.opEgal("WIN_ChooseOrderRow")|E_WindowName.opEgal("WIN_Settings")|E_WindowName.opEgal("WIN_Settings_Expert")) {
							WDIndirection.get(E_WindowName.opPlus(".STC_Update").getString(), 4).setValeur("Downloading the data set from server...");
						}
						WDAPIVM.multitache(-10);
						GWDPBrariBex_handheld2.vWD__tmp_WinName.setValeur(E_WindowName);
						if (WDAPIFtp.ftpRecupere(wdL_nFtpConnId.getInt(), GWDPBrariBex_handheld2.vWD_DataMapFtpLocation.opPlus(WDAPIChaine.remplace(wdL_szFtpRemoteFileName,  new WDChaineA("\\"), new WDChaineA("/"))).getString(), wdL_szMapDataRootLocal.opPlus("tmp.zip").getString(), new WDChaineA("ManageDownload"), 0).opEgal(true)) {
							wdL_bFtpResult.setValeur(true);
						}
						else {
							WDAPIDialogue.erreur(new WDChaineA("Error downloading file from  ftp!\r\n").opPlus(WDAPIVM.erreurInfo(1)).getString());
						}
						GWDPBrariBex_handheld2.vWD__tmp_WinName.setValeur("");
						if (WDAPIFtp.ftpDeconnecte(wdL_nFtpConnId.getInt()).opEgal(false)) {
							WDAPIDialogue.erreur(new WDChaineA("Error disconnecting ftp!\r\n").opPlus(WDAPIVM.erreurInfo()).getString());
							wdL_bFtpResult.setValeur(false);
						}
					}
					if (wdL_bFtpResult.opEgal(true)) {
						
						// Unzip dataset;
						wdL_szZipHandle.setValeur(new WDChaineA("tmpArchive").opPlus(WDAPIDate.maintenant()));
						if ((!WDAPIVM.enModeTest().getBoolean() & WDAPIVM.enModeAndroid().getBoolean())) {
							wdL_szZipFilePath.setValeur(wdL_szMapDataRootLocal.opPlus("tmp.zip"));
							GWDPBrariBex_handheld2.vWD_LastAndroidZipResultString.setValeur("-1");
							WDAPIFenetre.ouvreFille(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_UnzipMap, new WDObjet[]{wdL_szZipFilePath, wdL_szMapDataRootLocal, new WDBooleen(true)});
							// Wait until the unzip window reports its result
							while (GWDPBrariBex_handheld2.vWD_LastAndroidZipResultString.opEgal("-1"))
							{
								WDAPIVM.multitache(100);
							}
							if (GWDPBrariBex_handheld2.vWD_LastAndroidZipResultString.opEgal("ok")) {
								wdL_nZipResult.setValeur(0);
							}
							else {
								wdL_nZipResult.setValeur(1);
							};
							
						}
						else {
							wdL_nZipResult.setValeur(WDAPIZip.zipOuvre(wdL_szZipHandle.getString(), wdL_szMapDataRootLocal.opPlus("tmp.zip").getString()));
						}
						
						if (wdL_nZipResult.opEgal(0)) {
							if (E_WindowName.opEgal("WIN_Main")|E_WindowName.opEgal("WIN_ChooseOrderRow")|E_WindowName.opEgal("WIN_Settings")|E_WindowName.opEgal("WIN_Settings_Expert")) {
								WDIndirection.get(E_WindowName.opPlus(".STC_Update").getString(), 4).setValeur("Extracting files...");
							}
							WDAPIVM.multitache(-10);
							// Ok, extract;
							wdL_nUnzipResult.setValeur(0);
							if ((!WDAPIVM.enModeAndroid().getBoolean()|WDAPIVM.enModeTest().getBoolean())) {
								wdL_nUnzipResult.setValeur(WDAPIZip.zipExtraitTout(wdL_szZipHandle.getString(), wdL_szMapDataRootLocal, 64));
							};
							
							if (wdL_nUnzipResult.opDiff(0)) {
								WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error extracting map: ","Fout met uitpakken van de map: ")).opPlus(WDAPIZip.zipMsgErreur(wdL_nUnzipResult.getInt())).getString());
							}
							else {
								// Ok, ready to import;
								
								if (WDAPIChaine.droite(wdL_szFileName,  4).opDiff(".zip")) {
									// IDF contains a data map;
									fWD_importMapData_IDF(E_WindowName, wdL_szMapDataRootLocal);
								}
								
								//Update map data local sets
								wdL_bNewMapDataSet.setValeur(false);
								if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("localmapsets"), WDAPIHF.getRubriqueSansCasseNiAccent("mapdatasetid"), E_MapDataSetId, 524288L).opEgal(false)) {
									WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("localmapsets"));
									
									WDAPIHF.getFichierSansCasseNiAccent("localmapsets").getRubriqueSansCasseNiAccent("mapdatasetid").setValeur(E_MapDataSetId);
								}
								else {
									wdL_bNewMapDataSet.setValeur(true);
								}
								WDAPIHF.getFichierSansCasseNiAccent("localmapsets").getRubriqueSansCasseNiAccent("downloaddatetime").setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
								if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("mapdataset"), WDAPIHF.getRubriqueSansCasseNiAccent("mapdatasetid"), E_MapDataSetId, 524288L).opEgal(true)) {
									WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("localloaded").setValeur(true);
									WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("mapdataset"));
									WDAPIHF.getFichierSansCasseNiAccent("localmapsets").getRubriqueSansCasseNiAccent("lastupdate").setValeur(WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("lastupdate"));
								}
								if (wdL_bNewMapDataSet.opEgal(true)) {
									
									if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("localmapsets")).opEgal(false)) {
										WDAPIDialogue.erreur(new WDChaineA("Error with updating received set:: \r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
									}
								}
								else {
									if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("localmapsets")).opEgal(false)) {
										WDAPIDialogue.erreur(new WDChaineA("Error with adding received set:: \r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
									}
								}
								if (E_WindowName.opEgal("WIN_Main")|E_WindowName.opEgal("WIN_ChooseOrderRow")|E_WindowName.opEgal("WIN_Settings")|E_WindowName.opEgal("WIN_Settings_Expert")) {
									WDIndirection.get(E_WindowName.opPlus(".STC_Update").getString(), 4).setValeur("Import done..");
								}
								WDAPIDialogue.info(WDChaineMultilangue.getString("Map downloaded..","Map gedownload..."));
							}
							if ((!WDAPIVM.enModeAndroid().getBoolean()|WDAPIVM.enModeTest().getBoolean())) {
								// Free zip file;
								WDAPIZip.zipFerme(wdL_szZipHandle.getString());
							};
							
						}
						else {
							wdL_szErrorTxt.setValeur("");
							// ZIP file, but could
							// not be opened...
							if (WDAPIVM.enModeAndroid().getBoolean()) {
								wdL_szErrorTxt.setValeur(wdL_szZipError);
							}
							else {
								if (wdL_nZipResult.opEgal(1)) {
									wdL_szErrorTxt.setValeur("The path passed in parameter does not exist.");
								}
								if (wdL_nZipResult.opEgal(2)) {
									wdL_szErrorTxt.setValeur("Access denied: the user has no sufficient rights.");
								}
								if (wdL_nZipResult.opEgal(3)) {
									wdL_szErrorTxt.setValeur("The archive is corrupted.");
								}
								if (wdL_nZipResult.opEgal(6)) {
									wdL_szErrorTxt.setValeur("The files of the sub-archives are not arranged in order (when opening a multi-part archive).");
								};
								
							};
							
							WDAPIDialogue.info(new WDChaineA("UnZip Error: ").opPlus(wdL_szErrorTxt).getString());
						}
					}
					else {
						WDAPIDialogue.info(new WDChaineA("Error creating zip file! \r\n").opPlus(WDAPIVM.erreurInfo()).getString());
						
					};
				}
			}
			WDAPISocket.socketFerme(new WDChaineA("WebServiceSocket").getString());
			
		}
		
		WDAPIToast.toastAffiche(WDChaineMultilangue.getString("Download complete...","Download klaar..."),1);
		if (E_WindowName.opDiff("")) {
			WDIndirection.get(E_WindowName.opPlus(".PROGBAR_Busy").getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, false);
		}
		if (E_WindowName.opEgal("WIN_DrawParcel")) {
			WDIndirection.get(E_WindowName.opPlus(".IMG_Map").getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, true);
		}


		} finally
		{
			finExecProcGlobale();
		}
	}
	public static void fWD_getMapDataSet(WDObjet E_LeftTopCoord, WDObjet E_RightBottomCoord) {
		fWD_getMapDataSet(E_LeftTopCoord, E_RightBottomCoord, GWDPBrariBex_handheld2.vWD_CurMapTilePixelSize, new WDEntier(-1), new WDChaineA(""), new WDEntier(-1));
	}
	public static void fWD_getMapDataSet(WDObjet E_LeftTopCoord, WDObjet E_RightBottomCoord, WDObjet E_TilePixelsize) {
		fWD_getMapDataSet(E_LeftTopCoord, E_RightBottomCoord, E_TilePixelsize, new WDEntier(-1), new WDChaineA(""), new WDEntier(-1));
	}
	public static void fWD_getMapDataSet(WDObjet E_LeftTopCoord, WDObjet E_RightBottomCoord, WDObjet E_TilePixelsize, WDObjet E_ZoomLevel) {
		fWD_getMapDataSet(E_LeftTopCoord, E_RightBottomCoord, E_TilePixelsize, E_ZoomLevel, new WDChaineA(""), new WDEntier(-1));
	}
	public static void fWD_getMapDataSet(WDObjet E_LeftTopCoord, WDObjet E_RightBottomCoord, WDObjet E_TilePixelsize, WDObjet E_ZoomLevel, WDObjet E_WindowName) {
		fWD_getMapDataSet(E_LeftTopCoord, E_RightBottomCoord, E_TilePixelsize, E_ZoomLevel, E_WindowName, new WDEntier(-1));
	}
	/**
	 * 
	 * <p>
	 * Reads data from the web service socket<br/>
	 * <b>Params:</b><br/><br/>
	 * Terminator=<br/>
	 * e.g. &lt;/SOAP-ENV:Envelope&gt;<br/><br/>
	 * Timeout=<br/>
	 * Time to wait before aborting and returning received data<br/><br/>
	 * </p>
	 * @param E_Terminator end of message indicator, e.g. &lt;/SOAP-ENV:Envelope&gt; 
	 *  
	 * @param E_Timeout Initial value=1000. Time to wait before aborting and returning received data 
	 *  
	 * @return the data read from the socket. 
	 * 
	 */
	public static WDObjet fWD_readSocketData(WDObjet E_Terminator, WDObjet E_Timeout) {
		initExecProcGlobale("ReadSocketData");

		/* Procedure code */
		WDObjet wdL_szResult = new WDChaineA();
	try {
		E_Terminator = WDParametre.traiterParametre(E_Terminator, 1, true, 0);
		E_Timeout = WDParametre.traiterParametre(E_Timeout, 2, true, 0);
		if (WDAPISocket.socketChangeModeTransmission(new WDChaineA("WebServiceSocket").getString(), 2, E_Terminator.getString()).opEgal(true)) {
			wdL_szResult.setValeur(WDAPISocket.socketLit(new WDChaineA("WebServiceSocket").getString(), false, E_Timeout.getInt()));
		}


		return wdL_szResult;
		} finally
		{
			finExecProcGlobale();
		}
	}
	public static WDObjet fWD_readSocketData() {
		return fWD_readSocketData(WDAPIChaine.caract(10), new WDEntier(1000));
	}
	public static WDObjet fWD_readSocketData(WDObjet E_Terminator) {
		return fWD_readSocketData(E_Terminator, new WDEntier(1000));
	}
	/**
	 * <p>
	 * <b>Params:</b><br/><br/>
	 * Timeout=<br/>
	 * connection time out<br/><br/>
	 * </p>
	 * @param E_Timeout Initial value=10000. connection time out 
	 *  
	 * @return a Boolean. Returns true if the socket exists or was connected, false if it couldn't be connected.. 
	 * 
	 */
	public static WDObjet fWD_createWebServiceSocket(WDObjet E_Timeout) {
		initExecProcGlobale("CreateWebServiceSocket");

		/* Procedure code */
	try {
		E_Timeout = WDParametre.traiterParametre(E_Timeout, 1, true, 0);
		if (WDAPISocket.socketExiste(new WDChaineA("WebServiceSocket").getString()).opEgal(false)) {
			if (WDAPISocket.socketConnecte(new WDChaineA("WebServiceSocket").getString(), 80, GWDPBrariBex_handheld2.vWD_WebserviceHost.getString(), E_Timeout.getInt()).opEgal(false)) {
				// could not connect to socket;
				
				
				GWDPBrariBex_handheld2.vWD_WebServiceSocketConnected.setValeur(false);
				return new WDBooleen(false);
			}
			else {
				GWDPBrariBex_handheld2.vWD_WebServiceSocketConnected.setValeur(true);
				return new WDBooleen(true);
			}
		}
		else {
			// reconnect? no;
			return new WDBooleen(true);
		}
		

		} finally
		{
			finExecProcGlobale();
		}
	}
	public static WDObjet fWD_createWebServiceSocket() {
		return fWD_createWebServiceSocket(new WDEntier(10000));
	}
	
	
	
	

	
	public static WDObjet fWD_sOAP_CreatePostHeader(WDObjet vWP_path, WDObjet vWP_SOAPAction, WDObjet vWP_Host, WDObjet vWP_ContentLength)
	{
		initExecProcGlobale("SOAP_CreatePostHeader");
		WDObjet vWL_res = new WDChaineA();
		try
		{
			vWP_path = WDParametre.traiterParametre(vWP_path, 1, true, 0);
			vWP_SOAPAction = WDParametre.traiterParametre(vWP_SOAPAction, 2, true, 0);
			vWP_Host = WDParametre.traiterParametre(vWP_Host, 3, true, 0);
			vWP_ContentLength = WDParametre.traiterParametre(vWP_ContentLength, 4, true, 0);

			// The header ends with two CRLFs, so a blank line closes it and the SOAP body can be
			// appended right after. Content-Length is inserted as given and is never computed from
			// a body here.
			vWL_res.setValeur(new WDChaineA("POST ").opPlus(vWP_path).opPlus(" HTTP/1.1"+"\r\n"+"Accept-Encoding: gzip,deflate"+"\r\n"+"Content-Type: text/xml;charset=UTF-8"+"\r\n"+"SOAPAction: \"").opPlus(vWP_SOAPAction).opPlus("\"\r\n"+"Host: ").opPlus(vWP_Host).opPlus("\r\n"+"Content-Length: ").opPlus(vWP_ContentLength).opPlus("\r\n").opPlus("\r\n"));
		}
		finally
		{
			// Runs even when building the header throws, so every initExecProcGlobale is matched.
			finExecProcGlobale();
		}
		return vWL_res;
	}

	
	
	/**
	 * Same header with Content-Length defaulted to 0.
	 */
	public static WDObjet fWD_sOAP_CreatePostHeader(WDObjet vWP_path, WDObjet vWP_SOAPAction, WDObjet vWP_Host)
	{
		return fWD_sOAP_CreatePostHeader(vWP_path, vWP_SOAPAction, vWP_Host, new WDEntier(0));
	}

	
	public static void fWD_map_Undo()
	{
		initExecProcGlobale("Map_Undo");
		WDObjet vWL_imageCopied = new WDBooleen();
		WDObjet vWL_ok = new WDBooleen();
		try
		{
			WDAPIDessin.dDebutDessin(GWDPBrariBex_handheld2.ms_Project.getWIN_DrawParcel().mWD_IMG_Zoom, 0);
			vWL_imageCopied.setValeur(WDAPIDessin.dCopieImage(GWDPBrariBex_handheld2.ms_Project.getWIN_DrawParcel().mWD_IMG_ZoomCopy, GWDPBrariBex_handheld2.ms_Project.getWIN_DrawParcel().mWD_IMG_Zoom, 10));


			WDAPIDessin.dDebutDessin(GWDPBrariBex_handheld2.ms_Project.getWIN_DrawParcel().mWD_IMG_Map, 0);
			// The map is cleared before the full copy is put back, so nothing drawn after that
			// copy stays visible.
			GWDPBrariBex_handheld2.ms_Project.getWIN_DrawParcel().mWD_IMG_Map.setValeur("");
			vWL_ok.setValeur(WDAPIDessin.dCopieImage(GWDPBrariBex_handheld2.ms_Project.getWIN_DrawParcel().mWD_IMG_Map_FullCopy, GWDPBrariBex_handheld2.ms_Project.getWIN_DrawParcel().mWD_IMG_Map));

			// An open parcel with markers loses its last marker. Otherwise undo only marks the
			// parcel as not complete and keeps every marker.
			if (GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_ParcelComplete.opEgal(false) &
				WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MarkerArrayLng_X).opSup(0))
			{
				GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MarkersChanged.setValeur(true);
				if (WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MarkerArrayX).opSup(0))
				{
					// Deleting at the index equal to the count removes the last entry, because
					// these arrays start at 1.
					WDAPITableau.tableauSupprime(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MarkerArrayX, WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MarkerArrayX));
				}
				if (WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MarkerArrayY).opSup(0))
				{
					WDAPITableau.tableauSupprime(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MarkerArrayY, WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MarkerArrayY));
				}
				// Lng/Lat need no own guard; the outer test already ensured the Lng array is not
				// empty.
				WDAPITableau.tableauSupprime(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MarkerArrayLng_X, WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MarkerArrayLng_X));
				WDAPITableau.tableauSupprime(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MarkerArrayLat_Y, WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MarkerArrayLat_Y));
			}
			else
			{
				GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_ParcelComplete.setValeur(false);
			}
			
			// Markers are redrawn only if any remain.
			if (WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MarkerArrayX).opSup(0))
			{
				GWDPBrariBex_handheld2.ms_Project.getWIN_DrawParcel().fWD_redrawMarkers(); // Redraw the visible markers
			}
			else
			{
	            WDAPIDessin.dDebutDessin(GWDPBrariBex_handheld2.ms_Project.getWIN_DrawParcel().mWD_IMG_Map, 1);
			}

			// The zoom image is rebuilt at the last zoom point only while it is shown.
			if (GWDPBrariBex_handheld2.ms_Project.getWIN_DrawParcel().mWD_IMG_Zoom.getVisible().opEgal(true))
            {
				GWDPBrariBex_handheld2.ms_Project.getWIN_DrawParcel().fWD_createZoomImg(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_LastZoomX, GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_LastZoomY);
            }

		}
		finally
		{
			finExecProcGlobale();
		}
	}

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
											.get(param_WindowToRefresh_local.opPlus(".IMG_Zoom").getString(), 4)
											.getProp(EWDPropriete.PROP_LARGEUR)))) {
						WDIndirection.get(param_WindowToRefresh_local.opPlus(".IMG_Zoom").getString(), 4)
								.setProp(EWDPropriete.PROP_COLONNE, WDIndirection
										.get(param_WindowToRefresh_local.opPlus(".IMG_Map").getString(), 4)
										.getProp(EWDPropriete.PROP_COLONNE)
										.opPlus(WDIndirection
												.get(param_WindowToRefresh_local.opPlus(".IMG_Map").getString(), 4)
												.getProp(EWDPropriete.PROP_LARGEUR))
										.opMoins(WDIndirection
												.get(param_WindowToRefresh_local.opPlus(".IMG_Zoom").getString(), 4)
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
	/**
	 * Each shorter overload fills the missing trailing arguments with the same defaults and
	 * delegates to the nine-argument form. The defaults are zoom 18, "CENTER", "WIN_DrawParcel",
	 * -1 and markers on.
	 */
	public static WDObjet fWD_map_Load(WDObjet wdvarLatitudeInit, WDObjet wdvarLongitudeInit, WDObjet wdvarMapSourceInit)
	{
		// The tile pixel size is read from the project global at call time, so it reflects the
		// current value.
		WDObjet wdvarTilePixelSizeInit = GWDPBrariBex_handheld2.vWD_CurMapTilePixelSize;
		WDObjet wdvarZoom = new WDEntier(18);
		WDObjet wdvarHAlign = new WDChaineA("CENTER");
		WDObjet wdvarWinName = new WDChaineA("WIN_DrawParcel");
		WDObjet wdvarOverlayCount = new WDEntier(-1);
		WDObjet wdvarWithMarkers = new WDBooleen(true);
		return(GWDCPSET_GlobalProcedures.fWD_map_Load(wdvarLatitudeInit, wdvarLongitudeInit, wdvarMapSourceInit, wdvarTilePixelSizeInit, wdvarZoom, wdvarHAlign, wdvarWinName, wdvarOverlayCount, wdvarWithMarkers));
	}

	public static WDObjet fWD_map_Load(WDObjet wdvarLatitudeInit, WDObjet wdvarLongitudeInit, WDObjet wdvarMapSourceInit, WDObjet wdvarTilePixelSizeInit)
	{
		WDObjet wdvarZoom = new WDEntier(18);
		WDObjet wdvarHAlign = new WDChaineA("CENTER");
		WDObjet wdvarWinName = new WDChaineA("WIN_DrawParcel");
		WDObjet wdvarOverlayCount = new WDEntier(-1);
		WDObjet wdvarWithMarkers = new WDBooleen(true);
		return(GWDCPSET_GlobalProcedures.fWD_map_Load(wdvarLatitudeInit, wdvarLongitudeInit, wdvarMapSourceInit, wdvarTilePixelSizeInit, wdvarZoom, wdvarHAlign, wdvarWinName, wdvarOverlayCount, wdvarWithMarkers));
	}

	public static WDObjet fWD_map_Load(WDObjet wdvarLatitudeInit, WDObjet wdvarLongitudeInit, WDObjet wdvarMapSourceInit, WDObjet wdvarTilePixelSizeInit, WDObjet wdvarZoom)
	{
		WDObjet wdvarHAlign = new WDChaineA("CENTER");
		WDObjet wdvarWinName = new WDChaineA("WIN_DrawParcel");
		WDObjet wdvarOverlayCount = new WDEntier(-1);
		WDObjet wdvarWithMarkers = new WDBooleen(true);
		return(GWDCPSET_GlobalProcedures.fWD_map_Load(wdvarLatitudeInit, wdvarLongitudeInit, wdvarMapSourceInit, wdvarTilePixelSizeInit, wdvarZoom, wdvarHAlign, wdvarWinName, wdvarOverlayCount, wdvarWithMarkers));
	}

	public static WDObjet fWD_map_Load(WDObjet wdvarLatitudeInit, WDObjet wdvarLongitudeInit, WDObjet wdvarMapSourceInit, WDObjet wdvarTilePixelSizeInit, WDObjet wdvarZoom, WDObjet wdvarHAlign)
	{
		WDObjet wdvarWinName = new WDChaineA("WIN_DrawParcel");
		WDObjet wdvarOverlayCount = new WDEntier(-1);
		WDObjet wdvarWithMarkers = new WDBooleen(true);
		return(GWDCPSET_GlobalProcedures.fWD_map_Load(wdvarLatitudeInit, wdvarLongitudeInit, wdvarMapSourceInit, wdvarTilePixelSizeInit, wdvarZoom, wdvarHAlign, wdvarWinName, wdvarOverlayCount, wdvarWithMarkers));
	}

	public static WDObjet fWD_map_Load(WDObjet wdvarLatitudeInit, WDObjet wdvarLongitudeInit, WDObjet wdvarMapSourceInit, WDObjet wdvarTilePixelSizeInit, WDObjet wdvarZoom, WDObjet wdvarHAlign, WDObjet wdvarWinName)
	{
		WDObjet wdvarOverlayCount = new WDEntier(-1);
		WDObjet wdvarWithMarkers = new WDBooleen(true);
		return(GWDCPSET_GlobalProcedures.fWD_map_Load(wdvarLatitudeInit, wdvarLongitudeInit, wdvarMapSourceInit, wdvarTilePixelSizeInit, wdvarZoom, wdvarHAlign, wdvarWinName, wdvarOverlayCount, wdvarWithMarkers));
	}

	public static WDObjet fWD_map_Load(WDObjet wdvarLatitudeInit, WDObjet wdvarLongitudeInit, WDObjet wdvarMapSourceInit, WDObjet wdvarTilePixelSizeInit, WDObjet wdvarZoom, WDObjet wdvarHAlign, WDObjet wdvarWinName, WDObjet wdvarOverlayCount)
	{
		WDObjet wdvarWithMarkers = new WDBooleen(true);
		return(GWDCPSET_GlobalProcedures.fWD_map_Load(wdvarLatitudeInit, wdvarLongitudeInit, wdvarMapSourceInit, wdvarTilePixelSizeInit, wdvarZoom, wdvarHAlign, wdvarWinName, wdvarOverlayCount, wdvarWithMarkers));
	}

	/**
	 * Closes the parcel outline and sets <window>.ParcelComplete. Every control is reached by name
	 * through indirection, so wdvarWinName must name a window that has the MarkerArray* members.
	 */
	public static void fWD_map_Complete(WDObjet wdvarWinName)
	{
		//prochaine valeur de x et y pour le marqueur actuel, et première valeur
		//Voir si ça a marché
		initExecProcGlobale("Map_Complete");
		// initExecProcGlobale and finExecProcGlobale are paired through finally, so the end call
		// also runs on an exception.
		WDObjet wdvarmCount = new WDEntier();
		WDObjet wdvarmCurrentX = new WDEntier();
		WDObjet wdvarmCurrentY = new WDEntier();
		WDObjet wdvarmFirstX = new WDEntier();
		WDObjet wdvarmFirstY = new WDEntier();
		WDObjet wdvarLngCount = new WDEntier();
		WDObjet wdvardrawmap = new WDBooleen();
		try
		{
			wdvarWinName = WDParametre.traiterParametre(wdvarWinName, 1, true, 0);
			wdvarmCount.setValeur(WDAPITableau.tableauOccurrence(WDIndirection.get(wdvarWinName.opPlus(".MarkerArrayX").getString(), 5)));
			if(wdvarmCount.opInf(3))
			{
				wdvarLngCount.setValeur(WDAPITableau.tableauOccurrence(WDIndirection.get(wdvarWinName.opPlus(".MarkerArrayLng_X").getString(), 5)));
				// ParcelComplete is set to false only when both the X array and the Lng_X array
				// hold fewer than 3 entries. If Lng_X holds 3 or more, the flag keeps its previous
				// value.
				if(wdvarLngCount.opInf(3))
				{
					WDIndirection.get(wdvarWinName.opPlus(".ParcelComplete").getString(), 5).setValeur(false);
				}
			}
			else
			{
				wdvarmFirstX.setValeur(WDIndirection.get(wdvarWinName.opPlus(".MarkerArrayX").getString(), 5).get(1));
				wdvarmFirstY.setValeur(WDIndirection.get(wdvarWinName.opPlus(".MarkerArrayY").getString(), 5).get(1));
				wdvarmCurrentX.setValeur(WDIndirection.get(wdvarWinName.opPlus(".MarkerArrayX").getString(), 5).get(wdvarmCount));
				wdvarmCurrentY.setValeur(WDIndirection.get(wdvarWinName.opPlus(".MarkerArrayY").getString(), 5).get(wdvarmCount));
				//zet alle lijnen op de juiste plaatsen op de afbeelding
				if(wdvarWinName.opEgal("WIN_DrawParcel"))
				{
					WDAPIDessin.dDebutDessin(WDIndirection.get(wdvarWinName.opPlus(".IMG_Map").getString(), 4), 1);
				}
				else
				{
					WDAPIDessin.dDebutDessin(WDIndirection.get(wdvarWinName.opPlus(".IMG_Map_FullCopy").getString(), 4), 1);
				}
				// This closes the polygon by joining the first marker (index 1) to the last one
				// (index mCount). The arrays are 1-based.
				WDAPIDessin.dLigne(wdvarmFirstX.getInt(), wdvarmFirstY.getInt(), wdvarmCurrentX.getInt(), wdvarmCurrentY.getInt(), 255, 2);
				//zet markers boven op de afbeelding
				if(wdvarWinName.opEgal("WIN_DrawParcel"))
				{
					WDAPIDessin.dDebutDessin(WDIndirection.get(wdvarWinName.opPlus(".IMG_Map").getString(), 4), 1);
					for (WDEntier wdvarI = new WDEntier(1), wdvarILimite = new WDEntier(wdvarmCount); wdvarI.opInfEgal(wdvarILimite); wdvarI.opInc())
					{
						wdvarmCurrentX.setValeur(WDIndirection.get(wdvarWinName.opPlus(".MarkerArrayX").getString(), 5).get(wdvarI));
						wdvarmCurrentY.setValeur(WDIndirection.get(wdvarWinName.opPlus(".MarkerArrayY").getString(), 5).get(wdvarI));
						// Markers with a zero or negative coordinate are skipped. Both comparisons
						// are always evaluated, because & does not short-circuit.
						if(wdvarmCurrentX.opSup(0) & wdvarmCurrentY.opSup(0))
						{
							// The 30x28 marker image is offset by -7 and -28 so that its point
							// lands on the marker coordinate. A marker at (100,200) is copied with
							// its top-left corner at (93,172).
							wdvardrawmap.setValeur(WDAPIDessin.dCopieImage(WDIndirection.get(wdvarWinName.opPlus(".IMG_Marker1").getString(), 4), WDIndirection.get(wdvarWinName.opPlus(".IMG_Map").getString(), 4), -1, 0, 0, 30, 28, wdvarmCurrentX.opMoins(7).getInt(), wdvarmCurrentY.opMoins(28).getInt()));
						}
					}
				}
				// ParcelComplete becomes true whenever there are 3 or more markers, whether or not
				// any marker was drawn.
				WDIndirection.get(wdvarWinName.opPlus(".ParcelComplete").getString(), 5).setValeur(true);
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	public static WDObjet fWD_manageDownload(WDObjet wdvarFilesize, WDObjet wdvarDownloaded)
	{
		initExecProcGlobale("ManageDownload");
		WDObjet wdvarDownloadPercent = new WDEntier();
		WDObjet wdvarDownloadedInKb = new WDEntier();
		WDObjet wdvarFileSizeInKb = new WDEntier();
		WDObjet wdvarDoit = new WDBooleen();
		try
		{
			wdvarFilesize = WDParametre.traiterParametre(wdvarFilesize, 1, false, 8);
			wdvarDownloaded = WDParametre.traiterParametre(wdvarDownloaded, 2, false, 8);
			if(wdvarFilesize.opInf(0))
			{
				// A negative size is turned positive so that the maximum and the percent come out
				// non-negative.
				wdvarFilesize.setValeur(wdvarFilesize.opMult(-1));
			}
			// Kilobytes are counted as 1000 bytes, not 1024.
			wdvarDownloadedInKb.setValeur(wdvarDownloaded.opDiv(1000));
			wdvarFileSizeInKb.setValeur(wdvarFilesize.opDiv(1000));
			// Multiplying by 100 before dividing keeps the integer percent from collapsing to 0.
			// For 450000 of 1200000 bytes this gives 37, and the label then reads "37% download
			// -->  450kb /1200 kb".
			wdvarDownloadPercent.setValeur(wdvarDownloaded.opMult(100).opDiv(wdvarFilesize));
			wdvarDoit.setValeur(false);
			if(GWDPBrariBex_handheld2.vWD__tmp_WinName.opEgal("WIN_Main"))
			{
				wdvarDoit.setValeur(true);
			}
			if(GWDPBrariBex_handheld2.vWD__tmp_WinName.opEgal("WIN_ChooseOrderRow"))
			{
				wdvarDoit.setValeur(true);
			}
			if(GWDPBrariBex_handheld2.vWD__tmp_WinName.opEgal("WIN_Settings"))
			{
				wdvarDoit.setValeur(true);
			}
			if(GWDPBrariBex_handheld2.vWD__tmp_WinName.opEgal("WIN_Settings_Expert"))
			{
				wdvarDoit.setValeur(true);
			}
			if(GWDPBrariBex_handheld2.vWD__tmp_WinName.opEgal("WIN_Login"))
			{
				wdvarDoit.setValeur(true);
			}
			// The UI is only updated for the five windows listed above, and only when
			// vWD_NotOnTestSimuMode is true. Even so, the procedure returns true.
			if(wdvarDoit.opEgal(true) & GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean())
			{
				if(GWDPBrariBex_handheld2.vWD__tmp_WinName.opDiff(""))
				{
					//zet download indication in version screen an main screen
					WDIndirection.get(GWDPBrariBex_handheld2.vWD__tmp_WinName.opPlus(".PROGBAR_Busy").getString(), 4).setProp(EWDPropriete.PROP_BORNEMAX, wdvarFilesize);
				}
				if(GWDPBrariBex_handheld2.vWD__tmp_WinName.opDiff(""))
				{
					WDIndirection.get(GWDPBrariBex_handheld2.vWD__tmp_WinName.opPlus(".PROGBAR_Busy").getString(), 4).setProp(EWDPropriete.PROP_VALEUR, wdvarDownloaded);
				}
				// Hands control back so the progress bar and text repaint while the download keeps
				// running.
				WDAPIVM.multitache(-5);
				if(GWDPBrariBex_handheld2.vWD__tmp_WinName.opEgal("WIN_Main") | GWDPBrariBex_handheld2.vWD__tmp_WinName.opEgal("WIN_ChooseOrderRow") | GWDPBrariBex_handheld2.vWD__tmp_WinName.opEgal("WIN_Settings") | GWDPBrariBex_handheld2.vWD__tmp_WinName.opEgal("WIN_Settings_Expert"))
				{
					WDIndirection.get(GWDPBrariBex_handheld2.vWD__tmp_WinName.opPlus(".STC_Update").getString(), 4).setValeur(wdvarDownloadPercent.opPlus("% download  -->  ").opPlus(wdvarDownloadedInKb).opPlus("kb /").opPlus(wdvarFileSizeInKb).opPlus(" kb"));
				}
				if(GWDPBrariBex_handheld2.vWD__tmp_WinName.opEgal("WIN_Login"))
				{
					WDIndirection.get(GWDPBrariBex_handheld2.vWD__tmp_WinName.opPlus(".STC_VersionInfo").getString(), 4).setValeur(wdvarDownloadPercent.opPlus("% download  -->  ").opPlus(wdvarDownloadedInKb).opPlus("kb /").opPlus(wdvarFileSizeInKb).opPlus(" kb"));
				}
			}
			return(new WDBooleen(true));
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	public static void fWD_syncMapData(WDObjet wdvarWinName, WDObjet wdvarEntries)
	{
		initExecProcGlobale("SyncMapData");
		try
		{
			wdvarWinName = WDParametre.traiterParametre(wdvarWinName, 1, true, 0);
			wdvarEntries = WDParametre.traiterParametre(wdvarEntries, 2, true, 0);
			// STC_Update is only addressed on WIN_Main and WIN_ChooseOrderRow. PROGBAR_Busy is
			// addressed on any window with a non-empty name.
			if(wdvarWinName.opEgal("WIN_Main") | wdvarWinName.opEgal("WIN_ChooseOrderRow"))
			{
				WDIndirection.get(wdvarWinName.opPlus(".STC_Update").getString(), 4).setValeur("Starting sync of map...");
			}
			WDAPIToast.toastAffiche(new WDChaineA("Starting sync of map..").getString(), 1);
			if(wdvarWinName.opDiff(""))
			{
				WDIndirection.get(wdvarWinName.opPlus(".PROGBAR_Busy").getString(), 4).setProp(EWDPropriete.PROP_VALEUR, 0);
			}
			if(wdvarWinName.opDiff(""))
			{
				WDIndirection.get(wdvarWinName.opPlus(".PROGBAR_Busy").getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, true);
			}
			if(wdvarWinName.opEgal("WIN_Main") | wdvarWinName.opEgal("WIN_ChooseOrderRow"))
			{
				WDIndirection.get(wdvarWinName.opPlus(".STC_Update").getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, true);
			}
			// On WIN_DrawParcel the map, switch button, tool window and GPS status stay hidden
			// during the sync. They are shown again, in the same order, once fWD_getMapDataSet
			// returns.
			if(wdvarWinName.opEgal("WIN_DrawParcel"))
			{
				WDIndirection.get(wdvarWinName.opPlus(".IMG_Map").getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, false);
			}
			if(wdvarWinName.opEgal("WIN_DrawParcel"))
			{
				WDIndirection.get(wdvarWinName.opPlus(".BTN_Switch").getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, false);
			}
			if(wdvarWinName.opEgal("WIN_DrawParcel"))
			{
				WDIndirection.get(wdvarWinName.opPlus(".IW_Tools").getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, false);
			}
			if(wdvarWinName.opEgal("WIN_DrawParcel"))
			{
				WDIndirection.get(wdvarWinName.opPlus(".STC_GpsStatus").getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, false);
			}
			// Lets the hidden and shown state render before the map data set is fetched.
			WDAPIVM.multitache(-10);
			//On récupère le DataSet
			fWD_getMapDataSet(new WDChaineA(""), new WDChaineA(""), GWDPBrariBex_handheld2.vWD_CurMapTilePixelSize, new WDEntier(-1), wdvarWinName, wdvarEntries);
			if(wdvarWinName.opDiff(""))
			{
				WDIndirection.get(wdvarWinName.opPlus(".PROGBAR_Busy").getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, false);
			}
			if(wdvarWinName.opEgal("WIN_Main") | wdvarWinName.opEgal("WIN_ChooseOrderRow"))
			{
				WDIndirection.get(wdvarWinName.opPlus(".STC_Update").getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, false);
			}
			if(wdvarWinName.opEgal("WIN_DrawParcel"))
			{
				WDIndirection.get(wdvarWinName.opPlus(".IMG_Map").getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, true);
			}
			if(wdvarWinName.opEgal("WIN_DrawParcel"))
			{
				WDIndirection.get(wdvarWinName.opPlus(".BTN_Switch").getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, true);
			}
			if(wdvarWinName.opEgal("WIN_DrawParcel"))
			{
				WDIndirection.get(wdvarWinName.opPlus(".IW_Tools").getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, true);
			}
			if(wdvarWinName.opEgal("WIN_DrawParcel"))
			{
				WDIndirection.get(wdvarWinName.opPlus(".STC_GpsStatus").getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, true);
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}
public static void fWD_getLoginData(WDObjet windowNameParam) {
	initExecProcGlobale("GetLoginData");
	WDObjet nWD_MustDropReCreate = new WDBooleen();
	WDObjet sWD_XMLtoSend = new WDChaineA();
	WDObjet sWD_soapheader = new WDChaineA();
	WDObjet sWD_XMLtoSend2 = new WDChaineA();
	WDObjet sWD_ReadFromSocket = new WDChaineA();
	WDObjet sWD_FaultString = new WDChaineA();
	WDVarNonAllouee unallocatedRef = WDVarNonAllouee.ref;
	WDObjet sWD_ArrayEntry = new WDChaineA();
	WDObjet sWD_SqlInsert = new WDChaineA();
	WDObjet nWD_AantalMonsterNemers = new WDEntier();
	WDObjet nWD_AantalDone = new WDEntier();
	try	{
		WDObjet nWD_WindowHandler = WDParametre.traiterParametre(windowNameParam, 1,  true  , 0);
		if(fWD_createWebServiceSocket().opEgal(true)) {
			nWD_MustDropReCreate.setValeur(false);
			sWD_XMLtoSend.setValeur(new WDChaineA("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:LabWebservice\">\r\n")
				.opPlus("<soapenv:Header/>\r\n")
				.opPlus("<soapenv:Body>\r\n")
				.opPlus("<urn:GetLoginData>\r\n")
				.opPlus("<urn:UseTestEnvironment_>").opPlus(GWDPBrariBex_handheld2.vWD_UseTestEnvironment).opPlus("</urn:UseTestEnvironment_>\r\n")
				.opPlus("<urn:GetHashPasswords>0</urn:GetHashPasswords>\r\n")
				.opPlus("<urn:Password>YOUR_WEBSERVICE_PASSWORD</urn:Password>\r\n")
				.opPlus("</urn:GetLoginData>\r\n")
				.opPlus("</soapenv:Body>\r\n")
				.opPlus("</soapenv:Envelope>\t")
			);
			WDAPIToast.toastAffiche(new WDChaineA("Getting latest login data from server...").getString(),  1 );
			WDAPIVM.multitache( -20 );
			if(GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.opEgal(true)) {
				WDIndirection.get(nWD_WindowHandler.opPlus(".PROGBAR_Busy").getString(),   4 ).setProp(EWDPropriete.PROP_VALEUR, 1 );
			}
			sWD_soapheader.setValeur(fWD_sOAP_CreatePostHeader(new WDChaineA("/LABWEBSERVICE_WEB/awws/LabWebservice.awws"),
				new WDChaineA("urn:LabWebservice/GetLoginData"),
				GWDPBrariBex_handheld2.vWD_WebserviceHost, WDAPIChaine.taille(sWD_XMLtoSend)));
			sWD_XMLtoSend2.setValeur(sWD_soapheader.opPlus(sWD_XMLtoSend));
			if(WDAPISocket.socketChangeModeTransmission(new WDChaineA("WebServiceSocket").getString(),0, new WDChaineA("\r\n").getString()).opEgal(true)) {
				if(WDAPISocket.socketEcrit(new WDChaineA("WebServiceSocket").getString(), sWD_XMLtoSend2).opEgal(true)) {
					if(GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.opEgal(true)) {
						WDIndirection.get(nWD_WindowHandler.opPlus(".PROGBAR_Busy").getString(),   4 ).setProp(EWDPropriete.PROP_VALEUR, 15 );
					}
					WDAPIVM.multitache( -20 );
					sWD_ReadFromSocket.setValeur(fWD_readSocketData(new WDChaineA("</SOAP-ENV:Envelope>"), new WDEntier(  60000 )));
					if(WDAPIChaine.position(sWD_ReadFromSocket, new WDChaineA("<faultcode>")).opSup( 0 )) {
						sWD_FaultString.setValeur(WDAPIChaine.extraitChaine(sWD_ReadFromSocket,  2 , new WDChaineA("<faultstring>")));
						sWD_FaultString.setValeur(WDAPIChaine.extraitChaine(sWD_FaultString,  1 , new WDChaineA("</faultstring>")));
						sWD_FaultString.setValeur(WDAPIChaine.remplace(sWD_FaultString, new WDChaineA("&#13;"), WDAPIChaine.caract( 13 )));
						WDAPIDialogue.erreur(new WDChaineA("Fout bij sync: \r\n").opPlus(sWD_FaultString).getString());
						return;
					}
					sWD_ReadFromSocket.setValeur(WDAPIChaine.extraitChaine(sWD_ReadFromSocket,  2 , new WDChaineA("<GetLoginDataResult>")));
					sWD_ReadFromSocket.setValeur(WDAPIChaine.extraitChaine(sWD_ReadFromSocket,  1 , new WDChaineA("</GetLoginDataResult>")));
					sWD_ReadFromSocket.setValeur(WDAPIChaine.remplace(sWD_ReadFromSocket, new WDChaineA("&#13;"), WDAPIChaine.caract( 13 )));
					if(nWD_MustDropReCreate.opEgal(false)) {
						if(WDAPIHF.hFermeConnexion(GWDPBrariBex_handheld2.vWD_UserDbName).opEgal(true)) {
							if(WDAPIFichier.fSupprime(GWDPBrariBex_handheld2.vWD_UserDbFileName.getString()).opEgal(false)) {
							} else {
								WDAPIHF.hDecritConnexion(GWDPBrariBex_handheld2.vWD_UserDbName.getString(), new WDChaineA("").getString(), new WDChaineA("").getString(), GWDPBrariBex_handheld2.vWD_UserDbFileName.getString(), new WDChaineA("").getString(), new WDChaineA("WinDevSQLite").getString(),  3 );
								WDAPIHF.hChangeConnexion(WDAPIHF.getFichierSansCasseNiAccent("gebruikers"), GWDPBrariBex_handheld2.vWD_UserDbName);
								if(WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("gebruikers")).opEgal(false)) {
									WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("gebruikers"));
								}
							}
						}
					}
					if(GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.opEgal(true)) {
						WDIndirection.get(nWD_WindowHandler.opPlus(".PROGBAR_Busy").getString(),   4 ).setProp(EWDPropriete.PROP_VALEUR, 20 );
					}
					WDAPIToast.toastAffiche(new WDChaineA("Got data. Importing records now...").getString(),  1 );
					WDAPIVM.multitache( -20 );
					WDTableauSimple sWD_Arr = new WDTableauSimple( 1 ,
						new int[] { 0 },
						0 , 19 );
					sWD_ArrayEntry.setValeur(WDAPIChaine.extraitChaine(sWD_ReadFromSocket,-2147483648 , WDAPIChaine.caract( 13 )));
					while((sWD_ArrayEntry.opDiff("")
						& sWD_ArrayEntry.opDiff("\u0004"))) {
						WDAPITableau.tableauAjoute(sWD_Arr, sWD_ArrayEntry);
						sWD_ArrayEntry.setValeur(WDAPIChaine.extraitChaine(sWD_ReadFromSocket,-2147483647 , WDAPIChaine.caract( 13 )));
					}
					sWD_SqlInsert.setValeur("");
					nWD_AantalMonsterNemers.setValeur(WDAPITableau.tableauOccurrence(sWD_Arr));
					IWDParcours sWD_LoopArr = null;
					try	{
						sWD_LoopArr = WDParcoursFactory.pourTout(sWD_Arr,
							WDParcoursFactory.creerVariableParcours(sWD_Arr), null, null, null,  2 );
						for(; sWD_LoopArr.testParcours() ; ) {
							if(nWD_MustDropReCreate.opEgal(true)) {
								sWD_SqlInsert.setValeur(sWD_SqlInsert.opPlus("INSERT INTO Gebruikers ").opPlus("(GebruikersID,Inlognaam,Wachtwoord,Naam,GebruikersGroepID,MonsterNemerID,LanguageID,MonsterNemerNaam,RelatieOracle) VALUES ").opPlus("(").opPlus(WDAPIChaine.extraitChaine(sWD_LoopArr.getVariableParcours(),  1 , new WDChaineA("\t"))).opPlus(",'").opPlus(WDAPIChaine.extraitChaine(sWD_LoopArr.getVariableParcours(),  2 , new WDChaineA("\t"))).opPlus("','").opPlus(WDAPIChaine.extraitChaine(sWD_LoopArr.getVariableParcours(),  3 , new WDChaineA("\t"))).opPlus("','").opPlus(WDAPIChaine.extraitChaine(sWD_LoopArr.getVariableParcours(),  4 , new WDChaineA("\t"))).opPlus("',").opPlus(WDAPIChaine.extraitChaine(sWD_LoopArr.getVariableParcours(),  5 , new WDChaineA("\t"))).opPlus(",").opPlus(WDAPIChaine.extraitChaine(sWD_LoopArr.getVariableParcours(),  6 , new WDChaineA("\t"))).opPlus(",").opPlus(WDAPIChaine.extraitChaine(sWD_LoopArr.getVariableParcours(),  7 , new WDChaineA("\t"))).opPlus(",'").opPlus(WDAPIChaine.extraitChaine(sWD_LoopArr.getVariableParcours(),  8 , new WDChaineA("\t"))).opPlus("',").opPlus(WDAPIChaine.extraitChaine(sWD_LoopArr.getVariableParcours(),  9 , new WDChaineA("\t"))).opPlus(");").opPlus("\r\n")
								);
							} else {
								WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("gebruikers"));
								WDAPIHF.getFichierSansCasseNiAccent("gebruikers").getRubriqueSansCasseNiAccent("gebruikersid").setValeur(WDAPIChaine.extraitChaine(sWD_LoopArr.getVariableParcours(),  1 , new WDChaineA("\t")));
								WDAPIHF.getFichierSansCasseNiAccent("gebruikers").getRubriqueSansCasseNiAccent("inlognaam").setValeur(WDAPIChaine.extraitChaine(sWD_LoopArr.getVariableParcours(),  2 , new WDChaineA("\t")));
								WDAPIHF.getFichierSansCasseNiAccent("gebruikers").getRubriqueSansCasseNiAccent("wachtwoord").setValeur(WDAPIChaine.extraitChaine(sWD_LoopArr.getVariableParcours(),  3 , new WDChaineA("\t")));
								WDAPIHF.getFichierSansCasseNiAccent("gebruikers").getRubriqueSansCasseNiAccent("naam").setValeur(WDAPIChaine.extraitChaine(sWD_LoopArr.getVariableParcours(),  4 , new WDChaineA("\t")));
								WDAPIHF.getFichierSansCasseNiAccent("gebruikers").getRubriqueSansCasseNiAccent("gebruikersgroepid").setValeur(WDAPIChaine.extraitChaine(sWD_LoopArr.getVariableParcours(),  5 , new WDChaineA("\t")));
								WDAPIHF.getFichierSansCasseNiAccent("gebruikers").getRubriqueSansCasseNiAccent("monsternemerid").setValeur(WDAPIChaine.extraitChaine(sWD_LoopArr.getVariableParcours(),  6 , new WDChaineA("\t")));
								WDAPIHF.getFichierSansCasseNiAccent("gebruikers").getRubriqueSansCasseNiAccent("languageid").setValeur(WDAPIChaine.extraitChaine(sWD_LoopArr.getVariableParcours(),  7 , new WDChaineA("\t")));
								WDAPIHF.getFichierSansCasseNiAccent("gebruikers").getRubriqueSansCasseNiAccent("monsternemernaam").setValeur(WDAPIChaine.extraitChaine(sWD_LoopArr.getVariableParcours(),  8 , new WDChaineA("\t")));
								WDAPIHF.getFichierSansCasseNiAccent("gebruikers").getRubriqueSansCasseNiAccent("relatieoracle").setValeur(WDAPIChaine.extraitChaine(sWD_LoopArr.getVariableParcours(),  9 , new WDChaineA("\t")));
								WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("gebruikers"));
							}
							nWD_AantalDone.opInc();
							if(GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.opEgal(true)) {
								WDIndirection.get(nWD_WindowHandler.opPlus(".PROGBAR_Busy").getString(),   4 ).setProp(EWDPropriete.PROP_VALEUR, WDAPIMath.arrondi(new WDEntier(  80 ).opDiv(nWD_AantalMonsterNemers).opMult(nWD_AantalDone)).opPlus( 20 ) );
							}
							WDAPIVM.multitache( -1 );
						}
					}
					finally {
						if (sWD_LoopArr != null) {
							sWD_LoopArr.finParcours();
						}
					}
					if(nWD_MustDropReCreate.opEgal(true)) {
						if(WDAPIHF.hExecuteRequeteSQL(new WDChaineA("TRANSACTIONQUERY"), GWDPBrariBex_handheld2.vWD_UserDbName.getString(),  4 , new WDChaineA("begin transaction").getString()).opEgal(false)) {
							WDAPIDialogue.erreur(new WDChaineA("Error adding MapData records: ").opPlus(WDAPIHF.hErreurInfo()).getString());
						}
						WDAPIVM.multitache( -10 );
						if(WDAPIHF.hExecuteRequeteSQL(new WDChaineA("INSERTQUERY"), GWDPBrariBex_handheld2.vWD_UserDbName.getString(),  4 , sWD_SqlInsert.getString()).opEgal(false)) {
							WDAPIDialogue.erreur(new WDChaineA("Error adding MapData records: ").opPlus(WDAPIHF.hErreurInfo()).getString());
						}
						WDAPIVM.multitache( -10 );
						if(WDAPIHF.hExecuteRequeteSQL(new WDChaineA("TRANSACTIONQUERY"), GWDPBrariBex_handheld2.vWD_UserDbName.getString(),  4 , new WDChaineA("end transaction").getString()).opEgal(false)) {
							WDAPIDialogue.erreur(new WDChaineA("Error adding MapData records: ").opPlus(WDAPIHF.hErreurInfo()).getString());
						}
					}
				} else {
					WDAPIToast.toastAffiche(new WDChaineA("Error writing over socket!").getString(),  1 );
				}
			} else {
				WDAPIToast.toastAffiche(new WDChaineA("Error connecting!").getString(),  1 );
			}
		}
		WDAPIToast.toastAffiche(new WDChaineA("Sync complete...").getString(),  1 );
		try	{
			WDAPISocket.socketFerme(new WDChaineA("WebServiceSocket").getString());
		}
		catch(WDException e) {
			WDAPIDialogue.info(new WDChaineU(WDChaineMultilangue.getString("Error connecting to host ( ", "Fout met verbinden met host ( ")).opPlus(GWDPBrariBex_handheld2.vWD_WebserviceHost).opPlus(" )").getString());
		} finally {
			WDException.reset();
		}
	}
	finally {
		finExecProcGlobale();
	}
}
public static void fWD_getLoginData() {
	fWD_getLoginData(new WDChaineA("WIN_Login"));
}
public static WDObjet fWD_loginNow(WDObjet loginParam, WDObjet passwordParam, WDObjet changeNationParam) {
	initExecProcGlobale("LoginNow");
	WDObjet sWD_SQL = new WDChaineA();
	try	{
		WDObjet in_sWD_Login = WDParametre.traiterParametre(loginParam, 1,  true  , 0);
		WDObjet in_sWD_Password = WDParametre.traiterParametre(passwordParam, 2,  true  , 0);
		WDObjet in_WD_ChangeNation = WDParametre.traiterParametre(changeNationParam, 3,  true  , 0);
		// single quotes are doubled so the entered values cannot break out of the SQL literals
		sWD_SQL.setValeur(new WDChaineA("SELECT * FROM Gebruikers WHERE Inlognaam = '").opPlus(WDAPIChaine.remplace(in_sWD_Login, new WDChaineA("'"), new WDChaineA("''"))).opPlus("' AND Wachtwoord = '").opPlus(WDAPIChaine.remplace(in_sWD_Password, new WDChaineA("'"), new WDChaineA("''"))).opPlus("'"));
		if(WDAPIHF.hExecuteRequeteSQL(GWDPBrariBex_handheld2.vWD_MyQuery, sWD_SQL.getString()).getBoolean() == false) {
			WDAPIDialogue.erreur(new WDChaineA("Error:\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
			return new WDBooleen(false);
		}
		WDAPIHF.hLitPremier(GWDPBrariBex_handheld2.vWD_MyQuery);
		if(WDAPIHF.hEnDehors(GWDPBrariBex_handheld2.vWD_MyQuery).getBoolean()) {
			return new WDBooleen(false);
		} else {
			((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID.setValeur(GWDPBrariBex_handheld2.vWD_MyQuery.get("GebruikersID"));
			((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_HH_GebruikersID.setValeur(GWDPBrariBex_handheld2.vWD_MyQuery.get("HH_GebruikersID"));
			((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersNaam.setValeur(GWDPBrariBex_handheld2.vWD_MyQuery.get("naam"));
			((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_InlogNaam.setValeur(GWDPBrariBex_handheld2.vWD_MyQuery.get("inlognaam"));
			((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersGroepID.setValeur(GWDPBrariBex_handheld2.vWD_MyQuery.get("GebruikersGroepID"));
			((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_LanguageID.setValeur(GWDPBrariBex_handheld2.vWD_MyQuery.get("LanguageID"));
			((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_MonsterNemerID.setValeur(GWDPBrariBex_handheld2.vWD_MyQuery.get("MonsterNemerID"));
			((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_RelatieOracle.setValeur(GWDPBrariBex_handheld2.vWD_MyQuery.get("RelatieOracle"));
			((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_MonsterNemerNaam.setValeur(GWDPBrariBex_handheld2.vWD_MyQuery.get("MonsterNemerNaam"));
			if(in_WD_ChangeNation.opEgal(true)) {
				if(((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_LanguageID.opEgal( 0 )) {
					WDAPIVM.nation( 12 );
				} else {
					WDAPIVM.nation( 3 );
				}
			}
			fWD_setDefaultSettings();
			return new WDBooleen(true);
		}
	}
	finally {
		finExecProcGlobale();
	}
}
public static WDObjet fWD_loginNow(WDObjet loginParam, WDObjet passwordParam) {
	return fWD_loginNow(loginParam, passwordParam, new WDBooleen(true));
}

	/**
	 * Fetches the parcel orders of the current user from the web service, downloads
	 * and unpacks the data set and imports it into the local database.
	 */
	public static WDObjet fWD_getParcelOrdersOfUser(WDObjet windowNameParameter)
	{
		initExecProcGlobale("GetParcelOrdersOfUser");
		WDObjet tat_useOracle = new WDChaineA();
		WDObjet tat_SOAPRequestData = new WDChaineA();
		WDObjet tat_SOAPPostHeaderURLPart = new WDChaineA();
		WDObjet tat_SOAPRequest = new WDChaineA();
		WDObjet tat_SOAPDataType = new WDChaineA();
		WDObjet tat_SOAPData = new WDChaineA();
		WDObjet tat_SOAPDataResult = new WDChaineA();
		WDObjet tat_SOAPFaultString = new WDChaineA();
		WDObjet tat_Success = new WDBooleen();
		WDObjet tat_FtpFileDir = new WDChaineA();
		WDObjet tat_FTPHandle = new WDEntier();
		WDObjet tat_ZipFileName = new WDChaineA();
		WDObjet tat_ZipLastError = new WDEntier();
		WDObjet tat_ZipLastError2 = new WDEntier();
		WDObjet tat_ZipListOfFiles = new WDChaineA();
		WDObjet tat_ContinueOrNot = new WDBooleen();
		WDObjet tat_Delete = new WDEntier();
		WDObjet tat_ImportSuccessful = new WDBooleen();
		WDObjet tat_PerceelExists = new WDBooleen();
		WDObjet tat_ZipError = new WDChaineA();
		WDBooleen res_p;
		WDObjet windowName = null;
		try
		{
			windowName = WDParametre.traiterParametre(windowNameParameter, 1, true, 0);
			if (fWD_createWebServiceSocket().opEgal(true))
			{
				tat_useOracle.setValeur("false");
				if (((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_RelatieOracle.opEgal(true))
					tat_useOracle.setValeur("true");			
				tat_SOAPRequestData.setValeur(new WDChaineA("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:LabWebservice\">\r\n"
									+ "<soapenv:Header/>\r\n"
									+ "<soapenv:Body>\r\n"
									+ "<urn:GetParcelOrdersOfUser>\r\n"
									+ "<urn:UseTestEnvironment_>")
									.opPlus(GWDPBrariBex_handheld2.vWD_UseTestEnvironment)
									.opPlus("</urn:UseTestEnvironment_>\r\n"
									+ "<urn:Password>SERVICE_PASSWORD</urn:Password>\r\n"
									+ "<urn:UseOracle>")
									.opPlus(tat_useOracle)
									.opPlus("</urn:UseOracle>\r\n"
									+ "<urn:MonsterNemerID>")
									.opPlus(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_MonsterNemerID)
									.opPlus("</urn:MonsterNemerID>\r\n"
									+ "<urn:AndroidCompatible>1</urn:AndroidCompatible>\r\n<urn:UseFtp>True</urn:UseFtp>\r\n</urn:GetParcelOrdersOfUser>\r\n"
									+ "</soapenv:Body>"
									+ "\r\n"
									+ "</soapenv:Envelope>"));

				WDAPIToast.toastAffiche(new WDChaineA("Getting latest orders data of this user from server...").getString(),0);
					
				if( GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean() && windowName.opEgal("WIN_ChooseOrderRow"))
					WDIndirection.get(windowName.opPlus( ".STC_Update").getString(),4).setValeur("Getting latest orders data of this user from server...");

				WDAPIVM.multitache(-20);
				
				if( GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean())
					WDIndirection.get(windowName.opPlus( ".PROGBAR_Busy").getString(),4).setProp(EWDPropriete.PROP_VALEUR, 1);
								
				tat_SOAPPostHeaderURLPart.setValeur(fWD_sOAP_CreatePostHeader(
				new WDChaineA("/LABWEBSERVICE_WEB/awws/LabWebservice.awws"),
				new WDChaineA("urn:LabWebservice/GetParcelOrdersOfUser"), 
				GWDPBrariBex_handheld2.vWD_WebserviceHost, 
				WDAPIChaine.taille(tat_SOAPRequestData)));
				tat_SOAPRequest.setValeur(tat_SOAPPostHeaderURLPart.opPlus(tat_SOAPRequestData));

				if (WDAPISocket.socketChangeModeTransmission(new WDChaineA("WebServiceSocket").getString(),0,new WDChaineA("\r\n").getString()).opEgal(true))
				{
					if (WDAPISocket.socketEcrit(new WDChaineA("WebServiceSocket").getString(),tat_SOAPRequest).opEgal(true))
					{
						if( GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean() )
							WDIndirection.get(windowName.opPlus( ".PROGBAR_Busy").getString(),4).setProp(EWDPropriete.PROP_VALEUR, 15);
						
						WDAPIVM.multitache(-20);
						
						tat_SOAPDataType.setValeur("Parcel/Order");
						tat_SOAPData.setValeur(fWD_readSocketData(new WDChaineA("</SOAP-ENV:Envelope>"),new WDEntier(60000)));
						tat_SOAPDataResult.setValeur(WDAPIChaine.extraitChaine(tat_SOAPData, 2 , new WDChaineA("<GetParcelOrdersOfUserResult>")));
						tat_SOAPDataResult.setValeur(WDAPIChaine.extraitChaine(tat_SOAPDataResult, 1 , new WDChaineA("</GetParcelOrdersOfUserResult>")));
						tat_SOAPDataResult.setValeur(WDAPIChaine.remplace(tat_SOAPDataResult, new WDChaineA("200&#13;").opPlus(WDAPIChaine.caract(10)), new WDChaineA("")));
						tat_SOAPDataResult.setValeur(WDAPIChaine.remplace(tat_SOAPDataResult, new WDChaineA("200").opPlus(WDAPIChaine.caract(13)), new WDChaineA("")));
						tat_SOAPDataResult.setValeur(WDAPIChaine.remplace(tat_SOAPDataResult, WDAPIChaine.caract(10), new WDChaineA("")));
						tat_SOAPDataResult.setValeur(WDAPIChaine.remplace(tat_SOAPDataResult, new WDChaineA("&#13;"), WDAPIChaine.caract(13)));
						if (tat_SOAPDataResult.opEgal("") | tat_SOAPDataResult.opEgal("\u0004") )
						{
							//There was an error probably. See the fault from the retrieved data.
							tat_SOAPFaultString.setValeur(WDAPIChaine.extraitChaine(tat_SOAPData, 2 , new WDChaineA("<faultstring>")));
							tat_SOAPFaultString.setValeur(WDAPIChaine.extraitChaine(tat_SOAPFaultString, 1 , new WDChaineA("</faultstring>")));
							WDAPIDialogue.erreur(new WDChaineA("Error: \r\n").opPlus(tat_SOAPFaultString).getString());
							res_p= new WDBooleen(false);
							return res_p;
						}
						if (tat_SOAPDataResult.opDiff("\u0004"))
						{
							if( GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean() )
								WDIndirection.get(windowName.opPlus( ".PROGBAR_Busy").getString(),4).setProp(EWDPropriete.PROP_VALEUR, 20);
							
							WDAPIToast.toastAffiche(new WDChaineA("Got data. Importing records now...").getString(),0);
							WDAPIVM.multitache(-20);

							tat_Success.setValeur(false);
							tat_FtpFileDir.setValeur(tat_SOAPDataResult.opPlus("\\"));
							tat_FTPHandle.setValeur(WDAPIFtp.ftpConnecte(GWDPBrariBex_handheld2.vWD_WebserviceHost.getString(), new WDChaineA("ftp_user").getString(), new WDChaineA("FTP_PASSWORD").getString(), 60100, true, 20));
							if (tat_FTPHandle.opDiff(-1))
							{
								WDAPIToast.toastAffiche(new WDChaineA("Downloading the data set from server...").getString(),0);
								if( GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean() && windowName.opEgal("WIN_ChooseOrderRow"))
									WDIndirection.get(windowName.opPlus( ".STC_Update").getString(),4).setValeur("Downloading the data set from server...");
								
								WDAPIVM.multitache(-10);
								GWDPBrariBex_handheld2.vWD__tmp_WinName.setValeur(windowName);
								if (WDAPIFtp.ftpRecupere(tat_FTPHandle.getInt(), tat_FtpFileDir.opPlus("ParcelOrderOfUser.zip").getString(), GWDPBrariBex_handheld2.vWD_AndroidDbFilesLocation.opPlus("ParcelOrderOfUser.zip").getString(), new WDChaineA("ManageDownload")).getBoolean())
									tat_Success.setValeur(true);
								else
									WDAPIDialogue.erreur(new WDChaineA("Error downloading file from  ftp!\r\n").opPlus(WDAPIVM.erreurInfo(1)).getString());
								GWDPBrariBex_handheld2.vWD__tmp_WinName.setValeur("");																			
								
								if (WDAPIFtp.ftpDeconnecte(tat_FTPHandle.getInt()).opEgal(false))
									WDAPIDialogue.erreur(new WDChaineA("Error disconnecting ftp!\r\n").opPlus(WDAPIVM.erreurInfo()).getString());
							}
						    tat_FTPHandle.setValeur(-1);      
						        							
							if (tat_Success.opEgal(true))
							{
								tat_ZipFileName.setValeur(new WDChaineA("tmpArchive").opPlus(WDAPIDate.maintenant()));     //Make sure the archive name is unique
								tat_ZipLastError.setValeur(WDAPIZip.zipOuvre(tat_ZipFileName.getString(), GWDPBrariBex_handheld2.vWD_AndroidDbFilesLocation.opPlus("ParcelOrderOfUser.zip").getString()));
								if (tat_ZipLastError.opEgal(0))
								{
									if( GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean() && windowName.opEgal("WIN_ChooseOrderRow"))
										WDIndirection.get(windowName.opPlus( ".STC_Update").getString(),4).setValeur("Extracting files...");
									
									WDAPIVM.multitache(-10);
									
									tat_ZipLastError2.setValeur(WDAPIZip.zipExtraitTout(tat_ZipFileName.getString(), WDAPIFichier.fRepDonnees(), 64));
									if (tat_ZipLastError2.opDiff(0))
										WDAPIDialogue.erreur(WDAPIZip.zipMsgErreur(tat_ZipLastError2.getInt()).getString());
									else
									{
										tat_ZipListOfFiles.setValeur(WDAPIZip.zipListeFichier(tat_ZipFileName.getString()));
										
										if( GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean() && windowName.opEgal("WIN_ChooseOrderRow"))
											WDIndirection.get(windowName.opPlus( ".STC_Update").getString(),4).setValeur(new WDChaineA("Start of importing ").opPlus(tat_SOAPDataType).opPlus(" files...(removing old records now, this can take a while)"));
										
										WDAPIVM.multitache(-10);
										
										tat_ContinueOrNot.setValeur(true);
										tat_Delete.setValeur(fWD_getSetting(new WDChaineA("DeleteMainDbAfterSync"),new WDEntier(0)));										
										if (tat_Delete.opEgal(1))
										{
											//delete whole database									
											if( GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean() && windowName.opEgal("WIN_ChooseOrderRow"))
												WDIndirection.get(windowName.opPlus( ".STC_Update").getString(),4).setValeur("Deleting orders database.. ");
											
											WDAPIVM.multitache(-10);
											
											tat_ContinueOrNot.setValeur(false);
											if (WDAPIHF.hFermeConnexion(GWDPBrariBex_handheld2.vWD_MainDbName).opEgal(true))
											{
												if (WDAPIFichier.fSupprime(GWDPBrariBex_handheld2.vWD_MainDbFileName.getString()).opEgal(false))
												{
													tat_ContinueOrNot.setValeur(true);
													WDAPIDialogue.erreur(WDChaineMultilangue.getString("Error deleting database!","Fout bij verwijderen database!"));
												}
												else
												{
													fWD_setMD5HashString(new WDEntier(1), new WDChaineA(""));
													WDAPIFenetre.ouvreSoeur(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading, new WDObjet[] { new WDEntier(5)});
													WDAPIVM.multitache(-10);
													fWD_setDbConnections(new WDChaineA("MainDbName"));
													WDAPIFenetre.ferme(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading);
												}
											}
											else
											{
												tat_ContinueOrNot.setValeur(true);
												WDAPIDialogue.erreur(WDChaineMultilangue.getString("Error deleting database!","Fout bij verwijderen database!"));
											}
										}
										
										if (tat_ContinueOrNot.opEgal(true))
										{
											/*Before starting importing, first delete the old records*/
											IWDParcours orderHeaderLoop = null;
											try
											{
												orderHeaderLoop = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop"), null,true);
												while (orderHeaderLoop.testParcours())
													WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop"));
											}
											finally
											{
												if (orderHeaderLoop != null)
													orderHeaderLoop.finParcours();
											}
											/* Delete the sync table rows of this user*/
											IWDParcours syncTableLoop = null;
											try
											{
												syncTableLoop = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("synctable"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("monsternemerid"), ((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_MonsterNemerID, 1,true);
												while (syncTableLoop.testParcours())
													WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
											}
											finally
											{
												if (syncTableLoop != null)
													syncTableLoop.finParcours();
											}
										    /*Delete jobrows that belong to the user*/
											IWDParcours orderRowLoop = null;
											try
											{
												orderRowLoop = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), WDAPIHF.getRubriqueSansCasseNiAccent("monsternemerid"), ((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_MonsterNemerID, 1, true);
												while (orderRowLoop.testParcours())
												{
													IWDParcours parcelLoop = null;
													try
													{
														parcelLoop = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("perceel"), WDAPIHF.getRubriqueSansCasseNiAccent("perceelid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelid"), 1,true);
														while (parcelLoop.testParcours())
														{
															IWDParcours parcelLocationLoop = null;
															try
															{
																parcelLocationLoop = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"), WDAPIHF.getRubriqueSansCasseNiAccent("perceelid"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"), 1,true);
																while (parcelLocationLoop.testParcours())
																	WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"));
															}
															finally
															{
																if (parcelLocationLoop != null)
																	parcelLocationLoop.finParcours();
															}
															IWDParcours parcelSampleLocationLoop = null;
															try
															{
																parcelSampleLocationLoop = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok"), WDAPIHF.getRubriqueSansCasseNiAccent("perceelid"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"), 1,true);
																while (parcelSampleLocationLoop.testParcours())
																	WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok"));
															}
															finally
															{
																if (parcelSampleLocationLoop != null)
																	parcelSampleLocationLoop.finParcours();
															}
															IWDParcours stratificationLoop = null;
															try
															{
																stratificationLoop = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie"), WDAPIHF.getRubriqueSansCasseNiAccent("perceelid"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"), 1,true);
																while (stratificationLoop.testParcours())
																	WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie"));
															}
															finally
															{
																if (stratificationLoop != null)
																	stratificationLoop.finParcours();
															}
																
															WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("perceel"));
														}
													}
													finally
													{
														if (parcelLoop != null)
															parcelLoop.finParcours();
													}
													IWDParcours analysisPackageLoop = null;
													try
													{
														analysisPackageLoop = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"), WDAPIHF.getRubriqueSansCasseNiAccent("opdrachtregelid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"), 1,true);
														while (analysisPackageLoop.testParcours())
															WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"));
													}
													finally
													{
														if (analysisPackageLoop != null)
															analysisPackageLoop.finParcours();
													}
													IWDParcours orderAnalysisLoop = null;
													try
													{
														orderAnalysisLoop = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"), WDAPIHF.getRubriqueSansCasseNiAccent("opdrachtregelid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"), 1,true);
														while (orderAnalysisLoop.testParcours())
															WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"));
													}
													finally
													{
														if (orderAnalysisLoop != null)
															orderAnalysisLoop.finParcours();
													}
													WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"));
												}
											}
											finally
											{
												if (orderRowLoop != null)
													orderRowLoop.finParcours();
											}
										}
										
										/*Now, import data of user*/									
										tat_ImportSuccessful.setValeur(fWD_saveImportRecordData(tat_ZipListOfFiles,windowName,tat_SOAPDataType));
										tat_PerceelExists.setValeur(false);
										IWDParcours parcelCheckLoop = null;
										try
										{
											parcelCheckLoop = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("perceel"), null,true);
											if (parcelCheckLoop.testParcours())
												tat_PerceelExists.setValeur(true);
										}
										finally
										{
											if (parcelCheckLoop != null)
												parcelCheckLoop.finParcours();
										}
										if ((tat_PerceelExists.opEgal(false))) //If no perceel exists
										{
											WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("perceel"));
											WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid").setValeur(-999999);
											WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("perceel"));
										}
										if( GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean() && windowName.opEgal("WIN_ChooseOrderRow"))
											WDIndirection.get(windowName.opPlus( ".STC_Update").getString(),4).setValeur("Import done..");
									}
									WDAPIZip.zipFerme(tat_ZipFileName.getString());	
								
								}                               
								else
								{
									tat_ZipError.setValeur("");
									if (tat_ZipLastError.opEgal(1))                    
										tat_ZipError.setValeur("The path passed in parameter does not exist.");
									  
									if (tat_ZipLastError.opEgal(2))                    
										tat_ZipError.setValeur("Access denied: the user has no sufficient rights.");
									  
									if (tat_ZipLastError.opEgal(3))                    
										tat_ZipError.setValeur("The archive is corrupted.");                                
									  
									if (tat_ZipLastError.opEgal(6))                    
										tat_ZipError.setValeur("The files of the sub-archives are not arranged in order (when opening a multi-part archive).");
									WDAPIDialogue.info(new WDChaineA("Zip Error: ").opPlus(tat_ZipError).getString()); 
								}
								WDAPIFichier.fSupprime(GWDPBrariBex_handheld2.vWD_AndroidDbFilesLocation.opPlus("ParcelOrderOfUser.zip").getString());
							}
						}
						else
							WDAPIDialogue.erreur(new WDChaineA("Error with receiving data, data empty!").getString());
					}
					else
						WDAPIToast.toastAffiche(new WDChaineA("Error writing over socket!").getString(),1);
				}
				else
					WDAPIToast.toastAffiche(new WDChaineA("Error connecting!").getString(),1);
				WDAPISocket.socketFerme(new WDChaineA("WebServiceSocket").getString());
			}
			else
				WDAPIDialogue.erreur(new WDChaineA("Error connecting!").getString());
			WDAPIToast.toastAffiche(new WDChaineA("Sync complete...").getString(),1);
			res_p= new WDBooleen(true);
			return res_p;
		}
		finally
		{
			finExecProcGlobale();
		}
	}
public static WDObjet fWD_getParcelOrdersOfUser()
{
    return fWD_getParcelOrdersOfUser(new WDChaineA(""));
}

public static WDObjet fWD_logoutNow()
{
    initExecProcGlobale("LogoutNow");
    try {
        GWDPBrariBex_handheld2.vWD__tmpPreLoginUserName.setValeur("");
        GWDPBrariBex_handheld2.vWD__tmpPreLoginUserPass.setValeur("");
        GWDPBrariBex_handheld2.vWD__tmpPreloginUseUserLanguage.setValeur(true);
        // Clear session global variable
        WDAPIVM.variableRAZ(GWDPBrariBex_handheld2.vWD_Session);
        if (!(WDAPIVM.enModeTest().getBoolean())) {
            GWDPBrariBex_handheld2.ms_Project.getWIN_Login().mWD_EDT_LoginPass.setValeur("");
        }
        return new WDBooleen(true);
    } finally {
        finExecProcGlobale();
    }
}

public static void fWD_addLog(WDObjet message, WDObjet source)
{
    // add message to the (debug) log, dropping the oldest row beyond 1500 rows
    initExecProcGlobale("AddLog");
    try {
        message = WDParametre.traiterParametre(message, 1, true, 0);
        source = WDParametre.traiterParametre(source, 2, true, 0);
        WDAPITableau.tableauAjoute(GWDPBrariBex_handheld2.vWD_LogRows, WDAPIDate.heureVersChaine(WDAPIDate.heureSys(), new WDChaineA("hh:ss").getString()).opPlus(" - ").opPlus(source).opPlus(": ").opPlus(message));
        if (WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.vWD_LogRows).opSup(1500)) {
            WDAPITableau.tableauSupprime(GWDPBrariBex_handheld2.vWD_LogRows, new WDEntier(1));
        }
    } finally {
        finExecProcGlobale();
    }
}

public static void fWD_addLog(WDObjet message)
{
    fWD_addLog(message, new WDChaineA("<unknown>"));
}

public static void fWD_importMapData_IDF(WDObjet windowName, WDObjet folderPath)
{
    // import the MapData record using an Import DataFile (IDF text export file)
    initExecProcGlobale("ImportMapData_IDF");
    WDObjet fileText = new WDChaineA();
    WDObjet rowCount = new WDEntier();
    WDObjet fileHandle = new WDEntier();
    WDObjet picPath = new WDChaineA();
    WDObjet importedCount = new WDEntier();
    WDObjet line = new WDChaineA();
    try {
        windowName = WDParametre.traiterParametre(windowName, 1, true, 0);
        folderPath = WDParametre.traiterParametre(folderPath, 2, true, 0);
        // first make sure that the local dB is connect to the right mapdata dB file:
        // describe the connection based on the provided path
        WDAPIHF.hDecritConnexion(GWDPBrariBex_handheld2.vWD_MapDataDbName.getString(), new WDChaineA("").getString(), new WDChaineA("").getString(), folderPath.opPlus("MapData.db").getString(), new WDChaineA("").getString(), new WDChaineA("WinDevSQLite").getString(), 3);
        WDAPIHF.hChangeConnexion(WDAPIHF.getFichierSansCasseNiAccent("mapdata"), GWDPBrariBex_handheld2.vWD_MapDataDbName);
        if (WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("mapdata")).opEgal(false)) {
            WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("mapdata"));
        }
        // go import the data
        WDAPIToast.toastAffiche(new WDChaineA("Importing the MapData records...").getString(),1);
        if (windowName.opEgal("WIN_Main") | windowName.opEgal("WIN_ChooseOrderRow")) WDIndirection.get(windowName.opPlus(".STC_Update").getString(),4).setValeur("Getting then number of record rows...");
        if (windowName.opDiff("")) WDIndirection.get(windowName.opPlus(".PROGBAR_Busy").getString(),4).setProp(EWDPropriete.PROP_VALEUR, 0);
        WDAPIVM.multitache(-10);
        // get number of records in the import file
        fileText.setValeur(WDAPIFichier.fChargeTexte(folderPath.opPlus("MapData.INF").getString()));
        rowCount.setValeur(WDAPIChaine.extraitChaine(fileText, 1, new WDChaineA("\r\n")));
        if (windowName.opEgal("WIN_Main") | windowName.opEgal("WIN_ChooseOrderRow")) WDIndirection.get(windowName.opPlus(".STC_Update").getString(),4).setValeur(new WDChaineA("Number of rows in import file: ").opPlus(rowCount));
        if (windowName.opDiff("")) WDIndirection.get(windowName.opPlus(".PROGBAR_Busy").getString(),4).setProp(EWDPropriete.PROP_VALEUR, 0);
        WDAPIVM.multitache(-10);
        if (rowCount.opSup(0)) {
            // if we have any records in this file, import these, by first emptying
            // the current mapdata DB entries
            fileHandle.setValeur(WDAPIFichier.fOuvre(folderPath.opPlus("MapData.IDF").getString(), 1));
            if (fileHandle.opEgal(-1)) {
                // in case of an error, show it in the error dialog
                WDAPIDialogue.erreur(WDAPIVM.erreurInfo(1).getString());
            } else {
                // we can use the idf file, so go do it already
                if (windowName.opDiff("")) WDIndirection.get(windowName.opPlus(".PROGBAR_Busy").getString(),4).setValeur(0);
                if (windowName.opDiff("")) WDIndirection.get(windowName.opPlus(".PROGBAR_Busy").getString(),4).setProp(EWDPropriete.PROP_BORNEMAX, rowCount);
                WDAPIVM.multitache(-20);
                {
                    IWDParcours parcours = null;
                    try {
                        parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("mapdata"), null, true);
                        while (parcours.testParcours()) {
                            WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("mapdata"));
                        }
                    } finally {
                        if (parcours != null) {
                            parcours.finParcours();
                        }
                    }
                }
                importedCount.setValeur(0);
                line.setValeur(WDAPIFichier.fLitLigne(fileHandle.getInt()));
                while (line.opDiff("\u0004") & line.opDiff("")) {
                    if (WDAPIChaine.extraitChaine(line, 1, new WDChaineA("\t")).opEgal("MAPDATA")) {
                        WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("mapdata"));
                        WDAPIHF.getFichierSansCasseNiAccent("mapdata").getRubriqueSansCasseNiAccent("mapdatasetid").setValeur(WDAPIChaine.extraitChaine(line, 2, new WDChaineA("\t")));
                        // store the mappicfile path with forward slashes as separators
                        picPath.setValeur(WDAPIChaine.extraitChaine(line, 3, new WDChaineA("\t")));
                        picPath.setValeur(WDAPIChaine.remplace(picPath, new WDChaineA("\\"), new WDChaineA("/")));
                        WDAPIHF.getFichierSansCasseNiAccent("mapdata").getRubriqueSansCasseNiAccent("mappicfile").setValeur(picPath);
                        WDAPIHF.getFichierSansCasseNiAccent("mapdata").getRubriqueSansCasseNiAccent("zoomlevel").setValeur(WDAPIChaine.extraitChaine(line, 4, new WDChaineA("\t")));
                        WDAPIHF.getFichierSansCasseNiAccent("mapdata").getRubriqueSansCasseNiAccent("tilepixelsize").setValeur(WDAPIChaine.extraitChaine(line, 5, new WDChaineA("\t")));
                        WDAPIHF.getFichierSansCasseNiAccent("mapdata").getRubriqueSansCasseNiAccent("maplngleft").setValeur(WDAPIChaine.extraitChaine(line, 6, new WDChaineA("\t")));
                        WDAPIHF.getFichierSansCasseNiAccent("mapdata").getRubriqueSansCasseNiAccent("maplattop").setValeur(WDAPIChaine.extraitChaine(line, 7, new WDChaineA("\t")));
                        WDAPIHF.getFichierSansCasseNiAccent("mapdata").getRubriqueSansCasseNiAccent("maplngtopright").setValeur(WDAPIChaine.extraitChaine(line, 8, new WDChaineA("\t")));
                        WDAPIHF.getFichierSansCasseNiAccent("mapdata").getRubriqueSansCasseNiAccent("maplatleftbottom").setValeur(WDAPIChaine.extraitChaine(line, 9, new WDChaineA("\t")));
                        WDAPIHF.getFichierSansCasseNiAccent("mapdata").getRubriqueSansCasseNiAccent("maplatcenter").setValeur(WDAPIChaine.extraitChaine(line, 10, new WDChaineA("\t")));
                        WDAPIHF.getFichierSansCasseNiAccent("mapdata").getRubriqueSansCasseNiAccent("maplngcenter").setValeur(WDAPIChaine.extraitChaine(line, 11, new WDChaineA("\t")));
                        if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("mapdata")).opEgal(false)) {
                            WDAPIDialogue.erreur(new WDChaineA("Error adding MapData record: ").opPlus(WDAPIHF.hErreurInfo()).getString());
                        }
                    }
                    importedCount.opInc();
                    if (windowName.opDiff("")) WDIndirection.get(windowName.opPlus(".PROGBAR_Busy").getString(),4).setValeur(importedCount);
                    if (windowName.opEgal("WIN_Main") | windowName.opEgal("WIN_ChooseOrderRow")) WDIndirection.get(windowName.opPlus(".STC_Update").getString(),4).setValeur(new WDChaineA("Importing the MapData records... (").opPlus(importedCount).opPlus(" / ").opPlus(rowCount).opPlus(" records imported)"));
                    WDAPIVM.multitache(-10);
                    line.setValeur(WDAPIFichier.fLitLigne(fileHandle.getInt()));
                }
            }
        }
    } finally {
        finExecProcGlobale();
    }
}
	// Imports the record data of every listed .IDF file (with its .INF summary file) into the local HF files
	public static		WDObjet	fWD_saveImportRecordData(WDObjet pRecordData_, WDObjet pActualWindowName_, WDObjet pRecordKind_)
	{
		initExecProcGlobale("SaveImportRecordData");
		WDObjet			vCurrentImportFileName_zvl=new WDChaineA();
		WDObjet			vInfFileFound_zvl=new WDBooleen();
		WDObjet			vZippedLine_zvl=new WDChaineA();
		WDObjet			vUnzippedLine_zvl=new WDChaineA();
		WDObjet			vLine_zvl=new WDChaineA();
		WDObjet			vTotalCount_zvl=new WDEntier();
		WDObjet			vHImportDataHF_zvl=new WDEntier();
		WDObjet			vCurrentStringCount_zvl=new WDEntier();
		WDObjet			vHLireLigne_zvl=new WDChaineA();
		WDObjet			vRecordHandled_zvl=new WDBooleen();
		WDObjet			vSourceData1_zvl=new WDChaineA();
		WDObjet			vSwitchValue_zvl=new WDBooleen();

		try
		{
			WDObjet			vRecordData_zvl=WDParametre.traiterParametre(pRecordData_,1,true,0);
			WDObjet			vActualWindowName_zvl=WDParametre.traiterParametre(pActualWindowName_,2,true,0);
			WDObjet			vRecordKind_zvl=WDParametre.traiterParametre(pRecordKind_,3,true,0);
			IWDParcours									pgi_LastFoundPos_zvl = null;
			try
			{
				pgi_LastFoundPos_zvl = WDParcoursSousChaine.pourTout(new WDChaineA(), (vRecordData_zvl).getString(), new WDChaineA("\r\n").getString(), 2);
				while (pgi_LastFoundPos_zvl.testParcours())
				{
					if ((WDAPIChaine.droite(pgi_LastFoundPos_zvl.getVariableParcours(),4)).opEgal(".IDF"))
					{
						vInfFileFound_zvl.setValeur(false);
						if ((WDAPIFichier.fFichierExiste(((GWDPBrariBex_handheld2.vWD_AndroidDbFilesLocation).opPlus(pgi_LastFoundPos_zvl.getVariableParcours())).getString())).opEgal(true))
						{
							vCurrentImportFileName_zvl.setValeur((WDAPIChaine.gauche(pgi_LastFoundPos_zvl.getVariableParcours(),(WDAPIChaine.taille(pgi_LastFoundPos_zvl.getVariableParcours())).opMoins(4).getInt())).opPlus(".INF"));
							if ((WDAPIFichier.fFichierExiste(((GWDPBrariBex_handheld2.vWD_AndroidDbFilesLocation).opPlus(vCurrentImportFileName_zvl)).getString())).opEgal(true))
							{
								vInfFileFound_zvl.setValeur(true);
							}
							else
							{
								WDAPIDialogue.erreur(((vCurrentImportFileName_zvl.opPlus(" not found, import impossible.")).getString()));
								GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
							}
						}
						else
						{
							WDAPIDialogue.erreur((pgi_LastFoundPos_zvl.getVariableParcours().opPlus(" not found, import impossible.")).getString());
							GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
						}
						if (vInfFileFound_zvl.opEgal(true))
						{
							WDAPIToast.toastAffiche((new WDChaineA("Importing the ").opPlus(vRecordKind_zvl)).opPlus(" records...").getString(),1);
							if ((GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode).getBoolean())
							{
								if ((vActualWindowName_zvl.opEgal("WIN_Main") | vActualWindowName_zvl.opEgal("WIN_ChooseOrderRow")))
								{
									WDIndirection.get((vActualWindowName_zvl.opPlus(".STC_Update")).getString(),4).setValeur("Getting then number of record rows...");
								}
								if (vActualWindowName_zvl.opDiff(""))
								{
									WDIndirection.get((vActualWindowName_zvl.opPlus(".PROGBAR_Busy")).getString(),4).setProp(EWDPropriete.PROP_VALEUR,0);
								}
							}
							WDAPIVM.multitache(-10);
							// The .INF file lists "name^count" pairs separated by '#'
							vZippedLine_zvl.setValeur(WDAPIFichier.fChargeTexte((GWDPBrariBex_handheld2.vWD_AndroidDbFilesLocation).opPlus(vCurrentImportFileName_zvl).getString()));
							vLine_zvl.setValeur(WDAPIChaine.extraitChaine(vZippedLine_zvl,(new WDEntier8(-2147483648L)).getInt(),(new WDChaineA("#"))));
							while ((vLine_zvl.opDiff("") & vLine_zvl.opDiff("\u0004")))
							{
								vUnzippedLine_zvl.setValeur((vUnzippedLine_zvl.opPlus(WDAPIChaine.extraitChaine(vLine_zvl,1,(new WDChaineA("^"))))).opPlus(": ").opPlus(WDAPIChaine.extraitChaine(vLine_zvl,2,(new WDChaineA("^")))).opPlus("\r\n"));
								vTotalCount_zvl.setValeur((vTotalCount_zvl.opPlus(WDAPIChaine.val(WDAPIChaine.extraitChaine(vLine_zvl,2,(new WDChaineA("^")))))));
								vLine_zvl.setValeur(WDAPIChaine.extraitChaine(vZippedLine_zvl,(new WDEntier8(-2147483647L)).getInt(),(new WDChaineA("#"))));
							}
							WDAPIToast.toastAffiche((new WDChaineA("Number of rows in import file: \r\n").opPlus(vUnzippedLine_zvl)).opPlus("Total: ").opPlus(vTotalCount_zvl).getString(),1);
							if ((GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode).getBoolean())
							{
								if ((vActualWindowName_zvl.opEgal("WIN_Main") | vActualWindowName_zvl.opEgal("WIN_ChooseOrderRow")))
								{
									WDIndirection.get((vActualWindowName_zvl.opPlus(".STC_Update")).getString(),4).setValeur((new WDChaineA("Number of rows in import file: ").opPlus(vTotalCount_zvl)));
								}
								if (vActualWindowName_zvl.opDiff(""))
								{
									WDIndirection.get((vActualWindowName_zvl.opPlus(".PROGBAR_Busy")).getString(),4).setProp(EWDPropriete.PROP_VALEUR,0);
								}
							}
							WDAPIVM.multitache(-10);
							if (vTotalCount_zvl.opSup(0))
							{
								vHImportDataHF_zvl.setValeur((WDAPIFichier.fOuvre((GWDPBrariBex_handheld2.vWD_AndroidDbFilesLocation).opPlus(pgi_LastFoundPos_zvl.getVariableParcours()).getString(),1)));
								if (vHImportDataHF_zvl.opEgal(-1))
								{
									WDAPIDialogue.erreur((WDAPIVM.erreurInfo(1)).getString());
									GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
									continue;
								}
								if ((GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode).getBoolean())
								{
									if (vActualWindowName_zvl.opDiff(""))
									{
										WDIndirection.get((vActualWindowName_zvl.opPlus(".PROGBAR_Busy")).getString(),4).setValeur(0);
									}
									if (vActualWindowName_zvl.opDiff(""))
									{
										WDIndirection.get((vActualWindowName_zvl.opPlus(".PROGBAR_Busy")).getString(),4).setProp(EWDPropriete.PROP_BORNEMAX,vTotalCount_zvl);
									}
								}
								WDAPIVM.multitache(-1);
								vCurrentStringCount_zvl.setValeur(0);
								vHLireLigne_zvl.setValeur(WDAPIFichier.fLitLigne((vHImportDataHF_zvl).getInt()));
								vHLireLigne_zvl.setValeur(WDAPIChaine.remplace(vHLireLigne_zvl,WDAPIChaine.caract(4),(new WDChaineA(""))));
								while ((vHLireLigne_zvl.opDiff("\u0004") & vHLireLigne_zvl.opDiff("")))
								{
									vRecordHandled_zvl.setValeur(false);
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("SyncTable"))
									{
										WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("tablename").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("syncdatetime").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,5,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("terminalid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,6,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_gebruikersid").setValeur(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID);
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("monsternemerid").setValeur(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_MonsterNemerID);
										if ((WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("tablename")).opEgal("OPDRACHTKOP"))
										{
											if ((WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop"),WDAPIHF.getRubriqueSansCasseNiAccent("opdrachtid"),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid"),524288L)).opEgal(true))
											{
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("hh_opdrachtid"));
											}
										}
										if ((WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("tablename")).opEgal("OPDRACHTREGEL"))
										{
											if ((WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"),WDAPIHF.getRubriqueSansCasseNiAccent("opdrachtregelid"),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid"),524288L)).opEgal(true))
											{
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"));
											}
										}
										if ((WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("tablename")).opEgal("PERCEEL"))
										{
											if ((WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("perceel"),WDAPIHF.getRubriqueSansCasseNiAccent("perceelid"),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid"),524288L)).opEgal(true))
											{
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"));
											}
										}
										if ((WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("tablename")).opEgal("PERCEELMONSTLOK"))
										{
											if ((WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok"),WDAPIHF.getRubriqueSansCasseNiAccent("perceelmonstlokid"),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid"),524288L)).opEgal(true))
											{
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("hh_perceelmonstlokid"));
											}
										}
										if ((WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("tablename")).opEgal("PERCEELLOKATIE"))
										{
											if ((WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"),WDAPIHF.getRubriqueSansCasseNiAccent("perceellokatieid"),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid"),524288L)).opEgal(true))
											{
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("hh_perceellokatieid"));
											}
										}
										if ((WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("tablename")).opEgal("OPDRACHTSTRATIFICATIE"))
										{
											if ((WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie"),WDAPIHF.getRubriqueSansCasseNiAccent("opdrachtstratificatieid"),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid"),524288L)).opEgal(true))
											{
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid"));
											}
										}
										if ((WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("tablename")).opEgal("OPDRACHTANALYSE"))
										{
											if ((WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"),WDAPIHF.getRubriqueSansCasseNiAccent("opdrachtanalyseid"),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid"),524288L)).opEgal(true))
											{
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid"));
											}
										}
										if ((WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("tablename")).opEgal("ANALYSEPAKKET_INFO"))
										{
											if ((WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"),WDAPIHF.getRubriqueSansCasseNiAccent("analysepakket_infoid"),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid"),524288L)).opEgal(true))
											{
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info"));
											}
										}
										if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("synctable"))).opEgal(false))
										{
											WDAPIDialogue.erreur((new WDChaineA("Error adding SyncTable record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
											GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
										}
									}
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("OPDRACHTKOP"))
									{
										WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop"));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("opdrachtid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("relatieid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("aanmaakdatum").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("referentieklant").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,5,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("soortopdrachtid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,6,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("monsternemerid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,7,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("ingavedatum").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,8,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("monstername").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,9,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("monsterlab").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,10,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("monsterrapport").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,11,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("afgewerkt").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,12,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("notitie").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,13,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("relatiehf").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,14,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("debiteurhf").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,15,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("gemaaktdoorgebruikerid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,16,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("soortopdrachttypeid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,17,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("gebruikersgroepid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,18,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("hh_relationname").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,19,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop").getRubriqueSansCasseNiAccent("hh_relationphone1").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,20,(new WDChaineA("\t"))));
										if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop"))).opEgal(false))
										{
											WDAPIDialogue.erreur((new WDChaineA("Error adding OPDRACHTKOP record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
											GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
										}
									}
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("OPDRACHTREGEL"))
									{
										WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("monsternemerid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("labbarcode").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,5,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("statusmonstername").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,6,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("statusmonsternamedatum").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,7,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,8,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("aantalmonsters").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,9,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtstatusid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,10,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceeldata1paraaf").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,11,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceeldata1paraafnaam").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,12,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelcoordinatenparaaf").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,13,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelcoordinatenparaafnaam").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,14,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelmonsterparaaf").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,15,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelmonsterparaafnaam").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,16,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelgepubliceerd").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,17,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelgeplubliceerdnaam").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,18,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelgepubliceerddatum").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,19,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelklaarparaaf").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,20,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelklaarparaafnaam").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,21,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelklaarparaafdatum").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,22,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("notitie").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,23,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("matno").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,24,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("scode").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,25,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("analysepakketten").setValeur(WDAPIChaine.remplace(WDAPIChaine.extraitChaine(vHLireLigne_zvl,26,(new WDChaineA("\t"))),(new WDChaineA("[#_13_#]")),(new WDChaineA("\r\n"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("gemaaktdoorgebruikerid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,27,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("aanmaakdatum").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,28,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelnietnodig").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,29,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("grondsoortid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,30,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("lab_logdate").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,31,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("lab_samplereceived").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,32,(new WDChaineA("\t"))));
										if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"))).opEgal(false))
										{
											WDAPIDialogue.erreur((new WDChaineA("Error adding OPDRACHTREGEL record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
											GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
										}
									}
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("PERCEEL"))
									{
										WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("perceel"));
										WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("datum").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("aktueel").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("middelpuntxyz").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,5,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelsnaam").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,6,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelsref").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,7,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("opgegevenslib").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,8,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("berekend_ha").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,9,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("opgegeven_ha").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,10,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("grondsoortid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,11,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("statusperceelid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,12,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("straat").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,13,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("postcode").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,14,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("plaats").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,15,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("kopievanperceelid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,16,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("grondsoorteigen").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,17,(new WDChaineA("\t"))));
										if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("perceel"))).opEgal(false))
										{
											WDAPIDialogue.erreur((new WDChaineA("Error adding PERCEEL record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
											GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
										}
									}
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("PERCEELMONSTLOK"))
									{
										WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok"));
										WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("perceelmonstlokid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("perceelid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("opdrachtregelid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("monsterlabelcode").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,5,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("monsterdiepte").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,6,(new WDChaineA("\t"))));
										if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok"))).opEgal(false))
										{
											WDAPIDialogue.erreur((new WDChaineA("Error adding PERCEELMONSTLOK record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
											GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
										}
									}
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("PERCEELLOKATIE"))
									{
										WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"));
										WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellokatieid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceelid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellat").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellon").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,5,(new WDChaineA("\t"))));
										if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"))).opEgal(false))
										{
											WDAPIDialogue.erreur((new WDChaineA("Error adding PERCEELLOKATIE record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
											GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
										}
									}
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("OPDRACHTSTRATIFICATIE"))
									{
										WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie"));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtstratificatieid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtregelid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceelid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,5,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceellat").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,6,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceellon").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,7,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("comment").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,8,(new WDChaineA("\t"))));
										if ((WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("comment")).opDiff(""))
										{
											vSourceData1_zvl.setValeur(WDAPICrypt.decrypte(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("comment"),(new WDChaineA("")).getString(),0));
											vSourceData1_zvl.setValeur(fWD_decrypt(vSourceData1_zvl));
											if (vSourceData1_zvl.opDiff(""))
											{
												WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("done").setValeur(true);
											}
										}
										if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie"))).opEgal(false))
										{
											WDAPIDialogue.erreur((new WDChaineA("Error adding OPDRACHTSTRATIFICATIE record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
											GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
										}
									}
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("ANALYSEPAKKET"))
									{
										WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("analysepakket"));
										WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("analysepakketid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("omschrijving").setValeur(WDAPIChaine.remplace(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))),(new WDChaineA("[#_13_#]")),(new WDChaineA("\r\n"))));
										WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("extramonsternodig").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("grondsoortcode").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,5,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("soortopdrachtid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,6,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("scode").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,7,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("profno").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,8,(new WDChaineA("\t"))));
										if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("analysepakket"))).opEgal(false))
										{
											WDAPIDialogue.erreur((new WDChaineA("Error adding ANALYSEPAKKET record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
											GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
										}
									}
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("OPDRACHTANALYSE"))
									{
										WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtregelid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("analysepakketid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,5,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("statusmonsterlab").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,6,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("statusmonsterlabdatum").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,7,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("statusmonsterrapport").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,8,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("statusmonsterrapportdatum").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,9,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("afgewerkt").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,10,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("profno").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,11,(new WDChaineA("\t"))));
										if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"))).opEgal(false))
										{
											WDAPIDialogue.erreur((new WDChaineA("Error adding OPDRACHTANALYSE record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
											GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
										}
									}
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("ANALYSEPAKKET_INFO"))
									{
										WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"));
										WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("analysepakket_infoid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("opdrachtanalyseid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("veldnaam").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("veldwaarde").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,5,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("opdrachtregelid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,6,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("verplicht").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,7,(new WDChaineA("\t"))));
										if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"))).opEgal(false))
										{
											WDAPIDialogue.erreur((new WDChaineA("Error adding ANALYSEPAKKET_INFO record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
											GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
										}
									}
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("GRONDSOORT"))
									{
										WDAPIHF.getFichierSansCasseNiAccent("grondsoort").getRubriqueSansCasseNiAccent("grondsoortid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("grondsoort").getRubriqueSansCasseNiAccent("grondsoort").setValeur(WDAPIChaine.remplace(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))),(new WDChaineA("\\\\")),(new WDChaineA("\\"))));
										WDAPIHF.getFichierSansCasseNiAccent("grondsoort").getRubriqueSansCasseNiAccent("grondsoortcode").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("grondsoort"))).opEgal(false))
										{
											WDAPIDialogue.erreur((new WDChaineA("Error adding GRONDSOORT record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
											GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
										}
									}
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("MapDataSet"))
									{
										vSwitchValue_zvl.setValeur(false);
										if ((WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("mapdataset"),WDAPIHF.getRubriqueSansCasseNiAccent("mapdatasetid"),WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))),524288L)).opEgal(true))
										{
											//reuse existing mapset
											vSwitchValue_zvl.setValeur(true);
										}
										else
										{
											//add new mapset
											WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("mapdataset"));
											WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("localloaded").setValeur(false);
										}
										WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("mapdatasetid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("lefttoplng").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("lefttoplat").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("rightbottomlng").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,5,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("rightbottomlat").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,6,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("mapsetname").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,7,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("mapsetdescription").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,8,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("lastupdate").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,9,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("newidenticalmapsetid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,10,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("versionnum").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,12,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("tilepixelsize").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,13,(new WDChaineA("\t"))));
										if (vSwitchValue_zvl.opEgal(true))
										{
											if ((WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("mapdataset"))).opEgal(false))
											{
												WDAPIDialogue.erreur((new WDChaineA("Error modifieing MapDataSet record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
												GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
											}
										}
										else
										{
											if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("mapdataset"))).opEgal(false))
											{
												WDAPIDialogue.erreur((new WDChaineA("Error adding MapDataSet record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
												GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
											}
										}
									}
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("BarcodeSet"))
									{
										WDAPIHF.getFichierSansCasseNiAccent("barcodeset").getRubriqueSansCasseNiAccent("barcodesetid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("barcodeset").getRubriqueSansCasseNiAccent("monsternemerid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("barcodeset").getRubriqueSansCasseNiAccent("gebruikersid").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("barcodeset").getRubriqueSansCasseNiAccent("barcode").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,5,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("barcodeset").getRubriqueSansCasseNiAccent("aanmaakdatum").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,6,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("barcodeset").getRubriqueSansCasseNiAccent("geprint").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,7,(new WDChaineA("\t"))));
										if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("barcodeset"))).opEgal(false))
										{
											WDAPIDialogue.erreur((new WDChaineA("Error adding BarcodeSet record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
											GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
										}
									}
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("MATERIAL"))
									{
										WDAPIHF.getFichierSansCasseNiAccent("ora_material").getRubriqueSansCasseNiAccent("hoofdgrp_id").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("ora_material").getRubriqueSansCasseNiAccent("matno").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("ora_material").getRubriqueSansCasseNiAccent("matnam").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("ora_material"))).opEgal(false))
										{
											WDAPIDialogue.erreur((new WDChaineA("Error adding ORA_MATERIAL record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
											GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
										}
									}
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("SOURCES"))
									{
										WDAPIHF.getFichierSansCasseNiAccent("ora_sources").getRubriqueSansCasseNiAccent("matno").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("ora_sources").getRubriqueSansCasseNiAccent("scode").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("ora_sources").getRubriqueSansCasseNiAccent("source1").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("ora_sources"))).opEgal(false))
										{
											WDAPIDialogue.erreur((new WDChaineA("Error adding SOURCES record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
											GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
										}
									}
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("PRODUCT_INFOFIELDS"))
									{
										WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields").getRubriqueSansCasseNiAccent("scode").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields").getRubriqueSansCasseNiAccent("fieldname").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields").getRubriqueSansCasseNiAccent("info_needed").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields").getRubriqueSansCasseNiAccent("showfield").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,5,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields").getRubriqueSansCasseNiAccent("caption").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,6,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields").getRubriqueSansCasseNiAccent("fieldtype").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,7,(new WDChaineA("\t"))));
										if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields"))).opEgal(false))
										{
											WDAPIDialogue.erreur((new WDChaineA("Error adding PRODUCT_INFOFIELDS record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
											GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
										}
									}
									if ((WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opEgal("PROFILES"))
									{
										WDAPIHF.getFichierSansCasseNiAccent("ora_profiles").getRubriqueSansCasseNiAccent("scode").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,2,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("ora_profiles").getRubriqueSansCasseNiAccent("profno").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,3,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("ora_profiles").getRubriqueSansCasseNiAccent("matno").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,4,(new WDChaineA("\t"))));
										WDAPIHF.getFichierSansCasseNiAccent("ora_profiles").getRubriqueSansCasseNiAccent("profnam").setValeur(WDAPIChaine.extraitChaine(vHLireLigne_zvl,5,(new WDChaineA("\t"))));
										if ((WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("ora_profiles"))).opEgal(false))
										{
											WDAPIDialogue.erreur((new WDChaineA("Error adding PROFILES record: ").opPlus(WDAPIHF.hErreurInfo())).getString());
											GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(false);
										}
									}
									vCurrentStringCount_zvl.opInc();
									if ((GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode).getBoolean())
									{
										if (vActualWindowName_zvl.opDiff(""))
										{
											WDIndirection.get((vActualWindowName_zvl.opPlus(".PROGBAR_Busy")).getString(),4).setValeur(vCurrentStringCount_zvl);
										}
										if ((vActualWindowName_zvl.opEgal("WIN_Main") | vActualWindowName_zvl.opEgal("WIN_ChooseOrderRow")))
										{
											WDIndirection.get((vActualWindowName_zvl.opPlus(".STC_Update")).getString(),4).setValeur((new WDChaineA("Importing the ").opPlus(vRecordKind_zvl)).opPlus(" records: ").opPlus(WDAPIChaine.complete(vCurrentStringCount_zvl,(WDAPIChaine.taille(vTotalCount_zvl)).getInt())).opPlus(" / ").opPlus(vTotalCount_zvl).opPlus(" (").opPlus(WDAPIChaine.extraitChaine(vHLireLigne_zvl,1,(new WDChaineA("\t")))).opPlus(")"));
										}
									}
									WDAPIVM.multitache(-1);
									vHLireLigne_zvl.setValeur(WDAPIFichier.fLitLigne((vHImportDataHF_zvl).getInt()));
								}
							}
						}
					}
				}
			}
			finally
			{
				if (pgi_LastFoundPos_zvl != null)
				{
					pgi_LastFoundPos_zvl.finParcours();
				}
			}
			return (new WDBooleen(true));
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	public static		WDObjet	fWD_boolToString(WDObjet pData_)
	{
		initExecProcGlobale("BoolToString");

		try
		{
			if ((WDParametre.traiterParametre(pData_,1,true,0)).opEgal(true))
			{
				return (new WDChaineU(WDChaineMultilangue.getString("Yes","Ja")));
			}
			return (new WDChaineU(WDChaineMultilangue.getString("No","Nee")));
		}
		finally
		{
			finExecProcGlobale();
		}
	}


	 /**
	  * Sends every pending OPDRACHTREGEL row in synctable for the session user to the web service,
	  * one row at a time. intSyncType decides what happens when the server reports a newer record
	  * (result 99): 1 always asks, 2 asks only when the server date is more than 5 days ahead, 3
	  * overwrites without asking, and any other value resends nothing. Returns true when all rows
	  * were processed or the user chose to drop local changes, and false on the first failed call
	  * or unknown result code.
	  */
	 public static WDObjet fWD_syncParcelOrdersOfUser_OpdrachtRegel(WDObjet p_mWD_strUser, WDObjet p_mWD_intSyncType)	{
	  initExecProcGlobale("SyncParcelOrdersOfUser_OpdrachtRegel");
	  WDObjet mWD_blnDoSync = new WDBooleen();
	  WDObjet mWD_sLiveRecord = new WDChaineA();
	  WDObjet mWD_blnNewRecord = new WDBooleen();
	  WDObjet mWD_sResult = new WDEntier();
	  WDObjet mWD_dServerDate = new WDDateHeure();
	  WDObjet mWD_dLocalDate = new WDDateHeure();
	  WDObjet mWD_sIs5DaysOrMoreNewer = new WDEntier();
	  WDObjet mWD_iNewID = new WDEntier();

	  try {
	    // Traitement des paramètres en entrée...
	    p_mWD_strUser = WDParametre.traiterParametre(p_mWD_strUser, 1, true, 0);
	    p_mWD_intSyncType = WDParametre.traiterParametre(p_mWD_intSyncType, 2, true, 0);

	    // Corps de la procédure...
	    {
	      IWDParcours mWD_parcoursSyncTable = null;
	      try
	      {
	        // The filter uses the session GebruikersID, while strUser is only passed on to the
	        // web-service call.
	        mWD_parcoursSyncTable = WDParcoursFichier.pourTout(
	              WDAPIHF.getFichierSansCasseNiAccent("synctable"), null,
	              new WDChaineA("HH_GebruikersID = ").opPlus(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID).opPlus(" AND UpdateNeeded = ").opPlus(true).opPlus(" AND TableName = 'OPDRACHTREGEL' ").getString(),
	              
	           true);

	        while (mWD_parcoursSyncTable.testParcours()) {
	          // The flag is reset for each row, so a decision from the previous row never carries
	          // over.
	          mWD_blnDoSync.setValeur(false);

	          //Controleer of de liverecord al bestaat door het hh_recid.
	          if  (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").opEgal(true)) {
	            //Gedeletede records moeten dus ook bekeken worden
	            if (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid").opDiff(0)) {
	              mWD_blnDoSync.setValeur(true);
	            }
	          } else {
	            // A successful search also makes the matching opdrachtregel record current, and
	            // the live-record string and the sync call below read from it. A non-deleted row
	            // whose hh_recid is not found sends nothing and keeps UpdateNeeded, so it is
	            // picked up again on the next run.
	            mWD_blnDoSync.setValeur(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_opdrachtregelid"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid"), (long) (0x80000)));
	          }
	          //Na deze code is blnDoSync = True als het record bestaat in opdrachtregel, of als een verwijderd record een recid heeft

	          if (mWD_blnDoSync.opEgal(true)) {
	            mWD_blnNewRecord.setValeur(false);
	            if  (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").opEgal(false)) {
	              // The field order is the layout of the tab-separated string that gets sent, so
	              // reordering, adding or dropping a field shifts every later position on the
	              // receiving side. The 32 fields are joined by 31 tabs, and only the free-text
	              // fields pass through goodTextToXml.
	              mWD_sLiveRecord.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("aanmaakdatum").opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("aantalmonsters")).opPlus("\t").opPlus(fWD_goodTextToXml(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("analysepakketten"))).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("gemaaktdoorgebruikerid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("grondsoortid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("lab_logdate")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("lab_samplereceived")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("labbarcode")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("matno")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("monsternemerid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("notitie")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelklaarparaaf")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelklaarparaafdatum")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelklaarparaafnaam")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtstatusid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelcoordinatenparaaf")).opPlus("\t").opPlus(fWD_goodTextToXml(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelcoordinatenparaafnaam"))).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceeldata1paraaf")).opPlus("\t").opPlus(fWD_goodTextToXml(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceeldata1paraafnaam"))).opPlus("\t").opPlus(fWD_goodTextToXml(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelgeplubliceerdnaam"))).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelgepubliceerd")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelgepubliceerddatum")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelmonsterparaaf")).opPlus("\t").opPlus(fWD_goodTextToXml(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelmonsterparaafnaam"))).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelnietnodig")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("scode")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("statusmonstername")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("statusmonsternamedatum")));

	              //Nieuw record: opdrachtregelid is nog niet gevuld, na een succesvolle sync de nieuwe ID terugkrijgen.
	              if  (WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid").opEgal(0) & WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid").opSup(0)) {
	                // The record is new when it has a local id but no server id yet. In that case
	                // the server id returned at field 6 is copied into the related tables below.
	                mWD_blnNewRecord.setValeur(true);
	              }
	            } else {
	              //Verwijderd record: alleen de ID's uit de synctable in het opdrachtregel-record zetten.
	              WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"));
	              // The buffer was just cleared, so only these two ids carry values from synctable
	              // into the call for a deleted record.
	              WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid"));
	              WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid"));
	            }

	            //Do web service call
	            if (fWD_sendSyncCommand (p_mWD_strUser,
	              	new WDChaineA("OPDRACHTREGEL"),
	            	WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),
	            	WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"),
	            	WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"),
	            	mWD_sLiveRecord,
	            	mWD_blnNewRecord,
	            	new WDBooleen(false),
	            	WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)

	            ) {
	              // Field 1 of the tab-separated result is the status code. 99 is handled first,
	              // then 1 to 20 or 89, then 91 or 92, and every other value aborts the whole run.
	              mWD_sResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));

	              if (mWD_sResult.opEgal(99)) //Record is nieuwer
	                {
	                  // This global flag is set for every 99 result, whatever the sync type or the
	                  // user's answer.
	                  GWDPBrariBex_handheld2.vWD_NewerRecordsOnWebserviceFound.setValeur(true);
	                  if (p_mWD_intSyncType.opEgal(1)) {
	                    // The retry passes true as the eighth argument, where the first attempt
	                    // passed false.
	                    if (WDAPIDialogue.ouiNon(new WDChaineA("Record van OPDRACHTREGEL is nieuwer op server, wilt u overschrijven?").getString()).opEgal(true)) {

	                      if (!(fWD_sendSyncCommand (p_mWD_strUser, new WDChaineA("OPDRACHTREGEL"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"),mWD_sLiveRecord, mWD_blnNewRecord,new WDBooleen(true),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))) {
	                        WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
	                        // Returning here skips all remaining synctable rows, and they keep
	                        // UpdateNeeded. The finally blocks still end the iteration and the
	                        // procedure.
	                        return new WDBooleen(false);
	                      }
	                      mWD_sResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));

	                      // Only codes 1 to 20 after the retry store the server synccode. Any
	                      // other code leaves the row as it was, with no message, and the loop
	                      // moves on.
	                      if ((mWD_sResult.opSupEgal(1) & mWD_sResult.opInfEgal(20))) {
	                        WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);

	                        if (mWD_blnNewRecord.opEgal(true)) {
	                          // UpdateNeeded is cleared only for a new record. For an existing
	                          // record only the synccode is stored, so the filter still selects
	                          // that row next time.
	                          WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
	                        }
	                        WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
	                      }
	                    } else {
	                      // Answering yes sets the skip flag and returns true, which ends the run
	                      // with the remaining rows unprocessed. Answering no leaves this row
	                      // pending and continues with the next one.
	                      if (WDAPIDialogue.ouiNon(new WDChaineA("Wilt u al uw wijzigingen annuleren en ge-update informatie van de server ophalen?").getString()).opEgal(true)) {
	                        GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(true);
	                        return new WDBooleen(true);
	                      }
	                    }
	                  } else if (p_mWD_intSyncType.opEgal(2)) {

	                      // Field 3 of the server result is read as the server's record date.
	                      mWD_dServerDate.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 3, new WDChaineA("\t")));

	                      // The local date is field 2 of the tab-separated synctable info for this
	                      // record.
	                      mWD_dLocalDate.setValeur(WDAPIChaine.extraitChaine(fWD_getSyncTableInfo(new WDChaineA("OPDRACHTREGEL"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid")), 2, new WDChaineA("\t")));

	                      mWD_sIs5DaysOrMoreNewer.setValeur(WDAPIDate.dateDifference(mWD_dLocalDate, mWD_dServerDate));

	                      // Prompts only when the difference is strictly greater than 5. With a
	                      // local date of the 1st, a server date of the 7th gives 6 and asks the
	                      // user, while the 6th gives 5 and goes to the silent overwrite below. A
	                      // server date earlier than the local date gives a negative number and
	                      // also overwrites silently.
	                      if (mWD_sIs5DaysOrMoreNewer.opSup(5)) {
	                        if (WDAPIDialogue.ouiNon(new WDChaineA("Record van OPDRACHTREGEL is nieuwer als 5 dagen op server, wilt u overschrijven?").getString()).opEgal(true)) {
	                          if (!(fWD_sendSyncCommand (p_mWD_strUser, new WDChaineA("OPDRACHTREGEL"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"),mWD_sLiveRecord, mWD_blnNewRecord,new WDBooleen(true),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))) {
	                            WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
	                            return new WDBooleen(false);
	                          }
	                          mWD_sResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));

	                          if ((mWD_sResult.opSupEgal(1) & mWD_sResult.opInfEgal(20))) {
	                            WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);

	                            if (mWD_blnNewRecord.opEgal(true)) {
	                              WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
	                            }
	                            WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
	                          }
	                        } else {
	                          if (WDAPIDialogue.ouiNon(new WDChaineA("Wilt u al uw wijzigingen annuleren en ge-update informatie van de server ophalen?").getString()).opEgal(true)) {
	                            GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(true);
	                            return new WDBooleen(true);
	                          }
	                        }
	                      } else {
	                        // Overwrite anyway including filed-field!
	                        if (!(fWD_sendSyncCommand (p_mWD_strUser, new WDChaineA("OPDRACHTREGEL"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"),mWD_sLiveRecord, mWD_blnNewRecord,new WDBooleen(true),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))) {
	                          WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
	                          return new WDBooleen(false);
	                        }
	                        mWD_sResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));

	                        if ((mWD_sResult.opSupEgal(1) & mWD_sResult.opInfEgal(20))) {
	                          WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);

	                          if (mWD_blnNewRecord.opEgal(true)) {
	                            WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
	                          }
	                          WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
	                        }
	                      }
	                    } else if (p_mWD_intSyncType.opEgal(3)) { //Overwrite anyway including filed-field! SYNC MODE = 3 !

	                      // Mode 3 resends with true without asking, for every 99 result.
	                      if (!(fWD_sendSyncCommand (p_mWD_strUser, new WDChaineA("OPDRACHTREGEL"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"),mWD_sLiveRecord, mWD_blnNewRecord,new WDBooleen(true),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))) {
	                        WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
	                        return new WDBooleen(false);
	                      }
	                      mWD_sResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));

	                      if ((mWD_sResult.opSupEgal(1) & mWD_sResult.opInfEgal(20))) {
	                        WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);

	                        if ((mWD_blnNewRecord.opEgal(true))) {
	                          WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
	                        }
	                        WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
	                      }
	                    }
	                } else if ((mWD_sResult.opSupEgal(1) & mWD_sResult.opInfEgal(20)) | mWD_sResult.opEgal(89)) //Everything fine
	                    {
	                      //Specifieke melding als dit te verwijderen record niet meer bestond op de server
	                        if (mWD_sResult.opEgal(89) & GWDPBrariBex_handheld2.vWD_NoSyncResult89Error.opEgal(false)) {
	                          // Answering no sets this session-wide flag, so later 89 results are
	                          // accepted without the message.
	                          if (WDAPIDialogue.ouiNon(new WDChaineA("Er was een record gemarkeerd om te verwijderen van de server, alleen bestond dit record niet meer...\r\nWilt u dit bericht later nog weergeven?").getString()).opEgal(false)) {
	                            GWDPBrariBex_handheld2.vWD_NoSyncResult89Error.setValeur(true);
	                          }
	                        }

	                        // A 89 result counts as success, so the server synccode is stored just
	                        // as for codes 1 to 20.
	                        WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);

	                        if ((mWD_blnNewRecord.opEgal(true))) {
	                          WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
	                        }
	                      WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
	                    } else if ((mWD_sResult.opEgal(91) | mWD_sResult.opEgal(92))) {
	                      //RecId was <> 0 but not found
	                      if (WDAPIDialogue.ouiNon(new WDChaineA("Record (OPDRACHTREGEL) was op deze machine gewijzigd maar bestond niet meer op de server, dit record nu toevoegen op de server?").getString()).opEgal(true)) {
	                        // Marking the record as new makes the server create it, and after a
	                        // successful resend the id-copy block below also runs. If the user
	                        // declines, the row stays pending and nothing is copied.
	                        mWD_blnNewRecord.setValeur(true);

	                        if (!(fWD_sendSyncCommand (p_mWD_strUser, new WDChaineA("OPDRACHTREGEL"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"),mWD_sLiveRecord, mWD_blnNewRecord,new WDBooleen(true),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))) {
	                          WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
	                          return new WDBooleen(false);
	                        }
	                        mWD_sResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));

	                        if ((mWD_sResult.opSupEgal(1) & mWD_sResult.opInfEgal(20))) {
	                          WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);

	                          if ((mWD_blnNewRecord.opEgal(true))) {
	                            WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
	                          }
	                              WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
	                            }
	                          }
	                    } else {
	                      // Any unhandled status code stops the run with the last error text.
	                      WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
	                      return new WDBooleen(false);

	                    }

	              // This block runs after every branch above that did not return, and it reads
	              // field 6 of whatever the most recent call left in LastSyncResult.
	              if (mWD_blnNewRecord.opEgal(true)) {
	                //Het nieuwe opdrachtregelid uit het sync-resultaat halen
	                mWD_iNewID.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 6, new WDChaineA("\t")));


	                //Ook niet-synctabel gegevens aanpassen waar de hh_OpdrachtregelID voorkomt !
	                    {
	                      IWDParcours mWD_parcoursPerceelMonstLok = null;
	                      try
	                      {
	                        // Selects every record whose hh_opdrachtregelid equals that of the
	                        // current opdrachtregel. Only opdrachtregelid is written, so the
	                        // iterated key value stays the same during the loop. The three loops
	                        // that follow use the same pattern.
	                        mWD_parcoursPerceelMonstLok = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_opdrachtregelid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"), 1, true);
	                        while (mWD_parcoursPerceelMonstLok.testParcours()) {
	                          WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("opdrachtregelid").setValeur(mWD_iNewID);
	                          WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok"));

	                        }
	                      }
	                      finally
	                      {
	                        // The finally block ends the iteration even when a return or exception
	                        // leaves the loop.
	                        if (mWD_parcoursPerceelMonstLok != null) {
	                          mWD_parcoursPerceelMonstLok.finParcours();
	                        }
	                      }
	                    }

	                    {
	                      IWDParcours mWD_parcoursStratificatie = null;
	                      try
	                      {
	                        mWD_parcoursStratificatie = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_opdrachtregelid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"), 1, true);
	                        while (mWD_parcoursStratificatie.testParcours()) {
	                          WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtregelid").setValeur(mWD_iNewID);
	                          WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie"));

	                        }
	                      }
	                      finally
	                      {
	                        if (mWD_parcoursStratificatie != null) {
	                          mWD_parcoursStratificatie.finParcours();
	                        }
	                      }
	                    }

	                        {
	                          IWDParcours mWD_parcoursAnalysePakketInfo = null;
	                          try
	                          {
	                            mWD_parcoursAnalysePakketInfo = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_opdrachtregelid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"), 1, true);
	                            while (mWD_parcoursAnalysePakketInfo.testParcours()) {
	                              WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("opdrachtregelid").setValeur(mWD_iNewID);
	                              WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"));

	                            }
	                          }
	                          finally
	                          {
	                            if (mWD_parcoursAnalysePakketInfo != null) {
	                              mWD_parcoursAnalysePakketInfo.finParcours();
	                            }
	                          }
	                        }


	                    {
	                      IWDParcours mWD_parcoursOpdrachtAnalyse = null;
	                      try
	                      {
	                        mWD_parcoursOpdrachtAnalyse = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_opdrachtregelid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"), 1, true);
	                        while (mWD_parcoursOpdrachtAnalyse.testParcours()) {
	                          WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtregelid").setValeur(mWD_iNewID);
	                          WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"));
	                        }
	                      }
	                      finally
	                      {
	                        if (mWD_parcoursOpdrachtAnalyse != null) {
	                          mWD_parcoursOpdrachtAnalyse.finParcours();
	                        }
	                      }
	                    }

	              }

	            } else {
	              // A failure of the first call, before any status code is read, also stops the
	              // whole run.
	              WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
	              return new WDBooleen(false);

	            }

	          }


	        }
	      }
	      finally
	      {
	        // Every return inside the loop passes through here, so the synctable iteration is
	        // always ended.
	        if (mWD_parcoursSyncTable != null) {
	          mWD_parcoursSyncTable.finParcours();
	        }
	      }
	    }

	    return new WDBooleen(true);



	  }

	  finally {
	    // This pairs with initExecProcGlobale at the start and runs on every return path.
	    finExecProcGlobale();
	  }
	 }

	public static WDObjet fWD_syncParcelOrdersOfUser_OpdrachtRegel()
	{
		return fWD_syncParcelOrdersOfUser_OpdrachtRegel(new WDChaineA(""),new WDEntier(1));
	}
	public static WDObjet fWD_syncParcelOrdersOfUser_OpdrachtRegel(WDObjet user)
	{
		return fWD_syncParcelOrdersOfUser_OpdrachtRegel(user,new WDEntier(1));
	}
	public static WDObjet fWD_getAvailableAnalysePackages(WDObjet windowNameArg)
	{
		initExecProcGlobale("GetAvailableAnalysePackages"); //$NON-NLS
		WDObjet windowName = null;
		WDObjet doNotSync = new WDEntier();
		WDObjet soapRequest = new WDChaineA();
		WDObjet postHeader = new WDChaineA();
		WDObjet fullRequest = new WDChaineA();
		WDObjet importType = new WDChaineA();
		WDObjet response = new WDChaineA();
		WDObjet result = new WDChaineA();
		WDObjet faultString = new WDChaineA();
		WDObjet downloaded = new WDBooleen();
		WDObjet ftpPath = new WDChaineA();
		WDObjet ftpConnection = new WDEntier();
		WDObjet archiveName = new WDChaineA();
		WDObjet zipOpenResult = new WDEntier();
		WDObjet extractResult = new WDEntier();
		WDObjet infContent = new WDChaineA();
		WDObjet newHash = new WDChaineA();
		WDObjet storedHash = new WDChaineA();
		WDObjet archiveFileList = new WDChaineA();
		WDObjet importResult = new WDBooleen();
		WDObjet zipErrorMessage = new WDChaineA();

		try {
			windowName = WDParametre.traiterParametre(windowNameArg, 1, true, 0);
			doNotSync.setValeur(fWD_getSetting(new WDChaineA("DoNotSyncAnalysePakages"),new WDEntier(0)));

			if(doNotSync.opEgal(1))
			{
				return new WDBooleen(true);	 // Stop procedure
			}
			if(fWD_createWebServiceSocket().opEgal(true))
			{
				soapRequest.setValeur(new WDChaineA("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:LabWebservice\">" + "\r\n" + //$NON-NLS-1$
				"<soapenv:Header/>" + "\r\n" + //$NON-NLS-1$
				"<soapenv:Body>" + "\r\n" + //$NON-NLS-1$
				"<urn:GetAvailableAnalysePackages>" + "\r\n" + //$NON-NLS-1$
				"<urn:UseTestEnvironment_>").opPlus(GWDPBrariBex_handheld2.vWD_UseTestEnvironment).opPlus("</urn:UseTestEnvironment_>" + "\r\n" + //$NON-NLS-1$
				"<urn:Password>YOUR_WEBSERVICE_PASSWORD</urn:Password>" + "\r\n" + //$NON-NLS-1$
				"<urn:AndroidCompatible>1</urn:AndroidCompatible>" + "\r\n" + //$NON-NLS-1$
				"<urn:UseFtp>True</urn:UseFtp>" + "\r\n" + //$NON-NLS-1$
				"</urn:GetAvailableAnalysePackages>" + "\r\n" + //$NON-NLS-1$
				"</soapenv:Body>" + "\r\n" + //$NON-NLS-1$
				"</soapenv:Envelope>")); //$NON-NLS-1$
				WDAPIToast.toastAffiche(new WDChaineA("Getting latest analyse packages data from server...").getString(),0);
				if(GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean() && windowName.opEgal("WIN_ChooseOrderRow"))
				{
					WDIndirection.get(windowName.opPlus(".STC_Update").getString(), 4).setValeur("Getting latest analyse packages data from server...");
				}
				WDAPIVM.multitache(10); //Updates window
				
				if(GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean())
				{
					WDIndirection.get(windowName.opPlus(".PROGBAR_Busy").getString(), 4).setProp(EWDPropriete.PROP_VALEUR,1);
				}				
				postHeader.setValeur(fWD_sOAP_CreatePostHeader(new WDChaineA("/LABWEBSERVICE_WEB/awws/LabWebservice.awws"),new WDChaineA("urn:LabWebservice/GetAvailableAnalysePackages"),GWDPBrariBex_handheld2.vWD_WebserviceHost,WDAPIChaine.taille(soapRequest)));
				fullRequest.setValeur(postHeader.opPlus(soapRequest));
				if(WDAPISocket.socketChangeModeTransmission(new WDChaineA("WebServiceSocket").getString(),0,new WDChaineA("\r\n").getString()).opEgal(true))
				{
					if(WDAPISocket.socketEcrit(new WDChaineA("WebServiceSocket").getString(),fullRequest).opEgal(true))
					{
						if(GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean())
						{
							WDIndirection.get(windowName.opPlus(".PROGBAR_Busy").getString(), 4).setProp(EWDPropriete.PROP_VALEUR,15);
						}						
						WDAPIVM.multitache(10);
						importType.setValeur("AnalysePackage");
						response.setValeur(fWD_readSocketData(new WDChaineA("</SOAP-ENV:Envelope>"),new WDEntier(60000)));
						result.setValeur(WDAPIChaine.extraitChaine(response,2,new WDChaineA("<GetAvailableAnalysePackagesResult>")));
						result.setValeur(WDAPIChaine.extraitChaine(result,1,new WDChaineA("</GetAvailableAnalysePackagesResult>")));
						result.setValeur(WDAPIChaine.remplace(result,new WDChaineA("200&#13;").opPlus(WDAPIChaine.caract(10)),new WDChaineA("")));
						result.setValeur(WDAPIChaine.remplace(result,new WDChaineA("200").opPlus(WDAPIChaine.caract(13)),new WDChaineA("")));
						result.setValeur(WDAPIChaine.remplace(result,WDAPIChaine.caract(10),new WDChaineA(""))); //We remove the #10's before replacing the #13's
						result.setValeur(WDAPIChaine.remplace(result,new WDChaineA("&#13;"),WDAPIChaine.caract(13)));
						if(result.opEgal("") | result.opEgal("" + (char) 4))
						{
							faultString.setValeur(WDAPIChaine.extraitChaine(response,2,new WDChaineA("<faultstring>")));
							faultString.setValeur(WDAPIChaine.extraitChaine(faultString,1,new WDChaineA("</faultstring>")));
							WDAPIDialogue.erreur(new WDChaineA("Error: \r\n").opPlus(faultString).getString());
							return new WDBooleen(true);	 // Stop procedure
						}
						if(result.opDiff("\u0004"))
						{
							if(GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean())
							{
								WDIndirection.get(windowName.opPlus(".PROGBAR_Busy").getString(), 4).setProp(EWDPropriete.PROP_VALEUR,20);
							}								
							WDAPIToast.toastAffiche(new WDChaineA("Got data. Importing records now...").getString(),0);
							WDAPIVM.multitache(-10);  //Updates window and raises various events
							downloaded.setValeur(false);
							ftpPath.setValeur(result.opPlus("\\"));
							ftpConnection.setValeur(WDAPIFtp.ftpConnecte(GWDPBrariBex_handheld2.vWD_WebserviceHost.getString(),new WDChaineA("YOUR_FTP_USER").getString(),new WDChaineA("YOUR_FTP_PASSWORD").getString(),60100,true,20));
							if(ftpConnection.opDiff(-1))
							{
								WDAPIToast.toastAffiche(new WDChaineA("Downloading the data set from server...").getString(),0);
								if(GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean() && windowName.opEgal("WIN_ChooseOrderRow"))
								{
									WDIndirection.get(windowName.opPlus(".STC_Update").getString(), 4).setValeur("Downloading the data set from server...");
								}
								WDAPIVM.multitache(-10);  //Updates window and raises various events
								GWDPBrariBex_handheld2.vWD__tmp_WinName.setValeur(windowName);
								if(WDAPIFtp.ftpRecupere(ftpConnection.getInt(),ftpPath.opPlus("AvailableAnalysePackages.zip").getString(),GWDPBrariBex_handheld2.vWD_AndroidDbFilesLocation.opPlus("AvailableAnalysePackages.zip").getString(),new WDChaineA("ManageDownload")).getBoolean())
								{
									downloaded.setValeur(true);
								}
								else
								{
									//Error
									WDAPIDialogue.erreur(new WDChaineA("Error downloading file from  ftp!\r\n").opPlus(WDAPIVM.erreurInfo(1)).getString());
								}
								GWDPBrariBex_handheld2.vWD__tmp_WinName.setValeur("");
								if(WDAPIFtp.ftpDeconnecte(ftpConnection.getInt()).opEgal(false))
								{
									WDAPIDialogue.erreur(new WDChaineA("Error disconnecting ftp!\r\n").opPlus(WDAPIVM.erreurInfo()).getString());
								}
							}							
							ftpConnection.setValeur(-1);

							if(downloaded.opEgal(true))
							{
								archiveName.setValeur(new WDChaineA("tmpArchive").opPlus(WDAPIDate.maintenant()));
								zipOpenResult.setValeur(WDAPIZip.zipOuvre(archiveName.getString(),GWDPBrariBex_handheld2.vWD_AndroidDbFilesLocation.opPlus("AvailableAnalysePackages.zip").getString()));
								if(zipOpenResult.opEgal(0))
								{
									if(GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean() && windowName.opEgal("WIN_ChooseOrderRow"))
									{
										WDIndirection.get(windowName.opPlus(".STC_Update").getString(), 4).setValeur("Extracting files...");
									}
									WDAPIVM.multitache(-10);  //Updates window and raises various events
									extractResult.setValeur(WDAPIZip.zipExtraitTout(archiveName.getString(),WDAPIFichier.fRepDonnees(),64));
									if(extractResult.opDiff(0))
									{
										WDAPIDialogue.erreur(WDAPIZip.zipMsgErreur(extractResult.getInt()).getString());
									}
									else
									{
										//Read the hash of the new data set from the INF file
										infContent.setValeur(WDAPIFichier.fChargeTexte(GWDPBrariBex_handheld2.vWD_AndroidDbFilesLocation.opPlus("AvailableAnalysePackages.INF").getString()));
										newHash.setValeur(WDAPIChaine.extraitChaine(infContent,new WDEntier8(-2147483648L).getInt(),new WDChaineA("#")));
										if(WDAPIChaine.gauche(newHash,8).opEgal("HASHMD5^"))
										{
											newHash.setValeur(WDAPIChaine.extraitChaine(newHash,2,new WDChaineA("^")));
										}
										//Check if we should do update
										storedHash.setValeur(fWD_getMD5HashString(new WDEntier(2)));
										if(storedHash.opDiff(newHash))
										{
											archiveFileList.setValeur(WDAPIZip.zipListeFichier(archiveName.getString()));
											if(GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean()&& windowName.opEgal("WIN_ChooseOrderRow"))
											{
												WDIndirection.get(windowName.opPlus(".STC_Update").getString(), 4).setValeur(new WDChaineA("Start of importing ").opPlus(importType).opPlus(" files...(removing old records now, this can take a while)"));
											}
											WDAPIVM.multitache(-1);  //Updates window
											IWDParcours groundTypeLoop = null;
											try
												{//We empty the tables at the start (and not when importing records)
												groundTypeLoop = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("grondsoort"),null,true);
												while(groundTypeLoop.testParcours())
												{
													//We delete all records
													WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("grondsoort"));
												}
											}
											finally
												{
												if (groundTypeLoop!=null)
													groundTypeLoop.finParcours();
												}
											IWDParcours materialLoop = null;
											try
												{
												materialLoop = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("ora_material"),null,true);
												while(materialLoop.testParcours())
												{
													//We delete all records
													WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("ora_material"));
												}
											}
											finally
												{
												if (materialLoop!=null)
													materialLoop.finParcours();
												}
											IWDParcours sourcesLoop = null;
											try
												{
												sourcesLoop = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("ora_sources"),null,true);
												while(sourcesLoop.testParcours())
												{
													//We delete all records
													WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("ora_sources"));
												}
											}
											finally
												{
												if (sourcesLoop!=null)
													sourcesLoop.finParcours();
												}
											IWDParcours infoFieldsLoop = null;
											try
												{
												infoFieldsLoop = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields"),null,true);
												while(infoFieldsLoop.testParcours())
												{
													//We delete all records
													WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields"));
												}
											}
											finally
												{
												if (infoFieldsLoop!=null)
													infoFieldsLoop.finParcours();
												}
											IWDParcours profilesLoop = null;
											try
												{
												profilesLoop = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("ora_profiles"),null,true);
												while(profilesLoop.testParcours())
												{
													//We delete all records
													WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("ora_profiles"));
												}
											}
											finally
												{
												if (profilesLoop!=null)
													profilesLoop.finParcours();
												}
											
											IWDParcours analysePackageLoop = null;
											try
												{
												analysePackageLoop = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("analysepakket"),null,true);
												while(analysePackageLoop.testParcours())
												{
													//We delete all records
													WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("analysepakket"));
												}
											}
											finally
												{
												if (analysePackageLoop!=null)
													analysePackageLoop.finParcours();
												}
											
											
											GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(true); //To know if records were imported ok or if there were errors
											importResult.setValeur(fWD_saveImportRecordData(archiveFileList,windowName,importType));
											if(GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.opEgal(true) && newHash.opDiff(""))
											{
												//There were no records not imported, so we write the new hash now.. In this way, next syncs will not do this update anymore
												fWD_setMD5HashString(new WDEntier(2),newHash);
											}
											if(GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean()&& windowName.opEgal("WIN_ChooseOrderRow"))
											{
												WDIndirection.get(windowName.opPlus(".STC_Update").getString(), 4).setValeur("Import done..");
											}
										}
										else
										{
											if(GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean()&& windowName.opEgal("WIN_ChooseOrderRow"))
											{
												WDIndirection.get(windowName.opPlus(".STC_Update").getString(), 4).setValeur("Import done, no update needed..");
											}
										}
									}
									WDAPIZip.zipFerme(archiveName.getString());
								}
								else
								{
									//Error
									zipErrorMessage.setValeur("");
									if(zipOpenResult.opEgal(1))
									{
										zipErrorMessage.setValeur("The path passed in parameter does not exist.");
									}
									if(zipOpenResult.opEgal(2))
									{
										zipErrorMessage.setValeur("Access denied: the user has no sufficient rights.");
									}
									if(zipOpenResult.opEgal(3))
									{
										zipErrorMessage.setValeur("The archive is corrupted.");
									}
									if(zipOpenResult.opEgal(6))
									{
										zipErrorMessage.setValeur("The files of the sub-archives are not arranged in order (when opening a multi-part archive).");
									}
									WDAPIDialogue.info(new WDChaineA("Zip Error: ").opPlus(zipErrorMessage).getString());
								}
								WDAPIFichier.fSupprime(GWDPBrariBex_handheld2.vWD_AndroidDbFilesLocation.opPlus("AvailableAnalysePackages.zip").getString());
							}
						}
						else
						{
							WDAPIDialogue.erreur(new WDChaineA("Error with receiving data, data empty!").getString());
						}
					}
					else
					{
						WDAPIToast.toastAffiche(new WDChaineA("Error writing over socket!").getString(),1);
					}
				}
				else
				{
					WDAPIToast.toastAffiche(new WDChaineA("Error connecting!").getString(),1);
				}
				WDAPISocket.socketFerme(new WDChaineA("WebServiceSocket").getString());
				return new WDBooleen(true);	 // Stop procedure
			}
			else
			{
				//Got error
				WDAPIDialogue.erreur(new WDChaineA("Error connecting!").getString());
				WDAPIToast.toastAffiche(new WDChaineA("Sync error...").getString(),1);
				return new WDBooleen(false);
			}
			
		}
		finally
		{
			finExecProcGlobale();
		}
	}
	public static WDObjet fWD_getAvailableAnalysePackages()
	{
		return fWD_getAvailableAnalysePackages(new WDChaineA(""));
	}
	public static WDObjet fWD_getMD5HashString(WDObjet hashTypeArg)
	{
		initExecProcGlobale("GetMD5HashString"); //$NON-NLS
		WDObjet hashType = null;
		WDObjet hashString = new WDChaineA();

		try {
			hashType = WDParametre.traiterParametre(hashTypeArg, 1, true, 0);
			// Exceptional solution for storing the checksum: Just use an extra table
			hashString.setValeur("???");
			if(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("md5hashes"),WDAPIHF.getRubriqueSansCasseNiAccent("hashtype"),WDAPIChaine.val(hashType),524288L).opEgal(true))
			{
				hashString.setValeur(WDAPIHF.getFichierSansCasseNiAccent("md5hashes").getRubriqueSansCasseNiAccent("md5hashhexstring"));
			}
			// End of solution
			
		}
		finally
		{
			finExecProcGlobale();
		}
		return hashString;
	}
	public static WDObjet fWD_setMD5HashString(WDObjet hashTypeArg, WDObjet hashStringArg)
	{
		initExecProcGlobale("SetMD5HashString"); //$NON-NLS
		WDObjet hashType = null;
		WDObjet hashString = null;

		try {
			hashType = WDParametre.traiterParametre(hashTypeArg, 1, true, 0);
		hashString = WDParametre.traiterParametre(hashStringArg, 2, true, 0);
		// Exceptional solution for storing the checksum: Just use an extra table
		if(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("md5hashes"),WDAPIHF.getRubriqueSansCasseNiAccent("hashtype"),WDAPIChaine.val(hashType),524288L).opEgal(true))
		{
			WDAPIHF.getFichierSansCasseNiAccent("md5hashes").getRubriqueSansCasseNiAccent("md5hashhexstring").setValeur(hashString);
			if(WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("md5hashes")).opEgal(false))
			{
				WDAPIDialogue.erreur(new WDChaineA("Error with modifying update check hash!\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
			}
		}
		else
		{
			WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("md5hashes"));
			WDAPIHF.getFichierSansCasseNiAccent("md5hashes").getRubriqueSansCasseNiAccent("hashtype").setValeur(WDAPIChaine.val(hashType));
			WDAPIHF.getFichierSansCasseNiAccent("md5hashes").getRubriqueSansCasseNiAccent("md5hashhexstring").setValeur(hashString);
			if(WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("md5hashes")).opEgal(false))
			{
				WDAPIDialogue.erreur(new WDChaineA("Error with adding update check hash!\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
			}
		}
		// End of solution
		return new WDBooleen(true);
		
		}
		finally
		{
			finExecProcGlobale();
		}
	}
	public static WDObjet fWD_getVariousData(WDObjet __WD_par_p_WinName)
	{
		initExecProcGlobale("GetVariousData");
		WDObjet __WD_vl_pbuffer_send = new WDChaineA();
		WDObjet __WD_vl_pbuffer_header = new WDChaineA();
		WDObjet __WD_vl_pbuffer = new WDChaineA();
		WDObjet __WD_vl_psectiontxt = new WDChaineA();
		WDObjet __WD_vl_pbuffer_result = new WDChaineA();
		WDObjet __WD_vl_presult = new WDChaineA();
		WDObjet __WD_vl_psockerrortxt = new WDChaineA();
		WDObjet __WD_vl_ptirdtxt = new WDBooleen();
		WDObjet __WD_vl_plefttxt = new WDChaineA();
		WDObjet __WD_vl_ftphandle = new WDEntier();
		WDObjet __WD_vl_ZIP_File = new WDChaineA();
		WDObjet __WD_vl_ZIP_Result = new WDEntier();
		WDObjet __WD_vl_presult2 = new WDEntier();
		WDObjet __WD_vl_pinftxt = new WDChaineA();
		WDObjet __WD_vl_pDate = new WDChaineA();
		WDObjet __WD_vl_pDate2 = new WDChaineA();
		WDObjet __WD_vl_plistefichiers = new WDChaineA();
		WDVarNonAllouee __WD_l_WDRetour = WDVarNonAllouee.ref;
		WDObjet __WD_vl_patdataok = new WDBooleen();
		WDObjet __WD_vl_pZIP_errortxt = new WDChaineA();
		try
		{
			WDObjet __WD_vl_pWinNaam = WDParametre.traiterParametre(__WD_par_p_WinName, 1, true, 0);
			if(fWD_createWebServiceSocket().opEgal(true))
			{
				__WD_vl_pbuffer_send.setValeur(new WDChaineA("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:LabWebservice\">\r\n<soapenv:Header/>\r\n<soapenv:Body>\r\n<urn:GetVariousData>\r\n<urn:UseTestEnvironment_>").opPlus(GWDPBrariBex_handheld2.vWD_UseTestEnvironment).opPlus("</urn:UseTestEnvironment_>\r\n<urn:Password><WEBSERVICE_PASSWORD></urn:Password>\r\n<urn:AndroidCompatible>1</urn:AndroidCompatible>\r\n<urn:UseFtp>1</urn:UseFtp>\r\n<urn:Tables>{BarcodeSet}{MapDataSet}</urn:Tables>\r\n<urn:MonsterNemerID>").opPlus(((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_MonsterNemerID).opPlus("</urn:MonsterNemerID>\r\n</urn:GetVariousData>\r\n</soapenv:Body>\r\n</soapenv:Envelope>"));
				WDAPIToast.toastAffiche(new WDChaineA("Getting latest various data from server...").getString(), 0);
				if(GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean() && __WD_vl_pWinNaam.opEgal("WIN_ChooseOrderRow"))
				{
					WDIndirection.get(__WD_vl_pWinNaam.opPlus(".STC_Update").getString(), 4).setValeur("Getting latest various data from server...");
				}
				WDAPIVM.multitache(-20);
				if(GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean())
				{
					WDIndirection.get(__WD_vl_pWinNaam.opPlus(".PROGBAR_Busy").getString(), 4).setProp(EWDPropriete.PROP_VALEUR, 1);
				}
				__WD_vl_pbuffer_header.setValeur(fWD_sOAP_CreatePostHeader(new WDChaineA("/LABWEBSERVICE_WEB/awws/LabWebservice.awws"), new WDChaineA("urn:LabWebservice/GetVariousData"), GWDPBrariBex_handheld2.vWD_WebserviceHost, WDAPIChaine.taille(__WD_vl_pbuffer_send)));
				__WD_vl_pbuffer.setValeur(__WD_vl_pbuffer_header.opPlus(__WD_vl_pbuffer_send));
				if(WDAPISocket.socketChangeModeTransmission(new WDChaineA("WebServiceSocket").getString(), 0, new WDChaineA("\r\n").getString()).opEgal(true))
				{
					if(WDAPISocket.socketEcrit(new WDChaineA("WebServiceSocket").getString(), __WD_vl_pbuffer).opEgal(true))
					{
						if(GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean())
						{
							WDIndirection.get(__WD_vl_pWinNaam.opPlus(".PROGBAR_Busy").getString(), 4).setProp(EWDPropriete.PROP_VALEUR, 15);
						}
						WDAPIVM.multitache(-1);
						__WD_vl_psectiontxt.setValeur("VariousData");
						__WD_vl_pbuffer_result.setValeur(fWD_readSocketData(new WDChaineA("</SOAP-ENV:Envelope>"), new WDEntier(60000)));
						__WD_vl_presult.setValeur(WDAPIChaine.extraitChaine(__WD_vl_pbuffer_result, 2, new WDChaineA("<GetVariousDataResult>")));
						__WD_vl_presult.setValeur(WDAPIChaine.extraitChaine(__WD_vl_presult, 1, new WDChaineA("</GetVariousDataResult>")));
						__WD_vl_presult.setValeur(WDAPIChaine.remplace(__WD_vl_presult, new WDChaineA("200&#13;").opPlus(WDAPIChaine.caract(10)), new WDChaineA("")));
						__WD_vl_presult.setValeur(WDAPIChaine.remplace(__WD_vl_presult, new WDChaineA("200").opPlus(WDAPIChaine.caract(13)), new WDChaineA("")));
						__WD_vl_presult.setValeur(WDAPIChaine.remplace(__WD_vl_presult, WDAPIChaine.caract(10), new WDChaineA("")));
						__WD_vl_presult.setValeur(WDAPIChaine.remplace(__WD_vl_presult, new WDChaineA("&#13;"), WDAPIChaine.caract(13)));
						if(__WD_vl_presult.opEgal("") | __WD_vl_presult.opEgal("\u0004"))
						{
							__WD_vl_psockerrortxt.setValeur(WDAPIChaine.extraitChaine(__WD_vl_pbuffer_result, 2, new WDChaineA("<faultstring>")));
							__WD_vl_psockerrortxt.setValeur(WDAPIChaine.extraitChaine(__WD_vl_psockerrortxt, 1, new WDChaineA("</faultstring>")));
							WDAPIDialogue.erreur(new WDChaineA("Error: \r\n").opPlus(__WD_vl_psockerrortxt).getString());
							return new WDBooleen(true);
						}
						else
						{
							if(__WD_vl_presult.opDiff("\u0004"))
							{
								if(GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean())
								{
									WDIndirection.get(__WD_vl_pWinNaam.opPlus(".PROGBAR_Busy").getString(), 4).setProp(EWDPropriete.PROP_VALEUR, 20);
								}
								WDAPIToast.toastAffiche(new WDChaineA("Got data. Importing records now...").getString(), 0);
								WDAPIVM.multitache(-1);
								__WD_vl_ptirdtxt.setValeur(false);
								__WD_vl_plefttxt.setValeur(__WD_vl_presult.opPlus("\\"));
								__WD_vl_ftphandle.setValeur(WDAPIFtp.ftpConnecte(GWDPBrariBex_handheld2.vWD_WebserviceHost.getString(), new WDChaineA("<FTP_USER>").getString(), new WDChaineA("<FTP_PASSWORD>").getString(), 60100, true, 20));
								if(__WD_vl_ftphandle.opDiff(-1))
								{
									WDAPIToast.toastAffiche(new WDChaineA("Downloading the data set from server...").getString(), 0);
									if(GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean() && __WD_vl_pWinNaam.opEgal("WIN_ChooseOrderRow"))
									{
										WDIndirection.get(__WD_vl_pWinNaam.opPlus(".STC_Update").getString(), 4).setValeur("Downloading the data set from server...");
									}
									WDAPIVM.multitache(-1);
									GWDPBrariBex_handheld2.vWD__tmp_WinName.setValeur(__WD_vl_pWinNaam);
									if(WDAPIFtp.ftpRecupere(__WD_vl_ftphandle.getInt(), __WD_vl_plefttxt.opPlus("VariousData.zip").getString(), GWDPBrariBex_handheld2.vWD_AndroidDbFilesLocation.opPlus("VariousData.zip").getString(), new WDChaineA("ManageDownload")).getBoolean())
									{
										__WD_vl_ptirdtxt.setValeur(true);
									}
									else
									{
										WDAPIDialogue.erreur(new WDChaineA("Error downloading file from  ftp!\r\n").opPlus(WDAPIVM.erreurInfo(1)).getString());
									}
									GWDPBrariBex_handheld2.vWD__tmp_WinName.setValeur("");
									if(WDAPIFtp.ftpDeconnecte(__WD_vl_ftphandle.getInt()).opEgal(false))
									{
										WDAPIDialogue.erreur(new WDChaineA("Error disconnecting ftp!\r\n").opPlus(WDAPIVM.erreurInfo()).getString());
									}
								}
								__WD_vl_ftphandle.setValeur(-1);
								if(__WD_vl_ptirdtxt.opEgal(true))
								{
									__WD_vl_ZIP_File.setValeur(new WDChaineA("tmpArchive").opPlus(WDAPIDate.maintenant()));
									__WD_vl_ZIP_Result.setValeur(WDAPIZip.zipOuvre(__WD_vl_ZIP_File.getString(), GWDPBrariBex_handheld2.vWD_AndroidDbFilesLocation.opPlus("VariousData.zip").getString()));
									if(__WD_vl_ZIP_Result.opEgal(0))
									{
										if(GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean() && __WD_vl_pWinNaam.opEgal("WIN_ChooseOrderRow"))
										{
											WDIndirection.get(__WD_vl_pWinNaam.opPlus(".STC_Update").getString(), 4).setValeur("Extracting files...");
										}
										WDAPIVM.multitache(-1);
										__WD_vl_presult2.setValeur(WDAPIZip.zipExtraitTout(__WD_vl_ZIP_File.getString(), GWDPBrariBex_handheld2.vWD_AndroidDbFilesLocation, 64));
										if(__WD_vl_presult2.opDiff(0))
										{
											WDAPIDialogue.erreur(WDAPIZip.zipMsgErreur(__WD_vl_presult2.getInt()).getString());
										}
										else
										{
											__WD_vl_pinftxt.setValeur(WDAPIFichier.fChargeTexte(GWDPBrariBex_handheld2.vWD_AndroidDbFilesLocation.opPlus("VariousData.INF").getString()));
											__WD_vl_pDate.setValeur(WDAPIChaine.extraitChaine(__WD_vl_pinftxt, new WDEntier8(-2147483648L).getInt(), new WDChaineA("#")));
											if(WDAPIChaine.gauche(__WD_vl_pDate, 8).opEgal("HASHMD5^"))
											{
												__WD_vl_pDate.setValeur(WDAPIChaine.extraitChaine(__WD_vl_pDate, 2, new WDChaineA("^")));
											}
											__WD_vl_pDate2.setValeur(fWD_getMD5HashString(new WDEntier(1)));
											// Only import when the data set hash differs from the stored one
											if(__WD_vl_pDate2.opDiff(__WD_vl_pDate))
											{
												__WD_vl_plistefichiers.setValeur(WDAPIZip.zipListeFichier(__WD_vl_ZIP_File.getString()));
												if(GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean() && __WD_vl_pWinNaam.opEgal("WIN_ChooseOrderRow"))
												{
													WDIndirection.get(__WD_vl_pWinNaam.opPlus(".STC_Update").getString(), 4).setValeur(new WDChaineA("Start of importing ").opPlus(__WD_vl_psectiontxt).opPlus(" files...(removing old records now, this can take a while)"));
												}
												WDAPIVM.multitache(-1);
												IWDParcours parcoursBarcodeSet = null;
												try
												{
													parcoursBarcodeSet = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("barcodeset"), null, true);
													while(parcoursBarcodeSet.testParcours())
													{
														WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("barcodeset"));
													}
												}
												finally
												{
													if(parcoursBarcodeSet != null)
													{
														parcoursBarcodeSet.finParcours();
													}
												}
												WDTableauSimple __WD_vl_tmapsetids = new WDTableauSimple(1, new int[]{0}, 0, 19);
												IWDParcours parcoursLocalMapSets = null;
												try
												{
													parcoursLocalMapSets = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("localmapsets"), null, true);
													while(parcoursLocalMapSets.testParcours())
													{
														WDAPITableau.tableauAjoute(__WD_vl_tmapsetids, new WDChaineA("#").opPlus(WDAPIHF.getFichierSansCasseNiAccent("localmapsets").getRubriqueSansCasseNiAccent("mapdatasetid")).opPlus("#"));
													}
												}
												finally
												{
													if(parcoursLocalMapSets != null)
													{
														parcoursLocalMapSets.finParcours();
													}
												}
												// Remove map data sets that are not referenced by any local map set
												IWDParcours parcoursMapDataSet = null;
												try
												{
													parcoursMapDataSet = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("mapdataset"), null, true);
													while(parcoursMapDataSet.testParcours())
													{
														if(WDAPITableau.tableauCherche(__WD_vl_tmapsetids, 2, new WDObjet[]{new WDChaineA("#").opPlus(WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("mapdatasetid")).opPlus("#")}).opEgal(-1))
														{
															WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("mapdataset"));
														}
													}
												}
												finally
												{
													if(parcoursMapDataSet != null)
													{
														parcoursMapDataSet.finParcours();
													}
												}
												GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.setValeur(true);
												__WD_vl_patdataok.setValeur(fWD_saveImportRecordData(__WD_vl_plistefichiers, __WD_vl_pWinNaam, __WD_vl_psectiontxt));
												if(GWDPBrariBex_handheld2.vWD_NoSaveImportRecordDataErrors.opEgal(true) && __WD_vl_pDate.opDiff(""))
												{
													fWD_setMD5HashString(new WDEntier(1), __WD_vl_pDate);
												}
												if(GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean() && __WD_vl_pWinNaam.opEgal("WIN_ChooseOrderRow"))
												{
													WDIndirection.get(__WD_vl_pWinNaam.opPlus(".STC_Update").getString(), 4).setValeur("Import done..");
												}
											}
											else
											{
												if(GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean() && __WD_vl_pWinNaam.opEgal("WIN_ChooseOrderRow"))
												{
													WDIndirection.get(__WD_vl_pWinNaam.opPlus(".STC_Update").getString(), 4).setValeur("Import done, no update needed..");
												}
											}
										}
										WDAPIZip.zipFerme(__WD_vl_ZIP_File.getString());
									}
									else
									{
										__WD_vl_pZIP_errortxt.setValeur("");
										if(__WD_vl_ZIP_Result.opEgal(1))
										{
											__WD_vl_pZIP_errortxt.setValeur("The path passed in parameter does not exist.");
										}
										if(__WD_vl_ZIP_Result.opEgal(2))
										{
											__WD_vl_pZIP_errortxt.setValeur("Access denied: the user has no sufficient rights.");
										}
										if(__WD_vl_ZIP_Result.opEgal(3))
										{
											__WD_vl_pZIP_errortxt.setValeur("The archive is corrupted.");
										}
										if(__WD_vl_ZIP_Result.opEgal(6))
										{
											__WD_vl_pZIP_errortxt.setValeur("The files of the sub-archives are not arranged in order (when opening a multi-part archive).");
										}
										WDAPIDialogue.info(new WDChaineA("Zip Error: ").opPlus(__WD_vl_pZIP_errortxt).getString());
									}
									WDAPIFichier.fSupprime(GWDPBrariBex_handheld2.vWD_AndroidDbFilesLocation.opPlus("VariousData.zip").getString());
								}
							}
							else
							{
								WDAPIDialogue.erreur(new WDChaineA("Error with receiving data, data empty!").getString());
							}
						}
					}
					else
					{
						WDAPIToast.toastAffiche(new WDChaineA("Error writing over socket!").getString(), 1);
					}
				}
				else
				{
					WDAPIToast.toastAffiche(new WDChaineA("Error connecting!").getString(), 1);
				}
				WDAPISocket.socketFerme(new WDChaineA("WebServiceSocket").getString());
				return new WDBooleen(true);
			}
			else
			{
				WDAPIDialogue.erreur(new WDChaineA("Error connecting!").getString());
				WDAPIToast.toastAffiche(new WDChaineA("Sync error...").getString(), 1);
			}
			return new WDBooleen(false);
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	public static WDObjet fWD_getVariousData()
	{
		return fWD_getVariousData(new WDChaineA(""));
	}

	public static WDObjet fWD_syncSampleTakerData()
	{
		initExecProcGlobale("SyncSampleTakerData");
		WDObjet __WD_vl_patdataok = new WDBooleen();
		try
		{
			if(fWD_syncParcelOrdersOfUser(new WDChaineA("WIN_ChooseOrderRow")).opEgal(true))
			{
				if(fWD_getParcelOrdersOfUser(new WDChaineA("WIN_ChooseOrderRow")).opEgal(true))
				{
					if(fWD_getAvailableAnalysePackages(new WDChaineA("WIN_ChooseOrderRow")).opEgal(true))
					{
						if(fWD_getVariousData(new WDChaineA("WIN_ChooseOrderRow")).opEgal(true))
						{
							__WD_vl_patdataok.setValeur(fWD_checkForNewOrUpdatedMaps(new WDBooleen(false), new WDChaineA("WIN_ChooseOrderRow")));
							if(GWDPBrariBex_handheld2.vWD_NewerRecordsOnWebserviceFound.opEgal(true))
							{
								WDAPIDialogue.info(WDChaineMultilangue.getString("There was some data newer on the server. To be sure check your data now if there is some faulty data!", "Er was data nieuwer op de server. Voor de zekerheid kunt u beter uw opdrachten nu nalopen of er nog data foutief is!"));
							}
							if(GWDPBrariBex_handheld2.vWD_NotOnTestSimuMode.getBoolean())
							{
								GWDPBrariBex_handheld2.ms_Project.getWIN_ChooseOrderRow().mWD_PROGBAR_Busy.setValeur(GWDPBrariBex_handheld2.ms_Project.getWIN_ChooseOrderRow().mWD_PROGBAR_Busy.getBorneMax());
							}
							WDAPIDialogue.info(new WDChaineA("Import done..").getString());
							return new WDBooleen(true);
						}
						else
						{
							if(GWDPBrariBex_handheld2.vWD_NewerRecordsOnWebserviceFound.opEgal(true))
							{
								WDAPIDialogue.info(WDChaineMultilangue.getString("There was some data newer on the server. To be sure check your data now if there is some faulty data!", "Er was data nieuwer op de server. Voor de zekerheid kunt u beter uw opdrachten nu nalopen of er nog data foutief is!"));
							}
						}
					}
					else
					{
						if(GWDPBrariBex_handheld2.vWD_NewerRecordsOnWebserviceFound.opEgal(true))
						{
							WDAPIDialogue.info(WDChaineMultilangue.getString("There was some data newer on the server. To be sure check your data now if there is some faulty data!", "Er was data nieuwer op de server. Voor de zekerheid kunt u beter uw opdrachten nu nalopen of er nog data foutief is!"));
						}
					}
				}
				else
				{
					if(GWDPBrariBex_handheld2.vWD_NewerRecordsOnWebserviceFound.opEgal(true))
					{
						WDAPIDialogue.info(WDChaineMultilangue.getString("There was some data newer on the server. To be sure check your data now if there is some faulty data!", "Er was data nieuwer op de server. Voor de zekerheid kunt u beter uw opdrachten nu nalopen of er nog data foutief is!"));
					}
				}
			}
			return new WDBooleen(false);
		}
		finally
		{
			finExecProcGlobale();
		}
	}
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
						break;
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

  /**
   * Returns the area as vOppP. That is the strip sum scaled at the end, and it is 10000 times the
   * value written to berekend_ha. Kaart is the name of a map control. Its marker arrays are looked
   * up by name through indirection. Opslaan decides whether anything is written.
   */
  public static WDObjet fWD_oppCalc(WDObjet param1, WDObjet param2, WDObjet param3, WDObjet param4, WDObjet param5, WDObjet param6)
  {
    // Paired with finExecProcGlobale in the outer finally, so the early return below also closes
    // the call.
    initExecProcGlobale("OppCalc");
    WDVarNonAllouee vWD_LocationX = WDVarNonAllouee.ref, vWD_LocationY = WDVarNonAllouee.ref;
    WDVarNonAllouee vWD_ScreenLocationX = WDVarNonAllouee.ref, vWD_ScreenLocationY = WDVarNonAllouee.ref;
    WDVarNonAllouee vWD_MaxY = WDVarNonAllouee.ref, vWD_MinY = WDVarNonAllouee.ref, vWD_MaxX = WDVarNonAllouee.ref, vWD_MinX = WDVarNonAllouee.ref, vWD_FactorXY = WDVarNonAllouee.ref;
    WDObjet vWD_vFakNr = new WDReel();
    WDObjet vWD_vOppP = new WDReel();
    WDObjet vWD_vMapBreedte = new WDReel();
    WDObjet vWD_vMapHoogte = new WDReel();
    WDObjet vWD_vMarkerAantal = new WDEntier();
    WDObjet vWD_vMarkCoord1 = new WDChaineA();
    WDObjet vWD_vMarkCoord2 = new WDChaineA();
    WDObjet vWD_vMinY = new WDReel();
    WDObjet vWD_vMaxY = new WDReel();
    WDVarNonAllouee vWD_TestX1 = WDVarNonAllouee.ref, vWD_TestY1 = WDVarNonAllouee.ref, vWD_TestX2 = WDVarNonAllouee.ref, vWD_TestY2 = WDVarNonAllouee.ref;
    WDObjet vWD_vMsgArray = new WDChaineA();
    WDObjet vWD_vDuplicate = new WDBooleen();
    WDObjet vWD_vTempX = new WDReel();
    WDObjet vWD_vTempY = new WDReel();
    WDObjet vWD_vItemNr = new WDEntier();
    WDObjet vWD_vNextItemNr = new WDEntier();
    WDObjet vWD_vSnijpunt = new WDReel();
    WDObjet vWD_vGetal = new WDReel();
    WDVarNonAllouee vWD_X1 = WDVarNonAllouee.ref, vWD_X2 = WDVarNonAllouee.ref, vWD_Y1 = WDVarNonAllouee.ref, vWD_Y2 = WDVarNonAllouee.ref;
    WDObjet vWD_vTeller = new WDEntier();
    WDObjet vWD_vSnijX1 = new WDReel();
    WDObjet vWD_vSnijX2 = new WDReel();
    WDObjet vWD_vYgrensTegenStroom = new WDReel();
    WDObjet vWD_vYgrensMedeStroom = new WDReel();
    WDObjet vWD_vXgrensOnder = new WDReel();
    WDObjet vWD_vXgrensBoven = new WDReel();
    WDObjet vWD_vBorderY = new WDReel();
    WDObjet vWD_vOpp = new WDReel();
    WDObjet vWD_gvSyncNaam = new WDChaineA();
    WDObjet vWD_gvRubriekValue = new WDEntier();
    WDObjet vWD_gvSyncNaam1 = new WDChaineA();
    WDObjet vWD_gvRubriekValue1 = new WDEntier();
    try {
    WDObjet vWD_PerceelID = WDParametre.traiterParametre(param1, 1, true, 0);
    WDObjet vWD_HH_PerceelID = WDParametre.traiterParametre(param2, 2, true, 0);
    WDObjet vWD_Kaart = WDParametre.traiterParametre(param3, 3, true, 0);
    WDObjet vWD_Opslaan = WDParametre.traiterParametre(param4, 4, true, 0);
    WDObjet vWD_OpdrachtregelID = WDParametre.traiterParametre(param5, 5, true, 0);
    WDObjet vWD_HH_OpdrachtregelID = WDParametre.traiterParametre(param6, 6, true, 0);
    // Fewer than 3 longitudes means no enclosed area. The user gets an error and the result is 0,
    // not vOppP.
    if (WDAPITableau.tableauOccurrence(WDIndirection.get(vWD_Kaart.opPlus(".MarkerArrayLng_X").getString(), 5)).opInf(3)) {

      WDAPIDialogue.erreur(WDChaineMultilangue.getString("Area can only be calculated if there are more then 2 points given!", "Stratificatiepunten kunnen alleen berekend worden als er meer als 2 punten aangegeven zijn!"));
      return new WDEntier(0);
    }
    // Index n in these arrays always describes the edge from marker n to the next marker. Every
    // append in the edge loop must stay in step or the sweep reads the wrong edge.
    WDTableauSimple vWD_vPuntNr = new WDTableauSimple(1, new int[]{0}, 0, 8);
    WDObjet vWD_vAbsXMin = new WDTableauSimple(1, new int[]{0}, 0, 12);
    WDObjet vWD_vAbsXMax = new WDTableauSimple(1, new int[]{0}, 0, 12);
    WDObjet vWD_vAbsYmin = new WDTableauSimple(1, new int[]{0}, 0, 12);
    WDObjet vWD_vAbsYmax = new WDTableauSimple(1, new int[]{0}, 0, 12);
    WDObjet vWD_vSlope = new WDTableauSimple(1, new int[]{0}, 0, 12);
    WDObjet vWD_vIntercept = new WDTableauSimple(1, new int[]{0}, 0, 12);
    WDObjet vWD_vPuntNr1 = new WDTableauSimple(1, new int[]{0}, 0, 1);
    WDObjet vWD_vPuntNr2 = new WDTableauSimple(1, new int[]{0}, 0, 12);
    vWD_vFakNr.setValeur(0.001);
    vWD_vMapBreedte.setValeur(1112.2);
    vWD_vMapHoogte.setValeur(695.7);
    vWD_vMarkerAantal.setValeur(WDAPITableau.tableauOccurrence(WDIndirection.get(vWD_Kaart.opPlus(".MarkerArrayLng_X").getString(), 5)));
    // Outside test mode, the fixed map size is replaced by LatLngToM results. Both calls start at
    // marker 1: the first steps latitude by 0.01 and feeds the width, the second steps longitude
    // by 0.01 and feeds the height. In test mode the constants above stay.
    if (!WDAPIVM.enModeTest().getBoolean() && vWD_vMarkerAantal.opSup(0)) {

      vWD_vMarkCoord1.setValeur(GWDCPa.LatLngToM(WDIndirection.get(vWD_Kaart.opPlus(".MarkerArrayLat_Y").getString(), 5).get(1).getDouble(), WDIndirection.get(vWD_Kaart.opPlus(".MarkerArrayLng_X").getString(), 5).get(1).getDouble(), WDIndirection.get(vWD_Kaart.opPlus(".MarkerArrayLat_Y").getString(), 5).get(1).getClone().opPlus(0.01).getDouble(), WDIndirection.get(vWD_Kaart.opPlus(".MarkerArrayLng_X").getString(), 5).get(1).getDouble()));
      vWD_vMarkCoord2.setValeur(GWDCPa.LatLngToM(WDIndirection.get(vWD_Kaart.opPlus(".MarkerArrayLat_Y").getString(), 5).get(1).getDouble(), WDIndirection.get(vWD_Kaart.opPlus(".MarkerArrayLng_X").getString(), 5).get(1).getDouble(), WDIndirection.get(vWD_Kaart.opPlus(".MarkerArrayLat_Y").getString(), 5).get(1).getDouble(), WDIndirection.get(vWD_Kaart.opPlus(".MarkerArrayLng_X").getString(), 5).get(1).getClone().opPlus(0.01).getDouble()));
      vWD_vMapBreedte.setValeur(vWD_vMarkCoord1);
      vWD_vMapHoogte.setValeur(vWD_vMarkCoord2);
    }
    WDObjet vWD_vMarkerX = new WDTableauSimple(1, new int[]{0}, 0, 12);
    WDTableauSimple vWD_vLng = new WDTableauSimple(1, new int[]{0}, 0, 12);
    WDObjet vWD_vMarkerY = new WDTableauSimple(1, new int[]{0}, 0, 12);
    WDObjet vWD_vLat = new WDTableauSimple(1, new int[]{0}, 0, 12);
    WDObjet vWD_vMarker = new WDEntier(1);
    while (vWD_vMarker.opInfEgal(vWD_vMarkerAantal))
{
  vWD_vTempX.setValeur(WDIndirection.get(vWD_Kaart.opPlus(".MarkerArrayLng_X").getString(), 5).get(vWD_vMarker));
  vWD_vTempY.setValeur(WDIndirection.get(vWD_Kaart.opPlus(".MarkerArrayLat_Y").getString(), 5).get(vWD_vMarker));
  // shift a latitude that is already taken until no two points share the same Y
  vWD_vDuplicate.setValeur(true);
  while (vWD_vDuplicate.opEgal(true))
{
    vWD_vDuplicate.setValeur(false);
    WDEntier vWD_vAantalLat = new WDEntier(WDAPITableau.tableauOccurrence(vWD_vLat));
    WDObjet vWD_vLatNr = new WDEntier(1);
    // The scan restarts from the first latitude after every shift, because the shifted value can
    // hit a latitude checked earlier. Only Y is made unique; equal X values are kept.
    while (vWD_vLatNr.opInfEgal(vWD_vAantalLat))
{
      if (vWD_vLat.get(vWD_vLatNr).opEgal(vWD_vTempY)) {

        vWD_vTempY.setValeur(vWD_vTempY.opPlus(0.0001));
        vWD_vDuplicate.setValeur(true);
        break;
      }
      vWD_vLatNr.opInc();
}
}
  WDAPITableau.tableauAjoute(vWD_vLng, vWD_vTempX);
  WDAPITableau.tableauAjoute(vWD_vLat, vWD_vTempY);
  // X is longitude times 100. Y is latitude times 100 times height/width. Example: lng 5.12 gives
  // 512. Lat 52.0 with 695.7/1112.2 gives about 3252.7.
  WDAPITableau.tableauAjoute(vWD_vMarkerX, vWD_vTempX.opDiv(0.01));
  WDAPITableau.tableauAjoute(vWD_vMarkerY, vWD_vTempY.opDiv(0.01).opMult(vWD_vMapHoogte.opDiv(vWD_vMapBreedte)));
  vWD_vMsgArray.setValeur(vWD_vMsgArray.opPlus(WDIndirection.get(vWD_Kaart.opPlus(".MarkerArrayLng_X").getString(), 5).get(vWD_vMarker)).opPlus("\r\n").opPlus(WDIndirection.get(vWD_Kaart.opPlus(".MarkerArrayLat_Y").getString(), 5).get(vWD_vMarker)).opPlus("\r\n").opPlus("\r\n"));
  vWD_vMarker.opInc();
}
    vWD_vMsgArray.setValeur(vWD_vMapHoogte.opPlus("\r\n").opPlus(vWD_vMapBreedte).opPlus("\r\n").opPlus("\r\n").opPlus(vWD_vMsgArray));
    WDObjet vWD_vTussenPunten = new WDEntier(1);
    while (vWD_vTussenPunten.opInfEgal(vWD_vMarkerAantal))
{
  vWD_vItemNr.setValeur(vWD_vTussenPunten);
  // The last marker pairs with marker 1, which closes the polygon.
  if (vWD_vItemNr.opEgal(vWD_vMarkerAantal)) {

    vWD_vNextItemNr.setValeur(1);
  }
  else {

    vWD_vNextItemNr.setValeur(vWD_vTussenPunten.opPlus(1));
  }
  if (vWD_vMarkerX.get(vWD_vItemNr).opDiff(vWD_vMarkerX.get(vWD_vNextItemNr))) {

    // This reduces to (y1*x2 - y2*x1) / (x2 - x1), the Y at X = 0 of the line through both points.
    // Example: (1,3) and (3,7) give 1. It divides by x1*x2.
    vWD_vSnijpunt.setValeur(vWD_vMarkerY.get(vWD_vItemNr).opMult(vWD_vMarkerX.get(vWD_vNextItemNr)).opDiv(vWD_vMarkerX.get(vWD_vItemNr).opMult(vWD_vMarkerX.get(vWD_vNextItemNr))).opMoins(vWD_vMarkerY.get(vWD_vNextItemNr).opMult(vWD_vMarkerX.get(vWD_vItemNr)).opDiv(vWD_vMarkerX.get(vWD_vItemNr).opMult(vWD_vMarkerX.get(vWD_vNextItemNr)))).opDiv(vWD_vMarkerX.get(vWD_vNextItemNr).opDiv(vWD_vMarkerX.get(vWD_vItemNr).opMult(vWD_vMarkerX.get(vWD_vNextItemNr))).opMoins(vWD_vMarkerX.get(vWD_vItemNr).opDiv(vWD_vMarkerX.get(vWD_vNextItemNr).opMult(vWD_vMarkerX.get(vWD_vItemNr))))));

    // false marks a sloped edge and true a vertical one. The sweep uses slope and intercept only
    // for false. For a vertical edge it uses vPuntNr2, the shared X.
    WDAPITableau.tableauAjoute(vWD_vPuntNr1, new WDBooleen(false));
    WDAPITableau.tableauAjoute(vWD_vPuntNr2, vWD_vMarkerX.get(vWD_vItemNr));
  }
  else // de coordinaat X is voor vWD_vItemNr en vWD_vNextItemNr gelijk
{

    WDAPITableau.tableauAjoute(vWD_vPuntNr1, new WDBooleen(true));
    WDAPITableau.tableauAjoute(vWD_vPuntNr2, vWD_vMarkerX.get(vWD_vItemNr));

  }
  // ------- evaluate positions -------

  vWD_vGetal.setValeur(vWD_vMarkerY.get(vWD_vItemNr).opMoins(vWD_vSnijpunt).opDiv(vWD_vMarkerX.get(vWD_vItemNr)));
  WDAPITableau.tableauAjoute(vWD_vPuntNr, vWD_vTussenPunten);
  WDAPITableau.tableauAjoute(vWD_vSlope, vWD_vGetal);
  WDAPITableau.tableauAjoute(vWD_vIntercept, vWD_vSnijpunt);
  if (vWD_vMarkerX.get(vWD_vItemNr).opInf(vWD_vMarkerX.get(vWD_vNextItemNr))) {

    WDAPITableau.tableauAjoute(vWD_vAbsXMin, vWD_vMarkerX.get(vWD_vItemNr));
    WDAPITableau.tableauAjoute(vWD_vAbsXMax, vWD_vMarkerX.get(vWD_vNextItemNr));
  }
  else {

    WDAPITableau.tableauAjoute(vWD_vAbsXMin, vWD_vMarkerX.get(vWD_vNextItemNr));
    WDAPITableau.tableauAjoute(vWD_vAbsXMax, vWD_vMarkerX.get(vWD_vItemNr));
  }
  if (vWD_vMarkerY.get(vWD_vItemNr).opInf(vWD_vMarkerY.get(vWD_vNextItemNr))) {

    WDAPITableau.tableauAjoute(vWD_vAbsYmin, vWD_vMarkerY.get(vWD_vItemNr));
    WDAPITableau.tableauAjoute(vWD_vAbsYmax, vWD_vMarkerY.get(vWD_vNextItemNr));
  }
  else {

    WDAPITableau.tableauAjoute(vWD_vAbsYmin, vWD_vMarkerY.get(vWD_vNextItemNr));
    WDAPITableau.tableauAjoute(vWD_vAbsYmax, vWD_vMarkerY.get(vWD_vItemNr));
  }
  // 0 doubles as "not set yet", so a point with Y exactly 0 cannot keep the extreme.
  if (vWD_vMarkerY.get(vWD_vItemNr).opSup(vWD_vMaxY)|vWD_vMaxY.opEgal(0)) {

    vWD_vMaxY.setValeur(vWD_vMarkerY.get(vWD_vItemNr));
  }
  if (vWD_vMarkerY.get(vWD_vItemNr).opInf(vWD_vMinY)|vWD_vMinY.opEgal(0)) {

    vWD_vMinY.setValeur(vWD_vMarkerY.get(vWD_vItemNr));
  }
  if (vWD_vMarkerY.get(vWD_vNextItemNr).opSup(vWD_vMaxY)|vWD_vMaxY.opEgal(0)) {

    vWD_vMaxY.setValeur(vWD_vMarkerY.get(vWD_vNextItemNr));
  }
  if (vWD_vMarkerY.get(vWD_vNextItemNr).opInf(vWD_vMinY)|vWD_vMinY.opEgal(0)) {

    vWD_vMinY.setValeur(vWD_vMarkerY.get(vWD_vNextItemNr));
  }
  vWD_vTussenPunten.opInc();
}
    WDObjet vWD_vSnijXref = new WDTableauSimple(1, new int[]{0}, 0, 12);
    WDObjet vWD_vSnijYref = new WDTableauSimple(1, new int[]{0}, 0, 12);
    WDObjet vWD_vSnijX = new WDTableauSimple(1, new int[]{0}, 0, 12);
    WDObjet vWD_vSnijY = new WDTableauSimple(1, new int[]{0}, 0, 12);
    // Sweeps downward from the highest to the lowest Y in steps of vFakNr (0.001). Each pass adds
    // one strip of that height. A Y range of 0.05 gives 51 passes, each rescanning every edge.
    vWD_vBorderY.setValeur(vWD_vMaxY);
    while (vWD_vBorderY.opSupEgal(vWD_vMinY))
{
  WDAPITableau.tableauSupprimeTout(vWD_vSnijXref);
  WDAPITableau.tableauSupprimeTout(vWD_vSnijYref);
  WDAPITableau.tableauSupprimeTout(vWD_vSnijX);
  WDAPITableau.tableauSupprimeTout(vWD_vSnijY);
  WDEntier vWD_vAantalVeld = new WDEntier(WDAPITableau.tableauOccurrence(vWD_vPuntNr));
  WDObjet vWD_vNaamVeld = new WDEntier(1);
  while (vWD_vNaamVeld.opInfEgal(vWD_vAantalVeld))
{
  // Only edges whose Y range contains the current line can cross it. Both ends are inclusive.
  if (vWD_vBorderY.opSupEgal(vWD_vAbsYmin.get(vWD_vNaamVeld))&vWD_vBorderY.opInfEgal(vWD_vAbsYmax.get(vWD_vNaamVeld))) {

    if (vWD_vPuntNr1.get(vWD_vNaamVeld).opEgal(false)) {

      // vSnijX1 is where the edge meets the top of the strip. vSnijX2 is where it meets the line
      // vFakNr lower.
      vWD_vSnijX1.setValeur(vWD_vBorderY.opMoins(vWD_vIntercept.get(vWD_vNaamVeld)).opDiv(vWD_vSlope.get(vWD_vNaamVeld)));
      vWD_vSnijX2.setValeur(vWD_vBorderY.opMoins(vWD_vFakNr).opMoins(vWD_vIntercept.get(vWD_vNaamVeld)).opDiv(vWD_vSlope.get(vWD_vNaamVeld)));
    }
    else {

      vWD_vSnijX1.setValeur(vWD_vPuntNr2.get(vWD_vNaamVeld));
      vWD_vSnijX2.setValeur(vWD_vPuntNr2.get(vWD_vNaamVeld));
    }
    // The crossing is kept only if its top X lies within the edge's X range. Despite the name,
    // vSnijYref holds the lower X, not a Y.
    if (vWD_vSnijX1.opSupEgal(vWD_vAbsXMin.get(vWD_vNaamVeld))&vWD_vSnijX1.opInfEgal(vWD_vAbsXMax.get(vWD_vNaamVeld))) {

      WDAPITableau.tableauAjoute(vWD_vSnijXref, vWD_vSnijX1);
      WDAPITableau.tableauAjoute(vWD_vSnijYref, vWD_vSnijX2);
    }
  }
  vWD_vNaamVeld.opInc();
}
    // sort the intersections by X; 999999999 marks an entry that has already been taken over
    WDEntier vWD_vAantalSnijpunten = new WDEntier(WDAPITableau.tableauOccurrence(vWD_vSnijXref));
    vWD_vTeller.setValeur(1);
    while (vWD_vTeller.opInfEgal(vWD_vAantalSnijpunten))
{
  // The first pass copies entry 1 as it is. Each later pass places exactly one unmarked entry,
  // either at the front, before the first larger value, or at the end. vSnijY is inserted at the
  // same position so the two lists stay aligned.
  if (!WDAPITableau.tableauOccurrence(vWD_vSnijX).opEgal(0)) {

    WDEntier vWD_vAantalSnijpunten1 = new WDEntier(WDAPITableau.tableauOccurrence(vWD_vSnijXref));
    WDObjet vWD_vSnijpunt1 = new WDEntier(1);
    while (vWD_vSnijpunt1.opInfEgal(vWD_vAantalSnijpunten1))
{
  if (vWD_vSnijXref.get(vWD_vSnijpunt1).opDiff(999999999)) {

    if (vWD_vSnijXref.get(vWD_vSnijpunt1).opInfEgal(vWD_vSnijX.get(1))) {

      WDAPITableau.tableauInsere(vWD_vSnijX, new WDEntier(1), vWD_vSnijXref.get(vWD_vSnijpunt1));
      vWD_vSnijXref.get(vWD_vSnijpunt1).setValeur(999999999);
      WDAPITableau.tableauInsere(vWD_vSnijY, new WDEntier(1), vWD_vSnijYref.get(vWD_vSnijpunt1));
    }
    else if (!vWD_vSnijXref.get(vWD_vSnijpunt1).opSupEgal(vWD_vSnijX.get(WDAPITableau.tableauOccurrence(vWD_vSnijX)))) {

      WDEntier vWD_vAantalSnijpunten2 = new WDEntier(WDAPITableau.tableauOccurrence(vWD_vSnijX));
      WDObjet vWD_vSnijpunt2 = new WDEntier(1);
      while (vWD_vSnijpunt2.opInfEgal(vWD_vAantalSnijpunten2))
{
  if (vWD_vSnijXref.get(vWD_vSnijpunt1).opInfEgal(vWD_vSnijX.get(1))) {

    WDAPITableau.tableauInsere(vWD_vSnijX, new WDEntier(1), vWD_vSnijXref.get(vWD_vSnijpunt1));
    vWD_vSnijXref.get(vWD_vSnijpunt1).setValeur(999999999);
    WDAPITableau.tableauInsere(vWD_vSnijY, new WDEntier(1), vWD_vSnijYref.get(vWD_vSnijpunt1));
    break;
  }
  else if (vWD_vSnijXref.get(vWD_vSnijpunt1).opInf(vWD_vSnijX.get(vWD_vSnijpunt2))) {

    WDAPITableau.tableauInsere(vWD_vSnijX, vWD_vSnijpunt2, vWD_vSnijXref.get(vWD_vSnijpunt1));
    vWD_vSnijXref.get(vWD_vSnijpunt1).setValeur(999999999);
    WDAPITableau.tableauInsere(vWD_vSnijY, vWD_vSnijpunt2, vWD_vSnijYref.get(vWD_vSnijpunt1));
    break;
  }
  vWD_vSnijpunt2.opInc();
}
    }
    else {

      WDAPITableau.tableauAjoute(vWD_vSnijX, vWD_vSnijXref.get(vWD_vSnijpunt1));
      vWD_vSnijXref.get(vWD_vSnijpunt1).setValeur(999999999);
      WDAPITableau.tableauAjoute(vWD_vSnijY, vWD_vSnijYref.get(vWD_vSnijpunt1));
    }
    // Whatever branch ran, the entry is marked so no later pass picks it again.
    if (vWD_vSnijXref.get(vWD_vSnijpunt1).opDiff(999999999)) {

      vWD_vSnijXref.get(vWD_vSnijpunt1).setValeur(999999999);
    }
    break;
  }
  vWD_vSnijpunt1.opInc();
}
  }
  else {

    WDAPITableau.tableauAjoute(vWD_vSnijX, vWD_vSnijXref.get(1));
    vWD_vSnijXref.get(1).setValeur(999999999);
    WDAPITableau.tableauAjoute(vWD_vSnijY, vWD_vSnijYref.get(1));
  }
  vWD_vTeller.opInc();
}
    // add the strip between each pair of sorted intersections to the area
    WDEntier vWD_vAantalSnijpunten3 = new WDEntier(WDAPITableau.tableauOccurrence(vWD_vSnijXref));
    WDObjet vWD_vPaarNr = new WDEntier(1);
    while (vWD_vPaarNr.opInfEgal(vWD_vAantalSnijpunten3))
{
  if (vWD_vPaarNr.opInf(WDAPITableau.tableauOccurrence(vWD_vSnijXref))) {

    vWD_vXgrensOnder.setValeur(vWD_vSnijX.get(vWD_vPaarNr));
    vWD_vXgrensBoven.setValeur(vWD_vSnijX.get(vWD_vPaarNr.opPlus(1)));
    // Strip area is a rectangle between the inner edges plus two half triangles for the slanted
    // sides, which gives the trapezoid. Example: left 10/10.2, right 20/19.8, height 0.001. That
    // is 9.6*0.001 + 2*0.5*0.2*0.001 = 0.0098.
    vWD_vYgrensMedeStroom.setValeur(WDAPIMath.abs(vWD_vSnijX.get(vWD_vPaarNr.opPlus(1)).opMoins(vWD_vSnijY.get(vWD_vPaarNr.opPlus(1)))));
    if (vWD_vSnijX.get(vWD_vPaarNr.opPlus(1)).opInf(vWD_vSnijY.get(vWD_vPaarNr.opPlus(1)))) {

      vWD_vXgrensBoven.setValeur(vWD_vSnijX.get(vWD_vPaarNr.opPlus(1)));
    }
    else {

      vWD_vXgrensBoven.setValeur(vWD_vSnijY.get(vWD_vPaarNr.opPlus(1)));
    }
    vWD_vYgrensTegenStroom.setValeur(WDAPIMath.abs(vWD_vSnijX.get(vWD_vPaarNr).opMoins(vWD_vSnijY.get(vWD_vPaarNr))));
    if (vWD_vSnijX.get(vWD_vPaarNr).opSup(vWD_vSnijY.get(vWD_vPaarNr))) {

      vWD_vXgrensOnder.setValeur(vWD_vSnijX.get(vWD_vPaarNr));
    }
    else {

      vWD_vXgrensOnder.setValeur(vWD_vSnijY.get(vWD_vPaarNr));
    }
    vWD_vOppP.setValeur(vWD_vOppP.opPlus(vWD_vXgrensBoven.opMoins(vWD_vXgrensOnder).opMult(vWD_vFakNr)));
    vWD_vOppP.setValeur(vWD_vOppP.opPlus(vWD_vYgrensMedeStroom.opMult(vWD_vFakNr).opMult(0.5)));
    vWD_vOppP.setValeur(vWD_vOppP.opPlus(vWD_vYgrensTegenStroom.opMult(vWD_vFakNr).opMult(0.5)));
  }
  vWD_vPaarNr.setValeur(vWD_vPaarNr.opPlus(2));
}
  vWD_vBorderY.setValeur(vWD_vBorderY.opMoins(vWD_vFakNr));
}
  // vOpp always stays vOppP/10000. Example: sum 0.5 with width 1112.2 gives 556100 and 55.61.
  // After the 1.115 factor that is 620051.5 returned and 62.005 stored.
  vWD_vOppP.setValeur(vWD_vOppP.opMult(1000).opMult(vWD_vMapBreedte));
  vWD_vOpp.setValeur(vWD_vOppP.opDiv(10000));
  vWD_vOppP.setValeur(vWD_vOppP.opMult(1.115));
  vWD_vOpp.setValeur(vWD_vOpp.opMult(1.115));
  // Nothing is written unless the area is positive and Opslaan is true. The returned value does
  // not depend on this.
  if (vWD_vOpp.opSup(0)&vWD_Opslaan.opEgal(true)) {

    // A PerceelID of 0 means the parcel is found by its HH_PerceelID instead. The same item name
    // and value are used to find the opdrachtregel rows.
    if (vWD_PerceelID.opEgal(0)) {

      vWD_gvSyncNaam.setValeur("HH_PerceelID");
      vWD_gvRubriekValue.setValeur(vWD_HH_PerceelID);
    }
    else {

      vWD_gvSyncNaam.setValeur("PerceelID");
      vWD_gvRubriekValue.setValeur(vWD_PerceelID);
    }
    if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("perceel"), vWD_gvSyncNaam, vWD_gvRubriekValue, 524288L).opEgal(true)) {

      // Above 5, method5ha is cleared on every matching opdrachtregel row. Only rows that were
      // true are written and queued for sync.
      if (vWD_vOpp.opSup(5)) {

        IWDParcours _parcours1 = null;
        try
        {
          _parcours1 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), vWD_gvSyncNaam, vWD_gvRubriekValue, 1, true);
          while (_parcours1.testParcours()) {
            if (WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("method5ha").opEgal(true)) {
              WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("method5ha").setValeur(false);
              WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"));
              fWD_updateSyncTable(new WDChaineA("OPDRACHTREGEL"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"));
            }
          }
        }
        finally
        {
          // finParcours runs even if the loop throws, so the file iteration is always ended.
          if (_parcours1 != null)
            _parcours1.finParcours();
        }
      }
      // This only sets the value on the current perceel record. It is written by the hModifie
      // further down, after the other files are updated.
      WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("berekend_ha").setValeur(vWD_vOpp);
      // analysepakket_info is updated only when an opdrachtregel id is given and opgegeven_ha on
      // the parcel is 0.
      if ((vWD_OpdrachtregelID.opDiff(0) | vWD_HH_OpdrachtregelID.opDiff(0))&&WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("opgegeven_ha").opEgal(0)) {

        if (vWD_OpdrachtregelID.opEgal(0)) {

          vWD_gvSyncNaam1.setValeur("HH_OpdrachtregelID");
          vWD_gvRubriekValue1.setValeur(vWD_HH_OpdrachtregelID);
        }
        else {

          vWD_gvSyncNaam1.setValeur("OpdrachtregelID");
          vWD_gvRubriekValue1.setValeur(vWD_OpdrachtregelID);
        }
        
        IWDParcours _parcours2 = null;
        try
        {
          _parcours2 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"), vWD_gvSyncNaam1, vWD_gvRubriekValue1, 1, true);
          while (_parcours2.testParcours()) {
            // Only the OPP_PROD row of each package gets the area.
            if (WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("veldnaam").opEgal("OPP_PROD")) {
              WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("veldwaarde").setValeur(vWD_vOpp);
              if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info")).opEgal(true)) {

                // Synchronisatie-table aanpassen  
                fWD_updateSyncTable(new WDChaineA("ANALYSEPAKKET_INFO"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("analysepakket_infoid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info"));
              }
              else {

                // The error is shown and the loop goes on with the next row.
                WDAPIDialogue.erreur(new WDChaineA("Error modifying analyse packages:\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
              }
            }
          }
        }
        finally
        {
          if (_parcours2 != null)
            _parcours2.finParcours();
        }
      }
      // The sync table is updated only when the parcel write succeeded. A failed write is not
      // reported.
      if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("perceel")).opEgal(true)) {

        fWD_updateSyncTable(new WDChaineA("PERCEEL"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"));
      }
    }
  }
}
finally
{
  finExecProcGlobale();
}
    return vWD_vOppP;
  }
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

    /**
     * Set or update a setting
     * @param parametreSettingName name of the setting
     * @param parametreSettingValue value to store
     * @param parametreGebruikersID user the setting belongs to
     * @return true when the setting was saved
     */
    public static WDObjet fWD_updateSetting(WDObjet parametreSettingName, WDObjet parametreSettingValue, WDObjet parametreGebruikersID)
    {
        initExecProcGlobale("UpdateSetting");
        
        // *****************************************************
        // Declare local variables
        // *****************************************************
    	IWDParcours filtreModif = null;
    	WDObjet vlFound = new WDBooleen();
    	WDObjet vlReturn = new WDBooleen();
  
    	try 
        {
    		parametreSettingName = WDParametre.traiterParametre(parametreSettingName, 1, true, 0);
    		parametreSettingValue = WDParametre.traiterParametre(parametreSettingValue, 2, true, 0);
    		parametreGebruikersID = WDParametre.traiterParametre(parametreGebruikersID, 3, true, 0);

	        // *****************************************************
	        // Initialize local variables
	        // *****************************************************
	    	
    		vlFound.setValeur(false);
    		vlReturn.setValeur(false);
    		  
			try
			{
				filtreModif = (WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("settings"),  null, new WDChaineA("SettingName = '").opPlus(parametreSettingName).opPlus("' AND GebruikersID = ").opPlus(parametreGebruikersID).getString(),  true));
				
				if (filtreModif.testParcours())
				{
					// Deze setting bestaat al, wijzigen van deze waarde
					vlFound.setValeur(true);
					
					WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingvalue").setValeur(parametreSettingValue);
					
					if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("settings")).opEgal(false))
					{					
						WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error modifying setting!", "Fout met instelling aanpassen!")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
					}
					else
					{
						vlReturn.setValeur(true);
					}
				}
				
			}
			finally
			{
				if (filtreModif != null)
				{
					filtreModif.finParcours();
				}
			}	
	
			if (vlFound.opEgal(false))
			{
				// Instelling bestaat nog niet, toevoegen van deze instelling
				WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("settings"));
				WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingname").setValeur(parametreSettingName);
				WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingvalue").setValeur(parametreSettingValue);
				WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("gebruikersid").setValeur(parametreGebruikersID);
				if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("settings")).opEgal(false))
				{					
					WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error modifying setting!", "Fout met instelling aanpassen!")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());					
				}
				else
				{
					vlReturn.setValeur(true);
				}
			}
        }
       // *****************************************************
       // Actions to finish the procedure
       finally
       {
           finExecProcGlobale();
       }
       return vlReturn;
   }

    /**
     * Get a setting
     * @param parametreSettingName name of the setting
     * @param parametreGebruikersID user the setting belongs to
     * @return the stored value, or an empty string when the setting does not exist
     */
   public static WDObjet fWD_getSetting(WDObjet parametreSettingName,WDObjet parametreGebruikersID)
   {
       initExecProcGlobale("GetSetting");
       
       // *****************************************************
       // Declare local variables
       // *****************************************************
   	IWDParcours filtreModif = null;
   	WDObjet vlReturn = new WDChaineA();

       try 
       {
   	       parametreSettingName = WDParametre.traiterParametre(parametreSettingName, 1, true, 0);
   	       parametreGebruikersID = WDParametre.traiterParametre(parametreGebruikersID, 2, true, 0);

	       // *****************************************************
	       // Initialize local variables
	       // *****************************************************
				
	       vlReturn.setValeur("");

			try
			{
				filtreModif = (WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("settings"),  null, new WDChaineA("SettingName = '").opPlus(parametreSettingName).opPlus("' AND GebruikersID = ").opPlus(parametreGebruikersID).getString(),  true));
				
				if (filtreModif.testParcours())
				{
					// Deze setting bestaat, waarde teruggeven
					vlReturn.setValeur(WDAPIHF.getFichierSansCasseNiAccent("settings").getRubriqueSansCasseNiAccent("settingvalue"));
				}
				
			}
			finally
			{
				if (filtreModif != null)
				{
					filtreModif.finParcours();
				}
			}			
       }
      // *****************************************************
      // Actions to finish the procedure
      finally
      {
          finExecProcGlobale();
      }
      return vlReturn;
  }

   /**
    * Fill settings table settings with default values for 1st run
    */
  public static void fWD_setDefaultSettings()
  {
      initExecProcGlobale("SetDefaultSettings");
      try 
      {
   	  	// *****************************************************
   	  	// Indien settings niet bestaan dan aanmaken
   	  	// *****************************************************
   	  	if (GWDCPSET_GlobalProcedures.fWD_getSetting(new WDChaineA("SyncOverwriteOption"),((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID).opEgal(""))
   	  	{
   	  		fWD_updateSetting(new WDChaineA("SyncOverwriteOption"),new WDEntier(1),((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID);
   	  	}
   	  	if (GWDCPSET_GlobalProcedures.fWD_getSetting(new WDChaineA("DeleteMainDbAfterSync"),new WDEntier(0)).opEgal(""))
   	  	{
   	  		fWD_updateSetting(new WDChaineA("DeleteMainDbAfterSync"),new WDEntier(1),new WDEntier(0));
   	  	}
   	  	if (GWDCPSET_GlobalProcedures.fWD_getSetting(new WDChaineA("UseGPS"),((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID).opEgal(""))
   	  	{
   	  		fWD_updateSetting(new WDChaineA("UseGPS"),new WDEntier(1),((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID);
   	  	}
   	  	if (GWDCPSET_GlobalProcedures.fWD_getSetting(new WDChaineA("GPSType"),((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID).opEgal(""))
   	  	{
   	  		fWD_updateSetting(new WDChaineA("GPSType"),new WDChaineA("UseHigh"),((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID);
   	  	}

   	  	if (GWDCPSET_GlobalProcedures.fWD_getSetting(new WDChaineA("WebserviceHost"),new WDEntier(0)).opEgal(""))
   	  	{
   	  		fWD_updateSetting(new WDChaineA("WebserviceHost"),new WDChaineA("svr2.webservice.example"),new WDEntier(0));
   	  		GWDPBrariBex_handheld2.vWD_WebserviceHost.setValeur(GWDCPSET_GlobalProcedures.fWD_getSetting(new WDChaineA("WebserviceHost"),new WDEntier(0)));
   	  	}	  	

      }
      // *****************************************************
      // Actions to finish the procedure
      finally
      {
          finExecProcGlobale();
      }
      
  }


  /**
   * Sends one record to the web service with the SyncRec SOAP call and stores the
   * outcome in the global last-sync variables.
   * @param parametreWindowName window that calls this procedure; its STC_Update and PROGBAR_Busy controls show the progress
   * @param parametreTableName name of the table
   * @param parametreSyncCode sync code of the record
   * @param parametreRecordID record ID on the server
   * @param parametreLocalID local record ID, only shown in the status text
   * @param parametreRecordFileString record data to send
   * @param parametreIsNew true when the record must be added
   * @param parametreOverwriteNewSyncID true to overwrite a new sync ID
   * @param parametreDeleteRecord true to delete the record
   * @return true when the web service returned a result
   */
public static WDObjet fWD_sendSyncCommand(WDObjet parametreWindowName,WDObjet parametreTableName,WDObjet parametreSyncCode,WDObjet parametreRecordID,WDObjet parametreLocalID,WDObjet parametreRecordFileString,WDObjet parametreIsNew,WDObjet parametreOverwriteNewSyncID,WDObjet parametreDeleteRecord)
{
    initExecProcGlobale("SendSyncCommand");
    
    // *****************************************************
    // Declare local variables
    // *****************************************************
    
	WDObjet vlReturn = new WDBooleen();
	WDObjet vlISNEW = new WDChaineA();
	WDObjet vlOverwriteSyncID = new WDChaineA();
	WDObjet vlDelete = new WDChaineA();
	WDObjet vlSOAPRequest = new WDChaineA();
	WDObjet vlSOAP = new WDChaineA();
	WDObjet xResponseString = new WDChaineA();
	WDObjet xSyncResult = new WDChaineA();
	WDObjet xFaultstring = new WDChaineA();
	WDObjet xResult = new WDEntier();
	WDObjet vlXMLError = new WDChaineA();

  try 
  {
	parametreWindowName = WDParametre.traiterParametre(parametreWindowName, 1, true, 0);
	parametreTableName = WDParametre.traiterParametre(parametreTableName, 2, true, 0);
	parametreSyncCode = WDParametre.traiterParametre(parametreSyncCode, 3, true, 0);
	parametreRecordID = WDParametre.traiterParametre(parametreRecordID, 4, true, 0);
	parametreLocalID = WDParametre.traiterParametre(parametreLocalID, 5, true, 0);
	parametreRecordFileString = WDParametre.traiterParametre(parametreRecordFileString, 6, true, 0);
	parametreIsNew = WDParametre.traiterParametre(parametreIsNew, 7, true, 0);   
	parametreOverwriteNewSyncID = WDParametre.traiterParametre(parametreOverwriteNewSyncID, 8, true, 0);
	parametreDeleteRecord = WDParametre.traiterParametre(parametreDeleteRecord, 9, true, 0);

      // *****************************************************
      // Initialize local variables
      // *****************************************************
	  
			vlReturn.setValeur(false);
			
			// Flags for the webservice command, sent as "0" or "1"
			
			vlISNEW.setValeur("0");
			if (parametreIsNew.opEgal(true))
			{
				vlISNEW.setValeur("1");
			}
			vlOverwriteSyncID.setValeur("0");
			if (parametreOverwriteNewSyncID.opEgal(true))
			{
				vlOverwriteSyncID.setValeur("1");
			}

			vlDelete.setValeur("0");
			if (parametreDeleteRecord.opEgal(true))
			{
				vlDelete.setValeur("1");
			}

			/*
			; Socket naar de webservice geopend?
			*/
			if (fWD_createWebServiceSocket().opEgal(true))
			{
				/*
				; Verwijder EOT-tekens uit de recordgegevens voor verzending
				*/
				parametreRecordFileString.setValeur(WDAPIChaine.remplace(parametreRecordFileString,new WDChaineA("\u0004"),new WDChaineA("")));		


				vlSOAPRequest.setValeur(new WDChaineA("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:LabWebservice\">\r\n").opPlus("<soapenv:Header/>\r\n").opPlus("<soapenv:Body>\r\n").opPlus("<urn:SyncRec>\r\n").opPlus("<urn:UseTestEnvironment_>").opPlus(GWDPBrariBex_handheld2.vWD_UseTestEnvironment).opPlus("</urn:UseTestEnvironment_>\r\n").opPlus("<urn:Password>PASSWORD_PLACEHOLDER</urn:Password>\r\n").opPlus("<urn:TableName>").opPlus(parametreTableName).opPlus("</urn:TableName>\r\n").opPlus("<urn:RecID>").opPlus(parametreRecordID).opPlus("</urn:RecID>\r\n").opPlus("<urn:RecFileString>").opPlus(parametreRecordFileString).opPlus("</urn:RecFileString>\r\n").opPlus("<urn:IsNew>").opPlus(vlISNEW).opPlus("</urn:IsNew>\r\n").opPlus("<urn:SyncCode>").opPlus(parametreSyncCode).opPlus("</urn:SyncCode>\r\n").opPlus("<urn:TerminalID>").opPlus(GWDPBrariBex_handheld2.vWD_TerminalID).opPlus("^").opPlus(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID).opPlus("</urn:TerminalID>\r\n").opPlus("<urn:OverWriteNewSyncID>").opPlus(vlOverwriteSyncID).opPlus("</urn:OverWriteNewSyncID>\r\n").opPlus("<urn:DeleteRecord>").opPlus(vlDelete).opPlus("</urn:DeleteRecord>\r\n").opPlus("</urn:SyncRec>\r\n").opPlus("</soapenv:Body>\r\n").opPlus("</soapenv:Envelope>"));
				
				// Toon status op scherm
				if (parametreWindowName.opEgal("WIN_ChooseOrderRow"))
				{
					WDIndirection.get(parametreWindowName.opPlus(".STC_Update").getString(),4).setValeur(new WDChaineA("Updating record of table ").opPlus(parametreTableName).opPlus(" with ServerID ").opPlus(parametreRecordID).opPlus(" and LocalID ").opPlus(parametreLocalID).opPlus("..."));
				}
				
				// Give the screen time to refresh
				WDAPIVM.multitache(-20);
				WDIndirection.get(parametreWindowName.opPlus(".PROGBAR_Busy").getString(),4).setProp(EWDPropriete.PROP_VALEUR,1);

				// Build the HTTP POST header for the request
				vlSOAP.setValeur(fWD_sOAP_CreatePostHeader(new WDChaineA("/LABWEBSERVICE_WEB/awws/LabWebservice.awws"),new WDChaineA("urn:LabWebservice/SyncRec"),GWDPBrariBex_handheld2.vWD_WebserviceHost,WDAPIChaine.taille(vlSOAPRequest)));

				xResponseString.setValeur(vlSOAP.opPlus(vlSOAPRequest));


				if (WDAPISocket.socketChangeModeTransmission(new WDChaineA("WebServiceSocket").getString(),0,new WDChaineA("\r\n").getString()).opEgal(true))
				{
					// Verzend aanroep
					if (WDAPISocket.socketEcrit(new WDChaineA("WebServiceSocket").getString(),xResponseString).opEgal(true))
					{
						// Hier voortgang tonen mbv progressbar
						WDIndirection.get(parametreWindowName.opPlus(".PROGBAR_Busy").getString(),4).setProp(EWDPropriete.PROP_VALEUR,15);
						WDAPIVM.multitache(-20);
				   
						// Wacht op antwoord
						xResponseString.setValeur(fWD_readSocketData(new WDChaineA("</SOAP-ENV:Envelope>"),new WDEntier(60000)));
				   
						// Extraheer resultaat uit XML
						xSyncResult.setValeur(WDAPIChaine.extraitChaine(xResponseString,2,new WDChaineA("<SyncRecResult>")));
						xSyncResult.setValeur(WDAPIChaine.extraitChaine(xSyncResult,1,new WDChaineA("</SyncRecResult>")));
						xSyncResult.setValeur(WDAPIChaine.remplace(xSyncResult,new WDChaineA("200&#13;").opPlus(WDAPIChaine.caract(10)),new WDChaineA("")));
						xSyncResult.setValeur(WDAPIChaine.remplace(xSyncResult,new WDChaineA("&#13;"),WDAPIChaine.caract(13)));

						if (xSyncResult.opEgal("\u0004"))
						{
							vlReturn.setValeur(false);
							
							/*
							; Er was een fout met de webservice - door naar het scherm
							*/
							xFaultstring.setValeur(WDAPIChaine.extraitChaine(xResponseString,2,new WDChaineA("<faultstring>")));
							xFaultstring.setValeur(WDAPIChaine.extraitChaine(xFaultstring,1,new WDChaineA("</faultstring>")));
							xFaultstring.setValeur(WDAPIChaine.remplace(xFaultstring,new WDChaineA("200&#13;").opPlus(WDAPIChaine.caract(10)),new WDChaineA("")));
							xFaultstring.setValeur(WDAPIChaine.remplace(xFaultstring,new WDChaineA("&#13;"),WDAPIChaine.caract(13)));
							if (xFaultstring.opEgal("\u0004"))
							{
								xFaultstring.setValeur(xResponseString);
							}
							WDAPIDialogue.erreur(new WDChaineA("Error from webservice: \r\n").opPlus(xFaultstring).getString());
							
							GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur("Sync failed due to error with webservice!");
							GWDPBrariBex_handheld2.vWD_LastSyncResult.setValeur(xFaultstring); 
						}
						else
						{
							/*
							; Haal Record Code uit resultaat-array
							*/
							vlReturn.setValeur(true);

					        xResult.setValeur(WDAPIChaine.extraitChaine(xSyncResult,1,new WDChaineA("\t")));
							GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode.setValeur(WDAPIChaine.extraitChaine(xSyncResult,2,new WDChaineA("\t")));

							if (xResult.opEgal(1))
							{
								GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur("Local database saved, syncode added (error 1)");
							}	
							if (xResult.opEgal(2))
							{
								GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur("Local database saved, syncode added but TransactionEnd failed (error 2)");
							}	
							if (xResult.opEgal(3))
							{
								GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur("Local database saved, syncode modified (error 3)");
							}	
							if (xResult.opEgal(4))
							{
								GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur("Local database saved, syncode modified but TransactionEnd failed (error 4)");
							}														
							if (xResult.opEgal(99))
							{
								GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur("Local database SyncCode is higher then SyncCode of request (error 99)");
							}	
							if (xResult.opEgal(98))
							{
								GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur("Local database was updated but syncrecord add failed (rollback done from database) (error 98)");
							}	
							if (xResult.opEgal(97))
							{
								GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur("Local database was updated but syncrecord add failed (rollback done from database failed) (error 97)");
							}
							if (xResult.opEgal(96))
							{
								GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur("Local database was updated but syncrecord modify failed (rollback done from database) (error 96)");
							}	
							if (xResult.opEgal(95))
							{
								GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur("Transaction of the local database failed (error 95)");
							}	
							if (xResult.opEgal(94))
							{
								GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur("Local database update / add has failed (error 94)");
							}					
							if (xResult.opEgal(93))
							{
								GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur("Local database update / add has failed and TransactionCancel failed! (error 93)");
							}	
							if (xResult.opEgal(92))
							{
								GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur("Local database update has failed: record doesn't exist! (code 92)");
							}	
							if (xResult.opEgal(91))
							{
								GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur("Local database update has failed: record doesn't exist and transactioncancel is failed! (error 91)");
							}

							
							if (xResult.opEgal(89))
							{
								GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur("Local database delete record has failed, record not found! (error 89)");
							}	
							if (xResult.opEgal(88))
							{
								GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur("Local database delete record has failed, other error! (error 88)");
							}	

							GWDPBrariBex_handheld2.vWD_LastSyncResult.setValeur(xSyncResult);

							// Field 7 of the result holds an XML-encoded error text, if any
							vlXMLError.setValeur(WDAPIChaine.extraitChaine(xSyncResult,7,new WDChaineA("\t")));
							if (vlXMLError.opDiff("\u0004"))
							{
								GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur(GWDPBrariBex_handheld2.vWD_LastSyncError.opPlus("\r\n").opPlus(WDAPIXml.xmlVersTexte(vlXMLError)));
							}
	
						}
					}
				}

				WDAPISocket.socketFerme(new WDChaineA("WebServiceSocket").getString());
			}		
	
    }
    // *****************************************************
    // Actions to finish the procedure
    finally
    {
        finExecProcGlobale();
    }
    return vlReturn;
}

public static WDObjet fWD_sendSyncCommand(WDObjet parametreWindowName,WDObjet parametreTableName,WDObjet parametreSyncCode,WDObjet parametreRecordID,WDObjet parametreLocalID,WDObjet parametreRecordFileString,WDObjet parametreIsNew)
{
	return fWD_sendSyncCommand(parametreWindowName, parametreTableName, parametreSyncCode, parametreRecordID, parametreLocalID, parametreRecordFileString, parametreIsNew, new WDBooleen(false), new WDBooleen(false));
}

// Version without delete
public static WDObjet fWD_sendSyncCommand(WDObjet parametreWindowName,WDObjet parametreTableName,WDObjet parametreSyncCode,WDObjet parametreRecordID,WDObjet parametreLocalID,WDObjet parametreRecordFileString,WDObjet parametreIsNew,WDObjet parametreOverwriteNewSyncID)
{
	return fWD_sendSyncCommand(parametreWindowName, parametreTableName, parametreSyncCode, parametreRecordID, parametreLocalID, parametreRecordFileString, parametreIsNew, parametreOverwriteNewSyncID, new WDBooleen(false));
}


public static WDObjet fWD_getSyncTableInfo(WDObjet parametreTableName, WDObjet parametreRecordID, WDObjet parametreLocalID)
{
    initExecProcGlobale("GetSyncTableInfo");
    
    // *****************************************************
    // Declare local variables
    // *****************************************************
	IWDParcours filtreModif = null;
	WDObjet vlReturn = new WDChaineA();
	WDObjet vlFilter = new WDChaineA();

    try 
    {
		parametreTableName = WDParametre.traiterParametre(parametreTableName, 1, true, 0);
		parametreRecordID = WDParametre.traiterParametre(parametreRecordID, 2, true, 0);
		parametreLocalID = WDParametre.traiterParametre(parametreLocalID, 3, true, 0);

	    // *****************************************************
	    // Initialize local variables
	    // *****************************************************
	 	
		 vlReturn.setValeur("-1\t20000101000000");
		
		if (parametreRecordID.opEgal(0))
		{
			// No server record ID: look the record up by its local ID
			vlFilter.setValeur(new WDChaineA("TableName = '").opPlus(parametreTableName).opPlus("' and HH_RecID = ").opPlus(parametreLocalID).opPlus(" AND MonsterNemerID = ").opPlus(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_MonsterNemerID));
		}
		else
		{
			vlFilter.setValeur(new WDChaineA("TableName = '").opPlus(parametreTableName).opPlus("' and RecID = ").opPlus(parametreRecordID).opPlus(" AND MonsterNemerID = ").opPlus(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_MonsterNemerID));
		}
		
		try
		{
			filtreModif = (WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("synctable"),  null, vlFilter.getString(),  true));
			
			if (filtreModif.testParcours())
			{
				// Record gevonden: synccode en sync-datum/tijd teruggeven
				vlReturn.setValeur(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("syncdatetime")));
			}
			
		}
		finally
		{
			if (filtreModif != null)
			{
				filtreModif.finParcours();
			}
		}				
    }
    // *****************************************************
    // Actions to finish the procedure
    finally
    {
        finExecProcGlobale();
    }    
    return vlReturn;    	
}
	
	/**
	 * Sends every pending OPDRACHTSTRATIFICATIE sync entry of the session user. It returns false
	 * on the first send that fails, after showing the error, so the entries after it stay pending.
	 * It returns true when the loop finishes, or when the user chooses to drop local changes.
	 * conflictMode 1 asks the user, 2 overwrites silently within 5 days, and 3 always overwrites.
	 * Any other value leaves a conflicting entry pending without a message.
	 */
	public static WDObjet fWD_syncParcelOrdersOfUser_OPDRACHTSTRATIFICATIE( WDObjet wdParamSyncSource, WDObjet wdParamConflictMode )
	{
		initExecProcGlobale("SyncParcelOrdersOfUser_OPDRACHTSTRATIFICATIE") ;
		WDObjet wd_RecordFound = new WDBooleen();
		WDObjet wd_rowData = new WDChaineA();
		WDObjet wd_isNew = new WDBooleen();
		WDObjet wd_result = new WDEntier();
		WDObjet wd_serverDate = new WDDateHeure();
		WDObjet wd_localDate = new WDDateHeure();
		WDObjet wd_dateDiff = new WDEntier();
		try {
		WDObjet wd_syncSource = WDParametre.traiterParametre(wdParamSyncSource, 1, true, 0);
		WDObjet wd_conflictMode = WDParametre.traiterParametre(wdParamConflictMode, 2, true, 0);
		IWDParcours wdParcoursSynctable = null ;
		try {
		// all sync entries of the current user for this table that still have to be sent
		wdParcoursSynctable = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("synctable"), null,
				new WDChaineA("HH_GebruikersID = ")
				.opPlus(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID)
				.opPlus(" AND UpdateNeeded = ").opPlus(true).opPlus(" AND TableName = 'OPDRACHTSTRATIFICATIE' ")
				.getString(), true);
		while(wdParcoursSynctable.testParcours())
		{
			wd_RecordFound.setValeur(false);
			// A deleted entry with recid 0 never reached the server. RecordFound stays false, so
			// nothing is sent and the entry stays pending.
			if(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").opEgal(true))
			{
				if(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid").opDiff(0))
				{
					wd_RecordFound.setValeur(true);
				}
			}
			else
			{
				// This positions the opdrachtstratificatie record that rowData and the id
				// arguments below read from. If no local record matches hh_recid, the entry is
				// skipped and stays pending.
				wd_RecordFound.setValeur(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie"),
						WDAPIHF.getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid"),
						WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid"), 524288L));
			}
			if(wd_RecordFound.opEgal(true))
			{
				wd_isNew.setValeur(false);
				if(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").opEgal(false))
				{
					// tab separated row sent to the server
					wd_rowData.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtregelid").opPlus("\t")
							.opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid")).opPlus("\t")
							.opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtid")).opPlus("\t")
							.opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtregelid")).opPlus("\t")
							.opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtstratificatieid")).opPlus("\t")
							.opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceelid")).opPlus("\t")
							.opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceellat")).opPlus("\t")
							.opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceellon")).opPlus("\t")
							.opPlus(fWD_goodTextToXml(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("comment"))));
					// only created on this device, not yet known on the server
					if(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtstratificatieid").opEgal(0)
							& WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid").opSup(0))
					{
						wd_isNew.setValeur(true);
					}
				}
				else
				{
					// A deleted record no longer exists locally. The buffer is cleared and only
					// the two ids are copied from synctable, so the send call below can read them
					// from the same fields as for a live record.
					WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie"));
					WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtstratificatieid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid"));
					WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid"));
				}
				// The first attempt passes false as the eighth argument. Every retry after a
				// conflict or missing-record code passes true.
				if(!fWD_sendSyncCommand(wd_syncSource, new WDChaineA("OPDRACHTSTRATIFICATIE"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtstratificatieid"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid"),wd_rowData,wd_isNew,new WDBooleen(false),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
				{
					WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
					// Returning here still runs both finally blocks, so the iteration is closed
					// and finExecProcGlobale is called.
					return new WDBooleen(false);
				}
				// The result code is the first tab-separated field of the server reply.
				wd_result.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult,1,new WDChaineA("\t")));
				// 99: the server holds a newer version of the record
				if(wd_result.opEgal(99))
				{
					// This global flag is set for every conflict, whatever the mode or the user's
					// answer.
					GWDPBrariBex_handheld2.vWD_NewerRecordsOnWebserviceFound.setValeur(true);
					if(wd_conflictMode.opEgal(1))
					{
						if(WDAPIDialogue.ouiNon(new WDChaineA("Record van OPDRACHTSTRATIFICATIE is nieuwer op server, wilt u overschrijven?").getString()).opEgal(true))
						{
							if(fWD_sendSyncCommand(wd_syncSource, new WDChaineA("OPDRACHTSTRATIFICATIE"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtstratificatieid"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid"),wd_rowData,wd_isNew,new WDBooleen(true),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
							{
								wd_result.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult,1,new WDChaineA("\t")));
								// A retry that succeeds but returns a code outside 1..20 writes
								// nothing. The entry keeps its old sync code and stays pending,
								// and no error is shown.
								if(wd_result.opSupEgal(1) & wd_result.opInfEgal(20))
								{
									WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
									// UpdateNeeded is cleared only for records the server did not
									// know yet. Other entries get the new server sync code and
									// keep UpdateNeeded set.
									if(wd_isNew.opEgal(true))
									{
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
									}
									WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
								}
								// continue skips the remaining conflict prompts for this entry.
								continue;
							}
							WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
							return new WDBooleen(false);
						}
						// This is reached when the user declines to overwrite. Answering no here
						// as well moves on to the next entry, which stays unchanged and pending.
						if(WDAPIDialogue.ouiNon(new WDChaineA("Wilt u al uw wijzigingen annuleren en ge-update informatie van de server ophalen?").getString()).opEgal(true))
						{
							// This makes the caller skip the update to the webservice. The loop
							// stops and the remaining entries are not sent.
							GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(true);
							return new WDBooleen(true);
						}
					}
					else if(wd_conflictMode.opEgal(2))
					{
						// The server date is the third tab field of the reply. The local date is
						// the second tab field of the sync table info for this record.
						wd_serverDate.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult,3,new WDChaineA("\t")));
						wd_localDate.setValeur(WDAPIChaine.extraitChaine(fWD_getSyncTableInfo(new WDChaineA("OPDRACHTSTRATIFICATIE"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtstratificatieid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid")),2,new WDChaineA("\t")));
						// dateDifference(local, server) counts the days from the local date to the
						// server date. A server date 3 days later gives 3 and is overwritten
						// silently. 7 days later gives 7, so the user is asked. A server date
						// older than the local one gives a negative number, which is also
						// overwritten silently.
						wd_dateDiff.setValeur(WDAPIDate.dateDifference(wd_localDate,wd_serverDate));
						// overwrite without asking when the server version is at most 5 days newer
						if(!wd_dateDiff.opSup(5))
						{
							if(fWD_sendSyncCommand(wd_syncSource, new WDChaineA("OPDRACHTSTRATIFICATIE"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtstratificatieid"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid"),wd_rowData,wd_isNew,new WDBooleen(true),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
							{
								wd_result.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult,1,new WDChaineA("\t")));
								if(wd_result.opSupEgal(1) & wd_result.opInfEgal(20))
								{
									WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
									if(wd_isNew.opEgal(true))
									{
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
									}
									WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
								}
								continue;
							}
							WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
							return new WDBooleen(false);
						}
						if(WDAPIDialogue.ouiNon(new WDChaineA("Record van OPDRACHTREGEL is nieuwer als 5 dagen op server, wilt u overschrijven?").getString()).opEgal(true))
						{
							if(fWD_sendSyncCommand(wd_syncSource, new WDChaineA("OPDRACHTSTRATIFICATIE"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtstratificatieid"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid"),wd_rowData,wd_isNew,new WDBooleen(true),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
							{
								wd_result.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult,1,new WDChaineA("\t")));
								if(wd_result.opSupEgal(1) & wd_result.opInfEgal(20))
								{
									WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
									if(wd_isNew.opEgal(true))
									{
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
									}
									WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
								}
								continue;
							}
							WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
							return new WDBooleen(false);
						}
						if(WDAPIDialogue.ouiNon(new WDChaineA("Wilt u al uw wijzigingen annuleren en ge-update informatie van de server ophalen?").getString()).opEgal(true))
						{
							GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(true);
							return new WDBooleen(true);
						}
					}
					else if(wd_conflictMode.opEgal(3))
					{
						// Mode 3 overwrites the server record without any prompt.
						if(fWD_sendSyncCommand(wd_syncSource, new WDChaineA("OPDRACHTSTRATIFICATIE"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtstratificatieid"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid"),wd_rowData,wd_isNew,new WDBooleen(true),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
						{
							wd_result.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult,1,new WDChaineA("\t")));
							if(wd_result.opSupEgal(1) & wd_result.opInfEgal(20))
							{
								WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
								if(wd_isNew.opEgal(true))
								{
									WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
								}
								WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
							}
							continue;
						}
						WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
						return new WDBooleen(false);
					}
				}
				else
				{
					// 1..20: synced; 89: record to delete no longer existed on the server
					if(wd_result.opSupEgal(1) & wd_result.opInfEgal(20) | wd_result.opEgal(89))
					{
						// The dialog is shown only for code 89 and only while the flag is false.
						// If the user answers no, the flag is set and later 89 results are
						// accepted silently.
						if(wd_result.opEgal(89) & GWDPBrariBex_handheld2.vWD_NoSyncResult89Error.opEgal(false)
								&& WDAPIDialogue.ouiNon(new WDChaineA("Er was een record gemarkeerd om te verwijderen van de server, alleen bestond dit record niet meer...\r\nWilt u dit bericht later nog weergeven?").getString()).opEgal(false))
						{
							GWDPBrariBex_handheld2.vWD_NoSyncResult89Error.setValeur(true);
						}
						// Code 89 is accepted like a success, so the entry takes the server sync
						// code as well.
						WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
						if(wd_isNew.opEgal(true))
						{
							WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
						}
						WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
						continue;
					}
					// 91/92: changed locally but no longer present on the server
					if(!(wd_result.opEgal(91) | wd_result.opEgal(92)))
					{
						// Any code other than 1..20, 89, 91, 92 or 99 aborts the whole sync.
						WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
						return new WDBooleen(false);
					}
					// If the user declines, the entry is left pending and the loop continues with
					// the next one.
					if(WDAPIDialogue.ouiNon(new WDChaineA("Record (OPDRACHTSTRATIFICATIE) was op deze machine gewijzigd maar bestond niet meer op de server, dit record nu toevoegen op de server?").getString()).opEgal(true))
					{
						// This forces an insert on the server. On success, UpdateNeeded is also
						// cleared below.
						wd_isNew.setValeur(true);
						if(fWD_sendSyncCommand(wd_syncSource, new WDChaineA("OPDRACHTSTRATIFICATIE"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtstratificatieid"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid"),wd_rowData,wd_isNew,new WDBooleen(true),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
						{
							wd_result.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult,1,new WDChaineA("\t")));
							if(wd_result.opSupEgal(1) & wd_result.opInfEgal(20))
							{
								WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
								if(wd_isNew.opEgal(true))
								{
									WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
								}
								WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
							}
							continue;
						}
						WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
						return new WDBooleen(false);
					}
				}
			}
		}
		} finally {
		// The iteration may be null if pourTout threw before it was assigned.
		if(wdParcoursSynctable != null)
		{
			wdParcoursSynctable.finParcours();
		}
		}
		return new WDBooleen(true);
		}
		finally
		{
			finExecProcGlobale() ;
		}
	}
	
	public static WDObjet fWD_syncParcelOrdersOfUser_OPDRACHTSTRATIFICATIE(  )
	{
		// With no arguments, the sync source is an empty string and conflict mode 1, asking the
		// user, is used.
		return fWD_syncParcelOrdersOfUser_OPDRACHTSTRATIFICATIE(  new WDChaineA("") , new WDEntier(1) ) ;
	}
	
	public static WDObjet fWD_syncParcelOrdersOfUser_OPDRACHTSTRATIFICATIE( WDObjet wdParamSyncSource  )
	{
		// With only the sync source given, conflict mode 1 is used.
		return fWD_syncParcelOrdersOfUser_OPDRACHTSTRATIFICATIE(  wdParamSyncSource , new WDEntier(1) ) ;
	}
	/**
	 * Walks every synctable row of the session user that is flagged UpdateNeeded for
	 * OPDRACHTANALYSE and sends it with fWD_sendSyncCommand. The return value is false as soon as
	 * any send or result fails, and true otherwise, including when no row matches.
	 * iReturnValueMode picks how a code 99 conflict is handled: 1 asks the user, 2 compares dates,
	 * and 3 resends without asking. Any other mode leaves the conflict unresolved.
	 */
	public static WDObjet fWD_syncParcelOrdersOfUser_OPDRACHTANALYSE(WDObjet p_mWD_bSilentUpdateToServer, WDObjet p_mWD_iReturnValueMode)
	{
		// Paired with finExecProcGlobale in the outer finally, so every early return still closes
		// the procedure frame.
		initExecProcGlobale("SyncParcelOrdersOfUser_OPDRACHTANALYSE");
		WDObjet local_mWD_bRecordExists = new WDBooleen();
		WDObjet local_mWD_sExtraInfo = new WDChaineA();
		WDObjet local_mWD_bUpdateNeeded = new WDBooleen();
		WDObjet local_mWD_iResult_SyncCode = new WDEntier();
		WDObjet local_mWD_sReturnDate = new WDDateHeure();
		WDObjet local_mWD_sLocalDate = new WDDateHeure();
		WDObjet local_mWD_iDaysDiff = new WDEntier();
		WDObjet local_mWD_iNewOpdrachtAnalyseID = new WDEntier();
		try {
			p_mWD_bSilentUpdateToServer = WDParametre.traiterParametre(p_mWD_bSilentUpdateToServer, 1, true, 0);
			p_mWD_iReturnValueMode = WDParametre.traiterParametre(p_mWD_iReturnValueMode, 2, true, 0);
			IWDParcours trtCouranttrttWD_POURTOUTWDSynctable = null;
			try {
				// The session value must be a GWDCSessionStruct, or the cast throws before any row
				// is read.
				trtCouranttrttWD_POURTOUTWDSynctable = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("synctable"), null, new WDChaineA("HH_GebruikersID = ").opPlus(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID).opPlus(" AND UpdateNeeded = ").opPlus(true).opPlus(" AND TableName = 'OPDRACHTANALYSE' ").getString(), true);
				while (trtCouranttrttWD_POURTOUTWDSynctable.testParcours())
				{
					// Reset for every row, because the variable outlives the loop body.
					local_mWD_bRecordExists.setValeur(false);
					// A deleted row has no local record left, so it only counts when it carries a
					// server ID (recid not 0). A row deleted before it ever reached the server is
					// skipped.
					if (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").opEgal(true)) {
						if (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid").opDiff(0)) {
							local_mWD_bRecordExists.setValeur(true);
						}
					}
					else {
						// The search positions the opdrachtanalyse buffer on the record, and the
						// ExtraInfo build and the send below read their fields from that buffer.
						local_mWD_bRecordExists.setValeur(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid"), 524288L));
					}
					// When no record is found, the synctable row is left untouched and is picked
					// up again on the next run.
					if (local_mWD_bRecordExists.opEgal(true)) {
						local_mWD_bUpdateNeeded.setValeur(false);
						if (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").opEgal(false)) {
							// The field order of this tab-separated string is part of the message
							// sent to the server, so fields must not be reordered.
							local_mWD_sExtraInfo.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("afgewerkt").opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("analysepakketid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtregelid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtregelid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("profno")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("statusmonsterlab")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("statusmonsterlabdatum")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("statusmonsterrapport")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("statusmonsterrapportdatum")));
							// A record with a handheld ID but no server ID yet is a new record.
							// Only these ask the server for a new ID, which is read back below.
							if ((WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid").opEgal(0)) & (WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid").opSup(0))) {
								local_mWD_bUpdateNeeded.setValeur(true);
							}
						}
						else {
							// For a deletion the buffer is cleared and only the two IDs from
							// synctable are set, so the send carries IDs and nothing stale.
							WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"));
							WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid"));
							WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid"));
						}
						// The eighth argument is false on this first attempt. It is true on every
						// resend after the user or the mode has chosen to overwrite.
						if (!fWD_sendSyncCommand(p_mWD_bSilentUpdateToServer, new WDChaineA("OPDRACHTANALYSE"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid"), local_mWD_sExtraInfo, local_mWD_bUpdateNeeded, new WDBooleen(false), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
							WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
							return new WDBooleen(false);
						}
						// The result code is the first tab field of the last sync result.
						local_mWD_iResult_SyncCode.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
						// 99: the record on the server is newer than the local one
						if (local_mWD_iResult_SyncCode.opEgal(99)) {
							// Set in every mode, so callers can see that a conflict occurred even
							// when it was resolved here.
							GWDPBrariBex_handheld2.vWD_NewerRecordsOnWebserviceFound.setValeur(true);
							if (p_mWD_iReturnValueMode.opEgal(1)) {
								if (WDAPIDialogue.ouiNon(new WDChaineA("Record van OPDRACHTANALYSE is nieuwer op server, wilt u overschrijven?").getString()).opEgal(true)) {
									if (!fWD_sendSyncCommand(p_mWD_bSilentUpdateToServer, new WDChaineA("OPDRACHTANALYSE"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid"), local_mWD_sExtraInfo, local_mWD_bUpdateNeeded, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
										WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
										return new WDBooleen(false);
									}
									local_mWD_iResult_SyncCode.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
									if ((local_mWD_iResult_SyncCode.opSupEgal(1)) & (local_mWD_iResult_SyncCode.opInfEgal(20))) {
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
										if (local_mWD_bUpdateNeeded.opEgal(true)) {
											WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
										}
										WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
									}
								}
								else if (WDAPIDialogue.ouiNon(new WDChaineA("Wilt u al uw wijzigingen annuleren en ge-update informatie van de server ophalen?").getString()).opEgal(true)) {
									// The remaining synctable rows are not processed, and the
									// procedure reports success.
									GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(true);
									return new WDBooleen(true);
								}
							}
							else if (p_mWD_iReturnValueMode.opEgal(2)) {
								// The server date is the third tab field of the result, and the
								// local date is the second field returned by fWD_getSyncTableInfo.
								local_mWD_sReturnDate.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 3, new WDChaineA("\t")));
								local_mWD_sLocalDate.setValeur(WDAPIChaine.extraitChaine(fWD_getSyncTableInfo(new WDChaineA("OPDRACHTANALYSE"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid")), 2, new WDChaineA("\t")));
								// The result is the number of days from the local date to the
								// server date. Local 1st and server 8th gives 7, which asks the
								// user. Server 6th gives 5, which is not above 5, so the record is
								// overwritten without asking.
								local_mWD_iDaysDiff.setValeur(WDAPIDate.dateDifference(local_mWD_sLocalDate, local_mWD_sReturnDate));
								if (local_mWD_iDaysDiff.opSup(5)) {
									if (WDAPIDialogue.ouiNon(new WDChaineA("Record van OPDRACHTANALYSE is nieuwer als 5 dagen op server, wilt u overschrijven?").getString()).opEgal(true)) {
										if (!fWD_sendSyncCommand(p_mWD_bSilentUpdateToServer, new WDChaineA("OPDRACHTANALYSE"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid"), local_mWD_sExtraInfo, local_mWD_bUpdateNeeded, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
											WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
											return new WDBooleen(false);
										}
										local_mWD_iResult_SyncCode.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
										if ((local_mWD_iResult_SyncCode.opSupEgal(1)) & (local_mWD_iResult_SyncCode.opInfEgal(20))) {
											WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
											if (local_mWD_bUpdateNeeded.opEgal(true)) {
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
											}
											WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
										}
									}
									else if (WDAPIDialogue.ouiNon(new WDChaineA("Wilt u al uw wijzigingen annuleren en ge-update informatie van de server ophalen?").getString()).opEgal(true)) {
										GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(true);
										return new WDBooleen(true);
									}
								}
								else {
									if (!fWD_sendSyncCommand(p_mWD_bSilentUpdateToServer, new WDChaineA("OPDRACHTANALYSE"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid"), local_mWD_sExtraInfo, local_mWD_bUpdateNeeded, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
										WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
										return new WDBooleen(false);
									}
									local_mWD_iResult_SyncCode.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
									if ((local_mWD_iResult_SyncCode.opSupEgal(1)) & (local_mWD_iResult_SyncCode.opInfEgal(20))) {
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
										if (local_mWD_bUpdateNeeded.opEgal(true)) {
											WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
										}
										WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
									}
								}
							}
							else if (p_mWD_iReturnValueMode.opEgal(3)) {
								if (!fWD_sendSyncCommand(p_mWD_bSilentUpdateToServer, new WDChaineA("OPDRACHTANALYSE"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid"), local_mWD_sExtraInfo, local_mWD_bUpdateNeeded, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
									WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
									return new WDBooleen(false);
								}
								local_mWD_iResult_SyncCode.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
								if ((local_mWD_iResult_SyncCode.opSupEgal(1)) & (local_mWD_iResult_SyncCode.opInfEgal(20))) {
									WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
									if (local_mWD_bUpdateNeeded.opEgal(true)) {
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
									}
									WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
								}
							}
						}
						else if ((local_mWD_iResult_SyncCode.opSupEgal(1)) & (local_mWD_iResult_SyncCode.opInfEgal(20)) | (local_mWD_iResult_SyncCode.opEgal(89))) {
							if (local_mWD_iResult_SyncCode.opEgal(89)) {
								if (GWDPBrariBex_handheld2.vWD_NoSyncResult89Error.opEgal(false)) {
									// Answering no sets the flag, and this message is not shown
									// again while the flag stays set.
									if (WDAPIDialogue.ouiNon(new WDChaineA("Er was een record gemarkeerd om te verwijderen van de server, alleen bestond dit record niet meer...\r\nWilt u dit bericht later nog weergeven?").getString()).opEgal(false)) {
										GWDPBrariBex_handheld2.vWD_NoSyncResult89Error.setValeur(true);
									}
								}
							}
							// The server's sync code is stored so that the next exchange starts
							// from it.
							WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
							// Only rows sent as new records have updateneeded cleared here. Other
							// rows keep the flag set and match the filter again.
							if (local_mWD_bUpdateNeeded.opEgal(true)) {
								WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
							}
							WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
						}
						else if ((local_mWD_iResult_SyncCode.opEgal(91)) | (local_mWD_iResult_SyncCode.opEgal(92))) {
							// Answering no leaves the row as it is, and it is retried on the next
							// run.
							if (WDAPIDialogue.ouiNon(new WDChaineA("Record (OPDRACHTANALYSE) was op deze machine gewijzigd maar bestond niet meer op de server, dit record nu toevoegen op de server?").getString()).opEgal(true)) {
								// Forces the resend to be treated as a new record, so the server
								// returns a fresh ID in field 6.
								local_mWD_bUpdateNeeded.setValeur(true);
								if (!fWD_sendSyncCommand(p_mWD_bSilentUpdateToServer, new WDChaineA("OPDRACHTANALYSE"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid"), local_mWD_sExtraInfo, local_mWD_bUpdateNeeded, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
									WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
									return new WDBooleen(false);
								}
								local_mWD_iResult_SyncCode.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
								if ((local_mWD_iResult_SyncCode.opSupEgal(1)) & (local_mWD_iResult_SyncCode.opInfEgal(20))) {
									WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
									if (local_mWD_bUpdateNeeded.opEgal(true)) {
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
									}
									WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
								}
							}
						}
						else {
							// Any code outside the handled ones stops the whole run. Rows already
							// saved in earlier iterations stay saved.
							WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
							return new WDBooleen(false);
						}
						if (local_mWD_bUpdateNeeded.opEgal(true)) {
							// The new server ID is the sixth tab field of the last sync result.
							local_mWD_iNewOpdrachtAnalyseID.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 6, new WDChaineA("\t")));
							if ((local_mWD_iResult_SyncCode.opEgal(91)) | (local_mWD_iResult_SyncCode.opEgal(92))) {
								// Assure other loaded lines to be updated as well
								IWDParcours trttOPDRACHTANALYSE = null;
								try {
									// Every local record that still holds the current
									// opdrachtanalyseid is moved to the new server ID.
									trttOPDRACHTANALYSE = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"), WDAPIHF.getRubriqueSansCasseNiAccent("opdrachtanalyseid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid"), 1, true);
									while (trttOPDRACHTANALYSE.testParcours())
									{
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid").setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 6, new WDChaineA("\t")));
										WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"));
									}
								} finally {
									if (trttOPDRACHTANALYSE != null) {
										trttOPDRACHTANALYSE.finParcours();
									}
								}
								// Assure other loaded lines to be updated as well
								IWDParcours trtCouranttrttWD_POURTOUTWDAnalysepakket_info = null;
								try
								{
									// Child rows are matched on the old server ID taken from
									// synctable.recid.
									trtCouranttrttWD_POURTOUTWDAnalysepakket_info = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"), null, new WDChaineA("OpdrachtAnalyseID = ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid")).getString(), true);
									while (trtCouranttrttWD_POURTOUTWDAnalysepakket_info.testParcours()) {
										WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("opdrachtanalyseid").setValeur(local_mWD_iNewOpdrachtAnalyseID);
										WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"));
									}
								}
								finally
								{
									if (trtCouranttrttWD_POURTOUTWDAnalysepakket_info != null) {
										trtCouranttrttWD_POURTOUTWDAnalysepakket_info.finParcours();
									}
								}
							}
							else {
								// Assure ANALYSEPAKKET_INFO records are updated to match server records
								IWDParcours trtCouranttrttWD_POURTOUTWDAnalysepakket_info2 = null;
								try
								{
									// Only children linked by the handheld ID that have no server
									// ID yet (0) get the new one. Rows already linked are left
									// alone.
									trtCouranttrttWD_POURTOUTWDAnalysepakket_info2 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"), null, new WDChaineA("HH_OpdrachtAnalyseID = ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid")).opPlus(" AND OpdrachtAnalyseID = 0").getString(), true);
									while (trtCouranttrttWD_POURTOUTWDAnalysepakket_info2.testParcours()) {
										WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("opdrachtanalyseid").setValeur(local_mWD_iNewOpdrachtAnalyseID);
										WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"));
									}
								}
								finally
								{
									if (trtCouranttrttWD_POURTOUTWDAnalysepakket_info2 != null) {
										trtCouranttrttWD_POURTOUTWDAnalysepakket_info2.finParcours();
									}
								}
							}
						}
					}
				}
			} finally
			{
				// Ends the file loop on every exit path, including the early returns inside it.
				if (trtCouranttrttWD_POURTOUTWDSynctable != null) {
					trtCouranttrttWD_POURTOUTWDSynctable.finParcours();
				}
			}
			return new WDBooleen(true);
		} finally
		{
			finExecProcGlobale();
		}
	}
	/*
	 * Synchronise parcel orders for logged in user OPDRACHTANALYSE, default user name and mode
	 */
	public static WDObjet fWD_syncParcelOrdersOfUser_OPDRACHTANALYSE()
	{
		// Defaults to an empty user name and mode 1.
		return fWD_syncParcelOrdersOfUser_OPDRACHTANALYSE(new WDChaineA(""), new WDEntier(1));
	}

	/*
	 * Synchronise parcel orders for logged in user OPDRACHTANALYSE
	 */
	public static WDObjet fWD_syncParcelOrdersOfUser_OPDRACHTANALYSE(WDObjet paramWS_UserName)
	{

		// Defaults to mode 1, which asks on a newer server record.
		return fWD_syncParcelOrdersOfUser_OPDRACHTANALYSE(paramWS_UserName, new WDEntier(1));
	}

	/*
	 * Synchronise parcel orders for logged in user ANALYSEPAKKET_INFO.
	 * Synchronise mode: 1 = ask on newer server record, 2 = ask only when more than 5 days newer, 3 = always overwrite
	 */
	public static WDObjet fWD_syncParcelOrdersOfUser_ANALYSEPAKKET_INFO(WDObjet paramWS_UserName, WDObjet synchroniseMode)
	{

		// Paired with finExecProcGlobale in the outer finally, so it runs on every return path.
		initExecProcGlobale("SyncParcelOrdersOfUser_ANALYSEPAKKET_INFO");
		WDObjet vLD_RecordFound=new WDBooleen();
		WDObjet vLD_SyncData=new WDChaineA();
		WDObjet vLD_UpdateLastSync=new WDBooleen();
		WDObjet vLD_SyncResult=new WDEntier();
		WDObjet vC_LastServerSync=new WDDateHeure();
		WDObjet vC_LastClientSync=new WDDateHeure();
		WDObjet vLD_NumberOfServerDaysDifference=new WDEntier();
		try
		{

		paramWS_UserName = WDParametre.traiterParametre(paramWS_UserName,0x0001,true,0);
		WDObjet paramSynchroniseMode=WDParametre.traiterParametre(synchroniseMode,0x0002,true,0);
		IWDParcours _parc_fic_synctable_ = null;
		try
		{
			// This walks only the synctable rows of the session user that are flagged UpdateNeeded
			// for table ANALYSEPAKKET_INFO.
			_parc_fic_synctable_ = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("synctable"),null,new WDChaineA("HH_GebruikersID = ").opPlus(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID).opPlus(" AND UpdateNeeded = ").opPlus(true).opPlus(" AND TableName = 'ANALYSEPAKKET_INFO' ").getString(),true);
			while (_parc_fic_synctable_.testParcours())
			{
			// Reset for every row so a match from the previous row is not carried over.
			vLD_RecordFound.setValeur(false);
			// A deleted row counts only when recid is not 0. One with recid 0 is passed over and
			// keeps UpdateNeeded set.
			if (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").opEgal(true))
			{
				if (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid").opDiff(0))
				{
					vLD_RecordFound.setValeur(true);
				}
			}
			else
			{
				// A non-deleted row whose hh_recid has no matching analysepakket_info record is
				// passed over and stays flagged.
				vLD_RecordFound.setValeur(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_analysepakket_info"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid"), 0x00080000L));
			}

			if (vLD_RecordFound.opEgal(true))
			{
				vLD_UpdateLastSync.setValeur(false);

				if (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").opEgal(false))
				{
					// The payload holds 9 tab-separated fields in a fixed order: the two ids, the
					// four parent ids, veldnaam, veldwaarde and verplicht. Only veldnaam and
					// veldwaarde go through fWD_goodTextToXml.
					vLD_SyncData.setValeur(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("analysepakket_infoid").opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_opdrachtregelid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("opdrachtanalyseid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("opdrachtregelid")).opPlus("\t").opPlus(fWD_goodTextToXml(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("veldnaam"))).opPlus("\t").opPlus(fWD_goodTextToXml(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("veldwaarde"))).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("verplicht")));
					// This marks a record that has a handheld id but no server id yet. Only for
					// such a record may UpdateNeeded be cleared after a successful send. Both
					// sides of & are always evaluated.
					if (WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("analysepakket_infoid").opEgal(0) & WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info").opSup(0))
					{
						vLD_UpdateLastSync.setValeur(true);
					}
				}
				else
				{
					// A deleted row has no local record, so the buffer is cleared and both ids are
					// copied from synctable. fWD_sendSyncCommand reads the ids from this buffer,
					// so without this it would get the previous row's ids.
					WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"));
					WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("analysepakket_infoid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid"));
					WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info").setValeur(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid"));
				}

				// The first send passes false as the eighth argument. Every overwrite path below
				// resends with true. A failed call stops the whole loop with false, and the
				// remaining rows stay flagged.
				if (!fWD_sendSyncCommand(paramWS_UserName, new WDChaineA("ANALYSEPAKKET_INFO"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("analysepakket_infoid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info"), vLD_SyncData, vLD_UpdateLastSync, new WDBooleen(false), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
				{
					WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
					return new WDBooleen(false);
				}

				// The result code is the first tab field of vWD_LastSyncResult. 1..20 means
				// stored, 89 is accepted, 91/92 means the record is missing on the server, and 99
				// means the server is newer. Anything else aborts.
				vLD_SyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));

				if (vLD_SyncResult.opEgal(99))
				{
					GWDPBrariBex_handheld2.vWD_NewerRecordsOnWebserviceFound.setValeur(true);

					if (paramSynchroniseMode.opEgal(1))
					{
						if (WDAPIDialogue.ouiNon(new WDChaineA("Record van ANALYSEPAKKET_INFO is nieuwer op server, wilt u overschrijven?").getString()).opEgal(true))
						{
							if (fWD_sendSyncCommand(paramWS_UserName, new WDChaineA("ANALYSEPAKKET_INFO"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("analysepakket_infoid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info"), vLD_SyncData, vLD_UpdateLastSync, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
							{
								vLD_SyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));

								// If the forced resend returns a code outside 1..20, the synctable
								// row is left untouched and the loop continues without a message.
								if (vLD_SyncResult.opSupEgal(1) & vLD_SyncResult.opInfEgal(20))
								{
									WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);

									if (vLD_UpdateLastSync.opEgal(true))
									{
										// UpdateNeeded is cleared only when vLD_UpdateLastSync is
										// true. That happens for a record with server id 0 and
										// handheld id above 0, or after a re-add on 91/92. Any
										// other successful row stays flagged and is picked up
										// again on the next run.
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
									}

									WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
								}
							}
							else
							{
							WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
							return new WDBooleen(false);
							}

						}
						else
						{
							// If the user declines both prompts, this row stays flagged and the
							// loop moves on to the next row.
							if (WDAPIDialogue.ouiNon(new WDChaineA("Wilt u al uw wijzigingen annuleren en ge-update informatie van de server ophalen?").getString()).opEgal(true))
							{
								// Answering yes ends the loop at once and reports success. Rows
								// not yet visited are not sent.
								GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(true);
								return new WDBooleen(true);
							}
						}

					}
					else
					{
						if (paramSynchroniseMode.opEgal(2))
						{
							// Nieuwer dan 5 dagen?
							vC_LastServerSync.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 3, new WDChaineA("\t")));
							vC_LastClientSync.setValeur(WDAPIChaine.extraitChaine(fWD_getSyncTableInfo(new WDChaineA("ANALYSEPAKKET_INFO"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("analysepakket_infoid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info")), 2, new WDChaineA("\t")));
							// This gives the days from the client sync date to the server sync
							// date. For example, client on the 1st and server on the 8th gives 7,
							// so the user is asked. A difference of exactly 5 overwrites without
							// asking.
							vLD_NumberOfServerDaysDifference.setValeur(WDAPIDate.dateDifference(vC_LastClientSync, vC_LastServerSync));
							if (vLD_NumberOfServerDaysDifference.opSup(5))
							{
								if (WDAPIDialogue.ouiNon(new WDChaineA("Record van ANALYSEPAKKET_INFO is nieuwer als 5 dagen op server, wilt u overschrijven?").getString()).opEgal(true))
								{
									if (fWD_sendSyncCommand(paramWS_UserName, new WDChaineA("ANALYSEPAKKET_INFO"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("analysepakket_infoid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info"), vLD_SyncData, vLD_UpdateLastSync, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
									{
										vLD_SyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));

										if (vLD_SyncResult.opSupEgal(1) & vLD_SyncResult.opInfEgal(20))
										{
											WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);

											if (vLD_UpdateLastSync.opEgal(true))
											{
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
											}

											WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
										}
									}
									else
									{
										WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
										return new WDBooleen(false);
									}

								}
								else
								{
									if (WDAPIDialogue.ouiNon(new WDChaineA("Wilt u al uw wijzigingen annuleren en ge-update informatie van de server ophalen?").getString()).opEgal(true))
									{
										GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(true);
										return new WDBooleen(true);
									}
								}

							}
							else
							{
								if (fWD_sendSyncCommand(paramWS_UserName, new WDChaineA("ANALYSEPAKKET_INFO"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("analysepakket_infoid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info"), vLD_SyncData, vLD_UpdateLastSync, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
								{
									vLD_SyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));

									if (vLD_SyncResult.opSupEgal(1) & vLD_SyncResult.opInfEgal(20))
									{
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);

										if (vLD_UpdateLastSync.opEgal(true))
										{
											WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
										}

										WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
									}
								}
								else
								{
									WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
									return new WDBooleen(false);
								}

							}

						}
						else
						{
							// A mode other than 1, 2 or 3 sends nothing for a newer server record,
							// and the row stays flagged.
							if (paramSynchroniseMode.opEgal(3))
							{
								if (fWD_sendSyncCommand(paramWS_UserName, new WDChaineA("ANALYSEPAKKET_INFO"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("analysepakket_infoid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info"), vLD_SyncData, vLD_UpdateLastSync, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
								{
									vLD_SyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));

									if (vLD_SyncResult.opSupEgal(1) & vLD_SyncResult.opInfEgal(20))
									{
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);

										if (vLD_UpdateLastSync.opEgal(true))
										{
											WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
										}

										WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
									}
								}
								else
								{
									WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
									return new WDBooleen(false);
								}

							}
						}

					}

				}
				else
				{
					// Java's & binds tighter than |, so this reads (1..20) or 89. Code 89 is
					// stored like a success, so the row gets the server sync code and is saved.
					if (vLD_SyncResult.opSupEgal(1) & vLD_SyncResult.opInfEgal(20) | vLD_SyncResult.opEgal(89))
					{
						if (vLD_SyncResult.opEgal(89))
						{
							if (GWDPBrariBex_handheld2.vWD_NoSyncResult89Error.opEgal(false))
							{
								// The question asks whether to show this message later. Answering
								// no sets vWD_NoSyncResult89Error, which suppresses the prompt
								// from then on.
								if (WDAPIDialogue.ouiNon(new WDChaineA("Er was een record gemarkeerd om te verwijderen van de server, alleen bestond dit record niet meer...\r\nWilt u dit bericht later nog weergeven?").getString()).opEgal(false))
								{
									GWDPBrariBex_handheld2.vWD_NoSyncResult89Error.setValeur(true);
								}

							}

						}

						WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);

						if (vLD_UpdateLastSync.opEgal(true))
						{
							WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
						}

						WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
					}
					else
					{
						if (vLD_SyncResult.opEgal(91) | vLD_SyncResult.opEgal(92))
						{
							if (WDAPIDialogue.ouiNon(new WDChaineA("Record (ANALYSEPAKKET_INFO) was op deze machine gewijzigd maar bestond niet meer op de server, dit record nu toevoegen op de server?").getString()).opEgal(true))
							{
								// Set to true so a successful re-add clears UpdateNeeded even when
								// the record already had a server id.
								vLD_UpdateLastSync.setValeur(true);
								if (fWD_sendSyncCommand(paramWS_UserName, new WDChaineA("ANALYSEPAKKET_INFO"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("analysepakket_infoid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info"), vLD_SyncData, vLD_UpdateLastSync, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
								{
									vLD_SyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));

									if (vLD_SyncResult.opSupEgal(1) & vLD_SyncResult.opInfEgal(20))
									{
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);

										if (vLD_UpdateLastSync.opEgal(true))
										{
											WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
										}

										WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
									}
								}
								else
								{
									WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
									return new WDBooleen(false);
								}

							}

						}
						else
						{
							//Error, stop sync
							WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
							return new WDBooleen(false);
						}

					}

				}

			}

			}
		}
		finally
		{
			// This ends the file walk on every exit, including the early returns inside the loop.
			if (_parc_fic_synctable_!=null)
			{
				_parc_fic_synctable_.finParcours();
			}

		}
		// Reached when every row was visited without an abort, including rows that were passed
		// over or left flagged.
		return new WDBooleen(true);
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Defaults to an empty user name and mode 1, which asks on a newer server record.
	 */
	public static WDObjet fWD_syncParcelOrdersOfUser_ANALYSEPAKKET_INFO()
	{
		return fWD_syncParcelOrdersOfUser_ANALYSEPAKKET_INFO(new WDChaineA(""), new WDEntier(1));
	}



	/** Procedure: SyncParcelOrdersOfUser_Analysepakket_Info */
	public static WDObjet fWD_syncParcelOrdersOfUser_ANALYSEPAKKET_INFO(final WDObjet parameter)
	{
		return fWD_syncParcelOrdersOfUser_ANALYSEPAKKET_INFO(parameter,new WDEntier(1));
	}


	/** Procedure: SyncParcelOrdersOfUser */
	public static WDObjet fWD_syncParcelOrdersOfUser(WDObjet parameter)
	{
		WDObjet localParameter = parameter;
		IWDParcours synctableIterator = null;
		initExecProcGlobale("SyncParcelOrdersOfUser");
		WDObjet syncOverwriteOption = new WDEntier();
		WDObjet synctableHasRecords = new WDBooleen();
		try
		{
			localParameter = WDParametre.traiterParametre(localParameter,1,true,0x0);

			wdvarSyncOverwriteOptionInit:
			{
				// The setting is read for the session user and handed unchanged to every download
				// step.
				syncOverwriteOption.setValeur(fWD_getSetting(	new WDChaineA( "SyncOverwriteOption"	),((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID));
			}

			// These globals outlive the call, so they are reset before each run; otherwise one
			// skipped or failed run would leak into the next.
			GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(	false);

			GWDPBrariBex_handheld2.vWD_NewerRecordsOnWebserviceFound.setValeur(	false);

			if( GWDPBrariBex_handheld2.vWD_LastSyncFailed .opEgal( true ) )  {
				{
				// Check whether the synctable still holds records
				
				synctableHasRecords.setValeur( false );
				try {
					synctableIterator = WDParcoursFichier.pourTout( WDAPIHF.getFichierSansCasseNiAccent( "synctable" ), null, true );
					if( synctableIterator.testParcours()) {
						synctableHasRecords.setValeur( true );
						// Pending synctable records clear the failure flag without asking, so the
						// download steps and the upload both run again.
						GWDPBrariBex_handheld2.vWD_LastSyncFailed.setValeur(	false);
					}
				}
				finally {
					// Ends the scan even if the test throws.
					if(synctableIterator!=null) synctableIterator.finParcours();
				}}
				// Nothing left to resend: offer to discard local changes and fetch the server data instead
				if( synctableHasRecords.opEgal( false ) && WDAPIDialogue.ouiNon(	new WDChaineA(	"Laatste sync was mislukt, wilt u uw wijzigingen annuleren en de laatste gegevens van de server halen?"	).getString()).getBoolean())  {
					GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(	true);
					GWDPBrariBex_handheld2.vWD_LastSyncFailed.setValeur(	false);
				}
			}
			
			// The download steps run in this fixed order and stop at the first one returning
			// false, which marks LastSyncFailed so the next call checks the synctable first. When
			// SkipSyncUpdateToWebservice is true, every step and the upload are skipped.
			if( GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.opEgal( false ) && fWD_syncParcelOrdersOfUser_PERCEEL( localParameter, syncOverwriteOption ) .opEgal( false ))  {
				GWDPBrariBex_handheld2.vWD_LastSyncFailed.setValeur(	true);
				return new WDBooleen(	false);
			}
			if( GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.opEgal( false ) && fWD_syncParcelOrdersOfUser_PERCEELLOKATIE( localParameter, syncOverwriteOption ) .opEgal( false ))  {
				GWDPBrariBex_handheld2.vWD_LastSyncFailed.setValeur(	true);
				return new WDBooleen(	false);
			}
			if( GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.opEgal( false ) && fWD_syncParcelOrdersOfUser_OpdrachtRegel( localParameter, syncOverwriteOption ) .opEgal( false ))  {
				GWDPBrariBex_handheld2.vWD_LastSyncFailed.setValeur(	true);
				return new WDBooleen(	false);
			}
			if( GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.opEgal( false ) && fWD_syncParcelOrdersOfUser_OPDRACHTSTRATIFICATIE( localParameter, syncOverwriteOption ) .opEgal( false ))  {
				GWDPBrariBex_handheld2.vWD_LastSyncFailed.setValeur(	true);
				return new WDBooleen(	false);
			}
			if( GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.opEgal( false ) && fWD_syncParcelOrdersOfUser_PERCEELMONSTLOK( localParameter, syncOverwriteOption ) .opEgal( false ))  {
				GWDPBrariBex_handheld2.vWD_LastSyncFailed.setValeur(	true);
				return new WDBooleen(	false);
			}
			if( GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.opEgal( false ) && fWD_syncParcelOrdersOfUser_ANALYSEPAKKET( localParameter, syncOverwriteOption ) .opEgal( false ))  {
				GWDPBrariBex_handheld2.vWD_LastSyncFailed.setValeur(	true);
				return new WDBooleen(	false);
			}
			if( GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.opEgal( false ) && fWD_syncParcelOrdersOfUser_OPDRACHTANALYSE( localParameter, syncOverwriteOption ) .opEgal( false ))  {
				GWDPBrariBex_handheld2.vWD_LastSyncFailed.setValeur(	true);
				return new WDBooleen(	false);
			}
			if( GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.opEgal( false ) && fWD_syncParcelOrdersOfUser_ANALYSEPAKKET_INFO( localParameter, syncOverwriteOption ) .opEgal( false ))  {
				GWDPBrariBex_handheld2.vWD_LastSyncFailed.setValeur(	true);
				return new WDBooleen(	false);
			}
			// Send local changes to the lab only when every download step succeeded
			if( GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.opEgal( false ) & GWDPBrariBex_handheld2.vWD_LastSyncFailed.opEgal( false ) && fWD_syncParcelOrdersOfUser_ToLab( localParameter) .opEgal( false ))  {
				GWDPBrariBex_handheld2.vWD_LastSyncFailed.setValeur(	true);
				// Only an upload failure shows an error here; a failed download step returns false
				// without a dialog.
				WDAPIDialogue.erreur( new WDChaineA(	"Sync failed: \r\n"	).opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString()  );
				return new WDBooleen(	false);
			}
			return new WDBooleen(	true);
		}
		finally
		{
			// Pairs with initExecProcGlobale on every exit path, including the early returns.
			finExecProcGlobale();
		}
	}


	/** Procedure: SyncParcelOrdersOfUser */
	public static WDObjet fWD_syncParcelOrdersOfUser()
	{
		// Without an argument, an empty string is passed as the parameter.
		return fWD_syncParcelOrdersOfUser(new WDChaineA(""));
	}
	/**
	 * Pushes local PERCEEL changes for the session user to the server, one synctable row at a
	 * time. It returns false as soon as a send fails or an unhandled result code comes back, after
	 * showing the error. It returns true early when the user chooses to discard local changes, and
	 * true once every row has been handled. SyncMode picks how result 99 is handled: 1 asks every
	 * time, 2 asks only beyond a five-day gap, 3 resends without asking, and any other value
	 * leaves the row untouched.
	 */
	public static WDObjet fWD_syncParcelOrdersOfUser_PERCEEL(WDObjet pWD_SyncState, WDObjet pWD_SyncMode)
	{
		initExecProcGlobale("SyncParcelOrdersOfUser_PERCEEL");
		WDObjet wd_Vw_DoUpdate = new WDBooleen();
		WDObjet wd_Vw_RawString = new WDChaineA();
		WDObjet wd_Vw_IsDelete = new WDBooleen();
		WDObjet wd_Vw_CmdResult = new WDEntier();
		WDObjet wd_Vw_LastUpdateString = new WDDateHeure();
		WDObjet wd_Vw_LastUpdateDate = new WDDateHeure();
		WDObjet wd_Vw_LocalServerDays = new WDEntier();
		WDObjet wd_vw_NewID = new WDEntier();
		try
		{
			pWD_SyncState = WDParametre.traiterParametre(pWD_SyncState,1,true,0);
			pWD_SyncMode = WDParametre.traiterParametre(pWD_SyncMode,2,true,0);
			IWDParcours wdParcoursAnnule1 = null;
			try
			{
				// Only rows of this user that are still flagged UpdateNeeded and belong to table
				// PERCEEL are visited; the filter text is built by concatenation, so the field
				// names must match the synctable columns exactly.
				wdParcoursAnnule1 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("synctable"), null, ((((new WDChaineA("HH_GebruikersID = ")).opPlus(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID)).opPlus(" AND UpdateNeeded = ")).opPlus(true)).opPlus(" AND TableName = 'PERCEEL' ").getString(), true);
				while (wdParcoursAnnule1.testParcours())
				{
					wd_Vw_DoUpdate.setValeur(false);
					// A deleted row is sent only if it already has a server ID (recid nonzero). A
					// live row is sent only if its local PERCEEL record is still found by
					// hh_recid. Otherwise the row is skipped and keeps UpdateNeeded.
					if (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").opEgal(true))
					{
						if (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid").opDiff(0))
							wd_Vw_DoUpdate.setValeur(true);
					}
					else
					{
						wd_Vw_DoUpdate.setValeur(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("perceel"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_perceelid"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid"), 524288L));
					}
					if (wd_Vw_DoUpdate.opEgal(true))
					{
						wd_Vw_IsDelete.setValeur(false);
						if (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").opEgal(false))
						{
							// Field order and the trailing tab form the payload layout, 17 fields
							// in all; reordering breaks the receiving side. Free-text fields go
							// through fWD_goodTextToXml, numeric and date fields do not.
							wd_Vw_RawString.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("aktueel").opPlus("\t")
									.opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("berekend_ha")).opPlus("\t")
									.opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("datum")).opPlus("\t")
									.opPlus(fWD_goodTextToXml(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("grondsoorteigen"))).opPlus("\t")
									.opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("grondsoortid")).opPlus("\t")
									.opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid")).opPlus("\t")
									.opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("kopievanperceelid")).opPlus("\t")
									.opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("middelpuntxyz")).opPlus("\t")
									.opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("opgegeven_ha")).opPlus("\t")
									.opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("opgegevenslib")).opPlus("\t")
									.opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid")).opPlus("\t")
									.opPlus(fWD_goodTextToXml(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelsnaam"))).opPlus("\t")
									.opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelsref")).opPlus("\t")
									.opPlus(fWD_goodTextToXml(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("plaats"))).opPlus("\t")
									.opPlus(fWD_goodTextToXml(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("postcode"))).opPlus("\t")
									.opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("statusperceelid")).opPlus("\t")
									.opPlus(fWD_goodTextToXml(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("straat"))).opPlus("\t"));
							// A record with no server ID yet but a local ID is a new record; the
							// flag set here makes the server's new ID be copied into child rows
							// further down, and lets UpdateNeeded be cleared.
							if (WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid").opEgal(0) & WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid").opSup(0))
								wd_Vw_IsDelete.setValeur(true);
						}
						else
						{
							// The local record is gone, so the buffer is cleared and refilled with
							// the IDs from synctable; the send call below reads perceelid and
							// hh_perceelid from this buffer.
							WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("perceel"));
							WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid"));
							WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid"));
						}
						// The first attempt passes false as the eighth argument; every resend
						// after a 99, 91 or 92 answer passes true.
						if (fWD_sendSyncCommand(pWD_SyncState, new WDChaineA("PERCEEL"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"), wd_Vw_RawString, wd_Vw_IsDelete, (new WDBooleen(false)), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
						{
							// The first tab-separated field of the last result is the result code
							// tested below.
							wd_Vw_CmdResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
							// 99 always raises the global NewerRecordsOnWebserviceFound flag,
							// whatever the mode.
							if (wd_Vw_CmdResult.opEgal(99))
							{
								GWDPBrariBex_handheld2.vWD_NewerRecordsOnWebserviceFound.setValeur(true);
								if (pWD_SyncMode.opEgal(1))
								{
									if (WDAPIDialogue.ouiNon(new WDChaineA("Record van PERCEEL is nieuwer op server, wilt u overschrijven?").getString()).opEgal(true))
									{
										if (fWD_sendSyncCommand(pWD_SyncState, new WDChaineA("PERCEEL"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"), wd_Vw_RawString, wd_Vw_IsDelete, (new WDBooleen(true)), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
										{
											wd_Vw_CmdResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
											// Only results 1 to 20 count as accepted; any other
											// value leaves the synctable row unchanged without an
											// error.
											if (wd_Vw_CmdResult.opSupEgal(1) & wd_Vw_CmdResult.opInfEgal(20))
											{
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
												if (wd_Vw_IsDelete.opEgal(true))
													WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
												WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
											}
										}
										else
										{
											WDAPIDialogue.erreur(((new WDChaineA("Sync failed: \r\n")).opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError)).getString());
											return new WDBooleen(false)
											;
										}
									}
									else
									{
										// Declining both questions leaves this row as it is and
										// continues with the next one. Accepting stops the whole
										// run and sets SkipSyncUpdateToWebservice for the caller.
										if (WDAPIDialogue.ouiNon(new WDChaineA("Wilt u al uw wijzigingen annuleren en ge-update informatie van de server ophalen?").getString()).opEgal(true))
										{
											GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(true);
											return new WDBooleen(true)
											;
										}
									}
								}
								else
								{
									if (pWD_SyncMode.opEgal(2))
									{
										// The server's last update time is the third tab field of
										// the result; the local one is the second field of
										// fWD_getSyncTableInfo.
										wd_Vw_LastUpdateString.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 3, new WDChaineA("\t")));
										wd_Vw_LastUpdateDate.setValeur(WDAPIChaine.extraitChaine(fWD_getSyncTableInfo(new WDChaineA("PERCEEL"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid")), 2, new WDChaineA("\t")));
										// Day count from the local date to the server date, e.g. a
										// server date 7 days later gives 7 and prompts, while
										// exactly 5 resends without asking.
										wd_Vw_LocalServerDays.setValeur(WDAPIDate.dateDifference(wd_Vw_LastUpdateDate, wd_Vw_LastUpdateString));
										if (wd_Vw_LocalServerDays.opSup(5))
										{
											if (WDAPIDialogue.ouiNon(new WDChaineA("Record van PERCEEL is nieuwer als 5 dagen op server, wilt u overschrijven?").getString()).opEgal(true))
											{
												if (fWD_sendSyncCommand(pWD_SyncState, new WDChaineA("PERCEEL"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"), wd_Vw_RawString, wd_Vw_IsDelete, (new WDBooleen(true)), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
												{
													wd_Vw_CmdResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
													if (wd_Vw_CmdResult.opSupEgal(1) & wd_Vw_CmdResult.opInfEgal(20))
													{
														WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
														if (wd_Vw_IsDelete.opEgal(true))
															WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
														WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
													}
												}
												else
												{
													WDAPIDialogue.erreur(((new WDChaineA("Sync failed: \r\n")).opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError)).getString());
													return new WDBooleen(false)
													;
												}
											}
											else
											{
												if (WDAPIDialogue.ouiNon(new WDChaineA("Wilt u al uw wijzigingen annuleren en ge-update informatie van de server ophalen?").getString()).opEgal(true))
												{
													GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(true);
													return new WDBooleen(true)
													;
												}
											}
										}
										else
										{
											if (fWD_sendSyncCommand(pWD_SyncState, new WDChaineA("PERCEEL"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"), wd_Vw_RawString, wd_Vw_IsDelete, (new WDBooleen(true)), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
											{
												wd_Vw_CmdResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
												if (wd_Vw_CmdResult.opSupEgal(1) & wd_Vw_CmdResult.opInfEgal(20))
												{
													WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
													if (wd_Vw_IsDelete.opEgal(true))
														WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
													WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
												}
											}
											else
											{
												WDAPIDialogue.erreur(((new WDChaineA("Sync failed: \r\n")).opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError)).getString());
												return new WDBooleen(false)
												;
											}
										}
									}
									else
									{
										if (pWD_SyncMode.opEgal(3))
										{
											if (fWD_sendSyncCommand(pWD_SyncState, new WDChaineA("PERCEEL"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"), wd_Vw_RawString, wd_Vw_IsDelete, (new WDBooleen(true)), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
											{
												wd_Vw_CmdResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
												if (wd_Vw_CmdResult.opSupEgal(1) & wd_Vw_CmdResult.opInfEgal(20))
												{
													WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
													if (wd_Vw_IsDelete.opEgal(true))
														WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
													WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
												}
											}
											else
											{
												WDAPIDialogue.erreur(((new WDChaineA("Sync failed: \r\n")).opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError)).getString());
												return new WDBooleen(false)
												;
											}
										}
									}
								}
							}
							else
							{
								// & binds tighter than |, so this reads as (1..20) or 89; 89 is
								// accepted like a success.
								if (wd_Vw_CmdResult.opSupEgal(1) & wd_Vw_CmdResult.opInfEgal(20) | wd_Vw_CmdResult.opEgal(89))
								{
									// Answering No stores NoSyncResult89Error, so the notice is
									// not shown again while that flag stays set.
									if (wd_Vw_CmdResult.opEgal(89) & GWDPBrariBex_handheld2.vWD_NoSyncResult89Error.opEgal(false))
									{
										if (WDAPIDialogue.ouiNon(new WDChaineA("Er was een record gemarkeerd om te verwijderen van de server, alleen bestond dit record niet meer...\r\nWilt u dit bericht later nog weergeven?").getString()).opEgal(false))
											GWDPBrariBex_handheld2.vWD_NoSyncResult89Error.setValeur(true);
									}
									// The server's sync code is kept so that later syncs of this
									// row refer to it.
									WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
									// UpdateNeeded is cleared only for flagged rows; other
									// accepted rows keep it set here.
									if (wd_Vw_IsDelete.opEgal(true))
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
									WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
								}
								else
								{
									// On 91 or 92 the record is offered for re-adding. Declining
									// leaves the row for a later run, and accepting marks it so
									// child rows get the new server ID.
									if (wd_Vw_CmdResult.opEgal(91) | wd_Vw_CmdResult.opEgal(92))
									{
										if (WDAPIDialogue.ouiNon(new WDChaineA("Record (PERCEEL) was op deze machine gewijzigd maar bestond niet meer op de server, dit record nu toevoegen op de server?").getString()).opEgal(true))
										{
											wd_Vw_IsDelete.setValeur(true);
											if (fWD_sendSyncCommand(pWD_SyncState, new WDChaineA("PERCEEL"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"), wd_Vw_RawString, wd_Vw_IsDelete, (new WDBooleen(true)), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
											{
												wd_Vw_CmdResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
												if (wd_Vw_CmdResult.opSupEgal(1) & wd_Vw_CmdResult.opInfEgal(20))
												{
													WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
													if (wd_Vw_IsDelete.opEgal(true))
														WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
													WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
												}
											}
											else
											{
												WDAPIDialogue.erreur(((new WDChaineA("Sync failed: \r\n")).opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError)).getString());
												return new WDBooleen(false)
												;
											}
										}
									}
									else
									{
										WDAPIDialogue.erreur(((new WDChaineA("Sync failed: \r\n")).opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError)).getString());
										return new WDBooleen(false)
										;
									}
								}
							}
							// This runs after the first send and after any resend, so the sixth
							// tab field comes from whichever call ran last. Every child row still
							// linked only by the local ID (PerceelID = 0) is given the server ID
							// in the four tables below.
							if (wd_Vw_IsDelete.opEgal(true))
							{
								wd_vw_NewID.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 6, new WDChaineA("\t")));
								IWDParcours wdParcoursAnnule2 = null;
								try
								{
									wdParcoursAnnule2 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"), null, (((new WDChaineA("HH_PerceelID = ")).opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"))).opPlus(" AND PerceelID = 0")).getString(), true);
									while (wdParcoursAnnule2.testParcours())
									{
										WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceelid").setValeur(wd_vw_NewID);
										WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"));
									}
								}
								finally
								{
									// Ends the iteration even when an exception leaves the loop
									// early.
									if (wdParcoursAnnule2 != null)
										wdParcoursAnnule2.finParcours();
								}
								IWDParcours wdParcoursAnnule3 = null;
								try
								{
									wdParcoursAnnule3 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), null, (((new WDChaineA("HH_PerceelID = ")).opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"))).opPlus(" AND PerceelID = 0")).getString(), true);
									while (wdParcoursAnnule3.testParcours())
									{
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelid").setValeur(wd_vw_NewID);
										WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"));
									}
								}
								finally
								{
									if (wdParcoursAnnule3 != null)
										wdParcoursAnnule3.finParcours();
								}
								IWDParcours wdParcoursAnnule4 = null;
								try
								{
									wdParcoursAnnule4 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie"), null, (((new WDChaineA("HH_PerceelID = ")).opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"))).opPlus(" AND PerceelID = 0")).getString(), true);
									while (wdParcoursAnnule4.testParcours())
									{
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceelid").setValeur(wd_vw_NewID);
										WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie"));
									}
								}
								finally
								{
									if (wdParcoursAnnule4 != null)
										wdParcoursAnnule4.finParcours();
								}
								IWDParcours wdParcoursAnnule5 = null;
								try
								{
									wdParcoursAnnule5 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok"), null, (((new WDChaineA("HH_PerceelID = ")).opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"))).opPlus(" AND PerceelID = 0")).getString(), true);
									while (wdParcoursAnnule5.testParcours())
									{
										WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("perceelid").setValeur(wd_vw_NewID);
										WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok"));
									}
								}
								finally
								{
									if (wdParcoursAnnule5 != null)
										wdParcoursAnnule5.finParcours();
								}
							}
						}
						else
						{
							WDAPIDialogue.erreur(((new WDChaineA("Sync failed: \r\n")).opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError)).getString());
							return new WDBooleen(false)
							;
						}
					}
				}
			}
			finally
			{
				// Every early return inside the loop passes through here, so the synctable
				// iteration is always ended.
				if (wdParcoursAnnule1 != null)
					wdParcoursAnnule1.finParcours();
			}
			return new WDBooleen(true);
		}
		finally
		{
			// Paired with initExecProcGlobale and run on every exit path, including the early
			// returns.
			finExecProcGlobale();
		}
	}

  /**
   * Defaults: an empty user id and update mode 1.
   */
  public static WDObjet fWD_syncParcelOrdersOfUser_PERCEEL() {
    return fWD_syncParcelOrdersOfUser_PERCEEL(new WDChaineA(""),new WDEntier(1));
  }

  /**
   * Update mode defaults to 1.
   */
  public static WDObjet fWD_syncParcelOrdersOfUser_PERCEEL(WDObjet vWD_pGebruikersId) {
    return fWD_syncParcelOrdersOfUser_PERCEEL(vWD_pGebruikersId,new WDEntier(1));
  }

  /**
   * Sends every pending PERCEELLOKATIE change of the session user to the server, one synctable row
   * at a time. The rows are chosen by the session's GebruikersID, while pGebruikersId is only
   * passed on to fWD_sendSyncCommand. pUpdateMode decides what happens on reply 99: 1 asks the
   * user, 2 overwrites without asking when the gap is at most 5 days, and 3 always overwrites. Any
   * other mode only sets NewerRecordsOnWebserviceFound. The method returns false on the first
   * failed row, which leaves the later rows still pending. It returns true when all rows are done,
   * or early when the user chooses to drop local changes.
   */
  public static WDObjet fWD_syncParcelOrdersOfUser_PERCEELLOKATIE(WDObjet vWD_pGebruikersId,WDObjet vWD_pUpdateMode) {
    initExecProcGlobale("SyncParcelOrdersOfUser_PERCEELLOKATIE");
    WDObjet vWD_lRecordBestaat=new WDBooleen();
    WDObjet vWD_lSynccode=new WDChaineA();
    WDObjet vWD_lUpdateServer=new WDBooleen();
    WDObjet vWD_lReply=new WDEntier();
    WDObjet vWD_lLastSyncFromServerDate=new WDDateHeure();
    WDObjet vWD_lUpdateLastSyncDate=new WDDateHeure();
    WDObjet vWD_lRecordsTeSyncen=new WDEntier();
    try {
      vWD_pGebruikersId=WDParametre.traiterParametre(vWD_pGebruikersId,1,true,0);
      vWD_pUpdateMode=WDParametre.traiterParametre(vWD_pUpdateMode,2,true,0);
      IWDParcours vWD_parcours=null;
      try {
        // Walk all sync records of the current user that still have to be sent for PERCEELLOKATIE
        vWD_parcours=WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("synctable"),null,new WDChaineA("HH_GebruikersID = ").opPlus(((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID).opPlus(" AND UpdateNeeded = ").opPlus(true).opPlus(" AND TableName = 'PERCEELLOKATIE' ").getString(),true);
        while(vWD_parcours.testParcours()) {
          // Reset for each row so the previous row's result does not carry over.
          vWD_lRecordBestaat.setValeur(false);
          // A deleted row can only be sent when a server id (recid) is known. With recid 0 it is
          // skipped and stays pending.
          if((WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").opEgal(true))) {
            if((WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid").opDiff(0))) {
              vWD_lRecordBestaat.setValeur(true);
            }

          }
          else {
            // For a live row this loads the PERCEELLOKATIE record into the file buffer that the
            // later field reads use. If the record is not found, the row is skipped and stays
            // pending.
            vWD_lRecordBestaat.setValeur(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"),WDAPIHF.getRubriqueSansCasseNiAccent("hh_perceellokatieid"),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid"),524288L));
          }
          if(vWD_lRecordBestaat.opEgal(true)) {
            // Reset for each row, because only a new live record sets it below.
            vWD_lUpdateServer.setValeur(false);
            if((WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").opEgal(false))) {
              // The order of the tab-separated fields is handheld id, perceelid, lat, server id,
              // lon. The receiving side must split them in this same order.
              vWD_lSynccode.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("hh_perceellokatieid").opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceelid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellat")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellokatieid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellon")));
              // UpdateServer is true only for a record the server does not know yet (server id 0,
              // handheld id above 0). Only then does a successful reply clear UpdateNeeded.
              // Otherwise the row keeps UpdateNeeded even after success.
              if(((WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellokatieid").opEgal(0)) & (WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("hh_perceellokatieid").opSup(0))) ) {
                vWD_lUpdateServer.setValeur(true);
              }

            }
            else {
              // The local record of a deleted row is gone. The buffer is cleared and only the two
              // ids are filled from synctable, so the send call still gets ids.
              WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"));
              WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellokatieid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid"));
              WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("hh_perceellokatieid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid"));
            }
            // The first attempt passes false as the eighth argument. Every resend after a reply
            // passes true there.
            if(!fWD_sendSyncCommand(vWD_pGebruikersId,new WDChaineA("PERCEELLOKATIE"),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellokatieid"),WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("hh_perceellokatieid"),vWD_lSynccode,vWD_lUpdateServer,new WDBooleen(false),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
              WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
              return new WDBooleen(false);
            }

            // The reply code is the first tab-separated field of LastSyncResult.
            vWD_lReply.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult,1,new WDChaineA("\t")));
            // Reply 99: the record is newer on the server
            if((vWD_lReply.opEgal(99))) {
              GWDPBrariBex_handheld2.vWD_NewerRecordsOnWebserviceFound.setValeur(true);
              if(vWD_pUpdateMode.opEgal(1)) {
                if(WDAPIDialogue.ouiNon(new WDChaineA("Record van PERCEELLOKATIE is nieuwer op server, wilt u overschrijven?").getString()).opEgal(true)) {
                  if(!fWD_sendSyncCommand(vWD_pGebruikersId,new WDChaineA("PERCEELLOKATIE"),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellokatieid"),WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("hh_perceellokatieid"),vWD_lSynccode,vWD_lUpdateServer,new WDBooleen(true),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
                    WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
                    return new WDBooleen(false);
                  }

                  vWD_lReply.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult,1,new WDChaineA("\t")));
                  // A code from 1 to 20 counts as accepted. The server sync code is then stored on
                  // the current synctable row and that row is written back.
                  if((vWD_lReply.opSupEgal(1) & vWD_lReply.opInfEgal(20))) {
                    WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
                    if(vWD_lUpdateServer.opEgal(true)) {
                      WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
                    }

                    WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
                  }

                }
                else if(WDAPIDialogue.ouiNon(new WDChaineA("Wilt u al uw wijzigingen annuleren en ge-update informatie van de server ophalen?").getString()).opEgal(true)) {
                  // This stops the whole loop, and the remaining rows are not sent. True is
                  // returned so the caller treats this as no failure.
                  GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(true);
                  return new WDBooleen(true);
                }

              }
              else if(vWD_pUpdateMode.opEgal(2)) {
                // Field 3 of the reply holds the server's last sync date. Field 2 of
                // getSyncTableInfo holds the local update date.
                vWD_lLastSyncFromServerDate.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult,3,new WDChaineA("\t")));
                vWD_lUpdateLastSyncDate.setValeur(WDAPIChaine.extraitChaine(fWD_getSyncTableInfo(new WDChaineA("PERCEELLOKATIE"),WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellokatieid"),WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("hh_perceellokatieid")),2,new WDChaineA("\t")));
                // This is the number of days from the local update date to the server's last sync
                // date. A server date 3 days later gives 3, so the record is overwritten without
                // asking. A gap of 7 days asks the user instead. A negative gap also counts as not
                // more than 5.
                vWD_lRecordsTeSyncen.setValeur(WDAPIDate.dateDifference(vWD_lUpdateLastSyncDate,vWD_lLastSyncFromServerDate));
                // Overwrite without asking when the server record is at most 5 days newer
                if(!vWD_lRecordsTeSyncen.opSup(5)) {
                  if(!fWD_sendSyncCommand(vWD_pGebruikersId,new WDChaineA("PERCEELLOKATIE"),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellokatieid"),WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("hh_perceellokatieid"),vWD_lSynccode,vWD_lUpdateServer,new WDBooleen(true),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
                    WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
                    return new WDBooleen(false);
                  }

                  vWD_lReply.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult,1,new WDChaineA("\t")));
                  if((vWD_lReply.opSupEgal(1) & vWD_lReply.opInfEgal(20))) {
                    WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
                    if(vWD_lUpdateServer.opEgal(true)) {
                      WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
                    }

                    WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
                  }

                }
                else if(WDAPIDialogue.ouiNon(new WDChaineA("Record van PERCEELLOKATIE is nieuwer als 5 dagen op server, wilt u overschrijven?").getString()).opEgal(true)) {
                  if(!fWD_sendSyncCommand(vWD_pGebruikersId,new WDChaineA("PERCEELLOKATIE"),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellokatieid"),WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("hh_perceellokatieid"),vWD_lSynccode,vWD_lUpdateServer,new WDBooleen(true),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
                    WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
                    return new WDBooleen(false);
                  }

                  vWD_lReply.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult,1,new WDChaineA("\t")));
                  if((vWD_lReply.opSupEgal(1) & vWD_lReply.opInfEgal(20))) {
                    WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
                    if(vWD_lUpdateServer.opEgal(true)) {
                      WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
                    }

                    WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
                  }

                }
                else if(WDAPIDialogue.ouiNon(new WDChaineA("Wilt u al uw wijzigingen annuleren en ge-update informatie van de server ophalen?").getString()).opEgal(true)) {
                  GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(true);
                  return new WDBooleen(true);
                }

              }
              else if(vWD_pUpdateMode.opEgal(3)) {
                if(!fWD_sendSyncCommand(vWD_pGebruikersId,new WDChaineA("PERCEELLOKATIE"),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellokatieid"),WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("hh_perceellokatieid"),vWD_lSynccode,vWD_lUpdateServer,new WDBooleen(true),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
                  WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
                  return new WDBooleen(false);
                }

                vWD_lReply.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult,1,new WDChaineA("\t")));
                if((vWD_lReply.opSupEgal(1) & vWD_lReply.opInfEgal(20))) {
                  WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
                  if(vWD_lUpdateServer.opEgal(true)) {
                    WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
                  }

                  WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
                }

              }

            }
            else if(((vWD_lReply.opSupEgal(1) & vWD_lReply.opInfEgal(20)) | (vWD_lReply.opEgal(89)))) {
              if(vWD_lReply.opEgal(89)) {
                // The notice appears until the user answers no. After that the global flag hides
                // it for later rows and calls.
                if((GWDPBrariBex_handheld2.vWD_NoSyncResult89Error.opEgal(false))) {
                  if((WDAPIDialogue.ouiNon(new WDChaineA("Er was een record gemarkeerd om te verwijderen van de server, alleen bestond dit record niet meer...\r\nWilt u dit bericht later nog weergeven?").getString()).opEgal(false))) {
                    GWDPBrariBex_handheld2.vWD_NoSyncResult89Error.setValeur(true);
                  }

                }

              }

              WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
              if(vWD_lUpdateServer.opEgal(true)) {
                WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
              }

              WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
            }
            else if(((vWD_lReply.opEgal(91)) | (vWD_lReply.opEgal(92)))) {
              // If the user declines, the row is left unchanged and the loop moves on.
              if(WDAPIDialogue.ouiNon(new WDChaineA("Record (PERCEELLOKATIE) was op deze machine gewijzigd maar bestond niet meer op de server, dit record nu toevoegen op de server?").getString()).opEgal(true)) {
                // This is forced to true so that a successful resend clears UpdateNeeded, as for a
                // new record.
                vWD_lUpdateServer.setValeur(true);
                if(!fWD_sendSyncCommand(vWD_pGebruikersId,new WDChaineA("PERCEELLOKATIE"),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellokatieid"),WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("hh_perceellokatieid"),vWD_lSynccode,vWD_lUpdateServer,new WDBooleen(true),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
                  WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
                  return new WDBooleen(false);
                }

                vWD_lReply.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult,1,new WDChaineA("\t")));
                if((vWD_lReply.opSupEgal(1) & vWD_lReply.opInfEgal(20))) {
                  WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
                  if(vWD_lUpdateServer.opEgal(true)) {
                    WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
                  }

                  WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
                }

              }

            }
            else {
              // Any reply not handled above ends the whole sync with false.
              WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
              return new WDBooleen(false);
            }

          }

        }
      }
      finally {
        // Releases the synctable loop on every exit, including the early returns inside it.
        if(vWD_parcours!=null) {
          vWD_parcours.finParcours();
        }
      }

      return new WDBooleen(true);
    }
    finally {
      // Pairs with initExecProcGlobale on every exit path.
      finExecProcGlobale();
    }
  }

  /**
   * Defaults: an empty user id and update mode 1, which asks the user on conflicts.
   */
  public static WDObjet fWD_syncParcelOrdersOfUser_PERCEELLOKATIE() {
    return fWD_syncParcelOrdersOfUser_PERCEELLOKATIE(new WDChaineA(""),new WDEntier(1));
  }

  /**
   * Update mode defaults to 1, which asks the user on conflicts.
   */
  public static WDObjet fWD_syncParcelOrdersOfUser_PERCEELLOKATIE(WDObjet vWD_pGebruikersId) {
    return fWD_syncParcelOrdersOfUser_PERCEELLOKATIE(vWD_pGebruikersId,new WDEntier(1));
  }

  /**
   * Clears the marker-bounds busy flag and stops system timer 2, so the timer does not fire again
   * once loading is done.
   */
  public static void fWD_setMarkerBoundsBusyBool() {
    initExecProcGlobale("SetMarkerBoundsBusyBool");
    try {
      GWDPBrariBex_handheld2.vWD_LoadingMarkerBoundsBusy.setValeur(false);
      WDAPITimer.finTimerSys(2 );
    }
    finally {
      finExecProcGlobale();
    }

  }
	/**
	 * Synchroniseer alle gewijzigde ANALYSEPAKKET-records van de ingelogde gebruiker met de webservice<br>
	 */
	 public static WDObjet fWD_syncParcelOrdersOfUser_ANALYSEPAKKET(WDObjet vWD_pSitename, WDObjet vWD_pSyncMode)
	 {
		initExecProcGlobale("SyncParcelOrdersOfUser_ANALYSEPAKKET");

		// Déclaration des variables locales
		WDObjet vWD_vSyncedOK = new WDBooleen();
		WDObjet vWD_vUploadString = new WDChaineA();
		WDObjet vWD_vInsertRecord = new WDBooleen();
		WDObjet vWD_vSyncResult = new WDEntier();
		WDObjet vWD_vServerSyncDate = new WDDateHeure();
		WDObjet vWD_vLocalSyncDate = new WDDateHeure();
		WDObjet vWD_vSyncDateDiff = new WDEntier();
		WDObjet vWD_vNewKey = new WDEntier();

		try
		{
			// Conversion des paramètres
			vWD_pSitename = WDParametre.traiterParametre(vWD_pSitename, 1, true, 0);
			vWD_pSyncMode = WDParametre.traiterParametre(vWD_pSyncMode, 2, true, 0);

			// Début du traitement
			IWDParcours parcours = null;
			try
			{
				parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("synctable"), null, new WDChaineA("HH_GebruikersID = ").opPlus(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID).opPlus(" AND UpdateNeeded = ").opPlus(true).opPlus(" AND TableName = 'ANALYSEPAKKET' AND Deleted = '0' ").getString(), true);
				while (parcours.testParcours())
				{
					// This is reset for every row, so a result from the previous record cannot
					// carry over.
					vWD_vSyncedOK.setValeur(false);

					// Controleren of het record bestaat op deze HH.
					// Voor een verwijderd record volstaat een RecID die niet 0 is.
					if (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").opEgal(true))
					{
						// A deleted record has no local analysepakket row to look up, so a
						// non-zero RecID is the only check.
						if (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid").opDiff(0))
						{
							vWD_vSyncedOK.setValeur(true);
						}
					}
					else
					{
						// This positions the analysepakket record that is read below. If it is not
						// found, the synctable row is skipped without a message and stays pending.
						vWD_vSyncedOK.setValeur(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("analysepakket"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_analysepakketid"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid"), 524288L));
					}

					if (vWD_vSyncedOK.opEgal(true))
					{
						// This is reset for every row. It only becomes true when the record is
						// found to be local-only or the user accepts re-adding it.
						vWD_vInsertRecord.setValeur(false);

						if (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").opEgal(false))
						{
							// The upload string holds eight tab-separated fields in a fixed order.
							// Line breaks in the description are swapped for a marker before XML
							// conversion, so the text holds no raw CRLF. It is only rebuilt for
							// records that are not deleted.
							vWD_vUploadString.setValeur(WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("analysepakketid").opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("extramonsternodig")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("grondsoortcode")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("hh_analysepakketid")).opPlus("\t").opPlus(fWD_goodTextToXml(WDAPIChaine.remplace(WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("omschrijving"), new WDChaineA("\r\n"), new WDChaineA("[#_1310_#]")))).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("profno")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("scode")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("soortopdrachtid")));

							// Server ID 0 with a positive handheld ID means the record exists only
							// on this handheld, so it is sent as an insert. Both sides are
							// evaluated because & does not short-circuit.
							if (WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("analysepakketid").opEgal(0) & WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("hh_analysepakketid").opSup(0))
							{
								vWD_vInsertRecord.setValeur(true);
							}
						}

						// The first attempt passes false for the force flag. The server can then
						// answer 99 when its copy is newer, instead of overwriting it.
						if (fWD_sendSyncCommand(vWD_pSitename, new WDChaineA("ANALYSEPAKKET"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("analysepakketid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("hh_analysepakketid"), vWD_vUploadString, vWD_vInsertRecord, new WDBooleen(false), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
						{
							// The first tab-separated field of the last sync result is the numeric
							// result code.
							vWD_vSyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
							if (vWD_vSyncResult.opEgal(0x63))
							{
								// 99: het record op de server is nieuwer dan het opgestuurde record
								GWDPBrariBex_handheld2.vWD_NewerRecordsOnWebserviceFound.setValeur(true);

								// The sync mode only matters after result 99. Mode 1 asks the
								// user, mode 2 decides on the date difference, and mode 3 always
								// overwrites. Any other value leaves the conflicting record
								// untouched and shows no message.
								if (vWD_pSyncMode.opEgal(1))
								{
									if (WDAPIDialogue.ouiNon("Record van ANALYSEPAKKET is nieuwer op server, wilt u overschrijven?").opEgal(true))
									{
										// Record op de server geforceerd overschrijven
										if (!(fWD_sendSyncCommand(vWD_pSitename, new WDChaineA("ANALYSEPAKKET"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("analysepakketid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("hh_analysepakketid"), vWD_vUploadString, vWD_vInsertRecord, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)))
										{
											// A failed forced upload aborts the whole run. The
											// finally blocks still end the file iteration.
											WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
											return (new WDBooleen(false));
										}

										vWD_vSyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
										// Only results 1 to 20 store the server sync code. Any
										// other result leaves the synctable row as it was, so it
										// stays pending for a later run.
										if (vWD_vSyncResult.opSupEgal(1) & vWD_vSyncResult.opInfEgal(20))
										{
											WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
											if (vWD_vInsertRecord.opEgal(true))
											{
												// UpdateNeeded is cleared here only for inserts. For
												// other records only the sync code changes, and the
												// row keeps matching the filter.
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
											}
											WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
										}
									}
									else
									{
										if (WDAPIDialogue.ouiNon("Wilt u al uw wijzigingen annuleren en ge-update informatie van de server ophalen?").opEgal(true))
										{
											// Upload overslaan; de gegevens worden vanaf de server opgehaald
											GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(true);
											// Returning here stops the loop at once. Records after
											// this one are not uploaded in this run, and the
											// global skip flag is left set for the caller.
											return (new WDBooleen(true));
										}
									}
								}
								else
								{
									if (vWD_pSyncMode.opEgal(2))
									{
										// In de teruggestuurde string zit de servertijd op deze positie
										vWD_vServerSyncDate.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 3, new WDChaineA("\t")));
										vWD_vLocalSyncDate.setValeur(WDAPIChaine.extraitChaine(fWD_getSyncTableInfo(new WDChaineA("ANALYSEPAKKET"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("analysepakketid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("hh_analysepakketid")), 2, new WDChaineA("\t")));
										vWD_vSyncDateDiff.setValeur(WDAPIDate.dateDifference(vWD_vLocalSyncDate, vWD_vServerSyncDate));
										// The difference runs from the local sync date to the
										// server time, in days. Local day 1 and server day 8 gives
										// 7, which is above 5, so the user is asked first. Server
										// day 6 gives 5, and so does any negative difference; both
										// overwrite without asking.
										if (vWD_vSyncDateDiff.opSup(5))
										{
											// Verschil groter dan 5 dagen: eerst de gebruiker vragen
											if (WDAPIDialogue.ouiNon("Record van ANALYSEPAKKET is nieuwer als 5 dagen op server, wilt u overschrijven?").opEgal(true))
											{
												if (!(fWD_sendSyncCommand(vWD_pSitename, new WDChaineA("ANALYSEPAKKET"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("analysepakketid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("hh_analysepakketid"), vWD_vUploadString, vWD_vInsertRecord, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)))
												{
													WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
													return (new WDBooleen(false));
												}

												vWD_vSyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
												if (vWD_vSyncResult.opSupEgal(1) & vWD_vSyncResult.opInfEgal(20))
												{
													WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
													if (vWD_vInsertRecord.opEgal(true))
													{
														WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
													}
													WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
												}
											}
											else
											{
												if (WDAPIDialogue.ouiNon("Wilt u al uw wijzigingen annuleren en ge-update informatie van de server ophalen?").opEgal(true))
												{
													// Upload overslaan; de gegevens worden vanaf de server opgehaald
													GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(true);
													return (new WDBooleen(true));
												}
											}
										}
										else
										{
											// Verschil van hoogstens 5 dagen: zonder vragen overschrijven
											if (!(fWD_sendSyncCommand(vWD_pSitename, new WDChaineA("ANALYSEPAKKET"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("analysepakketid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("hh_analysepakketid"), vWD_vUploadString, vWD_vInsertRecord, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)))
											{
												WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
												return (new WDBooleen(false));
											}

											vWD_vSyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
											if (vWD_vSyncResult.opSupEgal(1) & vWD_vSyncResult.opInfEgal(20))
											{
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
												if (vWD_vInsertRecord.opEgal(true))
												{
													WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
												}
												WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
											}
										}
									}
									else
									{
										if (vWD_pSyncMode.opEgal(3))
										{
											if (!(fWD_sendSyncCommand(vWD_pSitename, new WDChaineA("ANALYSEPAKKET"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("analysepakketid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("hh_analysepakketid"), vWD_vUploadString, vWD_vInsertRecord, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)))
											{
												WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
												return (new WDBooleen(false));
											}

											vWD_vSyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
											if (vWD_vSyncResult.opSupEgal(1) & vWD_vSyncResult.opInfEgal(20))
											{
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
												if (vWD_vInsertRecord.opEgal(true))
												{
													WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
												}
												WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
											}
										}
									}
								}
							}
							else if (vWD_vSyncResult.opSupEgal(1) & vWD_vSyncResult.opInfEgal(20) | vWD_vSyncResult.opEgal(0x59))
							{
								// 89: het te verwijderen record bestond niet meer op de server
								if (vWD_vSyncResult.opEgal(0x59) & GWDPBrariBex_handheld2.vWD_NoSyncResult89Error.opEgal(false))
								{
									// Answering No to "show this later?" is what switches the
									// message off.
									if (WDAPIDialogue.ouiNon("Er was een record gemarkeerd om te verwijderen van de server, alleen bestond dit record niet meer...\r\nWilt u dit bericht later nog weergeven?").opEgal(false))
									{
										// De gebruiker wil deze melding niet (meer)...
										GWDPBrariBex_handheld2.vWD_NoSyncResult89Error.setValeur(true);
									}
								}

								WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
								if (vWD_vInsertRecord.opEgal(true))
								{
									WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
								}
								WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
							}
							else
							{
								if (vWD_vSyncResult.opEgal(0x5b) | vWD_vSyncResult.opEgal(0x5c))
								{
									// 91/92: het gewijzigde record bestond niet meer op de server
									if (WDAPIDialogue.ouiNon("Record (ANALYSEPAKKET) was op deze machine gewijzigd maar bestond niet meer op de server, dit record nu toevoegen op de server?").opEgal(true))
									{
										// The record is now sent as an insert. On success this
										// clears UpdateNeeded and triggers the key assignment
										// below.
										vWD_vInsertRecord.setValeur(true);
										if (!(fWD_sendSyncCommand(vWD_pSitename, new WDChaineA("ANALYSEPAKKET"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("analysepakketid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("hh_analysepakketid"), vWD_vUploadString, vWD_vInsertRecord, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)))
										{
											WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
											return (new WDBooleen(false));
										}

										vWD_vSyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
										if (vWD_vSyncResult.opSupEgal(1) & vWD_vSyncResult.opInfEgal(20))
										{
											WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
											if (vWD_vInsertRecord.opEgal(true))
											{
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
											}
											WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
										}
									}
								}
								else
								{
									// Er ging iets mis en dit was de laatste foutmelding
									WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
									return (new WDBooleen(false));
								}
							}

							// Bij een insert de nieuwe AnalysePakketID uit het antwoord halen
							// en aan alle bijbehorende opdrachtanalyse records toewijzen
							if (vWD_vInsertRecord.opEgal(true))
							{
								// The sixth tab-separated field of the sync result holds the new
								// server key for the inserted record.
								vWD_vNewKey.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 6, new WDChaineA("\t")));

								IWDParcours parcours2 = null;
								try
								{
									// Only opdrachtanalyse rows linked through the handheld ID
									// that still have AnalysePakketID 0 get the new key. Rows that
									// already carry a server ID are not touched.
									parcours2 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"), null, new WDChaineA("HH_AnalysePakketID = ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("hh_analysepakketid")).opPlus(" AND AnalysePakketID = 0").getString(), true);
									while (parcours2.testParcours())
									{
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("analysepakketid").setValeur(vWD_vNewKey);
										WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"));
									}
								}
								finally
								{
									// The inner iteration is ended even if hModifie throws.
									if (parcours2 != null)
									{
										parcours2.finParcours();
									}
								}
							}
						}
						else
						{
							// The first send failed outright, so the run stops here with false.
							WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
							return (new WDBooleen(false));
						}
					}
				}
			}

			finally
			{
				// This also runs on the early returns inside the loop, so the iteration is always
				// ended.
				if (parcours != null)
				{
					parcours.finParcours();
				}
			}

			// This is reached when every matching row was processed, or when no synctable row
			// matched.
			return (new WDBooleen(true));
		}
		finally
		{
			// This pairs with initExecProcGlobale at the start and runs on every return path.
			finExecProcGlobale();
		}
	}

	/**
	 * Synchroniseer alle gewijzigde ANALYSEPAKKET-records van de ingelogde gebruiker met de webservice<br>
	 */
	 public static WDObjet fWD_syncParcelOrdersOfUser_ANALYSEPAKKET()
	 {
		// The defaults are an empty site name and sync mode 1, so conflicts are always put to the
		// user.
		return fWD_syncParcelOrdersOfUser_ANALYSEPAKKET(new WDChaineA(""), new WDEntier(1));
	 }

	/**
	 * Synchroniseer alle gewijzigde ANALYSEPAKKET-records van de ingelogde gebruiker met de webservice<br>
	 */
	 public static WDObjet fWD_syncParcelOrdersOfUser_ANALYSEPAKKET(WDObjet vWD_pSitename)
	 {
		// Sync mode 1 is the default, so conflicts are resolved interactively.
		return fWD_syncParcelOrdersOfUser_ANALYSEPAKKET(vWD_pSitename, new WDEntier(1));
	 }
  // PROCEDURE SetDbConnections
  // Describes the SQLite connection(s) selected by par_wd_Target ("" = all) and opens, or creates, their files
  public static WDObjet fWD_setDbConnections(WDObjet par_wd_Target, WDObjet par_wd_ShowLoader)
  {
    // Must stay paired with finExecProcGlobale in the outer finally, so that it runs on every
    // exit, including exceptions thrown by the database calls.
    initExecProcGlobale("SetDbConnections");
    try
    {
      // The loading window is opened only when par_wd_ShowLoader is true, and only the same flag
      // closes it again at the end.
      if (par_wd_ShowLoader.opEgal(true))
      {
        fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre.ouvreSoeur(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading, new WDObjet[]{new WDEntier(5)});
      }
      
      // An empty target selects every group. A name that matches none of the four groups touches
      // no connection, yet the procedure still returns true. The non-short-circuit "|" evaluates
      // both comparisons, which does not change the result.
      if (par_wd_Target.opEgal("") | par_wd_Target.opEgal("UserDbName"))
      {
        // The connection is described before any file is attached to it, so its name exists when
        // hChangeConnexion refers to it. The connection name and the file name come from the
        // project's global variables.
        WDAPIHF.hDecritConnexion(GWDPBrariBex_handheld2.vWD_UserDbName.getString(), new WDChaineA("").getString(), new WDChaineA("").getString(), GWDPBrariBex_handheld2.vWD_UserDbFileName.getString(), new WDChaineA("").getString(), new WDChaineA("WinDevSQLite").getString(), 3);
        WDAPIHF.hChangeConnexion(WDAPIHF.getFichierSansCasseNiAccent("gebruikers"), GWDPBrariBex_handheld2.vWD_UserDbName);
        
        // If opening fails, the file is created instead. A file is therefore opened or created
        // only after it has been pointed at its group's connection.
        if(WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("gebruikers")).opEgal(false))
        {
          WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("gebruikers"));
        }
      }
      
      // The settings group attaches three files to one connection. A file added here needs its own
      // hChangeConnexion before its hOuvre, or it would be opened without being pointed at this
      // connection.
      if (par_wd_Target.opEgal("") | par_wd_Target.opEgal("SettingsDbName"))
      {
        WDAPIHF.hDecritConnexion(GWDPBrariBex_handheld2.vWD_SettingsDbName.getString(), new WDChaineA("").getString(), new WDChaineA("").getString(), GWDPBrariBex_handheld2.vWD_SettingsDbFileName.getString(), new WDChaineA("").getString(), new WDChaineA("WinDevSQLite").getString(), 3);
        WDAPIHF.hChangeConnexion(WDAPIHF.getFichierSansCasseNiAccent("mapdataset"), GWDPBrariBex_handheld2.vWD_SettingsDbName);
        
        if(WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("mapdataset")).opEgal(false))
        {
          WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("mapdataset"));
        }
        
        WDAPIHF.hChangeConnexion(WDAPIHF.getFichierSansCasseNiAccent("localmapsets"), GWDPBrariBex_handheld2.vWD_SettingsDbName);
        
        if(WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("localmapsets")).opEgal(false))
        {
          WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("localmapsets"));
        }
        
        WDAPIHF.hChangeConnexion(WDAPIHF.getFichierSansCasseNiAccent("settings"), GWDPBrariBex_handheld2.vWD_SettingsDbName);
        
        if(WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("settings")).opEgal(false))
        {
          WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("settings"));
        }
      }
      
      // Every file in this block shares the connection described on the next line, and each
      // follows the same attach, then open, else create order.
      if (par_wd_Target.opEgal("") | par_wd_Target.opEgal("AnalyseVariousDbName"))
      {
        WDAPIHF.hDecritConnexion(GWDPBrariBex_handheld2.vWD_AnalyseVariousDbName.getString(), new WDChaineA("").getString(), new WDChaineA("").getString(), GWDPBrariBex_handheld2.vWD_AnalyseVariousDbFileName.getString(), new WDChaineA("").getString(), new WDChaineA("WinDevSQLite").getString(), 3);
        WDAPIHF.hChangeConnexion(WDAPIHF.getFichierSansCasseNiAccent("grondsoort"), GWDPBrariBex_handheld2.vWD_AnalyseVariousDbName);
        
        if(WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("grondsoort")).opEgal(false))
        {
          WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("grondsoort"));
        }
        
        WDAPIHF.hChangeConnexion(WDAPIHF.getFichierSansCasseNiAccent("ora_material"), GWDPBrariBex_handheld2.vWD_AnalyseVariousDbName);
        
        if(WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("ora_material")).opEgal(false))
        {
          WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("ora_material"));
        }
        
        WDAPIHF.hChangeConnexion(WDAPIHF.getFichierSansCasseNiAccent("ora_sources"), GWDPBrariBex_handheld2.vWD_AnalyseVariousDbName);
        
        if(WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("ora_sources")).opEgal(false))
        {
          WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("ora_sources"));
        }
        
        WDAPIHF.hChangeConnexion(WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields"), GWDPBrariBex_handheld2.vWD_AnalyseVariousDbName);
        
        if(WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields")).opEgal(false))
        {
          WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields"));
        }
        
        WDAPIHF.hChangeConnexion(WDAPIHF.getFichierSansCasseNiAccent("ora_profiles"), GWDPBrariBex_handheld2.vWD_AnalyseVariousDbName);
        
        if(WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("ora_profiles")).opEgal(false))
        {
          WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("ora_profiles"));
        }
        
        WDAPIHF.hChangeConnexion(WDAPIHF.getFichierSansCasseNiAccent("analysepakket"), GWDPBrariBex_handheld2.vWD_AnalyseVariousDbName);
        
        if(WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("analysepakket")).opEgal(false))
        {
          WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("analysepakket"));
        }
        
        WDAPIHF.hChangeConnexion(WDAPIHF.getFichierSansCasseNiAccent("md5hashes"), GWDPBrariBex_handheld2.vWD_AnalyseVariousDbName);
        
        if(WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("md5hashes")).opEgal(false))
        {
          WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("md5hashes"));
        }
      }
      
      // The main group attaches the most files. Their order only sets which file is opened or
      // created first, because each is attached just before its own open.
      if (par_wd_Target.opEgal("") | par_wd_Target.opEgal("MainDbName"))
      {
        WDAPIHF.hDecritConnexion(GWDPBrariBex_handheld2.vWD_MainDbName.getString(), new WDChaineA("").getString(), new WDChaineA("").getString(), GWDPBrariBex_handheld2.vWD_MainDbFileName.getString(), new WDChaineA("").getString(), new WDChaineA("WinDevSQLite").getString(), 3);
        WDAPIHF.hChangeConnexion(WDAPIHF.getFichierSansCasseNiAccent("synctable"), GWDPBrariBex_handheld2.vWD_MainDbName);
        
        if(WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("synctable")).opEgal(false))
        {
          WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
        }
        
        WDAPIHF.hChangeConnexion(WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop"), GWDPBrariBex_handheld2.vWD_MainDbName);
        
        if(WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop")).opEgal(false))
        {
          WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("opdrachtkop"));
        }
        
        WDAPIHF.hChangeConnexion(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), GWDPBrariBex_handheld2.vWD_MainDbName);
        
        if(WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel")).opEgal(false))
        {
          WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"));
        }
        
        WDAPIHF.hChangeConnexion(WDAPIHF.getFichierSansCasseNiAccent("perceel"), GWDPBrariBex_handheld2.vWD_MainDbName);
        
        if(WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("perceel")).opEgal(false))
        {
          WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("perceel"));
        }
        
        WDAPIHF.hChangeConnexion(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok"), GWDPBrariBex_handheld2.vWD_MainDbName);
        
        if(WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok")).opEgal(false))
        {
          WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok"));
        }
        
        WDAPIHF.hChangeConnexion(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"), GWDPBrariBex_handheld2.vWD_MainDbName);
        
        if(WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie")).opEgal(false))
        {
          WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"));
        }
        
        WDAPIHF.hChangeConnexion(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie"), GWDPBrariBex_handheld2.vWD_MainDbName);
        
        if(WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie")).opEgal(false))
        {
          WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie"));
        }
        
        WDAPIHF.hChangeConnexion(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"), GWDPBrariBex_handheld2.vWD_MainDbName);
        
        if(WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse")).opEgal(false))
        {
          WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"));
        }
        
        WDAPIHF.hChangeConnexion(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"), GWDPBrariBex_handheld2.vWD_MainDbName);
        
        if(WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info")).opEgal(false))
        {
          WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"));
        }
        
        WDAPIHF.hChangeConnexion(WDAPIHF.getFichierSansCasseNiAccent("barcodeset"), GWDPBrariBex_handheld2.vWD_MainDbName);
        
        if(WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("barcodeset")).opEgal(false))
        {
          WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("barcodeset"));
        }
      }
      
      if (par_wd_ShowLoader.opEgal(true))
      {
        // Any exception while closing the loading window is swallowed here, so it cannot stop the
        // procedure from returning true.
        try
        {
          fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre.ferme(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading);
        }
        catch(WDException ignore)
        {
        }
        finally
        {
          // Resets the framework's error state even when the close succeeded, so no error from
          // closing the window reaches the caller.
          WDException.reset();
        }
      }
      
      // True is returned whenever the end is reached, whatever targets were selected and whether
      // files were opened or created.
      return new WDBooleen(true);
    }
    finally
    {
      finExecProcGlobale();
    }
  }
  
  // PROCEDURE SetDbConnections
  // Appel du point d'entree par defaut
  public static WDObjet fWD_setDbConnections()
  {
    // Defaults: an empty target, which selects all connections, and no loading window.
    return fWD_setDbConnections(new WDChaineA(""),new WDBooleen(false));
  }
  
  // PROCEDURE SetDbConnections
  // Appel du point d'entree avec 1 parametres par defaut
  public static WDObjet fWD_setDbConnections(WDObjet par_wd_Target)
  {
    // Keeps the caller's target and defaults to no loading window.
    return fWD_setDbConnections(par_wd_Target,new WDBooleen(false));
  }

  /**
   * Recomputes the stratification points of one parcel. It deletes earlier points, scans the
   * marker polygon row by row, places random points per strip and stores them. Returns false when
   * Distance is 0 or fewer than 3 markers exist, and true otherwise.
   */
  public static WDObjet fWD_stratCalc(WDObjet pOpdrachtId, WDObjet pOpdrachtregelId, WDObjet pHHOpdrachtregelId, WDObjet pHHPerceelId, WDObjet pPerceelId, WDObjet pStratResult, WDObjet pDistance, WDObjet pShowError) {
    initExecProcGlobale("StratCalc");
    WDObjet wDVarQuery_bi = new WDChaineA();
    WDObjet wDVarStratnum_bi = new WDEntier();
    WDObjet wDVarSize_bi = new WDReel();
    WDObjet wDVarRatio_bi = new WDReel();
    WDObjet wDVarSurf_area_bi = new WDReel();
    // array declarations, the arrays themselves are allocated further on
    WDVarNonAllouee wDVarXSectRef_bi = WDVarNonAllouee.ref;
    WDVarNonAllouee wDVarxMinRef_bi = WDVarNonAllouee.ref;
    WDVarNonAllouee wDVarxMaxRef_bi = WDVarNonAllouee.ref;
    WDVarNonAllouee wDVaryMinRef_bi = WDVarNonAllouee.ref;
    WDVarNonAllouee wDVaryMaxRef_bi = WDVarNonAllouee.ref;
    WDVarNonAllouee wDVarslopesRef_bi = WDVarNonAllouee.ref;
    WDVarNonAllouee wDVarcrossingsRef_bi = WDVarNonAllouee.ref;
    WDVarNonAllouee wDVarvertRef_bi = WDVarNonAllouee.ref;
    WDVarNonAllouee wDVarlineXRef_bi = WDVarNonAllouee.ref;
    WDObjet wDVarStep_bi = new WDReel();
    WDObjet wDVarNmax_bi = new WDEntier();
    WDObjet wDVardXX_bi = new WDReel();
    WDObjet wDVardYY_bi = new WDReel();
    WDObjet wDVarsc_dXX_bi = new WDChaineA();
    WDObjet wDVarsc_dYY_bi = new WDChaineA();
    WDObjet wDVarminY_bi = new WDReel();
    WDObjet wDVarmaxY_bi = new WDReel();
    WDVarNonAllouee wDVarXXschaalRef_bi = WDVarNonAllouee.ref;
    WDVarNonAllouee wDVarxxRef_bi = WDVarNonAllouee.ref;
    WDVarNonAllouee wDVarYYschaalRef_bi = WDVarNonAllouee.ref;
    WDVarNonAllouee wDVaryyRef_bi = WDVarNonAllouee.ref;
    WDObjet wDVarFlag_bi = new WDBooleen();
    WDObjet wDVarPointX_bi = new WDReel();
    WDObjet wDVarPointY_bi = new WDReel();
    WDObjet wDVarj_bi = new WDEntier();
    WDObjet wDVark_bi = new WDEntier();
    WDObjet wDVarx_sect_bi = new WDReel();
    WDObjet wDVarslope_bi = new WDReel();
    WDVarNonAllouee wDVarxxxRef_bi = WDVarNonAllouee.ref;
    WDVarNonAllouee wDVaryyyRef_bi = WDVarNonAllouee.ref;
    WDVarNonAllouee wDVarXXRef_bi = WDVarNonAllouee.ref;
    WDVarNonAllouee wDVarYYRef_bi = WDVarNonAllouee.ref;
    WDObjet wDVarrun_bi = new WDEntier();
    WDObjet wDVarcurx_bi = new WDReel();
    WDObjet wDVarcury_bi = new WDReel();
    WDObjet wDVarAllWidth_bi = new WDReel();
    WDObjet wDVarworkWidth_bi = new WDReel();
    WDObjet wDVarxl_bi = new WDReel();
    WDObjet wDVarxr_bi = new WDReel();
    WDObjet wDVary_bi = new WDReel();
    WDObjet wDVary2_bi = new WDReel();
    WDObjet wDVarstrat_calc_count_bi = new WDEntier();
    WDObjet wDVarwsectCnt_bi = new WDReel();
    WDObjet wDVarrandCnt_bi = new WDReel();
    WDObjet wDVarseed_bi = new WDEntier();
    WDObjet wDVarry_bi = new WDReel();
    WDObjet wDVarwi_bi = new WDReel();
    WDObjet wDVarai_bi = new WDReel();
    WDObjet wDVarlat_ai_bi = new WDReel();
    WDObjet wDVarrandW_bi = new WDReel();
    WDObjet wDVarrandN_bi = new WDReel();
    try {
      WDObjet wDVarOpdrachtId_bb = WDParametre.traiterParametre(pOpdrachtId,1,true,0);
      WDObjet wDVarOpdrachtregelId_kp = WDParametre.traiterParametre(pOpdrachtregelId,2,true,0);
      WDObjet wDVarHHOpdrachtregelId_kp = WDParametre.traiterParametre(pHHOpdrachtregelId,3,true,0);
      WDObjet wDVarHHPerceelId_kp = WDParametre.traiterParametre(pHHPerceelId,4,true,0);
      WDObjet wDVarPerceelId_kp = WDParametre.traiterParametre(pPerceelId,5,true,0);
      WDObjet wDVarStratResult_bb = WDParametre.traiterParametre(pStratResult,6,true,0);
      WDObjet wDVarDistance_bb = WDParametre.traiterParametre(pDistance,7,true,0);
      WDObjet wDVarShowError_bb = WDParametre.traiterParametre(pShowError,8,true,0);
      // The busy flag is set back to false at the end of a completed calculation.
      GWDPBrariBex_handheld2.vWD_StratcalcBusy.setValeur(true);
      // Controleer of het om opdrachtregel-perceel of handheld-perceel gaat
      if (wDVarOpdrachtregelId_kp.opEgal(0)) {
        wDVarQuery_bi.setValeur(new WDChaineA(" and HH_OpdrachtregelID = ").opPlus(wDVarHHOpdrachtregelId_kp));
      }
      else {
        wDVarQuery_bi.setValeur(new WDChaineA(" and OpdrachtregelID = ").opPlus(wDVarOpdrachtregelId_kp));
      }
      // eerst alle vorige stratificatiepunten opschonen
      IWDParcours parcours = null;
      try {
        // Every record of this assignment, line and parcel is deleted. Each successful delete is
        // passed to the sync table with the flag set to true.
        parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie"),null,new WDChaineA("OpdrachtID = ").opPlus(wDVarOpdrachtId_bb).opPlus(wDVarQuery_bi).opPlus(" and HH_PerceelID = ").opPlus(wDVarHHPerceelId_kp).opPlus(" and PerceelID = ").opPlus(wDVarPerceelId_kp).getString(),true);
        while (parcours.testParcours()) {
          if (WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie")).opEgal(true)) {
            fWD_updateSyncTable(new WDChaineA("OPDRACHTSTRATIFICATIE"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtstratificatieid"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid"),new WDBooleen(true));
          }
        }
      }
      finally{
        // The loop is closed in finally, so an exception in the body still ends it.
        if (parcours!=null)
        parcours.finParcours();
      }
      // The result arrays are emptied before any early return, so a false result leaves no points
      // in them.
      WDAPITableau.tableauSupprimeTout(WDIndirection.get(wDVarStratResult_bb.opPlus(".StratPoint_Lng_X").getString(),5));
      WDAPITableau.tableauSupprimeTout(WDIndirection.get(wDVarStratResult_bb.opPlus(".StratPoint_Lat_Y").getString(),5));
      WDAPITableau.tableauSupprimeTout(WDIndirection.get(wDVarStratResult_bb.opPlus(".StratPoint_Done").getString(),5));
      WDAPITableau.tableauSupprimeTout(WDIndirection.get(wDVarStratResult_bb.opPlus(".StratPoint_HH_ID").getString(),5));
      if (wDVarDistance_bb.opEgal(0)) {
        return new WDBooleen(false);
      }
      // Fewer than 3 markers cannot enclose an area. The message appears only when ShowError is
      // false.
      if (WDAPITableau.tableauOccurrence(WDIndirection.get(wDVarStratResult_bb.opPlus(".MarkerArrayLng_X").getString(),5)).opInf(3)) {
        if (wDVarShowError_bb.opEgal(false)) {
          WDAPIDialogue.erreur(WDChaineMultilangue.getString("Area can only be calculated if there are more then 2 points given!","Stratificatiepunten kunnen alleen berekend worden als er meer als 2 punten aangegeven zijn!"));
        }
        return new WDBooleen(false);
      }
      // Stratnum depends on Size = Distance/10000: above 20 it is 25, above 10 it is 24, above 5
      // it is 22, otherwise 20. Example: Distance 120000 gives Size 12 and 24 points.
      wDVarStratnum_bi.setValeur(20);
      wDVarSize_bi.setValeur(wDVarDistance_bb.opDiv(10000));
      if (wDVarSize_bi.opSup(20)) {
        wDVarStratnum_bi.setValeur(25);
      }
      else {
        if (wDVarSize_bi.opSup(10)) {
          wDVarStratnum_bi.setValeur(24);
        }
        else {
          if (wDVarSize_bi.opSup(5)) {
            wDVarStratnum_bi.setValeur(22);
          }
        }
      }
      // Ratio is the number of points wanted per unit of Distance. Example: 24/120000 = 0.0002.
      // The zero check above keeps this from dividing by 0.
      wDVarRatio_bi.setValeur(wDVarStratnum_bi.opDiv(wDVarDistance_bb));
      WDTableauSimple wDVarXSect_bi = new WDTableauSimple(1,new int[] {0},0,8);
      WDObjet wDVarxMin_bi = new WDTableauSimple(1,new int[] {0},0,12);
      WDObjet wDVarxMax_bi = new WDTableauSimple(1,new int[] {0},0,12);
      WDObjet wDVaryMin_bi = new WDTableauSimple(1,new int[] {0},0,12);
      WDObjet wDVaryMax_bi = new WDTableauSimple(1,new int[] {0},0,12);
      WDObjet wDVarslopes_bi = new WDTableauSimple(1,new int[] {0},0,12);
      WDObjet wDVarcrossings_bi = new WDTableauSimple(1,new int[] {0},0,12);
      WDObjet wDVarvert_bi = new WDTableauSimple(1,new int[] {0},0,1);
      WDObjet wDVarlineX_bi = new WDTableauSimple(1,new int[] {0},0,12);
      wDVarStep_bi.setValeur(0.001);
      wDVarNmax_bi.setValeur(WDAPITableau.tableauOccurrence(WDIndirection.get(wDVarStratResult_bb.opPlus(".MarkerArrayLng_X").getString(),5)));
      // The fallback values hold in test mode and when there are no markers. Otherwise dXX and dYY
      // come from GWDCPa.LatLngToM over a 0.01 step in latitude and in longitude from the first
      // marker.
      wDVardXX_bi.setValeur(1112.2);
      wDVardYY_bi.setValeur(695.7);
      if (!WDAPIVM.enModeTest().getBoolean() && wDVarNmax_bi.opSup(0)) {
        wDVarsc_dXX_bi.setValeur(GWDCPa.LatLngToM(WDIndirection.get(wDVarStratResult_bb.opPlus(".MarkerArrayLat_Y").getString(),5).get(1).getDouble(), WDIndirection.get(wDVarStratResult_bb.opPlus(".MarkerArrayLng_X").getString(),5).get(1).getDouble(), WDIndirection.get(wDVarStratResult_bb.opPlus(".MarkerArrayLat_Y").getString(),5).get(1).getClone().opPlus(0.01).getDouble(), WDIndirection.get(wDVarStratResult_bb.opPlus(".MarkerArrayLng_X").getString(),5).get(1).getDouble()));
        wDVarsc_dYY_bi.setValeur(GWDCPa.LatLngToM(WDIndirection.get(wDVarStratResult_bb.opPlus(".MarkerArrayLat_Y").getString(),5).get(1).getDouble(), WDIndirection.get(wDVarStratResult_bb.opPlus(".MarkerArrayLng_X").getString(),5).get(1).getDouble(), WDIndirection.get(wDVarStratResult_bb.opPlus(".MarkerArrayLat_Y").getString(),5).get(1).getDouble(), WDIndirection.get(wDVarStratResult_bb.opPlus(".MarkerArrayLng_X").getString(),5).get(1).getClone().opPlus(0.01).getDouble()));
        wDVardXX_bi.setValeur(wDVarsc_dXX_bi);
        wDVardYY_bi.setValeur(wDVarsc_dYY_bi);
      }
      WDObjet wDVarXXschaal_bi = new WDTableauSimple(1,new int[] {0},0,12);
      WDTableauSimple wDVarxx_bi = new WDTableauSimple(1,new int[] {0},0,12);
      WDObjet wDVarYYschaal_bi = new WDTableauSimple(1,new int[] {0},0,12);
      WDObjet wDVaryy_bi = new WDTableauSimple(1,new int[] {0},0,12);
      WDObjet wDVarn_bi = new WDEntier(1);
      while (wDVarn_bi.opInfEgal(wDVarNmax_bi)) {
        wDVarPointX_bi.setValeur(WDIndirection.get(wDVarStratResult_bb.opPlus(".MarkerArrayLng_X").getString(),5).get(wDVarn_bi));
        wDVarPointY_bi.setValeur(WDIndirection.get(wDVarStratResult_bb.opPlus(".MarkerArrayLat_Y").getString(),5).get(wDVarn_bi));
        // shift the Y value slightly until it differs from every earlier point
        wDVarFlag_bi.setValeur(true);
        while (wDVarFlag_bi.opEgal(true)) {
          wDVarFlag_bi.setValeur(false);
          // Y values are nudged up by 0.0001 until no earlier marker shares them. No edge is then
          // horizontal, so no slope is 0 and the division by slope in the scan cannot hit zero.
          WDEntier wDVaryyCount_bi = new WDEntier(WDAPITableau.tableauOccurrence(wDVaryy_bi));
          WDObjet wDVari_bi = new WDEntier(1);
          while (wDVari_bi.opInfEgal(wDVaryyCount_bi)) {
            if (wDVaryy_bi.get(wDVari_bi).opEgal(wDVarPointY_bi)) {
              wDVarPointY_bi.setValeur(wDVarPointY_bi.opPlus(0.0001));
              wDVarFlag_bi.setValeur(true);
              break;
            }
            wDVari_bi.opInc();
          }
        }
        WDAPITableau.tableauAjoute(wDVarxx_bi,wDVarPointX_bi);
        WDAPITableau.tableauAjoute(wDVaryy_bi,wDVarPointY_bi);
        // Both axes are brought to one unit. X is divided by 0.01, and Y is divided by 0.01 and
        // multiplied by dYY/dXX. Example: X 5.12 becomes 512.
        WDAPITableau.tableauAjoute(wDVarXXschaal_bi,wDVarPointX_bi.opDiv(0.01));
        WDAPITableau.tableauAjoute(wDVarYYschaal_bi,wDVarPointY_bi.opDiv(0.01).opMult(wDVardYY_bi.opDiv(wDVardXX_bi)));
        wDVarn_bi.opInc();
      }
      // line data of every polygon edge
      WDObjet wDVarEdge_bi = new WDEntier(1);
      // Edge j runs from marker j to marker k. The last edge wraps from Nmax back to 1 and closes
      // the polygon.
      while (wDVarEdge_bi.opInfEgal(wDVarNmax_bi)) {
        wDVarj_bi.setValeur(wDVarEdge_bi);
        if (wDVarj_bi.opEgal(wDVarNmax_bi)) {
          wDVark_bi.setValeur(1);
        }
        else {
          wDVark_bi.setValeur(wDVarEdge_bi.opPlus(1));
        }
        // A non-vertical edge stores its y-intercept b, which this expression reduces to b =
        // (Yj·Xk − Yk·Xj)/(Xk − Xj), and slope = (Yj − b)/Xj. Example: (1,2) and (3,6) give b = (6
        // − 6)/2 = 0 and slope 2. Vertical edges keep the previous x_sect, but for them the scan
        // reads only lineX.
        if (wDVarXXschaal_bi.get(wDVarj_bi).opDiff(wDVarXXschaal_bi.get(wDVark_bi))) {
          wDVarx_sect_bi.setValeur(wDVarYYschaal_bi.get(wDVarj_bi).opMult(wDVarXXschaal_bi.get(wDVark_bi)).opDiv(wDVarXXschaal_bi.get(wDVarj_bi).opMult(wDVarXXschaal_bi.get(wDVark_bi))).opMoins(wDVarYYschaal_bi.get(wDVark_bi).opMult(wDVarXXschaal_bi.get(wDVarj_bi)).opDiv(wDVarXXschaal_bi.get(wDVarj_bi).opMult(wDVarXXschaal_bi.get(wDVark_bi)))).opDiv(wDVarXXschaal_bi.get(wDVark_bi).opDiv(wDVarXXschaal_bi.get(wDVarj_bi).opMult(wDVarXXschaal_bi.get(wDVark_bi))).opMoins(wDVarXXschaal_bi.get(wDVarj_bi).opDiv(wDVarXXschaal_bi.get(wDVark_bi).opMult(wDVarXXschaal_bi.get(wDVarj_bi))))));
          WDAPITableau.tableauAjoute(wDVarvert_bi,new WDBooleen(false));
          WDAPITableau.tableauAjoute(wDVarlineX_bi,wDVarXXschaal_bi.get(wDVarj_bi));
        }
        else {
          WDAPITableau.tableauAjoute(wDVarvert_bi,new WDBooleen(true));
          WDAPITableau.tableauAjoute(wDVarlineX_bi,wDVarXXschaal_bi.get(wDVarj_bi));
        }
        wDVarslope_bi.setValeur(wDVarYYschaal_bi.get(wDVarj_bi).opMoins(wDVarx_sect_bi).opDiv(wDVarXXschaal_bi.get(wDVarj_bi)));
        WDAPITableau.tableauAjoute(wDVarXSect_bi,wDVarEdge_bi);
        WDAPITableau.tableauAjoute(wDVarslopes_bi,wDVarslope_bi);
        WDAPITableau.tableauAjoute(wDVarcrossings_bi,wDVarx_sect_bi);
        if (wDVarXXschaal_bi.get(wDVarj_bi).opInf(wDVarXXschaal_bi.get(wDVark_bi))) {
          WDAPITableau.tableauAjoute(wDVarxMin_bi,wDVarXXschaal_bi.get(wDVarj_bi));
          WDAPITableau.tableauAjoute(wDVarxMax_bi,wDVarXXschaal_bi.get(wDVark_bi));
        }
        else {
          WDAPITableau.tableauAjoute(wDVarxMin_bi,wDVarXXschaal_bi.get(wDVark_bi));
          WDAPITableau.tableauAjoute(wDVarxMax_bi,wDVarXXschaal_bi.get(wDVarj_bi));
        }
        if (wDVarYYschaal_bi.get(wDVarj_bi).opInf(wDVarYYschaal_bi.get(wDVark_bi))) {
          WDAPITableau.tableauAjoute(wDVaryMin_bi,wDVarYYschaal_bi.get(wDVarj_bi));
          WDAPITableau.tableauAjoute(wDVaryMax_bi,wDVarYYschaal_bi.get(wDVark_bi));
        }
        else {
          WDAPITableau.tableauAjoute(wDVaryMin_bi,wDVarYYschaal_bi.get(wDVark_bi));
          WDAPITableau.tableauAjoute(wDVaryMax_bi,wDVarYYschaal_bi.get(wDVarj_bi));
        }
        // A value of 0 in minY or maxY counts as not yet set, so the first Y seen replaces it.
        if (wDVarYYschaal_bi.get(wDVarj_bi).opSup(wDVarmaxY_bi) | wDVarmaxY_bi.opEgal(0)) {
          wDVarmaxY_bi.setValeur(wDVarYYschaal_bi.get(wDVarj_bi));
        }
        if (wDVarYYschaal_bi.get(wDVarj_bi).opInf(wDVarminY_bi) | wDVarminY_bi.opEgal(0)) {
          wDVarminY_bi.setValeur(wDVarYYschaal_bi.get(wDVarj_bi));
        }
        if (wDVarYYschaal_bi.get(wDVark_bi).opSup(wDVarmaxY_bi) | wDVarmaxY_bi.opEgal(0)) {
          wDVarmaxY_bi.setValeur(wDVarYYschaal_bi.get(wDVark_bi));
        }
        if (wDVarYYschaal_bi.get(wDVark_bi).opInf(wDVarminY_bi) | wDVarminY_bi.opEgal(0)) {
          wDVarminY_bi.setValeur(wDVarYYschaal_bi.get(wDVark_bi));
        }
        wDVarEdge_bi.opInc();
      }
      WDObjet wDVarxxx_bi = new WDTableauSimple(1,new int[] {0},0,12);
      WDObjet wDVaryyy_bi = new WDTableauSimple(1,new int[] {0},0,12);
      WDObjet wDVarXX_bi = new WDTableauSimple(1,new int[] {0},0,12);
      WDObjet wDVarYY_bi = new WDTableauSimple(1,new int[] {0},0,12);
      // y2 starts at the top row and gives the upper bound of the random Y range.
      wDVary_bi.setValeur(wDVarmaxY_bi);
      wDVary2_bi.setValeur(wDVary_bi);
      // scan the polygon line by line from top to bottom
      while (wDVary_bi.opSupEgal(wDVarminY_bi)) {
        WDAPITableau.tableauSupprimeTout(wDVarxxx_bi);
        WDAPITableau.tableauSupprimeTout(wDVaryyy_bi);
        WDAPITableau.tableauSupprimeTout(wDVarXX_bi);
        WDAPITableau.tableauSupprimeTout(wDVarYY_bi);
        WDEntier wDVarEdgeCount_bi = new WDEntier(WDAPITableau.tableauOccurrence(wDVarXSect_bi));
        WDObjet wDVarSeg_bi = new WDEntier(1);
        while (wDVarSeg_bi.opInfEgal(wDVarEdgeCount_bi)) {
          // An edge counts for this row only when y lies within its Y range. curx is its crossing
          // at y and cury its crossing one step lower. A vertical edge uses lineX for both.
          if (wDVary_bi.opSupEgal(wDVaryMin_bi.get(wDVarSeg_bi)) & wDVary_bi.opInfEgal(wDVaryMax_bi.get(wDVarSeg_bi))) {
            if (wDVarvert_bi.get(wDVarSeg_bi).opEgal(false)) {
              wDVarcurx_bi.setValeur(wDVary_bi.opMoins(wDVarcrossings_bi.get(wDVarSeg_bi)).opDiv(wDVarslopes_bi.get(wDVarSeg_bi)));
              wDVarcury_bi.setValeur(wDVary_bi.opMoins(wDVarStep_bi).opMoins(wDVarcrossings_bi.get(wDVarSeg_bi)).opDiv(wDVarslopes_bi.get(wDVarSeg_bi)));
            }
            else {
              wDVarcurx_bi.setValeur(wDVarlineX_bi.get(wDVarSeg_bi));
              wDVarcury_bi.setValeur(wDVarlineX_bi.get(wDVarSeg_bi));
            }
            // Crossings outside the edge's own X range are dropped, so extended lines of other
            // edges add nothing.
            if (wDVarcurx_bi.opSupEgal(wDVarxMin_bi.get(wDVarSeg_bi)) & wDVarcurx_bi.opInfEgal(wDVarxMax_bi.get(wDVarSeg_bi))) {
              WDAPITableau.tableauAjoute(wDVarxxx_bi,wDVarcurx_bi);
              WDAPITableau.tableauAjoute(wDVaryyy_bi,wDVarcury_bi);
            }
          }
          wDVarSeg_bi.opInc();
        }
        // sort the crossings into XX/YY, used ones are marked with 999999999
        WDEntier wDVarCrossCount_bi = new WDEntier(WDAPITableau.tableauOccurrence(wDVarxxx_bi));
        wDVarrun_bi.setValeur(1);
        while (wDVarrun_bi.opInfEgal(wDVarCrossCount_bi)) {
          if (! (WDAPITableau.tableauOccurrence(wDVarXX_bi).opEgal(0))) {
            WDEntier wDVarSortCount_bi = new WDEntier(WDAPITableau.tableauOccurrence(wDVarxxx_bi));
            WDObjet wDVarm_bi = new WDEntier(1);
            while (wDVarm_bi.opInfEgal(wDVarSortCount_bi)) {
              if (wDVarxxx_bi.get(wDVarm_bi).opDiff(999999999)) {
                if (wDVarxxx_bi.get(wDVarm_bi).opInfEgal(wDVarXX_bi.get(1))) {
                  WDAPITableau.tableauInsere(wDVarXX_bi,new WDEntier(1),wDVarxxx_bi.get(wDVarm_bi));
                  wDVarxxx_bi.get(wDVarm_bi).setValeur(999999999);
                  WDAPITableau.tableauInsere(wDVarYY_bi,new WDEntier(1),wDVaryyy_bi.get(wDVarm_bi));
                  break;

                }
                if (! (wDVarxxx_bi.get(wDVarm_bi).opSupEgal(wDVarXX_bi.get(WDAPITableau.tableauOccurrence(wDVarXX_bi))))) {
                  WDEntier wDVarSortedCount_bi = new WDEntier(WDAPITableau.tableauOccurrence(wDVarXX_bi));
                  WDObjet wDVarpos_bi = new WDEntier(1);
                  while (wDVarpos_bi.opInfEgal(wDVarSortedCount_bi)) {
                    if (wDVarxxx_bi.get(wDVarm_bi).opInfEgal(wDVarXX_bi.get(1))) {
                      WDAPITableau.tableauInsere(wDVarXX_bi,new WDEntier(1),wDVarxxx_bi.get(wDVarm_bi));
                      wDVarxxx_bi.get(wDVarm_bi).setValeur(999999999);
                      WDAPITableau.tableauInsere(wDVarYY_bi,new WDEntier(1),wDVaryyy_bi.get(wDVarm_bi));
                      break;

                    }
                    if (wDVarxxx_bi.get(wDVarm_bi).opInf(wDVarXX_bi.get(wDVarpos_bi))) {
                      WDAPITableau.tableauInsere(wDVarXX_bi,wDVarpos_bi,wDVarxxx_bi.get(wDVarm_bi));
                      wDVarxxx_bi.get(wDVarm_bi).setValeur(999999999);
                      WDAPITableau.tableauInsere(wDVarYY_bi,wDVarpos_bi,wDVaryyy_bi.get(wDVarm_bi));
                      break;

                    }
                    wDVarpos_bi.opInc();
                  }
                }
                else {
                  WDAPITableau.tableauAjoute(wDVarXX_bi,wDVarxxx_bi.get(wDVarm_bi));
                  wDVarxxx_bi.get(wDVarm_bi).setValeur(999999999);
                  WDAPITableau.tableauAjoute(wDVarYY_bi,wDVaryyy_bi.get(wDVarm_bi));
                }
                if (wDVarxxx_bi.get(wDVarm_bi).opDiff(999999999)) {
                  wDVarxxx_bi.get(wDVarm_bi).setValeur(999999999);
                }
                break;

              }
              wDVarm_bi.opInc();
            }
          }
          else {
            WDAPITableau.tableauAjoute(wDVarXX_bi,wDVarxxx_bi.get(1));
            wDVarxxx_bi.get(1).setValeur(999999999);
            WDAPITableau.tableauAjoute(wDVarYY_bi,wDVaryyy_bi.get(1));
          }
          wDVarrun_bi.opInc();
        }
        // every pair of crossings bounds a section inside the polygon
        WDEntier wDVarPairCount_bi = new WDEntier(WDAPITableau.tableauOccurrence(wDVarxxx_bi));
        WDObjet wDVarPair_bi = new WDEntier(1);
        while (wDVarPair_bi.opInfEgal(wDVarPairCount_bi)) {
          if (wDVarPair_bi.opInf(WDAPITableau.tableauOccurrence(wDVarxxx_bi))) {
            wDVarxl_bi.setValeur(wDVarXX_bi.get(wDVarPair_bi));
            wDVarxr_bi.setValeur(wDVarXX_bi.get(wDVarPair_bi.opPlus(1)));
            // XX holds crossings at row y and YY the matching crossings one step lower. xl becomes
            // the larger of the left pair and xr the smaller of the right pair. The slanted parts
            // workWidth and AllWidth each count for half, which gives the trapezoid area of the
            // strip.
            wDVarworkWidth_bi.setValeur(WDAPIMath.abs(wDVarXX_bi.get(wDVarPair_bi.opPlus(1)).opMoins(wDVarYY_bi.get(wDVarPair_bi.opPlus(1)))));
            if (wDVarXX_bi.get(wDVarPair_bi.opPlus(1)).opInf(wDVarYY_bi.get(wDVarPair_bi.opPlus(1)))) {
              wDVarxr_bi.setValeur(wDVarXX_bi.get(wDVarPair_bi.opPlus(1)));
            }
            else {
              wDVarxr_bi.setValeur(wDVarYY_bi.get(wDVarPair_bi.opPlus(1)));
            }
            wDVarAllWidth_bi.setValeur(WDAPIMath.abs(wDVarXX_bi.get(wDVarPair_bi).opMoins(wDVarYY_bi.get(wDVarPair_bi))));
            if (wDVarXX_bi.get(wDVarPair_bi).opSup(wDVarYY_bi.get(wDVarPair_bi))) {
              wDVarxl_bi.setValeur(wDVarXX_bi.get(wDVarPair_bi));
            }
            else {
              wDVarxl_bi.setValeur(wDVarYY_bi.get(wDVarPair_bi));
            }
            // Strip area is ((xr − xl) + 0.5·workWidth + 0.5·AllWidth)·Step, then ×1000×dXX×1.115.
            // Example: xr − xl = 2, widths 0.4 and 0.2, Step 0.001 gives (2 + 0.2 + 0.1)·0.001 =
            // 0.0023 before the last two factors.
            wDVarwsectCnt_bi.setValeur(wDVarxr_bi.opMoins(wDVarxl_bi).opMult(wDVarStep_bi));
            wDVarwsectCnt_bi.setValeur(wDVarwsectCnt_bi.opPlus(wDVarworkWidth_bi.opMult(wDVarStep_bi).opMult(0.5)));
            wDVarwsectCnt_bi.setValeur(wDVarwsectCnt_bi.opPlus(wDVarAllWidth_bi.opMult(wDVarStep_bi).opMult(0.5)));
            wDVarwsectCnt_bi.setValeur(wDVarwsectCnt_bi.opMult(1000).opMult(wDVardXX_bi));
            wDVarwsectCnt_bi.setValeur(wDVarwsectCnt_bi.opMult(1.115));
            wDVarSurf_area_bi.setValeur(wDVarSurf_area_bi.opPlus(wDVarwsectCnt_bi));
            wDVarrandCnt_bi.setValeur(wDVarwsectCnt_bi.opMult(wDVarRatio_bi));
            wDVarseed_bi.setValeur(wDVary_bi.opMult(wDVarxl_bi).opPlus(WDAPIDiversSTD.hasard(0,999).opMoins(WDAPIChaine.val(WDAPIDate.heureSys()))));
            // The generator is reseeded for every strip from the row, the left bound, a random
            // value and the system time. multitache(-1) lets other work run during the long scan.
            WDAPIDiversSTD.initHasard(wDVarseed_bi.getInt());
            WDAPIVM.multitache(-1);
            // The point count is rounded down when more points exist than the running area ×
            // Ratio, otherwise up, so the total follows Ratio × area. Once Stratnum points exist,
            // no further points are placed.
            if (wDVarstrat_calc_count_bi.opSup(wDVarSurf_area_bi.opMult(wDVarRatio_bi))) {
              wDVarrandCnt_bi.setValeur(WDAPIMath.arrondiInferieur(wDVarrandCnt_bi));
            }
            else {
              wDVarrandCnt_bi.setValeur(WDAPIMath.arrondiSuperieur(wDVarrandCnt_bi));
            }
            if (wDVarstrat_calc_count_bi.opSupEgal(wDVarStratnum_bi)) {
              wDVarrandCnt_bi.setValeur(0);
            }
            WDReel wDVarRandMax_bi = new WDReel(wDVarrandCnt_bi);
            WDObjet wDVarrx_bi = new WDReel(1);
            while (wDVarrx_bi.opInfEgal(wDVarRandMax_bi)) {
              wDVarry_bi.setValeur(wDVary_bi.opMoins(wDVarStep_bi));
              // The strip is split into randCnt equal parts of width wi, and one point is drawn
              // per part. Bounds are ×10000 so hasard gets integers, then /10000 and ×0.01 undo
              // that and the /0.01 scaling. Example: ai 512.3456 becomes 5123456 and ends as
              // 5.123456.
              wDVarwi_bi.setValeur(wDVarxr_bi.opMoins(wDVarxl_bi).opDiv(wDVarrandCnt_bi));
              wDVarai_bi.setValeur(wDVarxl_bi.opPlus(wDVarrx_bi.opMoins(1).opMult(wDVarwi_bi)));
              wDVarlat_ai_bi.setValeur(wDVarai_bi.opPlus(wDVarwi_bi).opMult(10000));
              wDVarai_bi.setValeur(wDVarai_bi.opMult(10000));
              if (wDVarai_bi.opInf(wDVarlat_ai_bi)) {
                wDVarrandW_bi.setValeur(WDAPIDiversSTD.hasard(wDVarai_bi.getInt(),wDVarlat_ai_bi.getInt()).opDiv(10000).opMult(0.01));
              }
              else {
                wDVarrandW_bi.setValeur(WDAPIDiversSTD.hasard(wDVarlat_ai_bi.getInt(),wDVarai_bi.getInt()).opDiv(10000).opMult(0.01));
              }
              // Y is drawn between one step below the row and y2, then the dYY/dXX factor and the
              // /0.01 scaling are undone. y2 then takes this row's lower bound.
              wDVarrandN_bi.setValeur(WDAPIDiversSTD.hasard(wDVarry_bi.opMult(10000).getInt(),wDVary2_bi.opMult(10000).getInt()).opDiv(10000).opDiv(wDVardYY_bi.opDiv(wDVardXX_bi)).opMult(0.01));
              wDVary2_bi.setValeur(wDVarry_bi);
              WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie"));
              WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtid").setValeur(wDVarOpdrachtId_bb);
              WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtregelid").setValeur(wDVarOpdrachtregelId_kp);
              WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtregelid").setValeur(wDVarHHOpdrachtregelId_kp);
              WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_perceelid").setValeur(wDVarHHPerceelId_kp);
              WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceelid").setValeur(wDVarPerceelId_kp);
              // Coordinates are stored rounded to 6 decimals.
              WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceellat").setValeur(WDAPIMath.arrondi(wDVarrandN_bi,6));
              WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceellon").setValeur(WDAPIMath.arrondi(wDVarrandW_bi,6));
              // A failed insert shows the error and adds no entry to the result arrays, but
              // strat_calc_count still grows.
              if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie")).opEgal(false)) {
                WDAPIDialogue.erreur(new WDChaineA("Fout bij toevoegen stratificatie punten!\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
              }
              else {
                // The result arrays are filled from the record after hAjoute, so they hold the
                // stored lon, lat, done and handheld id. Each new point is also passed to the sync
                // table.
                WDAPITableau.tableauAjoute(WDIndirection.get(wDVarStratResult_bb.opPlus(".StratPoint_Lng_X").getString(),5),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceellon"));
                WDAPITableau.tableauAjoute(WDIndirection.get(wDVarStratResult_bb.opPlus(".StratPoint_Lat_Y").getString(),5),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceellat"));
                WDAPITableau.tableauAjoute(WDIndirection.get(wDVarStratResult_bb.opPlus(".StratPoint_Done").getString(),5),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("done"));
                WDAPITableau.tableauAjoute(WDIndirection.get(wDVarStratResult_bb.opPlus(".StratPoint_HH_ID").getString(),5),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid"));
                fWD_updateSyncTable(new WDChaineA("OPDRACHTSTRATIFICATIE"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtstratificatieid"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid"));
              }
              wDVarstrat_calc_count_bi.opInc();
              wDVarrx_bi.opInc();
            }
          }
          wDVarPair_bi.setValeur(wDVarPair_bi.opPlus(2));
        }
        wDVary_bi.setValeur(wDVary_bi.opMoins(wDVarStep_bi));
      }
      // TotalStratPoints equals the number of stored points. DrawStratPoints runs only when there
      // is at least one.
      WDIndirection.get(wDVarStratResult_bb.opPlus(".TotalStratPoints").getString(),5).setValeur(WDAPITableau.tableauOccurrence(WDIndirection.get(wDVarStratResult_bb.opPlus(".StratPoint_Lng_X").getString(),5)));
      if (WDAPITableau.tableauOccurrence(WDIndirection.get(wDVarStratResult_bb.opPlus(".StratPoint_Lng_X").getString(),5)).opSup(0)) {
        WDAPIVM.executeTraitement(wDVarStratResult_bb.opPlus(".DrawStratPoints"),10,new WDObjet[] {new WDBooleen(false),
          new WDBooleen(true)});
      }
      GWDPBrariBex_handheld2.vWD_StratcalcBusy.setValeur(false);
      return new WDBooleen(true);
    }
    finally {
      finExecProcGlobale();
    }
  }
	  // StratCalc without the replicate parameter (defaults to False)
        public static WDObjet fWD_stratCalc(final WDObjet a_pFactor1, final WDObjet a_pFactor2, final WDObjet a_pFactor3, final WDObjet a_pFactor4, final WDObjet a_pFactor5, final WDObjet a_pFactor6, final WDObjet a_pRow)
       {
              // Keeps the arguments in the same order and only appends the False flag, so callers
              // of both forms get the same result.
              return fWD_stratCalc(a_pFactor1, a_pFactor2, a_pFactor3, a_pFactor4, a_pFactor5, a_pFactor6, a_pRow, new WDBooleen(false));
       }

	    // Determine longitude and latitude parcel shift for new set zoomlevel

	    public static WDObjet fWD_getLngLatOffsetOfZoomLevel() {
	        // An empty map structure name with index -1 resolves to the current draw zoom level,
	        // but the member lookups below still need a real structure name.
	        return fWD_getLngLatOffsetOfZoomLevel(new WDChaineA(""), new WDEntier(-1));
	    }

	    public static WDObjet fWD_getLngLatOffsetOfZoomLevel(WDObjet a_pMapStructure) {
	        return fWD_getLngLatOffsetOfZoomLevel(a_pMapStructure, new WDEntier(-1));
	    }

	    /**
	     * Returns "deltaLng#deltaLat" as text, and callers split it on "#". Fields 1 and 2 must
	     * stay in that order.
	     */
	    public static WDObjet fWD_getLngLatOffsetOfZoomLevel(WDObjet a_pMapStructure, WDObjet a_pNewIndex) {
	        initExecProcGlobale("GetLngLatOffsetOfZoomLevel");
	        WDObjet vlDeltaLng;
	        WDObjet vlDeltaLat;
	        WDObjet l1;
	        WDObjet f4;
	        WDObjet lng1;
	        WDObjet lng2;
	        WDObjet lat1;
	        WDObjet lat2;
	        WDObjet vlMapStructure;
	        WDObjet vlNewIndex;

	        try {
	            vlDeltaLng = new WDReel();
	            vlDeltaLat = new WDReel();
	            l1 = new WDReel();
	            f4 = new WDReel();
	            lng1 = new WDReel();
	            lng2 = new WDReel();
	            lat1 = new WDReel();
	            lat2 = new WDReel();

	            vlMapStructure = WDParametre.traiterParametre(a_pMapStructure, 1, true, 0);
	            vlNewIndex = WDParametre.traiterParametre(a_pNewIndex, 2, true, 0);

	            // A MapDataSetID below 1 returns "0#0" before any lookup. It keeps the same
	            // two-field format, so callers that split on "#" still work.
	            if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID.opInf(1)) {
	                return new WDChaineA("0#0");
	            }

	            // -1 means: use the current draw zoom level
	            if (vlNewIndex.opEgal(-1)) {
	                // -1 is the only value that means the current zoom level. Any other value is
	                // used as given in the mapdata filter.
	                vlNewIndex.setValeur(GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel);
	            }

	            // Calculate longitude and latitude parcel shift
	            l1.setValeur(WDIndirection.get(vlMapStructure.opPlus(".GridXnum").getString(), 5)
	            	.opPlus(WDIndirection.get(vlMapStructure.opPlus(".img_map").getString(), 4)
	            				.getProp(EWDPropriete.PROP_LARGEUR)
	            				.opDiv(WDIndirection.get(vlMapStructure.opPlus(".GridXnum").getString(), 5))
	            				.opMoins(WDIndirection.get(vlMapStructure.opPlus(".TilePixelSize").getString(), 5))
	            				.opDiv(WDIndirection.get(vlMapStructure.opPlus(".TilePixelSize").getString(), 5))).opDiv(2));

	            // Same formula as l1, using the height and GridYnum. Example: GridYnum=3,
	            // height=768 and TilePixelSize=256 give 256/256=1 and (3+1)/2=2. GridYnum and
	            // TilePixelSize must be nonzero.
	            f4.setValeur(WDIndirection.get(vlMapStructure.opPlus(".GridYnum").getString(), 5)
	            	.opPlus(WDIndirection.get(vlMapStructure.opPlus(".img_map").getString(), 4)
	            				.getProp(EWDPropriete.PROP_HAUTEUR)
	            				.opDiv(WDIndirection.get(vlMapStructure.opPlus(".Gridynum").getString(), 5))
	            				.opMoins(WDIndirection.get(vlMapStructure.opPlus(".TilePixelSize").getString(), 5))
	            				.opDiv(WDIndirection.get(vlMapStructure.opPlus(".TilePixelSize").getString(), 5))).opDiv(2));

	            // Find start coordinates
	            IWDParcours wdParcours1 = null;
	            try {
	                // Only the first matching record is read. finParcours in the finally block
	                // ends the iteration even if reading a field throws.
	                wdParcours1 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("mapdata"), null, new WDChaineA("ZoomLevel = ").opPlus(vlNewIndex).opPlus(" AND MapDataSetID = ").opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID).getString(), true);
	                if (wdParcours1.testParcours()) {
	                    lng1.setValeur(WDAPIHF.getFichierSansCasseNiAccent("mapdata").getRubriqueSansCasseNiAccent("maplngleft"));
	                    lng2.setValeur(WDAPIHF.getFichierSansCasseNiAccent("mapdata").getRubriqueSansCasseNiAccent("maplngtopright"));
	                    lat1.setValeur(WDAPIHF.getFichierSansCasseNiAccent("mapdata").getRubriqueSansCasseNiAccent("maplattop"));
	                    lat2.setValeur(WDAPIHF.getFichierSansCasseNiAccent("mapdata").getRubriqueSansCasseNiAccent("maplatleftbottom"));
	                }
	            } finally {
	                if (wdParcours1 != null)
	                    wdParcours1.finParcours();
	            }

	            // Calculate total longitude and latitude of c-parcel
	            if (lng1.opSup(0)) {
	                // The span of one tile times the grid factor. Example: (5.02-5.01)*1.5 =
	                // 0.015. Latitude is top minus bottom, so it stays positive. If no record
	                // matched or lng1 is not above 0, the deltas keep their initial values.
	                vlDeltaLng.setValeur(lng2.opMoins(lng1).opMult(l1));
	                vlDeltaLat.setValeur(lat1.opMoins(lat2).opMult(f4));
	            }

	            // Concatenating the reals with "#" produces the text result.
	            return vlDeltaLng.opPlus("#").opPlus(vlDeltaLat);

	        } finally {
	            finExecProcGlobale();
	        }

	    }

	    // Find parcel center latitude and longitude, optionally shifted by zoom level and map data offsets

	    public static WDObjet fWD_getParcelCenterLatLngWithOffset(WDObjet a_pMapStructure) {
	        // Defaults are invert=False, applyZoomLevelOffset=False and useMapData=True.
	        return fWD_getParcelCenterLatLngWithOffset(a_pMapStructure, new WDBooleen(false), new WDBooleen(false), new WDBooleen(true));
	    }

	    public static WDObjet fWD_getParcelCenterLatLngWithOffset(WDObjet a_pMapStructure, WDObjet a_pInvertLatLng) {
	        return fWD_getParcelCenterLatLngWithOffset(a_pMapStructure, a_pInvertLatLng, new WDBooleen(false), new WDBooleen(true));
	    }

	    public static WDObjet fWD_getParcelCenterLatLngWithOffset(WDObjet a_pMapStructure, WDObjet a_pInvertLatLng, WDObjet a_pApplyZoomLevelOffset) {
	        return fWD_getParcelCenterLatLngWithOffset(a_pMapStructure, a_pInvertLatLng, a_pApplyZoomLevelOffset, new WDBooleen(true));
	    }

	    public static WDObjet fWD_getParcelCenterLatLngWithOffset(WDObjet a_pMapStructure, WDObjet a_pInvertLatLng, WDObjet a_pApplyZoomLevelOffset, WDObjet a_pUseMapData) {
	        initExecProcGlobale("GetParcelCenterLatLngWithOffset");
	        WDObjet lResult;
	        WDObjet vlMapStructure;
	        WDObjet lInvertLatLng;
	        WDObjet lApplyZoomLevelOffset;
	        WDObjet lUseMapData;
	        WDObjet lIndex;
	        WDObjet lLngLatOffset;
	        WDObjet lDeltaLng;
	        WDObjet lDeltaLat;
	        WDObjet lng;
	        WDObjet lat;
	        WDObjet dLng;
	        WDObjet dLat;
	        WDObjet imgL;
	        WDObjet tileSize;
	        WDObjet dx;
	        WDObjet dy;
	        WDObjet dLngOffset;
	        WDObjet dLatOffset;

	        try {
	            lIndex = new WDEntier();
	            lResult = new WDChaineA();
	            lLngLatOffset = new WDChaineA();
	            lDeltaLng = new WDReel();
	            lDeltaLat = new WDReel();
	            lng = new WDReel();
	            lat = new WDReel();
	            dLng = new WDReel();
	            dLat = new WDReel();
	            imgL = new WDReel();
	            tileSize = new WDReel();
	            dx = new WDReel();
	            dy = new WDReel();
	            dLngOffset = new WDReel();
	            dLatOffset = new WDReel();

	            vlMapStructure = WDParametre.traiterParametre(a_pMapStructure, 1, true, 0);
	            lInvertLatLng = WDParametre.traiterParametre(a_pInvertLatLng, 2, true, 0);
	            lApplyZoomLevelOffset = WDParametre.traiterParametre(a_pApplyZoomLevelOffset, 3, true, 0);
	            lUseMapData = WDParametre.traiterParametre(a_pUseMapData, 4, true, 0);

	            // get current zoom level
	            lIndex.setValeur(GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel);

	            if (lApplyZoomLevelOffset.opEgal(true)) {
	                // Passes no index, so the offset uses the current draw zoom level. The result
	                // is "0#0" when there is no map dataset.
	                lLngLatOffset.setValeur(fWD_getLngLatOffsetOfZoomLevel(vlMapStructure));
	                lDeltaLng.setValeur(WDAPIChaine.extraitChaine(lLngLatOffset, 1, new WDChaineA("#")));
	                lDeltaLat.setValeur(WDAPIChaine.extraitChaine(lLngLatOffset, 2, new WDChaineA("#")));
	            }

	            if (lInvertLatLng.opEgal(true)) {
	                // The flag passed is the opposite of lInvertLatLng. Either way, field 1 of the
	                // result is read as lat and field 2 as lng.
	                lResult.setValeur(fWD_findCenterOfMarkerBounds(vlMapStructure, new WDBooleen(false)));
	            } else {
	                lResult.setValeur(fWD_findCenterOfMarkerBounds(vlMapStructure, new WDBooleen(true)));
	            }
	            lng.setValeur(WDAPIChaine.extraitChaine(lResult, 2, new WDChaineA(",")));
	            lat.setValeur(WDAPIChaine.extraitChaine(lResult, 1, new WDChaineA(",")));

	            if (lUseMapData.opEgal(true)) {
	                IWDParcours wdParcours1 = null;
	                try {
	                    // Filters on the live draw zoom level rather than lIndex. Only the first
	                    // record is used.
	                    wdParcours1 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("mapdata"), null, new WDChaineA("ZoomLevel = ").opPlus(GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel).opPlus(" AND MapDataSetID = ").opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID).getString(), true);
	                    if (wdParcours1.testParcours()) {
	                        dLng.setValeur(WDAPIHF.getFichierSansCasseNiAccent("mapdata").getRubriqueSansCasseNiAccent("maplngtopright").opMoins(WDAPIHF.getFichierSansCasseNiAccent("mapdata").getRubriqueSansCasseNiAccent("maplngleft")));
	                        dLat.setValeur(WDAPIHF.getFichierSansCasseNiAccent("mapdata").getRubriqueSansCasseNiAccent("maplattop").opMoins(WDAPIHF.getFichierSansCasseNiAccent("mapdata").getRubriqueSansCasseNiAccent("maplatleftbottom")));
	                    }
	                } finally {
	                    if (wdParcours1 != null)
	                        wdParcours1.finParcours();
	                }

	                imgL.setValeur(WDIndirection.get(vlMapStructure.opPlus(".img_map").getString(), 4).getProp(EWDPropriete.PROP_LARGEUR));
	                tileSize.setValeur(WDIndirection.get(vlMapStructure.opPlus(".TilePixelSize").getString(), 5));

	                // Half the image width in tiles. Example: 768/2/256 = 1.5. dy is the same
	                // calculation using the height.
	                dx.setValeur(WDIndirection.get(vlMapStructure.opPlus(".img_map").getString(), 4).getProp(EWDPropriete.PROP_LARGEUR).opDiv(2).opDiv( (WDIndirection.get(vlMapStructure.opPlus(".TilePixelSize").getString(), 5))));

	                dy.setValeur(WDIndirection.get(vlMapStructure.opPlus(".img_map").getString(), 4).getProp(EWDPropriete.PROP_HAUTEUR).opDiv(2).opDiv( (WDIndirection.get(vlMapStructure.opPlus(".TilePixelSize").getString(), 5))));

	                // shift c parcel midpoint to mapstructure midpoint
	                dLngOffset.setValeur(dLng.opMult(dx));
	                // Longitude moves down and latitude moves up, each by the tile span times half
	                // the image in tiles. Example: dLng=0.01 and dx=1.5 move lng by 0.015.
	                lng.setValeur(lng.opMoins(dLngOffset));

	                dLatOffset.setValeur(dLat.opMult(dy));
	                lat.setValeur(lat.opPlus(dLatOffset));
	            }

	            if (lApplyZoomLevelOffset.opEgal(true)) {
	                // The zoom offset follows the same directions: lat increases and lng
	                // decreases. The result is "lat,lng,zoomIndex", with the index read at entry.
	                lResult.setValeur(lat.opPlus(lDeltaLat).opPlus(",").opPlus(lng.opMoins(lDeltaLng)).opPlus(",").opPlus(lIndex));
	            } else {
	                lResult.setValeur(lat.opPlus(",").opPlus(lng).opPlus(",").opPlus(lIndex));
	            }

	        } finally {
	            // End function
	            finExecProcGlobale();
	        }

	        // lResult is returned after finExecProcGlobale has run.
	        return lResult;

	    }
	/**
	 * Sends this user's pending PERCEELMONSTLOK changes from SYNCTABLE to the webservice, one row
	 * at a time. Returns true when every row is handled or the user chooses server data instead.
	 * Returns false on the first failed call.
	 */
	public static WDObjet fWD_syncParcelOrdersOfUser_PERCEELMONSTLOK(WDObjet _wdParametreServeur, WDObjet _wdParametreModeSync) {
	
		initExecProcGlobale("SyncParcelOrdersOfUser_PERCEELMONSTLOK");

		WDObjet wdvRecordExists = new WDBooleen();
		WDObjet wdvJsonData = new WDChaineA();
		WDObjet wdvNeedToInsert = new WDBooleen();
		WDObjet wdvSyncResult = new WDEntier();
		WDObjet wdvDate1 = new WDDateHeure();
		WDObjet wdvDate2 = new WDDateHeure();
		WDObjet wdvDateDiff = new WDEntier();
		try {
			WDObjet wdParametreServeur = WDParametre.traiterParametre(_wdParametreServeur, 1, true, 0);
			WDObjet wdParametreModeSync = WDParametre.traiterParametre(_wdParametreModeSync, 2, true, 0);

				//Sync de records van de opgegeven table naar de webservice
				IWDParcours chmForLoop1Collection = null;
				try {
					// Selects only the current user's rows for PERCEELMONSTLOK that are still
					// marked UpdateNeeded.
					chmForLoop1Collection = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("synctable"), null,
							new WDChaineA("HH_GebruikersID = ")
							.opPlus(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID)
							.opPlus(" AND UpdateNeeded = ")
							.opPlus(true)
							.opPlus(" AND TableName = 'PERCEELMONSTLOK' ")
							.getString(), true);
					while(chmForLoop1Collection.testParcours()) {
						//Haal het record op waar de data voor naar de WS moet worden gestuurd
						//Record in de db aanwezig??
						wdvRecordExists.setValeur(false);
						// A deleted row counts only when recid is non-zero, that is, when the
						// server has an ID to delete. With recid 0 the row is skipped and stays
						// pending. Rows whose local record cannot be found are skipped the same
						// way, with no message.
						if (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").opEgal(true)) {
							if (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid").opDiff(0)) {
								wdvRecordExists.setValeur(true);
							}
						}
						else 
						{
							// A match also loads the PERCEELMONSTLOK record into the file buffer.
							// The data string and the IDs sent below are read from that buffer.
							wdvRecordExists.setValeur(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok"),
									WDAPIHF.getRubriqueSansCasseNiAccent("hh_perceelmonstlokid"),
									WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid"), 524288L));
						}
						
						if (wdvRecordExists.opEgal(true)) {	
							wdvNeedToInsert.setValeur(false);
							if(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").opEgal(false)){
								// JSON data v/d table bepalen
								wdvJsonData.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("hh_opdrachtregelid").opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("hh_perceelmonstlokid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("monsterdiepte")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("monsterlabelcode")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("opdrachtregelid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("perceelid")));
								// A record with no server ID yet but a positive local ID is sent
								// as an insert.
								if (WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("perceelmonstlokid").opEgal(0) & (WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("hh_perceelmonstlokid").opSup(0))) {
									//Nog geen server-ID, wel een lokaal ID
									wdvNeedToInsert.setValeur(true);
								}
							} else {
								//Haal uit de SYNCTABLE het ID en HH_ID en zet dit in het echte Record
								WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok"));
								WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("perceelmonstlokid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid"));
								WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("hh_perceelmonstlokid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid"));
							}
							// The first attempt passes false as the eighth argument, and every
							// retry passes true. The result code is the first tab-separated field
							// of vWD_LastSyncResult, so "99\t..." gives 99.
							if(fWD_sendSyncCommand(wdParametreServeur, new WDChaineA("PERCEELMONSTLOK"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("perceelmonstlokid"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("hh_perceelmonstlokid"), wdvJsonData, wdvNeedToInsert, new WDBooleen(false), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
								wdvSyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
								// How code 99 is handled depends on the mode. Mode 1 asks the
								// user, mode 2 asks only when the dates differ by more than 5
								// days, and mode 3 always resends. Any other mode value leaves the
								// row pending with no error.
								if (wdvSyncResult.opEgal(99)) { //Record is nieuwer op de server
									GWDPBrariBex_handheld2.vWD_NewerRecordsOnWebserviceFound.setValeur(true);
									if (wdParametreModeSync.opEgal(1)) {
										if (WDAPIDialogue.ouiNon(new WDChaineA("Record van PERCEELMONSTLOK is nieuwer op server, wilt u overschrijven?").getString()).opEgal(true)) {
											if(fWD_sendSyncCommand(wdParametreServeur, new WDChaineA("PERCEELMONSTLOK"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("perceelmonstlokid"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("hh_perceelmonstlokid"), wdvJsonData, wdvNeedToInsert, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
												wdvSyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
												// Only codes 1 to 20 from the retry store the new
												// sync code. Any other code from a retry is passed
												// over with no message, and the row stays pending.
												if (wdvSyncResult.opSupEgal(1) & wdvSyncResult.opInfEgal(20)) {
													//Plaats de nieuwe serversynccode in het SYNCTABLE record en Update dit
													WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
													if (wdvNeedToInsert.opEgal(true)) {
														WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
													}
													WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
												}
											} else {
												WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
												return new WDBooleen(false);
											}
										} else {
											// Declining the overwrite and then accepting here sets
											// vWD_SkipSyncUpdateToWebservice and returns true at
											// once, so the remaining SYNCTABLE rows are not
											// processed in this call. Declining both leaves this
											// row pending and moves on to the next.
											if (WDAPIDialogue.ouiNon(new WDChaineA("Wilt u al uw wijzigingen annuleren en ge-update informatie van de server ophalen?").getString()).opEgal(true)) {
												GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(true);
												return new WDBooleen(true);
											}
										}
									} else if (wdParametreModeSync.opEgal(2)) {
										//Datetime lokaal vergelijken met Datetime op webservice. Als deze meer als 5 dagen verschillen, vraag bevestiging!!
										wdvDate1.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 3, new WDChaineA("\t")));
										wdvDate2.setValeur(WDAPIChaine.extraitChaine(fWD_getSyncTableInfo(new WDChaineA("PERCEELMONSTLOK"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("perceelmonstlokid"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("hh_perceelmonstlokid")), 2, new WDChaineA("\t")));
										// Date1 is field 3 of the server result and Date2 is field
										// 2 of the local SYNCTABLE info. Only a difference above 5
										// asks for confirmation: 6 asks, while 5 resends without
										// asking.
										wdvDateDiff.setValeur(WDAPIDate.dateDifference(wdvDate2, wdvDate1));
										if (wdvDateDiff.opSup(5)) {
											if (WDAPIDialogue.ouiNon(new WDChaineA("Record van PERCEELMONSTLOK is nieuwer als 5 dagen op server, wilt u overschrijven?").getString()).opEgal(true)) {
												if(fWD_sendSyncCommand(wdParametreServeur, new WDChaineA("PERCEELMONSTLOK"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("perceelmonstlokid"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("hh_perceelmonstlokid"), wdvJsonData, wdvNeedToInsert, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
													wdvSyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
													if (wdvSyncResult.opSupEgal(1) & wdvSyncResult.opInfEgal(20)) {
														//Plaats de nieuwe serversynccode in het SYNCTABLE record en Update dit
														WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
														if (wdvNeedToInsert.opEgal(true)) {
															WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
														}
														WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
													}
												} else {
													WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
													return new WDBooleen(false);
												}
											} else {
												if (WDAPIDialogue.ouiNon(new WDChaineA("Wilt u al uw wijzigingen annuleren en ge-update informatie van de server ophalen?").getString()).opEgal(true)) {
													GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(true);
													return new WDBooleen(true);
												}
											}
										} else {
											if(fWD_sendSyncCommand(wdParametreServeur, new WDChaineA("PERCEELMONSTLOK"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("perceelmonstlokid"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("hh_perceelmonstlokid"), wdvJsonData, wdvNeedToInsert, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
												wdvSyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
												if (wdvSyncResult.opSupEgal(1) & wdvSyncResult.opInfEgal(20)) {
													//Plaats de nieuwe serversynccode in het SYNCTABLE record en Update dit
													WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
													if (wdvNeedToInsert.opEgal(true)) {
														WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
													}
													WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
												}
											} else {
												WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
												return new WDBooleen(false);
											}
										}
									} else if (wdParametreModeSync.opEgal(3)) { //ForceUpdateToServer (met overschrijffen ongeacht wie format of datetime nieuwer is)
										if(fWD_sendSyncCommand(wdParametreServeur, new WDChaineA("PERCEELMONSTLOK"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("perceelmonstlokid"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("hh_perceelmonstlokid"), wdvJsonData, wdvNeedToInsert, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
											wdvSyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
											if (wdvSyncResult.opSupEgal(1) & wdvSyncResult.opInfEgal(20)) {
												//Plaats de nieuwe serversynccode in het SYNCTABLE record en Update dit
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
												if (wdvNeedToInsert.opEgal(true)) {
													WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
												}
												WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
											}
										} else {
											WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
											return new WDBooleen(false);
										}
									}
								} else if(wdvSyncResult.opSupEgal(1) & wdvSyncResult.opInfEgal(20) | wdvSyncResult.opEgal(89)) {
									// The flag is global, so answering "no" suppresses this
									// message for every later 89 result in the session, not only
									// for this row.
									if (wdvSyncResult.opEgal(89) & GWDPBrariBex_handheld2.vWD_NoSyncResult89Error.opEgal(false)) {
										//wdvNoSyncResult89Error - Onthoudt of deze error al eens gemeld is
										//Anders barst je onder een regen van meldingen
										if (WDAPIDialogue.ouiNon(new WDChaineA("Er was een record gemarkeerd om te verwijderen van de server, alleen bestond dit record niet meer...\r\nWilt u dit bericht later nog weergeven?").getString()).opEgal(false)) {
											GWDPBrariBex_handheld2.vWD_NoSyncResult89Error.setValeur(true);
										}
									}
									//Plaats de nieuwe serversynccode in het SYNCTABLE record en Update dit
									WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
									// UpdateNeeded is cleared only when the record was sent as an
									// insert. For other successes only the stored sync code in the
									// row changes.
									if (wdvNeedToInsert.opEgal(true)) {
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
									}
									WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
								} else if(wdvSyncResult.opEgal(91) | wdvSyncResult.opEgal(92)) { //Record bestond niet meer op de server
									if (WDAPIDialogue.ouiNon(new WDChaineA("Record (PERCEELMONSTLOK) was op deze machine gewijzigd maar bestond niet meer op de server, dit record nu toevoegen op de server?").getString()).opEgal(true)) {
										wdvNeedToInsert.setValeur(true);
										if(fWD_sendSyncCommand(wdParametreServeur, new WDChaineA("PERCEELMONSTLOK"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("perceelmonstlokid"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("hh_perceelmonstlokid"), wdvJsonData, wdvNeedToInsert, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
											wdvSyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
											if (wdvSyncResult.opSupEgal(1) & wdvSyncResult.opInfEgal(20)) {
												//Plaats de nieuwe serversynccode in het SYNCTABLE record en Update dit
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
												if (wdvNeedToInsert.opEgal(true)) {
													WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
												}
												WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
											}
										} else {
											WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
											return new WDBooleen(false);
										}
									}
								} else { //Any other sync result
									// A failure returns false at once. Rows already handled keep
									// their updated SYNCTABLE state, and the rest stay pending for
									// a later run.
									WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
									return new WDBooleen(false);
								}
							} else { //If calling the webservice failed
								WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
								return new WDBooleen(false);
							}
						}
					}
				} finally {
					// Ends the iteration on every exit path, including the early returns inside
					// the loop.
					if (chmForLoop1Collection != null) {
						chmForLoop1Collection.finParcours();
					}
				}

			return new WDBooleen(true);
		} finally {
			// Pairs with initExecProcGlobale at the start, whichever path leaves the method.
			finExecProcGlobale();
		}
	}	
	public static WDObjet fWD_syncParcelOrdersOfUser_PERCEELMONSTLOK() {
		// Defaults to an empty server value and mode 1, which asks the user on conflicts.
		return fWD_syncParcelOrdersOfUser_PERCEELMONSTLOK(new WDChaineA(""), new WDEntier(1));
	}
	public static WDObjet fWD_syncParcelOrdersOfUser_PERCEELMONSTLOK(WDObjet _wdParametreServeur) {
		// Same as the full form with mode 1.
		return fWD_syncParcelOrdersOfUser_PERCEELMONSTLOK(_wdParametreServeur, new WDEntier(1));
	}
	public static WDObjet fWD_deleteDatabase(WDObjet pWD_connection, WDObjet pWD_databaseFile, WDObjet pWD_silent)
	{
		initExecProcGlobale("DeleteDatabase");
		try
		{
			pWD_connection = WDParametre.traiterParametre(pWD_connection, 1, true, 0);
			pWD_databaseFile = WDParametre.traiterParametre(pWD_databaseFile, 2, true, 0);
			pWD_silent = WDParametre.traiterParametre(pWD_silent, 3, true, 0);
			if (WDAPIHF.hFermeConnexion(pWD_connection).opEgal(true))
			{
				if (WDAPIFichier.fSupprime(pWD_databaseFile.getString()).opEgal(false))
				{
					if (pWD_silent.opEgal(false))
					{
						WDAPIDialogue.erreur(WDChaineMultilangue.getString("Error deleting database!", "Fout bij verwijderen database!"));
					}
					return new WDBooleen(false);
				}
				return new WDBooleen(true);
			}
			if (pWD_silent.opEgal(false))
			{
				WDAPIDialogue.erreur(WDChaineMultilangue.getString("Error deleting database!", "Fout bij verwijderen database!"));
			}
			return new WDBooleen(false);
		}
		finally
		{
			finExecProcGlobale();
		}
	}
	public static WDObjet fWD_deleteDatabase()
	{
		return fWD_deleteDatabase(new WDChaineA(""), new WDChaineA(""), new WDBooleen(false));
	}
	public static WDObjet fWD_deleteDatabase(WDObjet pWD_connection)
	{
		return fWD_deleteDatabase(pWD_connection, new WDChaineA(""), new WDBooleen(false));
	}
	public static WDObjet fWD_deleteDatabase(WDObjet pWD_connection, WDObjet pWD_databaseFile)
	{
		return fWD_deleteDatabase(pWD_connection, pWD_databaseFile, new WDBooleen(false));
	}
	public static WDObjet fWD_syncParcelOrdersOfUser_ToLab(WDObjet pWD_gui)
	{
		initExecProcGlobale("SyncParcelOrdersOfUser_ToLab");
		WDObjet vWD_result = new WDBooleen();
		WDObjet vWD_recordCount = new WDEntier();
		WDObjet vWD_envelope = new WDChaineA();
		WDObjet vWD_header = new WDChaineA();
		WDObjet vWD_request = new WDChaineA();
		WDObjet vWD_response = new WDChaineA();
		WDObjet vWD_answer = new WDChaineA();
		WDObjet vWD_fault = new WDChaineA();
		WDObjet vWD_errorCode = new WDEntier();
		try
		{
			pWD_gui = WDParametre.traiterParametre(pWD_gui, 1, true, 0);
			IWDParcours vWD_parcours = null;
			try
			{
				vWD_parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("synctable"), null, new WDChaineA("HH_GebruikersID = ").opPlus(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID).opPlus(" AND UpdateNeeded = ").opPlus(true).opPlus(" AND TableName = 'ORDERTOLAB' ").getString(), true);
				while (vWD_parcours.testParcours())
				{
					vWD_recordCount.opInc();
					if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_opdrachtregelid"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid"), 524288L).opEgal(true))
					{
						if (fWD_createWebServiceSocket().opEgal(true))
						{
							vWD_envelope.setValeur(new WDChaineA("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:LabWebservice\">\r\n<soapenv:Header/>\r\n<soapenv:Body>\r\n<urn:OrderRowToLab>\r\n<urn:UseTestEnvironment_>").opPlus(GWDPBrariBex_handheld2.vWD_UseTestEnvironment).opPlus("</urn:UseTestEnvironment_>\r\n<urn:Password>WEBSERVICE_PASSWORD_PLACEHOLDER</urn:Password>\r\n<urn:OpdrachtRegelID_>").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid")).opPlus("</urn:OpdrachtRegelID_>\r\n<urn:MonsterNemerNaam>").opPlus(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_MonsterNemerNaam).opPlus("</urn:MonsterNemerNaam>\r\n<urn:GebruikersGroepID_>").opPlus(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersGroepID).opPlus("</urn:GebruikersGroepID_>\r\n<urn:GebruikersID_>").opPlus(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID).opPlus("</urn:GebruikersID_>\r\n</urn:OrderRowToLab>\r\n</soapenv:Body>\r\n</soapenv:Envelope>"));
							WDAPIVM.multitache(-20);
							WDIndirection.get(pWD_gui.opPlus(".PROGBAR_Busy").getString(), 4).setProp(EWDPropriete.PROP_VALEUR, 1);
							vWD_header.setValeur(fWD_sOAP_CreatePostHeader(new WDChaineA("/LABWEBSERVICE_WEB/awws/LabWebservice.awws"), new WDChaineA("urn:LabWebservice/OrderRowToLab"), GWDPBrariBex_handheld2.vWD_WebserviceHost, WDAPIChaine.taille(vWD_envelope)));
							vWD_request.setValeur(vWD_header.opPlus(vWD_envelope));
							if (WDAPISocket.socketChangeModeTransmission(new WDChaineA("WebServiceSocket").getString(), 0, new WDChaineA("\r\n").getString()).opEgal(true) && WDAPISocket.socketEcrit(new WDChaineA("WebServiceSocket").getString(), vWD_request).opEgal(true))
							{
								WDIndirection.get(pWD_gui.opPlus(".PROGBAR_Busy").getString(), 4).setProp(EWDPropriete.PROP_VALEUR, 15);
								WDAPIVM.multitache(-20);
								vWD_response.setValeur(fWD_readSocketData(new WDChaineA("</SOAP-ENV:Envelope>"), new WDEntier(60000)));
								vWD_answer.setValeur(WDAPIChaine.extraitChaine(vWD_response, 2, new WDChaineA("<OrderRowToLabResult>")));
								vWD_answer.setValeur(WDAPIChaine.extraitChaine(vWD_answer, 1, new WDChaineA("</OrderRowToLabResult>")));
								vWD_answer.setValeur(WDAPIChaine.remplace(vWD_answer, new WDChaineA("200&#13;").opPlus(WDAPIChaine.caract(10)), new WDChaineA("")));
								vWD_answer.setValeur(WDAPIChaine.remplace(vWD_answer, new WDChaineA("&#13;"), WDAPIChaine.caract(13)));
								// No result element in the response: report the SOAP fault instead
								if (vWD_answer.opEgal("\u0004"))
								{
									vWD_result.setValeur(false);
									vWD_fault.setValeur(WDAPIChaine.extraitChaine(vWD_response, 2, new WDChaineA("<faultstring>")));
									vWD_fault.setValeur(WDAPIChaine.extraitChaine(vWD_fault, 1, new WDChaineA("</faultstring>")));
									vWD_fault.setValeur(WDAPIChaine.remplace(vWD_fault, new WDChaineA("200&#13;").opPlus(WDAPIChaine.caract(10)), new WDChaineA("")));
									vWD_fault.setValeur(WDAPIChaine.remplace(vWD_fault, new WDChaineA("&#13;"), WDAPIChaine.caract(13)));
									if (vWD_fault.opEgal("\u0004"))
									{
										vWD_fault.setValeur(vWD_response);
									}
									WDAPIDialogue.erreur(new WDChaineA("Error from webservice: \r\n").opPlus(vWD_fault).getString());
									GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur("Sync failed due to error with webservice!");
									GWDPBrariBex_handheld2.vWD_LastSyncResult.setValeur(vWD_fault);
								}
								else
								{
									vWD_result.setValeur(false);
									vWD_errorCode.setValeur(WDAPIChaine.extraitChaine(vWD_answer, 1, new WDChaineA("\t")));
									if (vWD_errorCode.opEgal(1))
									{
										GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur("Local database saved, syncode added (error 1)");
									}
									if (vWD_errorCode.opEgal(2))
									{
										GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur("Local database saved (Oracle Save Disabled!), syncode added (error 2)");
									}
									if (vWD_errorCode.opEgal(90))
									{
										GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur("Creation of Reportfiles Failed! (error 90)");
									}
									if (vWD_errorCode.opEgal(91))
									{
										GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur("Error setting the linked parcel to LOCKED! (error 91)");
									}
									if (vWD_errorCode.opEgal(92))
									{
										GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur("Linked parcel not found! (error 92)");
									}
									if (vWD_errorCode.opEgal(93))
									{
										GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur("Error with setting paragraph on OPDRACHTREGEL (action Modify)! (error 93)");
									}
									if (vWD_errorCode.opEgal(80))
									{
										GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur("PutDataInOracle: Error finding OPDRACHTREGEL (error 80)");
									}
									if (vWD_errorCode.opEgal(81))
									{
										GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur("PutDataInOracle: Error finding OpdrachtKop (error 81)");
									}
									if (vWD_errorCode.opEgal(82))
									{
										GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur("PutDataInOracle: Error finding MonsterNemer (error 82)");
									}
									if (vWD_errorCode.opEgal(83))
									{
										GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur("PutDataInOracle: Error inserting in oracle (SMPORDERS) (error 83)");
									}
									if (vWD_errorCode.opEgal(84))
									{
										GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur("PutDataInOracle: Error getting ANALYSEPAKKET data (error 84)");
									}
									if (vWD_errorCode.opEgal(85))
									{
										GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur("PutDataInOracle: Error inserting in oracle (SMPPROFILES) (error 85)");
									}
									if (vWD_errorCode.opEgal(86))
									{
										GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur("PutDataInOracle: Error inserting in oracle (SMPPRODUCTLIJST) (error 86)");
									}
									if (vWD_errorCode.opEgal(87))
									{
										GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur("PutDataInOracle: No connection to Oracle DB! (error 87)");
									}
									if (vWD_errorCode.opEgal(99))
									{
										GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur("Orderrow ID not found! (error 99)");
									}
									if (vWD_errorCode.opEgal(999))
									{
										GWDPBrariBex_handheld2.vWD_LastSyncError.setValeur("Incorrect password! (error 999)");
									}
									GWDPBrariBex_handheld2.vWD_LastSyncResult.setValeur(vWD_answer);
									if (vWD_errorCode.opEgal(1) | vWD_errorCode.opEgal(2))
									{
										vWD_result.setValeur(true);
									}
								}
							}
							WDAPISocket.socketFerme(new WDChaineA("WebServiceSocket").getString());
						}
						continue;
					}
					vWD_result.setValeur(false);
				}
			}
			finally
			{
				if (vWD_parcours!=null)
				{
					vWD_parcours.finParcours();
				}
			}
			// Nothing to sync counts as success
			if (vWD_recordCount.opEgal(0))
			{
				vWD_result.setValeur(true);
			}
		}
		finally
		{
			finExecProcGlobale();
		}
		return vWD_result;
	}
	public static WDObjet fWD_syncParcelOrdersOfUser_ToLab()
	{
		return fWD_syncParcelOrdersOfUser_ToLab(new WDChaineA(""));
	}
	public static void fWD_setAnalysePackagesOrderRowDescription()
	{
		IWDParcours vWD_parcours = null;
		initExecProcGlobale("SetAnalysePackagesOrderRowDescription");
		WDObjet vWD_keyField = new WDChaineA();
		WDObjet vWD_keyValue = new WDChaineA();
		WDObjet vWD_description = new WDChaineA();
		try
		{
			// Order rows not yet known on the server are looked up by their handheld ID
			if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0))
			{
				vWD_keyField.setValeur("HH_OpdrachtregelID");
				vWD_keyValue.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);
			}
			else
			{
				vWD_keyField.setValeur("OpdrachtregelID");
				vWD_keyValue.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);
			}
			try
			{
				vWD_parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"), null, new WDChaineA("OpdrachtID = ").opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtID).opPlus(" AND ").opPlus(vWD_keyField).opPlus(" = ").opPlus(vWD_keyValue).getString(), true);
				while (vWD_parcours.testParcours())
				{
					if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("analysepakket"), WDAPIHF.getRubriqueSansCasseNiAccent("analysepakketid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("analysepakketid"), 524288L).opEgal(true))
					{
						vWD_description.setValeur(vWD_description.opPlus(WDAPIChaine.remplace(WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("omschrijving"), new WDChaineA("\r\n"), new WDChaineA("  |  "))).opPlus("\r\n"));
					}
				}
			}
			finally
			{
				if (vWD_parcours!=null)
				{
					vWD_parcours.finParcours();
				}
			}
			if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), vWD_keyField, vWD_keyValue, 524288L).opEgal(true))
			{
				WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("analysepakketten").setValeur(vWD_description);
				if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel")).opEgal(false))
				{
					WDAPIDialogue.erreur(new WDChaineA("Fout met aanpassen analysepakketen omschrijving van deze orderregel!").getString());
				}
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}
	public static WDObjet fWD_encrypt(WDObjet pWD_text)
	{
		initExecProcGlobale("Encrypt");
		WDObjet vWD_result = new WDChaineA();
		WDVarNonAllouee vWD_ref = WDVarNonAllouee.ref;
		WDObjet vWD_keyIndex = new WDEntier();
		WDObjet vWD_charIndex = new WDEntier();
		WDObjet vWD_xorChar = new WDEntier();
		try
		{
			pWD_text = WDParametre.traiterParametre(pWD_text, 1, true, 0);
			WDObjet vWD_key = new WDTableauSimple(1, new int[]{0}, 0, 8);
			vWD_result.setValeur(pWD_text);
			// XOR key bytes (placeholder values)
			WDAPITableau.tableauAjoute(vWD_key, new WDEntier(0));
			WDAPITableau.tableauAjoute(vWD_key, new WDEntier(0));
			WDAPITableau.tableauAjoute(vWD_key, new WDEntier(0));
			WDAPITableau.tableauAjoute(vWD_key, new WDEntier(0));
			WDEntier vWD_keyCount = new WDEntier(WDAPITableau.tableauOccurrence(vWD_key));
			// Apply every key byte in turn to every character
			vWD_keyIndex.setValeur(1);
			while (vWD_keyIndex.opInfEgal(vWD_keyCount))
			{
				WDEntier vWD_textLength = new WDEntier(WDAPIChaine.taille(vWD_result));
				vWD_charIndex.setValeur(1);
				while (vWD_charIndex.opInfEgal(vWD_textLength))
				{
					vWD_xorChar.setValeur(WDAPIMath.ouExclusifBinaire(WDAPIChaine.asc(WDAPIChaine.milieu(vWD_result, vWD_charIndex.getInt(), 1)).getInt(), vWD_key.get(vWD_keyIndex).getInt()));
					vWD_result.setValeur(WDAPIChaine.milieu(vWD_result, 1, vWD_charIndex.opMoins(1).getInt()).opPlus(WDAPIChaine.caract(vWD_xorChar.getInt())).opPlus(WDAPIChaine.droite(vWD_result, WDAPIChaine.taille(vWD_result).opMoins(vWD_charIndex).getInt())));
					vWD_charIndex.opInc();
				}
				vWD_keyIndex.opInc();
			}
		}
		finally
		{
			finExecProcGlobale();
		}
		return vWD_result;
	}
	public static WDObjet fWD_decrypt(WDObjet pWD_text)
	{
		initExecProcGlobale("Decrypt");
		WDObjet vWD_result = new WDChaineA();
		WDVarNonAllouee vWD_ref = WDVarNonAllouee.ref;
		WDObjet vWD_keyIndex = new WDEntier();
		WDObjet vWD_charIndex = new WDEntier();
		WDObjet vWD_xorChar = new WDEntier();
		try
		{
			pWD_text = WDParametre.traiterParametre(pWD_text, 1, true, 0);
			WDObjet vWD_key = new WDTableauSimple(1, new int[]{0}, 0, 8);
			vWD_result.setValeur(pWD_text);
			// XOR key bytes (placeholder values), must match those of Encrypt
			WDAPITableau.tableauAjoute(vWD_key, new WDEntier(0));
			WDAPITableau.tableauAjoute(vWD_key, new WDEntier(0));
			WDAPITableau.tableauAjoute(vWD_key, new WDEntier(0));
			WDAPITableau.tableauAjoute(vWD_key, new WDEntier(0));
			// Apply the key bytes in reverse order
			vWD_keyIndex.setValeur(WDAPITableau.tableauOccurrence(vWD_key));
			while (vWD_keyIndex.opSupEgal(1))
			{
				WDEntier vWD_textLength = new WDEntier(WDAPIChaine.taille(vWD_result));
				vWD_charIndex.setValeur(1);
				while (vWD_charIndex.opInfEgal(vWD_textLength))
				{
					vWD_xorChar.setValeur(WDAPIMath.ouExclusifBinaire(WDAPIChaine.asc(WDAPIChaine.milieu(vWD_result, vWD_charIndex.getInt(), 1)).getInt(), vWD_key.get(vWD_keyIndex).getInt()));
					vWD_result.setValeur(WDAPIChaine.milieu(vWD_result, 1, vWD_charIndex.opMoins(1).getInt()).opPlus(WDAPIChaine.caract(vWD_xorChar.getInt())).opPlus(WDAPIChaine.droite(vWD_result, WDAPIChaine.taille(vWD_result).opMoins(vWD_charIndex).getInt())));
					vWD_charIndex.opInc();
				}
				vWD_keyIndex.setValeur(vWD_keyIndex.opPlus(-1));
			}
		}
		finally
		{
			finExecProcGlobale();
		}
		return vWD_result;
	}

  // Asks the webservice for the latest app version and offers an update when it is newer
  public static WDObjet fWD_getCurrentVerion(WDObjet _pAR_ManageDownload_)
  {
  	initExecProcGlobale("GetCurrentVerion");
  	WDObjet rWD_GetCurrentVerion = new WDBooleen();
  	WDObjet rWD_SOAPData = new WDChaineA();
  	WDObjet vWD_SOAPHeader = new WDChaineA();
  	WDObjet rWD_SocketTotalData = new WDChaineA();
  	WDObjet rWD_SocketData = new WDChaineA();
  	WDObjet vWD_FaultString = new WDChaineA();
  	WDObjet vWD_VersionString = WDVarNonAllouee.ref;
  	WDObjet vWD_ProgramVersionString = WDVarNonAllouee.ref;
  	WDObjet vWD_UpdateAvailable = new WDBooleen();

    try
    {
      WDObjet pAR_ManageDownload = WDParametre.traiterParametre(_pAR_ManageDownload_, 1, true, 0);

    	WDAPIFenetre.ouvreSoeur(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading, new WDObjet[] { (new WDEntier(6))});
    	WDAPIVM.multitache(-50);
    	
    	if (fWD_createWebServiceSocket().opEgal(true))
    	{
    		rWD_GetCurrentVerion.setValeur(false);
      	rWD_SOAPData.setValeur(new WDChaineA("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:urn=\"urn:LabWebservice\">\r\n<soapenv:Header/>\r\n<soapenv:Body>\r\n<urn:GetVersion>\r\n<urn:UseTestEnvironment_>").opPlus(GWDPBrariBex_handheld2.vWD_UseTestEnvironment).opPlus("</urn:UseTestEnvironment_>\r\n<urn:Password><WEBSERVICE_PASSWORD></urn:Password>\r\n<urn:VersionType>GS_AndroidApp</urn:VersionType>\r\n<urn:GetLatest>1</urn:GetLatest>\r\n</urn:GetVersion>\r\n</soapenv:Body>\r\n</soapenv:Envelope>"));
  
      	GWDPBrariBex_handheld2.ms_Project.getWIN_Loading().mWD_STC_LoadingInfo.setPoliceTaille(7);
      	GWDPBrariBex_handheld2.ms_Project.getWIN_Loading().mWD_STC_LoadingInfo.setValeur("Getting latest program version information from server...");
      	WDAPIVM.multitache(-20);
      	
        vWD_SOAPHeader.setValeur(fWD_sOAP_CreatePostHeader(new WDChaineA("/LABWEBSERVICE_WEB/awws/LabWebservice.awws"), new WDChaineA("urn:LabWebservice/GetVersion"), GWDPBrariBex_handheld2.vWD_WebserviceHost, WDAPIChaine.taille(rWD_SOAPData)));
      	rWD_SocketTotalData.setValeur(vWD_SOAPHeader.opPlus(rWD_SOAPData));
      	
      	if (WDAPISocket.socketChangeModeTransmission(new WDChaineA("WebServiceSocket").getString(), 0, new WDChaineA("\r\n").getString()).opEgal(true))
      	{
      		if (WDAPISocket.socketEcrit(new WDChaineA("WebServiceSocket").getString(), rWD_SocketTotalData).opEgal(true))
      		{
		      	rWD_SocketData.setValeur(fWD_readSocketData(new WDChaineA("</SOAP-ENV:Envelope>"), new WDEntier(60000)));
		      	
		      	if (WDAPIChaine.position(rWD_SocketData, new WDChaineA("<faultcode>")).opSup(0))
		      	{
		      		vWD_FaultString.setValeur(WDAPIChaine.extraitChaine(rWD_SocketData, 2, new WDChaineA("<faultstring>")));
		      		vWD_FaultString.setValeur(WDAPIChaine.extraitChaine(vWD_FaultString, 1, new WDChaineA("</faultstring>")));
		      		vWD_FaultString.setValeur(WDAPIChaine.remplace(vWD_FaultString, new WDChaineA("&#13;"), WDAPIChaine.caract(13)));
		      		WDAPIDialogue.erreur(new WDChaineA("Fout bij checken versie nummer: \r\n").opPlus(vWD_FaultString).getString());
		      		WDAPIFenetre.ferme(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading);
		      		return new WDBooleen(false);
		      	}
		      	
	      		rWD_SocketData.setValeur(WDAPIChaine.extraitChaine(rWD_SocketData, 2, new WDChaineA("<GetVersionResult>")));
	      		rWD_SocketData.setValeur(WDAPIChaine.extraitChaine(rWD_SocketData, 1, new WDChaineA("</GetVersionResult>")));
	      		rWD_SocketData.setValeur(WDAPIChaine.remplace(rWD_SocketData, new WDChaineA("&#13;"), WDAPIChaine.caract(13)));
	
	      		vWD_ProgramVersionString = new WDTableauSimple(1, new int[] {0}, 0, 8);
	      		vWD_VersionString = new WDTableauSimple(1, new int[] {0}, 0, 8);
	      		
	      		WDAPITableau.chaineVersTableau(WDAPIExe.exeInfo(new WDChaineA("VERSION").getString()), vWD_ProgramVersionString, new WDChaineA(".").getString());
	      		WDAPITableau.chaineVersTableau(WDAPIChaine.extraitChaine(rWD_SocketData, 7, new WDChaineA("\t")), vWD_VersionString, new WDChaineA(".").getString());
	
	      		// Pad both version arrays with zeros up to at least nine parts
	      		WDObjet vWD_ProgramPartNr = new WDEntier(WDAPITableau.tableauOccurrence(vWD_ProgramVersionString));
	      		while(vWD_ProgramPartNr.opInfEgal(8))
	      		{
	      			WDAPITableau.tableauAjoute(vWD_ProgramVersionString, new WDEntier(0));
	
	      			vWD_ProgramPartNr.opInc();
	      		}
	      		WDObjet vWD_OnlinePartNr = new WDEntier(WDAPITableau.tableauOccurrence(vWD_VersionString));
	      		while(vWD_OnlinePartNr.opInfEgal(8))
	      		{
	      			WDAPITableau.tableauAjoute(vWD_VersionString, new WDEntier(0));
	
	      			vWD_OnlinePartNr.opInc();
	      		}
	      		
	      		// Compare the online version with the running one, part by part
	      		WDEntier vWD_PartCount = new WDEntier(WDAPITableau.tableauOccurrence(vWD_VersionString));
	      		WDObjet vWD_VersionNr = new WDEntier(1);
	      		while(vWD_VersionNr.opInfEgal(vWD_PartCount))
	      		{
	      			if (vWD_VersionString.get(vWD_VersionNr).opSup(vWD_ProgramVersionString.get(vWD_VersionNr)))
	      			{
	      				vWD_UpdateAvailable.setValeur(true);
	      				break;
	      			}
	      			if (vWD_VersionString.get(vWD_VersionNr).opInf(vWD_ProgramVersionString.get(vWD_VersionNr)))
	      			{
	      				break;
	      			}
	      			vWD_VersionNr.opInc();
	      		}

	      		if (vWD_UpdateAvailable.opEgal(true))
	      		{
	      			if (WDAPIDialogue.ouiNon(new WDChaineU(WDChaineMultilangue.getString("Do you want to update the program?","Wilt u het programma updaten?")).opPlus("\r\n").opPlus("Versie online is ").opPlus(WDAPIChaine.extraitChaine(rWD_SocketData, 7, new WDChaineA("\t"))).getString()).opEgal(true))
	      			{
	      				fWD_updateProgramFromOnline(WDAPIChaine.extraitChaine(rWD_SocketData, 4, new WDChaineA("\t")), WDAPIChaine.extraitChaine(rWD_SocketData, 9, new WDChaineA("\t")), pAR_ManageDownload);
	      			}
	      		}
	      		else
	      		{
	      			WDAPIToast.toastAffiche(new WDChaineA("Version up-to-date...").getString(), 0, 2, 1);
	      		}
	    	}
      		else
      		{
      			WDAPIToast.toastAffiche(new WDChaineA("Error writing over socket!").getString(), 1);
      		}
      	}
      	else
      	{
      		WDAPIToast.toastAffiche(new WDChaineA("Error connecting!").getString(), 1);
      	}
      	
      	try {
	    	WDAPISocket.socketFerme(new WDChaineA("WebServiceSocket").getString());
      	}
      	catch(WDException exception) {}
      	finally {WDException.reset();}
    	}
    	else {
      	WDAPIDialogue.info(new WDChaineU(WDChaineMultilangue.getString("Error connecting to host ( ","Fout met verbinden met host ( ")).opPlus(GWDPBrariBex_handheld2.vWD_WebserviceHost).opPlus(" )").getString());
    	}
    	
    	if (WDAPIFenetre.fenEtat(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading).opDiff(8))
    	{
    		WDAPIFenetre.ferme(new WDChaineA("WIN_Loading"));
    	}

      return new WDBooleen(true);
    }

    finally {
      finExecProcGlobale();
    }
  }
  public static WDObjet fWD_getCurrentVerion()
  {
  	return fWD_getCurrentVerion(new WDChaineA(""));
  }
  
  // Downloads the zipped update over FTP, unpacks it and starts the installation of the APK
  public static void fWD_updateProgramFromOnline(WDObjet _pAR_SorceFileLocation_, WDObjet _pAR_APKName_, WDObjet _pAR_WindowName_)
  {
  	initExecProcGlobale("UpdateProgramFromOnline");
  	WDObjet vWD_DataCopied = new WDBooleen();
  	WDObjet vWD_TempFolder = new WDChaineA();
  	WDObjet vWD_TempDBName = new WDChaineA();
  	WDObjet vWD_FTP_ID = new WDEntier();
  	WDObjet vWD_ZipError = new WDEntier();
  	WDObjet vWD_ExtractError = new WDEntier();
  	WDObjet vWD_APKPath = new WDChaineA();

  	try
    {
      WDObjet pAR_SorceFileLocation = WDParametre.traiterParametre(_pAR_SorceFileLocation_, 1, true, 0);
      WDObjet pAR_APKName = WDParametre.traiterParametre(_pAR_APKName_, 2, true, 0);
      WDObjet pAR_WindowName = WDParametre.traiterParametre(_pAR_WindowName_, 3, true, 0);

    	vWD_DataCopied.setValeur(false);

    	vWD_TempFolder.setValeur(WDAPIChaine.completeRep(GWDPBrariBex_handheld2.vWD_AndroidMapdataLocation.getString()).opPlus("ProgUpdate/"));
    	if (WDAPIFichier.fRepCree(vWD_TempFolder.getString()).opEgal(false))
    	{
      	WDAPIDialogue.erreur(new WDChaineA("Error making temp folder ").opPlus(vWD_TempFolder).opPlus("\r\n").opPlus(WDAPIVM.erreurInfo()).getString());
      	return;
    	}

   	vWD_FTP_ID.setValeur(WDAPIFtp.ftpConnecte(GWDPBrariBex_handheld2.vWD_WebserviceHost.getString(), new WDChaineA("<FTP_USER>").getString(), new WDChaineA("<FTP_PASSWORD>").getString(), 60100, true, 20));
   	if (vWD_FTP_ID.opDiff(-1))
   	{
     	WDAPIToast.toastAffiche(new WDChaineA("Downloading the new program version from server...").getString(), 1);
     	if (pAR_WindowName.opEgal("WIN_Login"))
     	{
     		WDIndirection.get(pAR_WindowName.opPlus(".STC_VersionInfo").getString(), 4).setValeur("Downloading the new program version...");
    	}
   		WDAPIVM.multitache(-10);
   		
    	GWDPBrariBex_handheld2.vWD__tmp_WinName.setValeur(pAR_WindowName);
    	vWD_TempDBName.setValeur(vWD_TempFolder.opPlus(WDAPIFichier.fExtraitChemin(pAR_SorceFileLocation.getString(), 12)));
    	
    	if (WDAPIFtp.ftpRecupere(vWD_FTP_ID.getInt(), pAR_SorceFileLocation.getString(), vWD_TempDBName.getString(), new WDChaineA("ManageDownload"), 0).opEgal(true))
    	{
    		vWD_DataCopied.setValeur(true);
    	}
  		else
  		{
      	WDAPIDialogue.erreur(new WDChaineA("Error downloading file from  ftp!\r\n").opPlus(WDAPIVM.erreurInfo(1)).getString());
  		}
  		
    	GWDPBrariBex_handheld2.vWD__tmp_WinName.setValeur("");
	    
	    if (WDAPIFtp.ftpDeconnecte(vWD_FTP_ID.getInt()).opEgal(false))
	    {
      	WDAPIDialogue.erreur(new WDChaineA("Error disconnecting ftp!\r\n").opPlus(WDAPIVM.erreurInfo()).getString());
      	
      	vWD_DataCopied.setValeur(false);
	    }
   	}

    if (vWD_DataCopied.opEgal(true))
    {
    	WDAPIFichier.fSupprime(WDAPIChaine.completeRep(vWD_TempFolder.getString()).opPlus("*.apk").getString());
    	vWD_ZipError.setValeur(WDAPIZip.zipOuvre(new WDChaineA("ApkZip").getString(), vWD_TempDBName.getString()));
    	if (vWD_ZipError.opEgal(0))
    	{
      	vWD_ExtractError.setValeur(WDAPIZip.zipExtraitTout(new WDChaineA("ApkZip").getString(), vWD_TempFolder));
      	if (vWD_ExtractError.opEgal(0))
      	{
        	WDAPIZip.zipFerme(new WDChaineA("ApkZip").getString());

      		WDAPIFichier.fSupprime(vWD_TempDBName.getString()); // Delete zip file

      		vWD_APKPath.setValeur(WDAPIFichier.fRep(WDAPIChaine.completeRep(vWD_TempFolder.getString()).opPlus("*.apk").getString(), 39));
      		if (vWD_APKPath.opDiff(""))
      		{
        		if (WDAPIFichier.fRenomme(WDAPIChaine.completeRep(vWD_TempFolder.getString()).opPlus(vWD_APKPath).getString(), WDAPIChaine.completeRep(vWD_TempFolder.getString()).opPlus(pAR_APKName).getString()).opEgal(true))
        		{
	        		WDAPIDiversSTD.lanceAppliAssociee(WDAPIChaine.completeRep(vWD_TempFolder.getString()).opPlus(pAR_APKName).getString()); // Install update!
        		}
      		}
      	}
      	else {
        	WDAPIDialogue.erreur(WDAPIZip.zipMsgErreur(vWD_ExtractError.getInt()).getString());
        	
        	WDAPIZip.zipFerme(new WDChaineA("ApkZip").getString());
      	}
    	}
    	else {
      	WDAPIDialogue.erreur(WDAPIZip.zipMsgErreur(vWD_ZipError.getInt()).getString());
    	}
    }
  	}	finally {
      finExecProcGlobale();
  	}
  }

  public static void fWD_wD_GetSdCardPahtExt(WDObjet _pAR_PathFolderNr_)
  {
  	initExecProcGlobale("WD_GetSdCardPahtExt");
  	WDObjet vWD_ExternalPath = new WDChaineA();
  	WDObjet vWD_SystemInfo = new WDChaineA();
  	WDChaineA vWD_PathLocationsArray = new WDChaineA();

  	try
    {
      vWD_ExternalPath.setValeur(WDParametre.traiterParametre(_pAR_PathFolderNr_, 1, true, 0));

      vWD_SystemInfo.setValeur("extstorages/SdCard/");

      vWD_ExternalPath.setValeur("/mnt");
      vWD_SystemInfo.setValeur("sdcard");
      vWD_ExternalPath.setValeur("/mnt");
      vWD_SystemInfo.setValeur("external_sd");
      vWD_ExternalPath.setValeur(vWD_PathLocationsArray);
      vWD_SystemInfo.setValeur("external_sd");
      vWD_ExternalPath.setValeur("/mnt/sdcard/Removable");
      vWD_SystemInfo.setValeur("MicroSD");
      vWD_ExternalPath.setValeur(vWD_PathLocationsArray);
      vWD_SystemInfo.setValeur("sd");
      vWD_ExternalPath.setValeur("/mnt");
      vWD_SystemInfo.setValeur("sdcard-ext");
      vWD_ExternalPath.setValeur("/mnt");
      vWD_SystemInfo.setValeur("sdcard1");
      vWD_ExternalPath.setValeur("/mnt");
      vWD_SystemInfo.setValeur("sdcard/sdcard1");
      vWD_ExternalPath.setValeur("/mnt");
      vWD_SystemInfo.setValeur("sdcard/_ExternalSD");

  	}	finally {
      finExecProcGlobale();
  	}
  }

  // Points the mapdata file at the SQLite database of the given map set, -1 uses the "_NaN" set
  public static WDObjet fWD_initMapDataDbConnection(WDObjet _pAR_MapNr_)
  {
  	initExecProcGlobale("InitMapDataDbConnection");
  	WDObjet vWD_MapDBLocation = new WDChaineA();
  	WDObjet vWD_MapDBNr = new WDChaineA();

    try
    {
      WDObjet pAR_MapNr = WDParametre.traiterParametre(_pAR_MapNr_, 1, true, 0);

	    if (GWDPBrariBex_handheld2.vWD_MapDataSetOnExtSd.opEgal(true) & GWDPBrariBex_handheld2.vWD_AndroidMapdataLocationExt.opDiff(""))
	    {
	    	vWD_MapDBLocation.setValeur(GWDPBrariBex_handheld2.vWD_AndroidMapdataLocationExt);
	    }
	    else
	    {
	    	vWD_MapDBLocation.setValeur(GWDPBrariBex_handheld2.vWD_AndroidMapdataLocation);
	    }
	    
	    if (pAR_MapNr.opEgal(-1))
	    {
	    	vWD_MapDBNr.setValeur("_NaN");
	    	vWD_MapDBLocation.setValeur(GWDPBrariBex_handheld2.vWD_AndroidMapdataLocation);
	    }
	    else
	    {
	    	vWD_MapDBNr.setValeur(pAR_MapNr);
	    }
	    
	    WDAPIFichier.fRepCree(WDAPIChaine.completeRep(vWD_MapDBLocation.opPlus("Map_").opPlus(vWD_MapDBNr).getString()).getString());
	    
	    fWD_addLog(new WDChaineA("Loading MapDataSet with nr ").opPlus(pAR_MapNr).opPlus(" from folder ").opPlus(WDAPIChaine.completeRep(vWD_MapDBLocation.opPlus("Map_").opPlus(vWD_MapDBNr).getString())));
	    
	    WDAPIHF.hDecritConnexion(GWDPBrariBex_handheld2.vWD_MapDataDbName.getString(), new WDChaineA("").getString(), new WDChaineA("").getString(), vWD_MapDBLocation.opPlus(WDAPIChaine.completeRep(new WDChaineA("Map_").opPlus(vWD_MapDBNr).getString())).opPlus("MapData.db").getString(), new WDChaineA("").getString(), new WDChaineA("WinDevSQLite").getString(), 3);
	    
	    WDAPIHF.hChangeConnexion(WDAPIHF.getFichierSansCasseNiAccent("mapdata"), GWDPBrariBex_handheld2.vWD_MapDataDbName);
	    
	    if (WDAPIHF.hOuvre(WDAPIHF.getFichierSansCasseNiAccent("mapdata")).opEgal(false))
	    {
		    WDAPIHF.hCreation(WDAPIHF.getFichierSansCasseNiAccent("mapdata"));
	    }
  	} finally {
      finExecProcGlobale();
  	}
  	
  	return vWD_MapDBNr;
  }

  // Remainder by repeated addition; the dividend itself when it is smaller than the divisor, or the divisor is not above 0
  public static WDObjet fWD_mODULO_joey(WDObjet _pAR_Delen_, WDObjet _pAR_Deler_)
  {
  	initExecProcGlobale("MODULO_joey");
  	WDObjet vWD_TestNr = new WDReel();
  	WDObjet rWD_MODULO_joey = new WDReel();

    try
    {
      WDObjet pAR_Delen = WDParametre.traiterParametre(_pAR_Delen_, 1, true, 0);
      WDObjet pAR_Deler = WDParametre.traiterParametre(_pAR_Deler_, 2, true, 0);

    	if (pAR_Delen.opInf(pAR_Deler))
    	{
    		return new WDReel(pAR_Delen.getDouble());
    	}
    	
    	vWD_TestNr.setValeur(0);
    	while (pAR_Deler.opSup(0) && vWD_TestNr.opPlus(pAR_Deler).opInfEgal(pAR_Delen))
    	{
    		vWD_TestNr.setValeur(vWD_TestNr.opPlus(pAR_Deler));
    	}
    	
    	rWD_MODULO_joey.setValeur(pAR_Delen.opMoins(vWD_TestNr));
    } finally {
      finExecProcGlobale();
  	}
		
		return rWD_MODULO_joey;
  }
  public static WDObjet fWD_mODULO_joey()
  {
  	return fWD_mODULO_joey(new WDReel(0), new WDReel(0));
  }
  public static WDObjet fWD_mODULO_joey(WDObjet _pAR_Delen_)
  {
  	return fWD_mODULO_joey(_pAR_Delen_, new WDReel(0));
  }

  // Keeps ASCII letters and turns every other character into a numeric character reference
  public static WDObjet fWD_goodTextToXml(WDObjet _pAR_OldString_)
  {
  	initExecProcGlobale("goodTextToXml");
  	WDObjet rWD_goodTextToXml = new WDChaineA();
  	WDObjet vWD_c = new WDEntier();

    try
    {
      WDObjet pAR_OldString = WDParametre.traiterParametre(_pAR_OldString_, 1, false, 19);

    	rWD_goodTextToXml.setValeur("");
    	WDEntier vWD_Length = new WDEntier(WDAPIChaine.taille(pAR_OldString));
    	WDObjet vWD_i = new WDEntier(1);
    	while(vWD_i.opInfEgal(vWD_Length))
    	{
    	  vWD_c.setValeur(WDAPIChaine.asc(pAR_OldString.extraireChaine(vWD_i.getInt())));
    	  if (vWD_c.opInf(65))
    	  {
    		  rWD_goodTextToXml.setValeur(rWD_goodTextToXml.opPlus("&#").opPlus(vWD_c).opPlus(";"));
    	  }
    	  else if (vWD_c.opInf(91))
    	  {
      	  rWD_goodTextToXml.setValeur(rWD_goodTextToXml.opPlus(pAR_OldString.extraireChaine(vWD_i.getInt())));
    	  }
    	  else if (vWD_c.opSup(96) & vWD_c.opInf(123))
    	  {
      	  rWD_goodTextToXml.setValeur(rWD_goodTextToXml.opPlus(pAR_OldString.extraireChaine(vWD_i.getInt())));
    	  }
    	  else {
      	  rWD_goodTextToXml.setValeur(rWD_goodTextToXml.opPlus("&#").opPlus(vWD_c).opPlus(";"));
    	  }
    	  
    	  vWD_i.opInc();
    	}
    	
    } finally {
      finExecProcGlobale();
  	}
		
		return rWD_goodTextToXml;
  }

}
