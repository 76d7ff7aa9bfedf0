package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.variable.VarBase;

public class WDVarNonAllouee extends VarBase
{
  public static WDVarNonAllouee ref = new WDVarNonAllouee();
  
  
  private WDVarNonAllouee()
  {
  }
  
  @Override
  public WDObjet getRefProxy()
  {
    WDErreurManager.throwFormattedMessage(new String[]{WDMSG.getPlainMessage(unallocatedMessage)});
    return null;
  }
  
  
  @Override
  public void release()
  {
  }
  
  
  
  private static final String unallocatedMessage = decodeToString(toKeyedChars(""));

  /**
   * Permet de décoder une chaine obfusquée
   * @param key les caractères de la chaines
   * @return la chaine décodée
   */
  private static String decodeToString(char []key)
  {
    int len = key.length;
    for(int i=0;len>i;i++)
    {
      char val = 6;
      switch(i%5)
      {
        case 0:
          val =0x50;
          break;
        case 1:
          val = 0x6e;
          break;
        case 2:
          val = 0x73;
          break;
        case 3:
          val = 0x44;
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
    if (buffer.length == 1) buffer[0]^=6;
    return buffer;
  }  
}
