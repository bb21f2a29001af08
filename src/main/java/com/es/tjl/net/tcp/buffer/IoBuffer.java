package com.es.tjl.net.tcp.buffer;

import java.nio.ByteBuffer;

/**
 * A byte buffer over java.nio.ByteBuffer that can grow while it is written (see
 * {@link #setAutoExpand(boolean)}). Multi-byte values are big-endian.
 */
public abstract class IoBuffer {

    private static final BufferAllocator allocator = new DefaultBufferAllocator();

    /**
     * A heap buffer of the given capacity; its limit starts at the capacity.
     */
    public static IoBuffer allocate(int capacity) {
        return allocator.allocate(capacity, false);
    }

    /**
     * The NIO buffer that holds the bytes. It is replaced when the buffer expands.
     */
    public abstract ByteBuffer getBuffer();

    /**
     * With auto-expand on, a put past the limit raises the limit, and one past the capacity moves
     * the content to a larger buffer.
     */
    public abstract IoBuffer setAutoExpand(boolean autoExpand);

    public abstract byte[] array();

    public abstract int position();

    public abstract IoBuffer position(int newPosition);

    public abstract int limit();

    public abstract int remaining();

    public abstract IoBuffer flip();

    /**
     * How far a decoder got into this buffer, i.e. its position: 0 when nothing was read, 2 when
     * only the length prefix was read and the body is still to come.
     */
    public abstract int status();

    public abstract byte get();

    public abstract IoBuffer get(byte[] dst);

    public abstract short getShort(int index);

    public abstract IoBuffer put(byte[] src);

    public abstract IoBuffer put(byte[] src, int offset, int length);

    /**
     * Puts the remaining bytes of src and moves its position to its limit.
     */
    public abstract IoBuffer put(IoBuffer src);

    public abstract IoBuffer putShort(short value);

    public abstract IoBuffer putInt(int value);
}
