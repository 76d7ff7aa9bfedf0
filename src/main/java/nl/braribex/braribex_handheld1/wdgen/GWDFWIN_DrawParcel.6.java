package nl.braribex.braribex_handheld1.wdgen;
import fr.pcsoft.wdjava.api.WDMAT.WDAPIMath;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetreInterne;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

public class GWDFWIN_DrawParcel extends WDFenetre
{
	public GWDBTN_Switch1 mWD_BTN_Switch1;
	public GWDBTN_Switch2 mWD_BTN_Switch2;
	public GWDBTN_Switch3 mWD_BTN_Switch3;
	public GWDIMG_Map mWD_IMG_Map;
	public GWDIMG_Zoom mWD_IMG_Zoom;
	public GWDIMG_ZoomCopy mWD_IMG_ZoomCopy;
	public GWDIW_Tools2 mWD_IW_Tools2;
	public GWDIW_Tools3 mWD_IW_Tools3;
	public WDObjet vWD_InitIW_ToolsBusy = WDVarNonAllouee.ref;
	public WDObjet vWD_IW_ToolsNum = WDVarNonAllouee.ref;
	public WDObjet vWD_IW_Tools_IWsForNum1 = WDVarNonAllouee.ref;
	public WDObjet vWD_IW_Tools_IWsForNum2 = WDVarNonAllouee.ref;
	public WDObjet vWD_IW_Tools_IWsForNum3 = WDVarNonAllouee.ref;
	public WDObjet vWD_IW_Tools_CurrentIWC_Array = WDVarNonAllouee.ref;
	public WDObjet vWD_ZoomLng = WDVarNonAllouee.ref;
	public WDObjet vWD_ZoomMapX = WDVarNonAllouee.ref;
	public WDObjet vWD_ZoomLat = WDVarNonAllouee.ref;
	public WDObjet vWD_ZoomMapY = WDVarNonAllouee.ref;

