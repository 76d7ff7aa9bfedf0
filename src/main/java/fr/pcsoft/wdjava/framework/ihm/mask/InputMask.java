/*
 * Checks and reshapes text typed into a TextControl according to one of 64 numbered mask kinds (0
 * to 63). For a given number, setMask picks up to two regular expressions compiled from a static
 * string table, an input filter used while typing, an output filter used on full validation, a
 * length cap and a WDMSG message. formatTextWithOptions runs the typing filter, then checks the
 * whole displayed text as it would look after the edit against the primary pattern, and returns
 * BAD_FORMAT on a mismatch. checkPrimary and checkSecondary test finished values. The string table
 * is filled once by the static initializer through prepareKey and decode, and a static two-slot
 * selection array, reset on every format call, backs getCaretPosition and getMaxLength.
 */
package fr.pcsoft.wdjava.framework.ihm.mask;

import fr.pcsoft.wdjava.framework.ihm.TextControl;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.regex.Pattern;

/**
 * Each instance holds the configuration for one mask at a time, and calling setMask replaces every
 * part of it, so filters and patterns built for an earlier mask are dropped.
 */
public class InputMask implements TextMaskEditor
{
  /**
   * Table of 122 entries indexed by setMask and buildAddressRegex; it is assigned only at the end
   * of the static initializer, so it is null while that block runs.
   */
  private static final String[] strings;
  /**
   * Mask numbers accepted by setMask run from 0 to 63; any other value, including MASQUE_UNDEF at
   * 64, becomes 0, which configures no pattern, filter or cap.
   */
  public static final int MASQUE_VIDE = 0;
  public static final int MASQUE_DEBUT_MAJUSCULE = 1;
  public static final int MASQUE_MAJUSCULE = 2;
  public static final int MASQUE_MINUSCULE = 3;
  public static final int MASQUE_LETTRE = 4;
  public static final int MASQUE_CHIFFRE = 5;
  public static final int MASQUE_LETTRE_CHIFFRE = 6;
  public static final int MASQUE_LETTRE_MAJUSCULE = 7;
  public static final int MASQUE_LETTRE_CHIFFRE_MAJUSCULE = 8;
  public static final int MASQUE_TELEPHONE = 9;
  public static final int MASQUE_NOM_FICHIER = 10;
  public static final int MASQUE_INSEE = 11;
  public static final int MASQUE_INSEE_CLE = 12;
  public static final int MASQUE_LETTRE_LETTRE_CHIFFRE = 13;
  public static final int MASQUE_LETTRE_MAJUSCULE_CHIFFRE = 14;
  public static final int MASQUE_NOMBRE = 15;
  public static final int MASQUE_NOM_FICHIER_SANS_CHEMIN = 16;
  public static final int MASQUE_MAIL = 17;
  public static final int MASQUE_MAJUSCULE_SANS_ACCENT = 18;
  public static final int MASQUE_PATRONYME = 19;
  public static final int MASQUE_PATRONYME_MAJUSCULE = 20;
  public static final int MASQUE_TELEPHONE_FR = 21;
  public static final int MASQUE_ADRESSE_IP = 22;
  public static final int MASQUE_ADRESSE_IP_V6 = 23;
  public static final int MASQUE_NUM_SIREN = 24;
  public static final int MASQUE_NUM_SIRET = 25;
  public static final int MASQUE_ADRESSE_MAC = 26;
  public static final int MASQUE_ADRESSE_EMAIL_RFC2822 = 27;
  public static final int MASQUE_NOMBRE_ROMAIN = 28;
  public static final int MASQUE_CODE_POSTAL_FR = 29;
  public static final int MASQUE_COMPTE_BANCAIRE = 30;
  public static final int MASQUE_CARTE_VISA = 31;
  public static final int MASQUE_CARTE_AM_EXP = 32;
  public static final int MASQUE_NUM_SECU_UK = 33;
  public static final int MASQUE_NUM_SECU_US = 34;
  public static final int MASQUE_NUM_SECU_CANADA = 35;
  public static final int MASQUE_NUM_SECU_AUSTRALIE = 36;
  public static final int MASQUE_NUM_SECU_BELGIQUE = 37;
  public static final int MASQUE_NUM_SECU_ESPAGNE = 38;
  public static final int MASQUE_NUM_SECU_GRECE = 39;
  public static final int MASQUE_NUM_SECU_ITALIE = 40;
  public static final int MASQUE_NUM_SECU_PAYS_BAS = 41;
  public static final int MASQUE_NUM_SECU_SINGAPOUR = 42;
  public static final int MASQUE_NUM_SECU_BRESIL = 43;
  public static final int MASQUE_ISBN_10 = 44;
  public static final int MASQUE_CODE_POSTAL_ALL = 45;
  /**
   * Declared out of numeric order; MASQUE_CODE_POSTAL_AUT is 46 and MASQUE_CODE_POSTAL_AUS is 47,
   * and only the values matter to setMask.
   */
  public static final int MASQUE_CODE_POSTAL_AUS = 47;
  public static final int MASQUE_CODE_POSTAL_AUT = 46;
  public static final int MASQUE_CODE_POSTAL_BEL = 48;
  public static final int MASQUE_CODE_POSTAL_CAN = 49;
  public static final int MASQUE_CODE_POSTAL_PB = 50;
  public static final int MASQUE_CODE_POSTAL_ITA = 51;
  public static final int MASQUE_CODE_POSTAL_ESP = 52;
  public static final int MASQUE_CODE_POSTAL_UK = 53;
  public static final int MASQUE_CODE_POSTAL_US = 54;
  public static final int MASQUE_CODE_POSTAL_BRE = 55;
  public static final int MASQUE_CODE_POSTAL_GRE = 56;
  public static final int MASQUE_CODE_POSTAL_POR = 57;
  public static final int MASQUE_CODE_POSTAL_SING = 58;
  public static final int MASQUE_CODE_POSTAL_SUI = 59;
  public static final int MASQUE_ISBN_13 = 60;
  public static final int MASQUE_RIB = 61;
  public static final int MASQUE_MAIL_MULTIPLE = 62;
  public static final int MASQUE_ADRESSE_EMAIL_RFC2822_MULT = 63;
  public static final int MASQUE_UNDEF = 64;
  private static final String auxText;
  private static final String extraText;
  /**
   * Sentinel returned by formatTextWithOptions when the edited text fails the primary pattern;
   * because decode interns its result, it is the same String instance on every call.
   */
  public static final String BAD_FORMAT;
  private static final String spareText;
  private static final String miscText;
  private static final String otherText;
  private static final String patternText;
  private static final String reserveText;
  /**
   * A value of -1, or any value that is not positive, disables truncation before matching; setMask
   * sets it per mask and uses Integer.MAX_VALUE for masks with no practical cap.
   */
  private int maxLength;
  /**
   * Matched against the whole prospective text on every typing call and by checkPrimary; null
   * means any text passes.
   */
  private Pattern primaryPattern;
  /**
   * Applied to the inserted fragment before the pattern check; several masks put the same object
   * in postFormatter as well.
   */
  private InputFilter formatter;
  /**
   * Normalized mask number; the value 5 also turns on clearInvalidStart in the typing path.
   */
  private int mask;
  /**
   * Read only by checkSecondary, never by formatTextWithOptions; null means every value passes.
   */
  private Pattern secondaryPattern;
  /**
   * Used by applyOutputFilter, which is the full-validation branch of formatTextWithOptions.
   */
  private InputFilter postFormatter;
  /**
   * WDMSG text chosen per mask; it is the empty string after setMask for masks that set none, and
   * null after reset.
   */
  private String message;
  /**
   * Holds the text as it was before the output filter ran; it is null until applyOutputFilter uses
   * a postFormatter and is cleared at the start of every format call.
   */
  private String currentValue;
  
