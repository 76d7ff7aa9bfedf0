package fr.pcsoft.wdjava.framework.notification;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import fr.pcsoft.wdjava.framework.EWDPropriete;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.conversion.NumberPadder;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.activite.CurrentActivity;
import fr.pcsoft.wdjava.framework.ihm.graphique.PixelConverter;
import fr.pcsoft.wdjava.framework.poo.WDReflectionHelper;
import fr.pcsoft.wdjava.framework.poo.WDTypeAvance;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.ResourceLookup;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;

/**
 * @brief Classe représentant le type de données Notification.
 * 
 */
@SuppressWarnings("deprecation")
public class WDNotification
		extends WDTypeAvance
		implements Parcelable
{
	private final static int FLAG_QUIET = 1;
	private final static int FLAG_ACTIVITY = 2;

	/**
	 * Les chaînes utilisées par la classe.
	 */
	private final static String[] strings = { decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")) };

	/**
	 * La liste des propriétés de la classe.
	 */
	public final static EWDPropriete[] TAB_PROP_NOTIFICATION = {
			EWDPropriete.PROP_TITRE,
			EWDPropriete.PROP_MESSAGE,
			EWDPropriete.PROP_ICONE,
			EWDPropriete.PROP_TEXTEDEROULANT,
			EWDPropriete.PROP_SON,
			EWDPropriete.PROP_VIBRATION,
			EWDPropriete.PROP_AFFICHAGELED,
			EWDPropriete.PROP_COULEURLED,
			EWDPropriete.PROP_ACTIONCLIC,
			EWDPropriete.PROP_ACTIVEAPPLICATION,
			EWDPropriete.PROP_SUPPRIMABLE

	};

	/**
	 * Le "Creator" requis par l'interface Parcelable.
	 */
	public final static Creator<WDNotification> CREATOR = new NotificationCreator();

	private String titre;
	private String message;
	private Notification notification;
	private String actionClic;
	private int id;
	private String iconeName;
	private int options;

	/**
	 * Constructeur par défaut.
	 */
	public WDNotification() {
		super();
		razVariable();
	}

	/**
	 * Constructeur qui initialise la notification à partir du parcelable passé en paramètre.
	 * 
	 * @param source
	 *          Le parcelable contenant les informations de la notification.
	 */
	public WDNotification(Parcel source) {
		notification = Notification.CREATOR.createFromParcel(source);
		titre = source.readString();
		message = source.readString();
		actionClic = source.readString();
		id = source.readInt();
		iconeName = source.readString();
		options = source.readInt();

	}

	/**
	 * Initialise la couleur du flash de la Led de la notification.
	 * 
	 * @param couleurLed
	 *          La couleur de la Led.
	 */
	private void setLedColor(int couleurLed) {
		notification.ledARGB = PixelConverter.convertirCouleur(couleurLed);
	}

	/**
	 * copie les données de la notification passée en paramètre dans la notification actuelle.
	 * 
	 * @param src
	 *          La notification source
	 */
	private final void copyNotification(Notification src) {
		notification.audioStreamType = src.audioStreamType;
		notification.defaults = src.defaults;
		notification.flags = src.flags;
		notification.icon = src.icon;
		notification.ledARGB = src.ledARGB;
		notification.ledOffMS = src.ledOffMS;
		notification.ledOnMS = src.ledOnMS;
		notification.number = src.number;
		notification.sound = src.sound;
		notification.tickerText = src.tickerText;
		notification.vibrate = src.vibrate;
		notification.when = src.when;
	}

	/**
	 * Initialise le texte défilant de la notification.
	 * 
	 * @param tickerText
	 *          Le texte défilant de la notification.
	 */
	private final void setTickerText(String tickerText) {
		notification.tickerText = tickerText;
	}

	/**
	 * Initialise le son joué lors de l'affichage de la notification.<br>
	 * Trois cas sont possibles :
	 * <ul>
	 * <li>la valeur spéciale {@code strings[0]} : le son par défaut est utilisé</li>
	 * <li>"" : aucun son</li>
	 * <li>le nom d'une ressource son</li>
	 * </ul>
	 * 
	 * @param sonName
	 *          Le nom du son joué lors de la notification.
	 */
	private final void setSound(String sonName) {
		if (sonName.equals(strings[0])) {
			notification.sound = null;
			notification.defaults = notification.defaults | Notification.DEFAULT_SOUND;
		}
		else {
			if (!sonName.equals(""))
				notification.sound = ResourceLookup.getUri(sonName);
			else
				notification.sound = null;
			notification.defaults = notification.defaults & ~Notification.DEFAULT_SOUND;

		}
	}

	/**
	 * Positionne l'option permettant de définir si la notification peut être supprimable ou non.
	 * 
	 * @param supprimable
	 *          <code>true</code> si la notification peut être supprimée, <code>false</code> sinon.
	 */
	private final void setSuppressible(boolean supprimable) {
		if (supprimable) {
			options &= ~FLAG_QUIET;
		}
		else {
			options |= FLAG_QUIET;
		}
	}

	/**
	 * Positionne l'icone associé à la notification
	 * 
	 * @param nomIcone
	 *          Le nom de l'icone associé à la notification.
	 */
	private void setIconeName(String nomIcone) {
		iconeName = nomIcone;
		final int idIcone = ResourceLookup.getResourceId(nomIcone);
		if (idIcone != -1) {
			notification.icon = idIcone;
		}
		else {
			notification.icon = WDProjet.getInstance().getIdIconeApplication();
		}
	}

	/**
	 * Positionne l'option permettant de savoir s'il faut activer l'application lors d'un clic sur la notification.
	 * 
	 * @param activeApplication
	 *          <code>true</code> si l'on doit afficher l'application lors d'un clic sur la notification, <code>false</code> sinon.
	 */
	private final void setActivateApplication(boolean activeApplication) {
		if (activeApplication) {
			options |= FLAG_ACTIVITY;
		}
		else {
			options &= ~FLAG_ACTIVITY;
		}
	}

	/**
	 * La procédure associée lors d'un clic sur la notification.
	 * 
	 * @return Le nom de la procédure associée.
	 */
	final String getActionClic() {
		return actionClic;
	}

	/**
	 * Décode une chaîne masquée par XOR.
	 */
	private static String decode(char[] chars) {
		for (int i = 0, len = chars.length; len > i; ++i) {
			char c = chars[i];
			switch (i % 5) {
				case 0:
					c = (char) (c ^ 0x58);
					break;
				case 1:
					c = (char) (c ^ 0x2d);
					break;
				case 2:
					c = (char) (c ^ 0x34);
					break;
				case 3:
					c = (char) (c ^ 0x38);
					break;
				default:
					c = (char) (c ^ 0x6a);
					break;
			}
			chars[i] = c;
		}
		return new String(chars).intern();
	}

	/**
	 * Prépare les caractères d'une chaîne masquée avant décodage.
	 */
	private static char[] toChars(String chars) {
		char[] c = chars.toCharArray();
		if (c.length == 1)
			c[0] = (char) (c[0] ^ 0x6a);
		return c;

	}

	@Override
	protected int getTypeCode() {
		return 2007;
	}

	/**
	 * Prépare la notification native avant son affichage.
	 * 
	 * @return Le nom de l'action de l'intent associé à la notification.
	 */
	public final String show() {
		try {
			if (id == -1) {
				id = WDProjet.getInstance().getNouvelIdentifiant();
			}
		}
		catch (Exception e) {
			throw e;
		}
		final Activity activity = CurrentActivity.get();
		notification.when = System.currentTimeMillis();
		String contentTitle = titre;

		if (contentTitle.equals("")) //$NON-NLS-1$
		{
			contentTitle = WDProjet.getInstance().getNomApplication();
		}
		try {
			if (notification.icon == 0) {
				notification.icon = WDProjet.getInstance().getIdIconeApplication();

			}
		}
		catch (Exception e) {
			throw e;
		}
		try {
			notification.setLatestEventInfo(activity, contentTitle, message, null);

			if (!isSuppressible()) {
				notification.flags |= Notification.FLAG_NO_CLEAR;
			}
		}
		catch (Exception e) {
			throw e;
		}
		String action = strings[6] + id;
		Intent intent = new Intent(action);
		intent.putExtra(strings[3], this);
		intent.putExtra(strings[4], 1);
		if ((options & FLAG_ACTIVITY) != 0) {
			try {
				Class<?> activityClass = WDReflectionHelper.loadClass(strings[5]
						+ NumberPadder.toIdentifier(WDProjet.getInstance().getNom(), false)
						+ strings[2]);
				intent.setComponent(new ComponentName(activity, activityClass));
			}
			catch (Exception e) {
				DebugLog.error(strings[1], e);
			}
			notification.contentIntent = PendingIntent.getActivity(activity.getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		}
		else {
			// on créé broadcast pour ouvrir une fonction
			notification.contentIntent = PendingIntent.getBroadcast(activity.getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		}
		return action;

	}

	/**
	 * Retourne la notification native.
	 * 
	 * @return La notification native.
	 */
	public final Notification getNotification() {
		return notification;
	}

	/**
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public WDObjet getClone() {
		WDNotification result = (WDNotification) super.getClone();
		result.notification = new Notification();
		result.copyNotification(this.notification);
		return result;
	}

	@Override
	public String getNomType() {
		return WDMSG.getFormattedString(strings[8]);
	}

	@Override
	public WDObjet getProp(EWDPropriete p) {
		switch (p) {
			case PROP_MESSAGE:
				return getMessage();
			case PROP_ICONE:
				return getIconeString();
			case PROP_TEXTEDEROULANT:
				return getTickerString();
			case PROP_SON:
				return getSoundString();
			case PROP_VIBRATION:
				return isVibration();
			case PROP_AFFICHAGELED:
				return isLedDisplay();
			case PROP_COULEURLED:
				return getLedColor();
			case PROP_ACTIONCLIC:
				return getActionClicString();
			case PROP_SUPPRIMABLE:
				return new WDBooleen(isSuppressible());
			case PROP_ACTIVEAPPLICATION:
				return new WDBooleen(isActivateApplication());
			default:
			// Rien à faire, laisse la classe parente gérer la demande.
		}
		return super.getProp(p);
	}

	@Override
	public EWDPropriete[] getTabProprieteDINO() {
		return TAB_PROP_NOTIFICATION;
	}

	@Override
	public final WDChaine getTitre() {
		return new WDChaine(titre);
	}

	@Override
	public WDObjet getValeur() {
		WDErreurManager.throwFormattedMessage(new String[] { WDMSG.getMessageWithArg(strings[7],
				getNomType()) });
		return null;
	}

	@Override
	protected boolean isEvaluable() {
		return false;
	}

	/**
	 * Retourne l'identifiant associé à la notification.
	 * 
	 * @return L'identifiant associé à la notification.
	 */
	public final int getId() {
		return id;
	}

	/**
	 * Retourne <code>true</code> si la notification peut être supprimée, <code>false</code> sinon.
	 * 
	 * @return <code>true</code> si la notification peut être supprimée, <code>false</code> sinon.
	 */
	public final boolean isSuppressible() {
		return (options & FLAG_QUIET) == 0;
	}

	/**
	 * Retourne <code>true</code> si l'application doit être activée lors d'un clic sur la notification, <code>false</code> sinon.
	 * 
	 * @return <code>true</code> si l'application doit être activée lors d'un clic sur la notification, <code>false</code> sinon.
	 */
	public final boolean isActivateApplication() {
		return (options & FLAG_ACTIVITY) != 0;
	}

	@Override
	public void razVariable() {
		titre = ""; //$NON-NLS-1$
		message = ""; //$NON-NLS-1$
		actionClic = ""; //$NON-NLS-1$
		id = -1;
		iconeName = ""; //$NON-NLS-1$
		options = 0;
		notification = new Notification();
		notification.ledARGB = -16711936;
	}

	@Override
	public void release() {
		if (notification.contentIntent != null) {
			notification.contentIntent.cancel();
			notification.contentIntent = null;
		}
		if (notification.deleteIntent != null) {
			notification.deleteIntent.cancel();
			notification.deleteIntent = null;
		}
		notification = null;
		titre = null;
		message = null;
		actionClic = null;
		iconeName = null;
	}

	@Override
	public void setProp(EWDPropriete p, WDObjet my) {
		switch (p) {
			case PROP_MESSAGE:
				setMessage(my.getString());
				break;
			case PROP_ICONE:
				setIconeName(my.getString());
				break;
			case PROP_TEXTEDEROULANT:
				setTickerText(my.getString());
				break;
			case PROP_SON:
				setSound(my.getString());
				break;
			case PROP_VIBRATION:
				setVibration(my.getBoolean());
				break;
			case PROP_AFFICHAGELED:
				setLedDisplay(my.getBoolean());
				break;
			case PROP_COULEURLED:
				setLedColor(my.getInt());
				break;
			case PROP_ACTIONCLIC:
				setActionClic(my.getString());
				break;
			case PROP_SUPPRIMABLE:
				setSuppressible(my.getBoolean());
				break;
			case PROP_ACTIVEAPPLICATION:
				setActivateApplication(my.getBoolean());
				break;
			default:
				super.setProp(p, my);
		}

	}

	@Override
	public void setPropBooleen(EWDPropriete p, boolean b) {
		switch (p) {
			case PROP_VIBRATION:
				setVibration(b);
				break;
			case PROP_AFFICHAGELED:
				setLedDisplay(b);
				break;
			case PROP_SUPPRIMABLE:
				setSuppressible(b);
				break;
			case PROP_ACTIVEAPPLICATION:
				setActivateApplication(b);
				break;
			default:
				super.setPropBooleen(p, b);
		}
	}

	@Override
	public void setPropInt(EWDPropriete p, int i) {
		switch (p) {
			case PROP_COULEURLED:
				setLedColor(i);
				break;
			default:
				super.setPropInt(p, i);
		}
	}

	@Override
	public void setPropString(EWDPropriete p, String s) {
		switch (p) {
			case PROP_MESSAGE:
				setMessage(s);
				break;
			case PROP_ICONE:
				setIconeName(s);
				break;
			case PROP_TEXTEDEROULANT:
				setTickerText(s);
				break;
			case PROP_SON:
				setSound(s);
				break;
			case PROP_ACTIONCLIC:
				setActionClic(s);
				break;
			default:
				super.setPropString(p, s);
		}
	}

	@Override
	public final void setTitre(String titre) {
		this.titre = titre;
	}

	@Override
	public void setValeur(WDObjet valeur) {
		WDNotification notif = valeur.checkType(WDNotification.class);
		if (notif != null) {
			titre = notif.titre;
			message = notif.message;
			copyNotification(notif.notification);
			actionClic = notif.actionClic;
			id = notif.id;
			iconeName = notif.iconeName;
			options = notif.options;
		}
		else
			super.setValeur(valeur);
	}

	/**
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		notification.writeToParcel(dest, flags);
		dest.writeString(titre);
		dest.writeString(message);
		dest.writeString(actionClic);
		dest.writeInt(id);
		dest.writeString(iconeName);
		dest.writeInt(options);

	}

	/**
	 * Retourne le message associé à la notification.
	 * 
	 * @return Le message associé à la notification.
	 */
	private final WDChaine getMessage() {
		return new WDChaine(message);
	}

	/**
	 * Retourne l'icone associé à la notification.
	 * 
	 * @return L'icone associé à la notification.
	 */
	private WDChaine getIconeString() {
		return new WDChaine(iconeName);
	}

	/**
	 * Retourne la chaine du texte défilant associé à la notification.
	 * 
	 * @return La chaine du texte défilant associé à la notification.
	 */
	private final WDChaine getTickerString() {
		return new WDChaine(notification.tickerText != null ? notification.tickerText.toString() : ""); //$NON-NLS-1$
	}

	/**
	 * Retourne la chaine de la propriété "action clic".
	 * 
	 * @return La chaine de la propriété "action clic".
	 */
	private WDChaine getActionClicString() {
		return new WDChaine(getActionClic());
	}

	/**
	 * Retourne la valeur indiquant si la notification possède un affichage d'une led.
	 * 
	 * @return La valeur indiquant si la notification possède un affichage d'une led.
	 */
	private final WDBooleen isLedDisplay() {
		return new WDBooleen((notification.flags & Notification.FLAG_SHOW_LIGHTS) == Notification.FLAG_SHOW_LIGHTS);
	}

	/**
	 * Retourne la couleur de la Led associée à la notification.
	 * 
	 * @return La couleur de la Led associée à la notification.
	 */
	private WDEntier getLedColor() {
		return new WDEntier(PixelConverter.fromArgb(notification.ledARGB));
	}

	/**
	 * Retourne le son associé à la notification.
	 * 
	 * @return Le son associé à la notification.
	 */
	private final WDChaine getSoundString() {
		if (notification.sound != null)
			return new WDChaine(notification.sound.getPath());
		if ((notification.defaults & Notification.DEFAULT_SOUND) == Notification.DEFAULT_SOUND)
			return new WDChaine(strings[0]);
		return new WDChaine(""); //$NON-NLS-1$
	}

	/**
	 * Modifie le message associé à la notification.
	 * 
	 * @param s
	 *          Le nouveau message associé à la notification.
	 */
	private final void setMessage(String s) {
		message = s;
	}

	/**
	 * Retourne la valeur indiquant si la notification possède un affichage de la vibration.
	 * 
	 * @return La valeur indiquant si la notification possède un affichage de la vibration.
	 */
	private final WDBooleen isVibration() {
		return new WDBooleen((notification.defaults & Notification.DEFAULT_VIBRATE) == Notification.DEFAULT_VIBRATE);

	}

	/**
	 * Modifie la procédure à exécuter lors de l'interaction de l'utilisateur avec la notification.
	 * 
	 * @param action
	 *          La procédure (callback) à exécuter lors de l'interaction de l'utilisateur avec la notification.
	 */

	private void setActionClic(String action) {
		actionClic = action;
	}

	/**
	 * Positionne l'option permettant de savoir s'il faut afficher la vibration associée avec la notification.
	 * 
	 * @param afficheVibration
	 *          <code>true</code> s'il faut afficher la vibration avec la notification, <code>false</code> sinon.
	 */
	private final void setVibration(boolean afficheVibration) {
		if (afficheVibration) {
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		}
		else {
			notification.defaults &= ~Notification.DEFAULT_VIBRATE;
		}
	}

	/**
	 * Positionne l'option permettant de savoir s'il faut afficher la led associée avec la notification.
	 * 
	 * @param afficheLed
	 *          <code>true</code> s'il faut afficher la led avec la notification, <code>false</code> sinon.
	 */
	private final void setLedDisplay(boolean afficheLed) {
		if (afficheLed) {
			// The LED's own colour and timing, not the system's default lights
			notification.defaults &= ~Notification.DEFAULT_LIGHTS;
			notification.flags |= Notification.FLAG_SHOW_LIGHTS;
			notification.ledOnMS = 300;
			notification.ledOffMS = 300;
		}
		else {
			notification.defaults &= ~Notification.DEFAULT_LIGHTS;
			notification.flags = notification.flags & ~Notification.FLAG_SHOW_LIGHTS;
		}
	}

}
