package fr.pcsoft.wdjava.framework.db.requete;

import fr.pcsoft.wdjava.framework.hyperfile.SqlDialect;

/**
 * Construction de la chaîne de la requête WinDev.
 */
public class DefaultRequeteContext extends SqlRequeteBuilder
{
    /**
     * Chaînes utilisées pour la clause de limite
     */
    private final static String[] messages = 
    {
        decode(prepareKey("")),
        decode(prepareKey(""))
    };

    /**
     * Décodage d'une chaîne.
     *
     * @param chars Le tableau des caractères à décoder
     * @return La chaine décodée
     */
    private static String decode(char chars[])
    {
        char k    = 0;
        int  size = chars.length;
        for (int i = 0; size > i; i++)
        {
            switch (i%5)
            {
                case 0 :
                    k = 35;
                    break;
                case 1 :
                    k = 77;
                    break;
                case 2 :
                    k = 118;
                    break;
                case 3 :
                    k = 88;
                    break;
                default:
                    k = 108;
                    break;
            }
            chars[i] ^= k;
        }
        return new String(chars).intern();
    }

    /**
     * Conversion de la chaîne codée en tableau de caractères.<br>
     * Pour une chaîne de moins de deux caractères, le premier caractère est modifié ici.
     *
     * @param key la chaîne codée
     * @return Le tableau des caractères
     */
    private static char[] prepareKey(String key)
    {
        char chars[] = key.toCharArray();
        if (chars.length == 1)
        {
            chars[0] ^= 0x6c;
        }
        return chars;
    }

    /**
     * Constructeur de la requête.
     *
     * @param acces Le contexte d'accès à la base de données
     */
     public DefaultRequeteContext(SqlDialect acces)
     {
        super(acces);
     }

    /**
     * Construction du morceau de la chaine de la requête correspondant
     * à la clause de limite.<br>
     * Les types 3 et 4 ne sont pas pris en charge.
     *
     * @param clause La clause à traiter
     * @return La chaine SQL
     * @throws WDInvalidSQLException Exception levée si le type de limite
     * n'est pas pris en charge.<br>
     *
     */
    @Override
    public String codeLimit(final WDDescRequeteWDR.Limit clause) throws WDInvalidSQLException
    {
        switch (clause.getType())
        {
            case 3 :
            case 4 :
                // Type de limite non pris en charge
                throw new WDInvalidSQLException(messages[0]);
            case 1 :
                setClause((WDDescRequeteWDR.Clause) clause);
                return messages[1]+clause.getNbEnregs();
        }
        return super.codeLimit(clause);
    }
}
