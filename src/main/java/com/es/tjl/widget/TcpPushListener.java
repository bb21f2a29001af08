package com.es.tjl.widget;

import com.es.tjl.callback2.PushListener;

import java.util.HashMap;

class TcpPushListener implements PushListener {
	final TCPBaseActivity activity;

	TcpPushListener(TCPBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMessage(HashMap<String, Object> extras, byte[] data) {
		return activity.onTcpPacket(extras, data);
	}
}