  public InputMask()
  {
    // Starts with mask 0, so nothing is filtered or rejected until setMask is called with another
    // number.
    this(0);
  }
  
  public InputMask(int lMasque)
  {
    // setMask below overwrites every field set here except currentValue, which stays null.
    this.mask = 0;
    this.primaryPattern = null;
    this.formatter = null;
    this.secondaryPattern = null;
    this.postFormatter = null;
    this.message = "";
    this.currentValue = null;
    this.maxLength = -1;
    
    // Out-of-range numbers are folded to 0 inside setMask, so construction never fails on the mask
    // value.
    setMask(lMasque);
  }
  
  /**
   * Returns lValue unchanged when the mask has no typing filter; otherwise it returns whatever the
   * formatter produces for this fragment, insertion index and control.
   */
  private String filter(String lValue, int lIndex, TextControl lRichEdit)
  {
    String result = lValue;
    
    if (this.formatter != null) {
      result = this.formatter.filter(lValue, lIndex, lRichEdit);
    }
    return result;
  }
  
  /**
   * Uses table entry 1 for the primary pattern and entry 3 for the secondary. With
   * lMultipleAdresses the result is built as A + strings[0] + A + strings[2], where A is the
   * chosen entry. Only masks 27 (single) and 63 (multiple) call this.
   */
  private static final String buildAddressRegex(boolean lPrimary, boolean lMultipleAdresses)
  {
    String s = lPrimary ? strings[1] : strings[3];
    if (lMultipleAdresses)
    {
      StringBuilder sb = new StringBuilder();
      sb.append(s);
      sb.append(strings[0]);
      sb.append(s);
      sb.append(strings[2]);
      s = sb.toString();
    }
    return s;
  }
  
  /**
   * Discards the whole fragment, returning an empty string, when its first character is one of the
   * ten listed. Only that first character is inspected, so "a&" passes through and "&a" becomes
   * empty. Only mask 5 calls this.
   */
  private String clearInvalidStart(String lValue)
  {
    String s = lValue;
    
    // This guard keeps charAt(0) from throwing on an empty fragment, which is returned as it is.
    if (s.length() > 0)
    {
      switch (s.charAt(0))
      {
      case '&': 
      case '\'': 
      case '(': 
      case 'é': 
      case '"': 
      case '-': 
      case 'è': 
      case '_': 
      case 'ç': 
      case 'à': 
        s = "";
        break;
      }
    }
    return s;
  }
  
  /**
   * Returns a new UpperCaseFilter bound to this mask on each call; masks 2, 7 and 8 store the one
   * returned object in both formatter and postFormatter.
   */
  private final InputFilter createUpperCaseFilter()
  {
    return new UpperCaseFilter(this);
  }
  
  private final InputFilter createLowerCaseFilter()
  {
    return new LowerCaseFilter(this);
  }
  
  /**
   * The typing path with full validation off; it behaves exactly like formatTextWithOptions with
   * both flags false.
   */
  @Override
  public String formatText(TextControl lRichEdit, String lStr, int lIndex, int lLength)
  {
    return formatTextWithOptions(lRichEdit, lStr, lIndex, lLength, false, false);
  }
  
