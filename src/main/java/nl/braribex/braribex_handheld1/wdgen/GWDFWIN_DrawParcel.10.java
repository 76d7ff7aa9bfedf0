package nl.braribex.braribex_handheld1.wdgen;
import fr.pcsoft.wdjava.api.WDMAT.WDAPIMath;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIVibration;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDImage;
import fr.pcsoft.wdjava.framework.ihm.WDJauge;

public class GWDFWIN_DrawParcel extends WDFenetre {
	public GWDIMG_Marker1 mWD_IMG_Marker1;
	public GWDIMG_Zoom mWD_IMG_Zoom;
	public GWDIMG_ZoomCopy mWD_IMG_ZoomCopy;
	
	/**
	 * These start unallocated. The click handlers index ZoomLng, ZoomLat, ZoomMapX and ZoomMapY at
	 * slots 1 to 3, so those must be filled before the zoom images are tapped.
	 */
	public WDObjet vWD_MarkersChanged = WDVarNonAllouee.ref;
	public WDObjet vWD_ParcelComplete = WDVarNonAllouee.ref;
	public WDObjet vWD_LoadingMap = WDVarNonAllouee.ref;
	public WDObjet vWD_MarkerArrayLng_X = WDVarNonAllouee.ref;
	public WDObjet vWD_MarkerArrayLat_Y = WDVarNonAllouee.ref;
	public WDObjet vWD_ZoomLng = WDVarNonAllouee.ref;
	public WDObjet vWD_ZoomMapX = WDVarNonAllouee.ref;
	public WDObjet vWD_ZoomLat = WDVarNonAllouee.ref;
	public WDObjet vWD_ZoomMapY = WDVarNonAllouee.ref;
	public WDObjet vWD_ZoomTilePic = WDVarNonAllouee.ref;
	public WDObjet vWD_LastZoomX = WDVarNonAllouee.ref;
	public WDObjet vWD_LastZoomY = WDVarNonAllouee.ref;
	
