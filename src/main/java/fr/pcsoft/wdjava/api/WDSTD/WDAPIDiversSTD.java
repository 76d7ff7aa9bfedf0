package fr.pcsoft.wdjava.api.WDSTD;

import fr.pcsoft.wdandroid.fileopen.FileOpener;
import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.exception.FrameworkException2;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.execution.ContexteFonction;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class WDAPIDiversSTD
       extends WDAPIDiversSTD_Commun
{

  // Nom embrouillé utilisé pour obtenir le contexte d'exécution
  private static final String contextName = unscramble(toKeyChars(""));

  public static WDBooleen lanceAppliAssociee(String chemin)
  {
    WDBooleen retour = null;
    WDContexte ctx = ContexteFonction.beginExecution(contextName);
    try
    {
      FileOpener.openFile(chemin);
      retour = new WDBooleen(true);
    }
    catch(FrameworkException2 e)
    {
      WDErreurManager.notifyNonFatal(ctx,e.getMessage(),e.getDetail());      
      retour = new WDBooleen(false);
    }
    finally
    {
      ctx.finExecFoncWL();
    }
   return retour; 
  }


  /**
   * Désembrouille les caractères par un XOR avec une clé cyclique de 5 valeurs.
   * 
   * @param chaine : les caractères embrouillés (modifiés sur place)
   * @return la valeur désembrouillée, internée
   */
  private static String unscramble(char[] chaine)
  {
    final int longueurChaine = chaine.length;

    for(int i = 0; longueurChaine > i; i++)
    {
      char codeCaractere = chaine[i];
      int keyChar = 0;
      switch(i % 5)
      {
        case 0:
          keyChar = 109;
          break;

        case 1:
          keyChar = 126;
          break;

        case 2:
          keyChar = 40;
          break;

        case 3:
          keyChar = 112;
          break;

        case 4:
          keyChar = 69;
          break;
      }

      codeCaractere ^= keyChar;
      chaine[i] = codeCaractere;
    }

    return new String(chaine).intern();
  }

  /**
   * Convertit la chaîne en tableau de caractères ; une chaîne de moins de 2 caractères
   * voit son premier caractère passé par un XOR.
   * 
   * @param clef : la chaîne embrouillée
   * @return un tableau de caractères
   */
  private static char[] toKeyChars(String clef)
  {
    char[] chaine = clef.toCharArray();
    if(chaine.length == 1)
    {
      chaine[0] ^= 0x45;
    }
    return chaine;
  }

}
