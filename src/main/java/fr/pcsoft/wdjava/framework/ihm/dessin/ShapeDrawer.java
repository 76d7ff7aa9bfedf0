/*
 * Draws pixels, lines, shapes, gradients and text on a DrawingSource through a DrawingEngine built
 * from it, keeping colour, Pen, Fill, font and angle in one shared DrawingState. The set* methods
 * change that state. Each draw method wraps its work in beginOperation/endOperation with the same
 * code, calls the engine, and, if the engine reports a change, asks the DisplayRefresher to redraw
 * the touched area, usually widened by the Fill thickness. After release() the engine, state and
 * refresher are null, so draw calls must not follow it.
 */
package fr.pcsoft.wdjava.framework.ihm.dessin;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.DisplayRefresher;
import fr.pcsoft.wdjava.framework.ihm.dessin.moteur.DrawingEngine;
import fr.pcsoft.wdjava.framework.ihm.dessin.moteur.DrawingFactory;
import fr.pcsoft.wdjava.framework.ihm.dessin.moteur.DrawingSource;
import fr.pcsoft.wdjava.framework.ihm.dessin.moteur.DrawingState;
import fr.pcsoft.wdjava.framework.ihm.dessin.moteur.Fill;
import fr.pcsoft.wdjava.framework.ihm.dessin.moteur.Pen;
import fr.pcsoft.wdjava.framework.ihm.graphique.FontSpec;
import fr.pcsoft.wdjava.framework.ihm.graphique.PixelConverter;
import fr.pcsoft.wdjava.framework.ihm.style.fond.BackgroundStyle;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

/**
 * Classe permettant d'effectuer des opérations de dessin simples
 * La valeur -9999 désigne une couleur non précisée
 */
