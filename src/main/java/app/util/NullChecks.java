package app.util;

/**
 * Argument checks.
 */
public final class NullChecks {

    public NullChecks() {
    }

    /** Throws NullPointerException (with the message, if any) when value is null. */
    public static <T> T checkNotNull(T value, String message) {
        // Returns the value so the check can be used inline in an assignment.
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
