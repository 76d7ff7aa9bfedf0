/*
 * Lists the sampler's open order rows and lets the user pick one to inspect, open, or use as the
 * base for a new sample. fWD_loadScreen runs a joined query into the shared ParcelQuery source,
 * keeps one list row per order-row key, fills the city and order combos, and filters by what they
 * show; a combo change reloads with keepFilters true. The list's context menu looks the selected
 * row up in OPDRACHTREGEL and opens the info or main window, or first inserts a new PERCEEL and
 * OPDRACHTREGEL pair. The sync button runs the global sync and reloads, and a timer flashes an
 * alert image while order rows flagged for the lab exist. Four window-global variables, created in
 * declarerGlobale, carry the state these handlers share.
 */
package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIListe;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIToast;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDate;
import fr.pcsoft.wdjava.api.WDSTD.WDAPISys;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPITimer;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.hyperfile.WDSourceDonnees;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDChampSaisieSimple;
import fr.pcsoft.wdjava.framework.ihm.WDCombo;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDImage;
import fr.pcsoft.wdjava.framework.ihm.WDJauge;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.WDZoneRepetee;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.ihm.menu.WDMenuContextuel;
import fr.pcsoft.wdjava.framework.ihm.menu.WDOptionMenu;
import fr.pcsoft.wdjava.framework.ihm.Police;
import fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.fichier.WDParcoursFichier;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

/**
 * The window's controls are inner classes: creerChamps creates them, initialiserObjet configures
 * and registers them, and the fWD_ methods plus the control event overrides hold the behaviour.
 */
