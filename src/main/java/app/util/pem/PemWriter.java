/*
 * Writes a PemObject as a BEGIN line, then any "name: value" headers followed by a blank line,
 * then the Base64 content in lines of at most 64 characters, then an END line.
 */
package app.util.pem;

import app.util.base64.Base64Util;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;

public class PemWriter
    extends BufferedWriter
{
    private static final int LINE_LENGTH = 64;
    public char[] buf = new char[LINE_LENGTH];

    public PemWriter(Writer out)
    {
        super(out);

        String nl = System.getProperty("line.separator");
        if (nl != null)
            nl.length();
    }

    public void writeObject(PemEntry pem)
        throws IOException
    {
        // Any other PemEntry implementation throws ClassCastException here.
        PemObject obj = (PemObject)pem;
        obj.self();
        write("-----BEGIN " + obj.type + "-----");
        newLine();

        if (!obj.headers.isEmpty())
        {
            for (Iterator it = obj.headers.iterator(); it.hasNext();)
            {
                PemHeader hdr = (PemHeader)it.next();
                write(hdr.name);
                write(": ");
                write(hdr.value);
                newLine();
            }

            newLine();
        }

        byte[] data = Base64Util.encode(obj.content);

        // For example, 100 encoded bytes produce one line of 64 characters and one of 36.
        for (int i = 0; i < data.length; i += buf.length)
        {
            int index = 0;

            while (index != buf.length)
            {
                if ((i + index) >= data.length)
                {
                    break;
                }
                // Base64 output is ASCII, so each byte maps directly to a char.
                buf[index] = (char)data[i + index];
                index++;
            }

            // Only the filled part is written, so characters left from the previous line are not
            // repeated.
            write(buf, 0, index);
            newLine();
        }

        write("-----END " + obj.type + "-----");
        newLine();
    }
}
