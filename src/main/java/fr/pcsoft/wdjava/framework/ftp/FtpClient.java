package fr.pcsoft.wdjava.framework.ftp;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.conversion.NumberPadder;
import fr.pcsoft.wdjava.framework.conversion.FileUtil;
import fr.pcsoft.wdjava.framework.conversion.StringUtils;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;
import fr.pcsoft.wdjava.framework.exception.FrameworkException2;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

/**
 * Implémentation d'un client FTP permettant d'effectuer les connexions vers
 * les serveurs de type FTP, d'échanger des informations et de réaliser des
 * transferts de données entre le client et le serveur.
 */
public class FtpClient {

	private long bytesTransferred;
	private long restartOffset;
	private String host;
	
	private int timeoutSeconds;
	
	private boolean passiveMode;

	private Socket controlSocket;
	private PrintWriter controlWriter;
	private BufferedReader controlReader;
	
	private int replyCode;
	private String replyText;
	
	private String currentDirectory;
	
	private ListParser listParser;
	
	private int transferMode;
	
	public static final int CODE_REPONSE_INVALIDE          = 0;
	public static final int CODE_REPONSE_POSITIVE_PRELIMINARY = 1;
	public static final int CODE_REPONSE_POSITIVE_COMPLETION = 2;
	public static final int CODE_REPONSE_POSITIVE_INTERMEDIATE = 3;
	public static final int CODE_REPONSE_NEGATIVE_TRANSIENT = 4;
	public static final int CODE_REPONSE_NEGATIVE_COMPLETION = 5;

	/**
	 * Liste des commandes et des textes utilisés par le client.
	 */
	private final static String COMMANDS[] =
	{   
		decodeString(toDecodeChars("")),   				/* 00 */
		decodeString(toDecodeChars("")),   				/* 01 */
		decodeString(toDecodeChars("")),   				/* 02 */
		decodeString(toDecodeChars("")),   				/* 03 */
		decodeString(toDecodeChars("")),   				/* 04 */
		decodeString(toDecodeChars("")),   				/* 05 */
		decodeString(toDecodeChars("")),   				/* 06 */
		decodeString(toDecodeChars("")),   				/* 07 */
		decodeString(toDecodeChars("")),   				/* 08 */
		decodeString(toDecodeChars("")),   				/* 09 */
		decodeString(toDecodeChars("")),   				/* 10 */
		decodeString(toDecodeChars("")),   				/* 11 */
		decodeString(toDecodeChars("")),   				/* 12 */
		decodeString(toDecodeChars("")),   				/* 13 */
		decodeString(toDecodeChars("")),   				/* 14 */
		decodeString(toDecodeChars("")),   				/* 15 */
		decodeString(toDecodeChars("")),   				/* 16 */
		decodeString(toDecodeChars("")),   				/* 17 */
		decodeString(toDecodeChars("")),   				/* 18 */
		decodeString(toDecodeChars("")),   				/* 19 */
		decodeString(toDecodeChars("")),   				/* 20 */
		decodeString(toDecodeChars("")),   				/* 21 */
		decodeString(toDecodeChars("")),   				/* 22 */
		decodeString(toDecodeChars("")),   				/* 23 */
		decodeString(toDecodeChars("")),   				/* 24 */
		decodeString(toDecodeChars("")),   				/* 25 */
		decodeString(toDecodeChars("")),   				/* 26 */
	};
	
	/**
	 * Code de contrôle de la réponse reçue à l'ouverture de la connexion.
	 */
	private final static int CMD_TASK_NUMBER =  2;   

	private final static int CMD_USER   =  0;
	private final static int CMD_PASS   =  1;
	private final static int CMD_QUIT   =  3;
	private final static int CMD_CWD    =  6;
	private final static int CMD_PWD    =  5;
	private final static int CMD_PORT   = 11;
	private final static int CMD_PASV   = 10;
	private final static int CMD_MKD    =  4;
	private final static int CMD_RMD    =  7;
	private final static int CMD_DELE   =  7;
	private final static int CMD_RNFR   =  8;
	private final static int CMD_RNTO   =  9;
	private final static int CMD_LIST   = 12;
	private final static int CMD_SYST   = 13;
	private final static int CMD_STOR   = 16;
	private final static int CMD_TYPE   = 14;
	private final static int CMD_RETR   = 15;

	private static final String EMPTY_STRING = "";
	private static final String PATH_SEPARATOR = "";
	
	/**
	 * Codes de réponse valides attendus, indexés par le code de la commande
	 * transmis à la méthode checkReply().
	 */
	private static final int[][] VALID_REPLY_CODES = 
	{
	};

	public static final byte TRANSFERT_ANNULE                           = 1;
	public static final byte TRANSFERT_ERR_DEST                         = 2;
	public static final byte TRANSFERT_ERR_FICHIER                      = 3;
	public static final byte TRANSFERT_OK                               = 0;
	
	private static final byte LF                                        = '\n';
	private static final byte CR                                        = '\r';
	
	/**
	 * Sert à limiter la zone mémoire allouée pour les transferts de données.
	 */
	private static final int BUFFER_SIZE                                = 64000;
	
	/**
	 * Octets du séparateur de ligne, issus d'une propriété système.
	 */
	private static final byte[] LINE_SEPARATOR_BYTES                    = NumberPadder.getBytesDefault(System.getProperty(decodeString(toDecodeChars(""))));
	
	/**
	 * Commande ou mode de transfert non défini.
	 */
	public static final int CMD_UNDEF                                   = -1;
	
	public FtpClient(boolean modePassif,int dureeTimeout)	
	{
		transferMode    = CMD_UNDEF;

		controlSocket   = null;
		controlWriter   = null;
		controlReader   = null;		
		
		host            = EMPTY_STRING;
		
		listParser        = null;
		bytesTransferred  = 0;
		
		replyCode = -1;
		
		passiveMode       = modePassif;
		
		timeoutSeconds       = dureeTimeout;
		
		restartOffset     = 0;
		currentDirectory  = null;
		replyText         = EMPTY_STRING;

	}

