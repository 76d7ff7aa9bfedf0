/*
 * Sets up the whole application for the fr.pcsoft.wdjava framework. One static project object
 * holds every window, registers the windows and image resources by name, and builds the
 * project-wide global variables. Control enters through WDLanceur.main or main, which hands
 * ms_Project to initialiserProjet and then opens WIN_Login with lancerProjet. initProjet fills the
 * static vWD_ fields in a fixed order: storage checks first, then folder creation, then database
 * paths built from those folders, and last the database connection setup. Each global is
 * registered with ajouterVariableGlobale under its own name, so project code can reach it by that
 * name.
 */
package nl.braribex.braribex_handheld1.wdgen;

/**
 * Extends WDProjet so the framework can ask this object for its windows, globals, name, version,
 * icon and platform metrics. The only instance made in this class is ms_Project.
 */
public class GWDPBrariBex_handheld2 extends fr.pcsoft.wdjava.framework.projet.WDProjet
{

/**
 * Every static global below starts as the shared WDVarNonAllouee.ref placeholder. initProjet
 * replaces each one with a typed object (boolean, string, integer, array, structure or data
 * source). A read before initProjet has run sees the placeholder and gets no usable value.
 */
public static fr.pcsoft.wdjava.framework.WDObjet vWD_NotOnTestSimuMode = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_SdCarcAvailAndWritable = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_SdCarcAvailAndWritableExt = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_RootSDPath = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_RootSDPathExt = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_AndroidMapdataLocation = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_AndroidMapdataLocationExt = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
/**
 * initProjet sets this to false, and nothing in this class changes it afterwards.
 */
public static fr.pcsoft.wdjava.framework.WDObjet vWD_MapDataSetOnExtSd = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
/**
 * Created and registered only on the device branch of initProjet. In test mode or the Android
 * emulator it keeps the WDVarNonAllouee placeholder.
 */
public static fr.pcsoft.wdjava.framework.WDObjet vWD_SdCardPaths = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_AndroidDbFilesLocation = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_UseTestEnvironment = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_WebServiceSocketConnected = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_MapLoadBusy = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_MapLoaded = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_StratcalcBusy = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_LoadingMarkerBoundsBusy = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_SkipSyncUpdateToWebservice = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_LastSyncFailed = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
/**
 * Holds the device serial number on a real Android run outside test mode, and the literal "IN
 * TESTMODE" otherwise.
 */
public static fr.pcsoft.wdjava.framework.WDObjet vWD_TerminalID = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD__tmpPreloginUseUserLanguage = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD__tmpPreLoginUserName = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD__tmpPreLoginUserPass = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD__tmpGroundTypeName = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD__tmp_WinName = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_LogRows = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_Session = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_CurrentOrderRowSession = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_LastSyncError = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_LastSyncResult = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_LastSync_ServerSyncCode = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
/**
 * Filled in initProjet with the integers 14 to 18 in ascending order. Its first element seeds
 * vWD_WIN_DrawParcelZoomLevel.
 */
public static fr.pcsoft.wdjava.framework.WDObjet vWD_ToFetchZoomlevels = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_WIN_DrawParcelZoomLevel = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_MapLeftTopCoordBeforeRotate = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_PicIdentifier = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_CurMapTilePixelSize = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_LastAndroidZipResultString = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_GpsAvaliable_ = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_GpsEnabled_ = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_GpsEnableRequested = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_GpsLow_ = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_LastGPSLngLat = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_MyQuery = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_MaterialQuery = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_SourcesQuery = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_ProfilesQuery = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_SearchNeededMaps1 = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_SearchNeededMaps2 = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_SearchNeededMaps3 = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_SearchNeededMaps4 = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_SearchNeededMapsInSet = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_NoSaveImportRecordDataErrors = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_NoSyncResult89Error = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_NewerRecordsOnWebserviceFound = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
/**
 * The database globals come in pairs: a logical name such as "UserDb" and a full file path built
 * from a folder chosen at startup. MapDataDbName has no file-path partner here.
 */
public static fr.pcsoft.wdjava.framework.WDObjet vWD_UserDbName = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_UserDbFileName = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_AnalyseVariousDbName = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_AnalyseVariousDbFileName = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_MainDbName = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_MainDbFileName = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_SettingsDbName = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_SettingsDbFileName = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_MapDataDbName = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_DataMapFtpLocation = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
public static fr.pcsoft.wdjava.framework.WDObjet vWD_WebserviceHost = fr.pcsoft.wdjava.framework.WDVarNonAllouee.ref;
/**
 * Built during class loading, before the static block below runs, because Java runs static
 * initialisers in textual order. If that block moved above this line, it would call methods on
 * null. GWDPBrariBex_handheld2_TermineProjet sets this back to null, and any later call through
 * ms_Project would then throw NullPointerException.
 */
public static GWDPBrariBex_handheld2 ms_Project = new GWDPBrariBex_handheld2();
/**
 * Each window object is an instance field initialiser. All of them therefore exist before the
 * constructor body runs and passes them to ajouterFenetre.
 */
public GWDFWIN_OrderRowInfo mWD_WIN_OrderRowInfo = new GWDFWIN_OrderRowInfo();
public GWDFWIN_DrawParcel mWD_WIN_DrawParcel = new GWDFWIN_DrawParcel();
public GWDFWIN_Settings_User_2 mWD_WIN_Settings_User_2 = new GWDFWIN_Settings_User_2();
public GWDFWIN_Settings_User_3 mWD_WIN_Settings_User_3 = new GWDFWIN_Settings_User_3();
public GWDFWIN_ParcelDataAnalysePackages mWD_WIN_ParcelDataAnalysePackages = new GWDFWIN_ParcelDataAnalysePackages();
public GWDFWIN_Settings_Expert mWD_WIN_Settings_Expert = new GWDFWIN_Settings_Expert();
public GWDFWIN_UnzipMap mWD_WIN_UnzipMap = new GWDFWIN_UnzipMap();
public GWDFWIN_Login mWD_WIN_Login = new GWDFWIN_Login();
public GWDFWIN_Loading mWD_WIN_Loading = new GWDFWIN_Loading();
public GWDFWIN_ChooseOrderRow mWD_WIN_ChooseOrderRow = new GWDFWIN_ChooseOrderRow();
public GWDFWIN_ParcelDataAnalysePackagesChoosen mWD_WIN_ParcelDataAnalysePackagesChoosen = new GWDFWIN_ParcelDataAnalysePackagesChoosen();
public GWDFWIN_ParcelStratificeer mWD_WIN_ParcelStratificeer = new GWDFWIN_ParcelStratificeer();
public GWDFWIN_Settings_index mWD_WIN_Settings_index = new GWDFWIN_Settings_index();
public GWDFWIN_ParcelData mWD_WIN_ParcelData = new GWDFWIN_ParcelData();
public GWDFWIN_Settings_User mWD_WIN_Settings_User = new GWDFWIN_Settings_User();
public GWDFWIN_SampleData mWD_WIN_SampleData = new GWDFWIN_SampleData();
public GWDFWIN_Main mWD_WIN_Main = new GWDFWIN_Main();
public GWDFWIN_ParcelDataAnalysePackagesInfo mWD_WIN_ParcelDataAnalysePackagesInfo = new GWDFWIN_ParcelDataAnalysePackagesInfo();
/**
 * Internal-window objects are also built with the project. Only their names are given to the
 * framework in the constructor; the objects are handed out by the getIW_ getters.
 */
public GWDFIIW_Navigate_S mWD_IW_Navigate_S = new GWDFIIW_Navigate_S();
public GWDFIIW_Strat mWD_IW_Strat = new GWDFIIW_Strat();
public GWDFIIW_SaveAndBack_S mWD_IW_SaveAndBack_S = new GWDFIIW_SaveAndBack_S();
public GWDFIIW_Navigate mWD_IW_Navigate = new GWDFIIW_Navigate();
public GWDFIIW_SaveAndBack mWD_IW_SaveAndBack = new GWDFIIW_SaveAndBack();
public GWDFIIW_Complete mWD_IW_Complete = new GWDFIIW_Complete();
public GWDFIIW_GPS_S mWD_IW_GPS_S = new GWDFIIW_GPS_S();
public GWDFIIW_RegisterStratPoints mWD_IW_RegisterStratPoints = new GWDFIIW_RegisterStratPoints();
public GWDFIIW_GPS mWD_IW_GPS = new GWDFIIW_GPS();

static
{
	// Runs once when the class is loaded, after ms_Project exists. It sets project-wide options on
	// that single instance: languages, the analysis name, file management mode and automatic
	// creation of data files. The numeric language arrays are passed as they stand.
	ms_Project.setLangueProjet(new int[]{2,12},new int[]{0,0},12);
	ms_Project.setNomAnalyseProjet("braribex_handheld1");
	ms_Project.setModeGestionFichier(true);
	ms_Project.setCreationAutomatiqueFichierDonnees(true);
	// Lists the two procedure collections by class name. initProjet also calls both classes
	// directly (checkSdCard, GetSdCardPath and fWD_setDbConnections), so renaming either class
	// touches both places.
	ms_Project.setNomCollectionProcedure(new String[]{"GWDCPa","GWDCPSET_GlobalProcedures"});
}

/**
 * Registers 18 main windows with their instances, then 9 internal windows by name only, then 42
 * image entries. Each registration uses the name string other code uses to find the window or
 * image.
 */
public GWDPBrariBex_handheld2()
{
	// The first argument is the lookup key for the window. main opens WIN_Login through this key,
	// so renaming a window here needs the same change wherever its name string is used.
	ajouterFenetre("WIN_OrderRowInfo",mWD_WIN_OrderRowInfo);
	ajouterFenetre("WIN_DrawParcel",mWD_WIN_DrawParcel);
	ajouterFenetre("WIN_Settings_User_2",mWD_WIN_Settings_User_2);
	ajouterFenetre("WIN_Settings_User_3",mWD_WIN_Settings_User_3);
	ajouterFenetre("WIN_ParcelDataAnalysePackages",mWD_WIN_ParcelDataAnalysePackages);
	ajouterFenetre("WIN_Settings_Expert",mWD_WIN_Settings_Expert);
	ajouterFenetre("WIN_UnzipMap",mWD_WIN_UnzipMap);
	ajouterFenetre("WIN_Login",mWD_WIN_Login);
	ajouterFenetre("WIN_Loading",mWD_WIN_Loading);
	ajouterFenetre("WIN_ChooseOrderRow",mWD_WIN_ChooseOrderRow);
	ajouterFenetre("WIN_ParcelDataAnalysePackagesChoosen",mWD_WIN_ParcelDataAnalysePackagesChoosen);
	ajouterFenetre("WIN_ParcelStratificeer",mWD_WIN_ParcelStratificeer);
	ajouterFenetre("WIN_Settings_index",mWD_WIN_Settings_index);
	ajouterFenetre("WIN_ParcelData",mWD_WIN_ParcelData);
	ajouterFenetre("WIN_Settings_User",mWD_WIN_Settings_User);
	ajouterFenetre("WIN_SampleData",mWD_WIN_SampleData);
	ajouterFenetre("WIN_Main",mWD_WIN_Main);
	ajouterFenetre("WIN_ParcelDataAnalysePackagesInfo",mWD_WIN_ParcelDataAnalysePackagesInfo);
	// Unlike ajouterFenetre, this call takes no instance. The mWD_IW_ objects stay reachable only
	// through the getters below.
	ajouterFenetreInterne("IW_Navigate_S");
	ajouterFenetreInterne("IW_Strat");
	ajouterFenetreInterne("IW_SaveAndBack_S");
	ajouterFenetreInterne("IW_Navigate");
	ajouterFenetreInterne("IW_SaveAndBack");
	ajouterFenetreInterne("IW_Complete");
	ajouterFenetreInterne("IW_GPS_S");
	ajouterFenetreInterne("IW_RegisterStratPoints");
	ajouterFenetreInterne("IW_GPS");
	// Each call pairs a source image path key, suffix included, with a drawable resource id from
	// the app's R class. The key is matched as an exact string, so the path text and its suffix
	// must stay as written for the lookup to find the same id.
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\MAGNI.GIF?E5",nl.braribex.braribex_handheld1.R.drawable.magni_43_selector);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\SETTINGEXPERT.GIF?E5",nl.braribex.braribex_handheld1.R.drawable.settingexpert_42_selector);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\MARKER2E.PNG",nl.braribex.braribex_handheld1.R.drawable.marker2e_41);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\MARKER2C.PNG",nl.braribex.braribex_handheld1.R.drawable.marker2c_40);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\MARKER2B.PNG",nl.braribex.braribex_handheld1.R.drawable.marker2b_39);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\ARROW_DIRECTION.PNG",nl.braribex.braribex_handheld1.R.drawable.arrow_direction_38);
	// This entry's key comes from a template folder rather than the project folder. It maps to its
	// own R id, separate from the similarly named entry further down.
	ajouterFichierAssocie("E:\\_WINDEV\\WINDEV MOBILE 17\\PERSONAL\\TEMPLATES\\150 ACTIVANDROID 2\\ACTIVANDROID 2_SELECT.GIF?E5_3NP_4_4_4_4",nl.braribex.braribex_handheld1.R.drawable.activandroid_2_select_37_np3_4_4_4_4_selector);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\EXTRA'S\\NEW_STAR.PNG",nl.braribex.braribex_handheld1.R.drawable.new_star_36);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\EXTRA'S\\FORWARD_BUTTON.PNG",nl.braribex.braribex_handheld1.R.drawable.forward_button_35);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\IC_STAT_NOTIFY_DOWNLOAD_75.PNG",nl.braribex.braribex_handheld1.R.drawable.ic_stat_notify_download_75_34);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\IC_STAT_NOTIFY_DOWNLOAD_50.PNG",nl.braribex.braribex_handheld1.R.drawable.ic_stat_notify_download_50_33);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\IC_STAT_NOTIFY_DOWNLOAD_25.PNG",nl.braribex.braribex_handheld1.R.drawable.ic_stat_notify_download_25_32);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\IC_STAT_NOTIFY_DOWNLOAD_100.PNG",nl.braribex.braribex_handheld1.R.drawable.ic_stat_notify_download_100_31);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\IC_STAT_NOTIFY_DOWNLOAD_0.PNG",nl.braribex.braribex_handheld1.R.drawable.ic_stat_notify_download_0_30);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\EXTRA'S\\RETURN.PNG",nl.braribex.braribex_handheld1.R.drawable.return_29);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\CHECK.GIF",nl.braribex.braribex_handheld1.R.drawable.check_28);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\UPDATE.GIF",nl.braribex.braribex_handheld1.R.drawable.update_27);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\ENGLISH.GIF?E5",nl.braribex.braribex_handheld1.R.drawable.english_26_selector);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\DUTCH.GIF?E5",nl.braribex.braribex_handheld1.R.drawable.dutch_25_selector);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\ZOOM.GIF?E5",nl.braribex.braribex_handheld1.R.drawable.zoom_24_selector);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\MARKER1.PNG",nl.braribex.braribex_handheld1.R.drawable.marker1_23);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\MAGENTA.PNG",nl.braribex.braribex_handheld1.R.drawable.magenta_22);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\BULLET-RED.PNG",nl.braribex.braribex_handheld1.R.drawable.bullet_red_21);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\SYNC.GIF",nl.braribex.braribex_handheld1.R.drawable.sync_20);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\SETTING.GIF?E5",nl.braribex.braribex_handheld1.R.drawable.setting_19_selector);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\LOGOUT.GIF?E5",nl.braribex.braribex_handheld1.R.drawable.logout_18_selector);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\ALERT.GIF",nl.braribex.braribex_handheld1.R.drawable.alert_17);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\ACTIVANDROID 2_ROLLOVER.GIF",nl.braribex.braribex_handheld1.R.drawable.activandroid_2_rollover_16);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\ACTIVANDROID 2_PROGBAR_BG.PNG?_3NP_4_4_4_4",nl.braribex.braribex_handheld1.R.drawable.activandroid_2_progbar_bg_15_np3_4_4_4_4);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\ACTIVANDROID 2_PROGBAR_ACTIV.PNG?_3NP_4_4_4_4",nl.braribex.braribex_handheld1.R.drawable.activandroid_2_progbar_activ_14_np3_4_4_4_4);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\ACTIVANDROID 2_EDT.PNG?E5_3NP_10_10_10_10",nl.braribex.braribex_handheld1.R.drawable.activandroid_2_edt_13_np3_10_10_10_10_selector);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\ACTIVANDROID 2_BREAK.GIF",nl.braribex.braribex_handheld1.R.drawable.activandroid_2_break_12);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\ARROW_TOP.PNG?E5",nl.braribex.braribex_handheld1.R.drawable.arrow_top_11_selector);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\ARROW_RIGHT.PNG?E5",nl.braribex.braribex_handheld1.R.drawable.arrow_right_10_selector);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\ARROW_LEFT.PNG?E5",nl.braribex.braribex_handheld1.R.drawable.arrow_left_9_selector);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\ARROW_BOTTOM.PNG?E5",nl.braribex.braribex_handheld1.R.drawable.arrow_bottom_8_selector);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\PSD\\ROTATE_48.PNG",nl.braribex.braribex_handheld1.R.drawable.rotate_48_7);
	// This key shares its file name and suffix with the template entry above but has a different
	// folder. It is a separate key with a separate R id, so both resolve independently.
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\ACTIVANDROID 2_SELECT.GIF?E5_3NP_4_4_4_4",nl.braribex.braribex_handheld1.R.drawable.activandroid_2_select_6_np3_4_4_4_4_selector);
	// Radio and check-box images map to animated selector resources rather than the plain or
	// selector drawables used by the other entries.
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\ACTIVANDROID 2_RADIO.PNG?E12_A6_Radio",nl.braribex.braribex_handheld1.R.drawable.activandroid_2_radio_5_selector_anim);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\ACTIVANDROID 2_CBOX.PNG?E12_A6_Radio",nl.braribex.braribex_handheld1.R.drawable.activandroid_2_cbox_4_selector_anim);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\ACTIVANDROID_BTN_STD.PNG?E5_3NP_9_6_10_10",nl.braribex.braribex_handheld1.R.drawable.activandroid_btn_std_3_np3_9_6_10_10_selector);
	ajouterFichierAssocie("E:\\MY MOBILE PROJECTS\\LABZVL_HANDHELD2\\ACTIVANDROID 2_COMBO.PNG?E5_3NP_8_8_46_8",nl.braribex.braribex_handheld1.R.drawable.activandroid_2_combo_2_np3_8_8_46_8_selector);
}

