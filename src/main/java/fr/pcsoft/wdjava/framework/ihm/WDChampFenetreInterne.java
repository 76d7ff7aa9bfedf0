// An internal-window control: shows an internal window (a new one each time the shown window changes) and gives
// its controls by name.
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.execution.ModeCheck;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.thread.ThreadHelper;

import java.lang.reflect.Field;

public class WDChampFenetreInterne extends ChampZR
{
	private String nomFenetreInterne = null;
	private volatile WDFenetreInterne fenetreInterne = null;
	private FrameLayout conteneur = null;

	protected boolean isAvecAscenseurAuto()
	{
		return false;
	}

	/**
	 * The internal window shown; once the control exists the new window is shown in place of the old one.
	 */
	public void setFenetreInterne(final String nomFenetre)
	{
		nomFenetreInterne = nomFenetre;
		if (conteneur != null) {
			afficher();
		}
	}

	public WDFenetreInterne getFenetreInterne()
	{
		return fenetreInterne;
	}

	@Override
	protected View creerVue(final Context contexte)
	{
		conteneur = new FrameLayout(contexte);
		View vue = conteneur;
		if (isAvecAscenseurAuto()) {
			final ScrollView defilement = new ScrollView(contexte);
			defilement.addView(conteneur);
			vue = defilement;
		}
		if (nomFenetreInterne != null && !nomFenetreInterne.equals("")) {
			afficher();
		}
		return vue;
	}

	/**
	 * Builds a new internal window of the name, puts its views in the control, then runs its init on the
	 * 4GL thread (at once from there, after the running code otherwise).
	 */
	private void afficher()
	{
		final WDFenetreInterne nouvelle = creerFenetreInterne(nomFenetreInterne);
		final WDFenetreInterne ancienne = fenetreInterne;
		ThreadHelper.runOnUiThreadAndWait(new Runnable() {
			@Override
			public void run()
			{
				nouvelle.construire(WDChampFenetreInterne.this);
				conteneur.removeAllViews();
				retirer(nouvelle.getVue());
				conteneur.addView(nouvelle.getVue());
			}
		});
		fenetreInterne = nouvelle;
		if (ancienne != null) {
			ancienne.release();
		}
		final Runnable init = new Runnable() {
			@Override
			public void run()
			{
				nouvelle.executerInit();
			}
		};
		if (ThreadHelper.isThread4GL()) {
			init.run();
		}
		else {
			ModeCheck.executer(init);
		}
	}

	/**
	 * A new internal window of the class the project declares under that name.
	 */
	private static WDFenetreInterne creerFenetreInterne(final String nomFenetre)
	{
		final WDProjet projet = WDProjet.getInstance();
		for (Class<?> c = projet.getClass(); c != null && c != WDProjet.class; c = c.getSuperclass()) {
			for (final Field f : c.getDeclaredFields()) {
				if (f.getName().equalsIgnoreCase("mWD_" + nomFenetre) && WDFenetreInterne.class.isAssignableFrom(f.getType())) {
					try {
						return (WDFenetreInterne) f.getType().getDeclaredConstructor().newInstance();
					}
					catch (final ReflectiveOperationException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
		WDErreurManager.throwMessage(nomFenetre + ": unknown internal window.");
		return null;
	}

	/**
	 * The controls of the internal window follow, by their own anchors, the change of the control's size.
	 */
	@Override
	void appliquerAncrage(final int modifLargeur, final int modifHauteur)
	{
		final int l = largeur, h = hauteur;
		super.appliquerAncrage(modifLargeur, modifHauteur);
		if (fenetreInterne != null && (largeur != l || hauteur != h)) {
			fenetreInterne.appliquerAncrage(largeur - l, hauteur - h);
		}
	}

	/**
	 * A control of the internal window shown (IW_CONTROL.NAME).
	 */
	@Override
	public WDObjet get(final String nomChamp)
	{
		if (fenetreInterne == null) {
			erreur(nom + ": no internal window is shown.");
		}
		return fenetreInterne.get(nomChamp);
	}
}
