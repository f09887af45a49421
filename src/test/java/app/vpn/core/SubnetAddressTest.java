/*
 * Checks that SubnetAddress normalizes an address and mask into CIDR text with ASCII digits even
 * under a locale that formats numbers with other digits.
 */
package app.vpn.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Test;

public class SubnetAddressTest {

    @Test
    public void normalizeWritesAsciiDigitsWhateverTheLocale() {
        Locale before = Locale.getDefault();
        // Arabic-Egypt with Arabic-Indic numerals, so any locale-dependent number formatting would
        // produce non-ASCII digits.
        Locale.setDefault(Locale.forLanguageTag("ar-EG-u-nu-arab"));
        try {
            SubnetAddress subnet = new SubnetAddress("10.1.2.3", "255.255.0.0");
            assertTrue(subnet.normalize());
            assertEquals("10.1.0.0/16", subnet.toString());
            assertEquals(0x0A010000L, SubnetAddress.ipToLong(subnet.address));
        } finally {
            Locale.setDefault(before);
        }
    }
}
