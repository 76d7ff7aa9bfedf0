package fr.pcsoft.wdjava.framework.ihm;

import android.view.View;
import android.widget.CompoundButton;

import fr.pcsoft.wdjava.framework.ihm.focus.FocusManager;

class ComposantFocusListener implements View.OnFocusChangeListener {

   /**
    * Liste des composants dans laquelle il faut notifier le changement de focus.
    */
   final ListeComposant listeComposant;

   /**
    * Constructeur.
    *
    * @param plstComposant La liste de composants parent.
    */
   ComposantFocusListener(ListeComposant plstComposant) {
      listeComposant = plstComposant;
   }

   @Override
   public void onFocusChange(View v, boolean hasFocus) {
      boolean fou = false;
      if(hasFocus) {
         if(listeComposant._getEtat()==0) {
            FocusManager.getInstance().setChampFocus(listeComposant);
            if (!listeComposant.hasFocus() && listeComposant.fenetreMere != null && listeComposant.fenetreMere.isFenetreCree()) {
               listeComposant.appelPCode(11);
               listeComposant.appelPCode(15);
               listeComposant.notifPriseFocusOption();
            }
         }
      }
      else {
         // On vérifie si un des composants de la liste a encore le focus
         for (int i = 0; i < listeComposant.nbComposants; i++) {
            CompoundButton composant = listeComposant.composants[i].getComposant();
            if(composant == composant.findFocus()) {
               fou = true;
               break;
            }
         }
         if(!fou && listeComposant.fenetreMere!=null && listeComposant.fenetreMere.isFenetreCree()) {
            listeComposant.appelPCode(12);
            listeComposant.appelPCode(16);
            listeComposant.notifPerteFocus();
         }
      }
   }
}
