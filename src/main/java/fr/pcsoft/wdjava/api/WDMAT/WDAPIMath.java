package fr.pcsoft.wdjava.api.WDMAT;

import fr.pcsoft.wdjava.framework.WDEntier;
import fr.pcsoft.wdjava.framework.WDEntier8;
import fr.pcsoft.wdjava.framework.WDMonetaire;
import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.WDReel;
import fr.pcsoft.wdjava.framework.calcul.MathUtils;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.execution.ContexteFonction;
import fr.pcsoft.wdjava.framework.projet.WDContexte;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.math.BigDecimal;

public class WDAPIMath
{
        private static final String[] encodedNames = {
                decode(toCharArray("")),
                decode(toCharArray("")),
                decode(toCharArray("")),
                decode(toCharArray("")),
                decode(toCharArray("")),
                decode(toCharArray("")),
                decode(toCharArray("")),
                decode(toCharArray("")),
                decode(toCharArray("")),
                decode(toCharArray("")),
                decode(toCharArray("")),
                decode(toCharArray(""))
        };

        /**
         * Valeur absolue d'une expression (entier, réel,...).
         * 
         * @param _expression
         *            Expression numérique à traiter.
         * @return Le résultat du calcul.
         */
        public static WDObjet abs(WDObjet _expression)
        {
                WDObjet resultat = null;
                _expression = _expression.getValeur();
                if (_expression.isNumerique())
                {
                        if (_expression.isDecimal())
                        {
                                resultat = new WDReel(StrictMath.abs(_expression.getDouble()));
                        }
                        else
                        {
                                long l_valeur = StrictMath.abs(_expression.getLong());
                                resultat = l_valeur > Integer.MAX_VALUE ? new WDEntier8(l_valeur) : new WDEntier(l_valeur);
                        }
                } else
                {
                        // C'est impossible d'avoir une valeur absolue pour une valeur non numérique...
                        WDErreurManager.throwMessage(WDMSG.getMessageWithTwoArgs(encodedNames[1], "", WDMSG.getMessage(encodedNames[5])));
                        resultat = new WDEntier(0);
                }
                return resultat;
        }

        /**
         * Calcule l'arc cosinus d'une valeur en degrés.
         * 
         * @param angle
         *            Valeur du cosinus
         * @return Valeur de l'angle correspondant en degré
         */
        public static WDReel arcCosinus(double angle)
        {
                return new WDReel(StrictMath.toDegrees(StrictMath.acos(angle)));
        }

        /**
         * Calcule l'arc sinus d'une valeur en degrés.
         * 
         * @param valeur
         *            Valeur du sinus
         * @return Valeur de l'angle correspondant en degrés
         */
        public static WDReel arcSinus(double valeur)
        {
                return new WDReel(StrictMath.toDegrees(StrictMath.asin(valeur)));
        }

        /**
         * Calcule l'arc tangeante d'une valeur en degrés.
         * 
         * @param angle
         *            Valeur de la tangente
         * @return Valeur de l'angle correspondant en degrés
         */
        public static WDReel arcTang(double angle)
        {
                return new WDReel(StrictMath.toDegrees(StrictMath.atan(angle)));
        }

        /**
         * Ex : WDObjet _poid = WDAPIMath.arrondi(_valeur);
         * <p>
         */
        public static WDObjet arrondi(WDObjet valeur)
        {
                return arrondi(valeur, 0);
        }

        public static WDObjet arrondi(WDObjet valeur, int _precision)
        {
                WDContexte contexte = ContexteFonction.ouvrirContexteFonction(encodedNames[8], false);
                try
                {
                        return MathUtils.arrondir(valeur, _precision, BigDecimal.ROUND_HALF_UP);
                } finally
                {
                        contexte.finExecFoncWL();
                }
        }

        public static WDObjet arrondiInferieur(WDObjet _expression)
        {
                return arrondiInferieur(_expression, 0);
        }

        public static WDObjet arrondiInferieur(WDObjet _expression, int _precision)
        {
                WDContexte contexte = ContexteFonction.ouvrirContexteFonction(encodedNames[4], false);
                try
                {
                        return MathUtils.arrondir(_expression, _precision, BigDecimal.ROUND_FLOOR);
                } finally
                {
                        contexte.finExecFoncWL();
                }
        }

        public static WDObjet arrondiSuperieur(WDObjet _expression)
        {
                return arrondiSuperieur(_expression, 0);
        }

