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

/**
 * Global procedures that push pending sync entries from the local synctable to the server. Each
 * procedure handles one table.
 */
class GWDCPSET_GlobalProcedures extends WDCollProcAndroid
{
	
	/**
	 * Sends every pending OPDRACHTSTRATIFICATIE sync entry of the session user. It returns false
	 * on the first send that fails, after showing the error, so the entries after it stay pending.
	 * It returns true when the loop finishes, or when the user chooses to drop local changes.
	 * conflictMode 1 asks the user, 2 overwrites silently within 5 days, and 3 always overwrites.
	 * Any other value leaves a conflicting entry pending without a message.
	 */
	public static WDObjet fWD_syncParcelOrdersOfUser_OPDRACHTSTRATIFICATIE( WDObjet wdParamSyncSource, WDObjet wdParamConflictMode )
	{
		initExecProcGlobale("SyncParcelOrdersOfUser_OPDRACHTSTRATIFICATIE") ;
		WDObjet wd_RecordFound = new WDBooleen();
		WDObjet wd_rowData = new WDChaineA();
		WDObjet wd_isNew = new WDBooleen();
		WDObjet wd_result = new WDEntier();
		WDObjet wd_serverDate = new WDDateHeure();
		WDObjet wd_localDate = new WDDateHeure();
		WDObjet wd_dateDiff = new WDEntier();
		try {
		WDObjet wd_syncSource = WDParametre.traiterParametre(wdParamSyncSource, 1, true, 0);
		WDObjet wd_conflictMode = WDParametre.traiterParametre(wdParamConflictMode, 2, true, 0);
		IWDParcours wdParcoursSynctable = null ;
		try {
		// all sync entries of the current user for this table that still have to be sent
		wdParcoursSynctable = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("synctable"), null,
				new WDChaineA("HH_GebruikersID = ")
				.opPlus(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID)
				.opPlus(" AND UpdateNeeded = ").opPlus(true).opPlus(" AND TableName = 'OPDRACHTSTRATIFICATIE' ")
				.getString(), true);
		while(wdParcoursSynctable.testParcours())
		{
			wd_RecordFound.setValeur(false);
			// A deleted entry with recid 0 never reached the server. RecordFound stays false, so
			// nothing is sent and the entry stays pending.
			if(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").opEgal(true))
			{
				if(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid").opDiff(0))
				{
					wd_RecordFound.setValeur(true);
				}
			}
			else
			{
				// This positions the opdrachtstratificatie record that rowData and the id
				// arguments below read from. If no local record matches hh_recid, the entry is
				// skipped and stays pending.
				wd_RecordFound.setValeur(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie"),
						WDAPIHF.getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid"),
						WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid"), 524288L));
			}
			if(wd_RecordFound.opEgal(true))
			{
				wd_isNew.setValeur(false);
				if(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").opEgal(false))
				{
					// tab separated row sent to the server
					wd_rowData.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtregelid").opPlus("\t")
							.opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid")).opPlus("\t")
							.opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtid")).opPlus("\t")
							.opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtregelid")).opPlus("\t")
							.opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtstratificatieid")).opPlus("\t")
							.opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceelid")).opPlus("\t")
							.opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceellat")).opPlus("\t")
							.opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceellon")).opPlus("\t")
							.opPlus(fWD_goodTextToXml(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("comment"))));
					// only created on this device, not yet known on the server
					if(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtstratificatieid").opEgal(0)
							& WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid").opSup(0))
					{
						wd_isNew.setValeur(true);
					}
				}
				else
				{
					// A deleted record no longer exists locally. The buffer is cleared and only
					// the two ids are copied from synctable, so the send call below can read them
					// from the same fields as for a live record.
					WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie"));
					WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtstratificatieid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid"));
					WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid"));
				}
				// The first attempt passes false as the eighth argument. Every retry after a
				// conflict or missing-record code passes true.
				if(!fWD_sendSyncCommand(wd_syncSource, new WDChaineA("OPDRACHTSTRATIFICATIE"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtstratificatieid"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid"),wd_rowData,wd_isNew,new WDBooleen(false),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
				{
					WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
					// Returning here still runs both finally blocks, so the iteration is closed
					// and finExecProcGlobale is called.
					return new WDBooleen(false);
				}
				// The result code is the first tab-separated field of the server reply.
				wd_result.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult,1,new WDChaineA("\t")));
				// 99: the server holds a newer version of the record
				if(wd_result.opEgal(99))
				{
					// This global flag is set for every conflict, whatever the mode or the user's
					// answer.
					GWDPBrariBex_handheld2.vWD_NewerRecordsOnWebserviceFound.setValeur(true);
					if(wd_conflictMode.opEgal(1))
					{
						if(WDAPIDialogue.ouiNon(new WDChaineA("Record van OPDRACHTSTRATIFICATIE is nieuwer op server, wilt u overschrijven?").getString()).opEgal(true))
						{
							if(fWD_sendSyncCommand(wd_syncSource, new WDChaineA("OPDRACHTSTRATIFICATIE"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtstratificatieid"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid"),wd_rowData,wd_isNew,new WDBooleen(true),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
							{
								wd_result.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult,1,new WDChaineA("\t")));
								// A retry that succeeds but returns a code outside 1..20 writes
								// nothing. The entry keeps its old sync code and stays pending,
								// and no error is shown.
								if(wd_result.opSupEgal(1) & wd_result.opInfEgal(20))
								{
									WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
									// UpdateNeeded is cleared only for records the server did not
									// know yet. Other entries get the new server sync code and
									// keep UpdateNeeded set.
									if(wd_isNew.opEgal(true))
									{
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
									}
									WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
								}
								// continue skips the remaining conflict prompts for this entry.
								continue;
							}
							WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
							return new WDBooleen(false);
						}
						// This is reached when the user declines to overwrite. Answering no here
						// as well moves on to the next entry, which stays unchanged and pending.
						if(WDAPIDialogue.ouiNon(new WDChaineA("Wilt u al uw wijzigingen annuleren en ge-update informatie van de server ophalen?").getString()).opEgal(true))
						{
							// This makes the caller skip the update to the webservice. The loop
							// stops and the remaining entries are not sent.
							GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(true);
							return new WDBooleen(true);
						}
					}
					else if(wd_conflictMode.opEgal(2))
					{
						// The server date is the third tab field of the reply. The local date is
						// the second tab field of the sync table info for this record.
						wd_serverDate.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult,3,new WDChaineA("\t")));
						wd_localDate.setValeur(WDAPIChaine.extraitChaine(fWD_getSyncTableInfo(new WDChaineA("OPDRACHTSTRATIFICATIE"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtstratificatieid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid")),2,new WDChaineA("\t")));
						// dateDifference(local, server) counts the days from the local date to the
						// server date. A server date 3 days later gives 3 and is overwritten
						// silently. 7 days later gives 7, so the user is asked. A server date
						// older than the local one gives a negative number, which is also
						// overwritten silently.
						wd_dateDiff.setValeur(WDAPIDate.dateDifference(wd_localDate,wd_serverDate));
						// overwrite without asking when the server version is at most 5 days newer
						if(!wd_dateDiff.opSup(5))
						{
							if(fWD_sendSyncCommand(wd_syncSource, new WDChaineA("OPDRACHTSTRATIFICATIE"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtstratificatieid"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid"),wd_rowData,wd_isNew,new WDBooleen(true),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
							{
								wd_result.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult,1,new WDChaineA("\t")));
								if(wd_result.opSupEgal(1) & wd_result.opInfEgal(20))
								{
									WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
									if(wd_isNew.opEgal(true))
									{
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
									}
									WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
								}
								continue;
							}
							WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
							return new WDBooleen(false);
						}
						if(WDAPIDialogue.ouiNon(new WDChaineA("Record van OPDRACHTREGEL is nieuwer als 5 dagen op server, wilt u overschrijven?").getString()).opEgal(true))
						{
							if(fWD_sendSyncCommand(wd_syncSource, new WDChaineA("OPDRACHTSTRATIFICATIE"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtstratificatieid"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid"),wd_rowData,wd_isNew,new WDBooleen(true),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
							{
								wd_result.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult,1,new WDChaineA("\t")));
								if(wd_result.opSupEgal(1) & wd_result.opInfEgal(20))
								{
									WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
									if(wd_isNew.opEgal(true))
									{
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
									}
									WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
								}
								continue;
							}
							WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
							return new WDBooleen(false);
						}
						if(WDAPIDialogue.ouiNon(new WDChaineA("Wilt u al uw wijzigingen annuleren en ge-update informatie van de server ophalen?").getString()).opEgal(true))
						{
							GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(true);
							return new WDBooleen(true);
						}
					}
					else if(wd_conflictMode.opEgal(3))
					{
						// Mode 3 overwrites the server record without any prompt.
						if(fWD_sendSyncCommand(wd_syncSource, new WDChaineA("OPDRACHTSTRATIFICATIE"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtstratificatieid"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid"),wd_rowData,wd_isNew,new WDBooleen(true),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
						{
							wd_result.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult,1,new WDChaineA("\t")));
							if(wd_result.opSupEgal(1) & wd_result.opInfEgal(20))
							{
								WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
								if(wd_isNew.opEgal(true))
								{
									WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
								}
								WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
							}
							continue;
						}
						WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
						return new WDBooleen(false);
					}
				}
				else
				{
					// 1..20: synced; 89: record to delete no longer existed on the server
					if(wd_result.opSupEgal(1) & wd_result.opInfEgal(20) | wd_result.opEgal(89))
					{
						// The dialog is shown only for code 89 and only while the flag is false.
						// If the user answers no, the flag is set and later 89 results are
						// accepted silently.
						if(wd_result.opEgal(89) & GWDPBrariBex_handheld2.vWD_NoSyncResult89Error.opEgal(false)
								&& WDAPIDialogue.ouiNon(new WDChaineA("Er was een record gemarkeerd om te verwijderen van de server, alleen bestond dit record niet meer...\r\nWilt u dit bericht later nog weergeven?").getString()).opEgal(false))
						{
							GWDPBrariBex_handheld2.vWD_NoSyncResult89Error.setValeur(true);
						}
						// Code 89 is accepted like a success, so the entry takes the server sync
						// code as well.
						WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
						if(wd_isNew.opEgal(true))
						{
							WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
						}
						WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
						continue;
					}
					// 91/92: changed locally but no longer present on the server
					if(!(wd_result.opEgal(91) | wd_result.opEgal(92)))
					{
						// Any code other than 1..20, 89, 91, 92 or 99 aborts the whole sync.
						WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
						return new WDBooleen(false);
					}
					// If the user declines, the entry is left pending and the loop continues with
					// the next one.
					if(WDAPIDialogue.ouiNon(new WDChaineA("Record (OPDRACHTSTRATIFICATIE) was op deze machine gewijzigd maar bestond niet meer op de server, dit record nu toevoegen op de server?").getString()).opEgal(true))
					{
						// This forces an insert on the server. On success, UpdateNeeded is also
						// cleared below.
						wd_isNew.setValeur(true);
						if(fWD_sendSyncCommand(wd_syncSource, new WDChaineA("OPDRACHTSTRATIFICATIE"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtstratificatieid"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid"),wd_rowData,wd_isNew,new WDBooleen(true),WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
						{
							wd_result.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult,1,new WDChaineA("\t")));
							if(wd_result.opSupEgal(1) & wd_result.opInfEgal(20))
							{
								WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
								if(wd_isNew.opEgal(true))
								{
									WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
								}
								WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
							}
							continue;
						}
						WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
						return new WDBooleen(false);
					}
				}
			}
		}
		} finally {
		// The iteration may be null if pourTout threw before it was assigned.
		if(wdParcoursSynctable != null)
		{
			wdParcoursSynctable.finParcours();
		}
		}
		return new WDBooleen(true);
		}
		finally
		{
			finExecProcGlobale() ;
		}
	}
	
	public static WDObjet fWD_syncParcelOrdersOfUser_OPDRACHTSTRATIFICATIE(  )
	{
		// With no arguments, the sync source is an empty string and conflict mode 1, asking the
		// user, is used.
		return fWD_syncParcelOrdersOfUser_OPDRACHTSTRATIFICATIE(  new WDChaineA("") , new WDEntier(1) ) ;
	}
	
	public static WDObjet fWD_syncParcelOrdersOfUser_OPDRACHTSTRATIFICATIE( WDObjet wdParamSyncSource  )
	{
		// With only the sync source given, conflict mode 1 is used.
		return fWD_syncParcelOrdersOfUser_OPDRACHTSTRATIFICATIE(  wdParamSyncSource , new WDEntier(1) ) ;
	}
}
