/*
 * Checks a repeating-row looper, a combo, a radio selector, an internal-window control and a
 * file-bound label, all on one static window under Robolectric. Each test queues 4GL code through
 * ModeCheck.executer; attendre then idles the main looper and launches requested activities until
 * the 4GL thread waits. Values read inside that code go into lus, to be asserted afterwards. User
 * actions are simulated on the Android views, and their 4GL handlers record results in volatile
 * window fields. The window is opened before each test and closed after it, but the window object
 * and the internal windows' static fields are shared across tests.
 */
package fr.pcsoft.wdjava.framework.ihm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import fr.pcsoft.wdjava.api.WDHF.WDAPIHF;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetreInterne;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIListe;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIZoneRepetee;
import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.hyperfile.HFConnectionFacade;
import fr.pcsoft.wdjava.framework.hyperfile.WDContext;
import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.ihm.execution.ModeCheck;
import fr.pcsoft.wdjava.framework.ihm.menu.WDMenuContextuel;
import fr.pcsoft.wdjava.framework.ihm.menu.WDOptionMenu;
import fr.pcsoft.wdjava.framework.ihm.zr.WDAttributZR;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.thread.ThreadHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// A window built the way the generated ones are, with a looper (attributes, controls, context menu), a combo, a
// radio-button control, an internal-window control and a label bound to a data file item: the 4GL code fills and
// reads them on its thread, the user's selections run their code there.
@RunWith(RobolectricTestRunner.class)
public class ListesTest
{
	/**
	 * One window shared by all tests; rows added by a test must be removed by that test.
	 */
	static final FEN_Listes FENETRE = new FEN_Listes();

	public static class ProjetListes extends WDProjet
	{
		public IW_A mWD_IW_A = new IW_A();
		public IW_B mWD_IW_B = new IW_B();

		/**
		 * Registers the window and both internal windows by name; setFenetreInterne and
		 * changeFenetreSource refer to them by these names.
		 */
		ProjetListes()
		{
			ajouterFenetre("FEN_Listes", FENETRE);
			ajouterFenetreInterne("IW_A");
			ajouterFenetreInterne("IW_B");
		}

		@Override
		public void initProjet()
		{
		}
	}

	public static class IW_A extends WDFenetreInterne
	{
		/**
		 * Static and volatile: set on the 4GL thread by init of whichever IW_A instance the
		 * control shows.
		 */
		static volatile String threadInit;
		public GWDSTC_A mWD_STC_A;

