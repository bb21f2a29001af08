/*
 * Maintains one blocking TCP connection to a host and port. It reads incoming bytes on a daemon
 * thread and writes each outgoing payload on a new thread of its own. Callers set a SessionHandler
 * and a CallbackSource. The handler hears open, sent, received, closed and error events, and the
 * CallbackSource supplies the interceptor that decodes received bytes and the response writer used
 * by encodeAndSend. The closed flag, guarded by closeLock, stops the read loop, and writeLock
 * keeps writers on the shared output stream one at a time.
 */
package com.dh.friendsdk.net.tcp.socket;

import com.dh.friendsdk.net.tcp.socket.PacketBuffer;
import com.dh.friendsdk.net.tcp.dispatch.ByteDispatcher;
import com.dh.friendsdk.net.tcp.dispatch.CallbackSource;
import com.dh.friendsdk.net.tcp.dispatch.ObjectDispatcher;
import com.dh.friendsdk.net.tcp.handler.SessionHandler;
import com.dh.logsdk.log.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

public final class TcpClient {
	private static final String TAG = "Dh_TcpClient";
	/**
	 * Receives lifecycle and message events; while it is null, every event is silently dropped.
	 */
	SessionHandler ioHandler;
    /**
     * Supplies the decoding interceptor and the response writer; while it is null, received bytes
     * are not decoded and encodeAndSend writes raw bytes.
     */
    CallbackSource codecFactory;
	private String host;// IP
	private int port;// PORT
	/**
	 * Caller-owned key/value store for this connection, backed by a plain HashMap.
	 */
	private Map<String, Object> attributes = new HashMap<String, Object>();
	Socket socket = null;
	InputStream inputStream;
	OutputStream outputStream;
	private Thread readThread = null;
	Boolean closed = false;
	private final Object closeLock = new Object();
	private final Object writeLock = new Object();
    /**
     * Start index in the read buffer for the next read; it is reset to 0 whenever the interceptor
     * reports it handled a packet.
     */
    int readOffset = 0;

	public TcpClient(String ip, int port) {
		this.host = ip;
		this.port = port;
		Log.d(TAG, "init dh tcp client");
		if (ioHandler != null) {
        	try {
            	ioHandler.sessionCreated(this);
        	} catch (Exception e) {
            	Log.e(TAG, "ioHandler.tcpClientCreated -->> " + e.toString());
        	}
    	}
	}

	/**
	 * Opens a fresh socket with a 10000 ms connect timeout, notifies sessionOpened, sets the
	 * socket options and starts the read thread. Any exception is printed and makes the result
	 * false.
	 */
	public final boolean connect() {
		boolean ret = true;
		try {
			Log.v(TAG, "try to connect tcp server ip:" + this.host + "  port:"
						+ this.port);
			socket = new Socket();
			SocketAddress socketAddress = new InetSocketAddress(InetAddress.getByName(this.host),
					this.port);
			socket.connect(socketAddress, 10000);
			if (this.ioHandler != null) {
				this.ioHandler.sessionOpened(this);
			}
			socket.setKeepAlive(true);
			socket.setTcpNoDelay(true);
			// A read blocks for at most 300000 ms; the read loop logs the timeout and reads again.
			socket.setSoTimeout(300000);
			// Linger on with 0 seconds makes close reset the connection instead of waiting to
			// deliver unsent data.
			socket.setSoLinger(true, 0);
			if (!isConnected()) {
				ret = false;
			} else {
				startReadThread();
			}
		} catch (UnknownHostException e) {
			e.printStackTrace();
			ret = false;
		} catch (SocketException e) {
			e.printStackTrace();
			ret = false;
		} catch (IOException e) {
			e.printStackTrace();
			ret = false;
		} catch (Exception e) {
			e.printStackTrace();
			ret = false;
		}
		return ret;
	}

	private Socket getConnectedSocket() {
		return socket == null || !socket.isConnected() ? null : socket;
	}

