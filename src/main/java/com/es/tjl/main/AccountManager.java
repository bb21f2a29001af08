/*
 * Keeps the app's account list and device settings in one shared instance, split between
 * SharedPreferences (seed, serial number, dates, protect state, SIM id, first-run flag) and a
 * private file named msgdata that holds a fixed-layout binary payload. initialize must run first.
 * It sets the context and editor that most other methods use, loads the server host and port from
 * an XML resource, reads the preference values, and on runs after the first decodes the file into
 * the account list. Callers then change state in memory and call saveData to write both stores
 * back. The current account is kept apart, by name only, in PreferenceStore and is resolved
 * against the list.
 */
package com.es.tjl.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.telephony.TelephonyManager;

import com.dh.logsdk.log.Log;
import com.es.app.Config2;
import com.es.app.R;
import com.es.tjl.account2.AccountInfo;
import com.es.tjl.app.PreferenceStore;
import com.es.appstore.util.AppUtils;
import com.es.appstore.util.Util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AccountManager {

    /**
     * Name of the SharedPreferences file that initialize and saveData both open in private mode
     * (0).
     */
    public static final String PREFS_NAME = "settings";  
    
    public static final String KEY_FIRST_RUN = "is_first_run";
    public static final String KEY_SEED = "seed";
    public static final String KEY_SERIAL_NUMBER = "serialnumber";
    public static final String KEY_SERVER_DATE = "serverdate";
    public static final String KEY_LOCAL_DATE = "localdate";
    public static final String KEY_PROTECT_ENABLED = "isprotectenabled";
    public static final String KEY_SIM_SERIAL_NUMBER = "simserialnumber";
    /**
     * Unlike the other keys, this one is stored through PreferenceStore, not the settings
     * preferences.
     */
    public static final String KEY_SIGN_CURRENT_ACCOUNT="signcurrentacc";
    
    // 文件缓冲区大小(4k)
    private static final int BUFFER_SIZE = 4096;
    
    /**
     * Created lazily by getInstance; every caller shares this one instance and its state.
     */
    private static AccountManager instance = null;
    
    /**
     * Loaded from KEY_FIRST_RUN in initialize; stays true until a run records otherwise.
     */
    private boolean firstRun = true;
    
    private boolean locked = false;
    
    /**
     * Payload header: pack(0, 4) gives (0 << 16) + 4 = 4. decodeData reads it back as the version,
     * and since 4 is 2 or more it takes the 256-byte record path.
     */
    private int header= pack((short) 0, (short) 4);
    
    /**
     * Puts high in the upper 16 bits and low in the lower 16, so pack(1, 4) is 65536 + 4 = 65540.
     * A negative low is sign-extended and borrows from the high half, so pack(0, (short) -1) is
     * -1.
     */
    private static int pack(short high,short low){ 
        int intOfTwoShort = 0; 
        intOfTwoShort += high << 16; 
        intOfTwoShort += low << 0; 
        return intOfTwoShort; 
    } 
   
    
    private String dataVersion="0.1";
    
    private String seed = "";
    
    private String serialNumber = "";
    
    private String serverDate = "";
    
    private String localDate = "";
    
    // 1 is protect
    // 0 is not
    private int protectState = 1;
  
    /**
     * Subscriber id that initialize loads and isSimChanged compares against and stores.
     */
    private String simSerialNumber = "";
    
    /**
     * In-memory account list; it is written to and read from the file in list order.
     */
    private List<AccountInfo> accounts = new ArrayList<AccountInfo>();
    
    private String currentAccount="";
    
    /**
     * Application context set by initialize; null means the manager has not been initialized.
     */
    private Context context = null;
    
    private SharedPreferences prefs = null;
    
    /**
     * Shared editor. Puts staged on it, such as the first-run flag in initialize, reach disk only
     * when something calls commit on this editor.
     */
    private SharedPreferences.Editor editor = null;
    
    /**
     * null and -1 mark host and port as unset, so the getters fall back to their defaults.
     */
    private String serverHost = null;
    
    private int serverPort = -1;
    
    public void setServerHost(String host) {
        serverHost = host;
    }
    
    /**
     * Falls back to a built-in default host when no host was set or loaded from the config.
     */
    public String getServerHost() {
        return serverHost == null ? "192.168.94.2" : serverHost;
    }
    
    public void setServerPort(int port) {
        serverPort = port;
    }
    
    /**
     * Returns port 8000 while the field still holds the unset marker -1.
     */
    public int getServerPort() {
        return serverPort == -1 ? 8000 : serverPort;
    }

    public boolean isUninitialized() {
        return context == null;
    }
    
    public static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }
    
    /**
     * Walks the config XML resource event by event. For each server start tag it takes the host
     * from the second attribute and the port from the third (index 2), using 8000 when that
     * attribute is missing. Parse errors are printed and I/O errors are ignored, which leaves host
     * and port unset so the getters' defaults apply.
     */
    private void loadServerConfig(Context ctx) {
        XmlResourceParser parser = ctx.getResources().getXml(R.xml.config);
        
        try {
            int eventType = parser.getEventType();
            
            while(eventType != XmlPullParser.END_DOCUMENT) {
                
                
                if(eventType == XmlPullParser.START_TAG){
                    String tagname = parser.getName();
                    if (Config2.enableLogging) {
                        Log.v("tagname--------->" + tagname);
                    }
                    
                    if(tagname.equals("server")){
                        String host = parser.getAttributeValue(1);
                        int port = parser.getAttributeIntValue(2, 8000);
                        
                        setServerHost(host);
                        setServerPort(port);
                        
                        if (Config2.enableLogging) {
                            // nextText moves the parser to the server end tag, so the following
                            // next() continues after the element.
                            String text = parser.nextText();
                            Log.v("text--------->" + text);
                        }
                    }
                }
                
                eventType = parser.next();
            }
            
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            
        }
    }
    
    /**
     * Returns false only when the data file exists but is shorter than BUFFER_SIZE; in that case
     * the first-run flag is not staged. A missing or unreadable file is printed and still yields
     * true.
     */
    public boolean initialize(Context ctx) {
        
        Log.v("Initialize");
        
        boolean result = false;
        
        context = ctx.getApplicationContext();
        
        loadServerConfig(ctx);
        
        prefs = context.getSharedPreferences(PREFS_NAME, 0);
        editor = prefs.edit();
        
        firstRun = prefs.getBoolean(KEY_FIRST_RUN, true);
        seed = prefs.getString(KEY_SEED, "");
        serialNumber = prefs.getString(KEY_SERIAL_NUMBER, "");
        serverDate = prefs.getString(KEY_SERVER_DATE, "");
        localDate = prefs.getString(KEY_LOCAL_DATE, "");
        // The stored default is 0, so protection reads as off until a value is saved, even though
        // the field starts at 1.
        protectState = prefs.getInt(KEY_PROTECT_ENABLED, 0);
        simSerialNumber = prefs.getString(KEY_SIM_SERIAL_NUMBER, "");
        
        // Cleared before decoding so that a repeated initialize does not keep stale or doubled
        // entries.
        accounts.clear();
       
        if (!firstRun) {
            FileInputStream streamIn = null;
            try {
                streamIn = ctx.openFileInput("msgdata");
                int size = streamIn.available();
                // saveData always writes the full 4096-byte backing array, so a shorter file does
                // not match that layout. Returning here skips decoding.
                if(size < BUFFER_SIZE) {
                    return false;
                }
                byte buffer[] = new byte[size];
                streamIn.read(buffer);
                
                
                ByteBuffer bf = ByteBuffer.allocate(size);
                bf.put(buffer);
                ((Buffer) bf).position(0);
                decodeData(buffer);   
                streamIn.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (streamIn != null) {
                    try {
                        streamIn.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        
        // This is only staged. It is written by a later commit on the shared editor, such as the
        // one in markFirstRunDone or isSimChanged.
        editor.putBoolean(KEY_FIRST_RUN, false);
        result = true;
        return result;
    }
    
    /**
     * Reflects the value read in initialize; markFirstRunDone writes the preference but does not
     * change this field.
     */
    public boolean isFirstRun() {
        return firstRun;
    }
    
    //判断sim卡换了
    public boolean isSimChanged(){
    	// Needs initialize. A null subscriber id gives false. The first id seen is stored and
    	// gives false, and a different id is stored and gives true. The field is not updated here,
    	// so until the next initialize a changed id returns true on every call.
    	TelephonyManager tManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    	String simSerialNumber = tManager.getSubscriberId();//得到sim卡唯一标识
    	if(Config2.enableLogging){
         Log.v("######isChangedSim SimSerialNumber " + simSerialNumber);
    	}
    	if(simSerialNumber != null){
    		if(this.simSerialNumber.equals("")){
    			editor.putString(KEY_SIM_SERIAL_NUMBER, simSerialNumber);
    			editor.commit();
    			return false;
    		}else if(!this.simSerialNumber.equals(simSerialNumber)){
    			editor.putString(KEY_SIM_SERIAL_NUMBER, simSerialNumber);
    			editor.commit();
    			return true;
    		}
    	}
    	return false;
    }
    
    public void markFirstRunDone() {
        // Before initialize the context is null, so the call does nothing.
        if (context != null) {
            editor.putBoolean(KEY_FIRST_RUN, false);
            editor.commit();
        }
    }
    
    public boolean isLocked() {
        return locked;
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
    
    public boolean isProtectEnabled() {
        // Only the value 1 counts as enabled.
        return protectState == 1;
    }
    
    public void setSeed(String value) {
        seed = value;
    }
    
    public void setSerialNumber(String value) {
        serialNumber = value;
    }
    
    public void setServerDate(String value) {
        serverDate = value;
    }
    
    public void setLocalDate(String value) {
        localDate = value;
    }
    
    public void enableProtect(boolean b) {
        protectState = b ? 1 : 0;
    }
    
    /**
     * Builds the file layout: a 4-byte header, then seed 12, serial number 18, server date 24 and
     * local date 24 bytes, each filled with the string's default-charset bytes and zero-padded.
     * Then come a 4-byte protect state, a 4-byte account count and each account's bytes, so the
     * fixed part is 90 bytes. The whole 4096-byte backing array is returned however much was
     * filled, and unused bytes stay zero.
     */
    private byte[] buildPayload() {

        ByteBuffer result = ByteBuffer.allocate(BUFFER_SIZE);

        ByteBuffer headerB = ByteBuffer.allocate(4);
        ByteBuffer seedB = ByteBuffer.allocate(12);
        ByteBuffer serialNumberB = ByteBuffer.allocate(18);
        ByteBuffer serverDateB = ByteBuffer.allocate(24);
        ByteBuffer localDateB = ByteBuffer.allocate(24);
        ByteBuffer protectStateB = ByteBuffer.allocate(4);
       
        headerB.putInt(header);
        // A string longer than its slot makes put throw BufferOverflowException.
        seedB.put(seed.getBytes());
        serialNumberB.put(serialNumber.getBytes());
        serverDateB.put(serverDate.getBytes());
        localDateB.put(localDate.getBytes());
        protectStateB.putInt(protectState);
      
        ((Buffer) headerB).position(0);
        ((Buffer) seedB).position(0);
        ((Buffer) serialNumberB).position(0);
        ((Buffer) serverDateB).position(0);
        ((Buffer) localDateB).position(0);
        ((Buffer) protectStateB).position(0);
        
        // pack into result
        result.put(headerB);
        // Each slot buffer was rewound to position 0 above, so every put copies the whole slot
        // including padding, which keeps each field at a fixed offset.
        result.put(seedB);
        result.put(serialNumberB);
        result.put(serverDateB);
        result.put(localDateB);
        result.put(protectStateB);
        
        result.putInt(accounts.size());
        
        // decodeData reads records back in 256-byte slices. At that size 15 accounts fit (90 + 15
        // × 256 = 3930 bytes), and a 16th would overflow the 4096-byte buffer.
        for (int i = 0; i < accounts.size(); i++) {
            result.put(accounts.get(i).toBytes());
        }
      
        return result.array();
    }
    
    
    /**
     * 解析数据
     * 
     * @param data 数据文本
     * 
     */
    private void decodeData(byte[] data) {
        // Mirrors buildPayload's layout. The fixed string fields and the protect state are read
        // only to advance the position; the values in use come from the preferences loaded in
        // initialize.
        ByteBuffer content = ByteBuffer.allocate(data.length);
        content.put(data);
        ((Buffer) content).position(0);

        byte[] seedB = new byte[12];
        byte[] serialNumberB = new byte[18];
        byte[] serverDateB = new byte[24];
        byte[] localDateB = new byte[24];
        
        // header
        int version = content.getInt();

        content.get(seedB, 0, seedB.length);
        content.get(serialNumberB, 0, serialNumberB.length);
        content.get(serverDateB, 0, serverDateB.length);
        content.get(localDateB, 0, localDateB.length);
        
        // protect state
        content.getInt();
        
        // Account count. A count larger than the data holds makes a later get throw
        // BufferUnderflowException.
        int size = content.getInt();
        
        // legacy format
        if(version < 2) {
          // Versions below 2 use the older packed record format.
          readLegacyAccounts(size,content);  
        }else{
            // Each record is a fixed 256-byte slice; for example, the third record starts at byte
            // 90 + 2 × 256 = 602.
            for (int i = 0; i < size; i++) {
                byte [] tmpBuffer = new byte[256];
                content.get(tmpBuffer, 0,256);
                AccountInfo account = AccountInfo.fromBytes(tmpBuffer);
                if(version < 2){
                    account.exceptionEnable = 1;
                    account.exceptionSwitchFlagUp = 1;
                }
                // 先查找已经有的列表中有否
                boolean find = false;

                // hasAccountId scans the whole list itself. So the first record with a given id is
                // kept, and any later record with the same id is dropped and logged.
                for (int j = 0; j < accounts.size(); j++) {
                    if (hasAccountId(account.accountId)) {
                        find = true;
                        Log.v("The same two accounts in the list!its a error");
                        break;
                    }
                }
                if (!find) {
                    accounts.add(account);
                }
                
            }

            if (Config2.enableLogging) {
                Log.v("####DecodeData_0_2(byte[] data)");
                printData();
            }
        }
    }
    
    
    /**
     * 解析并添加账户(兼容老账户)
     * 
     * @param size 账户个数
     * @param content 账户信息文本
     */
    private void readLegacyAccounts(int size, ByteBuffer content) {
        // Each legacy record is 94 bytes: id 4, an unused int 4, name 56, phone 12 and key 18. For
        // example, the second record starts at byte 90 + 94 = 184.
        for (int i = 0; i < size; i++) {
            
            byte[] accountNameB = new byte[56];
            byte[] phoneB = new byte[12];
            byte[] keyB = new byte[18];
            
            int accountId = content.getInt();
           
            // Read and discarded only to keep the position aligned.
            content.getInt();
            
            content.get(accountNameB, 0, accountNameB.length);
            content.get(phoneB, 0, phoneB.length);
            content.get(keyB, 0, keyB.length);
            String name = Util.bytesToString(accountNameB);
            String phone = Util.bytesToString(phoneB);
            
            AccountInfo account = new AccountInfo();
            account.accountId = accountId;
            account.accountName=name;
            account.telephone=phone;
            
       
            // Only the first session.length bytes of the 18-byte key are copied into the session.
            System.arraycopy(keyB, 0, account.session, 0, account.session.length);
            // 先查找已经有的列表中有否
            boolean find = false;

            // Same rule as in decodeData: an id already in the list drops the record.
            for (int j = 0; j < accounts.size(); j++) {
               if(hasAccountId(account.accountId)) {
                   find = true;
                   Log.v("The same two accounts in the list!its a error");
                   break;
               }
            }
            if (!find) {
                accounts.add(account);
            }
        }
    }
    
    private void printData() {
        Log.v("-            mSeed = " + seed);
        Log.v("-            mSerialNumber = " + serialNumber);
        Log.v("-            mServerDate = " + serverDate);
        Log.v("-            mLocalDate = " + localDate);
        for (int i = 0; i < accounts.size(); i++) {
            AccountInfo account = accounts.get(i);
            if (Config2.enableLogging) {
                Log.v("####PrintData()");
                account.dump();
            }
        }
    }
    
    /**
     * Falls back to the stored context when prefs is unset, so ctx alone is not enough before
     * initialize. The first-run flag and the SIM id are not written here. Preferences go through a
     * fresh editor that is committed at once, and the file is replaced in private mode (0) with
     * the full payload.
     */
    public void saveData(Context ctx) {
        if (prefs==null) {
            prefs = context.getSharedPreferences(PREFS_NAME, 0);
            editor = prefs.edit();
        }
        prefs.edit().putString(KEY_SEED, seed)
                    .putString(KEY_SERIAL_NUMBER, serialNumber)
                    .putString(KEY_SERVER_DATE, serverDate)
                    .putString(KEY_LOCAL_DATE, localDate)
                    .putInt(KEY_PROTECT_ENABLED, protectState)
                    .commit();
        
        FileOutputStream streamOut = null;
        // An I/O failure here is only printed, and the preference values are already committed by
        // then, so the two stores can differ.
        try {
            streamOut = ctx.openFileOutput("msgdata", 0);
            streamOut.write(buildPayload());
            streamOut.close();

            if (Config2.enableLogging) {
                Log.v("####SavaData(Context)");
                printData();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (streamOut != null) {
                try {
                    streamOut.close();
                } catch (IOException e) {
                }
            }
        }
        
    }
    
    /**
     * Remembers the account by name only, so whichever account later carries that name is what
     * getCurrentAccount resolves.
     */
    public void setCurrentAccount(Context ctx,String name) {
        
    	this.currentAccount=name;    	
    	PreferenceStore.getInstance(ctx).putString(KEY_SIGN_CURRENT_ACCOUNT, currentAccount);
    	
    }
    
    /**
     * Returns null before initialize. Otherwise it resolves the saved name against the list. If
     * nothing matches, it takes the first account and saves that account's name as current; an
     * empty list gives null.
     */
    public AccountInfo getCurrentAccount() {
        AccountInfo account = null;
        if (context == null) {
            return account;
        } else {
            account = readCurrentAccount();

            if (account == null) {
                account = getAccountAt(0);
                if (account != null) {
                    setCurrentAccount(context,account.accountName);
                }
            }
        }
        return account;
    }
    
    private AccountInfo readCurrentAccount(){
    	
    	this.currentAccount=PreferenceStore.getInstance(context).getString(KEY_SIGN_CURRENT_ACCOUNT);
    	
    	return findAccountByName(this.currentAccount);
    	   	
    }
    
    public void clearAccounts() {
        accounts.clear();
    }
    
    /**
     * Same lookup as getCurrentAccount, but without the initialize check and without saving the
     * fallback.
     */
    public AccountInfo getCurrentOrDefaultAccount() {
        AccountInfo account = readCurrentAccount();
        if (account == null) {
            account = getAccountAt(0);
        }
        return account;
    }
    
    public int getAccountCount() {
        return accounts.size();
    }
    
    public void addAccount(AccountInfo account) {
        // Appends without checking ids, unlike updateAccount.
        accounts.add(account);
    }
    
    public void updateAccount(AccountInfo account) {
        // Matches by id. An unknown id is appended. A known one has its telephone, name, session
        // and login session overwritten in place, and the object already in the list is kept.
        AccountInfo oldAccount = findAccountById(account.accountId);

        if (oldAccount == null) {
            accounts.add(account);
        } else {
            oldAccount.telephone = account.telephone;
            oldAccount.accountName = account.accountName;
            System.arraycopy(account.session, 0, oldAccount.session, 0, oldAccount.session.length);
            System.arraycopy(account.loginSession, 0, oldAccount.loginSession, 0, oldAccount.session.length);
           
        }
    }
    
    public void setAccountToken(int id,String value){
        
        // Writes value into the matched account's telephone field; an unknown id is ignored.
        AccountInfo account = findAccountById(id);
        if (account != null) {
            account.telephone = value;
        }
    }
    
    public List<AccountInfo> getAccounts() {
        // Returns the live list, so changes made by callers alter the manager's state directly.
        return accounts;
    }
    
    public AccountInfo getAccountAt(int index) {
        AccountInfo account = null;
        // Any index outside the list, including 0 on an empty list, gives null instead of an
        // exception.
        try {
            account = accounts.get(index);
        } catch (Exception e) {
        }
        return account;
    }
    
    public void removeAccountById(int accountId) {
        // Removes only the first match and returns; nothing is saved until saveData.
        for (int i = 0; i < accounts.size(); i ++) {
            if(accountId == accounts.get(i).accountId) {
                accounts.remove(i);
                return;
            }
        }
    }
    
    public AccountInfo findAccountById(int accountId) {
        for (int i = 0; i < accounts.size(); i ++) {
            if(accountId == accounts.get(i).accountId) {
                return accounts.get(i);
            }
        }
        return null;
    }
    
    public AccountInfo findAccountByName(String account) {
        // A null or empty name matches nothing; otherwise the first exact match wins.
        if(AppUtils.isEmpty(account)){
            return null;
        }
    	for (int i = 0; i < accounts.size(); i ++) {
            if(account.equals(accounts.get(i).accountName)) {
                return accounts.get(i);
            }
        }
        return null;    
    }
    
    public void removeAccountByName(String account){
    	
    	for (int i = 0; i < accounts.size(); i ++) {
            if(accounts.get(i).accountName.equals(account)) {
                accounts.remove(i);
                return;
            }
        }
    }
    
    public boolean hasAccountId(int accountId) {
        for (int i = 0; i < accounts.size(); i ++) {
            if(accountId == accounts.get(i).accountId) {
                return true;
            }
        }
        return false;
    }
    
    public void setAccountName(int accountId, String value) {
        AccountInfo account = findAccountById(accountId);
        if (account != null) {
            account.accountName = value;
        }
    }
    
    public void setAccountKey(int accountId, byte[] value) {
        AccountInfo account = findAccountById(accountId);
        if (account != null) {
         
            // value must hold at least session.length bytes or arraycopy throws; any extra bytes
            // are ignored.
            System.arraycopy(value, 0, account.session, 0, account.session.length);
        }
    }
    
    public void setAccountSecret(int accountId, byte[] value) {
        AccountInfo account = findAccountById(accountId);
        if (account != null) {
            // value must hold at least loginSession.length bytes; any extra bytes are ignored.
            System.arraycopy(value, 0, account.loginSession, 0, account.loginSession.length);
        }
    }
    
  
}
