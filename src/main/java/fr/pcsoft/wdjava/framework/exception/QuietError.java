/*
 * An Error whose message and printed line come from a static string table. Only the PrintStream
 * overload of printStackTrace writes anything, a single line, while the no-argument and
 * PrintWriter overloads print nothing, so no stack trace reaches those outputs.
 */
package fr.pcsoft.wdjava.framework.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

public class QuietError extends Error {
	private static final String strings[] = {
		decode( prepare( "" )),
		decode( prepare( "" ))
	};

	public String getMessage() {
		return strings[0];
	}

	public void printStackTrace() {
	}

	public void printStackTrace(PrintStream s) {
		s.println(strings[1]);
	}

	public void printStackTrace(PrintWriter s) {
	}

	private static String decode(char[] cStr)
	{
		int len = cStr.length;
		for(int i=0;len>i; ++i) {
			int c;
			switch( i%5) {
				case 0: c = 0x58; break;
				case 1: c = 0x6a; break;
				case 2: c = 0x3c; break;
				case 3: c = 0x58; break;
				default:c = 0x71; break;
			}
			cStr[i] = (char)(cStr[i] ^ c);
		}
		return (new String(cStr)).intern();
	}

	private static char[] prepare(String s)
	{
		char result[] = s.toCharArray();
		if( result.length == 1) {
			result[0] = (char)(0x71 ^ result[0]);
		}
		return result;
	}

}