	/**
	 * Exécution de la méthode de rappel et mise en forme des paramètres afin
	 * de pouvoir effectuer une notification du résultat obtenu.  <br>
	 * Method invoked for each entry found while listing a directory.<br>
	 * Return false if the listing must be aborted.
	 * 
	 * @param wdcallback
	 * 			Méthode de rappel qui sera appelée à chaque étape afin de notifier
	 * 			les différents stades d'avancement.
	 * @param file
	 * 			Fichier qui est traité par la demande.
	 * @param codeBloquerProcedure
	 * 			Paramètre pour le traitement, ou code de verrouillage.
	 * @return
	 * 			Le résultat de l'invocation de l'appel.
	 */
	private WDObjet invokeListCallback(final WDCallback wdcallback, final FtpEntry file, final WDObjet codeBloquerProcedure)
	{
		final int nbOfParams = Math.min(wdcallback.getNbParametre(),6);
		final WDObjet[] params = new WDObjet[nbOfParams];
		
		for(int i = 1;i <= nbOfParams;i++)
		{
			switch(i)
			{
				case 1:
					params[i-1] = WDCallback.creerParamCallback(file.getName());
					break;
					
				case 2:
					params[i-1] = WDCallback.creerParamCallback(file.getSize());
					break;
					
				case 3:
					params[i-1] = WDCallback.creerParamCallback(file.getAttributes());
					break;

				case 4:
					params[i-1] = WDCallback.creerParamCallback(file.getDate());
					break;

				case 5:
					params[i-1] = WDCallback.creerParamCallback(file.getTime());
					break;

				case 6:
					if(codeBloquerProcedure!=null)
					{
						params[i-1] = codeBloquerProcedure;
					}
					else
					{
						params[i-1] = WDCallback.creerParamCallback(0);
					}
					break;
			}
		}
		
		WDObjet result = null;
		
		try 
		{
			result = (WDObjet) wdcallback.executerProcedureCallback(params,0);
			if(result==null)
			{
				result = new WDBooleen(true);
			}
		} 
		catch (final Exception e) 
		{
			WDErreurManager.throwMessage(e.getMessage());
			result = new WDBooleen(false);
		}
		return result;
	}
	
	
	/**
	 * Gets a Socket with the specified timeout.
	 * 
	 * @param host IP address or host name.
	 * @param port TCP port number.
	 * @return a Socket, or null on error.
	 */
	private Socket openSocketWithTimeout(final String host,final int port)
	{
		final Socket[] socketPointer = new Socket[1];
		
		/* Creates a Thread for getting the Socket and sets it as a Daemon Thread */
		final Thread executable = new SocketOpenerThread(this,socketPointer,host,port);
		
		executable.setDaemon(true);
		executable.start();
		try
		{
			/* Join to the executable Thread for the specified time in milliseconds */
			executable.join(this.timeoutSeconds*1000);
		}
		catch(final InterruptedException e)
		{
		}
		
		/* Return the Socket or null if any */
		return socketPointer[0];
	}



	/**
	 * Session login method.<br>
	 * 
	 * @param user User login.
	 * @param password User password.
	 * @exception ProtocolException if any error in reply code.
	 * @exception IOException if any communication error occurred.
	 * @see #connect(String,String,String,int).
	 */
	private void login(final String user,final String password) throws ProtocolException,IOException
	{
		sendCommand(CMD_USER,COMMANDS[2],user);

		if ((replyCode != CODE_REPONSE_POSITIVE_INTERMEDIATE) && (replyCode != CODE_REPONSE_POSITIVE_COMPLETION))
		{
			throw new ProtocolException(replyText);
		}

		/* The given Password */
		sendCommand(CMD_PASS,COMMANDS[3],password);
		if ((replyCode != CODE_REPONSE_POSITIVE_COMPLETION))
		{
			throw new ProtocolException(replyText);
		}
	}
	
	private boolean isUnixServer() throws IOException,ProtocolException
	{
		return getSystemType().toUpperCase().startsWith(COMMANDS[25]);
	}

	/**
	 * Réception d'un flux de données binaire de l'objet Socket pem et son transfert
	 * vers un objet FileOutputStream fos. La méthode de rappel effectue les appels successifs
	 * pour le suivi de l'état de la copie.
	 * 
	 * @param fos
	 * 		Objet FileOutputStream vers lequel les données seront écrites.
	 * @param pem
	 * 		Objet Socket fournissant les données.
	 * @param file
	 * 		Fichier qui est traité par la demande.
	 * @param wdcallback
	 * 			Méthode de rappel qui sera appelée à chaque étape afin de notifier
	 * 			les différents stades d'avancement.
	 * @return
	 * 		Code de traitement. (true OK, false Erreur)
	 * @throws IOException 
	 */
	private boolean receiveToFile(final FileOutputStream fos,final Socket pem,final FtpEntry file, final WDCallback wdcallback) throws IOException
	{
		boolean result = true;
		boolean transferertCancelled = false;
		final BufferedOutputStream bos = new BufferedOutputStream(fos);
		BufferedInputStream bis = null;
		try
		{
			bis = new BufferedInputStream(new DataInputStream(pem.getInputStream()));
			final byte buffer[] = new byte[BUFFER_SIZE];
			int received,offset;			
			boolean deferedCR = false;
			while(((received = bis.read(buffer,0,BUFFER_SIZE))>=0) && !transferertCancelled)
			{				
				offset = Math.max(0,received);
				
				/* Read until buffer size or end of stream */
				while(received>=0 && offset<BUFFER_SIZE)
				{
					received = bis.read(buffer,offset,BUFFER_SIZE-offset);
					offset += Math.max(0,received);
				}

				// Comptabilisation du nombre de bytes disponibles dans le buffer
				bytesTransferred+=offset;
				
				// Mode ASCII
				if(this.transferMode==1)
				{
					for(int i = 0;i < offset;i++) 
					{
						final boolean isCurByteLF = (buffer[i] == LF);
						
						if(deferedCR)
						{
							if(isCurByteLF)			// Si le précédent octet est CR et celui-ci est LF
							{						// on écrit le séparateur de ligne local
								bos.write(LINE_SEPARATOR_BYTES, 0, LINE_SEPARATOR_BYTES.length);
							}
							else					// Sinon c'est bien le caractère CR qui est sauvegardé
							{ 
								bos.write(CR);
							}
						}

						deferedCR =(buffer[i] == CR);
						// Un CR est différé jusqu'à l'octet suivant et un LF est traité avec le CR qui le précède
						if(!deferedCR && !isCurByteLF)
						{
							bos.write(buffer[i]);
						}
					}
				} 
				else 
				{ // BINARY mode
					bos.write(buffer,0,offset);
				}

				if(wdcallback!=null)
				{
					final int nbOfParams = Math.min(wdcallback.getNbParametre(),2);
					final WDObjet[] params = new WDObjet[nbOfParams];
					switch(nbOfParams)
					{
						case 1:
							params[0] = WDCallback.creerParamCallback(this.restartOffset);
							break;
						case 2:
							params[0] = WDCallback.creerParamCallback(this.restartOffset);
							params[1] = WDCallback.creerParamCallback(this.bytesTransferred);
							break;
					}
					try
					{
						final WDObjet callbackResult = (WDObjet) wdcallback.executerProcedureCallback(params,0);
						if(callbackResult!=null)
						{
							transferertCancelled = !callbackResult.getBoolean();
						}
					}
					catch(final Exception e)
					{
						WDErreurManager.throwMessage(e.getMessage());
					}
				}
			}
			
			if(this.transferMode==1 && deferedCR)
			{
				// Fin du fichier à ce stade donc CR sera écrit
				bos.write(CR);
			}
		}
		finally
		{
			if(bis!=null)
			{
				bis.close();
			}
			if(bos!=null)
			{
				bos.flush();
				bos.close();
			}
		}
		result = !transferertCancelled;
		return result;
	}

	/**
	 * Returns true if the given string is the final line in a server reply.
	 * 
	 * @param reply Reply line to check.
	 * @return True on final line, false otherwise.
	 */
	private boolean isFinalReplyLine(final String reply)
	{
		boolean rc;

		// Empty lines can't be the final reply line
		if ((reply != null) && (reply.length() >= 4))
		{
			// Check format of line
			rc = 
					(reply.charAt(3) == ' ') && 
					Character.isDigit(reply.charAt(0)) && 
					Character.isDigit(reply.charAt(1)) && 
					Character.isDigit(reply.charAt(2));
		}
		else
		{
			// Invalid reply line
			rc = false;
		}
		
		return rc;
	}

