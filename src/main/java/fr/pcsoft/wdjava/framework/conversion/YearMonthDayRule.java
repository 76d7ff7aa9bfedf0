/*
 * Matches one exact date from a yyyyMMdd key: characters 0-3 give the year, 4-5 the month and 6-7
 * the day.
 */
package fr.pcsoft.wdjava.framework.conversion;

final class YearMonthDayRule extends DateMatcher {

	YearMonthDayRule( String rule )
	{
		super(rule);
	}

	@Override
	public boolean matches( PackedDate d )
	{
		return d.getYear() == NumberPadder.parseInt( key.substring( 0 , 4 ) ) && d.getMonth() == NumberPadder.parseInt( key.substring( 4 , 6 ) ) && d.getDay() == NumberPadder.parseInt( key.substring( 6 , 8 ) );
	}

}
