// The looper (repeated zone): rows holding one value per attribute, shown in a list where each row is drawn with the
// looper's controls set to that row's values. Tapping a row selects it (selection code), tapping a button of a row
// runs the button's code on that row, tapping an edit field of a row edits it there, and a long press opens the
// looper's context menu. The 4GL code reads and writes rows on its thread; the list changes on the main thread.
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.ecran.WDInitialisationEcran;
import fr.pcsoft.wdjava.framework.ihm.style.fond.BackgroundStyle;
import fr.pcsoft.wdjava.framework.ihm.zr.AbstractAdapterModel;
import fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR;
import fr.pcsoft.wdjava.framework.ihm.zr.WDRuptureZR;
import fr.pcsoft.wdjava.framework.thread.ThreadHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.Callable;

public class WDZoneRepetee extends SelectionListBase
{
	final ArrayList<LiaisonRupture> ruptures = new ArrayList<LiaisonRupture>();
	AbstractAdapterModel modeleElements = null;
	ZoneRepeteeRenderer renduLigne = null;
	ChampEditionSlot layoutEdition = null;
	BackgroundStyle styleLignePaire = null, styleLigneImpaire = null, styleSelection = null;
	Drawable iconeEnroulee = null, iconeDeroulee = null;

	private final ArrayList<WDAttributZR> attributs = new ArrayList<WDAttributZR>();
	private final LinkedHashMap<String, ChampZR> champs = new LinkedHashMap<String, ChampZR>();
	private int hauteurLigne = 40;
	private int styleSeparateur = 0, couleurSeparateur = 0;
	private boolean avecBtnEnrouleDeroule = false;
	private volatile int indiceParcours = -1;
	private int toucheX = -1, toucheY = -1;
	private ListView liste = null;

	// ---------------------------------------------------------------- description (code généré)

	public void ajouterAttributZR(final WDAttributZR attribut)
	{
		attribut.setZoneRepetee(this, attributs.size());
		attributs.add(attribut);
		if (attribut.getChampAssocie() != null) {
			attribut.getChampAssocie().ajouterAttributZR(attribut);
		}
	}

	public void ajouterChamp(final String nomChamp, final ChampZR champ)
	{
		champs.put(nomChamp.toUpperCase(Locale.ROOT), champ);
	}

	/**
	 * Gives each control that no attribute shows the value of an attribute of its own name, then keeps
	 * each attribute's initial value (the controls are described by now).
	 */
	public void creerAttributAuto()
	{
		for (final ChampZR champ : champs.values()) {
			if (chercherAttribut(champ, EWDPropriete.PROP_VALEUR) == null) {
				creerAttribut(champ, EWDPropriete.PROP_VALEUR);
			}
		}
		for (final WDAttributZR attribut : attributs) {
			attribut.memoriserValeurDefaut();
		}
	}

	private WDAttributZR creerAttribut(final ChampZR champ, final EWDPropriete propriete)
	{
		final WDAttributZR attribut = new WDAttributZR();
		attribut.setNom(champ._getNom());
		attribut.setChampAssocie(champ);
		attribut.setProprieteAssocie(propriete);
		ajouterAttributZR(attribut);
		attribut.memoriserValeurDefaut();
		return attribut;
	}

	public void setRectCompPrincipal(final int x, final int y, final int largeur, final int hauteur)
	{
	}

	public void setModeAscenseur(final int horizontal, final int vertical)
	{
	}

	public void setModeSelection(final int mode)
	{
	}

	public void setSaisieEnCascade(final boolean cascade)
	{
	}

	public void setEnregistrementSortieLigne(final boolean enregistrement)
	{
	}

	/**
	 * The rows' layout: the row's width and height (design pixels).
	 */
	public void setParamAffichage(final int sens, final int nbColonnes, final int largeurLigne, final int hauteurLigne)
	{
		this.hauteurLigne = hauteurLigne;
	}

	public void setBtnEnrouleDeroule(final boolean avecBouton)
	{
		avecBtnEnrouleDeroule = avecBouton;
	}

	public void setCadreCelluleSelection9Images(final String image, final int[] modes, final int[] marges, final int etats, final int option)
	{
	}

	public void setStyleSeparateurVerticaux(final boolean avecSeparateur, final int couleur)
	{
	}

	public void setStyleSeparateurHorizontaux(final int style, final int couleur)
	{
		styleSeparateur = style;
		couleurSeparateur = versCouleur(couleur);
	}

	/**
	 * The background of even and odd rows and of the selected row.
	 */
	public void setCouleurCellule(final int couleurPaire, final int couleurImpaire, final int couleurTexteSelection, final int couleurSelection)
	{
		styleLignePaire = new BackgroundStyle(versCouleur(couleurPaire));
		styleLigneImpaire = new BackgroundStyle(versCouleur(couleurImpaire));
		styleSelection = new BackgroundStyle(versCouleur(couleurSelection));
	}

