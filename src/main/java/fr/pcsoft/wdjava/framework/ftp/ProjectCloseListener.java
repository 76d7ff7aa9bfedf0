// Project-close listener: disconnects the FTP sessions still open.
package fr.pcsoft.wdjava.framework.ftp;

import fr.pcsoft.wdjava.framework.projet.EcouteurFermeture;

final class ProjectCloseListener implements EcouteurFermeture {

	@Override
	public void onFermetureProjet() {

		SessionManager.closeAll();
	}
}
