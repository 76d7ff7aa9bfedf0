/*
 * Turns HTML into plain text and opens an address in another activity. openUrl adds a prefix to
 * the address when Android does not accept it as a URL, then starts an intent through the current
 * activity. The intent action and the prefix are decoded once, when the class loads, by the same
 * five-value XOR scheme that ConnectivityHelper uses, with a different key.
 */
package fr.pcsoft.wdjava.framework.network;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.webkit.URLUtil;

import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;
import fr.pcsoft.wdjava.framework.conversion.StringUtils;

public class WebLinkHelper {

	  /**
	   * Index 0 is the prefix added to addresses that fail validation, and index 1 is the action
	   * given to the launched intent.
	   */
	  private static final String[] urlPrefixes = {
			decodeChars(toCharArray("")) ,
		  	decodeChars(toCharArray(""))
	  };

	public static final String stripHtml(String source){
		Spanned result;
		result = Html.fromHtml(source);
		String simplifiedResult = result.toString();
		// Removes U+FFFC object replacement characters, which Html.fromHtml leaves in place of
		// embedded objects such as images.
		simplifiedResult = StringUtils.replace( simplifiedResult , String.valueOf( (char) 65532) , "");
		return simplifiedResult;
	}
	
	//Lance une activite pour l'adresse donnee
	public static final void openUrl(String adresse){
		if( !URLUtil.isValidUrl(adresse) ) {
			// The prefix is added once and the result is not checked again before it is parsed.
			adresse = urlPrefixes[0] + adresse;
		}				
		CurrentActivity.getCurrentActivity().startActivity(
			new Intent(urlPrefixes[1], Uri.parse(adresse)));			
	}	
	
	// Dechiffrement XOR des chaines avec une cle cyclique de 5 valeurs
	private static String decodeChars(char[] c_tab){		
        for(int i = 0 , k = c_tab.length ; k > i ; ++i){
        	int cle;
        	switch (i % 5) {
        		case 0:
        			cle = 0x6d;
        			break;
        		case 1:
        			cle = 0x50;
        			break;
        		case 2:
        			cle = 0x46;
        			break;
        		case 3:
        			cle = 0x2b;
        			break;
        		default:
        			cle = 0x58;
        			break;
        	}
        	c_tab[i] = (char) (cle ^ c_tab[i]);
        }
        return new String(c_tab).intern();
    }   

	private static char[] toCharArray( String string){		
        char[] c_tab = string.toCharArray();
        if (c_tab.length == 1) {
			// For a single character this XOR and the 0x6d used at index 0 in decodeChars combine
			// into an effective key of 0x58 ^ 0x6d = 0x35.
			c_tab[0] ^= 0x58;
		}
        return c_tab;
    }
	
}
