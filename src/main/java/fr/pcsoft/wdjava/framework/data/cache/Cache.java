package fr.pcsoft.wdjava.framework.data.cache;

/**
 * Interface cache g?n?rique associant une valeur ? une cl?
 *
 * @param <C> Le type de la cl?
 * @param <V> Le type de la valeur
 */
public interface Cache<C, V>
{
  /**
   * Permets de r?cup?rer une valeur ? partir de sa cl?
   *
   * @param v_name une cl?
   * @return la valeur associ?e, si pr?sente, ou <code>null</code> sinon
   */
  public V get2( C v_name ) ;

  /**
   * Permets d'associer une valeur ? une cl?.
   *
   * @param v_name une cl?
   * @param v_dom une valeur
   * @return la valeur initialement associ?e
   */
  public V put( C v_name, V v_dom ) ;

  /**
   * Permets de supprimer une paire valeur ? partir de sa cl?.
   *
   * @param v_name une cl?
   * @return la valeur dissoci?e
   */
  public V remove( C v_name ) ;
}
