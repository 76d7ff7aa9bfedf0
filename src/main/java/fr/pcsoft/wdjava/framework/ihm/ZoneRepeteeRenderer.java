package fr.pcsoft.wdjava.framework.ihm;

import android.content.Context;
import android.graphics.Canvas;

import fr.pcsoft.wdjava.framework.ihm.style.fond.BackgroundStyle;

/**
 * Rendu d'une répétition d'une zone répétée
 */
class ZoneRepeteeRenderer
		extends WDZoneRepetee.AbstractRenderer
{

	private BackgroundStyle style=null;

	final private WDZoneRepetee	rpt;

	public ZoneRepeteeRenderer(WDZoneRepetee zoneRepetee,Context ctx)
	{
		super(ctx);
		rpt=zoneRepetee;
	}

	private void drawItem(Canvas canvas,int index,boolean isRuptureDraw)
	{
		// Test sur le style. Si le style comporte une couleur 
		if (style!=null&&style.getCouleurFond()!=0&&!isRuptureDraw)
			canvas.drawColor(style.getCouleurFond());
		// Si la cellule est en cours d'édition
		if (rpt.isEditionEnCours()&&rpt.convertirIndiceVueVersModele(rpt.layoutEdition.getIndice())==index)
		{
			// Masquer le champ édité pendant le dessin
			rpt.layoutEdition.getChampEnEdition().appliquerVisibilite(false);
			try
			{
				draw(canvas);
			}
			finally
			{
				// Restaurer la visibilité du champ
				rpt.layoutEdition.getChampEnEdition().appliquerVisibilite(true);
			}
		}
		else
		{
			draw(canvas);
		}
		rpt.dessinerSeparateurs(canvas,getWidth(),getHeight());
	}

	static void drawItem(ZoneRepeteeRenderer renderer,Canvas canvas,int index,boolean isRuptureDraw)
	{
		renderer.drawItem(canvas,index,isRuptureDraw);
	}

	public final void setBackgroundStyle(BackgroundStyle style)
	{
		this.style=style;
	}

}
