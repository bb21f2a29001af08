/*
 * Its constructor ignores the buffer, so code and length stay 0.
 */
package com.es.tjl.account2;

import java.nio.ByteBuffer;

class ExtendedPacketHeader extends PacketHeader {

	public ExtendedPacketHeader(ByteBuffer buf) {
	}
}
