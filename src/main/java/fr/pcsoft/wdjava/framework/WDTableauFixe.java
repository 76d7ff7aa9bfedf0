/*
 * Represents a fixed-size, possibly multi-dimensional array as a tree of its own instances, built
 * by recursive constructor calls. Inner levels hold one child per index of their dimension, and
 * the last level holds element objects from ElementAllocator. Every level refers to the same
 * dimensions array. Operations that would reshape, reorder, clear, search or convert the array to
 * or from text report an error through WDErreurManager instead of acting.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.framework.allocation.ElementAllocator;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

public class WDTableauFixe extends ObjetRow
{
  public WDTableauFixe(int nbDim, int dimensions[], int currentDim, int type)
  {
    this(nbDim,dimensions,currentDim,type,null);
  }
  
  
  /**
   * Builds one level. nbDim counts the dimensions left from currentDim onward, and the recursion
   * stops at 1. For dimensions {2,3} with nbDim 2 and currentDim 0, this level gets two children
   * built with nbDim 1 and currentDim 1, each holding three elements, six in all.
   */
  private WDTableauFixe(int nbDim, int dimensions[], int currentDim, int type, IWDAllocateur _wta)
  {
    typeElement = type;
    allocateur = _wta;
    
    nbDimension = dimensions.length;
    // One-based, so the top level, built with currentDim 0, records 1.
    dimensionCourante = currentDim + 1;
    // The caller's array reference is kept as is and shared by every level.
    nbElementParDimension = dimensions;
    // Read from the full array whatever the level; with one dimension nbColonne is not set here.
    if (nbDimension > 1)
      nbColonne = dimensions[1];
    nbElement = dimensions[currentDim];
    try
    {
      if (nbDim > 1)
      {
        // un sous-tableau par indice de la dimension courante
        tabTableau = new WDTableauFixe[dimensions[currentDim]];
        int nd = nbDim -1;
        int nc = currentDim +1;
        int i=0;
        try
        {
          for (; i < tabTableau.length; i++)
            tabTableau[i] = new WDTableauFixe(nd,dimensions,nc,type,allocateur);
        }
        catch (OutOfMemoryError er)
        {
          throw er;
        }
        // Inner levels store only children, so exactly one of tabTableau and tabValeur is
        // non-null.
        tabValeur = null;
      }
      else
      {
        tabTableau = null;
        tabValeur = new WDObjet[dimensions[currentDim]];
        int i=0;
        try
        {
          for (; i < tabValeur.length; i++)
            tabValeur[i] =  ElementAllocator.allocate(type,allocateur);
        }
        catch (OutOfMemoryError er)
        {
          throw er;
        }
      }
    }
    catch (OutOfMemoryError e)
    {
      // An out-of-memory error is handled in the deepest constructor whose allocation failed and
      // is reported with messages[4].
      WDErreurManager.throwMessage(WDMSG.getPlainMessage(messages[4]));
    }
    alloue = true;
  }
  
  /**
   * Takes the element type from the allocator's getTypeWL, so _wta must be non-null here, unlike
   * the other public constructor, which passes null.
   */
  public WDTableauFixe(int nbDimensions, int[] dimensions, int currentDimension, IWDAllocateur _wta)
  {
    this(nbDimensions,dimensions,currentDimension,_wta.getTypeWL(),_wta);
  }
  
  @Override
  public int ajouterElement(WDObjet objet)
  {
    // Fixed arrays cannot grow. The text puts messages[1], formatted with "", and messages[0] on
    // two lines, the pair every refused operation uses except redimensionner and isNull.
    WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messages[1],"")+"\n"+WDMSG.getPlainMessage(messages[0]));
    // Reached only if throwMessage returns.
    return -1;
  }

  @Override
  public void copierTableau(WDTableauInterface tableau)
  {
    WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messages[1],"")+"\n"+WDMSG.getPlainMessage(messages[0]));
  }

  @Override
  public void depuisChaine(String chaine, String delimiter, String format)
  {
    WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messages[1],"")+"\n"+WDMSG.getPlainMessage(messages[0]));
  }

  @Override
  public boolean estDynamique()
  {
    return false;
  }

  @Override
  public int insererElement(WDObjet objet, int indice)
  {
    WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messages[1],"")+"\n"+WDMSG.getPlainMessage(messages[0]));
    return -1;
  }

  @Override
  public boolean isNull()
  {
    // Testing a fixed array for null is itself an error, reported with messages[3] and the type
    // name from getNomType.
    WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messages[3],getNomType()));
    return false;
  }

  @Override
  public boolean isTableauFixe()
  {
    return true;
  }

  @Override
  public int recherche(WDObjet[] valeurs, WDObjet recherche, int debut, int fin, int colonne)
  {
    WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messages[1],"")+"\n"+WDMSG.getPlainMessage(messages[0]));
    return -1;
  }

  @Override
  public int rechercheDichotomique(WDObjet[] valeurs, WDObjet recherche, int colonne)
  {
    WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messages[1],"")+"\n"+WDMSG.getPlainMessage(messages[0]));
    return -1;
  }

  @Override
  public int rechercheDichotomiqueClasse(WDObjet[] wdObjets, WDObjet[] wdObjets2, String[] strings)
  {
    WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messages[1],"")+"\n"+WDMSG.getPlainMessage(messages[0]));
    return -1;
  }

  @Override
  public int rechercheMultiColonne(WDObjet[] wdObjets, WDObjet[] wdObjets2, int i, int i2, int[] ints)
  {
    WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messages[1],"")+"\n"+WDMSG.getPlainMessage(messages[0]));
    return -1;
  }

  @Override
  public int rechercheTableauClasse(WDObjet[] wdObjets, String[] strings, WDObjet[] wdObjets2, int i, int i2)
  {
    WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messages[1],"")+"\n"+WDMSG.getPlainMessage(messages[0]));
    return -1;
  }

  @Override
  public void redimensionner(int[] dimensions, int type)
  {
    // Resizing gets its own message, messages[2], without the two-line pair.
    WDErreurManager.throwMessage(WDMSG.getPlainMessage(messages[2]));
  }

  @Override
  public void supprimerElement(int indice)
  {
    WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messages[1],"")+"\n"+WDMSG.getPlainMessage(messages[0]));
  }

  @Override
  public void supprimerTout()
  {
    WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messages[1],"")+"\n"+WDMSG.getPlainMessage(messages[0]));
  }

  @Override
  public void trier(boolean boCroissant)
  {
    WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messages[1],"")+"\n"+WDMSG.getPlainMessage(messages[0]));
  }

  @Override
  public void trierColonne(int indice, boolean croissant)
  {
    WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messages[1],"")+"\n"+WDMSG.getPlainMessage(messages[0]));
  }

  @Override
  public void trierColonnes(int colonnes[])
  {
    WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messages[1],"")+"\n"+WDMSG.getPlainMessage(messages[0]));
  }  
  
  @Override
  public void trierTableauAvecCallback(WDCallback callback)
  {
    WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messages[1],"")+"\n"+WDMSG.getPlainMessage(messages[0]));
  }
  
  @Override
  public void trierTableauClasse(String identifiant)
  {
    WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messages[1],"")+"\n"+WDMSG.getPlainMessage(messages[0]));
  }   
  
  @Override
  protected boolean verifCompatAffectation(ObjetRow objet)
  {
    // Assignment is accepted only from another WDTableauFixe.
    return (objet instanceof WDTableauFixe);
  }

  @Override
  public void versChaine(StringBuffer tampon, String delimiter, String format)
  {
    WDErreurManager.throwMessage(WDMSG.getMessageWithArg(messages[1],"")+"\n"+WDMSG.getPlainMessage(messages[0]));
  }
  
  /**
   * Indexed 0 to 4 by the methods above and built once at class load.
   */
  private static final String
    messages[] =
    {
      decodeToString(toKeyedChars("")),
      decodeToString(toKeyedChars("")),
      decodeToString(toKeyedChars("")),
      decodeToString(toKeyedChars("")),
      decodeToString(toKeyedChars(""))
    };
  
  /**
   * Permet de décoder une chaine obfusquée
   * @param key les caractères de la chaines
   * @return la chaine décodée
   */
  private static String decodeToString(char []key)
  {
    // Works in place on the array it receives. Each char is XORed with a key chosen by its index
    // modulo 5, so index 7 uses 0x29 and index 9 uses 43. The result is interned so that equal
    // texts share one String.
    int len = key.length;
    for(int i=0;len>i;i++)
    {
      // Stays the key only where i%5 is 4, which no case matches.
      char val = 43;
      switch(i%5)
      {
        case 0:
          val =0x11;
          break;
        case 1:
          val = 0x3b;
          break;
        case 2:
          val = 0x29;
          break;
        case 3:
          val = 0x54;
          break;      
      }
      key[i] = (char)(val^key[i]);
    }
    return new String(key).intern();
  }
  
  /**
   * Convertit une chaine obfusquée en tableau de caractères
   * @param chaine la chaine obfusquée
   * @return les caractères de la chaine
   */
  private static char[] toKeyedChars(String chaine)
  {
    char [] buffer = chaine.toCharArray();
    // A one-char input is XORed with 43 here, then with 0x11 at index 0 in decodeToString.
    if (buffer.length == 1) buffer[0]^=43;
    return buffer;
  }
}
