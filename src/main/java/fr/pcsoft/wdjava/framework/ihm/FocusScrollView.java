package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.Rect;
import android.widget.HorizontalScrollView;

class FocusScrollView extends HorizontalScrollView {

	final WDFenetre fenetre;

	FocusScrollView(WDFenetre fenetre,Context p_context) {
		super(p_context);
		this.fenetre = fenetre;
	}

	@Override
	protected boolean onRequestFocusInDescendants(int direction,Rect previouslyFocusedRect) {
		// Si c'est une demande de focus sur le premier champ
		if ((direction & android.view.View.FOCUS_FORWARD) != 0) {
			// on demande juste le focus sur la page et on renvoi true
			fenetre.focusInitial();
			return true;
		}
		return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
	}
}
