/*
 * Static helpers for the framework's date, time and duration types: they build and shift WDDate
 * values, compute differences between dates, times and date-times as fixed-width strings, and
 * render dates, times and durations through character masks. Mask tokens, message keys and special
 * mask values come from encodedStrings, which is filled at class load by passing each literal
 * through prepareChars and then decode, so those two private methods must stay usable during
 * static initialisation. Month and weekday names are read from the WDProjet singleton on every
 * call, with WDMSG messages as the fallback. The byte constants fix months at 1 to 12 and weekdays
 * in ISO order, Monday 1 to Sunday 7, and Easter dates come from a Gregorian computation limited
 * to years 1584 to 9999.
 */
package fr.pcsoft.wdjava.framework.conversion;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDDateHeure;
import fr.pcsoft.wdjava.framework.WDDuree;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.allocation.ElementAllocator;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.text.StringCharacterIterator;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * Classe une serie de methode utilitaire
 */
public class CalendarUtils
{
	
	/**
	 * Filled once at class load, each literal going through prepareChars and then decode; later
	 * code reads entries only by index (0 for the month-range error, 6 for the value that selects
	 * a project default mask, others for mask tokens and message keys), so reordering this array
	 * changes the meaning of every indexed use.
	 */
	private static final String[] encodedStrings = new String[] {
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			decode( prepareChars( "" ) ),
			};
	
	/**
	 * Month lengths indexed from 0; diffDates clones it before patching index 1 for leap years, so
	 * the shared array is never written.
	 */
	private static final int[] daysInMonth = new int[] {
			};
	
	public static final int decrement( int nb )
	{
		// No range check: Integer.MIN_VALUE wraps to Integer.MAX_VALUE.
		return nb - 1;
	}
	
	/**
	 * @param nb
	 * @return
	 */
	public static final int increment( int nb )
	{
		// No range check: Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
		return nb + 1;
	}
	
	/**
	 * @param io1
	 * @param io2
	 * @return
	 */
	public static final int diffDays( WDDate io1 , WDDate io2 )
	{
		// Signed result, negative when io2's getInt value is below io1's, so argument order
		// matters.
		return io2.getInt() - io1.getInt();
	}
	
	/**
	 * Permet de connaitre l'année courante.
	 * @return le numero de l'année courante.
	 */
	public static final int getCurrentYear()
	{
		return ( new WDDate()._getAnnee() );
	}
	
	/**
	 * Permet de connaitre le mois courant.
	 * @return le numero du mois courant.
	 */
	public static final int getCurrentMonth()
	{
		return ( new WDDate()._getMois() );
	}
	
	/**
	 * @param d
	 * @return
	 */
	public static final long toLocalMillis( long d )
	{
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis( d );
		// The offset is read for the instant d in the default time zone and sums the standard zone
		// offset and any daylight-saving offset; for a zone at +1 h with no DST in force, 0
		// becomes 3,600,000.
		int iDelta = cal.get( Calendar.ZONE_OFFSET ) + cal.get( Calendar.DST_OFFSET );
		return d + iDelta;
	}
	
	/**
	 * @param d
	 * @return
	 */
	public static final long toUtcMillis( long d )
	{
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis( d );
		// The offset is taken at d itself, so toUtcMillis(toLocalMillis(x)) gives back x only when
		// x and the shifted value fall under the same offset.
		int iDelta = cal.get( Calendar.ZONE_OFFSET ) + cal.get( Calendar.DST_OFFSET );
		return d - iDelta;
	}
	
	/**
	 * Permet de creer une date AAAAMM01 <br>
	 * 
	 * @param anonce
	 * @param nmois
	 * @return
	 */
	public static final WDDate createFirstDayDate(int anonce , int nmois )
	{// Vérification du mois
		// Month must lie in JANVIER..DECEMBRE (1 to 12); 0 or 13 raises the formatted error whose
		// message key is encodedStrings[0].
		if( nmois < JANVIER || nmois > DECEMBRE )
			WDErreurManager.throwFormattedMessage( new String[] { WDMSG.getPlainMessage( encodedStrings[0] ) } );

		// The allocator result for code 24 is cast to WDDate, so that code must keep producing a
		// WDDate.
		WDDate dateDebutDuMois = (WDDate)ElementAllocator.allocate( 24 );
		dateDebutDuMois.setAnnee( anonce ); // année
		dateDebutDuMois.setMois( nmois ); // mois
		dateDebutDuMois.setJour( 1 ); // jour

		return dateDebutDuMois;
	}