public class ShapeDrawer
{
/**
 * Message key for the polygon point-count error, built once at class load.
 */
private static final String messageKey=decodeText(toCharBuffer(""));

private DisplayRefresher hst=null;
private DrawingEngine	gel=null;
private DrawingState state=null;
/**
 * When true, setLineStyle, setFillStyle and drawLine copy their mode argument onto the Fill or Pen
 * they create; when false the mode is ignored.
 */
private boolean appliquerMode=false;

/**
 * Constructeur
 * @param screen l'affichage à rafraichir
 * @param drawingSurface la surface de dessin
 */
public ShapeDrawer(DisplayRefresher screen,DrawingSource drawingSurface)
{
	this.hst=screen;
	gel=new DrawingFactory(drawingSurface);

	state=new DrawingState();
}

/**
 * Appliquer le style du ShapeDrawer
 * @param couleurLigne
 * @param couleurRemplissage
 */
private final void applyStyle(int couleurLigne,int couleurRemplissage)
{
	// A defined line colour yields a Fill of the current thickness (1 if no Fill is set), and a
	// defined fill colour yields a Pen of that colour; an undefined colour leaves the matching
	// state entry as it was rather than clearing it.
	Fill fill;
	if (couleurLigne!=-9999)
	{
		fill=gel.createFill((int)(state.getFill()!=null?state.getFill().getEpaisseur():1f));
	}
	else
	{
		fill=null;
	}

	Pen pen;
	if (couleurRemplissage!=-9999)
	{
		pen=gel.createPen(PixelConverter.convertirCouleur(couleurRemplissage));
	}
	else
	{
		pen=null;
	}

	// La couleur de ligne est appliquée seulement si elle est définie 
	if (couleurLigne!=-9999)
	{
		state.setCouleur(PixelConverter.convertirCouleur(couleurLigne));
	}
	if (fill!=null)
		state.setFill(fill);

	if (pen!=null)
	{
		state.setPen(pen);
	}

}

/**
 * Permet de libérer le dessin 
 */
public final void release()
{
	// Each reference is null-checked, so a second call does nothing.
	if (gel!=null)
	{
		gel.release();
		gel=null;
	}

	if (state!=null)
	{
		state.release();
		state=null;
	}
	hst=null;
}

public void drawPixel(int x,int y,int couleur)
{
	// An undefined colour becomes the default background colour only when no Pen is set; with a
	// Pen it reaches the engine as -9999.
	if (couleur==-9999)
	{
		// Sans remplissage défini, on prend la couleur du style par défaut
		if (state.getPen()==null)
		{
			couleur=BackgroundStyle.getDefault().getCouleurFond();
		}
	}
	// Sinon on convertit la couleur
	else
	{
		couleur=PixelConverter.convertirCouleur(couleur);
	}

	// A pixel change refreshes the whole display, not a 1×1 area.
	if (gel.drawPixel(x,y,couleur))
	{
		// On force donc le rafraichissement du controle
		hst.majAffichage();
	}
}

public void drawLine(int x,int y,int couleur,int mode)
{
	if (couleur!=-9999)
	{
		couleur=PixelConverter.convertirCouleur(couleur);
	}
	state.beginOperation(3);
	if (couleur!=-9999)
	{
		state.setCouleur(couleur);
	}
	Fill fill=gel.createFill(-1);
	if (appliquerMode)
	{
		fill.setMode(mode);
	}
	state.setFill(fill);
	// Draws a single point at (x,y) and refreshes just that 1×1 area.
	if (gel.drawPoint(x,y,state))
	{
		hst.majAffichage(x,y,1,1);
	}
	state.endOperation(3);
}

public void drawRectangle(int x1,int y1,int x2,int y2,int couleur,int epaisseur)
{
	// Thickness rule: a non-positive epaisseur takes the current Fill thickness (1 if none). With
	// no colour and epaisseur 0, no Fill is made and the thickness stays 0, so the refresh has no
	// margin.
	int epaisseurCourante=(int)(state.getFill()!=null?state.getFill().getEpaisseur():1f);
	Fill fill;
	if (couleur==-9999&&epaisseur<=0)
	{
		if (epaisseur<0)
		{
			epaisseur=epaisseurCourante;
		}
		fill=null;
	}
	else
	{
		if (epaisseur<=0)
		{
			epaisseur=epaisseurCourante;
		}
		fill=gel.createFill(epaisseur);
	}
	state.beginOperation(3);
	if (couleur!=-9999)
	{
		state.setCouleur(PixelConverter.convertirCouleur(couleur));
	}
	if (fill!=null)
	{
		state.setFill(fill);
	}
	if (gel.drawLine(x1,y1,x2,y2,state))
	{
		// Line bounding box grown by the thickness on every side, e.g. (10,20)-(30,5) with
		// thickness 2 gives x=8, y=3, width 24, height 19.
		hst.majAffichage(Math.min(x1,x2)-epaisseur,Math.min(y1,y2)-epaisseur,Math.abs(x1-x2)+epaisseur*2,
				Math.abs(y1-y2)+epaisseur*2);
	}
	// Le lock des opérations est terminé 
	state.endOperation(3);
}

private static String decodeText(final char[] c)
{
	// Rewrites the buffer in place, XOR-ing each character with one of five key characters chosen
	// by its position modulo 5, and returns the interned result.
	final int l=c.length;
	for (int i=0;i<l;i++)
	{
		char s='{';
		switch(i%5)
		{
			case 0:
				s='g';
				break;
			case 1:
				s='_';
				break;
			case 2:
				s=',';
				break;
			case 3:
				s='O';
				break;
			case 4:
				s='{';
				break;
		}
		c[i]=(char)((int)c[i]^(int)s);
	}
	return new String(c).intern();
}

private static char[] toCharBuffer(String s)
{
	// A one-character string is XOR-ed with '{' before decodeText; other lengths pass through
	// unchanged.
	char[] c=s.toCharArray();
	if (c.length == 1)
	{
		c[0]^='{';
	}
	return c;
}

public void drawGradient(int x1,int y1,int x2,int y2,int couleur1,int couleur2,int angle)
{
	int x=Math.min(x1,x2);
	int y=Math.min(y1,y2);
	int largeur=Math.abs(x1-x2);
	int hauteur=Math.abs(y1-y2);
	// Arrondir l'angle au multiple de 90 supérieur
	int angleArrondi=Math.abs(angle);
	// Rounds |angle| up to a multiple of 90, e.g. 100 becomes 180 and 45 becomes 90.
	if (angleArrondi%90!=0)
	{
		angleArrondi+=90-angleArrondi%90;
	}
	boolean inverse=false;
	// 180 becomes 0 with the colours' ends swapped, 270 keeps its value but is swapped, 360
	// becomes 0; 0, 90 and any larger value are kept.
	switch (angleArrondi)
	{
		case 180:
			angleArrondi=0;
			inverse=true;
			break;
		case 270:
			inverse=true;
			break;
		case 360:
			angleArrondi=0;
			break;
		default:
			break;
	}
	// Gradient vector: at 0 it spans the width horizontally, at 90 the height vertically. Absolute
	// values keep it pointing right or down from (x1,y1); a swapped gradient starts couleur1 at
	// the far end instead.
	double dx=Math.abs((x2-x1)*Math.cos(6.283185307179586*angleArrondi/360.0));
	double dy=Math.abs((y2-y1)*Math.sin(6.283185307179586*angleArrondi/360.0));
	state.beginOperation(6);
	Pen pen=inverse
			?gel.createGradientPen((int)dx+x1,(int)dy+y1,PixelConverter.convertirCouleur(couleur1),x1,y1,
					PixelConverter.convertirCouleur(couleur2))
			:gel.createGradientPen(x1,y1,PixelConverter.convertirCouleur(couleur1),x1+(int)dx,y1+(int)dy,
					PixelConverter.convertirCouleur(couleur2));
	state.setPen(pen);
	state.setFill(null);
	if (gel.drawRect(x,y,largeur,hauteur,state))
	{
		hst.majAffichage(x,y,largeur,hauteur);
	}
	state.endOperation(6);
}

public void drawArc(int x1,int y1,int x2,int y2,int xDebut,int yDebut,int xFin,int yFin,int couleurFond,int couleurLigne,int mode)
{
	int x=Math.min(x1,x2);
	int y=Math.min(y1,y2);
	int largeur=Math.abs(x1-x2);
	int hauteur=Math.abs(y1-y2);
	double centreX=largeur/2+x;
	double centreY=hauteur/2+y;
	double l=largeur;
	double h=hauteur;
	// Start and end points become angles around the centre, scaled by height and width so the
	// ellipse is treated as a circle, with y negated for screen coordinates. E.g. box
	// (0,0)-(100,50), start (100,25), end (50,0): start 0°, sweep 90°.
	double angleDebut=Math.atan2((centreY-yDebut)*l,(xDebut-centreX)*h);
	double ecart=Math.atan2((centreY-yFin)*l,(xFin-centreX)*h)-angleDebut;
	// A non-positive gap gets 2π added, so identical start and end points give a full 360° sweep.
	double balayage=ecart<=0.0?ecart+6.283185307179586:ecart;
	int degresDebut=(int)Math.toDegrees(angleDebut);
	int degresBalayage=(int)Math.toDegrees(balayage);
	// Mode 1 uses operation code 3, any other mode 7; begin and end must use the same code.
	state.beginOperation(mode!=1?7:3);
	applyStyle(couleurLigne,couleurFond);
	if (gel.drawArc(x,y,largeur,hauteur,degresDebut,degresBalayage,mode,state))
	{
		int marge=(int)(state.getFill()!=null?state.getFill().getEpaisseur():1f);
		hst.majAffichage(x-marge,y-marge,largeur+marge*2,marge*2+hauteur);
	}
	state.endOperation(mode!=1?7:3);
}

public void drawText(int x,int y,String texte,int couleur,boolean avecFond)
{
	if (couleur!=-9999)
	{
		couleur=PixelConverter.convertirCouleur(couleur);
	}
	state.beginOperation(3);
	if (couleur!=-9999)
	{
		state.setCouleur(couleur);
	}
	// Zone occupée par le texte (x, y, largeur, hauteur)
	int[] zone=new int[4];
	// The engine fills zone with the text's x, y, width and height; rotated text refreshes the
	// whole display instead of zone.
	if (gel.drawText(x,y,texte,couleur,avecFond,state,zone))
	{
		if (state.getAngle()==0.0)
		{
			hst.majAffichage(zone[0],zone[1],zone[2],zone[3]);
		}
		else
		{
			hst.majAffichage();
		}
	}
	state.endOperation(3);
}

public void drawPolygon(int nbPoints,int[] points,int couleurFond,int couleurLigne)
{
	int maxY=Integer.MIN_VALUE;
	// points holds x,y pairs, and the loop reads 2*nbPoints ints; fewer than two points draws
	// nothing and changes no state.
	if (nbPoints>1)
	{
		if (points.length<(nbPoints-2)*2)
		{
			// Raises the message with nbPoints as its argument when points is shorter than the
			// tested length.
			WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messageKey,String.valueOf(nbPoints)));
		}
		int minY=Integer.MAX_VALUE;
		int minX=Integer.MAX_VALUE;
		int maxX=Integer.MIN_VALUE;
		// Calcul du rectangle englobant
		for (int k=0;k<nbPoints*2;k+=2)
		{
			int px=points[k];
			minX=Math.min(minX,px);
			maxX=Math.max(maxX,px);
			int py=points[k+1];
			minY=Math.min(minY,py);
			maxY=Math.max(maxY,py);
		}
		state.beginOperation(7);
		applyStyle(couleurLigne,couleurFond);
		if (gel.drawPolygon(points,state))
		{
			int marge=(int)(state.getFill()!=null?state.getFill().getEpaisseur():1f);
			hst.majAffichage(minX-marge,minY-marge,maxX-minX+marge*2,marge*2+(maxY-minY));
		}
		state.endOperation(7);
	}
}

