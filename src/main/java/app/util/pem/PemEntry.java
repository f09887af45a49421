/*
 * Marker interface with no methods; PemWriter.writeObject accepts it and casts it to PemObject.
 */
package app.util.pem;

public interface PemEntry
{
}
