package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import fr.pcsoft.wdjava.framework.ihm.style.fond.BackgroundStyle;
import fr.pcsoft.wdjava.framework.ihm.zr.WDRuptureZR;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;

class RepeatedZoneLayout extends LinearLayout {
	private static final String MESSAGE_ELEMENT_ABSENT = decoder(versCaracteres(""));
	final WDZoneRepetee zoneRepetee;
	private int rowHeight = 40;
	private int currentIndex = -1;
	private FrameLayout container = null;

	public RepeatedZoneLayout(WDZoneRepetee p_zoneRepetee, Context p_context) {
		super(p_context);
		zoneRepetee = p_zoneRepetee;
		// Désactive l'utilisation dans cette vue partagée des
		// drawables attachés au layout
		setBackgroundColor(Color.TRANSPARENT);
		setOrientation(LinearLayout.VERTICAL);
		// On supprime la liaison "drawable"
		setBackgroundDrawable(null);

		// On récupère le nombre de rupture actuelles
		int rupture = 0;
		if (p_zoneRepetee.isAvecRupture()) {
			rupture = p_zoneRepetee.ruptures.size();
		}
		if (rupture > 0) {
			int i = 0;
			for (LiaisonRupture fsh : p_zoneRepetee.ruptures) {
				int position = i / 2;
				// On ajoute les deux sous-liste de la rupture
				// en haut
				View v = createRuptureView(p_context, fsh.getHautRupture());
				v.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				addView(v, position);
				// et en bas de liste
				v = createRuptureView(p_context, fsh.getBasRupture());
				v.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				addView(v, position + 1);
				i += 2;
			}
		}

		// On réserve une vue pour le container qui contiendra
		// l'enregistrement répété, placée après les hauts de rupture
		container = new RowContainer(this,p_context,p_zoneRepetee);
		container.setFocusable(true);
		// On autorise le focus dans les champs fils du conteneur
		container.setFocusableInTouchMode(true);
		// Par défaut la vue aura une hauteur de rangée.
		container.setMinimumHeight(p_zoneRepetee._getHauteurLigne());
		container.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(container, rupture);
	}

	// Décodage des chaînes : XOR selon la position du caractère
	private static String decoder(char[] p_caracteres) {
		for (int i = 0; i < p_caracteres.length; i++) {
			int cle;
			switch (i % 5) {
				case 0:
					cle = 107;
					break;
				case 1:
					cle = 57;
					break;
				case 2:
					cle = 110;
					break;
				case 3:
					cle = 51;
					break;
				default:
					cle = 105;
					break;
			}
			p_caracteres[i] = (char) (cle ^ p_caracteres[i]);
		}
		return new String(p_caracteres).intern();
	}

	private static char[] versCaracteres(String p_sChaine) {
		char[] caracteres = p_sChaine.toCharArray();
		if (caracteres.length == 1) {
			caracteres[0] ^= 0x69;
		}
		return caracteres;
	}

	private final View createRuptureView(Context context, WDRuptureZR rupture) {
		RuptureLayout zzrl = new RuptureLayout(this, context, rupture);
		zzrl.setMinimumHeight(rupture.getHauteurRupture());
		zzrl.setVisibility(View.GONE);
		return zzrl;
	}

	int getCurrentIndex() {
		return currentIndex;
	}

	final ViewGroup getContainer() {
		return container;
	}

	public final void setCurrentIndex(int p_currentIndex) {
		currentIndex = p_currentIndex;
		// On vérifie que l'élément qui a le focus est dans le container
		if (zoneRepetee.isFocusDansCellule() && zoneRepetee.layoutEdition.getParent() == container) {
			if (zoneRepetee.convertirIndiceVueVersModele(zoneRepetee.layoutEdition.getIndice()) != p_currentIndex) {
				zoneRepetee.layoutEdition.releaseChamp();
			}
		}
	}

	public void setRuptureState(int index, boolean enroule) {
		RuptureLayout recept = (RuptureLayout) getChildAt(index);
		recept.updateVisibility(true);
		if (zoneRepetee.isAvecBtnEnrouleDeroule()) {
			recept.setIconDrawable(enroule ? zoneRepetee.iconeEnroulee : zoneRepetee.iconeDeroulee);
		}
	}

	void setContainerVisible(boolean visible) {
		container.setVisibility(visible ? VISIBLE : GONE);
	}

	public void activateRuptureFromEnd(int index) {
		RuptureLayout recept = (RuptureLayout) getChildAt(zoneRepetee.ruptures.size() * 2 - index);
		recept.updateVisibility(true);
	}

	public void activateRupture(int index) {
		RuptureLayout recept = (RuptureLayout) getChildAt(index);
		recept.updateVisibility(true);
	}

	public void deactivateRuptureFromEnd(int index) {
		RuptureLayout recept = (RuptureLayout) getChildAt(zoneRepetee.ruptures.size() * 2 - index);
		recept.updateVisibility(false);

	}

	@Override
	public boolean hasFocusable() {
		return false;
	}
	
	@Override
	protected void dispatchSetPressed(boolean pressed) {
		// L'état "pressed" n'est pas propagé aux vues filles.
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (currentIndex >= 0) {
			ElementModele cr = (ElementModele) zoneRepetee.modeleElements.getElement(currentIndex);
			if (cr == null) {
				// On trace simplement cette erreur
				DebugLog.info(MESSAGE_ELEMENT_ABSENT);
			}
			else {
				// Style de fond propre à l'élément, sinon alternance
				// entre lignes paires et impaires
				BackgroundStyle cs = (BackgroundStyle) cr.getInfoStyle(3);
				if (cs == null) {
					if (currentIndex % 2 == 0) {
						cs = zoneRepetee.styleLignePaire;
					}
					else {
						cs = zoneRepetee.styleLigneImpaire;
					}
				}
				zoneRepetee.renduLigne.appliquerStyle(cs);

				zoneRepetee.affecterAttributVersPropChamp(cr, null);
			}
		}
		super.dispatchDraw(canvas);
	}

	public void setRowHeight(int p_nRowHeight) {
		rowHeight = p_nRowHeight;
	}
}
