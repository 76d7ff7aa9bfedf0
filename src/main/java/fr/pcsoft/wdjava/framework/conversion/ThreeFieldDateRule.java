package fr.pcsoft.wdjava.framework.conversion;

final class ThreeFieldDateRule extends DateMatcher {

	ThreeFieldDateRule( String rule )
	{
		super(rule);
	}

	@Override
	public boolean matches( PackedDate d )
	{
		return d.getMonth() == Converter.parseInt( rule.substring( 0 , 2 ) ) && d.getWeek() == Converter.parseInt( rule.substring( 3 , 4 ) ) && d.getDayOfWeek() == Converter.parseInt( rule.substring( 5 , 6 ) );
	}

}
