// Separators of the text form of item values, key ranges and lists.
package fr.pcsoft.wdjava.framework.hyperfile;

public interface HFStorable
{
	char LIST_PREFIX = '\u0001';
	char LIST_SEPARATOR = '\u0002';
	char VALUE_SEPARATOR = '\u0003';
	char FIELD_SEPARATOR = '\u0004';
	char PARAMETER_START = '\u0005';
	char PARAMETER_SEPARATOR = '\u0006';
	char SERIES_SEPARATOR = '\u0007';
	char MIN_VALUE_MARKER = '\u000E';
	char MAX_VALUE_MARKER = '\u000F';
	char TRAILING_MARK = '\u0010';
	char TRAILING_MARK_ALT = '\u0011';
}
