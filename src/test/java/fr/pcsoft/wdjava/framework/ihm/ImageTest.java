/*
 * Checks the image control's drawing and tap handling under Robolectric with native graphics, so
 * bitmaps hold real pixels. The first test draws into a 40x40 control that has no activity. The
 * second test places the control in a live activity, sends touch events to it, and polls the main
 * looper until the click code has recorded the position.
 */
package fr.pcsoft.wdjava.framework.ihm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDOBJ.WDAPIDivers;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

// The image control as the map windows use it: a picture file copied into it at an offset, a line drawn over it,
// and a tap on it running its click code with the tapped point in sourisPosX/sourisPosY.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageTest
{
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/**
	 * An image control whose Android context is the activity passed in; that activity is null in
	 * the drawing test.
	 */
	static class IMG_Carte extends WDImage
	{
		final Activity activite;
		/**
		 * Set by the click code, which may run off the test thread, hence volatile; it stays null
		 * until a click.
		 */
		volatile String clic = null;

		IMG_Carte(final Activity activite)
		{
			this.activite = activite;
		}

		@Override
		protected Context getContexteAndroid()
		{
			return activite;
		}

		@Override
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Records the tap as "x,y" from sourisPosX and sourisPosY.
			clic = WDAPIDivers.sourisPosX().getInt() + "," + WDAPIDivers.sourisPosY().getInt();
		}
	}

	/**
	 * A 40x40 control with its click listener on; the caller finishes initialisation when it needs
	 * a view.
	 */
	private IMG_Carte image(final Activity activite)
	{
		final IMG_Carte image = new IMG_Carte(activite);
		image.setNom("IMG_Carte");
		image.setTailleInitiale(40, 40);
		image.activerEcouteurClic();
		return image;
	}

	@Test
	public void pictureFileCopiedAtAnOffsetThenALineDrawnOverIt() throws Exception
	{
		final File tuile = dossier.newFile("tuile.png");
		// A 20x20 all-green PNG is written as the source file.
		final Bitmap vert = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
		vert.eraseColor(Color.GREEN);
		try (FileOutputStream sortie = new FileOutputStream(tuile)) {
			vert.compress(Bitmap.CompressFormat.PNG, 100, sortie);
		}
		final IMG_Carte carte = image(null);

		WDAPIDessin.dDebutDessin(carte, 0);
		// As the pixel checks below show, the tile lands at 10,10: green at 15,15, and still
		// transparent (0) at 5,5.
		assertEquals(true, WDAPIDessin.dCopieImage(new WDChaineU(tuile.getPath()), carte, -1, 0, 0, 20, 20, 10, 10).getBoolean());
		WDAPIDessin.dDebutDessin(carte, 1);
		WDAPIDessin.dLigne(0, 25, 39, 25, WDAPIDessin.rvb(255, 0, 0).getInt(), 3);

		final Bitmap resultat = carte.getImage();
		assertEquals(40, resultat.getWidth());
		assertEquals(Color.GREEN, resultat.getPixel(15, 15));
		assertEquals(0, resultat.getPixel(5, 5));
		assertEquals(Color.RED, resultat.getPixel(20, 25));
		assertEquals(Color.RED, resultat.getPixel(35, 25));
		assertEquals(Color.GREEN, resultat.getPixel(20, 28));
	}

	@Test
	public void tapRunsTheClickCodeWithTheTouchPosition() throws InterruptedException
	{
		final Activity activite = Robolectric.buildActivity(Activity.class).setup().get();
		CurrentActivity.setActivity(activite);
		final IMG_Carte carte = image(activite);
		carte.terminerInitialisation();
		final FrameLayout contenu = new FrameLayout(activite);
		contenu.addView(carte.getVue());
		activite.setContentView(contenu);
		shadowOf(Looper.getMainLooper()).idle();

		final View vue = carte.getVue();
		final long t = SystemClock.uptimeMillis();
		// A down and then an up event 50 ms later at 12,30 in view coordinates make a tap.
		vue.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 12, 30, 0));
		vue.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 12, 30, 0));
		// The click code does not run during dispatch, so the main looper is idled and polled up
		// to 500 times.
		for (int i = 0; i < 500 && carte.clic == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		assertEquals("12,30", carte.clic);
	}
}
