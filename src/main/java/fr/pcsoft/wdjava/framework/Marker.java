/*
 * Declares an empty interface, so implementing it only tags a class with this type.
 */
package fr.pcsoft.wdjava.framework;

public interface Marker
  {}
