package fr.pcsoft.wdjava.framework.data.cache;

import fr.pcsoft.wdjava.framework.runtime.DebugLog;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map.Entry;

/**
 * Permets d'encapsuler une <code>LinkedHashMap</code> de mani?re ? fournir un m?canisme de cache de donn?e.<br>
 * <br>
 * Elle fonctionne par une limitation sur le nombre (par d?faut) de paire cl?-valeur.
 *
 * @param <C> le type des valeurs cl?
 * @param <V> le type de valeurs associ?es
 */
public class LruCache<C, V> implements Cache<C, V>
{
  private final LinkedHashMap<C, V> map;
  private int currentSize = 0;
  private int maxSize     = 0;
  private static final String messages[] = {"",
                                            "",
                                            ""};

  public LruCache(int maxSize)
  {
    DebugLog.logIf( maxSize > 0, messages[0] ) ;
    this.maxSize = maxSize;
    this.map = new LinkedHashMap<C, V>(0, 0.75f, true);
  }

  private void evict()
  {
    C clef ;
    V donnees ;
    while (true)
    {
      synchronized (this)
      {
        if( ( this.currentSize >= 0 && (!this.map.isEmpty() || this.currentSize == 0) ) )
        {
          if( ( this.currentSize <= this.maxSize || this.map.isEmpty() ) )
          {
            return;
          }
          Iterator<Entry<C, V>> iter = this.map.entrySet().iterator();
          Entry<C, V> lru = iter.next();
          clef = lru.getKey();
          donnees = lru.getValue();
          this.map.remove(clef);
          this.currentSize -=
                              sizeOf( clef, donnees );
        }
        else
        {
          DebugLog.info( messages[1] ) ;
          // Des incoh?rences sont apparues dans la taille du cache, on le reset
          this.currentSize = 0;
          // On reset le contenu du cache
          this.map.clear();
          return;
        }
      }
      // On avertit que l'entr?e est supprim?e
      entryRemoved(donnees);
    }
  }
  
  /**
   * Permett de r?cup?rer une valeur ? partir de sa cl?
   *
   * @param v_cle une cl?
   * @return la valeur associ?e, si pr?sente, ou <code>null</code> sinon
   */
  public V get2(C v_cle)
  {
    V donnees;
    if (v_cle == null)
    {
      donnees = null;
    }
    else
    {
      synchronized (this)
      {
        donnees = this.map.get( v_cle ) ;
      }
    }
    return donnees;
  }

  /**
   * Permets d'associer une valeur ? une cl?.
   *
   * @param v_cle une cl?
   * @param v_value une valeur
   * @return la valeur initialement associ?e
   */
  public V put(C v_cle, V v_value)
  {
    V previous;
    if ((v_cle == null) || (v_value == null))
    {
      DebugLog.info( messages[2] ) ;
      previous = null;
    }
    else
    {
      synchronized (this)
      {
        this.currentSize += Math.abs( sizeOf( v_cle, v_value ) );
        previous = this.map.put(v_cle, v_value);
        if (previous != null)
        {
          this.currentSize -= Math.abs( sizeOf( v_cle, previous ) ) ;
        }
      }
      if (previous != null)
      {
        entryRemoved(previous);
      }
      evict();
    }
    return previous;
  }

  /**
   * Taille d'une entr?e dans le cache. Par d?faut, chaque paire cl?-valeur compte pour 1.
   *
   * @param key la cl?
   * @param v_value l'objet dont la taille doit ?tre calcul?e
   * @return <code>1</code>
   */
  protected int sizeOf(C key, V v_value)
  {
    return 1;
  }

  /**
   * Supprime la paire cl?-valeur associ?e en donnant la cl?.
   *
   * @param v_cle une cl?
   * @return la valeur dissoci?e, <code>null</code> si aucune n'?tait pr?sente
   */
  public V remove(C v_cle)
  {
    V previous;
    if (v_cle == null)
    {
      previous = null;
    }
    else
    {
      synchronized (this)
      {
        previous = this.map.remove( v_cle ) ;
        if (previous != null)
        {
          this.currentSize -= sizeOf( v_cle, previous ) ;
        }
      }
      if (previous != null)
      {
        entryRemoved(previous);
      }
    }
    return previous;
  }

  /**
   * Appel?e lorsqu'une valeur est retir?e ou remplac?e dans le cache.
   * Ne fait rien par d?faut.
   *
   * @param v_oldValue la valeur retir?e
   */
  protected void entryRemoved(V v_oldValue)
  {
  }
  
  static
  {
    for (int i = 0, c = messages.length; i < c; i++ )
    {
      messages[i] = decodeChars( stringToChars( messages[i] ) ) ;
    }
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
        case 0 : x = 70 ;break;
        case 1 : x = 3 ;break;
        case 2 : x = 15 ;break;
        case 3 : x = 89 ;break;
        case 4 : x = 59 ;break;
        default: x = 59; break;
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
      mChars[0] ^= 59 ;
    }

    return mChars ;
  } 
}