public void setSource(DrawingSource source)
{
	// Ignored after release, when the engine is null.
	if (gel!=null)
	{
		gel.setSource(source);
	}
}

public void setFont(String nom,int taille,int style,int angle)
{
	// style is a bit mask: bits 8, 4, 2 and 16 each set one boolean of FontSpec.create, in
	// parameter order.
	state.setFont(FontSpec.create(nom,taille,(style&8)==8,(style&4)==4,(style&2)==2,(style&0x10)==16));
	if (angle!=0)
	{
		// The angle is brought into 0..360 and then reversed before conversion, e.g. 90 gives 270°
		// and -90 gives 90°.
		int anglePositif=angle<0?angle+360:angle;
		state.setAngle(Math.toRadians(360-anglePositif));
	}
	else
	{
		state.setAngle(0.0);
	}
}

public final void setAppliquerMode(boolean appliquerMode)
{
	this.appliquerMode=appliquerMode;
}

public DrawingEngine getEngine()
{
	return gel;
}

public void setLineStyle(int couleur,int style,int epaisseur,int mode)
{
	if (state!=null)
	{
		state.setCouleur(PixelConverter.convertirCouleur(couleur));
		Fill fill;
		// A plain Fill is used only when the engine does not force styles, the thickness is not 1
		// and style is not 5; otherwise a styled Fill is built from thickness and style.
		if (!gel.isStyleForce()&&epaisseur!=1&&style!=5)
		{
			fill=gel.createFill(epaisseur);
		}
		else
		{
			fill=gel.createStyledFill(epaisseur,style);
		}
		if (appliquerMode&&fill!=null)
		{
			fill.setMode(mode);
		}
		state.setFill(fill);
	}
}

