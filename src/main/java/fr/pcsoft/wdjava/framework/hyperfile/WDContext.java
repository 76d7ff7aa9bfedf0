/*
 * Holds the database state of one thread: named connections, windows, requests, the current and
 * main window, the project's call info and a remote service handle. A thread that is not a
 * `WDThreadContexte` shares one lazily created default instance. A `WDThreadContexte` gets a copy
 * of the nearest ancestor's context, or of the default instance, made by `copy`, which duplicates
 * every map and rewires window references to the copies. Lookups normalize names to lowercase
 * keys, and request lookups fall back to loading from the project. `release` tears everything down
 * and leaves the maps null.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.api.WDHF.HFRemoteService;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.conversion.StringUtils;
import fr.pcsoft.wdjava.framework.exception.WDDatabaseException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.exception.WDHFException;
import fr.pcsoft.wdjava.framework.hf.connection.ConnectionSpec;
import fr.pcsoft.wdjava.framework.hf.connection.EightFieldConnectionSpec;
import fr.pcsoft.wdjava.framework.hf.connection.FiveFieldConnectionSpec;
import fr.pcsoft.wdjava.framework.hf.connection.SimpleConnectionSpec;
import fr.pcsoft.wdjava.framework.db.requete.WdrRequete;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;
import fr.pcsoft.wdjava.framework.thread.WDThreadContexte;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class WDContext implements GestionnaireParcours, Cloneable {
  /**
   * Walks up the parent chain and stops at the first ancestor that already has a context. Each
   * thread therefore starts from a copy of its closest ancestor's state, not from a shared object.
   * With no ancestor context, the default instance is created if needed and copied. The copy is
   * set on the thread and registered with the thread's context store before being returned.
   */
  public static WDContext bind(WDThreadContexte tc) {
    WDContext existing = null;
    WDThreadContexte p = (WDThreadContexte)tc.getParent();
    while( p != null && existing == null ) {
      existing = (WDContext)p.getContext();
      p = (WDThreadContexte)p.getParent();
    }
    WDContext ctx;
    if( existing != null ) {
      ctx = existing.copy();
    } else {
      if( defaultInstance == null )
        createInstance();
      ctx = defaultInstance.copy();
    }
    tc.setContext(ctx);
    tc.getContextStore().register(ctx);
    return ctx;
  }
  /**
   * Thirteen message texts built once at class load through `prepare` and `decode`. Each is used
   * only by its index in this class: 0 for connection release errors, 1 when disabled, 2 for a
   * clone failure, 3 to 10 in `getProperty` texts, 11 and 12 for unknown dispatch cases.
   */
  private static final String[] messages = { decode( prepare( "" ) ) , decode( prepare( "" ) ) , decode( prepare( "" ) ) , decode( prepare( "" ) ) , decode( prepare( "" ) ) , decode( prepare( "" ) ) , decode( prepare( "" ) ) , decode( prepare( "" ) ) , decode( prepare( "" ) ) , decode( prepare( "" ) ) , decode( prepare( "" ) ) , decode( prepare( "" ) ) , decode( prepare( "" ) ) };
  /**
   * Created lazily by `createInstance` from `bind` or `getOrCreate`, then shared by every thread
   * that is not a `WDThreadContexte`.
   */
  private static WDContext defaultInstance = null;
  /**
   * With `isNew` false nothing is created, so the result can be null: on a plain thread before the
   * default instance exists, or on a `WDThreadContexte` that has no context yet.
   */
  public static WDContext getOrCreate( boolean isNew ) {
    Thread thread = Thread.currentThread();
    WDContext context;
    if( !( thread instanceof WDThreadContexte ) ) {
      if( defaultInstance == null && isNew )
        createInstance();
      context = defaultInstance;
    } else {
      WDThreadContexte wdtc = (WDThreadContexte)thread;
      context = (WDContext)wdtc.getContext();
      if( context == null && isNew )
        context = WDContext.bind( wdtc );
    }
    return context;
  }
  /**
   * Final and set only to 0 in the constructor, so `isModeActive` always returns false.
   */
  private final int mode;
  private boolean strictMode;
  private boolean enabled;
  /**
   * Keyed by the normalized lowercase connection name. Insertion order is kept, so
   * `getConnections` and `releaseAll` visit connections in the order they were added.
   */
  private LinkedHashMap connections;
  /**
   * Windows keyed by normalized lowercase name, filled by `addWindow`.
   */
  private HashMap queries;
  /**
   * Requests keyed by normalized lowercase name, filled by `addRequete` and `loadRequete`.
   */
  private HashMap wdrRequetes;
  private HFRecord mainWindow;
  private HFRecord currentWindow;
  private String contextName;
  private CallInfo projectInfo;
  private boolean paused;
  private int counter;
  private String lastMessage;
  private HFRemoteService handle;
  public WDContext() {
    this.connections = new LinkedHashMap();
    this.queries = new HashMap();
    this.wdrRequetes = new HashMap();
    this.mode = 0;
    this.paused = false;
    this.strictMode = false;
    this.enabled = false;
    this.lastMessage = "";
    this.mainWindow = null;
    this.currentWindow = null;
    this.contextName = "";
    this.counter = 0;
    this.handle = null;
  }
  /**
   * `super.clone` only copies field references, so each map is rebuilt with duplicated entries to
   * keep the clone independent of the original. A failed `lock` on the handle is reported, and the
   * clone then keeps the original's handle reference.
   */
  private WDContext copy() {
    WDContext clone = null;
    try {
      clone = (WDContext)super.clone();
      if( this.handle != null ) {
        try {
          clone.handle = this.handle.lock();
        } catch( WDDatabaseException e ) {
          WDErreurManager.reportException( e );
        }
      }
      // Sizing the capacity as size / 0.75 avoids a resize while copying. For example, 6 entries
      // give capacity 8, whose threshold of 6 holds all of them.
      int n = (int)( this.connections.size() / 0.75 );
      clone.connections = new LinkedHashMap( n , 0.75F );
      Iterator it = this.connections.keySet().iterator();
      while( it.hasNext() ) {
        Object oKey = it.next();
        String key = oKey.toString();
        WDHF_Connexion connexionCopy = (WDHF_Connexion)this.connections.get( key );
        // Each connection copy receives the original context's handle, not the clone's locked one.
        clone.connections.put( key , connexionCopy.getCopieConnexion( this.handle ) );
      }
      n = (int)( this.queries.size() / 0.75 );
      clone.queries = new HashMap( n , 0.75F );
      it = this.queries.keySet().iterator();
      while( it.hasNext() ) {
        Object oKey = it.next();
        String key = oKey.toString();
        HFRecord window = (HFRecord)this.queries.get( key );
        HFRecord windowClone = (HFRecord)window.duplicate();
        clone.queries.put( key , windowClone );
      }
      n = (int)( this.wdrRequetes.size() / 0.75 );
      clone.wdrRequetes = new HashMap( n , 0.75F );
      it = this.wdrRequetes.keySet().iterator();
      while( it.hasNext() ) {
        Object oKey = it.next();
        String key = oKey.toString();
        HFRecord request = (HFRecord)this.wdrRequetes.get( key );
        clone.wdrRequetes.put( key , request.duplicate() );
      }
      // Parents are looked up once every window and request of the clone is there
      it = clone.queries.values().iterator();
      while( it.hasNext() ) {
        HFRecord windowClone = (HFRecord)it.next();
        // The parent is resolved by name among the clone's windows, then its requests; if neither
        // matches, the parent becomes null.
        if( windowClone.parent != null )
          windowClone.parent = clone.lookupWindow( windowClone.parent.getName() );
      }
      if( this.projectInfo != null )
        clone.projectInfo = this.projectInfo.duplicate();
      if( this.currentWindow != null )
        clone.currentWindow = clone.lookupWindow( this.currentWindow.getName() );
      if( this.mainWindow != null ) {
        // When the main window and the current window are the same object, the clone keeps them
        // the same object too, instead of looking the name up twice.
        if( this.mainWindow == this.currentWindow )
          clone.mainWindow = clone.currentWindow;
        else
          clone.mainWindow = clone.lookupWindow( this.mainWindow.getName() );
      }
    } catch( CloneNotSupportedException e ) {
      // On failure the original itself is returned, so the caller ends up sharing state with the
      // source context.
      DebugLog.printException( messages[2] , e );
      clone = this;
    }
    return clone;
  }
  public static WDContext getInstance() {
    return WDContext.getOrCreate( true );
  }
  /**
   * The static field is assigned before `loadAnalysis` runs and before registration with the main
   * thread's context manager. Both calls therefore act on the same new object that later lookups
   * return.
   */
  private static final WDContext createInstance() {
    defaultInstance = new WDContext();
    HFConnectionFacade.loadAnalysis( defaultInstance );
    WDAppelContexte.getCtxManagerThreadPrincipal().register( defaultInstance );
    return defaultInstance;
  }
  /**
   * XORs each char in place with a mask chosen by index modulo 5 (31, 20, 5, 58, 6), then interns
   * the string.
   */
  private static String decode( char[] c ) {
    int i = 0;
    for( int n = c.length ; n > i ; i++ ) {
      int mask;
      switch( i % 5 ) {
        case 0:
          mask = 31;
          break;
        case 1:
          mask = 20;
          break;
        case 2:
          mask = 5;
          break;
        case 3:
          mask = 58;
          break;
        default:
          mask = 6;
          break;
      }
      c[i] ^= mask;
    }
    return new String( c ).intern();
  }
  /**
   * Only a one-char input gets an extra XOR with 6 before `decode`; other lengths pass through
   * unchanged.
   */
  private static char[] prepare( String s ) {
    char[] c = s.toCharArray();
    if( c.length == 1 )
      c[0] ^= 6;
    return c;
  }
  /**
   * Picks the lookup by access type. REQUETE may load a request from the project. OVERRIDE reads a
   * column of the current window, or gives null when there is none. AUTRE also makes the found
   * window current. An unknown type logs `messages[11]` and returns null.
   */
  @Override public WDDataAccess getDataAccess( String name , DataAccessType type ) {
    WDDataAccess dataAccess = null;
    try {
      switch( type ) {
        case REQUETE: {
          dataAccess = findRequete( name );
          break;
        }
        case OVERRIDE: {
          HFRecord window = getCurrentWindow();
          if( window != null )
            dataAccess = window.getColumn( name );
          break;
        }
        case CONNEXION: {
          dataAccess = getConnection( name );
          break;
        }
        case AUTRE: {
          dataAccess = findWindowOrCreate( name , true );
          break;
        }
        default: {
          DebugLog.info( messages[11] );
          break;
        }
      }
    } catch( WDException e ) {
      throw e;
    }
    return dataAccess;
  }

  /**
   * Splits on tabs to pick the spec type. "a" gives a simple spec, "a\tb" a five-field spec built
   * from two parts, and three or more parts an eight-field spec from the first three. Trailing
   * empty parts are dropped by `split`, so "a\t" counts as one part, and a name made only of tabs
   * yields zero parts and a simple spec. The whole name is then parsed by the chosen spec. A null
   * or empty name returns null.
   */
  @Override public ConnectionSpec parseConnectionSpec( String name ) {
    SimpleConnectionSpec spec = null;
    if( name != null && !name.equals( "" ) ) {
      String[] parts = name.split( "\t" );
      switch( parts.length ) {
        case 0:
        case 1:
          spec = new SimpleConnectionSpec( name );
          break;
        case 2:
          spec = new FiveFieldConnectionSpec( parts[0] , parts[1] );
          break;
        default:
          spec = new EightFieldConnectionSpec( parts[0] , parts[1] , parts[2] );
          break;
      }
    }
    if( spec != null ) spec.parse( name );
    return spec;
  }
  @Override public ConnectionSpec createSimpleSpec( String x , String y ) {
    return new SimpleConnectionSpec( x , y );
  }
  @Override public ConnectionSpec createFiveFieldSpec( String x0 , String x1 , String x2 , String x3 , String x4 ) {
    return new FiveFieldConnectionSpec( x0 , x1 , x2 , x3 , x4 );
  }
  @Override public ConnectionSpec createEightFieldSpec( String x0 , String x1 , String x2 , String x3 , String x4 , String x5 , String x6 , String x7 ) {
    return new EightFieldConnectionSpec( x0 , x1 , x2 , x3 , x4 , x5 , x6 , x7 );
  }
  /**
   * An empty name gives the main window. Otherwise the exact normalized window name is tried
   * first. For names of one or two chars, a case-insensitive match on a window's abbreviation is
   * tried next. Last comes a request, which `findRequete` may load from the project. No window is
   * created here. When `isNewWindow` is true, a found result becomes the current window but not
   * the main one.
   */
  public final HFRecord findWindowOrCreate( String name , boolean isNewWindow ) {
    HFRecord window = null;
    if( name.equals( "" ) )
      window = getMainWindow();
    else {
      String stdName = StringUtils.normalizeName( name.toLowerCase() );
      window = getWindowExact( stdName );
      if( window == null ) {
        if( name.length() <= 2 ) {
          Iterator it = queries.values().iterator();
          while( it.hasNext() ) {
            HFRecord tmpWin = (HFRecord)it.next();
            if( tmpWin.getAbbreviationText().equalsIgnoreCase( name ) ) {
              window = tmpWin;
              break;
            }
          }
        }
        if( window == null ) {
          WDHFRequest req = findRequete( name );
          if( req != null )
            window = req;
        }
      }
    }
    if( isNewWindow && window != null ) setWindow( window , false );
    return window;
  }

  /**
   * Permet de récupérer les informations associé à une valeur symbolique
   * 
   * @param _codePropriete
   *           code de la valeur symbolique à tester
   * @return L'information associée au code demandé (Vide si le code demandé ne
   *         correspond pas à un code symbolique valide)
   */
  @Override public final String getProperty(int _codePropriete)
	{
    // Without a call info, only strict mode asks the handle. That path may open the project
    // database through `getHandleOrDefault`; a failure is reported and the empty result kept.
    CallInfo project = getProject();
    String erreurSqlInfo = "";
    if(project != null)
		{
			switch(_codePropriete)
			{
			case 1071 : 
				erreurSqlInfo = project.file();
				break;
			case 1072 : 
				erreurSqlInfo = project.module();
				break;
			case 1086 : 
				erreurSqlInfo = project.detail();
				break;
			// Builds the error number line, then the message and detail lines, joined with
			// `messages[4]`.
			case 1070 : 
			{
				StringBuffer sb = new StringBuffer("");
				sb.append(StringUtils.formatMessage(messages[8], new String[] { String.valueOf(project
						.errorCode()) })).append(messages[4]);
				sb.append(messages[5]).append(messages[4]).append(project.message())
						.append(messages[4]).append(project.detail());
				erreurSqlInfo = sb.toString();
				break;
			}
			// The fullest form: it adds lines for `messages[6]` and for the name of the WL
			// function currently running in the calling context, before the error number, message
			// and detail.
			case 1089 : 
			{
				StringBuffer sb = new StringBuffer("");
				sb.append(StringUtils.formatMessage(messages[9], new String[] { messages[6] })).append(messages[4]);
				sb.append(StringUtils.formatMessage(messages[10],
						new String[] { WDAppelContexte.getContexte().getNomFonctionWLEnCours() }))
								.append(messages[4]);
				sb.append(StringUtils.formatMessage(messages[8], new String[] { String.valueOf(project
						.errorCode()) })).append(messages[4]);
				sb.append(messages[7]).append(messages[3]).append("\n").append(messages[5])
						.append(messages[4]);
				sb.append(project.message()).append(messages[4]).append(project.detail());
				erreurSqlInfo = sb.toString();
				break;
			}
			case 1090 : 
				erreurSqlInfo = project.extra();
				break;
			case 1091 : 
				erreurSqlInfo = project.origin();
				break;
			case 1073 : 
				erreurSqlInfo = getLastMessage();
				break;
			case 1083 : 
				erreurSqlInfo = String.valueOf(project.line());
				break;
			}
		}
		else
		{
			if(isStrictMode())
			{
				try
				{
					erreurSqlInfo = getHandleOrDefault().fetch(_codePropriete);
				}
				catch (WDDatabaseException e)
				{
					WDErreurManager.reportException(e);
				}
				catch (WDHFException e)
				{
					WDErreurManager.reportException(e);
				}
			}
		}
		
		return erreurSqlInfo;
	}

  /**
   * A connection whose normalized name is already present replaces the earlier one.
   */
  public void addConnection( WDHF_Connexion connection ) {
    String key = StringUtils.normalizeName( connection._getNomConnexion().toLowerCase() );
    connections.put( key , connection );
  }
  
  /**
   * The previous call info is flushed before it is replaced. The new one must be non-null, since
   * its message is sent to the error manager as a non-fatal notice.
   */
  public void setProject( CallInfo callInfo ) {
    if( projectInfo != null )
      projectInfo.flush();
    projectInfo = callInfo;
    WDErreurManager.notifyNonFatal( WDAppelContexte.getContexte(), callInfo.message() );
  }
  
  public void setCurrentWindow( HFRecord wdWindowProxy ) {
    currentWindow = wdWindowProxy;
  }
  
  /**
   * Always sets the current window; with `flag` true the same window also becomes the main window.
   */
  public void setWindow( HFRecord wdWindowProxy, boolean flag ) {
    currentWindow = wdWindowProxy;
    if( flag )
      mainWindow = wdWindowProxy;
  }
  
  public void addRequete( WDHFRequest request ) {
    String key = StringUtils.normalizeName( request.getName().toLowerCase() );
    wdrRequetes.put( key, request );
  }
  
  @Override public boolean isEnabled() {
    return enabled;
  }

  /**
   * Operations 16 to 19 each call a different facade setter with the same trailing arguments true
   * and 0. Any other operation logs `messages[12]` and returns false.
   */
  @Override public boolean compareRubrique( int op, WDObjet dest, WDObjet src ) {
    boolean retour = false;
    switch( op ) {
      case 16: {
        retour = HFConnectionFacade.setRubriqueBoolean( dest, src, true, 0 );
        break;
      }
      case 17: {
        retour = HFConnectionFacade.setRubriqueFlagAlt( dest, src, true, 0 );
        break;
      }
      case 18: {
        retour = HFConnectionFacade.setRubriqueFlag( dest, src, true, 0 );
        break;
      }
      case 19: {
        retour = HFConnectionFacade.setRubriqueFlagOther( dest, src, true, 0 );
        break;
      }
      default: {
        DebugLog.info( messages[12] );
        break;
      }
    }
    return retour;
  }


  /**
   * Opens the database when there is no handle. With a handle and a non-empty filename, it reopens
   * only if `test` fails; an empty filename keeps the handle untested. Errors are reported, and
   * the current handle, possibly null, is returned.
   */
  public HFRemoteService openHandle( String filename ) {
    try {
      if( handle == null )
        handle = HFConnectionFacade.openProjetDatabase( filename );
      else if (! filename.equals(""))
      {
        if (!handle.test())
        	handle = HFConnectionFacade.openProjetDatabase( filename );
      }
    } catch( WDDatabaseException e ) {
      WDErreurManager.reportException( e );
    }
    return handle;
  }
  
  /**
   * The disabled state is only logged; the analysis is loaded either way.
   */
  @Override public void verifyEnabled() {
    DebugLog.logIf( !( isEnabled() ), messages[1] );
    HFConnectionFacade.loadAnalysis( this );
  }
  
  /** The windows here browse no data file, so a button's file action finds none to act on. */
  @Override public boolean executerAction( int action, String fichier, String rubrique ) {
    return false;
  }
  
  public void addWindow( HFRecord window ) {
    String key = StringUtils.normalizeName( window.getName().toLowerCase() );
    queries.put( key, window );
  }
  
  public void setPaused( boolean value ) {
    paused = value;
  }
  
  public String getLastMessage() {
    return lastMessage;
  }
  
  public final void setContextName( String name ) {
    contextName = name;
  }
  
  public void setEnabled( boolean value ) {
    enabled = value;
  }
  
  /**
   * Checks the cache first and loads from the project only on a miss. `loadRequete` caches what it
   * loads, so a second call finds it directly. Returns null when the project has no request of
   * that name.
   */
  public WDHFRequest findRequete( String name ) {
    String key = StringUtils.normalizeName( name.toLowerCase() );
    WDHFRequest request = getRequete( key );
    if( request == null ) {
      request = loadRequete( key );
    }
    return request;
  }
  
  public Iterator requeteIterator() {
    return this.wdrRequetes.values().iterator();
  }
  
  /**
   * Unlike `findWindowByName` and `lookupWindow`, the name is used as a raw key, so it must
   * already be normalized and lowercase.
   */
  public HFRecord findWindow( String name ) {
    HFRecord window = getWindowByKey( name );
    if( window == null ) {
      window = getRequete( name );
    }
    return window;
  }

  public Iterator windowIterator() {
    return queries.values().iterator();
  }
  
  /**
   * The request is registered through `addRequete`, so later lookups hit the cache instead of
   * reloading.
   */
  public WDHFRequest loadRequete( String name ) {
    WDHFRequest request = null;
    WdrRequete requeteWDR = WDProjet.getInstance().getRequeteWDR( name );
    if( requeteWDR != null ) {
      request = new WDHFRequest( requeteWDR );
      addRequete( request );
    }
    return request;
  }
  
  public final boolean isStrictMode() {
    return strictMode;
  }
  
  public WDHFRequest getRequete( String name ) {
    return (WDHFRequest)wdrRequetes.get( name );
  }
  
  /**
   * Clears the call info reference without flushing it; `setProject` is the path that flushes.
   */
  public void reset() {
    projectInfo = null;
    paused = false;
    strictMode = false;
  }
  
  /**
   * Normalizes before lowercasing, the reverse of the order used by the other lookups, then tries
   * windows before requests.
   */
  public HFRecord findWindowByName( String name ) {
    String key = StringUtils.normalizeName( name ).toLowerCase();
    HFRecord window = getWindowByKey( key );
    if( window == null ) {
      window = getRequete( key );
    }
    return window;
  }
  
  public final String getContextName() {
    return contextName;
  }
  
  /**
   * The name is a raw key. The request is released before its entry is removed, and removing an
   * absent key is harmless.
   */
  public void removeRequete( String name ) {
    WDHFRequest request = getRequete( name );
    if( request != null ) {
      try {
        request.release();
      } catch( WDException e ) {
        throw e;
      }
    }
    wdrRequetes.remove( name );
  }
  
  public int getWindowCount() {
    return queries.size();
  }
  
  /**
   * Same raw-key contract as `removeRequete`: the window is released first, then its entry
   * removed.
   */
  public void removeWindow( String key ) {
    HFRecord window = getWindowByKey( key );
    if( window != null ) {
      try {
        window.release();
      } catch( WDException e ) {
        throw e;
      }
    }
    queries.remove( key );
  }
  
  public final void enableStrictMode() {
    strictMode = true;
  }
  
  public HFRecord getWindowByKey( String key ) {
    return (HFRecord)queries.get( key );
  }
  
  public HFRecord getCurrentWindow() {
    return currentWindow;
  }
  
  public WDHFRequest getRequeteByName( String name ) {
    String key = StringUtils.normalizeName( name.toLowerCase() );
    return (WDHFRequest)wdrRequetes.get( key );
  }
  
  public boolean hasHandle() {
    boolean retour = false;
    try {
      retour = ( handle != null );
    } catch( WDException e ) {
      throw e;
    }
    return retour;
  }
  
  public WDHF_Connexion getConnection( String name ) {
    name = StringUtils.normalizeName( name.toLowerCase() );
    return (WDHF_Connexion)connections.get( name );
  }

  public HFRecord lookupWindow(String name) {
    String normalised = StringUtils.normalizeName(name.toLowerCase());
    HFRecord w = getWindowByKey( normalised );
    if (w == null) 
      w = getRequete( normalised );
    return w;
  }

  /**
   * Pre-increment, so the first call returns 1.
   */
  public int nextCounter() {
    return ++counter;
  }

  public HFRecord getWindowExact( String name ) {
    String key = StringUtils.normalizeName( name.toLowerCase() );
    return (HFRecord)queries.get( key );
  }

  public boolean isPaused() {
    return paused;
  }

  public boolean isModeActive() {
    return mode != 0;
  }

  public Iterator getConnections() {
    return this.connections.values().iterator();
  }

  public int getDefaultVersion() {
    return 0;
  }
  
  /**
   * Afterwards the maps are null, so calls such as `getConnection` or `addWindow` throw
   * `NullPointerException`.
   */
  @Override public void release() {
    releaseAll();
  }
  
  public HFRecord getMainWindow() {
    return mainWindow;
  }
  
  /**
   * Opens the project database with an empty filename when no handle exists. Unlike `openHandle`,
   * database errors propagate to the caller, which `getProperty` catches.
   */
  public HFRemoteService getHandleOrDefault() {
    if( handle == null ) {
      handle = HFConnectionFacade.openProjetDatabase( "" );
    }
    return handle;
  }
  
  /**
   * Releases in this order: active connections, windows, requests, the handle, then the call info.
   * An error on one connection is logged with `messages[0]` and the loop continues with the next.
   * If `store` throws `IllegalArgumentException`, it is ignored and the handle stays set; database
   * errors are reported, and other `WDException` errors are turned into a message.
   */
  private void releaseAll()
  {
	Iterator it;
	
	it = connections.values().iterator();
	while (it.hasNext())
	{
		try
		{
			WDHF_Connexion connexion = (WDHF_Connexion) it.next();
			if (connexion.isConnexionActive())
				connexion.release();		
		}
		catch (WDException e)
		{
			DebugLog.error(messages[0], e);
		}
	}
	connections.clear();
	connections = null;
	
	if (queries != null)
	{
		HFRecord wdrequete;
		for (it = queries.values().iterator(); it.hasNext();)
			if ((wdrequete = ((HFRecord) it.next())) != null)
				wdrequete.release();
		queries.clear();
		queries = null;
	}
	
	if (wdrRequetes != null)
	{
		WDHFRequest wdrRequete;
		for (it = wdrRequetes.values().iterator(); it.hasNext();)
			if ((wdrRequete = ((WDHFRequest) it.next())) != null)
				wdrRequete.release();
		wdrRequetes.clear();
		wdrRequetes = null;
	}
	if (handle != null)
	{
		try
		{
			handle.store();
			handle = null;
		} catch (IllegalArgumentException iaEx)
		{
			//Rien
		} catch (WDDatabaseException e)
		{
			WDErreurManager.reportException(e);
		} catch (WDException e)
		{
			WDErreurManager.throwMessage(e.getMessage());
		}
	}
	
	try
	{
		if (projectInfo != null)
		{
			projectInfo.flush();
			projectInfo = null;
		}
		
	} catch (WDException e)
	{
		throw e;
	}
	
	lastMessage = null;
	mainWindow  = null;
	currentWindow = null;
	contextName = null;
  }
  
  /**
   * Null until `setProject` runs, and again after `reset` or `release`; `getProperty` branches on
   * that.
   */
  public CallInfo getProject() {
    return projectInfo;
  }
}
