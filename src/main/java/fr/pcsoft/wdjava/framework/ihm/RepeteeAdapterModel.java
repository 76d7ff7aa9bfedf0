/*
 * Backs a WDZoneRepetee's list model with one ArrayAdapter of ElementModele, built at construction
 * by the zone's creerModeleInterne, and routes count, add, insert, remove, sort and clear straight
 * to it. Before removing the edited row or clearing, it releases the zone's edit layout so no
 * editor stays bound to a removed element.
 */
package fr.pcsoft.wdjava.framework.ihm;

import android.widget.ArrayAdapter;

import fr.pcsoft.wdjava.framework.ihm.zr.AbstractAdapterModel;

import java.util.Comparator;

class RepeteeAdapterModel extends AbstractAdapterModel
{
/**
 * Adaptateur de données.
 * Ici, nous allons le créer dès l'instanciation
 */
private final ArrayAdapter<ElementModele> adapter;
final private WDZoneRepetee repetee;

RepeteeAdapterModel(WDZoneRepetee repetee)
{
	this.repetee=repetee;
	adapter=repetee.creerModeleInterne();
}

@Override
public int getCount()
{
	return adapter.getCount();
}

@Override
public void removeAt(int index)
{
	// Si l'élément supprimé est en cours d'édition, on ferme l'éditeur
	if (repetee.isEditionEnCours()&&repetee.convertirIndiceVueVersModele(repetee.layoutEdition.getIndice())==index)
	{
		repetee.layoutEdition.releaseChamp();
	}
	adapter.remove(adapter.getItem(index));
}

@Override
public void add(Object item)
{
	adapter.add((ElementModele)item);
}

@Override
public void insert(Object model,int index)
{
	adapter.insert((ElementModele)model,index);
}

/**
 * Inserting at index pushes the old element to index+1, which is then removed. With forceReload
 * false, change notifications stay off for both steps and are switched back on in the finally
 * block even if a step throws.
 */
@Override
public void replace(Object model,int index,boolean forceReload)
{
	if (!forceReload)
		adapter.setNotifyOnChange(false);
	try
	{
		adapter.insert((ElementModele)model,index);
		ElementModele elt;
		if ((elt=adapter.getItem(index+1))!=null)
			adapter.remove(elt);
	}
	finally
	{
		if (!forceReload)
			adapter.setNotifyOnChange(true);
	}
}

@Override
public void sort(Comparator sorter)
{
	adapter.sort(sorter);
}

@Override
public Object getItemAt(int index)
{
	return adapter.getItem(index);
}

@Override
public void clear()
{
	if (repetee.isEditionEnCours())
		repetee.layoutEdition.releaseChamp();
	super.clear();
	adapter.clear();
}

@Override
public void onDataChanged(int from,int to)
{
	adapter.notifyDataSetChanged();
}

@Override
public void release()
{
	// Rien à faire.
}

@Override
public Object getAdapter()
{
	return adapter;
}

}
