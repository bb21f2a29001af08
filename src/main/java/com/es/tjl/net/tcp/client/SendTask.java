/*
 * Writes one byte array to the client's socket on the send executor's thread, flushes it, and then
 * fires messageSent; an IOException is reported to the handler instead of being thrown.
 */
package com.es.tjl.net.tcp.client;

import com.dh.logsdk.log.Log;

import java.io.IOException;

/**
 * 写任务
 */
class SendTask implements Runnable {

    final DhTcpClient client;
    //需要发送的数据
    final byte[] data;

    SendTask(DhTcpClient client, byte[] data) {
        this.client = client;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            // The output stream is fetched once and cached on the client for later tasks; with no
            // socket and no cached stream, nothing is written and messageSent is not fired.
            if (client.outputStream == null && client.socket != null) {
                client.outputStream = client.socket.getOutputStream();
                Log.v("write ,get socket sendstrem");
            }
            // 写入流数据
            if (client.outputStream != null) {
                //send message  to server
                client.outputStream.write(data);
                //刷新缓冲区
                client.outputStream.flush();
                client.notifyMessageSent(data);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("send msg fail " + e.toString());
            if (client.ioHandler != null) {
                try {
                    client.ioHandler.exceptionCaught(client, new Throwable(e.toString()));
                } catch (Exception e2) {
                    e2.printStackTrace();
                    Log.e("ioHandler.exceptionCaught -->> " + e.toString());
                }
            }
        }
    }
}