		class GWDSTC_A extends WDLibelle
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				// Tied to the internal window rather than to a window; the test still finds
				// FEN_Listes as its parent window.
				setFenetreInterne(IW_A.this.getWDFenetreInterneThis());
				setNom("STC_A");
				setLibelle("A");
				setTailleInitiale(100, 30);
				terminerInitialisation();
			}
		}

		@Override
		public void init()
		{
			threadInit = Thread.currentThread().getName();
		}

		@Override
		protected void creerChamps()
		{
			mWD_STC_A = new GWDSTC_A();
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setNom("IW_A");
			setTailleInitiale(200, 60);
			mWD_STC_A.initialiserObjet();
			ajouter("STC_A", mWD_STC_A);
			terminerInitialisation();
		}
	}

	public static class IW_B extends WDFenetreInterne
	{
		static volatile String clic;
		public GWDBTN_B mWD_BTN_B;

		class GWDBTN_B extends WDBouton
		{
			@Override
			public void clicSurBoutonGauche()
			{
				// Records only the thread, without calling the base handler.
				clic = Thread.currentThread().getName();
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetreInterne(IW_B.this.getWDFenetreInterneThis());
				setNom("BTN_B");
				setLibelle("B");
				setTailleInitiale(100, 40);
				activerEcouteurClic();
				terminerInitialisation();
			}
		}

		@Override
		protected void creerChamps()
		{
			mWD_BTN_B = new GWDBTN_B();
		}

		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			setNom("IW_B");
			setTailleInitiale(200, 60);
			mWD_BTN_B.initialiserObjet();
			ajouter("BTN_B", mWD_BTN_B);
			terminerInitialisation();
		}
	}

	public static class FEN_Listes extends WDFenetre
	{
		/**
		 * Written by handlers on the 4GL thread and read by the test thread.
		 */
		volatile String ligneChoisie, optionChoisie, comboChoisi, comboLien;
		volatile int nbSelectionsCombo, nbModificationsCombo, radio;

		public GWDLOOP_T mWD_LOOP_T;
		public GWDCOMBO_T mWD_COMBO_T;
		public GWDRADIO_T mWD_RADIO_T;
		public GWDIWC_T mWD_IWC_T;
		public GWDMENU_T mWD_MENU_T;
		public GWDSTC_Perceel mWD_STC_Perceel;

		class GWDSTC_Perceel extends WDLibelle
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(FEN_Listes.this.getWDFenetreThis());
				setNom("STC_Perceel");
				setPositionInitiale(0, 420);
				setTailleInitiale(200, 30);
				// Bound to item perceelsnaam of file perceel; fichierVersEcran fills the label
				// from that item.
				setLiaisonFichier("perceel", "perceelsnaam");
				terminerInitialisation();
			}
		}

		class GWDMENU_T extends WDMenuContextuel
		{
			public GWDOPT_Voir mWD_OPT_Voir = new GWDOPT_Voir(true);

			class GWDOPT_Voir extends WDOptionMenu
			{
				GWDOPT_Voir(final boolean actif)
				{
					super(actif);
				}

				@Override
				public void initialiserObjet()
				{
					super.initialiserObjet();
					setFenetre(FEN_Listes.this.getWDFenetreThis());
					setConteneurMenu(GWDMENU_T.this);
					setNom("OPT_Voir");
					setLibelle("Voir");
					activerEcouteurSelectionMenu();
				}

				@Override
				public void selectionOptionMenu()
				{
					// get(mWD_LOOP_T) gives the current row, whose Nom is the long-pressed row's,
					// Bob in the test.
					optionChoisie = mWD_LOOP_T.get(mWD_LOOP_T).get("Nom").getString();
				}
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(FEN_Listes.this.getWDFenetreThis());
				setNom("MENU_T");
				mWD_OPT_Voir.initialiserObjet();
				ajouterMenu(mWD_OPT_Voir);
			}
		}

		class GWDLOOP_T extends WDZoneRepetee
		{
			public GWDNom mWD_Nom = new GWDNom();
			public GWDId mWD_Id = new GWDId();
			public GWDSTC_Nom mWD_STC_Nom = new GWDSTC_Nom();
			public GWDSTC_Id mWD_STC_Id = new GWDSTC_Id();

			class GWDNom extends WDAttributZR
			{
				@Override
				public void initialiserObjet()
				{
					super.initialiserObjet();
					setNom("Nom");
					// Attribute Nom drives the value of STC_Nom, while Id drives the caption of
					// STC_Id, so both row values show as label text.
					setChampAssocie(mWD_STC_Nom);
					setProprieteAssocie(EWDPropriete.PROP_VALEUR);
					terminerInitialisation();
				}
			}

			class GWDId extends WDAttributZR
			{
				@Override
				public void initialiserObjet()
				{
					super.initialiserObjet();
					setNom("Id");
					setChampAssocie(mWD_STC_Id);
					setProprieteAssocie(EWDPropriete.PROP_LIBELLE);
					terminerInitialisation();
				}
			}

			class GWDSTC_Nom extends WDLibelle
			{
				@Override
				public void initialiserObjet()
				{
					super.initialiserObjet();
					setFenetre(FEN_Listes.this.getWDFenetreThis());
					setNom("STC_Nom");
					setLibelle("?");
					setPositionInitiale(2, 2);
					setTailleInitiale(150, 30);
					terminerInitialisation();
				}
			}

			class GWDSTC_Id extends WDLibelle
			{
				@Override
				public void initialiserObjet()
				{
					super.initialiserObjet();
					setFenetre(FEN_Listes.this.getWDFenetreThis());
					setNom("STC_Id");
					setPositionInitiale(160, 2);
					setTailleInitiale(50, 30);
					terminerInitialisation();
				}
			}

			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
				mWD_Nom.initialiserObjet();
				// Rows are later read by these names: Nom, Id and STC_Nom.
				ajouterAttributZR(mWD_Nom);
				mWD_Id.initialiserObjet();
				ajouterAttributZR(mWD_Id);
				mWD_STC_Nom.initialiserObjet();
				ajouterChamp("STC_Nom", mWD_STC_Nom);
				mWD_STC_Id.initialiserObjet();
				ajouterChamp("STC_Id", mWD_STC_Id);
				creerAttributAuto();
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(FEN_Listes.this.getWDFenetreThis());
				setNom("LOOP_T");
				// The menu must already exist here; creerChamps builds MENU_T before the looper.
				setMenuContextuel(mWD_MENU_T);
				setPositionInitiale(0, 0);
				setTailleInitiale(300, 200);
				setParamAffichage(0, 1, 300, 40);
				setCouleurCellule(1644825, 1644825, 0, 47102);
				activerEcouteurSelection();
				initialiserSousObjets();
				terminerInitialisation();
			}

			@Override
			public void selectionLigne()
			{
				// Gives the selected row's Nom: Carla when the test clicks the second row after
				// Anna is deleted.
				ligneChoisie = mWD_Nom.getString();
			}
		}

		class GWDCOMBO_T extends WDCombo
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(FEN_Listes.this.getWDFenetreThis());
				setRectLibelle(0, 0, 60, 40);
				// Caption from 0 to 60, list from 60 to 200 in the 200-pixel-wide control.
				setRectCompPrincipal(60, 0, 140, 40);
				setNom("COMBO_T");
				setLibelle("Kleur");
				setPositionInitiale(0, 210);
				setTailleInitiale(200, 40);
				activerEcouteurSelection();
				terminerInitialisation();
			}

			@Override
			public void selectionLigne()
			{
				// Counts selections so the test can check that a setValeur from code adds none.
				nbSelectionsCombo++;
				comboChoisi = getValeurAffichee().getString();
				// get(this) gives the selected element; its stored value is the link added with
				// gLien, which is G for Groen.
				comboLien = get(this).getValeurMemorisee().getString();
			}

			@Override
			public void modification()
			{
				nbModificationsCombo++;
			}
		}

		class GWDRADIO_T extends WDSelecteur
		{
			public GWDOption1 mWD_Option1 = new GWDOption1();
			public GWDOption2 mWD_Option2 = new GWDOption2();

			class GWDOption1 extends WDBoutonRadio
			{
				@Override
				public void initialiserObjet()
				{
					super.initialiserObjet();
					setLibelle("Laag");
					terminerInitialisation();
				}
			}

			class GWDOption2 extends WDBoutonRadio
			{
				@Override
				public void initialiserObjet()
				{
					super.initialiserObjet();
					setLibelle("Hoog");
					terminerInitialisation();
				}
			}

			@Override
			public void initialiserSousObjets()
			{
				super.initialiserSousObjets();
				// Options count from 1 in the order they are added, so the initial value "1"
				// checks Laag.
				ajouterOption(mWD_Option1);
				ajouterOption(mWD_Option2);
				positionnerOptions();
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(FEN_Listes.this.getWDFenetreThis());
				setNom("RADIO_T");
				setPositionInitiale(0, 260);
				setTailleInitiale(200, 80);
				setValeurInitiale("1");
				activerEcouteurModification();
				initialiserSousObjets();
				terminerInitialisation();
			}

			@Override
			public void modification()
			{
				// The number of the checked option: 2 after a click on Hoog.
				radio = getValeur().getInt();
			}
		}

		class GWDIWC_T extends WDChampFenetreInterne
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(FEN_Listes.this.getWDFenetreThis());
				setNom("IWC_T");
				setPositionInitiale(0, 350);
				setTailleInitiale(200, 60);
				// Shows IW_A by its registered name; one test swaps it for IW_B.
				setFenetreInterne("IW_A");
				terminerInitialisation();
			}
		}

		@Override
		protected void creerChamps()
		{
			// The menu comes first because the looper's initialiserObjet passes it to
			// setMenuContextuel.
			mWD_MENU_T = new GWDMENU_T();
			mWD_LOOP_T = new GWDLOOP_T();
			mWD_COMBO_T = new GWDCOMBO_T();
			mWD_RADIO_T = new GWDRADIO_T();
			mWD_IWC_T = new GWDIWC_T();
			mWD_STC_Perceel = new GWDSTC_Perceel();
		}

		@Override
		public void initialiserObjet()
		{
			setNom("FEN_Listes");
			setTailleInitiale(320, 480);
			mWD_LOOP_T.initialiserObjet();
			ajouter("LOOP_T", mWD_LOOP_T);
			mWD_COMBO_T.initialiserObjet();
			ajouter("COMBO_T", mWD_COMBO_T);
			mWD_RADIO_T.initialiserObjet();
			ajouter("RADIO_T", mWD_RADIO_T);
			mWD_IWC_T.initialiserObjet();
			ajouter("IWC_T", mWD_IWC_T);
			mWD_STC_Perceel.initialiserObjet();
			ajouter("STC_Perceel", mWD_STC_Perceel);
			mWD_MENU_T.initialiserObjet();
			ajouterMenuContextuel(mWD_MENU_T);
			terminerInitialisation();
		}

		public static class WDActiviteFenetre extends WDActivite
		{
			@Override
			protected WDFenetre getFenetre()
			{
				return FENETRE;
			}
		}
	}

	private Activity activiteFenetre;

	@Before
	public void ouvrir()
	{
		// The project is built once; later tests find the ProjetListes instance in place.
		if (!(WDProjet.getInstance() instanceof ProjetListes)) {
			new ProjetListes().initialiserProjet("Test", "", new String[0]);
		}
		CurrentActivity.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
		ModeCheck.executer(() -> WDAPIFenetre.ouvreFille(FENETRE));
		attendre();
	}

	@After
	public void fermer()
	{
		// Runs after every test, so the next @Before opens the same static window again.
		ModeCheck.executer(() -> WDAPIFenetre.ferme(FENETRE));
		attendre();
	}

	/** The driver: idles the main looper and starts the activities asked for, until the 4GL thread waits. */
	private void attendre()
	{
		for (int i = 0; i < 5000; i++) {
			// Runs the work posted to the main thread.
			shadowOf(Looper.getMainLooper()).idle();
			final Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (intent != null) {
				try {
					// Robolectric does not launch the queued intent itself, so the activity is
					// built and set up here.
					activiteFenetre = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
				}
				catch (final ClassNotFoundException e) {
					throw new AssertionError(e);
				}
				continue;
			}
			// Done only once the 4GL thread waits and the looper has nothing pending.
			if (ThreadHelper.isInactif() && shadowOf(Looper.getMainLooper()).isIdle()) {
				return;
			}
			try {
				Thread.sleep(1);
			}
			catch (final InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("the 4GL thread did not come to a wait");
	}

	/**
	 * Filled inside the 4GL lambdas and asserted afterwards; it is a field because a lambda cannot
	 * assign a local variable.
	 */
	private final String[] lus = new String[4];

	@Test
	public void looperRowsAreAddedReadSearchedDeletedAndSelected()
	{
		final FEN_Listes.GWDLOOP_T loop = FENETRE.mWD_LOOP_T;
		ModeCheck.executer(() -> {
			// Rows are added in two ways: as an array of values, and as tab-separated text giving
			// Nom and then Id.
			WDAPIZoneRepetee.zoneRepeteeAjouteLigne(loop, new WDObjet[] { new WDChaineU("Anna"), new WDEntier(7) });
			WDAPIZoneRepetee.zoneRepeteeAjoute(loop, "Bob\t8");
			WDAPIZoneRepetee.zoneRepeteeAjoute(loop, "Carla\t9");
			lus[0] = WDAPIZoneRepetee.zoneRepeteeOccurrence(loop).getString();
			// The search on Nom for Carla gives row 3.
			lus[1] = WDAPIZoneRepetee.zoneRepeteeCherche(loop.mWD_Nom, "Carla", true).getString();
			// Row 3's Id is 9 and row 1's STC_Nom reads Anna, giving "9Anna".
			lus[2] = loop.get(3).get("Id").getString() + loop.get(1).get("STC_Nom").getString();
			// Deleting row 1 leaves Bob first and Carla second with a count of 2, so the result
			// reads "2Bob".
			WDAPIZoneRepetee.zoneRepeteeSupprime(loop, 1);
			lus[3] = WDAPIZoneRepetee.zoneRepeteeOccurrence(loop).getString() + loop.get(1).get("Nom").getString();
		});
		attendre();
		assertEquals("3", lus[0]);
		assertEquals("3", lus[1]);
		assertEquals("9Anna", lus[2]);
		assertEquals("2Bob", lus[3]);

		// a row is drawn with the looper's controls set to its values
		final ListView liste = (ListView) loop.getVue();
		// Adapter position 1 is the second remaining row, Carla; building and drawing it sets the
		// looper's shared controls to that row's values.
		final View ligne = liste.getAdapter().getView(1, null, liste);
		// Measured at a width of 300 with a free height; the row comes out 40 high.
		ligne.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		ligne.layout(0, 0, 300, ligne.getMeasuredHeight());
		ligne.draw(new Canvas(Bitmap.createBitmap(300, 40, Bitmap.Config.ARGB_8888)));
		assertEquals(40, ligne.getMeasuredHeight());
		assertEquals("Carla", ((TextView) loop.mWD_STC_Nom.getVue()).getText().toString());
		assertEquals("9", ((TextView) loop.mWD_STC_Id.getVue()).getText().toString());

		// A click at position 1 selects row 2, counted from 1, and runs selectionLigne on the 4GL
		// thread.
		liste.performItemClick(ligne, 1, 1);
		attendre();
		assertEquals("Carla", FENETRE.ligneChoisie);
		assertEquals(2, loop.getValeur().getInt());

		// The rows are removed because the window is shared with the other tests.
		ModeCheck.executer(() -> WDAPIZoneRepetee.zoneRepeteeSupprimeTout(loop));
		attendre();
		assertEquals(0, loop.getNbElement());
	}

	@Test
	public void longPressOpensTheContextMenuAndAnOptionRunsItsCode()
	{
		final FEN_Listes.GWDLOOP_T loop = FENETRE.mWD_LOOP_T;
		ModeCheck.executer(() -> {
			WDAPIZoneRepetee.zoneRepeteeAjoute(loop, "Anna\t7");
			WDAPIZoneRepetee.zoneRepeteeAjoute(loop, "Bob\t8");
		});
		attendre();
		final ListView liste = (ListView) loop.getVue();
		// The long press on position 1 (Bob) is sent straight through the listener, and then the
		// context menu is shown.
		liste.getOnItemLongClickListener().onItemLongClick(liste, null, 1, 1);
		assertTrue(liste.showContextMenu());
		attendre();
		final AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		// The menu appears as a list dialog holding only Voir.
		assertEquals(1, menu.getListView().getAdapter().getCount());
		// Choosing it runs selectionOptionMenu, which reads the Nom of the long-pressed row.
		menu.getListView().performItemClick(null, 0, 0);
		attendre();
		assertEquals("Bob", FENETRE.optionChoisie);
		ModeCheck.executer(() -> WDAPIZoneRepetee.zoneRepeteeSupprimeTout(loop));
		attendre();
	}

	@Test
	public void comboAndRadioSelectionsRunTheirCode()
	{
		final FEN_Listes.GWDCOMBO_T combo = FENETRE.mWD_COMBO_T;
		ModeCheck.executer(() -> {
			// Emptied first; Rood, then Groen with link G, then <alle> inserted at 1 give the
			// order <alle>, Rood, Groen.
			WDAPIListe.listeSupprimeTout(combo);
			WDAPIListe.listeAjoute(combo, "Rood");
			WDAPIListe.listeAjoute(combo, "Groen" + WDAPIDessin.gLien("G").getString());
			WDAPIListe.listeInsere(combo, "<alle>", new WDEntier(1));
			// Count 3; the search for G with true finds Groen at 3, and Rood is at 2; together
			// they give "332".
			lus[0] = WDAPIListe.listeOccurrence(combo).getString() + WDAPIListe.listeCherche(combo, "G", true).getString() + WDAPIListe.listeCherche(combo, "Rood").getString();
		});
		attendre();
		// the emptied combo selects its first element once the code that filled it has ended
		ModeCheck.executer(() -> lus[1] = combo.getValeur().getString() + combo.getValeurAffichee().getString());
		attendre();
		assertEquals("332", lus[0]);
		assertEquals("1<alle>", lus[1]);

		final Spinner liste = (Spinner) combo.getCompPrincipal();
		// Selecting adapter position 2 (Groen) through the listener runs selectionLigne and
		// modification once each.
		liste.getOnItemSelectedListener().onItemSelected(liste, null, 2, 2);
		attendre();
		assertEquals(1, FENETRE.nbSelectionsCombo);
		assertEquals(1, FENETRE.nbModificationsCombo);
		assertEquals("Groen", FENETRE.comboChoisi);
		assertEquals("G", FENETRE.comboLien);
		// Setting value 1 from code moves the spinner to position 0 but runs no selection code, so
		// the count stays at 1.
		ModeCheck.executer(() -> combo.setValeur(1));
		attendre();
		assertEquals(0, liste.getSelectedItemPosition());
		assertEquals(1, FENETRE.nbSelectionsCombo);

		final RadioGroup radio = (RadioGroup) FENETRE.mWD_RADIO_T.getVue();
		// The initial value "1" checks the first radio button.
		assertTrue(((RadioButton) radio.getChildAt(0)).isChecked());
		((RadioButton) radio.getChildAt(1)).performClick();
		attendre();
		// The click on the second button runs modification, which reads 2.
		assertEquals(2, FENETRE.radio);
	}

	@Test
	public void fichierVersEcranShowsTheRecordInTheBoundControls()
	{
		WDProjet.getInstance().setNomAnalyseProjet("braribex_handheld1");
		// The analysis is needed to find the file perceel and is loaded only while the context is
		// not yet enabled.
		if (!WDContext.getInstance().isEnabled()) {
			HFConnectionFacade.loadAnalysis(WDContext.getInstance());
		}
		ModeCheck.executer(() -> {
			// The buffer item is set directly, with no database read, and then copied into the
			// bound label.
			WDAPIHF.getFichierSansCasseNiAccent("perceel").getRubriqueSansCasseNiAccent("perceelsnaam").setValeur("Akker 3");
			WDAPIFenetre.fichierVersEcran(FENETRE, WDAPIHF.getFichierSansCasseNiAccent("perceel"));
		});
		attendre();
		assertEquals("Akker 3", ((TextView) FENETRE.mWD_STC_Perceel.getVue()).getText().toString());
	}

	@Test
	public void internalWindowIsShownInItsControlAndSwitched()
	{
		final FEN_Listes.GWDIWC_T champ = FENETRE.mWD_IWC_T;
		// The control already holds IW_A, built when the window opened, and its init ran on the
		// 4GL thread.
		final WDFenetreInterne a = champ.getFenetreInterne();
		assertTrue(a instanceof IW_A);
		assertEquals("4GL", IW_A.threadInit);
		// Its label can be reached through the control by name, and its parent window is
		// FEN_Listes.
		assertSame(((IW_A) a).mWD_STC_A, champ.get("STC_A"));
		assertSame(FENETRE, ((IW_A) a).mWD_STC_A.getFenetreMere());
		assertSame(a.getVue(), ((ViewGroup) champ.getVue()).getChildAt(0));

		ModeCheck.executer(() -> WDAPIFenetreInterne.changeFenetreSource(champ, new WDChaineU("IW_B")));
		attendre();
		final IW_B b = (IW_B) champ.getFenetreInterne();
		assertSame(b.getVue(), ((ViewGroup) champ.getVue()).getChildAt(0));
		// The switch replaces the old internal window instead of adding to it, so the control
		// keeps one child.
		assertEquals(1, ((ViewGroup) champ.getVue()).getChildCount());
		b.mWD_BTN_B.getVue().performClick();
		attendre();
		// The button inside the swapped-in window runs its click code on the 4GL thread.
		assertEquals("4GL", IW_B.clic);
		// After the switch, the old internal window no longer finds its label.
		assertNull(a.getChamp("STC_A"));
	}
}
