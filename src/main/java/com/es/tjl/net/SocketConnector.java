/*
 * Sends requests over short-lived TCP sockets on a single background thread and reports each
 * outcome through callbacks posted to a Handler. Callers get the singleton, call
 * startBackgroundThread, then queue work with sendRequest. Each request becomes a command on a
 * blocking queue, and the worker thread takes these commands one at a time, in order. A stop
 * command placed on the same queue ends the loop after the commands ahead of it. Each reply is
 * read into the caller's buffer and checked against its two-byte length prefix, and then onSuccess
 * or onFailure is posted.
 */
package com.es.tjl.net;

import android.os.Handler;

import com.dh.logsdk.log.Log;
import com.es.app.Config2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;

public class SocketConnector {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static SocketConnector instance = null;
    private ConnectThread workerThread;
    /**
     * The no-argument Handler is bound to the Looper of the thread that first calls getInstance,
     * so every posted callback runs on that thread. That thread must therefore have a Looper.
     */
    private Handler handler = new Handler();
    /**
     * Shared by this connector and its worker thread. Requests and the stop command both pass
     * through it in first-in, first-out order.
     */
    private LinkedBlockingQueue<ConnectCommand> requestQueue = new LinkedBlockingQueue<ConnectCommand>();

    private SocketConnector() {
    }

    public static SocketConnector getInstance() {
        if (instance == null)
            instance = new SocketConnector();
        return instance;
    }

    public void startBackgroundThread() {
        // Only the first call starts a thread. workerThread is never set back to null, so after
        // stopBackgroundThread a later call does not start a new thread.
        if (workerThread == null) {
        	Log.v("-----startBackgroundThread-----");
            workerThread = new ConnectThread(requestQueue, this);
            workerThread.start();
        }
    }

    public void stopBackgroundThread() {
        if (workerThread != null) {
        	Log.v("-----stopBackgroundThread-----");
            // Queues a stop command instead of interrupting the thread, so requests already in the
            // queue still run before the thread exits.
            workerThread.shutdown();
        }
    }

    private static class ConnectThread extends Thread {
        LinkedBlockingQueue<ConnectCommand> requestQueue;
        SocketConnector connector;

        public ConnectThread(LinkedBlockingQueue<ConnectCommand> requestQueue,
                SocketConnector connector) {
            super();
            this.requestQueue = requestQueue;
            this.connector = connector;
        }

