/*
 * Base for date tests keyed by a string: subclasses implement matches on a PackedDate, and
 * equality and hashing depend only on the key, so matchers of different subclasses with equal keys
 * are equal.
 */
package fr.pcsoft.wdjava.framework.conversion;

abstract class DateMatcher
{
   protected String key = "";

   public DateMatcher(String key)
   {
      this.key = key;
   }
   
   public abstract boolean matches(PackedDate v_packedDate);

   public boolean equals(Object o)
   {
      if(o instanceof DateMatcher) {
         return ((DateMatcher)o).key.equals(key);
      }
      return super.equals(o);
   }

   public int hashCode()
   {
      return key.hashCode();
   }
}
