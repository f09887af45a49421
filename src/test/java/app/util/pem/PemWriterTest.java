/*
 * Checks that PemWriter frames a PEM body with BEGIN and END lines and splits its Base64 into
 * 64-character lines, each ended by the system line separator.
 */
package app.util.pem;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.StringWriter;

import org.junit.Test;

public class PemWriterTest {

    @Test
    public void writesBase64BodyInSixtyFourCharacterLines() throws IOException {
        byte[] content = new byte[60];
        // Bytes 0 to 59 encode to 80 Base64 characters with no padding, one full 64-character line
        // and a 16-character remainder.
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) i;
        }
        StringWriter out = new StringWriter();
        PemWriter writer = new PemWriter(out);
        writer.writeObject(new PemObject("CERTIFICATE", content));
        writer.flush();
        String nl = System.getProperty("line.separator");
        assertEquals("-----BEGIN CERTIFICATE-----" + nl
                + "AAECAwQFBgcICQoLDA0ODxAREhMUFRYXGBkaGxwdHh8gISIjJCUmJygpKissLS4v" + nl
                + "MDEyMzQ1Njc4OTo7" + nl
                + "-----END CERTIFICATE-----" + nl, out.toString());
    }
}