	/**
	 * Permet de creer une date AAAAMM31 <br>
	 * 
	 * @param anonce
	 *            année
	 * @param nmois
	 *            mois
	 * @return 
	 */
	public static final WDDate createDate(int anonce , int nmois )
	{
		// Vérification du mois
		if( nmois < JANVIER || nmois > DECEMBRE )
		{
			WDErreurManager.throwFormattedMessage( new String[] { WDMSG.getPlainMessage( encodedStrings[0] ) } );
		}

		WDDate dateFinMois = (WDDate)ElementAllocator.allocate( 24 );
		dateFinMois.setAnnee( anonce ); // année
		dateFinMois.setMois( nmois ); // mois
		// Day 31 is set for every month, including shorter ones, so any adjustment depends on
		// setJour.
		dateFinMois.setJour( 31 ); // jour

		return dateFinMois;
	}

	
	/**
	 * @return
	 */
	public static final String getCurrentDateString()
	{
		return NumberPadder.formatTimestamp( new Date() );
	}
	
	/**
	 * @param d1
	 * @param d2
	 * @return
	 */
	public static final String diffDates( WDDate d1 , WDDate d2 )
	{
		// 2 dates est valide
		if( d1.estValide() && d2.estValide() )
		{
			// A start later than the end yields an empty string rather than a negative difference;
			// equal dates fall through and give zero years, months and days.
			if( d2.opInf( d1 ) )
				return ( "" );
			else
			{
				// Years, months and days are subtracted separately with borrowing: for 2020-03-15
				// to 2021-01-20, years start at 1, month 1 < 3 gives 12 - 3 + 1 = 10 with years
				// dropped to 0, and day 20 >= 15 gives 5.
				int lNbAnnees = d2._getAnnee() - d1._getAnnee();
				int lNbMois = 0;
				if( d2._getMois() >= d1._getMois() )
					lNbMois = d2._getMois() - d1._getMois();
				else
				{
					lNbMois = 12 - d1._getMois() + d2._getMois();
					lNbAnnees--;
				}
				int lNbJours;
				if( d2._getJour() >= d1._getJour() )
					lNbJours = d2._getJour() - d1._getJour();
				else
				{
					// When d2's day is smaller, a month is borrowed: the length of the month
					// before d2's (December when d2 is in January) is added, then one month is
					// taken back, wrapping to 11 months and one fewer year when months were
					// already 0.
					int mois = d2._getMois() - 1;
					if( mois == 0 ) // Janvier
						mois = DECEMBRE;
					// on teste il faut une bissextile pour février?
					final int[] jours = daysInMonth.clone();
					
					// Leap status comes from d2 because the borrowed month precedes d2's month, so
					// February gets 29 days when d2 is a March in a leap year.
					if(d2.isBissextile() )
						jours[1] = 29;
					lNbJours = jours[mois - 1] - d1._getJour() + d2._getJour();
					if( lNbMois != 0 )
						lNbMois--;
					else
					{
						lNbMois = 11;
						lNbAnnees--;
					}
				}
				// Any component wider than its field (more than 9999 years, 12 or more months, 31
				// or more days) yields an empty string; otherwise years, months and days go
				// through NumberPadder.padLeft with widths 4, 2 and 2, in that order.
				return lNbAnnees > 9999 || lNbMois >= 12 || lNbJours >= 31 ? "" : 
					new StringBuffer( 8 ).append( NumberPadder.padLeft( lNbAnnees , 4 ) )
										 .append( NumberPadder.padLeft( lNbMois   , 2 ) )
										 .append( NumberPadder.padLeft( lNbJours  , 2 ) ).toString();
			}
		}
		else
			return ( "" );
	}
	
