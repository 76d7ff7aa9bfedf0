// A connection described by hDecritConnexion or the analysis; on Android it opens its SQLite database file (the "source").
package fr.pcsoft.wdjava.framework.hyperfile;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import fr.pcsoft.wdjava.api.WDHF.HFRemoteService;
import fr.pcsoft.wdjava.framework.WDDataAccess;

public class WDHF_Connexion extends WDDataAccess
{
	/** Base type of the connections through a native access (SQL), the only kind a data file accepts besides HF. */
	public static final int TYPE_BASE_ACCES_NATIF = 17;

	private final String nomConnexion;
	private final int typeBase;
	private String nomProvider = "";
	private String nomUtilisateur = "";
	private String motDePasse = "";
	private String sourceConnexion = "";
	private String baseDeDonnees = "";
	private String infosEtendues = "";
	private boolean dynamique = false;
	private SQLiteDatabase base = null;

	public WDHF_Connexion(String nomConnexion, int typeBase)
	{
		this.nomConnexion = nomConnexion;
		this.typeBase = typeBase;
	}

	/** A connection through the native access named by the provider. */
	public WDHF_Connexion(String nomConnexion, String nomProvider)
	{
		this(nomConnexion, TYPE_BASE_ACCES_NATIF);
		this.nomProvider = nomProvider;
	}

	public String _getNomConnexion()
	{
		return nomConnexion;
	}

	public int _getTypeBase()
	{
		return typeBase;
	}

	public String _getNomProvider()
	{
		return nomProvider;
	}

	public String _getNomUtilisateur()
	{
		return nomUtilisateur;
	}

	public void _setNomUtilisateur(String nomUtilisateur)
	{
		this.nomUtilisateur = nomUtilisateur;
	}

	public void _setMotDePasseConnexion(String motDePasse)
	{
		this.motDePasse = motDePasse;
	}

	/** The server; for SQLite, the path of the database file. */
	public String _getSourceConnexion()
	{
		return sourceConnexion;
	}

	public void _setSourceConnexion(String sourceConnexion)
	{
		this.sourceConnexion = sourceConnexion;
	}

	public String _getBaseDeDonneesConnexion()
	{
		return baseDeDonnees;
	}

	public void _setBaseDeDonneesConnexion(String baseDeDonnees)
	{
		this.baseDeDonnees = baseDeDonnees;
	}

	public void _setInfosEtendues(String infosEtendues)
	{
		this.infosEtendues = infosEtendues;
	}

	public boolean isDynamique()
	{
		return dynamique;
	}

	public void setDynamique(boolean dynamique)
	{
		this.dynamique = dynamique;
	}

	public boolean isConnexionHyperFile()
	{
		return typeBase != TYPE_BASE_ACCES_NATIF;
	}

	@Override
	public boolean isConnexion()
	{
		return true;
	}

	/** The HF server's id of the connection; a native access has none. */
	public long getIdConnexionHF()
	{
		return 0;
	}

	public String getDriverJDBC()
	{
		return nomProvider;
	}

	/** No JDBC dialect on Android: the native access is the SQLite database of {@link #getBase()}. */
	public SqlDialect getDBAccess()
	{
		return null;
	}

	public WDHF_Connexion getCopieConnexion(HFRemoteService session)
	{
		return this;
	}

	/** Opens the database file; false, with the error noted for hErreurInfo, when it cannot be opened. */
	public boolean connecte(boolean ouverture, String nomFichier)
	{
		try
		{
			getBase();
			return true;
		}
		catch (SQLiteException e)
		{
			WDContext.getInstance().setProject(new CallInfo(70200, e.getMessage(), 0, sourceConnexion, nomFichier != null ? nomFichier : "", "", "", nomConnexion));
			return false;
		}
	}

	public boolean isConnexionActive()
	{
		return base != null && base.isOpen();
	}

	/** The SQLite database of the connection, opened (and created when missing) on first use. */
	public synchronized SQLiteDatabase getBase()
	{
		if (base == null || !base.isOpen())
		{
			base = SQLiteDatabase.openOrCreateDatabase(sourceConnexion, null);
		}
		return base;
	}

	/** hFermeConnexion: closes the database file. */
	public synchronized boolean deconnecte()
	{
		if (base != null)
		{
			base.close();
			base = null;
		}
		return true;
	}

	@Override
	public void release()
	{
		deconnecte();
	}
}
