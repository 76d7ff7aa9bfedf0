package nl.braribex.braribex_handheld1.wdgen;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDate;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDVM.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDVM.WDAPITableau;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineMultilangue;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDTableauSimple;
import fr.pcsoft.wdjava.framework.WDVarNonAllouee;
import fr.pcsoft.wdjava.framework.ihm.WDBouton;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.WDLibelle;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.pourtout.WDParcoursFactory;
import fr.pcsoft.wdjava.framework.pourtout.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.framework.pourtout.fichier.WDParcoursFichier;

public class GWDFWIN_Settings_index extends WDFenetre
{
	public GWDBTN_Back mWD_BTN_Back;
	public GWDBTN_NoName1 mWD_BTN_NoName1;
	public GWDBTN_NoName2 mWD_BTN_NoName2;
	public GWDBTN_NoName3 mWD_BTN_NoName3;
	public GWDBTN_ScanForExistingMaps mWD_BTN_ScanForExistingMaps;
	public GWDSTC_Update mWD_STC_Update;
	
	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			return GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Settings_index;
		}
	}
	
	@Override
	public void activerEcoute()
	{
	}
	
	@Override
	protected void creerChamps()
	{
		mWD_BTN_NoName1 = new GWDBTN_NoName1();
		mWD_BTN_NoName2 = new GWDBTN_NoName2();
		mWD_BTN_Back = new GWDBTN_Back();
		mWD_BTN_NoName3 = new GWDBTN_NoName3();
		mWD_BTN_ScanForExistingMaps = new GWDBTN_ScanForExistingMaps();
		mWD_STC_Update = new GWDSTC_Update();
	}
	
	@Override
	public void initialiserObjet()
	{
		setQuid(3405719101864642809L);
		setChecksum("-957246628");
		setNom("WIN_Settings_index");
		setType(1);
		setMenuContextuelSysteme();
		setNote(WDChaineMultilangue.getString("", ""));
		setCouleur(0);
		setCouleurFond(1644825);
		setPositionInitiale(0, 0);
		setTailleInitiale(320, 430);
		setTitre(WDChaineMultilangue.getString("", ""));
		setTailleMin(-1, -1);
		setTailleMax(20000, 20000);
		setVisibleInitial(true);
		setPersistant(true);
		setGFI(true);
		setAnimationFenetre(0);
		setImageFond(WDChaineMultilangue.getString("", ""), 4, 0, 1);
		activerEcoute();
		mWD_BTN_NoName1.initialiserObjet();
		ajouter("BTN_NoName1", mWD_BTN_NoName1);
		mWD_BTN_NoName2.initialiserObjet();
		ajouter("BTN_NoName2", mWD_BTN_NoName2);
		mWD_BTN_Back.initialiserObjet();
		ajouter("BTN_Back", mWD_BTN_Back);
		mWD_BTN_NoName3.initialiserObjet();
		ajouter("BTN_NoName3", mWD_BTN_NoName3);
		mWD_BTN_ScanForExistingMaps.initialiserObjet();
		ajouter("BTN_ScanForExistingMaps", mWD_BTN_ScanForExistingMaps);
		mWD_STC_Update.initialiserObjet();
		ajouter("STC_Update", mWD_STC_Update);
		terminerInitialisation();
	}
	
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
		return true;
	}
	
	@Override
	public boolean isAvecActionBar()
	{
		return false;
	}
	
	@Override
	public String getNomGabarit()
	{
		return "150 ActivAndroid 2";
	}
	
	class GWDSTC_Update extends WDLibelle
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
			setFenetre(GWDFWIN_Settings_index.this.getWDFenetreThis());
			setQuid(3429797935948239343L);
			setChecksum("925445716");
			setNom("STC_Update");
			setType(3);
			setTypeSaisie(0);
			setMasqueSaisie(new WDChaineU(WDChaineMultilangue.getString("0", "0")));
			setLibelle(WDChaineMultilangue.getString("..", ".."));
			setNote(WDChaineMultilangue.getString("", ""));
			setEtatInitial(0);
			setPositionInitiale(60, 2);
			setTailleInitiale(258, 56);
			setPlan(0);
			setCadrageHorizontal(0);
			setCadrageVertical(0);
			setAncrage(8);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(false);
			setAltitude(6);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setEllipse(0);
			setPresenceLibelle(true);
			setStyleLibelle(255, -1, creerPolice("Droid Sans", -7.0, 0), 3);
			setCadreExterieur(1, -1, 1644825, 0, 4, 4);
			activerEcoute();
			terminerInitialisation();
		}
	}
	
	class GWDBTN_ScanForExistingMaps extends WDBouton
	{
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		
		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}
		
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Settings_index.this.getWDFenetreThis());
			setQuid(3429797579363569648L);
			setChecksum("823061962");
			setNom("BTN_ScanForExistingMaps");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Search existing maps", "Zoek bestaande mappen"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(2, 365);
			setTailleInitiale(316, 48);
			setPlan(0);
			setAncrage(1);
			setImageEtat(5);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(5);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(5);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\magni.gif?E5", "E:\\My Mobile Projects\\BrariBex_handheld2\\magni.gif?E5"), 0, 2);
			setLibelleVAlign(1);
			setLibelleHAlign(4);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			setImageFond9Images(new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			activerEcoute();
			terminerInitialisation();
		}
		
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDVarNonAllouee ref = WDVarNonAllouee.ref;
			final WDObjet vWD_idsTraites = new WDChaineA();
			final WDObjet vWD_journal = new WDChaineA();
			WDChaineA vWD_ligne = new WDChaineA();
			WDObjet vWD_listeRepertoire = new WDChaineA();
			WDObjet vWD_contenuInf = new WDChaineA();
			WDObjet vWD_ligneCourante = new WDChaineA();
			WDObjet vWD_entete = new WDEntier();
			WDObjet vWD_idMapSet = new WDEntier();
			WDObjet vWD_existeMapDataSet = new WDBooleen();
			WDObjet vWD_idExistant = new WDEntier();
			WDObjet vWD_ajouteLocal = new WDBooleen();
			WDTableauSimple vWD_dossiers = new WDTableauSimple(1, new int[]{0}, 0, 19);
			
			WDAPITableau.tableauAjoute(vWD_dossiers, GWDPBrariBex_handheld2.vWD_AndroidMapdataLocation);
			if (GWDPBrariBex_handheld2.vWD_AndroidMapdataLocationExt.opDiff(""))
			{
				WDAPITableau.tableauAjoute(vWD_dossiers, GWDPBrariBex_handheld2.vWD_AndroidMapdataLocationExt);
			}
			if (WDAPIDialogue.ouiNon(new WDEntier(0), new String[]{new WDChaineU(WDChaineMultilangue.getString("Search for maps on SD card ('", "Zoeken voor mappen op de SD kaart ('")).opPlus(WDAPITableau.tableauVersChaine(vWD_dossiers, new WDChaineA(", ").getString())).opPlus(" ') ?").getString()}).opEgal(true))
			{
				GWDFWIN_Settings_index.this.mWD_STC_Update.setVisible(true);
				IWDParcours iterateurParcoursDossiers = null;
				try
				{
					iterateurParcoursDossiers = WDParcoursFactory.pourTout(vWD_dossiers, WDParcoursFactory.creerVariableParcours(vWD_dossiers), null, null, null, 2);
					while (iterateurParcoursDossiers.testParcours())
					{
						// List of the sub folders of the map data location
						vWD_listeRepertoire.setValeur(WDAPIFichier.fListeRepertoire(iterateurParcoursDossiers.getVariableParcours().getString(), new WDEntier(2)));
						IWDParcours iterateurParcoursLignes = null;
						try
						{
							iterateurParcoursLignes = WDParcoursSousChaine.pourTout(vWD_ligne, vWD_listeRepertoire.getString(), new WDChaineA("\r\n").getString(), 2);
							while (iterateurParcoursLignes.testParcours())
							{
								vWD_contenuInf.setValeur(WDAPIFichier.fChargeTexte(WDAPIChaine.completeRep(iterateurParcoursLignes.getVariableParcours().getString()).opPlus("MapData.INF").getString()));
								if (vWD_contenuInf.opDiff(""))
								{
									GWDFWIN_Settings_index.this.mWD_STC_Update.setValeur(new WDChaineA("Map gevonden in '").opPlus(iterateurParcoursLignes.getVariableParcours()).opPlus("' ..."));
									// First line of the INF file is the header
									vWD_ligneCourante.setValeur(WDAPIChaine.extraitChaine(vWD_contenuInf, new WDEntier8(-2147483648L).getInt(), new WDChaineA("\r\n")));
									vWD_entete.setValeur(vWD_ligneCourante);
									vWD_ligneCourante.setValeur(WDAPIChaine.extraitChaine(vWD_contenuInf, new WDEntier8(-2147483647L).getInt(), new WDChaineA("\r\n")));
									// Read the following lines until the end of the text is reached
									while (vWD_ligneCourante.opDiff("\u0004"))
									{
										if (WDAPIChaine.extraitChaine(vWD_ligneCourante, 1, new WDChaineA("\t")).opEgal("MAPDATASETINFO"))
										{
											WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("mapdataset"));
											vWD_idMapSet.setValeur(WDAPIChaine.extraitChaine(vWD_ligneCourante, 2, new WDChaineA("\t")));
											vWD_existeMapDataSet.setValeur(false);
											if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("mapdataset"), WDAPIHF.getRubriqueSansCasseNiAccent("mapdatasetid"), vWD_idMapSet, 524288L).opEgal(true))
											{
												vWD_existeMapDataSet.setValeur(true);
												vWD_idExistant.setValeur(WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("mapdatasetid"));
											}
											if (vWD_existeMapDataSet.opEgal(false))
											{
												WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("mapdataset"));
											}
											WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("mapdatasetid").setValeur(vWD_idMapSet);
											WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("lefttoplng").setValeur(WDAPIChaine.extraitChaine(vWD_ligneCourante, 3, new WDChaineA("\t")));
											WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("lefttoplat").setValeur(WDAPIChaine.extraitChaine(vWD_ligneCourante, 4, new WDChaineA("\t")));
											WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("rightbottomlng").setValeur(WDAPIChaine.extraitChaine(vWD_ligneCourante, 5, new WDChaineA("\t")));
											WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("rightbottomlat").setValeur(WDAPIChaine.extraitChaine(vWD_ligneCourante, 6, new WDChaineA("\t")));
											WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("mapsetname").setValeur(WDAPIChaine.extraitChaine(vWD_ligneCourante, 7, new WDChaineA("\t")));
											WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("mapsetdescription").setValeur(WDAPIChaine.extraitChaine(vWD_ligneCourante, 8, new WDChaineA("\t")));
											WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("lastupdate").setValeur(WDAPIChaine.extraitChaine(vWD_ligneCourante, 9, new WDChaineA("\t")));
											WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("newidenticalmapsetid").setValeur(WDAPIChaine.extraitChaine(vWD_ligneCourante, 10, new WDChaineA("\t")));
											WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("tilepixelsize").setValeur(WDAPIChaine.extraitChaine(vWD_ligneCourante, 13, new WDChaineA("\t")));
											WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("localloaded").setValeur(true);
											if (vWD_existeMapDataSet.opEgal(true))
											{
												if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("mapdataset")).opEgal(false))
												{
													WDAPIDialogue.erreur(new WDChaineA("Error adding MapDataSet record: ").opPlus(WDAPIHF.hErreurInfo()).getString());
												}
											}
											else if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("mapdataset")).opEgal(false))
											{
												WDAPIDialogue.erreur(new WDChaineA("Error adding MapDataSet record: ").opPlus(WDAPIHF.hErreurInfo()).getString());
											}
											// True when the map set is already registered locally
											vWD_ajouteLocal.setValeur(false);
											if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("localmapsets"), WDAPIHF.getRubriqueSansCasseNiAccent("mapdatasetid"), vWD_idMapSet, 524288L).opEgal(false))
											{
												WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("localmapsets"));
												WDAPIHF.getFichierSansCasseNiAccent("localmapsets").getRubriqueSansCasseNiAccent("mapdatasetid").setValeur(vWD_idMapSet);
											}
											else
											{
												vWD_ajouteLocal.setValeur(true);
											}
											if (iterateurParcoursDossiers.getVariableParcours().opEgal(GWDPBrariBex_handheld2.vWD_AndroidMapdataLocationExt))
											{
												WDAPIHF.getFichierSansCasseNiAccent("localmapsets").getRubriqueSansCasseNiAccent("fromsdext").setValeur(true);
											}
											else
											{
												WDAPIHF.getFichierSansCasseNiAccent("localmapsets").getRubriqueSansCasseNiAccent("fromsdext").setValeur(false);
											}
											WDAPIHF.getFichierSansCasseNiAccent("localmapsets").getRubriqueSansCasseNiAccent("folderlocation").setValeur(iterateurParcoursDossiers.getVariableParcours());
											WDAPIHF.getFichierSansCasseNiAccent("localmapsets").getRubriqueSansCasseNiAccent("versionnum").setValeur(WDAPIChaine.extraitChaine(vWD_ligneCourante, 12, new WDChaineA("\t")));
											if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("mapdataset"), WDAPIHF.getRubriqueSansCasseNiAccent("mapdatasetid"), vWD_idMapSet, 524288L).opEgal(true))
											{
												WDAPIHF.getFichierSansCasseNiAccent("localmapsets").getRubriqueSansCasseNiAccent("lastupdate").setValeur(WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("lastupdate"));
											}
											if (vWD_ajouteLocal.opEgal(true))
											{
												if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("localmapsets")).opEgal(false))
												{
													WDAPIDialogue.erreur(new WDChaineA("Error with updating local map set:: \r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
												}
												else if (iterateurParcoursDossiers.getVariableParcours().opEgal(GWDPBrariBex_handheld2.vWD_AndroidMapdataLocationExt))
												{
													vWD_journal.setValeur(vWD_journal.opPlus("MapSet ").opPlus(vWD_idMapSet).opPlus(" (SD) updated...").opPlus("\r\n"));
												}
												else
												{
													vWD_journal.setValeur(vWD_journal.opPlus("MapSet ").opPlus(vWD_idMapSet).opPlus(" updated...").opPlus("\r\n"));
												}
											}
											else
											{
												WDAPIHF.getFichierSansCasseNiAccent("localmapsets").getRubriqueSansCasseNiAccent("downloaddatetime").setValeur(WDAPIDate.dateSys().opPlus(WDAPIDate.heureSys()));
												if (WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("localmapsets")).opEgal(false))
												{
													WDAPIDialogue.erreur(new WDChaineA("Error with adding local map set:: \r\n").opPlus(WDAPIHF.hErreurInfo()).getString());
												}
												else if (iterateurParcoursDossiers.getVariableParcours().opEgal(GWDPBrariBex_handheld2.vWD_AndroidMapdataLocationExt))
												{
													vWD_journal.setValeur(vWD_journal.opPlus("MapSet ").opPlus(vWD_idMapSet).opPlus(" (SD) added...").opPlus("\r\n"));
												}
												else
												{
													vWD_journal.setValeur(vWD_journal.opPlus("MapSet ").opPlus(vWD_idMapSet).opPlus(" added...").opPlus("\r\n"));
												}
											}
											// Remember the ids found on disk as "#id#"
											vWD_idsTraites.setValeur(vWD_idsTraites.opPlus("#").opPlus(vWD_idMapSet).opPlus("#"));
										}
										vWD_ligneCourante.setValeur(WDAPIChaine.extraitChaine(vWD_contenuInf, new WDEntier8(-2147483647L).getInt(), new WDChaineA("\r\n")));
									}
								}
							}
						}
						finally
						{
							if (iterateurParcoursLignes != null)
							{
								iterateurParcoursLignes.finParcours();
							}
						}
					}
				}
				finally
				{
					if (iterateurParcoursDossiers != null)
					{
						iterateurParcoursDossiers.finParcours();
					}
				}
				// Remove the local map sets that were not found on disk
				IWDParcours iterateurParcoursLocalMapSets = null;
				try
				{
					iterateurParcoursLocalMapSets = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("localmapsets"), null, true);
					while (iterateurParcoursLocalMapSets.testParcours())
					{
						if (WDAPIChaine.position(vWD_idsTraites, new WDChaineA("#").opPlus(WDAPIHF.getFichierSansCasseNiAccent("localmapsets").getRubriqueSansCasseNiAccent("mapdatasetid")).opPlus("#")).opEgal(0))
						{
							if (WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("localmapsets")).opEgal(false))
							{
								vWD_journal.setValeur(vWD_journal.opPlus("Error deleting non exisiting MapSet with id ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("localmapsets").getRubriqueSansCasseNiAccent("mapdatasetid")).opPlus("!").opPlus("\r\n"));
							}
							else
							{
								vWD_journal.setValeur(vWD_journal.opPlus("MapSet with id ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("localmapsets").getRubriqueSansCasseNiAccent("mapdatasetid")).opPlus(" removed (does not exist)!").opPlus("\r\n"));
							}
							if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("mapdataset"), WDAPIHF.getRubriqueSansCasseNiAccent("mapdatasetid"), WDAPIHF.getFichierSansCasseNiAccent("localmapsets").getRubriqueSansCasseNiAccent("mapdatasetid"), 524288L).opEgal(true))
							{
								WDAPIHF.getFichierSansCasseNiAccent("mapdataset").getRubriqueSansCasseNiAccent("localloaded").setValeur(false);
								if (WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("mapdataset")).opEgal(false))
								{
									vWD_journal.setValeur(vWD_journal.opPlus("Error setting non exisiting MapSet with id ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("localmapsets").getRubriqueSansCasseNiAccent("mapdatasetid")).opPlus(" to not local!").opPlus("\r\n"));
								}
							}
						}
					}
				}
				finally
				{
					if (iterateurParcoursLocalMapSets != null)
					{
						iterateurParcoursLocalMapSets.finParcours();
					}
				}
				if (vWD_journal.opEgal(""))
				{
					vWD_journal.setValeur("No data maps found...");
				}
				GWDFWIN_Settings_index.this.mWD_STC_Update.setValeur(vWD_journal);
				WDAPIDialogue.info(vWD_journal.getString());
				GWDFWIN_Settings_index.this.mWD_STC_Update.setValeur("");
				GWDFWIN_Settings_index.this.mWD_STC_Update.setVisible(false);
			}
		}
	}
	
	class GWDBTN_NoName3 extends WDBouton
	{
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		
		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}
		
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Settings_index.this.getWDFenetreThis());
			setQuid(3405724144318248188L);
			setChecksum("-799863764");
			setNom("BTN_NoName3");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Connection settings", "Verbindingsinstellingen"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(2, 158);
			setTailleInitiale(316, 48);
			setPlan(0);
			setAncrage(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(4);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(4);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("", ""), 0, 2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			setImageFond9Images(new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			activerEcoute();
			terminerInitialisation();
		}
		
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDAPIFenetre.ouvreSoeur(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Settings_User_3);
		}
	}
	
	class GWDBTN_Back extends WDBouton
	{
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		
		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}
		
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Settings_index.this.getWDFenetreThis());
			setQuid(3405723315352600658L);
			setChecksum("-836823359");
			setNom("BTN_Back");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("", ""));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(2, 2);
			setTailleInitiale(56, 54);
			setPlan(0);
			setAncrage(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(3);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(3);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\extra\'s\\return.png", "E:\\My Mobile Projects\\BrariBex_handheld2\\extra\'s\\return.png"), 0, 2);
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
		
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDAPIFenetre.ferme();
		}
	}
	
	class GWDBTN_NoName2 extends WDBouton
	{
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		
		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}
		
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Settings_index.this.getWDFenetreThis());
			setQuid(3405719759001738794L);
			setChecksum("-954764963");
			setNom("BTN_NoName2");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Various / GPS", "Diversen / GPS"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(2, 108);
			setTailleInitiale(316, 48);
			setPlan(0);
			setAncrage(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(2);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(2);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("", ""), 0, 2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			setImageFond9Images(new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			activerEcoute();
			terminerInitialisation();
		}
		
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDAPIFenetre.ouvreSoeur(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Settings_User_2);
		}
	}
	
	class GWDBTN_NoName1 extends WDBouton
	{
		@Override
		public void initialiserSousObjets()
		{
			super.initialiserSousObjets();
		}
		
		@Override
		public void activerEcoute()
		{
			activerEcouteurClic();
		}
		
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setFenetre(GWDFWIN_Settings_index.this.getWDFenetreThis());
			setQuid(3405719415401981637L);
			setChecksum("-957138520");
			setNom("BTN_NoName1");
			setType(4);
			setLibelle(WDChaineMultilangue.getString("Sync settings / info", "Sync instellingen / info"));
			setMenuContextuelSysteme();
			setNote(WDChaineMultilangue.getString("", ""));
			setNavigable(true);
			setEtatInitial(0);
			setPositionInitiale(2, 58);
			setTailleInitiale(316, 48);
			setPlan(0);
			setAncrage(0);
			setImageEtat(1);
			setImageFondEtat(5);
			setTailleMin(0, 0);
			setTailleMax(Integer.MAX_VALUE, Integer.MAX_VALUE);
			setVisibleInitial(true);
			setAltitude(1);
			setTauxAncrage(1000, 1000, 1000, 1000);
			setNumTab(1);
			setLettreAppel(65535);
			setTypeBouton(0);
			setTypeActionPredefinie(0);
			setBoutonOnOff(false);
			setPresenceLibelle(true);
			setImage(WDChaineMultilangue.getString("", ""), 0, 2);
			setLibelleVAlign(1);
			setLibelleHAlign(1);
			setStyleLibelleRepos(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleSurvol(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleLibelleEnfonce(0, creerPolice("Droid Sans", -9.0, 0));
			setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreSurvol(2, 13553358, 1644825, 0, 4, 4);
			setStyleCadreEnfonce(2, 13553358, 1644825, 0, 4, 4);
			setImageFond9Images(new int[]{1, 4, 1, 2, 2, 2, 1, 4, 1}, 10, 10, 6, 9);
			setImageFond(WDChaineMultilangue.getString("E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10", "E:\\My Mobile Projects\\BrariBex_handheld2\\ActivAndroid_Btn_Std.png?E5_3NP_9_6_10_10"), 1, 0, 1, 1);
			activerEcoute();
			terminerInitialisation();
		}
		
		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDAPIFenetre.ouvreSoeur(GWDPBrariBex_handheld2.ms_Project.mWD_WIN_Settings_User);
		}
	}
	
}