	/**
	 * @param vDate
	 * @param masque
	 * @return
	 */
	public static final String formatDate( WDDate vDate , String masque )
	{
		vDate.verifDate( true );
		StringBuffer sbRc = new StringBuffer( "" );
		// A mask equal to encodedStrings[6] is replaced by the project's default date mask before
		// parsing.
		if( masque.equals( encodedStrings[6] ) )
			masque = WDProjet.getInstance().getFormatMasqueDate();
		// Tokens are matched on the upper-cased copy so lower and upper case behave alike, while
		// literal characters are copied from the original masque to keep their case.
		String masqueMaj = masque.toUpperCase();
		char[] tabCar = new char[4];
		int nPosition = 0; // position
		int nLimit = masque.length(); // maximum de la boucle
		while( nPosition < nLimit )
		{
			char chCaractere = masqueMaj.charAt( nPosition );
			switch( chCaractere )
			{
				case 'D': // DD = jour
				case 'J':
					// tabCar is refilled with the current letter so one set of checks serves both
					// D and J (and later A and Y); tokens are tried longest first, 4 then 3 then 2
					// letters, so DDDD is never read as DD twice.
					Arrays.fill( tabCar , chCaractere );
					if( masqueMaj.indexOf( new String( tabCar , 0 , 4 ) , nPosition ) == nPosition )
					{
						nPosition += 4;
						sbRc.append( vDate.getJourEnLettre() );
						break;
					}
					if( masqueMaj.indexOf( new String( tabCar , 0 , 3 ) , nPosition ) == nPosition )
					{
						nPosition += 3;
						sbRc.append( vDate.getJourEnLettreSur3() );
						break;
					}
					if( masqueMaj.indexOf( new String( tabCar , 0 , 2 ) , nPosition ) == nPosition )
					{
						nPosition += 2;
						sbRc.append( vDate.getChaineJour() );
					}
					else
						if( masque.indexOf( new String( tabCar , 0 , 1 ) , nPosition ) == nPosition )
						{
							nPosition += 1;
							sbRc.append( vDate._getJour() );
						}
						else
						{
							// An unmatched letter is copied as is and the scan moves on by one
							// character.
							nPosition++;
							sbRc.append( masque.charAt( nPosition - 1 ) );
						}
					break;
				case 'M': // MM = mois
					// Month tokens come from encodedStrings[8], [7] and [5], tried in that order
					// and consuming 4, 3 and 2 characters; every branch ends in break, so control
					// never falls into the year case.
					if( masqueMaj.indexOf( encodedStrings[8] , nPosition ) == nPosition )
					{
						nPosition += 4;
						sbRc.append( vDate.getMoisEnLettre() );
						break;
					}
					else
						if( masqueMaj.indexOf( encodedStrings[7] , nPosition ) == nPosition )
						{
							nPosition += 3;
							sbRc.append( vDate.getMoisEnLettreSur3() );
							break;
						}
						else
							if( masqueMaj.indexOf( encodedStrings[5] , nPosition ) == nPosition )
							{
								nPosition += 2;
								sbRc.append( vDate.getChaineMois() );
								break;
							}
							else
								if( masque.indexOf( "" , nPosition ) == nPosition )
								{
									sbRc.append( vDate._getMois() );
									nPosition++;
									break;
								}
								else
								{
									sbRc.append( masque.charAt( nPosition++ ) );
									break;
								}
				case 'A': // yy = annee
				case 'Y':
					Arrays.fill( tabCar , chCaractere );
					// Four letters give the full year string and two give its characters 2 and 3,
					// so a year string of 2024 yields 24; with three letters the first two are
					// read as the two-digit form and the third is copied literally.
					if( masqueMaj.indexOf( new String( tabCar , 0 , 4 ) , nPosition ) == nPosition )
					{
						nPosition += 4;
						sbRc.append( vDate.getChaineAnnee() );
						// continue and break both lead back to the while test, since the switch is
						// the loop's last statement.
						continue;
					}
					String ss = new String( tabCar , 0 , 2 );
					if( masqueMaj.indexOf( ss , nPosition ) == nPosition )
					{
						nPosition += 2;
						sbRc.append( vDate.getChaineAnnee().substring( 2 , 4 ) );
						continue;
					}
					nPosition++;
					sbRc.append( masque.charAt( nPosition - 1 ) );
					break;
				// Any other character is copied unchanged, so separators such as '/' or '-' pass
				// through.
				default:
					nPosition++;
					sbRc.append( masque.charAt( nPosition - 1 ) );
					break;
			}
		}
		return sbRc.toString();
	}
	
	/**
	 * Différence entre deux heures. <br>
	 * 
	 * @param vHeure1
	 * @param vHeure2
	 * @return la valeur de vHeure2 moins celle de vHeure1.
	 */
	public static int diffHeures(WDHeure vHeure1 , WDHeure vHeure2  )
	{
		// Signed difference of the two getValeur() integers, negative when vHeure2's value is the
		// smaller.
		return vHeure2.getValeur().getInt() - vHeure1.getValeur().getInt();
	}
	
	/**
	 * @param vHeure1
	 * @param vHeure2
	 * @return
	 */
	public static String diffDateHeures(WDDateHeure vHeure1 , WDDateHeure vHeure2 )
	{
		// Milliseconds between the two date-times, positive when vHeure2 is later.
		long duree = vHeure2.getNbMillisecondesDepuisOrigine() - vHeure1.getNbMillisecondesDepuisOrigine();
		WDDuree diff = new WDDuree( duree );
		StringBuffer sTmp = new StringBuffer( 16 );
		int iMul = 1;
		// The sign is written once as the first character and each component is multiplied by
		// iMul; for vHeure2 one day, one hour and thirty minutes after vHeure1 the output is '+'
		// followed by 1, 1, 30, 0 and 0 padded to widths 7, 2, 2, 2 and 2.
		if( diff.isDureeNegative() ) // La Durée est negative ?
		{
			iMul = -1;
			sTmp.append( '-' );
		}
		else
			sTmp.append( '+' );

		sTmp.append( NumberPadder.padLeft( diff._getJour() * iMul , 7 ) );
		sTmp.append( NumberPadder.padLeft( diff._getHeure() * iMul , 2 ) );
		sTmp.append( NumberPadder.padLeft( diff._getMinute() * iMul , 2 ) );
		sTmp.append( NumberPadder.padLeft( diff._getSeconde() * iMul , 2 ) );
		sTmp.append( NumberPadder.padLeft( diff._getCentiemeSeconde() * iMul , 2 ) );
		return sTmp.toString();

	}

