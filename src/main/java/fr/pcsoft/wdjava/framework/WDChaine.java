// A character string value: concatenation, comparison, and conversion of its text to a number or a boolean.
package fr.pcsoft.wdjava.framework;

public class WDChaine extends WDObjet implements Marker
{
	protected String valeur = "";

	public WDChaine()
	{
	}

	public WDChaine(String valeur)
	{
		setValeur(valeur);
	}

	public WDChaine(WDObjet valeur)
	{
		setValeur(valeur);
	}

	public WDChaine(int valeur)
	{
		setValeur(valeur);
	}

	public WDChaine(double valeur)
	{
		setValeur(valeur);
	}

	public WDChaine(boolean valeur)
	{
		setValeur(valeur);
	}

	/** Le contenu d'un flux, lu en entier (un fichier chargé dans une rubrique). */
	public WDChaine(java.io.InputStream flux)
	{
		try
		{
			setValeur(new String(flux.readAllBytes()));
		}
		catch (java.io.IOException e)
		{
			erreur(e.getMessage());
		}
	}

	/** Le type des chaînes du projet: Unicode. */
	public static int getTypeChaineAnsiOuUnicode()
	{
		return 19;
	}

	/** Une nouvelle chaîne du même genre que celle-ci. */
	protected WDChaine creerChaine(String valeur)
	{
		return new WDChaine(valeur);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		this.valeur = valeur == null ? "" : valeur.getString();
	}

	@Override
	public void setValeur(String valeur)
	{
		this.valeur = valeur == null ? "" : valeur;
	}

	@Override
	public void setValeur(int valeur)
	{
		this.valeur = String.valueOf(valeur);
	}

	@Override
	public void setValeur(long valeur)
	{
		this.valeur = String.valueOf(valeur);
	}

	@Override
	public void setValeur(double valeur)
	{
		this.valeur = WDReel.versChaine(valeur);
	}

	@Override
	public void setValeur(boolean valeur)
	{
		this.valeur = valeur ? "1" : "0";
	}

	@Override
	public String getString()
	{
		return valeur;
	}

	@Override
	public long getLong()
	{
		return (long) atof();
	}

	@Override
	public double getDouble()
	{
		return atof();
	}

	@Override
	public boolean getBoolean()
	{
		return versBooleen(valeur);
	}

	@Override
	public int getTypeVar()
	{
		return 19;
	}

	@Override
	public boolean isChaine()
	{
		return true;
	}

	/** Le nombre qui commence la chaîne (espaces de tête ignorés), 0 s'il n'y en a pas. */
	public double atof()
	{
		return val(valeur);
	}

	/** Concaténation: la valeur de droite, quel que soit son type, est ajoutée sous sa forme de chaîne. */
	@Override
	public WDObjet opPlus(WDObjet o)
	{
		return creerChaine(valeur + o.getString());
	}

	@Override
	public WDObjet opPlus(String o)
	{
		return creerChaine(valeur + o);
	}

	/** Chaîne contre nombre: la chaîne est convertie en nombre; contre un booléen: en booléen; sinon comparaison de chaînes. */
	@Override
	public int compareTo(WDObjet o)
	{
		o = o.getValeur();
		if (o.isNumerique())
		{
			return Double.compare(atof(), o.getDouble());
		}
		if (o.isBooleen())
		{
			return Boolean.compare(getBoolean(), o.getBoolean());
		}
		return valeur.compareTo(o.getString());
	}

	@Override
	public void razVariable()
	{
		valeur = "";
	}

	public static double val(String s)
	{
		if (s == null)
		{
			return 0;
		}
		int n = s.length();
		int i = 0;
		while (i < n && Character.isWhitespace(s.charAt(i)))
		{
			i++;
		}
		int debut = i;
		if (i < n && (s.charAt(i) == '-' || s.charAt(i) == '+'))
		{
			i++;
		}
		int chiffres = 0;
		while (i < n && Character.isDigit(s.charAt(i)))
		{
			i++;
			chiffres++;
		}
		StringBuilder nombre = new StringBuilder(s.substring(debut, i));
		if (i + 1 < n && (s.charAt(i) == '.' || s.charAt(i) == ',') && Character.isDigit(s.charAt(i + 1)))
		{
			nombre.append('.');
			i++;
			while (i < n && Character.isDigit(s.charAt(i)))
			{
				nombre.append(s.charAt(i));
				i++;
				chiffres++;
			}
		}
		if (chiffres == 0)
		{
			return 0;
		}
		if (i + 1 < n && (s.charAt(i) == 'e' || s.charAt(i) == 'E'))
		{
			int j = i + 1;
			if (j < n && (s.charAt(j) == '-' || s.charAt(j) == '+'))
			{
				j++;
			}
			if (j < n && Character.isDigit(s.charAt(j)))
			{
				while (j < n && Character.isDigit(s.charAt(j)))
				{
					j++;
				}
				nombre.append(s, i, j);
			}
		}
		return Double.parseDouble(nombre.toString());
	}

	/** "" et un nombre nul donnent Faux, un autre nombre Vrai; sinon "faux"/"false" Faux et tout autre texte Vrai. */
	public static boolean versBooleen(String s)
	{
		String t = s.trim();
		if (t.isEmpty())
		{
			return false;
		}
		char c = t.charAt(0);
		if (Character.isDigit(c) || c == '-' || c == '+' || c == '.')
		{
			return val(t) != 0;
		}
		return !(t.equalsIgnoreCase("false") || t.equalsIgnoreCase("faux"));
	}
}
