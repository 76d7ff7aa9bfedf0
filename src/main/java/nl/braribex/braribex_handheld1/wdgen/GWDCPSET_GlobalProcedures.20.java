package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.fichier.WDParcoursFichier;
import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

class GWDCPSET_GlobalProcedures extends WDCollProcAndroid
{



	/** Procedure: SyncParcelOrdersOfUser_Analysepakket_Info */
	public static WDObjet fWD_syncParcelOrdersOfUser_ANALYSEPAKKET_INFO(final WDObjet parameter)
	{
		return fWD_syncParcelOrdersOfUser_ANALYSEPAKKET_INFO(parameter,new WDEntier(1));
	}


	/** Procedure: SyncParcelOrdersOfUser */
	public static WDObjet fWD_syncParcelOrdersOfUser(WDObjet parameter)
	{
		WDObjet localParameter = parameter;
		IWDParcours synctableIterator = null;
		initExecProcGlobale("SyncParcelOrdersOfUser");
		WDObjet syncOverwriteOption = new WDEntier();
		WDObjet synctableHasRecords = new WDBooleen();
		try
		{
			localParameter = WDParametre.traiterParametre(localParameter,1,true,0x0);

			wdvarSyncOverwriteOptionInit:
			{
				// The setting is read for the session user and handed unchanged to every download
				// step.
				syncOverwriteOption.setValeur(fWD_getSetting(	new WDChaineA( "SyncOverwriteOption"	),((GWDCSessionStruct)GWDPBrariBex_handheld2.vWD_Session.getValeur()).mWD_GebruikersID));
			}

			// These globals outlive the call, so they are reset before each run; otherwise one
			// skipped or failed run would leak into the next.
			GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(	false);

			GWDPBrariBex_handheld2.vWD_NewerRecordsOnWebserviceFound.setValeur(	false);

			if( GWDPBrariBex_handheld2.vWD_LastSyncFailed .opEgal( true ) )  {
				{
				// Check whether the synctable still holds records
				
				synctableHasRecords.setValeur( false );
				try {
					synctableIterator = WDParcoursFichier.pourTout( WDAPIHF.getFichierSansCasseNiAccent( "synctable" ), null, true );
					if( synctableIterator.testParcours()) {
						synctableHasRecords.setValeur( true );
						// Pending synctable records clear the failure flag without asking, so the
						// download steps and the upload both run again.
						GWDPBrariBex_handheld2.vWD_LastSyncFailed.setValeur(	false);
					}
				}
				finally {
					// Ends the scan even if the test throws.
					if(synctableIterator!=null) synctableIterator.finParcours();
				}}
				// Nothing left to resend: offer to discard local changes and fetch the server data instead
				if( synctableHasRecords.opEgal( false ) && WDAPIDialogue.ouiNon(	new WDChaineA(	"Laatste sync was mislukt, wilt u uw wijzigingen annuleren en de laatste gegevens van de server halen?"	).getString()).getBoolean())  {
					GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.setValeur(	true);
					GWDPBrariBex_handheld2.vWD_LastSyncFailed.setValeur(	false);
				}
			}
			
			// The download steps run in this fixed order and stop at the first one returning
			// false, which marks LastSyncFailed so the next call checks the synctable first. When
			// SkipSyncUpdateToWebservice is true, every step and the upload are skipped.
			if( GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.opEgal( false ) && fWD_syncParcelOrdersOfUser_PERCEEL( localParameter, syncOverwriteOption ) .opEgal( false ))  {
				GWDPBrariBex_handheld2.vWD_LastSyncFailed.setValeur(	true);
				return new WDBooleen(	false);
			}
			if( GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.opEgal( false ) && fWD_syncParcelOrdersOfUser_PERCEELLOKATIE( localParameter, syncOverwriteOption ) .opEgal( false ))  {
				GWDPBrariBex_handheld2.vWD_LastSyncFailed.setValeur(	true);
				return new WDBooleen(	false);
			}
			if( GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.opEgal( false ) && fWD_syncParcelOrdersOfUser_OpdrachtRegel( localParameter, syncOverwriteOption ) .opEgal( false ))  {
				GWDPBrariBex_handheld2.vWD_LastSyncFailed.setValeur(	true);
				return new WDBooleen(	false);
			}
			if( GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.opEgal( false ) && fWD_syncParcelOrdersOfUser_OPDRACHTSTRATIFICATIE( localParameter, syncOverwriteOption ) .opEgal( false ))  {
				GWDPBrariBex_handheld2.vWD_LastSyncFailed.setValeur(	true);
				return new WDBooleen(	false);
			}
			if( GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.opEgal( false ) && fWD_syncParcelOrdersOfUser_PERCEELMONSTLOK( localParameter, syncOverwriteOption ) .opEgal( false ))  {
				GWDPBrariBex_handheld2.vWD_LastSyncFailed.setValeur(	true);
				return new WDBooleen(	false);
			}
			if( GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.opEgal( false ) && fWD_syncParcelOrdersOfUser_ANALYSEPAKKET( localParameter, syncOverwriteOption ) .opEgal( false ))  {
				GWDPBrariBex_handheld2.vWD_LastSyncFailed.setValeur(	true);
				return new WDBooleen(	false);
			}
			if( GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.opEgal( false ) && fWD_syncParcelOrdersOfUser_OPDRACHTANALYSE( localParameter, syncOverwriteOption ) .opEgal( false ))  {
				GWDPBrariBex_handheld2.vWD_LastSyncFailed.setValeur(	true);
				return new WDBooleen(	false);
			}
			if( GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.opEgal( false ) && fWD_syncParcelOrdersOfUser_ANALYSEPAKKET_INFO( localParameter, syncOverwriteOption ) .opEgal( false ))  {
				GWDPBrariBex_handheld2.vWD_LastSyncFailed.setValeur(	true);
				return new WDBooleen(	false);
			}
			// Send local changes to the lab only when every download step succeeded
			if( GWDPBrariBex_handheld2.vWD_SkipSyncUpdateToWebservice.opEgal( false ) & GWDPBrariBex_handheld2.vWD_LastSyncFailed.opEgal( false ) && fWD_syncParcelOrdersOfUser_ToLab( localParameter) .opEgal( false ))  {
				GWDPBrariBex_handheld2.vWD_LastSyncFailed.setValeur(	true);
				// Only an upload failure shows an error here; a failed download step returns false
				// without a dialog.
				WDAPIDialogue.erreur( new WDChaineA(	"Sync failed: \r\n"	).opPlus(GWDPBrariBex_handheld2.vWD_LastSyncError).getString()  );
				return new WDBooleen(	false);
			}
			return new WDBooleen(	true);
		}
		finally
		{
			// Pairs with initExecProcGlobale on every exit path, including the early returns.
			finExecProcGlobale();
		}
	}


	/** Procedure: SyncParcelOrdersOfUser */
	public static WDObjet fWD_syncParcelOrdersOfUser()
	{
		// Without an argument, an empty string is passed as the parameter.
		return fWD_syncParcelOrdersOfUser(new WDChaineA(""));
	}



}
