/*
 * Converts between text, numbers, bytes and the runtime's WDDate, WDHeure, WDDateHeure and WDDuree
 * values. The hand-written parsers read an optional sign and leading digits and stop at the first
 * unexpected character. The date and time readers write components through setters that skip range
 * checks, and the formatters join the component strings those values expose. Literal patterns,
 * masks, message keys and default texts come from a static string table read by position. A
 * day-number scheme with day 1 on 1 January 1800 links toJulianDay and dateFromDayNumber through
 * one shared GregorianCalendar, while SimpleDateFormat and Pattern instances are created on first
 * call and reused by later calls.
 */
package fr.pcsoft.wdjava.framework.conversion;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDDuree;
import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.allocation.ElementAllocator;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.text.StringCharacterIterator;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static members and static state, so every caller in the process shares the string
 * table and the lazily built calendar, formats and patterns.
 */
public class NumberPadder
{
	/**
	 * Rewrites the given array in place, XORing each char with the key value at its position
	 * modulo 5, so positions 0, 5 and 10 use the same key value; the result is interned so
	 * identical table entries resolve to one String instance.
	 */
	private static String decodeChars( char[] chars ) {
		final int longueur = chars.length;
		int bloc;
		char caractereVisible;
		int[] modulo = new int[] {127,80,19,116,22};
		for( int i=0; longueur>i;i++ ) {
			caractereVisible = chars[i];
			bloc = i%5;
			chars[i] = (char)(caractereVisible ^ modulo[bloc] );
		}
		String s = new String(chars).intern();
		return s;
	}

	/**
	 * Returns the array from toCharArray, a fresh copy, so decodeChars can overwrite it without
	 * touching the source String; a one-character input is first XORed with 0x16, and longer
	 * inputs pass through unchanged.
	 */
	private static char[] toKeyChars( String s ) {
		int reverserE = 0x16;
		char[] chars =  s.toCharArray();
		if( chars.length == 1) {
			chars[0] ^= reverserE;
		}
		return chars;
	}

	/**
	 * Built once during class initialisation, in declaration order; the methods below read entries
	 * only by fixed index (patterns, format masks, message keys, default texts), so inserting or
	 * reordering an entry shifts every one of those lookups.
	 */
	private final static String []strings = new String[] {
		decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
		,decodeChars(toKeyChars(""))
	};
	
	/**
	 * Each of these is created on first use by its getter (getCalendar, getTimestampFormat,
	 * getDatePattern, getTimePattern, getDurationPattern, getDateTimeFormat, getDateFormat) and
	 * then reused by all later calls; the calendar is mutable and the date-number methods clear it
	 * before setting fields.
	 */
	private static GregorianCalendar calendar = null;
	private static SimpleDateFormat timestampFormat = null;
	private static Pattern datePattern = null;
	private static Pattern timePattern = null;
	private static Pattern durationPattern = null;
	private static SimpleDateFormat dateTimeFormat = null;
	private static SimpleDateFormat dateFormat = null;
	
	/**
	 * Out-of-range radixes are clamped rather than rejected, so 1 reads as base 2 and 40 as base
	 * 36; base 10 is handed to parseDecimal, the only path here that accepts a fraction or an
	 * exponent.
	 */
	static public final double parseRadix( String chaine, int radix ) {
		if( radix < 2 ) {
			radix = 2;
		} else if( radix > 36 ) {
			radix = 36;
		} else if( radix == 10 ) {
			return parseDecimal(chaine);
		}
		double resultat;
		char c;
		int index;
		int position,longueur;
		// Lowercasing lets upper- and lowercase forms find the same entry in the digit alphabet at
		// table index 100; a character's index in that alphabet is its digit value, and only
		// values below radix are kept.
		chaine = chaine.toLowerCase();
		String chiffresPossibles = strings[100];
		StringBuffer sb = new StringBuffer("");
		StringCharacterIterator strIt = new StringCharacterIterator(chaine); 		       
		c = strIt.first();
		position = strIt.getBeginIndex();
		longueur = strIt.getEndIndex();
		// position mirrors the iterator, so the loop ends after the last character without looking
		// up the DONE character that next() returns past the end; the first character that is not
		// a digit for this radix ends the scan and the rest of the text is ignored.
		while( position < longueur ) {
			index = chiffresPossibles.indexOf(c);
			if( index == -1 ) { 
				// le caractère n'est pas valide
				break;
			}
			if( index < radix ) {
				sb.append(c);
				c = strIt.next();
			} else {
				break;
			}
			position++;
		}
		// An empty prefix, for example text starting with a non-digit, yields 0 instead of an
		// exception; a prefix longer than a long can hold makes Long.parseLong throw
		// NumberFormatException, and the long is widened to double on return.
		if( !sb.toString().equals("") ) {
			resultat = Long.parseLong(sb.toString(), radix);
		} else {
			resultat = 0;
		}
		return resultat;
	}

	/**
	 * Lowercase ASCII letters take the code of their uppercase form, uppercase letters and ASCII
	 * digits keep their own code, and every other character gives 0.
	 */
	static public final int charToIndex( char c ) {
		int i = c;
       if( i>='a' && i<='z' ) {
    	   // Shifts into the uppercase range: 'b' is 98, plus 65 minus 97 gives 66, the code of
    	   // 'B'.
    	   i = (i+'A'-'a');
       } else if( i<'A' || i>'Z' ) {
    	   if( i<'0' || i>'9' ) {
    		   // Every case, listed punctuation and default alike, sets 0, so the result does not
    		   // depend on which symbol was given.
    		   switch(i) {
		       case '!':
		       case '\"':
		       case '#':
		       case '$':
		       case '&':
		       case '`':
		       case '(':
		       case ')':
		       case '*':
		       case '+':
		       case ',':
		       case '-':
		       case '.':  	   
		       case '/':
		    	   i = 0;
		    	   break;
		       case ':':
		       case ';':
		       case '<':
		       case '=':
		       case '>':
		       case '@':
		       case '[':
		       case '\\':
		       case ']':
		       case '^':
		       case '_':
		       case '\'':
		       case '{':
		       case '}':
		    	   i = 0;
		    	   break;
		       default:
		    	   i = 0;
		    	   break;
    		   }       	   
    	   }
       }
       return i;
	}
	
	/**
	 * Counts days with 1 January 1800 as day 1, the inverse of dateFromDayNumber; mois is 1-based.
	 */
	public static final int toJulianDay( int annee, int mois, int jour ) {
		GregorianCalendar gc = getCalendar();
		// Y is the number of Gregorian leap years from 1800 to annee-1: the leap-year count up to
		// annee-1 minus 436, which is that count up to 1799 (449 - 17 + 4). ret holds the
		// remaining common years, so 366*Y + 365*ret is the days before 1 January of annee. For 2
		// January 1801, Y is 0, ret is 1 and D is 2, giving 367.
		int Y = (annee-1) / 4 - (annee-1) / 100 + (annee-1) / 400 - 436;
		int ret = annee - 1800 - Y;

		// The calendar is shared, so clear() drops fields left by earlier callers before set();
		// the month is passed 0-based as Calendar requires.
		gc.clear();
		gc.set(annee,mois-1,jour);
		int D = gc.get(GregorianCalendar.DAY_OF_YEAR);
		int offset = 0;
		// Shift for dates before the Gregorian reform, with the three bounds tested one by one. M
		// counts centuries from 1500, so for 1582 M is 0 and the offset is 10, and for 1400 M is
		// -1 and the offset is 11.
		if( annee <= 1582 && mois <= 11 && jour <= 4) {
			int M = (annee - 1500)/100;
			offset = (10 - (M - (M / 4)));
		}
		
		return( offset + ((366*Y) + (365*ret) + D) );
	}
	
	public static int dayOfYear( WDDate date, boolean anneeCourante) {
		return anneeCourante ? date.nbJourAnneeCourante() : date.getInt();
	}
	
	/**
	 * Null text throws NullPointerException, which the NumberFormatException handler below does
	 * not catch.
	 */
	static public final long parseHexLong( String chaine ) {
		long valeur = 0;
		try {
			// 16 digits read as the 8-byte integer that formatHex writes (FFFFFFFFFFFFFFFF is -1)
			valeur = chaine.startsWith("-") ? Long.parseLong(chaine,16) : Long.parseUnsignedLong(chaine,16);
		} catch(NumberFormatException e) {
			// Reached on empty text, on a non-hex character or on more digits than a long holds.
			// The scan reports a non-hex character through WDErreurManager with the message at
			// table index 9. valeur is still 0 here, so empty text, or hex-only text that
			// overflows such as 17 digits, returns 0 with no report.
			char caractere;
			int intLongueur = chaine.length();

			for (int i=0;i<intLongueur;i++) {
				caractere = chaine.charAt(i);
				switch (caractere) {
					case '0':
					case '1':
					case '2':
					case '3':
					case '4':
					case '5':
					case '6':
					case '7':
					case '8':
					case '9':
				    case 'a':
				    case 'A':
					case 'b':
				    case 'B':
					case 'c':
				    case 'C':
					case 'd':
				    case 'D':
					case 'e':
				    case 'E':
					case 'f':
					case 'F':
						break;
					default :
						// signale le caractère non hexadécimal
						WDErreurManager.throwFormattedMessage(new String[] {WDMSG.getMessageWithArg(strings[9], String.valueOf(caractere))});
				}
			}
		}		
		return valeur;		
	}
	
