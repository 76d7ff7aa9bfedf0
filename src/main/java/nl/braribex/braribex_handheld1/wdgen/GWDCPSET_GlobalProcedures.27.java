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
	 * Sends this user's pending PERCEELMONSTLOK changes from SYNCTABLE to the webservice, one row
	 * at a time. Returns true when every row is handled or the user chooses server data instead.
	 * Returns false on the first failed call.
	 */
	public static WDObjet fWD_syncParcelOrdersOfUser_PERCEELMONSTLOK(WDObjet _wdParametreServeur, WDObjet _wdParametreModeSync) {
	
		initExecProcGlobale("SyncParcelOrdersOfUser_PERCEELMONSTLOK");

		WDObjet wdvRecordExists = new WDBooleen();
		WDObjet wdvJsonData = new WDChaineA();
		WDObjet wdvNeedToInsert = new WDBooleen();
		WDObjet wdvSyncResult = new WDEntier();
		WDObjet wdvDate1 = new WDDateHeure();
		WDObjet wdvDate2 = new WDDateHeure();
		WDObjet wdvDateDiff = new WDEntier();
		try {
			WDObjet wdParametreServeur = WDParametre.traiterParametre(_wdParametreServeur, 1, true, 0);
			WDObjet wdParametreModeSync = WDParametre.traiterParametre(_wdParametreModeSync, 2, true, 0);

				//Sync de records van de opgegeven table naar de webservice
				IWDParcours chmForLoop1Collection = null;
				try {
					// Selects only the current user's rows for PERCEELMONSTLOK that are still
					// marked UpdateNeeded.
					chmForLoop1Collection = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("synctable"), null,
							new WDChaineA("HH_GebruikersID = ")
							.opPlus(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID)
							.opPlus(" AND UpdateNeeded = ")
							.opPlus(true)
							.opPlus(" AND TableName = 'PERCEELMONSTLOK' ")
							.getString(), true);
					while(chmForLoop1Collection.testParcours()) {
						//Haal het record op waar de data voor naar de WS moet worden gestuurd
						//Record in de db aanwezig??
						wdvRecordExists.setValeur(false);
						// A deleted row counts only when recid is non-zero, that is, when the
						// server has an ID to delete. With recid 0 the row is skipped and stays
						// pending. Rows whose local record cannot be found are skipped the same
						// way, with no message.
						if (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").opEgal(true)) {
							if (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid").opDiff(0)) {
								wdvRecordExists.setValeur(true);
							}
						}
						else 
						{
							// A match also loads the PERCEELMONSTLOK record into the file buffer.
							// The data string and the IDs sent below are read from that buffer.
							wdvRecordExists.setValeur(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok"),
									WDAPIHF.getRubriqueSansCasseNiAccent("hh_perceelmonstlokid"),
									WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid"), 524288L));
						}
						
						if (wdvRecordExists.opEgal(true)) {	
							wdvNeedToInsert.setValeur(false);
							if(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").opEgal(false)){
								// JSON data v/d table bepalen
								wdvJsonData.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("hh_opdrachtregelid").opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("hh_perceelmonstlokid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("monsterdiepte")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("monsterlabelcode")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("opdrachtregelid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("perceelid")));
								// A record with no server ID yet but a positive local ID is sent
								// as an insert.
								if (WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("perceelmonstlokid").opEgal(0) & (WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("hh_perceelmonstlokid").opSup(0))) {
									//Nog geen server-ID, wel een lokaal ID
									wdvNeedToInsert.setValeur(true);
								}
							} else {
								//Haal uit de SYNCTABLE het ID en HH_ID en zet dit in het echte Record
								WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok"));
								WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("perceelmonstlokid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid"));
								WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("hh_perceelmonstlokid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid"));
							}
							// The first attempt passes false as the eighth argument, and every
							// retry passes true. The result code is the first tab-separated field
							// of vWD_LastSyncResult, so "99\t..." gives 99.
							if(fWD_sendSyncCommand(wdParametreServeur, new WDChaineA("PERCEELMONSTLOK"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("perceelmonstlokid"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("hh_perceelmonstlokid"), wdvJsonData, wdvNeedToInsert, new WDBooleen(false), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
								wdvSyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
								// How code 99 is handled depends on the mode. Mode 1 asks the
								// user, mode 2 asks only when the dates differ by more than 5
								// days, and mode 3 always resends. Any other mode value leaves the
								// row pending with no error.
								if (wdvSyncResult.opEgal(99)) { //Record is nieuwer op de server
									GWDPBrariBex_handheld2.vWD_NewerRecordsOnWebserviceFound.setValeur(true);
									if (wdParametreModeSync.opEgal(1)) {
										if (WDAPIDialogue.ouiNon(new WDChaineA("Record van PERCEELMONSTLOK is nieuwer op server, wilt u overschrijven?").getString()).opEgal(true)) {
											if(fWD_sendSyncCommand(wdParametreServeur, new WDChaineA("PERCEELMONSTLOK"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("perceelmonstlokid"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("hh_perceelmonstlokid"), wdvJsonData, wdvNeedToInsert, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
												wdvSyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
												// Only codes 1 to 20 from the retry store the new
												// sync code. Any other code from a retry is passed
												// over with no message, and the row stays pending.
												if (wdvSyncResult.opSupEgal(1) & wdvSyncResult.opInfEgal(20)) {
													//Plaats de nieuwe serversynccode in het SYNCTABLE record en Update dit
													WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
													if (wdvNeedToInsert.opEgal(true)) {
														WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
													}
													WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
												}
											} else {
												WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
												return new WDBooleen(false);
											}
										} else {
											// Declining the overwrite and then accepting here sets
											// vWD_SkipSyncUpdateToWebservice and returns true at
											// once, so the remaining SYNCTABLE rows are not
											// processed in this call. Declining both leaves this
											// row pending and moves on to the next.
											if (WDAPIDialogue.ouiNon(new WDChaineA("Wilt u al uw wijzigingen annuleren en ge-update informatie van de server ophalen?").getString()).opEgal(true)) {
												GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(true);
												return new WDBooleen(true);
											}
										}
									} else if (wdParametreModeSync.opEgal(2)) {
										//Datetime lokaal vergelijken met Datetime op webservice. Als deze meer als 5 dagen verschillen, vraag bevestiging!!
										wdvDate1.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 3, new WDChaineA("\t")));
										wdvDate2.setValeur(WDAPIChaine.extraitChaine(fWD_getSyncTableInfo(new WDChaineA("PERCEELMONSTLOK"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("perceelmonstlokid"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("hh_perceelmonstlokid")), 2, new WDChaineA("\t")));
										// Date1 is field 3 of the server result and Date2 is field
										// 2 of the local SYNCTABLE info. Only a difference above 5
										// asks for confirmation: 6 asks, while 5 resends without
										// asking.
										wdvDateDiff.setValeur(WDAPIDate.dateDifference(wdvDate2, wdvDate1));
										if (wdvDateDiff.opSup(5)) {
											if (WDAPIDialogue.ouiNon(new WDChaineA("Record van PERCEELMONSTLOK is nieuwer als 5 dagen op server, wilt u overschrijven?").getString()).opEgal(true)) {
												if(fWD_sendSyncCommand(wdParametreServeur, new WDChaineA("PERCEELMONSTLOK"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("perceelmonstlokid"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("hh_perceelmonstlokid"), wdvJsonData, wdvNeedToInsert, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
													wdvSyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
													if (wdvSyncResult.opSupEgal(1) & wdvSyncResult.opInfEgal(20)) {
														//Plaats de nieuwe serversynccode in het SYNCTABLE record en Update dit
														WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
														if (wdvNeedToInsert.opEgal(true)) {
															WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
														}
														WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
													}
												} else {
													WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
													return new WDBooleen(false);
												}
											} else {
												if (WDAPIDialogue.ouiNon(new WDChaineA("Wilt u al uw wijzigingen annuleren en ge-update informatie van de server ophalen?").getString()).opEgal(true)) {
													GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(true);
													return new WDBooleen(true);
												}
											}
										} else {
											if(fWD_sendSyncCommand(wdParametreServeur, new WDChaineA("PERCEELMONSTLOK"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("perceelmonstlokid"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("hh_perceelmonstlokid"), wdvJsonData, wdvNeedToInsert, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
												wdvSyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
												if (wdvSyncResult.opSupEgal(1) & wdvSyncResult.opInfEgal(20)) {
													//Plaats de nieuwe serversynccode in het SYNCTABLE record en Update dit
													WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
													if (wdvNeedToInsert.opEgal(true)) {
														WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
													}
													WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
												}
											} else {
												WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
												return new WDBooleen(false);
											}
										}
									} else if (wdParametreModeSync.opEgal(3)) { //ForceUpdateToServer (met overschrijffen ongeacht wie format of datetime nieuwer is)
										if(fWD_sendSyncCommand(wdParametreServeur, new WDChaineA("PERCEELMONSTLOK"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("perceelmonstlokid"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("hh_perceelmonstlokid"), wdvJsonData, wdvNeedToInsert, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
											wdvSyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
											if (wdvSyncResult.opSupEgal(1) & wdvSyncResult.opInfEgal(20)) {
												//Plaats de nieuwe serversynccode in het SYNCTABLE record en Update dit
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
												if (wdvNeedToInsert.opEgal(true)) {
													WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
												}
												WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
											}
										} else {
											WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
											return new WDBooleen(false);
										}
									}
								} else if(wdvSyncResult.opSupEgal(1) & wdvSyncResult.opInfEgal(20) | wdvSyncResult.opEgal(89)) {
									// The flag is global, so answering "no" suppresses this
									// message for every later 89 result in the session, not only
									// for this row.
									if (wdvSyncResult.opEgal(89) & GWDPBrariBex_handheld2.vWD_NoSyncResult89Error.opEgal(false)) {
										//wdvNoSyncResult89Error - Onthoudt of deze error al eens gemeld is
										//Anders barst je onder een regen van meldingen
										if (WDAPIDialogue.ouiNon(new WDChaineA("Er was een record gemarkeerd om te verwijderen van de server, alleen bestond dit record niet meer...\r\nWilt u dit bericht later nog weergeven?").getString()).opEgal(false)) {
											GWDPBrariBex_handheld2.vWD_NoSyncResult89Error.setValeur(true);
										}
									}
									//Plaats de nieuwe serversynccode in het SYNCTABLE record en Update dit
									WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
									// UpdateNeeded is cleared only when the record was sent as an
									// insert. For other successes only the stored sync code in the
									// row changes.
									if (wdvNeedToInsert.opEgal(true)) {
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
									}
									WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
								} else if(wdvSyncResult.opEgal(91) | wdvSyncResult.opEgal(92)) { //Record bestond niet meer op de server
									if (WDAPIDialogue.ouiNon(new WDChaineA("Record (PERCEELMONSTLOK) was op deze machine gewijzigd maar bestond niet meer op de server, dit record nu toevoegen op de server?").getString()).opEgal(true)) {
										wdvNeedToInsert.setValeur(true);
										if(fWD_sendSyncCommand(wdParametreServeur, new WDChaineA("PERCEELMONSTLOK"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("perceelmonstlokid"), WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("hh_perceelmonstlokid"), wdvJsonData, wdvNeedToInsert, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)) {
											wdvSyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
											if (wdvSyncResult.opSupEgal(1) & wdvSyncResult.opInfEgal(20)) {
												//Plaats de nieuwe serversynccode in het SYNCTABLE record en Update dit
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
												if (wdvNeedToInsert.opEgal(true)) {
													WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
												}
												WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
											}
										} else {
											WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
											return new WDBooleen(false);
										}
									}
								} else { //Any other sync result
									// A failure returns false at once. Rows already handled keep
									// their updated SYNCTABLE state, and the rest stay pending for
									// a later run.
									WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
									return new WDBooleen(false);
								}
							} else { //If calling the webservice failed
								WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
								return new WDBooleen(false);
							}
						}
					}
				} finally {
					// Ends the iteration on every exit path, including the early returns inside
					// the loop.
					if (chmForLoop1Collection != null) {
						chmForLoop1Collection.finParcours();
					}
				}

			return new WDBooleen(true);
		} finally {
			// Pairs with initExecProcGlobale at the start, whichever path leaves the method.
			finExecProcGlobale();
		}
	}	
	public static WDObjet fWD_syncParcelOrdersOfUser_PERCEELMONSTLOK() {
		// Defaults to an empty server value and mode 1, which asks the user on conflicts.
		return fWD_syncParcelOrdersOfUser_PERCEELMONSTLOK(new WDChaineA(""), new WDEntier(1));
	}
	public static WDObjet fWD_syncParcelOrdersOfUser_PERCEELMONSTLOK(WDObjet _wdParametreServeur) {
		// Same as the full form with mode 1.
		return fWD_syncParcelOrdersOfUser_PERCEELMONSTLOK(_wdParametreServeur, new WDEntier(1));
	}
}
