// A combo: its caption and a drop-down list of elements (an element's text may carry a kept value, see gLien).
// Its value is the selected element (from 1); a selection by the user runs the combo's selection code.
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDessin;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.ecran.WDInitialisationEcran;
import fr.pcsoft.wdjava.framework.thread.ThreadHelper;

import java.util.ArrayList;

public class WDCombo extends SelectionListBase
{
	private final ArrayList<String> elements = new ArrayList<String>();
	private boolean presenceLibelle = true;
	private int[] rectLibelle = null;
	private int[] rectCompPrincipal = null;
	private TextView vueLibelle = null;
	private Spinner liste = null;
	private ArrayAdapter<String> adaptateur = null;
	private volatile boolean premierDiffere = false;
	private int couleurElement = -1, fondElement = -1, couleurSelection = -1, fondSelection = -1;
	private Police policeElement = null, policeSelection = null;

	@Override
	protected View creerVue(final Context contexte)
	{
		final FrameLayout conteneur = new FrameLayout(contexte);
		vueLibelle = new TextView(contexte);
		liste = new Spinner(contexte, Spinner.MODE_DROPDOWN);
		adaptateur = new ArrayAdapter<String>(contexte, android.R.layout.simple_spinner_item) {
			@Override
			public View getView(final int position, final View recyclee, final ViewGroup parent)
			{
				return styler(super.getView(position, recyclee, parent), couleurElement, fondElement, policeElement);
			}

			@Override
			public View getDropDownView(final int position, final View recyclee, final ViewGroup parent)
			{
				final boolean choisi = position + 1 == indiceSelection;
				return styler(super.getDropDownView(position, recyclee, parent), choisi ? couleurSelection : couleurElement,
					choisi ? fondSelection : fondElement, choisi ? policeSelection : policeElement);
			}
		};
		adaptateur.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		for (final String element : elements) {
			adaptateur.add(getTexte(element));
		}
		liste.setAdapter(adaptateur);
		liste.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(final AdapterView<?> parent, final View vue, final int position, final long id)
			{
				// (the list showing its first element when filled is not the user's choice)
				if (position + 1 != indiceSelection && !(position == 0 && getElementSelectionne() <= 0)) {
					onItemClick(parent, vue, position, id);
				}
			}

			@Override
			public void onNothingSelected(final AdapterView<?> parent)
			{
			}
		});
		conteneur.addView(vueLibelle);
		conteneur.addView(liste);
		return conteneur;
	}

	@Override
	protected void majVue(final View v)
	{
		super.majVue(v);
		vueLibelle.setVisibility(presenceLibelle && !libelle.equals("") ? View.VISIBLE : View.GONE);
		majTexte(vueLibelle);
		placerDans(vueLibelle, rectLibelle);
		placerDans(liste, rectCompPrincipal);
		liste.setEnabled(etat == ETAT_ACTIF);
		if (indiceSelection > 0 && indiceSelection <= adaptateur.getCount() && liste.getSelectedItemPosition() != indiceSelection - 1) {
			liste.setSelection(indiceSelection - 1);
		}
	}

	@Override
	protected void majTexte(final TextView v)
	{
		if (v == vueLibelle) {
			super.majTexte(v);
		}
	}

	/**
	 * Gives an element's view (the one shown or one in the list) the text colour, background and font of its style.
	 */
	private static View styler(final View v, final int couleur, final int fond, final Police police)
	{
		final TextView texte = (TextView) v;
		if (versCouleur(couleur) != 0) {
			texte.setTextColor(versCouleur(couleur));
		}
		texte.setBackgroundColor(versCouleur(fond));
		if (police != null) {
			police.appliquer(texte);
		}
		return v;
	}

	private static void placerDans(final View v, final int[] rect)
	{
		final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
			rect != null ? WDInitialisationEcran.versPixels(rect[2]) : FrameLayout.LayoutParams.MATCH_PARENT,
			rect != null ? WDInitialisationEcran.versPixels(rect[3]) : FrameLayout.LayoutParams.MATCH_PARENT);
		if (rect != null) {
			lp.leftMargin = WDInitialisationEcran.versPixels(rect[0]);
			lp.topMargin = WDInitialisationEcran.versPixels(rect[1]);
		}
		v.setLayoutParams(lp);
	}

	@Override
	public View getCompPrincipal()
	{
		return liste;
	}

	// ---------------------------------------------------------------- description (code généré)

	public void setRectLibelle(final int x, final int y, final int largeur, final int hauteur)
	{
		rectLibelle = new int[] { x, y, largeur, hauteur };
	}

	public void setRectCompPrincipal(final int x, final int y, final int largeur, final int hauteur)
	{
		rectCompPrincipal = new int[] { x, y, largeur, hauteur };
	}

	@Override
	public void setPresenceLibelle(final boolean presence)
	{
		presenceLibelle = presence;
	}

	/**
	 * The elements of the combo as described, one a line.
	 */
	public void setContenuInitial(final String contenu)
	{
		if (!contenu.equals("")) {
			for (final String element : contenu.split("\r?\n")) {
				elements.add(element);
			}
		}
	}

	public void setTriee(final boolean triee)
	{
	}

	public void setRetourneValeurProgrammation(final boolean valeurMemorisee)
	{
	}

	public void setCadreInterne9Images(final String image, final int[] modes, final int[] marges, final int etats, final int option)
	{
	}

	public void setStyleElement(final int couleur, final int couleurFond, final Police police, final int hauteur)
	{
		couleurElement = couleur;
		fondElement = couleurFond;
		policeElement = police;
	}

	public void setStyleSelection(final int couleur, final int couleurFond, final Police police)
	{
		couleurSelection = couleur;
		fondSelection = couleurFond;
		policeSelection = police;
	}

	// ---------------------------------------------------------------- éléments

	/**
	 * The text of an element without the value gLien attached to it.
	 */
	private static String getTexte(final String element)
	{
		final int lien = element.indexOf(WDAPIDessin.SEPARATEUR_LIEN);
		return lien >= 0 ? element.substring(0, lien) : element;
	}

	/**
	 * The value gLien attached to an element, null when it has none.
	 */
	private static String getValeurLien(final String element)
	{
		final int lien = element.indexOf(WDAPIDessin.SEPARATEUR_LIEN);
		return lien >= 0 ? element.substring(lien + WDAPIDessin.SEPARATEUR_LIEN.length()) : null;
	}

	/**
	 * Inserts an element at a place (from 1; past the end: at the end); a combo that was empty selects its
	 * first element once the code filling it has ended (as a list shows its first element when laid out, after the
	 * code): until then it shows nothing. Gives the element's place.
	 */
	public int inserer(final String element, final int indice)
	{
		final int place = ThreadHelper.runOnUiThreadAndGet(() -> {
			final int position = indice >= 1 && indice <= elements.size() ? indice - 1 : elements.size();
			elements.add(position, element);
			adaptateur.insert(getTexte(element), position);
			majVue(getVue());
			return position + 1;
		});
		if (!premierDiffere && getElementSelectionne() <= 0) {
			premierDiffere = true;
			ThreadHelper.apresCodeEnCours(() -> ThreadHelper.runOnUiThreadAndWait(() -> {
				premierDiffere = false;
				if (getElementSelectionne() <= 0 && !elements.isEmpty()) {
					indiceSelection = 1;
					majVue(getVue());
				}
			}));
		}
		return place;
	}

	public void supprimerTout()
	{
		ThreadHelper.runOnUiThreadAndWait(() -> {
			elements.clear();
			adaptateur.clear();
			indiceSelection = -1;
		});
	}

	/**
	 * The first element from a place (from 1) whose text (or kept value) is the value, or starts with it when the
	 * search is not exact; -1 when none is.
	 */
	public int chercher(final String valeur, final boolean exacte, final int debut)
	{
		for (int i = Math.max(debut, 1); i <= elements.size(); i++) {
			final String texte = getTexte(elements.get(i - 1));
			final String lien = getValeurLien(elements.get(i - 1));
			if (exacte ? texte.equals(valeur) || valeur.equals(lien) : texte.startsWith(valeur)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getNbElement()
	{
		return elements.size();
	}

	@Override
	public int getNbLigneVisible(final boolean entieres)
	{
		return 1;
	}

	@Override
	protected void activerEcouteurLongPress()
	{
	}

	/**
	 * An element (from 1).
	 */
	@Override
	public Element get(final int indice)
	{
		if (indice < 1 || indice > elements.size()) {
			erreur(nom + ": element " + indice + " does not exist.");
		}
		return new Element(elements.get(indice - 1));
	}

	@Override
	public Element get(final WDObjet indice)
	{
		return get(indice.getInt());
	}

	/**
	 * The value of a combo is its selected element (-1 when none is); giving it a value selects that element, or, for
	 * a text, the element whose kept value (or text) it is.
	 */
	@Override
	public WDObjet getValeur()
	{
		return new WDEntier(getElementSelectionne());
	}

	@Override
	public void setValeur(final WDObjet valeur)
	{
		final int trouve = valeur.getValeur().isChaine() ? chercher(valeur.getString(), true, 1) : -1;
		final int indice = trouve > 0 ? trouve : valeur.getInt();
		ThreadHelper.runOnUiThreadAndWait(() -> {
			if (indice >= 1 && indice <= elements.size()) {
				indiceSelection = indice;
				majVue(getVue());
			}
		});
	}

	@Override
	public WDObjet getValeurAffichee()
	{
		final int indice = getElementSelectionne();
		return new WDChaineU(indice > 0 ? getTexte(elements.get(indice - 1)) : "");
	}

	/**
	 * An element of the combo: its text and the value gLien attached to it.
	 */
	public static class Element extends WDObjet
	{
		private final String element;

		Element(final String element)
		{
			this.element = element;
		}

		@Override
		public WDObjet getValeur()
		{
			return getValeurAffichee();
		}

		public WDObjet getValeurAffichee()
		{
			return new WDChaineU(getTexte(element));
		}

		/**
		 * The kept value; the text when none is attached.
		 */
		public WDObjet getValeurMemorisee()
		{
			final String lien = getValeurLien(element);
			return new WDChaineU(lien != null ? lien : getTexte(element));
		}
	}
}
