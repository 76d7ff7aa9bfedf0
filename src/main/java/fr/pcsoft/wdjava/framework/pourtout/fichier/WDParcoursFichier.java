// FOR EACH over a data file: every record, those whose key equals a value, or those matching a condition.
package fr.pcsoft.wdjava.framework.pourtout.fichier;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.hyperfile.HFColumn;
import fr.pcsoft.wdjava.framework.hyperfile.HFConnectionFacade;
import fr.pcsoft.wdjava.framework.hyperfile.HFRecord;
import fr.pcsoft.wdjava.framework.hyperfile.WDContext;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;

public class WDParcoursFichier implements IWDParcours
{
	private final HFRecord fichier;
	/** The rowids of the records to go through, chosen when the walk starts. */
	private long[] enregistrements;
	private int position = -1;

	private WDParcoursFichier(final HFRecord fichier, final long[] enregistrements)
	{
		this.fichier = fichier;
		this.enregistrements = enregistrements != null ? enregistrements : new long[0];
	}

	private static HFRecord getFichier(final WDObjet fichier)
	{
		final WDContext contexte = WDContext.getInstance();
		contexte.reset();
		return HFConnectionFacade.getSourceDonnees2(contexte, fichier, false);
	}

	/** FOR EACH file WHERE key = value */
	public static IWDParcours pourTout(final WDObjet fichier, final WDObjet rubrique, final WDObjet valeur, final int sens, final boolean hFichier)
	{
		final HFRecord source = getFichier(fichier);
		final HFColumn cle = HFConnectionFacade.getRubrique(WDContext.getInstance(), rubrique, false);
		final String nom = "\"" + cle.getName() + "\"";
		return new WDParcoursFichier(source, source.selectionner(nom + " = ?", new Object[] { cle.convertValue(valeur) }, nom + ", rowid"));
	}

	/** FOR EACH file WHERE condition (the condition's text as the app wrote it) */
	public static IWDParcours pourTout(final WDObjet fichier, final WDObjet rubrique, final String condition, final boolean hFichier)
	{
		final HFRecord source = getFichier(fichier);
		return new WDParcoursFichier(source, source.selectionner(condition, null, "rowid"));
	}

	/** FOR EACH file */
	public static IWDParcours pourTout(final WDObjet fichier, final WDObjet rubrique, final boolean hFichier)
	{
		final HFRecord source = getFichier(fichier);
		return new WDParcoursFichier(source, source.selectionner(null, null, "rowid"));
	}

	/** Makes the next record (still present) the file's current record. */
	@Override
	public boolean testParcours()
	{
		while (++position < enregistrements.length) {
			if (fichier.lireEnregistrement(enregistrements[position])) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void finParcours()
	{
		enregistrements = new long[0];
	}

	@Override
	public WDObjet getVariableParcours()
	{
		return fichier;
	}

	@Override
	public void release()
	{
		finParcours();
	}
}
