// Build and runtime properties of the runtime, by kind. The application ships none, so every key is unset.
package fr.pcsoft.wdjava.framework.projet;

import java.util.EnumMap;
import java.util.Properties;

public class WDPropManager
{
	public enum PropType
	{
		BUILD
	}

	private static final EnumMap<PropType, Properties> proprietes = new EnumMap<PropType, Properties>(PropType.class);

	public static String getValeurString(final PropType type, final String cle)
	{
		final Properties p = proprietes.get(type);
		return p != null ? p.getProperty(cle) : null;
	}

	public static boolean getValeurBooleen(final PropType type, final String cle)
	{
		return Boolean.parseBoolean(getValeurString(type, cle));
	}
}
