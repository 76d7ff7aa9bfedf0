// The anchoring of a window: what AncrageRunnable applies, on the main thread, when the window's size changes.
package fr.pcsoft.wdjava.framework.ihm;

class WDFenetreAncrage
{
	final WDFenetre parent;

	WDFenetreAncrage(final WDFenetre parent)
	{
		this.parent = parent;
	}
}
