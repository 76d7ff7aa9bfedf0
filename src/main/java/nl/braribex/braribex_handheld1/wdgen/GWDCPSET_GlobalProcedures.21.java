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

class GWDCPSET_GlobalProcedures extends WDCollProcAndroid
{
	/**
	 * Pushes local PERCEEL changes for the session user to the server, one synctable row at a
	 * time. It returns false as soon as a send fails or an unhandled result code comes back, after
	 * showing the error. It returns true early when the user chooses to discard local changes, and
	 * true once every row has been handled. SyncMode picks how result 99 is handled: 1 asks every
	 * time, 2 asks only beyond a five-day gap, 3 resends without asking, and any other value
	 * leaves the row untouched.
	 */
	public static WDObjet fWD_syncParcelOrdersOfUser_PERCEEL(WDObjet pWD_SyncState, WDObjet pWD_SyncMode)
	{
		initExecProcGlobale("SyncParcelOrdersOfUser_PERCEEL");
		WDObjet wd_Vw_DoUpdate = new WDBooleen();
		WDObjet wd_Vw_RawString = new WDChaineA();
		WDObjet wd_Vw_IsDelete = new WDBooleen();
		WDObjet wd_Vw_CmdResult = new WDEntier();
		WDObjet wd_Vw_LastUpdateString = new WDDateHeure();
		WDObjet wd_Vw_LastUpdateDate = new WDDateHeure();
		WDObjet wd_Vw_LocalServerDays = new WDEntier();
		WDObjet wd_vw_NewID = new WDEntier();
		try
		{
			pWD_SyncState = WDParametre.traiterParametre(pWD_SyncState,1,true,0);
			pWD_SyncMode = WDParametre.traiterParametre(pWD_SyncMode,2,true,0);
			IWDParcours wdParcoursAnnule1 = null;
			try
			{
				// Only rows of this user that are still flagged UpdateNeeded and belong to table
				// PERCEEL are visited; the filter text is built by concatenation, so the field
				// names must match the synctable columns exactly.
				wdParcoursAnnule1 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("synctable"), null, ((((new WDChaineA("HH_GebruikersID = ")).opPlus(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID)).opPlus(" AND UpdateNeeded = ")).opPlus(true)).opPlus(" AND TableName = 'PERCEEL' ").getString(), true);
				while (wdParcoursAnnule1.testParcours())
				{
					wd_Vw_DoUpdate.setValeur(false);
					// A deleted row is sent only if it already has a server ID (recid nonzero). A
					// live row is sent only if its local PERCEEL record is still found by
					// hh_recid. Otherwise the row is skipped and keeps UpdateNeeded.
					if (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").opEgal(true))
					{
						if (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid").opDiff(0))
							wd_Vw_DoUpdate.setValeur(true);
					}
					else
					{
						wd_Vw_DoUpdate.setValeur(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("perceel"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_perceelid"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid"), 524288L));
					}
					if (wd_Vw_DoUpdate.opEgal(true))
					{
						wd_Vw_IsDelete.setValeur(false);
						if (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").opEgal(false))
						{
							// Field order and the trailing tab form the payload layout, 17 fields
							// in all; reordering breaks the receiving side. Free-text fields go
							// through fWD_goodTextToXml, numeric and date fields do not.
							wd_Vw_RawString.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("aktueel").opPlus("\t")
									.opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("berekend_ha")).opPlus("\t")
									.opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("datum")).opPlus("\t")
									.opPlus(fWD_goodTextToXml(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("grondsoorteigen"))).opPlus("\t")
									.opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("grondsoortid")).opPlus("\t")
									.opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid")).opPlus("\t")
									.opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("kopievanperceelid")).opPlus("\t")
									.opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("middelpuntxyz")).opPlus("\t")
									.opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("opgegeven_ha")).opPlus("\t")
									.opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("opgegevenslib")).opPlus("\t")
									.opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid")).opPlus("\t")
									.opPlus(fWD_goodTextToXml(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelsnaam"))).opPlus("\t")
									.opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelsref")).opPlus("\t")
									.opPlus(fWD_goodTextToXml(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("plaats"))).opPlus("\t")
									.opPlus(fWD_goodTextToXml(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("postcode"))).opPlus("\t")
									.opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("statusperceelid")).opPlus("\t")
									.opPlus(fWD_goodTextToXml(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("straat"))).opPlus("\t"));
							// A record with no server ID yet but a local ID is a new record; the
							// flag set here makes the server's new ID be copied into child rows
							// further down, and lets UpdateNeeded be cleared.
							if (WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid").opEgal(0) & WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid").opSup(0))
								wd_Vw_IsDelete.setValeur(true);
						}
						else
						{
							// The local record is gone, so the buffer is cleared and refilled with
							// the IDs from synctable; the send call below reads perceelid and
							// hh_perceelid from this buffer.
							WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("perceel"));
							WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid"));
							WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid"));
						}
						// The first attempt passes false as the eighth argument; every resend
						// after a 99, 91 or 92 answer passes true.
						if (fWD_sendSyncCommand(pWD_SyncState, new WDChaineA("PERCEEL"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"), wd_Vw_RawString, wd_Vw_IsDelete, (new WDBooleen(false)), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
						{
							// The first tab-separated field of the last result is the result code
							// tested below.
							wd_Vw_CmdResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
							// 99 always raises the global NewerRecordsOnWebserviceFound flag,
							// whatever the mode.
							if (wd_Vw_CmdResult.opEgal(99))
							{
								GWDPBrariBex_handheld2.vWD_NewerRecordsOnWebserviceFound.setValeur(true);
								if (pWD_SyncMode.opEgal(1))
								{
									if (WDAPIDialogue.ouiNon(new WDChaineA("Record van PERCEEL is nieuwer op server, wilt u overschrijven?").getString()).opEgal(true))
									{
										if (fWD_sendSyncCommand(pWD_SyncState, new WDChaineA("PERCEEL"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"), wd_Vw_RawString, wd_Vw_IsDelete, (new WDBooleen(true)), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
										{
											wd_Vw_CmdResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 2, new WDChaineA("\t")));
											// Only results 1 to 20 count as accepted; any other
											// value leaves the synctable row unchanged without an
											// error.
											if (wd_Vw_CmdResult.opSupEgal(1) & wd_Vw_CmdResult.opInfEgal(20))
											{
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
												if (wd_Vw_IsDelete.opEgal(true))
													WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
												WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
											}
										}
										else
										{
											WDAPIDialogue.erreur(((new WDChaineA("Sync failed: \r\n")).opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError)).getString());
											return new WDBooleen(false)
											;
										}
									}
									else
									{
										// Declining both questions leaves this row as it is and
										// continues with the next one. Accepting stops the whole
										// run and sets SkipSyncUpdateToWebservice for the caller.
										if (WDAPIDialogue.ouiNon(new WDChaineA("Wilt u al uw wijzigingen annuleren en ge-update informatie van de server ophalen?").getString()).opEgal(true))
										{
											GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(true);
											return new WDBooleen(true)
											;
										}
									}
								}
								else
								{
									if (pWD_SyncMode.opEgal(2))
									{
										// The server's last update time is the third tab field of
										// the result; the local one is the second field of
										// fWD_getSyncTableInfo.
										wd_Vw_LastUpdateString.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 3, new WDChaineA("\t")));
										wd_Vw_LastUpdateDate.setValeur(WDAPIChaine.extraitChaine(fWD_getSyncTableInfo(new WDChaineA("PERCEEL"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid")), 2, new WDChaineA("\t")));
										// Day count from the local date to the server date, e.g. a
										// server date 7 days later gives 7 and prompts, while
										// exactly 5 resends without asking.
										wd_Vw_LocalServerDays.setValeur(WDAPIDate.dateDifference(wd_Vw_LastUpdateDate, wd_Vw_LastUpdateString));
										if (wd_Vw_LocalServerDays.opSup(5))
										{
											if (WDAPIDialogue.ouiNon(new WDChaineA("Record van PERCEEL is nieuwer als 5 dagen op server, wilt u overschrijven?").getString()).opEgal(true))
											{
												if (fWD_sendSyncCommand(pWD_SyncState, new WDChaineA("PERCEEL"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"), wd_Vw_RawString, wd_Vw_IsDelete, (new WDBooleen(true)), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
												{
													wd_Vw_CmdResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
													if (wd_Vw_CmdResult.opSupEgal(1) & wd_Vw_CmdResult.opInfEgal(20))
													{
														WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
														if (wd_Vw_IsDelete.opEgal(true))
															WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
														WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
													}
												}
												else
												{
													WDAPIDialogue.erreur(((new WDChaineA("Sync failed: \r\n")).opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError)).getString());
													return new WDBooleen(false)
													;
												}
											}
											else
											{
												if (WDAPIDialogue.ouiNon(new WDChaineA("Wilt u al uw wijzigingen annuleren en ge-update informatie van de server ophalen?").getString()).opEgal(true))
												{
													GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(true);
													return new WDBooleen(true)
													;
												}
											}
										}
										else
										{
											if (fWD_sendSyncCommand(pWD_SyncState, new WDChaineA("PERCEEL"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"), wd_Vw_RawString, wd_Vw_IsDelete, (new WDBooleen(true)), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
											{
												wd_Vw_CmdResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
												if (wd_Vw_CmdResult.opSupEgal(1) & wd_Vw_CmdResult.opInfEgal(20))
												{
													WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
													if (wd_Vw_IsDelete.opEgal(true))
														WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
													WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
												}
											}
											else
											{
												WDAPIDialogue.erreur(((new WDChaineA("Sync failed: \r\n")).opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError)).getString());
												return new WDBooleen(false)
												;
											}
										}
									}
									else
									{
										if (pWD_SyncMode.opEgal(3))
										{
											if (fWD_sendSyncCommand(pWD_SyncState, new WDChaineA("PERCEEL"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"), wd_Vw_RawString, wd_Vw_IsDelete, (new WDBooleen(true)), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
											{
												wd_Vw_CmdResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
												if (wd_Vw_CmdResult.opSupEgal(1) & wd_Vw_CmdResult.opInfEgal(20))
												{
													WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
													if (wd_Vw_IsDelete.opEgal(true))
														WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
													WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
												}
											}
											else
											{
												WDAPIDialogue.erreur(((new WDChaineA("Sync failed: \r\n")).opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError)).getString());
												return new WDBooleen(false)
												;
											}
										}
									}
								}
							}
							else
							{
								// & binds tighter than |, so this reads as (1..20) or 89; 89 is
								// accepted like a success.
								if (wd_Vw_CmdResult.opSupEgal(1) & wd_Vw_CmdResult.opInfEgal(20) | wd_Vw_CmdResult.opEgal(89))
								{
									// Answering No stores NoSyncResult89Error, so the notice is
									// not shown again while that flag stays set.
									if (wd_Vw_CmdResult.opEgal(89) & GWDPBrariBex_handheld2.vWD_NoSyncResult89Error.opEgal(false))
									{
										if (WDAPIDialogue.ouiNon(new WDChaineA("Er was een record gemarkeerd om te verwijderen van de server, alleen bestond dit record niet meer...\r\nWilt u dit bericht later nog weergeven?").getString()).opEgal(false))
											GWDPBrariBex_handheld2.vWD_NoSyncResult89Error.setValeur(true);
									}
									// The server's sync code is kept so that later syncs of this
									// row refer to it.
									WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
									// UpdateNeeded is cleared only for flagged rows; other
									// accepted rows keep it set here.
									if (wd_Vw_IsDelete.opEgal(true))
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
									WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
								}
								else
								{
									// On 91 or 92 the record is offered for re-adding. Declining
									// leaves the row for a later run, and accepting marks it so
									// child rows get the new server ID.
									if (wd_Vw_CmdResult.opEgal(91) | wd_Vw_CmdResult.opEgal(92))
									{
										if (WDAPIDialogue.ouiNon(new WDChaineA("Record (PERCEEL) was op deze machine gewijzigd maar bestond niet meer op de server, dit record nu toevoegen op de server?").getString()).opEgal(true))
										{
											wd_Vw_IsDelete.setValeur(true);
											if (fWD_sendSyncCommand(pWD_SyncState, new WDChaineA("PERCEEL"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"), wd_Vw_RawString, wd_Vw_IsDelete, (new WDBooleen(true)), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
											{
												wd_Vw_CmdResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
												if (wd_Vw_CmdResult.opSupEgal(1) & wd_Vw_CmdResult.opInfEgal(20))
												{
													WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
													if (wd_Vw_IsDelete.opEgal(true))
														WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
													WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
												}
											}
											else
											{
												WDAPIDialogue.erreur(((new WDChaineA("Sync failed: \r\n")).opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError)).getString());
												return new WDBooleen(false)
												;
											}
										}
									}
									else
									{
										WDAPIDialogue.erreur(((new WDChaineA("Sync failed: \r\n")).opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError)).getString());
										return new WDBooleen(false)
										;
									}
								}
							}
							// This runs after the first send and after any resend, so the sixth
							// tab field comes from whichever call ran last. Every child row still
							// linked only by the local ID (PerceelID = 0) is given the server ID
							// in the four tables below.
							if (wd_Vw_IsDelete.opEgal(true))
							{
								wd_vw_NewID.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 6, new WDChaineA("\t")));
								IWDParcours wdParcoursAnnule2 = null;
								try
								{
									wdParcoursAnnule2 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"), null, (((new WDChaineA("HH_PerceelID = ")).opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"))).opPlus(" AND PerceelID = 0")).getString(), true);
									while (wdParcoursAnnule2.testParcours())
									{
										WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceelid").setValeur(wd_vw_NewID);
										WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"));
									}
								}
								finally
								{
									// Ends the iteration even when an exception leaves the loop
									// early.
									if (wdParcoursAnnule2 != null)
										wdParcoursAnnule2.finParcours();
								}
								IWDParcours wdParcoursAnnule3 = null;
								try
								{
									wdParcoursAnnule3 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), null, (((new WDChaineA("HH_PerceelID = ")).opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"))).opPlus(" AND PerceelID = 0")).getString(), true);
									while (wdParcoursAnnule3.testParcours())
									{
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelid").setValeur(wd_vw_NewID);
										WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"));
									}
								}
								finally
								{
									if (wdParcoursAnnule3 != null)
										wdParcoursAnnule3.finParcours();
								}
								IWDParcours wdParcoursAnnule4 = null;
								try
								{
									wdParcoursAnnule4 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie"), null, (((new WDChaineA("HH_PerceelID = ")).opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"))).opPlus(" AND PerceelID = 0")).getString(), true);
									while (wdParcoursAnnule4.testParcours())
									{
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceelid").setValeur(wd_vw_NewID);
										WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie"));
									}
								}
								finally
								{
									if (wdParcoursAnnule4 != null)
										wdParcoursAnnule4.finParcours();
								}
								IWDParcours wdParcoursAnnule5 = null;
								try
								{
									wdParcoursAnnule5 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok"), null, (((new WDChaineA("HH_PerceelID = ")).opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"))).opPlus(" AND PerceelID = 0")).getString(), true);
									while (wdParcoursAnnule5.testParcours())
									{
										WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok").getRubriqueSansCasseNiAccent("perceelid").setValeur(wd_vw_NewID);
										WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("perceelmonstlok"));
									}
								}
								finally
								{
									if (wdParcoursAnnule5 != null)
										wdParcoursAnnule5.finParcours();
								}
							}
						}
						else
						{
							WDAPIDialogue.erreur(((new WDChaineA("Sync failed: \r\n")).opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError)).getString());
							return new WDBooleen(false)
							;
						}
					}
				}
			}
			finally
			{
				// Every early return inside the loop passes through here, so the synctable
				// iteration is always ended.
				if (wdParcoursAnnule1 != null)
					wdParcoursAnnule1.finParcours();
			}
			return new WDBooleen(true);
		}
		finally
		{
			// Paired with initExecProcGlobale and run on every exit path, including the early
			// returns.
			finExecProcGlobale();
		}
	}

}
