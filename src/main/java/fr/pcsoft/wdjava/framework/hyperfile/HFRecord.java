/*
 * Gives the program one data file and routes every record operation down one of three paths chosen
 * by the state field. When state is 1 or 2 (see isOpen), calls go to a session object: 2 means a
 * remote service driven through RmiResult arguments, and 1 a local WDHF session reached through
 * getHFSession. Otherwise the class builds SQL text from its columns and runs it through the
 * SqlDialect of a WDHF_Connexion, caching read-ahead rows in the HFFieldEvent held by each column.
 * Shared state is the ordered columns map, the values, originalValues and keyValues arrays indexed
 * by column index, the atEnd/atBeginning flags and the cursor link holding the active filter.
 * getSession opens the handle lazily and fixes state; setSource, reset and reset(boolean) move the
 * object between modes. The last group stores the file as a table of an Android SQLite database,
 * tracking the current row by rowid and a list of rowids being read.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import fr.pcsoft.wdjava.api.WDHF.HFRemoteService;
import fr.pcsoft.wdjava.api.WDHF.WDHF;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDSerie;
import fr.pcsoft.wdjava.framework.conversion.FileUtil;
import fr.pcsoft.wdjava.framework.conversion.StringUtils;
import fr.pcsoft.wdjava.framework.exception.WDDatabaseException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.exception.WDHFException;
import fr.pcsoft.wdjava.framework.hf.dialect.IsolatingSqlDialect;
import fr.pcsoft.wdjava.framework.hf.rmi.RmiColumnInfo;
import fr.pcsoft.wdjava.framework.hf.rmi.RmiResult;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Set;

/**
 * Accès à un fichier HyperFileSQL (WLanguage)
 */
public class HFRecord extends WDDataAccess implements HFAccessible, HFStorable, HFConstants {
    protected String secondaryName;
    /**
     * Logical name of the file. It is passed to sessions to open handles, used in every error
     * message and is the last fallback of getTableName when neither lastValue nor fallbackName is
     * set.
     */
    protected String name ="";

    /**
     * Key looked up in WDContext to find the connection. getConnexion2 treats "" as a request for
     * the shared defaultConnexion, and setSource replaces a "" argument by defaultName before
     * storing it here.
     */
    protected String connectionName ="";
    private String abbreviation=null;
    /**
     * Columns keyed by their name lower-cased and passed through StringUtils.normalize, the same
     * key form getItem builds. Insertion order fixes each column's index into values,
     * originalValues and keyValues, and getSession relies on those indexes being 0 to size-1 when
     * it fills its RmiColumnInfo array.
     */
    protected LinkedHashMap columns = new LinkedHashMap();
    /**
     * Identifier column, set by addField for a column whose isIdentifier is true. fetchRow and
     * fetchRowAt refresh its slot in values separately, getMainColumn prefers it, and
     * resolveFields pairs every read column with it.
     */
    protected HFColumn currentField = null;
    /**
     * Counter bumped by pushState after each successful SQL read or write. HFFieldEvent objects
     * are stamped with it, so readRecordsRange can tell whether an event's cached rows still
     * belong to the current state (event index >= currentIndex). getRowCount returns it.
     */
    protected int currentIndex = 0;
    /**
     * Set by pushState from the regenerate flag (bit 64) of executeQuery. readRecordsRange reads
     * it when an event is stale: when it is set, the event's items are replaced by keyValues, or
     * originalValues when keyValues is null.
     */
    protected boolean dirty = false;
    /**
     * Position flags refreshed after every session read and copied from RmiResult by applyState.
     * isFound returns atEnd and isReadable returns atBeginning. The SQL paths set atEnd false and
     * atBeginning true whenever a query reads no row.
     */
    protected boolean atEnd = false;
    protected boolean atBeginning = true;
    /**
     * Values as last read or written, kept as the reference that saveRecord, writeRecords and
     * getPosition turn into WHERE conditions. Null means there is no current record, which
     * commitRecord, fetchRecord, getPosition and executeQueryWithLimit report with messages[15].
     */
    protected Object[] originalValues = null;
    /**
     * Working values the program edits, one slot per column index. setValues replaces it by a copy
     * of the new row only when asked to, so a read can refresh originalValues while leaving edited
     * values in place.
     */
    protected Object[] values = null;

    /**
     * Snapshot of originalValues taken by pushState. readRecordsRange prefers it over
     * originalValues when reloading a stale event after a modification.
     */
    protected Object[] keyValues = null;


    /**
     * Active filter or bound link. formatValue, formatValues and executeFilter build it,
     * refreshRecord can restore it from a saved HFContext, and reset clears it. isCursorReady also
     * requires boundsEnabled, so a link can exist while being ignored.
     */
    protected HFLink cursor = null;
    protected boolean boundsEnabled = false;



    /**
     * Edit column set by setEditField and returned by getSelectedColumn. getColumn("") prefers it
     * over getMainColumn, and commitRecord refreshes its binding after a successful write.
     */
    protected HFColumn defaultColumn = null;
    /**
     * Cache of getMainColumn's answer, filled on first call and copied by name in duplicate;
     * reset(boolean) clears it.
     */
    protected HFColumn childRecord = null;
    /**
     * HFContext snapshots keyed by an Integer id, created on demand by putItem. findRow adds
     * entries, getObjectById reads them, and refreshRecord and deleteRecord remove them.
     */
    protected HashMap cache = null;

    /**
     * Memo of checkExists(WDHF_Connexion): null until the first call, then fixed until
     * reset(boolean). createSubTable copies it into the new record.
     */
    protected Boolean cachedFlag = null;
    /**
     * Set by openTable once the table check query succeeds, which makes a later openTable call
     * return true without querying again. getConnexion2 with reporter true accepts the call when
     * it is set, and appendPath chains path segments while it is set.
     */
    protected boolean inTransaction = false;

    /**
     * True when openTable was called with open == 1. executeQuery, executeQueryWithLimit and
     * commitRecord then report messages[9] before touching the SQL path.
     */
    protected boolean connected = false;
    /**
     * Session returned by getSession, which creates it on first use. duplicate clears it in the
     * copy so the copy opens its own handle.
     */
    protected HFRemoteService connexionHandle = null;
    /**
     * 1 for a local session, 2 for a remote one, 3 for the SQL path. isOpen tests for 1 or 2, so
     * any other value sends methods to the SQL code.
     */
    protected byte state = 3;
    /**
     * Handle of the file inside the session; -1 until getSession or getHandle(true) obtains one,
     * and reset to -1 by releaseLocks on the local path.
     */
    long handle =-1;
    protected boolean autoCommit = false;
    /**
     * Normalized lower-cased names of the sub-tables created by createTable(String), each also
     * registered in WDContext. removeRequests walks it with the same key form to unregister them.
     */
    private ArrayList pendingList=null;
    protected HFRecord parent=null;
    protected boolean enabled = true;
    private boolean valid = true;
    private int increment = 1;
    private int lastIndex = -1;


    /**
     * Text tables set once by the static block below. messages, delimiters, defaultNames and
     * SEPARATOR further down are aliases of these three fields and of SELECTED_STRINGS.
     */
    private static final String LABEL;
    private static final String[] STRINGS;
    private static final char[] CHARS;

    static {
        // Fills the 85 message texts and LABEL through decodeChars(toScrambledChars(..)) before
        // any instance exists. Static fields declared after the block (SELECTED_STRINGS,
        // defaultConnexion and the aliases) read STRINGS, so they must stay below it. CHARS is the
        // delimiter table parseExpression searches with Arrays.binarySearch, which only gives
        // defined results on a sorted array.
        String[] s=new String[85];
        LABEL=decodeChars(toScrambledChars(""));
        s[0]=decodeChars(toScrambledChars(""));
        s[1]=decodeChars(toScrambledChars(""));
        s[2]=decodeChars(toScrambledChars(""));
        s[3]=decodeChars(toScrambledChars(""));

        s[4]=decodeChars(toScrambledChars(""));
        s[5]=decodeChars(toScrambledChars(""));

        s[6]=decodeChars(toScrambledChars(""));
        s[7]=decodeChars(toScrambledChars(""));
        s[8]=decodeChars(toScrambledChars(""));
        s[9]=decodeChars(toScrambledChars(""));

        s[10]=decodeChars(toScrambledChars(""));
        s[11]=decodeChars(toScrambledChars(""));
        s[12]=decodeChars(toScrambledChars(""));
        s[13]=decodeChars(toScrambledChars(""));

        s[14]=decodeChars(toScrambledChars(""));

        s[15]=decodeChars(toScrambledChars(""));


        s[16]=decodeChars(toScrambledChars(""));
        s[17]=decodeChars(toScrambledChars(""));
        s[18]=decodeChars(toScrambledChars(""));
        s[19]=decodeChars(toScrambledChars(""));

        s[20]=decodeChars(toScrambledChars(""));
        s[21]=decodeChars(toScrambledChars(""));
        s[22]=decodeChars(toScrambledChars(""));
        s[23]=decodeChars(toScrambledChars(""));
        s[24]=decodeChars(toScrambledChars(""));
        s[25]=decodeChars(toScrambledChars(""));
        s[26]=decodeChars(toScrambledChars(""));
        s[27]=decodeChars(toScrambledChars(""));
        s[28]=decodeChars(toScrambledChars(""));
        s[29]=decodeChars(toScrambledChars(""));
        s[30]=decodeChars(toScrambledChars(""));
        s[31]=decodeChars(toScrambledChars(""));
        s[32]=decodeChars(toScrambledChars(""));
        s[33]=decodeChars(toScrambledChars(""));
        s[34]=decodeChars(toScrambledChars(""));
        s[35]=decodeChars(toScrambledChars(""));
        s[36]=decodeChars(toScrambledChars(""));
        s[37]=decodeChars(toScrambledChars(""));
        s[38]=decodeChars(toScrambledChars(""));
        s[39]=decodeChars(toScrambledChars(""));
        s[40]=decodeChars(toScrambledChars(""));
        s[41]=decodeChars(toScrambledChars(""));
        s[42]=decodeChars(toScrambledChars(""));
        s[43]=decodeChars(toScrambledChars(""));

        s[44]=decodeChars(toScrambledChars(""));
        s[45]=decodeChars(toScrambledChars(""));
        s[46]=decodeChars(toScrambledChars(""));
        s[47]=decodeChars(toScrambledChars(""));
        s[48]=decodeChars(toScrambledChars(""));
        s[49]=decodeChars(toScrambledChars(""));

        s[50]=decodeChars(toScrambledChars(""));
        s[51]=decodeChars(toScrambledChars(""));
        s[52]=decodeChars(toScrambledChars(""));
        s[53] =decodeChars(toScrambledChars(""));
        s[54]=decodeChars(toScrambledChars(""));
        s[55]=decodeChars(toScrambledChars(""));

        s[56]=decodeChars(toScrambledChars(""));
        s[57]=decodeChars(toScrambledChars(""));
        s[58]=decodeChars(toScrambledChars(""));
        s[59]=decodeChars(toScrambledChars(""));

        s[60]=decodeChars(toScrambledChars(""));
        s[61]=decodeChars(toScrambledChars(""));
        s[62]=decodeChars(toScrambledChars(""));
        s[63]=decodeChars(toScrambledChars(""));

        s[64]=decodeChars(toScrambledChars(""));
        s[65]=decodeChars(toScrambledChars(""));
        s[66]=decodeChars(toScrambledChars(""));
        s[67]=decodeChars(toScrambledChars(""));
        s[68]=decodeChars(toScrambledChars(""));

        s[69]=decodeChars(toScrambledChars(""));
        s[70]=decodeChars(toScrambledChars(""));

        s[71]=decodeChars(toScrambledChars(""));
        s[72]=decodeChars(toScrambledChars(""));
        s[73]=decodeChars(toScrambledChars(""));
        s[74]=decodeChars(toScrambledChars(""));
        s[75]=decodeChars(toScrambledChars(""));
        s[76]=decodeChars(toScrambledChars(""));
        s[77]=decodeChars(toScrambledChars(""));
        s[78]=decodeChars(toScrambledChars(""));
        s[79]=decodeChars(toScrambledChars(""));
        s[80]=decodeChars(toScrambledChars(""));
        s[81]=decodeChars(toScrambledChars(""));
        s[82]=decodeChars(toScrambledChars(""));
        s[83]=decodeChars(toScrambledChars(""));
        s[84]=decodeChars(toScrambledChars(""));
        STRINGS=s;
        CHARS=new char[]{};
    }
    /**
     * Keywords parseExpression recognises, picked from four entries of STRINGS. The word being
     * tested is upper-cased before Arrays.binarySearch, so entries must be upper case and in
     * sorted order for the search to find them.
     */
    private static final String[] SELECTED_STRINGS={STRINGS[56],STRINGS[58],STRINGS[55],STRINGS[50]};

    /**
     * Connection shared by every instance. getConnexion2 returns it when connectionName is "" or
     * names a connection WDContext does not know.
     */
    private static WDHF_Connexion defaultConnexion = new WDHF_Connexion(decodeChars(toScrambledChars("")),1);



    /**
     * Constructeur.
     * @param name nom.
     */
    public HFRecord(String name) {
        // Only stores the name. Columns come later through addField and the connection through
        // setSource or setSourceName.
        this.name = name;
    }


    /**
     * valide les modifications.
     */
    private void commitCurrent() {

            // Runs only when a cursor exists: it looks up the column named by the cursor through
            // getColumn and, if that column is linked, stamps the linked item with currentIndex
            // and marks it modified. isMarked and moveNext call it right after changing
            // boundsEnabled.
            if (cursor != null) {
                HFColumn dField = getColumn(cursor.getFieldName());
                if (dField != null && dField.isLinked()) {
                    if(dField.getLinkedItem() != null) {
                        dField.getLinkedItem().setIndex(currentIndex);
                        dField.getLinkedItem().setModified(true);
                    }


                }
            }


    }



    /**
     *
     * @return le Record parent
     */
    private final HFRecord getParent() {
        return parent;
    }

    /**
     * Counts whitespace characters starting just after startingPoint and stops at the first other
     * character or at the end. Example: in "x >  = 5" with '>' at index 2, indexes 3 and 4 are
     * spaces and index 5 is '=', so it returns 2 and the caller reads charAt(2+1+2) to find the
     * '='.
     */
    private int countLeadingWhitespace(String aString, int startingPoint) {
        int count = 0;
        int i=startingPoint+1;
        int max=aString.length();
        for (; (i >= 0) && (i < max); i++) {
          if (Character.isWhitespace(aString.charAt(i))){
              count++;
          }else{
              break;
          }

        }

        return count;
    }




    /**
     * convertir la serie en chaine tokenisée .
     * @param col HFColumn
     * @param obj WDObjet
     * @return WDObjet
     */
    private  WDObjet convertSeriesValue(HFColumn col, WDObjet obj){
        // Acts only when the column is multi-valued and the value is a series. The series elements
        // are turned into strings by NumberPadder.toStrings and joined by
        // HFSeriesConverter.tokenize; any other value comes back unchanged. formatValue,
        // executeFilter and updateField call it only for composite columns.
        if(col.isMultiValued() ) {
            if(obj!=null && obj.isSerie()){
        //on va tokenizer la chaine
                obj=HFSeriesConverter.tokenize(this,col, fr.pcsoft.wdjava.framework.conversion.NumberPadder.toStrings(((WDSerie)obj).getTabValeurs()));
            }
        }
        return obj;
    }
	// The pieces read the tables above under these names.
	private static final String[] messages = STRINGS;
	private static final char[] delimiters = CHARS;
	private static final String[] defaultNames = SELECTED_STRINGS;
	private static final String SEPARATOR = LABEL;

  // Converts a filter expression to SQL; the referenced column names are added to colList.
  private String parseExpression (String str, LinkedList colList)
  {
    // Converts the expression in one left-to-right pass, appending SQL to requeteSQL. Spaces and
    // parentheses are copied, comparison operators are mapped, quoted constants are formatted, and
    // any other run of characters up to a delimiter becomes a keyword, a number or a column name.
    // Errors go through cancel and the loop goes on, so the returned text may be incomplete when
    // errors were reported.
    StringBuffer requeteSQL=new StringBuffer("");
    // Parentheses are counted here and only compared after the loop, where an excess of either
    // kind reports the unmatched character.
    int nbParenthOuvert=0;
    int nbParenthFerme=0;
    String operateur="";
    String keyword="";
    String derniereExpression="";
    // The flags track where the parser is inside a comparison. possibleValeur flips on each
    // operand (true after a left operand, false after a right one), possibleAffectation is true
    // while an operator is expected, possibleOperande is true after a complete comparison while a
    // keyword is expected, and apresMotCle is true just after a keyword.
    boolean possibleValeur=false,possibleAffectation=false,possibleOperande=false,apresMotCle=false;
    char c;
    int nbBlancs;
    
    int len=str.length();
    char[] delimList=HFRecord.delimiters;
    String[] defaultList=HFRecord.defaultNames;
    
    // Dialect used to format a constant that is compared with a text column, so the constant
    // follows the column's conversion rules.
    SqlDialect fmi=openDataAccess();
    for (int i=0;i<len;i++)
    {
      c=str.charAt(i);
      switch (c)
      {
        case ' ':
          requeteSQL.append(' ');
          break;
        case '(':
          requeteSQL.append('(');
          nbParenthOuvert++;
          break;
        case ')':
          requeteSQL.append(')');
          nbParenthFerme++;
          break;
        // A single '=' and a doubled '==' (spaces allowed between them) both emit messages[18].
        // operateur keeps the raw form only for error text. The operator is accepted only right
        // after a left operand; otherwise messages[61] is reported with the operator.
        case '=':
          operateur=""+c;
          nbBlancs=countLeadingWhitespace(str,i);
          c=str.charAt(1+i+nbBlancs);
          if (c=='=')
          {
            // Moves past the spaces and the second '=' so the for loop resumes on the character
            // after the operator.
            i+=nbBlancs+1;
            operateur=operateur+c;
          }
          requeteSQL.append(HFRecord.messages[18]);
          if (!possibleAffectation)
            cancel(WDMSG.getMessageWithArg(HFRecord.messages[61],operateur));
            /*filter error */
          possibleAffectation=false;
          break;
        // '>' is copied as is, and '>=' keeps its '=' in the output after skipping any spaces
        // between the two characters.
        case '>':
          requeteSQL.append(c);
          operateur=""+c;
          nbBlancs=countLeadingWhitespace(str,i);
          c=str.charAt(1+i+nbBlancs);
          if (c=='=')
          {
            requeteSQL.append(c);
            i+=nbBlancs+1;
            operateur=operateur+c;
          }
          if (!possibleAffectation)
            cancel(WDMSG.getMessageWithArg(HFRecord.messages[61],operateur));
            /*filter error */
          possibleAffectation=false;
          break;
        // '<' accepts '<>' and '<=' as two-character operators, copied as they are without the
        // spaces that may have separated them.
        case '<':
          requeteSQL.append(c);
          operateur=""+c;
          nbBlancs=countLeadingWhitespace(str,i);
          c=str.charAt(1+i+nbBlancs);
          if (c=='>' || c=='=')
          {
            requeteSQL.append(c);
            i+=nbBlancs+1;
            operateur=operateur+c;
          }
          if (!possibleAffectation)
            cancel(WDMSG.getMessageWithArg(HFRecord.messages[61],operateur));
            /*filter error */
          possibleAffectation=false;
          break;
        // Only '~]' becomes SQL (messages[25]). '~=' and '~~' are recognised but reported with
        // messages[52], and any other follower is reported with messages[61].
        case '~':
          operateur=""+c;
          nbBlancs=countLeadingWhitespace(str,i);
          c=str.charAt(1+i+nbBlancs);
          /*filter error */
          if (c!='=' && c!='~' && c!=']')
            cancel(WDMSG.getMessageWithArg(HFRecord.messages[61],operateur));
          else
          {
            i+=nbBlancs+1;
            operateur=operateur+c;
          }
          switch (c)
          {
            case '~':
            case '=':
              cancel(WDMSG.getMessageWithArg(HFRecord.messages[52],operateur));
              /*filter error */
              break;
            case ']':
              requeteSQL.append(HFRecord.messages[25]);
              
              break;
          }
          if (!possibleAffectation)
            cancel(WDMSG.getMessageWithArg(HFRecord.messages[61],operateur));
            /*filter error */
          possibleAffectation=false;
          break;
        // ']' alone and ']=' both emit messages[25], the same output as '~]'.
        case ']':
          operateur=""+c;
          nbBlancs=countLeadingWhitespace(str,i);
          c=str.charAt(1+i+nbBlancs);
          if (c=='=')
          {
            i+=nbBlancs+1;
            operateur=operateur+c;
          }
          requeteSQL.append(HFRecord.messages[25]);
          if (!possibleAffectation)
            cancel(WDMSG.getMessageWithArg(HFRecord.messages[61],operateur));
            /*filter error */
          possibleAffectation=false;
          break;
        // A quoted constant is read up to the next quote; i then points at the closing quote, so
        // the loop's increment moves past it. An unterminated constant reports messages[51] and
        // leaves this case.
        case '\'':          
          StringBuffer constante=new StringBuffer("");
          i++;
          c=str.charAt(i);
          while (i<len)
          {
            c=str.charAt(i);
            if (c=='\'')
              break;
            constante.append(c);
            i++;
          }
          if (i>=len)
            {
              /*filter error */
              cancel(WDMSG.getMessage(HFRecord.messages[51]));
              break;
            }
          if (possibleAffectation || possibleOperande)
              cancel(WDMSG.getMessageWithArg(HFRecord.messages[61],constante.toString()));            
              /*filter error */
          possibleValeur=!possibleValeur;
          if (!possibleValeur)
          {
            // Right-hand constant: after ']' or the operator in messages[60] it is wrapped between
            // messages[57] and messages[59]; after messages[54] it gets a leading quote and
            // messages[59]; otherwise it is formatted through the last column collected, if that
            // column is text, or simply quoted.
            if (operateur.equals("]") || operateur.equals(HFRecord.messages[60]))
            {
              requeteSQL.append(HFRecord.messages[57]+constante.toString()+HFRecord.messages[59]);
            }
            else
              if (operateur.equals(HFRecord.messages[54]))
              {
                requeteSQL.append('\''+constante.toString()+HFRecord.messages[59]);
                possibleOperande=true;
                break;
              }
              else
              {
                String tmp=constante.toString();
                
                // The most recent name added to colList is the left operand of this comparison, so
                // its column decides the formatting of the constant.
                HFColumn col=(HFColumn)getItem((String)(colList.size()>0?colList.getLast():""));
                
                if (col!=null && col.isText())
                {
                  String conv=fmi.formatValue(col,col.toValue(new WDChaine(tmp)),0);
                  requeteSQL.append(conv);                    
                }
                else
                  requeteSQL.append('\''+constante.toString()+'\'');
              }
            possibleOperande=true;
        }
        else
        {
          requeteSQL.append('\''+constante.toString()+'\'');
          possibleAffectation=true;
          apresMotCle=false;
        }
        derniereExpression=constante.toString();
        break;
        // Collects characters until one found in delimList. The i-- at the end of each branch
        // makes the loop's i++ land back on that delimiter, so it is processed by its own case.
        default:              /* name or defaut matches*/
        StringBuffer motCle=new StringBuffer("");
        while(i<len)
        {
          c=str.charAt(i);
          if (Arrays.binarySearch(delimList,c)>=0)
            break;
          motCle.append(c);
          i++;
        }
        String motCleString=motCle.toString();
        // The word is upper-cased before the keyword search, so keywords are matched in any case.
        int ret=Arrays.binarySearch(defaultList,motCleString.toUpperCase());
        if (ret>=0)
        {  /* defaut*/
          keyword=motCleString;
          if (!possibleOperande)
            cancel(WDMSG.getMessageWithArg(HFRecord.messages[61],motCleString));            
              /*filter error */
          if (motCleString.equalsIgnoreCase(HFRecord.messages[58])
          ||  motCleString.equalsIgnoreCase(HFRecord.messages[56]) )
          {
            requeteSQL.append(HFRecord.messages[56]);
          }
          else
          if (motCleString.equalsIgnoreCase(HFRecord.messages[55])
          ||  motCleString.equalsIgnoreCase(HFRecord.messages[50]))
          {
            requeteSQL.append(HFRecord.messages[55]);
          }
          // After a keyword a new comparison must start, so apresMotCle stays set until a left
          // operand clears it; if the text ends first, the final checks report the keyword.
          possibleOperande=false; 
          apresMotCle=true;
          i--;
          break;
        }
        else  /* c'est une colonne */
        {  
          if (possibleAffectation || possibleOperande)
            cancel(WDMSG.getMessageWithArg(HFRecord.messages[61],motCleString));            
              /*filter error */
          possibleValeur=!possibleValeur;
          if (possibleValeur)
          {
            possibleAffectation=true;
            apresMotCle=false;
          }
          else
          {
            possibleOperande=true;
          }
          // A word that Double.parseDouble accepts is a number: it is copied unchanged and not
          // recorded in colList, so executeFilter does not check it as a column.
          boolean isanumber=false;
          try
          {
            Double.parseDouble(motCleString);
            isanumber=true;
          }
          catch (NumberFormatException e)
          {
          }
          if (!isanumber)
          {
            /* regarde d'abord si c'est un alias de table */
            /* si c'est le cas verifie le compatibilite */
            String d="";
            // When isStatusSet is true (mode 17) the column name is kept as written; otherwise it
            // goes through StringUtils.normalize.
            d = 
              (isStatusSet())?
              motCleString
              :StringUtils.normalize(motCleString);
            
            requeteSQL.append(d);
            
            
            String refName=motCleString;
            
            // A prefix before '.' must match this file's name under StringUtils.compare with
            // option 20, or messages[53] is reported. Only the part after the dot is recorded, so
            // on file CLIENT the word CLIENT.NOM adds NOM to colList while the output keeps the
            // whole word.
            int index=refName.indexOf('.');
            if (index>=0)
            {
              String tmp=refName.substring(0,index);
              if (StringUtils.compare(getName(),tmp,20)!=0)
                  cancel(WDMSG.getMessageWithArg(HFRecord.messages[53],
                  tmp));
                /* filter error */
              refName=refName.substring(index+1,refName.length());              
            }
            colList.add(refName);      
          }
          else
          {
            requeteSQL.append(motCleString);            
          }
          i--;
        }
        derniereExpression=motCleString;
        break;
      }
    }
    // End checks: unbalanced parentheses, an operand left without operator, a comparison left
    // without right operand, or a trailing keyword each report messages[61].
    if (nbParenthOuvert<nbParenthFerme)
      cancel(WDMSG.getMessageWithArg(HFRecord.messages[61],")"));      
    if (nbParenthOuvert>nbParenthFerme)
    cancel(WDMSG.getMessageWithArg(HFRecord.messages[61],"("));
    if (possibleAffectation)
      cancel(WDMSG.getMessageWithArg(HFRecord.messages[61],derniereExpression));
    if (possibleValeur)
      cancel(WDMSG.getMessageWithArg(HFRecord.messages[61],operateur));
    if (apresMotCle)
       cancel(WDMSG.getMessageWithArg(HFRecord.messages[61],keyword));        
    return requeteSQL.toString();
  }