  @Override
  public String formatTextWithOptions(TextControl lRichEdit, String lStr, int lIndex, int lLength, boolean lFullValidation, boolean lReserved)
  {
    // Per-call state is cleared first, so getCurrentValue, getCaretPosition and getMaxLength never
    // report values left over from an earlier call.
    this.currentValue = null;
    selection[0] = -1;
    selection[1] = -1;
    
    String result = lStr;
    
    // On full validation only the output filter runs, and the primary pattern is not checked in
    // this branch.
    if (lFullValidation)
    {
      result = applyOutputFilter(lStr, lIndex, lRichEdit);
    }
    else
    {
      // For mask 5, fragments starting with one of the clearInvalidStart characters become empty
      // before the typing filter runs on what remains.
      result = filter(this.mask == 5 ? clearInvalidStart(lStr) : lStr, lIndex, lRichEdit);
      
      if (this.primaryPattern != null)
      {
        // Check the whole displayed text as it would be after the insertion
        String s = lRichEdit.getTexteAffiche();
        // The capacity is the displayed length minus the replaced span plus the new fragment,
        // which is exactly the length of the candidate text.
        StringBuffer sb = new StringBuffer(s.length() - lLength + result.length());
        // Splices result over the span [lIndex, lIndex + lLength): with displayed "1234", lIndex
        // 1, lLength 2 and result "9" the candidate is "194". Both lIndex and lIndex + lLength
        // must lie within the displayed text, or substring throws.
        sb.append(s.substring(0, lIndex)).append(result).append(s.substring(lIndex + lLength));
        
        // Only a positive cap truncates: a 12-character candidate under maxLength 9 is cut to its
        // first 9 characters before matching. The returned fragment itself is not shortened, and
        // -1 skips this step.
        if ((this.maxLength > 0) && (this.maxLength < sb.length()))
        {
          sb.setLength(this.maxLength);
        }
        // matches() requires the entire candidate to fit the pattern, not just a prefix, so each
        // intermediate state while typing must already be accepted by the pattern.
        if (!this.primaryPattern.matcher(sb.toString()).matches()) {
          // The whole fragment is rejected, and the caller gets the BAD_FORMAT sentinel instead of
          // a corrected string.
          result = BAD_FORMAT;
        }
      }
    }
    return result;
  }
  
  /**
   * Drops the patterns, filters, message and current value but keeps mask and maxLength, so
   * getMask still reports the old number while no check or filter applies. The message becomes
   * null here, unlike the empty string setMask uses; call setMask to restore a working
   * configuration.
   */
  @Override
  public void reset()
  {
    this.primaryPattern = null;
    this.formatter = null;
    this.secondaryPattern = null;
    this.postFormatter = null;
    this.message = null;
    this.currentValue = null;
  }
  
