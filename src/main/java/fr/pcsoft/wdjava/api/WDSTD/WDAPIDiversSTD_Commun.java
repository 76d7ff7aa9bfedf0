/*
 * Static helpers behind a set of built-in functions: hex conversion, parity tests, random numbers,
 * clipboard access and URL encoding and decoding. Most of them open an execution context with
 * ContexteFonction.beginExecution, passing one entry of contextNames. They then do their work
 * through a helper class and end the context with finExecFoncWL in a finally block, so the context
 * closes even when the helper throws. contextNames is built once at class load by passing each
 * input through toKeyChars and then unscramble. The parity tests, the hex formatting overloads and
 * both initHasard forms open no context.
 */
package fr.pcsoft.wdjava.api.WDSTD;

import fr.pcsoft.wdjava.framework.WDBooleen;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.conversion.ClipboardHelper;
import fr.pcsoft.wdjava.framework.conversion.FileUtil;
import fr.pcsoft.wdjava.framework.conversion.NumberPadder;
import fr.pcsoft.wdjava.framework.conversion.RandomHelper;
import fr.pcsoft.wdjava.framework.execution.ContexteFonction;
import fr.pcsoft.wdjava.framework.projet.WDContexte;

public class WDAPIDiversSTD_Commun
{
  /**
   * Désembrouille les caractères par un XOR avec une clé cyclique de 5 valeurs.
   * 
   * @param chaine : les caractères embrouillés (modifiés sur place)
   * @return la valeur désembrouillée, internée
   */
  private static String unscramble(char[] chaine)
  {
    final int longueurChaine = chaine.length;

    // Each character is XORed in place with one of five key values chosen by i % 5, so index 7
    // uses the third value (95) and the pattern repeats every five characters.
    for(int i = 0; longueurChaine > i; i++)
    {
      char codeCaractere = chaine[i];
      int keyChar = 0;
      switch(i % 5)
      {
        case 0:
          keyChar = 125;
          break;

        case 1:
          keyChar = 96;
          break;

        case 2:
          keyChar = 95;
          break;

        case 3:
          keyChar = 110;
          break;

        case 4:
          keyChar = 75;
          break;
      }

      codeCaractere ^= keyChar;
      chaine[i] = codeCaractere;
    }

    // intern returns the pooled instance, so equal results share one String object.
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
    // Only a one-character input gets this extra XOR; empty and longer inputs come back unchanged.
    if(chaine.length == 1)
    {
      chaine[0] ^= 0x4b;
    }
    return chaine;
  }

  // Noms embrouillés utilisés pour obtenir le contexte d'exécution
  private static final String[] contextNames = { unscramble(toKeyChars("")),
                                                unscramble(toKeyChars("")),
                                                unscramble(toKeyChars("")),
                                                unscramble(toKeyChars("")),
                                                unscramble(toKeyChars("")),
                                                unscramble(toKeyChars("")),
                                                unscramble(toKeyChars("")) };

  public static final WDChaine entierVersHexa(WDObjet nombre)
  {
    // The one-argument form passes 0 as sur2Chiffres.
    return entierVersHexa(nombre, 0);
  }

  public static final WDChaine entierVersHexa(WDObjet nombre, int sur2Chiffres)
  {
    return new WDChaine(NumberPadder.formatHex(nombre, sur2Chiffres));
  }

  public static WDBooleen estImpair(WDObjet valeur)
  {
    // Java's remainder keeps the sign of the dividend, so -3 % 2 is -1; that is still non-zero, so
    // negative odd values are reported as odd.
    return new WDBooleen((valeur.getInt() % 2) != 0);
  }

  public static WDBooleen estPair(WDObjet valeur)
  {
    // -4 % 2 is 0, so negative even values also test true here.
    return new WDBooleen((valeur.getInt() % 2) == 0);
  }

  public static WDEntier hasard(int n)
  {
    // The single bound becomes the upper bound with 1 as the lower bound, so hasard(6) calls
    // randomInt(1, 6).
    return hasard(1,n);
  }

  public static WDEntier hasard(int n1, int n2)
  {
    // Both hasard overloads open their context with contextNames[1].
    WDContexte ctx = ContexteFonction.beginExecution(contextNames[1]);
    try
    {
      return new WDEntier(RandomHelper.randomInt(n1, n2));
    }
    finally
    {
      ctx.finExecFoncWL();
    }
  }

  public static WDReel hasard()
  {
    WDContexte ctx = ContexteFonction.beginExecution(contextNames[1]);
    try
    {
      return new WDReel(RandomHelper.randomDouble());
    }
    finally
    {
      ctx.finExecFoncWL();
    }
  }

  public static final WDObjet hexaVersEntier(String chaineHexa)
  {
    WDContexte ctx = ContexteFonction.beginExecution(contextNames[4]);
    try
    {
      long res = NumberPadder.parseHexLong(chaineHexa);
      // A result outside the 32-bit int range is wrapped as WDEntier8, and anything else as
      // WDEntier. For example, 2147483648 is above 2147483647 and becomes a WDEntier8, while 255
      // becomes a WDEntier.
      return (res<-2147483648L || res>2147483647L ? new WDEntier8(res):new WDEntier(res));
    }
    finally
    {
      ctx.finExecFoncWL();
    }
  }

  public static void initHasard()
  {
    // The no-argument form passes -1 to initSeed.
    initHasard(-1);
  }

  public static void initHasard(int nValeur)
  {
    RandomHelper.initSeed(nValeur);
  }

  public static WDChaine pressePapier()
  {
    WDContexte ctx = ContexteFonction.beginExecution(contextNames[5]);
    try
    {
      return new WDChaine(ClipboardHelper.getText());
    }
    finally
    {
      ctx.finExecFoncWL();
    }
  }

  public static WDBooleen pressePapierFormat(int formatPP)
  {
    WDContexte ctx = ContexteFonction.beginExecution(contextNames[0]);
    try
    {
      // The result is true only when the requested format code equals the state that getTextState
      // reports.
      return new WDBooleen(formatPP == ClipboardHelper.getTextState());
    }
    finally
    {
      ctx.finExecFoncWL();
    }
  }

  public static WDChaine urlDecode(String sIn)
  {
    WDContexte ctx = ContexteFonction.beginExecution(contextNames[2]);
    try
    {
      return new WDChaine(FileUtil.decodeUrl(sIn));
    }
    finally
    {
      ctx.finExecFoncWL();
    }
  }

  public static WDChaine urlEncode(String sIn)
  {
    WDContexte ctx = ContexteFonction.beginExecution(contextNames[3]);
    try
    {
      return new WDChaine(FileUtil.encodeUrl(sIn));
    }
    finally
    {
      ctx.finExecFoncWL();
    }
  }

  public static WDBooleen versPressePapier(WDObjet valeur)
  {
    WDContexte ctx = ContexteFonction.beginExecution(contextNames[6]);
    try
    {
      // The boolean returned by setText2 is wrapped as the result.
      return new WDBooleen(ClipboardHelper.setText2(valeur));
    }
    finally
    {
      ctx.finExecFoncWL();
    }
  }

}
