/*
 * Opens raw Android resources by name through ResourceLookup and the current activity. It also
 * checks whether a file's canonical path lies under the external storage directory reported by
 * DeviceInfo.
 */
package fr.pcsoft.wdjava.framework.conversion;

import fr.pcsoft.wdjava.framework.runtime.DebugLog;
import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;
import fr.pcsoft.wdjava.framework.ressource.ResourceLookup;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils
{
   private static final String errorPrefix = decodeChars( stringToChars( "" ) ) ;

   @SuppressWarnings( "resource" )
   public static final InputStream openRawStream(String v_name)
   {
     InputStream ret = null;
     int res = ResourceLookup.getResourceId( v_name ) ;
     // A value of -1 means no resource has that name, and the method then returns null; otherwise
     // the caller owns the buffered stream and must close it.
     if( res != -1 )
     {
       ret = new BufferedInputStream( CurrentActivity.getActivity().getResources().openRawResource( res ) ) ;
     }
     return ret;
   }

   public static final boolean isExcluded(File v_file)
   {
     return false;
   }

   public static final boolean isUnderRoot(File v_file)
   {
     String canonical = "";
     try
     {
        // The canonical form resolves relative segments and links before the prefix test below.
        canonical = v_file.getCanonicalPath();
     }
     catch ( IOException e )
     {
       // On failure the error is logged and canonical stays empty, so the prefix test then passes
       // only if the root path is empty as well.
       DebugLog.error( errorPrefix + v_file.getPath(), e );
     }
     String root = DeviceInfo.getExternalStorageDir().getPath() ;
     return canonical.toLowerCase().startsWith( root );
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
        // Same cyclic XOR scheme as the other classes, but with its own five keys; the array is
        // changed in place.
        switch( i % 5 )
        {
          case 0 : x = 68 ;break;
          case 1 : x = 39 ;break;
          case 2 : x = 36 ;break;
          case 3 : x = 56 ;break;
          case 4 : x = 97 ;break;
          default: x = 97; break;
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
        mChars[0] ^= 97 ;
      }

      return mChars ;
    } 

}
