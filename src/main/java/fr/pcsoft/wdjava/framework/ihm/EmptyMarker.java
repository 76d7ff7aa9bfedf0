/*
 * Empty class with no fields or methods of its own.
 */
package fr.pcsoft.wdjava.framework.ihm;

class EmptyMarker
{
}
