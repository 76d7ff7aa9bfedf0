// Base of every 4GL value, variable, control and data file: value access, conversions and the language's operators.
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;

import java.nio.charset.StandardCharsets;

/**
 * Root of the value hierarchy. A subclass whose getValeur returns another object has reading,
 * operators, properties and comparisons forwarded to that object. A plain variable returns itself
 * and uses the defaults defined here.
 */
public class WDObjet implements Cloneable
{
	/**
	 * A single shared instance; with the defaults here it reads as "", 0 and false.
	 */
	public static final WDObjet NULL = new WDObjet();
	public static final WDBooleen ErreurDetectee = new WDBooleen(false);

	/**
	 * Operation codes passed to calculer.
	 */
	protected static final int OP_PLUS = 0;
	protected static final int OP_MOINS = 1;
	protected static final int OP_MULT = 2;
	protected static final int OP_DIV = 3;
	protected static final int OP_MOD = 4;

	public WDObjet()
	{
	}

	// Erreurs du langage (opération impossible, division par zéro, conversion...)
	public static void erreur(String message)
	{
		// Each language error raised here goes through WDErreurManager.throwMessage.
		WDErreurManager.throwMessage(message);
	}

	// ---------------------------------------------------------------- valeur

	/** La valeur portée par l'objet: l'objet lui-même pour une variable, la valeur d'un champ ou d'une rubrique. */
	public WDObjet getValeur()
	{
		return this;
	}

	public void setValeur(WDObjet valeur)
	{
		// Assignment is refused unless a subclass overrides it. The typed setValeur overloads
		// below wrap their argument in a value object and end here, so overriding this one method
		// accepts every type.
		erreur(getNomType() + ": assignment is not possible.");
	}

	public void setValeur(String valeur)
	{
		setValeur(new WDChaineU(valeur));
	}

	public void setValeur(int valeur)
	{
		setValeur(new WDEntier(valeur));
	}

	public void setValeur(long valeur)
	{
		setValeur(new WDEntier8(valeur));
	}

	public void setValeur(double valeur)
	{
		setValeur(new WDReel(valeur));
	}

	public void setValeur(boolean valeur)
	{
		setValeur(new WDBooleen(valeur));
	}

	public void setValeur(char valeur)
	{
		setValeur(String.valueOf(valeur));
	}

	private WDObjet valeurDeleguee()
	{
		WDObjet v = getValeur();
		// Gives null when the object holds no other value. Returning the object itself would make
		// the forwarding methods call themselves without end.
		return (v == null || v == this) ? null : v;
	}

	public String getString()
	{
		WDObjet v = valeurDeleguee();
		// Without another value, the defaults are "", 0, 0.0 and false.
		return v != null ? v.getString() : "";
	}

	/** Le contenu binaire: les octets de la chaîne (un octet par caractère, UTF-8 au-delà). */
	public byte[] getDonneeBinaire()
	{
		String s = getString();
		// One character above 0xFF switches the whole string to UTF-8: "é" alone is one byte,
		// while "é€" is five (two for é, three for €).
		for (int i = 0; i < s.length(); i++)
		{
			if (s.charAt(i) > 0xFF)
			{
				return s.getBytes(StandardCharsets.UTF_8);
			}
		}
		return s.getBytes(StandardCharsets.ISO_8859_1);
	}

	/** Des octets reçus comme valeur: une chaîne d'un caractère par octet. */
	public void setValeur(byte[] valeur)
	{
		// Each byte becomes one character from 0 to 255, the reverse of the single-byte path of
		// getDonneeBinaire. UTF-8 bytes come back as several characters each.
		setValeur(new String(valeur, StandardCharsets.ISO_8859_1));
	}

	public int getInt()
	{
		// Keeps the low 32 bits of the 64-bit value.
		return (int) getLong();
	}

	public long getLong()
	{
		WDObjet v = valeurDeleguee();
		return v != null ? v.getLong() : 0;
	}

	public double getDouble()
	{
		WDObjet v = valeurDeleguee();
		return v != null ? v.getDouble() : 0;
	}

	public boolean getBoolean()
	{
		WDObjet v = valeurDeleguee();
		return v != null && v.getBoolean();
	}

	public String toString()
	{
		return getString();
	}

	// ---------------------------------------------------------------- type

	public int getTypeVar()
	{
		WDObjet v = valeurDeleguee();
		return v != null ? v.getTypeVar() : 0;
	}

	public String getNomType()
	{
		String nom = getClass().getSimpleName();
		// "WDEntier" gives "Entier", the name used in error messages.
		return nom.startsWith("WD") ? nom.substring(2) : nom;
	}

