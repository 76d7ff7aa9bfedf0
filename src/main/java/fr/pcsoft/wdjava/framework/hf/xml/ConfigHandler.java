/*
 * Builds connections, file records and their columns in a WDContext from the SAX events of an XML
 * configuration. startElement first passes each element to debutAnalyse, and endElement passes it
 * to finAnalyse. Only when those reject the name does the generic branch run: it compares names
 * with tagNames entries by index, tracks nesting through the in* flags and builds objects in the
 * connexion, source and query fields. characters sends trimmed text to whichever object is open,
 * chosen by elementEnCours and the flags. Finished objects move into the target when their closing
 * tag arrives, and reset drops the references once parsing ends.
 */
package fr.pcsoft.wdjava.framework.hf.xml;

import fr.pcsoft.wdjava.framework.conversion.NumberPadder;
import fr.pcsoft.wdjava.framework.conversion.StringUtils;
import fr.pcsoft.wdjava.framework.exception.WDException;
import fr.pcsoft.wdjava.framework.hyperfile.HFColumn;
import fr.pcsoft.wdjava.framework.hyperfile.HFConstants;
import fr.pcsoft.wdjava.framework.hyperfile.HFRecord;
import fr.pcsoft.wdjava.framework.hyperfile.WDContext;
import fr.pcsoft.wdjava.framework.hyperfile.WDHF_Connexion;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ConfigHandler extends DefaultHandler implements HFConstants {

	// Noms des éléments et attributs de la configuration XML

	private static final String[] tagNames= {
		 decode(toChars(""))
		,decode(toChars(""))
		,decode(toChars(""))
		,decode(toChars(""))
		,decode(toChars(""))
		,decode(toChars(""))
		,decode(toChars(""))
		,decode(toChars(""))
		,decode(toChars(""))
		,decode(toChars(""))
		,decode(toChars(""))
		,decode(toChars(""))
		,decode(toChars(""))
		,decode(toChars(""))
		,decode(toChars(""))
		,decode(toChars(""))
		,decode(toChars(""))
		,decode(toChars(""))
		,decode(toChars(""))
		,decode(toChars(""))
		,decode(toChars(""))
		,decode(toChars(""))
		,decode(toChars(""))
		,decode(toChars(""))
		,decode(toChars(""))
		,decode(toChars(""))
		,decode(toChars(""))
	};

	/**
	 * Set by the root element's start tag and cleared by its end tag; while false, the generic
	 * handling ignores every other element.
	 */
	private boolean inRoot=false;

	/**
	 * Nesting flags that startElement and characters read to decide what an element means, so each
	 * must be cleared by the matching end tag.
	 */
	private boolean 
		 inSource=false
		,inQuery=false
		,inConnexion=false
		,inField=false
		,inName=false;

	/**
	 * Most recent element opened inside a connection or query block; characters uses it to pick
	 * the setter that receives the text.
	 */
	private String elementEnCours="";
	private WDHF_Connexion connexion=null;
	private HFRecord source=null;
	private HFColumn query=null;
	/**
	 * Format version read from the root element; from 2 upward the password text is decoded before
	 * use, below that it is taken as is.
	 */
	private int version=1;
	/**
	 * First name attribute captured inside a field, later paired with following text in
	 * query.addItem; emptied when the name element closes.
	 */
	private String valeur="";

	private WDContext target=null;

	public ConfigHandler(WDContext target)
	{
		this.target= target;
	}

	/*
	 * The analysis of this application (res/raw, read by ConfigLoader): analysis > connection > file > item,
	 * each named by its attribute name; an item has a type and may be a key (search, or the file's auto id).
	 */
	private static final String ANALYSE= "analysis", CONNEXION= "connection", FICHIER= "file", RUBRIQUE= "item";

	/**
	 * Returns true for the four analysis names, so startElement skips the generic handling. A file
	 * reads its source name from the open connection and an item is appended to the open file, so
	 * each needs its enclosing element already open.
	 */
	private boolean debutAnalyse(String element, Attributes attributes)
	{
		String nom= attributes.getValue("name");
		if(element.equals(ANALYSE))
		{
			target.setContextName(nom);
		}
		else if(element.equals(CONNEXION))
		{
			connexion= new WDHF_Connexion(nom, WDHF_Connexion.TYPE_BASE_ACCES_NATIF);
			connexion._setBaseDeDonneesConnexion(attributes.getValue("database"));
			target.addConnection(connexion);
		}
		else if(element.equals(FICHIER))
		{
			source= new HFRecord(nom);
			source.setSourceName(connexion._getNomConnexion());
		}
		else if(element.equals(RUBRIQUE))
		{
			HFColumn rubrique= new HFColumn(nom);
			rubrique.setType(typeRubrique(attributes.getValue("type")));
			String cle= attributes.getValue("key");
			// key="auto" marks the column as the file's identifier and key="search" as a search
			// key; any other or missing value leaves both false.
			rubrique.setIdentifier("auto".equals(cle));
			rubrique.setKey("search".equals(cle));
			source.addField(rubrique);
		}
		else
		{
			return false;
		}
		return true;
	}

	/**
	 * Closing a connection only drops the reference, because debutAnalyse already registered it.
	 * The result tells endElement that the element was handled.
	 */
	private boolean finAnalyse(String element)
	{
		if(element.equals(FICHIER))
		{
			target.addWindow(source);
			source= null;
		}
		else if(element.equals(CONNEXION))
		{
			connexion= null;
		}
		return element.equals(ANALYSE) || element.equals(CONNEXION) || element.equals(FICHIER) || element.equals(RUBRIQUE);
	}

	/**
	 * A missing (null) or unknown type falls back to text, e.g. "datetime" gives TYPE_DATEHEURE
	 * and "string" gives TYPE_TEXTE.
	 */
	private static int typeRubrique(String type)
	{
		if("integer".equals(type))
			return TYPE_ENTIER;
		if("boolean".equals(type))
			return TYPE_BOOLEEN;
		if("real".equals(type))
			return TYPE_REEL;
		if("date".equals(type))
			return TYPE_DATE;
		if("datetime".equals(type))
			return TYPE_DATEHEURE;
		return TYPE_TEXTE;
	}

	/**
	 * XORs each char in place with a key picked by index modulo 5, so the key repeats every five
	 * chars, then interns the result; the input array is overwritten.
	 */
	private static String decode(char[] data)
	{
		String chaine=null;

		int iLength= data.length;
		char c;
		int xorByte ;
		for(int iBcl= 0;iLength>iBcl;iBcl++)
		{
			c= data[iBcl];
			switch (iBcl%5)
			{
				case 0:
					xorByte= 39;
					break;
				case 1:
					xorByte= 33;
					break;
				case 2:
					xorByte= 105;
					break;
				case 3:
					xorByte= 23;
					break;
				default:
					xorByte= 72;
			}
			c= (char) (c^xorByte);
			data[iBcl] = c;
		}
		chaine= (new String(data)).intern();
		return chaine;
	}



	/**
	 * Pre-XORs the only char of a one-character string; longer or empty strings are returned as
	 * their plain char array.
	 */
	private static char[] toChars(String chaine) {
		char[] data= chaine.toCharArray();
		if(data.length == 1)
		{
			data[0] ^= 72 ;
		}
		return data;
	}

	/**
	 * Drops every object reference, including the target, so the handler must not be reused; the
	 * flags and version keep their values.
	 */
	public void reset()
	{
		elementEnCours= null;
		connexion= null;
		source= null;
		query= null;
		valeur= null;
		target= null;
	}


	/*
	 ********************************************
	 *                            
	 * DefaultHandler                                     
	 *                                      
	 ********************************************
	 */
	@Override
	public void characters(char[] ch, int start, int length)
	throws SAXException {
		try {
			// SAX may deliver one text node in several chunks, and each chunk is trimmed and
			// handled on its own; whitespace-only chunks are skipped.
			String valeur=new String( ch,start,length).trim();

			if(!valeur.equals("") && inRoot)
			{
				if(inConnexion)
				{
					if(connexion!=null)
					{
						if( elementEnCours.equals( tagNames[19]))
						{
							connexion._setSourceConnexion( valeur);
						}
						else
						{
							if(elementEnCours.equals( tagNames[23]))
							{
								connexion._setNomUtilisateur( valeur);
							}
							else if(elementEnCours.equals( tagNames[26]))
							{
								String motDePasse;
								if(version>=2)
								{
									// From version 2, the password is turned into bytes with the
									// charset named by tagNames[22], decoded by StringUtils and
									// turned back into a string.
									motDePasse = NumberPadder.decodeBytes( StringUtils.decode( NumberPadder.getBytesWithCharset( valeur, tagNames[22])));
								}
								else
								{
									motDePasse= valeur;
								}
								connexion._setMotDePasseConnexion( motDePasse);

							}
							else if(elementEnCours.equals( tagNames[18]))
							{
								connexion._setBaseDeDonneesConnexion( valeur);
							}
						}
					}
				}
				else if(inSource && inQuery)
				{
					if(inField && inName)
					{
						// The local valeur shadows the field. The text is parsed as a boolean and
						// stored inverted with the name kept in this.valeur, and clearing
						// elementEnCours stops a later chunk from adding it twice.
						if(elementEnCours==tagNames[25]) {
							query.addItem(this.valeur,!Boolean.parseBoolean(valeur));
							elementEnCours="";
						}
					}
					else
					{
						if( elementEnCours.equals( tagNames[21]))
						{
							// A non-numeric value throws NumberFormatException, which is not a
							// WDException, so it reaches the parser and ends parsing.
							query.setType( Integer.parseInt( valeur));
						}
						else if( elementEnCours.equals( tagNames[24]))
						{
							query.setScale( Integer.parseInt( valeur));
						}
						else if( elementEnCours.equals( tagNames[25]))
						{
							query.setAscending( !Boolean.parseBoolean(valeur));
						}
						else if( elementEnCours.equals( tagNames[20]))
						{
							query.setSize( Integer.parseInt( valeur));
						}
					}
				}
			}
		} catch (WDException e) 
		{
			// A WDException from a setter is shown and parsing goes on with the next event.
			e.afficher();
		}
	}


	@Override
	public void endElement(String uri, String localName, String qName)
	throws SAXException {
		// Analysis elements are fully handled by finAnalyse.
		if(finAnalyse(localName))
			return;
		try {
			if( localName.equals( tagNames[5]))
			{
				inRoot=false;
			}
			else if( localName.equals( tagNames[10]))
			{
				// The connection is registered only when its block closes, after characters has
				// filled its source, user, password and database.
				inConnexion=false;
				if(connexion!=null)
				{
					target.addConnection( connexion);
					connexion=null;
				}
			}
			else if( localName.equals( tagNames[7]))
			{
				inSource=false;
				if(source!=null)
				{
					target.addWindow( source);
					source= null;
				}
			}
			else if( localName.equals( tagNames[0]))
			{
				// The query column is attached to the open source if there is one, and dropped
				// either way so the next query builds a fresh column.
				inQuery=false;
				if(source!=null)
				{
					source.addField( query);
				}
				query=null;
			}
			else if( localName.equals( tagNames[4]))
			{
				inField=false;
			}
			else if( localName.equals( tagNames[13]))
			{
				inName=false;
				valeur="";
			}
		} catch (WDException e) {
			e.afficher();
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName,Attributes attributes)
	throws SAXException {
		if(debutAnalyse(localName, attributes))
			return;
		try {
			if( inRoot)
			{
				if( inConnexion || inQuery)
				{
					// Every element opened in a connection or query becomes current for
					// characters, including the structural ones tested below.
					elementEnCours= localName;
					if( inQuery)
					{
						if( localName.equals( tagNames[17]))
						{
							// The tagNames[14] attribute must be present, since getValue returns
							// null when it is missing. An empty value sets the link data, and any
							// other value marks the column.
							if(attributes.getValue( tagNames[14]).equals( ""))
							{
								query.setLink( attributes.getValue( tagNames[16]));
								query.setLinkEmpty( attributes.getValue( tagNames[8]).equals( ""));
							}
							else
							{
								query.setMarked( true);											
							}
						}
						else if( localName.equals( tagNames[4]))
						{
							inField=true;
						}
						else if( localName.equals( tagNames[13]))
						{
							inName=true;
							// Keeps only the first name attribute until the name element closes
							// and clears valeur.
							if(valeur.equals("")) {
								valeur=attributes.getValue(tagNames[2]);
							}
						}
					}
				}
				else
				{
					if( localName.equals( tagNames[10]))
					{
						// An object is created only when none is open, so a repeated start tag of
						// the same kind reuses the existing one.
						if(connexion==null)
						{
							// The connection type is parsed from the tagNames[15] attribute; a
							// missing or non-numeric value throws and ends parsing.
							connexion= new WDHF_Connexion( attributes.getValue( tagNames[2]), Integer.parseInt( attributes.getValue( tagNames[15])));
						}
						inConnexion=true;
					}
					else if( localName.equals( tagNames[7]))
					{
						inSource=true;
						if(source==null)
						{
							source=new HFRecord( attributes.getValue( tagNames[2]));
							if(attributes.getValue( tagNames[3])==null)
							{
								source.setLabel( "");
							}
							else
							{
								source.setLabel( attributes.getValue( tagNames[3]));
							}
							String location=attributes.getValue( tagNames[9]);
							source.setLocation( location);
							if(attributes.getValue( tagNames[1])!=null)
							{
								source.setMarked( attributes.getValue( tagNames[1]).equals( ""));
							}
							if(attributes.getValue( tagNames[6])!=null)
							{
								source.setLinkName( attributes.getValue( tagNames[6]));
							}
						}
					}
					else if( localName.equals( tagNames[0]))
					{
						inQuery=true;
						if(query==null)
						{
							query=new HFColumn( attributes.getValue( tagNames[2]));
						}
					}
				}
			}
			else if( localName.equals( tagNames[5]))
			{
				// Opening the root turns on the generic handling; version stays 1 when the
				// attribute is absent.
				inRoot=true;
				String version=attributes.getValue( tagNames[12]);
				if(version!=null)
				{
					this.version= NumberPadder.parseInt( version);
				}

				String nomConfiguration=attributes.getValue( tagNames[11]);
				if(nomConfiguration!=null)
				{
					target.setContextName( nomConfiguration);
				}
			}
		}
		catch (WDException e) {
			e.afficher();
		}
	}
}
