/*
 * Runs the receive loop for a DhTcpClient on its own thread. Each pass reads into a 512-byte
 * array, copies the bytes into an auto-expanding IoBuffer and hands that buffer to the codec's
 * decoder, which emits messages through ObjectSink. The loop ends on end of stream, on a
 * non-timeout error, when the socket is missing or closed, or once the closed flag is set.
 */
package com.es.tjl.net.tcp.client;

import com.dh.logsdk.log.Log;
import com.es.tjl.net.tcp.buffer.IoBuffer;
import com.es.tjl.net.tcp.codec.ObjectSink;

import java.net.SocketTimeoutException;

/**
 * 读数据任务
 */
class ReadTask implements Runnable {

    final DhTcpClient client;

    ReadTask(DhTcpClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        Log.d("DhTcpClient Enter Thread,Start Listen");
        //临时数据缓冲
        byte[] buffer = new byte[512];
        while (!client.closed) {
            try {
                // Rechecking under closeLock means a close since the loop test ends the thread
                // before another blocking read.
                synchronized (client.closeLock) {
                    if (client.closed == true) {
                        return;
                    }
                }
                if (client.socket != null) {
                    if (client.socket != null && client.socket.isClosed() == false) {
                        //get read io
                        client.inputStream = client.socket.getInputStream();
                        if (client.inputStream == null) {
                            if (client.ioHandler != null) {
                                client.ioHandler.exceptionCaught(client, new Throwable("socket.getInputStream() is null"));
                            }
                            Log.e("获取数据为空，需要重新连接");
                        } else {
                            //read socket length
                            int readLen = client.inputStream.read(buffer, client.readOffset, buffer.length - client.readOffset);
                            if (readLen != -1) {
                                //have CodecFactory
                                if (client.protocolCodecFactory != null) {
                                    IoBuffer buf = IoBuffer.allocate(readLen);
                                    buf.setAutoExpand(true);
                                    buf.put(buffer, 0, readLen);
                                    // Flipping makes the written bytes readable, e.g. 100 bytes
                                    // read give position 0 and limit 100 for the decoder.
                                    buf.flip();
                                    //decode
                                    if (client.protocolCodecFactory.getDecoder(client).decode(client, buf, ObjectSink.getInstance(client)) == true) {
                                        client.readOffset = 0;
                                    }
                                }
                                // Without a codec factory the bytes are read and dropped.
                                continue;
                            } else {
                                Log.e("read msg over ,push server will restart");
                                // -1 means the peer closed its side, so the client is closed and
                                // the thread leaves through the return below.
                                client.close();
                            }//end if
                        }//end if
                    }//end if
                }//end if
            } catch (SocketTimeoutException e) {
                Log.e("read socket data err : " + e.toString());
                // The five-minute socket timeout is not treated as an error; the loop reads again.
                continue;
            } catch (Exception e) {
                Log.e("read socket data err : " + e.toString());
                // Skipped once close has set the flag, so errors caused by that shutdown are not
                // reported.
                if (!client.closed) {
                    try {
                        if (client.ioHandler != null) {
                            client.ioHandler.exceptionCaught(client, e);
                        }
                        client.close();
                    } catch (Exception closeErr) {
                        Log.e("close socket err : " + closeErr.toString());
                    }
                }
            }//end try
            // Reached after end of stream, after a non-timeout error, or when the socket is null
            // or closed; the thread then ends.
            return;
        }// end while
        Log.d("readStreamthread over");

    }
}