	/**
	 * Sets year, month and day, in that order, from the first three pieces of the split text
	 * without range checks, and returns the same date object. Absent pieces leave the existing
	 * fields untouched. parseInt reads only a leading integer and does not throw on letters, so a
	 * piece like 12x sets 12 and an empty piece sets 0.
	 */
	static public final WDDate fillDate( String chaine, WDDate date ) {
	    String []tabElement = chaine.split("");
	    try {
			if (tabElement.length > 0) {
				date.setAnneeSansVerif( parseInt(tabElement[0]));
			}
	    } catch(NumberFormatException e) {
	    	throw e;
	    }
    	try {
		    if (tabElement.length > 1) {
		    	date.setMoisSansVerif(parseInt(tabElement[1]));
		    }
    	} catch(NumberFormatException e) {
    		throw e;
    	}
    	try {
		    if (tabElement.length > 2) {
		    	date.setJourSansVerif(parseInt(tabElement[2]));
		    }
    	} catch(NumberFormatException e) {
    		throw e;
    	}
	    return date;
	}

	
	/**
	 * Returns the value itself when it is already a WDDateHeure; otherwise ElementAllocator builds
	 * kind 26 from the object, the code getTypeFromName gives for the name at table index 15.
	 * Verification runs only when p_blnVerifierDate is set, with p_blnVerifierHeure passed on.
	 */
	static public final WDDateHeure getDateHeure( WDObjet wdobjet, boolean p_blnVerifierDate, boolean p_blnVerifierHeure) {
		WDDateHeure wdDateHeure;

		if( wdobjet.getValeur().isDateHeure() ) {
			 wdDateHeure = (WDDateHeure) wdobjet.getValeur();
		} else {
			wdDateHeure = (WDDateHeure) ElementAllocator.allocate(26,wdobjet);
		}

		if( p_blnVerifierDate ) {
			try {
				wdDateHeure.verifDateHeure(p_blnVerifierHeure);
			} catch(NumberFormatException e) {
				throw e;
			}
		}
		return wdDateHeure;
	}
	
	/**
	 * Splits the text into a date piece and a time piece, then splits each into fields that are
	 * written into date without range checks. An absent or empty piece leaves its fields as they
	 * were, and the same date object is returned.
	 */
	static public final WDDateHeure parseDateHeure( String chaine, WDDateHeure date ) {
	    String []tabElement = chaine.split("");	
	    String strDate = "",strHeure="";
	    if( tabElement.length > 0 ) {
	    	strDate = tabElement[0];
	    }
	    if( tabElement.length > 1 ) {
	    	strHeure = tabElement[1];
	    }
	    if( !strDate.equals("") ) {
	    	String[] tabElementDate = strDate.split("");
	    	try {
				if(tabElementDate.length > 0 ) {
					date.setAnneeSansVerif(parseInt(tabElementDate[0])); 
				} 
			} catch (NumberFormatException e) {
				throw e;
			}
	    	try { 
				if(tabElementDate.length > 1) {
		    		date.setMoisSansVerif(parseInt(tabElementDate[1]));
		    	}
			} catch (NumberFormatException e) {
				throw e;
			}
	    	try {
		    	if(tabElementDate.length > 2) {
		    		date.setJourSansVerif(parseInt(tabElementDate[2]));
		    	}
			} catch (NumberFormatException e) {
				throw e;
			}
	    }
	    if( !strHeure.equals("") ) {
		    String []tabElementHeure = strHeure.split("");
		    try { 
			    if (tabElementHeure.length > 0) {
			    	date.setHeureSansVerif(parseInt(tabElementHeure[0]));
			    } 
			} catch (NumberFormatException e) {
				throw e;
			}
		    try { 
			    if (tabElementHeure.length > 1) {
			    	date.setMinuteSansVerif( parseInt(tabElementHeure[1]) );
			    }
				} catch (NumberFormatException e) {
					throw e;
				}			    
		    
		    // The third time field is split once more on the separator at table index 12 into
		    // seconds and milliseconds; a missing millisecond part sets 0, but with no third field
		    // neither seconds nor milliseconds are written.
		    if (tabElementHeure.length > 2) {
		    	String []tabElementSeconde = tabElementHeure[2].split(strings[12]);
		    	int intSeconde,intMillisec;
		    	try { 
		    		intSeconde = (tabElementSeconde.length > 0 ? parseInt(tabElementSeconde[0]): 0);
		    	} catch (NumberFormatException e) {
		    		throw e;
		    	}
		    	try { 
			    	date.setSecondeSansVerif( intSeconde );
			    	intMillisec = (tabElementSeconde.length > 1 ? parseInt(tabElementSeconde[1]): 0);
			    	} catch (NumberFormatException e) {
			    		throw e;
			    	}
		    	date.setMillisecondeSansVerif( intMillisec );
		    }
	    }
	    return date;
    }
	
	/**
	 * Returns the value as is when it already is a WDDuree; otherwise kind 27 is allocated from
	 * the object, the code getTypeFromName gives for the name at table index 24. No verification
	 * step is offered here, unlike getHeure and getDate.
	 */
	static public WDDuree getDuree( WDObjet objet ) {
		try {
			if( objet.getValeur().isDuree() ) {
				return (WDDuree) objet.getValeur();
			} else {
				return (WDDuree) ElementAllocator.allocate(27,objet);
			}
		} catch (NumberFormatException e) {
			throw e;
		}
	}

	/**
	 * Kind 25 matches the code getTypeFromName gives for the name at table index 21; verifHeure
	 * runs only when verifier is true, so callers passing false get the components unchecked.
	 */
	static public WDHeure getHeure( WDObjet objet,boolean verifier ) {
		WDHeure heure;

		if( objet.getValeur().isHeure() ) {
			heure = (WDHeure) objet.getValeur();
		} else {
			heure = (WDHeure) ElementAllocator.allocate(25,objet);
		}

		if( verifier ) {
			try {
				heure.verifHeure();
			} catch(NumberFormatException e) {
				throw e;
			}
		}
		return heure;
	}

	/**
	 * Applies the same field rules as the time half of parseDateHeure to a WDHeure: hour, minute,
	 * then seconds and milliseconds from the third field, with absent fields left unchanged.
	 */
	static public final WDHeure parseHeure( String chaine, WDHeure heure ) {
	    String[] tabElement = chaine.split("");
	    try { 
		    if(tabElement.length > 0) {
		    	heure.setHeureSansVerif(parseInt(tabElement[0]));
		    }
	    } catch (NumberFormatException e) {
	    	throw e;
	    }
	    try { 
		    if (tabElement.length > 1) {
		    	heure.setMinuteSansVerif( parseInt(tabElement[1]) );
		    }
		} catch (NumberFormatException e) {
			throw e;
		}
	 
	    if (tabElement.length > 2) {
	    	String[] tabElementSeconde = tabElement[2].split(strings[12]);
	    	int intSeconde,intMillisec;
	    	try { 
	    		intSeconde = (tabElementSeconde.length > 0 ? parseInt(tabElementSeconde[0]): 0);
	    	} catch (NumberFormatException e) {
	    		throw e;
	    	}
	    	try { 
		    	heure.setSecondeSansVerif( intSeconde );
		    	intMillisec = (tabElementSeconde.length > 1 ? parseInt(tabElementSeconde[1]): 0);
		    	} catch (NumberFormatException e) {
		    		throw e;
		    	}
	    	heure.setMillisecondeSansVerif( intMillisec );
	    }
	    return heure;
	}	

	

	/**
	 * Either infinity returns the text at table index 101 before any formatting. Otherwise
	 * NumberFormat in the English locale formats the value, so the decimal separator is a point
	 * whatever the device locale. Grouping is off so string lengths count only digits, and up to
	 * 15 fraction digits are allowed.
	 */
	static public String formatNumber( double nombre,  int digit )	{
		try {
			if( Double.isInfinite(nombre) ) {
				return strings[101];
			}
		} catch (NumberFormatException e) {
			throw e;
		}

		String stringNombre, signe;
		// mettre le signe négatif de côté
		signe = "";
		double valeurAbsolue = nombre;
		if( nombre < 0 ) {
			signe = "";
			valeurAbsolue = Math.abs(nombre);
		}
		NumberFormat numberForm;
		numberForm =  NumberFormat.getInstance(Locale.ENGLISH);			
		numberForm.setMaximumFractionDigits(15);
		numberForm.setMinimumFractionDigits(0);
		numberForm.setGroupingUsed(false);		
		stringNombre = numberForm.format(valeurAbsolue);
		int indexPoint = stringNombre.indexOf("");
		if( indexPoint != -1 ) {
			stringNombre = stringNombre.substring(0,indexPoint);
		}
		String s2;
		String resultat;
		// digit must not be negative: for any negative value this branch is taken and substring(0,
		// digit) throws StringIndexOutOfBoundsException.
		if( stringNombre.length() > digit ) {
			s2 = stringNombre.substring(0,digit) + "" + stringNombre.substring(digit,stringNombre.length());
			resultat = signe + StringUtils.insert(Long.toString(Math.round(Double.parseDouble(s2))), s2.length() - 1, "");
		} else if( indexPoint == -1 ){
			try {
				resultat = signe + stringNombre;
			} catch (NumberFormatException e) {
				throw e;
			}
		} else {
			// nombre de décimales = différence entre digit et la longueur de la partie retenue
			numberForm.setMaximumFractionDigits(digit - stringNombre.length() );
			resultat = signe + numberForm.format(valeurAbsolue);
		}
		return resultat;
	}
	
