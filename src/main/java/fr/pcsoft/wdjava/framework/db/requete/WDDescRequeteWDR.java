// The description of a query compiled into the project (WDR): its clauses and their elements, each turned into SQL by the builder.
// This project compiles no query, so no description is ever built.
package fr.pcsoft.wdjava.framework.db.requete;

import fr.pcsoft.wdjava.framework.hyperfile.HFColumn;

import java.util.ArrayList;
import java.util.EnumMap;

public class WDDescRequeteWDR
{
	public static class Element
	{
		/**
		 * Name, alias and type start as "" and 0, so their getters return empty values rather than
		 * null when nothing was set.
		 */
		protected String nom = "";
		protected String alias = "";
		protected int type = 0;
		/**
		 * Child elements in their stored order; getElementAt(i) needs 0 <= i < getNbElement(),
		 * otherwise ArrayList throws IndexOutOfBoundsException.
		 */
		protected final ArrayList<Element> elements = new ArrayList<Element>();
		/**
		 * Per-option text keyed by EWDOptionRequete; an option that was never put is absent, so
		 * getOption returns null for it.
		 */
		protected final EnumMap<EWDOptionRequete, String> options = new EnumMap<EWDOptionRequete, String>(EWDOptionRequete.class);

		/**
		 * Base rendering returns the element's name text unchanged; the builder argument is not
		 * used here, so Literal and the bare Clause, which do not override this, emit their name
		 * as the SQL fragment.
		 */
		public String getCodeSQL(SqlRequeteBuilder builder) throws WDInvalidSQLException
		{
			return nom;
		}

		public String getNom()
		{
			return nom;
		}

		public String getAlias()
		{
			return alias;
		}

		public int getType()
		{
			return type;
		}

		public String getOption(EWDOptionRequete option)
		{
			return options.get(option);
		}

		/**
		 * False in the base class, and no subclass shown here overrides it.
		 */
		public boolean isNumerique()
		{
			return false;
		}

		public int getNbElement()
		{
			return elements.size();
		}

		public Element getElementAt(int i)
		{
			return elements.get(i);
		}
	}

	public static class Literal extends Element
	{
	}

	/**
	 * Each subclass overrides getCodeSQL to call the builder method for its own kind, so the
	 * builder picks the SQL form by the element's runtime class; a new element kind needs its own
	 * builder method.
	 */
	public static class Parametre extends Element
	{
		@Override
		public String getCodeSQL(SqlRequeteBuilder builder) throws WDInvalidSQLException
		{
			return builder.codeParametre(this);
		}
	}

	/**
	 * Carries the file name and file alias next to the column name, so codeRubrique can qualify
	 * the column with either one.
	 */
	public static class Rubrique extends Element
	{
		private String nomFichier = "";
		private String aliasFichier = "";

		@Override
		public String getCodeSQL(SqlRequeteBuilder builder) throws WDInvalidSQLException
		{
			return builder.codeRubrique(this);
		}

		public String getNomFichier()
		{
			return nomFichier;
		}

		public String getAliasFichier()
		{
			return aliasFichier;
		}

		/** The item of the analysis this one reads, if it is known. */
		public HFColumn getRubriqueAnalyse()
		{
			// Returns null here, so a caller must handle an item with no analysis column.
			return null;
		}
	}

	/**
	 * Holds the expression text, the operator or function, and that operator's numeric type;
	 * codeExpression reads them through the getters below.
	 */
	public static class Expression extends Element
	{
		private String expression = "";
		private String operateurOuFonction = "";
		private int typeOperateurOuFonction = 0;

		@Override
		public String getCodeSQL(SqlRequeteBuilder builder) throws WDInvalidSQLException
		{
			return builder.codeExpression(this);
		}

		public String getExpression()
		{
			return expression;
		}

		public String getOperateurOuFonction()
		{
			return operateurOuFonction;
		}

		public int getTypeOperateurOuFonction()
		{
			return typeOperateurOuFonction;
		}

		public boolean isFonctionChaine()
		{
			// Always false here.
			return false;
		}
	}

	public static class Fichier extends Element
	{
		@Override
		public String getCodeSQL(SqlRequeteBuilder builder) throws WDInvalidSQLException
		{
			return builder.codeFichier(this);
		}
	}

	public static class Jointure extends Element
	{
		/**
		 * The left part, the right part and the ON condition start as null, and nothing shown here
		 * sets them.
		 */
		private Element partieGauche = null;
		private Element partieDroite = null;
		private Element conditionON = null;

		@Override
		public String getCodeSQL(SqlRequeteBuilder builder) throws WDInvalidSQLException
		{
			return builder.codeJointure(this);
		}

		public Element getPartieGauche()
		{
			return partieGauche;
		}

		public Element getPartieDroite()
		{
			return partieDroite;
		}

		public Element getConditionON()
		{
			return conditionON;
		}