  public void setMask(int lMasque)
  {
    int lMask = lMasque;
    // Values outside 0 to 63 fall back to 0; MASQUE_UNDEF (64) lands here.
    if ((lMask < 0) || (lMask >= 64))
    {
      lMask = 0;
    }
    this.mask = lMask;
    
    // Every setting is cleared before the switch so nothing from the previous mask carries over;
    // each case then sets only what it needs.
    this.primaryPattern = null;
    this.formatter = null;
    this.secondaryPattern = null;
    
    this.postFormatter = null;
    this.message = "";
    this.maxLength = -1;
    
    // Several cases share table entries and differ only in cap, filters or message: 4 and 7 share
    // one pattern, as do 6 and 8, 13 and 14, 19 and 20, 24 and 41, and 11 and 12.
    switch (lMask)
    {
      case 1: 
        // One object serves as both the typing filter and the output filter.
        this.formatter = new CapitalizeFirstFilter(this);
        this.postFormatter = this.formatter;
        break;
      case 2: 
        this.formatter = createUpperCaseFilter();
        this.postFormatter = this.formatter;
        break;
      case 3: 
        this.formatter = createLowerCaseFilter();
        this.postFormatter = this.formatter;
        break;
      case 4: 
        this.primaryPattern = Pattern.compile(strings[97]);
        break;
      case 5: 
        this.primaryPattern = Pattern.compile(strings[38]);
        break;
      case 6: 
        this.primaryPattern = Pattern.compile(strings[22]);
        break;
      case 7: 
        this.primaryPattern = Pattern.compile(strings[97]);
        this.formatter = createUpperCaseFilter();
        this.postFormatter = this.formatter;
        break;
      case 8: 
        this.primaryPattern = Pattern.compile(strings[22]);
        this.formatter = createUpperCaseFilter();
        this.postFormatter = this.formatter;
        break;
      case 9: 
        this.primaryPattern = Pattern.compile(strings[120]);
        break;
      case 10: 
        this.primaryPattern = Pattern.compile(strings[5]);
        // Masks 10, 16 and 17 all cap the checked text at 255 characters.
        this.maxLength = 255;
        break;
      case 11: 
        this.primaryPattern = Pattern.compile(strings[77]);
        this.maxLength = 13;
        this.message = WDMSG.getMessage(strings[63]);
        break;
      case 12: 
        this.primaryPattern = Pattern.compile(strings[77]);
        // This case shares pattern entry 77 with mask 11 and differs only by its cap, 15 instead
        // of 13, and its message.
        this.maxLength = 15;
        this.message = WDMSG.getMessage(strings[37]);
        break;
      case 13: 
        this.primaryPattern = Pattern.compile(strings[69]);
        break;
      case 14: 
        this.primaryPattern = Pattern.compile(strings[69]);
        // Unlike masks 7 and 8, no postFormatter is set here, so full validation leaves the text
        // untouched; mask 20 follows the same rule.
        this.formatter = createUpperCaseFilter();
        break;
      case 15: 
        this.primaryPattern = Pattern.compile(strings[12]);
        // The AmpersandFilter runs only while typing, since no output filter is set.
        this.formatter = new AmpersandFilter(this);
        break;
      case 16: 
        this.primaryPattern = Pattern.compile(strings[16]);
        this.maxLength = 255;
        break;
      case 17: 
        this.primaryPattern = Pattern.compile(strings[4]);
        this.maxLength = 255;
        this.message = WDMSG.getMessage(strings[107]);
        break;
      case 18: 
        // Typing and output use different filter objects here, and with no primary pattern, typing
        // is never rejected with BAD_FORMAT.
        this.formatter = new NormalizedUpperCaseFilter(this);
        this.postFormatter = createUpperCaseFilter();
        break;
      case 19: 
        this.primaryPattern = Pattern.compile(strings[116]);
        break;
      case 20: 
        this.primaryPattern = Pattern.compile(strings[116]);
        this.formatter = createUpperCaseFilter();
        break;
      case 21: 
        this.primaryPattern = Pattern.compile(strings[8]);
        this.formatter = new DotAfterDigitFormatter(this);
        this.postFormatter = new DigitPairFormatter(this);
        // The 14-character cap applies only to the candidate checked while typing, after
        // DotAfterDigitFormatter has processed the fragment.
        this.maxLength = 14;
        break;
      case 22: 
        this.primaryPattern = Pattern.compile(strings[28]);
        this.formatter = new DecimalDateFilter(this);
        // From this case on, most masks add a secondaryPattern, which can only be checked through
        // checkSecondary.
        this.secondaryPattern = Pattern.compile(strings[106]);
        this.maxLength = 15;
        this.message = WDMSG.getMessage(strings[25]);
        break;
      case 23: 
        this.primaryPattern = Pattern.compile(strings[24]);
        this.secondaryPattern = Pattern.compile(strings[50]);
        this.message = WDMSG.getMessage(strings[34]);
        this.maxLength = 39;
        break;
      case 24: 
        this.primaryPattern = Pattern.compile(strings[55]);
        this.formatter = new ChecksumSuffixFormatter(this);
        this.secondaryPattern = Pattern.compile(strings[89]);
        this.postFormatter = new TripleSpaceFormatter(this);
        this.maxLength = 9;
        this.message = WDMSG.getMessage(strings[65]);
        break;
      case 25: 
        this.primaryPattern = Pattern.compile(strings[109]);
        this.formatter = new AppendCheckDigitFilter(this);
        this.secondaryPattern = Pattern.compile(strings[87]);
        this.postFormatter = new SiretFormatter(this);
        this.maxLength = 14;
        this.message = WDMSG.getMessage(strings[46]);
        break;
      case 26: 
        this.primaryPattern = Pattern.compile(strings[14]);
        this.secondaryPattern = Pattern.compile(strings[67]);
        this.postFormatter = new MacAddressFormatter(this);
        this.maxLength = 17;
        this.message = WDMSG.getMessage(strings[115]);
        break;
      case 27: 
        // Both patterns come from buildAddressRegex in single-address form; mask 63 below uses the
        // repeated form with the same message key.
        this.primaryPattern = Pattern.compile(buildAddressRegex(true, false));
        this.secondaryPattern = Pattern.compile(buildAddressRegex(false, false));
        this.formatter = createLowerCaseFilter();
        // Integer.MAX_VALUE keeps the truncation test from ever firing, so it has the same effect
        // as having no cap.
        this.maxLength = Integer.MAX_VALUE;
        this.message = WDMSG.getMessage(strings[66]);
        break;
      // The case labels 60 to 63 sit before 28 in the switch; label order has no effect on which
      // case runs.
      case 63: 
        this.primaryPattern = Pattern.compile(buildAddressRegex(true, true));
        this.secondaryPattern = Pattern.compile(buildAddressRegex(false, true));
        this.formatter = createLowerCaseFilter();
        this.maxLength = Integer.MAX_VALUE;
        this.message = WDMSG.getMessage(strings[66]);
        break;
      case 62: 
        this.primaryPattern = Pattern.compile(strings[101]);
        this.maxLength = Integer.MAX_VALUE;
        // Mask 62 reuses mask 17's message key 107 but has its own pattern and no practical cap.
        this.message = WDMSG.getMessage(strings[107]);
        break;
      case 61: 
        this.primaryPattern = Pattern.compile(strings[30]);
        this.secondaryPattern = Pattern.compile(strings[10]);
        this.formatter = new UpperCaseGroupingFilter(this);
        this.postFormatter = new ReplaceSymbolsFilter(this);
        this.maxLength = 26;
        this.message = WDMSG.getMessage(strings[112]);
        break;
      case 60: 
        this.primaryPattern = Pattern.compile(strings[104]);
        this.formatter = new GroupedCheckDigitFilter(this);
        this.secondaryPattern = Pattern.compile(strings[70]);
        this.maxLength = 17;
        // ISBN masks 60 and 44 share message key 23 while using different patterns and caps.
        this.message = WDMSG.getMessage(strings[23]);
        break;
      case 28: 
        this.primaryPattern = Pattern.compile(strings[58]);
        this.secondaryPattern = Pattern.compile(strings[75]);
        this.formatter = createUpperCaseFilter();
        this.maxLength = Integer.MAX_VALUE;
        this.message = WDMSG.getMessage(strings[117]);
        break;
      case 29: 
        this.primaryPattern = Pattern.compile(strings[51]);
        this.secondaryPattern = Pattern.compile(strings[99]);
        this.maxLength = 5;
        this.message = WDMSG.getMessage(strings[44]);
        break;
      case 30: 
        // Mask 30 takes its primary pattern from the patternText field rather than from the table.
        this.primaryPattern = Pattern.compile(patternText);
        this.secondaryPattern = Pattern.compile(strings[7]);
        this.formatter = new UppercaseSpaceFormatter(this);
        this.postFormatter = new TrimmedReplaceFormatter(this);
        this.maxLength = 42;
        this.message = WDMSG.getMessage(strings[53]);
        break;
      case 31: 
        this.primaryPattern = Pattern.compile(strings[78]);
        this.secondaryPattern = Pattern.compile(strings[33]);
        this.postFormatter = new ReplaceAccentsFilter(this);
        this.maxLength = 19;
        this.message = WDMSG.getMessage(strings[98]);
        break;
      case 32: 
        this.primaryPattern = Pattern.compile(strings[113]);
        this.secondaryPattern = Pattern.compile(strings[42]);
        this.postFormatter = new ReplaceLettersFilter(this);
        this.maxLength = 17;
        this.message = WDMSG.getMessage(strings[108]);
        break;
      case 33: 
        this.primaryPattern = Pattern.compile(strings[64]);
        this.secondaryPattern = Pattern.compile(strings[32]);
        this.formatter = createUpperCaseFilter();
        this.postFormatter = new ReplacePunctuationFilter(this);
        this.maxLength = 13;
        this.message = WDMSG.getMessage(strings[92]);
        break;
      case 34: 
        this.primaryPattern = Pattern.compile(strings[49]);
        this.secondaryPattern = Pattern.compile(strings[73]);
        this.postFormatter = new SecuUsFormatter(this);
        this.maxLength = 11;
        this.message = WDMSG.getMessage(strings[68]);
        break;
      case 35: 
        this.primaryPattern = Pattern.compile(strings[35]);
        this.secondaryPattern = Pattern.compile(strings[36]);
        this.formatter = new ReplaceSpacesFilter(this);
        this.postFormatter = new CanadaSecuFormatter(this);
        this.maxLength = 11;
        this.message = WDMSG.getMessage(strings[61]);
        break;
      case 36: 
        this.primaryPattern = Pattern.compile(strings[56]);
        this.secondaryPattern = Pattern.compile(strings[45]);
        this.maxLength = 10;
        this.message = WDMSG.getMessage(strings[41]);
        break;
      case 37: 
        this.primaryPattern = Pattern.compile(strings[81]);
        this.secondaryPattern = Pattern.compile(strings[72]);
        this.postFormatter = new BelgiumSecuFormatter(this);
        this.maxLength = 13;
        this.message = WDMSG.getMessage(strings[111]);
        break;
      case 38: 
        this.primaryPattern = Pattern.compile(strings[102]);
        this.secondaryPattern = Pattern.compile(strings[26]);
        this.formatter = createUpperCaseFilter();
        this.postFormatter = new SpainSecuFormatter(this);
        this.maxLength = 10;
        this.message = WDMSG.getMessage(strings[96]);
        break;
      case 39: 
        this.primaryPattern = Pattern.compile(strings[90]);
        this.secondaryPattern = Pattern.compile(strings[95]);
        this.formatter = createUpperCaseFilter();
        this.postFormatter = new ReplaceMarksFilter(this);
        this.maxLength = 7;
        this.message = WDMSG.getMessage(strings[100]);
        break;
      case 40: 
        this.primaryPattern = Pattern.compile(strings[20]);
        this.secondaryPattern = Pattern.compile(strings[17]);
        this.formatter = createUpperCaseFilter();
        this.postFormatter = new ItalySecuFormatter(this);
        this.maxLength = 20;
        this.message = WDMSG.getMessage(strings[82]);
        break;
      case 41: 
        // Configured like mask 24 with the same two patterns and cap 9, but without typing or
        // output filters and with a different message.
        this.primaryPattern = Pattern.compile(strings[55]);
        this.secondaryPattern = Pattern.compile(strings[89]);
        this.maxLength = 9;
        this.message = WDMSG.getMessage(strings[79]);
        break;
      case 42: 
        this.primaryPattern = Pattern.compile(strings[27]);
        this.secondaryPattern = Pattern.compile(strings[11]);
        this.formatter = createUpperCaseFilter();
        this.postFormatter = new SingaporeSecuFormatter(this);
        this.maxLength = 11;
        this.message = WDMSG.getMessage(strings[21]);
        break;
      case 43: 
        this.primaryPattern = Pattern.compile(strings[13]);
        this.secondaryPattern = Pattern.compile(strings[29]);
        this.maxLength = 11;
        this.message = WDMSG.getMessage(strings[19]);
        break;
      case 44: 
        this.primaryPattern = Pattern.compile(strings[62]);
        this.secondaryPattern = Pattern.compile(strings[110]);
        this.formatter = new Isbn10Filter(this);
        this.maxLength = 13;
        this.message = WDMSG.getMessage(strings[23]);
        break;
      case 45: 
        this.primaryPattern = Pattern.compile(strings[74]);
        this.secondaryPattern = Pattern.compile(strings[121]);
        this.formatter = createUpperCaseFilter();
        this.maxLength = 6;
        this.message = WDMSG.getMessage(strings[54]);
        break;
      case 46: 
        // Masks 46, 47, 48 and 59 use the same two patterns and cap 4, and differ only in message.
        this.primaryPattern = Pattern.compile(strings[114]);
        this.secondaryPattern = Pattern.compile(strings[80]);
        this.maxLength = 4;
        this.message = WDMSG.getMessage(strings[71]);
        break;
      case 47: 
        this.primaryPattern = Pattern.compile(strings[114]);
        this.secondaryPattern = Pattern.compile(strings[80]);
        this.maxLength = 4;
        this.message = WDMSG.getMessage(strings[88]);
        break;
      case 48: 
        this.primaryPattern = Pattern.compile(strings[114]);
        this.secondaryPattern = Pattern.compile(strings[80]);
        this.maxLength = 4;
        this.message = WDMSG.getMessage(strings[119]);
        break;
      case 49: 
        this.primaryPattern = Pattern.compile(strings[94]);
        this.secondaryPattern = Pattern.compile(strings[52]);
        this.formatter = createUpperCaseFilter();
        this.postFormatter = new CanadaPostalCodeFormatter(this);
        this.maxLength = 7;
        this.message = WDMSG.getMessage(strings[6]);
        break;
      case 50: 
        this.primaryPattern = Pattern.compile(strings[48]);
        this.secondaryPattern = Pattern.compile(strings[105]);
        this.formatter = createUpperCaseFilter();
        this.postFormatter = new ReplaceCharsFilter(this);
        this.maxLength = 7;
        this.message = WDMSG.getMessage(strings[83]);
        break;
      case 51: 
        // Masks 29, 51, 52 and 56 share entries 51 and 99 and cap 5, and differ only in message.
        this.primaryPattern = Pattern.compile(strings[51]);
        this.secondaryPattern = Pattern.compile(strings[99]);
        this.maxLength = 5;
        this.message = WDMSG.getMessage(strings[86]);
        break;
      case 52: 
        this.primaryPattern = Pattern.compile(strings[51]);
        this.secondaryPattern = Pattern.compile(strings[99]);
        this.maxLength = 5;
        this.message = WDMSG.getMessage(strings[118]);
        break;
      case 53: 
        this.primaryPattern = Pattern.compile(strings[47]);
        this.secondaryPattern = Pattern.compile(strings[57]);
        this.formatter = createUpperCaseFilter();
        this.postFormatter = new UkPostalCodeFormatter(this);
        this.maxLength = 8;
        this.message = WDMSG.getMessage(strings[15]);
        break;
      case 54: 
        this.primaryPattern = Pattern.compile(strings[9]);
        this.secondaryPattern = Pattern.compile(strings[76]);
        this.maxLength = 10;
        this.message = WDMSG.getMessage(strings[85]);
        break;
      case 55: 
        this.primaryPattern = Pattern.compile(strings[84]);
        this.secondaryPattern = Pattern.compile(strings[39]);
        this.postFormatter = new BrazilPostalCodeFormatter(this);
        this.maxLength = 9;
        this.message = WDMSG.getMessage(strings[93]);
        break;
      case 56: 
        this.primaryPattern = Pattern.compile(strings[51]);
        this.secondaryPattern = Pattern.compile(strings[99]);
        this.maxLength = 5;
        this.message = WDMSG.getMessage(strings[40]);
        break;
      case 57: 
        this.primaryPattern = Pattern.compile(strings[60]);
        this.secondaryPattern = Pattern.compile(strings[103]);
        this.formatter = createUpperCaseFilter();
        this.postFormatter = new PostalCodePortugalFormatter(this);
        this.maxLength = 38;
        this.message = WDMSG.getMessage(strings[43]);
        break;
      case 58: 
        this.primaryPattern = Pattern.compile(strings[18]);
        this.secondaryPattern = Pattern.compile(strings[91]);
        this.maxLength = 6;
        this.message = WDMSG.getMessage(strings[59]);
        break;
      case 59: 
        this.primaryPattern = Pattern.compile(strings[114]);
        this.secondaryPattern = Pattern.compile(strings[80]);
        this.maxLength = 4;
        this.message = WDMSG.getMessage(strings[31]);
        break;
      default: 
        // After the range check only mask 0 reaches here, since every value from 1 to 63 has a
        // case; it stays 0 with nothing configured.
        this.mask = 0;
        break;
      }
  }
  
