package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIToast;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDate;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.fichier.WDParcoursFichier;
import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

class GWDCPSET_GlobalProcedures extends WDCollProcAndroid
{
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

}
