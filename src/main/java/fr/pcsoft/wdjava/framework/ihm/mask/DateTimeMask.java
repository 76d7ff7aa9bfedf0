/*
 * Drives a date or time input mask for a text control. setText resolves a mask and compiles it
 * into per-position tokens. formatText checks each keystroke against the token under the caret,
 * and parseAndApply loads a whole value from a stored string. Typed characters live in
 * valueBuffer; after each accepted edit parseDate and parseTime rebuild dateValue and timeValue
 * from it, and buildValue serializes them in the storage layout chosen by formatType before the
 * control receives the result. formatOutput goes the other way, rendering the current values
 * through the mask text for display. setFormatType must run before setText, because hasTime
 * decides which mask letters become time tokens.
 */
package fr.pcsoft.wdjava.framework.ihm.mask;

import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.conversion.StringUtils;
import fr.pcsoft.wdjava.framework.ihm.TextControl;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;

import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Editor state is mutable and per instance: the compiled tokens, the typed buffer, the parsed
 * values and the caret range all belong to one control, whose reference reset drops.
 */
public class DateTimeMask implements TextMaskEditor {
    private static final int ZERO_OFFSET = 0;
    /**
     * The parsers and formatOutput also use '_' as a literal character to mark positions that are
     * not yet typed.
     */
    public static final char CARACTERE_VIDE = '_';
    /**
     * Mask as resolved by setText, after project defaults replace the special mask names;
     * formatOutput walks it and toString returns it.
     */
    private String maskText = "";
    /**
     * Compiled mask text built by appendToken, then cut by compileMask to the span from the first
     * token to the end of the last token; valueBuffer receives the result as its mask.
     */
    private StringBuffer maskBuffer = new StringBuffer("");
    /**
     * Set once by the constructor; decides whether date letters compile to tokens and which parsed
     * value buildValue and formatOutput require.
     */
    private boolean isDate = true;
    /**
     * Set only by setFormatType; when true a date mask also compiles hour, minute, second,
     * millisecond and AM/PM letters into tokens instead of leaving them literal.
     */
    private boolean hasTime = false;
    private final int flags = 0;
    /**
     * One entry per position of the compiled mask: null for a literal, otherwise the MaskToken
     * owning that position, repeated once for each position it spans. After compileMask it covers
     * only the trimmed span, so a list index equals a buffer index.
     */
    private ArrayList tokens = new ArrayList();
    /**
     * List index of the first token's first position before trimming. Tokens keep their untrimmed
     * position, so every lookup subtracts tokenStart to get a buffer index; a token stored at
     * position 5 with tokenStart 2 sits at index 3.
     */
    private int tokenStart = -1;
    /**
     * The same start boundary counted in maskBuffer characters; compileMask uses the two Index
     * fields to cut the mask text.
     */
    private int tokenStartIndex = -1;
    /**
     * End of the last token before trimming, as a list index and as a mask-buffer index; each
     * appended token overwrites them.
     */
    private int tokenEnd = -1;
    private int tokenEndIndex = -1;
    /**
     * Caret and range end chosen by the validators after each keystroke. formatText resets both to
     * the control's selection bounds when a key is rejected, and getCaretPosition and getMaxLength
     * hand them to the caller.
     */
    private int caretPosition = 0;
    private int maxLength = 0;
    /**
     * Parsed values; each stays null while the buffer or the loaded text lacks enough input to
     * build it.
     */
    private WDDate dateValue = null;
    private WDHeure timeValue = null;
    /**
     * Storage layout used by buildValue and parseAndApply, one of the TYPE_RETOUR codes; the
     * constructor picks 1 for dates and 10 for times.
     */
    private int formatType = 1;
    /**
     * Storage layout codes for formatType; maskTypeFromName maps mask names to these codes and
     * maskForType maps codes back to names.
     */
    public static final int TYPE_RETOUR_TEL_QUEL = 0;
    public static final int TYPE_RETOUR_AAAAMMJJ = 1;
    public static final int TYPE_RETOUR_AAMMJJ = 2;
    public static final int TYPE_RETOUR_AAAAMMJJ2 = 3;
    public static final int TYPE_RETOUR_JJMMAAAA = 4;
    public static final int TYPE_RETOUR_JJMMAA = 5;
    public static final int TYPE_RETOUR_MMJJAAAA = 6;
    public static final int TYPE_RETOUR_MMJJAA = 7;
    public static final int TYPE_RETOUR_AAAAMMJJHHmmSS = 8;
    public static final int TYPE_RETOUR_HHMM = 9;
    public static final int TYPE_RETOUR_HHMMSS = 10;
    public static final int TYPE_RETOUR_HHMMSSCC = 11;
    public static final int TYPE_RETOUR_HHMMSS2 = 12;
    public static final int TYPE_RETOUR_JJMMAAAA2 = 13;
    public static final int TYPE_RETOUR_AAAAMMJJHHmmSSCCC = 14;
    /**
     * Derived by setText from maskText after compiling; when set, hour parsing and the hour
     * validators switch to a 12-hour range with a suffix.
     */
    private boolean hasAmPm = false;
    /**
     * When set, three- and four-letter month runs compile to zero-width tokens, and formatOutput
     * leaves their digits out of the raw buffer text.
     */
    private boolean numericMonth = false;
    /**
     * These hold the highest token type code seen while compiling, reset to -1 by setText.
     * buildValue compares maxTimeDigits with the type codes 12, 13, 14 and 17 to learn which time
     * fields the mask contains.
     */
    private int maxDateDigits = -1;
    private int maxTimeDigits = -1;
    /**
     * Only setText sets this, for MASQUE_DATE_PICKER and MASQUE_TIME_PICKER; nothing in this class
     * sets it back to false.
     */
    private boolean isPicker = false;
    /**
     * Control that receives the serialized value through modifValeurInterne; reset sets it to
     * null.
     */
    private TextControl target;
    /**
     * Holds the typed characters laid out on the compiled mask; parseDate and parseTime read its
     * text after each edit.
     */
    private MaskBuffer valueBuffer;
    private static final int SIX_DIGIT = 6;
    private static final int EIGHT_DIGIT = 8;
    private static final int NINE_DIGIT = 9;
    private static final int FOUR_DIGIT = 4;
    private static final int FOURTEEN = 14;
    private static final int FIFTEEN = 15;
    private static final int THIRTEEN = 13;
    private static final int EXTRA_LENGTH = 10;
    private static final int MAX_YEAR = 2089;
    private static final int BASE_YEAR = 1900;
    private static final int MONTH_LIMIT = 3;
    private static final int DAY_LIMIT = 5;
    private static final int HOUR_12_LIMIT = 12;
    private static final int HOUR_24_LIMIT = 11;
    private static final int MINUTE_LIMIT = 16;
    private static final int SECOND_LIMIT = 7;
    private static final int MILLI_LIMIT = 17;
    private static final int MODE_DATE_ONLY = 1;
    private static final int MODE_TIME_ONLY = 2;
    /**
     * Special mask names that setText replaces with the project's date format, time format or both
     * joined by a space.
     */
    public static final String MASQUE_DATETIME_PICKER = xorChars(toXorArray(""));
    public static final String MASQUE_DATE_PICKER = xorChars(toXorArray(""));
    public static final String MASQUE_TIME_PICKER = xorChars(toXorArray(""));
    /**
     * Shared string table; every lookup in this class uses a fixed index, so entries must keep
     * their positions or every reader changes meaning.
     */
    private static final String[] LABELS = new String[]{
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")),
            xorChars(toXorArray("")) };

    /**
     * The default storage layout follows the kind of value, type 1 for a date and type 10 for a
     * time; setFormatType can replace it later.
     */
    public DateTimeMask(TextControl dateControl, boolean parseDate) {
        this.isDate = parseDate;
        this.target = dateControl;
        if (this.isDate) {
            this.formatType = 1;
        } else {
            this.formatType = 10;
        }
        this.valueBuffer = new MaskBuffer();
    }

    /**
     * Checks one typed character at buffer index pos and returns the text to write there, or an
     * empty string to reject it; the validator chosen also moves caretPosition and maxLength.
     * Positions outside the compiled span are rejected outright.
     */
    private String formatAt(char c, int pos) {
        if ((pos < 0) || (pos >= this.tokens.size())) {
            return "";
        }
        String s = "";
        MaskToken token = (MaskToken)this.tokens.get(pos);
        // Separator keys never touch the buffer: the caret jumps to the next token, and the
        // LABELS[29] result tells formatText to skip the write.
        if ((c == '/') || (c == ' ') || (c == ':')) {
            updateCursor(pos, token);
            s = LABELS[29];
        } else {
            // Only digits pass, plus A or P in either case when the mask has an AM/PM token; every
            // other key falls through and is rejected.
            if (Character.isDigit(c) || (this.hasAmPm && ((Character.toUpperCase(c) == 'P') || (Character.toUpperCase(c) == 'A')))) {
                // A literal position has a null entry, so a digit typed there is rejected.
                if (token == null) {
                    s = "";
                } else {
                    // Digit index inside the token: adding tokenStart converts pos back to the
                    // untrimmed coordinates stored in the token. With tokenStart 0, a token at
                    // position 3 and pos 4, the offset is 1, the token's second digit.
                    int offset = this.tokenStart + pos - token.getPosition();
                    // Type codes come from compileMask. The zero-width types 2, 3, 6 and 7 never
                    // own a position, and codes without a case here fall to the default and are
                    // rejected.
                    switch (token.getType()) {
                        case 0:
                            s = formatMinuteDigit(c, token, pos, offset);
                            break;
                        case 1:
                            s = formatGeneric(c, token, pos, offset);
                            break;
                        case 4:
                        case 5:
                            s = formatHourDigit(c, token, pos, offset);
                            break;
                        case 8:
                        case 9:
                            s = formatDayDigit(c, token, pos, offset);
                            break;
                        case 10:
                        case 11:
                            s = formatHourMixed(c, token, pos, offset);
                            break;
                        case 12:
                        case 13:
                            s = formatSeparated(c, token, pos, offset);
                            break;
                        case 14:
                            s = formatDigitPair(c, token, pos, offset);
                            break;
                        case 16:
                            s = formatAmPm(c, token, pos, offset);
                            break;
                        case 17:
                            s = formatSecond(c, token, pos, offset);
                            break;
                        default:
                            s = "";
                            break;
                    }
                }
            }
        }
        return s;
    }

    /**
     * Maps a layout code to its mask name; code 0 gives an empty name, and unknown codes fall back
     * to the name of layout 1.
     */
    public static String maskForType(int formatType) {
        switch (formatType) {
            case 0:
                return "";
            case 1:
                return LABELS[47];
            case 2:
                return LABELS[48];
            case 3:
                return LABELS[40];
            case 4:
                return LABELS[51];
            case 5:
                return LABELS[49];
            case 6:
                return LABELS[44];
            case 7:
                return LABELS[53];
            case 8:
                return LABELS[63];
            case 9:
                return LABELS[42];
            case 10:
                return LABELS[39];
            case 11:
                return LABELS[50];
            case 12:
                return LABELS[41];
            case 13:
                return LABELS[43];
            case 14:
                return LABELS[64];
        }
        return LABELS[47];
    }

