package fr.pcsoft.wdjava.framework.conversion;

final class DayMonthRule extends DateMatcher {

	DayMonthRule( String rule )
	{
		super(rule);
	}

	@Override
	public boolean matches( PackedDate d )
	{
		return d.getMonth() == Converter.parseInt( rule.substring( 0 , 2 ) ) && d.getDay() == Converter.parseInt( rule.substring( 2 , 4 ) );
	}

}
