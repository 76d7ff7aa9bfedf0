/*
 * Runs a subclass's doRun and, on OutOfMemoryError, logs a message, asks the JVM to collect
 * garbage and tries doRun exactly once more; a second failure is passed to
 * WDErreurManager.throwMessage. Both messages come from the ma table, which the static block
 * decodes in place when the class initializes, before any instance can run.
 */
package fr.pcsoft.wdjava.framework.conversion;

import fr.pcsoft.wdjava.framework.runtime.DebugLog;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public abstract class OomRetryTask
{
   private static final String[] ma = {"",
                                       ""};
   
   public final void runWithRetry()
   {
      try
      {
         // doRun can be entered twice, so any work it finished before the first error is not
         // rolled back and must tolerate being repeated.
         doRun();
      }
      catch( OutOfMemoryError oome )
      {
         DebugLog.info( ma[0] ) ;
         // On peut tenter de r?cup?rer
         System.gc() ;
         // System.gc is only a request, so the retry runs whether or not any memory was reclaimed.
         try
         {
            doRun();
         }
         catch( OutOfMemoryError oome2 )
         {
            WDErreurManager.throwMessage( WDMSG.getPlainMessage( ma[1] ) ) ;
         }
      }
   }

   protected abstract void doRun();
   
   static
   {
     for (int i = 0, c = ma.length; i < c; i++ )
     {
       ma[i] = decodeChars( stringToChars( ma[i] ) ) ;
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
         case 0 : x = 39 ;break;
         case 1 : x = 125 ;break;
         case 2 : x = 89 ;break;
         case 3 : x = 71 ;break;
         case 4 : x = 4 ;break;
         default: x = 4; break;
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
       mChars[0] ^= 4 ;
     }

     return mChars ;
   } 
}