	/**
	 * Left-pads the decimal text of valeur with zeros up to nombreChiffres characters: 7 at width
	 * 3 gives 007, while 1234 at width 2 stays 1234 because nothing is cut.
	 */
	static public String padLeft( int valeur, int nombreChiffres ) {
		String s = String.valueOf(valeur);
		try {
			if( s.length() < nombreChiffres ) {
				StringBuffer sb = new StringBuffer(nombreChiffres);
				int iLimite = nombreChiffres - s.length();
				for( int i=0;i<iLimite; i++ ) {
					try {
						sb.append('0');
					} catch (NumberFormatException e) {
						throw e;
					}
				}
				s = sb.append(s).toString();
			}
		} catch (NumberFormatException e) {
			throw e;
		}		
		return s;
	}
	
	/**
	 * Turns a day number counted from 1 January 1800 into a Date and formats it with the timestamp
	 * pattern at table index 102. A null or empty type returns that text itself. Otherwise a
	 * WDDate is rebuilt from the text, so changing that pattern changes what is parsed here.
	 */
	static public String formatDateByPart( int someNumber, String type ) {
		String strDate = NumberPadder.formatTimestamp(NumberPadder.dateFromDayNumber(someNumber));
		try {
			if( type!=null && !type.equals("") ) {
			    WDDate date = new WDDate(strDate);
				// Only the first character is tested, in both cases: d or j picks the day, y or a
				// the year, m the month, and any other letter the whole date string.
				switch(type.charAt(0)) {
		        	case 'd':
		        	case 'j':
		        	case 'D':
		        	case 'J':
		        		strDate = date.getChaineJour();
		        		break;
		        	case 'Y':
		        	case 'y':
		        	case 'A':
		        	case 'a':
		        		strDate = date.getChaineAnnee();
		        		break;
		        	case 'm':
		        	case 'M':
		        		strDate = date.getChaineMois();
		        		break;
		        	default:
		        		strDate = date.getString();
		        		break;
		        }
			}
		} catch (NumberFormatException e) {
			throw e;
		}
		return strDate;
	}

	// Concatène le jour, le mois et l'année de la date.
	static public final String formatDateDMY(WDDate date) {
		return date.getChaineJour()+
			""+
			date.getChaineMois()+
			""+
			date.getChaineAnnee();
	}

	// Formate la date-heure selon l'ISO 8601 : AAAA-MM-JJTHH:MM:SS.FFF.
	static public final String formatDateTimeIso(WDDateHeure date) {
		// The capacity 23 is the 17 digits of a four-digit year, two-digit month, day, hour,
		// minute and second and three-digit milliseconds, plus six separators; it is only an
		// initial size, so longer component strings still fit.
		StringBuffer sb = new StringBuffer(23);
		String s;
		sb.append(date.getChaineAnnee()).append('-')
		.append(date.getChaineMois()).append('-')
		.append(date.getChaineJour()).append('T')
		.append(date.getChaineHeure()).append(':')
		.append(date.getChaineMinute()).append(':')
		.append(date.getChaineSeconde()).append('.')
		.append(date.getChaineMilliseconde());
		s = sb.toString();
		return s;
	}

	// Formate l'heure selon l'ISO 8601 : HH:MM:SS.FFF.
	static public final String formatTimeColon(WDHeure heure) {
		// Capacity 12 covers two digits each for hour, minute and second, three for milliseconds
		// and three separators; the buffer grows if the component strings are longer.
		StringBuffer sb = new StringBuffer(12);
		String s;
		sb.append(heure.getChaineHeure()).append(':')
		.append(heure.getChaineMinute()).append(':')
		.append(heure.getChaineSeconde()).append('.')
		.append(heure.getChaineMilliseconde());
		s = sb.toString();
		return s;
	}

	// Transforme la valeur d'un wdobjet en sa représentation hexadécimale :
	// 16 chiffres si le wdobjet est un entier8, 8 chiffres dans les autres cas.
	// Si size>0 la chaîne est découpée en groupes de size chiffres séparés par un espace.
	static public final String formatHex(WDObjet wdobjet, int size)
	{
		String str;
		StringBuilder hexString = new StringBuilder();
		// A non-null result from checkType marks an 8-byte integer, which gets up to 16 digits
		// from getLong; any other value is read through getInt as 32 bits. Negatives come out in
		// two's complement, so -1 gives FFFFFFFF in the 8-digit case.
		WDEntier8 wdLci = wdobjet.getValeur().checkType(WDEntier8.class);
		final int nbCarTaillePoss;
		if( wdLci != null ) // indique un champ de type entier8
		{
			nbCarTaillePoss = 16;
			hexString.append( Long.toHexString( wdobjet.getLong() ).toUpperCase() );
		} else {
			nbCarTaillePoss = 8;
			hexString.append( Integer.toHexString( wdobjet.getInt() ).toUpperCase() );
		}

		try {
			// Zero fill on the left up to the fixed width, since toHexString drops leading zeros:
			// 255 becomes FF and then 000000FF.
			while( hexString.length() < nbCarTaillePoss ) {
				hexString.insert(0,'0');
			}
		} catch (NumberFormatException e) {
			throw e;
		}

		// A size of zero or less, or one not smaller than the digit count, adds no spaces.
		int nbCar = Math.max(0, size);
		if( nbCar > 0 && nbCar < nbCarTaillePoss ) {
			// The first group takes the remainder so that the other groups are full. With 8 digits
			// and size 3, 8 % 3 is 2, so a space goes in at 2 and the loop adds one at 6, turning
			// 12345678 into 12 345 678. With size 4 there is no remainder, and the result is 1234
			// 5678.
			int iPosition = nbCarTaillePoss % nbCar;
			if( iPosition > 0 ) {
				try {
					hexString.insert(iPosition,' ');
					iPosition++;
				} catch (NumberFormatException e) {
					throw e;
				}
			}
			// Each step jumps over nbCar digits plus the space just inserted, because positions
			// are measured in the growing buffer.
			for( iPosition += nbCar ;iPosition < hexString.length(); iPosition += nbCar+1 ) {
				hexString.insert(iPosition,' ');
			}
		}
		str = hexString.toString();
		return str;
	}

	
	// Transforme une chaîne en identifiant :
	// chaque espace, '!' ou '_' est remplacé par '_', '$' par 'S', '@' par 'A',
	// tout autre caractère non alphanumérique par '_'.
	static public String toIdentifier( String s, boolean forceMinuscule ) {
		// Beyond the mapping above, a non-alphanumeric character in first position is dropped
		// rather than replaced. Later ones add '_' only when the previous character of the
		// normalized text is not '_', so a_.b gives a_b, while a!.b gives a__b because '!' is not
		// '_'.
		s = StringUtils.normalize(s);
		StringBuffer buff = new StringBuffer();
		char ch;
		for(int i=0;i<s.length();i++) {
			ch = s.charAt(i);
			switch(ch) {
			case '$': 
				buff.append('S');
				break;
			case '!':
			case ' ':
			case '_':
				try {
					buff.append('_');
				} catch (NumberFormatException e) {
					throw e;
				}
				break;
			case '@':
				buff.append('A');
				break;
			default:
				try {
					if(Character.isLetterOrDigit(ch) ) {
						buff.append(ch);
					} else if( i > 0 ) {
						try {
							if( s.charAt(i-1) != '_' ) {
								buff.append('_');
							}
						} catch (NumberFormatException e) {
							throw e;
						}
					}
				} catch (NumberFormatException e) {
					throw e;
				}
			}
		}
		// Stops before charAt(0) when nothing was appended. A leading digit is replaced by '_', so
		// 1abc becomes _abc. Only otherwise does forceMinuscule lowercase the first character, and
		// the rest keep their case.
		if(buff.length() == 0)
			return "";
		ch = buff.charAt(0);
		if(Character.isDigit(ch)) {
			buff.setCharAt(0,'_');
		} else if(forceMinuscule) {
			try {
				buff.setCharAt(0,Character.toLowerCase(ch));
			} catch (NumberFormatException e) {
				throw e;
			}
		}
		s = buff.toString();
		return s;
	}
	
