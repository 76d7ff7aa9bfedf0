// Android versions the runtime tests the device's API level against.
package fr.pcsoft.android;

public enum AndroidVersion
{
	FROYO(8),
	GINGERBREAD(9);

	private final int numero;

	AndroidVersion(int numero)
	{
		this.numero = numero;
	}

	/** Le niveau d'API Android de la version. */
	public int getNumero()
	{
		return numero;
	}
}
