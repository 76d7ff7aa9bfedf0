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
 * Global procedures that push flagged local ANALYSEPAKKET_INFO records to the web service and
 * settle conflicts through the synchronise mode.
 */
class GWDCPSET_GlobalProcedures extends WDCollProcAndroid
{
	/*
	 * Synchronise parcel orders for logged in user OPDRACHTANALYSE, default user name and mode
	 */
	public static WDObjet fWD_syncParcelOrdersOfUser_OPDRACHTANALYSE()
	{
		// Defaults to an empty user name and mode 1.
		return fWD_syncParcelOrdersOfUser_OPDRACHTANALYSE(new WDChaineA(""), new WDEntier(1));
	}

	/*
	 * Synchronise parcel orders for logged in user OPDRACHTANALYSE
	 */
	public static WDObjet fWD_syncParcelOrdersOfUser_OPDRACHTANALYSE(WDObjet paramWS_UserName)
	{

		// Defaults to mode 1, which asks on a newer server record.
		return fWD_syncParcelOrdersOfUser_OPDRACHTANALYSE(paramWS_UserName, new WDEntier(1));
	}

	/*
	 * Synchronise parcel orders for logged in user ANALYSEPAKKET_INFO.
	 * Synchronise mode: 1 = ask on newer server record, 2 = ask only when more than 5 days newer, 3 = always overwrite
	 */
	public static WDObjet fWD_syncParcelOrdersOfUser_ANALYSEPAKKET_INFO(WDObjet paramWS_UserName, WDObjet synchroniseMode)
	{

		// Paired with finExecProcGlobale in the outer finally, so it runs on every return path.
		initExecProcGlobale("SyncParcelOrdersOfUser_ANALYSEPAKKET_INFO");
		WDObjet vLD_RecordFound=new WDBooleen();
		WDObjet vLD_SyncData=new WDChaineA();
		WDObjet vLD_UpdateLastSync=new WDBooleen();
		WDObjet vLD_SyncResult=new WDEntier();
		WDObjet vC_LastServerSync=new WDDateHeure();
		WDObjet vC_LastClientSync=new WDDateHeure();
		WDObjet vLD_NumberOfServerDaysDifference=new WDEntier();
		try
		{

		paramWS_UserName = WDParametre.traiterParametre(paramWS_UserName,0x0001,true,0);
		WDObjet paramSynchroniseMode=WDParametre.traiterParametre(synchroniseMode,0x0002,true,0);
		IWDParcours _parc_fic_synctable_ = null;
		try
		{
			// This walks only the synctable rows of the session user that are flagged UpdateNeeded
			// for table ANALYSEPAKKET_INFO.
			_parc_fic_synctable_ = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("synctable"),null,new WDChaineA("HH_GebruikersID = ").opPlus(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID).opPlus(" AND UpdateNeeded = ").opPlus(true).opPlus(" AND TableName = 'ANALYSEPAKKET_INFO' ").getString(),true);
			while (_parc_fic_synctable_.testParcours())
			{
			// Reset for every row so a match from the previous row is not carried over.
			vLD_RecordFound.setValeur(false);
			// A deleted row counts only when recid is not 0. One with recid 0 is passed over and
			// keeps UpdateNeeded set.
			if (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").opEgal(true))
			{
				if (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid").opDiff(0))
				{
					vLD_RecordFound.setValeur(true);
				}
			}
			else
			{
				// A non-deleted row whose hh_recid has no matching analysepakket_info record is
				// passed over and stays flagged.
				vLD_RecordFound.setValeur(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_analysepakket_info"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid"), 0x00080000L));
			}

			if (vLD_RecordFound.opEgal(true))
			{
				vLD_UpdateLastSync.setValeur(false);

				if (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").opEgal(false))
				{
					// The payload holds 9 tab-separated fields in a fixed order: the two ids, the
					// four parent ids, veldnaam, veldwaarde and verplicht. Only veldnaam and
					// veldwaarde go through fWD_goodTextToXml.
					vLD_SyncData.setValeur(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("analysepakket_infoid").opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_opdrachtregelid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("opdrachtanalyseid")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("opdrachtregelid")).opPlus("\t").opPlus(fWD_goodTextToXml(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("veldnaam"))).opPlus("\t").opPlus(fWD_goodTextToXml(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("veldwaarde"))).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("verplicht")));
					// This marks a record that has a handheld id but no server id yet. Only for
					// such a record may UpdateNeeded be cleared after a successful send. Both
					// sides of & are always evaluated.
					if (WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("analysepakket_infoid").opEgal(0) & WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info").opSup(0))
					{
						vLD_UpdateLastSync.setValeur(true);
					}
				}
				else
				{
					// A deleted row has no local record, so the buffer is cleared and both ids are
					// copied from synctable. fWD_sendSyncCommand reads the ids from this buffer,
					// so without this it would get the previous row's ids.
					WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"));
					WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("analysepakket_infoid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid"));
					WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info").setValeur(WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid"));
				}

				// The first send passes false as the eighth argument. Every overwrite path below
				// resends with true. A failed call stops the whole loop with false, and the
				// remaining rows stay flagged.
				if (!fWD_sendSyncCommand(paramWS_UserName, new WDChaineA("ANALYSEPAKKET_INFO"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("analysepakket_infoid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info"), vLD_SyncData, vLD_UpdateLastSync, new WDBooleen(false), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
				{
					WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
					return new WDBooleen(false);
				}

				// The result code is the first tab field of vWD_LastSyncResult. 1..20 means
				// stored, 89 is accepted, 91/92 means the record is missing on the server, and 99
				// means the server is newer. Anything else aborts.
				vLD_SyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));

				if (vLD_SyncResult.opEgal(99))
				{
					GWDPBrariBex_handheld2.vWD_NewerRecordsOnWebserviceFound.setValeur(true);

					if (paramSynchroniseMode.opEgal(1))
					{
						if (WDAPIDialogue.ouiNon(new WDChaineA("Record van ANALYSEPAKKET_INFO is nieuwer op server, wilt u overschrijven?").getString()).opEgal(true))
						{
							if (fWD_sendSyncCommand(paramWS_UserName, new WDChaineA("ANALYSEPAKKET_INFO"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("analysepakket_infoid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info"), vLD_SyncData, vLD_UpdateLastSync, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
							{
								vLD_SyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));

								// If the forced resend returns a code outside 1..20, the synctable
								// row is left untouched and the loop continues without a message.
								if (vLD_SyncResult.opSupEgal(1) & vLD_SyncResult.opInfEgal(20))
								{
									WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);

									if (vLD_UpdateLastSync.opEgal(true))
									{
										// UpdateNeeded is cleared only when vLD_UpdateLastSync is
										// true. That happens for a record with server id 0 and
										// handheld id above 0, or after a re-add on 91/92. Any
										// other successful row stays flagged and is picked up
										// again on the next run.
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
									}

									WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
								}
							}
							else
							{
							WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
							return new WDBooleen(false);
							}

						}
						else
						{
							// If the user declines both prompts, this row stays flagged and the
							// loop moves on to the next row.
							if (WDAPIDialogue.ouiNon(new WDChaineA("Wilt u al uw wijzigingen annuleren en ge-update informatie van de server ophalen?").getString()).opEgal(true))
							{
								// Answering yes ends the loop at once and reports success. Rows
								// not yet visited are not sent.
								GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(true);
								return new WDBooleen(true);
							}
						}

					}
					else
					{
						if (paramSynchroniseMode.opEgal(2))
						{
							// Nieuwer dan 5 dagen?
							vC_LastServerSync.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 3, new WDChaineA("\t")));
							vC_LastClientSync.setValeur(WDAPIChaine.extraitChaine(fWD_getSyncTableInfo(new WDChaineA("ANALYSEPAKKET_INFO"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("analysepakket_infoid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info")), 2, new WDChaineA("\t")));
							// This gives the days from the client sync date to the server sync
							// date. For example, client on the 1st and server on the 8th gives 7,
							// so the user is asked. A difference of exactly 5 overwrites without
							// asking.
							vLD_NumberOfServerDaysDifference.setValeur(WDAPIDate.dateDifference(vC_LastClientSync, vC_LastServerSync));
							if (vLD_NumberOfServerDaysDifference.opSup(5))
							{
								if (WDAPIDialogue.ouiNon(new WDChaineA("Record van ANALYSEPAKKET_INFO is nieuwer als 5 dagen op server, wilt u overschrijven?").getString()).opEgal(true))
								{
									if (fWD_sendSyncCommand(paramWS_UserName, new WDChaineA("ANALYSEPAKKET_INFO"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("analysepakket_infoid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info"), vLD_SyncData, vLD_UpdateLastSync, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
									{
										vLD_SyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));

										if (vLD_SyncResult.opSupEgal(1) & vLD_SyncResult.opInfEgal(20))
										{
											WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);

											if (vLD_UpdateLastSync.opEgal(true))
											{
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
											}

											WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
										}
									}
									else
									{
										WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
										return new WDBooleen(false);
									}

								}
								else
								{
									if (WDAPIDialogue.ouiNon(new WDChaineA("Wilt u al uw wijzigingen annuleren en ge-update informatie van de server ophalen?").getString()).opEgal(true))
									{
										GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(true);
										return new WDBooleen(true);
									}
								}

							}
							else
							{
								if (fWD_sendSyncCommand(paramWS_UserName, new WDChaineA("ANALYSEPAKKET_INFO"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("analysepakket_infoid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info"), vLD_SyncData, vLD_UpdateLastSync, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
								{
									vLD_SyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));

									if (vLD_SyncResult.opSupEgal(1) & vLD_SyncResult.opInfEgal(20))
									{
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);

										if (vLD_UpdateLastSync.opEgal(true))
										{
											WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
										}

										WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
									}
								}
								else
								{
									WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
									return new WDBooleen(false);
								}

							}

						}
						else
						{
							// A mode other than 1, 2 or 3 sends nothing for a newer server record,
							// and the row stays flagged.
							if (paramSynchroniseMode.opEgal(3))
							{
								if (fWD_sendSyncCommand(paramWS_UserName, new WDChaineA("ANALYSEPAKKET_INFO"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("analysepakket_infoid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info"), vLD_SyncData, vLD_UpdateLastSync, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
								{
									vLD_SyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));

									if (vLD_SyncResult.opSupEgal(1) & vLD_SyncResult.opInfEgal(20))
									{
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);

										if (vLD_UpdateLastSync.opEgal(true))
										{
											WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
										}

										WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
									}
								}
								else
								{
									WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
									return new WDBooleen(false);
								}

							}
						}

					}

				}
				else
				{
					// Java's & binds tighter than |, so this reads (1..20) or 89. Code 89 is
					// stored like a success, so the row gets the server sync code and is saved.
					if (vLD_SyncResult.opSupEgal(1) & vLD_SyncResult.opInfEgal(20) | vLD_SyncResult.opEgal(89))
					{
						if (vLD_SyncResult.opEgal(89))
						{
							if (GWDPBrariBex_handheld2.vWD_NoSyncResult89Error.opEgal(false))
							{
								// The question asks whether to show this message later. Answering
								// no sets vWD_NoSyncResult89Error, which suppresses the prompt
								// from then on.
								if (WDAPIDialogue.ouiNon(new WDChaineA("Er was een record gemarkeerd om te verwijderen van de server, alleen bestond dit record niet meer...\r\nWilt u dit bericht later nog weergeven?").getString()).opEgal(false))
								{
									GWDPBrariBex_handheld2.vWD_NoSyncResult89Error.setValeur(true);
								}

							}

						}

						WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);

						if (vLD_UpdateLastSync.opEgal(true))
						{
							WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
						}

						WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
					}
					else
					{
						if (vLD_SyncResult.opEgal(91) | vLD_SyncResult.opEgal(92))
						{
							if (WDAPIDialogue.ouiNon(new WDChaineA("Record (ANALYSEPAKKET_INFO) was op deze machine gewijzigd maar bestond niet meer op de server, dit record nu toevoegen op de server?").getString()).opEgal(true))
							{
								// Set to true so a successful re-add clears UpdateNeeded even when
								// the record already had a server id.
								vLD_UpdateLastSync.setValeur(true);
								if (fWD_sendSyncCommand(paramWS_UserName, new WDChaineA("ANALYSEPAKKET_INFO"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("analysepakket_infoid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info"), vLD_SyncData, vLD_UpdateLastSync, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
								{
									vLD_SyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));

									if (vLD_SyncResult.opSupEgal(1) & vLD_SyncResult.opInfEgal(20))
									{
										WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);

										if (vLD_UpdateLastSync.opEgal(true))
										{
											WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
										}

										WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
									}
								}
								else
								{
									WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
									return new WDBooleen(false);
								}

							}

						}
						else
						{
							//Error, stop sync
							WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
							return new WDBooleen(false);
						}

					}

				}

			}

			}
		}
		finally
		{
			// This ends the file walk on every exit, including the early returns inside the loop.
			if (_parc_fic_synctable_!=null)
			{
				_parc_fic_synctable_.finParcours();
			}

		}
		// Reached when every row was visited without an abort, including rows that were passed
		// over or left flagged.
		return new WDBooleen(true);
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Defaults to an empty user name and mode 1, which asks on a newer server record.
	 */
	public static WDObjet fWD_syncParcelOrdersOfUser_ANALYSEPAKKET_INFO()
	{
		return fWD_syncParcelOrdersOfUser_ANALYSEPAKKET_INFO(new WDChaineA(""), new WDEntier(1));
	}

}
