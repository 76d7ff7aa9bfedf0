/*
 * Shows and edits the extra info fields of one analysis package for the order row held in the
 * session. declarerGlobale stores the four window parameters, init sets the title and calls
 * fWD_load_ExtraInfoFields, which walks the product field definitions, filters them per user group
 * with fWD_checkRightsString, adds missing analysepakket_info records and fills one loop row per
 * field. The save button runs fWD_savePackageInfo, which checks each row with fWD_checkFieldType,
 * writes values to analysepakket_info and the parcel, and queues each change through
 * fWD_updateSyncTable. While vWD_OpdrachtAnalyseIsNew is true, the back button and
 * fermetureFenetre remove the package again.
 */
package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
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
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDChampSaisieSimple;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDImage;
import fr.pcsoft.wdjava.framework.ihm.WDJauge;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.WDZoneRepetee;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.WDParcoursFactory;
import fr.pcsoft.wdjava.framework.pourtout.fichier.WDParcoursFichier;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

/**
 * Window class whose controls are created in creerChamps and configured in initialiserObjet. Its
 * four vWD_ fields are filled by declarerGlobale and read by init, the save and the closing code.
 */
public class GWDFWIN_ParcelDataAnalysePackagesInfo extends WDFenetre
{
	/**
	 * Activity wrapper that gives the framework the window instance stored on the project object
	 * as mWD_WIN_ParcelDataAnalysePackagesInfo, the same field init uses to set this window's
	 * caption.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelDataAnalysePackagesInfo;
		}
	}
	
	/**
	 * Controls of the window. Java leaves them null until creerChamps assigns them, and
	 * initialiserObjet then configures each one and registers it by name.
	 */
	public GWDPROGBAR_Busy mWD_PROGBAR_Busy;
	public GWDBTN_Back mWD_BTN_Back;
	/**
	 * Repeating loop with one row per info field. Every row read and write in this window goes
	 * through get(row).get(name), using the attribute and control names set in its inner classes.
	 */
	public GWDLOOP_AnalysePackageInfo mWD_LOOP_AnalysePackageInfo;
	public GWDIMG_New mWD_IMG_New;
	public GWDSTC_MandatoryLegend mWD_STC_MandatoryLegend;
	public GWDSTC_Mandatory mWD_STC_Mandatory;
	public GWDBTN_Save mWD_BTN_Save;
	/**
	 * Window parameters. They hold the unallocated marker until declarerGlobale replaces them with
	 * the passed values, or with null when a parameter is missing.
	 */
	public WDObjet vWD_PROFNO = WDVarNonAllouee.ref;
	/**
	 * Server id of the order analysis. When it is 0, fWD_savePackageInfo looks the analysis up by
	 * vWD_HH_OpdrachtAnalyseID instead.
	 */
	public WDObjet vWD_OpdrachtAnalyseID = WDVarNonAllouee.ref;
	/**
	 * Handheld id of the order analysis. It is written into every analysepakket_info record that
	 * fWD_load_ExtraInfoFields inserts, and it is the lookup key when the server id is 0.
	 */
	public WDObjet vWD_HH_OpdrachtAnalyseID = WDVarNonAllouee.ref;
	/**
	 * True while the package has not been saved. fWD_savePackageInfo clears it on success, and
	 * while it stays true both the back button and fermetureFenetre remove the package.
	 */
	public WDObjet vWD_OpdrachtAnalyseIsNew = WDVarNonAllouee.ref;
	