	public boolean isNumerique()
	{
		return false;
	}

	public boolean isEntier()
	{
		return false;
	}

	public boolean isChaine()
	{
		return false;
	}

	public boolean isBooleen()
	{
		return false;
	}

	public boolean isDate()
	{
		return false;
	}

	public boolean isHeure()
	{
		return false;
	}

	public boolean isDateHeure()
	{
		return false;
	}

	public boolean isDuree()
	{
		return false;
	}

	public boolean isMemoBinaire()
	{
		return false;
	}

	public boolean isTableau()
	{
		return false;
	}

	public boolean isTableauAssociatif()
	{
		return false;
	}

	public boolean isMonetaire()
	{
		return false;
	}

	public boolean isSerie()
	{
		return false;
	}

	/** Vrai pour une variable temporaire du runtime, que les fonctions peuvent modifier sur place. */
	public boolean isVariableInterne()
	{
		return false;
	}

	/** Vrai pour un nombre à virgule (réel, monétaire). */
	public boolean isDecimal()
	{
		return false;
	}

	public boolean isChamp()
	{
		return false;
	}

	public boolean isFenetre()
	{
		return false;
	}

	public boolean isRubrique()
	{
		return false;
	}

	public boolean isSourceDonnees()
	{
		return false;
	}

	public boolean isConnexion()
	{
		return false;
	}

	public boolean isObjetAPCode()
	{
		return false;
	}

	public boolean isNull()
	{
		return false;
	}

	public boolean isValeurNull()
	{
		return isNull();
	}

	public boolean isAlloue()
	{
		return true;
	}

	public boolean isAllloue()
	{
		return isAlloue();
	}

	/** Rend l'objet vu comme la classe demandée (instance de classe ou de structure), sinon une erreur. */
	public <T> T checkType(Class<T> classe)
	{
		// Checked in order: the object itself, then the value it holds, then an error. null is
		// returned only if erreur returns.
		if (classe.isInstance(this))
		{
			return classe.cast(this);
		}
		WDObjet v = valeurDeleguee();
		if (v != null)
		{
			return v.checkType(classe);
		}
		erreur(getNomType() + ": wrong type.");
		return null;
	}

	// ---------------------------------------------------------------- cycle de vie

	public WDObjet getClone()
	{
		try
		{
			// A shallow copy: primitive fields are copied, while fields holding objects are shared
			// with the clone.
			return (WDObjet) super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			// Not reached for subclasses, since WDObjet implements Cloneable; the object itself is
			// the fallback.
			return this;
		}
	}

	public WDObjet getRefProxy()
	{
		return this;
	}

	public void razVariable()
	{
	}

	public void liberer()
	{
		// liberer and release are the same operation, and the base version does nothing.
		release();
	}

	public void release()
	{
	}

	// ---------------------------------------------------------------- éléments, membres et propriétés

	public WDObjet get(int indice)
	{
		WDObjet v = valeurDeleguee();
		if (v != null)
		{
			return v.get(indice);
		}
		erreur(getNomType() + ": not an array.");
		return null;
	}

	public WDObjet get(WDObjet indice)
	{
		WDObjet i = indice.getValeur();
		// A string index is a member name; anything else is an index by number.
		return i.isChaine() ? get(i.getString()) : get(i.getInt());
	}

	public WDObjet get(String nom)
	{
		WDObjet v = valeurDeleguee();
		if (v != null)
		{
			return v.get(nom);
		}
		erreur(getNomType() + ": unknown member " + nom + ".");
		return null;
	}

