/*
 * Reads or sets the orientation of the activity behind the current window, wrapping each call in a
 * function context opened under encodedName and closed in a finally block. Both methods return -1
 * when no window is current, otherwise the integer FileTypeDetector returns.
 */
package fr.pcsoft.wdjava.api.WDOBJ;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.execution.ContexteFonction;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.ecran.FileTypeDetector;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class WDAPIFenetre extends WDAPIFenetre_Commun
{
		private static final String encodedName=decode(toCharArray(""));

	    public static final WDEntier fenOrientation()
	    {
	    	WDContexte l_contexte = ContexteFonction.ouvrirContexte(encodedName) ;
			try
		    {
				// The window comes from WDAppelContexte.getContexte(), not from l_contexte opened
				// just above.
				WDFenetre fen=(WDFenetre)WDAppelContexte.getContexte().getFenetreEnCours();
				return new WDEntier((fen!=null)?FileTypeDetector.getOrientation(fen.getActivite()):-1);
		    }
		    finally
		    {
	            l_contexte.finExecFoncWL();
		    }
	    }

	    public static final WDEntier fenOrientation(int pOrientation)
	    {
	    	WDContexte l_contexte = ContexteFonction.ouvrirContexte(encodedName) ;
			try
		    {
				WDFenetre fen=(WDFenetre)WDAppelContexte.getContexte().getFenetreEnCours();
				// The requested orientation is passed through unchecked; the returned integer is
				// whatever setOrientation gives back.
				return new WDEntier((fen!=null)?FileTypeDetector.setOrientation(fen.getActivite(),pOrientation):-1);
		    }
		    finally
		    {
	            l_contexte.finExecFoncWL();
		    }
	    }

   		/**
   		 * Same in-place XOR scheme as the other API classes, but with its own five keys cycled by
   		 * index modulo 5.
   		 */
   		private static String decode(final char[] chars)
		{
			char c;
			for(int i=0,l=chars.length;i<l;i++)
			{
				c=chars[i];
				switch(i%5)
				{
					case 0:c^=103;break;				
					case 1:c^=21;break;				
					case 2:c^=122;break;				
					case 3:c^=51;break;				
					default:c^=27;
				}
				chars[i]=c;
			}
			return new String(chars).intern();
		}
	
		/**
		 * A single-char string gets an extra XOR with 27 before decode runs.
		 */
		private static char[] toCharArray(final String s)
		{
			char[] chars=s.toCharArray();
			if(chars.length == 1)
			{
				chars[0]^=27;
			}
			return chars;
		}
}
