package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDMAT.WDAPIMath;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDate;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDiversSTD;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.api.WDVM.WDAPIVM;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.fichier.WDParcoursFichier;
import fr.pcsoft.wdjava.framework.projet.WDCollProcAndroid;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

// Part 25 of 29 of the class GWDCPSET_GlobalProcedures. This part holds the
// stratification point calculation procedure, which fills the stratification point lists
// of a result structure from the marker polygon and records the points in a file.
// Used here, declared in other parts:
//   public static WDObjet fWD_updateSyncTable(WDObjet objet, WDObjet objet1, WDObjet objet2, WDObjet objet3)
//   public static WDObjet fWD_updateSyncTable(WDObjet objet, WDObjet objet1, WDObjet objet2)
class GWDCPSET_GlobalProcedures extends WDCollProcAndroid {

  /**
   * Recomputes the stratification points of one parcel. It deletes earlier points, scans the
   * marker polygon row by row, places random points per strip and stores them. Returns false when
   * Distance is 0 or fewer than 3 markers exist, and true otherwise.
   */
  public static WDObjet fWD_stratCalc(WDObjet pOpdrachtId, WDObjet pOpdrachtregelId, WDObjet pHHOpdrachtregelId, WDObjet pHHPerceelId, WDObjet pPerceelId, WDObjet pStratResult, WDObjet pDistance, WDObjet pShowError) {
    initExecProcGlobale("StratCalc");
    WDObjet wDVarQuery_bi = new WDChaineA();
    WDObjet wDVarStratnum_bi = new WDEntier();
    WDObjet wDVarSize_bi = new WDReel();
    WDObjet wDVarRatio_bi = new WDReel();
    WDObjet wDVarSurf_area_bi = new WDReel();
    // array declarations, the arrays themselves are allocated further on
    WDVarNonAllouee wDVarXSectRef_bi = WDVarNonAllouee.ref;
    WDVarNonAllouee wDVarxMinRef_bi = WDVarNonAllouee.ref;
    WDVarNonAllouee wDVarxMaxRef_bi = WDVarNonAllouee.ref;
    WDVarNonAllouee wDVaryMinRef_bi = WDVarNonAllouee.ref;
    WDVarNonAllouee wDVaryMaxRef_bi = WDVarNonAllouee.ref;
    WDVarNonAllouee wDVarslopesRef_bi = WDVarNonAllouee.ref;
    WDVarNonAllouee wDVarcrossingsRef_bi = WDVarNonAllouee.ref;
    WDVarNonAllouee wDVarvertRef_bi = WDVarNonAllouee.ref;
    WDVarNonAllouee wDVarlineXRef_bi = WDVarNonAllouee.ref;
    WDObjet wDVarStep_bi = new WDReel();
    WDObjet wDVarNmax_bi = new WDEntier();
    WDObjet wDVardXX_bi = new WDReel();
    WDObjet wDVardYY_bi = new WDReel();
    WDObjet wDVarsc_dXX_bi = new WDChaineA();
    WDObjet wDVarsc_dYY_bi = new WDChaineA();
    WDObjet wDVarminY_bi = new WDReel();
    WDObjet wDVarmaxY_bi = new WDReel();
    WDVarNonAllouee wDVarXXschaalRef_bi = WDVarNonAllouee.ref;
    WDVarNonAllouee wDVarxxRef_bi = WDVarNonAllouee.ref;
    WDVarNonAllouee wDVarYYschaalRef_bi = WDVarNonAllouee.ref;
    WDVarNonAllouee wDVaryyRef_bi = WDVarNonAllouee.ref;
    WDObjet wDVarFlag_bi = new WDBooleen();
    WDObjet wDVarPointX_bi = new WDReel();
    WDObjet wDVarPointY_bi = new WDReel();
    WDObjet wDVarj_bi = new WDEntier();
    WDObjet wDVark_bi = new WDEntier();
    WDObjet wDVarx_sect_bi = new WDReel();
    WDObjet wDVarslope_bi = new WDReel();
    WDVarNonAllouee wDVarxxxRef_bi = WDVarNonAllouee.ref;
    WDVarNonAllouee wDVaryyyRef_bi = WDVarNonAllouee.ref;
    WDVarNonAllouee wDVarXXRef_bi = WDVarNonAllouee.ref;
    WDVarNonAllouee wDVarYYRef_bi = WDVarNonAllouee.ref;
    WDObjet wDVarrun_bi = new WDEntier();
    WDObjet wDVarcurx_bi = new WDReel();
    WDObjet wDVarcury_bi = new WDReel();
    WDObjet wDVarAllWidth_bi = new WDReel();
    WDObjet wDVarworkWidth_bi = new WDReel();
    WDObjet wDVarxl_bi = new WDReel();
    WDObjet wDVarxr_bi = new WDReel();
    WDObjet wDVary_bi = new WDReel();
    WDObjet wDVary2_bi = new WDReel();
    WDObjet wDVarstrat_calc_count_bi = new WDEntier();
    WDObjet wDVarwsectCnt_bi = new WDReel();
    WDObjet wDVarrandCnt_bi = new WDReel();
    WDObjet wDVarseed_bi = new WDEntier();
    WDObjet wDVarry_bi = new WDReel();
    WDObjet wDVarwi_bi = new WDReel();
    WDObjet wDVarai_bi = new WDReel();
    WDObjet wDVarlat_ai_bi = new WDReel();
    WDObjet wDVarrandW_bi = new WDReel();
    WDObjet wDVarrandN_bi = new WDReel();
    try {
      WDObjet wDVarOpdrachtId_bb = WDParametre.traiterParametre(pOpdrachtId,1,true,0);
      WDObjet wDVarOpdrachtregelId_kp = WDParametre.traiterParametre(pOpdrachtregelId,2,true,0);
      WDObjet wDVarHHOpdrachtregelId_kp = WDParametre.traiterParametre(pHHOpdrachtregelId,3,true,0);
      WDObjet wDVarHHPerceelId_kp = WDParametre.traiterParametre(pHHPerceelId,4,true,0);
      WDObjet wDVarPerceelId_kp = WDParametre.traiterParametre(pPerceelId,5,true,0);
      WDObjet wDVarStratResult_bb = WDParametre.traiterParametre(pStratResult,6,true,0);
      WDObjet wDVarDistance_bb = WDParametre.traiterParametre(pDistance,7,true,0);
      WDObjet wDVarShowError_bb = WDParametre.traiterParametre(pShowError,8,true,0);
      // The busy flag is set back to false at the end of a completed calculation.
      GWDPBrariBex_handheld2.vWD_StratcalcBusy.setValeur(true);
      // Controleer of het om opdrachtregel-perceel of handheld-perceel gaat
      if (wDVarOpdrachtregelId_kp.opEgal(0)) {
        wDVarQuery_bi.setValeur(new WDChaineA(" and HH_OpdrachtregelID = ").opPlus(wDVarHHOpdrachtregelId_kp));
      }
      else {
        wDVarQuery_bi.setValeur(new WDChaineA(" and OpdrachtregelID = ").opPlus(wDVarOpdrachtregelId_kp));
      }
      // eerst alle vorige stratificatiepunten opschonen
      IWDParcours parcours = null;
      try {
        // Every record of this assignment, line and parcel is deleted. Each successful delete is
        // passed to the sync table with the flag set to true.
        parcours = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie"),null,new WDChaineA("OpdrachtID = ").opPlus(wDVarOpdrachtId_bb).opPlus(wDVarQuery_bi).opPlus(" and HH_PerceelID = ").opPlus(wDVarHHPerceelId_kp).opPlus(" and PerceelID = ").opPlus(wDVarPerceelId_kp).getString(),true);
        while (parcours.testParcours()) {
          if (WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie")).opEgal(true)) {
            fWD_updateSyncTable(new WDChaineA("OPDRACHTSTRATIFICATIE"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtstratificatieid"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid"),new WDBooleen(true));
          }
        }
      }
      finally{
        // The loop is closed in finally, so an exception in the body still ends it.
        if (parcours!=null)
        parcours.finParcours();
      }
      // The result arrays are emptied before any early return, so a false result leaves no points
      // in them.
      WDAPITableau.tableauSupprimeTout(WDIndirection.get(wDVarStratResult_bb.opPlus(".StratPoint_Lng_X").getString(),5));
      WDAPITableau.tableauSupprimeTout(WDIndirection.get(wDVarStratResult_bb.opPlus(".StratPoint_Lat_Y").getString(),5));
      WDAPITableau.tableauSupprimeTout(WDIndirection.get(wDVarStratResult_bb.opPlus(".StratPoint_Done").getString(),5));
      WDAPITableau.tableauSupprimeTout(WDIndirection.get(wDVarStratResult_bb.opPlus(".StratPoint_HH_ID").getString(),5));
      if (wDVarDistance_bb.opEgal(0)) {
        return new WDBooleen(false);
      }
      // Fewer than 3 markers cannot enclose an area. The message appears only when ShowError is
      // false.
      if (WDAPITableau.tableauOccurrence(WDIndirection.get(wDVarStratResult_bb.opPlus(".MarkerArrayLng_X").getString(),5)).opInf(3)) {
        if (wDVarShowError_bb.opEgal(false)) {
          WDAPIDialogue.erreur(WDChaineMultilangue.getString("Area can only be calculated if there are more then 2 points given!","Stratificatiepunten kunnen alleen berekend worden als er meer als 2 punten aangegeven zijn!"));
        }
        return new WDBooleen(false);
      }
      // Stratnum depends on Size = Distance/10000: above 20 it is 25, above 10 it is 24, above 5
      // it is 22, otherwise 20. Example: Distance 120000 gives Size 12 and 24 points.
      wDVarStratnum_bi.setValeur(20);
      wDVarSize_bi.setValeur(wDVarDistance_bb.opDiv(10000));
      if (wDVarSize_bi.opSup(20)) {
        wDVarStratnum_bi.setValeur(25);
      }
      else {
        if (wDVarSize_bi.opSup(10)) {
          wDVarStratnum_bi.setValeur(24);
        }
        else {
          if (wDVarSize_bi.opSup(5)) {
            wDVarStratnum_bi.setValeur(22);
          }
        }
      }
      // Ratio is the number of points wanted per unit of Distance. Example: 24/120000 = 0.0002.
      // The zero check above keeps this from dividing by 0.
      wDVarRatio_bi.setValeur(wDVarStratnum_bi.opDiv(wDVarDistance_bb));
      WDTableauSimple wDVarXSect_bi = new WDTableauSimple(1,new int[] {0},0,8);
      WDObjet wDVarxMin_bi = new WDTableauSimple(1,new int[] {0},0,12);
      WDObjet wDVarxMax_bi = new WDTableauSimple(1,new int[] {0},0,12);
      WDObjet wDVaryMin_bi = new WDTableauSimple(1,new int[] {0},0,12);
      WDObjet wDVaryMax_bi = new WDTableauSimple(1,new int[] {0},0,12);
      WDObjet wDVarslopes_bi = new WDTableauSimple(1,new int[] {0},0,12);
      WDObjet wDVarcrossings_bi = new WDTableauSimple(1,new int[] {0},0,12);
      WDObjet wDVarvert_bi = new WDTableauSimple(1,new int[] {0},0,1);
      WDObjet wDVarlineX_bi = new WDTableauSimple(1,new int[] {0},0,12);
      wDVarStep_bi.setValeur(0.001);
      wDVarNmax_bi.setValeur(WDAPITableau.tableauOccurrence(WDIndirection.get(wDVarStratResult_bb.opPlus(".MarkerArrayLng_X").getString(),5)));
      // The fallback values hold in test mode and when there are no markers. Otherwise dXX and dYY
      // come from GWDCPa.LatLngToM over a 0.01 step in latitude and in longitude from the first
      // marker.
      wDVardXX_bi.setValeur(1112.2);
      wDVardYY_bi.setValeur(695.7);
      if (!WDAPIVM.enModeTest().getBoolean() && wDVarNmax_bi.opSup(0)) {
        wDVarsc_dXX_bi.setValeur(GWDCPa.LatLngToM(WDIndirection.get(wDVarStratResult_bb.opPlus(".MarkerArrayLat_Y").getString(),5).get(1).getDouble(), WDIndirection.get(wDVarStratResult_bb.opPlus(".MarkerArrayLng_X").getString(),5).get(1).getDouble(), WDIndirection.get(wDVarStratResult_bb.opPlus(".MarkerArrayLat_Y").getString(),5).get(1).getClone().opPlus(0.01).getDouble(), WDIndirection.get(wDVarStratResult_bb.opPlus(".MarkerArrayLng_X").getString(),5).get(1).getDouble()));
        wDVarsc_dYY_bi.setValeur(GWDCPa.LatLngToM(WDIndirection.get(wDVarStratResult_bb.opPlus(".MarkerArrayLat_Y").getString(),5).get(1).getDouble(), WDIndirection.get(wDVarStratResult_bb.opPlus(".MarkerArrayLng_X").getString(),5).get(1).getDouble(), WDIndirection.get(wDVarStratResult_bb.opPlus(".MarkerArrayLat_Y").getString(),5).get(1).getDouble(), WDIndirection.get(wDVarStratResult_bb.opPlus(".MarkerArrayLng_X").getString(),5).get(1).getClone().opPlus(0.01).getDouble()));
        wDVardXX_bi.setValeur(wDVarsc_dXX_bi);
        wDVardYY_bi.setValeur(wDVarsc_dYY_bi);
      }
      WDObjet wDVarXXschaal_bi = new WDTableauSimple(1,new int[] {0},0,12);
      WDTableauSimple wDVarxx_bi = new WDTableauSimple(1,new int[] {0},0,12);
      WDObjet wDVarYYschaal_bi = new WDTableauSimple(1,new int[] {0},0,12);
      WDObjet wDVaryy_bi = new WDTableauSimple(1,new int[] {0},0,12);
      WDObjet wDVarn_bi = new WDEntier(1);
      while (wDVarn_bi.opInfEgal(wDVarNmax_bi)) {
        wDVarPointX_bi.setValeur(WDIndirection.get(wDVarStratResult_bb.opPlus(".MarkerArrayLng_X").getString(),5).get(wDVarn_bi));
        wDVarPointY_bi.setValeur(WDIndirection.get(wDVarStratResult_bb.opPlus(".MarkerArrayLat_Y").getString(),5).get(wDVarn_bi));
        // shift the Y value slightly until it differs from every earlier point
        wDVarFlag_bi.setValeur(true);
        while (wDVarFlag_bi.opEgal(true)) {
          wDVarFlag_bi.setValeur(false);
          // Y values are nudged up by 0.0001 until no earlier marker shares them. No edge is then
          // horizontal, so no slope is 0 and the division by slope in the scan cannot hit zero.
          WDEntier wDVaryyCount_bi = new WDEntier(WDAPITableau.tableauOccurrence(wDVaryy_bi));
          WDObjet wDVari_bi = new WDEntier(1);
          while (wDVari_bi.opInfEgal(wDVaryyCount_bi)) {
            if (wDVaryy_bi.get(wDVari_bi).opEgal(wDVarPointY_bi)) {
              wDVarPointY_bi.setValeur(wDVarPointY_bi.opPlus(0.0001));
              wDVarFlag_bi.setValeur(true);
              break;
            }
            wDVari_bi.opInc();
          }
        }
        WDAPITableau.tableauAjoute(wDVarxx_bi,wDVarPointX_bi);
        WDAPITableau.tableauAjoute(wDVaryy_bi,wDVarPointY_bi);
        // Both axes are brought to one unit. X is divided by 0.01, and Y is divided by 0.01 and
        // multiplied by dYY/dXX. Example: X 5.12 becomes 512.
        WDAPITableau.tableauAjoute(wDVarXXschaal_bi,wDVarPointX_bi.opDiv(0.01));
        WDAPITableau.tableauAjoute(wDVarYYschaal_bi,wDVarPointY_bi.opDiv(0.01).opMult(wDVardYY_bi.opDiv(wDVardXX_bi)));
        wDVarn_bi.opInc();
      }
      // line data of every polygon edge
      WDObjet wDVarEdge_bi = new WDEntier(1);
      // Edge j runs from marker j to marker k. The last edge wraps from Nmax back to 1 and closes
      // the polygon.
      while (wDVarEdge_bi.opInfEgal(wDVarNmax_bi)) {
        wDVarj_bi.setValeur(wDVarEdge_bi);
        if (wDVarj_bi.opEgal(wDVarNmax_bi)) {
          wDVark_bi.setValeur(1);
        }
        else {
          wDVark_bi.setValeur(wDVarEdge_bi.opPlus(1));
        }
        // A non-vertical edge stores its y-intercept b, which this expression reduces to b =
        // (Yj·Xk − Yk·Xj)/(Xk − Xj), and slope = (Yj − b)/Xj. Example: (1,2) and (3,6) give b = (6
        // − 6)/2 = 0 and slope 2. Vertical edges keep the previous x_sect, but for them the scan
        // reads only lineX.
        if (wDVarXXschaal_bi.get(wDVarj_bi).opDiff(wDVarXXschaal_bi.get(wDVark_bi))) {
          wDVarx_sect_bi.setValeur(wDVarYYschaal_bi.get(wDVarj_bi).opMult(wDVarXXschaal_bi.get(wDVark_bi)).opDiv(wDVarXXschaal_bi.get(wDVarj_bi).opMult(wDVarXXschaal_bi.get(wDVark_bi))).opMoins(wDVarYYschaal_bi.get(wDVark_bi).opMult(wDVarXXschaal_bi.get(wDVarj_bi)).opDiv(wDVarXXschaal_bi.get(wDVarj_bi).opMult(wDVarXXschaal_bi.get(wDVark_bi)))).opDiv(wDVarXXschaal_bi.get(wDVark_bi).opDiv(wDVarXXschaal_bi.get(wDVarj_bi).opMult(wDVarXXschaal_bi.get(wDVark_bi))).opMoins(wDVarXXschaal_bi.get(wDVarj_bi).opDiv(wDVarXXschaal_bi.get(wDVark_bi).opMult(wDVarXXschaal_bi.get(wDVarj_bi))))));
          WDAPITableau.tableauAjoute(wDVarvert_bi,new WDBooleen(false));
          WDAPITableau.tableauAjoute(wDVarlineX_bi,wDVarXXschaal_bi.get(wDVarj_bi));
        }
        else {
          WDAPITableau.tableauAjoute(wDVarvert_bi,new WDBooleen(true));
          WDAPITableau.tableauAjoute(wDVarlineX_bi,wDVarXXschaal_bi.get(wDVarj_bi));
        }
        wDVarslope_bi.setValeur(wDVarYYschaal_bi.get(wDVarj_bi).opMoins(wDVarx_sect_bi).opDiv(wDVarXXschaal_bi.get(wDVarj_bi)));
        WDAPITableau.tableauAjoute(wDVarXSect_bi,wDVarEdge_bi);
        WDAPITableau.tableauAjoute(wDVarslopes_bi,wDVarslope_bi);
        WDAPITableau.tableauAjoute(wDVarcrossings_bi,wDVarx_sect_bi);
        if (wDVarXXschaal_bi.get(wDVarj_bi).opInf(wDVarXXschaal_bi.get(wDVark_bi))) {
          WDAPITableau.tableauAjoute(wDVarxMin_bi,wDVarXXschaal_bi.get(wDVarj_bi));
          WDAPITableau.tableauAjoute(wDVarxMax_bi,wDVarXXschaal_bi.get(wDVark_bi));
        }
        else {
          WDAPITableau.tableauAjoute(wDVarxMin_bi,wDVarXXschaal_bi.get(wDVark_bi));
          WDAPITableau.tableauAjoute(wDVarxMax_bi,wDVarXXschaal_bi.get(wDVarj_bi));
        }
        if (wDVarYYschaal_bi.get(wDVarj_bi).opInf(wDVarYYschaal_bi.get(wDVark_bi))) {
          WDAPITableau.tableauAjoute(wDVaryMin_bi,wDVarYYschaal_bi.get(wDVarj_bi));
          WDAPITableau.tableauAjoute(wDVaryMax_bi,wDVarYYschaal_bi.get(wDVark_bi));
        }
        else {
          WDAPITableau.tableauAjoute(wDVaryMin_bi,wDVarYYschaal_bi.get(wDVark_bi));
          WDAPITableau.tableauAjoute(wDVaryMax_bi,wDVarYYschaal_bi.get(wDVarj_bi));
        }
        // A value of 0 in minY or maxY counts as not yet set, so the first Y seen replaces it.
        if (wDVarYYschaal_bi.get(wDVarj_bi).opSup(wDVarmaxY_bi) | wDVarmaxY_bi.opEgal(0)) {
          wDVarmaxY_bi.setValeur(wDVarYYschaal_bi.get(wDVarj_bi));
        }
        if (wDVarYYschaal_bi.get(wDVarj_bi).opInf(wDVarminY_bi) | wDVarminY_bi.opEgal(0)) {
          wDVarminY_bi.setValeur(wDVarYYschaal_bi.get(wDVarj_bi));
        }
        if (wDVarYYschaal_bi.get(wDVark_bi).opSup(wDVarmaxY_bi) | wDVarmaxY_bi.opEgal(0)) {
          wDVarmaxY_bi.setValeur(wDVarYYschaal_bi.get(wDVark_bi));
        }
        if (wDVarYYschaal_bi.get(wDVark_bi).opInf(wDVarminY_bi) | wDVarminY_bi.opEgal(0)) {
          wDVarminY_bi.setValeur(wDVarYYschaal_bi.get(wDVark_bi));
        }
        wDVarEdge_bi.opInc();
      }
      WDObjet wDVarxxx_bi = new WDTableauSimple(1,new int[] {0},0,12);
      WDObjet wDVaryyy_bi = new WDTableauSimple(1,new int[] {0},0,12);
      WDObjet wDVarXX_bi = new WDTableauSimple(1,new int[] {0},0,12);
      WDObjet wDVarYY_bi = new WDTableauSimple(1,new int[] {0},0,12);
      // y2 starts at the top row and gives the upper bound of the random Y range.
      wDVary_bi.setValeur(wDVarmaxY_bi);
      wDVary2_bi.setValeur(wDVary_bi);
      // scan the polygon line by line from top to bottom
      while (wDVary_bi.opSupEgal(wDVarminY_bi)) {
        WDAPITableau.tableauSupprimeTout(wDVarxxx_bi);
        WDAPITableau.tableauSupprimeTout(wDVaryyy_bi);
        WDAPITableau.tableauSupprimeTout(wDVarXX_bi);
        WDAPITableau.tableauSupprimeTout(wDVarYY_bi);
        WDEntier wDVarEdgeCount_bi = new WDEntier(WDAPITableau.tableauOccurrence(wDVarXSect_bi));
        WDObjet wDVarSeg_bi = new WDEntier(1);
        while (wDVarSeg_bi.opInfEgal(wDVarEdgeCount_bi)) {
          // An edge counts for this row only when y lies within its Y range. curx is its crossing
          // at y and cury its crossing one step lower. A vertical edge uses lineX for both.
          if (wDVary_bi.opSupEgal(wDVaryMin_bi.get(wDVarSeg_bi)) & wDVary_bi.opInfEgal(wDVaryMax_bi.get(wDVarSeg_bi))) {
            if (wDVarvert_bi.get(wDVarSeg_bi).opEgal(false)) {
              wDVarcurx_bi.setValeur(wDVary_bi.opMoins(wDVarcrossings_bi.get(wDVarSeg_bi)).opDiv(wDVarslopes_bi.get(wDVarSeg_bi)));
              wDVarcury_bi.setValeur(wDVary_bi.opMoins(wDVarStep_bi).opMoins(wDVarcrossings_bi.get(wDVarSeg_bi)).opDiv(wDVarslopes_bi.get(wDVarSeg_bi)));
            }
            else {
              wDVarcurx_bi.setValeur(wDVarlineX_bi.get(wDVarSeg_bi));
              wDVarcury_bi.setValeur(wDVarlineX_bi.get(wDVarSeg_bi));
            }
            // Crossings outside the edge's own X range are dropped, so extended lines of other
            // edges add nothing.
            if (wDVarcurx_bi.opSupEgal(wDVarxMin_bi.get(wDVarSeg_bi)) & wDVarcurx_bi.opInfEgal(wDVarxMax_bi.get(wDVarSeg_bi))) {
              WDAPITableau.tableauAjoute(wDVarxxx_bi,wDVarcurx_bi);
              WDAPITableau.tableauAjoute(wDVaryyy_bi,wDVarcury_bi);
            }
          }
          wDVarSeg_bi.opInc();
        }
        // sort the crossings into XX/YY, used ones are marked with 999999999
        WDEntier wDVarCrossCount_bi = new WDEntier(WDAPITableau.tableauOccurrence(wDVarxxx_bi));
        wDVarrun_bi.setValeur(1);
        while (wDVarrun_bi.opInfEgal(wDVarCrossCount_bi)) {
          if (! (WDAPITableau.tableauOccurrence(wDVarXX_bi).opEgal(0))) {
            WDEntier wDVarSortCount_bi = new WDEntier(WDAPITableau.tableauOccurrence(wDVarxxx_bi));
            WDObjet wDVarm_bi = new WDEntier(1);
            while (wDVarm_bi.opInfEgal(wDVarSortCount_bi)) {
              if (wDVarxxx_bi.get(wDVarm_bi).opDiff(999999999)) {
                if (wDVarxxx_bi.get(wDVarm_bi).opInfEgal(wDVarXX_bi.get(1))) {
                  WDAPITableau.tableauInsere(wDVarXX_bi,new WDEntier(1),wDVarxxx_bi.get(wDVarm_bi));
                  wDVarxxx_bi.get(wDVarm_bi).setValeur(999999999);
                  WDAPITableau.tableauInsere(wDVarYY_bi,new WDEntier(1),wDVaryyy_bi.get(wDVarm_bi));
                  break;

                }
                if (! (wDVarxxx_bi.get(wDVarm_bi).opSupEgal(wDVarXX_bi.get(WDAPITableau.tableauOccurrence(wDVarXX_bi))))) {
                  WDEntier wDVarSortedCount_bi = new WDEntier(WDAPITableau.tableauOccurrence(wDVarXX_bi));
                  WDObjet wDVarpos_bi = new WDEntier(1);
                  while (wDVarpos_bi.opInfEgal(wDVarSortedCount_bi)) {
                    if (wDVarxxx_bi.get(wDVarm_bi).opInfEgal(wDVarXX_bi.get(1))) {
                      WDAPITableau.tableauInsere(wDVarXX_bi,new WDEntier(1),wDVarxxx_bi.get(wDVarm_bi));
                      wDVarxxx_bi.get(wDVarm_bi).setValeur(999999999);
                      WDAPITableau.tableauInsere(wDVarYY_bi,new WDEntier(1),wDVaryyy_bi.get(wDVarm_bi));
                      break;

                    }
                    if (wDVarxxx_bi.get(wDVarm_bi).opInf(wDVarXX_bi.get(wDVarpos_bi))) {
                      WDAPITableau.tableauInsere(wDVarXX_bi,wDVarpos_bi,wDVarxxx_bi.get(wDVarm_bi));
                      wDVarxxx_bi.get(wDVarm_bi).setValeur(999999999);
                      WDAPITableau.tableauInsere(wDVarYY_bi,wDVarpos_bi,wDVaryyy_bi.get(wDVarm_bi));
                      break;

                    }
                    wDVarpos_bi.opInc();
                  }
                }
                else {
                  WDAPITableau.tableauAjoute(wDVarXX_bi,wDVarxxx_bi.get(wDVarm_bi));
                  wDVarxxx_bi.get(wDVarm_bi).setValeur(999999999);
                  WDAPITableau.tableauAjoute(wDVarYY_bi,wDVaryyy_bi.get(wDVarm_bi));
                }
                if (wDVarxxx_bi.get(wDVarm_bi).opDiff(999999999)) {
                  wDVarxxx_bi.get(wDVarm_bi).setValeur(999999999);
                }
                break;

              }
              wDVarm_bi.opInc();
            }
          }
          else {
            WDAPITableau.tableauAjoute(wDVarXX_bi,wDVarxxx_bi.get(1));
            wDVarxxx_bi.get(1).setValeur(999999999);
            WDAPITableau.tableauAjoute(wDVarYY_bi,wDVaryyy_bi.get(1));
          }
          wDVarrun_bi.opInc();
        }
        // every pair of crossings bounds a section inside the polygon
        WDEntier wDVarPairCount_bi = new WDEntier(WDAPITableau.tableauOccurrence(wDVarxxx_bi));
        WDObjet wDVarPair_bi = new WDEntier(1);
        while (wDVarPair_bi.opInfEgal(wDVarPairCount_bi)) {
          if (wDVarPair_bi.opInf(WDAPITableau.tableauOccurrence(wDVarxxx_bi))) {
            wDVarxl_bi.setValeur(wDVarXX_bi.get(wDVarPair_bi));
            wDVarxr_bi.setValeur(wDVarXX_bi.get(wDVarPair_bi.opPlus(1)));
            // XX holds crossings at row y and YY the matching crossings one step lower. xl becomes
            // the larger of the left pair and xr the smaller of the right pair. The slanted parts
            // workWidth and AllWidth each count for half, which gives the trapezoid area of the
            // strip.
            wDVarworkWidth_bi.setValeur(WDAPIMath.abs(wDVarXX_bi.get(wDVarPair_bi.opPlus(1)).opMoins(wDVarYY_bi.get(wDVarPair_bi.opPlus(1)))));
            if (wDVarXX_bi.get(wDVarPair_bi.opPlus(1)).opInf(wDVarYY_bi.get(wDVarPair_bi.opPlus(1)))) {
              wDVarxr_bi.setValeur(wDVarXX_bi.get(wDVarPair_bi.opPlus(1)));
            }
            else {
              wDVarxr_bi.setValeur(wDVarYY_bi.get(wDVarPair_bi.opPlus(1)));
            }
            wDVarAllWidth_bi.setValeur(WDAPIMath.abs(wDVarXX_bi.get(wDVarPair_bi).opMoins(wDVarYY_bi.get(wDVarPair_bi))));
            if (wDVarXX_bi.get(wDVarPair_bi).opSup(wDVarYY_bi.get(wDVarPair_bi))) {
              wDVarxl_bi.setValeur(wDVarXX_bi.get(wDVarPair_bi));
            }
            else {
              wDVarxl_bi.setValeur(wDVarYY_bi.get(wDVarPair_bi));
            }
            // Strip area is ((xr − xl) + 0.5·workWidth + 0.5·AllWidth)·Step, then ×1000×dXX×1.115.
            // Example: xr − xl = 2, widths 0.4 and 0.2, Step 0.001 gives (2 + 0.2 + 0.1)·0.001 =
            // 0.0023 before the last two factors.
            wDVarwsectCnt_bi.setValeur(wDVarxr_bi.opMoins(wDVarxl_bi).opMult(wDVarStep_bi));
            wDVarwsectCnt_bi.setValeur(wDVarwsectCnt_bi.opPlus(wDVarworkWidth_bi.opMult(wDVarStep_bi).opMult(0.5)));
            wDVarwsectCnt_bi.setValeur(wDVarwsectCnt_bi.opPlus(wDVarAllWidth_bi.opMult(wDVarStep_bi).opMult(0.5)));
            wDVarwsectCnt_bi.setValeur(wDVarwsectCnt_bi.opMult(1000).opMult(wDVardXX_bi));
            wDVarwsectCnt_bi.setValeur(wDVarwsectCnt_bi.opMult(1.115));
            wDVarSurf_area_bi.setValeur(wDVarSurf_area_bi.opPlus(wDVarwsectCnt_bi));
            wDVarrandCnt_bi.setValeur(wDVarwsectCnt_bi.opMult(wDVarRatio_bi));
            wDVarseed_bi.setValeur(wDVary_bi.opMult(wDVarxl_bi).opPlus(WDAPIDiversSTD.hasard(0,999).opMoins(WDAPIChaine.val(WDAPIDate.heureSys()))));
            // The generator is reseeded for every strip from the row, the left bound, a random
            // value and the system time. multitache(-1) lets other work run during the long scan.
            WDAPIDiversSTD.initHasard(wDVarseed_bi.getInt());
            WDAPIVM.multitache(-1);
            // The point count is rounded down when more points exist than the running area ×
            // Ratio, otherwise up, so the total follows Ratio × area. Once Stratnum points exist,
            // no further points are placed.
            if (wDVarstrat_calc_count_bi.opSup(wDVarSurf_area_bi.opMult(wDVarRatio_bi))) {
              wDVarrandCnt_bi.setValeur(WDAPIMath.arrondiInferieur(wDVarrandCnt_bi));
            }
            else {
              wDVarrandCnt_bi.setValeur(WDAPIMath.arrondiSuperieur(wDVarrandCnt_bi));
            }
            if (wDVarstrat_calc_count_bi.opSupEgal(wDVarStratnum_bi)) {
              wDVarrandCnt_bi.setValeur(0);
            }
            WDReel wDVarRandMax_bi = new WDReel(wDVarrandCnt_bi);
            WDObjet wDVarrx_bi = new WDReel(1);
            while (wDVarrx_bi.opInfEgal(wDVarRandMax_bi)) {
              wDVarry_bi.setValeur(wDVary_bi.opMoins(wDVarStep_bi));
              // The strip is split into randCnt equal parts of width wi, and one point is drawn
              // per part. Bounds are ×10000 so hasard gets integers, then /10000 and ×0.01 undo
              // that and the /0.01 scaling. Example: ai 512.3456 becomes 5123456 and ends as
              // 5.123456.
              wDVarwi_bi.setValeur(wDVarxr_bi.opMoins(wDVarxl_bi).opDiv(wDVarrandCnt_bi));
              wDVarai_bi.setValeur(wDVarxl_bi.opPlus(wDVarrx_bi.opMoins(1).opMult(wDVarwi_bi)));
              wDVarlat_ai_bi.setValeur(wDVarai_bi.opPlus(wDVarwi_bi).opMult(10000));
              wDVarai_bi.setValeur(wDVarai_bi.opMult(10000));
              if (wDVarai_bi.opInf(wDVarlat_ai_bi)) {
                wDVarrandW_bi.setValeur(WDAPIDiversSTD.hasard(wDVarai_bi.getInt(),wDVarlat_ai_bi.getInt()).opDiv(10000).opMult(0.01));
              }
              else {
                wDVarrandW_bi.setValeur(WDAPIDiversSTD.hasard(wDVarlat_ai_bi.getInt(),wDVarai_bi.getInt()).opDiv(10000).opMult(0.01));
              }
              // Y is drawn between one step below the row and y2, then the dYY/dXX factor and the
              // /0.01 scaling are undone. y2 then takes this row's lower bound.
              wDVarrandN_bi.setValeur(WDAPIDiversSTD.hasard(wDVarry_bi.opMult(10000).getInt(),wDVary2_bi.opMult(10000).getInt()).opDiv(10000).opDiv(wDVardYY_bi.opDiv(wDVardXX_bi)).opMult(0.01));
              wDVary2_bi.setValeur(wDVarry_bi);
              WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie"));
              WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtid").setValeur(wDVarOpdrachtId_bb);
              WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtregelid").setValeur(wDVarOpdrachtregelId_kp);
              WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtregelid").setValeur(wDVarHHOpdrachtregelId_kp);
              WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_perceelid").setValeur(wDVarHHPerceelId_kp);
              WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceelid").setValeur(wDVarPerceelId_kp);
              // Coordinates are stored rounded to 6 decimals.
              WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceellat").setValeur(WDAPIMath.arrondi(wDVarrandN_bi,6));
              WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceellon").setValeur(WDAPIMath.arrondi(wDVarrandW_bi,6));
              // A failed insert shows the error and adds no entry to the result arrays, but
              // strat_calc_count still grows.
              if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie")).opEgal(false)) {
                WDAPIDialogue.erreur(new WDChaineA("Fout bij toevoegen stratificatie punten!\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
              }
              else {
                // The result arrays are filled from the record after hAjoute, so they hold the
                // stored lon, lat, done and handheld id. Each new point is also passed to the sync
                // table.
                WDAPITableau.tableauAjoute(WDIndirection.get(wDVarStratResult_bb.opPlus(".StratPoint_Lng_X").getString(),5),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceellon"));
                WDAPITableau.tableauAjoute(WDIndirection.get(wDVarStratResult_bb.opPlus(".StratPoint_Lat_Y").getString(),5),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("perceellat"));
                WDAPITableau.tableauAjoute(WDIndirection.get(wDVarStratResult_bb.opPlus(".StratPoint_Done").getString(),5),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("done"));
                WDAPITableau.tableauAjoute(WDIndirection.get(wDVarStratResult_bb.opPlus(".StratPoint_HH_ID").getString(),5),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid"));
                fWD_updateSyncTable(new WDChaineA("OPDRACHTSTRATIFICATIE"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("opdrachtstratificatieid"),WDAPIHF.getFichierSansCasseNiAccent("opdrachtstratificatie").getRubriqueSansCasseNiAccent("hh_opdrachtstratificatieid"));
              }
              wDVarstrat_calc_count_bi.opInc();
              wDVarrx_bi.opInc();
            }
          }
          wDVarPair_bi.setValeur(wDVarPair_bi.opPlus(2));
        }
        wDVary_bi.setValeur(wDVary_bi.opMoins(wDVarStep_bi));
      }
      // TotalStratPoints equals the number of stored points. DrawStratPoints runs only when there
      // is at least one.
      WDIndirection.get(wDVarStratResult_bb.opPlus(".TotalStratPoints").getString(),5).setValeur(WDAPITableau.tableauOccurrence(WDIndirection.get(wDVarStratResult_bb.opPlus(".StratPoint_Lng_X").getString(),5)));
      if (WDAPITableau.tableauOccurrence(WDIndirection.get(wDVarStratResult_bb.opPlus(".StratPoint_Lng_X").getString(),5)).opSup(0)) {
        WDAPIVM.executeTraitement(wDVarStratResult_bb.opPlus(".DrawStratPoints"),10,new WDObjet[] {new WDBooleen(false),
          new WDBooleen(true)});
      }
      GWDPBrariBex_handheld2.vWD_StratcalcBusy.setValeur(false);
      return new WDBooleen(true);
    }
    finally {
      finExecProcGlobale();
    }
  }
}
