// Input stream that detects the byte-order mark at its start, then reads the content after the mark.
package fr.pcsoft.wdjava.framework.conversion;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.Arrays;

class EncodingReader extends PushbackInputStream
{
	private CharsetInfo encoding;

	EncodingReader(InputStream in)
	{
		super(in, Math.max(1, CharsetInfo.getMaxLength()));
	}

	void detect() throws IOException
	{
		byte[] debut = new byte[Math.max(1, CharsetInfo.getMaxLength())];
		int n = Math.max(read(debut, 0, debut.length), 0);
		encoding = FileUtil.detectEncoding(Arrays.copyOf(debut, n));
		int marque = encoding == null ? 0 : Math.min(encoding.length(), n);
		unread(debut, marque, n - marque);
	}

	CharsetInfo getEncoding()
	{
		return encoding;
	}
}
