// The filter a data file is read through (hFiltre): its condition, the item it runs over and its bounds.
package fr.pcsoft.wdjava.framework.hyperfile;

/**
 * getFieldName, getKey, getKeyValue and getIdentifier all return the same rubrique value.
 */
public class HFLink
{
	private final String condition;
	private final String filtre;
	private final String rubrique;
	private final String borneMin;
	private final String borneMax;

	public HFLink(String condition, String filtre, String rubrique, String borneMin, String borneMax)
	{
		this.condition = condition;
		this.filtre = filtre;
		this.rubrique = rubrique;
		this.borneMin = borneMin;
		this.borneMax = borneMax;
	}

	public String getCondition()
	{
		return condition;
	}

	public String getFilteredField()
	{
		return filtre;
	}

	public String getFieldName()
	{
		return rubrique;
	}

	public String getKey()
	{
		return rubrique;
	}

	public String getKeyValue()
	{
		return rubrique;
	}

	public String getIdentifier()
	{
		return rubrique;
	}

	/**
	 * A null bound reads as "", the same as a bound set to ""; only isWithBounds tells them apart.
	 */
	public String getMinBound()
	{
		return borneMin != null ? borneMin : "";
	}

	public String getMaxBound()
	{
		return borneMax != null ? borneMax : "";
	}

	/**
	 * True when either bound is non-null: a min of "A" with a null max gives true, while
	 * getMaxBound returns "". A bound set to "" also counts as set.
	 */
	public boolean isWithBounds()
	{
		return borneMin != null || borneMax != null;
	}
}