	/**
	 * Vérification de l'adéquation entre le nom de fichier, son type, et les critéres du masque.
	 * 
	 * @param maskReg
	 * 		Masque de recherche ou pattern de regéxp.
	 * @param fileMask
	 * 		Masque de recherche ou pattern de regéxp non converti.
	 * @param file
	 * 		Fichier à analyser.
	 * @param fileType
	 * 		Type des fichiers (1 : fichiers, 2 : dossiers, combinables).
	 * @return
	 * 		Etat de l'adéquation du fichier par rapport aux critéres de recherche.
	 */
	private boolean matchesFilter(final Pattern maskReg,final String fileMask,final FtpEntry file,final int fileType)
	{
		boolean isMatching = true;
		
		for(int i = 1;isMatching && i <= 3; i++)
		{
			switch(i)
			{
				/* Entries without a usable name are skipped */
				case 1:
					if((file.getName().compareTo(EMPTY_STRING)==0) || (file.getName().compareTo(COMMANDS[17])==0))
					{
						isMatching = false;
					}
					break;
				
				case 2:
					/* Do we have a mask defined ? */
					if(maskReg!=null)
					{
						/* Compare filename with mask if any */
						isMatching = maskReg.matcher(file.getName()).matches();
					}
					else
					{
						/* We can always validate if no mask was defined */
						isMatching = true;
					}
					break;

				case 3:
					if((((fileType & 2)==2) && file.isDirectory()) || (((fileType & 1)==1) && !file.isDirectory()) )
					{
						isMatching = true;
					}
					else
					{
						isMatching = false;
					}
					break;
			}
		}
		return isMatching;
	}

	/**
	 * Demande au serveur le type de système d'exploitation. La réponse est
	 * conservée après le premier appel.
	 * 
	 * @return
	 * 		Le texte de la réponse du serveur décrivant son système.
	 * @throws IOException
	 * 		Echec de la connexion.
	 * @throws ProtocolException
	 * 		Echec de l'établissement d'une transaction.
	 */
	private String getSystemType() throws IOException,ProtocolException
	{
		if(this.currentDirectory==null)
		{
			sendCommand(CMD_SYST,COMMANDS[8],null);

			if (this.replyCode != CODE_REPONSE_POSITIVE_COMPLETION)
			{
				throw new ProtocolException(replyText);
			}
			this.currentDirectory = replyText.substring(4);
		}
		return this.currentDirectory;
	}
	
	/**
	 * Open a ServerSock on a free port and announce it to the server.
	 * 
	 * The parameter sent is made of the 4 octets of the local IP address followed by
	 * the high byte (port/256) and the low byte (port % 256) of the port number. <br>
	 * 
	 * @return ServerSocket object.
	 */
	private ServerSocket openPortServerSocket() throws IOException,ProtocolException
	{
		// Retrieve local IPV4 address 
		final StringTokenizer ipPartTokenizer = new StringTokenizer(this.controlSocket.getLocalAddress().getHostAddress(),"");
		final int str[] = new int[6];
		
		for(int i = 0;i < 4;i++)
		{
			str[i] = Integer.parseInt(ipPartTokenizer.nextToken());
		}
		final ServerSocket pfServerSocket = new ServerSocket(0);
		final int pfport = pfServerSocket.getLocalPort();
		final int HB = (pfport & 0xFF00) >> 8;
		final int LB = pfport & 0xFF;
		final StringBuffer strParams = new StringBuffer();
		
		str[4] = HB;
		str[5] = LB;
		for(int i=0;i<str.length;i++)
		{
			strParams.append(str[i]);
			if(i<(str.length-1))
			{
				strParams.append(PATH_SEPARATOR);
			}
		}
		
		sendCommand(CMD_PORT,COMMANDS[7],strParams.toString());
		return pfServerSocket;
	}

	/**
	 * Set the reply code and text fields to their default values.
	 */
	private void resetReply()
	{
		replyCode = -1;
		replyText = EMPTY_STRING;
	}

	/**
	 * Initialisation du parser pour l'analyse de la chaîne en entrée.
	 * 
	 * @param content
	 * 		Chaîne de données pour la détection.
	 */
	private void initListParser(final String content) throws IOException,ProtocolException
	{
		final ListParser listParser = getListParser();
		if(!listParser.isUnixFormat() && (UnixListParser.accepts(content)))
		{
			this.listParser = new UnixListParser();
		}
	}

	/**
	 * Extract the category from a reply code.
	 * 
	 * @param replyCode Reply code.
	 * @return The corresponding category, 0 if invalid.
	 */
	private int parseReplyCategory(final String replyCode)
	{
		int rc;

		if ((replyCode != null) && (replyCode.length() > 0))
		{
			final char digit1 = replyCode.charAt(0);
			if (Character.isDigit(digit1))
			{
				// Extract the reply category
				rc = Integer.parseInt(String.valueOf(digit1));
				if (rc < 1 && rc >= 0)
				{
					rc = 0;
				}
			}
			else
			{
				// Invalid code
				rc = 0;
			}
		}
		else
		{
			// No reply
			rc = 0;
		}
		return rc;
	}

	/**
	 * Recherche les informations d'un fichier donné en paramètre.
	 * Résulat dépend de la réponse sur l'instruction LIST.
	 * 
	 * @param pathname
	 * 		Chaîne contenant le chemin du fichier.
	 * @return Si un enregistrement correspond, renvoie l'objet contenant les données, sinon null.
	 */
	private FtpEntry findEntry(final String pathname) 
	{
		FtpEntry result = null;
		
		try
		{
			String	name     = pathname;
			String	filepath = EMPTY_STRING;
			final int separatorPos = name.lastIndexOf(PATH_SEPARATOR);
	
			if(separatorPos>=0)
			{
				filepath = name.substring(0,separatorPos+1);
				name = name.substring(separatorPos+1,name.length());
			}
			// Génération de la liste des entrées du dossier parent
			final FtpEntry[] files = listDirectory(filepath,2,(WDCallback)null,(WDObjet)null);

			// Si une liste est obtenue, on recherche le fichier concerné afin de renvoyer ses informations
			if(files!=null)
			{	
				for(int i = 0;i < files.length;i++)
				{
					final FtpEntry item = files[i];
					if(item.getName().equalsIgnoreCase(name))
					{
						result = item;
						break;
					}
				}
			}
		}
		catch(final Exception e)
		{
		}
		return result;
	}

	/**
	 * Envoie le message de déconnexion au serveur FTP distant.
	 * 
	 * @throws IOException
	 * 		Echec de la connexion.
	 * @throws ProtocolException
	 * 		Echec de l'établissement d'une transaction.
	 */
	private void sendQuit() throws IOException,ProtocolException
	{
		sendCommand(CMD_QUIT,COMMANDS[0],null);

		if (this.replyCode != CODE_REPONSE_POSITIVE_COMPLETION)
		{
			throw new ProtocolException(replyText);
		}
	}

