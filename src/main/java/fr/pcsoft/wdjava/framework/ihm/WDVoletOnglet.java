/*
 * Tab pane that gathers its child fields in its own layout and mirrors its label, image, enabled
 * state and visibility onto the tab control once it has an index. When the selected pane is
 * disabled or hidden, the selection moves to the nearest visible pane, searching earlier panes
 * first and then later ones; the tab control's get and setValeur take positions one above the pane
 * index.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;
import fr.pcsoft.wdjava.framework.ihm.image.DrawableLoader;

public class WDVoletOnglet extends AbstractVolet {

	private WDLayout panel = null;

	public WDVoletOnglet() {
		super();
		panel = new WDLayout( CurrentActivity.getActivite() );
	}

	@Override
	public void ajouterFils(String p_sNomFRM, ChampZR p_c ) {
		super.ajouterFils( p_sNomFRM, p_c );
		// Each child's container view joins this pane's layout, which isChampDuVolet later
		// compares against.
		panel.addView( p_c.getCompConteneur() );
	}

	@Override
	public String _getNom() {
		return "";
	}

	@Override
	public int[] getPositionVolet() {
		return new int[]{0,65};
	}

	@Override
	protected void appliquerImageVolet(String p_sImage) {
		// Nothing is applied until the pane has an index in the tab control; a null or empty name
		// clears the image.
		if (indiceVolet >= 0) {
			WDOngletComposantPrincipal c = (WDOngletComposantPrincipal) onglet.getCompPrincipal();
			Drawable img = null;
			if ((p_sImage != null) && !p_sImage.equals("")) {
				img = DrawableLoader.load(p_sImage);
			}
			if (img != null) {
				c.setImage(indiceVolet, img);
			} else {
				c.setImage(indiceVolet, (Drawable) null);
			}
		}
	}

	@Override
	public void setIndice(int p_iIndice) {
		super.setIndice(p_iIndice);
		// Reapplies a stored image now that the index is known.
		if ((indiceVolet != -1) && (image != null)) {
			appliquerImageVolet(image);
		}
	}

	@Override
	public void setEtat(int p_iEtat) {
		etat = p_iEtat;
		if (indiceVolet >= 0) {
			ViewGroup v = (ViewGroup) onglet.getVoletUI(indiceVolet);
			if (v != null) {
				// The view is enabled only for state 0.
				v.setEnabled(etat == 0);
			}
			if ((p_iEtat != 0) && (onglet.getIndiceVoletSelectionne() == indiceVolet)) {
				// Selectionne le volet visible le plus proche, d'abord avant puis apres celui-ci
				int cpt = indiceVolet - 1;
				boolean b = false;
				// Example: with indiceVolet 2, this checks get(2) then get(1), that is panes 1 and
				// 0, and sets value 2 if pane 1 is visible; only visibility is tested, and if no
				// pane qualifies the selection stays.
				while ((cpt >= 0) && !b) {
					WDVoletOnglet o = (WDVoletOnglet) onglet.get(cpt + 1);
					if (o.visible) {
						b = true;
						onglet.setValeur(cpt + 1);
					}
					cpt--;
				}
				cpt = indiceVolet + 1;
				int max = onglet.getNbVoletTotal();
				while ((cpt < max) && !b) {
					WDVoletOnglet o = (WDVoletOnglet) onglet.get(cpt + 1);
					if (o.visible) {
						b = true;
						onglet.setValeur(cpt + 1);
					}
					cpt++;
				}
			}
		}
	}


	@Override
	public void setLibelle(String p_sLibelle) {
		super.setLibelle(p_sLibelle);
		if (indiceVolet != -1) {
			((WDOngletComposantPrincipal) onglet.getCompPrincipal()).setLibelle(indiceVolet, p_sLibelle);
		}
	}

	@Override
	public void setVisible(boolean p_b) {
		// Also runs while the window is not yet created, so the initial value reaches the view
		// even when unchanged.
		if ((this.visible != p_b) || !isFenetreCree()) {
			this.visible = p_b;
			View v = (View) onglet.getVoletUI(indiceVolet);
			// Hidden panes use GONE, so they give up their space in the layout.
			v.setVisibility(p_b ? View.VISIBLE : View.GONE);
			if (!visible && (onglet.getIndiceVoletSelectionne() == indiceVolet)) {
				// Selectionne le volet visible le plus proche, d'abord avant puis apres celui-ci
				int cpt = indiceVolet - 1;
				boolean b = false;
				while ((cpt >= 0) && !b) {
					WDVoletOnglet o = (WDVoletOnglet) onglet.get(cpt + 1);
					if (o.visible) {
						b = true;
						onglet.setValeur(cpt + 1);
					}
					cpt--;
				}
				cpt = indiceVolet + 1;
				int max = onglet.getNbVoletTotal();
				while ((cpt < max) && !b) {
					WDVoletOnglet o = (WDVoletOnglet) onglet.get(cpt + 1);
					if (o.visible) {
						b = true;
						onglet.setValeur(cpt + 1);
					}
					cpt++;
				}
			}
		}
	}

	public boolean isChampDuVolet(ChampZR c) {
		return c.getCompConteneur().getParent() == getPanel();
	}

	public ViewGroup getPanel() {
		return panel;
	}

	@Override
	public void release() {
		super.release();
		// The layout reference is dropped after the superclass has released its part.
		panel = null;
	}
}
