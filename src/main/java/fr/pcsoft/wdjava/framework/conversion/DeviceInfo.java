package fr.pcsoft.wdjava.framework.conversion;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.Log;

import fr.pcsoft.android.AndroidVersion;
import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;

import java.io.File;
import java.lang.reflect.Field;

public class DeviceInfo
{
	private static final String[] encodedStrings = { decrypt( toKeyChars( "" ) ),
		decrypt( toKeyChars( "" ) ), decrypt( toKeyChars( "" ) ),
		decrypt( toKeyChars( "" ) ),
		decrypt( toKeyChars( "" ) ),
		decrypt( toKeyChars( "" ) ), decrypt( toKeyChars( "" ) ), decrypt( toKeyChars( "" ) ),
		decrypt( toKeyChars( "" ) ), decrypt( toKeyChars( "" ) ),
		decrypt( toKeyChars( "" ) ), decrypt( toKeyChars( "" ) ), decrypt( toKeyChars( "" ) ),
		decrypt( toKeyChars( "" ) ),
		decrypt( toKeyChars( "" ) ), decrypt( toKeyChars( "" ) ),
		decrypt( toKeyChars( "" ) ), decrypt( toKeyChars( "" ) ),
		decrypt( toKeyChars( "" ) ) };

	/**
	 * Get SDK Version
	 *
	 * @return SDK Version
	 */
	public static final int getSdkVersion()
	{
		return NumberPadder.parseInt( Build.VERSION.SDK );
	}

	/**
	 * Get local storage size
	 *
	 * @param nTypeTaille
	 *            4 for the total size, any other value for the free size
	 * @return Storage size
	 */
	public static final long getStorageSize(int nTypeTaille)
	{
		long count = 0;
		File file = getExternalStorageDir();
		if( file != null && file.exists() )
		{
			StatFs statfs = new StatFs( file.getPath() );
			if( statfs != null )
			{
				switch( nTypeTaille )
				{
					default : /* L espace libre */
						count = ( long )statfs.getAvailableBlocks() * statfs.getBlockSize();
						break;
					case 4 : /* L espace total */
						count = ( long )statfs.getBlockCount() * statfs.getBlockSize();
						break;
				}
			}
		}

		return count;
	}

	/**
	 * Send a message console log
	 *
	 * @param s
	 *            String to send
	 * @param nMessageType
	 *            Message type
	 */
	public static final void log(String s, int nMessageType)
	{
		if( s == null )
		{
			s = "";
		}
		String tag = "";
		switch( nMessageType )
		{
			case 3 :
				Log.d( tag, s );
				break;
			case 4 :
				Log.i( tag, s );
				break;
			case 5 :
				Log.w( tag, s );
				break;
			case 6 :
				Log.e( tag, s );
				break;
			case 2 :
				Log.v( tag, s );
				break;
			default :
				// Unknown type: reported, then logged as verbose
				DebugLog.info( encodedStrings[17] );
				Log.v( tag, s );
				break;
		}
	}

	/**
	 * Check if model is the same tha passed in argument
	 *
	 * @param nModel
	 *            Model
	 * @return True if same else false
	 */
	public static final boolean isModel(DeviceModel nModel)
	{
		boolean retour = false;
		switch( nModel )
		{
			case ARCHOS_101_IT:
				retour = getDeviceName().equals( encodedStrings[0] );
				break;
			case GALAXY_SII:
				retour = android.os.Build.MODEL.equals( encodedStrings[1] );
				break;
			case KINDLE_FIRE:
				retour = android.os.Build.MODEL.equals( encodedStrings[2] );
				break;
		}

		return retour;
	}

	/**
	 * Get unique device identifier
	 *
	 * @return Device identifier
	 */
	public static final String getDeviceId()
	{
		TelephonyManager telephonyManager = ( TelephonyManager )CurrentActivity.get().getSystemService( encodedStrings[15] );

		return telephonyManager == null ? "" : telephonyManager.getDeviceId();
	}

	/**
	 * Get local storage directory
	 *
	 * @return Storage directory
	 */
	public static final File getExternalStorageDir()
	{
		return Environment.getExternalStorageDirectory();
	}

	/**
	 * Get Android version name
	 *
	 * @return Version name
	 */
	public static final String getAndroidCodename()
	{
		int version = getSdkVersion();
		String stName;
		switch( version )
		{
			case 3 : // android.os.Build.VERSION_CODES.CUPCAKE
				stName = encodedStrings[10];
				break;
			case 4 : // android.os.Build.VERSION_CODES.DONUT
				stName = encodedStrings[5];
				break;
			case 5 : // android.os.Build.VERSION_CODES.ECLAIR
			case 6 : // android.os.Build.VERSION_CODES.ECLAIR_0_1
			case 7 : // android.os.Build.VERSION_CODES.ECLAIR_MR1
				stName = encodedStrings[11];
				break;
			case 8 : // android.os.Build.VERSION_CODES.FROYO
				stName = encodedStrings[7];
				break;
			case 9 : // android.os.Build.VERSION_CODES.GINGERBREAD
			case 10 : // android.os.Build.VERSION_CODES.GINGERBREAD_MR1
				stName = encodedStrings[9];
				break;
			case 11 : // android.os.Build.VERSION_CODES.HONEYCOMB
			case 12 : // android.os.Build.VERSION_CODES.HONEYCOMB_MR1
			case 13 : // android.os.Build.VERSION_CODES.HONEYCOMB_MR2
				stName = encodedStrings[6];
				break;
			case 14 : // android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH
			case 15 : // android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1
				stName = encodedStrings[8];
				break;
			default :
				stName = "";
		}

		return stName;
	}

