package fr.pcsoft.wdjava.framework.ihm.animation;

import android.content.Context;

import fr.pcsoft.wdjava.framework.ihm.ElementModele;
import fr.pcsoft.wdjava.framework.ihm.ObjetIHM;
import fr.pcsoft.wdjava.framework.ihm.WDZoneRepetee;
import fr.pcsoft.wdjava.framework.ihm.activite.ActiviteFenetre;
import fr.pcsoft.wdjava.framework.projet.WDAppelContexte;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;

/**
 * Classe permettant de centraliser tout ce qui gère l'animation des transitions entre deux fenêtres.
 * 
 */
public class ActivityAnimator {
	// Constantes des types d'animation
	public static final int ANIMATION_AUTO = 0;
	public static final int ANIMATION_SLIDE_RIGHT = 65536;
	public static final int ANIMATION_SLIDE_UP = 131072;
	public static final int ANIMATION_FLIP_HORIZONTAL = 196608;

	/*
	 * Liste des chaines constantes (chiffrees)
	 */
	private final static String[] S = {decrypt(toCharArray("")),decrypt(toCharArray("")),
			decrypt(toCharArray("")),decrypt(toCharArray("")),
			decrypt(toCharArray("")),decrypt(toCharArray("")),decrypt(toCharArray("")),
			decrypt(toCharArray("")),
			decrypt(toCharArray(""))};

	/**
	 * Methode déterminant l'identifiant de la ressource associée
	 * 
	 * @param p_context contexte permettant d'acceder aux ressources
	 * @param p_strNomRessource nom de la ressource
	 * @return identifiant de la ressource (0 si introuvable)
	 */
	static final int getResourceId( final Context p_context , final String p_strNomRessource )
	{
		return p_context.getResources().getIdentifier( p_strNomRessource , S[0] , p_context.getPackageName() );
	}

	/**
	 * Methode qui gere et applique l'animation de transition demandée
	 * 
	 * @param p_activite l'activite a animer
	 * @param p_nAnimation le type d'animation
	 */
	public final static void applyActivityAnimation( final ActiviteFenetre p_activite , final int p_nAnimation )
	{
		String strAnimationEnOuverture;
		String strAnimationEnFermeture;

		switch( p_nAnimation )
		{
			default :
				DebugLog.info( S[8] );
				// valeur inattendue : traitee comme ANIMATION_AUTO
			case ANIMATION_AUTO :
				WDZoneRepetee ctrl = null;
				// cas particuliers...
				if( p_activite.getFenetre() != null )
				{
					if( p_activite.getFenetre().isMaximisee() )
					{
						final ObjetIHM contexte = WDAppelContexte.getContexte().getObjetEnCours();
						if( contexte != null )
						{
							ctrl = contexte.checkType( WDZoneRepetee.class );
							if( ctrl == null )
							{
								final ElementModele zrElem = contexte.checkType( ElementModele.class );
								if( zrElem != null )
									ctrl = zrElem.getZR();
							}
						}
					}
				}

				if( ctrl == null )
					return;
				strAnimationEnOuverture = S[6];
				strAnimationEnFermeture = S[7];
			break;

			case ANIMATION_SLIDE_RIGHT :
				strAnimationEnOuverture = S[6];
				strAnimationEnFermeture = S[7];
			break;

			case ANIMATION_SLIDE_UP :
				strAnimationEnOuverture = S[4];
				strAnimationEnFermeture = S[1];
			break;

			case ANIMATION_FLIP_HORIZONTAL :
				strAnimationEnOuverture = S[2];
				strAnimationEnFermeture = S[2];
			break;
		}

		final int nIdEnOuverture = getResourceId( p_activite.getActivite() , strAnimationEnOuverture + S[5] );
		final int nIdEnFermeture = getResourceId( p_activite.getActivite() , strAnimationEnOuverture + S[3] );

		if( nIdEnOuverture > 0 && nIdEnFermeture > 0 )
		{ // seulement si les ressources d'animation existent
			p_activite.getActivite().overridePendingTransition( nIdEnOuverture , nIdEnFermeture );
		}
		// ajout du listener permettant d'appliquer des effets plus en accord avec le type d'effet en ouverture utilisé.
		{
			p_activite.getFenetre().ajouterEcouteurActivite( new ClosingAnimationListener( strAnimationEnFermeture , p_activite ) );
		}
	}

	/**
	 * Methode realisant le dechiffrage d'une chaine constante
	 * 
	 * @param p_za caracteres chiffres
	 * @return chaine dechiffree (!= null)
	 */
	private static String decrypt( final char[] p_za )
	{
		int i = 0;
		int r = p_za.length;

		for( ; r > i; ++i )
		{
			char ch = p_za[i];
			switch( i % 5 )
			{
				default:
					ch ^= '\u0001';
				break;
				case 0:
					ch ^= '@';
				break;
				case 1:
					ch ^= 'x';
				break;
				case 2:
					ch ^= '*';
				break;
				case 3:
					ch ^= 'q';
				break;
			}
			p_za[i] = ch;
		}

		return new String( p_za ).intern();
	}

	/**
	 * Methode convertissant une chaine chiffree en tableau de chars
	 * 
	 * @param p_str chaine chiffree
	 * @return tableau contenant les chars associes (!= null)
	 */
	private static char[] toCharArray( final String p_str )
	{
		char[] za = p_str.toCharArray();

		if( za.length == 1 )
			za[0] ^= 0x01;

		return za;
	}
}
