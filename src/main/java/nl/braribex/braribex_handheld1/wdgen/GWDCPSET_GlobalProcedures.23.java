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
 * These are global procedures that send changed ANALYSEPAKKET records from the local data files to
 * the webservice and settle conflicts according to a sync mode.
 */
class GWDCPSET_GlobalProcedures extends WDCollProcAndroid
{
	/**
	 * Synchroniseer alle gewijzigde ANALYSEPAKKET-records van de ingelogde gebruiker met de webservice<br>
	 */
	 public static WDObjet fWD_syncParcelOrdersOfUser_ANALYSEPAKKET(WDObjet vWD_pSitename, WDObjet vWD_pSyncMode)
	 {
		initExecProcGlobale("SyncParcelOrdersOfUser_ANALYSEPAKKET");

		// Déclaration des variables locales
		WDObjet vWD_vSyncedOK = new WDBooleen();
		WDObjet vWD_vUploadString = new WDChaineA();
		WDObjet vWD_vInsertRecord = new WDBooleen();
		WDObjet vWD_vSyncResult = new WDEntier();
		WDObjet vWD_vServerSyncDate = new WDDateHeure();
		WDObjet vWD_vLocalSyncDate = new WDDateHeure();
		WDObjet vWD_vSyncDateDiff = new WDEntier();
		WDObjet vWD_vNewKey = new WDEntier();

		try
		{
			// Conversion des paramètres
			vWD_pSitename = WDParametre.traiterParametre(vWD_pSitename, 1, true, 0);
			vWD_pSyncMode = WDParametre.traiterParametre(vWD_pSyncMode, 2, true, 0);

			// Début du traitement
			IWDParcours parcours = null;
			try
			{
				parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("synctable"), null, new WDChaineA("HH_GebruikersID = ").opPlus(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID).opPlus(" AND UpdateNeeded = ").opPlus(true).opPlus(" AND TableName = 'ANALYSEPAKKET' AND Deleted = '0' ").getString(), true);
				while (parcours.testParcours())
				{
					// This is reset for every row, so a result from the previous record cannot
					// carry over.
					vWD_vSyncedOK.setValeur(false);

					// Controleren of het record bestaat op deze HH.
					// Voor een verwijderd record volstaat een RecID die niet 0 is.
					if (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").opEgal(true))
					{
						// A deleted record has no local analysepakket row to look up, so a
						// non-zero RecID is the only check.
						if (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("recid").opDiff(0))
						{
							vWD_vSyncedOK.setValeur(true);
						}
					}
					else
					{
						// This positions the analysepakket record that is read below. If it is not
						// found, the synctable row is skipped without a message and stays pending.
						vWD_vSyncedOK.setValeur(WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("analysepakket"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_analysepakketid"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("hh_recid"), 524288L));
					}

					if (vWD_vSyncedOK.opEgal(true))
					{
						// This is reset for every row. It only becomes true when the record is
						// found to be local-only or the user accepts re-adding it.
						vWD_vInsertRecord.setValeur(false);

						if (WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted").opEgal(false))
						{
							// The upload string holds eight tab-separated fields in a fixed order.
							// Line breaks in the description are swapped for a marker before XML
							// conversion, so the text holds no raw CRLF. It is only rebuilt for
							// records that are not deleted.
							vWD_vUploadString.setValeur(WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("analysepakketid").opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("extramonsternodig")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("grondsoortcode")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("hh_analysepakketid")).opPlus("\t").opPlus(fWD_goodTextToXml(WDAPIChaine.remplace(WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("omschrijving"), new WDChaineA("\r\n"), new WDChaineA("[#_1310_#]")))).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("profno")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("scode")).opPlus("\t").opPlus(WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("soortopdrachtid")));

							// Server ID 0 with a positive handheld ID means the record exists only
							// on this handheld, so it is sent as an insert. Both sides are
							// evaluated because & does not short-circuit.
							if (WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("analysepakketid").opEgal(0) & WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("hh_analysepakketid").opSup(0))
							{
								vWD_vInsertRecord.setValeur(true);
							}
						}

						// The first attempt passes false for the force flag. The server can then
						// answer 99 when its copy is newer, instead of overwriting it.
						if (fWD_sendSyncCommand(vWD_pSitename, new WDChaineA("ANALYSEPAKKET"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("analysepakketid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("hh_analysepakketid"), vWD_vUploadString, vWD_vInsertRecord, new WDBooleen(false), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true))
						{
							// The first tab-separated field of the last sync result is the numeric
							// result code.
							vWD_vSyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
							if (vWD_vSyncResult.opEgal(0x63))
							{
								// 99: het record op de server is nieuwer dan het opgestuurde record
								GWDPBrariBex_handheld2.vWD_NewerRecordsOnWebserviceFound.setValeur(true);

								// The sync mode only matters after result 99. Mode 1 asks the
								// user, mode 2 decides on the date difference, and mode 3 always
								// overwrites. Any other value leaves the conflicting record
								// untouched and shows no message.
								if (vWD_pSyncMode.opEgal(1))
								{
									if (WDAPIDialogue.ouiNon("Record van ANALYSEPAKKET is nieuwer op server, wilt u overschrijven?").opEgal(true))
									{
										// Record op de server geforceerd overschrijven
										if (!(fWD_sendSyncCommand(vWD_pSitename, new WDChaineA("ANALYSEPAKKET"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("analysepakketid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("hh_analysepakketid"), vWD_vUploadString, vWD_vInsertRecord, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)))
										{
											// A failed forced upload aborts the whole run. The
											// finally blocks still end the file iteration.
											WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
											return (new WDBooleen(false));
										}

										vWD_vSyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
										// Only results 1 to 20 store the server sync code. Any
										// other result leaves the synctable row as it was, so it
										// stays pending for a later run.
										if (vWD_vSyncResult.opSupEgal(1) & vWD_vSyncResult.opInfEgal(20))
										{
											WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
											if (vWD_vInsertRecord.opEgal(true))
											{
												// UpdateNeeded is cleared here only for inserts. For
												// other records only the sync code changes, and the
												// row keeps matching the filter.
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
											}
											WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
										}
									}
									else
									{
										if (WDAPIDialogue.ouiNon("Wilt u al uw wijzigingen annuleren en ge-update informatie van de server ophalen?").opEgal(true))
										{
											// Upload overslaan; de gegevens worden vanaf de server opgehaald
											GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(true);
											// Returning here stops the loop at once. Records after
											// this one are not uploaded in this run, and the
											// global skip flag is left set for the caller.
											return (new WDBooleen(true));
										}
									}
								}
								else
								{
									if (vWD_pSyncMode.opEgal(2))
									{
										// In de teruggestuurde string zit de servertijd op deze positie
										vWD_vServerSyncDate.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 3, new WDChaineA("\t")));
										vWD_vLocalSyncDate.setValeur(WDAPIChaine.extraitChaine(fWD_getSyncTableInfo(new WDChaineA("ANALYSEPAKKET"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("analysepakketid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("hh_analysepakketid")), 2, new WDChaineA("\t")));
										vWD_vSyncDateDiff.setValeur(WDAPIDate.dateDifference(vWD_vLocalSyncDate, vWD_vServerSyncDate));
										// The difference runs from the local sync date to the
										// server time, in days. Local day 1 and server day 8 gives
										// 7, which is above 5, so the user is asked first. Server
										// day 6 gives 5, and so does any negative difference; both
										// overwrite without asking.
										if (vWD_vSyncDateDiff.opSup(5))
										{
											// Verschil groter dan 5 dagen: eerst de gebruiker vragen
											if (WDAPIDialogue.ouiNon("Record van ANALYSEPAKKET is nieuwer als 5 dagen op server, wilt u overschrijven?").opEgal(true))
											{
												if (!(fWD_sendSyncCommand(vWD_pSitename, new WDChaineA("ANALYSEPAKKET"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("analysepakketid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("hh_analysepakketid"), vWD_vUploadString, vWD_vInsertRecord, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)))
												{
													WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
													return (new WDBooleen(false));
												}

												vWD_vSyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
												if (vWD_vSyncResult.opSupEgal(1) & vWD_vSyncResult.opInfEgal(20))
												{
													WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
													if (vWD_vInsertRecord.opEgal(true))
													{
														WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
													}
													WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
												}
											}
											else
											{
												if (WDAPIDialogue.ouiNon("Wilt u al uw wijzigingen annuleren en ge-update informatie van de server ophalen?").opEgal(true))
												{
													// Upload overslaan; de gegevens worden vanaf de server opgehaald
													GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(true);
													return (new WDBooleen(true));
												}
											}
										}
										else
										{
											// Verschil van hoogstens 5 dagen: zonder vragen overschrijven
											if (!(fWD_sendSyncCommand(vWD_pSitename, new WDChaineA("ANALYSEPAKKET"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("analysepakketid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("hh_analysepakketid"), vWD_vUploadString, vWD_vInsertRecord, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)))
											{
												WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
												return (new WDBooleen(false));
											}

											vWD_vSyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
											if (vWD_vSyncResult.opSupEgal(1) & vWD_vSyncResult.opInfEgal(20))
											{
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
												if (vWD_vInsertRecord.opEgal(true))
												{
													WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
												}
												WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
											}
										}
									}
									else
									{
										if (vWD_pSyncMode.opEgal(3))
										{
											if (!(fWD_sendSyncCommand(vWD_pSitename, new WDChaineA("ANALYSEPAKKET"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("analysepakketid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("hh_analysepakketid"), vWD_vUploadString, vWD_vInsertRecord, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)))
											{
												WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
												return (new WDBooleen(false));
											}

											vWD_vSyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
											if (vWD_vSyncResult.opSupEgal(1) & vWD_vSyncResult.opInfEgal(20))
											{
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
												if (vWD_vInsertRecord.opEgal(true))
												{
													WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
												}
												WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
											}
										}
									}
								}
							}
							else if (vWD_vSyncResult.opSupEgal(1) & vWD_vSyncResult.opInfEgal(20) | vWD_vSyncResult.opEgal(0x59))
							{
								// 89: het te verwijderen record bestond niet meer op de server
								if (vWD_vSyncResult.opEgal(0x59) & GWDPBrariBex_handheld2.vWD_NoSyncResult89Error.opEgal(false))
								{
									// Answering No to "show this later?" is what switches the
									// message off.
									if (WDAPIDialogue.ouiNon("Er was een record gemarkeerd om te verwijderen van de server, alleen bestond dit record niet meer...\r\nWilt u dit bericht later nog weergeven?").opEgal(false))
									{
										// De gebruiker wil deze melding niet (meer)...
										GWDPBrariBex_handheld2.vWD_NoSyncResult89Error.setValeur(true);
									}
								}

								WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
								if (vWD_vInsertRecord.opEgal(true))
								{
									WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
								}
								WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
							}
							else
							{
								if (vWD_vSyncResult.opEgal(0x5b) | vWD_vSyncResult.opEgal(0x5c))
								{
									// 91/92: het gewijzigde record bestond niet meer op de server
									if (WDAPIDialogue.ouiNon("Record (ANALYSEPAKKET) was op deze machine gewijzigd maar bestond niet meer op de server, dit record nu toevoegen op de server?").opEgal(true))
									{
										// The record is now sent as an insert. On success this
										// clears UpdateNeeded and triggers the key assignment
										// below.
										vWD_vInsertRecord.setValeur(true);
										if (!(fWD_sendSyncCommand(vWD_pSitename, new WDChaineA("ANALYSEPAKKET"), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("analysepakketid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("hh_analysepakketid"), vWD_vUploadString, vWD_vInsertRecord, new WDBooleen(true), WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("deleted")).opEgal(true)))
										{
											WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
											return (new WDBooleen(false));
										}

										vWD_vSyncResult.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 1, new WDChaineA("\t")));
										if (vWD_vSyncResult.opSupEgal(1) & vWD_vSyncResult.opInfEgal(20))
										{
											WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("synccode").setValeur(GWDPBrariBex_handheld2.vWD_LastSync_ServerSyncCode);
											if (vWD_vInsertRecord.opEgal(true))
											{
												WDAPIHF.getFichierSansCasseNiAccent("synctable").getRubriqueSansCasseNiAccent("updateneeded").setValeur(false);
											}
											WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("synctable"));
										}
									}
								}
								else
								{
									// Er ging iets mis en dit was de laatste foutmelding
									WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
									return (new WDBooleen(false));
								}
							}

							// Bij een insert de nieuwe AnalysePakketID uit het antwoord halen
							// en aan alle bijbehorende opdrachtanalyse records toewijzen
							if (vWD_vInsertRecord.opEgal(true))
							{
								// The sixth tab-separated field of the sync result holds the new
								// server key for the inserted record.
								vWD_vNewKey.setValeur(WDAPIChaine.extraitChaine(GWDPBrariBex_handheld2.vWD_LastSyncResult, 6, new WDChaineA("\t")));

								IWDParcours parcours2 = null;
								try
								{
									// Only opdrachtanalyse rows linked through the handheld ID
									// that still have AnalysePakketID 0 get the new key. Rows that
									// already carry a server ID are not touched.
									parcours2 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"), null, new WDChaineA("HH_AnalysePakketID = ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("hh_analysepakketid")).opPlus(" AND AnalysePakketID = 0").getString(), true);
									while (parcours2.testParcours())
									{
										WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("analysepakketid").setValeur(vWD_vNewKey);
										WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"));
									}
								}
								finally
								{
									// The inner iteration is ended even if hModifie throws.
									if (parcours2 != null)
									{
										parcours2.finParcours();
									}
								}
							}
						}
						else
						{
							// The first send failed outright, so the run stops here with false.
							WDAPIDialogue.erreur(new WDChaineA("Sync failed: \r\n").opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString());
							return (new WDBooleen(false));
						}
					}
				}
			}

			finally
			{
				// This also runs on the early returns inside the loop, so the iteration is always
				// ended.
				if (parcours != null)
				{
					parcours.finParcours();
				}
			}

			// This is reached when every matching row was processed, or when no synctable row
			// matched.
			return (new WDBooleen(true));
		}
		finally
		{
			// This pairs with initExecProcGlobale at the start and runs on every return path.
			finExecProcGlobale();
		}
	}

	/**
	 * Synchroniseer alle gewijzigde ANALYSEPAKKET-records van de ingelogde gebruiker met de webservice<br>
	 */
	 public static WDObjet fWD_syncParcelOrdersOfUser_ANALYSEPAKKET()
	 {
		// The defaults are an empty site name and sync mode 1, so conflicts are always put to the
		// user.
		return fWD_syncParcelOrdersOfUser_ANALYSEPAKKET(new WDChaineA(""), new WDEntier(1));
	 }

	/**
	 * Synchroniseer alle gewijzigde ANALYSEPAKKET-records van de ingelogde gebruiker met de webservice<br>
	 */
	 public static WDObjet fWD_syncParcelOrdersOfUser_ANALYSEPAKKET(WDObjet vWD_pSitename)
	 {
		// Sync mode 1 is the default, so conflicts are resolved interactively.
		return fWD_syncParcelOrdersOfUser_ANALYSEPAKKET(vWD_pSitename, new WDEntier(1));
	 }

}
