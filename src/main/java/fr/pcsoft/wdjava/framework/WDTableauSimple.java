/*
 * Implements a resizable array of WDObjet values with one or more dimensions, stored as a tree.
 * Each level either holds child WDTableauSimple rows in tabTableau or, at the last level, the
 * element objects in tabValeur, with its size in nbElement. Construction, allouerTableau and
 * redimensionner all recurse down this tree, using the level index k into a size array that every
 * level shares, and new elements come from ElementAllocator with the stored typeElement and
 * allocateur. Linear searches keep their 0-based hit in indiceRecherche so that a later call with
 * a continuation op can start next to it, and they return 1-based positions. Insertion, appending
 * and deletion work only on one-dimensional arrays, sorting works on at most two dimensions, and
 * errors go through WDErreurManager with message keys picked by index from messageKeys.
 */
package fr.pcsoft.wdjava.framework;

import fr.pcsoft.wdjava.framework.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.framework.allocation.ElementAllocator;
import fr.pcsoft.wdjava.framework.conversion.StringUtils;
import fr.pcsoft.wdjava.framework.exception.WDErreurManager;
import fr.pcsoft.wdjava.framework.indirection.WDCallback;
import fr.pcsoft.wdjava.framework.poo.ClasseWDSource;
import fr.pcsoft.wdjava.framework.poo.WDReflectionHelper;
import fr.pcsoft.wdjava.framework.poo.WDStructureObjet;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;

import java.lang.reflect.Field;
import java.util.Arrays;

public class WDTableauSimple extends ObjetRow {

	// chaines encodees

	private static final String[] messageKeys = new String[] {

			decoderChaine(chaineVersChars("")),

			decoderChaine(chaineVersChars("")),

			decoderChaine(chaineVersChars("")),

			decoderChaine(chaineVersChars("")),

			decoderChaine(chaineVersChars("")),

			decoderChaine(chaineVersChars("")),

			decoderChaine(chaineVersChars("")),

			decoderChaine(chaineVersChars("")), decoderChaine(chaineVersChars("")),

			decoderChaine(chaineVersChars("")), decoderChaine(chaineVersChars("")),

			decoderChaine(chaineVersChars("")),

			decoderChaine(chaineVersChars("")),

			decoderChaine(chaineVersChars("")),

			decoderChaine(chaineVersChars("")),

			decoderChaine(chaineVersChars("")),

			decoderChaine(chaineVersChars("")),

			decoderChaine(chaineVersChars("")),

			decoderChaine(chaineVersChars("")),

			decoderChaine(chaineVersChars("")),

			decoderChaine(chaineVersChars("")),

			decoderChaine(chaineVersChars("")),

			decoderChaine(chaineVersChars("")),

			};



	/**
	 * Leaves every field at its default, so allouerTableau must then set the dimensions and build
	 * the contents.
	 */
	public WDTableauSimple() {

	}



	/**
	 * Builds an array with no allocator, so elements are created from typeElement alone.
	 */
	public WDTableauSimple(int nbDim, int[] dimension, int k, int typeElement) {

		this(nbDim, dimension, k, typeElement, null);

	}



	/**
	 * Builds level k of the tree: nbDim is the number of levels still to build and dimension holds
	 * the size of every level. For dimension {3, 4} called with nbDim 2 and k 0, this object gets
	 * three child rows, each built with nbDim 1 and k 1, and each child holds four elements from
	 * ElementAllocator.
	 */
	private WDTableauSimple(int nbDim, int[] dimension, int k, int typeElement,

			IWDAllocateur allocateur) {

		this.typeElement = typeElement;

		this.allocateur = allocateur;

		// Every level records the full dimension count and the same size array, not just its own
		// part.
		nbDimension = dimension.length;

		// dimensionCourante is the 1-based level, so it equals nbDimension only at the leaves,
		// which redimensionner relies on.
		dimensionCourante = k + 1;

		nbElementParDimension = dimension;

		if (nbDimension > 1) {

			// nbColonne is the size of the second dimension, whatever the level.
			nbColonne = dimension[1];

		}

		nbElement = dimension[k];

		try {

			if (nbDim > 1) {

				tabTableau = new WDTableauSimple[dimension[k]];

				nbDim--;

				k++;

				try {

					for (int i = 0; i < tabTableau.length; i++) {

						tabTableau[i] = new WDTableauSimple(nbDim, dimension, k, typeElement, this.allocateur);

					}

				} catch (OutOfMemoryError e) {

					throw e;

				}

				tabValeur = null;

			} else {

				tabTableau = null;

				tabValeur = new WDObjet[dimension[k]];

				try {

					for (int i = 0; i < tabValeur.length; i++) {

						tabValeur[i] = ElementAllocator.creerElement(typeElement, this.allocateur);

					}

				} catch (OutOfMemoryError e) {

					throw e;

				}

			}

		} catch (OutOfMemoryError e) {

			// An OutOfMemoryError from creating children or elements at any level ends here,
			// because the inner handlers rethrow it, and is reported once with messageKeys[4].
			WDErreurManager

					.throwMessage(WDMSG

							.getPlainMessage(messageKeys[4]

							));

		}

		// Marks the array as allocated once the tree has been built.
		alloue = true;

	}



	/**
	 * Takes the element type from the allocator, so every created element matches the allocator's
	 * type.
	 */
	public WDTableauSimple(int nbDim, int[] dimension, int k,

			IWDAllocateur allocateur) {

		this(nbDim, dimension, k, allocateur.getTypeWL(), allocateur);

	}



