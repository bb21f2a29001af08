/*
 * Gives every caller the same RequestDecoder and ResponseEncoder, both created once in the
 * constructor. The client argument is not used, so all clients that ask this factory share these
 * two codec objects.
 */
package com.es.tjl.net.tcp.codec2;

import com.es.tjl.net.tcp.client.DhTcpClient;
import com.es.tjl.net.tcp.codec.Decoder;
import com.es.tjl.net.tcp.codec.Encoder;

public class CodecFactory implements com.es.tjl.net.tcp.codec.CodecFactory {

	private RequestDecoder decoder;
	private ResponseEncoder encoder;

	public CodecFactory() {
		decoder = new RequestDecoder();
		encoder = new ResponseEncoder();
	}

	@Override
	public Decoder getDecoder(DhTcpClient client) throws Exception {
		return this.decoder;
	}

	@Override
	public Encoder getEncoder(DhTcpClient client) throws Exception {
		return this.encoder;
	}

}
