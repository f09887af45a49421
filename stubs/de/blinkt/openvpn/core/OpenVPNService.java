/*
 * Stand-in for ics-openvpn's OpenVPNService (not served here): called members only.
 */
package de.blinkt.openvpn.core;

import java.util.Locale;

public class OpenVPNService {

    /** When the current tunnel connected, in milliseconds; 0 while none is up. */
    public static long connectedAt;

    /**
     * A byte count as text in powers of 1024 ("512 B", "1.5 KB"); with speed, a per-second bit
     * rate in powers of 1000 ("8.0 kbit/s").
     */
    public static String formatBytes(long bytes, boolean speed) {
        long value = speed ? bytes * 8 : bytes;
        int unit = speed ? 1000 : 1024;
        String suffix = speed ? "bit/s" : "B";
        if (value < unit) {
            return value + " " + suffix;
        }
        int exp = (int) (Math.log(value) / Math.log(unit));
        char prefix = (speed ? "kMGTPE" : "KMGTPE").charAt(exp - 1);
        return String.format(Locale.US, "%.1f %s%s", value / Math.pow(unit, exp), prefix, suffix);
    }
}
