package fr.pcsoft.wdjava.framework.ihm;

public abstract interface VoletContainer extends Lockable,ScreenFileMapper
{
/**
 * Obtenir le volet associé au champ
 */
public AbstractVolet getVoletFromChamp(ChampZR champ);
}