  private final void reportError(
    int errorId,
    String message,
    String details) {
    // Driver and data source stay "" when no connection is found. getConnexion2 is called without
    // opening or access check, so reporting never triggers a connection attempt.
    String driver="";
    String dataSource="";
    WDHF_Connexion icx=getConnexion2("",false,false);
    if (icx!=null)
    {
      driver=icx.getDriverJDBC();
      dataSource=icx._getSourceConnexion();
    }
    HFConnectionFacade.reportError(errorId,message,this.getName(),details,driver,dataSource);
  }

  private void registerRequest(HFRecord hfRecord) {
    try {
      // The list is created on the first registration. The stored key is the lower-cased
      // normalized name, the same form removeRequests compares against; the record is then
      // registered in WDContext as a request or as a window according to isRequete.
      if (this.pendingList==null)
        this.pendingList=new ArrayList(); 
    } catch (WDHFException exCont) {
      throw exCont;
    } 
    try {
      this.pendingList.add(StringUtils.normalize(hfRecord.getName().toLowerCase()));
      if (hfRecord.isRequete()) {
        WDContext.getInstance().addRequete((WDHFRequest)hfRecord);
      } else {
        WDContext.getInstance().addWindow(hfRecord);
      } 
    } catch (WDHFException exCont) {
      throw exCont;
    } 
  }

  private final void putItem(
    Integer key,
    HFContext context) {
    // The cache map is created on the first insertion, so getObjectById and refreshRecord find
    // null until findRow has stored a context.
    try {
      if (this.cache==null)
        this.cache=new HashMap(); 
    } catch (WDHFException exCont) {
      throw exCont;
    } 
    this.cache.put(key,context);
  }

  private final void reportErrorWithSource(
    String message,
    String details,
    int errorCode,
    String errorDetail) {
    // Same lookup as reportError but goes through reportConnectionError with an explicit error
    // code and detail; cancel funnels every filter and argument error here with code 0.
    String driver="";
    String dataSource="";
    WDHF_Connexion icx=getConnexion2("",false,false);
    if (icx!=null)
    {
      driver=icx.getDriverJDBC();
      dataSource=icx._getSourceConnexion();
    }
    HFConnectionFacade.reportConnectionError(message,errorCode,errorDetail,this.getName(),details,driver,dataSource);
  }

  private boolean fetchRow(int iIndexEnreg,
    boolean wrt) {
    // Reads record iIndexEnreg into values. Remote: the current values travel as arguments; with
    // no currentField, or with wrt set, a plain query is made, otherwise modify returns only the
    // identifier value, stored in its slot. Local: columns are bound to values before readRecord,
    // then, unless wrt, the identifier slot is refreshed as a Long for type 24 or an Integer
    // otherwise. Failures are reported and false returned.
    HFRemoteService sess=getSession();
    boolean value=false;
    try {
      if (this.state==2) {
        RmiResult result=new RmiResult();
        
        try {
          result.setArguments(this.values);
        } catch (IllegalArgumentException iae) {
          throw iae;
        } 
        try {
          if (this.currentField==null)
            value=sess.query(result,this.handle,iIndexEnreg);
          else
            if (wrt) {
              value=sess.query(result,this.handle,iIndexEnreg);
            } else {
              RmiResult resultRef=sess.modify(result,this.currentField.getIndex(),this.handle,iIndexEnreg);
              if (resultRef==null) {
                value=false;
              } else {
                value=resultRef.isSuccess();
                if (value)
                  this.values[this.currentField.getIndex()]=resultRef.getResults()[0];
              } 
            }  
        } catch (IllegalArgumentException iae) {
          throw iae;
        } 
      } else {
        getHF().bindColumns(this.handle,this.columns.values().toArray(),this.values);
        value=getHF().readRecord(this.handle,iIndexEnreg);
        if (value && !wrt)
          if (this.currentField!=null)
            try {
              if (this.currentField.getType()==24) {
                this.values[this.currentField.getIndex()]=
                  Long.valueOf(getHF().getLongValue(this.currentField.getColumnHandle()));
              } else {
                this.values[this.currentField.getIndex()]=
                  Integer.valueOf(getHF().getIntValue(this.currentField.getColumnHandle()));
              } 
            } catch (IllegalArgumentException iae) {
              // The column handle was rejected: the column is loaded into the session, which gives
              // it a usable handle, and the read of its value is repeated once.
              try {
                this.currentField.load(this.getSession(),this.handle);
              } catch (IllegalArgumentException iae2) {
                throw iae2;
              } 
              if (this.currentField.getType()==24) {
                this.values[this.currentField.getIndex()]=
                  Long.valueOf(getHF().getLongValue(this.currentField.getColumnHandle()));
              } else {
                this.values[this.currentField.getIndex()]=
                  Integer.valueOf(getHF().getIntValue(this.currentField.getColumnHandle()));
              } 
            }  
      } 
      // A false result is passed to HFConnectionFacade.reportErrorMessage so the session's own
      // error becomes the reported one.
      if (!value)
        try {
          HFConnectionFacade.reportErrorMessage(this.getSession());
        } catch (IllegalArgumentException iae) {
          throw iae;
        }  
    } catch (WDHFException exCont) {
      WDErreurManager.reportException(exCont);
    } catch (WDDatabaseException exSQL) {
      WDErreurManager.reportException(exSQL);
    } 
    return value;
  }

  private boolean fetchRowAt(
    long handlePos,
    int iIndexEnreg) {
    // Same flow as fetchRow but reads at position handlePos through query and readRecordAt. There
    // is no wrt argument, so a set identifier column is always refreshed from the result after a
    // successful read.
    HFRemoteService sess=getSession();
    boolean value=false;
    try {
      if (this.state==2) {
        RmiResult paramAndValueRes=new RmiResult();
        
        paramAndValueRes.setArguments(this.values);
        
        if (this.currentField==null) {
          value=sess.query(paramAndValueRes,this.handle,handlePos,iIndexEnreg);
        } else {
          RmiResult rmiResult=sess.query(
            paramAndValueRes,
            this.currentField.getIndex(),
            this.handle,
            handlePos,
            iIndexEnreg);
          if (rmiResult==null) {
            value=false;
          } else {
            value=rmiResult.isSuccess();
            if (value)
              this.values[this.currentField.getIndex()]=rmiResult.getResults()[0];
          } 
        } 
      } else {
        getHF().bindColumns(this.handle,this.columns.values().toArray(),this.values);
        value=getHF().readRecordAt(this.handle,handlePos,iIndexEnreg);
        if (value)
          if (this.currentField!=null)
            try {
              if (this.currentField.getType()==24) {
                this.values[this.currentField.getIndex()]=
                  Long.valueOf(getHF().getLongValue(this.currentField.getColumnHandle()));
              } else {
                this.values[this.currentField.getIndex()]=
                  Integer.valueOf(getHF().getIntValue(this.currentField.getColumnHandle()));
              } 
            } catch (IllegalArgumentException iae) {
              try {
                this.currentField.load(this.getSession(),this.handle);
              } catch (IllegalArgumentException iae2) {
                throw iae2;
              } 
              if (this.currentField.getType()==24) {
                this.values[this.currentField.getIndex()]=
                  Long.valueOf(getHF().getLongValue(this.currentField.getColumnHandle()));
              } else {
                this.values[this.currentField.getIndex()]=
                  Integer.valueOf(getHF().getIntValue(this.currentField.getColumnHandle()));
              } 
            }  
      } 
      if (!value)
        try {
          HFConnectionFacade.reportErrorMessage(this.getSession());
        } catch (IllegalArgumentException iae) {
          throw iae;
        }  
    } catch (WDHFException exCont) {
      WDErreurManager.reportException(exCont);
    } catch (WDDatabaseException exSQL) {
      WDErreurManager.reportException(exSQL);
    } 
    return value;
  }
	
	/**
	 * Tente de lire une valeur à partir du support de stockage.
	 * @param champ
	 *          le champ de valeur, ou null pour tout l'enregistrement
	 * @return true si la valeur a été lue.
	 */
	private boolean processRecord(HFColumn champ)
	{
		// Reads the whole record (champ null) or one field. Remote: next or fetch, copying all
		// values or the single one into its slot. Local: readRecord followed by loadValues, or
		// readField at the column's stored position. Errors raised by the session are reported and
		// give false.
		boolean ret = false;
		
		HFRemoteService session = getSession();

		RmiResult result = null;
		try
		{
			if (state == 2)
			{
				if (champ==null)
					result = session.next(handle);
				else
					result = session.fetch(handle, champ.getIndex());
				if (result != null)
				{
					ret = result.isSuccess();
					if (ret)
					{
						if (champ == null)
							values = result.getValues();
						else
							values[champ.getIndex()] = result.getValues()[0];
					}
				}
				if (!ret)
				{
					HFConnectionFacade.reportErrorMessage(session);
				}
			}
			else
			{
				if (champ == null)
				{
					ret = getHFSession().readRecord(handle);
					if (ret)
						loadValues();
				}
				else
				{
					// The column caches its position in the record. If the session rejects it, the
					// position is looked up again by name, stored back into the column so later
					// calls use it, and the read is retried once.
					final long position = champ.getPosition();
					try
					{
						ret = getHFSession().readField(handle, position);
					} catch (IllegalArgumentException npe)
					{
						// position invalide : elle est recalculée à partir du champ
						final long pos = getHFSession().findFieldPosition(handle, champ.getName());
						champ.setPosition(pos);
						ret = getHFSession().readField(handle, pos);
					}
					if (ret)
						values[champ.getIndex()] = getHFSession().getFieldValue(handle, champ);
				}
			}
			if (!ret)
				HFConnectionFacade.reportErrorMessage(getSession());
		}
		catch (WDDatabaseException e)
		{
			WDErreurManager.reportException(e);
		}
		catch (WDHFException e)
		{
			WDErreurManager.reportException(e);
		}
		return ret;
	}


	/**
	 * Ecriture d'un champ sur le support de stockage.
	 * @param champ
	 *          le champ de valeur
	 * @param valeur
	 *          la nouvelle donnée
	 * @param update si vrai effectuer une mise à jour
	 * @return true si la valeur a été écrite et que l'indicateur atEnd est positionné.
	 */
	private boolean writeValue(HFColumn champ, WDObjet valeur, boolean rollback, boolean update, int transaction)
	{
		// Writes one field. update selects the update call over the plain write, and a binary memo
		// value is sent as bytes instead of text. Locally a successful update reloads all values.
		// The result is ret && atEnd, so a successful write returns false when the position flag
		// atEnd is not set afterwards.
		boolean ret = false;
		HFRemoteService session = getSession();
		try
		{
			RmiResult result = null;
			if (state == 2)
			{
				if (update)
				{
					if (valeur.isMemoBinaire())
						result = session.updateBinaryValue(rollback, handle, champ
							.getIndex(), valeur.getDonneeBinaire(), transaction);
					else
						result = session
							.updateStringValue(rollback, handle, champ.getIndex(), valeur.getString(), transaction);
				}
				else
				{
					if (valeur.isMemoBinaire())
						result = session.writeBinaryValue(rollback, handle, champ
							.getIndex(), valeur.getDonneeBinaire(), transaction);
					else
						result = session.writeStringValue(rollback, handle, champ.getIndex(), valeur.getString(), transaction);
				}
				ret = applyState(result, result.isSuccess());
			}
			else
			{
				// Same position recovery as processRecord: an IllegalArgumentException means the
				// cached position is stale, so it is found again by name, stored in the column and
				// the call is retried once.
				final long position = champ.getPosition();
				
				if (update)
				{
					try
					{
						ret = getHFSession().updateFieldValue(rollback, handle, position, valeur, transaction);
					} catch (IllegalArgumentException npe)
					{
						// position invalide : elle est recalculée à partir du champ
						final long pos = getHFSession().findFieldPosition(handle, champ.getName());
						champ.setPosition(pos);
						ret = getHFSession().updateFieldValue(rollback, handle, pos, valeur, transaction);
					}
				}
				else {
					try
					{
						ret = getHFSession().writeFieldValue(rollback, handle, position, valeur, transaction);
					} catch (IllegalArgumentException npe)
					{
						final long pos = getHFSession().findFieldPosition(handle, champ.getName());
						champ.setPosition(pos);
						ret = getHFSession().writeFieldValue(rollback, handle, pos, valeur, transaction);
					}
				}
				if (ret && update)
					loadValues();
				// The local path reads both flags back from the session after every write, since
				// the remote path gets them from RmiResult through applyState.
				atEnd = getHFSession().isAtEnd(handle);
				atBeginning = getHFSession().isAtBeginning(handle);
			}
			if (!ret)
			{
				HFConnectionFacade.reportErrorMessage(getSession());
			}
		}
		catch (WDDatabaseException e)
		{
			WDErreurManager.reportException(e);
		}
		catch (WDHFException e)
		{
			WDErreurManager.reportException(e);
		}
		
		return ret && atEnd;
	}
	
	/**
	 * Tente de lire une valeur à partir du support de stockage.
	 * @param champ
	 *          le champ de valeur
	 * @param update si vrai les valeurs de l'enregistrement sont rechargées après la lecture
	 * @param transaction la transaction à prendre en compte
	 * @return true si la valeur a été lue et que l'indicateur atEnd est positionné.
	 */
	private boolean readValue(HFColumn champ, boolean rollback, boolean update, int transaction)
	{
		// Reads one field either as the latest value (update true, and locally followed by
		// loadValues on success) or as the stored value. Position recovery and the ret && atEnd
		// result follow writeValue.
		boolean ret = false;

		HFRemoteService session = getSession();

		RmiResult result = null;
		try
		{
			if (state == 2)
			{
				if (update)
					result = session.readLatestValue(rollback, handle, champ.getIndex(), transaction);
				else
					result = session.readStoredValue(rollback, handle, champ.getIndex(), transaction);
				ret = applyState(result, result.isSuccess());
			}
			else
			{
				final long position = champ.getPosition();
				if (update)
				{
					try
					{
						ret = getHFSession().readLatestFieldValue(rollback, handle, position, transaction);
					} catch (IllegalArgumentException npe)
					{
						// position invalide : elle est recalculée à partir du champ
						final long pos = getHFSession().findFieldPosition(handle, champ.getName());
						champ.setPosition(pos);
						ret = getHFSession().readLatestFieldValue(rollback, handle, pos, transaction);
					}
				}
				else
				{
					try
					{
						ret = getHFSession().readStoredFieldValue(rollback, handle, position, transaction);
					} catch (IllegalArgumentException npe)
					{
						final long pos = getHFSession().findFieldPosition(handle, champ.getName());
						champ.setPosition(pos);
						ret = getHFSession().readStoredFieldValue(rollback, handle, pos, transaction);

					}
				}
				if (ret && update)
					loadValues();
				atEnd = getHFSession().isAtEnd(handle);
				atBeginning = getHFSession().isAtBeginning(handle);
			}
			if (!ret)
				HFConnectionFacade.reportErrorMessage(getSession());
		}
		catch (WDHFException e)
		{
			WDErreurManager.reportException(e);
		}
		catch (WDDatabaseException e)
		{
			WDErreurManager.reportException(e);
		}
		return ret && atEnd;
	}
	/**
	 * Tente de mettre à jour une valeur sur le support de stockage.
	 * @param champ
	 *          le champ de valeur
	 * @param update si vrai les valeurs de l'enregistrement sont rechargées après la mise à jour
	 * @param length
	 *          la longueur de la donnée dans le champ
	 * @param transaction la transaction à prendre en compte
	 * @return true si la valeur a été mise à jour et que l'indicateur atEnd est positionné.
	 */
	private boolean updateValue(HFColumn champ, boolean rollback, boolean update, long length, int transaction)
	{
		// length 1 selects a plain update, with a reload of all values when update is true; any
		// other length goes through the variable-length call. The remote path always lets
		// applyState copy the returned values. On a WDDatabaseException ret is forced to false
		// before reporting.
		boolean ret = false;
		HFRemoteService session = getSession();
		RmiResult result = null;
		try
		{
			if (state == 2)
			{
				if (length==1)
				{
					if (update)
						result = session.updateAndReload(rollback, handle, champ.getIndex(), transaction);
					else
						result = session.updateOnly(rollback, handle, champ.getIndex(), transaction);
				}
				else
				// longueur variable
					result = session.updateLength(rollback, handle, champ.getIndex(), length, transaction);
				ret = applyState(result, true);
			}
			else
			{
				final long position = champ.getPosition();
				if (length==1)
				{
					if (update)
					{
						try
						{
							ret = getHFSession().updateAndReloadField(rollback, handle, position, transaction);
						} catch (IllegalArgumentException npe)
						{
							// position invalide : elle est recalculée à partir du champ
							final long pos = getHFSession().findFieldPosition(handle, champ.getName());
							champ.setPosition(pos);
							ret = getHFSession().updateAndReloadField(rollback, handle, pos, transaction);
						}
					}
					else
					{
						try
						{
							ret = getHFSession().updateFieldOnly(rollback, handle, position, transaction);
						} catch (IllegalArgumentException npe)
						{
							final long pos = getHFSession().findFieldPosition(handle, champ.getName());
							champ.setPosition(pos);
							ret = getHFSession().updateFieldOnly(rollback, handle, pos, transaction);
						}
					}
				}
				else
				try
				{
					ret = getHFSession().updateFieldLength(rollback, handle, position, length, transaction);
				} catch (IllegalArgumentException npe)
				{
					final long pos = getHFSession().findFieldPosition(handle, champ.getName());
					champ.setPosition(pos);
					ret = getHFSession().updateFieldLength(rollback, handle, pos, length, transaction);
				}
				if (ret && update)
					loadValues();
				atEnd = getHFSession().isAtEnd(handle);
				atBeginning = getHFSession().isAtBeginning(handle);
			}
			if (!ret)
				HFConnectionFacade.reportErrorMessage(getSession());
		}
		catch (WDDatabaseException e)
		{
			ret = false;
			WDErreurManager.reportException(e);
		}
		catch (WDHFException e)
		{
			WDErreurManager.reportException(e);
		}
		return ret && atEnd;
	}
	/**
	 * Permet d'annuler une ou toutes les requêtes et enregistrements rattachés
	 * 
	 * @param toutes
	 *          doit-on supprimer toutes les entrées rattachées
	 * @param requete
	 *          la clé de l'entrée à supprimer si toutes est faux
	 * @return si vrai alors on a annulé une ou plusieurs entrées
	 */
	private boolean removeRequests(boolean toutes, String requete)
	{
		// Walks pendingList and, for each name still known to WDContext that matches (all of them
		// when toutes, else the normalized lower-cased requete), first clears that child's own
		// children, then unregisters it and removes it from the list. Names the context no longer
		// knows stay in the list. Returns true if at least one entry was removed.
		boolean bOk = true;
		boolean retour = false;

		if (pendingList != null && pendingList.size() > 0)
		{
			String filtre = "";
			if (!requete.equals(""))
				filtre = StringUtils.normalize(requete).toLowerCase(); 
			WDContext contexte = WDContext.getInstance();
	
			if (pendingList.isEmpty())
				return bOk;
			
			Iterator iter = pendingList.iterator();
			while (iter.hasNext())
			{
				String key = iter.next().toString();
				HFRecord fen = contexte.getWindowByKey(key);
				
				if (fen!=null)
				{
					if (toutes || key.equalsIgnoreCase(filtre))
					{
						fen.removeRequests(true, "");
						if (fen.isRequete())
							contexte.removeRequete(key);
						else
							contexte.removeWindow(key);
						iter.remove();
						retour = true;
						// A single named entry is removed at most once; the loop stops after the
						// first match.
						if (!toutes)
							break;
					}
				}
			}
		}
		return retour;
	}

	private Object[] copyArray(Object[] tab)
	{
		// Shallow copy: the array is new but its elements are shared; null gives null.
		Object[] v = null;
		if (tab != null)
		{
			v = new Object[tab.length];
			System.arraycopy(tab, 0, v, 0, tab.length);
		}
		return v;
	}
	
	
	/**
	 * Evalue les deux expressions sur le champ via la session, en binaire ou en chaîne selon leur type
	 */
	private String evaluateString(HFColumn champ, WDObjet expression1, WDObjet expression2, String filtre) throws WDDatabaseException
	{
		// Chooses among four session overloads so each bound is sent as bytes when it is a binary
		// memo and as text otherwise; both use the column's stored position.
		String ret;
		if (expression1.isMemoBinaire())
		{
			if (expression2.isMemoBinaire())
				ret = getSession().evaluate(handle, champ.getPosition(), expression1.getDonneeBinaire(), expression2
						.getDonneeBinaire(), filtre);
			else
				ret = getSession().evaluate(handle, champ.getPosition(), expression1.getDonneeBinaire(), expression2
						.getString(), filtre);
		}
		else
		{
			if (expression2.isMemoBinaire())
				ret = getSession().evaluate(handle, champ.getPosition(), expression1.getString(), expression2
						.getDonneeBinaire(), filtre);
			else
				ret = getSession().evaluate(handle, champ.getPosition(), expression1.getString(), expression2
						.getString(), filtre);
		}
		return ret;
	}
	
	/**
	 * Permet de positionner l'enregistrement parent courant
	 * @param parent
	 *          l'enregistrement parent
	 */
	private void setParent(HFRecord parent)
	{
		this.parent = parent;
	}
	/**
	 * Signale l'erreur donnée sans information complémentaire.
	 * @param code le message d'erreur
	 */
	private final void cancel(String code)
	{
		// Reports the message through reportErrorWithSource with code 0 and returns normally, so
		// callers that must stop return right after calling it, as getPosition and insertRow do.
		reportErrorWithSource(code,"",0,"");
	}
   /**
    * 17 when setSource bound the file to a connection of base type 17; isStatusSet tests for it
    * and parseExpression then keeps column names as written. setSource and reset(boolean) set it
    * back to 1.
    */
   private int mode;

   /**
    * Positions the file at position in the given direction. Remote: store returns a result whose
    * value drives applyState. Local: seek, then loadValues on success, then both flags are read
    * back. Returns atEnd only when the record was found, false otherwise.
    */
   private boolean seekRecord(long position, int direction) {
      HFRemoteService session = this.getSession();
      boolean found = false;

      try {
         if (this.state == 2) {
            RmiResult result = session.store(this.handle, position, direction);
            found = this.applyState(result, result.getValue());
         } else {
            found = this.getHFSession().seek(this.handle, position, direction);

            if (found) {
               this.loadValues();
            }

            this.atEnd = this.getHFSession().isAtEnd(this.handle);
            this.atBeginning = this.getHFSession().isAtBeginning(this.handle);
         }

         if (!found) {
            HFConnectionFacade.reportErrorMessage(this.getSession());
         }
      } catch (WDHFException e) {
         WDErreurManager.reportException(e);
      } catch (WDDatabaseException e) {
         WDErreurManager.reportException(e);
      }

      return !found ? false : this.atEnd;
   }

   private void releaseLocks() {
      // Nothing happens without a session and a handle. Locally, the handles of columns still
      // bound are collected and reset to -1, the array is trimmed to the count (5 columns with 2
      // bound give an array of 2), then released with the file handle; the finally block sets
      // handle to -1 even when the release fails. Remotely only the release call is made.
      if (this.connexionHandle != null && this.handle != -1L) {
         if (this.state != 2) {
            long[] handles = new long[this.columns.size()];
            int count = 0;

            for (HFColumn field : (Collection<HFColumn>) this.columns.values()) {
               if (field.getCurrentHandle() != -1L) {
                  handles[count] = field.getHandle();
                  field.setHandle(-1L);
                  ++count;
               }
            }

            if (count < handles.length) {
               long[] trimmed = new long[count];
               System.arraycopy(handles, 0, trimmed, 0, count);
               handles = trimmed;
            }

            try {
               this.getHFSession().releaseItems(handles);
               this.getHFSession().closeHandle(this.handle);
            } catch (WDException e) {
               WDErreurManager.throwMessage(e.getMessage());
            } finally {
               this.handle = -1L;
            }
         } else {
            try {
               this.getSession().release(this.handle);
            } catch (WDDatabaseException e) {
               WDErreurManager.reportException(e);
            } catch (WDHFException e) {
               WDErreurManager.reportException(e);
            }
         }
      }
   }

   private void pushState(boolean dirty) {
      // Advances currentIndex, which marks every existing HFFieldEvent as stale for
      // readRecordsRange, and keeps originalValues as keyValues for it.
      ++this.currentIndex;
      this.dirty = dirty;
      this.keyValues = this.originalValues;
   }

   private boolean verifyName(String name) {
      // A session exception counts as a valid name, so only a definite refusal from the session
      // reaches reportErrorMessage.
      boolean valid = false;

      try {
         valid = this.getSession().isValidName(name);
      } catch (WDDatabaseException e) {
         WDErreurManager.reportException(e);
         valid = true;
      } catch (WDHFException e) {
         WDErreurManager.reportException(e);
         valid = true;
      }

      if (!valid) {
         HFConnectionFacade.reportErrorMessage(this.getSession());
      }

      return valid;
   }

   private String[] parseParameters(String text) {
      // The text must start with PARAMETER_START. The rest is split on PARAMETER_SEPARATOR, each
      // piece is split on VALUE_SEPARATOR, and the second part of each piece is kept. Writing the
      // three constants as ^, ; and =, the text ^x=1;y=2 yields {"1","2"}; a piece without a value
      // is dropped.
      String result = "";
      if (!text.equals("") && text.charAt(0) == HFStorable.PARAMETER_START) {
         String[] parameters = StringUtils.split(text.substring(1, text.length()), String.valueOf(HFStorable.PARAMETER_SEPARATOR));

         for(int i = 0; i < parameters.length; ++i) {
            String[] parts = StringUtils.split(parameters[i], String.valueOf(HFStorable.VALUE_SEPARATOR));
            if (parts.length > 1) {
               if (result.equals("")) {
                  result = parts[1];
               } else {
                  result = result + HFStorable.VALUE_SEPARATOR + parts[1];
               }
            }
         }
      }

      return StringUtils.split(result, String.valueOf(HFStorable.VALUE_SEPARATOR));
   }

