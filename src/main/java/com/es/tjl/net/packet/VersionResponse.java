package com.es.tjl.net.packet;

import com.dh.logsdk.log.Log;
import com.es.appstore.util.Util;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

/**
 * Reply to ClientInfoCommand2 (40): status at 6 (0 latest, 1 update), then md5, description and
 * url, each a little-endian u16 byte count followed by UTF-8 bytes. The url is not read.
 */
public class VersionResponse {

	private int status = -1;
	private String md5 = null;
	private String description = null;

	private VersionResponse(int status, String md5, String description) {
		this.status = status;
		this.md5 = md5;
		this.description = description;
	}

	/**
	 * Returns null when data is too short for the status or for a string's announced length.
	 */
	public static VersionResponse parse(byte[] data) {
		try {
			ByteBuffer buffer = ByteBuffer.allocate(data.length);
			buffer.put(data);
			((Buffer) buffer).position(6);
			int status = Util.swapInt(buffer.getInt());
			String md5 = Util.readUtf8String(buffer);
			String description = Util.readUtf8String(buffer);
			return new VersionResponse(status, md5, description);
		} catch (BufferUnderflowException e) {
			Log.e("VersionResponse parse -->> " + e.toString());
			return null;
		}
	}

	public int getStatus() {
		return status;
	}

	public String getMd5() {
		return md5;
	}

	public String getDescription() {
		return description;
	}
}
