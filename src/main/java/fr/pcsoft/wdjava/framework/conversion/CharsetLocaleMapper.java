/*
 * Translates between several numeric codes (language codes with an optional variant, locale
 * indexes and code pages) and Java equivalents: Locale objects, charset names and localized
 * labels. Every text it returns or compares comes from stringTable, which is built once when the
 * class loads by passing each literal through prepareChars and then decodeString. Language codes
 * flow forward through languageToLocaleIndex, getLocale, getDisplayName and languageToCodePage,
 * whose result can be passed to codePageToCharsetName; charsetNameToCodePage and
 * localeIndexToCodeIndex map back the other way. The only mutable state is defaultCharsetName,
 * which is taken from the JVM default at load time and can be replaced through setDefaultCharset.
 * Each method is static, maps its input through a switch or if chain, and returns a fixed fallback
 * for unknown input.
 */
package fr.pcsoft.wdjava.framework.conversion;

import fr.pcsoft.wdjava.framework.FrameworkConstants;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Utilitaire de correspondance entre langue/variante Windev et Locale Java,
 * codes charset Windev et charset Java.
 * <ul>
 * <li>{@link #languageToLocaleIndex(int, int)}: conversion code langue Windev en index locale Windev</li>
 * <li>{@link #charsetNameToCodePage(String)}: conversion nom charset java en code charset windev</li>
 * <li>{@link #codePageToCharsetName(int)}: conversion code charset windev en nom charset java</li>
 * <li>{@link #languageToCodePage(int)}: conversion code langue Windev en code charset windev</li>
 * </ul>
 */
public class CharsetLocaleMapper
        implements FrameworkConstants
{

  /**
   * Shared text table that every method reads by fixed slot number. Judging by the slots used
   * below, slots 0 to 46 hold message keys for getDisplayName, 47 to 128 hold language and country
   * parts for getLocale (114 is the log prefix), 129 holds the setDefaultCharset error key, and
   * 130 to 144 hold charset names. Each entry is produced by prepareChars and then decodeString
   * during class initialization and never changes afterwards. Inserting or reordering an entry
   * shifts every slot number that the switches below rely on.
   */
  private final static String[] stringTable = {decodeString(prepareChars("")), decodeString(prepareChars("")),
          decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
          decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
          decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
          decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
          decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
          decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
          decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
          decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
          decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
          decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
          decodeString(prepareChars("")), decodeString(prepareChars("")),
          decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
          decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
          decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
          decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
          decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
          decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
          decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
          decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
          decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
          decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
          decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
          decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
          decodeString(prepareChars("")),
          decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
          decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
          decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
          decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")),
          decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars("")), decodeString(prepareChars(""))};
  /**
   * Static, so a single value is shared by every caller in the process. It is set from the JVM
   * default when the class loads and later replaced only by setDefaultCharset.
   * getDefaultCharsetName and code 255 read it.
   */
  private static String defaultCharsetName = Charset.defaultCharset().name();

  /**
   * Conversion code charset Windev au nom charset Java. <br>
   * @param _codePage le code charset Windev
   * @return le nom de charset Java
   * @see Charset#isSupported(String)
   */
  public static final String codePageToCharsetName(int _codePage)
  {
    // Each listed code reads the same slot that charsetNameToCodePage compares against when it
    // maps the other way. For example, 162 reads slot 140, and a name equal to slot 140 maps back
    // to 162. Keep the two methods paired when adding a code so the round trip still holds. No
    // Charset.isSupported check is made here.
    String codePage;
    switch (_codePage) {
      case 0:
        codePage = stringTable[134];
        break;
      case 128:
        codePage = stringTable[141];
        break;
      case 129:
        codePage = stringTable[144];
        break;
      case 134:
        codePage = stringTable[130];
        break;
      case 136:
        codePage = stringTable[136];
        break;
      case 161:
        codePage = stringTable[142];
        break;
      case 162:
        codePage = stringTable[140];
        break;
      case 163:
        codePage = stringTable[139];
        break;
      case 177:
        codePage = stringTable[132];
        break;
      case 178:
        codePage = stringTable[138];
        break;
      case 186:
        codePage = stringTable[133];
        break;
      case 204:
        codePage = stringTable[135];
        break;
      case 222:
        codePage = stringTable[143];
        break;
      case 238:
        codePage = stringTable[137];
        break;
      // Only this code follows setDefaultCharset. The reverse mapping in charsetNameToCodePage
      // never returns 255.
      case 255:
        // Charset par défaut configuré
        codePage = defaultCharsetName;
        break;
      case 65001:
        codePage = stringTable[131];
        break;
      // Unknown codes, such as 1 or 127, read the JVM default live rather than defaultCharsetName.
      // After setDefaultCharset has run, these codes and code 255 can therefore give different
      // names.
      default:
        codePage = Charset.defaultCharset().name();
    }
    return codePage;
  }

  /**
   * Conversion nom charset Java au code charset Windev.
   * @param _codePage le nom de charset java (Compatible {@link Charset#isSupported(String)})
   * @return le code charset Windev (127 si le nom n'est pas reconnu)
   * @see Charset#isSupported(String)
   */
  public static final int charsetNameToCodePage(String _codePage)
  {
    int codePage;
    // Names are compared case-insensitively in the order written, so the first slot that matches
    // decides the code. The argument is dereferenced directly, so a null name throws
    // NullPointerException.
    if (_codePage.equalsIgnoreCase(stringTable[134])) {
      codePage = 0;
    }
    else if (_codePage.equalsIgnoreCase(stringTable[138])) {
      codePage = 178;
    }
    else if (_codePage.equalsIgnoreCase(stringTable[133])) {
      codePage = 186;
    }
    else if (_codePage.equalsIgnoreCase(stringTable[130])) {
      codePage = 134;
    }
    else if (_codePage.equalsIgnoreCase(stringTable[136])) {
      codePage = 136;
    }
    else if (_codePage.equalsIgnoreCase(stringTable[144])) {
      codePage = 129;
    }
    else if (_codePage.equalsIgnoreCase(stringTable[137])) {
      codePage = 238;
    }
    else if (_codePage.equalsIgnoreCase(stringTable[142])) {
      codePage = 161;
    }
    else if (_codePage.equalsIgnoreCase(stringTable[132])) {
      codePage = 177;
    }
    else if (_codePage.equalsIgnoreCase(stringTable[141])) {
      codePage = 128;
    }
    else if (_codePage.equalsIgnoreCase(stringTable[131])) {
      codePage = 65001;
    }
    else if (_codePage.equalsIgnoreCase(stringTable[135])) {
      codePage = 204;
    }
    else if (_codePage.equalsIgnoreCase(stringTable[143])) {
      codePage = 222;
    }
    else if (_codePage.equalsIgnoreCase(stringTable[140])) {
      codePage = 162;
    }
    else if (_codePage.equalsIgnoreCase(stringTable[139])) {
      codePage = 163;
    }
    else {
      // 127 is not a case in codePageToCharsetName, so passing it back there gives the JVM default
      // charset name.
      codePage = 127;
    }
    return codePage;
  }

  /**
   * Renvoie le nom du charset par défaut.
   * @return le nom du charset par défaut
   */
  public static final String getDefaultCharsetName()
  {
    // Returns the name exactly as stored. Before setDefaultCharset runs, this is the JVM's
    // canonical name; afterwards, it is the caller's spelling, which may be an alias.
    return defaultCharsetName;
  }

  /**
   * Renvoie le libellé de la langue et de sa variante.
   * @param _codeLangue code de la langue
   * @param _codeVariante variante
   * @return le libellé de la langue + variante, chaîne vide si la langue n'est pas reconnue
   */
  public static final String getDisplayName(int _codeLangue, int _codeVariante)
  {
    // The language code picks a message-key slot, and WDMSG.getMessage resolves it to the label.
    // Only codes 4, 9, 12, 22 and 26 read the variant, and they split variants the same way as
    // getLocale and languageToLocaleIndex, so a given code and variant pair selects the same
    // branch in all three methods.
    String sLangue;
    switch (_codeLangue) {
      case 1:
        sLangue = WDMSG.getMessage(stringTable[45]);
        break;
      case 2:
        sLangue = WDMSG.getMessage(stringTable[30]);
        break;
      case 3:
        sLangue = WDMSG.getMessage(stringTable[21]);
        break;
      case 4:
        // Variant 1 has its own label. Every other variant, including 0, falls to the generic slot
        // 4.
        switch (_codeVariante) {
          case 1:
            sLangue = WDMSG.getMessage(stringTable[46]);
            break;
          default:
            sLangue = WDMSG.getMessage(stringTable[4]);
        }
        break;
      case 5:
        sLangue = WDMSG.getMessage(stringTable[28]);
        break;
      case 6:
        sLangue = WDMSG.getMessage(stringTable[41]);
        break;
      case 7:
        sLangue = WDMSG.getMessage(stringTable[19]);
        break;
      case 8:
        sLangue = WDMSG.getMessage(stringTable[18]);
        break;
      case 9:
        // Variants 1, 3 and 6 each have a label. For example, language 9 with variant 2 falls to
        // slot 27.
        switch (_codeVariante) {
          case 1:
            sLangue = WDMSG.getMessage(stringTable[10]);
            break;
          case 3:
            sLangue = WDMSG.getMessage(stringTable[44]);
            break;
          case 6:
            sLangue = WDMSG.getMessage(stringTable[42]);
            break;
          default:
            sLangue = WDMSG.getMessage(stringTable[27]);
        }
        break;
      case 10:
        sLangue = WDMSG.getMessage(stringTable[5]);
        break;
      case 11:
        sLangue = WDMSG.getMessage(stringTable[36]);
        break;
      case 12:
        switch (_codeVariante) {
          case 3:
            sLangue = WDMSG.getMessage(stringTable[8]);
            break;
          default:
            sLangue = WDMSG.getMessage(stringTable[26]);
        }
        break;
      case 13:
        sLangue = WDMSG.getMessage(stringTable[17]);
        break;
      case 14:
        sLangue = WDMSG.getMessage(stringTable[25]);
        break;
      case 15:
        sLangue = WDMSG.getMessage(stringTable[9]);
        break;
      case 16:
        sLangue = WDMSG.getMessage(stringTable[0]);
        break;
      case 17:
        sLangue = WDMSG.getMessage(stringTable[38]);
        break;
      case 18:
        sLangue = WDMSG.getMessage(stringTable[7]);
        break;
      case 19:
        sLangue = WDMSG.getMessage(stringTable[32]);
        break;
      case 20:
        sLangue = WDMSG.getMessage(stringTable[24]);
        break;
      case 21:
        sLangue = WDMSG.getMessage(stringTable[39]);
        break;
      case 22:
        switch (_codeVariante) {
          case 1:
            sLangue = WDMSG.getMessage(stringTable[33]);
            break;
          default:
            sLangue = WDMSG.getMessage(stringTable[29]);
        }
        break;
      case 24:
        sLangue = WDMSG.getMessage(stringTable[40]);
        break;
      case 25:
        sLangue = WDMSG.getMessage(stringTable[15]);
        break;
      case 26:
        switch (_codeVariante) {
          case 2:
          case 3:
            sLangue = WDMSG.getMessage(stringTable[35]);
            break;
          default:
            sLangue = WDMSG.getMessage(stringTable[22]);
        }
        break;
      case 27:
        sLangue = WDMSG.getMessage(stringTable[43]);
        break;
      case 29:
        sLangue = WDMSG.getMessage(stringTable[16]);
        break;
      case 30:
        sLangue = WDMSG.getMessage(stringTable[1]);
        break;
      case 31:
        sLangue = WDMSG.getMessage(stringTable[12]);
        break;
      case 33:
        sLangue = WDMSG.getMessage(stringTable[34]);
        break;
      case 36:
        sLangue = WDMSG.getMessage(stringTable[3]);
        break;
      case 37:
        sLangue = WDMSG.getMessage(stringTable[13]);
        break;
      case 38:
        sLangue = WDMSG.getMessage(stringTable[31]);
        break;
      case 39:
        sLangue = WDMSG.getMessage(stringTable[11]);
        break;
      case 42:
        sLangue = WDMSG.getMessage(stringTable[14]);
        break;
      case 54:
        sLangue = WDMSG.getMessage(stringTable[37]);
        break;
      case 57:
        sLangue = WDMSG.getMessage(stringTable[23]);
        break;
      case 69:
        sLangue = WDMSG.getMessage(stringTable[2]);
        break;
      case 70:
        sLangue = WDMSG.getMessage(stringTable[20]);
        break;
      case 89:
        sLangue = WDMSG.getMessage(stringTable[6]);
        break;
      default:
        // Unlisted codes such as 23, 28 or 34 skip the message lookup entirely, even though
        // getLocale accepts 28 and 34.
        sLangue = ""; //$NON-NLS-1$
    }

    return sLangue;
  }

  /**
   * Table de correspondance entre deux numérotations d'index de locale.
   * @param _index index de la locale à convertir
   * @return l'index converti (5 si l'index n'est pas reconnu)
   */
  static public int normalizeLocaleIndex(int _index)
  {
    int index;
    // Inputs map in bands. Values 2 to 9 are permuted (2→3, 3→1, 4→2, 5→4, 6→9, 7→6, 8→7, 9→8),
    // and 10 to 18 map to themselves. Values 19 to 30 add 182, 31 to 61 subtract 12, and 65 maps
    // to 50. The values 0, 1, 62 to 64 and everything else fall to 5.
    switch (_index) {
      case 2:
        index = 3;
        break;
      case 3:
        index = 1;
        break;
      case 4:
        index = 2;
        break;
      case 5:
        index = 4;
        break;
      case 6:
        index = 9;
        break;
      case 7:
        index = 6;
        break;
      case 8:
        index = 7;
        break;
      case 9:
        index = 8;
        break;
      case 10:
        index = 10;
        break;
      case 11:
        index = 11;
        break;
      case 12:
        index = 12;
        break;
      case 13:
        index = 13;
        break;
      case 14:
        index = 14;
        break;
      case 15:
        index = 15;
        break;
      case 16:
        index = 16;
        break;
      case 17:
        index = 17;
        break;
      case 18:
        index = 18;
        break;
      // Band 19 to 30 is offset by 182: 19 gives 201 and 30 gives 212. These results lie outside
      // the 1 to 50 range that localeIndexToCodeIndex lists, so passing them on yields 0.
      case 19:
        index = 201;
        break;
      case 20:
        index = 202;
        break;
      case 21:
        index = 203;
        break;
      case 22:
        index = 204;
        break;
      case 23:
        index = 205;
        break;
      case 24:
        index = 206;
        break;
      case 25:
        index = 207;
        break;
      case 26:
        index = 208;
        break;
      case 27:
        index = 209;
        break;
      case 28:
        index = 210;
        break;
      case 29:
        index = 211;
        break;
      case 30:
        index = 212;
        break;
      case 31:
        // Band 31 to 61 is shifted down by 12: 31 gives 19, 40 gives 28, and 61 gives 49. Inputs
        // 62 to 64 have no case and reach the default.
        index = 19;
        break;
      case 32:
        index = 20;
        break;
      case 33:
        index = 21;
        break;
      case 34:
        index = 22;
        break;
      case 35:
        index = 23;
        break;
      case 36:
        index = 24;
        break;
      case 37:
        index = 25;
        break;
      case 38:
        index = 26;
        break;
      case 39:
        index = 27;
        break;
      case 40:
        index = 28;
        break;
      case 41:
        index = 29;
        break;
      case 42:
        index = 30;
        break;
      case 43:
        index = 31;
        break;
      case 44:
        index = 32;
        break;
      case 45:
        index = 33;
        break;
      case 46:
        index = 34;
        break;
      case 47:
        index = 35;
        break;
      case 48:
        index = 36;
        break;
      case 49:
        index = 37;
        break;
      case 50:
        index = 38;
        break;
      case 51:
        index = 39;
        break;
      case 52:
        index = 40;
        break;
      case 53:
        index = 41;
        break;
      case 54:
        index = 42;
        break;
      case 55:
        index = 43;
        break;
      case 56:
        index = 44;
        break;
      case 57:
        index = 45;
        break;
      case 58:
        index = 46;
        break;
      case 59:
        index = 47;
        break;
      case 60:
        index = 48;
        break;
      case 61:
        index = 49;
        break;
      // 65 is the only input above 61 with a case, and its result continues the band's output at
      // 50.
      case 65:
        index = 50;
        break;
      // 5 is also a regular output of input 5's neighbour band (4 maps from 5, 5 from nothing
      // else), so a result of 5 can only come from this default.
      default:
        index = 5;
        break;
    }

    return index;
  }

  /**
   * Convertit un code langue windev dans son code charset windev respectif.
   * @param _codeLangue code de la langue à convertir.
   * @return codepage windev correspondant à la langue (0 sinon)
   */
  public static int languageToCodePage(int _codeLangue)
  {
    int codePage;
    // Every value returned here is a case in codePageToCharsetName, so chaining the two methods
    // always yields a table charset name rather than a fallback. For example, language 37 gives
    // 186, which reads slot 133.
    switch (_codeLangue) {
      case 1:
        codePage = 178;
        break;
      case 2:
      case 25:
      case 34:
        codePage = 204;
        break;
      case 4:
        codePage = 134;
        break;
      case 5:
      case 14:
      case 21:
      case 24:
      case 26:
      case 27:
      case 28:
      case 35:
      case 36:
      case 43:
      case 47:
      case 55:
      // Thirteen language codes share 238: 5, 14, 21, 24, 26, 27, 28, 35, 36, 43, 47, 55 and 67.
      case 67:
        codePage = 238;
        break;
      case 8:
        codePage = 161;
        break;
      case 13:
        codePage = 177;
        break;
      case 17:
        codePage = 128;
        break;
      case 18:
        codePage = 129;
        break;
      case 30:
        codePage = 222;
        break;
      case 31:
        codePage = 162;
        break;
      case 37:
      case 38:
      case 39:
        codePage = 186;
        break;
      case 42:
        codePage = 163;
        break;
      case 57:
      case 69:
      case 70:
      case 89:
        codePage = 65001;
        break;
      // Unlisted languages, such as 3, 6, 7, 9 or 12, get 0, which codePageToCharsetName maps to
      // slot 134. This method takes no variant, so language 4 gives 134 whichever variant
      // getLocale would use.
      default:
        codePage = 0;
        break;
    }

    return codePage;
  }

  /**
   * Initialise le charset par défaut.
   * <p>
   * Cette methode sert à changer la valeur du charset par défaut.
   * </p>
   * @param _charsetName le nom du charset de conversion.
   * @exception WDException si le charset n'est pas reconnu
   */
  public static final void setDefaultCharset(String _charsetName)
          throws WDException
  {
    // Charset.isSupported throws IllegalArgumentException for null and IllegalCharsetNameException
    // for a malformed name. Those propagate as runtime exceptions rather than WDException, so only
    // a well-formed but unavailable name reaches this throw. Slot 129 is the message key.
    if (!Charset.isSupported(_charsetName)) {
      throw new WDException(WDMSG.getPlainMessage(stringTable[129]));
    }

    // The name is stored as passed, not in canonical form, and every later reader of
    // defaultCharsetName in the process sees it.
    defaultCharsetName = _charsetName;
  }

  /**
   * Obtenir une locale à partir du code langue et de la variante.
   * @param _localeIndex code de la langue.
   * @param _variant variante de la langue.
   * @return la locale (Locale.UK si la langue n'est pas reconnue).
   */
  public static final Locale getLocale(int _localeIndex, int _variant) {
    Locale locale;
    // Accepts the same language codes as getDisplayName, plus 28, 34, 35, 43, 47, 55 and 67, and
    // splits variants the same way. Each case either returns a shared Locale constant or builds a
    // new Locale from two table slots.
    switch (_localeIndex) {
      case 1:
        // The first slot is passed as the language and the second as the country. A new Locale
        // instance is built on every call.
        locale = new Locale(stringTable[105], stringTable[109]);
        break;
      case 2:
        locale = new Locale(stringTable[128], stringTable[62]);
        break;
      case 3:
        locale = new Locale(stringTable[90], stringTable[51]);
        break;
      case 4:
        switch (_variant) {
          case 1:
            locale = Locale.TRADITIONAL_CHINESE;
            break;
          default:
            locale = Locale.SIMPLIFIED_CHINESE;
        }
        break;
      case 5:
        locale = new Locale(stringTable[107], stringTable[70]);
        break;
      case 6:
        locale = new Locale(stringTable[115], stringTable[67]);
        break;
      case 7:
        locale = Locale.GERMAN;
        break;
      case 8:
        locale = new Locale(stringTable[74], stringTable[77]);
        break;
      case 9:
        switch (_variant) {
          case 1:
            locale = Locale.US;
            break;
          case 3:
            // Variants 3 and 6 build equal locales from slots 73 and 118. Only variant 1 and the
            // default branch differ.
            locale = new Locale(stringTable[73], stringTable[118]);
            break;
          case 6:
            locale = new Locale(stringTable[73], stringTable[118]);
            break;
          default:
            locale = Locale.UK;
        }
        break;
      case 10:
        locale = new Locale(stringTable[97], stringTable[51]);
        break;
      case 11:
        locale = new Locale(stringTable[48], stringTable[50]);
        break;
      case 12:
        switch (_variant) {
          case 3:
            locale = Locale.CANADA_FRENCH;
            break;
          default:
            locale = Locale.FRENCH;
        }
        break;
      case 13:
        locale = new Locale(stringTable[116], stringTable[93]);
        break;
      case 14:
        locale = new Locale(stringTable[85], stringTable[78]);
        break;
      case 15:
        locale = new Locale(stringTable[87], stringTable[64]);
        break;
      case 16:
        locale = Locale.ITALIAN;
        break;
      case 17:
        locale = Locale.JAPANESE;
        break;
      case 18:
        locale = Locale.KOREAN;
        break;
      case 19:
        locale = new Locale(stringTable[57], stringTable[113]);
        break;
      case 20:
        locale = new Locale(stringTable[71], stringTable[110]);
        break;
      case 21:
        locale = new Locale(stringTable[126], stringTable[112]);
        break;
      case 22:
        switch (_variant) {
          case 1:
            locale = new Locale(stringTable[119], stringTable[82]);
            break;
          default:
            locale = new Locale(stringTable[119], stringTable[80]);
        }
        break;
      case 24:
        locale = new Locale(stringTable[106], stringTable[52]);
        break;
      case 25:
        locale = new Locale(stringTable[104], stringTable[120]);
        break;
      case 26:
        switch (_variant) {
          case 2:
          case 3:
            locale = new Locale(stringTable[101], stringTable[61]);
            break;
          default:
            locale = new Locale(stringTable[54], stringTable[121]);
        }
        break;
      case 27:
        locale = new Locale(stringTable[103], stringTable[88]);
        break;
      case 28:
        locale = new Locale(stringTable[47], stringTable[60]);
        break;
      case 29:
        locale = new Locale(stringTable[58], stringTable[111]);
        break;
      case 30:
        locale = new Locale(stringTable[122], stringTable[92]);
        break;
      case 31:
        locale = new Locale(stringTable[98], stringTable[76]);
        break;
      case 33:
        locale = new Locale(stringTable[89], stringTable[66]);
        break;
      case 34:
        locale = new Locale(stringTable[127], stringTable[84]);
        break;
      case 35:
        locale = new Locale(stringTable[49], stringTable[96]);
        break;
      case 36:
        locale = new Locale(stringTable[79], stringTable[99]);
        break;
      case 37:
        locale = new Locale(stringTable[117], stringTable[55]);
        break;
      case 38:
        locale = new Locale(stringTable[108], stringTable[53]);
        break;
      case 39:
        locale = new Locale(stringTable[123], stringTable[124]);
        break;
      case 42:
        locale = new Locale(stringTable[75], stringTable[91]);
        break;
      case 43:
        locale = new Locale(stringTable[81], stringTable[63]);
        break;
      case 47:
        locale = new Locale(stringTable[69], stringTable[125]);
        break;
      case 54:
        locale = new Locale(stringTable[59], stringTable[56]);
        break;
      case 55:
        locale = new Locale(stringTable[100], stringTable[94]);
        break;
      case 57:
        locale = new Locale(stringTable[68], stringTable[65]);
        break;
      case 67:
        locale = new Locale(stringTable[83], stringTable[72]);
        break;
      case 69:
        locale = new Locale(stringTable[95], stringTable[102]);
        break;
      case 70:
        locale = new Locale(stringTable[86], stringTable[84]);
        break;
      // Code 89 uses the same slot pair as code 10 (97 and 51). Slot 51 is also the country for
      // code 3, and slot 84 is the country for both codes 34 and 70.
      case 89:
        locale = new Locale(stringTable[97], stringTable[51]);
        break;
      default:
        // Tout ce qui ne correspond à rien
        DebugLog.info(stringTable[114] + _localeIndex);
        // Unknown codes, such as 23 or 32, are logged as slot 114 followed by the raw code, then
        // get Locale.UK, so callers cannot tell an unknown code from a real match by the result
        // alone.
        locale = Locale.UK;
    }

    return locale;
  }

  /**
   * Détermine l'index de locale Windev à partir du code langue Windev et de la variante.
   * @param _localeIndex code de la langue.
   * @param _subVariant code de la variante (sous-langue) si besoin.
   * @return index de locale (0 : sinon).
   */
  public static int languageToLocaleIndex(int _localeIndex, int _subVariant)
  {
    int localeIndex;
    // Each supported code and variant gets its own index between 1 and 50; index 20 is never
    // produced. localeIndexToCodeIndex maps every one of these indexes back to its language code,
    // for example 37 → 26 → 37, but the variant is lost on the way back.
    switch (_localeIndex) {
      case 1:
        localeIndex = 19;
        break;
      case 2:
        localeIndex = 21;
        break;
      case 3:
        localeIndex = 45;
        break;
      case 4:
        // Variant 1 gives 22, and any other variant gives 23; localeIndexToCodeIndex turns both
        // back into 4.
        switch (_subVariant) {
          case 1:
            localeIndex = 22;
            break;
          default:
            localeIndex = 23;
        }
        break;
      case 5:
        localeIndex = 18;
        break;
      case 6:
        localeIndex = 6;
        break;
      case 7:
        localeIndex = 1;
        break;
      case 8:
        localeIndex = 27;
        break;
      case 9:
        switch (_subVariant) {
          case 1:
            localeIndex = 2;
            break;
          case 3:
            localeIndex = 4;
            break;
          case 6:
            localeIndex = 30;
            break;
          default:
            localeIndex = 3;
        }
        break;
      case 10:
        localeIndex = 7;
        break;
      case 11:
        localeIndex = 8;
        break;
      case 12:
        switch (_subVariant) {
          case 3:
            localeIndex = 9;
            break;
          default:
            localeIndex = 5;
        }
        break;
      case 13:
        localeIndex = 28;
        break;
      case 14:
        localeIndex = 29;
        break;
      case 15:
        localeIndex = 10;
        break;
      case 16:
        localeIndex = 11;
        break;
      case 17:
        localeIndex = 31;
        break;
      case 18:
        localeIndex = 24;
        break;
      case 19:
        localeIndex = 12;
        break;
      case 20:
        localeIndex = 13;
        break;
      case 21:
        localeIndex = 34;
        break;
      case 22:
        switch (_subVariant) {
          case 1:
            localeIndex = 15;
            break;
          default:
            localeIndex = 14;
        }
        break;
      case 24:
        localeIndex = 35;
        break;
      case 25:
        localeIndex = 16;
        break;
      case 26:
        switch (_subVariant) {
          case 2:
          case 3:
            localeIndex = 36;
            break;
          default:
            localeIndex = 25;
        }
        break;
      case 27:
        localeIndex = 37;
        break;
      case 29:
        localeIndex = 17;
        break;
      case 30:
        localeIndex = 39;
        break;
      case 31:
        localeIndex = 40;
        break;
      case 33:
        localeIndex = 46;
        break;
      case 35:
        localeIndex = 44;
        break;
      case 36:
        localeIndex = 38;
        break;
      case 37:
        localeIndex = 26;
        break;
      case 38:
        localeIndex = 32;
        break;
      case 39:
        localeIndex = 33;
        break;
      case 42:
        localeIndex = 41;
        break;
      case 47:
        localeIndex = 47;
        break;
      case 54:
        localeIndex = 42;
        break;
      case 57:
        localeIndex = 50;
        break;
      case 69:
        localeIndex = 43;
        break;
      case 70:
        localeIndex = 48;
        break;
      case 89:
        localeIndex = 49;
        break;
      // Codes that getLocale accepts but this switch lacks (28, 34, 43, 55, 67) end at 0. Since
      // localeIndexToCodeIndex(0) is also 0, these codes do not survive the round trip.
      default:
        localeIndex = 0;
    }

    return localeIndex;
  }

  /**
   * Renvoie le code langue Windev à partir de l'index de locale.
   * @param _localeIndex l'index de la locale ({@link #languageToLocaleIndex(int, int)}).
   * @return Code langue (0 : sinon).
   */
  public static final int localeIndexToCodeIndex(int _localeIndex)
  {
    // The initial 9 survives only for indexes 2, 3, 4 and 30, which break without assigning. Every
    // other path assigns a value, and the default assigns 0.
    int code = 9;
    switch (_localeIndex) {
      case 1:
        code = 7;
        break;
      case 2:
      case 3:
      case 4:
      case 30:
        // Variantes de la langue 9
        break;
      case 5:
        code = 12;
        break;
      case 6:
        code = 6;
        break;
      case 7:
        code = 10;
        break;
      case 8:
        code = 11;
        break;
      case 9:
        code = 12;
        break;
      case 10:
        code = 15;
        break;
      case 11:
        code = 16;
        break;
      case 12:
        code = 19;
        break;
      case 13:
        code = 20;
        break;
      case 14:
        code = 22;
        break;
      case 15:
        code = 22;
        break;
      case 16:
        code = 25;
        break;
      case 17:
        code = 29;
        break;
      case 18:
        code = 5;
        break;
      case 19:
        code = 1;
        break;
      // Index 20 also gives 26, although languageToLocaleIndex never produces 20; indexes 25 and
      // 36 give 26 as well.
      case 20:
        code = 26;
        break;
      case 21:
        code = 2;
        break;
      case 22:
        code = 4;
        break;
      case 23:
        code = 4;
        break;
      case 24:
        code = 18;
        break;
      case 25:
        code = 26;
        break;
      case 26:
        code = 37;
        break;
      case 27:
        code = 8;
        break;
      case 28:
        code = 13;
        break;
      case 29:
        code = 14;
        break;
      case 31:
        code = 17;
        break;
      case 32:
        code = 38;
        break;
      case 33:
        code = 39;
        break;
      case 34:
        code = 21;
        break;
      case 35:
        code = 24;
        break;
      case 36:
        code = 26;
        break;
      case 37:
        code = 27;
        break;
      case 38:
        code = 36;
        break;
      case 39:
        code = 30;
        break;
      case 40:
        code = 31;
        break;
      case 41:
        code = 42;
        break;
      case 42:
        code = 54;
        break;
      case 43:
        code = 69;
        break;
      case 44:
        code = 35;
        break;
      case 45:
        code = 3;
        break;
      case 46:
        code = 33;
        break;
      case 47:
        code = 47;
        break;
      case 48:
        code = 70;
        break;
      case 49:
        code = 89;
        break;
      case 50:
        code = 57;
        break;
      // Index 0, which languageToLocaleIndex returns for an unknown language, lands here and gives
      // 0, as do negative indexes and indexes above 50.
      default:
        code = 0;
    }

    return code;
  }

    // Déchiffre une chaîne par XOR avec une clé cyclique de 5 valeurs
    private static String decodeString(char[] rawChars) {
        // Works on the caller's array in place and wraps that same array in the returned String.
        // The key position restarts every five characters; for example, index 7 uses 7 % 5 = 2,
        // which selects 96.
        int len = rawChars.length;
        for (int i = 0; len > i; i++) {
            int cry;
            // i is never negative, so i % 5 lies in 0 to 4, and the default branch covers exactly
            // remainder 4.
            switch (i % 5) {
                case 0:
                    cry = 45;
                    break;
                case 1:
                    cry = 33;
                    break;
                case 2:
                    cry = 96;
                    break;
                case 3:
                    cry = 21;
                    break;
                default:
                    cry = 25;
            }
            // XOR is its own inverse, so applying the key for the same position twice restores the
            // original character. The cast keeps the result within char range, because a key below
            // 128 changes only the low seven bits.
            rawChars[i] = (char) (rawChars[i] ^ cry);
        }
        // Interning makes equal table entries share one instance. The comparisons in this class
        // use equalsIgnoreCase, so they do not depend on that.
        return new String(rawChars).intern();
    }

    /**
     * toCharArray returns a new array, so the in-place work in decodeString never alters the
     * literal itself.
     */
    private static char[] prepareChars(String s) {

        char[] result = s.toCharArray();
        // Only an input of exactly one character gets this extra mask. decodeString then applies
        // key 45 at position 0, so that character is XORed with 45 ^ 25 = 52 overall, while inputs
        // of any other length reach decodeString unchanged.
        if (result.length == 1) {
            result[0] ^= 0x19;
        }
        return result;
    }
}
