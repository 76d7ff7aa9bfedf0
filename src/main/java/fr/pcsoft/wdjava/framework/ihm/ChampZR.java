// A control shown by an Android view in its window: position, size, visibility, state, caption, colours and
// frame, kept in design pixels and applied to the view on the main thread.
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.ecran.WDInitialisationEcran;
import fr.pcsoft.wdjava.framework.ihm.image.DrawableLoader;
import fr.pcsoft.wdjava.framework.ihm.menu.MenuSpec;
import fr.pcsoft.wdjava.framework.ihm.painter.Painter;
import fr.pcsoft.wdjava.framework.ihm.painter.PainterFactory;
import fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR;
import fr.pcsoft.wdjava.framework.thread.ThreadHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;

public abstract class ChampZR extends ControlBase
{
	public static final int ETAT_ACTIF = 0;
	public static final int ETAT_LECTURE_SEULE = 1;
	public static final int ETAT_GRISE = 4;

	protected int x = 0, y = 0, largeur = 0, hauteur = 0;
	protected boolean visible = true;
	protected int etat = ETAT_ACTIF;
	protected String libelle = "";
	protected int couleurTexte = -1;
	protected int couleurFond = -1;
	protected Police police = null;
	protected Painter cadre = null;
	protected Drawable imageFond = null;
	protected int plan = 0;
	protected int ancrage = 0;
	protected int[] tauxAncrage = { 1000, 1000, 1000, 1000 };
	boolean contextMenuEnabled = false;
	Object menuSpec = null;
	protected String fichierLie = null, rubriqueLiee = null;

	private View vue = null;
	private boolean fondColore = false;

	private static volatile int sourisX = 0, sourisY = 0;

	/**
	 * Creates the view of the control (on the main thread).
	 */
	protected abstract View creerVue(Context contexte);

	/**
	 * Shows the state kept by the control on its view (on the main thread).
	 */
	protected void majVue(final View v)
	{
		v.setVisibility(visible ? View.VISIBLE : View.GONE);
		v.setEnabled(etat != ETAT_GRISE);
		final Drawable fond = imageFond != null ? imageFond : cadre != null ? new FondPeint(cadre, getCouleurFondLigne()) : null;
		if (fond != null) {
			v.setBackground(fond);
		}
		else if (versCouleur(couleurFond) != 0 || fondColore) {
			v.setBackgroundColor(versCouleur(couleurFond));
			fondColore = versCouleur(couleurFond) != 0;
		}
		if (v instanceof TextView) {
			majTexte((TextView) v);
		}
		placer(v);
	}

	/**
	 * The background colour a looper row gives the control (LOOP[n].CONTROL..BackgroundColor), in place of its
	 * frame's own fill; 0 when the rows give none.
	 */
	private int getCouleurFondLigne()
	{
		if (listeAttributsZR != null) {
			for (final WDAttributZR attribut : listeAttributsZR) {
				if (attribut.getProprieteAssocie() == EWDPropriete.PROP_COULEURFOND) {
					return versCouleur(couleurFond);
				}
			}
		}
		return 0;
	}

	protected void majTexte(final TextView v)
	{
		v.setText(libelle);
		if (versCouleur(couleurTexte) != 0) {
			v.setTextColor(versCouleur(couleurTexte));
		}
		if (police != null) {
			police.appliquer(v);
		}
	}

