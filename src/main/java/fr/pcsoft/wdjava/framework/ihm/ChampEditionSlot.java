package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;

class ChampEditionSlot  extends RepeteeLayoutBase {

   private static final String MESSAGE_ERREUR = dechiffrer(versCaracteres(""));
   /**
    * index de la ligne en cours d'édition (0 = index de la première ligne, etc...), -1 si aucune
    */
   private int indice = -1;

   /**
    * L'instance de ChampZR éditable désigné. <br>
    *
    * Ce champ est null tant qu'aucun champ n'est en cours d'édition. <br>
    *
    * Si un champ est éditable dans une ZR alors l'utilisateur peut accéder au champ et le sélectionner à l'aide du focus.
    *
    */
   public ChampZR m_champEnEdition = null;

   /**
    * Constructeur
    *  @param pZoneRepetee  La zone répétée associée
    * @param pContext Le contexte Android
    */
   public ChampEditionSlot(WDZoneRepetee pZoneRepetee, Context pContext) {
      super(pZoneRepetee, pContext);
   }

   /**
    * Met à jour l'élément modèle passé en paramètre à partir du ChampZR lié.
    *
    * @param pdElementModele Le modèle à mettre à jour.
    */
   private void saveClonedValues(ElementModele pdElementModele) {
      if (pdElementModele != null) {
         ChampZR chpRepete = m_champEnEdition.getCloneZR();
         if (m_champEnEdition.isValeurModifiable() && chpRepete != null && m_champEnEdition.listeAttributsZR!=null) {
            for (WDAttributZR attr : m_champEnEdition.listeAttributsZR) {
               if ((attr != null) && (attr.getProprieteAssocie() == EWDPropriete.PROP_VALEUR)) {
                  pdElementModele.setValeurAttribut(attr.getIndiceAttribut(), chpRepete.getValeurPropriete(attr.getProprieteAssocie()));
                  break;
               }
            }
         }
      }
   }

   /**
    * Rend le layout éditable invisible puis le retire de son layout parent.
    */
   private void hideAndDetach() {
      int iLen = getChildCount();
      for (int i=0; i<iLen; i++) {
         getChildAt(i).setVisibility(INVISIBLE);
      }
      //
      // on le retire
      //
      ViewParent vp = getParent();
      if(vp!=null) {
         ViewGroup group = (ViewGroup) vp;
         group.removeView(this);
      }
   }

   /**
    * Donne l'élément en cours d'édition dans la ZR.
    *
    * @return L'élément en cours d'édition null si aucun élément en cours d'édition
    */
   private ElementModele getModeleEnEdition() {
      ElementModele modele = null;
      if(indice>=0 && indice<zoneRepetee.modeleElements.getNbElements()) {
         modele = (ElementModele) zoneRepetee.modeleElements.getElement(zoneRepetee.convertirIndiceVueVersModele(indice));
      }
      DebugLog.logIf(modele != null, MESSAGE_ERREUR);
      return modele;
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
               nCle = 13;
               break;
            case 1:
               nCle = 103;
               break;
            case 2:
               nCle = 60;
               break;
            case 3:
               nCle = 47;
               break;
            default:
               nCle = 126;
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
         tabCar[0] ^= 0x7e;
      }
      return tabCar;
   }

   /**
    * Fixe à null le ChampZR en édition.
    */
   public void clearChampEnEdition(){
      m_champEnEdition = null;
   }

   /**
    * Effectue l'affichage de l'édition
    * 
    * @param pnIndice l'indice de la ligne
    * @param pZR la vue de la ligne de la zone répétée
    * @param pChampZR le champZR
    */
   void showChamp(int pnIndice, View pZR, ChampZR pChampZR) {
      ElementModele modele = (ElementModele) zoneRepetee.modeleElements.getElement(zoneRepetee.convertirIndiceVueVersModele(pnIndice));
      if(modele==null) {
         DebugLog.info(MESSAGE_ERREUR);
      }
      else {
         if(zoneRepetee.isEditionActive()) {
            if(pnIndice==indice) {
               if(m_champEnEdition==pChampZR) {
                  return;
               }
               if(m_champEnEdition!=null) {
                  saveClonedValues(modele);
               }
            }
            else {
               releaseChamp();
            }
         }
         if(zoneRepetee.layoutEdition.getParent()!=pZR) {
            // On le retire de l'ancien parent
            ViewParent vp = zoneRepetee.layoutEdition.getParent();
            if(vp != null) {
               ((ViewGroup)vp).removeView(zoneRepetee.layoutEdition);
            }
            FrameLayout.LayoutParams params =  new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            // On l'ajoute au nouveau parent
            ((RepeatedZoneLayout)pZR).getContainer().addView(zoneRepetee.layoutEdition,params);
            zoneRepetee.appelPCode(19);
         }
         // On récupère le clone du champ pour l'afficher.
         ChampZR chpAffichage = pChampZR.getCloneZR();
         if(chpAffichage != null) {
            if(pChampZR.listeAttributsZR!=null && pChampZR.listeAttributsZR.size()>0) {
               for (WDAttributZR attr : pChampZR.listeAttributsZR) {
                  attr.affecterValeurChampAssocie(chpAffichage, modele.getValeurAttribut(attr.getIndiceAttribut()));
               }
            }
            if(chpAffichage._getLargeur() != pChampZR._getLargeur() || chpAffichage._getHauteur() != pChampZR._getHauteur()) {
               chpAffichage.setTailleChamp(pChampZR._getLargeur(),pChampZR._getHauteur(),false);
            }
            if(chpAffichage._getX() != pChampZR._getX() || chpAffichage._getY() != pChampZR._getY()) {
               chpAffichage.setPositionChamp(pChampZR._getX(),pChampZR._getY(),false);
            }
            indice = pnIndice;
            m_champEnEdition = pChampZR;
            chpAffichage.appliquerVisibilite(true);
            //
            // On sélectionne la ligne associée à l'élément en édition
            //
            zoneRepetee.indiceSelection = pnIndice+1;
         }
      }
   }

   /**
    * Donne l'indice de la ligne en cours d'édition.
    *
    * @return l'indice de la ligne en cours d'édition, -1 si aucune.
    */
   public final int getIndice() {
      return indice;
   }

   /**
    * @return le champ en cours d'édition
    */
   public final ChampZR getChampEnEdition() {
      return m_champEnEdition;
   }

   /**
    * Effectue le relâchement du champ édité
    */
   void releaseChamp(){
      if(zoneRepetee.isEditionActive()) {
         //
         // Si le layout d'édition a le focus, on le retire
         //
         if(this.findFocus()!=null) {
            ViewParent group = getParent();
            if(group!=null) {
               ((ViewGroup)group).requestFocus();
            }
         }
         //
         // On sauvegarde la valeur en cours d'édition dans l'élément
         //
         saveClonedValues(getModeleEnEdition());
         //
         // Il n'y a plus d'élément en cours d'édition
         //
         indice = -1;
         m_champEnEdition = null;
         //
         // On occulte le champ.
         //
         zoneRepetee.appelPCode(20);
         hideAndDetach();
      }
   }
}