  /**
   * Reads the first slot of the static selection array, which formatTextWithOptions resets to -1;
   * because the array is static, every instance shares it.
   */
  @Override
  public final int getCaretPosition()
  {
    return selection[0];
  }
  
  /**
   * Returns the second selection slot, not the maxLength field; getMaxLength2 is the method that
   * returns the field.
   */
  @Override
  public final int getMaxLength()
  {
    return selection[1];
  }
  
  /**
   * Without a postFormatter the text comes back unchanged and currentValue keeps its value, which
   * is null right after a format call. With one, the raw text is saved before filtering so
   * getCurrentValue can report the value as it was before reformatting.
   */
  public String applyOutputFilter(String lText, int lIndex, TextControl lRichEdit)
  {
    String texte = lText;
    
    if (this.postFormatter != null)
    {
      this.currentValue = texte;
      texte = this.postFormatter.filter(texte, lIndex, lRichEdit);
    }
    return texte;
  }
  
  /**
   * Whole-string match against the secondary pattern; it returns true when the mask defines none,
   * as for masks 0 to 21 and 62.
   */
  public boolean checkSecondary(String lValue)
  {
    boolean result = true;
    
    if (this.secondaryPattern != null) {
      result = this.secondaryPattern.matcher(lValue).matches();
    }
    return result;
  }
  
