package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDCOM.WDAPIFtp;
import fr.pcsoft.wdjava.api.WDCOM.WDAPISocket;
import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIToast;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDate;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.api.WDZIP.WDAPIZip;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.fichier.WDParcoursFichier;
import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

class GWDCPSET_GlobalProcedures extends WDCollProcAndroid
{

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

}
