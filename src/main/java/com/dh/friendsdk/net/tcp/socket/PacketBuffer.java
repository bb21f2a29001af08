package com.dh.friendsdk.net.tcp.socket;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * A byte buffer over java.nio.ByteBuffer (big-endian) that can grow while it is written: with
 * auto-expand on, a put past the limit raises the limit, and one past the capacity moves the
 * content to a larger buffer.
 */
public final class PacketBuffer {

    private ByteBuffer buffer;

    private boolean autoExpand;

    private PacketBuffer(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * A heap buffer of the given capacity; its limit starts at the capacity.
     */
    public static PacketBuffer allocate(int capacity) {
        return new PacketBuffer(ByteBuffer.allocate(capacity));
    }

    public PacketBuffer setAutoExpand(boolean autoExpand) {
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
        int end = buffer.position() + expectedRemaining;
        if (end > buffer.capacity()) {
            ByteBuffer newBuffer = ByteBuffer.allocate(Math.max(end, buffer.capacity() * 2));
            int pos = buffer.position();
            ((Buffer) buffer).clear();
            newBuffer.put(buffer);
            ((Buffer) newBuffer).position(pos);
            buffer = newBuffer;
        }
        if (end > buffer.limit()) {
            ((Buffer) buffer).limit(end);
        }
    }

    public void setPosition(int position) {
        ((Buffer) buffer).position(position);
    }

    public int limit() {
        return buffer.limit();
    }

    public int remaining() {
        return buffer.remaining();
    }

    public void flip() {
        ((Buffer) buffer).flip();
    }

    /**
     * How far a decoder got into this buffer, i.e. its position: 0 when nothing was read, 2 when
     * only the length prefix was read and the body is still to come.
     */
    public int getType() {
        return buffer.position();
    }

    public void getBytes(byte[] dst) {
        buffer.get(dst);
    }

    public short getShort(int index) {
        return buffer.getShort(index);
    }

    public void putBytes(byte[] src) {
        putBytes(src, 0, src.length);
    }

    public void putBytes(byte[] src, int offset, int length) {
        autoExpand(length);
        buffer.put(src, offset, length);
    }

    /**
     * Puts the remaining bytes of src and moves its position to its limit.
     */
    public void putBuffer(PacketBuffer src) {
        autoExpand(src.remaining());
        buffer.put(src.buffer);
    }

    public void putShort(short value) {
        autoExpand(2);
        buffer.putShort(value);
    }
}
