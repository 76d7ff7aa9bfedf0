/*
 * Maps a file's extension to a MIME type and opens a path or URI with an Android ACTION_VIEW
 * intent. Nearly every string the class compares or displays comes from a static table, built once
 * at class load by passing each encoded literal through prepareChars and then decode. That table
 * must be complete before getMimeType or openFile runs. openFile sends local paths through
 * getMimeType and, when that returns an empty string, shows a choice dialog on the UI thread and
 * calls DialogGate.waitFor with the dialog's wait id before starting the activity. Other schemes
 * go into the intent unchanged, and a missing file or an intent no activity accepts is reported as
 * FrameworkException2.
 */
package fr.pcsoft.wdandroid.fileopen;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import fr.pcsoft.wdjava.framework.conversion.FileUtil;
import fr.pcsoft.wdjava.framework.exception.FrameworkException2;
import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.thread.ThreadHelper;

import java.io.File;

/**
 * Holds only static members, and the static initializer runs once before the first use of either
 * public method.
 */
public class FileOpener
{
  /**
   * Lookup table of 346 decoded strings. getMimeType reads it by numeric index, both for the
   * extensions it tests and for the types it returns, and openFile reads it for the WDMSG lookups.
   * Indices are positional, so reordering or removing an entry in the static block changes what
   * every later index means.
   */
  private final static String[] STRINGS;

  /**
   * MODE_ZERO to MODE_THREE are blank finals set to 0, 1, 2 and 3 in the static block. Java
   * requires each to be assigned exactly once there, so dropping one of those assignments is a
   * compile error.
   */
  private final static int MODE_ZERO;

  private final static int MODE_ONE;

  private final static int MODE_TWO;

  private final static int MODE_THREE;

  /**
   * Decoded separately from the table. openFile compares it, ignoring case, with the part of a
   * path up to and including the first colon. It also uses it as that prefix when the path has no
   * colon, which sends such a path into the local-file branch.
   */
  private final static String FILE_SCHEME;

