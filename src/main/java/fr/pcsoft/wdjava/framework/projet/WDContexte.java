package fr.pcsoft.wdjava.framework.projet;

import fr.pcsoft.wdjava.framework.Executable;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.NonFatalErrorHandler;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDErreurNonFatale;
import fr.pcsoft.wdjava.framework.liberation.IReleasable;
import fr.pcsoft.wdjava.framework.ihm.ControlBase;
import fr.pcsoft.wdjava.framework.ihm.WDFenetreBase;
import fr.pcsoft.wdjava.framework.thread.WDThreadContexte;
import fr.pcsoft.wdjava.framework.poo.WDReflectionHelper;
import fr.pcsoft.wdjava.framework.pourtout.IWDParcours;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Classe interne au runtime.<br/>
 * Classe de gestion du contexte d'execution.<br/>
 * Cette classe ne doit jamais être directement instanciée dans une application.
 */
public class WDContexte implements IReleasable
{

	// Clefs pour les libéllés
	private static final String[] cles = {
	/* 00 */		dechiffrer( versCaracteres( "" ) ),
	/* 01 */		dechiffrer( versCaracteres( "" ) ),
	/* 02 */		dechiffrer( versCaracteres( "" ) ),
	/* 03 */		dechiffrer( versCaracteres( "" ) ),
	/* 04 */		dechiffrer( versCaracteres( "" ) ),
	/* 05 */		dechiffrer( versCaracteres( "" ) ),
	/* 06 */		dechiffrer( versCaracteres( "" ) ),
	/* 07 */		dechiffrer( versCaracteres( "" ) ),
	/* 08 */		dechiffrer( versCaracteres( "" ) ),
	/* 09 */		dechiffrer( versCaracteres( "" ) ),
	/* 10 */		dechiffrer( versCaracteres( "" ) ),
	/* 11 */		dechiffrer( versCaracteres( "" ) ),
	/* 12 */		dechiffrer( versCaracteres( "" ) ),
	/* 13 */		dechiffrer( versCaracteres( "" ) ),
	/* 14 */		dechiffrer( versCaracteres( "" ) ),
	/* 15 */		dechiffrer( versCaracteres( "" ) ),
	/* 16 */		dechiffrer( versCaracteres( "" ) ),
	/* 17 */		dechiffrer( versCaracteres( "" ) ),
	/* 18 */		dechiffrer( versCaracteres( "" ) ),
	/* 19 */		dechiffrer( versCaracteres( "" ) ),
	/* 20 */		dechiffrer( versCaracteres( "" ) ),
	/* 21 */		dechiffrer( versCaracteres( "" ) ),
	/* 22 */		dechiffrer( versCaracteres( "" ) ),
	/* 23 */		dechiffrer( versCaracteres( "" ) ),
	/* 24 */		dechiffrer( versCaracteres( "" ) ),
	/* 25 */		dechiffrer( versCaracteres( "" ) ),
	/* 26 */		dechiffrer( versCaracteres( "" ) ),
	/* 27 */		dechiffrer( versCaracteres( "" ) ),
	/* 28 */		dechiffrer( versCaracteres( "" ) ),
	/* 29 */		dechiffrer( versCaracteres( "" ) ),
	/* 30 */		dechiffrer( versCaracteres( "" ) ),
	/* 31 */		dechiffrer( versCaracteres( "" ) ),
	/* 32 */		dechiffrer( versCaracteres( "" ) ),
	/* 33 */		dechiffrer( versCaracteres( "" ) ),
	/* 34 */		dechiffrer( versCaracteres( "" ) ),
	/* 35 */		dechiffrer( versCaracteres( "" ) ),
	/* 36 */		dechiffrer( versCaracteres( "" ) ),
	/* 37 */		dechiffrer( versCaracteres( "" ) ),
	/* 38 */		dechiffrer( versCaracteres( "" ) ),
	/* 39 */		dechiffrer( versCaracteres( "" ) ),
	/* 40 */		dechiffrer( versCaracteres( "" ) ),
	/* 41 */		dechiffrer( versCaracteres( "" ) ),
	/* 42 */		dechiffrer( versCaracteres( "" ) ),
	/* 43 */		dechiffrer( versCaracteres( "" ) ),
	/* 44 */		dechiffrer( versCaracteres( "" ) ),
	/* 45 */		dechiffrer( versCaracteres( "" ) ),
	/* 46 */		dechiffrer( versCaracteres( "" ) ),
	/* 47 */		dechiffrer( versCaracteres( "" ) ),
	/* 48 */		dechiffrer( versCaracteres( "" ) ),
	/* 49 */		dechiffrer( versCaracteres( "" ) ),
	/* 50 */		dechiffrer( versCaracteres( "" ) ),
	/* 51 */		dechiffrer( versCaracteres( "" ) ) };

