/*
 * Opens a window class built in code under Robolectric and checks its controls, dialogs, toast,
 * timer and closing. Calls into the 4GL layer are started through ModeCheck.executer. The test
 * thread then runs attendre, which idles the main looper and launches each activity that was asked
 * for, until the thread named 4GL waits again. The window is one static instance, registered with
 * the project by name and returned by its activity class. Its fields are written on the 4GL thread
 * and read here, so they are volatile. Each test must reset the fields it checks, and each test
 * ends by closing the window.
 */
package fr.pcsoft.wdjava.framework.ihm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIToast;
import fr.pcsoft.wdjava.api.WDVM.WDAPITimer;
import fr.pcsoft.wdjava.framework.WDChaineA;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;
import fr.pcsoft.wdjava.framework.ihm.activite.WDActivite;
import fr.pcsoft.wdjava.framework.ihm.execution.ModeCheck;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.thread.ThreadHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// A window built the way the generated ones are: opening it starts its activity and runs its init on the 4GL
// thread, a click runs the button's code there, dialogs wait for the user's answer, a timer runs its procedure,
// closing finishes the activity.
@RunWith(RobolectricTestRunner.class)
public class FenetreTest
{
	/**
	 * A single shared window: the project registers it and WDActiviteFenetre returns it, so every
	 * test works on the same object.
	 */
	static final FEN_Test FENETRE = new FEN_Test();

	static class ProjetTest extends WDProjet
	{
		/**
		 * Registers the window under the name FEN_Test, the name that fenEtat later looks it up
		 * by.
		 */
		ProjetTest()
		{
			ajouterFenetre("FEN_Test", FENETRE);
		}

		@Override
		public void initProjet()
		{
		}
	}

	public static class FEN_Test extends WDFenetre
	{
		/**
		 * Written on the 4GL thread by init, declarerGlobale and the click code, and read on the
		 * test thread; volatile makes those writes visible here.
		 */
		volatile String threadInit, threadClic, parametre, reponse;
		/**
		 * Set only after the error dialog returns, so it shows whether erreur is still waiting.
		 */
		volatile boolean erreurVue;
		volatile int tics;

		public GWDBTN_OK mWD_BTN_OK;
		public GWDBTN_Timer mWD_BTN_Timer;
		public GWDSTC_Info mWD_STC_Info;
		public GWDEDT_Nom mWD_EDT_Nom;

		class GWDBTN_OK extends WDBouton
		{
			@Override
			public void clicSurBoutonGauche()
			{
				// The base click handling runs first; the thread name is then recorded so the test
				// can check the code ran on the 4GL thread.
				super.clicSurBoutonGauche();
				threadClic = Thread.currentThread().getName();
				// ouiNon holds this thread until a dialog button is pressed; the test presses the
				// negative and then the positive button, giving "non" and then "oui".
				reponse = WDAPIDialogue.ouiNon("Continuer ?").opEgal(true) ? "oui" : "non";
				mWD_STC_Info.setValeur(reponse);
				// erreur also holds the thread until its dialog is dismissed, so erreurVue stays
				// false until then.
				WDAPIDialogue.erreur("Fin");
				erreurVue = true;
				WDAPIToast.toastAffiche(reponse);
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				// Each control is tied to its window first; name, caption, position and size
				// follow, and terminerInitialisation comes last.
				setFenetre(FEN_Test.this.getWDFenetreThis());
				setNom("BTN_OK");
				setLibelle("OK");
				setPositionInitiale(10, 20);
				setTailleInitiale(100, 40);
				setStyleCadreRepos(2, 13553358, 1644825, 0, 4, 4);
				// The click listener is what lets performClick on the view reach
				// clicSurBoutonGauche.
				activerEcoute();
				terminerInitialisation();
			}

			@Override
			public void activerEcoute()
			{
				activerEcouteurClic();
			}
		}

		class GWDBTN_Timer extends WDBouton
		{
			@Override
			public void clicSurBoutonGauche()
			{
				super.clicSurBoutonGauche();
				// Starts timer 7, which calls fWD_tic by name on this window; fWD_tic ends the
				// same id on its second tick.
				WDAPITimer.timerSys(new WDChaineA("fWD_tic"), 1, 7L);
			}

			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(FEN_Test.this.getWDFenetreThis());
				setNom("BTN_Timer");
				setLibelle("Timer");
				setPositionInitiale(120, 20);
				setTailleInitiale(100, 40);
				activerEcoute();
				terminerInitialisation();
			}

			@Override
			public void activerEcoute()
			{
				activerEcouteurClic();
			}
		}

