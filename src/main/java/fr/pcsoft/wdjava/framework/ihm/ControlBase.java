// A window or a control as the execution context sees it: its window, its name, and the events ("PCodes") it runs.
package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.execution.ModeCheck;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.thread.ThreadHelper;

public abstract class ControlBase extends ObjetIHM
{
	/** Events (PCodes) a control runs. */
	public static final int PCODE_INIT = 1;
	public static final int PCODE_FERMETURE = 2;
	public static final int PCODE_DECLARATION = 3;
	public static final int PCODE_SORTIE = 16;
	public static final int PCODE_MODIFICATION = 17;
	public static final int PCODE_CLIC = 18;

	protected WDFenetreBase parentWindow = null;
	private boolean libere = false;
	private String nomNoeudPersistance = "";
	private int typeSupportPersistance = 0;

	public void setFenetre(final WDFenetreBase fenetre)
	{
		parentWindow = fenetre;
	}

	public WDFenetreBase getFenetreMere()
	{
		return parentWindow;
	}

	public ControlBase getMonParent()
	{
		return parentWindow;
	}

	public WDObjet getMaSource()
	{
		return this;
	}

	public boolean isFenetre()
	{
		return false;
	}

	public boolean isChamp()
	{
		return false;
	}

	/**
	 * Whether the window of the object is built.
	 */
	public boolean isFenetreCree()
	{
		return parentWindow != null && parentWindow.isFenetreCree();
	}

	public boolean isColonne()
	{
		return false;
	}

	/**
	 * The control that contains this one (none: controls stand in their window).
	 */
	public ChampZR getSuperChamp()
	{
		return null;
	}

	/**
	 * Where the object's persistent value is kept, and in which kind of storage.
	 */
	public void setNomNoeudPersistance(final String nom, final int typeSupport)
	{
		nomNoeudPersistance = nom;
		typeSupportPersistance = typeSupport;
	}

	public String getNomNoeudPersistance()
	{
		return nomNoeudPersistance;
	}

	public int getTypeSupportPersistance()
	{
		return typeSupportPersistance;
	}

	public boolean isReleased()
	{
		return libere;
	}

	public WDObjet getNomComplet()
	{
		return new WDChaineU(parentWindow != null && parentWindow != this ? parentWindow._getNom() + "." + nom : nom);
	}

	public void prendreFocus()
	{
	}

	/**
	 * The caption or title shown by the object; an object without one keeps nothing.
	 */
	public void setTitre(final String titre)
	{
	}

	/**
	 * The value as the object shows it.
	 */
	public WDObjet getValeurAffichee()
	{
		return getValeur();
	}

	// ---------------------------------------------------------------- initialisation (appelée par le code généré)

	public void initialiserObjet()
	{
	}

	public void initialiserSousObjets()
	{
	}

	public void activerEcoute()
	{
	}

	public void terminerInitialisation()
	{
	}

	// ---------------------------------------------------------------- événements

	public void clicSurBoutonGauche()
	{
	}

	public void modification()
	{
	}

	public void sortieChamp()
	{
	}

	/**
	 * Runs the code of an event of the object as 4GL code: on the 4GL thread it runs now, from any
	 * other thread it is queued there.
	 */
	public void appelPCode(final int type)
	{
		if (!ThreadHelper.isThread4GL()) {
			ModeCheck.executer(new Runnable() {
				@Override
				public void run()
				{
					appelPCode(type);
				}
			});
			return;
		}
		final WDContexte contexte = WDAppelContexte.getContexte();
		contexte.initPCode(type, this);
		try {
			executerPCode(type);
		}
		finally {
			contexte.finPCode();
		}
	}

	/**
	 * The code of one event.
	 */
	protected void executerPCode(final int type)
	{
		switch (type) {
			case PCODE_CLIC:
				clicSurBoutonGauche();
				break;
			case PCODE_MODIFICATION:
				modification();
				break;
			case PCODE_SORTIE:
				sortieChamp();
				break;
		}
	}

	@Override
	public void release()
	{
		libere = true;
		parentWindow = null;
	}
}