	private static final int MODE_ERREUR    = 1;
	private static final int MODE_PARCOURS  = 3;
	private static final int MODE_TRAITEMENT= 4;
	private static final int MODE_ARRET     = 6;
	private static final int MODE_SORTIE    = 5;

	private static final int          MODE_ATTENTE    = 2;

	/**
	 * Mode Aucun : Aucune gestion d'erreur n'est activé.
	 */
	private static final int MODE_AUCUN      = 0;

	/**
	 * Tableau d'objets de type PCode contenant les informations sur
	 * l'ensemble des pcodes en cours d'execution.
	 */
	private LinkedList              pcodes           = new LinkedList();

	/**
	 * Pile des parcours en cours.
	 */
	private LinkedList              parcours         = null;

	/**
	 * Indique si une action est en attente ou non à la fin des pcodes.
	 */
	private volatile boolean        execEnAttente    = false;

	/**
	 * Indique si une demande d'arret a été programmé en attente de la fin du
	 * pcode en cours.
	 */
	private volatile boolean        arretDemande     = false;

	/**
	 * Identifiant du message WL de la fonction en cours d'exécution.
	 */

	private String idFonctionWL = "";

	/**
	 * Indique si la fonction est HF ou non.
	 */
	private boolean fonctionHF;

	/**
	 * Dernière erreur non fatale notifiée.
	 */
	private WDErreurNonFatale       derniereErreur   = null;

	/**
	 * Indique si une erreur a été détectée pour le pcode en cours.
	 */
	private boolean erreurDetectee = false;


	/**
	 * Indique si l'appel des pcodes est actif.
	 */
	private boolean appelPCodeActif = true;

	/**
	 * Retourne l'objet associé au PCode, ou à défaut celui du premier PCode
	 * suivant dans la pile qui en porte un.
	 *
	 * @param pc
	 * @param index
	 * @return
	 */
	private ControlBase getObjetPCode(final PCode pc, int index)
	{
		ControlBase objet = pc.objet;
		if(objet == null) {
			//Si on a pas l'objet sur le code, on remonte les parents
			int index2 = index + 1;
			final int nbCodes = pcodes.size();
			while (objet == null && index2 < nbCodes) {
				final PCode pc2 = (PCode) pcodes.get(index2);
				objet = pc2.objet;
				index2++;
			}
		}
		return objet;
	}