   // Decodes an obfuscated string constant with a rotating XOR key.
   private static String decodeChars(char[] chars) {
      // XORs each character in place with one of five keys chosen by its index modulo 5, then
      // returns the interned string. The loop exits through the length test at the top, so an
      // empty array returns at once.
      int length = chars.length;
      int i = 0;

      do {
         if (length <= i) {
            return new String(chars).intern();
         }

         int key;
         switch(i % 5) {
         case 0:
            key = 59;
            break;
         case 1:
            key = 107;
            break;
         case 2:
            key = 73;
            break;
         case 3:
            key = 23;
            break;
         default:
            key = 121;
         }

         chars[i] = (char)(chars[i] ^ key);
         ++i;
      } while(true);
   }

   // Single-character constants are pre-masked before decoding.
   private static char[] toScrambledChars(String text) {
      // A single character is XORed with 'y' before decodeChars sees it; longer input is passed
      // through unchanged.
      char[] chars = text.toCharArray();
      if (chars.length == 1) {
         chars[0] ^= 'y';
      }

      return chars;
   }

   public final boolean hasParent() {
      boolean result = false;

      try {
         result = this.parent != null;
      } catch (WDHFException e) {
         throw e;
      }

      return result;
   }

   public final boolean hasIndexColumn() {
      boolean result = false;

      try {
         result = this.currentField != null;
      } catch (WDHFException e) {
         throw e;
      }

      return result;
   }

   public SqlDialect openDataAccess() {
      // Uses getConnexion2 without opening the connection or checking access, so it falls back to
      // defaultConnexion when connectionName is "".
      WDHF_Connexion connexion = this.getConnexion2("", false, false);
      return connexion.getDBAccess();
   }

   public final boolean isReadable() {
      return this.atBeginning;
   }

   protected final String getConnectionName() {
      return this.connectionName;
   }

   protected WDHF_Connexion findConnection() {
      // Unlike getConnexion2, an unknown name is only reported through cancel and null is
      // returned, with no fallback to the default connection.
      WDHF_Connexion connexion = WDContext.getInstance().getConnection(this.connectionName);
      if (connexion == null) {
         this.cancel(WDMSG.getMessageWithArg(messages[28], this.connectionName));
         connexion = null;
      }

      return connexion;
   }

   public final long getHandle() {
      return this.getHandle(true);
   }

   public boolean checkExists() {
      // Open files ask the session and report a false answer. Otherwise no check is made: error
      // 70405 with messages[29] is stored in WDContext and false is returned. findConnection must
      // find the connection there, since its driver and source are read without a null test.
      boolean exists = false;
      if (this.isOpen()) {
         try {
            exists = this.getSession().query(this.getHandle());
            if (!exists) {
               HFConnectionFacade.reportErrorMessage(this.getSession());
            }
         } catch (WDDatabaseException e) {
            WDErreurManager.reportException(e);
         } catch (WDHFException e) {
            WDErreurManager.reportException(e);
         }
      } else {
         WDHF_Connexion connexion = this.findConnection();
         CallInfo error = new CallInfo(70405, WDMSG.getMessageWithArg(messages[29], this.getName()), 0, "", this.getName(), "", connexion.getDriverJDBC(), connexion._getSourceConnexion());
         WDContext.getInstance().setProject(error);
      }

      return exists;
   }

   public final boolean isFound() {
      return this.atEnd;
   }

   WDHF getHFSession() {
      // Local mode only: when the session is a remote service the cast fails and messages[0] is
      // raised through throwMessage.
      WDHF session = null;

      try {
         session = (WDHF)this.getSession();
      } catch (ClassCastException e) {
         WDErreurManager.throwMessage(WDMSG.getPlainMessage(messages[0]));
      }

      return session;
   }

   public HFRemoteService getSession() {
      // First call opens the file. Columns flagged invalid are reported first. The session comes
      // from WDContext; when its test() succeeds, column descriptions indexed by column index are
      // sent to openRemote and state becomes 2, else a local handle is opened and state becomes 1.
      // Later calls return the same session.
      if (this.connexionHandle == null) {
         for (HFColumn field : (Collection<HFColumn>) this.columns.values()) {
            if (field.isInvalid()) {
               WDErreurManager.throwMessage(WDMSG.getMessageWithTwoArgsAlt(messages[30], field.getName(), this.getName()));
            }
         }

         this.connexionHandle = WDContext.getInstance().getHandleOrDefault();

         try {
            if (this.connexionHandle.test()) {
               RmiColumnInfo[] columnInfos = new RmiColumnInfo[this.columns.size()];

               for (HFColumn field : (Collection<HFColumn>) this.columns.values()) {
                  RmiColumnInfo info = new RmiColumnInfo();
                  info.setName(field.getName());
                  info.setType(field.getType());
                  info.setIndex(field.getIndex());
                  columnInfos[field.getIndex()] = info;
               }

               this.handle = this.connexionHandle.openRemote(this.getName(), columnInfos);
               this.state = 2;
            } else {
               this.handle = this.getHFSession().openHandle(this.getName());
               this.state = 1;
            }
         } catch (WDDatabaseException e) {
            WDErreurManager.throwMessage(messages[31]);
         }
      }

      return this.connexionHandle;
   }

   public boolean isMarked() {
      // Closed file: a ready cursor has its bounds turned off and its linked column restamped, and
      // true is returned. Open file: the session's selection state is returned and a false answer
      // is reported.
      boolean marked = true;
      if (!this.isOpen()) {
         if (this.cursor != null && this.isCursorReady()) {
            this.boundsEnabled = false;
            this.commitCurrent();
         }

         return marked;
      } else {
         marked = false;

         try {
            marked = this.getSession().isSelected(this.handle);
            if (!marked) {
               HFConnectionFacade.reportErrorMessage(this.getSession());
            }
         } catch (WDDatabaseException e) {
            WDErreurManager.reportException(e);
         } catch (WDHFException e) {
            WDErreurManager.reportException(e);
         }

         return marked;
      }
   }

   public HFColumn getSelectedColumn() {
      return this.defaultColumn;
   }

   public void releaseRecord() {
      try {
         if (this.isOpen()) {
            this.getSession().modify(this.handle);
         }
      } catch (WDDatabaseException e) {
         WDErreurManager.reportException(e);
      } catch (WDHFException e) {
         WDErreurManager.reportException(e);
      }

   }

   public WDObjet duplicate() {
      // The clone shares every field with the original, so each mutable part is rebuilt: columns
      // are copied with copyFor so they point to the copy, currentField, defaultColumn and
      // childRecord are re-found by name in the new map, and arrays, cache and pendingList are
      // cloned (elements shared). The session and handle are cleared so the copy opens its own.
      HFRecord copy = null;

      try {
         copy = (HFRecord)this.clone();
      } catch (CloneNotSupportedException e) {
         DebugLog.error(messages[10], e);
         return null;
      }

      if (this.columns != null) {
         // Capacity is size/0.75 so the map does not rehash while filling: 12 columns give an
         // initial capacity of 16.
         copy.columns = new LinkedHashMap((int)((double)this.columns.size() / 0.75D), 0.75F);

         for (String key : (Set<String>) this.columns.keySet()) {
            copy.columns.put(key, ((HFColumn)this.columns.get(key)).copyFor(copy));
         }

         if (this.currentField != null) {
            copy.currentField = (HFColumn)copy.getItem(this.currentField.getName());
         }

         if (this.defaultColumn != null) {
            copy.defaultColumn = (HFColumn)copy.getItem(this.defaultColumn.getName());
         }

         if (this.childRecord != null) {
            copy.childRecord = (HFColumn)copy.getItem(this.childRecord.getName());
         }

         if (this.originalValues != null) {
            copy.originalValues = this.originalValues.clone();
         }

         if (this.values != null) {
            copy.values = this.values.clone();
         }

         if (this.keyValues != null) {
            copy.keyValues = this.keyValues.clone();
         }

         if (this.cache != null) {
            copy.cache = (HashMap)this.cache.clone();
         }

         if (this.pendingList != null) {
            copy.pendingList = (ArrayList)this.pendingList.clone();
         }

         copy.connexionHandle = null;
         copy.handle = -1L;
      }

      return copy;
   }

   public final boolean isAutoCommit() {
      return this.autoCommit;
   }

   public final boolean isStatusSet() {
      boolean result = false;

      try {
         result = this.mode == 17;
      } catch (WDHFException e) {
         throw e;
      }

      return result;
   }

   public int getLength(int type) {
      // 524288 when the file is not open; -1 after a session exception, and any negative answer is
      // reported.
      int length = 524288;
      if (this.isOpen()) {
         try {
            length = this.getSession().getStatus(this.handle, type);
         } catch (WDDatabaseException e) {
            WDErreurManager.reportException(e);
            length = -1;
         } catch (WDHFException e) {
            WDErreurManager.reportException(e);
            length = -1;
         }

         if (length < 0) {
            HFConnectionFacade.reportErrorMessage(this.getSession());
         }
      }

      return length;
   }

   public int getInfo(int type, int option) {
      // 1031 is returned both when the file is not open and after a session exception.
      if (this.isOpen()) {
         try {
            return this.getSession().getInfo(this.handle, type, option);
         } catch (WDDatabaseException e) {
            WDErreurManager.reportException(e);
         } catch (WDHFException e) {
            WDErreurManager.reportException(e);
         }
      }

      return 1031;
   }

   public int getPosition(HFColumn field, int option) {
      // Null column gives -1. Open: the session gives the position, with one rebind and retry if
      // the column handle is rejected. SQL: the current record and the column's key info are
      // required, then the result is per mille: count * 1000 / total, rounded. Example: 250
      // records before the current one out of 1000 gives 250; 1 out of 3 gives 333.
      if (field == null) {
         return -1;
      } else if (this.isOpen()) {
         int position = -1;

         try {
            long fieldHandle = field.getHandle();

            try {
               position = this.getSession().getPosition(this.handle, fieldHandle, option);
            } catch (IllegalArgumentException e) {
               // Rebind the field to the session and retry once, with the handle the bind gave it.
               field.bind(this.getSession(), this.handle);
               position = this.getSession().getPosition(this.handle, field.getHandle(), option);
            }

            if (position != -1) {
               return position;
            }

            HFConnectionFacade.reportErrorMessage(this.getSession());
         } catch (WDDatabaseException e) {
            WDErreurManager.reportException(e);
         } catch (WDHFException e) {
            WDErreurManager.reportException(e);
         }

         return position;
      } else {
         if (this.originalValues == null) {
            this.cancel(WDMSG.getMessageWithArg(messages[15], this.getName()));
            return -1;
         }

         if (field.getKeyInfo() == null) {
            this.cancel(WDMSG.getMessageWithTwoArgsAlt(messages[16], field.getName(), this.getName()));
         }

         long total = this.locateRecord(0, "", field, true);
         if (total == 0L) {
            return -1;
         } else {
            int count = this.executeUpdate(field, this.originalValues, true, (Object)null);
            return count == -1 ? -1 : (int)Math.round((double)(count * 1000) / (double)total);
         }
      }
   }

   public int executeUpdate(HFColumn field, Object[] searchValues, boolean exact, Object value) {
      // Builds a counting query from messages[13], the column's SQL name, messages[14] and the
      // table, then adds the conditions from buildParamList, an optional extra condition on value
      // joined by messages[3], and the cursor condition when the column is filtered. The count is
      // read as the first column of the result; any failure gives -1 after reporting.
      WDHF_Connexion connexion = this.getConnexion2("", true, true);
      if (connexion == null) {
         return -1;
      } else {
         StringBuffer query = new StringBuffer(messages[13]);
         query.append(field.getSqlName());
         query.append(messages[14]).append(this.describeColumn((HFColumn)null, exact));
         Object[] fieldValues = this.getValues(field);
         if (fieldValues != null && fieldValues.length > 0) {
            query.append(this.buildParamList(fieldValues, !exact, searchValues));
            if (value != null) {
               query.append(messages[3]);
               query.append(this.formatColumnWithNull(field, value, 2, true, true, false));
            }

            if (this.isCursorReady() && field.isFiltered()) {
               query.append(messages[3]).append(this.cursor.getCondition());
            }
         }

         if (!connexion.getDBAccess().setEnabled(query.toString(), true)) {
            this.reportConnectionError(connexion, "");
            return -1;
         } else {
            Integer result = connexion.getDBAccess().toInteger(1, true);
            if (result == null) {
               this.reportConnectionError(connexion, "");
               return -1;
            } else {
               return result;
            }
         }
      }
   }

   /**
    * Localise un enregistrement.<br>
    * Si le fichier est ouvert sur la session distante, la localisation y est faite ; sinon une requête est
    * générée et exécutée sur la connexion.<br>
    * @param millit : valeur transmise à la session distante.
    * @param assaut : valeur recherchée (<i>""</i> pour utiliser le filtre courant).
    * @param colonne : rubrique sur laquelle porte la recherche.
    * @param reviser : si vrai et sans valeur recherchée, le filtre courant sert de clause de localisation.
    * @return le résultat de la localisation, -1 en cas d'échec.
    */
   public long keyCodeValueIndex( int millit , String assaut , HFColumn colonne , boolean reviser )
   {
      // Open: the session locates the record and a -1 answer is reported. SQL: a query is built
      // with messages[84] on the table, limited by a condition on colonne when assaut is not "",
      // else by the cursor condition when reviser is true; its first column is read as an integer.
      long adminMapValue = -1;

      if( isOpen() )
      {
         try
         {
            adminMapValue = getSession().locate( handle , millit );

            if( adminMapValue != -1 )
               return adminMapValue;

            HFConnectionFacade.reportErrorMessage( getSession() );
         }
         catch( WDDatabaseException e )
         {
            WDErreurManager.reportException( e );
         }
         catch( WDHFException e )
         {
            WDErreurManager.reportException( e );
         }
      }
      else
      {
         WDHF_Connexion connexion = getConnexion2( "" , true , true );
         if( connexion != null )
         {
            String queryFullDescription = messages[ 84 ];
            String emitUnadoptedColumns = describeColumn( colonne , true );

            // Construction de la clause WHERE ...
            String limitPhrase = "";
            if( !assaut.equals( "" ) && colonne != null )
            {
               // Clause de localisation sur la rubrique fournie
               limitPhrase = messages[ 2 ]
                     + formatCondition( colonne , assaut , 2 , true , true , false );
            }
            else
            {
               if( reviser && isCursorReady() && !cursor.getCondition().equals( "" ) )
                  // Utilisation du filtre courant comme clause de localisation
                  limitPhrase = messages[ 2 ] + cursor.getCondition();
            }

            // Construction de la requête générée pour localiser l'enregistrement
            String queryInvocabulaire = connexion.getDBAccess().buildQuery( queryFullDescription ,
                  emitUnadoptedColumns ,
                  limitPhrase ,
                  "" ,
                  -1 );

            // Exécution de la requête
            if( !connexion.getDBAccess().execute( queryInvocabulaire , true ) )
            {
               reportConnectionError( connexion , "" );
               return adminMapValue;
            }

            // Essai de la lecture de l'enregistrement
            Integer infoIndex = connexion.getDBAccess().readInteger( 1 , true );
            if( infoIndex == null )
            {
               reportConnectionError( connexion , "" );
            }
            else
            {
               adminMapValue = infoIndex.intValue();
            }
         }
      }

      return adminMapValue;
   }

   /**
    * Retourne le handle de la table sur la session distante.<br>
    * S'il vaut -1 et que <i>devant</i> est vrai, il est d'abord demandé à la session distante.
    *
    * @param devant si <i>true</i> et si le handle vaut -1, le handle est demandé à la session distante.
    * @return le handle de la table.
    */
   public long getHandle( boolean devant )
   {
      // getSession may itself open the file and set handle, so handle is tested again before
      // asking the session to count by name.
      if( handle == -1 && devant )
         try
         {
            HFRemoteService session = getSession();

            if( handle == -1 )
               handle = session.count( getName() );

         }
         catch( WDDatabaseException e )
         {
            WDErreurManager.reportException( e );
         }
         catch( WDHFException e )
         {
            WDErreurManager.reportException( e );
         }

      return handle;
   }

   /**
    * Construit la liste des valeurs des composantes d'une rubrique.<br>
    * Si le fichier est ouvert, la liste est construite par la session distante.
    *
    * @param colone la rubrique (composée) concernée.
    * @param calibres les valeurs, une par composante.
    * @return la liste construite.
    */
   public WDChaine getValues( HFColumn colone , String[] calibres )
   {
      // Open: the session builds the list, with one attach and retry if the column id is rejected;
      // a null answer is reported and replaced by an empty WDChaine. Closed: the text is
      // LIST_PREFIX followed by name VALUE_SEPARATOR value entries joined by LIST_SEPARATOR, with
      // MIN_VALUE_MARKER and MAX_VALUE_MARKER replaced by each component's limits.
      WDChaine array = null;
      if( isOpen() )
      {
         try
         {
            long colonneIndex = colone.getId();
            try
            {
               array = getSession().buildValueList( handle , colonneIndex , calibres );
            }
            catch( IllegalArgumentException e )
            {
               colone.attach( getSession() , handle );

               array = getSession().buildValueList( handle , colonneIndex , calibres );
            }
         }
         catch( WDDatabaseException e )
         {
            WDErreurManager.reportException( e );
         }
         catch( WDHFException e )
         {
            WDErreurManager.reportException( e );
         }

         if( array == null )
         {
            HFConnectionFacade.reportErrorMessage( getSession() );

            array = new WDChaine();
         }
      }
      else
      {
         StringBuffer retour;

         retour = new StringBuffer( String.valueOf( HFStorable.LIST_PREFIX ) );

         // Entries are limited to the shorter of the values and the components: 3 values for a
         // 2-component column give 2 entries. calibres is modified in place, and replaceAll reads
         // each marker as a regular expression.
         int taille = Math.min( calibres.length , colone.getComponentCount() );
         Iterator iterator = colone.getComponentNames();
         String nom;
         for( int i = 0; i < taille; i++ )
         {
            if( i > 0 )
               retour.append( LIST_SEPARATOR );

            nom = (String)iterator.next();
            final HFColumn col = (HFColumn)getItem( nom );

            calibres[ i ] = calibres[ i ].replaceAll( String.valueOf( MIN_VALUE_MARKER ) , col.getMinValue()
                  .toString() );
            calibres[ i ] = calibres[ i ].replaceAll( String.valueOf( MAX_VALUE_MARKER ) , col
                  .getMaxValue().toString() );

            retour.append( col.getFieldName() )
                  .append( VALUE_SEPARATOR )
                  .append( calibres[ i ] );
         }

         array = new WDChaine( retour.toString() );
      }
      return array;
   }

   /**
    * Retourne le type de cet élément.
    * @return une instance de `WDEntier` valant 72.
    */
   @Override
   public WDEntier getType()
   {
      return new WDEntier( 72 );
   }

   /**
    * Retourne la connexion associée à cet élément.<br>
    * Si {@link #connectionName} vaut <i>""</i>, ou si la connexion nommée est introuvable (une erreur est alors
    * signalée), la connexion par défaut est retournée.
    *
    * @param name : nom transmis lors de la connexion ; s'il vaut <i>""</i>, la connexion n'est établie que si elle est inactive.
    * @param ouvrir : si vrai, la connexion nommée est connectée si besoin ; <i>null</i> est retourné en cas d'échec.
    * @param reporter : si vrai, la connexion n'est retournée que si cet élément est accessible.
    * @return la connexion, ou <i>null</i>.
    */
   public WDHF_Connexion getConnexion2( String name , boolean ouvrir , boolean reporter )
   {
      // The access test passes when reporter is false, when the file is already open for
      // transactions, or when isAccessible agrees. An unknown named connection is reported and
      // replaced by defaultConnexion. With ouvrir set, a named connection is connected (with name
      // when given, else only if inactive) and null is returned when that fails.
      WDHF_Connexion connexion = null;

      if( ( reporter && ( inTransaction || isAccessible( "" , 3 ) ) ) || !reporter )
      {
         if( !connectionName.equals( "" ) )
         {
            connexion = WDContext.getInstance().getConnection( connectionName );

            if( connexion == null )
            {
               WDErreurManager.throwMessage( WDMSG.getMessageWithArg( messages[ 28 ] , connectionName ) );

               connexion = defaultConnexion;
            }
            else if( ouvrir )
            {
               if( name.equals( "" ) )
               {
                  if( !connexion.isConnexionActive() && !connexion.connecte( true , null ) )
                     connexion = null;
               }
               else
                  if( !connexion.connecte( true , name ) )
                     connexion = null;
            }
         }
         else
            connexion = defaultConnexion;
      }
      return connexion;
   }

   @Override
   @SuppressWarnings("unchecked")
   public <T extends HFItem> T getItem( String name )
   {
      // Lower-cases and normalizes the name, the same form addField uses as key, so lookups ignore
      // case and the differences StringUtils.normalize removes.
      name = StringUtils.normalize( name.toLowerCase() );

      return (T)columns.get( name );
   }

   /**
    * Retourne l'élément du cache correspondant à l'identifiant.
    *
    * @param id l'identifiant recherché dans le cache ({@link #cache}).
    * @return l'élément trouvé, <i>null</i> si le cache n'existe pas.
    */
   public final HFContext getObjectById( Integer id )
   {
      // Returns null both when the cache was never created and when the id is absent.
      return cache == null ? null : (HFContext)cache.get( id );
   }

   /**
    * Formate une valeur de recherche pour une rubrique.<br>
    * Une valeur mémo binaire sur une rubrique composée est formatée par la session distante si le fichier est
    * ouvert ; sinon la valeur, ou la liste de valeurs, est formatée par {@link #formatValues(HFColumn,int,String[])}.
    *
    * @param colone : rubrique concernée.
    * @param tactique : mode de formatage.
    * @param calibre : valeur à formater.
    * @return la chaîne formatée.
    */
   public String formatValue( HFColumn colone , int tactique , WDObjet calibre )
   {
      // Composite columns first get a series turned into tokens. A binary memo on a composite
      // column of an open file is formatted by the session (tactique 1 as value, 2 as key, other
      // modes through formatValues), with one attach and retry. Any other value starting with
      // LIST_PREFIX is split by parseParameters; a plain value becomes a one-element list for
      // formatValues.
      String buffer;

      boolean bdComplexe; // Rubrique composée
      boolean boMemo; // Valeur mémo binaire sur une rubrique composée

      bdComplexe = colone != null && colone.isComposite();
      if( bdComplexe )
         calibre = convertSeriesValue( colone , calibre );

      boMemo = colone.isComposite()
            && calibre.isMemoBinaire();

      if( boMemo && isOpen() )
      {
         // Le memo binaire est géré par le serveur

         try
         {
            long colonneIndex = colone.getId();
            try
            {
               if( tactique == 1 )
                  buffer = getSession().formatBinaryValue( handle , colonneIndex ,
                        calibre.getDonneeBinaire() );
               else
                  if( tactique == 2 )
                     buffer = getSession().formatBinaryKey( handle , colonneIndex ,
                           calibre.getDonneeBinaire() );
                  else
                     return formatValues( colone , tactique ,
                           new String[]{ calibre.getString() } );
            }
            catch( IllegalArgumentException e )
            {
               colone.attach( getSession() , handle );

               if( tactique == 1 )
                  buffer = getSession().formatBinaryValue( handle , colonneIndex ,
                        calibre.getDonneeBinaire() );
               else
                  if( tactique == 2 )
                     buffer = getSession().formatBinaryKey( handle , colonneIndex ,
                           calibre.getDonneeBinaire() );
                  else
                     buffer = null;
            }

         }
         catch( WDDatabaseException e )
         {
            WDErreurManager.reportException( e );

            buffer = null;
         }
         catch( WDHFException e )
         {
            WDErreurManager.reportException( e );

            buffer = null;
         }

         if( buffer == null || buffer.equals( "" ) )
         {
            HFConnectionFacade.reportErrorMessage( getSession() );
            return buffer;
         }

         // Mémorisation du filtre obtenu
         cursor = new HFLink( "" , "" , buffer , null , null );
         // The server's answer becomes the cursor's field-name argument and bounds are enabled,
         // the same bookkeeping formatValues does for an open file.
         boundsEnabled = true;

         return buffer;
      }

      String assaisonner = calibre.getString();
      // Test de la liste de valeurs possibles
      if( assaisonner.startsWith( String.valueOf( HFStorable.LIST_PREFIX ) ) )
         return formatValues( colone , tactique , parseParameters( assaisonner ) );

      assaisonner = formatValues( colone , tactique ,
            new String[]{ calibre.getString() } );

      return assaisonner;
   }

   /**
    * Formate des valeurs de recherche pour une rubrique et mémorise le filtre correspondant.<br>
    * Si le fichier est ouvert, le formatage est réalisé par la session distante.
    *
    * @param colone : rubrique concernée.
    * @param tactique : mode de formatage.
    * @param calibres : valeur(s) à formater, une par composante pour une rubrique composée.
    * @return le résultat du formatage, <i>null</i> ou <i>""</i> en cas d'échec.
    */
   public String formatValues( HFColumn colone , int tactique , String[] calibres )
   {
      // A condition is built first in every mode: one formatColumn per component, joined by
      // messages[3], or one for a simple column, with the calibre operator tactique. Open files
      // let the session format the list (tactique 1 or 2) or apply the condition as a filter, with
      // one attach and retry. SQL files store the condition in the cursor and return the column's
      // item name.
      String buffer;
      StringBuffer condition = new StringBuffer( "(" );

      if( colone.isComposite() )
      {
         final int nombreColonnes = Math.min( calibres.length , colone.getComponentCount() );
         Iterator< String > iterator = colone.getComponentNames();
         String nom;
         for( int i = 0; i < nombreColonnes; i++ )
         {
            if( i > 0 )
               condition.append( messages[ 3 ] );

            nom = iterator.next();

            condition.append( formatColumn( (HFColumn)getItem( nom ) ,
                  calibres[ i ] , tactique , true , false ) );
         }
      }
      else
         condition.append( formatColumn( colone , calibres[ 0 ] , tactique , true , false ) );

      if( isOpen() )
      {
         try
         {
            long colonneIndex = colone.getId();

            try
            {
               if( tactique == 1 )
                  buffer = getSession().formatValueList( handle , colonneIndex , calibres );
               else
                  if( tactique == 2 )
                     buffer = getSession().formatKeyList( handle , colonneIndex , calibres );
                  else
                     buffer = getSession().applyFilter( handle ,
                           condition.append( ")" ).toString() );
            }
            catch( IllegalArgumentException e )
            {
               colone.attach( getSession() , handle );

               if( tactique == 1 )
                  buffer = getSession().formatValueList( handle , colonneIndex , calibres );
               else
                  if( tactique == 2 )
                     buffer = getSession().formatKeyList( handle , colonneIndex , calibres );
                  else
                     buffer = getSession().applyFilter( handle ,
                           condition.append( ")" ).toString() );
            }

         }
         catch( WDDatabaseException e )
         {
            WDErreurManager.reportException( e );

            buffer = null;
         }
         catch( WDHFException e )
         {
            WDErreurManager.reportException( e );

            buffer = null;
         }

         if( buffer == null || buffer.equals( "" ) )
         {
            HFConnectionFacade.reportErrorMessage( getSession() );
            return buffer;
         }

         // Mémorisation du filtre obtenu
         cursor = new HFLink( "" , "" , buffer , null , null );
         boundsEnabled = true;
      }
      else
      {
         cursor = new HFLink( condition.append( ")" ).toString() , "" , colone
               .getItemName() , null , null );
         boundsEnabled = true;
         buffer = colone.getItemName();
      }

      return buffer;
   }

