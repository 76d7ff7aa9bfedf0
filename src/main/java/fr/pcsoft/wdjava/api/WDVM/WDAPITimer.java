// System timers: a procedure called every so many hundredths of a second, as 4GL code, until the timer ends
// or its window closes.
package fr.pcsoft.wdjava.api.WDVM;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.execution.ContexteFonction;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.execution.ModeCheck;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class WDAPITimer
{
	/**
	 * One daemon timer thread runs every system timer, so it does not keep the process alive.
	 */
	private static final Timer horloge = new Timer("TimerSys", true);
	/**
	 * Each identifier maps to its current task; all access is synchronized on this map.
	 */
	private static final HashMap<Long, TimerTask> timers = new HashMap<Long, TimerTask>();

	public static WDEntier timerSys(final WDObjet procedure, final int intervalle, final long identifiant)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("TimerSys");
		try {
			final String nom = procedure.getString();
			final WDFenetre fenetre = (WDFenetre) WDAppelContexte.getContexte().getFenetreEnCours();
			final TimerTask tache = new TimerTask() {
				// Set while a call is queued but not yet started, so ticks arriving meanwhile are
				// dropped instead of piling up. It is volatile because the timer thread sets it
				// and the executing thread clears it.
				private volatile boolean enAttente = false;

				@Override
				public void run()
				{
					if (fenetre != null && !fenetre.estOuverte()) {
						cancel();
						return;
					}
					if (enAttente) {
						return;
					}
					enAttente = true;
					ModeCheck.executer(new Runnable() {
						@Override
						public void run()
						{
							// Cleared before the procedure runs, so one more call can be queued
							// while this one is still running.
							enAttente = false;
							final WDContexte c = WDAppelContexte.getContexte();
							c.initPCodeExecProcLocale(nom, fenetre);
							try {
								WDAPIVM.appelerProcedure(nom, fenetre, null);
							}
							finally {
								c.finPCode();
							}
						}
					});
				}
			};
			synchronized (timers) {
				// Reusing an identifier cancels the timer it already named.
				final TimerTask ancienne = timers.put(identifiant, tache);
				if (ancienne != null) {
					ancienne.cancel();
				}
			}
			// The interval is in hundredths of a second: 50 gives 500 ms, and 0 or less gives 10
			// ms.
			final long periode = Math.max(1, intervalle) * 10L;
			horloge.schedule(tache, periode, periode);
			return new WDEntier((int) identifiant);
		}
		finally {
			contexte.finExecFoncWL();
		}
	}

	public static void finTimerSys(final int identifiant)
	{
		final WDContexte contexte = ContexteFonction.ouvrirContexte("FinTimerSys");
		try {
			synchronized (timers) {
				// The key is widened to long because an Integer key would never equal the stored
				// Long keys.
				final TimerTask tache = timers.remove((long) identifiant);
				if (tache != null) {
					tache.cancel();
				}
			}
		}
		finally {
			contexte.finExecFoncWL();
		}
	}
}
