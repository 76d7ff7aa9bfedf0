/*
 * Maps resource names to raw resource ids and serves those resources as streams, URIs, drawables
 * or extracted files. Names are recorded case-insensitively through register, and getResourceId
 * resolves every later lookup, so a name must be registered before extract, openStream or getUri
 * can find it. Extraction rewrites a known destination prefix into a device directory, then copies
 * the raw resource there in chunks. Errors are either wrapped in FrameworkException2 or sent to
 * DebugLog, depending on the method.
 */
package fr.pcsoft.wdjava.framework.ressource;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.webkit.URLUtil;

import fr.pcsoft.wdjava.framework.conversion.DeviceInfo;
import fr.pcsoft.wdjava.framework.conversion.FileUtil;
import fr.pcsoft.wdjava.framework.conversion.StringUtils;
import fr.pcsoft.wdjava.framework.exception.FrameworkException2;
import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class ResourceLookup {
   private static final String internalPrefix;
   private static final String cachePrefix;
   private static final String externalPrefix;
   private static final String[] strings;
   /**
    * Holds lower-cased names mapped to resource ids; register fills it and getResourceId reads it.
    */
   private static final HashMap<String, Integer> idMap;

   static {
      String[] values = new String[8];
      internalPrefix = decode(toChars(""));
      cachePrefix = decode(toChars(""));
      externalPrefix = decode(toChars(""));
      values[0] = decode(toChars(""));
      values[1] = decode(toChars(""));
      values[2] = decode(toChars(""));
      values[3] = decode(toChars(""));
      values[4] = decode(toChars(""));
      values[5] = decode(toChars(""));
      values[6] = decode(toChars(""));
      values[7] = decode(toChars(""));
      strings = values;
      idMap = new HashMap<>();
   }

   /**
    * Returns the id registered for name, or -1 when none exists; a null name throws
    * NullPointerException.
    */
   public static final int getResourceId(String name) {
      try {
         if (idMap == null) {
            return -1;
         }

         // If the query starts with strings[4], that prefix is removed, so a prefixed name and a
         // bare name find the same entry.
         if (name.startsWith(strings[4])) {
            name = name.substring(strings[4].length());
         }

         // Lower-casing here and in register makes lookups ignore case.
         Integer id = idMap.get(name.toLowerCase());
         if (id != null) {
            return id;
         }
      } catch (Resources.NotFoundException e) {
         throw e;
      }

      return -1;
   }

   public static final void register(String name, int id, String destination) {
      try {
         // Registering an existing name again replaces its id.
         idMap.put(name.toLowerCase(), new Integer(id));
         // Extraction only runs when a destination is given, and a failed extraction is logged
         // instead of being thrown to the caller.
         if (!StringUtils.isEmpty(destination)) {
            try {
               extract(name, destination);
            } catch (FrameworkException2 e) {
               DebugLog.error(strings[1] + name, e);
            }
         }
      } catch (Resources.NotFoundException e) {
         throw e;
      }

   }

   /**
    * Copies the registered raw resource to destination. Throws FrameworkException2 when the name
    * is unregistered, the resource is missing or an I/O step fails.
    */
   public static final void extract(String name, String destination) throws FrameworkException2 {
      int resourceId = getResourceId(name);
      if (resourceId == -1) {
         throw new FrameworkException2(WDMSG.getMessageWithArg(strings[7], name), WDMSG.getPlainMessage(strings[6]));
      } else {
         BufferedInputStream input = null;
         BufferedOutputStream output = null;

         try {
            // An empty destination makes the resource name itself the target path.
            if (destination.equals("")) {
               destination = name;
            } else {
               // Replace a known directory prefix with the matching device directory
               for(int i = 0; i < 3; ++i) {
                  String prefix = "";
                  File directory = null;
                  switch (i) {
                     case 1:
                        prefix = externalPrefix;
                        directory = DeviceInfo.getDatabaseDir();
                        break;
                     case 2:
                        prefix = cachePrefix;
                        directory = DeviceInfo.getExternalStorageDir();
                        break;
                     default:
                        prefix = internalPrefix;
                        directory = DeviceInfo.getFilesDirectory();
                  }

                  if (destination.startsWith(prefix)) {
                     String directoryPath = "";
                     if (directory != null) {
                        directoryPath = FileUtil.trimTrailingSeparator(directory.getPath());
                     }

                     destination = StringUtils.replace(destination, prefix, directoryPath);
                     break;
                  }
               }
            }

            Resources resources = CurrentActivity.getCurrent().getResources();
            InputStream rawStream = resources.openRawResource(resourceId);
            File file = FileUtil.resolveFile(destination);
            // When the target is an existing directory, the file is created inside it, named from
            // part of the resource name.
            if (file.exists() && file.isDirectory()) {
               file = new File(file, FileUtil.extractPathPart(name, 12));
            }

            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
               parent.mkdirs();
            }

            // If the file already exists, FileOutputStream truncates it, so the old content is
            // replaced and not appended to.
            file.createNewFile();
            input = new BufferedInputStream(rawStream);
            output = new BufferedOutputStream(new FileOutputStream(file));
            byte[] buffer = new byte[4096];

            // Copies in 4096-byte chunks until read reports no more data, then flushes and
            // returns; the finally block still runs after this return.
            while(true) {
               int read = input.read(buffer);
               if (read <= 0) {
                  output.flush();
                  return;
               }

               output.write(buffer, 0, read);
            }
         } catch (IOException e) {
            throw new FrameworkException2(WDMSG.getMessageWithArg(strings[7], name), e.getMessage());
         } catch (Resources.NotFoundException e) {
            throw new FrameworkException2(WDMSG.getMessageWithArg(strings[7], name), WDMSG.getPlainMessage(strings[6]));
         } finally {
            // Both streams are closed whatever the outcome, and errors while closing are ignored.
            if (output != null) {
               try {
                  output.close();
               } catch (IOException e) {
               }
            }

            if (input != null) {
               try {
                  input.close();
               } catch (IOException e) {
               }
            }

         }

      }
   }

   /**
    * Returns an open raw-resource stream, which the caller must close, or null when the name is
    * unregistered or opening fails.
    */
   public static final InputStream openStream(String name) {
      int resourceId = getResourceId(name);
      if (resourceId >= 0) {
         try {
            Resources resources = CurrentActivity.getCurrent().getResources();
            return resources.openRawResource(resourceId);
         } catch (Exception e) {
            DebugLog.error(strings[0] + name, e);
         }
      }

      return null;
   }

   /**
    * Tries three sources in turn: a registered resource with a positive id, then a network URL
    * returned as given, then an existing local file. Returns null when none applies.
    */
   public static final Uri getUri(String name) {
      Uri uri = null;
      int resourceId = getResourceId(name);
      if (resourceId > 0) {
         try {
            // The URI is built from strings[5], the project's root package and the numeric id.
            uri = Uri.parse(strings[5] + WDProjet.getInstance().getPackageRacine() + "" + resourceId);
         } catch (Resources.NotFoundException e) {
            throw e;
         }
      } else {
         try {
            if (URLUtil.isNetworkUrl(name)) {
               return Uri.parse(name);
            }
         } catch (Resources.NotFoundException e) {
            throw e;
         }

         File file = FileUtil.resolveFile(name);

         try {
            if (file.exists()) {
               uri = Uri.fromFile(file);
            }
         } catch (Resources.NotFoundException e) {
            throw e;
         }
      }

      return uri;
   }

   public static final Drawable getDrawable(String name) {
      Drawable drawable = null;
      Resources resources = CurrentActivity.getCurrent().getResources();
      // The lookup name is formatted from strings[3] with the root package and name. With null
      // type and package arguments, getIdentifier needs a fully qualified name and returns 0 when
      // nothing matches.
      int identifier = resources.getIdentifier(StringUtils.format(strings[3], new String[]{WDProjet.getInstance().getPackageRacine(), name}), null, null);
      if (identifier > 0) {
         try {
            drawable = resources.getDrawable(identifier);
         } catch (Resources.NotFoundException e) {
            throw e;
         }
      } else {
         // A drawable that is not found is only logged at info level, and null is returned.
         DebugLog.info(strings[2] + name);
      }

      return drawable;
   }

   // XOR-decodes an obfuscated string constant
   private static String decode(char[] chars) {
      // Each character is XORed with a key picked by its index modulo 5, so the key pattern
      // repeats every five characters.
      int length = chars.length;

      for (int i = 0; length > i; ++i) {
         char current = chars[i];
         int key;
         switch (i % 5) {
            case 0:
               key = 121;
               break;
            case 1:
               key = 3;
               break;
            case 2:
               key = 89;
               break;
            case 3:
               key = 81;
               break;
            default:
               key = 108;
         }

         chars[i] = (char)(current ^ key);
      }

      // Interning returns a shared canonical instance for equal decoded strings.
      return (new String(chars)).intern();
   }

   private static char[] toChars(String value) {
      char[] chars = value.toCharArray();
      // A one-character input gets an extra XOR with the same key decode applies at index 4.
      if (chars.length == 1) {
         chars[0] = (char)(chars[0] ^ 108);
      }

      return chars;
   }
}
