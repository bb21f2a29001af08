/*
 * Keeps one process-wide store of the app's settings and account list, filled by initialize and
 * written back by saveData. initialize reads the server host and port from the bundled XML config,
 * scalar settings from the "settings" SharedPreferences, and, after the first run, account records
 * from the private "msgdata" file. That file is a fixed-layout big-endian block: a packed version
 * int, fixed-width seed, serial, server date and local date fields, a protect int, an account
 * count, then account records whose layout depends on the version. initialize must run before
 * isSimChanged, markNotFirstRun or saveData, since they use the context and editor it sets up.
 */
package com.es.tjl.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.telephony.TelephonyManager;

import com.dh.logsdk.log.Log;
import com.es.app.Config2;
import com.es.app.R;
import com.es.appstore.util.AppUtils;
import com.es.appstore.util.Util;
import com.es.tjl.account2.AccountInfo;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MData {
	public static final String PREFS_NAME = "settings";
	public static final String KEY_IS_FIRST_RUN = "is_first_run";
	public static final String KEY_SEED = "seed";
	public static final String KEY_SERIAL_NUMBER = "serialnumber";
	public static final String KEY_SERVER_DATE = "serverdate";
	public static final String KEY_LOCAL_DATE = "localdate";
	public static final String KEY_IS_PROTECT_ENABLED = "isprotectenabled";
	public static final String KEY_SIM_SERIAL_NUMBER="simserialnumber";

	/**
	 * Size of the block serialize always produces; initialize rejects a msgdata file shorter than
	 * this.
	 */
	private static final int MIN_DATA_SIZE = 4096;

	private static MData instance = null;
	/** 是否是第一次运行 */
	private boolean isFirstRun = true;
	/** 数据是否有改变 */
	private boolean changed = false;

	/**
	 * Written as the first int of msgdata: high half 0, low half 3, so the value is 3, which
	 * decodeData treats as the non-legacy layout because it is at least 2.
	 */
	private int version = packShorts((short) 0, (short) 0x0003);

	private String clientVersion = "0.1";

	private String seed = "";
	/**
	 * 密码箱的序列号 初始值为""
	 */
	private String serialNumber = "";
	private String serverDate = "";
	private String localDate = "";
	private String simSerialNumber = "";
	/** 是否保护 **/
	private int protectEnabled = 1;

	/**
	 * 账号的集合
	 * */
	private List<AccountInfo> accounts = new ArrayList<AccountInfo>();

	private String extra = "";

	private Context appContext = null;

	/**
	 * Puts high in the upper 16 bits and low in the lower 16, e.g. (1, 3) gives 0x00010003; a
	 * negative low sign-extends, so (1, -1) gives 0x0000FFFF and the upper half changes too.
	 */
	static private int packShorts(short high, short low) {
		int i = 0;
		i += (high << 16);
		i += (low << 0);
		return i;
	}
	private String serverAddress = null;
	private int serverPort = -1;
	public void setServerAddress(String serverAddress){
		this.serverAddress = serverAddress;
	}
	/**
	 * Falls back to a built-in default host while no address has been set, for instance when the
	 * config has no server tag.
	 */
	public String getServerAddress(){
		return serverAddress==null?"192.168.94.2":serverAddress;
	}
	public void setServerPort(int serverPort){
		this.serverPort = serverPort;
	}
	/**
	 * -1 means unset and maps to port 8000.
	 */
	public int getServerPort(){
		return serverPort==-1?8000:serverPort;
	}
	/**
	 * Lazily creates the single shared instance on first call, with no locking.
	 */
	public static MData getInstance() {
		if (instance == null) {
			instance = new MData();
		}
		return instance;
	}
	/**
	 * Walks every event of the config XML and, for each server start tag, takes the host from its
	 * second attribute and the port from its third, by position rather than name, using 8000 when
	 * the port attribute is missing. A later server tag overwrites an earlier one. Parse errors
	 * are printed and IO errors ignored, leaving whatever was set before.
	 */
	private void loadConfig(Context context) {
	    XmlResourceParser parser = context.getResources().getXml(R.xml.config);
	    try {
	        int eventtype=parser.getEventType();
	        while (eventtype != XmlPullParser.END_DOCUMENT) {
	        	if (parser.getEventType() == XmlPullParser.START_TAG) {
	        		String tagName=parser.getName();
	        		if (Config2.enableLogging) Log.d("tagname--------->"+tagName);
	        		if (tagName.equals("server")) {
	        			String serverHost = parser.getAttributeValue(1);
	        			int serverPort = parser.getAttributeIntValue(2, 8000);
	        			setServerAddress(serverHost);
	        			setServerPort(serverPort);
	        			if (Config2.enableLogging) Log.d("text--------->"+parser.nextText());
	        		}
	        	}
	        	eventtype=parser.next();
	        }
	    } catch (XmlPullParserException e) {
	        e.printStackTrace();
	    } catch (IOException e) {
	    }
	}
	/**
	 * Order matters: the config is read first, then the editor is created because isSimChanged and
	 * markNotFirstRun reuse it. Returns false only when msgdata exists but is shorter than
	 * MIN_DATA_SIZE, and then the first-run flag is not staged. A missing or unreadable file is
	 * printed and still returns true, with the account list left as it was.
	 */
	public boolean initialize(Context context) {

		Log.d("Initialize");
		appContext = context.getApplicationContext();
		loadConfig(context);
		prefs = appContext.getSharedPreferences(PREFS_NAME, 0);
		prefsEditor = prefs.edit();
		
		isFirstRun = prefs.getBoolean(KEY_IS_FIRST_RUN, true);
		seed = prefs.getString(KEY_SEED, "");
		serialNumber = prefs.getString(KEY_SERIAL_NUMBER, "");
		serverDate = prefs.getString(KEY_SERVER_DATE, "");
		localDate = prefs.getString(KEY_LOCAL_DATE, "");
		// Defaults to 0 when the key is absent, unlike the field initializer of 1.
		protectEnabled = prefs.getInt(KEY_IS_PROTECT_ENABLED, 0);
		simSerialNumber = prefs.getString(KEY_SIM_SERIAL_NUMBER, "");
		// On first run there is no msgdata yet, so only prefs are read.
		if (!isFirstRun) {
			try {
				FileInputStream in = context.openFileInput("msgdata");
				int size = in.available();
				// A complete file is 4096 bytes because serialize fills a fixed buffer, so
				// anything shorter is not decoded.
				if (size < MIN_DATA_SIZE) {
					return false;
				}
				byte[] buf = new byte[size];
				in.read(buf);
				ByteBuffer b = ByteBuffer.allocate(size);
				b.put(buf);
				((Buffer) b).position(0);

				decodeData(buf);
				in.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Staged on the shared editor only; it reaches storage when that editor is later
		// committed, as in isSimChanged or markNotFirstRun.
		prefsEditor.putBoolean(KEY_IS_FIRST_RUN, false);
		return true;
	}

	public boolean isFirstRun() {
		return isFirstRun;
	}
	/**
	 * 判断SIM卡是否已更换
	 */
	public boolean isSimChanged(){
		// Reads the subscriber ID and compares it with the value loaded from prefs by initialize;
		// a null ID returns false. With nothing stored, the ID is saved and false returned; a
		// different ID is saved and true returned. Only the preference is rewritten, so the field
		// keeps its old value and later calls in the same process compare against that.
		TelephonyManager tm = (TelephonyManager)appContext.getSystemService(Context.TELEPHONY_SERVICE);    
		String simSerialNumber = tm.getSubscriberId();
		if (Config2.enableLogging) Log.d("######isChangedSim SimSerialNumber "+simSerialNumber);
		if (simSerialNumber!=null) {
			if (this.simSerialNumber.equals("")) {
				prefsEditor.putString(KEY_SIM_SERIAL_NUMBER, simSerialNumber);
				prefsEditor.commit();
				return false;
			} else if(!this.simSerialNumber.equals(simSerialNumber)){
				prefsEditor.putString(KEY_SIM_SERIAL_NUMBER, simSerialNumber);
				prefsEditor.commit();
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	/**
	 * Does nothing before initialize; the commit also writes anything else staged on the shared
	 * editor, such as is_first_run = false.
	 */
	public void markNotFirstRun() {
		if (appContext == null)
			return;
		prefsEditor.putBoolean("isFirstRun", false);
		prefsEditor.commit();
	}

	public boolean isChanged() {
		return changed;
	}

	public String getSeed() {
		return seed;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public String getServerDate() {
		return serverDate;
	}

	public String getLocalDate() {
		return localDate;
	}

	/**
	 * Only the value 1 counts as enabled.
	 */
	public boolean isProtectEnabled() {
		return protectEnabled == 1;
	}

	public void setSeed(String seed) {
		this.seed = seed;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public void setServerDate(String serverDate) {
		this.serverDate = serverDate;
	}

	public void setLocalDate(String localDate) {
		this.localDate = localDate;
	}

	public void setProtectEnabled(boolean protectEnabled) {
		this.protectEnabled = 1;
	}

	/**
	 * Builds the 4096-byte msgdata image big-endian: version (4), seed (12), serial (18), server
	 * date (24), local date (24), protect (4), account count (4), a 90-byte header, then each
	 * account's toBytes. Each string is copied into a zero-filled buffer of its width, so shorter
	 * values are zero-padded and longer encodings throw BufferOverflowException, as do accounts
	 * overflowing the 4006 bytes left. Unused trailing bytes stay zero.
	 */
	private byte[] serialize() {
		ByteBuffer b = ByteBuffer.allocate(MIN_DATA_SIZE);
		ByteBuffer buf0 = ByteBuffer.allocate(4);
		ByteBuffer buf1 = ByteBuffer.allocate(12);
		ByteBuffer buf2 = ByteBuffer.allocate(18);
		ByteBuffer buf3 = ByteBuffer.allocate(24);
		ByteBuffer buf4 = ByteBuffer.allocate(24);
		ByteBuffer buf5 = ByteBuffer.allocate(4);

		buf0.putInt(version);
		buf1.put(seed.getBytes());
		buf2.put(serialNumber.getBytes());
		buf3.put(serverDate.getBytes());
		buf4.put(localDate.getBytes());
		buf5.putInt(protectEnabled);

		((Buffer) buf0).position(0);
		((Buffer) buf1).position(0);
		((Buffer) buf2).position(0);
		((Buffer) buf3).position(0);
		((Buffer) buf4).position(0);
		((Buffer) buf5).position(0);

		// Each field buffer was rewound to 0, so put copies its full fixed width, padding
		// included.
		b.put(buf0);
		b.put(buf1);
		b.put(buf2);
		b.put(buf3);
		b.put(buf4);
		b.put(buf5);

		// If records are 256 bytes, as decodeData reads them, at most 15 fit: (4096 - 90) / 256 =
		// 15.6.
		b.putInt(accounts.size());
		for (int i = 0; i < accounts.size(); i++) {
			AccountInfo t = accounts.get(i);
			b.put(t.toBytes());
		}

		return b.array();
	}

	/**
	 * Reads the header in the order serialize writes it to reach the account count, then picks the
	 * record layout by version: below 2 goes to decodeLegacyAccounts, otherwise fixed 256-byte
	 * records through AccountInfo.fromBytes. A count promising more records than remain throws
	 * BufferUnderflowException, which initialize does not catch.
	 */
	private void decodeData(byte[] data) {
		ByteBuffer b = ByteBuffer.allocate(data.length);
		b.put(data);
		((Buffer) b).position(0);

		int accountCount = 0;
		int ver = 0;
		byte[] seed = new byte[12];
		byte[] serialNumber = new byte[18];
		byte[] serverDate = new byte[24];
		byte[] localDate = new byte[24];

		ver = b.getInt();
		b.get(seed, 0, seed.length);
		b.get(serialNumber, 0, serialNumber.length);
		b.get(serverDate, 0, serverDate.length);
		b.get(localDate, 0, localDate.length);
		b.getInt(); // protectEnabled
		accountCount = b.getInt();

		if (ver < 0x02) {
			decodeLegacyAccounts(accountCount, b);
		} else {
			for (int i = 0; i < accountCount; i++) {
				byte[] newSec = new byte[256];
				b.get(newSec, 0, newSec.length);
				AccountInfo t = AccountInfo.fromBytes(newSec);
				if (ver < 0x02) {
					t.exceptionEnable = 1;
					t.exceptionSwitchFlagUp = 1;
				}
				// A record whose accountId is already listed is logged and skipped; with an empty
				// list the loop body never runs and the record is added.
				boolean isSameNum = false;
				for (int j = 0; j < accounts.size(); j++) {
					if (hasAccount(t.accountId)) {
						isSameNum = true;
						Log
								.d("The same two accounts in the list!its a error");
						break;
					}
				}
				if (!isSameNum)
					accounts.add(t);
			}
			if(Config2.enableLogging) Log.d("####DecodeData_0_2(byte[] data)");
			if(Config2.enableLogging) this.printData();
		}
	}

	/**
	 * 解读老的结构信息
	 * 
	 * @param accountNum
	 * @param b
	 */
	private void decodeLegacyAccounts(int accountNum, ByteBuffer b) {
		// Each legacy record is 94 bytes: id (4), an unread int (4), name (56), telephone (12) and
		// key (18); the key's first session.length bytes become the session, so session must be no
		// longer than 18.
		for (int i = 0; i < accountNum; i++) {
			int accret = 0;
			byte[] an_name = new byte[56];
			byte[] az_name = new byte[12];
			byte[] key = new byte[18];

			accret = b.getInt();
			b.getInt();
			b.get(an_name, 0, an_name.length);
			b.get(az_name, 0, az_name.length);
			b.get(key, 0, key.length);

			String name = Util.bytesToString(an_name);
			String serial = Util.bytesToString(az_name);

			AccountInfo t = new AccountInfo();
			t.accountId = accret;
			t.accountName = name;
			t.telephone = serial;
			System.arraycopy(key, 0, t.session, 0, t.session.length);

			boolean isSameNum = false;
			for (int j = 0; j < accounts.size(); j++) {
				if (hasAccount(t.accountId)) {
					isSameNum = true;
					Log
							.d("The same two accounts in the list!its a error");
					break;
				}
			}
			if (!isSameNum)
				accounts.add(t);
		}
	}

	/**
	 * Debug dump; the seed is printed only when null or empty, otherwise masked.
	 */
	private void printData() {
		Log.d("-            mSeed = " + (seed == null || seed.isEmpty() ? seed : "******"));
		Log.d("-            mSerialNumber = " + serialNumber);
		Log.d("-            mServerDate = " + serverDate);
		Log.d("-            mLocalDate = " + localDate);
		for (int i = 0; i < accounts.size(); i++) {
			AccountInfo t = accounts.get(i);
			if (Config2.enableLogging) Log.d("####PrintData()");
			if(Config2.enableLogging) t.dump();
		}
	}

	/**
	 * Commits the scalar settings through a fresh editor, then overwrites msgdata with serialize's
	 * image. Falls back to appContext for prefs, so initialize must have run at least once. Write
	 * failures are printed, not thrown.
	 */
	public void saveData(Context context) {
		if (prefs == null) {
			prefs = appContext.getSharedPreferences(PREFS_NAME, 0);
			prefsEditor = prefs.edit();
		}
		
		prefs.edit()
				.putString(KEY_SEED, seed)
				.putString(KEY_SERIAL_NUMBER, serialNumber)
				.putString(KEY_SERVER_DATE, serverDate)
				.putString(KEY_LOCAL_DATE, localDate)
				.putInt(KEY_IS_PROTECT_ENABLED, protectEnabled).commit();
		try {
			FileOutputStream out = context.openFileOutput("msgdata",
					Context.MODE_PRIVATE);
			byte[] bytes = serialize();
			out.write(bytes);
			out.close();
			if(Config2.enableLogging) Log.d("####SavaData(Context)");
			if(Config2.enableLogging) this.printData();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Kept only in memory; neither prefs nor msgdata stores it.
	 */
	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getExtra() {
		return extra;
	}

	public int getAccountCount() {

		return accounts.size();
	}

	/**
	 * Appends without the duplicate-id check that decoding and updateAccount apply.
	 */
	public void addAccount(AccountInfo t) {
		accounts.add(t);
	}

	/**
	 * Merges by accountId: an unknown id is appended as is; a known one gets telephone, name and
	 * session copied in place, keeping the existing object so references to it see the change.
	 */
	public void updateAccount(AccountInfo t) {
		AccountInfo a = findAccount(t.accountId);
		if (a == null) {
			accounts.add(t);
		} else {
			a.telephone = t.telephone;
			a.accountName = t.accountName;
			System.arraycopy(t.session, 0, a.session, 0, a.session.length);
		}
	}

	public void setAccountSerial(int accountNum, String serial) {
		AccountInfo a = findAccount(accountNum);
		if (a != null) {
			a.telephone = serial;
		}
	}

	/**
	 * Returns the live list, so callers' edits change what saveData writes.
	 */
	public List<AccountInfo> getAccounts() {
		return accounts;
	}

	/**
	 * Returns null for any index out of range instead of throwing.
	 */
	public AccountInfo getAccount(int index) {
		AccountInfo account = null;
		try {
			account = accounts.get(index);
		} catch (Exception e) {
		}
		return account;
	}

	/**
	 * Removes only the first account with that id.
	 */
	public void removeAccount(int accNum) {
		for (int i = 0; i < accounts.size(); i++) {
			if (accNum == accounts.get(i).accountId) {
				accounts.remove(i);
				break;
			}
		}
	}

	public AccountInfo findAccount(int accountNum) {

		for (int i = 0; i < accounts.size(); i++) {
			if (accountNum == accounts.get(i).accountId) {
				return accounts.get(i);
			}
		}
		return null;
	}

	/**
	 * Returns null without scanning when AppUtils.isEmpty reports the name empty; otherwise the
	 * first exact match.
	 */
	public AccountInfo findAccountByName(String user_name) {
		if (!AppUtils.isEmpty(user_name)) {
			for (int i = 0; i < accounts.size(); i++) {
				if (user_name.equals(accounts.get(i).accountName)) {
					return accounts.get(i);
				}
			}
		}
		return null;
	}

	/**
	 * Removes the first match; each stored account must have a non-null accountName or this
	 * throws.
	 */
	public void removeAccountByName(String accName) {
		for (int i = 0; i < accounts.size(); i++) {
			if (accounts.get(i).accountName.equals(accName)) {
				accounts.remove(i);
				break;
			}
		}
	}

	public boolean hasAccount(int accountNum) {
		boolean ret = false;

		for (int i = 0; i < accounts.size(); i++) {
			if (accountNum == accounts.get(i).accountId) {
				ret = true;
				break;
			}
		}

		return ret;
	}

	public void setAccountName(int accountNum, String user_name) {
		AccountInfo a = findAccount(accountNum);
		if (a != null) {
			a.accountName = user_name;
		}
	}

	/**
	 * accountKey must hold at least session.length bytes; an unknown id is ignored.
	 */
	public void setAccountKey(int accountNum, byte[] accountKey) {
		AccountInfo a = findAccount(accountNum);
		if (a != null) {
			System.arraycopy(accountKey, 0, a.session, 0, a.session.length);
		}
	}

	/**
	 * Created by initialize, or by saveData if still null; prefsEditor is the one editor shared by
	 * initialize, isSimChanged and markNotFirstRun.
	 */
	private SharedPreferences prefs = null;
	private SharedPreferences.Editor prefsEditor = null;

	public native String decode(String s);

	public native void encode(String s);

}
