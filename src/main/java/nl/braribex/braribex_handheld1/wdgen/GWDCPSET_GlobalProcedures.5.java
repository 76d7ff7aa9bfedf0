package nl.braribex.braribex_handheld1.wdgen;
import fr.pcsoft.wdjava.api.WDCOM.WDAPISocket;
import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDMAT.WDAPIMath;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIToast;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.WDParcoursFactory;
import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

class GWDCPSET_GlobalProcedures extends WDCollProcAndroid {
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
}