/**
 * Each main-window getter calls verifierOuverte on the stored window, then returns that same
 * field. The field is assigned once at construction, so every call returns the same object.
 */
public GWDFWIN_OrderRowInfo getWIN_OrderRowInfo()
{
	mWD_WIN_OrderRowInfo.verifierOuverte();
	return mWD_WIN_OrderRowInfo;
}

public GWDFWIN_DrawParcel getWIN_DrawParcel()
{
	mWD_WIN_DrawParcel.verifierOuverte();
	return mWD_WIN_DrawParcel;
}

public GWDFWIN_Settings_User_2 getWIN_Settings_User_2()
{
	mWD_WIN_Settings_User_2.verifierOuverte();
	return mWD_WIN_Settings_User_2;
}

public GWDFWIN_Settings_User_3 getWIN_Settings_User_3()
{
	mWD_WIN_Settings_User_3.verifierOuverte();
	return mWD_WIN_Settings_User_3;
}

public GWDFWIN_ParcelDataAnalysePackages getWIN_ParcelDataAnalysePackages()
{
	mWD_WIN_ParcelDataAnalysePackages.verifierOuverte();
	return mWD_WIN_ParcelDataAnalysePackages;
}

public GWDFWIN_Settings_Expert getWIN_Settings_Expert()
{
	mWD_WIN_Settings_Expert.verifierOuverte();
	return mWD_WIN_Settings_Expert;
}