	public void fWD_createZoomImg(WDObjet pWD_MouseXImg, WDObjet pWD_MouseYImg)
	{
		initExecProcLocale("CreateZoomImg");
		WDObjet vWD_ZoomW = new WDEntier();
		WDObjet vWD_ZoomH = new WDEntier();
		WDObjet vWD_ZoomXDiff = new WDEntier();
		WDObjet vWD_ZoomYDiff = new WDEntier();
		WDObjet vWD_Zoom_WDiv2 = new WDReel();
		WDObjet vWD_Zoom_HDiv2 = new WDReel();
		WDObjet vWD_Zoom_X = new WDEntier();
		WDObjet vWD_Zoom_Y = new WDEntier();
		WDObjet vWD_Zoom_LngLat = new WDChaineA();
		WDObjet vWD_CopyImgSucc = new WDBooleen();
		try
		{
			pWD_MouseXImg = WDParametre.traiterParametre(pWD_MouseXImg,1,true,0);
			pWD_MouseYImg = WDParametre.traiterParametre(pWD_MouseYImg,2,true,0);
			//Recup parameter
			vWD_ZoomW.setValeur(mWD_IMG_Zoom.getLargeur());
			vWD_ZoomH.setValeur(mWD_IMG_Zoom.getHauteur());
			//Corriger XY if minimap
			if(pWD_MouseXImg.opSup(mWD_IMG_Zoom.getColonne()))
			{
				// Right of the box this is the gap past its far side, negative while the pointer
				// lies over the box. Left of the box it is the gap to its left side. A pointer
				// exactly on the column keeps 0.
				vWD_ZoomXDiff.setValeur(pWD_MouseXImg.opMoins(mWD_IMG_Zoom.getColonne().opPlus(vWD_ZoomW))); 
			}
			if(pWD_MouseXImg.opInf(mWD_IMG_Zoom.getColonne()))
			{
				vWD_ZoomXDiff.setValeur(mWD_IMG_Zoom.getColonne().opMoins(pWD_MouseXImg));
			}
			if(pWD_MouseYImg.opSup(mWD_IMG_Zoom.getLigne()))
			{
				vWD_ZoomYDiff.setValeur(pWD_MouseYImg.opMoins(mWD_IMG_Zoom.getLigne().opPlus(vWD_ZoomH)));
			}
			if(pWD_MouseYImg.opInf(mWD_IMG_Zoom.getLigne()))
			{
				vWD_ZoomYDiff.setValeur(mWD_IMG_Zoom.getLigne().opMoins(pWD_MouseYImg));
			}
			// The box jumps only when the pointer is within 30 px of it on both axes. The same
			// test guards the vertical jump below, so both jumps come from the same two gaps.
			if((vWD_ZoomXDiff.opInf(30)) & (vWD_ZoomYDiff.opInf(30)))
			{
				if(pWD_MouseXImg.opInf(mWD_IMG_Zoom.getColonne()))
				{
					//Move zoom to the left edge of the map
					mWD_IMG_Zoom.setColonne(mWD_IMG_Map.getColonne().getInt());
				}
				else
				{
					//Move zoom to the right edge of the map
					mWD_IMG_Zoom.setColonne(mWD_IMG_Map.getLargeur().opPlus(mWD_IMG_Map.getColonne()).opMoins(vWD_ZoomW).getInt());
				}
			}
			if((vWD_ZoomXDiff.opInf(30)) & (vWD_ZoomYDiff.opInf(30)))
			{
				if(pWD_MouseYImg.opInf(mWD_IMG_Zoom.getLigne()))
				{
					//Move zoom to the top of the map
					mWD_IMG_Zoom.setLigne(mWD_IMG_Map.getLigne().getInt());
				}
				else
				{
					//Move zoom to the bottom of the map
					mWD_IMG_Zoom.setLigne(mWD_IMG_Map.getHauteur().opPlus(mWD_IMG_Map.getLigne()).opMoins(vWD_ZoomH).getInt());
				}
			}
			//Divide by 2
			vWD_Zoom_WDiv2.setValeur(vWD_ZoomW.opDiv(2));
			vWD_Zoom_HDiv2.setValeur(vWD_ZoomH.opDiv(2));
			//Get XY
			vWD_Zoom_X.setValeur(pWD_MouseXImg.opMoins(vWD_ZoomW.opDiv(4)));
			if(vWD_Zoom_X.opInf(0))
			{
				vWD_Zoom_X.setValeur(0);
			}
			else
			{
				// Keeps the half-size strip inside the map. The test uses the real half, but the
				// clamp uses its ceiling, so an odd zoom width of 201 on a 1000-wide map caps x at
				// 899.
				if(vWD_Zoom_X.opSup(mWD_IMG_Map.getLargeur().opMoins(vWD_Zoom_WDiv2)))
				{
					vWD_Zoom_X.setValeur(mWD_IMG_Map.getLargeur().opMoins(WDAPIMath.arrondiSuperieur(vWD_Zoom_WDiv2)));
				}
			}
			vWD_Zoom_Y.setValeur(pWD_MouseYImg.opMoins(vWD_ZoomH.opDiv(4)));
			if(vWD_Zoom_Y.opInf(0))
			{
				vWD_Zoom_Y.setValeur(0);
			}
			else
			{
				if(vWD_Zoom_Y.opSup(mWD_IMG_Map.getHauteur().opMoins(vWD_Zoom_HDiv2)))
				{
					vWD_Zoom_Y.setValeur(mWD_IMG_Map.getHauteur().opMoins(WDAPIMath.arrondiSuperieur(vWD_Zoom_HDiv2)));
				}
			}
			//Convert XY to MC LngLat
			vWD_Zoom_LngLat.setValeur(fWD_mouseXyToLngLat(vWD_Zoom_X,vWD_Zoom_Y,new WDBooleen(false)));
			vWD_ZoomLng.get(1).setValeur(WDAPIChaine.extraitChaine(vWD_Zoom_LngLat,1,new WDChaineA("#")));
			vWD_ZoomLat.get(1).setValeur(WDAPIChaine.extraitChaine(vWD_Zoom_LngLat,2,new WDChaineA("#")));
			// This uses the unrounded half size while ZoomMapX below uses the floored one, so for
			// an odd width the map and geographic corners differ by half a pixel.
			vWD_Zoom_LngLat.setValeur(fWD_mouseXyToLngLat(vWD_Zoom_X.opPlus(vWD_Zoom_WDiv2).getClone(),vWD_Zoom_Y,new WDBooleen(false)));
			vWD_ZoomLng.get(2).setValeur(WDAPIChaine.extraitChaine(vWD_Zoom_LngLat,1,new WDChaineA("#")));
			vWD_ZoomLat.get(2).setValeur(WDAPIChaine.extraitChaine(vWD_Zoom_LngLat,2,new WDChaineA("#")));
			vWD_Zoom_LngLat.setValeur(fWD_mouseXyToLngLat(vWD_Zoom_X,vWD_Zoom_Y.opPlus(vWD_Zoom_HDiv2).getClone(),new WDBooleen(false)));
			vWD_ZoomLng.get(3).setValeur(WDAPIChaine.extraitChaine(vWD_Zoom_LngLat,1,new WDChaineA("#")));
			vWD_ZoomLat.get(3).setValeur(WDAPIChaine.extraitChaine(vWD_Zoom_LngLat,2,new WDChaineA("#")));
			//Set MapXY
			vWD_ZoomMapX.get(1).setValeur(vWD_Zoom_X);
			vWD_ZoomMapY.get(1).setValeur(vWD_Zoom_Y);
			// Floored so the stored corner matches the width actually copied below.
			vWD_ZoomMapX.get(2).setValeur(vWD_Zoom_X.opPlus(WDAPIMath.arrondiInferieur(vWD_Zoom_WDiv2)));
			vWD_ZoomMapY.get(2).setValeur(vWD_Zoom_Y);
			vWD_ZoomMapX.get(3).setValeur(vWD_Zoom_X);
			vWD_ZoomMapY.get(3).setValeur(vWD_Zoom_Y.opPlus(WDAPIMath.arrondiInferieur(vWD_Zoom_HDiv2)));
			//Copy from main to Zoom
			vWD_CopyImgSucc.setValeur(WDAPIDessin.dCopieImage(mWD_IMG_Map,mWD_IMG_Zoom,10,vWD_Zoom_X.getInt(),vWD_Zoom_Y.getInt(),WDAPIMath.arrondiInferieur(vWD_Zoom_WDiv2).getInt(),WDAPIMath.arrondiInferieur(vWD_Zoom_HDiv2).getInt(),0,0));
			//Resize Zoom
			WDAPIDessin.dRedimensionne(mWD_IMG_Zoom,vWD_ZoomW.getInt(),vWD_ZoomH.getInt());
			//Draw a red border around Zoom
			WDAPIDessin.dDebutDessin(mWD_IMG_Zoom,1);
			WDAPIDessin.dLigne(1,1,vWD_ZoomW.getInt(),1,WDAPIDessin.rvb(255,0,0).getInt(),5);
			WDAPIDessin.dLigne(vWD_ZoomW.opMoins(2).getInt(),1,vWD_ZoomW.opMoins(2).getInt(),vWD_ZoomH.getInt(),WDAPIDessin.rvb(255,0,0).getInt(),5);
			WDAPIDessin.dLigne(1,1,1,vWD_ZoomH.opMoins(2).getInt(),WDAPIDessin.rvb(255,0,0).getInt(),5);
			WDAPIDessin.dLigne(1,vWD_ZoomH.opMoins(2).getInt(),vWD_ZoomW.getInt(),vWD_ZoomH.opMoins(2).getInt(),WDAPIDessin.rvb(255,0,0).getInt(),5);
			// ZoomCopy receives the finished zoom, border included.
			WDAPIDessin.dDebutDessin(mWD_IMG_ZoomCopy,1);
			vWD_CopyImgSucc.setValeur(WDAPIDessin.dCopieImage(mWD_IMG_Zoom,mWD_IMG_ZoomCopy,10));
		}
		finally
		{
			finExecProcLocale();
		}
	}
	