	/**
	 * Builds the loop rows for one analysis package. It finds the session's order row by server or
	 * handheld id, then walks the field definitions that share the row's scode and keeps those the
	 * user group may see. Each field is either shown from the package's existing
	 * analysepakket_info records or added as a new record, seeded from another package of the same
	 * order row. A few field names then get default values from the parcel or soil type. Location
	 * fields are skipped entirely.
	 */
	public void fWD_load_ExtraInfoFields(WDObjet ParamOpdrachtAnalyseID, WDObjet ParamHH_OpdrachtAnalyseID)
	{
		// Opens the framework's local procedure context. The outer finally closes it with
		// finExecProcLocale, so every exit, including an exception from a database call, closes
		// it.
		initExecProcLocale("Load_ExtraInfoFields");
		
		// Working variables. vLs_KeyName and vLi_KeyValue select the order row, vLs_Where selects
		// this package's records, and the two row counters hold the index of the row just
		// appended.
		WDObjet vLs_KeyName = new WDChaineA();
		WDObjet vLi_KeyValue = new WDEntier();
		WDObjet vLs_Field = new WDChaineA();
		WDObjet vLb_IsLocationField = new WDBooleen();
		WDObjet vLs_Where = new WDChaineA();
		WDObjet vLb_FieldNotExiste = new WDBooleen();
		WDObjet vLi_RowCount = new WDEntier();
		WDObjet vLb_VeldVerplicht = new WDBooleen();
		WDObjet vLs_KeyFieldValue = new WDChaineA();
		WDObjet vLb_VeldIsVerplicht = new WDBooleen();
		WDObjet vLi_RowCount2 = new WDEntier();
		WDObjet vLs_ToFilterKeyName = new WDChaineA();
		WDObjet vLs_ToFilterKey = new WDChaineA();
		WDObjet vLi_PerceelRowCount = new WDEntier();
		WDObjet vLs_Benaming = new WDChaineA();
		try
		{ 
			//ParamOpdrachtAnalyseID = OPDRACHTANALYSEID | ParamHH_OpdrachtAnalyseID = HH_OPDRACHTANALYSEID
			WDObjet vLi_ParamOpdrachtAnalyseID = WDParametre.traiterParametre(ParamOpdrachtAnalyseID, 1, true, 0);
			// Parameter 1 is the server analysis id and parameter 2 the handheld one. The where
			// clause below uses the server id whenever it is not 0.
			WDObjet vLi_ParamHH_OpdrachtAnalyseID = WDParametre.traiterParametre(ParamHH_OpdrachtAnalyseID, 2, true, 0);
			
			//see if the current order row in the session has an OpdrachtregelID
			if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0)) // Nothing to be found, use the HH_key
			{
				// The session order row has no server id yet (0), so it is looked up by its
				// handheld id. The key name doubles as the column name in a later filter, for
				// example "HH_OpdrachtregelID = 57 AND Veldnaam = 'TAAL' ".
				vLs_KeyName.setValeur("HH_OpdrachtregelID");
				vLi_KeyValue.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);
			}
			else
			{
				// A server id exists, so the order row is found by OpdrachtregelID, and later
				// filters use that column too.
				vLs_KeyName.setValeur("OpdrachtregelID");
				vLi_KeyValue.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);
			}

			//set the parcel id of the order row in the session
			if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), vLs_KeyName, vLi_KeyValue, 524288L).opEgal(true))
			{
				((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelid"));
				
				//Building up the field list for this analyse package
				IWDParcours ora_product_infoFichierParcours = null;
				// The iterator is closed in finally, so the definition traversal ends even when a
				// nested read, add or dialog call throws.
				try
				{
					// Walks every ora_product_infofields record whose scode equals the scode in
					// the opdrachtregel buffer just read. This only runs when that read succeeded.
					// Otherwise the session PerceelID keeps its old value and no rows are added.
					ora_product_infoFichierParcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields"), WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields").getRubriqueSansCasseNiAccent("scode"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("scode"), 1, true);
					while (ora_product_infoFichierParcours.testParcours())
					{
						//show only required fields to current usergroup
						if (fWD_checkRightsString(WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields").getRubriqueSansCasseNiAccent("showfield"), ((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersGroepID).opEgal(true))
						{
							// The fieldname is the key stored in analysepakket_info.Veldnaam. When
							// it is empty the caption is used instead, so that field is stored and
							// matched under its caption text.
							if (WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields").getRubriqueSansCasseNiAccent("fieldname").opEgal(""))
							{
								vLs_Field.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields").getRubriqueSansCasseNiAccent("caption")); //Fill it with field caption
							}
							else
							{
								vLs_Field.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields").getRubriqueSansCasseNiAccent("fieldname"));
							}
							
							//check if the field needs a fillup by the system
							vLb_IsLocationField.setValeur(false);
							// LOC_COR and LOC_PICT are flagged as location fields. Both the match
							// branch and the insert branch below require the flag to be false, so
							// these fields get neither a row nor a record here.
							if (vLs_Field.opEgal("LOC_COR"))
							{
								vLb_IsLocationField.setValeur(true);
							}
							if (vLs_Field.opEgal("LOC_PICT"))
							{
								vLb_IsLocationField.setValeur(true);
							}
							
							//looking up the filterfield for the current position in the loop, to see if the field is already there in the package or not
							if (vLi_ParamOpdrachtAnalyseID.opDiff(0))
							{
								// Builds the package filter. Server id 12 gives "OpdrachtAnalyseID
								// = 12". With server id 0 and handheld id 5 it gives
								// "HH_OpdrachtAnalyseID = 5".
								vLs_Where.setValeur(new WDChaineA("OpdrachtAnalyseID = ").opPlus(vLi_ParamOpdrachtAnalyseID));
							}
							else
							{
								vLs_Where.setValeur(new WDChaineA("HH_OpdrachtAnalyseID = ").opPlus(vLi_ParamHH_OpdrachtAnalyseID));
							}
							
							// Starts true and is cleared only when an existing record is shown.
							// That decides whether the insert branch below runs for this field.
							vLb_FieldNotExiste.setValeur(true);
							IWDParcours analysepakket_infoFichierParcours = null;
							try
							{
								// Filters analysepakket_info by package and field name, for
								// example "OpdrachtAnalyseID = 12 AND Veldnaam = 'TAAL'". The name
								// check inside the loop repeats the condition of the filter.
								analysepakket_infoFichierParcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"), null, vLs_Where.opPlus(" AND Veldnaam = '").opPlus(vLs_Field).opPlus("'").getString(), true);
								while (analysepakket_infoFichierParcours.testParcours())
								{
									// Every matching non-location record appends its own row, so
									// two records with the same field name in one package give two
									// rows.
									if (WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("veldnaam").opEgal(vLs_Field) && vLb_IsLocationField.opEgal(false))
									{
										vLb_FieldNotExiste.setValeur(false);
										// Appends a row and takes the occurrence count as its
										// index. That is the new last row, and the get calls below
										// address it by this 1-based number.
										WDAPIZoneRepetee.zoneRepeteeAjoute(mWD_LOOP_AnalysePackageInfo);
										vLi_RowCount.setValeur(WDAPIZoneRepetee.zoneRepeteeOccurrence(mWD_LOOP_AnalysePackageInfo));
										mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount).get("STC_Label1").setValeur(vLs_Field); // Veldnaam
										// FIELD_EDT_CAPTION is bound to STC_Label1's caption and
										// receives the raw fieldname after STC_Label1 was set.
										// fWD_savePackageInfo compares this attribute with
										// PERCEELSBENAMING, GRONDSOORT, AFSLIBBAARHEID and
										// OPP_PROD.
										mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount).get("FIELD_EDT_CAPTION").setValeur(WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields").getRubriqueSansCasseNiAccent("fieldname")); // Veldomschrijving
										// The row ID is the record's handheld key
										// hh_analysepakket_info. fWD_savePackageInfo uses it to
										// find the record again when storing the edited value.
										mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount).get("ID").setValeur(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info")); // ID
										mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount).get("FIELD_NAME_VALUE").setValeur(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("veldwaarde")); // Waarde
										// MANDATORY_TEXT keeps the raw info_needed text. Only "Y"
										// counts as mandatory in the save checks.
										mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount).get("MANDATORY_TEXT").setValeur(WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields").getRubriqueSansCasseNiAccent("info_needed")); // Verplicht
										// FIELD_TYPE is handed to fWD_checkFieldType on save.
										// Types 1, 2 and 3 restrict characters, "" and "0" skip
										// the check, and any other value passes.
										mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount).get("FIELD_TYPE").setValeur(WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields").getRubriqueSansCasseNiAccent("fieldtype"));
										
										// Verplicht/optioneel reset
										vLb_VeldVerplicht.setValeur(false);
										// Recomputes the mandatory flag from the definition, where
										// only "Y" means true.
										if (WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields").getRubriqueSansCasseNiAccent("info_needed").opEgal("Y"))
										{
											vLb_VeldVerplicht.setValeur(true);
										}
										// When the stored verplicht flag differs from the
										// definition, the record is updated in place. If hModifie
										// fails, only an error with hErreurInfo is shown and the
										// row stays in the loop.
										if (WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("verplicht").opDiff(vLb_VeldVerplicht))
										{
											WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("verplicht").setValeur(vLb_VeldVerplicht);
											if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info")).opEgal(false))
											{
												WDAPIDialogue.erreur(new WDChaineA("Fout bij aanpassen van verplichtstatus voor veld ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("veldnaam")).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
											}
											else
											{
												// Queues the changed analysepakket_info record under
												// table name ANALYSEPAKKET_INFO with its server and
												// handheld ids. This window makes the same call
												// after every successful write to this file.
												GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("ANALYSEPAKKET_INFO"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("analysepakket_infoid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info"));
											}
										}
										
										//Mandatory
										if ((((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersGroepID.opEgal(3)) & (vLs_Field.opEgal("KLZK"))) //Only for KLZK in group 3
										{
											// User group 3 always sees KLZK with the "!" marker,
											// which the Mandatory attribute shows through
											// STC_Mandatory's visibility. MANDATORY_TEXT still
											// holds info_needed, so the save only enforces KLZK
											// when info_needed is "Y".
											mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount).get("MANDATORY").setValeur(true);
										}
										else if (WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields").getRubriqueSansCasseNiAccent("info_needed").opEgal("Y"))
										{
											mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount).get("MANDATORY").setValeur(true);
										}
										else
										{
											// All other non-mandatory fields hide the marker.
											mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount).get("MANDATORY").setValeur(false);
										}
									}
								}
							}
							finally
							{
								// Ends the per-field traversal before the insert branch opens new
								// traversals on the same file.
								if (analysepakket_infoFichierParcours != null) analysepakket_infoFichierParcours.finParcours();
							}
							
							// Runs when the package has no record for this field and the field is
							// not a location field. The & evaluates both comparisons, and neither
							// has a side effect.
							if (vLb_FieldNotExiste.opEgal(true) & vLb_IsLocationField.opEgal(false)) // Insert a new row on this position current OPDRACHTANALYSE with data from VELDNAAM, VELDWAARDE
							{
								//get current value for field from another record of the same order row
								vLs_KeyFieldValue.setValeur("");
								// Seeds the new record with the first non-empty veldwaarde found
								// among records of the same order row and field name. When no such
								// value exists, the seed stays "".
								IWDParcours analysepakket_infoFichierParcours2 = null;
								try
								{
									// Example filter: "OpdrachtregelID = 57 AND Veldnaam =
									// 'GRONDSOORT' ". It spans every package of the order row, not
									// only the current one.
									analysepakket_infoFichierParcours2 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"), null, vLs_KeyName.opPlus(" = ").opPlus(vLi_KeyValue).opPlus(" AND Veldnaam = '").opPlus(vLs_Field).opPlus("' ").getString(), true);
									while (analysepakket_infoFichierParcours2.testParcours())
									{
										if (WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("veldwaarde").opDiff(""))
										{
											vLs_KeyFieldValue.setValeur(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("veldwaarde"));
											// Stops at the first non-empty value, so when several
											// packages hold different values, the traversal order
											// decides which one is copied.
											break;
										}
									}
								}
								finally
								{
									if (analysepakket_infoFichierParcours2 != null) analysepakket_infoFichierParcours2.finParcours();
								}
								
								//add it to the current specified analyse package
								WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"));
								// hRaz has just cleared the buffer, so no column of the last-read
								// record carries over. The new record then gets field name, seed
								// value, both analysis ids and both order row ids from the
								// session.
								WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("veldnaam").setValeur(vLs_Field); // Veldnaam
								WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("veldwaarde").setValeur(vLs_KeyFieldValue); // Waarde
								// The server analysis id may be 0 for a package that has not been
								// synchronised. The handheld id is set as well, so the filter
								// built from either id finds this record.
								WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("opdrachtanalyseid").setValeur(vLi_ParamOpdrachtAnalyseID);
								WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("opdrachtregelid").setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);
								WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_opdrachtregelid").setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);
								// Uses the window field instead of the parameter. init passes that
								// same field as the second argument, so both hold one value on
								// that path.
								WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid").setValeur(vWD_HH_OpdrachtAnalyseID);
								
								vLb_VeldIsVerplicht.setValeur(false);
								if (WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields").getRubriqueSansCasseNiAccent("info_needed").opEgal("Y"))
								{
									vLb_VeldIsVerplicht.setValeur(true);
								}
								// Stores the flag derived from info_needed, so the new record
								// agrees with the definition from the start and the verplicht sync
								// above finds nothing to change next time.
								WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("verplicht").setValeur(vLb_VeldIsVerplicht);
								
								// After a successful add, the sync call and the row's ID below
								// read the key columns from the buffer of the added record.
								if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info")).opEgal(false))
								{
									// On failure only an error is shown. The row is still appended
									// below, with whatever ID the buffer holds.
									WDAPIDialogue.erreur(new WDChaineA("Fout met toevoegen info veld bij analysepakket\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
								}
								else
								{
									GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("ANALYSEPAKKET_INFO"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("analysepakket_infoid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info"));
								}
								
								//add it to the screen so the user can add data
								vLb_FieldNotExiste.setValeur(true);
								// Appends the row for the new field, and vLi_RowCount2 receives
								// its index. Unlike the match branch, the value is not taken from
								// the buffer here but read back below.
								WDAPIZoneRepetee.zoneRepeteeAjoute(mWD_LOOP_AnalysePackageInfo);
								vLi_RowCount2.setValeur(WDAPIZoneRepetee.zoneRepeteeOccurrence(mWD_LOOP_AnalysePackageInfo));
								mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount2).get("STC_Label1").setValeur(vLs_Field); // Veldnaam
								mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount2).get("FIELD_EDT_CAPTION").setValeur(WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields").getRubriqueSansCasseNiAccent("fieldname")); // Veldomschrijving
								mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount2).get("ID").setValeur(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info")); // ID
								mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount2).get("MANDATORY_TEXT").setValeur(WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields").getRubriqueSansCasseNiAccent("info_needed")); // Verplicht
								mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount2).get("FIELD_TYPE").setValeur(WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields").getRubriqueSansCasseNiAccent("fieldtype"));
								
								IWDParcours analysepakket_infoFichierParcours3 = null;
								try
								{
									// Reads this package's record for the field again, normally
									// the one just added, and copies the value of the first match
									// only. The break ends the traversal after one record.
									analysepakket_infoFichierParcours3 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"), null, vLs_Where.opPlus(" AND Veldnaam = '").opPlus(vLs_Field).opPlus("' ").getString(), true);
									while (analysepakket_infoFichierParcours3.testParcours())
									{
										mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount2).get("FIELD_NAME_VALUE").setValeur(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("veldwaarde")); // Waarde
										break;
									}
								}
								finally
								{
									if (analysepakket_infoFichierParcours3 != null) analysepakket_infoFichierParcours3.finParcours();
								}
								
								//Mandatory
								if ((((GWDCSessionStruct) GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersGroepID.opEgal(3)) & (vLs_Field.opEgal("KLZK"))) //Only for KLZK in group 3
								{
									// Same marker rule as in the match branch: KLZK for group 3,
									// otherwise info_needed equal to "Y".
									mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount2).get("MANDATORY").setValeur(true);
								}
								else if (WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields").getRubriqueSansCasseNiAccent("info_needed").opEgal("Y"))
								{
									mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount2).get("MANDATORY").setValeur(true);
								}
								else
								{
									mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount2).get("MANDATORY").setValeur(false);
								}
							}
							
							// Insert static default values ...
							//find the perceelid
							if (WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelid").opEgal(0)) // Try to find by hh_perceelID
							{
								// The parcel key comes from the opdrachtregel buffer, which still
								// holds the order row found at the start, because only other files
								// are traversed in between. perceelid 0 means the parcel is looked
								// up by hh_perceelid.
								vLs_ToFilterKeyName.setValeur("HH_PerceelID");
								vLs_ToFilterKey.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_perceelid"));
							}
							else
							{
								vLs_ToFilterKeyName.setValeur("PerceelID");
								vLs_ToFilterKey.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("perceelid"));
							}
							
							// Takes the occurrence count, which is the last row. A non-location
							// field always appended at least one row in this pass, so the defaults
							// below land on that field's last row.
							vLi_PerceelRowCount.setValeur(WDAPIZoneRepetee.zoneRepeteeOccurrence(mWD_LOOP_AnalysePackageInfo)); // Re-read current row
							
							// Defaults are keyed on the raw fieldname. A definition with an empty
							// fieldname, matched by its caption above, gets no default.
							vLs_Benaming.setValeur(WDAPIHF.getFichierSansCasseNiAccent("ora_product_infofields").getRubriqueSansCasseNiAccent("fieldname"));
							
							if (vLs_Benaming.opEgal("PERCEELSBENAMING"))
							{
								// Reads the order row again by its key, then the parcel by the key
								// chosen above, and shows the parcel name. If either read fails,
								// the value taken from analysepakket_info stays.
								if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), vLs_KeyName, vLi_KeyValue, 524288L).opEgal(true))
								{
									if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("perceel"), vLs_ToFilterKeyName, vLs_ToFilterKey, 524288L).opEgal(true))
									{
										mWD_LOOP_AnalysePackageInfo.get(vLi_PerceelRowCount).get("FIELD_NAME_VALUE").setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelsnaam"));
									}
								}
							}
							else if (vLs_Benaming.opEgal("GRONDSOORT"))
							{
								// Sets EDT_Value1's state to 1 through FIELD_NAME_ENABLED before
								// the lookup, so the state changes even when no soil type is
								// found.
								mWD_LOOP_AnalysePackageInfo.get(vLi_PerceelRowCount).get("FIELD_NAME_ENABLED").setValeur(1);
								
								if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), vLs_KeyName, vLi_KeyValue, 524288L).opEgal(true))
								{
									// Finds the soil type by the order row's grondsoortid and
									// shows its description with every doubled backslash replaced
									// by a single one.
									if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("grondsoort"), WDAPIHF.getRubriqueSansCasseNiAccent("grondsoortid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("grondsoortid"), 524288L).opEgal(true))
									{
										//get grondsoort description
										mWD_LOOP_AnalysePackageInfo.get(vLi_PerceelRowCount).get("FIELD_NAME_VALUE").setValeur(WDAPIChaine.remplace(WDAPIHF.getFichierSansCasseNiAccent("grondsoort").getRubriqueSansCasseNiAccent("grondsoort"), new WDChaineA("\\\\"), new WDChaineA("\\")));
									}
								}
							}
							else if (vLs_Benaming.opEgal("TYPE_STAAL"))
							{
								// TYPE_STAAL always shows the fixed text CoordEigen and sets the
								// edit state to 4, replacing any stored or seeded value in the
								// row.
								mWD_LOOP_AnalysePackageInfo.get(vLi_PerceelRowCount).get("FIELD_NAME_VALUE").setValeur("CoordEigen");
								mWD_LOOP_AnalysePackageInfo.get(vLi_PerceelRowCount).get("FIELD_NAME_ENABLED").setValeur(4);
							}
							else if (vLs_Benaming.opEgal("OPP_PROD"))
							{
								// Reads the parcel without reading the order row again, and
								// prefers the given area opgegeven_ha. When its numeric value is
								// 0, for example an empty text or "0", the calculated berekend_ha
								// is shown instead.
								if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("perceel"), vLs_ToFilterKeyName, vLs_ToFilterKey, 524288L).opEgal(true))
								{
									if (WDAPIChaine.val(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("opgegeven_ha")).opDiff(0))
									{
										mWD_LOOP_AnalysePackageInfo.get(vLi_PerceelRowCount).get("FIELD_NAME_VALUE").setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("opgegeven_ha"));
									}
									else
									{
										mWD_LOOP_AnalysePackageInfo.get(vLi_PerceelRowCount).get("FIELD_NAME_VALUE").setValeur(WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("berekend_ha"));
									}
								}
							}
							else if (vLs_Benaming.opEgal("TAAL"))
							{
								//set defaultvalue
								if (mWD_LOOP_AnalysePackageInfo.get(vLi_PerceelRowCount).get("FIELD_NAME_VALUE").opEgal("")) //empty, fill with default value NL
								{
									// TAAL fills NL only when the row's value is empty, so a
									// stored or seeded language is kept.
									mWD_LOOP_AnalysePackageInfo.get(vLi_PerceelRowCount).get("FIELD_NAME_VALUE").setValeur("NL");
								}
							}
						} //End if
					}
				}
				finally
				{
					// Closes the definition traversal on every exit from the field loop, including
					// an exception thrown from the nested steps.
					if (ora_product_infoFichierParcours != null) ora_product_infoFichierParcours.finParcours();
				}
			}
		}
		finally
		{
			// Pairs with initExecProcLocale at the start of the method.
			finExecProcLocale();
		}
	}
	
	
	
	/**
	 * Decides whether a user group may see a field, given a comma separated rights string. An
	 * empty string grants every group, and a "*" anywhere grants first. Then each entry is checked
	 * in order: an entry equal to the group grants, and "!" plus the group revokes, so later
	 * entries override earlier ones. Examples for group 3: "1,2,!3" gives false, "*,!3" gives
	 * false, "!3,3" gives true, and "*" alone gives true.
	 */
	public WDObjet fWD_checkRightsString(WDObjet ParamRightsString, WDObjet ParamUsergroupID)
	{
		initExecProcLocale("CheckRightsString");
		
		WDObjet vLb_Result = new WDBooleen();
		WDVarNonAllouee vLt_Where = WDVarNonAllouee.ref;
		try
		{ 
			//ParamRightsString = comma separated rights per usergroup
			//ParamUsergroupID = current usergroup
			WDObjet vLs_ParamRightsString = WDParametre.traiterParametre(ParamRightsString, 1, true, 0);
			WDObjet vLs_ParamUsergroupID = WDParametre.traiterParametre(ParamUsergroupID, 2, true, 0);
			// Starts at no access, so only the branches below can grant.
			vLb_Result.setValeur(false); // no rights
			
			if (vLs_ParamRightsString.opDiff("")) // Check rights if not empty...
			{
				// A star anywhere in the text, even inside an entry, grants access before the
				// loop, and a matching "!" entry can still revoke it.
				if (WDAPIChaine.position(vLs_ParamRightsString, new WDChaineA("*")).opSup(0)) //all rights always for all usergroups
				{
					vLb_Result.setValeur(true);
				}
				
				// Array that chaineVersTableau fills with the entries split at each comma.
				WDTableauSimple vLt_Rights = new WDTableauSimple(1, new int[]{0}, 0, 19);
				
				WDAPITableau.chaineVersTableau(vLs_ParamRightsString, vLt_Rights, new WDChaineA(",").getString());
				
				IWDParcours vLt_RightsParcours = null;
				try
				{
					vLt_RightsParcours = WDParcoursFactory.pourTout(vLt_Rights, WDParcoursFactory.creerVariableParcours(vLt_Rights), null, null, null, 2);
					while (vLt_RightsParcours.testParcours())
					{
						// An entry equal to the group id grants access, even after an earlier
						// revoking entry.
						if (vLt_RightsParcours.getVariableParcours().opEgal(vLs_ParamUsergroupID))
						{
							vLb_Result.setValeur(true);
						}
						
						//is it a prohibitive right?
						if (WDAPIChaine.gauche(vLt_RightsParcours.getVariableParcours(), 1).opEgal("!")) //PROHIBITIEVE RECHT
						{
							// For "!3" the length is 2, so droite keeps the last character, "3".
							// If that equals the group, access is revoked, even after a star or an
							// earlier grant.
							if (WDAPIChaine.droite(vLt_RightsParcours.getVariableParcours(), WDAPIChaine.taille(vLt_RightsParcours.getVariableParcours()).opMoins(1).getInt()).opEgal(vLs_ParamUsergroupID)) // Alleen als het een prohibitief recht is
							{
								vLb_Result.setValeur(false); // no rights 
							}
						}
					}
				}
				finally
				{
					if (vLt_RightsParcours != null) vLt_RightsParcours.finParcours();
				}
			}
			else
			{
				// Empty rights string, so every group may see the field.
				vLb_Result.setValeur(true); // If nothing is entered, then everyone has all rights
			}
			
		}
		finally
		{
			finExecProcLocale();
		}
		
		// Returned after finally has run finExecProcLocale.
		return vLb_Result;
	}
	
	
	
	/**
	 * Overload with an empty field name, so an error message reads "Veld mag alleen ..." with no
	 * name in it.
	 */
	public WDObjet fWD_checkFieldType(WDObjet ParamFieldData, WDObjet ParamFieldType)
	{
		return fWD_checkFieldType(ParamFieldData, ParamFieldType, new WDChaineA(""));
	}
	/**
	 * Checks each character of the data against the allowed set for the type and returns an error
	 * message, or "" when the data passes. Type 1 allows digits, type 2 digits and '.', and type 3
	 * digits, letters, space, '-', '_' and ':'. Any other type returns "". The name is inserted as
	 * given right after "Veld ", so callers supply their own spacing, as fWD_savePackageInfo does
	 * with " (CAPTION) ".
	 */
	public WDObjet fWD_checkFieldType(WDObjet ParamFieldData, WDObjet ParamFieldType, WDObjet ParamFieldName)
	{
		initExecProcLocale("CheckFieldType");
		
		WDObjet vLs_ErrorMessage = new WDChaineA();
		WDObjet vLs_AllowedDigits = new WDChaineA();
		WDObjet vLs_AllowedDigitsDecimal = new WDChaineA();
		WDObjet vLs_AllowedCharacters = new WDChaineA();
		try
		{ 
			WDObjet vLs_ParamFieldData = WDParametre.traiterParametre(ParamFieldData, 1, true, 0);
			WDObjet vLi_ParamFieldType = WDParametre.traiterParametre(ParamFieldType, 2, true, 0);
			WDObjet vLs_ParamFieldName = WDParametre.traiterParametre(ParamFieldName, 3, true, 0);
			
			// Empty data skips every loop below, so an empty value always passes. Emptiness of
			// mandatory fields is checked by the caller.
			vLs_ErrorMessage.setValeur("");
			
			if (vLi_ParamFieldType.opEgal(1)) //only POSITIVE WHOLE NUMBERS
			{
				vLs_AllowedDigits.setValeur("0123456789");
				
				WDEntier vLi_Length = new WDEntier(WDAPIChaine.taille(vLs_ParamFieldData));
				// Walks positions 1 to length. milieu takes one character, and positionOccurrence
				// returns 0 when that character is not in the set. For "12a", '1' and '2' are
				// found and 'a' gives 0, so the message is set. Later failures write the same text
				// again, so the result does not count them.
				for (WDObjet vLi_Counter = new WDEntier(1); vLi_Counter.opInfEgal(vLi_Length); vLi_Counter.opInc())
				{
					if (WDAPIChaine.positionOccurrence(vLs_AllowedDigits, WDAPIChaine.milieu(vLs_ParamFieldData, vLi_Counter.getInt(), 1), 1).opEgal(0)) //Not allowed in digits
					{
						vLs_ErrorMessage.setValeur(new WDChaineA("Veld ").opPlus(vLs_ParamFieldName).opPlus("mag alleen numeriek zijn zonder decimalen! (").opPlus(vLs_AllowedDigits).opPlus(")! Dit veld wordt niet opgeslagen zolang deze niet aan deze voorwaarde voldoet..."));
					}
				}
				
			}
			else if (vLi_ParamFieldType.opEgal(2)) //POSITIVE NUMBERS with decimal point
			{
				vLs_AllowedDigitsDecimal.setValeur("0123456789.");
				
				WDEntier vLi_Length = new WDEntier(WDAPIChaine.taille(vLs_ParamFieldData));
				// Same walk with the decimal point allowed. For example "2.5" passes, while "2,5"
				// fails on the comma.
				for (WDObjet vLi_Counter = new WDEntier(1); vLi_Counter.opInfEgal(vLi_Length); vLi_Counter.opInc())
				{
					if (WDAPIChaine.positionOccurrence(vLs_AllowedDigitsDecimal, WDAPIChaine.milieu(vLs_ParamFieldData, vLi_Counter.getInt(), 1), 1).opEgal(0)) //Not allowed in digits
					{
						vLs_ErrorMessage.setValeur(new WDChaineA("Veld ").opPlus(vLs_ParamFieldName).opPlus("mag alleen numeriek zijn met decimalen! (").opPlus(vLs_AllowedDigitsDecimal).opPlus(")! Dit veld wordt niet opgeslagen zolang deze niet aan deze voorwaarde voldoet..."));
					}
				}
				
			}
			else if (vLi_ParamFieldType.opEgal(3)) //ONLY CHARACTERS
			{
				// Allowed set for type 3. Accented letters are not in it, so a value like "é"
				// fails.
				vLs_AllowedCharacters.setValeur("0123456789-_:abcdefghijklmnopqrstuvwxyz ABCDEFGHIJKLMNOPQRSTUVWXYZ");
				
				WDEntier vLi_Length = new WDEntier(WDAPIChaine.taille(vLs_ParamFieldData));
				for (WDObjet vLi_Counter = new WDEntier(1); vLi_Counter.opInfEgal(vLi_Length); vLi_Counter.opInc())
				{
					if (WDAPIChaine.positionOccurrence(vLs_AllowedCharacters, WDAPIChaine.milieu(vLs_ParamFieldData, vLi_Counter.getInt(), 1), 1).opEgal(0)) //Not allowed 
					{
						vLs_ErrorMessage.setValeur(new WDChaineA("Veld ").opPlus(vLs_ParamFieldName).opPlus("mag alleen cijfers, letters, spaties en de tekens - _ bevatten! (").opPlus(vLs_AllowedCharacters).opPlus(")! Dit veld wordt niet opgeslagen zolang deze niet aan deze voorwaarde voldoet..."));
					}
				}
				
			}
		}
		finally
		{
			finExecProcLocale();
		}
		
		// Holds the last message set, or "" when every character passed or the type is not 1, 2 or
		// 3.
		return vLs_ErrorMessage;
	}
	
	
	
	/**
	 * Validates and stores the loop rows, returning true only when no mandatory problem was
	 * recorded. It scans for empty mandatory values, then resolves the parcel, queues the analysis
	 * record and picks the order row key. For each row it validates the type, copies parcel fields
	 * into the perceel buffer, writes the value to the row's record and copies it to the same
	 * field in the order row's other packages. The parcel is written once at the end. Rows are
	 * written even when the result is false.
	 */
	public WDObjet fWD_savePackageInfo()
	{
		initExecProcLocale("SavePackageInfo");
		
		WDObjet vLb_MandoryFieldsNotFilled = new WDBooleen();
		WDObjet vLb_RecordFound = new WDBooleen();
		WDObjet vLs_PerceelKeyName = new WDChaineA();
		WDObjet vLi_PerceelKeyValue = new WDEntier();
		WDObjet vLs_AnalyseKeyName = new WDChaineA();
		WDObjet vLi_AnalyseKeyValue = new WDEntier();
		WDObjet vLs_OrderRowKeyName = new WDChaineA();
		WDObjet vLi_OrderRowKeyValue = new WDEntier();
		WDObjet vLs_LastVeldnaam = new WDChaineA();
		WDObjet vLi_LastOpdrachtAnalyseID = new WDEntier();
		WDObjet vLb_DataAreValid = new WDBooleen();
		WDObjet vLs_ErrorMessage = new WDChaineA();
		try
		{
			//check if all mandatory fields are filled
			vLb_MandoryFieldsNotFilled.setValeur(false);
			// The scan stops at the first row whose MANDATORY_TEXT is "Y" and whose value is
			// empty. The writes below still run for every row.
			WDEntier vLi_RowTotal = new WDEntier(WDAPIZoneRepetee.zoneRepeteeOccurrence(mWD_LOOP_AnalysePackageInfo));
			for (WDObjet vLi_RowCount = new WDEntier(1); vLi_RowCount.opInfEgal(vLi_RowTotal); vLi_RowCount.opInc())
			{
				if (mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount).get("MANDATORY_TEXT").opEgal("Y") & mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount).get("FIELD_NAME_VALUE").opEgal(""))
				{
					vLb_MandoryFieldsNotFilled.setValeur(true);
					break;
				}
			}
			
			//find the parcel of the current order row
			vLb_RecordFound.setValeur(false);
			// Uses the session PerceelID that fWD_load_ExtraInfoFields copied from the order row.
			// When it is 0, the handheld parcel id is used instead.
			if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID.opEgal(0))
			{
				vLs_PerceelKeyName.setValeur("HH_PerceelID");
				vLi_PerceelKeyValue.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_PerceelID);
			}
			else
			{
				vLs_PerceelKeyName.setValeur("PerceelID");
				vLi_PerceelKeyValue.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_PerceelID);
			}
			// A found parcel stays in the perceel buffer. The row loop sets its columns and the
			// final hModifie writes them, and no other perceel read happens in between.
			if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("perceel"), vLs_PerceelKeyName, vLi_PerceelKeyValue, 524288L).opEgal(true))
			{
				vLb_RecordFound.setValeur(true);
			}
			
			//mark the order analysis for synchronisation
			if (vWD_OpdrachtAnalyseID.opEgal(0))
			{
				vLs_AnalyseKeyName.setValeur("HH_OpdrachtAnalyseID");
				vLi_AnalyseKeyValue.setValeur(vWD_HH_OpdrachtAnalyseID);
			}
			else
			{
				vLs_AnalyseKeyName.setValeur("OpdrachtAnalyseID");
				vLi_AnalyseKeyValue.setValeur(vWD_OpdrachtAnalyseID);
			}
			// The analysis record is only read and passed to fWD_updateSyncTable, which queues it
			// for synchronisation without changing any of its columns here.
			if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"), vLs_AnalyseKeyName, vLi_AnalyseKeyValue, 524288L).opEgal(true))
			{
				GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("OPDRACHTANALYSE"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid"));
			}
			
			// Order row key for the copying filter below, chosen the same way as in
			// fWD_load_ExtraInfoFields.
			if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0))
			{
				vLs_OrderRowKeyName.setValeur("HH_OpdrachtregelID");
				vLi_OrderRowKeyValue.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID);
			}
			else
			{
				vLs_OrderRowKeyName.setValeur("OpdrachtregelID");
				vLi_OrderRowKeyValue.setValeur(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID);
			}
			
			// Counts the rows again, because the scan above may have stopped early.
			WDEntier vLi_RowTotal2 = new WDEntier(WDAPIZoneRepetee.zoneRepeteeOccurrence(mWD_LOOP_AnalysePackageInfo));
			for (WDObjet vLi_RowCount2 = new WDEntier(1); vLi_RowCount2.opInfEgal(vLi_RowTotal2); vLi_RowCount2.opInc())
			{
				// Reset for each row. An empty vLs_LastVeldnaam means the copy to other packages
				// is skipped for this row.
				vLs_LastVeldnaam.setValeur("");
				vLi_LastOpdrachtAnalyseID.setValeur(0);
				vLb_DataAreValid.setValeur(true);
				
				//validate the value against the field type
				if (mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount2).get("FIELD_TYPE").opDiff("") & mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount2).get("FIELD_TYPE").opDiff("0"))
				{
					// Types "" and "0" skip validation. The name is built as " (CAPTION) ", so for
					// OPP_PROD the message starts "Veld  (OPP_PROD) mag alleen numeriek".
					vLs_ErrorMessage.setValeur(fWD_checkFieldType(mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount2).get("FIELD_NAME_VALUE"), mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount2).get("FIELD_TYPE"), new WDChaineA(" (").opPlus(mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount2).get("FIELD_EDT_CAPTION")).opPlus(") ")));
					if (vLs_ErrorMessage.opDiff(""))
					{
						// The message is shown for each invalid row, and that row is not stored.
						// Only a mandatory row makes the result false, so an invalid optional
						// value is left out while the save can still return true.
						WDAPIDialogue.erreur(vLs_ErrorMessage.getString());
						vLb_DataAreValid.setValeur(false);
						if (mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount2).get("MANDATORY_TEXT").opEgal("Y"))
						{
							vLb_MandoryFieldsNotFilled.setValeur(true);
						}
					}
				}
				
				if (vLb_DataAreValid.opEgal(true))
				{
					//copy the fields that belong to the parcel
					if (vLb_RecordFound.opEgal(true))
					{
						// These comparisons use FIELD_EDT_CAPTION, which holds the raw fieldname.
						// A field matched only by its caption therefore never reaches the parcel.
						if (mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount2).get("FIELD_EDT_CAPTION").opEgal("PERCEELSBENAMING"))
						{
							WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelsnaam").setValeur(mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount2).get("FIELD_NAME_VALUE"));
						}
						if (mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount2).get("FIELD_EDT_CAPTION").opEgal("GRONDSOORT"))
						{
							WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("grondsoorteigen").setValeur(mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount2).get("FIELD_NAME_VALUE"));
						}
						if (mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount2).get("FIELD_EDT_CAPTION").opEgal("AFSLIBBAARHEID"))
						{
							WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("opgegevenslib").setValeur(mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount2).get("FIELD_NAME_VALUE"));
						}
						if (mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount2).get("FIELD_EDT_CAPTION").opEgal("OPP_PROD"))
						{
							// OPP_PROD goes into opgegeven_ha, the column fWD_load_ExtraInfoFields
							// shows first when the area is not 0.
							WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("opgegeven_ha").setValeur(mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount2).get("FIELD_NAME_VALUE"));
						}
					}
					
					//store the value in the analyse package info record
					if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"), WDAPIHF.getRubriqueSansCasseNiAccent("hh_analysepakket_info"), mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount2).get("ID"), 524288L).opEgal(true))
					{
						// The row ID, hh_analysepakket_info, finds the record. If it is not found,
						// nothing is stored for the row and vLs_LastVeldnaam stays empty, which
						// also skips the copying step.
						vLs_LastVeldnaam.setValeur(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("veldnaam"));
						vLi_LastOpdrachtAnalyseID.setValeur(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info"));
						// Writes the edited value and modifies the record in place. A failed
						// hModifie shows hErreurInfo and makes the result false, but
						// vLs_LastVeldnaam is already set, so the copying below still runs.
						WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("veldwaarde").setValeur(mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount2).get("FIELD_NAME_VALUE"));
						if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info")).opEgal(false))
						{
							WDAPIDialogue.erreur(new WDChaineA("Fout met invoeren info waarde voor ").opPlus(mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount2).get("FIELD_EDT_CAPTION")).opPlus("... ").opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
							vLb_MandoryFieldsNotFilled.setValeur(true);
						}
						else
						{
							GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("ANALYSEPAKKET_INFO"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("analysepakket_infoid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info"));
						}
					}
				}
				
				//copy the value to the same field of the other analyse packages of this order row
				if (vLs_LastVeldnaam.opDiff(""))
				{
					IWDParcours analysepakket_infoFichierParcours = null;
					try
					{
						// Example filter: "OpdrachtregelID  = 57 AND HH_ANALYSEPAKKET_INFO <> 42
						// AND Veldnaam = 'TAAL' ". It selects the same field in every other
						// package of this order row, so they all receive this row's value.
						analysepakket_infoFichierParcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"), null, vLs_OrderRowKeyName.opPlus("  = ").opPlus(vLi_OrderRowKeyValue).opPlus(" AND HH_ANALYSEPAKKET_INFO <> ").opPlus(mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount2).get("ID")).opPlus(" AND Veldnaam = '").opPlus(vLs_LastVeldnaam).opPlus("' ").getString(), true);
						while (analysepakket_infoFichierParcours.testParcours())
						{
							WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("veldwaarde").setValeur(mWD_LOOP_AnalysePackageInfo.get(vLi_RowCount2).get("FIELD_NAME_VALUE"));
							// Each copy is modified and queued on its own. A failure shows an
							// error but does not change the return value.
							if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info")).opEgal(false))
							{
								WDAPIDialogue.erreur(new WDChaineA("Fout met aanpassen van dit veld bij andere analysepakketten!\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
							}
							else
							{
								GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("ANALYSEPAKKET_INFO"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("analysepakket_infoid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info"));
							}
						}
					}
					finally
					{
						if (analysepakket_infoFichierParcours != null) analysepakket_infoFichierParcours.finParcours();
					}
				}
			}
			
			//save the parcel fields
			if (vLb_RecordFound.opEgal(true))
			{
				// Writes the parcel once, after all rows, so the columns set in the loop are
				// stored together. When no parcel was found, nothing is written and no refresh
				// happens.
				if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("perceel")).opEgal(false))
				{
					WDAPIDialogue.erreur(new WDChaineA("Fout met updaten velden die bij perceel horen!\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
				}
				else
				{
					GWDCPSET_GlobalProcedures.fWD_updateSyncTable(new WDChaineA("PERCEEL"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"));
					// After a successful parcel write, WIN_ChooseOrderRow is asked by name to run
					// LoadScreen, but only when fenEtat for that window differs from 8.
					if (WDAPIFenetre.fenEtat(new WDChaineA("WIN_ChooseOrderRow")).opDiff(8))
					{
						WDAPIVM.executeTraitement(new WDChaineA("WIN_ChooseOrderRow.LoadScreen"), 10);
					}
				}
			}
			
			// Any mandatory problem returns false and leaves vWD_OpdrachtAnalyseIsNew as it was,
			// so a still-new package is removed if the window is closed afterwards.
			if (vLb_MandoryFieldsNotFilled.opEgal(true))
			{
				return new WDBooleen(false);
			}
			// Clearing the flag keeps the package, because fermetureFenetre and the back button
			// remove it only while the flag is true.
			vWD_OpdrachtAnalyseIsNew.setValeur(false);
			return new WDBooleen(true);
		}
		finally
		{
			finExecProcLocale();
		}
	}



	/**
	 * Reads the window parameters in order: PROFNO, OpdrachtAnalyseID, HH_OpdrachtAnalyseID and
	 * OpdrachtAnalyseIsNew. A present parameter is stored in its field. A missing one sets the
	 * field to null and calls erreurPassageParametreFenetre with the count and the 0-based index.
	 * Each field is then registered under its name and passed through traiterParametre with its
	 * 1-based position.
	 */
	@Override
	public void declarerGlobale(WDObjet[] parametres)
	{
		super.declarerGlobale(parametres);
		// A null array counts as zero parameters, so every branch below takes its missing path.
		int nNbrParametre=(parametres!=null)?parametres.length:0;
		if (nNbrParametre>0)
		{
			vWD_PROFNO = parametres[0];
		}
		else
		{
			vWD_PROFNO = null;
			erreurPassageParametreFenetre(nNbrParametre,0);
		}
		ajouterVariableGlobale("PROFNO", vWD_PROFNO);
		if (1<nNbrParametre)
		{
			vWD_OpdrachtAnalyseID = parametres[1];
		}
		else
		{
			vWD_OpdrachtAnalyseID = null;
			erreurPassageParametreFenetre(nNbrParametre,1);
		}
		ajouterVariableGlobale("OpdrachtAnalyseID", vWD_OpdrachtAnalyseID);
		if (2<nNbrParametre)
		{
			vWD_HH_OpdrachtAnalyseID = parametres[2];
		}
		else
		{
			vWD_HH_OpdrachtAnalyseID = null;
			erreurPassageParametreFenetre(nNbrParametre,2);
		}
		ajouterVariableGlobale("HH_OpdrachtAnalyseID", vWD_HH_OpdrachtAnalyseID);
		if (3<nNbrParametre)
		{
			vWD_OpdrachtAnalyseIsNew = parametres[3];
		}
		else
		{
			vWD_OpdrachtAnalyseIsNew = null;
			erreurPassageParametreFenetre(nNbrParametre,3);
		}
		ajouterVariableGlobale("OpdrachtAnalyseIsNew", vWD_OpdrachtAnalyseIsNew);
		
		// traiterParametre runs after the registrations, so ajouterVariableGlobale received the
		// values as they were passed in.
		vWD_PROFNO=WDParametre.traiterParametre(vWD_PROFNO,1,true,0);
		vWD_OpdrachtAnalyseID=WDParametre.traiterParametre(vWD_OpdrachtAnalyseID,2,true,0);
		vWD_HH_OpdrachtAnalyseID=WDParametre.traiterParametre(vWD_HH_OpdrachtAnalyseID,3,true,0);
		vWD_OpdrachtAnalyseIsNew=WDParametre.traiterParametre(vWD_OpdrachtAnalyseIsNew,4,true,0);
	}

	/**
	 * Sets the window caption from the analysis package and loads the rows. It reads vWD_PROFNO,
	 * vWD_OpdrachtAnalyseIsNew and the analysis ids that declarerGlobale stored.
	 */
	@Override
	public void init()
	{
		super.init();
		
		WDObjet vLs_AnalyseName = new WDChaineA();
		vLs_AnalyseName.setValeur("");
		
		//get the correct name for the analysespackage
		if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("analysepakket"),WDAPIHF.getRubriqueSansCasseNiAccent("profno"),vWD_PROFNO,524288L).opEgal(true))
		{
			// The package description may span lines, so CRLF is replaced by " / ". For example
			// "Grond\r\nStandaard" becomes "Grond / Standaard", which keeps the caption on one
			// line.
			vLs_AnalyseName.setValeur(WDAPIChaine.remplace(WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("omschrijving"),new WDChaineA("\r\n"),new WDChaineA(" / ")));
		}
		else
		{
			// No package record was found, so the caption shows the code in brackets: PROFNO ABC
			// gives "(ABC)".
			vLs_AnalyseName.setValeur(new WDChaineA("(").opPlus(vWD_PROFNO).opPlus(")"));
		}
		
		// The caption joins the multilingual prefix, an arrow and the name, giving "Analysepakket
		// info -> (ABC)" in the second language.
		GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelDataAnalysePackagesInfo.setLibelle(new WDChaineU(WDChaineMultilangue.getString("Analysespackage info","Analysepakket info")).opPlus(" -> ").opPlus(vLs_AnalyseName).getString());
		
		//the package is brand new
		if (vWD_OpdrachtAnalyseIsNew.opEgal(true))
		{
			// The star image starts hidden and is shown only for a package that is still new.
			mWD_IMG_New.setVisible(true);
		}
		
		// Passes the window fields, so the load's where clauses use the analysis ids given to the
		// window.
		fWD_load_ExtraInfoFields(vWD_OpdrachtAnalyseID, vWD_HH_OpdrachtAnalyseID);
	}

	/**
	 * After the framework's own closing steps, a package still flagged new is removed again. A
	 * dialog announces the removal, fWD_removeAnalysePackage deletes it by PROFNO, the package
	 * list reloads, and WIN_ParcelData's button routine runs by name when fenEtat for it differs
	 * from 8. A successful save and the back button's own removal both clear the flag first, so
	 * nothing happens then.
	 */
	@Override
	public void fermetureFenetre()
	{
		super.fermetureFenetre();
		
		if (vWD_OpdrachtAnalyseIsNew.opEgal(true))
		{
			//show message to user that the package will be removed
			WDAPIDialogue.erreur(WDChaineMultilangue.getString("The analyse package will be removed.","Het analyse pakket zal worden verwijderd."));
			
			GWDPBrariBex_handheld2.ms_Project.getWIN_ParcelDataAnalysePackages().fWD_removeAnalysePackage(vWD_PROFNO);
			
			GWDPBrariBex_handheld2.ms_Project.getWIN_ParcelDataAnalysePackages().fWD_loadAnalyses();
			
			if (WDAPIFenetre.fenEtat(new WDChaineA("WIN_ParcelData")).opDiff(8))
			{
				WDAPIVM.executeTraitement(new WDChaineA("WIN_ParcelData.UpdateAnalysePackageButton"), 10);
			}
		}
	}

	
	/**
	 * Empty, so the window itself registers no event listener. initialiserObjet still calls it
	 * before adding the controls.
	 */
	@Override
	public void activerEcoute()
	{
	}
	
	
	/**
	 * These three overrides make the window open maximised, with a title bar and a system bar.
	 */
	@Override
	public boolean isMaximisee()
	{
		return true;
	}
	
	@Override
	public boolean isAvecBarreDeTitre()
	{
		return true;
	}
	
	@Override
	public boolean isAvecBarreSysteme()
	{
		return true;
	}
	
	/**
	 * Only creates the control objects. initialiserObjet configures each one and adds it to the
	 * window under its name afterwards.
	 */
	@Override
	protected void creerChamps()
	{
		mWD_PROGBAR_Busy = new GWDPROGBAR_Busy();
		mWD_BTN_Back = new GWDBTN_Back();
		mWD_LOOP_AnalysePackageInfo = new GWDLOOP_AnalysePackageInfo();
		mWD_IMG_New = new GWDIMG_New();
		mWD_STC_MandatoryLegend = new GWDSTC_MandatoryLegend();
		mWD_STC_Mandatory = new GWDSTC_Mandatory();
		mWD_BTN_Save = new GWDBTN_Save();
	}
	
	
	/**
	 * Configures the window itself, then initialises each control and adds it with ajouter under
	 * its name. terminerInitialisation runs last, once every control is registered.
	 */
	@Override
	public void initialiserObjet()
	{
		// Initialisations pour la fenetre GWDFWIN_ParcelDataAnalysePackagesInfo
		setQuid(3377575689333531018L);
		setChecksum("-337213964"); //$NON-NLS-1$
		setNom("WIN_ParcelDataAnalysePackagesInfo"); //$NON-NLS-1$
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("", "")); //$NON-NLS-1$
		setCouleur(0x000000);
		setCouleurFond(0x191919);
		setPositionInitiale(0,0);
		// Design size 320 by 483. The controls below fit inside it: BTN_Save at 162,429 with
		// height 48 ends at 477.
		setTailleInitiale(320,483);
		// Title with empty brackets. init later sets the window caption through setLibelle to
		// include the package name.
		setTitre(WDChaineMultilangue.getString("Analysepackage info ()","Analysepakket info ()"));
		setTailleMin(-1,-1);
		setTailleMax(20000,20000);
		setVisibleInitial(true);
		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(0);
		setImageFond(WDChaineMultilangue.getString("", ""),4,0,1); //$NON-NLS-1$
		activerEcoute();
		// Sous-objets de la fenetre
		// -------------------------
		mWD_PROGBAR_Busy.initialiserObjet();
		ajouter("PROGBAR_Busy",mWD_PROGBAR_Busy); //$NON-NLS-1$
		mWD_BTN_Back.initialiserObjet();
		ajouter("BTN_Back",mWD_BTN_Back); //$NON-NLS-1$
		mWD_LOOP_AnalysePackageInfo.initialiserObjet();
		ajouter("LOOP_AnalysePackageInfo",mWD_LOOP_AnalysePackageInfo); //$NON-NLS-1$
		mWD_IMG_New.initialiserObjet();
		ajouter("IMG_New",mWD_IMG_New); //$NON-NLS-1$
		mWD_STC_MandatoryLegend.initialiserObjet();
		ajouter("STC_MandatoryLegend",mWD_STC_MandatoryLegend); //$NON-NLS-1$
		mWD_STC_Mandatory.initialiserObjet();
		ajouter("STC_Mandatory",mWD_STC_Mandatory); //$NON-NLS-1$
		mWD_BTN_Save.initialiserObjet();
		ajouter("BTN_Save",mWD_BTN_Save); //$NON-NLS-1$
		terminerInitialisation();
	}
	
	/**
	 * No automatic scrollbar and no action bar, so the loop's own scroll mode is what scrolls the
	 * rows.
	 */
	@Override
	public boolean isAvecAscenseurAuto()
	{
		return false;
	}
	
	@Override
	public boolean isAvecActionBar()
	{
		return false;
	} 
	
	/**
	 * Name of the template whose look the control styles in this window follow.
	 */
	@Override
	public String getNomGabarit()
	{
		return "150 ActivAndroid 2";
	}



	// Instanciation des sous-objets de la fenetre
	class GWDPROGBAR_Busy extends WDJauge
	{
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		/**
		 * Gauge across the top, 318 wide and 14 high, starting hidden, outside tab navigation and
		 * scaled by setParamJauge.
		 */
		@Override
		public void initialiserObjet()
		{
			// Initialisations pour la jauge GWDPROGBAR_Busy
			super.initialiserObjet();
			setFenetre(GWDFWIN_ParcelDataAnalysePackagesInfo.this.getWDFenetreThis());
			setRectCompPrincipal(0,0,318,14);
			setQuid(3377576960646637420L);
			setChecksum("-339572331"); //$NON-NLS-1$
			setNom("PROGBAR_Busy"); //$NON-NLS-1$
			setType(10);
			setLibelle(WDChaineMultilangue.getString("", "")); //$NON-NLS-1$
			setNote(WDChaineMultilangue.getString("", "")); //$NON-NLS-1$
			setNavigable(false);
			setEtatInitial(0);
			setPositionInitiale(2,2);
			setTailleInitiale(318,14);
			setPlan(0);
			setAncrage(8);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(1);
			setTauxAncrage(1000,1000,1000,1000);
			setNumTab(-1);
			setPresenceLibelle(false);
			setStyleLibelle(0xffffff,creerPolice("Droid Sans",(double)-9,0x0000),4); //$NON-NLS-1$
			setCadreExterieur(1,-1,0x191919,0,4,4);
			setCadreInterne(1,0x191919,0x191919,0,4,4);
			setParamJauge(0,100,0,0,false);
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Activ.png?_3NP_4_4_4_4","E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Activ.png?_3NP_4_4_4_4"),3,0,1); //$NON-NLS-1$
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Bg.png?_3NP_4_4_4_4","E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Bg.png?_3NP_4_4_4_4"),3,0,1); //$NON-NLS-1$
			setStyleJauge(0x00c000,0x0000ff,0x00b7fe,0x191919,true);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
	
	/**
	 * Back button. Its click removes a still-new package after a yes/no question, or closes
	 * without saving for an existing package, also after confirmation.
	 */
	class GWDBTN_Back extends WDBouton
	{
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()
		{
			// Initialisations pour le bouton GWDBTN_Back
			super.initialiserObjet();
			setFenetre(GWDFWIN_ParcelDataAnalysePackagesInfo.this.getWDFenetreThis());
			setQuid(3377576960646768492L);
			setChecksum("-339443995"); //$NON-NLS-1$
			setNom("BTN_Back"); //$NON-NLS-1$
			setType(4);
			setLibelle(WDChaineMultilangue.getString("", "")); //$NON-NLS-1$
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "")); //$NON-NLS-1$
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(2,18);
			setTailleInitiale(56,54);
			setPlan(0);
			setAncrage(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(2);
			setTauxAncrage(1000,1000,1000,1000);
			setNumTab(1);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\extra's\\return.png","E:\\My Mobile Projects\\BrariBex_handheld2\\extra's\\return.png"),0,2); //$NON-NLS-1$
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0,creerPolice("Droid Sans",(double)-9,0x0000)); //$NON-NLS-1$
			setStyleLibelleSurvol(0,creerPolice("Droid Sans",(double)-9,0x0000)); //$NON-NLS-1$
			setStyleLibelleEnfonce(0,creerPolice("Droid Sans",(double)-9,0x0000)); //$NON-NLS-1$
			setStyleCadreRepos(1,-1,0xcecece,0x00b7fe,4,4);
			setStyleCadreSurvol(1,-1,0xcecece,0x00b7fe,4,4);
			setStyleCadreEnfonce(1,-1,0xcecece,0x00b7fe,4,4);
			setImageFond(WDChaineMultilangue.getString("", ""),1,0,2,1);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
			// This button and BTN_Save are the only controls here whose activerEcoute registers a
			// click listener. All other activerEcoute overrides are empty.
			activerEcouteurClic();
		}
		
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Traitements associes a l'evenement clic sur le bouton GWDBTN_Back
			if (GWDFWIN_ParcelDataAnalysePackagesInfo.this.vWD_OpdrachtAnalyseIsNew.opEgal(true))
			{
				// Yes/no question that names the package code, ending for example in "(ABC)?".
				// Answering no leaves the window and the package as they are.
				if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[]{new WDChaineU(WDChaineMultilangue.getString("Are you sure you want to delete this analyse package (","Weet u zeker dat u dit analyse pakket wilt verwijderen (")).opPlus(GWDFWIN_ParcelDataAnalysePackagesInfo.this.vWD_PROFNO).opPlus(")?").getString()}).opEgal(true))
				{
					// Only a removal reported as true refreshes the parcel screens and closes the
					// window. Otherwise the window stays open and the flag stays true.
					if (GWDPBrariBex_handheld2.ms_Project.getWIN_ParcelDataAnalysePackages().fWD_removeAnalysePackage(GWDFWIN_ParcelDataAnalysePackagesInfo.this.vWD_PROFNO).opEgal(true))
					{
						// Updates WIN_ParcelData's button directly here, and below once more by
						// name through executeTraitement when fenEtat for that window differs from
						// 8.
						GWDPBrariBex_handheld2.ms_Project.getWIN_ParcelData().fWD_updateAnalysePackageButton();
						
						GWDPBrariBex_handheld2.ms_Project.getWIN_ParcelDataAnalysePackages().fWD_loadAnalyses();
						
						if (WDAPIFenetre.fenEtat(new WDChaineA("WIN_ParcelData")).opDiff(8))
						{
							WDAPIVM.executeTraitement(new WDChaineA("WIN_ParcelData.UpdateAnalysePackageButton"), 10);
						}
						
						// Clearing the flag before ferme stops fermetureFenetre from removing the
						// package a second time and showing its removal message.
						GWDFWIN_ParcelDataAnalysePackagesInfo.this.vWD_OpdrachtAnalyseIsNew.setValeur(false);
						WDAPIFenetre.ferme();
					}
				} //Keep package, dont do anything
			}
			else
			{
				//ask the user before going back without saving the package
				if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[]{WDChaineMultilangue.getString("Are you sure you want to return without saving the analyse package?","Weet je zeker dat je terug wilt aan zonder het analyse pakket op te slaan?")}).opEgal(true))
				{
					// Existing package: the window closes after confirmation. Values typed in the
					// loop are written only by fWD_savePackageInfo, so they are not stored.
					WDAPIFenetre.ferme();
				}
			}
		}
	}
	
	/**
	 * Loop with one row per info field. Seven attributes bind per-row values to properties of the
	 * row's controls, and this window reads and writes them by these names through
	 * get(row).get(name). Renaming one in setNom breaks those string lookups.
	 */
	class GWDLOOP_AnalysePackageInfo extends WDZoneRepetee
	{
		public GWDFIELD_EDT_CAPTION mWD_FIELD_EDT_CAPTION;
		public GWDFIELD_NAME_VALUE mWD_FIELD_NAME_VALUE;
		public GWDMandatory mWD_Mandatory;
		public GWDID mWD_ID;
		public GWDMANDATORY_TEXT mWD_MANDATORY_TEXT;
		public GWDFIELD_TYPE mWD_FIELD_TYPE;
		public GWDFIELD_NAME_ENABLED mWD_FIELD_NAME_ENABLED;
		public GWDSTC_Label1 mWD_STC_Label1;
		public GWDSTC_Mandatory mWD_STC_Mandatory;
		public GWDSTC_AnalysePakket_InfoID mWD_STC_AnalysePakket_InfoID;
		public GWDSTC_Mandatory_Text mWD_STC_Mandatory_Text;
		public GWDSTC_FieldType mWD_STC_FieldType;
		public GWDEDT_Value1 mWD_EDT_Value1;
		
		/**
		 * Creates the attribute and control objects. initialiserSousObjets initialises them and
		 * attaches them to the loop.
		 */
		public GWDLOOP_AnalysePackageInfo()
		{
			mWD_FIELD_EDT_CAPTION = new GWDFIELD_EDT_CAPTION();
			mWD_FIELD_NAME_VALUE = new GWDFIELD_NAME_VALUE();
			mWD_Mandatory = new GWDMandatory();
			mWD_ID = new GWDID();
			mWD_MANDATORY_TEXT = new GWDMANDATORY_TEXT();
			mWD_FIELD_TYPE = new GWDFIELD_TYPE();
			mWD_FIELD_NAME_ENABLED = new GWDFIELD_NAME_ENABLED();
			mWD_STC_Label1 = new GWDSTC_Label1();
			mWD_STC_Mandatory = new GWDSTC_Mandatory();
			mWD_STC_AnalysePakket_InfoID = new GWDSTC_AnalysePakket_InfoID();
			mWD_STC_Mandatory_Text = new GWDSTC_Mandatory_Text();
			mWD_STC_FieldType = new GWDSTC_FieldType();
			mWD_EDT_Value1 = new GWDEDT_Value1();
		}
		@Override
		public void initialiserSousObjets()
		{
			// Attaches the attributes first with ajouterAttributZR, then the row controls with
			// ajouterChamp, and runs creerAttributAuto last.
			super.initialiserSousObjets();
			mWD_FIELD_EDT_CAPTION.initialiserObjet();
			ajouterAttributZR(mWD_FIELD_EDT_CAPTION);
			mWD_FIELD_NAME_VALUE.initialiserObjet();
			ajouterAttributZR(mWD_FIELD_NAME_VALUE);
			mWD_Mandatory.initialiserObjet();
			ajouterAttributZR(mWD_Mandatory);
			mWD_ID.initialiserObjet();
			ajouterAttributZR(mWD_ID);
			mWD_MANDATORY_TEXT.initialiserObjet();
			ajouterAttributZR(mWD_MANDATORY_TEXT);
			mWD_FIELD_TYPE.initialiserObjet();
			ajouterAttributZR(mWD_FIELD_TYPE);
			mWD_FIELD_NAME_ENABLED.initialiserObjet();
			ajouterAttributZR(mWD_FIELD_NAME_ENABLED);
			mWD_STC_Label1.initialiserObjet();
			ajouterChamp("STC_Label1",mWD_STC_Label1); //$NON-NLS-1$
			mWD_STC_Mandatory.initialiserObjet();
			ajouterChamp("STC_Mandatory",mWD_STC_Mandatory); //$NON-NLS-1$
			mWD_STC_AnalysePakket_InfoID.initialiserObjet();
			ajouterChamp("STC_AnalysePakket_InfoID",mWD_STC_AnalysePakket_InfoID); //$NON-NLS-1$
			mWD_STC_Mandatory_Text.initialiserObjet();
			ajouterChamp("STC_Mandatory_Text",mWD_STC_Mandatory_Text); //$NON-NLS-1$
			mWD_STC_FieldType.initialiserObjet();
			ajouterChamp("STC_FieldType",mWD_STC_FieldType); //$NON-NLS-1$
			mWD_EDT_Value1.initialiserObjet();
			ajouterChamp("EDT_Value1",mWD_EDT_Value1); //$NON-NLS-1$
			creerAttributAuto();
		}
		@Override
		public void initialiserObjet()
		{
			// Initialisations pour la zone repetee LOOP_AnalysePackageInfo
			super.initialiserObjet();
			setFenetre(GWDFWIN_ParcelDataAnalysePackagesInfo.this.getWDFenetreThis());
			setRectCompPrincipal(0,0,312,79);
			setQuid(3377858616053893544L);
			setChecksum("-297578597"); //$NON-NLS-1$
			setNom("LOOP_AnalysePackageInfo"); //$NON-NLS-1$
			setType(30);
			setLibelle(WDChaineMultilangue.getString("", "")); //$NON-NLS-1$
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "")); //$NON-NLS-1$
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(2,73);
			setTailleInitiale(312,354);
			setValeurInitiale("");
			setPlan(0);
			setAncrage(10);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(3);
			setTauxAncrage(1000,1000,1000,1000);
			setNumTab(2);
			setModeAscenseur(1,1);
			setModeSelection(3);
			setSaisieEnCascade(false);
			setLettreAppel(65535);
			setEnregistrementSortieLigne(true);
			setPersistant(false);
			setParamAffichage(0,1,307,79);
			setBtnEnrouleDeroule(false);
			setPresenceLibelle(false);
			setStyleLibelle(0xffffff,creerPolice("Droid Sans",(double)-9,0x0000),0); //$NON-NLS-1$
			setCadreExterieur(2,-1,0x191919,0,4,4);
			setCadreCelluleSelection9Images("##SYSTEM##E:\\_WINDEV\\WinDev Mobile 17\\Personal\\Templates\\150 ActivAndroid 2\\ActivAndroid 2_Select.gif?E5_3NP_4_4_4_4",new int[]{1,4,1,2,2,2,1,4,1},new int[]{4,4,4,4},1,5);
			setStyleSeparateurVerticaux(true,0x191919);
			setStyleSeparateurHorizontaux(3,0xffffff);
			setCouleurCellule(0x191919,0x191919,0x000000,0x00b7fe);
			setDessinerLigneVide(false);
			activerEcoute();
			// Unlike the window's other controls, the loop initialises its sub-objects inside its
			// own initialiserObjet, before terminerInitialisation.
			initialiserSousObjets();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
		
		// Instanciation des attributs des rubriques
		class GWDFIELD_EDT_CAPTION extends WDAttributZR
		{
			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
			@Override
			public void initialiserObjet()
			{
				// Initialisations pour l'attribut GWDFIELD_EDT_CAPTION
				super.initialiserObjet();
				setNom("FIELD_EDT_CAPTION"); //$NON-NLS-1$
				// Binds the caption attribute to STC_Label1's caption, the same control
				// fWD_load_ExtraInfoFields also sets through get("STC_Label1") just before.
				setChampAssocie(GWDLOOP_AnalysePackageInfo.this.mWD_STC_Label1);
				setProprieteAssocie(EWDPropriete.PROP_LIBELLE);
				GWDLOOP_AnalysePackageInfo.this.activerEcoute();
				terminerInitialisation();
			}
		}
		
		class GWDFIELD_NAME_VALUE extends WDAttributZR
		{
			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
			@Override
			public void initialiserObjet()
			{
				// Initialisations pour l'attribut GWDFIELD_NAME_VALUE
				super.initialiserObjet();
				setNom("FIELD_NAME_VALUE"); //$NON-NLS-1$
				// FIELD_NAME_VALUE is the value of EDT_Value1, the field the user types into. The
				// save reads it back row by row.
				setChampAssocie(GWDLOOP_AnalysePackageInfo.this.mWD_EDT_Value1);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_AnalysePackageInfo.this.activerEcoute();
				terminerInitialisation();
			}
		}
		
		class GWDMandatory extends WDAttributZR
		{
			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
			@Override
			public void initialiserObjet()
			{
				// Initialisations pour l'attribut GWDMandatory
				super.initialiserObjet();
				setNom("Mandatory"); //$NON-NLS-1$
				// Mandatory drives the visibility of the row's "!" label, so setting it false
				// hides the marker for that row.
				setChampAssocie(GWDLOOP_AnalysePackageInfo.this.mWD_STC_Mandatory);
				setProprieteAssocie(EWDPropriete.PROP_VISIBLE);
				GWDLOOP_AnalysePackageInfo.this.activerEcoute();
				terminerInitialisation();
			}
		}
		
		class GWDID extends WDAttributZR
		{
			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
			@Override
			public void initialiserObjet()
			{
				// Initialisations pour l'attribut GWDID
				super.initialiserObjet();
				setNom("ID"); //$NON-NLS-1$
				// ID lives in a hidden label's caption and holds the hh_analysepakket_info key
				// that the save uses to find the record.
				setChampAssocie(GWDLOOP_AnalysePackageInfo.this.mWD_STC_AnalysePakket_InfoID);
				setProprieteAssocie(EWDPropriete.PROP_LIBELLE);
				GWDLOOP_AnalysePackageInfo.this.activerEcoute();
				terminerInitialisation();
			}
		}
		
		class GWDMANDATORY_TEXT extends WDAttributZR
		{
			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
			@Override
			public void initialiserObjet()
			{
				// Initialisations pour l'attribut GWDMANDATORY_TEXT
				super.initialiserObjet();
				setNom("MANDATORY_TEXT"); //$NON-NLS-1$
				// Hidden holder of the info_needed text, which the mandatory checks in
				// fWD_savePackageInfo compare with "Y".
				setChampAssocie(GWDLOOP_AnalysePackageInfo.this.mWD_STC_Mandatory_Text);
				setProprieteAssocie(EWDPropriete.PROP_LIBELLE);
				GWDLOOP_AnalysePackageInfo.this.activerEcoute();
				terminerInitialisation();
			}
		}
		
		class GWDFIELD_TYPE extends WDAttributZR
		{
			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
			@Override
			public void initialiserObjet()
			{
				// Initialisations pour l'attribut GWDFIELD_TYPE
				super.initialiserObjet();
				setNom("FIELD_TYPE"); //$NON-NLS-1$
				// Hidden holder of the field type passed to fWD_checkFieldType on save.
				setChampAssocie(GWDLOOP_AnalysePackageInfo.this.mWD_STC_FieldType);
				setProprieteAssocie(EWDPropriete.PROP_LIBELLE);
				GWDLOOP_AnalysePackageInfo.this.activerEcoute();
				terminerInitialisation();
			}
		}
		
		class GWDFIELD_NAME_ENABLED extends WDAttributZR
		{
			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
			@Override
			public void initialiserObjet()
			{
				// Initialisations pour l'attribut GWDFIELD_NAME_ENABLED
				super.initialiserObjet();
				setNom("FIELD_NAME_ENABLED"); //$NON-NLS-1$
				// Second binding on EDT_Value1, this time to its state. The GRONDSOORT and
				// TYPE_STAAL defaults set it to 1 and 4.
				setChampAssocie(GWDLOOP_AnalysePackageInfo.this.mWD_EDT_Value1);
				setProprieteAssocie(EWDPropriete.PROP_ETAT);
				GWDLOOP_AnalysePackageInfo.this.activerEcoute();
				terminerInitialisation();
			}
		}
		
		// Instanciation des champs
		class GWDSTC_Label1 extends WDLibelle
		{
			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
			/**
			 * Field name label at the top of each row, 267 wide. Its caption comes from the
			 * FIELD_EDT_CAPTION attribute.
			 */
			@Override
			public void initialiserObjet()
			{
				// Initialisations pour le champ GWDSTC_Label1
				super.initialiserObjet();
				setFenetre(GWDFWIN_ParcelDataAnalysePackagesInfo.this.getWDFenetreThis());
				setQuid(3377858774970145596L);
				setChecksum("-295128772"); //$NON-NLS-1$
				setNom("STC_Label1"); //$NON-NLS-1$
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0"))); //$NON-NLS-1$
				setLibelle(WDChaineMultilangue.getString("..", "..")); //$NON-NLS-1$
				setNote(WDChaineMultilangue.getString("", "")); //$NON-NLS-1$
				setEtatInitial(0);
				setPositionInitiale(2,5);
				setTailleInitiale(267,20);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setAncrage(8);
				setTailleMin(0,0);
				setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(1);
				setTauxAncrage(1000,1000,1000,1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(0xffffff,-1,creerPolice("Droid Sans",(double)-9,0x0000),3); //$NON-NLS-1$
				setCadreExterieur(1,-1,0x191919,0,4,4);
				activerEcoute();
				terminerInitialisation();
			}
			@Override
			public void activerEcoute()
			{
			}
		}
		
		class GWDSTC_Mandatory extends WDLibelle
		{
			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
			/**
			 * Per-row "!" marker in a larger font, shown or hidden for each row through the
			 * Mandatory attribute. It is a separate inner class from the window-level
			 * STC_Mandatory of the same simple name.
			 */
			@Override
			public void initialiserObjet()
			{
				// Initialisations pour le champ GWDSTC_Mandatory
				super.initialiserObjet();
				setFenetre(GWDFWIN_ParcelDataAnalysePackagesInfo.this.getWDFenetreThis());
				setQuid(3377892919998901120L);
				setChecksum("-256368498"); //$NON-NLS-1$
				setNom("STC_Mandatory"); //$NON-NLS-1$
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0"))); //$NON-NLS-1$
				setLibelle(WDChaineMultilangue.getString("!", "!")); //$NON-NLS-1$
				setNote(WDChaineMultilangue.getString("", "")); //$NON-NLS-1$
				setEtatInitial(0);
				setPositionInitiale(2,35);
				setTailleInitiale(14,42);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setAncrage(0);
				setTailleMin(0,0);
				setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(2);
				setTauxAncrage(1000,1000,1000,1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(0x0000ff,-1,creerPolice("Droid Sans",(double)-13,0x0001),3); //$NON-NLS-1$
				setCadreExterieur(1,-1,0x191919,0,4,4);
				activerEcoute();
				terminerInitialisation();
			}
			@Override
			public void activerEcoute()
			{
			}
		}
		
		class GWDSTC_AnalysePakket_InfoID extends WDLibelle
		{
			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
			/**
			 * Hidden label whose caption stores the row's record key for the save.
			 */
			@Override
			public void initialiserObjet()
			{
				// Initialisations pour le champ GWDSTC_AnalysePakket_InfoID
				super.initialiserObjet();
				setFenetre(GWDFWIN_ParcelDataAnalysePackagesInfo.this.getWDFenetreThis());
				setQuid(3377898095453719918L);
				setChecksum("-237140175"); //$NON-NLS-1$
				setNom("STC_AnalysePakket_InfoID"); //$NON-NLS-1$
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0"))); //$NON-NLS-1$
				setLibelle(WDChaineMultilangue.getString("ID", "ID")); //$NON-NLS-1$
				setNote(WDChaineMultilangue.getString("", "")); //$NON-NLS-1$
				setEtatInitial(0);
				setPositionInitiale(139,2);
				setTailleInitiale(34,21);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setAncrage(0);
				setTailleMin(0,0);
				setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
				setVisibleInitial(false);
				setAltitude(3);
				setTauxAncrage(1000,1000,1000,1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(0xffffff,-1,creerPolice("Droid Sans",(double)-9,0x0000),3); //$NON-NLS-1$
				setCadreExterieur(1,-1,0x191919,0,4,4);
				activerEcoute();
				terminerInitialisation();
			}
			@Override
			public void activerEcoute()
			{
			}
		}
		
		class GWDSTC_Mandatory_Text extends WDLibelle
		{
			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
			/**
			 * Hidden label whose caption stores the row's info_needed text.
			 */
			@Override
			public void initialiserObjet()
			{
				// Initialisations pour le champ GWDSTC_Mandatory_Text
				super.initialiserObjet();
				setFenetre(GWDFWIN_ParcelDataAnalysePackagesInfo.this.getWDFenetreThis());
				setQuid(3377898778364295950L);
				setChecksum("-226364048"); //$NON-NLS-1$
				setNom("STC_Mandatory_Text"); //$NON-NLS-1$
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0"))); //$NON-NLS-1$
				setLibelle(WDChaineMultilangue.getString("MT", "MT")); //$NON-NLS-1$
				setNote(WDChaineMultilangue.getString("", "")); //$NON-NLS-1$
				setEtatInitial(0);
				setPositionInitiale(175,2);
				setTailleInitiale(34,21);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setAncrage(0);
				setTailleMin(0,0);
				setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
				setVisibleInitial(false);
				setAltitude(4);
				setTauxAncrage(1000,1000,1000,1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(0xffffff,-1,creerPolice("Droid Sans",(double)-9,0x0000),3); //$NON-NLS-1$
				setCadreExterieur(1,-1,0x191919,0,4,4);
				activerEcoute();
				terminerInitialisation();
			}
			@Override
			public void activerEcoute()
			{
			}
		}
		
		class GWDSTC_FieldType extends WDLibelle
		{
			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
			/**
			 * Hidden label whose caption stores the row's field type.
			 */
			@Override
			public void initialiserObjet()
			{
				// Initialisations pour le champ GWDSTC_FieldType
				super.initialiserObjet();
				setFenetre(GWDFWIN_ParcelDataAnalysePackagesInfo.this.getWDFenetreThis());
				setQuid(3377900479176262941L);
				setChecksum("-221445877"); //$NON-NLS-1$
				setNom("STC_FieldType"); //$NON-NLS-1$
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0"))); //$NON-NLS-1$
				setLibelle(WDChaineMultilangue.getString("FT", "FT")); //$NON-NLS-1$
				setNote(WDChaineMultilangue.getString("", "")); //$NON-NLS-1$
				setEtatInitial(0);
				setPositionInitiale(211,2);
				setTailleInitiale(34,21);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setAncrage(0);
				setTailleMin(0,0);
				setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
				setVisibleInitial(false);
				setAltitude(5);
				setTauxAncrage(1000,1000,1000,1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(0xffffff,-1,creerPolice("Droid Sans",(double)-9,0x0000),3); //$NON-NLS-1$
				setCadreExterieur(1,-1,0x191919,0,4,4);
				activerEcoute();
				terminerInitialisation();
			}
			@Override
			public void activerEcoute()
			{
			}
		}
		
		class GWDEDT_Value1 extends WDChampSaisieSimple
		{
			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
			}
			/**
			 * Editable value of each row, below the label at 14,25 and to the right of the marker,
			 * with the keyboard shown while typing.
			 */
			@Override
			public void initialiserObjet()
			{
				// Initialisations pour le champ GWDEDT_Value1
				super.initialiserObjet();
				setFenetre(GWDFWIN_ParcelDataAnalysePackagesInfo.this.getWDFenetreThis());
				setRectCompPrincipal(0,2,255,48);
				setQuid(3456222377608356358L);
				setChecksum("-99541626"); //$NON-NLS-1$
				setNom("EDT_Value1"); //$NON-NLS-1$
				setType(20001);
				setLibelle(WDChaineMultilangue.getString("", "")); //$NON-NLS-1$
				setMenuContextuelSysteme();
				setNote(WDChaineMultilangue.getString("", "")); //$NON-NLS-1$
				setTaille(0);
				setNavigable(true);
				setEtatInitial(0);
				setPositionInitiale(14,25);
				setTailleInitiale(255,52);
				setValeurInitiale(WDChaineMultilangue.getString("", "")); //$NON-NLS-1$
				setPlan(0);
				setCadrageHorizontal(0);
				setMotDePasse(false);
				setAncrage(8);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0"))); //$NON-NLS-1$
				setTailleMin(0,0);
				setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(6);
				setTauxAncrage(1000,1000,1000,1000);
				setEllipse(0);
				setIndication(WDChaineMultilangue.getString("", "")); //$NON-NLS-1$
				setNumTab(6);
				setModeAscenseur(2,2);
				setEffacementAutomatique(true);
				setFinSaisieAutomatique(false);
				setLettreAppel(65535);
				setSelectionEnAffichage(true);
				setPersistant(false);
				setClavierEnSaisie(true);
				setMasqueAffichage(new WDChaineU(WDChaineMultilangue.getString("", ""))); //$NON-NLS-1$
				setPresenceLibelle(true);
				setStyleLibelle(0xffffff,creerPolice("Droid Sans",(double)-9,0x0000),-2); //$NON-NLS-1$
				setCadreExterieur(1,-1,0x191919,0,4,4);
				setCadreInterne9Images("##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_Edt.png?E5_3NP_10_10_10_10",new int[]{1,4,1,4,2,4,1,4,1},new int[]{10,10,10,10},5,5);
				setStyleSaisie(0,-1,creerPolice("Droid Sans",(double)-9,0x0000)); //$NON-NLS-1$
				activerEcoute();
				terminerInitialisation();
			}
			@Override
			public void activerEcoute()
			{
			}
		}
	}
	
	/**
	 * Star image near the top right. It starts hidden, and init shows it only for a new package.
	 */
	class GWDIMG_New extends WDImage
	{
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()
		{
			// Initialisations pour l'image GWDIMG_New
			super.initialiserObjet();
			setFenetre(GWDFWIN_ParcelDataAnalysePackagesInfo.this.getWDFenetreThis());
			setQuid(3378296199088842011L);
			setChecksum("-1415556647"); //$NON-NLS-1$
			setNom("IMG_New"); //$NON-NLS-1$
			setType(30001);
			setLibelle(WDChaineMultilangue.getString("", "")); //$NON-NLS-1$
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "")); //$NON-NLS-1$
			setEtatInitial(0);
			setPositionInitiale(298,18);
			setTailleInitiale(20,20);
			setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\extra's\\new_star.png","E:\\My Mobile Projects\\BrariBex_handheld2\\extra's\\new_star.png")); //$NON-NLS-1$
			setPlan(0);
			setAncrage(4);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(4);
			setTauxAncrage(1000,1000,1000,1000);
			setTransparence(1);
			setParamImage(1,0,true,2500);
			setZoneClicage(true);
			setPCodeMultitouch(false);
			setSymetrie(0);
			setPresenceLibelle(false);
			setStyleLibelle(0xffffff,creerPolice("Droid Sans",(double)-9,0x0000),0); //$NON-NLS-1$
			setCadreExterieur(1,-1,0x191919,0,4,4);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
	
	/**
	 * Legend at the bottom reading Mandatory or Verplicht, next to the window-level "!" label,
	 * explaining the row markers.
	 */
	class GWDSTC_MandatoryLegend extends WDLibelle
	{
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()
		{
			// Initialisations pour le champ GWDSTC_MandatoryLegend
			super.initialiserObjet();
			setFenetre(GWDFWIN_ParcelDataAnalysePackagesInfo.this.getWDFenetreThis());
			setQuid(3456227201155286429L);
			setChecksum("199116616"); //$NON-NLS-1$
			setNom("STC_MandatoryLegend"); //$NON-NLS-1$
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0"))); //$NON-NLS-1$
			setLibelle(WDChaineMultilangue.getString("Mandatory","Verplicht"));
			setNote(WDChaineMultilangue.getString("", "")); //$NON-NLS-1$
			setEtatInitial(0);
			setPositionInitiale(18,440);
			setTailleInitiale(142,37);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(1);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(5);
			setTauxAncrage(1000,1000,1000,1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(0xffffff,-1,creerPolice("Droid Sans",(double)-9,0x0000),3); //$NON-NLS-1$
			setCadreExterieur(1,-1,0x191919,0,4,4);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
	
	/**
	 * Window-level "!" label beside the legend. Each of the two STC_Mandatory classes is resolved
	 * inside its own enclosing class.
	 */
	class GWDSTC_Mandatory extends WDLibelle
	{
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()
		{
			// Initialisations pour le champ GWDSTC_Mandatory
			super.initialiserObjet();
			setFenetre(GWDFWIN_ParcelDataAnalysePackagesInfo.this.getWDFenetreThis());
			setQuid(3456227201155417517L);
			setChecksum("199247704"); //$NON-NLS-1$
			setNom("STC_Mandatory"); //$NON-NLS-1$
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0"))); //$NON-NLS-1$
			setLibelle(WDChaineMultilangue.getString("!", "!")); //$NON-NLS-1$
			setNote(WDChaineMultilangue.getString("", "")); //$NON-NLS-1$
			setEtatInitial(0);
			setPositionInitiale(2,436);
			setTailleInitiale(14,38);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(1);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(6);
			setTauxAncrage(1000,1000,1000,1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(0x0000ff,-1,creerPolice("Droid Sans",(double)-13,0x0001),3); //$NON-NLS-1$
			setCadreExterieur(1,-1,0x191919,0,4,4);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
		}
	}
	
	/**
	 * Button captioned NEXT or VERDER. Its click saves the rows and closes the window when the
	 * save succeeds.
	 */
	class GWDBTN_Save extends WDBouton
	{
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		@Override
		public void initialiserObjet()
		{
			// Initialisations pour le bouton GWDBTN_Save
			super.initialiserObjet();
			setFenetre(GWDFWIN_ParcelDataAnalysePackagesInfo.this.getWDFenetreThis());
			setQuid(3456227201155548589L);
			setChecksum("199379232"); //$NON-NLS-1$
			setNom("BTN_Save"); //$NON-NLS-1$
			setType(4);
			setLibelle(WDChaineMultilangue.getString("NEXT","VERDER"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "")); //$NON-NLS-1$
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(162,429);
			setTailleInitiale(156,48);
			setPlan(0);
			setAncrage(5);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0,0);
			setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(7);
			setTauxAncrage(1000,1000,1000,1000);
			setNumTab(3);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("", ""),0,2); //$NON-NLS-1$
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0,creerPolice("Droid Sans",(double)-9,0x0000)); //$NON-NLS-1$
			setStyleLibelleSurvol(0,creerPolice("Droid Sans",(double)-9,0x0000)); //$NON-NLS-1$
			setStyleLibelleEnfonce(0,creerPolice("Droid Sans",(double)-9,0x0000)); //$NON-NLS-1$
			setStyleCadreRepos(2,0xcecece,0x191919,0x000000,4,4);
			setStyleCadreSurvol(2,0xcecece,0x191919,0x000000,4,4);
			setStyleCadreEnfonce(2,0xcecece,0x191919,0x000000,4,4);
			setImageFond9Images(new int[]{1,4,1,2,2,2,1,4,1},10,10,6,9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10","E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"),1,0,1,1);
			activerEcoute();
			terminerInitialisation();
		}
		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}
		
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Traitements associes a l'evenement clic sur le bouton GWDBTN_Save
			WDAPIFenetre.ouvreFille(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading,new WDObjet[]{new WDEntier(2)});
			WDAPIVM.multitache(-1);
			// On false the loading window is closed and the mandatory-fields message is shown.
			// This window stays open with its flag unchanged, and values the save already wrote
			// stay stored.
			if (GWDFWIN_ParcelDataAnalysePackagesInfo.this.fWD_savePackageInfo().opEgal(false))
			{
				WDAPIFenetre.ferme(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading);
				WDAPIDialogue.erreur(new WDChaineA("U moet alle verplichte velden (achter het veld staat een uitroepteken) invullen voor u verder kunt!").getString());
			}
			else
			{
				// On success the loading window closes, multitache(-1) runs again, and this window
				// is closed. Its fermetureFenetre then finds the flag already cleared by the save.
				WDAPIFenetre.ferme(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Loading);
				WDAPIVM.multitache(-1);
				
				WDAPIFenetre.ferme(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelDataAnalysePackagesInfo);
			}
		}
	}
}
