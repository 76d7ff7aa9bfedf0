package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.exception.WDException;

/**
 * Interface indiquant les fonctions utilisables pour un contrôle affichant une liste d'éléments.
 *
 */
public interface ListeElements extends ScreenFileMapper {

   /**
    * Indique si la liste a été définie en mode "mémoire".
    *
    * @return L'état du contrôle
    */
   boolean isMemoire();

   /**
    * Ajoute une chaîne de caractères à la liste des éléments de la liste.
    *
    * @param psElement Elément à ajouter dans la liste.
    */
   boolean ajouterElement(String psElement);

   /**
    * Ajoute plusieurs éléments à la liste. <br>
    *
    * @param psListeElements Liste des éléments à ajouter à la liste.
    */
   boolean ajouterElements(String psListeElements);

   /**
    * Insère un nouvel élément dans la liste.
    *
    * @param psElement Élément à insérer dans la liste.
    */
   boolean insererElement(String psElement);

   /**
    * Insère un élément à une position spécifiée dans la liste des éléments de la liste. <br>
    *
    * @param psElement Élément à insérer dans la liste.
    * @param pnPosition Position à laquelle il faut insérer l'élément dans la liste.
    */
   boolean insererElement(String psElement, int pnPosition);

   /**
    * Permet de modifier l'élément sélectionné traité par le contrôle liste. <br>
    *
    * @param psNouveauTexte Nouvel élément liste pour le contrôle
    */
   void modifierElement(String psNouveauTexte);

   /**
    * Permet de modifier l'élément spécifié traité par le contrôle liste. <br>
    *
    * @param psNouveauTexte Nouvel élément liste pour le contrôle
    * @param pnPosition Indice de l'élément à modifier
    * @throws WDException En cas d'erreur lors de la modification
    */
   void modifierElement(String psNouveauTexte, int pnPosition)
   throws WDException;

   /**
    * Supprime un élément spécifié pour un contrôle liste. <br>
    *
    * @param pnPosition Indice de l'élément à supprimer
    * @throws WDException En cas d'erreur lors de la suppression
    */
   void supprimerElementA(int pnPosition)
   throws WDException;

   /**
    * Supprime l'élément sélectionné dans la liste.
    */
   void supprimerElementSelectionne();

   /**
    * Supprime tous les éléments contenus dans la liste.
    */
   void supprimerTout();

   /**
    * Donne un tableau contenant les valeurs associées à une colonne.
    *
    * @param psNomColonne Le nom de la colonne.
    * @return Un tableau de chaînes contenant les valeurs associées à la colonne
    */
   String[] valeurGLien(String psNomColonne);

   /**
    * Permet de déplacer une ligne de la liste d'un index source vers un index cible.
    *
    * @param pnFrom index source
    * @param pnTo index cible
    * @param pbDecale indicateur de décalage
    */
   void deplacerLigne(int pnFrom, int pnTo, boolean pbDecale);

   /**
    * Permet d'échanger deux lignes de la liste.
    *
    * @param pi1 Première ligne
    * @param pi2 Seconde ligne
    * @param pbEchangerTamponAssoc true s'il faut échanger le tampon associé false sinon
    */
   void echangerLigne(int pi1, int pi2, boolean pbEchangerTamponAssoc);
}