	public void setDessinerLigneVide(final boolean dessiner)
	{
	}

	// ---------------------------------------------------------------- vue

	@Override
	protected View creerVue(final Context contexte)
	{
		liste = new ListView(contexte);
		liste.setDivider(null);
		liste.setItemsCanFocus(true);
		liste.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
		renduLigne = new ZoneRepeteeRenderer(this, contexte);
		for (final ChampZR champ : champs.values()) {
			retirer(champ.getVue());
			renduLigne.addView(champ.getVue());
		}
		layoutEdition = new ChampEditionSlot(this, contexte);
		layoutEdition.ajouterChampsEditables(champs.values());
		modeleElements = new RepeteeAdapterModel(this);
		liste.setAdapter((ListAdapter) modeleElements.getAdapter());
		liste.setOnItemClickListener(this);
		liste.setOnItemLongClickListener(this);
		liste.setOnCreateContextMenuListener(new ContextMenuListener(this));
		return liste;
	}

	ArrayAdapter<ElementModele> creerModeleInterne()
	{
		return new ArrayAdapter<ElementModele>(getContexteAndroid(), 0) {
			@Override
			public View getView(final int position, final View recyclee, final ViewGroup parent)
			{
				final RepeatedZoneLayout ligne = recyclee instanceof RepeatedZoneLayout ? (RepeatedZoneLayout) recyclee : new RepeatedZoneLayout(WDZoneRepetee.this, parent.getContext());
				ligne.setCurrentIndex(position);
				ligne.getContainer().requestLayout();
				ligne.getContainer().invalidate();
				return ligne;
			}
		};
	}

	int _getHauteurLigne()
	{
		return WDInitialisationEcran.versPixels(hauteurLigne);
	}

	/**
	 * The row as the 4GL code knows it (from 0) for a row of the list (from 0): the same.
	 */
	int convertirIndiceVueVersModele(final int indiceVue)
	{
		return indiceVue;
	}

	/**
	 * Shows a row's values on the looper's controls (all but one when given).
	 */
	void affecterAttributVersPropChamp(final ElementModele element, final ChampZR sauf)
	{
		for (final WDAttributZR attribut : attributs) {
			if (attribut.getChampAssocie() != sauf) {
				attribut.affecterValeurChampAssocie(attribut.getChampAssocie(), element.getValeurAttribut(attribut.getIndiceAttribut()));
			}
		}
	}

	void dessinerSeparateurs(final Canvas canvas, final int largeur, final int hauteur)
	{
		if (styleSeparateur != 0 && couleurSeparateur != 0) {
			final Paint pinceau = new Paint();
			pinceau.setColor(couleurSeparateur);
			canvas.drawLine(0, hauteur - 1, largeur, hauteur - 1, pinceau);
		}
	}

	boolean estSelectionne(final ElementModele element)
	{
		final int indice = indiceSelection;
		return indice > 0 && indice <= modeleElements.getCount() && modeleElements.getItemAt(indice - 1) == element;
	}

	/**
	 * Redraws the rows (after a change of values or of the selection).
	 */
	void rafraichirLignes()
	{
		final ListView l = liste;
		if (l != null) {
			ThreadHelper.runOnUiThread(new Runnable() {
				@Override
				public void run()
				{
					((ArrayAdapter<?>) modeleElements.getAdapter()).notifyDataSetChanged();
				}
			});
		}
	}

	/**
	 * Where the user touched a row (design pixels in the row), kept by the row.
	 */
	void memoriserTouche(final int x, final int y)
	{
		toucheX = x;
		toucheY = y;
	}

	/**
	 * The button or edit field of the row under the last touch, with the row's values shown on the controls.
	 */
	private ChampZR getChampTouche(final int position)
	{
		final ElementModele element = (ElementModele) modeleElements.getElement(position);
		if (element == null) {
			return null;
		}
		affecterAttributVersPropChamp(element, null);
		for (final ChampZR champ : champs.values()) {
			if (champ.visible && (champ instanceof WDBouton || champ.isChampEditableDansZR())
				&& toucheX >= champ.x && toucheX < champ.x + champ.largeur && toucheY >= champ.y && toucheY < champ.y + champ.hauteur) {
				return champ;
			}
		}
		return null;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View vue, final int position, final long id)
	{
		final ChampZR champ = getChampTouche(position);
		super.onItemClick(parent, vue, position, id);
		rafraichirLignes();
		if (champ != null && etat == ETAT_ACTIF) {
			if (champ.isChampEditableDansZR()) {
				if (vue instanceof RepeatedZoneLayout) {
					layoutEdition.showChamp(position, vue, champ);
				}
			}
			else {
				champ.appelPCode(PCODE_CLIC);
			}
		}
	}