	/**
	 * Gives the 0-based start index of a search when the caller passes none. Op 2 starts at 0, op
	 * 3 just after the previous hit in indiceRecherche, op 4 just before it, and op 5 at the last
	 * slot. Any other op is logged and yields -1, which the searches treat as no result; op 4
	 * after a hit at slot 0 also yields -1.
	 */
	private int indexDepart(int op, int dimSize) {

		int index = -1;

		switch (op) {

		case 2:

			index = 0;

			break;

		case 3:

			index = indiceRecherche + 1;

			break;

		case 4:

			index = indiceRecherche - 1;

			break;

		case 5:

			index = dimSize - 1;

			break;

		default:

			DebugLog.info(messageKeys[21]

					+ op);

			break;

		}

		return index;

	}



	/**
	 * Recursive binary search over the inclusive range prmInf..prmSup. It compares either whole
	 * elements or, when positionColonne is not -1, the value at that column of each row, and
	 * returns the 0-based index of an equal value or -1. Callers pass prmSup as the array length,
	 * so a midpoint equal to the length fails the bounds check. For five elements the first
	 * midpoint is (0 + 5) / 2 = 2; if that value is smaller than the target, the search goes on
	 * with 3..5 and midpoint 4.
	 */
	private int dichotomie(WDObjet[] tabResultat, WDObjet valeur, int prmInf,

			int prmSup, int positionColonne) {

		WDObjet v1, v2, v3;

		int div = -1;

		if (prmInf <= prmSup) {

			div = (prmInf + prmSup) / 2;

			if (div >= 0 && div < tabResultat.length) {



				if (positionColonne != -1) {

					v1 = tabResultat[prmInf].get(positionColonne);

					v2 = tabResultat[div].get(positionColonne);

					v3 = prmSup > prmInf ? tabResultat[prmSup - 1]

							.get(positionColonne) : null;

				} else {

					v1 = tabResultat[prmInf];

					v2 = tabResultat[div];

					v3 = prmSup > prmInf ? tabResultat[prmSup - 1] : null;

				}



				// If the first value of the current range is greater than its last, the data is
				// not in ascending order, and messageKeys[6] is reported instead of searching
				// further.
				if (v1 != null && v3 != null && v1.opSup(v3)) {

					WDErreurManager

							.throwMessage(WDMSG

									.getPlainMessage(messageKeys[6]

									));

					return -1;

				} else if (v2.opInf(valeur)) {

					return dichotomie(tabResultat, valeur, div + 1, prmSup,

							positionColonne);

				} else if (v2.opSup(valeur)) {

					return dichotomie(tabResultat, valeur, prmInf, div - 1,

							positionColonne);

				} else {

					return div;

				}

			}

		}

		return -1;

	}



	// decodage des chaines encodees

	private static String decoderChaine(char[] code) {

		// XORs each character in place with a key that cycles every five positions, then returns
		// the interned string built from the result.
		int nbC = code.length;

		for (int i = 0; nbC > i; i++) {

			int cle = 0;

			switch (i % 5) {

			case 0:

				cle = 'J';

				break;

			case 1:

				cle = 0xb;

				break;

			case 2:

				cle = '~';

				break;

			case 3:

				cle = 0x1d;

				break;

			default:

				cle = '_';

			}

			code[i] = (char) (cle ^ code[i]);

		}

		return new String(code).intern();

	}



	private static char[] chaineVersChars(String texte) {

		// Turns the text into the array that decoderChaine rewrites in place; a one-character text
		// is first XORed with '_'.
		char[] tab = texte.toCharArray();

		if (tab.length == 1) {

			tab[0] = (char) ('_' ^ tab[0]);

		}

		return tab;

	}







	/**
	 * Despite its parameter name, this copies values from the row passed in into this array's
	 * existing elements through setValeur, so that row acts as the source. Only the overlapping
	 * part is copied: with 5 elements here and 3 there, the first 3 are set and the other 2 keep
	 * their values. Nested levels recurse pairwise into the child rows.
	 */
	protected void _copierValeur(ObjetRow destination) {

		int i, imax;



		if (tabValeur != null) {

			WDObjet[] tabSrc = destination.getTabValeur();

			imax = Math.min(tabSrc.length, tabValeur.length);

			for (i = 0; i < imax; i++) {

				tabValeur[i].setValeur(tabSrc[i]);

			}

		} else {



			if (tabTableau != null) {

				ObjetRow[] tabSrc = destination.getTabTableau();

				imax = Math.min(tabTableau.length, tabSrc.length);

				for (int j = 0; j < imax; j++) {

					((WDTableauSimple) tabTableau[j])

							._copierValeur(tabSrc[j]);

				}

			}

		}

	}



	/**
	 * Appends to a one-dimensional array and returns the new element count, which is also the
	 * 1-based position of the last added element. A non-associative array argument is spread into
	 * one new element per item: with 3 elements and an array of 2, the storage grows to 5, slots 3
	 * and 4 receive items 1 and 2 of the argument, and 5 is returned. Any other argument becomes a
	 * single new element.
	 */
	@Override

	public synchronized int ajouterElement(WDObjet valeur) {

		int res = -1;

		WDObjet element;



		if (nbDimension == 1) {

			int nbAjout = 1;

			boolean ajouterTabEvol = false;



			if (valeur != null) {

				if (valeur.isTableau() && !valeur.isTableauAssociatif()) {

					ajouterTabEvol = true;

				}

			}



			if (ajouterTabEvol) {

				nbAjout = (int) ((ObjetRow) valeur).getNbElementTotal();

			}



			// gestion nouveau tableau

			WDObjet[] newTab = new WDObjet[nbElement + nbAjout];

			// Copies tabValeur.length slots into a buffer sized from nbElement, so the two counts
			// must agree for the copy to fit.
			System.arraycopy(tabValeur, 0, newTab, 0, tabValeur.length);

			tabValeur = newTab;

			nbElement += nbAjout;



			if (ajouterTabEvol) {

				// Si l'element à ajouter est un tableau alors on ajoute ses

				// elements un a un

				for (int m = 0; m < nbAjout; m++) {

					element = ElementAllocator.creerElement(typeElement, allocateur);

					tabValeur[nbElement - nbAjout + m] = element;



					element = ((ObjetRow) valeur).getXiemeElement(m + 1);



					if (element != null) {

						tabValeur[nbElement - nbAjout + m].setValeur(element);

					}



				}

			} else {



				// A fresh element of the array's type is created first and the value is then set
				// into it, so a null argument leaves a default element.
				tabValeur[nbElement - 1] = ElementAllocator.creerElement(typeElement, allocateur);



				if (valeur != null) {

					tabValeur[nbElement - 1].setValeur(valeur);

				}

			}

			res = nbElement;

		} else {

			// Arrays with more than one dimension cannot grow this way and report messageKeys[5].
			WDErreurManager

					.throwMessage(WDMSG

							.getPlainMessage(messageKeys[5]

							));

		}

		return res;

	}