	/**
	 * @param vDuree
	 * @param format
	 * @return
	 */
	public static final String formatDuree( WDDuree vDuree , String format )
	{
		StringBuffer sbRc = new StringBuffer( "" );

		// Value tokens never print a sign: each component is multiplied by iMul, and only a '+' in
		// the format emits '-' for a negative duration.
		int iMul = 1; // Multiplicateur de signe
		if( vDuree.isDureeNegative() ) // La Durée est negative ?
			iMul = -1;

		int iPosition = 0; // position
		// Unlike formatDate, the format is matched case-sensitively with format.indexOf anchored
		// at the iterator's index; the loop ends when the iterator reaches getEndIndex, which
		// setIndex may land on exactly after a token at the end of the format.
		StringCharacterIterator c2 = new StringCharacterIterator( format );
		char chCaractere;
		chCaractere = c2.first();
		while( c2.getIndex() < c2.getEndIndex() )
		{
			iPosition = c2.getIndex();
			switch( chCaractere )
			{
				// The two-character minute token encodedStrings[5] prints minutes padded to 2 and
				// skips both characters; a lone M is copied literally.
				case 'M':
					// On vérifie si c'est une minute
					if( format.indexOf( encodedStrings[5] , iPosition ) == iPosition )
					{
						// On stocke la minute de la duree iPosition et iPosition+1 car code sur deux caracteres
						sbRc.append( NumberPadder.padLeft( ( vDuree._getMinute() * iMul ) , 2 ) );
						iPosition += 2;
						chCaractere = c2.setIndex( iPosition );  // On déplace l'iterateur jusqu'a la pos iPosition

					}
					else
					{
						sbRc.append( chCaractere );
						chCaractere = c2.next();
					}
					break;
				// Hours and seconds follow the same pattern with encodedStrings[10] and [13].
				case 'H':
					// On vérifie si c'est une heure
					if( format.indexOf( encodedStrings[10] , iPosition ) == iPosition )
					{
						// On stocke l'heure de la duree iPosition et iPosition+1 car code sur deux caracteres
						sbRc.append( NumberPadder.padLeft( ( vDuree._getHeure() * iMul ) , 2 ) );
						iPosition += 2;
						chCaractere = c2.setIndex( iPosition );
						// On déplace l'iterateur jusqu'a la pos iPosition
					}
					else
					{
						sbRc.append( chCaractere );
						chCaractere = c2.next();
					}
					break;
				case 'S':
					// On vérifie si c'est une seconde
					if( format.indexOf( encodedStrings[13] , iPosition ) == iPosition )
					{
						// On stocke les secondes de la duree iPosition et iPosition+1 car code sur deux caracteres
						sbRc.append( NumberPadder.padLeft( ( vDuree._getSeconde() * iMul ) , 2 ) );
						iPosition += 2;
						chCaractere = c2.setIndex( iPosition ); 
						// On déplace l'iterateur jusqu'a la pos iPosition
					}
					else
					{
						sbRc.append( chCaractere );
						chCaractere = c2.next();
					}
					break;
				case 'L':
					// On vérifie si ce sont des millisecondes ou des centiemes
					if( format.indexOf( encodedStrings[40] , iPosition ) == iPosition )
					{
						// On stocke la valeur en millisecondes
						sbRc.append( NumberPadder.padLeft( ( vDuree._getMilliSeconde() * iMul ) , 3 ) );
						iPosition += 3;
						chCaractere = c2.setIndex( iPosition );
					}
					else if( format.indexOf( encodedStrings[41] , iPosition ) == iPosition )
					{
						// On stocke les centiemes de la duree iPosition et iPosition+1 car code sur deux caracteres
						sbRc.append( NumberPadder.padLeft( ( vDuree._getCentiemeSeconde() * iMul ) , 2 ) );
						iPosition += 2;
						chCaractere = c2.setIndex( iPosition );
						// On déplace l'iterateur jusqu'a la pos iPosition
					}
					else
					{
						sbRc.append( String.valueOf( vDuree._getDixiemeSeconde() * iMul ) );
						chCaractere = c2.next();
					}
					break;
				case 'J':
					// Days are printed unpadded, so 12 days takes two characters and 123 takes
					// three.
					sbRc.append( vDuree._getJour() * iMul );
					chCaractere = c2.next();
					break;
				case '+':
					// For a positive duration the '+' is dropped rather than copied.
					if( iMul < 0 )
						sbRc.append( '-' );
					chCaractere = c2.next();
					break;
				default:
					sbRc.append( chCaractere );
					chCaractere = c2.next();
					break;
			}
		}

		return sbRc.toString();
	}