public GWDFWIN_UnzipMap getWIN_UnzipMap()
{
	mWD_WIN_UnzipMap.verifierOuverte();
	return mWD_WIN_UnzipMap;
}

public GWDFWIN_Login getWIN_Login()
{
	mWD_WIN_Login.verifierOuverte();
	return mWD_WIN_Login;
}

public GWDFWIN_Loading getWIN_Loading()
{
	mWD_WIN_Loading.verifierOuverte();
	return mWD_WIN_Loading;
}

public GWDFWIN_ChooseOrderRow getWIN_ChooseOrderRow()
{
	mWD_WIN_ChooseOrderRow.verifierOuverte();
	return mWD_WIN_ChooseOrderRow;
}

public GWDFWIN_ParcelDataAnalysePackagesChoosen getWIN_ParcelDataAnalysePackagesChoosen()
{
	mWD_WIN_ParcelDataAnalysePackagesChoosen.verifierOuverte();
	return mWD_WIN_ParcelDataAnalysePackagesChoosen;
}

public GWDFWIN_ParcelStratificeer getWIN_ParcelStratificeer()
{
	mWD_WIN_ParcelStratificeer.verifierOuverte();
	return mWD_WIN_ParcelStratificeer;
}

public GWDFWIN_Settings_index getWIN_Settings_index()
{
	mWD_WIN_Settings_index.verifierOuverte();
	return mWD_WIN_Settings_index;
}

