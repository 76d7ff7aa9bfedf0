/*
 * Base for a tab pane owned by a WDOnglet. It holds the pane's index, caption, state, visibility
 * and image, and hands child controls to the owning tab control. Names are built from the tab's
 * name and the one-based pane index. Reading or writing the pane's value is reported as an error
 * through WDErreurManager, using message keys from CLES_MESSAGES. Subclasses supply setEtat and
 * the way an image is shown, and release drops the pane's links to its tab, caption and image.
 */
package fr.pcsoft.wdjava.framework.ihm;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ihm.image.ImageUtils;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public abstract class AbstractVolet extends ControlBase implements IConteneur {

	protected WDOnglet onglet;
	/**
	 * Stays -1 until setIndice is called, and names add 1 to it, so pane 0 is named with 1.
	 */
	protected int indiceVolet = -1;

	protected String libelle = "";

	protected int etat = 0;
	/**
	 * Set only through setEtatInitial, which copies etat after setEtat has run.
	 */
	protected int etatInitial = 0;

	protected boolean visible = true;
	protected boolean visibleInitial = true;

	protected String image = null;

	/**
	 * Message keys used by index: 0 for the type name, 1 and 2 for the read error, 3 to 5 for the
	 * write error.
	 */
	private static final String[] CLES_MESSAGES = {
			decoder(versCaracteres("")),
			decoder(versCaracteres("")),
			decoder(versCaracteres("")),
			decoder(versCaracteres("")),
			decoder(versCaracteres("")),
			decoder(versCaracteres("")),
	};

	// Décodage des clés de messages : XOR selon la position du caractère
	private static String decoder(char[] p_caracteres) {
		for (int i = 0; i < p_caracteres.length; i++) {
			int cle;
			switch (i % 5) {
				case 0:
					cle = 18;
					break;
				case 1:
					cle = 85;
					break;
				case 2:
					cle = 47;
					break;
				case 3:
					cle = 95;
					break;
				default:
					cle = 36;
					break;
			}
			// The array is overwritten in place, so it holds the result once the loop ends.
			p_caracteres[i] = (char) (cle ^ p_caracteres[i]);
		}
		// intern() makes equal keys share one String instance.
		return new String(p_caracteres).intern();
	}

	private static char[] versCaracteres(String p_sChaine) {
		char[] caracteres = p_sChaine.toCharArray();
		// Only a one-character string gets this extra XOR with 0x24 before decoding.
		if (caracteres.length == 1) {
			caracteres[0] ^= 0x24;
		}
		return caracteres;
	}

	public final String _getLibelle() {
		return libelle;
	}

	@Override
	public void ajouterFils(String p_sNomControle, ChampZR p_ctrlFils) {
		// Children are registered on the owning tab, not on the pane, so setOnglet must have been
		// called first or this throws a NullPointerException.
		onglet.ajouter(p_sNomControle, p_ctrlFils);
	}

	protected abstract void appliquerImageVolet(String p_sImage);

	@Override
	public WDEntier getEtat() {
		return new WDEntier(etat);
	}

	@Override
	public WDEntier getEtatInitial() {
		return new WDEntier(etatInitial);
	}

	@Override
	public WDChaine getImage() {
		return new WDChaine(ImageUtils.getNomImage(image));
	}

	public int getIndiceVolet() {
		return indiceVolet;
	}

	@Override
	public WDChaine getLibelle() {
		return new WDChaine(_getLibelle());
	}

	@Override
	public WDChaine getNom() {
		// With no tab the name is empty; otherwise it is the tab's name followed by indiceVolet +
		// 1, so index 2 gives 3.
		return onglet != null ? new WDChaine(onglet._getNom() + "" + (indiceVolet + 1) + "") : new WDChaine("");
	}

	@Override
	public WDChaine getNomComplet() {
		return onglet != null ? new WDChaine(onglet.getNomComplet().getString() + "" + (indiceVolet + 1) + "") : new WDChaine("");
	}

	@Override
	public String getNomType() {
		return WDMSG.getFormattedString(CLES_MESSAGES[0]);
	}

	public final WDOnglet getOnglet() {
		return onglet;
	}

	@Override
	public WDObjet getValeur() {
		// Reading a pane's value is reported as an error that joins two messages naming the type;
		// null is returned only if control comes back from throwMessage.
		WDErreurManager.throwMessage(WDMSG.getMessageWithArg(CLES_MESSAGES[2], getNomType()) + "\n" + WDMSG.getMessageWithArg(CLES_MESSAGES[1], getNomType()));
		return null;
	}

	@Override
	public WDBooleen getVisible() {
		return new WDBooleen(visible);
	}

	@Override
	public WDBooleen getVisibleInitial() {
		return new WDBooleen(visibleInitial);
	}

	@Override
	public boolean isVoletOnglet() {
		return true;
	}

	@Override
	public void release() {
		super.release();
		// With onglet cleared, getNom and getNomComplet then return an empty name.
		onglet = null;
		libelle = null;
		image = null;
	}

	@Override
	public abstract void setEtat(int p_nEtat);

	@Override
	public void setEtatInitial(int p_nEtat) {
		// setEtat is abstract, so the initial state is read back from etat to match whatever the
		// subclass stored.
		setEtat(p_nEtat);
		etatInitial = etat;
	}

	@Override
	public void setImage(String p_sImage) {
		image = p_sImage;
		// The name is stored before the subclass applies it, so getImage already returns the new
		// image while appliquerImageVolet runs.
		appliquerImageVolet(p_sImage);
	}

	protected void setImage(String p_nomImage, int p_iApplicationCouleur) {
		// The colour-application argument is ignored.
		setImage(p_nomImage);
	}

	@Override
	public void setIndice(int p_nNumeroColonne) {
		// The parameter is named for a column, but the value is the pane index used by getNom.
		indiceVolet = p_nNumeroColonne;
	}

	@Override
	public void setLibelle(String p_sLibelle) {
		libelle = p_sLibelle;
	}

	public void setOnglet(WDOnglet p_ctrlOnglet) {
		onglet = p_ctrlOnglet;
	}

	/**
	 * Writing is refused with one error made of the type message, a message naming the pane and
	 * its type, and a plain message.
	 */
	@Override
	public void setValeur(WDObjet p_oValeurSource) {
		// On doit afficher deux messages.
		WDErreurManager.throwMessage(WDMSG.getMessageWithArg(CLES_MESSAGES[5], getNomType()) + "\n" + //
				WDMSG.getMessageWithTwoArgsAlt(CLES_MESSAGES[4], _getNom(), getNomType()) + //
				" " + WDMSG.getPlainMessage(CLES_MESSAGES[3]));
	}

	@Override
	public void setVisibleInitial(boolean p_bActif) {
		// Sets both the current and the initial visibility.
		visible = p_bActif;
		visibleInitial = p_bActif;
	}

}