  /**
   * Builds every table value through prepareChars and then decode. If anything here throws, the
   * class fails to initialize and the first use of FileOpener reports ExceptionInInitializerError.
   */
  static
  {
    // The table is filled in a local array and published to STRINGS only at the end, so the blank
    // final is assigned once. The size 346 covers the highest index written, 345; a smaller size
    // would make the last assignments throw ArrayIndexOutOfBoundsException.
    String[] strings = new String[346];
    FILE_SCHEME = decode(prepareChars(""));
    strings[0] = decode(prepareChars(""));
    strings[1] = decode(prepareChars(""));
    strings[2] = decode(prepareChars(""));
    strings[3] = decode(prepareChars(""));
    strings[4] = decode(prepareChars(""));
    strings[5] = decode(prepareChars(""));
    strings[6] = decode(prepareChars(""));
    strings[7] = decode(prepareChars(""));
    strings[8] = decode(prepareChars(""));
    strings[9] = decode(prepareChars(""));
    strings[10] = decode(prepareChars(""));
    strings[11] = decode(prepareChars(""));
    strings[12] = decode(prepareChars(""));
    strings[13] = decode(prepareChars(""));
    strings[14] = decode(prepareChars(""));
    strings[15] = decode(prepareChars(""));
    strings[16] = decode(prepareChars(""));
    strings[17] = decode(prepareChars(""));
    strings[18] = decode(prepareChars(""));
    strings[19] = decode(prepareChars(""));
    strings[20] = decode(prepareChars(""));
    strings[21] = decode(prepareChars(""));
    strings[22] = decode(prepareChars(""));
    strings[23] = decode(prepareChars(""));
    strings[24] = decode(prepareChars(""));
    strings[25] = decode(prepareChars(""));
    strings[26] = decode(prepareChars(""));
    strings[27] = decode(prepareChars(""));
    strings[28] = decode(prepareChars(""));
    strings[29] = decode(prepareChars(""));
    strings[30] = decode(prepareChars(""));
    strings[31] = decode(prepareChars(""));
    strings[32] = decode(prepareChars(""));
    strings[33] = decode(prepareChars(""));
    strings[34] = decode(prepareChars(""));
    strings[35] = decode(prepareChars(""));
    strings[36] = decode(prepareChars(""));
    strings[37] = decode(prepareChars(""));
    strings[38] = decode(prepareChars(""));
    strings[39] = decode(prepareChars(""));
    strings[40] = decode(prepareChars(""));
    strings[41] = decode(prepareChars(""));
    strings[42] = decode(prepareChars(""));
    strings[43] = decode(prepareChars(""));
    strings[44] = decode(prepareChars(""));
    strings[45] = decode(prepareChars(""));
    strings[46] = decode(prepareChars(""));
    strings[47] = decode(prepareChars(""));
    strings[48] = decode(prepareChars(""));
    strings[49] = decode(prepareChars(""));
    strings[50] = decode(prepareChars(""));
    strings[51] = decode(prepareChars(""));
    strings[52] = decode(prepareChars(""));
    strings[53] = decode(prepareChars(""));
    strings[54] = decode(prepareChars(""));
    strings[55] = decode(prepareChars(""));
    strings[56] = decode(prepareChars(""));
    strings[57] = decode(prepareChars(""));
    strings[58] = decode(prepareChars(""));
    strings[59] = decode(prepareChars(""));
    strings[60] = decode(prepareChars(""));
    strings[61] = decode(prepareChars(""));
    strings[62] = decode(prepareChars(""));
    strings[63] = decode(prepareChars(""));
    strings[64] = decode(prepareChars(""));
    strings[65] = decode(prepareChars(""));
    strings[66] = decode(prepareChars(""));
    strings[67] = decode(prepareChars(""));
    strings[68] = decode(prepareChars(""));
    strings[69] = decode(prepareChars(""));
    strings[70] = decode(prepareChars(""));
    strings[71] = decode(prepareChars(""));
    strings[72] = decode(prepareChars(""));
    strings[73] = decode(prepareChars(""));
    strings[74] = decode(prepareChars(""));
    strings[75] = decode(prepareChars(""));
    strings[76] = decode(prepareChars(""));
    strings[77] = decode(prepareChars(""));
    strings[78] = decode(prepareChars(""));
    strings[79] = decode(prepareChars(""));
    strings[80] = decode(prepareChars(""));
    strings[81] = decode(prepareChars(""));
    strings[82] = decode(prepareChars(""));
    strings[83] = decode(prepareChars(""));
    strings[84] = decode(prepareChars(""));
    strings[85] = decode(prepareChars(""));
    strings[86] = decode(prepareChars(""));
    strings[87] = decode(prepareChars(""));
    strings[88] = decode(prepareChars(""));
    strings[89] = decode(prepareChars(""));
    strings[90] = decode(prepareChars(""));
    strings[91] = decode(prepareChars(""));
    strings[92] = decode(prepareChars(""));
    strings[93] = decode(prepareChars(""));
    strings[94] = decode(prepareChars(""));
    strings[95] = decode(prepareChars(""));
    strings[96] = decode(prepareChars(""));
    strings[97] = decode(prepareChars(""));
    strings[98] = decode(prepareChars(""));
    strings[99] = decode(prepareChars(""));
    strings[100] = decode(prepareChars(""));
    strings[101] = decode(prepareChars(""));
    strings[102] = decode(prepareChars(""));
    strings[103] = decode(prepareChars(""));
    strings[104] = decode(prepareChars(""));
    strings[105] = decode(prepareChars(""));
    strings[106] = decode(prepareChars(""));
    strings[107] = decode(prepareChars(""));
    strings[108] = decode(prepareChars(""));
    strings[109] = decode(prepareChars(""));
    strings[110] = decode(prepareChars(""));
    strings[111] = decode(prepareChars(""));
    strings[112] = decode(prepareChars(""));
    strings[113] = decode(prepareChars(""));
    strings[114] = decode(prepareChars(""));
    strings[115] = decode(prepareChars(""));
    strings[116] = decode(prepareChars(""));
    strings[117] = decode(prepareChars(""));
    strings[118] = decode(prepareChars(""));
    strings[119] = decode(prepareChars(""));
    strings[120] = decode(prepareChars(""));
    strings[121] = decode(prepareChars(""));
    strings[122] = decode(prepareChars(""));
    strings[123] = decode(prepareChars(""));
    strings[124] = decode(prepareChars(""));
    strings[125] = decode(prepareChars(""));
    strings[126] = decode(prepareChars(""));
    strings[127] = decode(prepareChars(""));
    strings[128] = decode(prepareChars(""));
    strings[129] = decode(prepareChars(""));
    strings[130] = decode(prepareChars(""));
    strings[131] = decode(prepareChars(""));
    strings[132] = decode(prepareChars(""));
    strings[133] = decode(prepareChars(""));
    strings[134] = decode(prepareChars(""));
    strings[135] = decode(prepareChars(""));
    strings[136] = decode(prepareChars(""));
    strings[137] = decode(prepareChars(""));
    strings[138] = decode(prepareChars(""));
    strings[139] = decode(prepareChars(""));
    strings[140] = decode(prepareChars(""));
    strings[141] = decode(prepareChars(""));
    strings[142] = decode(prepareChars(""));
    strings[143] = decode(prepareChars(""));
    strings[144] = decode(prepareChars(""));
    strings[145] = decode(prepareChars(""));
    strings[146] = decode(prepareChars(""));
    strings[147] = decode(prepareChars(""));
    strings[148] = decode(prepareChars(""));
    strings[149] = decode(prepareChars(""));
    strings[150] = decode(prepareChars(""));
    strings[151] = decode(prepareChars(""));
    strings[152] = decode(prepareChars(""));
    strings[153] = decode(prepareChars(""));
    strings[154] = decode(prepareChars(""));
    strings[155] = decode(prepareChars(""));
    strings[156] = decode(prepareChars(""));
    strings[157] = decode(prepareChars(""));
    strings[158] = decode(prepareChars(""));
    strings[159] = decode(prepareChars(""));
    strings[160] = decode(prepareChars(""));
    strings[161] = decode(prepareChars(""));
    strings[162] = decode(prepareChars(""));
    strings[163] = decode(prepareChars(""));
    strings[164] = decode(prepareChars(""));
    strings[165] = decode(prepareChars(""));
    strings[166] = decode(prepareChars(""));
    strings[167] = decode(prepareChars(""));
    strings[168] = decode(prepareChars(""));
    strings[169] = decode(prepareChars(""));
    strings[170] = decode(prepareChars(""));
    strings[171] = decode(prepareChars(""));
    strings[172] = decode(prepareChars(""));
    strings[173] = decode(prepareChars(""));
    strings[174] = decode(prepareChars(""));
    strings[175] = decode(prepareChars(""));
    strings[176] = decode(prepareChars(""));
    strings[177] = decode(prepareChars(""));
    strings[178] = decode(prepareChars(""));
    strings[179] = decode(prepareChars(""));
    strings[180] = decode(prepareChars(""));
    strings[181] = decode(prepareChars(""));
    strings[182] = decode(prepareChars(""));
    strings[183] = decode(prepareChars(""));
    strings[184] = decode(prepareChars(""));
    strings[185] = decode(prepareChars(""));
    strings[186] = decode(prepareChars(""));
    strings[187] = decode(prepareChars(""));
    strings[188] = decode(prepareChars(""));
    strings[189] = decode(prepareChars(""));
    strings[190] = decode(prepareChars(""));
    strings[191] = decode(prepareChars(""));
    strings[192] = decode(prepareChars(""));
    strings[193] = decode(prepareChars(""));
    strings[194] = decode(prepareChars(""));
    strings[195] = decode(prepareChars(""));
    strings[196] = decode(prepareChars(""));
    strings[197] = decode(prepareChars(""));
    strings[198] = decode(prepareChars(""));
    strings[199] = decode(prepareChars(""));
    strings[200] = decode(prepareChars(""));
    strings[201] = decode(prepareChars(""));
    strings[202] = decode(prepareChars(""));
    strings[203] = decode(prepareChars(""));
    strings[204] = decode(prepareChars(""));
    strings[205] = decode(prepareChars(""));
    strings[206] = decode(prepareChars(""));
    strings[207] = decode(prepareChars(""));
    strings[208] = decode(prepareChars(""));
    strings[209] = decode(prepareChars(""));
    strings[210] = decode(prepareChars(""));
    strings[211] = decode(prepareChars(""));
    strings[212] = decode(prepareChars(""));
    strings[213] = decode(prepareChars(""));
    strings[214] = decode(prepareChars(""));
    strings[215] = decode(prepareChars(""));
    strings[216] = decode(prepareChars(""));
    strings[217] = decode(prepareChars(""));
    strings[218] = decode(prepareChars(""));
    strings[219] = decode(prepareChars(""));
    strings[220] = decode(prepareChars(""));
    strings[221] = decode(prepareChars(""));
    strings[222] = decode(prepareChars(""));
    strings[223] = decode(prepareChars(""));
    strings[224] = decode(prepareChars(""));
    strings[225] = decode(prepareChars(""));
    strings[226] = decode(prepareChars(""));
    strings[227] = decode(prepareChars(""));
    strings[228] = decode(prepareChars(""));
    strings[229] = decode(prepareChars(""));
    strings[230] = decode(prepareChars(""));
    strings[231] = decode(prepareChars(""));
    strings[232] = decode(prepareChars(""));
    strings[233] = decode(prepareChars(""));
    strings[234] = decode(prepareChars(""));
    strings[235] = decode(prepareChars(""));
    strings[236] = decode(prepareChars(""));
    strings[237] = decode(prepareChars(""));
    strings[238] = decode(prepareChars(""));
    strings[239] = decode(prepareChars(""));
    strings[240] = decode(prepareChars(""));
    strings[241] = decode(prepareChars(""));
    strings[242] = decode(prepareChars(""));
    strings[243] = decode(prepareChars(""));
    strings[244] = decode(prepareChars(""));
    strings[245] = decode(prepareChars(""));
    strings[246] = decode(prepareChars(""));
    strings[247] = decode(prepareChars(""));
    strings[248] = decode(prepareChars(""));
    strings[249] = decode(prepareChars(""));
    strings[250] = decode(prepareChars(""));
    strings[251] = decode(prepareChars(""));
    strings[252] = decode(prepareChars(""));
    strings[253] = decode(prepareChars(""));
    strings[254] = decode(prepareChars(""));
    strings[255] = decode(prepareChars(""));
    strings[256] = decode(prepareChars(""));
    strings[257] = decode(prepareChars(""));
    strings[258] = decode(prepareChars(""));
    strings[259] = decode(prepareChars(""));
    strings[260] = decode(prepareChars(""));
    strings[261] = decode(prepareChars(""));
    strings[262] = decode(prepareChars(""));
    strings[263] = decode(prepareChars(""));
    strings[264] = decode(prepareChars(""));
    strings[265] = decode(prepareChars(""));
    strings[266] = decode(prepareChars(""));
    strings[267] = decode(prepareChars(""));
    strings[268] = decode(prepareChars(""));
    strings[269] = decode(prepareChars(""));
    strings[270] = decode(prepareChars(""));
    strings[271] = decode(prepareChars(""));
    strings[272] = decode(prepareChars(""));
    strings[273] = decode(prepareChars(""));
    strings[274] = decode(prepareChars(""));
    strings[275] = decode(prepareChars(""));
    strings[276] = decode(prepareChars(""));
    strings[277] = decode(prepareChars(""));
    strings[278] = decode(prepareChars(""));
    strings[279] = decode(prepareChars(""));
    strings[280] = decode(prepareChars(""));
    strings[281] = decode(prepareChars(""));
    strings[282] = decode(prepareChars(""));
    strings[283] = decode(prepareChars(""));
    strings[284] = decode(prepareChars(""));
    strings[285] = decode(prepareChars(""));
    strings[286] = decode(prepareChars(""));
    strings[287] = decode(prepareChars(""));
    strings[288] = decode(prepareChars(""));
    strings[289] = decode(prepareChars(""));
    strings[290] = decode(prepareChars(""));
    strings[291] = decode(prepareChars(""));
    strings[292] = decode(prepareChars(""));
    strings[293] = decode(prepareChars(""));
    strings[294] = decode(prepareChars(""));
    strings[295] = decode(prepareChars(""));
    strings[296] = decode(prepareChars(""));
    strings[297] = decode(prepareChars(""));
    strings[298] = decode(prepareChars(""));
    strings[299] = decode(prepareChars(""));
    strings[300] = decode(prepareChars(""));
    strings[301] = decode(prepareChars(""));
    strings[302] = decode(prepareChars(""));
    strings[303] = decode(prepareChars(""));
    strings[304] = decode(prepareChars(""));
    strings[305] = decode(prepareChars(""));
    strings[306] = decode(prepareChars(""));
    strings[307] = decode(prepareChars(""));
    strings[308] = decode(prepareChars(""));
    strings[309] = decode(prepareChars(""));
    strings[310] = decode(prepareChars(""));
    strings[311] = decode(prepareChars(""));
    strings[312] = decode(prepareChars(""));
    strings[313] = decode(prepareChars(""));
    strings[314] = decode(prepareChars(""));
    strings[315] = decode(prepareChars(""));
    strings[316] = decode(prepareChars(""));
    strings[317] = decode(prepareChars(""));
    strings[318] = decode(prepareChars(""));
    strings[319] = decode(prepareChars(""));
    strings[320] = decode(prepareChars(""));
    strings[321] = decode(prepareChars(""));
    strings[322] = decode(prepareChars(""));
    strings[323] = decode(prepareChars(""));
    strings[324] = decode(prepareChars(""));
    strings[325] = decode(prepareChars(""));
    strings[326] = decode(prepareChars(""));
    strings[327] = decode(prepareChars(""));
    strings[328] = decode(prepareChars(""));
    strings[329] = decode(prepareChars(""));
    strings[330] = decode(prepareChars(""));
    strings[331] = decode(prepareChars(""));
    strings[332] = decode(prepareChars(""));
    strings[333] = decode(prepareChars(""));
    strings[334] = decode(prepareChars(""));
    strings[335] = decode(prepareChars(""));
    strings[336] = decode(prepareChars(""));
    strings[337] = decode(prepareChars(""));
    strings[338] = decode(prepareChars(""));
    strings[339] = decode(prepareChars(""));
    strings[340] = decode(prepareChars(""));
    strings[341] = decode(prepareChars(""));
    strings[342] = decode(prepareChars(""));
    strings[343] = decode(prepareChars(""));
    strings[344] = decode(prepareChars(""));
    strings[345] = decode(prepareChars(""));
    // Publishes the completed table; nothing in the shown code writes to it after this point.
    STRINGS = strings;
    // The mode constants are set after the table, but nothing else in this block depends on them,
    // so their position does not matter.
    MODE_ZERO = 0;
    MODE_ONE = 1;
    MODE_TWO = 2;
    MODE_THREE = 3;
  }

