/*
 * Encodes a whole byte array to Base64 bytes with one shared encoder, collecting output in a
 * buffer sized to the exact result.
 */
package app.util.base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Base64Util
{
	public static final Base64Encoder encoder = new Base64Encoder();

	static public byte[] encode(byte[] data)
	{
		// For 4 input bytes, (6 / 3) * 4 = 8 output bytes.
		int len = ((data.length + 2) / 3) * 4;
		ByteArrayOutputStream bOut = new ByteArrayOutputStream(len);

		try
		{
			encoder.encode(data, 0, data.length, bOut);
		}
		catch (IOException e)
		{
			// The IOException is rethrown unchecked so callers need no throws clause.
			throw new RuntimeException("exception encoding base64 string: " + e);
		}

		return bOut.toByteArray();
	}

}
