/*
 * Builds the same kind of table for date-time values: year, month, day, hour, minute, second and
 * millisecond map to cases 1 through 7. Every other property ordinal keeps the default 0.
 */
package fr.pcsoft.wdjava.framework;

// Maps date and time properties to their switch cases
class DateTimePropertyMap {
  /**
   * Sized from values().length, so every ordinal is a valid index.
   */
  static final int[] map = new int[EWDPropriete.values().length];

  static {
    try {
      map[EWDPropriete.PROP_ANNEE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      map[EWDPropriete.PROP_MOIS.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      map[EWDPropriete.PROP_JOUR.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      map[EWDPropriete.PROP_HEURE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      map[EWDPropriete.PROP_MINUTE.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      map[EWDPropriete.PROP_SECONDE.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      map[EWDPropriete.PROP_MILLISECONDE.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
  }
}
