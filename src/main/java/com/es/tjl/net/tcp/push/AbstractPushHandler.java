/*
 * Base for handlers that filter raw push packets by a short type read from the start of the data
 * and pass accepted ones to a PushListener together with the extras map. Subclasses fill the
 * accepted type set, test a packet with isAccepted and then call notifyListener. notifyListener
 * never throws: listener errors are logged and reported as not handled.
 */
package com.es.tjl.net.tcp.push;

import com.dh.logsdk.log.Log;
import com.es.tjl.callback2.PushListener;
import com.es.appstore.util.Util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class AbstractPushHandler {

	private PushListener listener;
	private HashMap<String, Object> extras = new HashMap<String, Object>();
	private Set<Integer> acceptedTypes = new HashSet<Integer>();

	public PushListener getListener() {
		return listener;
	}

	public void setListener(PushListener listener) {
		this.listener = listener;
	}

	public HashMap<String, Object> getExtras() {
		return extras;
	}

	public Set<Integer> getAcceptedTypes() {
		return acceptedTypes;
	}

	public void addAcceptedTypes(List<Integer> types) {
		acceptedTypes.addAll(types);
	}

	/**
	 * 执行业务中需要回调监听器时调用此方法，最外层的捕获异常全部放在此方法中
	 */
	protected boolean notifyListener(byte[] data) {
		boolean handled = false;
		try {
			if (listener != null) {
				handled = listener.onMessage(extras, data);
			} else {
				Log.i("callBackTcpLinstener is null ,can not call back");
			}
		} catch (Exception e) {
			Log.e("tryToCallBackTcpListener:" + e.toString());
		}
		return handled;
	}

	protected short readType(byte[] data) {
		return Util.readShortValue(data);
	}

	protected boolean isAccepted(byte[] data) {
		short type = readType(data);
		for (Integer t : getAcceptedTypes()) {
			// t is unboxed, so this compares numeric values; an empty set accepts nothing.
			if (t == type) {
				return true;
			}
		}
		return false;
	}
}
