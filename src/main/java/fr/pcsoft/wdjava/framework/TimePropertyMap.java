/*
 * Maps property ordinals for time values: day, hour, minute, second and millisecond go to cases 1
 * to 5, and every other ordinal keeps 0. Unlike the date tables, day is case 1 here.
 */
package fr.pcsoft.wdjava.framework;

// Maps time properties to their switch cases
class TimePropertyMap {
  static final int[] map = new int[EWDPropriete.values().length];

  static {
    // A missing constant throws NoSuchFieldError, which is swallowed so the remaining entries
    // still register.
    try {
      map[EWDPropriete.PROP_JOUR.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      map[EWDPropriete.PROP_HEURE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      map[EWDPropriete.PROP_MINUTE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      map[EWDPropriete.PROP_SECONDE.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      map[EWDPropriete.PROP_MILLISECONDE.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
  }
}