   /**
    * Active un filtre sur cet élément, éventuellement borné sur une rubrique.<br>
    * Le filtre résultant est mémorisé dans {@link #cursor}.
    *
    * @param second_colonne : rubrique sur laquelle portent les bornes (peut être <i>null</i>).
    * @param v : borne minimale.
    * @param hfLink : borne maximale.
    * @param filtering : condition de filtre (<i>""</i> si aucune).
    * @return le nom de la rubrique de parcours du filtre, <i>null</i> ou <i>""</i> en cas d'échec.
    */
   public String executeFilter( HFColumn second_colonne , WDObjet v , WDObjet hfLink , String filtering )
   {
      // Open: a missing upper bound is replaced by the lower one, the session evaluates both
      // bounds and the filter, and the column it names is marked filtered and recorded in the
      // cursor with both bounds as text. SQL: the bound condition and parsed filter are combined,
      // the filter columns are checked, a one-row query is run, and a browse column is chosen.
      // Returns that column's item name, or "" or null on failure.
      final WDObjet vineyard;
      WDObjet hffields;

      if( second_colonne != null && second_colonne.isComposite() )
      {
         // Conversion des bornes pour une rubrique composée
         vineyard = convertSeriesValue( second_colonne , v );
         hffields = convertSeriesValue( second_colonne , hfLink );
      }
      else
      {
         vineyard = v;
         hffields = hfLink;
      }

      String arvelles;
      if( isOpen() )
      {
         // Sans borne maximale, la borne minimale est reprise
         if( hffields == null || hffields.isValeurNull() )
            hffields = vineyard;

         arvelles = null;
         try
         {
            if( second_colonne != null )
            {
               try
               {
                  arvelles = evaluateString( second_colonne ,
                        vineyard ,
                        hffields ,
                        filtering );
               }
               catch( IllegalArgumentException e )
               {
                  second_colonne.attach( getSession() , handle );

                  arvelles = evaluateString( second_colonne ,
                        vineyard ,
                        hffields ,
                        filtering );
               }
            }
            else
               arvelles = getSession().applyFilter( handle , filtering );
            if( arvelles != null && !arvelles.equals( "" ) )
            {
               ( (HFColumn)getItem( arvelles ) ).setFiltered( true );
               String v2;

               v2 = "";
               if( vineyard != null && !vineyard.isValeurNull() )
                  v2 = vineyard.getString();

               String v3;
               v3 = "";
               if( hffields != null && !hffields.isValeurNull() )
                  v3 = hffields.getString();

               cursor = new HFLink( "" , filtering , arvelles , v2 , v3 );
               boundsEnabled = true;
            }
         }
         catch( WDDatabaseException e )
         {
            WDErreurManager.reportException( e );
         }
         catch( WDHFException e )
         {
            WDErreurManager.reportException( e );
         }
         if( arvelles == null || arvelles.equals( "" ) )
            HFConnectionFacade.reportErrorMessage( getSession() );
      }
      else
      {
         // Calcul du filtre
         StringBuffer condition = new StringBuffer( "" );
         String buffer;
         // With both bounds the lower uses operator 16 and the upper operator 32, joined by
         // messages[3]; a lower bound alone uses operator 1. Example on a simple column NOM with
         // bounds A and M: "(" + formatColumn(NOM,"A",16) + messages[3] + formatColumn(NOM,"M",32)
         // + ")".
         if( second_colonne != null && vineyard != null && !vineyard.isValeurNull() )
         {
            buffer = vineyard.getString();

            condition.append( "(" );
            if( !second_colonne.isComposite() )
            {
               // For a simple column the min and max markers are replaced by the column's limits,
               // then the text is converted when the column asks for conversion; composite values
               // keep their list form.
               buffer = StringUtils.replace( StringUtils.replace( buffer ,
                     String.valueOf( MIN_VALUE_MARKER ) , second_colonne.getMinValue()
                           .toString() ) , String.valueOf( MAX_VALUE_MARKER ) , second_colonne
                     .getMaxValue()
                     .toString() );

               if( second_colonne.needsConversion() )
                  buffer = second_colonne.convertValue( new WDChaine( buffer ) )
                        .toString();
            }

            if( hffields != null && !hffields.isValeurNull() )
            {
               String min2 = hffields.getString();

               if( buffer.startsWith( String.valueOf( LIST_PREFIX ) ) )
                  condition.append( formatFieldListSimple( buffer , 16 , true ,
                        null ) );
               else
                  condition.append( formatColumn( second_colonne ,
                        buffer ,
                        16 ,
                        true ,
                        false ) );
               condition.append( messages[ 3 ] );
               if( !second_colonne.isComposite() )
               {
                  min2 = StringUtils.replace( StringUtils.replace( min2 , String.valueOf( MIN_VALUE_MARKER ) ,
                        second_colonne.getMinValue().toString() ) , String.valueOf( MAX_VALUE_MARKER ) ,
                        second_colonne.getMaxValue().toString() );

                  if( second_colonne.needsConversion() )
                     min2 = second_colonne.convertValue( new WDChaine( min2 ) )
                           .toString();
               }

               if( min2.startsWith( String.valueOf( LIST_PREFIX ) ) )
                  condition.append( formatFieldListSimple( min2 ,
                        32 ,
                        true ,
                        null ) );
               else
                  condition.append( formatColumn( second_colonne ,
                        min2 ,
                        32 ,
                        true ,
                        false ) );
            }
            else
               if( buffer.startsWith( String.valueOf( LIST_PREFIX ) ) )
                  condition.append( formatFieldListSimple( buffer ,
                        1 ,
                        true ,
                        null ) );
               else
                  condition.append( formatColumn( second_colonne ,
                        buffer ,
                        1 ,
                        true ,
                        false ) );
            condition.append( ")" );
         }
         else
            second_colonne = null;

         // The parsed filter is added after messages[6] when a bound condition exists, else it
         // becomes the condition alone, always inside parentheses. An empty parse result makes the
         // whole call return "".
         if( !filtering.equals( "" ) )
         {
            // Parsing du filtre SQL
            final LinkedList fields = new LinkedList();
            String filtre_nouveau = parseExpression( filtering , fields );
            if( filtre_nouveau.equals( "" ) )
               return "";

            // Construction du nouveau filtre
            if( !condition.toString().equals( "" ) )
               condition.append( messages[ 6 ] ).append( filtre_nouveau )
                     .append( ")" );
            else
               condition.append( "(" ).append( filtre_nouveau )
                     .append( ")" );

            // Vérification de l'existence des rubriques utilisées
            String first_col_name;
            for( Iterator< String > i = fields.iterator(); i.hasNext(); )
            {
               first_col_name = i.next();
               if( getItem( first_col_name ) == null )
                  cancel( WDMSG.getMessageWithTwoArgs( messages[ 1 ] , first_col_name , getName() ) );
            }

            WDHF_Connexion connexion = getConnexion2( "" , true , true );
            if( connexion == null )
               return "";

            // Construction de la requête de filtre
            String queryInvocabulaire = connexion.getDBAccess().buildQuery( messages[ 5 ] ,
                  describeColumn( (HFColumn)null , true ) ,
                  messages[ 2 ] + condition.toString() ,
                  "" ,
                  1 );

            // Exécution de la requête
            if( !connexion.getDBAccess().execute( queryInvocabulaire , false ) )
               cancel( WDMSG.getMessage( messages[ 4 ] ) );

            // Choix de la rubrique de parcours parmi celles du filtre
            if( second_colonne == null && !fields.isEmpty() )
            {
               first_col_name = (String)fields.get( 0 );

               second_colonne = (HFColumn)getItem( first_col_name );
               Iterator iterator = fields.iterator();
               while( iterator.hasNext() )
               {
                  String temp = (String)iterator.next();
                  final HFColumn col = (HFColumn)getItem( temp );
                  if( col.isUniqueKey() )
                  {
                     second_colonne = col;
                     break;
                  }

                  second_colonne = col.getPriority() > second_colonne.getPriority() ? col
                        : second_colonne;
               }

               if( second_colonne.isNotFilterable() )
                  second_colonne = getMainColumn();
            }
            else
               if( second_colonne == null )
                  second_colonne = getMainColumn();

         }

         arvelles = "";
         if( second_colonne != null )
         {
            arvelles = second_colonne.getItemName();
            second_colonne.setFiltered( true );

            String v2;
            v2 = "";
            if( vineyard != null && !vineyard.isValeurNull() )
               v2 = vineyard.getString();

            String v3;
            v3 = "";
            if( hffields != null && !hffields.isValeurNull() )
               v3 = hffields.getString();

            cursor = new HFLink( condition.toString() ,
                  filtering ,
                  arvelles ,
                  v2 ,
                  v3 );
            boundsEnabled = true;
         }
      }

      return arvelles;
   }
	/**
	 * Physical name set by setPhysicalName; getTableName uses it when lastValue is null,
	 * addPathSegment appends it for an empty segment, and getNomPhysiqueDecrit returns it.
	 */
	private String fallbackName = "";
	/**
	 * Path chain built by appendPath. getTableName uses the part before the first SEPARATOR, and
	 * reset() strips that first part.
	 */
	private String lastValue = null;
	/**
	 * Cleared by setValues, set by reset(boolean) and setFieldValue; getNouvelEnregistrement
	 * returns it for files that are not open.
	 */
	private boolean needsRefresh;

	/**
	 * Builds name, operator and formatted value. A null value with withTable gives messages[21]
	 * for operator 1 and messages[20] otherwise. Operators map as 1 to messages[18], 4 to 24, 8 to
	 * 19, 16 to 23 and 32 to 22; other codes add no operator text. Example: operator 16 with "A"
	 * gives the name, messages[23] and the dialect's formatting of "A".
	 */
	public String formatColumn(HFColumn field, Object val, int operator, boolean withTable, boolean forSelect) {
		StringBuffer sb = new StringBuffer();
		String name;
		if (forSelect) {
			name = field.getQualifiedName();
		} else {
			name = field.getName();
		}
		try {
			sb.append(name);
		} catch (WDHFException e) {
			throw e;
		}

		if (val != null || !withTable) {
			switch (operator) {
				case 1:
					try {
						sb.append(messages[18]);
					} catch (WDHFException e) {
						throw e;
					}
					break;
				// Operators 2 and 64 are pattern tests: a column that ignores patterns falls back
				// to messages[18], otherwise messages[25] and the value formatted as text are
				// returned at once. On base type 3, for a column needing conversion on a file that
				// is not open, the name is rebuilt through IsolatingSqlDialect.wrapForCode.
				case 2:
				case 64:
					try {
						if (field.ignoresPattern()) {
							sb.append(messages[18]);
						} else if (val != null) {
							if (field.needsConversion() && !isOpen() && findConnection()._getTypeBase() == 3) {
								sb = new StringBuffer(IsolatingSqlDialect.wrapForCode(name, field.getType()));
							}

							sb.append(messages[25])
								.append(openDataAccess().formatValue(field, val.toString(), operator));
							return sb.toString();
						} else {
							sb.append(messages[21]);
							return sb.toString();
						}
						break;
					} catch (WDHFException e) {
						throw e;
					}
				case 4:
					sb.append(messages[24]);
					break;
				case 8:
					sb.append(messages[19]);
					break;
				case 16:
					sb.append(messages[23]);
					break;
				case 32:
					sb.append(messages[22]);
					break;
			}

			sb.append(openDataAccess().formatValue(field, val, operator));
		} else {
			try {
				if (operator == 1) {
					sb.append(messages[21]);
				} else {
					sb.append(messages[20]);
				}
			} catch (WDHFException e) {
				throw e;
			}
		}

		return sb.toString();
	}

	/**
	 * Same layout as formatColumn, with three differences: patterns depend on supportsPattern, the
	 * wrap for base type 3 does not check isOpen, and every other operator (0 from buildParamList,
	 * 4, 8, 16, 32) writes messages[44] when test equals the column's test condition and
	 * messages[42] otherwise.
	 */
	public String formatColumnWithNull(HFColumn field, Object val, int operator, boolean test, boolean withTable, boolean forSelect) {
		StringBuffer sb = new StringBuffer();
		String name;
		if (forSelect) {
			name = field.getQualifiedName();
		} else {
			name = field.getName();
		}
		try {
			sb.append(name);
		} catch (WDHFException e) {
			throw e;
		}

		if (val != null || !withTable) {
			if (operator == 1) {
				try {
					sb.append(messages[18]);
				} catch (WDHFException e) {
					throw e;
				}
			} else if (operator == 2 || operator == 64) {
				try {
					if (!field.supportsPattern()) {
						sb.append(messages[18]);
					} else if (val != null) {
						if (field.needsConversion() && findConnection()._getTypeBase() == 3) {
							sb = new StringBuffer(IsolatingSqlDialect.wrapForCode(name, field.getType()));
						}

						sb.append(messages[25])
							.append(openDataAccess().formatValue(field, val.toString(), operator));
						return sb.toString();
					} else {
						sb.append(messages[21]);
						return sb.toString();
					}
				} catch (WDHFException e) {
					throw e;
				}
			} else {
				try {
					if (test == field.getTestCondition()) {
						sb.append(messages[44]);
					} else {
						sb.append(messages[42]);
					}
				} catch (WDHFException e) {
					throw e;
				}

				// Operators 16 and 32 add messages[43] and the formatted value and return; any
				// other code gets a space before the value.
				if (operator == 32 || operator == 16) {
					try {
						sb.append(messages[43]);
						sb.append(openDataAccess().formatValue(field, val, operator));
						return sb.toString();
					} catch (WDHFException e) {
						throw e;
					}
				} else {
					sb.append(" ");
				}
			}

			sb.append(openDataAccess().formatValue(field, val, operator));
		} else {
			try {
				if (operator == 1) {
					sb.append(messages[21]);
				} else {
					sb.append(messages[20]);
				}
			} catch (WDHFException e) {
				throw e;
			}
		}

		return sb.toString();
	}

	/**
	 * Both arguments are ignored; the result is the physical table name surrounded by the dialect,
	 * the same as getWhereClause and getSelectText.
	 */
	public String describeColumn(HFColumn field, boolean fullTable) {
		return getTableName(true, (SqlDialect) null);
	}

	/**
	 * The first character of source, the list marker, is dropped. A trailing TRAILING_MARK or
	 * TRAILING_MARK_ALT is removed and appended again to each converted value. Entries are split
	 * on FIELD_SEPARATOR and each into a name and a value on VALUE_SEPARATOR, then formatted with
	 * formatColumnWithNull and joined by messages[3].
	 */
	public String formatFieldList(String source, int operator, boolean test, boolean withTable, String[] tabNameManuelAlias) {
		StringBuffer sb = new StringBuffer("");
		String val = source.substring(1, source.length());
		String separator = "";
		if (val.endsWith(String.valueOf(TRAILING_MARK)) || val.endsWith(String.valueOf(TRAILING_MARK_ALT))) {
			separator = val.substring(val.length() - 1);
			val = val.substring(0, val.length() - 1);
		}

		String[] values = StringUtils.split(val, String.valueOf(FIELD_SEPARATOR));

		for (int i = 0; i < values.length; ++i) {
			// Each entry is an item name and a value. The name must resolve through getItem to an
			// HFColumn.
			String[] sTemp = StringUtils.split(values[i], String.valueOf(VALUE_SEPARATOR));
			if (i > 0) {
				try {
					sb.append(messages[3]);
				} catch (WDHFException e) {
					throw e;
				}
			}

			HFColumn x = (HFColumn) getItem(sTemp[0]);

			Object valeur = x.convertValue(new WDChaine(sTemp[1]));
			if (!separator.equals("")) {
				valeur = valeur.toString() + separator;
			}

			sb.append(formatColumnWithNull(x, valeur, operator, test, withTable, false));
		}

		return sb.toString();
	}

	/**
	 * Same parsing as formatFieldList, but the raw value text (plus any trailing mark) goes to
	 * formatColumn without conversion by the column.
	 */
	public String formatFieldListSimple(String src, int operator, boolean withTable, String[] tabNameManuelAlias) {
		StringBuffer sb = new StringBuffer("");
		String val = src.substring(1, src.length());
		String separateur = "";
		if (val.endsWith(String.valueOf(TRAILING_MARK)) || val.endsWith(String.valueOf(TRAILING_MARK_ALT))) {
			separateur = val.substring(val.length() - 1);
			val = val.substring(0, val.length() - 1);
		}

		String[] values = StringUtils.split(val, String.valueOf(FIELD_SEPARATOR));

		for (int i = 0; i < values.length; ++i) {
			String[] sTemp = StringUtils.split(values[i], String.valueOf(VALUE_SEPARATOR));
			if (i > 0) {
				try {
					sb.append(messages[3]);
				} catch (WDHFException e) {
					throw e;
				}
			}

			sb.append(formatColumn((HFColumn) getItem(sTemp[0]), sTemp[1] + separateur, operator, withTable, false));
		}

		return sb.toString();
	}

	/**
	 * Open: the session builds the clause. SQL: bits of typeClause select column kinds (4 key, 8
	 * composite, 16 unique key, 2 other, 32 all, 256 all but composites) and options (128
	 * parameters, 8192 no alias, 64 sorted). With no kind bit, 256 is assumed. Example: 68 (4 and
	 * 64) lists the key columns that are neither composite nor unique, sorted.
	 */
	public String buildClause(String typeTableAlias, String tabNameManuelAlias, int typeClause) {
		if (isOpen()) {
			String sResult = "";

			try {
				sResult = getSession().buildClause(handle, typeTableAlias, tabNameManuelAlias, typeClause);
			} catch (WDDatabaseException e) {
				WDErreurManager.reportException(e);
			} catch (WDHFException e) {
				WDErreurManager.reportException(e);
			}

			return sResult;
		} else {
			boolean where = (typeClause & 4) == 4;
			boolean find = (typeClause & 8) == 8;
			boolean incParams = (typeClause & 128) == 128;
			boolean ignoreAlias = (typeClause & 8192) == 8192;
			boolean set = (typeClause & 16) == 16;
			boolean values = (typeClause & 2) == 2;
			boolean allColumns = (typeClause & 32) == 32;
			boolean sort = (typeClause & 64) == 64;
			boolean sqlwhere = (typeClause & 256) == 256;
			// no column kind requested: default to the plain column list
			if (!sqlwhere && !set && !where && !find && !values && !allColumns) {
				sqlwhere = true;
			}

			ArrayList al = new ArrayList();
			Iterator it = columns.values().iterator();
			HFColumn field = null;

			boolean first;
			while (it.hasNext()) {
				// Each column falls into exactly one class, tested in the order composite, unique
				// key, key, other, and joins the list only if one of its class's bits is set.
				first = (field = (HFColumn) it.next()).isComposite();
				if (first) {
					if (find || allColumns) {
						al.add(field.getColumnExpression(incParams, ignoreAlias));
					}
				} else if ((first = field.isUniqueKey())) {
					if (set || allColumns || sqlwhere) {
						al.add(field.getColumnExpression(incParams, ignoreAlias));
					}
				} else if ((first = field.isKey())) {
					if (where || allColumns || sqlwhere) {
						al.add(field.getColumnExpression(incParams, ignoreAlias));
					}
				} else if (sqlwhere || allColumns || values) {
					al.add(field.getColumnExpression(incParams, ignoreAlias));
				}
			}

			if (sort) {
				Collections.sort(al);
			}

			StringBuffer sb = new StringBuffer();
			first = true;

			Object val;
			// The update clause appends the item after the body has added the separator, so
			// messages[69] goes between items and never before the first.
			for (Iterator ita = al.iterator(); ita.hasNext(); sb.append(val)) {
				if (!first) {
					sb.append(messages[69]);
				}

				val = ita.next();
				first = false;
			}

			return sb.toString();
		}
	}

	/**
	 * Open: the session's answer is used unless it is null. Otherwise the part of lastValue before
	 * SEPARATOR is used, or fallbackName, or name. Example: lastValue A + SEPARATOR + B gives A.
	 * With extension the dialect surrounds the name; when no dialect can be had, messages[26] is
	 * logged and the bare name returned.
	 */
	public String getTableName(boolean extension, SqlDialect dba) {
		String result = name;
		if (isOpen()) {
			try {
				result = getSession().getStatus(handle);
			} catch (WDDatabaseException e) {
				WDErreurManager.reportException(e);
				result = "";
			} catch (WDHFException e) {
				WDErreurManager.reportException(e);
				result = "";
			}

			if (result != null) {
				return result;
			}
		}

		result = lastValue;
		if (lastValue == null) {
			if (fallbackName.equals("")) {
				result = name;
			} else {
				result = fallbackName;
			}
		} else {
			int curseur = lastValue.indexOf(SEPARATOR);
			if (curseur != -1) {
				result = lastValue.substring(0, curseur);
			}
		}

		if (extension) {
			if (dba == null) {
				WDHF_Connexion connexion = getConnexion2("", true, false);
				if (connexion != null) {
					dba = connexion.getDBAccess();
				}
			}

			if (dba != null) {
				result = dba.surround(result);
			} else {
				DebugLog.info(messages[26]);
			}
		}

		return result;
	}

	/**
	 * Builds a chain in which each column after the first repeats the previous one with operator 1
	 * between messages[11] and messages[6], adding two closing parentheses. Example with A and B:
	 * messages[12] A(0) messages[11] A(1) messages[6] B(0) ")))". Type 100 columns are skipped,
	 * and so are type 6 columns except at index 0.
	 */
	public String buildParamList(Object[] all, boolean forSelect, Object[] values) {
		StringBuffer sb = new StringBuffer();
		sb.append(messages[12]);
		int nbParentheses = 0;
		HFColumn x2 = null;

		for (int i = 0; i < all.length; ++i) {
			HFColumn x = (HFColumn) all[i];
			boolean oldTestCondition;
			HashMap map;
			String key;
			// Each component of a composite column is formatted with its test condition
			// temporarily set from the composite's map and restored after, so the column's own
			// setting is kept.
			if (x.isComposite()) {
				map = x.getComponents();
				Iterator iter = map.keySet().iterator();

				while (iter.hasNext()) {
					key = iter.next().toString();
					HFColumn wdColumn = (HFColumn) getItem(key);
					oldTestCondition = wdColumn.getTestCondition();

					try {
						wdColumn.setTestCondition(((Boolean) map.get(key)).booleanValue());
						if (x2 != null) {
							sb.append(messages[11]);
							sb.append(formatColumnWithNull(x2, values[x2.getIndex()], 1, forSelect, true, false));
							sb.append(messages[6]);
							nbParentheses += 2;
						}
					} catch (WDHFException e) {
						throw e;
					}

					sb.append(formatColumnWithNull(wdColumn, values[wdColumn.getIndex()], 0, forSelect, true, false));
					wdColumn.setTestCondition(oldTestCondition);
					x2 = wdColumn;
				}
			} else {
				try {
					if (x.getType() != 100) {
						if (i > 0) {
							try {
								if (x.getType() == 6) {
									continue;
								}
							} catch (WDHFException e) {
								throw e;
							}
						}

						if (x2 != null) {
							try {
								sb.append(messages[11]);
								sb.append(formatColumnWithNull(x2, values[x2.getIndex()], 1, forSelect, true, false));
								sb.append(messages[6]);
								nbParentheses += 2;
							} catch (WDHFException e) {
								throw e;
							}
						}

						sb.append(formatColumnWithNull(x, values[x.getIndex()], 0, forSelect, true, false));
						x2 = x;
					}
				} catch (WDHFException e) {
					throw e;
				}
			}
		}

		for (int i = 0; i < nbParentheses; ++i) {
			try {
				sb.append(")");
			} catch (WDHFException e) {
				throw e;
			}
		}

		sb.append(")");
		return sb.toString();
	}

	/**
	 * Error type 1 also pauses WDContext; types 1, 3 and 70018 each have their own message. Any
	 * other type is stored as 73001 with messages[34] naming typeError, or messages[33] when
	 * typeError is "", followed by the dialect suffix when it is not empty. Each case stores the
	 * CallInfo through setProject.
	 */
	public void reportConnectionError(WDHF_Connexion connexion, String typeError) {
		CallInfo wdErrorMessage = null;
		SqlDialect dba = connexion.getDBAccess();
		switch (dba.getType()) {
			case 1:
				WDContext.getInstance().setPaused(true);
				wdErrorMessage = new CallInfo(dba.getType(), WDMSG.getMessageWithArg(messages[37], getName()), dba.getFlags(), WDMSG.getMessageWithThreeArgs(messages[36], dba.getPrefix(), String.valueOf(dba.getFlags()), dba.getSuffix()), getName(), "", connexion.getDriverJDBC(), connexion._getSourceConnexion());
				WDContext.getInstance().setProject(wdErrorMessage);
				break;
			case 3:
				wdErrorMessage = new CallInfo(dba.getType(), WDMSG.getMessageWithArg(messages[32], getName()), dba.getFlags(), WDMSG.getMessageWithThreeArgs(messages[36], dba.getPrefix(), String.valueOf(dba.getFlags()), dba.getSuffix()), getName(), "", connexion.getDriverJDBC(), connexion._getSourceConnexion());
				WDContext.getInstance().setProject(wdErrorMessage);
				break;
			case 70018:
				wdErrorMessage = new CallInfo(dba.getType(), WDMSG.getMessageWithArg(messages[35], getName()), dba.getFlags(), WDMSG.getMessageWithThreeArgs(messages[36], dba.getPrefix(), String.valueOf(dba.getFlags()), dba.getSuffix()), getName(), "", connexion.getDriverJDBC(), connexion._getSourceConnexion());
				WDContext.getInstance().setProject(wdErrorMessage);
				break;
			default:
				String sLabel = dba.getSuffix();
				String messageErreur;
				if (!typeError.equals("")) {
					messageErreur = WDMSG.getMessageWithArg(messages[34], typeError);
				} else {
					messageErreur = WDMSG.getPlainMessage(messages[33]);
				}

				if (sLabel != null) {
					try {
						if (!sLabel.equals("")) {
							messageErreur = StringUtils.join(new String[]{messageErreur, sLabel});
						}
					} catch (WDHFException e) {
						throw e;
					}
				}

				wdErrorMessage = new CallInfo(73001, messageErreur, dba.getFlags(), WDMSG.getMessageWithThreeArgs(messages[36], dba.getPrefix(), String.valueOf(dba.getFlags()), sLabel), getName(), "", connexion.getDriverJDBC(), connexion._getSourceConnexion());
				WDContext.getInstance().setProject(wdErrorMessage);
		}

	}