    /**
     * Serializes dateValue and timeValue in the layout of formatType. With insertSuffix set, time
     * fields that the mask lacks are written as LABELS[28], or LABELS[35] for three-digit
     * milliseconds, instead of the value's own digits. Returns an empty string when the value this
     * mask edits is missing.
     */
    private String buildValue(boolean insertSuffix) {
        String amPmSuffix;
        StringBuffer sb = new StringBuffer("");
        if ((this.isDate && (this.dateValue == null)) || (!(this.isDate) && (this.timeValue == null))) {
            return "";
        }
        String hourString = "";
        // The hour is brought back to 24-hour form from the suffix the parsers set: with
        // LABELS[13] an hour below 12 gains 12, so 3 becomes 15; with LABELS[6] an hour of 12
        // becomes LABELS[28]. A parsing failure leaves the hour as stored.
        if (this.timeValue != null) {
            hourString = this.timeValue.getChaineHeure();
            try {
                amPmSuffix = this.timeValue.getAMPM();
                if (amPmSuffix.equals(LABELS[13])) {
                    int intHour = Integer.parseInt(this.timeValue.getChaineHeure());
                    if (intHour < 12) {
                        hourString = "" + (intHour + 12);
                    }
                } else if (amPmSuffix.equals(LABELS[6])) {
                    int intHour = Integer.parseInt(this.timeValue.getChaineHeure());
                    if (intHour == 12) {
                        hourString = LABELS[28];
                    }
                }
            } catch (Exception exception) {
            }
        }
        switch (this.formatType) {
            // Layout 0 stores the buffer text exactly as typed, separators and placeholders
            // included.
            case 0: {
                sb.append(this.valueBuffer.getText());
                break;
            }
            case 1: {
                sb.append(this.dateValue.getChaineAnnee()).append(this.dateValue.getChaineMois()).append(this.dateValue.getChaineJour());
                break;
            }
            case 4: {
                sb.append(this.dateValue.getChaineJour()).append(this.dateValue.getChaineMois()).append(this.dateValue.getChaineAnnee());
                break;
            }
            case 5: {
                // Two-digit-year layouts keep characters 2 and 3 of the four-character year, so
                // 2024 is stored as 24.
                sb.append(this.dateValue.getChaineJour()).append(this.dateValue.getChaineMois()).append(this.dateValue.getChaineAnnee().substring(2, 4));
                break;
            }
            case 6: {
                sb.append(this.dateValue.getChaineMois()).append(this.dateValue.getChaineJour()).append(this.dateValue.getChaineAnnee());
                break;
            }
            case 7: {
                sb.append(this.dateValue.getChaineMois()).append(this.dateValue.getChaineJour()).append(this.dateValue.getChaineAnnee().substring(2, 4));
                break;
            }
            case 3: {
                // The dashed layouts, 3 and 13, are the only date layouts stored with separators.
                sb.append(this.dateValue.getChaineAnnee()).append('-').append(this.dateValue.getChaineMois()).append('-').append(this.dateValue.getChaineJour());
                break;
            }
            case 13: {
                sb.append(this.dateValue.getChaineJour()).append('-').append(this.dateValue.getChaineMois()).append('-').append(this.dateValue.getChaineAnnee());
                break;
            }
            case 2: {
                sb.append(this.dateValue.getChaineAnnee().substring(2, 4)).append(this.dateValue.getChaineMois()).append(this.dateValue.getChaineJour());
                break;
            }
            case 9: {
                sb.append(hourString);
                // A maximum below 12 means no minute, second or millisecond token was compiled, so
                // the filler stands in for minutes.
                if ((this.maxTimeDigits < 12) && (insertSuffix)) {
                    sb.append(LABELS[28]);
                } else {
                    sb.append(this.timeValue.getChaineMinute());
                }
                break;
            }
            case 12: {
                sb.append(hourString);
                sb.append(":");
                if ((this.maxTimeDigits < 12) && (insertSuffix)) {
                    sb.append(LABELS[28]);
                } else {
                    sb.append(this.timeValue.getChaineMinute());
                }
                sb.append(":");
                // Below 13 means the mask has neither a second nor a millisecond token.
                if ((this.maxTimeDigits < 13) && (insertSuffix)) {
                    sb.append(LABELS[28]);
                } else {
                    sb.append(this.timeValue.getChaineSeconde());
                }
                break;
            }
            case 10: {
                sb.append(hourString);
                if ((this.maxTimeDigits < 12) && (insertSuffix)) {
                    sb.append(LABELS[28]);
                } else {
                    sb.append(this.timeValue.getChaineMinute());
                }
                if ((this.maxTimeDigits < 13) && (insertSuffix)) {
                    sb.append(LABELS[28]);
                } else {
                    sb.append(this.timeValue.getChaineSeconde());
                }
                break;
            }
            case 11: {
                sb.append(hourString);
                if ((this.maxTimeDigits < 12) && (insertSuffix)) {
                    sb.append(LABELS[28]);
                } else {
                    sb.append(this.timeValue.getChaineMinute());
                }
                if ((this.maxTimeDigits < 13) && (insertSuffix)) {
                    sb.append(LABELS[28]);
                } else {
                    sb.append(this.timeValue.getChaineSeconde());
                }
                // Below 14 means neither millisecond token type, 14 or 17, is present.
                if ((this.maxTimeDigits < 14) && (insertSuffix)) {
                    sb.append(LABELS[28]);
                } else {
                    // Only the first two millisecond characters are kept for this layout.
                    sb.append(this.timeValue.getChaineMilliseconde().substring(0, 2));
                }
                break;
            }
            case 8:
            case 14: {
                // Date part first; without a time value, LABELS[34] fills the whole time part.
                sb.append(this.dateValue.getChaineAnnee()).append(this.dateValue.getChaineMois()).append(this.dateValue.getChaineJour());
                if (this.timeValue == null) {
                    sb.append(LABELS[34]);
                } else {
                    sb.append(hourString);
                    if ((this.maxTimeDigits < 12) && (insertSuffix)) {
                        sb.append(LABELS[28]);
                    } else {
                        sb.append(this.timeValue.getChaineMinute());
                    }
                    if ((this.maxTimeDigits < 13) && (insertSuffix)) {
                        sb.append(LABELS[28]);
                    } else {
                        sb.append(this.timeValue.getChaineSeconde());
                    }
                    if (this.formatType == 14) {
                        // Three-digit milliseconds count as present only when maxTimeDigits
                        // reached 17, the three-position millisecond token.
                        if ((this.maxTimeDigits < 17) && (insertSuffix)) {
                            sb.append(LABELS[35]);
                        } else {
                            sb.append(this.timeValue.getChaineMilliseconde());
                        }
                    }
                }
                break;
            }
        }
        return sb.toString();
    }

    /**
     * Moves the caret to the first position at or after index that belongs to another token,
     * skipping literals, and sets maxLength to the end of that token. Tokens [H, H, null, M, M]
     * with index 1 and the H token give caret 3 and maxLength 5. If no later token exists, both go
     * to index plus the current token's length.
     */
    private void updateCursor(int index, MaskToken token) {
        int i;
        for (i = index; i < this.tokens.size(); ++i) {
            MaskToken aToken = (MaskToken)this.tokens.get(i);
            if ((aToken != null) && (aToken != token)) {
                this.caretPosition = i;
                this.maxLength = (i + aToken.getLength());
                break;
            }
        }
        if (i == this.tokens.size()) {
            this.caretPosition = (index + token.getLength());
            this.maxLength = (index + token.getLength());
        }
    }

    /**
     * Adds one compiled mask element: a null entry plus the raw character for a literal, or one
     * list entry per position for a token, while keeping the first and last token boundaries that
     * compileMask trims to.
     */
    private void appendToken(MaskToken token, char maskChar) {
        if (token != null) {
            // Codes 0 to 9 are date tokens and 10 to 14 and 17 time tokens; each group keeps its
            // maximum. Type 16, the AM/PM token, updates neither.
            switch (token.getType()) {
                case 0: 
                case 1: 
                case 2: 
                case 3: 
                case 4: 
                case 5: 
                case 6: 
                case 7: 
                case 8: 
                case 9: {
                    this.maxDateDigits = Math.max(this.maxDateDigits, token.getType());
                    break;
                }
                case 10: 
                case 11: 
                case 12: 
                case 13: 
                case 14: 
                case 17: {
                    this.maxTimeDigits = Math.max(this.maxTimeDigits, token.getType());
                }
            }
        }
        // A literal takes one null entry, and the mask character is copied into the mask text.
        if (token == null) {
            this.tokens.add(null);
            if (isMaskLiteral(maskChar)) {
                this.maskBuffer.append("").append(maskChar);
            } else {
                this.maskBuffer.append(maskChar);
            }
        } else {
            // Types 2, 3, 6 and 7 match no case here, so they add nothing to tokens or the mask
            // text and take no input position.
            switch (token.getType()) {
                case 0: {
                    // Only the first token fixes tokenStart; tokenEnd and tokenEndIndex move to
                    // the end of each token, so they end at the last one.
                    if (this.tokenStart == -1) {
                        this.tokenStart = this.tokens.size();
                        this.tokenStartIndex = this.maskBuffer.length();
                    }
                    this.tokenEnd = (this.tokens.size() + token.getLength());
                    this.tokenEndIndex = (this.maskBuffer.length() + token.getLength());
                    // The token records its untrimmed list index; later lookups subtract
                    // tokenStart to reach the buffer.
                    token.setPosition(this.tokens.size());
                    // The four-digit year token of type 0 takes four list entries, all pointing at
                    // the same token.
                    this.tokens.add(token);
                    this.tokens.add(token);
                    this.tokens.add(token);
                    this.tokens.add(token);
                    this.maskBuffer.append(LABELS[55]);
                    break;
                }
                case 1:
                case 4:
                case 8:
                case 10:
                case 12:
                case 13:
                case 14:
                case 17: {
                    if (this.tokenStart == -1) {
                        this.tokenStart = this.tokens.size();
                        this.tokenStartIndex = this.maskBuffer.length();
                    }
                    this.tokenEnd = (this.tokens.size() + token.getLength());
                    this.tokenEndIndex = (this.maskBuffer.length() + token.getLength());
                    token.setPosition(this.tokens.size());
                    // One list entry per position of the token's length.
                    for (int i = 0; i < token.getLength(); ++i) {
                        this.tokens.add(token);
                        this.maskBuffer.append("");
                    }
                    break;
                }
                case 5:
                case 9:
                case 11: {
                    if (this.tokenStart == -1) {
                        this.tokenStart = this.tokens.size();
                        this.tokenStartIndex = this.maskBuffer.length();
                    }
                    this.tokenEnd = (this.tokens.size() + token.getLength());
                    this.tokenEndIndex = (this.maskBuffer.length() + token.getLength());
                    token.setPosition(this.tokens.size());
                    // Types 5, 9 and 11 always take two positions.
                    this.tokens.add(token);
                    this.tokens.add(token);
                    this.maskBuffer.append(LABELS[54]);
                    break;
                }
                case 16: {
                    if (this.tokenStart == -1) {
                        this.tokenStart = this.tokens.size();
                        this.tokenStartIndex = this.maskBuffer.length();
                    }
                    this.tokenEnd = (this.tokens.size() + token.getLength());
                    this.tokenEndIndex = (this.maskBuffer.length() + token.getLength());
                    token.setPosition(this.tokens.size());
                    // The AM/PM token takes two positions.
                    this.tokens.add(token);
                    this.tokens.add(token);
                    this.maskBuffer.append(LABELS[56]);
                }
            }
        }
    }

