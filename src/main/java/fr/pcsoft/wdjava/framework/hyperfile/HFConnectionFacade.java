/*
 * Static entry points that map HyperFile-style commands onto the shared WDContext singleton,
 * resolving data sources, items and connections either from wrapper objects or from their names. A
 * typical command gets WDContext.getInstance(), calls reset(), resolves its source through
 * getSourceDonnees2 (which marks it as a window on the context and can re-run a request), resolves
 * an item through getRubrique where one is needed, and then delegates to HFRecord. Errors go
 * through WDErreurManager, and several paths first store a CallInfo on the context with setProject
 * so that getConnexionCount can report its code later. Connection commands build dynamic
 * WDHF_Connexion objects, open a remote service handle for the two HyperFile connection types, and
 * register the result on the context. Every message text and literal fragment comes from the
 * messageKeys table, which decodeString and toCharArray build when the class loads.
 */
package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.api.WDHF.WDHF;
import fr.pcsoft.wdjava.api.WDHF.HFRemoteService;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.exception.WDDatabaseException;
import fr.pcsoft.wdjava.framework.exception.WDHFException;
import fr.pcsoft.wdjava.framework.conversion.StringUtils;
import fr.pcsoft.wdjava.framework.conversion.FileUtil;
import fr.pcsoft.wdjava.framework.conversion.NumberPadder;
import fr.pcsoft.wdjava.framework.hf.xml.ConfigLoader;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.rmi.IWDServeurRMI;
import fr.pcsoft.wdjava.framework.rmi.WDNaming;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Static entry points for HyperFile connections, data sources and items.
 */

