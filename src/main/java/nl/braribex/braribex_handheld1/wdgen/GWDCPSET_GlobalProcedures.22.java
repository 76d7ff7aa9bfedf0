package nl.braribex.braribex_handheld1.wdgen;
import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDate;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITimer;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.fichier.WDParcoursFichier;
import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

/**
 * Global procedures of the project.
 */
class GWDCPSET_GlobalProcedures extends WDCollProcAndroid {

  /**
   * Defaults: an empty user id and update mode 1.
   */
  public static WDObjet fWD_syncParcelOrdersOfUser_PERCEEL() {
    return fWD_syncParcelOrdersOfUser_PERCEEL(new WDChaineA(""),new WDEntier(1));
  }

  /**
   * Update mode defaults to 1.
   */
  public static WDObjet fWD_syncParcelOrdersOfUser_PERCEEL(WDObjet vWD_pGebruikersId) {
    return fWD_syncParcelOrdersOfUser_PERCEEL(vWD_pGebruikersId,new WDEntier(1));
  }

  /**
   * Sends every pending PERCEELLOKATIE change of the session user to the server, one synctable row
   * at a time. The rows are chosen by the session's GebruikersID, while pGebruikersId is only
   * passed on to fWD_sendSyncCommand. pUpdateMode decides what happens on reply 99: 1 asks the
   * user, 2 overwrites without asking when the gap is at most 5 days, and 3 always overwrites. Any
   * other mode only sets NewerRecordsOnWebserviceFound. The method returns false on the first
   * failed row, which leaves the later rows still pending. It returns true when all rows are done,
   * or early when the user chooses to drop local changes.
   */
  public static WDObjet fWD_syncParcelOrdersOfUser_PERCEELLOKATIE(WDObjet vWD_pGebruikersId,WDObjet vWD_pUpdateMode) {
    initExecProcGlobale("SyncParcelOrdersOfUser_PERCEELLOKATIE");
    WDObjet vWD_lRecordBestaat=new WDBooleen();
    WDObjet vWD_lSynccode=new WDChaineA();
    WDObjet vWD_lUpdateServer=new WDBooleen();
    WDObjet vWD_lReply=new WDEntier();
    WDObjet vWD_lLastSyncFromServerDate=new WDDateHeure();
    WDObjet vWD_lUpdateLastSyncDate=new WDDateHeure();
    WDObjet vWD_lRecordsTeSyncen=new WDEntier();
    try {
      vWD_pGebruikersId=WDParametre.traiterParametre(vWD_pGebruikersId,1,true,0);
      vWD_pUpdateMode=WDParametre.traiterParametre(vWD_pUpdateMode,2,true,0);
      IWDParcours vWD_parcours=null;
      try {
        // Walk all sync records of the current user that still have to be sent for PERCEELLOKATIE
        vWD_parcours=WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("synctable"),null,new WDChaineA("HH_GebruikersID = ").opPlus(((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID).opPlus(" AND UpdateNeeded = ").opPlus(true).opPlus(" AND TableName = 'PERCEELLOKATIE' ").getString(),true);
        while(vWD_parcours.testParcours()) {
          // Reset for each row so the previous row's result does not carry over.
          vWD_lRecordBestaat.setValeur(false);
          // A deleted row can only be sent when a server id (recid) is known. With recid 0 it is
          // skipped and stays pending.
          if((WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").opEgal(true))) {
            if((WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid").opDiff(0))) {
              vWD_lRecordBestaat.setValeur(true);
            }

          }
          else {
            // For a live row this loads the PERCEELLOKATIE record into the file buffer that the
            // later field reads use. If the record is not found, the row is skipped and stays
            // pending.
            vWD_lRecordBestaat.setValeur(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"),WDAPIHF.getRubriqueSansCasseNiAccent("hh_perceellokatieid"),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid"),524288L));
          }
          if(vWD_lRecordBestaat.opEgal(true)) {
            // Reset for each row, because only a new live record sets it below.
            vWD_lUpdateServer.setValeur(false);
            if((WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").opEgal(false))) {
              // The order of the tab-separated fields is handheld id, perceelid, lat, server id,
              // lon. The receiving side must split them in this same order.
              vWD_lSynccode.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("hh_perceellokatieid").opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceelid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellat")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellokatieid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellon")));
              // UpdateServer is true only for a record the server does not know yet (server id 0,
              // handheld id above 0). Only then does a successful reply clear UpdateNeeded.
              // Otherwise the row keeps UpdateNeeded even after success.
              if(((WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellokatieid").opEgal(0)) & (WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("hh_perceellokatieid").opSup(0))) ) {
                vWD_lUpdateServer.setValeur(true);
              }

            }
            else {
              // The local record of a deleted row is gone. The buffer is cleared and only the two
              // ids are filled from synctable, so the send call still gets ids.
              WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"));
              WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellokatieid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid"));
              WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("hh_perceellokatieid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid"));
            }
            // The first attempt passes false as the eighth argument. Every resend after a reply
            // passes true there.
            if(!fWD_sendSyncCommand(vWD_pGebruikersId,new WDChaineA("PERCEELLOKATIE"),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellokatieid"),WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("hh_perceellokatieid"),vWD_lSynccode,vWD_lUpdateServer,new WDBooleen(false),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
              WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
              return new WDBooleen(false);
            }

            // The reply code is the first tab-separated field of LastSyncResult.
            vWD_lReply.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult,1,new WDChaineA("\t")));
            // Reply 99: the record is newer on the server
            if((vWD_lReply.opEgal(99))) {
              GWDPBrariBex_handheld2.vWD_NewerRecordsOnWebserviceFound.setValeur(true);
              if(vWD_pUpdateMode.opEgal(1)) {
                if(WDAPIDialogue.ouiNon(new WDChaineA("Record van PERCEELLOKATIE is nieuwer op server, wilt u overschrijven?").getString()).opEgal(true)) {
                  if(!fWD_sendSyncCommand(vWD_pGebruikersId,new WDChaineA("PERCEELLOKATIE"),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellokatieid"),WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("hh_perceellokatieid"),vWD_lSynccode,vWD_lUpdateServer,new WDBooleen(true),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
                    WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
                    return new WDBooleen(false);
                  }

                  vWD_lReply.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult,1,new WDChaineA("\t")));
                  // A code from 1 to 20 counts as accepted. The server sync code is then stored on
                  // the current synctable row and that row is written back.
                  if((vWD_lReply.opSupEgal(1) & vWD_lReply.opInfEgal(20))) {
                    WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
                    if(vWD_lUpdateServer.opEgal(true)) {
                      WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
                    }

                    WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
                  }

                }
                else if(WDAPIDialogue.ouiNon(new WDChaineA("Wilt u al uw wijzigingen annuleren en ge-update informatie van de server ophalen?").getString()).opEgal(true)) {
                  // This stops the whole loop, and the remaining rows are not sent. True is
                  // returned so the caller treats this as no failure.
                  GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(true);
                  return new WDBooleen(true);
                }

              }
              else if(vWD_pUpdateMode.opEgal(2)) {
                // Field 3 of the reply holds the server's last sync date. Field 2 of
                // getSyncTableInfo holds the local update date.
                vWD_lLastSyncFromServerDate.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult,3,new WDChaineA("\t")));
                vWD_lUpdateLastSyncDate.setValeur(WDAPIChaine.extraitChaine(fWD_getSyncTableInfo(new WDChaineA("PERCEELLOKATIE"),WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellokatieid"),WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("hh_perceellokatieid")),2,new WDChaineA("\t")));
                // This is the number of days from the local update date to the server's last sync
                // date. A server date 3 days later gives 3, so the record is overwritten without
                // asking. A gap of 7 days asks the user instead. A negative gap also counts as not
                // more than 5.
                vWD_lRecordsTeSyncen.setValeur(WDAPIDate.dateDifference(vWD_lUpdateLastSyncDate,vWD_lLastSyncFromServerDate));
                // Overwrite without asking when the server record is at most 5 days newer
                if(!vWD_lRecordsTeSyncen.opSup(5)) {
                  if(!fWD_sendSyncCommand(vWD_pGebruikersId,new WDChaineA("PERCEELLOKATIE"),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellokatieid"),WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("hh_perceellokatieid"),vWD_lSynccode,vWD_lUpdateServer,new WDBooleen(true),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
                    WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
                    return new WDBooleen(false);
                  }

                  vWD_lReply.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult,1,new WDChaineA("\t")));
                  if((vWD_lReply.opSupEgal(1) & vWD_lReply.opInfEgal(20))) {
                    WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
                    if(vWD_lUpdateServer.opEgal(true)) {
                      WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
                    }

                    WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
                  }

                }
                else if(WDAPIDialogue.ouiNon(new WDChaineA("Record van PERCEELLOKATIE is nieuwer als 5 dagen op server, wilt u overschrijven?").getString()).opEgal(true)) {
                  if(!fWD_sendSyncCommand(vWD_pGebruikersId,new WDChaineA("PERCEELLOKATIE"),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellokatieid"),WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("hh_perceellokatieid"),vWD_lSynccode,vWD_lUpdateServer,new WDBooleen(true),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
                    WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
                    return new WDBooleen(false);
                  }

                  vWD_lReply.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult,1,new WDChaineA("\t")));
                  if((vWD_lReply.opSupEgal(1) & vWD_lReply.opInfEgal(20))) {
                    WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
                    if(vWD_lUpdateServer.opEgal(true)) {
                      WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
                    }

                    WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
                  }

                }
                else if(WDAPIDialogue.ouiNon(new WDChaineA("Wilt u al uw wijzigingen annuleren en ge-update informatie van de server ophalen?").getString()).opEgal(true)) {
                  GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(true);
                  return new WDBooleen(true);
                }

              }
              else if(vWD_pUpdateMode.opEgal(3)) {
                if(!fWD_sendSyncCommand(vWD_pGebruikersId,new WDChaineA("PERCEELLOKATIE"),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellokatieid"),WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("hh_perceellokatieid"),vWD_lSynccode,vWD_lUpdateServer,new WDBooleen(true),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
                  WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
                  return new WDBooleen(false);
                }

                vWD_lReply.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult,1,new WDChaineA("\t")));
                if((vWD_lReply.opSupEgal(1) & vWD_lReply.opInfEgal(20))) {
                  WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
                  if(vWD_lUpdateServer.opEgal(true)) {
                    WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
                  }

                  WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
                }

              }

            }
            else if(((vWD_lReply.opSupEgal(1) & vWD_lReply.opInfEgal(20)) | (vWD_lReply.opEgal(89)))) {
              if(vWD_lReply.opEgal(89)) {
                // The notice appears until the user answers no. After that the global flag hides
                // it for later rows and calls.
                if((GWDPBrariBex_handheld2.vWD_NoSyncResult89Error.opEgal(false))) {
                  if((WDAPIDialogue.ouiNon(new WDChaineA("Er was een record gemarkeerd om te verwijderen van de server, alleen bestond dit record niet meer...\r\nWilt u dit bericht later nog weergeven?").getString()).opEgal(false))) {
                    GWDPBrariBex_handheld2.vWD_NoSyncResult89Error.setValeur(true);
                  }

                }

              }

              WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
              if(vWD_lUpdateServer.opEgal(true)) {
                WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
              }

              WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
            }
            else if(((vWD_lReply.opEgal(91)) | (vWD_lReply.opEgal(92)))) {
              // If the user declines, the row is left unchanged and the loop moves on.
              if(WDAPIDialogue.ouiNon(new WDChaineA("Record (PERCEELLOKATIE) was op deze machine gewijzigd maar bestond niet meer op de server, dit record nu toevoegen op de server?").getString()).opEgal(true)) {
                // This is forced to true so that a successful resend clears UpdateNeeded, as for a
                // new record.
                vWD_lUpdateServer.setValeur(true);
                if(!fWD_sendSyncCommand(vWD_pGebruikersId,new WDChaineA("PERCEELLOKATIE"),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellokatieid"),WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("hh_perceellokatieid"),vWD_lSynccode,vWD_lUpdateServer,new WDBooleen(true),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
                  WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
                  return new WDBooleen(false);
                }

                vWD_lReply.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult,1,new WDChaineA("\t")));
                if((vWD_lReply.opSupEgal(1) & vWD_lReply.opInfEgal(20))) {
                  WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
                  if(vWD_lUpdateServer.opEgal(true)) {
                    WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
                  }

                  WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
                }

              }

            }
            else {
              // Any reply not handled above ends the whole sync with false.
              WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
              return new WDBooleen(false);
            }

          }

        }
      }
      finally {
        // Releases the synctable loop on every exit, including the early returns inside it.
        if(vWD_parcours!=null) {
          vWD_parcours.finParcours();
        }
      }

      return new WDBooleen(true);
    }
    finally {
      // Pairs with initExecProcGlobale on every exit path.
      finExecProcGlobale();
    }
  }

  /**
   * Defaults: an empty user id and update mode 1, which asks the user on conflicts.
   */
  public static WDObjet fWD_syncParcelOrdersOfUser_PERCEELLOKATIE() {
    return fWD_syncParcelOrdersOfUser_PERCEELLOKATIE(new WDChaineA(""),new WDEntier(1));
  }

  /**
   * Update mode defaults to 1, which asks the user on conflicts.
   */
  public static WDObjet fWD_syncParcelOrdersOfUser_PERCEELLOKATIE(WDObjet vWD_pGebruikersId) {
    return fWD_syncParcelOrdersOfUser_PERCEELLOKATIE(vWD_pGebruikersId,new WDEntier(1));
  }

  /**
   * Clears the marker-bounds busy flag and stops system timer 2, so the timer does not fire again
   * once loading is done.
   */
  public static void fWD_setMarkerBoundsBusyBool() {
    initExecProcGlobale("SetMarkerBoundsBusyBool");
    try {
      GWDPBrariBex_handheld2.vWD_LoadingMarkerBoundsBusy.setValeur(false);
      WDAPITimer.finTimerSys(2 );
    }
    finally {
      finExecProcGlobale();
    }

  }
}