	@Override

	public void allouerTableau(int nbDim, int[] dimension, int k, int type) {



		allouerTableau(nbDim, dimension, k, type, null);

	}



	/**
	 * Rebuilds this object in place with the same recursive layout as the constructor. All
	 * counters, the search position and both storage arrays are cleared first, so nothing from the
	 * previous contents survives.
	 */
	protected void allouerTableau(int nbDim, int[] dimension, int k, int type, IWDAllocateur allocateur) {

		try {

			indiceRecherche = nbColonne = dimensionCourante = nbDimension = nbElement = typeElement = 0;

			tabTableau = null;

			nbElementParDimension = null;

			tabValeur = null;



			typeElement = type;

			this.allocateur = allocateur;

			nbDimension = dimension.length;



			dimensionCourante = k + 1;

			nbElementParDimension = dimension;

			if (nbDimension > 1) {

				nbColonne = dimension[1];

			}

		} catch (OutOfMemoryError e) {



			throw e;

		}

		

		// nbElement is this level's size; the children built below take their own size from entry
		// k + 1.
		nbElement = dimension[k];



		try {



			if (nbDim > 1) {

				tabTableau = new WDTableauSimple[dimension[k]];



				nbDim--;

				k++;

				try {

					for (int i = 0; i < tabTableau.length; i++) {

						tabTableau[i] = new WDTableauSimple(nbDim, dimension, k, type, this.allocateur);

					}

				} catch (OutOfMemoryError e) {

					throw e;

				}

				tabValeur = null;

			} else {

				tabTableau = null;

				tabValeur = new WDObjet[dimension[k]];

				try {

					for (int i = 0; i < tabValeur.length; i++) {

						tabValeur[i] = ElementAllocator.creerElement(type, this.allocateur);

					}

				} catch (OutOfMemoryError e) {

					throw e;

				}

			}

		} catch (OutOfMemoryError e) {

			WDErreurManager

					.throwMessage(WDMSG

							.getPlainMessage(messageKeys[4]

							));

		}



		alloue = true;



	}

	

	/**
	 * Uses the allocator's type as the element type, as the matching constructor does.
	 */
	@Override

	public void allouerTableau(int nbDim, int[] dimension, int k,

			IWDAllocateur allocateur) {

		allouerTableau(nbDim, dimension, k, allocateur.getTypeWL(),

				allocateur);

	}



    /**
     * Makes this array a copy of src. src must be an ObjetRow with the same dimension count and
     * element type and must not be a fixed array; each mismatch is reported with its own message.
     * The array is resized to the source's sizes before the values are copied level by level
     * through _copierValeur, so every slot exists before it is written.
     */
    @Override

    public synchronized void copierTableau(WDTableauInterface src) {

        if (!(src instanceof ObjetRow)) {

        WDErreurManager

                    .throwMessage(WDMSG

                            .getPlainMessage(messageKeys[17]

                            ));

        }

        ObjetRow source = (ObjetRow) src;



        if (nbDimension != source.getNbDimension()) {

            WDErreurManager

                    .throwMessage(WDMSG

                            .getPlainMessage(messageKeys[15]

                            ));

        }

        if (typeElement != source.getTypeElement()) {

            WDErreurManager

                    .throwMessage(WDMSG

                            .getPlainMessage(messageKeys[16]

                            ));

        }



        if (source.isTableauFixe()) {

            WDErreurManager

                    .throwMessage(WDMSG

                            .getPlainMessage(messageKeys[18]));

        }



        redimensionner(source.getNbElementParDimension(), 0);



        _copierValeur(source);

    }



	/**
	 * Fills the array from text, where sep1 separates rows and sep2 separates the values within a
	 * row. The first row decides the shape, so with sep1 '|' and sep2 ';' the text 'a;b|c;d' gives
	 * two rows of two columns. Arrays of more than two dimensions are refused, structure arrays
	 * (type 36) must have one dimension, and any other array with an allocator is refused with its
	 * class name in the message.
	 */
	@Override

