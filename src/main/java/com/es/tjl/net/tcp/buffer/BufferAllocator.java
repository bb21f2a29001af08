/*
 * Creates heap or direct IoBuffers and ByteBuffers, wraps existing NIO buffers, and offers a clear
 * operation.
 */
package com.es.tjl.net.tcp.buffer;

import java.nio.ByteBuffer;

public interface BufferAllocator{
    IoBuffer allocate(int capacity,boolean direct);

    IoBuffer wrap(ByteBuffer nioBuffer);

    void clear();

    ByteBuffer allocateByteBuffer(int capacity,boolean direct);
}
