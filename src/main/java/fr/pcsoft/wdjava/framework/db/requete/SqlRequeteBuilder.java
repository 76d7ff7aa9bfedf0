/*
 * Turns a parsed WDR query description into SQL text for the dialect passed to the constructor.
 * buildRequete picks the statement builder from the query type, and that builder fetches each
 * clause and calls its getCodeSQL(this). The clause and element objects call back into the public
 * code* methods, so generation passes back and forth between the description tree and this
 * builder. The current query, the clause being generated, the parameter map and the dialect are
 * shared state read during these callbacks. A null result from a code* method means there is
 * nothing to emit, and callers then drop that piece; a malformed description raises
 * WDInvalidSQLException.
 */
package fr.pcsoft.wdjava.framework.db.requete;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.conversion.NumberPadder;
import fr.pcsoft.wdjava.framework.conversion.StringUtils;
import fr.pcsoft.wdjava.framework.hyperfile.SqlDialect;
import fr.pcsoft.wdjava.framework.hyperfile.HFColumn;
import fr.pcsoft.wdjava.framework.hyperfile.HFRecord;
import fr.pcsoft.wdjava.framework.hyperfile.NoOpHfContext;
import fr.pcsoft.wdjava.framework.hyperfile.WDContext;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * Génère le code SQL d'une requête WDR.
 */
