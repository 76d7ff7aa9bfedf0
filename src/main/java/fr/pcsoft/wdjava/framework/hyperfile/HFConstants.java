// Constants shared by the HF classes: the item types of the analysis as this runtime numbers them.
package fr.pcsoft.wdjava.framework.hyperfile;

public interface HFConstants
{
	int TYPE_TEXTE = 2;
	int TYPE_HEURE = 11;
	int TYPE_REEL = 12;
	int TYPE_DATE = 14;
	int TYPE_ENTIER = 24;
	int TYPE_MEMO_BINAIRE = 30;
	int TYPE_DATEHEURE = 34;
	int TYPE_BOOLEEN = 37;
}
