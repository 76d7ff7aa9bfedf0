package fr.pcsoft.wdjava.framework.ihm.action;

import fr.pcsoft.wdjava.api.WDOBJ.WDAPIFenetre_Commun;
import fr.pcsoft.wdjava.api.WDSTD.WDAPIDiversSTD;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.ihm.ChampZR;
import fr.pcsoft.wdjava.framework.ihm.WDFenetre;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.hyperfile.GestionnaireParcours;
import fr.pcsoft.wdjava.framework.dialog.DialogBase;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.indirection.WDIndirection;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

/**
 * Classe gérant l'execution des actions prédéfinies.
 */
public class WDActionPredefinie implements ActionCodes
{
	/**
	 * Messages utilisés par la classe
	 */
	private final static String messages[] = {
		decodeChars(stringToChars(
			""
		)),
		decodeChars(stringToChars(
			""
		)),
	};
	
	/**
	 * Execute une action prédéfinie sur un champ sur la fenêtre en cours.
	 * 
	 * @param idAction Identifiant de l'action.
	 * @param parms Arguments de l'action.
	 * 
	 * @return (true/false) Indiquant le résultat de l'opération.
	 */
	private static boolean executeActionChamp( int idAction , WDObjet parms[] )
	{
		boolean _bExecute = false;		
		WDFenetre _fenetreCourante = (WDFenetre)WDAppelContexte.getContexte().getFenetreEnCours();
		if( _fenetreCourante != null )
		{
			String _champPrecedent = _fenetreCourante.getChampPrecedent();
			if( _champPrecedent != null )
			{
				WDObjet _found = WDIndirection.get2(_champPrecedent, 4);
				if( _found != null && _found.isChamp() )
				{
					_bExecute = true;
					switch (idAction)
					{
					case ( COPIER ) : ((ChampZR)_found).copier(); break;
					case (COUPER) : ((ChampZR)_found).couper(); break;
					case (COLLER) : ((ChampZR)_found).coller(); break;
					default : _bExecute = false; break;
					}
				}
			}
		}
		return _bExecute;
	}
	
	/**
	 * Execute une action prédéfinie sur un fichier.
	 * 
	 * @param idAction Identifiant de l'action.
	 * @param parms Arguments de l'action.
	 * 
	 * @return (true/false) Indiquant le résultat de l'opération.
	 */
	private static boolean executeActionFichier( int idAction , WDObjet parms[] )
	{
		boolean _bExecute = false;
		WDFenetre _fenetreCourante = (WDFenetre)WDAppelContexte.getContexte().getFenetreEnCours();
		if( _fenetreCourante != null )
		{
			GestionnaireParcours gp = WDAppelContexte.getOrCreateContexte( GestionnaireParcours.class );
			_bExecute = gp.executerAction(idAction, _fenetreCourante.getFichierParcouru(), _fenetreCourante.getRubriqueParcourue());
		}
		return _bExecute;
	}
		
	/**
	 * Execute une action prédéfinie sur la fenêtre en cours.
	 * 
	 * @param idAction Identifiant de l'action.
	 * @param parms Arguments de l'action.
	 * 
	 * @return (true/false) Indiquant le résultat de l'opération.
	 */
	private static boolean executeActionFenetre(int idAction, WDObjet parms[])
	{
		boolean _bExecute = false;
		WDFenetre _fenetreCourante = (WDFenetre)WDAppelContexte.getContexte().getFenetreEnCours();
		if (_fenetreCourante != null)
		{
			_bExecute = true;
			switch (idAction)
			{
			case (FERMER_FENETRE):
			{
				_fenetreCourante.ferme(true, true, null);
			}
				break;
			case (MAXIMISER_FENETRE):
				_fenetreCourante.maximise();
				break;
			case (ICONISER_FENETRE):
				_fenetreCourante.iconise();
				break;
			case (RESTAURER_FENETRE):
				_fenetreCourante.restaure();
				break;
			case (CAPTURER_ECRAN):
				_fenetreCourante.captureEcran();
				break;
			case (FERMER_AVEC_VALEUR):
			{
				if (parms != null && parms.length > 0)
					_fenetreCourante.setValeurRenvoyee(parms[0]);
				_fenetreCourante.ferme(true, true, null);
			}
			break;
			case (BASCULER_MAXIMISATION):
				if (_fenetreCourante.isMaximisee())
					_fenetreCourante.restaure();
				else
					_fenetreCourante.maximise();
				break;
			default:
				break;
			}
		}
		return _bExecute;
	}
	
	
	
	/**
	 * Execute une action prédéfinie sur l'application.
	 * 
	 * @param _parms Arguments de l'action.
	 * 
	 * @return (true/false) Indiquant si l'application a été terminée.
	 */
	private static boolean executeTerminerApplication( WDObjet _parms[])
	{
		boolean _bExecute = false;
		
		verifierArguments( 2 , _parms);
		
		if( !_parms[0].getBoolean() || DialogBase.getInstance().showMessage(2, _parms[1].getString() , new String[]{} , 1) != 0 )
		{
			_bExecute = true;
			WDProjet.getInstance().terminerApplication();
		}
		
		return _bExecute;
		
	}
	
