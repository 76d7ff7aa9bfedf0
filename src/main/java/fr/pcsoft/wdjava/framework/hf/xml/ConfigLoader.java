/*
 * Parses an XML configuration from a stream or a file path into a WDContext through ConfigHandler,
 * then enables the context only if parsing finished. Both parse methods create a new
 * namespace-aware parser with external entity resolution turned off where supported. Each one
 * turns any exception into a false result and resets the handler afterwards.
 */
package fr.pcsoft.wdjava.framework.hf.xml;

import fr.pcsoft.wdjava.framework.conversion.FileUtil;
import fr.pcsoft.wdjava.framework.hyperfile.WDContext;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class ConfigLoader {

	public static void load(WDContext target,InputStream stream)
	{
		// A null stream or a failed parse leaves the context disabled instead of throwing.
		target.setEnabled( new ConfigLoader().parse(target, stream));
	}

	public static void load(WDContext target,String cheminFichier)
	{
		target.setEnabled( new ConfigLoader().parse(target, cheminFichier));
	}
	
	public ConfigLoader()
	{

	}

	/**
	 * Each feature is set separately, so a parser lacking one still gets the other, and
	 * unsupported features are ignored.
	 */
	private static SAXParserFactory createFactory()
	{
		SAXParserFactory factory= SAXParserFactory.newInstance();
		// Element names are read as local names (see ConfigHandler)
		factory.setNamespaceAware(true);
		// Désactive la résolution des entités externes
		try
		{
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		}
		catch(Exception e)
		{
			// Fonctionnalité non supportée par l'analyseur
		}
		try
		{
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		catch(Exception e)
		{
			// Fonctionnalité non supportée par l'analyseur
		}
		return factory;
	}

	public boolean parse(WDContext target,InputStream stream)
	{
		boolean bOk= false;
		
		if(stream!=null)
		{
			ConfigHandler configHandler=new ConfigHandler(target);
			try
			{
				SAXParserFactory factory= createFactory();
				SAXParser parser= factory.newSAXParser();
				parser.parse(stream, configHandler);
				// Reached only when parse returns normally; any exception, including one thrown
				// from the handler, leaves bOk false.
				bOk= true;
			}
			catch(Exception e)
			{
				// Ne rien faire
			}
			finally
			{
				// The stream is closed even after a failure, so the caller must not reuse it.
				if(stream!=null)
				{
					try
					{
						stream.close();
					}
					catch(IOException e)
					{
						// Ne rien faire
					}
				}
				configHandler.reset();
			}
		}
		return bOk;
	}

	public boolean parse(WDContext target,String cheminFichier)
	{
		boolean bOk= false;
		// A missing file returns false without creating a parser.
		cheminFichier= FileUtil.toPlatformPath(cheminFichier);
		File fichier=new File( cheminFichier);		
		
		if(fichier.exists())
		{
			ConfigHandler configHandler=new ConfigHandler(target);
			try
			{
				SAXParserFactory factory= createFactory();
				SAXParser parser= factory.newSAXParser();
				parser.parse(fichier, configHandler);
				bOk= true;
			}
			catch(Exception e)
			{
				// Ne rien faire
			}
			finally
			{
				configHandler.reset();
			}
		}
		return bOk;
	}
}