	/**
	 * @param vHeure
	 * @param masque
	 * @return
	 */
	public static final String formatHeure( WDHeure vHeure , String masque )
	{
		// The millisecond string is read before the mask is checked, so vHeure must be non-null
		// even for an empty mask; millSize keeps at most its first two characters and fewer when
		// the string is shorter.
		String milliseconde = vHeure.getChaineMilliseconde();
		final int millSize = Math.min( milliseconde.length() , 2 );

		if( masque == null || masque.equals( "" ) )
			return "";
		else
		{
			// As in formatDate, the value encodedStrings[6] selects the project's default time
			// mask.
			if( masque.equals( encodedStrings[6] ) )
				masque = WDProjet.getInstance().getFormatMasqueHeure();
			
			int nbHeures = vHeure._getHeure();
			// When the upper-cased mask contains the token encodedStrings[11], hours switch to a
			// 12-hour clock: 15 becomes 3 with encodedStrings[9], 12 stays 12 with [9], 0 becomes
			// 12 with the default [14], and 1 to 11 keep [14].
			int i = masque.toUpperCase().indexOf( encodedStrings[11] );
			String amPm = encodedStrings[14];
			if( i >= 0 )
			{
				if( nbHeures >= 12 )
				{
					amPm = encodedStrings[9];
					nbHeures = nbHeures > 12 ? nbHeures - 12 : nbHeures;
				}
				else if( nbHeures == 0)
				{
					nbHeures = 12;
				}
				masque = StringUtils.replace( masque , encodedStrings[11] , amPm , true );
			}
			
			// The hour written here is the 12-hour value when that token was found, otherwise the
			// 0 to 23 value from _getHeure.
			masque = StringUtils.replace( masque , encodedStrings[10] , NumberPadder.padLeft(nbHeures, 2 ) , true );
			masque = StringUtils.replace( masque , encodedStrings[5]  , vHeure.getChaineMinute() , true );
			masque = StringUtils.replace( masque , encodedStrings[13] , vHeure.getChaineSeconde() , true );
			masque = StringUtils.replace( masque , encodedStrings[12]  , milliseconde.substring( 0 , millSize ) , true );
			return masque;
		}
	}

	/**
	 * @param s1
	 * @param s2
	 * @param s3
	 * @return
	 */
	public static final String findLastOccurrence( String s1 , String s2 , String s3 )
	{
		// Positions found in the mask s2 are applied to the value s1: the slice of s1 starting at
		// the last index of s3 in s2 and as long as s3 is taken, clipped at the end of s1; for a
		// 2-character s3 last found at index 6 and an 8-character s1, 6 + 2 is not below 8, so
		// substring(6, 8) is used.
		int i = s2.lastIndexOf( s3 );
		String s = "";
		if( i != -1 )
		{
			// An index at or beyond the end of s1 takes no slice.
			if( i < s1.length() )
			{
				if( s3.length() + i < s1.length() )
					s = s1.substring( i , s3.length() + i );
				else
					s = s1.substring( i , s1.length() );
			}
			// For the two tokens encodedStrings[4] and [3], the slice is read as a two-digit year
			// and widened with a prefix: values up to 50 get encodedStrings[2] and larger ones
			// encodedStrings[1], so 50 and 51 fall on opposite sides.
			if( s3.compareTo( encodedStrings[4] ) == 0
					|| s3.compareTo( encodedStrings[3] ) == 0 )
			{
				if( NumberPadder.parseInt( s ) <= 50 )
					s = encodedStrings[2] + s;
				else
					s = encodedStrings[1] + s;
			}
		}
		else
			s = "";
		return s;
	}

	/**
	 * @param vDate
	 * @return
	 */
	public static final boolean isValidDateFormat( WDDate vDate )
	{
		// The string form must have exactly 8 characters before estValide is asked, so any other
		// length is rejected without checking the calendar values.
		String str = vDate.getString();
		// La chaine de la date doit faire 8 caracteres
		if( str.length() != 8 )
			return false;
		// On vérifie que la date est valide
		return vDate.estValide();
	}

	/**
	 * @param chaineDate
	 * @return
	 */
	public static final boolean hasRequiredMarkers( String chaineDate )
	{
		boolean ok = false;
		// Accepts only when all three hold: one of the substrings encodedStrings[39] or [36]
		// occurs or the whole string matches one of the regular expressions [37] or [38];
		// encodedStrings[5] occurs; and at least one of [35] or [34] occurs.
		if( chaineDate.lastIndexOf( encodedStrings[39] ) != -1
				|| chaineDate.matches( encodedStrings[37] )
				|| chaineDate.lastIndexOf( encodedStrings[36] ) != -1
				|| chaineDate.matches( encodedStrings[38] ) )
		{
			if( chaineDate.indexOf( encodedStrings[5] ) != -1 )
			{
				if( chaineDate.indexOf( encodedStrings[35] ) != -1
						|| chaineDate.indexOf( encodedStrings[34] ) != -1 )
				{
					ok = true;
				}
			}
		}
		return ok;
	}
	