	public void depuisChaine(String texte, String sep1, String sep2) {

		if (nbDimension > 2) {

			WDErreurManager

					.throwMessage(WDMSG

							.getPlainMessage(messageKeys[2]

							));

		}

		boolean mono = typeElement == 36;



		if (mono && nbDimension > 1) {

			WDErreurManager

					.throwMessage(WDMSG

							.getPlainMessage(messageKeys[3]

							));

		}



		if (allocateur != null && !mono) {



			Class ws = allocateur.getClasseWD();

			String nomClasse = WDReflectionHelper.getSimpleClassName(ws);

			// Removes the prefix given by messageKeys[0] from the class name before the name goes
			// into the message.
			if (nomClasse.startsWith(messageKeys[0])) {

				nomClasse = nomClasse.substring(messageKeys[0].length(), nomClasse

						.length());

			}

			WDErreurManager

					.throwMessage(WDMSG

							.getMessageWithArg(messageKeys[1]

									, nomClasse));



		}



		int nbDim = 1;

		String[] tab = StringUtils.decouper(texte, sep1);



		int len2 = tab.length;

		String[] strTab = StringUtils.decouper(tab[0], sep2);

		int len1 = strTab.length;



		// A second dimension is used only when the elements are not structures and the first row
		// splits into more than one value.
		if (!mono && len1 > 1) {

			nbDim = 2;

		}



		// The array is resized only when its shape differs from the text. A text whose dimension
		// count differs from the array's runs into the dimension check at the start of
		// redimensionner.
		if (nbDim != nbDimension

				|| (nbDim == 1 && nbElement != len2)

				|| (nbDim == 2 && (nbElementParDimension[0] != len2 || nbElementParDimension[1] != len1))) {

			redimensionner(nbDim == 1 ? (new int[]{len2}) : (new int[]{len2,

					len1}), 0);



		}



		// Rows are addressed 1-based through get(i); the first row reuses the split made above,
		// and later rows are split here.
		for (int i = 1; i <= len2; i++) {

			if (i > 1) {

				strTab = StringUtils.decouper(tab[i - 1], sep2);

			}



			if (mono) {

				// Each structure element receives all the values of its row, one row per element.
				if (nbDimension == 1) {



					((WDStructureObjet) get(i)).chaineVersMembre(strTab);

				}

			} else {



				if (len1 > 1) {

					// A row with fewer values than len1 leaves its remaining columns unchanged.
					for (int j = 1; j <= len1

							&& j <= strTab.length; j++) {

						String strVal = strTab[j - 1];

						int colonne = j;

						// les valeurs en trop sont regroupees dans la derniere colonne

						if (j == len1 && strTab.length > len1) {

							// Extra values beyond the last column are joined without a separator:
							// with len1 at 2, the row 'x;y;z' puts 'x' in column 1 and 'yz' in
							// column 2.
							StringBuffer buffer = new StringBuffer(strVal);

							j++;

							while (j <= strTab.length) {

								buffer.append(strTab[j - 1]);

								j++;

							}

							strVal = buffer.toString();

						}

						get(i).get(colonne).setValeur(strVal);

					}

				} else {

					get(i).setValeur(tab[i - 1]);

				}

			}

		}

	}



	/**
	 * Same binary search as dichotomie, but each compared value is the member read through champ
	 * by reflection, after checkType confirms the element as a ClasseWDSource. An
	 * IllegalAccessException while reading the member gives -1, the same result as not found.
	 */
	protected int dichotomieTableauClasse(WDObjet[] tabResultat,

			WDObjet valeur, int prmInf, int prmSup, Field champ) {



		WDObjet val1;

		WDObjet val2;

		WDObjet val3;

		int div = -1;



		if (prmInf <= prmSup) {

			div = (prmInf + prmSup) / 2;

			if (div >= 0 && div < tabResultat.length) {



				try {

					val1 = (WDObjet) champ

							.get(tabResultat[prmInf].checkType(ClasseWDSource.class));

					val2 = (WDObjet) champ

							.get(tabResultat[div].checkType(ClasseWDSource.class));

					val3 = prmSup > prmInf ? (WDObjet) champ

							.get(tabResultat[prmSup - 1].checkType(ClasseWDSource.class))

							: null;



				} catch (IllegalAccessException e) {

					return -1;

				}



				if (val1 != null && val3 != null && val1.opSup(val3)) {

					WDErreurManager

							.throwMessage(WDMSG

									.getPlainMessage(messageKeys[6]

									));

					return -1;

				} else if (val2.opInf(valeur)) {

					return dichotomieTableauClasse(tabResultat, valeur,

							div + 1, prmSup, champ);

				} else if (val2.opSup(valeur)) {

					return dichotomieTableauClasse(tabResultat, valeur,

							prmInf, div - 1, champ);

				} else {

					return div;

				}

			}

		}

		return -1;



	}



	/**
	 * This array type always reports itself as dynamic.
	 */
	@Override

	public boolean estDynamique() {

		return true;

	}



	/**
	 * Inserts into a one-dimensional array at the 1-based index and returns that index; an index
	 * of 0 appends at nbElement + 1. With 3 elements and index 2, l is 1, so the new array of 4
	 * takes old slot 0, then a new element, then old slots 1 and 2. A non-associative array
	 * argument opens one slot per item at the same place, and those slots are filled with items 1
	 * to n of the argument.
	 */
	@Override

	public synchronized int insererElement(WDObjet valeur, int index) {



		int res = index;

		WDObjet element;



		if (nbDimension == 1) {

			// Negative indexes and those past nbElement + 1 are reported together with the element
			// count and the index given.
			if (res < 0 || res > nbElement + 1) {

				WDErreurManager

						.throwMessage(WDMSG.getMessageWithThreeArgs(messageKeys[11],

								"" , "" + nbElement, "" + res));

			}

			if (res == 0) {

				res = nbElement + 1;

			}



			int nbAjout = 1;

			boolean ajouterTabEvol = false;

			if (valeur != null) {

				if (valeur.isTableau() && !valeur.isTableauAssociatif()) {

					ajouterTabEvol = true;

				}

			}



			if (ajouterTabEvol) {

				nbAjout = (int) ((ObjetRow) valeur).getNbElementTotal();

			}



			WDObjet[] newTab = new WDObjet[nbElement + nbAjout];



			int l = res - 1;

			int k = 0;

			for (int m = 0; m < newTab.length; m++) {

				// Chooses between a new slot and the next old element. k walks the old array on
				// its own, so old elements keep their order around the gap.
				if (!ajouterTabEvol && m == l || ajouterTabEvol

						&& (m >= l && m < l + nbAjout)) {

					newTab[m] = ElementAllocator.creerElement(typeElement, allocateur);

				} else {

					newTab[m] = tabValeur[k];

					k++;

				}

			}



			tabValeur = newTab;

			nbElement += nbAjout;



			if (ajouterTabEvol) {



				for (int m = 0; m < nbAjout; m++) {

					tabValeur[l + m] = ElementAllocator.creerElement(typeElement, allocateur);

					element = ((ObjetRow) valeur).getXiemeElement(m + 1);

					if (element != null) {

						tabValeur[l + m].setValeur(element);

					}

				}

			} else {

				if (valeur != null) {

					tabValeur[l].setValeur(valeur);

				}

			}

		} else {

			WDErreurManager

					.throwMessage(WDMSG

							.getPlainMessage(messageKeys[5]

							));

			res = -1;

		}

		return res;

	}



