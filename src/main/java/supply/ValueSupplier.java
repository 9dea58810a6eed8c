/*
 * Yields one value typed as Object, so callers must cast it.
 */
package supply;

public interface ValueSupplier {
    Object getValue();
}