	/**
	 * Permet de vérifier que le bon nombre d'arguments soit été passé
	 * 
	 * @param _nbParamAttendu Nombre d'arguments attendu.
	 * @param _param Tableau des arguments.
	 */
	protected static void verifierArguments(int _nbParamAttendu, WDObjet _param[])
	{
		int _nbParamEnCours = 0;
		
		if (_param != null)
		{
			_nbParamEnCours = _param.length;
		}
		
		if (_nbParamEnCours < _nbParamAttendu)
		{
			WDErreurManager.throwMessage(WDMSG.getMessageWithTwoArgsAlt(messages[1], String.valueOf(_nbParamAttendu), String.valueOf(_nbParamEnCours)));
		}
	}
	
	/**
	 * Action non supportée : ne fait rien.
	 * 
	 * @param parms Arguments de l'action.
	 * 
	 * @return (true/false) Indiquant le résultat de l'opération.
	 */
	private static boolean executeAucuneAction(WDObjet parms[])
	{
		return false;
	}
	
	/**
	 * Execute une action prédéfinie.
	 * 
	 * @param _idAction Identifiant de l'action prédéfinie.
	 * @param _parms Arguments de l'action.
	 * 
	 * @return (true/false) Indiquant le résultat de l'opération.
	 */
	public static boolean executeActionPredefinie( int _idAction , WDObjet _parms[] )
	{
		boolean _bExecute = false;
		
		switch( _idAction )
		{
			case ( AUCUNE ):
					_bExecute = true;
					break;
			case ( FERMER_FENETRE ) :
			case ( MAXIMISER_FENETRE ) :
			case ( ICONISER_FENETRE ) :
			case ( RESTAURER_FENETRE ) :
			case ( CAPTURER_ECRAN ) : 
			case ( BASCULER_MAXIMISATION ) :
			case ( FERMER_AVEC_VALEUR ) :
				_bExecute = executeActionFenetre( _idAction , _parms );
				break;
			
			case ( OUVRIR_FENETRE ) :
				verifierArguments( 1 , _parms );
				WDAPIFenetre_Commun.ouvreFille( _parms[0] );
				_bExecute = true;
				break;
				
			case ( TERMINER_APPLICATION ) :
				_bExecute = executeTerminerApplication( _parms );
				break;
				
			case ( COPIER ) : 
			case ( COUPER ) :
			case ( COLLER ) :
				_bExecute = executeActionChamp( _idAction , _parms );
				break;
				
			case ( ENREGISTRER_FICHIER ) : 
			case ( PARCOURIR_FICHIER ) :
			case ( APPEL_EVENEMENT ) :
			case ( PARCOURIR_DOSSIER ) :
				_bExecute = executeActionFichier( _idAction , _parms );
				break;
				
			case ( AFFICHER_AIDE ) :
			case ( JOURNALISER ) :
			case ( JOURNAL_MESSAGE ) :
				_bExecute = WDActionPredefinieEtendue.executeActionEtendue(_idAction, _parms);
				break;
				
			case APPEL_PCODE:
				verifierArguments(1, _parms);
				if (_parms[0] instanceof ChampZR)
				{
					((ChampZR) _parms[0]).appelPCode(18);
				}
				_bExecute = true;
				break;
				
			case ACTION_NON_SUPPORTEE: 
				_bExecute = executeAucuneAction(_parms);
				break;
				
			case ACTION_VIDE: _bExecute = true; break;
			
            case ( REINITIALISER ):
            {
                WDFenetre _fenetreCourante = (WDFenetre)WDAppelContexte.getContexte().getFenetreEnCours();
                if( _fenetreCourante != null )
                {
                	_fenetreCourante.raz(true);
                }                
                _bExecute = true;
                break;
            }
            
            case ( EXECUTER_LIEN ):
            {
            	verifierArguments(1, _parms);
            	
            	_bExecute = WDAPIDiversSTD.lanceAppliAssociee(_parms[0].getString()).getBoolean();
                break;
            }
            
            case ( EXECUTER_PROCEDURE ):
            case ( EXECUTER_PROCEDURE_STOCKEE ):
            {
            	verifierArguments(1, _parms);
            	
            	// Le premier argument est le nom de la procédure, les suivants ses paramètres
            	WDObjet[] _parms2 = new WDObjet[_parms.length -1];
            	System.arraycopy(_parms, 1, _parms2, 0, _parms2.length);
            	
            	WDCallback.executerProcWL(_parms[0].getString(), _parms2);
            	
                _bExecute = true;
                break;
            }
            
			default : WDErreurManager.throwMessage( 
				WDMSG.getMessageWithArg(messages[0], String.valueOf(_idAction) ) ); break;
		}
		
		return _bExecute;
	}

	private static char[] stringToChars( String _chaine )
	{
		char[] _ch = _chaine.toCharArray();
		if( _ch.length == 1 )
		{
			_ch[0] ^= 0x0d;
		}
		return _ch;
	}
	
	private static String decodeChars( char _ch[] )
	{
		for( int _i = 0 , _l = _ch.length ; _l > _i ; _i++ )
		{
			switch( _i % 5 )
			{
			case 0 : _ch[_i] ^= 'N' ; break;
			case 1 : _ch[_i] ^= '2' ; break;
			case 2 : _ch[_i] ^= '6' ; break;
			case 3 : _ch[_i] ^= 0x0e ; break;
			default : _ch[_i] ^= 0x0d ; break;
			}
		}
		return new String( _ch ).intern();
	}
}
