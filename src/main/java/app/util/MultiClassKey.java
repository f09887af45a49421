package app.util;

/**
 * A class that holds two classes, allowing users to generate hashcodes, etc based on the classes
 * collectively.
 */
public class MultiClassKey {
    /**
     * Both fields must be set before equals or hashCode is called. The no-argument constructor
     * leaves them null, and the fields may be set later so one key can be refilled.
     */
    public Class<?> first;
    public Class<?> second;

    /**
     * Creates a key with no classes set.
     */
    public MultiClassKey() {
    }

    public MultiClassKey(Class<?> first, Class<?> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return "MultiClassKey{"
                + "first=" + first
                + ", second=" + second
                + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires an exact class match, so an instance of a subclass never equals a
        // MultiClassKey.
        if (o == null || MultiClassKey.class != o.getClass()) {
            return false;
        }

        MultiClassKey that = (MultiClassKey) o;

        return first.equals(that.first) && second.equals(that.second);
    }

    @Override
    public int hashCode() {
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        return result;
    }
}