public class GWDFWIN_ChooseOrderRow extends WDFenetre
{
	/**
	 * Activity wrapper that the framework uses to reach this window.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			// Returns the window instance stored on the project object rather than building a new
			// one, so the activity and the rest of the project work on the same controls and
			// globals.
			return GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ChooseOrderRow;
		}
	}
	/**
	 * These control fields are null until creerChamps runs, and initialiserObjet dereferences
	 * every one of them, so creerChamps has to come first.
	 */
	public GWDPROGBAR_Busy mWD_PROGBAR_Busy;
	public GWDBTN_UpdateData mWD_BTN_UpdateData;
	public GWDSTC_Update mWD_STC_Update;
	public GWDBTN_Logout mWD_BTN_Logout;
	public GWDCOMBO_City mWD_COMBO_City;
	public GWDCOMBO_OrderNr mWD_COMBO_OrderNr;
	public GWDLOOP_Parcels mWD_LOOP_Parcels;
	public GWDSTC_PerceelID mWD_STC_PerceelID;
	public GWDSTC_PerceelNaam mWD_STC_PerceelNaam;
	public GWDSTC_PerceelDatum mWD_STC_PerceelDatum;
	public GWDBTN_UserSettings mWD_BTN_UserSettings;
	public GWDEDT_Test mWD_EDT_Test;
	public GWDIMG_SyncNeeded mWD_IMG_SyncNeeded;
	public GWDSTC_SyncNeeded mWD_STC_SyncNeeded;
	public GWDMMENU_ChooseSample mWD_MENU_ChooseSample;
	/**
	 * Read on every timer tick by fWD_syncNeededTimer, which toggles the alert image only while
	 * this is true; fWD_checkForSyncNeeded sets it and the sync button clears it.
	 */
	public WDObjet vWD_SyncNeededFlashEnabled = WDVarNonAllouee.ref;
	/**
	 * Data source that hExecuteRequeteSQL refills on each fWD_loadScreen call; the read loop then
	 * takes columns from it by name, such as "Plaats" or "HH_OpdrachtRegelID".
	 */
	public WDObjet vWD_ParcelQuery = WDVarNonAllouee.ref;
	/**
	 * Second-press guard for closing: fermetureFenetre sets it on the first close, and list
	 * selection, both combos and the sync button set it back to false, so each interaction
	 * restarts the rule.
	 */
	public WDObjet vWD_LogoutRequested = WDVarNonAllouee.ref;
	/**
	 * Handheld ID of the chosen order row, written by list selection and by every menu option that
	 * acts on a row, and passed on to the info window.
	 */
	public WDObjet vWD_Selected_HH_OpdrachtRegelID = WDVarNonAllouee.ref;
	/**
	 * Rebuilds the parcel list, and the combos too when keepFilters is false. Every normal exit
	 * returns true, even when the query fails, because that failure only shows an error dialog and
	 * the method then carries on with an empty list.
	 */
	public WDObjet fWD_loadScreen( WDObjet keepFilters)
	{
		// initExecProcLocale is paired with finExecProcLocale in the finally block, so the pair
		// stays balanced even when an exception leaves the procedure.
		initExecProcLocale("LoadScreen") ;
		WDObjet wDVarQuery = new WDChaineA();
		WDVarNonAllouee wDVarRecord = WDVarNonAllouee.ref;
		// Holds the " - " plus relation-name suffix that is added to the order number. It is reset
		// for each new row, so a row with no relation compares and displays as the bare order ID.
		WDObjet wDVarExtra = new WDChaineA();
		WDObjet wDVarSearch = new WDChaineA();
		WDObjet wDVarNaam = new WDChaineA();
		WDObjet wDVarAanwezig = new WDBooleen();
		try {
			keepFilters = WDParametre.traiterParametre(keepFilters, 1, true, 0);
			// Without kept filters, both combos are emptied and refilled from the query
			if (keepFilters.opEgal(false)) {
				WDAPIListe.listeSupprimeTout(mWD_COMBO_City);
				// Selects index 1 of the cleared combo. This goes with the insert at position 1
				// after the loop, which puts the <no filter> entry at the top.
				mWD_COMBO_City.setValeur(1);
				WDAPIListe.listeSupprimeTout(mWD_COMBO_OrderNr);
				mWD_COMBO_OrderNr.setValeur(1);
			}
			// The list is always emptied, even when filters are kept, because rows are added back
			// only when they pass the current combo filters.
			WDAPIZoneRepetee.zoneRepeteeSupprimeTout(mWD_LOOP_Parcels);
			// Joins order rows, order headers and parcels for unfinished rows
			// (OpdrachtRegelKlaarParaaf = 0) of the session's sampler, oldest header entry date
			// first. A row with perceelNietNodig = 1 meets the OR clause for every PERCEEL record,
			// so it comes back once per parcel; the key array below removes those repeats.
			wDVarQuery.setValeur(new WDChaineA("SELECT * FROM OPDRACHTREGEL,OPDRACHTKOP,PERCEEL WHERE OPDRACHTREGEL.OpdrachtRegelKlaarParaaf = 0 AND OPDRACHTKOP.RelatieID <> 0 AND OPDRACHTREGEL.MonsterNemerID = ").opPlus(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_MonsterNemerID).opPlus(" AND ((PERCEEL.PERCEELID = OPDRACHTREGEL.PERCEELID AND OPDRACHTREGEL.perceelNietNodig =  0 ) OR (OPDRACHTREGEL.perceelNietNodig =  1))  AND (OPDRACHTKOP.OpdrachtID = OPDRACHTREGEL.OpdrachtID)  ORDER BY OPDRACHTKOP.IngaveDatum ASC"));
			// On success the rows are walked from first to out-of-range; on failure the else
			// branch reports hErreurInfo and no rows are added.
			if (WDAPIHF.hExecuteRequeteSQL(this.vWD_ParcelQuery, wDVarQuery.getString()).opEgal(true)) {
				// Keys "#OpdrachtRegelID,HH_OpdrachtRegelID#" of the rows already handled
				WDObjet wDVarRegels = new WDTableauSimple(1, new int [] {0,}, 0, 19);
				WDAPIHF.hLitPremier(this.vWD_ParcelQuery);
				while (!WDAPIHF.hEnDehors(this.vWD_ParcelQuery).getBoolean()) {
					// The key is "#" + OpdrachtRegelID + "," + HH_OpdrachtRegelID + "#". For
					// server ID 12 and handheld ID 0 it is "#12,0#", and any further copy of that
					// row from the parcel cross match finds the key and is skipped.
					if (WDAPITableau.tableauCherche(wDVarRegels, 2, new WDObjet[] { new WDChaineA("#").opPlus(this.vWD_ParcelQuery.get("OpdrachtRegelID")).opPlus(",").opPlus(this.vWD_ParcelQuery.get("HH_OpdrachtRegelID")).opPlus("#"), }).opEgal(-1)) {
						wDVarExtra.setValeur("");
						// The key is stored before any filtering, so a row that the combos hide
						// still counts as handled and its repeats stay skipped.
						WDAPITableau.tableauAjoute(wDVarRegels, new WDChaineA("#").opPlus(this.vWD_ParcelQuery.get("OpdrachtRegelID")).opPlus(",").opPlus(this.vWD_ParcelQuery.get("HH_OpdrachtRegelID")).opPlus("#"));
						// Combo contents are collected only during a full rebuild; when a combo
						// change reloads with kept filters, both lists and their selection stay as
						// they were.
						if (keepFilters.opEgal(false)) {
							// A city is added only when it is non-empty and listeCherche reports
							// it absent (-1), so each city appears once however many rows share
							// it.
							if (this.vWD_ParcelQuery.get("Plaats").opDiff("") && WDAPIListe.listeCherche(mWD_COMBO_City, this.vWD_ParcelQuery.get("Plaats").getString()).opEgal(-1)) {
								WDAPIListe.listeAjoute(mWD_COMBO_City, this.vWD_ParcelQuery.get("Plaats").getString());
							}
							// An order is added when its ID is non-zero and not yet listed. The
							// display text is the ID plus, for a known relation, " - " and
							// HH_RelationName, for example "4711 - <relation>"; the gLien part
							// carries the plain order ID with the entry.
							if (this.vWD_ParcelQuery.get("OpdrachtID").opDiff(0) && WDAPIListe.listeCherche(mWD_COMBO_OrderNr, this.vWD_ParcelQuery.get("OpdrachtID").getString(), true).opEgal(-1)) {
								// RelatieID values 0 and -99 both leave the suffix empty, so such
								// orders are listed by number alone.
								if (this.vWD_ParcelQuery.get("RelatieID").opDiff(0) & this.vWD_ParcelQuery.get("RelatieID").opDiff(-99)) {
									wDVarExtra.setValeur(new WDChaineA(" - ").opPlus(this.vWD_ParcelQuery.get("HH_RelationName")));
								}
								WDAPIListe.listeAjoute(mWD_COMBO_OrderNr, this.vWD_ParcelQuery.get("OpdrachtID").opPlus(wDVarExtra).opPlus(WDAPIDessin.gLien(this.vWD_ParcelQuery.get("OpdrachtID").getString())).getString());
							}
						}
						wDVarSearch.setValeur("");
						// "No parcel" stays as the name for rows where PerceelNietNodig is true;
						// only rows that need a parcel go through the lookup below.
						wDVarNaam.setValeur(WDChaineMultilangue.getString("No parcel", "Geen perceel"));
						if (this.vWD_ParcelQuery.get("PerceelNietNodig").opEgal(false)) {
							// Parcel not yet synced: look up its name by the handheld ID
							if (this.vWD_ParcelQuery.get("perceelid").opEgal(0) & this.vWD_ParcelQuery.get("HH_PerceelID").opSup(0)) {
								// Looks the parcel up in the PERCEEL file by its handheld key. If
								// nothing is found, the name stays "No parcel" and the empty-name
								// fallback below does not apply.
								if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("perceel"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"), this.vWD_ParcelQuery.get("HH_PerceelID"), 524288L).opEgal(true)) {
									wDVarNaam.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelsnaam"));
								}
							} else
							{
								// A parcel with a server ID takes its name straight from the
								// joined PERCEEL columns.
								wDVarNaam.setValeur(this.vWD_ParcelQuery.get("PerceelsNaam"));
							}
							// A found parcel with an empty name is shown by ID instead, e.g. "ID:
							// 85"; for a parcel known only by its handheld ID this gives "ID: 0".
							if (wDVarNaam.opEgal("")) {
								wDVarNaam.setValeur(new WDChaineA("ID: ").opPlus(this.vWD_ParcelQuery.get("PerceelID")));
							}
						}
						// Set when the row does not match the selected filters
						wDVarAanwezig.setValeur(false);
						// The city filter is active only when the combo shows something other than
						// <no filter> or empty text. The row is then excluded when its Plaats
						// differs, and the comparison is on the exact text.
						if (this.mWD_COMBO_City.getValeurAffichee().opDiff(WDChaineMultilangue.getString("<no filter>", "<geen filter>")) & this.mWD_COMBO_City.getValeurAffichee().opDiff("") && this.mWD_COMBO_City.getValeurAffichee().opDiff(this.vWD_ParcelQuery.get("Plaats"))) {
							wDVarAanwezig.setValeur(true);
						}
						// The order filter rebuilds the same ID-plus-suffix text that the combo
						// entries show, so "4711 - <relation>" in the combo matches only rows of
						// order 4711 with that relation name.
						if (this.mWD_COMBO_OrderNr.getValeurAffichee().opDiff(WDChaineMultilangue.getString("<no filter>", "<geen filter>")) & this.mWD_COMBO_OrderNr.getValeurAffichee().opDiff("")) {
							if (this.vWD_ParcelQuery.get("RelatieID").opDiff(0) & this.vWD_ParcelQuery.get("RelatieID").opDiff(-99)) {
								wDVarExtra.setValeur(new WDChaineA(" - ").opPlus(this.vWD_ParcelQuery.get("HH_RelationName")));
							}
							// The row is excluded when the combo text differs from this row's
							// order text; a row with no relation is compared as the bare ID, e.g.
							// "4711".
							if (this.mWD_COMBO_OrderNr.getValeurAffichee().opDiff(this.vWD_ParcelQuery.get("OpdrachtID").opPlus(wDVarExtra))) {
								wDVarAanwezig.setValeur(true);
							}
						}
						// Only rows that pass both filters reach the list.
						if (wDVarAanwezig.opEgal(false)) {
							if (WDAPISys.sysXRes().opSup(600)) {
								// The seven values follow the order of the attributes declared in
								// GWDLOOP_Parcels.initialiserSousObjets: PerceelID, PerceelsNaam,
								// PerceelDatum, RelatieID, PerceelPlaats, OpdrachtID,
								// HH_OpdrachtRegelID. The date keeps the leading 8 characters of
								// IngaveDatum and formats them as dd/mm/yy.
								WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Parcels, new WDObjet[]{this.vWD_ParcelQuery.get("PerceelID"), wDVarNaam, WDAPIDate.dateVersChaine(WDAPIChaine.gauche(this.vWD_ParcelQuery.get("IngaveDatum"), 8), new WDChaineA("dd/mm/yy").getString()), this.vWD_ParcelQuery.get("RelatieID"), this.vWD_ParcelQuery.get("Plaats"), this.vWD_ParcelQuery.get("OpdrachtID"), this.vWD_ParcelQuery.get("HH_OpdrachtRegelID"),}
								);
							} else
							{
								WDAPIZoneRepetee.zoneRepeteeAjouteLigne(mWD_LOOP_Parcels, new WDObjet[]{this.vWD_ParcelQuery.get("PerceelID"), wDVarNaam, WDAPIDate.dateVersChaine(WDAPIChaine.gauche(this.vWD_ParcelQuery.get("IngaveDatum"), 8), new WDChaineA("dd/mm/yy").getString()), this.vWD_ParcelQuery.get("RelatieID"), this.vWD_ParcelQuery.get("Plaats"), this.vWD_ParcelQuery.get("OpdrachtID"), this.vWD_ParcelQuery.get("HH_OpdrachtRegelID"),}
								);
							}
						}
					}
					// Advancing happens outside the duplicate check, so skipped repeats still move
					// the cursor; without this the loop would never reach out-of-range.
					WDAPIHF.hLitSuivant(this.vWD_ParcelQuery);
				}
			} else
			{
				// The error is shown in Dutch only, with the HFSQL error text added, and execution
				// continues to the combo inserts and the final redisplay.
				WDAPIDialogue.erreur(new WDChaineA("Fout bij zoeken perceel: ").opPlus(WDAPIHF.hErreurInfo()).getString());
			}
			// The <no filter> entries are inserted at position 1 after filling, so they sit above
			// every city and order. With kept filters they are still present from the last full
			// rebuild.
			if (keepFilters.opEgal(false)) {
				WDAPIListe.listeInsere(mWD_COMBO_City, WDChaineMultilangue.getString("<no filter>", "<geen filter>"), new WDEntier(1));
				WDAPIListe.listeInsere(mWD_COMBO_OrderNr, WDChaineMultilangue.getString("<no filter>", "<geen filter>"), new WDEntier(1));
			}
			// Redisplays the list once all rows have been added.
			WDAPIZoneRepetee.zoneRepeteeAffiche(mWD_LOOP_Parcels, new WDChaineA("I"));
			return new WDBooleen(true);
		}
		finally {
			finExecProcLocale() ;
		}
	}
	/**
	 * Default overload: a full rebuild that also resets both combos. init, the sync button and the
	 * new-sample option use it.
	 */
	public WDObjet fWD_loadScreen()
	{
		return fWD_loadScreen(new WDBooleen(false));
	}
	/**
	 * Hides list rows in place by visibility instead of reloading. A row stays visible only when
	 * its city and its order both match the combo selections, or when the matching combo has no
	 * filter.
	 */
	public void fWD_filterLooper()
	{
		initExecProcLocale("FilterLooper") ;
		WDObjet nOccurrenties = new WDEntier();
		WDVarNonAllouee bFoutGekleurd = WDVarNonAllouee.ref;
		WDVarNonAllouee bKlaar = WDVarNonAllouee.ref;
		WDVarNonAllouee wDVarTekst = WDVarNonAllouee.ref;
		WDObjet nPlaats = new WDEntier();
		WDObjet nOrder = new WDEntier();
		try {
			nOccurrenties.setValeur(WDAPIZoneRepetee.zoneRepeteeOccurrence(mWD_LOOP_Parcels));
			// The three boolean arrays have one slot per current list row, and the loops below use
			// them with 1-based indexes, matching the row numbers returned by zoneRepeteeCherche.
			WDObjet bVisible = new WDTableauSimple(1, new int [] {nOccurrenties.getInt(),}, 0, 1);
			WDObjet bPlaats = new WDTableauSimple(1, new int [] {nOccurrenties.getInt(),}, 0, 1);
			WDObjet bOrder = new WDTableauSimple(1, new int [] {nOccurrenties.getInt(),}, 0, 1);
			// Mark the rows whose city matches the selected city
			if (this.mWD_COMBO_City.getValeurAffichee().opDiff(WDChaineMultilangue.getString("<no filter>", "<geen filter>")) & this.mWD_COMBO_City.getValeurAffichee().opDiff("")) {
				// Searches the hidden PerceelPlaats attribute for the shown city and returns a row
				// number, or -1 when there are no more hits.
				nPlaats.setValeur(WDAPIZoneRepetee.zoneRepeteeCherche(mWD_LOOP_Parcels.mWD_PerceelPlaats, this.mWD_COMBO_City.getValeurAffichee().getString(), true));
				while (nPlaats.opDiff(-1))
				{
					bPlaats.get(nPlaats).setValeur(true);
					// Each next search starts one row past the last hit, so every match is marked
					// once. With hits at rows 2 and 5, the searches return 2, then 5 (from 3),
					// then -1 (from 6).
					nPlaats.setValeur(WDAPIZoneRepetee.zoneRepeteeCherche(mWD_LOOP_Parcels.mWD_PerceelPlaats, this.mWD_COMBO_City.getValeurAffichee().getString(), true, nPlaats.opPlus(1).getInt()));
				}
			} else
			{
				// Without a city filter every slot is marked, so the city never hides a row.
				WDEntier plaatsCount = new WDEntier(WDAPITableau.tableauOccurrence(bPlaats));
				WDObjet plaatsIndex = new WDEntier(1);
				while (plaatsIndex.opInfEgal(plaatsCount)) {
					bPlaats.get(plaatsIndex).setValeur(true);
					plaatsIndex.opInc();
				}
			}
			// Mark the rows whose order matches the selected order
			if (this.mWD_COMBO_OrderNr.getValeurAffichee().opDiff(WDChaineMultilangue.getString("<no filter>", "<geen filter>")) & this.mWD_COMBO_OrderNr.getValeurAffichee().opDiff("")) {
				// Same search-and-advance pattern as for the city, run over the hidden OpdrachtID
				// attribute with the text shown in the order combo.
				nOrder.setValeur(WDAPIZoneRepetee.zoneRepeteeCherche(mWD_LOOP_Parcels.mWD_OpdrachtID, this.mWD_COMBO_OrderNr.getValeurAffichee().getString(), true));
				while (nOrder.opDiff(-1))
				{
					bOrder.get(nOrder).setValeur(true);
					nOrder.setValeur(WDAPIZoneRepetee.zoneRepeteeCherche(mWD_LOOP_Parcels.mWD_OpdrachtID, this.mWD_COMBO_OrderNr.getValeurAffichee().getString(), true, nOrder.opPlus(1).getInt()));
				}
			} else
			{
				WDEntier orderCount = new WDEntier(WDAPITableau.tableauOccurrence(bOrder));
				WDObjet orderIndex = new WDEntier(1);
				while (orderIndex.opInfEgal(orderCount)) {
					bOrder.get(orderIndex).setValeur(true);
					orderIndex.opInc();
				}
			}
			// Combines the marks row by row and sets each row's visibility directly.
			WDEntier rowCount = new WDEntier(WDAPITableau.tableauOccurrence(bVisible));
			WDObjet rowIndex = new WDEntier(1);
			while (rowIndex.opInfEgal(rowCount)) {
				// bVisible is set true just before the test, so only the city and order marks
				// decide the outcome.
				bVisible.get(rowIndex).setValeur(true);
				if (bVisible.get(rowIndex).opEgal(false) | bPlaats.get(rowIndex).opEgal(false) | bOrder.get(rowIndex).opEgal(false)) {
					this.mWD_LOOP_Parcels.get(rowIndex).setVisible(false);
				} else
				{
					this.mWD_LOOP_Parcels.get(rowIndex).setVisible(true);
				}
				rowIndex.opInc();
			}
		}
		finally {
			finExecProcLocale() ;
		}
	}
	/**
	 * Timer callback, registered by name in init. On each tick it flips the alert image between
	 * shown and hidden while the flash flag is true; when the flag is false it leaves the image as
	 * it is.
	 */
	public void fWD_syncNeededTimer()
	{
		initExecProcLocale("SyncNeededTimer") ;
		try {
			// Si SyncNeededFlashEnabled = Vrai
			if (this.vWD_SyncNeededFlashEnabled.opEgal(true)) {
				// Toggle IMG_SyncNeeded
				if (this.mWD_IMG_SyncNeeded.getVisible().opEgal(true)) {
					this.mWD_IMG_SyncNeeded.setVisible(false);
				} else
				{
					this.mWD_IMG_SyncNeeded.setVisible(true);
				}
			}
		}
		finally {
			finExecProcLocale() ;
		}
	}
	/**
	 * Counts the OPDRACHTREGEL records whose tolabrequested is true and switches the header
	 * between the "Sync needed!" state and the normal update label. Only whether the count is
	 * above zero matters.
	 */
	public void fWD_checkForSyncNeeded()
	{
		initExecProcLocale("CheckForSyncNeeded") ;
		try {
			// Count the OPDRACHTREGEL records with toLabRequested = Vrai
		    WDObjet nSyncNeeded = new WDEntier();
			// Starts as null so the finally block can tell whether pourTout got as far as opening
			// the iteration.
			IWDParcours parcours = null;
			try {
				parcours = WDParcoursFichier.pourTout(
						WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"),
						WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("tolabrequested"),
						new WDBooleen(true), 1,
						true);
				// Every record the filtered iteration yields adds one to the count.
				while (parcours.testParcours()) {
					nSyncNeeded.opInc();
				}
			} finally
			{
				if (parcours!=null) {
					parcours.finParcours();
				}
			}
			// STC_Update spans x 64 to 203 and y 19 to 75, and STC_SyncNeeded spans x 64 to 180
			// and y 56 to 75, so the two overlap and only one is shown at a time.
			if (nSyncNeeded.opSup(0)) {
				this.mWD_STC_SyncNeeded.setVisible(true);
				this.vWD_SyncNeededFlashEnabled.setValeur(true);
				this.mWD_STC_Update.setVisible(false);
				// The image starts hidden; the timer shows it on its next tick because the flag
				// was just set.
				this.mWD_IMG_SyncNeeded.setVisible(false);
			} else
			{
				this.mWD_STC_SyncNeeded.setVisible(false);
				this.vWD_SyncNeededFlashEnabled.setValeur(false);
				this.mWD_STC_Update.setVisible(true);
			}
		}
		finally {
			finExecProcLocale() ;
		}
	}
	/**
	 * Swaps each placeholder global for a typed value and registers it under its name. The
	 * parameters are ignored, and it also moves EDT_Test to column 2.
	 */
	public void declarerGlobale( WDObjet[] parametres)
	{
		this.mWD_EDT_Test.setColonne(2);
		vWD_SyncNeededFlashEnabled = new WDBooleen();
		vWD_SyncNeededFlashEnabled.setValeur(false);
		ajouterVariableGlobale("SyncNeededFlashEnabled", vWD_SyncNeededFlashEnabled);
		// Named data source that fWD_loadScreen passes to hExecuteRequeteSQL and then reads row by
		// row.
		vWD_ParcelQuery = new WDSourceDonnees("ParcelQuery");
		ajouterVariableGlobale("ParcelQuery", vWD_ParcelQuery);
		vWD_LogoutRequested = new WDBooleen();
		vWD_LogoutRequested.setValeur(false);
		ajouterVariableGlobale("LogoutRequested", vWD_LogoutRequested);
		vWD_Selected_HH_OpdrachtRegelID = new WDEntier();
		ajouterVariableGlobale("Selected_HH_OpdrachtRegelID", vWD_Selected_HH_OpdrachtRegelID);
	}
	/**
	 * Startup order: the sync check runs before the timer starts, so the flash flag is already
	 * correct on the first tick, and the list loads before the wide-screen layout step redisplays
	 * it.
	 */
	public void init()
	{
		super.init();
		// Sets the flash flag and the header labels before any timer tick reads them.
		fWD_checkForSyncNeeded( );
		// Timer that makes the sync-needed image flash
		WDAPITimer.timerSys(new WDChaineA("fWD_syncNeededTimer"), 20, 4L);
		// Full rebuild, since there is no earlier combo state to keep.
		fWD_loadScreen();
		// Screens wider than 600 pixels get a wider parcel-name column in both the list rows and
		// the header.
		if (WDAPISys.sysXRes().opSup(600)) {
			// Moves the row's date label right by 300 minus the name label's X. With the designed
			// positions that is 205 + (300 - 72) = 433, and the header date label is then set to
			// the same X.
			this.mWD_LOOP_Parcels.mWD_STC_PerceelDatum.setColonne(this.mWD_LOOP_Parcels.mWD_STC_PerceelDatum.getColonne().opPlus(new WDEntier(300).opMoins(this.mWD_LOOP_Parcels.mWD_STC_PerceelNaam.getColonne())).getInt());
			this.mWD_STC_PerceelDatum.setColonne(this.mWD_LOOP_Parcels.mWD_STC_PerceelDatum.getColonne().getInt());
			this.mWD_LOOP_Parcels.mWD_STC_PerceelNaam.setLargeur(300);
			this.mWD_LOOP_Parcels.mWD_STC_PerceelNaam.setPoliceTaille(7);
			// The header name label ends 3 pixels before the moved date header: 433 - 75 - 3 = 355
			// wide with the designed positions.
			this.mWD_STC_PerceelNaam.setLargeur(this.mWD_LOOP_Parcels.mWD_STC_PerceelDatum.getColonne().opMoins(this.mWD_STC_PerceelNaam.getColonne()).opMoins(3).getInt());
			// Redisplays the list so the changed column layout applies to the rows already added.
			WDAPIZoneRepetee.zoneRepeteeAffiche(mWD_LOOP_Parcels, new WDChaineA("I"));
		}
	}
	/**
	 * The first close after any interaction only shows a toast and sets LogoutRequested; on a
	 * later close the flag is already true, so no toast appears.
	 */
	public void fermetureFenetre()
	{
		super.fermetureFenetre();
		// Si pas LogoutRequested
		if (this.vWD_LogoutRequested.opEgal(false)) {
			WDAPIToast.toastAffiche(new WDChaineA("Druk nog een keer op vorige om uit te loggen").getString(), 0);
			(this.vWD_LogoutRequested).setValeur(true);
		}
	}
	public void activerEcoute()
	{
	}
	/**
	 * Creates each control object; initialiserObjet expects all of them to exist.
	 */
	protected void creerChamps()
	{
		this.mWD_PROGBAR_Busy = new GWDPROGBAR_Busy();
		this.mWD_BTN_UpdateData = new GWDBTN_UpdateData();
		this.mWD_STC_Update = new GWDSTC_Update();
		this.mWD_BTN_Logout = new GWDBTN_Logout();
		this.mWD_COMBO_City = new GWDCOMBO_City();
		this.mWD_COMBO_OrderNr = new GWDCOMBO_OrderNr();
		this.mWD_LOOP_Parcels = new GWDLOOP_Parcels();
		this.mWD_STC_PerceelID = new GWDSTC_PerceelID();
		this.mWD_STC_PerceelNaam = new GWDSTC_PerceelNaam();
		this.mWD_STC_PerceelDatum = new GWDSTC_PerceelDatum();
		this.mWD_BTN_UserSettings = new GWDBTN_UserSettings();
		this.mWD_EDT_Test = new GWDEDT_Test();
		this.mWD_IMG_SyncNeeded = new GWDIMG_SyncNeeded();
		this.mWD_STC_SyncNeeded = new GWDSTC_SyncNeeded();
		this.mWD_MENU_ChooseSample = new GWDMMENU_ChooseSample();
	}
	/**
	 * Sets the window's own properties, then initialises each control and registers it under its
	 * name; the context menu is attached with ajouterMenuContextuel instead, and
	 * terminerInitialisation runs last.
	 */
	public void initialiserObjet()
	{
		setQuid(3374927983499548512L);
		setChecksum("-567749705");
		setNom("WIN_ChooseOrderRow");
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("", ""));
		setCouleur(0);
		setCouleurFond(1644825);
		setPositionInitiale(0, 0);
		// Designed for a 320 by 483 area; init widens the name column only when the screen is
		// wider than 600.
		setTailleInitiale(320, 483);
		setTitre(WDChaineMultilangue.getString("Choose/New sample", "Kies / nieuw monstername"));
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
		setVisibleInitial(true);
		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(0);
		setImageFond(WDChaineMultilangue.getString("", ""), 4, 0, 1);
		activerEcoute();
		this.mWD_PROGBAR_Busy.initialiserObjet();
		ajouter("PROGBAR_Busy", this.mWD_PROGBAR_Busy);
		this.mWD_BTN_UpdateData.initialiserObjet();
		ajouter("BTN_UpdateData", this.mWD_BTN_UpdateData);
		this.mWD_STC_Update.initialiserObjet();
		ajouter("STC_Update", this.mWD_STC_Update);
		this.mWD_BTN_Logout.initialiserObjet();
		ajouter("BTN_Logout", this.mWD_BTN_Logout);
		this.mWD_COMBO_City.initialiserObjet();
		ajouter("COMBO_City", this.mWD_COMBO_City);
		this.mWD_COMBO_OrderNr.initialiserObjet();
		ajouter("COMBO_OrderNr", this.mWD_COMBO_OrderNr);
		this.mWD_LOOP_Parcels.initialiserObjet();
		ajouter("LOOP_Parcels", this.mWD_LOOP_Parcels);
		this.mWD_STC_PerceelID.initialiserObjet();
		ajouter("STC_PerceelID", this.mWD_STC_PerceelID);
		this.mWD_STC_PerceelNaam.initialiserObjet();
		ajouter("STC_PerceelNaam", this.mWD_STC_PerceelNaam);
		this.mWD_STC_PerceelDatum.initialiserObjet();
		ajouter("STC_PerceelDatum", this.mWD_STC_PerceelDatum);
		this.mWD_BTN_UserSettings.initialiserObjet();
		ajouter("BTN_UserSettings", this.mWD_BTN_UserSettings);
		this.mWD_EDT_Test.initialiserObjet();
		ajouter("EDT_Test", this.mWD_EDT_Test);
		this.mWD_IMG_SyncNeeded.initialiserObjet();
		ajouter("IMG_SyncNeeded", this.mWD_IMG_SyncNeeded);
		this.mWD_STC_SyncNeeded.initialiserObjet();
		ajouter("STC_SyncNeeded", this.mWD_STC_SyncNeeded);
		this.mWD_MENU_ChooseSample.initialiserObjet();
		// The same menu object is also set as LOOP_Parcels' context menu, so its options work from
		// the list.
		this.ajouterMenuContextuel(this.mWD_MENU_ChooseSample);
		terminerInitialisation();
	}
	/**
	 * These fixed answers give a maximised window with title bar and system bar, no automatic
	 * scrollbar and no action bar.
	 */
	public boolean isMaximisee()
	{
		return true;
	}
	public boolean isAvecBarreDeTitre()
	{
		return true;
	}
	public boolean isAvecBarreSysteme()
	{
		return true;
	}
	public boolean isAvecAscenseurAuto()
	{
		return false;
	}
	public boolean isAvecActionBar()
	{
		return false;
	}
	/**
	 * Name of the style template the controls were laid out with.
	 */
	public String getNomGabarit()
	{
		return "150 ActivAndroid 2";
	}
	/**
	 * Header labels above the list. They have the same names as the per-row labels inside
	 * GWDLOOP_Parcels but are separate objects, placed at x 5, 75 and 208 over the row columns at
	 * 2, 72 and 205.
	 */
	class GWDSTC_PerceelID extends WDLibelle  
	{
		public void initialiserSousObjets() 
		{			
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_ChooseOrderRow.this.getWDFenetreThis());
			setQuid(3377497550344537789L);
			setChecksum("-991357899");
			setNom("STC_PerceelID");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
			setLibelle(WDChaineMultilangue.getString(" Parc.ID", " Perc.ID"));
			setNote(WDChaineMultilangue.getString("", ""));
			setEtatInitial(0);
			// At y 180 with height 23 the header ends at 203, just above the list, which starts at
			// y 206.
			setPositionInitiale(5, 180);
			setTailleInitiale(68, 23);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(8);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(16777215, 8421504, this.creerPolice("Droid Sans", -9.0, 0), 3);
			setCadreExterieur(1, 8421504, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		public void activerEcoute()
		{
		}
	}
	/**
	 * Header over the parcel-name column; on wide screens init gives it the width computed from
	 * the moved date header.
	 */
	class GWDSTC_PerceelNaam extends WDLibelle  
	{
		public void initialiserSousObjets() 
		{			
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_ChooseOrderRow.this.getWDFenetreThis());
			setQuid(3377497988432745579L);
			setChecksum("-989814199");
			setNom("STC_PerceelNaam");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
			setLibelle(WDChaineMultilangue.getString(" Parc. name", " Perc. naam"));
			setNote(WDChaineMultilangue.getString("", ""));
			setEtatInitial(0);
			setPositionInitiale(75, 180);
			setTailleInitiale(131, 23);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(9);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(16777215, 8421504, this.creerPolice("Droid Sans", -9.0, 0), 3);
			setCadreExterieur(1, 8421504, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		public void activerEcoute()
		{
		}
	}
	/**
	 * Header over the date column; on wide screens init sets its X to match the moved date label
	 * in the rows.
	 */
	class GWDSTC_PerceelDatum extends WDLibelle  
	{
		public void initialiserSousObjets() 
		{			
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_ChooseOrderRow.this.getWDFenetreThis());
			setQuid(3377498143052652785L);
			setChecksum("-988729613");
			setNom("STC_PerceelDatum");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
			setLibelle(WDChaineMultilangue.getString(" Date", " Datum"));
			setNote(WDChaineMultilangue.getString("", ""));
			setEtatInitial(0);
			setPositionInitiale(208, 180);
			setTailleInitiale(100, 23);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(10);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(16777215, 8421504, this.creerPolice("Droid Sans", -9.0, 0), 3);
			setCadreExterieur(1, 8421504, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		public void activerEcoute()
		{
		}
	}
	/**
	 * Settings button: after a yes/no confirmation it opens the settings window next to this one.
	 */
	class GWDBTN_UserSettings extends WDBouton  
	{
		public void initialiserSousObjets() 
		{			
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_ChooseOrderRow.this.getWDFenetreThis());
			setQuid(3392780077271597846L);
			setChecksum("1507941815");
			setNom("BTN_UserSettings");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(205, 18);
			setTailleInitiale(56, 54);
			setPlan(0);
			setAncrage(4);
			setImageEtat(5);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(11);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(6);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\setting.gif?E5", "E:\\My Mobile Projects\\BrariBex_handheld2\\setting.gif?E5"), 0, 2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, this.creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleSurvol(0, this.creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleEnfonce(0, this.creerPolice("Droid Sans", -9.0, 0));
			setStyleCadreRepos(1, -1, 13553358, 47102, 4, 4);
			setStyleCadreSurvol(1, -1, 13553358, 47102, 4, 4);
			setStyleCadreEnfonce(1, -1, 13553358, 47102, 4, 4);
			setImageFond(WDChaineMultilangue.getString("", ""), 1, 0, 2, 1);
			activerEcoute();
			terminerInitialisation();
		}
		/**
		 * Turns on click handling for this button, so taps reach clicSurBoutonGauche; controls
		 * whose activerEcoute is empty receive no events.
		 */
		public void activerEcoute()
		{
			this.activerEcouteurClic();
		}
		/**
		 * The framework's own click handling runs first, then the confirmation dialog.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Si OuiNon("Go to expert settings?") = Oui
			if (WDAPIDialogue.ouiNon( new WDEntier(0) , new String[]{WDChaineMultilangue.getString("Go to expert settings?", "Naar instellingen gaan?"), }
			).opEgal(true)) {
				// ouvreSoeur opens the settings window alongside this one, which stays open.
				WDAPIFenetre.ouvreSoeur(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Settings_index);
			}
		}
	}
	/**
	 * Edit field that starts hidden and is placed at x 332, outside the 320-wide design area;
	 * declarerGlobale moves it to column 2.
	 */
	class GWDEDT_Test extends WDChampSaisieSimple  
	{
		public void initialiserSousObjets() 
		{			
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_ChooseOrderRow.this.getWDFenetreThis());
			setRectCompPrincipal(0, 2, 316, 48);
			setQuid(3392793933079903873L);
			setChecksum("1751753260");
			setNom("EDT_Test");
			setType(20001);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setTaille(0);
			setNavigable(true);
			setEtatInitial(1);
			setPositionInitiale(332, 18);
			setTailleInitiale(316, 52);
			setValeurInitiale(WDChaineMultilangue.getString("", ""));
			setPlan(0);
			setCadrageHorizontal(0);
			setMotDePasse(false);
			setAncrage(8);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(12);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setIndication(WDChaineMultilangue.getString("", ""));
			setNumTab(7);
			setModeAscenseur(2, 2);
			setEffacementAutomatique(true);
			setFinSaisieAutomatique(false);
			setLettreAppel(65535);
			setSelectionEnAffichage(true);
			setPersistant(false);
			setClavierEnSaisie(true);
			setMasqueAffichage(new WDChaineU(WDChaineMultilangue.getString("", "")));
			setPresenceLibelle(true);
			setStyleLibelle(16777215, this.creerPolice("Droid Sans", -9.0, 0), -2);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			setCadreInterne9Images("##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_Edt.png?E5_3NP_10_10_10_10", new int []{1, 4, 1, 4, 2, 4, 1, 4, 1,}, new int []{10, 10, 10, 10,}, 5, 5);
			setStyleSaisie(0, -1, this.creerPolice("Droid Sans", -9.0, 0));
			activerEcoute();
			terminerInitialisation();
		}
		public void activerEcoute()
		{
		}
	}
	/**
	 * Context menu with four options, initialised and added in the order Info, Test,
	 * Nieuw_voor_deze_klant, Exit by initialiserSousObjets, which initialiserObjet calls last.
	 */
	class GWDMMENU_ChooseSample extends WDMenuContextuel  
	{
		public void initialiserSousObjets() 
		{			
			this.mWD_OPT_Info.initialiserObjet();
			this.ajouterMenu(this.mWD_OPT_Info);
			this.mWD_OPT_Test.initialiserObjet();
			this.ajouterMenu(this.mWD_OPT_Test);
			this.mWD_OPT_Nieuw_voor_deze_klant.initialiserObjet();
			this.ajouterMenu(this.mWD_OPT_Nieuw_voor_deze_klant);
			this.mWD_OPT_Exit.initialiserObjet();
			this.ajouterMenu(this.mWD_OPT_Exit);
		}
		/**
		 * The options are created when the menu object is built, so they exist before
		 * initialiserSousObjets initialises them.
		 */
		public GWDMOPT_Info mWD_OPT_Info = new GWDMOPT_Info(true);
		public GWDMOPT_Test mWD_OPT_Test = new GWDMOPT_Test(true);
		public GWDMOPT_Nieuw_voor_deze_klant mWD_OPT_Nieuw_voor_deze_klant = new GWDMOPT_Nieuw_voor_deze_klant(true);
		public GWDMOPT_Exit mWD_OPT_Exit = new GWDMOPT_Exit(true);
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_ChooseOrderRow.this.getWDFenetreThis());
			setNom("MENU_ChooseSample");
			setType(40001);
			setStyleOptionRepos(-16777215, -16777215, Police.creerPolice("Tahoma", -11.0, 0));
			setStyleOptionSurvol(-16777215, -16777215, Police.creerPolice("Tahoma", -11.0, 0));
			// Options are added only after the menu's own name, type and styles have been set.
			initialiserSousObjets();
		}
		/**
		 * "Information" option: opens the info window for the selected row.
		 */
		class GWDMOPT_Info extends WDOptionMenu  
		{
			public GWDMOPT_Info(boolean enabled)
			{
				super(enabled);
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_ChooseOrderRow.this.getWDFenetreThis());
				setConteneurMenu(GWDMMENU_ChooseSample.this);
				setQuid(3375631878651565381L);
				setNom("OPT_Info");
				setType(40001);
				setLibelle(WDChaineMultilangue.getString("Information", "Informatie"));
				setEtat(0);
				setImage("");
				setVisible(true);
				setCochee(false);
				setNumero(2);
				setAffichageDansActionBar(false);
				activerEcoute();
			}
			public void activerEcoute()
			{
				activerEcouteurSelectionMenu();
			}
			/**
			 * Resolves the selected list row to its handheld order-row ID, finds the matching
			 * OPDRACHTREGEL record to get the server ID, and opens the info window with both. The
			 * window opens even when no record is found, and the server ID is then 0.
			 */
			public void selectionOptionMenu()
			{
				super.selectionOptionMenu();
				WDObjet nOrderRow = new WDEntier();
				WDObjet nAbeMonsterID = new WDEntier();
				// Clears the shared current order-row session first, so whatever a previous
				// selection left in it is gone.
				WDAPIVM.variableRAZ(GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession);
				// Selected_HH_OpdrachtRegelID = LOOP_Parcels[LOOP_Parcels].HH_OpdrachtRegelID
				nOrderRow.setValeur(GWDFWIN_ChooseOrderRow.this.mWD_LOOP_Parcels);
				GWDFWIN_ChooseOrderRow.this.vWD_Selected_HH_OpdrachtRegelID.setValeur(GWDFWIN_ChooseOrderRow.this.mWD_LOOP_Parcels.get(nOrderRow).get("HH_OpdrachtRegelID"));
				// A successful search loads the record into the OPDRACHTREGEL buffer, from which
				// the server opdrachtregelid is read.
				if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_opdrachtregelid"), GWDFWIN_ChooseOrderRow.this.vWD_Selected_HH_OpdrachtRegelID, 524288L).opEgal(true)) {
					nAbeMonsterID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"));
				}
				// The info window gets two parameters: the server order-row ID first, then the
				// handheld ID.
				WDAPIFenetre.ouvreSoeur(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_OrderRowInfo
						,new WDObjet[]{nAbeMonsterID,GWDFWIN_ChooseOrderRow.this.vWD_Selected_HH_OpdrachtRegelID});
			}
		}
		/**
		 * "Open sample" option: loads the selected order row into the session and opens the main
		 * window.
		 */
		class GWDMOPT_Test extends WDOptionMenu  
		{
			public GWDMOPT_Test(boolean enabled)
			{
				super(enabled);
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_ChooseOrderRow.this.getWDFenetreThis());
				setConteneurMenu(GWDMMENU_ChooseSample.this);
				setQuid(3375631960259108515L);
				setNom("OPT_Test");
				setType(40001);
				setLibelle(WDChaineMultilangue.getString("Open sample", "Monstername openen"));
				setEtat(0);
				setImage("");
				setVisible(true);
				setCochee(false);
				setNumero(3);
				setAffichageDansActionBar(false);
				activerEcoute();
			}
			public void activerEcoute()
			{
				activerEcouteurSelectionMenu();
			}
			/**
			 * Resets the session, reads the selected row's handheld ID, and copies server and
			 * handheld IDs for the order row, parcel and order from the found OPDRACHTREGEL record
			 * into the session. If no record is found the main window does not open and the
			 * session stays cleared.
			 */
			public void selectionOptionMenu()
			{
				super.selectionOptionMenu();
				WDObjet nOrderRow = new WDEntier();
				WDAPIVM.variableRAZ(GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession);
				nOrderRow.setValeur(GWDFWIN_ChooseOrderRow.this.mWD_LOOP_Parcels);
				GWDFWIN_ChooseOrderRow.this.vWD_Selected_HH_OpdrachtRegelID.setValeur(GWDFWIN_ChooseOrderRow.this.mWD_LOOP_Parcels.get(nOrderRow).get("HH_OpdrachtRegelID"));
				if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_opdrachtregelid"), GWDFWIN_ChooseOrderRow.this.vWD_Selected_HH_OpdrachtRegelID, 524288L).opEgal(true)) {
					// Copy the found order row into the current order row session
					((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"));
					((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"));
					((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelid"));
					((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_perceelid"));
					((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtid"));
					((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID.setValeur(-1);
					// The main window opens only after the session has been filled from a found
					// record.
					WDAPIFenetre.ouvreSoeur(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Main);
				}
			}
		}
		/**
		 * "New for this customer" option: creates a fresh parcel and order row under the selected
		 * row's order, then opens the main window.
		 */
		class GWDMOPT_Nieuw_voor_deze_klant extends WDOptionMenu  
		{
			public GWDMOPT_Nieuw_voor_deze_klant(boolean enabled)
			{
				super(enabled);
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_ChooseOrderRow.this.getWDFenetreThis());
				setConteneurMenu(GWDMMENU_ChooseSample.this);
				setQuid(3408371375731129451L);
				setNom("OPT_Nieuw_voor_deze_klant");
				setType(40001);
				setLibelle(WDChaineMultilangue.getString("New for this customer", "Nieuw voor deze klant"));
				setEtat(0);
				setImage("");
				setVisible(true);
				setCochee(false);
				setNumero(6);
				setAffichageDansActionBar(false);
				activerEcoute();
			}
			public void activerEcoute()
			{
				activerEcouteurSelectionMenu();
			}
			/**
			 * After confirmation: reads the selected row, copies its order ID and no-parcel flag,
			 * adds a PERCEEL record, then an OPDRACHTREGEL linked to it by hh_perceelid. Both IDs
			 * go into the sync table and the session. The list is reloaded whatever the outcome,
			 * and the main window opens only when both adds succeed.
			 */
			public void selectionOptionMenu()
			{
				super.selectionOptionMenu();
				WDObjet nOrderRos = new WDEntier();
				WDObjet nOrder = new WDEntier();
				WDObjet nOrderRow = new WDEntier();
				WDObjet nPerceelID = new WDEntier();
				WDObjet nHH_PerceelID = new WDEntier();
				WDObjet bNoInput = new WDBooleen();
				WDObjet skip = new WDBooleen();
				WDObjet isteenOK = new WDBooleen();
				WDAPIVM.variableRAZ(GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession);
				if (WDAPIDialogue.ouiNon( new WDEntier(0) , new String[]{WDChaineMultilangue.getString("Do you want to add a new sample for this customer?", "Wilt u een nieuwe monstername toevoegen voor deze klant?"), }
				).opEgal(true)) {
					// nOrderRos takes the selected row number, used to read that row's
					// HH_OpdrachtRegelID.
					nOrderRos.setValeur(GWDFWIN_ChooseOrderRow.this.mWD_LOOP_Parcels);
					GWDFWIN_ChooseOrderRow.this.vWD_Selected_HH_OpdrachtRegelID.setValeur(GWDFWIN_ChooseOrderRow.this.mWD_LOOP_Parcels.get(nOrderRos).get("HH_OpdrachtRegelID"));
					// Defaults used when the lookup below finds nothing: the no-parcel flag stays
					// false and nOrder stays 0, so the new order row is then stored with
					// OpdrachtID 0.
					bNoInput.setValeur(false);
					// Si HLitRecherche(OPDRACHTREGEL, hh_OpdrachtRegelID, Selected_HH_OpdrachtRegelID) = Vrai
					if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_opdrachtregelid"), GWDFWIN_ChooseOrderRow.this.vWD_Selected_HH_OpdrachtRegelID, 524288L).opEgal(true)) {
						// bNoInput = OPDRACHTREGEL.perceelNietNodig
						bNoInput.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelnietnodig"));
						// nOrder = OPDRACHTREGEL.OpdrachtID
						nOrder.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtid"));
					}
					// skip decides whether the main window opens at the end; isteenOK records
					// whether the parcel add succeeded.
					skip.setValeur(false);
					isteenOK.setValeur(false);
					// New PERCEEL record
					WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("perceel"));
					// PERCEEL.datum = DateSys() + HeureSys()
					WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("datum").setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
					// PERCEEL.aktueel = Vrai
					WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("aktueel").setValeur(true);
					// PERCEEL.perceelsnaam = "New: " + today's date
					WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelsnaam").setValeur(new WDChaineU(WDChaineMultilangue.getString("New: ", "Nieuw: ")).opPlus(WDAPIDate.dateVersChaine(WDAPIDate.dateSys(), WDChaineMultilangue.getString("yyyy-mm-dd", "dd-mm-yyyy"))));
					// PERCEEL.statusPerceelID = 3
					WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("statusperceelid").setValeur(3);
					// Si HAjoute(PERCEEL) = Vrai
					if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("perceel")).opEgal(true)) {
						// After a successful add the PERCEEL buffer still holds the new record,
						// and later steps read its hh_perceelid from there without reading it
						// again.
						isteenOK.setValeur(true);
					} else
					{
						WDAPIDialogue.erreur(new WDChaineU(WDChaineMultilangue.getString("Error adding parcel: ", "Fout met aanmaken van perceel: ")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
						// When the parcel add fails, no order row is created and the main window
						// does not open; the list is still reloaded.
						skip.setValeur(true);
					}
					// The order row is created only when the parcel exists, so a parcel never gets
					// an order row for a failed insert.
					if (isteenOK.opEgal(true)) {
						// New OPDRACHTREGEL record for the new parcel
						WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"));
						// The new order row takes the creation date-time, the session's user and
						// sampler, and the order ID taken from the selected row.
						WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("aanmaakdatum").setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
						WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("gemaaktdoorgebruikerid").setValeur(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID);
						WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("monsternemerid").setValeur(((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_MonsterNemerID);
						WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtid").setValeur(nOrder);
						// Links the order row to the new parcel by handheld ID only; the server
						// perceelid is not set here.
						WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_perceelid").setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"));
						WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("aantalmonsters").setValeur(1);
						// The no-parcel flag is copied from the selected row, so a row that needed
						// no parcel produces a new row that needs none either, even though a
						// parcel was just created.
						WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelnietnodig").setValeur(bNoInput);
						// Si HAjoute(OPDRACHTREGEL) = Vrai
						if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel")).opEgal(true)) {
							// The new parcel's server and handheld ids go into the sync table only
							// once its order row exists; the PERCEEL buffer still holds the new
							// record.
							GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("PERCEEL"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"));
							// The order row's server and handheld IDs are recorded in the sync
							// table right after the parcel's.
							GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("OPDRACHTREGEL"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"));
							nOrderRow.setValeur(0);
							// The new row becomes the selection, so Selected_HH_OpdrachtRegelID
							// points at it rather than at the row the menu was opened on.
							GWDFWIN_ChooseOrderRow.this.vWD_Selected_HH_OpdrachtRegelID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"));
							nPerceelID.setValeur(0);
							nHH_PerceelID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"));
							// Copy the new order row into the current order row session
							((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"));
							((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"));
							((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelid"));
							((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_perceelid"));
							((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtid"));
						} else
						{
							// When this add fails, the PERCEEL record added above is deleted
							// again.
							WDAPIDialogue.erreur(new WDChaineA("Error adding sample: \r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
							// No other PERCEEL read happens between the add and this point, so the
							// buffer still holds the parcel just added and hSupprime removes
							// exactly that record.
							WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("perceel"));
							skip.setValeur(true);
						}
					}
					// A full rebuild shows the new row but also resets both combos to their
					// refilled contents.
					GWDFWIN_ChooseOrderRow.this.fWD_loadScreen();
					// Si skip = Faux
					if (skip.opEgal(false)) {
						// The main window opens only when both records were added; the session was
						// filled just before.
						WDAPIFenetre.ouvreSoeur(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Main);
					}
				}
			}
		}
		/**
		 * "Exit" option; it has no selectionOptionMenu override, so selecting it runs only the
		 * inherited handling.
		 */
		class GWDMOPT_Exit extends WDOptionMenu  
		{
			public GWDMOPT_Exit(boolean enabled)
			{
				super(enabled);
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_ChooseOrderRow.this.getWDFenetreThis());
				setConteneurMenu(GWDMMENU_ChooseSample.this);
				setQuid(3375685587446703287L);
				setNom("OPT_Exit");
				setType(40001);
				setLibelle(WDChaineMultilangue.getString("Exit", "Exit"));
				setEtat(0);
				setImage("");
				setVisible(true);
				setCochee(false);
				setNumero(4);
				setAffichageDansActionBar(false);
				GWDFWIN_ChooseOrderRow.this.activerEcoute();
			}
		}
	}
	/**
	 * The parcel list. Seven attributes each feed the value of one row label, and rows are added
	 * by position in attribute order; the hidden labels hold IDs and the city, which the filter
	 * search and the menus read back.
	 */
	class GWDLOOP_Parcels extends WDZoneRepetee  
	{
		public void initialiserSousObjets() 
		{			
			super.initialiserSousObjets();
			// Attribute order here decides the position of each value in the
			// zoneRepeteeAjouteLigne calls in fWD_loadScreen, so reordering these lines shifts
			// every column.
			this.mWD_PerceelID.initialiserObjet();
			this.ajouterAttributZR(this.mWD_PerceelID);
			this.mWD_PerceelsNaam.initialiserObjet();
			this.ajouterAttributZR(this.mWD_PerceelsNaam);
			this.mWD_PerceelDatum.initialiserObjet();
			this.ajouterAttributZR(this.mWD_PerceelDatum);
			this.mWD_RelatieID.initialiserObjet();
			this.ajouterAttributZR(this.mWD_RelatieID);
			this.mWD_PerceelPlaats.initialiserObjet();
			this.ajouterAttributZR(this.mWD_PerceelPlaats);
			this.mWD_OpdrachtID.initialiserObjet();
			this.ajouterAttributZR(this.mWD_OpdrachtID);
			this.mWD_HH_OpdrachtRegelID.initialiserObjet();
			this.ajouterAttributZR(this.mWD_HH_OpdrachtRegelID);
			this.mWD_STC_PerceelID.initialiserObjet();
			this.ajouterChamp("STC_PerceelID", this.mWD_STC_PerceelID);
			this.mWD_STC_PerceelNaam.initialiserObjet();
			this.ajouterChamp("STC_PerceelNaam", this.mWD_STC_PerceelNaam);
			this.mWD_STC_PerceelDatum.initialiserObjet();
			this.ajouterChamp("STC_PerceelDatum", this.mWD_STC_PerceelDatum);
			this.mWD_STC_RelatieID.initialiserObjet();
			this.ajouterChamp("STC_RelatieID", this.mWD_STC_RelatieID);
			this.mWD_STC_PerceelPlaats.initialiserObjet();
			this.ajouterChamp("STC_PerceelPlaats", this.mWD_STC_PerceelPlaats);
			this.mWD_STC_OpdrachtID.initialiserObjet();
			this.ajouterChamp("STC_OpdrachtID", this.mWD_STC_OpdrachtID);
			this.mWD_STC_OpdrachtRegelID.initialiserObjet();
			this.ajouterChamp("STC_OpdrachtRegelID", this.mWD_STC_OpdrachtRegelID);
			this.creerAttributAuto();
		}
		public GWDPerceelID mWD_PerceelID = new GWDPerceelID();
		public GWDPerceelsNaam mWD_PerceelsNaam = new GWDPerceelsNaam();
		public GWDPerceelDatum mWD_PerceelDatum = new GWDPerceelDatum();
		public GWDRelatieID mWD_RelatieID = new GWDRelatieID();
		public GWDPerceelPlaats mWD_PerceelPlaats = new GWDPerceelPlaats();
		public GWDOpdrachtID mWD_OpdrachtID = new GWDOpdrachtID();
		public GWDHH_OpdrachtRegelID mWD_HH_OpdrachtRegelID = new GWDHH_OpdrachtRegelID();
		public GWDSTC_PerceelID mWD_STC_PerceelID = new GWDSTC_PerceelID();
		public GWDSTC_PerceelNaam mWD_STC_PerceelNaam = new GWDSTC_PerceelNaam();
		public GWDSTC_PerceelDatum mWD_STC_PerceelDatum = new GWDSTC_PerceelDatum();
		public GWDSTC_RelatieID mWD_STC_RelatieID = new GWDSTC_RelatieID();
		public GWDSTC_PerceelPlaats mWD_STC_PerceelPlaats = new GWDSTC_PerceelPlaats();
		public GWDSTC_OpdrachtID mWD_STC_OpdrachtID = new GWDSTC_OpdrachtID();
		public GWDSTC_OpdrachtRegelID mWD_STC_OpdrachtRegelID = new GWDSTC_OpdrachtRegelID();
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_ChooseOrderRow.this.getWDFenetreThis());
			// Each row is 307 by 59, which fits the 55-high name label at y 2 and the 25-high
			// labels beside it.
			setRectCompPrincipal(1, 1, 307, 59);
			setQuid(3374985043328290309L);
			setChecksum("615341688");
			setNom("LOOP_Parcels");
			setType(30);
			setLibelle(WDChaineMultilangue.getString("", ""));
			// Attaches the window's menu, so the Info, Open sample and New options act on the
			// selected row of this list.
			setMenuContextuel(GWDFWIN_ChooseOrderRow.this.mWD_MENU_ChooseSample);
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(1);
			// At y 206 with height 275 the list ends at 481, inside the window's 483 designed
			// height.
			setPositionInitiale(2, 206);
			setTailleInitiale(312, 275);
			setValeurInitiale("");
			setPlan(0);
			setAncrage(10);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(7);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(5);
			setModeAscenseur(1, 1);
			setModeSelection(3);
			setSaisieEnCascade(false);
			setLettreAppel(65535);
			setEnregistrementSortieLigne(true);
			setPersistant(false);
			setParamAffichage(0, 1, 307, 59);
			setBtnEnrouleDeroule(false);
			setPresenceLibelle(false);
			setStyleLibelle(16777215, this.creerPolice("Droid Sans", -9.0, 0), 0);
			setCadreExterieur(2, -1, 1644825, 0, 4, 4);
			setCadreCelluleSelection9Images("##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_Select.gif?E5_3NP_4_4_4_4", new int []{1, 4, 1, 2, 2, 2, 1, 4, 1,}, new int []{4, 4, 4, 4,}, 1, 5);
			setStyleSeparateurVerticaux(true, 1644825);
			setStyleSeparateurHorizontaux(3, 16777215);
			setCouleurCellule(1644825, 1644825, 0, 47102);
			setDessinerLigneVide(false);
			activerEcoute();
			// Sub-objects are initialised after the list's own setup but before
			// terminerInitialisation, because the attributes bind to label objects created as
			// field initialisers.
			initialiserSousObjets();
			terminerInitialisation();
		}
		public void activerEcoute()
		{
			this.activerEcouteurSelection();
		}
		/**
		 * Each attribute is bound to its label's PROP_VALEUR, so a value stored in a row's
		 * attribute becomes that row's label text.
		 */
		class GWDPerceelsNaam extends WDAttributZR  
		{
			public void initialiserSousObjets() 
			{			
				super.initialiserSousObjets();
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("PerceelsNaam");
				setChampAssocie(GWDLOOP_Parcels.this.mWD_STC_PerceelNaam);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				// Every attribute calls the list's activerEcoute again, which turns on
				// row-selection handling.
				GWDLOOP_Parcels.this.activerEcoute();
				terminerInitialisation();
			}
		}
		class GWDPerceelPlaats extends WDAttributZR  
		{
			public void initialiserSousObjets() 
			{			
				super.initialiserSousObjets();
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("PerceelPlaats");
				setChampAssocie(GWDLOOP_Parcels.this.mWD_STC_PerceelPlaats);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_Parcels.this.activerEcoute();
				terminerInitialisation();
			}
		}
		class GWDPerceelDatum extends WDAttributZR  
		{
			public void initialiserSousObjets() 
			{			
				super.initialiserSousObjets();
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("PerceelDatum");
				setChampAssocie(GWDLOOP_Parcels.this.mWD_STC_PerceelDatum);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_Parcels.this.activerEcoute();
				terminerInitialisation();
			}
		}
		class GWDPerceelID extends WDAttributZR  
		{
			public void initialiserSousObjets() 
			{			
				super.initialiserSousObjets();
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("PerceelID");
				setChampAssocie(GWDLOOP_Parcels.this.mWD_STC_PerceelID);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_Parcels.this.activerEcoute();
				terminerInitialisation();
			}
		}
		class GWDOpdrachtID extends WDAttributZR  
		{
			public void initialiserSousObjets() 
			{			
				super.initialiserSousObjets();
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("OpdrachtID");
				setChampAssocie(GWDLOOP_Parcels.this.mWD_STC_OpdrachtID);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_Parcels.this.activerEcoute();
				terminerInitialisation();
			}
		}
		/**
		 * Hidden per-row label holding the order ID; fWD_filterLooper searches it through the
		 * OpdrachtID attribute.
		 */
		class GWDSTC_OpdrachtID extends WDLibelle  
		{
			public void initialiserSousObjets() 
			{			
				super.initialiserSousObjets();
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_ChooseOrderRow.this.getWDFenetreThis());
				setQuid(3375229714887085259L);
				setChecksum("772230061");
				setNom("STC_OpdrachtID");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
				setLibelle(WDChaineMultilangue.getString("?", "?"));
				setNote(WDChaineMultilangue.getString("", ""));
				setEtatInitial(0);
				setPositionInitiale(169, 2);
				setTailleInitiale(34, 25);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setAncrage(0);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(false);
				setAltitude(6);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(33023, -1, this.creerPolice("Droid Sans", -9.0, 0), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}
			public void activerEcoute()
			{
			}
		}
		/**
		 * Carries the handheld order-row ID that selectionLigne and the menu options read back
		 * from the selected row.
		 */
		class GWDHH_OpdrachtRegelID extends WDAttributZR  
		{
			public void initialiserSousObjets() 
			{			
				super.initialiserSousObjets();
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("HH_OpdrachtRegelID");
				setChampAssocie(GWDLOOP_Parcels.this.mWD_STC_OpdrachtRegelID);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_Parcels.this.activerEcoute();
				terminerInitialisation();
			}
		}
		class GWDRelatieID extends WDAttributZR  
		{
			public void initialiserSousObjets() 
			{			
				super.initialiserSousObjets();
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setNom("RelatieID");
				setChampAssocie(GWDLOOP_Parcels.this.mWD_STC_RelatieID);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_Parcels.this.activerEcoute();
				terminerInitialisation();
			}
		}
		/**
		 * Hidden per-row label behind the HH_OpdrachtRegelID attribute.
		 */
		class GWDSTC_OpdrachtRegelID extends WDLibelle  
		{
			public void initialiserSousObjets() 
			{			
				super.initialiserSousObjets();
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_ChooseOrderRow.this.getWDFenetreThis());
				setQuid(3375230397805460372L);
				setChecksum("790805270");
				setNom("STC_OpdrachtRegelID");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
				setLibelle(WDChaineMultilangue.getString("?", "?"));
				setNote(WDChaineMultilangue.getString("", ""));
				setEtatInitial(0);
				setPositionInitiale(224, 2);
				setTailleInitiale(34, 25);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setAncrage(0);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(false);
				setAltitude(7);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(33023, -1, this.creerPolice("Droid Sans", -9.0, 0), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}
			public void activerEcoute()
			{
			}
		}
		/**
		 * Hidden per-row label with the city; fWD_filterLooper searches it through PerceelPlaats.
		 */
		class GWDSTC_PerceelPlaats extends WDLibelle  
		{
			public void initialiserSousObjets() 
			{			
				super.initialiserSousObjets();
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_ChooseOrderRow.this.getWDFenetreThis());
				setQuid(3375225664678635817L);
				setChecksum("717939804");
				setNom("STC_PerceelPlaats");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
				setLibelle(WDChaineMultilangue.getString("?", "?"));
				setNote(WDChaineMultilangue.getString("", ""));
				setEtatInitial(0);
				setPositionInitiale(143, 2);
				setTailleInitiale(34, 25);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setAncrage(0);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(false);
				setAltitude(5);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(33023, -1, this.creerPolice("Droid Sans", -9.0, 0), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}
			public void activerEcoute()
			{
			}
		}
		/**
		 * Hidden per-row label holding RelatieID.
		 */
		class GWDSTC_RelatieID extends WDLibelle  
		{
			public void initialiserSousObjets() 
			{			
				super.initialiserSousObjets();
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_ChooseOrderRow.this.getWDFenetreThis());
				setQuid(3375225574483187460L);
				setChecksum("716804642");
				setNom("STC_RelatieID");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
				setLibelle(WDChaineMultilangue.getString("?", "?"));
				setNote(WDChaineMultilangue.getString("", ""));
				setEtatInitial(0);
				setPositionInitiale(107, 2);
				setTailleInitiale(34, 25);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setAncrage(0);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(false);
				setAltitude(4);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(33023, -1, this.creerPolice("Droid Sans", -9.0, 0), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}
			public void activerEcoute()
			{
			}
		}
		/**
		 * Visible date label at x 205; on wide screens init moves it right with the name column.
		 */
		class GWDSTC_PerceelDatum extends WDLibelle  
		{
			public void initialiserSousObjets() 
			{			
				super.initialiserSousObjets();
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_ChooseOrderRow.this.getWDFenetreThis());
				setQuid(3374985498598796405L);
				setChecksum("619302202");
				setNom("STC_PerceelDatum");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
				setLibelle(WDChaineMultilangue.getString("?", "?"));
				setNote(WDChaineMultilangue.getString("", ""));
				setEtatInitial(0);
				setPositionInitiale(205, 2);
				setTailleInitiale(100, 25);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setAncrage(0);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(3);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(16777215, -1, this.creerPolice("Droid Sans", -9.0, 0), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}
			public void activerEcoute()
			{
			}
		}
		/**
		 * Parcel-name label, taller than the others (55 against 25) to make room for long names;
		 * on wide screens init sets it to width 300 and font size 7.
		 */
		class GWDSTC_PerceelNaam extends WDLibelle  
		{
			public void initialiserSousObjets() 
			{			
				super.initialiserSousObjets();
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_ChooseOrderRow.this.getWDFenetreThis());
				setQuid(3374985416993742906L);
				setChecksum("618627308");
				setNom("STC_PerceelNaam");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
				setLibelle(WDChaineMultilangue.getString("?", "?"));
				setNote(WDChaineMultilangue.getString("", ""));
				setEtatInitial(0);
				setPositionInitiale(72, 2);
				setTailleInitiale(131, 55);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setAncrage(2);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(2);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(16777215, -1, this.creerPolice("Droid Sans", -8.0, 0), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}
			public void activerEcoute()
			{
			}
		}
		/**
		 * Leftmost visible label, holding the parcel's server ID.
		 */
		class GWDSTC_PerceelID extends WDLibelle  
		{
			public void initialiserSousObjets() 
			{			
				super.initialiserSousObjets();
			}
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(GWDFWIN_ChooseOrderRow.this.getWDFenetreThis());
				setQuid(3374985107754321429L);
				setChecksum("616851071");
				setNom("STC_PerceelID");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
				setLibelle(WDChaineMultilangue.getString("?", "?"));
				setNote(WDChaineMultilangue.getString("", ""));
				setEtatInitial(0);
				setPositionInitiale(2, 2);
				setTailleInitiale(68, 25);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setAncrage(0);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(1);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(16777215, -1, this.creerPolice("Droid Sans", -9.0, 0), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				terminerInitialisation();
			}
			public void activerEcoute()
			{
			}
		}
		/**
		 * Row selection resets the logout guard and stores the row's handheld ID as the current
		 * selection.
		 */
		public void selectionLigne()
		{
			super.selectionLigne();
			// LogoutRequested = Faux
			GWDFWIN_ChooseOrderRow.this.vWD_LogoutRequested.setValeur(false);
			// Selected_HH_OpdrachtRegelID = HH_OpdrachtRegelID
			GWDFWIN_ChooseOrderRow.this.vWD_Selected_HH_OpdrachtRegelID.setValeur(mWD_HH_OpdrachtRegelID);
		}
	}
	/**
	 * Order combo, labelled "Name", with entries shaped "orderID - relation". Selecting an entry
	 * reloads the list with the combos kept as they are.
	 */
	class GWDCOMBO_OrderNr extends WDCombo  
	{
		public void initialiserSousObjets() 
		{			
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_ChooseOrderRow.this.getWDFenetreThis());
			setRectLibelle(0, 2, 84, 48);
			setRectCompPrincipal(84, 2, 232, 48);
			setNom("COMBO_OrderNr");
			setType(10002);
			setLibelle(WDChaineMultilangue.getString("Name", "Naam"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(2, 126);
			setTailleInitiale(316, 52);
			setValeurInitiale(WDChaineMultilangue.getString("", ""));
			setPlan(0);
			setCadrageHorizontal(0);
			setAncrage(8);
			setContenuInitial(WDChaineMultilangue.getString("", ""));
			setTriee(false);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(6);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(4);
			setLettreAppel(65535);
			setRetourneValeurProgrammation(false);
			setPersistant(false);
			setPresenceLibelle(true);
			setStyleLibelle(16777215, this.creerPolice("Droid Sans", -9.0, 0), -2);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			setCadreInterne9Images("##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_Combo.png?E5_3NP_8_8_46_8", new int []{1, 4, 1, 2, 2, 2, 1, 4, 1,}, new int []{8, 46, 8, 8,}, 5, 5);
			setStyleElement(0, 16185078, this.creerPolice("Droid Sans", -9.0, 0), 48);
			setStyleSelection(0, 47102, this.creerPolice("Droid Sans", -9.0, 0));
			activerEcoute();
			terminerInitialisation();
		}
		public void activerEcoute()
		{
			this.activerEcouteurSelection();
		}
		public void selectionLigne()
		{
			super.selectionLigne();
			GWDFWIN_ChooseOrderRow.this.vWD_LogoutRequested.setValeur(false);
			// keepFilters true leaves both combos alone and rebuilds only the list, applying the
			// new selection.
			GWDFWIN_ChooseOrderRow.this.fWD_loadScreen(new WDBooleen(true));
		}
	}
	/**
	 * City combo. It is filled with distinct non-empty Plaats values, and selecting one reloads
	 * the list the same way as the order combo.
	 */
	class GWDCOMBO_City extends WDCombo  
	{
		public void initialiserSousObjets() 
		{			
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_ChooseOrderRow.this.getWDFenetreThis());
			setRectLibelle(0, 2, 84, 48);
			setRectCompPrincipal(84, 2, 232, 48);
			setNom("COMBO_City");
			setType(10002);
			setLibelle(WDChaineMultilangue.getString("City", "Plaats"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(2, 77);
			setTailleInitiale(316, 52);
			setValeurInitiale(WDChaineMultilangue.getString("", ""));
			setPlan(0);
			setCadrageHorizontal(0);
			setAncrage(8);
			setContenuInitial(WDChaineMultilangue.getString("", ""));
			setTriee(false);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(5);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(3);
			setLettreAppel(65535);
			setRetourneValeurProgrammation(false);
			setPersistant(false);
			setPresenceLibelle(true);
			setStyleLibelle(16777215, this.creerPolice("Droid Sans", -9.0, 0), -2);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			setCadreInterne9Images("##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_Combo.png?E5_3NP_8_8_46_8", new int []{1, 4, 1, 2, 2, 2, 1, 4, 1,}, new int []{8, 46, 8, 8,}, 5, 5);
			setStyleElement(0, 16185078, this.creerPolice("Droid Sans", -9.0, 0), 48);
			setStyleSelection(0, 47102, this.creerPolice("Droid Sans", -9.0, 0));
			activerEcoute();
			terminerInitialisation();
		}
		public void activerEcoute()
		{
			this.activerEcouteurSelection();
		}
		public void selectionLigne()
		{
			super.selectionLigne();
			GWDFWIN_ChooseOrderRow.this.vWD_LogoutRequested.setValeur(false);
			// Reloads with kept filters so the city list is not rebuilt from scratch.
			GWDFWIN_ChooseOrderRow.this.fWD_loadScreen(new WDBooleen(true));
		}
	}
	/**
	 * Logout button: after confirmation it marks logout as requested and, if the global logout
	 * succeeds, switches to the login window.
	 */
	class GWDBTN_Logout extends WDBouton  
	{
		public void initialiserSousObjets() 
		{			
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_ChooseOrderRow.this.getWDFenetreThis());
			setQuid(3374928069399635421L);
			setChecksum("-572156881");
			setNom("BTN_Logout");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(263, 18);
			setTailleInitiale(56, 54);
			setPlan(0);
			setAncrage(4);
			setImageEtat(5);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(4);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(2);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\logout.gif?E5", "E:\\My Mobile Projects\\BrariBex_handheld2\\logout.gif?E5"), 0, 2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, this.creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleSurvol(0, this.creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleEnfonce(0, this.creerPolice("Droid Sans", -9.0, 0));
			setStyleCadreRepos(1, -1, 13553358, 47102, 4, 4);
			setStyleCadreSurvol(1, -1, 13553358, 47102, 4, 4);
			setStyleCadreEnfonce(1, -1, 13553358, 47102, 4, 4);
			setImageFond(WDChaineMultilangue.getString("", ""), 1, 0, 2, 1);
			activerEcoute();
			terminerInitialisation();
		}
		public void activerEcoute()
		{
			this.activerEcouteurClic();
		}
		/**
		 * The framework's click handling runs first, then the confirmation dialog.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Si OuiNon("Do you want to logout?") = Oui
			if (WDAPIDialogue.ouiNon( new WDEntier(0) , new String[]{WDChaineMultilangue.getString("Do you want to logout?", "Wilt u uitloggen?"), }
			).opEgal(true)) {
				// The flag is set before logging out, so if fermetureFenetre runs as this window
				// is replaced, it skips its back-press toast.
				GWDFWIN_ChooseOrderRow.this.vWD_LogoutRequested.setValeur(true);
				// Si logoutNow() = Vrai
				if (GWDCPSET_GlobalProcedures.fWD_logoutNow().opEgal(true)) {
					// The login window is shown only when fWD_logoutNow returns true; otherwise
					// the user stays on this window with the flag set.
					WDAPIFenetre.utilise(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Login);
				}
			}
		}
	}
	/**
	 * Status label that starts as ".." and shows "Update done..." after a successful sync; it
	 * swaps with the "Sync needed!" label in the same area.
	 */
	class GWDSTC_Update extends WDLibelle  
	{
		public void initialiserSousObjets() 
		{			
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_ChooseOrderRow.this.getWDFenetreThis());
			setQuid(3374928069399504317L);
			setChecksum("-572288441");
			setNom("STC_Update");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
			setLibelle(WDChaineMultilangue.getString("..", ".."));
			setNote(WDChaineMultilangue.getString("", ""));
			setEtatInitial(0);
			setPositionInitiale(64, 19);
			setTailleInitiale(139, 56);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(8);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(3);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(255, -1, this.creerPolice("Droid Sans", -7.0, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		public void activerEcoute()
		{
		}
	}
	/**
	 * Sync button: after confirmation it clears the sync-needed indicators, disables the controls,
	 * runs the global sample-taker sync, and reloads.
	 */
	class GWDBTN_UpdateData extends WDBouton  
	{
		public void initialiserSousObjets() 
		{			
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_ChooseOrderRow.this.getWDFenetreThis());
			setQuid(3374928069399373214L);
			setChecksum("-572419088");
			setNom("BTN_UpdateData");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(3, 18);
			setTailleInitiale(59, 57);
			setPlan(0);
			setAncrage(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(2);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(1);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\sync.gif", "E:\\My Mobile Projects\\BrariBex_handheld2\\sync.gif"), 0, 2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, this.creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleSurvol(0, this.creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleEnfonce(0, this.creerPolice("Droid Sans", -9.0, 0));
			setStyleCadreRepos(1, -1, 13553358, 47102, 4, 4);
			setStyleCadreSurvol(1, -1, 13553358, 47102, 4, 4);
			setStyleCadreEnfonce(1, -1, 13553358, 47102, 4, 4);
			setImageFond(WDChaineMultilangue.getString("", ""), 1, 0, 2, 1);
			activerEcoute();
			terminerInitialisation();
		}
		public void activerEcoute()
		{
			this.activerEcouteurClic();
		}
		/**
		 * Clearing LogoutRequested first means a later close asks for the double press again.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			GWDFWIN_ChooseOrderRow.this.vWD_LogoutRequested.setValeur(false);
			if (WDAPIDialogue.ouiNon( new WDEntier(0) , new String[]{WDChaineMultilangue.getString("Do you want to sync all data with the server?", "Wilt u alle data syncen met de server?"), }
			).opEgal(true)) {
				// The sync-needed indicators are cleared before syncing and are not shown again
				// until fWD_checkForSyncNeeded next runs.
				GWDFWIN_ChooseOrderRow.this.mWD_IMG_SyncNeeded.setVisible(false);
				GWDFWIN_ChooseOrderRow.this.mWD_STC_SyncNeeded.setVisible(false);
				GWDFWIN_ChooseOrderRow.this.vWD_SyncNeededFlashEnabled.setValeur(false);
				GWDFWIN_ChooseOrderRow.this.mWD_STC_Update.setVisible(true);
				// Disable the controls while syncing
				GWDFWIN_ChooseOrderRow.this.mWD_BTN_Logout.setEtat(4);
				// setEtat here acts on this button itself, so it cannot be tapped again while the
				// sync runs.
				setEtat(4);
				GWDFWIN_ChooseOrderRow.this.mWD_BTN_UserSettings.setEtat(4);
				// The progress bar restarts at 0 with a maximum of 100 and becomes visible while
				// the sync runs.
				GWDFWIN_ChooseOrderRow.this.mWD_PROGBAR_Busy.setValeur(0);
				GWDFWIN_ChooseOrderRow.this.mWD_PROGBAR_Busy.setBorneMax(new WDEntier(100));
				GWDFWIN_ChooseOrderRow.this.mWD_PROGBAR_Busy.setVisible(true);
				GWDFWIN_ChooseOrderRow.this.mWD_COMBO_City.setEtat(4);
				GWDFWIN_ChooseOrderRow.this.mWD_COMBO_OrderNr.setEtat(4);
				GWDFWIN_ChooseOrderRow.this.mWD_LOOP_Parcels.setEtat(4);
				// The list is emptied before syncing, so no row can be acted on while the data is
				// changing.
				WDAPIZoneRepetee.zoneRepeteeSupprimeTout(GWDFWIN_ChooseOrderRow.this.mWD_LOOP_Parcels);
				// Only a successful sync reloads the list and shows "Update done..."; after a
				// failure the list stays empty until something reloads it.
				if (GWDCPSET_GlobalProcedures.fWD_syncSampleTakerData().opEgal(true)) {
					GWDFWIN_ChooseOrderRow.this.fWD_loadScreen();
					GWDFWIN_ChooseOrderRow.this.mWD_STC_Update.setValeur("Update done...");
				}
				// The progress bar is hidden and every control is enabled again whatever the sync
				// result.
				GWDFWIN_ChooseOrderRow.this.mWD_PROGBAR_Busy.setVisible(false);
				GWDFWIN_ChooseOrderRow.this.mWD_BTN_Logout.setEtat(0);
				setEtat(0);
				GWDFWIN_ChooseOrderRow.this.mWD_BTN_UserSettings.setEtat(0);
				GWDFWIN_ChooseOrderRow.this.mWD_COMBO_City.setEtat(0);
				GWDFWIN_ChooseOrderRow.this.mWD_COMBO_OrderNr.setEtat(0);
				GWDFWIN_ChooseOrderRow.this.mWD_LOOP_Parcels.setEtat(0);
			}
		}
	}
	/**
	 * Red "Sync needed!" label, hidden at start; fWD_checkForSyncNeeded shows it while flagged
	 * order rows exist.
	 */
	class GWDSTC_SyncNeeded extends WDLibelle  
	{
		public void initialiserSousObjets() 
		{			
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_ChooseOrderRow.this.getWDFenetreThis());
			setQuid(3405746237774884823L);
			setChecksum("-654993065");
			setNom("STC_SyncNeeded");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
			setLibelle(WDChaineMultilangue.getString("Sync needed!", "Sync nodig!"));
			setNote(WDChaineMultilangue.getString("", ""));
			setEtatInitial(0);
			setPositionInitiale(64, 56);
			setTailleInitiale(116, 19);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(14);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(255, -1, this.creerPolice("Droid Sans", -7.0, 1), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		public void activerEcoute()
		{
		}
	}
	/**
	 * Alert image, hidden at start, whose visibility the timer flips while the flash flag is set.
	 */
	class GWDIMG_SyncNeeded extends WDImage  
	{
		public void initialiserSousObjets() 
		{			
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_ChooseOrderRow.this.getWDFenetreThis());
			setQuid(3405745159721589765L);
			setChecksum("-671494798");
			setNom("IMG_SyncNeeded");
			setType(30001);
			setLibelle(WDChaineMultilangue.getString("Sync nodig", "Sync nodig"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setEtatInitial(0);
			setPositionInitiale(79, 18);
			setTailleInitiale(39, 42);
			setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\alert.gif", "E:\\My Mobile Projects\\BrariBex_handheld2\\alert.gif"));
			setPlan(0);
			setAncrage(0);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(13);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setTransparence(1);
			setParamImage(1, 0, true, 2500);
			setZoneClicage(true);
			setPCodeMultitouch(false);
			setSymetrie(0);
			setPresenceLibelle(false);
			setStyleLibelle(255, this.creerPolice("Droid Sans", -7.0, 0), 0);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
		public void activerEcoute()
		{
		}
	}
	/**
	 * Progress bar with range 0 to 100, hidden except while the sync button's sync runs.
	 */
	class GWDPROGBAR_Busy extends WDJauge  
	{
		public void initialiserSousObjets() 
		{			
			super.initialiserSousObjets();
		}
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_ChooseOrderRow.this.getWDFenetreThis());
			setRectCompPrincipal(0, 0, 318, 14);
			setQuid(3374928069399242127L);
			setChecksum("-572547439");
			setNom("PROGBAR_Busy");
			setType(10);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(false);
			setEtatInitial(0);
			setPositionInitiale(2, 2);
			setTailleInitiale(318, 14);
			setPlan(0);
			setAncrage(8);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(1);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(-1);
			setPresenceLibelle(false);
			setStyleLibelle(16777215, this.creerPolice("Droid Sans", -9.0, 0), 4);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			setCadreInterne(1, 1644825, 1644825, 0, 4, 4);
			setParamJauge(0, 100, 0, 0, false);
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Activ.png?_3NP_4_4_4_4", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Activ.png?_3NP_4_4_4_4"), 3, 0, 1);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Bg.png?_3NP_4_4_4_4", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Bg.png?_3NP_4_4_4_4"), 3, 0, 1);
			setStyleJauge(49152, 255, 47102, 1644825, true);
			activerEcoute();
			terminerInitialisation();
		}
		public void activerEcoute()
		{
		}
	}
}
