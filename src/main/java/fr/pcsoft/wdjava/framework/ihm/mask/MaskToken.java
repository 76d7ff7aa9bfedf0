// One field of a date/time mask (year, month, day, hour...): its kind, its length and where it starts in the mask.
package fr.pcsoft.wdjava.framework.ihm.mask;

class MaskToken {
	final DateTimeMask mask;
	final String texte;
	private int position;
	private final int type;
	private final int length;

	MaskToken(DateTimeMask mask, String texte, int position, int type, int length) {
		this.mask = mask;
		this.texte = texte;
		this.position = position;
		this.type = type;
		this.length = length;
	}

	int getPosition() {
		return position;
	}

	void setPosition(int position) {
		this.position = position;
	}

	int getType() {
		return type;
	}

	int getLength() {
		return length;
	}
}
