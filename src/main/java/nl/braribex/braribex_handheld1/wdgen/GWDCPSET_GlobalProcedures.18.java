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
 * Global procedures that push locally changed OPDRACHTANALYSE rows to the server, driven by the
 * synctable change log.
 */
class GWDCPSET_GlobalProcedures extends WDCollProcAndroid
{
	/**
	 * Walks every synctable row of the session user that is flagged UpdateNeeded for
	 * OPDRACHTANALYSE and sends it with fWD_sendSyncCommand. The return value is false as soon as
	 * any send or result fails, and true otherwise, including when no row matches.
	 * iReturnValueMode picks how a code 99 conflict is handled: 1 asks the user, 2 compares dates,
	 * and 3 resends without asking. Any other mode leaves the conflict unresolved.
	 */
	public static WDObjet fWD_syncParcelOrdersOfUser_OPDRACHTANALYSE(WDObjet p_mWD_bSilentUpdateToServer, WDObjet p_mWD_iReturnValueMode)
	{
		// Paired with finExecProcGlobale in the outer finally, so every early return still closes
		// the procedure frame.
		initExecProcGlobale("SyncParcelOrdersOfUser_OPDRACHTANALYSE");
		WDObjet local_mWD_bRecordExists = new WDBooleen();
		WDObjet local_mWD_sExtraInfo = new WDChaineA();
		WDObjet local_mWD_bUpdateNeeded = new WDBooleen();
		WDObjet local_mWD_iResult_SyncCode = new WDEntier();
		WDObjet local_mWD_sReturnDate = new WDDateHeure();
		WDObjet local_mWD_sLocalDate = new WDDateHeure();
		WDObjet local_mWD_iDaysDiff = new WDEntier();
		WDObjet local_mWD_iNewOpdrachtAnalyseID = new WDEntier();
		try {
			p_mWD_bSilentUpdateToServer = WDParametre.traiterParametre(p_mWD_bSilentUpdateToServer, 1, true, 0);
			p_mWD_iReturnValueMode = WDParametre.traiterParametre(p_mWD_iReturnValueMode, 2, true, 0);
			IWDParcours trtCouranttrttWD_POURTOUTWDSynctable = null;
			try {
				// The session value must be a GWDCSessionStruct, or the cast throws before any row
				// is read.
				trtCouranttrttWD_POURTOUTWDSynctable = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("synctable"), null, new WDChaineA("HH_GebruikersID = ").opPlus(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID).opPlus(" AND UpdateNeeded = ").opPlus(true).opPlus(" AND TableName = 'OPDRACHTANALYSE' ").getString(), true);
				while (trtCouranttrttWD_POURTOUTWDSynctable.testParcours())
				{
					// Reset for every row, because the variable outlives the loop body.
					local_mWD_bRecordExists.setValeur(false);
					// A deleted row has no local record left, so it only counts when it carries a
					// server ID (recid not 0). A row deleted before it ever reached the server is
					// skipped.
					if (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").opEgal(true)) {
						if (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid").opDiff(0)) {
							local_mWD_bRecordExists.setValeur(true);
						}
					}
					else {
						// The search positions the opdrachtanalyse buffer on the record, and the
						// ExtraInfo build and the send below read their fields from that buffer.
						local_mWD_bRecordExists.setValeur(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid"), 524288L));
					}
					// When no record is found, the synctable row is left untouched and is picked
					// up again on the next run.
					if (local_mWD_bRecordExists.opEgal(true)) {
						local_mWD_bUpdateNeeded.setValeur(false);
						if (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").opEgal(false)) {
							// The field order of this tab-separated string is part of the message
							// sent to the server, so fields must not be reordered.
							local_mWD_sExtraInfo.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("afgewerkt").opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("analysepakketid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtregelid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtregelid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("profno")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("statusmonsterlab")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("statusmonsterlabdatum")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("statusmonsterrapport")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("statusmonsterrapportdatum")));
							// A record with a handheld ID but no server ID yet is a new record.
							// Only these ask the server for a new ID, which is read back below.
							if ((WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid").opEgal(0)) & (WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid").opSup(0))) {
								local_mWD_bUpdateNeeded.setValeur(true);
							}
						}
						else {
							// For a deletion the buffer is cleared and only the two IDs from
							// synctable are set, so the send carries IDs and nothing stale.
							WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"));
							WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid"));
							WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid"));
						}
						// The eighth argument is false on this first attempt. It is true on every
						// resend after the user or the mode has chosen to overwrite.
						if (!fWD_sendSyncCommand(p_mWD_bSilentUpdateToServer, new WDChaineA("OPDRACHTANALYSE"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid"), local_mWD_sExtraInfo, local_mWD_bUpdateNeeded, new WDBooleen(false), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
							WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
							return new WDBooleen(false);
						}
						// The result code is the first tab field of the last sync result.
						local_mWD_iResult_SyncCode.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
						// 99: the record on the server is newer than the local one
						if (local_mWD_iResult_SyncCode.opEgal(99)) {
							// Set in every mode, so callers can see that a conflict occurred even
							// when it was resolved here.
							GWDPBrariBex_handheld2.vWD_NewerRecordsOnWebserviceFound.setValeur(true);
							if (p_mWD_iReturnValueMode.opEgal(1)) {
								if (WDAPIDialogue.ouiNon(new WDChaineA("Record van OPDRACHTANALYSE is nieuwer op server, wilt u overschrijven?").getString()).opEgal(true)) {
									if (!fWD_sendSyncCommand(p_mWD_bSilentUpdateToServer, new WDChaineA("OPDRACHTANALYSE"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid"), local_mWD_sExtraInfo, local_mWD_bUpdateNeeded, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
										WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
										return new WDBooleen(false);
									}
									local_mWD_iResult_SyncCode.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
									if ((local_mWD_iResult_SyncCode.opSupEgal(1)) & (local_mWD_iResult_SyncCode.opInfEgal(20))) {
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
										if (local_mWD_bUpdateNeeded.opEgal(true)) {
											WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
										}
										WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
									}
								}
								else if (WDAPIDialogue.ouiNon(new WDChaineA("Wilt u al uw wijzigingen annuleren en ge-update informatie van de server ophalen?").getString()).opEgal(true)) {
									// The remaining synctable rows are not processed, and the
									// procedure reports success.
									GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(true);
									return new WDBooleen(true);
								}
							}
							else if (p_mWD_iReturnValueMode.opEgal(2)) {
								// The server date is the third tab field of the result, and the
								// local date is the second field returned by fWD_getSyncTableInfo.
								local_mWD_sReturnDate.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 3, new WDChaineA("\t")));
								local_mWD_sLocalDate.setValeur(WDAPIChaine.extraitChaine(fWD_getSyncTableInfo(new WDChaineA("OPDRACHTANALYSE"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid")), 2, new WDChaineA("\t")));
								// The result is the number of days from the local date to the
								// server date. Local 1st and server 8th gives 7, which asks the
								// user. Server 6th gives 5, which is not above 5, so the record is
								// overwritten without asking.
								local_mWD_iDaysDiff.setValeur(WDAPIDate.dateDifference(local_mWD_sLocalDate, local_mWD_sReturnDate));
								if (local_mWD_iDaysDiff.opSup(5)) {
									if (WDAPIDialogue.ouiNon(new WDChaineA("Record van OPDRACHTANALYSE is nieuwer als 5 dagen op server, wilt u overschrijven?").getString()).opEgal(true)) {
										if (!fWD_sendSyncCommand(p_mWD_bSilentUpdateToServer, new WDChaineA("OPDRACHTANALYSE"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid"), local_mWD_sExtraInfo, local_mWD_bUpdateNeeded, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
											WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
											return new WDBooleen(false);
										}
										local_mWD_iResult_SyncCode.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
										if ((local_mWD_iResult_SyncCode.opSupEgal(1)) & (local_mWD_iResult_SyncCode.opInfEgal(20))) {
											WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
											if (local_mWD_bUpdateNeeded.opEgal(true)) {
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
											}
											WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
										}
									}
									else if (WDAPIDialogue.ouiNon(new WDChaineA("Wilt u al uw wijzigingen annuleren en ge-update informatie van de server ophalen?").getString()).opEgal(true)) {
										GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(true);
										return new WDBooleen(true);
									}
								}
								else {
									if (!fWD_sendSyncCommand(p_mWD_bSilentUpdateToServer, new WDChaineA("OPDRACHTANALYSE"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid"), local_mWD_sExtraInfo, local_mWD_bUpdateNeeded, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
										WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
										return new WDBooleen(false);
									}
									local_mWD_iResult_SyncCode.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
									if ((local_mWD_iResult_SyncCode.opSupEgal(1)) & (local_mWD_iResult_SyncCode.opInfEgal(20))) {
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
										if (local_mWD_bUpdateNeeded.opEgal(true)) {
											WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
										}
										WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
									}
								}
							}
							else if (p_mWD_iReturnValueMode.opEgal(3)) {
								if (!fWD_sendSyncCommand(p_mWD_bSilentUpdateToServer, new WDChaineA("OPDRACHTANALYSE"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid"), local_mWD_sExtraInfo, local_mWD_bUpdateNeeded, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
									WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
									return new WDBooleen(false);
								}
								local_mWD_iResult_SyncCode.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
								if ((local_mWD_iResult_SyncCode.opSupEgal(1)) & (local_mWD_iResult_SyncCode.opInfEgal(20))) {
									WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
									if (local_mWD_bUpdateNeeded.opEgal(true)) {
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
									}
									WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
								}
							}
						}
						else if ((local_mWD_iResult_SyncCode.opSupEgal(1)) & (local_mWD_iResult_SyncCode.opInfEgal(20)) | (local_mWD_iResult_SyncCode.opEgal(89))) {
							if (local_mWD_iResult_SyncCode.opEgal(89)) {
								if (GWDPBrariBex_handheld2.vWD_NoSyncResult89Error.opEgal(false)) {
									// Answering no sets the flag, and this message is not shown
									// again while the flag stays set.
									if (WDAPIDialogue.ouiNon(new WDChaineA("Er was een record gemarkeerd om te verwijderen van de server, alleen bestond dit record niet meer...\r\nWilt u dit bericht later nog weergeven?").getString()).opEgal(false)) {
										GWDPBrariBex_handheld2.vWD_NoSyncResult89Error.setValeur(true);
									}
								}
							}
							// The server's sync code is stored so that the next exchange starts
							// from it.
							WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
							// Only rows sent as new records have updateneeded cleared here. Other
							// rows keep the flag set and match the filter again.
							if (local_mWD_bUpdateNeeded.opEgal(true)) {
								WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
							}
							WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
						}
						else if ((local_mWD_iResult_SyncCode.opEgal(91)) | (local_mWD_iResult_SyncCode.opEgal(92))) {
							// Answering no leaves the row as it is, and it is retried on the next
							// run.
							if (WDAPIDialogue.ouiNon(new WDChaineA("Record (OPDRACHTANALYSE) was op deze machine gewijzigd maar bestond niet meer op de server, dit record nu toevoegen op de server?").getString()).opEgal(true)) {
								// Forces the resend to be treated as a new record, so the server
								// returns a fresh ID in field 6.
								local_mWD_bUpdateNeeded.setValeur(true);
								if (!fWD_sendSyncCommand(p_mWD_bSilentUpdateToServer, new WDChaineA("OPDRACHTANALYSE"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid"), local_mWD_sExtraInfo, local_mWD_bUpdateNeeded, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
									WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
									return new WDBooleen(false);
								}
								local_mWD_iResult_SyncCode.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
								if ((local_mWD_iResult_SyncCode.opSupEgal(1)) & (local_mWD_iResult_SyncCode.opInfEgal(20))) {
									WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
									if (local_mWD_bUpdateNeeded.opEgal(true)) {
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
									}
									WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
								}
							}
						}
						else {
							// Any code outside the handled ones stops the whole run. Rows already
							// saved in earlier iterations stay saved.
							WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
							return new WDBooleen(false);
						}
						if (local_mWD_bUpdateNeeded.opEgal(true)) {
							// The new server ID is the sixth tab field of the last sync result.
							local_mWD_iNewOpdrachtAnalyseID.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 6, new WDChaineA("\t")));
							if ((local_mWD_iResult_SyncCode.opEgal(91)) | (local_mWD_iResult_SyncCode.opEgal(92))) {
								// Assure other loaded lines to be updated as well
								IWDParcours trttOPDRACHTANALYSE = null;
								try {
									// Every local record that still holds the current
									// opdrachtanalyseid is moved to the new server ID.
									trttOPDRACHTANALYSE = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"), WDAPIHF.getRubriqueSansCasseNiAccent("opdrachtanalyseid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid"), 1, true);
									while (trttOPDRACHTANALYSE.testParcours())
									{
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid").setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 6, new WDChaineA("\t")));
										WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"));
									}
								} finally {
									if (trttOPDRACHTANALYSE != null) {
										trttOPDRACHTANALYSE.finParcours();
									}
								}
								// Assure other loaded lines to be updated as well
								IWDParcours trtCouranttrttWD_POURTOUTWDAnalysepakket_info = null;
								try
								{
									// Child rows are matched on the old server ID taken from
									// synctable.recid.
									trtCouranttrttWD_POURTOUTWDAnalysepakket_info = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"), null, new WDChaineA("OpdrachtAnalyseID = ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid")).getString(), true);
									while (trtCouranttrttWD_POURTOUTWDAnalysepakket_info.testParcours()) {
										WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("opdrachtanalyseid").setValeur(local_mWD_iNewOpdrachtAnalyseID);
										WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"));
									}
								}
								finally
								{
									if (trtCouranttrttWD_POURTOUTWDAnalysepakket_info != null) {
										trtCouranttrttWD_POURTOUTWDAnalysepakket_info.finParcours();
									}
								}
							}
							else {
								// Assure ANALYSEPAKKET_INFO records are updated to match server records
								IWDParcours trtCouranttrttWD_POURTOUTWDAnalysepakket_info2 = null;
								try
								{
									// Only children linked by the handheld ID that have no server
									// ID yet (0) get the new one. Rows already linked are left
									// alone.
									trtCouranttrttWD_POURTOUTWDAnalysepakket_info2 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"), null, new WDChaineA("HH_OpdrachtAnalyseID = ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid")).opPlus(" AND OpdrachtAnalyseID = 0").getString(), true);
									while (trtCouranttrttWD_POURTOUTWDAnalysepakket_info2.testParcours()) {
										WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("opdrachtanalyseid").setValeur(local_mWD_iNewOpdrachtAnalyseID);
										WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"));
									}
								}
								finally
								{
									if (trtCouranttrttWD_POURTOUTWDAnalysepakket_info2 != null) {
										trtCouranttrttWD_POURTOUTWDAnalysepakket_info2.finParcours();
									}
								}
							}
						}
					}
				}
			} finally
			{
				// Ends the file loop on every exit path, including the early returns inside it.
				if (trtCouranttrttWD_POURTOUTWDSynctable != null) {
					trtCouranttrttWD_POURTOUTWDSynctable.finParcours();
				}
			}
			return new WDBooleen(true);
		} finally
		{
			finExecProcGlobale();
		}
	}
}