	/**
	 * Retourne le libellé du PCode.
	 *
	 * @param pc
	 * @param oeFenetre
	 * @return
	 */
	private String getLibellePCode(final PCode pc, ControlBase oeFenetre)
	{
		final String nomProjet = oeFenetre!=null?oeFenetre.getNomComplet().getString():WDProjet.getInstance().getNom();

		String ret = "";
		// Types de PCode
		switch (pc.type) {
			case 2:
				ret = WDMSG.getMessageWithArgAlt(cles[14], nomProjet);
				break;

			case 3:
				ret = WDMSG.getMessageWithArgAlt(cles[47], nomProjet);
				break;

			case 5:
			case 13:
				ret = WDMSG.getMessageWithArgAlt(cles[28], nomProjet);
				break;

			case 9:
				ret = WDMSG.getMessageWithArgAlt(cles[32], WDReflectionHelper.stripTypePrefix(pc.nom));
				break;

			case 10:
				ret = WDMSG.getMessageWithArgAlt(cles[50], WDReflectionHelper.stripTypePrefix(pc.nom));
				break;

			case 11:
				ret = WDMSG.getMessageWithArgAlt(cles[21], nomProjet);
				break;

			case 12:
				ret = WDMSG.getMessageWithArgAlt(cles[39], nomProjet);
				break;

			case 14:
				ret = WDMSG.getMessageWithArgAlt(cles[1], nomProjet);
				break;

			case 15:
				ret = WDMSG.getMessageWithArgAlt(cles[10], nomProjet);
				break;

			case 16:
				ret = WDMSG.getMessageWithArgAlt(cles[46], nomProjet);
				break;

			case 17:
				ret = WDMSG.getMessageWithArgAlt(cles[19], nomProjet);
				break;

			case 18:
				ret = WDMSG.getMessageWithArgAlt(cles[41], nomProjet);
				break;

			case 19:
				ret = WDMSG.getMessageWithArgAlt(cles[16], nomProjet);
				break;

			case 20:
				ret = WDMSG.getMessageWithArgAlt(cles[7], nomProjet);
				break;

			case 21:
				ret = WDMSG.getMessageWithArgAlt(cles[38], nomProjet);
				break;

			case 26:
				ret = WDMSG.getMessageWithArgAlt(cles[15], nomProjet);
				break;

			case 27:
				ret = WDMSG.getMessageWithArgAlt(cles[42], nomProjet);
				break;

			case 30:
				ret = WDMSG.getMessageWithArgAlt(cles[24], nomProjet);
				break;

			case 31:
				ret = WDMSG.getMessageWithArgAlt(cles[12], nomProjet);
				break;

			case 32:
				ret = WDMSG.getMessageWithArgAlt(cles[44], nomProjet);
				break;

			case 33:
				ret = WDMSG.getMessageWithArgAlt(cles[26], nomProjet);
				break;

			case 35:
				ret = WDMSG.getMessageWithArgAlt(cles[30], nomProjet);
				break;

			case 36:
				ret = WDMSG.getMessageWithArgAlt(cles[25], nomProjet);
				break;

			case 116:
				ret = WDMSG.getMessageWithArgAlt(cles[48], nomProjet);
				break;

			case 117:
				ret = WDMSG.getMessageWithArgAlt(cles[17], nomProjet);
				break;

			case 118:
				ret = WDMSG.getMessageWithArgAlt(cles[29], nomProjet);
				break;

			case 120:
				ret = WDMSG.getMessageWithArgAlt(cles[35], nomProjet);
				break;

			case 124:
				ret = WDMSG.getMessageWithArgAlt(cles[4], nomProjet);
				break;

			case 1101:
				ret = WDMSG.getMessageWithArgAlt(cles[27], nomProjet);
				break;

			case 1102:
				ret = WDMSG.getMessageWithArgAlt(cles[31], nomProjet);
				break;

			case 1103:
				ret = WDMSG.getMessageWithArgAlt(cles[5], nomProjet);
				break;

			case 1104:
				ret = WDMSG.getMessageWithArgAlt(cles[20], nomProjet);
				break;

			case 1105:
				ret = WDMSG.getMessageWithArgAlt(cles[22], nomProjet);
				break;

			case 1106:
				ret = WDMSG.getMessageWithArgAlt(cles[34], nomProjet);
				break;

			case 1107:
				ret = WDMSG.getMessageWithArgAlt(cles[13], nomProjet);
				break;

			case 1108:
				ret = WDMSG.getMessageWithArgAlt(cles[49], nomProjet);
				break;

			case 1109:
				ret = WDMSG.getMessageWithArgAlt(cles[8], nomProjet);
				break;

			case 1110:
				ret = WDMSG.getMessageWithArgAlt(cles[6], nomProjet);
				break;

			case 1111:
				ret = WDMSG.getMessageWithArgAlt(cles[36], nomProjet);
				break;

			case 1112:
				ret = WDMSG.getMessageWithArgAlt(cles[40], nomProjet);
				break;

			case 1114:
				ret = WDMSG.getMessageWithArgAlt(cles[37], nomProjet);
				break;

			case 1115:
				ret = WDMSG.getMessageWithArgAlt(cles[11], nomProjet);
				break;

			case 1116:
				ret = WDMSG.getMessageWithArgAlt(cles[45], nomProjet);
				break;

			case 1117:
				ret = WDMSG.getMessageWithArgAlt(cles[43], nomProjet);
				break;

			case 1118:
				ret = WDMSG.getMessageWithArgAlt(cles[23], nomProjet);
				break;

			case 1119:
				ret = WDMSG.getMessageWithArgAlt(cles[33], WDReflectionHelper.stripTypePrefix(pc.nom));
				break;

			case 1120:
				ret = WDMSG.getMessageWithArgAlt(cles[9], WDReflectionHelper.stripTypePrefix(pc.nom));
				break;

			case 1121:
				ret = WDMSG.getMessageWithArgAlt(cles[18], WDReflectionHelper.stripTypePrefix(pc.nom));
				break;
		}

		return ret;
	}

	/**
	 * Méthode permettant d'attendre la fin d'un thread dont on a demandé l'arret.
	 */
	private final void attendreArret()
	{
		if (execEnAttente) {
			if (arretDemande) {
				// On teste l'arret de ce thread.
				arreterThread(null);
			}
			// On considere que l'attente c'est terminé.
			execEnAttente = false;
		}
	}

	/**
	 * Méthode permettant de controler l'arret d'un thread.
	 *
	 * @param thread
	 *            Thread à arreter.
	 */
	private final void arreterThread(final Thread thread)
	{
		final Thread t = thread == null ? Thread.currentThread() : thread;
		if (!(t instanceof WDThreadContexte)) {
			// Le thread n'est pas géré par le framework, on provoque l'arret de l'application.
			final WDProjet wdProjet = WDProjet.getInstance();
			wdProjet.terminerApplication();
		}
		else {
			if (Thread.currentThread() == t) {
				throw new ThreadDeath();
			}
		}
	}

