/*
 * Maps the ordinal of each listed SourceType constant to a fixed index from 1 to 4 for use in
 * switch statements; any other ordinal stays 0. Each assignment is guarded, so a missing constant
 * is skipped rather than failing class initialization.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

class SourceKindMap
{
	static final int[] indexByKind = new int[SourceType.values().length];

	static
	{
			try
			{
				indexByKind[SourceType.CONNEXION.ordinal()] = 1;
			}
			catch (NoSuchFieldError nosuchfielderror)
			{
			}
			try
			{
				indexByKind[SourceType.FICHIER.ordinal()] = 2;
			}
			catch (NoSuchFieldError nosuchfielderror1)
			{
			}
			try
			{
				indexByKind[SourceType.REQUETE.ordinal()] = 3;
			}
			catch (NoSuchFieldError nosuchfielderror2)
			{
			}
			try
			{
				indexByKind[SourceType.RUBRIQUE.ordinal()] = 4;
			}
			catch (NoSuchFieldError nosuchfielderror3)
			{
			}
	}
}
