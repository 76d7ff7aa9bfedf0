/*
 * Matches the month from key characters 0-1, the week from character 3 and the day of week from
 * character 5; characters 2 and 4 are not read.
 */
package fr.pcsoft.wdjava.framework.conversion;

final class ThreeFieldDateRule extends DateMatcher {

	ThreeFieldDateRule( String rule )
	{
		super(rule);
	}

	@Override
	public boolean matches( PackedDate d )
	{
		return d.getMonth() == NumberPadder.parseInt( key.substring( 0 , 2 ) ) && d.getWeek() == NumberPadder.parseInt( key.substring( 3 , 4 ) ) && d.getDayOfWeek() == NumberPadder.parseInt( key.substring( 5 , 6 ) );
	}

}
