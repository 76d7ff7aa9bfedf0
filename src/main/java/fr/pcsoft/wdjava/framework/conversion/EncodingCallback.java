// Receives the encoding FileUtil.readFileBytes detects at the start of a file.
package fr.pcsoft.wdjava.framework.conversion;

public interface EncodingCallback<T>
{
	void set(T valeur);
}