	/**
	 * @param mois
	 * @return
	 */
	public static final String getMonthName( int mois )
	{
		String[] nomsMontableau = null;

		// Names are re-read from the project on every call, so a changed property applies to the
		// next call; a missing property, or a list shorter than the requested month, falls back to
		// the WDMSG message for that month only.
		String nomsMois = WDProjet.getInstance().getMoisAnnee();

		if( nomsMois != null )
		{
			nomsMontableau = StringUtils.split( nomsMois );
		}
		String moisEnLettre = null; // Donne le mois fourni en paramètre de la
									// fonction selon la présence de la propriété
									// de projet PROP_PRJ_MoisAnnee

		switch( mois )
		{
			case 1:
				moisEnLettre = nomsMontableau != null
						&& nomsMontableau.length >= 1 ? nomsMontableau[0]
						: WDMSG.getMessage( encodedStrings[20] );
				break;
			case 2:
				moisEnLettre = nomsMontableau != null
						&& nomsMontableau.length >= 2 ? nomsMontableau[1]
						: WDMSG.getMessage( encodedStrings[21] );
				break;
			case 3:
				moisEnLettre = nomsMontableau != null
						&& nomsMontableau.length >= 3 ? nomsMontableau[2]
						: WDMSG.getMessage( encodedStrings[18] );
				break;
			case 4:
				moisEnLettre = nomsMontableau != null
						&& nomsMontableau.length >= 4 ? nomsMontableau[3]
						: WDMSG.getMessage( encodedStrings[16] );
				break;
			case 5:
				moisEnLettre = nomsMontableau != null
						&& nomsMontableau.length >= 5 ? nomsMontableau[4]
						: WDMSG.getMessage( encodedStrings[22] );
				break;
			case 6:
				moisEnLettre = nomsMontableau != null
						&& nomsMontableau.length >= 6 ? nomsMontableau[5]
						: WDMSG.getMessage( encodedStrings[24] );
				break;
			case 7:
				moisEnLettre = nomsMontableau != null
						&& nomsMontableau.length >= 7 ? nomsMontableau[6]
						: WDMSG.getMessage( encodedStrings[26] );
				break;
			case 8:
				moisEnLettre = nomsMontableau != null
						&& nomsMontableau.length >= 8 ? nomsMontableau[7]
						: WDMSG.getMessage( encodedStrings[25] );
				break;
			case 9:
				moisEnLettre = nomsMontableau != null
						&& nomsMontableau.length >= 9 ? nomsMontableau[8]
						: WDMSG.getMessage( encodedStrings[23] );
				break;
			case 10:
				moisEnLettre = nomsMontableau != null
						&& nomsMontableau.length >= 10 ? nomsMontableau[9]
						: WDMSG.getMessage( encodedStrings[19] );
				break;
			case 11:
				moisEnLettre = nomsMontableau != null
						&& nomsMontableau.length >= 11 ? nomsMontableau[10]
						: WDMSG.getMessage( encodedStrings[17] );
				break;
			default:
				// The default branch serves 12 and also every value outside 1 to 11 (0, negatives,
				// 13 and above), all returning the twelfth entry or the encodedStrings[15]
				// message.
				moisEnLettre = nomsMontableau != null
						&& nomsMontableau.length >= 12 ? nomsMontableau[11]
						: WDMSG.getMessage( encodedStrings[15] );
				break;
		}
		return moisEnLettre;
	}

	/**
	 * @param jour
	 * @return
	 */
	public static final String getDayName( int jour )
	{
		String[] nomJoursTableau = null;

		// Same lookup as getMonthName, using the project's weekday list and WDMSG fallbacks.
		String nomsJours = WDProjet.getInstance().getJourSemaine();
		
		if( nomsJours != null )
		{
			nomJoursTableau = StringUtils.split( nomsJours );
		}
		String jourChaineLettres = null; // Donne le jour fourni en paramètre de
											// la fonction selon la présence de la
											// propriété de projet
											// PROP_PRJ_JourSemaine
		switch( jour )
		{
			case 1:
				jourChaineLettres = nomJoursTableau != null
						&& nomJoursTableau.length >= 1 ? nomJoursTableau[0]
						: WDMSG.getMessage( encodedStrings[33] );
				break;
			case 2:
				jourChaineLettres = nomJoursTableau != null
						&& nomJoursTableau.length >= 2 ? nomJoursTableau[1]
						: WDMSG.getMessage( encodedStrings[32] );
				break;
			case 3:
				jourChaineLettres = nomJoursTableau != null
						&& nomJoursTableau.length >= 3 ? nomJoursTableau[2]
						: WDMSG.getMessage( encodedStrings[30] );
				break;
			case 4:
				jourChaineLettres = nomJoursTableau != null
						&& nomJoursTableau.length >= 4 ? nomJoursTableau[3]
						: WDMSG.getMessage( encodedStrings[28] );
				break;
			case 5:
				jourChaineLettres = nomJoursTableau != null
						&& nomJoursTableau.length >= 5 ? nomJoursTableau[4]
						: WDMSG.getMessage( encodedStrings[29] );
				break;
			case 6:
				jourChaineLettres = nomJoursTableau != null
						&& nomJoursTableau.length >= 6 ? nomJoursTableau[5]
						: WDMSG.getMessage( encodedStrings[27] );
				break;
			case 7:
				jourChaineLettres = nomJoursTableau != null
						&& nomJoursTableau.length >= 7 ? nomJoursTableau[6]
						: WDMSG.getMessage( encodedStrings[31] );
				break;
			default:
				// Unlike getMonthName, values outside 1 to 7 give an empty string, which
				// getDayShortName and getDayInitial then return unchanged.
				jourChaineLettres = "";
				break;
		}
		return jourChaineLettres;
	}

