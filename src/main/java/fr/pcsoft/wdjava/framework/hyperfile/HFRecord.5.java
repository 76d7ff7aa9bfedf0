package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.api.WDHF.HFRemoteService;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDDatabaseException;
import fr.pcsoft.wdjava.framework.exception.WDHFException;
import fr.pcsoft.wdjava.framework.conversion.StringUtils;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * Accès HF aux enregistrements d'un fichier de données, localement par requête ou via une session distante.
 */
public class HFRecord extends WDDataAccess implements HFAccessible,HFStorable {
   /**
    * Messages et fragments de requête.
    */
   private final static String[] messages;
   /**
    * Connexion par défaut.
    */
   private static WDHF_Connexion defaultConnexion;

   /**
    * Correspond au nom de la connexion à utiliser.<br>
    * {@link #connectionName} vaut <i>""</i> par défaut.
    */
   protected String connectionName = "";

   /**
    * Rubriques de cet enregistrement, indexées par nom.
    */
   protected LinkedHashMap columns = new LinkedHashMap();

   /**
    * Filtre courant (condition, rubrique de parcours et bornes).<br>
    * {@link #cursor} vaut <i>null</i> par défaut.
    */
   protected HFLink cursor = null;

   /**
    * Indique si le filtre courant est actif.<br>
    * {@link #boundsEnabled} vaut <i>false</i> par défaut.
    */
   protected boolean boundsEnabled = false;

   /**
    * Cache des HFIndex par identifiant, <i>null</i> s'il n'existe pas.
    */
   protected HashMap cache = null;

   /**
    * Si vrai, la connexion est renvoyée sans contrôle préalable.<br>
    * {@link #inTransaction} vaut <i>false</i> par défaut.
    */
   protected boolean inTransaction = false;