	/**
	 * Envoie le commande PASV au serveur FTP.
	 * 
	 * @return Le socket ouvert sur le port fourni par la commande associée.
	 */
	private Socket enterPassiveMode() throws IOException,ProtocolException
	{
		/* PASV : Enter PASSIV mode. */
		sendCommand(CMD_PASV,COMMANDS[14],null);

		/*
		 * The text between parentheses holds the 4 octets of the server IP address
		 * followed by the high byte (port/256) and the low byte (port % 256) of the port number.
		 */
		final String response[] = new String[6];
		
		replyText = replyText.substring(replyText.indexOf('(') + 1,replyText.indexOf(')'));			
		final StringTokenizer multiParts = new StringTokenizer(replyText,"");
		for(int i = 0;i < 6;i++)
		{
			response[i] = multiParts.nextToken();
		}
		final String serverIPAddressStr = new StringBuffer().append(response[0]).append(PATH_SEPARATOR).append(response[1]).append(PATH_SEPARATOR).append(response[2]).append(PATH_SEPARATOR).append(response[3]).toString();
		final int HB = Integer.parseInt(response[4]);
		final int LB = Integer.parseInt(response[5]);
		final int port = (HB << 8) + LB;
		
		return openSocketWithTimeout(serverIPAddressStr,port);
	}
	
	/**
	 * Décryptage du tableau de caractères passé en argument.
	 * 
	 * @param data
	 * 		Tableau des caractères à décoder.
	 * @return
	 * 		La chaîne décodée.
	 */
	private static String decodeString(char []data)
	{
		char cr;
		int xorFactor;
		final int size = data.length;
		
		for(int i = 0;size > i;i++) 
		{
			cr = data[i];
			switch(i%5) 
			{
				case 0:
					xorFactor = 83;
					break;
	
				case 1:
					xorFactor = 5;
					break;
					
				case 2:
					xorFactor = 124;
					break;
					
				case 3:
					xorFactor = 90;
					break;
					
				default:
					xorFactor = 94;
					break;
			}

			data[i] = (char)(cr^xorFactor);
		}
		return new String(data).intern();
	}

	/**
	 * Conversion d'une chaîne de caractères en tableau de caractères utilisable
	 * pour décryptage via la méthode decodeString.
	 * 
	 * @param data
	 * 		Chaîne à convertir.
	 * @return
	 * 		Tableau de caractères utilisable .
	 */
	private static boolean isPlainFileName(final String name)
	{
		return name != null && !name.equals(".") && !name.equals("..")
			&& name.indexOf('/') < 0 && name.indexOf(File.separatorChar) < 0;
	}

	private static char[] toDecodeChars(final String data)
	{
		final char[] datas = data.toCharArray();
		if(datas.length == 1)
		{
			datas[0]^='^';
		}
		return datas;
    }



	/**
	 * Download a file to the given local path.
	 * 
	 * @param paramFtpEntry Remote object file to download.
	 * @param localPath the local path in which to copy the remote file.
	 * @return 0 on success, or error code.
	 * @exception ProtocolException if any error in reply code.
	 * @exception IOException if any communication error occurred.
	 */
	public int downloadFile(final FtpEntry paramFtpEntry,final String localPath, final WDCallback paramCallback) throws IOException,ProtocolException
	{
		int result = TRANSFERT_OK;
		Socket dataSck = null;
		File file = new File(localPath);
		try 
		{
			try
			{
				FileOutputStream fos = null;
				
				try 
				{
					if(file.exists()) 
					{
						if(!file.canWrite()) throw new IOException(COMMANDS[19] + localPath + COMMANDS[20]);
					}
					if(file.isDirectory()) 
					{
						final String newLocalFile = paramFtpEntry.getName();
						if(!isPlainFileName(newLocalFile)) throw new IOException(COMMANDS[19] + newLocalFile + COMMANDS[20]);
						file = new File(file,newLocalFile);
					}
					fos = new FileOutputStream(file);				
				} 
				catch (final IOException e) 
				{
					return TRANSFERT_ERR_DEST;
				}
				
				try
				{
					dataSck = openDataConnection(CMD_RETR, COMMANDS[18],paramFtpEntry.getPath());
					SessionManager.setLastResult(paramFtpEntry);
					if (!receiveToFile(fos, dataSck, paramFtpEntry,paramCallback)) 
					{
						result = TRANSFERT_ANNULE;
					}
				}
				finally
				{
					if(dataSck!=null)
					{
						// Contrôle de la réponse du serveur FTP
						checkReply(CMD_RETR);
					}
				}
			}
			catch(final Exception e)
			{
				// Transfert interrompu : le fichier local est supprimé
				file.delete();
				throw e;
			}
		}
		finally
		{
			if(dataSck!=null)
			{
				dataSck.close();
			}
		}
		return result;
	}

	/**
	 * Démarre l'envoi les données contenues dans le paramétre à l'emplacement défini par le
	 * paramètre serverPath.
	 *
	 * @param uploadedFile
	 * 		Ressource à envoyer.
	 * @param serverPath
	 * 		Chemin du fichier de destination sur le serveur.
	 * @param callback
	 * 		Méthode de rappel notifiant l'avancement.
	 * @return
	 * 		Code de l'état du transfert.
	 * @see #TRANSFERT_ANNULE
	 * @see #TRANSFERT_ERR_DEST
	 * @see #TRANSFERT_ERR_FICHIER
	 * @see #TRANSFERT_OK
	 * @see #uploadFiles(File[], String, WDCallback)
	 */
	public int uploadFile(final File uploadedFile, final String serverPath, final WDCallback callback) throws IOException,ProtocolException
	{
		Socket dataSck = null;
		int result = TRANSFERT_OK;
		boolean isCancelled = false;
		
		final String remotePath = formatPath(serverPath);
		FileInputStream fis = null;
		
		try
		{
			fis = new FileInputStream(uploadedFile);
		} 
		catch (final IOException e)
		{
			return TRANSFERT_ERR_DEST;
		}
		try
		{
			dataSck = openDataConnection(CMD_STOR, COMMANDS[12], remotePath);
			isCancelled = !sendFromStream(fis, dataSck,callback);
		}
		finally 
		{
			if(dataSck!=null) 
			{
				dataSck.close();
				checkReply(CMD_STOR);
			}
		}
		if (isCancelled)
		{
			result = TRANSFERT_ANNULE;
		} 
		else 
		{
			result = TRANSFERT_OK;
		}
		return result;
	}