	/**
	 * Méthode permettant d'être averti d'un attente de thread à la fin de
	 * l'exécution du pcode en cours.
	 */
	private final void activerAttente()
	{
		execEnAttente = true;
	}

	/**
	 * Accesseur maFenetre. Renvoie la fenêtre en cours d'exécution.
	 *
	 * @return une instance de Fenêtre.
	 */
	public static ControlBase getMaFenetre()
	{
		return (ControlBase) WDAppelContexte.getContexte().getFenetreEnCours();
	}

	/**
	 * Accesseur maSource. Renvoie l'objet source en cours d'exécution.
	 *
	 * @return une instance de WDObjet.
	 */
	public static WDObjet getMaSource()
	{
		return WDAppelContexte.getContexte().getSourceEnCours();
	}

	/**
	 * Accesseur moiMeme. Renvoie l'objet courant en cours d'exécution (c'est à
	 * dire ce qui a provoqué l'action en cours).
	 *
	 * @return une instance de Objet.
	 */
	public static ControlBase getMoiMeme()
	{
		return WDAppelContexte.getContexte().getObjetEnCours();
	}

	/**
	 * Accesseur monParent. Renvoie l'objet parent proche de moiMeme.
	 *
	 * @return une instance de Objet.
	 */
	public static ControlBase getMonParent()
	{
		return WDAppelContexte.getContexte().getParentEnCours();
	}

	/**
	 * Permet d'obtenir une String chiffrée retransformée.
	 *
	 * @param chCar
	 * @return
	 */
	private static String dechiffrer(final char[] chCar)
	{
		final int nbCar = chCar.length;
		for (int i = 0; nbCar > i; i++) {
			final char ch = chCar[i];
			int a = 0;
			switch (i % 5) {
				case 0:
					a = 0x73;
					break;
				case 1:
					a = 0x43;
					break;
				case 2:
					a = 0x38;
					break;
				case 3:
					a = 0x3F;
					break;
				case 4:
					a = 0x37;
					break;
			}

			chCar[i] = (char) (ch ^ a);
		}
		return new String(chCar).intern();
	}

	/**
	 * Permet d'obtenir le tableau de char d'une chaine.
	 *
	 * @param str
	 * @return
	 */
	private static char[] versCaracteres(final String str)
	{
		final char[] ch = str.toCharArray();
		// Masque supplémentaire pour les chaînes d'un seul caractère.
		if (ch.length == 1) {
			ch[0] ^= 0x37;
		}
		return ch;
	}

	/**
	 * Permet d'activer la gestion automatique d'erreur non fatale pour le
	 * pcode en cours.
	 *
	 * @param erreurNonFatale
	 * @param object
	 *
	 * @throws WDErreurNonFatale
	 */
	public void activerGestionAutoErreurNonFatale(final int erreurNonFatale, final Object object)
		throws WDErreurNonFatale
	{
		if (!pcodes.isEmpty()) {
			final PCode pcode = (PCode) pcodes.getFirst();
			pcode.gestionErreur = new GestionErreurAutoPCode(this, erreurNonFatale, object, pcode);
		}
	}

	/**
	 * Methode permettant de déclencher l'arret d'un thread.
	 *
	 * @param timeout
	 *            timeout en millisecondes, négatif pour une attente sans limite.
	 * @param thread
	 * @return true si le thread s'est terminé dans le délai.
	 */
	public final boolean demanderArretThread(final int timeout, final Thread thread)
	{
		boolean ret = false;

		arretDemande = true;

		// On regarde si on est en mode attente.
		if (execEnAttente) {
			final long t_debut = System.currentTimeMillis();
			try {
				if (timeout < 0) {
					thread.join();
				}
				else {
					thread.join(timeout);
				}
			}
			catch (final InterruptedException ex) {
				return ret;
			}

			if (timeout > 0) {
				final long val = System.currentTimeMillis() - t_debut;
				if (val >= timeout) {
					return ret;
				}
			}
			ret = true;
		}
		return ret;
	}

	/**
	 * Méthode permettant de dépiler un ensemble de source d'enregistrement.
	 *
	 * @return l'enregistrement à dépiler.
	 */
	public IWDParcours depileParcours()
	{
		return parcours == null || parcours.isEmpty()?null:(IWDParcours) parcours.removeFirst();
	}

	public final void desactiverAppelPCodes()
	{
		appelPCodeActif = false;
	}

	/**
	 * @param parcours
	 */
	public void empileParcours(final IWDParcours parcours)
	{
		if (this.parcours == null) {
			this.parcours = new LinkedList();
		}
		this.parcours.addFirst(parcours);
	}

