package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDCOM.WDAPIFtp;
import fr.pcsoft.wdjava.api.WDCOM.WDAPISocket;
import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIToast;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDate;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.api.WDZIP.WDAPIZip;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.fichier.WDParcoursFichier;
import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

// Global procedures: fetching the various data (barcode and map data sets) through the
// web service socket and the FTP server, importing the records, and the overall
// sample-taker sync.
class GWDCPSET_GlobalProcedures extends WDCollProcAndroid
{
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

}