	/**
	 * originalValues keeps the array passed in, not a copy, so callers that need it separate from
	 * values pass a copy, as executeQuery does. values is replaced by a copy only when duplicate
	 * is true.
	 */
	public void setValues(Object[] tab, boolean duplicate) {
		try {
			originalValues = tab;
			needsRefresh = false;
			if (duplicate) {
				values = copyArray(tab);
			}

		} catch (WDHFException e) {
			throw e;
		}
	}

	/**
	 * Bits 256 or 1024 of nbTuples ask for a single tuple and bit 64 marks the next state dirty.
	 * Open: fetchRow with nbTuples cast to int. SQL: loadRecord fills values, then a copy becomes
	 * originalValues and pushState advances the state.
	 */
	public boolean executeQuery(long nbTuples) {
		boolean limitOneTuple = ((nbTuples & 256) == 256) || ((nbTuples & 1024) == 1024);
		boolean regenerateQuery = ((nbTuples & 64) == 64);
		try {
			if (values == null) {
				values = getValues();
			}
		} catch (WDHFException e) {
			throw e;
		}
		try {
			if (isOpen()) {
				return fetchRow((int) nbTuples, limitOneTuple);
			}
		} catch (WDHFException e) {
			throw e;
		}
		try {
			if (connected) {
				cancel(WDMSG.getMessageWithArg(messages[9], getName()));
			}
		} catch (WDHFException e) {
			throw e;
		}
		boolean res = loadRecord(values, limitOneTuple);
		if (res) {
			try {
				setValues(copyArray(values), false);
			} catch (WDHFException e) {
				throw e;
			}
		}
		if (res) {
			try {
				pushState(regenerateQuery);
			} catch (WDHFException e) {
				throw e;
			}
		}
		return res;
	}