		class GWDSTC_Info extends WDLibelle
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(FEN_Test.this.getWDFenetreThis());
				setNom("STC_Info");
				setLibelle("Info");
				setPositionInitiale(10, 70);
				setTailleInitiale(200, 30);
				setStyleLibelle(16777215, -1, creerPolice("Droid Sans", -9.0, 0), 0);
				terminerInitialisation();
			}
		}

		class GWDEDT_Nom extends WDChampSaisieSimple
		{
			@Override
			public void initialiserObjet()
			{
				super.initialiserObjet();
				setFenetre(FEN_Test.this.getWDFenetreThis());
				// Splits the 200-pixel-wide control into a caption area from 0 to 60 and an input
				// area from 60 to 200.
				setRectLibelle(0, 0, 60, 40);
				setRectCompPrincipal(60, 0, 140, 40);
				setNom("EDT_Nom");
				setLibelle("Nom");
				setPositionInitiale(10, 110);
				setTailleInitiale(200, 40);
				setValeurInitiale("");
				terminerInitialisation();
			}
		}

		public void fWD_tic()
		{
			// The body runs between initExecProcLocale and finExecProcLocale; the finally block
			// makes sure the end call runs even if the body throws.
			initExecProcLocale("Tic");
			try {
				tics++;
				// The second tick ends timer 7; the test then waits to check that no third tick
				// arrives.
				if (tics == 2) {
					WDAPITimer.finTimerSys(7);
				}
			}
			finally {
				finExecProcLocale();
			}
		}

		@Override
		public void declarerGlobale(final WDObjet[] p)
		{
			// p holds the window's opening parameters, so with ouvreFille(FENETRE, "p1") p[0] is
			// "p1"; a null or empty p gives null.
			super.declarerGlobale(p);
			parametre = p != null && p.length > 0 ? p[0].getString() : null;
		}

		@Override
		public void init()
		{
			// Runs on the 4GL thread as the window opens; the "abc" set here replaces the edit's
			// empty initial value.
			super.init();
			threadInit = Thread.currentThread().getName();
			mWD_EDT_Nom.setValeur("abc");
		}

		@Override
		protected void creerChamps()
		{
			// initialiserObjet below uses these fields, so they must exist by then.
			mWD_BTN_OK = new GWDBTN_OK();
			mWD_BTN_Timer = new GWDBTN_Timer();
			mWD_STC_Info = new GWDSTC_Info();
			mWD_EDT_Nom = new GWDEDT_Nom();
		}

		@Override
		public void initialiserObjet()
		{
			setNom("FEN_Test");
			setTitre("Test");
			setCouleurFond(1644825);
			setPositionInitiale(0, 0);
			setTailleInitiale(320, 480);
			// Each control is initialised and then added under the same name it gives itself; the
			// window's own terminerInitialisation comes after all four.
			mWD_BTN_OK.initialiserObjet();
			ajouter("BTN_OK", mWD_BTN_OK);
			mWD_BTN_Timer.initialiserObjet();
			ajouter("BTN_Timer", mWD_BTN_Timer);
			mWD_STC_Info.initialiserObjet();
			ajouter("STC_Info", mWD_STC_Info);
			mWD_EDT_Nom.initialiserObjet();
			ajouter("EDT_Nom", mWD_EDT_Nom);
			terminerInitialisation();
		}

		@Override
		public boolean isMaximisee()
		{
			return true;
		}

		/**
		 * The activity class that the framework starts for this window; it hands back the shared
		 * static instance.
		 */
		public static class WDActiviteFenetre extends WDActivite
		{
			@Override
			protected WDFenetre getFenetre()
			{
				return FENETRE;
			}
		}
	}

	/**
	 * The last activity started by attendre; fermer checks that it is finishing.
	 */
	private Activity activiteFenetre;

	@Before
	public void ouvrir()
	{
		// The project is built and initialised once; later tests find the ProjetTest instance
		// already in place.
		if (!(WDProjet.getInstance() instanceof ProjetTest)) {
			new ProjetTest().initialiserProjet("Test", "", new String[0]);
		}
		CurrentActivity.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
		// Opens the window with the parameter "p1"; its activity starts only when attendre
		// launches the intent that was queued.
		ModeCheck.executer(() -> WDAPIFenetre.ouvreFille(FENETRE, new WDChaineU("p1")));
		attendre();
	}

	/** The driver: idles the main looper and starts the activities asked for, until the 4GL thread waits. */
	private void attendre()
	{
		// Up to 5000 rounds, each sleeping at least 1 ms, before the test fails.
		for (int i = 0; i < 5000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			// Robolectric does not launch started activities by itself, so the next queued intent
			// is built into a real activity; setup() runs it through create, start and resume.
			final Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (intent != null) {
				try {
					activiteFenetre = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
				}
				catch (final ClassNotFoundException e) {
					throw new AssertionError(e);
				}
				// After a launch the loop goes round again without the idle check, because the new
				// activity may post more work or start another activity.
				continue;
			}
			// Returns only when the 4GL thread is waiting and the main looper has nothing pending;
			// checking one of the two alone could miss work still passing between them.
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

	private void fermer()
	{
		// attendre lets the 4GL and main threads carry out the close.
		ModeCheck.executer(() -> WDAPIFenetre.ferme(FENETRE));
		attendre();
		assertTrue(activiteFenetre.isFinishing());
		// The state read by name after closing must be 8, whereas the first test reads 0 while the
		// window is open.
		assertEquals(8, WDAPIFenetre.fenEtat(new WDChaineA("FEN_Test")).getInt());
	}

	@Test
	public void ouvreFilleStartsTheActivityRunsInitAndPlacesControls()
	{
		assertTrue(activiteFenetre instanceof FEN_Test.WDActiviteFenetre);
		// init ran on the thread named 4GL, not on the test or main thread.
		assertEquals("4GL", FENETRE.threadInit);
		assertEquals("p1", FENETRE.parametre);
		assertEquals(0, WDAPIFenetre.fenEtat(FENETRE).getInt());
		final Button bouton = (Button) FENETRE.mWD_BTN_OK.getVue();
		assertEquals("OK", bouton.getText().toString());
		final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) bouton.getLayoutParams();
		// The position and size set in initialiserObjet become the button's FrameLayout margins
		// and width: 10, 20 and 100.
		assertEquals(10, lp.leftMargin);
		assertEquals(20, lp.topMargin);
		assertEquals(100, lp.width);
		assertTrue(activiteFenetre.getWindow().getDecorView().findViewById(android.R.id.content) != null);
		// The window's view is the first child of the activity's content view.
		assertEquals(FENETRE.getVue(), ((android.view.ViewGroup) activiteFenetre.findViewById(android.R.id.content)).getChildAt(0));
		assertEquals("Info", ((TextView) FENETRE.mWD_STC_Info.getVue()).getText().toString());
		assertEquals("abc", ((EditText) FENETRE.mWD_EDT_Nom.getCompPrincipal()).getText().toString());
		assertEquals("Test", activiteFenetre.getTitle().toString());
		fermer();
	}

	@Test
	public void clickRunsCodeOn4GLThreadAndDialogsWaitForTheAnswer()
	{
		// Negative first, then positive, on the same window, so each round resets erreurVue.
		for (final int bouton : new int[] { AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE }) {
			FENETRE.erreurVue = false;
			// The click returns at once; the button code runs on the 4GL thread and stops inside
			// ouiNon, which is when attendre returns.
			FENETRE.mWD_BTN_OK.getVue().performClick();
			attendre();
			assertEquals("4GL", FENETRE.threadClic);
			final AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
			assertTrue(question.isShowing());
			question.getButton(bouton).performClick();
			attendre();
			final String attendu = bouton == AlertDialog.BUTTON_POSITIVE ? "oui" : "non";
			assertEquals(attendu, FENETRE.reponse);
			assertEquals(attendu, ((TextView) FENETRE.mWD_STC_Info.getVue()).getText().toString());
			final AlertDialog erreur = (AlertDialog) ShadowDialog.getLatestDialog();
			// A new dialog for erreur is showing, and erreurVue is still false, so the 4GL thread
			// is held inside erreur.
			assertTrue(erreur != question && erreur.isShowing());
			assertFalse(FENETRE.erreurVue);
			// Dismissing it lets the click code finish, and that code shows the toast.
			erreur.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			attendre();
			assertTrue(FENETRE.erreurVue);
			assertEquals(attendu, ShadowToast.getTextOfLatestToast());
		}
		fermer();
	}

	@Test
	public void timerRunsItsProcedureUntilEnded() throws InterruptedException
	{
		FENETRE.tics = 0;
		// The click starts the timer; ticks arrive on their own, so the loop polls up to 200 times
		// for two ticks.
		FENETRE.mWD_BTN_Timer.getVue().performClick();
		for (int i = 0; i < 200 && FENETRE.tics < 2; i++) {
			attendre();
			Thread.sleep(10);
		}
		// An extra wait and a final attendre let any third tick run before the count is checked.
		Thread.sleep(100);
		attendre();
		assertEquals(2, FENETRE.tics);
		fermer();
	}
}
