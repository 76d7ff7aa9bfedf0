package fr.pcsoft.wdjava.framework.conversion;

import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.lang.reflect.Array;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Holiday/special-day calendar.
 * <p>
 * Manages a set of date rules (year-month-day, month-day, month-week-day of week and
 * movable feasts) and answers "is this date a holiday?" queries. Movable feasts are
 * computed from the yearly Easter data and cached per year.
 * </p>
 */
public class HolidayCalendar {

	private static final String[] encodedStrings = {decrypt(toKeyChars("")),
		decrypt(toKeyChars("")), decrypt(toKeyChars("")), decrypt(toKeyChars("")),
		decrypt(toKeyChars("")), decrypt(toKeyChars("")),
		decrypt(toKeyChars(""))};

	/**
	 * Row indexes of the cached movable feast dates.
	 */
	private static final int ROW_ZERO = 0 ;

	private static final int ROW_FIRST = 1 ;

	private static final int ROW_SECOND = 2 ;

	private static final int ROW_ANCHOR = 3 ;

	private static final int ROW_FOURTH = 4 ;

	private static HashSet rules = null ;

	private static short cachedYear = -1 ;

	private static short[][] cachedDates = (short[][])null;

	public HolidayCalendar()
	{
	}

	public static synchronized void clear()
	{
		if( rules != null )
		{
			rules.clear();
		}
	}

	/**
	 * Computes the movable feast dates derived from Easter for the given year and caches them:
	 * Easter day itself and the days at -2, +1, +39 and +50 days from it.
	 *
	 * @param year the year to compute the dates for
	 */
	private static final void computeDates( int year )
	{
		if( year != cachedYear )
		{
			short[] easter = CalendarUtils.computeEaster( year );
			if( easter != null )
			{
				if( cachedDates == null )
				{
					int[] dims = new int[2];
					dims[0] = 5;
					dims[1] = 2;
					cachedDates = (short[][])Array.newInstance( Short.TYPE , dims );
				}
				cachedDates[ROW_ZERO][0] = easter[1];
				cachedDates[ROW_ZERO][1] = easter[2];

				GregorianCalendar c = NumberPadder.getCalendar();
				c.set( year , CalendarUtils.decrement( easter[1] ) , easter[2] );

				c.add( Calendar.DAY_OF_YEAR , -2 );
				cachedDates[ROW_FOURTH][0] = ( short )CalendarUtils.increment( c.get( Calendar.MONTH ) );
				cachedDates[ROW_FOURTH][1] = ( short )c.get( Calendar.DATE );

				c.add( Calendar.DAY_OF_YEAR , 3 );
				cachedDates[ROW_SECOND][0] = ( short )CalendarUtils.increment( c.get( Calendar.MONTH ) );
				cachedDates[ROW_SECOND][1] = ( short )c.get( Calendar.DATE );

				c.add( Calendar.DAY_OF_YEAR , 38 );
				cachedDates[ROW_FIRST][0] = ( short )CalendarUtils.increment( c.get( Calendar.MONTH ) );
				cachedDates[ROW_FIRST][1] = ( short )c.get( Calendar.DATE );

				c.add( Calendar.DAY_OF_YEAR , 11 );
				cachedDates[ROW_ANCHOR][0] = ( short )CalendarUtils.increment( c.get( Calendar.MONTH ) );
				cachedDates[ROW_ANCHOR][1] = ( short )c.get( Calendar.DATE );

				cachedYear = ( short )year ;
			}
			else
			{
				cachedDates = (short[][])null;
			}
		}
	}

