/*
 * Encodes a byte range as standard Base64 with '=' padding and writes it to an OutputStream. The
 * constructor fills a 128-entry reverse table from the alphabet; encode reads only encodingTable.
 * Each full 3-byte group becomes four 6-bit characters, and a one- or two-byte remainder is padded
 * to four characters.
 */
package app.util.base64;

import java.io.IOException;
import java.io.OutputStream;

public class Base64Encoder
{
    public final byte[] encodingTable =
    {
        (byte)'A', (byte)'B', (byte)'C', (byte)'D', (byte)'E', (byte)'F', (byte)'G', (byte)'H',
        (byte)'I', (byte)'J', (byte)'K', (byte)'L', (byte)'M', (byte)'N', (byte)'O', (byte)'P',
        (byte)'Q', (byte)'R', (byte)'S', (byte)'T', (byte)'U', (byte)'V', (byte)'W', (byte)'X',
        (byte)'Y', (byte)'Z',
        (byte)'a', (byte)'b', (byte)'c', (byte)'d', (byte)'e', (byte)'f', (byte)'g', (byte)'h',
        (byte)'i', (byte)'j', (byte)'k', (byte)'l', (byte)'m', (byte)'n', (byte)'o', (byte)'p',
        (byte)'q', (byte)'r', (byte)'s', (byte)'t', (byte)'u', (byte)'v', (byte)'w', (byte)'x',
        (byte)'y', (byte)'z',
        (byte)'0', (byte)'1', (byte)'2', (byte)'3', (byte)'4', (byte)'5', (byte)'6', (byte)'7',
        (byte)'8', (byte)'9',
        (byte)'+', (byte)'/'
    };

    public byte padding = (byte)'=';

    /*
     * set up the decoding table.
     */
    public final byte[] decodingTable = new byte[128];

    public Base64Encoder()
    {
        for (int i = 0; i < encodingTable.length; i++)
        {
            // Every alphabet character code is below 128, so the index is in range; all other
            // entries stay 0.
            decodingTable[encodingTable[i]] = (byte)i;
        }
    }

    /**
     * encode the input data, writing the base 64 encoded bytes to the output stream.
     *
     * @return the number of bytes written.
     */
    public int encode(
         byte[]  data,
         int     off,
         int     length,
         OutputStream out)
         throws IOException
    {
        int     b1, b2, b3;
        int     outLen = 0;

        int     end = off + length;
        int     fragment = length % 3;
        // For example, length 7 gives fragment 1 and end = off + 6, so the loop handles two
        // groups.
        end -= fragment;
        for (int i = off; i < end; i += 3)
        {
            b1 = data[i] & 0xff;
            b2 = data[i+1] & 0xff;
            b3 = data[i+2] & 0xff;

            // For 'M','a','n' (77, 97, 110), the four indices are 19, 22, 5 and 46, producing
            // "TWFu".
            out.write(encodingTable[(b1 >>> 2) & 0x3f]);
            out.write(encodingTable[((b1 << 4) | (b2 >>> 4)) & 0x3f]);
            out.write(encodingTable[((b2 << 2) | (b3 >>> 6)) & 0x3f]);
            out.write(encodingTable[b3 & 0x3f]);
        }

        /*
         * process the tail end.
         */
        outLen += (length / 3) * 4;

        if (fragment != 0)
        {
            b1 = data[end] & 0xff;

            // One byte supplies 8 bits, enough for two characters with zero low bits, so 'M'
            // encodes as "TQ==". Two bytes fill three characters and one '='.
            if (fragment == 1)
            {
                out.write(encodingTable[(b1 >>> 2) & 0x3f]);
                out.write(encodingTable[(b1 << 4) & 0x3f]);
                out.write(padding);
                out.write(padding);
            }
            else
            {
                b2 = data[end + 1] & 0xff;

                out.write(encodingTable[(b1 >>> 2) & 0x3f]);
                out.write(encodingTable[((b1 << 4) | (b2 >>> 4)) & 0x3f]);
                out.write(encodingTable[(b2 << 2) & 0x3f]);
                out.write(padding);
            }
            outLen += 4;
        }

        // The returned count equals 4 * ceil(length / 3).
        return outLen;
    }
}
