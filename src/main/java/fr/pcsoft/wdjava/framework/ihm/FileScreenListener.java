/*
 * ScreenVisitor that calls fichierVersEcran with the stored file name on each container it visits,
 * cast to ChampZR; visited controls are left untouched.
 */
package fr.pcsoft.wdjava.framework.ihm;

class FileScreenListener implements ScreenVisitor
{
final private String fileName;
final private WDFenetre manager;
FileScreenListener(WDFenetre manager,String fileName)
{
	this.manager=manager;
	this.fileName=fileName;
}

@Override
public void onContainer(ScreenFileMapper container)
{
	((ChampZR)container).fichierVersEcran(fileName);
}

@Override
public void onControl(ControlBase ctrl)
{
	// Rien à faire.
}

};
