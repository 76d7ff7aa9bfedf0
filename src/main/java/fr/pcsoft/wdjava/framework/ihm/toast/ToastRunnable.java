/*
 * Shows one toast on the thread that runs it, and ToastHelper posts it through
 * ThreadHelper.runOnUiThread. Each occurrence of textToReplace becomes a line break, the duration
 * code picks long or short display, and the two alignment codes set the gravity.
 */
package fr.pcsoft.wdjava.framework.ihm.toast;

import android.view.Gravity;
import android.widget.Toast;

import fr.pcsoft.wdjava.framework.conversion.StringUtils;
import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;

final class ToastRunnable
implements Runnable {
	
	/**
	 * Built at class load by running decodeString over prepareChars.
	 */
	private static final String	textToReplace	= decodeString( prepareChars( "" ) );
		
	// //////////////////////////////////////////////////////////////////////////
	// Variables d'instances
	final String strMessage;
	final int nDureeAffichage, nCadrageVertical, nCadrageHorizontal;

	ToastRunnable(final String strNewMessage, final int nNewDureeAffichage, final int nNewCadrageVertical, final int nNewCadrageHorizontal){
		super();
		this.strMessage=strNewMessage;
		this.nDureeAffichage=nNewDureeAffichage;
		this.nCadrageVertical=nNewCadrageVertical;
		this.nCadrageHorizontal=nNewCadrageHorizontal;
	}
	
	/**
	 * XORs each character in place with a key chosen by its index modulo 5 and returns the
	 * interned string.
	 */
	private static String decodeString( final char[] arrChar ){
		for( int nI=0, nSize=arrChar.length;nSize>nI;nI++ ){
			char nChar = arrChar[nI];
			int nCle;
			switch( nI % 5 ){
				case 0:nCle=99;break;
				case 1:nCle=62;break;
				case 2:nCle=92;break;
				case 3:nCle=91;break;
				default:nCle=103;
			}
			nChar ^=nCle;
			arrChar[nI]=(char)nChar;
		}
		return new String( arrChar ).intern();
	}

	private static char[] prepareChars( final String strChar ){
		final char[] arrChar = strChar.toCharArray();
		if(arrChar.length == 1){
			arrChar[0] ^= 103;
		}
		return arrChar;
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run(){
		// Duration code 1 gives LENGTH_LONG, and every other value gives LENGTH_SHORT.
		final Toast toast = Toast.makeText( CurrentActivity.getCurrentActivity().getApplicationContext(), StringUtils.replace( strMessage, textToReplace, "\n" ),
		( nDureeAffichage == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT ) );
		// The toast's default offsets are kept for edge placements and set to zero on a centered
		// axis.
		int nX = toast.getXOffset();
		int nY = toast.getYOffset();
		final int nPosCentre, nAlignHorizontal;

		switch( nCadrageVertical ){
			case 0:
				nPosCentre=Gravity.TOP;
				break;
			case 2:
				nPosCentre=Gravity.BOTTOM;
				break;
			default:
				nPosCentre=Gravity.CENTER_VERTICAL;
				nY =0;
				break;
		}
		switch( nCadrageHorizontal ){
			case 0:
				nAlignHorizontal=Gravity.LEFT;
				break;
			case 2:
				nAlignHorizontal=Gravity.RIGHT;
				break;
			default:
				nAlignHorizontal=Gravity.CENTER_HORIZONTAL;
				nX=0;
				break;
		}
		// & binds tighter than |, so vertical 2 with horizontal 1 gives BOTTOM | CENTER_HORIZONTAL
		// with X offset 0 and the default Y offset.
		toast.setGravity( nAlignHorizontal & Gravity.HORIZONTAL_GRAVITY_MASK | nPosCentre & Gravity.VERTICAL_GRAVITY_MASK, nX, nY );
		toast.show();
	}
}