	/** Le caractère à la position donnée (à partir de 1) de la valeur vue comme une chaîne, "" au-delà. */
	public WDObjet extraireChaine(int position)
	{
		String s = getString();
		// Positions start at 1: "abc" at 2 gives "b", and 0 or a position past the end gives "".
		return new WDChaineU(position >= 1 && position <= s.length() ? s.substring(position - 1, position) : "");
	}

	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete)
		{
			case PROP_VALEUR:
				// For any subclass, the value property is the object's value itself.
				return getValeur();
			default:
				WDObjet v = valeurDeleguee();
				if (v != null)
				{
					return v.getProp(propriete);
				}
				// Other properties go to the held value or fail with an error.
				erreur(getNomType() + ": property " + propriete.name() + " is not available.");
				return null;
		}
	}

	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		switch (propriete)
		{
			case PROP_VALEUR:
				setValeur(valeur);
				break;
			default:
				WDObjet v = valeurDeleguee();
				if (v != null)
				{
					v.setProp(propriete, valeur);
					return;
				}
				erreur(getNomType() + ": property " + propriete.name() + " is not available.");
		}
	}

	public void setProp(EWDPropriete propriete, String valeur)
	{
		// The string, int and boolean forms go through setPropString, setPropInt and
		// setPropBooleen, which a subclass can override. The long and double forms are wrapped
		// directly.
		setPropString(propriete, valeur);
	}

	public void setProp(EWDPropriete propriete, int valeur)
	{
		setPropInt(propriete, valeur);
	}

	public void setProp(EWDPropriete propriete, long valeur)
	{
		setProp(propriete, new WDEntier8(valeur));
	}

	public void setProp(EWDPropriete propriete, double valeur)
	{
		setProp(propriete, new WDReel(valeur));
	}

	public void setProp(EWDPropriete propriete, boolean valeur)
	{
		setPropBooleen(propriete, valeur);
	}

	public void setLibelle(String libelle)
	{
		setProp(EWDPropriete.PROP_LIBELLE, libelle);
	}

	public void setPropString(EWDPropriete propriete, String valeur)
	{
		setProp(propriete, new WDChaineU(valeur));
	}

	public void setPropInt(EWDPropriete propriete, int valeur)
	{
		setProp(propriete, new WDEntier(valeur));
	}

	public void setPropBooleen(EWDPropriete propriete, boolean valeur)
	{
		setProp(propriete, new WDBooleen(valeur));
	}

	/** ..Propriété++ (sans pas: 1). */
	public void opIncProp(EWDPropriete propriete, WDObjet pas)
	{
		// Reads the property, adds the step (1 when none is given) and writes it back. WDDateHeure
		// replaces this for fields that need to carry.
		setProp(propriete, getProp(propriete).opPlus(pas == null ? new WDEntier(1) : pas));
	}

	public void opDecProp(EWDPropriete propriete, WDObjet pas)
	{
		setProp(propriete, getProp(propriete).opMoins(pas == null ? new WDEntier(1) : pas));
	}

	// ---------------------------------------------------------------- opérateurs arithmétiques

	public WDObjet opPlus(WDObjet o)
	{
		WDObjet v = valeurDeleguee();
		// The operand is passed as its value, so a control on the right is read before computing.
		return v != null ? v.opPlus(o) : calculer(OP_PLUS, o.getValeur());
	}

	public WDObjet opMoins(WDObjet o)
	{
		WDObjet v = valeurDeleguee();
		return v != null ? v.opMoins(o) : calculer(OP_MOINS, o.getValeur());
	}

	public WDObjet opMult(WDObjet o)
	{
		WDObjet v = valeurDeleguee();
		return v != null ? v.opMult(o) : calculer(OP_MULT, o.getValeur());
	}

	public WDObjet opDiv(WDObjet o)
	{
		WDObjet v = valeurDeleguee();
		return v != null ? v.opDiv(o) : calculer(OP_DIV, o.getValeur());
	}

	public WDObjet opMod(WDObjet o)
	{
		WDObjet v = valeurDeleguee();
		return v != null ? v.opMod(o) : calculer(OP_MOD, o.getValeur());
	}

	public WDObjet opPlus(String o)
	{
		return opPlus(new WDChaineU(o));
	}

	public WDObjet opPlus(int o)
	{
		return opPlus(new WDEntier(o));
	}

	public WDObjet opPlus(long o)
	{
		return opPlus(new WDEntier8(o));
	}

	public WDObjet opPlus(double o)
	{
		return opPlus(new WDReel(o));
	}

	public WDObjet opPlus(boolean o)
	{
		return opPlus(new WDBooleen(o));
	}

	public WDObjet opMoins(String o)
	{
		return opMoins(new WDChaineU(o));
	}

	public WDObjet opMoins(int o)
	{
		return opMoins(new WDEntier(o));
	}

	public WDObjet opMoins(long o)
	{
		return opMoins(new WDEntier8(o));
	}

	public WDObjet opMoins(double o)
	{
		return opMoins(new WDReel(o));
	}

	public WDObjet opMult(String o)
	{
		return opMult(new WDChaineU(o));
	}

	public WDObjet opMult(int o)
	{
		return opMult(new WDEntier(o));
	}

	public WDObjet opMult(long o)
	{
		return opMult(new WDEntier8(o));
	}

	public WDObjet opMult(double o)
	{
		return opMult(new WDReel(o));
	}

	public WDObjet opDiv(String o)
	{
		return opDiv(new WDChaineU(o));
	}

	public WDObjet opDiv(int o)
	{
		return opDiv(new WDEntier(o));
	}

	public WDObjet opDiv(long o)
	{
		return opDiv(new WDEntier8(o));
	}

	public WDObjet opDiv(double o)
	{
		return opDiv(new WDReel(o));
	}

	public WDObjet opMod(int o)
	{
		return opMod(new WDEntier(o));
	}

	public WDObjet opMod(long o)
	{
		return opMod(new WDEntier8(o));
	}

	public WDObjet opMod(double o)
	{
		return opMod(new WDReel(o));
	}

	/** ++ : la variable (ou le champ) reçoit sa valeur plus un. */
	public void opInc()
	{
		// ++ assigns the object's own value + 1, so an object that refuses assignment raises an
		// error here. WDEntier and WDEntier8 override it with a direct increment.
		setValeur(opPlus(1));
	}

	public void opDec()
	{
		setValeur(opMoins(1));
	}

	/** Calcul numérique: entier si les deux opérandes sont entiers (hors division), réel sinon; nombre + chaîne qui n'est pas un nombre (lat + "," + lng) = concaténation. */
	protected WDObjet calculer(int operation, WDObjet o)
	{
		// Concatenation wins only for + with a string that is not a number: 5 + "abc" gives
		// "5abc", while 5 + "3" goes on to the arithmetic below.
		if (operation == OP_PLUS && o.isChaine() && !estNombre(o.getString()))
		{
			return new WDChaineU(getString() + o.getString());
		}
		// With a date, time, date-time or duration operand, + (and × for a duration) is handed to
		// that operand, so its rules fix the result type. -, / and modulo fall through to plain
		// numbers.
		if (o.isDate() || o.isHeure() || o.isDateHeure() || o.isDuree())
		{
			if (operation == OP_PLUS)
			{
				return o.opPlus(this);
			}
			if (operation == OP_MULT && o.isDuree())
			{
				return o.opMult(this);
			}
		}
		// Integer arithmetic applies only when both sides are integers or booleans and the
		// operation is not /. Division always gives a real, so 7 / 2 gives 3.5.
		if (operation != OP_DIV && isValeurEntiere(this) && isValeurEntiere(o))
		{
			long a = getLong();
			long b = o.getLong();
			switch (operation)
			{
				case OP_PLUS:
					// entier picks the size: 2,147,483,647 + 1 gives an 8-byte 2,147,483,648.
					return entier(a + b);
				case OP_MOINS:
					return entier(a - b);
				case OP_MULT:
					return entier(a * b);
				default:
					if (b == 0)
					{
						erreur("Division by zero.");
					}
					// The Java remainder keeps the sign of the left side: -7 modulo 3 gives -1.
					return entier(a % b);
			}
		}
		double a = getDouble();
		double b = o.getDouble();
		switch (operation)
		{
			case OP_PLUS:
				return new WDReel(a + b);
			case OP_MOINS:
				return new WDReel(a - b);
			case OP_MULT:
				return new WDReel(a * b);
			case OP_DIV:
				if (b == 0)
				{
					erreur("Division by zero.");
				}
				return new WDReel(a / b);
			default:
				if (b == 0)
				{
					erreur("Division by zero.");
				}
				// Remainder on reals: 7 modulo 2.5 gives 2.0.
				return new WDReel(a % b);
		}
	}

	private static boolean estNombre(String s)
	{
		try
		{
			// Uses Java's double parser after trimming: " 12.5 " and "1e3" count as numbers, while
			// "12,5" does not and is therefore concatenated.
			Double.parseDouble(s.trim());
			return true;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}

	private static boolean isValeurEntiere(WDObjet o)
	{
		// Booleans take part in integer arithmetic and integer comparison.
		return o.isEntier() || o.isBooleen();
	}

	/** Un entier sur 4 octets s'il y tient, sur 8 sinon. */
	protected static WDObjet entier(long valeur)
	{
		if (valeur >= Integer.MIN_VALUE && valeur <= Integer.MAX_VALUE)
		{
			return new WDEntier((int) valeur);
		}
		return new WDEntier8(valeur);
	}

	// ---------------------------------------------------------------- comparaisons

	/** Compare la valeur à une autre: négatif, zéro ou positif. Par défaut une comparaison numérique. */
	public int compareTo(WDObjet o)
	{
		WDObjet v = valeurDeleguee();
		if (v != null)
		{
			return v.compareTo(o);
		}
		o = o.getValeur();
		if (o.isBooleen())
		{
			// Against a boolean only truthiness counts, so any non-zero integer equals true.
			return Boolean.compare(getBoolean(), o.getBoolean());
		}
		if (o.isDate() || o.isHeure() || o.isDateHeure() || o.isDuree())
		{
			// With a temporal operand, the comparison is made from its side and the sign is
			// flipped, so its conversion rules apply.
			return -o.compareTo(this);
		}
		if (isValeurEntiere(this) && isValeurEntiere(o))
		{
			// Integers compare as long, which keeps the precision beyond 2^53 that doubles would
			// lose.
			return Long.compare(getLong(), o.getLong());
		}
		// Double.compare treats NaN as equal to NaN and above every number, and puts -0.0 below
		// 0.0.
		return Double.compare(getDouble(), o.getDouble());
	}

	public boolean opEgal(WDObjet o)
	{
		// Equality follows compareTo, so 5 equals 5.0 and a time equals its millisecond count.
		return compareTo(o) == 0;
	}

	public boolean opDiff(WDObjet o)
	{
		return compareTo(o) != 0;
	}

	public boolean opInf(WDObjet o)
	{
		return compareTo(o) < 0;
	}

	public boolean opInfEgal(WDObjet o)
	{
		return compareTo(o) <= 0;
	}

	public boolean opSup(WDObjet o)
	{
		return compareTo(o) > 0;
	}

	public boolean opSupEgal(WDObjet o)
	{
		return compareTo(o) >= 0;
	}

	public boolean opEgal(String o)
	{
		return opEgal(new WDChaineU(o));
	}

	public boolean opEgal(int o)
	{
		return opEgal(new WDEntier(o));
	}

	public boolean opEgal(long o)
	{
		return opEgal(new WDEntier8(o));
	}

	public boolean opEgal(double o)
	{
		return opEgal(new WDReel(o));
	}

	public boolean opEgal(boolean o)
	{
		return opEgal(new WDBooleen(o));
	}

	public boolean opDiff(String o)
	{
		return opDiff(new WDChaineU(o));
	}

	public boolean opDiff(int o)
	{
		return opDiff(new WDEntier(o));
	}

	public boolean opDiff(long o)
	{
		return opDiff(new WDEntier8(o));
	}

	public boolean opDiff(double o)
	{
		return opDiff(new WDReel(o));
	}

	public boolean opDiff(boolean o)
	{
		return opDiff(new WDBooleen(o));
	}

	public boolean opInf(String o)
	{
		return opInf(new WDChaineU(o));
	}

	public boolean opInf(int o)
	{
		return opInf(new WDEntier(o));
	}

	public boolean opInf(long o)
	{
		return opInf(new WDEntier8(o));
	}

	public boolean opInf(double o)
	{
		return opInf(new WDReel(o));
	}

	public boolean opInfEgal(String o)
	{
		return opInfEgal(new WDChaineU(o));
	}

	public boolean opInfEgal(int o)
	{
		return opInfEgal(new WDEntier(o));
	}

	public boolean opInfEgal(long o)
	{
		return opInfEgal(new WDEntier8(o));
	}

	public boolean opInfEgal(double o)
	{
		return opInfEgal(new WDReel(o));
	}

	public boolean opSup(String o)
	{
		return opSup(new WDChaineU(o));
	}

	public boolean opSup(int o)
	{
		return opSup(new WDEntier(o));
	}

	public boolean opSup(long o)
	{
		return opSup(new WDEntier8(o));
	}

	public boolean opSup(double o)
	{
		return opSup(new WDReel(o));
	}

	public boolean opSupEgal(String o)
	{
		return opSupEgal(new WDChaineU(o));
	}

	public boolean opSupEgal(int o)
	{
		return opSupEgal(new WDEntier(o));
	}

	public boolean opSupEgal(long o)
	{
		return opSupEgal(new WDEntier8(o));
	}

	public boolean opSupEgal(double o)
	{
		return opSupEgal(new WDReel(o));
	}

	// ---------------------------------------------------------------- conversions

	/** Une valeur Java vue comme une valeur du langage. */
	public static WDObjet versWDObjet(Object valeur)
	{
		if (valeur instanceof WDObjet)
		{
			return (WDObjet) valeur;
		}
		if (valeur instanceof Boolean)
		{
			return new WDBooleen((Boolean) valeur);
		}
		// Integer, Short and Byte become 4-byte integers and Long becomes 8-byte. Any other
		// Number, such as Float, Double or BigDecimal, becomes a real through doubleValue.
		if (valeur instanceof Integer || valeur instanceof Short || valeur instanceof Byte)
		{
			return new WDEntier(((Number) valeur).intValue());
		}
		if (valeur instanceof Long)
		{
			return new WDEntier8((Long) valeur);
		}
		if (valeur instanceof Number)
		{
			return new WDReel(((Number) valeur).doubleValue());
		}
		// null becomes the empty string; any other object becomes its toString.
		return new WDChaineU(valeur == null ? "" : valeur.toString());
	}
}