	/**
	 * Sets closed under closeLock first, so the read loop exits at its next check. It then shuts
	 * down both directions, closes the socket and finally tells the handler via sessionClosed; a
	 * failure there is forwarded to exceptionCaught.
	 */
	public final synchronized void close() {
		try {
			synchronized (closeLock) {
				closed = true;
			}
			if (socket != null) {
				try {
					socket.shutdownOutput();
					socket.shutdownInput();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					// Runs even when a shutdown call throws, so the field is cleared and close is
					// attempted in every case.
					Socket s = socket;
					socket = null;
					s.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		readThread = null;
		if (ioHandler != null) {
        	try {
            	ioHandler.sessionClosed(this);
            } catch (Exception e) {
            	e.printStackTrace();
            	Log.e(TAG, "ioHandler.tcpClientClosed -->> " + e.toString());
            	try {
                	ioHandler.exceptionCaught(this, new Throwable("ioHandler.tcpClientClosed -->> " + e.toString()));
            	} catch (Exception e1) {
                	e1.printStackTrace();
                	Log.e(TAG, "ioHandler.exceptionCaught -->> " + e1.toString());
            	}
        	}
    	}
	}

	/**
	 * Socket.isConnected stays true after a socket that did connect is closed, so this returns
	 * false mainly when the field is null or the connect never completed.
	 */
	public final boolean isConnected() {
		if (socket != null) {
			return socket.isConnected();
		} else {
			return false;
		}
	}

	/**
	 * Returns true as soon as the writer thread is started, not once the bytes are written; a
	 * write failure surfaces only through ioHandler.exceptionCaught.
	 */
	public final boolean sendBytes(final byte[] payload) {
		if (socket == null || socket.isClosed()) {
			Log.e(TAG, "write ,but the socke is null or close");
			return false;
		}
		new Thread(new Runnable(){
			@Override
			public final void run() {
				try {
				  // The lock keeps payloads from concurrent writer threads from interleaving. It
				  // also stops them racing to fetch the output stream, which is cached after the
				  // first successful fetch.
				  synchronized (writeLock) {
					if(outputStream==null){
						if(socket!=null){
							outputStream = socket.getOutputStream();

							Log.v(TAG, "write ,get socket sendstrem");
						}
					}
					if(outputStream!=null){
						outputStream.write(payload);
						outputStream.flush();
						notifySent(payload);
					}
				  }
				} catch (IOException e) {
					e.printStackTrace();
					Log.e(TAG, "send msg fail " + e.toString());
					if (ioHandler != null) {
					    try {
					        ioHandler.exceptionCaught(TcpClient.this, new Throwable(e.toString()));
					    } catch (Exception e1) {
					        e1.printStackTrace();
					        Log.e(TAG, "ioHandler.exceptionCaught -->> " + e.toString());
					    }
					}
				}
				
			}
		}).start();
		return true;
	}
	
	private void startReadThread() {
        if (isConnected()) {
            readThread = new Thread(new Runnable(){
            	@Override
            	public final void run() {
                    Log.d(TAG, "DhTcpClient Enter Thread,Start Listen");
                    // The 512-byte buffer is reused across reads; each read fills it from
                    // readOffset to the end, so an offset of 0 allows up to 512 bytes.
                    byte []buffer = new byte[512];
                    while (!closed) {
                        try {
                            // Checked again under the lock, since close may have set the flag
                            // after the loop condition was evaluated.
                            synchronized(closeLock) {
                                if (closed) {
                                    return;
                                }
                            }
                        	
                            if (socket == null || (socket != null && socket.isClosed())) {
                                return;
                            }
                            
                        	inputStream = socket.getInputStream();
                        	
                            if (inputStream == null) {
                                if (ioHandler != null) {
                                    ioHandler.exceptionCaught(TcpClient.this, new Throwable("socket.getInputStream() is null"));
                                }
                            	Log.e(TAG, "获取数据为空，需要重新连接");
                                return;
                            }
                            
                            // Blocks until data arrives, the read timeout expires or the peer ends
                            // the stream.
                            int len = inputStream.read(buffer, readOffset, buffer.length - readOffset);
                            
                            // -1 means the peer closed its side; close tears down the socket and
                            // notifies the handler before the thread exits.
                            if (len == -1) {
                            	Log.e(TAG, "read msg over ,push server will restart");
                            	close();
                                return;
                            } else {
                                if (codecFactory != null) {
                                    // Copies the len bytes just read, from index 0, into an
                                    // auto-expanding buffer, then flips it so the interceptor
                                    // reads from the start.
                                    PacketBuffer byteBuffer = PacketBuffer.allocate(len);
                                    byteBuffer.setAutoExpand(true);
                                    byteBuffer.putBytes(buffer,0,len);
                                    byteBuffer.flip();
                                    boolean flag = codecFactory.getInterceptor().intercept(TcpClient.this, byteBuffer, ObjectDispatcher.getInstance(TcpClient.this));
                                    // a complete packet was decoded, so the next read starts at the beginning
                                    if (flag) {
                                        readOffset = 0;
                                    }
                                }
                            }
                        } catch (SocketTimeoutException e) {
                            Log.e(TAG, "read socket data err : " + e.toString());
                        } catch (IOException e) {
                            Log.e(TAG, "read socket data err : " + e.toString());
                            if (!closed) {
                                close();
                            }
                            return;
                        } catch (Exception e) {
                            Log.e(TAG, "read socket data err : " + e.toString());
                        }
                    }
                    Log.d(TAG, "readStreamthread over");

                }
            });
            // As a daemon, this thread does not keep the process's VM running on its own.
            readThread.setDaemon(true);
            readThread.start();
        }
	}
    
	/**
	 * Passes the raw payload to messageSent. A handler failure is forwarded to exceptionCaught,
	 * and a failure there is only logged, so the writer thread never sees it.
	 */
	private void notifySent(Object message) {
    	if (ioHandler != null) {
        	try {
            	ioHandler.messageSent(TcpClient.this, message);
        	} catch (Exception e) {e.printStackTrace();
            	try {
                	ioHandler.exceptionCaught(TcpClient.this, new Throwable("send message fail -->> " + e.toString()));
            	} catch (Exception e1) {
                	e1.printStackTrace();
                	Log.e(TAG, "ioHandler.exceptionCaught -->> " + e.toString());
            	}
        	}
    	}
	}

	/**
	 * Forwards a decoded message to messageReceived, with the same two-level error handling as
	 * notifySent, so the caller never gets an exception back.
	 */
	public final void dispatchReceived(Object message) {
    	if (ioHandler != null) {
        	try {
            	ioHandler.messageReceived(TcpClient.this, message);
        	} catch (Exception e) {e.printStackTrace();
            	try {
                	ioHandler.exceptionCaught(TcpClient.this, new Throwable("send message fail -->> " + e.toString()));
            	} catch (Exception e1) {
                	e1.printStackTrace();
                	Log.e(TAG, "ioHandler.exceptionCaught -->> " + e.toString());
            	}
        	}
    	}
	}
    
	/**
	 * Null input is logged and dropped. Otherwise the bytes go to the codec's response writer
	 * together with this client's ByteDispatcher. If there is no codec, or the writer throws, the
	 * raw bytes are sent through sendBytes instead.
	 */
	public final void encodeAndSend(byte[] message) {
            if(message==null){
                Log.e("message is null");
                return;
            }
        if (getCodecFactory() != null) {
        	try {
            	getCodecFactory().getResponseWriter().write(message, ByteDispatcher.getInstance(this));
        	} catch (Exception e) {
        		e.printStackTrace();
            	Log.e(TAG, "protocolCodecFactory.getEncoder -->> " + e.toString());
            	sendBytes(message);
        	}
        } else {
            Log.d(TAG, "protocolCodecFactory is null ,send message fail");
            sendBytes(message);
            return;
        }
	}
	
	/**
	 * The server this client talks to, as host:port, for the log.
	 */
	public final String getSessionInfo() {
		return host + ":" + port;
	}

	/**
	 * Returns null for a key that was never set.
	 */
	public final Object getAttribute(String key) {
		return attributes.get(key);
	}

	public final void setAttribute(String key, Object value) {
		attributes.put(key, value);
	}

	private CallbackSource getCodecFactory() {
		return codecFactory;
	}

	/**
	 * If no codec is set when bytes arrive, the read loop reads those bytes and discards them
	 * undecoded.
	 */
	public final void setCodecFactory(CallbackSource codecFactory) {
		this.codecFactory = codecFactory;
	}

	private SessionHandler getIoHandler() {
		return ioHandler;
	}

	public final void setIoHandler(SessionHandler ioHandler) {
		this.ioHandler = ioHandler;
	}
}
