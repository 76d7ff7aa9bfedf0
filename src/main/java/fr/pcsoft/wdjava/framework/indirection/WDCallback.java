// A procedure found by its name (global, of a window, or "Class.procedure"), called back with 4GL values.
package fr.pcsoft.wdjava.framework.indirection;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaineU;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

public class WDCallback
{
	private final String nom;
	private final Object cible;
	private final Method[] methodes;

	private WDCallback(String nom, Object cible, Method[] methodes)
	{
		this.nom = nom;
		this.cible = cible;
		this.methodes = methodes;
	}

	/**
	 * La procédure de ce nom, null s'il n'y en a pas: "Fenetre.Procedure", "Classe.Procedure", sinon une
	 * procédure de la fenêtre en cours puis une procédure globale du projet. nbParametre (-1 : indifférent)
	 * écarte les procédures qui en attendent plus.
	 */
	public static WDCallback chercherProcedure(String nom, int nbParametre)
	{
		WDProjet projet = WDProjet.getInstance();
		int point = nom.lastIndexOf('.');
		if (point > 0)
		{
			String proprietaire = nom.substring(0, point);
			String procedure = nom.substring(point + 1);
			Object fenetre = projet.getFenetre(proprietaire);
			if (fenetre != null)
			{
				return trouver(nom, fenetre, fenetre.getClass(), procedure, nbParametre);
			}
			Class classe = chargerClasse(projet, proprietaire);
			return classe == null ? null : trouver(nom, null, classe, procedure, nbParametre);
		}
		Object fenetre = WDAppelContexte.getContexte().getFenetreEnCours();
		if (fenetre != null)
		{
			WDCallback callback = trouver(nom, fenetre, fenetre.getClass(), nom, nbParametre);
			if (callback != null)
			{
				return callback;
			}
		}
		String[] collections = projet.getNomCollectionProcedure();
		if (collections != null)
		{
			for (String collection : collections)
			{
				Class classe = chargerClasse(projet, collection);
				WDCallback callback = classe == null ? null : trouver(nom, null, classe, nom, nbParametre);
				if (callback != null)
				{
					return callback;
				}
			}
		}
		return null;
	}

	/** Exécute la procédure de ce nom; erreur si elle n'existe pas. */
	public static WDObjet executerProcWL(String nom, WDObjet[] parametres)
	{
		WDCallback callback = chercherProcedure(nom, -1);
		if (callback == null)
		{
			WDObjet.erreur("The procedure " + nom + " does not exist.");
		}
		try
		{
			return (WDObjet) callback.executerProcedureCallback(parametres, 0);
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
		catch (InvocationTargetException e)
		{
			Throwable cause = e.getTargetException();
			if (cause instanceof RuntimeException)
			{
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error)
			{
				throw (Error) cause;
			}
			throw new IllegalStateException(cause);
		}
	}

	public static WDObjet creerParamCallback(String valeur)
	{
		return new WDChaineU(valeur);
	}

	public static WDObjet creerParamCallback(int valeur)
	{
		return new WDEntier(valeur);
	}

	public static WDObjet creerParamCallback(long valeur)
	{
		return new WDEntier8(valeur);
	}

	public static WDObjet creerParamCallback(double valeur)
	{
		return new WDReel(valeur);
	}

	public static WDObjet creerParamCallback(boolean valeur)
	{
		return new WDBooleen(valeur);
	}

	public static WDObjet creerParamCallback(WDObjet valeur)
	{
		return valeur;
	}

	/** Le nombre de paramètres que la procédure attend (sa forme la plus complète). */
	public int getNbParametre()
	{
		int n = 0;
		for (Method m : methodes)
		{
			n = Math.max(n, m.getParameterTypes().length);
		}
		return n;
	}

	/**
	 * Appelle la procédure: la forme qui a autant de paramètres, sinon la plus proche (les paramètres en trop
	 * sont ignorés). Rend ce que la procédure renvoie (null pour une procédure sans valeur de retour).
	 */
	public Object executerProcedureCallback(WDObjet[] parametres, int mode) throws IllegalAccessException, InvocationTargetException
	{
		Method choisie = methodes[0];
		for (Method m : methodes)
		{
			int n = m.getParameterTypes().length;
			int nChoisie = choisie.getParameterTypes().length;
			if (n == parametres.length || (nChoisie != parametres.length && n <= parametres.length && (n > nChoisie || nChoisie > parametres.length)))
			{
				choisie = m;
			}
		}
		int n = choisie.getParameterTypes().length;
		Object[] arguments = new Object[n];
		for (int i = 0; i < n; i++)
		{
			arguments[i] = i < parametres.length ? parametres[i] : null;
		}
		return choisie.invoke(cible, arguments);
	}

	@Override
	public String toString()
	{
		return nom;
	}

	private static Class chargerClasse(WDProjet projet, String nomClasse)
	{
		String paquet = projet.getClass().getPackage() != null ? projet.getClass().getPackage().getName() : projet.getPackageRacine();
		try
		{
			return Class.forName(paquet.isEmpty() ? nomClasse : paquet + "." + nomClasse);
		}
		catch (ClassNotFoundException e)
		{
			return null;
		}
	}

	/** Les méthodes nommées procedure ou "fWD_" + procedure (sans casse) dont tous les paramètres sont des WDObjet. */
	private static WDCallback trouver(String nom, Object cible, Class classe, String procedure, int nbParametre)
	{
		ArrayList<Method> trouvees = new ArrayList<Method>();
		for (Class c = classe; c != null && c != Object.class; c = c.getSuperclass())
		{
			for (Method m : c.getDeclaredMethods())
			{
				if (!(m.getName().equalsIgnoreCase(procedure) || m.getName().equalsIgnoreCase("fWD_" + procedure)))
				{
					continue;
				}
				if (cible == null && !Modifier.isStatic(m.getModifiers()))
				{
					continue;
				}
				if (nbParametre >= 0 && m.getParameterTypes().length > nbParametre)
				{
					continue;
				}
				boolean ok = true;
				for (Class p : m.getParameterTypes())
				{
					ok &= p == WDObjet.class;
				}
				if (ok)
				{
					m.setAccessible(true);
					trouvees.add(m);
				}
			}
			if (!trouvees.isEmpty())
			{
				break;
			}
		}
		return trouvees.isEmpty() ? null : new WDCallback(nom, cible, trouvees.toArray(new Method[0]));
	}
}