public class SqlRequeteBuilder
  implements RequeteConstants
{
  
  /**
   * Requête en cours.
   */
  private WDDescRequeteWDR.Requete requete = null;
  
  /**
   * Holds the builder created at the start of the latest build* call. buildSelect may later swap
   * its local builder for a new one when it wraps the query in an alias or a sub-query, and this
   * field still points to the first builder afterwards.
   */
  private StringBuilder sqlBuffer = null;
  
  /**
   * Clause de la requête WDR en cours de génération.
   */
  private WDDescRequeteWDR.Clause clause = null;
  
  /**
   * Objet Context à utiliser pour générer le code SQL.
   */
  private SqlDialect context = null;
  
  /**
   * Liste des paramêtres à utiliser pour la génération du code SQL.
   */
  private Map<String, WDObjet> parametres = null;

  /**
   * The dialect is the only state set here; requete, clause and parametres stay null until
   * buildRequete runs. Most code* methods call the dialect without a null check, so it must be
   * non-null.
   */
  public SqlRequeteBuilder( SqlDialect context )
  {
     this.context = context;
  }
  
  /**
   * Formate la valeur d'un littéral ou d'un paramètre selon l'élément auquel elle est associée.
   * @param text le texte à formater
   * @return le texte formaté
   * @throws WDInvalidSQLException
   */
  private final String formatValue( WDDescRequeteWDR.Element element, String text, WDDescRequeteWDR.Element next ) throws WDInvalidSQLException
  {
     // Only literals and parameters are changed. Any other element already yields SQL and is
     // returned as is. The neighbour `next` decides the quoting: a column gets column-aware
     // formatting, a non-numeric expression or any other neighbour gets string escaping, and a
     // numeric expression leaves the value bare. For example, literal 12 beside a numeric
     // expression stays 12.
     if( element instanceof WDDescRequeteWDR.Literal || element instanceof WDDescRequeteWDR.Parametre )
     {
           if( next instanceof WDDescRequeteWDR.Rubrique )
           {
                 HFColumn wdrub = ((WDDescRequeteWDR.Rubrique) next).getRubriqueAnalyse();
                 DebugLog.logIf( wdrub!=null, fragments[6] );
                 // A column with no analysis description leaves the text untouched.
                 if( wdrub!=null )
                 {
                     // Conversion happens only when the dialect is not a NoOpHfContext and the
                     // column asks for it. The text is wrapped in a WDChaine, converted by the
                     // column, and then formatted by the dialect. Otherwise the raw text is
                     // formatted directly.
                     if( !( context instanceof NoOpHfContext ) && wdrub.needsConversion() )
                     {
                         text = context.formatValue( wdrub, wdrub.convertValue( new WDChaine( text ) ), 0 );
                     }
                     else
                     {
                         text = context.formatValue( wdrub, text, 0 );
                     }
                 }
           }
           else if( next instanceof WDDescRequeteWDR.Expression )
           {
              // A value next to a numeric expression is emitted without escaping.
              if( !((WDDescRequeteWDR.Expression)next).isNumerique() )
              {
                text = context.escapeString( text, 0 );
              }
           }
           else
           {
              // Any neighbour that is neither a column nor an expression gets plain string
              // escaping.
              text = context.escapeString( text, 0 );
           }
     }
     
     // IMPORTANT C'est la chaine SQL construit avec le code fournit en paramètre
     // qui est renvoyé.
     return ( text );
  }
  
  /**
   * The Set clause is read as alternating column/value pairs, and the column list and value list
   * are built in parallel so they stay aligned. A pair is dropped whole when either side yields
   * null, for example a missing or null parameter. With Set [A, 'x', B, p] and p null, only A and
   * 'x' appear: "(A" + ")" + fragments[11] + "(" + formatted 'x' + ")".
   */
  private final String buildInsert( WDDescRequeteWDR.Requete requete ) throws WDInvalidSQLException
  {
     StringBuilder sb = new StringBuilder();
     setSqlBuffer( sb );
     
     // The Insert clause is required; without it the method throws with fragments[10] at the end.
     WDDescRequeteWDR.Insert insert = requete.getClause( WDDescRequeteWDR.Insert.class );
     if( insert!=null )
     {
        sb.append( insert.getCodeSQL( this ) );

        WDDescRequeteWDR.Set set = requete.getClause( WDDescRequeteWDR.Set.class );
        // A Set clause is required to supply the columns and values.
        if( set==null )
        {
            throw new WDInvalidSQLException( fragments[5] );
        }
        else
        {
           int nbElement = set.getNbElement();
           // An odd count would leave one column without a value.
           if( nbElement%2!=0 )
           {
              throw new WDInvalidSQLException( fragments[9] );
           }
           else
           {
              StringBuilder sbRub = new StringBuilder();
              StringBuilder sbVal = new StringBuilder();
              int nb = 0;
              for ( int i = 0; i < nbElement; i++ )
              {
                 WDDescRequeteWDR.Element elemRub = set.getElementAt( i );
                 // The index is advanced inside the body, so together with the loop's own
                 // increment each pass consumes two elements.
                 i++;
                 WDDescRequeteWDR.Element elemVal = set.getElementAt( i );

                 // The current clause is set for each element so that the callbacks it triggers
                 // see the clause that element belongs to: the column under Insert and the value
                 // under Set.
                 setClause( insert );
                 String codeRub = elemRub.getCodeSQL( this );
                 
                 setClause( set );
                 String codeVal = elemVal.getCodeSQL( this );
                 
                 if( codeRub!=null && codeVal!=null )
                 {
                    if( nb>0 )
                    {
                       sbRub.append( fragments[0] );
                       sbVal.append( fragments[0] );
                    }
                    else
                    {
                       sbRub.append( '(' );
                       sbVal.append( '(' );
                    }
                    sbRub.append( codeRub );
                    // The column element is passed as the neighbour, so the value is quoted or
                    // converted according to that column.
                    sbVal.append( formatValue( elemVal, codeVal, elemRub ) );
                    nb++;
                 }
              }
              // When no pair survives, only the text of the Insert clause is returned, with no
              // column or value list.
              if( nb>0 )
              {
                 sb.append( ' ' );
                 
                 sb.append( sbRub );
                 sb.append( ')' );
                 sb.append( fragments[11] );
                 sb.append( sbVal );
                 sb.append( ')' );
              }
           }
        }
     }
     else
     {
        throw new WDInvalidSQLException( fragments[10] );
     }
     // Null is returned only when nothing at all was appended.
     return( sb.length()>0?sb.toString():null );
  }
  
  /**
   * The Delete clause is required and WHERE is optional. A WHERE whose code is null is left out,
   * and the statement then has no condition.
   */
  private final String buildDelete( WDDescRequeteWDR.Requete requete ) throws WDInvalidSQLException
  {
     StringBuilder sb = new StringBuilder();
     setSqlBuffer( sb );
     
     WDDescRequeteWDR.Delete delete = requete.getClause( WDDescRequeteWDR.Delete.class  );
     if( delete!=null )
     {
        sb.append( delete.getCodeSQL( this ) );
     }
     else
     {
        throw new WDInvalidSQLException( fragments[50] );
     }
     
     WDDescRequeteWDR.Where where = requete.getClause( WDDescRequeteWDR.Where.class );
     // La clause WHERE est optionnelle
     if( where!=null )
     {
        String clause = where.getCodeSQL( this );
        if( clause!=null )
        {
           sb.append( ' ' ).append( clause );
        }
     }
     return( sb.length()>0?sb.toString():null );
  }
  
  /**
   * Update and Set are both required and appended in that order, and WHERE is appended after a
   * space when it yields text.
   */
  private final String buildUpdate( WDDescRequeteWDR.Requete requete ) throws WDInvalidSQLException
  {
     StringBuilder sb = new StringBuilder();
     setSqlBuffer( sb );
     
     WDDescRequeteWDR.Update update = requete.getClause( WDDescRequeteWDR.Update.class  );
     if( update==null )
     {
        throw new WDInvalidSQLException( fragments[4] );
     }
     sb.append( update.getCodeSQL( this ) );
     
     WDDescRequeteWDR.Set set = requete.getClause( WDDescRequeteWDR.Set.class );
     if( set==null )
     {
        throw new WDInvalidSQLException( fragments[5] );
     }
     sb.append( set.getCodeSQL( this ) );
     
     WDDescRequeteWDR.Where where = requete.getClause( WDDescRequeteWDR.Where.class );
     // La clause WHERE est optionnelle
     if( where!=null )
     {
        String clause = where.getCodeSQL( this );
        if( clause!=null )
        {
           sb.append( ' ' ).append( clause );
        }
     }
     // Unlike the insert and delete builders, this returns the text even when it is empty.
     return( sb.toString() );
  }
  
  /**
   * Clauses are appended in the order SELECT, FROM, WHERE, GROUP BY, HAVING, ORDER BY, LIMIT. The
   * result may then be wrapped for an alias, embedded as a sub-query, or followed by united
   * queries. FROM is required and always produces text.
   */
  private final String buildSelect( WDDescRequeteWDR.Requete requete ) throws WDInvalidSQLException
  {
     StringBuilder sb = new StringBuilder();
     setSqlBuffer( sb );
     
     WDDescRequeteWDR.Select select = requete.getClause( WDDescRequeteWDR.Select.class );
     if( select==null )
     {
        throw new WDInvalidSQLException( fragments[63] );
     }
     sb.append( select.getCodeSQL( this ) );
     
     WDDescRequeteWDR.From from = requete.getClause( WDDescRequeteWDR.From.class );
     if( from==null )
     {
        throw new WDInvalidSQLException( fragments[65] );
     }
     sb.append( ' ' ).append( from.getCodeSQL( this ) );
     
     WDDescRequeteWDR.Where where = requete.getClause( WDDescRequeteWDR.Where.class );
     if( where!=null )
     {
        String clause = where.getCodeSQL( this );
        if( clause!=null )
        {
           sb.append( ' ' ).append( clause );
        }
     }
     
     WDDescRequeteWDR.GroupBy groupby = requete.getClause( WDDescRequeteWDR.GroupBy.class );
     if( groupby!=null )
     {
        String clause = groupby.getCodeSQL( this );
        if( clause!=null )
        {
           sb.append( ' ' ).append( clause );
        }
     }
     
     WDDescRequeteWDR.Having having = requete.getClause( WDDescRequeteWDR.Having.class );
     if( having!=null )
     {
        String clause = having.getCodeSQL( this );
        if( clause!=null )
        {
           sb.append( ' ' ).append( clause );
        }
     }
     
     WDDescRequeteWDR.OrderBy orderby = requete.getClause( WDDescRequeteWDR.OrderBy.class );
     if( orderby!=null )
     {
        // ORDER BY is placed here only when there are no united queries. Otherwise it is appended
        // after them (near the end), so it sorts the whole union. The recorded start and end are
        // character offsets in the builder: with 40 characters before the clause and a
        // 20-character clause, start is 40 and end is 60.
        int nunion = requete.getNbRequetesUnion();
        if( nunion==0 )
        {
           String clause = orderby.getCodeSQL( this );
           if( clause!=null )
           {
              // En cas d'union, la clause ORDER BY est ajoutée après les requêtes unies
              sb.append( ' ' );
              orderby.setPositionDebut( sb.length() );
              sb.append( clause );
              orderby.setPositionFin( orderby.getPositionDebut()+clause.length() );
           }
        }
     }
     // A LIMIT text that starts with fragments[44] is skipped here because codeSelect already
     // placed it just after the select prefix. Any other LIMIT text goes at the end.
     WDDescRequeteWDR.Limit limit = requete.getClause( WDDescRequeteWDR.Limit.class );
     if( limit!=null )
     {
        String textelimit = limit.getCodeSQL( this );
        if( textelimit!=null )
        {
           if( !textelimit.trim().startsWith( fragments[44] ) )
           {
              sb.append( ' ' ).append( textelimit );
           }
        }
     }
     
     String alias = requete.getAlias();
     
     // With an alias, the query text goes after an opening parenthesis and is followed by
     // fragments[66] and the alias.
     if( !StringUtils.isEmpty( alias ) )
     {
         StringBuilder x = new StringBuilder( sb.length() );
         sb = x.append( '(' ).append( sb ).append( fragments[66] ).append( requete.getAlias() );
     }
      
     // A non-empty TYPE_SOUS_REQUETE option embeds this query as a sub-query of an operand, and in
     // that branch united queries are not appended. Values 1 to 3 choose the operator fragment, 0
     // chooses none, and any other value throws.
     String usereqmulti = requete.getOption( EWDOptionRequete.TYPE_SOUS_REQUETE );
     if( !StringUtils.isEmpty( usereqmulti ) )
     {
         final int typesousrequete = NumberPadder.parseInt( usereqmulti );
         String operator = null;
         switch( typesousrequete )
         {
           case 0:
             operator = null;
             break;
           case 1:
             operator = fragments[67];
             break;
           case 2:
             operator = fragments[59];
             break;
           case 3:
              operator = fragments[61];
              break;
           default:
             throw new WDInvalidSQLException( fragments[64] );
         }
         
         // With option value 0 the operator stays null, so the query is returned without
         // embedding.
         if( !StringUtils.isEmpty( operator ) )
         {
             String rubrique = null;
             if( requete.getOperande()!=null )
             {
                rubrique = requete.getOperande().getCodeSQL( this );
             }
             if( rubrique!=null )
             {
                 String operateur = requete.getOption( EWDOptionRequete.OPERATEUR_SOUS_REQUETE );
                 if( StringUtils.isEmpty( operateur ) ) operateur = "";
                 
                 // Type 3 with no comparison operator uses dialect keyword 22. Type 2 whose
                 // operator equals fragments[62] uses keyword 26, a space and keyword 22. In every
                 // other case the comparison operator is appended to the operand and the type's
                 // fragment is kept. For example, operand T.A with operator = and type 1 gives
                 // "T.A =", a space, fragments[67], then the query in parentheses.
                 if( typesousrequete==3 && operateur.equals( "" ) )
                 {
                     operator = context.keywordFor( 22 );
                 }
                 else if( typesousrequete==2 && operateur.equals( fragments[62] ) )
                 {
                    operator = context.keywordFor( 26 )+" "+context.keywordFor( 22 );
                 }
                 else
                 {
                     rubrique+=" "+operateur;
                 }
             }
             // The embedded form is the operand (when present), a space, the operator, and the
             // whole query text in parentheses. With no operand, the text starts with a space that
             // the final trim removes.
             String emb = sb.toString();
             
             sb = new StringBuilder( sb.length() );
             
             if( rubrique!=null )
             {
                sb.append( rubrique );
             }
             sb.append( ' ' ).append( operator );
             sb.append( '(' ).append( emb ).append( ')' );
         }
     }
     else
     {
         int nunion = requete.getNbRequetesUnion();
         // Each united query is generated with this same builder through its own getCodeSQL,
         // preceded by fragments[60].
         for ( int i = 0; i < nunion; i++ )
         {
            sb.append( fragments[60] );
            sb.append( requete.getRequeteUnionAt( i ).getCodeSQL( this ) );
         }
         
         if( nunion>0 && orderby!=null )
         {
            String clause = orderby.getCodeSQL( this );
            if( clause!=null )
            {
               sb.append( ' ' );
               orderby.setPositionDebut( sb.length() );
               sb.append( clause );
               orderby.setPositionFin( orderby.getPositionDebut()+clause.length() );
            }
         }
     }
     // Outer parentheses are stripped only when the first character is '(' and the first ')' is
     // the last character. "(x)" becomes "x", but "(a) op (b)" is kept because its first ')' at
     // index 2 is not last.
     String resultat = sb.toString().trim();

     // Si la requête commence par une parenthèse et que sa première parenthèse fermante
     // est la dernière, ces parenthèses sont retirées (sauf en cas d'union)
     if( resultat.indexOf( '(' )==0 && resultat.indexOf( ')' )==(resultat.length()-1) && requete.getNbRequetesUnion()==0 )
     {
         resultat = resultat.substring( 1, resultat.length()-1 );
     }
     
     return( resultat );
  }

  /**
   * A single-character key has its one character XORed with 0x2c before decoding. Longer keys are
   * returned as their character array.
   */
  private static char[] prepareKey( String key )
  {
     char[] c = key.toCharArray();
     if( c.length == 1 )
     {
        c[ 0 ] ^= 0x2c;
     }
     return( c );
  }
  
  /**
   * Each character is XORed in place with a key that repeats every five positions. The result is
   * interned, so equal fragments share one String instance.
   */
  private static String decode( char[] value )
  {
     final int l = value.length;
     for( int i = 0; l > i; i++ )
     {
        char c = value[ i ];
        int key;
        switch( i % 5 )
        {
           case 0:
             key = 10;
             break;
           case 1:
             key = 2;
             break;
           case 2:
             key = 69;
             break;
           case 3:
             key = 68;
             break;
           default:
             key = 44;
             break;
        }
        value[ i ] = (char) ( key ^ c );
     }
     return( new String( value ).intern() );
  }

  /**
   * Built once when the class loads. Every fragments[n] in this class refers to a position in this
   * array, so inserting or reordering entries changes the text used at every reference.
   */
  private static final String fragments[] = 
  {
      decode( prepareKey("") ),
      decode( prepareKey("") ),
      decode( prepareKey("") ), decode( prepareKey("") ),
      decode( prepareKey("") ), decode( prepareKey("") ),
      decode( prepareKey("") ),
      decode( prepareKey("") ), decode( prepareKey("") ),
      decode( prepareKey("") ), decode( prepareKey("") ),
      decode( prepareKey("") ),
      decode( prepareKey("") ),
      decode( prepareKey("") ), decode( prepareKey("") ),
      decode( prepareKey("") ), decode( prepareKey("") ), decode( prepareKey("") ),
      decode( prepareKey("") ), decode( prepareKey("") ), decode( prepareKey("") ), decode( prepareKey("") ),
      decode( prepareKey("") ), decode( prepareKey("") ),
      decode( prepareKey("") ), decode( prepareKey("") ), decode( prepareKey("") ), decode( prepareKey("") ),
      decode( prepareKey("") ), decode( prepareKey("") ), decode( prepareKey("") ), decode( prepareKey("") ), decode( prepareKey("") ),
      decode( prepareKey("") ), decode( prepareKey("") ),
      decode( prepareKey("") ),
      decode( prepareKey("") ),
      decode( prepareKey("") ), decode( prepareKey("") ),
      decode( prepareKey("") ),
      decode( prepareKey("") ), decode( prepareKey("") ), decode( prepareKey("") ),
      decode( prepareKey("") ), decode( prepareKey("") ),
      decode( prepareKey("") ),
      decode( prepareKey("") ), decode( prepareKey("") ), decode( prepareKey("") ),
      decode( prepareKey("") ), decode( prepareKey("") ),
      decode( prepareKey("") ), decode( prepareKey("") ), decode( prepareKey("") ),
      decode( prepareKey("") ),
      decode( prepareKey("") ),
      decode( prepareKey("") ), decode( prepareKey("") ), decode( prepareKey("") ), decode( prepareKey("") ),
      decode( prepareKey("") ), decode( prepareKey("") ), decode( prepareKey("") ), decode( prepareKey("") ),
      decode( prepareKey("") ),
      decode( prepareKey("") ), decode( prepareKey("") ), decode( prepareKey("") ),
      decode( prepareKey("") ), decode( prepareKey("") ),
      decode( prepareKey("") ), decode( prepareKey("") ),
      decode( prepareKey("") ), decode( prepareKey("") ), decode( prepareKey("") ),
      decode( prepareKey("") ), decode( prepareKey("") )
  };
  
  /**
   * The statement text is fragments[8] followed by the single table element; any other element
   * count throws.
   */
  public final String codeDelete( WDDescRequeteWDR.Delete delete ) throws WDInvalidSQLException
  {
     setClause( delete );
     StringBuilder sb = new StringBuilder( fragments[8] );
     if( delete.getNbElement()==1 )
     {
        sb.append( delete.getElementAt( 0 ).getCodeSQL( this ) );
     }
     else
     {
        throw new WDInvalidSQLException( fragments[7] );
     }
     return( sb.toString() );
  }
  
  /**
   * Switches on the operator or function code. Each branch builds text from the operands and
   * returns null when a needed operand yields null, so the enclosing clause drops the condition.
   * The working variables are shared by the branches and reset on each call.
   */
  public final String codeExpression( WDDescRequeteWDR.Expression expression ) throws WDInvalidSQLException
  {
     WDDescRequeteWDR.Element elementgauche = null;
     WDDescRequeteWDR.Element elementdroit = null;
     String codesqlverif = null;
     String codesqlverif2 = null;
     String codesql = null;
     StringBuilder sb = new StringBuilder( "" );
     int nbelem = expression.getNbElement();
     final int fctoperateur = expression.getTypeOperateurOuFonction();
     int nb = 0;
     switch( fctoperateur )
     {
       // The left operand comes first, then keyword 26 when the NOT_IN option parses as true, then
       // keyword 22 and fragments[29], then the list of values.
       case 22:
       {
          elementgauche = expression.getElementAt( 0 );
          if( elementgauche==null )
          {
             throw new WDInvalidSQLException( fragments[28] );
          }
          sb.append( elementgauche.getCodeSQL( this ) ).append( ' ' );
          String data = expression.getOption( EWDOptionRequete.NOT_IN );
          boolean isnotin = ( data!=null && NumberPadder.parseBoolean( data ) );
          if( isnotin )
          {
             sb.append( context.keywordFor( 26 ) ).append( ' ' );
          }
          sb.append( context.keywordFor( 22 ) ).append( fragments[29] );
          int nbvaleurs = expression.getNbElement();
          // With exactly two elements, the second element's text is one list of values that is
          // split here.
          if( nbvaleurs==2 )
          {
             codesqlverif = expression.getElementAt( 1 ).getCodeSQL( this );
             // A null list makes the whole expression null.
             if( codesqlverif==null )
             {
                codesql = null;
                break;
             }
             // Découpe la liste de valeurs sur les séparateurs, en ignorant les apostrophes
             LinkedList<String> valeurs = new LinkedList<>();
             int length = codesqlverif.length();
             StringBuilder valeur = new StringBuilder();
             // '\0', tab, line feed and ';' end a value, and apostrophes are dropped. A carriage
             // return ends a value only when a line feed follows; otherwise it is kept as part of
             // the value. The text "x;'y'" gives the values x and y, and each is then formatted
             // against the left operand.
             for( int i = 0; i < length; i++ )
             {
                char car = codesqlverif.charAt( i );
                switch( car )
                {
                   case '\0':
                   case '\t':
                   case '\n':
                   case ';':
                      break;
                   case '\r':
                      if( i < length-1 && codesqlverif.charAt( i+1 )=='\n' )
                      {
                         break;
                      }
                      valeur.append( car );
                      continue;
                   case '\'':
                      continue;
                   default:
                      valeur.append( car );
                      continue;
                }
                valeurs.add( valeur.toString() );
                valeur.setLength( 0 );
             }
             // La dernière valeur n'est pas suivie d'un séparateur
             if( valeur.length()>0 )
             {
                valeurs.add( valeur.toString() );
             }
             valeurs.size();
             Iterator<String> it = valeurs.iterator();
             while( it.hasNext() )
             {
                if( nb>0 )
                {
                   sb.append( fragments[0] );
                }
                sb.append( formatValue( expression.getElementAt( 1 ), it.next(), elementgauche ) );
                nb++;
             }
             codesql = sb.append( "" ).toString();
          }
          else
          {
             // With more than two elements, each value element is formatted separately and null
             // ones are skipped. If none remains, the result is null.
             int nbajout = 0;
             for( int i = 1; i < nbvaleurs; i++ )
             {
                elementdroit = expression.getElementAt( i );
                codesqlverif = elementdroit.getCodeSQL( this );
                if( codesqlverif!=null )
                {
                   if( nbajout>0 )
                   {
                      sb.append( fragments[0] );
                   }
                   sb.append( formatValue( elementdroit, codesqlverif, elementgauche ) );
                   nbajout++;
                }
             }
             codesql = nbajout>0 ? sb.append( "" ).toString() : null;
          }
          break;
       }
       // The operand and both bounds are required; each bound is formatted against the operand.
       case 23:
       {
          elementgauche = expression.getElementAt( 0 );
          if( elementgauche==null )
          {
             throw new WDInvalidSQLException( fragments[15] );
          }
          sb.append( elementgauche.getCodeSQL( this ) );
          
          WDDescRequeteWDR.Element bornegauche = expression.getElementAt( 1 );
          if( bornegauche==null )
          {
             throw new WDInvalidSQLException( fragments[23] );
          }
          codesqlverif = bornegauche.getCodeSQL( this );
          if( codesqlverif!=null )
          {
             codesqlverif = formatValue( bornegauche, codesqlverif, elementgauche );
          }
          
          WDDescRequeteWDR.Element bornedroite = expression.getElementAt( 2 );
          if( bornedroite==null )
          {
             throw new WDInvalidSQLException( fragments[23] );
          }
          codesqlverif2 = bornedroite.getCodeSQL( this );
          if( codesqlverif2!=null )
          {
             codesqlverif2 = formatValue( bornedroite, codesqlverif2, elementgauche );
          }

          // With both bounds the text is keyword 23, the lower bound, keyword 24 and the upper
          // bound. With only one bound it is fragments[24] plus the lower bound or fragments[18]
          // plus the upper bound. With neither, the result is null.
          if( codesqlverif!=null && codesqlverif2!=null )
          {
            sb.append( ' ' ).append( context.keywordFor( fctoperateur ) ).append( ' ' ).append( codesqlverif ).append( ' ' ).append( context.keywordFor( 24 ) ).append( ' ' ).append( codesqlverif2 );
          }
          else
          {
             if( codesqlverif!=null )
             {
                sb.append( fragments[24] ).append( codesqlverif );
             }
             else
             {
                if( codesqlverif2!=null )
                {
                   sb.append( fragments[18] ).append( codesqlverif2 );
                }
                else
                {
                   codesql = null;
                   break;
                }
             }
          }
          
          // When the NOT_BETWEEN option parses as true, keyword 26 and fragments[29] are inserted
          // at the front of the whole condition.
          String data = expression.getOption( EWDOptionRequete.NOT_BETWEEN );
          if( data!=null )
          {
             if( NumberPadder.parseBoolean( data ) )
             {
                sb.insert( 0, context.keywordFor( 26 ) + fragments[29] ).append( "" );
             }
          }
          codesql = sb.toString();
          break;
       }
       // These codes are one-argument functions: the function keyword followed by the argument
       // text. For string functions the argument is first formatted against the expression itself.
       case 26:
       case 27:
       case 28:
       case 29:
       case 30:
       case 31:
       case 45:
       case 46:
       case 54:
       case 55:
       case 72:
       case 110:
       {
          if( nbelem==1 )
          {
             elementdroit = expression.getElementAt( 0 );
             codesqlverif = elementdroit.getCodeSQL( this );
             if( codesqlverif!=null )
             {
                if( expression.isFonctionChaine() )
                {
                   codesqlverif = formatValue( elementdroit, codesqlverif, expression );
                }
                String funcname = context.keywordFor( fctoperateur );
                StringBuilder x = new StringBuilder( funcname.length() + codesqlverif.length() + 2 );
                sb = x.append( funcname ).append( "" ).append( codesqlverif ).append( "" );
                codesql = sb.toString();
             }
          }
          else
          {
             // With any other element count, including none, only code 31 is accepted; it becomes
             // keyword 31 plus fragments[33]. Every other code throws.
             if( fctoperateur!=31 )
             {
                throw new WDInvalidSQLException( fragments[22] );
             }
             
             codesql = new StringBuilder().append(context.keywordFor( 31 )).append(fragments[33]).toString();
          }
          break;
       }
       // Needs exactly two elements, the operand and the pattern, and returns null if either
       // yields null.
       case 32:
       {
          if( nbelem==2 )
          {
             elementgauche = expression.getElementAt( 0 );
             codesqlverif = elementgauche.getCodeSQL( this );
             
             elementdroit = expression.getElementAt( 1 );
             codesqlverif2 = elementdroit.getCodeSQL( this );
             if( codesqlverif!=null && codesqlverif2!=null )
             {
                // typelike stays 1 unless the pattern is a literal or parameter. It becomes 64
                // when LIKE_CONTIENT is set or both other tests hold, 2 when only the
                // LIKE_COMMENCE_PAR test holds, and 128 when only the LIKE_FINI_PAR test holds.
                // Each test also accepts a check on the pattern's own text.
                int typelike = 1;
                if( ( elementdroit instanceof WDDescRequeteWDR.Parametre ) || ( elementdroit instanceof WDDescRequeteWDR.Literal ) )
                {
                   String data = expression.getOption( EWDOptionRequete.LIKE_COMMENCE_PAR );
                   boolean islike = ( data!=null && NumberPadder.parseBoolean( data ) ) || codesqlverif2.endsWith( "" );
                   data = expression.getOption( EWDOptionRequete.LIKE_FINI_PAR );
                   boolean likeend = ( data!=null && NumberPadder.parseBoolean( data ) ) || codesqlverif2.startsWith( "" );
                   data = expression.getOption( EWDOptionRequete.LIKE_CONTIENT );
                   
                   boolean contient = ( data!=null && NumberPadder.parseBoolean( data ) ) || ( islike && likeend );
                   if( contient )
                   {
                      typelike = 64;
                   }
                   else
                   {
                      if( islike )
                      {
                         typelike = 2;
                      }
                      else
                      {
                         if( likeend )
                         {
                            typelike = 128;
                         }
                      }
                   }
                   
                   // For a typed pattern, the first and last characters may be trimmed, and the
                   // dialect escapes the rest with typelike as its mode. An untyped pattern gets
                   // ordinary formatting against the operand.
                   if( typelike!=1 )
                   {
                      if( codesqlverif2.startsWith( "" ) )
                      {
                         codesqlverif2 = codesqlverif2.substring( 1 );
                      }
                      if( codesqlverif2.endsWith( "" ) )
                      {
                         codesqlverif2 = codesqlverif2.substring( 0, codesqlverif2.length()-1 );
                      }
                      codesqlverif2 = context.escapeString( codesqlverif2, typelike );
                   }
                   else
                   {
                      codesqlverif2 = formatValue( elementdroit, codesqlverif2, elementgauche );
                   }
                }
                else
                {
                   codesqlverif2 = formatValue( elementdroit, codesqlverif2, elementgauche );
                }
   
                String option = expression.getOption( EWDOptionRequete.NOT_LIKE );
                boolean isnotlike = ( option!=null && NumberPadder.parseBoolean( option ) );
                option = expression.getOption( EWDOptionRequete.LIKE_CASE_SENSITIVE );
                boolean iscasesensitive = ( option!=null && NumberPadder.parseBoolean( option ) );
                // A plain, case-insensitive pattern is joined by fragments[31], or by
                // fragments[19] when NOT_LIKE is set. Every other case uses keyword 32, with
                // keyword 26 before it when NOT_LIKE is set.
                if( typelike == 1 && !iscasesensitive )
                {
                   if( isnotlike )
                   {
                      sb.append( codesqlverif ).append( fragments[19] ).append( codesqlverif2 );
                   }
                   else
                   {
                      sb.append( codesqlverif ).append( fragments[31] ).append( codesqlverif2 );
                   }
                }
                else
                {
                   sb.append( codesqlverif ).append( ' ' );
                   if( isnotlike )
                   {
                      sb.append( context.keywordFor( 26 ) ).append( ' ' );
                   }
                   sb.append( context.keywordFor( 32 ) ).append( ' ' ).append( codesqlverif2 );
                }
   
                codesql = sb.toString();
             }
          }
          else
          {
             throw new WDInvalidSQLException( fragments[20] );
          }
          break;
       }
       // With three elements the text is the keyword followed by the three arguments, the first
       // formatted against the expression; any empty argument makes it null. Other counts fall
       // through to the two-argument handling below, so code 50 with two elements is accepted
       // there and with one element throws.
       case 44:
       case 50:
       case 51:
       {
          if( nbelem==3 )
          {
             elementgauche = expression.getElementAt( 0 );
             WDDescRequeteWDR.Element elementmilieu = expression.getElementAt( 1 );
             elementdroit = expression.getElementAt( 2 );
             codesql = elementgauche.getCodeSQL( this );
             codesqlverif = elementmilieu.getCodeSQL( this );
             codesqlverif2 = elementdroit.getCodeSQL( this );
             if( !StringUtils.isEmpty( codesql ) && !StringUtils.isEmpty( codesqlverif ) && !StringUtils.isEmpty( codesqlverif2 )  )
             {
                codesql = formatValue( elementgauche, codesql, expression );
                StringBuilder x = new StringBuilder( codesqlverif2.length() + codesql.length() + codesqlverif.length() + 6 );
                sb = x.append( context.keywordFor( fctoperateur ) ).append( "" ).append( codesql ).append( "" ).append( codesqlverif ).append( "" );
                codesql = sb.toString();
             }
             else
             {
                codesql = null;
             }
             break;
          }
          // Sinon traitement comme une fonction à deux arguments
       }
       // Two-argument functions need exactly two elements, or the method throws fragments[22]. An
       // empty argument makes the result null, and string functions format both arguments against
       // the expression.
       case 42:
       case 43:
       case 56:
       case 57:
       case 59:
       case 66:
       case 68:
       {
          if( nbelem==2 )
          {
             elementgauche = expression.getElementAt( 0 );
             elementdroit = expression.getElementAt( 1 );
             codesqlverif = elementgauche.getCodeSQL( this );
             codesqlverif2 = elementdroit.getCodeSQL( this );
             if( !StringUtils.isEmpty( codesqlverif ) && !StringUtils.isEmpty( codesqlverif2 ) )
             {
                if( expression.isFonctionChaine() )
                {
                   codesqlverif = formatValue( elementgauche, codesqlverif, expression );
                   codesqlverif2 = formatValue( elementdroit, codesqlverif2, expression );
                }
                String kwd = context.keywordFor( fctoperateur );
  
                StringBuilder x = new StringBuilder( kwd.length() + codesqlverif.length() + codesqlverif2.length() + 3 );
                sb = x.append( kwd ).append( "" ).append( codesqlverif ).append( "" ).append( codesqlverif2 ).append( "" );
                codesql = sb.toString();
             }
             else
             {
                codesql = null;
             }
          }
          else
          {
             throw new WDInvalidSQLException( fragments[22] );
          }
          break;
       }
       // These codes are rejected in every case.
       case 58:
       case 73:
       case 94:
       {
          throw new WDInvalidSQLException( fragments[14] );
       }
       // These codes read no operand and emit the keyword followed by fragments[30].
       case 67:
       case 97:
       {
          codesql = context.keywordFor( fctoperateur ) + fragments[30];
          break;
       }
       // A single operand becomes keyword 68, the operand and fragments[25]; other counts throw.
       case 111:
       {
          if( nbelem==1 )
          {
             codesqlverif = expression.getElementAt( 0 ).getCodeSQL( this );
             if( codesqlverif!=null )
             {
                 codesql = context.keywordFor( 68 ) + "" + codesqlverif + fragments[25];
             }
          }
          else
          {
             throw new WDInvalidSQLException( fragments[22] );
          }
          break;
       }
       // A single operand is placed between fragments[21] and fragments[32], followed by keyword
       // 67 and fragments[17].
       case 112:
       {
          if( nbelem==1 )
          {
             codesqlverif = expression.getElementAt( 0 ).getCodeSQL( this );
             if( codesqlverif!=null )
             {
                codesql = fragments[21] + codesqlverif + fragments[32] + context.keywordFor( 67 ) + fragments[17];
             }
          }
          else
          {
             throw new WDInvalidSQLException( fragments[22] );
          }
          break;
       }
       // Same shape as code 112, but the operand is followed directly by keyword 67 and then
       // fragments[16].
       case 114:
       {
          if( nbelem==1 )
          {
             codesqlverif = expression.getElementAt( 0 ).getCodeSQL( this );
             if( codesqlverif!=null )
             {
                codesql = fragments[21] + codesqlverif + "" + context.keywordFor( 67 ) + fragments[16];
             }
          }
          else
          {
             throw new WDInvalidSQLException( fragments[22] );
          }
          break;
       }
       default:
       {
          // Binary operators 9 to 21 with two elements are handled here. An expression whose
          // trimmed text ends with fragments[26] is rejected first. Each side is formatted against
          // the other, so a literal compared with a column gets that column's formatting. The
          // operator text comes from the expression, and a null side leaves the result null.
          if( ( nbelem==2 ) && ( expression.getTypeOperateurOuFonction() >= 9 ) && ( expression.getTypeOperateurOuFonction() <= 21 ) )
          {
              String exprcodesql = expression.getExpression();
              
              if( !StringUtils.isEmpty( exprcodesql ) )
              {
                if( exprcodesql.trim().endsWith( fragments[26] ) )
                {
                   throw new WDInvalidSQLException( fragments[27] );
                }
             }

              elementgauche = expression.getElementAt( 0 );
              codesqlverif = elementgauche.getCodeSQL( this );
              elementdroit = expression.getElementAt( 1 );
              codesqlverif2 = elementdroit.getCodeSQL( this );
              if( codesqlverif!=null && codesqlverif2!=null )
              {
                codesqlverif = formatValue( elementgauche, codesqlverif, elementdroit );
                codesqlverif2 = formatValue( elementdroit, codesqlverif2, elementgauche );
                sb.append( codesqlverif ).append( " " ).append( expression.getOperateurOuFonction() ).append( " " ).append( codesqlverif2 );
                codesql = sb.toString();
              }
          }
          else
          {
             // Opérateur 0 entre deux éléments qui ne sont pas tous deux numériques
             if( fctoperateur==0 && nbelem==2 )
             {
               elementgauche = expression.getElementAt( 0 );
               elementdroit = expression.getElementAt( 1 );
               // Code 0 between two elements is wrapped as keyword 88 with both formatted operands
               // as arguments, unless both are numeric. Two numeric elements go on to the generic
               // join below.
               if( !elementgauche.isNumerique() || !elementdroit.isNumerique() )
               {
                  codesqlverif = elementgauche.getCodeSQL( this );
                  codesqlverif2 = elementdroit.getCodeSQL( this );
                  if( codesqlverif!=null && codesqlverif2!=null )
                  {
                     codesqlverif = formatValue( elementgauche, codesqlverif, expression );
                     codesqlverif2 = formatValue( elementdroit, codesqlverif2, expression );
                     String wdr = context.keywordFor( 88 );
                     StringBuilder x = new StringBuilder( wdr );
                     sb = x.append( '(' ).append( codesqlverif ).append( ',' ).append( codesqlverif2 ).append( ')' );
                     codesql = sb.toString();
                     break;
                  }
                  codesql = null;
                  break;
               }
             }
             
             // Operands are joined with a space, the operator text and fragments[29], and null
             // operands are skipped. If both of the first two yield null, the method returns null
             // at once: elements [null, null, c] give null, while [a, null, c] join only a and c.
             int storednbelem = 0;
             for( int i=0; i<nbelem; i++ )
             {
                 codesqlverif = expression.getElementAt( i ).getCodeSQL( this );
                 if( codesqlverif!=null )
                 {
                     if( storednbelem>0 )
                     {
                         sb.append( ' ' ).append( expression.getOperateurOuFonction() ).append( fragments[29] ).append( codesqlverif ).append( "" );
                     }
                     else
                     {
                        sb.append( "" ).append( codesqlverif ).append( "" );
                     }
                     
                     storednbelem++;
                 }
                 else if( i==1 && storednbelem==0 )
                 {
                    // Si le second élément est nul et qu'aucun élément n'a été ajouté,
                    // l'expression n'est pas construite
                    return( null );
                 }
             }
             codesql = sb.toString();
          }
       }
     }
      
     return( codesql );
  }
  
  /**
   * A file name known to WDContext becomes the record's table name (through getTableName in a
   * read-only dialect) or its plain name. An unknown name is quoted by the dialect. An alias is
   * appended with fragments[43] and quoted.
   */
  public final String codeFichier( WDDescRequeteWDR.Fichier element )
  {
     String nomFic = element.getNom();
     
     HFRecord fichier = WDContext.getInstance().getWindowExact( nomFic );
     
     String surround = null;
     if( fichier!=null )
     {
        if( context.isReadOnly() )
        {
           surround = fichier.getTableName( true, context );
        }
        else
        {
           surround = fichier.getName();
        }
     }
     else
     {
        surround = context.surround( nomFic );
     }
     
     String alias = element.getAlias();
     if( !StringUtils.isEmpty( alias ) )
     {
        surround+= fragments[43] + context.surround( alias );
     }
     return( surround );
  }
  
  /**
   * Starts with fragments[3]. An empty FROM throws, and elements that yield null are skipped with
   * a trace, so the text is returned even when every element was skipped.
   */
  public final String codeFrom( WDDescRequeteWDR.From from ) throws WDInvalidSQLException
  {
     String codesql = null;
     setClause( from );
     
     StringBuilder sb = new StringBuilder( fragments[3] );
     int nb = 0;
     int nbelem = from.getNbElement();
     if( nbelem==0 )
     {
        throw new WDInvalidSQLException( fragments[1] );
     }
     
     for ( int i = 0; i < nbelem; i++ )
     {
        WDDescRequeteWDR.Element elem = from.getElementAt( i );
        String elemCode = elem.getCodeSQL( this );
        if( elemCode!=null )
        {
           if( nb>0 )
           {
              sb.append( fragments[0] );
           }
           sb.append( elemCode );
           nb++;
        }
        else
        {
           DebugLog.info( fragments[2] );
        }
     }
     codesql = sb.toString();
     return( codesql );
  }
  

  /**
   * The prefix fragments[34] is inserted only when at least one element produced text. If none
   * did, the builder is empty and the result is null, so buildSelect omits GROUP BY.
   */
  public final String codeGroupBy( WDDescRequeteWDR.GroupBy element ) throws WDInvalidSQLException
  {
     String codesql = null;
     setClause( element );
  
     StringBuilder sb  = new StringBuilder();
     int nb = 0;
     int nbelem = element.getNbElement();
     if( nbelem==0 )
     {
        throw new WDInvalidSQLException( fragments[35] );
     }
     
     for ( int i = 0; i < nbelem; i++ )
     {
        WDDescRequeteWDR.Element elem = element.getElementAt( i );
        String elemCode = elem.getCodeSQL( this );
        if( elemCode != null )
        {
           if( nb > 0 )
           {
             sb.append( fragments[0] );
           }
           sb.append( elemCode );
           nb++;
        }
        else
        {
           DebugLog.info( fragments[2] );
        }
     }
     
     if( nb>0 )
     {
        sb.insert( 0, fragments[34] );
     }
     codesql = sb.length()>0?sb.toString():null;
     return( codesql );
  }
  
  /**
   * Exactly one element, the condition, is expected. An empty condition gives null and the clause
   * is left out.
   */
  public final String codeHaving( WDDescRequeteWDR.Having ele ) throws WDInvalidSQLException
  {
     String codesql = null;
     setClause( ele );
     if( ele.getNbElement()==1 )
     {
        String elementcode = ele.getElementAt( 0 ).getCodeSQL( this );
        if( !StringUtils.isEmpty( elementcode ) )
        {
           codesql = fragments[40] + elementcode;
        }
     }
     else
     {
        throw new WDInvalidSQLException( fragments[39] );
     }
     return( codesql );
  }
  
  /**
   * The text is fragments[49] followed by the single table element; any other count throws.
   */
  public final String codeInsert( WDDescRequeteWDR.Insert insert ) throws WDInvalidSQLException
  {
     String codesql = null;
     setClause( insert );
     StringBuilder sb = new StringBuilder( fragments[49] );
     if( insert.getNbElement()==1 )
     {
        sb.append( insert.getElementAt( 0 ).getCodeSQL( this ) );
        codesql = sb.toString();
     }
     else
     {
        throw new WDInvalidSQLException( fragments[48] );
     }
     return( codesql );
  }

  /**
   * The right side is generated before the left, but the text reads left side, join fragment,
   * right side. Types 0 to 3 each choose a fragment; an unknown type is traced and treated as type
   * 0. The ON condition, when it yields text, is appended after fragments[72].
   */
  public final String codeJointure( WDDescRequeteWDR.Jointure jointure ) throws WDInvalidSQLException
  {
     StringBuilder sb = new StringBuilder();
    
     String codesql1 = jointure.getPartieDroite().getCodeSQL( this );
     String codesql2 = jointure.getPartieGauche().getCodeSQL( this );
    
     if( !jointure.isTableDroite() )
     {
       codesql1 = "" + codesql1 + "";
     }
     if( !jointure.isTableGauche() )
     {
       codesql2 = "" + codesql2 + "";
     }
    
     sb.append( codesql2 ).append( ' ' );
     switch( jointure.getType() )
     {
       case 0:
         sb.append( fragments[68] );
         break;
       case 1:
         sb.append( fragments[73] );
         break;
       case 2:
         sb.append( fragments[71] );
         break;
       case 3:
         sb.append( fragments[69] );
         break;
       default:
          DebugLog.info( fragments[70] );
          sb.append( fragments[68] );
         break;
     }
     sb.append( codesql1 );
     if( jointure.getConditionON() != null )
     {
       String rub = jointure.getConditionON().getCodeSQL( this );
       if( rub != null )
       {
         sb.append( fragments[72] ).append( rub );
       }
     }
    
     return( sb.toString() );
  }
  
  /**
   * Type 0 produces nothing. Types 1 and 2 give fragments[41] and the record count, and types 3
   * and 4 give fragments[41], the offset and then the count. Any other type throws.
   */
  public String codeLimit( WDDescRequeteWDR.Limit limit ) throws WDInvalidSQLException
  {
     setClause( limit );
     StringBuilder sb = new StringBuilder();
  
     String codesql = null;
  
     switch( limit.getType() )
     {
       case 0:
         codesql = null;
         break;
       case 1:
       case 2:
         sb.append( fragments[41] ).append( limit.getNbEnregs() );
         codesql = sb.toString();
         break;
       case 3:
       case 4:
         sb.append( fragments[41] ).append( limit.getOffset() ).append("").append( limit.getNbEnregs() );
         codesql = sb.toString();
         break;
       default:
           throw new WDInvalidSQLException( fragments[42] );
     }
     return( codesql );
  }

  /**
   * Reads the current query to find its LIMIT, so it must run while buildRequete has a query set.
   * An empty ORDER BY throws, and elements that yield null are skipped with a trace.
   */
  public final String codeOrderBy( WDDescRequeteWDR.OrderBy orderby ) throws WDInvalidSQLException
  {
     setClause( orderby );
     
     WDDescRequeteWDR.Limit limit = requete.getClause( WDDescRequeteWDR.Limit.class );
  
     StringBuilder sb = new StringBuilder( "" );
     int nb = 0;
     String codesqltri;
  
     int nbelem = orderby.getNbElement();
     if( nbelem==0 )
     {
        throw new WDInvalidSQLException( fragments[55] );
     }
     
     for ( int i = 0; i < nbelem; i++ )
     {
        WDDescRequeteWDR.Element element = orderby.getElementAt( i );
        String elementcode = element.getCodeSQL( this );
        if( elementcode == null )
        {
           DebugLog.info( fragments[2] );
           continue;
        }
        if( nb > 0 )
        {
           sb.append( fragments[0] );
        }
        sb.append( elementcode );
  
        // A TRI value of 0 appends fragments[56] and 1 appends fragments[53]. The two are swapped
        // when the LIMIT has type 2, so TRI 1 with a type-2 limit appends fragments[56]. Other
        // values are traced and add no direction.
        codesqltri = element.getOption( EWDOptionRequete.TRI );
        if( !StringUtils.isEmpty( codesqltri ) )
        {
           switch ( NumberPadder.parseInt( codesqltri ) )
           {
             case 0:
                 if( limit!=null && limit.getType()==2 )
                 {
                     sb.append( fragments[53] );
                 }
                 else
                 {
                     sb.append( fragments[56] );
                 }
                break;
             case 1:
                 if( limit!=null && limit.getType()==2 )
                 {
                    sb.append( fragments[56] );
                 }
                 else
                 {
                    sb.append( fragments[53] );
                 }
                break;
             default:
                DebugLog.info( fragments[54] );
                break;
           }
        }
        nb++;
     }
     if( nb>0 )
     {
        // The prefix fragments[57] is added only when an element was emitted; otherwise the result
        // is null.
        sb.insert( 0, fragments[57] );
     }
     return( sb.length()>0?sb.toString():null );
  }

  /**
   * Returns the parameter's raw string. Quoting is left to formatValue. A missing map, missing
   * name or null value gives null, which makes callers drop the pair or condition that uses it.
   */
  public final String codeParametre( WDDescRequeteWDR.Parametre parametre ) throws WDInvalidSQLException
  {
     String codesql = null;
     if( parametres==null )
     {
        DebugLog.info( fragments[36] );
        return( null );
     }
     String parametrelabel = parametre.getNom();
     DebugLog.logIf( parametres.containsKey( parametrelabel ), fragments[37] );
     
     WDObjet var = parametres.get( parametrelabel );
     
     if( var!=null )
     {
        if( !var.isValeurNull() )
        {
           codesql = var.getString();
        }
     }
     return( codesql );
  }

  /**
   * The parameter map is replaced only when a non-null one is given, so a later call with null
   * reuses the earlier map. The previous query is saved and restored in the finally block, so a
   * call made while another query is being generated leaves that outer query in place on return,
   * even when it throws. Types 1 and 2 are SELECT, 3 UPDATE, 4 INSERT and 5 DELETE.
   */
  public final String buildRequete( WDDescRequeteWDR.Requete requete, Map<String, WDObjet> parametres ) throws WDInvalidSQLException
  {
     if( parametres!=null )
     {
        this.parametres = parametres;
     }

     WDDescRequeteWDR.Requete oldRequete = getRequete();
     try
     {
        setRequete( requete );
        final int type = requete.getType();
        switch( type )
        {
           case 1:
           case 2:
           {
              return( buildSelect( requete ) );
           }
           case 3:
           {
              return( buildUpdate( requete ) );
           }
           case 4:
           {
              return( buildInsert( requete ) );
           }
           case 5:
           {
              return( buildDelete( requete ) );
           }
           default:
           {
              throw new WDInvalidSQLException( fragments[38] );
           }
        }
     }
     finally
     {
        setRequete( oldRequete );
     }
  }
   
  /**
   * The output depends on the current clause. Under ORDER BY, an INDEX_RUB option becomes a
   * one-based position, so "0" gives 1; without it the quoted alias is used. Under Insert or Set,
   * only the quoted column name is emitted.
   */
  public final String codeRubrique( WDDescRequeteWDR.Rubrique element )
  {
     StringBuilder sb = new StringBuilder( "" );

     // Rubrique servant de tri
     WDDescRequeteWDR.Clause clause = getClause();
     if( clause!=null && clause instanceof WDDescRequeteWDR.OrderBy  )
     {
        String inx = element.getOption( EWDOptionRequete.INDEX_RUB );
        if( !StringUtils.isEmpty( inx ) )
        {
           sb.append( NumberPadder.parseInt( inx )+1 );
        }
        else
        {
           sb.append( context.surround( element.getAlias() ) );
        }
        return( sb.toString() );
     }
     else
     {
        String label = element.getNom();
        // For a dotted name, the second part of the split is kept as the column label.
        if( label.indexOf( '.' )>=0 )
        {
           String[] tab = StringUtils.split( label, "" );
           DebugLog.logIf( tab.length==2, fragments[76] );
           
           label = tab[1];
        }
        
        HFRecord table = null;
        HFColumn field = null;
        if( ( clause instanceof WDDescRequeteWDR.Insert ) || ( clause instanceof WDDescRequeteWDR.Set ) )
        {
           sb.append( context.surround( label ) );
        }
        else
        {
           // Outside Insert and Set, the file is looked up so the column's real name can replace
           // the label.
           table = WDContext.getInstance().getWindowExact( element.getNomFichier() );
           
           if( table!=null )
           {
              field = (HFColumn) table.getItem( label );
              if( field!=null )
              {
                  label = field.getName();
              }
           }
           
           // Ajout de l'alias du fichier si possible
           String aliasfic = element.getAliasFichier();
           // Without a file alias, the column is qualified with the table name (getTableName in a
           // read-only dialect) when the file is known. With an alias, it is qualified with that
           // alias only when the column was found. Otherwise the label stays unqualified.
           if( StringUtils.isEmpty( aliasfic ) )
           {
              if( table!=null )
              {
                 sb.append( context.isReadOnly() ? table.getTableName( true, context ) : table.getName() ).append( '.' ).append( context.surround( label ) );
              }
              else
              {
                 sb.append( context.surround( label ) );
              }
           }
           else
           {
              if( field!=null )
              {
                 sb.append( context.surround( aliasfic ) ).append( '.' ).append( context.surround( label ) );
              }
              else
              {
                 sb.append( context.surround( label ) );
              }
           }
        }
        
        // The SELECT option puts fragments[46] in front for 0 and fragments[75] for 1; any other
        // value is traced.
        String data = element.getOption( EWDOptionRequete.SELECT );
        if( !StringUtils.isEmpty( data ) )
         {
           switch( NumberPadder.parseInt( data ) )
           {
              case 0:
              {
                 // l'option est à NON
                 sb.insert( 0, fragments[46] );
                 break;
              }
              case 1:
              {
                 // l'option est à OUI
                 sb.insert( 0, fragments[75] );
                 break;
              }
              default:
                 DebugLog.info( fragments[74] );
              break;
           }
         }
        
        return( sb.toString() );
     }
  }
  
  /**
   * Starts with fragments[47]. A LIMIT whose text begins with fragments[44] goes right after it,
   * and select type 0 adds fragments[46]. Each column that yields text is listed with its quoted
   * alias after fragments[43], and an empty column list throws.
   */
  public final String codeSelect( WDDescRequeteWDR.Select select ) throws WDInvalidSQLException
  {
     String codesql = null;
     setClause( select );
     StringBuilder sb = new StringBuilder( fragments[47] );
     WDDescRequeteWDR.Limit limit = null;
     if( requete!=null )
     {
        limit = requete.getClause( WDDescRequeteWDR.Limit.class ); 
     }
     if( limit != null )
     {
        String parttop = limit.getCodeSQL( this );
        if( parttop != null )
        {
           if( parttop.trim().startsWith( fragments[44] ) )
           {
              sb.append( parttop ).append( ' ' );
           }
        }
     }

     if( select.getType() == 0 )
     {
        sb.append( fragments[46] );
     }

     int nb = 0;
     int nbelem = select.getNbElement();
     if( nbelem==0 )
     {
        throw new WDInvalidSQLException( fragments[45] );
     }
     
     for ( int i = 0; i < nbelem; i++ )
     {
        WDDescRequeteWDR.Element element = select.getElementAt( i );
        String elemCode = element.getCodeSQL( this );
        if( elemCode != null )
        {
           if( nb > 0 )
           {
             sb.append( fragments[0] );
           }
           sb.append( elemCode );
  
           String alias = element.getAlias();
           if( !StringUtils.isEmpty( alias ) )
           {
             sb.append( fragments[43] ).append( context.surround( alias ) );
           }
           nb++;
        }
        else
        {
           DebugLog.info( fragments[2] );
        }
     }
     
     codesql = sb.toString();
  
     return( codesql );
  }

  /**
   * Pairs are emitted as column, fragments[31], value, with the value formatted against its
   * column. Pairs with a null side are skipped, and an odd count throws. The prefix fragments[58]
   * is added only when a pair survives; otherwise the result is null.
   */
  public final String codeSet( WDDescRequeteWDR.Set element ) throws WDInvalidSQLException
  {
     String codesql = null;
     setClause( element );
     
     StringBuilder sb = new StringBuilder( "" );
     int nb = 0;
     WDDescRequeteWDR.Element elemRub;
     WDDescRequeteWDR.Element elemVal;
     String codeRub;
     String codeVal;
     int nbelem = element.getNbElement();
     
     if( nbelem%2!=0 )
     {
        throw new WDInvalidSQLException( fragments[9] );
     }
     else
     {
        for ( int i = 0; i < nbelem; i++ )
        {
           elemRub = element.getElementAt( i );
           i++;
           elemVal = element.getElementAt( i );
           codeRub = elemRub.getCodeSQL( this );
           codeVal = elemVal.getCodeSQL( this );
           if( codeRub != null && codeVal != null )
           {
              if( nb > 0 )
              {
                 sb.append( fragments[0] );
              }
              codeVal = formatValue( elemVal, codeVal, elemRub );
              sb.append( codeRub ).append( fragments[31] ).append( codeVal );
              nb++;
           }
        }
     }
     if( nb>0 )
     {
        sb.insert( 0, fragments[58] );
     }
     codesql = sb.length()>0?sb.toString():null;

     return( codesql );
  }  
  
  /**
   * The text is fragments[51] followed by the single table element; any other count throws.
   */
  public final String codeUpdate( WDDescRequeteWDR.Update update ) throws WDInvalidSQLException
  {
     String codesql = null;
     setClause( update );
  
     StringBuilder sb = new StringBuilder( fragments[51] );
     if( update.getNbElement()==1 )
     {
        sb.append( update.getElementAt( 0 ).getCodeSQL( this ) );
        codesql = sb.toString();
     }
     else
     {
        throw new WDInvalidSQLException( fragments[52] );
     }
     return( codesql );
  }
  
  /**
   * Exactly one element, the condition, is expected. An empty condition gives null, and the
   * statement builders then leave WHERE out.
   */
  public final String codeWhere( WDDescRequeteWDR.Where where ) throws WDInvalidSQLException
  {
     String codesql = null;
     setClause( where );
     
     if( where.getNbElement()==1 )
     {
        String elementcode = where.getElementAt( 0 ).getCodeSQL( this );
        if( !StringUtils.isEmpty( elementcode ) )
        {
           codesql = fragments[13] + elementcode;
        }
     }
     else
     {
        throw new WDInvalidSQLException( fragments[12] );
     }
     return( codesql );
  }

  /**
   * @param clause the clause to set
   */
  public final void setClause( WDDescRequeteWDR.Clause clause )
  {
     // Each clause method sets this first, and it stays until the next call. No code* method
     // restores the previous clause when it returns.
     this.clause = clause;
  }

  /**
   * @param buffer the SQL buffer to set
   */
  public final void setSqlBuffer( StringBuilder buffer )
  {
     this.sqlBuffer = buffer;
  }

  /**
   * Permet de libérer la mémoire utilisée par le constructeur.
   */
  public final void reset()
  {
     // The dialect is assigned only in the constructor, so after this the generation paths that
     // use it have none.
     requete = null;
     clause = null;
     clause = null;
     context = null;
     parametres = null;
  }

  /**
   * @return the clause
   */
  public final WDDescRequeteWDR.Clause getClause()
  {
     return clause;
  }

  /**
   * @return the SQL buffer
   */
  public final StringBuilder getSqlBuffer()
  {
     return sqlBuffer;
  }

  /**
   * @param requete the requete to set
   */
  public final void setRequete( final WDDescRequeteWDR.Requete requete )
  {
     // codeSelect and codeOrderBy read the query set here to find its LIMIT clause.
     this.requete = requete;
  }

  /**
   * @return the requete
   */
  public final WDDescRequeteWDR.Requete getRequete()
  {
     return requete;
  }
}
