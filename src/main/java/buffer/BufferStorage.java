/*
 * An empty type that BufferPool only holds by reference.
 */
package buffer;

public final class BufferStorage {
}
