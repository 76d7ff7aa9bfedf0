/*
 * Rebuilds WDNotification instances from a Parcel; Android reaches it through
 * WDNotification.CREATOR when an intent extra is read back.
 */
package fr.pcsoft.wdjava.framework.notification;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Le "creator" obligatoire pour l'interface Parcelable
 * 
 */
final class NotificationCreator
		implements Parcelable.Creator<WDNotification>
{
	/**
	 * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
	 */
	@Override
	public WDNotification createFromParcel(Parcel source) {
		// The Parcel constructor reads fields in the same order that writeToParcel wrote them.
		return new WDNotification(source);
	}

	/**
	 * @see android.os.Parcelable.Creator#newArray(int)
	 */
	@Override
	public WDNotification[] newArray(int size) {
		return new WDNotification[size];
	}

}