        public void shutdown() {
            try {
                requestQueue.put(new StopCommand());
            } catch (InterruptedException ex) {
                Log.v("Connector", "ConnectThread.shutdown() interrupted!");
            }
        }

        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            while (true) {
                try {
                    // Blocks until a command arrives. An interrupt is logged, and the loop goes
                    // back to waiting.
                    ConnectCommand request = requestQueue.take();
                    // The stop command is recognized by its type and ends the loop without being
                    // executed.
                    if (request instanceof StopCommand) {
                        break;
                    }
                    request.execute(connector);
                } catch (InterruptedException ex) {
                    Log.v("Connector", "background ConnectThread interrupted!");
                }
            }
        }
    }

    /**
     * startBackgroundThread must have run first, because the request is put straight onto
     * workerThread's queue. The reply is written into the caller's responseBuffer in place, and
     * the callbacks receive nothing, so the caller must keep its own reference to that buffer.
     */
    public void sendRequest(String host, int port, byte[] requestBuffer, byte[] responseBuffer,
            Runnable onSuccess, Runnable onFailure) {
        if (Config2.enableLogging) {
            Log.v("ip------------>" + host);
            Log.v("port------------>" + port);
        }
        SocketRequest request = new SocketRequest(host, port, requestBuffer, responseBuffer,
                onSuccess, onFailure);
        try {
            // Throws NullPointerException if startBackgroundThread was never called.
            workerThread.requestQueue.put(request);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Unit of work taken from the queue and run on the worker thread. It receives the owning
     * connector, whose handler it uses to report back.
     */
    private interface ConnectCommand {
        void execute(SocketConnector connector);

        void abort(SocketConnector connector);
    }

    private static class SocketRequest implements ConnectCommand {

        private String host = null;
        private int port;
        private byte[] requestBytes;
        private byte[] responseBuffer;
        public Runnable onSuccess;
        public Runnable onFailure;

        public SocketRequest(String host, int port, byte[] requestBytes, byte[] responseBuffer,
                Runnable onSuccess, Runnable onFailure) {
            super();
            this.host = host;
            this.port = port;
            this.requestBytes = requestBytes;
            this.responseBuffer = responseBuffer;
            this.onSuccess = onSuccess;
            this.onFailure = onFailure;
        }

        public void execute(SocketConnector connector) {
            Socket socket = new Socket();
            try {
                // Each read blocks for at most 30 s and connecting waits at most 5 s. A timeout
                // surfaces as an IOException and ends in onFailure.
                socket.setSoTimeout(30000);
                socket.connect(new InetSocketAddress(this.host, this.port), 5000);
                InputStream ins = socket.getInputStream();
                OutputStream outs = socket.getOutputStream();
                outs.write(requestBytes);
                outs.flush();
                // Reads until the length prefix is satisfied, the stream ends or responseBuffer
                // is full. The whole reply must fit in responseBuffer for the length check to pass.
                int num = ins.read(this.responseBuffer);
                // Example: the bytes 0x00 0x0A announce 10 payload bytes, so reading continues
                // until num reaches 12. The prefix is read as a signed short, so a value above
                // 0x7FFF makes the bound negative and the loop stops at once.
                while (num >= 0 && num < this.responseBuffer.length && (num < 2
                        || num < 2 + (short) (((responseBuffer[0] & 0xff) << 8) | (responseBuffer[1] & 0xff)))) {
                    int more = ins.read(this.responseBuffer, num, this.responseBuffer.length - num);
                    if (more < 0) {
                        break;
                    }
                    num += more;
                }
                if (Config2.enableLogging) {
                    Log.v("Connector---read--bytes--length------->", num + "");
                }
                // num is negative only when the very first read hit end of stream before any byte
                // arrived.
                if (num < 0) {
                    connector.handler.post(onFailure);
                    return;
                } else {
                    // the first two bytes hold the length of the rest of the packet
                    ByteBuffer dataBuffer = ByteBuffer.allocate(responseBuffer.length);
                    dataBuffer.put(responseBuffer);
                    dataBuffer.position(0);
                    // ByteBuffer reads big-endian by default, which matches the decoding in the
                    // loop. The prefix is taken from a copy, so responseBuffer itself is not
                    // changed.
                    short lengthShouldBe = dataBuffer.getShort();
                    if (Config2.enableLogging) {
                        Log.v("Connector-----lengthShouldBe------->", (2 + lengthShouldBe) + "");
                    }
                    // Success needs an exact match. With a prefix of 10, a 12-byte read succeeds.
                    // An 11-byte read that ended early fails, and so does a full buffer shorter
                    // than 12 bytes.
                    if ((2 + lengthShouldBe) != num) {
                        connector.handler.post(onFailure);
                        return;
                    } else {
                        connector.handler.post(onSuccess);
                        return;
                    }
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            } finally {
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException ioe) {
                        connector.handler.post(onFailure);
                    }
                }
            }
            // Reached only after an IOException, once finally has closed the socket. The early
            // returns above skip this line.
            connector.handler.post(onFailure);
        }

        public void abort(SocketConnector connector) {
        }
    }

    /**
     * Sentinel that the worker loop checks by type. Its execute is not called from the loop.
     */
    private static class StopCommand implements ConnectCommand {

        public void execute(SocketConnector connector) {
        }

        public void abort(SocketConnector connector) {
        }
    }

}