		public boolean isTableGauche()
		{
			// True only when the left part is a Fichier; a nested Jointure or a null part gives
			// false, because instanceof is false for null.
			return partieGauche instanceof Fichier;
		}

		public boolean isTableDroite()
		{
			return partieDroite instanceof Fichier;
		}
	}

	/**
	 * Clause adds no state of its own; each concrete clause below overrides getCodeSQL to reach
	 * its own builder method.
	 */
	public static class Clause extends Element
	{
	}

	public static class Select extends Clause
	{
		@Override
		public String getCodeSQL(SqlRequeteBuilder builder) throws WDInvalidSQLException
		{
			return builder.codeSelect(this);
		}
	}

	public static class From extends Clause
	{
		@Override
		public String getCodeSQL(SqlRequeteBuilder builder) throws WDInvalidSQLException
		{
			return builder.codeFrom(this);
		}
	}

	public static class Where extends Clause
	{
		@Override
		public String getCodeSQL(SqlRequeteBuilder builder) throws WDInvalidSQLException
		{
			return builder.codeWhere(this);
		}
	}

	public static class GroupBy extends Clause
	{
		@Override
		public String getCodeSQL(SqlRequeteBuilder builder) throws WDInvalidSQLException
		{
			return builder.codeGroupBy(this);
		}
	}

	public static class Having extends Clause
	{
		@Override
		public String getCodeSQL(SqlRequeteBuilder builder) throws WDInvalidSQLException
		{
			return builder.codeHaving(this);
		}
	}

	public static class OrderBy extends Clause
	{
		/**
		 * Start and end positions start at 0; each has a setter, and only the start position has a
		 * getter.
		 */
		private int positionDebut = 0;
		private int positionFin = 0;

		@Override
		public String getCodeSQL(SqlRequeteBuilder builder) throws WDInvalidSQLException
		{
			return builder.codeOrderBy(this);
		}

		public int getPositionDebut()
		{
			return positionDebut;
		}

		public void setPositionDebut(int positionDebut)
		{
			this.positionDebut = positionDebut;
		}

		public void setPositionFin(int positionFin)
		{
			this.positionFin = positionFin;
		}
	}

	public static class Limit extends Clause
	{
		/**
		 * Record count and offset both default to 0 when the clause sets nothing.
		 */
		private long nbEnregs = 0;
		private long offset = 0;

		@Override
		public String getCodeSQL(SqlRequeteBuilder builder) throws WDInvalidSQLException
		{
			return builder.codeLimit(this);
		}

		public long getNbEnregs()
		{
			return nbEnregs;
		}

		public long getOffset()
		{
			return offset;
		}
	}

	public static class Insert extends Clause
	{
		@Override
		public String getCodeSQL(SqlRequeteBuilder builder) throws WDInvalidSQLException
		{
			return builder.codeInsert(this);
		}
	}

	public static class Set extends Clause
	{
		@Override
		public String getCodeSQL(SqlRequeteBuilder builder) throws WDInvalidSQLException
		{
			return builder.codeSet(this);
		}
	}

	public static class Update extends Clause
	{
		@Override
		public String getCodeSQL(SqlRequeteBuilder builder) throws WDInvalidSQLException
		{
			return builder.codeUpdate(this);
		}
	}

	public static class Delete extends Clause
	{
		@Override
		public String getCodeSQL(SqlRequeteBuilder builder) throws WDInvalidSQLException
		{
			return builder.codeDelete(this);
		}
	}

	public static class Requete extends Element
	{
		/**
		 * Clauses are kept in order, and the union queries are kept separately from them;
		 * getNbRequetesUnion and getRequeteUnionAt index the unions.
		 */
		private final ArrayList<Clause> clauses = new ArrayList<Clause>();
		private final ArrayList<Requete> unions = new ArrayList<Requete>();
		private Element operande = null;

		@Override
		public String getCodeSQL(SqlRequeteBuilder builder) throws WDInvalidSQLException
		{
			// The top-level query is built with null as the builder's second argument.
			return builder.buildRequete(this, null);
		}

		/**
		 * Linear scan that returns the first clause of the requested class; isInstance also
		 * accepts subclasses, so asking for Clause.class returns the first clause of any kind.
		 * Example: with clauses [Select, From, Where], getClause(From.class) returns the From;
		 * with no Where clause, getClause(Where.class) returns null.
		 */
		public <T extends Clause> T getClause(Class<T> type)
		{
			for (Clause clause : clauses)
			{
				if (type.isInstance(clause))
				{
					return type.cast(clause);
				}
			}
			return null;
		}

		public Element getOperande()
		{
			return operande;
		}

		public int getNbRequetesUnion()
		{
			return unions.size();
		}

		/**
		 * i must satisfy 0 <= i < getNbRequetesUnion().
		 */
		public Requete getRequeteUnionAt(int i)
		{
			return unions.get(i);
		}
	}
}
