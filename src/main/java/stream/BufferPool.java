/*
 * Pairs a storage object with a size; the constructor checks neither.
 */
package stream;

import buffer.BufferStorage;

public final class BufferPool {
    public final BufferStorage storage;
    public final int size;

    public BufferPool(BufferStorage storage, int size) {
        this.storage = storage;
        this.size = size;
    }
}