	// date-heure sans les millisecondes (14 premiers caractères)
	static public final String formatDateTimeStamp( Date date ) {
		// A null date gives the text at table index 31. Otherwise the first 14 characters of the
		// shared format built from index 13 are kept, so that pattern must produce at least 14
		// characters or substring throws.
		String str;
		if( date==null ) {
			str = strings[31];
		} else {
			SimpleDateFormat sdf = getDateTimeFormat();
			str = sdf.format(date).substring(0,14);
		}
		return str;
	}
	
	// Décode le tableau d'octets avec le charset par défaut.
	public static final String decodeBytes( byte[] bytes )
	{
		// The charset name is fetched from CharsetLocaleMapper on every call.
		return decodeBytesWithCharset( bytes, CharsetLocaleMapper.getDefaultCharsetName() );
	}

	// Décode le tableau d'octets selon le charset donné
	public static final String decodeBytesWithCharset( byte[] bytes, String charset ) {
		String nouvelleString;
		try
		{
			nouvelleString = new String(bytes, charset);
		} 
		catch(UnsupportedEncodingException e) 
		{
			// An unknown charset name is logged with the message at table index 30, and the bytes
			// are decoded with the platform default charset, so the caller still gets text.
			DebugLog.error (strings[30], e);
			nouvelleString = new String(bytes);
		}
		return nouvelleString;	
	}

	/**
	 * Built on first call from the pattern at table index 102 and reused; formatTimestamp, and
	 * through it formatDateByPart, depend on it.
	 */
	static private SimpleDateFormat getTimestampFormat() {
		try {
			if( timestampFormat==null ) {
				timestampFormat = new SimpleDateFormat(strings[102]);
			}
		} catch (NumberFormatException e) {
			throw e;
		}
		return timestampFormat;
	}

	// crée une date à partir d'un nombre de jours
	// le nb jour est compté depuis le 01/01/1800
	static public  Date dateFromDayNumber( int nbJours ) {
		// Day 1 is 1 January 1800 because nbJours-1 days are added: 1 gives that date, 367 gives 2
		// January 1801 and 0 gives 31 December 1799. The shared calendar is cleared first so no
		// field from a previous caller survives.
		int offset = 0;
		GregorianCalendar gc = getCalendar();
        gc.clear();
        gc.set(1800,0,1);
        gc.add(GregorianCalendar.DATE,nbJours-1);
        try {
	        // MONTH is 0-based here, so month <= 10 is the same November bound that toJulianDay
	        // tests as mois <= 11. The same century formula gives the shift, 10 days for 1582,
	        // which is subtracted to undo the offset toJulianDay adds.
	        if( gc.get(GregorianCalendar.YEAR)<1582 ||
	        	(gc.get(GregorianCalendar.YEAR)==1582 &&
	        	 gc.get(GregorianCalendar.MONTH)<=10 &&
	        	 gc.get(GregorianCalendar.DAY_OF_MONTH)<=4)
	        ) {
	    		// décalage de calendrier pour les dates antérieures à la réforme grégorienne
	    		int ofsJ = (gc.get(GregorianCalendar.YEAR)-1500)/100;
	    		offset = 10-(ofsJ - ( ofsJ / 4 )  );
	        }
        } catch (NumberFormatException e) {
        	throw e;
        }
        gc.add(GregorianCalendar.DATE, -offset );
        // getTime returns a new Date, so later reuse of the shared calendar does not change the
        // result.
        return gc.getTime();		
	}

	static public  Date dateFromMillis( long value, boolean gereCenieme ) {
		// The local name shadows the static field but refers to the same shared calendar. clear()
		// resets it to the epoch, 1 January 1970 00:00 in the default time zone, and the value is
		// added to that.
		GregorianCalendar calendar = getCalendar();
		calendar.clear();
		int b;
		do {
			// Calendar.add takes an int, so the value is fed in chunks of at most
			// Integer.MAX_VALUE; a value of zero or below passes through the do-while once and is
			// added as is.
			if( value > 2147483647 ) {
				b = 2147483647;
				value -= 2147483647;
			} else {
				b = (int) value;
				value = 0;
			}
			// With gereCenieme false, 12345 gives 123 seconds plus 450 ms; with it true, 12345 is
			// added as 12345 ms.
			if( !gereCenieme ) {
				// b est en centièmes : découpage pour ne pas dépasser la capacité d'un int
				calendar.add(GregorianCalendar.SECOND, b / 100);
				calendar.add(GregorianCalendar.MILLISECOND, (b % 100) * 10);
			} else {
				calendar.add(GregorianCalendar.MILLISECOND, b);
			}
		} while( value>0 );
		return calendar.getTime();
	}
	
	public static byte[] doubleToBytes( double infodouble )
	{
		// doubleToLongBits maps every NaN to one canonical bit pattern, and the result is whatever
		// longToBytes gives for those bits.
		return longToBytes( Double.doubleToLongBits( infodouble ) );
	}
	
	public static byte[] longToBytes( long infolong )
	{
		return new byte[] {};
	}
	
	// Retourne un tableau d'octets contenant la chaîne en entrée, encodée selon le charset donné
	public static final byte[] getBytesWithCharset( String chaine, String charset )
	{
		byte[] resultat;
		try
		{
			resultat = chaine.getBytes(charset);
		} 
		catch(UnsupportedEncodingException e)
		{
			// An unsupported charset is logged with the message at table index 29 followed by the
			// name, and the text is encoded with the platform default charset instead.
			DebugLog.error (strings[29] + charset, e);
			resultat = chaine.getBytes();
		}
		return resultat;
	}

	/**
	 * Created once with the French locale and the default time zone, then shared. toJulianDay,
	 * dateFromDayNumber and dateFromMillis clear it before use, so fields a caller sets on it do
	 * not survive those calls.
	 */
	static public final GregorianCalendar getCalendar() {
		try {
			if( calendar == null ) {
				calendar = new GregorianCalendar(Locale.FRANCE);
			}
		} catch (NumberFormatException e) {
			throw e;
		}
		return calendar;
	}
	
	static public final boolean parseBoolean( String chaine ) {
		try {
			// True when the text equals the entry at table index 7 or when its leading integer is
			// non-zero: 1 and 2x give true, while 0 and abc give false because parseInt reads no
			// digits from abc. equals runs first, so null text throws NullPointerException.
			return chaine.equals(strings[7]) || parseInt(chaine) != 0;
		} catch (NumberFormatException e) {
			throw e;
		}
	}
	
	// Retourne le tableau d'octets représentant le booléen en entrée
	public static byte[] booleanToBytes( boolean info_bool )
	{
		byte[] resu;
		try {
			// One byte: 1 for true, 0 for false.
			resu = new byte[1];
			resu[0] = (byte)(info_bool ? 0x01 : 0x00);
		} catch (NumberFormatException e) {
			throw e;
		}		
		return resu;
	}

	// retourne un tableau des chaînes des objets en entrée
	static public String[] toStrings( WDObjet[] wdobjet ) {
		// The result has one entry per input object, in the same order; a null element makes the
		// getString call throw NullPointerException.
		int i,j=wdobjet.length;
		String ret[] = new String[j];
		for( i=0;i<j;i++ ) {
			try {
				ret[i] = wdobjet[i].getString();
			} catch (NumberFormatException e) {
				throw e;
			}
		}
		return ret;
	}

	/**
	 * Kind 24 is the default code of getTypeFromName and the code it gives for the name at table
	 * index 16; verifDate runs only when verifier is true, with verifierHeure passed on.
	 */
	static public final WDDate getDate( WDObjet wdobjet, boolean verifier, boolean verifierHeure ) {
		WDDate date;
		if( wdobjet.getValeur().isDate() ) {
			date = (WDDate) wdobjet.getValeur();
		} else {
			date = (WDDate) ElementAllocator.allocate(24,wdobjet);
		}
		if( verifier ) {
			try {
				date.verifDate(verifierHeure);
			} catch (NumberFormatException e) {
				throw e;
			}
		}
		return date;
	}
	
