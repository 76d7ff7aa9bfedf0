/*
 * Exposes FTP operations as static functions that return framework value types (WDChaine,
 * WDBooleen, WDEntier, WDEntier8). Every function that touches a connection follows the same
 * sequence: open an execution context named by an entry of STRINGS, call SessionManager, and close
 * the context in a finally block so it is closed on success, on error and on early return. A
 * SessionException is reported through WDErreurManager as non-fatal and turned into a sentinel
 * result, so callers get a value instead of an exception. Short overloads only fill in defaults
 * and delegate to the fullest overload.
 */
package fr.pcsoft.wdjava.api.WDCOM;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ftp.SessionManager;
import fr.pcsoft.wdjava.framework.ftp.SessionException;
import fr.pcsoft.wdjava.framework.Marker;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.execution.ContexteFonction;
import fr.pcsoft.wdjava.framework.conversion.NumberPadder;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class WDAPIFtp {
   /**
    * Sixteen names built once during class initialization by running each literal through toChars
    * and then decode. They are used only by index: overloads of one function share an index, so
    * all of them open the context under the same name. Entry 5 also serves as the failure result
    * of ftpAttribut(int, String).
    */
   private static final String[] STRINGS = {decode(toChars("")), decode(toChars("")),
           decode(toChars("")), decode(toChars("")), decode(toChars("")),
           decode(toChars("")), decode(toChars("")), decode(toChars("")),
           decode(toChars("")), decode(toChars("")),
           decode(toChars("")), decode(toChars("")),
           decode(toChars("")), decode(toChars("")),
           decode(toChars("")), decode(toChars(""))};

   /**
    * Takes no connection or path, so the value comes from SessionManager alone. No
    * SessionException is caught here; anything thrown reaches the caller after the context is
    * closed.
    */
   public static WDChaine ftpAttribut() {
      WDContexte contexte = ContexteFonction.beginExecution(STRINGS[4]);

      try {
         return new WDChaine(SessionManager.getLastAttributes());
      } finally {
         contexte.finExecFoncWL();
      }
   }

   /**
    * On failure this returns STRINGS[5] rather than an empty string. The return inside the catch
    * still runs the finally block first.
    */
   public static WDChaine ftpAttribut(int connection, String path) {
      WDContexte contexte = ContexteFonction.beginExecution(STRINGS[4]);

      WDChaine result;
      try {
         result = new WDChaine(SessionManager.getAttributes(connection, path));
      } catch (SessionException exception) {
         WDErreurManager.notifyNonFatal(contexte, exception.getMessage(), exception.getDetail());
         result = new WDChaine(STRINGS[5]);
         return result;
      } finally {
         contexte.finExecFoncWL();
      }

      return result;
   }

   /**
    * Passes a new WDChaine as the response argument, so sendCommand always receives a non-null
    * response object even when the caller does not want the reply.
    */
   public static WDBooleen ftpCommande(int connection, String command) {
      return ftpCommande(connection, command, new WDChaine());
   }

   public static WDBooleen ftpCommande(int connection, String command, WDObjet response) {
      WDContexte contexte = ContexteFonction.beginExecution(STRINGS[0]);

      WDBooleen result;
      try {
         result = new WDBooleen(SessionManager.sendCommand(connection, command, response));
      } catch (SessionException exception) {
         WDErreurManager.notifyNonFatal(contexte, exception.getMessage(), exception.getDetail());
         return new WDBooleen(false);
      } finally {
         contexte.finExecFoncWL();
      }

      return result;
   }

   public static WDBooleen ftpCommande(int connection, String command, WDObjet response, WDObjet output) {
      return ftpCommande(connection, command, response, output, 0, null);
   }

   public static WDBooleen ftpCommande(int connection, String command, WDObjet response, WDObjet output, int option) {
      return ftpCommande(connection, command, response, output, option, null);
   }

   /**
    * Converts the optional payload into bytes before the transfer. When data is null, bytes stays
    * null and transfer receives null.
    */
   public static WDBooleen ftpCommande(int connection, String command, WDObjet response, WDObjet output, int option, WDObjet data) {
      WDContexte contexte = ContexteFonction.beginExecution(STRINGS[0]);
      byte[] bytes = null;

      WDBooleen result;
      try {
         if (data != null) {
            // A binary memo is passed as its raw bytes. Any other value is read as a string and
            // encoded by NumberPadder.getBytesDefault, so text and binary payloads arrive in the
            // same byte[] form.
            if (data.isMemoBinaire()) {
               bytes = data.getDonneeBinaire();
            } else {
               bytes = NumberPadder.getBytesDefault(data.getString());
            }
         }

         result = new WDBooleen(SessionManager.transfer(connection, command, response, output, option, bytes));
      } catch (SessionException exception) {
         WDErreurManager.notifyNonFatal(contexte, exception.getMessage(), exception.getDetail());
         return new WDBooleen(false);
      } finally {
         contexte.finExecFoncWL();
      }

      return result;
   }

   /**
    * Defaults are port 21 (the standard FTP control port), passive mode true and a timeout of 20.
    * The timeout is passed through unchanged, and its unit is whatever SessionManager.open
    * expects.
    */
   public static WDEntier ftpConnecte(String host) {
      return ftpConnecte(host, "", "", 21, true, 20);
   }

   public static WDEntier ftpConnecte(String host, String user) {
      return ftpConnecte(host, user, "", 21, true, 20);
   }

   public static WDEntier ftpConnecte(String host, String user, String password) {
      return ftpConnecte(host, user, password, 21, true, 20);
   }

   public static WDEntier ftpConnecte(String host, String user, String password, int port) {
      return ftpConnecte(host, user, password, port, true, 20);
   }

   public static WDEntier ftpConnecte(String host, String user, String password, int port, boolean passive) {
      return ftpConnecte(host, user, password, port, passive, 20);
   }

   public static WDEntier ftpConnecte(String host, String user, String password, int port, boolean passive, int timeout) {
      WDContexte contexte = ContexteFonction.beginExecution(STRINGS[13]);

      WDEntier result;
      try {
         result = new WDEntier(SessionManager.open(host, user, password, port, passive, timeout));
      } catch (SessionException exception) {
         WDErreurManager.notifyNonFatal(contexte, exception.getMessage(), exception.getDetail());
         // Because -1 is the failure sentinel, callers must check for -1 before passing the result
         // as a connection number to the other functions here.
         return new WDEntier(-1);
      } finally {
         contexte.finExecFoncWL();
      }

      return result;
   }

   public static WDChaine ftpDate() {
      return ftpDate(0);
   }

   /**
    * Reads SessionManager state with no connection argument and catches nothing, like
    * ftpAttribut(). An option of 0 is what the no-argument overload supplies.
    */
   public static WDChaine ftpDate(int option) {
      WDContexte contexte = ContexteFonction.beginExecution(STRINGS[2]);

      WDChaine result;
      try {
         result = new WDChaine(SessionManager.getLastText(option));
      } finally {
         contexte.finExecFoncWL();
      }

      return result;
   }

   public static WDChaine ftpDate(int connection, String path) {
      return ftpDate(connection, path, 0);
   }

   public static WDChaine ftpDate(int connection, String path, int option) {
      WDContexte contexte = ContexteFonction.beginExecution(STRINGS[2]);

      WDChaine result;
      try {
         result = new WDChaine(SessionManager.getText(connection, path, option));
      } catch (SessionException exception) {
         WDErreurManager.notifyNonFatal(contexte, exception.getMessage(), exception.getDetail());
         // Failure yields an empty string, so an empty result cannot tell an error apart from an
         // empty reply.
         return new WDChaine("");
      } finally {
         contexte.finExecFoncWL();
      }

      return result;
   }

   /**
    * Returns false both when disconnect reports false and when it throws.
    */
   public static WDBooleen ftpDeconnecte(int connection) {
      WDContexte contexte = ContexteFonction.beginExecution(STRINGS[10]);

      WDBooleen result;
      try {
         result = new WDBooleen(SessionManager.disconnect(connection));
      } catch (SessionException exception) {
         WDErreurManager.notifyNonFatal(contexte, exception.getMessage(), exception.getDetail());
         return new WDBooleen(false);
      } finally {
         contexte.finExecFoncWL();
      }

      return result;
   }

   public static WDBooleen ftpEnvoie(int connection, String source, String destination) {
      return ftpEnvoie(connection, source, destination, null, 0);
   }

   public static WDBooleen ftpEnvoie(int connection, String source, String destination, Marker callback) {
      return ftpEnvoie(connection, source, destination, callback, 0);
   }

   /**
    * The callback may be null, which the shorter overloads pass. The option defaults to 0. Success
    * is whatever uploadFile returns.
    */
   public static WDBooleen ftpEnvoie(int connection, String source, String destination, Marker callback, int option) {
      WDContexte contexte = ContexteFonction.beginExecution(STRINGS[3]);

      WDBooleen result;
      try {
         result = new WDBooleen(SessionManager.uploadFile(connection, source, destination, callback, option));
      } catch (SessionException exception) {
         WDErreurManager.notifyNonFatal(contexte, exception.getMessage(), exception.getDetail());
         return new WDBooleen(false);
      } finally {
         contexte.finExecFoncWL();
      }

      return result;
   }

   public static WDChaine ftpHeure() {
      return ftpHeure(0);
   }

   /**
    * Reads SessionManager state with no connection argument and catches nothing, so exceptions
    * propagate after the context closes.
    */
   public static WDChaine ftpHeure(int option) {
      WDContexte contexte = ContexteFonction.beginExecution(STRINGS[7]);

      WDChaine result;
      try {
         result = new WDChaine(SessionManager.getLastInfo(option));
      } finally {
         contexte.finExecFoncWL();
      }

      return result;
   }

   public static WDChaine ftpHeure(int connection, String path) {
      return ftpHeure(connection, path, 0);
   }

   /**
    * Mirrors ftpDate(int, String, int) but calls getInfo. The option defaults to 0 and an error
    * yields an empty string.
    */
   public static WDChaine ftpHeure(int connection, String path, int option) {
      WDContexte contexte = ContexteFonction.beginExecution(STRINGS[7]);

      WDChaine result;
      try {
         result = new WDChaine(SessionManager.getInfo(connection, path, option));
      } catch (SessionException exception) {
         WDErreurManager.notifyNonFatal(contexte, exception.getMessage(), exception.getDetail());
         return new WDChaine("");
      } finally {
         contexte.finExecFoncWL();
      }

      return result;
   }

   /**
    * Shorter overloads default the callback to null, the option to 3 and the extra parameter to
    * null.
    */
   public static WDEntier ftpListeFichier(int connection, String path) {
      return ftpListeFichier(connection, path, null, 3, null);
   }

   public static WDEntier ftpListeFichier(int connection, String path, Marker callback) {
      return ftpListeFichier(connection, path, callback, 3, null);
   }

   public static WDEntier ftpListeFichier(int connection, String path, Marker callback, int option) {
      return ftpListeFichier(connection, path, callback, option, null);
   }

   /**
    * The count returned by receiveData is wrapped as a WDEntier. An error yields 0, the same value
    * as an empty listing.
    */
   public static WDEntier ftpListeFichier(int connection, String path, Marker callback, int option, WDObjet parameter) {
      WDContexte contexte = ContexteFonction.beginExecution(STRINGS[14]);

      WDEntier result;
      try {
         result = new WDEntier(SessionManager.receiveData(connection, path, callback, option, parameter));
      } catch (SessionException exception) {
         WDErreurManager.notifyNonFatal(contexte, exception.getMessage(), exception.getDetail());
         return new WDEntier(0);
      } finally {
         contexte.finExecFoncWL();
      }

      return result;
   }

   /**
    * Opens no execution context and catches nothing, unlike the other functions here. The name
    * comes straight from SessionManager.
    */
   public static WDChaine ftpNom() {
      return new WDChaine(SessionManager.getLastName());
   }

   public static WDBooleen ftpRecupere(int connection, String source, String destination) {
      return ftpRecupere(connection, source, destination, null, 0);
   }

   public static WDBooleen ftpRecupere(int connection, String source, String destination, Marker callback) {
      return ftpRecupere(connection, source, destination, callback, 0);
   }

   /**
    * Counterpart of ftpEnvoie, with the same defaults of a null callback and option 0. saveFile's
    * boolean becomes the result, and false is returned on error.
    */
   public static WDBooleen ftpRecupere(int connection, String source, String destination, Marker callback, int option) {
      WDContexte contexte = ContexteFonction.beginExecution(STRINGS[8]);

      WDBooleen result;
      try {
         result = new WDBooleen(SessionManager.saveFile(connection, source, destination, callback, option));
      } catch (SessionException exception) {
         WDErreurManager.notifyNonFatal(contexte, exception.getMessage(), exception.getDetail());
         return new WDBooleen(false);
      } finally {
         contexte.finExecFoncWL();
      }

      return result;
   }

   /**
    * Both names are passed to rename as given, with no check here. Any failure reported by
    * exception becomes false.
    */
   public static WDBooleen ftpRenommeFichier(int connection, String oldName, String newName) {
      WDContexte contexte = ContexteFonction.beginExecution(STRINGS[12]);

      WDBooleen result;
      try {
         result = new WDBooleen(SessionManager.rename(connection, oldName, newName));
      } catch (SessionException exception) {
         WDErreurManager.notifyNonFatal(contexte, exception.getMessage(), exception.getDetail());
         return new WDBooleen(false);
      } finally {
         contexte.finExecFoncWL();
      }

      return result;
   }

   /**
    * Returns makeDirectory's boolean, or false after reporting a SessionException.
    */
   public static WDBooleen ftpRepCree(int connection, String path) {
      WDContexte contexte = ContexteFonction.beginExecution(STRINGS[11]);

      WDBooleen result;
      try {
         result = new WDBooleen(SessionManager.makeDirectory(connection, path));
      } catch (SessionException exception) {
         WDErreurManager.notifyNonFatal(contexte, exception.getMessage(), exception.getDetail());
         return new WDBooleen(false);
      } finally {
         contexte.finExecFoncWL();
      }

      return result;
   }

   /**
    * Without a path this reads the current directory and wraps it as a WDChaine. On a
    * SessionException the result is WDBooleen false instead, which the WDObjet return type allows.
    */
   public static WDObjet ftpRepEnCours(int connection) {
      WDContexte contexte = ContexteFonction.beginExecution(STRINGS[9]);

      WDObjet result;
      try {
         result = new WDChaine(SessionManager.getCurrentDirectory(connection));
      } catch (SessionException exception) {
         WDErreurManager.notifyNonFatal(contexte, exception.getMessage(), exception.getDetail());
         return new WDBooleen(false);
      } finally {
         contexte.finExecFoncWL();
      }

      return result;
   }

   /**
    * With a path this changes the directory, so the result is the boolean from changeDirectory. It
    * shares the STRINGS[9] context name with the one-argument overload.
    */
   public static WDObjet ftpRepEnCours(int connection, String path) {
      WDContexte contexte = ContexteFonction.beginExecution(STRINGS[9]);

      WDObjet result;
      try {
         result = new WDBooleen(SessionManager.changeDirectory(connection, path));
      } catch (SessionException exception) {
         WDErreurManager.notifyNonFatal(contexte, exception.getMessage(), exception.getDetail());
         return new WDBooleen(false);
      } finally {
         contexte.finExecFoncWL();
      }

      return result;
   }

   /**
    * Removes a directory through removeDirectory, and false is returned after a reported error.
    */
   public static WDBooleen ftpRepSupprime(int connection, String path) {
      WDContexte contexte = ContexteFonction.beginExecution(STRINGS[6]);

      WDBooleen result;
      try {
         result = new WDBooleen(SessionManager.removeDirectory(connection, path));
      } catch (SessionException exception) {
         WDErreurManager.notifyNonFatal(contexte, exception.getMessage(), exception.getDetail());
         return new WDBooleen(false);
      } finally {
         contexte.finExecFoncWL();
      }

      return result;
   }

   /**
    * Deletes a file rather than a directory, and reports under its own context name, STRINGS[15].
    */
   public static WDBooleen ftpSupprimeFichier(int connection, String path) {
      WDContexte contexte = ContexteFonction.beginExecution(STRINGS[15]);

      WDBooleen result;
      try {
         result = new WDBooleen(SessionManager.remove(connection, path));
      } catch (SessionException exception) {
         WDErreurManager.notifyNonFatal(contexte, exception.getMessage(), exception.getDetail());
         return new WDBooleen(false);
      } finally {
         contexte.finExecFoncWL();
      }

      return result;
   }

   /**
    * Reads a size with no connection argument as a 64-bit WDEntier8. Exceptions are not caught.
    */
   public static WDEntier8 ftpTaille() {
      WDContexte contexte = ContexteFonction.beginExecution(STRINGS[1]);

      WDEntier8 result;
      try {
         result = new WDEntier8(SessionManager.getSize());
      } finally {
         contexte.finExecFoncWL();
      }

      return result;
   }

   /**
    * Failure yields -1, which is distinct from a valid size of 0.
    */
   public static WDEntier8 ftpTaille(int connection, String path) {
      WDContexte contexte = ContexteFonction.beginExecution(STRINGS[1]);

      WDEntier8 result;
      try {
         result = new WDEntier8(SessionManager.getFileSize(connection, path));
      } catch (SessionException exception) {
         WDErreurManager.notifyNonFatal(contexte, exception.getMessage(), exception.getDetail());
         // The same -1 sentinel that ftpConnecte uses, here in 64-bit form.
         return new WDEntier8(-1);
      } finally {
         contexte.finExecFoncWL();
      }

      return result;
   }

   // XORs each character with a repeating five-value key and interns the result
   private static String decode(char[] chars) {
      // Works on the passed array in place. toChars hands it a fresh array from toCharArray, so no
      // string literal is modified.
      int length = chars.length;
      for (int index = 0; length > index; index++) {
         char current = chars[index];
         int key;
         // The key cycles every five positions: index 7 gives 7 % 5 = 2, so key 42, and index 5
         // wraps back to key 91. Applying decode twice to the same array restores it, because XOR
         // with the same key undoes itself.
         switch (index % 5) {
         case 0:
            key = 91;
            break;
         case 1:
            key = 123;
            break;
         case 2:
            key = 42;
            break;
         case 3:
            key = 99;
            break;
         default:
            key = 82;
            break;
         }
         // The cast back to char is needed because XOR on a char and an int produces an int.
         chars[index] = (char) (key ^ current);
      }
      // Interning makes each decoded name the canonical String instance, so equal names share one
      // object.
      return new String(chars).intern();
   }

   /**
    * Returns a new array, leaving the literal untouched.
    */
   private static char[] toChars(String text) {
      char[] chars = text.toCharArray();
      // Only a one-character input is XORed with 0x52 before decode applies its own key at index
      // 0. Inputs of any other length pass through unchanged.
      if (chars.length == 1) {
         chars[0] ^= 0x52;
      }
      return chars;
   }
}