   /**
    * Handle de la table sur la session distante.
    */
   long handle;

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
   public long keyCodeValueIndex( int millit , String assaut , HFField colonne , boolean reviser )
   {
      // -1 is returned when the remote locate fails, the query cannot run, no accessible
      // connection exists, or no integer can be read.
      long adminMapValue = -1;

      if( isOpen() )
      {
         try
         {
            adminMapValue = getSession().locate( handle , millit );

            // Any other value is returned at once; -1 reports the session error and falls through
            // to return -1.
            if( adminMapValue != -1 )
               return adminMapValue;

            HFSyncHelper.reportErrorMessage( getSession() );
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
         // A null connection returns -1 without reporting an error here.
         WDHF_Connexion connexion = getConnexion2( "" , true , true );
         if( connexion != null )
         {
            String queryFullDescription = messages[ 84 ];
            String emitUnadoptedColumns = describeColumn( colonne , true );

            // Construction de la clause WHERE ...
            String limitPhrase = "";
            // A search value on a given field takes precedence. Otherwise the current filter is
            // used only when reviser is true and its condition is not ""; failing both, the query
            // has no WHERE clause.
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
               reportConnexionError( connexion , "" );
               return adminMapValue;
            }

            // Essai de la lecture de l'enregistrement
            Integer infoIndex = connexion.getDBAccess().readInteger( 1 , true );
            if( infoIndex == null )
            {
               reportConnexionError( connexion , "" );
            }
            else
            {
               // The integer read is widened to long.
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
      // The handle is fetched lazily and cached, so the session is only asked while it is -1. On
      // an exception it stays -1 and that value is returned.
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
   public WDChaine getValues( HFField colone , String[] calibres )
   {
      WDChaine array = null;
      if( isOpen() )
      {
         try
         {
            long colonneIndex = colone.getId();
            // An IllegalArgumentException from the session is treated as a field not yet attached.
            // The field is attached and the call is retried once; a second
            // IllegalArgumentException is not caught by this method.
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

         // The open branch never returns null: after reporting the session error, an empty string
         // object is returned.
         if( array == null )
         {
            HFSyncHelper.reportErrorMessage( getSession() );

            array = new WDChaine();
         }
      }
      else
      {
         StringBuffer retour;

         retour = new StringBuffer( String.valueOf( HFStorable.LIST_PREFIX ) );

         // Values beyond the component count are ignored, and components beyond the values are
         // left out. For example, 3 values on a 2-component field give 2 entries.
         int taille = Math.min( calibres.length , colone.getComponentCount() );
         Iterator iterator = colone.getComponentNames();
         String nom;
         for( int i = 0; i < taille; i++ )
         {
            // The result reads: list prefix, then name, value separator and value for each
            // component, with a list separator between entries.
            if( i > 0 )
               retour.append( LIST_SEPARATOR );

            nom = (String)iterator.next();
            final HFField col = (HFField)getItem( nom );

            // The caller's array is changed in place: each value keeps the text with its min and
            // max markers replaced by the field's bounds.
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
      WDHF_Connexion connexion = null;

      // Equivalent to !reporter || inTransaction || isAccessible( "" , 3 ). Inside a transaction
      // the accessibility check is skipped; when the check fails, null is returned.
      if( ( reporter && ( inTransaction || isAccessible( "" , 3 ) ) ) || !reporter )
      {
         if( !connectionName.equals( "" ) )
         {
            connexion = WDContext.getInstance().getConnection( connectionName );

            if( connexion == null )
            {
               WDErreurManager.reportError( WDMSG.formatMessageWithParam( messages[ 28 ] , connectionName ) );

               // An unknown named connection falls back to the default connection after the error,
               // and it is returned without being connected, even when ouvrir is true.
               connexion = defaultConnexion;
            }
            else if( ouvrir )
            {
               // Without a name the connection is only opened when it is inactive; with a name,
               // connecte is always called, even on an active connection.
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
      // Lookup is by the lower-cased, normalized name, so columns must be stored under that same
      // form or the lookup returns null.
      name = StringUtils.normalize( name.toLowerCase() );

      return (T)columns.get( name );
   }

   /**
    * Retourne l'élément du cache correspondant à l'identifiant.
    *
    * @param id l'identifiant recherché dans le cache ({@link #cache}).
    * @return l'élément trouvé, <i>null</i> si le cache n'existe pas.
    */
   public final HFIndex getObjectById( Integer id )
   {
      // Null is returned both when no cache exists and when the id is absent.
      return cache == null ? null : (HFIndex)cache.get( id );
   }

   /**
    * Formate une valeur de recherche pour une rubrique.<br>
    * Une valeur mémo binaire sur une rubrique composée est formatée par la session distante si le fichier est
    * ouvert ; sinon la valeur, ou la liste de valeurs, est formatée par {@link #formatValues(HFField,int,String[])}.
    *
    * @param colone : rubrique concernée.
    * @param tactique : mode de formatage.
    * @param calibre : valeur à formater.
    * @return la chaîne formatée.
    */
   public String formatValue( HFField colone , int tactique , WDObjet calibre )
   {
      String buffer;

      boolean bdComplexe; // Rubrique composée
      boolean boMemo; // Valeur mémo binaire sur une rubrique composée

      bdComplexe = colone != null && colone.isComposite();
      if( bdComplexe )
         calibre = convertSeriesValue( colone , calibre );

      // colone is dereferenced here even when bdComplexe allowed null, so callers must pass a
      // field. The memo test applies to the value already converted for composite fields.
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
               // Mode 1 formats a value and mode 2 a key. Any other mode goes through formatValues
               // with the string form, which stores its own filter.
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

         // Null or "" means failure: the session error is reported, the cursor is left unchanged,
         // and that same null or "" is returned.
         if( buffer == null || buffer.equals( "" ) )
         {
            HFSyncHelper.reportErrorMessage( getSession() );
            return buffer;
         }

         // Mémorisation du filtre obtenu
         cursor = new HFLink( "" , "" , buffer , null , null );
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
   public String formatValues( HFField colone , int tactique , String[] calibres )
   {
      String buffer;
      StringBuffer condition = new StringBuffer( "(" );

      // For a composite field, one clause per component is joined with messages[ 3 ], limited to
      // min(values, components). For a simple field only calibres[ 0 ] is used, so the array must
      // not be empty.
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

            condition.append( formatColumn( (HFField)getItem( nom ) ,
                  calibres[ i ] , tactique , true , false ) );
         }
      }
      else
         condition.append( formatColumn( colone , calibres[ 0 ] , tactique , true , false ) );

      // When the file is open, the local condition is only sent for modes other than 1 and 2;
      // modes 1 and 2 pass the raw values to the session.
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

         // On failure the cursor keeps its previous filter.
         if( buffer == null || buffer.equals( "" ) )
         {
            HFSyncHelper.reportErrorMessage( getSession() );
            return buffer;
         }

         // Mémorisation du filtre obtenu
         cursor = new HFLink( "" , "" , buffer , null , null );
         boundsEnabled = true;
      }
      else
      {
         // With no session, the filter keeps the local condition and the item name, and the item
         // name is returned, so this branch never reports failure.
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
   public String executeFilter( HFField second_colonne , WDObjet v , WDObjet hfLink , String filtering )
   {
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
               ( (HFField)getItem( arvelles ) ).setFiltered( true );
               String v2;

               // Null bounds are stored in the cursor as "".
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
         // A null or "" result means failure: the session error is reported and that result is
         // returned.
         if( arvelles == null || arvelles.equals( "" ) )
            HFSyncHelper.reportErrorMessage( getSession() );
      }
      else
      {
         // Calcul du filtre
         StringBuffer condition = new StringBuffer( "" );
         String buffer;
         // A bounds condition is only built when both a field and a non-null minimum are given; a
         // maximum without a minimum is ignored. Otherwise the field is dropped, so the traversal
         // item is chosen from the filter's fields.
         if( second_colonne != null && vineyard != null && !vineyard.isValeurNull() )
         {
            buffer = vineyard.getString();

            condition.append( "(" );
            // Composite bounds were already converted above, so markers and value conversion apply
            // only to simple fields.
            if( !second_colonne.isComposite() )
            {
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

         // With an empty filter no query is run, and the traversal item is the bound field or
         // none.
         if( !filtering.equals( "" ) )
         {
            // Parsing du filtre SQL
            final LinkedList fields = new LinkedList();
            String filtre_nouveau = parseExpression( filtering , fields );
            // An expression that parses to "" returns "" at once, with the cursor unchanged.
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
            // Every field named in the filter must exist on this record; each missing one goes to
            // cancel with its name and the file name.
            for( Iterator< String > i = fields.iterator(); i.hasNext(); )
            {
               first_col_name = (String)i.next();
               if( getItem( first_col_name ) == null )
                  cancel( WDMSG.formatMessageWithParams( messages[ 1 ] , first_col_name , getName() ) );
            }

            // Without an accessible connection, "" is returned and the cursor is unchanged.
            WDHF_Connexion connexion = getConnexion2( "" , true , true );
            if( connexion == null )
               return "";

            // Construction de la requête de filtre
            String queryInvocabulaire = connexion.getDBAccess().buildQuery( messages[ 5 ] ,
                  describeColumn( (HFField)null , true ) ,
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

               second_colonne = (HFField)getItem( first_col_name );
               Iterator iterator = fields.iterator();
               while( iterator.hasNext() )
               {
                  String temp = (String)iterator.next();
                  final HFField col = (HFField)getItem( temp );
                  if( col.isUniqueKey() )
                  {
                     second_colonne = col;
                     break;
                  }

                  // The first unique key among the filter's fields wins at once; otherwise the
                  // highest priority wins, and on a tie the earlier field stays because the test
                  // is strictly greater. For example, fields a (priority 2), b (5) and c (5) give
                  // b.
                  second_colonne = col.getPriority() > second_colonne.getPriority() ? col
                        : second_colonne;
               }

               // Whichever field was chosen, including a unique key, is replaced by the main
               // column when it cannot be filtered.
               if( second_colonne.isNotFilterable() )
                  second_colonne = getMainColumn();
            }
            else
               if( second_colonne == null )
                  second_colonne = getMainColumn();

         }

         // When no traversal field is found, "" is returned and the cursor keeps its previous
         // filter.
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

            // The cursor keeps the full condition, the filter text as given, the traversal item
            // and both bounds.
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
}