	/**
	 * Adds a holiday rule to the calendar.
	 * <p>
	 * Accepted rules are
	 * <ul>
	 * <li><b>yyyyMMdd</b> : fixed date</li>
	 * <li><b>MMdd</b> : fixed date (every year)</li>
	 * <li>6 characters matching the expected pattern : month, week, day of week</li>
	 * <li>2 characters : one of the movable feasts derived from Easter</li>
	 * </ul>
	 * Other rules are ignored.
	 * </p>
	 * @param m Rule to add
	 */
	public final static synchronized void addRule( String m )
 	{
		if( rules == null )
		{
			rules = new HashSet();
		}

		switch( m.length() )
		{
			case 8 :
				rules.add( new YearMonthDayRule( m ) );
				break;
			case 4 :
				rules.add( new DayMonthRule( m ) );
				break;
			case 2 :
				// Predefined movable feasts, specified by their code.
				int id;
				if( m.equals( encodedStrings[5] ) )
				{
					id = ROW_ZERO;
				}
				else if( m.equals( encodedStrings[3] ) )
				{
					id = ROW_SECOND;
				}
				else if( m.equals( encodedStrings[6] ) )
				{
					id = ROW_FIRST;
				}
				else if( m.equals( encodedStrings[4] ) )
				{
					id = ROW_ANCHOR;
				}
				else if( m.equals( encodedStrings[2] ) )
				{
					id = ROW_FOURTH;
				}
				else
				{
					id = -1;
				}
				if( id >= 0 )
				{
					rules.add( new FixedHolidayRule( m , id ) );
				}
				break;
			case 6 :
				if( m.matches( encodedStrings[1] ) )
				{
					rules.add( new ThreeFieldDateRule( m ) );
				}
				break;
		}
	}

	/**
	 * Checks if a date corresponds to a known special day of the calendar.
	 * <p>
	 * Returns false if the date is invalid.
	 * </p>
	 *
	 * @param date the date to test
	 * @param checkEmpty specifies whether an error must be raised if the calendar is empty
	 * @return true if the date is a holiday, false otherwise
	 */
	public static boolean isHoliday( WDDate date, boolean checkEmpty )
	{
		boolean result = false;
		if( rules == null )
		{
			if( checkEmpty )
			{
				WDErreurManager.throwMessage( WDMSG.getPlainMessage( encodedStrings[0] ) );
			}
		}
		else if( date.estValide() )
		{
			result = matches( new PackedDate( date ) );
		}
		return result;
	}

	/**
	 * Checks if a date matches one of the rules defined in the calendar.
	 *
	 * @param d Date to test
	 * @return true if the date is in the calendar, false otherwise
	 */
	public static synchronized boolean matches( PackedDate d )
	{
		boolean result = false;
		if( rules != null )
		{
			Iterator it = rules.iterator();
			while( it.hasNext() )
			{
				if( ( ( DateMatcher )it.next() ).matches( d ) )
				{
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Computes the cached movable feast dates for the given year.
	 *
	 * @param year the year to compute the dates for
	 */
	static void updateYear( int year )
	{
		computeDates( year );
	}

	/**
	 * Returns the cached movable feast dates, or null if none could be computed.
	 *
	 * @return the cached dates (month, day) by row
	 */
	static short[][] getCachedDates()
	{
		return cachedDates;
	}

	/**
	 * Decrypt fixed String.
	 *
	 * @param ac
	 *            Temporary array of char
	 * @return Local String
	 */
	private static String decrypt(char[] ac)
	{
		int i = 0;
		for(int j = ac.length; j > i; i++){
			char c = ac[i];
			int k;
			switch(i % 5){
			case 3: // '\003'
				k = 56;
				break;
			case 0: // '\0'
				k = 110;
				break;
			case 1: // '\001'
				k = 123;
				break;
			case 2: // '\002'
				k = 17;
				break;
			case 4: // '\004'
			default:
				k = 126;
			}
			ac[i] = (char)(c ^ k);
		}
		return new String(ac).intern();
	}

	/**
	 * Translated string to char array.
	 *
	 * @param s
	 *            String to translate
	 * @return Char array
	 */
	private static char[] toKeyChars(String s)
	{
		char ac[] = s.toCharArray();
		if(ac.length == 1)
		{
			ac[0] = (char)(ac[0] ^ 0x7e);
		}
		return ac;
	}

}
