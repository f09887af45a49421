/*
 * Carries the type label, header list and raw content that PemWriter turns into a PEM block. New
 * objects start with an empty, unmodifiable header list.
 */
package app.util.pem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PemObject implements PemEntry
{
    public final static List<PemHeader> EMPTY_LIST = Collections.unmodifiableList(new ArrayList<PemHeader>());

    public String type;
    public List<PemHeader> headers;
    public byte[] content;

    public PemObject(String type, byte[] content)
    {
        this.type = type;
        // The header list cannot be added to, so writeObject skips the header section for these
        // objects.
        this.headers = Collections.unmodifiableList(EMPTY_LIST);
        this.content = content;
    }

    public PemObject self()
    {
        return this;
    }
}