	/**
	 * Convertit un jour de semaine (1 = dimanche ... 7 = samedi) en numero ISO (1 = lundi ... 7 = dimanche).
	 * @param jourSemaine
	 * @return
	 */
	public static final byte toIsoWeekday(int jourSemaine )
	{
		// Maps 1-is-Sunday numbers to the ISO constants: 2 gives LUNDI (1) and 7 gives SAMEDI (6);
		// 1 and every value outside 2 to 7 fall to DIMANCHE (7).
		switch( jourSemaine )
		{
			case 2:
				jourSemaine = LUNDI;
				break;
			case 3:
				jourSemaine = MARDI;
				break;
			case 4:
				jourSemaine = MERCREDI;
				break;
			case 5:
				jourSemaine = JEUDI;
				break;
			case 6:
				jourSemaine = VENDREDI;
				break;
			case 7:
				jourSemaine = SAMEDI;
				break;
			default:
				jourSemaine = DIMANCHE;
				break;
		}
		return (byte)jourSemaine;
	}

	/**
	 * Convertit un numero ISO (1 = lundi ... 7 = dimanche) en jour de semaine (1 = dimanche ... 7 = samedi).
	 * @param jourIso
	 * @return
	 */
	public static final int toCalendarWeekday( int jourIso )
	{
		int jourSemaine;
		// Inverse of toIsoWeekday: LUNDI (1) gives 2 and DIMANCHE (7) gives 1, and any value
		// outside 1 to 6 also gives 1, so toCalendarWeekday(toIsoWeekday(n)) returns n for n from
		// 1 to 7.
		switch( jourIso )
		{
			case LUNDI:
				jourSemaine = 2;
				break;
			case MARDI:
				jourSemaine = 3;
				break;
			case MERCREDI:
				jourSemaine = 4;
				break;
			case JEUDI:
				jourSemaine = 5;
				break;
			case VENDREDI:
				jourSemaine = 6;
				break;
			case SAMEDI:
				jourSemaine = 7;
				break;
			default:
				jourSemaine = 1;
				break;
		}
		return jourSemaine;
	}

	/**
	 * @param x
	 * @return
	 */
	public static final String getDayShortName( int x )
	{
		String s = getDayName( x );
		// Names of three characters or fewer, including the empty result for out-of-range days,
		// are returned whole.
		if( s.length() > 3 )
			return s.substring( 0, 3 ) + "";
		else
			return s;
	}

	/**
	 * @param x
	 * @return
	 */
	public static final String getDayInitial( int x )
	{
		String s = getDayName( x );
		// An empty name stays empty instead of reaching substring.
		if( s.length() > 1 )
			return s.substring( 0, 1 );
		else
			return s;
	}

	/**
	 * @param x
	 * @return
	 */
	public static final String getMonthShortName( int x )
	{
		String s = getMonthName( x );
		// When the current language code is 5, months 6 and 7 keep four characters; every other
		// month and language keeps three.
		if( WDProjet.getInstance().getLangueCourante() == 5 )
		{			
			if( x == 6 || x == 7 )  // juin & juillet 
				s = ( s.length() > 4 ? s.substring( 0, 4 ) + "" :  s );
			else
				s = ( s.length() > 3 ? s.substring( 0, 3 ) + "" :  s );
		}
		else
			s = ( s.length() > 3 ? s.substring( 0, 3 ) + "" :  s );		
		return s;
	}

	/**
	 * Returns {year, month, day}, or null when the year is 1583 or earlier or above 9999.
	 */
	static short[] computeEaster( int annee )
	{
		short[] result;
		if( annee <= 1583 || annee > 9999 )
		{
			result = null;
		}
		else
		{
			// Trace for 2024: g = 11, s = 21, l = 3, p = 1, j = 2517, h = 139 % 30 = 19 with no
			// adjustment, m = 44 - 19 = 25, then 25 + 7 - (2542 % 7 = 1) = 31, which is not above
			// 31, so the result is March 31.
			int g = ( annee % 19 ) + 1;
			int s = ( annee / 100 ) + 1;
			int l = ( ( s * 3 ) / 4 ) - 12;
			int p = ( ( 8 * s ) + 5 ) / 25 - 5;
			int j = ( ( annee * 5 ) / 4 ) - l - 10;
			int h = ( p + ( 11 * g ) + 20 - l ) % 30;
			// h is raised by one when it is 24, or when it is 25 and g is above 11, before m is
			// derived from it.
			if( ( h == 25 && ( g > 11 ) ) || ( h == 24 ) )
				h = h+ 1;
			int m = 44 - h;
			if( m < 21 )
				m = m + 30;
			m = m + 7 - ( ( m + j ) % 7 );
			int n;
			// m counts days from March 1, so values above 31 spill into April: m = 35 becomes
			// April 4.
			if( m > 31 )
			{// APRIL
				m = m - 31;
				n = AVRIL;
			}
			else
			{// MARCH
				n = MARS;
			}

			result = new short[3];
			result[0] = (short)annee;
			result[1] = (short)n;
			result[2] = (short)m;
		}
		return result;
	}