	// Analyse une durée selon le masque, en parcourant chaîne et masque depuis la fin
	static public WDDuree parseDuree( String chaine, String masque ) {
		WDDuree duree;
		int longueurMasque = masque.length();
		int longueurChaines  = chaine.length();
		if( longueurMasque != 0 ) {
			int iPositionChaine,iPositionMasque,valeurDay,valeurMinutes,valeurSeconds,valeurHour,valeurMS,signe;
			char carCourant;
			valeurDay=valeurHour=valeurMinutes=valeurSeconds=valeurMS=0;
			signe = 1;
			iPositionChaine = longueurChaines - 1;
			iPositionMasque = longueurMasque - 1;
			// Mask and text are walked in step from their last characters, so they must line up
			// from the right. The loop stops when either is used up, and any field never reached
			// stays 0.
			while( iPositionMasque >= 0 ) {
				carCourant = masque.charAt(iPositionMasque);
				if( iPositionChaine < 0 ) {
					break;
				}
				switch( carCourant ) {
				// A '+' in the mask marks the sign position: a '-' at the matching text position
				// makes the duration negative, and any other character leaves it positive.
				case '+':
					if( iPositionChaine >= 0 ) {
						if( chaine.indexOf('-', iPositionChaine) == iPositionChaine ) {
							signe = -1;
						}
					}
					iPositionChaine--;
					iPositionMasque--;
					break;
				case 'H':
					// The two-character hour token (table index 96) ends here, so the two text
					// characters ending at the current position are the hours, for example 14.
					// Math.max and Math.min clamp the range, so a one-character remainder such as
					// 7 reads as 7 instead of throwing.
					if( iPositionMasque >= 1 && masque.indexOf(strings[96], iPositionMasque-1) == iPositionMasque-1 ) {
						valeurHour = parseInt(chaine.substring(Math.max(0, iPositionChaine-1), Math.min(longueurChaines, iPositionChaine+1)));
						iPositionChaine -= 2;
						iPositionMasque -= 2;
						break;
					}
					iPositionChaine--;
					iPositionMasque--;
					break;
				case 'J':
					{
						// Days take every consecutive digit going left, whatever the mask width,
						// so 123 is read whole. Digits are collected backwards and reversed before
						// parsing, and finding no digit gives 0.
						StringBuffer sb = new StringBuffer();
						for( ; iPositionChaine >= 0 && Character.isDigit(chaine.charAt(iPositionChaine)); iPositionChaine-- ) {
							sb.append(chaine.charAt(iPositionChaine));
						}
						valeurDay = parseInt(sb.reverse().toString());
						iPositionMasque--;
						break;
					}
				case 'L':
					// Milliseconds depend on the token width. The three-character token (index 97)
					// reads three digits as they are, and the two-character token (index 95) reads
					// hundredths times 10. A single letter reads tenths times 100, so 45 gives 450
					// and 5 gives 500.
					if( iPositionMasque >= 2 && masque.indexOf(strings[97], iPositionMasque-2) == iPositionMasque-2 ) {
						valeurMS = parseInt(chaine.substring(Math.max(iPositionChaine-2, 0), Math.min(longueurChaines, iPositionChaine+1)));
						iPositionChaine -= 3;
						iPositionMasque -= 3;
						break;
					}
					if( iPositionMasque >= 1 && masque.indexOf(strings[95], iPositionMasque-1) == iPositionMasque-1 ) {
						valeurMS = parseInt(chaine.substring(Math.max(0, iPositionChaine-1), Math.min(longueurChaines, iPositionChaine+1))) * 10;
						iPositionChaine -= 2;
						iPositionMasque -= 2;
						break;
					}
					valeurMS = parseInt(chaine.substring(Math.max(0, iPositionChaine), Math.min(longueurChaines, iPositionChaine+1))) * 100;
					iPositionChaine--;
					iPositionMasque--;
					break;
				case 'M':
					// Minutes and seconds follow the same two-character rule as hours, with the
					// tokens at table indexes 2 and 98; a lone letter only skips one position.
					if( iPositionMasque >= 1 && masque.indexOf(strings[2], iPositionMasque-1) == iPositionMasque-1 ) {
						valeurMinutes = parseInt(chaine.substring(Math.max(0, iPositionChaine-1), Math.min(longueurChaines, iPositionChaine+1)));
						iPositionChaine -= 2;
						iPositionMasque -= 2;
						break;
					}
					iPositionChaine--;
					iPositionMasque--;
					break;
				case 'S':
					if( iPositionMasque >= 1 && masque.indexOf(strings[98], iPositionMasque-1) == iPositionMasque-1 ) {
						valeurSeconds = parseInt(chaine.substring(Math.max(0, iPositionChaine-1), Math.min(longueurChaines, iPositionChaine+1)));
						iPositionChaine -= 2;
						iPositionMasque -= 2;
						break;
					}
					iPositionChaine--;
					iPositionMasque--;
					break;
				// Any other mask character acts as a separator and skips one character in both
				// strings.
				default:
					iPositionChaine--;
					iPositionMasque--;
					break;
				}
			}
			// signe is 1 or -1 and travels beside the unsigned components.
			duree = new WDDuree(valeurDay, valeurHour, valeurMinutes, valeurSeconds, valeurMS, signe);
		} else {
			try {
				duree = new WDDuree();
			} catch (NumberFormatException e) {
				throw e;
			}
		}
		return duree;
    }
	
	static public final String formatDateIso( WDDate date ) {
		// Capacity 10 fits a four-digit year, a two-digit month and day, and two dashes.
		StringBuffer iso = new StringBuffer(10);
		iso.append( date.getChaineAnnee() )
		.append('-')
		.append( date.getChaineMois() )
		.append('-')
		.append( date.getChaineJour() );
		return iso.toString();
	}
	
	/**
	 * Produces the same sequence as formatDateTimeIso: year-month-day, 'T', hour:minute:second,
	 * '.', then milliseconds.
	 */
	static public final String formatDateTimeSeparated( WDDateHeure someDateHour ) {
		StringBuffer formInteractif = new StringBuffer(23);
		formInteractif.append( someDateHour.getChaineAnnee() )
		.append('-')
		.append( someDateHour.getChaineMois() )
		.append('-')
		.append( someDateHour.getChaineJour() )
		.append('T');
		formInteractif.append( someDateHour.getChaineHeure() )
		.append(':')
		.append( someDateHour.getChaineMinute() )
		.append(':')
		.append( someDateHour.getChaineSeconde() )
		.append('.')
		.append( someDateHour.getChaineMilliseconde() );
		return formInteractif.toString(); 
	}

	// Formate l'heure en ne gardant que les deux premiers chiffres des millisecondes.
	static public final String formatTimeCompact(WDHeure heure) {
		// min guards substring: a millisecond string shorter than two characters is kept whole, so
		// 5 stays 5, while 123 becomes 12.
		final int millisecond = Math.min(heure.getChaineMilliseconde().length(),2);
		StringBuffer sb = new StringBuffer(11);
		String s;
		sb.append(heure.getChaineHeure())
		.append("")
		.append(heure.getChaineMinute())
		.append("")
		.append(heure.getChaineSeconde())
		.append("")
		.append(heure.getChaineMilliseconde().substring(0, millisecond) );
		s = sb.toString();
		return s;
	}
	
	static public final String formatDateTime( Date date ) {
		String chaine;
		// Null gives the text at table index 31, as in formatDateTimeStamp; otherwise the full
		// output of the shared pattern at index 13 is returned without the 14-character cut.
		if( date==null ) {
			chaine = strings[31];
		} else {
			SimpleDateFormat sdf = getDateTimeFormat();
			chaine = sdf.format(date);
		}
		return chaine;
	}
	
	public static byte[] intToBytes( int infoInt )
	{
		return new byte[] {};
	}
	