public GWDFWIN_ParcelData getWIN_ParcelData()
{
	mWD_WIN_ParcelData.verifierOuverte();
	return mWD_WIN_ParcelData;
}

public GWDFWIN_Settings_User getWIN_Settings_User()
{
	mWD_WIN_Settings_User.verifierOuverte();
	return mWD_WIN_Settings_User;
}

public GWDFWIN_SampleData getWIN_SampleData()
{
	mWD_WIN_SampleData.verifierOuverte();
	return mWD_WIN_SampleData;
}

public GWDFWIN_Main getWIN_Main()
{
	mWD_WIN_Main.verifierOuverte();
	return mWD_WIN_Main;
}

public GWDFWIN_ParcelDataAnalysePackagesInfo getWIN_ParcelDataAnalysePackagesInfo()
{
	mWD_WIN_ParcelDataAnalysePackagesInfo.verifierOuverte();
	return mWD_WIN_ParcelDataAnalysePackagesInfo;
}

/**
 * Internal-window getters return the field directly and make no verifierOuverte call, unlike the
 * main-window getters above.
 */
public GWDFIIW_Navigate_S getIW_Navigate_S()
{
	return mWD_IW_Navigate_S;
}

public GWDFIIW_Strat getIW_Strat()
{
	return mWD_IW_Strat;
}

public GWDFIIW_SaveAndBack_S getIW_SaveAndBack_S()
{
	return mWD_IW_SaveAndBack_S;
}

public GWDFIIW_Navigate getIW_Navigate()
{
	return mWD_IW_Navigate;
}

public GWDFIIW_SaveAndBack getIW_SaveAndBack()
{
	return mWD_IW_SaveAndBack;
}

public GWDFIIW_Complete getIW_Complete()
{
	return mWD_IW_Complete;
}

public GWDFIIW_GPS_S getIW_GPS_S()
{
	return mWD_IW_GPS_S;
}

public GWDFIIW_RegisterStratPoints getIW_RegisterStratPoints()
{
	return mWD_IW_RegisterStratPoints;
}

public GWDFIIW_GPS getIW_GPS()
{
	return mWD_IW_GPS;
}

/**
 * initProjet depends on its step order. RootSDPath must be set before AndroidMapdataLocation.
 * AndroidDbFilesLocation must be set before the User, AnalyseVarious and Main file names, and
 * AndroidMapdataLocation before SettingsDbFileName. All of them must exist before
 * fWD_setDbConnections runs at the end. Reordering these steps would build paths from empty or
 * placeholder values.
 */
