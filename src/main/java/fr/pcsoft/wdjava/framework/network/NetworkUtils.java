package fr.pcsoft.wdjava.framework.network;

import fr.pcsoft.wdjava.framework.conversion.NumberPadder;
import fr.pcsoft.wdjava.framework.conversion.StringUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class NetworkUtils {

	/* --- Entete des requêtes HTTP --- */
	public static final String REQ_PROP_AUTORISATION = decodeChars(toCharArray(""));

	public static final String REQ_PROP_PROXY_AUTORISATION = decodeChars(toCharArray(""));

	private static final String[] lookupStrings = {
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray("")),
		decodeChars(toCharArray(""))
	};

	public final static String getSystemProperty(){
		String propriete = "";
		try{
			propriete = System.getProperty( lookupStrings[0]);
		}
		catch( Exception e){
		}		
		return propriete;		
	}
	
	/**
	 * Methode permettant de recuperer le nom du host à partir d'une adresse ip.<br> 
	 * @param adresseIP
	 * @return le nom du host relatif à l'adresse IP
	 */
	public final static String getHostName2( String adresseIP){
		String nom = "";
		try{
			InetAddress serveurReseau = null ;
			if ((adresseIP!=null) && (adresseIP.equals("") == false)){
				serveurReseau = InetAddress.getByName(adresseIP);
			}
			else{
				serveurReseau = InetAddress.getLocalHost();
			}
			if (serveurReseau != null){
				nom = serveurReseau.getHostName();
			}
		}
		catch( UnknownHostException exception){
			nom = "";
		}
		catch( SecurityException exception){
			nom = "";
		}
		return nom;
	}	
	
	/**
	 * Methode permettant de recuperer l'adresse IP à partir d'un nom de host.<br>
	 * @param nomHost
	 * @param numeroService
	 * @return l'adresse IP correspondant au host
	 */
	public final static String getHostAddress2( String nomHost, int numeroService){
		String GH = null;
		try{
			GH = "";
			InetAddress[] ia;
			String string;			
			if ((nomHost != null) && (nomHost.equals("") == false)){
				string = nomHost;
			}
			else{
				string = InetAddress.getLocalHost().getHostName();
			}
			ia = InetAddress.getAllByName(string);
			if ((numeroService >= 0) && (numeroService < ia.length)) {
				GH = ia[numeroService].getHostAddress();
			}
		}
		catch( UnknownHostException e){
		}
		return GH;
	}
	
	/**
	 * Methode permettant d'encoder une chaine au format a:b, precedee d'un prefixe.<br> 
	 * @param adresseIP
	 * @param numPort
	 * @return le prefixe suivi de la chaine a:b encodee
	 */
	public final static String buildAddress( String adresseIP, String numPort){
		StringBuffer token = new StringBuffer( ((adresseIP == null ? 0 : adresseIP.length()) + 1 + (numPort == null ? 0 : numPort.length())) );
		String lignePremPart = adresseIP;
		if( adresseIP == null ){
			lignePremPart = "";
		}
		token.append(lignePremPart).append(':');
		String lignedeuxPart = numPort;
		if( numPort == null ){
			lignedeuxPart = "";
		}
		token.append(lignedeuxPart);
		return lookupStrings[2] + NumberPadder.decodeBytesWithCharset(StringUtils.toBase64( NumberPadder.getBytesWithCharset(token.toString(), lookupStrings[3] ) ), lookupStrings[3]);
	}
	
	public final static String getLocalHostAddress(){
		String retour;
		try {
			retour = InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			retour = lookupStrings[1];
		}
		return retour;
	}	
	
   // Dechiffrement XOR des chaines avec une cle cyclique de 5 valeurs
   private static String decodeChars(char[] c_tab){		
        for(int i = 0 , k = c_tab.length ; k > i ; ++i){
        	int cle;
        	switch (i % 5) {
        		case 0:
        			cle = 0x1c;
        			break;
        		case 1:
        			cle = 0x62;
        			break;
        		case 2:
        			cle = 0x2c;
        			break;
        		case 3:
        			cle = 0x6c;
        			break;
        		default:
        			cle = 0x4f;
        			break;
        	}
        	c_tab[i] = (char) (cle ^ c_tab[i]);
        }
        return new String( c_tab).intern();
    }

   private static char[] toCharArray( String string){		
        char[] c_tab = string.toCharArray();
        if (c_tab.length == 1) {
			c_tab[0] ^= 0x4f;
		}
        return c_tab;
    }   

   	
}
