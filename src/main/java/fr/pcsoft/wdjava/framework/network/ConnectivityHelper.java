/*
 * Reports whether the device has a usable network connection by asking the Android connectivity
 * service through the current activity. The service name is built once, when the class loads, by
 * XOR-decoding a character array with a repeating five-value key. The helper methods are private
 * and only feed serviceName.
 */
package fr.pcsoft.wdjava.framework.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;

public class ConnectivityHelper extends NetworkUtils {
			
	/**
	 * The name is computed once, when the class is initialised, and then reused on every
	 * connectivity check.
	 */
	private static final String serviceName = decodeChars(toCharArray(""));
		
	public final static boolean isNetworkConnected(){
		ConnectivityManager cm = (ConnectivityManager) CurrentActivity.getCurrentActivity().getSystemService( serviceName );
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A null active network counts as not connected, and isConnectedOrConnecting also returns
        // true while a connection is still being set up.
        return (netInfo != null) ? netInfo.isConnectedOrConnecting() : false;
	}
	
	// Dechiffrement XOR des chaines avec une cle cyclique de 5 valeurs
	private static String decodeChars(char[] c_tab){		
        for(int i = 0 , k = c_tab.length ; k > i ; ++i){
        	int cle;
        	// The key repeats every five characters, so for example index 7 gives 7 % 5 = 2 and
        	// uses 0x5d.
        	switch (i % 5) {
        		case 0:
        			cle = 0x26;
        			break;
        		case 1:
        			cle = 0x19;
        			break;
        		case 2:
        			cle = 0x5d;
        			break;
        		case 3:
        			cle = 0x74;
        			break;
        		default:
        			cle = 0x03;
        			break;
        	}
        	c_tab[i] = (char) (cle ^ c_tab[i]);
        }
        // The array is changed in place, and intern returns the shared canonical copy of the
        // resulting string.
        return new String(c_tab).intern();
    }   

	private static char[] toCharArray( String string){		
        char[] c_tab = string.toCharArray();
        // A single character is XORed twice, here and at index 0 in decodeChars, so its effective
        // key is 0x03 ^ 0x26 = 0x25.
        if (c_tab.length == 1) {
			c_tab[0] ^= 0x03;
		}
        return c_tab;
    }
	
}
