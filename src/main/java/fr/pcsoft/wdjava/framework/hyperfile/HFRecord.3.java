package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.api.WDHF.HFRemoteService;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.exception.WDDatabaseException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDHFException;
import fr.pcsoft.wdjava.framework.hf.rmi.RmiResult;
import fr.pcsoft.wdjava.framework.conversion.StringUtils;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Record backed by a HyperFile handle, accessed locally or through the remote session when state
 * is 2.
 */
public class HFRecord
	extends WDDataAccess
	implements HFAccessible, HFStorable
{
	protected boolean	atEnd			= false;

	protected boolean	atBeginning		= true;

	/**
	 * Field values indexed by HFField.getIndex(); replaced whole by a full read, or patched one
	 * slot at a time.
	 */
	protected Object[]	values			= null;
	
	/**
	 * Le mode d'accès de l'enregistrement : 2 = accès par la session distante
	 */
	protected byte		state			= 0;

	/**
	 * Le handle sur le fichier HyperFile
	 */
	long				handle;

	/**
	 * Les clés des requêtes et enregistrements rattachés
	 */
	private ArrayList pendingList;
	
	protected HFRecord	parent;
	
	/**
	 * Tente de lire une valeur à partir du support de stockage.
	 * @param champ
	 *          le champ de valeur, ou null pour tout l'enregistrement
	 * @return true si la valeur a été lue.
	 */
	private boolean processRecord(HFField champ)
	{
		boolean ret = false;
		
		HFRemoteService session = getSession();

		RmiResult result = null;
		try
		{
			if (state == 2)
			{
				if (champ==null)
					result = session.next(handle);
				else
					result = session.fetch(handle, champ.getIndex());
				if (result != null)
				{
					ret = result.isSuccess();
					if (ret)
					{
						if (champ == null)
							values = result.getValues();
						else
							values[champ.getIndex()] = result.getValues()[0];
					}
				}
				if (!ret)
				{
					HFErrorReporter.report(session);
				}
			}
			else
			{
				if (champ == null)
				{
					ret = getHFSession().readRecord(handle);
					if (ret)
						loadValues();
				}
				else
				{
					final long position = champ.getPosition();
					// A stale position throws IllegalArgumentException: the position is looked up
					// by name, stored in the field for later calls, and the read retried once. A
					// second such exception is not caught here and reaches the caller.
					try
					{
						ret = getHFSession().readField(handle, position);
					} catch (IllegalArgumentException npe)
					{
						// position invalide : elle est recalculée à partir du champ
						final long pos = getHFSession().findFieldPosition(handle, champ.getName());
						champ.setPosition(pos);
						ret = getHFSession().readField(handle, pos);
					}
					if (ret)
						values[champ.getIndex()] = getHFSession().getFieldValue(handle, champ);
				}
			}
			if (!ret)
				HFErrorReporter.report(getSession());
		}
		catch (WDDatabaseException e)
		{
			WDErreurManager.reportException(e);
		}
		catch (WDHFException e)
		{
			WDErreurManager.reportException(e);
		}
		return ret;
	}


	/**
	 * Ecriture d'un champ sur le support de stockage.
	 * @param champ
	 *          le champ de valeur
	 * @param valeur
	 *          la nouvelle donnée
	 * @param update si vrai effectuer une mise à jour
	 * @return true si la valeur a été écrite et que l'indicateur atEnd est positionné.
	 */
	private boolean writeValue(HFField champ, WDObjet valeur, boolean rollback, boolean update, int transaction)
	{
		boolean ret = false;
		HFRemoteService session = getSession();
		try
		{
			RmiResult result = null;
			if (state == 2)
			{
				if (update)
				{
					if (valeur.isMemoBinaire())
						result = session.updateBinaryValue(rollback, handle, champ
							.getIndex(), valeur.getDonneeBinaire(), transaction);
					else
						result = session
							.updateStringValue(rollback, handle, champ.getIndex(), valeur.getString(), transaction);
				}
				else
				{
					if (valeur.isMemoBinaire())
						result = session.writeBinaryValue(rollback, handle, champ
							.getIndex(), valeur.getDonneeBinaire(), transaction);
					else
						result = session.writeStringValue(rollback, handle, champ.getIndex(), valeur.getString(), transaction);
				}
				ret = applyState(result, result.isSuccess());
			}
			else
			{
				final long position = champ.getPosition();
				
				if (update)
				{
					try
					{
						ret = getHFSession().updateFieldValue(rollback, handle, position, valeur, transaction);
					} catch (IllegalArgumentException npe)
					{
						// position invalide : elle est recalculée à partir du champ
						final long pos = getHFSession().findFieldPosition(handle, champ.getName());
						champ.setPosition(pos);
						ret = getHFSession().updateFieldValue(rollback, handle, pos, valeur, transaction);
					}
				}
				else {
					try
					{
						ret = getHFSession().writeFieldValue(rollback, handle, position, valeur, transaction);
					} catch (IllegalArgumentException npe)
					{
						final long pos = getHFSession().findFieldPosition(handle, champ.getName());
						champ.setPosition(pos);
						ret = getHFSession().writeFieldValue(rollback, handle, pos, valeur, transaction);
					}
				}
				// Values are reloaded only after a successful update, so a plain write leaves the
				// cached array untouched.
				if (ret && update)
					loadValues();
				// Cursor flags are refreshed after every local call, failed or not.
				atEnd = getHFSession().isAtEnd(handle);
				atBeginning = getHFSession().isAtBeginning(handle);
			}
			if (!ret)
			{
				HFErrorReporter.report(getSession());
			}
		}
		catch (WDDatabaseException e)
		{
			WDErreurManager.reportException(e);
		}
		catch (WDHFException e)
		{
			WDErreurManager.reportException(e);
		}
		
		// Reported errors are swallowed, so a failure shows only as false.
		return ret && atEnd;
	}
	
	/**
	 * Tente de lire une valeur à partir du support de stockage.
	 * @param champ
	 *          le champ de valeur
	 * @param update si vrai les valeurs de l'enregistrement sont rechargées après la lecture
	 * @param transaction la transaction à prendre en compte
	 * @return true si la valeur a été lue et que l'indicateur atEnd est positionné.
	 */
	private boolean readValue(HFField champ, boolean rollback, boolean update, int transaction)
	{
		boolean ret = false;

		HFRemoteService session = getSession();

		RmiResult result = null;
		try
		{
			if (state == 2)
			{
				if (update)
					result = session.readLatestValue(rollback, handle, champ.getIndex(), transaction);
				else
					result = session.readStoredValue(rollback, handle, champ.getIndex(), transaction);
				ret = applyState(result, result.isSuccess());
			}
			else
			{
				final long position = champ.getPosition();
				if (update)
				{
					try
					{
						ret = getHFSession().readLatestFieldValue(rollback, handle, position, transaction);
					} catch (IllegalArgumentException npe)
					{
						// position invalide : elle est recalculée à partir du champ
						final long pos = getHFSession().findFieldPosition(handle, champ.getName());
						champ.setPosition(pos);
						ret = getHFSession().readLatestFieldValue(rollback, handle, pos, transaction);
					}
				}
				else
				{
					try
					{
						ret = getHFSession().readStoredFieldValue(rollback, handle, position, transaction);
					} catch (IllegalArgumentException npe)
					{
						final long pos = getHFSession().findFieldPosition(handle, champ.getName());
						champ.setPosition(pos);
						ret = getHFSession().readStoredFieldValue(rollback, handle, pos, transaction);

					}
				}
				if (ret && update)
					loadValues();
				atEnd = getHFSession().isAtEnd(handle);
				atBeginning = getHFSession().isAtBeginning(handle);
			}
			if (!ret)
				HFErrorReporter.report(getSession());
		}
		catch (WDHFException e)
		{
			WDErreurManager.reportException(e);
		}
		catch (WDDatabaseException e)
		{
			WDErreurManager.reportException(e);
		}
		return ret && atEnd;
	}
	/**
	 * Tente de mettre à jour une valeur sur le support de stockage.
	 * @param champ
	 *          le champ de valeur
	 * @param update si vrai les valeurs de l'enregistrement sont rechargées après la mise à jour
	 * @param length
	 *          la longueur de la donnée dans le champ
	 * @param transaction la transaction à prendre en compte
	 * @return true si la valeur a été mise à jour et que l'indicateur atEnd est positionné.
	 */
	private boolean updateValue(HFField champ, boolean rollback, boolean update, long length, int transaction)
	{
		boolean ret = false;
		HFRemoteService session = getSession();
		RmiResult result = null;
		try
		{
			if (state == 2)
			{
				// A length of 1 takes the fixed-length path; any other length resizes the field
				// instead.
				if (length==1)
				{
					if (update)
						result = session.updateAndReload(rollback, handle, champ.getIndex(), transaction);
					else
						result = session.updateOnly(rollback, handle, champ.getIndex(), transaction);
				}
				else
				// longueur variable
					result = session.updateLength(rollback, handle, champ.getIndex(), length, transaction);
				ret = applyState(result, true);
			}
			else
			{
				final long position = champ.getPosition();
				if (length==1)
				{
					if (update)
					{
						try
						{
							ret = getHFSession().updateAndReloadField(rollback, handle, position, transaction);
						} catch (IllegalArgumentException npe)
						{
							// position invalide : elle est recalculée à partir du champ
							final long pos = getHFSession().findFieldPosition(handle, champ.getName());
							champ.setPosition(pos);
							ret = getHFSession().updateAndReloadField(rollback, handle, pos, transaction);
						}
					}
					else
					{
						try
						{
							ret = getHFSession().updateFieldOnly(rollback, handle, position, transaction);
						} catch (IllegalArgumentException npe)
						{
							final long pos = getHFSession().findFieldPosition(handle, champ.getName());
							champ.setPosition(pos);
							ret = getHFSession().updateFieldOnly(rollback, handle, pos, transaction);
						}
					}
				}
				else
				try
				{
					ret = getHFSession().updateFieldLength(rollback, handle, position, length, transaction);
				} catch (IllegalArgumentException npe)
				{
					final long pos = getHFSession().findFieldPosition(handle, champ.getName());
					champ.setPosition(pos);
					ret = getHFSession().updateFieldLength(rollback, handle, pos, length, transaction);
				}
				if (ret && update)
					loadValues();
				atEnd = getHFSession().isAtEnd(handle);
				atBeginning = getHFSession().isAtBeginning(handle);
			}
			if (!ret)
				HFErrorReporter.report(getSession());
		}
		catch (WDDatabaseException e)
		{
			// Only this catch clears ret; a WDHFException keeps whatever value ret already had.
			ret = false;
			WDErreurManager.reportException(e);
		}
		catch (WDHFException e)
		{
			WDErreurManager.reportException(e);
		}
		// As in the write path, true needs both success and the end-of-file flag.
		return ret && atEnd;
	}
	/**
	 * Permet d'annuler une ou toutes les requêtes et enregistrements rattachés
	 * 
	 * @param toutes
	 *          doit-on supprimer toutes les entrées rattachées
	 * @param requete
	 *          la clé de l'entrée à supprimer si toutes est faux
	 * @return si vrai alors on a annulé une ou plusieurs entrées
	 */
	private boolean removeRequests(boolean toutes, String requete)
	{
		boolean bOk = true;
		boolean retour = false;

		if (pendingList != null && pendingList.size() > 0)
		{
			String filtre = "";
			if (!requete.equals(""))
				filtre = StringUtils.normalize(requete).toLowerCase(); 
			WDContext contexte = WDContext.getInstance();
	
			if (pendingList.isEmpty())
				return bOk;
			
			Iterator iter = pendingList.iterator();
			while (iter.hasNext())
			{
				String key = iter.next().toString();
				HFRecord fen = contexte.getWindowByKey(key);
				
				// Keys with no matching window in the context stay in the list.
				if (fen!=null)
				{
					if (toutes || key.equalsIgnoreCase(filtre))
					{
						// The attached entry releases its own attached entries first, so removal
						// cascades depth-first.
						fen.removeRequests(true, "");
						if (fen.isRequete())
							contexte.removeRequete(key);
						else
							contexte.removeWindow(key);
						// Removal goes through the iterator so the loop can keep running over the
						// same list.
						iter.remove();
						retour = true;
						// With a single key, the first match ends the search even if the key
						// appears twice.
						if (!toutes)
							break;
					}
				}
			}
		}
		return retour;
	}

	/**
	 * Shallow copy: the new array shares element objects with the source, and null stays null.
	 */
	private Object[] copyArray(Object[] tab)
	{
		Object[] v = null;
		if (tab != null)
		{
			v = new Object[tab.length];
			System.arraycopy(tab, 0, v, 0, tab.length);
		}
		return v;
	}
	
	
	/**
	 * Evalue les deux expressions sur le champ via la session, en binaire ou en chaîne selon leur type
	 */
	private String evaluateString(HFField champ, WDObjet expression1, WDObjet expression2, String filtre) throws WDDatabaseException
	{
		String ret;
		// Four overloads cover every binary and string combination of the two expressions; the
		// field is addressed by its stored position, with no by-name retry here.
		if (expression1.isMemoBinaire())
		{
			if (expression2.isMemoBinaire())
				ret = getSession().evaluate(handle, champ.getPosition(), expression1.getDonneeBinaire(), expression2
						.getDonneeBinaire(), filtre);
			else
				ret = getSession().evaluate(handle, champ.getPosition(), expression1.getDonneeBinaire(), expression2
						.getString(), filtre);
		}
		else
		{
			if (expression2.isMemoBinaire())
				ret = getSession().evaluate(handle, champ.getPosition(), expression1.getString(), expression2
						.getDonneeBinaire(), filtre);
			else
				ret = getSession().evaluate(handle, champ.getPosition(), expression1.getString(), expression2
						.getString(), filtre);
		}
		return ret;
	}
	
	/**
	 * Permet de positionner l'enregistrement parent courant
	 * @param parent
	 *          l'enregistrement parent
	 */
	private void setParent(HFRecord parent)
	{
		this.parent = parent;
	}
	/**
	 * Signale l'erreur donnée sans information complémentaire.
	 * @param code le message d'erreur
	 */
	private final void cancel(String code)
	{
		// Reports with an empty source, 0 and an empty extra value.
		reportErrorWithSource(code,"",0,"");
	}
}
