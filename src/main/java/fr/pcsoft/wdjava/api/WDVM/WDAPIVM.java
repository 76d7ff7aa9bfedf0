// The 4GL virtual-machine functions the app calls: run modes, language, last error, variable reset and stopwatch.
package fr.pcsoft.wdjava.api.WDVM;

import android.os.Build;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDuree;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.conversion.Stopwatch;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.execution.ContexteFonction;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

public class WDAPIVM
{
	// ---------------------------------------------------------------- fonctions hors interface

	/** Paramètre d'erreurInfo donnant le message complet de la dernière erreur. */
	private static final int ERR_COMPLET = 19;

	private static final Stopwatch chrono = new Stopwatch(1);

	/** Le code s'exécute-t-il depuis l'environnement de test (jamais dans l'application installée). */
	public static WDBooleen enModeTest()
	{
		return new WDBooleen(false);
	}

	public static WDBooleen enModeAndroid()
	{
		return new WDBooleen(true);
	}

	public static WDBooleen enModeSimulateur()
	{
		return new WDBooleen(false);
	}

	/** Vrai sur un émulateur Android (image système générique du SDK). */
	public static WDBooleen enModeEmulateurAndroid()
	{
		return new WDBooleen(Build.FINGERPRINT.startsWith("generic") || Build.PRODUCT.contains("sdk"));
	}

	/** Change la langue d'affichage du projet et renvoie la précédente. */
	public static WDEntier nation(int langue)
	{
		int ancienne = WDProjet.getInstance().getLangueCourante();
		WDProjet.getInstance().setLangueCourante(langue);
		return new WDEntier(ancienne);
	}

	public static WDChaine erreurInfo()
	{
		return erreurInfo(ERR_COMPLET);
	}

	/** Une information sur la dernière erreur non fatale (1 = message et détail, 19 = message complet). */
	public static WDChaine erreurInfo(int info)
	{
		WDContexte contexte = ContexteFonction.getContexte("ErreurInfo");
		try
		{
			return new WDChaine(WDErreurManager.formatLastError(contexte, info));
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	/** Remet la variable à sa valeur initiale. */
	public static void variableRAZ(WDObjet variable)
	{
		variable.getValeur().razVariable();
	}

	public static void chronoDebut()
	{
		chrono.start();
	}

	/** Arrête le chronomètre et renvoie le temps écoulé depuis chronoDebut. */
	public static WDDuree chronoFin()
	{
		chrono.stop();
		return new WDDuree(chrono.getElapsedTime());
	}

	// ---------------------------------------------------------------- fin des fonctions hors interface

	// ---------------------------------------------------------------- fonctions d'interface (4GL thread, fenêtres)

	/**
	 * Lets other work go on: below zero, runs the queued 4GL code (clicks, timers) for that many
	 * hundredths of a second; above zero, only waits that long.
	 */
	public static void multitache(int duree)
	{
		if (duree <= 0 && fr.pcsoft.wdjava.framework.thread.ThreadHelper.isThread4GL())
		{
			fr.pcsoft.wdjava.framework.thread.ThreadHelper.traiterTaches(-duree * 10L);
			return;
		}
		try
		{
			Thread.sleep(Math.abs(duree) * 10L);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Runs the code of an event of a control (18: click), or a procedure given by its name
	 * ("WIN_X.Procedure", "Procedure", "fWD_procedure", ...).
	 */
	public static WDObjet executeTraitement(WDObjet element, int traitement, WDObjet... parametres)
	{
		WDContexte contexte = ContexteFonction.ouvrirContexte("ExecuteTraitement");
		try
		{
			if (element instanceof fr.pcsoft.wdjava.framework.ihm.ControlBase)
			{
				((fr.pcsoft.wdjava.framework.ihm.ControlBase) element).appelPCode(traitement);
				return new WDBooleen(true);
			}
			WDObjet resultat = appelerProcedure(element.getString(), (fr.pcsoft.wdjava.framework.ihm.WDFenetre) contexte.getFenetreEnCours(), parametres);
			return resultat != null ? resultat : new WDBooleen(true);
		}
		finally
		{
			contexte.finExecFoncWL();
		}
	}

	/**
	 * Ends the application: closes its windows and stops the running code.
	 */
	public static void finProgramme()
	{
		WDProjet.getInstance().terminerApplication();
		throw new ThreadDeath();
	}

	/**
	 * Calls the procedure of that name: a procedure of a window (named before the point, or the given
	 * window) or a global procedure of the project's collections.
	 */
	static WDObjet appelerProcedure(String nom, fr.pcsoft.wdjava.framework.ihm.WDFenetre fenetreParDefaut, WDObjet[] parametres)
	{
		WDProjet projet = WDProjet.getInstance();
		int point = nom.lastIndexOf('.');
		String methode = nom.substring(point + 1);
		if (!methode.startsWith("fWD_"))
		{
			methode = "fWD_" + (methode.startsWith("_") ? methode : Character.toLowerCase(methode.charAt(0)) + methode.substring(1));
		}
		Object cible = fenetreParDefaut;
		Class<?> classe = null;
		if (point > 0)
		{
			String prefixe = nom.substring(0, point);
			prefixe = prefixe.substring(prefixe.lastIndexOf('.') + 1);
			if (prefixe.startsWith("get") && prefixe.endsWith("()"))
			{
				prefixe = prefixe.substring(3, prefixe.length() - 2);
			}
			cible = projet.getFenetre(prefixe);
			if (cible == null)
			{
				classe = chargerClasse(projet, prefixe);
			}
		}
		WDObjet[] args = parametres != null ? parametres : new WDObjet[0];
		java.lang.reflect.Method m = cible != null ? chercherMethode(cible.getClass(), methode, args.length) : null;
		if (m == null && classe != null)
		{
			m = chercherMethode(classe, methode, args.length);
		}
		if (m == null && cible != null && point < 0)
		{
			cible = null;
		}
		for (int i = 0; m == null && i < projet.getNomCollectionProcedure().length; i++)
		{
			Class<?> collection = chargerClasse(projet, projet.getNomCollectionProcedure()[i]);
			m = collection != null ? chercherMethode(collection, methode, args.length) : null;
		}
		if (m == null)
		{
			WDErreurManager.throwMessage(nom + ": unknown procedure.");
		}
		try
		{
			m.setAccessible(true);
			Object resultat = m.invoke(java.lang.reflect.Modifier.isStatic(m.getModifiers()) ? null : cible, (Object[]) args);
			return resultat instanceof WDObjet ? (WDObjet) resultat : null;
		}
		catch (java.lang.reflect.InvocationTargetException e)
		{
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException)
			{
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error)
			{
				throw (Error) cause;
			}
			throw new RuntimeException(cause);
		}
		catch (IllegalAccessException e)
		{
			throw new RuntimeException(e);
		}
	}

	private static Class<?> chargerClasse(WDProjet projet, String nomClasse)
	{
		try
		{
			return Class.forName(projet.getClass().getPackage().getName() + "." + nomClasse);
		}
		catch (ClassNotFoundException e)
		{
			return null;
		}
	}

	private static java.lang.reflect.Method chercherMethode(Class<?> classe, String nom, int nbParametres)
	{
		for (Class<?> c = classe; c != null; c = c.getSuperclass())
		{
			for (java.lang.reflect.Method m : c.getDeclaredMethods())
			{
				if (m.getName().equals(nom) && m.getParameterTypes().length == nbParametres)
				{
					return m;
				}
			}
		}
		return null;
	}
}
