/*
 * Defines the byte-order marks of UTF-8, UTF-16 and UTF-32 in both byte orders, each paired with a
 * charset name built at class load by decodeChars. Each constructor call records the longest mark
 * length, so a reader knows how many leading bytes to fetch before testing each mark with the
 * inherited startsWith.
 */
package fr.pcsoft.wdjava.framework.conversion;

public final class CharsetInfo extends ByteSequence
{
   /**
    * Declared before the constants so that its zero is assigned first; each constructor call then
    * raises it, ending at 4 from mark lengths 3, 2, 2, 4 and 4.
    */
   private static int maxLength = 0;
   public static final CharsetInfo UTF_8 = new CharsetInfo(new byte[] {-17, -69, -65}, decodeChars(stringToChars("")));
   public static final CharsetInfo UTF_16_LE = new CharsetInfo(new byte[] {-1, -2}, decodeChars(stringToChars("")));
   public static final CharsetInfo UTF_16_BE = new CharsetInfo(new byte[] {-2,  -1}, decodeChars(stringToChars("")));
   /**
    * Begins with the same two bytes as UTF_16_LE, so a buffer matching this mark also matches
    * UTF_16_LE, and this longer mark has to be tested first.
    */
   public static final CharsetInfo UTF_32_LE = new CharsetInfo(new byte[] {-1, -2, 0, 0}, decodeChars(stringToChars("")));
   public static final CharsetInfo UTF_32_BE = new CharsetInfo(new byte[] {0, 0, -2, -1}, decodeChars(stringToChars("")));

   private final String charsetName;
   
   private CharsetInfo(byte[] pBom, String charsetName)
   {
     super(pBom);
     CharsetInfo.maxLength = Math.max(CharsetInfo.maxLength, pBom.length);
     this.charsetName = charsetName;
   }

   public static final int getMaxLength() {
     return CharsetInfo.maxLength;
   }
   
    // Decodage XOR des chaines
    private static String decodeChars( char[] mc )
    {
      int      l = mc.length ;
      char     c ;
      // XORs each char in place with a key chosen by index mod 5, so the input array is altered,
      // and returns the interned result.
      for( int i = 0 ; l > i ; i++ )
      {
        c = mc[i] ;
        int x ;
        switch( i % 5 )
        {
          case 0 : x = 51 ;break;
          case 1 : x = 84 ;break;
          case 2 : x = 81 ;break;
          case 3 : x = 12 ;break;
          case 4 : x = 95 ;break;
          default: x = 95; break;
        }
        mc[i] = (char) ( c ^ x ) ;
      }
      return new String( mc ).intern() ;
    }
    private static char[] stringToChars( String v_string )
    {
      char[]   mChars          = v_string.toCharArray() ;
      // A one-char input gets this extra XOR before decodeChars applies its index-0 key.
      if( mChars.length == 1 )
      {
        // Chaine d'un seul caractere : masque supplementaire
        mChars[0] ^= 95 ;
      }

      return mChars ;
    } 

   public final String getCharsetName()
   {
     return this.charsetName;
   }
   
   public final String toString()
   {
     return getCharsetName();
   }
}
