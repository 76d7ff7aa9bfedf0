package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDate;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.fichier.WDParcoursFichier;

public class GWDFWIN_DrawParcel extends WDFenetre
{
	/**
	 * Parallel 1-based arrays of marker longitudes (X) and latitudes (Y) that are saved as parcel
	 * locations.
	 */
	public WDObjet vWD_MarkerArrayLng_X = WDVarNonAllouee.ref;
	public WDObjet vWD_MarkerArrayLat_Y = WDVarNonAllouee.ref;

	/**
	 * Saves the drawn markers for the current order row's parcel. A parcel with status 1 is copied
	 * to a new current record; otherwise its old locations and matching stratification records are
	 * removed. The new markers are then added, and every stored change is recorded through
	 * fWD_updateSyncTable.
	 */
	public WDObjet fWD_saveNewMarkerData()
	{
		// This is paired with finExecProcLocale in the finally block, so it is closed on every
		// exit.
		initExecProcLocale("SaveNewMarkerData");
		WDObjet WDVAR_bSuccess = new WDBooleen();
		WDObjet WDVAR_FoundPerceel = new WDBooleen();
		WDObjet WDVAR_HHPerceelType = new WDChaineA();
		WDObjet WDVAR_HHPerceelID = new WDEntier();
		WDObjet WDVAR_NewPerceelID = new WDEntier();
		WDObjet WDVAR_Filter = new WDChaineA();
		WDObjet WDVAR_OpdrachtID = new WDEntier();
		WDObjet WDVAR_HHOpdrachtRegelType = new WDChaineA();
		WDObjet WDVAR_HHOpdrachtRegelID = new WDEntier();
		WDObjet WDVAR_HHOpdrachtRegelType2 = new WDChaineA();
		WDObjet WDVAR_HHOpdrachtRegelID2 = new WDEntier();
		WDObjet WDVAR_HHOpdrachtRegelType3 = new WDChaineA();
		WDObjet WDVAR_HHOpdrachtRegelID3 = new WDEntier();
		WDObjet WDVAR_Items = new WDEntier();
		WDObjet WDVAR_Lat = new WDChaineA();
		WDObjet WDVAR_Lng = new WDChaineA();
		try {
			// Zet eerst success op true en found op false ...
			WDVAR_bSuccess.setValeur(true);
			WDVAR_FoundPerceel.setValeur(false);

			// Controleer of het perceel gekoppeld is in het orderregel session record ...
			if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID.opEgal(0)) {
				WDVAR_HHPerceelType.setValeur("HH_PerceelID");
				WDVAR_HHPerceelID.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID);
			} else {
				WDVAR_HHPerceelType.setValeur("PerceelID");
				WDVAR_HHPerceelID.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID);
			}

			// Zoek het perceel met behulp van de gekozen instelling en waarde uit de orderregel ...
			if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("perceel"), WDVAR_HHPerceelType, WDVAR_HHPerceelID, 524288L).opEgal(true)) {
				WDVAR_FoundPerceel.setValeur(true);
			}

			// is het perceel gevonden ...
			if (WDVAR_FoundPerceel.opEgal(false)) {
				// Nieuw record ...
				WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("perceel"));
			} else {

				// Controleer of er een perceel is dat voor een nieuwe koppeling gebruik word ...
				if (WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("statusperceelid").opEgal(1)) {
					// Zet de actueel indicator op 0 en sla het perceel op ...
					WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("aktueel").setValeur(false);
					// The old perceelid is captured before hModifie so the copy added further down
					// can refer back to the record it replaces.
					WDVAR_NewPerceelID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"));
					if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("perceel")).opEgal(false)) {
						WDAPIDialogue.erreur(new WDChaineA("Fout bij wijzigen van perceel!").getString());
						WDVAR_bSuccess.setValeur(false);
					} else {
						// propage update of perceel ...
						GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("PERCEEL"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"));
					}

					// Vul het veld kopievanperceelid ...
					WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("kopievanperceelid").setValeur(WDVAR_NewPerceelID);
				} else {

					// We gaan eerste de "oude" perceellokaties aan het perceel en de opdrachtstratificatie verwijderen
					WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"), WDVAR_HHPerceelType, WDVAR_HHPerceelID);
					IWDParcours WDVAR_PerceelLocatieParcours = null;
					try {
						WDVAR_PerceelLocatieParcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"), null, WDVAR_HHPerceelType.opPlus(" = ").opPlus(WDVAR_HHPerceelID)
								.getString(), true);
						while (WDVAR_PerceelLocatieParcours.testParcours()) {
							// Verwijder de perceellokatie ...
							if (WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie")).opEgal(false)) {
								WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error deleting parcel marker with ID ",
									"Fout met verwijderen van perceel coordinaat met ID "))
									.opPlus(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellokatieid")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo())
									.getString());
							} else {
								// perceellokatie is deleted, propagate deletion
								GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("PERCEELLOKATIE"), WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellokatieid"), WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("hh_perceellokatieid"), new WDBooleen(true));
							}
							// This is reset on each pass, so if the order row is not found the
							// stratification filter uses OpdrachtID 0.
							WDVAR_OpdrachtID.setValeur(0);

							// Zoek de bijbehorende opdracht ID zodat ook de stratificatie veranderd kan worden ...
							if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0)) {
								// The filter starts with " and " because it is appended after the
								// OpdrachtID clause, e.g. "OpdrachtID = 12 and OpdrachtregelID =
								// 34 and HH_PerceelID = 5 and PerceelID = 0".
								WDVAR_Filter.setValeur(new WDChaineA(" and HH_OpdrachtregelID = ").opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID));
								WDVAR_HHOpdrachtRegelType.setValeur("HH_OpdrachtregelID");
								WDVAR_HHOpdrachtRegelID.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);
							} else {
								WDVAR_Filter.setValeur(new WDChaineA(" and OpdrachtregelID = ").opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID));
								WDVAR_HHOpdrachtRegelType.setValeur("OpdrachtregelID");
								WDVAR_HHOpdrachtRegelID.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);
							}

							// zoek de opdracht ID bij behulp van de orderregel
							if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), WDVAR_HHOpdrachtRegelType, WDVAR_HHOpdrachtRegelID, 524288L).opEgal(true)) {
								WDVAR_OpdrachtID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtid"));
							}

							// en verwijder de bijbehorende stratificatie records
							IWDParcours WDVAR_OpdrachtStratificatieParcours = null;
							// This deletion runs inside the location loop, once for each deleted
							// location, with the same filter each time.
							try {
								WDVAR_OpdrachtStratificatieParcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie"), null,
										(new WDChaineA("OpdrachtID = ")).opPlus(WDVAR_OpdrachtID).opPlus(WDVAR_Filter).opPlus(" and HH_PerceelID = ")
											.opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID).opPlus(" and PerceelID = ")
											.opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID).getString(), true);
								while (WDVAR_OpdrachtStratificatieParcours.testParcours()) {
									if (WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie")).opEgal(true)) {
										GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("OPDRACHTSTRATIFICATIE"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtstratificatieid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid"), new WDBooleen(true));
									}
								}
							}
							finally
							{
								// finParcours runs in finally so the traversal is closed even if a
								// delete or sync call throws.
								if(WDVAR_OpdrachtStratificatieParcours != null)
								{
									WDVAR_OpdrachtStratificatieParcours.finParcours();
								}
							}
						}
					}
					finally
					{
						// The location traversal is likewise closed on every exit from the loop.
						if(WDVAR_PerceelLocatieParcours != null)
						{
							WDVAR_PerceelLocatieParcours.finParcours();
						}
					}

					// Zet eventueel de gepubliceerd indicator op de opdrachtregel op false ...
					if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0)) {
						WDVAR_HHOpdrachtRegelType2.setValeur("HH_OpdrachtregelID");
						WDVAR_HHOpdrachtRegelID2.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);
					} else {
						WDVAR_HHOpdrachtRegelType2.setValeur("OpdrachtregelID");
						WDVAR_HHOpdrachtRegelID2.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);
					}
					if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), WDVAR_HHOpdrachtRegelType2, WDVAR_HHOpdrachtRegelID2, 524288L).opEgal(true)) {
						if (WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelgepubliceerd").opEgal(true)) {
							WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelgepubliceerd").setValeur(false);
							if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel")).opEgal(true)) {
								GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("OPDRACHTREGEL"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"));
								if (WDAPIFenetre.fenEtat(new WDChaineA("WIN_Main")).opDiff(8)) {
									WDAPIVM.executeTraitement(new WDChaineA("WIN_Main.SetButtons"), 10);
								}
							}
						}
					}
				}
			}

			// This only runs when an existing parcel had statusperceelid 1: the buffer still holds
			// that record, which was just marked not current, and is now added again as a new
			// current record with status 3.
			if (WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("statusperceelid").opEgal(1) & WDVAR_FoundPerceel.opEgal(true)) {
				// Koppel nieuw perceel ...
				WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("aktueel").setValeur(true);
				WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("datum").setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
				WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("statusperceelid").setValeur(3);
				// Zeroing perceelid keeps the added copy from carrying the old record's perceelid.
				WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid").setValeur(0);
				if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("perceel")).opEgal(false)) {
					// Fout genereren ...
					WDAPIDialogue.erreur(new WDChaineA("Fout bij opslaan van perceel!").getString());
					WDVAR_bSuccess.setValeur(false);
				} else {
					// propage creation of new perceel ...
					GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("PERCEEL"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"));

					// Koppel het nieuwe perceel aan de opdrachtregel ...
					if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0)) {
						WDVAR_HHOpdrachtRegelType3.setValeur("HH_OpdrachtregelID");
						WDVAR_HHOpdrachtRegelID3.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);
					} else {
						WDVAR_HHOpdrachtRegelType3.setValeur("OpdrachtregelID");
						WDVAR_HHOpdrachtRegelID3.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);
					}

					if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), WDVAR_HHOpdrachtRegelType3, WDVAR_HHOpdrachtRegelID3, 524288L).opEgal(true)) {
						WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"));
						WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_perceelid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"));
						if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel")).opEgal(true)) {
							GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("OPDRACHTREGEL"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"));
						}
					}

					// Sla ook de id van het nieuwe perceel op bij het huidige orderregel session record ...
					((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"));
					((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"));
				}
			}


			// Begin met een lege 'laatste' locatie ...
			WDVAR_Lat.setValeur("0");
			WDVAR_Lng.setValeur("0");
			WDObjet WDVAR_Index;
			// The count comes from the longitude array only. The latitude array is read with the
			// same 1-based index, so both arrays must have the same length.
			WDObjet WDVAR_Max = new WDEntier(WDAPITableau.tableauOccurrence(vWD_MarkerArrayLng_X));
			WDVAR_Index = new WDEntier(1);
			while (WDVAR_Index.opInfEgal(WDVAR_Max)) {
				WDVAR_Items.opInc();

				// voeg alle perceel markers toe ...
				WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie"));
				WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceelid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"));
				WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("hh_perceelid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"));
				WDVAR_Lat.setValeur(vWD_MarkerArrayLat_Y.get(WDVAR_Index));
				WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellat").setValeur(WDVAR_Lat);
				WDVAR_Lng.setValeur(vWD_MarkerArrayLng_X.get(WDVAR_Index));
				WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellon").setValeur(WDVAR_Lng);
				// A failed marker shows an error and the loop goes on with the next one; bSuccess
				// is not changed.
				if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("perceellokatie")).opEgal(false)) {
					WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error saving marker point ",
							"Fout met opslaan van locatie punt "))
							.opPlus(vWD_MarkerArrayLng_X.get(WDVAR_Index)).opPlus(", ").opPlus(vWD_MarkerArrayLat_Y.get(WDVAR_Index)).opPlus("\r\n")
							.opPlus(WDAPIHF.hErreurInfo()).getString());
				} else {
					// propage creation of marker ...
					GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("PERCEELLOKATIE"), WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("perceellokatieid"), WDAPIHF.getFichierSansCasseNiAccent("perceellokatie").getRubriqueSansCasseNiAccent("hh_perceellokatieid"));

				}
				// Volgend item ...
				WDVAR_Index.opInc();
			}
			// Only the coordinates of the last marker are stored as the user's last location.
			if (WDVAR_Lat.opDiff("0") & WDVAR_Lng.opDiff("0")) {
				// Sla de locatie op bij de gebruiker ...
				if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("gebruikers"), WDAPIHF.getRubriqueSansCasseNiAccent("gebruikersid"), ((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID, 524288L).opEgal(true)) {
					WDAPIHF.getFichierSansCasseNiAccent("gebruikers").getRubriqueSansCasseNiAccent("lastlat").setValeur(WDVAR_Lat);
					WDAPIHF.getFichierSansCasseNiAccent("gebruikers").getRubriqueSansCasseNiAccent("lastlng").setValeur(WDVAR_Lng);
					if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("gebruikers")).opEgal(true)) {
						// propage update of gebruiker ...
						GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("Gebruikers"), WDAPIHF.getFichierSansCasseNiAccent("gebruikers").getRubriqueSansCasseNiAccent("gebruikersid"), new WDEntier(0));
					}
				}
			}

			// Is alles succesvol uitgevoerd ...
			if (!WDVAR_bSuccess.opEgal(true)) {
				WDAPIDialogue.erreur(WDChaineMultilangue.getString("Error saving parcel!", "Fout met opslaan perceel!"));
			}

			// This always returns true; failures reach the user only through the dialogs above.
			return new WDBooleen(true);
		}
		finally
		{
			finExecProcLocale();
		}
	}
}