	/**
	 * Enregistre une action à exécuter à la fin du pcode courant.
	 *
	 * @param action
	 *            Action à exécuter en fin de pcode.
	 */
	public void enregistrerActionFinPCode(final Executable action)
	{
		if (!pcodes.isEmpty()) {
			final PCode pcode = (PCode) pcodes.getFirst();
			pcode.actionFin = action;
		}
	}

	/**
	 * @param erreur
	 * @param niveau
	 */
	public void executerTraitementErreurNonFatale(final WDErreurNonFatale erreur, final int niveau)
	{
		// On teste si l'erreur peut etre traitée par le niveau donnée.
		if (niveau < pcodes.size()) {
			final PCode pcode = (PCode) pcodes.get(niveau);

			if (pcode.gestionErreur != null) {
				if (pcode.gestionErreur.getLevel() != 5
					&& pcode.gestionErreur.getLevel() != 6) {
					// On active le handler de gestion d'erreur courant.
					pcode.gestionErreur.handleError(erreur);
				}
				else {
					try {
						erreur.setNiveauPile(niveau);
						pcode.gestionErreur.handleError(erreur);
					}
					catch (final WDErreurNonFatale ex) {
						// Erreur propagée par le gestionnaire : on essaie le niveau suivant.
						if (niveau + 1 < pcodes.size()) {
							executerTraitementErreurNonFatale(erreur, niveau + 1);
						}
					}

					if (niveau == 0) {
						throw erreur;
					}
				}
			}
		}
	}

	/**
	 * Indique que la fonction en cours se termine.
	 */
	public void finExecFoncWL()
	{
		idFonctionWL = "";
		fonctionHF   = false;
		attendreArret();
	}

	/**
	 * Indique que le PCode en cours se termine.
	 */
	public void finPCode()
	{
		if (!pcodes.isEmpty()) {
			final PCode pcode = (PCode) pcodes.removeFirst();

			if (pcode.actionFin != null) {
				pcode.actionFin.execute();
			}

			pcode.release();
		}
	}

	/**
	 * Accesseur derniereErreurNonFatale retourne la dernière erreur non fatale.
	 * Cette méthode est utilisée en interne. La dernière erreur peut
	 * être traitée ou non.
	 *
	 * @return Renvoie derniereErreurNonFatale.
	 */
	public final WDErreurNonFatale getDerniereErreurNonFatale()
	{
		return derniereErreur;
	}

	/**
	 * Renvoie la fenêtre en cours d'exécution.
	 *
	 * @return Une fenêtre.
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	public <T extends WDFenetreBase>  T getFenetreEnCours()
	{
		final ControlBase objet = getObjetEnCours();
		return objet==null?null:objet.isFenetre()?(T)objet:(T) objet.getFenetreMere();
	}

	/**
	 * Accesseur d'idFonctionWLEnCours.
	 *
	 * @return Renvoie idFonctionWLEnCours.
	 */
	public final String getIdFonctionWLEnCours()
	{
		return idFonctionWL;
	}

	/**
	 * @return
	 */
	public WDObjet getInstanceEnCours()
	{
		if (!pcodes.isEmpty()) {
			final PCode pcode = (PCode) pcodes.getFirst();
			// On verifie que l'on est sur une classe
			if (pcode instanceof PCodeClasse) {
				final PCodeClasse pcodeClasse = (PCodeClasse) pcode;
				return PCodeClasse.getInstance(pcodeClasse);
			}
		}
		// Pas en classe
		return null;
	}

	/**
	 * Retourne le dernier PCode lancé.
	 *
	 * @return
	 */
	public PCode getLastPCode()
	{
		return !pcodes.isEmpty()?(PCode) pcodes.getFirst():null;
	}

	/**
	 * @return
	 */
	public IWDParcours getLastParcours()
	{
		if (parcours != null && !parcours.isEmpty()) {
			return (IWDParcours) parcours.getFirst();
		}
		return null;
	}

	/**
	 * @return
	 */
	public String getNomClasseWLEnCours()
	{
		if (!pcodes.isEmpty()) {
			final PCode pcode = (PCode) pcodes.getFirst();
			// On verifie que l'on est sur une classe
			if (pcode instanceof PCodeClasse) {
				final PCodeClasse pcodeClasse = (PCodeClasse) pcode;
				return PCodeClasse.getNom(pcodeClasse);
			}
		}
		return "";
	}

	/**
	 * @return
	 */
	public String getNomFonctionWLEnCours()
	{
		return !idFonctionWL.equals("")?WDMSG.getRawMessage(idFonctionWL):"";
	}