	// ---------------------------------------------------------------- édition dans une ligne

	boolean isEditionEnCours()
	{
		return layoutEdition != null && layoutEdition.getIndice() >= 0;
	}

	boolean isEditionActive()
	{
		return isEditionEnCours();
	}

	boolean isFocusDansCellule()
	{
		return isEditionEnCours();
	}

	/**
	 * Puts what the user typed in the row being edited into that row.
	 */
	private void synchroniserEdition()
	{
		final ChampEditionSlot edition = layoutEdition;
		if (edition == null) {
			return;
		}
		final ChampZR champ = edition.getChampEnEdition();
		final int indice = edition.getIndice();
		final ElementModele element = indice >= 0 ? (ElementModele) modeleElements.getElement(convertirIndiceVueVersModele(indice)) : null;
		if (champ == null || element == null || champ.getCloneZR() == null) {
			return;
		}
		final WDAttributZR attribut = chercherAttribut(champ, EWDPropriete.PROP_VALEUR);
		if (attribut != null) {
			element.setValeurAttribut(attribut.getIndiceAttribut(), champ.getCloneZR().getValeurPropriete(EWDPropriete.PROP_VALEUR));
		}
	}

	// ---------------------------------------------------------------- ruptures

	boolean isAvecRupture()
	{
		return !ruptures.isEmpty();
	}

	boolean isAvecBtnEnrouleDeroule()
	{
		return avecBtnEnrouleDeroule;
	}

	LiaisonRupture getLiaisonRupture(final WDRuptureZR rupture)
	{
		final int indice = getIndiceLiaisonRupture(rupture);
		return indice >= 0 ? ruptures.get(indice) : null;
	}

	int getIndiceLiaisonRupture(final WDRuptureZR rupture)
	{
		for (int i = 0; i < ruptures.size(); i++) {
			if (ruptures.get(i).getHautRupture() == rupture || ruptures.get(i).getBasRupture() == rupture) {
				return i;
			}
		}
		return -1;
	}

	void basculerEnroulementRupture(final int indiceLiaison, final int indiceLigne)
	{
		final LiaisonRupture liaison = ruptures.get(indiceLiaison);
		liaison.enroule = !liaison.enroule;
		rafraichirLignes();
	}

	// ---------------------------------------------------------------- lignes et attributs

	WDAttributZR getAttribut(final int indice)
	{
		return attributs.get(indice);
	}

	/**
	 * The attribute of this name (any case), null when there is none.
	 */
	WDAttributZR getAttribut(final String nom)
	{
		for (final WDAttributZR attribut : attributs) {
			if (attribut._getNom().equalsIgnoreCase(nom)) {
				return attribut;
			}
		}
		return null;
	}

	ChampZR getChampZR(final String nom)
	{
		return champs.get(nom.toUpperCase(Locale.ROOT));
	}

	/**
	 * The attribute showing a property of a control (a label's value is its caption).
	 */
	private WDAttributZR chercherAttribut(final ChampZR champ, final EWDPropriete propriete)
	{
		for (final WDAttributZR attribut : attributs) {
			if (attribut.getChampAssocie() == champ && (attribut.getProprieteAssocie() == propriete
				|| champ instanceof WDLibelle && estTexte(propriete) && estTexte(attribut.getProprieteAssocie()))) {
				return attribut;
			}
		}
		return null;
	}

	private static boolean estTexte(final EWDPropriete propriete)
	{
		return propriete == EWDPropriete.PROP_VALEUR || propriete == EWDPropriete.PROP_LIBELLE;
	}

	/**
	 * The attribute showing a property of a control; a property no attribute shows gets one, so that each row
	 * keeps its own (LOOP[n].BTN_X..BackgroundColor).
	 */
	WDAttributZR getAttribut(final ChampZR champ, final EWDPropriete propriete)
	{
		final WDAttributZR attribut = chercherAttribut(champ, propriete);
		if (attribut != null) {
			return attribut;
		}
		return ThreadHelper.runOnUiThreadAndGet(new Callable<WDAttributZR>() {
			@Override
			public WDAttributZR call()
			{
				return creerAttribut(champ, propriete);
			}
		});
	}

	WDObjet lire(final ElementModele element, final WDAttributZR attribut)
	{
		synchroniserEdition();
		return element.getValeurAttribut(attribut.getIndiceAttribut());
	}

	void ecrire(final ElementModele element, final WDAttributZR attribut, final WDObjet valeur)
	{
		element.setValeurAttribut(attribut.getIndiceAttribut(), valeur);
		rafraichirLignes();
	}

