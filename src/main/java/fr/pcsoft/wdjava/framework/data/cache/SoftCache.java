package fr.pcsoft.wdjava.framework.data.cache;

import fr.pcsoft.wdjava.framework.runtime.DebugLog;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Permets d'encapsuler une <code>HashMap</code> de SoftReference pour permettre un cache de donn?e clefs-valeur.<br>
 * Les valeurs peuvent ?tre lib?r?es par le ramasse-miettes en cas de besoin de m?moire.
 *
 * @param <C> Le type des clefs choisit
 * @param <V> Le type des valeurs associ?es aux clefs.
 */
public class SoftCache<C, V> implements Cache<C, V>
{
  private final HashMap<C, SoftReference<V>> refs;
  private static final String errorMessage = decodeChars( stringToChars( "" ) ) ;

  public SoftCache()
  {
    refs = new HashMap<C, SoftReference<V>>();
  }

  public V get2(C v_name)
  {
    V dom = null;
    if (v_name != null)
    {
      synchronized (this)
      {
        if( refs.containsKey( v_name ) )
        {
            dom = refs.get( v_name ).get() ;
        }
      }
    }
    return dom;
  }

  public V put(C v_name, V v_dom)
  {
    V old = null;
    if ((v_name == null) || (v_dom == null))
    {
      DebugLog.info( errorMessage ) ;
    }
    else
    {
      synchronized (this)
      {
        if( refs.containsKey( v_name ) )
        {
          old = refs.get( v_name ).get();
        }
        refs.put(v_name, new SoftReference<V>(v_dom));
      }
    }
    return old;
  }

  public V remove(C v_name)
  {
    V old = null;
    if (v_name != null)
    {
      synchronized (this)
      {
        if( refs.containsKey( v_name ) )
        {
          old = refs.remove( v_name ).get() ;
        }
      }
    }
    return old;
  }
  
  // Decodage XOR des chaines
  private static String decodeChars( char[] mc )
  {
    int      l = mc.length ;
    char     c ;
    for( int i = 0 ; l > i ; i++ )
    {
      c = mc[i] ;
      int x ;
      switch( i % 5 )
      {
        case 0 : x = 115 ;break;
        case 1 : x = 17 ;break;
        case 2 : x = 115 ;break;
        case 3 : x = 105 ;break;
        case 4 : x = 93 ;break;
        default: x = 93; break;
      }
      mc[i] = (char) ( c ^ x ) ;
    }
    return new String( mc ).intern() ;
  }

  private static char[] stringToChars( String v_string )
  {
    char[]   mChars          = v_string.toCharArray() ;
    if( mChars.length == 1 )
    {
      // Chaine d'un seul caractere : masque supplementaire
      mChars[0] ^= 93 ;
    }

    return mChars ;
  } 
}
