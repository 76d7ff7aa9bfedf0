package fr.pcsoft.wdjava.framework.xml.dino;

import fr.pcsoft.wdjava.framework.xml.XmlException;

public interface XmlCodeable {

	/**
	 * Methode permettant de générer le code XML d'un code
	 * @param affectation Faut-il intégrer une affectation dans le code généré
	 * @return le code XML correspondant
	 */
	public String getCodeXML(boolean affectation) throws XmlException;
	
}
