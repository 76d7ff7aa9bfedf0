package fr.pcsoft.wdjava.framework.ihm.animation;

import android.app.Activity;
import android.view.MenuItem;

import fr.pcsoft.wdjava.framework.ihm.activite.ActiviteFenetre;
import fr.pcsoft.wdjava.framework.ihm.activite.EcouteurActivite;

/**
 * Listener spécialisé pour appliqué les animations de fermeture en accord avec celles de l'ouverture...
 *
 */
final class ClosingAnimationListener
		implements
			EcouteurActivite
{
	
	/*
	 * Liste des chaines constantes (chiffrees)
	 */
	private final static String[] S = {decrypt(toCharArray("")),decrypt(toCharArray(""))};

	/**
	 * le nom d'animation (de base)
	 */
	final String     strNomAnimationEnFermeture;

	/**
	 * l'activité à laquelle est associée l'animation.
	 */
	final ActiviteFenetre activite;

	/**
	 * Constructeur
	 * @param p_strAnimEnFermeture nom de l'animation
	 * @param p_activite l'activite associe
	 *
	 */
	ClosingAnimationListener( final String p_strAnimEnFermeture , final ActiviteFenetre p_activite ) {
		strNomAnimationEnFermeture = p_strAnimEnFermeture;
		activite = p_activite;
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.ihm.activite.EcouteurActivite#onCreate(android.app.Activity)
	 */
	@Override
	public void onCreate( final Activity p_activity ) {

	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.ihm.activite.EcouteurActivite#onFinish(android.app.Activity)
	 */
	@Override
	public void onFinish( final Activity p_activity ) {
		try {
			final int nIdEnOuverture = ActivityAnimator.getResourceId( p_activity , strNomAnimationEnFermeture + S[1] );
			final int nIdEnFermeture = ActivityAnimator.getResourceId( p_activity , strNomAnimationEnFermeture + S[0] );

			if( nIdEnOuverture > 0 && nIdEnFermeture > 0 )
			{ // seulement si les ressources d'animation existent
				p_activity.overridePendingTransition( nIdEnOuverture , nIdEnFermeture );
			}
		} finally {
			if( activite != null && activite.getFenetre() != null )
				activite.getFenetre().supprimerEcouteurActivite( this );
		}
	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.ihm.activite.EcouteurActivite#onPause(android.app.Activity)
	 */
	@Override
	public void onPause( final Activity p_activity )
	{

	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.ihm.activite.EcouteurActivite#onResume(android.app.Activity)
	 */
	@Override
	public void onResume( final Activity p_activity )
	{

	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.ihm.activite.EcouteurActivite#onStart(android.app.Activity)
	 */
	@Override
	public void onStart( final Activity p_activity )
	{

	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.ihm.activite.EcouteurActivite#onStop(android.app.Activity)
	 */
	@Override
	public void onStop( final Activity p_activity )
	{

	}

	/*
	 * (non-Javadoc)
	 * @see fr.pcsoft.wdjava.framework.ihm.activite.EcouteurActivite#onSelectOption(android.app.Activity, android.view.MenuItem)
	 */
	@Override
	public void onSelectOption( final Activity p_activity , final MenuItem item )
	{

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
					ch ^= 'V';
				break;
				case 0:
					ch ^= 'm';
				break;
				case 1:
					ch ^= 'T';
				break;
				case 2:
					ch ^= 'Y';
				break;
				case 3:
					ch ^= '\u007F';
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
			za[0] ^= 0x56;

		return za;
	}
}
