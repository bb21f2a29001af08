/*
 * Routes the packets that TcpIoHandler posts, using the type in msg.what. Types 37 and 39 go only
 * to the ServerMessageHandler. Type 25 goes to it and then to each AppPushHandler listed by
 * AppContent. Other types are logged once for each listener.
 */
package com.es.tjl.net.tcp.push;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dh.logsdk.log.Log;
import com.es.tjl.app.AppContent;

public class TcpMessageDispatcher implements Handler.Callback {
	
	private static TcpMessageDispatcher instance;
	
	private Context context;
	private Handler handler;
	private ServerMessageHandler messageHandler;

	/**
	 * The first call also registers this instance with TcpIoHandler, which cannot route packets
	 * before that.
	 */
	public static TcpMessageDispatcher getInstance(Context context) {
		if (instance == null) {
			instance = new TcpMessageDispatcher(context);
			TcpIoHandler.getInstance(context).setDispatcher(instance);
		}
		return instance;
	}

	private TcpMessageDispatcher(Context context) {
		this.context = context.getApplicationContext();
		if (handler == null) {
			// Handler(Callback) binds to the Looper of the calling thread, so the first
			// getInstance must run on a Looper thread, and packets are handled there.
			handler = new Handler(this);
		}
		
		if (messageHandler == null) {
			messageHandler = new ServerMessageHandler();
		}
	}

	public Handler getHandler() {
		return handler;
	}

	@Override
	public boolean handleMessage(Message msg) {
		byte[] data = null;
		if (msg.obj != null) {
			data = (byte[]) msg.obj;
		} 
		
		boolean handled = dispatchSystemCmd(msg, data );
		if ( handled) {
		    return true;
		}
		
		// For type 25 each listener is cast to AppPushHandler, so any other AbstractPushHandler
		// subclass in that list throws ClassCastException.
		for (AbstractPushHandler appPushHandler : AppContent.getInstance().getListeners()) {
			switch (msg.what) {
			case 25:
				((AppPushHandler)appPushHandler).handleAppPush(context, data);
				break;
			default:
				Log.i("in client " + appPushHandler.toString() + " cmd : " + msg.what + " is not Dispose");
				break;
			}
		}
		return false;
	}

    private boolean dispatchSystemCmd(Message msg, byte[] data) {
        boolean handled = true;
        switch (msg.what) {
        case 37:
        	messageHandler.handleRegisterResult(context, data);
        	break;
        case 39:
            // 服务器心跳回应
        	messageHandler.handleHeartbeat(context, data);
            break;
            
        case 25:
        	messageHandler.handlePush(context, data);
        	// Returning false lets handleMessage also pass type 25 on to the app listeners.
        	handled = false;
            break;
            
        default:
            handled = false;
            Log.i("in sys cmd : " + msg.what + " is not Dispose");
            break;
        }
        return handled;
    }

	
}
