/*
 * Application-wide IoHandler for the long TCP connection. Each received packet has its type read
 * and is then posted whole to the TcpMessageDispatcher's Handler, so the packet is handled on that
 * Handler's thread. On close it broadcasts a server-changed intent, stops the heartbeat and sender
 * threads when their state requires it, and disconnects through the application object. The other
 * events are only logged.
 */
package com.es.tjl.net.tcp.push;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.dh.logsdk.log.Log;
import com.es.tjl.app.AppContent;
import com.es.tjl.net.tcp.client.DhTcpClient;
import com.es.tjl.net.tcp.handler.IoHandlerAdapter;
import com.es.tjl.net.tcp.thread.ConnectionState;
import com.es.tjl.net.tcp.thread.LongConnectionService;
import com.es.tjl.net.tcp.thread.TcpClient;
import com.es.appstore.util.Util;

import java.nio.ByteBuffer;

/**
 * Forwards each received packet to the dispatcher's handler and ends the heartbeat and sender
 * threads when the session closes.
 */
public class TcpIoHandler extends IoHandlerAdapter {
	
	/**
	 * Built from the application context, so the stored context outlives any caller's.
	 */
	private static TcpIoHandler instance;

	/**
	 * Static and null until TcpMessageDispatcher.getInstance sets it; messageReceived needs it set
	 * first.
	 */
	private static TcpMessageDispatcher dispatcher;
	
	private Context context;
	
	public static TcpIoHandler getInstance(Context context) {
		if (instance == null) {
			instance = new TcpIoHandler(context.getApplicationContext());
		}
		return instance;
	}
	
	public void setDispatcher(TcpMessageDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}
	
	private TcpIoHandler(Context context) {
		this.context = context;
	}
	
	@Override
    public void exceptionCaught(DhTcpClient session, Throwable cause) throws Exception {
		super.exceptionCaught(session, cause);
		// The adapter has already logged cause.toString(); this adds cause.getMessage().
		Log.e("mina exceptionCaught" + "--->>>" + cause.getMessage());
	}
	
	@Override
	public void messageReceived(DhTcpClient session, Object message) throws Exception {
		super.messageReceived(session, message);
		// A message that is not a byte[] throws ClassCastException here.
		byte[] data = (byte[]) message;
		
		final ByteBuffer buffer = ByteBuffer.allocate(data.length);
		buffer.put(data);
		// Skipping the 2-byte length means a packet shorter than 4 bytes throws
		// BufferUnderflowException on getShort.
		buffer.position(2); // skip length
		// Bytes 2 and 3 are read big-endian and then passed through Util.swapShort to give the
		// type.
		short type = Util.swapShort(buffer.getShort());
		Log.d("miessageReceived" + "--->>>" + message + " type : " + type);
		// what carries the type and obj the whole packet, length prefix included, for
		// handleMessage to route.
		Message msg = dispatcher.getHandler().obtainMessage(type, data);
	 	dispatcher.getHandler().sendMessage(msg);
	}
	
	@Override
	public void messageSent(DhTcpClient session, Object message) throws Exception {
		super.messageSent(session, message);
		byte[] data = (byte[]) message;
		// The logged type comes from Util.readShortValue on the raw array.
		Log.d("mina mgeSent" + "--->>>" + message  + "  type:" + Util.readShortValue(data));
	}
	
    @Override
    public void sessionClosed(DhTcpClient session) throws Exception {
    	super.sessionClosed(session);
    	Log.d("mina sessiosed" + "--->>>" + LongConnectionService.getConnectionState() + "  " + TcpClient.getConnectionState());
		
        if(session != null && context != null) {
        	// Sent with this permission, so only receivers holding it get the intent.
        	context.sendBroadcast(new Intent(TcpBroadcasts.ACTION_SERVER_CHANGED),
                    TcpBroadcasts.PERMISSION_CHANGE_STATE);
        }
        
		
		// States None and Runned are left alone; any other state ends the thread, so the next
		// getInstance builds a new one.
		if(LongConnectionService.getConnectionState() != ConnectionState.None && LongConnectionService.getConnectionState() != ConnectionState.Runned) {
			LongConnectionService.getInstance(context).stopHeartbeat();
        }
        // Both threads are ended before disconnectSession; the stored context must be the
        // AppContent application, or the cast throws.
        if(TcpClient.getConnectionState() != ConnectionState.None && TcpClient.getConnectionState() != ConnectionState.Runned) {
        	TcpClient.getInstance(context).shutdown();
        }
        ((AppContent)context.getApplicationContext()).disconnectSession();
    }
    
	@Override
	public void sessionCreated(DhTcpClient session) throws Exception {
		super.sessionCreated(session);
		Log.i("sessionCreated" + "--->>>");
	}
	
    @Override
    public void sessionOpened(DhTcpClient session) throws Exception {
    	super.sessionOpened(session);
    	Log.i("sessionOpened" + "--->>>");
    }
    
    @Override
    public void clientConnectSuccess(DhTcpClient session) throws Exception {
    	super.clientConnectSuccess(session);
    	Log.i("tcpClientConnectSuccess" + "--->>>");
    }
    
    @Override
    public void clientConnectFailure(DhTcpClient session) throws Exception {
    	super.clientConnectFailure(session);
    	Log.i("tcpClientConnectFailure" + "--->>>");
    }
    
    
    
}