	/**
	 * Sets the leaf slots to null and recurses into child rows, leaving the tree shape and the
	 * counts unchanged.
	 */
	@Override

	protected void liberationTableau() {

		if (tabValeur != null) {

			Arrays.fill(tabValeur, null);

		} else if (tabTableau != null) {

			int nbDim = tabTableau.length;

			int i;

			for (i = 0; i < nbDim; i++) {

				tabTableau[i].liberationTableau();

			}

		}

	}



	/**
	 * Never frees anything; every call reports messageKeys[20].
	 */
	@Override

	public void liberer() {

		WDErreurManager

				.throwMessage(WDMSG

						.getPlainMessage(messageKeys[20]

						));



	}



	/**
	 * Linear search that returns the 1-based position of the first element equal to valeur, or -1.
	 * With positionColonne other than -1, each row is tested at that column. Ops 4 and 5 walk
	 * backwards. An index of -1 takes its start from indexDepart; any other index is used as the
	 * 0-based start.
	 */
	@Override

	protected synchronized int recherche(WDObjet[] tableau, WDObjet valeur,

			int op, int index, int positionColonne) {

		int res = -1;

		int pas = 1;



		if (tableau == null) {

			indiceRecherche = -1;

		} else {



			if (op == 4

					|| op == 5) {

				pas = -1;

			}



			if (index == -1) {

				index = indexDepart(op, tableau.length);

				if (index < 0) {

					indiceRecherche = -1;

					return res;

				}

			}



			if (pas == 1) {

				if (positionColonne != -1) {



					while (index < tableau.length) {

						if (tableau[index].get(positionColonne).opEgal(valeur)) {

							// The 0-based hit is kept so that ops 3 and 4 can continue from it: a
							// hit at slot 2 returns 3, and a following op 3 starts at slot 3.
							indiceRecherche = index;

							return index + 1;

						}

						index++;

					}

				} else {



					while (index < tableau.length) {

						if (tableau[index].opEgal(valeur)) {

							indiceRecherche = index;

							return index + 1;

						}

						index++;

					}

				}

			} else {

				if (positionColonne != -1) {

					while (index >= 0) {

						if (tableau[index].get(positionColonne).opEgal(valeur)) {

							indiceRecherche = index;

							return index + 1;

						}

						index--;

					}

				} else {

					while (index >= 0) {

						if (tableau[index].opEgal(valeur)) {

							indiceRecherche = index;

							return index + 1;

						}

						index--;

					}

				}

			}



			// A search that finds nothing resets the saved position.
			indiceRecherche = -1;

		}

		return res;

	}



	/**
	 * Runs dichotomie over the whole array and turns its 0-based result into a 1-based position,
	 * keeping -1 for not found. tableau must be in ascending order on the compared value.
	 */
	@Override

	protected synchronized int rechercheDichotomique(WDObjet[] tableau,

			WDObjet valeur, int positionColonne) {



		int res = 0;

		if (tableau == null) {

			return -1;

		}

		res = dichotomie(tableau, valeur, 0, tableau.length, positionColonne);

		if (res != -1) {

			res++;

		} else {

			res = -1;

		}

		return res;

	}



	/**

	 * Recherche dichotomique dans un tableau de classe.

	 */

	@Override

	protected synchronized int rechercheDichotomiqueClasse(

			WDObjet[] tableauStruct, WDObjet[] tableauRecherche,

			String[] membresRecherches) {

		int res = 0;

		if (tableauStruct == null) {

			return -1;

		}

		// Only one-dimensional class arrays are accepted, and only the first member name and the
		// first search value take part in the search.
		if (getNbDimension() > 1) {

			WDErreurManager

					.throwMessage(WDMSG

							.getPlainMessage(messageKeys[3]

							));



		}

		Class classe;

		String nomChamp;

		WDObjet valeur;



		nomChamp = membresRecherches[0];

		valeur = tableauRecherche[0];

		Field champ;



		classe = allocateur.getClasseWD();



		// The member is looked up with findField using messageKeys[10] first and messageKeys[8] on
		// a second try. If both lookups fail, the member and class names are reported with
		// messageKeys[9].
		champ = WDReflectionHelper.findField(classe

				, nomChamp, messageKeys[10]

				);



		if (champ == null) {

			champ = WDReflectionHelper.findField(classe, nomChamp,

					messageKeys[8]

							);

		}

		if (champ == null) {

			WDErreurManager

					.throwMessage(WDMSG

							.getMessageWithTwoArgsAlt(messageKeys[9]

									, nomChamp,

									WDReflectionHelper.getSimpleClassName(classe)

									));



		}

		// setAccessible lets Field.get read the member even when it is not public.
		champ.setAccessible(true);

		res = dichotomieTableauClasse(tableauStruct, valeur, 0,

				tableauStruct.length, champ);



		if (res != -1) {

			res++;

		} else {

			res = -1;

		}

		return res;

	}



	/**
	 * Linear search for a row whose columns listed in positionColonne all equal the given values.
	 * valeur is read one slot ahead, so positionColonne[i] is compared with valeur[i + 1]. The
	 * first column is read from tableau and the others through get(indice + 1), which is the same
	 * row in 1-based form. Direction, start index and the saved hit position follow the same rules
	 * as recherche.
	 */
	@Override

