/*
 * Holds a fixed byte prefix and tests whether a buffer begins with it; subclasses pass the bytes
 * through the protected constructor, which stores the array as given, while copyBytes hands out
 * copies.
 */
package fr.pcsoft.wdjava.framework.conversion;

public class ByteSequence
{
   private final byte[] bytes;

   protected ByteSequence(byte[] bytes)
   {
     this.bytes = bytes;
   }

   /**
    * True only when pBuf is non-null, at least as long as the stored bytes, and equal to them on
    * that many leading bytes; an empty sequence therefore matches any non-null buffer.
    */
   public final boolean startsWith(byte[] pBuf)
   {
      boolean res = false;
      if (pBuf != null)
      {
        if (pBuf.length >= this.bytes.length)
        {
          res = true;
          int l = this.bytes.length;
          for (int i = 0 ; l > i ; i++ )
          {
            if (this.bytes[i] != pBuf[i])
            {
              res = false;
              break;
            }
          }
        }
      }
      return res;
   }

   public final byte[] copyBytes()
   {
     byte[] res = new byte[this.bytes.length];
     System.arraycopy(this.bytes, 0, res, 0, this.bytes.length);
     return res;
   }

   public final int length()
   {
     return this.bytes.length;
   }
}
