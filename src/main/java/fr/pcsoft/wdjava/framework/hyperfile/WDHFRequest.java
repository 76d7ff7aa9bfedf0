// A query run by hExecuteRequeteSQL: its SQL text run as given on a connection's SQLite database, its result read row by row.
package fr.pcsoft.wdjava.framework.hyperfile;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.db.requete.WdrRequete;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WDHFRequest extends HFRecord
{
	private static final Pattern TABLE = Pattern.compile("\\bFROM\\s+\"?(\\w+)", Pattern.CASE_INSENSITIVE);

	private String database = "";
	private String texteSQL = "";
	private boolean active = false;
	private final ArrayList<Object[]> lignes = new ArrayList<Object[]>();
	private int ligne = -1;

	public WDHFRequest(String nom)
	{
		super(nom);
	}

	/** A query compiled into the project; this project has none. */
	public WDHFRequest(WdrRequete requete)
	{
		super(requete.getNom());
	}

	/** The connection named by the call, "" for the one of the first file the SQL reads. */
	public String db()
	{
		return database;
	}

	public void setDatabase(String database)
	{
		this.database = database;
	}

	/** The SQL text of the last execution. */
	public String getNomFichier()
	{
		return texteSQL;
	}

	public boolean isRequestActive()
	{
		return active;
	}

	@Override
	public boolean isRequete()
	{
		return true;
	}

	/** Runs the query again. */
	public void refresh()
	{
		if (active)
		{
			executeRequest(texteSQL, 0, null, true);
		}
	}

	/** The connection: the one named, or the one the first data file after FROM is bound to. */
	private WDHF_Connexion getConnexionRequete(String sql)
	{
		WDContext contexte = WDContext.getInstance();
		if (!database.equals(""))
		{
			return contexte.getConnection(database);
		}
		Matcher m = TABLE.matcher(sql);
		HFRecord fichier = m.find() ? contexte.findWindowByName(m.group(1)) : null;
		return fichier != null && fichier.connectionName != null ? contexte.getConnection(fichier.connectionName) : null;
	}

	/** Runs the SQL and keeps its rows; the columns are the query's items. */
	public boolean executeRequest(String sql, int nbPremiers, WDObjet[] rubriques, boolean memeRequete)
	{
		this.texteSQL = sql;
		this.active = false;
		this.lignes.clear();
		this.ligne = -1;
		this.columns.clear();
		WDHF_Connexion connexion = getConnexionRequete(sql);
		if (connexion == null)
		{
			return erreurSQLite(70018, getName() + ": no connection for the query.");
		}
		if (!connexion.connecte(true, getName()))
		{
			return false;
		}
		SQLiteDatabase base = connexion.getBase();
		try
		{
			Cursor curseur = base.rawQuery(sql, null);
			try
			{
				String[] noms = curseur.getColumnNames();
				for (int i = 0; i < noms.length; i++)
				{
					// A name met twice (joins) stays the first table's column.
					if (getItem(noms[i]) == null)
					{
						HFColumn col = new HFColumn(noms[i]);
						col.setPosition(i);
						addField(col);
					}
				}
				while (curseur.moveToNext() && (nbPremiers <= 0 || lignes.size() < nbPremiers))
				{
					Object[] valeurs = new Object[noms.length];
					for (int i = 0; i < noms.length; i++)
					{
						valeurs[i] = valeurCurseur(curseur, i);
					}
					lignes.add(valeurs);
				}
			}
			finally
			{
				curseur.close();
			}
		}
		catch (SQLiteException e)
		{
			return erreurSQLite(73001, e.getMessage());
		}
		this.active = true;
		return true;
	}

	private boolean lireLigne(int position)
	{
		this.ligne = position;
		if (isEnDehors())
		{
			return false;
		}
		Object[] valeurs = lignes.get(position);
		for (Iterator it = this.columns.values().iterator(); it.hasNext();)
		{
			HFColumn col = (HFColumn) it.next();
			Object valeur = valeurs[(int) col.getPosition()];
			col.setType(valeur instanceof Long ? TYPE_ENTIER : valeur instanceof Double ? TYPE_REEL : TYPE_TEXTE);
			col.setValue(valeur);
		}
		return true;
	}

	@Override
	public boolean lirePremier()
	{
		return lireLigne(0);
	}

	@Override
	public boolean lireSuivant()
	{
		return lireLigne(ligne + 1);
	}

	@Override
	public boolean isEnDehors()
	{
		return ligne < 0 || ligne >= lignes.size();
	}

	/** The item of the current row, by name whatever its case. */
	@Override
	public WDObjet get(String nom)
	{
		HFColumn col = (HFColumn) getItem(nom);
		if (col == null)
		{
			erreur(getName() + ": unknown item " + nom + ".");
		}
		return col;
	}
}
