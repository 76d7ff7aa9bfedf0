/*
 * Abstract source of DialogHandle objects: a message dialog tied to a parent window, a handle for
 * copying one File to another, an option dialog with positive, negative and neutral choices, and
 * an input dialog with a hint. Subclasses supply every construction.
 */
package fr.pcsoft.wdjava.framework.dialog;

import fr.pcsoft.wdjava.framework.ihm.WDFenetreBase;

import java.io.File;

public abstract class DialogFactory {
	public abstract DialogHandle createDialog( WDFenetreBase parent, String message,
											   String title, String positiveLabel,
											   String negativeLabel );

	public abstract DialogHandle copyFile( File from, File to );

	public abstract DialogHandle createOptionDialog( String message, String title,
													 String positiveOption, String negativeOption,
													 String neutralOption, int dialogType );

	public abstract DialogHandle createInputDialog( String message, String title,
													String positiveLabel, String negativeLabel,
													String inputHint, int dialogType );
}
