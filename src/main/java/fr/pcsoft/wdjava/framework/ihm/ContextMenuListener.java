package fr.pcsoft.wdjava.framework.ihm;

import android.view.ContextMenu;
import android.view.View;

import fr.pcsoft.wdjava.framework.ihm.menu.MenuSpec;

class ContextMenuListener implements View.OnCreateContextMenuListener
{
final private ChampZR champ;

ContextMenuListener(ChampZR champ)
{
	this.champ=champ;
}

@Override
public void onCreateContextMenu(ContextMenu menu,View v,ContextMenu.ContextMenuInfo menuInfo)
{
	// Si le menu contient déjà des éléments, on le vide
	if (menu.size()>0)
	{
		if (champ instanceof Lockable)
			return;
		menu.clear();
		menu.clearHeader();
	}

	// Si le menu contextuel du controle est actif 
	if (champ.contextMenuEnabled)
	{
		// Récupérer la fenêtre parente
		WDFenetre fen=(WDFenetre)champ.parentWindow;
		if (champ instanceof WDFenetre)
			fen=(WDFenetre)champ;
		if (fen!=null)
			fen.creerMenu(menu,(MenuSpec)champ.menuSpec);
	}
}

}
