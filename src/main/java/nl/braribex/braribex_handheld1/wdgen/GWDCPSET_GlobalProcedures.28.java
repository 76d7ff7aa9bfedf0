package nl.braribex.braribex_handheld1.wdgen;
import fr.pcsoft.wdjava.api.WDCOM.WDAPISocket;
import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDMAT.WDAPIMath;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.fichier.WDParcoursFichier;
import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

class GWDCPSET_GlobalProcedures extends WDCollProcAndroid
{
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
									vWD_result.setValeur(true);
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
}