  /**
   * Derives the type from the extension alone and never reads the file's contents. On a table
   * match it returns a table entry; otherwise it returns the platform MimeTypeMap answer, or an
   * empty string when neither knows the extension. _file must not be null, because getPath is
   * called on it at once.
   */
  public final static String getMimeType(File _file)
  {
    // The part returned by FileUtil.extractPathPart(…, 8) is lowercased, so the exact equals tests
    // below match whatever case the file name uses, as long as each table entry is itself
    // lowercase.
    String sExtension = FileUtil.extractPathPart(_file.getPath(), 8).toLowerCase();
    // The chain is first-match: tests run top to bottom and the first equal entry returns. When an
    // extension entry appears in more than one test, only the earliest test decides the result,
    // and grouped tests joined with || let several extensions share one return.
    if (sExtension.equals(STRINGS[230]))
    {
      return STRINGS[133];
    }
    else
    if (sExtension.equals(STRINGS[329]) || sExtension.equals(STRINGS[181]) || sExtension.equals(STRINGS[84]))
    {
      // Three extension entries share one type here. equals is exact, so each entry has to match
      // the lowercased extension character for character.
      return STRINGS[325];
    }
    else
    if (sExtension.equals(STRINGS[147]))
    {
      return STRINGS[261];
    }
    else
    if (sExtension.equals(STRINGS[8]))
    {
      return STRINGS[111];
    }
    else
    if (sExtension.equals(STRINGS[260]))
    {
      return STRINGS[211];
    }
    else
    if (sExtension.equals(STRINGS[204]) || sExtension.equals(STRINGS[260]))
    {
      return STRINGS[316];
    }
    else
    if (sExtension.equals(STRINGS[304]))
    {
      // STRINGS[279] is also returned for STRINGS[173] further down, so editing entry 279 changes
      // the result of both branches.
      return STRINGS[279];
    }
    else
    if (sExtension.equals(STRINGS[304]))
    {
      return STRINGS[175];
    }
    else
    if (sExtension.equals(STRINGS[173]))
    {
      return STRINGS[279];
    }
    else
    if (sExtension.equals(STRINGS[90]))
    {
      // STRINGS[90] also appears in the long grouped test further down, which returns the same
      // STRINGS[28]. Because this test comes first, it is the one that answers for that extension.
      return STRINGS[28];
    }
    else
    if (sExtension.equals(STRINGS[123]))
    {
      // STRINGS[153] is returned here and again for STRINGS[323], so two different extension
      // entries end up with one type.
      return STRINGS[153];
    }
    else
    if (sExtension.equals(STRINGS[88]) || sExtension.equals(STRINGS[248]))
    {
      return STRINGS[182];
    }
    else
    if (sExtension.equals(STRINGS[270]) || sExtension.equals(STRINGS[79]) || sExtension.equals(STRINGS[228]) || sExtension.equals(STRINGS[62]))
    {
      return STRINGS[327];
    }
    else
    if (sExtension.equals(STRINGS[24]) || sExtension.equals(STRINGS[65]))
    {
      return STRINGS[64];
    }
    else
    if (sExtension.equals(STRINGS[274]) || sExtension.equals(STRINGS[63]))
    {
      return STRINGS[21];
    }
    else
    if (sExtension.equals(STRINGS[287]))
    {
      return STRINGS[43];
    }
    else
    if (sExtension.equals(STRINGS[253]))
    {
      return STRINGS[313];
    }
    else
    if (sExtension.equals(STRINGS[171]))
    {
      return STRINGS[341];
    }
    else
    if (sExtension.equals(STRINGS[45]))
    {
      return STRINGS[110];
    }
    else
    if (sExtension.equals(STRINGS[107]))
    {
      return STRINGS[289];
    }
    else
    if (sExtension.equals(STRINGS[312]))
    {
      return STRINGS[302];
    }
    else
    if (sExtension.equals(STRINGS[162]))
    {
      return STRINGS[188];
    }
    else
    if (sExtension.equals(STRINGS[68]))
    {
      return STRINGS[165];
    }
    else
    if (sExtension.equals(STRINGS[100]))
    {
      return STRINGS[184];
    }
    else
    if (sExtension.equals(STRINGS[256]) || sExtension.equals(STRINGS[219]))
    {
      // STRINGS[10] is also the result for STRINGS[210] later on, so three extension entries in
      // all lead to it.
      return STRINGS[10];
    }
    else
    if (sExtension.equals(STRINGS[323]))
    {
      return STRINGS[153];
    }
    else
    if (sExtension.equals(STRINGS[167]))
    {
      return STRINGS[40];
    }
    else
    if (sExtension.equals(STRINGS[148]))
    {
      return STRINGS[52];
    }
    else
    if (sExtension.equals(STRINGS[200]))
    {
      return STRINGS[264];
    }
    else
    if (sExtension.equals(STRINGS[137]))
    {
      return STRINGS[191];
    }
    else
    if (sExtension.equals(STRINGS[213]))
    {
      return STRINGS[298];
    }
    else
    if (sExtension.equals(STRINGS[86]) || sExtension.equals(STRINGS[125]))
    {
        return STRINGS[135];
    }
    else
    if (sExtension.equals(STRINGS[67]))
    {
      return STRINGS[37];
    }
    else
    if (sExtension.equals(STRINGS[71]))
    {
      return STRINGS[333];
    }
    else
    if (sExtension.equals(STRINGS[98]) || sExtension.equals(STRINGS[140]) || sExtension.equals(STRINGS[49]) || sExtension.equals(STRINGS[340]))
    {
      return STRINGS[130];
    }
    else
    if (sExtension.equals(STRINGS[115]))
    {
      // Result STRINGS[337] is shared with the STRINGS[296] branch below.
      return STRINGS[337];
    }
    else
    if (sExtension.equals(STRINGS[268]))
    {
      return STRINGS[227];
    }
    else
    if (sExtension.equals(STRINGS[58]))
    {
      return STRINGS[32];
    }
    else
    if (sExtension.equals(STRINGS[320]) || sExtension.equals(STRINGS[74]))
    {
      // STRINGS[293] is returned here and again for a group of four further down, giving six
      // extension entries that map to it.
      return STRINGS[293];
    }
    else
    if (sExtension.equals(STRINGS[142]) || sExtension.equals(STRINGS[322]))
    {
      return STRINGS[177];
    }
    else
    if (sExtension.equals(STRINGS[215]))
    {
      return STRINGS[141];
    }
    else
    if (sExtension.equals(STRINGS[284]))
    {
      return STRINGS[299];
    }
    else
    if (sExtension.equals(STRINGS[296]))
    {
      return STRINGS[337];
    }
    else
    if (sExtension.equals(STRINGS[36]))
    {
      return STRINGS[271];
    }
    else
    if (sExtension.equals(STRINGS[120]) || sExtension.equals(STRINGS[117]))
    {
      return STRINGS[60];
    }
    else
    if (sExtension.equals(STRINGS[13]))
    {
      return STRINGS[172];
    }
    else
    if (sExtension.equals(STRINGS[251]))
    {
      return STRINGS[66];
    }
    else
    if (sExtension.equals(STRINGS[126]))
    {
      return STRINGS[183];
    }
    else
    if (sExtension.equals(STRINGS[106]))
    {
      return STRINGS[294];
    }
    else
    if (sExtension.equals(STRINGS[265]))
    {
      return STRINGS[216];
    }
    else
    if (sExtension.equals(STRINGS[170]))
    {
      return STRINGS[139];
    }
    else
    if (sExtension.equals(STRINGS[201]))
    {
      return STRINGS[26];
    }
    else
    if (sExtension.equals(STRINGS[272]))
    {
      return STRINGS[224];
    }
    else
    if (sExtension.equals(STRINGS[226]))
    {
      return STRINGS[161];
    }
    else
    if (sExtension.equals(STRINGS[157]))
    {
      return STRINGS[145];
    }
    else
    if (sExtension.equals(STRINGS[195]) || sExtension.equals(STRINGS[17]) || sExtension.equals(STRINGS[189]) || sExtension.equals(STRINGS[174]))
    {
      // Four entries map to STRINGS[281]; the single grouped return means that type is defined in
      // one place.
      return STRINGS[281];
    }
    else
    if (sExtension.equals(STRINGS[116]) || sExtension.equals(STRINGS[282]) || sExtension.equals(STRINGS[249]) || sExtension.equals(STRINGS[25]) || sExtension.equals(STRINGS[54]) || sExtension.equals(STRINGS[95]))
    {
      // Six extension entries are grouped here. STRINGS[25] is one of them and also appears in a
      // later group that returns STRINGS[31]. Since this test runs first, an extension equal to
      // STRINGS[25] gets STRINGS[306].
      return STRINGS[306];
    }
    else
    if (sExtension.equals(STRINGS[205]))
    {
      return STRINGS[232];
    }
    else
    if (sExtension.equals(STRINGS[16]) || sExtension.equals(STRINGS[199]) || sExtension.equals(STRINGS[273]))
    {
      return STRINGS[328];
    }
    else
    if (sExtension.equals(STRINGS[168]))
    {
      return STRINGS[266];
    }
    else
    if (sExtension.equals(STRINGS[334]))
    {
      return STRINGS[138];
    }
    else
    if (sExtension.equals(STRINGS[239]) || sExtension.equals(STRINGS[83]))
    {
      return STRINGS[212];
    }
    else
    if (sExtension.equals(STRINGS[332]))
    {
      return STRINGS[94];
    }
    else
    if (sExtension.equals(STRINGS[283]))
    {
      return STRINGS[102];
    }
    else
    if (sExtension.equals(STRINGS[158]))
    {
      return STRINGS[309];
    }
    else
    if (sExtension.equals(STRINGS[192]) || sExtension.equals(STRINGS[159]) || sExtension.equals(STRINGS[75]) || sExtension.equals(STRINGS[292]))
    {
      return STRINGS[293];
    }
    else
    if (sExtension.equals(STRINGS[87]))
    {
      return STRINGS[338];
    }
    else
    if (sExtension.equals(STRINGS[122]))
    {
      return STRINGS[315];
    }
    else
    if (sExtension.equals(STRINGS[234]))
    {
      return STRINGS[307];
    }
    else
    if (sExtension.equals(STRINGS[255]))
    {
      return STRINGS[132];
    }
    else
    if (sExtension.equals(STRINGS[128]))
    {
      return STRINGS[220];
    }
    else
    if (sExtension.equals(STRINGS[112]))
    {
      return STRINGS[295];
    }
    else
    if (sExtension.equals(STRINGS[222]))
    {
      return STRINGS[203];
    }
    else
    if (sExtension.equals(STRINGS[291]))
    {
      return STRINGS[48];
    }
    else
    if (sExtension.equals(STRINGS[152]) || sExtension.equals(STRINGS[223]) || sExtension.equals(STRINGS[81]))
    {
      return STRINGS[231];
    }
    else
    if (sExtension.equals(STRINGS[105]))
    {
      return STRINGS[150];
    }
    else
    if (sExtension.equals(STRINGS[12]))
    {
      return STRINGS[235];
    }
    else
    if (sExtension.equals(STRINGS[186]))
    {
      return STRINGS[238];
    }
    else
    if (sExtension.equals(STRINGS[113]))
    {
      return STRINGS[193];
    }
    else
    if (sExtension.equals(STRINGS[288]))
    {
      return STRINGS[214];
    }
    else
    if (sExtension.equals(STRINGS[288]))
    {
      return STRINGS[208];
    }
    else
    if (sExtension.equals(STRINGS[127]))
    {
      return STRINGS[20];
    }
    else
    if (sExtension.equals(STRINGS[179]))
    {
      return STRINGS[344];
    }
    else
    if (sExtension.equals(STRINGS[146]))
    {
      return STRINGS[30];
    }
    else
    if (sExtension.equals(STRINGS[144]))
    {
      return STRINGS[245];
    }
    else
    if (sExtension.equals(STRINGS[311]) || sExtension.equals(STRINGS[44]) || sExtension.equals(STRINGS[69]) || sExtension.equals(STRINGS[335]))
    {
      return STRINGS[82];
    }
    else
    if (sExtension.equals(STRINGS[78]))
    {
      return STRINGS[217];
    }
    else
    if (sExtension.equals(STRINGS[166]))
    {
      return STRINGS[57];
    }
    else
    if (sExtension.equals(STRINGS[114]))
    {
      return STRINGS[59];
    }
    else
    if (sExtension.equals(STRINGS[158]))
    {
      return STRINGS[119];
    }
    else
    if (sExtension.equals(STRINGS[202]) || sExtension.equals(STRINGS[330]) || sExtension.equals(STRINGS[25]))
    {
      return STRINGS[31];
    }
    else
    if (sExtension.equals(STRINGS[276]) || sExtension.equals(STRINGS[258]))
    {
      return STRINGS[254];
    }
    else
    if (sExtension.equals(STRINGS[331]) || sExtension.equals(STRINGS[257]))
    {
      return STRINGS[56];
    }
    else
    if (sExtension.equals(STRINGS[104]))
    {
      return STRINGS[305];
    }
    else
    if (sExtension.equals(STRINGS[326]))
    {
      return STRINGS[11];
    }
    else
    if (sExtension.equals(STRINGS[9]))
    {
      return STRINGS[55];
    }
    else
    if (sExtension.equals(STRINGS[301]))
    {
      return STRINGS[339];
    }
    else
    if (sExtension.equals(STRINGS[143]))
    {
      return STRINGS[318];
    }
    else
    if (sExtension.equals(STRINGS[280]))
    {
      return STRINGS[246];
    }
    else
    if (sExtension.equals(STRINGS[286]))
    {
      return STRINGS[233];
    }
    else
    if (sExtension.equals(STRINGS[275]) || sExtension.equals(STRINGS[51]))
    {
      return STRINGS[285];
    }
    else
    if (sExtension.equals(STRINGS[269]))
    {
      return STRINGS[23];
    }
    else
    if (sExtension.equals(STRINGS[229]))
    {
      return STRINGS[134];
    }
    else
    if (sExtension.equals(STRINGS[236]))
    {
      return STRINGS[89];
    }
    else
    if (sExtension.equals(STRINGS[136]) || sExtension.equals(STRINGS[300]))
    {
      return STRINGS[342];
    }
    else
    if (sExtension.equals(STRINGS[163]))
    {
      return STRINGS[96];
    }
    else
    if (sExtension.equals(STRINGS[180]))
    {
      return STRINGS[149];
    }
    else
    if (sExtension.equals(STRINGS[22]))
    {
      return STRINGS[160];
    }
    else
    if (sExtension.equals(STRINGS[41]) || sExtension.equals(STRINGS[72]) || sExtension.equals(STRINGS[259]))
    {
      return STRINGS[34];
    }
    else
    if (sExtension.equals(STRINGS[85]))
    {
      return STRINGS[91];
    }
    else
    if (sExtension.equals(STRINGS[345]))
    {
      return STRINGS[209];
    }
    else
    if (sExtension.equals(STRINGS[15]))
    {
      return STRINGS[29];
    }
    else
    if (sExtension.equals(STRINGS[15]))
    {
      return STRINGS[47];
    }
    else
    if (sExtension.equals(STRINGS[109]))
    {
      return STRINGS[80];
    }
    else
    if (sExtension.equals(STRINGS[167]) || sExtension.equals(STRINGS[218]))
    {
      // An extension equal to STRINGS[167] has already returned STRINGS[40] from the earlier
      // single test. In this group, only an extension equal to STRINGS[218] reaches STRINGS[129].
      return STRINGS[129];
    }
    else
    if (sExtension.equals(STRINGS[210]))
    {
      return STRINGS[10];
    }
    else
    if (sExtension.equals(STRINGS[221]) || sExtension.equals(STRINGS[314]) || sExtension.equals(STRINGS[206]))
    {
      return STRINGS[250];
    }
    else
    if (sExtension.equals(STRINGS[50]) || sExtension.equals(STRINGS[319]))
    {
      return STRINGS[267];
    }
    else
    if (sExtension.equals(STRINGS[101]))
    {
      return STRINGS[176];
    }
    else
    if (sExtension.equals(STRINGS[101]))
    {
      return STRINGS[97];
    }
    else
    if (sExtension.equals(STRINGS[225]))
    {
      return STRINGS[308];
    }
    else
    if (sExtension.equals(STRINGS[187]))
    {
      return STRINGS[155];
    }
    else
    if (sExtension.equals(STRINGS[242]))
    {
      return STRINGS[240];
    }
    else
    if (sExtension.equals(STRINGS[278]))
    {
      return STRINGS[290];
    }
    else
    if (sExtension.equals(STRINGS[18]))
    {
      return STRINGS[76];
    }
    else
    if (sExtension.equals(STRINGS[169]))
    {
      return STRINGS[197];
    }
    else
    if (sExtension.equals(STRINGS[321]))
    {
      return STRINGS[99];
    }
    else
    if (sExtension.equals(STRINGS[178]))
    {
      return STRINGS[124];
    }
    else
    if (sExtension.equals(STRINGS[241]) || sExtension.equals(STRINGS[121]))
    {
      return STRINGS[103];
    }
    else
    if (sExtension.equals(STRINGS[336]) || sExtension.equals(STRINGS[92]) || sExtension.equals(STRINGS[303]))
    {
      return STRINGS[73];
    }
    else
    if (sExtension.equals(STRINGS[324]) || sExtension.equals(STRINGS[277]))
    {
      return STRINGS[185];
    }
    else
    if (sExtension.equals(STRINGS[27]))
    {
      return STRINGS[38];
    }
    else
    if (sExtension.equals(STRINGS[247]) || sExtension.equals(STRINGS[164]) || sExtension.equals(STRINGS[207]) || sExtension.equals(STRINGS[70]) || sExtension.equals(STRINGS[194]) || sExtension.equals(STRINGS[53]) || sExtension.equals(STRINGS[196]) || sExtension.equals(STRINGS[19]) || sExtension.equals(STRINGS[90]))
    {
      // Nine entries share STRINGS[28]. STRINGS[90] is already answered by the earlier single test
      // with the same result, so either listing alone gives that extension the same type.
      return STRINGS[28];
    }
    else
    if (sExtension.equals(STRINGS[14]))
    {
      return STRINGS[93];
    }
    else
    if (sExtension.equals(STRINGS[215]))
    {
      return STRINGS[262];
    }
    else
    if (sExtension.equals(STRINGS[118]) || sExtension.equals(STRINGS[297]))
    {
      return STRINGS[42];
    }
    else
    if (sExtension.equals(STRINGS[131]))
    {
      return STRINGS[310];
    }
    else
    if (sExtension.equals(STRINGS[243]))
    {
      return STRINGS[317];
    }
    else
    if (sExtension.equals(STRINGS[263]))
    {
      return STRINGS[156];
    }
    else
    if (sExtension.equals(STRINGS[190]))
    {
      return STRINGS[154];
    }
    else
    if (sExtension.equals(STRINGS[252]))
    {
      return STRINGS[343];
    }
    else
    if (sExtension.equals(STRINGS[287]))
    {
      return STRINGS[35];
    }
    else
    if (sExtension.equals(STRINGS[198]))
    {
      return STRINGS[33];
    }
    else
    if (sExtension.equals(STRINGS[237]))
    {
      return STRINGS[108];
    }
    else
    if (sExtension.equals(STRINGS[61]))
    {
      return STRINGS[46];
    }
    else
    if (sExtension.equals(STRINGS[77]))
    {
      return STRINGS[151];
    }
    else
    if (sExtension.equals(STRINGS[39]) || sExtension.equals(STRINGS[324]))
    {
        // STRINGS[324] is also tested in the group returning STRINGS[185] above, which runs first.
        // Only an extension equal to STRINGS[39] reaches STRINGS[244] here.
        return STRINGS[244];
    }
    // Fallback when no table entry matches. The first character of the extracted part is dropped
    // before asking Android's MimeTypeMap, so a five-character part becomes a four-character key.
    // MimeTypeMap returns null for an unknown extension, and Objects.toString turns that null into
    // an empty string, which openFile reads as "no type".
    return java.util.Objects.toString(android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(sExtension.substring(1)), "");
  }

