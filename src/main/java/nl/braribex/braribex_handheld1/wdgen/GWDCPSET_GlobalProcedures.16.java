package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDCOM.WDAPISocket;
import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.api.WDXML.WDAPIXml;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.fichier.WDParcoursFichier;
import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

// Global procedures of the handheld app: reading and writing stored settings,
// and sending sync commands to the web service over a socket.
class GWDCPSET_GlobalProcedures extends WDCollProcAndroid {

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
    
}
