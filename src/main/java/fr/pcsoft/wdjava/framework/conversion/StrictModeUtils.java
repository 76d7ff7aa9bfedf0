package fr.pcsoft.wdjava.framework.conversion;

import android.os.StrictMode;

public class StrictModeUtils
{

   /** 
    * Permets d'?viter de se prendre les warnings Android de violation dans les r?gles de "bonne utilisation" de ses objets
    * en suspendent ce comportement
    */
   public static final void allowAllPolicy()
   {
     StrictMode.setThreadPolicy( new StrictMode.ThreadPolicy.Builder().permitAll().build() ) ;
   }

}
