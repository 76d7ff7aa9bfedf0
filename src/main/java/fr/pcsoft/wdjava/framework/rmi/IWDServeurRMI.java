package fr.pcsoft.wdjava.framework.rmi;

import fr.pcsoft.wdjava.api.WDHF.HFRemoteService;
import fr.pcsoft.wdjava.framework.exception.WDDatabaseException;
import fr.pcsoft.wdjava.framework.exception.WDException;

/**
 * Interface 'Remote' exportée par le serveur RMI.
 */
public interface IWDServeurRMI extends WDRemote
{
	/**
	 * Connecte le client.
	 */
	void connection() throws WDDatabaseException ;

	/**
	 * Déconnecte le client.
	 */
	void deconnection() throws WDDatabaseException ;

	/**
	 * Déclare l'objet au niveau RMI.
	 */
	void export() throws WDDatabaseException ;

	/**
	 * Retourne le service HF du serveur.
	 * @return Le service HF associé au serveur.
	 */
	HFRemoteService getHF() throws WDDatabaseException, WDException ;

	/**
	 * Retire la déclaration de l'objet au niveau RMI.
	 */
	void unexport() throws WDDatabaseException ;
}
