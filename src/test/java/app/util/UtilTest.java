/*
 * Checks that toHexString writes two zero-padded lowercase hex digits per byte for 32-, 3- and
 * 40-byte inputs.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilTest {

    @Test
    public void hexStringHasTwoDigitsPerByteForAnyLength() {
        assertEquals(64, Util.toHexString(new byte[32]).length());
        // 0 gives "00", -1 gives "ff" and 16 gives "10".
        assertEquals("00ff10", Util.toHexString(new byte[]{0, -1, 16}));
        assertEquals(80, Util.toHexString(new byte[40]).length());
    }
}
