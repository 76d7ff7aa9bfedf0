// A one-line edit control (with its caption beside it): its value is the text typed or set; typing runs its
// modification code and leaving it its exit code, on the 4GL thread.
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.ecran.WDInitialisationEcran;

/**
 * Edit control built as a FrameLayout holding a caption TextView and an EditText, each placed at
 * its described rectangle, or filling the control when none is given. The text lives in texte.
 * Typing updates it through afterTextChanged, and setValeur and setValeurInitiale write it. majVue
 * copies texte back into the EditText only when the two differ, raising majTexteEnCours for that
 * copy so it runs no modification code. Description setters only store their values, and majVue
 * applies them on each refresh, so their order does not matter.
 */
public class WDChampSaisieSimple extends ChampZR
{
	/**
	 * Starts empty, never null, since afterTextChanged and majVue compare it with equals.
	 */
	private volatile String texte = "";
	private boolean ecouteModification = false;
	private boolean ecouteFocus = false;
	/**
	 * True only while majVue writes texte into the field, so the watcher does not treat that write
	 * as typing.
	 */
	boolean majTexteEnCours = false;
	boolean changeBloque = false;
	ControlBase champLie = null;
	private boolean modifie = false;
	private boolean motDePasse = false;
	private int tailleMax = 0;
	private String indication = "";
	private boolean presenceLibelle = true;
	private int[] rectLibelle = null;
	private int[] rectCompPrincipal = null;
	private Drawable cadreInterne = null;
	private int couleurSaisie = -1;
	private Police policeSaisie = null;
	private TextView vueLibelle = null;
	EditText zoneTexte = null;

	protected boolean isMultiligne()
	{
		return false;
	}