	/**
	 * Retourne le PCode en cours (traitement de l'objet le plus interne).
	 *
	 * @return Le libellé du PCode en cours.
	 */
	public String getNomLastPCode()
	{
		final PCode lastPCode = getLastPCode();
		if (lastPCode != null) {
			return getLibellePCode(lastPCode, getObjetEnCours());
		}
		else {
			return WDMSG.getMessageWithArgAlt(cles[1], WDProjet.getInstance().getNom());
		}
	}

	/**
	 * Retourne le nom du PCode à la position pos dans la pile des PCode en
	 * cours.
	 *
	 * @param niveau
	 *            Position du PCode dans la pile.
	 * @return Le libellé du PCode.
	 */
	public String getNomPCode(final int niveau)
	{
		final int index = Math.max(0, niveau);
		if (index < pcodes.size()) {
			final PCode pc = (PCode) pcodes.get(index);
			return getLibellePCode(pc, getObjetPCode(pc, index));
		}
		else {
			return "";
		}
	}

	/**
	 * @param niveau
	 * @return
	 */
	public String getNomPCodeElement(final int niveau)
	{
		final int index = Math.max(0, niveau);
		if (index < pcodes.size()) {
			final PCode pc = (PCode) pcodes.get(index);

			switch (pc.type) {
				case 9:
				case 10:
					return WDReflectionHelper.stripTypePrefix(pc.nom);
				case 1119:
					return WDReflectionHelper.stripTypePrefix(pc.nom);
				case 1120:
					return pc.nom+""+WDMSG.getMessage(cles[3]);
				case 1121:
					return pc.nom+""+WDMSG.getMessage(cles[2]);
			}
			final ControlBase objet = getObjetPCode(pc, index);

			return objet!=null?objet.getNomComplet().getString():WDProjet.getInstance().getNom();
		}
		else {
			return "";
		}
	}

	/**
	 * Retourne l'objet sur lequel est effectué le traitement.
	 *
	 * @return Un objet
	 */
	public ControlBase getObjetEnCours()
	{
		return !pcodes.isEmpty()?getObjetPCode((PCode) pcodes.getFirst(),0):null;
	}

	/**
	 * Retourne le parent de l'objet courant.
	 *
	 * @return Le parent de l'objet en cours.
	 */
	public ControlBase getParentEnCours()
	{
		final ControlBase objet = getObjetEnCours();
		if (objet == null) {
			WDErreurManager.throwMessage(WDMSG.getPlainMessage(cles[0]));
		}
		return objet.getMonParent();
	}

	/**
	 * Retourne la pile des appels de PCode.
	 *
	 * @return Une chaine décrivant la pile des appels de PCode.
	 */
	public String getPileAppel()
	{
		final StringBuffer ret = new StringBuffer();
		final int nbPCodes = pcodes.size();
		for (int i = 0; i < nbPCodes; i++) {
			if (i>0) {
				ret.append(cles[51]);
			}
			ret.append(getNomPCode(i));
		}
		return ret.toString();
	}

	/**
	 * Retourne l'objet à l'origine de l'action en cours.<br>
	 *
	 * @return Un objet.
	 */
	public WDObjet getSourceEnCours()
	{
		final ControlBase objet = getObjetEnCours();
		if (objet == null) {
			WDErreurManager.throwMessage(WDMSG.getPlainMessage(cles[0]));
		}
		return objet.getMaSource();
	}

	/**
	 * Permet d'obtenir la taille de la stack des PCodes.
	 *
	 * @return
	 */
	public int getTaillePileAppel()
	{
		return pcodes.size();
	}

	/**
	 * Code à exécuter à chaque appel de pcode.<br>
	 * Cette fonction colle un PCode sur la pile des PCodes.
	 *
	 * @param type
	 *            Type du PCode.
	 * @param objet
	 *            Objet associé au PCode.
	 */
	public void initPCode(final int type, final ControlBase objet)
	{
		final PCode pc = new PCode(type, objet);
		pcodes.addFirst(pc);
	}

	/**
	 * Insere un PCode à la pile dans le cas de l'execution du constructeur de
	 * classe.
	 *
	 * @param nomClasse
	 *            Nom de la classe.
	 * @param instance
	 *            Instance de la classe.
	 */
	public void initPCodeExecConstructeurClasse(final String nomClasse,
		final WDObjet instance)
	{
		final PCodeClasse pc = new PCodeClasse(1120, null);
		pc.nom = nomClasse;
		PCodeClasse.setInstance(pc, instance);
		PCodeClasse.setNom(pc, nomClasse);
		pcodes.addFirst(pc);
	}

