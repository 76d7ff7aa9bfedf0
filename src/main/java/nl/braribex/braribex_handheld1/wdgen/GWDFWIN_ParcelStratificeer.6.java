package nl.braribex.braribex_handheld1.wdgen;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetreInterne;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.WDParcoursFactory;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

/**
 * Map window with up to three tool panes (IW_Tools1..3). Each pane cycles through its own list of
 * internal windows, and the lists depend on the map width.
 */
public class GWDFWIN_ParcelStratificeer extends WDFenetre
{
    
    
    public GWDBTN_Switch1 mWD_BTN_Switch1;
    public GWDBTN_Switch2 mWD_BTN_Switch2;
    public GWDBTN_Switch3 mWD_BTN_Switch3;
    public GWDIMG_Map mWD_IMG_Map;
    public GWDIW_Tools2 mWD_IW_Tools2;
    public GWDIW_Tools3 mWD_IW_Tools3;
    
    /**
     * True while InitIW_Tools runs. ChangeIW_Tools returns at once while it is set, so rebuilding
     * the panes cannot trigger a switch.
     */
    public WDObjet vWD_InitIW_ToolsBusy = WDVarNonAllouee.ref;

    /**
     * Number of active panes, 1 to 3, set by InitIW_Tools from the map width.
     */
    public WDObjet vWD_IW_ToolsNum = WDVarNonAllouee.ref;

    /**
     * Ordered list of window names pane 1 can show. ChangeIW_Tools reaches lists 1 to 3 by
     * building their names, so keep this naming pattern.
     */
    public WDObjet vWD_IW_Tools_IWsForNum1 = WDVarNonAllouee.ref;

    public WDObjet vWD_IW_Tools_IWsForNum2 = WDVarNonAllouee.ref;

    public WDObjet vWD_IW_Tools_IWsForNum3 = WDVarNonAllouee.ref;

    /**
     * Window name currently shown in each pane, indexed by pane number from 1. It survives
     * re-initialisation, so a user's choice is kept when it still fits the pane's list.
     */
    public WDObjet vWD_IW_Tools_CurrentIWC_Array = WDVarNonAllouee.ref;
    
