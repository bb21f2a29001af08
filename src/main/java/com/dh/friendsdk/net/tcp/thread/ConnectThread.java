/*
 * Connects the session to a TCP server in two steps. First, connect fetches server addresses over
 * HTTP using the stored config; then the address callback starts this thread, which tries each
 * address in turn and reports the first connected TcpClient to the listener. The static state
 * field is shared by every instance and enforces this order: connect acts only in Created and
 * moves to Starting, and run ends in Runned. A Thread can start only once, so getInstance builds a
 * new instance whenever the state is None or Runned.
 */
package com.dh.friendsdk.net.tcp.thread;

import android.content.Context;

import com.dh.friendsdk.core.SessionManager;
import com.dh.friendsdk.entities.Config;
import com.dh.friendsdk.net.http.callbacks.TcpAddrCallback;
import com.dh.friendsdk.net.http.entities.TcpAddr;
import com.dh.friendsdk.net.http.request.TownAddrFetcher;
import com.dh.friendsdk.net.tcp.codec.CodecFactory;
import com.dh.friendsdk.net.tcp.dispose.MessageDispatcher;
import com.dh.friendsdk.net.tcp.dispose.SessionEventHandler;
import com.dh.friendsdk.net.tcp.listener.ConnectionListener;
import com.dh.friendsdk.net.tcp.socket.TcpClient;
import com.dh.logsdk.log.Log;

import java.util.List;

public final class ConnectThread extends Thread {

	private static ConnectThread instance;

	private static ThreadState state = ThreadState.None;

	private Context context;

	private ConnectionListener listener;//连接
	private TcpClient connection;//链接tcp
	private List<TcpAddr> addrs;//ip以及端口号信息

	public static ConnectThread getInstance(Context context, ConnectionListener listener) {
		if (instance == null || state == ThreadState.None || state == ThreadState.Runned) {
			Log.v("TCP连接线程 建立");
			instance = new ConnectThread(context, listener);
		}
		return instance;
	}

	private ConnectThread(Context context, ConnectionListener listener) {
		state = ThreadState.Creating;
		this.listener = listener;
		this.context = context.getApplicationContext();
		this.setName("ConnectTcpThread");
		MessageDispatcher.getInstance(this.context);
		state = ThreadState.Created;
	}

	private static ThreadState getThreadState() {
		return state;
	}

	public final void connect() {
		synchronized (ConnectThread.class) {

			// A missing context or config leaves the state at Created, so a later connect call can
			// try again.
			if (state == ThreadState.Created) {//创建
				if (context != null) {
					Config config = SessionManager.getInstance().readConfig(context);

					if (config != null) {

						final int appId = config.getAppId();
						final int accountId = config.getAccountId();
						final String accountName = config.getAccountName();
						final String token = config.getToken();
						//第一步:根据login信息返回 可用IP以及端口 然后保持长链接
						TownAddrFetcher.fetchTownAddr(context, appId, accountId, accountName, token,
							new AddrCallback());
						state = ThreadState.Starting;
					}
				}
			}
		}
	}

	@Override
	public final void run() {
		super.run();
		try {
			state = ThreadState.Running;
			// Addresses are tried in list order. The first success reports onSuccess and stops the
			// loop, and onError is reported only after the last address fails.
			for (int i = 0; i < addrs.size(); i++) {
				TcpAddr tcpAddr = addrs.get(i);
				connection = new TcpClient(tcpAddr.getAddrIP(), tcpAddr.getAddrPort());

				//设置编码
				connection.setCodecFactory(new CodecFactory());

				connection.setIoHandler(SessionEventHandler.getInstance(context));
				boolean flag = connection.connect();
				if (listener != null) {
					if (flag) {
						listener.onSuccess(connection);
						break;
					} else {
						if (addrs.size() == (i + 1)) listener.onError(-1, "connect fail");
					}
				}
			}
		} catch (Exception e) {
			Log.e("error conncet " + e.toString());
		} finally {
			// Runned is set even after an exception, which lets getInstance replace this used-up
			// thread.
			state = ThreadState.Runned;
		}
	}

	final class AddrCallback extends TcpAddrCallback {// 地址回调
		@Override
		public final void onSuccess(List<TcpAddr> addrs) {//ip以及端口号信息
			super.onSuccess(addrs);
			if (addrs != null && addrs.size() > 0) {
				ConnectThread.this.addrs = addrs;
				ConnectThread.this.start();//第二步 启动链接线程 为链接tcp 返回连接对象
			} else {
				// An empty list ends the attempt as Runned, so the next getInstance call builds a
				// fresh thread.
				ConnectThread.state = ThreadState.Runned;
			}
		}

		@Override
		public final void onError(int errCode, String errMsg) {//失败
			super.onError(errCode, errMsg);
			Log.e("tcp connect fail : " + errMsg);
			ConnectThread.state = ThreadState.Runned;
		}
	}
}