        public static WDObjet arrondiSuperieur(WDObjet _expression, final int _precision)
        {
                WDContexte contexte = ContexteFonction.ouvrirContexteFonction(encodedNames[3], false);
                try
                {
                        return MathUtils.arrondir(_expression, _precision, BigDecimal.ROUND_CEILING);
                } finally
                {
                        contexte.finExecFoncWL();
                }
        }

        /**
         * Calcule la co-tangente d'une valeur en degrés.
         * 
         * <p>
         * Remarque: la fonction CoTang(x) correspond à 1/Tang(x) où x est exprimée en degré. Si x est un multiple pair
         * de 90 (0, 180, 360, ...), une erreur d'exécution est signalée.
         * 
         * @param _angle
         *            Valeur pour laquelle on calcule la co-tangente
         * @return Valeur de la co-tengente d'un angle
         */
        public static WDReel coTang(final double _angle)
        {

                long l_quotient = (long) (_angle / 90);
                double _difference = _angle - l_quotient * 90.0;
                if (_difference == 0)
                {
                        if (l_quotient % 2 != 0)
                        {
                                // Multiple impair de 90 degrés : la co-tangente vaut 0.
                                return new WDReel(0);
                        }
                        WDErreurManager.throwDetailedError(WDMSG.getPlainMessage(encodedNames[6]), "",
                                        WDMSG.getMessage(encodedNames[7]));
                }
                return new WDReel(1 / StrictMath.tan(_angle * Math.PI / 180));
        }

        public static WDEntier construitEntier(int _poidsFort, int _poidsFaible)
        {
                return new WDEntier((_poidsFort & 0xFFFF) << 16 | (_poidsFaible & 0xFFFF));
        }

        public static WDReel cosinus(double angle)
        {
                return new WDReel(StrictMath.cos(StrictMath.toRadians(angle)));
        }

        /**
         * Ex : WDObjet _valeurFinale = WDAPIMath.etBinaire(_valeurInitiale, _valeurMasque);
         * <p>
         */
        public static WDEntier etBinaire(int valeur, int valeurMasque)
        {
                return new WDEntier(valeur & valeurMasque);
        }

        public static WDReel exp(double _puissance)
        {
                return new WDReel(StrictMath.exp(_puissance));
        }

        public static WDObjet factorielle(int _nombre)
        {
                WDContexte contexte = ContexteFonction.ouvrirContexteFonction(encodedNames[0], false);
                try
                {
                        if (_nombre > 20)
                        {
                                return new WDReel(Double.POSITIVE_INFINITY);
                        }
                        long l_resultat = MathUtils.factorielle(_nombre);
                        if (l_resultat < Integer.MIN_VALUE || l_resultat > Integer.MAX_VALUE)
                        {
                                return new WDEntier8(l_resultat);
                        }
                        return new WDEntier(l_resultat);
                } finally
                {
                        contexte.finExecFoncWL();
                }
        }

        public static WDReel ln(double valeur)
        {
                return new WDReel(StrictMath.log(valeur));
        }

        public static WDReel log(double valeur)
        {
                return new WDReel(StrictMath.log(valeur) / StrictMath.log(10));
        }

        /**
         * Ex : WDObjet _valeurFinale = WDAPIMath.nonBinaire(_valeurInitiale);
         * <p>
         */
        public static WDEntier nonBinaire(int valeur)
        {
                return new WDEntier(~valeur);
        }

        /**
         * Ex : WDObjet _valeurFinale = WDAPIMath.ouBinaire(_valeurInitiale, _valeurMasque);
         * <p>
         */
        public static WDEntier ouBinaire(int valeur, int valeurMasque)
        {
                return new WDEntier(valeur | valeurMasque);
        }

        /**
         * Calcul le OU exclusif bit à bit.
         * 
         * @param valeur
         *            valeur de départ.
         * @param valeurMasque
         *            valeur du masque.
         * @return Le résultat du calcul.
         */
        public static WDEntier ouExclusifBinaire(int valeur, int valeurMasque)
        {
                return new WDEntier(valeur ^ valeurMasque);
        }

        /**
         * Retourne la partie décimale d'une expression.
         * 
         * @param expression
         *            Expression numérique.
         * @return Le résutat du calcul.
         */
        public static WDObjet partieDecimale(WDObjet expression)
        {
                WDObjet resultat = null;
                expression = expression.getValeur();
                if (expression.isDecimal())
                {
                        if (expression.isMonetaire())
                        {
                                resultat = new WDMonetaire(new BigDecimal(StrictMath.abs(expression
                                                .getDouble() - expression.getInt())));
                        }
                        else
                        {
                                resultat = new WDReel(StrictMath.abs(expression.getDouble()
                                                - expression.getInt()));
                        }
                }
                else
                {
                        resultat = new WDReel(0);
                }
                return resultat;
        }