	/**
	 * Open: fetchRowAt. SQL: a current record is required, nombre must be 0 (negative gives error
	 * 70500 with messages[67], positive messages[38]), and saveRecord writes the values, after
	 * which they become originalValues and pushState runs.
	 */
	public boolean executeQueryWithLimit(long nombre, long nbTuples) {
		boolean res = false;
		boolean limitOneTuple = ((nbTuples & 256) == 256) || ((nbTuples & 1024) == 1024);
		boolean regenerateQuery = ((nbTuples & 64) == 64);
		try {
			if (values == null) {
				values = getValues();
			}
		} catch (WDHFException e) {
			throw e;
		}
		try {
			if (isOpen()) {
				return fetchRowAt(nombre, (int) nbTuples);
			}
		} catch (WDHFException e) {
			throw e;
		}
		try {
			if (originalValues == null) {
				WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messages[15], getName()));
				return res;
			}
		} catch (WDHFException e) {
			throw e;
		}
		if (nombre != 0) {
			if (nombre < 0) {
				try {
					reportError(70500, WDMSG.getMessageWithArg(messages[67], String.valueOf(nombre)), "");
				} catch (WDHFException e) {
					throw e;
				}
			} else {
				cancel(WDMSG.getMessageWithArg(messages[38], String.valueOf(nombre)));
			}
		}
		try {
			if (connected) {
				cancel(WDMSG.getMessageWithArg(messages[9], getName()));
			}
		} catch (WDHFException e) {
			throw e;
		}
		res = saveRecord(limitOneTuple);
		if (res) {
			try {
				setValues(copyArray(values), false);
				pushState(regenerateQuery);
			} catch (WDHFException e) {
				throw e;
			}
		}
		return res;
	}
	/**
	 * Si vrai, la requête est limitée au nombre de lignes de l'évènement
	 */
	protected boolean connected2;

	/**
	 * A null object or an empty name removes every child sub-table. Otherwise the named status
	 * record is fetched and, for a data-source object, assigned to it. Exceptions are re-raised
	 * with messages[62] as context.
	 */
	public boolean loadFrom(WDObjet aWDObject) {
		boolean result = true;
		HFRecord statusToApply;

		String nom = "";
		if(aWDObject!=null)
			nom = aWDObject.getString();
		try
		{
			if(nom.equals(""))
				return removeRequests(true, "");

			statusToApply = getStatus(nom);
			if(statusToApply==null) return false;
		}
		catch (WDException e)
		{
			result = false;
			WDErreurManager.throwDetailedError(e.getMessage(), e.getMessageDetail(), WDMSG.getRawMessage(HFRecord.messages[62]));
			return result;
		}
		try
		{
			if(aWDObject instanceof WDSourceDonnees)
			{
				((WDSourceDonnees)aWDObject).setValeur(statusToApply);
			}
		}
		catch (WDException e)
		{
			WDErreurManager.throwDetailedError(e.getMessage(), e.getMessageDetail(), WDMSG.getRawMessage(HFRecord.messages[62]));
		}
		return result;
	}
	/**
	 * Méthode permettant de récupérer l'état de l'élément HF
	 *
	 * @param aConnexion la connexion utilisée pour la vérification
	 * @return true si l'enregistrement existe
	 *
	 */
	public final boolean checkExists(WDHF_Connexion aConnexion) {
		// Computed once: false when there is no identifier column, else the dialect's exists
		// answer for it; reset(boolean) clears the memo.
		if(cachedFlag==null) {
			cachedFlag = hasIndexColumn()
				?new Boolean(aConnexion.getDBAccess().exists(this, currentField))
				:Boolean.FALSE;
		}
		return cachedFlag.booleanValue();
	}
	/**
	 * Met é jour les propriétés du fichier avec les paramètres passé aApplySetValues
	 *
	 * @param aApplySetValues
	 * @param aModifyClientSide
	 * @return boolean
	 *
	 */
	public boolean applyState(RmiResult aApplySetValues, boolean aModifyClientSide) {
		// With a null result, the flags are left alone and false is returned. Values are copied
		// from the result only when the caller asks and the result carries some.
		boolean result;

		result = false;
		if(aApplySetValues!=null) {
			result = aApplySetValues.isSuccess();
			atEnd = aApplySetValues.isAtEnd();
			atBeginning = aApplySetValues.isAtBeginning();
			if(aModifyClientSide && aApplySetValues.getValues()!=null) {
				values = aApplySetValues.getValues();
			}
		}
		return result;
	}
	/**
	 * Copie les valeurs des colonnes de "aRecord" dans l'enregistrement courant
	 *
	 * @param aRecord l'accédeur de données
	 * @return true si l'opération a réussie, false si elle a éché
	 */
	public boolean copyValues(HFRecord aRecord,String aDestinationColumnName,String aSourceColumnName,int aOptions)
	{
		// Bit 0x800 also copies protected columns and bit 0x20 fills columns without a source with
		// their default value as text. Null values become an empty WDEntier or WDChaine since
		// isNullSupported is false here. Copying nothing raises messages[73].
		boolean fromAllFields = (0x800 & aOptions) == 0x800; /* Toutes les Colonnes */
		boolean copyWithConvertion = (0x20 & aOptions) == 0x20; /* Recopie avec convertion en chaine */
		boolean result = false;
		// Null destination: each non-composite column takes the value of the source column with
		// the same field name.
		if(aDestinationColumnName==null) {
			ArrayList conversionTexte = new ArrayList();
			for (Iterator iterator = columns.values().iterator(); iterator.hasNext();) {
				HFColumn colonne = (HFColumn) iterator.next();
				HFColumn colonneSource = (HFColumn) aRecord.getItem(colonne.getFieldName());
				if(colonneSource!=null) {
					if(!colonne.isProtected() || fromAllFields) {
						if(!colonne.isComposite()) {
							WDObjet value = colonneSource.getValeur();
							if(value.isValeurNull() && !isNullSupported()) {
								if(colonne.isNumeric()) value = new WDEntier();
								else value = new WDChaine();
							}
							colonne.setValeur(value);
							result = true;
						}
					}
				} else if(copyWithConvertion) {
					conversionTexte.add(colonne);
				}
			}
			if(!result) {
				WDErreurManager.throwMessage(WDMSG.getMessageWithArg(HFRecord.messages[70], WDMSG.getRawMessage(HFRecord.messages[76]))+"\n"+WDMSG.getMessageWithTwoArgsAlt(HFRecord.messages[73], getName(), aRecord.getName()));
			}
			if(copyWithConvertion) {
				for (Iterator iterator = conversionTexte.iterator(); iterator.hasNext();) {
					HFColumn colonne = (HFColumn) iterator.next();
					colonne.setValeur(colonne.getDefaultValue().toString());
				}
			}
		} else {
			// Named columns: "" means all columns, and otherwise names are split on messages[72],
			// trimmed and normalized. A source list, when given, must have the same size, since
			// columns are paired by position.
			ArrayList destinationColumns = null;
			ArrayList sourceColumns = null;
			if(aDestinationColumnName.equals(""))
				destinationColumns = new ArrayList(columns.values());
			else {
				String[] destinationColumnNames = StringUtils.split(aDestinationColumnName,HFRecord.messages[72]);
				destinationColumns = new ArrayList(destinationColumnNames.length);
				for(int i=0;i<destinationColumnNames.length;i++)
					destinationColumns.add(getColumnByName(StringUtils.normalize(destinationColumnNames[i].trim().toLowerCase())));
			}
			if(aSourceColumnName!=null) {
				if(aSourceColumnName.equals(""))
					sourceColumns = new ArrayList(aRecord.getColumns().values());
				else {
					String[] sourceColumnNames = StringUtils.split(aSourceColumnName,HFRecord.messages[72]);
					sourceColumns = new ArrayList(sourceColumnNames.length);
					for(int i=0;i<sourceColumnNames.length;i++)
						sourceColumns.add(aRecord.getColumnByName(StringUtils.normalize(sourceColumnNames[i].trim().toLowerCase())));
				}
				if(sourceColumns==null || destinationColumns.size()!=sourceColumns.size())
					WDErreurManager.throwMessage(WDMSG.getMessageWithArg(HFRecord.messages[70], WDMSG.getRawMessage(HFRecord.messages[76]))+"\n"+WDMSG.getMessageWithTwoArgsAlt(HFRecord.messages[71], String.valueOf(destinationColumns.size()), String.valueOf(sourceColumns.size())));
			}
			for(int i=0;i<destinationColumns.size();i++) {
				HFColumn destination = (HFColumn) destinationColumns.get(i);
				if(destination.isProtected() && !fromAllFields) {
					WDErreurManager.throwMessage(WDMSG.getMessageWithArg(HFRecord.messages[70], WDMSG.getRawMessage(HFRecord.messages[76]))+"\n"+WDMSG.getMessageWithTwoArgsAlt(HFRecord.messages[75], getName(), destination.getFieldName()));
				}
				if(destination.isComposite())  {
					WDErreurManager.throwMessage(WDMSG.getMessageWithArg(HFRecord.messages[70], WDMSG.getRawMessage(HFRecord.messages[76]))+"\n"+WDMSG.getMessageWithArg(HFRecord.messages[74], destination.getFieldName()));
				}
				HFColumn colonneSource = sourceColumns==null?(HFColumn) aRecord.getItem(destination.getFieldName()):(HFColumn) sourceColumns.get(i);
				if(colonneSource!=null) {
					WDObjet value = colonneSource.getValeur();
					if(value.isValeurNull() && !isNullSupported()) {
						if(destination.isNumeric()) value = new WDEntier();
						else value = new WDChaine();
					}
					destination.setValeur(value);
					result = true;
				} else if(copyWithConvertion) {
					destination.setValeur(destination.getDefaultValue().toString());
				}
			}
			if(!result) {
				WDErreurManager.throwMessage(WDMSG.getMessageWithArg(HFRecord.messages[70], WDMSG.getRawMessage(HFRecord.messages[76]))+"\n"+WDMSG.getMessageWithTwoArgsAlt(HFRecord.messages[73], getName(), aRecord.getName()));
			}
			if(copyWithConvertion) {
				for (Iterator iterator = columns.values().iterator(); iterator.hasNext();) {
					HFColumn colonne = (HFColumn) iterator.next();
					if(destinationColumns==null || !destinationColumns.contains(colonne)) {
						colonne.setValeur(colonne.getDefaultValue().toString());
					}
				}
			}
		}
		return result;
	}
	/**
	 * Change la valeur de la colonne aHFField de cet enregistrement en considérant aValue pour sa nouvelle valeur
	 *
	 * @param aHFField la colonne
	 * @param aValue la nouvelle valeur
	 * @param aWriteFromHyperFile le sens de lecture
	 * @param aModifyClientSide <true si la valeur client doit être modifiée>
	 * @param aEventType les options de l'opération
	 */
	public boolean updateField(HFColumn aHFField, WDObjet aValue, boolean aWriteFromHyperFile, boolean aModifyClientSide, long aEventType) {
		// Bit 0x1000 clear means the value is sought through the controller; bit 0x200000 is kept
		// in lordValue. With 0x1000 set and an empty value, the call becomes readRecords with
		// those bits removed: 0x201000 passes 0x201000 - 0x200000 - 0x1000 = 0.
		boolean result;
		HFColumn colonne;
		WDObjet colonneValeur;
		String requete;
		String insertRequest;
		String champs;
		String conditions;
		StringBuffer msgBuffer;
		HFFieldEvent eventNotifier;
		boolean appellerControleur;
		boolean lordValue;
		WDHF_Connexion connexion;

		result = false;
		colonne = aHFField;
		appellerControleur = (0x1000L & aEventType) != 0x1000L;
		lordValue = (0x200000L & aEventType) == 0x200000L;
		colonneValeur = aValue;
		if(colonne!=null) {
			if(colonne.isComposite()) {
				colonneValeur = convertSeriesValue(colonne,aValue);
			}
		}
		if(!appellerControleur && colonneValeur.opEgal("")) {
			result = readRecords(aHFField, aWriteFromHyperFile, aModifyClientSide,(lordValue?aEventType-0x200000L:aEventType)-0x1000L);
		} else {
			if(colonne==null) return false;
			if(isOpen()) {
				result = writeValue(aHFField, colonneValeur, aWriteFromHyperFile, aModifyClientSide, (int)aEventType);
			} else {
				boolean appellerControleurSeulement;
				boolean seekBeforeOperation;
				HFFieldEvent keep;
				boolean rebuildCursor;
				int conditionMode;

				Object newValue = colonne.convertValue(colonneValeur);
				// Bit 0x2000 allows reuse of the column's last event: when the value, the
				// controller flag and the read direction match (or the event is reusable), its
				// cached rows are applied without a query. Without 0x2000 the event is cleared and
				// detached.
				appellerControleurSeulement = (0x2000L & aEventType) == 0x2000L;
				seekBeforeOperation = (0x4000L & aEventType) == 0x4000L;
				if((keep=colonne.getEvent())!=null) {
					if(appellerControleurSeulement){
						String initialValue = keep.getInitialValue();
						if(initialValue.equalsIgnoreCase(newValue.toString()) && keep.isValid())
							if(keep.isCallController() == appellerControleur) {
								// Même valeur que lors de l'évènement précédent : on réutilise son résultat
								if(aWriteFromHyperFile==keep.isWriteFromHyperFile() || keep.isReusable()) {
									Object[] values = aWriteFromHyperFile==keep.isWriteFromHyperFile()?keep.getRecordValues(this):keep.getAlternateValues(this);
									if(values==null) return false;
									else setValues(values, aModifyClientSide);
									return true;
								}
							}
					} else {
						// On efface l'enregistrement du dernier évènement et 
						// on décroche l'évènement du champ
						keep.clear(currentIndex);
						colonne.setEvent((HFFieldEvent)null ); 
					}
				}
				connexion = getConnexion2("", true, true);
				if(connexion!=null) {
					insertRequest = connexion.getDBAccess().getSource(this);
					champs = describeColumn(colonne, aWriteFromHyperFile);
					msgBuffer = new StringBuffer(HFRecord.messages[12]);
					// The condition uses operator 1 (equality) when the controller is called and 2
					// (pattern) otherwise, followed by messages[39] and an operator 4 condition. A
					// composite value starting with SERIES_SEPARATOR goes through formatFieldList;
					// another composite value goes through the linked column.
					if(colonne.isComposite()) {
						if(newValue.toString().startsWith(String.valueOf(SERIES_SEPARATOR))) 
							// Cas d'une série de valeurs
							if(appellerControleur) 
								msgBuffer.append("(").append(formatFieldList(newValue.toString(), 1, aWriteFromHyperFile, true, null)).append(")");
							else 
								msgBuffer.append("(").append(formatFieldList(newValue.toString(), 2, aWriteFromHyperFile, true, null)).append(")");
						else {// Sinon on passe par la colonne liée
							HFColumn linkedColumn = (HFColumn) getItem(colonne.getLinkedFieldName());
							if(appellerControleur) {
								msgBuffer.append(formatColumnWithNull(linkedColumn, newValue, 1, aWriteFromHyperFile, true, false));
							} else {
								msgBuffer.append(formatColumnWithNull(linkedColumn, newValue, 2, aWriteFromHyperFile, true, false));
							}
							msgBuffer.append(HFRecord.messages[39])
							.append(formatColumnWithNull(linkedColumn, newValue, 4, aWriteFromHyperFile, true, false));
						}
					} else { // Cas normal.
						if(appellerControleur) {
							msgBuffer.append(formatColumnWithNull(colonne, newValue, 1, aWriteFromHyperFile, true, false));
						} else {
							msgBuffer.append(formatColumnWithNull(colonne, newValue, 2, aWriteFromHyperFile, true, false));
						}
						msgBuffer.append(HFRecord.messages[39])
						.append(formatColumnWithNull(colonne, newValue, 4, aWriteFromHyperFile, true, false));
					}
					/* Fin de la requête ... */
					msgBuffer.append(")");
					// Le curseur est ajouté s'il porte sur cette colonne ou si un positionnement est demandé
					rebuildCursor = true;
					// The cursor condition is added when the cursor is ready on this column or
					// when bit 0x4000 asks for positioning; another column's cursor turns off this
					// column's cursor use.
					if(!isCursorReady() || !colonne.getFieldName().equals(cursor.getFieldName())) {
						if(!seekBeforeOperation) {
							if(cursor!=null&&!colonne.getFieldName().equals(cursor.getFieldName()))
								colonne.setUseCursor(false);
							rebuildCursor=false;
						}
					}
					if(rebuildCursor) {
						colonne.setUseCursor(true);
						msgBuffer.append(HFRecord.messages[3])
						.append(cursor.getIdentifier());
					}
					Object[] columnValues = getValues(colonne);
					conditions = columnValues!=null?buildConditions(columnValues, aWriteFromHyperFile):"";
					eventNotifier = new HFFieldEvent(colonne, currentIndex, newValue.toString(), appellerControleur, lordValue);
					// The query is limited to the event's row count only when connected2 is set;
					// -1 asks for no limit.
					conditionMode = connected2?eventNotifier.getRowCount():-1;
					colonne.setEvent(eventNotifier);
					eventNotifier.setWriteFromHyperFile(aWriteFromHyperFile);
					requete = connexion.getDBAccess().buildQuery(insertRequest, champs, msgBuffer.toString(), conditions, conditionMode);
					if(!executeQuery(requete, connexion, true)) return false;
					else {
						int index = -1;
						int total = eventNotifier.getRowCount();
						// fetch returns the rows read; success means reaching the event's count or
						// any positive number. -1 is reported as a connection error, and any
						// failure leaves atEnd false and atBeginning true.
						if((index=connexion.getDBAccess().fetch(this,eventNotifier))>=total || index>0) {
							eventNotifier.setComplete(!connected2);
							Object[] recordValues;
							if((recordValues = eventNotifier.getRecordValues(this))==null) {
								result = false;
							} else {
								setValues(recordValues, aModifyClientSide);
								result = atEnd;
							}
						} else {
							if(index==-1) reportConnectionError(connexion,"");
							atEnd = false;
							atBeginning = true;
							result = false;
						}
					}
				}
			}
		}
		return result;
	}
	/**
	 *Charge un fichier dans la colonne de cet enregistrement aColumn <colonne>
	 *
	 * @param aColumn la colonne récepteur des données
	 * @param aFile le handle <fichier> du fichier à charger
	 */
	public boolean loadFileIntoField(HFColumn aColumn,File aFile) {
		// Only type 30 columns accept a file. A null file restores the default value; a missing
		// file raises messages[65] and returns false. The WDChaine is built from the open stream.
		if(values==null) values = getValues();
		// Seules les colonnes de type 30 acceptent un fichier
		if(aColumn.getType() != 30) {
			WDErreurManager.throwMessage(WDMSG.getMessageWithTwoArgsAlt(HFRecord.messages[66], aColumn.getFieldName(), getName()));
		}
		if(aFile==null)
			values[aColumn.getIndex()] = aColumn.getDefaultValue(); // Sans fichier, on remet la valeur par défaut
		else {
			BufferedInputStream leFichier;
			try
			{
				leFichier = FileUtil.openBufferedInput(aFile);
				WDChaine wdChaine = new WDChaine(leFichier);
				values[aColumn.getIndex()] = wdChaine;
			}
			catch(FileNotFoundException e)
			{
				WDErreurManager.throwMessage(WDMSG.getMessageWithArg(HFRecord.messages[65], aFile.getPath()));
				return false;
			}
		}
		return true;
	}
	/**
	 * Saved with each HFContext and restored by refreshRecord together with the cursor.
	 */
	protected boolean cursorLocked = false;

	/**
	 * Bit 0x2000 keeps the current event and bit 0x4000 forces the cursor key into the order. A
	 * null column means end of file. Open files use readValue. Otherwise a kept event whose
	 * direction matches, with no key name and a single block, serves its next or previous row
	 * without a query.
	 */
	public boolean readRecords(HFColumn pHfField, boolean pReadNext, boolean pFetchValues, long pFlags)
	{
		HFFieldEvent lHFFieldEvent=null;
		boolean lKeepKey=(pFlags & 0x2000L)==0x2000L;
		boolean lFetchOnly=(pFlags & 0x4000L)==0x4000L;

		if (pHfField==null) {
			return false; // Fin de fichier
		}

		if(isOpen()){
			return readValue(pHfField, pReadNext, pFetchValues, (int)pFlags);
		}

		//Gestion optimisée du multibloc
		lHFFieldEvent=pHfField.getEvent();
		if(lKeepKey && lHFFieldEvent!=null){
			try{
				if(lHFFieldEvent.getKeyName()==null && lHFFieldEvent.isForward()==pReadNext && lHFFieldEvent.isSingle()){
					Object[] lDatas=null;

					if(pReadNext==lHFFieldEvent.isForward()){
						lDatas=lHFFieldEvent.fetchNext(this);
					}else{
						lDatas=lHFFieldEvent.fetchPrev(this);
					}

					if(lDatas!=null){
						setValues(lDatas, pFetchValues);
					}else{
						return false;
					}
					return true;
				}
			} catch (WDHFException e) {
				throw e;
			}
		}else if(lHFFieldEvent!=null){
			// L'évènement existant est abandonné
			lHFFieldEvent.setPosition(currentIndex);
			pHfField.setEvent(null);
		}

		//Requete pour remplir cet evt
		WDHF_Connexion lConnexion=getConnexion2("",true,true);
		if(lConnexion==null){
			return false;
		}
		String lFieldString=lConnexion.getDBAccess().buildColumnList(this);

		//formatage de la clause where
		String lClause=buildClause(pHfField,pReadNext);

		String lOrder = "";
		String lGroupe = "";
		Object[] lColonnes=buildParamArray(pHfField);
		if(lColonnes!=null && lColonnes.length>0){
			// Si c'est le curseur
			if(isCursorReady() && (cursor.getKey().equals(pHfField.getName()) || lFetchOnly)){
				lOrder+=messages[2] + cursor.getKeyValue();
				pHfField.setModified(true);
			}else{
				if (cursor!=null && !pHfField.getName().equals(cursor.getKey())) {
					pHfField.setModified(false);
				}
			}
			lGroupe=formatParamValues(lColonnes, pReadNext);
		}

		//Création de l'évènement!
		HFFieldEvent lEvt = new HFFieldEvent(pHfField, this.currentIndex);

		int lNbLignes = (connected2) ? lEvt.getCount() : -1;
		String lSQL = lConnexion.getDBAccess().buildIndexSql(lFieldString, lClause, lOrder, lGroupe, lNbLignes);

		// Execution de la requete
		if(!executeQuery(lSQL, lConnexion, true)){
			return false;
		}

		// Ajout de l'évènement dans le champ!
		pHfField.setEvent(lEvt);
		lEvt.setReverse(pReadNext);

		// runStatement fills the event; zero rows or -1 fail (-1 also reported) with atEnd false
		// and atBeginning true. The first row then becomes the current values and atEnd is
		// returned.
		int lMaxRows = lEvt.getCount();
		int lRowCount = lConnexion.getDBAccess().runStatement(this,lEvt);
		if ((lRowCount<lMaxRows) && (lRowCount<=0)){
			if(lRowCount==-1){
				reportConnectionError(lConnexion, "");
			}

			// Aucune case lue
			atEnd=false;
			atBeginning=true;
			return false;
		}

		// Maintenant, ajout du premier enregistrement
		lEvt.setChanged(!connected2);
		Object[] lDatas=lEvt.fetchNext(this);
		if(lDatas==null){
			return false;
		}
		setValues(lDatas,pFetchValues);

		return atEnd;
	}

	/**
	 * Moves pCount records. Open files use updateValue. The column must have an event; when the
	 * event runs backwards the direction flips. A current event serves moves from its cached rows;
	 * a stale one is reset, its items refreshed from keyValues or originalValues when dirty,
	 * before the query is rerun.
	 */
	public boolean readRecordsRange(HFColumn pHfField, boolean pReadNext, boolean pFetchValues, long pCount, long pFlags)
	{
		if (pHfField==null) {
			return false; // Fin de fichier
		}
		if(isOpen()){
			return updateValue(pHfField, pReadNext, pFetchValues, pCount, (int)pFlags);
		}

		HFFieldEvent lHFFieldEvent=pHfField.getEvent();
		if (lHFFieldEvent==null) {
			cancel(WDMSG.getMessageWithTwoArgs(messages[16], pHfField.getName(), getName()));
		}

		boolean lNext=pReadNext;
		if (!lHFFieldEvent.isForward()){
			lNext=!pReadNext;
		}

		if ( lHFFieldEvent.getIndex() >= currentIndex ) {
			// Lecture dans les enregistrements déjà chargés dans l'évènement
			Object[] lCached;
			if(pCount==1L){
				if(lNext){
					lCached=lHFFieldEvent.moveNext(this);
				}else{
					lCached=lHFFieldEvent.movePrevious(this);
				}
			}else if(lNext){
				lCached=lHFFieldEvent.skipForward((int)pCount, this);
			}else{
				lCached=lHFFieldEvent.skipBackward((int)pCount, this);
			}
			if(lCached!=null){
				setValues(lCached, pFetchValues);
				return true;
			}
			if(lHFFieldEvent.isEndReached() && lHFFieldEvent.isSingle()){
				return false;
			}

			// Bord du bloc atteint : sans clé, la requête n'est relancée que si le bloc est en cache et complet
			boolean lBlockDone=(lNext && lHFFieldEvent.isSingle())
					|| (!lNext && lHFFieldEvent.getStart()==0)
					|| (lHFFieldEvent.isCached() && !lHFFieldEvent.isCompleteSet());
			if(lBlockDone && lHFFieldEvent.getKeyName()==null){
				if(!lHFFieldEvent.isCached() || !lHFFieldEvent.isCompleteSet()){
					return false;
				}
			}
			lHFFieldEvent.setPosition(currentIndex);
			lHFFieldEvent.setBound(-1);
			lHFFieldEvent.setReverse(pReadNext);
		}else{
			lHFFieldEvent.setPosition(currentIndex);
			lHFFieldEvent.setBound(-1);
			lHFFieldEvent.setReverse(pReadNext);
			if(dirty){// FICHIER MODIFIE, REMPLACEMENT DANS LE TABLEAU DES VALEURS
				if(keyValues!=null){
					lHFFieldEvent.setItems(keyValues);
				}else{
					lHFFieldEvent.setItems(originalValues);
				}
			}
		}

		lHFFieldEvent.setDirty(false);

		// Il faut relancer la requete pour recharger l'évènement
		WDHF_Connexion lConnexion=getConnexion2("",true,true);
		if(lConnexion==null){
			return false;
		}
		String lFieldString=lConnexion.getDBAccess().buildColumnList(this);
		String lClause=buildClause(pHfField,lHFFieldEvent.isForward());

		String lOrder	="";
		String lGroupe	="";

		Object[] lColonnes	=buildParamArray(pHfField);
		if(lColonnes!=null && lColonnes.length>0){
			Object[] values;
			if(lHFFieldEvent.getValues()==null){
				values=originalValues;
			}else{
				values=lHFFieldEvent.getValues();
			}
			if (values==null) {
				return false;
			}
			lOrder =buildParamList(lColonnes, lHFFieldEvent.isForward(), values);

			if(isCursorReady() && pHfField.hasPendingChange()) {
				lOrder+=messages[3] + cursor.getKeyValue();
			}
			lGroupe =formatParamValues(lColonnes, lHFFieldEvent.isForward());
		}

		// Si changement de position, récupération d'élements précédents
		long lValues	=0;
		// Jumps over one record keep a margin of earlier rows: pCount - 1 up to 100. Example:
		// pCount 10 gives a margin of 9 and a start offset of 10 - 9 - 1 = 0; pCount 250 gives a
		// margin of 100 and offset 149.
		if(pCount>1){
			lHFFieldEvent.setLimitReached(false);
			if(pCount<=100){
				// Marge
				lValues=pCount - 1;
			}else{
				// On prend une marge de 100
				lValues=100;
			}
		}

		String lSQL;
		if(pCount>1){
			// Requete en fonction du SGBD pour recaler l'évènement
			long lSourcePos	=pCount - lValues - 1;
			long lReturn	=lHFFieldEvent.getCount();

			SqlDialect lDBAccess	= lConnexion.getDBAccess();
			// Dialects with hasResults build the ranged SQL directly. Others first read the key
			// values of the record at the start offset, then rebuild the order condition from them
			// and query the event's count of rows.
			if(lDBAccess.hasResults()){
				lSQL	=lDBAccess.buildRangeSql(lFieldString, lClause, lOrder, lGroupe, lSourcePos, lReturn, getCurrentField().getValueText(), pReadNext);
			}else{
				if(lSourcePos!=0){
					// Lecture des valeurs de l'enregistrement de départ
					StringBuffer lLocalClause=new StringBuffer(" ");
					for(int lIt=0;lIt<lColonnes.length;lIt++){
						if(lIt>0){
							lLocalClause.append(messages[27]);
						}
						lLocalClause.append(((HFColumn)lColonnes[lIt]).getValueText());
					}

					lSQL=lDBAccess.buildIndexSql(lLocalClause.toString(), lClause, lOrder, lGroupe, (int)lSourcePos);

					// Execution de la requete
					if(!executeQuery(lSQL, lConnexion, true)){
						return false;
					}
					Object[] lDatas=lDBAccess.copyRange(lColonnes, columns.size(), (int)lSourcePos);
					if(lDatas==null){
						// Aucune case lue
						atEnd	=false;
						atBeginning		=true;
						if(lDBAccess.getFlags()!=0){
							reportConnectionError(lConnexion, "");
						}
						return false;
					}
					lOrder	=buildParamList(lColonnes, pReadNext, lDatas);
				}
				lSQL	=lDBAccess.buildIndexSql(lFieldString, lClause, lOrder, lGroupe, (int)lReturn);
			}
		}else{
			lSQL	=lConnexion.getDBAccess().buildIndexSql(lFieldString, lClause, lOrder, lGroupe, lHFFieldEvent.getCount());
		}

		// Execution de la requete
		if(!executeQuery(lSQL, lConnexion, true)){
			return false;
		}

		// Ajout dans l'évènement
		int lMaxRows=lHFFieldEvent.getCount();
		int lRowCount=lConnexion.getDBAccess().runStatement(this,lHFFieldEvent);
		// A short result fails when it read nothing, or when a margin was asked and only the
		// margin plus the target came back (rows <= 1 + margin).
		if (lRowCount<lMaxRows){
			if(lRowCount<=0){
				if(lRowCount==-1){
					reportConnectionError(lConnexion, "");
				}

				// Aucune case lue
				atEnd=false;
				atBeginning=true;
				return false;
			}else{
				if(lValues==0){
					if(lRowCount<=0){
						atBeginning=true;
						return false;
					}
				}else{
					// Il n'y a que la marge et l'enregistrement à retrouver
					if(lRowCount<=(1+lValues)){
						atBeginning=true;
						return false;
					}
				}
			}
		}

		// The bound makes the event skip the margin rows: a margin of 9 sets bound 8, so moveNext
		// returns the target record.
		if(lValues>0){
			int lBound=(int)(lValues-1);
			lHFFieldEvent.setBound(lBound);
		}

		// Maintenant, ajout du premier enregistrement
		Object[] lRecord=lHFFieldEvent.moveNext(this);
		if(lRecord==null){
			return false;
		}
		setValues(lRecord, pFetchValues);

		return atEnd;
	}

	/**
	 * Bit 8 restores the saved cursor and bit 2 keeps the cache entry. An empty context seeks by
	 * id, using pFlags as the direction. Otherwise flags, values (copied), cursor and each
	 * column's cached state are restored, and only the cursor's key column is marked modified.
	 */
	public boolean refreshRecord(Integer pId, HFContext pHfIndex, int pFlags) {
		boolean res = true;
		boolean lRestoreCursor = (pFlags & 8) == 8;
		boolean lKeep = (pFlags & 2) == 2;
		if (pHfIndex.isEmpty()) {
			res = seekRecord(pId.intValue(), pFlags);
		} else {
			atBeginning = pHfIndex.isAtBeginning();
			atEnd = pHfIndex.isAtEnd();
			setValues(pHfIndex.getValues(), true);
			if (lRestoreCursor) {
				cursor = pHfIndex.getCursor();
				cursorLocked = pHfIndex.isCursorLocked();
			}
			for (HFColumn lField : (Collection<HFColumn>) columns.values()) {
				lField.restoreFromCache(pId, currentIndex, lKeep);
				if (lRestoreCursor && cursor != null) {
					lField.setModified(lField.getName().equals(cursor.getKey()));
				}
			}
		}
		if (!lKeep) {
			cache.remove(pId);
		}
		return res;
	}

	/**
	 * -1 gives false. With bIsDeleted the session reports whether the record is locked, and the
	 * failure is reported only when isRead is set. The cache entry is removed in every case where
	 * the id is not -1.
	 */
	public final boolean deleteRecord(Integer pId, boolean bIsDeleted, boolean isRead) {
		boolean lResult;
		int lId = pId;
		if (lId == -1) {
			lResult = false;
		} else {
			lResult = true;
			if (bIsDeleted) {
				try {
					lResult = getSession().isLocked(pId.intValue());
					if (!lResult && isRead) {
						HFConnectionFacade.reportErrorMessage(getSession());
					}
				} catch (WDDatabaseException e) {
					WDErreurManager.reportException(e);
				} catch (WDHFException e) {
					WDErreurManager.reportException(e);
				}
			}
			if (cache != null) {
				cache.remove(pId);
			}
		}
		return lResult;
	}

	/**
	 * A failed query is reported and leaves atEnd false and atBeginning true, the same state as an
	 * empty read.
	 */
	public boolean executeQuery(String pQuery, WDHF_Connexion pConnexion, boolean bForward) {
		boolean lResult=false;
		// Execution de la requete
		if(!pConnexion.getDBAccess().executeQuery(pQuery, bForward)){
			reportConnectionError(pConnexion, "");

			// Aucune case lue
			atEnd=false;
			atBeginning=true;
		}else{
			lResult=true;
		}

		return lResult;
	}
	
	/**
	 * reset() runs first, clearing values, cursor and the open flag. Open: auto creation is
	 * disabled during the call and restored in finally, so an exception cannot leave it off. SQL:
	 * a zero-row select that succeeds ends the bulk case; otherwise the column listing and
	 * structure read decide, and success clears originalValues.
	 */
	public boolean createTable(String pCheckString1,String pCheckString2,String pTableName,int pActionType,boolean useBulkLoad) {
		boolean lTrouve;
		if (!reset()) {
			lTrouve = false;
		} else if (isOpen()) {
			boolean bCreationAuto=WDProjet.getInstance().isCreationAutoFichierDonnees();
			// empêcher la création automatique du fichier
			WDProjet.getInstance().setCreationAutomatiqueFichierDonnees(false);
			lTrouve = false;
			try {
				if (useBulkLoad) {
					lTrouve=getSession().createFileIfMissing(getHandle(), pCheckString1, pCheckString2, pTableName, pActionType);
				} else {
					lTrouve=getSession().createFile(getHandle(), pCheckString1, pCheckString2, pTableName, pActionType);
				}
				if(!lTrouve) {
					HFConnectionFacade.reportErrorMessage(getSession());
				}
			} catch (WDDatabaseException e) {
				WDErreurManager.reportException(e);
			} catch (WDHFException e) {
				WDErreurManager.reportException(e);
			}finally{
				WDProjet.getInstance().setCreationAutomatiqueFichierDonnees(bCreationAuto);
			}
		} else {
			WDHF_Connexion lConnexion= getConnexion2("",true,false);
			if(lConnexion==null){
				lTrouve = false;
			} else{

				SqlDialect lDBAccess = lConnexion.getDBAccess();
				String lSQL;
				if (!useBulkLoad) {
					lSQL = lDBAccess.listColumns(getTableName(true,lDBAccess));
					// Execution de le requete
					if (!lDBAccess.executeQuery(lSQL,false)) {
						reportConnectionError(lConnexion,"");
						return false;
					}
				} else {
					lSQL = lDBAccess.buildIndexSql(messages[5], getTableName(true,lDBAccess), "", "",0);// 0 ligne à lire
					// Execution de le requete
					if (lDBAccess.executeQuery(lSQL,false)) {
						return true;
					}
				}
				if(!lDBAccess.readStructure(lDBAccess.buildStructureQuery(this))){
					reportConnectionError(lConnexion,"");
					lTrouve = false;
				} else {
					originalValues = null;
					lTrouve = true;
				}
			}
		}
		return lTrouve;
	}
	/**
	 * -1 means not read yet; fetchPosition asks the session once and keeps the answer, or stores 0
	 * for a closed file.
	 */
	private int					position = -1;

	/**
	 * Position courante, lue une seule fois auprès de la session.<br>
	 * Vaut 0 si l'enregistrement n'est pas ouvert.<br>
	 */
	public int fetchPosition() {
		if (position == -1) {
			if (isOpen()) {
				try {
					position = (int)getSession().open(getHandle(), 97);
				} catch (WDHFException e) {
					WDErreurManager.reportException(e);
				} catch (WDDatabaseException e) {
					WDErreurManager.reportException(e);
				}
			}
			else {
				position = 0;
			}
		}
		return position;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final <T extends HFItem> T findItem(String key) {
		// Uses the key as given, without the lower-casing and normalization getItem applies, so
		// callers must pass the stored key form.
		return (T)columns.get(key);
	}

	public void setAutoCommit(boolean autoCommit) {
		this.autoCommit = autoCommit;
	}

	public void setValueArray(Object[] val) {
		values = val;
	}

	/**
	 * Restores from the cached context of id index, passing val as the refreshRecord flags; false
	 * when no context is cached.
	 */
	public boolean setItemValue(int index, int val) {
		Integer key = new Integer(index);
		HFContext ctx = getObjectById(key);
		if (ctx != null) {
			return refreshRecord(key, ctx, val);
		}
		return false;
	}

	/**
	 * Hors enregistrement ouvert ou en cas d'erreur, signale une erreur et renvoie false.
	 */
	public boolean isRecordAvailable(long accessMode) {
		if (isOpen()) {
			try {
				return getSession().modify(handle, accessMode);
			} catch (WDHFException exc) {
				WDErreurManager.reportException(exc);
			} catch (WDDatabaseException exc) {
				WDErreurManager.reportException(exc);
			}
		}
		WDContext.getInstance().setProject(new CallInfo(73001, WDMSG.getMessageWithArg(HFRecord.messages[40],WDMSG.getRawMessage(HFRecord.messages[41])), getName()));
		return false;
	}

	/**
	 * Hors enregistrement ouvert ou en cas d'erreur, signale une erreur et renvoie false.
	 */
	public boolean hasFieldAccess(long what, int typeAcces) {
		if (isOpen()) {
			try {
				return getSession().getStatus(handle, what, typeAcces);
			} catch (WDHFException exc) {
				WDErreurManager.reportException(exc);
			} catch (WDDatabaseException exc) {
				WDErreurManager.reportException(exc);
			}
		}
		WDContext.getInstance().setProject(new CallInfo(73001, WDMSG.getMessageWithArg(HFRecord.messages[40],WDMSG.getRawMessage(HFRecord.messages[49])), getName()));
		return false;
	}

	/**
	 * Open: the session fetches record numero with etape. SQL: numero must be 0 and a current
	 * record must exist, then writeRecords runs and the edit column's binding is refreshed on
	 * success.
	 */
	public boolean commitRecord(long numero, long etape) {
		boolean result = false;
		if (isOpen()) {
			try {
				result = getSession().fetch(handle, numero, (int) etape);
				if (!result) {
					// Tester si l'erreur indiquée par le driver n'est pas une déconnexion
					HFConnectionFacade.reportErrorMessage(getSession());
				}
			} catch (WDHFException exc) {
				WDErreurManager.reportException(exc);
			} catch (WDDatabaseException dberr) {
				WDErreurManager.reportException(dberr);
			}
		}
		else {
			if (numero != 0) {
				cancel(WDMSG.getMessageWithArg(HFRecord.messages[38],String.valueOf(numero)));
			}
			else {
				if (connected) {
					cancel(WDMSG.getMessageWithArg(HFRecord.messages[9],getName()));
				}
				if (originalValues == null) {
					cancel(WDMSG.getMessageWithArg(HFRecord.messages[15],getName()));
					return false;
				}
				result = writeRecords();
				if (result) {
					if (defaultColumn != null && defaultColumn.getBinding() != null) {
						defaultColumn.getBinding().refresh();
					}
				}
			}
		}
		return result;
	}

	/**
	 * Closed: the column's binding is stamped with currentIndex and a new active event becomes its
	 * fetch state; status 16384 with a cursor marks it updatable. Open: the session sets the mode,
	 * registering the column and retrying once if its id is unknown.
	 */
	public boolean registerField(HFColumn column, int status) {
		boolean	result = true;
		if (!isOpen()) {
		    if (column.getBinding() != null) {
			column.getBinding().setIndex(currentIndex);
		    }
		    HFFieldEvent callBack = new HFFieldEvent(column, currentIndex);
			column.setFetchState(callBack);
			callBack.setActive(true);
			
			if (status == 16384 && cursor != null) {
				column.setUpdatable(true);
			}
			return result;
		}
		
		try {
			long index = column.getId();
			try {
				result = getSession().setItemMode(handle,index,status);
            } catch (IllegalArgumentException e) {
                // not registered yet: register it, then retry
                column.register(getSession(),handle);
                result = getSession().setItemMode(handle,index,status);
            }
		}
		catch (WDHFException exc) {
			WDErreurManager.reportException(exc);
			result = false;
		}
        catch (WDDatabaseException exc) {
            WDErreurManager.reportException(exc);
            result = false;
        }

		if (!result) {
			// Tester si l'erreur indiquée par le driver n'est pas une déconnexion
			HFConnectionFacade.reportErrorMessage(getSession());
		}
		
		return result;		
	}

	/**
	 * Ouvre la table.<br/>
	 * Si elle n'existe pas et que le projet l'autorise, la crée puis l'ouvre.
	 */
	public boolean openTable(String table, int open) {
		// Open: the session opens the table. SQL: done once, until inTransaction is set.
		// Unsupported column formats raise an error, connected records whether open was 1, and an
		// index query checks the table exists.
		boolean result = true;
		if (isOpen()) {
			result = false;
			try {
				result = getSession().query(getHandle(), table, open);
				if (!result) {
					HFConnectionFacade.reportErrorMessage(getSession()); // Teste si la connexion est toujours active
				}
			}
			catch (WDHFException e) {
				WDErreurManager.reportException(e);
			}
			catch (WDDatabaseException e) {
				WDErreurManager.reportException(e);
			}
		}
		else {
			if (!inTransaction) {
				// Signale les champs dont le format n'est pas géré
				Iterator<HFColumn> iter = ((Collection<HFColumn>) columns.values()).iterator();
				HFColumn currColumn;
				while (iter.hasNext()) {
					currColumn = iter.next();
					if (currColumn.isUnsupportedFormat()) {
						WDErreurManager.throwMessage(WDMSG.getMessageWithTwoArgsAlt(HFRecord.messages[30], currColumn.getName(),getName()));
					}
				}

				connected = (open == 1);
				WDHF_Connexion conn = getConnexion2("", true, false);
				if (conn != null) {
					// Vérifie que la table existe
					SqlDialect sgbd = conn.getDBAccess();
					String tablePhy = getTableName(true, sgbd);
					String indexName = sgbd.buildIndexQuery(conn.getDBAccess().getCatalog(this), tablePhy, "", "", 1);
					if (!conn.getDBAccess().executeQuery(indexName,false)) {
						reportConnectionError(conn,"");
						// Error 70018 with automatic creation allowed creates the table and calls
						// openTable again. createTable's reset() cleared inTransaction, so the
						// second call runs the check instead of returning at once.
						if (conn.getDBAccess().getLastError() == 70018) {
							// Tester si on autorise la création des tables manquantes
							if (WDProjet.getInstance().isCreationAutoFichierDonnees() && createTable(table, "", "", 1,false)) {
								// La table a été créée. On retourne une récursive pour ouvrir la table
								return openTable(table, open);
							}
						}
						return false;
					}
					inTransaction = true;
				}
				else {
					result = false;
				}
			}
		}
		return result;
	}

	/**
	 * Builds messages[46] + table + "(" columns ")" + messages[45] values ")", skipping composite
	 * columns. Auto-increment columns are left to the database when usePrepared is false or the
	 * value is 0, refused when negative and written otherwise.
	 */
	public boolean insertRow(Object[] rowValues, boolean usePrepared) {
		WDHF_Connexion conn = getConnexion2("", true, true);
		if (conn == null) {
			return false;
		}
		SqlDialect sgbd = conn.getDBAccess();
		StringBuffer result = new StringBuffer(HFRecord.messages[46]);
		result.append(getWhereClause()).append("(");
		StringBuffer fields = new StringBuffer(HFRecord.messages[45]);
		HFColumn identity = null;
		LinkedList<Object> params = new LinkedList<Object>();
		// Boucle sur tous les champs
		Iterator<HFColumn> iter = ((Collection<HFColumn>) columns.values()).iterator();
		HFColumn column;
		int cpt = 0;

		while (iter.hasNext()) {
			column = iter.next();
			if (column.isComposite()) {
				continue;
			}
			if ( column.isAutoIncrement() ) {
				long generatedValue;
				Object po = rowValues[column.getIndex()];
				if (po instanceof Number) {
					generatedValue = ((Number)po).longValue();
				} else {
					generatedValue =(new WDEntier(po.toString())).getInt();
				}
				if (!usePrepared) {
					identity = column;
					// do not add this field explicitely!
					continue;
				}
				if (generatedValue==0) {
					identity = column;
					// let the DB decide the new value
					continue;
				}
				if (generatedValue< 0 ) {
					cancel(WDMSG.getMessageWithTwoArgsAlt(messages[48], String.valueOf(generatedValue),getName()));
					return false;
				}
				identity = column;
			}
		    if (cpt>0) {
				result.append(HFRecord.messages[27]);
				fields.append(HFRecord.messages[27]);
			}
		    cpt++;
			result.append(column.getColumnName());
			// A type 30 WDChaine is sent as a "?" parameter in params; any other type 30 value
			// writes messages[47].
			if (column.getType() == 30) {
				Object obj = rowValues[column.getIndex()];
				if (obj != null) {
					if (obj instanceof WDChaine) {
						fields.append("?");
						params.add(obj);
						continue;
					}
				}
				fields.append(HFRecord.messages[47]);
			}
			else {
				fields.append(sgbd.formatValue(column, rowValues[column.getIndex()], 0));
			}
		}
		result.append(")").append(fields.toString()).append(")");
		String str = result.toString();
		if (!sgbd.execute(usePrepared ? sgbd.prepareInsert(str, getTableName(true, sgbd)) : str,params.toArray())) {
			reportConnectionError(conn,"");
			return false;
		}
		// The new identity is read back only without usePrepared: from the dialect's getConnection
		// when checkExists is true, else from getLastId.
		Object lastidentity = null;
		if (checkExists(conn)) {
			lastidentity = sgbd.getConnection();
		}
		if (!usePrepared && identity !=null) {
			if (lastidentity != null) {
				values[identity.getIndex()] = lastidentity;
			}
			else {
				values[identity.getIndex()] = new Long(sgbd.getLastId(this,identity));
			}
		}

		return true;
	}

	/**
	 * Lists the columns a read on f needs. Null gives an empty array; with an identifier column
	 * the answer is f alone or f with it. Otherwise a search key gives f with that key; kind 1
	 * columns go right after f, kind 2 before the first kind 0 column, kind 0 columns at the end.
	 * connected2 ends true only if a kind 1 column was added.
	 */
	public Object[] resolveFields(HFColumn f) {
		if (f == null) {
			return new HFColumn[0];
		}
		if (currentField != null) {
			if (currentField.getName().equals(f.getName())) {
				return new HFColumn[] { f };
			}
			return new HFColumn[] { f , currentField };
		}
		ArrayList<HFColumn> tbItem = new ArrayList<HFColumn>();
		ArrayList<String> tbItemName = new ArrayList<String>();
		tbItem.add(f);
		tbItemName.add(f.getName());

		connected2 = true;

		boolean doneDeeper = false;
		int feedIndexAnchor = -1;
		for(HFColumn item : (Collection<HFColumn>) columns.values()) {
			if (item.getName().equals(f.getName())) {
				// item is the current field
				continue;
			}

			if (item.isSearchKey()) {
				// return the selected field and the required index field
				if (item.getName().equals(f.getName())) {
					return new HFColumn[] { f } ;
				}
				return new HFColumn[] { f, item } ;
			}

			if ( item.getKind() == 1 ) {
				if (item.isComposite()) {
					// added only if none of its components is already selected
					boolean couldBeSuperseedByChildFieldValue = true;
					Iterator children = item.getComponentNames();
					while (children.hasNext()) {
						if (tbItemName.contains(children.next().toString())) {
							couldBeSuperseedByChildFieldValue = false;
							break;
						}
					}
					if (couldBeSuperseedByChildFieldValue) {
						tbItem.add(1,item);
						children = item.getComponentNames();
						while (children.hasNext()) {
							tbItemName.add(children.next().toString());
						}
					}
				} else {
					if (!tbItemName.contains(item.getName())) {
						tbItem.add(1,item);
						tbItemName.add(item.getName());
					}
				}
				doneDeeper = true;
				continue;
			}

			if ( item.getKind() == 2 ) {
				if (item.isComposite()) {
					boolean couldBeSuperseedByChildFieldValue = true;
					Iterator children = item.getComponentNames();
					while (children.hasNext()) {
						if (tbItemName.contains(children.next().toString())) {
							couldBeSuperseedByChildFieldValue = false;
							break;
						}
					}
					if (couldBeSuperseedByChildFieldValue) {
						if (feedIndexAnchor==-1) {
							tbItem.add(item);
						} else {
							tbItem.add(feedIndexAnchor,item);
						}
						children = item.getComponentNames();
						while (children.hasNext()) {
							tbItemName.add(children.next().toString());
						}
					}
				} else {
					if (!tbItemName.contains(item.getName())) {
					    if (feedIndexAnchor==-1) {
					    	tbItem.add(item);
					    } else {
					        tbItem.add(feedIndexAnchor,item);
					    }
					    tbItemName.add(item.getName());
					}
				}
				continue;
			}

			if (item.getKind() == 0 && !item.isExcluded() && !tbItemName.contains(item.getName())) {
				// first plain field: later kind 2 fields are inserted before it
				if (feedIndexAnchor==-1) {
					// Example: f = A, then B (kind 0), C (kind 2), D (kind 1) give [A,B] with
					// anchor 1, then [A,C,B], then [A,D,C,B].
					feedIndexAnchor = tbItem.size();
				}
				tbItem.add(item);
				tbItemName.add(item.getName());
			}
		}

		connected2 = doneDeeper;

		return tbItem.toArray();
	}

	/**
	 * Starts with messages[68] and puts messages[27] after each non-empty expression except the
	 * last; null or empty input gives "".
	 */
	public String buildFieldList(Object[] liste, boolean doRenaming) {
		if (liste == null || liste.length==0) {
			return "";
		}
		StringBuffer tempout = new StringBuffer();
		tempout.append(HFRecord.messages[68]);
		int cptColumn = liste.length;
		for(int i=0;i<liste.length;i++) {
			cptColumn--;
			String colOut = ((HFColumn)liste[i]).getSqlExpression(doRenaming);
			tempout.append(colOut);
			if (cptColumn>0 && !colOut.equals("")) {
				tempout.append(HFRecord.messages[27]);
			}
		}
		return tempout.toString();
	}
        /**
         * Source name stored by setSourceName when connectionName is ""; setSource uses it for an
         * empty argument, and createSubTable passes it to sub-tables.
         */
        protected String	defaultName = "";
                        
                        /**
   * Réinitialise l'ensemble des propriétés du fichier courant.
   *
   * @param userCall à <code>true</code> pour réinitialiser aussi le nom par défaut et le nom de connexion.
   */
  public void reset(boolean userCall)
  {
	// releaseLocks runs first, while the session and handle are still set, then every flag returns
	// to its starting value and state to 3. With userCall, defaultName and connectionName are
	// cleared too. Array slots are nulled before the arrays are dropped, so anyone still holding
	// them sees nulls.
	try
    {
      releaseLocks();
	  if(userCall) {
		  this.defaultName = "";
		  this.connectionName = ""; //$NON-NLS-1$
      }
    
      this.currentIndex = 0 ;
      this.dirty = false;
      this.atEnd = false ;
      this.atBeginning = true;
      this.boundsEnabled = false;
      this.state = 3;
      this.mode = 1;
      this.autoCommit = false;
      this.inTransaction = false;
      this.connected = false;
      this.connected2 = false;
	  this.needsRefresh = true;

	  // On vide les colonnes.
      if(this.columns!=null) {
        for(Iterator iter = this.columns.values().iterator();iter.hasNext();) {
          HFColumn col = (HFColumn) iter.next();
          if(col!=null) {
            col.reset();
          }
        }
      }
      
      this.currentField = null;
      
      if(this.originalValues != null) {
        for (int i=0,len=this.originalValues.length;i<len;i++)
        {
            this.originalValues[i] = null;
        }
        this.originalValues = null;
      }

      if(this.values!=null) {
        for (int i=0,len=this.values.length;i<len;i++)
        {
            this.values[i] = null;
        }
        this.values = null;
      }

      if(this.keyValues!=null) {
        for (int i=0,len=this.keyValues.length;i<len;i++)
        {
            this.keyValues[i] = null;
        }
        this.keyValues = null;
      }
      
      this.cursor = null;
      this.defaultColumn = null;
      this.childRecord = null;
      if(this.cache != null) {
        this.cache.clear();
        this.cache = null;
      }
      this.cachedFlag = null;
    }
	catch (WDHFException e) {
        throw e;
	}
  }
  
  public final boolean isOpened()
  {
    return this.inTransaction;
  }
  
  /**
   * Reads rows minRow to maxRow; the remote path copies values only when the result reports data,
   * the local one reloads them on success.
   */
  public boolean fetchRange(int minRow, int maxRow) {
    HFRemoteService session = getSession();
    boolean ok = false ;
    try {
      if (this.state == 2) {
        RmiResult result = session.query(this.handle,minRow, maxRow);
        ok = this.applyState(result,result.getData());
      }
      else {
        ok = getHFSession().readRange(this.handle, minRow, maxRow);

        if (ok) {
            loadValues();
        }

        this.atEnd           = getHFSession().isAtEnd(this.handle);
        this.atBeginning     = getHFSession().isAtBeginning(this.handle);
      }

      if (!ok) HFConnectionFacade.reportErrorMessage(this.getSession());
    }
    catch(WDDatabaseException e)
    {
      WDErreurManager.reportException(e);
    }
    catch(WDHFException ex)
    {
      WDErreurManager.reportException(ex);
    }
    return ok;
  }
  
  /**
   * Open: seekRecord with from as the direction. SQL: recNum must be 0 and a current record must
   * exist; the working values are reset to a copy of originalValues.
   */
  public boolean fetchRecord(long recNum, long from) {
    boolean ok = false;
    try {
      if(this.isOpen()) {
        return seekRecord(recNum, (int) from);
      }
    }
    catch(WDHFException ex)
    {
    	throw ex;
    }

    try
    {
            if (recNum != 0)
              cancel(WDMSG.getMessageWithArg(messages[38],String.valueOf(recNum)));
            else
            {
              if (this.originalValues == null)
                cancel(WDMSG.getMessageWithArg(messages[15],getName()));
              else
              {
                this.values = copyArray(this.originalValues);
                ok = true;
              }
            }
    
            return ok;
    }
    catch(WDHFException ex)
    {
    	throw ex;
    }
  }
  
	  /**
	   * Open: the session fetches the column by id, registering it once if unknown. Closed: the
	   * column's fetch state, if any, loses its name, gets currentIndex and becomes valid, and
	   * true is returned.
	   */
	  public boolean removeField(HFColumn col) {
		boolean ok = false;
		if(col!=null) {
			if (isOpen()) {
				try {
                                    try {
					ok = this.getSession().fetch(this.handle, col.getId());
                                    }
                                    catch(IllegalArgumentException ex) {
                                        // Rubrique inconnue de la session : on l'enregistre puis on réessaie.
                                        col.register(getSession(), this.handle);
                                        ok = this.getSession().fetch(this.handle, col.getId());
                                    }

                                    if (!ok)
                                    {
                                        HFConnectionFacade.reportErrorMessage(this.getSession());
                                    }
  				}
				catch (WDDatabaseException e) {
					WDErreurManager.reportException(e);
				}
				catch (WDHFException e) {
					WDErreurManager.reportException(e);
				}
			}
			else {
                            HFFieldEvent state = col.getFetchState();
                            if(state != null) {
                                try
                                {
                                    state.setName(null);
                                    state.setIndex(this.currentIndex);
                                    state.setValid(true);
                                }
                                catch(IllegalArgumentException ex) {
                                    throw ex;
                                }
                            }
                            ok = true;
			}
		}
		return ok;
	  }
	
	/**
	 * Retourne un élément contenu dans l'objet.
	 * @param element Nom de l'élément
	 * @return Objet correspondant à l'élément.
	 */
	@Override
	public WDObjet chercherSousElement(String element) {
		return (WDObjet) this.getItem(element);
	}         
	
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	/**
	 * Renseigne la rubrique de champ d'édition du fichier.
	 * @param column rubrique de champ d'édition.
	 */
	public void setEditField(HFColumn column) {
		this.defaultColumn = column;
	}      
        public void setAbbreviation(String value)
  {
    this.abbreviation = value;
  }
            
            
  /**
   * Ignored while no cursor exists, so isCursorReady cannot become true without a cursor.
   */
  public void setBoundsEnabled(boolean value)
  {
    try
    {
        if(this.cursor!=null)
            this.boundsEnabled=value;
    }
    catch (WDHFException e) {
        throw e;
    }
  }
          public boolean hasChildren() {
    try {
        return this.pendingList != null && !this.pendingList.isEmpty();
    } catch (WDHFException e) {
        throw e;
    }
  }
            /**
   * Add new column to manage.
   *
   * @param column the new column to add and to manage.
   */
  public void addField(HFColumn column)
  {
      
    // The index is the map size before insertion, so columns get 0, 1, 2... in order of addition;
    // a second column with the same normalized name replaces the first in the map.
    final String key = StringUtils.normalize(column.getName().toLowerCase());
    try {
       column.setIndex(this.columns.size());
       this.columns.put(key,column);

    
      if (column.isIdentifier()) this.currentField = column;
      
    }
    catch(WDHFException ex){
      throw ex;
    }
    column.setRecord(this);
  }      
	
	public void setPhysicalName(String fallbackName) {
		this.fallbackName = fallbackName ;
	}         
     public void setWritable(boolean atBeginning)
  {
    this.atBeginning = atBeginning;
  }
  
    /**
     * Open: the session gives the current position or the position on col (registering the column
     * once if unknown), and a default context is cached under it. SQL: a snapshot of flags,
     * originalValues and cursor is cached under the next WDContext counter and the columns are
     * tagged with that key.
     */
    public int findRow(HFColumn col) {
    int index = -1 ;

    if(this.isOpen()) {
      try {
        if (col == null) {
          index = this.getSession().getPosition(this.handle);
        }
        else {
          long colID = col.getId() ;
          try {
            index = getSession().query(this.handle, colID);
          }
          catch(IllegalArgumentException ex)
          {
            col.register(getSession(), this.handle);
            index = getSession().query(this.handle, colID);
          }
        }
          if (index != -1)
            this.putItem(new Integer(index),HFContext.createDefault());
          else
            HFConnectionFacade.reportErrorMessage(this.getSession());
      }
      catch(WDDatabaseException ex) {
          WDErreurManager.reportException(ex);
      }
	  catch(WDHFException ex) {
		  WDErreurManager.reportException(ex);
	  }
    } 
    else {
      HFContext context = new HFContext(
        this,this.atEnd,this.atBeginning,this.originalValues,
        this.cursor,this.boundsEnabled);

      index = WDContext.getInstance().nextCounter();
      final Integer indexKey = new Integer(index);
      try{
        this.putItem(indexKey,context);
        if (col != null)
          col.setContextKey(indexKey);
        else {
          Iterator iter = this.columns.values().iterator();
          while (iter.hasNext())
          {
            ((HFColumn) iter.next()).setContextKey(indexKey);
          }
        }
      }
      catch(IllegalArgumentException ex){
        throw ex;
      }
    }
    return index ;
  }

  /**
   * Crée une copie du fichier courant (mêmes rubriques) sous le nom donné.
   */
  protected HFRecord createSubTable(String physicalName) {
    // setSourceName also calls setSource with defaultName, so the copy joins the same source; each
    // column is copied and added, getting fresh indexes.
    HFRecord result = new HFRecord(physicalName);
    try {
      result.setSourceName(this.defaultName);
      if (this.cachedFlag != null)
        result.cachedFlag = this.cachedFlag;
    }
    catch (WDHFException e) {
      throw e;
    }
    result.setAutoCommit(this.autoCommit);
    for (Iterator iter = this.columns.values().iterator(); iter.hasNext();) {
      HFColumn col = (HFColumn) iter.next();
      result.addField(col.copy());
    }
    return result;
  }

  /**
   * Local sessions only: values is rebuilt from the handle for every column in map order.
   */
  public void loadValues() {
    try {
      this.values = getHFSession().readValues(this.handle, this.columns.values().iterator(), this.columns.size());
    }
    catch (WDHFException e) {
      WDErreurManager.reportException(e);
    }
  }

  public void setAtEnd(boolean atEnd) {
    this.atEnd = atEnd;
  }

              /**
               * Refuses a name already known to WDContext, then creates the sub-table, sets this
               * record as its parent and registers it in pendingList and in the context.
               */
              public HFRecord createTable(String physicalName) throws WDException {

	  try {
          if (WDContext.getInstance().findWindowByName(physicalName) != null) {
              WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messages[7],physicalName));
          }
      }
      catch (WDException e) {
          throw e;
      }
	  
	  HFRecord result = this.createSubTable(physicalName);
	  // On renseigne le parent.
	  result.setParent(this);
	  this.registerRequest(result);
      
	  return result;
  }     
  
  public final String getAbbreviationText()
  {
    try
    {
        if(this.abbreviation==null)
            return "";
    }
    catch (WDHFException e) {
        throw e;
    }
    return this.abbreviation;
  }
        
  /**
   * values is built from the columns when missing. Open: processRecord reads from the session.
   * Closed: a null column reloads every value from the columns, otherwise only that column's slot
   * is refreshed, and needsRefresh is set.
   */
  public boolean setFieldValue(HFColumn column) {
    boolean ok = true ;
    try {
        if (this.values == null)
          this.values = this.getValues();
    }
    catch (WDHFException e) {
        throw e;
    }

    try {
        if (this.isOpen()) return this.processRecord(column);
    }
    catch (WDHFException e) {
        throw e;            
    }

    if (column == null) {
        try {
            this.values = this.getValues();
        }
        catch (WDHFException e) {
            throw e;            
        }
    }
    else
      this.values[column.getIndex()] = column.getValue();

    this.needsRefresh = true;
    return ok ;
  }  
  
        @Override
        public WDChaine getAbreviation()
  {
    return new WDChaine(this.abbreviation==null?"":this.abbreviation);
  }
          
        @Override
        public WDChaine getBaseDeDonnees()
  {
    // connectionName is passed as the name argument, but with ouvrir false no connection is
    // attempted, and "" is returned when none is found.
    final WDHF_Connexion connexion = getConnexion2(this.connectionName,false,false);
    return new WDChaine(connexion!=null?connexion._getBaseDeDonneesConnexion():"");
  }
   @Override
   public WDObjet getBorneMax()
  {
    return new WDChaine(this.cursor!=null?this.cursor.getMaxBound():"");
  } 
   @Override
   public WDObjet getBorneMin()
  {
    return new WDChaine(this.cursor!=null?this.cursor.getMinBound():"");
  }     
    @Override
    public WDChaine getConditionFiltre()
  {
    return new WDChaine(this.isCursorReady()?this.cursor.getCondition():"");
  }
     @Override
     public WDChaine getConnexion() {
        return new WDChaine(this.getConnectionName());
    }  
     
     
      @Override
      public WDObjet getElement(String cle)
  {
    // An unknown element raises messages[1] with the element and file names.
    WDObjet obj = this.chercherSousElement(cle);
    if(obj==null)
    {
        WDErreurManager.throwMessage(WDMSG.getMessageWithTwoArgsAlt(messages[1],
                cle,getName()));
      obj = null;
    }
      return obj;
  }
      
      @Override
      public WDBooleen getFiltreAvecBornes()
  {
    return new WDBooleen(this.cursor!=null && this.cursor.isWithBounds());
  }     
     

    @Override
    public String getMessageAccesPropieteInterdite(String attribute)
  {
    return WDMSG.getMessageWithTwoArgsAlt(messages[8],
        attribute,getName());
  }
    
    @Override
    public String getMessageLecturePropieteInterdite(String valueName) {
         return WDMSG.getMessageWithTwoArgsAlt(messages[64],
                 valueName, getName());
     }  

      @Override
      public WDEntier getNbRubrique()
  {
    return new WDEntier(this.columns.size());
  }   
      @Override
      public WDEntier getNbRubriqueCle()
  {
    int nb = 0;
    for (Iterator iter=this.columns.values().iterator();iter.hasNext();)
    {
       final HFColumn col = (HFColumn) iter.next();
       try
       {
          if (col.isKey())
            nb++;
       }
       catch (WDHFException e){
          throw e;
        }
    }
    return new WDEntier(nb);
  } 
      
      @Override
      public WDEntier getNbRubriqueMemo()
  {
    int nb = 0;
    for (Iterator iter=this.columns.values().iterator();iter.hasNext();)
    {
       final HFColumn col = (HFColumn) iter.next();
       try
       {
          if (col.isMemo())
            nb++;
       }
       catch (WDHFException e){
          throw e;
        }
    }
    return new WDEntier(nb);
  }    
    
      @Override
      public WDChaine getNom()
  {
    final String str = this.getName();
    return new WDChaine(str);
  }
      
      
            @Override
            public WDChaine getNomDecrit() {
    try
    {
      if (this.hasParent() && this.parent != null)
       return new WDChaine(this.parent.getName());
    }
    catch (WDHFException e){
        throw e;
    }
     
      return new WDChaine(this.getName());
}      
            @Override
            public WDChaine getNomPhysique()
  {
    return new WDChaine(this.getTableName(false,null));
  }    
  @Override
  public WDChaine getNomPhysiqueDecrit()
  {
    return new WDChaine(this.fallbackName);
  }
    @Override
    public String getNomSourceDonnees()
  {
    return this.getName();
  }
    
  @Override
  public WDBooleen getNouvelEnregistrement()
  {
    // Closed files return needsRefresh; open files ask the session and keep needsRefresh only if
    // the session throws.
    boolean ret = this.needsRefresh;
    if(this.isOpen())
    {
      try
      {
        ret = this.getSession().flush(this.handle);
      }
      catch(WDDatabaseException ex)
      {
        WDErreurManager.reportException(ex);
      }
	  catch(WDHFException ex)
	  {
		  WDErreurManager.reportException(ex);
	  }
    }
    return new WDBooleen(ret);
  }      
  
  @Override
  public WDBooleen getNullSupporte()
  {
    return new WDBooleen(this.isNullSupported());
  }
  
      @Override
      public WDChaine getRubriqueFiltree()
  {
	 String 	str="";
	 if (this.cursor != null)
   str = this.cursor.getFilteredField();
	 
	 return new WDChaine(str);
  }
      
