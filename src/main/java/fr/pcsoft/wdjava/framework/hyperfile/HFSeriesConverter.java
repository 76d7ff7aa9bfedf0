// Text form of the values of a multi-valued item: each value after a series separator.
package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDObjet;

public class HFSeriesConverter
{
	public static WDObjet tokenize(HFRecord fichier, HFColumn rubrique, String[] valeurs)
	{
		StringBuilder texte = new StringBuilder();
		for (String valeur : valeurs)
		{
			texte.append(HFStorable.SERIES_SEPARATOR).append(valeur);
		}
		return new WDChaineU(texte.toString());
	}
}