	@Override
	protected View creerVue(final Context contexte)
	{
		final FrameLayout conteneur = new FrameLayout(contexte);
		vueLibelle = new TextView(contexte);
		zoneTexte = new EditText(contexte);
		// Set before the watcher is added, so the initial text counts as no modification.
		zoneTexte.setText(texte);
		zoneTexte.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(final CharSequence s, final int debut, final int nb, final int apres)
			{
			}

			@Override
			public void onTextChanged(final CharSequence s, final int debut, final int avant, final int nb)
			{
			}

			@Override
			public void afterTextChanged(final Editable s)
			{
				// the text set again as it was (input type, filters) is no modification
				final boolean change = !s.toString().equals(texte);
				// Updated even when unchanged, so texte always matches the field after any edit.
				texte = s.toString();
				// For example, typing "a" into an empty field gives change true; the modification
				// code then runs only if activerEcouteurModification was called and majVue is not
				// writing the text.
				if (change && !majTexteEnCours && ecouteModification) {
					appelPCode(PCODE_MODIFICATION);
				}
			}
		});
		zoneTexte.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(final View v, final boolean focus)
			{
				// Only losing focus runs the exit code; gaining focus runs nothing.
				if (!focus && ecouteFocus) {
					appelPCode(PCODE_SORTIE);
				}
			}
		});
		conteneur.addView(vueLibelle);
		conteneur.addView(zoneTexte);
		return conteneur;
	}

	@Override
	protected void majVue(final View v)
	{
		super.majVue(v);
		// GONE, so a caption that is switched off or empty takes no room.
		vueLibelle.setVisibility(presenceLibelle && !libelle.equals("") ? View.VISIBLE : View.GONE);
		// majTexte is narrowed below to the caption, so the edit field keeps the colour and font
		// set further down.
		majTexte(vueLibelle);
		placerDans(vueLibelle, rectLibelle);
		placerDans(zoneTexte, rectCompPrincipal);
		zoneTexte.setEnabled(etat == ETAT_ACTIF);
		zoneTexte.setHint(indication);
		// Rebuilt on each refresh from the flags; for example, a one-line password field gives
		// TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD.
		zoneTexte.setInputType(InputType.TYPE_CLASS_TEXT
			| (isMultiligne() ? InputType.TYPE_TEXT_FLAG_MULTI_LINE : 0)
			| (motDePasse ? InputType.TYPE_TEXT_VARIATION_PASSWORD : 0));
		// A size of zero or less sets an empty filter array, which removes a length limit applied
		// earlier; a size of 10 stops input at 10 characters.
		zoneTexte.setFilters(tailleMax > 0 ? new InputFilter[] { new InputFilter.LengthFilter(tailleMax) } : new InputFilter[0]);
		if (cadreInterne != null) {
			zoneTexte.setBackground(cadreInterne);
		}
		// A colour that versCouleur turns into 0 leaves the field's current text colour.
		if (versCouleur(couleurSaisie) != 0) {
			zoneTexte.setTextColor(versCouleur(couleurSaisie));
		}
		if (policeSaisie != null) {
			policeSaisie.appliquer(zoneTexte);
		}
		// The comparison avoids needless writes and the watcher call each one would bring; finally
		// lowers the flag even if setText throws.
		if (!zoneTexte.getText().toString().equals(texte)) {
			majTexteEnCours = true;
			try {
				zoneTexte.setText(texte);
			}
			finally {
				majTexteEnCours = false;
			}
		}
	}

	@Override
	protected void majTexte(final TextView v)
	{
		// Only the caption takes the inherited text styling; the edit field's styling is set in
		// majVue.
		if (v == vueLibelle) {
			super.majTexte(v);
		}
	}

	/**
	 * The rect is x, y, width and height before versPixels; for example {10, 20, 100, 30} gives a
	 * size of versPixels(100) by versPixels(30) at margins versPixels(10) and versPixels(20). A
	 * null rect fills the container.
	 */
	private void placerDans(final View v, final int[] rect)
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

	void majValeur()
	{
		// Reads zoneTexte, so it may be called only once creerVue has built the field.
		texte = zoneTexte.getText().toString();
	}

	public void setModifie(final boolean modifie)
	{
		this.modifie = modifie;
	}

	public EditText getZoneTexte()
	{
		// Null until creerVue has run.
		return zoneTexte;
	}

	@Override
	public View getCompPrincipal()
	{
		return zoneTexte;
	}

	// ---------------------------------------------------------------- description (code généré)

	public void activerEcouteurModification()
	{
		ecouteModification = true;
	}

	public void activerEcouteurFocus()
	{
		ecouteFocus = true;
	}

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

	@Override
	public void setValeurInitiale(final String valeur)
	{
		// Unlike setValeur it does not refresh; the view shows the value when it is built or next
		// refreshed.
		texte = valeur;
	}

	public void setTaille(final int taille)
	{
		tailleMax = taille;
	}

	public void setMotDePasse(final boolean motDePasse)
	{
		this.motDePasse = motDePasse;
	}

	public void setIndication(final String indication)
	{
		this.indication = indication;
	}

	public void setCadreInterne9Images(final String image, final int[] modes, final int[] marges, final int etats, final int option)
	{
		// Only the image is loaded; majVue sets it as the edit field's background when it is not
		// null.
		cadreInterne = chargerImage(image);
	}

	public void setStyleSaisie(final int couleur, final int couleurFond, final Police police)
	{
		couleurSaisie = couleur;
		// Applied to the edit field in majVue; the caption keeps its own style.
		policeSaisie = police;
	}

	public void setTypeSaisie(final int type)
	{
	}

	public void setMasqueSaisie(final WDChaine masque)
	{
	}

	public void setMasqueAffichage(final WDChaine masque)
	{
	}

	public void setFormatMemorise(final String format)
	{
	}

	public void setModeAscenseur(final int horizontal, final int vertical)
	{
	}

	public void setEffacementAutomatique(final boolean effacement)
	{
	}

	public void setFinSaisieAutomatique(final boolean fin)
	{
	}

	public void setSelectionEnAffichage(final boolean selection)
	{
	}

	public void setClavierEnSaisie(final boolean clavier)
	{
	}

	// ---------------------------------------------------------------- valeur

	@Override
	public WDObjet getValeur()
	{
		// A new string object made from the current text on each call.
		return new WDChaineU(texte);
	}

	@Override
	public void setValeur(final WDObjet valeur)
	{
		texte = valeur.getString();
		// The refresh shows the new text without running the modification code, since majVue
		// raises majTexteEnCours while it writes.
		rafraichir();
	}
}
