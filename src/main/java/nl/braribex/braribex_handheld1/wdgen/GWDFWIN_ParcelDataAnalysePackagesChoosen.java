/*
 * Shows, in a maximised window, the analysis packages recorded for the current order row, and lets
 * the user open one's details or delete it through a context menu on the list. When the window
 * opens, init builds a filter on OPDRACHTANALYSE from the session's current order row and walks
 * the matching records. For each record it looks up the package description in ANALYSEPAKKET and
 * appends one tab-separated row to the repeated list. The list binds four named attributes to
 * label controls: one visible description label and three hidden ID labels, which the menu
 * handlers read back by attribute name for the selected row. Control objects are built in
 * creerChamps and then configured and attached in initialiserObjet, which depends on them already
 * existing.
 */
package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDJauge;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.WDZoneRepetee;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.ihm.menu.WDMenuContextuel;
import fr.pcsoft.wdjava.framework.ihm.menu.WDOptionMenu;
import fr.pcsoft.wdjava.framework.ihm.Police;
import fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.fichier.WDParcoursFichier;
import fr.pcsoft.wdjava.framework.projet.WDParametre;

/**
 * The controls are inner classes so that each can reach this window through
 * GWDFWIN_ParcelDataAnalysePackagesChoosen.this, which every setFenetre call below uses.
 */