public void drawEllipse(int x1,int y1,int x2,int y2,int couleurFond,int couleurLigne)
{
	int x=Math.min(x1,x2);
	int y=Math.min(y1,y2);
	// Width and height are one less than the corner distance, e.g. corners (0,0) and (10,6) give a
	// 9×5 oval.
	int largeur=Math.abs(x1-x2)-1;
	int hauteur=Math.abs(y1-y2)-1;
	state.beginOperation(7);
	applyStyle(couleurLigne,couleurFond);
	if (gel.drawOval(x,y,largeur,hauteur,state))
	{
		int marge=(int)(state.getFill()!=null?state.getFill().getEpaisseur():1f);
		hst.majAffichage(x-marge,y-marge,largeur+marge*2,marge*2+hauteur);
	}
	state.endOperation(7);
}

public boolean modifierSurface(int largeur,int hauteur,int valeur)
{
	boolean modifie;
	// Zero width and height with a non-zero value change only the engine mode; any other input
	// resizes the surface. A full refresh follows only when the engine reports a change.
	if (largeur==0&&hauteur==0&&valeur!=0)
	{
		modifie=gel.modifierMode(valeur);
	}
	else
	{
		modifie=gel.modifierSurface(largeur,hauteur,valeur);
	}
	if (modifie)
	{
		hst.majAffichage();
	}
	return modifie;
}

public void setFillStyle(int couleur,int type,int hachure,int mode)
{
	// The colour is converted before the null-state check, even when it is then unused.
	int couleurConvertie=PixelConverter.convertirCouleur(couleur);
	if (state!=null)
	{
		Pen pen;
		// Type 0 sets a solid Pen, 1 clears the Pen, 2 sets a hatched Pen using hachure; any other
		// type returns without touching the state.
		switch (type)
		{
			case 0:
				pen=gel.createPen(couleurConvertie);
				break;
			case 1:
				pen=null;
				break;
			case 2:
				pen=gel.createHatchPen(couleurConvertie,hachure);
				break;
			default:
				return;
		}
		if (appliquerMode&&pen!=null)
		{
			pen.setMode(mode);
		}
		state.setPen(pen);
	}
}

public void drawBox(int x1,int y1,int x2,int y2,int couleurFond,int couleurLigne)
{
	int x=Math.min(x1,x2);
	int y=Math.min(y1,y2);
	int largeur=Math.abs(x1-x2);
	int hauteur=Math.abs(y1-y2);
	state.beginOperation(7);
	applyStyle(couleurLigne,couleurFond);
	if (gel.drawRect(x,y,largeur,hauteur,state))
	{
		int marge=(int)(state.getFill()!=null?state.getFill().getEpaisseur():1f);
		hst.majAffichage(x-marge,y-marge,largeur+marge*2,marge*2+hauteur);
	}
	state.endOperation(7);
}

public boolean clear()
{
	boolean efface;
	// Refreshes the whole display only when the engine reports that it cleared something, and
	// returns that same flag.
	if (gel.clear())
	{
		hst.majAffichage();
		efface=true;
	}
	else
	{
		efface=false;
	}
	return efface;
}

public final DrawingSource getSource()
{
	// Needs the engine, so it must not be called after release.
	return (DrawingSource)gel.getSource();
}

public DisplayRefresher getDisplayRefresher()
{
	return hst;
}

}
