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
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.fichier.WDParcoursFichier;
import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

class GWDCPSET_GlobalProcedures extends WDCollProcAndroid
{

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


}