public class GWDFWIN_ParcelDataAnalysePackagesChoosen 
		extends WDFenetre 
{
	/**
	 * Busy bar across the top of the window; it starts hidden (setVisibleInitial false), and
	 * nothing in this class changes its visibility.
	 */
	class GWDPROGBAR_Busy 
			extends WDJauge 
	{
		@Override
		public void initialiserSousObjets() 
		{
			super.initialiserSousObjets();
		}

		/**
		 * Left empty, so the bar registers no event listeners.
		 */
		@Override
		public void activerEcoute() 
		{
		}

		@Override
		public void initialiserObjet() 
		{
			super.initialiserObjet();
			
			// Attaches the control to this window instance; every control and menu option in the
			// class does this before its other settings.
			setFenetre(GWDFWIN_ParcelDataAnalysePackagesChoosen.this.getWDFenetreThis());
			setRectCompPrincipal(0, 0, 318, 14);
	
			setQuid(3377578841848648672L);
			setChecksum("-333236289");
	
			setNom("PROGBAR_Busy");
			setType(10);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(false);
			setEtatInitial(0);
			// Layout, from top to bottom: the bar at y=2 with height 14 ends at y=16, the back
			// button at y=18 with height 54 ends at y=72, and the list at y=74 with height 407
			// ends at y=481. The three stack without overlap inside the 483-high window.
			setPositionInitiale(2, 2);
			setTailleInitiale(318, 14);
			setPlan(0);
			setAncrage(8);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(1);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(-1);
			setPresenceLibelle(false);

			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), 4);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			setCadreInterne(1, 1644825, 1644825, 0, 4, 4);
			setParamJauge(0, 100, 0, 0, false);
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Activ.png?_3NP_4_4_4_4", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Activ.png?_3NP_4_4_4_4"), 3, 0, 1);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Bg.png?_3NP_4_4_4_4", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_PROGBAR_Bg.png?_3NP_4_4_4_4"), 3, 0, 1);
			setStyleJauge(49152, 255, 47102, 1644825, true);
			// As in every control here, listeners are registered before terminerInitialisation,
			// while the control is still being set up.
			activerEcoute();
			
			terminerInitialisation();
		}
	}
	class GWDBTN_Back 
			extends WDBouton 
	{
		@Override
		public void initialiserSousObjets() 
		{
			super.initialiserSousObjets();
		}

		@Override
		public void activerEcoute() 
		{
			// Registers the click listener; without it clicSurBoutonGauche would not be reached.
			activerEcouteurClic();
		}

		/**
		 * Lets the base class handle the click first, then closes this window with
		 * WDAPIFenetre.ferme.
		 */
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();

			WDAPIFenetre.ferme();
		}

		@Override
		public void initialiserObjet() 
		{
			super.initialiserObjet();
			
			setFenetre(GWDFWIN_ParcelDataAnalysePackagesChoosen.this.getWDFenetreThis());
	
			setQuid(3377578841848779760L);
			setChecksum("-333107937");
	
			setNom("BTN_Back");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(2, 18);
			setTailleInitiale(56, 54);
			setPlan(0);
			setAncrage(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(2);
			setTauxAncrage(1000, 1000, 1000, 1000);
			// Tab order is the button (1), then the list (2); the busy bar uses -1 and is also set
			// not navigable.
			setNumTab(1);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\extra's\\return.png", "E:\\My Mobile Projects\\BrariBex_handheld2\\extra's\\return.png"), 0, 2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleCadreRepos(1, -1, 13553358, 47102, 4, 4);
			setStyleCadreSurvol(1, -1, 13553358, 47102, 4, 4);
			setStyleCadreEnfonce(1, -1, 13553358, 47102, 4, 4);
			setImageFond(WDChaineMultilangue.getString("", ""), 1, 0, 2, 1);
			activerEcoute();
			
			terminerInitialisation();
		}
	}
	/**
	 * Repeated list of the chosen packages. Each row carries four attributes: AnaDescr drives the
	 * one visible label, and the three ID attributes ride along in hidden labels so the menu
	 * handlers can read them for the selected row.
	 */
	class GWDLOOP_AnalizePackages 
			extends WDZoneRepetee 
	{

		/**
		 * Binds attribute AnaDescr to the caption (PROP_LIBELLE) of STC_ChooseAnalysePackages, not
		 * to its value, so each row's description is shown as that label's text in place of the
		 * "..." caption.
		 */
		class GWDAnaDescr 
				extends WDAttributZR 
		{
			@Override
			public void initialiserSousObjets() 
			{
				super.initialiserSousObjets();
			}

			@Override
			public void initialiserObjet() 
			{
				super.initialiserObjet();
				
				setNom("AnaDescr");
				// The label is looked up here rather than at construction. The attribute fields
				// are declared before the label fields, so the labels are still null while the
				// attributes are being constructed; by the time initialiserObjet runs, all eight
				// fields are set.
				setChampAssocie(GWDLOOP_AnalizePackages.this.mWD_STC_ChooseAnalysePackages);
				setProprieteAssocie(EWDPropriete.PROP_LIBELLE);
				GWDLOOP_AnalizePackages.this.activerEcoute();
				
				terminerInitialisation();
			}
		}
		class GWDProfNo 
				extends WDAttributZR 
		{
			@Override
			public void initialiserSousObjets() 
			{
				super.initialiserSousObjets();
			}

			@Override
			public void initialiserObjet() 
			{
				super.initialiserObjet();
				
				setNom("ProfNo");
				// ProfNo goes into the value of the hidden STC_ProfNo label. The delete handler
				// passes it to fWD_removeAnalysePackage, and the edit handler passes it as the
				// first parameter to the info window.
				setChampAssocie(GWDLOOP_AnalizePackages.this.mWD_STC_ProfNo);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_AnalizePackages.this.activerEcoute();
				
				terminerInitialisation();
			}
		}
		class GWDHH_OpdrachtAnalyseID 
				extends WDAttributZR 
		{
			@Override
			public void initialiserSousObjets() 
			{
				super.initialiserSousObjets();
			}

			@Override
			public void initialiserObjet() 
			{
				super.initialiserObjet();
				
				setNom("HH_OpdrachtAnalyseID");
				// Read back by the edit handler and passed as the third parameter to the info
				// window.
				setChampAssocie(GWDLOOP_AnalizePackages.this.mWD_STC_HH_OpdrachtAnalyseID);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_AnalizePackages.this.activerEcoute();
				
				terminerInitialisation();
			}
		}
		class GWDOpdrachtAnalyseID 
				extends WDAttributZR 
		{
			@Override
			public void initialiserSousObjets() 
			{
				super.initialiserSousObjets();
			}

			@Override
			public void initialiserObjet() 
			{
				super.initialiserObjet();
				
				setNom("OpdrachtAnalyseID");
				// Read back by the edit handler and passed as the second parameter to the info
				// window.
				setChampAssocie(GWDLOOP_AnalizePackages.this.mWD_STC_OpdrachtAnalyseID);
				setProprieteAssocie(EWDPropriete.PROP_VALEUR);
				GWDLOOP_AnalizePackages.this.activerEcoute();
				
				terminerInitialisation();
			}
		}
		class GWDSTC_ProfNo 
				extends WDLibelle 
		{
			@Override
			public void initialiserSousObjets() 
			{
				super.initialiserSousObjets();
			}

			@Override
			public void activerEcoute() 
			{
			}

			@Override
			public void initialiserObjet() 
			{
				super.initialiserObjet();
				
				setFenetre(GWDFWIN_ParcelDataAnalysePackagesChoosen.this.getWDFenetreThis());
				setQuid(3377580207654465672L);
				setChecksum("-327022291");
				
				setNom("STC_ProfNo");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
				setLibelle(WDChaineMultilangue.getString("STC_ProfNo", "STC_ProfNo"));
				setNote(WDChaineMultilangue.getString("", ""));
				setEtatInitial(0);
				setPositionInitiale(13, 2);
				setTailleInitiale(174, 23);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setAncrage(0);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				// Hidden, so the ID is kept with the row without being displayed;
				// STC_ChooseAnalysePackages is the only row control that starts visible.
				setVisibleInitial(false);
				setAltitude(1);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -9.0, 0), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				
				terminerInitialisation();
			}
		}
		class GWDSTC_HH_OpdrachtAnalyseID 
				extends WDLibelle 
		{
			@Override
			public void initialiserSousObjets() 
			{
				super.initialiserSousObjets();
			}

			@Override
			public void activerEcoute() 
			{
			}

			@Override
			public void initialiserObjet() 
			{
				super.initialiserObjet();
				
				setFenetre(GWDFWIN_ParcelDataAnalysePackagesChoosen.this.getWDFenetreThis());
				setQuid(3377915576089044743L);
				setChecksum("-118706000");
				
				setNom("STC_HH_OpdrachtAnalyseID");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
				setLibelle(WDChaineMultilangue.getString("HH_OpdrachtAnalyseID", "HH_OpdrachtAnalyseID"));
				setNote(WDChaineMultilangue.getString("", ""));
				setEtatInitial(0);
				setPositionInitiale(13, 27);
				setTailleInitiale(112, 23);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setAncrage(0);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(false);
				setAltitude(2);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -5.0, 0), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				
				terminerInitialisation();
			}
		}
		class GWDSTC_OpdrachtAnalyseID 
				extends WDLibelle 
		{
			@Override
			public void initialiserSousObjets() 
			{
				super.initialiserSousObjets();
			}

			@Override
			public void activerEcoute() 
			{
			}

			@Override
			public void initialiserObjet() 
			{
				super.initialiserObjet();
				
				setFenetre(GWDFWIN_ParcelDataAnalysePackagesChoosen.this.getWDFenetreThis());
				setQuid(3377921795239575041L);
				setChecksum("-80818862");
				
				setNom("STC_OpdrachtAnalyseID");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
				setLibelle(WDChaineMultilangue.getString("OpdrachtAnalyseID", "OpdrachtAnalyseID"));
				setNote(WDChaineMultilangue.getString("", ""));
				setEtatInitial(0);
				setPositionInitiale(127, 27);
				setTailleInitiale(156, 23);
				setPlan(0);
				setCadrageHorizontal(0);
				setCadrageVertical(0);
				setAncrage(0);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(false);
				setAltitude(3);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -5.0, 0), 3);
				setCadreExterieur(1, -1, 1644825, 0, 4, 4);
				activerEcoute();
				
				terminerInitialisation();
			}
		}		
		/**
		 * The visible row control: a 303x60 label at (2,2) inside the 307x64 row cell set by
		 * setParamAffichage. That leaves 2 pixels at the left and top (2+303=305 of 307, 2+60=62
		 * of 64). Its caption is centred both ways.
		 */
		class GWDSTC_ChooseAnalysePackages 
				extends WDLibelle 
		{
			@Override
			public void initialiserSousObjets() 
			{
				super.initialiserSousObjets();
			}

			@Override
			public void activerEcoute() 
			{
			}

			@Override
			public void initialiserObjet() 
			{
				super.initialiserObjet();
				
				setFenetre(GWDFWIN_ParcelDataAnalysePackagesChoosen.this.getWDFenetreThis());
				setQuid(3457229183413181420L);
				setChecksum("946826468");
				
				setNom("STC_ChooseAnalysePackages");
				setType(3);
				setTypeSaisie(0);
				setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
				setLibelle(WDChaineMultilangue.getString("...", "..."));
				setNote(WDChaineMultilangue.getString("", ""));
				setEtatInitial(0);
				setPositionInitiale(2, 2);
				setTailleInitiale(303, 60);
				setPlan(0);
				setCadrageHorizontal(1);
				setCadrageVertical(1);
				setAncrage(0);
				setTailleMin(0, 0);
				setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
				setVisibleInitial(true);
				setAltitude(4);
				setTauxAncrage(1000, 1000, 1000, 1000);
				setEllipse(0);
				setPresenceLibelle(true);
				setStyleLibelle(-201326592, 65280, creerPolice("Droid Sans", -9.0, 0), 3);
				setCadreExterieur(2, 65280, 0, 0, 4, 4);
				activerEcoute();
				
				terminerInitialisation();
			}
		}

		public GWDAnaDescr mWD_AnaDescr = new GWDAnaDescr();
		public GWDProfNo mWD_ProfNo = new GWDProfNo();
		public GWDHH_OpdrachtAnalyseID mWD_HH_OpdrachtAnalyseID = new GWDHH_OpdrachtAnalyseID();
		public GWDOpdrachtAnalyseID mWD_OpdrachtAnalyseID = new GWDOpdrachtAnalyseID();
		public GWDSTC_ProfNo mWD_STC_ProfNo = new GWDSTC_ProfNo();
		public GWDSTC_HH_OpdrachtAnalyseID mWD_STC_HH_OpdrachtAnalyseID = new GWDSTC_HH_OpdrachtAnalyseID();
		public GWDSTC_OpdrachtAnalyseID mWD_STC_OpdrachtAnalyseID = new GWDSTC_OpdrachtAnalyseID();
		public GWDSTC_ChooseAnalysePackages mWD_STC_ChooseAnalysePackages = new GWDSTC_ChooseAnalysePackages();

		
		/**
		 * Registers the attributes in the order AnaDescr, ProfNo, HH_OpdrachtAnalyseID,
		 * OpdrachtAnalyseID, which is the same order as the tab-separated fields that init
		 * appends. It then adds the four labels as row controls; each object is initialised before
		 * it is added.
		 */
		@Override
		public void initialiserSousObjets() 
		{
			super.initialiserSousObjets();
			
			mWD_AnaDescr.initialiserObjet(); 
			ajouterAttributZR(mWD_AnaDescr); 
			
			mWD_ProfNo.initialiserObjet(); 
			ajouterAttributZR(mWD_ProfNo); 
			
			mWD_HH_OpdrachtAnalyseID.initialiserObjet(); 
			ajouterAttributZR(mWD_HH_OpdrachtAnalyseID); 

			mWD_OpdrachtAnalyseID.initialiserObjet(); 
			ajouterAttributZR(mWD_OpdrachtAnalyseID); 
			
			mWD_STC_ProfNo.initialiserObjet();
			ajouterChamp("STC_ProfNo", mWD_STC_ProfNo);
			
			mWD_STC_HH_OpdrachtAnalyseID.initialiserObjet();
			ajouterChamp("STC_HH_OpdrachtAnalyseID", mWD_STC_HH_OpdrachtAnalyseID);

			mWD_STC_OpdrachtAnalyseID.initialiserObjet();
			ajouterChamp("STC_OpdrachtAnalyseID", mWD_STC_OpdrachtAnalyseID);
			
			mWD_STC_ChooseAnalysePackages.initialiserObjet();
			ajouterChamp("STC_ChooseAnalysePackages", mWD_STC_ChooseAnalysePackages);

			creerAttributAuto();
		}

		@Override
		public void activerEcoute() 
		{
		}

		@Override
		public void initialiserObjet() 
		{
			super.initialiserObjet();
			
			setFenetre(GWDFWIN_ParcelDataAnalysePackagesChoosen.this.getWDFenetreThis());
			setRectCompPrincipal(0, 0, 312, 64);
	
			setQuid(3377580207654203528L);
			setChecksum("-327272123");
	
			setNom("LOOP_AnalizePackages");
			setType(30);
			setLibelle(WDChaineMultilangue.getString("", ""));
			// Uses the window's menu field. creerChamps has already created that object when the
			// list is initialised, although the menu's own initialiserObjet runs only after the
			// list has been added to the window.
			setMenuContextuel(GWDFWIN_ParcelDataAnalysePackagesChoosen.this.mWD_MENU_ChoosenAnalysePackages);
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			// The list starts in state 1, while every other control here starts in state 0.
			setEtatInitial(1);
			setPositionInitiale(2, 74);
			setTailleInitiale(312, 407);
			setValeurInitiale("");
			setPlan(0);
			setAncrage(10);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(3);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(2);
			setModeAscenseur(1, 1);
			setModeSelection(3);
			setSaisieEnCascade(false);
			setLettreAppel(65535);
			setEnregistrementSortieLigne(true);
			setPersistant(false);
			setParamAffichage(0, 1, 307, 64);
			setBtnEnrouleDeroule(false);
			setPresenceLibelle(false);
			setStyleLibelle(16777215, creerPolice("Droid Sans", -9.0, 0), 0);
			setCadreExterieur(2, -1, 1644825, 0, 4, 4);
			setCadreCelluleSelection9Images("##SYSTEM##E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid 2_Select.gif?E5_3NP_4_4_4_4", new int[]{1,4,1,2,2,2,1,4,1}, new int[]{4,4,4,4}, 1, 5);
			setStyleSeparateurVerticaux(true, 1644825);
			setStyleSeparateurHorizontaux(3, 16777215);
			setCouleurCellule(1644825, 1644825, 0, 47102);
			setDessinerLigneVide(false);
			activerEcoute();
			
			// The list calls its own initialiserSousObjets after its settings and before
			// terminerInitialisation, so its attributes and row controls are registered by the
			// time it finishes initialising. The window never calls it.
			initialiserSousObjets();
			terminerInitialisation();
		}
	}
	/**
	 * Context menu attached to the list. Its Edit info and Delete package options act on the
	 * list's current row.
	 */
	class GWDMMENU_ChoosenAnalysePackages 
			extends WDMenuContextuel 
	{

		class GWDMOPT_EditInfo 
				extends WDOptionMenu 
		{
			/**
			 * The flag goes straight to the base option constructor; all three options are built
			 * with true.
			 */
			public GWDMOPT_EditInfo(boolean z)
			{
				super(z);
			}

			public void activerEcoute()
			{
				// Registers for menu selection so that selectionOptionMenu runs when this option
				// is chosen.
				activerEcouteurSelectionMenu();
			}

			@Override
			public void selectionOptionMenu()
			{
				super.selectionOptionMenu();

				WDObjet wD_index = new WDEntier();
				WDObjet wD_AnalysisID = new WDEntier();

				// The list object is assigned to an integer, and that integer is then used as the
				// row index for each get call below.
				wD_index.setValeur(GWDFWIN_ParcelDataAnalysePackagesChoosen.this.mWD_LOOP_AnalizePackages);
				wD_AnalysisID.setValeur(GWDFWIN_ParcelDataAnalysePackagesChoosen.this.mWD_LOOP_AnalizePackages.get(wD_index).get("HH_OpdrachtAnalyseID"));

				// Opens the info window as a sibling, passing values positionally: the row's
				// ProfNo, OpdrachtAnalyseID and HH_OpdrachtAnalyseID, then a WDBooleen false. The
				// order has to match the parameters the info window reads.
				WDAPIFenetre.ouvreSoeur(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelDataAnalysePackagesInfo, 
						new WDObjet[] { GWDFWIN_ParcelDataAnalysePackagesChoosen.this.mWD_LOOP_AnalizePackages.get(wD_index).get("ProfNo"),
										GWDFWIN_ParcelDataAnalysePackagesChoosen.this.mWD_LOOP_AnalizePackages.get(wD_index).get("OpdrachtAnalyseID"),
										GWDFWIN_ParcelDataAnalysePackagesChoosen.this.mWD_LOOP_AnalizePackages.get(wD_index).get("HH_OpdrachtAnalyseID"),
										new WDBooleen(false) });
			}

			@Override
			public void initialiserObjet() 
			{
				super.initialiserObjet();
				
				setFenetre(GWDFWIN_ParcelDataAnalysePackagesChoosen.this.getWDFenetreThis());
				setConteneurMenu(GWDMMENU_ChoosenAnalysePackages.this);
				setQuid(3377913660513916965L);
				setNom("OPT_EditInfo");
				setType(40001);
				setLibelle(WDChaineMultilangue.getString("Edit info", "Bewerk info"));
				setEtat(0);
				setImage("");
				setVisible(true);
				setCochee(false);
				setNumero(2);
				setAffichageDansActionBar(false);
				activerEcoute();
			}
		}
		class GWDMOPT_DeletePackage 
				extends WDOptionMenu 
		{
			public GWDMOPT_DeletePackage(boolean z)
			{
				super(z);
			}

			public void activerEcoute()
			{
				activerEcouteurSelectionMenu();
			}

			@Override
			public void selectionOptionMenu()
			{
				super.selectionOptionMenu();
				

				WDObjet wD_index = new WDEntier();

				// Row index taken from the list, in the same way as in the Edit info handler.
				wD_index.setValeur(GWDFWIN_ParcelDataAnalysePackagesChoosen.this.mWD_LOOP_AnalizePackages);

				// The question embeds the row's AnaDescr between the parentheses. For example, a
				// row described Soil basic gives "Are you sure you want to delete this analyse
				// package (Soil basic)?" in English. Only a Yes answer, compared with true,
				// continues.
				if (WDAPIDialogue.ouiNon(new WDEntier(0), 
						new String[] { new WDChaineU(WDChaineMultilangue.getString("Are you sure you want to delete this analyse package (", "Weet u zeker dat u dit analyse pakket wilt verwijderen (")).opPlus(
								GWDFWIN_ParcelDataAnalysePackagesChoosen.this.mWD_LOOP_AnalizePackages.get(wD_index).get("AnaDescr")).opPlus(
										")?").getString() }).
											opEgal(true)) 
				{

					// The packages window removes the package, keyed on the row's ProfNo. Only
					// when that call returns true is the parcel-data window's package button
					// refreshed.
					if (GWDPBrariBex_handheld2.ms_Project.getWIN_ParcelDataAnalysePackages().fWD_removeAnalysePackage(
							GWDFWIN_ParcelDataAnalysePackagesChoosen.this.mWD_LOOP_AnalizePackages.get(wD_index).get("ProfNo")).
								opEgal(true)) 
					{
						GWDPBrariBex_handheld2.ms_Project.getWIN_ParcelData().fWD_updateAnalysePackageButton();
					}
					// The list row is removed whatever the removal call returned. ProfNo and
					// AnaDescr are read before this line, because after the removal the same index
					// would point at the following row.
					WDAPIZoneRepetee.zoneRepeteeSupprime(GWDFWIN_ParcelDataAnalysePackagesChoosen.this.mWD_LOOP_AnalizePackages, wD_index.getInt());

					// Reloads the packages window's analyses once the row is gone here, so that
					// window reflects the deletion too.
					GWDPBrariBex_handheld2.ms_Project.getWIN_ParcelDataAnalysePackages().fWD_loadAnalyses();

				}
			}

			@Override
			public void initialiserObjet() 
			{
				super.initialiserObjet();
				
				setFenetre(GWDFWIN_ParcelDataAnalysePackagesChoosen.this.getWDFenetreThis());
				setConteneurMenu(GWDMMENU_ChoosenAnalysePackages.this);
				setQuid(3377913918213456795L);
				setNom("OPT_DeletePackage");
				setType(40001);
				setLibelle(WDChaineMultilangue.getString("Delete package", "Verwijder pakket"));
				setEtat(0);
				setImage("");
				setVisible(true);
				setCochee(false);
				setNumero(3);
				setAffichageDansActionBar(false);
				activerEcoute();
			}
		}
		/**
		 * Sets up only the option's label, state and number; it defines no selectionOptionMenu of
		 * its own.
		 */
		class GWDMOPT_Exit 
				extends WDOptionMenu 
		{
			public GWDMOPT_Exit(boolean z)
			{
				super(z);
			}

			@Override
			public void initialiserObjet() 
			{
				super.initialiserObjet();
				
				setFenetre(GWDFWIN_ParcelDataAnalysePackagesChoosen.this.getWDFenetreThis());
				setConteneurMenu(GWDMMENU_ChoosenAnalysePackages.this);
				setQuid(3377914077127808398L);
				setNom("OPT_Exit");
				setType(40001);
				setLibelle(WDChaineMultilangue.getString("Exit menu", "Sluit menu"));
				setEtat(0);
				setImage("");
				setVisible(true);
				setCochee(false);
				setNumero(5);
				setAffichageDansActionBar(false);
				GWDFWIN_ParcelDataAnalysePackagesChoosen.this.activerEcoute();
			}
		}

		/**
		 * The three options are created together with the menu object, then initialised and added
		 * in initialiserSousObjets.
		 */
		public GWDMOPT_EditInfo mWD_OPT_EditInfo = new GWDMOPT_EditInfo(true);
		public GWDMOPT_DeletePackage mWD_OPT_DeletePackage = new GWDMOPT_DeletePackage(true);
		public GWDMOPT_Exit mWD_OPT_Exit = new GWDMOPT_Exit(true);
		
		/**
		 * Adds the options in the order Edit info, Delete package, Exit, with setNumero values 2,
		 * 3 and 5. Unlike the list, this override does not call super first.
		 */
		@Override
		public void initialiserSousObjets() 
		{
			mWD_OPT_EditInfo.initialiserObjet();
			ajouterMenu(mWD_OPT_EditInfo);
			mWD_OPT_DeletePackage.initialiserObjet();
			ajouterMenu(mWD_OPT_DeletePackage);
			mWD_OPT_Exit.initialiserObjet();
			ajouterMenu(mWD_OPT_Exit);
		}

		@Override
		public void initialiserObjet() 
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_ParcelDataAnalysePackagesChoosen.this.getWDFenetreThis());
			setNom("MENU_ChoosenAnalysePackages");
			setType(40001);
			setStyleOptionRepos(-16777215, -16777215, Police.creerPolice("Tahoma", -22.0, 0));
			setStyleOptionSurvol(-16777215, -16777215, Police.creerPolice("Tahoma", -22.0, 0));
			// Called at the end of the menu's setup, so the options exist as soon as the window
			// initialises the menu.
			initialiserSousObjets();
		}
	}

	/**
	 * These stay null until creerChamps runs; initialiserObjet dereferences all four, so
	 * creerChamps must run before it.
	 */
	public GWDPROGBAR_Busy mWD_PROGBAR_Busy;
	public GWDBTN_Back mWD_BTN_Back;
	public GWDLOOP_AnalizePackages mWD_LOOP_AnalizePackages;
	public GWDMMENU_ChoosenAnalysePackages mWD_MENU_ChoosenAnalysePackages;
	
	/**
	 * Starts as the unallocated-variable reference and is replaced in declarerGlobale.
	 */
	public WDObjet vWD_Scode = WDVarNonAllouee.ref;

	/**
	 * Takes the first window parameter as Scode. With tab = {x}, i is 1 and Scode becomes x. With
	 * a null or empty tab, i is 0, Scode is set to null, and erreurPassageParametreFenetre is
	 * called with the count 0. The value is then registered as global Scode before
	 * traiterParametre processes it.
	 */
	@Override
	public void declarerGlobale(WDObjet[] tab) 
	{
		super.declarerGlobale(tab);
		int i = tab != null ? tab.length : 0;
		if(i>0)
			vWD_Scode = tab[0];
		else
		{
			vWD_Scode=null;
			erreurPassageParametreFenetre(i, 0);
		}
		ajouterVariableGlobale("Scode",vWD_Scode);
		vWD_Scode=WDParametre.traiterParametre(vWD_Scode,1,true,0);
	}

	/**
	 * Fills the list once per opening, using the session's current order row; the window registers
	 * no listeners of its own, so this is the only place rows are added.
	 */
	@Override
	public void init() 
	{
		IWDParcours wD_pour = null;

		super.init();

		// wD_Scode is the local filter string built below, and is separate from the field
		// vWD_Scode.
		WDObjet wD_Scode = new WDChaineA();
		WDObjet wD_Sdes = new WDChaineA();
		WDObjet wD_stcvar = new WDChaineA();
		WDObjet wD_stcval = new WDEntier();

		// Builds the title from the current row's OpdrachtregelID. For example, ID 1234 gives
		// "Choosen packages - Sample ID: 1234" in English. The title is set through the
		// project-wide window field.
		GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelDataAnalysePackagesChoosen.setLibelle(new WDChaineU(WDChaineMultilangue.getString("Choosen packages", "Gekozen pakketten")).opPlus(" - ").opPlus(WDChaineMultilangue.getString("Sample ID: ", "Monstern. ID: ")).opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID).getString());

		// Chooses the filter column. With OpdrachtregelID 0 and HH_OpdrachtRegelID 17, the filter
		// is "OPDRACHTANALYSE.HH_OpdrachtregelID = 17" and the title shows 0. With OpdrachtregelID
		// 52, the filter is "OPDRACHTANALYSE.OpdrachtregelID = 52".
		if (((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID.opEgal(0)) 
		{

			wD_Scode.setValeur(new WDChaineA("OPDRACHTANALYSE.HH_OpdrachtregelID = ").opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_HH_OpdrachtRegelID));

		}
		else 
		{

			wD_Scode.setValeur(new WDChaineA("OPDRACHTANALYSE.OpdrachtregelID = ").opPlus(((GWDCCurrentOrderRowStruct) GWDPBrariBex_handheld2.vWD_CurrentOrderRowSession.getValeur()).mWD_OpdrachtregelID));

		}
		
		
		try 
		{
			// Walks opdrachtanalyse records matching the filter string. The traversal is held in
			// wD_pour so the finally block can end it even if an exception leaves the loop.
			wD_pour = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse"), null, wD_Scode.getString(), true);
			
			while (wD_pour.testParcours()) 
			{
				

				// The search key defaults to AnalysePakketID and switches to HH_AnalysePakketID
				// when that value is 0. For example, AnalysePakketID 0 with HH_AnalysePakketID 9
				// searches analysepakket for HH_AnalysePakketID = 9. The column name and its value
				// are switched together because hLitRecherche takes them as a pair.
				wD_stcvar.setValeur("AnalysePakketID");
				wD_stcval.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("analysepakketid"));

				if (WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("analysepakketid").opEgal(0)) 
				{
					

					wD_stcvar.setValeur("HH_AnalysePakketID");
					wD_stcval.setValeur(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_analysepakketid"));

				}
				

				
				// Reset for every record, so a description found for an earlier record cannot
				// carry over to this one.
				wD_Sdes.setValeur("");
				// wD_Sdes is set only when the package record is found. If it is not found, the
				// row gets an empty description.
				if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("analysepakket"), wD_stcvar, wD_stcval, 524288L).opEgal(true)) 
				{

					wD_Sdes.setValeur(WDAPIHF.getFichierSansCasseNiAccent("analysepakket").getRubriqueSansCasseNiAccent("omschrijving"));
				}
				
				// Appends one row of four tab-separated fields in attribute order: the
				// description, then profno, hh_opdrachtanalyseid and opdrachtanalyseid from the
				// current opdrachtanalyse record. For example, "Soil basic\t5\t17\t0".
				WDAPIZoneRepetee.zoneRepeteeAjoute(mWD_LOOP_AnalizePackages, wD_Sdes.opPlus("\t").
													opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("profno")).opPlus("\t").
													opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("hh_opdrachtanalyseid")).opPlus("\t").
													opPlus(WDAPIHF.getFichierSansCasseNiAccent("opdrachtanalyse").getRubriqueSansCasseNiAccent("opdrachtanalyseid")).getString());
			}
		}
		finally 
		{
			// The null check covers the case where pourTout itself fails before wD_pour is
			// assigned.
			if(wD_pour != null)
				wD_pour.finParcours();
		}
	}
	
	@Override
	public void activerEcoute() 
	{
	}

	/**
	 * Creates the four control objects that initialiserObjet then configures and attaches.
	 */
	@Override
	protected void creerChamps()
	{
		mWD_PROGBAR_Busy = new GWDPROGBAR_Busy();
		mWD_BTN_Back = new GWDBTN_Back();
		mWD_LOOP_AnalizePackages = new GWDLOOP_AnalizePackages();
		mWD_MENU_ChoosenAnalysePackages=new GWDMMENU_ChoosenAnalysePackages();
	}
	
	/**
	 * Applies the window's own settings, then initialises and attaches each control in order: bar,
	 * button, list, and the menu (added through ajouterMenuContextuel rather than ajouter).
	 * terminerInitialisation comes last.
	 */
	@Override
	public void initialiserObjet() 
	{
	
		setQuid(3377578562675054410L);
		setChecksum("-328810927");
		setNom("WIN_ParcelDataAnalysePackagesChoosen");
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("", ""));
		setCouleur(0);
		setCouleurFond(1644825);
		setPositionInitiale(0, 0);
		setTailleInitiale(320, 483);
		setTitre(WDChaineMultilangue.getString("", ""));
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
		setVisibleInitial(true);
		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(0);
		setImageFond(WDChaineMultilangue.getString("", ""), 4, 0, 1);
		activerEcoute();
		
		mWD_PROGBAR_Busy.initialiserObjet();
		ajouter("PROGBAR_Busy", mWD_PROGBAR_Busy);
		
		mWD_BTN_Back.initialiserObjet();
		ajouter("BTN_Back", mWD_BTN_Back);
		
		mWD_LOOP_AnalizePackages.initialiserObjet();
		ajouter("LOOP_AnalizePackages", mWD_LOOP_AnalizePackages);
		
		mWD_MENU_ChoosenAnalysePackages.initialiserObjet();
		ajouterMenuContextuel(mWD_MENU_ChoosenAnalysePackages);
		
		terminerInitialisation();
	}
	
	/**
	 * The window is shown maximised, with title and system bars, no automatic scrollbar and no
	 * action bar.
	 */
	@Override
	public boolean isMaximisee()
	{
		return true;
	}
	
	@Override
	public boolean isAvecBarreDeTitre()
	{
	    return true;
	}
	
	@Override
	public boolean isAvecBarreSysteme()
	{
	   return true;
	}
	
	@Override
	public boolean isAvecAscenseurAuto()
	{
	   return false;
	}
	
	@Override
	public boolean isAvecActionBar() 
	{
		return false;
	}
	/**
	 * Returns the name of the template that gives the window its look.
	 */
	@Override
	public String getNomGabarit()
	{
		return "150 ActivAndroid 2";
	}
	/**
	 * Activity hosting the window. It returns the single instance held in ms_Project, so each
	 * activity instance shows that same window object.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPBrariBex_handheld2.ms_Project.mWD_WIN_ParcelDataAnalysePackagesChoosen;
		}
	}
}
