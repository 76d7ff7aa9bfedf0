package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.view.View;

import fr.pcsoft.wdjava.framework.runtime.DebugLog;

import java.util.Collection;

abstract class RepeteeLayoutBase extends WDLayout {

   private static final String MESSAGE_ERREUR = dechiffrer(versCaracteres(""));
   /**
    * Zone répétée associée
    */
   final WDZoneRepetee zoneRepetee;

   /**
    * Constructeur
    *
    * @param pZoneRepetee La zone répétée associée
    * @param pContext Le contexte Android
    */
   public RepeteeLayoutBase(WDZoneRepetee pZoneRepetee, Context pContext) {
      super(pContext);
      zoneRepetee = pZoneRepetee;
   }

   /**
    * Déchiffre le tableau de caractères passé en paramètre (XOR avec une clé de 5 valeurs).
    *
    * @param pTabCar Les caractères chiffrés, déchiffrés sur place.
    * @return La chaîne déchiffrée.
    */
   private static String dechiffrer(char[] pTabCar) {
      int nLongueur = pTabCar.length;
      for (int i = 0; i < nLongueur; i++) {
         int nCle;
         switch (i % 5) {
            case 0:
               nCle = 22;
               break;
            case 1:
               nCle = 121;
               break;
            case 2:
               nCle = 89;
               break;
            case 3:
               nCle = 75;
               break;
            default:
               nCle = 103;
               break;
         }
         pTabCar[i] = (char) (nCle ^ pTabCar[i]);
      }
      return new String(pTabCar).intern();
   }

   /**
    * Convertit la chaîne chiffrée en tableau de caractères à déchiffrer.
    *
    * @param psChaine La chaîne chiffrée.
    * @return Le tableau de caractères.
    */
   private static char[] versCaracteres(String psChaine) {
      char[] tabCar = psChaine.toCharArray();
      if (tabCar.length == 1) {
         tabCar[0] ^= 0x67;
      }
      return tabCar;
   }

   /**
    * Ajoute au layout un clone de chacun des champs éditables dans la zone répétée.
    *
    * @param plstChamps La liste des champs
    */
   public void ajouterChampsEditables(Collection<ChampZR> plstChamps) {
      DebugLog.logIf(getChildCount() == 0, MESSAGE_ERREUR);
      for (ChampZR champ : plstChamps) {
         if(champ.isChampEditableDansZR()) {
            ChampZR zrClone = champ.clonerChampPourZR();
            if(zrClone!=null) {
               View layout = zrClone.getCompConteneur();
               addView(layout);
               zrClone.appliquerVisibilite(false);
            }
         }
      }
   }
}