        /**
         * Ne garde que la partie entière d'un nombre. Ne traitera que les valeurs entières et décimales.
         * 
         * @param valeur
         *            Expression numérique.
         * @return Le résutat du calcul.
         */
        public static WDEntier partieEntiere(WDObjet valeur)
        {
                WDEntier resultat = null;
                valeur = valeur.getValeur();
                if (valeur.isNumerique())
                {
                        resultat = new WDEntier(new BigDecimal(valeur.getDouble()).setScale(0,
                                        BigDecimal.ROUND_FLOOR).intValue());
                } else
                {
                        WDErreurManager.throwMessage(WDMSG.getMessageWithTwoArgs(encodedNames[1], "",
                                        WDMSG.getMessage(encodedNames[2])));
                        resultat = new WDEntier(0);
                }

                return resultat;
        }

        public static WDEntier poidsFaible(int _poidsFort)
        {
                int resultat = (_poidsFort << 16) >> 16;
                return new WDEntier(resultat);
        }

        public static WDEntier poidsFort(int _poidsFort)
        {
                int resultat = _poidsFort >> 16;
                return new WDEntier(resultat);
        }

        /**
         * Calcule et retourne un réel calculé à partir de l'expression passée en paramètre qui peut être un entier ou un
         * réel.
         * 
         * @param nombre
         *            Nombre à calculer.
         * @param puissance
         *            Puissance à appliquer sur le nombre.
         * @return Le résultat du calcul.
         */
        public static WDReel puissance(final double nombre, double puissance)
        {
                return new WDReel(Math.pow(nombre, puissance));
        }

        /**
         * Calcule la racine carrée d'une valeur.
         * 
         * @param valeur
         *            La valeur à calculer
         * @return Le résutat du calcul.
         */
        public static WDReel racine(double valeur)
        {
                return new WDReel(Math.sqrt(valeur));
        }

        /**
         * Ex: // Cherche la racine cubique (3) de 4. WDObjet _radical = WDAPIMath.racine(_nombre , 3);
         * <p>
         */
        public static WDReel racine(double nombre, double puissance)
        {
                int signe = 1;
                if (puissance == 0)
                {
                        WDErreurManager.throwDetailedError(WDMSG.getPlainMessage(encodedNames[9]), "",
                                        WDMSG.getMessage(encodedNames[11]));
                }
                if (nombre < 0 && (puissance / 2) == ((short) puissance) / 2)
                {
                        WDErreurManager.throwDetailedError(WDMSG.getPlainMessage(encodedNames[10]), "",
                                        WDMSG.getMessage(encodedNames[11]));
                }
                else
                {
                        if (nombre < 0)
                        {
                                signe = -1;
                                nombre = -nombre;
                        }
                        else
                        {
                                signe = 1;
                        }
                }
                double resultat = Math.pow(nombre, (1 / puissance));
                return new WDReel(signe * resultat);
        }

        public static WDReel sinus(double angle)
        {
                return new WDReel(StrictMath.sin(StrictMath.toRadians(angle)));
        }

        /**
         * Calcule la tangeante d'une valeur en degrés.
         * 
         * @param nombre
         *            Valeur en degré de l'angle
         * @return Valeur de l'angle correspondant.
         */
        public static WDReel tang(double nombre)
        {
                return new WDReel(StrictMath.tan(StrictMath.toRadians(nombre)));
        }

        private static String decode(final char[] chars)
        {
                char c;
                for (int i = 0, l = chars.length; i < l; i++)
                {
                        c = chars[i];
                        switch (i % 5)
                        {
                                case 0:
                                        c ^= 29;
                                        break;
                                case 1:
                                        c ^= 66;
                                        break;
                                case 2:
                                        c ^= 6;
                                        break;
                                case 3:
                                        c ^= 122;
                                        break;
                                default:
                                        c ^= 90;
                        }
                        chars[i] = c;
                }
                return new String(chars).intern();
        }

        private static char[] toCharArray(final String s)
        {
                char[] chars = s.toCharArray();
                if (chars.length == 1)
                {
                        chars[0] ^= 'Z';
                }
                return chars;
        }
}
