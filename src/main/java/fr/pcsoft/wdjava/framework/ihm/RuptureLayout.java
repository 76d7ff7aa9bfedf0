/*
 * Row layout for a break (rupture) in a repeated zone. It paints the break's background before its
 * children and hides itself when the break is not visible. When the break is the top of its
 * binding and the zone shows fold buttons, it adds a borderless image button, left-aligned and
 * vertically centred, whose clicks go to RuptureFoldClickListener.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import fr.pcsoft.wdjava.framework.ihm.zr.WDRuptureZR;

class RuptureLayout extends RelativeLayout
{
final private RepeatedZoneLayout	rpt;
private WDRuptureZR			rupture	= null;

public RuptureLayout(RepeatedZoneLayout rpt,Context context,WDRuptureZR celluleZR)
{
	super(context);
	this.rpt=rpt;

	rupture=celluleZR;

	if (rpt.zoneRepetee.getLiaisonRupture(rupture).getHautRupture()==rupture
		&&rpt.zoneRepetee.isAvecBtnEnrouleDeroule())
	{
		// Configuration du bouton
		ImageButton bouton=new ImageButton(context);
		bouton.setOnClickListener(new RuptureFoldClickListener(this,rpt));
		bouton.setBackgroundDrawable(null);
		bouton.setPadding(5,5,5,5);

		// -2 and -1 are WRAP_CONTENT and MATCH_PARENT: the button is as wide as its image and as
		// tall as the row.
		RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(-2,-1);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

		addView(bouton,layoutParams);
	}
}

static WDRuptureZR getRupture(RuptureLayout layout)
{
	return layout.rupture;
}

/**
 * Precondition: child 0 must be the fold button added by the constructor.
 */
void setIconDrawable(Drawable dr)
{
	((ImageView)(getChildAt(0))).setImageDrawable(dr);
}

/**
 * Mettre a jour la visibilité d'une rupture
 */
void updateVisibility(boolean visible)
{
	setVisibility((!rupture.isRuptureVisible()?false:visible)?VISIBLE:GONE);
}

@Override
protected void dispatchDraw(Canvas canvas)
{
	rupture.getRenderer().drawBackground(canvas);
	super.dispatchDraw(canvas);
}
}
