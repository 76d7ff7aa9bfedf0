/*
 * Implements the standard dialogs on Android with AlertDialog and the date and time pickers. Each
 * message dialog is built by createDialog, which sets its text and window title. It then gets
 * buttons whose click listeners write the answer into a shared holder (a WDEntier, a WDBooleen or
 * a one-element array) and dismiss the dialog. showDialog shows it on the UI thread and waits
 * through DialogGate, so every public method reads its holder only after that wait. A dialog
 * closed without a button click, such as by the back key on a cancelable dialog, leaves the holder
 * at its initial value.
 */
package fr.pcsoft.wdjava.framework.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.LinearLayout;

import fr.pcsoft.wdandroid.fileopen.DialogGate;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.conversion.StringUtils;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;
import fr.pcsoft.wdjava.framework.ihm.image.DrawableLoader;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.thread.ThreadHelper;

import java.io.File;

/**
 * Prise en charge des dialogues standards sous Android.
 */
class AndroidDialogs extends DialogBase {
	/**
	 * Seven message keys, each built at class load by stringToChars then decodeString. Indices 0
	 * to 5 go through WDMSG.getMessage for button labels and for the fatal error title. Index 6 is
	 * the sequence that createDialog turns into line breaks.
	 */
	private static final String[] strings = {
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars("")),
			decodeString(stringToChars(""))
	};
	
	/**
	 * Shows up to three buttons and, when titre is not null, an input field prefilled with its
	 * text. Returns the value from retourBoutons paired with the clicked button, or 0 when no
	 * button is clicked.
	 */
	@Override
	public int showCustomDialog(final String param_v, final WDObjet titre, final String[] libelleBoutons, final int[] retourBoutons, final int boutonparDefaut, final int multiplicateur, final int typeImage, final String nomImage) {
		WDEntier retour = new WDEntier(0);
		// On va calculer le texte à afficher et ses paramètres
		final AlertDialog alertDialog = createDialog(param_v);
		// AlertDialog only offers positive, neutral and negative buttons, so labels past the third
		// are never shown.
		final int nbBoutons = Math.min(3, libelleBoutons.length);

		// Types 1 and 3 both use the info icon and type 2 the alert icon. Any other type tries the
		// named image, and a null, empty or unloadable name leaves the dialog without an icon.
		switch (typeImage) {
			case 1:
				alertDialog.setIcon(android.R.drawable.ic_dialog_info);
				break;
			case 2:
				alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
				break;
			case 3:
				alertDialog.setIcon(android.R.drawable.ic_dialog_info);
				break;
			default:
				if (nomImage != null && !nomImage.equals("")) {
					final Drawable drawable = DrawableLoader.load(nomImage);
					if (drawable != null) {
						alertDialog.setIcon(drawable);
					}
				}
				break;
		}
		// Every label, even those past the third, is rewritten in place through
		// StringUtils.convertLabel, so the caller's array changes. A null label throws
		// NullPointerException here.
		for (int i = 0; i < libelleBoutons.length; i++) {
			final StringBuffer buffer = new StringBuffer();
			StringUtils.convertLabel(libelleBoutons[i].toString(), buffer);
			libelleBoutons[i] = buffer.toString();
		}

		int type = 0;
		for (int boutonCourant = 0; boutonCourant < nbBoutons; boutonCourant++) {
			switch (boutonCourant) {
				case 0:
					type = DialogInterface.BUTTON_POSITIVE;
					break;
				case 1:
					// The second button is neutral only when a third exists. Two labels therefore
					// map to positive and negative, and three to positive, neutral and negative.
					type = (nbBoutons > 2 ? DialogInterface.BUTTON_NEUTRAL : DialogInterface.BUTTON_NEGATIVE);
					break;
				case 2:
					type = DialogInterface.BUTTON_NEGATIVE;
					break;
			}
			// si pas de retour correspondant; on prend 0
			int index = boutonCourant < retourBoutons.length ? retourBoutons[boutonCourant] : 0;
			// Each listener keeps its own value. For example, retourBoutons {6, 7} with three
			// labels gives the third button 0.
			alertDialog.setButton(type, libelleBoutons[boutonCourant], new SetReturnValueClickListener(this, retour, index));
		}
		// On a un input ?
		EditText editText = null;
		// The field fills the width of a horizontal layout, with margins of 8 px on the sides and
		// 2 px above and below.
		if (titre != null) {
			LinearLayout layout = new LinearLayout(alertDialog.getContext());
			layout.setOrientation(LinearLayout.HORIZONTAL);

			// Création de la zone de saisie de texte et ajout de la valeur par défaut
			editText = new EditText(alertDialog.getContext());
			editText.setText(titre.getString());
			editText.setSelectAllOnFocus(true);

			// Ajout de la box dans le prompt
			final int paddingDef = 2;
			final int padding = 8;
			final LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			param.setMargins(padding, paddingDef, padding, paddingDef);
			layout.addView(editText, param);
			alertDialog.setView(layout);
		}
		// On affiche la boite de dialogue
		showDialog(alertDialog, true);
		// By now either a button listener has stored its value, or retour is still 0.
		int srep = retour.getInt();
		// On gère le retour
		if (titre != null) {
			// La saisie n'est reprise que si le bouton par défaut a été déclenché
			for (int i = 0; i < nbBoutons; i++) {
				// The input is copied back only when srep equals the default button's own value.
				// So a different button with the same value also copies it. When the default's
				// value is 0, closing without a click copies it too. A boutonparDefaut of 3 or
				// more never matches.
				if ((i < retourBoutons.length ? retourBoutons[i] : 0) == srep && i == boutonparDefaut) {
					titre.setValeur((editText != null ? editText.getText().toString() : ""));
					break;
				}
			}
		}
		return srep;
	}

	/**
	 * Returns 1 when yes is clicked and 0 when the dialog closes without a click. The no button's
	 * value comes from NegativeClickListener.
	 */
	@Override
	protected int confirmYesNo(final String param, final int nbParametres) {
		final AlertDialog alertDialog = createDialog(param);

		alertDialog.setIcon(android.R.drawable.ic_dialog_info);
		WDEntier result = new WDEntier(0);
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, libelleBouton(WDMSG.getMessage(strings[0]), android.R.string.yes), new SetOneClickListener(this, result));
		alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, libelleBouton(WDMSG.getMessage(strings[2]), android.R.string.no), new NegativeClickListener(result));

		showDialog(alertDialog, true);
		return result.getInt();
	}

	/**
	 * The OK button's value comes from BooleanClickListener. Cancel stores false, and closing
	 * without a click keeps false.
	 */
	@Override
	protected boolean askConfirmation(final String param, final int nbParametres) {
		final AlertDialog alertDialog = createDialog(param);

		alertDialog.setIcon(android.R.drawable.ic_dialog_info);
		WDBooleen result = new WDBooleen(false);
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, libelleBouton(WDMSG.getMessage(strings[3]), android.R.string.ok), new BooleanClickListener(result));
		alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, libelleBouton(WDMSG.getMessage(strings[1]), android.R.string.cancel), new BooleanCancelListener(this, result));
		showDialog(alertDialog, true);
		return result.getBoolean();
	}

	/**
	 * The yes and cancel values come from PositiveClickListener and NeutralClickListener. No
	 * stores 0, so closing without a click reads the same as no.
	 */
	@Override
	protected int confirmYesNoCancel(final String param, final int nbParametres) {
		final AlertDialog alertDialog = createDialog(param);

		alertDialog.setIcon(android.R.drawable.ic_dialog_info);
		WDEntier result = new WDEntier(0);
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, libelleBouton(WDMSG.getMessage(strings[0]), android.R.string.yes), new PositiveClickListener(result));
		alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, libelleBouton(WDMSG.getMessage(strings[2]), android.R.string.no), new SetZeroClickListener(this, result));
		alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, libelleBouton(WDMSG.getMessage(strings[1]), android.R.string.cancel), new NeutralClickListener(result));
		showDialog(alertDialog, true);
		return result.getInt();
	}

	/**
	 * Alert icon and a single OK button that only dismisses the dialog.
	 */
	@Override
	protected void showError(final String param) {
		final AlertDialog alertDialog = createDialog(param);
		alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, libelleBouton(WDMSG.getMessage(strings[3]), android.R.string.ok), new DismissClickListener(this));
		showDialog(alertDialog, true);
	}

	/**
	 * A warning shows exactly the error dialog, alert icon included.
	 */
	@Override
	protected void showWarning(final String param) {
		showError(param);
	}

	/**
	 * Info icon and a single OK button that only dismisses the dialog.
	 */
	@Override
	protected void showInfo(final String param) {
		final AlertDialog alertDialog = createDialog(param);
		alertDialog.setIcon(android.R.drawable.ic_dialog_info);
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, libelleBouton(WDMSG.getMessage(strings[3]), android.R.string.ok), new DismissOnlyClickListener(this));
		showDialog(alertDialog, true);
	}

	@Override
	public void showNotification(final String texte, final String raccourciImage, final String lpIconName) {
	}

	/**
	 * The message comes from param2 and the title is fixed. setCancelable(false) stops the back
	 * key from closing it, so the button with ExitOnClickListener is the way out.
	 */
	@Override
	protected void showFatalError(final String param1, final String param2, final String param3, final String param4) {
		final AlertDialog alertDialog = createDialog(param2);
		alertDialog.setTitle(WDMSG.getMessage(strings[4]));
		alertDialog.setCancelable(false);
		alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, libelleBouton(WDMSG.getMessage(strings[5]), android.R.string.ok), new ExitOnClickListener());
		showDialog(alertDialog, true);
	}

	@Override
	public String fetchText(final DialogFactory contexte, final String param1, final String param2, final String param3, final String param4) {
		return null;
	}

	@Override
	public String fetchTextFull(final DialogFactory contexte, final String param1, final String param2, final String param3, final String param4, final String param5, final int nbParametres) {
		return null;
	}

	@Override
	public String fetchTextWithTitle(final DialogFactory contexte, final String param1, final String param2, final String param3, final String param4, final String param5, final int nbParametres) {
		return null;
	}

	@Override
	public int copyFile(final DialogFactory contexte, final File param1, final File param2) {
		return 1;
	}

	/**
	 * Returns the zero-based index of the tapped item, or -1 if the list closes without a choice.
	 * It does not go through createDialog, so there is no message, no title and no
	 * DialogGate.prepare call.
	 */
	@Override
	public int showListChoice(final String[] valeurs) {
		final int[] wh = { -1 };
		final AlertDialog.Builder builder = new AlertDialog.Builder(CurrentActivity.getActivity());
		builder.setItems(valeurs, new ListItemClickListener(this, wh));
		final AlertDialog list = builder.create();
		showDialog(list, true);
		return wh[0];
	}

	/**
	 * A null default becomes new WDDate(). The month is passed to the picker zero-based, so March
	 * (3) is passed as 2, and DateSetListener adds the 1 back. Returns null when the picker closes
	 * without a date being set.
	 */
	@Override
	public WDDate pickDate(WDDate valeurdefaut, final String titre) {
		WDDate resultat = null;
		// Date proposée par défaut
		if (valeurdefaut == null) {
			valeurdefaut = new WDDate();
		}
		final WDDate askedDate = valeurdefaut;
		final WDDate[] result = new WDDate[1];
		final TitledDatePickerDialog picker = new TitledDatePickerDialog(CurrentActivity.getActivity(), new DateSetListener(this, result), askedDate._getAnnee(), askedDate._getMois() - 1, askedDate._getJour(), titre);
		// On attend la réponse
		showDialog(picker, true);
		resultat = result[0];

		return resultat;
	}

	/**
	 * A null time becomes new WDHeure(), and param is handed to TitledTimePickerDialog unchanged.
	 * Returns null when no time is set.
	 */
	@Override
	public WDHeure pickTime(WDHeure heure, boolean param, final String titre) {
		WDHeure resultat = null;
		// Heure proposée par défaut
		if (heure == null) {
			heure = new WDHeure();
		}
		final WDHeure askedTime = heure;
		final WDHeure[] result = new WDHeure[1];
		final TitledTimePickerDialog picker = new TitledTimePickerDialog(CurrentActivity.getActivity(), new TimeSetListener(result), askedTime._getHeure(), askedTime._getMinute(), param, titre);
		// On attend la réponse
		showDialog(picker, true);
		resultat = result[0];

		return resultat;
	}

	@Override
	public WDObjet promptInput(final String invite, final WDObjet valeurdefaut) {
		return null;
	}

	@Override
	public void setDisplayMode(final String WDStrMode, final int WDStrParam) {
	}

	// Affiche le dialogue ; en mode modal, attend via DialogGate avec l'identifiant transmis au listener de fermeture
	private void showDialog(final Dialog dialogContent, final boolean modalWindow) {
		// The one-element array lets the dismiss listener and this method work on the same slot.
		final int[] lpdActiveWait = { DialogGate.newWaitId() };
		// Listener de fermeture de la boite de dialogue
		dialogContent.setOnDismissListener(new BlockingDismissListener(modalWindow, lpdActiveWait));
		// show runs on the UI thread, and the call returns once it has run there, before the wait
		// below.
		ThreadHelper.runOnUiThreadAndWait(dialogContent::show);
		if (modalWindow) {
			// Only a modal dialog blocks the caller, and every call in this class passes true.
			DialogGate.waitFor(0L, lpdActiveWait[0], true, null);
		}
	}

	// Libellé d'un bouton : un message vide (clé masquée) prend le libellé Android du même rôle.
	private static String libelleBouton(final String message, final int idAndroid) {
		return !message.equals("") ? message : CurrentActivity.getActivity().getString(idAndroid);
	}

	/**
	 * Calls DialogGate.prepare before building. The dialog is created on the UI thread so callers
	 * can add buttons and an icon afterwards.
	 */
	private AlertDialog createDialog(final String contenu) {
		DialogGate.prepare();
		final String premierTexte = StringUtils.replace(contenu, strings[6], "\n");
		final AlertDialog.Builder builder = new AlertDialog.Builder(CurrentActivity.getCurrentActivity(true));
		// The cast expects the current window to be a WDFenetre. When there is none, the dialog
		// gets no title.
		final WDFenetre fenetre = (WDFenetre) WDAppelContexte.getContexte().getFenetreEnCours();
		if (fenetre != null) {
			// Titre de la boite de dialogue ; un titre vide est remplacé par un espace
			String titreFenetre = DialogBase.getInstance().getDialogTitle(fenetre);
			if (titreFenetre.equals("")) {
				titreFenetre = " ";
			}
			builder.setTitle(titreFenetre);
		}
		// Un message de moins de 15 caractères est complété par des espaces
		String messageAffiche = premierTexte;
		if (messageAffiche.length() < 15) {
			messageAffiche = StringUtils.pad(messageAffiche, 15, " ");
		}
		builder.setMessage(messageAffiche);
		builder.setCancelable(true);
		// create runs on the UI thread and its dialog is handed back to the calling thread.
		return ThreadHelper.runOnUiThreadAndGet(builder::create);
	}
	
	/**
	 * XORs each char in place with a five-entry key, picking the entry by index modulo 5, and
	 * returns the interned string.
	 */
	private static String decodeString(char[] chaineCarac) {
		char chiffres[] = { 0x72, 0x29, 0x1f, 0x42, 0x2f };
		int c;
		for (c = 0; chaineCarac.length > c; ++c) {
			chaineCarac[c] ^= chiffres[c % chiffres.length];
		}
		return new String(chaineCarac).intern();
	}
	
	/**
	 * Only a one-character string gets an extra XOR before decodeString; longer strings pass
	 * through unchanged.
	 */
	private static char[] stringToChars(final String chaine) {
		final char[] temp = chaine.toCharArray();
		if (temp.length == 1) {
			temp[0] ^= 0x2f;
		}
		return temp;
	}
}
