/*
 * Builds a localized error message for a failing WDObjet from an error number by choosing a WDMSG
 * template and its arguments. Numbers from 1000 to 1999 on a p-code object get a template chosen
 * per number, most of them naming the control. Other numbers, and non-p-code objects, get a
 * generic template that includes the object's type name. The object is stored at construction, and
 * a null object yields an empty message.
 */
package fr.pcsoft.wdjava.framework.exception;

import fr.pcsoft.wdjava.framework.WDObjet;
import fr.pcsoft.wdjava.framework.conversion.NumberPadder;
import fr.pcsoft.wdjava.framework.ihm.ControlBase;
import fr.pcsoft.wdjava.framework.ressource.message.WDMSG;
import fr.pcsoft.wdjava.framework.runtime.DebugLog;

public class ObjectErrorException extends FrameworkException {

	private static final String strings[] = {
			decode( prepare( "" )),
			decode( prepare( "" )),
			decode( prepare( "" )),
			decode( prepare( "" )),
			decode( prepare( "" )),
			decode( prepare( "" )),
			decode( prepare( "" )),
			decode( prepare( "" )),
			decode( prepare( "" )),
			decode( prepare( "" )),
			decode( prepare( "" )),
			decode( prepare( "" )),
			decode( prepare( "" )),
			decode( prepare( "" )),
			decode( prepare( "" )),
			decode( prepare( "" )),
			decode( prepare( "" )),
			decode( prepare( "" )),
			decode( prepare( "" )),
			decode( prepare( "" ))
	};
	private WDObjet wdObject = null;

	/**
	 * Passes an empty message to the parent; the readable text comes from buildMessage.
	 */
	public ObjectErrorException(WDObjet objet) {
		super("");

		this.wdObject = objet;
	}

	private static String decode(char[] cStr)
	{
		int len = cStr.length;
		for(int i=0;len>i; ++i) {
			int c;
			switch( i%5) {
				case 0: c = 0x50; break;
				case 1: c = 0x73; break;
				case 2: c = 0x7a; break;
				case 3: c = 0x72; break;
				default:c = 0x3e; break;
			}
			cStr[i] = (char)(cStr[i] ^ c);
		}
		return (new String(cStr)).intern();
	}

	private static char[] prepare(String s)
	{
		char result[] = s.toCharArray();
		if( result.length == 1) {
			result[0] = (char)(0x3e ^ result[0]);
		}
		return result;
	}

	/**
	 * Example: 1005 on a p-code control fills the strings[4] template with the control's name,
	 * while 2500 falls to the last branch and gets the object's type name plus NumberPadder's text
	 * for 2500.
	 */
	public String buildMessage(int numeroErreur)
	{
		String erreur = null;

		// Logs only when an object is present.
		DebugLog.logIf( this.wdObject!=null, strings[ 6]);

		if (this.wdObject == null) {
			erreur = "";
		} else if ((numeroErreur >= 1000) && (numeroErreur < 2000)) {
			// Within the 1000 to 1999 range, a non-p-code object ignores the exact number and
			// always gets the same two-argument template.
			if (!this.wdObject.isObjetAPCode())
			{
				erreur = WDMSG.getMessageWithTwoArgs(strings[ 9], this.wdObject.getNomType(), WDMSG.getFormattedString(strings[ 1]));
			}
			else {
				// Every case except 1000 casts to ControlBase, so the object must be a control for
				// those numbers or a ClassCastException is thrown.
				switch (numeroErreur) {
					case 1000:
						erreur = WDMSG.getMessageWithArg(strings[ 8], this.wdObject.getString());
					break;
					case 1001:
						erreur = WDMSG.getMessageWithTwoArgs(strings[ 7], ((ControlBase) this.wdObject)._getNom(), WDMSG.getFormattedString(strings[ 3]));
					break;
					case 1004:
						erreur = WDMSG.getMessageWithArg(strings[17], ((ControlBase) this.wdObject)._getNom()) + "\n" + WDMSG.getMessageWithArg(strings[15], this.wdObject.getNomType());
					break;
					case 1005:
						erreur = WDMSG.getMessageWithArg(strings[ 4], ((ControlBase) this.wdObject)._getNom());
					break;
					case 1007:
						erreur = WDMSG.getMessageWithTwoArgs(strings[ 7], ((ControlBase) this.wdObject)._getNom(), WDMSG.getFormattedString(strings[10]));
					break;
					case 1008:
						erreur = WDMSG.getMessageWithArg(strings[11], ((ControlBase) this.wdObject)._getNom());
					break;
					case 1010:
						erreur = WDMSG.getMessageWithTwoArgs(strings[ 7], ((ControlBase) this.wdObject)._getNom(), WDMSG.getFormattedString(strings[14]));
					break;
					case 1011:
					// 1011, 1019 and 1020 share one template filled with the control's name and
					// type.
					case 1019:
					case 1020:
						erreur = WDMSG.getMessageWithTwoArgs(strings[ 0], ((ControlBase) this.wdObject)._getNom(), this.wdObject.getNomType());
					break;
					case 1012:
						erreur = WDMSG.getMessageWithTwoArgs(strings[ 7], ((ControlBase) this.wdObject)._getNom(), WDMSG.getFormattedString(strings[19]));
					break;
					case 1014:
						erreur = WDMSG.getMessageWithTwoArgs(strings[18], ((ControlBase) this.wdObject)._getNom(), this.wdObject.getNomType());
					break;
					case 1015:
						erreur = WDMSG.getMessageWithTwoArgs(strings[ 5], ((ControlBase) this.wdObject)._getNom(), this.wdObject.getNomType());
					break;
					case 1016:
						erreur = WDMSG.getMessageWithTwoArgs(strings[13], ((ControlBase) this.wdObject)._getNom(), this.wdObject.getNomType());
					break;
					case 1017:
						erreur = WDMSG.getMessageWithTwoArgs(strings[16], ((ControlBase) this.wdObject)._getNom(), WDMSG.getFormattedString(strings[12]));
					break;
					case 1018:
						erreur = WDMSG.getMessageWithTwoArgs(strings[ 2], ((ControlBase) this.wdObject)._getNom(), this.wdObject.getNomType());
					break;
					// Numbers in range that are not listed, such as 1003, reuse the strings[7]
					// template with NumberPadder's text for the number.
					default:
						erreur = WDMSG.getMessageWithTwoArgs(strings[ 7], ((ControlBase) this.wdObject)._getNom(), NumberPadder.getErrorMessage(numeroErreur));
				}
			}
		} else {
			// Reached for numbers below 1000 or from 2000 upward.
			erreur = WDMSG.getMessageWithTwoArgs(strings[ 9], this.wdObject.getNomType(), NumberPadder.getErrorMessage(numeroErreur));
		}
		return erreur;
	}
}
