package fr.pcsoft.wdjava.framework.dialog;

import fr.pcsoft.wdjava.framework.WDDate;
import fr.pcsoft.wdjava.framework.WDHeure;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.conversion.StringUtils;
import fr.pcsoft.wdjava.framework.ihm.WDFenetreBase;
import fr.pcsoft.wdjava.framework.ihm.execution.ModeCheck;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;

import java.io.File;

/**
 * Base des implémentations des dialogues standards.
 */
public abstract class DialogBase {
	public static final String NOM_WD_MSGBOX;
	public static final String nomModuleAlias;
	public static final String NOM_WD_DLGBOX;
	
	private static final String[] strings;

	protected static DialogBase instance = null;

	static {
		NOM_WD_MSGBOX = decodeString(stringToChars(""));
		nomModuleAlias = decodeString(stringToChars(""));
		NOM_WD_DLGBOX = decodeString(stringToChars(""));

		strings = new String[] {
				decodeString(stringToChars("")),
				decodeString(stringToChars("")) };
		instance = null;
	}

	/**
	 * Renvoie l'instance de gestion des dialogues, créée au premier appel.
	 * Si la classe nommée ne peut être chargée, l'implémentation par défaut est utilisée.
	 */
	public synchronized static DialogBase getInstance() {
		if (instance == null) {
			if (ModeCheck.isActive()) {
				instance = new DialogHandler();
			}
			else {
				try {
					instance = (DialogBase) Class.forName(strings[0]).newInstance();
				}
				catch (Exception e) {
					DebugLog.error(strings[1], e);
					instance = new DialogHandler();
				}
			}
		}
		return instance;
	}

	// Hands over the Android dialogs, the class the hidden name in getInstance stands for (called at the project's start).
	public synchronized static void setInstanceAndroid() {
		instance = new AndroidDialogs();
	}

	/**
	 * Affiche un dialogue selon son type.
	 *
	 * @return la réponse, 1 par défaut, -1 si le type est inconnu
	 */
	public final int showMessage(final int typeMessage, final String texte, final String[] option, final int nbOptions) {
		String contenuMessage = texte;
		if (option != null) {
			contenuMessage += "\n" + StringUtils.join(option, "\n");
		}

		int retour = 1;
		switch (typeMessage) {
			case DialogBase.DIALOG_INFO:
			case DialogBase.DIALOG_INFO_EXPRESS:
				showInfo(contenuMessage);
				break;
			case DialogBase.DIALOG_AVERTISSEMENT:
				showWarning(contenuMessage);
				break;
			case DialogBase.DIALOG_ERREUR:
				showError(contenuMessage);
				break;
			case DialogBase.DIALOG_OUI_NON:
				retour = confirmYesNo(contenuMessage, nbOptions);
				break;
			case DialogBase.DIALOG_OK_ANNULER:
				if (!askConfirmation(contenuMessage, nbOptions)) {
					retour = 0;
				}
				break;
			case DialogBase.DIALOG_CONFIRMER:
				retour = confirmYesNoCancel(contenuMessage, nbOptions);
				break;
			case DIALOG_ERREUR_FATALE:
				final String[] options = option != null ? option : new String[0];
				showFatalError(options.length > 0 ? options[0] : "", texte, (options.length > 1 ? options[1] : ""), options.length > 2 ? options[2] : "");
				break;
			default:
				retour = -1;
				break;

		}
		return retour;
	}

	public abstract WDObjet promptInput(String invite, WDObjet valeurdefaut);

	public abstract void setDisplayMode(String param, int mode);

	/**
	 * Prépare le titre des dialogues liées à une fenêtre.
	 * <p>
	 *
	 * @param fenetre fenêtre concernée
	 * @return le titre de la dialogue
	 */
	public String getDialogTitle(final WDFenetreBase fenetre) {
		String titreFenetre = WDProjet.getInstance().getTitreSuivant();
		if (titreFenetre == null) {
			if ((fenetre == null) || !fenetre.isFenetreCree()) {
				titreFenetre = "";
			}
			else {
				titreFenetre = fenetre.getTitreFenetre();
			}
		}
		return titreFenetre;
	}

	public abstract String fetchTextFull(DialogFactory contexte, String invit, String valeurdefaut, String titre, String messageFichier1, String messageFichier2, int flags);

	public abstract void showNotification(String texte, String raccourciImage, String lpIconName);