	/**
	 * Get Android version
	 *
	 * @return Version
	 */
	public static final String getOsVersion()
	{
		return Build.VERSION.RELEASE;
	}

	/**
	 * Check if a given class is available
	 *
	 * @return True if exists
	 */
	public static final boolean isClassAvailable()
	{
		boolean exist = false;
		try
		{
			Class.forName( encodedStrings[14] );
			exist = true;
		}
		catch( ClassNotFoundException e )
		{
			// Ignore
		}

		return exist;
	}

	/**
	 * Get directory of the databases
	 *
	 * @return Root directory
	 */
	public static final File getDatabaseDir()
	{
		String sDatabase = encodedStrings[16];
		// the hidden name is empty here, which Android refuses: the folder of any name in it is the same
		String sPath = CurrentActivity.get().getDatabasePath( sDatabase + "_" ).getParent();
		sPath = FileUtil.trimTrailingSeparator( sPath );
		return new File( sPath );
	}

	/**
	 * Get directory of application files, or the external storage directory if unavailable
	 *
	 * @return Root directory
	 */
	public static final File getFilesDirectory()
	{
		Context ctx = CurrentActivity.get();
		File fileRoot = ctx.getFilesDir();
		if( fileRoot == null )
		{
			DebugLog.info( encodedStrings[18] );
			fileRoot = getExternalStorageDir();
		}

		return fileRoot == null ? null : fileRoot;
	}

	/**
	 * Get model name
	 *
	 * @return Model name
	 */
	public static final String getDeviceName()
	{
		StringBuffer sb = new StringBuffer();
		sb.append( android.os.Build.BRAND ).append( "" ).append( android.os.Build.PRODUCT ).append( "" ).append( android.os.Build.DEVICE );
		return sb.toString();
	}

	/**
	 * Get date of last update of application
	 *
	 * @return Date
	 */
	public static final long getAppLastModified()
	{
		File fichier = null;
		long lastModified = 0;
		Context context = CurrentActivity.get();
		try
		{
			if( WDProjet.getInstance().isVersionCompatible( AndroidVersion.GINGERBREAD.getNumero() ) )
			{
				PackageInfo paquet = context.getPackageManager().getPackageInfo( context.getPackageName() , 0 );
				Field fld = PackageInfo.class.getField( encodedStrings[3] );
				lastModified = fld.getLong( paquet );
			}
			else
			{
				fichier = new File( context.getPackageManager().getApplicationInfo( context.getPackageName() , 0 ).sourceDir );

				if( fichier.exists() )
				{
					lastModified = fichier.lastModified();
				}
			}
		}
		catch( Exception e )
		{
			DebugLog.error( encodedStrings[4] , e );
		}

		return lastModified;
	}

	/**
	 * Get local storage state
	 *
	 * @return Storage state code, 0 when the state is not recognized
	 */
	public static final int getStorageState()
	{
		String s = Environment.getExternalStorageState();
		int nEtat = 0;
		if( encodedStrings[13].equals( s ) )
		{
			nEtat = 1;
		}
		else if( encodedStrings[12].equals( s ) )
		{
			nEtat = 2;
		}

		return nEtat;
	}

	/**
	 * Decrypt fixed String.
	 *
	 * @param ac
	 *            Temporary array of char
	 * @return Local String
	 */
	private static String decrypt(char[] ac)
	{
		int i = 0;
		for(int j = ac.length; j > i; i++){
			char c = ac[i];
			int k;
			switch(i % 5){
			case 3: // '\003'
				k = 2;
				break;
			case 0: // '\0'
				k = 76;
				break;
			case 1: // '\001'
				k = 17;
				break;
			case 2: // '\002'
				k = 103;
				break;
			case 4: // '\004'
			default:
				k = 108;
			}
			ac[i] = (char)(c ^ k);
		}
		return new String(ac).intern();
	}

	/**
	 * Translated string to char array.
	 *
	 * @param s
	 *            String to translate
	 * @return Char array
	 */
	private static char[] toKeyChars(String s)
	{
		char ac[] = s.toCharArray();
		if(ac.length == 1)
		{
			ac[0] = (char)(ac[0] ^ 0x6c);
		}
		return ac;
	}
}