	/**
	 * Effectue le téléchargement à partir d'une liste de fichiers.
	 *  
	 * @param paramFtpEntryArray
	 * 		Liste des références aux fichiers distants à télécharger.
	 * @param localPath
	 * 		Chemin local où envoyer les données issues du fichier distant.
	 * @param paramCallback
	 * 		Paramétre de verrouillage par référence fourni par la méthode de rappel.
	 * @return
	 * 		Code de l'état du transfert.
	 * @throws IOException
	 * 		Problème lors de la connexion.
	 * @throws ProtocolException
	 * 		Problème lors de l'établissement de la connexion.
	 */
	public int downloadFiles(final FtpEntry[] paramFtpEntryArray, final String localPath, final WDCallback paramCallback) throws IOException,ProtocolException
	{
		int result = TRANSFERT_OK;
		for(int i=0;i<paramFtpEntryArray.length;i++)
		{
			final FtpEntry curItem = paramFtpEntryArray[i];
			if(!isPlainFileName(curItem.getName()))
			{
				result = TRANSFERT_ERR_DEST;
				break;
			}
			if(curItem.isDirectory()) 				
			{
				// Le dossier local cible
				final String curLocalDir = FileUtil.addTrailingSeparator(localPath)+curItem.getName();
				try
				{
					FileUtil.createDirectories(curLocalDir);
				}
				catch(final FrameworkException2 e)
				{
					DebugLog.error(COMMANDS[15],e);
				}
				// Génération de la liste complète des fichiers et dossiers éventuels
				result = downloadFiles(listDirectory(curItem.getPath(),3,(WDCallback)null,(WDObjet)null),curLocalDir,paramCallback);
				if(result!=TRANSFERT_OK)
				{
					break;
				}
			}
			else
			{
				result = downloadFile(curItem,FileUtil.addTrailingSeparator(localPath)+curItem.getName(),paramCallback);
				if(result!=TRANSFERT_OK)
				{
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Effectue l'envoi d'un ensemble de fichiers au serveur.
	 * Invoke uploadfile for each file or makeDir recursively for each directory in given File array.
	 * 
	 * @param paramFileArray
	 * 		Tableau des fichiers à envoyer.
	 * @param serverPath
	 * 		Chemin du path serveur à utiliser pour stocker les fichiers.
	 * @param paramCallback
	 * 			Fonction à appeler durant le traitement pour notifier l'avancement.
	 * @return
	 * 		Code de l'état du traitement.
	 * @throws IOException
	 * 		Problème survenu lors de la communication au serveur FTP distant.
	 * @throws ProtocolException
	 * 		Problème survenu lors de l'établissemnent la communication au serveur FTP distant.
	 */
	public int uploadFiles(final File[] paramFileArray, final String serverPath,final WDCallback paramCallback) throws IOException,ProtocolException
	{
		int result = TRANSFERT_OK;
		for(int i=0;i<paramFileArray.length;i++)
		{
			final File curFile = paramFileArray[i];
			if(curFile.isDirectory())
			{
				// File currently processed is a folder
				final String newPath = (formatPath(serverPath)+PATH_SEPARATOR+curFile.getName());
				try
				{
					makeDirectory(newPath);
				}
				catch(final Exception e)
				{
					// The directory may already exist
				}
				result = uploadFiles(curFile.listFiles(),newPath, paramCallback);
				if(result!=TRANSFERT_OK)
				{
					break;
				}
			}
			else
			{
				result = uploadFile(curFile,formatPath(serverPath)+PATH_SEPARATOR+curFile.getName(), paramCallback);
				if(result!=TRANSFERT_OK)
				{
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Retourne la taille totale de l'ensemble des fichiers/répertoires
	 * se trouvant à l'emplacement passé en paramètre.
	 * 
	 * @param paramFtpEntryFile 						Dossier sur le serveur.
	 * @return
	 * 		Taille totale des fichiers se trouvant à cet emplacement.
	 */
	public long computeRemoteSize(final FtpEntry paramFtpEntryFile) throws IOException,ProtocolException
	{
		DebugLog.logIf(paramFtpEntryFile.isDirectory(),COMMANDS[16]);
		// Get the complete folder contents from server		
		final FtpEntry[] dirContent = listDirectory(paramFtpEntryFile.getPath(),3,(WDCallback)null,(WDObjet)null);
		
		final int size = (dirContent!=null?dirContent.length:0);
		long fileSize = 0; // Cumulated contents sizes in bytes	
		for(int i = 0; i < size;i++) 
		{
			final FtpEntry curItem = dirContent[i];
			// Is current entry a folder ?
			if(curItem.isDirectory()) 
			{
				fileSize += computeRemoteSize(curItem);
			}
			else
			{
				fileSize += curItem.getSize();
			}
		}
		return fileSize;
	}

	/**
	 * Get the server's reply to the last command.
	 * 
	 * @exception ProtocolException if any error in reply code.
	 * @exception IOException if any communication error occurred.
	 */
	public void checkReply(final int cmd) throws ProtocolException,IOException
	{
		final StringBuffer pReply = new StringBuffer();
		String strReply;
		
		do
		{
			do
			{
				strReply = this.controlReader.readLine();
			} while ((strReply != null) && (strReply.length() == 0));

			if (strReply == null)
			{
				throw new ProtocolException(EMPTY_STRING);
			}
			pReply.append(strReply).append("\n");
		} while (!isFinalReplyLine(strReply));

		this.replyText = pReply.toString();
		this.replyCode = parseReplyCategory(strReply);

		/* Vérification du code de réponse attendu pour la commande */
		if ((cmd != CMD_UNDEF))
		{
			boolean ok = false;
			final int[] replyCodes = VALID_REPLY_CODES[cmd];

			for (int i = 0; i < replyCodes.length; i++)
			{
				if (replyCode == replyCodes[i])
				{
					ok = true;
					break;
				}
			}
			if (!ok)
			{
				throw new ProtocolException(replyText);
			}
		}
	}

	/**
	 * Annonce du mode de transfert de données avec le serveur FTP cible.
	 * 
	 * @param mode
	 * 		Mode de transfert à utiliser pour les échanges.
	 */
	public void prepareTransfer(final int mode,final long offset) throws IOException,ProtocolException
	{
		this.bytesTransferred = 0;
		this.restartOffset = offset;
		setTransferMode(mode);
	}

	/**
	 * Send a formatted command to server. <br>
	 * 
	 * @param cmd command number (index in VALID_REPLY_CODES).
	 * @param command The command to send.
	 * @param parameter command parameter.
	 * @exception ProtocolException if any error in reply code.
	 * @exception IOException if any communication error occurred.
	 */
	public void sendCommand(final int cmd,final String command,final String parameter)throws ProtocolException,IOException 
	{
		resetReply();
		if (this.controlWriter != null)
		{
			try
			{
				if (parameter != null)
				{
					this.controlWriter.print(command + " " + parameter + COMMANDS[1]);
				}
				else
				{
					this.controlWriter.print(command + COMMANDS[1]);
				}
				this.controlWriter.flush();
			}
			finally
			{
				checkReply(cmd);
			}
		}
	}

	/**
	 * Envoi le flux de données passé en paramètre vers le socket pem.
	 *  
	 * @param fis
	 * 		Flux des données à envoyer.
	 * @param pem
	 * 		Socket vers lequel envoyer les données.
	 * @param paramCallback
	 * 		Méthode de rappel qui sera appelée à chaque étape afin de notifier
	 * 		les différents stades d'avancement.
	 * @return
	 * 		true le transfert est un succès, false sinon.
	 */
	public boolean sendFromStream(final FileInputStream fis,final Socket pem, final WDCallback paramCallback) throws IOException,ProtocolException
	{
		boolean result = true;
		boolean transfertCanceled = false;

		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		
		/* Open the stream for reading data */
		try
		{
			bis = new BufferedInputStream(fis);
			bos = new BufferedOutputStream(new DataOutputStream(pem.getOutputStream()));
			final byte[] buffer = new byte[BUFFER_SIZE];
			byte[] CROD = null;
			int lineSepLen = 0;
			int bytesRead;
			while (((bytesRead = bis.read(buffer)) > 0) && (!transfertCanceled))
			{
				/* Write the buffer (mode ASCII) */
				if(1 == this.transferMode)
				{
					for(int i = 0;i < bytesRead;i++) 
					{
						int k = 1;
						int j = 0;
						while(((lineSepLen < LINE_SEPARATOR_BYTES.length) && ((i + lineSepLen) < bytesRead))) 
						{
							if(buffer[i + lineSepLen] != LINE_SEPARATOR_BYTES[lineSepLen]) 
							{
								k = 0;
								break;
							}
							j++;
							lineSepLen++;
						}
						
						if(k != 0) 
						{
							if(lineSepLen == LINE_SEPARATOR_BYTES.length) 
							{
								bos.write(CR);
								bos.write(LF);
								lineSepLen = 0;
								i += j-1;  /* Décale l'itérateur pour ne pas retravailler 2 fois les mm octets */
								CROD = null;
							}
							else 
							{
								CROD = new byte[j];
								int m = 0;
								while(m < j) 
								{
									CROD[m] = (buffer[i + m]);
									m++;
								}
							}
						} 
						else 
						{
							if(CROD != null) 
							{
								bos.write(CROD);
								CROD = null;
							}
							lineSepLen = 0;
							bos.write(buffer[i]);
						}
					}
				} 
				else 
				{
					bos.write(buffer,0,bytesRead);
				}
				
				if(CROD != null) 
				{
					bos.write(CROD);
				}
				
				this.bytesTransferred += bytesRead;
				if(paramCallback!=null)
				{
					final int nbOfParams = Math.min(paramCallback.getNbParametre(),2);
					final WDObjet[] params = new WDObjet[nbOfParams];
					switch(nbOfParams)
					{
						case 1:
							params[0] = WDCallback.creerParamCallback(this.restartOffset);
							break;
						case 2:
							params[0] = WDCallback.creerParamCallback(this.restartOffset);
							params[1] = WDCallback.creerParamCallback(this.bytesTransferred);
							break;
					}
					try
					{
						final WDObjet callbackResult = (WDObjet) paramCallback.executerProcedureCallback(params,0);
						if(callbackResult!=null)
						{
							transfertCanceled = !callbackResult.getBoolean();
						}
					}
					catch(final Exception e)
					{
						WDErreurManager.throwMessage(e.getMessage());
					}
				}
			}
		}
		finally
		{
			/* Close the stream */
			if(bis!=null)
			{
				bis.close();
			}
			if(bos!=null)
			{
				bos.flush();
				bos.close();
			}
		}
		result = !transfertCanceled;
		return result;
	}

	/**
	 * Effectue une connexion sur le serveur FTP.
	 * 
	 * @param host		Saiir le nom de l'hôte du serveur FTP.
	 * @param user		Saisir le nom d'utilisateur.
	 * @param password	Saisir le mot de passe associé à l'utilisateur.
	 * @param port		Saisir le port de connexion.
	 * @return true connexion est ok.
	 * @exception ProtocolException if any error in reply code.
	 * @exception IOException if any communication error occurred.
	 * @see #login(String,String).
	 */
	public boolean connect(final String host,String user,final String password,final int port) throws ProtocolException,IOException
	{
		boolean result = true;

		this.host=host;

		if(user==null || user.equals(EMPTY_STRING))
		{
			user = COMMANDS[24];
		}

		// Getting socket to FTP Host
		this.controlSocket = openSocketWithTimeout(host,port);

		if(this.controlSocket!=null)
		{
			this.controlSocket.setSoTimeout(this.timeoutSeconds*1000);
			
			/* Init the command reader */
			this.controlReader = new BufferedReader(new InputStreamReader(this.controlSocket.getInputStream()));

			/* Init the command sender */
			this.controlWriter = new PrintWriter(new OutputStreamWriter(this.controlSocket.getOutputStream()),true);

			checkReply(CMD_TASK_NUMBER);
			login(user,password);
		}
		else
		{
			result = false;
		}
		return result;
	}

	/**
	 * Dans le répertoire courant, effectue une requête LIST puis récupére la sortie produite. La méthode de rappel est appelée à chaque ligne de résultat
	 * afin de notifier le déroulement de la requête.
	 * <br>Le serveur FTP distant doit être <b>compatible</b> avec la la sortie de la commande LIST.
	 * 
	 * @param pathRemotefile
	 * 		Chemin du répertoire pour lequel on veut obtenir la liste des fichiers.
	 * 		Si le nom de fichier contient un caractère joker, le chemin est recalculé afin de récupèrer la liste des fichiers s'y trouvant avant d'appliquer le masque.
	 * @param fileType
	 * 		Type des fichiers à récupérer (concaténable) : 1 pour les fichiers, 2 pour les dossiers.
	 * @param paramWDCallback
	 * 		Méthode de rappel qui sera appelée à chaque étape afin de notifier
	 * 		les différents stades d'avancement.
	 * @param paramWDObjet
	 * 		Objet WDObject à transmettre à la méthode de rappel lors de la notification de l'exécution de l'action.
	 * @return
	 * 		Tableau d'objets FtpEntry correspondant aux fichiers se trouvant dans le répertoire spécifié.
	 * @throws IOException
	 * 		Echec de la connexion.
	 * @throws ProtocolException
	 * 		Echec de l'établissement d'une transaction.
	 */
	public FtpEntry[] listDirectory(final String pathRemotefile, final int fileType, final WDCallback paramWDCallback,final WDObjet paramWDObjet) throws IOException,ProtocolException
	{
		final ArrayList result = new ArrayList(500);
		String              foundItemLine,filePathToList;
		FtpEntry               foundItemsValue;
		
		BufferedReader      dataReceiver = null;
		Socket              dataSck = null;
		final String fileToProcess = formatPath(pathRemotefile);
		
		Pattern maskRegExp;
		// 12 : partie nom du chemin
		final String fileMask = FileUtil.extractPathPart(fileToProcess, 12);

		// Way to get file path without name included
		if(fileMask.indexOf('*')==-1 && fileMask.indexOf('?')==-1)
		{
			maskRegExp = null;
			filePathToList = fileToProcess;
		}
		else
		{
			maskRegExp = Pattern.compile(StringUtils.wildcardToRegex(fileMask,true),Pattern.CASE_INSENSITIVE);
			// 2 : partie chemin sans le nom
			filePathToList = formatPath(FileUtil.extractPathPart(fileToProcess,2));
		}
		
		this.listParser = getListParser();
		try 
		{
			dataSck = openDataConnection(CMD_LIST, COMMANDS[4], filePathToList);
			/* Init the listing data reader */
			dataReceiver = new BufferedReader(new InputStreamReader(dataSck.getInputStream()));
			/* Get and process data records. */
			foundItemLine = dataReceiver.readLine();
			if(foundItemLine!=null && foundItemLine.length()>0)
			{
				initListParser(foundItemLine);
				String completeItemPath = null;
				/* Parse data record */
				do
				{
					if((foundItemsValue = listParser.parseLine(null,foundItemLine))!=null)
					{
						// Chemin des éléments calculé lors du premier enregistrement
						if(completeItemPath == null)
						{
							// Sans masque, si le nom trouvé correspond au nom demandé, on utilise le chemin parent
							if(!foundItemsValue.getName().equals(EMPTY_STRING) && maskRegExp == null)
							{
								if(!foundItemsValue.getName().equalsIgnoreCase(fileMask))
								{
									completeItemPath = filePathToList;
								}
								else
								{
									completeItemPath = formatPath(FileUtil.extractPathPart(filePathToList,2));
								}
							}
							else
							{
								completeItemPath = filePathToList;
							}
							
							// Adjust path if necessary
							if(!completeItemPath.equals(EMPTY_STRING) && !completeItemPath.endsWith(PATH_SEPARATOR))
							{
								completeItemPath+=PATH_SEPARATOR;
							}
						}
						// Filter data
						if(matchesFilter(maskRegExp,fileMask,foundItemsValue,fileType))
						{
							// Recalcul le chemin complet du fichier
							foundItemsValue.setPath(completeItemPath+foundItemsValue.getName());
							result.add(foundItemsValue);
							
							if(paramWDCallback!=null)
							{
								if(!invokeListCallback(paramWDCallback,foundItemsValue,paramWDObjet).getBoolean())
								{
									// Arrêt de l'énumération demandé par la méthode de rappel
									break;
								}
							}
						}
					}
					else
					{		
						// Nothing to do. The parser cannot read the record.
						DebugLog.info(COMMANDS[5] + foundItemLine);
					}
				} while ((foundItemLine = dataReceiver.readLine()) != null);
			} 
			else 
			{
				throw new ProtocolException(EMPTY_STRING);
			}
		} 
		finally 
		{
			if (dataReceiver!=null) 
			{
				dataReceiver.close();
			}
			if (dataSck!=null)
			{
				dataSck.close();

				// FTP server response control:
				checkReply(CMD_LIST);
			}
		}
		
		return (FtpEntry[])result.toArray(new FtpEntry[result.size()]);
	}

	/**
	 * Returns the last reply code sent.
	 * 
	 * @return Reply code, -1 means no reply yet.
	 */
	public final int getReplyCode()
	{
		return replyCode;
	}

	/**
	 * Opens a data connection in the specified mode (active/passive). In passive mode, the data socket is opened on the port
	 * given by the server. In active mode, the socket accepted on the local listening port is returned.
	 * 
	 * @param cmd connection code.
	 * @param command connection command.
	 * @param parameter command parameter.
	 * @return Socket object connected to remote server, or null if the passive connection could not be opened.
	 * @exception ProtocolException if any error in reply code.
	 * @exception IOException if any communication error occurred.
	 */
	public Socket openDataConnection(final int cmd,final String command, final String parameter) throws IOException,ProtocolException
	{
		Socket      dataSocket    = null;
		ServerSocket serverSock = null;
		
		/* Set the server connection mode, then open the data connection: 
		 * either a connection to the server in passive mode or a connection to the given port in active mode.
		 */
		try 
		{
			if(this.passiveMode)
			{
				/* PASSIVE MODE  :  Server is now opened and listening data connection */
				dataSocket = enterPassiveMode();
				/* Not connected within the timeout, as accept() reports it in active mode */
				if(dataSocket==null)
				{
					throw new SocketTimeoutException();
				}
			}
			else
			{
				/* ACTIVE MODE  :  Client is now opened and listening data connection */				
				serverSock = openPortServerSocket();
				serverSock.setSoTimeout(this.timeoutSeconds*1000);
			}

			sendCommand(cmd, command, parameter);

			/* ACTIVE MODE  :  Server must be listening for data connection */
			 if(!this.passiveMode)
			 {
				 dataSocket = serverSock.accept();
			 }
		}
		finally
		{
			if(serverSock!=null)
			{
				serverSock.close();
			}
		}
		return dataSocket;
	}

	/**
	 * Set the file transfer mode. Type may be : BINARY (0) / ASCII (1)
	 * 
	 * @param type Transfer mode (ASCII,BINARY).
	 * @exception ProtocolException if any error in reply code.
	 * @exception IOException if any communication error occurred.
	 */
	public void setTransferMode(final int type) throws IOException,ProtocolException 
	{
		if(type != this.transferMode) 
		{
			if(type==1) 
			{				
				sendCommand(CMD_TYPE, COMMANDS[26], "");
				this.transferMode = 1;
			} 
			else 
			{
				sendCommand(CMD_TYPE, COMMANDS[26], ""); // Binary
				transferMode = 0;
			}
		}
	}

	/**
	 * A partir d'un nom de fichier (pathname) stocké sur le serveur FTP distant, supprime le répertoire logique.
	 * 
	 * @param pathname
	 * 		Répertoire englobant de la ressource.
	 * @throws IOException
	 * 		Echec de la connexion.
	 * @throws ProtocolException
	 * 		Echec de l'établissement d'une transaction.
	 */
	public void removeDirectory(final String pathname) throws IOException,ProtocolException
	{
		final String directoryPath = formatPath(pathname);
		
		sendCommand(CMD_RMD,COMMANDS[21],directoryPath);
		if(replyCode != CODE_REPONSE_POSITIVE_COMPLETION)
		{
			throw new ProtocolException(replyText);
		}
	}
	
	/**
	 * Déplacement du fichier vers un autre répertoire.
	 * 
	 * @param oldPathname
	 * 		Nom du fichier de départ (avec chem. complt.)
	 * @param newPathname nom du fichier de destination (avec chemin complt.)
	 * @throws IOException
	 * 		Echec de la connexion.
	 * @throws ProtocolException
	 * 		Echec de l'établissement d'une transaction.
	 */
	public void renameFile(final String oldPathname,final String newPathname) throws IOException,ProtocolException
	{
		final String oldPath = formatPath(oldPathname);
		final String newPath = formatPath(newPathname);
		
		sendCommand(CMD_RNFR, COMMANDS[23], oldPath);
		if(replyCode != CODE_REPONSE_POSITIVE_INTERMEDIATE)
		{
			throw new ProtocolException(replyText);
		}
		
		sendCommand(CMD_RNFR, COMMANDS[23], oldPath);
		if(replyCode != CODE_REPONSE_POSITIVE_INTERMEDIATE)
		{
			throw new ProtocolException(replyText);
		}
		
		sendCommand(CMD_RNTO, COMMANDS[22], newPath);
		if(replyCode != CODE_REPONSE_POSITIVE_COMPLETION)
		{
			throw new ProtocolException(replyText);
		}
	}

	/**
	 * Creates a new remote filesystem directory.
	 * 
	 * @param doName Complete remote pathname of the directory.
	 * @exception ProtocolException if any error in reply code.
	 * @exception IOException if any communication error occurred.
	 */
	public void makeDirectory(final String doName) throws IOException,ProtocolException
	{
		final String path = formatPath(doName);
		
		sendCommand(CMD_MKD, COMMANDS[9], path);
		if(this.replyCode != CODE_REPONSE_POSITIVE_COMPLETION)
		{
			throw new ProtocolException(replyText);
		}
	}

	/**
	 * Dans le répertoire courant, effectue une requêe LIST avec en paramètre l'élément passé en paramètre.
	 * A partir de la réponse, les informations sont extraites et renvoyées dans un objet FtpEntry.
	 * 
	 * @param paramString
	 * 		Chaîne contenant le chemin du fichier.
	 * @return
	 * 		Si un enregistrement correspond, renvoie l'objet contenant les données, sinon null.
	 * @throws IOException
	 * 		Erreur survenue lors de la connexion au serveur.
	 * @throws ProtocolException
	 * 		Problème de protocole lors de la communication avec le serveur.
	 */
	public FtpEntry getFileInfo(final String paramString) throws IOException,ProtocolException
	{
		Socket dataSck = null;
		String foundItemLine;
		
		final String path = formatPath(paramString);

		BufferedReader dataReceiver = null;
		try 
		{
			dataSck = openDataConnection(CMD_LIST, COMMANDS[4],path);
			/* Init the the listing data reader */
			dataReceiver = new BufferedReader(new InputStreamReader(dataSck.getInputStream()));
			/* Réponse de LIST filtrée par le paramètre */
			foundItemLine = dataReceiver.readLine(); 
			/* If the first line is a header line then skip it */
			if(foundItemLine!=null && foundItemLine.toLowerCase().startsWith(COMMANDS[11])) 
			{
				foundItemLine = dataReceiver.readLine();
			}
		}
		finally 
		{
			if (dataReceiver!=null) 
			{
				dataReceiver.close();
			}
			if (dataSck!=null)
			{
				dataSck.close();
				checkReply(CMD_LIST);
			}
		}
		
		FtpEntry foundItemsValue = null;
		if(foundItemLine!=null && foundItemLine.length()>0) 
		{
			initListParser(foundItemLine);
			/* Parse data record */
			foundItemsValue = listParser.parseLine(null,foundItemLine);
			final String fileName = FileUtil.extractPathPart(path,12);
			/* Parsing effectué, mais le résultat est-il correct ? Le nom de fichier doit être défini et correspondre. */
			if(foundItemsValue!=null && foundItemsValue.getName().equals(EMPTY_STRING))
			{
				/* Pas de nom défini, on force le nom de fichier dans l'objet */
				foundItemsValue.setName(fileName);
			} 
			else if(foundItemsValue==null || !foundItemsValue.getName().equalsIgnoreCase(fileName))
			{
				/* Ligne illisible, ou nom fourni par le parsing qui ne correspond pas au nom de fichier du chemin : le parsing est KO. */
				return findEntry(path);
			}
			/* Chemin complet de l'élément */
			foundItemsValue.setPath(path);
		}
		else
		{
			/* Ligne du résultat vide, mais du moment que le serveur a répondu CODE_REPONSE_POSITIVE_COMPLETION alors on récupère l'entrée via findEntry */
			if(replyCode==CODE_REPONSE_POSITIVE_COMPLETION)
			{
				foundItemsValue = findEntry(path);
			}
			else
			{
				throw new ProtocolException(EMPTY_STRING);
			}
		}
		return foundItemsValue;
	}

	/**
	 * Get the server's reply text corresponding to the last reply code.
	 * 
	 * @return Reply text, null if no reply.
	 */
	public String getReplyText()
	{
		return replyText;
	}

	/**
	 * Supprime un fichier sur le serveur FTP distant.
	 * 
	 * @param pathname
	 * 		Nom du fichier à supprimer (avec chem. complt.)
	 * @throws IOException
	 * 		Echec de la connexion.
	 * @throws ProtocolException
	 * 		Echec de l'établissement d'une transaction.
	 */
	public void deleteFile(final String pathname) throws IOException,ProtocolException
	{
		final String path = formatPath(pathname);
		sendCommand(CMD_DELE,COMMANDS[10],path);
		if(replyCode != CODE_REPONSE_POSITIVE_COMPLETION)
		{
			throw new ProtocolException(replyText);
		}
	}

	/**
	 * Return the remote working directory absolute pathname.
	 * 
	 * @return Current remote working directory absolute pathname.
	 * @exception ProtocolException if any error in reply code.
	 * @exception IOException if any communication error occurred.
	 */
	public synchronized String printWorkingDirectory() throws IOException,ProtocolException
	{
		sendCommand(CMD_PWD, COMMANDS[13], null);
		if(this.replyCode != CODE_REPONSE_POSITIVE_COMPLETION)
		{
			throw new ProtocolException(replyText);
		}
		final int pos1 = this.replyText.indexOf("");
		final int pos2 = this.replyText.lastIndexOf("");

		return this.replyText.substring(pos1 + 1,pos2);
	}

	/**
	 * Met en forme le chemin d'une ressource distante : remplacements de caractères,
	 * suppression des espaces en début et fin et du séparateur final.
	 * 
	 * @param path
	 * 		Chemin de la ressource distante (nom et chemin non dissociés)
	 * @return
	 * 		Chaîne mise en forme.
	 */
	public final String formatPath(final String path)
	{
		String result;
		if(path!=null)
		{
			final String buffer = StringUtils.replace(path,"","").trim();
			result = StringUtils.replace(buffer,"","");
			if(result.endsWith(PATH_SEPARATOR) && result.length()>1)
			{
				result = result.substring(0,result.length()-1);
			}
		}
		else
		{
			result = EMPTY_STRING;
		}
		return result;
	}

	/**
	 * Change the server's working directory.
	 * 
	 * @param parentDirectory Server's directory name.
	 * @exception ProtocolException if any error in reply code.
	 * @exception IOException if any communication error occurred.
	 */
	public synchronized void changeDirectory(final String parentDirectory) throws IOException,ProtocolException
	{
		final String path = formatPath(parentDirectory);
		String p = path;

		if(p.equals(PATH_SEPARATOR))
		{
			p = EMPTY_STRING;
		}
				
		sendCommand(CMD_CWD, COMMANDS[6], p);
		if(this.replyCode != CODE_REPONSE_POSITIVE_COMPLETION)
		{
			throw new ProtocolException(replyText);
		}
	}

	/**
	 * FTP session closing method.
	 * 
	 * @exception ProtocolException if any error in reply code.
	 * @exception IOException if any communication error occurred.
	 */
	public boolean disconnect()  throws IOException,ProtocolException
	{
		try
		{
			sendQuit();
		}
		finally
		{
			try
			{
				if(this.controlReader!=null)
				{
					this.controlReader.close();
					this.controlReader = null;
				}
				if(this.controlWriter!=null)
				{
					this.controlWriter.close();
					this.controlWriter = null;
				}
			}
			finally
			{
				if(this.controlSocket!=null)
				{
					this.controlSocket.close();
					this.controlSocket = null;
				}
			}
		}
		return true;
	}

	public void resetState()
	{
		host = null;

		controlSocket = null;
		controlWriter = null;
		controlReader = null;		
		replyText     = null;
		
		this.currentDirectory = null;
		
		if(listParser!=null)
		{
			listParser.release();
			listParser = null;
		}
	}

	/**
	 * Méthode renvoyant l'objet d'analyse contenant les entrées correspondant à un format
	 * de liste des fichiers. Un parser propre aux serveurs de type UNIX est utilisé
	 * si le serveur est détecté comme tel, sinon le parser par défaut.
	 * 
	 * @return Parser associé au format du contenu de la liste.
	 */
	public ListParser getListParser() throws IOException,ProtocolException
	{
		if(this.listParser==null)
		{
			// Le type du serveur FTP est testé lors de la première demande
			if(isUnixServer())
			{
				this.listParser = new UnixListParser();
			}
			else
			{
				this.listParser = new DosListParser();
			}
		}
		return this.listParser;
	}

	/**
	 * Returns true if connected to the server.
	 * 
	 * @return True if connected to the server, false otherwise.
	 */
	public boolean isConnected()
	{
		return (this.controlSocket != null && this.controlSocket.isConnected());
	}

	/**
	 * @return Returns the host.
	 */
	public String getHost()
	{
		return this.host;
	}
}