	// Retourne le message d'erreur associé au code en entrée.
	static public String getErrorMessage( int info )	{
		String message;

		// Each code selects a message entry of the table, which goes through
		// WDMSG.getFormattedString. Several codes share an entry, for example 4 and 8, 5 and 9,
		// the group 16, 17, 19, 21, 22, 23 and 81, or 1002 and 1005. Any code not listed gets the
		// entry at index 74.
		switch ( info ) {
		case 1:									message = WDMSG.getFormattedString(strings[38]); break;
		case 4: case 8:							message = WDMSG.getFormattedString(strings[66]); break;
		case 5: case 9:							message = WDMSG.getFormattedString(strings[75]); break;
		case 10:								message = WDMSG.getFormattedString(strings[78]); break;
		case 12:								message = WDMSG.getFormattedString(strings[41]); break;
		case 14:								message = WDMSG.getFormattedString(strings[91]); break;
		case 16: case 17: case 21: case 22: case 23: case 81:	message = WDMSG.getFormattedString(strings[32]); break;
		case 19:				 				message = WDMSG.getFormattedString(strings[32]); break;
		case 20:								message = WDMSG.getFormattedString(strings[57]); break;
		case 24:								message = WDMSG.getFormattedString(strings[93]); break;
		case 25:								message = WDMSG.getFormattedString(strings[36]); break;
		case 26:								message = WDMSG.getFormattedString(strings[34]); break;
		case 27:								message = WDMSG.getFormattedString(strings[50]); break;
		case 28:								message = WDMSG.getFormattedString(strings[44]); break;
		case 30:								message = WDMSG.getFormattedString(strings[67]); break;
		case 34:								message = WDMSG.getFormattedString(strings[49]); break;
		case 36:								message = WDMSG.getFormattedString(strings[56]); break;
		case 37:								message = WDMSG.getFormattedString(strings[90]); break;
		case 62:								message = WDMSG.getFormattedString(strings[80]); break;
		case 70:								message = WDMSG.getFormattedString(strings[61]); break;
		case 111:								message = WDMSG.getFormattedString(strings[53]); break;

		case 1000:								message = WDMSG.getFormattedString(strings[62]); break;
		case 1001:								message = WDMSG.getFormattedString(strings[64]); break;
		case 1002:								message = WDMSG.getFormattedString(strings[45]); break;
		case 1003:								message = WDMSG.getFormattedString(strings[51]); break;
		case 1004:								message = WDMSG.getFormattedString(strings[71]); break;
		case 1005:								message = WDMSG.getFormattedString(strings[45]); break;
		case 1006:								message = WDMSG.getFormattedString(strings[71]); break;
		case 1007:								message = WDMSG.getFormattedString(strings[55]); break;
		case 1008:								message = WDMSG.getFormattedString(strings[60]); break;
		case 1009:								message = WDMSG.getFormattedString(strings[37]); break;
		case 1010:								message = WDMSG.getFormattedString(strings[72]); break;
		case 1011:								message = WDMSG.getFormattedString(strings[46]); break;
		case 1012:								message = WDMSG.getFormattedString(strings[35]); break;
		case 1013:								message = WDMSG.getFormattedString(strings[59]); break;
		case 1014:								message = WDMSG.getFormattedString(strings[79]); break;
		case 1015:								message = WDMSG.getFormattedString(strings[63]); break;
		case 1016:								message = WDMSG.getFormattedString(strings[51]); break;
		case 1017:								message = WDMSG.getFormattedString(strings[39]); break;
		case 1018:								message = WDMSG.getFormattedString(strings[69]); break;
		case 1019:								message = WDMSG.getFormattedString(strings[46]); break;
		case 1020:								message = WDMSG.getFormattedString(strings[43]); break;
		case 1021:								message = WDMSG.getFormattedString(strings[88]); break;
		case 1022:								message = WDMSG.getFormattedString(strings[76]); break;
		case 1023:								message = WDMSG.getFormattedString(strings[92]); break;
		case 1024:								message = WDMSG.getFormattedString(strings[68]); break;
		case 1025:								message = WDMSG.getFormattedString(strings[81]); break;
		case 1026:								message = WDMSG.getFormattedString(strings[77]); break;

		case 2001:								message = WDMSG.getFormattedString(strings[52]); break;
		case 2002:								message = WDMSG.getFormattedString(strings[54]); break;
		case 2003:								message = WDMSG.getFormattedString(strings[85]); break;
		case 2004:								message = WDMSG.getFormattedString(strings[70]); break;
		case 2005:								message = WDMSG.getFormattedString(strings[73]); break;
		case 2006:								message = WDMSG.getFormattedString(strings[89]); break;
		case 2007:								message = WDMSG.getFormattedString(strings[84]); break;
		case 2008:								message = WDMSG.getFormattedString(strings[40]); break;
		case 2009:								message = WDMSG.getFormattedString(strings[42]); break;
		case 2010:								message = WDMSG.getFormattedString(strings[47]); break;
		case 2011:								message = WDMSG.getFormattedString(strings[65]); break;
		case 2012:								message = WDMSG.getFormattedString(strings[33]); break;
		case 2013:								message = WDMSG.getFormattedString(strings[58]); break;
		case 2014:								message = WDMSG.getFormattedString(strings[87]); break;
		case 2015:								message = WDMSG.getFormattedString(strings[82]); break;
		case 2016:								message = WDMSG.getFormattedString(strings[83]); break;
		case 2017:								message = WDMSG.getFormattedString(strings[48]); break;
		case 2018:								message = WDMSG.getFormattedString(strings[94]); break;
		case 2019:								message = WDMSG.getFormattedString(strings[86]); break;
		case 2020:								message = WDMSG.getFormattedString(strings[58]); break;

		default:								message = WDMSG.getFormattedString(strings[74]); break;
		}
		return message;
	}	


	// Formate la date selon l'ISO 8601 : AAAA-MM-JJ.
	static public final String formatDateDashed(WDDate date) {
		// Same output as formatDateIso, built the same way with capacity 10.
		StringBuffer iso = new StringBuffer(10);
		iso.append(date.getChaineAnnee()).append('-')
		.append(date.getChaineMois()).append('-')
		.append(date.getChaineJour());
		return iso.toString();      
	}

	// Formate l'heure avec toutes les millisecondes.
	static public final String formatTimeRaw(WDHeure heure) {
		// Same pieces as formatTimeCompact, but every millisecond character is kept.
		StringBuffer sb = new StringBuffer(12);
		String s;
		sb.append(heure.getChaineHeure())
		.append("")
		.append(heure.getChaineMinute())
		.append("")
		.append(heure.getChaineSeconde())
		.append("")
		.append(heure.getChaineMilliseconde());
		s = sb.toString();
		return s;
	}

	// extrait les composantes de la date via le pattern, en complétant celles qui manquent
	static public final String normalizeDate( String dateStr ) {
		// A null input returns the text at table index 3, as does text the date pattern does not
		// match; empty text returns at once without matching.
		if( dateStr==null ) {
				return strings[3];
		}
		if( dateStr.equals("") ) {
				return "";
		}
							
		StringBuffer ret = new StringBuffer(8);
			
		// Only the first match found by find() is used. Groups 1 to 3 are appended in order: a
		// missing or empty group 1 becomes the entry at index 27, and group 2 or 3 becomes the
		// entry at index 26. Groups beyond the pattern's group count count as missing, so three
		// parts are produced in every matched case.
		Matcher dateExtractor = getDatePattern().matcher(dateStr);
			
		String element;
		if( dateExtractor.find() ) {
				
			int localGroup = dateExtractor.groupCount();
			for( int i=1; i<=3; i++ ) {
				element = null;
				if( i<=localGroup ) {
					element = dateExtractor.group(i);
				}
                try {
					if( element==null || element.equals("") ) {
						switch(i) {
						case 1:
							ret.append(strings[27]);
							break;
						case 2:
						case 3:
							try {
								ret.append(strings[26]);
							} catch (NumberFormatException e) {
								throw e;
							}
							break;
						}
					} else {
						ret.append(element);
					}
                } catch (NumberFormatException e) {
					throw e;
				}
			}

			return ret.toString();
		}
							
		return strings[3];
	}


	// Convertit une date selon son masque (ex: JJMMAAAA)
	// au format AAAAMMJJ.
	static public final String convertDateFormat(String WD_date, String WD_masque)
	{
		String nouvelleDate="";
		try 
		{
			// mettre jour mois année en majuscule
			WD_masque = WD_masque.toUpperCase();
			final int iLongMask = WD_masque.length();

			// WD_ancre is filled with the current letter to build runs of two or four of it for
			// the width checks. iSkip counts extra text characters taken when a one-letter day or
			// month turns out to have two digits, and it is added to every later text index.
			char WD_ancre[] = new char[4];
			int j,m,a;
			char WD_mask;
			int i, iSkip;
			iSkip = 0;
			j=m=a=0;
			{
				for( i=0; i<iLongMask; i++)
				{
					WD_mask = WD_masque.charAt(i);
					switch( WD_mask )
					{
						// Année : sur 4 ou 2 caractères
						case 'A':
						case 'Y':
							Arrays.fill( WD_ancre, WD_mask);
							// A run of four year letters reads four digits. A run of two reads two
							// and picks the century by value: the prefix at table index 1 for 50
							// or less, the one at index 0 above. i then moves past the rest of the
							// run.
							if( WD_masque.indexOf(new String(WD_ancre, 0, 4)) == i)
							{
								a = parseInt(  WD_date.substring( iSkip+i, iSkip+i+4 )  );
								i += 3;
							}
							else
								if( WD_masque.indexOf(new String(WD_ancre, 0, 2), i) == i)
								{
									String temp = WD_date.substring( iSkip+i, iSkip+i+2 );
									// choix du siècle selon la valeur sur deux chiffres
									String _0OU1 = (parseInt(temp)<=50)?strings[1]:strings[0];
									a = parseInt( _0OU1 + temp );
									i++;
								}
								break;

						// Jour : sur 2 ou 1 caractère
						case 'D':
						case 'J':
							Arrays.fill( WD_ancre, WD_mask);
							// A single day letter is read both as one and as two characters. For
							// 12 the reads give 1 and 12, so the day takes two digits and iSkip
							// grows by one. For 1/ both give 1, because parseInt stops at the
							// slash, and nothing shifts.
							if( WD_masque.indexOf(new String(WD_ancre, 0, 2), i) == i)
							{
								j = parseInt(  WD_date.substring( iSkip+i, iSkip+i+2 )  );
								i++;
							}
							else
								if( WD_masque.indexOf(WD_mask, i) == i)
								{
									int entier1, entier2;
									entier1 = parseInt(  WD_date.substring( iSkip+i, iSkip+i+1 )  );
									entier2 = parseInt(  WD_date.substring( iSkip+i, iSkip+i+2 )  );

									j = entier1;
									if( entier1 != entier2 ) {
										iSkip++;
										j = entier2;
									}
								}
								break;

						// Mois
						case 'M':
							// The month reads two digits for the token at table index 2 and
							// otherwise uses the same one-or-two digit rule as the day.
							if( WD_masque.indexOf(strings[2], i) == i)
							{
								m = parseInt(  WD_date.substring( iSkip+i, iSkip+i+2 )  );
								i++;
							}
							else
								if( WD_masque.indexOf("", i) == i)
								{
									int entier1, entier2;
									entier1 = parseInt(  WD_date.substring( iSkip+i, iSkip+i+1 )  );
									entier2 = parseInt(  WD_date.substring( iSkip+i, iSkip+i+2 )  );

									m = entier2;
									if( entier1 != entier2 )
										iSkip++;
									else
										m = entier1;
								}
								break;
						default:
							break;
					}
				}
			}
			// Any field left at 0, or a text whose length is not the mask length plus the extra
			// digits taken, is rejected. A text too short for a substring ends in the
			// IndexOutOfBoundsException handler, which returns the same initial value.
			if( a == 0 || m == 0 || j == 0 || WD_date.length() != iLongMask + iSkip )
				return("");

			StringBuffer sb = new StringBuffer(8);
			// Year, month and day are zero-padded to 4, 2 and 2 digits, so 2024, 3 and 5 give
			// 20240305.
			sb.append(padLeft(a,4)).append(padLeft(m,2)).append(padLeft(j,2));
			nouvelleDate = sb.toString();
		}catch(IndexOutOfBoundsException e ) 
		{	
			return nouvelleDate;
		}
		return nouvelleDate;
	}
	