  /**
   * Opens the given path or URI in an activity that handles ACTION_VIEW for it. Local files are
   * checked for existence and typed through getMimeType first; any other scheme goes straight into
   * the intent. When the type is unknown, the call does not return before the DialogGate wait has
   * finished.
   */
  public final static void openFile(String _path) throws FrameworkException2
  {
    // A single intent is built up through the whole method and started once at the end; only its
    // data and type differ between the branches.
    Intent aIntent = new Intent();
    aIntent.setAction(Intent.ACTION_VIEW);
    final File file;
    String strTmp;
    int nTmp = _path.indexOf(':');
    if (nTmp >= 0)
    {
      strTmp = _path.substring(0, nTmp + 1);
    }
    else
    {
      strTmp = FILE_SCHEME;
    }
    // Case-insensitive, so a prefix that equals FILE_SCHEME in any letter case still takes the
    // local-file branch. A path without a colon always lands here, because strTmp was set to
    // FILE_SCHEME itself.
    if (strTmp.equalsIgnoreCase(FILE_SCHEME))
    {
      // FileUtil.resolveFile receives the full original path, prefix included, and its result is
      // used directly for the existence check.
      file = FileUtil.resolveFile(_path);
      // Checked before any intent data is set. A missing file ends the call with a
      // FrameworkException2 built from the STRINGS[6] message, and no activity is started.
      if (file.exists() == false)
      {
        throw new FrameworkException2(WDMSG.getPlainMessage(STRINGS[6]));
      }
      // The file's resolved path, not the original string, is what getMimeType reads the extension
      // from.
      String type = getMimeType(file);
      // An empty string is the only "unknown" signal from getMimeType. Any other value, from the
      // table or from the platform, is used directly as the intent type.
      if (type.equals("") == false)
      {
        // Data and type are set together in one call, because in the Intent API setData clears the
        // type and setType clears the data.
        aIntent.setDataAndType(Uri.fromFile(file), type);
      }
      else
      {
        // Unknown type: let the user choose one, and wait until the dialog is dismissed
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(CurrentActivity.getActivity());
        // Cancelable, so the user can dismiss the dialog without choosing. The dismiss listener
        // fires in that case too, and the method then starts aIntent in whatever state
        // FileTypeChoiceListener left it.
        dialogBuilder.setCancelable(true);
        // The title goes through WDMSG.getMessage, while the error paths use getPlainMessage.
        dialogBuilder.setTitle(WDMSG.getMessage(STRINGS[4]));
        // The wait id lives in a one-element array so that HandleReleaseListener and the later
        // waitFor call share one holder; a plain local int could not be passed to the listener by
        // reference.
        final int [] handleBag = new int[]{DialogGate.newWaitId()};
        // Exactly four choices, from STRINGS[7], [3], [0] and [2] in that order. Android passes
        // the index of the tapped row to the item listener, so this order has to match the order
        // FileTypeChoiceListener works with.
        String[] options = {WDMSG.getMessage(STRINGS[7]), WDMSG.getMessage(STRINGS[3]), WDMSG.getMessage(STRINGS[0]), WDMSG.getMessage(STRINGS[2])};
        // FileTypeChoiceListener gets the same intent and file that this method starts later, so
        // anything it sets on aIntent is what the activity receives.
        dialogBuilder.setItems(options, new FileTypeChoiceListener(aIntent, file));
        // The dialog is created on the UI thread, which Android dialogs are tied to, and handed
        // back to this thread, even when openFile is called from another thread.
        final AlertDialog dialog = ThreadHelper.runOnUiThreadAndGet(dialogBuilder::create);
        // Attached before the dialog is shown, so the dialog cannot be dismissed before a listener
        // is in place holding the wait id from handleBag.
        dialog.setOnDismissListener(new HandleReleaseListener(handleBag));
        // Showing is posted to the UI thread through ThreadHelper; waiting for the user's answer
        // is left to the DialogGate call that follows.
        ThreadHelper.runOnUiThreadAndWait(dialog::show);
        // Uses the same id the dismiss listener was given. The activity start below runs only
        // after this call returns.
        DialogGate.waitFor(0L, handleBag[0], true, null);
      }
    }
    else
    {
      // Non-file schemes become the intent data unchanged, with no explicit type and no existence
      // check, leaving resolution to whatever handles the URI.
      aIntent.setData(Uri.parse(_path));
    }
    // Only ActivityNotFoundException is converted here; any other exception from startActivity
    // reaches the caller unchanged.
    try
    {
      // CurrentActivity.getActivity() is read again rather than reused from the dialog step, so
      // the activity that is current at start time launches the intent.
      CurrentActivity.getActivity().startActivity(aIntent);
    }
    catch (ActivityNotFoundException e)
    {
      // Raised when no installed activity accepts the intent, with the message looked up from
      // STRINGS[5]. The caught exception is not attached to it.
      throw new FrameworkException2(WDMSG.getPlainMessage(STRINGS[5]));
    }

  }

