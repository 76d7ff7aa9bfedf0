package fr.pcsoft.wdjava.framework.connection;

import fr.pcsoft.wdjava.framework.projet.EcouteurFermeture;

/**
 * Project-close listener.
 * <p>
 * Clears the static {@link NetworkSettings} state when the project closes.
 * </p>
 */
final class ProjectCloseListener implements EcouteurFermeture {

    /** {@inheritDoc} */
    @Override
    public void onFermetureProjet() {
        NetworkSettings.clear();
    }

}