	protected synchronized int rechercheMultiColonne(WDObjet[] tableau,

			WDObjet[] valeur, int op, int indice, int[] positionColonne) {



		int res = -1;

		boolean test;

		int pas = 1;



		if (tableau == null) {

			indiceRecherche = -1;

		} else {



			if (op == 4

					|| op == 5) {

				pas = -1;

			}



			if (indice == -1) {

				indice = indexDepart(op, tableau.length);

				if (indice < 0) {

					indiceRecherche = -1;

					return res;

				}

			}



			if (pas == 1) {



				while (indice < tableau.length) {



					if (tableau[indice].get(positionColonne[0] )

							.opEgal(valeur[1])) {

						test = true;



						for (int i = 1; test

								&& i < positionColonne.length; i++) {

							test = get(indice + 1).get(positionColonne[i]

									).opEgal(valeur[i + 1]);

						}



						if (test) {

							indiceRecherche = indice;

							return indice + 1;

						}

					}

					indice++;

				}

			} else {

				while (indice >= 0) {

					if (tableau[indice].get( positionColonne[0] )

							.opEgal(valeur[1])) {

						test = true;

						for (int i = 1; test

								&& i < positionColonne.length; i++) {

							test = get(indice + 1).get(positionColonne[i]

									).opEgal(valeur[i + 1]);

						}

						if (test) {

							indiceRecherche = indice;

							return indice + 1;

						}

					}

					indice--;

				}

			}

			indiceRecherche = -1;

		}

		return res;

	}



	/**

	 * Recherche dans un tableau de classe par rapport aux valeurs sur les

	 * membres de la classe.

	 */

	@Override

	protected synchronized int rechercheTableauClasse(WDObjet[] tableauStruct,

			String[] membresRecherches, WDObjet[] tableauRecherche, int op,

			int index) {

		boolean test;



		int res = -1;

		int pas = 1;



		if (getNbDimension() > 1) {

			WDErreurManager

					.throwMessage(WDMSG

							.getPlainMessage(messageKeys[3]

							));

		}



		if (tableauStruct == null) {

			indiceRecherche = -1;

		} else {

			Field[] fields;

			String nomChamp;

			Field champ;

			Class ws = allocateur.getClasseWD();

			int i = 0;



			// Every member is resolved once before scanning, so a name that neither lookup finds
			// is reported before any row is read.
			fields = new Field[membresRecherches.length];



			while (i < membresRecherches.length) {

				nomChamp = membresRecherches[i];

				champ = WDReflectionHelper.findField(

						ws, nomChamp, messageKeys[10]

						);



				if (champ == null) {

					champ = WDReflectionHelper.findField(ws, nomChamp,

							messageKeys[8]

									);

				}

				if (champ == null) {

					WDErreurManager

							.throwMessage(WDMSG

									.getMessageWithTwoArgsAlt(messageKeys[9]

											, nomChamp,

											WDReflectionHelper.getSimpleClassName(ws)

											));



				}

				champ.setAccessible(true);

				fields[i] = champ;

				i++;

			}



			WDObjet val1;

			WDObjet val2;



			if (op == 4

					|| op == 5) {

				pas = -1;

			}

			if (index == -1) {

				index = indexDepart(op, tableauStruct.length);

				if (index < 0) {

					indiceRecherche = -1;

					return res;

				}

			}



			if (pas == 1) {

				int slen = tableauStruct.length;

				while (index < slen) {

					i = 0;

					int indMax = fields.length;

					// A row matches only when every resolved member equals the value at the same
					// position in tableauRecherche; the first mismatch breaks out with indOK back
					// at -1.
					int indOK = -1;



					// si indOK est positif ou nul alors une

					// valeur a ete trouvee

					while (i < indMax) {



						try {

							val1 = (WDObjet) fields[i].get(tableauStruct[index].checkType(ClasseWDSource.class));

							val2 = tableauRecherche[i];

							test = (val1).opEgal(val2);

						} catch (IllegalAccessException e) {

							return -1;

						}



						if (test) {

							indOK = index;

							i++;

						} else {

							indOK = -1;

							break;

						}

					}



					if (indOK >= 0) {

						indiceRecherche = index;

						return index + 1;

					}

					index++;

				}

			} else {

				while (index >= 0) {

					i = 0;

					int indMax = fields.length;

					int indOK = -1;



					// si indOK est positif ou nul alors une

					// valeur a ete trouvee

					while (i < indMax) {



						try {

							val1 = (WDObjet) fields[i]

									.get(tableauStruct[index].checkType(ClasseWDSource.class));

							val2 = tableauRecherche[i];

							test = (val1).opEgal(val2);

						} catch (IllegalAccessException e) {

							return -1;

						}



						if (test) {

							indOK = index;

							i++;

						} else {

							indOK = -1;

							break;

						}

					}



					if (indOK >= 0) {

						indiceRecherche = index;

						return index + 1;

					}

					index--;

				}



			}



			indiceRecherche = -1;

		}

		return res;

	}



	/**
	 * Resizes level k and every level below it to tailles, which holds one size per dimension.
	 * Existing children or elements are kept up to the new size, and new ones are created after
	 * them: a one-dimensional array a, b, c resized to {5} keeps all three and adds two new
	 * elements, while {2} keeps a and b. A negative size counts as 0.
	 */
	@Override

