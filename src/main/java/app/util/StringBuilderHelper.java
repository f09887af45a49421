package app.util;

/**
 * Starts a StringBuilder with a first piece, for messages built up with append.
 */
public class StringBuilderHelper {

    public static StringBuilder create(String start) {
        // A null start throws NullPointerException, as StringBuilder(String) does.
        return new StringBuilder(start);
    }
}
