// An internal window: controls and local variables shown inside an internal-window control of a window. Its
// controls belong to that window; its declarations and init run when the control shows it.
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

public abstract class WDFenetreInterne extends ChampZR
{
	private final LinkedHashMap<String, ControlBase> champs = new LinkedHashMap<String, ControlBase>();
	private final HashMap<String, WDObjet> variablesGlobales = new HashMap<String, WDObjet>();
	private FrameLayout racine = null;

	public WDFenetreInterne getWDFenetreInterneThis()
	{
		return this;
	}

	protected abstract void creerChamps();

	public void declarerGlobale(final WDObjet[] parametres)
	{
	}

	public void init()
	{
	}

	public void ajouter(final String nomChamp, final ControlBase champ)
	{
		champs.put(nomChamp.toUpperCase(Locale.ROOT), champ);
		if (champ instanceof ChampZR && ((ChampZR) champ).getVue() != null) {
			retirer(((ChampZR) champ).getVue());
			racine.addView(((ChampZR) champ).getVue());
		}
	}

	public ControlBase getChamp(final String nomChamp)
	{
		return champs.get(nomChamp.toUpperCase(Locale.ROOT));
	}

	/**
	 * A control of the internal window by its name (IW_CONTROL.NAME).
	 */
	@Override
	public WDObjet get(final String nomChamp)
	{
		final ControlBase champ = getChamp(nomChamp);
		if (champ == null) {
			erreur(nom + ": unknown control " + nomChamp + ".");
		}
		return champ;
	}

	public void ajouterVariableGlobale(final String nomVariable, final WDObjet variable)
	{
		variablesGlobales.put(nomVariable.toUpperCase(Locale.ROOT), variable);
	}

	/**
	 * Its controls follow a change of the size of the control showing it, each by its anchor.
	 */
	@Override
	void appliquerAncrage(final int modifLargeur, final int modifHauteur)
	{
		ancrerChamps(champs.values(), modifLargeur, modifHauteur);
	}

	@Override
	protected View creerVue(final Context contexte)
	{
		return racine;
	}

	/**
	 * Builds the views of the internal window for the control showing it (on the main thread).
	 */
	void construire(final WDChampFenetreInterne champ)
	{
		setFenetre(champ.getFenetreMere());
		racine = new FrameLayout(getContexteAndroid());
		creerChamps();
		initialiserObjet();
	}

	/**
	 * Runs the declarations and the init of the internal window (on the 4GL thread).
	 */
	void executerInit()
	{
		final WDContexte contexte = WDAppelContexte.getContexte();
		contexte.initPCode(PCODE_DECLARATION, this);
		try {
			declarerGlobale(null);
		}
		finally {
			contexte.finPCode();
		}
		contexte.initPCode(PCODE_INIT, this);
		try {
			init();
		}
		finally {
			contexte.finPCode();
		}
	}

	@Override
	public void release()
	{
		champs.clear();
		variablesGlobales.clear();
		super.release();
	}
}