public class HFConnectionFacade
		implements HFConstants {

	/**
	 * Message keys and literal fragments, built once during class initialisation by passing each
	 * literal through toCharArray and then decodeString. Commands read it by fixed position, and
	 * the highest index read is 29, so the table must keep its thirty entries in this order.
	 * Inserting or removing an entry would shift the text that every later index selects.
	 */
	private static final String[] messageKeys = {decodeString(toCharArray("")), decodeString(toCharArray("")),
			decodeString(toCharArray("")), decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")), decodeString(toCharArray("")),
			decodeString(toCharArray("")), decodeString(toCharArray("")),
			decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
			decodeString(toCharArray("")), decodeString(toCharArray("")),
			decodeString(toCharArray("")), decodeString(toCharArray("")),
			decodeString(toCharArray("")), decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
			decodeString(toCharArray("")), decodeString(toCharArray("")), decodeString(toCharArray("")),
			decodeString(toCharArray("")), decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray("")),
			decodeString(toCharArray(""))};

	// ------------------------------------------------------------------------
	// Public HyperFile commands
	// ------------------------------------------------------------------------



	public static final int queryRange(final WDObjet source, final int start, final int end) {
		// Stays 0 when the global-handle path reports a WDDatabaseException, so callers cannot
		// tell a failed query from an empty range.
		int result = 0;

		// reset() clears per-command state on the shared context. Almost every command here begins
		// with the same two lines.
		WDContext context = WDContext.getInstance();
		context.reset();

		// An empty source name sends the range query to the context's global handle. Any other
		// value is resolved as a data source (and a request is refreshed first), and that source
		// runs the query itself; exceptions from that path are not caught here.
		if (source.getString().equals("")) {
			try {
				result = context.getHandleOrDefault().query(start, end);
			} catch (final WDDatabaseException ex) {
				WDErreurManager.reportException(ex);
			}
		} else {
			final HFRecord record = getSourceDonnees2(context, source, true);
			result = record.query(start, end);
		}

		return result;
	}

	/** Fetches a WDHF_Connexion object using a connection wrapper or its name. */
	public static final WDHF_Connexion getConnexion(final WDContext pContext, final WDObjet connexion) {
		// Raises message 13 through WDErreurManager when the context is disabled, before any
		// lookup is attempted.
		checkConnexionActive(pContext);

		// An object that already is a connection is returned unchanged, without consulting the
		// context's registry.
		if (connexion.isConnexion()) {
			return (WDHF_Connexion) connexion;
		}

		// Otherwise the wrapped value is read as a connection name and looked up among the
		// connections registered on the context.
		final String nomConnexion = connexion.getValeur().getString();
		final WDHF_Connexion result = pContext.getConnection(nomConnexion);
		if (result == null) {
			// An unknown name raises message 3 with the name as its argument. The null result is
			// returned only if throwMessage does not throw.
			WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messageKeys[3], nomConnexion));
		}
		return result;
	}

	// HFRubrique

	/** Returns a HFColumn found either on the given rubrique object or by its name */
	public static HFColumn getRubrique(final WDContext pContext, final WDObjet pWDObjetRubrique, final boolean pCheckRubriqueReadable) {
		HFColumn result;

		// A null item argument falls back to getDefaultRubrique, which searches the current window
		// for the empty name.
		final WDObjet objetRubrique = pWDObjetRubrique == null ? getDefaultRubrique(pContext) : pWDObjetRubrique;
		// Item objects are cast directly. Any other object is resolved by its string value through
		// findRubrique, which raises an error when the name is unknown.
		if (objetRubrique.isRubrique()) {
			result = (HFColumn) objetRubrique;
		} else {
			result = findRubrique(pContext, objetRubrique.getString());
		}

		// The readability check is delegated to the file that owns the item. Callers that only
		// inspect or compare items pass false to skip it, for example isSameRubrique,
		// setRubriqueStrings and exportRubriqueToFile.
		if (result != null
				&& pCheckRubriqueReadable) {
			result.getFichier().checkRubrique(result);
		}

		return result;
	}

	/**
	 * Try to find the rubrique matching pStrRubrique.
	 * @param pContext le contexte HyperFile
	 * @param pStrRubrique le nom de la rubrique recherchée
	 * @return la rubrique trouvée ou <b>null</b> sinon.
	 */
	public static HFColumn findRubrique(final WDContext pContext, final String pStrRubrique) {
		HFColumn info = null;
		String nomFic = "";
		// Only the context's current window is searched; no other open source or request is tried.
		final HFRecord window = pContext.getCurrentWindow();
		if (window != null) {
			// The window name is kept so that the error below can report which file was searched.
			// With no current window, that argument stays empty.
			nomFic = window.getName();
			info = window.getColumn(pStrRubrique);
			if (info != null) {
				return info;
			}
		}
		// Reached only when the item is absent or there is no current window. The trailing null is
		// returned only if throwMessage does not throw.
		WDErreurManager.throwMessage(WDMSG.getMessageWithTwoArgsAlt(messageKeys[16], pStrRubrique, nomFic));
		return null;
	}

	public static final String listConnexions(int pIntPubliee) {
		String result = "";

		final WDContext context = WDContext.getInstance();
		context.reset();

		final StringBuffer sbReponse = new StringBuffer(result);
		// pIntPubliee is a bit set. 0x80 appends user, source and provider after each name,
		// separated by tabs. 0x10000 switches the filter from non-dynamic connections to active
		// ones. 0x20 disables filtering altogether. 0x40 sorts the entries. For example, 0xC0
		// lists every non-dynamic connection with details, in sorted order.
		final boolean isAvecInfoConnexion = (pIntPubliee & 0x80) == 0x80;
		final boolean isAvecConnexionsDynamiques = (pIntPubliee & 0x10000) == 0x10000;
		final boolean isToutesConnexions = (pIntPubliee & 0x20) == 0x20;

		final ArrayList connexionsTriees = new ArrayList();
		WDHF_Connexion connexion;
		final Iterator iterConnexions = context.getConnections();
		while (iterConnexions.hasNext()) {
			connexion = (WDHF_Connexion) iterConnexions.next();

			// Sans 0x10000 : connexions non dynamiques uniquement ; avec 0x10000 : connexions actives uniquement
			if (!isToutesConnexions) {
				// Connections made by createConnexion or connectWithParams are flagged dynamic, so
				// this default filter hides them unless 0x10000 or 0x20 is set.
				if (!isAvecConnexionsDynamiques) {
					if (connexion.isDynamique()) {
						continue;
					}
				} else if (!connexion.isConnexionActive()) {
					continue;
				}
			}

			// In detailed mode the whole tab-joined line becomes the sort key, so sorting still
			// orders entries by connection name first.
			if (isAvecInfoConnexion) {
				final StringBuffer temp = new StringBuffer(connexion._getNomConnexion()).append("\t");
				temp.append(connexion._getNomUtilisateur()).append("\t");
				temp.append(connexion._getSourceConnexion()).append("\t");
				temp.append(connexion._getNomProvider());
				connexionsTriees.add(temp.toString());
			} else {
				connexionsTriees.add(connexion._getNomConnexion());
			}
		}

		// Arrays.sort uses the natural String order, which is case-sensitive: "B" sorts before
		// "a".
		final Object[] tmp = connexionsTriees.toArray();
		if ((pIntPubliee & 0x40) == 0x40) {
			Arrays.sort(tmp);
		}

		// messageKeys[0] goes only between entries. No connections gives an empty string, and a
		// single connection gives its entry with no separator.
		for (int i = 0, iLength = tmp.length; i < iLength; i++) {
			if (i > 0) {
				sbReponse.append(messageKeys[0]);
			}
			sbReponse.append(tmp[i]);
		}
		return sbReponse.toString();
	}

	public static final String getRubriqueValue(final WDObjet pWDObjetCommandesRubrique, final WDObjet pWDObjetNomRubrique, final WDObjet pWDObjetParametres) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		// The source is resolved and refreshed before the item. The single parameter string is
		// wrapped in a one-element array and passed with mode 64.
		HFRecord donneesRubrique = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
		final HFColumn columnInfo = getRubrique(context, pWDObjetNomRubrique, true);
		return donneesRubrique.getRubriqueValue(columnInfo, 64, new String[] {pWDObjetParametres.getString()});
	}

	public static final String getRubriqueFormatted(final WDObjet pWDObjetCommandesRubrique, final WDObjet pWDObjetNomRubrique, final WDObjet pWDObjetValeurRubrique, final WDObjet pWDObjetIndice, final String pWDStrFormat) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		HFRecord donneesRubrique = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
		// A null item name passes a null column, and HFRecord.getRubriqueFormatted decides what to
		// format.
		final HFColumn columnInfo = pWDObjetNomRubrique != null ? getRubrique(context, pWDObjetNomRubrique, true) : null;
		return (donneesRubrique).getRubriqueFormatted(columnInfo, pWDObjetValeurRubrique, pWDObjetIndice, pWDStrFormat);
	}

	public static final String getRubriqueValues(final WDObjet pWDObjetCommandesRubrique, final WDObjet pWDObjetNomRubrique, final String[] pTabParametres) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		HFRecord donneesRubrique = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
		final HFColumn columnInfo = getRubrique(context, pWDObjetNomRubrique, true);
		// Same flow as getRubriqueValue, but with mode 1 and the caller's full parameter array.
		return donneesRubrique.getRubriqueValue(columnInfo, 1, pTabParametres);
	}

	public static final String joinRubriqueValues(final WDObjet pWDObjetCommandesRubrique
	                                               , final String pWDStrValueSeparator
	                                               , final String pWDStrRecordSeparator
	) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		HFRecord donneesRubrique = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
		final StringBuffer sbReponse = new StringBuffer();

		int nbRub = 0;
		// Columns are visited in the iteration order of the source's column map.
		for (Iterator it = donneesRubrique.getColumns().values().iterator(); it.hasNext(); ) {
			final HFColumn info = (HFColumn) it.next();
			int type = info.getType();
			// Les rubriques de type 30 et les rubriques nulles sont ignorées
			if ((type == 30)
					|| info.isNull())
				continue;

			// The value separator goes only between emitted values, so skipped columns leave no
			// empty slot. With columns a, a type-30 column, and c, the result is "a;c" when ";" is
			// the separator.
			if (nbRub > 0) {
				sbReponse.append(pWDStrValueSeparator);
			}
			// Unset columns contribute an empty value but still count. With a, unset, c the result
			// is "a;;c".
			if (info.isUnset() == true) {
				sbReponse.append("");
			} else {
				sbReponse.append(info.getString());
			}
			nbRub++;
		}

		return sbReponse.toString();
	}

	public static final String getRubriqueText(final WDObjet pWDObjetCommandesRubrique, final String pWDStrRubrique, final String pWDStrSeparator, final int pintNbLignesMax) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		HFRecord donneesRubrique = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
		// The source is resolved and refreshed, then builds the text from the named item, the
		// separator and the line limit.
		return donneesRubrique.getRubriqueText(pWDStrRubrique, pWDStrSeparator, pintNbLignesMax);
	}

	// Erreurs hyperfile


	public static final void reportError(int numError, String numOp, String nomFic, String cle, String nomRubrique, String nomAlias) {
		WDContext context = WDContext.getInstance();
		// The CallInfo is stored on the context before raising, so getConnexionCount returns
		// numError afterwards instead of querying the handle.
		CallInfo info = new CallInfo(numError, numOp, 0, "", nomFic, cle, nomRubrique, nomAlias);
		context.setProject(info);
		// The empty middle argument matches the form used by reportConnectionError.
		WDErreurManager.throwDetailedError(numOp, "", numError);
	}

	public static final void reportErrorMessage(final HFRemoteService session) {
		// reset() runs on entry, so callers such as createConnexion and isConnexionActive also
		// reset the context when a failure is reported.
		WDContext.getInstance().reset();
		try {
			// With an error code, a detailed error is raised from the session values fetched under
			// 1070 and 1089 and the keyword for 2000. Without one, only the 1070 text is passed to
			// notifyNonFatalConditional for the current call context.
			if (session.hasErrorCode()) {
				WDErreurManager.throwDetailedError(session.fetch(1070), session.fetch(1089), session.keywordFor(2000));
			} else {
				WDErreurManager.notifyNonFatalConditional(WDAppelContexte.getContexte(), session.fetch(1070), true);
			}
		} catch (final WDDatabaseException ex) {
			WDErreurManager.reportException(ex);
		}
	}

	public static void loadAnalysis(final WDContext context) {
		try {
			// An empty analysis name only logs messageKeys[29]. Nothing is loaded, and the enabled
			// check is skipped.
			if (WDProjet.getInstance().getNomAnalyseProjet().equals("")) {
				DebugLog.info(messageKeys[29]);
			} else {
				// If the stream is null, ConfigLoader is skipped but the enabled check still runs,
				// so a missing analysis stream raises message 28 when the context stays disabled.
				InputStream stream = WDProjet.getInstance().ouvrirFluxAnalyseProjet();
				try {
					if (stream != null) {
						ConfigLoader.load(context, stream);
					}
					if (!context.isEnabled()) {
						WDErreurManager.throwMessage(WDMSG.getPlainMessage(messageKeys[28]));
					}
				} finally {
					// The stream is closed even when loading or the enabled check throws. A
					// failure to close is logged and never replaces the original exception.
					if (stream != null) {
						try {
							stream.close();
						} catch (final IOException e) {
							DebugLog.error(messageKeys[27], e);
						}
					}
				}
			}
		} catch (final WDException e) {
			// A WDException from any step is displayed with afficher rather than propagated, so
			// callers continue after a failed load.
			e.afficher();
		}
	}

	public static final void reportConnectionError(String numOp, int pintNumConnexion, String pWDStrNomFichier, String pWDStrValeurCle, String pWDStrNomRubrique, String pWDStrNomAlias, String pWDStrNomConnexion) {
		WDContext context = WDContext.getInstance();
		// The code is fixed at 73001 whatever the operation. The stored CallInfo is what
		// getConnexionCount reports next.
		CallInfo info = new CallInfo(73001, numOp, pintNumConnexion, pWDStrNomFichier, pWDStrValeurCle, pWDStrNomRubrique, pWDStrNomAlias, pWDStrNomConnexion);
		context.setProject(info);
		WDErreurManager.throwDetailedError(numOp, "", 73001);
	}

	public static final boolean hasPendingError() {
		WDContext context = WDContext.getInstance();
		// Without a global handle, only the paused state decides the result.
		if (context.hasHandle()) {
			// détection des erreurs liées à la connexion globale
			try {
				// An empty global handle counts as a pending error. Reported exceptions fall
				// through to the paused state.
				if (context.getHandleOrDefault().isEmpty()) {
					return true;
				}
			} catch (final WDDatabaseException ex) {
				WDErreurManager.reportException(ex);
			} catch (final WDException ex) {
				WDErreurManager.throwMessage(ex.getMessage());
			}
		}

		return context.isPaused();
	}

	public static final boolean isConnexionMatch(int nomConnexion, int pintValeurCle) {
		HFRecord pSrcDonnees = null;
		WDContext context = WDContext.getInstance();
		context.reset();

		// The integer id is boxed once so that the same key object is used for every getObjectById
		// lookup and for refreshRecord.
		Integer cleRecherchee = new Integer(nomConnexion);

		// Recherche de l'élément dans les sources de données
		HFContext objet = null;
		// Windows are searched first. Requests are searched only if no window holds the id.
		Iterator iter = context.windowIterator();
		while (iter.hasNext()) {
			pSrcDonnees = (HFRecord) iter.next();
			objet = pSrcDonnees.getObjectById(cleRecherchee);
			if (objet != null) {
				break;
			}
		}
		if (objet == null) {
			// Si on ne l'a pas trouvé, chercher dans les requetes
			iter = context.requeteIterator();
			while (iter.hasNext()) {
				pSrcDonnees = (WDHFRequest) iter.next();
				objet = pSrcDonnees.getObjectById(cleRecherchee);
				if (objet != null) {
					break;
				}
			}
		}
		// pSrcDonnees holds the last source visited even when nothing matched, so the objet test
		// is what detects a miss. An unknown id raises message 1.
		if ((objet == null)
				|| (pSrcDonnees == null)) {
			WDErreurManager.throwMessage(WDMSG.getPlainMessage(messageKeys[1]));

		}

		// The source that holds the object refreshes that record with the key value, and the
		// boolean result is returned.
		return pSrcDonnees.refreshRecord(cleRecherchee, objet, pintValeurCle);
	}

	public static final boolean isDeconnecte(final WDObjet pWDObjetNomConnexion) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		// getConnexion requires an enabled context and raises an error for unknown names before
		// deconnecte is called.
		final WDHF_Connexion connection = getConnexion(context, pWDObjetNomConnexion);
		return connection.deconnecte();
	}

	public static final boolean checkRubriqueState(final WDObjet pWDObjetNomConnexion, final int pintTypeTest) {
		boolean result = false;
		final WDContext context = WDContext.getInstance();
		context.reset();

		final WDHF_Connexion connexion = getConnexion(context, pWDObjetNomConnexion);
		// For HyperFile connections the whole test is skipped and false is returned.
		if (!connexion.isConnexionHyperFile()) {
			// For an inactive connection, only test 1 tries to open it with connecte(true, null).
			// Another test type, or a failed connect, returns false at once.
			if (!connexion.isConnexionActive()) {
				if (pintTypeTest != 1
						|| !connexion.connecte(true, null)) {
					// Seul le test 1 ouvre une connexion inactive
					return false;
				}
			}

			// Tests 1, 2 and 3 read isEmpty, isValid and isOpen on the connection's database
			// access. Any other value logs messageKeys[4] and leaves the result false.
			switch (pintTypeTest) {
				case 1:
					result = connexion.getDBAccess().isEmpty();
					break;
				case 2:
					result = connexion.getDBAccess().isValid();
					break;
				case 3:
					result = connexion.getDBAccess().isOpen();
					break;
				default:
					DebugLog.info(messageKeys[4]);
					break;
			}
		}
		return result;
	}

	// HFRubrique :

	public static final boolean isRubriqueLong(final WDObjet pWDObjetCommandesRubrique, final long pllIndentification) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		// The source is resolved and refreshed, then answers for the given identifier.
		final HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
		return (pSrcDonnees).isRubriqueLong(pllIndentification);
	}

	public static boolean testRubriqueFlag(final WDObjet pWDObjetCommandesRubrique, final long pllValeurAx, final int pintComparaison) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		// Pure delegation after resolution. The value and the comparison code are passed unchanged
		// to the source.
		final HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
		return pSrcDonnees.testRubriqueFlag(pllValeurAx, pintComparaison);
	}

	public static final boolean compareRubriqueLong(final WDObjet pWDObjetCommandesRubrique, final long pllIntValeurA, final long pllIntValeurB) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		// Same resolution as the other item commands. Both values are passed unchanged to the
		// source.
		final HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
		return pSrcDonnees.compareRubriqueLong(pllIntValeurA, pllIntValeurB);
	}

	public static final boolean isSameRubrique(final WDObjet pWDObjetCommandesRubrique, final WDObjet pWDObjetNomRubrique) {
		HFRecord pSrcDonnees;
		HFColumn info;
		final WDContext context = WDContext.getInstance();
		context.reset();

		// Both branches resolve the source the same way. A non-empty name resolves the item
		// without the readability check, while an empty name passes a null column so that the
		// source tests the whole record.
		if (!pWDObjetNomRubrique.getString().equals("")) {

			pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
			info = getRubrique(context, pWDObjetNomRubrique, false);
			return pSrcDonnees.isRubriqueNull(info);

		} else {
			pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
			info = null;
			return pSrcDonnees.isRubriqueNull(info);

		}
	}

	public static final boolean testRubriqueValue(
			final WDObjet pWDObjetCommandesRubrique
			, final WDObjet pWDObjetNomRubrique
			, final int pintMask
	) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		// A null item argument becomes a null filter, which is passed on to testRubriqueStrings.
		String pWDStrFiltreRubrique = pWDObjetNomRubrique != null ? pWDObjetNomRubrique.getString() : null;
		// An empty source name runs the test on every window on the context and stops at the first
		// false. With no windows the result is true. A null source object skips this branch, and
		// getSourceDonnees2 then falls back to the main window.
		if ((pWDObjetCommandesRubrique != null)
				&& pWDObjetCommandesRubrique.getString().equals("")) {
			Iterator iter = context.windowIterator();
			HFRecord sourceDonnees = null;
			boolean result = true;
			while (iter.hasNext()) {
				sourceDonnees = (HFRecord) iter.next();
				result = sourceDonnees.testRubriqueStrings(pWDStrFiltreRubrique, pintMask);
				if (!result) {
					return false;
				}
			}
			return true;
		} else {
			// refreshRequest is false here, so a request is tested in its current state and not
			// re-run first.
			final HFRecord pSrcDonnees = getSourceDonnees2(context
					, pWDObjetCommandesRubrique
					, false
			);
			return pSrcDonnees.testRubriqueStrings(pWDStrFiltreRubrique, pintMask);
		}
	}

	public static final boolean setRubriqueLong(final WDObjet pWDObjetCommandesRubrique, final WDObjet pWDObjetNomRubrique, final long pLngTable, final int pintType) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		// Zero or negative values raise message 12 before any source or item is resolved.
		if (pLngTable <= 0) {
			WDErreurManager.throwMessage(WDMSG.getPlainMessage(messageKeys[12]));
		}

		final HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
		final HFColumn info = getRubrique(context, pWDObjetNomRubrique, true);

		// Differs from setRubriqueLongChecked only in the second flag passed to updateField (false
		// here, true there).
		return pSrcDonnees.updateField(info, false, true, pLngTable, pintType);
	}

	public static final boolean setRubriqueObject(final WDObjet pWDObjetCommandesRubrique, final WDObjet pWDObjetNomRubrique, final WDObjet pWDObjetBuffer, final boolean pbForcerTraitementOBJECT, final long pllTraitements) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		// Retrait du bit 0x80000 s'il est présent, sinon ajout du traitement 4096
		final long pllmaskTraitements = ((pllTraitements & 0x80000L) == 0x80000L)
		                                ? (pllTraitements - 0x80000L)
		                                : (pllTraitements + 4096L);

		final HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
		final HFColumn info = getRubrique(context, pWDObjetNomRubrique, true);

		return (pSrcDonnees).updateField(info, pWDObjetBuffer, true, pbForcerTraitementOBJECT, pllmaskTraitements);
	}

	public static final boolean setRubriqueStrings(final WDObjet pWDObjetCommandesRubrique, final WDObjet pWDObjetNomRubrique, final String pWDStrValeurRubrique) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		final HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
		final HFColumn info = getRubrique(context, pWDObjetNomRubrique, false);

		// Only type-30 items are accepted. Any other type raises message 2 with the item and
		// source names.
		final int type = info.getType();
		if (type != 30) {
			WDErreurManager.throwMessage(WDMSG.getMessageWithTwoArgsAlt(messageKeys[2]
					, info.getColumnName()
					, pSrcDonnees.getName()
			));
		}

		// The item's current value is written to the file named by the string argument.
		return saveRubriqueToFile(info.getValeur(), pWDStrValeurRubrique);
	}

	public static final boolean exportRubriqueToFile(final WDObjet pWDObjetCommandesRubrique, final WDObjet pWDObjetNomRubrique, final String pWDStrNomFichier, final int pintFormatNumber, final String pWDStrNomIdentifiant) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		// An empty file name passes a null File, and exportRubrique decides what that means.
		final File FENTRE = !pWDStrNomFichier.equals("")
		                    ? FileUtil.resolveFile(pWDStrNomFichier)
		                    : null;

		final HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
		final HFColumn colonne = getRubrique(context, pWDObjetNomRubrique, false);
		return pSrcDonnees.exportRubrique(colonne, FENTRE);
	}

	public static final boolean setRubriqueTriple(final WDObjet pWDObjetCommandesRubrique, final WDObjet pWDObjetNomRubrique, final String pWDStrCaractere, final String pWDIndexRubrique, final int pintMask) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		final HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
		// The second object is resolved as a data source, not as an item. It goes through the same
		// lookup, refresh and setWindow steps as the first.
		final HFRecord pSrcDonnees2 = getSourceDonnees2(context, pWDObjetNomRubrique, true);

		return pSrcDonnees.setTriple(pSrcDonnees2, pWDStrCaractere, pWDIndexRubrique, pintMask);
	}

	public static final boolean setRubriqueFlag(final WDObjet pWDObjetCommandesRubrique, final WDObjet pWDObjetNomRubrique, final boolean pbFlag, final long pllTraitements) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		final HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
		final HFColumn info = getRubrique(context, pWDObjetNomRubrique, true);

		// Passes true as the second argument and 1 as the count. setRubriqueFlagAlt is identical
		// except that its second argument is false.
		return (pSrcDonnees).updateField(info, true, pbFlag, 1, pllTraitements);
	}


	public static final boolean saveRubriqueToFile(final WDObjet pWDObjetBuffer, final String pWDStrNomFichier) {
		FileOutputStream fos = null;
		InputStream bais = null;

		// A null or empty file name raises message 17 before the path is resolved.
		if ((pWDStrNomFichier == null) || pWDStrNomFichier.equals("")) {
			WDErreurManager.throwMessage(WDMSG.getPlainMessage(messageKeys[17]));
		}
		// Construire le nom de fichier complet
		final File FENTRE = FileUtil.resolveFile(pWDStrNomFichier);
		// Le chemin ne doit pas être un répertoire et son répertoire parent doit exister
		if ((FENTRE.exists() && FENTRE.isDirectory())
				|| !FENTRE.getAbsoluteFile().getParentFile().exists()) {
			WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messageKeys[19], pWDStrNomFichier));
		}

		// Only binary memo and string values are written. Any other value returns false without
		// creating or touching the file.
		if (!pWDObjetBuffer.isMemoBinaire()
				&& !pWDObjetBuffer.isChaine()) {
			return false;
		}
		// Enregistrer la rubrique dans le fichier
		try {
			// A missing file is created first. The FileOutputStream then truncates any existing
			// content, so the file ends up holding exactly the value's bytes.
			if (!FENTRE.exists()) {
				FENTRE.createNewFile();
			}
			// A value without binary data is written as the bytes of its string form, produced by
			// NumberPadder.getBytesDefault.
			byte[] donnees = pWDObjetBuffer.getDonneeBinaire();
			if (donnees == null)
				donnees = NumberPadder.getBytesDefault(pWDObjetBuffer.toString());

			fos = new FileOutputStream(FENTRE);
			bais = new ByteArrayInputStream(donnees);

			// Data is copied in 4096-byte chunks. For example, 10000 bytes are written as 4096,
			// 4096 and 1808.
			int nbreLu = -1;
			byte[] buffer = new byte[4096];
			while ((nbreLu = bais.read(buffer, 0, buffer.length)) != -1) {
				fos.write(buffer, 0, nbreLu);
			}
			// The finally block still runs after this return. Close failures are swallowed there,
			// so true is returned even if closing fails.
			return true;
		} catch (final IOException ioe) {
			// An IOException is logged with the file name and leads to the false result at the
			// end.
			DebugLog.printException(messageKeys[18] + pWDStrNomFichier + "", ioe);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (final IOException e) {
				}
			}
			if (bais != null) {
				try {
					bais.close();
				} catch (final IOException e) {
				}
			}
		}
		return false;
	}

	// HFSource :


	public static final boolean setSourceDonnees(
			final WDObjet pWDObjetCommandesRubrique
			, final String pWDStrNomFichier
			, final int pintNbPremiers
			, final String pWDStrDataBase
	) {
		WDContext context = WDContext.getInstance();
		context.reset();

		// An existing request is looked up by the wrapper's string value, which is taken as the
		// request name.
		WDHFRequest requete = context.getRequeteByName(pWDObjetCommandesRubrique.getString());
		boolean result;
		try {
			if (requete != null) {
				// When both the database and the file name match the request's current ones
				// (case-insensitive), it is re-executed with the last flag set to true. Otherwise
				// it is reset, pointed at the new database and executed with the flag set to
				// false.
				if (pWDStrDataBase.equalsIgnoreCase(requete.db())
						&& pWDStrNomFichier.equalsIgnoreCase(requete.getNomFichier())) {
					result = requete.executeRequest(pWDStrNomFichier, pintNbPremiers, null, true);
				} else {
					requete.reset(true);
					requete.setDatabase(pWDStrDataBase);
					result = requete.executeRequest(pWDStrNomFichier, pintNbPremiers, null, false);
				}
			} else {
				// A new request is registered and set as a window before its database is set and
				// it is executed.
				requete = new WDHFRequest(pWDObjetCommandesRubrique.getString());
				context.addRequete(requete);
				context.setWindow(requete, true);
				requete.setDatabase(pWDStrDataBase);
				result = requete.executeRequest(pWDStrNomFichier, pintNbPremiers, null, false);
			}
		} finally {
			// The wrapper is bound to the request even when execution throws, so a WDSourceDonnees
			// argument refers to the same request object afterwards.
			if (pWDObjetCommandesRubrique instanceof WDSourceDonnees) {
				((WDSourceDonnees) pWDObjetCommandesRubrique).setValeur(requete);
			}
		}
		return result;
	}

	public static final boolean setSourceDonneesObjects(
			final WDObjet pWDObjetCommandesRubrique
			, final String pWDStrNomFichier
			, final int pintNbPremiers
			, final WDObjet[] pWDObjetRubriques
	) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		WDHFRequest pSrcDonnees = context.getRequeteByName(pWDObjetCommandesRubrique.getString());
		// A missing or inactive request falls back to getFichierSource, which resolves the
		// argument again and raises error 70018 if it is not a request. An active request is reset
		// before it is re-executed with the given items.
		if ((pSrcDonnees == null)
				|| (!pSrcDonnees.isRequestActive())) {
			pSrcDonnees = getFichierSource(context, pWDObjetCommandesRubrique);
		} else {
			pSrcDonnees.reset(true);
		}

		return (pSrcDonnees).executeRequest(pWDStrNomFichier, pintNbPremiers, pWDObjetRubriques, false);
	}

	public static final boolean setRubriqueTripleAlt(
			final WDObjet pWDObjetCommandesRubrique
			, final String pWDStrCaractere
			, final String pWDIndexRubrique
			, final String pWDStrNomFiltre
			, final int pintMask
	) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		// No request refresh happens before filtering. The final false passed to executeFilter
		// distinguishes this command from testRubriqueStrings, which passes true.
		final HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, false);

		return pSrcDonnees.executeFilter(pWDStrCaractere, pWDIndexRubrique, pWDStrNomFiltre, pintMask, false);
	}


	// HFRequete

	public static final boolean isRequeteActive(final String pWDStrNomRequete) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		// The result is true only when the named window has a parent and that parent reports
		// containing the name. A false from existsInParent is returned directly.
		final HFRecord requete = context.findWindowByName(pWDStrNomRequete);
		if (requete != null) {
			if (requete.hasParent()) {
				return (requete).existsInParent(pWDStrNomRequete);
			}
		}

		// Reached only when no window has that name or the window has no parent. A CallInfo with
		// code 70500 is recorded, and getConnexionCount reports it, but no error is raised.
		context.setProject(new CallInfo(70500
				, WDMSG.getMessageWithArg(messageKeys[20], pWDStrNomRequete)
				, 0, "", "", "", "", ""
		));

		return false;
	}


	// HFConnexion

	public static final boolean createConnexion(final String pWDStrNom, final String pWDStrLogin, final String safeword, final String pWDStrPatientID, final String pWDStrClientID, final String pWDTypeConnexion, final int pintType, String pWDStrDataBase, final int pintFlags) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		// All credentials and extended info are copied onto a new connection, which is flagged
		// dynamic so that the default listConnexions filter hides it.
		final WDHF_Connexion connexion = new WDHF_Connexion(pWDStrNom, pWDTypeConnexion);
		connexion._setNomUtilisateur(pWDStrLogin);
		connexion._setMotDePasseConnexion(safeword);
		connexion._setSourceConnexion(pWDStrPatientID);
		connexion._setBaseDeDonneesConnexion(pWDStrClientID);
		connexion._setInfosEtendues(pWDStrDataBase);
		connexion.setDynamique(true);

		// Connexion HyperFile
		boolean isConnexionHyperFile =
				pWDTypeConnexion.equalsIgnoreCase(messageKeys[8])
						|| pWDTypeConnexion.equalsIgnoreCase(messageKeys[7]);

		// On Android a connection that is not HF is a native access to an SQLite database file.
		if (!isConnexionHyperFile) {
			// Types other than the two HyperFile types are registered without opening any handle,
			// and the method returns true here.
			context.addConnection(connexion);
			return true;
		}

		// A token starting with messageKeys[10] supplies the server address: its first four
		// characters are dropped, the rest is trimmed, and the token is removed from the extended
		// info passed on. If several tokens match, the last one wins. With no match the address
		// stays empty.
		String adressServeur = "";
		if (pWDStrDataBase != null) {
			if (pWDStrDataBase.length() > 0) {
				String[] tokens = pWDStrDataBase.split("");
				for (int indToken = 0; indToken < tokens.length; indToken++) {
					String token = tokens[indToken].trim();
					if (token.trim().startsWith(messageKeys[10])) {
						adressServeur = token.substring(4, token.length()).trim();
						pWDStrDataBase = StringUtils.replace(pWDStrDataBase, token, "");
					}
				}
			}
		}

		// Opens the remote service handle for the extracted address and keeps it on the context.
		HFRemoteService session = context.openHandle(adressServeur);
		try {
			// A failed query is reported through reportErrorMessage. Database and HF exceptions
			// are reported too. In both cases execution continues, so the connection is still
			// registered.
			if (session.query(pWDStrNom, pWDStrLogin, safeword, pWDStrPatientID, pWDStrClientID, pWDTypeConnexion, pintType, pWDStrDataBase, pintFlags) != true) {
				reportErrorMessage(session);
			}
		} catch (final WDDatabaseException ex) {
			WDErreurManager.reportException(ex);
		} catch (final WDHFException ex) {
			WDErreurManager.reportException(ex);
		}

		// On stocke les informations sur la connexion qui vient d'être créée
		context.addConnection(connexion);

		// The connection is registered and true returned whatever the query outcome, as long as no
		// reporting call threw.
		return true;
	}


	public static final int getConnexionCount(final int pintErrorType) {
		final WDContext context = WDContext.getInstance();
		int result = 0;

		// No reset() runs here, so a CallInfo stored by the previous command is still visible and
		// its code takes precedence.
		final CallInfo info = context.getProject();
		if (info != null) {
			result = info.errorCode();
		} else {
			// Without a stored CallInfo, the code is asked from the global handle only in strict
			// mode. Otherwise 0 is returned.
			if (context.isStrictMode()) {
				try {
					result = context.getHandleOrDefault().keywordFor(pintErrorType);
				} catch (final WDDatabaseException ex) {
					WDErreurManager.reportException(ex);
				} catch (final WDHFException ex) {
					WDErreurManager.reportException(ex);
				}
			}
		}

		return result;
	}

	public static final int getRubriqueInt(final WDObjet pWDObjetCommandesRubrique, final WDObjet pWDObjetNomRubrique, final int pintEntitesAResoudre) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		// The source is resolved before the item. The entity flags are passed unchanged.
		final HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
		final HFColumn colonne = getRubrique(context, pWDObjetNomRubrique, true);
		return (pSrcDonnees).getRubriqueInt(colonne, pintEntitesAResoudre);
	}

	public static final long getRubriqueLong(final WDObjet pWDObjetCommandesRubrique, final int pintEntitesAResoudre) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
		// Locates a record with an empty key, a null value and false, and returns the resulting
		// position or identifier.
		return pSrcDonnees.locateRecord(pintEntitesAResoudre, "", null, false);
	}

	private static final HFRecord getCurrentSourceDonnees(final WDContext context) {
		// getSourceDonnees2 uses this when it receives a null argument. A missing main window
		// raises message 5.
		HFRecord result = context.getMainWindow();
		if (result == null) {
			WDErreurManager.throwMessage(WDMSG.getPlainMessage(messageKeys[5]));
		}
		return result;
	}

	public static HFRecord getSourceDonnees2(final WDContext context
			, final WDObjet valeurFichierSource
			, final boolean refreshRequest
	) {
		// A null argument means the main window of the context.
		final WDObjet objetSource = valeurFichierSource != null
		                            ? valeurFichierSource
		                            : getCurrentSourceDonnees(context);

		HFRecord sourceDonnees;
		// A wrapper counts only if its provider is an HFRecord. Any other provider becomes null
		// and takes the 70018 error path. Plain values are looked up by name through
		// findWindowOrCreate with false.
		if (objetSource.isSourceDonnees()) {
			final SourceDonneesProvider provider = ((SourceDonneesProvider) objetSource).getSourceDonnees();
			sourceDonnees = provider instanceof HFRecord ? (HFRecord) provider : null;
		} else {
			sourceDonnees = context.findWindowOrCreate(objetSource.getString(), false);
		}

		// A found source is set as a window on the context. A missing one records a CallInfo with
		// code 70018, so getConnexionCount returns 70018, and then a detailed error carrying the
		// same message is raised.
		if (sourceDonnees != null) {
			context.setWindow(sourceDonnees, true);
		} else {
			CallInfo info = new CallInfo(70018, WDMSG.getMessageWithArg(messageKeys[14]
					, objetSource.getString()
			)
					, 0, "", "", "", "", ""
			);
			context.setProject(info);
			WDErreurManager.throwDetailedError(info.message(), "", 70018);
		}

		// Requests are re-run through refresh() only when refreshRequest is true. State-test
		// commands pass false so that they see the request as it is.
		if ((sourceDonnees).isRequete()
				&& refreshRequest) {
			((WDHFRequest) sourceDonnees).refresh();
		}

		return sourceDonnees;
	}

	public static final HFRecord getSourceDonneesByName(final String pWDStrNomFichier) {
		final WDContext context = WDContext.getInstance();
		// Lookup order is a window by key, then a request, then findWindowOrCreate without
		// creation. The result becomes the current window through setCurrentWindow. No reset()
		// runs.
		HFRecord result = context.getWindowByKey(pWDStrNomFichier);
		if (result == null) {
			result = context.getRequete(pWDStrNomFichier);
			if (result == null) {
				result = context.findWindowOrCreate(pWDStrNomFichier, false);
			}
		}
		if (result != null) {
			context.setCurrentWindow(result);
		} else {
			WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messageKeys[14], pWDStrNomFichier));
		}
		return result;
	}

	public static WDHFRequest getFichierSource(final WDContext pContext, final WDObjet pWDObjetCommandesRubrique) {
		WDHFRequest sourceDonnees;
		// Like getSourceDonnees2, but only requests are accepted: a non-request provider becomes
		// null, names are searched only among requests, and no refresh happens.
		if (pWDObjetCommandesRubrique.isSourceDonnees()) {
			final SourceDonneesProvider provider = ((SourceDonneesProvider) pWDObjetCommandesRubrique).getSourceDonnees();
			sourceDonnees = provider instanceof WDHFRequest ? (WDHFRequest) provider : null;
		} else {
			sourceDonnees = pContext.getRequeteByName(pWDObjetCommandesRubrique.getString());
		}

		// Success sets the request as a window. Failure follows the same code-70018 CallInfo and
		// detailed-error path as getSourceDonnees2.
		if (sourceDonnees != null) {
			pContext.setWindow(sourceDonnees, true);
		} else {
			CallInfo info = new CallInfo(70018, WDMSG.getMessageWithArg(messageKeys[14]
					, pWDObjetCommandesRubrique.getString()
			)
					, 0, "", "", "", "", ""
			);
			pContext.setProject(info);
			WDErreurManager.throwDetailedError(info.message(), "", 70018);
		}

		return sourceDonnees;
	}

	public static final String getRubriqueMemo(final WDObjet pWDObjetCommandesRubrique, final WDObjet pWDObjetNomRubrique, final WDObjet pWDObjetParametres) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		// A binary memo parameter is passed as the object itself. Any other value is passed as its
		// string in a one-element array. Both branches use mode 1.
		if (pWDObjetParametres.isMemoBinaire()) {
			HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
			final HFColumn info = getRubrique(context, pWDObjetNomRubrique, true);
			return pSrcDonnees.getRubriqueValue(info, 1, pWDObjetParametres);
		} else {
			HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
			final HFColumn info = getRubrique(context, pWDObjetNomRubrique, true);
			return pSrcDonnees.getRubriqueValue(info, 1, new String[] {pWDObjetParametres.getString()});
		}
	}

	public static final String getRubriqueStrings(final WDObjet pWDObjetCommandesRubrique, final WDObjet pWDObjetNomRubrique, final String[] pTabWDStrParametres) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		HFRecord donneesRubrique = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
		final HFColumn columnInfo = getRubrique(context, pWDObjetNomRubrique, true);
		// Same flow as getRubriqueValues, but with mode 2.
		return donneesRubrique.getRubriqueValue(columnInfo, 2, pTabWDStrParametres);
	}

	public static final boolean isAnyConnexionOpen() {
		boolean result = false;

		final WDContext context = WDContext.getInstance();
		// False when there is no global handle or when the handle raises a reported exception.
		if (context.hasHandle()) {
			try {
				result = context.getHandleOrDefault().isActive();
			} catch (final WDDatabaseException ex) {
				WDErreurManager.reportException(ex);
			}
		}

		return result;
	}

	public static final boolean isRubriqueModified(final WDObjet pWDObjetCommandesRubrique) {
		final WDContext context = WDContext.getInstance();

		// No reset() runs before resolving, unlike most commands.
		final HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
		return (pSrcDonnees).isRubriqueModified();
	}

	public static boolean isRubriqueLoaded(final WDObjet pWDObjetCommandesRubrique, final long pllIndentification) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		// The source is resolved and refreshed, then answers for the given identifier.
		final HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
		return pSrcDonnees.isRubriqueLoaded(pllIndentification);
	}

	public static final boolean compareRubriqueLongRange(final WDObjet pWDObjetCommandesRubrique, final long pllValeurA, final long pllValeurB) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		// Both bounds are passed unchanged to the source.
		final HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
		return pSrcDonnees.compareRubriqueLongRange(pllValeurA, pllValeurB);
	}

	public static final boolean isRubriqueEqual(final WDObjet pWDObjetCommandesRubrique, final WDObjet pWDObjetRubrique) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		final HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
		// Loads the source from the given object and returns the source's boolean result.
		return (pSrcDonnees).loadFrom(pWDObjetRubrique);
	}

	public static final boolean setRubriqueLongChecked(final WDObjet pWDObjetCommandesRubrique, final WDObjet pWDObjetNomRubrique, final long pLngTable, final int pintType) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		if (pLngTable <= 0) {
			WDErreurManager.throwMessage(WDMSG.getPlainMessage(messageKeys[12]));
		}

		final HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
		final HFColumn info = getRubrique(context, pWDObjetNomRubrique, true);

		// Differs from setRubriqueLong only in passing true as the second updateField flag. The
		// positive-value check is the same.
		return pSrcDonnees.updateField(info, true, true, pLngTable, pintType);
	}

	public static final boolean setRubriqueObjectChecked(
			final WDObjet pWDObjetCommandesRubrique
			, final WDObjet pWDObjetNomRubrique
			, final WDObjet pWDObjetRubrique
			, final boolean pbForcerOBJECT
			, final long pintTraitements
	) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		final HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
		final HFColumn info = getRubrique(context, pWDObjetNomRubrique, true);

		// The processing mask is passed unchanged, unlike setRubriqueObject, which adjusts bit
		// 0x80000 and 4096 first.
		return pSrcDonnees.updateField(info, pWDObjetRubrique, true, pbForcerOBJECT, pintTraitements);
	}

	public static final boolean setRubriqueBoolean(final WDObjet pWDObjetCommandesRubrique, final WDObjet pWDObjetNomRubrique, final boolean pbFlag, final long pllTraitements) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		final HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
		final HFColumn info = getRubrique(context, pWDObjetNomRubrique, true);

		// Uses the four-argument updateField with true. setRubriqueFlagOther is identical except
		// that it passes false.
		return pSrcDonnees.updateField(info, true, pbFlag, pllTraitements);
	}

	public static final boolean isRubriqueNamed(final WDObjet pWDObjetCommandesRubrique, final String pWDStrNomRubrique) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		final HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
		// Resolves and refreshes the source, then asks whether it has an item with the given name.
		return pSrcDonnees.isRubriqueNamed(pWDStrNomRubrique);
	}

	public static final boolean testRubriqueStrings(
			final WDObjet pWDObjetCommandesRubrique
			, final String pWDStrCaractere
			, final String pWDStrNomFiltre
			, final String pWDStrValeurs
			, final int pintMask
	) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		// An empty source name applies the filter to every window and stops at the first false,
		// giving true when there are no windows. The final true passed to executeFilter
		// distinguishes this from setRubriqueTripleAlt.
		if ((pWDObjetCommandesRubrique != null)
				&& pWDObjetCommandesRubrique.getString().equals("")) {
			boolean result;
			Iterator iter = context.windowIterator();
			HFRecord pSrcDonnees = null;
			while (iter.hasNext()) {
				pSrcDonnees = (HFRecord) iter.next();
				result = pSrcDonnees.executeFilter(pWDStrCaractere
						, pWDStrNomFiltre
						, pWDStrValeurs
						, pintMask
						, true
				);
				if (!result) {
					return false;
				}
			}
			return true;
		} else {
			// No request refresh happens before the filter runs.
			final HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, false);
			return pSrcDonnees.executeFilter(pWDStrCaractere
					, pWDStrNomFiltre
					, pWDStrValeurs
					, pintMask
					, true
			);
		}
	}

	// HFConnexion

	public static final boolean connectWithParams(final String pWDStrNom, final String pWDStrLogin, final String safeword, final String pWDStrPatientID, final String pWDStrClientID, final String pWDTypeConnexion, final int pintType, String pWDStrDataBase, final int pintFlags) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		boolean result = false;

		// Création d'une connexion
		WDHF_Connexion connexion = new WDHF_Connexion(pWDStrNom, pWDTypeConnexion);
		// Builds the same dynamic connection as createConnexion, but registers it only if the
		// connection succeeds.
		connexion._setNomUtilisateur(pWDStrLogin);
		connexion._setMotDePasseConnexion(safeword);
		connexion._setSourceConnexion(pWDStrPatientID);
		connexion._setBaseDeDonneesConnexion(pWDStrClientID);
		connexion._setInfosEtendues(pWDStrDataBase);
		connexion.setDynamique(true);

		// cas de la connexion HyperFile
		if ((pWDTypeConnexion.equalsIgnoreCase(messageKeys[8])
				|| pWDTypeConnexion.equalsIgnoreCase(messageKeys[7]))) {
			// Server address extraction follows the same rules as in createConnexion: the last
			// token starting with messageKeys[10] gives the address and is removed from the
			// extended info.
			String adresseServeur = "";
			if (pWDStrDataBase != null) {
				if (pWDStrDataBase.length() > 0) {
					String[] tokens = pWDStrDataBase.split("");
					for (int i = 0; i < tokens.length; i++) {
						String tokenTmp = tokens[i].trim();
						if (tokenTmp.trim().startsWith(messageKeys[10])) {
							adresseServeur = tokenTmp.substring(4, tokenTmp.length()).trim();
							pWDStrDataBase = StringUtils.replace(pWDStrDataBase, tokenTmp, "");
						}
					}
				}
			}

			HFRemoteService session = context.openHandle(adresseServeur);
			try {
				// Unlike createConnexion, the session is queried with the connection's HF id
				// rather than its name.
				long connectionId = connexion.getIdConnexionHF();
				result = session.query(connectionId
						, pWDStrLogin
						, safeword
						, pWDStrPatientID
						, pWDStrClientID
						, pWDTypeConnexion
						, pintType
						, pWDStrDataBase
						, pintFlags
				);
				// After reporting a failed query, the connection id is stored on the session.
				if (result != true) {
					reportErrorMessage(session);
					session.store(connectionId);
				}
			} catch (final WDDatabaseException ex) {
				WDErreurManager.reportException(ex);
			} catch (final WDHFException ex) {
				WDErreurManager.reportException(ex);
			}
		} else {
			// Non-HyperFile types must match messageKeys[9] or messageKeys[11] and are connected
			// locally with connecte(true, null). Any other type raises message 6.
			if (!pWDTypeConnexion.equalsIgnoreCase(messageKeys[9])
					&& !pWDTypeConnexion.equalsIgnoreCase(messageKeys[11])) {
				// KO
				WDErreurManager.throwMessage(WDMSG.getPlainMessage(messageKeys[6]));
			} else {
				result = connexion.connecte(true, null);
			}
		}

		// On stocke les informations sur la connexion qui vient d'être créée
		if (result) {
			// Only successful connections are registered, so a failure leaves no trace in
			// listConnexions.
			context.addConnection(connexion);
		}

		return result;
	}

	// HFRubrique

	public static final int getRubriqueIntChecked(final WDObjet pWDObjetCommandesRubrique, final int pintEntitesAResoudre) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		// && binds tighter than ||, so this reads as (a non-empty name) || (no global handle).
		// Example: a null argument while a handle exists goes to the handle branch, while a null
		// argument without a handle counts through the main window.
		if ((pWDObjetCommandesRubrique != null)
				&& !pWDObjetCommandesRubrique.getString().equals("")
				|| !context.hasHandle()) {
			final HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
			return pSrcDonnees.getRubriqueIntChecked(pintEntitesAResoudre);
		} else {
			try {
				// Counts through the global handle with -1L as the handle argument.
				return context.getHandleOrDefault().countBy(-1L, pintEntitesAResoudre);
			} catch (final WDDatabaseException ex) {
				WDErreurManager.reportException(ex);
			}
			// Reached only after the handle raised a reported WDDatabaseException. The count then
			// falls back to the source path.
			final HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
			return pSrcDonnees.getRubriqueIntChecked(pintEntitesAResoudre);
		}
	}

	public static WDChaine getRubriqueChaine(final WDObjet pWDObjetCommandesRubrique, final WDObjet pWDObjetNomRubrique, final String[] pTabWDStrParametres) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		WDChaine result;
		HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
		// The item is resolved without the readability check.
		final HFColumn info = getRubrique(context, pWDObjetNomRubrique, false);
		// For an item not flagged null, a single parameter is returned wrapped in a WDChaine
		// without the source being read.
		if (!info.isNull()) {
			if (pTabWDStrParametres.length == 1) {
				result = new WDChaine(pTabWDStrParametres[0]);
			} else {
				HFRecord srcDonnees = getSourceDonnees2(context, pSrcDonnees, true);
				// With more than one parameter, message 15 is raised with the item name and the
				// source name.
				WDErreurManager.throwMessage(WDMSG.getMessageWithThreeArgs(messageKeys[15]
						, info.getColumnName()
						, srcDonnees.getName()
						, ""
				));
				result = pSrcDonnees.getRubriqueChaine(info, pTabWDStrParametres);
			}
		} else {
			// Items flagged null are delegated to the source together with all parameters.
			result = pSrcDonnees.getRubriqueChaine(info, pTabWDStrParametres);
		}


		return result;
	}

	public static final WDHFRequest getFichierSourceByName(final String pWDStrNomRequete) {
		WDHFRequest result;
		final WDContext context = WDContext.getInstance();
		// A request already known to the context is reused. Otherwise it is loaded by name. The
		// result becomes the current window, and an unknown name raises message 14.
		result = context.getRequete(pWDStrNomRequete);
		if (result == null) {
			result = context.loadRequete(pWDStrNomRequete);
		}
		if (result != null) {
			context.setCurrentWindow(result);
		} else {
			WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messageKeys[14], pWDStrNomRequete));
		}
		return result;
	}


	private static final HFColumn getDefaultRubrique(final WDContext pContext) {
		// Looks up the empty name in the current window, so the same missing-item error applies.
		return findRubrique(pContext, "");
	}

	public static final String getRubriqueMemoText(final WDObjet pWDObjetCommandesRubrique
	                                                , final WDObjet pWDObjetNomRubrique
	                                                , final WDObjet pWDObjetParametres
	) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		// Same branching as getRubriqueMemo, but with mode 2.
		if (pWDObjetParametres.isMemoBinaire()) {
			HFRecord donneesRubrique = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
			final HFColumn columnInfo = getRubrique(context, pWDObjetNomRubrique, true);
			return donneesRubrique.getRubriqueValue(columnInfo, 2, pWDObjetParametres);
		} else {
			HFRecord donneesRubrique = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
			final HFColumn columnInfo = getRubrique(context, pWDObjetNomRubrique, true);
			return donneesRubrique.getRubriqueValue(columnInfo, 2, new String[] {pWDObjetParametres.getString()});
		}
	}

	public static final boolean setRubriqueObjectAlt(
			final WDObjet pWDObjetCommandesRubrique
			, final WDObjet pWDObjetNomRubrique
			, final WDObjet pWDObjetRubrique
			, final boolean pbForcerOBJECT
			, final long pintTraitements
	) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		final HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
		final HFColumn info = getRubrique(context, pWDObjetNomRubrique, true);

		// Passes false as the third argument, where setRubriqueObjectChecked passes true. The mask
		// is not adjusted.
		return pSrcDonnees.updateField(info, pWDObjetRubrique, false, pbForcerOBJECT, pintTraitements);
	}

	public static final boolean setRubriqueFlagAlt(final WDObjet pWDObjetCommandesRubrique, final WDObjet pWDObjetNomRubrique, final boolean pbFlag, final long pllTraitements) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		final HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
		final HFColumn info = getRubrique(context, pWDObjetNomRubrique, true);

		return pSrcDonnees.updateField(info, false, pbFlag, 1, pllTraitements);
	}

	public static final boolean setRubriqueIntValue(final WDObjet pWDObjetCommandesRubrique, final WDObjet pWDObjetNomRubrique, final int pintValeur) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		final HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
		final HFColumn info = getRubrique(context, pWDObjetNomRubrique, true);

		// The source is resolved and refreshed and the item checked as readable before the integer
		// is written.
		return pSrcDonnees.setRubriqueIntValue(info, pintValeur);
	}

	public static final boolean isRubriqueSame(final WDObjet pWDObjetCommandesRubrique, final WDObjet pWDObjetNomRubrique) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		final HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
		// The item is resolved without the readability check before the comparison.
		final HFColumn info = getRubrique(context, pWDObjetNomRubrique, false);

		return (pSrcDonnees).isRubriqueSame(info);
	}

	public static final boolean compareRubriqueRange(final WDObjet pWDObjetCommandesRubrique, final long pllValeurA, final long pllValeurB) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		final HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
		// Both bounds are passed unchanged. Compare compareRubriqueLongRange, which calls a
		// different source method.
		return pSrcDonnees.compareRubriqueRange(pllValeurA, pllValeurB);
	}

	public static final boolean isConnexionActive(final WDObjet pWDObjetNomConnexion) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		// An empty name means every window on the context.
		boolean testSurToutesConnexions = pWDObjetNomConnexion.getString().equals("") || pWDObjetNomConnexion.getString().equals("");
		if (testSurToutesConnexions) {
			HFRecord sourceDonnees;
			boolean result = true;
			// Each open window that has a connection handle asks its session whether that handle
			// is connected. A disconnected handle is reported through reportErrorMessage. Open
			// windows without a handle are skipped entirely.
			Iterator iter = context.windowIterator();
			while (iter.hasNext()) {
				sourceDonnees = (HFRecord) iter.next();
				if (sourceDonnees != null) {
					if (sourceDonnees.isOpen()) {
						// est-ce connecté ?
						if (!sourceDonnees.hasConnexionHandle()) {
							continue;
						}
						try {
							result = sourceDonnees.getSession().isConnected(sourceDonnees.getHandle());
							if (!result) {
								reportErrorMessage(sourceDonnees.getSession());
							}
						} catch (final WDDatabaseException ex) {
							WDErreurManager.reportException(ex);
						} catch (final WDHFException ex) {
							WDErreurManager.reportException(ex);
						}
					}
				}
				// While the last connection test holds, any visited window that is not unset ends
				// the scan with false. Example: two closed, unset windows give true, and a closed
				// window that is not unset gives false.
				if (result) {
					if (!sourceDonnees.isUnset()) {
						return false;
					}
				}
			}
			return result;

		} else {
			// For a named source, no refresh happens before the check.
			final HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetNomConnexion, false);
			boolean result = true;
			if ((pSrcDonnees != null) && pSrcDonnees.isOpen() && pSrcDonnees.hasConnexionHandle()) {
				try {
					result = pSrcDonnees.getSession().isConnected(pSrcDonnees.getHandle());
					if (!result) {
						reportErrorMessage(pSrcDonnees.getSession());
					}
				} catch (final WDDatabaseException ex) {
					WDErreurManager.reportException(ex);
				} catch (final WDHFException ex) {
					WDErreurManager.reportException(ex);
				}
			}

			// A closed source, or an open one still connected, returns isUnset(). An open source
			// whose handle is disconnected returns false after the error has been reported.
			if (!pSrcDonnees.isOpen()
					|| result) {
				result = pSrcDonnees.isUnset();
			}
			return result;
		}
	}

	public static final boolean setRubriqueFlagOther(
			final WDObjet pWDObjetCommandesRubrique
			, final WDObjet pWDObjetNomRubrique
			, final boolean pbFlag
			, final long pllTraitements
	) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		final HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
		final HFColumn info = getRubrique(context, pWDObjetNomRubrique, true);

		// Uses the four-argument updateField with false. setRubriqueBoolean is the same call with
		// true.
		return pSrcDonnees.updateField(info, false, pbFlag, pllTraitements);
	}

	public static final boolean refreshConnexion(final int pWDStrNomConnexion) {
		HFRecord pSrcDonnees = null;
		WDContext context = WDContext.getInstance();
		context.reset();

		// Like isConnexionMatch, but only windows are searched, not requests. An unknown id raises
		// message 1.
		Integer cleRecherchee = new Integer(pWDStrNomConnexion);

		// Recherche de l'élément dans les sources de données
		HFContext objet = null;
		Iterator iter = context.windowIterator();
		while (iter.hasNext()) {
			pSrcDonnees = (HFRecord) iter.next();
			objet = pSrcDonnees.getObjectById(cleRecherchee);
			if (objet != null) {
				break;
			}
		}
		if ((objet == null)
				|| (pSrcDonnees == null)) {
			WDErreurManager.throwMessage(WDMSG.getPlainMessage(messageKeys[1]));
		}

		// The entry for the id is passed to putItem along with the source's open state and true.
		pSrcDonnees.putItem(cleRecherchee, pSrcDonnees.isOpen(), true);

		// Retirer la clé des index des rubriques
		for (Iterator it = pSrcDonnees.getColumns().values().iterator(); it.hasNext(); ) {
			// Every column whose context key equals the id has that key cleared, so no column
			// keeps pointing at the processed entry.
			HFColumn info = (HFColumn) it.next();
			if (cleRecherchee.equals(info.getContextKey())) {
				info.setContextKey(null);
			}
		}

		// Returns true whenever no error was raised.
		return true;
	}

	public static final boolean isEtatOk() {
		WDContext context = WDContext.getInstance();
		// Without a global handle, or after a reported exception, the result is false.
		if (context.hasHandle()) {
			try {
				return context.getHandleOrDefault().test();
			} catch (final WDDatabaseException ex) {
				WDErreurManager.reportException(ex);
			}
		}
		return false;
	}

	public static final int getRubriqueNumber(final WDObjet pWDObjetCommandesRubrique, final WDObjet pWDObjetNomRubrique) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		// Here the item is resolved before the source, unlike most commands. A null name passes a
		// null column to getRubriqueNumber.
		final HFColumn info = pWDObjetNomRubrique != null ? getRubrique(context, pWDObjetNomRubrique, false) : null;
		return getSourceDonnees2(context, pWDObjetCommandesRubrique, true).getRubriqueNumber(info);
	}

	public static final WDHF_Connexion getConnexionByName(final String pWDStrTagConnexion) {
		WDHF_Connexion result;

		final WDContext context = WDContext.getInstance();
		// Unlike getConnexion, this neither checks that the context is enabled nor resets it, and
		// it accepts only a name.
		result = context.getConnection(pWDStrTagConnexion);

		if (result == null) {
			WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messageKeys[3], pWDStrTagConnexion));
		}

		return result;
	}

	private static final void checkConnexionActive(final WDContext pContext) {
		// Shared guard for getConnexion: any connection lookup through it fails while the context
		// is disabled.
		if (!pContext.isEnabled()) {
			WDErreurManager.throwMessage(WDMSG.getPlainMessage(messageKeys[13]));
		}
	}

	public static final boolean isDynamique() {
		boolean result = false;

		final WDContext context = WDContext.getInstance();
		// Calls close() on the global handle and returns its result. Without a handle, false is
		// returned and nothing is closed.
		if (context.hasHandle()) {
			try {
				result = context.getHandleOrDefault().close();
			} catch (final WDDatabaseException ex) {
				WDErreurManager.reportException(ex);
			}
		}


		return result;
	}

	public static final boolean isRubriqueDeleted(final WDObjet pWDObjetCommandesRubrique) {
		final WDContext context = WDContext.getInstance();

		// Returns the source's isReadable() result. No reset and no request refresh happen before
		// that.
		final HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, false);
		return (pSrcDonnees).isReadable();
	}

	public static final HFRemoteService openProjetDatabase(final String pWDStrNomProjet) {
		final WDProjet wdProjet = WDProjet.getInstance();

		IWDServeurRMI serveur = null;
		HFRemoteService result = null;

		// nom de l'analyse du projet ouvert
		String nomAnalyse = wdProjet.getNomAnalyseProjet();
		// The repository path is the analysis name followed by messageKeys[24], and the rest of
		// the method uses it as a relative file name.
		String nomAnalyseHyperfile = nomAnalyse + messageKeys[24];

		// A non-empty project name triggers an RMI lookup at a host built from messageKeys[23] and
		// the name, with messageKeys[26] appended. Any failure, including NoSuchMethodError,
		// raises message 25 with that host.
		if (!pWDStrNomProjet.equals("")) {
			// Connexion distante au serveur RMI du projet
			String host = messageKeys[23] + pWDStrNomProjet + "";
			try {
				serveur = (IWDServeurRMI) WDNaming.lookup(host + messageKeys[26]);
			} catch (final NoSuchMethodError err) {
				serveur = null;
				String pWDStrParametres = host;
				WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messageKeys[25], pWDStrParametres));
			} catch (final Exception ex) {
				serveur = null;
				String pWDStrParametres = host;
				WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messageKeys[25], pWDStrParametres));
			}
		}

		// Stays true for the remote path and for a local path without an analysis name, so only a
		// failed resource extraction sets it to false.
		boolean miseAJourEffectue = true;

		// With a server the service comes from getHF, and the local repository file is neither
		// extracted nor replaced.
		if (serveur != null) {
			try {
				result = serveur.getHF();
			} catch (final WDDatabaseException ex) {
				WDErreurManager.reportException(ex);
			}
		} else {
			// The local service is created and initialised before any repository file work.
			result = new WDHF();

			((WDHF) result).initialize();

			// Si le nom de l'analyse n'est pas initialisé, le référentiel n'est pas remplacé
			if ((nomAnalyse != null)
					&& !nomAnalyse.equals("")) {
				// A missing repository file is extracted from resources. An existing one is
				// deleted and re-extracted, unless debug logging is on and the first command-line
				// parameter equals messageKeys[21]. If the delete fails, the old file stays and
				// miseAJourEffectue remains true.
				File fichierAxRef = new File(nomAnalyseHyperfile);
				if (!fichierAxRef.exists()) {
					miseAJourEffectue = FileUtil.extractResource(nomAnalyseHyperfile);
				} else {
					// En mode debug avec le paramètre attendu, le référentiel existant est conservé
					if (!DebugLog.isEnabled()
							|| !wdProjet.getParametreLigneCommande(1).equals(messageKeys[21])) {
						if (fichierAxRef.delete()) {
							miseAJourEffectue = FileUtil.extractResource(nomAnalyseHyperfile);
						}
					}
				}
			}
		}

		// A failed extraction skips opening entirely and raises message 22 with the repository
		// path.
		if (miseAJourEffectue == true) {
			try {
				// An unhealthy service with no repository file on disk is returned as it is,
				// without modify or the mode query.
				if (!result.isHealthy()) {
					if (!new File(nomAnalyseHyperfile).exists()) {
						return result;
					}
				}

				// A failed modify raises a detailed error whose text combines message 22 with the
				// service's 1070 text and whose code comes from 1089.
				if (!result.modify(nomAnalyseHyperfile, "")) {
					// erreur d'accès au référentiel
					WDErreurManager.throwDetailedError(WDMSG.getMessageWithArg(messageKeys[22], nomAnalyseHyperfile) + "\n" + result.fetch(1070), result.fetch(1089));
				}
				// Multi-user file management selects 1031 and single-user selects 1030, each sent
				// with 1020.
				if (wdProjet.isModeGestionFichierMultiUtilisateur()) {
					result.query(1031, 1020);
				} else {
					result.query(1030, 1020);
				}
			} catch (final WDDatabaseException ex) {
				WDErreurManager.reportException(ex);
			} catch (final WDHFException eAx) {
				WDErreurManager.reportException(eAx);
			}
		} else {
			WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messageKeys[22], nomAnalyseHyperfile));
		}

		return result;
	}

	// HFConnexion

	public static final boolean connecteConnexion(final WDObjet connexion) {
		final WDContext context = WDContext.getInstance();
		context.reset();
		// getConnexion requires an enabled context and a known connection name before connecting.
		final WDHF_Connexion connexionComplete = getConnexion(context, connexion);
		return connexionComplete.connecte(true, null);
	}

	public static final boolean deconnecteConnexion(
			final WDObjet pWDObjetCommandesRubrique
			, final WDObjet pWDObjetNomRubrique
	) {
		boolean result = false;
		// Automatic data-file creation is switched off for the whole command. The finally block
		// restores the saved setting, including on exceptions and on the early return.
		final boolean changeCreationFichier = WDProjet.getInstance().isCreationAutoFichierDonnees();
		WDProjet.getInstance().setCreationAutomatiqueFichierDonnees(false);
		try {
			final WDContext context = WDContext.getInstance();
			context.reset();

			// Une chaîne vide désigne l'absence de connexion
			final boolean isSansConnexion = pWDObjetNomRubrique.getString().equals("");
			// An empty name keeps the string object itself. Since it is not a connection, the
			// later isConnexion test ends the command before any remote step.
			final WDObjet pConnexion = isSansConnexion
			                           ? pWDObjetNomRubrique
			                           : getConnexion(context, pWDObjetNomRubrique);

			HFRecord srcDonnees = null;

			// An empty source name retags every window.
			final boolean isAllConnexions = pWDObjetCommandesRubrique.getString().equals("");
			if (isAllConnexions) {
				Iterator iter = context.windowIterator();
				// The loop ends with true only if every window was unset and got retagged. It
				// stops at the first window that is not unset, leaving result false, but windows
				// visited before it keep their new tag.
				while (true) {
					if (!iter.hasNext()) {
						result = true;
						break;
					}
					srcDonnees = (HFRecord) iter.next();
					if (!srcDonnees.isUnset()) {
						break;
					}

					// Ecrire le nouveau tag de connexion
					if (isSansConnexion) {
						srcDonnees.setSourceName("");
					} else {
						srcDonnees.setSourceName(((WDHF_Connexion) pConnexion)._getNomConnexion());
					}
				}

				// réinitialiser les requetes actives
				final Iterator requetes = context.requeteIterator();
				// Active requests are reset after retagging, whether or not the loop stopped
				// early.
				while (requetes.hasNext()) {
					final WDHFRequest requete = (WDHFRequest) requetes.next();
					if (requete.isRequestActive()) {
						requete.reset(true);
					}
				}
			} else {
				// A single source that is not unset is left untouched and gives false. Note that
				// the all-windows path uses setSourceName while this path uses setSource for a
				// named connection.
				srcDonnees = getSourceDonnees2(context, pWDObjetCommandesRubrique, true);
				if (!srcDonnees.isUnset()) {
					result = false;
				} else {
					if (isSansConnexion) {
						srcDonnees.setSourceName("");
						result = true;
					} else {
						// Ecrire le nouveau tag de connexion
						srcDonnees.setSource(((WDHF_Connexion) pConnexion)._getNomConnexion());
						result = true;
					}
				}
			}

			// Without a HyperFile connection, the local retagging result is final.
			if (!pConnexion.isConnexion()
					|| !((WDHF_Connexion) pConnexion).isConnexionHyperFile()) {
				return result;
			}

			try {
				final HFRemoteService session = context.getHandleOrDefault();
				// The remote result replaces the local one. All windows remove the connection by
				// its HF id, while a single source moves its handle to that connection id. A false
				// result is reported through reportErrorMessage.
				if (isAllConnexions) {
					result = session.removeConnection(((WDHF_Connexion) pConnexion).getIdConnexionHF());
				} else {
					if (srcDonnees != null) {
						result = session.moveConnection(srcDonnees.getHandle(), ((WDHF_Connexion) pConnexion).getIdConnexionHF());
					}
				}
				if (!result) {
					// détection des erreurs de traitement de la connexion
					reportErrorMessage(session);
				}
			} catch (final WDDatabaseException ex) {
				WDErreurManager.reportException(ex);
			} catch (final WDHFException ex) {
				WDErreurManager.reportException(ex);
			}
		} finally {
			// Restores the auto-creation setting captured before the command began.
			WDProjet.getInstance().setCreationAutomatiqueFichierDonnees(changeCreationFichier);

		}
		return result;
	}


	public static final boolean isAnyConnexionOpenAlt(final WDObjet pWDNomConnexion) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		final boolean result;
		// An empty name reloads every top-level window that has children and stops with false at
		// the first failure. With no such windows the result is true.
		if (pWDNomConnexion.getString().equals("")) {
			final ArrayList fenetresPrincipales = new ArrayList(context.getWindowCount());
			final Iterator iter = context.windowIterator();
			HFRecord tmp;
			while (iter.hasNext()) {
				tmp = (HFRecord) iter.next();
				if (!tmp.hasParent()
						&& tmp.hasChildren()) {
					fenetresPrincipales.add(tmp);
				}
			}
			if (!fenetresPrincipales.isEmpty()) {
				for (Iterator iter2 = fenetresPrincipales.iterator(); iter2.hasNext(); ) {
					if (!((HFRecord) iter2.next()).loadFrom((WDObjet) null))
						return false;
				}
			}
			result = true;
		} else {
			// A named source is resolved and refreshed, then reloaded from a null object.
			final HFRecord pSrcDonnees = getSourceDonnees2(context, pWDNomConnexion, true);
			result = pSrcDonnees.loadFrom((WDObjet) null);
		}

		return result;
	}

	public static final boolean isRubriqueEmpty(final WDObjet pWDObjetRubrique) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		// Resolves and refreshes the source, then reports whether its current record is empty.
		return getSourceDonnees2(context, pWDObjetRubrique, true).isEmptyRecord();
	}

	public static final boolean isRubriqueNull(final WDObjet pWDObjetRubrique) {
		final WDContext context = WDContext.getInstance();

		// No reset and no refresh happen before reading the source's found state.
		return getSourceDonnees2(context, pWDObjetRubrique, false).isFound();
	}

	public static final boolean isRubriqueValid(final WDObjet pWDObjetRubrique) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		// The request is not refreshed before the existence check.
		return getSourceDonnees2(context, pWDObjetRubrique, false).checkExists();
	}

	public static final long getRubriqueTimestamp(final WDObjet pWDObjetRubrique) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		// Returns the current record's id after a refresh.
		return getSourceDonnees2(context, pWDObjetRubrique, true).getRecordId();
	}

	public static final int getRubriqueCount(final WDObjet pWDObjetRubrique) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		// Returns the source's record count, taken after the request has been re-run.
		return getSourceDonnees2(context, pWDObjetRubrique, true).getRecordCount();
	}

	public static final void closeRubrique(final WDObjet pWDObjetRubrique) {
		final WDContext context = WDContext.getInstance();
		context.reset();

		// An empty name clears everything on the global handle with -1L, and does nothing when no
		// handle exists. A null argument skips this branch and releases the main window's record.
		if ((pWDObjetRubrique != null)
				&& pWDObjetRubrique.getString().equals("")) {
			if (!context.hasHandle())
				return;

			try {
				context.getHandleOrDefault().clearAll(-1L);
			} catch (final WDDatabaseException ex) {
				WDErreurManager.reportException(ex);
			}
			return;
		}

		// A named source is resolved and refreshed before its record is released.
		final HFRecord pSrcDonnees = getSourceDonnees2(context, pWDObjetRubrique, true);
		(pSrcDonnees).releaseRecord();
	}


	/** The desktop HF engine (JNI library, RMI server, JDBC drivers) is not part of the Android runtime. */
	public static WDHFException nonDisponible(final String fonction) {
		// The exception is returned, not thrown, so callers must throw it themselves.
		return new WDHFException(fonction + ": not available on Android.");
	}

	private static String decodeString(char[] chars) {
		// Each character is XORed in place with a key chosen by its index modulo 5. For example,
		// index 7 uses 7 % 5 = 2, giving 0x68. The caller's array is modified.
		for (int i = 0, len = chars.length; len > i; i++) {
			int mask;
			switch (i % 5) {
				case 0:
					mask = 0x26;
					break;
				case 1:
					mask = 0x3e;
					break;
				case 2:
					mask = 0x68;
					break;
				case 3:
					mask = 0x2c;
					break;
				default:
					mask = 0xa;
			}
			chars[i] = (char) (mask ^ chars[i]);
		}
		// Interning makes equal decoded strings share one instance.
		return new String(chars).intern();
	}

	private static char[] toCharArray(String s) {
		// Only single-character strings are changed here, with 0xa XORed into that character.
		// Combined with decodeString's 0x26 at index 0, the net XOR is 0x2c. Longer strings pass
		// through unchanged.
		char[] chars = s.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0xa;
		}
		return chars;
	}
}