	public abstract String fetchTextWithTitle(DialogFactory contexte, String invit, String valeurdefaut, String titre, String messageFichier1, String messageFichier2, int flags);
	
	public abstract String fetchText(DialogFactory contexte, String invit, String valeurdefaut, String messageFichier1, String messageFichier2);

	public abstract int copyFile(DialogFactory contexte, File sourcePath, File destPath);

	public abstract WDHeure pickTime(WDHeure heure, boolean param, String titre);

	public abstract int showCustomDialog(String message, WDObjet label, String[] bouttons, int[] reponses, int param, int nbParam, int typeImage, String nomImage);

	/**
	 * Propose l'interface de sélection d'une date à l'utilisateur.
	 * <p>
	 *
	 * @param valeurdefaut date proposée par défaut
	 * @return la date sélectionnée où null
	 */
	public abstract WDDate pickDate(WDDate valeurdefaut, String titre);

	protected abstract int confirmYesNo(String message, int param);

	protected abstract boolean askConfirmation(String message, int param);

	public abstract int showListChoice(String[] options);

	protected abstract int confirmYesNoCancel(String message, int param);

	protected abstract void showFatalError(String param1, String param2, String param3, String param4);

	protected abstract void showError(String texte);

	protected abstract void showWarning(String texte);

	/**
	 * Affiche une dialogue d'information.
	 * <p>
	 *
	 * @param texte Texte de la dialogue
	 */
	protected abstract void showInfo(String texte);

	/**
	 * Décode la chaine.
	 *
	 * @param chaineCarac la chaine chiffrée à décoder
	 * @return la chaine en clair
	 */
	private static String decodeString(char[] chaineCarac) {
		char chiffres[] = { 0x3f, 0x69, 0x75, 0x03, 0x59 };
		int c;
		for (c = 0; chaineCarac.length > c; ++c) {
			chaineCarac[c] ^= chiffres[c % chiffres.length];
		}
		return new String(chaineCarac).intern();
	}

	/**
	 * Découpe la chaine pour le décodage.
	 *
	 * @param chaine chaine à découper
	 * @return tableau de caractères
	 */
	private static char[] stringToChars(final String chaine) {
		final char[] temp = chaine.toCharArray();
		if (temp.length == 1) {
			temp[0] ^= 0x59;
		}
		return temp;
	}

	/**
	 * Réponse "Non"
	 */
	public final static int NON = 0;
	/**
	 * Réponse "Oui"
	 */
	public final static int OUI = 1;
	/**
	 * Boite de dialogue non confirmée
	 */
	public final static int ANNULER = 2;
	public final static int TOUS = 4;

	/**
	 * Dialogue de type "Information"
	 */
	public static final int DIALOG_INFO = 0;

	/**
	 * Dialogue de type "Erreur"
	 */
	public static final int DIALOG_ERREUR = 1;

	/**
	 * Dialogue de type "Cliquer Oui ou Non"<br>
	 */
	public static final int DIALOG_OUI_NON = 2;

	/**
	 * Dialogue de type "Confirmer"
	 */
	public static final int DIALOG_CONFIRMER = 3;

	/**
	 * Dialogue de type "Avertissement"
	 */
	public static final int DIALOG_AVERTISSEMENT = 4;

	/**
	 * Dialogue de type "Ok Annuler"<br>
	 */
	public static final int DIALOG_OK_ANNULER = 5;
	/**
	 * Dialogue d'information express
	 */
	public static final int DIALOG_INFO_EXPRESS = 1111;
	/**
	 * Dialogue de type erreur fatale
	 */
	public static final int DIALOG_ERREUR_FATALE = 99;

	public static final int RETOUR_WD_MSGBOX_OK = 1;
	public static final int RETOUR_WD_MSGBOX_ANNULE = 2;
	public static final int RETOUR_WD_MSGBOX_ABANDONNE = 3;
	public static final int RETOUR_WD_MSGBOX_REESSAYE = 4;
	public static final int RETOUR_WD_MSGBOX_IGNORE = 5;
	public static final int RETOUR_WD_MSGBOX_OUI = 6;
	public static final int RETOUR_WD_MSGBOX_NON = 7;

	public final static int TYPE_MSG_ERREUR = 0x00000030;
	public final static int TYPE_MSG_QUESTION = 0x00000020;
	public final static int TYPE_MSG_INFO = 0x00000040;

	public static final int ECHEC_WD_MSGBOX = 65536;
	public static final int ECHEC_WD_DLGBOX = 65536;
}
