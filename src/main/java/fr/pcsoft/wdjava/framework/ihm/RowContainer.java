// The part of a looper row that shows the row's controls: it draws the looper's row renderer (set to the row's
// values by the row) at the row's height, keeps where the row was touched, and holds the edit slot when the row
// is edited.
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import fr.pcsoft.wdjava.framework.ihm.ecran.WDInitialisationEcran;

class RowContainer extends FrameLayout
{
	private final RepeatedZoneLayout ligne;
	private final WDZoneRepetee zoneRepetee;

	RowContainer(final RepeatedZoneLayout ligne, final Context contexte, final WDZoneRepetee zoneRepetee)
	{
		super(contexte);
		this.ligne = ligne;
		this.zoneRepetee = zoneRepetee;
		setWillNotDraw(false);
	}

	@Override
	protected void onMeasure(final int largeur, final int hauteur)
	{
		final ElementModele element = (ElementModele) zoneRepetee.modeleElements.getElement(ligne.getCurrentIndex());
		final int h = element != null && !element.isVisible() ? 0 : zoneRepetee._getHauteurLigne();
		super.onMeasure(largeur, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
	}

	@Override
	public boolean dispatchTouchEvent(final MotionEvent evenement)
	{
		if (evenement.getActionMasked() == MotionEvent.ACTION_DOWN) {
			zoneRepetee.memoriserTouche(WDInitialisationEcran.depuisPixels((int) evenement.getX()), WDInitialisationEcran.depuisPixels((int) evenement.getY()));
		}
		return super.dispatchTouchEvent(evenement);
	}

	@Override
	protected void dispatchDraw(final Canvas canvas)
	{
		final WDZoneRepetee.AbstractRenderer rendu = zoneRepetee.renduLigne;
		rendu.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
		rendu.layout(0, 0, getWidth(), getHeight());
		ZoneRepeteeRenderer.drawItem(zoneRepetee.renduLigne, canvas, ligne.getCurrentIndex(), false);
		super.dispatchDraw(canvas);
	}
}
