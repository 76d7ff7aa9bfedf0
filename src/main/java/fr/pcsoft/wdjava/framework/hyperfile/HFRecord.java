package fr.pcsoft.wdjava.framework.hyperfile;

import fr.pcsoft.wdjava.api.WDHF.HFRemoteService;
import fr.pcsoft.wdjava.framework.WDDataAccess;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDSerie;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class HFRecord extends WDDataAccess implements HFAccessible, HFStorable {
    protected String secondaryName;
    protected String name ="";
    private String m_fallbackName="";
    private String m_lastValue=null;

    protected String connectionName ="";
    private String abbreviation=null;
    protected LinkedHashMap columns = new LinkedHashMap();
    protected HFField currentField = null;
    protected int currentIndex = 0;
    protected boolean dirty = false;
    protected boolean atEnd = false;
    protected boolean atBeginning = true;
    protected Object[] originalValues = null;
    protected Object[] values = null;

    protected Object[] keyValues = null;


    protected HFLink cursor = null;
    protected boolean boundsEnabled = false;



    protected HFField defaultColumn = null;
    protected HFField childRecord = null;
    protected HashMap cache = null;

    protected Boolean cachedFlag = null;
    protected boolean inTransaction = false;

    protected boolean connected = false;
    protected HFRemoteService connexionHandle = null;
    protected byte state = 3;
    long handle =-1;
    protected boolean autoCommit = false;
    private ArrayList pendingList=null;
    protected HFRecord parent=null;
    protected boolean enabled = true;
    private boolean valid = true;
    private int increment = 1;
    private int lastIndex = -1;


    private static final String LABEL;
    private static final String[] STRINGS;
    private static final char[] CHARS;

    static {
        String[] s=new String[85];
        LABEL=decodeChars(toScrambledChars(""));
        s[0]=decodeChars(toScrambledChars(""));
        s[1]=decodeChars(toScrambledChars(""));
        s[2]=decodeChars(toScrambledChars(""));
        s[3]=decodeChars(toScrambledChars(""));

        s[4]=decodeChars(toScrambledChars(""));
        s[5]=decodeChars(toScrambledChars(""));

        s[6]=decodeChars(toScrambledChars(""));
        s[7]=decodeChars(toScrambledChars(""));
        s[8]=decodeChars(toScrambledChars(""));
        s[9]=decodeChars(toScrambledChars(""));

        s[10]=decodeChars(toScrambledChars(""));
        s[11]=decodeChars(toScrambledChars(""));
        s[12]=decodeChars(toScrambledChars(""));
        s[13]=decodeChars(toScrambledChars(""));

        s[14]=decodeChars(toScrambledChars(""));

        s[15]=decodeChars(toScrambledChars(""));


        s[16]=decodeChars(toScrambledChars(""));
        s[17]=decodeChars(toScrambledChars(""));
        s[18]=decodeChars(toScrambledChars(""));
        s[19]=decodeChars(toScrambledChars(""));

        s[20]=decodeChars(toScrambledChars(""));
        s[21]=decodeChars(toScrambledChars(""));
        s[22]=decodeChars(toScrambledChars(""));
        s[23]=decodeChars(toScrambledChars(""));
        s[24]=decodeChars(toScrambledChars(""));
        s[25]=decodeChars(toScrambledChars(""));
        s[26]=decodeChars(toScrambledChars(""));
        s[27]=decodeChars(toScrambledChars(""));
        s[28]=decodeChars(toScrambledChars(""));
        s[29]=decodeChars(toScrambledChars(""));
        s[30]=decodeChars(toScrambledChars(""));
        s[31]=decodeChars(toScrambledChars(""));
        s[32]=decodeChars(toScrambledChars(""));
        s[33]=decodeChars(toScrambledChars(""));
        s[34]=decodeChars(toScrambledChars(""));
        s[35]=decodeChars(toScrambledChars(""));
        s[36]=decodeChars(toScrambledChars(""));
        s[37]=decodeChars(toScrambledChars(""));
        s[38]=decodeChars(toScrambledChars(""));
        s[39]=decodeChars(toScrambledChars(""));
        s[40]=decodeChars(toScrambledChars(""));
        s[41]=decodeChars(toScrambledChars(""));
        s[42]=decodeChars(toScrambledChars(""));
        s[43]=decodeChars(toScrambledChars(""));

        s[44]=decodeChars(toScrambledChars(""));
        s[45]=decodeChars(toScrambledChars(""));
        s[46]=decodeChars(toScrambledChars(""));
        s[47]=decodeChars(toScrambledChars(""));
        s[48]=decodeChars(toScrambledChars(""));
        s[49]=decodeChars(toScrambledChars(""));

        s[50]=decodeChars(toScrambledChars(""));
        s[51]=decodeChars(toScrambledChars(""));
        s[52]=decodeChars(toScrambledChars(""));
        s[53] =decodeChars(toScrambledChars(""));
        s[54]=decodeChars(toScrambledChars(""));
        s[55]=decodeChars(toScrambledChars(""));

        s[56]=decodeChars(toScrambledChars(""));
        s[57]=decodeChars(toScrambledChars(""));
        s[58]=decodeChars(toScrambledChars(""));
        s[59]=decodeChars(toScrambledChars(""));

        s[60]=decodeChars(toScrambledChars(""));
        s[61]=decodeChars(toScrambledChars(""));
        s[62]=decodeChars(toScrambledChars(""));
        s[63]=decodeChars(toScrambledChars(""));

        s[64]=decodeChars(toScrambledChars(""));
        s[65]=decodeChars(toScrambledChars(""));
        s[66]=decodeChars(toScrambledChars(""));
        s[67]=decodeChars(toScrambledChars(""));
        s[68]=decodeChars(toScrambledChars(""));

        s[69]=decodeChars(toScrambledChars(""));
        s[70]=decodeChars(toScrambledChars(""));

        s[71]=decodeChars(toScrambledChars(""));
        s[72]=decodeChars(toScrambledChars(""));
        s[73]=decodeChars(toScrambledChars(""));
        s[74]=decodeChars(toScrambledChars(""));
        s[75]=decodeChars(toScrambledChars(""));
        s[76]=decodeChars(toScrambledChars(""));
        s[77]=decodeChars(toScrambledChars(""));
        s[78]=decodeChars(toScrambledChars(""));
        s[79]=decodeChars(toScrambledChars(""));
        s[80]=decodeChars(toScrambledChars(""));
        s[81]=decodeChars(toScrambledChars(""));
        s[82]=decodeChars(toScrambledChars(""));
        s[83]=decodeChars(toScrambledChars(""));
        s[84]=decodeChars(toScrambledChars(""));
        STRINGS=s;
        CHARS=new char[]{};
    }
    private static final String[] SELECTED_STRINGS={STRINGS[56],STRINGS[58],STRINGS[55],STRINGS[50]};

    private static WDHF_Connexion defaultConnexion = new WDHF_Connexion(decodeChars(toScrambledChars("")),1);



    /**
     * Constructeur.
     * @param name nom.
     */
    public HFRecord(String name) {
        this.name = name;
    }


    /**
     * valide les modifications.
     */
    private void commitCurrent() {

            if (cursor != null) {
                HFField dField = (HFField) getColumn(cursor.getFieldName());
                if (dField != null && dField.isLinked()) {
                    if(dField.getLinkedItem() != null) {
                        dField.getLinkedItem().setIndex(currentIndex);
                        dField.getLinkedItem().setModified(true);
                    }


                }
            }


    }



    /**
     *
     * @return le Record parent
     */
    private final HFRecord getParent() {
        return parent;
    }

    private int countLeadingWhitespace(String aString, int startingPoint) {
        int count = 0;
        int i=startingPoint+1;
        int max=aString.length();
        for (; (i >= 0) && (i < max); i++) {
          if (Character.isWhitespace(aString.charAt(i))){
              count++;
          }else{
              break;
          }

        }

        return count;
    }




    /**
     * convertir la serie en chaine tokenisée .
     * @param col HFField
     * @param obj WDObjet
     * @return WDObjet
     */
    private  WDObjet convertSeriesValue(HFField col, WDObjet obj){
        if(col.isMultiValued() ) {
            if(obj!=null && obj.isSerie()){
        //on va tokenizer la chaine
                obj=HFSeriesConverter.tokenize(this,col, fr.pcsoft.wdjava.framework.conversion.Converter.toStrings(((WDSerie)obj).getTabValeurs()));
            }
        }
        return obj;
    }


}