  /**
   * Applies the same whole-string rule as formatTextWithOptions to a given value, without splicing
   * or truncation. It returns true for masks with no primary pattern: 0, 1, 2, 3 and 18.
   */
  public boolean checkPrimary(String lValue)
  {
    boolean result = true;
    
    if (this.primaryPattern != null) {
      result = this.primaryPattern.matcher(lValue).matches();
    }
    return result;
  }
  
  @Override
  public void setText(String lText) {}
  
  /**
   * Reports enabled for every mask, including mask 0, which constrains nothing.
   */
  @Override
  public boolean isEnabled()
  {
    return true;
  }
  
  // Strings are stored XOR-encoded with a 5-character rolling key
  private static String decode(char[] lChars)
  {
    // Works on the caller's array in place, so the char[] passed in holds the transformed
    // characters afterwards.
    char[] data = lChars;
    int iMax = data.length;
    int i = 0;

    while (iMax > i)
    {
      char c = data[i];
      // The constant is chosen by i % 5: position 7 gives 2 and uses the third case, and position
      // 10 wraps back to the first.
      switch (i % 5) {
      case 0: 
        c = (char)(c ^ 0x5B);
        break;
      case 1: 
        c = (char)(c ^ 0x2D);
        break;
      case 2: 
        c = (char)(c ^ 0x69);
        break;
      case 3: 
        c = (char)(c ^ 0x26);
        break;
      default: 
        c = (char)(c ^ 0x6B);
      }
      
      data[i] = c;i++;
    }
    
    // intern() makes equal results share one instance across the table and fields.
    return new String(data).intern();
  }
  
