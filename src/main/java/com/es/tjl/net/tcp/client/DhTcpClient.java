/*
 * Manages one blocking TCP connection. connect opens the socket, fires IoHandler and callback
 * events, and then starts a daemon ReadTask that decodes incoming bytes and calls
 * notifyMessageReceived. Outgoing data goes either through send, which encodes with the
 * CodecFactory into a ByteSink, or straight to writeRaw, which queues a SendTask on a
 * single-thread executor so writes leave in the order they were submitted. ReadTask and SendTask
 * share the package-visible socket, streams, closed flag and closeLock with this class. The
 * handler and codec factory must be set before connect for events and decoding to take place.
 */
package com.es.tjl.net.tcp.client;

import com.dh.logsdk.log.Log;
import com.es.app.callback.EmptyTcpCallback;
import com.es.tjl.net.tcp.codec.ByteSink;
import com.es.tjl.net.tcp.codec.CodecFactory;
import com.es.tjl.net.tcp.handler.IoHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * tcp client
 */
public class DhTcpClient {

    private static final String TAG = "Dh_TcpClient";
    //用于缓存会话相关数据
    private Map<String, Object> attributes = new HashMap<>();
    //协议编码过滤器 ,用于数据的封装和解析
    CodecFactory protocolCodecFactory;
    //数据处理器
    IoHandler ioHandler;
    private String host;
    private int port;
    //socket
    Socket socket = null;
    //输入流
    InputStream inputStream;
    //输出流
    OutputStream outputStream;
    //读数据线程
    private Thread readThread = null;
    //写数据线程,按顺序发送
    private final ExecutorService sendExecutor = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    //close flag
    Boolean closed = false;
    final Object closeLock = new Object();
    /**
     * Start index within ReadTask's 512-byte read array; ReadTask resets it to 0 after a decode
     * returns true.
     */
    int readOffset = 0;

    public DhTcpClient(String host, int port) {
        this.host = host;
        this.port = port;
        Log.d("init dh tcp client");
        if (ioHandler != null) {
            try {
                ioHandler.sessionCreated(this);
            } catch (Exception e) {
                Log.e("ioHandler.tcpClientCreated -->> " + e.toString());
            }
        }
    }

    /**
     * 连接socket
     */
    public void connect(EmptyTcpCallback connectCallBack) {
        try {
            Log.v("try to connect tcp server ip:" + host + "  port:" + port);
            socket = new Socket();
            InetAddress request = InetAddress.getByName(host);
            SocketAddress address = new InetSocketAddress(request, port);
            // Blocks for at most 10 seconds; a timeout arrives as an IOException and takes the
            // failure path below.
            socket.connect(address, 10000);
            if (ioHandler != null) {
                ioHandler.sessionOpened(this);
            }
            // These options are applied only after sessionOpened has fired. They include a
            // five-minute read timeout, which ReadTask answers by reading again.
            socket.setKeepAlive(true);
            socket.setTcpNoDelay(true);
            //超时时间
            socket.setSoTimeout(1000 * 60 * 5);
            // Linger enabled with zero time makes close reset the connection and discard unsent
            // data instead of shutting down gracefully.
            socket.setSoLinger(true, 0);
            // Success or failure is chosen from isConnected after the options are set, for the
            // handler and then for the callback.
            if (ioHandler != null && isConnected()) {
                ioHandler.clientConnectSuccess(this);
            } else {
                if (ioHandler != null) {
                    ioHandler.clientConnectFailure(this);
                }
            }
            if (connectCallBack != null && isConnected()) {
                connectCallBack.onSuccess(this);
            } else {
                if (connectCallBack != null) {
                    connectCallBack.onFailure(-1, "tcp connect fail");
                }
            }
            // Runs after the callbacks, so they see the connection before any incoming message is
            // delivered.
            startReadThread();

        } catch (UnknownHostException | SocketException e1) {
            e1.printStackTrace();
            // Each catch path closes the socket and reports clientConnectFailure before the
            // callback's onFailure with code -1.
            notifyDisconnected();
            if (connectCallBack != null) {
                connectCallBack.onFailure(-1, e1.toString());
            }

        } catch (IOException e) {
            notifyDisconnected();
            if (connectCallBack != null) {
                connectCallBack.onFailure(-1, e.toString());
            }
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
            notifyDisconnected();
            if (connectCallBack != null) {
                connectCallBack.onFailure(-1, e2.toString());
            }

        }
    }

