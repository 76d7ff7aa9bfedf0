package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.api.WDHF.HFRemoteService;
import fr.pcsoft.wdjava.framework.WDChaine;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.conversion.StringUtils;
import fr.pcsoft.wdjava.framework.exception.WDDatabaseException;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.exception.WDHFException;
import fr.pcsoft.wdjava.framework.hf.rmi.RmiResult;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class HFRecord extends WDDataAccess implements HFAccessible,HFConstants
{
  private static final String[] messages;
  private static final char[] delimiters;
  private static final String[] defaultNames;
  protected LinkedHashMap columns=new LinkedHashMap<>();
  protected HFColumn currentField=null;
  protected Object[] values=null;
  protected HashMap cache=null;
  protected byte state=0;
  long handle;
  private ArrayList pendingList;

  // Converts a filter expression to SQL; the referenced column names are added to colList.
  private String parseExpression (String str, LinkedList colList)
  {
    StringBuffer requeteSQL=new StringBuffer("");
    int nbParenthOuvert=0;
    int nbParenthFerme=0;
    String operateur="";
    String keyword="";
    String derniereExpression="";
    boolean possibleValeur=false,possibleAffectation=false,possibleOperande=false,apresMotCle=false;
    char c;
    int nbBlancs;
    
    int len=str.length();
    char[] delimList=HFRecord.delimiters;
    String[] defaultList=HFRecord.defaultNames;
    
    SqlDialect fmi=openDataAccess();
    for (int i=0;i<len;i++)
    {
      c=str.charAt(i);
      switch (c)
      {
        case ' ':
          requeteSQL.append(' ');
          break;
        case '(':
          requeteSQL.append('(');
          nbParenthOuvert++;
          break;
        case ')':
          requeteSQL.append(')');
          nbParenthFerme++;
          break;
        case '=':
          operateur=""+c;
          nbBlancs=countLeadingWhitespace(str,i);
          c=str.charAt(1+i+nbBlancs);
          if (c=='=')
          {
            i+=nbBlancs+1;
            operateur=operateur+c;
          }
          requeteSQL.append(HFRecord.messages[18]);
          if (!possibleAffectation)
            cancel(WDMSG.formatMessage(HFRecord.messages[61],operateur));
            /*filter error */
          possibleAffectation=false;
          break;
        case '>':
          requeteSQL.append(c);
          operateur=""+c;
          nbBlancs=countLeadingWhitespace(str,i);
          c=str.charAt(1+i+nbBlancs);
          if (c=='=')
          {
            requeteSQL.append(c);
            i+=nbBlancs+1;
            operateur=operateur+c;
          }
          if (!possibleAffectation)
            cancel(WDMSG.formatMessage(HFRecord.messages[61],operateur));
            /*filter error */
          possibleAffectation=false;
          break;
        case '<':
          requeteSQL.append(c);
          operateur=""+c;
          nbBlancs=countLeadingWhitespace(str,i);
          c=str.charAt(1+i+nbBlancs);
          if (c=='>' || c=='=')
          {
            requeteSQL.append(c);
            i+=nbBlancs+1;
            operateur=operateur+c;
          }
          if (!possibleAffectation)
            cancel(WDMSG.formatMessage(HFRecord.messages[61],operateur));
            /*filter error */
          possibleAffectation=false;
          break;
        case '~':
          operateur=""+c;
          nbBlancs=countLeadingWhitespace(str,i);
          c=str.charAt(1+i+nbBlancs);
          /*filter error */
          if (c!='=' && c!='~' && c!=']')
            cancel(WDMSG.formatMessage(HFRecord.messages[61],operateur));
          else
          {
            i+=nbBlancs+1;
            operateur=operateur+c;
          }
          switch (c)
          {
            case '~':
            case '=':
              cancel(WDMSG.formatMessage(HFRecord.messages[52],operateur));
              /*filter error */
              break;
            case ']':
              requeteSQL.append(HFRecord.messages[25]);
              
              break;
          }
          if (!possibleAffectation)
            cancel(WDMSG.formatMessage(HFRecord.messages[61],operateur));
            /*filter error */
          possibleAffectation=false;
          break;
        case ']':
          operateur=""+c;
          nbBlancs=countLeadingWhitespace(str,i);
          c=str.charAt(1+i+nbBlancs);
          if (c=='=')
          {
            i+=nbBlancs+1;
            operateur=operateur+c;
          }
          requeteSQL.append(HFRecord.messages[25]);
          if (!possibleAffectation)
            cancel(WDMSG.formatMessage(HFRecord.messages[61],operateur));
            /*filter error */
          possibleAffectation=false;
          break;
        case '\'':          
          StringBuffer constante=new StringBuffer("");
          i++;
          c=str.charAt(i);
          while (i<len)
          {
            c=str.charAt(i);
            if (c=='\'')
              break;
            constante.append(c);
            i++;
          }
          if (i>=len)
            {
              /*filter error */
              cancel(WDMSG.getMessage(HFRecord.messages[51]));
              break;
            }
          if (possibleAffectation || possibleOperande)
              cancel(WDMSG.formatMessage(HFRecord.messages[61],constante.toString()));            
              /*filter error */
          possibleValeur=!possibleValeur;
          if (!possibleValeur)
          {
            if (operateur.equals("]") || operateur.equals(HFRecord.messages[60]))
            {
              requeteSQL.append(HFRecord.messages[57]+constante.toString()+HFRecord.messages[59]);
            }
            else
              if (operateur.equals(HFRecord.messages[54]))
              {
                requeteSQL.append('\''+constante.toString()+HFRecord.messages[59]);
                possibleOperande=true;
                break;
              }
              else
              {
                String tmp=constante.toString();
                
                HFColumn col=(HFColumn)getItem((String)(colList.size()>0?colList.getLast():""));
                
                if (col!=null && col.isText())
                {
                  String conv=fmi.formatValue(col,col.toValue(new WDChaine(tmp)),0);
                  requeteSQL.append(conv);                    
                }
                else
                  requeteSQL.append('\''+constante.toString()+'\'');
              }
            possibleOperande=true;
        }
        else
        {
          requeteSQL.append('\''+constante.toString()+'\'');
          possibleAffectation=true;
          apresMotCle=false;
        }
        derniereExpression=constante.toString();
        break;
        default:              /* name or defaut matches*/
        StringBuffer motCle=new StringBuffer("");
        while(i<len)
        {
          c=str.charAt(i);
          if (Arrays.binarySearch(delimList,c)>=0)
            break;
          motCle.append(c);
          i++;
        }
        String motCleString=motCle.toString();
        int ret=Arrays.binarySearch(defaultList,motCleString.toUpperCase());
        if (ret>=0)
        {  /* defaut*/
          keyword=motCleString;
          if (!possibleOperande)
            cancel(WDMSG.formatMessage(HFRecord.messages[61],motCleString));            
              /*filter error */
          if (motCleString.equalsIgnoreCase(HFRecord.messages[58])
          ||  motCleString.equalsIgnoreCase(HFRecord.messages[56]) )
          {
            requeteSQL.append(HFRecord.messages[56]);
          }
          else
          if (motCleString.equalsIgnoreCase(HFRecord.messages[55])
          ||  motCleString.equalsIgnoreCase(HFRecord.messages[50]))
          {
            requeteSQL.append(HFRecord.messages[55]);
          }
          possibleOperande=false; 
          apresMotCle=true;
          i--;
          break;
        }
        else  /* c'est une colonne */
        {  
          if (possibleAffectation || possibleOperande)
            cancel(WDMSG.formatMessage(HFRecord.messages[61],motCleString));            
              /*filter error */
          possibleValeur=!possibleValeur;
          if (possibleValeur)
          {
            possibleAffectation=true;
            apresMotCle=false;
          }
          else
          {
            possibleOperande=true;
          }
          boolean isanumber=false;
          try
          {
            Double.parseDouble(motCleString);
            isanumber=true;
          }
          catch (NumberFormatException e)
          {
          }
          if (!isanumber)
          {
            /* regarde d'abord si c'est un alias de table */
            /* si c'est le cas verifie le compatibilite */
            String d="";
            d = 
              (isStatusSet())?
              motCleString
              :StringUtils.normalize(motCleString);
            
            requeteSQL.append(d);
            
            
            String refName=motCleString;
            
            int index=refName.indexOf('.');
            if (index>=0)
            {
              String tmp=refName.substring(0,index);
              if (StringUtils.compare(getName(),tmp,20)!=0)
                  cancel(WDMSG.formatMessage(HFRecord.messages[53],
                  tmp));
                /* filter error */
              refName=refName.substring(index+1,refName.length());              
            }
            colList.add(refName);      
          }
          else
          {
            requeteSQL.append(motCleString);            
          }
          i--;
        }
        derniereExpression=motCleString;
        break;
      }
    }
    if (nbParenthOuvert<nbParenthFerme)
      cancel(WDMSG.formatMessage(HFRecord.messages[61],")"));      
    if (nbParenthOuvert>nbParenthFerme)
    cancel(WDMSG.formatMessage(HFRecord.messages[61],"("));
    if (possibleAffectation)
      cancel(WDMSG.formatMessage(HFRecord.messages[61],derniereExpression));
    if (possibleValeur)
      cancel(WDMSG.formatMessage(HFRecord.messages[61],operateur));
    if (apresMotCle)
       cancel(WDMSG.formatMessage(HFRecord.messages[61],keyword));        
    return requeteSQL.toString();
  }

  private final void reportError(
    int errorId,
    String message,
    String details) {
    String driver="";
    String dataSource="";
    WDHF_Connexion icx=getConnexion2("",false,false);
    if (icx!=null)
    {
      driver=icx.getDriverJDBC();
      dataSource=icx._getSourceConnexion();
    }
    HFConnectionFacade.reportError(errorId,message,this.getName(),details,driver,dataSource);
  }

  private void registerRequest(HFRecord hfRecord) {
    try {
      if (this.pendingList==null)
        this.pendingList=new ArrayList(); 
    } catch (WDHFException exCont) {
      throw exCont;
    } 
    try {
      this.pendingList.add(StringUtils.normalize(hfRecord.getName().toLowerCase()));
      if (hfRecord.isRequete()) {
        HfContextStore.getInstance().addRequete((WDHFRequest)hfRecord);
      } else {
        HfContextStore.getInstance().addWindow(hfRecord);
      } 
    } catch (WDHFException exCont) {
      throw exCont;
    } 
  }

  private final void putItem(
    Integer key,
    HFContext context) {
    try {
      if (this.cache==null)
        this.cache=new HashMap(); 
    } catch (WDHFException exCont) {
      throw exCont;
    } 
    this.cache.put(key,context);
  }

  private final void reportErrorWithSource(
    String message,
    String details,
    int errorCode,
    String errorDetail) {
    String driver="";
    String dataSource="";
    WDHF_Connexion icx=getConnexion2("",false,false);
    if (icx!=null)
    {
      driver=icx.getDriverJDBC();
      dataSource=icx._getSourceConnexion();
    }
    HFConnectionFacade.reportConnectionError(message,errorCode,errorDetail,this.getName(),details,driver,dataSource);
  }

  private boolean fetchRow(int iIndexEnreg,
    boolean wrt) {
    HFRemoteService sess=getSession();
    boolean value=false;
    try {
      if (this.state==2) {
        RmiResult result=new RmiResult();
        
        try {
          result.setArguments(this.values);
        } catch (IllegalArgumentException iae) {
          throw iae;
        } 
        try {
          if (this.currentField==null)
            value=sess.query(result,this.handle,iIndexEnreg);
          else
            if (wrt) {
              value=sess.query(result,this.handle,iIndexEnreg);
            } else {
              RmiResult resultRef=sess.modify(result,this.currentField.getIndex(),this.handle,iIndexEnreg);
              if (resultRef==null) {
                value=false;
              } else {
                value=resultRef.isSuccess();
                if (value)
                  this.values[this.currentField.getIndex()]=(Object)resultRef.getResults()[0];
              } 
            }  
        } catch (IllegalArgumentException iae) {
          throw iae;
        } 
      } else {
        getHF().bindColumns(this.handle,this.columns.values().toArray(),this.values);
        value=getHF().readRecord(this.handle,iIndexEnreg);
        if (value && !wrt)
          if (this.currentField!=null)
            try {
              if (this.currentField.getType()==24) {
                this.values[this.currentField.getIndex()]=
                  Long.valueOf(getHF().getLongValue(this.currentField.getColumnHandle()));
              } else {
                this.values[this.currentField.getIndex()]=
                  Integer.valueOf(getHF().getIntValue(this.currentField.getColumnHandle()));
              } 
            } catch (IllegalArgumentException iae) {
              try {
                this.currentField.load(this.getSession(),this.handle);
              } catch (IllegalArgumentException iae2) {
                throw iae2;
              } 
              if (this.currentField.getType()==24) {
                this.values[this.currentField.getIndex()]=
                  Long.valueOf(getHF().getLongValue(this.currentField.getColumnHandle()));
              } else {
                this.values[this.currentField.getIndex()]=
                  Integer.valueOf(getHF().getIntValue(this.currentField.getColumnHandle()));
              } 
            }  
      } 
      if (!value)
        try {
          HFConnectionFacade.reportErrorMessage(this.getSession());
        } catch (IllegalArgumentException iae) {
          throw iae;
        }  
    } catch (WDHFException exCont) {
      WDErreurManager.reportException(exCont);
    } catch (WDDatabaseException exSQL) {
      WDErreurManager.reportException(exSQL);
    } 
    return value;
  }

  private boolean fetchRowAt(
    long handlePos,
    int iIndexEnreg) {
    HFRemoteService sess=getSession();
    boolean value=false;
    try {
      if (this.state==2) {
        RmiResult paramAndValueRes=new RmiResult();
        
        paramAndValueRes.setArguments(this.values);
        
        if (this.currentField==null) {
          value=sess.query(paramAndValueRes,this.handle,handlePos,iIndexEnreg);
        } else {
          RmiResult rmiResult=sess.query(
            paramAndValueRes,
            this.currentField.getIndex(),
            this.handle,
            handlePos,
            iIndexEnreg);
          if (rmiResult==null) {
            value=false;
          } else {
            value=rmiResult.isSuccess();
            if (value)
              this.values[this.currentField.getIndex()]=(Object)rmiResult.getResults()[0];
          } 
        } 
      } else {
        getHF().bindColumns(this.handle,this.columns.values().toArray(),this.values);
        value=getHF().readRecordAt(this.handle,handlePos,iIndexEnreg);
        if (value)
          if (this.currentField!=null)
            try {
              if (this.currentField.getType()==24) {
                this.values[this.currentField.getIndex()]=
                  Long.valueOf(getHF().getLongValue(this.currentField.getColumnHandle()));
              } else {
                this.values[this.currentField.getIndex()]=
                  Integer.valueOf(getHF().getIntValue(this.currentField.getColumnHandle()));
              } 
            } catch (IllegalArgumentException iae) {
              try {
                this.currentField.load(this.getSession(),this.handle);
              } catch (IllegalArgumentException iae2) {
                throw iae2;
              } 
              if (this.currentField.getType()==24) {
                this.values[this.currentField.getIndex()]=
                  Long.valueOf(getHF().getLongValue(this.currentField.getColumnHandle()));
              } else {
                this.values[this.currentField.getIndex()]=
                  Integer.valueOf(getHF().getIntValue(this.currentField.getColumnHandle()));
              } 
            }  
      } 
      if (!value)
        try {
          HFConnectionFacade.reportErrorMessage(this.getSession());
        } catch (IllegalArgumentException iae) {
          throw iae;
        }  
    } catch (WDHFException exCont) {
      WDErreurManager.reportException(exCont);
    } catch (WDDatabaseException exSQL) {
      WDErreurManager.reportException(exSQL);
    } 
    return value;
  }
}
