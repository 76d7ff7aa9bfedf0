/*
 * Gives rough memory sizes in bytes for values identified by an integer type code, for strings and
 * for byte arrays, all built from fixed per-object constants.
 */
package fr.pcsoft.wdjava.framework.conversion;

public class SizeUtils
{
   // Taille connue d'un objet en JAVA (pour architecture 32 bits)
   public static final int TAILLE_REFERENCE  = 4;
   public static final int TAILLE_OBJECT     = 8;
   /**
    * Each boxed value counts an 8-byte header plus 8 bytes, except TAILLE_BYTE, which adds 4;
    * TAILLE_DATE is 8 + TAILLE_LONG = 24.
    */
   public static final int TAILLE_BOOLEAN    = TAILLE_OBJECT  + 8 ;
   public static final int TAILLE_BYTE       = TAILLE_OBJECT  + 4 ;
   public static final int TAILLE_SHORT      = TAILLE_OBJECT  + 8 ;
   public static final int TAILLE_INTEGER    = TAILLE_OBJECT  + 8 ;
   public static final int TAILLE_LONG       = TAILLE_OBJECT  + 8 ;
   public static final int TAILLE_DOUBLE     = TAILLE_OBJECT  + 8 ;
   public static final int TAILLE_FLOAT      = TAILLE_OBJECT  + 8 ;
   public static final int TAILLE_BIGINTEGER = 56;
   public static final int TAILLE_BIGDECIMAL = 72;
   public static final int TAILLE_DATE       = TAILLE_OBJECT  + TAILLE_LONG;
   public static final int TAILLE_TIMESTAMP  = TAILLE_DATE;
   public static final int TAILLE_TIME       = TAILLE_DATE;


   // Taille estimee en memoire d'une valeur selon son type
   public static int getTypeSize( int typeWL )
   {
      // Several codes share a case group and therefore a size; any code not listed falls through
      // to return 0.
      switch( typeWL )
      {
         case 1:
         case 4:
         case 8:
         case 16:
         case 19:
         case 28:
         case 30:
         case 37:
         case 111:
             return TAILLE_REFERENCE;
         case 5:
         case 9:
         case 14:
            return  TAILLE_OBJECT;
         case 10:
             return 10;
         case 12:
             return TAILLE_OBJECT;
         case 17:
         case 81:
             return 1;
         case 24:
             return 9;
         case 25:
             return 10;
         case 26:
             return TAILLE_OBJECT;
         case 27:
             return TAILLE_OBJECT;
      }

      // La taille de l'objet n'est pas connue
      return  0 ;
   }

   public static long getStringSize(String v_value) 
   {
     // Header, length field and reference plus two bytes per char and 10 more, that is 8 + 16 + 4
     // + 2n + 10, so a 3-char string gives 44 and null gives 0.
     return v_value == null ? 0 : TAILLE_OBJECT + TAILLE_INTEGER + TAILLE_REFERENCE + v_value.length() * 2 + 10 ;
   }

   public static long getByteArraySize(byte[] v_pData)
   {
      // Adds 8 + 4 + 2 to one byte per element, so a 10-byte array gives 24; the array must not be
      // null, because its length is read.
      return TAILLE_OBJECT + TAILLE_REFERENCE + 2 + v_pData.length  ;   
   }
}
