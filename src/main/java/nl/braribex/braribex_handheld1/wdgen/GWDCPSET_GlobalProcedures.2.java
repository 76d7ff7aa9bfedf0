package nl.braribex.braribex_handheld1.wdgen;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

// Global procedures, among them one that builds an HTTP SOAP POST header and one
// that undoes the last change made to the parcel map drawing.
class GWDCPSET_GlobalProcedures extends WDCollProcAndroid
{
	
	
	
	

	
	public static WDObjet fWD_sOAP_CreatePostHeader(WDObjet vWP_path, WDObjet vWP_SOAPAction, WDObjet vWP_Host, WDObjet vWP_ContentLength)
	{
		initExecProcGlobale("SOAP_CreatePostHeader");
		WDObjet vWL_res = new WDChaineA();
		try
		{
			vWP_path = WDParametre.traiterParametre(vWP_path, 1, true, 0);
			vWP_SOAPAction = WDParametre.traiterParametre(vWP_SOAPAction, 2, true, 0);
			vWP_Host = WDParametre.traiterParametre(vWP_Host, 3, true, 0);
			vWP_ContentLength = WDParametre.traiterParametre(vWP_ContentLength, 4, true, 0);

			// The header ends with two CRLFs, so a blank line closes it and the SOAP body can be
			// appended right after. Content-Length is inserted as given and is never computed from
			// a body here.
			vWL_res.setValeur(new WDChaineA("POST ").opPlus(vWP_path).opPlus(" HTTP/1.1"+"\r\n"+"Accept-Encoding: gzip,deflate"+"\r\n"+"Content-Type: text/xml;charset=UTF-8"+"\r\n"+"SOAPAction: \"").opPlus(vWP_SOAPAction).opPlus("\"\r\n"+"Host: ").opPlus(vWP_Host).opPlus("\r\n"+"Content-Length: ").opPlus(vWP_ContentLength).opPlus("\r\n").opPlus("\r\n"));
		}
		finally
		{
			// Runs even when building the header throws, so every initExecProcGlobale is matched.
			finExecProcGlobale();
		}
		return vWL_res;
	}

	
	
	/**
	 * Same header with Content-Length defaulted to 0.
	 */
	public static WDObjet fWD_sOAP_CreatePostHeader(WDObjet vWP_path, WDObjet vWP_SOAPAction, WDObjet vWP_Host)
	{
		return fWD_sOAP_CreatePostHeader(vWP_path, vWP_SOAPAction, vWP_Host, new WDEntier(0));
	}

	
	public static void fWD_map_Undo()
	{
		initExecProcGlobale("Map_Undo");
		WDObjet vWL_imageCopied = new WDBooleen();
		WDObjet vWL_ok = new WDBooleen();
		try
		{
			WDAPIDessin.dDebutDessin(GWDPBrariBex_handheld2.ms_Project.getWIN_DrawParcel().mWD_IMG_Zoom, 0);
			vWL_imageCopied.setValeur(WDAPIDessin.dCopieImage(GWDPBrariBex_handheld2.ms_Project.getWIN_DrawParcel().mWD_IMG_ZoomCopy, GWDPBrariBex_handheld2.ms_Project.getWIN_DrawParcel().mWD_IMG_Zoom, 10));


			WDAPIDessin.dDebutDessin(GWDPBrariBex_handheld2.ms_Project.getWIN_DrawParcel().mWD_IMG_Map, 0);
			// The map is cleared before the full copy is put back, so nothing drawn after that
			// copy stays visible.
			GWDPBrariBex_handheld2.ms_Project.getWIN_DrawParcel().mWD_IMG_Map.setValeur("");
			vWL_ok.setValeur(WDAPIDessin.dCopieImage(GWDPBrariBex_handheld2.ms_Project.getWIN_DrawParcel().mWD_IMG_Map_FullCopy, GWDPBrariBex_handheld2.ms_Project.getWIN_DrawParcel().mWD_IMG_Map));

			// An open parcel with markers loses its last marker. Otherwise undo only marks the
			// parcel as not complete and keeps every marker.
			if (GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_ParcelComplete.opEgal(false) &
				WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MarkerArrayLng_X).opSup(0))
			{
				GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MarkersChanged.setValeur(true);
				if (WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MarkerArrayX).opSup(0))
				{
					// Deleting at the index equal to the count removes the last entry, because
					// these arrays start at 1.
					WDAPITableau.tableauSupprime(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MarkerArrayX, WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MarkerArrayX));
				}
				if (WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MarkerArrayY).opSup(0))
				{
					WDAPITableau.tableauSupprime(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MarkerArrayY, WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MarkerArrayY));
				}
				// Lng/Lat need no own guard; the outer test already ensured the Lng array is not
				// empty.
				WDAPITableau.tableauSupprime(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MarkerArrayLng_X, WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MarkerArrayLng_X));
				WDAPITableau.tableauSupprime(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MarkerArrayLat_Y, WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MarkerArrayLat_Y));
			}
			else
			{
				GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_ParcelComplete.setValeur(false);
			}
			
			// Markers are redrawn only if any remain.
			if (WDAPITableau.tableauOccurrence(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_MarkerArrayX).opSup(0))
			{
				GWDPBrariBex_handheld2.ms_Project.getWIN_DrawParcel().fWD_redrawMarkers(); // Redraw the visible markers
			}
			else
			{
	            WDAPIDessin.dDebutDessin(GWDPBrariBex_handheld2.ms_Project.getWIN_DrawParcel().mWD_IMG_Map, 1);
			}

			// The zoom image is rebuilt at the last zoom point only while it is shown.
			if (GWDPBrariBex_handheld2.ms_Project.getWIN_DrawParcel().mWD_IMG_Zoom.getVisible().opEgal(true))
            {
				GWDPBrariBex_handheld2.ms_Project.getWIN_DrawParcel().fWD_createZoomImg(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_LastZoomX, GWDPBrariBex_handheld2.ms_Project.mWD_WIN_DrawParcel.vWD_LastZoomY);
            }

		}
		finally
		{
			finExecProcGlobale();
		}
	}
}