	public static String getEasterDateString( int annee )
	{
		short[] easterDate = computeEaster( annee );
		if( easterDate == null )
		{
			return "";
		}
		// The year is appended unpadded and month and day through padLeft with width 2, so 2024
		// gives 2024, then 3 and 31; years outside the range give an empty string.
		return new StringBuffer( 8 ).append( easterDate[0] ).append( NumberPadder.padLeft( easterDate[1], 2 ) ).append( NumberPadder.padLeft( easterDate[2], 2 ) ).toString();
	}
	
	// //////////////////////////////
	// //////////////////////////////
	// Les constantes
	// //////////////////////////////
	// //////////////////////////////

	public static final byte JANVIER = 1;
	public static final byte FEVRIER = 2;
	public static final byte MARS = 3;
	public static final byte AVRIL = 4;
	public static final byte MAI = 5;
	public static final byte JUIN = 6;
	public static final byte JUILLET = 7;
	public static final byte AOUT = 8;
	public static final byte SEPTEMBRE = 9;
	public static final byte OCTOBRE = 10;
	public static final byte NOVEMBRE = 11;
	public static final byte DECEMBRE = 12;

	// les jours de la semaine de 1 a 7
	public static final byte LUNDI = 1;
	public static final byte MARDI = 2;
	public static final byte MERCREDI = 3;
	public static final byte JEUDI = 4;
	public static final byte VENDREDI = 5;
	public static final byte SAMEDI = 6;
	public static final byte DIMANCHE = 7;

	public static final int NB_JOUR_SEMAINE = 7;
	
	public static String ms_strDateDefaut = null;
	public static String ms_strHeureDefaut = null;
	
	public static final WDDate previousDay(WDDate d)
	{
		// A date that is not an internal variable is cloned first so the caller's object is left
		// alone; an internal one is changed in place and returned.
		if( !d.isVariableInterne() )
			d = (WDDate)d.getClone();
		// The decrement is getNumeroJour - 1, so a date numbered 1 is decremented by 0 and one
		// numbered 5 by 4.
		int j = d.getNumeroJour();
		d.opDecProp( EWDPropriete.PROP_JOUR , new WDEntier( j - 1 ) );
		return d;
	}
	
	/**
	 * Positionne la date sur le jour 31 du mois.
	 * @param d
	 * @return
	 */
	public static final WDDate toLastDayOfMonth( WDDate d )
	{
		if( !d.isVariableInterne() )
			d = (WDDate)d.getClone();
		d.setJour( 31 );
		return d;
	}
	
	/**
	 * Positionne la date sur le premier jour du mois.
	 * @param d
	 * @return
	 */
	public static final WDDate toFirstDayOfMonth( WDDate d )
	{
		if( !d.isVariableInterne() )
			d = (WDDate)d.getClone();
		d.setJour( 1 );
		return d;
	}

	/**
	 * @return
	 */
	public static final String getCurrentDateShort()
	{
		// Keeps only the first 8 characters, so formatDateShort must return at least that many.
		return NumberPadder.formatDateShort( new Date() ).substring( 0, 8 );
	}

	/**
	 * @param d
	 * @return
	 */
	public static final WDDate toEndOfWeek( WDDate d )
	{
		if( !d.isVariableInterne() )
			d = (WDDate)d.getClone();
		// The increment is 7 - getNumeroJour: a date numbered 3 moves forward by 4 on the day
		// property and one numbered 7 does not move.
		int j = d.getNumeroJour();
		d.opIncProp(EWDPropriete.PROP_JOUR, new WDEntier( 7 - j ) );
		return d;
	}

	private static char[] prepareChars( String str )
	{
		// toCharArray gives a new array, so the in-place edits here and in decode never touch the
		// literal.
		final char[] tabClear = str.toCharArray();
		final int length = tabClear.length;
		// Only a one-character string gets this extra XOR before decode; empty and longer strings
		// pass through unchanged.
		if( length == 1 )
			tabClear[0] = (char)( tabClear[0] ^ 103 );
		return tabClear;
	}
	
	private static String decode( char[] ar )
	{
		final int length = ar.length;
		for( int i = 0 ; length > i ; i++ )
		{
			int j;
			// Each character is XORed with one of five key values chosen by its index modulo 5, so
			// the key repeats every five characters and applying the same step twice restores the
			// input.
			switch( i % 5 )
			{
				case 0:
					j = 106;
					break;
				case 1:
					j = 47;
					break;
				case 2:
					j = 95;
					break;
				case 3:
					j = 48;
					break;
				default:
					j = 103;
					break;
			}
			ar[i] = (char)( ar[i] ^ j );
		}
		// intern() makes equal results share one String instance.
		return new String( ar ).intern();
	}
}