	/**
	 * The row the attributes stand for: the one a FOR EACH visits, else the selected one.
	 */
	public int getIndiceCourant()
	{
		return indiceParcours > 0 ? indiceParcours : getElementSelectionne();
	}

	public void setIndiceParcours(final int indice)
	{
		indiceParcours = indice;
	}

	public WDObjet getValeurAttribut(final int indiceLigne, final WDAttributZR attribut)
	{
		return lire(get(indiceLigne), attribut);
	}

	public void setValeurAttribut(final int indiceLigne, final WDAttributZR attribut, final WDObjet valeur)
	{
		ecrire(get(indiceLigne), attribut, valeur);
	}

	/**
	 * The row (from 1).
	 */
	@Override
	public ElementModele get(final int indice)
	{
		final ElementModele element = indice >= 1 ? (ElementModele) modeleElements.getElement(indice - 1) : null;
		if (element == null) {
			erreur(nom + ": row " + indice + " does not exist.");
		}
		return element;
	}

	@Override
	public ElementModele get(final WDObjet indice)
	{
		return get(indice.getInt());
	}

	/**
	 * Adds a row with the values of the attributes in their order (the others keep their initial value);
	 * gives the new row's number.
	 */
	public int ajouterLigne(final WDObjet[] valeurs)
	{
		final ElementModele element = new ElementModele(this);
		for (int i = 0; i < valeurs.length && i < attributs.size(); i++) {
			element.setValeurAttribut(i, valeurs[i]);
		}
		return ThreadHelper.runOnUiThreadAndGet(new Callable<Integer>() {
			@Override
			public Integer call()
			{
				modeleElements.add(element);
				return modeleElements.getCount();
			}
		});
	}

	/**
	 * Removes a row (from 1); the selection stays on the same row.
	 */
	public void supprimerLigne(final int indice)
	{
		get(indice);
		ThreadHelper.runOnUiThreadAndWait(new Runnable() {
			@Override
			public void run()
			{
				modeleElements.removeAt(indice - 1);
				if (indiceSelection == indice) {
					indiceSelection = -1;
				}
				else if (indiceSelection > indice) {
					indiceSelection--;
				}
			}
		});
	}

	public void supprimerTout()
	{
		ThreadHelper.runOnUiThreadAndWait(new Runnable() {
			@Override
			public void run()
			{
				modeleElements.clear();
				indiceSelection = -1;
			}
		});
	}

	/**
	 * The first row from a row (from 1) whose attribute is the value (or starts with it), -1 when none is.
	 */
	public int chercher(final WDAttributZR attribut, final String valeur, final boolean exacte, final int debut)
	{
		synchroniserEdition();
		final int nb = modeleElements.getCount();
		for (int i = Math.max(debut, 1); i <= nb; i++) {
			final String v = ((ElementModele) modeleElements.getElement(i - 1)).getValeurAttribut(attribut.getIndiceAttribut()).getString();
			if (exacte ? v.equals(valeur) : v.startsWith(valeur)) {
				return i;
			}
		}
		return -1;
	}

	public void afficher()
	{
		ThreadHelper.runOnUiThreadAndWait(new Runnable() {
			@Override
			public void run()
			{
				((ArrayAdapter<?>) modeleElements.getAdapter()).notifyDataSetChanged();
			}
		});
	}

	// ---------------------------------------------------------------- liste

	@Override
	public int getNbElement()
	{
		return modeleElements != null ? modeleElements.getCount() : 0;
	}

	@Override
	public int getNbLigneVisible(final boolean entieres)
	{
		return hauteurLigne > 0 ? hauteur / hauteurLigne : 0;
	}

	@Override
	protected void activerEcouteurLongPress()
	{
	}

	/**
	 * The value of a looper is its selected row (-1 when none is).
	 */
	@Override
	public WDObjet getValeur()
	{
		return new WDEntier(getElementSelectionne());
	}

	@Override
	public void setValeur(final WDObjet valeur)
	{
		final int indice = valeur.getInt();
		ThreadHelper.runOnUiThreadAndWait(new Runnable() {
			@Override
			public void run()
			{
				indiceSelection = indice;
				if (liste != null && indice > 0) {
					liste.setSelection(indice - 1);
				}
			}
		});
		rafraichirLignes();
	}

	/**
	 * What draws one row: the looper's controls (their views), placed as in the row.
	 */
	abstract static class AbstractRenderer extends FrameLayout
	{
		AbstractRenderer(final Context contexte)
		{
			super(contexte);
		}

		public abstract void setBackgroundStyle(BackgroundStyle style);

		void appliquerStyle(final BackgroundStyle style)
		{
			setBackgroundStyle(style);
		}
	}
}
