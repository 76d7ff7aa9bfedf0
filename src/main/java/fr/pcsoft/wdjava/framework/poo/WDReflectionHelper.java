/*
 * Static reflection helpers for the object framework: reading a field by member name, invoking a
 * method whose parameters are all WDObjet, finding or calling constructors, and loading a class by
 * short name with a fallback under the project's root package. A failure is raised through
 * WDErreurManager with a message from encodedStrings, logged through DebugLog with null returned,
 * or left to the caller as a checked exception.
 */
package fr.pcsoft.wdjava.framework.poo;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDVoid;
import fr.pcsoft.wdjava.framework.conversion.NumberPadder;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.projet.WDProjet;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * <br/>
 * <br/>
 * WDReflectionHelper.java<br/>
 * <br/>
 * <br/>
 */
public class WDReflectionHelper {
	/**
	 * Decoded once at class load and read by fixed index, as message arguments, log text,
	 * class-name parts and name prefixes, so entries must keep their positions.
	 */
	private static final String[] encodedStrings = new String[]{
		decodeChars(toCharArrayForDecode("")),
		decodeChars(toCharArrayForDecode("")),
		decodeChars(toCharArrayForDecode("")),
		decodeChars(toCharArrayForDecode("")),
		decodeChars(toCharArrayForDecode("")),
		decodeChars(toCharArrayForDecode("")),
		decodeChars(toCharArrayForDecode("")),
		decodeChars(toCharArrayForDecode("")),
		decodeChars(toCharArrayForDecode("")),
		decodeChars(toCharArrayForDecode("")),
		decodeChars(toCharArrayForDecode("")),
		decodeChars(toCharArrayForDecode("")),
		decodeChars(toCharArrayForDecode("")),
		decodeChars(toCharArrayForDecode("")),
		decodeChars(toCharArrayForDecode("")),
	};
	/**
	 * Reads the field that findField finds across the class hierarchy. A missing field, an access
	 * failure, or a value that is not a WDObjet (the cast sits inside the try) raises a message
	 * with shortened names; if throwMessage returns, null is returned.
	 */
	public static WDObjet getFieldValue(WDObjet classInstance,String p_strMemberName,String feature_prefix){
		WDObjet r_refObjet = null;
		// On va chercher le champ (y compris dans les classes parentes)
		Field field = findField(classInstance.getClass(),p_strMemberName,feature_prefix);
		if(field!=null){
			// On va charger la valeur du membre dans notre instance
			try{
				field.setAccessible(true);
				// On ne fait qu'exploiter la référence
				r_refObjet = (WDObjet)field.get(classInstance);
			} catch(Exception e){
				// Si la variable n'est pas accessible, on est en cas d'erreur
				WDErreurManager.throwMessage(WDMSG.getMessageWithTwoArgsAlt(encodedStrings[3],
						stripMemberPrefix(p_strMemberName),getObjectSimpleName(classInstance)));
			}
		} else {
			WDErreurManager.throwMessage(WDMSG.getMessageWithTwoArgsAlt(encodedStrings[2],
					getObjectSimpleName(classInstance),stripMemberPrefix(p_strMemberName)));
		}
		return r_refObjet;
	}
	/**
	 * <br/>
	 * 
	 * @return l'objet retourné (s'il n'a pas été instancié dans la méthode,
	 *         retourne un objet Vide).
	 */
	public static WDObjet invokeMethod(WDObjet p_instanceClasse,String p_strNomMethode,WDObjet[] p_parametres){
		WDObjet r_refVariable = null;
		if(p_strNomMethode!=null&&!p_strNomMethode.equals("")){
			Method methode = null;
			try{
				// There is one WDObjet.class per argument, so getMethod only matches public,
				// possibly inherited, methods with exactly that many WDObjet parameters; two
				// arguments look up name(WDObjet, WDObjet). Null p_parametres means no parameters,
				// and a null or empty name skips everything and returns null.
				Class[] arrayOfClass = null;
				if(p_parametres!=null){
					arrayOfClass = new Class[p_parametres.length];
					for(int i = 0;i<arrayOfClass.length;i++){
						arrayOfClass[i] = WDObjet.class;
					}
				}
				methode = p_instanceClasse.getClass().getMethod(p_strNomMethode,arrayOfClass);
				methode.setAccessible(true);
				r_refVariable = (WDObjet)methode.invoke(p_instanceClasse,(Object[])p_parametres);
				// A void method or a null result becomes a WDVoid named after the unprefixed
				// method name, so a successful call never returns null.
				if(r_refVariable==null){
					r_refVariable = new WDVoid(stripTypePrefix(p_strNomMethode));
				}
			} catch(NoSuchMethodException e){
				WDErreurManager.throwMessage(WDMSG.getMessageWithTwoArgsAlt(encodedStrings[12],
						getObjectSimpleName(p_instanceClasse),stripTypePrefix(p_strNomMethode)));
			} catch(Exception e){
				// Any other failure goes here, including an exception thrown by the invoked
				// method, which arrives wrapped in InvocationTargetException.
				WDErreurManager.handleThrowable(e);
			}
		}
		return r_refVariable;
	}
	/**
	 * Calls the declared, possibly private, one-parameter constructor taking p_classeParam,
	 * passing p_objet. Lookup and construction exceptions propagate to the caller.
	 */
	public static Object newInstanceWithArg(Class p_classe,Class p_classeParam,Object p_objet) throws SecurityException,
			NoSuchMethodException,IllegalArgumentException,InstantiationException,IllegalAccessException,
			InvocationTargetException{
		// On construit l'instance
		Constructor constructeur = p_classe.getDeclaredConstructor(p_classeParam);
		constructeur.setAccessible(true);
		return constructeur.newInstance(p_objet);
	}
	/**
	 * <br/>
	 * Construit une instance dont le premier paramètre du constructeur est
	 * ajouté devant les paramètres fournis.
	 */
	public static Object newInstanceWithArgs(Class p_classe,Class p_param0,Object p_strParametre1,Class[] p_params,
			Object[] p_objets) throws SecurityException,NoSuchMethodException,IllegalArgumentException,
			InstantiationException,IllegalAccessException,InvocationTargetException{
		// On construit la signature
		Class[] paramsTemp = new Class[p_params.length+1];
		// The fixed first type and argument go in front: p_param0 P, p_params {A, B} and p_objets
		// {a, b} give the signature (P, A, B) and the call (p_strParametre1, a, b). Both arrays
		// need matching lengths for the call to succeed.
		paramsTemp[0] = p_param0;
		System.arraycopy(p_params,0,paramsTemp,1,p_params.length);
		// On construit l'instance
		Constructor constructeur = p_classe.getDeclaredConstructor(paramsTemp);
		constructeur.setAccessible(true);
		Object[] arguments = new Object[p_objets.length+1];
		arguments[0] = p_strParametre1;
		System.arraycopy(p_objets,0,arguments,1,p_objets.length);
		return constructeur.newInstance(arguments);
	}
	/**
	 * <br/>
	 * Méthode permettant de récupérer le nom seul (sans le package) d'une
	 * classe. <br/>
	 * 
	 * @param p_classe
	 *            la classe
	 * @return le nom court (sans le package)
	 */
	public static String getSimpleClassName(Class p_classe){
		String nomFull = p_classe.getName();
		// Récupère le nom de la classe sans ce package.
		int separator = nomFull.lastIndexOf('.');
		// getName gives the binary name, so java.lang.String yields String, a nested class keeps
		// its Outer$Inner form, and a name with no dot is returned unchanged.
		if(separator>=0){
			nomFull = nomFull.substring(separator+1);
		}
		return nomFull;
	}
	public static String getObjectSimpleName(Object instance){
		return instance!=null?stripClassPrefix(getSimpleClassName(instance.getClass())):"";
	}
	/**
	 * <br/>
	 * 
	 * @return le premier constructeur défini.
	 * @throws NoSuchMethodException
	 */
	public static Constructor getFirstConstructor(String p_strNomClasse) throws NoSuchMethodException{
		Constructor r_refConstructeur = null;
		Class refClasse = null;
		try{
			// An unknown class raises a message naming it and returns null, as in
			// getDefaultConstructor.
			refClasse = loadClass(p_strNomClasse);
		} catch(ClassNotFoundException e){
			WDErreurManager.throwMessage(WDMSG.getMessageWithArg(encodedStrings[0],p_strNomClasse));
			return r_refConstructeur;
		}
		// Index 0 of getDeclaredConstructors is taken. The reflection API promises no order, so
		// with several constructors the choice is not fixed.
		Constructor[] listeConstructeur = refClasse.getDeclaredConstructors();
		if(listeConstructeur.length>0){
			r_refConstructeur = listeConstructeur[0];
			r_refConstructeur.setAccessible(true);
		} else {
			WDErreurManager.throwMessage(WDMSG.getPlainMessage(encodedStrings[11]));
		}
		return r_refConstructeur;
	}
	public static Constructor<ClasseWDSource> getConstructor(String p_strNomClasse,boolean p_bMulti){
		Constructor r_constructeur = null;
		try{
			// p_bMulti picks the first declared constructor, otherwise the no-argument one. A
			// missing no-argument constructor raises a plain message.
			r_constructeur = p_bMulti?getFirstConstructor(p_strNomClasse):getDefaultConstructor(p_strNomClasse);
		} catch(NoSuchMethodException e){
			WDErreurManager.throwMessage(WDMSG.getPlainMessage(encodedStrings[10]));
		}
		return r_constructeur;
	}
	/**
	 * Recherche un champ (protected ou private) de la classe.<br/>
	 */
	public static final Field getDeclaredField(Class p_classe,String p_strNom){
		Field r_field = null;
		try{
			// Searches only the given class, with an exact, case-sensitive name, so inherited
			// fields are not found. A failure is logged and gives null, which CloneOrFreeMembre
			// tests before use.
			r_field = p_classe.getDeclaredField(p_strNom);
			r_field.setAccessible(true);
		} catch(Exception e){
			// on ne l'a pas : on trace et on renvoie null
			DebugLog.error(encodedStrings[4]+p_strNom+encodedStrings[5],e);
		}
		return r_field;
	}
	/**
	 * Recherche un champ de la classe ou de ses classes parentes, sans tenir
	 * compte de la casse, après ajout du préfixe.<br/>
	 */
	public static final Field findField(Class p_classe,String p_strNom,String p_strPrefix){
		// The prefix is added only when absent: with prefix p, x becomes px and px stays px. The
		// name is then normalized by NumberPadder.toIdentifier before matching.
		p_strNom = NumberPadder.toIdentifier(p_strNom.startsWith(p_strPrefix)?p_strNom:p_strPrefix+p_strNom,false);
		// On va parcourir les champs déclaré (ainsi que ceux de l'héritage)
		Field[] listeChamps = getAllFields(p_classe,true);
		if(listeChamps!=null){
			for(Field vField : listeChamps){
				// Matching ignores case, and getAllFields lists ancestor fields first, so a
				// superclass field wins over a subclass field with the same name in any case.
				if(vField.getName().equalsIgnoreCase(p_strNom)){
					return vField;
				}
			}
		}
		return null;
	}
	public static Field[] getAllFields(Class p_classe,boolean p_bSuper){
		Field[] listeChamps = p_classe.getDeclaredFields();
		Class classeParente = p_classe.getSuperclass();
		if(p_bSuper&&classeParente!=null){
			// Recursion climbs until getSuperclass returns null and joins ancestor fields first:
			// for C extends B, the result is Object's fields, then B's, then C's. An ancestor side
			// with no fields leaves the class's own array unchanged.
			Field[] listeChampsParents = getAllFields(classeParente,p_bSuper);
			int nbChampsParents = listeChampsParents.length;
			if(listeChampsParents!=null&&nbChampsParents>0){
				Field vChamps[] = new Field[listeChamps.length+nbChampsParents];
				System.arraycopy(listeChampsParents,0,vChamps,0,nbChampsParents);
				System.arraycopy(listeChamps,0,vChamps,nbChampsParents,listeChamps.length);
				listeChamps = vChamps;
			}
		}
		return listeChamps;
	}
	public static String stripMemberPrefix(String p_strMemberName){
		// Removes the member-name prefix in encodedStrings[14] for display and returns other names
		// unchanged; stripTypePrefix does the same with encodedStrings[13].
		return p_strMemberName.startsWith(encodedStrings[14])
				?p_strMemberName.substring(encodedStrings[14].length(),p_strMemberName.length())
				:p_strMemberName;
	}
	public static Constructor getDefaultConstructor(String p_strNomClasse) throws NoSuchMethodException{
		Constructor constructeur = null;
		Class refClasse = null;
		try{
			refClasse = loadClass(p_strNomClasse);
		} catch(ClassNotFoundException e){
			WDErreurManager.throwMessage(WDMSG.getMessageWithArg(encodedStrings[0],p_strNomClasse));
			return constructeur;
		}
		// A null type array selects the parameterless constructor; if there is none,
		// NoSuchMethodException reaches the caller.
		constructeur = refClasse.getDeclaredConstructor((Class[])null);
		constructeur.setAccessible(true);
		return constructeur;
	}
	public static String stripTypePrefix(String p_strMethodeName){
		return p_strMethodeName.startsWith(encodedStrings[13])
				?p_strMethodeName.substring(encodedStrings[13].length(),p_strMethodeName.length())
				:p_strMethodeName;
	}
	public static String stripClassPrefix(String p_strInstanceClassName){
		// Unlike the other strip helpers, this one accepts null and turns it into an empty string.
		if(p_strInstanceClassName!=null){
			if(p_strInstanceClassName.startsWith(encodedStrings[9])){
				p_strInstanceClassName = p_strInstanceClassName.substring(encodedStrings[9].length(),
						p_strInstanceClassName.length());
			}
		} else {
			p_strInstanceClassName = "";
		}
		return p_strInstanceClassName;
	}
	public static Class loadClass(String p_strNomClasse) throws ClassNotFoundException{
		// One special name is resolved by loadClassOrNull. Any other name is loaded as the
		// project's root package plus encodedStrings[1] plus the short name, and a
		// ClassNotFoundException from that lookup reaches the caller.
		Class refClasse = loadClassOrNull(p_strNomClasse);
		if(refClasse==null){
			refClasse = Class.forName(WDProjet.getInstance().getPackageRacine()+encodedStrings[1]
					+p_strNomClasse);
		}
		return refClasse;
	}
	public static final Class loadClassOrNull(String p_strNomClasse){
		// Only the name in encodedStrings[7], compared ignoring case, maps to the class named by
		// encodedStrings[6]. Other names, or a load failure that is only logged, give null, so
		// loadClass falls back.
		if(p_strNomClasse.equalsIgnoreCase(encodedStrings[7])){
			try{
				return Class.forName(encodedStrings[6]);
			} catch(ClassNotFoundException e){
				DebugLog.error(encodedStrings[8],e);
			}
		}
		return null;
	}
	// Déchiffre une chaîne par XOR avec une clé cyclique de 5 valeurs
	private static String decodeChars(char[] input) {
	    int i = 0; 
	    for(int len = input.length; len > i; i++) {
	      char c = input[i];
	      int mod = i % 5;
	      int xor_key = 0x45;
	      xor_key = ((mod) == 3 ? 0x3f : xor_key);
	      xor_key = ((mod) == 2 ? 0x31 : xor_key);
	      xor_key = ((mod) == 1 ? 0x2d : xor_key);
	      xor_key = ((mod) == 0 ? 0x9 : xor_key);
	      input[i] = (char)(c ^ xor_key);
	    }
	    return (new String(input)).intern();
	}
	
	private static char[] toCharArrayForDecode(String paramString) {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length == 1)
      arrayOfChar[0] = (char)(arrayOfChar[0] ^ 0x45);
    return arrayOfChar;
}
}

/***************************************************************/
/***************************************************************/
/*                      WDReflectionHelper.java                */
/***************************************************************/
/***************************************************************/
