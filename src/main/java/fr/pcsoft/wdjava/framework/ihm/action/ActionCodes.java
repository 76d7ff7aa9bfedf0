package fr.pcsoft.wdjava.framework.ihm.action;

public interface ActionCodes
{
  // action predefini qui n'execute rien									;
  public static final int AUCUNE								= 0;
  // action predefinie : fermer la fenetre									;
  public static final int FERMER_FENETRE						= 1;
  // action predefini pour terminer l'application							;
  public static final int TERMINER_APPLICATION						= 2;
  // action predefinie : ouvrir une fenetre									;
  public static final int OUVRIR_FENETRE						= 3;
  // action predefinie : maximise la fenetre								;
  public static final int MAXIMISER_FENETRE						= 6;
  // action predefinie : iconise la fenetre                                 ;
  public static final int ICONISER_FENETRE						= 7;
  // action predefinie : restaure la fenetre								;
  public static final int RESTAURER_FENETRE						= 8;
  // action predefinie : bascule de maximise en normale et inversement	;
  public static final int BASCULER_MAXIMISATION					= 35;
  // action predefinie : capture l'ecran									;
  public static final int CAPTURER_ECRAN						= 27;
  // action predefinie : copie le champ ou la zone en cours dans le press-papier;
  public static final int COPIER								= 9;
  // action predefinie : coupe le champ ou la zone en cours dans le press-papier;
  public static final int COUPER								= 10;
  // action predefinie : colle le champ ou la zone en cours depuis le press-papier;
  public static final int COLLER								= 11;
  // action predefinie non supportee : ne fait rien;
  public static final int ACTION_NON_SUPPORTEE					= 28;
  // action predefinie vide;
  public static final int ACTION_VIDE							= 34;
  public static final int AFFICHER_AIDE							= 29;
  // action predefinie : execute une procedure WLangage   ;
  public static final int EXECUTER_PROCEDURE					= 1000;
  public static final int EXECUTER_PROCEDURE_STOCKEE			= 1001;
  public static final int EXECUTER_LIEN							= 33;
  // action predefinie : reinitialise la fenetre en cours    ;
  public static final int REINITIALISER							= 31;
  // action predefinie : ferme la fenetre en cours avec une valeur    ;
  public static final int FERMER_AVEC_VALEUR					= 36;
  public static final int APPEL_PCODE							= 15;
  public static final int	APPEL_EVENEMENT						= 18;
  public static final int JOURNALISER							= 20;
  public static final int JOURNAL_MESSAGE						= 21;
  public static final int PARCOURIR_FICHIER						= 16;
  public static final int PARCOURIR_DOSSIER						= 19;
  public static final int ENREGISTRER_FICHIER					= 17;
}
