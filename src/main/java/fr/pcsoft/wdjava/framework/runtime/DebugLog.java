/*
 * Writes timestamped debug, error and stack-trace lines to standard output and standard error. All
 * output is switched on or off once, at class load, by checking whether a marker file exists, and
 * that choice is never revisited. Each public logger tests this flag before building any text, so
 * disabled logging costs only one boolean check.
 */
package fr.pcsoft.wdjava.framework.runtime;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DebugLog {
   private static final String[] strings;
   private static final boolean enabled;
   /**
    * Created on first use by timestamp and then reused for every later line.
    */
   private static SimpleDateFormat dateFormat;
   public static final String banner;

   static {
      String[] values = new String[8];
      banner = decode(toChars(""));
      values[0] = decode(toChars(""));
      values[1] = decode(toChars(""));
      values[2] = decode(toChars(""));
      values[3] = decode(toChars(""));
      values[4] = decode(toChars(""));
      values[5] = decode(toChars(""));
      values[6] = decode(toChars(""));
      values[7] = decode(toChars(""));
      strings = values;
      enabled = hasDebugFile();
      dateFormat = null;
   }

   private static final String timestamp() {
      if (dateFormat == null) {
         dateFormat = new SimpleDateFormat(strings[6]);
      }

      return dateFormat.format(new Date(System.currentTimeMillis()));
   }

   public static final void info(String message) {
      // Passing false means an info message is never suppressed by the caller flag.
      logIf(false, message);
   }

   public static final void error(String message, Exception exception) {
      printException(message, exception);
   }

   /**
    * Goes to System.err, unlike the other loggers, and prints every frame of the given stack.
    */
   public static final void printStack(String message, StackTraceElement[] stack) {
      if (enabled) {
         System.err.println(strings[4] + timestamp() + strings[2] + message);
         if (stack != null) {
            int i = 0;

            for (int length = stack.length; i < length; ++i) {
               System.err.println(stack[i]);
            }
         }
      }

   }

   /**
    * Prints message unless suppressed is true or logging is disabled.
    */
   public static final void logIf(boolean suppressed, String message) {
      if (enabled && !suppressed) {
         System.out.println(strings[5] + timestamp() + strings[2] + message);
      }

   }

   /**
    * Prints the exception's class, its message and only the top stack frame, not the whole trace.
    */
   public static final void printException(String message, Exception exception) {
      if (enabled) {
         System.out.println(strings[4] + timestamp() + strings[2] + message);
         if (exception != null) {
            System.out.println(strings[3] + exception.getClass());
            System.out.println(strings[1] + exception.getMessage());
            if (exception.getStackTrace() != null) {
               System.out.println(strings[0] + exception.getStackTrace()[0]);
            }
         }
      }

   }

   public static final boolean isEnabled() {
      return enabled;
   }

   // Logging is enabled only when the marker file exists
   private static final boolean hasDebugFile() {
      return (new File(strings[7])).exists();
   }

   // XOR-decodes an obfuscated string constant
   private static String decode(char[] chars) {
      int length = chars.length;

      // Uses the same cycling five-key XOR scheme as ResourceLookup, but with its own key values.
      for (int i = 0; length > i; ++i) {
         char current = chars[i];
         int key;
         switch (i % 5) {
            case 0:
               key = 121;
               break;
            case 1:
               key = 5;
               break;
            case 2:
               key = 112;
               break;
            case 3:
               key = 5;
               break;
            default:
               key = 109;
         }

         chars[i] = (char)(current ^ key);
      }

      return (new String(chars)).intern();
   }

   private static char[] toChars(String value) {
      char[] chars = value.toCharArray();
      // A single character gets the extra XOR with the index-4 key.
      if (chars.length == 1) {
         chars[0] = (char)(chars[0] ^ 109);
      }

      return chars;
   }
}
