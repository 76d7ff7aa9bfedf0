/*
 * Matches a date in any year whose month equals key characters 0-1 and whose day equals characters
 * 2-3, so key "1225" matches month 12, day 25.
 */
package fr.pcsoft.wdjava.framework.conversion;

final class DayMonthRule extends DateMatcher {

	DayMonthRule( String rule )
	{
		super(rule);
	}

	@Override
	public boolean matches( PackedDate d )
	{
		return d.getMonth() == NumberPadder.parseInt( key.substring( 0 , 2 ) ) && d.getDay() == NumberPadder.parseInt( key.substring( 2 , 4 ) );
	}

}