	/**
	 * Rebuilds the tool panes for the current map width. Under 640 px one pane holds all four
	 * tools, under 860 there are two panes, otherwise three. Each pane keeps its current tool
	 * while it still belongs to that pane's list and otherwise falls back to the pane's default.
	 */
	public void fWD_initIW_Tools()
	{
		initExecProcLocale("InitIW_Tools");
		try
		{
			//Busy
			vWD_InitIW_ToolsBusy.setValeur(true);
			//Hide Switch-buttons
			mWD_BTN_Switch1.setVisible(false);
			mWD_BTN_Switch2.setVisible(false);
			mWD_BTN_Switch3.setVisible(false);			
			//Empty Tools-Arrays
			WDAPITableau.tableauSupprimeTout(vWD_IW_Tools_IWsForNum1);
			WDAPITableau.tableauSupprimeTout(vWD_IW_Tools_IWsForNum2);
			WDAPITableau.tableauSupprimeTout(vWD_IW_Tools_IWsForNum3);
			//Set ToolsNum
			if(mWD_IMG_Map.getLargeur().opInf(640))
			{
				vWD_IW_ToolsNum.setValeur(1);
				//Create New Arrays
				WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum1,new WDChaineA("IW_Navigate"));
				WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum1,new WDChaineA("IW_GPS"));
				WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum1,new WDChaineA("IW_Complete"));
				WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum1,new WDChaineA("IW_SaveAndBack"));
				//Set CurrentIWC_Array for missing value
				if(vWD_IW_Tools_CurrentIWC_Array.get(1).opEgal(""))
				{
					vWD_IW_Tools_CurrentIWC_Array.get(1).setValeur("IW_Navigate");
				}
			}
			else if(mWD_IMG_Map.getLargeur().opInf(860))
			{
				vWD_IW_ToolsNum.setValeur(2);
				//Create New Arrays
				WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum1,new WDChaineA("IW_Navigate"));
				WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum1,new WDChaineA("IW_GPS"));
				WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum2,new WDChaineA("IW_Complete"));
				WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum2,new WDChaineA("IW_SaveAndBack"));
				//Set CurrentIWC_Array for missing value
				if(vWD_IW_Tools_CurrentIWC_Array.get(1).opEgal(""))
				{
					vWD_IW_Tools_CurrentIWC_Array.get(1).setValeur("IW_Navigate");
				}
				else 
				{
					// -1 means the stored tool now belongs to another pane after the layout
					// change, so this pane falls back to its default.
					if(WDAPITableau.tableauCherche(vWD_IW_Tools_IWsForNum1,2,new WDObjet[]{vWD_IW_Tools_CurrentIWC_Array.get(1)}).opEgal(-1))
					{
						vWD_IW_Tools_CurrentIWC_Array.get(1).setValeur("IW_Navigate");											
					}
				}
				if(vWD_IW_Tools_CurrentIWC_Array.get(2).opEgal(""))
				{
					vWD_IW_Tools_CurrentIWC_Array.get(2).setValeur("IW_Complete");
				}
				else
				{
					if(WDAPITableau.tableauCherche(vWD_IW_Tools_IWsForNum2,2,new WDObjet[]{vWD_IW_Tools_CurrentIWC_Array.get(2)}).opEgal(-1))
					{
						vWD_IW_Tools_CurrentIWC_Array.get(2).setValeur("IW_Complete");											
					}
				}
			}
			else
			{
				vWD_IW_ToolsNum.setValeur(3);
				//Create New Arrays
				WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum1,new WDChaineA("IW_Navigate"));
				WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum2,new WDChaineA("IW_Complete"));
				WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum3,new WDChaineA("IW_GPS"));
				WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum3,new WDChaineA("IW_SaveAndBack"));
				//Set CurrentIWC_Array for missing value
				if(vWD_IW_Tools_CurrentIWC_Array.get(1).opEgal(""))
				{
					vWD_IW_Tools_CurrentIWC_Array.get(1).setValeur("IW_Navigate");
				}
				else
				{
					if(WDAPITableau.tableauCherche(vWD_IW_Tools_IWsForNum1,2,new WDObjet[]{vWD_IW_Tools_CurrentIWC_Array.get(1)}).opEgal(-1))
					{
						vWD_IW_Tools_CurrentIWC_Array.get(1).setValeur("IW_Navigate");											
					}
				}
				if(vWD_IW_Tools_CurrentIWC_Array.get(2).opEgal(""))
				{
					vWD_IW_Tools_CurrentIWC_Array.get(2).setValeur("IW_Complete");
				}
				else
				{
					if(WDAPITableau.tableauCherche(vWD_IW_Tools_IWsForNum2,2,new WDObjet[]{vWD_IW_Tools_CurrentIWC_Array.get(2)}).opEgal(-1))
					{
						vWD_IW_Tools_CurrentIWC_Array.get(2).setValeur("IW_Complete");											
					}
				}
				if(vWD_IW_Tools_CurrentIWC_Array.get(3).opEgal(""))
				{
					vWD_IW_Tools_CurrentIWC_Array.get(3).setValeur("IW_GPS");
				}
				else
				{
					if(WDAPITableau.tableauCherche(vWD_IW_Tools_IWsForNum3,2,new WDObjet[]{vWD_IW_Tools_CurrentIWC_Array.get(3)}).opEgal(-1))
					{
						vWD_IW_Tools_CurrentIWC_Array.get(3).setValeur("IW_GPS");											
					}
				}
			}
			//Create Tools
			for(WDObjet vWD_i1 = new WDEntier(1), vWD_ii1 = new WDEntier(vWD_IW_ToolsNum); vWD_i1.opInfEgal(vWD_ii1); vWD_i1.opInc())
			{
				//Set Visible Property
				WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWD_i1).getString(),4).setProp(EWDPropriete.PROP_VISIBLE,true);
				//Create IWC Tool
				WDAPIFenetreInterne.changeFenetreSource(WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWD_i1).getString(),4),vWD_IW_Tools_CurrentIWC_Array.get(vWD_i1));
				//Set Tool Value
				if(vWD_IW_Tools_CurrentIWC_Array.get(vWD_i1).opEgal("IW_GPS"))
				{
					//Enable GPS if allowed
					if(GWDPBrariBex_handheld2.vWD_GpsEnableRequested.opEgal(true))
					{
						// Child controls are reached through the same name path, so these names
						// must match the controls inside IW_GPS.
						WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWD_i1).opPlus(".CBOX_UseGPS").getString(),4).setValeur(true);
					}
					else
					{
						WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWD_i1).opPlus(".CBOX_UseGPS").getString(),4).setValeur(false);
					}
					//Set Radio Button for GPS Accuracy
					if(GWDPBrariBex_handheld2.vWD_GpsLow_.opEgal(true))
					{
						WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWD_i1).opPlus(".RADIO_GpsType").getString(),4).setValeur(1);
					}
					else
					{
						WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWD_i1).opPlus(".RADIO_GpsType").getString(),4).setValeur(2);
					}
					//Set Disabled if no Location available
					if(GWDPBrariBex_handheld2.vWD_LastGPSLngLat.opDiff(""))
					{
						WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWD_i1).opPlus(".BTN_ToGps").getString(),4).setProp(EWDPropriete.PROP_ETAT,0);
						WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWD_i1).opPlus(".BTN_SetMarkerOnGPS").getString(),4).setProp(EWDPropriete.PROP_ETAT,0);
					}
					else
					{
						WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWD_i1).opPlus(".BTN_ToGps").getString(),4).setProp(EWDPropriete.PROP_ETAT,4);
						WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vWD_i1).opPlus(".BTN_SetMarkerOnGPS").getString(),4).setProp(EWDPropriete.PROP_ETAT,4);
					}
				}
			}
			// The loop only makes panes 1 to ToolsNum visible; panes above ToolsNum are hidden
			// here.
			if(vWD_IW_ToolsNum.opEgal(2))
			{
				mWD_IW_Tools2.setVisible(true);
				// A switch button is shown only when its pane has more than one tool to switch
				// between.
				if(WDAPITableau.tableauOccurrence(vWD_IW_Tools_IWsForNum2).opSup(1))
				{
					mWD_BTN_Switch2.setVisible(true);
				}
				else
				{
					mWD_BTN_Switch2.setVisible(false);
				}
				mWD_IW_Tools3.setVisible(false);
				mWD_BTN_Switch3.setVisible(false);
			}
			else if(vWD_IW_ToolsNum.opEgal(3))
			{
				mWD_IW_Tools2.setVisible(true);
				if(WDAPITableau.tableauOccurrence(vWD_IW_Tools_IWsForNum2).opSup(1))
				{
					mWD_BTN_Switch2.setVisible(true);
				}
				else 
				{
					mWD_BTN_Switch2.setVisible(false);
				}
				mWD_IW_Tools3.setVisible(true);
				if(WDAPITableau.tableauOccurrence(vWD_IW_Tools_IWsForNum3).opSup(1))
				{
					mWD_BTN_Switch3.setVisible(true);
				}
				else 
				{
					mWD_BTN_Switch3.setVisible(false);
				}
			}
			else
			{
				mWD_IW_Tools2.setVisible(false);
				mWD_BTN_Switch2.setVisible(false);
				mWD_IW_Tools3.setVisible(false);
				mWD_BTN_Switch3.setVisible(false);
			}
			// Pane 1's button is settled after the chain because every layout uses pane 1.
			if(WDAPITableau.tableauOccurrence(vWD_IW_Tools_IWsForNum1).opSup(1))
			{
				mWD_BTN_Switch1.setVisible(true);
			}
			else
			{
				mWD_BTN_Switch1.setVisible(false);
			}
			// Lets pending events run while the busy flag is still true.
			WDAPIVM.multitache(-20);
			//Not Busy
			vWD_InitIW_ToolsBusy.setValeur(false);
		}
		finally
		{
			finExecProcLocale();
		}
	}
	
}
