package fr.pcsoft.wdjava.framework.conversion;

final class YearMonthDayRule extends DateMatcher {

	YearMonthDayRule( String rule )
	{
		super(rule);
	}

	@Override
	public boolean matches( PackedDate d )
	{
		return d.getYear() == Converter.parseInt( rule.substring( 0 , 4 ) ) && d.getMonth() == Converter.parseInt( rule.substring( 4 , 6 ) ) && d.getDay() == Converter.parseInt( rule.substring( 6 , 8 ) );
	}

}
