package com.es.tjl.widget;

import android.os.Bundle;

import com.es.tjl.app.AppContent;
import com.es.tjl.net.tcp.push.AppPushHandler;

import java.util.Collections;
import java.util.HashMap;

/**
 * Base of the screens that listen to pushes on the long TCP connection. Between onCreate and
 * onDestroy an AppPushHandler sits in AppContent's listener list; packets of the types given to
 * registerCommand reach onTcpPacket.
 */
public class TCPBaseActivity extends BaseActivity {

	private final AppPushHandler pushHandler = new AppPushHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pushHandler.setListener(new TcpPushListener(this));
		AppContent.getInstance().addListener(pushHandler);
	}

	@Override
	protected void onDestroy() {
		AppContent.getInstance().removeListener(pushHandler);
		super.onDestroy();
	}

	/**
	 * Accepts packets whose type (the first short of the data) is command.
	 */
	protected void registerCommand(int command) {
		pushHandler.addAcceptedTypes(Collections.singletonList(command));
	}

	/**
	 * Called on the dispatcher's thread with the handler's extras and the whole packet.
	 *
	 * @return true if the packet was handled; this base handles nothing
	 */
	public boolean onTcpPacket(HashMap<String, Object> extras, byte[] data) {
		return false;
	}
}