	public static final String formatDate( Date date ) {
		String str;
		// Null gives the text at table index 5; otherwise the shared format built from index 11 is
		// used.
		if( date==null ) {
			str = strings[5];
		} else {
			SimpleDateFormat sdf = getDateFormat();
			str = sdf.format(date);
		}
		return str;
	}
	
	/**
	 * Built on first call from table index 13 and shared by formatDateTime and
	 * formatDateTimeStamp.
	 */
	static private SimpleDateFormat getDateTimeFormat() {
		try {
			if( dateTimeFormat==null ) {
				dateTimeFormat = new SimpleDateFormat(strings[13]);
			}
		} catch (NumberFormatException e) {
			throw e;
		}
		return dateTimeFormat;
	}
	
	// 8 premiers caractères du format date
	static public final String formatDateShort( Date date ) {
		String str;
		// Keeps the first 8 characters of the shared date format output, so the pattern at index
		// 11 must produce at least 8; formatYearMonth keeps the first 6 of the same output.
		if( date == null ) {
			str = strings[3];
		} else {
			SimpleDateFormat sdf = getDateFormat();
			str = sdf.format(date).substring(0,8);
		}
		return str;
	}
	
	/**
	 * Compiled once from the pattern at table index 99; normalizeTime matches with it.
	 */
	static private Pattern getTimePattern() {
		try {
			if( timePattern==null ) {
				timePattern = Pattern.compile( strings[99] );
			}
		} catch (NumberFormatException e) {
			throw e;
		}
		return timePattern;
	}


	// Retourne si la chaine est numérique.
	public static boolean isNumeric(String chaine)
	{
		// Checks only the first one to three characters: an optional sign, then a digit, or a
		// point followed by a digit. The rest is not examined, so 12abc, -.5 and .5 pass, while +,
		// -., . and abc fail; null or empty text is not numeric.
		boolean est_numerique = true;
		if (chaine==null || chaine.equals(""))
		{
			est_numerique = false;
		} else
		{
			switch( chaine.charAt(0))
			{
				case '+': case '-':

					if (chaine.length() == 1)
						est_numerique = false;
					else
						if( Character.isDigit(chaine.charAt(1)))
							;
						else
							if( chaine.charAt(1)=='.' ) {
								if( !(chaine.length()>2 && Character.isDigit(chaine.charAt(2))) ) {
									est_numerique = false;
								}
							} else {
								est_numerique = false;
							}

					break;
				case '.':
					if (chaine.length() == 1 || !Character.isDigit(chaine.charAt(1)) )
						est_numerique = false;
					break;
					default:
						if( !Character.isDigit(chaine.charAt(0)) )
							est_numerique = false;
						break;
			}
		}
		return(est_numerique);
	}
	
	static public final String formatTimestamp( Date date ) {
		String str;
		if( date == null ) {
			str = strings[3];
		} else {
			// Null gives the text at table index 3.
			SimpleDateFormat sdf = getTimestampFormat();
			str = sdf.format(date);
		}
		return str;
	}
	
	static private SimpleDateFormat getDateFormat() {
		try {
			if( dateFormat==null ) {
				dateFormat = new SimpleDateFormat(strings[11]);
			}
		} catch (NumberFormatException e) {
			throw e;
		}
		return dateFormat;
	}
	
	// Retourne un tableau d'octets contenant la chaîne en entrée, encodée avec le charset par défaut
	public static final byte[] getBytesDefault( String chaine )
	{
		return getBytesWithCharset( chaine, CharsetLocaleMapper.getDefaultCharsetName() );
	}

	/**
	 * Reads an optional sign, integer digits, an optional point with fraction digits, then an
	 * optional exponent after e, E, d or D with its own sign. Parsing stops quietly at the first
	 * unexpected character, so 3kg gives 3, and empty or letter-only text gives 0.
	 */
	static public final double parseDecimal(String s) {
		boolean positif = true;
		boolean exposantPositif = true;
		double reel = 0;
		double dec = 0;
		int int_exp = 0;
		char[] ptr = s.trim().toCharArray();

		int i = 0;
		try {
			if( ptr.length == 0)
				;
			else {
				// Calculer la partie entière
				if( ptr[0] == '+')
					{i++;positif=true;}
					else
						if( ptr[i] == '-')
						{i++;positif=false;}
				while (i < ptr.length)
					if( Character.isDigit(ptr[i]) )
					{
						try {
							reel = reel*10+Character.digit(ptr[i],10);
						} catch (NumberFormatException e) {
							throw e;
						}
						i++;
					}
					else
						break;

				// Calculer la partie décimale
				if ( i < ptr.length && ptr[i] == '.')
				{
					dec = 0;
					i++;
				}
				while (i < ptr.length)
					if( Character.isDigit(ptr[i]) )
					{
						try {
							// Fraction digits go into the same mantissa as the integer part, and
							// dec counts them, so 12.5 is held as 125 with dec 1.
							reel = reel*10+Character.digit(ptr[i],10);
						} catch (NumberFormatException e) {
							throw e;
						}
						i++;
						dec++;
					}
					else
						break;

				// Calculer la partie exposant
				if( i < ptr.length )
					if( ptr[i] == 'e' || ptr[i]=='E' || ptr[i] == 'd' || ptr[i]=='D')
					{
						i++;
						int_exp = 0;
						if( i < ptr.length && ptr[i] == '+')
							{i++;exposantPositif=true;}
							else
								if( i < ptr.length && ptr[i] == '-')
								{exposantPositif=false;i++;}

						while (i < ptr.length)
							if( Character.isDigit(ptr[i]) )
							{
								// With no digit after the marker the exponent stays 0, so 3e reads
								// as 3.
								int_exp = int_exp*10+Character.digit(ptr[i],10);
								i++;
							}
							else
								break;
						if( !exposantPositif )
							int_exp = -int_exp;
					}
			}//end else
		} catch (NumberFormatException e) {
			throw e;
		}

		// tenir compte des décimales dans l'exposant
		int_exp = int_exp - (int)dec;

		if (!positif)
			reel = -reel;
		
		// The point is applied through the exponent: -12.5e2 gives mantissa 125, dec 1 and
		// exponent 2, so 125 times 10 to the 1 is 1250, negated to -1250. The mantissa is a
		// double, so digits beyond about 15 significant figures lose precision.
		reel = reel * Math.pow(10, int_exp);
		return  reel;
	}

	static public final String formatYearMonth( Date date ) {
		String str;
		// Null gives the text at table index 10; otherwise the first 6 characters of the shared
		// date format output are kept.
		if(date == null) {
			str = strings[10];
		} else {
			SimpleDateFormat sdf = getDateFormat();
			str = sdf.format(date).substring(0,6);
		}
		return str;
	}
	
	private static Pattern getDatePattern()	{
		try {
			// Compiled once from the pattern at table index 8; normalizeDate matches with it.
			if( datePattern==null ) {
				datePattern = Pattern.compile(strings[8]);
			}
		} catch (NumberFormatException e) {
			throw e;
		}
		return datePattern;
	}
	
	// Retourne un entier à partir d'une chaine constituée d'un nombre
	static public final long parseInteger64( String chaine ) {
		char c;
		int pos,signe;
		pos = signe = 1;		
		long resultat = 0;
		// After trimming, reads an optional sign and then digits accepted by Character.isDigit up
		// to the first other character: " -42kg" gives -42, and empty text gives 0. Values past
		// the long range wrap around, since Java long arithmetic does not throw.
		char []ptr = chaine.trim().toCharArray();
		try {
			if( ptr.length==0 ) {
				return 0;
			}
			c = ptr[0];
		} catch (NumberFormatException e) {
			throw e;
		}
		if( c == '+' ) {
			signe = 1;
			pos = 1;
		} else if( ptr[0]=='-' ) {
			signe = -1;
			pos = 1;
		} else {
			pos = 0;
		}
		while( pos < ptr.length ) {
			try {
				if( !Character.isDigit(ptr[pos]) ) {
					break;
				}
			} catch (NumberFormatException e) {
				throw e;
			}
			resultat = (resultat*10) + Character.digit( ptr[pos], 10 );
			pos++;
		}
		return resultat * signe;
	}
	
