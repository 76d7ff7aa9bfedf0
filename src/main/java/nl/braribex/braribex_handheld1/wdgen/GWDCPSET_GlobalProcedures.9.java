package nl.braribex.braribex_handheld1.wdgen;
import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDate;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.fichier.WDParcoursFichier;
import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

class GWDCPSET_GlobalProcedures extends WDCollProcAndroid {


	 /**
	  * Sends every pending OPDRACHTREGEL row in synctable for the session user to the web service,
	  * one row at a time. intSyncType decides what happens when the server reports a newer record
	  * (result 99): 1 always asks, 2 asks only when the server date is more than 5 days ahead, 3
	  * overwrites without asking, and any other value resends nothing. Returns true when all rows
	  * were processed or the user chose to drop local changes, and false on the first failed call
	  * or unknown result code.
	  */
	 public static WDObjet fWD_syncParcelOrdersOfUser_OpdrachtRegel(WDObjet p_mWD_strUser, WDObjet p_mWD_intSyncType)	{
	  initExecProcGlobale("SyncParcelOrdersOfUser_OpdrachtRegel");
	  WDObjet mWD_blnDoSync = new WDBooleen();
	  WDObjet mWD_sLiveRecord = new WDChaineA();
	  WDObjet mWD_blnNewRecord = new WDBooleen();
	  WDObjet mWD_sResult = new WDEntier();
	  WDObjet mWD_dServerDate = new WDDateHeure();
	  WDObjet mWD_dLocalDate = new WDDateHeure();
	  WDObjet mWD_sIs5DaysOrMoreNewer = new WDEntier();
	  WDObjet mWD_iNewID = new WDEntier();

	  try {
	    // Traitement des paramètres en entrée...
	    p_mWD_strUser = WDParametre.traiterParametre(p_mWD_strUser, 1, true, 0);
	    p_mWD_intSyncType = WDParametre.traiterParametre(p_mWD_intSyncType, 2, true, 0);

	    // Corps de la procédure...
	    {
	      IWDParcours mWD_parcoursSyncTable = null;
	      try
	      {
	        // The filter uses the session GebruikersID, while strUser is only passed on to the
	        // web-service call.
	        mWD_parcoursSyncTable = WDParcoursFichier.pourTout(
	              WDAPIHF.getFichierSansCasseNiAccent("synctable"), null,
	              new WDChaineA("HH_GebruikersID = ").opPlus(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID).opPlus(" AND UpdateNeeded = ").opPlus(true).opPlus(" AND TableName = 'OPDRACHTREGEL' ").getString(),
	              
	           true);

	        while (mWD_parcoursSyncTable.testParcours()) {
	          // The flag is reset for each row, so a decision from the previous row never carries
	          // over.
	          mWD_blnDoSync.setValeur(false);

	          //Controleer of de liverecord al bestaat door het hh_recid.
	          if  (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").opEgal(true)) {
	            //Gedeletede records moeten dus ook bekeken worden
	            if (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid").opDiff(0)) {
	              mWD_blnDoSync.setValeur(true);
	            }
	          } else {
	            // A successful search also makes the matching opdrachtregel record current, and
	            // the live-record string and the sync call below read from it. A non-deleted row
	            // whose hh_recid is not found sends nothing and keeps UpdateNeeded, so it is
	            // picked up again on the next run.
	            mWD_blnDoSync.setValeur(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_opdrachtregelid"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid"), (long) (0x80000)));
	          }
	          //Na deze code is blnDoSync = True als het record bestaat in opdrachtregel, of als een verwijderd record een recid heeft

	          if (mWD_blnDoSync.opEgal(true)) {
	            mWD_blnNewRecord.setValeur(false);
	            if  (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").opEgal(false)) {
	              // The field order is the layout of the tab-separated string that gets sent, so
	              // reordering, adding or dropping a field shifts every later position on the
	              // receiving side. The 32 fields are joined by 31 tabs, and only the free-text
	              // fields pass through goodTextToXml.
	              mWD_sLiveRecord.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("aanmaakdatum").opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("aantalmonsters")).opPlus("\t").opPlus(fWD_goodTextToXml(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("analysepakketten"))).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("gemaaktdoorgebruikerid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("grondsoortid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("lab_logdate")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("lab_samplereceived")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("labbarcode")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("matno")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("monsternemerid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("notitie")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelklaarparaaf")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelklaarparaafdatum")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelklaarparaafnaam")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtstatusid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelcoordinatenparaaf")).opPlus("\t").opPlus(fWD_goodTextToXml(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelcoordinatenparaafnaam"))).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceeldata1paraaf")).opPlus("\t").opPlus(fWD_goodTextToXml(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceeldata1paraafnaam"))).opPlus("\t").opPlus(fWD_goodTextToXml(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelgeplubliceerdnaam"))).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelgepubliceerd")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelgepubliceerddatum")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelmonsterparaaf")).opPlus("\t").opPlus(fWD_goodTextToXml(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelmonsterparaafnaam"))).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelnietnodig")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("scode")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("statusmonstername")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("statusmonsternamedatum")));

	              //Nieuw record: opdrachtregelid is nog niet gevuld, na een succesvolle sync de nieuwe ID terugkrijgen.
	              if  (WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid").opEgal(0) & WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid").opSup(0)) {
	                // The record is new when it has a local id but no server id yet. In that case
	                // the server id returned at field 6 is copied into the related tables below.
	                mWD_blnNewRecord.setValeur(true);
	              }
	            } else {
	              //Verwijderd record: alleen de ID's uit de synctable in het opdrachtregel-record zetten.
	              WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"));
	              // The buffer was just cleared, so only these two ids carry values from synctable
	              // into the call for a deleted record.
	              WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid"));
	              WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid"));
	            }

	            //Do web service call
	            if (fWD_sendSyncCommand (p_mWD_strUser,
	              	new WDChaineA("OPDRACHTREGEL"),
	            	WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),
	            	WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"),
	            	WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"),
	            	mWD_sLiveRecord,
	            	mWD_blnNewRecord,
	            	new WDBooleen(false),
	            	WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)

	            ) {
	              // Field 1 of the tab-separated result is the status code. 99 is handled first,
	              // then 1 to 20 or 89, then 91 or 92, and every other value aborts the whole run.
	              mWD_sResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));

	              if (mWD_sResult.opEgal(99)) //Record is nieuwer
	                {
	                  // This global flag is set for every 99 result, whatever the sync type or the
	                  // user's answer.
	                  GWDPBrariBex_handheld2.vWD_NewerRecordsOnWebserviceFound.setValeur(true);
	                  if (p_mWD_intSyncType.opEgal(1)) {
	                    // The retry passes true as the eighth argument, where the first attempt
	                    // passed false.
	                    if (WDAPIDialogue.ouiNon(new WDChaineA("Record van OPDRACHTREGEL is nieuwer op server, wilt u overschrijven?").getString()).opEgal(true)) {

	                      if (!(fWD_sendSyncCommand (p_mWD_strUser, new WDChaineA("OPDRACHTREGEL"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"),mWD_sLiveRecord, mWD_blnNewRecord,new WDBooleen(true),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))) {
	                        WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
	                        // Returning here skips all remaining synctable rows, and they keep
	                        // UpdateNeeded. The finally blocks still end the iteration and the
	                        // procedure.
	                        return new WDBooleen(false);
	                      }
	                      mWD_sResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));

	                      // Only codes 1 to 20 after the retry store the server synccode. Any
	                      // other code leaves the row as it was, with no message, and the loop
	                      // moves on.
	                      if ((mWD_sResult.opSupEgal(1) & mWD_sResult.opInfEgal(20))) {
	                        WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);

	                        if (mWD_blnNewRecord.opEgal(true)) {
	                          // UpdateNeeded is cleared only for a new record. For an existing
	                          // record only the synccode is stored, so the filter still selects
	                          // that row next time.
	                          WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
	                        }
	                        WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
	                      }
	                    } else {
	                      // Answering yes sets the skip flag and returns true, which ends the run
	                      // with the remaining rows unprocessed. Answering no leaves this row
	                      // pending and continues with the next one.
	                      if (WDAPIDialogue.ouiNon(new WDChaineA("Wilt u al uw wijzigingen annuleren en ge-update informatie van de server ophalen?").getString()).opEgal(true)) {
	                        GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(true);
	                        return new WDBooleen(true);
	                      }
	                    }
	                  } else if (p_mWD_intSyncType.opEgal(2)) {

	                      // Field 3 of the server result is read as the server's record date.
	                      mWD_dServerDate.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 3, new WDChaineA("\t")));

	                      // The local date is field 2 of the tab-separated synctable info for this
	                      // record.
	                      mWD_dLocalDate.setValeur(WDAPIChaine.extraitChaine(fWD_getSyncTableInfo(new WDChaineA("OPDRACHTREGEL"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid")), 2, new WDChaineA("\t")));

	                      mWD_sIs5DaysOrMoreNewer.setValeur(WDAPIDate.dateDifference(mWD_dLocalDate, mWD_dServerDate));

	                      // Prompts only when the difference is strictly greater than 5. With a
	                      // local date of the 1st, a server date of the 7th gives 6 and asks the
	                      // user, while the 6th gives 5 and goes to the silent overwrite below. A
	                      // server date earlier than the local date gives a negative number and
	                      // also overwrites silently.
	                      if (mWD_sIs5DaysOrMoreNewer.opSup(5)) {
	                        if (WDAPIDialogue.ouiNon(new WDChaineA("Record van OPDRACHTREGEL is nieuwer als 5 dagen op server, wilt u overschrijven?").getString()).opEgal(true)) {
	                          if (!(fWD_sendSyncCommand (p_mWD_strUser, new WDChaineA("OPDRACHTREGEL"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"),mWD_sLiveRecord, mWD_blnNewRecord,new WDBooleen(true),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))) {
	                            WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
	                            return new WDBooleen(false);
	                          }
	                          mWD_sResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));

	                          if ((mWD_sResult.opSupEgal(1) & mWD_sResult.opInfEgal(20))) {
	                            WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);

	                            if (mWD_blnNewRecord.opEgal(true)) {
	                              WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
	                            }
	                            WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
	                          }
	                        } else {
	                          if (WDAPIDialogue.ouiNon(new WDChaineA("Wilt u al uw wijzigingen annuleren en ge-update informatie van de server ophalen?").getString()).opEgal(true)) {
	                            GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(true);
	                            return new WDBooleen(true);
	                          }
	                        }
	                      } else {
	                        // Overwrite anyway including filed-field!
	                        if (!(fWD_sendSyncCommand (p_mWD_strUser, new WDChaineA("OPDRACHTREGEL"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"),mWD_sLiveRecord, mWD_blnNewRecord,new WDBooleen(true),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))) {
	                          WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
	                          return new WDBooleen(false);
	                        }
	                        mWD_sResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));

	                        if ((mWD_sResult.opSupEgal(1) & mWD_sResult.opInfEgal(20))) {
	                          WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);

	                          if (mWD_blnNewRecord.opEgal(true)) {
	                            WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
	                          }
	                          WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
	                        }
	                      }
	                    } else if (p_mWD_intSyncType.opEgal(3)) { //Overwrite anyway including filed-field! SYNC MODE = 3 !

	                      // Mode 3 resends with true without asking, for every 99 result.
	                      if (!(fWD_sendSyncCommand (p_mWD_strUser, new WDChaineA("OPDRACHTREGEL"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"),mWD_sLiveRecord, mWD_blnNewRecord,new WDBooleen(true),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))) {
	                        WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
	                        return new WDBooleen(false);
	                      }
	                      mWD_sResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));

	                      if ((mWD_sResult.opSupEgal(1) & mWD_sResult.opInfEgal(20))) {
	                        WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);

	                        if ((mWD_blnNewRecord.opEgal(true))) {
	                          WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
	                        }
	                        WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
	                      }
	                    }
	                } else if ((mWD_sResult.opSupEgal(1) & mWD_sResult.opInfEgal(20)) | mWD_sResult.opEgal(89)) //Everything fine
	                    {
	                      //Specifieke melding als dit te verwijderen record niet meer bestond op de server
	                        if (mWD_sResult.opEgal(89) & GWDPBrariBex_handheld2.vWD_NoSyncResult89Error.opEgal(false)) {
	                          // Answering no sets this session-wide flag, so later 89 results are
	                          // accepted without the message.
	                          if (WDAPIDialogue.ouiNon(new WDChaineA("Er was een record gemarkeerd om te verwijderen van de server, alleen bestond dit record niet meer...\r\nWilt u dit bericht later nog weergeven?").getString()).opEgal(false)) {
	                            GWDPBrariBex_handheld2.vWD_NoSyncResult89Error.setValeur(true);
	                          }
	                        }

	                        // A 89 result counts as success, so the server synccode is stored just
	                        // as for codes 1 to 20.
	                        WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);

	                        if ((mWD_blnNewRecord.opEgal(true))) {
	                          WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
	                        }
	                      WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
	                    } else if ((mWD_sResult.opEgal(91) | mWD_sResult.opEgal(92))) {
	                      //RecId was <> 0 but not found
	                      if (WDAPIDialogue.ouiNon(new WDChaineA("Record (OPDRACHTREGEL) was op deze machine gewijzigd maar bestond niet meer op de server, dit record nu toevoegen op de server?").getString()).opEgal(true)) {
	                        // Marking the record as new makes the server create it, and after a
	                        // successful resend the id-copy block below also runs. If the user
	                        // declines, the row stays pending and nothing is copied.
	                        mWD_blnNewRecord.setValeur(true);

	                        if (!(fWD_sendSyncCommand (p_mWD_strUser, new WDChaineA("OPDRACHTREGEL"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"),mWD_sLiveRecord, mWD_blnNewRecord,new WDBooleen(true),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))) {
	                          WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
	                          return new WDBooleen(false);
	                        }
	                        mWD_sResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));

	                        if ((mWD_sResult.opSupEgal(1) & mWD_sResult.opInfEgal(20))) {
	                          WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);

	                          if ((mWD_blnNewRecord.opEgal(true))) {
	                            WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
	                          }
	                              WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
	                            }
	                          }
	                    } else {
	                      // Any unhandled status code stops the run with the last error text.
	                      WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
	                      return new WDBooleen(false);

	                    }

	              // This block runs after every branch above that did not return, and it reads
	              // field 6 of whatever the most recent call left in LastSyncResult.
	              if (mWD_blnNewRecord.opEgal(true)) {
	                //Het nieuwe opdrachtregelid uit het sync-resultaat halen
	                mWD_iNewID.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 6, new WDChaineA("\t")));


	                //Ook niet-synctabel gegevens aanpassen waar de hh_OpdrachtregelID voorkomt !
	                    {
	                      IWDParcours mWD_parcoursPerceelMonstLok = null;
	                      try
	                      {
	                        // Selects every record whose hh_opdrachtregelid equals that of the
	                        // current opdrachtregel. Only opdrachtregelid is written, so the
	                        // iterated key value stays the same during the loop. The three loops
	                        // that follow use the same pattern.
	                        mWD_parcoursPerceelMonstLok = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_opdrachtregelid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"), 1, true);
	                        while (mWD_parcoursPerceelMonstLok.testParcours()) {
	                          WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("opdrachtregelid").setValeur(mWD_iNewID);
	                          WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok"));

	                        }
	                      }
	                      finally
	                      {
	                        // The finally block ends the iteration even when a return or exception
	                        // leaves the loop.
	                        if (mWD_parcoursPerceelMonstLok != null) {
	                          mWD_parcoursPerceelMonstLok.finParcours();
	                        }
	                      }
	                    }

	                    {
	                      IWDParcours mWD_parcoursStratificatie = null;
	                      try
	                      {
	                        mWD_parcoursStratificatie = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_opdrachtregelid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"), 1, true);
	                        while (mWD_parcoursStratificatie.testParcours()) {
	                          WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtregelid").setValeur(mWD_iNewID);
	                          WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie"));

	                        }
	                      }
	                      finally
	                      {
	                        if (mWD_parcoursStratificatie != null) {
	                          mWD_parcoursStratificatie.finParcours();
	                        }
	                      }
	                    }

	                        {
	                          IWDParcours mWD_parcoursAnalysePakketInfo = null;
	                          try
	                          {
	                            mWD_parcoursAnalysePakketInfo = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_opdrachtregelid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"), 1, true);
	                            while (mWD_parcoursAnalysePakketInfo.testParcours()) {
	                              WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("opdrachtregelid").setValeur(mWD_iNewID);
	                              WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"));

	                            }
	                          }
	                          finally
	                          {
	                            if (mWD_parcoursAnalysePakketInfo != null) {
	                              mWD_parcoursAnalysePakketInfo.finParcours();
	                            }
	                          }
	                        }


	                    {
	                      IWDParcours mWD_parcoursOpdrachtAnalyse = null;
	                      try
	                      {
	                        mWD_parcoursOpdrachtAnalyse = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_opdrachtregelid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"), 1, true);
	                        while (mWD_parcoursOpdrachtAnalyse.testParcours()) {
	                          WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtregelid").setValeur(mWD_iNewID);
	                          WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"));
	                        }
	                      }
	                      finally
	                      {
	                        if (mWD_parcoursOpdrachtAnalyse != null) {
	                          mWD_parcoursOpdrachtAnalyse.finParcours();
	                        }
	                      }
	                    }

	              }

	            } else {
	              // A failure of the first call, before any status code is read, also stops the
	              // whole run.
	              WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
	              return new WDBooleen(false);

	            }

	          }


	        }
	      }
	      finally
	      {
	        // Every return inside the loop passes through here, so the synctable iteration is
	        // always ended.
	        if (mWD_parcoursSyncTable != null) {
	          mWD_parcoursSyncTable.finParcours();
	        }
	      }
	    }

	    return new WDBooleen(true);



	  }

	  finally {
	    // This pairs with initExecProcGlobale at the start and runs on every return path.
	    finExecProcGlobale();
	  }
	 }

}
