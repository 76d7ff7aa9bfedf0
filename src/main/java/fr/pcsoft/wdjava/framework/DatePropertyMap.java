/*
 * Builds a table indexed by EWDPropriete ordinal that maps year, month and day to cases 1 to 3;
 * every other property keeps 0.
 */
package fr.pcsoft.wdjava.framework;

// Maps date properties to their switch cases
class DatePropertyMap {
  static final int[] map = new int[EWDPropriete.values().length];

  static {
    // Each entry has its own try, so a missing constant leaves only that slot at 0.
    try {
      map[EWDPropriete.PROP_ANNEE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      map[EWDPropriete.PROP_MOIS.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      map[EWDPropriete.PROP_JOUR.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
  }
}
