/*
 * Creates heap or direct ByteBuffers and wraps each in an NioBuffer, an IoBuffer that holds the
 * ByteBuffer and forwards array queries to it. allocate chains allocateByteBuffer into wrap.
 * duplicate, slice and asReadOnly return new wrappers over the matching ByteBuffer views, each
 * built from its parent wrapper. clear and free do nothing, so buffers are never pooled or
 * released here.
 */
package com.es.tjl.net.tcp.buffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DefaultBufferAllocator implements BufferAllocator {

    @Override
    public IoBuffer allocate(final int capacity, final boolean direct) {
        return this.wrap(this.allocateByteBuffer(capacity, direct));
    }

    @Override
    public ByteBuffer allocateByteBuffer(final int capacity,
            final boolean direct) {
        // With direct true the buffer comes from ByteBuffer.allocateDirect, which has no
        // accessible array, so the wrapper's hasArray is false and array() throws.
        return direct ? ByteBuffer.allocateDirect(capacity) : ByteBuffer
                .allocate(capacity);
    }

    @Override
    public IoBuffer wrap(final ByteBuffer buffer) {
        return new NioBuffer(buffer);
    }

    @Override
    public void clear() {

    }

    private class NioBuffer extends AbstractIoBuffer {
        private ByteBuffer buffer;

        protected NioBuffer(final ByteBuffer buf) {
            super(DefaultBufferAllocator.this, buf.capacity());
            this.buffer = buf;
            // order() changes the passed buffer itself, so wrap also switches a caller's own
            // buffer to big-endian.
            buf.order(ByteOrder.BIG_ENDIAN);
        }

        protected NioBuffer(final NioBuffer parent, final ByteBuffer bb) {
            super(parent);
            this.buffer = bb;
        }

        @Override
        public ByteBuffer getBuffer() {
            return this.buffer;
        }

        @Override
        protected void setBuffer(final ByteBuffer byteBuffer) {
            this.buffer = byteBuffer;
        }

        @Override
        protected IoBuffer duplicate() {
            return new NioBuffer(this, this.buffer.duplicate());
        }

        @Override
        protected IoBuffer slice() {
            return new NioBuffer(this, this.buffer.slice());
        }

        @Override
        protected IoBuffer asReadOnly() {
            return new NioBuffer(this, this.buffer.asReadOnlyBuffer());
        }

        @Override
        public byte[] array() {
            return this.buffer.array();
        }

        @Override
        public int arrayOffset() {
            return this.buffer.arrayOffset();
        }

        @Override
        public boolean hasArray() {
            return this.buffer.hasArray();
        }

        @Override
        public void free() {
            // NOP
        }

    }

}
