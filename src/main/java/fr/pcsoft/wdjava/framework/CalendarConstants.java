/*
 * Gathers the numeric and text constants used by date, time and duration handling: milliseconds
 * per second, minute, hour and day, digit counts and limits for years, bit masks, component
 * counts, and one shared GregorianCalendar.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.conversion.NumberPadder;

import java.util.GregorianCalendar;

public interface CalendarConstants
{
  public static final byte VALEUR_DEFAUT = 0;
  /**
   * 3,600,000 is 60 minutes × 60,000 ms, and MS_PAR_JOUR below is 24 × this, 86,400,000.
   */
  public static final int  MS_PAR_HEURE    = 3600000;
  public static final int  MS_PAR_MINUTE   = 60000;

  public static final byte MIN_DEUX_CHIFFRES = 0;
  public static final byte MAX_DEUX_CHIFFRES = 99;
  public static final byte TAILLE_BLOC = 4;
  public static final byte PAS = 1;
  public static final byte MAX_ANNEE_COURTE = 99;
  public static final byte NB_CHIFFRES_ANNEE = 4;
  public static final byte NB_CHIFFRES_ANNEE_COURTE = 2;
  public static final int  MS_PAR_SECONDE = 1000;

  public static final byte MASQUE_BIT0 = 1;
  public static final byte MASQUE_BIT1 = 2;
  public static final byte MASQUE_BIT2 = 4;
  public static final String TEXTE_VIDE = "";
  public static final String SEPARATEUR_VIDE = "";
  public static final int MOIS_PAR_AN = 12;
  public static final int JOURS_MAX = 31;

  public static final byte NB_COMPOSANTES_DATE = 3;
  public static final int  ANNEE_SEUIL   = 1799;

  public static final byte ORIGINE_HEURE = 0;
  public static final byte NB_COMPOSANTES_HEURE = 3;
  public static final byte NB_COMPOSANTES_DUREE = 2;

  public static final int  MS_PAR_JOUR    = 86400000;

  public static final byte ORIGINE_DUREE = 0;

  /**
   * One calendar from NumberPadder, shared by every implementer; as an interface field it is
   * created once, when the interface is initialized.
   */
  public static final GregorianCalendar calendar = NumberPadder.getCalendar();
}
