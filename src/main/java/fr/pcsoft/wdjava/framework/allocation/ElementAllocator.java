// Creates a new value of a 4GL type from its type code (the element type of an array, a conversion target).
package fr.pcsoft.wdjava.framework.allocation;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDDuree;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDMonetaire;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;

/**
 * Maps a numeric type code to a new default-constructed value object, with several codes sharing a
 * class (4 and 8 give WDEntier, 12 and 14 give WDReel, six codes give WDChaineU). The two-argument
 * allocate builds on this and converts a given value into the new object through its setValeur.
 * creerElement, and the allocate that takes an IWDAllocateur, let a supplied allocator replace the
 * type code.
 */
public class ElementAllocator
{
	public static WDObjet allocate(int type)
	{
		switch (type)
		{
			case 1:
				return new WDBooleen();
			case 4:
			case 8:
				return new WDEntier();
			case 5:
			case 9:
				return new WDEntier8();
			case 10:
				return new WDMonetaire();
			case 12:
			case 14:
				return new WDReel();
			case 16:
				return new WDChaineA();
			case 17:
			case 19:
			case 21:
			case 22:
			case 23:
			case 81:
				return new WDChaineU();
			case 24:
				return new WDDate();
			case 25:
				return new WDHeure();
			case 26:
				return new WDDateHeure();
			case 27:
				return new WDDuree();
			// An unknown code is reported through WDObjet.erreur, and null is returned if that
			// call comes back.
			default:
				WDObjet.erreur("Type " + type + " cannot be allocated.");
				return null;
		}
	}

	/** Une nouvelle valeur du type, initialisée par conversion de la valeur donnée. */
	public static WDObjet allocate(int type, WDObjet valeur)
	{
		// The conversion is whatever the target's setValeur does: allocate(12, x) yields a WDReel
		// holding x.getDouble().
		WDObjet objet = allocate(type);
		objet.setValeur(valeur);
		return objet;
	}

	public static WDObjet allocate(int type, IWDAllocateur allocateur)
	{
		return creerElement(type, allocateur);
	}

	public static WDObjet creerElement(int type, IWDAllocateur allocateur)
	{
		// A non-null allocator takes precedence, and the type code is then not consulted.
		return allocateur != null ? allocateur.creerObjet() : allocate(type);
	}
}
