package nl.braribex.braribex_handheld1.wdgen;
import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;

/**
 * Holds the project's global procedures. Each one brackets its body with initExecProcGlobale and
 * finExecProcGlobale.
 */
class GWDCPSET_GlobalProcedures extends WDCollProcAndroid 
{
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
  

}