	/**
	 * Insere un PCode à la pile dans le cas de l'execution du destructeur de
	 * classe.
	 *
	 * @param nomClasse
	 *            Nom de la classe.
	 * @param instance
	 *            Instance de la classe.
	 */
	public void initPCodeExecDestructeurClasse(final String nomClasse,
		final WDObjet instance)
	{
		final PCodeClasse pc = new PCodeClasse(1121, null);
		pc.nom = nomClasse;
		PCodeClasse.setInstance(pc, instance);
		PCodeClasse.setNom(pc,nomClasse);
		pcodes.addFirst(pc);
	}

	/**
	 * Insere un PCode à la pile dans le cas de l'execution d'une méthode de
	 * classe.
	 *
	 * @param nomClasse
	 *            Nom de la classe.
	 * @param instance
	 *            Instance de la classe.
	 * @param nomMethode
	 *            Nom de la méthode de classe à exécuter.
	 */
	public void initPCodeExecMethodeClasse(final String nomClasse,
		final WDObjet instance, final String nomMethode)
	{
		if (arretDemande) {
			// On provoque si besoin l'arret.
			arreterThread(null);
		}

		final PCodeClasse pc = new PCodeClasse(1119, null);
		pc.nom = nomClasse;
		PCodeClasse.setInstance(pc, instance);
		PCodeClasse.setNom(pc, nomMethode);
		pcodes.addFirst(pc);
	}

	/**
	 * Insere un PCode à la pile dans le cas de l'execution d'une procédure
	 * globale.
	 *
	 * @param nomProcedure
	 *            Nom de la procedure à executer.
	 */
	public void initPCodeExecProcGlobale(final String nomProcedure)
	{
		if (arretDemande) {
			// On provoque si besoin l'arret.
			arreterThread(null);
		}
		final PCode pc = new PCode(9, null);
		pc.nom = nomProcedure;
		pcodes.addFirst(pc);
	}

	/**
	 * Insere un PCode à la pile dans le cas de l'execution d'une procédure
	 * locale.
	 *
	 * @param nomProcedure
	 *            Nom de la procedure à executer.
	 * @param fenetre
	 *            Fenetre contenant la procédure.
	 */
	public void initPCodeExecProcLocale(final String nomProcedure,
												final ControlBase fenetre)
	{
		if (arretDemande) {
			// On provoque si besoin l'arret.
			arreterThread(null);
		}
		final PCode pc = new PCode(10, fenetre);
		pc.nom = nomProcedure;
		pcodes.addFirst(pc);
	}

	public final boolean isAppelPCodeActif()
	{
		return appelPCodeActif;
	}

	/**
	 * Permet de detecter une erreur d'execution.
	 *
	 * @param reinit
	 *            indique si on doit réinitialiser l'indicateur d'erreur.
	 * @return Retourne true si une erreur a été détectée en période d'execution
	 *         du pcode en cours, false sinon.<br>
	 */
	public final boolean isErreurDetectee(boolean reinit)
	{
		final boolean ret = erreurDetectee;
		if (reinit) {
			erreurDetectee = false;
		}
		return ret;
	}

	/**
	 * Méthode permettant de vérifier que l'on est sur le PCode donné.
	 *
	 * @param type
	 *            Type du PCode.
	 * @param objet
	 *            Objet associé au PCode.
	 *
	 * @return true si le PCode correspond au type demandé.
	 */
	public boolean isExecPCode(final int type, final ControlBase objet)
	{
		if (!pcodes.isEmpty()) {
			final PCode pc = (PCode) pcodes.getFirst();
			return pc.type == type && pc.objet == objet;
		}
		return false;
	}

	public boolean isExecPCodeInitProjet()
	{
		// Si les PCodes sont vide, cela veut dire que l'on est dans le PCode d'initialisation du projet.
		return pcodes.isEmpty();
	}


	/**
	 * Indique si la fonction en cours est une fonction HF.
	 *
	 * @return Renvoie fonctionHF.
	 */
	public final boolean isFonctionHFEnCours()
	{
		return fonctionHF;
	}

	/**
	 * Indique si on est en train d'executer une fonction WL.
	 *
	 * @return true si une fonction WL est en cours.
	 */
	public final boolean isFonctionWLEnCours()
	{
		return !idFonctionWL.equals("");
	}

	/**
	 * Teste si un PCode est en cours d'exécution.
	 *
	 * @param type
	 *            Type de PCode recherché.
	 * @param o
	 *            Objet sur lequel s'execute le PCode recherché.
	 * @return Renvoie true si le type de PCode indiqué est en cours
	 *         d'execution.
	 */
	public final boolean isPCodeEnCours(final int type, final ControlBase o)
	{
		if (!pcodes.isEmpty()) {
			boolean trouve = false;
			final int nbPCodes = pcodes.size();
			for (int i = 0; i < nbPCodes && !trouve; i++) {
				final PCode pcode = (PCode) pcodes.get(i);
				trouve = pcode.type == type && (o == null || pcode.objet == o);
			}

			return trouve;
		}

		return false;
	}

