package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDMAT.WDAPIMath;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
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

// Global procedures. OppCalc works out the area of a parcel from the marker coordinates,
// writes the result and updates the related records.
class GWDCPSET_GlobalProcedures extends WDCollProcAndroid
{

  /**
   * Returns the area as vOppP. That is the strip sum scaled at the end, and it is 10000 times the
   * value written to berekend_ha. Kaart is the name of a map control. Its marker arrays are looked
   * up by name through indirection. Opslaan decides whether anything is written.
   */
  public static WDObjet fWD_oppCalc(WDObjet param1, WDObjet param2, WDObjet param3, WDObjet param4, WDObjet param5, WDObjet param6)
  {
    // Paired with finExecProcGlobale in the outer finally, so the early return below also closes
    // the call.
    initExecProcGlobale("OppCalc");
    WDVarNonAllouee vWD_LocationX = WDVarNonAllouee.ref, vWD_LocationY = WDVarNonAllouee.ref;
    WDVarNonAllouee vWD_ScreenLocationX = WDVarNonAllouee.ref, vWD_ScreenLocationY = WDVarNonAllouee.ref;
    WDVarNonAllouee vWD_MaxY = WDVarNonAllouee.ref, vWD_MinY = WDVarNonAllouee.ref, vWD_MaxX = WDVarNonAllouee.ref, vWD_MinX = WDVarNonAllouee.ref, vWD_FactorXY = WDVarNonAllouee.ref;
    WDObjet vWD_vFakNr = new WDReel();
    WDObjet vWD_vOppP = new WDReel();
    WDObjet vWD_vMapBreedte = new WDReel();
    WDObjet vWD_vMapHoogte = new WDReel();
    WDObjet vWD_vMarkerAantal = new WDEntier();
    WDObjet vWD_vMarkCoord1 = new WDChaineA();
    WDObjet vWD_vMarkCoord2 = new WDChaineA();
    WDObjet vWD_vMinY = new WDReel();
    WDObjet vWD_vMaxY = new WDReel();
    WDVarNonAllouee vWD_TestX1 = WDVarNonAllouee.ref, vWD_TestY1 = WDVarNonAllouee.ref, vWD_TestX2 = WDVarNonAllouee.ref, vWD_TestY2 = WDVarNonAllouee.ref;
    WDObjet vWD_vMsgArray = new WDChaineA();
    WDObjet vWD_vDuplicate = new WDBooleen();
    WDObjet vWD_vTempX = new WDReel();
    WDObjet vWD_vTempY = new WDReel();
    WDObjet vWD_vItemNr = new WDEntier();
    WDObjet vWD_vNextItemNr = new WDEntier();
    WDObjet vWD_vSnijpunt = new WDReel();
    WDObjet vWD_vGetal = new WDReel();
    WDVarNonAllouee vWD_X1 = WDVarNonAllouee.ref, vWD_X2 = WDVarNonAllouee.ref, vWD_Y1 = WDVarNonAllouee.ref, vWD_Y2 = WDVarNonAllouee.ref;
    WDObjet vWD_vTeller = new WDEntier();
    WDObjet vWD_vSnijX1 = new WDReel();
    WDObjet vWD_vSnijX2 = new WDReel();
    WDObjet vWD_vYgrensTegenStroom = new WDReel();
    WDObjet vWD_vYgrensMedeStroom = new WDReel();
    WDObjet vWD_vXgrensOnder = new WDReel();
    WDObjet vWD_vXgrensBoven = new WDReel();
    WDObjet vWD_vBorderY = new WDReel();
    WDObjet vWD_vOpp = new WDReel();
    WDObjet vWD_gvSyncNaam = new WDChaineA();
    WDObjet vWD_gvRubriekValue = new WDEntier();
    WDObjet vWD_gvSyncNaam1 = new WDChaineA();
    WDObjet vWD_gvRubriekValue1 = new WDEntier();
    try {
    WDObjet vWD_PerceelID = WDParametre.traiterParametre(param1, 1, true, 0);
    WDObjet vWD_HH_PerceelID = WDParametre.traiterParametre(param2, 2, true, 0);
    WDObjet vWD_Kaart = WDParametre.traiterParametre(param3, 3, true, 0);
    WDObjet vWD_Opslaan = WDParametre.traiterParametre(param4, 4, true, 0);
    WDObjet vWD_OpdrachtregelID = WDParametre.traiterParametre(param5, 5, true, 0);
    WDObjet vWD_HH_OpdrachtregelID = WDParametre.traiterParametre(param6, 6, true, 0);
    // Fewer than 3 longitudes means no enclosed area. The user gets an error and the result is 0,
    // not vOppP.
    if (WDAPITableau.tableauOccurrence(WDIndirection.get(vWD_Kaart.opPlus(".MarkerArrayLng_X").getString(), 5)).opInf(3)) {

      WDAPIDialogue.erreur(WDChaineMultilangue.getString("Area can only be calculated if there are more then 2 points given!", "Stratificatiepunten kunnen alleen berekend worden als er meer als 2 punten aangegeven zijn!"));
      return new WDEntier(0);
    }
    // Index n in these arrays always describes the edge from marker n to the next marker. Every
    // append in the edge loop must stay in step or the sweep reads the wrong edge.
    WDTableauSimple vWD_vPuntNr = new WDTableauSimple(1, new int[]{0}, 0, 8);
    WDObjet vWD_vAbsXMin = new WDTableauSimple(1, new int[]{0}, 0, 12);
    WDObjet vWD_vAbsXMax = new WDTableauSimple(1, new int[]{0}, 0, 12);
    WDObjet vWD_vAbsYmin = new WDTableauSimple(1, new int[]{0}, 0, 12);
    WDObjet vWD_vAbsYmax = new WDTableauSimple(1, new int[]{0}, 0, 12);
    WDObjet vWD_vSlope = new WDTableauSimple(1, new int[]{0}, 0, 12);
    WDObjet vWD_vIntercept = new WDTableauSimple(1, new int[]{0}, 0, 12);
    WDObjet vWD_vPuntNr1 = new WDTableauSimple(1, new int[]{0}, 0, 1);
    WDObjet vWD_vPuntNr2 = new WDTableauSimple(1, new int[]{0}, 0, 12);
    vWD_vFakNr.setValeur(0.001);
    vWD_vMapBreedte.setValeur(1112.2);
    vWD_vMapHoogte.setValeur(695.7);
    vWD_vMarkerAantal.setValeur(WDAPITableau.tableauOccurrence(WDIndirection.get(vWD_Kaart.opPlus(".MarkerArrayLng_X").getString(), 5)));
    // Outside test mode, the fixed map size is replaced by LatLngToM results. Both calls start at
    // marker 1: the first steps latitude by 0.01 and feeds the width, the second steps longitude
    // by 0.01 and feeds the height. In test mode the constants above stay.
    if (!WDAPIVM.enModeTest().getBoolean() && vWD_vMarkerAantal.opSup(0)) {

      vWD_vMarkCoord1.setValeur(GWDCPa.LatLngToM(WDIndirection.get(vWD_Kaart.opPlus(".MarkerArrayLat_Y").getString(), 5).get(1).getDouble(), WDIndirection.get(vWD_Kaart.opPlus(".MarkerArrayLng_X").getString(), 5).get(1).getDouble(), WDIndirection.get(vWD_Kaart.opPlus(".MarkerArrayLat_Y").getString(), 5).get(1).getClone().opPlus(0.01).getDouble(), WDIndirection.get(vWD_Kaart.opPlus(".MarkerArrayLng_X").getString(), 5).get(1).getDouble()));
      vWD_vMarkCoord2.setValeur(GWDCPa.LatLngToM(WDIndirection.get(vWD_Kaart.opPlus(".MarkerArrayLat_Y").getString(), 5).get(1).getDouble(), WDIndirection.get(vWD_Kaart.opPlus(".MarkerArrayLng_X").getString(), 5).get(1).getDouble(), WDIndirection.get(vWD_Kaart.opPlus(".MarkerArrayLat_Y").getString(), 5).get(1).getDouble(), WDIndirection.get(vWD_Kaart.opPlus(".MarkerArrayLng_X").getString(), 5).get(1).getClone().opPlus(0.01).getDouble()));
      vWD_vMapBreedte.setValeur(vWD_vMarkCoord1);
      vWD_vMapHoogte.setValeur(vWD_vMarkCoord2);
    }
    WDObjet vWD_vMarkerX = new WDTableauSimple(1, new int[]{0}, 0, 12);
    WDTableauSimple vWD_vLng = new WDTableauSimple(1, new int[]{0}, 0, 12);
    WDObjet vWD_vMarkerY = new WDTableauSimple(1, new int[]{0}, 0, 12);
    WDObjet vWD_vLat = new WDTableauSimple(1, new int[]{0}, 0, 12);
    WDObjet vWD_vMarker = new WDEntier(1);
    while (vWD_vMarker.opInfEgal(vWD_vMarkerAantal))
{
  vWD_vTempX.setValeur(WDIndirection.get(vWD_Kaart.opPlus(".MarkerArrayLng_X").getString(), 5).get(vWD_vMarker));
  vWD_vTempY.setValeur(WDIndirection.get(vWD_Kaart.opPlus(".MarkerArrayLat_Y").getString(), 5).get(vWD_vMarker));
  // shift a latitude that is already taken until no two points share the same Y
  vWD_vDuplicate.setValeur(true);
  while (vWD_vDuplicate.opEgal(true))
{
    vWD_vDuplicate.setValeur(false);
    WDEntier vWD_vAantalLat = new WDEntier(WDAPITableau.tableauOccurrence(vWD_vLat));
    WDObjet vWD_vLatNr = new WDEntier(1);
    // The scan restarts from the first latitude after every shift, because the shifted value can
    // hit a latitude checked earlier. Only Y is made unique; equal X values are kept.
    while (vWD_vLatNr.opInfEgal(vWD_vAantalLat))
{
      if (vWD_vLat.get(vWD_vLatNr).opEgal(vWD_vTempY)) {

        vWD_vTempY.setValeur(vWD_vTempY.opPlus(0.0001));
        vWD_vDuplicate.setValeur(true);
        break;
      }
      vWD_vLatNr.opInc();
}
}
  WDAPITableau.tableauAjoute(vWD_vLng, vWD_vTempX);
  WDAPITableau.tableauAjoute(vWD_vLat, vWD_vTempY);
  // X is longitude times 100. Y is latitude times 100 times height/width. Example: lng 5.12 gives
  // 512. Lat 52.0 with 695.7/1112.2 gives about 3252.7.
  WDAPITableau.tableauAjoute(vWD_vMarkerX, vWD_vTempX.opDiv(0.01));
  WDAPITableau.tableauAjoute(vWD_vMarkerY, vWD_vTempY.opDiv(0.01).opMult(vWD_vMapHoogte.opDiv(vWD_vMapBreedte)));
  vWD_vMsgArray.setValeur(vWD_vMsgArray.opPlus(WDIndirection.get(vWD_Kaart.opPlus(".MarkerArrayLng_X").getString(), 5).get(vWD_vMarker)).opPlus("\r\n").opPlus(WDIndirection.get(vWD_Kaart.opPlus(".MarkerArrayLat_Y").getString(), 5).get(vWD_vMarker)).opPlus("\r\n").opPlus("\r\n"));
  vWD_vMarker.opInc();
}
    vWD_vMsgArray.setValeur(vWD_vMapHoogte.opPlus("\r\n").opPlus(vWD_vMapBreedte).opPlus("\r\n").opPlus("\r\n").opPlus(vWD_vMsgArray));
    WDObjet vWD_vTussenPunten = new WDEntier(1);
    while (vWD_vTussenPunten.opInfEgal(vWD_vMarkerAantal))
{
  vWD_vItemNr.setValeur(vWD_vTussenPunten);
  // The last marker pairs with marker 1, which closes the polygon.
  if (vWD_vItemNr.opEgal(vWD_vMarkerAantal)) {

    vWD_vNextItemNr.setValeur(1);
  }
  else {

    vWD_vNextItemNr.setValeur(vWD_vTussenPunten.opPlus(1));
  }
  if (vWD_vMarkerX.get(vWD_vItemNr).opDiff(vWD_vMarkerX.get(vWD_vNextItemNr))) {

    // This reduces to (y1*x2 - y2*x1) / (x2 - x1), the Y at X = 0 of the line through both points.
    // Example: (1,3) and (3,7) give 1. It divides by x1*x2.
    vWD_vSnijpunt.setValeur(vWD_vMarkerY.get(vWD_vItemNr).opMult(vWD_vMarkerX.get(vWD_vNextItemNr)).opDiv(vWD_vMarkerX.get(vWD_vItemNr).opMult(vWD_vMarkerX.get(vWD_vNextItemNr))).opMoins(vWD_vMarkerY.get(vWD_vNextItemNr).opMult(vWD_vMarkerX.get(vWD_vItemNr)).opDiv(vWD_vMarkerX.get(vWD_vItemNr).opMult(vWD_vMarkerX.get(vWD_vNextItemNr)))).opDiv(vWD_vMarkerX.get(vWD_vNextItemNr).opDiv(vWD_vMarkerX.get(vWD_vItemNr).opMult(vWD_vMarkerX.get(vWD_vNextItemNr))).opMoins(vWD_vMarkerX.get(vWD_vItemNr).opDiv(vWD_vMarkerX.get(vWD_vNextItemNr).opMult(vWD_vMarkerX.get(vWD_vItemNr))))));

    // false marks a sloped edge and true a vertical one. The sweep uses slope and intercept only
    // for false. For a vertical edge it uses vPuntNr2, the shared X.
    WDAPITableau.tableauAjoute(vWD_vPuntNr1, new WDBooleen(false));
    WDAPITableau.tableauAjoute(vWD_vPuntNr2, vWD_vMarkerX.get(vWD_vItemNr));
  }
  else // de coordinaat X is voor vWD_vItemNr en vWD_vNextItemNr gelijk
{

    WDAPITableau.tableauAjoute(vWD_vPuntNr1, new WDBooleen(true));
    WDAPITableau.tableauAjoute(vWD_vPuntNr2, vWD_vMarkerX.get(vWD_vItemNr));

  }
  // ------- evaluate positions -------

  vWD_vGetal.setValeur(vWD_vMarkerY.get(vWD_vItemNr).opMoins(vWD_vSnijpunt).opDiv(vWD_vMarkerX.get(vWD_vItemNr)));
  WDAPITableau.tableauAjoute(vWD_vPuntNr, vWD_vTussenPunten);
  WDAPITableau.tableauAjoute(vWD_vSlope, vWD_vGetal);
  WDAPITableau.tableauAjoute(vWD_vIntercept, vWD_vSnijpunt);
  if (vWD_vMarkerX.get(vWD_vItemNr).opInf(vWD_vMarkerX.get(vWD_vNextItemNr))) {

    WDAPITableau.tableauAjoute(vWD_vAbsXMin, vWD_vMarkerX.get(vWD_vItemNr));
    WDAPITableau.tableauAjoute(vWD_vAbsXMax, vWD_vMarkerX.get(vWD_vNextItemNr));
  }
  else {

    WDAPITableau.tableauAjoute(vWD_vAbsXMin, vWD_vMarkerX.get(vWD_vNextItemNr));
    WDAPITableau.tableauAjoute(vWD_vAbsXMax, vWD_vMarkerX.get(vWD_vItemNr));
  }
  if (vWD_vMarkerY.get(vWD_vItemNr).opInf(vWD_vMarkerY.get(vWD_vNextItemNr))) {

    WDAPITableau.tableauAjoute(vWD_vAbsYmin, vWD_vMarkerY.get(vWD_vItemNr));
    WDAPITableau.tableauAjoute(vWD_vAbsYmax, vWD_vMarkerY.get(vWD_vNextItemNr));
  }
  else {

    WDAPITableau.tableauAjoute(vWD_vAbsYmin, vWD_vMarkerY.get(vWD_vNextItemNr));
    WDAPITableau.tableauAjoute(vWD_vAbsYmax, vWD_vMarkerY.get(vWD_vItemNr));
  }
  // 0 doubles as "not set yet", so a point with Y exactly 0 cannot keep the extreme.
  if (vWD_vMarkerY.get(vWD_vItemNr).opSup(vWD_vMaxY)|vWD_vMaxY.opEgal(0)) {

    vWD_vMaxY.setValeur(vWD_vMarkerY.get(vWD_vItemNr));
  }
  if (vWD_vMarkerY.get(vWD_vItemNr).opInf(vWD_vMinY)|vWD_vMinY.opEgal(0)) {

    vWD_vMinY.setValeur(vWD_vMarkerY.get(vWD_vItemNr));
  }
  if (vWD_vMarkerY.get(vWD_vNextItemNr).opSup(vWD_vMaxY)|vWD_vMaxY.opEgal(0)) {

    vWD_vMaxY.setValeur(vWD_vMarkerY.get(vWD_vNextItemNr));
  }
  if (vWD_vMarkerY.get(vWD_vNextItemNr).opInf(vWD_vMinY)|vWD_vMinY.opEgal(0)) {

    vWD_vMinY.setValeur(vWD_vMarkerY.get(vWD_vNextItemNr));
  }
  vWD_vTussenPunten.opInc();
}
    WDObjet vWD_vSnijXref = new WDTableauSimple(1, new int[]{0}, 0, 12);
    WDObjet vWD_vSnijYref = new WDTableauSimple(1, new int[]{0}, 0, 12);
    WDObjet vWD_vSnijX = new WDTableauSimple(1, new int[]{0}, 0, 12);
    WDObjet vWD_vSnijY = new WDTableauSimple(1, new int[]{0}, 0, 12);
    // Sweeps downward from the highest to the lowest Y in steps of vFakNr (0.001). Each pass adds
    // one strip of that height. A Y range of 0.05 gives 51 passes, each rescanning every edge.
    vWD_vBorderY.setValeur(vWD_vMaxY);
    while (vWD_vBorderY.opSupEgal(vWD_vMinY))
{
  WDAPITableau.tableauSupprimeTout(vWD_vSnijXref);
  WDAPITableau.tableauSupprimeTout(vWD_vSnijYref);
  WDAPITableau.tableauSupprimeTout(vWD_vSnijX);
  WDAPITableau.tableauSupprimeTout(vWD_vSnijY);
  WDEntier vWD_vAantalVeld = new WDEntier(WDAPITableau.tableauOccurrence(vWD_vPuntNr));
  WDObjet vWD_vNaamVeld = new WDEntier(1);
  while (vWD_vNaamVeld.opInfEgal(vWD_vAantalVeld))
{
  // Only edges whose Y range contains the current line can cross it. Both ends are inclusive.
  if (vWD_vBorderY.opSupEgal(vWD_vAbsYmin.get(vWD_vNaamVeld))&vWD_vBorderY.opInfEgal(vWD_vAbsYmax.get(vWD_vNaamVeld))) {

    if (vWD_vPuntNr1.get(vWD_vNaamVeld).opEgal(false)) {

      // vSnijX1 is where the edge meets the top of the strip. vSnijX2 is where it meets the line
      // vFakNr lower.
      vWD_vSnijX1.setValeur(vWD_vBorderY.opMoins(vWD_vIntercept.get(vWD_vNaamVeld)).opDiv(vWD_vSlope.get(vWD_vNaamVeld)));
      vWD_vSnijX2.setValeur(vWD_vBorderY.opMoins(vWD_vFakNr).opMoins(vWD_vIntercept.get(vWD_vNaamVeld)).opDiv(vWD_vSlope.get(vWD_vNaamVeld)));
    }
    else {

      vWD_vSnijX1.setValeur(vWD_vPuntNr2.get(vWD_vNaamVeld));
      vWD_vSnijX2.setValeur(vWD_vPuntNr2.get(vWD_vNaamVeld));
    }
    // The crossing is kept only if its top X lies within the edge's X range. Despite the name,
    // vSnijYref holds the lower X, not a Y.
    if (vWD_vSnijX1.opSupEgal(vWD_vAbsXMin.get(vWD_vNaamVeld))&vWD_vSnijX1.opInfEgal(vWD_vAbsXMax.get(vWD_vNaamVeld))) {

      WDAPITableau.tableauAjoute(vWD_vSnijXref, vWD_vSnijX1);
      WDAPITableau.tableauAjoute(vWD_vSnijYref, vWD_vSnijX2);
    }
  }
  vWD_vNaamVeld.opInc();
}
    // sort the intersections by X; 999999999 marks an entry that has already been taken over
    WDEntier vWD_vAantalSnijpunten = new WDEntier(WDAPITableau.tableauOccurrence(vWD_vSnijXref));
    vWD_vTeller.setValeur(1);
    while (vWD_vTeller.opInfEgal(vWD_vAantalSnijpunten))
{
  // The first pass copies entry 1 as it is. Each later pass places exactly one unmarked entry,
  // either at the front, before the first larger value, or at the end. vSnijY is inserted at the
  // same position so the two lists stay aligned.
  if (!WDAPITableau.tableauOccurrence(vWD_vSnijX).opEgal(0)) {

    WDEntier vWD_vAantalSnijpunten1 = new WDEntier(WDAPITableau.tableauOccurrence(vWD_vSnijXref));
    WDObjet vWD_vSnijpunt1 = new WDEntier(1);
    while (vWD_vSnijpunt1.opInfEgal(vWD_vAantalSnijpunten1))
{
  if (vWD_vSnijXref.get(vWD_vSnijpunt1).opDiff(999999999)) {

    if (vWD_vSnijXref.get(vWD_vSnijpunt1).opInfEgal(vWD_vSnijX.get(1))) {

      WDAPITableau.tableauInsere(vWD_vSnijX, new WDEntier(1), vWD_vSnijXref.get(vWD_vSnijpunt1));
      vWD_vSnijXref.get(vWD_vSnijpunt1).setValeur(999999999);
      WDAPITableau.tableauInsere(vWD_vSnijY, new WDEntier(1), vWD_vSnijYref.get(vWD_vSnijpunt1));
    }
    else if (!vWD_vSnijXref.get(vWD_vSnijpunt1).opSupEgal(vWD_vSnijX.get(WDAPITableau.tableauOccurrence(vWD_vSnijX)))) {

      WDEntier vWD_vAantalSnijpunten2 = new WDEntier(WDAPITableau.tableauOccurrence(vWD_vSnijX));
      WDObjet vWD_vSnijpunt2 = new WDEntier(1);
      while (vWD_vSnijpunt2.opInfEgal(vWD_vAantalSnijpunten2))
{
  if (vWD_vSnijXref.get(vWD_vSnijpunt1).opInfEgal(vWD_vSnijX.get(1))) {

    WDAPITableau.tableauInsere(vWD_vSnijX, new WDEntier(1), vWD_vSnijXref.get(vWD_vSnijpunt1));
    vWD_vSnijXref.get(vWD_vSnijpunt1).setValeur(999999999);
    WDAPITableau.tableauInsere(vWD_vSnijY, new WDEntier(1), vWD_vSnijYref.get(vWD_vSnijpunt1));
    break;
  }
  else if (vWD_vSnijXref.get(vWD_vSnijpunt1).opInf(vWD_vSnijX.get(vWD_vSnijpunt2))) {

    WDAPITableau.tableauInsere(vWD_vSnijX, vWD_vSnijpunt2, vWD_vSnijXref.get(vWD_vSnijpunt1));
    vWD_vSnijXref.get(vWD_vSnijpunt1).setValeur(999999999);
    WDAPITableau.tableauInsere(vWD_vSnijY, vWD_vSnijpunt2, vWD_vSnijYref.get(vWD_vSnijpunt1));
    break;
  }
  vWD_vSnijpunt2.opInc();
}
    }
    else {

      WDAPITableau.tableauAjoute(vWD_vSnijX, vWD_vSnijXref.get(vWD_vSnijpunt1));
      vWD_vSnijXref.get(vWD_vSnijpunt1).setValeur(999999999);
      WDAPITableau.tableauAjoute(vWD_vSnijY, vWD_vSnijYref.get(vWD_vSnijpunt1));
    }
    // Whatever branch ran, the entry is marked so no later pass picks it again.
    if (vWD_vSnijXref.get(vWD_vSnijpunt1).opDiff(999999999)) {

      vWD_vSnijXref.get(vWD_vSnijpunt1).setValeur(999999999);
    }
    break;
  }
  vWD_vSnijpunt1.opInc();
}
  }
  else {

    WDAPITableau.tableauAjoute(vWD_vSnijX, vWD_vSnijXref.get(1));
    vWD_vSnijXref.get(1).setValeur(999999999);
    WDAPITableau.tableauAjoute(vWD_vSnijY, vWD_vSnijYref.get(1));
  }
  vWD_vTeller.opInc();
}
    // add the strip between each pair of sorted intersections to the area
    WDEntier vWD_vAantalSnijpunten3 = new WDEntier(WDAPITableau.tableauOccurrence(vWD_vSnijXref));
    WDObjet vWD_vPaarNr = new WDEntier(1);
    while (vWD_vPaarNr.opInfEgal(vWD_vAantalSnijpunten3))
{
  if (vWD_vPaarNr.opInf(WDAPITableau.tableauOccurrence(vWD_vSnijXref))) {

    vWD_vXgrensOnder.setValeur(vWD_vSnijX.get(vWD_vPaarNr));
    vWD_vXgrensBoven.setValeur(vWD_vSnijX.get(vWD_vPaarNr.opPlus(1)));
    // Strip area is a rectangle between the inner edges plus two half triangles for the slanted
    // sides, which gives the trapezoid. Example: left 10/10.2, right 20/19.8, height 0.001. That
    // is 9.6*0.001 + 2*0.5*0.2*0.001 = 0.0098.
    vWD_vYgrensMedeStroom.setValeur(WDAPIMath.abs(vWD_vSnijX.get(vWD_vPaarNr.opPlus(1)).opMoins(vWD_vSnijY.get(vWD_vPaarNr.opPlus(1)))));
    if (vWD_vSnijX.get(vWD_vPaarNr.opPlus(1)).opInf(vWD_vSnijY.get(vWD_vPaarNr.opPlus(1)))) {

      vWD_vXgrensBoven.setValeur(vWD_vSnijX.get(vWD_vPaarNr.opPlus(1)));
    }
    else {

      vWD_vXgrensBoven.setValeur(vWD_vSnijY.get(vWD_vPaarNr.opPlus(1)));
    }
    vWD_vYgrensTegenStroom.setValeur(WDAPIMath.abs(vWD_vSnijX.get(vWD_vPaarNr).opMoins(vWD_vSnijY.get(vWD_vPaarNr))));
    if (vWD_vSnijX.get(vWD_vPaarNr).opSup(vWD_vSnijY.get(vWD_vPaarNr))) {

      vWD_vXgrensOnder.setValeur(vWD_vSnijX.get(vWD_vPaarNr));
    }
    else {

      vWD_vXgrensOnder.setValeur(vWD_vSnijY.get(vWD_vPaarNr));
    }
    vWD_vOppP.setValeur(vWD_vOppP.opPlus(vWD_vXgrensBoven.opMoins(vWD_vXgrensOnder).opMult(vWD_vFakNr)));
    vWD_vOppP.setValeur(vWD_vOppP.opPlus(vWD_vYgrensMedeStroom.opMult(vWD_vFakNr).opMult(0.5)));
    vWD_vOppP.setValeur(vWD_vOppP.opPlus(vWD_vYgrensTegenStroom.opMult(vWD_vFakNr).opMult(0.5)));
  }
  vWD_vPaarNr.setValeur(vWD_vPaarNr.opPlus(2));
}
  vWD_vBorderY.setValeur(vWD_vBorderY.opMoins(vWD_vFakNr));
}
  // vOpp always stays vOppP/10000. Example: sum 0.5 with width 1112.2 gives 556100 and 55.61.
  // After the 1.115 factor that is 620051.5 returned and 62.005 stored.
  vWD_vOppP.setValeur(vWD_vOppP.opMult(1000).opMult(vWD_vMapBreedte));
  vWD_vOpp.setValeur(vWD_vOppP.opDiv(10000));
  vWD_vOppP.setValeur(vWD_vOppP.opMult(1.115));
  vWD_vOpp.setValeur(vWD_vOpp.opMult(1.115));
  // Nothing is written unless the area is positive and Opslaan is true. The returned value does
  // not depend on this.
  if (vWD_vOpp.opSup(0)&vWD_Opslaan.opEgal(true)) {

    // A PerceelID of 0 means the parcel is found by its HH_PerceelID instead. The same item name
    // and value are used to find the opdrachtregel rows.
    if (vWD_PerceelID.opEgal(0)) {

      vWD_gvSyncNaam.setValeur("HH_PerceelID");
      vWD_gvRubriekValue.setValeur(vWD_HH_PerceelID);
    }
    else {

      vWD_gvSyncNaam.setValeur("PerceelID");
      vWD_gvRubriekValue.setValeur(vWD_PerceelID);
    }
    if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("perceel"), vWD_gvSyncNaam, vWD_gvRubriekValue, 524288L).opEgal(true)) {

      // Above 5, method5ha is cleared on every matching opdrachtregel row. Only rows that were
      // true are written and queued for sync.
      if (vWD_vOpp.opSup(5)) {

        IWDParcours _parcours1 = null;
        try
        {
          _parcours1 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"), vWD_gvSyncNaam, vWD_gvRubriekValue, 1, true);
          while (_parcours1.testParcours()) {
            if (WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("method5ha").opEgal(true)) {
              WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("method5ha").setValeur(false);
              WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel"));
              fWD_updateSyncTable(new WDChaineA("OPDRACHTREGEL"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("opdrachtregelid"), WDAPIHF.getFichierSansCasseNiAccent("opdrachtregel").getRubriqueSansCasseNiAccent("hh_opdrachtregelid"));
            }
          }
        }
        finally
        {
          // finParcours runs even if the loop throws, so the file iteration is always ended.
          if (_parcours1 != null)
            _parcours1.finParcours();
        }
      }
      // This only sets the value on the current perceel record. It is written by the hModifie
      // further down, after the other files are updated.
      WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("berekend_ha").setValeur(vWD_vOpp);
      // analysepakket_info is updated only when an opdrachtregel id is given and opgegeven_ha on
      // the parcel is 0.
      if ((vWD_OpdrachtregelID.opDiff(0) | vWD_HH_OpdrachtregelID.opDiff(0))&&WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("opgegeven_ha").opEgal(0)) {

        if (vWD_OpdrachtregelID.opEgal(0)) {

          vWD_gvSyncNaam1.setValeur("HH_OpdrachtregelID");
          vWD_gvRubriekValue1.setValeur(vWD_HH_OpdrachtregelID);
        }
        else {

          vWD_gvSyncNaam1.setValeur("OpdrachtregelID");
          vWD_gvRubriekValue1.setValeur(vWD_OpdrachtregelID);
        }
        
        IWDParcours _parcours2 = null;
        try
        {
          _parcours2 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info"), vWD_gvSyncNaam1, vWD_gvRubriekValue1, 1, true);
          while (_parcours2.testParcours()) {
            // Only the OPP_PROD row of each package gets the area.
            if (WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("veldnaam").opEgal("OPP_PROD")) {
              WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("veldwaarde").setValeur(vWD_vOpp);
              if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info")).opEgal(true)) {

                // Synchronisatie-table aanpassen  
                fWD_updateSyncTable(new WDChaineA("ANALYSEPAKKET_INFO"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("analysepakket_infoid"), WDAPIHF.getFichierSansCasseNiAccent("analysepakket_info").getRubriqueSansCasseNiAccent("hh_analysepakket_info"));
              }
              else {

                // The error is shown and the loop goes on with the next row.
                WDAPIDialogue.erreur(new WDChaineA("Error modifying analyse packages:\r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
              }
            }
          }
        }
        finally
        {
          if (_parcours2 != null)
            _parcours2.finParcours();
        }
      }
      // The sync table is updated only when the parcel write succeeded. A failed write is not
      // reported.
      if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("perceel")).opEgal(true)) {

        fWD_updateSyncTable(new WDChaineA("PERCEEL"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelid"), WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("hh_perceelid"));
      }
    }
  }
}
finally
{
  finExecProcGlobale();
}
    return vWD_vOppP;
  }
}