public WDDataAccess getRubriqueSansCasseNiAccent(String nom)
  {
    final HFColumn col = (HFColumn) getItem(nom);
    if(col==null)
    {
        WDErreurManager.throwMessage(WDMSG.getMessageWithTwoArgsAlt(messages[1],
            nom,getName()));
    }
    return col;
  }
  @Override
  public WDObjet getValeur() {
            return new WDChaine(getName());
      }  
  
    /**
	   * Retourne le nom de la table.
	   * @return nom de la table.
	   */
	  public final String getName() {
		  return this.name ;
	  }          


    /**
     * Asks the parent to remove the named child; false without a parent.
     */
    public boolean existsInParent(String tableName) {
    boolean result = false;
    try {
      HFRecord parent = this.getParent();
      if (parent != null) result = parent.removeRequests(false, tableName);
    }
    catch (WDException e) {
        WDErreurManager.throwDetailedError(e.getMessage(), e.getMessageDetail(), WDMSG.getRawMessage(messages[62]));                
    }
    return result;
  }

    public boolean saveRecord(boolean lockWrite) {

    final StringBuffer query = new StringBuffer(messages[83]);
	query.append(this.getSelectText());
	  query.append(messages[79]);
                StringBuffer validated = new StringBuffer(messages[12]);
                LinkedList<Object> extras = new LinkedList<>();
                boolean needsKey = false;
                int ok = 0 ;

                for (Iterator iter = this.columns.values().iterator();iter.hasNext();) {
                    HFColumn col = (HFColumn) iter.next();

                    boolean autogen = true;
                    try {
                        autogen = col.isAutoGenerated();
                    }
                    catch (WDHFException e) { 
                        throw e;                        
                    }
                    if(!autogen) {
                    if(col.isIdentifier()) {
                        long num = 0 ;
                        if (this.values[col.getIndex()] instanceof Number)
                          num = ((Number) this.values[col.getIndex()]).longValue();
                        else
                          num = new WDEntier(this.values[col.getIndex()].toString()).getInt();

                        if(lockWrite && num < 0)
                        {
                            try
                            {
                                this.cancel(WDMSG.getMessageWithTwoArgsAlt(messages[48],
                                String.valueOf(num),this.getName()));
                                return false;
                            }
                            catch (WDHFException e) {
                                throw e;
                            }
                        }
                        else if (!lockWrite)
                        {
                            validated = new StringBuffer(messages[12]);
                            validated.append(
                                this.formatColumnWithNull(col,this.originalValues[col.getIndex()],1,true,true,true));
                            needsKey = true;
                            continue;
                        }
                    }

                    if (ok > 0) {
                        try {
                            query.append(messages[27]);
                        }
                        catch (WDHFException e) {
                            throw e;                            
                        }
                    }

                    // Type 30 values that are WDChaine travel as parameters in extras with
                    // messages[82]; others write messages[80].
                    if(col.getType()==30) {
                      Object begin = values[col.getIndex()];
                      try {
                          if(begin==null || !(begin instanceof WDChaine)) {
                              query.append(col.getQualifiedName()).append(messages[80]);
                          }
                          else {
                              extras.add(begin);
                              query.append(col.getQualifiedName()).append(messages[82]);
                          }
                      }
                      catch (WDHFException e) {
                          throw e;                          
                      }
                    }
                    else {
                        query.append(this.formatColumnWithNull(
                          col,this.values[col.getIndex()],1,true,false,true));
                    }

                    // Non-key, non-binary columns add conditions on their original values until a
                    // key is needed; a unique key or identifier replaces the WHERE by its own
                    // single condition.
                    try {
                        if (!col.isIdentifier() && !col.isUniqueKey()) {
                            if (!needsKey && col.getType() != 30) {
                                // The separator follows a condition already written (a binary column writes none).
                                if (validated.length() > messages[12].length())
                                    validated.append(messages[3]);

                                validated.append(
                                        this.formatColumnWithNull(col, this.originalValues[col.getIndex()], 1, true, true, true));
                            }
                        } 
                        else {
                            validated = new StringBuffer(messages[12]);
                            validated.append(
                                    this.formatColumnWithNull(col, this.originalValues[col.getIndex()], 1, true, true, true));
                            needsKey = true;
                        }
                    } 
                    catch (WDHFException e) {
                        throw e;                        
                    }

                    ok++;
                }
                }
                query.append(validated.toString()).append(")");

                boolean bOk = false;
                
                    final WDHF_Connexion connexion = getConnexion2("",true,true);
                    if(connexion==null)
                        bOk = false;
                    else
                    {
                         try{
                        // Writing with lockWrite on base type 3 is refused with messages[81]
                        // before the query runs.
                        if(lockWrite && connexion._getTypeBase()==3) {
                            this.cancel(WDMSG
                                    .getPlainMessage(messages[81]));
                            return false;
                        }
                         }
                         catch (WDHFException e) {
                            throw e;                         
                         }
                        if(!connexion.getDBAccess().execute(
                          query.toString(),1,extras.toArray()))
                        {
                            this.reportConnectionError(connexion,"");
                            bOk=false;
                        }
                        else
                            bOk = true;
                    }
                
                return bOk;
    }      
        /**
         * defaultName changes only while no connection name is set, then setSource binds the file
         * to path.
         */
        public void setSourceName(String path)
  {
	try {
	  if (this.connectionName.equals("")) //$NON-NLS-1$
		  this.defaultName = path ;
	}
    catch (WDHFException e) {
        throw e;                 
    }
     this.setSource(path);
  }

	/**
	 * Builds messages[77] + table + WHERE from originalValues, skipping virtual and read-only
	 * columns. A key or unique column replaces all earlier conditions and ends the list; otherwise
	 * every column is ANDed with messages[3]. Example: NOM then ID (key) give a WHERE on ID alone.
	 */
	public boolean writeRecords() {
		StringBuffer	requete		= new StringBuffer(messages[77]).append(getWhereClause());

		StringBuffer	listeValeurs	= new StringBuffer(messages[12]);

		boolean				first	= true;
		HFColumn 		col = null;
		for (Iterator<HFColumn> it = columns.values().iterator(); it.hasNext();) {
			col	= it.next();
			if (col.isVirtual() || col.isReadOnly()) {
				continue;
			}
			if (col.isKey() || col.isUnique()) {
				// une seule colonne suffit : la liste est réduite à cette valeur
				listeValeurs	= new StringBuffer(messages[12]).append(formatColumnWithNull(col, originalValues[col.getIndex()], 1, true, true, true));
				break;
			} else {
				if (!first) {
					listeValeurs.append(messages[3]);
				}
				first	= false;
				listeValeurs.append(formatColumnWithNull(col, originalValues[col.getIndex()], 1, true, true, true));
			}
		}
		requete.append(listeValeurs.toString()).append(")");
		WDHF_Connexion connexion = getConnexion2("", true, true);
		if (connexion != null) {
			if (!connexion.getDBAccess().execute((requete.toString()), 1)) {
				reportConnectionError(connexion, "");
			} else {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean isFichier() {
		return true;
	}

	@Override
	public boolean isSourceDonnees() {
		return true;
	}

	/**
	 * Retourne le nombre ligne sur la requête.
	 * 
	 * @return Le nombre de ligne sur la requête.
	 */
	public final int getRowCount() {
		return this.currentIndex;
	}

	/**
	 * Permet d'ajouter un segment de stackage à un descripteur.
	 * 
	 * @param segment Le segment de stackage à ajouter.
	 * 
	 * @return <code>true</code> si le segment a été ajouté avec succès.
	 */
	public boolean addPathSegment(String segment) {
		// Open: the session adds the segment, and a false answer is reported. Closed with
		// inTransaction set: nothing more is done. In the other cases the segment, or fallbackName
		// when it is "", is appended by appendPath.
		boolean reusltat = true;
		if (isOpen()) {
			try {
				reusltat	= getSession().addSegment(this.handle, segment);
			} catch (WDDatabaseException e) {
				WDErreurManager.reportException(e);
			} catch (WDHFException e) {
				WDErreurManager.reportException(e);
			}
			if (!reusltat) {
				HFConnectionFacade.reportErrorMessage(getSession());
			}
		} else if (this.inTransaction) {
			return reusltat;
		}
		if (segment.equals("")) {
			appendPath(fallbackName);
		} else {
			appendPath(segment);
		}
		return reusltat;
	}

	public String getSelectText() {
		return getTableName(true, null);
	}
	/**
	 * Each slot is filled from its column's value; virtual columns keep null.
	 */
	public Object[] getValues() {
		HFColumn  col		= null;
		Object[] values	= new Object[this.columns.size()];
		for (Iterator<HFColumn> it = columns.values().iterator(); it.hasNext();) {
			col = it.next();
			if (col.isVirtual()) 
				continue;
			values[col.getIndex()] = col.getValue();
		}
		return values;
	}

	/**
	 * Retourne l'état de la requête
	 * 
	 * @return l'état de la requête
	 */
	public final int getState() {
		return state;
	}

	public HFColumn getColumnByName(String columnName) {
		HFColumn col = (HFColumn) getItem(columnName);
		if (col == null) {
			WDErreurManager.throwMessage(WDMSG.getMessageWithTwoArgsAlt(messages[1], columnName, getName()));
		}
		return col;
	}

	@Override
	public HFRecord getSourceDonnees() {
		return this;
	}

	/**
	 * "" means defaultName; if that is "" too, the file uses a local session (state 1, mode 1). An
	 * unknown connection changes nothing else. A non-HF connection drops the session and becomes
	 * SQL mode 17 for base type 17, or raises messages[78]. An HF connection gives state 1, or 2
	 * when the existing session tests true.
	 */
	public void setSource(String connexionName) {
		this.connectionName = connexionName.equals("") ? this.defaultName : connexionName;
		if (this.connectionName.equals("")) { // aucune source de données spécifiée
			this.state	= 1;
			this.mode 	= 1;
			return;
		} else {
			WDContext contexte = WDContext.getInstance();
			WDHF_Connexion cnx = contexte.getConnection(this.connectionName);
			if (cnx != null) {
				if (!cnx.isConnexionHyperFile()) {
					releaseLocks();
					this.connexionHandle	= null;
					this.handle	= -1;
					if (cnx._getTypeBase() == 17) {
						this.state	= 3;
						this.mode = 17;
					} else {
						WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messages[78], getName()));
					}
				} else {
					if (contexte.isModeActive()) {
						WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messages[17], getName()));
					}
					this.state = 1;
					try {
						if (this.connexionHandle != null && this.connexionHandle.test()) { 
							this.state	= 2;
						}
					} catch (WDDatabaseException de) {
						WDErreurManager.reportException(de);
					}
					this.mode = cnx._getTypeBase();
				}
			}
		}
	}

	public final LinkedHashMap getColumns() {
		return this.columns;
	}

	/**
	 * While inTransaction, segments are chained after the name: name F then a then b give F +
	 * SEPARATOR + a + SEPARATOR + b, so getTableName still returns F. Otherwise the path replaces
	 * the chain.
	 */
	public void appendPath(String path) {
		if (this.inTransaction) {
			if (this.lastValue == null) {
				this.lastValue = (getName() + SEPARATOR + path);
			} else {
				this.lastValue = (this.lastValue + SEPARATOR + path);
			}
		} else {
			this.lastValue = path;
		}
	}

	/**
	 * Cached in childRecord: the identifier column when there is one, else the column of highest
	 * rank, the first one winning ties.
	 */
	public HFColumn getMainColumn() {
		if (this.childRecord != null){ 
			return this.childRecord;
		}
		
		if (this.currentField != null) {
			this.childRecord = this.currentField;
			return this.childRecord;
		}
		
		HFColumn  current = null;
		for (Iterator<HFColumn> it = this.columns.values().iterator(); it.hasNext();) {
			current = it.next();
			if (this.childRecord == null)
				this.childRecord	= current;
			else if (current.getRank() > this.childRecord.getRank()) 
				this.childRecord	= current;
		}
		return this.childRecord;
	}

	public HFColumn getColumn(String columnName) {
		if (!columnName.equals("")) {
			return (HFColumn)getItem(columnName);
		}
		if (this.defaultColumn != null) {
			return this.defaultColumn;
		}
		return getMainColumn();
	}
	
	/**
	 * 0 for a closed file; -1 after a session error, and a -1 answer is reported.
	 */
	public long getRecordId() {
		long _long = 0;
		if (isOpen()) {
			_long	= -1;
			try {
				_long	= getSession().getRecordId(this.handle);
				if (_long == -1) {
					HFConnectionFacade.reportErrorMessage(getSession());
				}
			} catch (WDDatabaseException de) {
				WDErreurManager.reportException(de);
			} catch (WDHFException e) {
				WDErreurManager.reportException(e);
			}
		}
		return _long;
	}

	protected final boolean isCursorReady() {
		return this.cursor != null && this.boundsEnabled;
	}
	
	@Override
	public void release() {
		reset(true);
		this.name	= null;
		this.fallbackName	= null;
		this.lastValue	= null;
		this.abbreviation	= null;
		this.connexionHandle	= null;
		this.parent	= null;
		if (this.pendingList != null){
			this.pendingList.clear();
			this.pendingList = null;
		}
		if (this.columns != null) {
			for(Iterator<HFColumn> it = this.columns.values().iterator(); it.hasNext();){
				HFColumn col = it.next();
				if(col != null){
					col.release();
				}
			}
			this.columns.clear();
		}
		this.columns	= null;
	}
	
	public final boolean isOpen(){
		return this.state == 1 || this.state == 2;
	}

	@Override
	public void setConnexion(String connexionName) {
		WDHF_Connexion cnx	= WDContext.getInstance().getConnection(connexionName);
		if(cnx == null){
			WDErreurManager.throwFormattedMessage(new String[]{WDMSG.getMessageWithArg(messages[28], connexionName)});
		} else {
			reset();
			HFConnectionFacade.deconnecteConnexion(this, cnx);	
		}
	}
	

	@Override
	public void setValeur(WDObjet valeurAImposer) {
		WDMSG.getMessageWithArg(messages[63], getName());
	}

	public String getWhereClause() {
		return getTableName(true, null);
	}
	
	/**
	 * Clears column values and the SQL reading state but keeps state, session and handle. The
	 * first segment of lastValue is removed, so a chain F + SEPARATOR + a becomes a. Always
	 * returns true.
	 */
	public boolean reset() {
		for (Iterator<HFColumn> it = this.columns.values().iterator(); it.hasNext();) {
			HFColumn col = it.next();
			col.clearValue();
			col.setModified(false);
		}
		this.connected = false;
		this.currentIndex = 0;
		this.dirty			= false;
		this.keyValues		= null;
		this.cursor 			= null;
		this.boundsEnabled	= false;
		if(this.cache != null) {
			this.cache.clear();
		}
		if(this.lastValue != null) {
			int pos	= this.lastValue.indexOf(SEPARATOR);
			if(pos != -1) {
				this.lastValue = this.lastValue.substring(pos+SEPARATOR.length(), this.lastValue.length());
			}
		}
		this.inTransaction	= false;
		this.idEnregistrement = 0;
		return true;
	}
	public boolean hasConnexionHandle() {
		return this.connexionHandle != null;
	}

	/**
	 * Retourne le nombre d'enregistrements de la requête
	 * 
	 * @return le nombre d'enregistrements, négatif en cas d'erreur.
	 */
	public int getRecordCount() {
		// 0 for a closed file; negative after an error, and a negative answer is reported.
		int				retour	= 0;
		if (isOpen()) {
			retour = -1;
			try {
				retour = getSession().getRecordCount(this.handle);
			} catch (WDDatabaseException de) {
				WDErreurManager.reportException(de);
			} catch (WDHFException e) {
				WDErreurManager.reportException(e);
			}
			if (retour < 0) {
				HFConnectionFacade.reportErrorMessage(getSession());
			}
		}
		return retour;
	}
	
	public Object[] getCurrentValues() {
		return this.values;
	}
	
	public Object[] getOriginalValues() {
		return this.originalValues;
	}

	/**
	 * Passe à l'enregistrement suivant.
	 * 
	 * @return True en cas de réussite, false sinon.
	 */
	public boolean moveNext() {
		// Open: the session moves and a false answer is reported. Closed: a cursor that exists but
		// is not ready gets its bounds enabled and its column restamped; the result stays true.
		boolean result = true;
		if (isOpen()) { // cursor hyperFile
			result	= false;
			try {
				result	= getSession().moveNext(this.handle);
				if (!result) {
					HFConnectionFacade.reportErrorMessage(getSession());
				}
			} catch (WDDatabaseException e) {
				WDErreurManager.reportException(e);
			} catch (WDHFException e) {
				WDErreurManager.reportException(e);
			}
		} else if (this.cursor != null && !isCursorReady()) { // cursor SQL
			this.boundsEnabled = true;
			commitCurrent();
		}
	
		return result;
	}

	// ---------------------------------------------------------------- members the present code calls that no piece holds
	// Description set by the analysis reader; item functions of the desktop engine (JNI, RMI server, JDBC), which
	// Android does not have.

	private String libelle = "";
	private String emplacement = "";
	private String nomLiaison = "";
	private boolean marque = false;

	public void setLabel(String libelle)
	{
		this.libelle = libelle;
	}

	public void setLocation(String emplacement)
	{
		this.emplacement = emplacement;
	}

	public void setLinkName(String nomLiaison)
	{
		this.nomLiaison = nomLiaison;
	}

	public void setMarked(boolean marque)
	{
		this.marque = marque;
	}

	public HFColumn getCurrentField()
	{
		return this.currentField;
	}

	/** The item must be one of this file's. */
	public void checkRubrique(HFColumn rubrique)
	{
		if (getItem(rubrique.getName()) != rubrique)
		{
			WDErreurManager.throwMessage(WDMSG.getMessageWithTwoArgsAlt(messages[1], rubrique.getName(), getName()));
		}
	}

	public boolean isNullSupported()
	{
		return false;
	}

	WDHF getHF()
	{
		return getHFSession();
	}

	/**
	 * Each method from here to formatCondition throws the exception
	 * HFConnectionFacade.nonDisponible builds for its own name, so callers on these paths end with
	 * that exception rather than a result.
	 */
	public int query(int debut, int fin)
	{
		throw HFConnectionFacade.nonDisponible("query");
	}

	public long locateRecord(int mode, String nom, HFColumn rubrique, boolean compter)
	{
		throw HFConnectionFacade.nonDisponible("locateRecord");
	}

	public String getRubriqueValue(HFColumn rubrique, int mode, String[] parametres)
	{
		throw HFConnectionFacade.nonDisponible("getRubriqueValue");
	}

	public String getRubriqueValue(HFColumn rubrique, int mode, WDObjet parametre)
	{
		throw HFConnectionFacade.nonDisponible("getRubriqueValue");
	}

	public String getRubriqueFormatted(HFColumn rubrique, WDObjet valeur, WDObjet indice, String format)
	{
		throw HFConnectionFacade.nonDisponible("getRubriqueFormatted");
	}

	public String getRubriqueText(String rubrique, String separateur, int nbLignesMax)
	{
		throw HFConnectionFacade.nonDisponible("getRubriqueText");
	}

	public WDChaine getRubriqueChaine(HFColumn rubrique, String[] parametres)
	{
		throw HFConnectionFacade.nonDisponible("getRubriqueChaine");
	}

	public int getRubriqueInt(HFColumn rubrique, int mode)
	{
		throw HFConnectionFacade.nonDisponible("getRubriqueInt");
	}

	public int getRubriqueIntChecked(int mode)
	{
		throw HFConnectionFacade.nonDisponible("getRubriqueIntChecked");
	}

	public int getRubriqueNumber(HFColumn rubrique)
	{
		throw HFConnectionFacade.nonDisponible("getRubriqueNumber");
	}

	public boolean setRubriqueIntValue(HFColumn rubrique, int valeur)
	{
		throw HFConnectionFacade.nonDisponible("setRubriqueIntValue");
	}

	public boolean isRubriqueNull(HFColumn rubrique)
	{
		throw HFConnectionFacade.nonDisponible("isRubriqueNull");
	}

	public boolean isRubriqueSame(HFColumn rubrique)
	{
		throw HFConnectionFacade.nonDisponible("isRubriqueSame");
	}

	public boolean isRubriqueNamed(String nom)
	{
		throw HFConnectionFacade.nonDisponible("isRubriqueNamed");
	}

	public boolean isRubriqueModified()
	{
		throw HFConnectionFacade.nonDisponible("isRubriqueModified");
	}

	public boolean isRubriqueLoaded(long identification)
	{
		throw HFConnectionFacade.nonDisponible("isRubriqueLoaded");
	}

	public boolean isRubriqueLong(long identification)
	{
		throw HFConnectionFacade.nonDisponible("isRubriqueLong");
	}

	public boolean testRubriqueFlag(long valeur, int comparaison)
	{
		throw HFConnectionFacade.nonDisponible("testRubriqueFlag");
	}

	public boolean testRubriqueStrings(String filtre, int masque)
	{
		throw HFConnectionFacade.nonDisponible("testRubriqueStrings");
	}

	public boolean compareRubriqueLong(long valeurA, long valeurB)
	{
		throw HFConnectionFacade.nonDisponible("compareRubriqueLong");
	}

	public boolean compareRubriqueLongRange(long valeurA, long valeurB)
	{
		throw HFConnectionFacade.nonDisponible("compareRubriqueLongRange");
	}

	public boolean compareRubriqueRange(long valeurA, long valeurB)
	{
		throw HFConnectionFacade.nonDisponible("compareRubriqueRange");
	}

	public boolean exportRubrique(HFColumn rubrique, File fichier)
	{
		throw HFConnectionFacade.nonDisponible("exportRubrique");
	}

	public boolean setTriple(HFRecord source, String caractere, String indexRubrique, int masque)
	{
		throw HFConnectionFacade.nonDisponible("setTriple");
	}

	public boolean isEmptyRecord()
	{
		throw HFConnectionFacade.nonDisponible("isEmptyRecord");
	}

	public boolean executeFilter(String caractere, String indexRubrique, String nomFiltre, int masque, boolean reinitialiser)
	{
		throw HFConnectionFacade.nonDisponible("executeFilter");
	}

	public boolean updateField(HFColumn rubrique, boolean ecriture, boolean valeur, long traitements)
	{
		throw HFConnectionFacade.nonDisponible("updateField");
	}

	public boolean updateField(HFColumn rubrique, boolean ecriture, boolean valeur, long table, long type)
	{
		throw HFConnectionFacade.nonDisponible("updateField");
	}

	public boolean putItem(Integer cle, boolean ouvert, boolean supprimer)
	{
		throw HFConnectionFacade.nonDisponible("putItem");
	}

	private HFRecord getStatus(String nom)
	{
		throw HFConnectionFacade.nonDisponible("getStatus");
	}

	private boolean isAccessible(String nom, int mode)
	{
		throw HFConnectionFacade.nonDisponible("isAccessible");
	}

	private boolean loadRecord(Object[] valeurs, boolean unSeul)
	{
		throw HFConnectionFacade.nonDisponible("loadRecord");
	}

	private Object[] getValues(HFColumn rubrique)
	{
		throw HFConnectionFacade.nonDisponible("getValues");
	}

	private Object[] buildParamArray(HFColumn rubrique)
	{
		throw HFConnectionFacade.nonDisponible("buildParamArray");
	}

	private String buildClause(HFColumn rubrique, boolean suivant)
	{
		throw HFConnectionFacade.nonDisponible("buildClause");
	}

	private String buildConditions(Object[] valeurs, boolean ecriture)
	{
		throw HFConnectionFacade.nonDisponible("buildConditions");
	}

	private String formatParamValues(Object[] valeurs, boolean suivant)
	{
		throw HFConnectionFacade.nonDisponible("formatParamValues");
	}

	private String formatCondition(HFColumn rubrique, String valeur, int mode, boolean a, boolean b, boolean c)
	{
		throw HFConnectionFacade.nonDisponible("formatCondition");
	}


	// ---------------------------------------------------------------- SQLite: the data file on Android
	// A data file bound (hChangeConnexion) to a native-access connection is a table of the connection's SQLite
	// database. Its current record is the row of rowid idEnregistrement, its items hold that row's values.

	/** rowid of the current record; 0 when there is none. */
	private long idEnregistrement = 0;
	/** The rowids being read (hLitRecherche, hLitPremier) and the position in them. */
	private long[] lecture = new long[0];
	/**
	 * Index into lecture of the current record; lire sets it to -1 so the first lireSuivant moves
	 * to 0, and isEnDehors treats -1 or a value past the end as out of the file.
	 */
	private int positionLecture = 0;

	private static String nomSQL(String nom)
	{
		// Quotes an identifier with double quotes so names with spaces or reserved words work in
		// SQL: Client becomes "Client".
		return "\"" + nom + "\"";
	}

	/** The value of an item as bound to a statement: booleans as 0/1. */
	public static Object valeurSQL(Object valeur)
	{
		// Example: true becomes 1L and false 0L; other values pass through.
		return valeur instanceof Boolean ? Long.valueOf(((Boolean) valeur).booleanValue() ? 1 : 0) : valeur;
	}

	/** A value read from a result (Long, Double, String or null). */
	public static Object valeurCurseur(Cursor curseur, int colonne)
	{
		// Maps each SQLite storage class to a Java type: NULL to null, INTEGER to Long, FLOAT to
		// Double, and anything else is read as a String.
		switch (curseur.getType(colonne))
		{
			case Cursor.FIELD_TYPE_NULL:
				return null;
			case Cursor.FIELD_TYPE_INTEGER:
				return Long.valueOf(curseur.getLong(colonne));
			case Cursor.FIELD_TYPE_FLOAT:
				return Double.valueOf(curseur.getDouble(colonne));
			default:
				return curseur.getString(colonne);
		}
	}

	/** Notes the error of the last call for hErreurInfo and returns false. */
	protected boolean erreurSQLite(int code, String message)
	{
		// The error is stored in WDContext with this file's name and connection, then false is
		// returned so callers can return it directly.
		WDContext.getInstance().setProject(new CallInfo(code, message, 0, "", getName(), "", "", connectionName));
		return false;
	}

	/** The SQLite database of the file's connection, or null (error noted) when it cannot be had. */
	protected SQLiteDatabase getBaseSQLite()
	{
		// The connection is connected on each call with this file's name; null is returned, after
		// noting error 70018, when no connection exists, and null without a new error when
		// connecting fails.
		WDHF_Connexion connexion = connectionName == null ? null : WDContext.getInstance().getConnection(connectionName);
		if (connexion == null)
		{
			erreurSQLite(70018, getName() + ": no connection.");
			return null;
		}
		return connexion.connecte(true, getName()) ? connexion.getBase() : null;
	}

	/** hOuvre: the table must exist; a missing one is created when the project creates data files automatically. */
	public boolean ouvrir()
	{
		// The table name is matched without regard to case through sqlite_master. A missing table
		// is created when the project allows it, else error 70018 is noted.
		SQLiteDatabase base = getBaseSQLite();
		if (base == null)
		{
			return false;
		}
		Cursor curseur = base.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ? COLLATE NOCASE", new String[] { getName() });
		try
		{
			if (curseur.moveToFirst())
			{
				return true;
			}
		}
		finally
		{
			curseur.close();
		}
		if (WDProjet.getInstance().isCreationAutoFichierDonnees())
		{
			return creer();
		}
		return erreurSQLite(70018, getName() + ": the data file does not exist.");
	}

	/** hCreation: the table with the items of the analysis, the auto id as its key, and an index per search key. */
	public boolean creer()
	{
		// Composite columns are skipped. The identifier becomes INTEGER PRIMARY KEY AUTOINCREMENT,
		// which makes it the rowid. Other types map to INTEGER, REAL or TEXT, and each key column
		// gets an index: NOM on CLIENT gives CREATE INDEX IF NOT EXISTS "CLIENT_NOM" ON "CLIENT"
		// ("NOM"). IF NOT EXISTS makes a repeated call harmless.
		SQLiteDatabase base = getBaseSQLite();
		if (base == null)
		{
			return false;
		}
		StringBuilder table = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(nomSQL(getName())).append(" (");
		ArrayList<String> index = new ArrayList<String>();
		String separateur = "";
		for (Iterator it = this.columns.values().iterator(); it.hasNext();)
		{
			HFColumn col = (HFColumn) it.next();
			if (col.isComposite())
			{
				continue;
			}
			table.append(separateur).append(nomSQL(col.getName()));
			separateur = ", ";
			if (col.isIdentifier())
			{
				table.append(" INTEGER PRIMARY KEY AUTOINCREMENT");
			}
			else
			{
				table.append(col.getType() == TYPE_ENTIER || col.getType() == TYPE_BOOLEEN ? " INTEGER" : col.getType() == TYPE_REEL ? " REAL" : " TEXT");
				if (col.isKey())
				{
					index.add("CREATE INDEX IF NOT EXISTS " + nomSQL(getName() + "_" + col.getName()) + " ON " + nomSQL(getName()) + " (" + nomSQL(col.getName()) + ")");
				}
			}
		}
		try
		{
			base.execSQL(table.append(")").toString());
			for (String sql : index)
			{
				base.execSQL(sql);
			}
			return true;
		}
		catch (SQLiteException e)
		{
			return erreurSQLite(73001, e.getMessage());
		}
	}

	/** The rowids of the records matching a condition (SQL text, values as parameters), in the given order. */
	public long[] selectionner(String condition, Object[] parametres, String ordre)
	{
		// Parameters pass through valeurSQL and are bound as strings; a null condition selects
		// every row. Returns the rowids in the given order, or null after noting an SQL error.
		SQLiteDatabase base = getBaseSQLite();
		if (base == null)
		{
			return null;
		}
		String[] arguments = new String[parametres == null ? 0 : parametres.length];
		for (int i = 0; i < arguments.length; i++)
		{
			arguments[i] = String.valueOf(valeurSQL(parametres[i]));
		}
		String sql = "SELECT rowid FROM " + nomSQL(getName()) + (condition != null ? " WHERE " + condition : "") + " ORDER BY " + ordre;
		try
		{
			Cursor curseur = base.rawQuery(sql, arguments);
			try
			{
				long[] ids = new long[curseur.getCount()];
				for (int i = 0; curseur.moveToNext(); i++)
				{
					ids[i] = curseur.getLong(0);
				}
				return ids;
			}
			finally
			{
				curseur.close();
			}
		}
		catch (SQLiteException e)
		{
			erreurSQLite(73001, e.getMessage());
			return null;
		}
	}

	/** Makes the row of the given rowid the current record; false when it no longer exists. */
	public boolean lireEnregistrement(long id)
	{
		// Each column takes the value of the result column with its name, or null when the table
		// has no such column, and is marked unmodified; idEnregistrement changes only when the row
		// exists.
		SQLiteDatabase base = getBaseSQLite();
		if (base == null)
		{
			return false;
		}
		Cursor curseur = base.rawQuery("SELECT * FROM " + nomSQL(getName()) + " WHERE rowid = ?", new String[] { String.valueOf(id) });
		try
		{
			if (!curseur.moveToFirst())
			{
				return false;
			}
			for (Iterator it = this.columns.values().iterator(); it.hasNext();)
			{
				HFColumn col = (HFColumn) it.next();
				int i = curseur.getColumnIndex(col.getName());
				col.setValue(i < 0 ? null : valeurCurseur(curseur, i));
				col.setModified(false);
			}
		}
		finally
		{
			curseur.close();
		}
		this.idEnregistrement = id;
		return true;
	}

	/**
	 * A null list (selection error) empties the reading; otherwise the first row of the list is
	 * read through lireSuivant.
	 */
	private boolean lire(long[] ids)
	{
		if (ids == null)
		{
			this.lecture = new long[0];
			return false;
		}
		this.lecture = ids;
		this.positionLecture = -1;
		return lireSuivant();
	}

	/** hLitRecherche: the first record whose item equals the value; hLitSuivant goes on with the others. */
	public boolean lireRecherche(HFColumn rubrique, WDObjet valeur)
	{
		// Orders by the item then by rowid, so records with equal values come back in a stable
		// order.
		return lire(selectionner(nomSQL(rubrique.getName()) + " = ?", new Object[] { rubrique.convertValue(valeur) }, nomSQL(rubrique.getName()) + ", rowid"));
	}

	/** hLitPremier */
	public boolean lirePremier()
	{
		return lire(selectionner(null, null, "rowid"));
	}

	/** hLitSuivant: the next record of the last read; out of the file after the last one. */
	public boolean lireSuivant()
	{
		// Rowids whose rows were deleted since the selection are skipped. Past the last one,
		// idEnregistrement becomes 0 and positionLecture equals the length, so isEnDehors is true.
		while (++this.positionLecture < this.lecture.length)
		{
			if (lireEnregistrement(this.lecture[this.positionLecture]))
			{
				return true;
			}
		}
		this.idEnregistrement = 0;
		return false;
	}

	/** hEnDehors: the last read found no record. */
	public boolean isEnDehors()
	{
		return this.positionLecture < 0 || this.positionLecture >= this.lecture.length;
	}

	/** The items of the current record as the values of a statement (the auto id left to SQLite). */
	private ContentValues getValeursSQLite()
	{
		// Composite columns and the identifier are left out so SQLite assigns the rowid; other
		// values go in as Long, Double or text, with null kept.
		ContentValues valeurs = new ContentValues();
		for (Iterator it = this.columns.values().iterator(); it.hasNext();)
		{
			HFColumn col = (HFColumn) it.next();
			if (col.isComposite() || col.isIdentifier())
			{
				continue;
			}
			Object valeur = valeurSQL(col.getValue());
			if (valeur instanceof Long)
			{
				valeurs.put(col.getName(), (Long) valeur);
			}
			else if (valeur instanceof Double)
			{
				valeurs.put(col.getName(), (Double) valeur);
			}
			else
			{
				valeurs.put(col.getName(), valeur == null ? null : valeur.toString());
			}
		}
		return valeurs;
	}

	/** hAjoute: adds the current items as a new record; its auto id is read back into the identifier item. */
	public boolean ajouter()
	{
		SQLiteDatabase base = getBaseSQLite();
		if (base == null)
		{
			return false;
		}
		try
		{
			// insertOrThrow returns the new rowid, which is copied into the identifier column and
			// becomes the current record.
			long id = base.insertOrThrow(nomSQL(getName()), null, getValeursSQLite());
			for (Iterator it = this.columns.values().iterator(); it.hasNext();)
			{
				HFColumn col = (HFColumn) it.next();
				if (col.isIdentifier())
				{
					col.setValue(Long.valueOf(id));
				}
			}
			this.idEnregistrement = id;
			return true;
		}
		catch (SQLException e)
		{
			return erreurSQLite(73001, e.getMessage());
		}
	}

	/** hModifie: writes the items into the current record. */
	public boolean modifier()
	{
		// Needs a current record; otherwise error 70300 is noted. All items, except the identifier
		// and composites, are written to the row of idEnregistrement.
		if (this.idEnregistrement == 0)
		{
			return erreurSQLite(70300, getName() + ": no current record.");
		}
		SQLiteDatabase base = getBaseSQLite();
		if (base == null)
		{
			return false;
		}
		try
		{
			base.update(nomSQL(getName()), getValeursSQLite(), "rowid = ?", new String[] { String.valueOf(this.idEnregistrement) });
			return true;
		}
		catch (SQLException e)
		{
			return erreurSQLite(73001, e.getMessage());
		}
	}

	/** hSupprime: deletes the current record. */
	public boolean supprimer()
	{
		// Needs a current record; after the delete there is none, so a following modifier or
		// supprimer is refused.
		if (this.idEnregistrement == 0)
		{
			return erreurSQLite(70300, getName() + ": no current record.");
		}
		SQLiteDatabase base = getBaseSQLite();
		if (base == null)
		{
			return false;
		}
		try
		{
			base.delete(nomSQL(getName()), "rowid = ?", new String[] { String.valueOf(this.idEnregistrement) });
			this.idEnregistrement = 0;
			return true;
		}
		catch (SQLException e)
		{
			return erreurSQLite(73001, e.getMessage());
		}
	}

	/** Closes the file (hFerme, and before hChangeConnexion): the reading in progress ends. */
	public boolean isUnset()
	{
		// Emptying lecture makes isEnDehors true whatever the position, and clearing
		// idEnregistrement leaves no current record.
		this.lecture = new long[0];
		this.idEnregistrement = 0;
		return true;
	}

	public boolean isRequete()
	{
		return false;
	}
}
