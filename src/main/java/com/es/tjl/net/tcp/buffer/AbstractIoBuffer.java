package com.es.tjl.net.tcp.buffer;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Implements {@link IoBuffer} over the NIO buffer a subclass holds; the allocator supplies the
 * larger buffer when it expands.
 */
public abstract class AbstractIoBuffer extends IoBuffer {

    private final BufferAllocator allocator;

    private boolean autoExpand;

    protected AbstractIoBuffer(BufferAllocator allocator, int initialCapacity) {
        this.allocator = allocator;
    }

    /**
     * For views that share the parent's content.
     */
    protected AbstractIoBuffer(AbstractIoBuffer parent) {
        this.allocator = parent.allocator;
    }

    protected abstract void setBuffer(ByteBuffer byteBuffer);

    protected abstract IoBuffer duplicate();

    protected abstract IoBuffer slice();

    protected abstract IoBuffer asReadOnly();

    public abstract int arrayOffset();

    public abstract boolean hasArray();

    public abstract void free();

    @Override
    public IoBuffer setAutoExpand(boolean autoExpand) {
        this.autoExpand = autoExpand;
        return this;
    }

    /**
     * Makes room for expectedRemaining more bytes from the position when auto-expand is on.
     */
    private void autoExpand(int expectedRemaining) {
        if (!autoExpand) {
            return;
        }
        ByteBuffer buf = getBuffer();
        int end = buf.position() + expectedRemaining;
        if (end > buf.capacity()) {
            ByteBuffer newBuf = allocator.allocateByteBuffer(Math.max(end, buf.capacity() * 2), buf.isDirect());
            newBuf.order(buf.order());
            int pos = buf.position();
            ((Buffer) buf).clear();
            newBuf.put(buf);
            ((Buffer) newBuf).position(pos);
            setBuffer(newBuf);
            buf = newBuf;
        }
        if (end > buf.limit()) {
            ((Buffer) buf).limit(end);
        }
    }

    @Override
    public int position() {
        return getBuffer().position();
    }

    @Override
    public IoBuffer position(int newPosition) {
        ((Buffer) getBuffer()).position(newPosition);
        return this;
    }

    @Override
    public int limit() {
        return getBuffer().limit();
    }

    @Override
    public int remaining() {
        return getBuffer().remaining();
    }

    public boolean hasRemaining() {
        return getBuffer().hasRemaining();
    }

    @Override
    public IoBuffer flip() {
        ((Buffer) getBuffer()).flip();
        return this;
    }

    public IoBuffer mark() {
        ((Buffer) getBuffer()).mark();
        return this;
    }

    public IoBuffer reset() {
        ((Buffer) getBuffer()).reset();
        return this;
    }

    public IoBuffer skip(int size) {
        autoExpand(size);
        return position(position() + size);
    }

    @Override
    public int status() {
        return position();
    }

    @Override
    public byte get() {
        return getBuffer().get();
    }

    @Override
    public IoBuffer get(byte[] dst) {
        getBuffer().get(dst);
        return this;
    }

    public IoBuffer get(byte[] dst, int offset, int length) {
        getBuffer().get(dst, offset, length);
        return this;
    }

    @Override
    public short getShort(int index) {
        return getBuffer().getShort(index);
    }

    public IoBuffer put(byte b) {
        autoExpand(1);
        getBuffer().put(b);
        return this;
    }

    @Override
    public IoBuffer put(byte[] src) {
        return put(src, 0, src.length);
    }

    @Override
    public IoBuffer put(byte[] src, int offset, int length) {
        autoExpand(length);
        getBuffer().put(src, offset, length);
        return this;
    }

    @Override
    public IoBuffer put(IoBuffer src) {
        autoExpand(src.remaining());
        getBuffer().put(src.getBuffer());
        return this;
    }

    @Override
    public IoBuffer putShort(short value) {
        autoExpand(2);
        getBuffer().putShort(value);
        return this;
    }

    @Override
    public IoBuffer putInt(int value) {
        autoExpand(4);
        getBuffer().putInt(value);
        return this;
    }
}
