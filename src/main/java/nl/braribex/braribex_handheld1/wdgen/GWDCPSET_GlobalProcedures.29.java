package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDCOM.WDAPIFtp;
import fr.pcsoft.wdjava.api.WDCOM.WDAPISocket;
import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIToast;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDiversSTD;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIExe;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.api.WDZIP.WDAPIZip;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

class GWDCPSET_GlobalProcedures extends WDCollProcAndroid
{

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

  // Remainder by repeated addition; 0 when the dividend is smaller than the divisor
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
    		return new WDReel(0);
    	}
    	
    	vWD_TestNr.setValeur(0);
    	while (vWD_TestNr.opPlus(pAR_Deler).opInfEgal(pAR_Delen))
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
