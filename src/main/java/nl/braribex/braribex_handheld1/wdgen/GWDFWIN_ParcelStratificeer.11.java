package nl.braribex.braribex_handheld1.wdgen;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.ihm.WDChampFenetreInterne;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDImage;
import fr.pcsoft.wdjava.framework.ihm.WDJauge;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;

/**
 * Window for placing markers on a map. It holds the map images, a zoom image, the marker images
 * and the arrays of marker coordinates.
 */
public class GWDFWIN_ParcelStratificeer extends WDFenetre
  {
		/**
		 * Zoom image used by the click handler both as the copy target and as the size the click
		 * position is scaled against.
		 */
		public GWDIMG_Zoom mWD_IMG_Zoom;
		/**
		 * Embedded internal window IW_Navigate_S, shown without an automatic scrollbar.
		 */
		class GWDIW_Tools1 extends WDChampFenetreInterne
    {
			@Override
			protected boolean isAvecAscenseurAuto()
      {
				return false;
			}
      @Override
      public void initialiserSousObjets() {                                             
      	super.initialiserSousObjets();
      }
			@Override
			public void activerEcoute()
      {
      }
      @Override    
			public void initialiserObjet() {
      	super.initialiserObjet();
      	// The control is tied to this window first, before the rest of its set-up.
      	setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
      	setQuid(3391226364663684799L);
      	setChecksum("1908941920");
      	setNom("IW_Tools1");
      	setType(31);
      	setLibelle(WDChaineMultilangue.getString("","")
      );
      	setNote(WDChaineMultilangue.getString("","")
      );
      	setPositionInitiale(62, 343);
      	setTailleInitiale(256, 138);
      	setValeurInitiale("");
      	setPlan(0);
      	setAncrage(1);
      	setTailleMin(0,0);
      	setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
      	setVisibleInitial(true);
      	setNumTab(1);
      	setAltitude(11);
      	setTauxAncrage(0,1000,1000,1000);
      	setPersistant(true);
      	setFenetreInterne("IW_Navigate_S");
      	setPresenceLibelle(false);
      	setCadreExterieur(2,8421504,-251658240,-218103808,4,4);
      	// The listener is attached before terminerInitialisation ends set-up; every control of
      	// this window keeps that order.
      	activerEcoute();
      	terminerInitialisation();
    	}
  	};
	/**
	 * Busy bar, hidden at start and excluded from navigation.
	 */
	class GWDPROGBAR_Busy extends WDJauge
    {
      @Override
      public void initialiserSousObjets() {                                             
      	super.initialiserSousObjets();
      }
			@Override
			public void activerEcoute()
      {
      }
      @Override    
			public void initialiserObjet() {
      	super.initialiserObjet();
      	setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
      	setRectCompPrincipal(0,0,318,14);
      	setQuid(3390822856455836126L);
      	setChecksum("1583481626");
      	setNom("PROGBAR_Busy");
      	setType(10);
      	setLibelle(WDChaineMultilangue.getString("","")
      );
      	setNote(WDChaineMultilangue.getString("","")
      );
      	setNavigable(false);
      	setEtatInitial(0);
      	setPositionInitiale(1, 1);
      	setTailleInitiale(318, 14);
      	setPlan(0);
      	setAncrage(8);
      	setTailleMin(0,0);
      	setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
      	setVisibleInitial(false);
      	setAltitude(10);
      	setTauxAncrage(1000,1000,1000,1000);
      	setNumTab(-1);
      	setPresenceLibelle(false);
      	setStyleLibelle(16777215,creerPolice("Droid Sans", -9.0,0),4);
      	setCadreExterieur(1,-1,1644825,0,4,4);
      	setCadreInterne(1,1644825,1644825,0,4,4);
      	setParamJauge(0,100,0,0,false);
      	setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Activ.png?_3NP_4_4_4_4","E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Activ.png?_3NP_4_4_4_4")
      ,3,0,1);
      	setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Bg.png?_3NP_4_4_4_4","E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Bg.png?_3NP_4_4_4_4")
      ,3,0,1);
      	setStyleJauge(49152,255,47102,1644825,true);
      	activerEcoute();
      	terminerInitialisation();
    	}
  	};
	/**
	 * These start unallocated. The click handler indexes ZoomLng, ZoomLat, ZoomMapX and ZoomMapY
	 * and appends to both marker arrays, so all of them must be assigned before the first click.
	 */
	public WDObjet vWD_MarkerArrayLng_X = WDVarNonAllouee.ref;
	public WDObjet vWD_MarkerArrayLat_Y = WDVarNonAllouee.ref;
	public WDObjet vWD_ZoomLng = WDVarNonAllouee.ref;
	public WDObjet vWD_ZoomMapX = WDVarNonAllouee.ref;
	public WDObjet vWD_ZoomLat = WDVarNonAllouee.ref;
	public WDObjet vWD_ZoomMapY = WDVarNonAllouee.ref;
	public WDObjet vWD_ZoomTilePic = WDVarNonAllouee.ref;
	/**
	 * Clickable image over the zoom area; a left click turns the click position into a marker
	 * longitude, latitude and Map position.
	 */
	class GWDIMG_ZoomCopy extends WDImage
    {
			@Override
			public void clicSurBoutonGauche()
      {
						// The base click handling runs first, before the marker is computed.
						super.clicSurBoutonGauche();
						{// ClicGauche
//Position X de la souris
WDObjet vWD_mouseX=new WDEntier();
// Mouse X and Y are used as offsets inside the zoom image, and every proportion below multiplies
// by them. The scale uses IMG_Zoom's width and height although the click lands on IMG_ZoomCopy.
// Both start at 150 by 150, so the ratio holds only while their sizes match.
vWD_mouseX.setValeur(WDAPIDivers.sourisPosX());
//Position Y de la souris
WDObjet vWD_mouseY=new WDEntier();
vWD_mouseY.setValeur(WDAPIDivers.sourisPosY());
//Copie l'image de la tuile zoomée dans l'image de zoom
WDAPIDessin.dDebutDessin(mWD_IMG_Zoom, 1);
WDObjet vWD_copyResult=new WDBooleen();
vWD_copyResult.setValeur(WDAPIDessin.dCopieImage(vWD_ZoomTilePic, mWD_IMG_Zoom, 10));
WDObjet vWD_Terme;
//Calcule le Longitude du marker (proportionnel à la position X dans l'image de zoom)
WDObjet vWD_Calcul;
vWD_Terme=vWD_ZoomLng.get(2);
vWD_Calcul=vWD_Terme;
vWD_Terme=vWD_ZoomLng.get(1);
vWD_Calcul=vWD_Calcul.opMoins(vWD_Terme);
// Longitude grows linearly across the zoom image: (ZoomLng[2] - ZoomLng[1]) / width * mouseX +
// ZoomLng[1]. With ZoomLng 5.0 and 5.3, a width of 150 and mouseX 75, the marker gets 0.3 / 150 *
// 75 + 5.0 = 5.15. A zero width would make this a division by zero.
vWD_Calcul=vWD_Calcul.opDiv(mWD_IMG_Zoom.getLargeur());
vWD_Calcul=vWD_Calcul.opMult(vWD_mouseX);
vWD_Terme=vWD_ZoomLng.get(1);
WDObjet vWD_MarkerLng=new WDReel();
vWD_MarkerLng.setValeur(vWD_Calcul.opPlus(vWD_Terme));
//Calcul le Latitude du marker
vWD_Terme=vWD_ZoomLat.get(1);
vWD_Calcul=vWD_Terme;
vWD_Terme=vWD_ZoomLat.get(3);
vWD_Calcul=vWD_Calcul.opMoins(vWD_Terme);
// Latitude takes the span ZoomLat[1] - ZoomLat[3], divides it by the image height, multiplies by
// mouseY and adds ZoomLat[1]. With ZoomLat 52.0 and 51.9, a height of 150 and mouseY 30, this
// gives 0.1 / 150 * 30 + 52.0 = 52.02. Entries 1 and 3 are used here, not 1 and 2 as for
// longitude.
vWD_Calcul=vWD_Calcul.opDiv(mWD_IMG_Zoom.getHauteur());
vWD_Calcul=vWD_Calcul.opMult(vWD_mouseY);
vWD_Terme=vWD_ZoomLat.get(1);
WDObjet vWD_MarkerLat=new WDReel();
vWD_MarkerLat.setValeur(vWD_Calcul.opPlus(vWD_Terme));
//Stock les coordonnées zoomées du marker dans un tableau
WDAPITableau.tableauAjoute(vWD_MarkerArrayLng_X, vWD_MarkerLng);
WDAPITableau.tableauAjoute(vWD_MarkerArrayLat_Y, vWD_MarkerLat);
//Fonction de calcul du X du marker sur l'image Map (Proportionnalité)
vWD_Terme=vWD_ZoomMapX.get(2);
vWD_Calcul=vWD_Terme;
vWD_Terme=vWD_ZoomMapX.get(1);
vWD_Calcul=vWD_Calcul.opMoins(vWD_Terme);
// Same proportion, mapped onto Map pixels: ZoomMapX 40 and 100, with mouseX 75 on a 150-wide
// image, give 60 / 150 * 75 + 40 = 70.
vWD_Calcul=vWD_Calcul.opDiv(mWD_IMG_Zoom.getLargeur());
vWD_Calcul=vWD_Calcul.opMult(vWD_mouseX);
vWD_Terme=vWD_ZoomMapX.get(1);
// The Map coordinate is held in an integer, so the fractional pixel from the proportion is not
// kept.
WDObjet vWD_MarkerMapX=new WDEntier();
vWD_MarkerMapX.setValeur(vWD_Calcul.opPlus(vWD_Terme));
//Fonction de calcul du Y du marker sur l'image Map (Proportionnalité)
vWD_Terme=vWD_ZoomMapY.get(3);
vWD_Calcul=vWD_Terme;
vWD_Terme=vWD_ZoomMapY.get(1);
vWD_Calcul=vWD_Calcul.opMoins(vWD_Terme);
// ZoomMapY uses entries 3 and 1: (ZoomMapY[3] - ZoomMapY[1]) / height * mouseY + ZoomMapY[1].
// ZoomMapY 20 and 80, with mouseY 30 on a 150-high image, give 60 / 150 * 30 + 20 = 32.
vWD_Calcul=vWD_Calcul.opDiv(mWD_IMG_Zoom.getHauteur());
vWD_Calcul=vWD_Calcul.opMult(vWD_mouseY);
vWD_Terme=vWD_ZoomMapY.get(1);
WDObjet vWD_MarkerMapY=new WDEntier();
vWD_MarkerMapY.setValeur(vWD_Calcul.opPlus(vWD_Terme));
}//end ClicGauche
					}
      @Override
      public void initialiserSousObjets() {                                             
      	super.initialiserSousObjets();
      }
			@Override
			public void activerEcoute()
      {
				// Only this control registers a click listener; the other controls here leave
				// activerEcoute empty, so their clicks run no code of this window.
				activerEcouteurClic();
			}
      @Override    
			public void initialiserObjet() {
      	super.initialiserObjet();
      	setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
      	setQuid(3390818793384698691L);
      	setChecksum("1551404349");
      	setNom("IMG_ZoomCopy");
      	setType(30001);
      	setLibelle(WDChaineMultilangue.getString("","")
      );
      	setMenuContextuelSysteme();
      	setNote(WDChaineMultilangue.getString("","")
      );
      	setEtatInitial(0);
      	setPositionInitiale(168, 126);
      	setTailleInitiale(150, 150);
      	setValeurInitiale(WDChaineMultilangue.getString("","")
      );
      	setPlan(0);
      	setAncrage(0);
      	setTailleMin(0,0);
      	setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
      	setVisibleInitial(false);
      	setAltitude(9);
      	setTauxAncrage(1000,1000,1000,1000);
      	setTransparence(1);
      	setParamImage(6,0,true,2500);
      	setZoneClicage(true);
      	setPCodeMultitouch(false);
      	setSymetrie(0);
      	setPresenceLibelle(false);
      	setStyleLibelle(16777215,creerPolice("Droid Sans", -9.0,0),0);
      	setCadreExterieur(1,8421504,255,127,4,4);
      	activerEcoute();
      	terminerInitialisation();
    	}
  	};
	/**
	 * Target image for the zoomed tile copy; hidden at start and without its own click code.
	 */
	class GWDIMG_Zoom extends WDImage
    {
      @Override
      public void initialiserSousObjets() {                                             
      	super.initialiserSousObjets();
      }
			@Override
			public void activerEcoute()
      {
      }
      @Override    
			public void initialiserObjet() {
      	super.initialiserObjet();
      	setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
      	setQuid(3390818505616317412L);
      	setChecksum("1545831835");
      	setNom("IMG_Zoom");
      	setType(30001);
      	setLibelle(WDChaineMultilangue.getString("","")
      );
      	setMenuContextuelSysteme();
      	setNote(WDChaineMultilangue.getString("","")
      );
      	setEtatInitial(0);
      	setPositionInitiale(10, 168);
      	setTailleInitiale(150, 150);
      	setValeurInitiale(WDChaineMultilangue.getString("","")
      );
      	setPlan(0);
      	setAncrage(0);
      	setTailleMin(0,0);
      	setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
      	setVisibleInitial(false);
      	setAltitude(8);
      	setTauxAncrage(1000,1000,1000,1000);
      	setTransparence(1);
      	setParamImage(6,0,true,2500);
      	setZoneClicage(true);
      	setPCodeMultitouch(false);
      	setSymetrie(0);
      	setPresenceLibelle(false);
      	setStyleLibelle(16777215,creerPolice("Droid Sans", -9.0,0),0);
      	setCadreExterieur(1,8421504,255,127,4,4);
      	activerEcoute();
      	terminerInitialisation();
    	}
  	};
	/**
	 * Working tile image, hidden at start.
	 */
	class GWDIMG_TmpTile extends WDImage
    {
      @Override
      public void initialiserSousObjets() {                                             
      	super.initialiserSousObjets();
      }
			@Override
			public void activerEcoute()
      {
      }
      @Override    
			public void initialiserObjet() {
      	super.initialiserObjet();
      	setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
      	setQuid(3378212643745451591L);
      	setChecksum("1829777159");
      	setNom("IMG_TmpTile");
      	setType(30001);
      	setLibelle(WDChaineMultilangue.getString("","")
      );
      	setMenuContextuelSysteme();
      	setNote(WDChaineMultilangue.getString("","")
      );
      	setEtatInitial(0);
      	setPositionInitiale(2, 70);
      	setTailleInitiale(67, 53);
      	setValeurInitiale(WDChaineMultilangue.getString("","")
      );
      	setPlan(0);
      	setAncrage(0);
      	setTailleMin(0,0);
      	setTailleMax(134217727, 134217727);
      	setVisibleInitial(false);
      	setAltitude(7);
      	setTauxAncrage(1000,1000,1000,1000);
      	setTransparence(1);
      	setParamImage(1,0,true,2500);
      	setZoneClicage(true);
      	setPCodeMultitouch(false);
      	setSymetrie(0);
      	setPresenceLibelle(false);
      	setStyleLibelle(2960685,creerPolice("Trebuchet MS", -11.0,0),0);
      	setCadreExterieur(1,-1,11842740,3421236,4,4);
      	activerEcoute();
      	terminerInitialisation();
    	}
  	};
	/**
	 * Copy of the full map, hidden at start and with no context menu.
	 */
	class GWDIMG_Map_FullCopy extends WDImage
    {
      @Override
      public void initialiserSousObjets() {                                             
      	super.initialiserSousObjets();
      }
			@Override
			public void activerEcoute()
      {
      }
      @Override    
			public void initialiserObjet() {
      	super.initialiserObjet();
      	setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
      	setQuid(3378212643745189447L);
      	setChecksum("1829515015");
      	setNom("IMG_Map_FullCopy");
      	setType(30001);
      	setLibelle(WDChaineMultilangue.getString("","")
      );
      	setMenuContextuel(null);
      	setNote(WDChaineMultilangue.getString("","")
      );
      	setEtatInitial(0);
      	setPositionInitiale(124, 2);
      	setTailleInitiale(159, 149);
      	setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\magenta.png","E:\\My Mobile Projects\\BrariBex_handheld2\\magenta.png")
      );
      	setPlan(0);
      	setAncrage(0);
      	setTailleMin(0,0);
      	setTailleMax(134217727, 134217727);
      	setVisibleInitial(false);
      	setAltitude(6);
      	setTauxAncrage(1000,1000,1000,1000);
      	setTransparence(2);
      	setParamImage(3,0,true,2500);
      	setZoneClicage(true);
      	setPCodeMultitouch(false);
      	setSymetrie(0);
      	setPresenceLibelle(false);
      	setStyleLibelle(2960685,creerPolice("Trebuchet MS", -11.0,0),0);
      	setCadreExterieur(2,-1,11842740,3421236,4,4);
      	activerEcoute();
      	terminerInitialisation();
    	}
  	};
	/**
	 * Empty tile image, hidden at start.
	 */
	class GWDIMG_EmptyTile extends WDImage
    {
      @Override
      public void initialiserSousObjets() {                                             
      	super.initialiserSousObjets();
      }
			@Override
			public void activerEcoute()
      {
      }
      @Override    
			public void initialiserObjet() {
      	super.initialiserObjet();
      	setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
      	setQuid(3378212643744927288L);
      	setChecksum("1829252856");
      	setNom("IMG_EmptyTile");
      	setType(30001);
      	setLibelle(WDChaineMultilangue.getString("","")
      );
      	setMenuContextuelSysteme();
      	setNote(WDChaineMultilangue.getString("","")
      );
      	setEtatInitial(0);
      	setPositionInitiale(401, 17);
      	setTailleInitiale(100, 100);
      	setValeurInitiale(WDChaineMultilangue.getString("","")
      );
      	setPlan(0);
      	setAncrage(4);
      	setTailleMin(0,0);
      	setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
      	setVisibleInitial(false);
      	setAltitude(5);
      	setTauxAncrage(1000,1000,1000,1000);
      	setTransparence(1);
      	setParamImage(3,0,true,2500);
      	setZoneClicage(true);
      	setPCodeMultitouch(false);
      	setSymetrie(0);
      	setPresenceLibelle(false);
      	setStyleLibelle(16777215,creerPolice("Droid Sans", -9.0,0),0);
      	setCadreExterieur(1,-1,1644825,0,4,4);
      	activerEcoute();
      	terminerInitialisation();
    	}
  	};
	/**
	 * Second marker picture, hidden at start.
	 */
	class GWDIMG_Marker2 extends WDImage
    {
      @Override
      public void initialiserSousObjets() {                                             
      	super.initialiserSousObjets();
      }
			@Override
			public void activerEcoute()
      {
      }
      @Override    
			public void initialiserObjet() {
      	super.initialiserObjet();
      	setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
      	setQuid(3378209980853835884L);
      	setChecksum("1817884352");
      	setNom("IMG_Marker2");
      	setType(30001);
      	setLibelle(WDChaineMultilangue.getString("","")
      );
      	setMenuContextuelSysteme();
      	setNote(WDChaineMultilangue.getString("","")
      );
      	setEtatInitial(0);
      	setPositionInitiale(500, 153);
      	setTailleInitiale(19, 37);
      	setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\Marker2b.png","E:\\My Mobile Projects\\BrariBex_handheld2\\Marker2b.png")
      );
      	setPlan(0);
      	setAncrage(1);
      	setTailleMin(0,0);
      	setTailleMax(134217727, 134217727);
      	setVisibleInitial(false);
      	setAltitude(4);
      	setTauxAncrage(1000,1000,1000,1000);
      	setTransparence(1);
      	setParamImage(1,0,true,2500);
      	setZoneClicage(true);
      	setPCodeMultitouch(false);
      	setSymetrie(0);
      	setPresenceLibelle(false);
      	setStyleLibelle(2960685,creerPolice("Trebuchet MS", -11.0,0),0);
      	setCadreExterieur(1,-1,11842740,3421236,4,4);
      	activerEcoute();
      	terminerInitialisation();
    	}
  	};
	/**
	 * First marker picture, hidden at start.
	 */
	class GWDIMG_Marker1 extends WDImage
    {
      @Override
      public void initialiserSousObjets() {                                             
      	super.initialiserSousObjets();
      }
			@Override
			public void activerEcoute()
      {
      }
      @Override    
			public void initialiserObjet() {
      	super.initialiserObjet();
      	setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
      	setQuid(3378209963673504532L);
      	setChecksum("1817422180");
      	setNom("IMG_Marker1");
      	setType(30001);
      	setLibelle(WDChaineMultilangue.getString("","")
      );
      	setMenuContextuelSysteme();
      	setNote(WDChaineMultilangue.getString("","")
      );
      	setEtatInitial(0);
      	setPositionInitiale(2, 45);
      	setTailleInitiale(41, 37);
      	setValeurInitiale(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\Marker1.png","E:\\My Mobile Projects\\BrariBex_handheld2\\Marker1.png")
      );
      	setPlan(0);
      	setAncrage(0);
      	setTailleMin(0,0);
      	setTailleMax(134217727, 134217727);
      	setVisibleInitial(false);
      	setAltitude(3);
      	setTauxAncrage(1000,1000,1000,1000);
      	setTransparence(1);
      	setParamImage(1,0,true,2500);
      	setZoneClicage(true);
      	setPCodeMultitouch(false);
      	setSymetrie(0);
      	setPresenceLibelle(false);
      	setStyleLibelle(2960685,creerPolice("Trebuchet MS", -11.0,0),0);
      	setCadreExterieur(1,-1,11842740,3421236,4,4);
      	activerEcoute();
      	terminerInitialisation();
    	}
  	};
	class GWDSTC_GpsStatus extends WDLibelle
    {
      @Override
      public void initialiserSousObjets() {                                             
      	super.initialiserSousObjets();
      }
			@Override
			public void activerEcoute()
      {
      }
      @Override    
			public void initialiserObjet() {
      	super.initialiserObjet();
      	setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
      	setQuid(3377945693603621304L);
      	setChecksum("1085198022");
      	setNom("STC_GpsStatus");
      	setType(3);
      	setTypeSaisie(0);
      	setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0","0")
      ));
      	// Starts with the disabled-GPS message, with an English text and a Dutch text.
      	setLibelle(WDChaineMultilangue.getString("GPS use disabled1","GPS gebruik uitgeschakeld!")
      );
      	setNote(WDChaineMultilangue.getString("","")
      );
      	setEtatInitial(0);
      	setPositionInitiale(2, 320);
      	setTailleInitiale(316, 21);
      	setPlan(0);
      	setCadrageHorizontal(0);
      	setCadrageVertical(0);
      	setAncrage(1);
      	setTailleMin(0,0);
      	setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
      	setVisibleInitial(true);
      	setAltitude(2);
      	setTauxAncrage(1000,1000,1000,1000);
      	setEllipse(0);
      	setPresenceLibelle(true);
      	setStyleLibelle(255,-1,creerPolice("Droid Sans", -9.0,0),3);
      	setCadreExterieur(1,-1,1644825,0,4,4);
      	activerEcoute();
      	terminerInitialisation();
    	}
  	};
	/**
	 * Main map image; unlike the working images it is visible from the start.
	 */
	class GWDIMG_Map extends WDImage
    {
      @Override
      public void initialiserSousObjets() {                                             
      	super.initialiserSousObjets();
      }
			@Override
			public void activerEcoute()
      {
      }
      @Override    
			public void initialiserObjet() {
      	super.initialiserObjet();
      	setFenetre(GWDFWIN_ParcelStratificeer.this.getWDFenetreThis());
      	setQuid(3377945693603359144L);
      	setChecksum("1084938142");
      	setNom("IMG_Map");
      	setType(30001);
      	setLibelle(WDChaineMultilangue.getString("","")
      );
      	setMenuContextuelSysteme();
      	setNote(WDChaineMultilangue.getString("","")
      );
      	setEtatInitial(0);
      	setPositionInitiale(2, 17);
      	setTailleInitiale(316, 301);
      	setValeurInitiale(WDChaineMultilangue.getString("","")
      );
      	setPlan(0);
      	setAncrage(10);
      	setTailleMin(0,0);
      	setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
      	setVisibleInitial(true);
      	setAltitude(1);
      	setTauxAncrage(1000,1000,1000,0);
      	setTransparence(1);
      	setParamImage(1,0,true,2500);
      	setZoneClicage(true);
      	setPCodeMultitouch(false);
      	setSymetrie(0);
      	setPresenceLibelle(false);
      	setStyleLibelle(16777215,creerPolice("Droid Sans", -9.0,0),0);
      	setCadreExterieur(2,14737632,-251658240,-218103808,4,4);
      	activerEcoute();
      	terminerInitialisation();
    	}
  	};
}