  /**
   * Converts the string to a new char array; a one-character string also has its character XORed
   * with the same constant decode applies at positions 4, 9 and so on, while longer strings pass
   * unchanged.
   */
  private static char[] prepareKey(String lKey)
  {
    char[] key = lKey.toCharArray();
    if (key.length == 1)
    {
      key[0] = ((char)(key[0] ^ 0x6B));
    }
    return key;
  }
  
  private static final char separator = '.';
  /**
   * A static, package-visible pair read by getCaretPosition (slot 0) and getMaxLength (slot 1);
   * both slots are reset to -1 on every format call.
   */
  static int[] selection = { -1, -1 };
  
  static
  {
    // Entries are filled in index order into a local array and published to strings only at the
    // end, so the field never holds a partly filled table.
    String[] result = new String[122];
    
    // Each field and table entry follows the same two steps: prepareKey turns the literal into a
    // char array, and decode transforms it into the stored string.
    char[] k = prepareKey("");
    auxText = decode(k);
    
    k = prepareKey("");
    extraText = decode(k);
    
    k = prepareKey("");
    // BAD_FORMAT is produced here, so it is ready as soon as class initialization completes.
    BAD_FORMAT = decode(k);
    
    k = prepareKey("");
    spareText = decode(k);
    
    k = prepareKey("");
    miscText = decode(k);
    
    k = prepareKey("");
    otherText = decode(k);
    
    k = prepareKey("");
    // patternText supplies only mask 30's primary pattern.
    patternText = decode(k);
    
    k = prepareKey("");
    reserveText = decode(k);
    
    k = prepareKey("");
    // Table entries 0 to 3 are the pieces that buildAddressRegex concatenates for masks 27 and 63.
    result[0] = decode(k);
    
    k = prepareKey("");
    result[1] = decode(k);
    
    k = prepareKey("");
    result[2] = decode(k);
    
    k = prepareKey("");
    result[3] = decode(k);
    
    k = prepareKey("");
    result[4] = decode(k);
    
    k = prepareKey("");
    result[5] = decode(k);
    
    k = prepareKey("");
    result[6] = decode(k);
    
    k = prepareKey("");
    result[7] = decode(k);
    
    k = prepareKey("");
    result[8] = decode(k);
    
    k = prepareKey("");
    result[9] = decode(k);
    
    k = prepareKey("");
    result[10] = decode(k);
    
    k = prepareKey("");
    result[11] = decode(k);
    
    k = prepareKey("");
    result[12] = decode(k);
    
    k = prepareKey("");
    result[13] = decode(k);
    
    k = prepareKey("");
    result[14] = decode(k);
    
    k = prepareKey("");
    result[15] = decode(k);
    
    k = prepareKey("");
    result[16] = decode(k);
    
    k = prepareKey("");
    result[17] = decode(k);
    
    k = prepareKey("");
    result[18] = decode(k);
    
    k = prepareKey("");
    result[19] = decode(k);
    
    k = prepareKey("");
    result[20] = decode(k);
    
    k = prepareKey("");
    result[21] = decode(k);
    
    k = prepareKey("");
    result[22] = decode(k);
    
    k = prepareKey("");
    result[23] = decode(k);
    
    k = prepareKey("");
    result[24] = decode(k);
    
    k = prepareKey("");
    result[25] = decode(k);
    
    k = prepareKey("");
    result[26] = decode(k);
    
    k = prepareKey("");
    result[27] = decode(k);
    
    k = prepareKey("");
    result[28] = decode(k);
    
    k = prepareKey("");
    result[29] = decode(k);
    
    k = prepareKey("");
    result[30] = decode(k);
    
    k = prepareKey("");
    result[31] = decode(k);
    
    k = prepareKey("");
    result[32] = decode(k);
    
    k = prepareKey("");
    result[33] = decode(k);
    
    k = prepareKey("");
    result[34] = decode(k);
    
    k = prepareKey("");
    result[35] = decode(k);
    
    k = prepareKey("");
    result[36] = decode(k);
    
    k = prepareKey("");
    result[37] = decode(k);
    
    k = prepareKey("");
    result[38] = decode(k);
    
    k = prepareKey("");
    result[39] = decode(k);
    
    k = prepareKey("");
    result[40] = decode(k);
    
    k = prepareKey("");
    result[41] = decode(k);
    
    k = prepareKey("");
    result[42] = decode(k);
    
    k = prepareKey("");
    result[43] = decode(k);
    
    k = prepareKey("");
    result[44] = decode(k);
    
    k = prepareKey("");
    result[45] = decode(k);
    
    k = prepareKey("");
    result[46] = decode(k);
    
    k = prepareKey("");
    result[47] = decode(k);
    
    k = prepareKey("");
    result[48] = decode(k);
    
    k = prepareKey("");
    result[49] = decode(k);
    
    k = prepareKey("");
    result[50] = decode(k);
    
    k = prepareKey("");
    result[51] = decode(k);
    
    k = prepareKey("");
    result[52] = decode(k);
    
    k = prepareKey("");
    result[53] = decode(k);
    
    k = prepareKey("");
    result[54] = decode(k);
    
    k = prepareKey("");
    result[55] = decode(k);
    
    k = prepareKey("");
    result[56] = decode(k);
    
    k = prepareKey("");
    result[57] = decode(k);
    
    k = prepareKey("");
    result[58] = decode(k);
    
    k = prepareKey("");
    result[59] = decode(k);
    
    k = prepareKey("");
    result[60] = decode(k);
    
    k = prepareKey("");
    result[61] = decode(k);
    
    k = prepareKey("");
    result[62] = decode(k);
    
    k = prepareKey("");
    result[63] = decode(k);
    
    k = prepareKey("");
    result[64] = decode(k);
    
    k = prepareKey("");
    result[65] = decode(k);
    
    k = prepareKey("");
    result[66] = decode(k);
    
    k = prepareKey("");
    result[67] = decode(k);
    
    k = prepareKey("");
    result[68] = decode(k);
    
    k = prepareKey("");
    result[69] = decode(k);
    
    k = prepareKey("");
    result[70] = decode(k);
    
    k = prepareKey("");
    result[71] = decode(k);
    
    k = prepareKey("");
    result[72] = decode(k);
    
    k = prepareKey("");
    result[73] = decode(k);
    
    k = prepareKey("");
    result[74] = decode(k);
    
    k = prepareKey("");
    result[75] = decode(k);
    
    k = prepareKey("");
    result[76] = decode(k);
    
    k = prepareKey("");
    result[77] = decode(k);
    
    k = prepareKey("");
    result[78] = decode(k);
    
    k = prepareKey("");
    result[79] = decode(k);
    
    k = prepareKey("");
    result[80] = decode(k);
    
    k = prepareKey("");
    result[81] = decode(k);
    
    k = prepareKey("");
    result[82] = decode(k);
    
    k = prepareKey("");
    result[83] = decode(k);
    
    k = prepareKey("");
    result[84] = decode(k);
    
    k = prepareKey("");
    result[85] = decode(k);
    
    k = prepareKey("");
    result[86] = decode(k);
    
    k = prepareKey("");
    result[87] = decode(k);
    
    k = prepareKey("");
    result[88] = decode(k);
    
    k = prepareKey("");
    result[89] = decode(k);
    
    k = prepareKey("");
    result[90] = decode(k);
    
    k = prepareKey("");
    result[91] = decode(k);
    
    k = prepareKey("");
    result[92] = decode(k);
    
    k = prepareKey("");
    result[93] = decode(k);
    
    k = prepareKey("");
    result[94] = decode(k);
    
    k = prepareKey("");
    result[95] = decode(k);
    
    k = prepareKey("");
    result[96] = decode(k);
    
    k = prepareKey("");
    result[97] = decode(k);
    
    k = prepareKey("");
    result[98] = decode(k);
    
    k = prepareKey("");
    result[99] = decode(k);
    
    k = prepareKey("");
    result[100] = decode(k);
    
    k = prepareKey("");
    result[101] = decode(k);
    
    k = prepareKey("");
    result[102] = decode(k);
    
    k = prepareKey("");
    result[103] = decode(k);
    
    k = prepareKey("");
    result[104] = decode(k);
    
    k = prepareKey("");
    result[105] = decode(k);
    
    k = prepareKey("");
    result[106] = decode(k);
    
    k = prepareKey("");
    result[107] = decode(k);
    
    k = prepareKey("");
    result[108] = decode(k);
    
    k = prepareKey("");
    result[109] = decode(k);
    
    k = prepareKey("");
    result[110] = decode(k);
    
    k = prepareKey("");
    result[111] = decode(k);
    
    k = prepareKey("");
    result[112] = decode(k);
    
    k = prepareKey("");
    result[113] = decode(k);
    
    k = prepareKey("");
    result[114] = decode(k);
    
    k = prepareKey("");
    result[115] = decode(k);
    
    k = prepareKey("");
    result[116] = decode(k);
    
    k = prepareKey("");
    result[117] = decode(k);
    
    k = prepareKey("");
    result[118] = decode(k);
    
    k = prepareKey("");
    result[119] = decode(k);
    
    k = prepareKey("");
    result[120] = decode(k);
    
    k = prepareKey("");
    result[121] = decode(k);
    
    // Assigning the finished array last is what makes strings non-null for setMask and
    // buildAddressRegex.
    strings = result;
  }
  
  /**
   * Empty for masks without a message, and null after reset.
   */
  public final String getMessage()
  {
    return this.message;
  }
  
  /**
   * Set only by applyOutputFilter when a postFormatter exists, and cleared by
   * formatTextWithOptions and reset.
   */
  public final String getCurrentValue()
  {
    return this.currentValue;
  }
  
  /**
   * Returns the normalized number, so an out-of-range value passed to setMask reads back as 0.
   */
  public final int getMask()
  {
    return this.mask;
  }
  
  /**
   * The length cap chosen by setMask: -1 when unset, otherwise the per-mask limit, such as 255 for
   * masks 10, 16 and 17.
   */
  public final int getMaxLength2()
  {
    return this.maxLength;
  }
}
