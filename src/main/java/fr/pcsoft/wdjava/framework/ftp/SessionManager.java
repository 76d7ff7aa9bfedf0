package fr.pcsoft.wdjava.framework.ftp;

import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.Marker;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.FrameworkException2;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.conversion.FileUtil;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class SessionManager
{
	private static final String[] messages = {
						decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
						decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
						decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
						decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
						decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
						decode(toChars("")), decode(toChars("")), decode(toChars(""))};

	/**
	 * Resultat d'une commande FTP ayant echouee
	 */
	private final static byte	STATUS_FAILED		= 0;
	/**
	 * Resultat d'une commande FTP qui a reussie
	 */
	private final static byte	STATUS_OK			= 1;
	/**
	 * Resultat d'une commande FTP ayant echouee a cause d'un temps d'attente
	 * trop important.
	 */
	private final static byte	STATUS_PENDING		= 2;

	/**
	 * La liste des contextes de session ouvertes
	 */
	private static NetFtpClient[]	sessions			= null;

	/**
	 * Indice de la derniere session enregistree
	 */
	private static int			sessionCount		= -1;

	/**
	 * Le dernier resultat stocke pour une session FTP
	 */
	private static FtpEntry	lastResult		= null;
	// ///////////////////////////////////////////////////////////////////////////

	static{
		WDProjet.getInstance().ajouterEcouteurFermeture(new ProjectCloseListener());
	}

	// ///////////////////////////////////////////////////////////////////////////
	/**
	 * Cree une session avec un serveur FTP.
	 * 
	 * @param hote
	 *            Nom ou adresse IP de l'hote FTP
	 * @param utilisateur
	 *            Nom d'utilisateur
	 * @param motdepasse
	 *            Mot de passe de l'utilisateur
	 * @param port
	 *            Numero de port du FTP
	 * @return Retourne le numero de la session en cas de succes. Sinon, une
	 *         SessionException est levee.
	 */
	public static final int open(String hote, String utilisateur, String motdepasse, int port, boolean useSsl, int timeout) throws SessionException {
		NetFtpClient session = new NetFtpClient(useSsl,timeout);
		
		byte opStatut = STATUS_PENDING;
		try {
			opStatut = session.connect(hote, utilisateur, motdepasse, port) ? STATUS_OK : STATUS_FAILED;
		} catch (SocketTimeoutException e) {
			opStatut = STATUS_PENDING;
		} catch (IOException e) {
			opStatut = STATUS_FAILED;
		} catch (ProtocolException e) {
			opStatut = STATUS_FAILED;
		}
		
		if (opStatut != STATUS_OK) {
				String msg = WDMSG.getMessageWithThreeArgs(messages[14], hote, Integer.toString(port), utilisateur);
				String replyText = "";
				boolean timeOut = false;
				try{
					replyText = session.getReplyText();
					timeOut = (opStatut == STATUS_PENDING);
				}catch(Exception er){
					throw er;
				}
				String complement = buildErrorMessage(msg, replyText, timeOut);
				
				throw new SessionException(complement);
		}
		return register(session);
	}

	// ///////////////////////////////////////////////////////////////////////////
	/**
	 * Permet d'ajouter une nouvelle connexion a la liste des sessions.
	 * 
	 * @param session
	 *            Instance de la connexion FTP
	 * @return Retourne le numero de la connexion dans la liste des connexion.
	 */
	private final static synchronized int register(NetFtpClient session) {
		if (sessions == null) {
			sessions = new NetFtpClient[10];
		}

		sessionCount++;
		if (sessionCount >= sessions.length) {
			NetFtpClient[] newsessions = new NetFtpClient[sessions.length + 10];
			System.arraycopy(sessions, 0, newsessions, 0, sessions.length);
			sessions = newsessions;
		}
		sessions[sessionCount] = session;
		return sessionCount;
	}

	// ///////////////////////////////////////////////////////////////////////////
	/**
	 * Ferme la session dont le numero a ete passe en parametre.
	 * 
	 * @return <I>Vrai</I> si la session a pu etre fermee. <br>
	 *         Sinon, une exception est levee.
	 */
	public static final boolean disconnect(int session) throws SessionException {
		boolean ret = false;
		NetFtpClient fc = getSession(session);
		if (fc != null) {

			byte opStatut = STATUS_PENDING;
			try {
				opStatut = fc.disconnect() ? STATUS_OK : STATUS_FAILED;
			} catch (SocketTimeoutException e) {
				opStatut = STATUS_PENDING;
			} catch (IOException e) {
				opStatut = STATUS_FAILED;
			} catch (ProtocolException e) {
				opStatut = STATUS_FAILED;
			}
			
			if (opStatut == STATUS_OK) {
					closeSession(session);
					ret = true;
			} else {
				String msg = WDMSG.getMessageWithArg(messages[16], fc.getHost());
				String replyText = "";
				boolean timeOut = false;
				try{
					replyText = fc.getReplyText();
					timeOut = (opStatut == STATUS_PENDING);
				}catch(Exception er){
					throw er;
				}
				String complement = buildErrorMessage(msg, replyText, timeOut);
				
				throw new SessionException(complement);
				
			}
		}

		return ret;
	}

	// ///////////////////////////////////////////////////////////////////////////
	/**
	 * Retourne la session en fonction de son numero
	 * 
	 * @param num
	 *            Index de la session
	 * @return Retourne l'instance de la session. Si cette derniere est nulle,
	 *         deconnectee ou n'existe pas une exception est levee.
	 * @throws SessionException
	 */
	private final static synchronized NetFtpClient getSession(int num) throws SessionException {
		NetFtpClient ret = null;
		if (sessions != null && num >= 0 && num < sessions.length) {
			ret = sessions[num];
			if ((ret != null) && (ret.isConnected())) {
				return ret;
			}
		}

		throw new SessionException(WDMSG.getPlainMessage(messages[5]));
	}

	// ///////////////////////////////////////////////////////////////////////////
	/**
	 * Supprime la connexion dans la liste des sessions.
	 * 
	 * @param num
	 *            Numero de la connexion
	 */
	private final static synchronized void closeSession(int num) {
		if (sessions != null && num >= 0 && num < sessions.length) {
			NetFtpClient fc = sessions[num];
			if (fc != null) {
				fc.resetState();
				sessions[num] = null;
			}
		}
	}

	// ///////////////////////////////////////////////////////////////////////////
	/**
	 * Liste le contenu d'un element du serveur.
	 * 
	 * @param session
	 *            Numero de la session
	 * @param key
	 *            Element a lister
	 * @param callback
	 *            Procedure de suivi (optionnelle)
	 * @param maxSize
	 *            Parametre transmis au listage
	 * @param output
	 *            Variable recevant le resultat
	 * @return Retourne le nombre d'elements recus.
	 */
	public final static int receiveData(int session, String key, Marker callback, int maxSize, WDObjet output) throws SessionException {
		int ret = 0;
		NetFtpClient fc = getSession(session);
		if (fc != null) {
			WDCallback indir = null;

			byte opStatut = STATUS_FAILED;
			try {

				if (callback != null) {
					String callbackName = callback.toString();
					if ((callbackName!=null) && (!callbackName.equals(""))) {
						indir = WDCallback.chercherProcedure(callbackName, -1);
					}
				}

				ret = fc.listDirectory(key, maxSize, indir, output).length;
				opStatut = STATUS_OK;

			} catch (SocketTimeoutException e) {
				opStatut = STATUS_PENDING;
			} catch (IOException e) {
				opStatut = STATUS_FAILED;
			} catch (ProtocolException e) {
				opStatut = STATUS_FAILED;
			}



			if (opStatut != STATUS_OK) {
				String errMsg = WDMSG.getMessageWithArg(messages[1], key);
				String replyText = "";
				boolean timeOut = false;
				try{
					replyText = fc.getReplyText();
					timeOut = (opStatut == STATUS_PENDING);
				}catch(Exception er){
					throw er;
				}
				String complement = buildErrorMessage(errMsg, replyText, timeOut);

				throw new SessionException(complement);
			}

		}

		return ret;

	}

	// ///////////////////////////////////////////////////////////////////////////
	/**
	 * @return Retourne le resultat de la derniere commande FTP
	 */
	private final static synchronized FtpEntry getLastResult() {
		return lastResult;
	}

	// ///////////////////////////////////////////////////////////////////////////
	/**
	 * Renseigne le resultat de la derniere commande FTP
	 */
	final static synchronized void setLastResult(FtpEntry fi) {
		lastResult = fi;
	}

	// ///////////////////////////////////////////////////////////////////////////
	/**
	 * Supprime un fichier sur le serveur distant.
	 * 
	 * @param session
	 *            Numero de la session
	 * @param key
	 *            Nom du fichier a supprimer
	 * @return Retourne <b>Vrai</b> si la suppression a ete effectuee. Sinon,
	 *         une exception est levee.
	 */
	public final static boolean remove(int session, String key) throws SessionException {
		boolean ret = false;
		NetFtpClient fc = getSession(session);
		if (fc != null) {

			byte opStatut = STATUS_FAILED;
			try {

				fc.deleteFile(key);
				opStatut = STATUS_OK;
			} catch (SocketTimeoutException e) {
				opStatut = STATUS_PENDING;
			} catch (IOException e) {
				opStatut = STATUS_FAILED;
			} catch (ProtocolException e) {
				opStatut = STATUS_FAILED;
			}

			if (opStatut != STATUS_OK) {
				String errMsg = WDMSG.getMessageWithArg(messages[7], key);
				String replyText = "";
				boolean timeOut = false;
				try{
					replyText = fc.getReplyText();
					timeOut = (opStatut == STATUS_PENDING);
				}catch(Exception er){
					throw er;
				}
				String complement = buildErrorMessage(errMsg, replyText, timeOut);
				
				throw new SessionException(complement);
			} else {
				ret = opStatut == STATUS_OK;
			}
		}
		return ret;
	}

	// ///////////////////////////////////////////////////////////////////////////
	/**
	 * Envoie une commande a un serveur FTP distant.
	 * 
	 * @param session
	 *            Numero de la session
	 * @param cmd
	 *            Commande a envoyer, suivie eventuellement de son argument
	 *            separe par un espace.
	 * @param output
	 *            Variable recevant la reponse du serveur.
	 * @return <I>Vrai</I> si la commande s'est correctement deroulee. Sinon,
	 *         une exception est levee.
	 */
	public final static boolean sendCommand(int session, String cmd, WDObjet output) throws SessionException {
		boolean ret = false;
		NetFtpClient fc = getSession(session);
		if (fc != null) {
			String arg = null;

			byte opStatut = STATUS_FAILED;
			try {

				int spIdx = cmd.indexOf(" ");
				if (spIdx != -1) {
					arg = cmd.substring(spIdx + 1, cmd.length());
					cmd = cmd.substring(0, spIdx);
				}
				fc.sendCommand(-1, cmd, arg);
				opStatut = ((fc.getReplyCode() >= 1)&&(fc.getReplyCode() <= 3)) ? STATUS_OK : STATUS_FAILED;
			} catch (SocketTimeoutException e) {
				opStatut = STATUS_PENDING;
			} catch (IOException e) {
				opStatut = STATUS_FAILED;
			} catch (ProtocolException e) {
				opStatut = STATUS_FAILED;
			}

			if (opStatut != STATUS_OK) {
				String msg = WDMSG.getPlainMessage(messages[10]);
				String replyText = "";
				boolean timeOut = false;
				try{
					replyText = fc.getReplyText();
					timeOut = (opStatut == STATUS_PENDING);
				}catch(Exception er){
					throw er;
				}
				String complement = buildErrorMessage(msg, replyText, timeOut);
				
				throw new SessionException(complement);				
			} else {
				output.setValeur(fc.getReplyText());
				ret = opStatut == STATUS_OK;
			}

		}
		return ret;
	}

	// ///////////////////////////////////////////////////////////////////////////
	/**
	 * Execute une commande avec connexion de donnees.
	 * 
	 * @param session
	 *            Numero de la session
	 * @param cmd
	 *            Commande, suivie eventuellement de son argument separe par un
	 *            espace.
	 * @param reply
	 *            Variable recevant la reponse du serveur.
	 * @param dest
	 *            Variable recevant les donnees lues (optionnelle).
	 * @param transfertMode
	 *            Mode de transfert
	 * @param inputBuffer
	 *            Donnees a envoyer (optionnelles).
	 * @return vrai si reussi. Sinon, une exception est levee.
	 */
	public final static boolean transfer(int session, String cmd, WDObjet reply, WDObjet dest, int transfertMode,
			byte[] inputBuffer) throws SessionException {
		boolean ret = false;
		NetFtpClient fc = getSession(session);
		if (fc != null) {
			String arg = null;

			byte opStatut = STATUS_FAILED;

			try {
				int spIdx = cmd.indexOf(" ");
				if (spIdx != -1) {
					arg = cmd.substring(spIdx + 1, cmd.length());
					cmd = cmd.substring(0, spIdx);
				}

				fc.setTransferMode(transfertMode);

				Socket ds = null;
				OutputStream os = null;
				BufferedInputStream bis = null;
				boolean success = false;
				try {
					ds = fc.openDataConnection(-1, cmd, arg);

					success = (fc.getReplyCode() >= 1 && fc.getReplyCode() <= 3);

					if (success) {
						// ecriture de inputBuffer sur le flux de donnees
						if (inputBuffer != null) {
							os = new BufferedOutputStream(ds.getOutputStream());
							os.write(inputBuffer, 0, inputBuffer.length);
							os.flush();
						} else {

							if (dest != null) {
								bis = new BufferedInputStream(ds.getInputStream());
								os = new ByteArrayOutputStream(4096);

								final int BUFFER_SIZE = 4096;
								byte[] buffer = new byte[BUFFER_SIZE];
								int readCount = bis.read(buffer);
								while (readCount != -1) {
									os.write(buffer, 0, readCount);
									readCount = bis.read(buffer);
								}

								if (dest.isChaine()) {
									((WDChaine) dest).setValeur(((ByteArrayOutputStream) os).toByteArray());
								} else {
									dest.setValeur("");
								}
							}
						}
					}
				} finally {

					if (os != null) {
						try {
							os.close();
						} catch (IOException e) { // pas d'action
						}
					}

					if (bis != null) {
						try {
							bis.close();
						} catch (IOException e) { // pas d'action
						}
					}

					if (ds != null) {
						try {
							ds.close();
						} catch (IOException e) {

						}
					}
					fc.checkReply(-1);
				}

				opStatut = success ? STATUS_OK : STATUS_FAILED;
			} catch (SocketTimeoutException e) {
				opStatut = STATUS_PENDING;
			} catch (IOException e) {
				opStatut = STATUS_FAILED;
			} catch (ProtocolException e) {
				opStatut = STATUS_FAILED;
			}

			if (opStatut != STATUS_OK) {
				String msg = WDMSG.getPlainMessage(messages[10]);
				String replyText = "";
				boolean timeOut = false;
				try{
					replyText = fc.getReplyText();
					timeOut = (opStatut == STATUS_PENDING);
				}catch(Exception er){
					throw er;
				}
				String complement = buildErrorMessage(msg, replyText, timeOut);
				
				throw new SessionException(complement);
			} else {
				reply.setValeur(fc.getReplyText());
				ret = opStatut == STATUS_OK;
			}
		}
		return ret;

	}

	// ///////////////////////////////////////////////////////////////////////////
	/**
	 * Renomme un fichier sur le serveur.
	 * 
	 * @param session
	 *            Numero de la session
	 * @param oldName
	 *            Le chemin et le nom du fichier a renommer
	 * @param newName
	 *            Nouveau nom
	 * @return vrai si le fichier a ete renomme. Sinon, une exception est levee.
	 */
	public final static boolean rename(int session, String oldName, String newName) throws SessionException {
		boolean ret = false;
		NetFtpClient fc = getSession(session);
		if (fc != null) {

			byte opStatut = STATUS_FAILED;
			try {

				fc.renameFile(oldName, newName);
				opStatut = STATUS_OK;
			} catch (SocketTimeoutException e) {
				opStatut = STATUS_PENDING;
			} catch (IOException e) {
				opStatut = STATUS_FAILED;
			} catch (ProtocolException e) {
				opStatut = STATUS_FAILED;
			}

			if (opStatut != STATUS_OK) {
				String errMsg = WDMSG.getMessageWithTwoArgsAlt(messages[20], oldName, newName);
				String replyText = "";
				boolean timeOut = false;
				try{
					replyText = fc.getReplyText();
					timeOut = (opStatut == STATUS_PENDING);
				}catch(Exception er){
					throw er;
				}
				String complement = buildErrorMessage(errMsg, replyText, timeOut);
				
				throw new SessionException(complement);
			} else {
				ret = opStatut == STATUS_OK;
			}
		}
		return ret;

	}

	// ///////////////////////////////////////////////////////////////////////////
	/**
	 * Cree un repertoire sur le serveur.
	 * 
	 * @param session
	 *            Numero de la session
	 * @param folder
	 *            Nom du repertoire a creer
	 * @return Retourne <b>Vrai</b> si le repertoire a ete cree. Sinon, une
	 *         exception est levee.
	 */
	public final static boolean makeDirectory(int session, String folder) throws SessionException {
		boolean ret = false;
		NetFtpClient fc = getSession(session);
		if (fc != null) {
			byte opStatut = STATUS_FAILED;
			try {

				fc.makeDirectory(folder);
				opStatut = STATUS_OK;
			} catch (SocketTimeoutException e) {
				opStatut = STATUS_PENDING;
			} catch (IOException e) {
				opStatut = STATUS_FAILED;
			} catch (ProtocolException e) {
				opStatut = STATUS_FAILED;
			}

			if (opStatut != STATUS_OK) {
				String errMsg = WDMSG.getMessageWithArg(messages[9], folder);
				String replyText = "";
				boolean timeOut = false;
				try{
					replyText = fc.getReplyText();
					timeOut = (opStatut == STATUS_PENDING);
				}catch(Exception er){
					throw er;
				}
				String complement = buildErrorMessage(errMsg, replyText, timeOut);
				
				throw new SessionException(complement);
			} else {
				ret = true;
			}
		}
		return ret;
	}

	// ///////////////////////////////////////////////////////////////////////////
	/**
	 * Supprime un repertoire sur le serveur.
	 * 
	 * @param session
	 *            Numero de la session
	 * @param folder
	 *            Repertoire a supprimer
	 * @return vrai si reussi. Sinon, une exception est levee.
	 */
	public final static boolean removeDirectory(int session, String folder) throws SessionException {
		boolean ret = false;
		NetFtpClient fc = getSession(session);
		if (fc != null) {

			byte opStatut = STATUS_FAILED;
			try {

				fc.removeDirectory(folder);
				opStatut = STATUS_OK;
			} catch (SocketTimeoutException e) {
				opStatut = STATUS_PENDING;
			} catch (IOException e) {
				opStatut = STATUS_FAILED;
			} catch (ProtocolException e) {
				opStatut = STATUS_FAILED;
			}

			if (opStatut != STATUS_OK) {
				String errMsg = WDMSG.getMessageWithArg(messages[18], folder);
				String replyText = "";
				boolean timeOut = false;
				try{
					replyText = fc.getReplyText();
					timeOut = (opStatut == STATUS_PENDING);
				}catch(Exception er){
					throw er;
				}
				String complement = buildErrorMessage(errMsg, replyText, timeOut);
				
				throw new SessionException(complement);
			} else {
				ret = opStatut == STATUS_OK;
			}

		}
		return ret;
	}

	// ///////////////////////////////////////////////////////////////////////////
	/**
	 * Methode renvoyant la taille d'un element du serveur
	 * 
	 * @param session
	 * @param path
	 * @return
	 * @throws SessionException
	 */
	public final static long getFileSize(int session, String path) throws SessionException {
		long ret = -1;

		NetFtpClient fc = getSession(session);

		if (fc != null) {

			byte opStatut = STATUS_FAILED;
			try {

				FtpEntry fi = fc.getFileInfo(path);
				if (fi != null) {
					// Mise a jour du dernier resultat d'operation sur un fichier
					// du serveur
					setLastResult(fi);
					ret = fi.getSize();
				}
				opStatut = STATUS_OK;
			} catch (SocketTimeoutException e) {
				opStatut = STATUS_PENDING;
			} catch (IOException e) {
				opStatut = STATUS_FAILED;
			} catch (ProtocolException e) {
				opStatut = STATUS_FAILED;
			}

			if (ret == -1) {
				String errMsg = WDMSG.getMessageWithArg(messages[1], path);
				String replyText = "";
				boolean timeOut = false;
				try{
					replyText = fc.getReplyText();
					timeOut = (opStatut == STATUS_PENDING);
				}catch(Exception er){
					throw er;
				}
				String complement = buildErrorMessage(errMsg, replyText, timeOut);
				
				throw new SessionException(complement);
			}

		}

		return ret;
	}

	// ///////////////////////////////////////////////////////////////////////////
	/**
	 * Recupere un fichier ou un repertoire du serveur.
	 * 
	 * @param session
	 *            Numero de la session
	 * @param key
	 *            Element du serveur a recuperer
	 * @param output
	 *            Chemin local de destination
	 * @param callBack
	 *            Procedure de suivi (optionnelle)
	 * @param transfertType
	 *            Mode de transfert
	 * @return <I>Vrai</I> si la recuperation s'est correctement deroulee.
	 *         Sinon, une exception est levee.
	 */
	public final static boolean saveFile(int session, String key, String output, Marker callBack, int transfertType)
			throws SessionException {
		boolean ret = false;
		NetFtpClient fc = getSession(session);

		if (fc != null) {
			byte opStatut = STATUS_FAILED;
			try {

				FtpEntry fi = null;

				try {
					fi = fc.getFileInfo(key);
				} catch (Exception e) {
					// pas d'action volontairement : fi == null
				}

				if (fi == null) {// probleme lie a l'acces au fichier source

					String errMsg = WDMSG.getMessageWithArg(messages[1], key);
					String replyText = "";
					try{
						replyText = fc.getReplyText();
					}catch(Exception _e_){
						throw _e_;
					}
					String complement = buildErrorMessage(errMsg, replyText, false);
					
					throw new SessionException(complement);
				}

				// //////////////////////
				String callbackCall = (callBack != null) ? callBack.toString() : null;
				WDCallback indir = null;
				if ((callbackCall != null) && (callbackCall.length() > 0)) {
					indir = WDCallback.chercherProcedure(callbackCall, -1);
				}
				// ////////////////////

				int result;
				if (fi.isDirectory()) {

					long folderSize = 0;
					if (indir != null) {
						// on calcule la taille du repertoire si au moins un
						// param.
						if (indir.getNbParametre() >= 1) {
							folderSize = fc.computeRemoteSize(fi);
						}
					}

					fc.prepareTransfer(transfertType, folderSize);
					String targetFolderName = FileUtil.addTrailingSeparator(output) + fi.getName();
					FileUtil.createDirectories(targetFolderName);

					result = fc.downloadFiles(fc.listDirectory(fi.getPath(), 3, null, null), targetFolderName, indir);
				} else {

					fc.prepareTransfer(transfertType, fi.getSize());
					result = fc.downloadFile(fi, output, indir);
				}

				switch (result) {
				case FtpClient.TRANSFERT_ANNULE:
					throw new SessionException(WDMSG.getPlainMessage(messages[0]));
				case FtpClient.TRANSFERT_ERR_DEST:
					throw new SessionException(WDMSG.getMessageWithArg(messages[2], output));
				default:
					opStatut = STATUS_OK;
					break;
				}
			} catch (SocketTimeoutException e) {
				opStatut = STATUS_PENDING;
			} catch (FrameworkException2 e) {
				opStatut = STATUS_FAILED;
			} catch (IOException e) {
				opStatut = STATUS_FAILED;
			} catch (ProtocolException e) {
				opStatut = STATUS_FAILED;
			}

			if (opStatut != STATUS_OK) {
				String errMsg = WDMSG.getMessageWithArg(messages[3], key);
				String replyText = "";
				boolean timeOut = false;
				try{
					replyText = fc.getReplyText();
					timeOut = (opStatut == STATUS_PENDING);
				}catch(Exception er){
					throw er;
				}
				String complement = buildErrorMessage(errMsg, replyText, timeOut);
				
				throw new SessionException(complement);
			} else {
				ret = true;
			}
		}
		return ret;
	}

	// ///////////////////////////////////////////////////////////////////////////
	/**
	 * Envoie un fichier ou un repertoire local sur le serveur.
	 * 
	 * @param session
	 *            Numero de la session
	 * @param source
	 *            Le chemin local de l'element a envoyer
	 * @param destination
	 *            Le chemin de destination sur le serveur
	 * @param callBack
	 *            Procedure de suivi (optionnelle)
	 * @param transfertType
	 *            Mode de transfert
	 * @return <I>Vrai</I> si l'envoi s'est correctement deroule. Sinon, une
	 *         exception est levee.
	 */
	public final static boolean uploadFile(int session, String source, String destination, Marker callBack,
			int transfertType) throws SessionException {

		boolean ret = false;
		NetFtpClient fc = getSession(session);
		if (fc != null) {
			byte opStatut = STATUS_PENDING;
			try {

				File f = FileUtil.resolveFile(source);
				final boolean fileExists = f.exists() && f.canRead();
				if (fileExists) {
					// //////////////////////
					String callbackCall = null;
					if (callBack != null) {
						callbackCall = callBack.toString();
					}
					WDCallback indir = null;
					if ((callbackCall != null) && (callbackCall.length() > 0)) {
						indir = WDCallback.chercherProcedure(callbackCall, -1);
					}
					// ////////////////////

					int result;

					if (f.isDirectory()) {

						long folderSize = 0;
						if (indir != null) {
							// on calcule la taille du repertoire si au moins un
							// param.
							if (indir.getNbParametre() >= 1) {
								// la somme des tailles des fichiers du
								// repertoire local
								try {
									folderSize = FileUtil.getSize(f.getPath(), true, false);
								} catch (FrameworkException2 e) {
									folderSize = 0;
									DebugLog.error(messages[4], e);
								}
							}
						}

						fc.prepareTransfer(transfertType, folderSize);

						String outputFolder = fc.formatPath(destination) + ""
								+ f.getName();

						try {
							fc.makeDirectory(outputFolder);
						} catch (Exception e) {
							// le repertoire peut deja exister
						}
						result = fc.uploadFiles(f.listFiles(), outputFolder, indir);
					} else {

						fc.prepareTransfer(transfertType, f.length());

						if ((!destination.equals("")) && (!destination.equals(""))) {
							FtpEntry fi = null;
							try {
								fi = fc.getFileInfo(destination);
							} catch (Exception e) {
								// pas d'action
							}

							if (fi != null) {
								if (fi.isDirectory()) { // il s'agit bien d'un
												// repertoire
									destination = FileUtil.addTrailingSeparator(destination) + f.getName();

								}
							}
						} else {
							// cas ou l'usager n'a pas donne de path de destination
							destination = destination + f.getName();
						}
						result = fc.uploadFile(f, destination, indir);
					}

					switch (result) {
					case FtpClient.TRANSFERT_ANNULE:
						throw new SessionException(WDMSG.getPlainMessage(messages[0]));
					default:
						break;
					}
				} else {
					throw new SessionException(WDMSG.getMessageWithArg(messages[1], source));
				}

				opStatut = STATUS_OK;
			} catch (SocketTimeoutException e) {
				opStatut = STATUS_PENDING;
			} catch (IOException e) {
				opStatut = STATUS_FAILED;
			} catch (ProtocolException e) {
				opStatut = STATUS_FAILED;
			}

			if (opStatut != STATUS_OK) {
				String errMsg = WDMSG.getMessageWithArg(messages[3], source);
				String replyText = "";
				boolean timeOut = false;
				try{
					replyText = fc.getReplyText();
					timeOut = (opStatut == STATUS_PENDING);
				}catch(Exception er){
					throw er;
				}
				String complement = buildErrorMessage(errMsg, replyText, timeOut);
				
				throw new SessionException(complement);
			} else {
				ret = true;
			}

		}
		return ret;
	}

	// ///////////////////////////////////////////////////////////////////////////
	/**
	 * Change le repertoire de travail du serveur.
	 * 
	 * @param session
	 *            Numero de la session
	 * @param path
	 *            Nom du repertoire a rendre actif
	 * @return <I>Vrai</I> si le repertoire a bien ete change. Sinon, une
	 *         exception est levee.
	 */
	public final static boolean changeDirectory(int session, String path) throws SessionException {
		boolean ret = false;
		NetFtpClient fc = getSession(session);
		if (fc != null) {

			byte opStatut = STATUS_FAILED;
			try {
				if (!path.equals("")) {
					fc.changeDirectory(path);
					opStatut = STATUS_OK;
				} else {
					opStatut = STATUS_FAILED;
				}
			} catch (SocketTimeoutException e) {
				opStatut = STATUS_PENDING;
			} catch (IOException e) {
				opStatut = STATUS_FAILED;
			} catch (ProtocolException e) {
				opStatut = STATUS_FAILED;
			}

			if (opStatut != STATUS_OK) {
				String errMsg = WDMSG.getMessageWithArg(messages[21], path);
				String replyText = "";
				boolean timeOut = false;
				try{
					replyText = fc.getReplyText();
					timeOut = (opStatut == STATUS_PENDING);
				}catch(Exception er){
					throw er;
				}
				String complement = buildErrorMessage(errMsg, replyText, timeOut);
				
				throw new SessionException(complement);
			} else {
				ret = opStatut == STATUS_OK;
			}

		}
		return ret;
	}

	// ///////////////////////////////////////////////////////////////////////////
	/**
	 * Retourne le repertoire courant de la session.
	 * 
	 * @param session
	 *            Numero de la session
	 * @return Le repertoire courant. Sinon, une exception est levee.
	 */
	public final static String getCurrentDirectory(int session) throws SessionException {
		String ret = "";
		NetFtpClient fc = getSession(session);
		if (fc != null) {

			byte opStatut = STATUS_FAILED;
			try {
				ret = fc.printWorkingDirectory();
				opStatut = STATUS_OK;
			} catch (SocketTimeoutException e) {
				opStatut = STATUS_PENDING;
			} catch (IOException e) {
				opStatut = STATUS_FAILED;
			} catch (ProtocolException e) {
				opStatut = STATUS_FAILED;
			}

			if (opStatut != STATUS_OK) {
				String errMsg = WDMSG.getPlainMessage(messages[17]);
				String replyText = "";
				boolean timeOut = false;
				try{
					replyText = fc.getReplyText();
					timeOut = (opStatut == STATUS_PENDING);
				}catch(Exception er){
					throw er;
				}
				String complement = buildErrorMessage(errMsg, replyText, timeOut);
				
				throw new SessionException(complement);
			}

		}
		return ret;
	}

	// ///////////////////////////////////////////////////////////////////////////
	/**
	 * @return Retourne le texte du dernier resultat.
	 */
	public final static String getLastText(int resultType) {
		if (resultType != 0) {
			WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messages[6], Integer.toString(resultType)));
		}
		String ret = messages[22];
		FtpEntry fi = getLastResult();
		if (fi != null) {
			ret = fi.getDate();
		}
		return ret;
	}

	// ///////////////////////////////////////////////////////////////////////////
	/**
	 * @return Retourne les attributs du dernier resultat.
	 */
	public final static String getLastAttributes() {
		String ret = "";
		FtpEntry fi = getLastResult();
		if (fi == null) {
			ret = "";
		} else {

			if (fi.isReadable()) {
				ret = "" + "";
			}
			if (fi.isDirectory()) {
				ret += "";
			}
		}
		return ret;
	}

	// ///////////////////////////////////////////////////////////////////////////
	/**
	 * @return Retourne le nom du dernier resultat.
	 */
	public static final String getLastName() {
		String ret = "";
		FtpEntry fi = getLastResult();
		if (fi != null) {
			ret = fi.getName();
		}
		return ret;
	}

	// ///////////////////////////////////////////////////////////////////////////
	/**
	 * @return Retourne la taille du dernier resultat.
	 */
	public final static long getSize() {
		long ret = 0;
		FtpEntry fi = getLastResult();

		if (fi != null) {
			ret = fi.getSize();
		}
		return ret;
	}

	// ///////////////////////////////////////////////////////////////////////////
	/**
	 * @return Retourne l'information du dernier resultat.
	 */
	public final static String getLastInfo(int resultType) {
		if (resultType != 0) {
			WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messages[6], Integer.toString(resultType)));
		}
		String ret = messages[15];
		FtpEntry fi = getLastResult();

		if (fi != null) {
			ret = fi.getTime();
		}

		return ret;
	}

	// ///////////////////////////////////////////////////////////////////////////
	/**
	 * Methode permettant de recuperer les attributs d'un element du serveur
	 * 
	 * @param session
	 *            ID de la session FTP
	 * @param key
	 *            Le nom de l'element sur le serveur FTP
	 * @return Retourne les attributs de l'element
	 * @throws SessionException
	 */
	public final static String getAttributes(int session, String key) throws SessionException {
		String ret = "";
		NetFtpClient fc = getSession(session);
		if (fc != null) {

			byte opStatut = STATUS_FAILED;
			try {

				FtpEntry fi = fc.getFileInfo(key);
				if (fi == null) {
					ret = messages[8];
				} else {

					// Mise a jour du dernier resultat d'operation sur un
					// fichier / rep. du serveur
					setLastResult(fi);

					ret = "";
					if (fi.isReadable()) {
						ret = "" + "";
					}
					if (fi.isDirectory()) {
						ret += "";
					}
				}

				opStatut = STATUS_OK;
			} catch (SocketTimeoutException e) {
				opStatut = STATUS_PENDING;
			} catch (IOException e) {
				opStatut = STATUS_FAILED;
			} catch (ProtocolException e) {
				opStatut = STATUS_FAILED;
			}

			if (opStatut != STATUS_OK) {
				String errMsg = WDMSG.getMessageWithArg(messages[1], key);
				String replyText = "";
				boolean timeOut = false;
				try{
					replyText = fc.getReplyText();
					timeOut = (opStatut == STATUS_PENDING);
				}catch(Exception er){
					throw er;
				}
				String complement = buildErrorMessage(errMsg, replyText, timeOut);
				
				throw new SessionException(complement);
			}

		}
		return ret;
	}

	// ///////////////////////////////////////////////////////////////////////////
	/**
	 * Recupere le texte associe a un element du serveur.
	 * 
	 * @param session
	 *            Numero de la session
	 * @param key
	 *            Emplacement de l'element distant
	 * @param resultType
	 *            Type de resultat (seul 0 est accepte)
	 * @return Retourne le texte de l'element. Sinon, une exception est levee.
	 */
	public final static String getText(int session, String key, int resultType) throws SessionException {
		if (resultType != 0) {
			WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messages[6], Integer.toString(resultType)));
		}
		String ret = "";
		NetFtpClient fc = getSession(session);
		if (fc != null) {

			byte opStatut = STATUS_FAILED;
			try {
				FtpEntry fi = fc.getFileInfo(key);
				if (fi != null) {
					// Mise a jour du dernier resultat d'operation sur un
					// fichier du serveur
					setLastResult(fi);
					ret = fi.getDate();
				}
				opStatut = STATUS_OK;
			} catch (SocketTimeoutException e) {
				opStatut = STATUS_PENDING;
			} catch (IOException e) {
				opStatut = STATUS_FAILED;
			} catch (ProtocolException e) {
				opStatut = STATUS_FAILED;
			}

			if (ret.equals("")) {
				String errMsg = WDMSG.getMessageWithArg(messages[1], key);
				String replyText = "";
				boolean timeOut = false;
				try{
					replyText = fc.getReplyText();
					timeOut = (opStatut == STATUS_PENDING);
				}catch(Exception er){
					throw er;
				}
				String complement = buildErrorMessage(errMsg, replyText, timeOut);
				
				throw new SessionException(complement);
			}

		}
		return ret;
	}

	// ///////////////////////////////////////////////////////////////////////////
	/**
	 * Recupere l'information associee a un element du serveur.
	 * 
	 * @param session
	 *            Numero de la session
	 * @param key
	 *            Emplacement de l'element distant
	 * @param resultType
	 *            Type de resultat (seul 0 est accepte)
	 * @return Retourne l'information de l'element. Sinon, une exception est
	 *         levee.
	 */
	public final static String getInfo(int session, String key, int resultType) throws SessionException {
		if (resultType != 0) {
			WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messages[6], Integer.toString(resultType)));
		}
		String ret = "";
		NetFtpClient fc = getSession(session);
		if (fc != null) {

			byte opStatut = STATUS_FAILED;
			try {
				FtpEntry fi = fc.getFileInfo(key);
				if (fi != null) {
					// Mise a jour du dernier resultat d'operation sur un
					// fichier du serveur
					setLastResult(fi);
					ret = fi.getTime();
				}
				opStatut = STATUS_OK;
			} catch (SocketTimeoutException e) {
				opStatut = STATUS_PENDING;
			} catch (IOException e) {
				opStatut = STATUS_FAILED;
			} catch (ProtocolException e) {
				opStatut = STATUS_FAILED;
			}

			if (ret.equals("")) {
				String errMsg = WDMSG.getMessageWithArg(messages[1], key);
				String replyText = "";
				boolean timeOut = false;
				try{
					replyText = fc.getReplyText();
					timeOut = (opStatut == STATUS_PENDING);
				}catch(Exception er){
					throw er;
				}
				String complement = buildErrorMessage(errMsg, replyText, timeOut);
				
				throw new SessionException(complement);
			}

		}
		return ret;
	}

	// ///////////////////////////////////////////////////////////////////////////
	/**
	 * Cette methode est appelee lorsque le projet se ferme: elle deconnecte
	 * toutes les sessions non refermees.
	 */
	static void closeAll() {
		if (sessions != null) {
			for (int i = 0; i < sessions.length; i++) {
				NetFtpClient fc = sessions[i];
				if (fc != null) {
					try {
						fc.disconnect();
					} catch (Exception e) {
						DebugLog.error(messages[19], e);
					}
				}
			}
		}
	}

	// ///////////////////////////////////////////////////////////////////////////

	/**
	 * Permet de construire un message d'erreur a partir d'un message plus
	 * specifique et d'information eventuelles sur le serveur FTP
	 * 
	 * @param errMsg
	 *            Message d'erreur cote 'langage'
	 * @param serverMsg
	 *            Message d'erreur ou reponse du service distant
	 * @param timeout
	 *            Booleen indiquant si l'erreur est due a un temps d'attente
	 *            trop long
	 * @return Retourne le msg d'erreur adapte a la situation rencontree.
	 */
	private static String buildErrorMessage(String errMsg, String serverMsg, boolean timeout) {
		String ret = errMsg;
		if (timeout) {
			ret += messages[11];
			ret += WDMSG.getPlainMessage(messages[13]);
		} else if ((serverMsg != null) && (!serverMsg.equals(""))) {
			ret += messages[11];
			ret += WDMSG.getMessageWithArg(messages[12], serverMsg);
		}
		return ret;
	}

	// //////////////////////////////////////////////////////////////////

	/**
	 * Methode de decodage des chaines internes
	 */
	private static String decode(char[] indices){
		final int length = indices.length;
		final char mask1=0x0025;
		final char mask2=0x003A;
		final char mask3=0x0033;
		final char mask4=0x0034;
		final char mask5=0x002B;
		char mask;
		for(int i=0; length>i; i++){
			switch(i%5){
			case 0:mask=mask5;break;
			case 1:mask=mask1;break;
			case 2:mask=mask2;break;
			case 3:mask=mask3;break;
			default :mask=mask4;break;
			}
			indices[i]=(char)(indices[i]^mask);
		}
		return new String(indices).intern();
	}

	private static char[] toChars(String code){
		char[] result = code.toCharArray();
		if(result.length == 1){
		    result[0]=(char)(result[0]^'4');
		}
		return result;
	}

}