	/**
	 * Notifie la derniere erreur rencontrée.
	 *
	 * @param derniereErreurNonFatale
	 *            derniere erreur rencontrée.
	 */
	public final void notifErreurNonFatale(final WDErreurNonFatale derniereErreurNonFatale)
	{
		derniereErreur = derniereErreurNonFatale;
		erreurDetectee = true;
	}

	/**
	 * Notifie le début de l'execution d'une fonction WL.
	 *
	 * @param idFonction
	 *            Nom de la fonction.
	 * @param execJavaThread
	 *            indique s'il faut activer l'attente de fin d'exécution.
	 * @param fonctionHF
	 *            indique si c'est une fonction HF ou non.
	 */
	public void notifExecFoncWL(final String idFonction,
								final boolean execJavaThread,
								final boolean fonctionHF)
	{
		if (arretDemande) {
			// On provoque si besoin l'arret.
			arreterThread(null);
		}
		idFonctionWL = idFonction;
		erreurDetectee = false;
		this.fonctionHF = fonctionHF;

		// On controle l'activation du controle d'arret.
		if (execJavaThread) {
			activerAttente();
		}
	}

	/**
	 * Permet de liberer les ressources.
	 */
	@Override
	public void release()
	{
		if (pcodes != null) {
			for (final Iterator iterator = pcodes.iterator(); iterator.hasNext();) {
				final PCode pcode = (PCode) iterator.next();

				pcode.release();
			}

			pcodes.clear();
			pcodes = null;
		}

		if (parcours != null) {
			for (final Iterator iterator = parcours.iterator(); iterator.hasNext();) {
				final IWDParcours parcours1 = (IWDParcours) iterator.next();
				if (parcours1 != null) {
					parcours1.release();
				}
			}
			parcours.clear();
			parcours = null;
		}
		derniereErreur = null;
	}

	/**
	 * Classe PCode. On stocke les PCode dans une pile afin de pouvoir
	 * déterminer le pcode en cours ainsi que l'objet à l'origine de l'action en
	 * cours.
	 */
	public static class PCode
	{

		/**
		 * Séparateur utilisé par toString.
		 */
		private final static String separateur    = dechiffrer( versCaracteres( "" ) );

		/**
		 * Type du pcode associé.
		 */
		int                           type           = 14;

		/**
		 * Objet à associé au pcode en cours.
		 */
		ControlBase   objet          = null;

		/**
		 * Nom associé au pcode en cours (procédure par exemple).
		 */
		String                        nom            = null;

		/**
		 * Gestion automatique de l'erreur en plus de la gestion par défaut.
		 */
		NonFatalErrorHandler gestionErreur  = null;

		/**
		 * Executable à exécuter à la fin du pcode en cours.
		 */
		Executable                    actionFin      = null;

		/**
		 * @param type
		 * @param objet
		 */
		public PCode(final int type, final ControlBase objet) {
			this.type = type;
			this.objet = objet;
		}

		/**
		 * Permet d'obtenir une String chiffrée retransformée.
		 *
		 * @param chCar
		 * @return
		 */
		private static String dechiffrer(final char[] chCar)
		{
			final int nbCar = chCar.length;
			for (int i = 0; nbCar > i; i++) {
				final char ch = chCar[i];
				int a = 0;
				switch (i % 5) {
					case 0:
						a = 0x01;
						break;
					case 1:
						a = 0x28;
						break;
					case 2:
						a = 0x25;
						break;
					case 3:
						a = 0x47;
						break;
					case 4:
						a = 0x7D;
						break;
				}

				chCar[i] = (char) (ch ^ a);
			}
			return new String(chCar).intern();
		}

		/**
		 * Permet d'obtenir le tableau de char d'une chaine.
		 *
		 * @param str
		 * @return
		 */
		private static char[] versCaracteres(final String str)
		{
			final char[] ch = str.toCharArray();
			// Masque supplémentaire pour les chaînes d'un seul caractère.
			if (ch.length == 1) {
				ch[0] ^= 0x7D;
			}

			return ch;
		}

		/**
		 * Retourne le type de PCode associé.
		 *
		 * @return un identifiant de pcode {@link #type}
		 */
		public final int getId()
		{
			return type;
		}

		public ControlBase getObjetAPCode()
		{
			return objet;
		}

		/**
		 * Fonction de libération des ressources.
		 */
		public void release()
		{
			objet         = null;
			gestionErreur = null;
			actionFin     = null;
		}


		@Override
		public String toString()
		{
			final String suffix = separateur;

			return type+suffix+(objet!=null?objet._getNom():(""))+suffix+nom;
		}
	}

}
