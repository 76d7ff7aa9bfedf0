package fr.pcsoft.wdjava.framework.ihm;

import android.view.View;
import android.widget.AdapterView;

import fr.pcsoft.wdjava.framework.ihm.liste.style.StyleSelection;

/**
 * Classe de base pour les contrôles affichant une liste d'éléments et sur lequels ont peut faire une sélection.
 *
 */
public abstract class SelectionListBase extends ListeBase implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {



   /**
    * Indice (à partir de 1) de l'élément sélectionné dans le champ.<br>
    * <b>-1 si le champ n'a pas de sélection.</b>
    */
   protected int indiceSelection = -1;

   /**
    * Appelle le P-Code associé à la sélection d'une ligne.
    *
    * @param pnIndice Indice de l'élément sélectionné
    */
   protected void execPCodeSelectionLigne(int pnIndice) {
      appelPCode(33);
   }

   //-----------------------------------------------------------------------------------------------------------------

   /**
    * Change le style de sélection pour la ligne passée en paramètre.
    *
    * @param pnTypeObjet Le type de l'objet.
    * @param pnIndice L'indice de l'élément.
    * @param pStyleSelection Le style de sélection à lui affecter.
    */
   @SuppressWarnings("UnusedParameters")
   protected void setStyleSelection(int pnTypeObjet, int pnIndice, StyleSelection pStyleSelection) {
      // Rien à faire, c'est juste un hook
   }

   @Override
   public int getElementSelectionne() {
      if (indiceSelection > 0 && indiceSelection <= getNbElement()) {
         return indiceSelection;
      }
      indiceSelection = -1;
      return indiceSelection;
   }

   @Override
   public int getNbLigneAffichee() {
      int i = getNbLigneVisible(true);
      return getNbElement() <= i ? getNbElement() : i;
   }

   @Override
   protected void activerEcouteurLongPress() {
      // Rien à faire
   }

   /**
    * Fonction appelée lors d'un appui long sur un élément de la liste.
    *
    * @param i L'indice de l'élément.
    * @return true si les évènements tactiles sont bloqués, false sinon.
    */
   @Override
   public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
      indiceSelection = 1 + i;
      if (!isBloqueTouchEvent()) {
         int nEtat = _getEtat();
         if ((nEtat == 0 || nEtat == 1) && !selectionBloquee) {
            appelPCode(1122);
         }
         return false;
      }
      return true;
   }

   /**
    * Fonction appelée lors de la sélection d'un élément dans la liste.
    *
    * @param i L'indice de l'élément sélectionné.
    */
   @Override
   public void onItemClick(AdapterView<?> arg0, View arg1, int i, long arg3) {
      indiceSelection = 1 + i;
      if (!isBloqueTouchEvent()) {
         int nEtat = _getEtat();
         if ((nEtat == 0 || nEtat == 1) && !selectionBloquee) {
            execPCodeSelectionLigne(i);
            appelPCode(17);
            ((ControlBase) parentWindow).appelPCode(17);
            setModifie(true);
         }
      }
   }
}
