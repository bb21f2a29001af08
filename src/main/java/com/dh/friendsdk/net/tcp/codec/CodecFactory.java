/*
 * Supplies the TCP client's codec pair. Incoming bytes go to a RequestDecoder that splits them
 * into length-prefixed frames, and outgoing byte arrays go to a ResponseEncoder that passes them
 * on unchanged; each factory holds one of each.
 */
package com.dh.friendsdk.net.tcp.codec;

import com.dh.friendsdk.net.tcp.dispatch.CallbackSource;
import com.dh.friendsdk.net.tcp.dispatch.Interceptor;
import com.dh.friendsdk.net.tcp.dispatch.ResponseWriter;

public final class CodecFactory implements CallbackSource {
	private RequestDecoder decoder = new RequestDecoder();
	private ResponseEncoder encoder = new ResponseEncoder();

	@Override
	public final Interceptor getInterceptor() throws Exception {
		return this.decoder;
	}

	@Override
	public final ResponseWriter getResponseWriter() throws Exception {
		return this.encoder;
	}

}