	/**
	 * Puts the view at the control's place in its window.
	 */
	protected void placer(final View v)
	{
		FrameLayout.LayoutParams lp = v.getLayoutParams() instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) v.getLayoutParams() : null;
		if (lp == null && v.getParent() != null && !(v.getParent() instanceof FrameLayout)) {
			return;
		}
		if (lp == null) {
			lp = new FrameLayout.LayoutParams(0, 0);
		}
		lp.leftMargin = WDInitialisationEcran.versPixels(x);
		lp.topMargin = WDInitialisationEcran.versPixels(y);
		lp.width = WDInitialisationEcran.versPixels(largeur);
		lp.height = WDInitialisationEcran.versPixels(hauteur);
		v.setLayoutParams(lp);
	}

	public View getVue()
	{
		return vue;
	}

	public View getCompPrincipal()
	{
		return vue;
	}

	protected Context getContexteAndroid()
	{
		final WDFenetreBase fenetre = getFenetreMere();
		return fenetre != null ? fenetre.getContexteAndroid() : null;
	}

	/**
	 * Applies the state to the view, on the main thread; before the view exists the state is only kept.
	 */
	protected final void rafraichir()
	{
		final View v = getVue();
		if (v == null) {
			return;
		}
		ThreadHelper.runOnUiThreadAndWait(new Runnable() {
			@Override
			public void run()
			{
				majVue(v);
			}
		});
	}

	@Override
	public void terminerInitialisation()
	{
		ThreadHelper.runOnUiThreadAndWait(new Runnable() {
			@Override
			public void run()
			{
				if (vue == null) {
					vue = creerVue(getContexteAndroid());
					vue.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(final View v, final MotionEvent evenement)
						{
							sourisX = WDInitialisationEcran.depuisPixels((int) evenement.getX());
							sourisY = WDInitialisationEcran.depuisPixels((int) evenement.getY());
							return false;
						}
					});
				}
				majVue(vue);
			}
		});
	}

	@Override
	public boolean isChamp()
	{
		return true;
	}

	// ---------------------------------------------------------------- description (code généré)

	public void setPositionInitiale(final int x, final int y)
	{
		this.x = x;
		this.y = y;
	}

	public void setTailleInitiale(final int largeur, final int hauteur)
	{
		this.largeur = largeur;
		this.hauteur = hauteur;
	}

	public void setVisibleInitial(final boolean visible)
	{
		this.visible = visible;
	}

	public void setEtatInitial(final int etat)
	{
		this.etat = etat;
	}

	public void setLibelle(final String libelle)
	{
		this.libelle = libelle;
		rafraichir();
	}

	public void setLibelle(final WDObjet libelle)
	{
		setLibelle(libelle.getString());
	}

	@Override
	public void setTitre(final String titre)
	{
		setLibelle(titre);
	}

	public void setPlan(final int plan)
	{
		this.plan = plan;
	}

	public void setCouleur(final int couleur)
	{
		couleurTexte = couleur;
		rafraichir();
	}

	public void setCouleurFond(final int couleur)
	{
		couleurFond = couleur;
		rafraichir();
	}

	/**
	 * The outer frame: its kind, border and background colours and corner radii.
	 */
	public void setCadreExterieur(final int style, final int couleurBord, final int couleurFond, final int option, final int rayonX, final int rayonY)
	{
		cadre = PainterFactory.createPainter(style, versCouleur(couleurBord), versCouleur(couleurFond), rayonX, rayonY);
	}

	public void setStyleLibelle(final int couleur, final Police police, final int option)
	{
		couleurTexte = couleur;
		this.police = police;
	}

	public void setLiaisonFichier(final String fichier, final String rubrique)
	{
		fichierLie = fichier;
		rubriqueLiee = rubrique;
	}

	public Police creerPolice(final String nomPolice, final double taille, final int style)
	{
		return Police.creerPolice(nomPolice, taille, style);
	}

	public void setAncrage(final int ancrage)
	{
		this.ancrage = ancrage;
	}

	/**
	 * The share (in thousandths) of a change of the container's size that moves the control (left, top) and
	 * sizes it (right, bottom).
	 */
	public void setTauxAncrage(final int gauche, final int haut, final int droite, final int bas)
	{
		tauxAncrage = new int[] { gauche, haut, droite, bas };
	}

	/**
	 * Follows a change of its container's size by its anchor (on the main thread): 4 moves the control right and 8
	 * widens it with the container's width, 1 moves it down and 2 heightens it with the container's height.
	 */
	void appliquerAncrage(final int modifLargeur, final int modifHauteur)
	{
		x += (ancrage & 4) != 0 ? modifLargeur * tauxAncrage[0] / 1000 : 0;
		y += (ancrage & 1) != 0 ? modifHauteur * tauxAncrage[1] / 1000 : 0;
		largeur += (ancrage & 8) != 0 ? modifLargeur * tauxAncrage[2] / 1000 : 0;
		hauteur += (ancrage & 2) != 0 ? modifHauteur * tauxAncrage[3] / 1000 : 0;
		if (getVue() != null) {
			placer(getVue());
		}
	}

	/**
	 * The controls of a window or an internal window follow a change of its size, each by its anchor.
	 */
	static void ancrerChamps(final java.util.Collection<ControlBase> champs, final int modifLargeur, final int modifHauteur)
	{
		for (final ControlBase champ : champs.toArray(new ControlBase[0])) {
			if (champ instanceof ChampZR) {
				((ChampZR) champ).appliquerAncrage(modifLargeur, modifHauteur);
			}
		}
	}

	public void setTailleMin(final int largeur, final int hauteur)
	{
	}

	public void setTailleMax(final int largeur, final int hauteur)
	{
	}

	public void setAltitude(final int altitude)
	{
	}

	public void setNumTab(final int numero)
	{
	}

	public void setLettreAppel(final int lettre)
	{
	}

	public void setNavigable(final boolean navigable)
	{
	}

	public void setPresenceLibelle(final boolean presence)
	{
	}

	public void setValeurInitiale(final String valeur)
	{
	}

	public void setCadrageHorizontal(final int cadrage)
	{
	}

	public void setCadrageVertical(final int cadrage)
	{
	}

	public void setEllipse(final int ellipse)
	{
	}

	// ---------------------------------------------------------------- propriétés (code de l'application)

	public void setVisible(final boolean visible)
	{
		this.visible = visible;
		rafraichir();
	}

	public WDObjet getVisible()
	{
		return new WDBooleen(visible);
	}

	public void setEtat(final int etat)
	{
		this.etat = etat;
		rafraichir();
	}

	public int _getEtat()
	{
		return etat;
	}

	public WDObjet getLargeur()
	{
		return new WDEntier(largeur);
	}

	public WDObjet getHauteur()
	{
		return new WDEntier(hauteur);
	}

	public void setLargeur(final int largeur)
	{
		this.largeur = largeur;
		rafraichir();
	}

	public void setHauteur(final int hauteur)
	{
		this.hauteur = hauteur;
		rafraichir();
	}

	public WDObjet getColonne()
	{
		return new WDEntier(x);
	}

	public WDObjet getLigne()
	{
		return new WDEntier(y);
	}

	public void setColonne(final int x)
	{
		this.x = x;
		rafraichir();
	}

	public void setLigne(final int y)
	{
		this.y = y;
		rafraichir();
	}

	public void setPoliceTaille(final int taille)
	{
		police = (police != null ? police : Police.creerPolice("", 0, 0)).avecTaille(-taille);
		rafraichir();
	}

	@Override
	public WDObjet getProp(final EWDPropriete propriete)
	{
		switch (propriete) {
			case PROP_VISIBLE:
				return getVisible();
			case PROP_ETAT:
				return new WDEntier(etat);
			case PROP_LIBELLE:
				return new WDChaineU(libelle);
			case PROP_LARGEUR:
				return getLargeur();
			case PROP_HAUTEUR:
				return getHauteur();
			case PROP_X:
			case PROP_COLONNE:
				return getColonne();
			case PROP_Y:
			case PROP_LIGNE:
				return getLigne();
			case PROP_COULEURFOND:
				return new WDEntier(couleurFond);
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(final EWDPropriete propriete, final WDObjet valeur)
	{
		switch (propriete) {
			case PROP_VISIBLE:
				setVisible(valeur.getBoolean());
				break;
			case PROP_ETAT:
				setEtat(valeur.getInt());
				break;
			case PROP_LIBELLE:
				setLibelle(valeur.getString());
				break;
			case PROP_LARGEUR:
				setLargeur(valeur.getInt());
				break;
			case PROP_HAUTEUR:
				setHauteur(valeur.getInt());
				break;
			case PROP_X:
			case PROP_COLONNE:
				setColonne(valeur.getInt());
				break;
			case PROP_Y:
			case PROP_LIGNE:
				setLigne(valeur.getInt());
				break;
			case PROP_COULEURFOND:
				setCouleurFond(valeur.getInt());
				break;
			default:
				super.setProp(propriete, valeur);
		}
	}

	/**
	 * Where the user last touched a control, in that control (design pixels).
	 */
	public static int getSourisX()
	{
		return sourisX;
	}

	public static int getSourisY()
	{
		return sourisY;
	}

	/**
	 * Adds to the window a copy of the control under another name, at the given place (-1: the same).
	 */
	public void clonerChamp(final String nomClone, final int xClone, final int yClone)
	{
		final ChampZR clone;
		try {
			clone = nouvelleInstance();
		}
		catch (final ReflectiveOperationException | RuntimeException e) {
			throw new IllegalArgumentException(nom + ": the control cannot be cloned.");
		}
		clone.initialiserObjet();
		clone.setNom(nomClone);
		clone.setColonne(xClone >= 0 ? xClone : x);
		clone.setLigne(yClone >= 0 ? yClone : y);
		((WDFenetre) getFenetreMere()).ajouter(nomClone, clone);
	}

	// ---------------------------------------------------------------- menu contextuel, fenêtre interne, fichier

	/**
	 * The control's context menu (a WDMenuContextuel); anything else (null, "") takes it away.
	 */
	public void setMenuContextuel(final WDObjet menu)
	{
		menuSpec = menu instanceof MenuSpec ? menu : null;
		contextMenuEnabled = menuSpec != null;
	}

	/**
	 * A control of an internal window belongs to the window that shows the internal window.
	 */
	public void setFenetreInterne(final WDFenetreInterne fenetreInterne)
	{
		setFenetre(fenetreInterne.getFenetreMere());
	}

	/**
	 * A control bound to an item of this data file (any file when none is named) shows the item's value
	 * in the file's current record.
	 */
	public void fichierVersEcran(final String fichier)
	{
		if (fichierLie != null && (fichier == null || fichier.equals("") || fichier.equalsIgnoreCase(fichierLie))) {
			setValeur(WDAPIHF.getFichierSansCasseNiAccent(fichierLie).getRubriqueSansCasseNiAccent(rubriqueLiee));
		}
	}

	public void ecranVersFichier(final String fichier)
	{
		if (fichierLie != null && (fichier == null || fichier.equals("") || fichier.equalsIgnoreCase(fichierLie))) {
			WDAPIHF.getFichierSansCasseNiAccent(fichierLie).getRubriqueSansCasseNiAccent(rubriqueLiee).setValeur(getValeur());
		}
	}

	// ---------------------------------------------------------------- dans une zone répétée

	/** The attributes of the looper that show a property of this control. */
	ArrayList<WDAttributZR> listeAttributsZR = null;
	private ChampZR cloneZR = null;

	void ajouterAttributZR(final WDAttributZR attribut)
	{
		if (listeAttributsZR == null) {
			listeAttributsZR = new ArrayList<WDAttributZR>();
		}
		listeAttributsZR.add(attribut);
	}

	public boolean isValeurModifiable()
	{
		return this instanceof WDChampSaisieSimple;
	}

	/**
	 * A control the user edits in a row of a looper (there, on a copy of it laid over the row).
	 */
	public boolean isChampEditableDansZR()
	{
		return isValeurModifiable() && etat == ETAT_ACTIF;
	}

	/**
	 * Makes the copy of the control that edits a looper row (with the control's description).
	 */
	public ChampZR clonerChampPourZR()
	{
		try {
			cloneZR = nouvelleInstance();
		}
		catch (final ReflectiveOperationException | RuntimeException e) {
			return null;
		}
		cloneZR.initialiserObjet();
		return cloneZR;
	}

	/**
	 * A new instance of the control's class, made in the same enclosing instance (window or control) when there is one.
	 */
	private ChampZR nouvelleInstance() throws ReflectiveOperationException
	{
		Object externe = null;
		for (final Field f : getClass().getDeclaredFields()) {
			if (f.isSynthetic() && f.getName().startsWith("this$")) {
				f.setAccessible(true);
				externe = f.get(this);
			}
		}
		// the constructor taking the enclosing instance when there is one (a class may have more constructors)
		Constructor<?> constructeur = getClass().getDeclaredConstructors()[0];
		for (final Constructor<?> c : getClass().getDeclaredConstructors()) {
			if (c.getParameterTypes().length == (externe != null ? 1 : 0)) {
				constructeur = c;
			}
		}
		constructeur.setAccessible(true);
		return (ChampZR) (constructeur.getParameterTypes().length == 1 ? constructeur.newInstance(externe) : constructeur.newInstance());
	}

	public ChampZR getCloneZR()
	{
		return cloneZR;
	}

	public View getCompConteneur()
	{
		return getVue();
	}

	/**
	 * Shows or hides the view alone (the control's visibility stays as it is).
	 */
	public void appliquerVisibilite(final boolean afficher)
	{
		final View v = getVue();
		if (v != null) {
			v.setVisibility(afficher ? View.VISIBLE : View.INVISIBLE);
		}
	}

	public WDObjet getValeurPropriete(final EWDPropriete propriete)
	{
		return getProp(propriete);
	}

	public int _getLargeur()
	{
		return largeur;
	}

	public int _getHauteur()
	{
		return hauteur;
	}

	public int _getX()
	{
		return x;
	}

	public int _getY()
	{
		return y;
	}

	public void setTailleChamp(final int largeur, final int hauteur, final boolean ancrage)
	{
		this.largeur = largeur;
		this.hauteur = hauteur;
		rafraichir();
	}

	public void setPositionChamp(final int x, final int y, final boolean ancrage)
	{
		this.x = x;
		this.y = y;
		rafraichir();
	}

	// ---------------------------------------------------------------- presse-papier

	public void copier()
	{
		actionTexte(android.R.id.copy);
	}

	public void couper()
	{
		actionTexte(android.R.id.cut);
	}

	public void coller()
	{
		actionTexte(android.R.id.paste);
	}

	/**
	 * A clipboard action on the text the control shows, when it shows one.
	 */
	private void actionTexte(final int action)
	{
		final View v = getCompPrincipal();
		if (v instanceof TextView) {
			ThreadHelper.runOnUiThreadAndWait(new Runnable() {
				@Override
				public void run()
				{
					((TextView) v).onTextContextMenuItem(action);
				}
			});
		}
	}

	// ---------------------------------------------------------------- utilitaires

	/**
	 * A colour of the generated code (0xBBGGRR, or a value with the high byte set for "none") as an
	 * Android colour (0 for none).
	 */
	public static int versCouleur(final int couleur)
	{
		if ((couleur & 0xFF000000) != 0) {
			return 0;
		}
		return 0xFF000000 | ((couleur & 0xFF) << 16) | (couleur & 0xFF00) | ((couleur >> 16) & 0xFF);
	}

	protected static Drawable chargerImage(final String nomImage)
	{
		return DrawableLoader.load(nomImage);
	}

	protected static void retirer(final View v)
	{
		if (v != null && v.getParent() instanceof ViewGroup) {
			((ViewGroup) v.getParent()).removeView(v);
		}
	}

	/**
	 * A frame drawn by a painter, as the background of a view, filled with another colour when one is given.
	 */
	static final class FondPeint extends Drawable
	{
		private final Painter painter;
		private final int remplissage;

		FondPeint(final Painter painter, final int remplissage)
		{
			this.painter = painter;
			this.remplissage = remplissage;
		}

		@Override
		public void draw(final Canvas canvas)
		{
			final int propre = painter.getColor();
			painter.setColor(remplissage != 0 ? remplissage : propre);
			painter.render(canvas, getBounds().left, getBounds().top, getBounds().width(), getBounds().height(), null);
			painter.setColor(propre);
		}

		@Override
		public void setAlpha(final int alpha)
		{
		}

		@Override
		public void setColorFilter(final ColorFilter filtre)
		{
		}

		@Override
		public int getOpacity()
		{
			return PixelFormat.TRANSLUCENT;
		}
	}
}