    /**
     * True for 'A', 'H', 'L', 'U', '#', '*', '?' and the apostrophe, matched by their character
     * codes.
     */
    private boolean isMaskLiteral(char maskChar) {
        switch (maskChar) {
            case 65:
            case 72:
            case 76:
            case 85:
            case 35:
            case 42:
            case 63:
            case 39: {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks the mask once, turning recognised letter runs into tokens through appendToken and
     * every other character into a literal. A branch that matches an n-letter run moves the
     * iterator n minus one places and the loop's next() consumes the last letter: a four-letter
     * year run moves 3 places, so four characters are consumed. Returns the mask text trimmed to
     * the token span.
     */
    private String compileMask(String mask) {
        StringCharacterIterator maskIter = new StringCharacterIterator(mask);
        for (char ch = maskIter.first(); maskIter.getIndex() < maskIter.getEndIndex(); ch = maskIter.next()) {
            switch (ch) {
                case 'A': {
                    // 'A' starts a year only in date masks; there the AM/PM run counts only when
                    // hasTime is set.
                    if (this.isDate) {
                        if (mask.indexOf(LABELS[3], maskIter.getIndex()) == maskIter.getIndex()) {
                            MaskToken p = new MaskToken(this, "", 0, 0, 4);
                            appendToken(p, ch);
                            maskIter.setIndex(maskIter.getIndex() + 3);
                        } else if (mask.indexOf(LABELS[15], maskIter.getIndex()) == maskIter.getIndex()) {
                            MaskToken p = new MaskToken(this, "", 0, 1, 2);
                            appendToken(p, ch);
                            maskIter.setIndex(maskIter.getIndex() + 1);
                        } else if (this.hasTime && (mask.indexOf(LABELS[6], maskIter.getIndex()) == maskIter.getIndex())) {
                            MaskToken p = new MaskToken(this, "", 0, 16, 2);
                            appendToken(p, ch);
                            maskIter.setIndex(maskIter.getIndex() + 1);
                        } else {
                            appendToken(null, 'A');
                        }
                        break;
                    }
                    // In a time mask 'A' can only start the AM/PM token; otherwise it stays
                    // literal.
                    if (mask.indexOf(LABELS[6], maskIter.getIndex()) == maskIter.getIndex()) {
                        MaskToken p = new MaskToken(this, "", 0, 16, 2);
                        appendToken(p, ch);
                        maskIter.setIndex(maskIter.getIndex() + 1);
                    } else {
                        appendToken(null, 'A');
                    }
                    break;
                }
                case 'C': {
                    // Time letters become tokens in time masks, or in date masks once hasTime is
                    // set; otherwise they stay literal.
                    if ((!this.isDate) || (this.hasTime)) {
                        // The three-letter run is tested first, so it becomes the three-position
                        // type 17 token before the two-letter type 14 run gets a chance to match.
                        if (mask.indexOf(LABELS[22], maskIter.getIndex()) == maskIter.getIndex()) {
                            MaskToken p = new MaskToken(this, "", 0, 17, 3);
                            appendToken(p, ch);
                            maskIter.setIndex(maskIter.getIndex() + 2);
                        } else if (mask.indexOf(LABELS[21], maskIter.getIndex()) == maskIter.getIndex()) {
                            MaskToken p = new MaskToken(this, "", 0, 14, 2);
                            appendToken(p, ch);
                            maskIter.setIndex(maskIter.getIndex() + 1);
                        } else {
                            appendToken(null, ch);
                        }
                    } else {
                        appendToken(null, ch);
                    }
                    break;
                }
                case 'D':
                case 'd': {
                    if (this.isDate) {
                        // The longest runs, matched on any of three labels, become the zero-width
                        // type 6 token that formatOutput renders through getJourEnLettre; the
                        // shorter ones become type 7; the two-letter run becomes the editable type
                        // 8 token and the single letter type 9.
                        if ((mask.indexOf(LABELS[18], maskIter.getIndex()) == maskIter.getIndex()) || (mask.indexOf(LABELS[7], maskIter.getIndex()) == maskIter.getIndex()
                                || mask.indexOf(LABELS[57], maskIter.getIndex()) == maskIter.getIndex())) {
                            MaskToken p = new MaskToken(this, "", 0, 6, 0);
                            appendToken(p, ch);
                            maskIter.setIndex(maskIter.getIndex() + 3);
                        } else if ((mask.indexOf(LABELS[24], maskIter.getIndex()) == maskIter.getIndex()) || (mask.indexOf(LABELS[25], maskIter.getIndex()) == maskIter.getIndex()
                                || (mask.indexOf(LABELS[60], maskIter.getIndex()) == maskIter.getIndex()))) {
                            MaskToken p = new MaskToken(this, "", 0, 7, 0);
                            appendToken(p, ch);
                            maskIter.setIndex(maskIter.getIndex() + 2);
                        } else if (mask.indexOf(LABELS[12], maskIter.getIndex()) == maskIter.getIndex()) {
                            MaskToken p = new MaskToken(this, "", 0, 8, 2);
                            appendToken(p, ch);
                            maskIter.setIndex(maskIter.getIndex() + 1);
                        } else if (mask.indexOf("", maskIter.getIndex()) == maskIter.getIndex()) {
                            MaskToken p = new MaskToken(this, "", 0, 9, 2);
                            appendToken(p, ch);
                        } else {
                            appendToken(null, ch);
                        }
                    } else {
                        appendToken(null, ch);
                    }
                    break;
                }
                case 'H': {
                    // 'H' always gives an hour token in a time context: the two-letter run gives
                    // type 10 and a single letter type 11.
                    if ((!this.isDate) || (this.hasTime)) {
                        if (mask.indexOf(LABELS[17], maskIter.getIndex()) == maskIter.getIndex()) {
                            MaskToken p = new MaskToken(this, "", 0, 10, 2);
                            appendToken(p, ch);
                            maskIter.setIndex(maskIter.getIndex() + 1);
                        } else {
                            MaskToken p = new MaskToken(this, "", 0, 11, 2);
                            appendToken(p, ch);
                        }
                    } else {
                        appendToken(null, 'H');
                    }
                    break;
                }
                case 'J':
                case 'j': {
                    if (this.isDate) {
                        if ((mask.indexOf(LABELS[16], maskIter.getIndex()) == maskIter.getIndex()) || (mask.indexOf(LABELS[19], maskIter.getIndex()) == maskIter.getIndex()
                                || (mask.indexOf(LABELS[62], maskIter.getIndex()) == maskIter.getIndex()))) {
                            MaskToken p = new MaskToken(this, "", 0, 6, 0);
                            appendToken(p, ch);
                            maskIter.setIndex(maskIter.getIndex() + 3);
                        } else if ((mask.indexOf(LABELS[11], maskIter.getIndex()) == maskIter.getIndex()) || (mask.indexOf(LABELS[2], maskIter.getIndex()) == maskIter.getIndex()
                                || (mask.indexOf(LABELS[61], maskIter.getIndex()) == maskIter.getIndex()))) {
                            MaskToken p = new MaskToken(this, "", 0, 7, 0);
                            appendToken(p, ch);
                            maskIter.setIndex(maskIter.getIndex() + 2);
                        } else if (mask.indexOf(LABELS[10], maskIter.getIndex()) == maskIter.getIndex()) {
                            MaskToken p = new MaskToken(this, "", 0, 8, 2);
                            appendToken(p, ch);
                            maskIter.setIndex(maskIter.getIndex() + 1);
                        } else if (mask.indexOf("", maskIter.getIndex()) == maskIter.getIndex()) {
                            MaskToken p = new MaskToken(this, "", 0, 9, 2);
                            appendToken(p, ch);
                        } else {
                            appendToken(null, ch);
                        }
                    } else {
                        appendToken(null, ch);
                    }
                    break;
                }
                case 'M':
                case 'm': {
                    if (this.isDate) {
                        // With numericMonth the long month runs become zero-width tokens (types 2
                        // and 3); otherwise they become a two-position type 4 token that accepts
                        // month digits.
                        if ((mask.indexOf(LABELS[14], maskIter.getIndex()) == maskIter.getIndex()) || (mask.indexOf(LABELS[8], maskIter.getIndex()) == maskIter.getIndex()
                                || (mask.indexOf(LABELS[58], maskIter.getIndex()) == maskIter.getIndex()))) {
                            MaskToken p;
                            if (this.numericMonth) {
                                p = new MaskToken(this, "", 0, 2, 0);
                            } else {
                                p = new MaskToken(this, "", 0, 4, 2);
                            }
                            appendToken(p, ch);
                            maskIter.setIndex(maskIter.getIndex() + 3);
                        } else if ((mask.indexOf(LABELS[20], maskIter.getIndex()) == maskIter.getIndex()) || (mask.indexOf(LABELS[4], maskIter.getIndex()) == maskIter.getIndex()
                                || (mask.indexOf(LABELS[59], maskIter.getIndex()) == maskIter.getIndex()))) {
                            MaskToken p;
                            if (this.numericMonth) {
                                p = new MaskToken(this, "", 0, 3, 0);
                            } else {
                                p = new MaskToken(this, "", 0, 4, 2);
                            }
                            appendToken(p, ch);
                            maskIter.setIndex(maskIter.getIndex() + 2);
                        } else if (mask.indexOf(LABELS[1], maskIter.getIndex()) == maskIter.getIndex()) {
                            MaskToken p = new MaskToken(this, "", 0, 4, 2);
                            appendToken(p, ch);
                            maskIter.setIndex(maskIter.getIndex() + 1);
                        } else if ((mask.indexOf(LABELS[23], maskIter.getIndex()) == maskIter.getIndex()) && (this.hasTime)) {
                            MaskToken p = new MaskToken(this, "", 0, 12, 2);
                            appendToken(p, ch);
                            maskIter.setIndex(maskIter.getIndex() + 1);
                        } else if (mask.indexOf("", maskIter.getIndex()) == maskIter.getIndex()) {
                            MaskToken p = new MaskToken(this, "", 0, 5, 2);
                            appendToken(p, ch);
                        } else {
                            appendToken(null, ch);
                        }
                    } else if ((mask.indexOf(LABELS[1], maskIter.getIndex()) == maskIter.getIndex()) || (mask.indexOf(LABELS[23], maskIter.getIndex()) == maskIter.getIndex())) {
                        MaskToken p = new MaskToken(this, "", 0, 12, 2);
                        appendToken(p, ch);
                        maskIter.setIndex(maskIter.getIndex() + 1);
                    } else {
                        appendToken(null, ch);
                    }
                    break;
                }
                case 'S': {
                    // 'S' starts the two-position second token only in a time context; a lone 'S'
                    // stays literal.
                    if ((!this.isDate) || (this.hasTime)) {
                        if (mask.indexOf(LABELS[9], maskIter.getIndex()) == maskIter.getIndex()) {
                            MaskToken p = new MaskToken(this, "", 0, 13, 2);
                            appendToken(p, ch);
                            maskIter.setIndex(maskIter.getIndex() + 1);
                        } else {
                            appendToken(null, ch);
                        }
                    } else {
                        appendToken(null, ch);
                    }
                    break;
                }
                case 'Y': {
                    // 'Y' runs give the same year tokens as the 'A' runs: four letters for type 0,
                    // two for type 1.
                    if (this.isDate) {
                        if (mask.indexOf(LABELS[5], maskIter.getIndex()) == maskIter.getIndex()) {
                            MaskToken p = new MaskToken(this, "", 0, 0, 4);
                            appendToken(p, ch);
                            maskIter.setIndex(maskIter.getIndex() + 3);
                        } else if (mask.indexOf(LABELS[0], maskIter.getIndex()) == maskIter.getIndex()) {
                            MaskToken p = new MaskToken(this, "", 0, 1, 2);
                            appendToken(p, ch);
                            maskIter.setIndex(maskIter.getIndex() + 1);
                        } else {
                            appendToken(null, 'Y');
                        }
                    } else {
                        appendToken(null, 'Y');
                    }
                    break;
                }
                default: {
                    appendToken(null, ch);
                }
            }
        }
        // With no token at all both bounds become 0, so the compiled mask and the token list end
        // up empty.
        if (this.tokenStart == -1) {
            this.tokenStart = 0;
            this.tokenStartIndex = 0;
        }
        if (this.tokenEnd == -1) {
            this.tokenEnd = 0;
            this.tokenEndIndex = 0;
        }
        // Literals before the first token and after the last are dropped; from here list and
        // buffer indices line up from zero.
        this.tokens = new ArrayList(this.tokens.subList(this.tokenStart, this.tokenEnd));
        this.maskBuffer = new StringBuffer(this.maskBuffer.toString().substring(this.tokenStartIndex, this.tokenEndIndex));
        return this.maskBuffer.toString();
    }

    private boolean hasEnoughLength(String digits) {
        switch (this.formatType) {
            case 1:
            case 4:
            case 6:
            case 11:
            case 12:
                return !(digits.length() < 8);

            case 2:
            case 5:
            case 7:
            case 10:
                return !(digits.length() < 6);

            case 3:
            case 13:
                return !(digits.length() < 10);

            case 9:
                return !(digits.length() < 4);

            case 8:
                return !(digits.length() < 14);

            case 14:
                return !(digits.length() < 17);
        }
        return true;
    }

    /**
     * Upper-cases the name, then compares it with fixed table entries; an unknown name is logged
     * and yields layout 1. For layouts 8 and 14 it compares with LABELS[45] and LABELS[46], not
     * with the entries maskForType returns for them.
     */
    public static int maskTypeFromName(String maskName) {
        int formatType = 1;
        String name = maskName.toUpperCase();
        if (name.equals("")) {
            formatType = 0;
        } else if (name.equals(LABELS[47])) {
            formatType = 1;
        } else if (name.equals(LABELS[48])) {
            formatType = 2;
        } else if (name.equals(LABELS[40])) {
            formatType = 3;
        } else if (name.equals(LABELS[51])) {
            formatType = 4;
        } else if (name.equals(LABELS[43])) {
            formatType = 13;
        } else if (name.equals(LABELS[49])) {
            formatType = 5;
        } else if (name.equals(LABELS[44])) {
            formatType = 6;
        } else if (name.equals(LABELS[53])) {
            formatType = 7;
        } else if (name.equals(LABELS[45])) {
            formatType = 8;
        } else if (name.equals(LABELS[46])) {
            formatType = 14;
        } else if (name.equals(LABELS[42])) {
            formatType = 9;
        } else if (name.equals(LABELS[39])) {
            formatType = 10;
        } else if (name.equals(LABELS[50])) {
            formatType = 11;
        } else if (name.equals(LABELS[41])) {
            formatType = 12;
        } else {
            DebugLog.info(LABELS[52]);
        }
        return formatType;
    }

    /**
     * Fallbacks used by parseDate when the month or year was not typed; each reads the field from
     * a newly built WDDate.
     */
    private String currentMonth() {
        WDDate date = new WDDate();
        return date.getChaineMois();
    }

    private String currentYear() {
        WDDate date = new WDDate();
        return date.getChaineAnnee();
    }

    /**
     * True only for layouts 8 and 14, the ones that store both a date and a time; setFormatType
     * copies the result into hasTime.
     */
    private boolean isTwelveHourFormat() {
        return (this.formatType == 8) || (this.formatType == 14);
    }

    /**
     * Looks for LABELS[6] in maskText. It counts when it starts two characters before the end of
     * the mask, or when the character two places after it is not 'M'.
     */
    private boolean hasAmPmSuffix() {
        int amPmIndex = this.maskText.indexOf(LABELS[6]);
        if (amPmIndex != -1) {
            if ((amPmIndex == this.maskText.length() - 2) || (this.maskText.charAt(amPmIndex + 2) != 'M')) {
                return true;
            }
        }
        return false;
    }

    // Decodes an obfuscated string constant
    private static String xorChars(char[] chars) {
        int length = chars.length;
        // Each character is XORed in place with a key chosen by its index modulo 5, so the key
        // sequence repeats every five characters.
        for (int i = 0; length > i; ++i) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 67;
                    break;
                case 1:
                    key = 106;
                    break;
                case 2:
                    key = 33;
                    break;
                case 3:
                    key = 35;
                    break;
                default:
                    key = 18;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal table entries share one String instance.
        return new String(chars).intern();
    }

    private static char[] toXorArray(String val) {
        // A one-character value gets an extra XOR with 18 here before xorChars applies its own key
        // cycle.
        char[] chars = val.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 18;
        }
        return chars;
    }

    /**
     * Type 1 tokens: formatGenericWith with LABELS[28] as the lower bound and LABELS[27] as the
     * upper bound.
     */
    public String formatGeneric(char c, MaskToken token, int pos, int offset) {
        return formatGenericWith(c, token, pos, offset, LABELS[28], LABELS[27]);
    }

    /**
     * Range check shared by most numeric tokens, with min and max given as digit strings. The
     * first digit is compared with the character of min and max at its offset. Once earlier digits
     * exist, the token's digits so far plus the new one are compared as a number with max. Returns
     * the text to write, or an empty string on rejection or on any exception.
     */
    public String formatGenericWith(char c, MaskToken token, int pos, int offset, String min, String max) {
        String s = "";
        try {
            int tokenLen = token.getLength();
            char cmin = min.charAt(offset);
            char cmax = max.charAt(offset);
            // First digit outside its slot's range: a one-digit token rejects it, while a longer
            // token writes it behind min's first character and so fills two positions with one
            // key.
            if (offset == 0) {
                if ((c < cmin) || (c > cmax)) {
                    if (tokenLen == 1) {
                        s = "";
                    } else {
                        // A token longer than two still has digits left after that two-character
                        // write, so the caret moves two ahead; a two-digit token is complete and
                        // moves on to the next token.
                        if (tokenLen > 2) {
                            this.caretPosition = (pos + 2);
                            this.maxLength = (pos + 3);
                        } else {
                            updateCursor(pos, token);
                        }
                        s = "" + min.charAt(0) + c;
                    }
                } else {
                    // In range: keep the digit and step one position.
                    this.caretPosition = (pos + 1);
                    this.maxLength = (pos + 2);
                    s = "" + c;
                }
            } else {
                // Later digits: the buffer characters from the token's start up to pos, plus the
                // new one, form the partial value, which goes through StringUtils.pad with the
                // token length before the comparison with max.
                String buf = this.valueBuffer.getText();
                String val = buf.substring(pos - offset, pos) + c;
                val = StringUtils.pad(val, tokenLen, "");
                int value = Integer.parseInt(val);
                if (value > Integer.parseInt(max)) {
                    s = "";
                } else {
                    // More digits left: step one position; last digit: jump to the next token.
                    if (offset + 1 < tokenLen) {
                        this.caretPosition = (pos + 1);
                        this.maxLength = (pos + 2);
                    } else {
                        updateCursor(pos, token);
                    }
                    s = "" + c;
                }
            }
        } catch (Exception exp) {
        }
        return s;
    }

    /**
     * Renders dateValue and timeValue through a mask for display while building the raw buffer
     * text in parallel: sb receives names, literals and placeholders, buffer only the digit and
     * suffix fields. With overrideMask, the override's mask text (read through its toString) is
     * used and the raw text goes to the override's buffer.
     */
    public String formatOutput(DateTimeMask overrideMask) {
        // This instance's own valueBuffer is first refreshed through its own mask by a plain call.
        if (overrideMask != null) {
            formatOutput(null);
        }
        // A missing value clears the buffer and yields empty display text; from here on the value
        // this mask edits is non-null.
        if ((this.isDate) && (this.dateValue == null)) {
            this.valueBuffer.setText("");
            return "";
        }
        if ((!(this.isDate)) && (this.timeValue == null)) {
            this.valueBuffer.setText("");
            return "";
        }
        StringBuffer sb = new StringBuffer();
        StringBuffer buffer = new StringBuffer();
        String currentMask = this.maskText;
        if (overrideMask != null) {
            currentMask = overrideMask.toString();
        }
        // The upper-cased copy serves the spellings matched regardless of case; they are tested
        // after the exact-case spellings, which render capitalized names.
        String currentMaskUpper = currentMask.toUpperCase();
        StringCharacterIterator maskIter = new StringCharacterIterator(currentMask);
        // Same run-skipping scheme as compileMask: each branch moves the index by the run length
        // minus one.
        for (char ch = maskIter.first(); maskIter.getIndex() < maskIter.getEndIndex(); ch = maskIter.next()) {
            switch (ch) {
                case 'Y': {
                    if (this.isDate) {
                        // The four-letter run writes the whole year and the two-letter run
                        // characters 2 and 3, to both the display and the raw text.
                        if (currentMask.indexOf(LABELS[5], maskIter.getIndex()) == maskIter.getIndex()) {
                            sb.append(this.dateValue.getChaineAnnee());
                            buffer.append(this.dateValue.getChaineAnnee());
                            maskIter.setIndex(maskIter.getIndex() + 3);
                        } else if (currentMask.indexOf(LABELS[0], maskIter.getIndex()) == maskIter.getIndex()) {
                            sb.append(this.dateValue.getChaineAnnee().substring(2, 4));
                            buffer.append(this.dateValue.getChaineAnnee().substring(2, 4));
                            maskIter.setIndex(maskIter.getIndex() + 1);
                        } else {
                            sb.append('Y');
                        }
                    } else {
                        sb.append('Y');
                    }
                    break;
                }
                case 'A': {
                    if ((!this.isDate) || (this.hasTime)) {
                        if (currentMask.indexOf(LABELS[6], maskIter.getIndex()) == maskIter.getIndex()) {
                            // Date masks with hasTime can get here without a time value; two
                            // underscores keep the display width.
                            if (this.timeValue == null) {
                                sb.append('_').append('_');
                            } else if (this.timeValue.getAMPM().equals(LABELS[6])) {
                                sb.append(LABELS[6]);
                                buffer.append(LABELS[6]);
                            } else if (this.timeValue.getAMPM().equals(LABELS[13])) {
                                sb.append(LABELS[13]);
                                buffer.append(LABELS[13]);
                            } else {
                                sb.append(LABELS[13]);
                                buffer.append(LABELS[13]);
                            }
                            maskIter.setIndex(maskIter.getIndex() + 1);
                            break;
                        }
                    }
                    if (this.isDate) {
                        if (currentMask.indexOf(LABELS[3], maskIter.getIndex()) == maskIter.getIndex()) {
                            sb.append(this.dateValue.getChaineAnnee());
                            buffer.append(this.dateValue.getChaineAnnee());
                            maskIter.setIndex(maskIter.getIndex() + 3);
                        } else if (currentMask.indexOf(LABELS[15], maskIter.getIndex()) == maskIter.getIndex()) {
                            sb.append(this.dateValue.getChaineAnnee().substring(2, 4));
                            buffer.append(this.dateValue.getChaineAnnee().substring(2, 4));
                            maskIter.setIndex(maskIter.getIndex() + 1);
                        } else {
                            sb.append('A');
                        }
                    } else {
                        sb.append('A');
                        buffer.append(LABELS[6]);
                    }
                    break;
                }
                case 'D':
                case 'd': {
                    if (this.isDate) {
                        if (currentMask.indexOf(LABELS[7], maskIter.getIndex()) == maskIter.getIndex()) {
                            // Day names are display-only and add nothing to the raw text, in line
                            // with the zero-width tokens compileMask creates for them.
                            sb.append(StringUtils.capitalize(this.dateValue.getJourEnLettre()));
                            maskIter.setIndex(maskIter.getIndex() + 3);
                        } else if (currentMaskUpper.indexOf(LABELS[18], maskIter.getIndex()) == maskIter.getIndex()) {
                            sb.append(this.dateValue.getJourEnLettre());
                            maskIter.setIndex(maskIter.getIndex() + 3);
                        } else if (currentMask.indexOf(LABELS[25], maskIter.getIndex()) == maskIter.getIndex()) {
                            sb.append(StringUtils.capitalize(this.dateValue.getJourEnLettreSur3()));
                            maskIter.setIndex(maskIter.getIndex() + 2);
                        } else if (currentMaskUpper.indexOf(LABELS[24], maskIter.getIndex()) == maskIter.getIndex()) {
                            sb.append(this.dateValue.getJourEnLettreSur3());
                            maskIter.setIndex(maskIter.getIndex() + 2);
                        } else if (currentMask.indexOf(LABELS[12], maskIter.getIndex()) == maskIter.getIndex()) {
                            sb.append(this.dateValue.getChaineJour());
                            buffer.append(this.dateValue.getChaineJour());
                            maskIter.setIndex(maskIter.getIndex() + 1);
                        } else if (currentMask.indexOf("", maskIter.getIndex()) == maskIter.getIndex()) {
                            // The single-letter day form drops a leading zero for display only:
                            // day 05 shows as 5 while the raw text keeps 05.
                            int jour = Integer.parseInt(this.dateValue.getChaineJour());
                            if (jour < 10) {
                                sb.append(this.dateValue.getChaineJour().charAt(1));
                            } else {
                                sb.append(this.dateValue.getChaineJour());
                            }
                            buffer.append(this.dateValue.getChaineJour());
                        } else {
                            sb.append(ch);
                        }
                    } else {
                        sb.append(ch);
                    }
                    break;
                }
                case 'J':
                case 'j': {
                    if (this.isDate) {
                        if (currentMask.indexOf(LABELS[16], maskIter.getIndex()) == maskIter.getIndex()) {
                            sb.append(StringUtils.capitalize(this.dateValue.getJourEnLettre()));
                            maskIter.setIndex(maskIter.getIndex() + 3);
                        } else if (currentMaskUpper.indexOf(LABELS[19], maskIter.getIndex()) == maskIter.getIndex()) {
                            sb.append(this.dateValue.getJourEnLettre());
                            maskIter.setIndex(maskIter.getIndex() + 3);
                        } else if (currentMask.indexOf(LABELS[11], maskIter.getIndex()) == maskIter.getIndex()) {
                            String res = StringUtils.capitalize(this.dateValue.getJourEnLettreSur3());
                            // A trailing period is removed only when the first period is the last
                            // character, so abc. becomes abc.
                            if (res.indexOf('.') == res.length() - 1) {
                                res = res.substring(0, res.length() - 1);
                            }
                            sb.append(res);
                            maskIter.setIndex(maskIter.getIndex() + 2);
                        } else if (currentMaskUpper.indexOf(LABELS[2], maskIter.getIndex()) == maskIter.getIndex()) {
                            String res = this.dateValue.getJourEnLettreSur3();
                            if (res.indexOf('.') == res.length() - 1) {
                                res = res.substring(0, res.length() - 1);
                            }
                            sb.append(res);
                            maskIter.setIndex(maskIter.getIndex() + 2);
                        } else if (currentMask.indexOf(LABELS[10], maskIter.getIndex()) == maskIter.getIndex()) {
                            sb.append(this.dateValue.getChaineJour());
                            buffer.append(this.dateValue.getChaineJour());
                            maskIter.setIndex(maskIter.getIndex() + 1);
                        } else if (currentMask.indexOf("", maskIter.getIndex()) == maskIter.getIndex()) {
                            int jour = Integer.parseInt(this.dateValue.getChaineJour());
                            if (jour < 10) {
                                sb.append(this.dateValue.getChaineJour().charAt(1));
                            } else {
                                sb.append(this.dateValue.getChaineJour());
                            }
                            buffer.append(this.dateValue.getChaineJour());
                        } else {
                            sb.append(ch);
                        }
                    } else {
                        sb.append(ch);
                    }
                    break;
                }
                case 'M':
                case 'm': {
                    if (this.isDate) {
                        if (currentMask.indexOf(LABELS[8], maskIter.getIndex()) == maskIter.getIndex()) {
                            sb.append(StringUtils.capitalize(this.dateValue.getMoisEnLettre()));
                            // The numeric month enters the raw text only when numericMonth is
                            // false, which is when compileMask gave this run a two-position token.
                            if (!this.numericMonth) {
                                buffer.append(this.dateValue.getChaineMois());
                            }
                            maskIter.setIndex(maskIter.getIndex() + 3);
                        } else if (currentMaskUpper.indexOf(LABELS[14], maskIter.getIndex()) == maskIter.getIndex()) {
                            sb.append(this.dateValue.getMoisEnLettre());
                            if (!this.numericMonth) {
                                buffer.append(this.dateValue.getChaineMois());
                            }
                            maskIter.setIndex(maskIter.getIndex() + 3);
                        } else if (currentMask.indexOf(LABELS[20], maskIter.getIndex()) == maskIter.getIndex()) {
                            String res = StringUtils.capitalize(this.dateValue.getMoisEnLettreSur3());
                            if (res.indexOf('.') == res.length() - 1) {
                                res = res.substring(0, res.length() - 1);
                            }
                            sb.append(res);
                            if (!this.numericMonth) {
                                buffer.append(this.dateValue.getChaineMois());
                            }
                            maskIter.setIndex(maskIter.getIndex() + 2);
                        } else if (currentMaskUpper.indexOf(LABELS[4], maskIter.getIndex()) == maskIter.getIndex()) {
                            String res = this.dateValue.getMoisEnLettreSur3();
                            if (res.indexOf('.') == res.length() - 1) {
                                res = res.substring(0, res.length() - 1);
                            }
                            sb.append(res);
                            if (!this.numericMonth) {
                                buffer.append(this.dateValue.getChaineMois());
                            }
                            maskIter.setIndex(maskIter.getIndex() + 2);
                        } else if (currentMask.indexOf(LABELS[1], maskIter.getIndex()) == maskIter.getIndex()) {
                            sb.append(this.dateValue.getChaineMois());
                            buffer.append(this.dateValue.getChaineMois());
                            maskIter.setIndex(maskIter.getIndex() + 1);
                        } else if ((currentMask.indexOf(LABELS[23], maskIter.getIndex()) == maskIter.getIndex()) && (this.hasTime)) {
                            if (this.timeValue == null) {
                                sb.append('_').append('_');
                            } else {
                                sb.append(this.timeValue.getChaineMinute());
                                buffer.append(this.timeValue.getChaineMinute());
                            }
                            maskIter.setIndex(maskIter.getIndex() + 1);
                        } else if (currentMask.indexOf("", maskIter.getIndex()) == maskIter.getIndex()) {
                            // Months below 10 show one digit and store two: 03 shows as 3.
                            String aMois = this.dateValue.getChaineMois();
                            int mois = Integer.parseInt(aMois);
                            if (mois < 10) {
                                sb.append(aMois.charAt(1));
                            } else {
                                sb.append(aMois);
                            }
                            buffer.append(aMois);
                        } else {
                            sb.append(ch);
                        }
                    } else if (currentMaskUpper.indexOf(LABELS[1], maskIter.getIndex()) == maskIter.getIndex()) {
                        sb.append(this.timeValue.getChaineMinute());
                        buffer.append(this.timeValue.getChaineMinute());
                        maskIter.setIndex(maskIter.getIndex() + 1);
                    } else {
                        sb.append(ch);
                    }
                    break;
                }
                case 'H': {
                    if ((!this.isDate) || (this.hasTime)) {
                        if (currentMask.indexOf(LABELS[17], maskIter.getIndex()) == maskIter.getIndex()) {
                            // A date mask with hasTime may lack a time value, so underscores fill
                            // the slot; a pure time mask already returned early when it had none.
                            if (this.hasTime) {
                                if (this.timeValue == null) {
                                    sb.append('_').append('_');
                                } else {
                                    sb.append(this.timeValue.getChaineHeure());
                                    buffer.append(this.timeValue.getChaineHeure());
                                }
                            } else {
                                sb.append(this.timeValue.getChaineHeure());
                                buffer.append(this.timeValue.getChaineHeure());
                            }
                            maskIter.setIndex(maskIter.getIndex() + 1);
                        } else {
                            if (this.hasTime) {
                                if (this.timeValue == null) {
                                    sb.append('_');
                                } else {
                                    // Hours below 10 drop their leading zero for display: 07 shows
                                    // as 7 but is stored as 07.
                                    int hour = Integer.parseInt(this.timeValue.getChaineHeure());
                                    if (hour < 10) {
                                        sb.append(this.timeValue.getChaineHeure().charAt(1));
                                    } else {
                                        sb.append(this.timeValue.getChaineHeure());
                                    }
                                    buffer.append(this.timeValue.getChaineHeure());
                                }
                            } else {
                                int hour = Integer.parseInt(this.timeValue.getChaineHeure());
                                if (hour < 10) {
                                    sb.append(this.timeValue.getChaineHeure().charAt(1));
                                } else {
                                    sb.append(this.timeValue.getChaineHeure());
                                }
                                buffer.append(this.timeValue.getChaineHeure());
                            }
                        }
                    } else {
                        sb.append('H');
                    }
                    break;
                }
                case 'S': {
                    if ((!this.isDate) || (this.hasTime)) {
                        if (currentMask.indexOf(LABELS[9], maskIter.getIndex()) == maskIter.getIndex()) {
                            if (this.hasTime) {
                                if (this.timeValue == null) {
                                    sb.append('_').append('_');
                                } else {
                                    sb.append(this.timeValue.getChaineSeconde());
                                    buffer.append(this.timeValue.getChaineSeconde());
                                }
                            } else {
                                sb.append(this.timeValue.getChaineSeconde());
                                buffer.append(this.timeValue.getChaineSeconde());
                            }
                            maskIter.setIndex(maskIter.getIndex() + 1);
                        } else {
                            sb.append('S');
                        }
                    } else {
                        sb.append('S');
                    }
                    break;
                }
                case 'C': {
                    if ((!this.isDate) || (this.hasTime)) {
                        if (currentMask.indexOf(LABELS[22], maskIter.getIndex()) == maskIter.getIndex()) {
                            // The three-letter run writes all millisecond characters, or three
                            // underscores when a date-and-time mask has no time yet.
                            if (this.hasTime) {
                                if (this.timeValue == null) {
                                    sb.append('_').append('_').append('_');
                                } else {
                                    sb.append(this.timeValue.getChaineMilliseconde());
                                    buffer.append(this.timeValue.getChaineMilliseconde());
                                }
                            } else {
                                sb.append(this.timeValue.getChaineMilliseconde());
                                buffer.append(this.timeValue.getChaineMilliseconde());
                            }
                            maskIter.setIndex(maskIter.getIndex() + 2);
                        } else if (currentMask.indexOf(LABELS[21], maskIter.getIndex()) == maskIter.getIndex()) {
                            if (this.hasTime) {
                                if (this.timeValue == null) {
                                    sb.append('_').append('_');
                                } else {
                                    // The two-letter run shows only the first two millisecond
                                    // characters.
                                    sb.append(this.timeValue.getChaineMilliseconde().substring(0, 2));
                                    buffer.append(this.timeValue.getChaineMilliseconde().substring(0, 2));
                                }
                            } else {
                                sb.append(this.timeValue.getChaineMilliseconde().substring(0, 2));
                                buffer.append(this.timeValue.getChaineMilliseconde().substring(0, 2));
                            }
                            maskIter.setIndex(maskIter.getIndex() + 1);
                        } else {
                            sb.append('C');
                        }
                    } else {
                        sb.append('C');
                    }
                    break;
                }
                default: {
                    sb.append(ch);
                }
            }
        }
        // The raw text goes to the buffer of whichever mask rendered it.
        if (overrideMask != null) {
            overrideMask.valueBuffer.setText(buffer.toString());
        } else {
            this.valueBuffer.setText(buffer.toString());
        }
        return sb.toString();
    }

    /**
     * Entry point for each edit at charIndex that replaces count characters. A non-empty text is a
     * keystroke: only its first character is checked through formatAt, and when accepted it is
     * written to the buffer, the values are parsed again and the serialized value goes to the
     * control. Returns the buffer text, or an empty string if anything throws.
     */
    @Override
    public String formatText(TextControl ZRResource, String text, int charIndex, int count) {
        try {
            if (!text.equals("")) {
                // Caret and range default to the edit point; the validator then moves them.
                this.caretPosition = charIndex;
                this.maxLength = charIndex;
                char c = text.charAt(0);
                String newText = formatAt(c, charIndex);
                // Rejected key: caret and range go back to the control's current selection.
                if (newText.equals("")) {
                    this.caretPosition = ZRResource.getDebutSelection();
                    this.maxLength = ZRResource.getFinSelection();
                } else {
                    // LABELS[29] is the separator result from formatAt: the caret has moved and
                    // nothing is written.
                    if (!newText.equals(LABELS[29])) {
                        this.valueBuffer.replace(charIndex, count, newText);
                        if (this.isDate) {
                            // Both values are rebuilt from the whole buffer after every accepted
                            // key, so a partial entry leaves them null until parsing succeeds.
                            this.dateValue = parseDate(this.valueBuffer.getText());
                            if (this.hasTime) {
                                this.timeValue = parseTime(this.valueBuffer.getText());
                            }
                        } else {
                            this.timeValue = parseTime(this.valueBuffer.getText());
                        }
                        // buildValue(true) fills fields absent from the mask, so the control
                        // always gets a complete storage string once the value exists.
                        this.target.modifValeurInterne(buildValue(true));
                    }
                }
            } else {
                // Deletions skip validation and go straight to the buffer, then follow the same
                // parse and update path as a keystroke.
                this.valueBuffer.replace(charIndex, count, text);
                if (this.isDate) {
                    this.dateValue = parseDate(this.valueBuffer.getText());
                    if (this.hasTime) {
                        this.timeValue = parseTime(this.valueBuffer.getText());
                    }
                } else {
                    this.timeValue = parseTime(this.valueBuffer.getText());
                }
                this.target.modifValeurInterne(buildValue(true));
                // After a deletion the caret follows the buffer's own cursor.
                this.caretPosition = this.valueBuffer.getCursor();
                this.maxLength = this.valueBuffer.getCursor();
            }
        } catch (Exception exp) {
            return "";
        }
        return this.valueBuffer.getText();
    }

    @Override
    public String formatTextWithOptions(TextControl ZRResource, String text, int charIndex, int count, boolean manualCursor, boolean redraw) {
        return null;
    }

    /**
     * Loads a stored value without an override mask and returns the control's text after the
     * update, not the display text from formatOutput.
     */
    public String applyValue(String userText, boolean insertSuffix) {
        parseAndApply(userText, insertSuffix, null);
        return this.target.getString();
    }

    /**
     * Parses userText in the layout of formatType, sends the value serialized again to the control
     * and returns the display text from formatOutput. The target parameter only selects the mask
     * formatOutput renders with. Most layouts read only the leading run of digits through
     * extractDigits, so a separator ends the read.
     */
    public String parseAndApply(String userText, boolean insertSuffix, DateTimeMask target) {
        // Both values are cleared first, so a layout that fills only one leaves the other null and
        // input that is too short leaves both null.
        this.timeValue = null;
        this.dateValue = null;
        switch (this.formatType) {
            // Layout 0 goes through the mask: the text is loaded as typed and parsed by the token
            // positions.
            case 0: {
                if (this.isDate) {
                    this.valueBuffer.setText(userText);
                    this.dateValue = parseDate(this.valueBuffer.getText());
                    break;
                }
                this.valueBuffer.setText(userText);
                this.timeValue = parseTime(this.valueBuffer.getText());
                break;
            }
            case 6: {
                // Month, day, then an optional four-digit year: 12252024 gives month 12, day 25,
                // year 2024; with only four digits the year keeps whatever the new WDDate holds.
                String digits = extractDigits(userText);
                if (digits.length() < 4) {
                    this.dateValue = null;
                    break;
                }
                this.dateValue = new WDDate();
                this.dateValue.setMoisSansVerif(Integer.parseInt(digits.substring(0, 2)));
                this.dateValue.setJourSansVerif(Integer.parseInt(digits.substring(2, 4)));
                if (digits.length() >= 8) {
                    this.dateValue.setAnneeSansVerif(Integer.parseInt(digits.substring(4, 8)));
                }
                break;
            }
            case 4: {
                // Day first; the month needs four digits and the year eight, so 15032024 gives day
                // 15, month 3, year 2024.
                String digits = extractDigits(userText);
                if (digits.length() < 2) {
                    this.dateValue = null;
                    break;
                }
                this.dateValue = new WDDate();
                this.dateValue.setJourSansVerif(Integer.parseInt(digits.substring(0, 2)));
                if (digits.length() >= 4) {
                    this.dateValue.setMoisSansVerif(Integer.parseInt(digits.substring(2, 4)));
                    if (digits.length() >= 8) {
                        this.dateValue.setAnneeSansVerif(Integer.parseInt(digits.substring(4, 8)));
                    }
                }
                break;
            }
            case 5: {
                String digits = extractDigits(userText);
                if (digits.length() < 2) {
                    this.dateValue = null;
                    break;
                }
                this.dateValue = new WDDate();
                this.dateValue.setJourSansVerif(Integer.parseInt(digits.substring(0, 2)));
                if (digits.length() >= 4) {
                    this.dateValue.setMoisSansVerif(Integer.parseInt(digits.substring(2, 4)));
                    if (digits.length() >= 6) {
                        // Two-digit years land in the 2000s: 99 becomes 2099.
                        this.dateValue.setAnneeSansVerif(Integer.parseInt(digits.substring(4, 6)) + 2000);
                    }
                }
                break;
            }
            case 7: {
                String digits = extractDigits(userText);
                if (digits.length() < 4) {
                    this.dateValue = null;
                    break;
                }
                this.dateValue = new WDDate();
                this.dateValue.setMoisSansVerif(Integer.parseInt(digits.substring(0, 2)));
                this.dateValue.setJourSansVerif(Integer.parseInt(digits.substring(2, 4)));
                if (digits.length() >= 6) {
                    this.dateValue.setAnneeSansVerif(Integer.parseInt(digits.substring(4, 6)) + 2000);
                }
                break;
            }
            case 1: {
                // Needs all eight digits: 20240315 gives year 2024, month 3, day 15.
                String digits = extractDigits(userText);
                if (digits.length() < 8) {
                    this.dateValue = null;
                    break;
                }
                this.dateValue = new WDDate();
                this.dateValue.setAnneeSansVerif(Integer.parseInt(digits.substring(0, 4)));
                this.dateValue.setMoisSansVerif(Integer.parseInt(digits.substring(4, 6)));
                this.dateValue.setJourSansVerif(Integer.parseInt(digits.substring(6, 8)));
                break;
            }
            case 8:
            case 14: {
                // Date from the first eight digits and time from the rest; fewer than ten digits
                // leave no time. 20240315143005 gives year 2024, month 3, day 15, hour 14, minute
                // 30, second 5.
                String digits = extractDigits(userText);
                if (digits.length() < 8) {
                    this.dateValue = null;
                } else {
                    this.dateValue = new WDDate();
                    this.dateValue.setAnneeSansVerif(Integer.parseInt(digits.substring(0, 4)));
                    this.dateValue.setMoisSansVerif(Integer.parseInt(digits.substring(4, 6)));
                    this.dateValue.setJourSansVerif(Integer.parseInt(digits.substring(6, 8)));
                }
                if (digits.length() < 10) {
                    this.timeValue = null;
                } else {
                    this.timeValue = new WDHeure();
                    // With AM/PM the 24-hour digits are folded: 0 becomes 12 with LABELS[6], 12
                    // stays 12 with LABELS[13], 15 becomes 3 with LABELS[13], and 1 to 11 keep
                    // LABELS[6].
                    if (this.hasAmPm) {
                        int hour = Integer.parseInt(digits.substring(8, 10));
                        if (hour == 0) {
                            this.timeValue.setHeureSansVerif(12);
                            this.timeValue.setAMPM(LABELS[6]);
                        } else if (hour == 12) {
                            this.timeValue.setHeureSansVerif(12);
                            this.timeValue.setAMPM(LABELS[13]);
                        } else if (hour > 12) {
                            this.timeValue.setHeureSansVerif(hour - 12);
                            this.timeValue.setAMPM(LABELS[13]);
                        } else {
                            this.timeValue.setHeureSansVerif(hour);
                            this.timeValue.setAMPM(LABELS[6]);
                        }
                    } else {
                        this.timeValue.setHeureSansVerif(Integer.parseInt(digits.substring(8, 10)));
                    }
                    // Missing minute or second digits become 0 rather than leaving the time unset.
                    if (digits.length() < 12) {
                        this.timeValue.setMinuteSansVerif(0);
                        this.timeValue.setSecondeSansVerif(0);
                    } else {
                        this.timeValue.setMinuteSansVerif(Integer.parseInt(digits.substring(10, 12)));
                        if (digits.length() < 14) {
                            this.timeValue.setSecondeSansVerif(0);
                        } else {
                            this.timeValue.setSecondeSansVerif(Integer.parseInt(digits.substring(12, 14)));
                            // Only layout 14 reads three millisecond digits, from indices 14 to
                            // 16; fewer digits give 0.
                            if (this.formatType == 14) {
                                if (digits.length() < 17) {
                                    this.timeValue.setMillisecondeSansVerif(0);
                                } else {
                                    this.timeValue.setMillisecondeSansVerif(Integer.parseInt(digits.substring(14, 17)));
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 2: {
                String digits = extractDigits(userText);
                if (digits.length() < 6) {
                    this.dateValue = null;
                    break;
                }
                this.dateValue = new WDDate();
                // The two-digit year lands in the 2000s: 240315 gives 2024, 3, 15.
                this.dateValue.setAnneeSansVerif(Integer.parseInt(digits.substring(0, 2)) + 2000);
                this.dateValue.setMoisSansVerif(Integer.parseInt(digits.substring(2, 4)));
                this.dateValue.setJourSansVerif(Integer.parseInt(digits.substring(4, 6)));
                break;
            }
            case 3: {
                // The dashed layout is read at fixed positions of the raw text, not through
                // extractDigits: 2024-03-15 gives 2024, 3, 15; a parse failure clears the date.
                if (userText.length() < 10) {
                    this.dateValue = null;
                    break;
                }
                this.dateValue = new WDDate();
                try {
                    this.dateValue.setAnneeSansVerif(Integer.parseInt(userText.substring(0, 4)));
                    this.dateValue.setMoisSansVerif(Integer.parseInt(userText.substring(5, 7)));
                    this.dateValue.setJourSansVerif(Integer.parseInt(userText.substring(8, 10)));
                } catch (Exception exp) {
                    this.dateValue = null;
                }
                break;
            }
            case 13: {
                // Also read at fixed positions: day at 0-1, month at 3-4, year at 6-9. Unlike
                // layout 3 nothing catches here, so a non-numeric field makes this method throw.
                if (userText.length() < 2) {
                    this.dateValue = null;
                    break;
                }
                this.dateValue = new WDDate();
                this.dateValue.setJourSansVerif(Integer.parseInt(userText.substring(0, 2)));
                if (userText.length() >= 5) {
                    this.dateValue.setMoisSansVerif(Integer.parseInt(userText.substring(3, 5)));
                    if (userText.length() >= 10) {
                        this.dateValue.setAnneeSansVerif(Integer.parseInt(userText.substring(6, 10)));
                    }
                }
                break;
            }
            case 9: {
                // Hours and minutes only; seconds and milliseconds are always set to 0.
                String digits = extractDigits(userText);
                if (digits.length() < 2) {
                    this.timeValue = null;
                    break;
                }
                this.timeValue = new WDHeure();
                if (this.hasAmPm) {
                    int hour = Integer.parseInt(digits.substring(0, 2));
                    if (hour == 0) {
                        this.timeValue.setHeureSansVerif(12);
                        this.timeValue.setAMPM(LABELS[6]);
                    } else if (hour == 12) {
                        this.timeValue.setHeureSansVerif(12);
                        this.timeValue.setAMPM(LABELS[13]);
                    } else if (hour > 12) {
                        this.timeValue.setHeureSansVerif(hour - 12);
                        this.timeValue.setAMPM(LABELS[13]);
                    } else {
                        this.timeValue.setHeureSansVerif(hour);
                        this.timeValue.setAMPM(LABELS[6]);
                    }
                } else {
                    this.timeValue.setHeureSansVerif(Integer.parseInt(digits.substring(0, 2)));
                }
                if (digits.length() >= 4) {
                    this.timeValue.setMinuteSansVerif(Integer.parseInt(digits.substring(2, 4)));
                } else {
                    this.timeValue.setMinuteSansVerif(0);
                }
                this.timeValue.setSecondeSansVerif(0);
                this.timeValue.setMillisecondeSansVerif(0);
                break;
            }
            case 10: {
                // Up to six digits: 143005 gives 14:30:05, and 1430 gives 14:30:00.
                String digits = extractDigits(userText);
                if (digits.length() < 2) {
                    this.timeValue = null;
                    break;
                }
                this.timeValue = new WDHeure();
                if (this.hasAmPm) {
                    int hour = Integer.parseInt(digits.substring(0, 2));
                    if (hour == 0) {
                        this.timeValue.setHeureSansVerif(12);
                        this.timeValue.setAMPM(LABELS[6]);
                    } else if (hour == 12) {
                        this.timeValue.setHeureSansVerif(12);
                        this.timeValue.setAMPM(LABELS[13]);
                    } else if (hour > 12) {
                        this.timeValue.setHeureSansVerif(hour - 12);
                        this.timeValue.setAMPM(LABELS[13]);
                    } else {
                        this.timeValue.setHeureSansVerif(hour);
                        this.timeValue.setAMPM(LABELS[6]);
                    }
                } else {
                    this.timeValue.setHeureSansVerif(Integer.parseInt(digits.substring(0, 2)));
                }
                if (digits.length() >= 4) {
                    this.timeValue.setMinuteSansVerif(Integer.parseInt(digits.substring(2, 4)));
                    if (digits.length() >= 6) {
                        this.timeValue.setSecondeSansVerif(Integer.parseInt(digits.substring(4, 6)));
                    } else {
                        this.timeValue.setSecondeSansVerif(0);
                    }
                } else {
                    this.timeValue.setMinuteSansVerif(0);
                    this.timeValue.setSecondeSansVerif(0);
                }
                this.timeValue.setMillisecondeSansVerif(0);
                break;
            }
            case 11: {
                String digits = extractDigits(userText);
                if (digits.length() < 2) {
                    this.timeValue = null;
                    break;
                }
                this.timeValue = new WDHeure();
                if (this.hasAmPm) {
                    int hour = Integer.parseInt(digits.substring(0, 2));
                    if (hour == 0) {
                        this.timeValue.setHeureSansVerif(12);
                        this.timeValue.setAMPM(LABELS[6]);
                    } else if (hour == 12) {
                        this.timeValue.setHeureSansVerif(12);
                        this.timeValue.setAMPM(LABELS[13]);
                    } else if (hour > 12) {
                        this.timeValue.setHeureSansVerif(hour - 12);
                        this.timeValue.setAMPM(LABELS[13]);
                    } else {
                        this.timeValue.setHeureSansVerif(hour);
                        this.timeValue.setAMPM(LABELS[6]);
                    }
                } else {
                    this.timeValue.setHeureSansVerif(Integer.parseInt(digits.substring(0, 2)));
                }
                if (digits.length() >= 4) {
                    this.timeValue.setMinuteSansVerif(Integer.parseInt(digits.substring(2, 4)));
                    if (digits.length() >= 6) {
                        this.timeValue.setSecondeSansVerif(Integer.parseInt(digits.substring(4, 6)));
                        if (digits.length() >= 8) {
                            // Indices 6 and 7 become the millisecond value as they stand: 14300545
                            // sets milliseconds to 45.
                            this.timeValue.setMillisecondeSansVerif((Integer.parseInt(digits.substring(6, 8) + "")));
                        } else {
                            this.timeValue.setMillisecondeSansVerif(0);
                        }
                    } else {
                        this.timeValue.setSecondeSansVerif(0);
                        this.timeValue.setMillisecondeSansVerif(0);
                    }
                } else {
                    this.timeValue.setMinuteSansVerif(0);
                    this.timeValue.setSecondeSansVerif(0);
                    this.timeValue.setMillisecondeSansVerif(0);
                }
                break;
            }
            case 12: {
                // Colon layout read at fixed positions 0-1, 3-4 and 6-7 of the raw text; a parse
                // failure clears the time.
                if (userText.length() < 2) {
                    this.timeValue = null;
                    break;
                }
                try {
                    this.timeValue = new WDHeure();
                    if (this.hasAmPm) {
                        int hour = Integer.parseInt(userText.substring(0, 2));
                        if (hour == 0) {
                            this.timeValue.setHeureSansVerif(12);
                            this.timeValue.setAMPM(LABELS[6]);
                        } else if (hour == 12) {
                            this.timeValue.setHeureSansVerif(12);
                            this.timeValue.setAMPM(LABELS[13]);
                        } else if (hour > 12) {
                            this.timeValue.setHeureSansVerif(hour - 12);
                            this.timeValue.setAMPM(LABELS[13]);
                        } else {
                            this.timeValue.setHeureSansVerif(hour);
                            this.timeValue.setAMPM(LABELS[6]);
                        }
                    } else {
                        this.timeValue.setHeureSansVerif(Integer.parseInt(userText.substring(0, 2)));
                    }
                    if (userText.length() >= 5) {
                        this.timeValue.setMinuteSansVerif(Integer.parseInt(userText.substring(3, 5)));
                        if (userText.length() >= 8) {
                            this.timeValue.setSecondeSansVerif(Integer.parseInt(userText.substring(6, 8)));
                        } else {
                            this.timeValue.setSecondeSansVerif(0);
                        }
                    } else {
                        this.timeValue.setMinuteSansVerif(0);
                        this.timeValue.setSecondeSansVerif(0);
                    }
                    this.timeValue.setMillisecondeSansVerif(0);
                } catch (Exception exp) {
                    this.timeValue = null;
                }
                break;
            }
        }
        // this.target is the control; the parameter of the same name is the override mask for the
        // display text.
        this.target.modifValeurInterne(buildValue(insertSuffix));
        return formatOutput(target);
    }

    @Override
    public void reset() {
        // Drops every reference and releases the buffer. setText, formatText and the parsers then
        // fail on null fields, so the instance cannot be used after this.
        this.maskText = null;
        this.maskBuffer = null;
        if (this.tokens != null) {
            this.tokens.clear();
            this.tokens = null;
        }
        this.dateValue = null;
        this.timeValue = null;
        this.target = null;
        if (this.valueBuffer != null) {
            this.valueBuffer.release();
            this.valueBuffer = null;
        }
    }

    @Override
    public void setText(String str) {
        // Installs a new mask: special names become the project's formats, the tokens are compiled
        // again and valueBuffer gets the compiled text. hasTime must already be set through
        // setFormatType, since both the default-name choice and compileMask depend on it.
        if (!this.maskBuffer.equals("")) {
            this.maskBuffer = new StringBuffer();
            this.tokens.clear();
        }
        // The type maxima restart so that they reflect only the new mask.
        this.maxDateDigits = -1;
        this.maxTimeDigits = -1;
        String mask = str;
        // LABELS[30] picks the project defaults: date and time joined by a space when hasTime is
        // set, otherwise the date or time format by isDate.
        if (mask.equals(LABELS[30])) {
            if (this.hasTime) {
                mask = WDProjet.getInstance().getFormatMasqueDate() + " " + WDProjet.getInstance().getFormatMasqueHeure();
            } else if (this.isDate) {
                mask = WDProjet.getInstance().getFormatMasqueDate();
            } else {
                mask = WDProjet.getInstance().getFormatMasqueHeure();
            }
        } else if (mask.equals(MASQUE_DATE_PICKER)) {
            mask = WDProjet.getInstance().getFormatMasqueDate();
            this.isPicker = true;
        } else if (mask.equals(MASQUE_TIME_PICKER)) {
            mask = WDProjet.getInstance().getFormatMasqueHeure();
            this.isPicker = true;
        } else if (mask.equals(MASQUE_DATETIME_PICKER)) {
            // The combined picker name builds the date-and-time mask but leaves isPicker as it
            // was.
            mask = WDProjet.getInstance().getFormatMasqueDate() + " " + WDProjet.getInstance().getFormatMasqueHeure();
        }
        // maskText must be set before the pattern checks below, which read it.
        this.maskText = mask;
        // numericMonth must be known before compiling, because it decides how month runs compile.
        this.numericMonth = (hasDatePattern()) || (matchesDatePattern());
        String compileMaskText = compileMask(mask);
        this.valueBuffer.setMask(compileMaskText);
        // hasAmPm comes from maskText, not from the compiled tokens.
        this.hasAmPm = hasAmPmSuffix();
    }

    @Override
    public int getCaretPosition() {
        return this.caretPosition;
    }

    /**
     * Type 14 tokens: the same LABELS[28] and LABELS[27] bounds as formatGeneric.
     */
    public String formatDigitPair(char ch, MaskToken token, int charIndex, int readIndex) {
        return formatGenericWith(ch, token, charIndex, readIndex, LABELS[28], LABELS[27]);
    }

    /**
     * Also sets hasTime from the layout, so call it before setText.
     */
    public void setFormatType(String formatName) {
        this.formatType = maskTypeFromName(formatName);
        this.hasTime = isTwelveHourFormat();
    }

    @Override
    public int getMaxLength() {
        return this.maxLength;
    }

    /**
     * Hour tokens of types 10 and 11. With AM/PM, single-letter hours use the 1-to-12 rule of
     * formatHourDigit and two-letter hours the LABELS[37] and LABELS[33] bounds; without AM/PM
     * both types use LABELS[28] and LABELS[38].
     */
    public String formatHourMixed(char ch, MaskToken token, int charIndex, int readIndex) {
        if (this.hasAmPm) {
            if (token.getType() == 11) {
                return formatHourDigit(ch, token, charIndex, readIndex);
            }
            return formatGenericWith(ch, token, charIndex, readIndex, LABELS[37], LABELS[33]);
        }
        return formatGenericWith(ch, token, charIndex, readIndex, LABELS[28], LABELS[38]);
    }

    /**
     * Day tokens of types 8 and 9. A first digit of 0 to 3 waits for a second digit; any other key
     * here is taken as the whole day and the caret jumps to the next token. A second digit passes
     * only if the pair makes 1 to 31: 3 then 5 gives 35 and is rejected, 0 then 0 gives 0 and is
     * rejected.
     */
    public String formatDayDigit(char ch, MaskToken token, int charIndex, int readIndex) {
        String s = "";
        try {
            if (readIndex == 0) {
                if ((ch == '3') || (ch == '2') || (ch == '1') || (ch == '0')) {
                    this.caretPosition = (charIndex + 1);
                    this.maxLength = (charIndex + 2);
                    s = "" + ch;
                } else {
                    updateCursor(charIndex, token);
                    s = "" + ch;
                }
            } else {
                String buf = this.valueBuffer.getText();
                // The token's first digit is read from the buffer at its trimmed start; if it is
                // still '_' the key is rejected.
                char jour = buf.charAt(token.getPosition() - this.tokenStart);
                if (jour != '_') {
                    int number = Integer.parseInt("" + jour + ch);
                    if ((number > 0) && (number <= 31)) {
                        updateCursor(charIndex, token);
                        s = "" + ch;
                    } else {
                        s = "";
                    }
                } else {
                    s = "";
                }
            }
        } catch (Exception exp) {
        }
        return s;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    public int getOffset() {
        return 0;
    }

    @Override
    public String toString() {
        // formatOutput reads an override mask's text through this method.
        return this.maskText;
    }

    public String getRawText() {
        return this.valueBuffer.getText();
    }

    /**
     * Only the token's first position takes a key: A writes LABELS[6] and P writes LABELS[13], in
     * either case, and the caret moves past the token.
     */
    public String formatAmPm(char ch, MaskToken token, int charIndex, int readIndex) {
        if (readIndex == 0) {
            if (Character.toUpperCase(ch) == 'A') {
                updateCursor(charIndex, token);
                return LABELS[6];
            }
            if (Character.toUpperCase(ch) == 'P') {
                updateCursor(charIndex, token);
                return LABELS[13];
            }
        }
        return "";
    }

    /**
     * Collects only the leading run of digits and stops at the first other character: 12/25/2024
     * yields 12, too short for the layouts that need four or more digits.
     */
    public String extractDigits(String input) {
        StringBuffer sb = new StringBuffer("");
        int i = 0;
        while (i < input.length()) {
            char d = input.charAt(i);
            if (!Character.isDigit(d)) {
                break;
            }
            sb.append(d);
            ++i;
        }
        return sb.toString();
    }

    /**
     * Rebuilds a date from raw by reading each date token's slice. A complete slice is taken
     * whole, a slice with only its first character typed gives that character, and an untyped
     * slice keeps the earlier value. A missing month or year falls back to currentMonth or
     * currentYear; any exception, including a slice past the end of raw, yields null.
     */
    public WDDate parseDate(String raw) {
        try {
            String year = "";
            String month = "";
            String day = "";
            Iterator iterator = this.tokens.iterator();
            while (iterator.hasNext()) {
                MaskToken aToken = (MaskToken)iterator.next();
                if (aToken != null) {
                    // Token positions are untrimmed; subtracting tokenStart gives the slice in
                    // raw.
                    String section = raw.substring(aToken.getPosition() - this.tokenStart, aToken.getPosition() - this.tokenStart + aToken.getLength());
                    switch (aToken.getType()) {
                        case 0: {
                            int index = section.indexOf('_');
                            if (index == -1) {
                                year = section;
                            } else if (section.indexOf('_') == 3) {
                                year = section.substring(0, 3) + "";
                            }
                            // The list repeats each token once per position, so the extra next()
                            // calls skip the repeats: three for the four-position year, one for
                            // the two-position tokens.
                            iterator.next();
                            iterator.next();
                            iterator.next();
                            break;
                        }
                        case 1: {
                            if (section.indexOf('_') == -1) {
                                String shortYear = LABELS[32];
                                // A complete two-digit year gets LABELS[32] in front to form the
                                // year string.
                                year = shortYear + section;
                            }
                            iterator.next();
                            break;
                        }
                        case 4:
                        case 5: {
                            month = section.indexOf('_') == -1 ? section : (section.charAt(0) != '_' ? "" + section.charAt(0) : month);
                            iterator.next();
                            break;
                        }
                        case 8: {
                            day = section.indexOf('_') == -1 ? section : (section.charAt(0) != '_' ? "" + section.charAt(0) : day);
                            iterator.next();
                            break;
                        }
                        case 9: {
                            day = section.indexOf('_') == -1 ? section : (section.charAt(0) != '_' ? "" + section.charAt(0) : day);
                            iterator.next();
                        }
                    }
                }
            }
            // When no day was typed, a check of maskText decides between returning no date and
            // using LABELS[37] as the day.
            if (day.equals("")) {
                if (this.maskText.indexOf("") != -1) {
                    return null;
                }
                day = LABELS[37];
            }
            if (month.equals("")) {
                month = currentMonth();
            }
            if (year.equals("")) {
                year = currentYear();
            }
            // The three parts are joined as year, month, day; the WDDate constructor parses that
            // string, and a failure there is caught as null.
            return new WDDate(year + month + day);
        } catch (Exception exp) {
            return null;
        }
    }

    /**
     * Minute and second tokens (types 12 and 13) share the LABELS[28] to LABELS[65] bounds.
     */
    public String formatSeparated(char ch, MaskToken token, int charIndex, int readIndex) {
        return formatGenericWith(ch, token, charIndex, readIndex, LABELS[28], LABELS[65]);
    }

    /**
     * Regex test of maskText against LABELS[66]; together with hasDatePattern it sets numericMonth
     * in setText.
     */
    public boolean matchesDatePattern() {
        return this.maskText.matches(LABELS[66]);
    }

    /**
     * Used for month tokens (types 4 and 5) and, with AM/PM, single-letter hours. A first digit of
     * 0 or 1 waits for a second; any other key is the whole value and moves on. A second digit
     * must make 1 to 12 with the first, so 1 then 3 gives 13 and is rejected. An unfilled first
     * digit or an exception rejects the key and leaves the caret at charIndex.
     */
    public String formatHourDigit(char ch, MaskToken token, int charIndex, int readIndex) {
        try {
            if (readIndex == 0) {
                switch (ch) {
                    case 48:
                    case 49: {
                        this.caretPosition = (charIndex + 1);
                        this.maxLength = (charIndex + 2);
                        return "" + ch;
                    }
                }
                updateCursor(charIndex, token);
                return "" + ch;
            }
            String buf = this.valueBuffer.getText();
            char hour = buf.charAt(token.getPosition() - this.tokenStart);
            if (hour != '_') {
                int number = Integer.parseInt("" + hour + ch);
                if ((number > 0) && (number <= 12)) {
                    updateCursor(charIndex, token);
                    return "" + ch;
                }
                return "";
            }
            this.caretPosition = charIndex;
            this.maxLength = charIndex;
            return "";
        } catch (Exception exp) {
            this.caretPosition = charIndex;
            this.maxLength = charIndex;
        }
        return "";
    }

    /**
     * Rebuilds a time from raw by reading each time token's slice, with the same whole,
     * first-character or keep rules as parseDate. Raw shorter than the token list gives null, as
     * does a missing hour or any exception. Untyped minute, second and hundredth fields become
     * LABELS[28].
     */
    public WDHeure parseTime(String raw) {
        try {
            String hour = "";
            String min = "";
            String sec = "";
            String csec = "";
            String mil = "";
            String suffix = "";
            if (raw.length() < this.tokens.size()) {
                return null;
            }
            Iterator iterator = this.tokens.iterator();
            // Unlike parseDate, repeated entries are not skipped: each token is read once per
            // position it spans, recomputing from the same slice.
            while (iterator.hasNext()) {
                MaskToken aToken = (MaskToken)iterator.next();
                if (aToken != null) {
                    int index;
                    String section = raw.substring(aToken.getPosition() - this.tokenStart, aToken.getPosition() - this.tokenStart + aToken.getLength());
                    switch (aToken.getType()) {
                        case 10:
                        case 11: {
                            index = section.indexOf('_');
                            if (index == -1) {
                                hour = section;
                            } else if (section.charAt(0) != '_') {
                                hour = "" + section.charAt(0);
                            }
                            // With AM/PM the hour is folded: 0 becomes LABELS[33] and 13 to 23
                            // lose 12, so 15 becomes 3; 1 to 12 stay as typed.
                            if (!this.hasAmPm || (hour.equals(""))) break;
                            try {
                                int intHour = Integer.parseInt(hour);
                                if (intHour == 0) {
                                    hour = LABELS[33];
                                    break;
                                }
                                if (intHour <= 12) break;
                                hour = "" + (intHour - 12);
                                break;
                            } catch (Exception exp) {
                                hour = "";
                            }
                            break;
                        }
                        case 12: {
                            min = section.indexOf('_') == -1 ? section : (section.charAt(0) != '_' ? "" + section.charAt(0) : min);
                            break;
                        }
                        case 13: {
                            sec = section.indexOf('_') == -1 ? section : (section.charAt(0) != '_' ? "" + section.charAt(0) : sec);
                            break;
                        }
                        case 14: {
                            csec = section.indexOf('_') == -1 ? section : (section.charAt(0) != '_' ? "" + section.charAt(0) : csec);
                            break;
                        }
                        case 17: {
                            if (section.indexOf('_') == -1) {
                                mil = section;
                                break;
                            }
                            if (section.charAt(0) != '_') {
                                // A three-digit millisecond slice with only its first digit typed
                                // gets LABELS[28] in front of that digit.
                                mil = LABELS[28] + section.charAt(0);
                                break;
                            }
                            if (section.charAt(1) == '_') break;
                            mil = "" + section.charAt(0) + section.charAt(1);
                            break;
                        }
                        case 16: {
                            // The suffix is kept only when the slice equals one of the two values
                            // formatAmPm writes; anything else clears it.
                            if (section.equals(LABELS[6])) {
                                suffix = LABELS[6];
                                break;
                            }
                            if (section.equals(LABELS[13])) {
                                suffix = LABELS[13];
                                break;
                            }
                            suffix = "";
                        }
                    }
                }
            }
            // No hour means no time, even when other fields were typed.
            if (hour.equals("")) {
                return null;
            }
            if (min.equals("")) {
                min = LABELS[28];
            }
            if (sec.equals("")) {
                sec = LABELS[28];
            }
            if (csec.equals("")) {
                csec = LABELS[28];
            }
            // Hour, minute and second are joined into one string for WDHeure, and the suffix from
            // the AM/PM token is applied afterwards.
            WDHeure timeValue = new WDHeure(hour + min + sec);
            timeValue.setAMPM(suffix);
            // The three-digit millisecond field wins; otherwise the two-digit field counts in
            // tens, so 45 gives 450.
            int milliseconds = mil.equals("") ? (Integer.parseInt(csec) * 10) : Integer.parseInt(mil);
            timeValue.setMillisecondeSansVerif(milliseconds);
            return timeValue;
        } catch (Exception exp) {
            return null;
        }
    }

    /**
     * Type 0 tokens, the four-position year. A leading 1 or 2 is kept and waits for the next
     * digit; a leading 0, or 3 to 9, is written behind LABELS[32] or LABELS[31] respectively, and
     * the caret jumps three places ahead. Later digits step one position until offset 3, which
     * moves to the next token.
     */
    public String formatMinuteDigit(char ch, MaskToken token, int charIndex, int readIndex) {
        if (readIndex == 0) {
            switch (ch) {
                case 50:
                case 49: {
                    this.caretPosition = (charIndex + 1);
                    this.maxLength = (charIndex + 2);
                    return "" + ch;
                }

                case 48: {
                    this.caretPosition = (charIndex + 3);
                    this.maxLength = (charIndex + 4);
                    return LABELS[32] + ch;
                }

                case 57:
                case 56:
                case 55:
                case 54:
                case 53:
                case 52:
                case 51: {
                    this.caretPosition = (charIndex + 3);
                    this.maxLength = (charIndex + 4);
                    return LABELS[31] + ch;
                }
            }
        }
        if (readIndex < 3) {
            this.caretPosition = (charIndex + 1);
            this.maxLength = (charIndex + 2);
        } else {
            updateCursor(charIndex, token);
        }
        return "" + ch;
    }

    public final boolean isPicker() {
        return this.isPicker;
    }

    /**
     * Null until parseDate or parseAndApply has built a date.
     */
    public WDDate getDate() {
        return this.dateValue;
    }

    /**
     * Type 17 tokens, three positions, checked between LABELS[35] and LABELS[36].
     */
    public String formatSecond(char ch, MaskToken token, int charIndex, int readIndex) {
        return formatGenericWith(ch, token, charIndex, readIndex, LABELS[35], LABELS[36]);
    }

    /**
     * Null until parseTime or parseAndApply has built a time.
     */
    public WDHeure getTime() {
        return this.timeValue;
    }

    /**
     * Regex test of maskText against LABELS[26]; the other of the two checks that set
     * numericMonth.
     */
    public boolean hasDatePattern() {
        return this.maskText.matches(LABELS[26]);
    }
}