@Override
public void initProjet()
{
	vWD_NotOnTestSimuMode = new fr.pcsoft.wdjava.framework.WDBooleen();
	// Starts true and becomes false only when enModeSimulateur reports a simulator run. The value
	// is fixed for the rest of the session.
	vWD_NotOnTestSimuMode.setValeur(true);
	ajouterVariableGlobale("NotOnTestSimuMode", vWD_NotOnTestSimuMode);
	if (fr.pcsoft.wdjava.api.WDVM.WDAPIVM.enModeSimulateur().getBoolean())
		vWD_NotOnTestSimuMode.setValeur(false);
	
	// The two availability flags get no explicit value here. On the device branch they are set
	// from checkSdCard and from the external-folder search; in test mode only the first is set.
	vWD_SdCarcAvailAndWritable = new fr.pcsoft.wdjava.framework.WDBooleen();
	ajouterVariableGlobale("SdCarcAvailAndWritable", vWD_SdCarcAvailAndWritable);
	vWD_SdCarcAvailAndWritableExt = new fr.pcsoft.wdjava.framework.WDBooleen();
	ajouterVariableGlobale("SdCarcAvailAndWritableExt", vWD_SdCarcAvailAndWritableExt);
	vWD_RootSDPath = new fr.pcsoft.wdjava.framework.WDChaineA();
	ajouterVariableGlobale("RootSDPath", vWD_RootSDPath);
	vWD_RootSDPathExt = new fr.pcsoft.wdjava.framework.WDChaineA();
	ajouterVariableGlobale("RootSDPathExt", vWD_RootSDPathExt);
	vWD_AndroidMapdataLocation = new fr.pcsoft.wdjava.framework.WDChaineA();
	ajouterVariableGlobale("AndroidMapdataLocation", vWD_AndroidMapdataLocation);
	vWD_AndroidMapdataLocationExt = new fr.pcsoft.wdjava.framework.WDChaineA();
	ajouterVariableGlobale("AndroidMapdataLocationExt", vWD_AndroidMapdataLocationExt);
	vWD_MapDataSetOnExtSd = new fr.pcsoft.wdjava.framework.WDBooleen();
	vWD_MapDataSetOnExtSd.setValeur(false);
	ajouterVariableGlobale("MapDataSetOnExtSd", vWD_MapDataSetOnExtSd);
	// ------------------------------
	// Check SD card
	// ------------------------------
	if (!(fr.pcsoft.wdjava.api.WDVM.WDAPIVM.enModeTest().getBoolean() | fr.pcsoft.wdjava.api.WDVM.WDAPIVM.enModeEmulateurAndroid().getBoolean()))
	{
		// If checkSdCard reports false, an error dialog is shown and finProgramme is called before
		// RootSDPath is ever set.
		vWD_SdCarcAvailAndWritable.setValeur(GWDCPa.checkSdCard());
		if (vWD_SdCarcAvailAndWritable.opEgal(false))
		{
			fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue.erreur(new fr.pcsoft.wdjava.framework.WDChaineA("SD card needed! Closing program now...").getString());
			fr.pcsoft.wdjava.api.WDVM.WDAPIVM.finProgramme();
		}
		// completeRep appends a trailing separator when one is missing, so the plain
		// concatenations below land inside the folder. For example, a root of "/root/" plus
		// "extStorages/SdCard" gives "/root/extStorages/SdCard/".
		vWD_RootSDPath.setValeur(fr.pcsoft.wdjava.api.WDVM.WDAPIChaine.completeRep(GWDCPa.GetSdCardPath()));
		// A one-dimensional array that starts empty. It is created and registered only in this
		// branch.
		vWD_SdCardPaths = new fr.pcsoft.wdjava.framework.WDTableauSimple(1, new int[]{0 },0,19);
		ajouterVariableGlobale("SdCardPaths", vWD_SdCardPaths);
		// The order of the two candidates matters, because the loop keeps the first one that
		// exists. Candidate 1 sits under RootSDPath and candidate 2 is the fixed
		// "/mnt/extSdCard/".
		fr.pcsoft.wdjava.api.WDVM.WDAPITableau.tableauAjoute(vWD_SdCardPaths, fr.pcsoft.wdjava.api.WDVM.WDAPIChaine.completeRep(vWD_RootSDPath.opPlus("extStorages/SdCard").getString()));
		fr.pcsoft.wdjava.api.WDVM.WDAPITableau.tableauAjoute(vWD_SdCardPaths, fr.pcsoft.wdjava.api.WDVM.WDAPIChaine.completeRep(new fr.pcsoft.wdjava.framework.WDChaineA("/mnt/extSdCard").getString()));
		// The element count is read once before the loop, which is 2 with the two appends above.
		// Adding a candidate after this line would not be visited.
		fr.pcsoft.wdjava.framework.WDEntier vWD_EntierTmpBoucle = new fr.pcsoft.wdjava.framework.WDEntier(fr.pcsoft.wdjava.api.WDVM.WDAPITableau.tableauOccurrence(vWD_SdCardPaths));
		fr.pcsoft.wdjava.framework.WDObjet vWD_Loc1 = new fr.pcsoft.wdjava.framework.WDEntier(1);
		// Array indices are 1-based here, so the loop runs from 1 to the count inclusive.
		while (vWD_Loc1.opInfEgal(vWD_EntierTmpBoucle))
		{
			vWD_RootSDPathExt.setValeur(vWD_SdCardPaths.get(vWD_Loc1));
			// The double negative means "the directory exists". The first existing candidate sets
			// the external flag and stops the loop with RootSDPathExt holding that path. A missing
			// one clears RootSDPathExt to "" before the next try. Trace: candidate 1 is missing
			// and candidate 2 exists, so after pass 1 the path is "", and after pass 2 it is
			// "/mnt/extSdCard/" with the flag true. If neither exists, the path ends "" and the
			// flag is never set to true.
			if (!fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier.fRepertoireExiste(vWD_RootSDPathExt.getString()).opEgal(false))
			{
				vWD_SdCarcAvailAndWritableExt.setValeur(true);
				break;
			}
			else
				vWD_RootSDPathExt.setValeur("");
			vWD_Loc1.opInc();
		} // Fin de boucle "Pour"
	}
	else
	{
		// In test or emulator runs, storage is treated as available and the app data folder stands
		// in as RootSDPath. Both external paths are forced empty, so the external-card block below
		// is skipped.
		vWD_SdCarcAvailAndWritable.setValeur(true);
		vWD_RootSDPath.setValeur(fr.pcsoft.wdjava.api.WDVM.WDAPIChaine.completeRep(fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier.fRepDonnees().getString()));
		vWD_RootSDPathExt.setValeur("");
		vWD_AndroidMapdataLocationExt.setValeur("");
		// Shows an information dialog on every start in test or emulator mode.
		fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue.info(new fr.pcsoft.wdjava.framework.WDChaineA("check sd card: in test mode").getString());
	}
	// ------------------------------
	// 'normal' sd card
	// ------------------------------
	vWD_AndroidMapdataLocation.setValeur(fr.pcsoft.wdjava.api.WDVM.WDAPIChaine.completeRep(vWD_RootSDPath.opPlus("BrariBex_MapData").getString()));
	// A false result from fRepCree shows an error naming the folder and calls finProgramme, just
	// like a missing SD card above.
	if (fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier.fRepCree(vWD_AndroidMapdataLocation.getString()).opEgal(false))
	{
		fr.pcsoft.wdjava.api.WDOBJ.WDAPIDialogue.erreur(new fr.pcsoft.wdjava.framework.WDChaineA("Cannot create folder ").opPlus(vWD_AndroidMapdataLocation).opPlus(". Closing program now...").getString());
		fr.pcsoft.wdjava.api.WDVM.WDAPIVM.finProgramme();
	}
	// ------------------------------
	// External sd card
	// ------------------------------
	if (vWD_RootSDPathExt.opDiff("") && vWD_SdCarcAvailAndWritableExt.opEgal(true))
	{
		vWD_AndroidMapdataLocationExt.setValeur(fr.pcsoft.wdjava.api.WDVM.WDAPIChaine.completeRep(vWD_RootSDPathExt.opPlus("BrariBex_MapData").getString()));
		// The result of this fRepCree call is not checked, so startup continues whether or not the
		// external folder was created.
		fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier.fRepCree(vWD_AndroidMapdataLocationExt.getString());
	}
	// Database files always go in the app data folder (fRepDonnees), whatever SD-card path was
	// found. The exception is the settings database, which is placed under the map-data folder
	// further down.
	vWD_AndroidDbFilesLocation = new fr.pcsoft.wdjava.framework.WDChaineA();
	vWD_AndroidDbFilesLocation.setValeur(fr.pcsoft.wdjava.api.WDVM.WDAPIChaine.completeRep(fr.pcsoft.wdjava.api.WDSTD.WDAPIFichier.fRepDonnees().getString()));
	ajouterVariableGlobale("AndroidDbFilesLocation", vWD_AndroidDbFilesLocation);
	// Starts as the integer 1 and is not changed in this class.
	vWD_UseTestEnvironment = new fr.pcsoft.wdjava.framework.WDEntier();
	vWD_UseTestEnvironment.setValeur(1);
	ajouterVariableGlobale("UseTestEnvironment", vWD_UseTestEnvironment);
	// The connection, busy, loaded and sync flags all start false here, so every run begins with
	// no map loaded, no calculation running and no failed sync recorded.
	vWD_WebServiceSocketConnected = new fr.pcsoft.wdjava.framework.WDBooleen();
	vWD_WebServiceSocketConnected.setValeur(false);
	ajouterVariableGlobale("WebServiceSocketConnected", vWD_WebServiceSocketConnected);
	vWD_MapLoadBusy = new fr.pcsoft.wdjava.framework.WDBooleen();
	vWD_MapLoadBusy.setValeur(false);
	ajouterVariableGlobale("MapLoadBusy", vWD_MapLoadBusy);
	vWD_MapLoaded = new fr.pcsoft.wdjava.framework.WDBooleen();
	vWD_MapLoaded.setValeur(false);
	ajouterVariableGlobale("MapLoaded", vWD_MapLoaded);
	vWD_StratcalcBusy = new fr.pcsoft.wdjava.framework.WDBooleen();
	vWD_StratcalcBusy.setValeur(false);
	ajouterVariableGlobale("StratcalcBusy", vWD_StratcalcBusy);
	vWD_LoadingMarkerBoundsBusy = new fr.pcsoft.wdjava.framework.WDBooleen();
	vWD_LoadingMarkerBoundsBusy.setValeur(false);
	ajouterVariableGlobale("LoadingMarkerBoundsBusy", vWD_LoadingMarkerBoundsBusy);
	vWD_SkipSyncUpdateToWebservice = new fr.pcsoft.wdjava.framework.WDBooleen();
	vWD_SkipSyncUpdateToWebservice.setValeur(false);
	ajouterVariableGlobale("SkipSyncUpdateToWebservice", vWD_SkipSyncUpdateToWebservice);
	vWD_LastSyncFailed = new fr.pcsoft.wdjava.framework.WDBooleen();
	vWD_LastSyncFailed.setValeur(false);
	ajouterVariableGlobale("LastSyncFailed", vWD_LastSyncFailed);
	vWD_TerminalID = new fr.pcsoft.wdjava.framework.WDChaineA();
	ajouterVariableGlobale("TerminalID", vWD_TerminalID);
	// enModeAndroid is compared with true once and stored in a local boolean before the test
	// below.
	boolean vWD_EnModeAndroid = fr.pcsoft.wdjava.api.WDVM.WDAPIVM.enModeAndroid().opEgal(true);
	// Both conditions must hold for a real serial number: not in test mode, and running on
	// Android. Every other combination gives "IN TESTMODE".
	if (!fr.pcsoft.wdjava.api.WDVM.WDAPIVM.enModeTest().getBoolean() & vWD_EnModeAndroid)
		vWD_TerminalID.setValeur(fr.pcsoft.wdjava.api.WDSTD.WDAPISys.sysNumSerie());
	else
		vWD_TerminalID.setValeur("IN TESTMODE");
	// Temporary pre-login values. The language flag starts true, the user name and password start
	// as empty strings, and the ground-type name is set to "" explicitly.
	vWD__tmpPreloginUseUserLanguage = new fr.pcsoft.wdjava.framework.WDBooleen();
	vWD__tmpPreloginUseUserLanguage.setValeur(true);
	ajouterVariableGlobale("_tmpPreloginUseUserLanguage", vWD__tmpPreloginUseUserLanguage);
	vWD__tmpPreLoginUserName = new fr.pcsoft.wdjava.framework.WDChaineA();
	ajouterVariableGlobale("_tmpPreLoginUserName", vWD__tmpPreLoginUserName);
	vWD__tmpPreLoginUserPass = new fr.pcsoft.wdjava.framework.WDChaineA();
	ajouterVariableGlobale("_tmpPreLoginUserPass", vWD__tmpPreLoginUserPass);
	vWD__tmpGroundTypeName = new fr.pcsoft.wdjava.framework.WDChaineA();
	vWD__tmpGroundTypeName.setValeur("");
	ajouterVariableGlobale("_tmpGroundTypeName", vWD__tmpGroundTypeName);
	vWD__tmp_WinName = new fr.pcsoft.wdjava.framework.WDChaineA();
	ajouterVariableGlobale("_tmp_WinName", vWD__tmp_WinName);
	// Log rows start as an empty one-dimensional array.
	vWD_LogRows = new fr.pcsoft.wdjava.framework.WDTableauSimple(1, new int[]{0 },0,19);
	ajouterVariableGlobale("LogRows", vWD_LogRows);
	// The session structure is registered first and its LanguageID field is set to 1 afterwards,
	// through getValeur.
	vWD_Session = new nl.braribex.braribex_handheld1.wdgen.GWDCSessionStruct();
	ajouterVariableGlobale("Session", vWD_Session);
	((nl.braribex.braribex_handheld1.wdgen.GWDCSessionStruct)vWD_Session.getValeur()).mWD_LanguageID.setValeur(1);
	vWD_CurrentOrderRowSession = new nl.braribex.braribex_handheld1.wdgen.GWDCCurrentOrderRowStruct();
	ajouterVariableGlobale("CurrentOrderRowSession", vWD_CurrentOrderRowSession);
	vWD_LastSyncError = new fr.pcsoft.wdjava.framework.WDChaineA();
	ajouterVariableGlobale("LastSyncError", vWD_LastSyncError);
	vWD_LastSyncResult = new fr.pcsoft.wdjava.framework.WDChaineA();
	ajouterVariableGlobale("LastSyncResult", vWD_LastSyncResult);
	vWD_LastSync_ServerSyncCode = new fr.pcsoft.wdjava.framework.WDEntier();
	ajouterVariableGlobale("LastSync_ServerSyncCode", vWD_LastSync_ServerSyncCode);
	// Zoom levels are appended in ascending order, so with 1-based indexing element 1 is 14 and
	// element 5 is 18.
	vWD_ToFetchZoomlevels = new fr.pcsoft.wdjava.framework.WDTableauSimple(1, new int[]{0 },0,8);
	ajouterVariableGlobale("ToFetchZoomlevels", vWD_ToFetchZoomlevels);
	fr.pcsoft.wdjava.api.WDVM.WDAPITableau.tableauAjoute(vWD_ToFetchZoomlevels, new fr.pcsoft.wdjava.framework.WDEntier(14));
	fr.pcsoft.wdjava.api.WDVM.WDAPITableau.tableauAjoute(vWD_ToFetchZoomlevels, new fr.pcsoft.wdjava.framework.WDEntier(15));
	fr.pcsoft.wdjava.api.WDVM.WDAPITableau.tableauAjoute(vWD_ToFetchZoomlevels, new fr.pcsoft.wdjava.framework.WDEntier(16));
	fr.pcsoft.wdjava.api.WDVM.WDAPITableau.tableauAjoute(vWD_ToFetchZoomlevels, new fr.pcsoft.wdjava.framework.WDEntier(17));
	fr.pcsoft.wdjava.api.WDVM.WDAPITableau.tableauAjoute(vWD_ToFetchZoomlevels, new fr.pcsoft.wdjava.framework.WDEntier(18));
	vWD_WIN_DrawParcelZoomLevel = new fr.pcsoft.wdjava.framework.WDEntier();
	// Copies element 1, which is 14, as the starting draw zoom level. Changing the order or value
	// of the first append above changes this starting level.
	vWD_WIN_DrawParcelZoomLevel.setValeur(vWD_ToFetchZoomlevels.get(1));
	ajouterVariableGlobale("WIN_DrawParcelZoomLevel", vWD_WIN_DrawParcelZoomLevel);
	vWD_MapLeftTopCoordBeforeRotate = new fr.pcsoft.wdjava.framework.WDChaineA();
	ajouterVariableGlobale("MapLeftTopCoordBeforeRotate", vWD_MapLeftTopCoordBeforeRotate);
	vWD_PicIdentifier = new fr.pcsoft.wdjava.framework.WDEntier();
	// PicIdentifier starts at 0 and CurMapTilePixelSize at 100.
	vWD_PicIdentifier.setValeur(0);
	ajouterVariableGlobale("PicIdentifier", vWD_PicIdentifier);
	vWD_CurMapTilePixelSize = new fr.pcsoft.wdjava.framework.WDEntier();
	vWD_CurMapTilePixelSize.setValeur(100);
	ajouterVariableGlobale("CurMapTilePixelSize", vWD_CurMapTilePixelSize);
	vWD_LastAndroidZipResultString = new fr.pcsoft.wdjava.framework.WDChaineA();
	ajouterVariableGlobale("LastAndroidZipResultString", vWD_LastAndroidZipResultString);
	// The three GPS state flags start false, while GpsLow_ below starts true.
	vWD_GpsAvaliable_ = new fr.pcsoft.wdjava.framework.WDBooleen();
	vWD_GpsAvaliable_.setValeur(false);
	ajouterVariableGlobale("GpsAvaliable_", vWD_GpsAvaliable_);
	vWD_GpsEnabled_ = new fr.pcsoft.wdjava.framework.WDBooleen();
	vWD_GpsEnabled_.setValeur(false);
	ajouterVariableGlobale("GpsEnabled_", vWD_GpsEnabled_);
	vWD_GpsEnableRequested = new fr.pcsoft.wdjava.framework.WDBooleen();
	vWD_GpsEnableRequested.setValeur(false);
	ajouterVariableGlobale("GpsEnableRequested", vWD_GpsEnableRequested);
	vWD_GpsLow_ = new fr.pcsoft.wdjava.framework.WDBooleen();
	vWD_GpsLow_.setValeur(true);
	ajouterVariableGlobale("GpsLow_", vWD_GpsLow_);
	vWD_LastGPSLngLat = new fr.pcsoft.wdjava.framework.WDChaineA();
	ajouterVariableGlobale("LastGPSLngLat", vWD_LastGPSLngLat);
	// Each data source is created with a name string identical to the one it is registered under.
	vWD_MyQuery = new fr.pcsoft.wdjava.framework.hyperfile.WDSourceDonnees("MyQuery");
	ajouterVariableGlobale("MyQuery", vWD_MyQuery);
	vWD_MaterialQuery = new fr.pcsoft.wdjava.framework.hyperfile.WDSourceDonnees("MaterialQuery");
	ajouterVariableGlobale("MaterialQuery", vWD_MaterialQuery);
	vWD_SourcesQuery = new fr.pcsoft.wdjava.framework.hyperfile.WDSourceDonnees("SourcesQuery");
	ajouterVariableGlobale("SourcesQuery", vWD_SourcesQuery);
	vWD_ProfilesQuery = new fr.pcsoft.wdjava.framework.hyperfile.WDSourceDonnees("ProfilesQuery");
	ajouterVariableGlobale("ProfilesQuery", vWD_ProfilesQuery);
	vWD_SearchNeededMaps1 = new fr.pcsoft.wdjava.framework.hyperfile.WDSourceDonnees("SearchNeededMaps1");
	ajouterVariableGlobale("SearchNeededMaps1", vWD_SearchNeededMaps1);
	vWD_SearchNeededMaps2 = new fr.pcsoft.wdjava.framework.hyperfile.WDSourceDonnees("SearchNeededMaps2");
	ajouterVariableGlobale("SearchNeededMaps2", vWD_SearchNeededMaps2);
	vWD_SearchNeededMaps3 = new fr.pcsoft.wdjava.framework.hyperfile.WDSourceDonnees("SearchNeededMaps3");
	ajouterVariableGlobale("SearchNeededMaps3", vWD_SearchNeededMaps3);
	vWD_SearchNeededMaps4 = new fr.pcsoft.wdjava.framework.hyperfile.WDSourceDonnees("SearchNeededMaps4");
	ajouterVariableGlobale("SearchNeededMaps4", vWD_SearchNeededMaps4);
	vWD_SearchNeededMapsInSet = new fr.pcsoft.wdjava.framework.hyperfile.WDSourceDonnees("SearchNeededMapsInSet");
	ajouterVariableGlobale("SearchNeededMapsInSet", vWD_SearchNeededMapsInSet);
	// These three flags are created with no explicit value set here.
	vWD_NoSaveImportRecordDataErrors = new fr.pcsoft.wdjava.framework.WDBooleen();
	ajouterVariableGlobale("NoSaveImportRecordDataErrors", vWD_NoSaveImportRecordDataErrors);
	vWD_NoSyncResult89Error = new fr.pcsoft.wdjava.framework.WDBooleen();
	ajouterVariableGlobale("NoSyncResult89Error", vWD_NoSyncResult89Error);
	vWD_NewerRecordsOnWebserviceFound = new fr.pcsoft.wdjava.framework.WDBooleen();
	ajouterVariableGlobale("NewerRecordsOnWebserviceFound", vWD_NewerRecordsOnWebserviceFound);
	// For a data folder of "/data/", the three file names below become "/data/User.db",
	// "/data/AnalyseVarious.db" and "/data/Main.db". Each is concatenated without completeRep, so
	// it relies on the trailing separator AndroidDbFilesLocation got from completeRep.
	vWD_UserDbName = new fr.pcsoft.wdjava.framework.WDChaineA();
	vWD_UserDbName.setValeur("UserDb");
	ajouterVariableGlobale("UserDbName", vWD_UserDbName);
	vWD_UserDbFileName = new fr.pcsoft.wdjava.framework.WDChaineA();
	vWD_UserDbFileName.setValeur(vWD_AndroidDbFilesLocation.opPlus("User.db"));
	ajouterVariableGlobale("UserDbFileName", vWD_UserDbFileName);
	vWD_AnalyseVariousDbName = new fr.pcsoft.wdjava.framework.WDChaineA();
	vWD_AnalyseVariousDbName.setValeur("AnalyseVariousDb");
	ajouterVariableGlobale("AnalyseVariousDbName", vWD_AnalyseVariousDbName);
	vWD_AnalyseVariousDbFileName = new fr.pcsoft.wdjava.framework.WDChaineA();
	vWD_AnalyseVariousDbFileName.setValeur(vWD_AndroidDbFilesLocation.opPlus("AnalyseVarious.db"));
	ajouterVariableGlobale("AnalyseVariousDbFileName", vWD_AnalyseVariousDbFileName);
	vWD_MainDbName = new fr.pcsoft.wdjava.framework.WDChaineA();
	vWD_MainDbName.setValeur("MainDb");
	ajouterVariableGlobale("MainDbName", vWD_MainDbName);
	vWD_MainDbFileName = new fr.pcsoft.wdjava.framework.WDChaineA();
	vWD_MainDbFileName.setValeur(vWD_AndroidDbFilesLocation.opPlus("Main.db"));
	ajouterVariableGlobale("MainDbFileName", vWD_MainDbFileName);
	vWD_SettingsDbName = new fr.pcsoft.wdjava.framework.WDChaineA();
	vWD_SettingsDbName.setValeur("SettingsDb");
	ajouterVariableGlobale("SettingsDbName", vWD_SettingsDbName);
	vWD_SettingsDbFileName = new fr.pcsoft.wdjava.framework.WDChaineA();
	// Built from AndroidMapdataLocation, not AndroidDbFilesLocation, so the settings database
	// follows the chosen SD-card root. For example, "/root/" gives
	// "/root/BrariBex_MapData/Settings.db".
	vWD_SettingsDbFileName.setValeur(vWD_AndroidMapdataLocation.opPlus("Settings.db"));
	ajouterVariableGlobale("SettingsDbFileName", vWD_SettingsDbFileName);
	vWD_MapDataDbName = new fr.pcsoft.wdjava.framework.WDChaineA();
	vWD_MapDataDbName.setValeur("MapDataDb");
	ajouterVariableGlobale("MapDataDbName", vWD_MapDataDbName);
	vWD_DataMapFtpLocation = new fr.pcsoft.wdjava.framework.WDChaineA();
	// A fixed relative location string with leading and trailing slashes.
	vWD_DataMapFtpLocation.setValeur("/DataMap/");
	ajouterVariableGlobale("DataMapFtpLocation", vWD_DataMapFtpLocation);
	vWD_WebserviceHost = new fr.pcsoft.wdjava.framework.WDChaineA();
	// The web service host is a fixed string here, set before the database connections are
	// configured.
	vWD_WebserviceHost.setValeur("svr2.fieldlab.example");
	ajouterVariableGlobale("WebserviceHost", vWD_WebserviceHost);
	// Runs last, once every file-name global exists. It passes an empty string and false in test
	// mode, and true otherwise.
	if (fr.pcsoft.wdjava.api.WDVM.WDAPIVM.enModeTest().opEgal(true))
		nl.braribex.braribex_handheld1.wdgen.GWDCPSET_GlobalProcedures.fWD_setDbConnections(new fr.pcsoft.wdjava.framework.WDChaineA(""),new fr.pcsoft.wdjava.framework.WDBooleen(false));
	else
		nl.braribex.braribex_handheld1.wdgen.GWDCPSET_GlobalProcedures.fWD_setDbConnections(new fr.pcsoft.wdjava.framework.WDChaineA(""),new fr.pcsoft.wdjava.framework.WDBooleen(true));
}