    /**
     * Rebuilds the panes for the current map width. It fills the per-pane lists, fixes each pane's
     * current window, then shows or hides panes and switch buttons.
     */
    public void fWD_initIW_Tools()
    {
        initExecProcLocale("InitIW_Tools");
        try
        {
            // Map: Init IW-Tools (default IW's for 1,2 or 3 panes depending on size Map). Check order of Put (before re-size-EV of Map?)
            vWD_InitIW_ToolsBusy.setValeur(true);
            mWD_BTN_Switch1.setVisible(false);
            mWD_BTN_Switch2.setVisible(false);
            mWD_BTN_Switch3.setVisible(false);
            // The lists are emptied first because tableauAjoute appends. Without this, a second
            // call would hold each name twice.
            WDAPITableau.tableauSupprimeTout(vWD_IW_Tools_IWsForNum1);
            WDAPITableau.tableauSupprimeTout(vWD_IW_Tools_IWsForNum2);
            WDAPITableau.tableauSupprimeTout(vWD_IW_Tools_IWsForNum3);
            // Width below 640 gives 1 pane and below 860 gives 2, otherwise 3. For example, a
            // width of 700 gives 2 panes.
            if (mWD_IMG_Map.getLargeur().opInf(640))
            {
                vWD_IW_ToolsNum.setValeur(1);
                WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum1, new WDChaineA("IW_Navigate_S"));
                WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum1, new WDChaineA("IW_GPS_S"));
                WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum1, new WDChaineA("IW_Strat"));
                WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum1, new WDChaineA("IW_RegisterStratPoints"));
                WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum1, new WDChaineA("IW_SaveAndBack_S"));
                // In case of 1, assure source 1 = vIW_IW_Tools_CurrentIWC_Array(1) = IW_Navigate
                if (vWD_IW_Tools_CurrentIWC_Array.get(1).opEgal(""))
                {
                    vWD_IW_Tools_CurrentIWC_Array.get(1).setValeur("IW_Navigate_S");
                }
            }
            else if (mWD_IMG_Map.getLargeur().opInf(860))
            {
                vWD_IW_ToolsNum.setValeur(2);
                WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum1, new WDChaineA("IW_Navigate_S"));
                WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum1, new WDChaineA("IW_GPS_S"));
                WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum2, new WDChaineA("IW_Strat"));
                WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum2, new WDChaineA("IW_RegisterStratPoints"));
                WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum2, new WDChaineA("IW_SaveAndBack_S"));
                // In case of 2, assure source 1,2= vIW_IW_Tools_CurrentIWC_Array(1), (2) = IW_Navigate, IW_Strat
                if (vWD_IW_Tools_CurrentIWC_Array.get(1).opEgal(""))
                {
                    vWD_IW_Tools_CurrentIWC_Array.get(1).setValeur("IW_Navigate_S");
                }
                else if (WDAPITableau.tableauCherche(vWD_IW_Tools_IWsForNum1, 2, new WDObjet[]{vWD_IW_Tools_CurrentIWC_Array.get(1)}).opEgal(-1))
                {
                    vWD_IW_Tools_CurrentIWC_Array.get(1).setValeur("IW_Navigate_S");
                }
                if (vWD_IW_Tools_CurrentIWC_Array.get(2).opEgal(""))
                {
                    vWD_IW_Tools_CurrentIWC_Array.get(2).setValeur("IW_Strat");
                }
                else if (WDAPITableau.tableauCherche(vWD_IW_Tools_IWsForNum2, 2, new WDObjet[]{vWD_IW_Tools_CurrentIWC_Array.get(2)}).opEgal(-1))
                {
                    vWD_IW_Tools_CurrentIWC_Array.get(2).setValeur("IW_Strat");
                }
            }
            else
            {
                vWD_IW_ToolsNum.setValeur(3);
                WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum1, new WDChaineA("IW_Navigate_S"));
                WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum1, new WDChaineA("IW_GPS_S"));
                WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum2, new WDChaineA("IW_Strat"));
                WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum2, new WDChaineA("IW_RegisterStratPoints"));
                WDAPITableau.tableauAjoute(vWD_IW_Tools_IWsForNum3, new WDChaineA("IW_SaveAndBack_S"));
                // In case of 3, assure source 1,2,3= vIW_IW_Tools_CurrentIWC_Array(1), (2), (3) = IW_Navigate, IW_Strat, IW_Save...
                if (vWD_IW_Tools_CurrentIWC_Array.get(1).opEgal(""))
                {
                    vWD_IW_Tools_CurrentIWC_Array.get(1).setValeur("IW_Navigate_S");
                }
                else if (WDAPITableau.tableauCherche(vWD_IW_Tools_IWsForNum1, 2, new WDObjet[]{vWD_IW_Tools_CurrentIWC_Array.get(1)}).opEgal(-1))
                {
                    vWD_IW_Tools_CurrentIWC_Array.get(1).setValeur("IW_Navigate_S");
                }
                if (vWD_IW_Tools_CurrentIWC_Array.get(2).opEgal(""))
                {
                    vWD_IW_Tools_CurrentIWC_Array.get(2).setValeur("IW_Strat");
                }
                else if (WDAPITableau.tableauCherche(vWD_IW_Tools_IWsForNum2, 2, new WDObjet[]{vWD_IW_Tools_CurrentIWC_Array.get(2)}).opEgal(-1))
                {
                    vWD_IW_Tools_CurrentIWC_Array.get(2).setValeur("IW_Strat");
                }
                if (vWD_IW_Tools_CurrentIWC_Array.get(3).opEgal(""))
                {
                    vWD_IW_Tools_CurrentIWC_Array.get(3).setValeur("IW_SaveAndBack_S");
                }
                else if (WDAPITableau.tableauCherche(vWD_IW_Tools_IWsForNum3, 2, new WDObjet[]{vWD_IW_Tools_CurrentIWC_Array.get(3)}).opEgal(-1))
                {
                    vWD_IW_Tools_CurrentIWC_Array.get(3).setValeur("IW_SaveAndBack_S");
                }
            }
            WDEntier nbTool_comp = new WDEntier(vWD_IW_ToolsNum);
            WDObjet seqCount;
            WDEntier seqCount_comp = new WDEntier(1);
            // Makes panes 1..ToolsNum visible and loads each one's current window. Panes above
            // ToolsNum are handled after the loop.
            for (seqCount = seqCount_comp; seqCount.opInfEgal(nbTool_comp); seqCount.opInc())
            {
                WDIndirection.get(new WDChaineA("IW_Tools").opPlus(seqCount).getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, true);
                WDAPIFenetreInterne.changeFenetreSource(WDIndirection.get(new WDChaineA("IW_Tools").opPlus(seqCount).getString(), 4), vWD_IW_Tools_CurrentIWC_Array.get(seqCount));
                // For a GPS IW: reflect if GPS enabled + type + last-point.
                if (vWD_IW_Tools_CurrentIWC_Array.get(seqCount).opEgal("IW_GPS_S"))
                {
                    if (GWDPBrariBex_handheld2.vWD_GpsEnableRequested.opEgal(true))
                    {
                        WDIndirection.get(new WDChaineA("IW_Tools").opPlus(seqCount).opPlus(".CBOX_UseGPS").getString(), 4).setValeur(true);
                    }
                    else
                    {
                        WDIndirection.get(new WDChaineA("IW_Tools").opPlus(seqCount).opPlus(".CBOX_UseGPS").getString(), 4).setValeur(false);
                    }
                    if (GWDPBrariBex_handheld2.vWD_GpsLow_.opEgal(true))
                    {
                        // GPS low: select the first GPS type
                        WDIndirection.get(new WDChaineA("IW_Tools").opPlus(seqCount).opPlus(".RADIO_GpsType").getString(), 4).setValeur(1);
                    }
                    else
                    {
                        WDIndirection.get(new WDChaineA("IW_Tools").opPlus(seqCount).opPlus(".RADIO_GpsType").getString(), 4).setValeur(2);
                    }
                    // The go button gets state 0 only when a last GPS point is stored, otherwise
                    // state 4.
                    if (GWDPBrariBex_handheld2.vWD_LastGPSLngLat.opDiff(""))
                    {
                        WDIndirection.get(new WDChaineA("IW_Tools").opPlus(seqCount).opPlus(".BTN_ToGps").getString(), 4).setProp(EWDPropriete.PROP_ETAT, 0);
                    }
                    else
                    {
                        WDIndirection.get(new WDChaineA("IW_Tools").opPlus(seqCount).opPlus(".BTN_ToGps").getString(), 4).setProp(EWDPropriete.PROP_ETAT, 4);
                    }
                }
                
            }
            // With 1 pane, panes 2 and 3 and their switch buttons end up hidden in the final else.
            if (vWD_IW_ToolsNum.opEgal(2))
            {
                // For 2: tools 3 should be inactive
                mWD_IW_Tools2.setVisible(true);
                // A switch button is shown only when its list has more than one window to cycle
                // to. With 3 panes, list 3 holds only IW_SaveAndBack_S, so Switch3 stays hidden.
                if (WDAPITableau.tableauOccurrence(vWD_IW_Tools_IWsForNum2).opSup(1))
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
            else if (vWD_IW_ToolsNum.opEgal(3))
            {
                mWD_IW_Tools2.setVisible(true);
                if (WDAPITableau.tableauOccurrence(vWD_IW_Tools_IWsForNum2).opSup(1))
                {
                    mWD_BTN_Switch2.setVisible(true);
                }
                else
                {
                    mWD_BTN_Switch2.setVisible(false);
                }
                mWD_IW_Tools3.setVisible(true);
                if (WDAPITableau.tableauOccurrence(vWD_IW_Tools_IWsForNum3).opSup(1))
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
            if (WDAPITableau.tableauOccurrence(vWD_IW_Tools_IWsForNum1).opSup(1))
            {
                mWD_BTN_Switch1.setVisible(true);
            }
            else
            {
                mWD_BTN_Switch1.setVisible(false);
            }
            // The busy flag is cleared only after this call. Any ChangeIW_Tools call made up to
            // this point still sees it set.
            WDAPIVM.multitache(-20);
            vWD_InitIW_ToolsBusy.setValeur(false);
        }
        finally
        {
            finExecProcLocale();
        }
    }

    /**
     * Switches pane _param1 to the next window in its list, wrapping to the first after the last.
     */
    public void fWD_changeIW_Tools(WDObjet _param1)
    {
        initExecProcLocale("ChangeIW_Tools");
        try
        {
            WDObjet vLocNum;
            // Pane number, 1 to 3. It selects both the list and the IW_Tools pane by name.
            vLocNum = WDParametre.traiterParametre(_param1, 1, true, 0);
            // No event if Reifying.
            if (vWD_InitIW_ToolsBusy.opEgal(true))
            {
                return;
            }
            // No event when (reifying) Map-load is busy
            if (GWDPBrariBex_handheld2.vWD_MapLoadBusy.opEgal(true))
            {
                return;
            }
            // With an empty list there is nothing to switch to. With exactly one entry the same
            // window is loaded again.
            if (WDAPITableau.tableauOccurrence(WDIndirection.get(new WDChaineA("IW_Tools_IWsForNum").opPlus(vLocNum).getString(), 5)).opInf(1))
            {
                // Guard against an empty list
                return;
            }
            // Find the position of the current tool window in the list for vLocNum
            WDObjet vLocI;
            vLocI = new WDEntier();
            WDObjet vLocIWName/* chaine */;
            vLocIWName/* chaine */= new WDChaineA();
            WDObjet vLocII;
            vLocII = new WDEntier();
            IWDParcours seqCount1_parcours = null;
            try
            {
                WDObjet seqCount1_2;
                WDObjet seqCount1_3;
                seqCount1_2 = WDParcoursFactory.creerVariableParcours(WDIndirection.get(new WDChaineA("IW_Tools_IWsForNum").opPlus(vLocNum).getString(), 5));
                seqCount1_parcours = WDParcoursFactory.pourTout(WDIndirection.get(new WDChaineA("IW_Tools_IWsForNum").opPlus(vLocNum).getString(), 5), seqCount1_2, null, null, (WDObjet) null, 2);
                while (seqCount1_parcours.testParcours())
                {
                    seqCount1_3 = seqCount1_parcours.getVariableParcours();
                    // Positions count from 1. If the current window is not in the list, vLocI
                    // stays 0 and the step below picks entry 1.
                    vLocII.opInc();
                    // Compare which tool-window was on this place
                    if (seqCount1_3.opEgal(vWD_IW_Tools_CurrentIWC_Array.get(vLocNum)))
                    {
                        // Remember its position
                        vLocI.setValeur(vLocII);
                    }
                }
            }
            catch (Throwable seqCount1_exception)
            {
                throw rethrow$(seqCount1_exception);
            }
            finally
            {
                // Ends the traversal even when the loop throws.
                if (seqCount1_parcours != null)
                {
                    seqCount1_parcours.finParcours();
                }
            }
            // Worked example: list 2 = IW_Strat, IW_RegisterStratPoints, IW_SaveAndBack_S. With
            // IW_Strat current, vLocI = 1 and entry 2 is chosen. With IW_SaveAndBack_S current,
            // vLocI = 3, which is not below 3, so it wraps to IW_Strat.
            if (vLocI.opInf(WDAPITableau.tableauOccurrence(WDIndirection.get(new WDChaineA("IW_Tools_IWsForNum").opPlus(vLocNum).getString(), 5))))
            {
                vLocIWName/* chaine */.setValeur(WDIndirection.get(new WDChaineA("IW_Tools_IWsForNum").opPlus(vLocNum).getString(), 5).get(vLocI.opPlus(1)));
            }
            else
            {
                // Back to first
                vLocIWName/* chaine */.setValeur(WDIndirection.get(new WDChaineA("IW_Tools_IWsForNum").opPlus(vLocNum).getString(), 5).get(1));
            }
            // The new name is stored before the source changes, so a later InitIW_Tools restores
            // this window and not the previous one.
            vWD_IW_Tools_CurrentIWC_Array.get(vLocNum).setValeur(vLocIWName/* chaine */);
            WDAPIFenetreInterne.changeFenetreSource(WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vLocNum).getString(), 4), vLocIWName/* chaine */);
            // For a GPS IW: reflect if GPS enabled + type + last-point.
            if (vLocIWName/* chaine */.opEgal("IW_GPS_S"))
            {
                if (GWDPBrariBex_handheld2.vWD_GpsEnableRequested.opEgal(true))
                {
                    WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vLocNum).opPlus(".CBOX_UseGPS").getString(), 4).setValeur(true);
                }
                else
                {
                    // No go button if GPS-disabled
                    WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vLocNum).opPlus(".CBOX_UseGPS").getString(), 4).setValeur(false);
                    WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vLocNum).opPlus(".BTN_ToGps").getString(), 4).setProp(EWDPropriete.PROP_ETAT, 4);
                }
                if (GWDPBrariBex_handheld2.vWD_GpsLow_.opEgal(true))
                {
                    WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vLocNum).opPlus(".RADIO_GpsType").getString(), 4).setValeur(1);
                }
                else
                {
                    WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vLocNum).opPlus(".RADIO_GpsType").getString(), 4).setValeur(2);
                }
                if (GWDPBrariBex_handheld2.vWD_LastGPSLngLat.opDiff(""))
                {
                    WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vLocNum).opPlus(".BTN_ToGps").getString(), 4).setProp(EWDPropriete.PROP_ETAT, 0);
                }
                else
                {
                    WDIndirection.get(new WDChaineA("IW_Tools").opPlus(vLocNum).opPlus(".BTN_ToGps").getString(), 4).setProp(EWDPropriete.PROP_ETAT, 4);
                }
            }
        }
        finally
        {
            finExecProcLocale();
        }
    }

    /**
     * Without an argument, pane 1 is switched.
     */
    public void fWD_changeIW_Tools()
    {
        fWD_changeIW_Tools(new WDEntier(1));
    }

}