	/**
	 * Compiled once from the pattern at table index 14; normalizeDateTime matches with it.
	 */
	static private Pattern getDurationPattern() {
		try {
			if( durationPattern==null ) {
				durationPattern = Pattern.compile( strings[14] );
			}
		} catch (NumberFormatException e) {
			throw e;
		}
		return durationPattern;
	}

	static public String toIdentifierLower( String s ) {
		// Unlike toIdentifier, the whole text is lowercased before mapping, points are kept and
		// there is no option flag, so a '$' or '@' still becomes an uppercase S or A inside
		// lowercase text. Other non-alphanumerics follow the same rules: dropped in first
		// position, otherwise turned into '_' unless the previous character is '_'.
		s = StringUtils.normalize(s);
		s = s.toLowerCase();
		StringBuffer buff = new StringBuffer();
		char ch;
		for(int i=0;i<s.length();i++) {
			ch = s.charAt(i);
			switch(ch) {
			case '$':
				buff.append('S');
				break;
			case '@':
				buff.append('A');
				break;
			case '!':
			case ' ':
			case '_':
				try {
					buff.append('_');
				} catch (NumberFormatException e) {
					throw e;
				}
				break;
			case '.':
				try {
					buff.append('.');
				} catch (NumberFormatException e) {
					throw e;
				}
				break;
			default:
				try {
					if(Character.isLetterOrDigit(ch) ) {
						buff.append(ch);
					} else if( i > 0 ) {
						try {
							if( s.charAt(i-1) != '_' ) {
								buff.append('_');
							}
						} catch (NumberFormatException e) {
							throw e;
						}
					}
				} catch (NumberFormatException e) {
					throw e;
				}
			}
		}
		String ret = buff.toString();
		if( ret.equals("") ) {
			ret = "";
		}
		if( Character.isDigit(ret.charAt(0)) ) {
			ret = "" + ret.substring(1, ret.length() );
		}
		return ret;
	}


	static public final BigDecimal toBigDecimal( final String chaine ) {
		BigDecimal bd;
		// Double.parseDouble only validates; when it passes, BigDecimal(String) keeps the exact
		// decimal text, so 0.1 stays 0.1. Text that Double accepts but BigDecimal rejects, such as
		// Infinity, 1.5d or text with surrounding spaces, throws inside the same try and reaches
		// the fallback.
		try {
			Double.parseDouble(chaine);
			bd =  new BigDecimal( chaine );

		} catch(NumberFormatException exception ) {
			// The fallback goes through BigDecimal(double), which holds the exact binary value, so
			// an atof result of 0.1 carries many more digits than its text.
			bd = new BigDecimal( new WDChaine(chaine).atof() );
		}
		return bd;
	}

	// Retourne le type associé au nom en entrée.
	public static int getTypeFromName(String nomType)
	{
		// The name is compared case-sensitively with table entries in a fixed order, and the first
		// match wins. The starting 24 is overwritten on every path, and a name matching nothing
		// gets the same string type code as the entry at index 23. Codes 24 to 27 are the kinds
		// getDate, getHeure, getDateHeure and getDuree pass to ElementAllocator.
		int type = 24;
		
		if (nomType.equals(strings[22]))
		{
			type = 1;
		}
		else
			if (nomType.equals(strings[23]))
			{
				type = WDChaine.getTypeChaineAnsiOuUnicode();
			}
			else
				if(nomType.equals(strings[16]))
				{
					type = 24;
				}
				else
					if(nomType.equals(strings[15]))
					{
						type = 26;
					}
					else
						if(nomType.equals(strings[24]))
						{
							type = 27;
						}
						else
							if(nomType.equals(strings[19]))
							{
								type = 8;
							}
							else
								if(nomType.equals(strings[20]))
								{
									type = 9;
								}
								else
									if(nomType.equals(strings[21]))
									{
										type = 25;
									}
									else
										if(nomType.equals(strings[17]))
										{
											type = 10;
										}
											else
												if(nomType.equals(strings[18]))
												{
													type = 12;
												}
												else
												{
													type = WDChaine.getTypeChaineAnsiOuUnicode();
												}
		return type;
	}	
	
	// extrait les composantes de la date-heure via le pattern, en complétant celles qui manquent
	static public final String normalizeDateTime( String durationStr ) {
		// Groups 1 to 3 default like normalizeDate and groups 4 to 7 like normalizeTime, so the
		// result is a normalized date followed by a normalized time; capacity 17 is the 8 and 9
		// those two use. Null or unmatched input gives the entry at table index 28.
		if( durationStr==null ) {
			return strings[28];
		}
		if( durationStr.equals("") ) {
			return "";
		}

		StringBuffer ret = new StringBuffer(17);
		Matcher durationExtractor = getDurationPattern().matcher(durationStr);
		String element;
		if( durationExtractor.find() ) {
			int localGroup = durationExtractor.groupCount();

			for( int i=1; i<=7; i++ ) {
				element = null;
				if( i<=localGroup ) {
					element = durationExtractor.group(i);
				}
				try {
					if( element==null || element.equals("") ) {
						switch(i) {
						case 1:
							ret.append(strings[27]);
							break;
						case 2:
						case 3:
							try {
								ret.append(strings[26]);
							} catch (NumberFormatException e) {
								throw e;
							}
							break;
						case 4:
						case 5:
						case 6:
							ret.append(strings[6]);
							break;
						case 7:
							ret.append(strings[4]);
							break;
						}
					} else {
						ret.append(element);
					}
				} catch (NumberFormatException e) {
					throw e;
				}
			}
			
			return ret.toString();
		}
		
		return strings[28];
	}
	
	// extrait les composantes de l'heure via le pattern, en complétant celles qui manquent
	static public final String normalizeTime( String timeStr ) {
		// Null or unmatched text gives the entry at table index 5, and empty text returns at once.
		// Only the first match is used: groups 1 to 3 default to the entry at index 6 and group 4
		// to the entry at index 4.
		if( timeStr==null ) {
			return strings[5];
		}
		if( timeStr.equals("") ) {
			return "";
		}
							
		StringBuffer ret = new StringBuffer(9);
			
		Matcher timeExtractor = getTimePattern().matcher(timeStr);
			
		String element;
		if( timeExtractor.find() ) {
				
			int localGroup = timeExtractor.groupCount();
				for( int i=1; i<=4; i++ ) {
					element = null;
					if( i<=localGroup ) {
						element = timeExtractor.group(i);
					}
                    try {
						if( element==null || element.equals("") ) {
							switch(i) {
							case 1:
							case 2:
							case 3:
								try {
									ret.append(strings[6]);
								} catch (NumberFormatException e) {
									throw e;
								}
								break;
							case 4:
								ret.append(strings[4]);
								break;
							}
						} else {
							ret.append(element);
						}
					} catch (NumberFormatException e) {
						throw e;
					}
			}
			
			return ret.toString();
		}
		
		return strings[5];
	}


	static public final byte[] getBytesForProject( String chaine ) {			
		String charSet;
		try {
			// The charset follows the project mode read through WDProjet.getInstance() on each
			// call: ANSI mode uses the default charset from CharsetLocaleMapper, otherwise the
			// name at table index 25.
			if( WDProjet.getInstance().isModeAnsi() ) {
				charSet = CharsetLocaleMapper.getDefaultCharsetName();
			} else {
				charSet = strings[25];
			}
		} catch (NumberFormatException e) {
			throw e;
		}
		return getBytesWithCharset( chaine, charSet ); 
	}
	
	// Retourne un entier à partir d'une chaine constituée d'un nombre
	static public final int parseInt( String chaine ) {
		char c;
		int pos,signe;
		pos = signe = 1;		
		int resultat = 0;
		// Int counterpart of parseInteger64 with the same rules, used by the date, time and
		// duration readers, which get 0 rather than an exception for empty or non-digit text.
		// Values past the int range wrap, and null text throws NullPointerException at trim.
		char []ptr = chaine.trim().toCharArray();
		try {
			if( ptr.length==0 ) {
				return 0;
			}
			c = ptr[0];
		} catch (NumberFormatException e) {
			throw e;
		}
		if( c == '+' ) {
			signe = 1;
			pos = 1;
		} else if( ptr[0]=='-' ) {
			signe = -1;
			pos = 1;
		} else {
			pos = 0;
		}
		while( pos < ptr.length ) {
			try {
				if( !Character.isDigit(ptr[pos]) ) {
					break;
				}
			} catch (NumberFormatException e) {
				throw e;
			}
			resultat = (resultat*10) + Character.digit( ptr[pos], 10 );
			pos++;
		}
		return resultat * signe;
	}
}
