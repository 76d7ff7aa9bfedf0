/*
 * Matches a date against one movable feast, comparing it with the month and day that
 * HolidayCalendar cached for that date's year in row nFinalJourFerie.
 */
package fr.pcsoft.wdjava.framework.conversion;

final class FixedHolidayRule extends DateMatcher {

	final int nFinalJourFerie;

	FixedHolidayRule( String rule, int nFinalJourFerie )
	{
		super(rule);
		this.nFinalJourFerie = nFinalJourFerie;
	}

	@Override
	public boolean matches( PackedDate d )
	{
		boolean retour = true;
		// The cache is shared and is recomputed only when the year changes; if no Easter data is
		// found it becomes null and every date fails.
		HolidayCalendar.updateYear( d.getYear() );
		if( HolidayCalendar.getCachedDates() != null )
		{
			if( d.getMonth() != HolidayCalendar.getCachedDates()[nFinalJourFerie][0] || d.getDay() != HolidayCalendar.getCachedDates()[nFinalJourFerie][1] )
			{
				retour = false;
			}
		}
		else
		{
			retour = false;
		}

		return retour;
	}

}
