/*
 * Builds a fixed 108-byte login frame. The constructor writes the header: length 106 (108 minus
 * the 2-byte prefix), type 0x24 and a zero reserved word. toBytes writes each field at its fixed
 * offset, skipping null strings and negative ints, and returns the buffer's backing array.
 */
package com.es.tjl.net.tcp.message;

import com.dh.logsdk.log.Log;
import com.es.tjl.protocol.Encodable;
import com.es.appstore.util.Util;

import java.nio.ByteBuffer;

public class LoginRequest implements Encodable {


	// 固定请求头长度
	private static final int HEADER_LENGTH = 6;

	// 上报字段偏移位置
	private static final int OFFSET_SERIAL = 10;
	/**
	 * The serial slot is 18 bytes (offsets 10 to 27) and the IMEI slot is 64 bytes (28 to 91). A
	 * longer string runs into the next slot. Writing past 108 throws BufferOverflowException.
	 */
	private static final int OFFSET_IMEI = 28;
	private static final int OFFSET_PHYPE = 92;
	private static final int OFFSET_APP_PUS = 96;
	private static final int OFFSET_CLIENT_VERSION = 100;
	private static final int OFFSET_NET_TYPE = 104;

	 /**
	  * The same buffer is reused on every toBytes call. A field that is skipped keeps the bytes
	  * from an earlier call, or zeros if it was never written.
	  */
	 private ByteBuffer buffer = ByteBuffer.allocate(108);

	private int magic = 0x4448544A;
	private String serialNumber = null;
	private String imei = null;
	private int phype = 0x02;
	private int appPus = 0;
	private int clientVersion = 0;
	private int netType = 0;

	public LoginRequest() {
		// 消息长度
		buffer.putShort((short) 106);

		// 消息类型 0x24
		buffer.putShort(Util.swapShort((short) 0x24));

		// 保留字
		buffer.putShort(Util.swapShort((short) 0x00));

	}

	@Override
	public byte[] toBytes() {

		// magic：终端验证码
		if (magic >= 0) {
			buffer.position(HEADER_LENGTH);
			buffer.putInt(Util.swapInt(magic));
		}

		// serialNumber：终端序列号
		if (serialNumber != null) {
			buffer.position(OFFSET_SERIAL);
			// getBytes uses the platform default charset and writes no terminator or length.
			buffer.put(serialNumber.getBytes());
		}

		// 64字节 imei：IMIE
		if (imei != null) {
			buffer.position(OFFSET_IMEI);
			buffer.put(imei.getBytes());
		}

		// phype：设备类型
		if (phype >= 0) {
			buffer.position(OFFSET_PHYPE);
			buffer.putInt(Util.swapInt(phype));
		}

		// appPus:App模块类型
		if (appPus >= 0) {
			buffer.position(OFFSET_APP_PUS);
			buffer.putInt(Util.swapInt(appPus));
		}

		// clientVersion：App版本号
		if (clientVersion >= 0) {
			buffer.position(OFFSET_CLIENT_VERSION);
			buffer.putInt(Util.swapInt(clientVersion));
		}

		// netType：网络类型
		if (netType >= 0) {
			buffer.position(OFFSET_NET_TYPE);
			buffer.putInt(Util.swapInt(netType));
		}

		return buffer.array();
	}

	public int getPhype() {
		return phype;
	}

	public void setPhype(int phype) {
		this.phype = phype;
	}

	public int getAppPus() {
		return appPus;
	}

	public void setAppPus(int appPus) {
		this.appPus = appPus;
	}

	public int getNetType() {
		return netType;
	}

	public void setNetType(int netType) {
		this.netType = netType;
	}

	public int getClientVersion() {
		return clientVersion;
	}

	public void setClientVersion(int clientVersion) {
		this.clientVersion = clientVersion;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}
	public void logFields(){
            Log.e("-            mSerialNumber:" + serialNumber);
            Log.e("-            IEMI:" + imei);
            Log.e("-            mPhype:" + phype);
            Log.e("-            mAppPus" + appPus);
            Log.e("-            mClientVers" + clientVersion);
            Log.e("-            mNetType:" + netType);
	}
	

}
