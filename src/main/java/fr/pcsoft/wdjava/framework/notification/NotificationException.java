package fr.pcsoft.wdjava.framework.notification;

import fr.pcsoft.wdjava.framework.exception.FrameworkException;

public class NotificationException
		extends FrameworkException
{

	/**
	 * Constructeur.
	 * 
	 * @param pMessage
	 *          Le message associé à l'exception
	 */
	public NotificationException(String pMessage) {
		super(pMessage);
	}

	/**
	 * Constructeur.
	 * 
	 * @param pMessage
	 *          Le message associé à l'exception
	 * @param pTechnicalMessage
	 *          Le message technique complémentaire.
	 */
	public NotificationException(String pMessage, String pTechnicalMessage) {
		super(pMessage, pTechnicalMessage);
	}

}
