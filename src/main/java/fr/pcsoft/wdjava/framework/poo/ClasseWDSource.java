// Root of the instances of the project's classes and structures (their members are Java fields).
package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.framework.WDObjet;

public abstract class ClasseWDSource extends WDObjet
{
}