	public void redimensionner(int[] tailles, int k) {

		if (tailles.length != nbDimension) {

			WDErreurManager

					.throwMessage(WDMSG

							.getPlainMessage(messageKeys[7]

							));

		}



		if (nbDimension > 1) {

			nbColonne = tailles[1];

		}



		nbElement = Math.max(0, tailles[k]);

		// The size array is stored as given and is shared by every level this call reaches.
		nbElementParDimension = tailles;



		// Levels above the last hold child rows; only the last level, where dimensionCourante
		// equals nbDimension, holds elements.
		if (dimensionCourante != nbDimension) {

			WDTableauSimple[] tab = new WDTableauSimple[nbElement];



			System.arraycopy(tabTableau, 0, tab, 0, Math.min(tabTableau.length, tab.length));



			k++;



			if (tab.length > tabTableau.length) {

				for (int i = tabTableau.length; i < tab.length; i++) {

					// New rows are built with the remaining dimension count: in a two-dimensional
					// array k is 1 here, so each new row gets one dimension of tailles[1]
					// elements.
					tab[i] = new WDTableauSimple(nbDimension - k, tailles, k, typeElement, allocateur);

				}

			}



			// Every row, old or new, is resized, so kept rows also take the new sizes of the lower
			// levels.
			for (int i = 0; i < tab.length; i++) {

				tab[i].redimensionner(tailles, k);

			}



			tabTableau = tab;



		} else {

			WDObjet[] tab = new WDObjet[nbElement];



			System.arraycopy(tabValeur, 0, tab, 0, Math.min(tabValeur.length, tab.length));



			if (tab.length > tabValeur.length) {

				for (int i = tabValeur.length; i < tab.length; i++) {

					tab[i] = ElementAllocator.creerElement(typeElement, allocateur);

				}

			}

			tabValeur = tab;

		}

	}



	/**
	 * Removes the element at a 1-based index from a one-dimensional array by copying all the other
	 * slots into an array one shorter. Indexes outside 1..nbElement are reported.
	 */
	@Override

	public synchronized void supprimerElement(int index) {

		if (nbDimension == 1) {

			if (index < 1 || index > nbElement) {

				WDErreurManager

						.throwMessage(WDMSG.getMessageWithThreeArgs(messageKeys[11],

								"" , "" + nbElement, "" + index));

			}



			WDObjet[] tab = new WDObjet[nbElement - 1];

			int k = 0;

			for (int m = 0; m < tabValeur.length; m++) {

				if (m != index - 1) {

					tab[k] = tabValeur[m];

					k++;

				}

			}

			tabValeur = tab;

			nbElement--;

		} else {

			WDErreurManager

					.throwMessage(WDMSG

							.getPlainMessage(messageKeys[5]

							));

		}

	}



	/**
	 * Empties the array but keeps its dimension count. Counts and the search position go to 0, and
	 * the size array is zeroed in place, which every level sharing it sees. Each child is emptied
	 * before the row array is replaced by an empty one.
	 */
	@Override

	public synchronized void supprimerTout() {



		nbElement = nbColonne = indiceRecherche = 0;



		if (nbElementParDimension != null) {

			for (int i = 0; i < nbElementParDimension.length; i++) {

				nbElementParDimension[i] = 0;

			}

		}



		if (tabValeur != null) {

			tabValeur = new WDObjet[0];

		}



		if (tabTableau != null) {

			int dim = tabTableau.length;

			for (int i = 0; i < dim; i++) {

				tabTableau[i].supprimerTout();

			}

			tabTableau = new ObjetRow[0];

		}

	}



	/**
	 * Sorts without a comparison function. Class arrays and arrays of more than two dimensions are
	 * refused; a one-dimensional array is sorted by value, and a two-dimensional one by reordering
	 * whole rows on column 1. Arrays.sort on objects is stable, so equal keys keep their order.
	 */
	@Override

	protected synchronized void trier(boolean ordreAsc) {

		if (isTableauClasse()) {



			WDErreurManager

					.throwMessage(WDMSG

							.getPlainMessage(messageKeys[13]

							));

		}

		if (nbDimension > 2) {

			WDErreurManager

					.throwMessage(WDMSG

							.getPlainMessage(messageKeys[12]

							));



		} else if (nbDimension == 1) {

			if (tabValeur != null) {

				Arrays.sort(tabValeur, new WDObjetComparator(ordreAsc));

			}

		} else {



			if (tabTableau != null) {

				Arrays.sort(tabTableau, new RecordFieldComparator(1, ordreAsc));

			}

		}

	}



	/**
	 * Sorts the rows of a two-dimensional array on the given 1-based column. The parameter hides
	 * the field of the same name and must lie between 1 and getNbColonne.
	 */
	@Override

	protected synchronized void trierColonne(int nbColonne, boolean ordreAsc) {



		if (isTableauClasse()) {

			WDErreurManager

					.throwMessage(WDMSG

							.getPlainMessage(messageKeys[13]

							));

		}



		if (getNbDimension() == 1) {

			WDErreurManager

					.throwMessage(WDMSG

							.getPlainMessage(messageKeys[14]

							));

		}



		if (nbColonne < 1 || nbColonne > getNbColonne()) {

			WDErreurManager

					.throwMessage(WDMSG

							.getMessageWithTwoArgsAlt(messageKeys[19]

									, String.valueOf(nbColonne), String

											.valueOf(getNbColonne())));



		}



		if (nbDimension > 2) {

			WDErreurManager

					.throwMessage(WDMSG

							.getPlainMessage(messageKeys[12]

							));



		} else if (tabTableau != null) {

			Arrays.sort(tabTableau, new RecordFieldComparator(nbColonne, ordreAsc));

		}

	}



	/**
	 * Sorts the rows of a two-dimensional array with MultiKeyComparator on the given columns,
	 * after the same refusals as trierColonne except the column range check.
	 */
	@Override

	protected synchronized void trierColonnes(int[] colonnes)

