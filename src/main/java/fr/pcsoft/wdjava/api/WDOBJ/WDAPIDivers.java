/*
 * Each public method opens a function context with ContexteFonction.ouvrirContexte under one of
 * the encodedNames entries, delegates to a UI or network helper, and closes the context with
 * finExecFoncWL in a finally block, so the context ends even when the helper throws. Shorter
 * overloads fill in default arguments and forward to the full form, so that form alone holds the
 * context handling.
 */
package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.execution.ContexteFonction;
import fr.pcsoft.wdjava.framework.ihm.ChampZR;
import fr.pcsoft.wdjava.framework.ihm.ControlBase;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.clavier.ClavierVirtuel;
import fr.pcsoft.wdjava.framework.network.WebLinkHelper;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class WDAPIDivers extends WDAPIDivers_Commun
{		
		/**
		 * Built once at class load through toCharArray then decode; entries are picked by index as
		 * context names.
		 */
		private static final String[] encodedNames={
				decode(toCharArray("")),
				decode(toCharArray("")),
				decode(toCharArray("")),
				decode(toCharArray(""))
		};
		
	    public static void champClone(WDObjet pNomIHM, String pNomSecondaire)
	    {
		    // Both missing coordinates are forwarded as -1, the same value the three-argument
		    // overload uses for Y.
		    champClone(pNomIHM, pNomSecondaire, -1, -1);
	    }

	    public static void champClone(WDObjet pNomIHM, String pNomSecondaire, int pCoordX)
	    {
		    champClone(pNomIHM, pNomSecondaire, pCoordX, -1);
	    }

	    public static void champClone(WDObjet pNomIHM, String pNomSecondaire, int pCoordX, int pCoordY)
	    {
		    WDContexte l_contexte = ContexteFonction.ouvrirContexte(encodedNames[3]) ;
		    try
		    {
			    ControlBase l_champ = rechercherChamp(pNomIHM, 1, ControlBase. class);
				// An object that is not a control ends the call silently; the finally block still
				// closes the context.
				if(!l_champ.isChamp())
				{
					return;
				}
				ChampZR l_controle=(ChampZR) l_champ;
				l_controle.clonerChamp(pNomSecondaire, pCoordX, pCoordY);
		    }
		    catch (IllegalArgumentException e)
			{
				// An IllegalArgumentException from the lookup or the cloning becomes a WL error
				// message carrying the exception text instead of propagating as a Java exception.
				WDErreurManager.throwMessage(e.getMessage());
			}
		    finally
		    {
	            l_contexte.finExecFoncWL();
		    }
	    }

		public static WDBooleen clavierVisible(boolean pVisible)
		{
			WDContexte l_contexte = ContexteFonction.ouvrirContexte(encodedNames[2]) ;
			try
		    {
				if( pVisible )
				{
					ClavierVirtuel.afficher();
				}
				else
				{
					ClavierVirtuel.masquer();
				}
				// The result is true whichever branch ran; nothing here reports a failure to show
				// or hide the keyboard.
				return new WDBooleen(true);
		    }
		    finally
		    {
	            l_contexte.finExecFoncWL();
		    }
		}

	    public static void jauge()
	    {
			WDContexte l_contexte = ContexteFonction.ouvrirContexte(encodedNames[0]) ;
			try
		    {
				// Without a current window the call does nothing and simply closes the context.
				WDFenetre l_page=(WDFenetre)l_contexte.getFenetreEnCours();
				if(l_page!=null)
				{
					l_page.masquerJauge();
				}
		    }
			catch (IllegalArgumentException e)
			{
				// Rethrown unchanged; the finally block still runs before it propagates.
				throw e;
			}
		    finally
		    {
	            l_contexte.finExecFoncWL();
		    }
	    }

	    public static void jauge(int pValeur)
	    {
	            // The maximum defaults to 100, so jauge(40) behaves like jauge(40, 100).
	            jauge(pValeur, 100);
	    }

	    public static void jauge(int pValeur, int pMaximum)
	    {
	            WDContexte l_contexte = ContexteFonction.ouvrirContexte(encodedNames[0]) ;
				try
			    {
					WDFenetre l_page=(WDFenetre)l_contexte.getFenetreEnCours();
					if(l_page!=null)
					{
						// The maximum is passed before the value, the reverse of this method's
						// parameter order.
						l_page.afficherJauge("", pMaximum, pValeur);
					}
			    }
				catch (IllegalArgumentException e)
				{
					throw e;
				}
			    finally
			    {
		            l_contexte.finExecFoncWL();
			    }
	    }

        public static final void navigateurLanceAppli(String _adresse)
        {
                WDContexte l_contexte = ContexteFonction.ouvrirContexte(encodedNames[1]) ;
				try
			    {
					// The address is handed over exactly as received.
					WebLinkHelper.openUrl(_adresse);
			    }
			    finally
			    {
		            l_contexte.finExecFoncWL();
			    }
        }
   		/**
   		 * XORs each char in place with a key chosen by its index modulo 5, so indexes 2 and 7 both
   		 * use 'S', then returns the interned result.
   		 */
   		private static String decode(final char[] chars)
		{
			char c;
			for(int i=0,l=chars.length;i<l;i++)
			{
				c=chars[i];
				switch(i%5)
				{
					case 0:c^='>';break;				
					case 1:c^='=';break;				
					case 2:c^='S';break;				
					case 3:c^='6';break;				
					default:c^='\u007f';
				}
				chars[i]=c;
			}
			return new String(chars).intern();
		}
	
		/**
		 * Only a one-char string is XORed with 127 here; decode then applies its own key to that
		 * same char.
		 */
		private static char[] toCharArray(final String s)
		{
			char[] chars=s.toCharArray();
			if(chars.length == 1)
			{
				chars[0]^=127;
			}
			return chars;
		}
}