  // XORs each character with a repeating five-value key
  private static String decode(char[] _chars)
  {
    // c holds the key value for the current position. The switch assigns it on every pass, so its
    // initial 0 is never applied to a character.
    char c = 0;
    int len = _chars.length;
    for (int i = 0; i < len; i++)
    {
      // The key repeats every five characters, so position i uses the same value as position i +
      // 5; for example, positions 2 and 7 both take 44.
      switch (i % 5)
      {
        case 0:
          c = 12;
          break;
        case 1:
          c = 89;
          break;
        case 2:
          c = 44;
          break;
        case 3:
          c = 36;
          break;
        default:
          c = 19;
          break;
      }
      // XOR is its own inverse, so applying the same key twice restores the input. The array is
      // changed in place and then wrapped in a new String.
      _chars[i] = (char) (c ^ _chars[i]);
    }
    // intern returns the canonical instance, so equal decoded values share one String object.
    // getMimeType still compares with equals and does not depend on that sharing.
    return new String(_chars).intern();
  }

  /**
   * Turns the literal into a char array for decode. String.toCharArray returns a new array, so
   * decode's in-place writes leave the literal untouched.
   */
  private static char[] prepareChars(String _enc)
  {
    char [] chars = _enc.toCharArray();
    // Only a single-character input gets the extra step; any other length, including zero, is
    // returned exactly as copied.
    boolean fastCase = chars.length == 1;
    if (fastCase)
    {
      // The lone character is XORed with 19 here and then with 12 at position 0 in decode. Its net
      // key is therefore 19 ^ 12 = 31, not the plain 12 used for the first character of longer
      // strings.
      chars[0] ^= 19;
    }
    return chars;
  }
}
