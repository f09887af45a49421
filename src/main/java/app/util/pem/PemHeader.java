/*
 * Holds one name/value header line of a PEM block, with value equality in which two nulls are
 * equal.
 */
package app.util.pem;

public class PemHeader
{
    public String name;
    public String value;

    public final boolean equalsNullable(String a, String b)
    {
        // Reference equality also covers both values being null.
        return a == b || (a != null && a.equals(b));
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof PemHeader))
        {
            return false;
        }

        PemHeader other = (PemHeader)o;
        if (other == this)
        {
            return true;
        }

        return equalsNullable(this.name, other.name) && equalsNullable(this.value, other.value);
    }

    @Override
    public int hashCode()
    {
        // A null field hashes as 1, so both null gives 31 * 1 + 1 = 32.
        return 31 * ((value == null) ? 1 : value.hashCode()) +
            ((name == null) ? 1 : name.hashCode());
    }
}