    /**
     * Errors from either step are logged rather than rethrown, so the caller's callback still runs
     * afterwards.
     */
    private void notifyDisconnected() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (Exception e) {
            Log.e(e.getMessage());
        }
        try {
            if (ioHandler != null) {
                ioHandler.clientConnectFailure(this);
            }

        } catch (Exception e) {
            Log.e(e.getMessage());
        }
    }

    /**
     * 获取socket
     */
    public Socket getSocket() {
        // Returns null when there is no socket or it never connected; a socket that connected and
        // was later closed is still returned.
        if (socket != null && socket.isConnected()) {
            return socket;
        } else {
            return null;
        }
    }

    /**
     * close socket,don't close use socket.close();
     */
    public void close() {
        try {
            // Setting the flag under closeLock first lets ReadTask see the close, so it skips
            // reporting the socket error this shutdown causes.
            synchronized (closeLock) {
                closed = true;
            }
            if (socket != null) {
                try {
                    //shutdown output io
                    socket.shutdownOutput();
                    //shutdown input io
                    socket.shutdownInput();
                } finally {
                    // The socket is closed in finally, so this runs even if a shutdown call
                    // throws.
                    socket.close();
                }
                // A repeat call to close skips the socket steps but fires sessionClosed again.
                socket = null;
            }
        } catch (Exception e) {
            //must set socket = null;
            socket = null;
            e.printStackTrace();
        }
        //free  read thread
        readThread = null;
        // If sessionClosed throws, the error is passed to exceptionCaught, and a failure there is
        // only logged.
        if (ioHandler != null) {
            try {
                ioHandler.sessionClosed(this);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("ioHandler.tcpClientClosed -->> " + e.toString());
                try {
                    ioHandler.exceptionCaught(this, new Throwable("ioHandler.tcpClientClosed -->> " + e.toString()));
                } catch (Exception e2) {
                    e2.printStackTrace();
                    Log.e("ioHandler.exceptionCaught -->> " + e2.toString());
                }
            }
        }
    }

    /**
     * 不能使用isConnected判断连接状态，因为断开网络后isConnected返回值一直为true
     */
    public boolean isConnected() {
        boolean connect = false;
        // All three checks are needed: isConnected stays true after a connected socket is closed,
        // so isClosed must be tested as well.
        if (socket != null && socket.isConnected() && !socket.isClosed()) {
            connect = true;
        }
        return connect;
    }

    /**
     * 写入流数据  异步发送
     */
    public boolean writeRaw(final byte[] data) {
        boolean result = true;
        // True means only that the data was queued; write errors are reported later by SendTask
        // through exceptionCaught.
        if (socket != null && !socket.isClosed()) {
            sendExecutor.execute(new SendTask(this, data));
        } else {
            result = false;
            Log.e("write ,but the socke is null or close");
        }
        return result;
    }

    /**
     * start  read thread
     */
    private void startReadThread() {
        if (isConnected()) {
            readThread = new Thread(new ReadTask(this));
            // Daemon, so an idle reader does not keep the JVM alive.
            readThread.setDaemon(true);
            readThread.start();
        }
    }

    /**
     * Handler errors here and in notifyMessageReceived go to exceptionCaught, and a failure there
     * is only logged, so callbacks never throw back into the I/O threads.
     */
    void notifyMessageSent(Object armer) {
        if (ioHandler != null) {
            try {
                ioHandler.messageSent(this, armer);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    ioHandler.exceptionCaught(this, new Throwable("send message fail -->> " + e.toString()));
                } catch (Exception e2) {
                    e2.printStackTrace();
                    Log.e("ioHandler.exceptionCaught -->> " + e.toString());
                }
            }
        }
    }

    public void notifyMessageReceived(Object message) {
        if (ioHandler != null) {
            try {
                ioHandler.messageReceived(this, message);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    ioHandler.exceptionCaught(this, new Throwable("send message fail -->> " + e.toString()));
                } catch (Exception e2) {
                    e2.printStackTrace();
                    Log.e("ioHandler.exceptionCaught -->> " + e.toString());
                }
            }
        }
    }

    /**
     * 写入数据,编码的数据
     */
    public void send(byte[] message) {
        //编码器存在，编码数据，而后发送
        if (protocolCodecFactory != null) {
            // The encoder writes its output through this client's ByteSink; if encoding throws,
            // the unencoded bytes are sent with writeRaw instead, the same as when no codec is
            // set.
            try {
                //对数据进行编码
                protocolCodecFactory.getEncoder(this).encode(this, message, ByteSink.getInstance(this));
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("protocolCodecFactory.getEncoder -->> " + e.toString());
                writeRaw(message);
            }
        } else {
            Log.d("protocolCodecFactory is null ,send message fail");
            writeRaw(message);
        }
    }

    /**
     * Get attribute object.
     */
    public Object getAttribute(String key) {
        return attributes.get(key);
    }

    /**
     * Set attribute.
     */
    public void setAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    public CodecFactory getProtocolCodecFactory() {
        return protocolCodecFactory;
    }

    public void setProtocolCodecFactory(CodecFactory factory) {
        this.protocolCodecFactory = factory;

    }

    public IoHandler getIoHandler() {
        return ioHandler;
    }

    public void setIoHandler(IoHandler ioHandler) {
        this.ioHandler = ioHandler;
    }

}//end class