/**
 * Returns a fixed version string.
 */
@Override
public String getVersionApplication()
{
	return "0.1.116.0";
}

/**
 * Returns a fixed application name. It differs from the project name passed to initialiserProjet.
 */
@Override
public String getNomApplication()
{
	return "BrariBex_handheld1";
}


/**
 * Returns true; the string globals in this class all use WDChaineA.
 */
@Override
public boolean isModeAnsi()
{
	return true;
}

/**
 * Matches the package that holds the R class referenced throughout this file.
 */
@Override
public String getPackageRacine()
{
	return "nl.braribex.braribex_handheld1";
}

/**
 * The icon is the drawable id taken from the app's R class.
 */
@Override
public int getIdIconeApplication()
{
	return nl.braribex.braribex_handheld1.R.drawable.i_c_o_n_e________1;
}

/**
 * Returns fixed platform metrics for each listed case; any case not listed falls through and
 * returns the starting 0. For example, DPI_ECRAN gives 160, and the screen is 1024 wide by 600
 * high.
 */
@Override
public int getInfoPlateforme(fr.pcsoft.wdjava.framework.projet.EWDInfoPlateforme plateforme)
{
	int valeur = 0;
	switch (plateforme)
	{
		case DPI_ECRAN:
			valeur = 160;
			break;
		case HAUTEUR_ACTION_BAR:
			valeur = 56;
			break;
		case HAUTEUR_BARRE_BAS:
			valeur = 0;
			break;
		case HAUTEUR_BARRE_SYSTEME:
			valeur = 25;
			break;
		case HAUTEUR_BARRE_TITRE:
			valeur = 25;
			break;
		case HAUTEUR_ECRAN:
			valeur = 600;
			break;
		case LARGEUR_ECRAN:
			valeur = 1024;
			break;
	}
	return valeur;
}

/**
 * Passes a fixed project name and description along with the launch arguments unchanged.
 */
protected static void GWDPBrariBex_handheld2_InitProjet(String[] argv)
{
	ms_Project.initialiserProjet("BrariBex_handheld2","Android application",argv);
}

/**
 * Clears the static project reference. Any call through ms_Project after this throws
 * NullPointerException.
 */
protected static void GWDPBrariBex_handheld2_TermineProjet()
{
	ms_Project = null;
}

/**
 * Initialises the project before launching it, then opens the window registered under "WIN_Login"
 * as the first screen.
 */
public static void main(String[] argv)
{
	GWDPBrariBex_handheld2_InitProjet(argv);
	ms_Project.lancerProjet("WIN_Login");
}

/**
 * Entry point for the Android launcher base class; it calls the static main with an empty argument
 * array.
 */
public static class WDLanceur extends fr.pcsoft.wdandroid.WDAbstractLanceur
{
	@Override
	public void main()
	{
		nl.braribex.braribex_handheld1.wdgen.GWDPBrariBex_handheld2.main(new String[0]);
	}
}

}