	class GWDIMG_ZoomCopy extends WDImage {
		public void initialiserSousObjets() { super.initialiserSousObjets(); }
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis()) ;
			setQuid(3373104102135979640L) ;
			setChecksum("1695160583") ;
			setNom("IMG_ZoomCopy") ;
			setType(30001) ;
			setLibelle(WDChaineMultilangue.getString("", "")) ;
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "")) ;
			setEtatInitial(0) ;
			setPositionInitiale(168, 131) ;
			setTailleInitiale(150, 150) ;
			setValeurInitiale(WDChaineMultilangue.getString("", "")) ;
			setPlan(0) ;
			setAncrage(1) ;
			setTailleMin(0, 0) ;
			setTailleMax(2147483647, 2147483647) ;
			setVisibleInitial(false) ;
			setAltitude(10) ;
			setTauxAncrage(1000, 1000, 1000, 1000) ;
			setTransparence(1) ;
			setParamImage(6, 0, true, 2500) ;
			setZoneClicage(true) ;
			setPCodeMultitouch(false) ;
			setSymetrie(0) ;
			setPresenceLibelle(false) ;
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), 0) ;
			setCadreExterieur(1, 8421504, 255, 127, 4, 4) ;
			activerEcoute() ;
			terminerInitialisation() ;
		}
		public void clicSurBoutonGauche() {	
			super.clicSurBoutonGauche();

			WDObjet vWD_X = new WDEntier();
			WDObjet vWD_Y = new WDEntier();
			WDObjet vLL_Result1 = new WDBooleen();
			WDObjet vWD_Lng = new WDReel();
			WDObjet vWD_Lat = new WDReel();
			WDObjet vWD_MapXRes = new WDEntier();
			WDObjet vWD_MapYRes = new WDEntier();
			
			vWD_X.setValeur(WDAPIDivers.sourisPosX());
			vWD_Y.setValeur(WDAPIDivers.sourisPosY());
			
			// Drawing targets IMG_Zoom, not this control. The stored tile picture is copied into
			// it before the tapped point is converted.
			WDAPIDessin.dDebutDessin(mWD_IMG_Zoom, 1);
			
			vLL_Result1.setValeur(WDAPIDessin.dCopieImage(vWD_ZoomTilePic,mWD_IMG_Zoom, 10));
			
			// Same linear pixel-to-longitude mapping as IMG_Zoom, but scaled by IMG_Zoom's width,
			// not this control's. Both are initialised to 150x150.
			vWD_Lng.setValeur(vWD_ZoomLng.get(2).opMoins(vWD_ZoomLng.get(1)).opDiv(mWD_IMG_Zoom.getLargeur()).opMult(vWD_X).opPlus(vWD_ZoomLng.get(1)));

			// Unlike the IMG_Zoom handler, this adds the scaled offset to ZoomLat[1] instead of
			// subtracting it.
			vWD_Lat.setValeur(vWD_ZoomLat.get(1).opMoins(vWD_ZoomLat.get(3)).opDiv(mWD_IMG_Zoom.getHauteur()).opMult(vWD_Y).opPlus(vWD_ZoomLat.get(1)));
			
	        // Appended as a pair to keep both marker arrays the same length.
	        WDAPITableau.tableauAjoute(vWD_MarkerArrayLng_X, vWD_Lng);
	        WDAPITableau.tableauAjoute(vWD_MarkerArrayLat_Y, vWD_Lat);
	        
			// Map x runs from ZoomMapX slot 1 to slot 2 and is kept as an integer.
			vWD_MapXRes.setValeur(vWD_ZoomMapX.get(2).opMoins(vWD_ZoomMapX.get(1)).opDiv(mWD_IMG_Zoom.getLargeur()).opMult(vWD_X).opPlus(vWD_ZoomMapX.get(1)));

			vWD_MapYRes.setValeur(vWD_ZoomMapY.get(3).opMoins(vWD_ZoomMapY.get(1)).opDiv(mWD_IMG_Zoom.getHauteur()).opMult(vWD_Y).opPlus(vWD_ZoomMapY.get(1)));

			fWD_drawMapMarker(vWD_MapXRes, vWD_MapYRes);						
		};		
		public void activerEcoute() {
			activerEcouteurClic() ;
		};
	}

	class GWDPROGBAR_Busy extends WDJauge {
		public void initialiserSousObjets() { super.initialiserSousObjets(); }
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis()) ;
			setRectCompPrincipal(0, 0, 318, 14) ;
			setQuid(3374185132669334545L) ;
			setChecksum("1845266785") ;
			setNom("PROGBAR_Busy") ;
			setType(10) ;
			setLibelle(WDChaineMultilangue.getString("", "")) ;
			setNote(WDChaineMultilangue.getString("", "")) ;
			setNavigable(false) ;
			setEtatInitial(0) ;
			setPositionInitiale(1, 1) ;
			setTailleInitiale(318, 14) ;
			setPlan(0) ;
			setAncrage(8) ;
			setTailleMin(0, 0) ;
			setTailleMax(2147483647, 2147483647) ;
			setVisibleInitial(false) ;
			setAltitude(11) ;
			setTauxAncrage(1000, 1000, 1000, 1000) ;
			setNumTab(-1) ;
			setPresenceLibelle(false) ;
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), 4) ;
			setCadreExterieur(1, -1, 1644825, 0, 4, 4) ;
			setCadreInterne(1, 1644825, 1644825, 0, 4, 4) ;
			setParamJauge(0, 100, 0, 0, false) ;
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Activ.png?_3NP_4_4_4_4", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Activ.png?_3NP_4_4_4_4"), 3, 0, 1) ;
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Bg.png?_3NP_4_4_4_4", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Bg.png?_3NP_4_4_4_4"), 3, 0, 1) ;
			setStyleJauge(49152, 255, 47102, 1644825, true) ;
			activerEcoute() ;
			terminerInitialisation() ;
		}
		public void activerEcoute() {
		}
	}

	class GWDBTN_ZoomSwitch extends WDBouton {
		public void initialiserSousObjets() { super.initialiserSousObjets(); }
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis()) ;
			setQuid(3372737285896875344L) ;
			setChecksum("1432851233") ;
			setNom("BTN_ZoomSwitch") ;
			setType(4) ;
			setLibelle(WDChaineMultilangue.getString("", "")) ;
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "")) ;
			setNavigable(true) ;
			setEtatInitial(0) ;
			setPositionInitiale(2, 433) ;
			setTailleInitiale(58, 48) ;
			setPlan(0) ;
			setAncrage(1) ;
			setImageEtat(5) ;
			setImageFondEtat(5) ;
			setTailleMin(0, 0) ;
			setTailleMax(2147483647, 2147483647) ;
			setVisibleInitial(false) ;
			setAltitude(9) ;
			setTauxAncrage(0, 1000, 1000, 1000) ;
			setNumTab(14) ;
			setLettreAppel(65535) ;
			setTypeBouton(0) ;
			setTypeActionPredefinie(0) ;
			setBoutonOnOff(false) ;
			setPresenceLibelle(true) ;
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\zoom.gif?E5", "E:\\My Mobile Projects\\BrariBex_handheld2\\zoom.gif?E5"), 0, 2) ;
			setLibelleVAlign(1) ;
			setLibelleHAlign(1) ;
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 0)) ;
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 0)) ;
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 0)) ;
			setStyleCadreRepos(1, -1, 13553358, 47102, 4, 4) ;
			setStyleCadreSurvol(1, -1, 13553358, 47102, 4, 4) ;
			setStyleCadreEnfonce(1, -1, 13553358, 47102, 4, 4) ;
			setImageFond(WDChaineMultilangue.getString("", ""), 1, 0, 2, 1) ;
			activerEcoute() ;
			terminerInitialisation() ;
		}
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			
			// The red frame is drawn before the image is shown, so it is visible as soon as the
			// image appears. It is redrawn every time the image is switched on.
			if (mWD_IMG_Zoom.getVisible().opEgal(false))  {
				WDAPIDessin.dDebutDessin(mWD_IMG_Zoom,0);
				WDAPIDessin.dLigne(1,1,mWD_IMG_Zoom.getLargeur().getInt(),1,WDAPIDessin.rvb(255,0,0).getInt(),5);
				// The right and bottom edges sit 2 pixels inside the width and height so that the
				// 5-pixel line stays within the image.
				WDAPIDessin.dLigne(mWD_IMG_Zoom.getLargeur().opMoins(2).getInt(),1,mWD_IMG_Zoom.getLargeur().opMoins(2).getInt(),mWD_IMG_Zoom.getHauteur().getInt(),WDAPIDessin.rvb(255,0,0).getInt(),5);
				WDAPIDessin.dLigne(1,1,1,mWD_IMG_Zoom.getHauteur().opMoins(2).getInt(),WDAPIDessin.rvb(255,0,0).getInt(),5);
				WDAPIDessin.dLigne(1,mWD_IMG_Zoom.getHauteur().opMoins(2).getInt(),mWD_IMG_Zoom.getLargeur().getInt(),mWD_IMG_Zoom.getHauteur().opMoins(2).getInt(),WDAPIDessin.rvb(255,0,0).getInt(),5);
				
				mWD_IMG_Zoom.setVisible(true);
			} else {
				mWD_IMG_Zoom.setVisible(false);
			}
						
		};
		public void activerEcoute() {
			activerEcouteurClic() ;
		}
	}

	class GWDIMG_Zoom extends WDImage {
		public void initialiserSousObjets() { super.initialiserSousObjets(); }
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis()) ;
			setQuid(3372737066852706038L) ;
			setChecksum("1432015796") ;
			setNom("IMG_Zoom") ;
			setType(30001) ;
			setLibelle(WDChaineMultilangue.getString("", "")) ;
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "")) ;
			setEtatInitial(0) ;
			setPositionInitiale(2, 168) ;
			setTailleInitiale(150, 150) ;
			setValeurInitiale(WDChaineMultilangue.getString("", "")) ;
			setPlan(0) ;
			setAncrage(1) ;
			setTailleMin(0, 0) ;
			setTailleMax(2147483647, 2147483647) ;
			setVisibleInitial(false) ;
			setAltitude(8) ;
			setTauxAncrage(1000, 1000, 1000, 1000) ;
			setTransparence(1) ;
			setParamImage(6, 0, true, 2500) ;
			setZoneClicage(true) ;
			setPCodeMultitouch(false) ;
			setSymetrie(0) ;
			setPresenceLibelle(false) ;
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), 0) ;
			setCadreExterieur(1, 8421504, 255, 127, 4, 4) ;
			activerEcoute() ;
			terminerInitialisation() ;
		}
		public void clicSurBoutonGauche() {
			super.clicSurBoutonGauche();
			WDObjet vWD_X = new WDEntier();
			WDObjet vWD_Y = new WDEntier();
			WDObjet vWD_Lng = new WDReel();
			WDObjet vWD_Lat = new WDReel();
			WDObjet vLL_Result1 = new WDBooleen();
			WDObjet vLL_Result2 = new WDBooleen();
			WDObjet vWD_MapXRes = new WDEntier();
			WDObjet vWD_MapYRes = new WDEntier();
			
			// Taps are ignored once the parcel is complete or while map or marker-bounds loading
			// runs. This keeps points from being added against bounds that are being replaced.
			if (vWD_ParcelComplete.opEgal(true) || vWD_LoadingMap.opEgal(true) || 
				GWDPBrariBex_handheld2.vWD_LoadingMarkerBoundsBusy.opEgal(true)) {
				return;
			}
			
			// Set before any drawing, so the window counts as changed even when the zero check
			// below rejects the point.
			vWD_MarkersChanged.setValeur(true);
			WDAPIVibration.vibrationDeclenche(new WDEntier(20));
			
			vWD_X.setValeur(WDAPIDivers.sourisPosX());
			vWD_Y.setValeur(WDAPIDivers.sourisPosY());
			
			if ((vWD_LastZoomX.opSup(0)) & (vWD_LastZoomY.opSup(0))) {
				
			}
			
			// Linear mapping from pixel x to longitude between the left edge (slot 1) and the
			// right edge (slot 2). With 4.00 and 4.30, width 150 and x=75, the result is 4.00 +
			// (0.30/150)*75 = 4.15.
			vWD_Lng.setValeur(vWD_ZoomLng.get(2).opMoins(vWD_ZoomLng.get(1)).opDiv(WDAPIMath.arrondiInferieur(getLargeur())).opMult(vWD_X).opPlus(vWD_ZoomLng.get(1)));
			// Latitude falls as y grows: slot 1 is the top edge and slot 3 the bottom. With
			// ZoomLat[1]=52.10, ZoomLat[3]=52.07, height 150 and y=50, the result is 52.10 -
			// (0.03/150)*50 = 52.09.
			vWD_Lat.setValeur(vWD_ZoomLat.get(1).opMoins((vWD_ZoomLat.get(1).opMoins(vWD_ZoomLat.get(3)).opDiv(WDAPIMath.arrondiInferieur(getHauteur())).opMult(vWD_Y))));
			
			// Zero means no coordinate here, so a tap is dropped when either result is exactly 0.
			// Nothing is drawn or stored in that case.
			if ((vWD_Lng.opDiff(0)) & (vWD_Lat.opDiff(0))) {			
				WDAPIDessin.dDebutDessin(this,0);
				
				// The IMG_ZoomCopy content is copied in first and the marker is drawn over it
				// afterwards. Swapping these two steps would paint the copy over the marker.
				vLL_Result1.setValeur(WDAPIDessin.dCopieImage(mWD_IMG_ZoomCopy,this, 10));
				
		        WDAPIDessin.dDebutDessin(this,1);
		
		        // Stamps the 30x28 marker sprite so its point sits on the tap, not its top-left
		        // corner. A tap at (60,90) places the sprite at (53,62): 7 pixels left and 28
		        // pixels up, which is the sprite's full height.
		        vLL_Result2.setValeur(WDAPIDessin.dCopieImage(mWD_IMG_Marker1,this,-1,0, 0, 30, 28, vWD_X.opMoins(7).getInt(), vWD_Y.opMoins(28).getInt()));
		        
		        // Lng and Lat are always appended as a pair, so index i in one array matches index
		        // i in the other. Any code that removes points must keep both arrays the same
		        // length.
		        WDAPITableau.tableauAjoute(vWD_MarkerArrayLng_X, vWD_Lng);
		        WDAPITableau.tableauAjoute(vWD_MarkerArrayLat_Y, vWD_Lat);

				vWD_MapXRes.setValeur(vWD_ZoomMapX.get(2).opMoins(vWD_ZoomMapX.get(1)).opDiv(WDAPIMath.arrondiInferieur(getLargeur())).opMult(vWD_X).opPlus(vWD_ZoomMapX.get(1)));
				// Screen y maps from slot 1 (top) to slot 3 (bottom) and is stored as an integer.
				// With 200 and 500, height 150 and y=30, the result is 200 + (300/150)*30 = 260.
				vWD_MapYRes.setValeur(vWD_ZoomMapY.get(3).opMoins(vWD_ZoomMapY.get(1)).opDiv(WDAPIMath.arrondiInferieur(getHauteur())).opMult(vWD_Y).opPlus(vWD_ZoomMapY.get(1)));

				fWD_drawMapMarker(vWD_MapXRes, vWD_MapYRes, new WDBooleen(false), new WDBooleen(true));
				
				fWD_loadParcelData(GWDPBrariBex_handheld2.vWD_WIN_DrawParcelZoomLevel, ((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_MapDataSetID, new WDBooleen(true));
				// Get map images
				fWD_createZoomImg(vWD_LastZoomX, vWD_LastZoomY);
			}
		};
		public void activerEcoute() {
			activerEcouteurClic() ;
		};
	}

	/**
	 * Never shown and has no click listener, because activerEcoute is empty.
	 */
	class GWDIMG_EmptyTile extends WDImage {
		public void initialiserSousObjets() { super.initialiserSousObjets(); }
		public void initialiserObjet() {
			super.initialiserObjet();
			setFenetre(GWDFWIN_DrawParcel.this.getWDFenetreThis()) ;
			setQuid(3374488061265718826L) ;
			setChecksum("2103366509") ;
			setNom("IMG_EmptyTile") ;
			setType(30001) ;
			setLibelle(WDChaineMultilangue.getString("", "")) ;
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", "")) ;
			setEtatInitial(0) ;
			setPositionInitiale(401, 29) ;
			setTailleInitiale(100, 100) ;
			setValeurInitiale(WDChaineMultilangue.getString("", "")) ;
			setPlan(0) ;
			setAncrage(4) ;
			setTailleMin(0, 0) ;
			setTailleMax(2147483647, 2147483647) ;
			setVisibleInitial(false) ;
			setAltitude(12) ;
			setTauxAncrage(1000, 1000, 1000, 1000) ;
			setTransparence(1) ;
			setParamImage(3, 0, true, 2500) ;
			setZoneClicage(true) ;
			setPCodeMultitouch(false) ;
			setSymetrie(0) ;
			setPresenceLibelle(false) ;
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), 0) ;
			setCadreExterieur(1, -1, 1644825, 0, 4, 4) ;
			activerEcoute() ;
			terminerInitialisation() ;
		}
		public void activerEcoute() {
		}
	}
}
