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

}
