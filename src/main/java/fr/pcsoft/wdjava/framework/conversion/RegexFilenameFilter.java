/*
 * Accepts file names whose whole text matches a pattern converted by StringUtils.toRegex,
 * case-insensitively and with dot matching line breaks; the directory argument is ignored.
 */
package fr.pcsoft.wdjava.framework.conversion;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public class RegexFilenameFilter implements FilenameFilter
{
   String label   = "" ;
   Pattern pattern ;
   
   public RegexFilenameFilter(String v_pattern)
   {
     pattern = Pattern.compile(StringUtils.toRegex(v_pattern, true), Pattern.DOTALL | Pattern.CASE_INSENSITIVE);
   }

   public boolean accept(File v_dir, String v_name)
   {
      return pattern.matcher(v_name).matches();
   }
}