	{

		if ( isTableauClasse() )

			WDErreurManager

					.throwMessage(WDMSG

							.getPlainMessage(messageKeys[13]

							));



		if ( getNbDimension() == 1 )

			WDErreurManager

					.throwMessage(WDMSG

							.getPlainMessage(messageKeys[14]

							));



		if ( nbDimension > 2 )

			WDErreurManager

					.throwMessage(WDMSG

							.getPlainMessage(messageKeys[12]

							));



		else if ( tabTableau != null )

			Arrays.sort(tabTableau, new MultiKeyComparator(colonnes));

	}

	/**
	 * Sorts a one-dimensional array in the order given by the callback; other arrays are refused.
	 */
	@Override

	protected synchronized void trierTableauAvecCallback(WDCallback callback) {

		if (nbDimension == 1) {

			if (tabValeur != null) {

				Arrays.sort(tabValeur, new CallbackComparator(callback));

			}

		} else {



			WDErreurManager

					.throwMessage(WDMSG

							.getPlainMessage(messageKeys[22]

							));



		}

	}



	/**
	 * Sorts a one-dimensional class array on the listed members. A leading '+' or '-' on a name
	 * sets ascending or descending order for that member and is removed before lookup; a name with
	 * no sign sorts ascending. Each member is resolved with the same two findField attempts as the
	 * searches, and the members and their directions go to FieldComparator as parallel arrays.
	 */
	@Override

	protected synchronized void trierTableauClasse(String champsMembresClasse) {

		String[] listeChamp = champsMembresClasse.split("");

		final Field[] champs = new Field[listeChamp.length];

		String nomChamp = null;

		final boolean[] ordreAsc = new boolean[listeChamp.length];



		Class ws = allocateur.getClasseWD();

		char car;

		for (int i = 0; i < listeChamp.length; i++) {

			nomChamp = listeChamp[i];

			if (nomChamp.equals("")) {

				continue;

			}



			car = nomChamp.charAt(0);

			switch (car) {

			case '+':

				ordreAsc[i] = true;

				nomChamp = nomChamp.substring(1, nomChamp.length());

				break;



			case '-':

				ordreAsc[i] = false;

				nomChamp = nomChamp.substring(1, nomChamp.length());

				break;

			default:

				ordreAsc[i] = true;

			}



			Field champ = WDReflectionHelper.findField(ws,

					nomChamp, messageKeys[10]		

					);



			if (champ == null) {

				champ = WDReflectionHelper.findField(ws, nomChamp,

						messageKeys[8]

								);

			}

			if (champ == null) {

				WDErreurManager

						.throwMessage(WDMSG

								.getMessageWithTwoArgsAlt(messageKeys[9]

										, nomChamp, WDReflectionHelper

												.getSimpleClassName(ws)));



			}

			champ.setAccessible(true);

			champs[i] = champ;

		}



		if (nbDimension == 1) {

			if (tabValeur != null) {

				Arrays.sort(tabValeur, new FieldComparator(champs, ordreAsc));

			}

		} else {

			WDErreurManager

					.throwMessage(WDMSG

							.getPlainMessage(messageKeys[3]

							));

		}

	}




	/**
	 * Assignment is accepted only into another WDTableauSimple.
	 */
	@Override

	protected boolean verifCompatAffectation(ObjetRow destination) {

		return (destination instanceof WDTableauSimple);

	}



	/**
	 * Writes the array as text in the layout depuisChaine reads. In two dimensions, rows are
	 * separated by sep1 and values by sep2; in one dimension, values are separated by sep1. A 2 by
	 * 2 array with sep1 '|' and sep2 ';' gives 'a;b|c;d'. The same limits as in depuisChaine apply
	 * to the dimension count and to arrays with an allocator.
	 */
	@Override

	public synchronized void versChaine(StringBuffer resultat, String sep1,

			String sep2) {

		if (nbDimension > 2) {

			WDErreurManager

					.throwMessage(WDMSG

							.getPlainMessage(messageKeys[2]

							));

		}

		String separateur = getNbDimension() == 1 ? sep1 : sep2;



		if (allocateur != null && typeElement != 36) {



			Class ws = allocateur.getClasseWD();

			String nomClasse = WDReflectionHelper.getSimpleClassName(ws);

			if (nomClasse.startsWith(messageKeys[0])) {

				nomClasse = nomClasse.substring(messageKeys[0].length(), nomClasse

						.length());

			}

			WDErreurManager

					.throwMessage(WDMSG

							.getMessageWithArg(messageKeys[1]

									, nomClasse));

		}



		String valeurAfficher;

		int taille;

		if (tabTableau != null) { // Si les donnees sont sur plusieurs dimensions

			taille = tabTableau.length;

			for (int i = 0; i < taille; i++) { // Pour chaque

				// sous dimension

				if (i > 0) {

					resultat.append(sep1);

				}

				// Each row is written with separateur as its value separator, which keeps sep2
				// between the values of a row.
				tabTableau[i].versChaine(resultat, sep1, separateur);

			}

		} else if (tabValeur != null) { // Sinon les valeurs sont

			// directement dans ce tableau

			taille = tabValeur.length;

			for (int i = 0; i < taille; i++) { // Pour chaque

				// element

				if (i > 0) {

					resultat.append(separateur);

				}



				// Types 17 and 81 write an empty value as a single NUL character, type 36
				// structures write their members joined by sep2, and type 27 durations write their
				// count of milliseconds.
				switch (typeElement) {

				case 17:

				case 81:

					valeurAfficher = tabValeur[i].getString();

					if (valeurAfficher.equals("")) {

						valeurAfficher = String.valueOf('\0');

					}

					resultat.append(valeurAfficher);

					break;

				case 36:

					resultat

							.append(((WDStructureObjet) tabValeur[i])

									.membresVersChaine(sep2));

					break;

				case 27:

					resultat.append(((WDDuree) tabValeur[i])._getMilliSeconde());

					break;

				default:

					resultat.append(tabValeur[i].getString());

					break;

				}



			}

		}



	}



}
